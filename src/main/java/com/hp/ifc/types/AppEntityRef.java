package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;

/**
 * Data type of a reference to an object: the value is the AppOID of the object.
 */
public class AppEntityRef extends AppId {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * Parsing and conversion come from AppId; only the primitive type and the display formats
     * differ.
     */
    public AppEntityRef() {
        super(AppPrimitiveTypeEnum.ptReference, new int[] { AppDisplayFormatEnums.EntityRef.dfText, AppDisplayFormatEnums.EntityRef.dfIcon,
            AppDisplayFormatEnums.EntityRef.dfIconAndText });
    }
}
