package com.hp.ifc.ui;

import com.ms.wfc.core.Enum;

/**
 * Modes of a data field used for several records at once.
 */
public class AppMultiModeEnum extends Enum {
}
