package com.hp.ifc.ui;

import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppPoint;
import com.hp.ifc.types.AppRectangle;
import com.hp.ifc.ui.cpl.ald.FormDesigner;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.lang.Delegate;
import com.ms.lang.SystemX;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Message;
import com.ms.wfc.app.Version;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.HelpEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.Screen;
import com.ms.wfc.ui.ToolTip;
import com.ms.wfc.util.HashTable;
import com.ms.win32.MSG;

/**
 * Base form that remembers its size and location, supports help keys and
 * can be attached to a parent form.
 */
public abstract class AppAbstractForm extends Form implements IAppWindow {

	/**
	 * Only the identity of this object matters: it is the key for the property-changed handler
	 * list, so it must stay one shared instance.
	 */
	private static final Object EVENT_PROPERTY_CHANGED = new Object();
	private Form parent; // <-- what form we should be attached to
	private EventHandler ehParentActivate;
	private boolean allowClosing = true;
	private final ToolTip tooltip = new ToolTip();
	private int iContextHelpId = 0;

	/**
	 * Holds key/value pairs for Controls & WhatsThisHelp IDs
	 */
	private final HashTable mWhatsThisHelp = new HashTable();
	public static final String sDesktopBounds = "DesktopBounds";
	public static final String sLocation = "Location";

	// Loaded once, on first request.
	private static AppResourceManager formPrefs;

	public final void setHelpContextID(int iContextHelpId) {
		this.iContextHelpId = iContextHelpId;
	}

	/**
	 * set/get help context id for this form.
	 *
	 * @return the context id.
	 */
	public int getHelpContextID() {
		return iContextHelpId;
	}

	/**
	 * Turning top-most on and then back to its old value raises the form without leaving it
	 * permanently top-most.
	 */
	public void moveToFront() {
		boolean b = getTopMost();
		setTopMost(true);
		setTopMost(b);
	}

	// Holds form preferences.
	protected static AppResourceManager getFormPrefs() {
		// if the manager has already been created, return it
		if (formPrefs != null)
			return formPrefs;

		// else, if a system folder has been set create the manager in the
		// user folder
		if (AppSystem.getSystemFolder() != null)
			formPrefs = AppResourceManager.get(AppSystem.getUserFolder() + "Forms.dat");

		// if system folder has not yet been set and formPrefs == null assume
		// no preferences
		return formPrefs;
	}

	/**
	 * The location is loaded only once the handle exists, because centring uses
	 * Screen.fromControl(this) and the current size.
	 */
	protected void onCreateHandle(Event ce) {
		super.onCreateHandle(ce);
		loadLocation();
	}

	// What other form is the parent of this gui component
	public Form getParentOfForm() {
		return parent;
	}

	public void resetParentOfForm() {
		if (parent != null && ehParentActivate != null) {
			parent.removeOnActivate(ehParentActivate);
		}
		parent = null;
	}

	public void setToolTip(Control ctrl, String s) {
		if (ctrl != null) {
			tooltip.setToolTip(ctrl, s);
		}
	}

	public final void removeOnPropertyChanged(PropertyChangeEventHandler eh) {
		super.removeEventHandler(EVENT_PROPERTY_CHANGED, eh);
	}

	protected String getPreferencesID() {
		return this.getClass().getName();
	}
	
	protected void afterShow(){
	}
	/**
	 * call to add handler to be notified when the property is changed.
	 */
	public final void addOnPropertyChanged(PropertyChangeEventHandler eh) {
		super.addEventHandler(EVENT_PROPERTY_CHANGED, eh);
	}

	protected void propertyChanged(int propertyId) {
		super.propertyChanged(propertyId);
		onPropertyChanged(new PropertyChangeEvent(propertyId, null, null));
	}

	protected void onClosing(CancelEvent e) {
		// The close stays cancelled if an earlier handler cancelled it, even when closing is
		// allowed.
		e.cancel = !getAllowClosing() || e.cancel;
		// The form detaches from its parent only when closing is allowed, so a refused close keeps
		// it owned and activation-linked.
		if (parent != null && getAllowClosing()) {
			parent.removeOnActivate(ehParentActivate);
			parent.bringToFront();
			parent.removeOwnedForm(this);
		}
		// A refusal applies to one close attempt only; the next one is allowed unless it is
		// refused again.
		setAllowClosing(true); // reset anyway
		super.onClosing(e);
		// Preferences are saved on every close attempt, including cancelled ones.
		savePreferences();
	}

