/*
 * Defines a table view that lists the authorizable entities that have no history line attribute,
 * with a viewer whose drill-down opens a modal property sheet for the selected entity. The sheet's
 * init loads a copy of all audit policies and fills a combo box with master entities reached from
 * the children of a fixed entity. On each selection change it rebuilds a checked list of the
 * entity's fields, recursing into aggregations. Checking fields or switching the audit radio
 * buttons edits the current policy in memory and flags the combo item as changed. apply sends the
 * flagged policies to the server and writes audit records, comparing against the two static fields
 * that onActivate snapshots.
 */
package com.hp.ifc.ui.cpl;

import com.hp.idk.rep.AuditPolicies;
import com.hp.idk.rep.AuditPolicy;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.IAppComparable;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.ItemCheckEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.util.List;

import java.text.Collator;
import java.util.Vector;

/**
 * Generates a view for maintaining the audit policies of
 * all entities. The view consists of a table that displays buttons,
 * one for each entity. When the entity button is clicked a modal 
 * property sheet is shown, which allows the user to choose which 
 * fields of the entity are audited.
 */
public class UIAuditPoliciesViewInfo extends AppTableViewInfo {

    //**********************************************************************
    // constants
    //**********************************************************************

    static final long            iAssignorPerson     = 2747334662L;
    /**
     * Together with iAssignorPerson, attribute IDs that fillCheckedListBox excludes, so these
     * fields are never offered for auditing.
     */
    static final long            iAssignorWorkgroup  = 2747334667L;
    
    /**
     * Comma-separated labels of the checked fields, captured in onActivate and replaced with the
     * saved value at the end of apply. Being static, it is shared by every dialog instance, so it
     * only reflects the most recently activated or applied dialog.
     */
    static String auditPolicyInitString = null;
    /**
     * Overall audit flag of the current policy as captured in onActivate; apply compares it with
     * the policy to decide whether to record a change of the radio group.
     */
    static boolean audit = false;

    //**********************************************************************
    // variables
    //**********************************************************************

    /**
     Generic class level field availabe for use by any method
     */
    private Vector                  items               = null;

    public static final String REVISION = "$Revision: 9 $";

    //**********************************************************************
    // constructors
    //**********************************************************************

  /**
   * Constructs this <code>UIAuditPoliciesViewInfo</code>.
   */
    public UIAuditPoliciesViewInfo()
    {
        super(
            //the ID
            new AppOID(102L),

            //the label (in the $$Label sheet)
            new AppOID(3983933465L),

            //used by this ListView to filter records
    AppUIManager.getSession().getRoleInfo());

      //the fields
      AppFieldInfo entity = new AppFieldInfo(new AppOID[] {
          new AppOID(281478647382017L)
      });
      AppFieldInfo name = new AppFieldInfo(new AppOID[] {
        new AppOID(236781569L),
        new AppOID(281478465519712L)
      });
      // The sort key set next refers to the name field, so rows are ordered by name by default.
      setFields(new AppFieldInfo[] {
        entity, name
      });

      //the default sorts 
      setSortKeys(new AppOrderInfo[] {
          new AppOrderInfo(name, 1, 0)
      });

        // get all entity defs for audit policy
      AppEntityInfo[] ads = AppObjectModel.getAllAuthorizableEntities();
      // A null result from getAllAuthorizableEntities is treated as an empty array, so the filter
      // is then built from an empty ID list.
      int n = (ads == null) ? 0 : ads.length;
      AppList auth = new AppList();
      for (int i = 0; i < n; i++) {
        // exclude the history table
        if (ads[i].getHistoryLineAttributeID() == null) {
          // Only entities without a history line attribute are collected; their IDs become the
          // value set of the filter condition added next.
          auth.addItem(ads[i].getID());
        }
      }
      // set the filter(s)
      getFilterInfo().add(new AppConditionInfo(new AppOID[] {new AppOID(21L)}, 9,
          (AppOID[])auth.getAllItems(AppOID.class)));
    }
    public int getType() { return 8; }


  //**************************************************************************
  // inner classes
  //**************************************************************************
    /**
     * Type info that supplies the viewer class.
    */
    public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {
      /**
       * Makes ItemTableView the viewer for this view, which is what opens the audit policy dialog
       * on drill-down.
       */
      public Class getViewerClass() {
        return ItemTableView.class;
      }
    }

