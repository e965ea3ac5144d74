package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;

/**
 * This class shows the list of UI rules of an entity that will be stored.
 */
public class AppExportViewInfoCheckboxUIRules extends AppExportViewInfoCheckbox {

  	/**
     * Constructor
     * @param id
     * @param show
     * @param itemID
     * @param dependendOnID
     */
    public AppExportViewInfoCheckboxUIRules (long id, boolean show, AppOID[] itemID, long dependendOnID) {
        this(new AppOID(id), show, itemID, dependendOnID);
    }
    
    /**
     * Constructor
     * @param id
     * @param show
     * @param itemID
     * @param dependendOnID
     */
    public AppExportViewInfoCheckboxUIRules (AppOID id, boolean show, AppOID[] itemID,  long dependendOnID) {
        super(id, show, itemID, dependendOnID);
    }
    
    /**
     * Default constructor
     */
    public AppExportViewInfoCheckboxUIRules () {
    }
    
	/**
     * @see com.hp.ifc.rep.exportConfig.AppExportViewInfoCheckbox#getAllRelatedEntityIds()
     */
    public AppList getAllRelatedEntityIds() {
        return null;
    }


    /**
     * can be overwritten in derived class to get the specific list of items to be exported
     * @return a list of AppExportViewCheckboxItem
     */
    protected AppList getCheckboxItems() {
        // itemID must hold at least two entries; the entity whose rules are listed is taken from
        // index 1.
        AppOID[] ids = AppUIRules.getRuleIDsFromAppEntity(itemID[1]);
        AppList result = new AppList();
        
        for (int i = 0; i < ids.length; i++) {
            AppAbstractRuleInfo ruleInfo = AppUIRules.getRule(ids[i]);
            // Rules get no icon, so null is passed as the icon name.
            result.addItem(new AppExportViewCheckboxItem(ids[i], ruleInfo.getName(), null));
        }        
        return result;
    }


    public AppAbstractExtractionVisitor getExtractionVisitor () {
        // A null selection passes on as a null array; otherwise the ids are handed over as an
        // AppOID array.
        return new AppExtractionVisitorUIRules(selectedIDs == null ? null : (AppOID[])selectedIDs.getAllItems(AppOID.class));
    }
    
}
