package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;

/**
 * Progress bar with a caption and texts at both ends.
 */
public class AppProgressBar extends Control {
}