    /**
     * protected inner class for displaying data in table cells. 
    */
    protected static class ItemTableView extends AppIconsViewInfo.ItemTableView {

  //**************************************************************************
  // overidden methods 
  //**************************************************************************

      public int getHelpContextID ()  { return 16;  }
  //**************************************************************************
  // constructors 
  //**************************************************************************
      public ItemTableView() {}

     /**
     * Drilldown into the selected entity.
    */
      public void openItems(int cmd) {
        // Looks up the entity for the selected row; if there is none, nothing is shown. The dialog
        // constructor throws for users who are not system administrators, and that exception
        // leaves this method.
        AppPropertySheet dlg = null;
        AppEntityInfo ent = AppObjectModel.getEntityInfo(
          getSelectedID());
        if(ent != null)
        {
          // The constructor has already run init, which loads the policies and selects the first
          // combo item; setEntityInfo then locks the combo box to the chosen entity.
          dlg = new AuditPoliciesDialog 
            ();
          ((AuditPoliciesDialog)dlg).setEntityInfo(ent);  

          // Blocks until the modal sheet closes; the sheet is disposed only afterwards, so apply
          // and any other sheet callbacks run before disposal.
          dlg.showDialog();
          dlg.dispose();
          dlg = null;
        }
      } 

      //**************************************************************************
      // overidden methods 
      //**************************************************************************

      public String getText() {return AppUIManager.getLabelText(3983933465L); 
      }
      

      //**************************************************************************
      // protected inner classes
      //**************************************************************************

      /**
       Modal property sheet for displaying audit policy info.  
       */
      protected static class AuditPoliciesDialog extends AppPropertySheet {

        //**********************************************************************
        // variables
        //**********************************************************************
        final AppComboBoxField fItems = new AppComboBoxField();
        /**
         * Lists the auditable fields of the current entity; each entry is a CheckBoxItem whose
         * hashkey addresses the field in the policy.
         */
        final CheckedListBox clBox = new CheckedListBox();
        final GroupBox groupBox = new GroupBox();
        final RadioButton rbDoNotAudit = new RadioButton();
        final RadioButton rbAudit = new RadioButton();
        
        /**
         * Working copy of all audit policies loaded by init; getAuditPolicy searches it and
         * appends to it, and apply reads from it.
         */
        private List policies;
        AppEntityInfo currentDef;
        /**
         * Set together with currentDef in itemsSelectedIndexChanged. onActivate, addItem, the
         * check handlers and apply all rely on it being non-null.
         */
        AuditPolicy currentPolicy;
        /**
         * True only while itemsSelectedIndexChanged runs, so audit_changed can tell programmatic
         * radio changes from user clicks.
         */
        private boolean inItemsSelectedIndexChanged = false;

        //**********************************************************************
        // constructors                                                      
        //**********************************************************************

        /**
         * Constructs this <code>AuditPoliciesDialog</code>.
         */

