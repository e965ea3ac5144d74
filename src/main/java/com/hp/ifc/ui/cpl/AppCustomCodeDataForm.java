/*
 * Provides an editing form for a code entity together with its nested label entity. The
 * constructor passes an empty attribute selection; createDataPane fills the selection from
 * getAttributeSelection and lays out a code-type radio group, a label editor and two generated
 * fields. Form events drive the rest: event 6 fills defaults for a new code, and events 4 and 7
 * lock fields on codes that already exist. save commits an edited label of an existing code on its
 * own, then saves the main entity through the base form, writes audit entries for a new code and
 * closes the form when the main entity has no changes.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppRectangle;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.FormEvent;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.util.Utils;

public class AppCustomCodeDataForm extends AppDataForm
{
    /**
     * The two code-type values that the radio group maps to and from; initNewCode uses the first
     * as the default.
     */
    static final AppOID iCodeOrded = AppOIDPool.getOID(633318811041872L);
    static final AppOID iCodeHierarchical = AppOIDPool.getOID(633318811041876L);

    /**
     * Applies a default size and position only when no bounds are stored under the preferences ID
     * plus "DesktopBounds"; without a preferences manager it does nothing.
     */
    private void setInitialPreferences()
    {
        AppResourceManager rm = getFormPrefs();
        if (rm== null) {
            return;
        }

        AppRectangle bounds = (AppRectangle) rm.getProperty(getPreferencesID() + "DesktopBounds");

        if (bounds == null) {

            setSize(AppUIManager.DEFAULT_FORM_SIZE );

            com.ms.wfc.ui.Rectangle screen = SystemInformation.getWorkingArea();
            // With a 1024x768 working area and a 600x400 form, the form moves to (212, 184). If
            // the form is not strictly smaller in both dimensions, it is set to cover the whole
            // working area from the origin.
            if (screen.width > getWidth() && screen.height > getHeight())
                setLocation((screen.width - getWidth()) / 2, (screen.height - getHeight()) / 2);
            else
                setBounds(0, 0, screen.width, screen.height);
        }
    }

    /**
     * A new selection is built on every call. The same seven attributes are requested both when a
     * label is opened and when the label is nested in the form's selection.
     */
    private AppAttributeSelection getLabelSelection() {
        final AppAttributeSelection labelSelection = new AppAttributeSelection(5, 1);

        labelSelection.putValue (21L);
        labelSelection.putValue (29L);
        labelSelection.putValue (281478465519712L);
        labelSelection.putValue (281478465847387L);
        labelSelection.putValue (281478410076297L);
        labelSelection.putValue (374298L);
        labelSelection.putValue (281478673990080L);

        return labelSelection;
    }

    public AppCustomCodeDataForm()
    {
        super(  AppObjectModel.getEntityInfo( AppOIDPool.getOID(102L) ),
                new AppAttributeSelection(),
                AppUIManager.getLabelText(633318814646814L));


        // The data pane is kept 5 pixels shorter than the client area.
        getDataPane().setSize(getClientSize().x, getClientSize().y - 5);
        setInitialPreferences();
    }

    protected void onFormEvent(FormEvent e)
    {
        // Base handling runs first. Event 6 starts default initialization, which itself acts only
        // on entity state 0, and events 4 and 7 reapply the read-only rules.
        super.onFormEvent(e);
        if (e.type == 6){
            initNewCode();
        }

        if (e.type == 4 || e.type == 7){
            updateFieldsReadlonly();
        }
    }

    private IAppEntity openNewCustomCodeLabel() {
        final AppAttributeSelection labelSelection = getLabelSelection();

        // A new entity of type 205 is opened with the label attribute selection. Its key attribute
        // is made editable, two reference attributes get fixed values and a flag is set to false.
        IAppEntity labelObj = AppUIManager.getEntityHome(new AppOID( 205L )).openNew(labelSelection, false);
        labelObj.setReadOnly(AppOIDPool.getOID(281478465847387L),  false);
        labelObj.setValue   (281478410076297L,  new AppOID( 281478385500257L ), false);
        labelObj.setValue   (374298L,  new AppOID( 4L ), false);
        labelObj.setValue   (281478673990080L,  Boolean.FALSE);
        return labelObj;
    }

    /**
     * Locking applies only to entities that are not new. The code-type attribute and the label key
     * become read-only once saved, while the label text is always left editable. beginEdit opens
     * an edit on the label whose changes save later commits with saveEdit.
     */
    private void updateFieldsReadlonly() {
        IAppEntity entity = getEntity();
        if (entity != null) {
            boolean bReadonly = !entity.isNew();

            entity.setReadOnly(new AppOID(1023L) ,  bReadonly);
            IAppEntity label = entity.getValueAsEntity(236781569L);
            if (label != null) {
                label.beginEdit();
                label.setReadOnly(new AppOID(281478465847387L),  bReadonly);
                label.setReadOnly(new AppOID(281478465519712L),  false);
            }
        }
    }


    public boolean save() {
        boolean bLabelChanged = false;
        String [] alAuditLog = null;

        IAppEntity entity = getEntity();
        if (entity != null) {
            IAppEntity label = entity.getValueAsEntity(236781569L);
            // For a new code, the audit messages are built before anything is saved and are
            // written only after super.save returns without throwing.
            if (entity.isNew()) {
                alAuditLog = new String[]{
                        presentAuditLog(entity, label, 281478465847387L),
                        presentAuditLog(entity, label, 281478465519712L)
                };
            }
            else if (label != null && label.isChanged()){
                boolean bTextChanged = false;
                try {
                    bTextChanged = label.isChanged(AppOIDPool.getOID(281478465519712L));
                    if (bTextChanged) {
                        // The audit context is set only while a text change is being saved and is
                        // cleared in the finally block, even when saveEdit fails. A failure shows
                        // the error and returns false without saving the main entity.
                        AppAudit.PROPERTYSHEET_CONTEXT = AppUIManager.getCaptionText(633318814646814L, false);
                        AppAudit.setting = AppAudit.CustomCodeSetting;
                    }
                    label.saveEdit();
                    bLabelChanged = true;
                }
                catch (Throwable t)
                {
                    AppUIManager.showErrorBox(t);
                    return false;
                }
                finally {
                    Cursor.DEFAULT.setCurrent();
                    if (bTextChanged) {
                        AppAudit.PROPERTYSHEET_CONTEXT = null;
                        AppAudit.setting = null;
                    }

                }
            }
        }

        // If the main entity changed, the result of super.save replaces the label flag as the
        // return value. Otherwise, when the label was committed, the entity set is refreshed and
        // the form closes. For example, editing only the label text of an existing code saves the
        // label, refreshes the set, closes the form and returns true.
        if (entity.isChanged())
        {
            try {
                bLabelChanged = super.save();
                if (alAuditLog != null) {
                    for (int i = 0; i<alAuditLog.length; i++) {
                        // One audit entry is written per prepared message, two for a new code; the
                        // loop runs whenever super.save did not throw, whatever it returned.
                        AppAudit.audit( AppUIManager.getSession(), AppAudit.CustomCodeSetting, getEntity().getID(), 633318752190539L, alAuditLog [i]);
                    }
                }
            }
            catch (Throwable t) {
                // After a failure, the method returns the flag's value from before super.save:
                // false for a new code, or whether the label was committed.
                AppUIManager.showErrorBox(t);
            }
            finally {
                Cursor.DEFAULT.setCurrent();
            }
        }
        else {
            if (bLabelChanged){
                IAppEntitySet entitySet = getEntitySet();
                if (entitySet != null)
                    entitySet.refresh();
            }
            close();
        }
        return bLabelChanged;
    }


    /**
     * Produces text of the form Field 'X' of Y 'v' set to 'v', where X is the attribute's caption,
     * Y is the form label text, and both v slots are read from the label entity's value for aid.
     */
    private String presentAuditLog(IAppEntity entity, IAppEntity author, long aid){
        StringBuffer buff = new StringBuffer();
        buff.append("Field '").append(AppObjectModel.getAttributeInfo(aid).getText());
        buff.append("' of ");
        buff.append(AppUIManager.getLabelText(633318814646814L));
        buff.append(" '").append(author.getValue(aid));
        buff.append("' set to '").append(author.getValue(aid)).append("'");
        return buff.toString();
    }

    protected Control createDataPane(AppDataBinder binder)
    {
        // Attributes are registered in the form's selection before any control is bound.
        createCodeAttributeSelection(this.getAttributeSelection());

        Panel panel = new Panel();
        panel.setAnchor(15);
        panel.setTabStop(false);

        // All control widths derive from the new panel's initial width. With a width of 300, the
        // radio group is 294 wide and the label field 290; the two generated fields take the radio
        // group's width.
        final int cBound = panel.getWidth();

        //Code Type radio group
        CodeTypeRadioGroupField cCodeTypeField = new CodeTypeRadioGroupField(this);
        // The radio group is bound to attribute 1023, the same attribute initNewCode defaults and
        // updateFieldsReadlonly locks.
        binder.addBinding(new AppOID(1023L), cCodeTypeField);
        cCodeTypeField.setLocation(new Point(3, 10));
        cCodeTypeField.setSize(new Point(cBound - 6, 80));

        //Edit fields
        CodeLabelField cCodeLabelField = new CodeLabelField(this);
        cCodeLabelField.setLocation(5, cCodeTypeField.getBottom() + 8);
        cCodeLabelField.setSize(new Point(cBound - 10, 50));
        // The label field is bound to the nested label attribute and edits that entity through its
        // own binder.
        binder.addBinding(new AppOID(236781569L), cCodeLabelField);

        // Both generated fields are created from attribute IDs with the form's binder, then
        // stacked 5 pixels apart under the label field.
        Control ecField = AppUIManager.createDataField(281478647382017L, binder);
        ecField.setLocation(cCodeLabelField.getLeft(), cCodeLabelField.getBottom() + 5);
        ecField.setWidth(cCodeTypeField.getWidth());

        Control cParent = AppUIManager.createDataField(10290L, binder);
        cParent.setLocation(cCodeLabelField.getLeft(), ecField.getBottom() + 5);
        cParent.setWidth(cCodeTypeField.getWidth());

        panel.setNewControls(new Control[] {cCodeTypeField, cCodeLabelField, ecField, cParent});
        return panel;
    }


    /**
     * Defaults are applied only while the entity state is 0. They set the code type to the first
     * code-type value and attach a freshly opened label entity.
     */
    private void initNewCode()
    {
        IAppEntity entity = getEntity();
        if (entity.getEntityState() == 0) {
            entity.setValue(987955203L,   Boolean.FALSE);
            entity.setValue(1025L,     Boolean.TRUE);
            entity.setValue(155681L, Boolean.TRUE);
            entity.setValue(281478384844902L,     new AppOID( 281478385500257L ));
            entity.setValue(281484145459933L, Boolean.TRUE);
            entity.setValue(3474259972L, Boolean.TRUE);
            entity.setValue(4753260545L, Boolean.TRUE);
            entity.setValue(1023L,          iCodeOrded);
            entity.setValue(236781569L,          openNewCustomCodeLabel());
        }
    }

    /**
     * The selection covers every attribute that initNewCode sets and that the form's controls
     * bind. The label attribute carries the nested label selection so the label's attributes come
     * with it.
     */
    private void createCodeAttributeSelection(AppAttributeSelection attsel){
        //Entity Info attributes
        attsel.putValue(21L);
        attsel.putValue(1023L);
        attsel.putValue(987955203L);
        attsel.putValue(1025L);
        attsel.putValue(155681L);
        attsel.putValue(10290L);

        attsel.putValue(281478647382017L);
        attsel.putValue(281478384844902L);
        attsel.putValue(281484145459933L);
        attsel.putValue(3474259972L);
        attsel.putValue(4753260545L);


        //Custom Code Info attributes
        attsel.putValue(236781569L, getLabelSelection());


    }

    /**
     * Presents the code type as two radio buttons and converts between the checked button and a
     * code-type OID. The bEvent flag keeps programmatic updates from being reported as user edits.
     */
    private static final class CodeTypeRadioGroupField extends AppAbstractEntityRefField
    {
        private final EventHandler ehCheckedValueChanged;

        private final Panel panel;
        private final GroupBox codeTypeGroupBox;
        private final RadioButton cRadioBtnOrdered;
        private final RadioButton cRadioBtnHierachical;
        private boolean bEvent;

        public void setValue(Object value)
        {
            // Notifications are suppressed while the buttons are updated. An entity value
            // contributes its primary key, an unrecognised OID leaves the buttons unchanged, and
            // null clears both.
            bEvent = false;
            AppOID codeTypeID = null;
            if (value instanceof IAppEntity) {
                codeTypeID = (AppOID)((IAppEntity)value).getValue(getEntityInfo().getPrimaryKeyID());
            }
            else if (value instanceof AppOID) {
                codeTypeID = (AppOID)value;
            }
            if (codeTypeID != null) {
                if (iCodeOrded.equals(codeTypeID)) {
                    cRadioBtnOrdered.setChecked(true);
                }
                else if (iCodeHierarchical.equals(codeTypeID)) {
                    cRadioBtnHierachical.setChecked(true);
                }
            }
            else {
                cRadioBtnOrdered.setChecked(false);
                cRadioBtnHierachical.setChecked(false);
            }
            bEvent = true;
        }

        /**
         * bEvent starts false in the constructor and turns true only at the end of setValue, so
         * changes are reported only after a value has been loaded.
         */
        private void checkedValueChanged(Object source, Event e) {
            if (bEvent)
                onValueChanged(Event.EMPTY);
        }

        public Object getValue()
        {
            // If both buttons are checked, the first code type wins; if neither is checked, the
            // result is null.
            if (cRadioBtnOrdered.getChecked()) {
                return iCodeOrded;
            }

            if (cRadioBtnHierachical.getChecked()) {
                return iCodeHierarchical;
            }
            return null;
        }

        public CodeTypeRadioGroupField(final AppCustomCodeDataForm owner)
        {
            super();

            // The handler finds its target method by the name string, so renaming
            // checkedValueChanged requires changing this string too.
            ehCheckedValueChanged = new EventHandler(this, "checkedValueChanged");

            panel = new Panel();

            codeTypeGroupBox = new GroupBox();
            bEvent = false;

            panel.setAnchor(15);

            final int cBoundBox = panel.getWidth();

            codeTypeGroupBox.setLocation(new Point(0, 5));
            // The group box starts 5 pixels down and is 10 pixels shorter than the panel, using
            // sizes read from the panel before it is placed.
            codeTypeGroupBox.setSize(new Point(cBoundBox, panel.getHeight() - 10));
            codeTypeGroupBox.setTabIndex(0);
            codeTypeGroupBox.setTabStop(false);
            codeTypeGroupBox.setText(AppUIManager.getLabelText(633318814646826L));
            codeTypeGroupBox.setAnchor(15);

            cRadioBtnOrdered        = new RadioButton();
            cRadioBtnHierachical    = new RadioButton();

            cRadioBtnOrdered.setLocation(new Point(10, 20));
            cRadioBtnOrdered.setSize(new Point(cBoundBox - 20, 20));
            cRadioBtnOrdered.setTabIndex(0);
            cRadioBtnOrdered.setAnchor(13);
            cRadioBtnOrdered.setText(AppUIManager.getLabelText(633318814646829L));
            cRadioBtnOrdered.addOnCheckedChanged(ehCheckedValueChanged);

            // The second button sits 5 pixels below the first.
            cRadioBtnHierachical.setLocation(new Point(10, cRadioBtnOrdered.getBottom() + 5));
            cRadioBtnHierachical.setSize(new Point(cBoundBox - 20, 20));
            cRadioBtnHierachical.setTabIndex(1);
            cRadioBtnHierachical.setAnchor(13);
            cRadioBtnHierachical.setText(AppUIManager.getLabelText(633318814646832L));
            cRadioBtnHierachical.addOnCheckedChanged(ehCheckedValueChanged);

            codeTypeGroupBox.setNewControls(new Control[]{cRadioBtnOrdered, cRadioBtnHierachical});


            panel.add(codeTypeGroupBox);
            this.setDelegate(panel);
        }

        public void activateList()
        {}

        /**
         * Only an actual change is applied; both buttons are disabled while the field is
         * read-only.
         */
        public void setReadonly(boolean bReadonly) {
            if (getReadonly() != bReadonly) {
                super.setReadonly(bReadonly);
                cRadioBtnOrdered.setEnabled(!bReadonly);
                cRadioBtnHierachical.setEnabled(!bReadonly);
            }
        }
    }

    /**
     * Edits the label entity's key and text through a private binder. setValue rebinds only when a
     * different entity arrives, as judged by Utils.equals, and getValue returns whatever entity
     * that binder holds.
     */
    private static final class CodeLabelField extends AppAbstractEntityRefField
    {
        private final Panel oField;
        private AppEditField cFieldCodeKey;
        private AppEditField cFieldCodeText;
        private AppDataBinder binder;


        public void setValue(Object value)
        {
            // Values that are not entities are ignored, so the binder keeps its current entity.
            if (value instanceof IAppEntity && !Utils.equals(binder.getEntity(), value)) {
                binder.setEntity((IAppEntity)value, false);
            }
        }

        public Object getValue()
        {
            return binder.getEntity();
        }


        public CodeLabelField(AppCustomCodeDataForm owner)
        {
            super();

            binder = new AppDataBinder();

            this.setAnchor(13);


            oField = new Panel();
            oField.setAnchor(15);
            oField.setLocation(0, 0);
            // The inner panel takes the field's current size and anchors to all sides.
            oField.setSize(this.getWidth(), this.getHeight());


/**            cFieldCodeKey **/
            cFieldCodeKey = new AppEditField();

            cFieldCodeKey.setLocation(0, 0);
            cFieldCodeKey.setWidth(oField.getWidth());
            cFieldCodeKey.setAnchor(13);
            cFieldCodeKey.setRequired(true);
            // The key is bound to the attribute that updateFieldsReadlonly locks for existing
            // codes, and it is marked required.
            binder.addBinding(AppOIDPool.getOID(281478465847387L), cFieldCodeKey);


/**            cFieldCodeText **/
            cFieldCodeText = new AppEditField();

            cFieldCodeText.setLocation(0, cFieldCodeKey.getBottom() + 5);
            cFieldCodeText.setText(AppUIManager.getCaptionText(20L, false));
            cFieldCodeText.setWidth(oField.getWidth());
            cFieldCodeText.setAnchor(13);
            cFieldCodeText.setRequired(true);
            // The text is bound to the attribute that stays editable for both new and existing
            // codes.
            binder.addBinding(AppOIDPool.getOID(281478465519712L), cFieldCodeText);

            // Entry of the label text is capped at 50 characters.
            cFieldCodeText.setMaxLength(50);

            oField.setNewControls(new Control[]{cFieldCodeKey, cFieldCodeText});
            this.setDelegate(oField);
        }

        /**
         * There is no list to open, so this does nothing.
         */
        public void activateList(){}
    }

}
