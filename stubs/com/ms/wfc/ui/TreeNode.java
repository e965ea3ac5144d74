// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TreeNode, backed by javax.swing.tree.
package com.ms.wfc.ui;

import java.util.Vector;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * A node of a tree view: text, image indices, check state, data and child nodes. A node
 * keeps its children also while it is in no tree.
 */
public class TreeNode implements Cloneable {
    final DefaultMutableTreeNode swing = new DefaultMutableTreeNode(this);
    final Vector nodes = new Vector();
    TreeNode parent;
    TreeView treeView;
    private String text = "";
    private int imageIndex = -1;
    private int selectedImageIndex = -1;
    private boolean checked;
    private Object data;

    public TreeNode() {
    }

    public TreeNode(String text) {
        this.text = text == null ? "" : text;
    }

    public TreeNode(String text, int imageIndex, int selectedImageIndex) {
        this(text);
        this.imageIndex = imageIndex;
        this.selectedImageIndex = selectedImageIndex;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        changed();
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int value) {
        imageIndex = value;
        changed();
    }

    public int getSelectedImageIndex() {
        return selectedImageIndex;
    }

    public void setSelectedImageIndex(int value) {
        selectedImageIndex = value;
        changed();
    }

    public Object getData() {
        return data;
    }

    public void setData(Object value) {
        data = value;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Sets the check state. As with the Win32 tree view, only a check by the user (userCheck)
     * raises the before- and after-check events, not a change made by the program.
     */
    public void setChecked(boolean value) {
        if (checked != value) {
            checked = value;
            changed();
        }
    }

    /** The user checks or unchecks the node: the before- and after-check events are raised. */
    void userCheck(boolean value) {
        if (checked == value) {
            return;
        }
        if (treeView != null) {
            TreeViewCancelEvent e = new TreeViewCancelEvent(this);
            treeView.onBeforeCheck(e);
            if (e.cancel) {
                return;
            }
        }
        checked = value;
        changed();
        if (treeView != null) {
            treeView.onAfterCheck(new TreeViewEvent(this));
        }
    }

    // ---------------------------------------------------------------- children

    /** Adds the node (in its sorted place when the tree view sorts); returns its index. */
    public int addNode(TreeNode node) {
        int i = nodes.size();
        TreeView tv = treeView;
        if (tv != null && tv.sorted) {
            i = 0;
            while (i < nodes.size() && ((TreeNode) nodes.elementAt(i)).text.compareToIgnoreCase(node.text) <= 0) {
                i++;
            }
        }
        insertNode(i, node);
        return i;
    }

    public void insertNode(int index, TreeNode node) {
        if (node.parent != null || node.treeView != null) {
            node.remove();
        }
        nodes.insertElementAt(node, index);
        node.parent = this;
        if (treeView != null) {
            treeView.model.insertNodeInto(node.swing, swing, index);
            node.attach(treeView);
        } else {
            swing.insert(node.swing, index);
        }
    }

    /** Puts this node and the nodes below it in the tree view. */
    void attach(TreeView tv) {
        treeView = tv;
        for (int i = 0; i < nodes.size(); i++) {
            ((TreeNode) nodes.elementAt(i)).attach(tv);
        }
    }

    public TreeNode[] getNodes() {
        TreeNode[] a = new TreeNode[nodes.size()];
        nodes.copyInto(a);
        return a;
    }

    public TreeNode getNode(int index) {
        return (TreeNode) nodes.elementAt(index);
    }

    public int getNodeCount() {
        return nodes.size();
    }

    /** Removes all nodes below this one. */
    public void removeAll() {
        while (nodes.size() > 0) {
            ((TreeNode) nodes.elementAt(nodes.size() - 1)).remove();
        }
    }

    public void removeNode(int index) {
        getNode(index).remove();
    }

    /** Takes the node (and those below it) out of its parent or tree view. */
    public void remove() {
        if (treeView != null && swing.getParent() != null) {
            treeView.model.removeNodeFromParent(swing);
        } else if (swing.getParent() != null) {
            swing.removeFromParent();
        }
        if (parent != null) {
            parent.nodes.removeElement(this);
        } else if (treeView != null) {
            treeView.nodes.removeElement(this);
        }
        parent = null;
        attach(null);
    }

    /** The parent node, or null for a top node. */
    public TreeNode getParent() {
        return parent;
    }

    public TreeView getTreeView() {
        return treeView;
    }

    /** The index among the siblings. */
    public int getIndex() {
        Vector siblings = parent != null ? parent.nodes : treeView != null ? treeView.nodes : null;
        return siblings == null ? -1 : siblings.indexOf(this);
    }

    public TreeNode getFirstNode() {
        return nodes.size() == 0 ? null : (TreeNode) nodes.elementAt(0);
    }

    /** The next sibling, or null. */
    public TreeNode getNextNode() {
        Vector siblings = parent != null ? parent.nodes : treeView != null ? treeView.nodes : null;
        int i = getIndex();
        return siblings == null || i < 0 || i + 1 >= siblings.size() ? null : (TreeNode) siblings.elementAt(i + 1);
    }

    /** The previous sibling, or null. */
    public TreeNode getPrevNode() {
        Vector siblings = parent != null ? parent.nodes : treeView != null ? treeView.nodes : null;
        int i = getIndex();
        return siblings == null || i <= 0 ? null : (TreeNode) siblings.elementAt(i - 1);
    }

    /** The texts of the nodes from the top down to this one, joined by the tree view's path separator. */
    public String getFullPath() {
        String sep = treeView == null ? "\\" : treeView.getPathSeparator();
        return parent == null ? text : parent.getFullPath() + sep + text;
    }

    // ---------------------------------------------------------------- expansion

    TreePath path() {
        return new TreePath(swing.getPath());
    }

    public void expand() {
        if (treeView != null) {
            treeView.tree().expandPath(path());
        }
    }

    public void collapse() {
        if (treeView != null) {
            treeView.tree().collapsePath(path());
        }
    }

    public void toggle() {
        if (getExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public boolean getExpanded() {
        return treeView != null && treeView.tree().isExpanded(path());
    }

    public void expandAll() {
        expand();
        for (int i = 0; i < nodes.size(); i++) {
            ((TreeNode) nodes.elementAt(i)).expandAll();
        }
    }

    public void ensureVisible() {
        if (treeView != null) {
            treeView.tree().scrollPathToVisible(path());
        }
    }

    private void changed() {
        if (treeView != null) {
            treeView.model.nodeChanged(swing);
        }
    }

    /** A copy of the node and the nodes below it, in no tree. */
    public Object clone() {
        TreeNode copy = new TreeNode(text, imageIndex, selectedImageIndex);
        copy.checked = checked;
        copy.data = data;
        for (int i = 0; i < nodes.size(); i++) {
            copy.addNode((TreeNode) ((TreeNode) nodes.elementAt(i)).clone());
        }
        return copy;
    }

    public String toString() {
        return text;
    }
}
