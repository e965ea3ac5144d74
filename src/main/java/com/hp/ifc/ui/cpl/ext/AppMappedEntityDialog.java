/*
 * Edits one mapped entity record of an import mapping: the record's name and template are bound to
 * an entity opened from a set, and the chosen item fills a lookup list of selectable internal
 * attributes. Each external-to-internal attribute mapping is held as a ListEntry with a pending
 * status in definedMappings; entries loaded from the database sit in originalMappings and those
 * added in this dialog in keepMappings. addToList, removeFromList and the show methods route
 * entries through addListEntry, which updates definedMappings and the field mapping table shared
 * with the owning import mapping dialog. On OK, apply saves the entity fields and then, after
 * checkMappings passes, processMappings writes every entry to the database according to its status
 * and resets it.
 */
package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateValueInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.ald.AppChooseTemplateField;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntityListener;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The dialog both displays and persists mappings: table rows and definedMappings are kept side by
 * side by addListEntry, while the database is touched only in apply and the add, change and remove
 * helpers it reaches.
 */
public class AppMappedEntityDialog extends AppDialog
{
    /**
     * Status of a ListEntry as read by processMappings: NONE means nothing to write, NEW inserts,
     * MODIFIED updates the stored record and DELETED destroys it; after processing, each entry is
     * reset to NONE.
     */
    static final int NONE = 0;
    static final int NEW = 1;
    private static final int MODIFIED = 2;
    private static final int DELETED = 3;

    /**
     * These selections are static, so every dialog instance shares them; the constructor fills
     * them with putValueIfNotExists, so building several dialogs does not add the same attribute
     * twice.
     */
    private static final AppAttributeSelection attrSel = new AppAttributeSelection();
    private static final AppAttributeSelection mappSel = new AppAttributeSelection();
    private static final AppAttributeSelection valMapSel = new AppAttributeSelection();

    /**
     * The name and template fields are bound to the edited entity through oDataBinder; the item
     * field is not bound and is set from the template's item in getItem.
     */
    private final AppEditField oNameField;
    private final AppComboBoxField oItemField;
    private final AppChooseTemplateField oTempField;

    /**
     * attrHome stores the mapping records that addMapping creates and changeMapping updates;
     * mappHome stores the per-position detail records linking a record to an internal attribute;
     * valMapHome is searched by record ID for value mappings; tempHome is opened with the template
     * OID from oTempField.
     */
    private final AppEntityHome attrHome = AppUIManager.getSession().getEntityHome(new AppOID(381221L));
    private final AppEntityHome mappHome = AppUIManager.getSession().getEntityHome(new AppOID(423348L));
    private final AppEntityHome valMapHome = AppUIManager.getSession().getEntityHome(new AppOID(381334L));
    private final AppEntityHome tempHome = AppUIManager.getSession().getEntityHome(new AppOID(81687L));

    /**
     * The binder holds the entity opened in initialize; apply saves it, while onCancelClick and
     * TemplateValuesField.dispose cancel its edit.
     */
    final AppDataBinder oDataBinder = new AppDataBinder();

    private ComboBox cbItem;
    private GroupBox oSetBox;
    private AppListView fieldMappingTable;
    /**
     * Both tables come from the owning import mapping dialog's panels, so rows added here appear
     * in that dialog's views.
     */
    private ItemMappingTable itemMappingTable;
    /**
     * One ListEntry per selectable internal attribute, rebuilt together with the
     * internalAttributes combo box so that both describe the same item.
     */
    private Vector fieldMappingRecords;
    private String[] templateValues;
    private String templateName;
    /**
     * definedMappings holds every entry in play with its status; keepMappings holds entries added
     * through addToList keyed by the first OID of their internal attribute path; originalMappings
     * holds entries loaded by getMappedAttributes keyed by record ID and serves as the baseline in
     * changeMapping and addListEntry.
     */
    private Vector definedMappings;
    private Hashtable keepMappings;
    private Hashtable originalMappings;

    private AppImportMappingDialog importMapping;
    private FieldMapping fieldMapping;
    private ItemMapping itemMapping;

    /**
     * newSelectedItem is the last item picked in the combo box and is what checkItem validates;
     * currentTemplateOid is refreshed each time showTemplate runs.
     */
    private AppEntityInfo keepEntityInfo;
    private AppComboBoxField.ListItem newSelectedItem;
    private AppOID currentTemplateOid;

    /**
     * ID of the stored record whose row removeFromList last handled; 0 means none. The next
     * addToList consumes it so the replacing row updates that record instead of producing a
     * separate insert.
     */
    private long extrAppoid = 0;

    /**
     * Cleared when the dialog is cancelled or the template values field is disposed.
     */
    boolean bSaveChanges = true;
    private boolean modifyingFieldMapping = false;
    private boolean modifyingItemMapping = false;
    private boolean entityChanged = false;
    private boolean mappingChanged = false;
    private boolean mappingNotAdded = false;
    private boolean saveFieldMapping = false;
    /**
     * True only while showInternalAttributes runs, so that addListEntry appends rows even while an
     * item mapping is being modified.
     */
    private boolean showInternals = false;
    /**
     * Chooses between saveEdit and transferChanges for the entity in apply, and turns on the
     * empty-list and missing-key errors in checkMappings.
     */
    private boolean saveToDatabase = false;

    protected ComboBox internalAttributes;
    protected AppButton bAddToList;
    protected AppButton bRemove;
    protected AppButton bValueMapping;
    /**
     * Value mappings and flag taken from the caller of addToList; they are copied into the new
     * ListEntry and then cleared so the next entry does not inherit them.
     */
    protected ValueMapping[] currentValueMappings;
    protected AppComboBoxField.ListItem itemMappedTo;
    protected AppValueMappingDialog valueMappingDialog;

    protected IAppEntity entity;
    protected int previousSelectedIndex;
    private Vector names = new Vector();
    protected boolean valueMappingChanged = false;
    protected boolean currentHasValMaps = false;
    protected boolean newTemplateSelected = false;
    protected String oldName = "";

    // Column Order numbers (Count starts at 0)
    protected static final int FIELD_COL = 0;
    /**
     * Sub-item positions in a table row built by addListEntry; removeFromList reads ID_COL back as
     * a long to recover the stored record ID.
     */
    protected static final int DEFAULT_COL = 1;
    protected static final int KEY_COL = 2;
    protected static final int VAL_MAP_COL = 3;
    protected static final int ID_COL = 4;
    protected static final int FILTER_COL = 5;
    protected static final int SEARCH_COL = 6;
    /**
     * Holds the entry's own hash key, or the decimal text of its hashCode when that key is empty.
     */
    protected static final int HASH_KEY_COL = 7;

    /**
     * Maps an attribute OID to the display text of the selected template's value for it; refreshed
     * on every template change and read by addListEntry for the last OID of an attribute path.
     */
    AppHashTable defValues = new AppHashTable();

    public static final String REVISION = "$Revision: 65 $";

    /**
     * Function to display all internal attributes of an internal 
     * entity.
     */
    private void showInternalAttributes()
    {
        // The size is captured first; addListEntry does not change fieldMappingRecords, so the
        // loop visits each recorded attribute once.
        int fieldMappingRecordsLength = fieldMappingRecords.size();
        // With false passed below no status is set, but entries without an ID are still appended
        // to definedMappings; they carry status NEW from their constructor with an empty external
        // attribute, which processMappings skips.
        showInternals = true;

        for (int i = 0; i < fieldMappingRecordsLength; i++)
        {
            ListEntry currentEntry = (ListEntry)fieldMappingRecords.elementAt(i);
            addListEntry(currentEntry, false);
        }
        
        showInternals = false;
    }
    
