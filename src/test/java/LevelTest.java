import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Level 1's walking part from "/levels0" (tools/mkart.py NORMAL[0] under 4 rows of sky): start col 2,
 * goal col 38, row 11; then level 2's flight.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTest {

    static final int TILE = 49152;

    @BeforeClass
    public static void playLevelOne() {
        Phone.start();
        for (int i = 0; i < 300 && Phone.get("currentScreen") != 55; i++) {
            if (Phone.get("currentScreen") == 27) {
                Phone.key(Phone.SOFT_LEFT);         // English, unless chosen in an earlier run
            }
            Phone.frames(1);
        }
        Phone.key(Phone.SOFT_RIGHT);    // no sound
        assertTrue(Phone.until(1, 600));
        Phone.key(Phone.act(Canvas.FIRE));          // play
        assertTrue(Phone.until(12, 300));
        Phone.key(Phone.act(Canvas.FIRE));          // story
        assertTrue(Phone.until(14, 300));
        Phone.key(Phone.act(Canvas.FIRE));          // new game
        Phone.frames(30);
        Phone.key(Phone.act(Canvas.FIRE));          // normal difficulty
        assertTrue(Phone.until(63, 300));
        Phone.key(Phone.SOFT_LEFT);
        assertTrue(Phone.until(20, 300));
        Phone.set("storyFlyingPart", 0);                        // the walking part, not the flight
        Phone.key(Phone.SOFT_LEFT);
        assertTrue(Phone.until(83, 600));
        Phone.key(Phone.SOFT_LEFT);
        assertTrue(Phone.until(84, 300));
    }

    static int[] ints(String name) {
        return (int[]) Phone.object(name);
    }

    static void put(int body, int col, int y) {
        ints("bodyX")[body] = col * TILE + TILE / 2;
        ints("bodyY")[body] = y;
        ints("bodyVelX")[body] = 0;
        ints("bodyVelY")[body] = 0;
    }

    // the 240x320 view lies on the map: no band beyond its edges
    static void viewOnMap() {
        assertTrue(Phone.get("cameraY") >= 0 && Phone.get("cameraY") + 320 <= Phone.get("worldHeight") >> 11);
    }

    @Test
    public void a_startAndGoalFound() {
        viewOnMap();
        assertEquals(0, Phone.get("flyingPart"));
        assertEquals(38 * TILE + TILE / 2, Phone.get("goalX"));
        assertEquals(11 * TILE + TILE / 2, Phone.get("goalY"));
        assertEquals(2, ints("bodyX")[2] / TILE);             // the walkers stand on the start
    }

    @Test
    public void b_enemyJumpsAtWalkersAbove() {
        put(2, 23, 11 * TILE);                             // in the air, right of the enemy at col 22
        put(3, 23, 11 * TILE);
        for (int i = 0; i < 20 && Phone.get("enemyJumpTick") <= Phone.get("levelTick"); i++) {
            Phone.frames(1);
        }
        assertTrue("the jump sets the cooldown aC", Phone.get("enemyJumpTick") > Phone.get("levelTick"));
    }

    @Test
    public void b_pickupAddsLift() {
        Phone.set("liftUnits", 1);
        put(2, 30, 12 * TILE - 8192);                      // onto the pickup at col 30
        put(3, 30, 12 * TILE - 8192);
        Phone.frames(3);
        assertEquals(2, Phone.get("liftUnits"));
    }

    @Test
    public void c_fallingOffLoses() {
        put(0, 10, Phone.get("worldHeight") + TILE);                 // body 0 below the map
        assertTrue(Phone.until(88, 100));                  // level lost: retry / quit
        assertEquals(0, Phone.get("levelWon"));
        Phone.key(Phone.SOFT_LEFT);                        // retry
        assertTrue(Phone.until(83, 600));
        Phone.key(Phone.SOFT_LEFT);
        assertTrue(Phone.until(84, 300));
    }

    @Test
    public void d_reachingGoalWins() {
        put(2, 37, 12 * TILE - 8192);
        put(3, 37, 12 * TILE - 8192);
        assertTrue(Phone.until(87, 100));                  // won: the closing messages
        assertEquals(1, Phone.get("levelWon"));
        for (int i = 0; i < 10 && Phone.get("currentScreen") != 80; i++) {
            Phone.key(Phone.SOFT_LEFT);
        }
        assertEquals(80, Phone.get("currentScreen"));                  // the tally follows
    }

    @Test
    public void e_nextLevelNameThenLowFlight() {
        for (int i = 0; i < 10 && Phone.get("currentScreen") != 24; i++) {
            Phone.key(Phone.SOFT_LEFT);                    // tally, score, rank
        }
        assertTrue(Phone.until(82, 600));
        Phone.frames(2);
        assertNull(TextView.currentText());                               // the name over an empty panel
        assertTrue(Phone.until(83, 300));
        Phone.key(Phone.SOFT_LEFT);
        assertTrue(Phone.until(84, 300));
        assertEquals(1, Phone.get("flyingPart"));                 // level 2's flight
        put(0, 4, Phone.get("worldHeight") - 2 * TILE);              // the basket sits low
        put(1, 4, Phone.get("worldHeight") - 2 * TILE);
        Phone.frames(30);
        viewOnMap();
    }
}
