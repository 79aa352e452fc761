/*
 * Drives the game from start-up to the mode list with the Phone harness, then checks that the
 * cursor sets gameMode and that LEFT/RIGHT page the highlighted mode's description. The tests run
 * in name order on one started game, so b_ begins where a_ leaves the cursor, on row 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The mode list keeps its row in gameMode; its description pages with LEFT/RIGHT when longer than its box. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ListsTest {

    @BeforeClass
    public static void toModeList() {
        Phone.start();
        // Stops at screen 34 or after 600 rounds; if 34 is never reached, the until checks below
        // fail.
        for (int i = 0; i < 600 && Phone.get("currentScreen") != 34; i++) {
            if (Phone.get("currentScreen") == 27 || Phone.get("currentScreen") == 55) {
                Phone.key(Phone.SOFT_LEFT); // language, sound
            } else {
                Phone.frames(1);
            }
        }
        Phone.key(Phone.act(Canvas.FIRE)); // "Start" after the splash screens
        assertTrue(Phone.until(1, 1500));
        Phone.key(Phone.act(Canvas.FIRE)); // Play
        assertTrue(Phone.until(12, 1500));
    }

    @Test
    public void a_cursorSetsTheMode() {
        Phone.key(Phone.act(Canvas.DOWN));
        assertEquals(1, Phone.get("gameMode"));
        Phone.key(Phone.act(Canvas.UP));
        assertEquals(0, Phone.get("gameMode"));
    }

    @Test
    public void b_descriptionPagesWithLeftRight() {
        Phone.key(Phone.act(Canvas.DOWN)); // challenge: a description longer than its box
        // Two frames let the list draw the description, and drawing makes it the TextView that the
        // static queries read.
        Phone.frames(2);
        assertTrue(TextView.hasNextPage());
        assertFalse(TextView.hasPreviousPage());
        Phone.key(Phone.act(Canvas.RIGHT));
        Phone.frames(2);
        // hasPreviousPage is true once that view's page is above 0.
        assertTrue("RIGHT turns to the next page", TextView.hasPreviousPage());
        Phone.key(Phone.act(Canvas.LEFT));
        Phone.frames(2);
        assertFalse("LEFT turns back", TextView.hasPreviousPage());
    }
}
