// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DocumentReadyEvent, backed by the JDK.
package com.ms.wfc.ui;

/** The document of an HTML control has been loaded. */
public class DocumentReadyEvent extends com.ms.wfc.core.Event {
    public final String url;

    public DocumentReadyEvent(String url) {
        this.url = url;
    }
}
