/*
 * A dialog for editing the custom field attributes of one entity: the label, display format,
 * minimum and maximum value, activation, and the categories for which each field is enabled.
 * Picking an attribute in the combo box first offers to save pending edits of the previous one
 * through checkChanged. It then opens the attribute entity in edit mode, binds it to the shared
 * binder and fills the checked category list. OK saves through saveChanges, which writes the
 * attribute, its label, the per-category rows and an audit entry. Cancel goes through
 * checkChanged. The handlers share currentAttribute, binder, clBox and customFieldInitString.
 */
package com.hp.ifc.ui.cpl;

import com.hp.idk.rep.WFAttributesPerCategory;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.RadioButton;

import java.util.Vector;

public class UICustomFieldsDialog extends AppDialog {
    public static final String REVISION = "$Revision: 10 $";

    /**
     * Each list item's value is an AppAttributeInfo, which attributesSelectedIndexChanged and
     * setSelectIndex cast back.
     */
    private final AppComboBoxField fItems = new AppComboBoxField();
    /**
     * Holds the attribute entity opened for the current selection, and the data fields built with
     * it show and edit that entity's values; init sets it back to no entity.
     */
    private final AppDataBinder    binder = new AppDataBinder();
    private final AppEditField     fName;
    private final IAppDataField    fActivate;
    private final IAppDataField    fMinValue;
    private final IAppDataField    fMaxValue;
    private final IAppDataField    fDisplayformat;
    private AppEntityInfo entityInfo;


	private final RadioButton rbAllwaysEnabled     = new RadioButton ();
	private final RadioButton rbFollowingCategories= new RadioButton ();

    private final CheckedListBox clBox = new CheckedListBox ();

    /**
     * Comma-separated names of the categories checked when the attribute was loaded; it is the
     * "before" text of the audit message and becomes the new list after each saved category
     * change.
     */
    private String customFieldInitString = null;

    /**
     * Stays null until an attribute is selected; checkChanged and saveChanges do nothing while it
     * is null.
     */
    private AppAttributeInfo currentAttribute;
    /**
     * Set only by the constructor that takes an attribute, and only after init has run.
     */
    private AppAttributeInfo intialCustomField;

    /**
     * Saving happens before the base class handles the click.
     */
    protected void onOKClick(com.ms.wfc.core.Event event) {
          saveChanges();
          super.onOKClick(event);
    }

    /**
     * Pending edits are offered for saving before the dialog is cancelled.
     */
    protected void onCancelClick(CancelEvent event) {
          checkChanged();
          super.onCancelClick(event);
    }

    /**
     * The delegating constructor builds the controls and fills the list, so setSelectIndex can
     * look for the matching item only after it returns.
     */
    public UICustomFieldsDialog(AppAttributeInfo initialCustomField) {
        this(initialCustomField.getEntityInfo());
        intialCustomField = initialCustomField;
        setSelectIndex();
    }

