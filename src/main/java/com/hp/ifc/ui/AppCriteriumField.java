/*
 * Builds a search-criterion input control for one attribute path and comparison operator, holding
 * one or two value-entry child fields and a "to" label between them. setAttribute, setOperator and
 * setShowLabel store state and call recreateHandle, which runs onCreateControl. That method
 * disposes the old child fields and builds new ones chosen by the attribute's primitive type, type
 * class, UI class and the effective operator, restoring old values when the primitive type is
 * unchanged. Child change events are re-raised as this control's own ValueChanged and TextChanged
 * events. getConditionInfo validates the children, reads them through getValues and pairs the
 * values with the operator, guessing one when none is set.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.cpl.ald.AppChooseTemplateField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppCheckedComboBoxField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppDateTimeField;
import com.hp.ifc.ui.fld.AppDurationDayField;
import com.hp.ifc.ui.fld.AppDurationField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppGenderField;
import com.hp.ifc.ui.fld.AppTreeField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppCriteriumOperator;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.IAppDataConsumer;
import com.hp.ifc.wf.IAppDataProvider;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IComponent;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.Utils;

import java.util.Vector;

/**
 * A Control whose children exist only after onCreateControl has run. fValue1 is the single field
 * for most operators, while range operators also create fValue2 and the lTo label, so any code
 * touching fValue2 or lTo must allow for null.
 */
public class AppCriteriumField extends Control {

    /** RCS revision identifier. */
    public static final String REVISION = "$Revision: 24 $";

    /**
     * Empty ClassInfo subclass; it adds no properties or events beyond those of Control.
     */
    public static class ClassInfo extends Control.ClassInfo {
    }

    private AppEntityInfo entityInfo;
    private AppAttributeInfo attributeInfo;
    /**
     * Attribute path as OIDs. The last element selects attributeInfo, and with two or more steps
     * the last two decide whether the label shows the whole path.
     */
    private AppOID[] attribute;
    private Label lTo;
    private boolean showLabel = true;
    /**
     * Disposed and replaced each time onCreateControl runs, so a reference held elsewhere goes
     * stale after any recreateHandle.
     */
    protected IAppDataField fValue1;
    private IAppDataField fValue2;
    /**
     * Operator chosen from outside; may be null, in which case getConditionInfo picks one.
     * onCreateControl ignores it when its primitive type differs from the attribute's.
     */
    private AppCriteriumOperator operator;
    /**
     * Keys for the event handler lists; only their object identity matters.
     */
    private final static Object EVENT_VALUE_CHANGED = new Object();
    private final static Object EVENT_TEXT_CHANGED = new Object();
    protected EventHandler ehValueChanged;
    protected EventHandler ehTextChanged;
    /**
     * Delegate to leaveValue1; onCreateControl detaches it from the old fValue1 before disposing
     * that field.
     */
    protected EventHandler ehLeaveValue1 = new EventHandler(this, "leaveValue1");
    /**
     * Copied onto each child field when it is created and whenever setRequired changes it.
     */
    private boolean required = false;

    public final void addOnValueChanged(EventHandler pHandler) {
        addEventHandler(EVENT_VALUE_CHANGED, pHandler);
    }

    public final void removeOnValueChanged(EventHandler pHandler) {
        removeEventHandler(EVENT_VALUE_CHANGED, pHandler);
    }

    public final void addOnTextChanged(EventHandler pHandler) {
        addEventHandler(EVENT_TEXT_CHANGED, pHandler);
    }

    public final void removeOnTextChanged(EventHandler pHandler) {
        removeEventHandler(EVENT_TEXT_CHANGED, pHandler);
    }

    /**
     * Starts with no child fields; they appear only once the handle is created and onCreateControl
     * runs. Tab stop is off on the container itself, and the width is one default item plus one
     * default label plus a 5-pixel gap.
     */
    public AppCriteriumField() {
        super();
        setTabStop(false);
        setSize(AppUIManager.DEFAULT_ITEM_SIZE.x
                + AppUIManager.DEFAULT_LABEL_SIZE.x + 5,
                AppUIManager.DEFAULT_ITEM_SIZE.y);
        setAnchor(13);

        // Both handlers are bound by method name to the private valueChanged and textChanged
        // methods below, so renaming those methods breaks the binding.
        ehValueChanged = new EventHandler(this, "valueChanged");
        ehTextChanged = new EventHandler(this, "textChanged");
   }

    /**
     * Converts one value into the array form that setValues expects. Null clears both fields, and
     * an array is passed through as the value list. Any other object becomes a one-element array,
     * which fills fValue1, or fValue2 under a less-than operator.
     */
    public void setValue(Object pValue) {
        if (pValue == null) 
            setValues(null);
        else if (pValue.getClass().isArray())
            setValues((Object[])pValue);
        else
            setValues(new Object[] {pValue});
    } 

