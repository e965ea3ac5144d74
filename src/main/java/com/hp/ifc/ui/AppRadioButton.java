package com.hp.ifc.ui;

import com.ms.wfc.ui.RadioButton;

/**
 * Radio button of the client.
 */
public class AppRadioButton extends RadioButton {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Adds no behavior to RadioButton.
     */
    public AppRadioButton() {
        super();
    }
}