   /**
     * initialize edit dialog.
     *
     */
    public void initialize(AppOID oid, IAppEntitySet set)
    {
        try
        {
            // The selection asks for the name, the template and a nested set of sub-records;
            // addMapping later reads that set from the bound entity to add new mapping records.
            AppAttributeSelection defSel = new AppAttributeSelection();
            defSel.putValue(381211L);
            defSel.putValue(381198L);   // Name
            defSel.putValue(381332L);     // Template
            defSel.putValue(381247L, new AppAttributeSelection());
            // A null oid creates a new entity in the set; otherwise the stored one is opened with
            // the same selection.
            if (null == oid)        // new entity
            {
                entity = set.addNew(defSel);
            }
            else
            {
                entity = set.open(oid, defSel);
            }

            // Editing starts before binding so that onCancelClick can roll the entity back with
            // cancelEdit.
            entity.beginEdit();
            
            oDataBinder.setEntity(entity, false);
            
            // Only a brand new record gets here; its template chooser stays disabled until
            // entitySelectedIndexChanged enables it after an item is picked.
            if (entity.isNew() && (oid == null))
            {
                ((AppChooserField)oTempField).setEnabled(false);
            }
            else
            {
                ((Control)oTempField).update();

                // Get Item Name
                getItem();

                // For a stored record getItem has already selected the item, then
                // getMappedAttributes loads all stored mappings into originalMappings.
                oItemField.setEnabled(true);

                // Get mapped attributes
                getMappedAttributes(oid);

                // Refresh the internal attributes combo box when a
                // Mapped Entity record is selected.
                if (itemMapping.getRecordSelect() && !itemMapping.getModifyingItemMapping())
                {
                    // Clearing both lists before refilling keeps the combo box and
                    // fieldMappingRecords in step; adding to a filled list would duplicate every
                    // attribute.
                    AppEntityInfo ccrpDetails = (AppEntityInfo)itemMappedTo.getValue();
                    fieldMappingRecords.removeAllElements();
                    internalAttributes.removeAll();
                    getInternalAttributes(internalAttributes,ccrpDetails);
                }
            }
        }
        catch (Throwable e)
        {
            // NullPointerExceptions (taken by their class, as their text may carry a message) are
            // left unreported because the template or item chain may legitimately be missing at
            // this point; any other error is shown.
            if (!e.getClass().getName().equals("java.lang.NullPointerException"))
            {
                AppUIManager.showErrorBox (e);
            }
        }

        // Set mapping entity dialog title.

        String itemMappingName = (String)oNameField.getValue();
        // A stored name gives the title label followed by that name; an empty or missing name
        // gives two label texts instead.
        if ((itemMappingName!=null) && (!itemMappingName.equals("")))
        {
            setText(AppUIManager.getLabelText(4848680961L) + " " + itemMappingName);
        }
        else
        {
            setText(AppUIManager.getLabelText(2246L) + " " + AppUIManager.getLabelText(4848680961L));
        }
        
        // Value of oldName will be compared to the new one in checkName().
        oldName = (String)oNameField.getValue();
        
        // Collect the names of all mapped entities for the duplicate name check.
        Enumeration itemMapEnumeration = importMapping.getItemMapping().getMappedEntities().elements();
        // Each dialog known to the item mapping contributes its current name; checkName later
        // compares against these, and because it accepts the unchanged oldName first, the record's
        // own name is not reported as a duplicate.
        while (itemMapEnumeration.hasMoreElements())
        {
            AppMappedEntityDialog mapEntDialog = (AppMappedEntityDialog)itemMapEnumeration.nextElement();
            String mappedEntityName = (String)mapEntDialog.oNameField.getValue();
            if (mappedEntityName != null)
            {
                names.addElement(mappedEntityName);
            }
        }
    }

    /**
     * Function to display all records on all tabs for a 
     * new entity, new records, and changed records.
     *
     */
    public void showAllAttributes()
    {
        // Clear table.
        ((ListView)fieldMappingTable).removeAllItems();

        // Show template name and values
        showTemplate();
        
        // Show new mappings (Keep Mappings)
        showNewMappedAttributes();
        
        // Show changed mappings (Original Mappings)
        showOldMappedAttributes();

        // Now show all Internal Attributes if any
        showInternalAttributes();
    } // showAllAttributes()
    
    /**
     * Fills the given combo box and fieldMappingRecords in parallel from the item's attributes.
     * Each combo value is an OID path: one element for an attribute taken directly, two for a base
     * attribute plus one attribute of its related entity, shown as "Base;Sub". The blank first
     * item has a null value and is skipped by addListEntry.
     */
    protected void getInternalAttributes(ComboBox internalAttributes, AppEntityInfo ccrpDetails)
    {
        String extAttribSupString = "";
        AppOID attribid[] = null;
        String extAttrName = "";
        String extAttrElmName = "";
        int alclen2 = 0;

        // beginUpdate and endUpdate bracket the whole fill so the combo box is not redrawn per
        // item.
        internalAttributes.beginUpdate();

        internalAttributes.addItem(new AppComboBoxField.ListItem(" " , null));

        AppAttributeInfo allattr22[] = ccrpDetails.getAttributes();
        for (int i = 0; i < allattr22.length; i++)
        {
            AppAttributeInfo baseAttrInfo = allattr22[i];
            long attrType = baseAttrInfo.getSystemType();
            // The first three system type codes are added as plain attributes; the other two codes
            // handled below are reference kinds that may be expanded one level.
            if ((attrType == 372965382L) || (attrType == 372965383L) || (attrType == 372965384L))
            {
                // Only insert fields marked as "Show in field Selector".
                if (baseAttrInfo.isShowInFieldSelector())
                {
                    // Captions have their ampersand marker removed, and
                    // FindInternalAttributeWithOid later matches this exact text against table
                    // rows.
                    extAttribSupString = AppUtilities.toCaptionWithoutAmpersand(baseAttrInfo.toString());
                    attribid = new AppOID[1];
                    attribid[0] = baseAttrInfo.getID();

                    internalAttributes.addItem(new AppComboBoxField.ListItem(extAttribSupString, attribid));

                    // Keep the attribute for easier lookup later on
                    fieldMappingRecords.addElement
                    (
                        new ListEntry("",
                                attribid,
                                currentValueMappings,
                                "",
                                null,
                                "",
                                false,
                                "")
                    );
                }
            }
            else
            {
                // Unlike the plain attributes, a non-dependent reference is added further down
                // without checking isShowInFieldSelector.
                if (attrType == 372965377L)
                {
                    // Reference attribute: a dependent one contributes the
                    // attributes of the related entity, otherwise itself.
                    if (baseAttrInfo.isDependent())
                    {
                        // Expansion goes one level only: sub-attributes of all five type codes are
                        // accepted, but a sub-attribute that is itself a reference is not expanded
                        // further.
                        AppAttributeInfo allattr32[] = baseAttrInfo.getEntityToInfo().getAttributes();

                        for (alclen2 = 0; alclen2 < allattr32.length; alclen2++)
                        {
                            AppAttributeInfo subAttributeInfo = allattr32[alclen2];
                            attrType = subAttributeInfo.getSystemType();
                            if ((attrType == 372965382L) || (attrType == 372965383L)
                                    || (attrType == 372965384L)
                                    || (attrType == 372965377L)
                                    || (attrType == 372965378L))
                            {
                                // Only insert fields marked as "Show in field Selector".
                                if (subAttributeInfo.isShowInFieldSelector())
                                {
                                    extAttrName = AppUtilities.toCaptionWithoutAmpersand(baseAttrInfo.toString());
                                    extAttrElmName = AppUtilities.toCaptionWithoutAmpersand(subAttributeInfo.toString());

                                    // For example a base captioned A and a sub-attribute captioned
                                    // B give the text "A;B" and the path of their two IDs, in that
                                    // order.
                                    extAttribSupString = (extAttrName + ";" + extAttrElmName).toString();

                                    attribid = new AppOID[2];
                                    attribid[0] = baseAttrInfo.getID();
                                    attribid[1] = subAttributeInfo.getID();

                                    internalAttributes.addItem(new AppComboBoxField.ListItem(extAttribSupString, attribid));

                                    // Keep the attribute for easier lookup later on
                                    fieldMappingRecords.addElement
                                    (
                                        new ListEntry("",
                                                attribid,
                                                currentValueMappings,
                                                "",
                                                null,
                                                "",
                                                false,
                                                "")
                                    );
                                }
                            }
                        }
                    }
                    else
                    {
                        extAttribSupString = AppUtilities.toCaptionWithoutAmpersand(baseAttrInfo.toString());
                        attribid = new AppOID[1];
                        attribid[0] = baseAttrInfo.getID();

                        internalAttributes.addItem(new AppComboBoxField.ListItem(extAttribSupString, attribid));

                        // Keep the attribute for easier lookup later on
                        fieldMappingRecords.addElement
                        (
                            new ListEntry("",
                                          attribid,
                                          currentValueMappings,
                                          "",
                                          null,
                                          "",
                                          false,
                                          "")
                        );
                    }
                }
                else
                {
                    // The second reference kind is expanded from the entity that owns the
                    // referenced attribute, not from an entity-to link.
                    if (attrType == 372965378L)
                    {
                        // Attribute reference: a dependent one contributes the
                        // attributes of the referenced entity, otherwise itself.
                        if (baseAttrInfo.isDependent())
                        {
                            AppAttributeInfo allattr32[] = baseAttrInfo.getReferenceAttribute().getEntityInfo().getAttributes();

                            for (alclen2 = 0; alclen2 < allattr32.length; alclen2++)
                            {
                                AppAttributeInfo subAttributeInfo = allattr32[alclen2];
                                attrType = subAttributeInfo.getSystemType();
                                if ((attrType == 372965382L) || (attrType == 372965383L)
                                        || (attrType == 372965384L)
                                        || (attrType == 372965377L)
                                        || (attrType == 372965378L))
                                {
                                    // Only insert fields marked as "Show in field Selector".
                                    if (subAttributeInfo.isShowInFieldSelector())
                                    {
                                        extAttrName = AppUtilities.toCaptionWithoutAmpersand(baseAttrInfo.toString());
                                        extAttrElmName = AppUtilities.toCaptionWithoutAmpersand(subAttributeInfo.toString());

                                        extAttribSupString = (extAttrName + ";" + extAttrElmName).toString();

                                        attribid = new AppOID[2];
                                        attribid[0] = baseAttrInfo.getID();
                                        attribid[1] = subAttributeInfo.getID();

                                        internalAttributes.addItem(new AppComboBoxField.ListItem(extAttribSupString, attribid));

                                        // Keep the attribute for easier lookup later on
                                        fieldMappingRecords.addElement
                                        (
                                            new ListEntry("",
                                                          attribid,
                                                          currentValueMappings,
                                                          "",
                                                          null,
                                                          "",
                                                          false,
                                                          "")
                                        );
                                    }
                                }
                            }
                        }
                        else
                        {
                            extAttribSupString = AppUtilities.toCaptionWithoutAmpersand(baseAttrInfo.toString());

                            attribid = new AppOID[1];
                            attribid[0] = baseAttrInfo.getID();

                            internalAttributes.addItem(new AppComboBoxField.ListItem(extAttribSupString, attribid));

                            // Keep the attribute for easier lookup later on
                            fieldMappingRecords.addElement
                            (
                                new ListEntry("",
                                              attribid,
                                              currentValueMappings,
                                              "",
                                              null,
                                              "",
                                              false,
                                              "")
                            );
                        }
                    }
                }
            }
        }

        // Every ListEntry created above shares the current value of currentValueMappings, which is
        // normally null outside addToList.
        internalAttributes.endUpdate();
    }

