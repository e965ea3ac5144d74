package com.hp.ifc.ui;

import com.ms.wfc.ui.Form;

/**
 * Window that previews printable output.
 */
public class AppPrintPreviewer extends Form {
}
