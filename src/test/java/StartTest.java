/*
 * Starts the MIDlet from scratch and checks that every image, tone and other resource field is
 * loaded and that the table holds the default names. It then checks that FIRE after the intro's
 * final phase opens the main menu on its first item.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class StartTest {

    @Test
    public void loadsEverythingThenIntroThenMenu() {
        CareBearsInLove_N30 m = Play.start();
        Object[] loaded = {m.iintro, m.imenu, m.gmover, m.sn[1], m.sn[2], m.bubst, m.arrowu, m.arrowd, m.arrowl, m.arrowr,
            m.bluecloud, m.bluesmallcloud, m.bluemediumcloud, m.whitecloud, m.rain1, m.rain2, m.whitestars1, m.whitestars2,
            m.yellowstars, m.goodluck, m.grumpy, m.redhearts, m.yellowhearts, m.st[0], m.st[1], m.st[2], m.st[3],
            m.snd[0], m.snd[1], m.snd[2], m.snd[3], m.snd[4], m.snd[5]};
        for (int i = 0; i < loaded.length; i++) {
            assertNotNull("resource " + i, loaded[i]);
        }
        // the first start's table is the default record it writes
        assertArrayEquals(new String[] {"A", "B", "C", "D", "E", "F"}, m.str);
        // FIRE leaves the intro for screen 2 only once phase has reached 5.
        Play.until(() -> m.phase == 5);
        Play.key(m.intro, Canvas.FIRE);
        Play.until(() -> m.screen == 2);
        assertEquals(1, m.menuNo);
        assertEquals("Start2play", m.menu[0]);
    }
}
