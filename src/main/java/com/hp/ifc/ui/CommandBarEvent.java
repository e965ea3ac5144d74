package com.hp.ifc.ui;

import com.hp.ifc.ui.toolbar.ISSTool;
import com.ms.wfc.core.Event;

/**
 * Event raised by the command bar when a tool is used. The event of the toolbar control that
 * caused it is kept in extendedInfo; its tool is taken from that event's Tool field.
 */
public class CommandBarEvent extends Event {

    /** The command bar that raised the event. */
    public final AppCommandBar commandBar;

    /**
     * What happened to the tool: 1 combo closed up, 2 combo dropped down, 5 click, 8 drop-down
     * arrow, 12 key down, 15 focus lost.
     */
    public final int eventType;

    /** The tool that was used (null when the toolbar event names none). */
    public final ISSTool tool;

    /**
     * The index of the tool in CommandBarToolsEnum, -1 for tools not listed there.
     */
    public final int toolIndex;

    /** Set by a handler that has dealt with the event; then no default command runs. */
    public boolean handled;

    public static final String REVISION = "$Revision: 1 $";

    public CommandBarEvent(AppCommandBar commandBar, int eventType, Object extendedInfo) {
        this.commandBar = commandBar;
        this.eventType = eventType;
        this.extendedInfo = extendedInfo;
        // The tool is read by reflection, so any toolbar event class with a public Tool field
        // works; a null event, or one without that field, gives null.
        this.tool = toolOf(extendedInfo);
        // When there is no tool, no lookup is made and the index is -1.
        this.toolIndex = (tool != null) ? CommandBarToolsEnum.getIndexForKey(tool.getID()) : -1;
    }

    /**
     * The toolbar events are separate classes that each carry the tool in a public field named
     * Tool.
     */
    private static ISSTool toolOf(Object toolbarEvent) {
        if (toolbarEvent == null)
            return null;
        try {
            // getField finds only public fields, inherited ones included. A value that is not an
            // ISSTool gives null, not a ClassCastException.
            Object t = toolbarEvent.getClass().getField("Tool").get(toolbarEvent);
            return (t instanceof ISSTool) ? (ISSTool)t : null;
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
