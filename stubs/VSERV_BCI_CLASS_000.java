// Stand-in for the ad service's class (not rebuilt): shows no ad. The start hands on to the
// MIDlet's own start, which the ad SDK renames to VSERV_BCI_orgApp_Start_001; the end, which
// comes after exitApp() has run destroyApp, ends the MIDlet.
import java.util.Hashtable;
import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {

    private final MIDlet midlet;

    public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        ((AppTHQPiup) midlet).VSERV_BCI_orgApp_Start_001();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
