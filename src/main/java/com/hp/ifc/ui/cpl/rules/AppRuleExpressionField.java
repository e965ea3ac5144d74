package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;

import java.util.Vector;

/**
 * Diese Klasse implementiert das Anlegen und Editieren von 
 * AppRuleConditionCompound Objekten.
 *
 */
@SuppressWarnings({ "unchecked" })
public class AppRuleExpressionField extends Control {

	
	/**
	 * Diese nachfolgenden Klassen sind speziell nur f&uuml;r den 
	 * ConditionTree vorgesehen.
	 *
	 */
	public static abstract class ExpressionNode extends AppTreeNode {
		public ExpressionNode(AppOID key, String text, IRuleExpression data) {
			super(key, null, text, data);
		}
		public void setBlocked(boolean blocked) {
			// Keeps the expression flag and the tree checkbox in step. Checked always means not
			// blocked.
			getExpression().setBlocked(blocked);
			setChecked(!blocked);
		}
		public void setNegator(boolean negate) {
			getExpression().setNegator(negate);
			updateText();
		}
		/**
		 * Returns only the direct children whose checkbox is set. Position and selection code use
		 * this, so blocked nodes never take up lines in the condition view.
		 */
		public TreeNode[] getNodesExclusiveBlocked() {
			Vector v=new Vector();
			TreeNode[] t=super.getNodes();
			for (int i = 0; i < t.length; i++) {
				if (t[i].getChecked())
					v.addElement(t[i]);
			}
			TreeNode[] result=new TreeNode[v.size()];
			v.copyInto(result);
			return result;
		}
		public void updateText() {
			setText(getExpression().toString(AppUIManager.getSession()));
		}
		public boolean isBlocked() {
			return getExpression().isBlocked();
		}
		public boolean isNegator() {
			return getExpression().isNegator();
		}
		public void setExpression(IRuleExpression expression) {
			setData(expression);
			updateText();
		}
		public IRuleExpression getExpression() {
			return (IRuleExpression)getData();
		}
	}

	/**
	 * Diese nachfolgenden Klassen sind speziell nur f&uuml;r den 
	 * ConditionTree vorgesehen.
	 *
	 */
	public static class CompoundNode extends ExpressionNode {
		public AppRuleConditionCompound getCompound() {
			return (AppRuleConditionCompound) getData();
		}
		/**
		 * Setze die Blockade dieses Knotens. Der Knoten ist noch gezaehlt
		 * aber seine Abkoemmlichen haben keine Wirkung.
		 * @param blocked
		 */
		public void setBlocked(boolean blocked) {
			// The state is set first and then spread to all children. This means unchecking a
			// compound also unchecks children that were checked before.
			super.setBlocked(blocked);
			TreeNode[] t=getNodes();
			for (int i = 0; i < t.length; i++) {
				ExpressionNode o = (ExpressionNode) t[i];
				o.setBlocked(blocked);
			}
		}
		public CompoundNode(AppRuleConditionCompound data) {
			super(AppOIDFactory.create(),"Relation",data);
			updateText();
		}
		/**
		 * Setze den Operator. Erlaubt sind ein UND (AND) oder ein ODER (OR)
		 * @param operator
		 */
		public void setOperator(int operator) {
			getCompound().setOperator(operator);
			updateText();
		}
		public int getOperator() {
			return getCompound().getOperator();
		}
	}

	/**
	 * Diese nachfolgenden Klassen sind speziell nur f&uuml;r den 
	 * ConditionTree vorgesehen.
	 */
	public static class CriteriumNode extends ExpressionNode {
		public CriteriumNode(AppRuleConditionInfo data) {
			super(data.getID(),"Stop",data);
		}
	}

