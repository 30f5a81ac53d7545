// Stand-in for Nokia's UI API class com.nokia.mid.ui.FullCanvas, which no registry serves:
// a Canvas that fills the whole screen, done with MIDP 2.0's full screen mode.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Nokia's FullCanvas throws IllegalStateException from addCommand; this one inherits Canvas's and
 * accepts commands.
 */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }

    // As on a Series 30 handset, the keys 2, 4 and 6 are also read as Up, Left and Right
    // (the game's How2play text); the host maps only the arrow keys.
    public int getGameAction(int keyCode) {
        switch (keyCode) {
            case KEY_NUM2:
                return UP;
            case KEY_NUM4:
                return LEFT;
            case KEY_NUM6:
                return RIGHT;
            default:
                return super.getGameAction(keyCode);
        }
    }
}
