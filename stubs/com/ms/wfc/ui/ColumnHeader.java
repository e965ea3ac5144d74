// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ColumnHeader, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's ColumnHeader. */
public class ColumnHeader extends com.ms.wfc.core.Component {
}
