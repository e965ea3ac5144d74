/*
 * Abstract docked control that holds state shared by concrete data views: multi-select and
 * read-only flags, a where clause, and one attribute filter that setFilter turns into that where
 * clause. Subclasses supply load, reload, clearAll and the view info. Both refresh and Shift+F5
 * rebuild the view by clearing and re-setting the view info, then reloading. Five events are kept
 * in the Control's handler table under private key objects. Each has add and remove methods and an
 * on-method that invokes any registered delegate with this view as sender.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.win32.MSG;

public abstract class AppAbstractView extends Control implements IAppDataViewer {

	private boolean bMultiSelect = false;
	private boolean bReadonly = false;
	/**
	 * Replaced by setFilter only when the filter ID is non-null; a null ID leaves the earlier
	 * clause in place.
	 */
	private AppWhere oWhere;
	private AppOID filteredAttributeID;
	private Object filteredAttributeValue;
	/**
	 * One private key object per event, used to store and look up that event's handlers in the
	 * Control's handler table.
	 */
	private static final Object EVENT_VIEW_CHANGED = new Object();
	private static final Object EVENT_STATUS_TEXT_CHANGED = new Object();
	private static final Object EVENT_SELECTED_ID_CHANGED = new Object();
	private static final Object EVENT_VIEW_INFO_CHANGED = new Object();
	private static final Object EVENT_ITEM_SELECTED = new Object();

	public AppAbstractView() {
		setDock(5);
	}

	abstract public void load();
	abstract public void reload();
	abstract public void clearAll();
	abstract public void setViewInfo(IAppViewInfo info);
	abstract public IAppViewInfo getViewInfo();

	public boolean getMultiSelect() {
		return bMultiSelect;
	}

	public void setMultiSelect(boolean bMultiSelect) {
		this.bMultiSelect = bMultiSelect;
	}

	public void setReadOnly(boolean bReadonly) {
		this.bReadonly = bReadonly;
	}

	public final boolean getReadOnly() {
		return bReadonly;
	}

	public void customize() {
	}

	public void execute(Object sender, CommandBarEvent e) {
	}

	public IAppEntitySet getEntitySet() {
		return null;
	}

	/**
	 * Prefers the view info's entity and falls back to the entity set. The entity set is null here
	 * unless a subclass overrides getEntitySet, so the result is null when both are absent.
	 */
	public AppEntityInfo getEntityInfo() {
		if (getViewInfo() != null) {
			return getViewInfo().getEntityInfo();
		}
		if (getEntitySet() != null) {
			return getEntitySet().getEntityInfo();
		}
		return null;
	}

	public final void setWhere(AppWhere oWhere) {
		this.oWhere = oWhere;
	}

	public final AppWhere getWhere() {
		return oWhere;
	}

	public AppOID getFilteredAttributeID() {
		return filteredAttributeID;
	}

	public Object getFilteredAttributeValue() {
		return filteredAttributeValue;
	}

	/**
	 * Both fields are stored even for a null ID. A non-null ID builds the clause from its long
	 * value, so ID 42 with value "x" gives new AppWhere(42, "x").
	 */
	public void setFilter(AppOID filteredAttributeID, Object filteredAttributeValue) {
		this.filteredAttributeID = filteredAttributeID;
		this.filteredAttributeValue = filteredAttributeValue;
		if (filteredAttributeID != null) {
			setWhere(new AppWhere(filteredAttributeID.longValue(), filteredAttributeValue));
		}
	}

	protected boolean processCmdKey(MSG msg, int iKeyData) {
		// Shift+F5 drops the user's view settings and refreshes
		if ((iKeyData & 0xFFFF) == 0x74 && (iKeyData & 0x10000) == 0x10000) {
			// Bits above the low 16 are not checked beyond 0x10000, so extra modifier bits still
			// match. The key is consumed even without view info, so the base class never sees it.
			if (getViewInfo() != null) {
				AppDataViewManager.clearUserView(getViewInfo());
				refresh();
			}
			return true;
		}
		return super.processCmdKey(msg, iKeyData);
	}

	public void refresh() {
		if (getViewInfo() != null) {
			// Takes the manager's registered copy of the view when there is one, else keeps the
			// current info.
			IAppViewInfo view = AppDataViewManager.getView(getViewInfo().getID());
			IAppViewInfo info = view == null ? getViewInfo() : view;
			// reset so the view is rebuilt
			setViewInfo(null);
			setViewInfo(info);
			reload();
		}
	}

	public void refreshAsync() {
		// Runs synchronously on the caller's thread unless a subclass overrides it.
		refresh();
	}

	/**
	 * Throws NullPointerException if the view info or its entity info is null.
	 */
	public String getHelpTopic() {
		return getViewInfo().getEntityInfo().getDataViewsContextTopicString();
	}

	/**
	 * Null without view info; uses the view info's toString when it has no entity.
	 */
	public String getText() {
		if (getViewInfo() == null) {
			return null;
		}
		AppEntityInfo entityInfo = getViewInfo().getEntityInfo();
		if (entityInfo == null) {
			return getViewInfo().toString();
		}
		return entityInfo.getText();
	}

	/**
	 * Handler-shaped forwarders that re-raise an incoming event as this view's selected-ID or
	 * status-text event, replacing the original sender with this view.
	 */
	protected final void selectedIdChanged(Object sender, Event e) {
		onSelectedIdChanged(e);
	}

	protected final void showStatusMessage(Object sender, Event e) {
		onStatusTextChanged(e);
	}

	public final void addOnViewChanged(ViewEventHandler eh) {
		super.addEventHandler(EVENT_VIEW_CHANGED, eh);
	}

	public final void removeOnViewChanged(ViewEventHandler eh) {
		super.removeEventHandler(EVENT_VIEW_CHANGED, eh);
	}

	/**
	 * Does nothing when no handler is registered.
	 */
	protected final void onViewChanged(ViewEvent e) {
		Delegate deleg = super.getEventHandler(EVENT_VIEW_CHANGED);
		if (deleg != null) {
			ViewEventHandler eh = (ViewEventHandler) deleg;
			eh.invoke(this, e);
		}
	}

	public final void addOnStatusTextChanged(EventHandler eh) {
		super.addEventHandler(EVENT_STATUS_TEXT_CHANGED, eh);
	}

	public final void removeOnStatusTextChanged(EventHandler eh) {
		super.removeEventHandler(EVENT_STATUS_TEXT_CHANGED, eh);
	}

	protected final void onStatusTextChanged(Event e) {
		Delegate deleg = super.getEventHandler(EVENT_STATUS_TEXT_CHANGED);
		if (deleg != null) {
			EventHandler eh = (EventHandler) deleg;
			eh.invoke(this, e);
		}
	}

	public final void addOnSelectedIdChanged(EventHandler eh) {
		super.addEventHandler(EVENT_SELECTED_ID_CHANGED, eh);
	}

	public final void removeOnSelectedIdChanged(EventHandler eh) {
		super.removeEventHandler(EVENT_SELECTED_ID_CHANGED, eh);
	}

	protected final void onSelectedIdChanged(Event e) {
		Delegate deleg = super.getEventHandler(EVENT_SELECTED_ID_CHANGED);
		if (deleg != null) {
			EventHandler eh = (EventHandler) deleg;
			eh.invoke(this, e);
		}
	}

	/**
	 * Unlike the groups above, the view-info and item-selected methods are not final, so
	 * subclasses may override them.
	 */
	public void addOnViewInfoChanged(EventHandler eh) {
		super.addEventHandler(EVENT_VIEW_INFO_CHANGED, eh);
	}

	public void removeOnViewInfoChanged(EventHandler eh) {
		super.removeEventHandler(EVENT_VIEW_INFO_CHANGED, eh);
	}

	protected void onViewInfoChanged(Event e) {
		Delegate deleg = super.getEventHandler(EVENT_VIEW_INFO_CHANGED);
		if (deleg != null) {
			EventHandler eh = (EventHandler) deleg;
			eh.invoke(this, e);
		}
	}

	public void addOnItemSelected(EventHandler eh) {
		super.addEventHandler(EVENT_ITEM_SELECTED, eh);
	}

	public void removeOnItemSelected(EventHandler eh) {
		super.removeEventHandler(EVENT_ITEM_SELECTED, eh);
	}

	protected void onItemSelected(Event e) {
		Delegate deleg = super.getEventHandler(EVENT_ITEM_SELECTED);
		if (deleg != null) {
			EventHandler eh = (EventHandler) deleg;
			eh.invoke(this, e);
		}
	}
}
