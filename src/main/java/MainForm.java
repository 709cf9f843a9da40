/*
 * Builds the main window: make sizes and centres it from data/Second.ini, installs a desktop pane
 * for internal frames and attaches a menu bar whose menus are read from the same file. Each
 * configured item gets a generated action command "ac0", "ac1" and so on, recorded in acNames.
 * actionPerformed turns a click back into a 1-based item number in MyPro.isn and starts a runPro
 * thread. A fixed About menu is added last and answered directly with message dialogs.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

class MainForm extends JFrame implements ActionListener { 
 public MainForm(){}
 public static JDesktopPane deskt;
 int i,t,wi,w,h,m,cn; 
 int ia[]=new int[8]; 
 String fn,st;
 JMenu menu;
 JMenuItem item;
 String names[];
 int mnemonics[];   
 int accelerators[]; 
 String actions[]; 
 /**
  * Generated action command of every configured item, in menu order across all menus; only the
  * first cn entries are filled, and index plus one becomes MyPro.isn.
  */
 String acNames[]=new String[200];       
 public void make() throws IOException {
  fn="data/icon.png";
  setIconImage(new ImageIcon(fn).getImage());
  setTitle(MyPro.mtit);
  Dimension mf=Toolkit.getDefaultToolkit().getScreenSize();
  // The usable height leaves 25 pixels off the screen height.
  wi=mf.width; m=mf.height-25;
  st=MyPro.readLine("data/Second.ini",2); 
  actions=MyPro.split(st,'|');
  for(i=0;i<8;++i) ia[i]=Integer.parseInt(actions[i]);
  for(i=0;i<4;++i) MyPro.ia[i]=ia[i+4];
  // ia[0], ia[1] are offsets from the screen-centred position
  i=ia[0]; t=ia[1];
  w=ia[2]; h=ia[3];
  // Example: a 1280x1024 screen gives m=999; with w=800, h=600 and zero offsets the window lands
  // at 240,199.
  i+=(wi-w)/2;
  t+=(m-h)/2;   
  if(i<0) i=0; if(t<0) t=0; 
  // These clamps run after the zero clamps, so a window larger than the screen ends up with a
  // negative origin.
  if(i>wi-w) i=wi-w;
  if(t>m-h) t=m-h;
  setBounds(i,t,w,h);
  deskt=new JDesktopPane();
  setContentPane(deskt);
  deskt.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);
  setJMenuBar(createMenuBar()); 
 }
 protected JMenuBar createMenuBar() {
  JMenuBar mainMenu=new JMenuBar();  
  int n=5; st=MyPro.readLine("data/Second.ini",n);
  int m=Integer.parseInt(new StringTokenizer(st).nextToken()); cn=0;
  for(int i=0;i<m;i++){ 
   n++; st=MyPro.readLine("data/Second.ini",n); 
   StringTokenizer tst=new StringTokenizer(st);
   String nm=tst.nextToken();
   int mn=Integer.parseInt(tst.nextToken());
   menu=new JMenu(nm); 
   menu.setMnemonic(mn); 
   st=tst.nextToken();
   names=MyPro.split(st,'|');
   int leng=names.length;
   mnemonics=new int[leng];
   accelerators=new int[leng];
   st=tst.nextToken();
   actions=MyPro.split(st,'|');
   for(int j=0;j<leng;++j)
   mnemonics[j]=Integer.parseInt(actions[j]);
   st=tst.nextToken();
   actions=MyPro.split(st,'|');
   for(int j=0;j<leng;++j){
   accelerators[j]=Integer.parseInt(actions[j]);
   // The accelerator array is reused to hold the generated commands; cn keeps counting across
   // menus, so each command is unique.
   actions[j]="ac"+cn; acNames[cn]=actions[j]; cn++;
   }   
   // createSubMenu reads menu, names, mnemonics, accelerators and actions from the fields, so all
   // of them must be set before this call.
   createSubMenu();  
   mainMenu.add(menu); 
  }
  menu=new JMenu("About"); menu.setMnemonic(KeyEvent.VK_A);
  names=new String[]{"About Program","About Author"};
  mnemonics=new int[]{KeyEvent.VK_P, KeyEvent.VK_A};
  accelerators=new int[]{KeyEvent.VK_F1,KeyEvent.VK_F2};
  actions=new String[]{"pppp","llll"};
  createSubMenu();
  mainMenu.add(menu);
  return mainMenu;   
 }
 /**
  * Each item's accelerator is Alt plus the configured key code, and this frame listens to every
  * item.
  */
 protected void createSubMenu() { 
  for(i=0;i<actions.length;++i) {
   item=new JMenuItem(names[i]);
   item.setMnemonic(mnemonics[i]);
   item.setAccelerator(KeyStroke.getKeyStroke(
   accelerators[i],ActionEvent.ALT_MASK));
   item.setActionCommand(actions[i]);
   item.addActionListener(this);  
   menu.add(item);    
  }
 } 
 public void actionPerformed(ActionEvent e){
  // A linear search maps the command to its position, so "ac2" gives MyPro.isn=3; the About
  // commands never match acNames.
  for(i=0;i<cn;++i) if(acNames[i].equals(e.getActionCommand()))
  { MyPro.isn=i+1; execPro(); }                 
  if("pppp".equals(e.getActionCommand())) addAbout(1); 
  if("llll".equals(e.getActionCommand())) addAbout(2); 
 } 
 /**
  * Each menu pick starts a new thread, so the work runs off the event dispatch thread.
  */
 private void execPro() { new Thread(new runPro()).start(); }   
 private void addAbout(int n) {
  String m=" ";
  switch(n) {
   case 1: m=
   "\n Программа-учебник Second знакомит читателя с методами:  \n"+
   " (а) написания программы в виде одного саморазворачивающегося   \n"+
   " файла-архива, (б) программы поиска файла сканированием      \n"+
   " файловой структуры, (в) запуска различных приложений по   \n"+
   " расширению файлов типа редактора текстов или браузера \n html-файлов," +
   " (г) поиска файлов по заданному расширению,\n"+
   " (д) выбора и показа картинок в режиме предпросмотра.\n  ";
   break; 
   case 2: m= 
   "\n Автор проекта - Иван Петров (Научный Центр Образцов)    \n" +
   " Проект фактически показывает и подробно объясняет некоторые   \n"+
   " элементы программы vkACL.jar - интерпретатора нового и простого  \n"+
   " языка программирования ACL и среды разработки ACL программ.  \n"+
   " Вэб-сайт программы \"http://acl-project.example\" \n  ";
   break;     
  }       
  JOptionPane.showMessageDialog(this,m,"About",
  JOptionPane.INFORMATION_MESSAGE);
 }   
}