        public AuditPoliciesDialog()  
        {
          //verify permisions for this role
          if(!AppUIManager.getSession().getRoleInfo().isSystemAdministrator())
          {
              // Rejects non-administrators before any control is built, so no partly built dialog
              // exists.
              throw AppMsg.create(3L,
                  new AppOID(1053032449L));
          }
          //the prop sheet title
          setText(AppUIManager.getLabelText(
              1052639239L));

          //the combo box
          fItems.setText(AppUIManager.getLabelText(
               1000030L));
          fItems.setLocation (10, 15);
          fItems.setAnchor(13);
          fItems.setImageList(AppUIManager.getImageList(2));
          // The selection-change handler registered next is bound by the method name string, so
          // renaming itemsSelectedIndexChanged breaks the binding without a compile error; the
          // same holds for audit_changed and clBox_check.
          fItems.setShowImages(true);
            //use our own selectedIndexChanged event
            fItems.getComboBox().addOnSelectedIndexChanged(new EventHandler(this,
                        "itemsSelectedIndexChanged"));
            setWhatsThisHelpID(fItems, 281478274547713L);
          
          //the do not audit radio btn
            rbDoNotAudit.setLocation(new Point(20,48));
            rbDoNotAudit.setSize (new Point (128, 16));
            rbDoNotAudit.setText (AppUIManager.getLabelText(2432237853L));
            setWhatsThisHelpID(rbDoNotAudit, 281478274547714L);
            
            //the audit radio btn
            rbAudit.setLocation(new Point(20,66));
            rbAudit.setSize (new Point (128, 16));
            rbAudit.setText (AppUIManager.getLabelText(2432237770L));
            // Only the default before the first load; itemsSelectedIndexChanged sets both radio
            // buttons from the selected policy.
            rbAudit.setChecked(true);
            //use our own audit_check() event
            rbAudit.addOnCheckedChanged (new EventHandler (this,
                        "audit_changed"));
            setWhatsThisHelpID(rbAudit, 281478274547714L);
            
            //groupbox for fields
            groupBox.setLocation(new Point(10,66));
            // Sized from the page size with fixed margins: PAGESIZE.x minus 25 wide and PAGESIZE.y
            // minus 110 high.
            groupBox.setSize(IAppPropertyPage.PAGESIZE.x - 25, IAppPropertyPage.PAGESIZE.y - 110);
            groupBox.setTabStop(false);
            groupBox.setText("");
            // The group box starts at the same y as rbAudit and overlaps the radio button and
            // list, so it is pushed behind them.
            groupBox.sendToBack();
            setWhatsThisHelpID(groupBox, 281478274547714L);
            
        //the check list bo
            clBox.setLocation(20, 90);
      // Reads the client size, so it must come after groupBox.setSize; the list is made 20 smaller
      // than that area in each direction.
      Point pt = groupBox.getClientSize();
            clBox.setSize(pt.x - 20, pt.y - 20);
            clBox.setCheckOnClick(true);

            //use our own clBox_check() event
            clBox.addOnItemCheck(new ItemCheckEventHandler(this,
                        "clBox_check"));
            // Because the list sorts its entries, display order can differ from fill order.
            // clBox_check therefore fetches the item by the event index rather than relying on
            // insertion order.
            clBox.setSorted(true);
            setWhatsThisHelpID(clBox, 281478274547714L);

            //add the panes
            GeneralPage generalPg = new GeneralPage();
            // The page's window width drives the combo box width set just below.
            Control wnd = add(generalPg);

            //make sure the combo box is resized
            fItems.setWidth(wnd.getWidth() - 20);
            
            //make sure the user is not 
            //allowed to change this field
            unTrackControls(new Control[] {this.fItems});

            //the help context id
            setHelpContextID(16);

            //intialilze the control
            init();
        }
        //**********************************************************************
        // methods 
        //**********************************************************************
        
        public void setEntityInfo(AppEntityInfo i) {
          // Disabled so the dialog edits only the entity passed from the table row.
          fItems.setEnabled(false);
          fItems.setValue(i);
        }
    
        /**
         * Linear search of policies by entity ID. If none matches, a policy with audit off is
         * created and appended, so later calls return that same object and its edits reach apply.
         * It requires init to have filled policies.
         */
        AuditPolicy getAuditPolicy(AppOID e) {
          AuditPolicy aud = null;
          AuditPolicy policy = null;
          int size = policies.getSize();
          for(int i=0;i<size;i++) {
            policy = (AuditPolicy)policies.getItem(i);
            if(policy.getEntityID().equals(e)) {
              aud = policy;
              break;
            }
          }
          if(aud == null) {
            aud = new AuditPolicy(e, false, null);
            policies.addItem(aud);
          }
          return aud;
        }
    
        /**
         * Snapshots the checked labels and the overall audit flag for apply to compare against.
         * For example, with "Status" and "Contact, Phone" checked, the loop builds ", Status,
         * (Contact, Phone)" and the leading separator is then stripped, giving "Status, (Contact,
         * Phone)". Labels containing a comma are parenthesised so they stay distinct from the
         * separators.
         */
        protected void onActivate(Event e) {
          super.onActivate(e);
          int size = clBox.getItemCount();
          auditPolicyInitString = "";
          for(int i =0;i<size;i++)
            if(clBox.getItemChecked(i)) {
              String label = "" + clBox.getItem(i);
              if(-1 != label.indexOf(",")) {
                label = "(" + label + ")";
              }
              auditPolicyInitString += (", " + AppAudit.removeAmpersand(AppAudit.removeAmpersand(label)) + "" );
            }
    
          if(auditPolicyInitString.startsWith(", ")){
            auditPolicyInitString = auditPolicyInitString.substring(2);
          }
          audit = currentPolicy.audit();
        }
    
