// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TreeViewCancelEvent, backed by the JDK.
package com.ms.wfc.ui;

/** Something is about to happen to a node of a tree view; a handler may cancel it. */
public class TreeViewCancelEvent extends com.ms.wfc.core.CancelEvent {
    public final TreeNode node;

    public TreeViewCancelEvent(TreeNode node) {
        this.node = node;
    }
}
