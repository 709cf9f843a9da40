/*
 * Limits an image chooser to GIF, JPEG and PNG files, judged by extension.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

class MyImgFilter extends FileFilter{
 public boolean accept(File f){
  boolean r=false;
  // Directories always pass, so the user can browse into them.
  if(f.isDirectory()) return true;
  String p=MyPro.getExt(f);
  if(p!=null) {      
   if(p.equals("gif")) r=true;      
   else
   if(p.equals("jpeg") || p.equals("jpg")) r=true;               
   else
   if(p.equals("png")) r=true;      
  }
  return r; 
 }
 public String getDescription(){ 
  return "Images: jpg, gif, png"; 
 }
}
