/*
 * Full-screen Nokia canvas that passes paint, visibility and key events to static AppTHQPiup
 * methods and keeps the backlight on. Each paint renews the lights at most every 5 seconds, and
 * only while the last key press is under a minute old or none is recorded. A size change is stored
 * under a lock, then a redraw is requested.
 */
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

final class MainCanvas extends FullCanvas {
  private boolean sizePending;
  private long lastLightTime = 0;
  private Object lock = new Object();
  private int width;
  private int height;

  protected final void paint(Graphics g) {
    long timeNowMs = AppTHQPiup.clockTime();
    // Refresh the backlight at most every 5 seconds.
    if (timeNowMs - this.lastLightTime >= 5000L) {
      long lastKeyPressMs = AppTHQPiup.lastKeyPressTime;
      // Lights are renewed only when the last key press time is zero or less, or fewer than 60000 ms before now.
      if (lastKeyPressMs <= 0L || timeNowMs - lastKeyPressMs < 60000L) {
        // Sets light 0 to full brightness, 100 on the 0 to 100 scale.
        DeviceControl.setLights(0, 100);
        this.lastLightTime = timeNowMs;
      }
    }
    
    synchronized(this.lock) {
      if (this.sizePending) {
        this.sizePending = false;
      } 
    }

    AppTHQPiup.paintFrame(g, getWidth(), getHeight());
  }

  protected final void showNotify() {
    AppTHQPiup.handleShowNotify();
  }

  protected final void hideNotify() {
    AppTHQPiup.handleHideNotify();
  }

  protected final void keyPressed(int keyCode) {
    // Restarts the 5 second wait, so the next light refresh in paint comes at least 5 seconds
    // after this press.
    this.lastLightTime = AppTHQPiup.clockTime();
    AppTHQPiup.onKeyPressed(keyCode);
  }

  protected final void keyReleased(int keyCode) {
    AppTHQPiup.onKeyReleased(keyCode);
  }

  protected final void sizeChanged(int w, int h) {
    synchronized(this.lock) {
      this.sizePending = true;
      this.width = w;
      this.height = h;
    } 

    AppTHQPiup.requestRedraw(true);
    this.repaint();
  }
}
