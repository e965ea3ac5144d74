// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Animation, backed by Swing.
package com.ms.wfc.ui;

/**
 * Plays an AVI clip. Java plays no AVI clips: the control is a blank placeholder that keeps
 * its file name and whether it is playing.
 */
public class Animation extends Control {
    private String fileName = "";
    private boolean autoPlay;
    private boolean centered;
    private boolean transparent;
    private boolean playing;

    public Animation() {
        tabStop = false;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value == null ? "" : value;
        if (autoPlay) {
            start(0, -1, -1);
        }
    }

    public void setAutoPlay(boolean value) {
        autoPlay = value;
    }

    public void setCentered(boolean value) {
        centered = value;
    }

    public void setTransparent(boolean value) {
        transparent = value;
    }

    /** Starts playing frames from..to, repeat times (-1: the last frame, for ever). */
    public void start(int from, int to, int repeat) {
        // Frames and repeat count are ignored; only the playing flag changes.
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean getPlaying() {
        return playing;
    }
}
