package com.hp.ifc.ui.datafld;

import com.hp.ifc.ui.IOVListModel;
import com.hp.ifc.ui.comp.OVList;
import com.hp.ifc.ui.comp.OVListItem;

/**
 * List with caption of the Swing based status forms. The value is the list of items, which the
 * user does not edit.
 */
public class OVListField extends OVAbstractDataField {

    private final OVList list = new OVList();

    public static final String REVISION = "$Revision: 1 $";

    public OVListField(String caption) {
        super(caption);
        setField(list.getJComponent());
    }

    public IOVListModel getListModel() {
        return list.getListModel();
    }

    /** The items shown. */
    public Object getValue() {
        // Returns the model's items, as the model gives them.
        return list.getListModel().getItems();
    }

    /**
     * Shows the items of an array of OVListItem.
     */
    public void setValue(Object value) {
        IOVListModel model = list.getListModel();
        // Anything but an OVListItem array, null included, just empties the list.
        model.removeAll();
        if (value instanceof OVListItem[]) {
            OVListItem[] items = (OVListItem[])value;
            for (int i = 0; i < items.length; i++)
                model.addItem(items[i]);
        }
    }

    /**
     * The user never edits the list, so read-only changes nothing.
     */
    protected void onReadonlyChanged(boolean readonly) {
    }
}
