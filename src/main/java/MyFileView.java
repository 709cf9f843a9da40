/*
 * Gives JFileChooser an icon for each file extension, taken from MyPro's shared ImageIcon fields,
 * and leaves names, descriptions, type descriptions and traversal to the look and feel's defaults.
 */
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/**
 * Keeps no state of its own, so one instance can serve several choosers.
 */
class MyFileView extends FileView{
 /**
  * A null result from these FileView methods makes the chooser use its own default.
  */
 public String getName(File f){ return null; }
 public String getDescription(File f) { return null; }
 public Boolean isTraversable(File f) { return null; }
 public String getTypeDescription(File f) { return null; }
 public Icon getIcon(File f){
  // The extension comes from MyPro.getExt; a file with no extension, or with one not listed below,
  // gets a null icon and so the standard one.
  String p=MyPro.getExt(f); ImageIcon icon=null;
  if(p!=null) {    
   // Comparisons are case-sensitive against lowercase literals; aif/aiff, htm/html, jpeg/jpg,
   // ps/eps and tiff/tif each share one icon.
   if(p.equals("acl")) icon=MyPro.aclic;       
   else
   if(p.equals("aif") || p.equals("aiff")) icon=MyPro.aific; 
   else
   if(p.equals("au")) icon=MyPro.auic;            
   else   
   if(p.equals("bat")) icon=MyPro.batic;                  
   else   
   if(p.equals("bmp")) icon=MyPro.bmpic;               
   else
   if(p.equals("dat")) icon=MyPro.datic;                  
   else
   if(p.equals("doc")) icon=MyPro.docic;                  
   else
   if(p.equals("exe")) icon=MyPro.exeic;                  
   else
   if(p.equals("gif")) icon=MyPro.gific;                    
   else
   if(p.equals("htm") || p.equals("html")) icon=MyPro.htmic;                       
   else
   if(p.equals("inf")) icon=MyPro.infic;                         
   else
   if(p.equals("ini")) icon=MyPro.iniic;                  
   else
   if(p.equals("jar")) icon=MyPro.jaric;                  
   else
   if(p.equals("java")) icon=MyPro.javaic;                                     
   else
   if(p.equals("jpeg") || p.equals("jpg")) icon=MyPro.jpgic;                     
   else
   if(p.equals("mid")) icon=MyPro.midic;                       
   else
   if(p.equals("mp3")) icon=MyPro.mp3ic;                       
   else
   if(p.equals("par")) icon=MyPro.paric;  
   else   
   if(p.equals("pdf")) icon=MyPro.pdfic;                                                      
   else
   if(p.equals("png")) icon=MyPro.pngic;                                                           
   else
   if(p.equals("ppt")) icon=MyPro.pptic;                                                 
   else
   if(p.equals("ps") || p.equals("eps")) icon=MyPro.psic;                                                       
   else
   if(p.equals("tiff") || p.equals("tif")) icon=MyPro.tific;                                                      
   else
   if(p.equals("txt")) icon=MyPro.txtic;                                         
   else
   if(p.equals("wav")) icon=MyPro.wavic;                                                            
   else
   if(p.equals("wma")) icon=MyPro.wmaic;                                                      
   else  
   if(p.equals("wmf")) icon=MyPro.wmfic;                                                                                    
   else
   if(p.equals("zip")) icon=MyPro.zipic;                                                                                    
  }
  // If a matched MyPro icon field is null, the chooser also shows its default icon.
  return icon; 
 }  
}