    public AppOID[] getAttribute() {
        return attribute;
    }

    public void setAttribute(AppOID[] pAttribute) {
        // Nothing happens when the new path equals the current one by Utils.equals. Otherwise
        // attributeInfo is refreshed and the child fields are rebuilt through recreateHandle.
        if (!Utils.equals(attribute, pAttribute)) {
            attribute = pAttribute;
            if (attribute == null) {
                attributeInfo = null;
            } else {
                // The attribute info comes from the path's last OID; a non-null but empty array
                // throws an index exception here.
                attributeInfo = AppObjectModel.getAttributeInfo(pAttribute[pAttribute.length - 1]);
                // Values are not kept for attributes of this system type,
                // so clear them.
                if (attributeInfo != null && attributeInfo.getSystemType() ==
                    372965377L) {
                    // The values are cleared before recreateHandle, so onCreateControl reads null
                    // old values and carries nothing over.
                    if (fValue1 != null && fValue1.getValue() != null)
                        fValue1.setValue(null);
                    if (fValue2 != null && fValue2.getValue() != null)
                        fValue2.setValue(null);
                }
            }
            recreateHandle();
        }
    }

    public void setEntityInfo(AppEntityInfo pEntityInfo) {
        entityInfo = pEntityInfo;
    }

    /**
     * Returns null when there is no fValue1 or both bounds end up null. Otherwise it returns a
     * two-element array {lower, upper} in which either entry may be null. The exception is an
     * array value from a multi-value field, which is returned as it is, without the token
     * filtering below.
     */
    public Object[] getValues() {
        if (fValue1 != null) {
            Object v1 = fValue1.getValue();

            // If this is an array from a CheckedComboBox, just 
            // return it;
            if (v1 != null && v1.getClass().isArray())
                return (Object[])v1;
            // When a field holds no typed value but wraps a writable edit, the raw edit text is
            // converted through the text data type, so typed text still reaches the condition.
            // Read-only edits are skipped, and a failed conversion propagates to the caller.
            if (v1 == null && fValue1.getDelegate() instanceof Edit) {
                Edit e1 = (Edit)fValue1.getDelegate();
                if (!e1.getReadOnly())
                    v1 = AppDataTypes.get(appTextClass != null ? appTextClass : (appTextClass = classForName("com.hp.ifc.types.AppText"))).toObject(AppUIManager.getSession(), e1.getText());
            }

            Object v2 = null;

            if (fValue2 != null) {
                v2 = fValue2.getValue();

                // The second bound gets the same fallback from its edit text as the first.
                if (v2 == null && fValue2.getDelegate() instanceof Edit) {
                    Edit e1 = (Edit)fValue2.getDelegate();
                    if (!e1.getReadOnly())
                        v2 = AppDataTypes.get(appTextClass != null ? appTextClass : (appTextClass = classForName("com.hp.ifc.types.AppText"))).toObject(AppUIManager.getSession(), e1.getText());
                }
            }

            // Clear token values
            if (AppConditionInfo.isToken(v1))
                v1 = null;
            if (AppConditionInfo.isToken(v2))
                v2 = null;

            // For example, v1 = 10 with v2 a token gives {10, null}, while two null bounds give
            // null rather than {null, null}.
            if (v1 != null || v2 != null)
                return new Object[] {v1, v2};
        }
        return null;
    }

    /**
     * Missing entries become null, so a null or empty array clears both fields and a one-element
     * array clears fValue2.
     */
    public void setValues(Object[] pValues) {
        Object v1 = null;
        Object v2 = null;

        if (pValues != null) {
            if (pValues.length > 0)
                v1 = pValues[0];
            
            if (pValues.length > 1)
                v2 = pValues[1];
        }
        
        // Multi-value fields take the whole array
        if (fValue1 instanceof AppCheckedComboBoxField ||
            fValue1 instanceof AppTreeField) {
            // Multi-value fields receive the array unchanged, including null, and fValue2 is left
            // untouched.
            fValue1.setValue(pValues);
        } else {
            AppCriteriumOperator op = getOperator();
            // Under LESSTHAN or LESSOREQUALTHAN a lone value is an upper bound, so it moves into
            // fValue2. For example, {5} leaves fValue1 empty and sets fValue2 to 5. Without
            // fValue2 the value stays in fValue1.
            if (op != null && (op.value == AppCriteriumOperatorEnum.LESSTHAN ||
                               op.value == AppCriteriumOperatorEnum.LESSOREQUALTHAN)) {
                if (v1 != null && v2 == null &&
                    fValue2 != null) {
                    v2 = v1;
                    v1 = null;
                }
            }
            
            if (fValue1 != null)
                fValue1.setValue(v1);
            if (fValue2 != null)
                fValue2.setValue(v2);
        }
    } 