    /**
     * The result of apply is not checked here; on failure apply calls setAllowClosing(false)
     * before the base handler runs.
     */
    protected void onOKClick(Event event)
    {
        apply();
        super.onOKClick(event);
    }

    /**
     * Creates new dialog.
     */
    AppMappedEntityDialog(AppOID oid, IAppEntitySet set, AppImportMappingDialog camd)
    {
        // Fixed initial size; AddMapping raises the height to 500.
        setOrientation (1);
        this.setHeight(135);
        
        this.setWidth(405);
        
        setText(AppUIManager.getLabelText(423351L));
        
        // The owner must be stored before anything else, because initialize and addListEntry read
        // its field mapping and item mapping panels.
        importMapping = camd;
        fieldMapping = importMapping.getFieldMapping();
        itemMapping = importMapping.getItemMapping();
        fieldMappingTable = fieldMapping.getTable();
        itemMappingTable = itemMapping.getTable();

        fieldMappingRecords = new Vector();
        templateValues = null;

        // These are the mapping record attributes that addMapping writes and getMappedAttributes
        // reads back; mappSel covers the internal attribute and position of a detail record.
        attrSel.putValueIfNotExists(new AppOID(381230L));
        attrSel.putValueIfNotExists(new AppOID(281479273447466L));
        attrSel.putValueIfNotExists(new AppOID(281479509835777L));
        attrSel.putValueIfNotExists(new AppOID(281479438532629L));
        attrSel.putValueIfNotExists(new AppOID(381234L));

        mappSel.putValueIfNotExists(new AppOID(423356L));
        mappSel.putValueIfNotExists(new AppOID(423425L));

        // All three collections start empty for each dialog; only getMappedAttributes and
        // addListEntry fill them.
        definedMappings = new Vector();
        keepMappings = new Hashtable();
        originalMappings = new Hashtable();

        // Name Field
        oNameField = new AppEditField();
        oNameField.setWidth(300);
        oNameField.setLocation(5,15);
        oNameField.setRequired(true);
        oNameField.setEnabled(true);
        // Every edit re-evaluates whether OK may be enabled.
        oNameField.addOnValueChanged(new EventHandler(this,"nameChanged"));
        add(oNameField);
        
        // The binding ties the field to the entity attribute also requested in initialize's
        // selection, so a loaded record shows its stored name.
        oDataBinder.addBinding(new AppOID(381198L), oNameField);

        // Item Field
        oItemField = new AppComboBoxField();
        oItemField.setWidth(oNameField.getWidth());
        oItemField.setImageList(AppUIManager.getImageList(2));
        oItemField.setShowImages(true);
        oItemField.setText(AppUIManager.getLabelText(102L));
        oItemField.setLocation(5, oNameField.getBottom() + 5);
        oItemField.setRequired(true);
        oItemField.setEnabled(true);
        add(oItemField);

        // Style 2 and sorted order also apply to internalAttributes below; because the list is
        // sorted, getItem selects by the index found in the sorted item array.
        cbItem = (ComboBox)((AppAbstractDataField)oItemField).getDelegate();
        cbItem.setStyle(2);
        cbItem.setSorted(true);
        cbItem.addOnSelectedIndexChanged(new EventHandler(this, "entitySelectedIndexChanged"));

        // The item list must be filled before initialize, since getItem searches it for the
        // template's item name.
        fillEntities();
        
        // Template Field
        oTempField = new AppChooseTemplateField();
        oTempField.setWidth(oNameField.getWidth());
        oTempField.setText(AppUIManager.getLabelText(81690L));
        oTempField.setLocation(5, oItemField.getBottom() + 15);
        oTempField.setRequired(true);
        oTempField.setEnabled(true);
        oTempField.setFilledTemplateRequired(false);
        add(oTempField);

        // Picking a template reloads the template values and marks the entity as changed.
        oTempField.addOnValueChanged(new EventHandler(this, "templateSelectedIndexChanged"));

        // Bound to the same template attribute as in initialize's selection; getItemName and
        // showTemplate read its value back as an OID.
        oDataBinder.addBinding(new AppOID(381332L), oTempField);

        // A standalone combo used as the lookup list of selectable internal attributes, filled by
        // getInternalAttributes and searched by FindInternalAttributeWithOid and addListEntry.
        internalAttributes = new ComboBox();
        internalAttributes.setStyle(2);
        internalAttributes.setSorted(true);

        // Called last because it uses every field and collection set up above.
        initialize(oid, set);
    }

    /**
     * Add mapping to the database.
     */
    public void addMapping(ListEntry le)
    {
        // New records are created inside the nested set loaded through initialize's selection, not
        // directly through attrHome.
        IAppEntitySet set = (IAppEntitySet)oDataBinder.getEntity().getValue(381247L);
        IAppEntity subEntity = set.addNew(attrSel);

        // Wrapping in a ListItem takes the entry's text, which is its external attribute name.
        String externalAttribute = (new ListItem(le.toString()).getText());

        String defaultValue = le.getDefaultValue();
        AppOID searchValue = le.getSearchValue();
        String filterInfo = le.getFilterInfo();

        subEntity.beginEdit();
        subEntity.setValue(381230L, externalAttribute);
        subEntity.setValue(381234L, new Boolean(le.isPrimaryKey()));
        subEntity.setValue(281479273447466L, defaultValue);
        subEntity.setValue(281479509835777L, searchValue);
        subEntity.setValue(281479438532629L, filterInfo);
        // Saving first gives the record its ID, read next to attach detail records and value
        // mappings to it.
        subEntity.saveEdit();

        // Each OID of the internal path becomes one detail record at positions 1, 2 and so on.
        addMappingDetails(
                (AppOID)subEntity.getValue(21L),
                le.getInternalAttributes()
        );
        
        ValueMapping[] valueMappings = le.getValueMappings();
        if (valueMappings!=null)
        {
            addOrChangeValueMappings((AppOID)subEntity.getValue(21L), valueMappings);
        }
    }

    /**
     * Only enlarges the dialog to 500 pixels high.
     */
    protected void AddMapping(java.lang.Object sender, com.ms.wfc.core.Event e)
    {
            setHeight(500);
    }

    public void showOldMappedAttributes()
    {
        // Hashtable order is unspecified, so stored mappings may appear in any order in the table.
        Enumeration getNewMappings = originalMappings.elements();
        
        while (getNewMappings.hasMoreElements())
        {
            ListEntry currentEntry = (ListEntry)getNewMappings.nextElement();

            // We must send "false" to NOT change the status of any
            // elements in the Vector definedMappings.  This will
            // prevent unwanted changes to the data.
            
            addListEntry(currentEntry, false);
        }
    }

    /**
     * Returns the item OID of the selected template.
     */
    private AppOID getItemOid()
    {
        // This local selection only asks for the template's item link and hides the static
        // attrSel.
        final AppAttributeSelection attrSel = new AppAttributeSelection(81692L);
        IAppEntity entity = tempHome.open(((AppAbstractEntityRefField)oTempField).getValueAsOID(), attrSel);
        AppOID itemOid = null;

        // A template that cannot be opened yields null, which checkItem then compares against the
        // selected item.
        if (null != entity)
        {
            itemOid = (AppOID)entity.getValue(81692L);
        }

        return itemOid;
    }

    /**
     * Listener for changes in the name field.
     */
    private void nameChanged(Object sender, Event e)
    {
        // Name changes only affect the OK button; duplicates are checked in apply through
        // checkName.
        enableOkButton();
    }

    /**
     * Writes every entry in definedMappings to the database according to its status, then resets
     * the status to NONE so a second apply does not repeat the work.
     */
    private void processMappings()
    {
        ListItem currentItem = null;

        // Entries come out in insertion order, so deletions and insertions run in the order the
        // rows were handled.
        Enumeration processMaps = definedMappings.elements();

        while (processMaps.hasMoreElements())
        {
            ListEntry currentEntry = (ListEntry)processMaps.nextElement();

            if (currentEntry != null)
            {
                currentItem = new ListItem(currentEntry.toString());
            }

            if (currentItem != null)
            {
                String listItemName = currentItem.getText();

                // Any status other than the four constants is ignored, and the entry is still
                // reset below.
                switch (currentEntry.getStatus())
                {
                    case NEW:
                        // Check to make sure listItemName is not empty. If empty, no
                        // entry has been added, therefore nothing should be added to the DB.
                        if (!listItemName.equals(""))
                        {
                            // Placeholder entries from getInternalAttributes and
                            // showInternalAttributes have empty names and are never inserted.
                            addMapping(currentEntry);
                        }
                    break;

                    case MODIFIED:
                        changeMapping(currentEntry);
                    break;

                    case DELETED:
                        removeMapping(currentEntry);
                    break;

                    case NONE:
                        // Do Nothing.
                    break;
                }
            }

            //Reset the status to NONE.
            currentEntry.setStatus(NONE);
        }
    }

