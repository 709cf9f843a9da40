/*
 * Shows an HTML file from a local path in a read-only editor inside an internal frame on
 * MainForm.deskt. Activating a hyperlink opens the linked page in another internal frame with the
 * same stored size and position. A malformed path is ignored and no frame appears, and a page that
 * fails to load shows the exception text instead.
 */
import java.awt.Component;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class webFrame {  public int ix,iy,iw,ih;

public webFrame(String urls, int b[]) throws IOException {
ix = b[0]; iy = b[1]; iw = b[2];  ih = b[3];
 // The path is prefixed with file:, so urls is treated as a local file path.
 try { URL url = new URL("file:"+urls); 
       createInternalFrame(createEditorPane(url), urls);
     }
 catch(MalformedURLException mue) 
     { }
                    }
 public void createInternalFrame(Component comp, String title){
 JInternalFrame iFrame = new JInternalFrame(title,true,true,false,false);
 iFrame.getContentPane().add(comp);
 iFrame.setSize(iw, ih); iFrame.setLocation(ix,iy);
 MainForm.deskt.add(iFrame); iFrame.setVisible(true);
 try {  iFrame.setSelected(true); }
 catch (PropertyVetoException pve) {}
 }
 public Component createEditorPane(URL pageURL) {
 final JEditorPane jep = new JEditorPane();
 jep.setEditable(false);
 jep.addHyperlinkListener(new HyperlinkListener() {
 public void hyperlinkUpdate (HyperlinkEvent link) 
           { if (link.getEventType() == HyperlinkEvent.EventType.ACTIVATED) 
                  createInternalFrame(createEditorPane(link.getURL()), link.getURL().toString());
           }
                                                 });
 try { jep.setPage(pageURL);  }
 catch(IOException ioe) {jep.setText("Exception: " + ioe);
 } return new JScrollPane(jep); 
              }
                    }
