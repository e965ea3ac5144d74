/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a list of strings.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsStringList;
import java.util.Vector;

/**
 * A list of strings of the project suite stand-in (the attributes of a task).
 */
class PsStringList implements TPsStringList {

    final Vector values = new Vector();

    public void Add(String value) {
        values.addElement(value);
    }

    public int getCount() {
        return values.size();
    }
}