        /**
         * Each field is added with its current per-field audit state from currentPolicy. The
         * entity ID and hash are stored with the label so clBox_check can update the right policy
         * entry.
         */
        private void addItem(String txt, int hash) {
          CheckBoxItem cit = new CheckBoxItem(txt, currentDef.getID(),hash);
          clBox.addItem(cit, currentPolicy.audit(hash));
        }
        
        /**
         * Tracking is turned off so that reloading controls does not mark the sheet dirty. The
         * flag set next stops audit_changed, which fires when the radio buttons are set
         * programmatically, from flagging the item as changed.
         */
        private void itemsSelectedIndexChanged(Object o, Event e) {
          //turn off dirty flag while loading
          super.setTracking(false);
          inItemsSelectedIndexChanged = true;
          //get current sel item properties
          ComboBox cb = (ComboBox)o;
          ListItem li = (ListItem)cb.getSelectedItem();
          currentDef = (AppEntityInfo) li.getValue();
          currentPolicy = getAuditPolicy(currentDef.getID());
          
          // Both radio buttons are set explicitly from the policy's overall flag before the list
          // is rebuilt.
          rbDoNotAudit.setChecked(!currentPolicy.audit());
          rbAudit.setChecked(currentPolicy.audit());
          // The list is refilled inside beginUpdate/endUpdate. The overall flag is saved, forced
          // to true while fillCheckedListBox runs, and restored afterwards.
          clBox.beginUpdate();
              //this will enable/disable clBox
              clBox.setEnabled(rbAudit.getChecked());              

              //clear current items from clBox
            clBox.removeAll();
            //fill the clBox with the properties of
            //the selected item. 
    
            boolean bo = currentPolicy.audit();
            // this will make all checkboxes shown checked initially
            currentPolicy.setAudit(true);
            // this will fill it properly
            fillCheckedListBox(currentDef, "", 0);
            clBox.endUpdate();
            // Restores the overall flag saved before the fill, so loading leaves the policy as it
            // was found.
            currentPolicy.setAudit(bo);
          //turn tracking back just before leaving event
          inItemsSelectedIndexChanged = false;
          // Tracking is restored only after all programmatic changes, so later user edits mark the
          // sheet dirty again.
          super.setTracking(true);

        }
        
        //**********************************************************************
        // protected inner classes
        //**********************************************************************
        class GeneralPage implements IAppPropertyPage
        {
          /**
           the AppSimpleWindow containing 
           the laid out components for this
           page
           */
          public Control[] getControls() {
            // These controls, built in the dialog constructor, make up the single page of the
            // sheet.
            return new Control[] {fItems,rbDoNotAudit,rbAudit,clBox, groupBox};
          }
      
          /**
           returns the display name for this page
           as listed in the property dialog's
           TreeView for picking the pages
           */
          public String getText() {
            return AppUIManager.getLabelText(
                244514824L);
          }

          /**
           initize the page's delegate
           */
          public void init() {
          }
          
