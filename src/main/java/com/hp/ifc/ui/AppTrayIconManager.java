package com.hp.ifc.ui;

import com.hp.ifc.net.mq.AppEntityMessage;
import com.hp.ifc.net.mq.AppMessageQueueReader;
import com.hp.ifc.net.mq.AppRemoteMessage;
import com.hp.ifc.net.mq.IAppMessage;
import com.hp.ifc.net.mq.IAppMessageHandler;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.win32.POINT;
import com.ms.win32.User32;

import java.util.Vector;

/**
 * Tray icon, context menu and queue of pending entity messages, all held in static fields shared
 * through one private instance; messages arrive from the message queue reader and are opened from
 * the tray.
 */
public final class AppTrayIconManager extends Control implements IAppMessageHandler
{
    // Singleton instance
    private static final AppTrayIconManager self = new AppTrayIconManager();
    private static final Container components = new Container();
    static final AppTrayIcon trayIcon = new AppTrayIcon();
    private static final ContextMenu trayMenu = new ContextMenu();
    static final Icon icon1 = AppUIManager.getIcon("SD", 2);
    static final Icon icon2 = AppUIManager.getIcon("SD-Notify", 2);
    /**
     * Pending messages in arrival order; only entries whose information is "p" or "w" are added,
     * and only when the matching notification setting is on.
     */
    private static final Vector messages = new Vector();

    /**
     * Loop condition of the flasher thread; set true just before the thread starts and false by
     * stopFlashing(), which ends the loop within one icon cycle.
     */
    static boolean flash = false;
    private static Thread flasher;
    /**
     * Targets the private flash method with the signature declared in flashDelegate, so
     * handleMessage can marshal it through invokeAsync.
     */
    private Delegate flashDelegate = new flashDelegate(this, "flash");

    // Prevents the queued items from being opened re-entrantly
    private static boolean lock = false;

    /**
     * Must run once before messages arrive: it subscribes to the reader, attaches the manager to
     * the console form and builds the tray menu.
     */
    public static void initialize()
    {
        MenuItem itemOpenApps = new MenuItem();
        MenuItem itemHelp = new MenuItem();
        MenuItem itemAbout = new MenuItem();
        MenuItem itemExit = new MenuItem();

        // Subscribe to AppMessageQueueReader
        AppMessageQueueReader.subscribe(self);

        // The Open Apps item is not added to the container, so disposing the container does not
        // cover it.
        components.add(trayIcon);
        components.add(trayMenu);
        components.add(itemHelp);
        components.add(itemAbout);
        components.add(itemExit);

        // Add the manager to the console
        ((Form) AppConsole.getInstance()).add(self);

        itemOpenApps.setText(AppUIManager.getLabelText(3479765002L));
        itemOpenApps.addOnClick(new EventHandler(self, "mnOpenItems_click"));
        itemOpenApps.setDefault(true);

        itemHelp.setText(AppUIManager.getLabelText(74121L));
        itemHelp.addOnClick(new EventHandler(self, "mnHelp_click"));

        itemAbout.setText(AppUIManager.getLabelText(1000083L));
        itemAbout.addOnClick(new EventHandler(self, "mnAbout_click"));

        itemExit.setText(AppUIManager.getLabelText(3478978576L));
        itemExit.addOnClick(new EventHandler(self, "mnExit_click"));

        // The "-" item is a menu separator between Open Apps and the other items.
        trayMenu.setMenuItems(new MenuItem[]{itemOpenApps, new MenuItem("-"), itemHelp, itemAbout, itemExit});
    }

    /**
     * Handler for Help "About" Menu Option
     */
    private void mnAbout_click(Object sender, Event e)
    {
        AppHelpAbout aboutBoxForm = new AppHelpAbout();

        aboutBoxForm.showDialog();
        aboutBoxForm.dispose();
    }

    /**
     * Handler for the Exit menu option: clears the queued messages and hides the icon
     */
    private void mnExit_click(Object sender, Event e)
    {
        // Clearing the queue first means a later message starts the count at 1 again.
        messages.removeAllElements();
        stopFlashing();
    }

    /**
     * Hidden constructor - Do not allow a TrayIconManager to be created
     */
    private AppTrayIconManager()
    {
        super();
    }

    /**
     * Handles message broadcast from the Message Queue and displays it to the user
     * 
     * @param message a valid IAppMessage object
     */
    public void handleMessage(IAppMessage message)
    {
        // Only entity messages are queued; all other messages are ignored.
        if (!(message instanceof AppEntityMessage)) {
            return;
        }
        // Runs flash on the thread that owns the control, not the reader's thread.
        invokeAsync(flashDelegate, new Object[]
                {
                    message
                });
    }

    private static final class flashDelegate extends com.ms.lang.Delegate
    {
        public void invoke(IAppMessage message)
        {
            invokeHelper(new Object[]
                    {
                        message
                    });
        }

        public flashDelegate(Object object, String methodName)
        {
            // The signature string must match flash(IAppMessage) returning void, or the delegate
            // cannot bind.
            super(object, methodName, "(Lcom/hp/ifc/net/mq/IAppMessage;)V");
        }
    };

