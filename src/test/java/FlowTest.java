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
        while (((int[]) Phone.object("rowCursors"))[Phone.get("currentScreen")] != row) {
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
        int item = ((int[]) Phone.object("listItems"))[((int[]) Phone.object("rowCursors"))[Phone.get("currentScreen")]];
        return ((String[]) Phone.object("texts"))[item + 5] + ": " + TextView.currentText();
    }

    static void toStory() {
        choose(0); // main menu: Play
        assertTrue(Phone.until(12, 300));
        press(FIRE); // story
        assertEquals(14, Phone.get("currentScreen"));
        Phone.frames(2);
    }

    // from the story list without a score
    static void toLevel() {
        choose(0); // new game (no score yet, so the only row)
        assertEquals(18, Phone.get("currentScreen"));
        choose(0); // normal
        assertEquals(63, Phone.get("currentScreen"));
        press(FIRE); // story intro
        press(FIRE); // level intro
        assertTrue(Phone.until(83, 600));
        press(FIRE);
        assertEquals(84, Phone.get("currentScreen"));
    }

    @Test
    public void a_startReachesMainMenu() {
        assertTrue(Phone.until(27, 300));
        press(FIRE); // English
        assertEquals(55, Phone.get("currentScreen"));
        Phone.key(Phone.SOFT_RIGHT); // no sound
        assertEquals(34, Phone.get("currentScreen"));
        assertTrue(Phone.until(1, 1500)); // splash screens, loading
        assertEquals(6, Phone.get("listItemCount")); // Play, Credits, Options, Help, About, Quit
    }

    @Test
    public void b_storyLevelStartsAndSaves() {
        toStory();
        assertEquals("New game: Start the story again from level 1. Score so far: 0", highlighted());
        int[] drawn = pixels();
        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.set("totalScore", 8500); // a score, as a won level leaves
        toStory();
        assertEquals("New game: Start the story again from level 1. Score so far: 8500", highlighted());
        press(DOWN);
        assertEquals("Continue: Go on with your story. Score so far: 8500", highlighted());
        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.set("totalScore", 0); // as a reset leaves it, the cursor still on the hidden Continue
        toStory();
        assertArrayEquals(drawn, pixels());
        toLevel();
        assertEquals(0, Phone.get("currentLevel"));
        assertEquals(1, Phone.get("flyingPart")); // the flying part first
        assertEquals(0, Phone.get("hardMode"));
        assertNotNull(Phone.record("piupgd"));
        assertEquals(1, Phone.get("levelClockState")); // the level clock runs
    }

    @Test
    public void c_pauseAndResume() {
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(30, Phone.get("currentScreen"));
        assertEquals(2, Phone.get("levelClockState"));
        Phone.key(Phone.SOFT_RIGHT); // resume
        assertEquals(84, Phone.get("currentScreen"));
        assertEquals(1, Phone.get("levelClockState"));
        Phone.key(Phone.SOFT_RIGHT);
        choose(4); // main menu, confirmed
        assertEquals(43, Phone.get("currentScreen"));
        press(FIRE);
        assertTrue(Phone.until(1, 300));
        assertEquals(0, Phone.get("levelClockState"));
    }

    @Test
    public void d_optionsSoundToggleIsSaved() {
        choose(2);
        assertEquals(8, Phone.get("currentScreen"));
        boolean on = ((boolean[]) Phone.object("channelEnabled"))[1];
        press(DOWN);
        int[] before = pixels();
        press(FIRE); // sound
        assertEquals(!on, ((boolean[]) Phone.object("channelEnabled"))[1]);
        assertFalse("the row shows the new value", Arrays.equals(before, pixels()));
        Phone.key(Phone.SOFT_RIGHT); // back, saving the change
        assertEquals(16, Phone.get("currentScreen"));
        assertTrue(Phone.until(1, 300));
        assertEquals(on ? 0 : 1, Phone.record("piupgd")[27]);
    }

    @Test
    public void e_helpAndAboutPages() {
        choose(3);
        assertEquals(45, Phone.get("currentScreen"));
        press(DOWN);
        assertEquals(1, Phone.get("helpTopic"));
        press(FIRE);
        assertEquals(46, Phone.get("currentScreen"));
        Phone.key(Phone.SOFT_RIGHT);
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(1, Phone.get("currentScreen"));
        choose(4);
        assertEquals(44, Phone.get("currentScreen"));
        assertEquals(0, Phone.get("aboutPage"));
        Phone.frames(20); // paging waits 300 ms
        press(RIGHT);
        assertEquals(1, Phone.get("aboutPage"));
        Phone.frames(20);
        press(LEFT);
        Phone.frames(20);
        press(LEFT);
        assertEquals(2, Phone.get("aboutPage")); // wraps around the three pages
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(1, Phone.get("currentScreen"));
    }

    @Test
    public void f_challengeLevelList() {
        choose(0);
        assertTrue(Phone.until(12, 300));
        press(DOWN);
        press(FIRE);
        assertEquals(13, Phone.get("currentScreen")); // locked until level 1 is won
        press(FIRE);
        Phone.set("unlockedModes", Phone.get("unlockedModes") | 2); // as winning level 1 does
        ((byte[]) Phone.object("reachedLevels"))[1] = 0;
        press(FIRE);
        assertEquals(78, Phone.get("currentScreen"));
        assertEquals(12, Phone.get("listRowCount"));
        press(DOWN);
        press(FIRE);
        assertEquals(78, Phone.get("currentScreen")); // level 2 is still locked
        press(UP);
        press(FIRE);
        assertTrue(Phone.until(83, 600));
        assertEquals(1, Phone.get("gameMode"));
        press(FIRE);
        Phone.key(Phone.SOFT_RIGHT);
        choose(4);
        press(FIRE);
        assertTrue(Phone.until(78, 300)); // back to the level list
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(1, Phone.get("currentScreen"));
    }

    @Test
    public void g_exitAsksFirst() {
        Phone.key(Phone.SOFT_RIGHT);
        assertEquals(75, Phone.get("currentScreen"));
        Phone.key(Phone.SOFT_RIGHT); // no
        assertEquals(1, Phone.get("currentScreen"));
        Phone.key(Phone.SOFT_RIGHT);
        press(FIRE); // yes
        assertEquals(0, Phone.get("currentScreen"));
    }
}
