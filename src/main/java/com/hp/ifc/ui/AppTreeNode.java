package com.hp.ifc.ui;

import com.hp.ifc.types.AppOID;
import com.ms.wfc.ui.TreeNode;

import java.util.Vector;

/**
 * Tree node that carries a key: the ID of an entity, or a repository item (entity info, view
 * info ...). Header nodes have no key. The icon is given by name and
 * taken from the small image list of AppUIManager.
 */
public class AppTreeNode extends TreeNode {

    private final Object key;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * @param key      AppOID or IAppInfo the node stands for; null for a header node
     * @param text     the text shown
     * @param iconName name of the icon; null for none
     * @param data     any object kept with the node
     */
    public AppTreeNode(Object key, String text, String iconName, Object data) {
        super(text);
        this.key = key;
        // Without a name the node keeps the default image index.
        if (iconName != null)
            setIcon(iconName);
        setData(data);
    }

    public Object getKey() {
        return key;
    }

    /**
     * The ID the node stands for: the key itself when it is an ID, otherwise null (header nodes
     * and nodes keyed by a repository item, whose key getKey gives).
     */
    public AppOID getID() {
        // Keys of any other type, and a null key, give null.
        if (key instanceof AppOID)
            return (AppOID)key;
        return null;
    }

    /**
     * Shows the named icon of the small image list (registered there on first use); null or an
     * empty name removes the icon.
     */
    public void setIcon(String iconName) {
        int index = AppUIManager.getCustomIconIndex(iconName);
        setImageIndex(index);
        setSelectedImageIndex(index);
    }

    /**
     * Adds the IDs of this node and of all nodes below it that are checked and have an ID.
     */
    public void addCheckedOids(Vector ids) {
        // Pre-order, this node before the nodes below it. Duplicates are not filtered, so an ID on
        // two checked nodes is added twice.
        if (getChecked() && getID() != null)
            ids.addElement(getID());
        TreeNode[] nodes = getNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                // A node that is not an AppTreeNode is skipped together with everything below it.
                if (nodes[i] instanceof AppTreeNode)
                    ((AppTreeNode)nodes[i]).addCheckedOids(ids);
            }
        }
    }

    /**
     * A copy of this node with its key, text, icon, data and check state, and copies of all
     * nodes below it; the copy belongs to no tree yet.
     */
    public Object clone() {
        // No icon name is given, so the image indexes are copied directly without a lookup. Key
        // and data are the same objects as in this node.
        AppTreeNode copy = new AppTreeNode(key, getText(), null, getData());
        copy.setImageIndex(getImageIndex());
        copy.setSelectedImageIndex(getSelectedImageIndex());
        copy.setChecked(getChecked());
        TreeNode[] nodes = getNodes();
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++)
                copy.addNode((TreeNode)nodes[i].clone());
        }
        return copy;
    }
}
