// Stand-in for Microsoft's WFC class com.ms.wfc.ui.HTMLControl, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's HTMLControl. */
public class HTMLControl extends Control implements com.ms.wfc.html.om.shdocvw.WebBrowser.WebBrowser {
}
