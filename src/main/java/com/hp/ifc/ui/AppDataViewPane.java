package com.hp.ifc.ui;

import com.ms.wfc.ui.Panel;

/**
 * Pane that shows one data view (grid, tree, card ...) with its title.
 */
public class AppDataViewPane extends Panel {
}
