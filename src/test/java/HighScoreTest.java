/*
 * Checks the local high score table of six names and scores. A game-over score above the fifth
 * entry asks for a name, is sorted in, and the table is written to record 1 of the Agency3 store
 * as one UTF string. A score that only ties the fifth entry goes straight back to the menu. All
 * tests share one MIDlet started once, and each first fills the table through its public arrays.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class HighScoreTest {

    static CareBearsInLove_N30 m;

    @BeforeClass
    public static void start() {
        m = Play.startToMenu();
    }

    /**
     * Reads record 1 as a single writeUTF string. The store is opened without creating it, so the
     * call throws if nothing has been saved yet.
     */
    static String record() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("Agency3", false);
        try {
            return new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readUTF();
        } finally {
            rs.closeRecordStore();
        }
    }

    /**
     * Fills the first names.length slots with scores that drop by ten per slot. Six names fill the
     * whole table, so "F" gets 50.
     */
    static void table(String... names) {
        for (int i = 0; i < names.length; i++) {
            m.str[i] = names[i];
            m.scr[i] = 100 - i * 10;
        }
    }

    @Test
    public void topFiveScoreIsNamedSortedAndSaved() throws Exception {
        table("A", "B", "C", "D", "E", "F");
        Play.gameOver(75);
        // Key code -7 on the submit prompt leads to the local name form here, while
        // OnlineScoreTest uses -6 for the online path.
        m.intro.keyPressed(-7);
        Play.until(() -> m.display.getCurrent() == m.nameForm);
        // An OK while the name field is still empty leaves the form on screen.
        Play.command(m.nameForm, "OK");
        assertSame(m.nameForm, m.display.getCurrent());
        m.name.setString("Kim");
        Play.command(m.nameForm, "OK");
        // 75 falls between C's 80 and D's 70, so D and E shift down one place and F's 50 drops off
        // the six-slot table.
        assertEquals(2, m.screen);
        assertArrayEquals(new String[] {"A", "B", "C", "Kim", "D", "E"}, m.str);
        // Each name and each score is followed by its own separator character, in a fixed order,
        // and the sixth score ends the string.
        assertEquals("A@100/B*90~C^80(Kim)75!D#70%E&60", record());
        // The arrays are scrambled before restarting from the saved string, which shows the table
        // is rebuilt from the record and not from leftover fields.
        table("Z", "Z", "Z", "Z", "Z", "Z");
        m.restartGame(record());
        assertArrayEquals(new String[] {"A", "B", "C", "Kim", "D", "E"}, m.str);
        assertArrayEquals(new int[] {100, 90, 80, 75, 70, 60}, m.scr);
        Play.choose(5);
        assertEquals(5, m.screen);
    }

    @Test
    public void cancelReturnsToMenuAndLowScoreSkipsTheForm() throws Exception {
        table("A", "B", "C", "D", "E", "F");
        Play.gameOver(95);
        m.intro.keyPressed(-7);
        Play.until(() -> m.display.getCurrent() == m.nameForm);
        // Cancel drops the 95, so slot 1 still holds B's 90 and the game is back on the menu.
        Play.command(m.nameForm, "Cancel");
        assertEquals(2, m.screen);
        assertEquals(90, m.scr[1]);
        // A score of 60 only ties E's 60 for fifth place. Setting nameForm to null first shows
        // that no form is built and the prompt returns straight to screen 2.
        Play.gameOver(60);
        m.nameForm = null;
        m.intro.keyPressed(-7);
        assertEquals(2, m.screen);
        assertEquals(null, m.nameForm);
    }

    @Test
    public void tableIsReadBackFromTheRecordStoreWhenTheGameStartsAgain() throws Exception {
        // This saves a table, destroys the MIDlet, and resets SaveGame's static cache to the state
        // a fresh class load would leave. It then reaches the emulator's Common singleton by
        // reflection to start a new instance.
        SaveGame.saveGame("Zoe@300/Kim*75~C^0(D)0!E#0%F&0");
        m.notifyDestroyed();
        // a new start begins with the classes freshly loaded
        SaveGame.gameHaveBeenInit = false;
        SaveGame.gameData = null;
        Field instance = Common.class.getDeclaredField("instance");
        instance.setAccessible(true);
        ((Common) instance.get(null)).initMIDlet(true);
        Play.until(() -> MIDletBridge.getCurrentMIDlet() instanceof CareBearsInLove_N30 && MIDletBridge.getCurrentMIDlet() != m);
        CareBearsInLove_N30 again = (CareBearsInLove_N30) MIDletBridge.getCurrentMIDlet();
        assertArrayEquals(new String[] {"Zoe", "Kim", "C", "D", "E", "F"}, again.str);
        assertArrayEquals(new int[] {300, 75, 0, 0, 0, 0}, again.scr);
        // Both Play and this class switch to the new instance, and its intro is passed so later
        // tests find the main menu.
        Play.m = m = again;
        Play.passIntro();
    }
}
