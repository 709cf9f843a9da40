/**
 * When run, builds a MainPro and stores its execalc result in MyPro.isn.
 */
public class runPro implements Runnable {
    public void run() {    
        Thread.yield();
        MainPro m = new MainPro();
        MyPro.isn = m.execalc();   
    }
}
