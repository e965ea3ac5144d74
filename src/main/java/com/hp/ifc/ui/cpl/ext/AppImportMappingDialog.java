package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DockStyle;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Splitter;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Dialog displaying a dialog for obtaining the ITEM & FIELD mapping attributes
 * for one Data Exchange Map.
 * Revision: 23
 */
public class AppImportMappingDialog extends AppDataDialog {
	
	/**
	 * Screen size of the dialog
	 */
	static final Point SIZE = new Point (750, 505);

	/**
	 * Variable to indicate the itemMapping to which this dialog displays a
     	 * record
     	 */
		private ItemMapping itemMapping;

	/**
	 * Variable to indicate the fieldMapping to which this dialog displays a
     	 * record
     	 */
		private FieldMapping fieldMapping;

	/**
	 * Field binder associated to the field mapping table
	 */
		private AppDataBinder binder;

	/**
	 * Variable to indicate the family collumn dialog to which
	 * this dialog is related to
	 */
		private Control appDataDialog;

	/**
	 * Pane containing the data fields
	 */
		AppDataPane dPane;

	public static final String REVISION = "$Revision: 23 $";

        /**
         * Basic constructor of the Dialog class.
         */
        public AppImportMappingDialog () {
	    // set the default parameters for this constructor
            super (AppObjectModel.getEntityInfo (new AppOID (381184L)),
		    new AppAttributeSelection (),
		    AppUIManager.getCaptionText(381187L, false));

	    // set up the size of the screen
            setClientSize (SIZE);

	    // make sure the data pane of the dialog is created
            getDataPane ();

	    // set up the screen to be displayed in the middle of the screen
            setStartPosition(1);

	    // set the tipe of screen border style at the edge of the window
            setBorderStyle(4);
	}

	/**
	 * Method event called by the parent class when OK button is clicked.
	 * Saves the pending changes and applies the changed mapped entities.
         */
	protected void onOKClick (Event e) {
		// The audit setting and field labels are static and shared. They are set only for the
		// duration of this save and removed at the end of the method.
		AppAudit.setting = new AppOID (381184L);
		// Two different attributes share the same audit label.
		AppAudit.FIELD.put (new AppOID (381214L),
                                    AppUIManager.getLabelText (281479373651974L));
                AppAudit.FIELD.put (new AppOID (381193L),
                                    AppUIManager.getLabelText (281479373651974L));
		AppAudit.FIELD.put (new AppOID (381221L),
                                    AppUIManager.getLabelText (281479373651970L));
		AppAudit.FIELD.put (new AppOID (381230L),
                                    AppUIManager.getLabelText (281485267698448L));
		AppAudit.FIELD.put(new AppOID(281479509835777L),
                                   AppUIManager.getLabelText
                                   (281485267698446L));
		AppAudit.FIELD.put(new AppOID(381234L),
                                   AppUIManager.getLabelText(281485267698450L));
                AppAudit.FIELD.put (new AppOID (381334L),
                                    AppUIManager.getLabelText (381337L));
		AppAudit.FIELD.put(new AppOID(381339L),
                                   AppUIManager.getLabelText(281478510149724L));
                AppAudit.FIELD.put(new AppOID(381341L), AppUIManager.getLabelText(381226L));
		  boolean ok = true;
		  // If saving pending changes fails, the method returns at once. In that case the audit
		  // entries are not removed.
		  if (updatePendingChanges()) {
		  if (!save ())
        		return;
		  }
		// With no field mapping, the base OK handling runs directly. This path disposes here and
		// then again below.
		if (fieldMapping == null)
	        {
		    super.onOKClick (e);
		    dispose();
	 	}
	  	else if (itemMapping != null)
	        {
	  	    Hashtable entities = itemMapping.getMappedEntities();
	  	    Enumeration entitiesList = entities.elements();
	  	    // With no mapped entities, the base OK handling runs once. Otherwise it runs once for
	  	    // each changed entity that applies successfully.
	  	    if (entities.isEmpty ())
	    		super.onOKClick(e);
	  	    while (entitiesList.hasMoreElements())
	    	    {  
			AppMappedEntityDialog mappedEntityDialog =
			    (AppMappedEntityDialog) entitiesList.nextElement();
			if (mappedEntityDialog != null &&
			    mappedEntityDialog.getEntityChanged())
			{
			    // Database saving is turned on only around apply() and turned off again
			    // afterwards.
			    mappedEntityDialog.setSaveToDatabase(true);
			    if (mappedEntityDialog.apply())
				super.onOKClick(e);
			    else ok = false;
			    mappedEntityDialog.setSaveToDatabase(false);
			}
		    }
        	}
  	// When any mapped entity fails to apply, the dialog stays open so the user can correct it. The
  	// audit entries are still cleared.
  	if (ok)
	    dispose ();
		AppAudit.FIELD.remove (new AppOID (381214L));
                AppAudit.FIELD.remove (new AppOID (381193L));
       		AppAudit.FIELD.remove(new AppOID(381221L));
                AppAudit.FIELD.remove (new AppOID (381230L));
                AppAudit.FIELD.remove( new AppOID(281479509835777L));
       		AppAudit.FIELD.remove (new AppOID(381234L));
       		AppAudit.FIELD.remove(new AppOID(381334L));
		AppAudit.FIELD.remove (new AppOID (381339L));
		AppAudit.FIELD.remove (new AppOID (381341L));
		AppAudit.setting = null;
	}