    public UICustomFieldsDialog(AppEntityInfo entityInfo) {
        setSize(400, 380);
        setIcon("CustomFields");
        setHelpButton(true);
        setResizable(true);
        setHelpContextID(8);

        this.entityInfo = entityInfo;
        setText(entityInfo.getText()
            + " - "
            + AppUIManager.getCaptionText(1083310084L, false));

        // init items combobox
        fItems.setText(AppUIManager.getLabelText(2464153907L) + ":");
        fItems.setLocation(10, 10);
        fItems.setWidth(370);
        fItems.setImageList(AppUIManager.getImageList(2));
        fItems.setShowImages(false);
        fItems.getComboBox().addOnSelectedIndexChanged(new EventHandler(this, "attributesSelectedIndexChanged"));
        setWhatsThisHelpID(fItems,
        					 281478271401987L);

        // init name field
        fName = new AppEditField();
        fName.setText(AppUIManager.getLabelText(20L));
        // Each field is placed 5 pixels below the bottom of the previous one and takes the combo
        // box width.
        fName.setLocation(fItems.getLeft(), fItems.getBottom() + 5);
        fName.setWidth(fItems.getWidth());

        // init display format field
        Control cDisplayformat = AppUIManager.createDataField(352039L, binder);
        fDisplayformat = (IAppDataField) cDisplayformat;
        cDisplayformat.setLocation(fName.getLeft(), fName.getBottom() + 5);
        cDisplayformat.setWidth(fItems.getWidth());

        // init min value field
        Control cMinValue = AppUIManager.createDataField(10412L, binder);
        fMinValue = (IAppDataField) cMinValue;
        cMinValue.setLocation(fName.getLeft(), cDisplayformat.getBottom() + 5);
        cMinValue.setWidth(fItems.getWidth());

        // init max value field
        Control cMaxValue = AppUIManager.createDataField(10413L, binder);
        fMaxValue = (IAppDataField) cMaxValue;
        cMaxValue.setLocation(fName.getLeft(), cMinValue.getBottom() + 5);
        cMaxValue.setWidth(fItems.getWidth());

        // init activate field
        Control cActivate = AppUIManager.createDataField(1080295428L, binder);
        fActivate = (IAppDataField) cActivate;
        cActivate.setLocation(fName.getLeft(), cMaxValue.getBottom() + 15);

		// init Radio Button

		rbAllwaysEnabled. setLocation(13,cActivate.getBottom()+15);
		rbAllwaysEnabled. setSize(128,16);
        rbAllwaysEnabled. setText(AppUIManager.getLabelText(69472L));
		setWhatsThisHelpID(rbAllwaysEnabled,
			 281478271401988L);

		rbFollowingCategories. setLocation(rbAllwaysEnabled. getLeft(),rbAllwaysEnabled. getBottom()+5);
		rbFollowingCategories. setSize(200,16);
        rbFollowingCategories. setText(AppUIManager.getLabelText(384710L));
		rbFollowingCategories.addOnCheckedChanged(new EventHandler(this, "FollowingCategories_changed"));

        // init Groupbox for Checkbox list

		GroupBox gbBox=new GroupBox();
		// The group box starts at the row of the second radio button, and sendToBack keeps it
		// behind the radio buttons that overlap it.
		gbBox.setLocation(3,rbFollowingCategories. getTop());
		// With the combo box 370 wide, the group is 377 wide and 100 high.
		gbBox.setSize(fItems. getWidth()+7,100);
        gbBox.setAnchor(15);
        gbBox.setTabStop(false);
		gbBox.setText("");
		gbBox. sendToBack();
        setWhatsThisHelpID(gbBox,
                 281478271401988L);

		// init CheckedListBox
		clBox. setLocation(10,20);
		// The list fills the group minus its margins: 377 - 20 = 357 wide and 100 - 23 = 77 high,
		// and it grows with the group because of the anchor.
		clBox. setSize(gbBox.getWidth()-20,gbBox.getHeight()-23);
        clBox. setAnchor(15);
		clBox.setCheckOnClick(true);
		gbBox.add(clBox);



        // set new controls on dialog
        setNewControls(new Control[] {
            fItems, fName, cDisplayformat, cMinValue, cMaxValue, cActivate,
            rbAllwaysEnabled,rbFollowingCategories,gbBox
            });

        // required init
		WFAttributesPerCategory.getDefs(true);
        // At this point intialCustomField is still null; init fills the combo box and selects its
        // first item.
        init();
    }

	/**
	 * Unchecking this button, which happens when always-enabled is chosen, clears every check.
	 * saveChanges then sees each previously enabled category as unchecked and deletes its row. The
	 * list is editable only while this button is checked.
	 */
	private void FollowingCategories_changed(Object sender, Event e) {
		if (!rbFollowingCategories.getChecked()) {
			// beginUpdate and endUpdate wrap the loop so the list is redrawn once.
			clBox.beginUpdate();
			for (int n=0;n<clBox.getItemCount();n++) {
				if (clBox.getItemCheck(n)==1)
					clBox.setItemCheck(n,false);
			}
			clBox.endUpdate();
		}
		clBox.setEnabled(rbFollowingCategories.getChecked());
	}

