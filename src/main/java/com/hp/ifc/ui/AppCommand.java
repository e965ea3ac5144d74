package com.hp.ifc.ui;

/**
 * Base of the default commands of the command bar (package com.hp.ifc.ui.cmd). The command bar
 * runs a command through execute when no handler has dealt with a tool event; the command does
 * its work in onExecute.
 */
public abstract class AppCommand {

    private AppCommandBar commandBar;
    private String text = "";

    public static final String REVISION = "$Revision: 1 $";

    protected AppCommand() {
    }

    /**
     * Runs the command for an event of the command bar.
     */
    public final void execute(AppCommandBar commandBar, CommandBarEvent e) {
        // This is set before onExecute so that the command can reach the bar through
        // getCommandBar.
        this.commandBar = commandBar;
        // A tool without a name keeps the caption of the previous run.
        if (e.tool != null && e.tool.getName() != null)
            this.text = e.tool.getName();
        onExecute(e);
    }

    /**
     * Does the work of the command; overriding commands call super.onExecute, which marks the
     * event handled.
     */
    protected void onExecute(CommandBarEvent e) {
        // An override that skips super.onExecute leaves the event unhandled.
        e.handled = true;
    }

    /**
     * The caption of the tool that ran the command last.
     */
    public String getText() {
        return text;
    }

    /**
     * The command bar that ran the command last (null before the first run).
     */
    public AppCommandBar getCommandBar() {
        return commandBar;
    }

    public String toString() {
        return getClass().getName();
    }
}
