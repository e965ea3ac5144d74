package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.Rectangle;

import java.util.Vector;

/**
 * Dialog that chooses and orders the fields of a view: the fields of the entity that can be
 * chosen are listed on the left, the fields shown on the right; Add moves the selected available
 * fields to the shown ones, Remove takes the selected shown fields away, the move buttons reorder
 * them and Formats edits their formats. It is the fields customizer of the views (see
 * IAppViewCustomizer.CustomizerInfo); subclasses replace the shown fields pane and the button
 * actions.
 */
public class AppFieldsCustomizer extends AppDialog implements IAppViewCustomizer {

    private final Control lAvailableFields;
    private final ListBox lbAvailableFields;
    private final AppButton bAdd;
    private final AppButton bRemove;
    private ListBox lbShownFields;
    private AppButton bMoveUp;
    private AppButton bMoveDown;
    private AppButton bFormats;
    /** -1 means there is no limit; see onClosingDialog. */
    private int maxFields = -1;

    private AppEntityInfo oEntityInfo;
    /** The fields shown, in order. */
    private AppFieldInfo[] oFields;
    /** The fields that can be chosen; null takes those of the entity for the session's role. */
    private AppFieldInfo[] oAvailableFields;
    private IAppViewInfo oViewInfo;

    public static final String REVISION = "$Revision: 1 $";

    public AppFieldsCustomizer() {
        super(1);

        setHelpContextID(27);

        addOnClosing(new CancelEventHandler(this, "onClosingDialog"));
        setClientSize(590, 245);
        setText(AppUIManager.getLabelText(1000029L));

        // 'Available Fields'
        lAvailableFields = AppUIManager.createLabel(1000034L, ":");
        lAvailableFields.setLocation(7, 7);
        lAvailableFields.setWidth(180);

        lbAvailableFields = new ListBox();
        lbAvailableFields.setLocation(7, 22);
        lbAvailableFields.setSize(180, 208);
        // The available fields are sorted for finding. The shown list keeps insertion order,
        // because that order becomes the column order.
        lbAvailableFields.setSorted(true);
        lbAvailableFields.setSelectionMode(3);
        lbAvailableFields.addOnSelectedIndexChanged(new EventHandler(this, "selectionChanged"));
        lbAvailableFields.addOnDoubleClick(new EventHandler(this, "addField"));

        // 'Add' and 'Remove' buttons
        bAdd = AppUIManager.createAppButton(1000036L, new EventHandler(this, "addField"));
        bAdd.setText(bAdd.getText() + " >>");
        bAdd.setLocation(197, 80);
        bAdd.setWidth(100);
        bAdd.setEnabled(false);

        bRemove = AppUIManager.createAppButton(1000037L, new EventHandler(this, "removeField"));
        bRemove.setText("<< " + bRemove.getText());
        bRemove.setLocation(197, 115);
        bRemove.setWidth(100);
        bRemove.setEnabled(false);

        // Shown Fields
        Control shownFields = createShownFieldsPane(new Rectangle(307, 7, 276, 230));
        setNewControls(new Control[] {
            lAvailableFields,
            lbAvailableFields,
            bAdd,
            bRemove,
            shownFields});
    }

    /**
     * A customizer of the fields of the entity.
     *
     * @param oEntity the entity the fields are defined on
     * @param fields the fields shown
     * @param availableFields the fields that can be chosen (null for all the role may see)
     * @param bAllowForDisp whether the formats button is shown
     */
    public AppFieldsCustomizer(AppOID oEntity, AppFieldInfo[] fields, AppFieldInfo[] availableFields,
                               boolean bAllowForDisp) {
        this();
        oEntityInfo = AppObjectModel.getEntityInfo(oEntity);
        // A null list leaves the shown list empty.
        oFields = fields == null ? null : ViewUtils.sortFields(fields);
        oAvailableFields = availableFields;
        setShowFormatButton(bAllowForDisp);
        // The lists are filled once the handle exists.
        addOnCreateHandle(new EventHandler(this, "onActivate"));
    }

    public void setSysMode(boolean sysMode) {
    }

    /** Sets the maximum number of fields; -1 means no limit. */
    public final void setMaxFields(int maxFields) {
        this.maxFields = maxFields;
    }

    protected final void setAvailableFieldsText(String v) {
        lAvailableFields.setText(v);
    }

