/*
 * Opens a text file in an internal editor frame, maps each byte to one char on load and each char
 * back to one byte on save, and offers Find, Font and Exit from an Edit menu. The constructor
 * reads the file, fills the text area and sets the font from MyPro.fs and MyPro.fk. Find and Font
 * gather input through a modal inpForm whose answers come back in MyPro.tt and MyPro.ok. Exit
 * writes the text back only when the frame was opened with rewrite 1 and the read succeeded, then
 * closes the frame.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class fileFrame extends JInternalFrame implements ActionListener {
 /**
  * i and k are shared loop counters reused by the constructor, createSubMenu, findop and saveFile,
  * so none of them may expect a value left by another.
  */
 String txt,tefi,font; int i,k,n,ok,ifs,ifk; short bt;
 char c[]; byte ba[]; String lab[],tt[];
 JMenu m; JMenuItem subm;
 String name[]; int mne[],acc[]; String act[];
 Container pcont; JTextArea txtAr; File fs; 
 Frame parent = MyPro.parent();
  public fileFrame(String file, int rewrite, int pos, int dbound[]) {
   fs = new File(file);
   if( fs.exists() ){
   setTitle(file); 
   setResizable(true);
   super.setSize(dbound[2],dbound[3]);
   super.setLocation(dbound[0],dbound[1]);
   setJMenuBar( createMenuBar() );
   // ok decides whether saveFile writes; a failed read below resets it to 0, so a file that could
   // not be read is not overwritten.
   ok = rewrite; tefi = "";
   ifs = MyPro.fs; ifk = MyPro.fk;
   // Out-of-range settings fall back to Monospaced at 14 points, which also guarantees that the
   // switch assigns font.
   if(ifk<1 || ifk>5) ifk = 1;
   if(ifs<8 || ifs>20) ifs = 14;
      switch(ifk) {
      case 1: font = "Monospaced"; break;
      case 2: font = "Serif"; break;
      case 3: font = "SansSerif"; break;
      case 4: font = "Dialog"; break;
      case 5: font = "DialogInput"; }
   pcont = getContentPane();
   txtAr = new JTextArea();
   txtAr.setFont(new Font(font, Font.PLAIN, ifs));
   // read file
   n = (int)fs.length();
   // n is the file length, so the whole file is read in one readFully; c can hold n chars because
   // each byte yields at most one char.
   ba = new byte[n]; c = new char[n]; i = 0;
   try { 
         DataInputStream  in =
         new DataInputStream(new BufferedInputStream( new FileInputStream(fs) ));
         in.readFully(ba,0,n);  in.close();
       }
    catch(IOException ioe) { ioe.printStackTrace(); ok = 0; }
    // recode bytes to chars
    k = 0; while(k<n) {
    // Bytes of value 13 are dropped, so i may end below n; negative bytes are shifted up by 1104,
    // e.g. -48 becomes 1056, which saveFile maps back to -48.
    bt = ba[k]; if(bt!=13) {  if(bt<0) bt = (short)(bt+1104); c[i] = (char)bt; i++; }
                k++; }
    txt = new String(c,0,i);
    txtAr.setText(txt);
    // pos must lie between 0 and the loaded text length, otherwise Swing throws
    // IllegalArgumentException.
    txtAr.setCaretPosition(pos);
    txtAr.setEditable(true);
    JScrollPane pane = new JScrollPane(txtAr);
    pcont.add(pane,BorderLayout.CENTER);
                            }
     else { JOptionPane.showMessageDialog(this,"File is absent !\n"+file,"Warning",JOptionPane.PLAIN_MESSAGE);
            }
                         }
 // menu ///////////////////////////////////////////////
 protected JMenuBar createMenuBar() {
        JMenuBar mbar = new JMenuBar();
        m = new JMenu("Edit");
        m.setMnemonic(KeyEvent.VK_D);
        name = new String[]{"Find","Font","Exit"};
        mne = new int[]{KeyEvent.VK_F, KeyEvent.VK_O, KeyEvent.VK_X};
        acc = new int[]{KeyEvent.VK_F, KeyEvent.VK_O, KeyEvent.VK_X};
        act = new String[]{"find","font","exit"};
        createSubMenu();
        mbar.add(m);
        return mbar; }