    /**
     * Reports a change in three steps and stops at the first hit: the bound entity changed, a
     * category check differs from its enabled flag, or the name differs from the attribute text.
     * If the message box then returns 6, the edits are saved.
     */
    private void checkChanged() {
        if (currentAttribute != null) {

			// Copying the radio state into the entity makes switching between the two radio
			// buttons count as an entity change; with no categories listed, the loaded value is
			// kept.
			if (clBox.getItemCount()>0)
				binder.getEntity().setValue(69471L,new Boolean(rbAllwaysEnabled.getChecked()));

            boolean bChanged = binder.getEntity().isChanged();

            if (!bChanged) {
                	// The loop condition ends the scan at the first category whose check differs
                	// from its flag.
                	for (int n=0;!bChanged && n<clBox.getItemCount();n++) {
                        // AttributePerCategory
                    	WFAttributesPerCategory.AttributePerCategory ca = (WFAttributesPerCategory.AttributePerCategory)clBox.getItem(n);
                    	boolean checked=clBox.getItemCheck(n)==1;
                    	if (ca.enabled!=checked)
                    		bChanged=true;
                	}
            }

			if (!bChanged) {
                    String sName = (String) fName.getValue();
                    // A null name is not equal to the text, so it also counts as a change.
                    bChanged = !currentAttribute.getText().equals(sName);
			}

			if(bChanged) {
                if (AppUIManager.showMessageBox(158581L,
                    getText(), 52) == 6) {
                        saveChanges();
                }
			}

        }
    }

