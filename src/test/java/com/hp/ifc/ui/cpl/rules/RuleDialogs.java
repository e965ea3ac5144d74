package com.hp.ifc.ui.cpl.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCommandBarTest;
import com.hp.ifc.ui.AppCriteriumField;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppValueDialog;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppChooseAttributeField;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.ui.fld.AppUpdateValueField;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriteriumOperator;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.RadioButton;
import java.lang.reflect.Method;
import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * For the tests of the rule wizards' dialogs: the user's clicks on buttons and menus (a click
 * that opens a modal dialog runs later, and the test waits for the dialog), a rule made in the
 * wizard of the console's rule node, its condition through the expression and condition
 * dialogs, its actions through the dialogs of the Add menu.
 */
public final class RuleDialogs {

    /**
     * Holds only static steps, so it is never made.
     */
    private RuleDialogs() {
    }

    /** Clicks the button later (its click opens a modal dialog, which the test waits for). */
    public static void clickLater(final Control button) {
        // The click runs on the event thread after this returns, so a modal dialog it opens blocks
        // that thread and not the test.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                click(button);
            }
        });
    }

    /** Clicks the control, as the mouse does. */
    public static void click(Control control) {
        // Buttons get their own click handling; any other control gets the Control click handler.
        if (control instanceof com.ms.wfc.ui.Button) {
            ((com.ms.wfc.ui.Button) control).performClick();
            return;
        }
        try {
            // Looked up on Control itself, but invoke still runs a subclass's override; a failure
            // in the handler comes out wrapped in IllegalStateException.
            Method m = Control.class.getDeclaredMethod("onClick", new Class[] {Event.class});
            m.setAccessible(true);
            m.invoke(control, new Object[] {Event.EMPTY});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types the text into the field and leaves it, as the user does. */
    public static void type(Control field, String text) {
        // Data fields take the value through setValue, other controls through their text.
        if (field instanceof AppAbstractDataField)
            ((AppAbstractDataField) field).setValue(text);
        else
            field.setText(text);
        try {
            // Leaving the field runs the handling that takes the typed value, as moving away from
            // it does.
            Method m = Control.class.getDeclaredMethod("onLeave", new Class[] {Event.class});
            m.setAccessible(true);
            m.invoke(field, new Object[] {Event.EMPTY});
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clicks the button of the form's field of that name later and waits for the dialog of that class. */
    public static Form open(Object form, String button, Class dialog) throws Exception {
        // Clicked later because the button opens a modal dialog, which would otherwise block until
        // it closes.
        clickLater((Control) TestAdministratorConsole.field(form, button));
        return TestAdministratorConsole.waitForForm(dialog);
    }

    /** The OK button of the dialog clicked (later: OK may ask a question). */
    public static void okLater(Form dialog) throws Exception {
        // Later, because OK may open a modal question box that would block the caller.
        clickLater((Control) TestAdministratorConsole.field(dialog, "oOKButton"));
    }

    /** The OK button of the dialog clicked; waits until the dialog has closed and its caller went on. */
    public static void ok(Form dialog) throws Exception {
        okLater(dialog);
        // Without this wait the next step could run while the dialog or its caller is still busy.
        closed(dialog);
    }

    /** Waits until the dialog has closed and its caller went on; an error box fails. */
    public static void closed(final Form dialog) throws Exception {
        // An array, because the waiting thread can only set a final variable's content.
        final boolean[] done = new boolean[1];
        Thread waiting = new Thread() {
            public void run() {
                // Polls every 50 ms on its own thread, so the calling thread can watch for an
                // error box meanwhile.
                while (dialog.getVisible()) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupted poll leaves done false, so the wait ends as a timeout.
                        return;
                    }
                }
                done[0] = true;
            }
        };
        waiting.start();
        // Fails after 20 s if the dialog is still visible, or earlier when an error box shows.
        TestAdministratorConsole.waitWithoutErrorBox(done, 20000, dialog + " did not close");
        TestAdministratorConsole.noErrorBox();
    }

    /**
     * Clicks the menu item of that text when it shows (a menu the test had shown); a reference's
     * item first opens its sub menu, whose first item of the same text chooses the reference.
     */
    public static void choose(String text) throws Exception {
        AbstractButton item = null;
        // Polls every 50 ms for up to 20 s, since the menu shows only after a click that runs
        // later.
        for (long end = System.currentTimeMillis() + 20000; item == null && System.currentTimeMillis() < end; Thread.sleep(50))
            item = AppCommandBarTest.shown(text);
        assertNotNull(item, "no menu item " + text);
        // A reference's item is a sub menu; it is opened on the event thread so its first item
        // exists and can be clicked.
        if (item instanceof JMenu) {
            final JMenu sub = (JMenu) item;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    sub.setSelected(true);
                    sub.setPopupMenuVisible(true);
                }
            });
            item = (AbstractButton) sub.getPopupMenu().getComponent(0);
        }
        AppCommandBarTest.click(item, true);
        // a click with the mouse closes the menu as well
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Clears the open menus, which the click on the item alone leaves open.
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        });
    }

    /**
     * Clicks the item of that text of the menu (not shown), later when it opens a dialog; an item
     * with a sub menu is chosen by its sub menu's first item, which repeats its text.
     */
    public static void chooseLater(final Menu menu, final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Runs on the event thread; an unknown text throws there, not in the caller, so
                // the caller only sees its wait fail.
                for (int i = 0; i < menu.getMenuItemCount(); i++) {
                    MenuItem item = menu.getMenuItem(i);
                    if (item.getText().equals(text)) {
                        (item.getMenuItemCount() > 0 ? item.getMenuItem(0) : item).performClick();
                        return;
                    }
                }
                throw new IllegalStateException("no menu item " + text);
            }
        });
    }

    /** The caption of the attribute in the field menus. */
    public static String caption(long attribute) {
        // The same caption the menus show, without the ampersand, so choose and chooseLater can
        // match item texts by it.
        return AppUtilities.toCaptionWithoutAmpersand(AppObjectModel.getAttributeInfo(new AppOID(attribute)).getText());
    }

    /**
     * A condition "attribute equals value" made in the expression dialog that the button of the
     * wizard's conditions page opens: its add criterion opens the condition dialog, whose field
     * menu chooses the attribute, then the operator and the value; OK in both.
     */
    public static void condition(Control change, long attribute, String value) throws Exception {
        condition(change, attribute, AppCriteriumOperatorEnum.EQUALS, value);
    }

    /** A condition of the attribute with the operator (AppCriteriumOperatorEnum) and the value (none: null), as above. */
    public static void condition(Control change, long attribute, final int operator, String value) throws Exception {
        // Clicked later: the button opens the modal expression dialog.
        clickLater(change);
        Form expression = TestAdministratorConsole.waitForForm(AppRuleExpressionDialog.class);
        Object field = TestAdministratorConsole.field(expression, "expressionField");
        Form condition = open(field, "bAddCriterium", AppRuleConditionDialog.class);
        final Object pane = TestAdministratorConsole.field(condition, "conditionPane");
        AppChooseAttributeField fields = (AppChooseAttributeField) TestAdministratorConsole.field(pane, "bFields");
        clickLater((AppButton) TestAdministratorConsole.field(fields, "chooseButton"));
        // The menu opened by the choose button is chosen from once it shows.
        choose(caption(attribute));
        final AppCriteriumField criterium = (AppCriteriumField) TestAdministratorConsole.field(pane, "cfValue");
        final ComboBox operators = (ComboBox) TestAdministratorConsole.field(pane, "cbOperator");
        final String typed = value;
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                Object[] items = operators.getItems();
                // No break, so if several items match, the last one is selected; with no match the
                // selection is left as it was.
                for (int i = 0; i < items.length; i++) {
                    if (((AppCriteriumOperator) items[i]).value == operator)
                        operators.setSelectedIndex(i);
                }
                // A null value leaves the value field as the dialog set it.
                if (typed != null)
                    criterium.setValue(typed);
            }
        });
        // The condition dialog is closed first; it was opened from the expression dialog and lies
        // above it.
        ok(condition);
        ok(expression);
    }

    /** The menu of the attribute chooser (AppChooseAttributeControl) of a relations dialog. */
    public static Menu menu(Object chooser) {
        return ((AppChooseAttributeControl) chooser).selectButton.getContextMenu();
    }

    /**
     * A path in the relations dialog: its source attribute chosen in the path panel's menu, its
     * relation type in the first relation type field; added to the dialog's list.
     */
    public static void path(final AppGenericRelationsActionDialog dialog, long source, final AppOID type) throws Exception {
        // The item is clicked later, because choosing may open a dialog.
        chooseLater(menu(dialog.pathPanel.sourceControl), caption(source));
        TestAdministratorConsole.noErrorBox();
        // Shows that the menu choice reached the path panel before the relation type is set.
        assertEquals(caption(source), dialog.pathPanel.getSourceName());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                AppLookupField first = dialog.pathPanel.relTypeFields[0];
                first.setValue(type);
                // Called as well, so the dialog reacts to the value as it does to a user's change.
                first.onValueChanged(Event.EMPTY);
            }
        });
        TestAdministratorConsole.noErrorBox();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                // Runs on the event thread after the later steps above, so the source and relation
                // type are set before Add is clicked.
                dialog.addButton.performClick();
            }
        });
    }

    /**
     * A new rule of the entity: the console's rule node of the entity (the rule entity filtered
     * by it) chosen and New clicked, as the bar's tool does; the wizard that opens is turned to
     * its conditions page.
     */
    public static AppWizard newRule(AppAdministratorConsole console, long ruleEntity, long entity, Class wizard) throws Exception {
        final AppTableView view = (AppTableView) TestAdministratorConsole.showFilteredNode(console, ruleEntity, entity);
        // Later, because newItem opens the modal wizard.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                view.newItem();
            }
        });
        AppWizard w = (AppWizard) TestAdministratorConsole.waitForForm(wizard);
        // The wizard opens on its first page; Next moves it to the conditions page.
        next(w);
        return w;
    }

    /** Next on the wizard. */
    public static void next(final AppWizard wizard) throws Exception {
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                wizard.bNext.performClick();
            }
        });
    }

    /** The button of the wizard's conditions page that opens the expression dialog. */
    public static Control conditions(AppWizard wizard) throws Exception {
        // The button is found by its index among the page's controls, so adding or reordering
        // controls on that page changes which one this is.
        return ((Control) TestAdministratorConsole.field(wizard, "pConditions")).getControls()[2];
    }

    /** Next to the actions page; gives the Add button's menu of action types. */
    public static Menu actions(AppWizard wizard) throws Exception {
        next(wizard);
        AppArrowButton add = (AppArrowButton) TestAdministratorConsole.field(TestAdministratorConsole.field(wizard, "pActions"), "bAdd");
        // Clicks only while the Add button has no context menu yet, so calling this again does not
        // click twice.
        if (add.getContextMenu() == null)
            click(add);
        return add.getContextMenu();
    }

    /** The action type chosen in the Add menu; gives its dialog. */
    public static Form action(Menu add, String type, Class dialog) throws Exception {
        chooseLater(add, type);
        return TestAdministratorConsole.waitForForm(dialog);
    }

    /**
     * A data update action: the attribute chosen in the field menu of the data update dialog, a
     * fixed value entered in the value dialog, added to the list, named; OK.
     */
    public static void dataUpdate(Menu add, long attribute, final String value, final String name) throws Exception {
        // The action type's item is found by its menu text.
        final AppDataUpdateDialog update = (AppDataUpdateDialog) action(add, "7", AppDataUpdateDialog.class);
        // The chooser's button field is also named bFields, inside the update dialog's bFields.
        clickLater((Control) TestAdministratorConsole.field(TestAdministratorConsole.field(update, "bFields"), "bFields"));
        choose(caption(attribute));
        final AppValueDialog values = (AppValueDialog) open(update, "btValue", AppValueDialog.class);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                ((RadioButton) TestAdministratorConsole.field(values, "rbFixedValue")).setChecked(true);
                AppAbstractDataField fixed = (AppAbstractDataField) ((AppUpdateValueField) TestAdministratorConsole.field(values, "uvFixedValue")).getDataField();
                fixed.setValue(value);
                fixed.onValueChanged(Event.EMPTY);
            }
        });
        // The value dialog is closed before Add to list, so the list gets the value just entered.
        ok(values);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                ((AppButton) TestAdministratorConsole.field(update, "bAddToList")).performClick();
                type((Control) TestAdministratorConsole.field(update, "nameEditField"), name);
            }
        });
        ok(update);
    }

    /**
     * The rule named on the wizard's last page, Finish and OK to the question; gives the ID of
     * the rule, which the console's rule view selects.
     */
    public static AppOID finish(final AppWizard wizard, final String name, AppAdministratorConsole console) throws Exception {
        next(wizard);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                type((Control) TestAdministratorConsole.field(TestAdministratorConsole.field(wizard, "pRuleName"), "nameEditField"), name);
            }
        });
        // Later, because Finish asks a modal question, which pressMessageBox answers with OK.
        clickLater(wizard.bFinish);
        TestAdministratorConsole.pressMessageBox("oOKButton");
        closed(wizard);
        // The new rule's ID is read from the row that the console's view selects after Finish.
        return ((IAppEntitySetControl) ((AppDataViewPane) TestAdministratorConsole.field(console, "oViewPane")).getViewer()).getSelectedID();
    }
}
