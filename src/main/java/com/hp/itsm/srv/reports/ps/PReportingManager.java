/*
 * Client-side proxy for IReportingManager. Each method packs its arguments into an Object array
 * and forwards them with a fixed method index through __voidInvoke. Any Exception is converted by
 * __runtimeException, so callers see only unchecked exceptions. The indexes must match the order
 * in which SReportingManager registers its methods: 0 is calculateReportsForItem and 1 is
 * calculateReports.
 */
package com.hp.itsm.srv.reports.ps;

import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.types.AppOID;

public final class PReportingManager extends AppItpProxy implements IReportingManager 
{

//*********************************************************************
//** Variables
//*********************************************************************
    public static final String REVISION = "$Revision: 4 $";


//*********************************************************************
//** Public Methods
//*********************************************************************

    
public void calculateReportsForItem(AppOID itemType,AppOID itemPrimaryKey,AppOID oldValueAttribute2,AppOID newValueAttribute2,AppOID oldValueAttribute4,AppOID newValueAttribute4,AppOID oldValueAttribute6,AppOID newValueAttribute6,Double oldTimeStamp,Double newTimeStamp,long flags,String owner) 
    {
try {
        // The primitive flags argument is boxed as a Long, because the call carries its arguments
        // as an Object array. The order of the twelve values must match the parameter list
        // registered on the skeleton.
        __voidInvoke(0, new Object[] {itemType, itemPrimaryKey, oldValueAttribute2, newValueAttribute2, oldValueAttribute4, newValueAttribute4, oldValueAttribute6, newValueAttribute6, oldTimeStamp, newTimeStamp, new Long(flags), owner });
} catch (Exception ex) {
    throw __runtimeException(ex);
} // end of try-catch
}

public void calculateReports(Double n) 
    {
try {
        // Index 1 must stay paired with calculateReports in SReportingManager.initialize; a null n
        // is passed through unchanged.
        __voidInvoke(1, new Object[] {n });
} catch (Exception ex) {
    throw __runtimeException(ex);
} // end of try-catch
}


}
