/*
 * Shows an image on a margin-free button inside a scroll pane, with a text line below that reports
 * the cursor position in image coordinates. Mouse moves store the current point in x1,y1. The
 * first drag stores its point in x1,y1 and later drags store theirs in x2,y2. Clicking the image
 * records the event modifiers and parameter string in mod and ps and closes the dialog. These
 * fields are static, so callers read them after the dialog ends; with ismod true, the blocking
 * show in the constructor lets them be read right after construction.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

  public class butImage extends JDialog implements ActionListener, MouseMotionListener
    {
      JButton mb;       // Button
      int nx,ny;        // Images dimensions
      int ifs;          // Border space around the button
      Container pcont;
      JTextArea ta;     // Text Area
      /**
       * Stays 1 after the first drag for the life of this dialog, so later drags only move the end
       * point.
       */
      int m;            // Drag started zero/non zero
      int kx,ky;        // Actual point coordinates
      public static int x1,y1,x2,y2; 
      public static int mod;
      public static String ps;  // Event parameter string
      public butImage(Frame f,String tt,ImageIcon aic,boolean ismod)
      {
        super(f);
        setTitle(tt);
        setResizable(false);
        setModal(ismod);
        Toolkit kit;
        Dimension screenSize;
	m=0;
        // Statics are shared by all instances, so each new dialog clears the previous points.
        x1=0;y1=0;
        x2=0;y2=0;
        ifs=3;  // Space 
        nx=aic.getIconWidth();
        ny=aic.getIconHeight();
        mb=new JButton(aic);
        mb.setMargin(new Insets(0,0,0,0));
        mb.setActionCommand("but");
        mb.addActionListener(this);
        mb.addMouseMotionListener(this);
        JScrollPane jsp=new JScrollPane(mb);
        ta=new JTextArea("(0,0)");
        ta.setEditable(false);
        pcont=getContentPane();
        pcont.add(Box.createVerticalStrut(ifs),BorderLayout.NORTH);
        pcont.add(Box.createHorizontalStrut(ifs),BorderLayout.WEST);
        pcont.add(jsp,BorderLayout.CENTER);
        pcont.add(Box.createHorizontalStrut(ifs),BorderLayout.EAST);
        pcont.add(ta,BorderLayout.SOUTH);
        kit=Toolkit.getDefaultToolkit();
        screenSize=kit.getScreenSize();
        // Packs to the image size when it fits the screen width and the height less 60; otherwise
        // the dialog takes the whole screen and the scroll pane handles the overflow.
        if((nx<screenSize.width)&&(ny<screenSize.height-60))
          {
            pack();
          }
           else
            {
              setSize(screenSize.width,screenSize.height);
            }
        setLocationRelativeTo(null);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        show();
      }
      public void actionPerformed(ActionEvent ae) 
      {
        String ss=ae.getActionCommand();
        if("but".equals(ss))
          {
            mod=ae.getModifiers();
            ps=ae.paramString();
            setVisible(false);
            dispose();
          }
      }

      public void mouseMoved(MouseEvent mm)
      {
        int mx,my;
        mx=mm.getX();
        kx=mx-2;
        if(kx<1) kx=1;
        if(kx>nx) {kx=nx;}
        my=mm.getY();
        // y is flipped so it counts up from the bottom. With ny 50 and a mouse position of
        // (10,10), kx is 8 and ky is 43; both are clamped to 1 through the image size.
        ky=ny-my+3;
        if(ky<1) ky=1;
        if(ky>ny) {ky=ny;}
        ta.setText(" ("+kx+","+ky+")  of  ["+nx+","+ny+"]");
        x1=kx;
        y1=ky; 
      }

      public void mouseDragged(MouseEvent mm)
      {
	int mx,my;
        mx=mm.getX();
        kx=mx-2;
        if(kx<1) kx=1;
        if(kx>nx) {kx=nx;}
        my=mm.getY();
        ky=ny-my+3;
        if(ky<1) ky=1;
        if(ky>ny) {ky=ny;}
        ta.setText(" ("+kx+","+ky+")  of  ["+nx+","+ny+"]");
        if(m==0)
          {
            m=1;
            x1=kx;
            y1=ky;
          }
           else
            {
              x2=kx;
              y2=ky;
            } 
     }
}
