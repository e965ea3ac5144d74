package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.toolbar.ISSComboBox;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppSessionListener;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.Value;

/**
 * Pane that shows one data view under a title bar. For each view the pane creates the viewer
 * of the view's type (grid, tree, card, chart ...) and keeps it, so that going back to a view
 * is quick; unCache drops the kept viewer of a view. The pane passes on the events of its
 * viewer (status text, selection) and tells when the view, the viewer or the entity type
 * changes. When the session changes (a new login), the kept viewers are dropped and the view
 * shown is read again.
 */
public class AppDataViewPane extends Panel implements IAppSessionListener {

    private static final Object EVENT_ENTITY_CHANGED = new Object();
    private static final Object EVENT_VIEW_CHANGED = new Object();
    private static final Object EVENT_VIEWER_CHANGED = new Object();
    private static final Object EVENT_SELECTED_ID_CHANGED = new Object();
    private static final Object EVENT_STATUS_TEXT_CHANGED = new Object();

    private final AppTitleBar titleBar = new AppTitleBar();
    /** View ID -> viewer (Control implementing IAppDataViewer). */
    private final HashTable htViewers = new HashTable();
    private IAppDataViewer viewer;
    private IAppViewInfo viewInfo;

    private final EventHandler ehStatusTextChanged = new EventHandler(this, "viewerStatusTextChanged");
    private final EventHandler ehSelectedIdChanged = new EventHandler(this, "viewerSelectedIdChanged");
    private final ViewEventHandler ehViewChanged = new ViewEventHandler(this, "viewerViewChanged");

    public static final String REVISION = "$Revision: 1 $";

    public AppDataViewPane() {
        super();
        setDock(5);
        titleBar.setImageRight(true);
        titleBar.setIconSizeStyle(IconSizeEnum.SMALL);
        add(titleBar);
    }

    /** The viewer of the view shown; null when no view is shown. */
    public IAppDataViewer getViewer() {
        return viewer;
    }

    /** The title shown above the view. */
    public void setText(String text) {
        super.setText(text);
        titleBar.setText(text);
    }

    /** Shows the view and reads its entities. */
    public void setView(IAppViewInfo viewInfo) {
        setView(viewInfo, null, true);
    }

    /** Shows the view restricted by the where clause and reads its entities. */
    public void setView(IAppViewInfo viewInfo, AppWhere where) {
        setView(viewInfo, where, true);
    }

