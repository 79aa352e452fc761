import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The thread slots: the loader clears its slot when done; the frame loop stops on suspend and a new
 * one starts on "Continue".
 */
public class ThreadsTest {

    @Test
    public void slotsStartStopAndRestart() throws InterruptedException {
        Phone.start();
        Thread[] slots = (Thread[]) Phone.object("threadSlots");
        assertTrue("the start-up load leaves the first screen", Phone.until(27, 300) || Phone.get("currentScreen") == 55);
        assertNull("the loader cleared its slot", slots[3]);
        Thread loop = slots[0];
        assertTrue(loop.isAlive());
        Phone.canvas.hideNotify();
        loop.join(1000);
        assertTrue("the frame loop ended on suspend", !loop.isAlive() && slots[0] == null);
        Phone.key(Phone.SOFT_LEFT); // "Continue"
        assertTrue("a new frame loop runs", slots[0] != null && slots[0] != loop && slots[0].isAlive());
    }
}
