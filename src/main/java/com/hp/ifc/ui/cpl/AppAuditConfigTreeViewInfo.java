/*
 * Describes a tree view of audit settings and supplies the viewer class that shows it. TypeInfo
 * resolves AuditConfigTree by name, and AuditConfigTree takes the shared admin tree, wires its
 * check, mouse and view-change events, and keeps the checkboxes in line with stored audit
 * settings. load walks the tree from the leaves up: each leaf takes its stored boolean, and each
 * parent is checked only when all its children are. A check change is allowed only while general
 * setting 633318734365004L is true; it pushes the new state down to each descendant, saves and
 * audits each leaf, then recomputes the ancestors. A context menu on root nodes flips that setting
 * and greys the tree while paused.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractView;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppTreeNode;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.ViewEvent;
import com.hp.ifc.ui.ViewEventHandler;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewCancelEvent;
import com.ms.wfc.ui.TreeViewCancelEventHandler;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;

public class AppAuditConfigTreeViewInfo extends AppAbstractViewInfo {


    public static final String REVISION = "$Revision: 11 $";

    /**
     * Supplies the viewer class for this view info; the class object is looked up once and cached
     * in a static field, so later calls skip the lookup.
     */
    public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {
        
        private static Class auditConfigTreeClass;
        
        public Class getViewerClass() {
            if (auditConfigTreeClass != null) return auditConfigTreeClass;
    		return auditConfigTreeClass = loadClass("com.hp.ifc.ui.cpl.AppAuditConfigTreeViewInfo$AuditConfigTree");
    	}

        /**
         * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
         * checked exception handling.
         */
        private static Class loadClass(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }

    /**
     * Builds the view info from two fixed object IDs and the role info of the current session, so
     * a session must exist before construction.
     */
    public AppAuditConfigTreeViewInfo() {
        super(new AppOID(633318734364993L), new AppOID(633318749110353L), AppUIManager.getSession().getRoleInfo());
    }

    public boolean validate() {
        return true;
    }
    public int getType() {
        return 8;
    }

    public boolean getScrollable() {
        return true;
    }


    
    /**
     * Window hosting the audit configuration tree; the constructor, load and every event handler
     * below work on the one tree instance held in auditConfigTree.
     */
    public static class AuditConfigTree extends AppAbstractView {

        private AppAuditConfigTreeViewInfo oViewInfo;
        
        /**
         * Obtained from AppAdministratorConsole rather than created here, so the settings applied
         * in the constructor act on that shared tree.
         */
        private final AppTreeView auditConfigTree;
        private AppHashTable auditConfigTreeSetting = new AppHashTable();
        private MenuItem pauseItem = new MenuItem("Pause");
        private ContextMenu pauseMenu = new ContextMenu(new MenuItem[] {pauseItem});
        /**
         * Colours captured right after the tree is configured, so setPauseState can restore them
         * when editing resumes.
         */
        private Color bgColor, fgColor;
        
        public AuditConfigTree() {
        	super();
        	this.setTabStop(false);

        	auditConfigTree = AppAdministratorConsole.getAuditViewAdminTree();

        	auditConfigTree.setAnchor(15);
            auditConfigTree.setDock(5);
            auditConfigTree.setHideSelection(false);
            auditConfigTree.setImageList(AppUIManager.getImageList(2));
            auditConfigTree.setLabelEdit(false);
            auditConfigTree.setShowContextMenu(false);
            auditConfigTree.setCheckBoxes(true);
            // Handlers are bound by method name, so renaming afterCheck, beforeCheck, mouseDown,
            // viewChanged or togglePause breaks this wiring.
            auditConfigTree.addOnAfterCheck(new TreeViewEventHandler(this, "afterCheck"));
            auditConfigTree.addOnBeforeCheck(new TreeViewCancelEventHandler(this, "beforeCheck"));
            auditConfigTree.setShowRootLines(true);
            auditConfigTree.setScrollable(true);
            auditConfigTree.addOnMouseDown(new MouseEventHandler(this, "mouseDown"));
            auditConfigTree.addOnViewChanged(new ViewEventHandler(this, "viewChanged"));
            pauseItem.addOnClick(new EventHandler(this, "togglePause"));
            setNewControls(new Control[] { auditConfigTree });
            // Read before setPauseState runs, because a paused state replaces these colours with
            // the greyed ones.
            bgColor = auditConfigTree.getBackColor();
            fgColor = auditConfigTree.getForeColor();
            setPauseState();
        }

        // The setting 633318734365004L is true while audit configuration changes are enabled
        private void setPauseState() {
            // The menu text names what a click will do: Pause while enabled; Resume while paused,
            // when the tree also takes control and grey-text colours.
            if(AppGeneralSettings.getValueAsBoolean(633318734365004L)) {
                pauseItem.setText("Pause");
                auditConfigTree.setBackColor(bgColor);
                auditConfigTree.setForeColor(fgColor);
            }
            else {
                auditConfigTree.setBackColor(Color.CONTROL);
                auditConfigTree.setForeColor(Color.GRAYTEXT);
                pauseItem.setText("Resume");
            }
        }
        
        private void viewChanged(Object sender, ViewEvent evt) {
            setPauseState();
        }
        
        /**
         * Writes the inverted setting through the session, then redraws the menu text and colours
         * from the stored value.
         */
        private void togglePause(Object sender, Event evt) {
            AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 
                    633318734365004L,
                    !AppGeneralSettings.getValueAsBoolean(633318734365004L));
            AppGeneralSettings.getValueAsBoolean(633318734365004L);
            setPauseState();
        } 
        
        /**
         * Starts init at each root; a null node list leaves every checkbox as it is.
         */
        public void load() {
        	TreeNode nodes[] = auditConfigTree.getNodes();
            if(nodes == null) {
            	return;
            }
            for (int i = 0; i < nodes.length; i++) {
            	init(nodes[i]);
            }
        	
        }

        /**
         * No separate reload path exists; every leaf is read again from the stored settings.
         */
        public void reload() {
            load();
        }

        public void clearAll()  {
        }

        /**
         * Any other non-null view info type is ignored and the previous one kept.
         */
        public final void setViewInfo(IAppViewInfo info)  {
            if(info instanceof AppAuditConfigTreeViewInfo) {
                oViewInfo = (AppAuditConfigTreeViewInfo) info;
            }
            else if(info == null) {
                oViewInfo = null;
            }
        }

        public final IAppViewInfo getViewInfo() {
            return oViewInfo;
        }

        private void beforeCheck(Object sender, TreeViewCancelEvent evt) {
            // Cancelling the check while the setting is false keeps a paused tree unchanged.
            evt.cancel = !AppGeneralSettings.getValueAsBoolean(633318734365004L); /* paused */
        }
        
        private void mouseDown(Object sender, MouseEvent evt) {
            // right mouse button
            if(evt.button == 2097152) {
                Point mousePos = Control.getMousePosition();
                TreeNode curNode = auditConfigTree.getNodeAt(auditConfigTree.pointToClient(mousePos));
                // Only root nodes, which have no parent, get the Pause/Resume menu; clicks on
                // child nodes or empty space clear it so no menu appears.
                if(curNode == null || curNode.getParent() != null) {
                    auditConfigTree.setContextMenu(null);
                }
                else {
                    auditConfigTree.setContextMenu(pauseMenu);
                }
            }
        }
        
        /**
         * Class object for AppTreeNode, filled on first use by updateDown or init and shared by
         * both.
         */
        private static Class appTreeNodeClass;
		private static Class loadClass(String name) {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}

		public void refresh() {
            super.refresh();
            setPauseState();
        }

		private void afterCheck(Object sender, TreeViewEvent evt) {
			// Tested again here so that no change is pushed or saved while paused.
			if(!AppGeneralSettings.getValueAsBoolean(633318734365004L)) return; 
			if(evt.node != null) {
				Cursor oldcursor = AppCursor.getCurrent();
				// The wait cursor covers the recursive update, which may save and audit many
				// leaves; the earlier cursor is put back afterwards.
				Cursor.WAIT.setCurrent();
				updateDown(evt.node);
				// Starts at the parent, because the clicked node's own state is the user's choice
				// and must not be recomputed.
				updateUp(evt.node.getParent());
				oldcursor.setCurrent();
			}
		}

		/**
		 * Checks node only if every child is checked, then repeats for each ancestor up to the
		 * root; unchecking one of three leaves unchecks its parent and every node above it. A node
		 * with an empty child list ends up checked.
		 */
		private void updateUp(TreeNode node) {
			if (node != null) {
				TreeNode[] nodes = node.getNodes();
				if (nodes != null) {
					boolean checkState = true;
					int nodesLength = nodes.length;
					// The loop stops at the first unchecked child, since the result can only be
					// false from then on.
					for (int i = 0; i < nodesLength && checkState; i++) {
						checkState = checkState && (nodes[i].getChecked());
					}
					node.setChecked(checkState);
				}
				updateUp(node.getParent());
			}
		}
		
		/**
		 * Copies node's checked state onto each descendant; only leaves (nodes with an empty child
		 * list) that are AppTreeNode instances save and audit anything.
		 */
		private void updateDown(TreeNode node) {
			if (node != null) {
				TreeNode[] nodes = node.getNodes();
				if (nodes != null) {
					if (nodes.length > 0) {
						for (int i = 0; i < nodes.length; i++) {
							nodes[i].setChecked(node.getChecked());
							updateDown(nodes[i]);
						}
					} else {
						if ( (appTreeNodeClass != null ? appTreeNodeClass : (appTreeNodeClass = loadClass("com.hp.ifc.ui.AppTreeNode"))).isInstance(node) ) {
							AppTreeNode treeNode = (AppTreeNode) node;
							AppOID propID = (AppOID) treeNode.getKey();
							// Builds a quoted path from root to leaf; a leaf 'Login' under root
							// 'Security' gives 'Security'->'Login'.
							String context = "'" + node.getText() + "'";
							TreeNode parentNode = node.getParent();
							while (parentNode != null) {
								context = "'" + parentNode.getText() + "'->" + context;
								parentNode = parentNode.getParent();
							}
							// The leaf's key must be an AppOID here, the object ID of its audit
							// setting, which is both saved and passed to the audit entry.
							AppAudit.saveBooleanSetting(AppUIManager.getSession(), 
									propID, node.getChecked());
							// The message ends in " selected." or " deselected." depending on the
							// new state.
							String param = "Audit Configuration changed; " + context + 
									(node.getChecked() ? " " : " de") + "selected.";
							AppAudit.audit(AppUIManager.getSession(),
									AppAudit.EMPTYID, propID, 
									633318752190542L, param);
						}
					}
				}
			}
		}
		
		/**
		 * Sets each leaf from its stored audit boolean and each parent to the AND of its children,
		 * visiting the children first so their states are final. Leaves whose key is not an AppOID
		 * keep their current state.
		 */
		private void init(TreeNode node) {
			if (node != null) {
				TreeNode[] nodes = node.getNodes();
				if (nodes != null) {
					if (nodes.length > 0) {
						boolean state = true;
						for (int i = 0; i < nodes.length; i++) {
							init(nodes[i]);
							state = state && nodes[i].getChecked();
						}
						node.setChecked(state);
					} else {
						if ( (appTreeNodeClass != null ? appTreeNodeClass : (appTreeNodeClass = loadClass("com.hp.ifc.ui.AppTreeNode"))).isInstance(node) ) {
							AppTreeNode treeNode = (AppTreeNode) node;
							Object key = treeNode.getKey();
							if (key instanceof AppOID) { 
							    node.setChecked(AppAudit.getValueAsBoolean(AppUIManager.getSession(), (AppOID) key));
							}
						}
					}
				}
			}
		}
    }


  }
