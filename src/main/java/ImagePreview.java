import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * Accessory of the image chooser: a thumbnail of the selected file, scaled down to tw pixels
 * wide with its proportions kept. No file selected or another folder shows nothing.
 */
class ImagePreview extends JComponent implements PropertyChangeListener {
 int tw=90; ImageIcon thumb;
 public ImagePreview(JFileChooser fc){
  setPreferredSize(new Dimension(tw+10,50));
  fc.addPropertyChangeListener(this);
 }
 public void propertyChange(PropertyChangeEvent e){
  String p=e.getPropertyName();
  if(JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(p)) thumb=null;
  else
  if(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(p)){
   File f=(File)e.getNewValue(); thumb=null;
   if(f!=null){
    ImageIcon ic=new ImageIcon(f.getPath());
    if(ic.getIconWidth()>tw) ic=new ImageIcon(ic.getImage().getScaledInstance(tw,-1,Image.SCALE_DEFAULT));
    thumb=ic;
   }
  }
  else return;
  repaint();
 }
 protected void paintComponent(Graphics g){
  if(thumb==null) return;
  int x=(getWidth()-thumb.getIconWidth())/2, y=(getHeight()-thumb.getIconHeight())/2;
  thumb.paintIcon(this,g,x<5?5:x,y<0?0:y);
 }
}