    /** Sets the selection mode of the list of available fields (multi extended by default). */
    protected final void setSelectionMode(int m) {
        lbAvailableFields.setSelectionMode(m);
    }

    protected final AppButton getAddButton() {
        return bAdd;
    }

    protected final AppButton getRemoveButton() {
        return bRemove;
    }

    /** The first available field selected, or null. */
    protected final AppFieldInfo getSelectedAvailableField() {
        Object o = lbAvailableFields.getSelectedItem();
        return o instanceof AppFieldInfo ? (AppFieldInfo) o : null;
    }

    /** Whether the field may be listed among the available ones; all may by default. */
    protected boolean allowFieldSelectable(AppFieldInfo fieldInfo) {
        return true;
    }

    /** Whether the field is among the fields shown. */
    private boolean isShown(AppFieldInfo fieldInfo) {
        if (lbShownFields == null)
            return false;
        for (int i = 0; i < lbShownFields.getItemCount(); i++) {
            // Fields are matched by attribute, not identity, so another field object for a shown
            // attribute is still left out.
            if (((AppFieldInfo) lbShownFields.getItem(i)).equalAttribute(fieldInfo.getAttribute()))
                return true;
        }
        return false;
    }

    /** Fills the list of shown fields, then the available ones that are not shown. */
    private void init() {
        // The shown list is filled first, because fillAvailableFields leaves out whatever it
        // holds.
        if (lbShownFields != null) {
            lbShownFields.beginUpdate();
            lbShownFields.removeAll();
            if (oFields != null) {
                for (int i = 0; i < oFields.length; i++) {
                    AppFieldInfo field = oFields[i];
                    // Fields without attribute info, or hidden from the session's role, are
                    // dropped and are lost when the fields are next written back.
                    if (field != null && field.getAttributeInfo() != null
                        && field.getVisible(AppUIManager.getSession().getRoleInfo(), oEntityInfo)) {
                        lbShownFields.addItem(field);
                    }
                }
            }
            lbShownFields.endUpdate();
            if (lbShownFields.getItemCount() > 0)
                lbShownFields.setSelectedIndex(0);
        }
        fillAvailableFields();
        updateButtons();
    }

    private void fillAvailableFields() {
        AppFieldInfo[] available = oAvailableFields;
        // The role's available fields are read once and cached for later refills.
        if (available == null && oEntityInfo != null) {
            available = AppFieldInfo.getAvailableFields(AppUIManager.getSession().getRoleInfo(), oEntityInfo);
            oAvailableFields = available;
        }
        lbAvailableFields.beginUpdate();
        lbAvailableFields.removeAll();
        if (available != null) {
            for (int i = 0; i < available.length; i++) {
                if (available[i] != null && allowFieldSelectable(available[i]) && !isShown(available[i]))
                    lbAvailableFields.addItem(available[i]);
            }
        }
        lbAvailableFields.endUpdate();
    }

    /** Keeps the dialog open when OK was chosen with more fields than allowed. */
    protected void onClosingDialog(Object sender, CancelEvent e) {
        // Checked only for OK. oFields is current here because onOKClick updates it before
        // closing. With maxFields 5 and 6 shown fields the dialog stays open; with maxFields 0 any
        // shown field keeps it open.
        if (getDialogResult() == 1 && maxFields > -1 && oFields != null && oFields.length > maxFields) {
            e.cancel = true;
            AppUIManager.showErrorBox(new AppException(3512991748L, null, "" + maxFields), getText());
        }
    }

    protected void onActivate(Object sender, Event e) {
        init();
    }

    /**
     * Sets the view whose fields are chosen; a copy of it is edited where possible.
     */
    public void setViewInfo(IAppViewInfo viewInfo) {
        // A copy is edited, so that Cancel leaves the caller's view untouched. When cloning fails,
        // including for a null view, the view itself is edited and Cancel is disabled, since its
        // changes can't be undone.
        try {
            oViewInfo = (IAppViewInfo) viewInfo.clone();
        } catch (Exception ex) {
            oViewInfo = viewInfo;
            getButtonCancel().setEnabled(false);
        }
        if (oViewInfo != null) {
            oEntityInfo = oViewInfo.getEntityInfo();
            oFields = ViewUtils.sortFields(oViewInfo.getFields());
            init();
        }
    }

