import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: starts the MIDlet in MicroEmulator's headless host inside the test's JVM, on the
 * system class loader so that a test reads the game's own statics, and plays it through
 * MainCanvas's key and paint handlers as the phone does. The game's state is static, so surefire
 * runs each test class in a JVM of its own (one start per class).
 *
 * start() / start(jad): the MIDlet from the manifest keys of that JAD, up to its first screen.
 * frames(n): n frames painted into {@link #screen}, 20 ms apart (the game's clock is real time).
 * key(code): press, a frame, release, a frame. Codes: SOFT_LEFT, SOFT_RIGHT, or act(Canvas.UP..).
 * until(state, frames): frames until state currentScreen is reached; false if it never is.
 * get(name): an int, byte or boolean static of AppTHQPiup (true reads 1); set(name, value).
 * record(name): record 1 of a record store, or null.
 */
final class Phone {

    static final int SOFT_LEFT = -21;
    static final int SOFT_RIGHT = -22;
    static MainCanvas canvas;
    static Image screen;

    static void start() {
        start("src/main/jad/piup.jad");
    }

    static void start(String jad) {
        Headless.main(new String[] {"--usesystemclassloader", "--device", "piup/device.xml",
                "--propertiesjad", jad, "AppTHQPiup"});
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        for (int i = 0; i < 100 && !(Display.getDisplay(midlet).getCurrent() instanceof MainCanvas); i++) {
            sleep(20);
        }
        canvas = (MainCanvas) Display.getDisplay(midlet).getCurrent();
        screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        frames(2);
    }

    static void frames(int n) {
        Graphics g = screen.getGraphics();
        for (int i = 0; i < n; i++) {
            canvas.paint(g);
            sleep(20);
        }
    }

    static void key(int code) {
        canvas.keyPressed(code);
        frames(1);
        canvas.keyReleased(code);
        frames(1);
    }

    static int act(int gameAction) {
        return canvas.getKeyCode(gameAction);
    }

    static boolean until(int state, int maxFrames) {
        for (int i = 0; i < maxFrames; i++) {
            if (get("currentScreen") == state) {
                return true;
            }
            frames(1);
        }
        return get("currentScreen") == state;
    }

    static int get(String name) {
        try {
            Object v = field(name).get(null);
            return v instanceof Boolean ? (((Boolean) v).booleanValue() ? 1 : 0) : ((Number) v).intValue();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static void set(String name, int value) {
        try {
            Field f = field(name);
            if (f.getType() == boolean.class) {
                f.setBoolean(null, value != 0);
            } else if (f.getType() == byte.class) {
                f.setByte(null, (byte) value);
            } else {
                f.setInt(null, value);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static Object object(String name) {
        try {
            return field(name).get(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static byte[] record(String name) {
        try {
            RecordStore rs = RecordStore.openRecordStore(name, false);
            try {
                return rs.getRecord(1);
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static Field field(String name) {
        try {
            Field f = AppTHQPiup.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
