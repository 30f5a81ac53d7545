// Stand-in for the handset's tone player, Nokia's com.nokia.mid.sound.Sound: a device, so it
// plays nothing. It keeps the state the game reads: 0 while playing, 1 once stopped.
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;
    private int state = 1;

    public Sound(byte[] data, int type) {
    }

    public void play(int loop) {
        // The state stays 0 until stop(); on a handset it returns to 1 once the tone ends.
        state = 0;
    }

    public void stop() {
        state = 1;
    }

    public void setGain(int gain) {
    }

    public int getState() {
        return state;
    }
}
