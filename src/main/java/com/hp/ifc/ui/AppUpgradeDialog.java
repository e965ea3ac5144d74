package com.hp.ifc.ui;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.win32.AppWin32;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;

/**
 * Tells the user that the client is older than the server and must be upgraded (message
 * 3533635588), with the address of the latest version; clicking the address opens it.
 */
public class AppUpgradeDialog extends AppDialog {

    private static final long MESSAGE_UPGRADE = 3533635588L;

    private final Label lMessage = new Label();
    private final Label lUrl = new Label();
    private final String url;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * @param url the address of the latest version of the client
     */
    public AppUpgradeDialog(String url) {
        super();
        this.url = url;
        setText(AppUIManager.getLabelText(1000026L));
        setClientSize(new Point(420, 150));
        // Close is the only button.
        setOnlyCloseButton();
        // The address is the argument of the message text.
        lMessage.setText(AppMsg.translate(MESSAGE_UPGRADE, null, null, new Object[] { url }));
        lMessage.setBounds(10, 10, 400, 60);
        lUrl.setText(url);
        lUrl.setForeColor(Color.BLUE);
        lUrl.setCursor(Cursor.HAND);
        // The address is placed just below the message, which spans from 10 to 70.
        lUrl.setBounds(10, 75, 400, 20);
        lUrl.addOnClick(new EventHandler(this, "urlClick"));
        add(lMessage);
        add(lUrl);
    }

    private void urlClick(Object sender, Event e) {
        // An address that is null or empty does nothing.
        if (url != null && url.length() > 0)
            AppWin32.shellExecute(this, url);
    }
}
