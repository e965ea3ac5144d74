package com.hp.ifc.ui.grid;

/**
 * Value type of the grid control's view property, as GridEX.ClassInfo names it to the designer.
 */
public interface jgexViewConstants {
}
