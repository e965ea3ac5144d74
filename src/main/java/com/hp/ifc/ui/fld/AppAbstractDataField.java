package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppHelpManager;
import com.hp.ifc.ui.AppMultiModeEnum;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.lang.Delegate;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.Orientation;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.Utils;

/**
 * Form Field.
 */
public abstract class AppAbstractDataField extends Control implements IAppDataField
{


    private HashTable htWhatsThisHelp = new HashTable();
    private com.ms.wfc.ui.Control field;
    private com.ms.wfc.ui.Control label;
    private Point labelSize;
    private IAppDataType dataType;
    private int displayFormat;
    private int orientation = Orientation.HORIZONTAL;
    private boolean required = false;
    private boolean readonly = false;
    private boolean changed = false;
    private boolean validation = true;
    private Object value = null;
    private AppAttributeInfo attribInfo;
    private EventHandler ehContextMenuInit;
    private int mode = 0;
    private static final Object EVENT_VALUE_CHANGED = new Object();
    private com.ms.wfc.app.Timer timer = new com.ms.wfc.app.Timer();
    private boolean leaveFlag = true;
    private com.ms.wfc.app.Timer postMessageBoxTimer = new com.ms.wfc.app.Timer();


    /**
     * The revision of this class.
     */
    public static final String REVISION = "$Revision: 49 $";

    private static Class orientationClass;
    private static Class multiModeEnumClass;


    public AppAbstractDataField()
    {
        this(null, null);
    }// ..ctor()


    public AppAbstractDataField(com.ms.wfc.ui.Control field, com.ms.wfc.ui.Control label)
    {
        super();

        setDelegate(field);

        // Default width is item width plus label width plus a 5 pixel gap, which matches the gap
        // updateLayout puts between label and delegate.
        setSize(AppUIManager.DEFAULT_ITEM_SIZE.x + AppUIManager.DEFAULT_LABEL_SIZE.x + 5, AppUIManager.DEFAULT_ITEM_SIZE.y);
        setStyle(128, true);
        setStyle(4, false);
        setTabStop(false);
        setAnchor(13);

        // Syncs the display format with the null data type, which sets it to -1.
        if (field != null)
            setDataType(null);

        // context menu
        ContextMenu cmParent = new ContextMenu();
        // The popup handler removes itself on first use, so the menu items are added only once per
        // field.
        ehContextMenuInit = new EventHandler(this, "contextMenuInit");
        cmParent.addOnPopup(ehContextMenuInit);
        setContextMenu(cmParent);

        // initialize label
        if (label != null)
        {
            // The label starts at the default size and is resized again later by setLabel and
            // updateLayout.
            labelSize = AppUIManager.DEFAULT_LABEL_SIZE;
            label.setSize(labelSize);
        }

        setLabel(label);
    }// ..ctor()


    /**
     * Specifies the data type for the field.
     */
    public void setDataType(IAppDataType dataType)
    {
        // Reassigning an equal type is skipped, so the display format is not reset and the field
        // is not reformatted.
        if (!Utils.equals(this.dataType, dataType))
        {
            this.dataType = dataType;

            // synchronize format
            if (dataType != null)
                setDisplayFormat(dataType.getDisplayFormat(AppUIManager.getSession()));
            else
                setDisplayFormat(-1);
        }
    }// setDataType()


    /**
     * Specifies the label caption.
     */
    public void setText(long resId)
    {
        setText(AppUIManager.getLabelText(resId), false);
    }// setText(resId)


    /**
     * Specifies the label caption.
     *
     */
    public void setText(String text, boolean recalcSize)
    {
        super.setText(text);

        if (label != null)
        {
            // The label width depends on three cases: empty text gives 0, a known labelSize gives
            // its width in horizontal layout or the field width in vertical layout, and otherwise
            // the default width is used.
            int labelWidth;

            if (text != null && text.length() != 0)
            {
                label.setText(text);

                if (recalcSize)
                {
                    Point sz = AppUIManager.getTextSize(text, getFont(), getWidth());
                    // Adds 25 pixels of padding to the measured text width; with text 80 pixels
                    // wide, labelSize.x becomes 105.
                    sz.x += 25;
                    labelSize = sz;
                }

                if (labelSize != null)
                {
                    if (getOrientation() == Orientation.HORIZONTAL)
                        labelWidth = labelSize.x;
                    else
                        labelWidth = getWidth();
                } else
                    labelWidth = AppUIManager.DEFAULT_LABEL_SIZE.x;
            } else
                labelWidth = 0;

            setToolTip(text);

            // A Button label keeps its own width.
            if (!(label instanceof Button))
                label.setWidth(labelWidth);

            // Layout and label styling are only redone when the size was recalculated; otherwise
            // the existing layout stays.
            if (recalcSize)
            {
                updateLayout();
                updateLabel();
            }
        }
    }// setText()


