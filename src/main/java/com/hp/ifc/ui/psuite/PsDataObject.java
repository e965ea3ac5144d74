package com.hp.ifc.ui.psuite;

/**
 * A task (data object) of the project suite controls; the object itself is the control library's.
 */
public class PsDataObject implements _DPsDataObjectCtrl {

    private static final String CLSID = "{956A47A2-1ACE-4373-A3F1-B49BA57E638A}";

    /**
     * Made for each wrapper at construction, so new PsDataObject() throws when the class id is not
     * registered.
     */
    private final _DPsDataObjectCtrl obj = (_DPsDataObjectCtrl) create(CLSID);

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

    public TPsStringList getAttributes() {
        return obj.getAttributes();
    }

    public int getBarRowID() {
        return obj.getBarRowID();
    }

    public void setBarRowID(int rowId) {
        obj.setBarRowID(rowId);
    }

    public void setBarType(int barType) {
        obj.setBarType(barType);
    }

    public double getEndTime() {
        return obj.getEndTime();
    }

    /**
     * Times go to the library object as given; nothing is converted or checked here.
     */
    public void setEndTime(double endTime) {
        obj.setEndTime(endTime);
    }

    public double getStartTime() {
        return obj.getStartTime();
    }

    /**
     * No order between start and end time is enforced here.
     */
    public void setStartTime(double startTime) {
        obj.setStartTime(startTime);
    }

    public String getTaskName() {
        return obj.getTaskName();
    }

    public void setTaskName(String taskName) {
        obj.setTaskName(taskName);
    }
}
