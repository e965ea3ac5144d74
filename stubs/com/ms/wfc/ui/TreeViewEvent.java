// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TreeViewEvent, backed by the JDK.
package com.ms.wfc.ui;

/** Something happened to a node of a tree view. */
public class TreeViewEvent extends com.ms.wfc.core.Event {
    public final TreeNode node;

    public TreeViewEvent(TreeNode node) {
        this.node = node;
    }
}
