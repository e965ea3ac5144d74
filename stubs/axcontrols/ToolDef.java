/*
 * Stand-in for the toolbar ActiveX control (part of it): what a tool is.
 */
package axcontrols;

import com.ms.com.Variant;
import com.ms.wfc.ax.IPictureDisp;
import java.util.Hashtable;

/**
 * The properties of a tool of the toolbar stand-in, shared by all its copies (in the tool
 * collection of the control, in toolbars and in menus). Tool types: 0 button, 1 state button,
 * 8 separator; a tool whose menu holds tools shows that menu, one whose combo box was used is a
 * combo box.
 */
class ToolDef {

    final String id;
    int type;
    String name;
    boolean enabled = true;
    boolean visible = true;
    int state;
    Variant tag = new Variant("");
    String category = "";
    boolean customizable = true;
    String description = "";
    int displayStyle;
    boolean groupAllowAllUp;
    IPictureDisp picture;
    IPictureDisp pictureDown;
    int shortcut;
    String toolTipText = "";
    /** Other values given by ChangeAll, by property number (2 text colour, 3 bold). */
    final Hashtable changed = new Hashtable();
    ToolMenu menu;
    ToolComboBox comboBox;
    /** A button with an arrow beside it that raises ToolDropDown (the layout's dropDown). */
    boolean dropDown;

    ToolDef(String id, int type) {
        this.id = id;
        this.type = type;
        this.name = id;
    }

    ToolMenu menu(ToolBarsControl control) {
        if (menu == null) {
            menu = new ToolMenu(control);
        }
        return menu;
    }

    boolean hasMenu() {
        return menu != null && menu.tools.tools.size() > 0;
    }
}
