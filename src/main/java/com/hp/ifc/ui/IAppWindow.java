package com.hp.ifc.ui;

import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

/**
 * Window of the client (implemented by AppAbstractForm).
 */
public interface IAppWindow {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Shows the window without blocking; owner is the form it belongs to.
     */
    public void show(Form owner);

    /**
     * Shows the window modally and returns its result, which getDialogResult gives as well.
     */
    public int showDialog();

    public void close();

    public void dispose();

    public boolean getVisible();

    public int getWindowState();

    public void setWindowState(int state);

    public void bringToFront();

    public void moveToFront();

    public int getDialogResult();

    /**
     * Whether the window may be closed now.
     */
    public boolean getAllowClosing();

    public int getHandle();

    public void setToolTip(Control ctrl, String s);

    /**
     * Closing handlers can cancel the close.
     */
    public void addOnClosing(CancelEventHandler handler);

    public void removeOnClosing(CancelEventHandler handler);

    /**
     * The handler runs when a property of the window changes.
     */
    public void addOnPropertyChanged(PropertyChangeEventHandler handler);

    public void removeOnPropertyChanged(PropertyChangeEventHandler handler);
}
