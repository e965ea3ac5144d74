/*
 * Builds a table view of authorizable entities showing an icon and a caption field, sorted
 * ascending by caption, with a filter condition built from the entities that have no custom field
 * attributes. Its TypeInfo resolves the nested ItemTableView as the viewer class, and that viewer
 * opens a custom fields dialog for the selected entity.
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

public class UICustomFieldsViewInfo extends AppTableViewInfo 
{
	/**
	 * Constructor
	 */
	public UICustomFieldsViewInfo()
	{
		super(new AppOID(102L),
			new AppOID(1083310084L),
			AppUIManager.getSession().getRoleInfo());
		
			// table view
		AppFieldInfo iconField = new AppFieldInfo(new AppOID[] 
		{new AppOID(281478647382017L)});
		AppFieldInfo caption_field = new AppFieldInfo(
			new AppOID[] {new AppOID(236781569L),
			new AppOID(281478465519712L)});
		setFields(new AppFieldInfo[] {iconField, caption_field} );
		setSortKeys( new AppOrderInfo[] {
			new AppOrderInfo(caption_field, 1, 0)});
		
		AppEntityInfo[] entities = 
			AppObjectModel.getAllAuthorizableEntities();
		// A null entity array is treated like an empty one, so the loop is skipped and the
		// condition below gets an empty ID array.
		int num = (entities==null) ? 0 : entities.length;
		
		// collect the entities that have no custom field attributes
		AppList list = new AppList();
		for (int i=0; i<num; i++)
		{
			AppAttributeInfo[] cfAttributes = 
				entities[i].getCustomFieldAttributes();
				
			// A null attribute array and a zero-length one count the same, so an entity with
			// either is collected.
			if (cfAttributes == null || cfAttributes.length == 0)
				list.addItem(entities[i].getID());
		}
		
		// The condition pairs attribute 21 with operator 9 and the collected entity IDs, converted
		// to a typed AppOID array.
		getFilterInfo().add(new AppConditionInfo(
			new AppOID[] {new AppOID(21L)}, 9,
			(AppOID[])list.getAllItems(AppOID.class)));
	}

	/**
	 * @see AppAbstractViewInfo#getType
	 */
	public int getType() 
	{
		return 8;
	}

		//////////////////////////////////
		// Static class: TypeInfo
		//////////////////////////////////

		static public class TypeInfo extends AppAbstractViewInfo.TypeInfo 
		{
			static private Class itemTableViewClass = null;
				
			public Class getViewerClass()
			{
				// The class is cached in a static field, so reflection runs only until the first
				// successful load.
				if (itemTableViewClass != null)
					return itemTableViewClass;
					
				itemTableViewClass = loadClass("com.hp.ifc.ui.cpl.UICustomFieldsViewInfo$ItemTableView");
				return itemTableViewClass;
			}
			
			private static Class loadClass(final String name)
			{
			    try
			    {
			        return Class.forName(name);
			    }
    		    catch (ClassNotFoundException cnfe)
    		    {
    		        // Wrapping the checked exception in an Error lets getViewerClass keep a
    		        // signature without a throws clause.
    		        throw new NoClassDefFoundError(cnfe.getMessage());
    		    }
			}
	}

		//////////////////////////////////
		// Static class: ItemTableView
		//////////////////////////////////

		protected static class ItemTableView extends AppIconsViewInfo.ItemTableView 
		{
			/**
			 * @see AppTableView#getHelpContextID
			 */
			public int getHelpContextID() 
			{
				return 8;
			}
			
			/**
			 * Constructor
			 */
			public ItemTableView()
			{
			}

			/**
			 * @see AppTableView#openItems
			 */
			public void openItems(int nKeyboardRow)
			{
				AppEntityInfo info = 
					AppObjectModel.getEntityInfo(getSelectedID());
					
				// When no entity info exists for the selected ID, opening does nothing.
				if( info != null )
				{
					// show the dialog box
					UICustomFieldsDialog dialog = new UICustomFieldsDialog(info);
					// The dialog's result is ignored and the view is not refreshed afterwards.
					dialog.showDialog();
					dialog.dispose();
					dialog = null;
				}
			}
			
			/**
			 * The text associated with this menu.
			 */
			public String getText()
			{
				return AppUIManager.getLabelText(1083310084L);
			}
	}
}
