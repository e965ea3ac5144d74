package com.hp.ifc.ui;

/**
 * Message box drawn with AWT, for the server and tools that run without the WFC client.
 */
public final class AppAwtMessageBox {
}