    /**
     * Labels are applied only when the children are built, so a change forces recreateHandle.
     * onLayout also reserves label width inside the first field only while this is true.
     */
    public void setShowLabel(boolean pShowLabel) {
        if (showLabel != pShowLabel) {
            showLabel = pShowLabel;
            recreateHandle();
        }
    }

    public boolean getShowLabel() {
        return showLabel;
    }

    public AppAttributeInfo getAttributeInfo() {
        return attributeInfo;
    }

    /**
     * Class references looked up by name through classForName when first needed and reused
     * afterwards.
     */
    private static Class appTextClass;
    private static Class appDurationClass;
    private static Class appDateClass;
    private static Class appTreeFieldClass;
    private static Class appRadioGroupFieldClass;
    private static Class appCheckedComboBoxFieldClass;
    private static Class appGenderClass;

    protected void onCreateControl() {
        // Without attribute info the control falls back to the text data type, so fields can still
        // be built before setAttribute has been called.
        IAppDataType appDataType = attributeInfo != null ? attributeInfo : AppDataTypes.get(appTextClass != null ? appTextClass : (appTextClass = classForName("com.hp.ifc.types.AppText")));

        int oldPrim = -1;
        // The old primitive type and values are captured before disposal so they can be restored
        // into matching new fields below.
        Object oldV1 = null;
        Object oldV2 = null;

        if (appDataType != null) {
            if (fValue1 != null) {
                oldPrim = fValue1.getDataType().getPrimitiveType();
                oldV1 = fValue1.getValue();
                // Handlers are detached before removal and disposal so the discarded field no
                // longer raises events into this control.
                fValue1.removeOnValueChanged(ehValueChanged);
                fValue1.removeOnValueChanged(ehLeaveValue1);
                remove((Control)fValue1);
                ((IComponent)fValue1).dispose();
                fValue1 = null;
            }

            if (fValue2 != null) {
                oldV2 = fValue2.getValue();
                fValue2.removeOnValueChanged(ehValueChanged);
                // lTo exists only alongside a second field, so it is removed with fValue2; a new
                // label is created whenever fValue2 is rebuilt.
                remove(lTo);
                remove((Control)fValue2);
                ((IComponent)fValue2).dispose();
                fValue2 = null;
            }

            // The effective operator decides between one field and a range pair;
            // getOperator(IAppDataType) supplies a default when the stored operator does not fit
            // this type.
            AppCriteriumOperator op = getOperator(appDataType);
            switch (appDataType.getPrimitiveType()) {
                case AppPrimitiveTypeEnum.ptNumber:
                    // Special case for durations
                    if (attributeInfo != null && attributeInfo.getTypeClass() != null &&
                        attributeInfo.getTypeClass().equals(appDurationClass != null ? appDurationClass : (appDurationClass = classForName("com.hp.ifc.types.AppDuration")))) {
                        // For durations, a range keeps the attribute type on both fields, while a
                        // single field is switched to the plain duration type.
                        fValue1 = new AppDurationField();
                        fValue1.setDataType(appDataType);
                        fValue1.addOnValueChanged(ehValueChanged);
                        if (isRange(op.value)) {
                            fValue2 = new AppDurationField();
                            fValue2.addOnValueChanged(ehValueChanged);
                            fValue2.setDataType(appDataType);
                        } else {
                            fValue1.setDataType(AppDataTypes.get(appDurationClass != null ? appDurationClass : (appDurationClass = classForName("com.hp.ifc.types.AppDuration"))));
                        }
                    } else {
                        // Other numbers use edit fields. Only in a range do they keep the numeric
                        // attribute type; a single field takes the text type.
                        fValue1 = new AppEditField();
                        fValue1.setDataType(appDataType);
                        ((Control)fValue1).addOnLeave(new EventHandler(this, "leaveValue1"));
                        if (isRange(op.value)) {
                            fValue2 = new AppEditField();
                            fValue2.setDataType(appDataType);
                        } else {
                            fValue1.setDataType(AppDataTypes.get(appTextClass != null ? appTextClass : (appTextClass = classForName("com.hp.ifc.types.AppText"))));
                        }
                    }
                    break;
                case AppPrimitiveTypeEnum.ptDate:
                    // LASTDAYS and NEXTDAYS take a number of days in a day-duration field. The
                    // other date operators use date-time fields, and EQUALS narrows the first of
                    // them to the date type.
                    if (op.value == AppCriteriumOperatorEnum.LASTDAYS ||
                        op.value == AppCriteriumOperatorEnum.NEXTDAYS) {
                        fValue1 = new AppDurationDayField();
                        fValue1.setDataType(AppDataTypes.get(appDurationClass != null ? appDurationClass : (appDurationClass = classForName("com.hp.ifc.types.AppDuration"))));
                    } else {
                        fValue1 = new AppDateTimeField();
                        ((Control)fValue1).addOnLeave(new EventHandler(this, "leaveValue1"));
                        if (op.value == AppCriteriumOperatorEnum.EQUALS) {
                            fValue1.setDataType(AppDataTypes.get(appDateClass != null ? appDateClass : (appDateClass = classForName("com.hp.ifc.types.AppDate"))));
                        }
                        
                        if (isRange(op.value)) {
                            fValue2 = new AppDateTimeField();
                        }
                    }
                    break;
                case AppPrimitiveTypeEnum.ptBoolean:
                    fValue1 = new AppBooleanField();
                    fValue1.setDisplayFormat(1001);
                    break;
                case AppPrimitiveTypeEnum.ptText:
                    fValue1 = new AppEditField();
                    // A text attribute of one particular system type gets a character-casing
                    // setting on its edit.
                    if (appDataType.getSystemType() == 372965383L) {
                        ((Edit)fValue1.getDelegate()).setCharacterCasing(1);
                    }
                    break;
                default:
                    if (attributeInfo != null) {
                        // Attributes shown as trees get the field the UI manager builds, switched
                        // to multi-select, and getValues then returns its value array unchanged.
                        if (attributeInfo.getUIClass().equals(appTreeFieldClass != null ? appTreeFieldClass : (appTreeFieldClass = classForName("com.hp.ifc.ui.fld.AppTreeField")))) {
                            fValue1 = (IAppDataField)AppUIManager.createDataField(attributeInfo, null);
                            // Create fValue1 as a tree field.
                            if (fValue1 instanceof AppTreeField) {
                                ((AppTreeField)fValue1).setMultiSelect(true);
                            }
                            // For one particular target entity, the tree is fed by FolderProvider,
                            // which narrows its rows using the session role's folder entitlements.
                            if (attributeInfo.getEntityToInfo() != null &&
                                attributeInfo.getEntityToInfo().getID().longValue() == 396748L) {
                                FolderProvider dp = new FolderProvider(entityInfo);
                                ((AppTreeField)fValue1).setDataProvider(dp);
                            }
                        } else if (attributeInfo.getUIClass().equals(appRadioGroupFieldClass != null ? appRadioGroupFieldClass : (appRadioGroupFieldClass = classForName("com.hp.ifc.ui.fld.AppRadioGroupField")))) {
                            // Create fValue1 as a combo box (not as a radio
                            // group!)
                            fValue1 = new AppComboBoxField();
                            // The combo box takes the attribute as its data type and lists the
                            // attribute's target entity.
                            fValue1.setDataType(attributeInfo);
                            ((IAppEntityRefField)fValue1).setEntityInfo(attributeInfo.getEntityToInfo());
                        } else if (AppCodes.isOrderedCode(attributeInfo)) {
                            // For ordered codes, a range gets two standard fields. EQUALS and
                            // NOTEQUALS get a checked combo box so that several codes can be
                            // ticked, and other operators get one standard field.
                            if (isRange(op.value)) {
                                fValue1 = (IAppDataField)AppUIManager.createDataField(attributeInfo, null);
                                ((Control)fValue1).addOnLeave(new EventHandler(this, "leaveValue1"));
                                fValue2 = (IAppDataField)AppUIManager.createDataField(attributeInfo, null);
                            } else {
                                switch (op.value) {
                                    case AppCriteriumOperatorEnum.EQUALS:
                                    case AppCriteriumOperatorEnum.NOTEQUALS:
                                        fValue1 = (IAppDataField)AppUIManager.createDataField(attributeInfo, null, appCheckedComboBoxFieldClass != null ? appCheckedComboBoxFieldClass : (appCheckedComboBoxFieldClass = classForName("com.hp.ifc.ui.fld.AppCheckedComboBoxField")));
                                        break;
                                    default:
                                        fValue1 = (IAppDataField)AppUIManager.createDataField(attributeInfo, null);
                                            break;
                                }
                            }
                        } else if (attributeInfo.getID().longValue() == 25L) {
                            // Use an AppChooseTemplateField for Template ID values.
                            AppChooseTemplateField ct = new AppChooseTemplateField();
                            // The chooser is tied to the entity being searched and does not demand
                            // a filled template.
                            ct.setDataType(attributeInfo);
                            ct.setEntityInfo(entityInfo);
                            ct.setFilledTemplateRequired(false);
                            fValue1 = ct;
                        } else if (attributeInfo.getTypeClass() != null && attributeInfo.getTypeClass().equals(appGenderClass != null ? appGenderClass : (appGenderClass = classForName("com.hp.ifc.types.AppGender")))) {
                            fValue1 = new AppGenderField();
                            fValue1.setDisplayFormat(12001);
                        } else {
                            // Any other attribute uses whatever field type the UI manager chooses
                            // for it.
                            fValue1 = (IAppDataField)AppUIManager.createDataField(attributeInfo, null);
                        }
                    }
                    break;
            }
            
            // If the primitive type didn't change, carry the old values
            // over to the new fields.
            if (oldPrim == fValue1.getDataType().getPrimitiveType()) {
                // Old values are restored only into fields that were recreated, so a range that
                // became a single field drops its old upper bound.
                if (oldV1 != null && fValue1 != null) {
                    fValue1.setValue(oldV1);
                }
                
                if (oldV2 != null && fValue2 != null) {
                    fValue2.setValue(oldV2);
                }
            }

            // Enabled and required state are copied from this control so that a rebuild does not
            // reset them.
            if (fValue1 != null) {
                fValue1.setEnabled(getEnabled());
                fValue1.setRequired(required);
                if (showLabel) {
                    if (attributeInfo != null) {
                        boolean displayPath = false;
                        // With a path of two or more steps, the label may show the dictionary text
                        // of the whole path instead of the last attribute's text; the system-type
                        // test below decides which.
                        if (attribute.length > 1) {
                            int type = AppObjectModel.getAttributeInfo(attribute[attribute.length - 1]).getSystemType();
                            int prevType = AppObjectModel.getAttributeInfo(attribute[attribute.length - 2]).getSystemType();
                            
                            // Show the attribute path only when the previous
                            // step has this system type and the last one doesn't
                            if (prevType == 372965377L &&
                                type != 372965377L) {
                                displayPath = true;
                            }
                        } 
                        
                        String text = displayPath ?
                            AppUIManager.getSession().getDictionary().getAttributeText(attribute, false) :
                            attributeInfo.getText();
                        fValue1.setText(text);
                    }
                } else {
                    // With labels hidden, the first field's own label is removed, and onLayout
                    // then reserves no label width for it.
                    fValue1.setLabel(null);
                }
                // Value changes of fValue1 are re-raised as this control's ValueChanged event
                // through valueChanged.
                fValue1.addOnValueChanged(ehValueChanged);

                // A disabled duration field also has its text changes forwarded as TextChanged.
                if (fValue1 instanceof AppDurationField) {
                    AppDurationField dur = (AppDurationField)fValue1;
                    if (!dur.getEnabled()) {
                        dur.addOnTextChanged(ehTextChanged);
                    }
                }

                // Catch text change events for edits 
                // so we can emulate the ValueChanged event for those controls

                if (fValue1.getDelegate() instanceof Edit) {
                    Edit e = (Edit)fValue1.getDelegate();
                    if (!e.getReadOnly()) {
                        e.addOnTextChanged(ehTextChanged);
                    }
                }

                add((Control)fValue1);
                
                if (fValue2 != null) {
                    // The second field never shows its own label. The lTo label goes between the
                    // two fields; its text is a dictionary label in lower case followed by a
                    // colon, sized to fit that text.
                    fValue2.setLabel(null);
                    fValue2.setEnabled(getEnabled());
                    fValue2.setRequired(required);
                    fValue2.addOnValueChanged(ehValueChanged);
                    
                    lTo = new Label();
                    String l = AppUIManager.getLabelText(1000111L).toLowerCase() + ":";
                    Point sz = AppUIManager.getTextSize(l);
                    lTo.setText(l);
                    lTo.setClientSize(sz);
                    lTo.setEnabled(getEnabled());
                    
                    add((Control)fValue2);
                    add(lTo);
                }

                if (fValue2 instanceof AppDurationField) {
                    AppDurationField dur = (AppDurationField)fValue2;
                    if (!dur.getEnabled()) {
                        dur.addOnTextChanged(ehTextChanged);
                    }
                }
            }
        }
        super.onCreateControl();
    }

