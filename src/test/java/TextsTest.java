import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The texts: the language choice, a text with its fields filled, the text-fit checker. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TextsTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    private static String text(int id) {
        return ((String[]) Phone.object("texts"))[id];
    }

    @Test
    public void a_languageChoiceSwitchesTextsAndIsSaved() {
        assertTrue(Phone.until(27, 200));
        Phone.key(Phone.act(Canvas.DOWN)); // Deutsch
        Phone.key(Phone.SOFT_LEFT);
        assertArrayEquals(new byte[] {1}, Phone.record("piupla"));
        assertTrue(Phone.until(55, 200));
        Phone.key(Phone.SOFT_RIGHT); // no sound; then the splash screens and the loading
        assertTrue(Phone.until(1, 1500));
        assertEquals("Optionen", text(34));
        assertEquals("Hilfe", text(37));
    }

    @Test
    public void b_aboutPageFillsVersionAndName() throws Exception {
        Method page = AppTHQPiup.class.getDeclaredMethod("helpPageText");
        page.setAccessible(true);
        Phone.set("aboutPage", 0);
        assertEquals("Balloon Crew|Version 1.0.0", page.invoke(null));
    }

    /** Types '*' 7 8 7 '#': code 0x787 = 1927, taken with or without cheats. */
    private static void typeCheckerCode() {
        for (int k : new int[] {Canvas.KEY_STAR, Canvas.KEY_NUM7, Canvas.KEY_NUM8, Canvas.KEY_NUM7,
                Canvas.KEY_POUND}) {
            Phone.canvas.keyPressed(k);
            Phone.canvas.keyReleased(k);
        }
    }

    @Test
    public void c_checkerFindsEveryTextFitsItsBoxInEachLanguage() throws Exception {
        Method choose = AppTHQPiup.class.getDeclaredMethod("chooseLanguage", int.class);
        choose.setAccessible(true);
        for (int lang = 0; lang < 5; lang++) {
            // a later choice drops the texts; the checker loads them all and then the current set
            choose.invoke(Phone.object("appInstance"), lang);
            typeCheckerCode();
            assertEquals("language " + lang, "", Phone.object("fitReport"));
            Phone.frames(1);
            typeCheckerCode();
            assertNull(Phone.object("fitReport"));
        }
    }
}
