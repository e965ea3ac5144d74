/*
 * Entity for an export view that creates its export view info from the selected item and optional
 * sub-item. Setting the item stores it and, if no info exists yet, creates one; setting the
 * sub-item does the same unless setNoSpecificBehaviorOnSubItem was called since the last item
 * change. The item text attribute is computed from entity metadata when it is read, and the name
 * attribute accepts only unique values.
 */
package com.hp.idk.rep;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.exportConfig.AppExportViewInfoManager;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.wf.SpecificGet;
import com.hp.ifc.wf.SpecificSet;

public class WFExportView extends Entity {
    // set to false to indicate subItem set handler should not change export entity
    private boolean bSpecificBehaviorOnSubItem = true; 
    
    public void register() {    	
        super.register();
        
        // Reading the item text attribute returns a label built on demand.
        registerSpecificGet(281478807028192L, // atItemText
        new SpecificGet() {
            public Object get() {
                return getExportViewItemText();
            }
        });
            
        registerSpecificSet(281478807028188L, // atItem
        new SpecificSet() {
            public void set(Object pValue) {
                setItem(pValue);
            }
        });
        
        registerSpecificSet(281478829769167L, // atSubItem
        new SpecificSet() {
            public void set(Object pValue) {
                setSubItem(pValue);
            }
        });

        registerSpecificSet(281478807028187L, // Name attribute
        new SpecificSet() {
            public void set(Object pValue) {
                setName(pValue);
            }
		});


    }


    /**
     * A value that fails checkUniqueValue is dropped and nothing is stored.
     */
    private void setName(Object pValue) {
        if (checkUniqueValue(281478807028187L, pValue))
            standardSetValue(281478807028187L, pValue);
    }

    /**
     * Builds an 'entity' or 'entity/sub-entity' label such as 'A/B'. The entity label falls back
     * to the dictionary when no entity info exists, while a sub-item without entity info is left
     * out; with no item set the result is null.
     */
    private Object getExportViewItemText() {        
		AppOID oidEntity = getValueAsOID(281478807028188L);
        AppOID oidSubEntity = getValueAsOID(281478829769167L);
        
        String sName = null;
        if (null != oidEntity) {      
            AppEntityInfo eInfo = AppObjectModel.getEntityInfo(oidEntity);
            
            if (null != eInfo) {
                sName = eInfo.getText();
            }
            else {
                sName = getSession().getDictionary().getLabelText(oidEntity);
            }
            if (null != oidSubEntity) {
                AppEntityInfo seInfo = AppObjectModel.getEntityInfo(oidSubEntity);                
                // The sub item is shown only when it resolves to entity info.
                if (null != seInfo) {
                    sName += "/" + seInfo.getText();
                }
            }
        }
        
        return sName;                        
    }
    
    /**
     * further processing on set atSubItem removed
     */
    public void setNoSpecificBehaviorOnSubItem() {
        bSpecificBehaviorOnSubItem = false;
    }
    
    private void setItem(Object pValue) {
        bSpecificBehaviorOnSubItem = true;
        AppDebug.println("ExportView: Received set atItem event"
		                 + " \"" + pValue + "\"");
        
        standardSetValue(281478807028188L, pValue);
        instanciateCorrespondingExportViewInfo();
    }
    
    private void setSubItem(Object pValue) {
        AppDebug.println("ExportView: Received set atSubItem event"
		                 + " \"" + pValue + "\"");
        
        standardSetValue(281478829769167L, pValue);
        if(bSpecificBehaviorOnSubItem)
            instanciateCorrespondingExportViewInfo();
    }
    
    /**
     * Creates the export view info only when an item is set and attribute 281478807028196 is still
     * empty, so a later item change never replaces an existing info. A sub-item that is null or
     * has id 0 is left out of the id list.
     */
    private void instanciateCorrespondingExportViewInfo() {        

        
        AppOID oidEntity = getValueAsOID(281478807028188L);        
        if (null == oidEntity) {
            return;
        }
        
        AppOID oidSubEntity = getValueAsOID(281478829769167L);
        
        AppOID oids [] = null;
        
        if (null != oidSubEntity
            && oidSubEntity.longValue() != 0) {
            oids = new AppOID [] {oidEntity, oidSubEntity};
        }
        else {
            oids = new AppOID [] {oidEntity};
        }
        
        if (null == getValue(281478807028196L)) {
            setValue(281478807028196L, AppExportViewInfoManager.create(null, oids));
        }        
    }
    
    /**
     * Get the value as oid.
     */
    private AppOID getValueAsOID(long aid) {
        // Expects the stored value to be a Long; any other type fails the cast.
        Object value = getValue(aid);
        if( value != null )
            return new AppOID(((Long)value).longValue());
        else
            return null;
    }
    
    /**
     * Empty hook for subclasses to override.
     */
    public void checkValidToExport() {
    	// to be overriden
    }
    
}