    /**
     * Bound by name in the constructor. It drops the child source and re-raises the event, so
     * subscribers see this control as the sender.
     */
    private void textChanged(Object source, Event e) {
        onTextChanged(e);
    }

    private void valueChanged(Object source, Event e) {
        onValueChanged(e);
    }

    /**
     * Invokes whatever handlers are registered under the key; nothing happens when there are none.
     */
    protected void onValueChanged(Event event) {
        Delegate d = getEventHandler(EVENT_VALUE_CHANGED);
        if (d != null) {
            ((EventHandler)d).invoke(this, event);
        }
    }

    protected void onTextChanged(Event event) {
        Delegate d = getEventHandler(EVENT_TEXT_CHANGED);
        if (d != null) {
            ((EventHandler)d).invoke(this, event);
        }
    }

    /**
     * Sets only widths and left positions; the children keep their default tops.
     */
    protected void onLayout(LayoutEvent le) {
        if (getControlCount() > 0) {
            int width = getWidth();
            if (fValue1 != null) {
                Control c1 = (Control)fValue1;

                if (fValue2 == null) {
                    // Full size
                    c1.setWidth(width);
                } else if (fValue1 != null && lTo != null) {
                    int w = getShowLabel() ? AppUIManager.DEFAULT_LABEL_SIZE.x : 0;
                    // Two 10-pixel gaps surround lTo. For example, with width 400, a label width
                    // of 100 and lTo 20 wide: available = 400 - 140 = 260, c1 = 130 + 100 = 230,
                    // c2 = 130, lTo.left = 240 and c2.left = 270.
                    int availableWidth = width - (w + lTo.getWidth() + 10 + 10);
                    Control c2 = (Control)fValue2;

                    c1.setWidth((availableWidth / 2) + w);
                    c2.setWidth(availableWidth / 2);

                    int l = (c1.getWidth() + 10);
                    lTo.setLeft(l);
                    c2.setLeft(l + lTo.getWidth() + 10);
                }
            }
        }
    }

