/*
 * Builds a table view that lists entities and opens the calculated-fields dialog for the chosen
 * row. The constructor defines two columns, sorts on the second, and adds a filter condition whose
 * value list holds only authorizable entities that have no computed custom field. TypeInfo
 * resolves the nested ItemTableView class by name the first time it is asked and then keeps it in
 * a static field. ItemTableView reads the selected row's ID, looks up its entity info and shows
 * the dialog modally.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppList;

/** Table view of calculated fields.
 */

public  class AppCalculatedFieldsViewInfo extends AppTableViewInfo
{

    public int getType()
    {
        return 8;
    }

//	/**
//	 * Rowset View panel
//	 */
    protected static class ItemTableView extends AppIconsViewInfo.ItemTableView
    {
        public ItemTableView()
        {
        }

        public int getHelpContextID()
        {
            return 54;
        }

        public String getText()
        {
            return AppUIManager.getLabelText(281484053250781L);
        }

        public void openItems(int index)
        {
            // The selected row's ID is looked up in the object model; when it does not resolve to
            // an entity, nothing opens. The index argument is not used.
            AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(getSelectedID());
            if (entityInfo != null)
            {
                AppCalculatedFieldsDialog form = new AppCalculatedFieldsDialog(entityInfo);
                // showDialog returns when the dialog closes, so dispose runs only after the user
                // is done with it.
                form.showDialog();
                form.dispose();
                form = null;
            }
        }
    }

//	/**
//	 * Type Info Class (static)
//	 */
    public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
    {
        public TypeInfo()
        {
            super();
        }

    public Class getViewerClass()
    {
        // The first call resolves the class and stores it in the static field; later calls from
        // any TypeInfo instance return the stored class.
        if (itemTableViewClass != null)
            return itemTableViewClass;
        else
        {
            itemTableViewClass = classForName("com.hp.ifc.ui.cpl.AppCalculatedFieldsViewInfo$ItemTableView");
            return itemTableViewClass;
        }
    }

    private static Class itemTableViewClass;

    private  static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe) {
            // The checked ClassNotFoundException becomes an Error, so getViewerClass needs no
            // throws clause and a wrong class-name string fails on its first call.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
    }
	
//	
//	/**
//	 * Constructor
//	 */
    public AppCalculatedFieldsViewInfo()
    {
        super(new AppOID(102L),
            new AppOID(281484053250781L),// ID of this view
            AppUIManager.getSession().getRoleInfo());
        // The second field is built from a two-element OID array and is the one used as the sort
        // key below.
        AppFieldInfo	iPseudoField	= new AppFieldInfo(new AppOID[] {new AppOID(281478647382017L)});
        AppFieldInfo	iNameField		= new AppFieldInfo(new AppOID[] {new AppOID(236781569L), new AppOID(281478465519712L)});
        
        // Setup the view, including the sort keys and filters
        setFields(new AppFieldInfo[] {iPseudoField, iNameField});
        // Explicitly sort by name
        setSortKeys(new AppOrderInfo[] {new AppOrderInfo(iNameField, 1, 0)});

        // Retrieve an array of entities that are authorizable
        AppEntityInfo[] entities = AppObjectModel.getAllAuthorizableEntities();
        // A null result is treated like an empty array, so the filter is then built with an empty
        // value list.
        int cEnts = entities == null ? 0 : entities.length;
        AppList eList = new AppList();
        // Collect the entities that have no computed custom field
        for (int i = 0; i < cEnts; i++)
        {
        	AppAttributeInfo[] customFields = entities[i].getCustomFieldAttributes();
    		// The scan stops at the first computed field. For fields [plain, computed, plain], j
    		// stops at 1, which is less than 3, so the entity is skipped; for [plain, plain], j
    		// reaches 2 and the entity is kept.
    		int j = 0;
        	while( customFields != null && j < customFields.length && customFields[j].isComputed() == false )
        		j++;

        	// A null custom-field array counts as having no computed field.
        	if( customFields == null || j == customFields.length )
        		eList.addItem(entities[i].getID());
        }

        // The condition applies operator code 9 to attribute 21 against the collected IDs; if no
        // entity qualified, the ID array is empty.
        getFilterInfo().add(new AppConditionInfo( new AppOID[] {new AppOID(21L)},
                                                  9,
                                                  (AppOID[]) eList.getAllItems(AppOID.class)));

    }

}
