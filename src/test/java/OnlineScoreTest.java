/*
 * Exercises the online hall of fame and score submission against an in-process ScoreServer. The
 * server listens on a free loopback port that a temporary .jad names as Score-Server. Tests list
 * the top 10, handle an absent server, submit a score, and retry a failed submission. Each test
 * starts and stops its own server, so nothing listens on the port between tests.
 */
import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OnlineScoreTest {

    static int port;
    static CareBearsInLove_N30 m;

    @BeforeClass
    public static void startWithServerSetting() throws Exception {
        // Binding port 0 lets the system pick a free port. The socket is closed again so that
        // ScoreServer can bind the same port later.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File jad = File.createTempFile("game", ".jad");
        try (FileWriter w = new FileWriter(jad)) {
            w.write("MIDlet-1: CareBearsInLove_N30, , CareBearsInLove_N30\nScore-Server: http://127.0.0.1:" + port + "\n");
        }
        m = Play.startToMenu("--propertiesjad", jad.getPath());
    }

    static void openOnlineTop10() {
        Play.choose(6);
        Play.until(() -> m.screen == 6);
        // Key code -6 on screen 6 starts the request for the online top 10.
        m.intro.keyPressed(-6);
    }

    @Test
    public void hallOfFameListsTheServersTop10InOrderAndBackReturns() throws Exception {
        ScoreServer server = new ScoreServer(port);
        try {
            server.add("CareBearsInLove", "Bo", 40);
            server.add("CareBearsInLove", "Al", 90);
            // The entry for the other game must not appear, and only CareBearsInLove's entries are
            // listed, best first.
            server.add("OtherGame", "Zed", 500);
            openOnlineTop10();
            Play.until(() -> m.shwScr.cnt == 0);
            assertEquals("Top 10 scores\n1. Al - 90\n2. Bo - 40\n", Play.text(m.shwScr));
            Play.command(m.shwScr, "Back");
            assertEquals(2, m.screen);
            // The 300 ms wait checks that nothing arriving late moves the game off the menu after
            // Back.
            Play.sleep(300);
            assertEquals(2, m.screen);
        } finally {
            server.stop();
        }
    }

    @Test
    public void hallOfFameWithoutServerShowsErrorAndReturnsToMenu() {
        openOnlineTop10();
        // With no server the request ends in an Alert while screen stays 2. Once the alert gives
        // way to the intro canvas, the game remains on the menu.
        Play.until(() -> m.display.getCurrent() instanceof Alert);
        assertEquals(2, m.screen);
        Play.until(() -> m.intro.isShown());
        Play.sleep(300);
        assertEquals(2, m.screen);
    }

    static void submitPrompt(int score) {
        Play.gameOver(score);
        m.intro.keyPressed(-6);
        Play.until(() -> m.display.getCurrent() == m.nameForm);
        // The name contains a space, which the later assertions expect to reach the server as an
        // underscore.
        m.name.setString("Ann Lee");
        Play.command(m.nameForm, "OK");
        // OK on the name form leads to screen 15, whose subPts form shows the name and score
        // before its own OK sends them.
        assertEquals(15, m.screen);
        assertTrue(Play.text(m.subPts).contains("Name Ann Lee\nScore " + score));
        Play.command(m.subPts, "OK");
    }

    @Test
    public void submittedScoreReachesTheServer() throws Exception {
        ScoreServer server = new ScoreServer(port);
        try {
            submitPrompt(130);
            Play.until(() -> m.screen == 2 && m.intro.isShown());
            // top joins entries as name~~score, so a single entry reads Ann_Lee~~130.
            assertEquals("Ann_Lee~~130", server.top("CareBearsInLove", 10));
        } finally {
            server.stop();
        }
    }

    @Test
    public void failedSubmissionOffersTryAgainThatSucceedsOnceServerIsUp() throws Exception {
        submitPrompt(70);
        // The first send fails because no server is running yet. The server starts only after
        // that, so the Try Again command's resend is the one that lands.
        Play.until(() -> Play.text(m.subPts).contains("Connection Failed"));
        assertEquals(15, m.screen);
        ScoreServer server = new ScoreServer(port);
        try {
            Play.command(m.subPts, "Try Again");
            Play.until(() -> m.screen == 2);
            assertEquals("Ann_Lee~~70", server.top("CareBearsInLove", 10));
        } finally {
            server.stop();
        }
    }
}