    /**
     * Only BETWEEN and NOTBETWEEN create a second field; every other operator gets a single value
     * field.
     */
    protected boolean isRange(int op) {
        return (op == AppCriteriumOperatorEnum.BETWEEN || 
                op == AppCriteriumOperatorEnum.NOTBETWEEN);
    }

    /**
     * Applies only when fValue1 wraps an edit and does nothing otherwise; fValue1 must already
     * exist, since it is not null-checked.
     */
    public final void select(int pStart, int pLength) {
        if (fValue1.getDelegate() instanceof Edit) {
            ((Edit)fValue1.getDelegate()).select(pStart, pLength);
        }
    }

    public final void select(String pSubstring) {
        if (fValue1.getDelegate() instanceof Edit) {
            Edit e = (Edit)fValue1.getDelegate();
            // indexOf gives -1 when the substring is absent, and that start is passed to the edit
            // unchanged; a null substring throws.
            e.select(e.getText().indexOf(pSubstring), pSubstring.length());
        }
    }

    /**
     * Only a real change is pushed into the existing child fields.
     */
    public final void setRequired(boolean pRequired) {
        if (required != pRequired) {
            required = pRequired;
            if (fValue1 != null) {
                fValue1.setRequired(required);
            }
            if (fValue2 != null) {
                fValue2.setRequired(required);
            }
         }
    }

