// Stand-in for the phone maker's full-screen canvas (not served on Maven Central): a plain MIDP
// Canvas switched to full-screen mode.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
