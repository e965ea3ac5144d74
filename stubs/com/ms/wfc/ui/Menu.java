// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Menu, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's Menu. */
public class Menu extends com.ms.wfc.core.Component {
}
