/*
 * Carries out the menu command numbered in MyPro.isn: pick and open a file, reopen the last one,
 * view an image, open a file through a special filter, save settings and exit, or show one of
 * three help texts. Files with the htm or html extension open in a webFrame. A file whose
 * extension is listed in MyPro.ext opens in a fileFrame that is added to MainForm's desktop and
 * selected, so MainForm.make must have run first. Every approved chooser selection is stored in
 * MyPro.fn; later choosers start from it, and command 2 reopens it.
 */
import java.awt.Frame;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

class MainPro{
 Frame parent=MyPro.parent(); 
 public MainPro(){}
 /**
  * An isn outside 1 to 8 does nothing; r is never changed, so the result is always -1.
  */
 public int execalc(){ int r=-1; JFileChooser fc; File f;
 if(MyPro.isn==1){
  fc=new JFileChooser(MyPro.fn);
  fc.setFileView(new MyFileView());   
  if(fc.showDialog(parent,"Select")==JFileChooser.APPROVE_OPTION){
   f=fc.getSelectedFile(); 
   String p=MyPro.getExt(f); String fn=f.getAbsolutePath();
   MyPro.fn=fn;
   if(p!=null){
    if(p.equals("htm") || p.equals("html")) {
     try{ new webFrame(fn,MyPro.ia); }
     catch(IOException e){e.printStackTrace();}
    }
    else{
     boolean t=false;
     int ii=MyPro.ext.length;
     // ORs over the whole list; with an empty MyPro.ext, only HTML files open.
     for(int j=0;j<ii;++j) t=(t||p.equals(MyPro.ext[j]));
     if(t){
      fileFrame ff=new fileFrame(fn,1,0,MyPro.ia);
      ff.setVisible(true); 
      MainForm.deskt.add(ff);
      try{  ff.setSelected(true); }
      catch(PropertyVetoException pve){} 
     }
    }
   }           
  }
 }
 else
 if(MyPro.isn==2){
  boolean t=false;
  String fn=MyPro.fn; int u; String p=null; 
  // The extension needs a dot after the first character and at least one character after the dot:
  // "Notes.TXT" gives "txt", while ".profile" and "a." give none.
  if ((u=fn.lastIndexOf("."))>0 && u<fn.length()-1) 
  p=fn.substring(u+1).toLowerCase();
  if(p!=null){
   if(p.equals("htm") || p.equals("html")) {
    try{ new webFrame(fn,MyPro.ia); }
    catch(IOException e){e.printStackTrace();}
   }
   else{
    int ii=MyPro.ext.length;
    for(int j=0;j<ii;++j) 
    t=(t||p.equals(MyPro.ext[j]));
    if(t){
     fileFrame ff=new fileFrame(fn,1,0,MyPro.ia);
     ff.setVisible(true); 
     MainForm.deskt.add(ff);
     try{  ff.setSelected(true); }
     catch(PropertyVetoException pve){}
    }
   }
  }           
 }
 else
 if(MyPro.isn==3){
  JFileChooser fic=new JFileChooser(MyPro.fn);
  fic.addChoosableFileFilter(new MyImgFilter());  
  fic.setAcceptAllFileFilterUsed(false);
  fic.setFileView(new MyFileView());
  fic.setAccessory(new ImagePreview(fic));
  if(fic.showDialog(parent,"Viewer")==JFileChooser.APPROVE_OPTION){     
   File f1=fic.getSelectedFile();
   String fn=f1.getAbsolutePath();
   MyPro.fn=fn;
   ImageIcon image = new ImageIcon(fn);
   new butImage(parent,fn,image,true); 
   Thread.yield();      
  }       
 }  
 else
 if(MyPro.isn==4){
  fc=new JFileChooser(MyPro.fn);
  fc.addChoosableFileFilter(new MySpFilter());  
  fc.setAcceptAllFileFilterUsed(false);
  fc.setFileView(new MyFileView());    
  if(fc.showDialog(parent,"Special")==JFileChooser.APPROVE_OPTION){
    File f1=fc.getSelectedFile(); String fn=f1.getAbsolutePath();
    MyPro.fn=fn;    
    // This branch does not check MyPro.ext; only the MySpFilter filter limits what can be chosen.
    fileFrame ff=new fileFrame(fn,1,0,MyPro.ia);
    ff.setVisible(true); 
    MainForm.deskt.add(ff);
    try{  ff.setSelected(true); }
    catch(PropertyVetoException pve){}
  }
 }
 else
 if(MyPro.isn==5){
  String ps=MyPro.fn+"|"+MyPro.fs+"|"+MyPro.fk;  
  MyPro.ok=true;
  MyPro.writeLine(ps,"data/Second.ini",4); System.exit(0); 
 }
 else 
 if(MyPro.isn==6){
  fileFrame ff=new fileFrame("data/help1.txt",0,0,MyPro.ia);
  ff.setVisible(true);
  MainForm.deskt.add(ff);
  try{ff.setSelected(true);} catch(PropertyVetoException pve){}
 }
 else
 if(MyPro.isn==7){
  fileFrame ff=new fileFrame("data/help2.txt",0,0,MyPro.ia);
  ff.setVisible(true);
  MainForm.deskt.add(ff);
  try{ff.setSelected(true);} catch(PropertyVetoException pve){}
 }
 else
 if(MyPro.isn==8){
  fileFrame ff=new fileFrame("data/help3.txt",0,0,MyPro.ia);
  ff.setVisible(true);
  MainForm.deskt.add(ff);
  try{ff.setSelected(true);} catch(PropertyVetoException pve){}
 }
 return r; 
 } 
}
