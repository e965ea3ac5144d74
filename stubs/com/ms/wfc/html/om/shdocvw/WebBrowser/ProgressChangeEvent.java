// Stand-in for Microsoft's WFC class com.ms.wfc.html.om.shdocvw.WebBrowser.ProgressChangeEvent, backed by the JDK.
package com.ms.wfc.html.om.shdocvw.WebBrowser;

/** The progress of a browser download. */
public class ProgressChangeEvent extends com.ms.wfc.core.Event {
    public final int Progress;
    public final int ProgressMax;

    public ProgressChangeEvent(int progress, int progressMax) {
        this.Progress = progress;
        this.ProgressMax = progressMax;
    }
}
