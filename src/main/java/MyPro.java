/*
 * Shared static helpers and start-up settings for the application. The settings fields are mtit,
 * ext, fn, fs and fk, and init loads the file-type icons from data/. The methods read or rewrite
 * one numbered line of a text file, split strings, parse integers, find a frame by title, and
 * list, pack or unpack zip entries. Start-up code fills the settings fields and then calls init;
 * parent reads mtit and the file filter reads ext[0]. writeLine reads the global ok flag, so
 * callers set it before each call. The file and zip methods catch their own errors, print the
 * stack trace and return normally.
 */
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.ImageIcon;

// MyPro: My own static functions  ---------------
public class MyPro
  {
    public static String fn;  // Start application file name
    public static int isn;    // Real node number
    public static String mtit, npro;  // mtit - Frame title, npro - New project file name
    public static String[] tt;
    public static String[] ext; // Acceptable file extensions
    /**
     * When false, writeLine deletes line ni instead of replacing it.
     */
    public static boolean ok; // Write the given line in writeLine
    public static int fs,fk;  // Font size & Font kind
    public static int[] ia=new int[4];  // Array of integers
    /**
     * Null until init runs.
     */
    public static ImageIcon aclic,aific,auic,batic,bmpic,datic,docic,exeic,gific;
    public static ImageIcon htmic, infic, iniic, jaric, javaic, jpgic, midic;
    public static ImageIcon mp3ic, paric, pdfic, pngic, pptic, psic, tific;
    public static ImageIcon txtic, wavic, wmaic, wmfic, zipic;

    /**
     * Each path is relative to the working directory, so data/ must exist before this runs; Second
     * unpacks it from the jar first.
     */
    public static void init()  // Start images
      {
        aclic=new ImageIcon("data/aclIcon.png");
        aific=new ImageIcon("data/aifIcon.png");
        auic=new ImageIcon("data/auIcon.png");
        batic=new ImageIcon("data/batIcon.png");
        bmpic=new ImageIcon("data/bmpIcon.png");
        datic=new ImageIcon("data/datIcon.png");
        docic=new ImageIcon("data/docIcon.png");
        exeic=new ImageIcon("data/exeIcon.png");
        gific=new ImageIcon("data/gifIcon.png");
        htmic=new ImageIcon("data/htmIcon.png");
        infic=new ImageIcon("data/infIcon.png");
        iniic=new ImageIcon("data/iniIcon.png");
        jaric=new ImageIcon("data/jarIcon.png");
        javaic=new ImageIcon("data/javaIcon.png");
        jpgic=new ImageIcon("data/jpgIcon.png");
        midic=new ImageIcon("data/midIcon.png");
        mp3ic=new ImageIcon("data/mp3Icon.png");
        paric=new ImageIcon("data/parIcon.png");
        pdfic=new ImageIcon("data/pdfIcon.png");
        pngic=new ImageIcon("data/pngIcon.png");
        pptic=new ImageIcon("data/pptIcon.png");
        psic=new ImageIcon("data/psIcon.png");
        tific=new ImageIcon("data/tifIcon.png");
        txtic=new ImageIcon("data/txtIcon.png");
        wavic=new ImageIcon("data/wavIcon.png");
        wmaic=new ImageIcon("data/wmaIcon.png");
        wmfic=new ImageIcon("data/wmfIcon.png");
        zipic=new ImageIcon("data/zipIcon.png");
      }
    
// Read line number "in" from file
    public static String readLine(String fn,int in)  
      {
        String ss=" ";
        String sts=null;
        File sFile=new File(fn);
        if(sFile.exists())
      { 
        try 
      { 
        BufferedReader br=new BufferedReader(new FileReader(sFile));
	for(int ik=0;ik<in;ik++)
          {
            sts=br.readLine();
          }
        br.close(); 
      } 
        catch(IOException e) 
      { 
        e.printStackTrace(); 
      } 
              
      } 
        if(sts!=null) ss=sts;
        return ss;
      }

// Write line number "ni" into file
    public static void writeLine(String ss,String sfr,int ni)
      {
        // Filler written for any missing lines between the end of the file and line ni.
        String spp=" ";
        // The file is handled as at most 10000 lines; the rewrite is built only from this buffer.
        String[] sl=new String[10000];
        File fw=new File(sfr);
        int i,k;
        k=0;i=0;
        String st;
        if(fw.exists())
      {
        try 
      { 
         BufferedReader br=new BufferedReader(new FileReader(fw));
         while( (st=br.readLine()) !=null && k<10000 )
            {
               sl[k]=st;
               k++;
            }
         br.close();
      }
        catch(IOException e) 
      { 
        e.printStackTrace(); 
      }
        // i is the line count of the existing file, or 0 when it does not exist.
        i=k;
      }  // Fw. exists
      // When deleting, a line number at or past the line count leaves the file untouched, so the
      // last line cannot be deleted this way.
      if(ni>i-1 && !ok) return;
      try  
      {
        // FileWriter truncates the file, so the rest of the method rebuilds it from sl.
        PrintWriter pw=new PrintWriter(new FileWriter(fw));
        if(ni>1 && ni<=10000)
      {
        for(k=0;k<ni-1;k++)
      {
          if(k<i) pw.println(sl[k]);
          else pw.println(spp);
      }
      }
        if(ok) 
      {
        // When ni is the last line, ss is written without a newline, so the file keeps its old
        // ending.
        if(ni==i) pw.print(ss);
        else pw.println(ss);
      }
        // Copies the lines after ni except the last one, which goes out below without a trailing
        // newline. Example: A,B,C with ni 2 gives A,X,C when ok is true and A,C when it is false.
        if(ni<i-1)
      {
        for(k=ni;k<i-1;k++)
      {
          pw.println(sl[k]);
      }
      }
        if(ni<i) pw.print(sl[i-1]);
        pw.close();
      }
        catch(IOException e) 
      { 
        e.printStackTrace(); 
      }
      }

// Array split
    public static String[] split(String s,char ch) 
      {
        // The separator is a single char, empty fields between separators are kept, and an empty
        // final part becomes null instead of "". For example, split("a||b|",'|') gives
        // {"a","","b",null} and split("",'|') gives {null}.
        final char[] chars = s.toCharArray();
        final int length = chars.length;

        int count = 1;        // Quantity of parts
        for(int i=0;i<length;i++) 
          {
            if (chars[i] == ch) count++;
          }

        final String[] result = new String[count]; 

        int startIndex = 0;
        int index = 0;
        for(int i=0;i<length;i++) 
          {
            if (chars[i] == ch) 
              {
                result[index] = new String(chars, startIndex, i - startIndex);
                startIndex = i + 1;
                index++;
              }
          }
          
	if (startIndex < length)
          {
            result[index] = new String(chars, startIndex, length - startIndex);
          }
           else
            {
              result[index]=null;
            } 
          
        return result; 
      }
 
  /**
   * Returns the last frame whose title equals mtit, falling back to the first frame, so at least
   * one frame must exist before this is called.
   */
  public static Frame parent()  // Find parent 
    {
      Frame fp;
      Frame fframes[]=Frame.getFrames();
      fp=fframes[0];
      int nfr=fframes.length;
      int m=-1;
      for (int i=0;i<nfr;i++)
        {
          if(fframes[i].getTitle().equals(MyPro.mtit)) m=i;
        }
      if(m!=-1) fp=fframes[m];
      return(fp);
    }

  /**
   * Parses up to ng space-separated non-negative integers; slots with no number keep 999999. For
   * example, "12  7" with ng 3 gives {12,7,999999}.
   */
  public static int[] ttiarr(String sinp,int ng)  // Parsers Integer Array
    {
      int np=sinp.length();
      String inti="0123456789";
      int ts=999999;
      int[] ti=new int [ng];
      int a,m,k;
      for(int i=0;i<ng;i++) ti[i]=ts;
      k=0;
      for(int lk=0;lk<ng;lk++)
      {
      while((k<np)&&(sinp.substring(k,k+1).equals(" "))) k++;
      // The input is used up, so the remaining slots keep the fill value.
      if(k==np) return(ti);
      a=inti.indexOf(sinp.substring(k,k+1));
      m=0;
      // a is 0 to 9 for a digit and -1 otherwise, and a*(9-a) is negative only for -1, so the loop
      // runs while digits continue.
      while(a*(9-a)>=0)
      {
      m=10*m+a;
      k++;
      if(k==np) break;
      a=inti.indexOf(sinp.substring(k,k+1));
      } //end while
      ti[lk]=m;
      }
      return(ti);
    }  //   End Parsers Integer Array

  public static String getExt(File f)  //  Determination extension
    {
      String ext=null;
      String fn=f.getName();
      int i=fn.lastIndexOf('.');
      // The dot must be neither first nor last, so ".ini" and "name." give null, while "Pic.PNG"
      // gives "png".
      if(i>0 && i<fn.length()-1)
      {
      ext=fn.substring(i+1).toLowerCase();
      }
      return(ext);
    }
    // -------------------------------------------------------------------
    // zipcat - Hold zip file content                    (Inflate part)
    // param: ss-zip file name
    // -------------------------------------------------------------------
    public static String zipcat(String ss) 
      {
        // Entry names are joined by '|' and the trailing bar is removed; entries a.txt and
        // data/b.png give "a.txt|data/b.png".
        StringBuffer zcnt=new StringBuffer();
        try
      {
        ZipInputStream zis=new ZipInputStream( new BufferedInputStream( new FileInputStream(ss)));
        ZipEntry ze;
        while( (ze=zis.getNextEntry())!=null )
          {
            String fn=ze.getName();
            zcnt.append(fn+"|");
          }
        zis.close();
      }
        catch(Exception ex)
      {
        ex.printStackTrace();
      }
      String tc=zcnt.toString();
      // An empty archive or a failure on opening gives ""; a failure partway returns the names
      // read so far.
      if(tc.length()==0) return(tc);
      return(tc.substring(0,tc.length()-1));
      }
  // -------------------------------------------------------------------
  // End of zipcat - Hold zip file content             (Inflate part)
  // -------------------------------------------------------------------
    
  // -------------------------------------------------------------------
  // zipfold - Zip folders for multiple files          (Deflate part)
  // param: ss-zip file name,tc-array of folder names
  // -------------------------------------------------------------------
    public static void zipfold(String ss,String[] tc) 
      {
         // The archive file is created or overwritten.
         int ll=tc.length;
         FileOutputStream fos;
         ZipOutputStream zos;
         try 
      {
           fos=new FileOutputStream(ss);
           zos=new ZipOutputStream(fos);
           for(int i=0;i<ll;i++)
         {
             File fo=new File(tc[i]);
             // Names that are not folders are skipped. Inside a folder, only plain files directly
             // in it are added, under the entry name folder/file, so subfolders are not entered.
             if(fo.isDirectory())
             {
               String[] df=fo.list();
               int lfd=df.length;
               for(int k=0;k<lfd;k++)
               {
                File fc=new File(tc[i]+"/"+df[k]);
                if(fc.isFile())
              {
              ZipEntry zent=new ZipEntry(tc[i]+"/"+df[k]);
              zos.putNextEntry(zent);
              // Each file is read whole into memory before it is written to its entry.
              int lz=(int)fc.length();
              byte[] data=new byte[lz];
              DataInputStream dis=new DataInputStream(new BufferedInputStream(new FileInputStream(fc)));
              dis.readFully(data,0,lz);
              dis.close(); 
              zos.write(data,0,lz);
              zos.closeEntry();
              } // Fc.isFile
               } // k    
              } // Is directory
         } // i
           // Closing also writes the archive's central directory; without it the zip is
           // incomplete.
           zos.close();
      } // try
       catch(IOException e)
      { 
        e.printStackTrace(); 
      }
      } // zipfold
  // -------------------------------------------------------------------
  // End of zipfold - Zip folders for multiple files
  // -------------------------------------------------------------------
   
  // -------------------------------------------------------------------
  // unzipfold - Unzip folders for multiple files      (Inflate part)
  // param: ss-zip file name,dj-folder name or "null" for root files
  //        mj=1 Delete on exit, 2 skip existing folder
  // -------------------------------------------------------------------
  public static void unzipfold(String ss,String dj,int mj)
      {
        boolean ok0=true;   // Folder ready
        boolean ok1=false;  // Folder given
        File fo=null;
        ZipInputStream zis=null;
        int BUFFER=2048;
        try
      {
        // The literal string "null" selects root mode: only entries whose names contain no '/' are
        // extracted.
        if(dj.equals("null")) 
      {
        ok0=true;
        ok1=false;
      }
        else
      {
       ok1=true;
       fo=new File(dj);
	 if(fo.exists())
       {  
        // Mode 2 returns before the archive is opened, so an existing folder is never overwritten.
        if(mj==2) return; 
        ok0=true;
       }
       else
        {
          // mkdir creates only the last path level; on failure the method returns at the next
          // check.
          ok0=fo.mkdir();
        }
      }
        if(!ok0) return;
        // deleteOnExit removes paths in the reverse order they were registered, so registering the
        // folder before its files lets them be deleted first and leaves it empty.
        if(mj==1 && ok1) fo.deleteOnExit();
        zis=new ZipInputStream( new BufferedInputStream( new FileInputStream(ss)));
        ZipEntry ze;
        while( (ze=zis.getNextEntry())!=null )
          {
            String fn=ze.getName();
            int m=fn.length();
            // Scans back for the last '/' at index 1 or above; with none, k ends at 0 and is
            // raised to 1 only to keep substring valid.
            int k=m-1;
            boolean ok2=false;  // "/" found in entry name
            while(k>0 && !ok2)
              { 
               if(fn.substring(k,k+1).equals("/"))
                 {
                   ok2=true;
                 }
               else
                 {
                   k--;
                 }
              }
            if(k==0) k=1;
            // A name ending in '/' is a folder entry and is treated as having no slash.
            if(k==m-1) ok2=false;
            // In folder mode, only direct children match: with dj "data", entry data/Second.ini is
            // extracted and data/sub/x.png is skipped. In root mode, plain entries without a slash
            // are extracted.
            if((ok2&&ok1&&(fn.substring(0,k)).equals(dj)) || (!ok2&&!ok1&&!ze.isDirectory()))
              {
                int count;
		byte data[]=new byte[BUFFER];
                File fde=new File(fn);
                // Skips any entry whose resolved path is not inside the target folder, or inside
                // the working directory in root mode.
                if(!fde.getCanonicalPath().startsWith(new File(ok1?dj:".").getCanonicalPath()+File.separator)) continue;
		FileOutputStream fos=new FileOutputStream(fde);
		BufferedOutputStream dest=new BufferedOutputStream(fos,BUFFER);
		// read returns -1 at the end of the current entry, so each file gets only its own bytes.
		while((count=zis.read(data,0,BUFFER))!=-1)
                  {
                    dest.write(data,0,count);				
                  }
		dest.flush();
		dest.close();
                if(mj==1) fde.deleteOnExit();
              }
          }
        zis.close();
      } 
        catch(Exception ex)
      {
        ex.printStackTrace();
      }
      } // End unzip files
  // -------------------------------------------------------------------
  // End of unzipfold - Unzip folders for multiple files
  // -------------------------------------------------------------------
   
 // ----------------------------------------------------------
 // zipfile - Zip files into archive   - File tree  
 // param: ss-archive name, tc-array of file names
 // ----------------------------------------------------------
    public static void zipfile(String ss, String[] tc)
      {
        // The archive file is created or overwritten.
        FileOutputStream fos;
        ZipOutputStream zos;
        try 
      {
        fos=new FileOutputStream(ss);
        zos=new ZipOutputStream(fos);
        int ll=tc.length;
        for(int i=0;i<ll;i++)
          {
            File fc=new File(tc[i]);
            if(fc.exists())
              {
                // The entry name is the given path unchanged, so data/x.txt keeps its folder
                // inside the archive; names that do not exist are skipped.
                ZipEntry zent=new ZipEntry(tc[i]);
                zos.putNextEntry(zent);
                int lz=(int)fc.length();
                byte[] data=new byte[lz];
                DataInputStream dis=new DataInputStream(new BufferedInputStream(new FileInputStream(fc)));
                dis.readFully(data,0,lz);
                dis.close(); 
                zos.write(data,0,lz);
                zos.closeEntry();
              }
          }
        zos.close();
      }
      catch(IOException e)
      { 
        e.printStackTrace(); 
      } // Catch
      } // Zipfile
 // ---------------------------------------------------------
 // End of Zipfile - Zip files into archive - File tree 
 // ---------------------------------------------------------

 // ----------------------------------------------------------
 // unzipfile - Unzip files from "Jar"  - File tree   (Inflate part)
 // param: ss-archive name, dj-file name, mj=1 Delete on exit, 2 skip existing file
 // ----------------------------------------------------------
      public static void unzipfile(String ss, String dj, int mj)
      {
        // dj is both the entry name looked for and the output path.
        boolean ok0=false;  
        File fo=new File(dj);
        // Mode 2 leaves an existing file untouched.
        if(mj==2)
       if(fo.exists()) return;
       try
      {
     int m=dj.length();  // Locate "/"
     int k=m-1;
     boolean ok1=false;
     while(k>0 && !ok1)
     {
       if(dj.substring(k,k+1).equals("/"))
         {
           ok1=true;
         }
       else
         {
           k--;
         }
      } // End while
     // The text before the last '/' is the parent folder, created below when missing.
     if(k==m-1) ok1=false;
     if(ok1)
    {
      String dj0=dj.substring(0,k);
      fo=new File(dj0);
      // ok0 is true only when this call created the folder, so only a new folder is marked for
      // deletion.
      if(!fo.exists())
      {
        ok0=fo.mkdirs();
      } 
     else
     {
       ok0=false;
     }
    }   // End of path check 
     if(mj==1 && ok0) fo.deleteOnExit();
     int BUFFER=2048;
     ZipInputStream zis=new ZipInputStream(new BufferedInputStream( new FileInputStream(ss)));
     ZipEntry ze;
        while( (ze=zis.getNextEntry())!=null )
          {
            String fn=ze.getName();
	    // Names are compared exactly; the first matching entry is written and the loop stops.
	    if(fn.equals(dj)==false)  continue;
            int count;
	    byte data[]=new byte[BUFFER];
            File fde=new File(fn);
	    FileOutputStream fos=new FileOutputStream(fde);
	    BufferedOutputStream dest=new BufferedOutputStream(fos,BUFFER);
	     while((count=zis.read(data,0,BUFFER))!=-1)
                  {
                    dest.write(data,0,count);				
                  }
		dest.flush();
		dest.close();
                if(mj==1) fde.deleteOnExit();
	    break;	    
          }
        zis.close();
      }
     catch (Exception ex)
       {
         ex.printStackTrace();
       }
    } // Unzipfile
 // ---------------------------------------------------------
 // End of Unzipfile - File tree
 // ---------------------------------------------------------

} // End of class MyPro --------------------