    private void flash(IAppMessage message)
    {

        String text = null;

        AppResourceManager resourceManager = AppUIManager.getUserResources();
        // The cast assumes handleMessage's filter, so only AppEntityMessage reaches here.
        AppRemoteMessage rMesg = (AppEntityMessage)message;

        if ((resourceManager.getProperty("Notification.FlashTrayIcon", false) && rMesg.getInformation().equals("p"))
                || (resourceManager.getProperty("Notification.FlashTrayIcon4Group", false) && rMesg.getInformation().equals("w"))) {

            messages.addElement(message);

            // now see if we can flash!
            int size = messages.size();

            // set tooltip text to "entities have been assigned"
            if (size == 1) {
                text = AppUIManager.getLabelText(4518182935L);
            } else if (size > 1) {
                // The count replaces "%1" in the label, so three queued messages put 3 in the
                // tooltip.
                text = AppUtilities.replace(AppUIManager.getLabelText(4518182937L), "%1", size + "", true);
            } else {
                // Not reachable after an add, since the size is at least 1.
                return;
            }
            trayIcon.setText(text);

            // The icon, mouse handler and flasher thread are set up only when the icon is hidden,
            // so later messages just update the tooltip and play the sound.
            if (!trayIcon.getVisible()) {

                // make sure the Tray Icon is enabled prior to attempting to show it
                trayIcon.setEnabled(true);
                trayIcon.setVisible(true);

                trayIcon.addOnMouseDown(new MouseEventHandler(self, "trayIcon_MouseDown"));

                // Create a new thread to do the actual flashing, so that the application is not
                // penalised by the delay..
                flasher = new Thread(new Runnable()
                        {
                            public void run()
                            {
                                // must keep flashing until stopFlashing() has been called
                                while (flash) {
                                    // One cycle is 350 ms on icon1 and 450 ms on icon2, 800 ms in
                                    // all; the loop ends with whichever icon was last set.
                                    trayIcon.setIcon(icon1);
                                    try {
                                        Thread.sleep(350);
                                    } catch (Exception e) {
                                    }

                                    trayIcon.setIcon(icon2);
                                    try {
                                        Thread.sleep(450);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        });
                // Set before start so the new thread does not see false and exit at once.
                flash = true;
                flasher.start();
            }

            if (AppCompilerDirectives.DEBUG) {
                try {
                    // Debug-only pause before the sound is played
                    Thread.sleep(1250);
                } catch (Exception e) {
                }
            }

            // play the user's sound event for incoming work
            AppSound.playEvent("InAssignedWork");
        }
    }

    private void stopFlashing()
    {
        flash = false;
        trayIcon.setVisible(false);
        // Removal uses a fresh handler with the same target and method name as the one added in
        // flash.
        trayIcon.removeOnMouseDown(new MouseEventHandler(self, "trayIcon_MouseDown"));
    }

    /**
     * Handles click events on the tray icon.
     * This is the event handler for TrayIcon.MouseDown()
     * 
     * @param sender the object that raised the event
     * @param e the mouse event
     */
    private void trayIcon_MouseDown(Object sender, MouseEvent e)
    {
        // left button: open items on double click
        if (e.button == 1048576) {
            if (e.clicks == 2) {
                // Double left click opens every queued item, the same as the default menu item.
                mnOpenItems_click(null, null);
            }
        } else if (e.button == 2097152) {
            // right button: show the context menu
            if (trayMenu != null && trayIcon.getEnabled()) {
                POINT point = new POINT();

                User32.GetCursorPos(point);

                // 0x40 is passed as the flags to TrackPopupMenuEx at the cursor position, owned by
                // the tray icon's window.
                User32.TrackPopupMenuEx(trayMenu.getHandle(), 0x40, point.x, point.y, trayIcon.getHandle(), null);
            }
        }
    }

    public void dispose()
    {
        components.dispose();
    }

    /**
     * Handles the opening of all the application titles for a all message items in the queue
     * 
     * @param sender the object that raised the event
     * @param e the event
     */
    synchronized private void mnOpenItems_click(Object sender, Event e)
    {
        // The flag stops a nested call, such as one from a dialog opened below, from reopening the
        // same items.
        if (lock) {
            return;
        }
        lock = true;
        try {
            int index = 0;
            // The size is read once, so messages added while items open are neither opened nor
            // removed here.
            int size = messages.size();
            AppEntityMessage message = null;

            while (index < size) {
                try {
                    // each item is opened in its own try/catch so that a failure
                    // on one item does not stop the others from opening
                    message = (AppEntityMessage)messages.elementAt(index);

                    // open up the work window to "appEntityID" and
                    // "appInstanceID"
                    AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(message.getEntityID())),
                            new AppOID(message.getInstanceID())).open(new AppOID(message.getInstanceID()), false);
                } catch (Throwable t) {
                    // A failure shows an error box but the message is still removed below.
                    AppUIManager.showErrorBox(t);
                } // end try/catch
                index++; // get the next element
            }
            for (index = 0; index < size; index++) {
                try {
                    // Always removes the head, so the first size entries go and later arrivals
                    // remain.
                    messages.removeElementAt(0);
                } catch (Exception ex) { }
            }
            // The icon stays up while messages that arrived meanwhile are still queued.
            if (messages.size() == 0) {
                stopFlashing();
            }
        } finally {
            lock = false;
        }
    }

    /**
     * Event handler for the Help menu item; shows the context help.
     */
    private void mnHelp_click(Object o, Event e)
    {
        AppHelpManager.showContextHelp(this, 24);
    }

    /**
     * Stops the flasher loop and hides the icon before the components are disposed.
     */
    public static void shutdown()
    {
        self.stopFlashing();
        self.dispose();
    }

}
