/*
 * Stand-in for the chart ActiveX control's library (part of it): the data provider that feeds
 * a chart from an ADO recordset.
 */
package axcontrols;

import com.hp.ifc.ui.chart.ICfxDataAdo;
import com.ms.wfc.data.adodb._Recordset;

/**
 * The data provider of the chart stand-in: it holds the recordset a chart reads its values from
 * (see ChartControl.GetExternalData).
 */
class ChartDataAdo implements ICfxDataAdo {

    private _Recordset resultSet;

    public _Recordset getResultSet() {
        return resultSet;
    }

    public void setResultSet(_Recordset resultSet) {
        this.resultSet = resultSet;
    }
}