    public boolean getRequired() {
        return required;
    }

    /**
     * Field validation runs first, and only then is the condition built, so conversion errors from
     * getValues surface here. A NumberFormatException has its message used as text to select in
     * fValue1, then this control is selected and an error message built from the attribute's
     * display format is thrown. Any other failure shows an error box and returns false.
     */
    public final boolean getConditionIsValid() {
        boolean isValid = true;
        
        if (fValue1 != null) {
            isValid = fValue1.validate();
        }
        if (fValue2 != null && isValid) {
            isValid = fValue2.validate();
        }
        if (isValid) {
            try {
                getConditionInfo();
            } catch (NumberFormatException e) {
                select(e.getMessage());
                select();
                throw AppMsg.create(281479373717506L, (getAttributeInfo().getDisplayFormat(getAttributeInfo().getDisplayFormat(AppUIManager.getSession()))).toString(AppUIManager.getSession()));
            } catch (Throwable t) {
                isValid = false;
                select();
                AppUIManager.showErrorBox(t, getText());
            }
        }
        return isValid;
    }

    /**
     * Returns null when there is no attribute info or a field fails validation, and, with no
     * operator set, when no non-null value was entered.
     */
    public final AppConditionInfo getConditionInfo() {
        AppConditionInfo c = null;

        if (getAttributeInfo() != null) {
            boolean isValid = true;
        
            if (fValue1 != null) {
                isValid = fValue1.validate();
            }
            if (fValue2 != null && isValid) {
                isValid = fValue2.validate();
            }

            if (isValid) {                
                Object[] values = getValues();
                
                Object v1 = values != null && values.length > 0 ? values[0] : null;
                Object v2 = values != null && values.length > 1 ? values[1] : null;

                int count = values == null ? 0 : values.length;
                if (operator == null) {
                    // The check skips creating a condition when there are no values or only nulls.
                    // For example, {null, 5} passes, while a null result from getValues does not.
                    if (count > 0 && !(count == 1 && values[0] == null) && !(count == 2 && values[0] == null && values[1] == null)) {
                        int op = AppCriteriumOperatorEnum.EQUALS;

                        // A multi-select tree passes its whole selection under EQUALS.
                        if (fValue1 instanceof AppTreeField && ((AppTreeField)fValue1).getMultiSelect()) {
                            c = new AppConditionInfo(attribute, op, values);
                        } else {
                            
                            // With one standard operator, that operator is used. With exactly
                            // three, the operator follows which bounds are filled: {10, 20} gives
                            // BETWEEN, {10, null} gives GREATEROREQUALTHAN and {null, 20} gives
                            // LESSOREQUALTHAN. Any other count keeps EQUALS.
                            int[] ops = getStandardOperators();
                            if (ops != null) {
                                if (ops.length == 1) {
                                    op = ops[0];
                                } else if (ops.length == 3) {
                                    // Make a best guess.
                                    if (v1 != null && v2 != null) {
                                        op = AppCriteriumOperatorEnum.BETWEEN;
                                    } else if (v1 != null && v2 == null) {
                                        op = AppCriteriumOperatorEnum.GREATEROREQUALTHAN;
                                    } else if (v1 == null && v2 != null) {
                                        op = AppCriteriumOperatorEnum.LESSOREQUALTHAN;
                                    }
                                }
                            }
                            c = new AppConditionInfo(attribute, op, v1, v2);
                        }
                    }
                } else {
                    // With an explicit operator, multi-value fields pass the whole value array and
                    // other fields pass the two bounds.
                    if (fValue1 instanceof AppCheckedComboBoxField ||
                        fValue1 instanceof AppTreeField) {
                        c = new AppConditionInfo(attribute, operator.value, values);
                    } else {
                        c = new AppConditionInfo(attribute, operator.value, v1, v2);
                    }
                }
            }
        }
        
        return c;
    }

