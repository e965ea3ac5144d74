package com.hp.ifc.ui.comp;

import com.hp.ifc.ui.IOVListModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * List of the Swing based status forms: lines of text in a scrolling list.
 */
public class OVList extends OVAbstractComponent {

    private final Model model = new Model();
    /**
     * The list shows each item's toString, which is its text.
     */
    private final JList list = new JList(model);
    private final JScrollPane scroll = new JScrollPane(list);

    public static final String REVISION = "$Revision: 1 $";

    public OVList() {
    }

    public JComponent getJComponent() {
        // The scroll pane is what forms hold, not the list itself.
        return scroll;
    }

    public IOVListModel getListModel() {
        return model;
    }

    /**
     * The items of the list.
     */
    private static final class Model extends AbstractListModel implements IOVListModel {
        private final Vector items = new Vector();

        public int getSize() {
            return items.size();
        }

        public Object getElementAt(int index) {
            return items.elementAt(index);
        }

        public void addItem(OVListItem item) {
            items.addElement(item);
            // The view learns of one new row at the end, at index size - 1.
            fireIntervalAdded(this, items.size() - 1, items.size() - 1);
        }

        public void removeAll() {
            int n = items.size();
            items.removeAllElements();
            // An empty list fires no event, since an interval from 0 to -1 would be invalid.
            if (n > 0)
                fireIntervalRemoved(this, 0, n - 1);
        }

        public OVListItem[] getItems() {
            OVListItem[] a = new OVListItem[items.size()];
            // A copy: changing the array leaves the list as it is.
            items.copyInto(a);
            return a;
        }

        public void sort(Comparator comparator) {
            // Collections.sort is stable, so equal items keep their order.
            Collections.sort(items, comparator);
            if (items.size() > 0)
                fireContentsChanged(this, 0, items.size() - 1);
        }
    }
}
