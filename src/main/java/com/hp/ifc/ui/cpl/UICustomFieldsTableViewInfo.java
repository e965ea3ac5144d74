package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.grid.GridEX.MouseDownEvent;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.ms.wfc.ui.Cursor;

/**
 * Table view of custom field attributes. Rows are grouped and sorted by their group field, and the
 * view is read-only: editing, deleting and pasting are all turned off.
 */
public class UICustomFieldsTableViewInfo extends AppTableViewInfo 
{
	/**
	 * Constructor
	 */
	public UICustomFieldsTableViewInfo()
	{
		super(new AppOID(104L),
			  new AppOID(1083310084L),
			  AppUIManager.getSession().getRoleInfo());
			  
		// table view
		AppFieldInfo groupField = new AppFieldInfo(
			new AppOID[] {new AppOID(1043L), 
			new AppOID(236781569L),
			new AppOID(281478465519712L)});
		
		// Used only as a secondary sort key. It is hidden so that it orders rows without showing
		// as a column.
		AppFieldInfo sortField = new AppFieldInfo(
			new AppOID[] {new AppOID(281478372131283L),
			new AppOID(1062L)});
			
		AppFieldInfo dataTypeField = new AppFieldInfo(
			new AppOID[] {new AppOID(236781571L),
			new AppOID(281478465519712L)});
			
		AppFieldInfo allowEditField = new AppFieldInfo(
			new AppOID[] {new AppOID(1080295428L)});
			
		AppFieldInfo[] fields = new AppFieldInfo[] {
			groupField, 
			sortField, 
			dataTypeField, 
			allowEditField};
		// The first sort key also serves as the only group, so grouping and sorting stay on the
		// group field in the same direction.
		AppOrderInfo[] order = new AppOrderInfo[] {
			new AppOrderInfo(groupField, 1, 0),
			new AppOrderInfo(sortField, 1, 0)};
		
		// Enable the group by box
		this.setShowGroupByBox(true);
		this.setAllowEdit(false);
		this.setAllowDelete(false);
		// grouping
		groupField.setVisible(false);
		sortField.setVisible(false);
		// Grouping and sort fields are hidden because the group-by box and the row order already
		// show them.
		setDefaultGroupMode(1);
		
		// sorting
		setSortKeys(order);
		setGroups(new AppOrderInfo[] {order[0]});
		
		// fields
		setFields(fields);
		
		this.setName(AppUIManager.getLabelText(1083310084L));
	}

	/**
	 * @see AppAbstractViewInfo#getType
	 */
	public int getType() 
	{
		return 11;
	}

		//////////////////////////////////
		// Static class: TypeInfo
		//////////////////////////////////

		static public class TypeInfo extends AppAbstractViewInfo.TypeInfo 
		{
			static private Class iconsViewClass = null;
				
			public Class getViewerClass()
			{
				// The viewer class is cached in a static field, so it is resolved at most once per
				// class loader.
				if (iconsViewClass != null)
					return iconsViewClass;
					
				// The nested class is named in binary form with '$'. Renaming or moving
				// CustomFieldsTableView breaks this lookup at runtime, not at compile time.
				iconsViewClass = loadClass("com.hp.ifc.ui.cpl.UICustomFieldsTableViewInfo$CustomFieldsTableView");
				return iconsViewClass;
			}
			
			private static Class loadClass(final String name)
			{
			    try
			    {
			        return Class.forName(name);
			    }
    		    catch (ClassNotFoundException cnfe)
    		    {
    		        // A missing viewer class is rethrown as an Error, so callers do not have to
    		        // handle a checked exception.
    		        throw new NoClassDefFoundError(cnfe.getMessage());
    		    }
			}
	}

		//////////////////////////////////
		// Static class: CustomFieldsTableView
		//////////////////////////////////

		protected static class CustomFieldsTableView extends AppTableView 
		{
			/**
			 * @see AppTableView#getHelpContextID
			 */
			public int getHelpContextID() 
			{
				return 8;
			}
			
			/**
			 * Catches the Edit paste command and does nothing.
			 */
			public void editPaste()
			{
			}
			
			/**
			 * Constructor
			 */
			public CustomFieldsTableView()
			{
			}
			
			/**
			 * This function is called from AppGridView, prior to the posting of a row menu.
			 * We specialize the call to initialize any menu items that should not be
			 * available for the specific grid being overridden.
			 */
			protected void onPrePostRowMenu(MouseDownEvent e) 
			{
				AppCommandBar cmdBar = getContextMenuEx();
				boolean redraw = cmdBar.getRedraw();
				// Redraw is suspended while several tools change and is then restored to its prior
				// state, not forced on, so nested suspensions survive.
				cmdBar.setRedraw(false);
				boolean aFunctionOwner = isFunctionOwner();
				ISSTool tool = cmdBar.getTool(1);
				tool.setVisible(aFunctionOwner);
				// The tool is visible only to system administrators, and enabled only when a row
				// is selected.
				tool.setEnabled(getSelectedID() != null);
				cmdBar.getTool(12).setVisible(false);
				cmdBar.setEnabled(48, false);
				cmdBar.setEnabled(26, false);
				cmdBar.setRedraw(redraw);
			}
			
