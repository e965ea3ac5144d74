package com.hp.ifc.ui.cpl.rules.uirule;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.actions.AppActionTypeEnum;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppViewerDialog;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.AppChooseActionDialog;
import com.hp.ifc.ui.cpl.rules.AppDynamicFormsByRelationsDialog;
import com.hp.ifc.ui.cpl.rules.AppLimitFieldByRelationsValueDialog;
import com.hp.ifc.ui.cpl.rules.AppUserNotificationMessageDialog;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppSession;
import java.util.Arrays;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Menu;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A UI rule of the items made in the wizard that the console's UI-rule node opens (New): its
 * condition, triggered by a change of the field, through the expression and condition dialogs,
 * its actions through the dialogs of the actions page's Add menu (user notification, data update,
 * a console action chosen in the actions dialog; limit field value and dynamic forms by
 * relations). The rule is stored with them, and the item form carries them out.
 */
class AppUIRuleActionDialogsTest {

    private static final long ITEM = 5000100L;
    private static final long NAME = 5100101L;
    private static final long DESCRIPTION = 5100102L;
    private static final long UIRULE = 281481206431748L;

    /** an overview action of the items, made before the console loads the actions */
    private static AppOID overview;

    @BeforeAll
    static void anOverviewActionOfTheItems() {
        TestLogon.start();
        // The values pair with the attribute IDs by position, so both arrays must keep the same
        // length and order.
        overview = TestAppServer.create(AppUIManager.getSession(), 2720202755L, new long[] {281478465519712L, 416189L, 416191L},
            new Object[] {"HF overview", new Long(ITEM), Boolean.TRUE});
    }

