/*
 * Shows a modal dialog with one labelled text field per entry, prefilled from the given values and
 * laid out by the inset code, with OK and Cancel buttons below. OK copies each field's text into
 * the answer array, while Cancel keeps the prefilled values. Either way the array goes to MyPro.tt
 * and the outcome to MyPro.ok. The dialog then hides, which returns control from the caller's
 * show(); the callers shown then dispose it.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class inpForm extends JDialog implements ActionListener {
Container pcont; Box hbl,hbi,hbox,vbox,vbi; 

String tt[],lt; JTextField inpf[]; JLabel labf[];
boolean ok; JButton b1, b2; int j,k,l,m,n,n1,n2,ns1,ns2,ivs,ifs,nsx,nsy;

    public inpForm(Frame fr,String title, String lab[], String sl[], 
                                      int ninpf,int nspace,int inset) {
super(fr); setTitle(title); setResizable(false); setModal(true);
        // Nothing is built when ninpf is 0 or less, leaving a dialog with no fields and no
        // buttons.
        ok = true; n = ninpf; ifs = 20; m = inset;
        if(n>0) {
        
        tt = new String[n]; inpf = new JTextField[n]; labf = new JLabel[n];
        // tt is a new array, so the caller's sl array keeps its entries even after OK.
        k = 0; while(k<n){tt[k] = sl[k]; inpf[k] = new JTextField(tt[k]);
                          lt = lab[k]; labf[k] = new JLabel(lt);   k++;} 
        // Each product is zero for exactly two codes: 0 or 1 centres the buttons with equal
        // struts, 2 or 3 puts strut 5 on the left and 2*nspace-5 on the right, and 4 or 5 does the
        // reverse.
        if(m*(m-1)==0) {ns1 = nspace; ns2 = ns1; ivs = 10; }
        if((m-2)*(m-3)==0) {ns1 = 5; ns2 = 2*nspace - 5; ivs = 2; }
        if((m-4)*(m-5)==0) {ns1 = 2*nspace - 5; ns2 = 5; ivs = 2; }
        if(m>5){ns1 = nspace; ns2 = ns1; ivs = 2; }

        hbox = Box.createHorizontalBox();
	hbox.add(Box.createHorizontalStrut(ns1));
	b1 = new JButton("OK");  b1.setActionCommand("ok"); b1.addActionListener(this);
	b2 = new JButton("Cancel");  b2.setActionCommand("ca"); b2.addActionListener(this);
        hbox.add(b1); hbox.add(Box.createHorizontalStrut(5)); hbox.add(b2); 
	hbox.add(Box.createHorizontalStrut(ns2));
	
        vbox = Box.createVerticalBox();
        // Codes below 6 give a single column, with the label above its field for 0 and 1 and
        // beside it otherwise.
        if(m<6) { k=0; while(k<n) { if(m<2) {  hbl = Box.createHorizontalBox(); 
                                      hbl.add(labf[k]); vbox.add(hbl); vbox.add(inpf[k]); }
                                    else { hbl = Box.createHorizontalBox(); hbl.add(labf[k]); hbl.add(inpf[k]); vbox.add(hbl); }
                                    vbox.add(Box.createVerticalStrut(ivs));  k++; }}
        else if(m<8) { n2 = n/2;  hbi = Box.createHorizontalBox();
                     vbi = Box.createVerticalBox(); k=0; while(k<n2) { hbl = Box.createHorizontalBox(); hbl.add(labf[k]); hbl.add(inpf[k]); 
                                          vbi.add(hbl); vbi.add(Box.createVerticalStrut(ivs));  k++; } hbi.add(vbi);
                     vbi = Box.createVerticalBox(); k = n2; while(k<n) { hbl = Box.createHorizontalBox(); hbl.add(labf[k]); hbl.add(inpf[k]); 
                                          vbi.add(hbl); vbi.add(Box.createVerticalStrut(ivs));  k++; } 
                     hbi.add(Box.createHorizontalStrut(10)); hbi.add(vbi); vbox.add(hbi); }
             else if(m<10) { n1 = n/3; n2 = 2*n/3;  hbi = Box.createHorizontalBox();
                     vbi = Box.createVerticalBox(); k=0; while(k<n1) { hbl = Box.createHorizontalBox(); hbl.add(labf[k]); hbl.add(inpf[k]); 
                                          vbi.add(hbl); vbi.add(Box.createVerticalStrut(ivs));  k++; } hbi.add(vbi);
                     vbi = Box.createVerticalBox(); k = n1; while(k<n2) { hbl = Box.createHorizontalBox(); hbl.add(labf[k]); hbl.add(inpf[k]); 
                                          vbi.add(hbl); vbi.add(Box.createVerticalStrut(ivs));  k++; } 
                     hbi.add(Box.createHorizontalStrut(10)); hbi.add(vbi);
                     vbi = Box.createVerticalBox(); k = n2; while(k<n) { hbl = Box.createHorizontalBox(); hbl.add(labf[k]); hbl.add(inpf[k]); 
                                          vbi.add(hbl); vbi.add(Box.createVerticalStrut(ivs));  k++; } 
                     hbi.add(Box.createHorizontalStrut(10)); hbi.add(vbi);
                     vbox.add(hbi); }
             else { n1 = m/2 - 1;  n2 = n / n1;
                     l = 0; while(l<n2) { hbl = Box.createHorizontalBox(); k = 0;
                     while(k<n1) {j = l + k*n2; hbl.add(Box.createHorizontalStrut(5)); 
                     hbl.add(labf[j]); hbl.add(inpf[j]); hbl.add(Box.createHorizontalStrut(5)); k++;} 
                     hbl.validate(); vbox.add(hbl);  vbox.add(Box.createVerticalStrut(ivs)); l++;} }
        vbox.add(Box.createVerticalStrut(2*ivs));
        vbox.add(hbox);  pcont = getContentPane();
        // Struts of ifs pixels on all four sides frame the content.
        pcont.add(Box.createVerticalStrut(ifs),BorderLayout.NORTH);
        pcont.add(Box.createHorizontalStrut(ifs),BorderLayout.WEST); 
        pcont.add(vbox,BorderLayout.CENTER);
        pcont.add(Box.createHorizontalStrut(ifs),BorderLayout.EAST);
        pcont.add(Box.createVerticalStrut(ifs),BorderLayout.SOUTH); 
        pack(); setLocationRelativeTo(null);
                         }
      }

public void actionPerformed(ActionEvent e) {
  if ( "ok".equals(e.getActionCommand()) ) {
  if(n>0) {k = 0; while(k<n) {  tt[k] = inpf[k].getText(); k++; }}
  MyPro.tt = tt; MyPro.ok = true;
  setVisible(false); }
  // Cancel still sets MyPro.tt to the prefilled values, so callers must check MyPro.ok before
  // using them.
  if ( "ca".equals(e.getActionCommand()) ) { MyPro.tt = tt; MyPro.ok = false;
  setVisible(false); }  
                   } // end of actionPerformed

                   } // end of Form