    /** The view edited, with the fields chosen. */
    public IAppViewInfo getViewInfo() {
        // The shown list is written into the view before it is returned.
        if (oViewInfo != null && lbShownFields != null)
            oViewInfo.setFields(getFields());
        return oViewInfo;
    }

    /** The fields chosen, in order. */
    public AppFieldInfo[] getFields() {
        return oFields;
    }

    protected void createDefaultButtons() {
        super.createDefaultButtons();
        addSeparator();
        bFormats = addButton(1000035L);
        bFormats.setText(bFormats.getText() + "...");
        bFormats.addOnClick(new EventHandler(this, "formatsClick"));
        bFormats.setEnabled(false);
    }

    /** Whether the formats button is shown. */
    public void setShowFormatButton(boolean bShow) {
        bFormats.setVisible(bShow);
    }

    /** Moves the selected available fields to the end of the shown fields. */
    protected void onAddClick(Event e) {
        if (lbShownFields == null)
            return;
        Object[] selected = lbAvailableFields.getSelectedItems();
        if (selected == null || selected.length == 0)
            return;
        // Selection is cleared so that only the fields just added end up selected, appended in
        // their selected order.
        lbShownFields.setSelectedIndex(-1);
        for (int i = 0; i < selected.length; i++) {
            int n = lbShownFields.getItemCount();
            lbShownFields.insertItem(n, selected[i]);
            lbShownFields.setSelected(n, true);
            lbAvailableFields.removeItem(selected[i]);
        }
        updateFields();
        updateButtons();
    }

    /** Takes the selected shown fields away; they can be chosen again. */
    protected void onRemoveClick(Event e) {
        if (lbShownFields == null)
            return;
        int[] indices = lbShownFields.getSelectedIndices();
        // Read before removing, so the selection stays near the removed block.
        int selIndex = lbShownFields.getSelectedIndex();
        if (indices == null || indices.length == 0)
            return;
        // Removing from the highest index down keeps the lower indices valid. For {1, 3}, item 3
        // goes before item 1.
        for (int i = indices.length - 1; i >= 0; i--) {
            Object field = lbShownFields.getItem(indices[i]);
            lbShownFields.removeItem(indices[i]);
            // Fields that may not be selected are dropped instead of going back to the available
            // list.
            if (allowFieldSelectable((AppFieldInfo) field))
                lbAvailableFields.addItem(field);
        }
        // Clamped to the last item; an emptied list gives -1, which clears the selection. With 3
        // items and item 2 removed, selIndex becomes 1.
        if (selIndex >= lbShownFields.getItemCount())
            selIndex = lbShownFields.getItemCount() - 1;
        lbShownFields.setSelectedIndex(selIndex);
        updateFields();
        updateButtons();
    }

    protected void onOKClick(Event e) {
        // Done before closing so that onClosingDialog checks the current fields.
        updateFields();
        super.onOKClick(e);
    }

    /** Takes the order of the shown list as the fields' column positions. */
    private void updateFields() {
        if (lbShownFields != null) {
            Object[] items = lbShownFields.getItems();
            AppFieldInfo[] list = new AppFieldInfo[items.length];
            for (int i = 0; i < items.length; i++) {
                list[i] = (AppFieldInfo) items[i];
                // Positions are 1-based and are written into the field objects the list holds; the
                // third item gets 3.
                list[i].setColPosition((short) (i + 1));
            }
            oFields = ViewUtils.sortFields(list);
            if (oViewInfo != null)
                oViewInfo.setFields(oFields);
        }
    }

    /** Enables the buttons as the selections allow. */
    protected void updateButtons() {
        bAdd.setEnabled(lbAvailableFields.getSelectedIndex() > -1 && lbShownFields != null);
        if (lbShownFields == null)
            return;
        int[] indices = lbShownFields.getSelectedIndices();
        bRemove.setEnabled(indices.length > 0);
        boolean isSequential = true;
        // The move buttons work only on one contiguous block: {2, 3, 4} qualifies, {2, 4} does
        // not.
        for (int i = 1; i < indices.length; i++) {
            if (indices[i - 1] + 1 != indices[i]) {
                isSequential = false;
                break;
            }
        }
        int minIndex = indices.length > 0 ? indices[0] : -1;
        // This is one past the last selected item. With no selection it equals the count, so move
        // down is off. With 5 items and {3, 4} selected it is 5 and move down is off.
        int maxIndex = indices.length > 0 ? indices[indices.length - 1] + 1 : lbShownFields.getItemCount();
        bFormats.setEnabled(minIndex >= 0);
        bMoveUp.setEnabled(minIndex > 0 && isSequential);
        bMoveDown.setEnabled(maxIndex < lbShownFields.getItemCount() && isSequential);
    }

