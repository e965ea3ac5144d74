package com.hp.ifc.ui.cqf;

import com.hp.ifc.types.AppOID;

/**
 * Quick find that a customer defined for a lookup field: a menu item (label number) that looks
 * for the entities whose attribute path (getAppOids) compares by the operator with the value
 * of the select attribute of the form's entity. A select attribute of 0 runs the ordinary
 * quick find; the default quick find is also run by the field's choose button.
 */
public class CustomQuickFind implements java.io.Serializable {
    /**
     * Serializable, because the manager that holds these goes to the client by value.
     */
    private final long label;
    private final long selectAttribute;
    private final AppOID[] appOids;
    private final int opCriterium;
    private final boolean isDefault;

    /**
     * @param label number of the menu item's label
     * @param selectAttribute attribute of the form's entity that gives the value, 0 for none
     * @param appOids attribute path of the looked-up entity that is compared
     * @param opCriterium operator of the comparison (AppCriteriumOperatorEnum)
     * @param isDefault whether the choose button runs this quick find
     */
    public CustomQuickFind(long label, long selectAttribute, AppOID[] appOids, int opCriterium, boolean isDefault) {
        this.label = label;
        this.selectAttribute = selectAttribute;
        // The array is kept as given, not copied. Later changes to it show through getAppOids.
        this.appOids = appOids;
        this.opCriterium = opCriterium;
        this.isDefault = isDefault;
    }

    public long getLabel() {
        return this.label;
    }

    /**
     * 0 means no value is taken from the form, so the ordinary quick find runs.
     */
    public long getSelectAttribute() {
        return this.selectAttribute;
    }

    public AppOID[] getAppOids() {
        // The same array as passed to the constructor.
        return this.appOids;
    }

    public int getOpCriterium() {
        return this.opCriterium;
    }

    public boolean isDefault() {
        return this.isDefault;
    }
}
