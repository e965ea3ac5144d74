package com.hp.ifc.ui;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.StatusBar;
import com.ms.wfc.ui.StatusBarPanel;
import com.ms.win32.MSG;

/**
 * Resizable viewer window hosting one data view pane and a status bar; the view is loaded on first
 * activation, not at construction.
 */
public final class AppViewerDialog extends AppDialog
{

    /**
     * $Revision: 9 $
     */
    public static final String REVISION = "$Revision: 9 $";

    /**
     * Reverts the constructor's window settings to a plain dialog with no minimize, maximize or
     * taskbar entry.
     */
    public void setDialog()
    {
        this.setMinimizeBox(false);
        this.setMaximizeBox(false);
        this.setShowInTaskbar(false);
    }

    public int getHelpContextID()
    {
        // Needs dataPane to have a viewer; a null viewer throws here.
        return AppHelpManager.getContextID(dataPane.getViewer().getEntityInfo().getDataViewsContextTopicString());
    }

    /**
     * The constructor
     * 
     */
    public AppViewerDialog()
    {
        // The button pane is hidden, so the window is closed only through its frame.
        super(1);
        this.getButtonPane().setVisible(false);
        this.setBorderStyle(4);

        this.setHelpButton(false);
        this.setMinimizeBox(true);
        this.setMaximizeBox(true);
        this.setShowInTaskbar(true);

        statusbar = new StatusBar();
        statusbar.setShowPanels(true);
        statusbar.setSizingGrip(true);

        StatusBarPanel statusPanel = new StatusBarPanel();
        statusPanel.setAutoSize(2);
        statusPanel.setBorderStyle(3);
        statusbar.addPanel(statusPanel);

        Point p = this.getClientSize();

        dataPane = new AppDataViewPane();
        dataPane.setAnchor(15);
        dataPane.setDock(5);
        dataPane.setLocation(0, 0);
        // These sizes use the client size at construction; anchor 15 and dock 5 then govern
        // resizing.
        dataPane.setWidth(p.x - 90);
        dataPane.setHeight(p.y - dataPane.getTop() - 20);

        // Must run after dataPane is created, since setShowTitleBar skips a null pane.
        this.setShowTitleBar(AppGeneralSettings.getValueAsBoolean(633318783779316L));

        this.add(statusbar);
        this.setNewControls(new Control[]
                {
                    dataPane
                });
    }

    public IAppEntitySet getEntitySet()
    {
        if (dataPane != null && dataPane.getViewer() != null) {
            return dataPane.getViewer().getEntitySet();
        } else {
            return null;
        }

    }

    private void setShowTitleBar(boolean isVisible)
    {
        if (dataPane != null) {
            Control[] controls = dataPane.getControls();
            int controlsLength = (controls == null) ? 0 : controls.length;
            boolean found = false;

            // Only the first AppTitleBar control found is shown or hidden; the class is looked up
            // on first use and cached in a static field.
            for (int controlsIndex = 0; controlsIndex < controlsLength && found == false; controlsIndex++) {
                if (appTitleBarClass == null) {
                    appTitleBarClass = loadClass("com.hp.ifc.ui.AppTitleBar");
                }

                if (appTitleBarClass.isInstance(controls[controlsIndex])) {
                    controls[controlsIndex].setVisible(isVisible);
                    found = true;
                }
            }
        }
    }

    /**
     *  Override processCmdKey.
     * 
     * @param msg             message.
     * @param keyData         key data.
     * @return the result of the base implementation
     */
    protected boolean processCmdKey(MSG msg, int keyData)
    {
        // The key code, with the modifier bits masked off, must equal the F5 code.
        if ((keyData & 0xFFFF) == 116) { // F5 processing
            this.setTitle();
            // With the 0x10000 modifier bit also set, the user's saved view is cleared before
            // reloading.
            if (((keyData & 0x10000) == 65536) && this.dataPane != null && this.dataPane.getViewer() != null && this.dataPane.getViewer().getViewInfo() != null)
                AppDataViewManager.clearUserView(this.dataPane.getViewer().getViewInfo());
            if (this.dataPane != null && this.dataPane.getViewer() != null) {
                this.dataPane.getViewer().refresh();
                this.dataPane.getViewer().reload();
            }
        }
        // The base handler always runs too, so F5 is never consumed here.
        return super.processCmdKey(msg, keyData);
    }