	/**
	 * Der Dialog liefert die notwendigen Funktionen um einen neuen
	 * AppRuleConditionCompound Knoten anzulegen.
	 *
	 */
	public static class CompoundDialog extends AppDialog {
		private AppBooleanField vNegator = new AppBooleanField();
		private RadioButton rbAnd = new RadioButton();
		private RadioButton rbOr = new RadioButton();
		public CompoundDialog(int operator, boolean negator) {
			setHelpContextID(21);
			setText(281478350897233L);
			setSize(180,150);
			setResizable(false);
		  //-----------------------------------------------------------------
			rbAnd.setText(AppUIManager.getLabelText(281479615610882L).toUpperCase());
			rbAnd.setLocation(13,10);
			rbAnd.setWidth(90);
			rbAnd.setChecked(operator==1); // UND
			add(rbAnd);
		  //-----------------------------------------------------------------
			rbOr.setText(AppUIManager.getLabelText(281478306988136L).toUpperCase());
			rbOr.setLocation(rbAnd.getRight(),10);
			// This sets rbAnd's width to its own width. rbOr keeps its default width.
			rbAnd.setWidth(rbAnd.getWidth());
			rbOr.setChecked(operator==2); // ODER
			add(rbOr);
		  //-----------------------------------------------------------------
			vNegator.setText(281478350831701L);
			vNegator.setLocation(10,50);
			vNegator.setValue(new Boolean(negator));
			add(vNegator);
 			//-----------------------------------------------------------------
		}
		/**
		 * Liefere das Ergebnis des Negations Flags
		 * @return
		 */
		public boolean isNegator() {
			return vNegator.getValueAsBoolean();
		}
		/**
		 * Liefere das Ergebnis der Operation.
		 * @return
		 */
		public int getOperator() {
			// Any state other than AND checked gives OR (2), including neither button checked.
			if (rbAnd.getChecked())
				return 1; // UND
			return 2; // ODER
		}
	}

