/*
 * Shows a list of actions that apply to an entity and the entities it inherits from, lets the user
 * pick one and set a warning flag, and hands the choice back through getActionRefInfo. The
 * constructor stores its inputs, builds the command bar, status bar, view pane and warning
 * checkbox, then calls fillActionList to load a view chosen by action type, and finally calls
 * selectId to highlight the preset action or the first row. While the dialog is open,
 * selectedIdChanged keeps _actionID in step with the pane and showWarningChanged keeps
 * _showWarning in step with the checkbox. getActionRefInfo therefore always reports the latest
 * state of both.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.AppActions;
import com.hp.ifc.rep.rules.actions.AppRuleActionRefInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.CommandBarEventHandler;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.ViewEvent;
import com.hp.ifc.ui.ViewEventHandler;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolClickEvent;
import com.hp.ifc.ui.toolbar.SSTool;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.StatusBar;
import com.ms.wfc.ui.StatusBarPanel;

import java.util.Vector;

public class AppChooseActionDialog extends AppDialog {
    private final AppCommandBar commandbar;
    private final StatusBar statusbar;
    private final AppBooleanField showWarningField = new AppBooleanField();
    private final AppDataViewPane oViewPane;
    private final AppEntityInfo _entityInfo;
    /**
     * Read only in fillActionList, and only when the action type is 5.
     */
    private final Vector _eventTypes;
    /**
     * Only the values 1, 2 and 5 choose a view in fillActionList.
     */
    private final int _actionType;
    /**
     * Starts as the caller's preset ID and is replaced on every selection change. Null means
     * nothing is chosen, and getActionRefInfo then returns null.
     */
    private AppOID _actionID;
    private boolean _showWarning = false;
    public static final String REVISION = "$Revision: 5 $";

    /**
     * Runs after fillActionList so the viewer already holds rows. With no preset ID it moves to
     * the first row and records that row's ID, so the dialog still returns a default choice if the
     * user picks nothing.
     */
    private final void selectId() {
        if (this._actionID != null) {
            ((IAppEntitySetControl) this.oViewPane.getViewer()).moveToID(this._actionID);
        } else {
            ((IAppEntitySetControl) this.oViewPane.getViewer()).moveFirst();
            this._actionID = ((IAppEntitySetControl) this.oViewPane.getViewer()).getSelectedID();
        }
    }

    /**
     * Shows the wait cursor while the view is built and restores the saved cursor in finally. Any
     * failure is logged and shown in an error box instead of being thrown, so the constructor
     * still completes.
     */
    private void fillActionList() {
        Cursor current = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();
            IAppViewInfo info = null;
            switch (this._actionType) {
                case 1:
                    info = createView(2720202755L);
                    break;
                case 2:
                    info = createView(416361L);
                    break;
                case 5:
                    info = createView(2873688069L);
                    // For type 5, when the event types include 4, an extra condition is appended
                    // to the filter that createView built, which narrows the list further.
                    if (this._eventTypes.contains(new Integer(4))) {
                        AppConditionInfo condition = new AppConditionInfo(new AppOID[]{new AppOID(21L)}, 1, new Object[]{new AppOID(633318793085433L)});
                        info.getFilterInfo().add(condition);
                        break;
                    }
                    break;
            }
            this.oViewPane.setView(info);
            this.oViewPane.setVisible(true);
            // Appends the entity name to the pane's current title, so a title T becomes "T - "
            // followed by the name.
            this.oViewPane.setText(this.oViewPane.getText() + " - " + this._entityInfo.getName());
        } catch (Throwable e) {
            AppLog.log("AppChooseActionDialog", e);
            AppUIManager.showErrorBox(e);
        } finally {
            current.setCurrent();
        }
    }

    /**
     * Events already marked handled on entry are neither processed nor forwarded. For event type
     * 5, tool 3 closes the dialog, tool 32 toggles the status bar, and tool 60 is consumed with no
     * action. Any other tool or event type is marked unhandled again and passed to
     * oViewPane.execute.
     */
    private void commandbarExecute(Object sender, CommandBarEvent event) {
        if (!event.handled) {
            event.handled = true;
            switch (event.eventType) {
                case 5:
                    switch (event.toolIndex) {
                        case 3:
                            close();
                            break;
                        case 32:
                            SSTool tool = ((ToolClickEvent) ((Event) (Object) event).extendedInfo).Tool;
                            // A tool state of 1 shows the status bar, and any other state hides
                            // it.
                            this.statusbar.setVisible(tool.getState() == 1);
                            break;
                        case 60:
                            break;
                        default:
                            event.handled = false;
                            break;
                    }
                    break;
                default:
                    event.handled = false;
                    break;
            }
        }
        if (!event.handled) {
            this.oViewPane.execute(this, event);
        }
    }

    /**
     * The checkbox value is read back as a Boolean, and this is the flag getActionRefInfo reports.
     */
    private void showWarningChanged(Object sender, Event event) {
        this._showWarning = ((Boolean) ((AppAbstractDataField) this.showWarningField).getValue()).booleanValue();
    }

    /**
     * The order of steps matters here. Controls are created and docked before fillActionList loads
     * data, and selectId runs last so it works on the loaded view.
     */
    public AppChooseActionDialog(Vector eventTypes, int actionType, AppEntityInfo entityInfo, AppOID actionId, boolean showWarning) {
        this._eventTypes = eventTypes;
        this._actionType = actionType;
        this._entityInfo = entityInfo;
        this._actionID = actionId;
        this._showWarning = showWarning;
        setText("Select action for rules");
        setIcon(AppUIManager.getIcon("ControlPanel"));
        setClientSize(750, 500);
        setStartPosition(1);
        // Handlers are bound by method name strings, so renaming commandbarExecute,
        // statusTextChanged, selectedIdChanged or showWarningChanged breaks the wiring without any
        // compile error.
        this.commandbar = new AppCommandBar(this, "AdminConsole");
        this.commandbar.addOnExecute(new CommandBarEventHandler(this, "commandbarExecute"));
        this.statusbar = new StatusBar();
        this.statusbar.setShowPanels(true);
        this.statusbar.setSizingGrip(true);
        StatusBarPanel panel = new StatusBarPanel();
        panel.setAutoSize(2);
        panel.setBorderStyle(3);
        this.statusbar.addPanel(panel);
        // The status bar starts hidden and is shown only through tool 32.
        this.statusbar.setVisible(false);
        this.oViewPane = new AppDataViewPane();
        this.oViewPane.setDock(5);
        this.oViewPane.setTabStop(false);
        this.oViewPane.addOnStatusTextChanged(new EventHandler(this, "statusTextChanged"));
        this.oViewPane.addOnSelectedIdChanged(new ViewEventHandler(this, "selectedIdChanged"));
        ((AppAbstractDataField) this.showWarningField).setText(AppUIManager.getLabelText(281484156469549L));
        this.showWarningField.setDock(2);
        this.showWarningField.setSize(300, 30);
        this.showWarningField.setRequired(true);
        ((AppAbstractDataField) this.showWarningField).setValue(new Boolean(this._showWarning));
        ((CheckBox) ((AppAbstractDataField) this.showWarningField).getDelegate()).addOnCheckStateChanged(new EventHandler(this, "showWarningChanged"));
        initCommandbar();
        // A blank control 5 pixels high, added first, serves as a spacer.
        Control control = new Control();
        control.setDock(1);
        control.setHeight(5);
        control.setTabStop(false);
        setNewControls(new Control[]{control, this.oViewPane, this.showWarningField, this.statusbar});
        fillActionList();
        selectId();
    }

    /**
     * Each selection change stores the new ID and updates the new, open and delete tools for the
     * viewer's entity and set. Redraw is switched off during the update and the earlier redraw
     * state is restored in finally, even if the update throws.
     */
    private final void selectedIdChanged(Object sender, ViewEvent event) {
        this._actionID = ((IAppEntitySetControl) event.viewer).getSelectedID();
        boolean redraw = ((SSActiveToolBars) this.commandbar).getRedraw();
        try {
            ((SSActiveToolBars) this.commandbar).setRedraw(false);
            AppConsole.enableNewOpenDelete(this.commandbar, event.viewer.getEntityInfo(), event.viewer.getEntitySet());
        } finally {
            ((SSActiveToolBars) this.commandbar).setRedraw(redraw);
        }
    }

    /**
     * Looks up the selected action and copies its name, ID and type, along with the warning flag
     * and the inverse of its enabled state. The last argument is fixed at -1.
     */
    public AppRuleActionRefInfo getActionRefInfo() {
        if (this._actionID != null) {
            AppAbstractActionInfo action = (AppAbstractActionInfo) AppActions.getAction(this._actionID);
            return new AppRuleActionRefInfo(action.getName(), action.getID(), action.getType(), this._showWarning, !action.isEnabled(), -1);
        }
        return null;
    }

    /**
     * Extended info that is not a string clears the panel, so stale text is not left behind.
     */
    private final void statusTextChanged(Object sender, Event event) {
        if (event.extendedInfo instanceof String) {
            setStatusText((String) event.extendedInfo);
        } else {
            setStatusText("");
        }
    }

    /**
     * The command bar host is disposed explicitly before the dialog's own disposal.
     */
    @Override
    public void dispose() {
        ((AxHost) this.commandbar).dispose();
        super.dispose();
    }

    /**
     * With redraw off, eleven tool indices are disabled and four are enabled, so the bar repaints
     * only once. selectedIdChanged may change these states later.
     */
    private final void initCommandbar() {
        ((SSActiveToolBars) this.commandbar).setRedraw(false);
        this.commandbar.setEnabled(83, false);
        this.commandbar.setEnabled(0, false);
        this.commandbar.setEnabled(1, false);
        this.commandbar.setEnabled(26, false);
        this.commandbar.setEnabled(61, false);
        this.commandbar.setEnabled(62, false);
        this.commandbar.setEnabled(29, false);
        this.commandbar.setEnabled(28, false);
        this.commandbar.setEnabled(30, false);
        this.commandbar.setEnabled(92, false);
        this.commandbar.setEnabled(93, false);
        this.commandbar.setEnabled(14, true);
        this.commandbar.setEnabled(5, true);
        this.commandbar.setEnabled(15, true);
        this.commandbar.setEnabled(99, true);
        ((SSActiveToolBars) this.commandbar).setRedraw(true);
    }

    /**
     * Builds a table view with one field and a filter that limits rows to those tied to the entity
     * or any of its ancestors. fillActionList may add further conditions to this filter
     * afterwards.
     */
    private IAppViewInfo createView(long viewId) {
        IAppViewInfo info = new AppTableViewInfo(new AppOID(viewId), new AppOID(viewId), AppUIManager.getSession().getRoleInfo());
        info.setFields(new AppFieldInfo[]{new AppFieldInfo(new AppOID(281478465519712L))});
        AppFilterInfo filterInfo = new AppFilterInfo(this._entityInfo.getID());
        Vector ids = new Vector();
        // Collect the entity and every entity it inherits from
        AppOID id = this._entityInfo.getID();
        // Walks up the inheritance chain, adding each ID, until an entity has no parent. For
        // example, C inheriting from B, which inherits from A, collects [C, B, A].
        while (true) {
            AppOID id2 = id;
            if (id2 != null) {
                ids.addElement(id2);
                AppAbstractInfo inheritedFromInfo = AppObjectModel.getEntityInfo(id2).getInheritedFromInfo();
                id = inheritedFromInfo == null ? null : inheritedFromInfo.getID();
            } else {
                // The collected IDs, ordered from the entity up to its topmost ancestor, become
                // the values of a single condition. That condition replaces any condition list the
                // new filter held.
                AppOID[] oids = new AppOID[ids.size()];
                ids.copyInto(oids);
                AppConditionInfo condition = new AppConditionInfo(new AppOID[]{new AppOID(416189L)}, 0, oids);
                filterInfo.setConditionInfo(new AppConditionInfo[]{condition});
                info.setFilterInfo(filterInfo);
                return info;
            }
        }
    }

    /**
     * Writes to the only panel the constructor adds. The text is set even while the bar is hidden.
     */
    public void setStatusText(String s) {
        this.statusbar.getPanels()[0].setText(s);
    }
}
