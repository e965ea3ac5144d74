/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a list of objects.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsObjectList;
import java.util.Vector;

/**
 * A list of objects of the project suite stand-in: a view of the objects a data source holds.
 */
class PsObjectList implements TPsObjectList {

    private final Vector objects;

    PsObjectList(Vector objects) {
        this.objects = objects;
    }

    public int getCount() {
        return objects.size();
    }
}
