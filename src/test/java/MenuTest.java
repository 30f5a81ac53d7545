/*
 * Drives the main menu and its text screens with key presses on the intro canvas. The eight menu
 * items wrap at both ends, with a four-line window that scrolls by the font height. The Game2play
 * story pages four lines at a time, and the sound item toggles both its label and whether tones
 * play. All tests share one MIDlet started once.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuTest {

    static CareBearsInLove_N30 m;

    @BeforeClass
    public static void start() {
        m = Play.startToMenu();
    }

    @Test
    public void downAndUpWrapAndScrollTheFourVisibleLines() {
        Play.toMenu();
        assertEquals("Start2play", m.menu[0]);
        for (int i = 2; i <= 8; i++) {
            Play.key(m.intro, Canvas.DOWN);
            assertEquals(i, m.menuNo);
        }
        // After seven Downs the eighth item is lit, and y has moved four font heights up from its
        // starting 20.
        assertEquals(20 - 4 * m.fs, m.y);
        // Down from item 8 wraps to item 1 and puts y back to 20.
        Play.key(m.intro, Canvas.DOWN);
        assertEquals(1, m.menuNo);
        assertEquals(20, m.y);
        Play.key(m.intro, Canvas.UP);
        assertEquals(8, m.menuNo);
        assertEquals(20 - 4 * m.fs, m.y);
        // Up from 8 to 7 scrolls only one line back, to 20 - 3 * fs.
        Play.key(m.intro, Canvas.UP);
        assertEquals(7, m.menuNo);
        assertEquals(20 - 3 * m.fs, m.y);
    }

    @Test
    public void game2playTurnsFourLinesAndShowsWhereMoreTextLies() {
        Play.choose(2);
        Play.until(() -> m.screen == 3 && m.nkpr == 2);
        int pages = 0;
        // Each Down adds four to tdif until nkpr reaches 8, and the two ticks let the timer act
        // before the next key.
        while (m.nkpr != 8) {
            Play.key(m.intro, Canvas.DOWN);
            pages++;
            assertEquals(4 * pages, m.tdif);
            Play.ticks(2);
        }
        // With a story of 13 lines, for example, (13 - 1) / 4 = 3 pages follow the first one, so
        // tdif ends at 12.
        assertEquals((m.Game2play.size() - 1) / 4, pages);
        // Down on the last page leaves tdif unchanged.
        Play.key(m.intro, Canvas.DOWN);
        assertEquals(4 * pages, m.tdif);
        for (int i = pages - 1; i >= 0; i--) {
            Play.key(m.intro, Canvas.UP);
            assertEquals(4 * i, m.tdif);
            Play.ticks(2);
        }
        assertEquals(2, m.nkpr);
        Play.fire();
        assertEquals(2, m.screen);
    }

    @Test
    public void how2playFitsOnePageAndFireReturns() {
        Play.choose(3);
        Play.until(() -> m.screen == 4 && m.nkpr == 1);
        Play.key(m.intro, Canvas.DOWN);
        // How2play fits on one page, so Down leaves tdif at 0.
        assertEquals(0, m.tdif);
        Play.fire();
        assertEquals(2, m.screen);
    }

    @Test
    public void aboutOpensAndFireReturns() {
        Play.choose(7);
        assertEquals(7, m.screen);
        Play.fire();
        assertEquals(2, m.screen);
    }

    @Test
    public void soundItemTogglesLabelAndTonesPlayOnlyWhileOn() {
        Play.choose(4);
        Play.until(() -> m.menu[3].equals("Sound (off)"));
        // With the label at "off", playsnd leaves the stub tone stopped (state 1). After FIRE
        // turns the sound on, the same call leaves it playing (state 0).
        m.playsnd(4, 100);
        assertEquals(1, m.snd[4].getState());
        Play.fire();
        Play.until(() -> m.menu[3].equals("Sound (on)"));
        m.playsnd(4, 100);
        assertEquals(0, m.snd[4].getState());
    }
}
