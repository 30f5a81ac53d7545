/*
 * Checks the ways a running game pauses: a soft key that toggles checkPause, and the pause menu's
 * continue, restart and leave items. It also covers losing the screen to another Displayable and
 * the platform's pauseApp and startApp calls. A game is started once for all tests, and each test
 * first waits for screen 10 with the game canvas shown.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PauseTest {

    static CareBearsInLove_N30 m;

    @BeforeClass
    public static void start() {
        m = Play.startToMenu();
        Play.startGame();
    }

    static void resumed() {
        Play.until(() -> m.screen == 10 && m.gameCanvas.isShown());
    }

    @Test
    public void rightSoftKeyPausesAndResumes() {
        resumed();
        m.gameCanvas.keyPressed(-7);
        assertTrue(m.checkPause);
        // While paused, the first cloud row copied before three ticks stays the same. After
        // resuming, three ticks change it.
        int[] clouds = m.movingClouds[0].clone();
        Play.ticks(3);
        assertArrayEquals(clouds, m.movingClouds[0]);
        m.gameCanvas.keyPressed(-7);
        assertFalse(m.checkPause);
        Play.ticks(3);
        assertFalse(java.util.Arrays.equals(clouds, m.movingClouds[0]));
    }

    @Test
    public void pauseMenuContinuesStartsAgainOrLeavesForTheMenu() {
        resumed();
        m.score = 50;
        // Key code -6 opens the pause menu on screen 9, and FIRE on its first item continues with
        // the score kept.
        m.gameCanvas.keyPressed(-6);
        Play.until(() -> m.screen == 9 && m.intro.isShown());
        Play.fire();
        resumed();
        assertEquals(50, m.score);

        m.gameCanvas.keyPressed(-6);
        Play.until(() -> m.screen == 9 && m.intro.isShown());
        // The second item starts the game again and resets the score to 0.
        Play.key(m.intro, Canvas.DOWN);
        Play.fire();
        resumed();
        assertEquals(0, m.score);

        m.score = 20;
        m.gameCanvas.keyPressed(-6);
        Play.until(() -> m.screen == 9 && m.intro.isShown());
        // The third item leaves for the main menu. Its first item then reads Continue2play and
        // brings the game back with the score of 20.
        Play.key(m.intro, Canvas.DOWN);
        Play.key(m.intro, Canvas.DOWN);
        Play.fire();
        assertEquals(2, m.screen);
        Play.until(() -> m.menu[0].equals("Continue2play"));
        Play.fire();
        resumed();
        assertEquals(20, m.score);
    }

    @Test
    public void hiddenRunningGamePausesItself() {
        resumed();
        // The test waits for gamePaint 2 so the game is running before a plain Form hides the
        // canvas.
        Play.until(() -> m.gamePaint == 2);
        m.display.setCurrent(new Form("call"));
        // Hiding the canvas sets checkPause by itself, and a single -7 press then resumes the
        // game.
        Play.until(() -> m.checkPause);
        m.display.setCurrent(m.gameCanvas);
        Play.until(() -> m.gameCanvas.isShown());
        m.gameCanvas.keyPressed(-7);
        assertFalse(m.checkPause);
    }

    /**
     * Counts threads that carry java.util.Timer's default name, which is "Timer-" followed by a
     * serial number.
     */
    static long timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void platformPauseAndResumeLeaveTheGameAndItsOneTimer() throws Exception {
        resumed();
        long timers = timerThreads();
        MIDletBridge.getMIDletAccess(m).pauseApp();
        MIDletBridge.getMIDletAccess(m).startApp();
        assertEquals(10, m.screen);
        // pauseApp followed by startApp must leave the game on screen 10 without adding a Timer
        // thread.
        assertEquals(timers, timerThreads());
        resumed();
    }
}
