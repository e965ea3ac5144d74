package com.hp.idk.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * Contains the descriptions to be used for the status.
 * * There are several constants defined that can be used for certain
 * status values, like "New"
 *
 */
public class ApplicationTextStatus extends LocalizableItem {

	public final static String REVISION = "$Revision: 5 $";


	/*
	 * Methods for init
	 */

	protected void afterCreate() {
		setDefaultOrderingAttribute(281478609567752L);
	}


	/*
	 * Get default status
	 */

	public static AppOID getStatusRead(AppSession session) {

		AppEntityHome _appTextStatusHome =
			session.getEntityHome(AppOIDPool.getOID(281478485114971L));

		// Looks for the single entry whose flag attribute is true; zero or several matches give
		// null.
		AppWhere where = new AppWhere(281478609567749L,new Boolean(true));
		AppAttributeSelection attributeSelection =
			new AppAttributeSelection();
	   										 
		AppOID[] appstatusIDs =
			_appTextStatusHome.find(attributeSelection, where).getIdList(); 
	   										 
		if (appstatusIDs.length == 1)
			return appstatusIDs[0];
		else
			return null;
	}
	
	
	
	public static AppOID getStatusNew(AppSession session) {

		AppEntityHome _appTextStatusHome = session.getEntityHome(AppOIDPool.getOID(281478485114971L));

		AppWhere where = new AppWhere(281478609567746L,new Boolean(true));
		AppAttributeSelection attributeSelection =
										  new AppAttributeSelection();
		AppOID[] appstatusIDs =
			_appTextStatusHome.find(attributeSelection, where).getIdList(); 
										 
		// Returns null unless exactly one entry is flagged as the "new" status.
		return (appstatusIDs.length == 1) ? appstatusIDs[0] : null;
	}

	

	
	
	/*
	 * Methods that are used to make sure that one item is unique
	 * 
	 */

	 protected void afterInsert(){
		 // Checking uniqueness after the save lets the query exclude this entry's own ID.
		 super.afterInsert(); 
		 afterSave();
	 }
			
	 protected void afterUpdate(){
		 // This calls super.afterInsert, not afterUpdate.
		 super.afterInsert();
		 afterSave();
	 }

	 /**
	  * Each flag may be true on at most one entry; setting it here clears it on every other entry.
	  */
	 protected void afterSave() {
		 setUniqueStatus(281478609567746L);
		 setUniqueStatus(281478609567749L);
	 }
	 
	 protected void setUniqueStatus(long statusAttrID){
			  
		/*
		 * if this entry has the status flag set, clear it on all other entries
		 */
		  
		if (getValueAsBoolean(statusAttrID)) {//if status flag is on
			  
			AppAttributeSelection attrSel = new AppAttributeSelection(statusAttrID);
			AppWhere where = new AppWhere();
			//where clause pattern: "status flag == true"
			AppCriterium ac = new AppCriterium(statusAttrID, new Boolean(true));
			where.putValue(1, ac);
			   	
			//where clause pattern: "primary key != this ID"
			ac = new AppCriterium(this.getEntityInfo().getPrimaryKeyID().longValue(),this.getID());
			// Negating this criterion turns it into "primary key != this ID", so this entry is not
			// cleared.
			ac.setNegator(true);
			where.putValue(1, ac);

			IAppEntitySet enttSet = getHome().find(attrSel, where);
			
			
			if (enttSet.getEntityCount() > 0) {
				// another entry exists...
				AppOID[] entStatusIds = enttSet.getIdList();

				int len = entStatusIds.length;
				for (int i = 0; i < len; ++i) {
					// grab the other entry
					IAppEntity entStatusType = enttSet.open(entStatusIds[i]);
					entStatusType.beginEdit();
					// make it false...
					entStatusType.setValue(statusAttrID, new Boolean(false), false);
					// Each other entry is saved on its own, which runs its own after-save hooks;
					// its flag is now false, so no further clearing follows.
					entStatusType.saveEdit();
				}
			}
		}

	}
	

	
}
