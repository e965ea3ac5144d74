package com.hp.ifc.ui.chart;

import com.ms.wfc.data.adodb._Recordset;

/**
 * The chart control's data provider that feeds the chart from an ADO recordset; the object itself is the control library's.
 */
public class CfxDataAdo implements ICfxDataAdo {

    private static final String CLSID = "{7F3E8A51-2C94-4B6D-A0E7-5D81C3F9B246}";

    /**
     * The object is made with the instance. An unregistered class makes the constructor throw, so
     * there is never an instance without its object.
     */
    private final ICfxDataAdo obj = (ICfxDataAdo) create(CLSID);

    /**
     * Creates the object of the control library registered for the class id (by reflection, as
     * AxHost does for controls); none registered: RuntimeException, as COM fails on an
     * unregistered class.
     */
    private static Object create(String clsid) {
        Object o = null;
        try {
            // Any failure of the lookup or the call, a missing class included, is treated like a
            // null result and ends in the same RuntimeException.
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

    /**
     * The recordset calls pass straight to the library object.
     */
    public _Recordset getResultSet() {
        return obj.getResultSet();
    }

    public void setResultSet(_Recordset resultSet) {
        obj.setResultSet(resultSet);
    }
}
