/*
 * Starts the application. It unpacks the data folder from the first jar in the working directory
 * when that folder is missing. It then reads settings from data/Second.ini into MyPro's static
 * fields and loads the icons. Finally it builds, styles and shows the main window.
 */
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Second
 {
    public static void main(String[] args) throws IOException
      {   
        MainForm sf;
// --------------------- Read property  data -----------------------
        String[] ftemp=new File(".").list();
        int nd=ftemp.length;
        int ij;
        ij=0;  // Find the first jar file; with none, data/ must be there already
        while(ij<nd && !((ftemp[ij]).endsWith(".jar")))
          ij++;
        if(ij<nd)
          {
            MyPro.npro=ftemp[ij];
            // Mode 2 leaves an existing data folder untouched, so edits to Second.ini survive
            // restarts.
            MyPro.unzipfold(MyPro.npro,"data",2);
          }
        MyPro.mtit=MyPro.readLine("data/Second.ini",1);
        MyPro.ext=MyPro.split(MyPro.readLine("data/Second.ini",3),'|');
        String[] sst=MyPro.split(MyPro.readLine("data/Second.ini",4),'|');
        MyPro.fn=sst[0];
        MyPro.fs=Integer.parseInt(sst[1]);
        MyPro.fk=Integer.parseInt(sst[2]);
        MyPro.init();
// ------------------- End read property data ----------------------
        sf=new MainForm();
        sf.make();
        sf.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
          try
        {
          UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
          // The look is set after the frame is built, so the existing components must be restyled.
          SwingUtilities.updateComponentTreeUI(sf);
        }
          catch(Exception e)
            {
              e.printStackTrace();
            }
        sf.setVisible(true);
      }
 }