	/**
	 * Repr&auml;sentiere den Baum der die komplette Verkn&uuml;pfung anzeigt. 
	 * 
	 *
	 */
	public static class ConditionTree extends AppTreeView {
		final AppRuleExpressionField p;
		public ConditionTree(AppRuleExpressionField p) {
			this.p = p;
			setCheckBoxes(true);
			this.addOnAfterCheck(new TreeViewEventHandler(this,"fieldAfterCheck"));
			//-------------
			CompoundNode e = new CompoundNode(
				new AppRuleConditionCompound(
					1,false,false));
			addNode(e);
			e.setChecked(true);
			setSelectedNode(e);
		}
		private void fieldAfterCheck(Object sender,TreeViewEvent event) {
			// The root checkbox cannot be changed, so the click is undone. The same happens when
			// tree checking is disabled, or when the parent is unchecked, because a child cannot
			// be unblocked under a blocked parent.
			if (event.node.getParent()==null) {
				event.node.setChecked(!event.node.getChecked());
			} else if (!p.isTreeCheckEnabled()) {
				event.node.setChecked(!event.node.getChecked());
			} else if (!event.node.getParent().getChecked()) {
				event.node.setChecked(!event.node.getChecked());
			} else {
				ExpressionNode n = (ExpressionNode) event.node;
				// The checkbox state has already toggled, so unchecked means blocked. A compound
				// passes the state on to its whole subtree.
				n.setBlocked(!event.node.getChecked());
				p.updateConditionText();
			}
		}
		/**
		 * Setze die Blockade des Checkbox Feldes. In dem Fall, das Blockade
		 * gesetzt (Checkbox nicht markiert) ist wird dieser Knoten ignoriert.
		 * 
		 * @param n
		 */
		private void updateCheckboxRecursive(ExpressionNode n) {
			n.setChecked(!n.isBlocked());
			if (n instanceof CompoundNode) {
				TreeNode[] t = n.getNodes();
				for (int i = 0; i < t.length; i++) {
					ExpressionNode nn = (ExpressionNode) t[i];
					updateCheckboxRecursive(nn);
				}
			}
		}
		/** 
		 * Pruefe ob eine g&uuml;ltige Datenquelle vorhanden ist 
		 */
		protected AppDataObject checkForDrag(DragEvent d) {
			Object o = d.data.getData("WFCPersistentObject");
			if (o instanceof AppDataObject)
				return (AppDataObject) o;
			return null;
		}
		/**
		 * Entferne aus Baum und Hashtabelle.
		 * @param n
		 */
		public void removeNode(ExpressionNode n) {
			// Removes the node from the tree and from its key list in htNodes. Several nodes can
			// share a key, so only this instance is removed from the list.
			n.remove();
			Vector v = (Vector) htNodes.getValue(n.getKey());
			if (v!=null)
				v.removeElement(n);
		}
		public void addNode(ExpressionNode node, ExpressionNode me) {
			node.addNode(me);
			// A moved or loaded node takes its checkbox from the stored blocked flag, not from its
			// new parent.
			me.setChecked(!me.isBlocked());
			me.updateText();
			// htNodes holds a Vector per key, because criterium nodes use the condition ID as
			// their key and that ID may repeat.
			Vector v = (Vector) htNodes.getValue(me.getKey());
			if (v==null) {
				v = new Vector();
			}
			v.addElement(me);
			htNodes.setValue(me.getKey(),v);
		}
		protected void onTreeDragOver(Object sender, DragEvent event) {
			if (!(sender instanceof AppTreeView))
				return;
			AppTreeView treeView = (AppTreeView) sender;

			ExpressionNode node = null;
			Point pt = null;

			pt = Control.getMousePosition();
			pt = treeView.pointToClient(pt);
			node = (ExpressionNode) treeView.getNodeAt(pt);
			// Only compound nodes accept a drop, because criteria cannot hold children.
			if (node instanceof CompoundNode && checkForDrag(event)!=null) {
				this.setSelectedNode(node);
				event.effect = 2; // verschieben
			} else {
				event.effect = 0; // kein Ablegen
			}
		}
		protected void onTextMouseMove(MouseEvent e) {
			// nur bei gedrueckter linker Maustaste
			if (Control.getMouseButtons() != 1048576)
				return;
			if (!dragged) {
				dragged = true;
				startPos = Control.getMousePosition();
			}
			Point pt = Control.getMousePosition();
			// A drag starts only after the mouse moves beyond DRAG_SIZE from the point where the
			// button was first held. This stops plain clicks from starting a drag.
			if (Math.abs(startPos.x - pt.x) <= AppTreeView.DRAG_SIZE.x &&
				 Math.abs(startPos.y - pt.y) <= AppTreeView.DRAG_SIZE.y)
				return;
			DataObject selected = getSelectedDataObject();
			if (selected != null) {
				doDragDrop(selected,2);
			}
		}
		/**
		 * Verschiebe den gezogenen Knoten an eine neue Stelle im Baum.
		 * 
		 */
		protected void onTreeDragDrop(DragEvent event) {
			if (!p.isTreeDragDropEnabled())
				return;
			Cursor old = AppCursor.getCurrent();
			try {
				AppOID key = getSelectedID();
				AppDataObject s = checkForDrag(event);
				if (s==null)
					return;
				AppOID key2 = s.getIDs()[0];
				// Dropping a node onto itself does nothing.
				if (key2.equals(key))
					return;
				ExpressionNode source = (ExpressionNode) getNode(key2);
				ExpressionNode target = (ExpressionNode) getNode(key);
				if (source==null || target==null)
					throw AppMsg.create(281479198146561L);
				// Rejects moving a node into its own subtree, which would take it out of the tree.
				if (isChildOf(source,key))
					throw AppMsg.create(281479198146561L);
				Cursor.WAIT.setCurrent();
				// The node is removed before being added again, so its htNodes entry is not
				// duplicated. The checkboxes of the whole moved subtree are then set from the
				// blocked flags.
				removeNode(source);
				addNode(target,source);
				updateCheckboxRecursive(source);
				target.expand();
				source.expand();
				p.updateConditionText();
			} catch(Throwable t) {
				AppUIManager.showErrorBox(t);
			} finally {
				// The cursor is restored on every path, including the early returns and the errors
				// shown in the box.
				old.setCurrent();
			}
		}
		public CompoundNode getTopCompoundNode() {
			// The first root node is taken as the top compound. The constructor and setExpression
			// always add exactly one root compound.
			return (CompoundNode) getNode(0);
		}
	}


