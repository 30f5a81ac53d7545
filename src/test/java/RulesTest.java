/*
 * Tests game rules call by call, without key presses. It covers parsing and sorting the six-entry
 * score table, the SaveGame record and its default, line breaking of the story and help texts into
 * end offsets, and the rectangle check. The MIDlet is started once and shared.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest {

    static CareBearsInLove_N30 m;

    @BeforeClass
    public static void start() {
        m = Play.startToMenu();
    }

    @Test
    public void restartGameParsesTheSavedStringAndKeepsTheTableOnABadOne() {
        m.restartGame("Al@5/Bo*4~Cy^3(Di)2!Ed#1%Fa&0");
        String[] names = {"Al", "Bo", "Cy", "Di", "Ed", "Fa"};
        int[] scores = {5, 4, 3, 2, 1, 0};
        assertArrayEquals(names, m.str);
        assertArrayEquals(scores, m.scr);
        // A string without the separators and a null are both ignored, so the previous good table
        // stays in place.
        m.restartGame("no separators");
        m.restartGame(null);
        assertArrayEquals(names, m.str);
        assertArrayEquals(scores, m.scr);
    }

    @Test
    public void sortingPutsScoresHighestFirstWithTheirNames() {
        // With the new score in the sixth slot, Sorting moves 45 up to second place and shifts the
        // others down, each name moving with its score.
        m.restartGame("Al@50/Bo*40~Cy^30(Di)20!Ed#10%New&45");
        m.Sorting();
        assertArrayEquals(new String[] {"Al", "New", "Bo", "Cy", "Di", "Ed"}, m.str);
        assertArrayEquals(new int[] {50, 45, 40, 30, 20, 10}, m.scr);
    }

    @Test
    public void saveGameWritesTheDefaultFirstThenReadsBackRecordOne() throws Exception {
        assertEquals("A@0/B*0~C^0(D)0!E#0%F&0", HighScoreTest.record());
        SaveGame.saveGame("Al@5/Bo*4~Cy^3(Di)2!Ed#1%Fa&0");
        assertEquals("Al@5/Bo*4~Cy^3(Di)2!Ed#1%Fa&0", HighScoreTest.record());
        // An empty save followed by clearing gameHaveBeenInit makes getGameData hand back the
        // default table, and the store then holds it again.
        SaveGame.saveGame("");
        SaveGame.gameHaveBeenInit = false;
        assertEquals("A@0/B*0~C^0(D)0!E#0%F&0", SaveGame.getGameData());
        assertEquals("A@0/B*0~C^0(D)0!E#0%F&0", HighScoreTest.record());
    }

    /**
     * Turns end offsets into the substrings between them: ends 3 and 7 over "abcdefg" give "abc"
     * and "defg". The loop walks capacity(), so every slot up to the capacity must hold an
     * Integer.
     */
    static Vector<String> lines(Vector<?> ends, String text) {
        Vector<String> lines = new Vector<String>();
        for (int i = 0; i < ends.capacity(); i++) {
            lines.add(text.substring(i == 0 ? 0 : (Integer) ends.get(i - 1), (Integer) ends.get(i)));
        }
        return lines;
    }

    @Test
    public void frmarrBreaksAtMarkersThenSpacesIntoLinesDrawtextReads() {
        // Each help line keeps the spaces it broke after, and the last word goes on a line of its
        // own.
        assertArrayEquals(new String[] {"4: Move left  ", "6: Move right  ", "2 or UP: Jump ", "up"},
            lines(m.How2play, m.texts[1]).toArray());
        Vector<String> story = lines(m.Game2play, m.texts[0]);
        // Joined back together, the story lines rebuild the whole text, and none of them is longer
        // than chr + 1 characters.
        assertEquals(m.texts[0], String.join("", story));
        for (String line : story) {
            assertTrue(line, line.length() <= m.chr + 1);
        }
    }

    @Test
    public void chkrectNeedsACornerOrTheCentreStrictlyInside() {
        // The Graphics comes from an off-screen image of the game's 96 by 65 screen. The first two
        // rectangle pairs must hit, and the last two must miss.
        Graphics g = Image.createImage(96, 65).getGraphics();
        assertTrue(Menu.chkrect(g, 0, 0, 5, 5, 10, 10, 10, 10));
        assertTrue(Menu.chkrect(g, 10, 10, 5, 5, 10, 10, 20, 20));
        assertFalse(Menu.chkrect(g, 0, 0, 10, 0, 10, 10, 10, 10));
        assertFalse(Menu.chkrect(g, 0, 0, 30, 30, 10, 10, 10, 10));
    }
}
