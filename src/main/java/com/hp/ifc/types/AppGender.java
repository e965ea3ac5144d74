package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;

/**
 * Data type of a gender: the values are the AppOIDs 0 and 1.
 */
public class AppGender extends AppId {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * Shown as a combo box or radio buttons; parsing and conversion come from AppId.
     */
    public AppGender() {
        super(AppPrimitiveTypeEnum.ptOther, new int[] { AppDisplayFormatEnums.Gender.dfCombo, AppDisplayFormatEnums.Gender.dfRadioButton });
    }
}
