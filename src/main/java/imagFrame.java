/*
 * Shows an image file in a closable, fixed-size internal frame at the top left, sized by pack to
 * fit the image; a missing file leaves the frame empty and not made visible.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

class imagFrame extends JInternalFrame {
 Container pcont; File fs; JLabel lab;

 public imagFrame(String s, String fname) {
 setTitle(s);
 setResizable(false);
 setClosable(true);
 setLocation(0,0);
 fs = new File(fname);
 if( fs.exists() ){
   ImageIcon icon = new ImageIcon(fname);
   lab = new JLabel(icon);
   pcont = getContentPane();
   pcont.add(new JScrollPane(lab),BorderLayout.CENTER); 
   pack();
   setVisible(true);
                   }
  }
                }