	/**
 	 * Returns the itemMapping Object.
 	 * @return ItemMapping itemMapping Object associated to this Dialog
 	 */
	protected ItemMapping getItemMapping() {
		return itemMapping;
	  }

	/**
         * Returns the import map that is associated to this class
	 * @return the ID of the import map
	 */
	public AppOID getImportMapping() {
		// Assumes createDataPane has already run, since binder is null before then.
		return binder.getEntity().getID();
          }

        /**
         * Overrides super's method
         * @return the pane containing the data fields
         * @see AppDataDialog
         */
    protected Control createDataPane(AppDataBinder binder) {
        // Despite the name, this value is used as the height of spacer panel p3.
        int fieldMappingGridWidth = 14;
	Control fieldMappingTableControl = null;

        this.binder = binder;

        setOrientation(0);

        dPane = new AppDataPane ();

        dPane.setSize (750, 505);

        dPane.setDock(DockStyle.FILL);

        Control p1 = new Panel ();
        Control p2 = new Panel ();
        Control p3 = new Panel ();

        p1.setDock (DockStyle.TOP);
        p1.setSize (new Point (592, 72));
        p1.setTabIndex (0);
        p1.setText ("");

        p3.setDock (DockStyle.TOP);
        p3.setSize (new Point (592, fieldMappingGridWidth));
        p3.setTabIndex (1);
        p3.setText ("");

        p2.setDock (DockStyle.FILL);
        p2.setLocation (new Point (3, 72));
        p2.setSize (new Point (589, 228));
        p2.setTabIndex (2);
        p2.setText ("");

        Control field = null;

	// add Import Map Name
        field = AppUIManager.createDataField
	    (381190L, binder);
        field.setDock(DockStyle.TOP);
        field.setLocation (7,20);
        field.setHeight (20);

	AppAttributeSelection selection = getAttributeSelection();

	AppAttributeInfo attributeInfo =
	    AppObjectModel.getAttributeInfo(new AppOID(381190L));

	((IAppDataField) field).addToSelection(selection, attributeInfo);

        // Vertical offset below the name field, for example a 20-pixel field gives 39.
        int top = field.getHeight() + 19;

	// Add the 'ItemMapping' table
	itemMapping = new ItemMapping(this);
	AppOID itemMappingKey = new AppOID (381214L);
	ItemMappingTable itemMappingTable = itemMapping.getTable ();
	// The item table is bound under the same key that onOKClick registers for auditing.
	binder.addBinding (itemMappingKey, itemMappingTable);
	((AppGridPaneField) itemMappingTable).setShowSeparator (false);
	((IAppDataField) itemMappingTable)
	    .addToSelection(selection, AppObjectModel.getAttributeInfo(new
								    AppOID
								    (itemMappingKey.
								     longValue())
	    ));
	Control itemMappingTableControl = itemMapping.getTableControl();
	itemMappingTableControl.setLocation (5, top);
	itemMappingTableControl.setDock (DockStyle.LEFT);

	// Add the 'Field Mapping' table
	fieldMapping = new FieldMapping(itemMapping, binder);
        setFieldMapping(fieldMapping);
	int rightSide = itemMappingTableControl.getRight ();
	fieldMappingTableControl = fieldMapping.getTableControl ();
	fieldMappingTableControl.setLocation (rightSide,top - 10);
	fieldMappingTableControl.setDock (DockStyle.FILL);

	// Add a splitter control
        Splitter splitter = new Splitter ();
        splitter.setDock (DockStyle.LEFT);
        splitter.setLocation (new Point (160, top));
        splitter.setSize (new Point(3, itemMappingTableControl.getHeight()));
        splitter.setTabIndex (1);
        splitter.setTabStop (false);

        // Controls are added fill-first and then top-docked, so the docked panels lay out before
        // p2 takes the remaining space.
        dPane.setNewControls (new Control[] { p2, p1} );
        p1.setNewControls (new Control[] { field, p3});
        p2.setNewControls(new Control[] { itemMappingTableControl, splitter, fieldMappingTableControl });
	// The base selection is built after every field has added its attributes to the selection.
	AppDataForm.createBaseSelection (getAttributeSelection (),
					 getEntityInfo ());
	fieldMappingTableControl.setHeight (itemMappingTableControl.getHeight());

	return dPane;
  }

	/**
 	 * Returns the FieldMapping Object.
 	 * @return FieldMapping Object associated to this Dialog
 	 */
	protected FieldMapping getFieldMapping() {
		return fieldMapping;
  	}
  	protected void setFieldMapping(FieldMapping fieldMapping) {
  		this.fieldMapping = fieldMapping;
 	}
 	 /**
 	 * Returns the FieldMap-ListView Object.
 	 * @return FieldMapping-ListView Object associated to this Dialog
 	 */
	protected AppListView getFieldMappingTable() {
		// Throws if called before createDataPane has created fieldMapping.
		return fieldMapping.getTable();
  	}

 	 /**
  	* Refreshes the field mapping table.
  	*/
	public void refreshFieldMappingTable() {
		fieldMapping.refreshFieldMappingTable();
	}

}