    /**
     * Remove value mappings.
     */
    public void removeValueMappings(AppOID id)
    {
        // Finds every value mapping whose link attribute equals the given mapping record ID and
        // destroys them one at a time.
        AppWhere where = new AppWhere(381339L, id);
        IAppEntitySet subEntitySet = valMapHome.find(valMapSel, where);
        AppOID[] subEntityIds = subEntitySet.getIdList();
        
        for (int j=0; j<subEntityIds.length; j++)
        {
            IAppEntity subEntity = subEntitySet.open(subEntityIds[j], valMapSel);
            subEntity.destroy();
        }
    }

    /**
     * Returns false and shows an error when the name field equals a name collected in initialize;
     * an unchanged name is accepted at once, and an empty names list makes the loop do nothing.
     */
    private boolean checkName()
    {
        boolean nameValid = true;
        int i = 0;

        while ((nameValid)&&(i<names.size()))
        {
            String name = (String)names.elementAt(i);
            String oNameFieldStr = (String)oNameField.getValue();

            // Checked inside the loop, so it only takes effect when at least one name was
            // collected.
            if (oNameFieldStr.equals(oldName))
            {
                oNameField.validate();
                return nameValid;
            }

            if (name.equals(oNameFieldStr))
            {
                // The error reports the duplicate but does not focus the name field; apply then
                // keeps the dialog open.
                AppMsg nameExistsErrMsg = AppMsg.create(281481077325825L);

                AppUIManager.showErrorBox(nameExistsErrMsg);
                return false;
            }
            i++;
        }

        oNameField.validate();
        return nameValid;
    }

    /**
     * Check to see if the item has any value mappings.
     */
    protected boolean hasValueMappings(AppOID id)
    {
        // Counts value mappings linked to the record ID; a count of 0 or less gives false.
        AppWhere where = new AppWhere(381339L, id);
        int count = valMapHome.count(where);
        if (count <= 0)
            return false;

        return true;
    }

    /**
     * Removes a table row's entry from the pending set: an entry never saved is dropped outright,
     * while a stored one is marked DELETED so processMappings destroys its record.
     */
    protected void removeFromList(ListItem sel)
    {
        try
        {
            // The row's text is matched against each entry's external attribute name; the first
            // match wins and -1 means no entry has that name.
            int index = findDefinedElementByName(sel.getText());

            if (index != -1)
            {
                ListEntry currentEntry = (ListEntry)definedMappings.elementAt(index);

                if (currentEntry.getID() == null)
                {
                    definedMappings.removeElement(currentEntry);
                }
                else
                {
                    currentEntry.setStatus(DELETED);
                    mappingChanged = true;
                }
            }

            // The row's ID column is reset and reread every time; blank means an unsaved row and
            // leaves 0. For a row showing ID "1234", the next addToList builds its entry with that
            // ID as a MODIFIED update.
            extrAppoid = 0;
            if (!"".equals(sel.getSubItem(ID_COL)))
            {
                extrAppoid = Long.parseLong(sel.getSubItem(ID_COL));
            }
        }
        catch (Throwable t)
        {
            AppUIManager.showErrorBox(t);
        }
    }

    /**
     * Applies the changes made in the edit dialog.
     */
    public boolean apply()
    {
        // Saves in two stages inside a wait cursor: first the entity fields, then the mapping
        // entries. It returns false and blocks closing when a check or a save fails.
        Cursor oldCursor = AppCursor.getCurrent();

        try
        {
            // Put cursor in wait state.
            Cursor.WAIT.setCurrent();

            try
            {
                IAppEntity subEntity = oDataBinder.getEntity();
                
                // Nothing to save if neither the entity nor the
                // mappings have changed.
                if ((!subEntity.isChanged()) && (!mappingChanged) && (!valueMappingChanged))
                {
                    return true;
                }
                // Save the entity level changes (name, item, template).
                else if (subEntity.isChanged())
                {
                    // checkItem itself ends with checkMappings, so when the entity changed the
                    // mapping check runs here and again below.
                    if (checkItem() && checkName())
                    {
                        IAppEntitySet subSet = (IAppEntitySet)subEntity.getParent();

                        // A new, changed parent record is transferred first so that this entity's
                        // changes are transferred against it.
                        if ((subSet.getParent() != null)
                                && (subSet.getParent().isNew())
                                 && (subSet.getParent().isChanged()))
                        {
                            subSet.getParent().transferChanges();
                        }

                        // If the Entity is changed, make it permanent
                        if (subEntity.isChanged())
                        {
                            // Set through setSaveToDatabase: true writes at once, false hands the
                            // changes to the parent set to be saved with it.
                            if (saveToDatabase)
                            {
                                subEntity.saveEdit();
                            }
                            else
                            {
                                subEntity.transferChanges();
                            }
                        }
                        else
                        {
                            subEntity.transferChanges();
                        }
                    }
                    else
                    {
                        // Keeps the dialog open so the user can correct the item, template or
                        // name.
                        setAllowClosing(false);
                        return false;
                    }
                }

                // Runs after the entity stage, and also when only mappings changed, because
                // addMapping creates records inside the bound entity's nested set.
                if ((mappingChanged) || (valueMappingChanged))
                {
                    // Check consistency before the changes are processed.

                    if (checkMappings())
                    {
                        processMappings();
                    }
                    else
                    {
                        setAllowClosing(false);
                        return false;
                    }
                }
                return true;
            }
            catch (Exception ex)
            {
                // Any exception from either stage is shown with the dialog title and keeps the
                // dialog open.
                AppUIManager.showErrorBox(ex, this.getText());
                setAllowClosing(false);
                return false;
            }
        }
        finally
        {
            // Restore old cursor.
            AppCursor.setCurrent(oldCursor);
        }
    }

    /**
     * Add mapping to list.
     */
    protected void addToList(String defaultValue, AppOID searchValue, String filterInfo, String externalAttribute, boolean primary, ListItem attrib, boolean hasVals, ValueMapping[] valMaps,
                String hashstr)
    {
        // Adds one mapping from a field mapping table row. The row's first sub-item must be the
        // text of an internal attribute in the lookup list; if no attribute has that text, nothing
        // is added.
        internalAttributes.getItems();

        // This text is the same caption that getInternalAttributes put in the combo box, for
        // example "A;B" for an expanded attribute.
        String tableRowVal = attrib.getSubItem(0);

        AppComboBoxField.ListItem currentInternalAttribute = null;

        // Keep a boolean indicating if there is a valMap
        currentHasValMaps = hasVals;

        // Keep the ValueMappings
        currentValueMappings = valMaps;

        // Find the Item with Name "tableRowVal"
        // Make sure we also keep the OID value of the Attribute.

        currentInternalAttribute = FindInternalAttributeWithOid(tableRowVal);

        // The internal attribute path stored as the combo value becomes the entry's mapping
        // target.
        if (currentInternalAttribute != null)
        {
            AppOID[] internalAttrib = (AppOID[])currentInternalAttribute.getValue();
            ListEntry le;

            // A non-zero extrAppoid means this row replaces a stored record, so the entry keeps
            // that ID and is treated as MODIFIED; the ID is used once, for this row only.
            if (extrAppoid != 0)
            {
                AppOID storedID = new AppOID(extrAppoid);
                extrAppoid = 0;

                le = new ListEntry(
                    storedID,
                    externalAttribute,
                    internalAttrib,
                    defaultValue,
                    searchValue,
                    filterInfo,
                    currentValueMappings,
                    currentHasValMaps,
                    primary,
                    hashstr);

                addListEntry(le, true);
            }
            else
            {
                // The 8-argument constructor sets status NEW with no ID; addListEntry keeps it
                // NEW.
                le = new ListEntry(
                    externalAttribute,
                    internalAttrib,
                    currentValueMappings,
                    defaultValue,
                    searchValue,
                    filterInfo,
                    primary,
                    hashstr);

                addListEntry(le, true);
            }
            
            // Cleared so the next added entry or refresh of internal attributes does not share
            // these value mappings.
            currentValueMappings = null;
            currentHasValMaps = false;

            // Keyed by the first OID of the path, so paths "A;B" and "A;C" share a key and the
            // later entry replaces the earlier one.
            if (!keepMappings.isEmpty())
                keepMappings.remove(internalAttrib[0]);

            keepMappings.put(internalAttrib[0], le);
        }
    }

