package com.hp.ifc.ui.psuite;

/**
 * A row object of the project suite controls; the object itself is the control library's.
 */
public class PsRowObject implements _DPsRowObjectCtrl {

    private static final String CLSID = "{CE9F57B1-EECE-4787-881F-E75E0E5E29A8}";

    /**
     * Created during construction, so new PsRowObject() throws when the class is not registered;
     * every method below forwards to this object.
     */
    private final _DPsRowObjectCtrl obj = (_DPsRowObjectCtrl) create(CLSID);

    /**
     * Creates the object of the control library registered for the class id (by reflection, as
     * AxHost does for controls); none registered: RuntimeException, as COM fails on an
     * unregistered class.
     */
    private static Object create(String clsid) {
        Object o = null;
        try {
            o = Class.forName("axcontrols.AxControls").getMethod("create", new Class[] { String.class })
                    .invoke(null, new Object[] { clsid });
        } catch (Exception e) {
            // Any reflection failure, whether a missing class or method or a create that throws,
            // ends in the same exception below.
            o = null;
        }
        if (o == null) {
            throw new RuntimeException("Class not registered: " + clsid);
        }
        return o;
    }

    public void Changed() {
        obj.Changed();
    }

    public int getRowID() {
        return obj.getRowID();
    }

    public void setRowID(int rowId) {
        obj.setRowID(rowId);
    }

    public String getRowText() {
        return obj.getRowText();
    }

    public void setRowText(String rowText) {
        obj.setRowText(rowText);
    }
}
