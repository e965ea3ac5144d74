package com.hp.ifc.ui;

import com.ms.wfc.ui.Form;

/**
 * Small window that shows the progress of a long operation.
 */
public class AppProgressBox extends Form {
}
