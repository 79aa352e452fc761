import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The screen flow of "/db": each job walked with the keys, from the main menu back to it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FlowTest {

    static final int FIRE = Canvas.FIRE, UP = Canvas.UP, DOWN = Canvas.DOWN;
    static final int LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT;

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    static void press(int gameAction) {
        Phone.key(Phone.act(gameAction));
    }

    // moves the cursor of an action list (menu, options, pause) to a row and selects it
    static void choose(int row) {
        while (((int[]) Phone.object("l_3"))[Phone.get("Q")] != row) {
            press(DOWN);
        }
        press(FIRE);
    }

    static int[] pixels() {
        int[] rgb = new int[240 * 320];
        Phone.screen.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    // the highlighted row's label (text item+5) and the strip under the list, the view last set
    static String highlighted() {
        int item = ((int[]) Phone.object("n_3"))[((int[]) Phone.object("l_3"))[Phone.get("Q")]];
        return ((String[]) Phone.object("a_15"))[item + 5] + ": " + TextView.currentText();
    }

    static void toStory() {
        choose(0); // main menu: Play
        assertTrue(Phone.until(12, 300));
        press(FIRE); // story
        assertEquals(14, Phone.get("Q"));
        Phone.frames(2);
    }

    // from the story list without a score
    static void toLevel() {
        choose(0); // new game (no score yet, so the only row)
        assertEquals(18, Phone.get("Q"));
        choose(0); // normal
        assertEquals(63, Phone.get("Q"));
        press(FIRE); // story intro
        press(FIRE); // level intro
        assertTrue(Phone.until(83, 600));
        press(FIRE);
        assertEquals(84, Phone.get("Q"));
    }

    @Test
    public void a_startReachesMainMenu() {
        assertTrue(Phone.until(27, 300));
        press(FIRE); // English
        assertEquals(55, Phone.get("Q"));
        Phone.key(Phone.SOFT_RIGHT); // no sound
        assertEquals(34, Phone.get("Q"));
        assertTrue(Phone.until(1, 1500)); // splash screens, loading
        assertEquals(6, Phone.get("S")); // Play, Credits, Options, Help, About, Quit
    }

    @Test
    public void b_storyLevelStartsAndSaves() {
        toStory();
        assertEquals("New game: Start the story again from level 1. Score so far: 0", highlighted());
        int[] drawn = pixels();
        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.set("aK", 8500); // a score, as a won level leaves
        toStory();
        assertEquals("New game: Start the story again from level 1. Score so far: 8500", highlighted());
        press(DOWN);
        assertEquals("Continue: Go on with your story. Score so far: 8500", highlighted());
        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.set("aK", 0); // as a reset leaves it, the cursor still on the hidden Continue
        toStory();
        assertArrayEquals(drawn, pixels());
        toLevel();
        assertEquals(0, Phone.get("I"));
        assertEquals(1, Phone.get("N_3")); // the flying part first
        assertEquals(0, Phone.get("H_3"));
        assertNotNull(Phone.record("piupgd"));
        assertEquals(1, Phone.get("bg")); // the level clock runs
    }

    @Test
    public void c_pauseAndResume() {
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(30, Phone.get("Q"));
        assertEquals(2, Phone.get("bg"));
        Phone.key(Phone.SOFT_RIGHT); // resume
        assertEquals(84, Phone.get("Q"));
        assertEquals(1, Phone.get("bg"));
        Phone.key(Phone.SOFT_RIGHT);
        choose(4); // main menu, confirmed
        assertEquals(43, Phone.get("Q"));
        press(FIRE);
        assertTrue(Phone.until(1, 300));
        assertEquals(0, Phone.get("bg"));
    }

    @Test
    public void d_optionsSoundToggleIsSaved() {
        choose(2);
        assertEquals(8, Phone.get("Q"));
        boolean on = ((boolean[]) Phone.object("a_14"))[1];
        press(DOWN);
        int[] before = pixels();
        press(FIRE); // sound
        assertEquals(!on, ((boolean[]) Phone.object("a_14"))[1]);
        assertFalse("the row shows the new value", Arrays.equals(before, pixels()));
        Phone.key(Phone.SOFT_RIGHT); // back, saving the change
        assertEquals(16, Phone.get("Q"));
        assertTrue(Phone.until(1, 300));
        assertEquals(on ? 0 : 1, Phone.record("piupgd")[27]);
    }

    @Test
    public void e_helpAndAboutPages() {
        choose(3);
        assertEquals(45, Phone.get("Q"));
        press(DOWN);
        assertEquals(1, Phone.get("H"));
        press(FIRE);
        assertEquals(46, Phone.get("Q"));
        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(1, Phone.get("Q"));
        choose(4);
        assertEquals(44, Phone.get("Q"));
        assertEquals(0, Phone.get("G"));
        Phone.frames(20); // paging waits 300 ms
        press(RIGHT);
        assertEquals(1, Phone.get("G"));
        Phone.frames(20);
        press(LEFT);
        Phone.frames(20);
        press(LEFT);
        assertEquals(2, Phone.get("G")); // wraps around the three pages
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(1, Phone.get("Q"));
    }

    @Test
    public void f_challengeLevelList() {
        choose(0);
        assertTrue(Phone.until(12, 300));
        press(DOWN);
        press(FIRE);
        assertEquals(13, Phone.get("Q")); // locked until level 1 is won
        press(FIRE);
        Phone.set("a_33", Phone.get("a_33") | 2); // as winning level 1 does
        ((byte[]) Phone.object("r_4"))[1] = 0;
        press(FIRE);
        assertEquals(78, Phone.get("Q"));
        assertEquals(12, Phone.get("W"));
        press(DOWN);
        press(FIRE);
        assertEquals(78, Phone.get("Q")); // level 2 is still locked
        press(UP);
        press(FIRE);
        assertTrue(Phone.until(83, 600));
        assertEquals(1, Phone.get("E"));
        press(FIRE);
        Phone.key(Phone.SOFT_RIGHT);
        choose(4);
        press(FIRE);
        assertTrue(Phone.until(78, 300)); // back to the level list
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(1, Phone.get("Q"));
    }

    @Test
    public void g_exitAsksFirst() {
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(75, Phone.get("Q"));
        Phone.key(Phone.SOFT_RIGHT); // no
        assertEquals(1, Phone.get("Q"));
        Phone.key(Phone.SOFT_RIGHT);
        press(FIRE); // yes
        assertEquals(0, Phone.get("Q"));
    }
}