    /**
     * The result depends on the attribute's primitive type and whether it is an ordered code; it
     * is null without attribute info.
     */
    public final int[] getStandardOperators() {
        AppAttributeInfo attr = getAttributeInfo();
        if (attr == null) {
            return null;
        } else {
            return AppCriteriumOperatorEnum.getStandardOperators(attr.getPrimitiveType(), AppCodes.isOrderedCode(attr));
        }
    }
    
    /**
     * Passes the state to both fields and the label. For edit delegates it removes ehValueChanged
     * from the text-change list and adds ehTextChanged when the edit is writable.
     */
    public final void setEnabled(boolean pEnabled) {
        super.setEnabled(pEnabled);
        
        if (fValue1 != null) {
            fValue1.setEnabled(pEnabled);
            if (fValue1.getDelegate() instanceof Edit) {
                Edit e = (Edit)fValue1.getDelegate();
                e.removeOnTextChanged(ehValueChanged);
                if (!e.getReadOnly()) {
                    e.addOnTextChanged(ehTextChanged);
                }
            }
        }
        if (fValue2 != null) {
            fValue2.setEnabled(pEnabled);
            if (fValue2.getDelegate() instanceof Edit) {
                Edit e = (Edit)fValue2.getDelegate();
                e.removeOnTextChanged(ehValueChanged);
                if (!e.getReadOnly()) {
                    e.addOnTextChanged(ehTextChanged);
                }
            }
        }
        if (lTo != null) {
            lTo.setEnabled(pEnabled);
        }
    }
        
