package com.hp.ifc.ui.layout;

import javax.swing.JDialog;

/**
 * Debug dialog that switches the look and feel of the open frames.
 */
public class OVLafDialog extends JDialog {
}
