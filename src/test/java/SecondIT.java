/*
 * Drives the desktop program through its Swing menus from the test thread, posting each click to
 * the event dispatch thread and then polling until the expected window, internal frame or static
 * field shows up. The class setup clears data/, copies the jar into the working folder and
 * launches the program once, so every test shares the static MainForm in sf and the static fields
 * of MyPro. The Exit test instead starts a second JVM with this class as its main class in a fresh
 * folder: main launches there, sets the path and font fields and clicks Exit. The helpers wait
 * through until, which retries a callable on the event thread.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of Second, run through its menus as a user runs them, on target/Second.jar in the
 * working folder target/run. They need a display (Xvfb).
 */
public class SecondIT {
 /**
  * One temporary folder serves the whole class, so files written by one test stay there for the
  * tests after it.
  */
 @ClassRule public static TemporaryFolder tmp=new TemporaryFolder();
 static MainForm sf;

 // The start: Second.jar alone in the folder, data/ unpacked from it by Second.main
 @BeforeClass public static void start() throws Exception {
  // Deletes only the files directly inside data/ and then the folder itself, so that Second.main
  // unpacks a fresh copy.
  File d=new File("data"); if(d.exists()) { for(File f:d.listFiles()) f.delete(); d.delete(); }
  // REPLACE_EXISTING lets a rerun in the same folder overwrite the jar that an earlier run left
  // there.
  Files.copy(Paths.get("../Second.jar"),Paths.get("Second.jar"),java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  launch();
 }
 static void launch() throws Exception { Second.main(new String[0]); sf=(MainForm)MyPro.parent(); }
 // The Exit test's own program: the state Open and Font leave, then File > Exit
 public static void main(String[] a) throws Exception {
  launch(); MyPro.fn="x.txt"; MyPro.fs=16; MyPro.fk=3; run("Exit");
 }

 @Test public void startShowsWindowAndMenus() throws Exception {
  assertTrue(new File("data/Second.ini").exists() && new File("data/txtIcon.png").exists());
  assertEquals("Second",sf.getTitle());
  assertEquals("Metal",UIManager.getLookAndFeel().getID());
  String s=""; JMenuBar b=sf.getJMenuBar();
  // Builds one "Menu: item item;" group for each menu, in bar order.
  for(int i=0;i<b.getMenuCount();i++) { JMenu m=b.getMenu(i); s+=m.getText()+":";
   for(int j=0;j<m.getItemCount();j++) s+=" "+m.getItem(j).getText(); s+=";"; }
  assertEquals("File: Open Reopen Viewer Special Exit;Help: Commands Editing Settings;"
   +"About: About Program About Author;",s);
  Dimension sc=Toolkit.getDefaultToolkit().getScreenSize();
  // The window is expected centred at 800x600, with 25 pixels taken off the screen height first;
  // on a 1024x768 screen that gives x=(1024-800)/2=112 and y=(768-25-600)/2=71.
  assertEquals(new Rectangle((sc.width-800)/2,(sc.height-25-600)/2,800,600),sf.getBounds());
 }

 // Open: txt in the editor, htm in the viewer, another type nothing; the path is kept each time.
 // Reopen takes the last path by the same rules.
 @Test public void openAndReopen() throws Exception {
  File t=write("a.txt","plain text"), h=write("p.htm","<html><body>page one</body></html>"), o=write("o.dat","x");
  choose("Open",t); assertEquals("plain text",((fileFrame)frame(t.getPath(),1)).txtAr.getText());
  // Reopen adds a second frame with the same title, so frame waits for a count of 2.
  run("Reopen"); done(); assertEquals("plain text",((fileFrame)frame(t.getPath(),2)).txtAr.getText());
  choose("Open",h); page(frame(h.getPath(),1),"page one");
  run("Reopen"); done(); page(frame(h.getPath(),2),"page one");
  // The count is taken before the .dat file is opened, so the final check shows that Reopen of
  // that path adds no frame.
  int n=MainForm.deskt.getAllFrames().length;
  choose("Open",o); assertEquals(o.getPath(),MyPro.fn);
  run("Reopen"); done(); assertEquals(n,MainForm.deskt.getAllFrames().length);
 }

 @Test public void linkOpensItsPageInNewFrame() throws Exception {
  File q=write("q.htm","<html><body>page two</body></html>");
  File l=write("l.htm","<html><body><a href=\"q.htm\">next</a></body></html>");
  choose("Open",l); JEditorPane p=page(frame(l.getPath(),1),"next");
  // The view rectangle one character into "next" lies inside the link, and the click is aimed at
  // its vertical middle.
  onEdt(() -> { Rectangle r=p.modelToView(p.getDocument().getText(0,p.getDocument().getLength()).indexOf("next")+1);
   p.dispatchEvent(new MouseEvent(p,MouseEvent.MOUSE_CLICKED,0,0,r.x,r.y+r.height/2,1,false,MouseEvent.BUTTON1));
   return null; });
  // The page reached by the link gets a frame titled with the file: URL form of its path.
  page(frame("file:"+q.getPath(),1),"page two");
 }

 @Test public void specialShowsFirstTypeOnly() throws Exception {
  File s=write("s.acl","special");
  run("Special"); JFileChooser fc=shown(JFileChooser.class);
  assertEquals(1,fc.getChoosableFileFilters().length);
  // Folders must pass the filter as well, or the chooser could not move between them.
  assertTrue(fc.getFileFilter().accept(s)); assertTrue(fc.getFileFilter().accept(tmp.getRoot()));
  assertFalse(fc.getFileFilter().accept(write("s.txt","")));
  approve(fc,s); assertEquals("special",((fileFrame)frame(s.getPath(),1)).txtAr.getText());
 }

 @Test public void viewerPreviewsThenShowsImage() throws Exception {
  File p=png("v.png",180,120);
  run("Viewer"); JFileChooser fc=shown(JFileChooser.class);
  assertFalse(fc.getFileFilter().accept(write("v.txt",""))); assertEquals(1,fc.getChoosableFileFilters().length);
  ImagePreview ip=(ImagePreview)fc.getAccessory();
  onEdt(() -> { fc.setSelectedFile(p); return null; });
  // A 180x120 image is scaled to the 90-pixel width, and the kept proportions give 120*90/180=60
  // for the height.
  assertEquals(90,ip.thumb.getIconWidth()); assertEquals(60,ip.thumb.getIconHeight());
  onEdt(() -> { fc.approveSelection(); return null; });
  butImage b=shown(butImage.class);
  assertEquals(180,b.nx); assertEquals(120,b.ny);
  // A move at (12,10) on the image button should update the text area with a position and the
  // image size.
  onEdt(() -> { b.mb.dispatchEvent(new MouseEvent(b.mb,MouseEvent.MOUSE_MOVED,0,0,12,10,0,false)); return null; });
  assertEquals(" (10,113)  of  [180,120]",b.ta.getText());
  onEdt(() -> { b.mb.doClick(); return null; }); done(); assertFalse(b.isShowing());
 }

 // A small image is shown as it is; a cleared selection or another folder clears the preview
 @Test public void previewRule() throws Exception {
  // No dialog is shown here: setSelectedFile fires its property change at once on this thread, so
  // thumb can be read right after each call.
  JFileChooser fc=new JFileChooser(); ImagePreview ip=new ImagePreview(fc);
  // 40 is not over tw (90), so the icon keeps its own size.
  fc.setSelectedFile(png("w.png",40,30)); assertEquals(40,ip.thumb.getIconWidth());
  fc.setSelectedFile(null); assertNull(ip.thumb);
  // The directory change comes after the selection and clears the thumbnail it had set.
  fc.setSelectedFile(png("w2.png",40,30)); fc.setCurrentDirectory(tmp.newFolder()); assertNull(ip.thumb);
 }

 // Exit in a program of its own: line 4 becomes "last path|font size|font kind", the rest kept
 @Test public void exitWritesLine4() throws Exception {
  // The fresh folder holds only the jar, so the child process unpacks its own data/ there.
  File d=tmp.newFolder(); Files.copy(Paths.get("Second.jar"),d.toPath().resolve("Second.jar"));
  // Uses the same Java and class path, with this class as the main class; inheritIO shows the
  // child's output in the test log.
  Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java","-cp",
   System.getProperty("java.class.path"),"SecondIT").directory(d).inheritIO().start();
  // Waits at most 60 seconds; destroyForcibly is a no-op if the child has already ended.
  boolean end=p.waitFor(60,TimeUnit.SECONDS); p.destroyForcibly();
  assertTrue(end); assertEquals(0,p.exitValue());
  List<String> a=Files.readAllLines(Paths.get("data/Second.ini"));
  // Index 3 is the fourth line; every other line must match the shared program's ini file.
  a.set(3,"x.txt|16|3"); assertEquals(a,Files.readAllLines(d.toPath().resolve("data/Second.ini")));
 }

