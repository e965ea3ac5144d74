/*
 * Defines a table view over copy-field settings and the viewer class that renders it. Opening a
 * selected row shows a property-sheet dialog that lists that entity's attributes as checkboxes.
 * Each check or uncheck writes straight into an in-memory AppCopyAttributes policy for the entity.
 * Apply sends that policy to AppCopyAttributesManager and records an audit line comparing the
 * before and after attribute lists. The "before" text lives in the static copyFieldInitString:
 * fillCheckedListBox sets it when an entity is loaded, and apply overwrites it. The dialog
 * constructor must run init, which loads the policy list, before setEntityInfo is called.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCopyAttributes;
import com.hp.ifc.rep.AppCopyAttributesManager;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.ItemCheckEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.List;

public class UICopyFieldsViewInfo extends AppTableViewInfo
{
	/**
	 * Static, so every open dialog shares one value. It holds the comma-separated names of the
	 * attributes copied before the current edit, and apply uses it as the "from" text.
	 */
	static String copyFieldInitString = ""; // used to help creating audit messages
	public static final String REVISION = "$Revision: 10 $";

	public UICopyFieldsViewInfo()
	{
		super(new AppOID(102L), new AppOID(281480777629712L), AppUIManager.getSession().getRoleInfo());
		AppFieldInfo entity = new AppFieldInfo(new AppOID[]{new AppOID(281478647382017L)});
		AppFieldInfo text = new AppFieldInfo(new AppOID[] {new AppOID(236781569L), new AppOID(281478465519712L)});
		setFields(new AppFieldInfo[] {entity, text});
		AppOrderInfo[] sortKeys = new AppOrderInfo[]
				{
				new AppOrderInfo(text, 1, 0)
				};

		setSortKeys(sortKeys);
	}

	public int getType()
	{
		return 8;
	}

	/**
	 Extended class to implement rendering specific code.
	 */

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{		
		/**
		 * Filled on the first call and reused on later ones, so Class.forName runs only until the
		 * lookup succeeds.
		 */
		private static Class itemTableViewClass;
		/**
		 Return the class used to render this view.
		 @return the class used to render this view.
		 */
		public Class getViewerClass()		
		{
			if(itemTableViewClass != null)
				return itemTableViewClass;
			else
				return itemTableViewClass = classForName("com.hp.ifc.ui.cpl.UICopyFieldsViewInfo$ItemTableView");
		}

		private static Class classForName(String inClassName)
		{
			try
			{
				return Class.forName(inClassName);
			}
			catch (ClassNotFoundException inCFNE)
			{
				// Turns the checked exception into an Error, so getViewerClass needs no throws
				// clause.
				throw new NoClassDefFoundError(inCFNE.getMessage());
			}
		}
	}

	protected static class ItemTableView extends AppIconsViewInfo.ItemTableView
	{
		public int getHelpContextID()
		{
			return 16;
		}

		public ItemTableView()
		{

		}

		public void openItems(int notUsed)
		{
			// If the selected ID maps to no entity, nothing opens.
			AppEntityInfo copyFieldsView = AppObjectModel.getEntityInfo(getSelectedID());

			if(copyFieldsView != null)
			{
				CopyFieldsDialog dlg = new CopyFieldsDialog();
				dlg.setEntityInfo(copyFieldsView);
				dlg.showDialog();
				// showDialog returns only after the dialog closes, so disposing the dialog here
				// releases it once the user is done.
				dlg.dispose();
				dlg = null;
			}
		}
		
		public String getText()
		{
			return AppUIManager.getLabelText(281480777629712L);
		}

		/************************************************************************************
		*
		*  inner class CopyFieldsDialog
		*
		*************************************************************************************/
		protected static class CopyFieldsDialog extends AppPropertySheet
		{
			final com.hp.ifc.ui.fld.AppEditField eEntityInfo = new com.hp.ifc.ui.fld.AppEditField();

			final CheckedListBox clBox = new CheckedListBox();
			final GroupBox groupBox = new GroupBox();

			final AppButton bSelectAll = new AppButton();
			final AppButton bDeselectAll = new AppButton();

			private List policies;
			AppEntityInfo currentDef;
			AppCopyAttributes currentPolicy;
			private boolean inItemsSelectedIndexChanged = false;
			/**
			 * Checks every row and sets each row's attribute to be copied in currentPolicy. Then
			 * it marks the sheet dirty so apply will run.
			 */
			public void onSelectAll(Event e)
			{
				if(!bDeselectAll.getEnabled())
					bDeselectAll.setEnabled(true);
				bSelectAll.setEnabled(false);
				for(int i = 0; i < clBox.getItems().length; i++)
				{
					clBox.setItemCheck(i, true);
					CheckBoxItem chkItem = (CheckBoxItem)clBox.getItem(i);
					currentPolicy.setCopyAttribute(chkItem.attributeID, true);
				}
				super.setDirty(true);
			}
			/**
			 * A new state of 1 counts as checked; any other value clears the attribute. The item
			 * is read from the list, not from attribute order, because the list is sorted.
			 */
			private void clBox_check(Object sender, ItemCheckEvent e)
			{
				CheckBoxItem chkItem = (CheckBoxItem)clBox.getItem(e.index);
				currentPolicy.setCopyAttribute(chkItem.attributeID, e.newValue == 1);
				setSelectionButtons( e.newValue == 1 );
			}
			/**
			 * Searches policies in order for one with the given entity ID. If none exists, it
			 * creates an empty one and appends it, so a later call for the same entity returns
			 * that same object. Needs init to have filled policies.
			 */
			AppCopyAttributes getCopyAttribute(AppOID entityID)
			{
				AppCopyAttributes rtnCopyAttrs = null;
				int cnt = policies.getSize();
				for(int i = 0; i < cnt; i++)
				{
					AppCopyAttributes ca = (AppCopyAttributes)policies.getItem(i);
					if( ca.getEntityID().equals(entityID) )
					{
						rtnCopyAttrs = ca;
						break;
					}
				}
				if(rtnCopyAttrs == null){
					rtnCopyAttrs = new AppCopyAttributes(entityID, null);
					policies.addItem(rtnCopyAttrs);
				}
				return rtnCopyAttrs;
			}
			private void bSelectAll_onClick(Object sender, Event e)
			{
				onSelectAll(e);
			}
			/**
			 * Adds the attributes that pass the type filters below, each checked if currentPolicy
			 * copies it. It also rebuilds copyFieldInitString from every copied attribute, listed
			 * or not. For example, if A and B are copied, the text is ", A, B" and then "A, B".
			 */
			private void fillCheckedListBox(AppEntityInfo entInfo, String indent, int level)
			{
				AppAttributeInfo[] atts = entInfo.getAttributes();
				copyFieldInitString = "";
				for (int i = 0; i < atts.length; i++)
				{
					int primitive_type = atts[i].getPrimitiveType();
					long system_type = atts[i].getSystemType();

					switch(primitive_type)
					{
						// Attributes with these three system types never appear in the list; any
						// other number attribute does.
						case AppPrimitiveTypeEnum.ptNumber:
							// skip these system types
							if((system_type == 372965381L) || (system_type == 372965379L) || (system_type == 372965382L))
								break;
							else addItem(indent + atts[i].getText(), atts[i].getID());
							break;
						// A text attribute with a maximum length of 4000 is listed; one of 4001 is
						// not.
						case AppPrimitiveTypeEnum.ptText:
							// filter out any string greater than 4000 bytes
							if ((atts[i].getMaxLength() <= 4000))
								 addItem(indent + atts[i].getText(), atts[i].getID());
							break;
						// For references and other types, only two system types are always listed. A third is
						// listed only when the attribute is not dependent; every other system type
						// is left out.
						case AppPrimitiveTypeEnum.ptReference:
						case AppPrimitiveTypeEnum.ptOther:
							if((system_type == 372965383L) || (system_type == 372965384L))
								addItem(indent + atts[i].getText(), atts[i].getID());
							else if(system_type == 372965377L)
								if(!(atts[i].isDependent()))
									addItem(indent + atts[i].getText(), atts[i].getID());
							break;
						// Any other primitive type is always listed.
						default:
							addItem(indent + atts[i].getText(), atts[i].getID());
					}
					// append to copyFieldInitString
					if(currentPolicy.copyAttribute( atts[i].getID() ))
						copyFieldInitString+= ", " + indent + atts[i].getText();
				}
				// remove any leading ", "
				if(copyFieldInitString.startsWith(", "))
					copyFieldInitString = copyFieldInitString.substring(2);

			}
			/**
			 * Throws before any control is built unless the session role is system administrator.
			 */
			public CopyFieldsDialog()
			{
				if( !AppUIManager.getSession().getRoleInfo().isSystemAdministrator() )
					throw AppMsg.create(3L, new AppOID(281480818655240L));
				setText(AppUIManager.getLabelText(281480777629712L));

				// " Entity: " text field
				eEntityInfo.setLocation(10,15);
				eEntityInfo.setAnchor(13);
				eEntityInfo.setReadonly(true);
				eEntityInfo.setText(1000030L);

				// groupBox on the left
				groupBox.setLocation(new Point( 10, eEntityInfo.getBottom() + 5 ));
				groupBox.setSize(IAppPropertyPage.PAGESIZE.x - 25, IAppPropertyPage.PAGESIZE.y - 110);
				groupBox.setTabStop(false);
				groupBox.setText("");
				groupBox.sendToBack();
				setWhatsThisHelpID(groupBox, 281478274547714L);

				Point clSize = groupBox.getClientSize();

				// checked list box in groupBox
				clBox.setLocation( 20, groupBox.getTop() + 24);
				clBox.setSize(clSize.x - 20, clSize.y - 20);
				clBox.setCheckOnClick(true);
				clBox.addOnItemCheck(new ItemCheckEventHandler(this, "clBox_check"));
				clBox.setSorted(true);
				setWhatsThisHelpID(clBox, 281478274547714L);

				// select all button
				bSelectAll.setText(AppDictionary.getInstance().getLabelText(281484424315203L)/*Select All*/);
				bSelectAll.setTextFormat(37);
				bSelectAll.setLocation(10,groupBox.getBottom()+5);
				bSelectAll.addOnClick(new EventHandler(this, "bSelectAll_onClick"));

				// select none button
				bDeselectAll.setText(AppDictionary.getInstance().getLabelText(281484424315205L)/*Deselect All*/);
				bDeselectAll.setTextFormat(37);
				bDeselectAll.setLocation(bSelectAll.getRight() + 5 ,groupBox.getBottom()+5);
				bDeselectAll.addOnClick(new EventHandler(this, "bDeselectAll_onClick"));

				// general page settings
				Control pageControl = add(new GeneralPage());
				eEntityInfo.setWidth(pageControl.getWidth() - 40);
				unTrackControls(new Control[]{eEntityInfo});

				setHelpContextID(57);
				// Loads policies and clears the dirty flag after the controls are built.
				// setEntityInfo depends on this.
				init();
			}

			/**
			 * A null argument is ignored. currentPolicy must be set before filling, because
			 * addItem reads it. Tracking is turned off while the list is rebuilt and turned back
			 * on afterwards. checkList then sets the buttons to match the new contents.
			 */
			public void setEntityInfo(AppEntityInfo entityDef)
			{
				if(entityDef != null)
				{
					eEntityInfo.setValue(entityDef.getText());
					currentDef = entityDef;
					super.setTracking(false);
					inItemsSelectedIndexChanged = true;
					currentPolicy = getCopyAttribute(currentDef.getID());
					clBox.beginUpdate();
					clBox.removeAll();
					fillCheckedListBox(currentDef, "", 0);
					clBox.endUpdate();
					inItemsSelectedIndexChanged = false;
					super.setTracking(true);
					checkList();
				}
			}

			private void addItem(String text, AppOID attribId)
			{
				// The row starts checked exactly when the policy already copies the attribute.
				clBox.addItem( new CheckBoxItem(text, currentDef.getID(), attribId), currentPolicy.copyAttribute(attribId));
			}

			/**
			 * Mirror of onSelectAll: it unchecks every row, marks each attribute not copied, and
			 * sets the dirty flag.
			 */
			public void onDeselectAll(Event e)
			{
				if(!bSelectAll.getEnabled())
					bSelectAll.setEnabled(true);
				bDeselectAll.setEnabled(false);
				for(int i = 0; i < clBox.getItems().length; i++)
				{
					clBox.setItemCheck(i, false);
					CheckBoxItem chkItem = (CheckBoxItem)clBox.getItem(i);
					currentPolicy.setCopyAttribute(chkItem.attributeID, false);
				}
				super.setDirty(true);
			}

			private void bDeselectAll_onClick(Object sender, Event e)
			{
				onDeselectAll(e);			
			}
			/**
			 * Compares the checked count to one short of the target. With 5 rows, 4 checked and a
			 * check event, it calls onSelectAll. With 1 checked and an uncheck event, it calls
			 * onDeselectAll.
			 */
			private void checkList(boolean isChecked)
			{
				int chkCnt = clBox.getCheckedIndices().length;
				if( isChecked ){
					if(chkCnt == clBox.getItems().length - 1)
						onSelectAll(Event.EMPTY);
				}
				else if(chkCnt == 1)
						onDeselectAll(Event.EMPTY);
			}
			/**
			 * With an empty list, both buttons are disabled. If every row is checked, only
			 * Deselect All is enabled; if none is checked, only Select All is. A partial selection
			 * leaves the buttons as they were.
			 */
			private void checkList()
			{
				int listCnt = clBox.getItems().length;
				if(listCnt == 0)
				{
					if(bSelectAll.getEnabled()) bSelectAll.setEnabled(false);
					if(bDeselectAll.getEnabled()) bDeselectAll.setEnabled(false);
					return;
				}
				int chkCnt = clBox.getCheckedIndices().length;

				if(chkCnt == listCnt)  // then all are checked
				{
					bSelectAll.setEnabled(false);
					bDeselectAll.setEnabled(true);
				}
				if(chkCnt == 0)  // then none are checked
				{
					bSelectAll.setEnabled(true);
					bDeselectAll.setEnabled(false);
				}
									// else 0 < chkCnt < listCnt, do nothing
			}
			/**
			 * After a check, Deselect All becomes usable; after an uncheck, Select All does.
			 * checkList(boolean) then handles the all or none cases.
			 */
			private void setSelectionButtons(boolean isChecked)
			{
				if(isChecked)
				{
					if(!bDeselectAll.getEnabled())
						bDeselectAll.setEnabled(true);
				}
				else
				{
					if(!bSelectAll.getEnabled())
						bSelectAll.setEnabled(true);
				}
				checkList(isChecked);
			}
			private void init()
			{
				// Loads the policies for all entities. Edits in the dialog change these objects,
				// and apply later sends them to the manager.
				policies = new List(AppCopyAttributesManager.getCopyOfAllAuditPolicies(true));
				super.setDirty(false);
			}
			/********************************************************************************************************
			*
			*	inner class CheckBoxItem
			*
			*********************************************************************************************************/
			class CheckBoxItem
			{
				String text;
				AppOID entOID;
				public String toString() {return text;}
				AppOID attributeID;
				CheckBoxItem(String text, AppOID entID, AppOID attribID){this.text = text; this.entOID = entID; this.attributeID = attribID;}
			}
			/********************************************************************************************************
			*
			*	inner class GeneralPage implements IAppPropertyPage
			*
			*********************************************************************************************************/
			class GeneralPage implements IAppPropertyPage
			{
				public Control[] getControls()
				{
					return new Control[]{eEntityInfo, clBox, groupBox, bSelectAll, bDeselectAll};
				}
				GeneralPage(){super();}
				/**
				 * Sends only the current entity's policy, as a one-element array. It then builds
				 * the "after" list from every attribute that policy copies. The message depends on
				 * the before and after text: before empty and after set gives "set to 'X'.";
				 * before set and after empty gives "cleared from 'X'."; both set gives "changed
				 * from 'A' to 'A, B'."; both empty leaves only the base text. A failed audit is
				 * printed and ignored, and apply still returns true.
				 */
				public boolean apply()
				{
					//update the changes to the database
					List changed = new List();
					AppCopyAttributes ca = getCopyAttribute(currentDef.getID());
					changed.addItem(ca);
					AppCopyAttributes[] changedCopyAttributes = (AppCopyAttributes[])changed.getAllItems(AppCopyAttributes.class);
					AppCopyAttributesManager.updateAuditPolicies(AppUIManager.getSession(), changedCopyAttributes);
					// generate the audit string
					String toText = "";
					AppAttributeInfo[] atts = currentDef.getAttributes();
					for (int i = 0; i < atts.length; i++)
					{
						if(currentPolicy.copyAttribute( atts[i].getID() ))
							toText+= ", " + atts[i];
					}
					// remove any leading ", "
					if(toText.startsWith(", "))
						toText = toText.substring(2);
					//modify audits
					copyFieldInitString = AppAudit.removeAmpersand(copyFieldInitString);
					toText = AppAudit.removeAmpersand(toText);
					String auditGenerator = currentDef.getText() + " " +
											AppUIManager.getCaptionText(281480777629712L, false)/* copy fields*/;
					if(((copyFieldInitString == null) || (copyFieldInitString.length() == 0)) &&
						((toText != null) && (toText.length() > 0)))
						auditGenerator += " set to '" + toText + "'.";
					else if(((copyFieldInitString != null) && (copyFieldInitString.length() > 0 )) &&
							((toText == null) || (toText.length() == 0)))
						auditGenerator += " cleared from '" + copyFieldInitString  + "'.";
					else if(((copyFieldInitString != null) && (copyFieldInitString.length() > 0 )) &&
							((toText != null) && (toText.length() > 0)))
						auditGenerator += " changed from '" + copyFieldInitString + "' to '" + toText + "'.";
					try{
						AppAudit.audit(AppUIManager.getSession(), AppAudit.CopyFieldSetting, currentDef.getID(), 633318752190542L,
							auditGenerator);
						}
					catch (Throwable t){t.printStackTrace();}
					// Makes the saved list the new baseline, so the next apply compares against
					// it.
					copyFieldInitString = toText;
					return true;
				}
				/**
				 * The tab label returned for this page.
				 */
				public String getText(){return "General ";}
				public void init() {}
			}
		}
	}

}
