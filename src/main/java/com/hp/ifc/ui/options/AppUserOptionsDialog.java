package com.hp.ifc.ui.options;

import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;

/**
 * The Tools -> Options dialog: the yes/no options of the user (AppUserOptions), kept in the
 * user resources (AppUIManager.getUserResources()). Each check box is named by its setting
 * key, since the options have no label numbers here. OK stores them; the console and the views
 * read them when they next need them.
 */
public class AppUserOptionsDialog extends AppDialog {
    /** the yes/no options with the value they have when not set */
    private static final Object[][] OPTIONS = {
        {AppUserOptions.ConsoleShowStatusBar, Boolean.TRUE},
        {AppUserOptions.ConsoleShowMonitorPane, Boolean.FALSE},
        {AppUserOptions.CommandBarPersonalizedMenus, Boolean.TRUE},
        {AppUserOptions.CommandBarLargeIcons, Boolean.FALSE},
        {AppUserOptions.CommandBarShowToolTips, Boolean.TRUE},
        {AppUserOptions.CommandBarShortcutsInToolTips, Boolean.FALSE},
        {AppUserOptions.RequiredFieldEnabled, Boolean.TRUE},
        {AppUserOptions.ShowPicturesInForms, Boolean.TRUE},
        {AppUserOptions.ShowPicturesInViews, Boolean.TRUE},
        {AppUserOptions.FormCache, Boolean.TRUE},
        {AppUserOptions.ViewCache, Boolean.TRUE},
        {AppUserOptions.CachingPurgeOnExit, Boolean.FALSE},
        {AppUserOptions.NotificationFlashTrayIcon, Boolean.FALSE},
        {AppUserOptions.NotificationFlashTrayIcon4Group, Boolean.FALSE},
        {AppUserOptions.NotificationEmail, Boolean.FALSE},
        {AppUserOptions.NotificationEmail4Group, Boolean.FALSE},
        {AppUserOptions.EmailApproval, Boolean.FALSE},
        {AppUserOptions.NotificationSoundFeedback, Boolean.FALSE},
        {AppUserOptions.FilterPaneMatchCase, Boolean.TRUE},
        {AppUserOptions.QueryRestrictionShowDialogWhenExceeded, Boolean.TRUE},
        {AppUserOptions.QueryRestrictionStartAdvancedFind, Boolean.FALSE},
        {AppUserOptions.QueryShowMessageClearCriteria, Boolean.TRUE},
        {AppUserOptions.ApplyConsecutiveStyle, Boolean.TRUE}};

    private static final int COLUMN_WIDTH = 260;
    private static final int ROW_HEIGHT = 22;

    /**
     * One box per OPTIONS row at the same index. The order of OPTIONS sets the layout and the tab
     * order.
     */
    private final CheckBox[] boxes = new CheckBox[OPTIONS.length];

    public AppUserOptionsDialog() {
        // Two columns, with the first taking the odd one: 23 options give 12 rows.
        int rows = (OPTIONS.length + 1) / 2;
        for (int i = 0; i < OPTIONS.length; i++) {
            this.boxes[i] = new CheckBox();
            this.boxes[i].setText((String) OPTIONS[i][0]);
            // Box i goes to column i / rows and row i % rows, so i = 12 lands at x 268, y 8.
            this.boxes[i].setBounds(8 + (i / rows) * COLUMN_WIDTH, 8 + (i % rows) * ROW_HEIGHT, COLUMN_WIDTH - 8, ROW_HEIGHT - 2);
            this.boxes[i].setTabIndex(i);
        }
        // Width 536 holds both columns with margins. Height is 16 + 12 * 22 = 280 above the button
        // pane.
        this.setClientSize(2 * COLUMN_WIDTH + 16, 16 + rows * ROW_HEIGHT + this.getButtonPane().getHeight());
        // A copy is passed, so the boxes array stays this dialog's own.
        this.setNewControls((Control[]) this.boxes.clone());
        this.arrangeButtons();
        this.updateUI();
    }

    /**
     * Shows the options as they are stored now.
     */
    public void updateUI() {
        AppResourceManager res = AppUIManager.getUserResources();
        for (int i = 0; i < OPTIONS.length; i++) {
            // The second column of OPTIONS must hold Booleans, or this cast fails.
            boolean def = ((Boolean) OPTIONS[i][1]).booleanValue();
            // Without user resources each box shows its default.
            this.boxes[i].setChecked(res == null ? def : res.getProperty((String) OPTIONS[i][0], def));
        }
    }

    protected void onOKClick(Event e) {
        AppResourceManager res = AppUIManager.getUserResources();
        // Without user resources nothing is stored, but super.onOKClick still runs.
        if (res != null) {
            for (int i = 0; i < OPTIONS.length; i++) {
                res.setProperty((String) OPTIONS[i][0], this.boxes[i].getChecked());
            }
            res.save();
        }
        super.onOKClick(e);
    }
}
