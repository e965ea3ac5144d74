package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of a password: a text that is shown as stars.
 */
public class AppPassword extends AppText {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppPassword() {
        super(new int[] { AppDisplayFormatEnums.Text.dfPassword });
    }

    protected String formatValue(AppSession session, Object value, int format) {
        // Every format is masked, so the text itself is never shown.
        return mask(value.toString());
    }
}