    @Test
    void theActionDialogsMakeTheActionsOfARuleThatTheFormCarriesOut() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        AppUIRuleInfo rule = null;
        try {
            AppWizard wizard = RuleDialogs.newRule(console, UIRULE, ITEM, AppUIRuleWizard.class);
            RuleDialogs.condition(RuleDialogs.conditions(wizard), NAME, "HF ruled on the form");
            Menu add = RuleDialogs.actions(wizard);

            // user notification: a message naming the item
            final AppUserNotificationMessageDialog notification = (AppUserNotificationMessageDialog) RuleDialogs.action(add, "10", AppUserNotificationMessageDialog.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(notification, "nameField"), "tell");
                    // The bracketed caption is replaced by the field's value when the rule runs.
                    // With the name "HF ruled on the form", the message reads "HF named HF ruled
                    // on the form", as asserted below.
                    RuleDialogs.type((Control) TestAdministratorConsole.field(notification, "messageTextField"), "HF named [" + RuleDialogs.caption(NAME) + "]");
                }
            });
            RuleDialogs.ok(notification);

            // data update: the description set to a fixed value, chosen in the value dialog
            RuleDialogs.dataUpdate(add, DESCRIPTION, "set on the form", "describe");

            // a console action: the items' overview action chosen in the actions dialog, with a warning
            final AppChooseActionDialog choose = (AppChooseActionDialog) RuleDialogs.action(add, AppActionTypeEnum.toString(AppActionTypeEnum.OVERVIEW), AppChooseActionDialog.class);
            TestAdministratorConsole.select((AppGridView) ((AppDataViewPane) TestAdministratorConsole.field(choose, "oViewPane")).getViewer(), overview);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    ((AppAbstractDataField) TestAdministratorConsole.field(choose, "showWarningField")).setValue(Boolean.TRUE);
                }
            });
            RuleDialogs.ok(choose);

            rule = AppUIRules.getRule(RuleDialogs.finish(wizard, "HF form rule", console));
            assertNotNull(rule, "no rule stored");
            assertEquals("HF form rule", rule.getName());
            IAppActionInfo[] actions = rule.getActions();
            // Two, not three: the console action is kept as an action reference, read through
            // getActionRefs, not among getActions.
            assertEquals(2, actions.length);
            assertEquals(overview, rule.getActionRefs()[0].getActionID());
            assertTrue(rule.getActionRefs()[0].showWarning());

            // carried out on the item form when the name is entered
            final IAppDataWindow[] form = new IAppDataWindow[1];
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    form[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(ITEM)));
                    assertTrue(form[0].openNew());
                    ((AppDataForm) form[0]).show();
                }
            });
            // This uses invokeLater, not onEdt: the value change runs the rule, whose message box
            // is modal and would block a waiting call. This thread answers the box instead.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    AppAbstractDataField name = (AppAbstractDataField) form[0].getDataField(new AppOID(NAME));
                    name.setValue("HF ruled on the form");
                    name.onValueChanged(Event.EMPTY);
                }
            });
            // The answers follow the order in which the rule carries out its actions: the message,
            // then the overview's warning, then the overview's viewer.
            Form message = TestAdministratorConsole.waitForForm(AppMessageBox.class);
            assertEquals("HF named HF ruled on the form", ((Control) TestAdministratorConsole.field(message, "eText")).getText());
            TestAdministratorConsole.pressMessageBox("oOKButton");
            // the overview action, after its warning
            TestAdministratorConsole.answer("Yes");
            TestAdministratorConsole.close(TestAdministratorConsole.waitForForm(AppViewerDialog.class));
            TestAdministratorConsole.noErrorBox();
            // The description is read once every dialog is closed and no error box has appeared.
            assertEquals("set on the form", form[0].getDataField(new AppOID(DESCRIPTION)).getValue());
        } finally {
            // rule stays null if the wizard failed, so only a stored rule is removed; the console
            // is closed either way.
            if (rule != null)
                AppUIRuleManagerDialog.removeRule(rule);
            TestAdministratorConsole.close(console);
        }
    }

    /** the generic relation types, their from and to entity, and the relations of objects */
    private static final long TYPE = 633318787187182L;
    private static final long TYPE_NAME = 6300010L;
    private static final long FROM_ENTITY = 633318787187190L;
    private static final long TO_ENTITY = 633318787187186L;
    private static final long MONO = 281480895201284L;
    private static final long RELATION = 633318787317840L;
    private static final long RELATION_TYPE = 633318787317844L;
    private static final long FROM = 633318787317845L;
    private static final long TO = 633318787317846L;
    /** the items' category and project; category A, project P; the forms of the scripts */
    private static final long CATEGORY = 5100106L;
    private static final long PROJECT = 5100152L;
    private static final long QUANTITY = 5100103L;
    private static final long FORM_WITH_DETAILS = 6300200L;
    private static final long DETAILS_FORM = 6300210L;

    /**
     * A rule on the category's change with the actions by relations: the project limited to the
     * projects related to the category, and the form of the category's relation placed at the
     * item form's insertion marker.
     */
    @Test
    void theRelationsDialogsLimitAFieldAndPlaceAFormOnTheItemForm() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        AppUIRuleInfo rule = null;
        try {
            // relations of category A: to the form of the details and to project P
            AppSession session = AppUIManager.getSession();
            AppOID toForm = TestAppServer.create(session, TYPE, new long[] {TYPE_NAME, FROM_ENTITY, TO_ENTITY, MONO},
                new Object[] {"category's form", new AppOID(5000101L), new AppOID(208L), Boolean.FALSE});
            AppOID toProject = TestAppServer.create(session, TYPE, new long[] {TYPE_NAME, FROM_ENTITY, TO_ENTITY, MONO},
                new Object[] {"category's project", new AppOID(5000101L), new AppOID(5000150L), Boolean.FALSE});
            TestAppServer.create(session, RELATION, new long[] {RELATION_TYPE, FROM, TO}, new Object[] {toForm, new AppOID(160L), new AppOID(DETAILS_FORM)});
            TestAppServer.create(session, RELATION, new long[] {RELATION_TYPE, FROM, TO}, new Object[] {toProject, new AppOID(160L), new AppOID(165L)});

            AppWizard wizard = RuleDialogs.newRule(console, UIRULE, ITEM, AppUIRuleWizard.class);
            // NOTNULL takes no value, so choosing any category fires the rule.
            RuleDialogs.condition(RuleDialogs.conditions(wizard), CATEGORY, AppCriteriumOperatorEnum.NOTNULL, null);
            Menu add = RuleDialogs.actions(wizard);

            // limit by relations: the project, by the category's relation to projects
            final AppLimitFieldByRelationsValueDialog limit = (AppLimitFieldByRelationsValueDialog) RuleDialogs.action(add, "11", AppLimitFieldByRelationsValueDialog.class);
            RuleDialogs.chooseLater(RuleDialogs.menu(TestAdministratorConsole.field(limit, "targetControl")), RuleDialogs.caption(PROJECT));
            // The path runs from the category through the toProject relation type, so only
            // projects related to the chosen category remain.
            RuleDialogs.path(limit, CATEGORY, toProject);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(limit, "nameEditField"), "limit");
                }
            });
            RuleDialogs.ok(limit);

            // dynamic forms by relations: the form of the category's relation at the marker 'details'
            final AppDynamicFormsByRelationsDialog dynamic = (AppDynamicFormsByRelationsDialog) RuleDialogs.action(add, "12", AppDynamicFormsByRelationsDialog.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    ((AppComboBoxField) TestAdministratorConsole.field(dynamic, "cbInsertionMarker")).setSelectedItem("details");
                }
            });
            // The path goes through the toForm relation type, whose target form is the one
            // inserted at the marker.
            RuleDialogs.path(dynamic, CATEGORY, toForm);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    RuleDialogs.type((Control) TestAdministratorConsole.field(dynamic, "nameEditField"), "details");
                }
            });
            RuleDialogs.ok(dynamic);

            rule = AppUIRules.getRule(RuleDialogs.finish(wizard, "HF relations rule", console));
            assertNotNull(rule, "no rule stored");
            assertEquals(2, rule.getActions().length);

            // carried out on the item form with the marker when category A is chosen
            final IAppDataWindow[] form = new IAppDataWindow[1];
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // This form carries the 'details' insertion marker that the dynamic-forms
                    // action targets.
                    form[0] = AppUIManager.createDataWindow(AppForms.getFormInfo(new AppOID(FORM_WITH_DETAILS)), null);
                    assertTrue(form[0].openNew());
                    ((AppDataForm) form[0]).show();
                    // Before the rule runs, the details form is absent, so QUANTITY has no data
                    // field yet. Its presence after the change shows the form was inserted.
                    assertNull(form[0].getDataField(new AppOID(QUANTITY)));
                }
            });
            // The change goes through invokeLater so that this thread can watch for an error box
            // while the rule runs.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    AppAbstractDataField category = (AppAbstractDataField) form[0].getDataField(new AppOID(CATEGORY));
                    category.setValue(new AppOID(160L));
                    category.onValueChanged(Event.EMPTY);
                }
            });
            TestAdministratorConsole.noErrorBox();
            assertNotNull(form[0].getDataField(new AppOID(QUANTITY)), "the details' form is not at the marker");
            // The project's choice list, asked for with no extra filter, must hold exactly project
            // 165.
            AppOID[] projects = ((AppEntity) form[0].getEntity()).getList(new AppOID(PROJECT), null, null).getIdList();
            assertEquals(Arrays.asList(new AppOID[] {new AppOID(165L)}), Arrays.asList(projects));
        } finally {
            if (rule != null)
                AppUIRuleManagerDialog.removeRule(rule);
            TestAdministratorConsole.close(console);
        }
    }
}
