/*
 * Stand-in for the toolbar ActiveX control (part of it): a toolbar.
 */
package axcontrols;

import com.hp.ifc.ui.toolbar.ISSToolBar;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;

/**
 * A toolbar of the toolbar stand-in: its key and the tools it shows in a row.
 */
class ToolBarItem implements ISSToolBar {

    final String key;
    final ToolsList tools;
    private final ToolBarsControl control;
    boolean visible = true;
    boolean allowCustomize = true;
    boolean allowHiding = true;

    ToolBarItem(ToolBarsControl control, String key) {
        this.control = control;
        this.key = key;
        this.tools = new ToolsList(control, false);
    }

    public ISSToolsCollection getTools() {
        return tools;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        control.changed();
    }

    public void setAllowCustomize(boolean allow) {
        allowCustomize = allow;
    }

    public void setAllowHiding(boolean allow) {
        allowHiding = allow;
    }
}
