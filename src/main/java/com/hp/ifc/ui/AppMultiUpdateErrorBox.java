package com.hp.ifc.ui;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;

/** Class that draws and displays an error dialog box during multiple-entity updates.
 */
public class AppMultiUpdateErrorBox extends AppDialog {
    /** Source code version identifier.
     */
    public static final String REVISION = "$Revision: 9 $";

    /** Creates a new instance of this class.
     * @param esErrors [IAppEntitySet] Contains the errors.
     */
    public AppMultiUpdateErrorBox(IAppEntitySet esErrors) {
        // This runs before the buttons are added, so getButtonOK below already exists.
        super(1);

        setIcon(AppUIManager.getIcon("SD",2,false));
        setSize(500,300);

        final int ICON_WIDTH = 50, BUTTON_HEIGHT = 15, NEW_PANEL_HEIGHT = 70, BUTTON_PANE_WIDTH = 90;

        // Adhoc hack to add another button to the left of the OK button panel.
        Control oHelpButton = addButton(74121L);
        // Attach handler to allow user-initiated help on this form.    
        oHelpButton.addOnClick(new EventHandler(this, "dialogHelp"));
        // Swap help and OK button locations.
        Point pt = getButtonOK().getLocation();
        // Swapping the locations puts Help where OK was, and moves OK to Help's place.
        getButtonOK().setLocation(oHelpButton.getLocation());
        oHelpButton.setLocation(pt);

        // init message icon
        PictureBox pbIcon = new PictureBox();
        pbIcon.setImage(AppUIManager.getIcon("SeverityWarning",0));
        pbIcon.setSize(32,32);
        pbIcon.setLocation(15,20);
        pbIcon.setBorderStyle(0);
        pbIcon.setSizeMode(3);
        add(pbIcon);

        // message
        Edit eMessage = new Edit();
        eMessage.setBorderStyle(0);
        eMessage.setReadOnly(true);
        eMessage.setTextAlign(2);
        // The message starts right of the icon column, at x 50, y 15.
        eMessage.setLocation(ICON_WIDTH,BUTTON_HEIGHT);
        eMessage.setAcceptsReturn(true);
        eMessage.setScrollBars(0);
        // With the 500 px dialog, the width is 500 - 50 - 90 = 360, leaving room for the button
        // pane on the right.
        eMessage.setWidth(getWidth() - ICON_WIDTH - BUTTON_PANE_WIDTH);
        eMessage.setHeight(55);
        eMessage.setMultiline(true);
        eMessage.setBackColor(Color.CONTROL);
        eMessage.setText(AppDictionary.getInstance().getMessageText(2794979416L));
        eMessage.setAnchor(13);
        add(eMessage);

        // Set button pane properties.
        getButtonPane().setDock(0);
        getButtonPane().setAnchor(9);
        getButtonPane().setLocation(getWidth() - BUTTON_PANE_WIDTH,0);
        getButtonPane().setHeight(NEW_PANEL_HEIGHT);

        setHelpButton(false);

        // Resizable border.
        setBorderStyle(4);
        
        // Dialog title
        setText(AppDictionary.getInstance().getLabelText(243291L));

        // init errors grid
        AppErrorsGrid grid = new AppErrorsGrid();
        grid.setEntitySet(esErrors);
        grid.setLocation(5,NEW_PANEL_HEIGHT);
        grid.setAnchor(15);
        // The grid is 485 x 200: the width less 15, and the height less the 70 px top area and 30
        // px of spacing.
        grid.setSize(getWidth() - 15, getHeight() - NEW_PANEL_HEIGHT - BUTTON_HEIGHT * 2);
        add(grid);
    }

    /** Help button clicked.
     */
    private void dialogHelp(Object oSource, Event e) {
        // Help always uses the fixed message ID shown in the message text.
        AppHelpManager.showContextHelpForMessage(this, 2794979416L);
    }

    /** Disables the standard cancel button.
     */
    protected AppButton createCancelButton() {
        return null;
    }
}
