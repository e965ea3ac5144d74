// Stand-in for Microsoft's WFC class com.ms.wfc.ui.StatusBarPanel, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's StatusBarPanel. */
public class StatusBarPanel extends com.ms.wfc.core.Component {
}