	/**
	 * Key preview lets processCmdKey see function keys before child controls do. The size is
	 * restored here, before the handle exists, while the location waits for onCreateHandle.
	 */
	public AppAbstractForm() {
		setKeyPreview(true);
		loadSize();
	}

	/**
	 * Focusing the parent and then this form raises an activation, so the owned form comes up with
	 * its parent.
	 */
	private void parentActivate(Object sender, Event e) {
		// cause an onActive
		parent.focus();
		this.focus();
		this.bringToFront();
	}

	public void setResizable(boolean b) {
		setBorderStyle(b ? 4 : 3);
	}

	protected void wndProc(Message m) {
		int nMsg = m.msg;
		int wParam = m.wParam;
		// caption help button
		if (nMsg == 274 && wParam == 61824) {
			AppHelpManager.processHelpKey(65648);
		}
		super.wndProc(m);
		// pump pending events on activation, except on platform 1
		if (Version.getVersion().platformId != 1) {
			// The designer and console forms are excluded from event pumping on activation.
			if (nMsg == 6 && wParam == 1 ) {
				if (!(this instanceof FormDesigner) &&
					!(this instanceof AppConsole)) {
					Application.doEvents();
				}
			}
		}
	}

	public void setIcon(String s) {
		setIcon(AppUIManager.getIcon(s));
	}

	public void setTextWithoutCapitalize(String s) {
		super.setText(s);
	}

	/**
	 * Any key whose data contains all the 0x70 bits is handed to the help manager, and its result
	 * replaces the default processing.
	 */
	protected boolean processCmdKey(MSG msg, int iKeyData) {
		if ((iKeyData & 0x70) == 0x70) // function key?
			return AppHelpManager.processHelpKey(iKeyData);
		return super.processCmdKey(msg, iKeyData);
	}

	protected void onPropertyChanged(PropertyChangeEvent e) {
		Delegate deleg = super.getEventHandler(EVENT_PROPERTY_CHANGED);
		if (deleg != null) {
			PropertyChangeEventHandler eh = (PropertyChangeEventHandler) deleg;
			eh.invoke(this, e);
		}
	}

	protected void clearTooltip() {
		tooltip.removeAll();
	}

	public final void setAllowClosing(boolean b) {
		allowClosing = b;
	}

	public final boolean getAllowClosing() {
		return allowClosing;
	}

	protected void onHelp(HelpEvent he) {
		// The help component is assumed to be a Control. A positive ID shows What's This help,
		// while -1 or 0 falls back to general help.
		long wID = getWhatsThisHelpID((Control) he.component);
		if (wID > 0) {
			AppHelpManager.showWhatsThisHelp((Control) he.component, he.mousePos, wID);
		} else {
			AppHelpManager.showHelp((Control) he.component, he);
		}
		super.onHelp(he);
	}

	protected void onShow(){
		show();
	}
	
	/**
	 * Passing null shows the form unowned. With a parent, a form whose border style is 4 takes the
	 * parent's icon if it has none. The activation handler added here is removed in onClosing.
	 */
	public void show(Form f) {
		parent = f;
		if (parent != null)
		{
			if (getBorderStyle() == 4 &&
				getIcon() == null)
				setIcon(parent.getIcon());
			ehParentActivate = new EventHandler(this, "parentActivate");
			parent.addOnActivate(ehParentActivate);
			parent.addOwnedForm(this);
		}
		// This default icon applies only when neither the form nor the parent supplied one.
		if (getBorderStyle() == 4 && getIcon() == null) {
			this.setIcon("SD");
		}
		onShow();
		afterShow();
	}

	public final void setWhatsThisHelpID(Control ctrl, long wWhatsThisHelpID) {
		mWhatsThisHelp.setValue(ctrl, new Long(wWhatsThisHelpID));
	}

	public void dispose() {
		tooltip.dispose();
		SystemX.gc();
		System.gc();
		System.runFinalization();
		super.dispose();
	}