	/**
	 * Liefere das Entit&auml;tsinfo
	 */
	public AppEntityInfo getEntityInfo() {
		return entityInfo;
	}
	private boolean showTimeField = false;
	private boolean triggerOnThisFieldVisible = false;
	protected final ConditionTree oTree = new ConditionTree(this);
	private final Panel oButtonPanel = new Panel();
	protected final AppButton bAddCriterium = AppUIManager.createButton();
	protected final AppButton bAddCompound = AppUIManager.createButton();
	protected final AppButton bModify = AppUIManager.createButton();
	protected final AppButton bRemove = AppUIManager.createButton();
	protected final Edit oCondition = new Edit();
	private AppEntityInfo entityInfo = null;
	private AppOID scheduledCondition = null;
	protected final Splitter sp = new Splitter();
	/**
	 * Erzeuge ExpressionField ohne Timer Felder
	 */
	public AppRuleExpressionField() {
		super();
		setSize(600,800);
		setAnchor(15); // an allen Seiten verankert
		oTree.setHeight(300);
		oTree.setDock(1); // oben
		oTree.addOnSelectedIdChanged(new EventHandler(this,"enableButtons"));
		oTree.addOnDoubleClick(new EventHandler(this,"doubleClick"));
		add(oTree);
		sp.setDock(1);
	  //-----------------------------------------------------------------------
		bAddCompound.addOnClick(new EventHandler(this,"addCompound"));
		bAddCriterium.addOnClick(new EventHandler(this,"addCriterium"));
		bModify.addOnClick(new EventHandler(this,"modify"));
		bRemove.addOnClick(new EventHandler(this,"remove"));
		bAddCompound.setText(281478350831697L,true);
		bAddCriterium.setText(281478350831699L,true);
		bModify.setText(2245L,true);
		bRemove.setText(1000037L,true);
		//-------------
		bAddCompound.setWidth(100);
		bAddCriterium.setWidth(bAddCompound.getWidth());
		bModify.setWidth(bAddCompound.getWidth());
		bRemove.setWidth(bAddCompound.getWidth());
		int l = 10;
		bAddCriterium.setLocation(l,0);
		l += bAddCriterium.getWidth() + 5;
		bAddCompound.setLocation(l,0);
		l += bAddCriterium.getWidth()+ 5;
		bModify.setLocation(l,0);
		l += bAddCriterium.getWidth()+ 5;
		bRemove.setLocation(l,0);
		//-------------
		oButtonPanel.add(bAddCriterium);
		oButtonPanel.add(bAddCompound);
		oButtonPanel.add(bModify);
		oButtonPanel.add(bRemove);
		oButtonPanel.setHeight(bAddCompound.getHeight() + 5);
		oButtonPanel.setDock(1);
		add(oButtonPanel);
	  //-----------------------------------------------------------------------
		oCondition.setHeight(160);
		oCondition.setDock(5); // fuellend
		oCondition.setMultiline(true);
		oCondition.setReadOnly(true);
		oCondition.setBackColor(Color.CONTROL);
		oCondition.setHideSelection(false);
		oCondition.setScrollBars(3);
		//-----------------------------------------------------------------------
		postCreate();
	}
	/**
	 * Wird nach der Grundinitialisierung aufgerufen
	 */
	protected void postCreate() {
		add(sp);
		add(oCondition);
	}
	/**
	 * Setze das Entitaetsinfo.
	 * @param entityInfo
	 */
	public void setEntityInfo(AppEntityInfo entityInfo) {
		this.entityInfo = entityInfo;
	}
	private void remove(Object sender, Event e) {
		remove();
	}
	/**
	 * Selektiertes Element entfernen
	 */
	protected void remove() {
		ExpressionNode n=(ExpressionNode)oTree.getSelectedNode();
		String t;
		if (n instanceof CompoundNode)
			t = AppUIManager.getLabelText(281478350897233L);
		else
			t = AppUIManager.getLabelText(281478350831703L);
		// The node is removed only when the message box returns 6.
		if (AppUIManager.showMessageBox(
			17L,1000037L,52,t)==6) {
			oTree.removeNode(n);
			if (scheduledCondition!=null && !containsCondition(
				oTree.getTopCompoundNode(),scheduledCondition))
				scheduledCondition = null;
			updateConditionText();
		}
	}
	/** Whether the subtree of n still holds a criterium with the given ID. */
	private static boolean containsCondition(ExpressionNode n, AppOID id) {
		if (n instanceof CriteriumNode && id.equals(
			((AppRuleConditionInfo) n.getExpression()).getID()))
			return true;
		TreeNode[] t = n.getNodes();
		for (int i = 0; i < t.length; i++) {
			if (containsCondition((ExpressionNode) t[i],id))
				return true;
		}
		return false;
	}
	/**
	 * Pruefen ob die Checkbox Loesung verwendet werden soll. Wird von der Erbe-
	 * klasse ge&auml;ndert.
	 */
	protected boolean isTreeCheckEnabled() {
		return true;
	}	
	/** Whether nodes may be moved in the tree by drag and drop. */
	protected boolean isTreeDragDropEnabled() {
		return true;
	}
	/**
	 * Liefere die Position des Knotens in der Gesamtliste.
	 * Wenn Knoten nicht gefunden wird, erfolgt ein Ausstieg mit -1
	 * @param node
	 * @return 
	 */
	private int getPositionOfNode(ExpressionNode node) {
		Vector v = new Vector();
		v.addElement(oTree.getTopCompoundNode());
		getAllNodes(v,oTree.getTopCompoundNode());
		// Counts only criterium nodes, so compounds take the position of the last criterium before
		// them. The top compound and the first compound before any criterium both get 0. Blocked
		// subtrees are left out, which matches the lines shown in the condition text.
		int pos=0;
		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i) instanceof CriteriumNode) {
				pos++;
			}
			if( v.elementAt(i) == node) {
				return pos;
			}
		}
		return -1;
	}
	/**
	 * Selektiere den gesuchten Eintrag in der Condition View.
	 */
	private void selectNodesInConditionView() {
		ExpressionNode n=(ExpressionNode) oTree.getSelectedNode();
		if (n==null)
			return;
		// No selection is made for a blocked node, because it has no lines in the condition text.
		if (!n.getChecked())
			return;
		int i=getStartSelectPosition(n);
		int j=getEndSelectPosition(n);
		// If either bound is not found, the selection is reset to empty.
		if (i>-1 && j>-1) 
			oCondition.select(i,j);
		else
			oCondition.select(0,0);
	}
	/**
	 * Liefere die Selektionsendposition fuer den gewaehlten Knoten.
	 * Zaehle dabei alle Sub Kriterien des Knotens, wenn es sich um einen
	 * CompoundNode Knoten handelt.
	 * Bei CriteriumNode kommt der Standard Selektionsverlauf zum Einsatz.
	 * @param node
	 * @return
	 */
	private int getEndSelectPosition(ExpressionNode node) {
		int pos = getPositionOfNode(node);
		// An empty or fully blocked node counts as 1 criterium. This keeps the end position at
		// least one line past the start.
		int max = getCriteriumCound(node);
		int skip=-1;
		if (node instanceof CompoundNode) {
			skip=0;
		}
		// Finds the newline that ends the selected block. For a criterium, skip -1 points at the
		// newline after its own line. For a compound, skip 0 plus its count of unblocked criteria
		// moves past all of its lines. Example: a compound at position 2 holding 3 criteria ends
		// at newline 5.
		return getPositionOfNewline(oCondition.getText(),pos + max + skip);
	}
	/**
	 * Liefere die Position des pos-ten Zeilenumbruchs im Text, dem vorne
	 * und hinten ein Zeilenumbruch angefuegt wird.
	 * @param txt
	 * @param pos
	 * @return
	 */
	private static int getPositionOfNewline(String txt, int pos) {
		// Pads the text with a newline at each end, so index 0 of the result is the leading
		// newline and the search can count from there. Asking for pos 0 returns 0; each further
		// step moves to the next newline. If pos exceeds the number of newlines, the result is -1.
		txt = "\n" + txt + "\n";
		//-----Start-----
		int i = 0;
		int j = txt.indexOf("\n");
		while(j>-1 && i<pos) {
			j = txt.indexOf("\n",j+1);
			i ++;
		}
		return j;
	}
	/**
	 * Diese Funktion liefert alle nicht blockierten Nodes rekursiv als
	 * Liste zurueck.
	 * @param v
	 * @param parent
	 */
	private static void getAllNodes(Vector v,ExpressionNode parent) {
		TreeNode[] t=parent.getNodesExclusiveBlocked();
		for (int i=0;i<t.length;i++) {
			v.addElement(t[i]);
			if (t[i] instanceof CompoundNode) {
				getAllNodes(v,(CompoundNode)t[i]);
			}
		}
	}
	/**
	 * Liefere die Selektionsstartposition fuer den gewaehlten Knoten.
	 * @param node
	 */
	private int getStartSelectPosition(ExpressionNode node) {
		int pos = getPositionOfNode(node);
		int skip=-1;
		if (node instanceof CompoundNode) {
			skip=0;
		}
		String txt = oCondition.getText();
		int i = getPositionOfNewline(txt,pos+skip);
		if (node instanceof CriteriumNode) {
			// Searches from the start of the line, so a node text that occurs in an earlier line
			// is not matched. If the text is not found, the line start is kept.
			int j = txt.indexOf(node.getText(),i);
			if (j>-1)
				i=j;
		} else if (node instanceof CompoundNode) {
			if (node.getNodesExclusiveBlocked().length>0) {
				if  (node.getNodesExclusiveBlocked()[0] instanceof CriteriumNode) {
					i=txt.indexOf(
						node.getNodesExclusiveBlocked()[0].getText(),i);
				} else if
					(node.getNode(0) instanceof CompoundNode) {
					i=getStartSelectPosition((ExpressionNode) 
						node.getNodesExclusiveBlocked()[0]);
				}
				if (node.getNodesExclusiveBlocked().length>1) {
					// Moves the start back by a fixed 9 characters. This assumes a fixed-width
					// operator prefix whenever the compound shows more than one unblocked child.
					// The offset must change if the text format of the compound changes.
					i-=9; // lange Verbindung UND/ODER
				}
				if (node.isNegator()) {
					// Moves the start back by 4 more characters for the negation prefix. This also
					// depends on the text format.
					i-=4; // lange Verbindung NICHT
				}
			}
		}
		return i;
	}
	/**
	 * Fuehre die Ueberarbeitung in der Anzeige durch. Dabei
	 * handelt es sich um den Anzeigetext, der die Regel beschreibt.
	 */
	void updateConditionText() {
		oCondition.setText(
			getExpression().toString(AppUIManager.getSession(),true));
		selectNodesInConditionView();
	}
	/**
	 * Speichere die Verkn&uuml;pfung und die focherliegenden Knoten.
	 * @param node
	 */
	private static void setExpressions(CompoundNode node) {
		Vector v = new Vector();
		TreeNode[] t=node.getNodes();
		for (int i = 0; i < t.length; i++) {
			IRuleExpression ob = ((ExpressionNode) t[i]).getExpression();
			if (t[i] instanceof CompoundNode) {
				//------------------------------------------------------------
				// Rekursion!
				//------------------------------------------------------------
				setExpressions((CompoundNode) t[i]);
				// An empty compound is left out of its parent's expression list. Its own list is
				// still written first through the recursion, and the top compound is always
				// returned, even when empty.
				if (t[i].getNodeCount()>0)
					v.addElement(ob);
			} else {
				v.addElement(ob);
			}
		}
		IRuleExpression[] expressions = new IRuleExpression[v.size()];
		v.copyInto(expressions);	
		node.getCompound().setExpressions(expressions);
	}
	/**
	 * Wird nach dem Setzen der Expression aufgerufen.
	 * 
	 * @param expr
	 */
	protected void onSetExpression(AppRuleConditionCompound expr) {
	}
	/**
	 * Setze eine neue Expression (Verknuepfung von Kriterien).
	 * @param expr
	 */
	public void setExpression(AppRuleConditionCompound expr) {
		oTree.beginUpdate();
		oTree.clearAll();
		CompoundNode top = new CompoundNode(expr);
		oTree.addNode(top);
		top.setChecked(true);
		// Cleared before the nodes are loaded, so only a criterium with a time in the new
		// expression is remembered. If several have one, the last one wins.
		scheduledCondition = null;
		addExpressionNodes(top);
		updateConditionText();
		oTree.endUpdate();
		oTree.expandOrCollapseTree();
		TreeNode top2 = oTree.getTopCompoundNode();
		// After loading, the first child is selected when one exists, otherwise the top compound.
		if (top2.getNodeCount()>0)
			top2 = top2.getNode(0);
		oTree.setSelectedNode(top2);
		onSetExpression(expr);
	}
	/**
	 * Liefere die Verknuepfung.
	 * @return AppRuleConditionCompound
	 */
	public AppRuleConditionCompound getExpression() {
		// Rebuilds the expression arrays from the current tree each time it is called. The
		// returned compound therefore reflects all edits, including blocked nodes, which stay in
		// the arrays with their blocked flag.
		CompoundNode node = oTree.getTopCompoundNode();
		setExpressions(node);
		return node.getCompound();
	}
	private void enableButtons(Object sender, Event e) {
		enableButtons();
	}
	protected void enableButtons() {
		ExpressionNode selected = (ExpressionNode) oTree.getSelectedNode();
		bAddCriterium.setEnabled(selected!=null);
		bAddCompound.setEnabled(selected!=null);
		bModify.setEnabled(selected!=null);
		boolean top = selected!=null && selected.equals(
				oTree.getTopCompoundNode());
		// The top compound can never be removed.
		bRemove.setEnabled(selected!=null && !top);
		selectNodesInConditionView();
	}
	private int getCriteriumCound(ExpressionNode e) {
		TreeNode[] t = e.getNodesExclusiveBlocked();
		if (t.length==0)
			return 1;
		int cnt = 0;
		for (int i = 0; i < t.length; i++) {
			if (t[i] instanceof CriteriumNode) {
				cnt++;
			} else if (t[i] instanceof CompoundNode) {
			cnt += getCriteriumCound((CompoundNode) t[i]);
			}
		}
		return cnt;
	}
	private void doubleClick(Object sender, Event e) {
		modify(sender,e);
		TreeNode sel = oTree.getSelectedNode();
		if (sel!=null) {
			sel.toggle();
		}
	}
	/**
	 * Fuege die Kriterien bzw. Verknuepfungen des Knotens rekursiv in den
	 * Baum ein. Ein Kriterium mit Zeitpunkt wird als Scheduler Element
	 * gemerkt.
	 * @param node
	 */
	private void addExpressionNodes(CompoundNode node) {
		IRuleExpression[] exp = node.getCompound().getExpressions();
		if (exp==null)
			return;
		for (int i = 0; i < exp.length; i++) {
			if (exp[i] instanceof AppRuleConditionCompound) {
				AppRuleConditionCompound o = 
					(AppRuleConditionCompound) exp[i];
				CompoundNode newNode = new CompoundNode(o);
				oTree.addNode(node,newNode);
				addExpressionNodes(newNode);
			} else if (exp[i] instanceof AppRuleConditionInfo) {
				AppRuleConditionInfo o = (AppRuleConditionInfo) exp[i];
				if (o.getWhen()!=0)
					scheduledCondition = o.getID();
				CriteriumNode newNode2 = new CriteriumNode(o);
				oTree.addNode(node,newNode2);
			}
		}
	}
	/**
	 * Wird ein Element gewaehlt, so wird dieses Feld angezeigt.
	 * 
	 * @param sender
	 * @param e
	 */
	private void addCriterium(Object sender, Event e) {
		addCriterium();
	}
	/**
	 * Fuege ein neues Kriterium hinzu.
	 */
	protected void addCriterium() {
		AppRuleConditionDialog dialog = new AppRuleConditionDialog(
			showTimeField && scheduledCondition==null);
		dialog.setEntityInfo(entityInfo);
		dialog.setRuleConditionInfo(null,false);
		dialog.setTriggerOnThisFieldVisible(triggerOnThisFieldVisible);
		if (dialog.showDialog()==1) {
			AppRuleConditionInfo o=dialog.getRuleConditionInfo();
			// Clears the trigger flag when the option is hidden, so the dialog cannot leave it set
			// invisibly.
			if (!triggerOnThisFieldVisible)
				o.setTriggerOnThisAttribute(false);
			if (o.getWhen()!=0)
				scheduledCondition = o.getID();
			CriteriumNode n = new CriteriumNode(o);
			ExpressionNode node=(ExpressionNode)oTree.getSelectedNode();
			// New entries go under the selected compound, or under the parent of a selected
			// criterium.
			if (node instanceof CriteriumNode) {
				node=(ExpressionNode)node.getParent();
			}
			oTree.addNode(node,n);
			node.expand();
			oTree.setSelectedNode(n);
			updateConditionText();
		}
		dialog.dispose();
		dialog = null;
	}
	private void addCompound(Object sender, Event e) {
		addCompound();
	}
	/**
	 * Fuege eine neue Verknuepfung hinzu.
	 */
	protected void addCompound() {
		CompoundDialog dialog = new CompoundDialog(1,false);
		if (dialog.showDialog()==1) {
			ExpressionNode node=(ExpressionNode)oTree.getSelectedNode();
			if (node instanceof CriteriumNode) {
				node=(ExpressionNode)node.getParent();
			}
			CompoundNode n = new CompoundNode(
				new AppRuleConditionCompound(dialog.getOperator(),
					dialog.isNegator(),false));
			oTree.addNode(node,n);
			node.expand();
			oTree.setSelectedNode(n);
			updateConditionText();
		}
		dialog.dispose();
		dialog = null;
	}
	/**
	 * Wird das zu aendernde Element gewaehlt, so wird dieses Feld angezeigt
	 * 
	 * @param sender
	 * @param e
	 */
	private void modify(Object sender, Event e) {
		modify();
	}
	/**
	 * Aendern eines bestehenden Kriteriums.
	 */
	protected void modify() {
		//-----------------------------------------------------------------------
		ExpressionNode expression=(ExpressionNode)oTree.getSelectedNode();
		if (expression instanceof CriteriumNode) {
			CriteriumNode node = (CriteriumNode) expression;
			//-------------------------------------------------------------------
			AppRuleConditionInfo old = 
				(AppRuleConditionInfo) node.getExpression();
			// The time field stays available when the edited criterium is itself the scheduled
			// one.
			boolean timerVisible = showTimeField && (scheduledCondition==null || 
				scheduledCondition.equals(old.getID()));
			AppRuleConditionDialog dialog = new AppRuleConditionDialog(
				timerVisible);
			dialog.setEntityInfo(entityInfo);
			dialog.setRuleConditionInfo(old,false);
			dialog.setTriggerOnThisFieldVisible(triggerOnThisFieldVisible);
			if (dialog.showDialog()==1) {
				AppRuleConditionInfo o=dialog.getRuleConditionInfo();
				if (o.getWhen()!=0) {
					scheduledCondition = o.getID();
				} else if (scheduledCondition!=null && scheduledCondition.equals(
					old.getID())) {
					scheduledCondition = null;
				}
				node.setExpression(o);
			}
			dialog.dispose();
			dialog = null;
			//-------------------------------------------------------------------
		} else if (expression instanceof CompoundNode) {
			CompoundNode node = (CompoundNode) expression;
			CompoundDialog dialog = new CompoundDialog(node.getOperator(),
				node.isNegator());
			if (dialog.showDialog()==1) {
				node.setOperator(dialog.getOperator());
				node.setNegator(dialog.isNegator());
			}
			dialog.dispose();
			dialog = null;
		}
		//-----------------------------------------------------------------------
		updateConditionText();
	}
	/**
	 * Triggerschalter fuer eigenes Feld anzeigen.
	 * @param triggerOnThisFieldVisible
	 */
	public final void setTriggerOnThisFieldVisible(boolean triggerOnThisFieldVisible) {
		this.triggerOnThisFieldVisible = triggerOnThisFieldVisible;
	}
	/**
	 * Schalter ob Schedulerelement bearbeitet werden darf.
	 * 
	 * @param showTimeField
	 */
	public void setShowTimeField(boolean showTimeField) {
		this.showTimeField = showTimeField;
	}
}
