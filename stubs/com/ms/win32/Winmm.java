/*
 * Stand-in for com.ms.win32.Winmm of Microsoft's Java SDK (the Win32 API): sounds are played
 * with javax.sound.sampled.
 */
package com.ms.win32;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

/** Win32 sound functions of winmm. */
public class Winmm {

    private static final int SND_ASYNC = 0x0001;

    /**
     * Plays the sound file; with SND_ASYNC returns at once, else when it ends. False when the
     * file or the sound device is missing.
     */
    public static boolean PlaySound(String sound, int module, int flags) {
        return play(sound, (flags & SND_ASYNC) == 0);
    }

    /** Plays the sound file; with SND_ASYNC returns at once, else when it ends. */
    public static boolean sndPlaySound(String sound, int flags) {
        return play(sound, (flags & SND_ASYNC) == 0);
    }

    private static boolean play(String sound, boolean wait) {
        // A null sound just fails here, whereas Win32 stops the sound that is playing; alias and
        // resource names are not looked up.
        if (sound == null || !new File(sound).isFile()) {
            return false;
        }
        try {
            AudioInputStream in = AudioSystem.getAudioInputStream(new File(sound));
            final Clip clip = AudioSystem.getClip();
            final Object done = new Object();
            final boolean[] stopped = new boolean[1];
            clip.addLineListener(new LineListener() {
                public void update(LineEvent e) {
                    if (e.getType() == LineEvent.Type.STOP) {
                        clip.close();
                        synchronized (done) {
                            stopped[0] = true;
                            done.notifyAll();
                        }
                    }
                }
            });
            clip.open(in);
            clip.start();
            if (wait) {
                synchronized (done) {
                    while (!stopped[0]) {
                        done.wait();
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