protected void createSubMenu() {  i = 0; while(i<act.length){
        subm = new JMenuItem( name[i] );
        subm.setMnemonic( mne[i] );
        // Each item's accelerator is Alt plus the same key as its mnemonic; name, mne and acc are
        // indexed with act, so they need at least act.length entries.
        subm.setAccelerator( KeyStroke.getKeyStroke( acc[i],InputEvent.ALT_MASK) );
        subm.setActionCommand( act[i] );
        subm.addActionListener(this);
        m.add( subm );  i++; } }
public void actionPerformed(ActionEvent e) { 
     if ( "find".equals(e.getActionCommand()) ) findop();
else if ( "font".equals(e.getActionCommand()) ) fontop();     
else if ( "exit".equals(e.getActionCommand()) ) saveFile();       
        } // end of actionPerformed
/////////////////////////////////////////////////////////////////////////////////
private void findop() {
lab = new String[1]; tt = new String[1];
lab[0] = "Find what:"; tt[0] = tefi;
// show() blocks on the modal dialog until OK or Cancel hides it, and only then is the typed text
// read from MyPro.tt.
inpForm inpf = new inpForm(parent,"Find",lab,tt,1,50,0); inpf.show(); inpf.dispose();
 tt = MyPro.tt;
 tefi = tt[0];
 if(tefi==null || !MyPro.ok) return;
 int p = txtAr.getCaretPosition(); 
 String text = txtAr.getText();
 // Only text from the caret onward is searched; a miss leaves the caret where it was, and a hit
 // moves it to the start of the match.
 String s = text.substring(p); i = s.indexOf(tefi);
 if(i>-1) p = p + i;
 txtAr.setCaretPosition(p);
          }
private void fontop() {
lab = new String[1]; tt = new String[1]; int msint[]=new int[2];
lab[0] = "Select kind (1-5) and size (8-20) of font:";
tt[0] = " "+ifk+"  "+ifs;
inpForm inpf = new inpForm(parent,"Font",lab,tt,1,50,0); inpf.show(); inpf.dispose();
if(!MyPro.ok) return;
// The first two values from MyPro.ttiarr become kind and size and reach MyPro before the clamp
// below, so MyPro can hold out-of-range values that the constructor clamps again.
tt = MyPro.tt;  msint = MyPro.ttiarr(tt[0],2);
ifk = msint[0]; ifs = msint[1]; MyPro.fk = ifk; MyPro.fs = ifs;
   if(ifk<1 || ifk>5) ifk = 1;
   if(ifs<8 || ifs>20) ifs = 14;
      switch(ifk) {
      case 1: font = "Monospaced"; break;
      case 2: font = "Serif"; break;
      case 3: font = "SansSerif"; break;
      case 4: font = "Dialog"; break;
      case 5: font = "DialogInput"; }
txtAr.setFont(new Font(font, Font.PLAIN, ifs));
          } 
public void saveFile() {
 // Without rewrite==1 nothing is written, but the frame still closes; a failed write keeps it open.
 if(ok==1) {
 txt = txtAr.getText();
 c = txt.toCharArray(); 
 n = c.length; ba = new byte[n];
 try {
          BufferedOutputStream bs =
          new BufferedOutputStream(new FileOutputStream(fs));
          DataOutputStream out = new DataOutputStream(bs);
          // One byte is written per char, so the file length equals the text length, and dropped
          // value-13 bytes are not restored.
          i=0; while(i<n){ bt = (short)c[i];
          // Chars 976..1103 undo the load shift, e.g. 1072 becomes -32. Every other char keeps
          // only its low 8 bits.
          if(bt<1104 && bt>975) bt = (short)(bt-1104);
                          ba[i] = (byte)bt; i++; }
          out.write(ba,0,n); bs.flush(); out.close(); }
    catch(IOException ioe) { ioe.printStackTrace();
     JOptionPane.showMessageDialog(this,"File is not written !\n"+fs,"Warning",JOptionPane.PLAIN_MESSAGE); return; }
           }
//////////////////////////////////////////////////////////
   try {  this.setClosed(true); } catch (PropertyVetoException pve) {}
                      }
                              }
