// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CommonDialog, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's CommonDialog. */
public class CommonDialog extends com.ms.wfc.core.Component {
}
