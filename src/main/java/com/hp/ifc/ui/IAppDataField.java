package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Point;

/**
 * Field of a data form: a caption (label) and a delegate control that edits the value of one
 * attribute. Implemented by AppAbstractDataField.
 */
public interface IAppDataField {

    public static final String REVISION = "$Revision: 1 $";

    public Object getValue();

    public void setValue(Object value);

    /**
     * The type that the value of the field has.
     */
    public IAppDataType getDataType();

    public void setDataType(IAppDataType dataType);

    /**
     * The format in which the value is shown.
     */
    public void setDisplayFormat(int format);

    public AppAttributeInfo getAttributeInfo();

    /**
     * Sets the attribute whose value the field edits.
     */
    public void setAttributeInfo(AppAttributeInfo attributeInfo);

    /** Adds what the field needs of the entity for the attribute to the selection. */
    public void addToSelection(AppAttributeSelection selection, AppAttributeInfo attributeInfo);

    /** The part of the selection below the attribute that the field shows (null when none). */
    public AppAttributeSelection getSubSelection(AppAttributeInfo attributeInfo);

    public String getText();

    public void setText(String text);

    /**
     * The caption control shown with the delegate.
     */
    public Control getLabel();

    public void setLabel(Control label);

    /**
     * The space given to the caption.
     */
    public void setLabelSize(Point labelSize);

    /** The control that edits the value. */
    public Control getDelegate();

    /** The control that takes the focus when the field is entered. */
    public Control getTrickyDelegate();

    /** The controls of the field in tab order. */
    public Control[] getTabFields();

    public void focusToDelegate();

    /**
     * A disabled field takes no input.
     */
    public boolean getEnabled();

    public void setEnabled(boolean enabled);

    public boolean getReadonly();

    public void setReadonly(boolean readonly);

    /**
     * Marks whether a value must be given.
     */
    public void setRequired(boolean required);

    /**
     * Sets or clears the mark that the value was changed.
     */
    public void setChanged(boolean changed);

    /**
     * The help shown for the field on What's This.
     */
    public void setWhatsThisHelpID(long id);

    /** True while the field is shown and takes part in data transfer. */
    public boolean isActive();

    /** Checks the value; false when it is not valid (the user has been told). */
    public boolean validate();

    /**
     * The handler runs when the value changes; remove it with removeOnValueChanged.
     */
    public void addOnValueChanged(EventHandler handler);

    public void removeOnValueChanged(EventHandler handler);
}