    /**
     * Shows the view (null shows none), restricted by the where clause when one is given. With
     * load the viewer reads its entities at once; else the caller loads it.
     */
    public void setView(IAppViewInfo newViewInfo, AppWhere where, boolean load) {
        // The cursor is read before the wait cursor is shown. The finally block puts it back on
        // the early return for a null view and on failure.
        Cursor old = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();
            IAppDataViewer oldViewer = viewer;
            // The old entity is taken before viewInfo is replaced, for the entity comparison
            // below.
            AppEntityInfo oldEntity = (viewInfo != null) ? viewInfo.getEntityInfo() : null;
            if (oldViewer != null)
                ((Control)oldViewer).setVisible(false);
            // Cleared before the lookup: a null view, or a failing createViewer, leaves no viewer
            // shown. A null view also fires no events.
            viewer = null;
            viewInfo = newViewInfo;
            if (newViewInfo == null)
                return;

            IAppDataViewer v = (IAppDataViewer)htViewers.getValue(newViewInfo.getID());
            boolean created = false;
            if (v == null) {
                v = createViewer(newViewInfo);
                created = true;
                // The viewer is cached under the view ID even before it loads.
                htViewers.setValue(newViewInfo.getID(), v);
            }
            if (where != null)
                v.setWhere(where);
            viewer = v;
            ((Control)v).setVisible(true);
            ((Control)v).bringToFront();
            titleBar.setImage(AppUIManager.getIcon(newViewInfo.getEntityInfo() != null ? newViewInfo.getEntityInfo().getIconName() : null, IconSizeEnum.SMALL));
            // A new viewer loads at once. A cached one reloads only for a new where clause, else
            // it keeps the rows it has.
            if (load) {
                if (created)
                    v.load();
                else if (where != null)
                    v.reload();
            }

            ViewEvent e = new ViewEvent(v);
            // ViewerChanged fires only when the viewer class differs, not for another view of the
            // same type.
            if (oldViewer == null || oldViewer.getClass() != v.getClass())
                onViewerChanged(e);
            AppEntityInfo newEntity = newViewInfo.getEntityInfo();
            // If either entity is null the change counts as an entity change.
            if (oldEntity == null || newEntity == null || !oldEntity.getID().equals(newEntity.getID()))
                onEntityChanged(e);
            // ViewChanged fires on every call that shows a view, even the same one again.
            onViewChanged(e);
        } finally {
            AppCursor.setCurrent(old);
        }
    }

    /**
     * The viewer class needs an accessible no-argument constructor and must be a Control
     * implementing IAppDataViewer. Construction failures become IllegalStateException. The viewer
     * is added hidden; setView shows it.
     */
    private IAppDataViewer createViewer(IAppViewInfo viewInfo) {
        Class c = viewInfo.getViewTypeInfo().getViewerClass();
        IAppDataViewer v;
        try {
            v = (IAppDataViewer)c.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException(e.toString());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e.toString());
        }
        Control ctl = (Control)v;
        ctl.setDock(5);
        ctl.setVisible(false);
        add(ctl);
        v.setViewInfo(viewInfo);
        v.addOnStatusTextChanged(ehStatusTextChanged);
        v.addOnSelectedIdChanged(ehSelectedIdChanged);
        // Only these four viewer types pass on their view changes; any other viewer raises none
        // through the pane.
        if (v instanceof AppAbstractView)
            ((AppAbstractView)v).addOnViewChanged(ehViewChanged);
        else if (v instanceof AppTableView)
            ((AppTableView)v).addOnViewChanged(ehViewChanged);
        else if (v instanceof AppCardView)
            ((AppCardView)v).addOnViewChanged(ehViewChanged);
        else if (v instanceof AppTreeView)
            ((AppTreeView)v).addOnViewChanged(ehViewChanged);
        return v;
    }

    /**
     * Drops the viewer kept for the view, so that showing the view again builds it anew.
     */
    public void unCache(IAppViewInfo viewInfo) {
        if (viewInfo != null)
            dropViewer(viewInfo.getID());
    }

    private void dropViewer(AppOID id) {
        IAppDataViewer v = (IAppDataViewer)htViewers.getValue(id);
        if (v == null)
            return;
        htViewers.removeValue(id);
        // Dropping the shown viewer leaves the pane showing nothing until setView is called again.
        if (v == viewer) {
            viewer = null;
            this.viewInfo = null;
        }
        // A failing dispose is only logged, so that sessionChanged and unCache carry on.
        try {
            ((Control)v).dispose();
        } catch (Throwable t) {
            AppLog.log("GUI", t);
        }
    }

    /**
     * Drops the viewers of the old session and shows the current view anew.
     */
    public void sessionChanged(AppSession session) {
        // Saved before the loop, since dropViewer clears viewInfo when it drops the shown viewer.
        IAppViewInfo shown = viewInfo;
        // The keys are copied first because dropViewer removes entries from the table during the
        // loop.
        Object[] ids = htViewers.getKeys(AppOID.class);
        for (int i = 0; i < ids.length; i++)
            dropViewer((AppOID)ids[i]);
        if (shown != null)
            setView(shown);
    }

    /**
     * Shows the view chosen in the views tool (its entry carries the view's id) unless it shows
     * already, as after the administrator console's own handling; passes any other command bar
     * event on to the viewer.
     */
    public void execute(Object sender, CommandBarEvent e) {
        if (e.eventType == 1 && e.toolIndex == 62) { // views tool closed up
            ISSComboBox views = e.tool.getComboBox();
            // The item data of the selected entry is read as the view ID.
            AppOID id = new AppOID(Value.toLong(views.getItemData(views.getListIndex())));
            // Choosing the view already shown does nothing, so it is not read again.
            if (viewInfo == null || !viewInfo.getID().equals(id))
                setView(AppDataViewManager.getView(id));
        } else if (viewer != null && !e.handled)
            viewer.execute(sender, e);
    }

    public void dispose() {
        // Each kept viewer is disposed even when another fails; the failures are only logged.
        IEnumerator en = htViewers.getValueEnumerator();
        while (en.hasMoreItems()) {
            Control c = (Control)en.nextItem();
            try {
                c.dispose();
            } catch (Throwable t) {
                AppLog.log("GUI", t);
            }
        }
        htViewers.removeAllValues();
        viewer = null;
        super.dispose();
    }

    // ------------------------------------------------------------------ events

    public void addOnEntityChanged(ViewEventHandler handler) {
        addEventHandler(EVENT_ENTITY_CHANGED, handler);
    }

    public void addOnViewChanged(ViewEventHandler handler) {
        addEventHandler(EVENT_VIEW_CHANGED, handler);
    }

    public void addOnViewerChanged(ViewEventHandler handler) {
        addEventHandler(EVENT_VIEWER_CHANGED, handler);
    }

    public void addOnSelectedIdChanged(ViewEventHandler handler) {
        addEventHandler(EVENT_SELECTED_ID_CHANGED, handler);
    }

    public void addOnStatusTextChanged(EventHandler handler) {
        addEventHandler(EVENT_STATUS_TEXT_CHANGED, handler);
    }

    protected void onEntityChanged(ViewEvent e) {
        fire(EVENT_ENTITY_CHANGED, e);
    }

    protected void onViewChanged(ViewEvent e) {
        fire(EVENT_VIEW_CHANGED, e);
    }

    protected void onViewerChanged(ViewEvent e) {
        fire(EVENT_VIEWER_CHANGED, e);
    }

    protected void onSelectedIdChanged(ViewEvent e) {
        fire(EVENT_SELECTED_ID_CHANGED, e);
    }

    private void fire(Object key, ViewEvent e) {
        Delegate d = getEventHandler(key);
        if (d != null)
            ((ViewEventHandler)d).invoke(this, e);
    }

    private void viewerStatusTextChanged(Object sender, Event e) {
        // Passed on with the viewer, not the pane, as sender.
        Delegate d = getEventHandler(EVENT_STATUS_TEXT_CHANGED);
        if (d != null)
            ((EventHandler)d).invoke(sender, e);
    }

    private void viewerSelectedIdChanged(Object sender, Event e) {
        // Events from hidden cached viewers are ignored.
        if (viewer != null && sender == viewer)
            onSelectedIdChanged(new ViewEvent(viewer));
    }

    private void viewerViewChanged(Object sender, ViewEvent e) {
        // Only the viewer now shown passes its view change on.
        if (viewer != null && sender == viewer)
            onViewChanged(e);
    }
}