    /**
     * Returns the position in definedMappings of the entry with this stored ID, or -1; entries
     * without an ID are skipped but still counted in the position.
     */
    private int findDefinedElementById(long id)
    {
        int i=-1;
        Enumeration items = definedMappings.elements();
        while (items.hasMoreElements())
        {
            i++;
            ListEntry le = (ListEntry)items.nextElement();
            
            if ((le.getID() == null) || (id != le.getID().longValue()))
            {
                continue;
            }
            
            return i;
        }
        return -1;
    }

    private void templateSelectedIndexChanged(Object sender, Event e)
    {
        // The field is created only for its getTemplateValues helper.
        TemplateValuesField templValsField = new TemplateValuesField(this);

        AppOID templOID = ((AppAbstractEntityRefField)oTempField).getValueAsOID();
        
        // A cleared template leaves the previous defaults and name in place, but OK is still
        // re-evaluated.
        if (templOID != null)   // If the selected template is OK
        {
            defValues = templValsField.getTemplateValues(templOID);
            // Stored for getTemplateName; showTemplate also shows it in the field mapping header.
            templateName = AppTemplates.getTemplate(templOID).toString();
            newTemplateSelected = true;
            setEntityChanged(true);
        }

        enableOkButton();
    }

   /**
    * Add mapping details to the DB.
    */
    public void addMappingDetails(AppOID id, AppOID[] attributeOIDs)
    {
        // Positions are 1-based; getMappedAttributes subtracts 1 to place each detail in its array
        // slot.
        for (int i = 0; i < attributeOIDs.length; i++)
        {
            addMappingDetail(id, attributeOIDs[i], i+1);
        }
    }

    /**
     * Remove a single mapping entry from the DB.
     */
    public void removeMapping(ListEntry le)
    {
        // The record is reopened by ID and destroyed; its detail and value mapping records are not
        // removed here.
        IAppEntity subEntity = attrHome.open(le.getID(), attrSel);
        subEntity.destroy();
    }

