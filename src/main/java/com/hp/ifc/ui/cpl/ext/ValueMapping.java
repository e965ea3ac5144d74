package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;

/**
 * Represent a mapping item between the external and internal value for a specific attribute.
 */
public class ValueMapping {
	// ----------------------------------
	// --- attributes
	// ----------------------------------
	/**
	 * the ID of the item.
	 */
	private AppOID	oValMapOID;
	
	/**
	 * the external attribute of the item.
	 */
	private AppOID	oExtAttr;
	
	/**
	 * the external value of the item.
	 */
	private String	sExtValue;
	
	/**
	 * the internal value of the item.
	 */
	private Long 	lIntValue;
	
	/**
	 * the internal value of the item as text.
	 */
	private String  sIntValue;
	
	/**
	 * the internal entity of the item.
	 */
	private AppOID  oIntEntity;	
	
	/**
	 * the status of the item e.g. NEW, MODIFIED...
	 */
	private int		iStatus;
	
	//---------C o n s t a n t---------------------------------------
	private static final int NONE 		= 0;
	/**
	 * Status codes read by saveValueMapping; NONE means nothing to persist, and each save resets
	 * the status back to NONE.
	 */
	private static final int NEW 		= 1;
	private static final int MODIFIED	= 2;
	private static final int DELETED	= 3;
	private final AppEntityHome  valMapHome =  AppUIManager.getSession().getEntityHome( new AppOID( 381334L) );
	private final AppAttributeSelection valMapSel = new AppAttributeSelection();
	
	
	/**
	 * Get returns the valus mapping items ID.
	 * 
	 * @return	AppOID the return value
	 */
	public AppOID getID() {
		return oValMapOID;
	}

	/**
	 * Set the valus mapping items ID.
	 * 
	 *  @param	oValMapOID - the value of the variable
	 */
	public void setID(AppOID oValMapOID) {
		this.oValMapOID = oValMapOID;
	}

	
	/**
	 * Insert a new Mapping with the specified attributes
	 */
	public void addMapping() {
		// When an ID is set this tries to reopen the stored record first, so a NEW item that
		// already carries an ID updates that row instead of creating a second one.
		IAppEntity entity = null;
		if( oValMapOID != null )
			entity = valMapHome.open( oValMapOID, valMapSel );
		// Either there was no ID or open returned null, so a fresh record is created.
		if( entity == null ) {
			entity = valMapHome.openNew( valMapSel );		
		}
		
		entity.beginEdit();
		entity.setValue( 381339L, oExtAttr );
		entity.setValue( 381341L, sExtValue );
		// The external attribute is only written here; changeMapping leaves it as it was.
		entity.setValue( 281484219581157L, lIntValue );
		entity.saveEdit();		
	}

/**
 * Create a new value mapping.
 * 
 * @param 	oValMapOID - the ID of the Mapping
 * @param 	sExtValue - the external value of the Mapping
 * @param 	lIntValue - the internal value of the Mapping
 * @param 	sIntValue - the internal value of the Mapping as text
 * @param	iStatus - the status of the Mapping
 */
ValueMapping(AppOID oValMapOID, String sExtValue,Long lIntValue,String sIntValue,int iStatus){
		
	this.oValMapOID = oValMapOID;
	this.sExtValue = sExtValue;
	this.lIntValue = lIntValue;
	this.sIntValue = sIntValue;
	this.iStatus = iStatus;
	
	// Both open and openNew use this selection, and every attribute id set in addMapping and
	// changeMapping is listed here.
	valMapSel.putValue( 21L );
	valMapSel.putValue( 381339L );
	valMapSel.putValue( 381341L );
	valMapSel.putValue( 281484219581157L );	
	}

/**
 * Return a String that represents a Value Mapping item.
 *
 * @return	String the string representation of a ValueMappingItem  
 */
public String toString() {
	return( new StringBuffer().append(sExtValue).append(":").append(sIntValue).toString() );
}

/**
 * Saves the value mapping item.
 * 
 */
 public void saveValueMapping(AppOID oModelOID) {
	 // Items with status NONE are skipped entirely: no database access and no audit entry.
	 if (iStatus != NONE) {
	 	// The external attribute record is opened only so the audit text can name its context;
	 	// oExtAttr must be set before saving.
	 	AppEntity ext = (AppEntity) AppUIManager.getSession().getEntityHome(381221L)
		    .open(oExtAttr,new AppAttributeSelection());
		// Example of the final text: Set '<label>' of <context> changed: Item 'ext:int' inserted.
		String sAudit = new StringBuffer().append("Set '").append(AppUIManager.getLabelText(381337L))
		    .append("' of ").append(AppAudit.getContext(ext)).append(" changed: Item '").append(this).append("' ").toString();
		switch (iStatus) {
			case NEW :
				addMapping();
				sAudit = new StringBuffer().append(sAudit).append("inserted.").toString();
				break;
			case MODIFIED	:
				changeMapping();
				// this is appended a second time, so the old and new texts in the message both
				// come from the current values, not the values before the edit.
				sAudit = new StringBuffer().append(sAudit).append("changed to '").append(this).append("'.").toString();
				break;
			case DELETED :
				removeMapping();
				// A deleted item that never had an ID was never stored, so removeMapping does
				// nothing and no audit entry is written.
				if (oValMapOID != null) {
					sAudit = new StringBuffer().append(sAudit).append("removed.").toString();
				} else {
					sAudit = null;
				}
				break;
		}

		// The status is reset before auditing, so a second save call does nothing even if writing
		// the audit entry fails.
		iStatus = NONE;
		
		if (sAudit != null) {
			AppAudit.audit(ext.getSession(), new AppOID(381184L),
			ext.getID(), 633318752190542L, sAudit);
		}
	}	 
 }

 	public void changeMapping() {		
		// This needs a non-null oValMapOID for a stored record; it does not fall back to openNew
		// the way addMapping does.
		IAppEntity entity = valMapHome.open( oValMapOID, valMapSel  );
		entity.beginEdit();
		entity.setValue( 381341L, sExtValue );
		entity.setValue( 281484219581157L, lIntValue );
		entity.saveEdit();
	}
	
public int getStatus() {
		return iStatus;
	}
	
public AppOID getExternalAttribute() {
		return oExtAttr;
	}
public String getExternalValue() {
		return sExtValue;
	}

public Long getInternalValue() {
		return lIntValue;
	}
	
public void setExternalAttribute(AppOID _oExtAttr) {
		oExtAttr = _oExtAttr;
	}

public void removeMapping(){
	
	if ( oValMapOID != null ){
	   IAppEntity entity = valMapHome.open( oValMapOID, valMapSel );
	   entity.destroy();
	   }
	 }

}
