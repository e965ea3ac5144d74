package com.hp.itsm.servicedesk.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.actions.AppActionTypeEnum;
import com.hp.ifc.rep.actions.AppActions;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.ui.TestLogon;
import com.hp.itsm.servicedesk.ui.checklist.UIChecklistAction;

import org.junit.jupiter.api.Test;

/**
 * The program's own actions of the service desk are in the console's action table, where the
 * command bar finds an action by the ID of its tool and runs its command.
 */
class ProgramActionsTest {

    @Test
    void theCommandBarFindsTheServiceCallActionByItsTool() {
        TestLogon.start();
        // The action is found by the name of its tool.
        IAppActionInfo action = AppActions.getAction("ActionCreateServiceCall");
        assertTrue(action instanceof UICreateServiceCallActionInfo, String.valueOf(action));
        assertEquals(AppActionTypeEnum.PROGRAM, action.getType());
        // A lookup by the action's own ID gives back the same object, which is how the command bar
        // finds it.
        assertSame(action, AppActions.getAction(action.getID()));
        assertTrue(action.getCommand() instanceof UICreateServiceCallAction);
        assertTrue(AppActions.getAction("ActionCreateWorkorder") instanceof UICreateWorkorderActionInfo);
        // The checklist action is found the same way and carries its command.
        assertTrue(AppActions.getAction("ChecklistActionInfo").getCommand() instanceof UIChecklistAction);
    }
}
