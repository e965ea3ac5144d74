package com.hp.ifc.ui;

import com.hp.ifc.net.mq.AppMessageQueueReader;
import com.hp.ifc.net.mq.IAppMessage;
import com.hp.ifc.net.mq.IAppMessageHandler;
import com.ms.lang.Delegate;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Panel;

import java.text.DateFormat;
import java.util.Date;

/**
 * Pane of the console below the view pane that monitors the message queue: each message the
 * client receives is listed with the time it came in, the newest first. It tells through
 * PropertyChanged (property 1) when it is shown or hidden.
 */
public class AppMonitorPane extends Panel implements IAppMessageHandler {

    /** The PropertyChanged event for a change of visibility (new value a Boolean). */
    public static final int PROPERTY_VISIBLE = 1;
    /**
     * Key of the PropertyChanged handlers; private, so no other event shares it.
     */
    private static final Object EVENT_PROPERTY_CHANGED = new Object();
    /** The most messages the list keeps. */
    private static final int MAX_ITEMS = 200;

    private final ListView list = new ListView();
    /**
     * Made once and reused for every message.
     */
    private final Delegate addDelegate = new MessageDelegate(this, "addMessage");
    private boolean initialized = false;

    public static final String REVISION = "$Revision: 1 $";

    public AppMonitorPane() {
        super();
        setDock(2);
        setHeight(100);
        list.setDock(5);
        list.setView(1);
        list.setHeaderStyle(0);
        list.setFullRowSelect(true);
        list.addColumn("", 120, 0);
        list.addColumn("", 600, 0);
        add(list);
    }

    /**
     * Starts monitoring the message queue; later calls do nothing.
     */
    public void init() {
        if (initialized)
            return;
        initialized = true;
        AppMessageQueueReader.subscribe(this);
    }

    /**
     * Called on the thread of the message queue; the message is listed on the UI thread.
     */
    public void handleMessage(IAppMessage message) {
        // Returns without waiting for the UI, so the queue thread is not held up by the list.
        invokeAsync(addDelegate, new Object[] { message });
    }

    private void addMessage(IAppMessage message) {
        // The time is when the item is added on the UI thread.
        ListItem item = new ListItem(DateFormat.getTimeInstance().format(new Date()), -1,
                                     new String[] { String.valueOf(message) });
        // Inserted at the top, so the newest message comes first.
        list.insertItem(0, item);
        // Drops the oldest messages from the end until at most 200 remain.
        while (list.getItemCount() > MAX_ITEMS)
            list.removeItem(list.getItemCount() - 1);
    }

    public void addOnPropertyChanged(PropertyChangeEventHandler handler) {
        addEventHandler(EVENT_PROPERTY_CHANGED, handler);
    }

    public void setVisible(boolean visible) {
        boolean old = getVisible();
        super.setVisible(visible);
        // Raised only on a real change; setting the same visibility again raises nothing.
        if (old != visible) {
            Delegate d = getEventHandler(EVENT_PROPERTY_CHANGED);
            if (d != null)
                ((PropertyChangeEventHandler)d).invoke(this, new PropertyChangeEvent(PROPERTY_VISIBLE, new Boolean(old), new Boolean(visible)));
        }
    }

    /** Calls addMessage(IAppMessage). */
    private static final class MessageDelegate extends Delegate {
        MessageDelegate(Object target, String method) {
            // The signature must match addMessage(IAppMessage), returning void; change both
            // together.
            super(target, method, "(Lcom/hp/ifc/net/mq/IAppMessage;)V");
        }

        public void invoke(IAppMessage message) {
            invokeHelper(new Object[] { message });
        }
    }
}