 @Test public void helpShowsTextAndKeepsFile() throws Exception {
  byte[] b=Files.readAllBytes(Paths.get("data/help1.txt"));
  // Help's first item is Commands; it is clicked directly because run would reset MyPro.isn, which
  // this path does not wait on.
  SwingUtilities.invokeLater(sf.getJMenuBar().getMenu(1).getItem(0)::doClick);
  fileFrame f=(fileFrame)frame("data/help1.txt",1);
  assertEquals(new String(b,"US-ASCII"),f.txtAr.getText());
  // The text is changed before Exit, yet the help file's bytes must stay the same.
  onEdt(() -> { f.txtAr.setText("changed"); return null; }); edit(f,"Exit",null);
  assertTrue(f.isClosed()); assertArrayEquals(b,Files.readAllBytes(Paths.get("data/help1.txt")));
 }

 @Test public void aboutShowsBothMessages() throws Exception {
  String s="";
  for(String i:new String[]{"About Program","About Author"}) { run(i); JOptionPane p=shown(JOptionPane.class);
   assertTrue(((String)p.getMessage()).trim().length()>50); assertNotEquals(s,p.getMessage());
   // Setting the value closes the option pane's dialog, so the next shown call cannot find the old
   // pane.
   s=(String)p.getMessage(); onEdt(() -> { p.setValue(JOptionPane.OK_OPTION); return null; }); }
 }

