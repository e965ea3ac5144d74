package com.hp.ifc.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppAudit;
import com.ms.lang.Delegate;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AnchorStyles;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.HashTable;

/**
 * <strong><font color="#ff0000">NOT FOR PUBLIC CONSUMPTION!</font></strong>
 *
 * Specialized {@link AppDialog} that manages the list of property pages.  It is
 * responsible for holding the property pages and the save / apply cycle.
 *
 * @see IAppPropertyPage
 */
public abstract class AppPropertySheet extends AppDialog
{
	private final TabControl               tc;
	private final EventHandler             ehPropertyChanged;
	private final HashTable                htPages;
	private boolean                        bDirty=false,bTracking=false;
	private AppButton                      bApply;
	private static final                   Object EVENT_APPLY = new Object();
	static final                           Point SIZE = new Point (431,463);
	public static final                    String REVISION = "$Revision: 37 $";
	/**
	 * If there are unsaved changes, asks whether to apply them before
	 * closing.  Cancel keeps the dialog open.
	 */
	private void handleClose(CancelEvent e)
	{
		// 51 selects the buttons of the message box; 158581L is a text key. The outcome is read as
		// Yes, No or Cancel.
		if (getDirty())
		{
			switch (AppUIManager.showMessageBox(158581L,
			                                    getText(),
			                                    51))
			{
	      	// Cancel vetoes the close; No drops the changes by clearing dirty; Yes applies through
	      	// the OK path.
	      	case DialogResult.CANCEL: e.cancel=true; break;
	      	case DialogResult.NO:     setDirty (false); break;
	      	case DialogResult.YES:    onOKClick(e); break;
	      }
		}
	}
	/**
	 * When setting this dirty, sets the Apply button enabled state.
	 */
	public final void setDirty(boolean newval)
	{
		bDirty = newval;
		// bApply is created in createDefaultButtons, which the constructor needs to run before its
		// setDirty(false) call.
		bApply.setEnabled (newval);
	}
	public final boolean getDirty()
	{
		return bDirty;
	}
	protected void onOKClick(Event e)
	{
		// Applies only when dirty, so OK with no changes closes without saving.
		dialogApply (this,e);
		super.onOKClick(e);
	}
	/**
	 * Insure any changes are picked up as dirty and need saving
	 */
	private void propertyChanged(Object sender,
	                             Event  e)
	{
		// Changes made while pages are filled, before activation, do not mark the sheet dirty.
		if (bTracking)
			setDirty (true);
	}
	/**
	 * Iterate through the provided controls and their children and remove
	 * the change handler.  Recursively calls itself to scan the tree for
	 * known controls.
	 */
	protected final void unTrackControls(Control[] controls)
	{
		if (controls != null)
		{
			for (int i=0;i<controls.length;i++)
			{
				Control c=controls[i];
				// Each control is matched to only one type; a group is then walked through
				// getAllControls, so its checkbox is also untracked.
				if (c instanceof Edit)
					((Edit) c).removeOnTextChanged (ehPropertyChanged);
				else if (c instanceof CheckBox)
					((CheckBox) c).removeOnCheckedChanged (ehPropertyChanged);
				else if (c instanceof RadioButton)
					((RadioButton) c).removeOnCheckedChanged (ehPropertyChanged);
				else if (c instanceof ComboBox)
					((ComboBox) c).removeOnSelectedIndexChanged (ehPropertyChanged);
				else if (c instanceof ListBox)
					((ListBox) c).removeOnSelectedIndexChanged (ehPropertyChanged);
				else if (c instanceof IAppDataField)
					((IAppDataField) c).removeOnValueChanged (ehPropertyChanged);
				else if (c instanceof AppPropertyGroup)
					unTrackControls (((AppPropertyGroup) c).getAllControls());
				// Always goes down into the children too, so nested containers are covered
				// whatever their type.
				unTrackControls(c.getControls());
			}
		}
	}
	/**
	 * <strong>NOT FOR PUBLIC CONSUMPTION!</strong>
	 */
	public AppPropertySheet()
	{
		setClientSize (SIZE);
		setText ("Property Sheet");
		setBorderStyle (3);
		// Build me a page ...
		//
		ehPropertyChanged = new EventHandler (this,"propertyChanged");
		htPages = new HashTable (5);
		tc = AppUIManager.createTabControl();
		tc.setLocation (7,7);
		tc.setClientSize (IAppPropertyPage.PAGESIZE);
		tc.setAnchor (AnchorStyles.BOTTOM | AnchorStyles.RIGHT |
		              AnchorStyles.LEFT | AnchorStyles.TOP);
		// Add the page and do some additional init
		//
		setCancelButton (null);
		add (tc);
		setDirty(false);
	}
	/**
	 * Adds a page to the tab control and tracks its controls for changes.
	 *
	 * @param apa AppPropertyPage The page to add to this property sheet
	 * @return TabPage The new tab page, or null on failure
	 */
	public final TabPage add(IAppPropertyPage apa)
	{
		try
		{
			TabPage tp = new TabPage();
			tp.setText(apa.getText());
			Control[] acs = apa.getControls();
			// Handlers are hooked before the controls move to the tab page; the tracking flag
			// stays off until activation, so setting up does not make the sheet dirty.
			trackControls(acs);
			tp.setNewControls (acs);
			tc.add(tp);
			// The page object is the key, which lets getPage, remove and the apply loop find its
			// tab.
			htPages.setValue (apa, tp);
			return tp;
		}
		catch (Throwable e)
		{
			AppLog.log("GUI",e);
			return null;
		}
	}
	/**
	 * If this has cancel poked then query for a possible apply - otherwise
	 * we are good.
	 * @param e CancelEvent The event object
	 */
	protected void onClosing(CancelEvent e)
	{
		// First piece of business if the dialog is cancel or OK
		//
		int dr=getDialogResult();
		// An explicit Cancel drops pending changes; OK has already applied; any other close asks
		// the user.
		if (dr == DialogResult.CANCEL)
			setDirty(false);
		else if (dr != DialogResult.OK)
			handleClose(e);
		// Cancel it if we are still dirty and not close by the apply
		//
		if (getDirty())
			e.cancel=true;
		super.onClosing(e);
	}
	/**
	 * Get a TabPage for an AppPropertyPage if it is found, null
	 * otherwise.
	 */
	public final TabPage getPage(IAppPropertyPage apa)
	{
		if (htPages.containsKey(apa))
			return (TabPage) htPages.getValue(apa);
		else
			return null;
	}
	/**
	 * Start tracking changes once the sheet is activated
	 */
	protected void onActivate(Event e)
	{
		super.onActivate(e);
		setTracking(true);
	}
	/**
	 * Iterate through the controls and their children and hook into the
	 * appropriate event handlers if you have a hook.
	 */
	private final void trackControls(Control[] controls)
	{
		if (controls != null)
		{
			for (int i=0;i<controls.length;i++)
			{
				Control c=controls[i];
				if (c instanceof Edit)
					((Edit)c).addOnTextChanged (ehPropertyChanged);
				else if (c instanceof CheckBox)
					((CheckBox)c).addOnCheckedChanged (ehPropertyChanged);
				else if (c instanceof RadioButton)
					((RadioButton)c).addOnCheckedChanged (ehPropertyChanged);
				else if (c instanceof ComboBox)
					((ComboBox)c).addOnSelectedIndexChanged
						(ehPropertyChanged);
				else if (c instanceof ListBox)
					((ListBox)c).addOnSelectedIndexChanged (ehPropertyChanged);
				else if (c instanceof IAppDataField)
					((IAppDataField)c).addOnValueChanged (ehPropertyChanged);
				else if (c instanceof AppPropertyGroup)
					trackControls (((AppPropertyGroup) c).getAllControls());
				// Always recursive; a group's children can be reached twice, through
				// getAllControls and through its own getControls.
				trackControls(c.getControls());
			}
		}
	}
	/**
	 * Called when a property sheet apply has occurred
	 * @param e Event The event object 
	 */
	protected void onApply(Event e)
	{
		Delegate evt = getEventHandler(EVENT_APPLY);
		if (evt != null)
			((EventHandler)evt).invoke(this,e);
	}
	/**
	 * Removes an OnApply handler
	 * @param e EventHandler The event handler
	 */
	public void removeOnApply(EventHandler e)
	{
		super.removeEventHandler (EVENT_APPLY, e);
	}
	/**
	 * Applies all the pages of this sheet
	 */
	public void save()
	{
		// Handle the apply!
		//
		onApplyClick(Event.EMPTY);
	}
   private static Class pagesClass;
   private static Class classForName(String s) {
      try { return Class.forName(s); }
      catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
   }

