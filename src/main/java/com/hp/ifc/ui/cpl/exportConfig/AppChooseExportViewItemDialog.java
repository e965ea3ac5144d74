package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DockStyle;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.TreeNode;

/**
 * Dialog to choose an exportable item from the administrator tree. Only the exportable ACES items
 * of the tree are shown; the chosen item is the label of its node, and for a node on one entity
 * also that entity's ID (see AppAdministratorConsole.convertNodeToExportViewItem).
 */
public class AppChooseExportViewItemDialog extends AppDialog
{
	private final AppTreeView tree;

	/**
	 * Builds the dialog with the exportable part of the administrator tree.
	 */
	public AppChooseExportViewItemDialog()
	{
		super();

		setText(AppUIManager.getLabelText(281478924141008L));
		setClientSize(360, 420);

		// The tree is filled with only the exportable part of the administrator tree.
		tree = AppAdministratorConsole.getExportViewAdminTree();
		tree.setDock(DockStyle.FILL);

		// the tree fills the space above the button pane: brought to the front, it is docked last
		Panel content = new Panel();
		content.setDock(DockStyle.FILL);
		content.setNewControls(new Control[] {tree});
		add(content);
		// A fill-docked control must be docked after the button pane, which bringing it to the
		// front achieves.
		content.bringToFront();
	}

	/**
	 * The chosen item: the label of the selected node, and the ID of its entity when the node
	 * stands for one entity; null when no exportable node is selected.
	 */
	public AppOID[] getSelectedItem()
	{
		return AppAdministratorConsole.convertNodeToExportViewItem(tree.getSelectedNode());
	}

	/**
	 * Selects the first node whose item has the given label; the tree is left as it is when no
	 * node has it.
	 */
	public void setSelectedItem(AppOID item)
	{
		TreeNode node = findNode(tree.getNodes(), item);
		if (node != null)
		{
			tree.setSelectedNode(node);
			node.ensureVisible();
		}
	}

	/**
	 * The search is depth first: a node is tested before its children, so the first match in tree
	 * order wins.
	 */
	private static TreeNode findNode(TreeNode[] nodes, AppOID item)
	{
		if (nodes == null)
			return null;
		for (int i = 0; i < nodes.length; i++)
		{
			AppOID[] ids = AppAdministratorConsole.convertNodeToExportViewItem(nodes[i]);
			// Only the first ID, the label, is compared; nodes that are not exportable give null
			// and are passed over.
			if (ids != null && ids.length > 0 && ids[0].equals(item))
				return nodes[i];
			TreeNode found = findNode(nodes[i].getNodes(), item);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Closes only when an exportable node is selected.
	 */
	protected void onOKClick(Event e)
	{
		if (getSelectedItem() == null)
		{
			// The dialog stays open with no exportable node selected; selecting one and pressing
			// OK again closes it.
			setAllowClosing(false);
			return;
		}
		super.onOKClick(e);
	}
}