 // Editor: Find puts the caret on the next match (none: it stays), Font takes "kind size" (out of
 // range: kind 1, size 14), Exit writes the text back: 0x80-0xFF as chars 976-1103 and back, CR
 // dropped; a file that can't be written keeps its frame open after a warning
 @Test public void editorFindFontExit() throws Exception {
  ByteArrayOutputStream o=new ByteArrayOutputStream(); o.write("one two\r\ntwo ".getBytes("US-ASCII"));
  // Adds all 128 bytes from 0x80 to 0xFF after the ASCII text.
  for(int i=0x80;i<=0xFF;i++) o.write(i);
  File e=new File(tmp.getRoot(),"e.txt"); Files.write(e.toPath(),o.toByteArray());
  choose("Open",e); fileFrame f=(fileFrame)frame(e.getPath(),1);
  // Byte 0x80 is expected as char 976 and 0xFF as 1103, a fixed offset of 848.
  String c=""; for(char i=976;i<1104;i++) c+=i;
  assertEquals("one two\ntwo "+c,f.txtAr.getText());
  onEdt(() -> { f.txtAr.setCaretPosition(5); return null; });
  // From caret 5 inside the first "two", the next match is the second line's "two", which starts
  // at 8 because "one two\n" has 8 chars.
  edit(f,"Find","two"); assertEquals(8,f.txtAr.getCaretPosition());
  edit(f,"Find","six"); assertEquals(8,f.txtAr.getCaretPosition());
  // Extra spaces in the answer are accepted; kind 3 gives SansSerif.
  edit(f,"Font"," 3  16"); assertEquals("SansSerif 16",font(f)); assertEquals(3,MyPro.fk); assertEquals(16,MyPro.fs);
  edit(f,"Font","9 99"); assertEquals("Monospaced 14",font(f));
  edit(f,"Exit",null); assertTrue(f.isClosed());
  // ISO-8859-1 maps each byte to one char, so this compares the bytes exactly, with the CR
  // removed.
  assertEquals(new String(o.toByteArray(),"ISO-8859-1").replace("\r",""),new String(Files.readAllBytes(e.toPath()),"ISO-8859-1"));
  // The Font calls above changed these static fields, so they are set back to kind 1 and size 14.
  MyPro.fk=1; MyPro.fs=14;
  File g=new File(tmp.newFolder(),"g.txt"); Files.write(g.toPath(),"g".getBytes()); choose("Open",g);
  // With the file and its folder deleted, Exit cannot write back and shows a warning.
  fileFrame h=(fileFrame)frame(g.getPath(),1); del(g,g.getParentFile()); edit(h,"Exit",null);
  JOptionPane p=shown(JOptionPane.class); onEdt(() -> { p.setValue(JOptionPane.OK_OPTION); return null; });
  // isClosed is read on the event thread after the warning has been dismissed.
  assertFalse(onEdt(h::isClosed));
 }

