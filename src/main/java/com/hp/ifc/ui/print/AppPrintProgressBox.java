package com.hp.ifc.ui.print;

import com.hp.ifc.ui.AppProgressBox;

/**
 * Progress box shown while printing.
 */
public class AppPrintProgressBox extends AppProgressBox {
}