    /** Moves the selected block of shown fields one step by moving its neighbour to its other end. */
    private void swap(int direction) {
        int[] selectedIndices = lbShownFields.getSelectedIndices();
        if (selectedIndices.length == 0)
            return;
        int first = selectedIndices[0];
        int last = selectedIndices[selectedIndices.length - 1];
        int neighborIndex = direction < 0 ? first - 1 : last + 1;
        if (neighborIndex < 0 || neighborIndex >= lbShownFields.getItemCount())
            return;
        Vector selected = new Vector();
        for (int i = 0; i < selectedIndices.length; i++)
            selected.addElement(lbShownFields.getItem(selectedIndices[i]));
        Object neighbor = lbShownFields.getItem(neighborIndex);
        lbShownFields.removeItem(neighborIndex);
        lbShownFields.insertItem(direction < 0 ? last : first, neighbor);
        lbShownFields.setSelectedIndex(-1);
        for (int i = 0; i < lbShownFields.getItemCount(); i++) {
            // Selected items are found again by equality, since their indices have moved.
            if (selected.contains(lbShownFields.getItem(i)))
                lbShownFields.setSelected(i, true);
        }
        updateFields();
        updateButtons();
    }

    private void selectionChanged(Object sender, Event e) {
        updateButtons();
    }

    private void addField(Object sender, Event e) {
        onAddClick(e);
    }

    private void removeField(Object sender, Event e) {
        onRemoveClick(e);
    }

    private void moveUp(Object sender, Event e) {
        swap(-1);
    }

    private void moveDown(Object sender, Event e) {
        swap(1);
    }

    /** Opens the format customizer on the fields shown and takes its formats on OK. */
    private void formatsClick(Object sender, Event e) {
        // Taken first so that the format customizer sees the current order.
        updateFields();
        if (oViewInfo == null)
            return;
        AppFieldFormatCustomizer customizer = new AppFieldFormatCustomizer();
        customizer.setViewInfo(oViewInfo);
        if (customizer.showDialog() == 1) {
            // The result is copied again and the lists are refilled from it.
            setViewInfo(customizer.getViewInfo());
        }
        customizer.dispose();
    }

    /**
     * Creates the list of shown fields and its move up and move down buttons in the bounds given.
     */
    protected Control createShownFieldsPane(Rectangle bounds) {
        // lbShownFields, bMoveUp and bMoveDown are private and set only here. If an override
        // replaces this pane, they stay null and the methods above skip the shown list.
        Control pShownFields = new Control();
        pShownFields.setTabStop(false);
        pShownFields.setLocation(bounds.x, bounds.y);
        pShownFields.setSize(bounds.width, bounds.height);

        Control lShownFields = AppUIManager.createLabel(1000031L, ":");
        lShownFields.setLocation(0, 0);
        lShownFields.setWidth(bounds.width);

        lbShownFields = new ListBox();
        lbShownFields.setLocation(0, 15);
        lbShownFields.setSize(bounds.width, 167);
        lbShownFields.setSorted(false);
        lbShownFields.setSelectionMode(3);
        lbShownFields.addOnSelectedIndexChanged(new EventHandler(this, "selectionChanged"));
        lbShownFields.addOnDoubleClick(new EventHandler(this, "removeField"));

        bMoveUp = AppUIManager.createAppButton(1000032L, new EventHandler(this, "moveUp"));
        bMoveUp.setLocation(0, 190);
        bMoveUp.setEnabled(false);

        bMoveDown = AppUIManager.createAppButton(1000033L, new EventHandler(this, "moveDown"));
        bMoveDown.setLocation(85, 190);
        bMoveDown.setEnabled(false);

        pShownFields.setNewControls(new Control[] {
            lShownFields,
            lbShownFields,
            bMoveUp,
            bMoveDown});
        return pShownFields;
    }
}