 // zipfold skips a subfolder; unzipfold takes a folder's own files, or the root files past a folder
 // entry; unzipfile makes the folders that its entry needs
 @Test public void archiveCallsRoundTrip() throws Exception {
  // Relative paths, so the archive calls work in the working folder.
  File d=new File("arc"), a=new File(d,"a.txt"), b=new File(d,"b.txt"), s=new File(d,"s"), c=new File(s,"c.txt"), r=new File("r.txt");
  s.mkdirs(); Files.write(a.toPath(),"A".getBytes()); Files.write(b.toPath(),"B".getBytes()); Files.write(c.toPath(),"S".getBytes());
  String z=tmp.getRoot()+"/f.zip", y=tmp.getRoot()+"/g.zip", x=tmp.getRoot()+"/h.zip";
  MyPro.zipfold(z,new String[]{"arc"});
  // zipcat joins entry names with "|"; compared as sets because the order is not checked, and
  // s/c.txt must be absent.
  assertEquals(new HashSet<>(Arrays.asList("arc/a.txt","arc/b.txt")),new HashSet<>(Arrays.asList(MyPro.zipcat(z).split("\\|"))));
  Files.write(a.toPath(),"C".getBytes()); MyPro.unzipfold(z,"arc",2); assertEquals("C",read(a)); // the folder exists: skipped
  Files.write(r.toPath(),"R".getBytes()); MyPro.zipfile(y,new String[]{"r.txt","arc/s/c.txt"});
  // zipfile keeps the order of the names it is given.
  assertEquals("r.txt|arc/s/c.txt",MyPro.zipcat(y));
  // Files go before their folders, because File.delete fails on a folder that is not empty.
  del(c,s,a,b,d,r); MyPro.unzipfold(z,"arc",0); assertEquals("A",read(a)); assertEquals("B",read(b));
  // The folder name "null" selects root entries, so r.txt comes back but arc/s/c.txt does not.
  MyPro.unzipfold(y,"null",0); assertEquals("R",read(r)); assertFalse(c.exists());
  del(a,b,d); MyPro.unzipfile(y,"arc/s/c.txt",0); assertEquals("S",read(c));
  // The folder entry arc/ comes before the root file, which unzipfold must still extract.
  try(ZipOutputStream o=new ZipOutputStream(new FileOutputStream(x))) { o.putNextEntry(new ZipEntry("arc/")); o.putNextEntry(new ZipEntry("r.txt")); o.write('Q'); }
  MyPro.unzipfold(x,"null",0); assertEquals("Q",read(r));
  del(c,s,d,r);
 }