    /**
     * The static AppAudit context is set for the save and reset in the finally block, so it holds
     * only while this method runs. The three stores run in order; a failure in one skips the rest
     * and is shown in an error box.
     */
    private void saveChanges() {
        if (currentAttribute == null)
            return;

        AppAudit.PROPERTYSHEET_CONTEXT = entityInfo.getText() + " "
            + AppUIManager.getCaptionText(1083310084L, false);
        AppAudit.FIELD.put(new AppOID(281478465519712L), AppUIManager.getLabelText(20L));
        AppAudit.setting = AppAudit.CustomFieldSetting;

        try {
            Cursor.WAIT.setCurrent();
            boolean bChanged = false;

            // save custom field
            if (clBox.getItemCount()>0)
                binder.getEntity().setValue(69471L,new Boolean(rbAllwaysEnabled.getChecked()));
            if (binder.getEntity().isChanged()) {
                // The entity was put in edit mode by beginEdit when the attribute was selected, so
                // saveEdit writes the bound values.
                binder.getEntity().saveEdit();
                bChanged = true;
            }

            // save label text;
            String sName = (String) fName.getValue();
            if (!currentAttribute.getText().equals(sName)) {
                // The label lives in its own entity, opened by the attribute's label ID with only
                // the label text selected, then edited and saved.
                AppAttributeSelection attrsel = new AppAttributeSelection();
                attrsel.putValue(281478465519712L);
                IAppEntity entity = AppUIManager.getEntityHome(
                    new AppOID(205L)).open(
                    currentAttribute.getLabelID(), attrsel);
                entity.beginEdit();
                entity.setValue(281478465519712L, sName);
                entity.saveEdit();
                bChanged = true;
            }

            // save categories
			AppAttributeSelection attrSelect = new AppAttributeSelection(5);
			attrSelect.putValue(21L);
			attrSelect.putValue(68433L);
			attrSelect.putValue(68431L);
			attrSelect.putValue(29L);

            // The rows for this attribute are fetched at most once, and only when some category's
            // check differs from its flag.
            IAppEntitySet entsetAttrPerCat = null;
            String sCheckd = "";
            for (int n=0;n<clBox.getItemCount();n++) {
                WFAttributesPerCategory.AttributePerCategory ca = (WFAttributesPerCategory.AttributePerCategory)clBox.getItem(n);
                boolean checked=clBox.getItemCheck(n)==1;
                // Only categories whose check changed are touched, and the flag is updated so a
                // later checkChanged sees no difference.
                if (ca.enabled!=checked) {
                    if (entsetAttrPerCat==null) {
                        AppEntityHome ehThisViewSess = AppUIManager.getSession().getEntityHome(new AppOID(68424L));
                        AppWhere awhere=new AppWhere(1);
			  							awhere.putValue(1,new AppCriterium(68433L,currentAttribute.getID()));
                        entsetAttrPerCat = ehThisViewSess.find(attrSelect,awhere);
                    }
                    if (!checked) {
                        // remove

                        AppRecordset rows=entsetAttrPerCat.getRecordset();
                        AppField [] fld=rows.getFields();
                        AppField fldCategID=fld[2];
                        int rowcount=rows.getRecordCount();
                        if (rowcount>0) {
                            rows.moveFirst();
                            for (int i=0;i<rowcount;i++){
                            	if (ca.oid.equals(fldCategID.getLong())){
                                	entsetAttrPerCat.delete(new AppOID(fld[0].getLong()),false);
                                	bChanged=true;
                                	break;
                            	}
                            	rows.moveNext();
                           	}
                        }

                    }else {
                        // add
                        IAppEntity entityAdd=entsetAttrPerCat.addNew(attrSelect);
                        entityAdd.setValue(68433L,currentAttribute.getID());
                        entityAdd.setValue(68431L,ca.oid);
                        entityAdd.transferChanges();
                        bChanged=true;
                    }
           			ca.enabled = checked;

                  }

                  // Every checked category is appended, changed or not, so the text lists the full
                  // new state; ", A, B" later becomes "A, B".
                  if (checked)
                    	sCheckd = sCheckd + ", " + ca;
            }



           // Deletions and additions are stored together, and an audit entry is written only when
           // the category set really changed.
           if (entsetAttrPerCat!=null && entsetAttrPerCat.isChanged()) {
                entsetAttrPerCat.saveChanges();
                bChanged = true;

                if (sCheckd.startsWith(", "))
                    sCheckd = sCheckd.substring(2);
                customFieldInitString = AppAudit.removeAmpersand(customFieldInitString);
                sCheckd = AppAudit.removeAmpersand(sCheckd);

                String sValue;
                sValue = "Field '" + rbFollowingCategories.getText() + "' of "
                    + entityInfo.getText() + " "
                    + AppUIManager.getCaptionText(1083310084L, false)
                    + " '" + currentAttribute + "'";
                // Empty before and non-empty after gives "set to", non-empty before and empty
                // after gives "cleared from", and both non-empty gives "changed from ... to". For
                // example, "A" before and "A, B" after gives " changed from 'A' to 'A, B'.". When
                // both are empty, no suffix is added.
                if (((customFieldInitString==null) || (customFieldInitString.length()==0)) && (sCheckd!=null) && (sCheckd.length() > 0))
                    sValue = sValue + " set to '" + sCheckd + "'.";
                else if ((customFieldInitString!=null) && (customFieldInitString.length() > 0) && ((sCheckd==null) || (sCheckd.length() == 0)))
                    sValue = sValue + " cleared from '" + customFieldInitString + "'.";
                else if ((customFieldInitString!=null) && (customFieldInitString.length() > 0) && ((sCheckd!=null) && (sCheckd.length() > 0)))
                    sValue = sValue + " changed from '" + customFieldInitString
                        + "' to '" + sCheckd + "'.";

                AppAudit.audit(AppUIManager.getSession(), AppAudit.CustomFieldSetting,
                    AppAudit.EMPTYID, 
                    633318752190542L, sValue);

                // The saved list becomes the baseline for the next audit in the same dialog.
                customFieldInitString = sCheckd;
            }

        } catch (Throwable thr) {
            AppUIManager.showErrorBox(thr);
        } finally {
            Cursor.DEFAULT.setCurrent();
            AppAudit.PROPERTYSHEET_CONTEXT = null;
            AppAudit.FIELD.remove(new AppOID(281478465519712L));
            AppAudit.setting = null;

        }
    }