	/**
	 * Returns the pages in the property sheet
	 * @return AppPropertyPage[] The pages which belong to this sheet
	 */
	public final IAppPropertyPage[] getPages()
	{
		// The class is looked up once and cached, so the keys come back as a typed
		// IAppPropertyPage array.
		return (IAppPropertyPage[]) htPages.getKeys (
                pagesClass != null
                    ? pagesClass
                    : (pagesClass = classForName("com.hp.ifc.ui.IAppPropertyPage")));
	}
	/**
	 * Implement the save pages and the save data
	 */
	protected final void onApplyClick(Event e)
	{
		boolean ignoredAudit = AppAudit.ignoreFollowingAuditLines();
		try
		{
         // Set up the two variables for the AppAudit objects
			AppAudit.PROPERTYSHEET_CONTEXT = getText();
			AppAudit.setting = getAuditSetting();
			AppAudit.setIgnoreFollowingAuditLines(ignoredAudit || !shouldAudit());
			Cursor.WAIT.setCurrent();
			// Loop through and ask each page to save.  Check the return value
			// because we can only close if all saved properly.
			//
			IAppPropertyPage[] aapp =
            (IAppPropertyPage[]) htPages.getKeys (
               pagesClass != null
                   ? pagesClass
                   : (pagesClass = classForName("com.hp.ifc.ui.IAppPropertyPage")));
			boolean bSaved=true;
			// Every page is applied even after one fails, so all pages get the chance to save.
			for (int i=0;i<aapp.length;i++)
				if (!aapp[i].apply())
					bSaved = false;
			// Now tell the caller to do his or her stuff
			//
			onApply(e);
			// If all pages saved there is nothing left to apply.
			//
			if (bSaved)
				setDirty(false);
			// now all done
			//
			setAllowClosing (bSaved);
			AppAudit.PROPERTYSHEET_CONTEXT = null;
			AppAudit.setting = null;
    	}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t,getText());
			// Stays dirty after an error so the close check keeps the changes and asks again.
			setDirty (true);
		}
		finally
		{
			// Restores the cursor and the audit switch on every path, including errors.
			Cursor.DEFAULT.setCurrent();
			AppAudit.setIgnoreFollowingAuditLines(ignoredAudit);
		}
	}
	/**
	 * Will clear all the change event handlers
	 */
	public void dispose()
	{
		// Removes the change handlers from the whole control tree before disposal, so later events
		// do not mark a disposed sheet dirty.
		unTrackControls(getControls());
		htPages.removeAllValues();
		super.dispose();
	}
	/**
	 * Adds the Apply button to the default buttons
	 */
	protected void createDefaultButtons()
	{
		super.createDefaultButtons();
		bApply = addButton (1000063L);
		bApply.addOnClick (new EventHandler (this,"dialogApply"));
	}
	/**
	 * When tracking, if a property changes set dirty
	 */
	public void setTracking(boolean newval)
	{
		bTracking = newval;
	}
	/**
	 * Gets the source object of audit record; null == apply to all
	 * @return AppOID Return your special OID here if you wanted
	 * just that one label or null.
	 */
	protected AppOID getAuditSetting()
	{
		return null;
	}
	/**
	 * Whether the changes applied by this sheet are audited.
	 */
	protected boolean shouldAudit()
	{
		return true;
	}
	/**
	 * Default event handler for which our APPLY button assigns to
	 */
	private void dialogApply(Object sender, Event e)
	{
		// Only save if we have something new waiting
		//
		if (getDirty())
			onApplyClick(e);
	}
	/**
	 * Adds an OnApply handler
	 */
	public void addOnApply(EventHandler e)
	{
		super.addEventHandler (EVENT_APPLY, e);
	}
	/**
	 * Removes a page from this property sheet
	 */ 
	public final void remove(IAppPropertyPage apa)
	{
		TabPage tp = getPage(apa);
		if (tp != null)
		{
			tc.remove(tp);
			htPages.removeValue(apa);
		}
	}
}