 // helpers ---------------------------------------------------------------------------------
 static void del(File... f) { for(File x:f) x.delete(); }
 /**
  * Decodes with the platform charset, which is enough for the one-letter ASCII contents used here.
  */
 static String read(File f) throws Exception { return new String(Files.readAllBytes(f.toPath())); }
 static File write(String n,String s) throws Exception { File f=new File(tmp.getRoot(),n); Files.write(f.toPath(),s.getBytes()); return f; }
 static File png(String n,int w,int h) throws Exception {
  File f=new File(tmp.getRoot(),n); ImageIO.write(new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB),"png",f); return f; }
 static String font(fileFrame f) { Font t=f.txtAr.getFont(); return t.getName()+" "+t.getSize(); }
 /**
  * Runs c on the event thread and blocks for its result; an exception from c comes back wrapped by
  * get.
  */
 static <T> T onEdt(Callable<T> c) throws Exception { FutureTask<T> t=new FutureTask<>(c); SwingUtilities.invokeLater(t); return t.get(); }
 static <T> T until(Callable<T> c) throws Exception {
  // Tries up to 200 times, 50 ms apart, about 10 seconds in all; any non-null result other than
  // Boolean false ends the wait.
  for(int i=0;i<200;i++) { T t=onEdt(c); if(t!=null && !t.equals(false)) return t; Thread.sleep(50); }
  throw new AssertionError("timed out");
 }
 static <T> T find(Container c,Class<T> k) {
  if(k.isInstance(c)) return k.cast(c);
  // Depth-first search, so the first match in component order wins.
  for(Component x:c.getComponents()) if(x instanceof Container) { T t=find((Container)x,k); if(t!=null) return t; }
  return null;
 }
 // What k a showing window holds: a chooser, a modal dialog
 static <T> T shown(Class<T> k) throws Exception {
  // Any showing window counts, including choosers and modal dialogs that are opened later by a
  // queued click.
  return until(() -> { for(Window w:Window.getWindows()) if(w.isShowing() && find(w,k)!=null) return find(w,k); return null; });
 }
 // A menu item of MainForm, clicked; MyPro.isn goes back to -1 when its branch ends
 static void run(String s) {
  // isn is set to 0 before the click, so done cannot be satisfied by a -1 left over from an
  // earlier branch.
  MyPro.isn=0; SwingUtilities.invokeLater(item(sf.getJMenuBar(),s)::doClick);
 }
 static JMenuItem item(JMenuBar b,String s) {
  // Returns the first item in menu order whose text matches exactly.
  for(int i=0;i<b.getMenuCount();i++) for(int j=0;j<b.getMenu(i).getItemCount();j++)
   if(s.equals(b.getMenu(i).getItem(j).getText())) return b.getMenu(i).getItem(j);
  return null;
 }
 static void done() throws Exception { until(() -> MyPro.isn==-1); }
 static void choose(String s,File f) throws Exception { run(s); approve(shown(JFileChooser.class),f); }
 static void approve(JFileChooser fc,File f) throws Exception {
  // Selection and approval run in one event-thread task, then done waits until the chosen branch
  // ends.
  onEdt(() -> { fc.setSelectedFile(f); fc.approveSelection(); return null; }); done(); }
 // The internal frame titled t, once there are n of them
 static JInternalFrame frame(String t,int n) throws Exception {
  return until(() -> { JInternalFrame r=null; int k=0;
   // Counts every frame with title t and keeps the last one found.
   for(JInternalFrame f:MainForm.deskt.getAllFrames()) if(t.equals(f.getTitle())) { r=f; k++; }
   // Only an exact count of n ends the wait; more frames than n also run into the timeout.
   return k==n ? r : null; });
 }
 static JEditorPane page(JInternalFrame f,String s) throws Exception {
  JEditorPane p=find(f,JEditorPane.class);
  // The HTML page may load after the pane appears, so its text is polled until it contains s.
  return until(() -> p.getDocument().getText(0,p.getDocument().getLength()).contains(s) ? p : null);
 }
 // An item of the editor's Edit menu; s answers its dialog
 static void edit(fileFrame f,String i,String s) throws Exception {
  SwingUtilities.invokeLater(item(f.getJMenuBar(),i)::doClick);
  // When s is given, waits for the input dialog, types s into its first field and presses b1.
  if(s!=null) { inpForm d=shown(inpForm.class); onEdt(() -> { d.inpf[0].setText(s); d.b1.doClick(); return null; }); }
  // An empty task queued last returns only after the click and the tasks queued before it have
  // run.
  onEdt(() -> null);
 }
}
