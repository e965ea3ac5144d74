package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.AppUIManager;

/**
 * Data field that chooses a gender. The two choices are the values 0 and 1 of the gender data
 * type, shown as that type formats them in the display format of the field.
 */
public class AppGenderField extends AppComboBoxField {

    /**
     * Looked up by name on first use and kept for later instances.
     */
    private static Class appGenderClass;

    public static final String REVISION = "$Revision: 1 $";

    public AppGenderField() {
        super();
        // The data type must be set before fillItems, which does nothing without one.
        setDataType(AppDataTypes.get(appGenderClass != null ? appGenderClass : (appGenderClass = classForName("com.hp.ifc.types.AppGender"))));
        fillItems();
    }

    /**
     * The texts of the choices follow the display format.
     */
    public void setDisplayFormat(int format) {
        super.setDisplayFormat(format);
        // The item texts depend on the display format, so they are rebuilt after each change.
        fillItems();
    }

    private void fillItems() {
        IAppDataType type = getDataType();
        if (type == null)
            return;
        // Each item keeps its AppOID as value; only the text follows the format.
        AppOID[] values = { new AppOID(0), new AppOID(1) };
        ListItem[] items = new ListItem[values.length];
        for (int i = 0; i < values.length; i++)
            items[i] = new ListItem(type.format(AppUIManager.getSession(), values[i], getDisplayFormat()), values[i]);
        setListItems(items);
    }

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Turned into an Error so the constructor needs no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