    /**
     * Checks to see if two arrays of AppOIDs are the same.
     */
    private boolean appOIDArrayEquals(AppOID[] alpha, AppOID[] beta)
    {
        // Arrays match only when they have the same length and each pair of OIDs is equal.
        if (alpha.length == beta.length)
        {
            for (int i=0; i<alpha.length; i++)
            {
                if (!alpha[i].equals(beta[i]))
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
    
    /**
     * Change a single mapping detail record.
     */
    public void changeMappingDetail(MappingEntry me, AppOID internalChanged)
    {
        // Updates the stored detail only when its attribute differs from the new one; the record
        // is reopened by ID.
        if (me.getAttribute() != internalChanged)
        {
            IAppEntity subEntity = mappHome.open(me.getID(), mappSel);
            subEntity.beginEdit();
            subEntity.setValue(423356L, internalChanged);
            subEntity.saveEdit();
        }
    }

    private void enableOkButton()
    {
        // OK requires a name, an item and a template; each field change calls this again.
        getButtonOK().setEnabled(
                (oNameField.getValue() != null) &&
                (oItemField.getValue() != null) &&
                (oTempField.getValue() != null));
    }

    // Listener for changes in field 'Item'.
    private void entitySelectedIndexChanged(Object sender, Event e)
    {
        ((ListView)fieldMappingTable).removeAllItems();

        // Picking an item resets the table, points the template chooser at the item's entity, and
        // rebuilds the internal attribute list for it.
        AppEntityInfo ccrpDetails;
        AppComboBoxField.ListItem selItem;
        ComboBox cb = (ComboBox) ((AppAbstractDataField)oItemField).getDelegate();

        if (null != cb)
        {
            selItem = (AppComboBoxField.ListItem) cb.getSelectedItem();

            if (null != selItem)
            {
                // Kept for checkItem, which validates the item picked here against the template's
                // item.
                newSelectedItem = selItem;
                ccrpDetails = (AppEntityInfo) selItem.getValue();
                
                ((AppAbstractEntityRefField)oTempField).setEntityInfo(ccrpDetails);
                ((AppChooserField)oTempField).setEnabled(true);
                // Both lists are cleared together so the combo box and fieldMappingRecords
                // describe only the new item.
                fieldMappingRecords.removeAllElements();
                internalAttributes.removeAll();
                getInternalAttributes(internalAttributes,ccrpDetails);
            } //if (null != selItem)
        } //if (null != cb)
        enableOkButton();
    } //entitySelectedIndexChanged()

    /**
     * Calls getItemName to retrieve the selected item from the database.
     */
    protected void getItem()
    {
        ((ListView)fieldMappingTable).removeAllItems();
        // Reads the item name through the template, so the template field must hold a value;
        // showTemplate then reloads template defaults and the table header.
        String itemName = getItemName(); // this is the name stored in the db

        showTemplate();

        // The combo box is filled again only when empty, which avoids duplicate items.
        if (cbItem.getItems().length == 0)
        {
            fillEntities();
        }
        
        Object[] allItems = cbItem.getItems();

        for (int i = 0; i < allItems.length; i++)
        {
            AppComboBoxField.ListItem currentEntry = (AppComboBoxField.ListItem)allItems[i];
            // Trimmed text is compared with the ampersand-free caption from getItemName; the first
            // equal entry is selected and loop stops.
            String currentEntryText = currentEntry.getText().trim();

            if (currentEntryText.equals(itemName))
            {
                // Selecting the index raises entitySelectedIndexChanged, which rebuilds the
                // internal attribute list; the value and itemMappedTo are then set explicitly.
                cbItem.setSelectedIndex(i);
                oItemField.setValue(currentEntry);
                itemMappedTo = currentEntry;
                break;
            }
        }
    }
    
    /**
     * When nothing matches, null is returned, so addToList adds no mapping.
     */
    protected AppComboBoxField.ListItem FindInternalAttributeWithOid(String tableRowVal)
    {
        // Matches by display text, not by OID, and returns the first item whose text equals the
        // given row value.
        AppComboBoxField.ListItem currentEntry = null;
        Object[] allItems = internalAttributes.getItems();

        for (int i = 0; i < allItems.length; i++)
        {
            currentEntry = (AppComboBoxField.ListItem)allItems[i];
            String currentEntryText = currentEntry.getText();

            if (currentEntryText.equals(tableRowVal))
            {
                return currentEntry;
            }
        }
        return null;
    }
    
    protected void onClosing(CancelEvent e)
    {
        // Closing the window goes through the cancel path, so every unsaved edit of the entity is
        // discarded.
        onCancelClick(e);
    }

    protected void onCancelClick(CancelEvent e)
    {
        // The edit started in initialize is rolled back before the base class handles the cancel.
        bSaveChanges = false;
        oDataBinder.getEntity().cancelEdit();
        super.onCancelClick(e);
    }

    /**
     * Removes an entry for one value of a mapping of type n->1.
     */
    public void removeMappingDetail(MappingEntry me)
    {
        // Used by changeMapping when an edited path is shorter than the stored one.
        IAppEntity subEntity = mappHome.open(me.getID(), mappSel);
        subEntity.destroy();
    }

   /**
    * Retrieve the item name stored in database.
    */
    private String getItemName()
    {
        // Follows template to item to entity and reads the entity's name; a missing link at any
        // step throws, which initialize's catch swallows for NullPointerException.
        final AppAttributeSelection itemAttrSel = new AppAttributeSelection();
        itemAttrSel.putValue(new AppOID[] {new AppOID(81692L), new AppOID(236781569L), new AppOID(281478465519712L)});

        IAppEntity tempSubEntity = tempHome.open(((AppAbstractEntityRefField)oTempField).getValueAsOID(), itemAttrSel);

        IAppEntity itemSubEntity = tempSubEntity.getValueAsEntity(81692L);

        IAppEntity entitySubEntity = itemSubEntity.getValueAsEntity(236781569L);
        String itemName = entitySubEntity.getValueAsString(281478465519712L);
        
        itemName = AppUtilities.toCaptionWithoutAmpersand(itemName);

        return itemName;
    }

    protected String getTemplateName()
    {
        return templateName;
    }

    public ComboBox getEntities()
    {
        // Items are added on every call; no clearing happens first.
        fillEntities();
        return cbItem;
    }

   /**
    * Retrieve mapped attribute information from the database.
    */
    protected void getMappedAttributes(AppOID id)
    {
        // Loads every stored mapping record linked to the given ID into originalMappings,
        // rebuilding each internal attribute path from its detail records by stored position.
        // Position 2 and 1 details, read in either order, give an array with position 1 first.
        AppWhere where = new AppWhere(381235L, id);
        IAppEntitySet subEntitySet = attrHome.find(attrSel, where);
        AppOID[] subEntityIds = subEntitySet.getIdList();

        for (int j = 0; j < subEntityIds.length; j++)
        {
            AppOID currentId = subEntityIds[j];
            IAppEntity subEntity = subEntitySet.open(currentId, attrSel);

            AppWhere where2 = new AppWhere(423354L, currentId);
            IAppEntitySet mappingSet = mappHome.find(mappSel, where2);

            AppOID[] mappingIds = mappingSet.getIdList();
            AppAbstractInfo attrInfo = null;
            // The array is sized by the detail count, so positions must run from 1 to that count
            // without gaps or an index fails.
            AppOID[] internalAttrNames = new AppOID[mappingIds.length];

            MappingEntry[] mes = new MappingEntry[internalAttrNames.length];
            
            for (int n=0; n<internalAttrNames.length; n++)
            {
                IAppEntity mapSubEntity = mappingSet.open(mappingIds[n], mappSel);
                int pos = ((Integer)mapSubEntity.getValue(423425L)).intValue() - 1;

                internalAttrNames[pos] = (AppOID)mapSubEntity.getValue(423356L);

                mes[pos] = new MappingEntry((AppOID)mapSubEntity.getValue(21L), internalAttrNames[pos], (Integer)mapSubEntity.getValue(29L));
                
                // After the loop attrInfo describes the related entity of the last detail read;
                // when no details exist it stays null.
                attrInfo = AppObjectModel.getAttributeInfo(internalAttrNames[pos]).getEntityToInfo();
            }

            String add = null;
            
            // When there are details, the default comes from the template values for that entity's
            // ID; otherwise the stored default is used. A missing value becomes an empty string.
            if (attrInfo != null)
            {
                add = (String)defValues.get(attrInfo.getID());
            }
            else
            {
                add = (String)subEntity.getValue(281479273447466L);
            }
            
            if (add == null)
            {
                 add = "";
            }
            
            // The loaded entry keeps its detail records for changeMapping and starts with status
            // NONE.
            ListEntry le = new ListEntry(currentId,
                ((String)subEntity.getValue(381230L)),
                internalAttrNames,
                add,
                (AppOID)subEntity.getValue(281479509835777L),
                ((String)subEntity.getValue(281479438532629L)),
                mes,
                hasValueMappings(currentId),
                ((Boolean)subEntity.getValue(381234L)).booleanValue(),
                ((Integer)subEntity.getValue(29L)).intValue()
            );
            
            // Keyed by record ID; addListEntry and changeMapping look up the original here.
            originalMappings.put(currentId, le);
        }
    }

    protected AppValueMappingDialog getValueMappingDialog()
    {
        return valueMappingDialog;
    }

    protected void setSaveToDatabase(boolean param)
    {
        saveToDatabase = param;
    }

    private int findDefinedElementByName(String name)
    {
        // Returns the position of the first entry whose external attribute equals the name, or -1;
        // ListEntry.toString returns that attribute.
        int i=-1;
        Enumeration items = definedMappings.elements();
        while (items.hasMoreElements())
        {
            i++;
            ListEntry le = (ListEntry)items.nextElement();
            if (!le.toString().equals(name))
                continue;
            
            return i;
        }
        return -1;
    }
    
    protected boolean getEntityChanged()
    {
        return entityChanged;
    }

    protected void setEntityChanged(boolean change)
    {
        entityChanged = change;
    }

    /**
     * Appends a mapping entry to the entry with the given id in the database.
     */
    public void addMappingDetail(AppOID id, AppOID internalName, int position)
    {
        // Creates one detail record linking the mapping record ID to an internal attribute at the
        // given 1-based position.
        IAppEntity newMapping = mappHome.openNew(mappSel);
        newMapping.beginEdit();
        newMapping.setValue(423354L, id);
        newMapping.setValue(423356L, internalName);
        newMapping.setValue(423425L, new Integer(position));
        newMapping.saveEdit();
    }

    /**
     * A mapping entry has been modified. Make the changes in the DB.
     */
    public void changeMapping(ListEntry le)
    {
        // Compares an edited entry with the stored one it came from and writes only what differs:
        // scalar fields, value mappings, and the internal attribute path position by position.
        // This local flag hides the dialog's field of the same name.
        boolean mappingChanged = false;
        boolean internalsChanged = false;
        ListEntry originalList = (ListEntry)originalMappings.get(le.getID());

        // The stored and edited entries are the same object when the loaded entry was redisplayed
        // unchanged, and then nothing is written.
        if (originalList != le)
        {
            // Only the first differing field among name, key flag, default, search value and filter
            // info is detected, but any one of them is enough to rewrite all scalar fields.
            if (!originalList.getExternalAttribute().equals(le.getExternalAttribute()))
            {
                mappingChanged = true;
            }
            else if (originalList.isPrimaryKey() != le.isPrimaryKey())
            {
                mappingChanged = true;
            }
            else if (!originalList.getDefaultValue().equals(le.getDefaultValue()))
            {
                mappingChanged = true;
            }
            else if (originalList.getSearchValue() != le.getSearchValue())
            {
                mappingChanged = true;
            }
            else if (!AppUtilities.equals(originalList.getFilterInfo(), le.getFilterInfo()))
            {
                mappingChanged = true;
            }

            // Paths are compared element by element with equals, including length.
            if (!appOIDArrayEquals(originalList.getInternalAttributes(), le.getInternalAttributes()))
            {
                internalsChanged = true;
            }

            if (mappingChanged)
            {
                // All scalar fields are set again, and saveEdit runs only if the entity reports a
                // change.
                IAppEntity subEntity = attrHome.open(le.getID(), attrSel);
                subEntity.beginEdit();
                subEntity.setValue(381230L, le.getExternalAttribute());
                subEntity.setValue(281479273447466L, le.getDefaultValue());
                subEntity.setValue(281479509835777L, le.getSearchValue());
                subEntity.setValue(281479438532629L, le.getFilterInfo());
                subEntity.setValue(381234L, new Boolean(le.isPrimaryKey()));
                
                if (subEntity.isChanged())
                {
                    subEntity.saveEdit();
                }
            }

            // Any value mappings attached to the edited entry are saved each time, whether or not
            // they differ.
            ValueMapping[] vms = le.getValueMappings();
            if (vms != null)
            {
                IAppEntity subEntity2 = attrHome.open(le.getID(), attrSel);
                addOrChangeValueMappings((AppOID)subEntity2.getValue(21L), vms);
            }

            if (internalsChanged)
            {
                // Here the OIDs of the stored ListEntries and the new ListEntry are compared
                // and possible differences are resolved.
                // Add
                // Change
                // Delete

                AppOID[] originalAttributes = originalList.getInternalAttributes();
                AppOID[] editedAttributes = le.getInternalAttributes();
                
                // Shared positions are updated, extra edited positions are added, and surplus
                // stored positions are removed. Stored [a, b, c] and edited [a, d] update position
                // 2 to d and remove the position 3 detail.
                int kl = originalAttributes.length;
                int kml = editedAttributes.length;

                for (int ii = 0; (ii<kml && ii<kl); ii++)
                {
                    if (originalAttributes[ii] != editedAttributes[ii])
                    {
                        changeMappingDetail(originalList.getMappingEntries()[ii], le.getInternalAttributes()[ii]);
                    }
                }

                if (kl < kml) // add
                {
                    for (int ii = kl; ii<kml; ii++)
                    {
                        addMappingDetail(le.getID(), editedAttributes[ii], ii+1);
                    }
                }
                else
                {
                    if (kml < kl) // remove
                    {
                        for (int ii = kml; ii<kl; ii++)
                        {
                            removeMappingDetail(originalList.getMappingEntries()[ii]);
                        }
                    }
                }
            }
        }
    }

    private boolean checkItem()
    {
        // Ensures an item was picked and that it is the entity of the template's item, then checks
        // mappings; each failure shows an error, moves the focus and returns false.
        AppEntityInfo ccrpDetails = null;
        
        if (newSelectedItem != null)
        {
            ccrpDetails = (AppEntityInfo)newSelectedItem.getValue();
        }
        
        if (ccrpDetails == null)
        {
            // No item has been selected.
            this.oItemField.focus();
            AppMsg remapMsg = AppMsg.create(4490985504L, null, null, AppUIManager.getLabelText(1000030L));
            AppUIManager.showErrorBox(remapMsg);
            return false;
        }

        // Compared as the same entity info object as the one returned for the template's item.
        if (ccrpDetails != AppObjectModel.getEntityInfo(getItemOid()))
        {
            oTempField.focus();
            AppMsg remapMsg = AppMsg.create(4848680971L, ccrpDetails.getID(), AppUIManager.getLabelText(1000030L));
            AppUIManager.showErrorBox(remapMsg);
            return false;
        }
        
        // A matching item still fails when checkMappings rejects the mapping list.
        return checkMappings();
    }
    
    private boolean checkMappings()
    {
        // Runs only while the field mapping panel reports it is being modified; otherwise the
        // result is true.
        boolean valid = true;
        int mapsQuantified = 0;
        boolean primaryKeySet = false;
        if (fieldMapping.getModifyingFieldMapping())
        {
            Enumeration enum1 = definedMappings.elements();
            while (enum1.hasMoreElements())
            {
                ListEntry listEntryToCheck = (ListEntry)enum1.nextElement();
                
                // If the listEntry has been Marked for Deletion:
                // don't include it in the total count.
                if (listEntryToCheck.getStatus() == DELETED)
                    continue;

                // Counting stops at the first key entry, so the count only needs to show that at
                // least one entry remains.
                mapsQuantified++;
                
                if (listEntryToCheck.isPrimaryKey())
                {
                    primaryKeySet = true;
                    valid = true;
                    break;
                }
            }
            
            // An empty list is reported only when saving straight to the database.
            if ((mapsQuantified == 0) && saveToDatabase)
            {
                AppUIManager.showErrorBox(AppMsg.create(4490985504L, null, null, AppUIManager.getLabelText(423351L)));
                valid = false;
                focus();
                return valid;
            }
            
            // With entries but no key, the error names the record; this too applies only when
            // saving to the database.
            if (!primaryKeySet && (saveToDatabase))
            {
                String name = "";
                name = oNameField.getValueAsString();
                AppUIManager.showErrorBox(AppMsg.create(281478256985409L, name));
                valid = false;
                focus();
            }
        }
        
        return valid;
    }

    protected ListEntry findEntryById(long id)
    {
        // Scans definedMappings and stops at the entry whose stored ID equals the given value;
        // entries without an ID are skipped.
        ListEntry lEntry = null;
        int i = -1;
        Enumeration items = definedMappings.elements();
        while (items.hasMoreElements())
        {
            i++;
            lEntry = (ListEntry)items.nextElement();
            if ((lEntry.getID() == null) || (lEntry.getID().longValue() != id))
            {
                continue;
            }
            
            break;
        }
        return lEntry;
    }

    private void fillEntities()
    {
        // Adds one item per entity known to the object model, with its text, entity info as value,
        // and custom icon index.
        cbItem.beginUpdate();

        // Get all entities.
        AppEntityInfo[] entityInfos = AppObjectModel.getAllEntities();

        // Add to combo box.
        for (int i=0; i<entityInfos.length; i++)
        {
            AppEntityInfo eInfo = entityInfos[i];
            int iconIndex = AppUIManager.getCustomIconIndex(eInfo.getIconName());
            AppComboBoxField.ListItem item = new AppComboBoxField.ListItem(eInfo.getText(), eInfo, iconIndex);
            cbItem.addItem(item);
        }

        cbItem.endUpdate();
    }

    private void showNewMappedAttributes()
    {
        // Redisplays entries added in this dialog without changing their status.
        Enumeration getNewMappings = keepMappings.elements();
        while (getNewMappings.hasMoreElements())
        {
            ListEntry currentEntry = (ListEntry)getNewMappings.nextElement();
            addListEntry(currentEntry, false);
        }
    }

    /**
     * Get both item name and template values from the database.
     */
    private void showTemplate()
    {
        // Throws when no template is set or its item chain is missing; callers depend on the catch
        // in initialize in that case.
        String itemName = getItemName(); // this is the name stored in the db

        currentTemplateOid = ((AppAbstractEntityRefField)oTempField).getValueAsOID();
        
        if (currentTemplateOid != null)   // If the selected template is OK
        {
            // Refreshes the defaults, the stored template name, and the field mapping header,
            // shown as "<item> template".
            TemplateValuesField templValsField = new TemplateValuesField(this);
            defValues = templValsField.getTemplateValues(currentTemplateOid);
            templateName = AppTemplates.getTemplate(currentTemplateOid).toString();
            fieldMapping.setTemplateName("<" + itemName + "> " + templateName);
            ((AppAbstractEntityRefField)oTempField).setEntityInfo(AppTemplates.getTemplate(currentTemplateOid).getEntityInfo());
            ((AppAbstractDataField)oTempField).setValue(currentTemplateOid);
        }
    }

    /**
     * Registers an entry in definedMappings and adds its row to the shared field mapping table.
     * With updateStatus true the status records the user's action; with false the current status
     * is kept, as for redisplays. Calling it always sets mappingChanged.
     */
    private void addListEntry(ListEntry le, boolean updateStatus)
    {
        boolean addRow = true;
        String defValue = "";
        int i = 0;
        le.toString();
        ListItem row = new ListItem(le.toString());
        // Entries without an ID are appended as they are, so each call adds a further entry.
        if (le.getID() == null)
        {
            if (row.getSubItemCount() > 0 && !row.getSubItem(FIELD_COL).equals(""))
            {
            }

            definedMappings.addElement(le);
            if (updateStatus)
            {
                le.setStatus(NEW);
            }
            
        }
        else    // has ID
        {
            // An entry with a stored ID replaces any entry with that ID and moves to the end of
            // the list.
            int index = findDefinedElementById(le.getID().longValue());
            
            if (index > -1)
            {
                definedMappings.removeElementAt(index);
            }
            definedMappings.addElement(le);
            
            if (updateStatus)
            {
                // Clearing the external attribute of a stored mapping that had one marks it
                // DELETED; any other edit marks it MODIFIED. The original must be in
                // originalMappings.
                if ((!((ListEntry)originalMappings.get(le.getID())).getExternalAttribute().equals(""))
                    && (le.getExternalAttribute().equals("")))
                {
                    le.setStatus(DELETED);
                }
                else
                {
                    le.setStatus(MODIFIED);
                }
            }
        }
        // Set for redisplays too, so showing stored rows alone makes apply run the mapping stage.
        mappingChanged = true;
        ((ListView)fieldMappingTable).beginUpdate();

        // The row's field column shows the caption of the lookup item with the same OID path; its
        // template default is filled from the last OID of that path.
        Object[] currentFirstAttr = internalAttributes.getItems();
        boolean currentAttributeFound = false;
  
        for (i = 0; i< currentFirstAttr.length; i++)
        {
            AppComboBoxField.ListItem currentEntry = (AppComboBoxField.ListItem)currentFirstAttr[i];
            Object currentEntry2 = currentEntry.getValue();
            if (null == currentEntry2)
                continue;
            AppOID[] customItemSeq = (AppOID[])currentEntry2;

            if (appOIDArrayEquals(customItemSeq, le.getInternalAttributes()))
            {
                row.setSubItem(FIELD_COL, currentEntry.getText());
                currentAttributeFound = true;                           //O.K. the current attribute was found
                
                String defVal = (String)defValues.get(customItemSeq[customItemSeq.length-1]);
                
                if (defVal != null)
                {
                    boolean defValueFound = true;
                    row.setSubItem(DEFAULT_COL, defVal);
                }
            }
        }
            
        // An entry whose path is not in the current item's attributes is reported with its
        // readable path, but its row is still built.
        if (!currentAttributeFound)           //The current attribute wasn't found in currentFirstAttr
        {
            AppUIManager.showErrorBox(AppMsg.create(281480204583063L, le.getExternalAttribute(), createReadableAttributeName(le.getInternalAttributes())));
        }
        
        modifyingFieldMapping = fieldMapping.getModifyingFieldMapping();
        
        if (le.getID() != null)
        {
            defValue = le.getDefaultValue();
        }
        else
        {
            defValue = "";
        }

        // The entry's own default is what counts; it overrides the template default when not
        // empty.
        defValue = le.getDefaultValue();
        
        if ((defValue != null) && (defValue!=""))
        {
            row.setSubItem(DEFAULT_COL, defValue);
        }
        
        // Add filter info to ListView
        String filterInfo = le.getFilterInfo();
        // Filter and search columns are always written, with an empty search column when there is
        // no search value.
        row.setSubItem(FILTER_COL, filterInfo);

        // Add Search field to ListView.
        AppOID oidValue = le.getSearchValue();
        String objectSearchValue = null;
        
        if ( oidValue != null )
        {
            objectSearchValue = oidValue.toString();
            row.setSubItem(SEARCH_COL, objectSearchValue);
        }
        else
        {
            row.setSubItem(SEARCH_COL, "");
        }

        if (le.isPrimaryKey())
        {
            row.setSubItem(KEY_COL, AppUIManager.getLabelText(4848680963L));
        }

        if (le.hasValMap())
        {
            row.setSubItem(VAL_MAP_COL, AppDictionary.getInstance().getLabelText(1116405761L));
        }
        else
        {
            row.setSubItem(VAL_MAP_COL, AppDictionary.getInstance().getLabelText(1116405762L));
        }
        
        // Add ID to the row.
        if (le.getID() != null)
        {
            row.setSubItem(ID_COL, (le.getID()).toString());
        }
        else
        {
            row.setSubItem(ID_COL, "");
        }
        
        // Rows of entries without a hash key fall back to the entry's hashCode, so each row still
        // carries a key.
        if (le.getHashKey().equals(""))
        {
            row.setSubItem(HASH_KEY_COL, (new Integer(le.hashCode()).toString()));
        }
        else
        {
            row.setSubItem(HASH_KEY_COL, le.getHashKey());
        }
        
        // When a record is selected, a row for a field that is
        // already shown is not added again.
        if (itemMapping.getRecordSelect())
        {
            // While a record is selected, a row whose field column matches a non-empty field
            // already in the table is not added again.
            for (int z = 0; z<((ListView)fieldMappingTable).getItemCount(); z++)
            {
                String tableFieldName = ((ListView)fieldMappingTable).getItem(z).getSubItem(FIELD_COL);
                String listEntryName = row.getSubItem(FIELD_COL);
                
                if (!tableFieldName.equals("") && tableFieldName.equals(listEntryName))
                {
                    addRow = false;
                    break;
                }
            }
        }
        
        if (addRow)
        {
            // While field mapping is being modified, the row goes to the top and the flag is
            // cleared so the following rows are not also inserted at the top.
            if (modifyingFieldMapping)
            {
                ((ListView)fieldMappingTable).insertItem(0, row);
                modifyingFieldMapping = false;
            }
            else if ((!itemMapping.getModifyingItemMapping())||(showInternals))
            {
                ((ListView)fieldMappingTable).addItem(row);
            }
        }
        
        ((ListView)fieldMappingTable).setGridLines(true);
        ((ListView)fieldMappingTable).endUpdate();
    }

   /**
    * Updates the DB, adding a new valuemapping entry, or
    * modifying an existing one.
    */
    public void addOrChangeValueMappings(AppOID id, ValueMapping[] valMaps)
    {
        // Each value mapping is linked to the given record ID and saved by its own method; a null
        // array does nothing.
        if (valMaps != null)
        {
            for (int i = 0; i < valMaps.length; i++)
            {
                ValueMapping current = valMaps[i];
                current.setExternalAttribute(id);
                current.saveValueMapping(id);
            }
        }
        // Reset even for a null array, so apply's early exit no longer counts value mappings as
        // pending.
        valueMappingChanged = false;
    }

    public ValueMapping[] getCurrentValueMappings()
    {
        return currentValueMappings;
    }

    private static String createReadableAttributeName(AppOID[] customElems)
    {
        // Builds a readable path for error messages: for each OID the attribute caption followed
        // by the OID text in parentheses, joined with ", "; a null or empty path gives a fixed
        // placeholder.
        if ((customElems == null)||(customElems.length == 0))
        {
            return "<No Attributes defined>";
        }
        
        AppAttributeInfo attrInfo;
        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i< customElems.length; i++)
        {
            if (i > 0)
            {
                sb.append(", ");
            }
            attrInfo = AppObjectModel.getAttributeInfo(customElems[i]);
            sb.append(AppUtilities.toCaptionWithoutAmpersand(attrInfo.toString()));
            sb.append("(");
            sb.append(customElems[i].toString());
            sb.append(")");
        }
        return sb.toString();
    }
    
    /**
     * One mapping between an external attribute name and an internal attribute path, with the
     * stored record ID (null until saved), pending status, key flag, default, search value, filter
     * info, value mappings and a hash key.
     */
    private class ListEntry
    {
        private AppOID _id;
        private String _externalAttribute;
        private AppOID[] _internalAttributes;
        private MappingEntry[] _mapEntries;
        private ValueMapping[] _valueMaps;
        private boolean _hasValueMappings;
        private int _status;
        private boolean _isPrimaryKey;
        private int _lockseq;
        private String _default;
        private AppOID _searchValue;
        private String _filterInfo;
        private String _hashKey;
        
        public ValueMapping[] getValueMappings()
        {
            return _valueMaps;
        }

        public AppOID[] getInternalAttributes()
        {
            return _internalAttributes;
        }

        public AppOID getID()
        {
            return _id;
        }

        public String getDefaultValue()
        {
            return _default;
        }

        public AppOID getSearchValue()
        {
            return _searchValue;
        }

        /**
         * Returns the external attribute name, which serves as both the table text and the key
         * searched by findDefinedElementByName.
         */
        public String toString()
        {
            return _externalAttribute;
        }

        /**
         * For a mapping not yet stored: the value mapping flag is true exactly when valMaps is not
         * null, and the status is NEW.
         */
        public ListEntry(String extrAttr, AppOID[] intrAttr, ValueMapping[] valMaps, String default1, AppOID searchValue, String filterInfo, boolean isPrimaryKey, String hashKey)
        {
            this(null, extrAttr, intrAttr, default1, searchValue, filterInfo, valMaps, valMaps!=null, isPrimaryKey, hashKey);
            _status = NEW;
        }

        /**
         * General form; the status starts at NONE and callers set it through addListEntry.
         */
        public ListEntry(AppOID id, String extrAttr, AppOID[] intrAttr, String default1, AppOID searchValue, String filterInfo, ValueMapping[] valMaps, boolean hasValMap, boolean isPrimaryKey, String hashKey)
        {
            _id = id;
            _externalAttribute = extrAttr;
            _internalAttributes = intrAttr;
            _default = default1;
            _searchValue = searchValue;
            _filterInfo = filterInfo;
            _valueMaps = valMaps;
            _hasValueMappings = hasValMap;
            _status = NONE;
            _isPrimaryKey = isPrimaryKey;
            _hashKey = hashKey;
        }

        /**
         * Used for loaded records: it keeps the detail records and lock sequence, has no value
         * mappings in memory, and has an empty hash key.
         */
        public ListEntry(AppOID id, String extrAttr, AppOID[] intrAttr, String default1, AppOID searchValue, String filterInfo, MappingEntry[] mes, boolean hasValMap, boolean isPrimaryKey, int lockseq)
        {
            this(id, extrAttr, intrAttr, default1, searchValue, filterInfo, null, hasValMap, isPrimaryKey,"");
            _mapEntries = mes;
            _lockseq = lockseq;
        }

        public void setPrimaryKey(boolean isPrimaryKey)
        {
            _isPrimaryKey = isPrimaryKey;
        }

        public String getFilterInfo()
        {
            return _filterInfo;
        }

        public void setStatus(int status)
        {
            _status = status;
        }

        public int getStatus()
        {
            return _status;
        }

        public MappingEntry[] getMappingEntries()
        {
            return _mapEntries;
        }

        public String getHashKey()
        {
            return _hashKey;
        }

        public boolean isPrimaryKey()
        {
            return _isPrimaryKey;
        }

        public boolean hasValMap()
        {
            return _hasValueMappings;
        }

        public String getExternalAttribute()
        {
            return _externalAttribute;
        }
    }
    
    /**
     * One stored detail record: its own ID, the internal attribute it points to, and its lock
     * sequence; changeMapping uses the ID to update or remove it.
     */
    private class MappingEntry
    {
        private AppOID _id;
        private AppOID _attr;
        private int _lockseq;

        AppOID getID()
        {
            return _id;
        }
        
        AppOID getAttribute()
        {
            return _attr;
        }
        
        MappingEntry(AppOID id, AppOID attr, int lockseq)
        {
            _id = id;
            _attr = attr;
            _lockseq = lockseq;
        }

        private int getLockSeq()
        {
            return _lockseq;
        }
    }

    /**
     * A read-only, multi-line data field holding a back reference to its dialog; here it serves
     * only to read template values.
     */
    private static class TemplateValuesField extends AppAbstractDataField implements IAppEntityListener
    {
        private final Edit oField;

        final AppMappedEntityDialog owner ;

        /**
         * Returns attribute OID to text for every value of the template. A value for an attribute
         * of the first reference kind is taken as an entity OID and replaced by that entity's
         * default show attribute; other values are kept as they are, and a null value becomes "".
         */
        protected AppHashTable getTemplateValues(AppOID template)
        {
            AppHashTable vals = new AppHashTable();
            AppTemplateValueInfo[] values = AppTemplates.getTemplate(template).getValues();
            
            if (values != null)
            {
                for (int i=0; i<values.length; i++)
                {
                    AppTemplateValueInfo templateValue = values[i];
                    AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(templateValue.getAttributeID());

                    AppOID myOID = templateValue.getAttributeID();
                    String myValue = templateValue.getValue();

                    String entityName = "";
                    if (myValue != null)
                    {
                        if (attrInfo.getSystemType() == 372965377L)
                        {
                            try
                            {
                                if (attrInfo.getEntityToInfo() != null)
                                {
                                    AppOID entityID = attrInfo.getEntityToInfo().getID();
                                    if (entityID != null)
                                    {
                                        AppEntityHome myHome = AppUIManager.getSession().getEntityHome(entityID);
                                        AppOID caID = attrInfo.getEntityToInfo().getDefaultShowAttributeID();
                                        AppAttributeSelection myAttrSel = new AppAttributeSelection(caID);

                                        // The stored value is parsed into an OID; any failure
                                        // while opening or reading is printed and leaves the text
                                        // empty.
                                        IAppEntity myEntity = myHome.open(new AppOID(myValue), myAttrSel);
                                        entityName = (myEntity.getValue(caID)).toString();
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                System.out.println("getTemplateValues; e = " + e);
                            }
                        }
                        else
                        {
                            entityName = myValue;
                        }
                    }
                    // Every template value gets an entry, even when its text is empty.
                    vals.put(myOID, entityName);
                }
            }
            return vals;
        }
        
        public TemplateValuesField(AppMappedEntityDialog caller)
        {
            super();

            this.owner = caller;

            // The edit box cannot be edited, tabbed into or wrapped, and shows scroll bar setting
            // 2.
            oField = new Edit();
            oField.setBackColor(null);
            oField.setMultiline(true);
            this.setHeight(75);
            oField.setAcceptsReturn(false);
            oField.setAcceptsTab(false);
            oField.setWordWrap(false);
            oField.setReadOnly(true);
            oField.setTabStop(false);
            oField.setScrollBars(2);

            setDelegate(oField);
        }

        public void entityEvent(IAppEntity entity, AppEntityEvent e)
        {
        }
        
        /**
         * Disposing the field cancels the owning dialog's entity edit, the same effect as
         * onCancelClick.
         */
        public void dispose()
        {
            owner.bSaveChanges = false;
            owner.oDataBinder.getEntity().cancelEdit();
        
            super.dispose();
        }
    }
}
