/*
 * Builds a table view that lists the entities the current role may see and opens a dialog for
 * editing one entity's search settings. TypeInfo finds the viewer class, ItemTableView, by name.
 * ItemTableView limits the grid to the allowed entity ids and opens a SearchForm for the selected
 * row. SearchForm builds its tabbed pane into static control fields. open records each selection
 * control's string form, and onOKClick compares against those strings to write audit entries.
 * onOKClick also sets the static AppAudit context before saving and clears it afterwards.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;

import java.util.Vector;

public class AppSearchViewInfo extends AppTableViewInfo
{
    public AppSearchViewInfo()
    {
        // Binds the view to the same entity id that SearchForm loads and to the current session's
        // role; the long id is also the label id used for the view text, dialog caption and first
        // tab.
        super(new AppOID(102), new AppOID(281479176585220L), AppUIManager.getSession().getRoleInfo());
        AppFieldInfo entityicon = new AppFieldInfo(new AppOID[] {new AppOID(281478647382017L) });
        AppFieldInfo quickviewfld = new AppFieldInfo(new AppOID[] {new AppOID(236781569), new AppOID(281478465519712L) });
        // The grid has two columns: an icon field with a one-step path, and a field whose path
        // goes through two attribute ids.
        setFields(new AppFieldInfo[] { entityicon, quickviewfld });
        // The sort key reuses the second column's AppFieldInfo instance, so the grid is ordered by
        // that column.
        setSortKeys(new AppOrderInfo[] { new AppOrderInfo(quickviewfld, 1, 0)});
    }


    public int getType()
    {
        // The shortcut bar view info in this package returns the same type code.
        return 8;
    }


    public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
    {
		/**
		 * The first call looks up the nested viewer by its binary name (the Outer$Inner form that
		 * Class.forName needs) and caches it in the static field; later calls return the cached
		 * Class without a lookup.
		 */
		public Class getViewerClass()
        {
            if (AppSearchViewInfo.TypeInfo.itemTableViewClass != null)
            {
                return AppSearchViewInfo.TypeInfo.itemTableViewClass;
            }
            AppSearchViewInfo.TypeInfo.itemTableViewClass = AppSearchViewInfo.TypeInfo.loadClass("com.hp.ifc.ui.cpl.AppSearchViewInfo$ItemTableView");

            return AppSearchViewInfo.TypeInfo.itemTableViewClass;
        }


        private static Class itemTableViewClass;


        /**
         * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so getViewerClass
         * needs no throws clause.
         */
        private static Class loadClass(String s)
        {
            try
            {
                return Class.forName(s);
            }
            catch (ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        }


    }


    protected static class ItemTableView extends AppIconsViewInfo.ItemTableView
    {
        /**
         * Walks every entity in the object model. A kernel designer keeps all of them. Any other
         * role keeps an entity only if it may view it and the entity is not designer-only, code or
         * abstract. For example, a viewable abstract entity is dropped unless the role is kernel
         * designer.
         */
        public ItemTableView()
        {
            AppEntityInfo[] entities = AppObjectModel.getAllEntities();
            Vector entityIds = new Vector();
            for (int i = 0; i < entities.length; i++)
            {
                AppEntityInfo entity = entities[i];
                if (AppRoleInfo.isKernelDesigner() || 
                    ((AppUIManager.getSession().getRoleInfo().viewAllowed(entity)) 
                        && (!entity.isUsedInDesigner()) 
                        && (!entity.isCode()) 
                        && (!entity.isAbstract())))
                {
                    entityIds.addElement(entity.getID());
                }
            }

            // The array is sized exactly to the Vector before copyInto, so with no matching
            // entities the filter gets a zero-length id array.
            AppOID[] oids = new AppOID[entityIds.size()];
            entityIds.copyInto(oids);

            // restrict the grid to the entity ids collected above
			setWhere(new AppWhere(21L, oids));
         }


        public int getHelpContextID()
        {
            return 42;
        }


        /**
         * The argument is ignored. If the selected row's id is not a known entity, the method
         * returns without opening anything. The flag is set on the form before open is called.
         */
        public void openItems(int i)
        {
            if (AppObjectModel.getEntityInfo(getSelectedID()) == null)
            {
                return;
            }

            AppSearchViewInfo.ItemTableView.SearchForm form = new AppSearchViewInfo.ItemTableView.SearchForm();
            form.setOnlyTransferChangesWhenSave(false);
            form.open(getSelectedID(), false);
        }


		public String getText()
		{
			return AppUIManager.getLabelText(281479176585220L);
		}



        public static class SearchForm extends AppDataDialog
        {
            /**
             * The static AppAudit context and setting stay in place for the whole of
             * super.onOKClick and are reset to null at the end.
             */
            protected void onOKClick(Event e)
            {
                AppAudit.PROPERTYSHEET_CONTEXT = AppUIManager.getLabelText(281479176585220L);
                AppAudit.setting = AppAudit.SearchSetting;

				// nameid may be null; the audit messages then leave out the quoted record name.
				AppOID nameid = getEntity().getEntityInfo().getDefaultShowAttributeID();

                // Compares the control's string form captured in open with its string form now;
                // with no captured value no audit is written. Example: unchanged control, same
                // string, no entry.
                if(quickViewInitString != null && !quickViewInitString.equals(""+quickViewSelectionField))
                {
                    //audit quick view change
                    AppAudit.audit(AppUIManager.getSession(),
                                   AppAudit.SearchSetting,
                                   getEntity().getID(),
                                   633318752190542L,
                                   "Field '"
								   + AppDictionary.getInstance(AppDictionary.getDefaultLocale()).getAttributeText(new AppOID(428802053))
								   + "' of " + AppAudit.PROPERTYSHEET_CONTEXT + (nameid!=null ? " '"+getEntity().getValueAsString(nameid)+"'" : "")
                                    + " changed from '"
                                    + quickViewInitString
                                    + "' to '"
                                    + quickViewSelectionField
                                    + "'.");
                }
                // Same check for the standard search control; each control that changed writes its
                // own audit entry.
                if(standardSearchInitString != null && !standardSearchInitString.equals(""+standardSearchSelectionField))
                {
                    //audit standard search change
                    AppAudit.audit(AppUIManager.getSession(),
                                   AppAudit.SearchSetting,
                                   getEntity().getID(),
                                   633318752190542L,
                                   "Field '"
                                    + AppDictionary.getInstance(AppDictionary.getDefaultLocale()).getAttributeText(new AppOID(428802057))
                                    + "' of " + AppAudit.PROPERTYSHEET_CONTEXT + (nameid!=null ? " '"+getEntity().getValueAsString(nameid)+"'" : "")
                                    + " changed from '"
                                    + standardSearchInitString
                                    + "' to '"
                                    + standardSearchSelectionField
                                    + "'.");
                }
                // Both audit entries are written before the base class handles OK.
                super.onOKClick(e);

				AppAbstractInfo nameInfo = AppObjectModel.getAttributeInfo(getEntityInfo().getFunctionalIDAttributeID());
				if (nameInfo == null)
					nameInfo = AppObjectModel.getAttributeInfo(getEntityInfo().getDefaultShowAttributeID());

				String name = "";
				if (nameInfo != null)
					name = getEntity().getValueAsString(nameInfo.getID());

                // Resets both static audit fields set at the top of the method.
                AppAudit.PROPERTYSHEET_CONTEXT = null;
                AppAudit.setting = null;
            }


            public SearchForm()
            {
                // Loads the entity info used by the table view, starts with an empty attribute
                // selection and uses the view's label id for the caption.
                super(AppObjectModel.getEntityInfo(new AppOID(102)), new AppAttributeSelection(), AppUIManager.getCaptionText(281479176585220L,false));

                setHelpContextID(42);
                // Sizes the data pane from the dialog's size at this point; the client size is
                // only set to SIZE afterwards.
                getDataPane().setSize(getWidth() - 10, getHeight() -5);

                setStartPosition(1);
    	  		setClientSize(SIZE);
            }


            /**
             * queryRestrictionField, queryRestrictionDirection and the two selection controls are
             * assigned in createDataPane and read by open, onOKClick and queryRestrictionChanged.
             */
            private static final Point SIZE = new Point(451, 463);
            private String quickViewInitString = null;
            private String standardSearchInitString = null;
            private String quickViewString = null;
            private String standardSearchString = null;
            private static Control quickViewSelectionField = null;
            private static Control standardSearchSelectionField = null;
            private static AppQueryRestrictionField queryRestrictionField = null;
            private static AppComboBoxField queryRestrictionDirection = null;
            private static GroupBox oQueryRestriction = null;

            public boolean open(AppOID id, boolean flag)
            {

                // The initial strings are captured only after super.open returns, from whatever
                // controls createDataPane last stored in the static fields.
                boolean retval = super.open(id, flag);

                //remember the initial values so that changes can be audited on OK
                quickViewInitString = ""+quickViewSelectionField;
                // "" + control is null-tolerant: an unset control yields the text "null" rather
                // than throwing.
                standardSearchInitString = ""+standardSearchSelectionField;

                return retval;
            }


            protected Control createDataPane(AppDataBinder binder)
            {
                setOrientation(0);
                AppDataForm.createBaseSelection(getAttributeSelection(), getEntityInfo());

                AppDataPane p = new AppDataPane();
                p.setSize(320, 420);
                p.setAnchor(15);
                p.setResizable(true);

	      	    TabControl tc = AppUIManager.createTabControl();
                // The tab control is 10 pixels narrower and 65 shorter than the pane: 310 by 355
                // for the 320 by 420 pane set above.
                tc.setSize(p.getWidth() - 10, p.getHeight() - 65);
                tc.setAnchor(15);
                tc.setLocation(7,7);
                p.add(tc);

                TabPage tpGeneral = new TabPage();
                tpGeneral.setText(AppUIManager.getLabelText(281479176585220L));
                tc.add(tpGeneral);


                // y is the running top offset on the General tab; each addToPane call places a
                // control at y and returns the offset for the next one.
                int y = 10;

                quickViewSelectionField = AppUIManager.createDataField(428802053, binder);
                y = addToPane(y, tpGeneral, quickViewSelectionField, 428802053);

                standardSearchSelectionField = AppUIManager.createDataField(428802057, binder);
                y = addToPane(y, tpGeneral, standardSearchSelectionField, 428802057);
                // This overload builds the field from the attribute id and binder itself, unlike
                // the two calls above that pass a ready control.
                y = addToPane(y, tpGeneral, 281478354174046L, binder);

                AppSeparator restrictionSeparator = new AppSeparator(1141833730);
                restrictionSeparator.setAnchor(13);
      			restrictionSeparator.setWidth(getWidth());
      			restrictionSeparator.setHeight(22);
                restrictionSeparator.setLocation(7,y);
                tpGeneral.add(restrictionSeparator);
                // Separators are added directly, so y is advanced by hand by their 22-pixel
                // height.
                y += restrictionSeparator.getHeight();

                // The cast assumes the field factory returns an AppQueryRestrictionField for this
                // id.
                queryRestrictionField = (AppQueryRestrictionField)AppUIManager.createDataField(1141833729, binder);
                y = addToPane(y, tpGeneral, queryRestrictionField, 1141833729);
                ((AppAbstractDataField)queryRestrictionField).addOnValueChanged(new EventHandler(this,"queryRestrictionChanged"));

                queryRestrictionDirection = (AppComboBoxField)AppUIManager.createDataField(633318803702292L, binder);
                y = addToPane(y, tpGeneral, queryRestrictionDirection, 633318803702292L);

                Control separator = new AppSeparator();
        		separator.setHeight(22);
        		separator.setLocation(7, y);
        		separator.setAnchor(13);
        		separator.setWidth(290);
                tpGeneral.add(separator);
                y += separator.getHeight();
                y = addToPane(y, tpGeneral, 154719, binder);

                TabPage tpAdvanced = new TabPage();
                tpAdvanced.setText(AppUIManager.getLabelText(281481108062209L));
                tc.add(tpAdvanced);

                // The Advanced tab has its own coordinates, so the offset restarts near its top.
                y = 5;

                y = addToPane(y, tpAdvanced, 281481103147009L, binder);

                return p;
            }

      /**
       * Enables the direction combo only when the restriction value is a Number greater than zero.
       * Example: 5 enables it; 0, a negative value, null or a non-number disables it.
       */
      private void queryRestrictionChanged(Object sender, Event e){
              Object o = ((AppAbstractDataField)queryRestrictionField).getValue();
              if (o instanceof Number && ((Number)o).longValue() > 0){
                queryRestrictionDirection.setEnabled(true);
              }else{
                queryRestrictionDirection.setEnabled(false);
              }
    }

        }
    }
}
