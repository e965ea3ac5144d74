package com.hp.ifc.ui;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Point;

/**
 * Shows the message of the day (general setting 281478924337615) when the console starts. The
 * message is shown once: the user resources remember the message last shown, and a message is
 * shown again only when the administrator has changed it.
 */
public class AppMessageOfTheDayDialog extends AppDialog {

    private static final long SETTING_MESSAGE = 281478924337615L;
    private static final long LABEL_CAPTION = 281478924337616L;
    private static final String SHOWN_PROPERTY = "MessageOfTheDay.Shown";

    private final Edit eMessage = new Edit();

    public static final String REVISION = "$Revision: 1 $";

    private AppMessageOfTheDayDialog(String message) {
        super();
        setText(AppUIManager.getCaptionText(LABEL_CAPTION, false));
        setClientSize(new Point(400, 240));
        setOnlyCloseButton();
        eMessage.setMultiline(true);
        eMessage.setWordWrap(true);
        eMessage.setReadOnly(true);
        eMessage.setScrollBars(2);
        eMessage.setBackColor(Color.WINDOW);
        // The message fills the content area with an 8-pixel margin left, right and top. For
        // example, a content width of 400 gives an edit 384 wide.
        eMessage.setBounds(8, 8, getContentSize().x - 16, getContentSize().y - 8);
        eMessage.setAnchor(15);
        eMessage.setText(message);
        add(eMessage);
    }

    /**
     * Shows the message of the day if there is one the user has not seen yet.
     */
    public static void checkForOpen() {
        try {
            String message = AppGeneralSettings.getValueAsString(SETTING_MESSAGE);
            // A blank message shows nothing and leaves the remembered one as it is.
            if (message == null || message.trim().length() == 0)
                return;
            AppResourceManager rm = AppUIManager.getUserResources();
            Object shown = (rm != null) ? rm.getProperty(SHOWN_PROPERTY) : null;
            // Compared with the exact text last shown, so any change shows it again. Without user
            // resources, shown is null and the message appears at every start.
            if (message.equals(shown))
                return;
            AppMessageOfTheDayDialog dlg = new AppMessageOfTheDayDialog(message);
            dlg.showDialog();
            dlg.dispose();
            // Remembered only after the dialog has closed; a failure before that leaves it to be
            // shown next time.
            if (rm != null)
                rm.setProperty(SHOWN_PROPERTY, message);
        } catch (Throwable t) {
            // No error from here reaches the caller; it is only logged.
            AppLog.log("GUI", t);
        }
    }
}
