package com.hp.ifc.ui;

import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.actions.IAppCommand;

/**
 * Base of the commands that carry out an action of the actions menu (overview, smart link,
 * create ...). The action info names the command class; the command bar runs it with the
 * action info as parameter.
 */
public abstract class AppActionsCommand implements IAppCommand {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Abstract; each action's command class extends it and implements execute for the action info
     * it receives.
     */
    protected AppActionsCommand() {
    }

    /**
     * Carries out the action described by the action info.
     */
    public abstract void execute(IAppActionInfo actionInfo);
}
