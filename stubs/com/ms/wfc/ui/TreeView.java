// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TreeView, backed by javax.swing.JTree.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree of nodes with images and, optionally, check boxes. Raises afterSelect, beforeCheck
 * (which may cancel), afterCheck and itemDrag (a node dragged with a mouse button).
 */
public class TreeView extends Control {
    private static final Object EVENT_AFTERSELECT = new Object();
    private static final Object EVENT_AFTERCHECK = new Object();
    private static final Object EVENT_BEFORECHECK = new Object();
    private static final Object EVENT_ITEMDRAG = new Object();

    final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    final DefaultTreeModel model = new DefaultTreeModel(root);
    final Vector nodes = new Vector();
    boolean sorted;
    private boolean checkBoxes;
    private ImageList imageList;
    private String pathSeparator = "\\";
    private int borderStyle = 2;
    private java.awt.Point pressedAt;
    private boolean dragged;

    public TreeView() {
        this(new JTree());
    }

    private TreeView(final JTree tree) {
        super(new JScrollPane(tree), tree);
        tree.setModel(model);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        final DefaultTreeCellRenderer plain = new DefaultTreeCellRenderer();
        tree.setCellRenderer(new javax.swing.tree.TreeCellRenderer() {
            public java.awt.Component getTreeCellRendererComponent(JTree t, Object value, boolean selected,
                    boolean expanded, boolean leaf, int row, boolean focused) {
                Object o = ((DefaultMutableTreeNode) value).getUserObject();
                if (!(o instanceof TreeNode)) {
                    return plain.getTreeCellRendererComponent(t, "", selected, expanded, leaf, row, focused);
                }
                TreeNode n = (TreeNode) o;
                JLabel l = (JLabel) plain.getTreeCellRendererComponent(t, n.getText(), selected, expanded, leaf, row, focused);
                int index = selected && n.getSelectedImageIndex() >= 0 ? n.getSelectedImageIndex() : n.getImageIndex();
                l.setIcon(imageList == null ? null : imageList.swingIcon(index));
                if (!checkBoxes) {
                    return l;
                }
                JCheckBox box = new JCheckBox();
                box.setSelected(n.getChecked());
                box.setOpaque(false);
                JPanel p = new JPanel(new BorderLayout());
                p.setOpaque(false);
                p.add(box, BorderLayout.WEST);
                p.add(l, BorderLayout.CENTER);
                return p;
            }
        });
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                TreeNode n = getSelectedNode();
                if (n != null) {
                    onAfterSelect(new TreeViewEvent(n));
                }
            }
        });
        MouseAdapter m = new MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                pressedAt = e.getPoint();
                dragged = false;
                TreePath p = tree.getPathForLocation(e.getX(), e.getY());
                if (p == null) {
                    return;
                }
                // Here only a left click within 20 pixels of the row's left edge toggles a node's
                // check. Unlike the Win32 tree view with check boxes, the space key does not.
                if (checkBoxes && javax.swing.SwingUtilities.isLeftMouseButton(e)
                        && e.getX() - tree.getPathBounds(p).x < 20) {
                    TreeNode n = nodeOf(p);
                    if (n != null) {
                        n.userCheck(!n.getChecked());
                    }
                }
            }

            public void mouseDragged(java.awt.event.MouseEvent e) {
                if (dragged || pressedAt == null) {
                    return;
                }
                int d = com.ms.wfc.app.SystemInformation.getDragSize().x;
                if (Math.abs(e.getX() - pressedAt.x) > d || Math.abs(e.getY() - pressedAt.y) > d) {
                    dragged = true;
                    TreeNode n = nodeOf(tree.getPathForLocation(pressedAt.x, pressedAt.y));
                    if (n != null) {
                        onItemDrag(new ItemDragEvent(buttons(e.getModifiersEx()), n));
                    }
                }
            }
        };
        tree.addMouseListener(m);
        tree.addMouseMotionListener(m);
        peer.setBorder(Panel.border(2));
    }

    JTree tree() {
        return (JTree) events;
    }

    private static TreeNode nodeOf(TreePath p) {
        if (p == null) {
            return null;
        }
        Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
        return o instanceof TreeNode ? (TreeNode) o : null;
    }

    Point defaultSize() {
        return new Point(121, 97);
    }

    Color defaultBackColor() {
        return Color.WINDOW;
    }

    // ---------------------------------------------------------------- nodes

    /** Adds a top node (in its sorted place when sorted); returns its index. */
    public int addNode(TreeNode node) {
        int i = nodes.size();
        if (sorted) {
            i = 0;
            while (i < nodes.size() && ((TreeNode) nodes.elementAt(i)).getText().compareToIgnoreCase(node.getText()) <= 0) {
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
        model.insertNodeInto(node.swing, root, index);
        node.attach(this);
        if (nodes.size() == 1) {
            tree().expandPath(new TreePath(root));
        }
    }

    public TreeNode[] getNodes() {
        TreeNode[] a = new TreeNode[nodes.size()];
        nodes.copyInto(a);
        return a;
    }

    /** The top node at the index; null where there is none. */
    public TreeNode getNode(int index) {
        return index < 0 || index >= nodes.size() ? null : (TreeNode) nodes.elementAt(index);
    }

    public int getNodeCount() {
        return nodes.size();
    }

    /** The number of top nodes. */
    public int getItemCount() {
        return nodes.size();
    }

    public void removeAll() {
        while (nodes.size() > 0) {
            ((TreeNode) nodes.elementAt(nodes.size() - 1)).remove();
        }
    }

    public TreeNode getSelectedNode() {
        return nodeOf(tree().getSelectionPath());
    }

    public void setSelectedNode(TreeNode node) {
        if (node == null || node.treeView != this) {
            tree().clearSelection();
            return;
        }
        TreePath p = node.path();
        tree().setSelectionPath(p);
        tree().scrollPathToVisible(p);
    }

    /** The node at the point (client coordinates), or null. */
    public TreeNode getNodeAt(Point p) {
        return getNodeAt(p.x, p.y);
    }

    public TreeNode getNodeAt(int x, int y) {
        java.awt.Insets in = peer.getInsets();
        java.awt.Point q = javax.swing.SwingUtilities.convertPoint(peer, x + in.left, y + in.top, tree());
        return nodeOf(tree().getPathForLocation(q.x, q.y));
    }

    public void expandAll() {
        for (int i = 0; i < nodes.size(); i++) {
            ((TreeNode) nodes.elementAt(i)).expandAll();
        }
    }

    public void collapseAll() {
        for (int i = tree().getRowCount() - 1; i >= 0; i--) {
            tree().collapseRow(i);
        }
    }

    /**
     * This stub does nothing here, so drawing goes on during the update and endUpdate only
     * repaints. In WFC, beginUpdate stops the tree from redrawing until endUpdate.
     */
    public void beginUpdate() {
    }

    public void endUpdate() {
        tree().repaint();
    }

    // ---------------------------------------------------------------- properties

    public ImageList getImageList() {
        return imageList;
    }

    public void setImageList(ImageList value) {
        imageList = value;
        tree().repaint();
    }

    public boolean getCheckBoxes() {
        return checkBoxes;
    }

    public void setCheckBoxes(boolean value) {
        checkBoxes = value;
        model.reload();
    }

    /** A sorted tree keeps the nodes added later in the order of their text. */
    public void setSorted(boolean value) {
        sorted = value;
    }

    public void setShowRootLines(boolean value) {
        tree().setShowsRootHandles(value);
    }

    public void setShowLines(boolean value) {
        tree().putClientProperty("JTree.lineStyle", value ? "Angled" : "None");
    }

    public void setLabelEdit(boolean value) {
        tree().setEditable(value);
    }

    /** The selection always stays marked. */
    public void setHideSelection(boolean value) {
    }

    /** The tree always scrolls when it holds more than it shows. */
    public void setScrollable(boolean value) {
    }

    public String getPathSeparator() {
        return pathSeparator;
    }

    public void setPathSeparator(String value) {
        pathSeparator = value;
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(Panel.border(value));
    }

    protected void onAfterSelect(TreeViewEvent e) {
        fire(EVENT_AFTERSELECT, e);
    }

    protected void onAfterCheck(TreeViewEvent e) {
        tree().repaint();
        fire(EVENT_AFTERCHECK, e);
    }

    protected void onBeforeCheck(TreeViewCancelEvent e) {
        fire(EVENT_BEFORECHECK, e);
    }

    protected void onItemDrag(ItemDragEvent e) {
        fire(EVENT_ITEMDRAG, e);
    }

    public void addOnAfterSelect(TreeViewEventHandler h) { addEventHandler(EVENT_AFTERSELECT, h); }
    public void removeOnAfterSelect(TreeViewEventHandler h) { removeEventHandler(EVENT_AFTERSELECT, h); }
    public void addOnAfterCheck(TreeViewEventHandler h) { addEventHandler(EVENT_AFTERCHECK, h); }
    public void removeOnAfterCheck(TreeViewEventHandler h) { removeEventHandler(EVENT_AFTERCHECK, h); }
    public void addOnBeforeCheck(TreeViewCancelEventHandler h) { addEventHandler(EVENT_BEFORECHECK, h); }
    public void removeOnBeforeCheck(TreeViewCancelEventHandler h) { removeEventHandler(EVENT_BEFORECHECK, h); }
    public void addOnItemDrag(ItemDragEventHandler h) { addEventHandler(EVENT_ITEMDRAG, h); }
    public void removeOnItemDrag(ItemDragEventHandler h) { removeEventHandler(EVENT_ITEMDRAG, h); }
}
