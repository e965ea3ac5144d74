package com.hp.ifc.ui.chart;

import com.ms.wfc.data.adodb._Recordset;

/**
 * Dispatch interface of the chart control's data provider that feeds the chart from an ADO recordset: the first field gives the legends of the points, the others the values of one series each.
 */
public interface ICfxDataAdo {
    _Recordset getResultSet();
    void setResultSet(_Recordset resultSet);
}
