/*
 * Choosing the eighth and last main menu item must make the emulator drop this MIDlet instance.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void lastMenuItemEndsTheMidlet() {
        CareBearsInLove_N30 m = Play.startToMenu();
        Play.choose(8);
        Play.until(() -> MIDletBridge.getCurrentMIDlet() != m);
    }
}