    /**
     * Clears the binder, rebuilds the combo box from the non-computed custom field attributes,
     * resets every field to empty and read-only, disables the radio buttons and selects the first
     * item.
     */
    public void init() {
        binder.setEntity(null, false);

        // init combobox
        Vector _items = new Vector();
        AppAttributeInfo[] ainfos;
        // While the dialog is disabled, the list stays empty.
        if (getEnabled() == true) {
            ainfos = entityInfo.getCustomFieldAttributes();

            for (int i = 0; i < ainfos.length; i++) {
                if (!ainfos[i].isComputed()) {
                    long dataType = ainfos[i].getPrimitiveType();
                    String text = "";
                    // The type label depends on the primitive type. A reference shows the label of the
                    // referenced entity, or a fixed label when that entity is a code. A text also
                    // shows its maximum length, for example "<label> 50".
                    if (dataType == AppPrimitiveTypeEnum.ptReference && ainfos [i].getEntityToInfo()!=null && ainfos [i].getEntityToInfo(). isCode())
                    	text = AppUIManager.getLabelText(213L);
                   	else if (dataType == AppPrimitiveTypeEnum.ptReference && ainfos[i].getEntityToInfo()!=null)
                        text = ainfos[i].getEntityToInfo().getText();
                    else if (dataType == AppPrimitiveTypeEnum.ptNumber)
                        text = AppUIManager.getLabelText(1110L);
                    else if (dataType == AppPrimitiveTypeEnum.ptText)
                        text = AppUIManager.getLabelText(11140L)
                            + " " + ainfos[i].getMaxLength();
                    else if (dataType == AppPrimitiveTypeEnum.ptDate)
                        text = AppUIManager.getLabelText(281478702039041L);
                    else
                        text = ainfos[i].getAttributeTypeName();

                    // The item text is the attribute name with its type label in parentheses, for
                    // a text field for example "Name (<label> 50)".
                    String itemtext = ainfos[i].toString() + " (" + text
                        + ")";
                    _items.addElement(new AppComboBoxField.ListItem(itemtext,
                            ainfos[i]));
                }
            }

        }

        AppComboBoxField.ListItem[] items = new AppComboBoxField.ListItem[_items.size()];
        _items.copyInto(items);
        fItems.setListItems(items);

        fName.setValue(null);
        fName.setReadonly(true);
        fActivate.setValue(null);
        fActivate.setReadonly(true);
        fMinValue.setValue(null);
        fMinValue.setReadonly(true);
        fMaxValue.setValue(null);
        fMaxValue.setReadonly(true);
        fDisplayformat.setValue(null);
        rbAllwaysEnabled.setEnabled(false);
        rbFollowingCategories.setEnabled(false);

        fItems.selectFirstItem();
    }