	/**
	 * Determine the WhatsThisHelpID associated with  the control.
	 *
	 * @param ctrl - the control for which the ID is required
	 * @return long - the context sensitive help ID or -1 if none is currently set
	 */
	public final long getWhatsThisHelpID(Control ctrl) {
		// The search walks up the parent chain, so the nearest registered ancestor's ID wins. If
		// none is registered, the result is -1.
		Object oResult = null;
		Control ctTmp = ctrl;
		while (oResult == null && ctTmp != null) {
			oResult = mWhatsThisHelp.getValue(ctTmp);
			ctTmp = ctTmp.getParent();
		}
		if (oResult instanceof Long) { // also null checks
			return ((Long)oResult).longValue();
		}
		return -1;
	}

	/**
	 * With no saved bounds, a client size of 200x50 gives bounds (30,30,300,80): the width is
	 * widened by 100, and the height is first raised to 70, then has 10 added. Without
	 * preferences, nothing changes.
	 */
	protected final void loadSize() {
		AppResourceManager p = getFormPrefs();
		Rectangle r = null;
		if (p != null) {
			r = AppMsUtilities.toMsRectangle(
				(AppRectangle) p.getProperty(getPreferencesID() + sDesktopBounds));
			if (r == null) {
				r = new Rectangle(30, 30, 0, 0);

				// widen the client width by 100
				Point defaultSize = getClientSize();
				r.width = defaultSize.x + 100;

				// client height is at least 70
				if (defaultSize.y < 70) {
					defaultSize.y = 70;
				}
				r.height = defaultSize.y + 10;
			}
			if (r != null) {
				setDesktopBounds(r);
			}
		}
	}

	final void removeCurrentEventHandlers() {
		super.removeEventHandlers();
	}

	protected final void loadLocation() {
		AppResourceManager p = getFormPrefs();
		if (p != null) {
			Point p2 = AppMsUtilities.toMsPoint(
				(AppPoint) p.getProperty(getPreferencesID() + sLocation));

			if (p2 != null) {
				setDesktopLocation(p2);
			} else {
				// Example: on a 1024x768 screen, a 400x300 form with the mouse at (100,100) starts
				// at (-100,-50) and is clamped to (5,5). The right edge is capped at 1019-400=619.
				// The right and bottom caps run last, so a form larger than the screen ends up at
				// a negative position.
				int margin = 5;
				// put center of  window at center of mouse position
				int maxW = Screen.fromControl(this).bounds.width - margin;
				int maxH = Screen.fromControl(this).bounds.height - margin;
				int minW = margin;
				int minH = margin;
				Point mousePos = Control.getMousePosition();
				mousePos.x -= getSize().x / 2; // center on mouse x
				mousePos.y -= getSize().y / 2; // center on mouse y
				if (mousePos.x < minW) {
					mousePos.x = minW;
				}

				if (mousePos.y < minH) {
					mousePos.y = minH;
				}
				if (mousePos.x + getSize().x > maxW) {
					mousePos.x = maxW - getSize().x;
				}
				if (mousePos.y + getSize().y > maxH) {
					mousePos.y = maxH - getSize().y;
				}
				setDesktopLocation(mousePos.x, mousePos.y);
			}
		}
	}

	/**
	 * Both entries are keyed by getPreferencesID(), so subclasses that share an ID share saved
	 * bounds.
	 */
	protected void savePreferences() {
		AppResourceManager p = getFormPrefs();
		if (p != null) {
			// Desktop size
			Rectangle r = getDesktopBounds();
			p.setProperty(getPreferencesID() + sDesktopBounds,
				AppMsUtilities.toAppRectangle(r));

			// manage form location
			Point p2 = getDesktopLocation();
			p.setProperty(getPreferencesID() + sLocation,
				AppMsUtilities.toAppPoint(p2));
		}
	}

	public static final String REVISION = "$Revision: 45 $";

	public void setText(long i) {
		super.setText(AppUIManager.getLabelText(i));
	}

	/**
	 * The text is capitalized word by word. Use setTextWithoutCapitalize to keep the text exactly
	 * as given.
	 */
	public void setText(String s) {
		super.setText(AppUtilities.capitalizeAllWords(s));
	}
}
