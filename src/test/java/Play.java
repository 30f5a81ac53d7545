import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.fail;

// Test helper: starts the MIDlet in MicroEmulator's headless mode, as the host runs it, and
// presses keys through the game's own key handlers.
class Play {

    static CareBearsInLove_N30 m;

    static CareBearsInLove_N30 start(String... options) {
        // The system class loader puts the MIDlet in the tests' own class, so the cast below and
        // direct field access work; 96 by 65 sets the screen size.
        List<String> args = new ArrayList<String>(Arrays.asList("--usesystemclassloader", "--resizableDevice", "96", "65"));
        args.addAll(Arrays.asList(options));
        args.add("CareBearsInLove_N30");
        Headless.main(args.toArray(new String[0]));
        until(() -> MIDletBridge.getCurrentMIDlet() instanceof CareBearsInLove_N30);
        m = (CareBearsInLove_N30) MIDletBridge.getCurrentMIDlet();
        // Screen 1 follows loading; StartTest checks every resource is present by then.
        until(() -> m.screen == 1);
        return m;
    }

    /** Starts the game and passes the intro with FIRE, to the main menu. */
    static CareBearsInLove_N30 startToMenu(String... options) {
        start(options);
        passIntro();
        return m;
    }

    static void passIntro() {
        until(() -> m.phase == 5);
        fire();
    }

    static void until(BooleanSupplier condition) {
        // Fails after 15 s instead of hanging the build, polling every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            sleep(20);
        }
    }

    /** Waits for n ticks of the game's 100 ms timer, each followed by a repaint. */
    static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            // Compares with the value taken at the start of each round, so each of the n rounds
            // needs its own change.
            int gc = m.gc;
            until(() -> m.gc != gc);
        }
        // A short pause so the repaint after the last tick can finish.
        sleep(20);
    }

    /** Presses the command labelled label on the form d, as its soft key would. */
    static void command(Displayable d, String label) {
        try {
            // getCommands is not public, so it is reached by reflection; d must also be its own
            // CommandListener, or the cast below throws.
            Method commands = Displayable.class.getDeclaredMethod("getCommands");
            commands.setAccessible(true);
            for (Object c : (Vector<?>) commands.invoke(d)) {
                if (((Command) c).getLabel().equals(label)) {
                    ((CommandListener) d).commandAction((Command) c, d);
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        // Reached only when no command has this label.
        fail("no command " + label);
    }

    /** The text of the form's string items, one after another. */
    static String text(Form f) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < f.size(); i++) {
            // Every item must be a StringItem, or the cast throws.
            sb.append(((StringItem) f.get(i)).getText());
        }
        return sb.toString();
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    static void key(CareBearsInLove_N30.Intro c, int action) {
        // Maps the game action to this canvas's key code, as a real key press would deliver.
        c.keyPressed(c.getKeyCode(action));
    }

    static void key(CareBearsInLove_N30.GameCanvas c, int action) {
        c.keyPressed(c.getKeyCode(action));
    }

    /** FIRE on the intro canvas, taken once the timer has acted on it. */
    static void fire() {
        // Waiting for fire to be 0 both before and after the press keeps successive presses from
        // merging into one.
        until(() -> m.fire == 0);
        key(m.intro, Canvas.FIRE);
        until(() -> m.fire == 0);
    }

    /** Back to the main menu with item 1 lit, leaving the game canvas as its soft key does: not paused. */
    static void toMenu() {
        // State is set first, and only then is the intro shown, so its first paint already sees
        // menu screen 2.
        m.gamePaint = 0;
        m.screen = 2;
        m.menuNo = 1;
        m.y = 20;
        m.display.setCurrent(m.intro);
        until(() -> m.intro.isShown());
    }

    /** The game over screen for score, as the game canvas ends a game, then FIRE: the submit prompt. */
    static void gameOver(int score) {
        toMenu();
        m.score = score;
        // Calls End directly, as the game canvas does when the last life goes; screen 11 is game
        // over and screen 14 the prompt.
        m.End();
        until(() -> m.screen == 11);
        fire();
        until(() -> m.screen == 14);
    }

    /** Start2play or Play again from the main menu, until the game canvas runs. */
    static void startGame() {
        choose(1);
        until(() -> m.screen == 10 && m.gameCanvas.isShown() && m.gamePaint == 2);
    }

    /** Picks main menu item n (1-based) with Down and FIRE. */
    static void choose(int n) {
        toMenu();
        for (int i = 1; i < n; i++) {
            key(m.intro, Canvas.DOWN);
        }
        fire();
    }
}