    /**
     * Specifies the label caption.
     */
    public void setText(String text)
    {
        setText(text, false);
    }// setText(String)


    /**
     * Obtains the data type for the field.
     */
    public final IAppDataType getDataType()
    {
        return dataType;
    }// getDataType()


    /**
     * Verifies the field.
     *
     */
    protected void onValidate(CancelEvent cevent) throws Exception
    {
    }// onValidate(cevent)


    /**
     * Verifies the field.
     */
    protected final void onValidate(Event event) throws Exception
    {
    }// onValidate(event)


    /**
     * Provides shortcut key handling through &amp;-characters for the
     * label.
     *
     */
    protected boolean processMnemonic(char charCode)
    {
        // A mnemonic that matches the label's text sends focus to the delegate and marks the key
        // as handled; any other key goes to the base handling.
        if (label != null && com.ms.wfc.ui.Control.isMnemonic(charCode, label.getText()))
        {
            focusToDelegate();
            return true;
        } else
            return super.processMnemonic(charCode);
    }// processMnemonic(charCode)


    /**
     * Invokes setup actions for the AppAbstractDataField.
     */
    protected void onCreateHandle(Event event)
    {
        super.onCreateHandle(event);

        // The tooltip is set again here because setToolTip needs the owning form, which may be
        // missing before the handle exists.
        setToolTip(getText());

        if (field != null)
            field.setTabStop(!getReadonly());
        else
            AppDebug.println("WARNING: No delegate for field " + getText() + ", " + toString());

        updateLabel();
        // The first format runs after the handle is created, and the changed flag is cleared so
        // that formatting does not count as a user edit.
        onFormat(Event.EMPTY);
        setChanged(false);
    }// onCreateHandle(event)


    protected void onSetAttributeInfo()
    {
    }// onSetAttributeInfo()


    /**
     * Starts a timer that restores the parent form if it got minimized
     * while a message box is shown.
     */
    private void startPostMessageBoxTimer()
    {
        // A new handler is added on every call and none is removed, so repeated starts leave
        // several handlers attached.
        postMessageBoxTimer.stop();
        postMessageBoxTimer.setInterval(500);
        postMessageBoxTimer.addOnTimer(new EventHandler(this, "postMessageBoxTimerExpired"));
        postMessageBoxTimer.start();
    }// startPostMessageBoxTimer()


    /**
     * Sets the tool tip for the AppAbstractDataField.
     */
    public final void setToolTip(String toolTip)
    {
        setToolTip(label, toolTip);
    }// setToolTip(tip)


    /**
     * Sets the tool tip for a specified control.
     */
    public final void setToolTip(com.ms.wfc.ui.Control focalControl, String toolTip)
    {
        Form form = getForm();

        // Nothing happens unless the owning form is an AppAbstractForm and the text is not null.
        if (form instanceof AppAbstractForm && toolTip != null)
        {
            // A trailing "..." is dropped from the tooltip; for example "Browse..." becomes
            // "Browse".
            if (toolTip.endsWith("..."))
            {
                toolTip = toolTip.substring(0, toolTip.length() - 3);
            }

            ((AppAbstractForm) form).setToolTip(focalControl, toolTip);
        }
    }// setToolTip(focalControl, toolTip)


    /**
     * Sets the tool tip for a specified control to the specified resource text.
     *
     */
    public final void setToolTip(com.ms.wfc.ui.Control focalControl, long toolTipTxtId)
    {
        setToolTip(focalControl, AppUIManager.getLabelText(toolTipTxtId));
    }// setToolTip(focalControl, toolTipId)


    /**
     * Moves the focus to the next field in the form.
     *
     */
    public final void focusNext()
    {
        if (getForm() != null)
            getForm().selectNextControl(field, true, true, true, true);
    }// focusNext()


