/*
 * Home for WFState entities that forbids inserts, finds the closed state, and keeps the closed and
 * not-accountable flags in the cached selection.
 */
package com.hp.itsm.common.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * <p>Title: WFStateHome.java</p>
 */

public class WFStateHome extends WFCodeOrderedHome {
    public static final String REVISION = "$Revision:  $";
	protected void initialize() {
	    super.initialize();
			
	    setInsertAllowed(false);
	}
	
	/**
	 * Returns the first state whose closed flag, the same attribute as WFState's closed flag, is
	 * TRUE, or null when the session is null or none matches; with several closed states the first
	 * ID wins.
	 */
	public static AppOID getClosedState(AppSession session){
        AppOID oid = null;
	    if(session != null){
	        AppEntityHome eh = session.getEntityHome(281478818103408L);
	        AppWhere where = new AppWhere(281478799622271L, Boolean.TRUE);
	        IAppEntitySet set = eh.find(new AppAttributeSelection(), where, false, false);
	        if(set != null && set.getIdList() != null && set.getIdList().length > 0){
	            oid = set.getIdList()[0];
	        }
	    }
	    return oid;
	}
	
	public AppAttributeSelection getCachedSelection(){
        AppAttributeSelection selection = super.getCachedSelection();
        selection.putValueIfNotExists(281478799622271L);
        selection.putValueIfNotExists(281478799622260L);
        return selection;
    }
}
