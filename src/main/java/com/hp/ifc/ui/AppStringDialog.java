package com.hp.ifc.ui;

import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Point;

/**
 * Dialog that asks for one line of text (for example a new name); the caller sets the title
 * with setText and reads the text with getString after OK.
 */
public class AppStringDialog extends AppDialog {

    private final Edit eString = new Edit();

    public static final String REVISION = "$Revision: 1 $";

    public AppStringDialog() {
        super();
        setClientSize(new Point(320, 80));
        // The width follows the content size, leaving 10 pixels at each side.
        eString.setBounds(10, 10, getContentSize().x - 20, 22);
        eString.setAnchor(13);
        add(eString);
        setActiveControl(eString);
    }

    public String getString() {
        return eString.getText();
    }

    public void setString(String s) {
        eString.setText(s);
        // The text is selected, so typing replaces it.
        eString.selectAll();
    }
}