            /**
             store the changed audit policies and
             audit the changes made in this page
             */
            public boolean apply() {
                //update audit policies at server
                List auditpols = new List();
                // Walks every combo item, not just the selected one. Each item flagged changed
                // contributes its policy, and the flag is cleared so a later apply does not resend
                // it.
                ComboBox cb = (ComboBox)fItems.getDelegate();
                Object[] o = cb.getItems();
                
                for (int i=0; i<o.length; i++)
                {
                        if (((ListItem)o[i]).changed)
                        {
                                AppOID oid = ((AppEntityInfo)((ListItem)o[i]).getValue()).getID();
                                auditpols.addItem(getAuditPolicy(oid));
                                ((ListItem)o[i]).changed = false;
                        }
                }
                // The collected policies go to the server in one call; the call is made even when
                // no item was flagged and the array is empty.
                AuditPolicy[] auditPolicies = (AuditPolicy[])auditpols.getAllItems(AuditPolicy.class);

                AuditPolicies.updateAuditPolicies(AppUIManager.getSession(), auditPolicies);
                
                // now build the list of checked fields
                String newValue = "";
            // The new label string is built exactly as in onActivate, so the two can be compared
            // as plain strings.
            String sepString = "";
            
            int n = clBox.getItemCount();
            for(int i = 0;i < n;i++)
            {
              if(clBox.getItemChecked(i))
              {
                sepString = "";
                sepString += (clBox.getItem(i));
                if(-1 != sepString.indexOf(",")) {
            sepString = "(" + sepString + ")";
                }
                newValue += (", " + AppAudit.removeAmpersand(AppAudit.removeAmpersand(sepString))) ;
              }
            }
            if(newValue.startsWith(", ")) {
              newValue = newValue.substring(2);
        }
            // execute the auditing
            // Audit String : Field 'Audit' of Incident changes from 'nnn' to 'mmm'
            boolean changed = true;
            // Base text of the field-change record, naming the audit label, the entity and the
            // view caption.
            String txt = "Field '" + AppAudit.removeAmpersand(AppUIManager.getLabelText(2432237770L)) + "' of " + currentDef.getText() + " " + AppUIManager.getCaptionText(3983933465L, false) ;

            // Picks the wording from the snapshot and the new value. Empty to "Status" gives " set
            // to 'Status'.". "Status" to empty gives " cleared from 'Status'.". "Status" to
            // "Status, Priority" gives " changed from 'Status' to 'Status, Priority'.". If both
            // are empty or they are equal, changed becomes false and nothing is recorded.
            if((auditPolicyInitString == null || auditPolicyInitString.length() == 0) &&
              (newValue != null && newValue.length() > 0)) {
              txt += " set to '" + newValue + "'." ;
        }
            else if((auditPolicyInitString != null && auditPolicyInitString.length() > 0) &&
                    (newValue == null || newValue.length() == 0)) {
              txt += " cleared from '" + auditPolicyInitString + "'." ;
            }
            else if((auditPolicyInitString != null && auditPolicyInitString.length() > 0) &&
                    (newValue != null && newValue.length() > 0) &&
              !newValue.equals(auditPolicyInitString)) {
              txt += " changed from '" + auditPolicyInitString + "' to '" + newValue + "'." ;
            }
            else {
              changed = false;
            }
            if(changed) {
              // Writes the record against the current entity's ID, using the same OID the
              // constructor uses for its permission message.
              AppAudit.audit(AppUIManager.getSession(), 
                  new AppOID(1053032449L), 
                  currentDef.getID(), 633318752190542L, txt);
            }

            // ALSO check for changes in 'audit' radio group
            if(audit != currentPolicy.audit()) {
              // The radio change is reported under the "do not audit" label, so both values are
              // negated. A policy switched from audited to not audited is recorded as "changed
              // from 'false' to 'true'".
              txt = "Field '" + AppAudit.removeAmpersand(AppUIManager.getLabelText(2432237853L)) + "' of " + currentDef.getText() + " " + AppUIManager.getCaptionText(3983933465L, false) ;
              txt += " changed from '" + !audit + "' to '" + !currentPolicy.audit() + "'." ;
              AppAudit.audit(AppUIManager.getSession(), 
                  new AppOID(1053032449L), 
                  currentDef.getID(), 633318752190542L, txt);
            }
            
            // Updates the snapshot so a second apply in the same dialog compares against what was
            // just saved.
            auditPolicyInitString = newValue;

          return true;
        }    
      }

          /**
           * Entry of the checked list. toString supplies the displayed text, and hashkey is the
           * key passed to currentPolicy.setAudit and audit.
           */
          class CheckBoxItem {
            String text;
            AppOID entOID;
            int hashkey;
            public String toString() {
              return text;
            }
            CheckBoxItem(String text, AppOID entOID, int hashkey) {
              this.text = text;  //verbose name
              this.entOID = entOID;
              this.hashkey = hashkey;
            }
          }    

      /**
       * Combo entry for one entity. changed marks entities whose policies apply must send, and it
       * is cleared there once collected.
       */
      class ListItem extends AppComboBoxField.ListItem implements IAppComparable
      {

              boolean changed;

              /**
               * The constructor for the ListItem class.
               * @param text The string to be associated with the 
               * icon
               * @param value The entity associated to the
               * selected item
               */
              ListItem(String text, AppEntityInfo value
                ) {

                // The icon is chosen by the entity's name through the UI manager's custom icon
                // index.
                super(text, value,
                AppUIManager.getCustomIconIndex(
                value.getName()));
                changed = false;
              }

        //*******************************************************************
        // overidden methods
        //*******************************************************************