    /**
     * Specifies the value represented by the field.
     */
    public void setValue(Object val)
    {
        // The value is formatted even when it has not changed, so the display is refreshed on
        // every call.
        if (!Utils.equals(this.value, val))
            this.value = val;

        format();
    }// setValue(val)


    /**
     * Obtains the value represented by the field.
     */
    public Object getValue()
    {
        return value;
    }// getValue()


    /**
     * Formats and updates the data field.
     */
    protected void onFormat(Event event)
    {
        // this method is overridden in each derivative to provide
        // specialized formatting.  An empty method used by default.
    }// onFormat(event)


    /**
     * Refresh of the data display.
     */
    final void format()
    {
        // Before the handle exists nothing is formatted; onCreateHandle formats later.
        if (getCreated())
        {
            onFormat(Event.EMPTY);
            setChanged(false);
        }
    }// format()


    /**
     * Sets the focus to the field's delegate.
     */
    public void focusToDelegate()
    {
        try
        {
            // Validation is turned off while focus moves so that leaving the current control does
            // not start another validation; finally turns it back on.
            setValidation(false);

            // check if this control is inside a TabPage

            com.ms.wfc.ui.Control ancestor = getParent();

            // Goes up the parents to the closest TabPage inside a TabControl and selects that tab,
            // so the field is visible before it gets focus.
            while (ancestor != null)
            {
                if (ancestor instanceof com.ms.wfc.ui.TabPage)
                {
                    TabPage page = (TabPage) ancestor;
                    ancestor = page.getParent();

                    if (ancestor instanceof TabControl)
                    {
                        TabControl tabCtrl = (TabControl) ancestor;

                        if (tabCtrl.getSelectedIndex() != page.getTabIndex())
                            tabCtrl.setSelectedTab(page);

                        break;
                    }
                } else
                    ancestor = ancestor.getParent();
            }

            if (getForm() != null)
            {
                // When the delegate cannot take focus, the label gets focus instead. The delegate
                // must not be null at this point.
                if (label != null && !field.canFocus())
                    getForm().setActiveControl(label);
                else
                    getForm().setActiveControl(field);
            }
        } finally
            { setValidation(true); }
    }// focusToDelegate()


    /**
     * Returns no special focus delegate by default.
     */
    public Control getTrickyDelegate()
    {
        return null;
    }// getTrickyDelegate()


    /**
     * Processes the field if it has been left.  The onLeave overridden
     * method validates the field.
     */
    protected void onLeave(Event event)
    {
        // Prevent control from losing focus when validation fails.

        // validate control here because the timer will only focus to
        // offending control and not actually force it to validate.

        if (leaveFlag)
            leaveFlag = validate();

        super.onLeave(event);

        if (!leaveFlag)
        {
            // A 100 ms timer moves focus back to this field after the focus change that is already
            // under way has finished.
            timer.stop();
            timer.setInterval(100);
            timer.addOnTimer(new EventHandler(this, "timerExpired"));
            timer.start();
        }
    }// onLeave(event)


    /**
     * Raises the value changed event.
     */
    public void onValueChanged(Event event)
    {
        // Only the handlers registered through addOnValueChanged are called; if none are
        // registered nothing happens.
        Delegate dgt = super.getEventHandler(EVENT_VALUE_CHANGED);
        if (dgt != null)
            ((EventHandler) dgt).invoke(this, event);
    }// onValueChanged(event)