			/**
			 * Creates a new CustomField.
			 */
			private void newCustomField()
			{
				if( isFunctionOwner() )
				{
					// show the dialog box
					UICustomFieldCreateDialog dialog = 
						new UICustomFieldCreateDialog(this);
					dialog.showDialog();

					// if ok was pressed
					if (dialog.getDialogResult() == 1)
					{
						// The previous cursor and redraw state are saved first so the finally
						// block can restore them even if moving to the new row throws.
						Cursor oldCursor = AppCursor.getCurrent();
						
						boolean oldRedraw = getRedraw();			
						try
						{
							Cursor.WAIT.setCurrent();
							setRedraw(false);	
					
							// get the field attribute and move 
							// to it in the table view
							AppAbstractInfo fattrInfo = 
								dialog.getCustomField();
							// if we got a field attribute info
							if (fattrInfo != null)	
								this.moveToID(fattrInfo.getID());
						}
						finally
						{
							setRedraw(oldRedraw);
							AppCursor.setCurrent(oldCursor);
						}
					}
					
					// The dialog is disposed whether it was confirmed or cancelled.
					dialog.dispose();
					dialog = null;
				}
			}
			
			
			/**
			 * @see AppGridView#setContextMenuNewEntity
			 */
			protected void setContextMenuNewEntity(
				AppCommandBar menu, String ignoreParam)
			{
				// Suspend redraw
				boolean rd = menu.getRedraw();
				menu.setRedraw(false);

				// Creating a custom field is enabled only for system administrators.
				// Non-administrators still see the tool, but greyed out.
				ISSTool tool = menu.getTool(61);
				// only system administrators may create a custom field
				tool.setEnabled(isFunctionOwner());
					
				AppCommandBar.setIcon(tool, "CustomFields");
				String s = AppUtilities.capitalizeAllWords(
					AppUIManager.getLabelText(633318800294007L));
				tool.ChangeAll(4, new com.ms.com.Variant(s));

				menu.setRedraw(rd);
			}
			
			/**
			 * Creates a new item.
			 */
			public void newItem()
			{
				newCustomField();
			}
			/**
			 * @see AppTableView#openItems
			 */
			public void openItems(int nKeyboardRow)
			{
				// A null result means the selection is not an attribute known to the object model,
				// so nothing is opened.
				AppAttributeInfo info = 
					AppObjectModel.getAttributeInfo(getSelectedID());
					
				// get the selected attribute ID, it must be one of
				// our attribute info
				if( info != null )
				{
					// show the dialog box
					UICustomFieldsDialog dialog = 
						new UICustomFieldsDialog(info);
					// Only a confirmed dialog triggers the grid reload. On cancel the view is left
					// untouched.
					if(dialog.showDialog() == 1)
					{
						Cursor oldCursor = AppCursor.getCurrent();
						boolean oldRedraw = getRedraw();			
						try
						{
							Cursor.WAIT.setCurrent();
							setRedraw(false);
							// reload the grid
							refresh();
						}
						finally
						{
							setRedraw(oldRedraw);
							AppCursor.setCurrent(oldCursor);
						}
					}
					dialog.dispose();
					dialog = null;
				}
			}
			
			/**
			 * Overide this to enable the "Group by this column" command.
			 * @see AppGridView#onPrePostColumnHeaderMenu
			 */
			protected void onPrePostColumnHeaderMenu(MouseDownEvent e)
			{
				AppCommandBar cmdBar = getContextMenuEx();
				boolean redraw = cmdBar.getRedraw();
				cmdBar.setRedraw(false);
							
				// The "Group by box" check mark mirrors the box's current visibility.
				cmdBar.setChecked(30, getGroupByBoxVisible());
				cmdBar.setEnabled(30, true);
				cmdBar.setEnabled(97, true);
				cmdBar.setEnabled(39, true);
				cmdBar.setEnabled(40, true);
				cmdBar.setEnabled(28, true);
				if (contextColumn != null)
				{
					// Grouping by this column is offered only when the column is not already
					// grouped and at least one other column would remain.
					cmdBar.setEnabled(41,
									(!contextColumn.getIsGrouped() &&
									 getColumns().getCount() > 1));
					cmdBar.setChecked(41, contextColumn.getIsGrouped());
					// reflect the column's sort order in the menu
					switch(contextColumn.getSortOrder())
					{
						case -1:
							cmdBar.setChecked(40, true);
							break;
						case 1:
							cmdBar.setChecked(39, true);
							break;
						// Any sort order other than -1 or 1 clears both sort check marks.
						default:
							cmdBar.setChecked(39, false);
							cmdBar.setChecked(40, false);
							break;
					}
				}
				cmdBar.setRedraw(redraw);
			}

			
			private boolean isFunctionOwner()
			{
				return AppUIManager.getSession().getRoleInfo().isSystemAdministrator();
			}	
			
			/**
			 * Removing custom fields is not supported here.
			 */					
			public void removeItems(int nKeyboardRow)
			{
				// empty implementation
			}
		
			/**
			 * The text associated with this menu.
			 */
			public String getText()
			{
				return AppUIManager.getLabelText(1083310084L);
			}
			
			/**
			 * Set the view info.
			 */
			public void setViewInfo(IAppViewInfo viewInfo)
			{
				super.setViewInfo(viewInfo);
				
				// A null view info only clears the superclass state, and no where clause is set.
				if (viewInfo != null)
				{
					AppWhere where = new AppWhere(
						1080295425L, Boolean.TRUE);
					
					// The optional filter criterion and the fixed criterion both go into slot 1.
					// Whether the second replaces the first depends on AppWhere.putValue.
					if (viewInfo.getFilteredAttributeID() != null)
						where.putValue(1, new AppCriterium(
							viewInfo.getFilteredAttributeID().longValue(),
							viewInfo.getFilteredAttributeValue()));
					where.putValue(1, new AppCriterium(
						1047L,
						Boolean.FALSE));
					
					setWhere(where);
				}
			}
	}
}
