import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game clock stands still while the game is suspended and goes on after "Continue". */
public class ClockTest {

    @Test
    public void clockStandsWhileSuspended() {
        Phone.start();
        Phone.frames(5);
        int before = AppTHQPiup.clockTime();
        Phone.canvas.hideNotify();
        Phone.frames(25);
        Phone.key(Phone.SOFT_LEFT);
        int resumed = AppTHQPiup.clockTime();
        assertTrue("clock ran while suspended: " + (resumed - before), resumed - before < 300);
        Phone.frames(25);
        assertTrue("clock stands after Continue", AppTHQPiup.clockTime() - resumed >= 400);
    }
}