    private static Class loadClass(String classname)
    {
        try
        {
            return Class.forName(classname);
        } catch (ClassNotFoundException cnfe)
        {
            // A missing class is reported as an Error, not as a checked exception.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }// loadClass(classname)


    protected final void setValidation(boolean fValidation)
    {
        validation = fValidation;
    }// setValidation(fValidation)


    /**
     * Disposes of data from the memory.
     */
    public void dispose()
    {
        if (label != null)
        {
            // unregister any tool tips that were set on label
            if (getForm() instanceof AppAbstractForm)
                ((AppAbstractForm) getForm()).setToolTip(label, null);
        }

        // release an AppGridView delegate

        if (field instanceof AppGridView)
        {
            field.dispose();
            com.ms.com.ComLib.release(field);
        }

        htWhatsThisHelp.removeAllValues();

        super.dispose();
    }// dispose()


    protected final boolean getValidation()
    {
        return validation;
    }// getValidation()


    /**
     * Sets the label control shown with the field.
     */
    public final void setLabel(Control label)
    {
        // The old label is removed from the child controls before the new one is added, so at most
        // one label is attached.
        if (this.label != null)
        {
            remove(this.label);
            this.label = null;
        }

        if (label != null)
        {
            this.label = label;

            // An anchor that was already set on the label is kept; only an unset anchor gets the
            // default.
            if (this.label.getAnchor() == 0)
                this.label.setAnchor(5);

            this.label.setTabIndex(0);
            this.label.setLeft(4);
            this.label.setTop(4);

            add(this.label);
            // Sent to the back so that the delegate draws over the label where they overlap.
            this.label.sendToBack();
        }

        updateLayout();
        updateLabel();
    }// setLabel(label)


    /**
     * Obtains the label control shown with the field.
     */
    public final Control getLabel()
    {
        return label;
    }// getLabel()


    public AppAttributeSelection getSubSelection(AppAttributeInfo attrInfo)
    {
        return null;
    }// getSubSelection(attrInfo)


    /**
     * Specifies the orientation of label and field.
     */
    public final void setOrientation(int orientation)
    {
        // An invalid value throws WFCInvalidEnumException; the Orientation class object is loaded
        // once and cached for that message.
        if (Orientation.valid(orientation))
        {
            if (this.orientation != orientation)
            {
                this.orientation = orientation;
                updateLayout();
            }
        } else
            throw new WFCInvalidEnumException("orientation",
                                              orientation,
                                              orientationClass != null ? orientationClass : (orientationClass = loadClass("com.ms.wfc.ui.Orientation")));
    }// setOrientation(orientation)


    /**
     * Obtains the orientation of label and field.
     * @see com.ms.wfc.ui.Orientation
     */
    public final int getOrientation()
    {
        return orientation;
    }// getOrientation()


    public Control[] getTabFields()
    {
        return new Control[]
        {
                getDelegate()
        };
    }// getTabFields()


    /**
     * Invokes the context menu.
     */
    protected void onContextMenuInit(Event event)
    {
        // The "What's This" menu item is added only when this field or one of its parents has a
        // help ID greater than 0.
        if (getWhatsThisHelpID(this) > 0)
            ((Menu) getContextMenu()).add(AppUIManager.createMenuItem(220L,
                                                                      new EventHandler(this,
                                                                                       "menuWhatsThisHelp")));
    }// onContextMenuInit(event)


    /**
     * Specifies the display format.
     */
    public void setDisplayFormat(int format)
    {
        if (displayFormat != format)
        {
            displayFormat = format;
            format();
        }
    }// setDisplayFormat(format)


    /**
     * Makes form field read only.
     */
    public void setReadonly(boolean readonly)
    {
        // Nothing is done when the state is unchanged, so child controls are not walked again.
        if (this.readonly != readonly)
        {
            this.readonly = readonly;

            if (field != null)
                field.setTabStop(!readonly);

            // Goes through all child controls: colors, readonly state of nested data fields and
            // Edit controls, then their children.
            __setReadonly(this, readonly);
            updateLabel();
        }
    }// setReadonly(readonly)


    /**
     * Returns whether the field is read only.
     */
    public boolean getReadonly()
    {
        return readonly;
    }// getReadonly()


    /**
     * Mark the field as required.
     */
    public void setRequired(boolean required)
    {
        this.required = required;
        updateLabel();
    }// setRequired(required)


    /**
     * return the required of the field
     */
    public final boolean getRequired()
    {
        return required;
    }// getRequired()


    public final int getDisplayFormat()
    {
        return displayFormat;
    }// getDisplayFormat()


    private void timerExpired(Object sender, Event event)
    {
        // Stopped first so the timer fires only once per failed validation.
        timer.stop();
        focusToDelegate();
        // Set back to true only after focus has returned, so the next leave validates again.
        leaveFlag = true;
    }// timerExpired(sender, event)


    private static void __setReadonly(com.ms.wfc.ui.Control parent, boolean b)
    {
        com.ms.wfc.ui.Control[] controls = parent.getControls();
        for (int n = 0; n < controls.length; n++)
        {
            com.ms.wfc.ui.Control control = controls[n];

            try
            {
                // Exceptions from a single child are ignored so that the other children are still
                // updated.
                if (!b)
                    control.resetBackColor();
                else
                    control.setBackColor(Color.CONTROL);

                if (control instanceof IAppDataField)
                    ((IAppDataField) control).setReadonly(b);
                else if (control instanceof Edit)
                    ((Edit) control).setReadOnly(b);

                __setReadonly(control, b);
            } catch (Exception e)
            { }
        }
    }// __setReadonly(parent, b)


    /**
     * Menu event handler for the context menu
     */
    protected void menuWhatsThisHelp(Object sender, Event event)
    {
        // Sends the key code for Shift+F1 to the help manager before showing help for this field.
        AppHelpManager.processHelpKey(65648); // shift + F1
        // by default invoke the actual help key.

        AppHelpManager.showHelp(this, null);

    }// menuWhatsThisHelp(sender, event)


    /**
     * Obtains the field delegate.
     */
    public final Control getDelegate()
    {
        return field;
    }// getDelegate()


    /**
     * Validates changes made to the form field.
     *
     */
    public final boolean validate()
    {
        boolean validationFlag = false;

        try
        {
            // When validation is off or nothing changed, the result is success without calling
            // onValidate.
            if (validation && getChanged())
            {
                CancelEvent ce = new CancelEvent(false);

                onValidate(ce);

                // A handler in onValidate rejects the value by setting cancel.
                validationFlag = !ce.cancel;

                if (validationFlag)
                {
                    // Listeners are told about the value change only after validation passes, and
                    // then the changed flag is cleared.
                    valueChanged();
                    changed = false;
                } else
                    focusToDelegate();
            } else
                validationFlag = true;
        } catch (AppException ex)
        {
            focusToDelegate();
            validationFlag = false;
            // The timer is started before the modal box so that, 500 ms later, it restores the
            // form if it is minimized.
            startPostMessageBoxTimer();
            AppUIManager.showErrorBox(ex, getText());
            // changed stays true so that the next leave validates again.
            changed = true;
        } catch (NullPointerException ex)
        {
            // A NullPointerException is only logged, and the result stays false.
            AppLog.log("GUI", ex);
        } catch (Exception ex)
        {
            focusToDelegate();
            validationFlag = false;
            startPostMessageBoxTimer();
            AppUIManager.showMessageBox(ex, getText(), 48);
            changed = true;
        }
        return validationFlag;
    }// validate()


    /**
     * Sets the field delegate.
     */
    public final void setDelegate(Control field)
    {
        // The old delegate is removed only if it is still a child of this field.
        if (this.field != null)
            if (contains(this.field))
                remove(this.field);

        if (field != null)
        {
            // An anchor of 15 lets the delegate stretch with the field on all sides.
            field.setAnchor(15);
            add(field);
        }

        this.field = field;
        updateLayout();
    }// setDelegate(field)


    private void postMessageBoxTimerExpired(Object sender, Event event)
    {
        postMessageBoxTimer.stop();

        // have to restore the parent form if it is minimized

        Form frm = getForm();

        if (frm != null)
            if (frm.getWindowState() == 1 && frm.getVisible())
                frm.setWindowState(0);
    }// postMessageBoxTimerExpired(sender, event)


    protected void onEnter(Event event)
    {
        super.onEnter(event);

        // The delegate must not be null here. It is focused only if it is a tab stop, so a
        // read-only delegate does not take focus.
        if (field.getTabStop())
            field.focus();
    }// onEnter(event)


    /**
     * Remove onValueChanged
     */
    public final void removeOnValueChanged(EventHandler dgtToRemove)
    {
        super.removeEventHandler(EVENT_VALUE_CHANGED, dgtToRemove);
    }// removeOnValueChanged(o)


    /**
     * Mark data as being changed.
     */
    public final void setChanged(boolean changed)
    {
        this.changed = changed;
    }// setChanged(changed)


    /**
     * Return if the data is changed.
     */
    public final boolean getChanged()
    {
        return changed;
    }// getChanged()


    /**
     * Adds a reference attribute to a selection instance.
     */
    public final void addToSelection(AppAttributeSelection selection, AppAttributeInfo aai)
    {
        if (aai != null)
        {
            AppAttributeSelection sub = getSubSelection(aai);
            if (sub != null)
                selection.putValueIfNotExists(aai.getID(), sub);
            else
                selection.putValueIfNotExists(aai.getID());
        }
    }// addToSelection(selection, aai)


    /**
     * Add onValueChanged
     */
    public final void addOnValueChanged(EventHandler dgtToAdd)
    {
        super.addEventHandler(EVENT_VALUE_CHANGED, dgtToAdd);
    }// addOnValueChanged(o)


    private void valueChanged()
    {
        onValueChanged(Event.EMPTY);
    }// valueChanged()


    /**
     * Sets the multiform mode.
     */
    public void setMode(int multimode)
    {
        if (mode != multimode)
            if (AppMultiModeEnum.valid(multimode))
            {
                mode = multimode;

                // In multiple mode the field is no longer required and its value is cleared.
                if (multimode == AppMultiModeEnum.MULTIPLE)
                {
                    setRequired(false);
                    setValue(null);
                }
            } else
                throw new WFCInvalidEnumException("mode",
                                                  multimode,
                                                  multiModeEnumClass != null ?
                                                  multiModeEnumClass :
                                                  (multiModeEnumClass = loadClass("com.hp.ifc.ui.AppMultiModeEnum")));
    }// setMode(multimode)


    /**
     * Gets the multiform mode.
     */
    public final int getMode()
    {
        return mode;
    }// getMode()


    private void contextMenuInit(Object sender, Event event)
    {
        // Removes itself, so onContextMenuInit runs only on the first popup.
        getContextMenu().removeOnPopup(ehContextMenuInit);
        onContextMenuInit(event);
    }// contextMenuInit(sender, event)


    /**
     * Sets the size of the label.
     */
    public final void setLabelSize(Point labelSize)
    {
        // A size is accepted only if it is smaller than the client area in both directions; a null
        // size resets to the default on the next layout.
        if (labelSize == null || (labelSize.x < getClientSize().x && labelSize.y < getClientSize().y))
        {
            this.labelSize = labelSize;
            updateLayout();
        }
    }// setLabelSize(labelSize)


    /**
     * Lays out label and delegate within the field.
     */
    protected void updateLayout()
    {
        // first recalculate the field's dimensions.
        // in order to get its height for later alignment of the label

        Control field = getDelegate();

        if (field != null)
        {
            Point fieldLoc = new Point(0, 0);
            Point fieldSize = getClientSize();

            // labelSize is given the default size here, so after this it is never null.
            if (labelSize == null)
                labelSize = AppUIManager.DEFAULT_LABEL_SIZE;

            if (orientation == Orientation.HORIZONTAL)
            {
                if (label == null)
                {
                    fieldLoc.x = 0;
                } else
                {
                    label.setAnchor(5);

                    int labelHeight = AppUIManager.DEFAULT_LABEL_SIZE.y;
                    // default value
                    if (label instanceof AppStaticText)
                        labelHeight -= 4;
                    label.setSize(labelSize.x, labelHeight);

                    // The delegate starts 5 pixels to the right of the label; with a label width
                    // of 100, the delegate is at x=105 and loses 105 pixels of width.
                    fieldLoc.x = labelSize.x + 5;
                }

                // take modified label size into account
                fieldSize.x -= fieldLoc.x;
            } else
            {
                if (label == null)
                {
                    fieldLoc.y = 0;
                } else
                {
                    // In vertical layout the delegate starts 7 pixels above the label height; a
                    // label height of 20 puts it at y=13. A result below zero is clamped to 0.
                    fieldLoc.y = labelSize.y - 7;
                    label.setTop(0);
                    label.setHeight(fieldLoc.y);
                    label.setWidth(field.getWidth() - 10);
                    label.setAnchor(13);

                    if (fieldLoc.y < 0)
                        fieldLoc.y = 0;
                }

                // take modified label size into account
                fieldSize.y -= fieldLoc.y;
            }

            field.setLocation(fieldLoc);
            field.setSize(fieldSize);
        }
    }// updateLayout()


    private void updateLabel()
    {
        if (getCreated())
        {
            Control label = getLabel();

            if (label != null)
            {
                // Required styling is used only for a required field that is editable and enabled;
                // otherwise the default font and color are set again.
                if (getRequired() && !getReadonly() && getEnabled())
                {
                    AppResourceManager arm = AppUIManager.getUserResources();

                    if (arm.getProperty("RequiredField.Enabled", true))
                    {
                        label.setFont(AppUIManager.getRequiredFieldFontMS());
                        // A color value of -1 means no color is configured, so the default text
                        // color is used.
                        int color = arm.getProperty("RequiredField.Color", -1);
                        label.setForeColor(color == -1 ? Color.CONTROLTEXT : new Color(color));
                    }
                } else
                {
                    label.setFont(com.ms.wfc.ui.Font.DEFAULT_GUI);
                    label.setForeColor(Color.CONTROLTEXT);
                }
            }
        }
    }// updateLabel()


    /**
     * Obtains the attribute represented by the data field.
     */
    public final AppAttributeInfo getAttributeInfo()
    {
        return attribInfo;
    }// getAttributeInfo()


    /**
     * Specifies the attribute represented by the data field.
     */
    public final void setAttributeInfo(AppAttributeInfo attributeInfo)
    {
        attribInfo = attributeInfo;

        onSetAttributeInfo();
    }// setAttributeInfo(attribInfo)


    /**
     * Moves the focus to the next field if the user presses the return key.
     *
     */
    protected void onKeyPress(KeyPressEvent event)
    {
        // Enter moves focus to the next field, but only if no earlier handler has already handled
        // the key.
        if (!event.handled && event.keyChar == '\r')
            focusNext();

        super.onKeyPress(event);
    }// onKeyPress(event)


    /**
     * Specifies the "What's This" help id for the AppAbstractDataField.
     */
    public final void setWhatsThisHelpID(long id)
    {
        htWhatsThisHelp.setValue(this, new Long(id));
    }// setWhatsThisHelpID(id)


    /**
     * Specifies the "what's this" help ID for a specified field.
     */
    public final void setWhatsThisHelpID(Control c, long id)
    {
        htWhatsThisHelp.setValue(c, new Long(id));
    }// setWhatsThisHelpID(c, id)


    /**
     * Obtains the "What's This" help id for a specified control.
     */
    public final long getWhatsThisHelpID(Control c)
    {
        Object id = null;

        // Goes up the parent chain and returns the first help ID found; -1 means no ID on the
        // control or any of its parents.
        while (id == null && c != null)
        {
            id = htWhatsThisHelp.getValue(c);
            c = c.getParent();
        }

        if (id instanceof Long)
            return ((Long) id).longValue();
        else
            return -1;
    }// getWhatsThisHelpID(c)


    /**
     * Process setting the enabled state of the field.
     */
    public void setEnabled(boolean enabled)
    {
        // The enabled state of the children is updated only when it actually changes. Nested data
        // fields are not walked further because their own setEnabled handles their children.
        if (enabled != getEnabled())
        {
            super.setEnabled(enabled);
            __setEnabled(this, enabled);
            updateLabel();
        }
        // Read-only always follows enabled, so setEnabled(true) also clears a read-only state that
        // was set separately.
        setReadonly(!enabled);
    }// setEnabled(enabled)


    private static void __setEnabled(com.ms.wfc.ui.Control parent, boolean b)
    {
        com.ms.wfc.ui.Control[] controls = parent.getControls();
        for (int n = 0; n < controls.length; n++)
        {
            com.ms.wfc.ui.Control control = controls[n];

            try
            {
                control.setEnabled(b);

                if (!(control instanceof IAppDataField))
                    __setEnabled(control, b);
            } catch (Exception e)
            { }
        }
    }// __setEnabled(parent, b)


    /**
     * make sure we stay in synch with super class.
     */
    public final String getText()
    {
        return super.getText();
    }// getText()


    /**
     * More sophisticated means to determine whether a field is active.  form field visible
     * property alone does not help when the fields are on a sub-TabPage to the currently
     * selected Page in a TabContol.
     */
    public boolean isActive()
    {
        // A field on a TabPage counts as active only when that page can take focus, which is not
        // the case when the page is not the selected one.
        if (getParent() instanceof TabPage)
            return getParent()
                          .canFocus();
        else
            return super.getVisible();
    }// isActive()


    public static class ClassInfo extends com.ms.wfc.ui.Control.ClassInfo
    { }


}// class AppAbstractDataField
