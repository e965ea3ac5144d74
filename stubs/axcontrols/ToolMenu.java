/*
 * Stand-in for the toolbar ActiveX control (part of it): the menu of a menu tool.
 */
package axcontrols;

import com.hp.ifc.ui.toolbar.ISSMenu;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;

/**
 * The menu of a tool of the toolbar stand-in: the tools it shows.
 */
class ToolMenu implements ISSMenu {

    final ToolsList tools;

    ToolMenu(ToolBarsControl control) {
        tools = new ToolsList(control, false);
    }

    public ISSToolsCollection getTools() {
        return tools;
    }
}
