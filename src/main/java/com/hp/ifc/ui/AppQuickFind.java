/*
 * A chooser dialog in which the user picks a record of one entity by typing into an edit field
 * while a data viewer lists the records of a selected view. The caller sets the entity info, and
 * optionally a where clause, a preselection and multi-select, then shows the dialog. afterShow
 * puts the stored quick-find view into the combobox and calls refresh, which loads that view into
 * the pane, wires the viewer's events and moves to the preselected ID or to the edit text. Key
 * presses restart a 600 ms timer that moves the viewer to the typed key. OK, Enter or an item
 * selection copy the viewer's result set, selected ID and items into fields that the caller reads
 * after the dialog closes.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppIntList;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Timer;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.KeyPressEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.win32.MSG;

public final class AppQuickFind extends AppDialog implements IAppChooser {
    private final AppSimpleStatusBar oStatusBar;
    private final AppViewListField viewCombobox;
    private final AppEditField oEdit;
    private final AppDataViewPane viewerPane;
    private boolean bMultiSelect = false;
    /**
     * Null until refresh has loaded a view; onOKClick and timerExpired check for this before use.
     */
    private IAppChooserViewer oViewer;
    /**
     * Set by the caller to preselect a record in refresh, and replaced by the viewer's selection
     * on OK or cleared by noneClick.
     */
    private AppOID selectedID;
    private AppOID[] selectedItems;
    /**
     * Only assigned in onOKClick and cleared in noneClick, so it stays null unless the dialog was
     * confirmed with a viewer loaded.
     */
    private IAppEntitySet resultSet;
    /**
     * The caller's clause, passed unchanged to the viewer's setWhere on each reload.
     */
    private AppWhere where;
    /**
     * The view currently loaded; refresh reloads only when the combobox value differs from its ID,
     * and F5 nulls it to force a reload.
     */
    private IAppViewInfo viewInfo;
    private AppEntityInfo entityInfo;
    /**
     * setWhere appends to this, so each call with a matching where clause lengthens the title
     * again.
     */
    private String additionalTitle = "";
    /**
     * Holds the edit text as it will read after the current key press; timerExpired moves the
     * viewer to it.
     */
    private String searchKey = "";
    private Timer searchTimer = new Timer();
    public static final String REVISION = "$Revision: 10 $";
    /**
     * Class objects looked up by name on first use through classForName and cached in these static
     * fields.
     */
    private static Class titleBarClass;
    private static Class oidClass;
    private static Class stringClass;

    public void setMultiSelect(boolean bMultiSelect) {
        this.bMultiSelect = bMultiSelect;
    }

    /**
     * Returns a prefix string used to store bounds, location, etc. in
     * resource manager
     */
    protected String getPreferencesID() {
        // Yields the entity's numeric ID as a decimal string, for example an ID of 42 gives "42";
        // without an entity the inherited ID is used.
        String retValue = "";
        AppAbstractInfo entity = getEntityInfo();
        if (entity != null) {
            retValue += entity.getID().longValue();
        } else {
            retValue = super.getPreferencesID();
        }
        return retValue;
    }

    protected void afterShow() {
        // Nothing is loaded unless setEntityInfo was called before showing.
        if (entityInfo != null) {
            Cursor oldCursor = AppCursor.getCurrent();
            AppCursor.setCurrent(Cursor.WAIT);
            try {
                // Pending UI messages are processed so the dialog can paint before the slow view
                // lookup runs.
                Application.doEvents();
                setTitle();
                setIcon(entityInfo.getIconName());

                AppDataViewManager.getDefaultView(entityInfo);
                AppDataViewManager.getFindViewQuickFind(entityInfo);

                viewCombobox.setEntityInfo(entityInfo);

                // only have quick find view
                IAppInfo i = AppDataViewManager.getFindViewQuickFind(getEntityInfo());
                // With no stored quick-find view the combobox stays empty, no viewer is loaded and
                // OK keeps the preset selection.
                if (i != null) {
                    viewCombobox.setValue(i.getID());
                    viewSelected(null, null);
                }
            } finally {
                // Restores the cursor even when loading throws.
                oldCursor.setCurrent();
            }
        }
    }

    /**
     * Click handler for OK button.
     */
    protected void onOKClick(Event event) {
        // Without a viewer (no view loaded yet) the selection set before showing is kept; dialog
        // result 1 marks a confirmed choice.
        if (oViewer != null) {
            // The viewer assigned in refresh also implements IAppDataViewer, which this cast
            // relies on.
            resultSet = ((IAppDataViewer) oViewer).getEntitySet();
            selectedID = oViewer.getSelectedID();
            selectedItems = oViewer.getItems();
        }
        setDialogResult(DialogResult.OK);
        super.onOKClick(event);
    }

    /**
     * Closes the dialog with an empty selection.
     */
    private void noneClick(Object sender, Event e) {
        // Clears all three results but still ends with OK, so callers must check for null rather
        // than the dialog result to detect "none".
        resultSet = null;
        setSelectedID(null);
        setSelectedItems(null);
        setDialogResult(DialogResult.OK);
        super.onOKClick(e);
    }

    /**
     * Runs the default constructor first, then replaces the empty title suffix that setWhere and
     * setTitle extend.
     */
    public AppQuickFind(String additionalTitle) {
        this();
        this.additionalTitle = additionalTitle;
    }

    public AppQuickFind() {
        super(1);

        setHelpContextID(2);
        setBorderStyle(4);
        setIcon(AppUIManager.getIcon("AdvancedFind"));
        setText(AppUIManager.getLabelText(1000110L));
        this.setVisible(false);

        Point size = getClientSize();

        // create an edit field
        oEdit = new AppEditField();
        oEdit.setText(1000022L);
        Edit ce = (Edit) oEdit.getDelegate();
        ce.addOnKeyPress(new KeyPressEventHandler(this, "keyPressEdit"));
        ce.addOnKeyDown(new KeyEventHandler(this, "keyDownEdit"));
        ce.setCharacterCasing(1);
        oEdit.setAnchor(13);
        oEdit.setLocation(0, 7);
        // The controls share this width and stack top to bottom: edit field at 7, combobox below
        // it, and the pane 5 pixels lower.
        oEdit.setWidth(size.x - 90);

        // create view selection combo
        viewCombobox = new AppViewListField();
        viewCombobox.setText(2244L);
        viewCombobox.setAnchor(13);
        viewCombobox.setLocation(0, (oEdit.getBottom()));
        viewCombobox.setWidth(oEdit.getWidth());
        viewCombobox.setSysMode(false);
        viewCombobox.setViewsReadonly(true);
        viewCombobox.setViewTypes(new AppIntList(new int[]{1, 4, 6}));
        viewCombobox.addOnValueChanged(new EventHandler(this, "viewSelected"));

        viewerPane = new AppDataViewPane();
        viewerPane.setAnchor(15);
        viewerPane.setLocation(0, viewCombobox.getBottom() + 5);
        viewerPane.setWidth(oEdit.getWidth());
        // The pane's height fills the client area down to 20 pixels above its bottom edge.
        viewerPane.setHeight(size.y - viewerPane.getTop() - 20);

        // At this point the pane has no viewer yet; setTitle repeats this call once a view is
        // loaded.
        setShowTitleBar((AppGeneralSettings.getValueAsBoolean(633318783779316L)));

        // create a status bar
        oStatusBar = new AppSimpleStatusBar();
        oStatusBar.setDock(2);
        add(oStatusBar);

        // add a "none" button that closes the dialog with an empty selection
        AppButton none = AppUIManager.createAppButton(2806120538L);
        none.addOnClick(new EventHandler(this, "noneClick"));
        addButton(none);

        setNewControls(new Control[]{oEdit, viewCombobox, viewerPane});

        // Typing restarts the timer on each key, so the viewer only moves after 600 ms without key
        // presses.
        searchTimer.setInterval(600);
        searchTimer.addOnTimer(new EventHandler(this, "timerExpired"));
    }

    /**
     * Moves the viewer to the typed search key once typing has paused.
     */
    private final void timerExpired(Object sender, Event e) {
        // Stopped so it fires once per pause rather than repeatedly.
        searchTimer.stop();
        if (oViewer != null) {
            oViewer.moveTo(searchKey);
        }
    }

    public void setEntityInfo(AppEntityInfo entity) {
        entityInfo = entity;
    }

    public AppEntityInfo getEntityInfo() {
        return entityInfo;
    }

    /**
     * Shows or hides the title bar of the viewer pane.
     */
    private void setShowTitleBar(boolean state) {
        // Only the first child that is an AppTitleBar is changed; the loop stops as soon as one is
        // found.
        if (viewerPane != null) {
            Control ct[] = viewerPane.getControls();
            int count = ct == null ? 0 : ct.length;
            boolean bFound = false;
            for (int i = 0; i < count && !bFound; i++) {
                Class c = titleBarClass != null ? titleBarClass
                        : (titleBarClass = classForName("com.hp.ifc.ui.AppTitleBar"));
                if (c.isInstance(ct[i])) {
                    ct[i].setVisible(state);
                    bFound = true;
                }
            }
        }
    }

    /**
     * Returns the Selected Entity ID.
     */
    public AppOID getSelectedID() {
        return this.selectedID;
    }

    /**
     * Sets the Selected Entity ID.
     */
    public void setSelectedID(AppOID newID) {
        this.selectedID = newID;
    }

    /**
     * F5 reloads the view; with Shift the user's view is cleared first.
     */
    protected boolean processCmdKey(MSG msg, int keyData) {
        // The low byte is the key code (0x74 is F5) and bit 0x10000 is the Shift modifier.
        int key = keyData & 0xFF;
        if (key == 0x74) {
            if ((keyData & 0x10000) == 0x10000 && viewInfo != null) {
                AppDataViewManager.clearUserView(viewInfo);
            }
            // Nulling the view makes refresh see the combobox value as a new view, so the pane and
            // viewer are rebuilt.
            viewInfo = null;
            refresh();
            return true;
        }
        return super.processCmdKey(msg, keyData);
    }

    /**
     * Call afterwards to get the selected list if result OK
     */
    public IAppEntitySet getResultSet() {
        return this.resultSet;
    }

    /**
     * A view has been selected, so we refresh the viewer.
     */
    private void viewSelected(Object sender, Event e) {
        this.refresh();
    }

    /**
     * An item has been selected; it is routed to the OK handler.
     */
    private void itemSelected(Object sender, Event e) {
        // Choosing an item in the viewer confirms the dialog the same way as the OK button.
        onOKClick(e);
    }

    /**
     * Pressed a key in the edit field
     */
    private void keyDownEdit(Object sender, KeyEvent e) {
        try {
            // Windows key codes: up and down move one row, Page Up and Page Down move ten rows,
            // Home and End jump to the ends, and Enter confirms; any exception, including one from
            // a viewer not yet loaded, is ignored.
            switch (e.keyData) {
                case 38:
                    oViewer.movePrevious();
                    break;
                case 40:
                    oViewer.moveNext();
                    break;
                case 33:
                    for (int i = 0; i < 10; i++) {
                        oViewer.movePrevious();
                    }
                    break;
                case 34:
                    for (int i = 0; i < 10; i++) {
                        oViewer.moveNext();
                    }
                    break;
                case 36:
                    oViewer.moveFirst();
                    break;
                case 35:
                    oViewer.moveLast();
                    break;
                case 13:
                    onOKClick(e);
                    break;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sets the where clause used for retrieving results.
     */
    public void setWhere(AppWhere where) {
        // Builds a title suffix from the criteria, then stores the clause; a null clause is stored
        // without touching the title.
        if (where != null) {
            int count = where.getSize();
            AppAttributeSelection as = new AppAttributeSelection();
            AppSession ses = AppUIManager.getSession();
            if (ses != null) {
                for (int i = 0; i < count; i++) {
                    AppCriterium c;
                    AppOID[] attr;
                    AppAttributeInfo attrInfo;
                    AppAbstractInfo attrEntityInfo;
                    Object attrValue;
                    AppEntityHome home;
                    // Matches the first criterion whose last attribute points to another entity
                    // and whose value is an OID; that record is opened and its text appended,
                    // giving for example " for Customer ACME".
                    if (null != (c = where.getValue(i))
                            && (null != (attr = c.getAttribute())) && attr.length > 0
                            && (null != (attrInfo = AppObjectModel.getAttributeInfo(attr[attr.length - 1])))
                            && (null != (attrEntityInfo = attrInfo.getEntityToInfo()))
                            && (oidClass != null
                                    ? oidClass
                                    : (oidClass = classForName("com.hp.ifc.types.AppOID"))).isInstance(attrValue = c.getValue())
                            && null != (home = ses.getEntityHome(attrEntityInfo.getID()))) {
                        String eS = AppChooserField.getEntityRep(home.open((AppOID) attrValue, as), true);
                        // A blank record text adds nothing, but the loop still stops at this first
                        // match.
                        if (!(eS == null || eS.trim().length() <= 0)) {
                            this.additionalTitle = this.additionalTitle + " for ".toString()
                                    + attrEntityInfo + " ".toString() + eS;
                        }
                        break;
                    }
                }
            }

            // try to get the search string for appending it to the title
            for (int i = count - 1; i >= 0; --i) {
                AppCriterium c;
                AppOID[] attr;
                Object attrValue;
                String s;
                if ((c = where.getValue(i)) != null
                        && ((attr = c.getAttribute()) != null)
                        && 1 == attr.length
                        && (stringClass != null ? stringClass
                                : (stringClass = classForName("java.lang.String"))).isInstance(attrValue = c.getFromValue())
                        && (s = (String) attrValue).endsWith("*")
                        && c.getSubWhere() == null
                        && c.getToValue() == null) {
                    this.additionalTitle = this.additionalTitle + " starting with ".toString()
                            + "'".toString() + s.substring(0, s.length() - 1) + "'".toString();
                    break;
                }
            }
        }
        this.where = where;
    }

    /**
     * Retrieves the where clause.
     */
    public AppWhere getWhere() {
        return where;
    }

    /**
     * Updates the title bar visibility and the dialog caption.
     */
    private void setTitle() {
        // The caption uses additionalTitle only when the general setting is true and the suffix is
        // non-null; otherwise it uses the entity text, so entityInfo must be set.
        boolean showTitleBar = AppGeneralSettings.getValueAsBoolean(633318783779316L);
        setShowTitleBar(showTitleBar);
        setText(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getLabelText(1000110L) + " - "
                + ((additionalTitle != null && AppGeneralSettings.getValueAsBoolean(633318783779316L))
                ? additionalTitle
                : entityInfo.getText())));
    }

    /**
     * Turns the checked lookup failure into an error so it can be used inside the inline
     * conditions above.
     */
    private static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Be ready to show
     */
    protected void onShow() {
        // Restores the stored size and location before showing.
        loadSize();
        loadLocation();
        this.show();
    }

    /**
     * Refreshes the viewer after a fresh result set is set
     */
    private void refresh() {
        Cursor oldCursor = AppCursor.getCurrent();
        AppCursor.setCurrent(Cursor.WAIT);
        setTitle();
        try {
            AppOID newViewID = viewCombobox.getValueAsOID();
            // Reloads only for a new view ID; choosing the same view again only updates the title
            // and focus.
            if (newViewID != null && (viewInfo == null || !viewInfo.getID().equals(newViewID))) {
                // remember this view
                AppDataViewManager.setFindViewQuickFind(getEntityInfo(), newViewID);
                // get the user's view
                viewInfo = AppDataViewManager.getView(newViewID);
                // without the setting, work on a search copy of the view
                if (!AppGeneralSettings.getValueAsBoolean(633318783779316L)) {
                    // Work on a copy so marking it as a search view leaves the managed view
                    // unchanged.
                    viewInfo = (IAppViewInfo) viewInfo.clone();
                    viewInfo.setSearchView();
                }
                viewerPane.setView(null);
                AppResourceManager res = AppUIManager.getUserResources();
                // The exceeded-query dialog is switched off while the view loads and the previous
                // value is put back afterwards, with false used if none was set.
                Object old = res.getProperty("QueryRestriction.ShowDialogWhenExceeded");
                res.setProperty("QueryRestriction.ShowDialogWhenExceeded", false);

                // do not use the original where here but build a new one
                AppWhere s_Where = null;
                if (viewInfo != null) {
                    try {
                        // The pane gets a clause built from the view entity's primary key ID and
                        // 0; if building it throws, the caller's where is used instead.
                        s_Where = new AppWhere(viewInfo.getEntityInfo().getPrimaryKeyID().longValue(),
                                new Long(0));
                    } catch (Exception exp) {
                        s_Where = null;
                    }
                }
                if (s_Where == null) {
                    s_Where = where;
                }

                viewerPane.setView(viewInfo, s_Where, false);

                res.setProperty("QueryRestriction.ShowDialogWhenExceeded", old != null
                        ? old
                        : new Boolean(false));
                // If the new viewer is not a chooser viewer, the previous oViewer is kept.
                IAppDataViewer innerViewer = viewerPane.getViewer();
                if (innerViewer instanceof IAppChooserViewer) {
                    oViewer = (IAppChooserViewer) innerViewer;
                }
                oViewer.addOnItemSelected(new EventHandler(this, "itemSelected"));
                oViewer.setMultiSelect(getMultiSelect());
                ((IAppDataViewer) oViewer).addOnStatusTextChanged(new EventHandler(this,
                        "statusTextViewerChanged"));
                ((IAppDataViewer) oViewer).setViewInfo(null);
                ((IAppDataViewer) oViewer).setViewInfo(viewInfo);

                if (!AppGeneralSettings.getValueAsBoolean(633318783779316L)) {
                    oViewer.setSearchView();
                }

                // Set entire viewer to readonly if treeview.
                if (oViewer instanceof AppTreeView) {
                    ((IAppDataViewer) oViewer).setReadOnly(true);
                }
                ((IAppDataViewer) oViewer).setWhere(this.where);
                ((IAppDataViewer) oViewer).load();
                try {
                    // A preselected ID takes priority over the edit text; a failed move is ignored
                    // so the view still shows.
                    if (selectedID != null) {
                        oViewer.moveToID(selectedID);
                    } else {
                        oViewer.moveTo(oEdit.getValueAsString());
                    }
                } catch (Exception ex) {
                }

                if (selectedItems != null) {
                    oViewer.setSelectedItems(selectedItems);
                }
            }
            // Focus returns to the edit field so the user can keep typing after a reload.
            oEdit.focusToDelegate();
        } catch (Throwable t) {
            AppUIManager.showErrorBox(t);
        } finally {
            oldCursor.setCurrent();
        }
    }

    /**
     * Pressed a key in the edit field
     */
    private void keyPressEdit(Object sender, KeyPressEvent e) {
        try {
            // The edit text is read before the pressed character is applied, so the new text is
            // derived: "AB" plus 'C' gives "ABC", and Backspace on "AB" gives "A".
            String s = ((Edit) oEdit.getDelegate()).getText();

            if (e.keyChar == '\b' && s.length() > 0) {
                searchKey = s.substring(0, s.length() - 1);
            } else {
                searchKey = s + e.keyChar;
            }

            searchTimer.stop();
            searchTimer.start();
        } catch (Throwable t) {
        }
    }

    private void statusTextViewerChanged(Object sender, Event e) {
        // Non-string status info clears the status bar.
        if (e.extendedInfo instanceof String) {
            oStatusBar.setText((String) e.extendedInfo);
        } else {
            oStatusBar.setText("");
        }
    }

    public AppOID[] getSelectedItems() {
        return this.selectedItems;
    }

    public void setSelectedItems(AppOID[] oIDs) {
        this.selectedItems = oIDs;
    }

    public boolean getMultiSelect() {
        return this.bMultiSelect;
    }
}