    /**
     * checkChanged runs first, while currentAttribute and the binder still hold the previous
     * attribute, so the save prompt concerns that one. An item without an attribute value leaves
     * the previous state as it is.
     */
    private void attributesSelectedIndexChanged(Object object,
        com.ms.wfc.core.Event event2) {
        checkChanged();

        ComboBox combo = (ComboBox) object;
        AppComboBoxField.ListItem selitem = (AppComboBoxField.ListItem) combo.getSelectedItem();
        if ((selitem != null)
                && (selitem.getValue() instanceof AppAttributeInfo)) {
            currentAttribute = (AppAttributeInfo) selitem.getValue();
            // Selects the label sub-entity with two of its attributes, three value attributes, the
            // display format with two sub-attributes, and the flag that saves take from the
            // always-enabled button.
            AppAttributeSelection attrsel = new AppAttributeSelection(7, 1);

            AppAttributeSelection lblattrsel = new AppAttributeSelection(4, 1);
            lblattrsel.putValue(281478465519712L);
            lblattrsel.putValue(21L);
            attrsel.putValue(236781571L, lblattrsel);
            attrsel.putValue(1080295428L);
            attrsel.putValue(10412L);
            attrsel.putValue(10413L);

            AppAttributeSelection extendedattrsel = new AppAttributeSelection(
                    4, 1);
            extendedattrsel.putValue(351478L);
            extendedattrsel.putValue(370409487L);
            attrsel.putValue(352039L,
                extendedattrsel);

            attrsel.putValue(69471L);

            IAppEntity entity = AppUIManager.getSession().
									getEntityHome( new AppOID( 104L)).open( currentAttribute.getID(), attrsel);

            // Edit mode starts before binding, so field edits count as changes and saveEdit in
            // saveChanges can store them.
            entity.beginEdit();
            // The name shown comes from the dictionary label of the label sub-entity, not from the
            // attribute's own text.
            fName.setValue(AppUIManager.getSession().getDictionary().getLabelText(entity.getSubOID(236781571L)));
            binder.setEntity(entity, false);
            binder.setFieldsReadonly(false);
            fName.setReadonly(false);
            rbAllwaysEnabled.setEnabled(true);
            rbFollowingCategories.setEnabled(true);
            fDisplayformat.setRequired(true);

            // Load list of categories


            clBox. beginUpdate();
            clBox.removeAll();
            WFAttributesPerCategory.AttributePerCategory cas[] = WFAttributesPerCategory.getCategories(AppUIManager.getSession(), entityInfo, currentAttribute.getID());
            // Reset even when no categories are returned, so the audit compares against an empty
            // list.
            customFieldInitString = "";
            if (cas!=null) {
                for (int i =0; i<cas.length; i++) {
                    // An attribute enabled for all categories shows every category unchecked,
                    // whatever its stored flag, which matches the cleared list that always-enabled
                    // leaves.
                    if (currentAttribute.isEnabledCustomFieldForAllCategories())
                        cas[i].enabled = false;
                    clBox.addItem(cas[i], cas[i].enabled);

                    if (cas[i].enabled) {
                        customFieldInitString = customFieldInitString + ", "+ cas[i];
                    }

                }
                if (customFieldInitString.startsWith(", "))
                    customFieldInitString = customFieldInitString.substring(2);
            }
            clBox. endUpdate();

            // These override the enabling above: the radio buttons and the list are usable only
            // when at least one category exists.
            rbAllwaysEnabled.setEnabled(clBox.getItemCount()>0);
            rbFollowingCategories.setEnabled(clBox.getItemCount()>0);
            clBox.setEnabled(clBox.getItemCount()>0);
            if (clBox.getItemCount()>0) {
                // The count is positive in this branch, so always-enabled is checked exactly when
                // the attribute is enabled for all categories.
                rbAllwaysEnabled.setChecked(clBox.getItemCount()==0 || currentAttribute.isEnabledCustomFieldForAllCategories());
                // A change of this button raises FollowingCategories_changed, which enables the
                // list only while the button is checked.
                rbFollowingCategories.setChecked(!rbAllwaysEnabled.getChecked());
            }
        }

    }
     
    /**
     * Compares IDs by their long values and selects the first match; if nothing matches, the
     * selection made by init stays.
     */
    private void setSelectIndex(){
        if (intialCustomField != null){
            final Object []items = fItems.getItems();
            for (int i = 0; i < items.length; i++){
                final AppComboBoxField.ListItem item = (AppComboBoxField.ListItem)items[i];
                AppAttributeInfo attribute = (AppAttributeInfo)item.getValue();
                if (attribute.getID().longValue() == intialCustomField.getID().longValue()){
                    fItems.setSelectedIndex(i);
                    return;
                }
            }
        } else {
            fItems.selectFirstItem();
        }
    }
}
