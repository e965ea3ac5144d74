package com.hp.ifc.ui.psuite;

/**
 * A connection (dependency) between two tasks of the project suite controls; the object itself is the control library's.
 */
public class PsConnectionObject implements _DPsConnectionObjectCtrl {

    private static final String CLSID = "{2B1F4C7E-5D3A-4E8B-9C6F-1A7D3E9B5C20}";

    /**
     * Made for each wrapper at construction, so new PsConnectionObject() throws when the class id
     * is not registered.
     */
    private final _DPsConnectionObjectCtrl obj = (_DPsConnectionObjectCtrl) create(CLSID);

    /**
     * Creates the object of the control library registered for the class id (by reflection, as
     * AxHost does for controls); none registered: RuntimeException, as COM fails on an
     * unregistered class.
     */
    private static Object create(String clsid) {
        Object o = null;
        try {
            // Looked up by name, so this code compiles without the axcontrols classes. Any failure
            // here ends in the exception below, which does not carry the cause.
            o = Class.forName("axcontrols.AxControls").getMethod("create", new Class[] { String.class })
                    .invoke(null, new Object[] { clsid });
        } catch (Exception e) {
            o = null;
        }
        if (o == null) {
            throw new RuntimeException("Class not registered: " + clsid);
        }
        return o;
    }

    public void setConnectionType(int connectionType) {
        // Passed through unchecked; which values are valid is up to the library object.
        obj.setConnectionType(connectionType);
    }

    public void setLineType(int lineType) {
        obj.setLineType(lineType);
    }

    public _DPsDataObjectCtrl getStartDataObject() {
        return obj.getStartDataObject();
    }

    public void setStartDataObject(_DPsDataObjectCtrl dataObject) {
        obj.setStartDataObject(dataObject);
    }

    public _DPsDataObjectCtrl getEndDataObject() {
        return obj.getEndDataObject();
    }

    public void setEndDataObject(_DPsDataObjectCtrl dataObject) {
        obj.setEndDataObject(dataObject);
    }
}
