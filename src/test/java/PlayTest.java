/*
 * Plays the game canvas by writing its cloud, heart, rain cloud and bear arrays directly and
 * pressing keys. It covers a jump onto the upper cloud, steering while a key is held, heart
 * scores, the rain cloud above a score of 100, and a missed jump that ends the game. Each test
 * starts a new game with still clouds, and the MIDlet itself is started once.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    static CareBearsInLove_N30 m;

    @BeforeClass
    public static void start() {
        m = Play.startToMenu();
    }

    /** A new game whose clouds stand still, the bear on the lower one. */
    @Before
    public void newGameWithStillClouds() {
        Play.startGame();
        // Row 3 of movingClouds is zeroed for all four clouds, and two ticks let the field settle
        // with the bear on the lower cloud.
        for (int i = 0; i < 4; i++) {
            m.movingClouds[3][i] = 0;
        }
        Play.ticks(2);
    }

    @Test
    public void jumpOntoTheUpperCloudScrollsTheFieldOneCloudDown() {
        int upper = m.chkindex;
        // Putting the upper cloud's x at the bear's x lets the jump land.
        m.movingClouds[0][upper] = m.bears[0][0];
        Play.key(m.gameCanvas, Canvas.UP);
        // Up sets brmove to 2. Once move has risen and fallen again, chkindex2 names the landed
        // cloud and brmove is back to 0.
        assertEquals(2, m.brmove);
        Play.until(() -> m.move);
        Play.until(() -> !m.move);
        assertEquals(upper, m.chkindex2);
        assertEquals(0, m.brmove);
        Play.ticks(2);
        // Two ticks later the bear's position matches the landed cloud's x and y.
        assertEquals(m.movingClouds[1][upper], m.bears[1][0]);
        assertEquals(m.movingClouds[0][upper], m.bears[0][0]);
        assertEquals(10, m.screen);
    }

    @Test
    public void rightAndFourSteerWhileHeld() {
        int x = m.bears[0][0];
        // The bear moves only while Right is held, so two ticks after release x is unchanged.
        // KEY_NUM4, which the FullCanvas stub reads as LEFT, then moves the bear back.
        Play.key(m.gameCanvas, Canvas.RIGHT);
        Play.ticks(2);
        m.gameCanvas.keyReleased(m.gameCanvas.getKeyCode(Canvas.RIGHT));
        Play.ticks(1);
        int right = m.bears[0][0];
        assertTrue(right > x);
        Play.ticks(2);
        assertEquals(right, m.bears[0][0]);
        m.gameCanvas.keyPressed(Canvas.KEY_NUM4);
        Play.ticks(2);
        m.gameCanvas.keyReleased(Canvas.KEY_NUM4);
        Play.ticks(1);
        assertTrue(m.bears[0][0] < right);
    }

    @Test
    public void redHeartAddsTenAndGoldHeartThirty() {
        // Heart 0 is set to the bear's x and 10 above its y, with its flags in rows 2 and 3 set,
        // so it is collected and the score goes from 0 to 10. Heart 1 then adds 30 to reach 40,
        // and both row 2 flags end at 0.
        m.hearts[3][0] = 0;
        m.hearts[0][0] = m.bears[0][0];
        m.hearts[1][0] = m.bears[1][0] - 10;
        m.hearts[2][0] = 1;
        Play.until(() -> m.score == 10);
        m.hearts[3][1] = 0;
        m.hearts[0][1] = m.bears[0][0];
        m.hearts[1][1] = m.bears[1][0] - 10;
        m.hearts[2][1] = 1;
        Play.until(() -> m.score == 40);
        assertEquals(0, m.hearts[2][0]);
        assertEquals(0, m.hearts[2][1]);
    }

    @Test
    public void aboveHundredGrumpysRainCloudCostsOneLifePerCloud() {
        // A score of 101 brings the rain cloud up (raincloud[2] becomes 1). Placed 14 above a bear
        // with three lives in bears[3][0], it takes one life, and three more ticks show no second
        // loss.
        m.score = 101;
        Play.until(() -> m.raincloud[2] == 1);
        m.bears[3][0] = 3;
        m.raincloud[0] = m.bears[0][0];
        m.raincloud[1] = m.bears[1][0] - 14;
        Play.until(() -> m.bears[3][0] == 2);
        Play.ticks(3);
        assertEquals(2, m.bears[3][0]);
        assertEquals(10, m.screen);
    }

    @Test
    public void missedJumpWithTwoCostsTheLastLifeAndEndsTheGame() {
        // Both the current target cloud and the next one are moved 50 to the right of the bear,
        // around the KEY_NUM2 jump, so the jump misses. The result is screen 11 with bears[3][0]
        // at 0.
        m.movingClouds[0][m.chkindex] = m.bears[0][0] + 50;
        m.gameCanvas.keyPressed(Canvas.KEY_NUM2);
        m.movingClouds[0][m.chkindex2] = m.bears[0][0] + 50;
        Play.until(() -> m.screen == 11 && m.intro.isShown());
        assertEquals(0, m.bears[3][0]);
        // After a game over, the first main menu item reads Play again.
        Play.toMenu();
        Play.until(() -> m.menu[0].equals("Play again"));
    }
}
