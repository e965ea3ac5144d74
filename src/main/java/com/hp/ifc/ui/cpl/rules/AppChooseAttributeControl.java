/*
 * A composite control that pairs a labelled arrow button, whose context menu comes from the given
 * builder, with a read-only text field showing the chosen value. The builder's target is set to
 * the field before the menu is created. Text access and change notification go straight to the
 * field, and each layout event places the button at the left with the field filling the remaining
 * width.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.LayoutEventHandler;
import com.ms.wfc.ui.Point;

public class AppChooseAttributeControl extends Control {
    protected static final int gap = 5;
    protected AppArrowButton selectButton;
    protected Edit valueField = new Edit();

    public AppChooseAttributeControl(long labelId, AbstractContextMenuBuilder builder) {
        this.valueField.setReadOnly(true);
        builder.setTargetControl(this.valueField);
        this.selectButton = new AppArrowButton(AppUIManager.getLabelText(labelId), 1);
        this.selectButton.setTabStop(false);
        this.selectButton.setContextMenu(builder.createMenu());
        addOnLayout(new LayoutEventHandler(this, "onLayout"));
        setNewControls(new Control[]{this.selectButton, this.valueField});
    }

    public final void addOnTextChanged(EventHandler handler) {
        this.valueField.addOnTextChanged(handler);
    }

    protected void onLayout(Object sender, LayoutEvent event) {
        doLayout();
    }

    /**
     * The field begins 5 pixels to the right of the button. For example, with a client width of
     * 400 and a button ending at 100, the field starts at 105 and is 295 wide. The client height
     * is then set to the taller of the two children.
     */
    protected void doLayout() {
        Point clientSize = getClientSize();
        this.selectButton.setLocation(0, 0);
        this.selectButton.setSize(AppUIManager.DEFAULT_LABEL_SIZE);
        int i = this.selectButton.getRight() + 5;
        this.valueField.setLocation(i, 0);
        this.valueField.setWidth(clientSize.x - i);
        int height = this.selectButton.getHeight();
        int height2 = this.valueField.getHeight();
        clientSize.y = height > height2 ? height : height2;
        setClientSize(clientSize);
    }

    @Override
    public String getText() {
        return this.valueField.getText();
    }

    @Override
    public void setText(String value) {
        this.valueField.setText(value);
    }
}
