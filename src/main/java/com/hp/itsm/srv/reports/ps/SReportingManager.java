/*
 * Server-side skeleton for IReportingManager. initialize loads ReportingManager by name, sets it
 * as the base class, and looks up its two exposed methods by exact parameter types. It then
 * registers them in an array whose positions are the indexes PReportingManager sends. Parameter
 * classes are loaded lazily and cached in static fields shared by every instance.
 */
package com.hp.itsm.srv.reports.ps;

import com.hp.ifc.net.itp.AppItpSkeleton;

import java.lang.reflect.Method;

public final class SReportingManager extends AppItpSkeleton 
{

//*********************************************************************
//** Variables
//*********************************************************************
    public static final String REVISION = "$Revision: 1 $";


//*********************************************************************
//** Public Methods
//*********************************************************************

    public SReportingManager() 
    {
    }

    
public void initialize() 
    {
        Class clazz = null;

try {
        // Loading by name means a missing or renamed implementation class fails here at
        // initialization, not at the first call.
        clazz = Class.forName("com.hp.itsm.srv.reports.ReportingManager");

        // INIT BASE CLASS
        setBaseClass(clazz);
        
        // INIT METHODS EXPOSED
        Method[] methods = new Method[2];

        // The twelve parameter types must match ReportingManager.calculateReportsForItem exactly:
        // eight AppOID, two Double, a primitive long and a String. Any difference makes
        // getDeclaredMethod throw NoSuchMethodException, which the catch below wraps. Each ternary
        // loads the class only on first use and reuses the cached Class afterwards.
        methods[0] = clazz.getDeclaredMethod("calculateReportsForItem", 
                                             new Class[] {appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, appOidClass==null?appOidClass=loadClass("com.hp.ifc.types.AppOID"):appOidClass, doubleClass==null?doubleClass=loadClass("java.lang.Double"):doubleClass, doubleClass==null?doubleClass=loadClass("java.lang.Double"):doubleClass, long.class, stringClass==null?stringClass=loadClass("java.lang.String"):stringClass});
        methods[1] = clazz.getDeclaredMethod("calculateReports", 
                                             new Class[] {doubleClass==null?doubleClass=loadClass("java.lang.Double"):doubleClass});

        // Array position is the method index, so position 0 must stay calculateReportsForItem and
        // position 1 calculateReports.
        setMethods(methods);
} catch (Exception ex) {
    // Only the message of the cause is kept in the new RuntimeException, not the cause object
    // itself.
    throw new RuntimeException("Failed to load skeleton methods for proxy \"com.hp.itsm.srv.reports.ps.IReportingManager\".\r\n" + ex.getMessage());
} // end of try-catch
    }
    /**
     * Cached Class objects filled in lazily by the ternaries in initialize; they start as null.
     */
    static Class appOidClass;
    static Class doubleClass;
    static Class stringClass;
    /**
     * ClassNotFoundException is turned into NoClassDefFoundError, which is an Error and so is not
     * caught by the catch (Exception) in initialize.
     */
    static Class loadClass(String name) {
try {
        return Class.forName(name);
} catch (ClassNotFoundException ex) {
    NoClassDefFoundError err = new NoClassDefFoundError(ex.getMessage());
    throw err;
} // end of try-catch
}


}