        /**
         * Compares the "toString()" values of two item objects.
         * @param o the Object to compare
         * @return int 0 for the same two objects
         */
        public int compareTo(Object o)
        {
          // Orders items by their display text using the default locale's Collator. Any
          // non-ListItem compares as equal, returning 0.
          if (o instanceof ListItem)
          {
            String strObj1 = this.toString();
            String strObj2 = ((ListItem)o).toString();
            Collator col = Collator.getInstance();
            return col.compare(strObj1, strObj2);
        }
          else
        {
            return 0;
        }
      }//end compare

      }//end ListItem

        /**
         * Must run before any selection event, because getAuditPolicy and the handlers use
         * policies. The combo box is filled inside beginUpdate/endUpdate.
         */
        private void init() 
        {
          policies = new List(AuditPolicies.getCopyOfAllAuditPolicies(true));
          ComboBox cb = (ComboBox)fItems.getDelegate();
          cb.beginUpdate();

          //Get all entity defs, and add to comboBox
          AppEntityInfo admArchive = AppObjectModel.getEntityInfo(new AppOID(555155499L));
          // For each child of the fixed entity, the first attribute that passes every check below
          // supplies at most one combo item, because of the break.
          AppEntityInfo[] entDefs = admArchive.getChildren();
          List targetItems = new List(entDefs.length);
          for (int i = 0; i < entDefs.length; i++)
          {
            AppAttributeInfo[] atts = entDefs[i].getAttributes();
            for (int j = 0; j < atts.length; j++)
            {
              // An attribute qualifies only if the role is licensed for it, it is not declared on
              // the parent entity itself, its ID is not 25, and it references a master entity.
              if (AppUIManager.getSession().getRoleInfo().isLicensedForThisAttribute(atts[j]) &&
              !atts[j].getEntityInfo().equals(admArchive) &&
              atts[j].getID().longValue() != 25L &&
              atts[j].getEntityToInfo() != null &&
              atts[j].getEntityToInfo().isMaster())
              {
                AppEntityInfo target = atts[j].getEntityToInfo();
                targetItems.addItem(new ListItem(target.getText(), target));
                break;
              }
            }
          }

          // The items are ordered by AppArrays.sort; ListItem takes part through its
          // IAppComparable compareTo.
          ListItem[] sorted = (ListItem[])targetItems.getAllItems(ListItem.class);

          //sort the array
          AppArrays.sort(sorted);
          for(int i=0; i< sorted.length; i++)
          {
            cb.addItem(sorted[i]);
          }//end for

          cb.endUpdate();
          // Selecting index 0 fires itemsSelectedIndexChanged, which sets currentDef and
          // currentPolicy and fills the field list.
          cb.setSelectedIndex(0);
          // Clears the dirty state so the initial load does not count as a user edit.
          super.setDirty(false);
        }//end init
      
        
        /**
         * Called for each check change. It marks the selected entity as changed and sets the
         * field's flag, keyed by the item's hashkey, to the new check state, where 1 means
         * checked.
         */
        private void clBox_check(Object o, ItemCheckEvent e) {
          CheckBoxItem ci = (CheckBoxItem)clBox.getItem(e.index);
          ComboBox cb = (ComboBox)fItems.getDelegate();
          ListItem li = (ListItem)cb.getSelectedItem();
          li.changed = true;
          
          currentPolicy.setAudit(ci.hashkey, e.newValue == 1);
        }

        /**
         * The field list is enabled only while "audit" is selected, and the policy's overall flag
         * follows rbAudit. The item is flagged as changed only for user clicks, not during a
         * reload.
         */
        private void audit_changed (Object o, Event e) {
          clBox.setEnabled(rbAudit.getChecked());
          currentPolicy.setAudit(rbAudit.getChecked());
          ComboBox cb = (ComboBox)fItems.getDelegate();
          if (!inItemsSelectedIndexChanged)
          {
            ListItem li = (ListItem)cb.getSelectedItem();
            li.changed = true;
          }
        }

