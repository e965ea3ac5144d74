/*
 * Shows the possible values as a check-box tree, with the field's value as an entity set.
 * fillCheckedListBox loads the tree for the entity that the check attribute refers to, and
 * setCurrentChecked checks the nodes matching the entity set's entries. Each user check is written
 * back through saveToEntitySet. Entity-set events then reformat the control, except those caused
 * by that write.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;

/**
 * Control which displays from an object model the possible values via a
 * AppTreeView.  The value returned is the references checked by the user.
 *
 */
public class AppCheckedTreeField extends AppCheckedListBoxField {
	private final AppTreeView tvField;

	/**
	 * Cleared while a user check is being saved, so the entity-set events it raises do not
	 * reformat the tree under the user.
	 */
	private boolean needUpdateControlInEvent = true;

	public static final String REVISION = "$Revision: 12 $";

	private void fieldAfterCheck(Object sender, TreeViewEvent event) {
		fieldAfterCheck(event.node);
	}

	/**
	 * In read-only mode the toggle is reversed instead of saved; the finally block restores the
	 * flag even when saving fails.
	 */
	protected void fieldAfterCheck(TreeNode n) {
		needUpdateControlInEvent = false;
		try {
			if (tvField.getReadOnly()) {
				// If readonly - return checked back to original state
				n.setChecked(!n.getChecked());
			} else if (n instanceof AppTreeNode) {
				setChanged(true);
				AppTreeNode tn = (AppTreeNode) n;
				saveToEntitySet(tn.getID(), tn.getChecked());
			}
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			needUpdateControlInEvent = true;
		}
	}

	public void entitySetEvent(IAppEntitySet es, int eventType, Object value) {
		super.entitySetEvent(es, eventType, value);

		switch (eventType) {
			case 1 :
			case 2 :
			case 4 :
				// A reformat is skipped when the event comes from this field's own save.
				if (needUpdateControlInEvent) {
					onFormat(null);
					onValueChanged(Event.EMPTY);
				}
				break;
		}
	}
	protected void fillCheckedListBox() {

		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(new AppOID(getCheckAttribute(getAttributeInfo())));

		AppAbstractInfo ei = ai.getEntityToInfo();
		// The tree starts from root id -1 for the target entity, with the session's role, and
		// leaves out the top node.
		AppTreeViewInfo viewInfo = new AppTreeViewInfo(ei.getID(), new AppOID(-1L), AppUIManager.getSession().getRoleInfo());
		viewInfo.setIncludeTopNode(false);
		tvField.setViewInfo(viewInfo);
		tvField.load();

	}
	public AppCheckedTreeField() {
		tvField = new AppTreeView();
		tvField.setCheckBoxes(true);
		tvField.addOnAfterCheck(new TreeViewEventHandler(this, "fieldAfterCheck"));

		setDelegate(tvField);
	}
	protected final void setCurrentChecked() {
		IAppEntitySet es = (IAppEntitySet) getValue();

		AppOID values[] = (es == null) ? (null) : es.getIdList();

		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				AppAttributeInfo ai = getAttributeInfo();

				// Each entry is opened with the sub-selection to reach the referenced OID; every
				// tree node showing that OID is checked, because one id may appear in several
				// places.
				AppOID id = es.open(values[i], getSubSelection(ai)).getSubOID(getCheckAttribute(ai));
				AppTreeNode nodes[] = tvField.getNodes(id);
				if (nodes != null) {
					for (int j = 0; j < nodes.length; j++) {
						nodes[j].setChecked(true);
					}
				}
			}
		}
	}
}