    /**
     * When the user leaves the lower-bound field holding a value while the upper bound is empty,
     * the value is copied up and the upper field's delegate is selected. For example, leaving 10
     * in a BETWEEN range fills the second field with 10. An existing upper value is never
     * overwritten, and senders that are not data fields are ignored.
     */
    private void leaveValue1(Object pSender, Event pEvent) {
        if (pSender instanceof IAppDataField) {
            Object v1 = ((IAppDataField)pSender).getValue();

            if (fValue2 != null) {
                Object v2 = fValue2.getValue();
                if (v1 != null && v2 == null) {
                    fValue2.setValue(v1);
                    if (fValue2.getDelegate() != null) {
                        fValue2.getDelegate().select();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the fields by default, because a new operator can switch between one field and a
     * range pair.
     */
    public void setOperator(AppCriteriumOperator pOperator) {
        setOperator(pOperator, true);
    }

    /**
     * Passing false only stores the operator; the fields keep their current shape until the next
     * recreateHandle.
     */
    public void setOperator(AppCriteriumOperator pOperator, boolean pRecreate) {
        if (!Utils.equals(operator, pOperator)) {
            operator = pOperator;
            if (pRecreate) {
                recreateHandle();
            }
        }
    }

    public AppCriteriumOperator getOperator() {
        return operator;
    }

    /**
     * Uses the stored operator only if it was made for the same primitive type; otherwise a
     * default is picked. For example, a ptText operator on a ptNumber attribute is ignored and
     * BETWEEN is chosen.
     */
    private AppCriteriumOperator getOperator(IAppDataType pDataType) {
        AppCriteriumOperator o = null;
        
        if (operator != null && operator.primitiveType == pDataType.getPrimitiveType())
            o = operator;
            
        if (o == null) {
            // Choose a suitable operator
            int op = AppCriteriumOperatorEnum.EQUALS;
            switch (pDataType.getPrimitiveType()) {
                // Numbers, dates and ordered code entities default to range operator 6;
                // all other types default to operator 0.
                case AppPrimitiveTypeEnum.ptNumber:
                case AppPrimitiveTypeEnum.ptDate:
                    op = AppCriteriumOperatorEnum.BETWEEN;
                    break;
                default:
                    if (attributeInfo != null) {
                        AppEntityInfo ei = attributeInfo.getEntityToInfo();
                        // Code entities with an ordering attribute get BETWEEN, built directly
                        // with its default label and required flag instead of being looked up.
                        if (ei != null && ei.isCode() && ei.getOrderingAttributeID() != null) {
                            op = AppCriteriumOperatorEnum.BETWEEN;
                            boolean opRequired = AppCriteriumOperatorEnum.isRequired(op);
                            long defaultLabel = AppCriteriumOperatorEnum.getDefaultLabel(op);
                            o = new AppCriteriumOperator(pDataType.getPrimitiveType(), op, defaultLabel, opRequired);
                            break;
                        }
                    }

                    op = AppCriteriumOperatorEnum.EQUALS;
                    break;
            }
            // The remaining defaults are looked up by primitive type and operator.
            if (o == null) {
                o = AppCriteriumOperatorEnum.getOperator(pDataType.getPrimitiveType(), op);
            }
        }
        
        return o;
    }

    /* Class name loading logic */
    private static Class classForName(String pName) {
        // A missing class is rethrown as NoClassDefFoundError. Being an Error, it needs no checked
        // handling and propagates out of the calling method.
        try {
            return Class.forName(pName);
        } catch (ClassNotFoundException ne) {
            throw new NoClassDefFoundError(ne.getMessage());
        }
    }

    /**
     * Data provider for the tree field. The entity info, counting and finding all go to the home
     * of one fixed entity, while getListWhere adds a folder restriction derived from the entity
     * that this control searches.
     */
    private static class FolderProvider implements IAppDataProvider {
        private AppEntityInfo entityInfo;

        public FolderProvider(AppEntityInfo pEntityInfo) {
            super();
            entityInfo = pEntityInfo;
        }

        /**
         * Returns the fixed entity's info, not the stored entityInfo; the stored one only shapes
         * the where clause.
         */
        public AppEntityInfo getEntityInfo() {
            return AppUIManager.getEntityHome(396748L).getEntityInfo();
        }

        public AppWhere getListWhere(IAppDataConsumer pConsumer, AppWhere pWhere) {
            // Builds a fresh clause and ignores pWhere; without folder entitlement the clause is
            // returned empty.
            AppWhere w = new AppWhere();
            if (AppUIManager.getSession().getRoleInfo().getFolderEntitlement()) {
                // For an abstract entity, the allowed folders are the union, without duplicates,
                // of its recursive children's view folders. For example, children with folders {A,
                // B} and {B, C} give {A, B, C}.
                if (entityInfo.isAbstract()) {
                    // Only display the folders to which the user has view
                    // access on any of the child entities.
                    AppEntityInfo[] children = entityInfo.getChildrenRecursive();
                    Vector vec = new Vector();
                    if (children != null && children.length > 0) {
                        for (int i = 0; i < children.length; i++) {
                            AppOID[] fs = AppUIManager.getSession().getRoleInfo().getViewFolders(children[i]);
                            if (fs != null && fs.length > 0) {
                                for (int j = 0; j < fs.length; j++) {
                                    if (!vec.contains(fs[j])) {
                                        vec.addElement(fs[j]);
                                    }
                                }
                            }
                        }
                    }
                    // An empty union still produces a criterium with an empty OID array.
                    AppOID[] ids = new AppOID[vec.size()];
                    vec.copyInto(ids);
                    w.putValue(1, new AppCriterium(21L, ids));
                } else {
                    // Only include the folders to which the user has view
                    // access on the entity.
                    w.putValue(1, new AppCriterium(21L, AppUIManager.getSession().getRoleInfo().getViewFolders(entityInfo)));
                }
            }
            return w;
        }
        
        /**
         * Counting and finding run against the fixed entity's home with the clause they are given.
         */
        public int count(IAppDataConsumer pConsumer, AppWhere pWhere) {
            return AppUIManager.getEntityHome(396748L).count(pConsumer, pWhere);
        }
        
        public IAppEntitySet find(IAppDataConsumer pConsumer, AppAttributeSelection pAttributeSelection, AppWhere pWhere) {
            return AppUIManager.getEntityHome(396748L).find(pConsumer, pAttributeSelection, pWhere);
        }
    }
}