        /**
         * Adds the entity's listable fields, recursing into aggregations with an extended prefix
         * and hash. For an aggregation attribute "Contact", the target's field "Phone" is listed
         * as "Contact, Phone". Its key combines the parent hash with the target entity's hash and
         * the field's ID hash. That embedded comma is why onActivate and apply parenthesise such
         * labels.
         */
        private void fillCheckedListBox(AppEntityInfo entityInfo, String prefix, int prefixhash) {
            AppAttributeInfo[] atts = entityInfo.getAttributes();
            for (int i = 0; i < atts.length; i++)
            {
              //not licensed for it, skip it
              if (!AppUIManager.getSession().getRoleInfo().isLicensedForThisAttribute(atts[i]))
                continue;

              // this attribute is always listed
              if (atts[i].getID().equals(68465L))
              {
                // This attribute is added whenever the role is licensed for it, bypassing all the
                // exclusions in the next branch.
                addItem(prefix + atts[i].getText(), 
            AppUtilities.hash(prefixhash,atts[i].getID().hashCode()));
              }
              else if (!atts[i].getID().equals(68465L)
                  && !atts[i].getID().equals(iAssignorPerson)
                  && !atts[i].getID().equals(iAssignorWorkgroup)
                      && !atts[i].isComputed()
          && (atts[i].getEntityToInfo() == null || 
         (!atts[i].getEntityToInfo().isAbstract() || !atts[i].getEntityInfo().isAbstract())))
              {
                // Reaching here means the attribute is not excluded, not computed, and not a
                // reference between two abstract entities. The system type then decides which
                // cases below add it.
                int primtype = atts[i].getPrimitiveType();
                long systype = atts[i].getSystemType();
                
                // Fields of this system type are added when shown in the field selector and not
                // the entity's history line attribute; the switch below still runs for them.
                if(systype==372965378L 
            && atts[i].isShowInFieldSelector()
            && !atts[i].getID().equals(atts[i].getEntityInfo().getHistoryLineAttributeID())) {
                  
                  addItem(prefix + atts[i].getText(), 
            AppUtilities.hash(prefixhash,atts[i].getID().hashCode()));
                }
                
                switch (primtype)
                {
                  // Numbers are listed unless their system type is one of the three excluded
                  // types.
                  case AppPrimitiveTypeEnum.ptNumber:
                  {
                    // skip the large system types
                    if( (systype != 372965381L) 
                       && (systype != 372965379L)
                       && (systype != 372965382L) ) {
                      addItem(prefix + atts[i].getText(), 
                AppUtilities.hash(prefixhash,atts[i].getID().hashCode()));
                    }
                    break;
                  }
                  // large data types
                  case AppPrimitiveTypeEnum.ptText:
                  {
                    // Text fields are listed only up to a maximum length of 4000; longer ones are
                    // left out.
                    if(atts[i].getMaxLength() <= 4000) {
                      addItem(prefix + atts[i].getText(), 
                AppUtilities.hash(prefixhash,atts[i].getID().hashCode()));
                    }
                    break;
                  }
                  case AppPrimitiveTypeEnum.ptReference:
                  case AppPrimitiveTypeEnum.ptOther:
          {
                    // Reference and other types of these two system types are added directly.
                    // Those of system type 372965377 are expanded when they are aggregations,
                    // except into one specific target entity; otherwise they are added as a single
                    // field.
                    if(systype == 372965383L || systype == 372965384L) {
                      addItem(prefix + atts[i].getText(), 
                  AppUtilities.hash(prefixhash, atts[i].getID().hashCode()));
                    }
                    else if(systype == 372965377L) {
                      if(atts[i].isAggregation()) {
            // never show Calendar contents
            if(!atts[i].getEntityToInfo().getID().equals(
                555024385L)) {
                // The nested fields get the attribute's text plus ", " as their prefix, and a hash
                // combining the current prefix hash with the target entity's hash.
                fillCheckedListBox(atts[i].getEntityToInfo(),
                       atts[i].getText() + ", " ,
                       AppUtilities.hash(prefixhash, atts[i].getEntityToInfo().hashCode()));
              }
            }
                      else {
                        addItem(prefix + atts[i].getText(), 
                    AppUtilities.hash(prefixhash, atts[i].getID().hashCode()));
                      }
            }
                    break;
                  }
                  // Any other primitive type is listed unconditionally.
                  default:
                  {
                    addItem(prefix + atts[i].getText(), 
            AppUtilities.hash(prefixhash, atts[i].getID().hashCode()));
                    break;
                  }
                }//end switch
              }
            }
        }//end fillCheckedListBox()   

      }//end protected inner class AuditPoliciesDialog
    }//end class ItemTableView
}