    protected void onActivate(Event e)
    {
        super.onActivate(e);

        try {
            Cursor.WAIT.setCurrent();
            // The viewer is loaded only on the first activation; later activations only reset the
            // cursor.
            if (firstActivate) {
                firstActivate = false;
                this.dataPane.select();

                // Not in all cases we have a viewer to work on
                if (dataPane.getViewer() != null)
                    dataPane.getViewer().load();
            }
        } catch (Throwable t) {
            AppUIManager.showErrorBox(t);
        } finally {
            // The wait cursor is reset even when loading throws.
            Cursor.DEFAULT.setCurrent();
        }
    }

    /**
     * Handles the status text changed events from the data viewer.
     * 
     * @param sender A valid object to send this event. (required)
     * @param e A valid object containing information relating to this event. (required)
     */
    private final void statusTextChanged(Object sender, Event e)
    {
        // Any non-string payload, including null, clears the status text.
        if (e.extendedInfo instanceof String)
            this.setStatusText((String)e.extendedInfo);
        else
            this.setStatusText("");
    }

    /**
     * Set the window title to the application title and the optional title specified.
     *  
     */
    private void setTitle()
    {
        this.setShowTitleBar(AppGeneralSettings.getValueAsBoolean(633318783779316L));

        // The additional title is appended only when the same setting that shows the title bar is
        // on; a null additional title adds nothing.
        super.setText(AppUtilities.toCaptionWithoutAmpersand(title + (additionalTitle != null && AppGeneralSettings.getValueAsBoolean(633318783779316L) ? additionalTitle : "")));

    }

    /**
     * Loads the class with the given name via Class.forName.
     * 
     * @param qualifiedClassName  the fully qualified name of the class.
     *
     */
    private static Class loadClass(String qualifiedClassName)
    {
        try {
            return Class.forName(qualifiedClassName);
        } catch (ClassNotFoundException cnfe) {
            // A missing class becomes an Error, which callers are not required to catch.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

    private AppDataViewPane dataPane;
    private final StatusBar statusbar;
    private boolean firstActivate = true;
    private String additionalTitle = "";
    private String title = "";
    private IAppViewInfo viewInfo;
    private IAppDataViewer dataViewer;

    private static Class appTitleBarClass;

    public void setViewInfo(IAppViewInfo viewInfo, AppWhere where)
    {
        if (viewInfo != null) {
            this.setText(viewInfo.toString());
            this.setIcon(AppUIManager.getIcon(viewInfo.getEntityInfo().getIconName()));
        }
        if (dataPane != null) {
            AppWhere w = null;

            try {
                if (viewInfo != null)
                    w = new AppWhere(viewInfo.getEntityInfo().getPrimaryKeyID().longValue(), new Long(0L));
            } catch (Exception e) {
            }
            if (w == null) {
                w = where;
            }

            dataPane.setView(viewInfo, w, false);

            if (dataPane.getViewer() != null) {
                // The viewer is then given the caller's where, replacing the one passed to
                // setView, and reloaded.
                dataPane.getViewer().setWhere(where);
                // Each call adds another status handler to the viewer.
                dataPane.getViewer().addOnStatusTextChanged(new EventHandler(this, "statusTextChanged"));
                dataPane.getViewer().reload();
            }
        }
    }

    public void setReadOnly(boolean readOnly)
    {
        if (dataPane != null && dataPane.getViewer() != null) {

            dataPane.getViewer().setReadOnly(readOnly);
            // re-format the grid to be read-only so that it looks different
            if (readOnly && dataPane.getViewer() instanceof AppGridView) {
                ((AppGridView)dataPane.getViewer()).refreshFormat();
            }
        }
    }

    /**
     * Sets the status bar panel text.
     * 
     * @param text A valid String object containing the text to set. (required)
     */
    public void setStatusText(String text)
    {
        // Simply set the "first" status panel text.
        this.statusbar.getPanels()[0].setText(text);
    }

    public void setText(String title, String additionalTitle)
    {
        // A null additionalTitle is allowed; setTitle then appends nothing.
        this.title = title;
        this.additionalTitle = additionalTitle;
        this.setTitle();
    }
}
