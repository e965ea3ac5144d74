/*
 * Shows a two-pane explorer: a navigation control on the left (table, card, tree or another
 * viewer, chosen by the view definition) drives a base view and optional read-only leaf grids on
 * the right. A change of navigation selection starts a 500 ms timer, and when it fires queryBase
 * builds a where clause from the navigation attribute path and the selected ID and reloads the
 * base view. A change of selection in the base view then reloads each leaf grid through
 * onSelectBaseGrid. The flags bQueryBase and bQueryNavigation hold back these cascades while the
 * code itself moves selections or reloads. The class also prints itself as nested master/detail
 * XML, exports through its base or navigation view, and contains two dialogs that edit its
 * definition and its leafs.
 */
package com.hp.ifc.ui;

import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppExplorerViewInfo;
import com.hp.ifc.rep.views.AppExplorerViewLeaf;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cmd.FileOpen;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.ifc.ui.print.IAppXMLPrintable;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolBar;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.app.Timer;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IComponent;
import com.ms.wfc.core.WFCException;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;
import com.ms.win32.User32;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Explorer view: a navigation pane on the left and a base view with
 * optional leaf grids showing the data related to the navigation selection.
 */
public class AppExplorerView extends AppAbstractView implements IAppDataViewer, IAppExportable, IAppPrintable, IAppXMLPrintable, IAppEntitySetListener, IAppChooserViewer {
  /**
   * Holds the title bar and the navigation controls; its docking is changed in load depending on
   * whether a base view is defined.
   */
  private final Panel oNavigationPane = new Panel();
  /**
   * Reassigned by load, showNavTreeView and showNavOther, and set to null at the start of the
   * latter two, so it can be null until a navigation view has been loaded.
   */
  protected  IAppEntitySetControl oNavigationControl;

  /**
   * Created by showNavOther through the view manager, and disposed and replaced each time a
   * navigation view of a type not handled directly is loaded.
   */
  private IAppDataViewer oNavOtherView; //if the view is defined by other view than tree or table
  /**
   * Not final because showNavTreeView disposes this tree and creates a new one on each tree or
   * type 6 load.
   */
  private AppTreeView oNavTreeView = new AppTreeView();
  private AppTableView oNavTableView = new AppTableView();
  private AppCardView oNavCardView = new AppCardView();

  private final Splitter splitter = new Splitter();
  private final Panel oGridsPane = new Panel();
  /**
   * Created by createView from the base view ID on every load; createView may hand back a hidden
   * table view that already exists.
   */
  protected  IAppDataViewer oBaseView;
  /**
   * leafGrids and leafInfos are parallel: index i of each refers to the same leaf. load clears and
   * fills both together and onSelectBaseGrid reads them by the same index.
   */
  private final List leafGrids = new List();
  private final List leafInfos = new List();
  /**
   * Remembers base views whose event handlers are already attached, so a reused viewer does not
   * get the same handlers added again on the next load.
   */
  private final List wiredBaseViews = new List();
  protected AppExplorerViewInfo oExpViewInfo;

  /**
   * Navigation ID that was last queued or queried; set by onSelectedIdChanged when it starts the
   * timer and by queryBase, and compared in timerExpired to drop stale selections.
   */
  private AppOID oSelectedId;
  /**
   * Created lazily on the first navigation selection change and reused afterwards.
   */
  private Timer oTimer;
  /**
   * Built on the first right click in the navigation title bar and reused for later clicks.
   */
  private AppCommandBar cbContextMenu;
  private AppWhere oWhere;
  /**
   * Combined with the style sheet folder in createPrintInfo, e.g. folder + "Explorer" + ".xsl".
   */
  private String currentStyleSheet = "Explorer";
  /**
   * Kept so load can remove the previous title bar before adding a new one.
   */
  private Control cTitle;

  /**
   * One handler instance shared by every navigation control, so each of them funnels into
   * onSelectedIdChanged.
   */
  private EventHandler ehSelectedIdChanged = new EventHandler(this, "onSelectedIdChanged");
  protected EventHandler ehStatusTextChanged = new EventHandler(this, "showStatusMessage");

  /**
   * Set by setSearchView; createView then clones view infos into search mode, and openItems skips
   * its FileOpen branches.
   */
  private boolean searchView = false;
  /**
   * While false, onSelectedIdChanged ignores navigation selection changes; cleared around the
   * programmatic moves in moveToID and navTreeViewDragOver.
   */
  private boolean bQueryBase = true;
  /**
   * True while queryBase reloads the base view; onSelectBaseGrid returns at once then, and
   * queryBase calls it a single time from its finally block after clearing the flag.
   */
  private boolean bQueryNavigation = false;
  
  public static final String REVISION = "$Revision: 132 $";

  /**
   * Opens the customizer for this view.
   */
  public final void customize() {
    // The dialog edits oExpViewInfo; only a dialog result of 1 takes over the edited info, reloads
    // the view and raises the view-info-changed event. The dialog is disposed on either result.
    if (AppDataViewManager.customizeViewAllowed(getViewInfo())) {
      AppDataViewCustomizer d = new AppDataViewCustomizer();
      d.setViewInfo(oExpViewInfo);
      if (d.showDialog() == 1) {
        setViewInfo(d.getViewInfo());
        load();
        onViewInfoChanged(new Event());
      }
      d.dispose();
      d = null;
    }
  }

  /*
   * Returns selected ID in navigation view.
   */
  public AppOID getSelectedNavigationID() {
    // Null when no navigation view has been loaded yet.
    if (oNavigationControl != null) {
      return oNavigationControl.getSelectedID();
    }
    return null;
  }

  public void setDoubleClick(boolean bDoubleClick) {
    // Only a grid base view takes the double-click setting; other viewers are left unchanged.
    if (oBaseView instanceof AppGridView) {
      ((AppGridView)oBaseView).setDoubleClick(bDoubleClick);
    }
  }

  /**
   * Notification from entity set about changed entity.
   * Forwarded to the navigation control only when it shows the same
   * entity as the base view.
   */
  public void entitySetEvent(IAppEntitySet sender, int iEventType, Object oValue) {
    // Registered on the base view's entity set by queryBase. Forwarding only when the navigation
    // and base entities match lets the navigation control show edits made to rows it also lists.
    if (oNavigationControl != null && oBaseView != null && oNavigationControl.getEntityInfo().getID().equals(oBaseView.getEntityInfo().getID())) {
      oNavigationControl.entitySetEvent(sender, iEventType, oValue);	
    }
  }

  /**
   * The view info must be an AppExplorerViewInfo or null, as setViewInfo throws for any other
   * type. After loading, both navigation buttons are disabled and the item count of the base
   * view's entity set is returned, with the progress bar object used as the lock.
   */
  public int findAsync(Object oProgressBar, Control oBack, Control oForward, IAppViewInfo viewInfo, AppEntityHome home) {
    if (!Thread.currentThread().isAlive()) {
      return 0;
    }
    setViewInfo(viewInfo);
    load();
    synchronized (oProgressBar) {
      oBack.setEnabled(false);
      oForward.setEnabled(false);
      return getItemCount();
    }
  }

  public void preview() {
    AppPrintUtilities.preview(this);
  }

  /**
   * Returns entity set contained in this view.
   */
  public IAppEntitySet getEntitySet() {
    // Without a base view there is no entity set, so getItemCount returns 0.
    if (oBaseView == null) {
      return null;
    }
    return oBaseView.getEntitySet();
  }

  private void viewChanged() {
    // Raises the view-changed event first, then registers the current explorer definition as a
    // user view.
    onViewChanged(new ViewEvent(this));
    AppDataViewManager.registerUserView(oExpViewInfo);
  }

  /**
   * Stopping on the first tick makes the timer fire at most once per start; onSelectedIdChanged
   * starts it again for the next selection.
   */
  private void timerExpired(java.lang.Object sender, Event evt) {
    ((Timer) sender).stop();
    AppOID oNewId = oNavigationControl.getSelectedID();
    // Only query when the selection has not changed since the timer was started
    if (oBaseView != null && AppUtilities.equals(oSelectedId, oNewId)) {
      // Runs queryBase through the control's invoke so the base view is loaded on the thread that
      // owns the controls; the delegate's signature selects queryBase(AppOID), i.e. queryBase(id,
      // false).
      QueryBaseDelegate method = new QueryBaseDelegate(this, "queryBase");
      invoke(method, new Object[] {
        oSelectedId
      });
    }
  }

  /**
   * Delegate bound by its signature string to a method that takes one AppOID and returns void;
   * invoke passes the ID on through invokeHelper.
   */
  private static final class QueryBaseDelegate extends Delegate {
    public void invoke(AppOID oId) {
      invokeHelper(new Object[] {
        oId
      });
    }

    public QueryBaseDelegate(Object obj, String method) {
      super(obj, method, "(Lcom/hp/ifc/types/AppOID;)V");
    }
  }

  /**
   * Reloads every leaf grid for the row selected in the base view. Called as the base view's
   * selection handler and from queryBase's finally block with null arguments.
   */
  private void onSelectBaseGrid(java.lang.Object sender, Event evt) {
    Cursor prevCursor = AppCursor.getCurrent();
    try {
      Cursor.WAIT.setCurrent();
      // Returning here still runs the finally block, so the cursor is restored.
      if (bQueryNavigation || oBaseView == null || leafGrids == null) {
        return;
      }
      if (oBaseView instanceof IAppEntitySetControl) {
        AppOID oEntityId = ((IAppEntitySetControl)oBaseView).getSelectedID();
        // With no base selection the leaf grids are still reloaded, using -1 as the ID, rather
        // than keeping rows from the previous selection.
        if (oEntityId == null) {
          oEntityId = new AppOID(-1L);
        }
        int count = leafGrids.getSize();
        for (int i = 0; i < count; i++) {
          // Set again for every leaf because each leaf load may change the cursor.
          Cursor.WAIT.setCurrent();
          IAppDataViewer grid = (IAppDataViewer)leafGrids.getItem(i);
          AppExplorerViewLeaf leaf = (AppExplorerViewLeaf)leafInfos.getItem(i);
          AppOID oBaseFieldID;
          AppAttributeInfo lAttribInfo = leaf.getAttributeInfo();
          oBaseFieldID = lAttribInfo.getRelationToParent();
          // Restricts the leaf rows by the leaf's relation-to-parent attribute and the base
          // selection; e.g. relation attribute 500 and base row 42 give a where on attribute 500
          // with value 42.
          grid.setWhere(new AppWhere(oBaseFieldID.longValue(), oEntityId));
          grid.load();
        }
      }

    } catch (Throwable t) {
      // Errors are shown in a message box and not rethrown, so the event handler does not throw
      // into the caller.
      AppUIManager.showErrorBox(t, null);
    } finally {
      AppCursor.setCurrent(prevCursor);
    }
  }

  /*
   * Export xml for subgrids (similar to method toXMLMasterDetail, 
   * but only the row selected in the navigation view gets its detail table.)
   */
  private void toXMLMasterDetailOnlyPrintSelected(AppXmlWriter w,
                                           IAppViewInfo viewInfo,
                                           IAppViewInfo indentSubGridViewInfo,
                                           AppWhere where,
                                           AppOID[] additionalSelections,
                                           boolean showOnlySelectedOnTopLevel) throws IOException {
    // Writes one entity/group element pair per row of the view's data. Only the row whose primary
    // key equals the navigation selection gets a nested table with its detail rows. The nested
    // call passes null as the indent view, so nesting stops at the second level.
    AppAttributeSelection fullSel = viewInfo.toAttributeSelection();
    // Attributes that are entity sets are left out, so each selected attribute maps to a single
    // recordset field by index.
    AppAttributeSelection sel = fullSel.getAppAttributeSelectionExcludingEntitySet();
    AppOID[] oIds = sel.getAttributesArray();
    AppOID[][] oSelectionIds = sel.getAttribsSet();
    // Captions run parallel to oIds and the recordset fields, so index i means the same attribute
    // in all three.
    String[] captions = AppUIManager.getSession().getDictionary().translateAttributeSelection(sel);
    AppEntityHome home = AppUIManager.getEntityHome(viewInfo.getEntityInfo().getID());

    // Read once before the loop; each row's primary key is compared against it.
    AppOID selectedNavigationID = getSelectedNavigationID();

    // At the top level the view's own filter is merged into the given where object, which changes
    // the caller's object; nested calls pass true and use the base view's filter instead.
    if (!showOnlySelectedOnTopLevel && viewInfo.getFilterInfo() != null) {
      where.merge(viewInfo.getFilterInfo().getWhere(AppUIManager.getSession()));
    }
    AppRecordset recordset = home.load(sel, where);
    AppFieldInfo[] viewFieldInfos = viewInfo.getFields();

    // An empty or missing recordset writes no entity and no table element at all.
    if (recordset == null || recordset.getRecordCount() <= 0) {
      // Don't print empty subgrids
      return;
    }

    recordset.moveFirst();

    // Builds a comma-separated list of recordset field names; e.g. sort keys at selection
    // positions 2 and 0 give "name2,name0". sel.indexOf matches the field index because the
    // recordset was loaded with the same selection.
    AppOrderInfo[] sortKeys = viewInfo.getSortKeys();
    String sortStr = "";

    if (sortKeys != null && sortKeys.length > 0) {
      for (int x = 0; x < sortKeys.length; x++) {
        int idx = sel.indexOf(sortKeys[x].getFieldInfo().getAttribute());
        if (x > 0) {
          sortStr += ",";
        }
        sortStr += recordset.getField(idx).getName();
      }
      if (sortStr.length() > 0) {
        recordset.setSort(sortStr);
      }
    }

    // One entity element, with a group element inside it, is written per row in the sorted order.
    while (!recordset.getEOF()) {

      w.startElement("entity");
      // The entity caption is the entity text prefixed with "entity"; the group caption is written
      // below, on the first attribute.
      w.attribute("caption", "entity" + viewInfo.getEntityInfo().getText());
      w.startElement("group");

      String sCaption = null;

      for (int i = 0; i < oIds.length; i++) {
        AppAttributeInfo attribInfo = AppObjectModel.getAttributeInfo(oIds[i]);
        if (attribInfo != null) {
          Object oVal = recordset.getField(i).getValue();
          String sVal = attribInfo.valueToString(AppUIManager.getSession(), attribInfo.toObject(AppUIManager.getSession(), oVal));
          if (i == 0) {
            // A selection of exactly three attributes captions the group with the first
            // attribute's formatted value and writes no field elements, since fields need more
            // than three.
            if (sel.getSize() == 3) {
              w.attribute("caption", sVal);
            } else {
              w.attribute("caption", viewInfo.getEntityInfo().getText());
            }
          }
          // Column indexes are 1-based: a result of 3 maps to viewFieldInfos[2], while 0 or less
          // means the attribute is not a column of the view.
          int columnIndex = viewInfo.getColumnIndexForAttribute(oSelectionIds[i]);
          AppFieldInfo viewFieldInfo = null;
          if (columnIndex > 0 && viewFieldInfos.length >= columnIndex) {
            viewFieldInfo = viewFieldInfos[columnIndex - 1];
          }

          // Only fields of the view that are visible for the current role are printed.
          if (sel.getSize() > 3 && viewFieldInfo != null &&
              viewFieldInfo.getVisible(AppUIManager.getSession().getRoleInfo(), viewInfo.getEntityInfo())) {          

            w.startElement("field");
            w.attribute("key", attribInfo.getID());
            w.attribute("type", attribInfo.getAttributeTypeName());
            w.attribute("caption", captions[i]);
            // A value that formats to the text "null" leaves the field element empty.
            if (sVal != null && !sVal.equals("null")) {
              w.write(sVal);
            }
            w.endElement("field");
          }

          // Only a single-attribute selection entry equal to the entity's primary key opens a
          // nested table; its long value is the row's entity ID.
          if (oSelectionIds[i].length == 1 && oSelectionIds[i][0].equals(viewInfo.getEntityInfo().getPrimaryKeyID())) {

            AppOID entityID = new AppOID(recordset.getField(i).getLong());
            // Rows other than the navigation selection get no table element, so only one master
            // row shows details.
            if (entityID != null && entityID.equals(selectedNavigationID)) {
              w.startElement("table");
              w.attribute("caption", "caption");

              if (indentSubGridViewInfo != null) {
                AppWhere w2 = new AppWhere();
                w2.putValue(1, new AppCriterium(additionalSelections, entityID)); // TODO: relation?? may be more than one

                // Apply the filter of the base view to the printed subgrid data
                if (oBaseView instanceof IAppDataViewer && oBaseView instanceof AppGridView) {
                  // The base grid's filter is merged unless the grid is set to ignore it, so the
                  // printout shows the same detail rows as the grid.
                  if (oBaseView.getViewInfo().getFilterInfo() != null && !((AppGridView)oBaseView).getIgnoreFilter()) {
                    w2.merge(oBaseView.getViewInfo().getFilterInfo().getWhere(AppUIManager.getSession()));
                  }

                }

                // Passing true keeps the subgrid view's own filter out at this level, because the
                // base grid's filter has just been merged into w2.
                toXMLMasterDetailOnlyPrintSelected(w, indentSubGridViewInfo, null, w2, null, true);
              }
              w.endElement("table");
            }
          }
        }
      }

      w.endElement("group");
      w.endElement("entity");
      recordset.moveNext();
    }
  }

  /*
   * Export xml for subgrids.
   */
  private static void toXMLMasterDetail(AppXmlWriter w, IAppViewInfo viewInfo,
                                        IAppViewInfo indentSubGridViewInfo,
                                        AppWhere where,
                                        AppOID[] additionalSelections) throws IOException {
    // Produces the same structure as toXMLMasterDetailOnlyPrintSelected, except that every row
    // with a primary key column gets a nested table and no view or base view filters are merged;
    // the given where is used as it is. Being static, it reads no state of the explorer.
    AppAttributeSelection fullSel = viewInfo.toAttributeSelection();
    AppAttributeSelection sel = fullSel.getAppAttributeSelectionExcludingEntitySet();
    AppOID[] oIds = sel.getAttributesArray();
    AppOID[][] oSelectionIds = sel.getAttribsSet();
    String[] captions = AppUIManager.getSession().getDictionary()
        .translateAttributeSelection(sel);
    AppRecordset recordset = AppUIManager.getEntityHome(viewInfo
        .getEntityInfo().getID()).load(sel, where);
    AppFieldInfo[] viewFieldInfos = viewInfo.getFields();

    if (recordset == null || recordset.getRecordCount() <= 0) {
      // Don't print empty subgrids
      return;
    }

    recordset.moveFirst();

    AppOrderInfo[] sortKeys = viewInfo.getSortKeys();
    String sortStr = "";

    if (sortKeys != null && sortKeys.length > 0) {
      for (int x = 0; x < sortKeys.length; x++) {
        int idx = sel.indexOf(sortKeys[x].getFieldInfo().getAttribute());
        if (x > 0) {
          sortStr += ",";
        }
        sortStr += recordset.getField(idx).getName();
      }
      if (sortStr.length() > 0) {
        recordset.setSort(sortStr);
      }
    }

    // Each row becomes an entity element with a group element inside it; caption and field rules
    // match the selected-only variant.
    while (!recordset.getEOF()) {
      w.startElement("entity");
      w
          .attribute("caption", "entity" + viewInfo.getEntityInfo().getText());
      w.startElement("group");
      String sCaption = null;
      for (int i = 0; i < oIds.length; i++) {
        AppAttributeInfo attribInfo = AppObjectModel
            .getAttributeInfo(oIds[i]);
        if (attribInfo != null) {
          Object oVal = recordset.getField(i).getValue();
          String sVal = attribInfo.valueToString(AppUIManager.getSession(),
              attribInfo.toObject(AppUIManager.getSession(), oVal));
          if (i == 0) {
            if (sel.getSize() == 3) {
              w.attribute("caption", sVal);
            } else {
              w.attribute("caption", viewInfo.getEntityInfo().getText());
            }
          }
          int columnIndex = viewInfo.getColumnIndexForAttribute(oSelectionIds[i]);
          AppFieldInfo viewFieldInfo = null;
          if (columnIndex > 0 && viewFieldInfos.length >= columnIndex) {
            viewFieldInfo = viewFieldInfos[columnIndex - 1];
          }

          // Only fields of the view that are visible for the current role are printed.
          if (sel.getSize() > 3 && viewFieldInfo != null &&
              viewFieldInfo.getVisible(AppUIManager.getSession().getRoleInfo(), viewInfo.getEntityInfo())) {          

            w.startElement("field");
            w.attribute("key", attribInfo.getID());
            w.attribute("type", attribInfo.getAttributeTypeName());
            w.attribute("caption", captions[i]);
            if (sVal != null && !sVal.equals("null")) {
              w.write(sVal);
            }
            w.endElement("field");
          }

          // The table element is written even when there is no indent view, leaving it empty.
          if (oSelectionIds[i].length == 1 && oSelectionIds[i][0].equals(viewInfo.getEntityInfo().getPrimaryKeyID())) {
            AppOID entityID = new AppOID(recordset.getField(i).getLong());
            w.startElement("table");
            w.attribute("caption", "caption");
            if (indentSubGridViewInfo != null) {
              AppWhere w2 = new AppWhere();
              w2.putValue(1, new AppCriterium(additionalSelections, entityID)); // TODO: relation?? may be more than one
              // Passing null as the indent view and as the selections ends the recursion after one
              // nested level.
              toXMLMasterDetail(w, indentSubGridViewInfo, null, w2, null);
            }
            w.endElement("table");
          }
        }
      }
      w.endElement("group");
      w.endElement("entity");
      recordset.moveNext();
    }
  }

  /**
   * Moves to the given id.
   */
  public void moveToID(AppOID oId) {
    // Loads the target entity's navigation attribute, moves the navigation control to that value,
    // queries the base view for it and then selects the target there. Nothing happens for a null
    // ID or when no entity info is known.
    if (oId == null) {
      return;
    }
    if (getEntityInfo() == null) {
      return;
    }
    AppEntityHome home = AppUIManager.getEntityHome(getEntityInfo().getID());
    AppAttributeSelection sel = new AppAttributeSelection();
    sel.putValue(oExpViewInfo.getNavigationAttribute());
    AppRecordset rs = home.load(sel, new AppWhere(21L, oId));
    // Only an exact single match is used; a value of zero or less gives a null parent.
    if (rs.getRecordCount() == 1) {
      AppOID parentId = rs.getField(0).getLong() > 0
          ? new AppOID(rs.getField(0).getLong())
          : null;
      // Cleared so the navigation move below does not start a timed query on top of the direct
      // queryBase call.
      bQueryBase = false;
      if (oNavigationControl != null) {
        oNavigationControl.moveToID(parentId);
        queryBase(parentId);
        bQueryBase = true;
        if (oBaseView instanceof IAppEntitySetControl) {
          ((IAppEntitySetControl)oBaseView).moveToID(oId);
        }
      }
    }
  }

  /**
   * Returns selected ID in list view. If there are no selected item
   * null is returned.
   */
  public AppOID getSelectedID() {
    if (oBaseView instanceof IAppEntitySetControl) {
      return ((IAppEntitySetControl)oBaseView).getSelectedID();
    }
    return null;
  }

  /**
   * Opens the explorer context menu for right clicks on the navigation title bar.
   */
  private void mouseDownNavigation(java.lang.Object sender, MouseEvent evt) {
    // right mouse button only
    if (evt.button != 2097152) {
      return;
    }
    // The command bar is built on the first right click only; its handler routes commands to
    // execute, and later clicks reuse it.
    if (cbContextMenu == null) {
      cbContextMenu = new AppCommandBar("Sys");
      cbContextMenu.addOnExecute(new CommandBarEventHandler(this, "execute"));
      if (cbContextMenu != null) {
        add(cbContextMenu);
      }
      // customize command
      cbContextMenu.setEnabled(28, AppDataViewManager.customizeViewAllowed(getViewInfo()));
    }
    onContextMenu(evt);
  }

  /**
   * Returns number of items in the list.
   */
  public int getItemCount() {
    // getEntitySet is called twice, once to test for null and once to count.
    if (getEntitySet() != null) {
      return getEntitySet().getEntityCount();
    } else {
      return 0;
    }
  }

  /**
   * Loads the current view.
   */
  public void load() {

    // Rebuilds both panes from oExpViewInfo: title bar, navigation control, base view and leaf
    // grids, then queries the base view for the current navigation selection. Without view info or
    // a navigation attribute it returns and changes nothing. Errors are shown in a message box.
    if (oExpViewInfo == null) {
      return;
    }

    if (oExpViewInfo.getNavigationAttribute() == null) {
      return;
    }
    // The ARM transaction is named after the view info; stopTransaction in the finally block pairs
    // with startTransaction even when loading fails.
    AppARM arm = new AppARM("UILoadExplorerView" + oExpViewInfo.toString());
    arm.initTransaction();
    try {
      arm.startTransaction();
      String sTitle;
      AppAttributeInfo attribInfo = oExpViewInfo.getNavigationAttributeInfo();
      // For this attribute system type the title is the navigation entity's text; otherwise the
      // navigation attribute's own text.
      if (attribInfo.getSystemType() == 372965381L) {
        sTitle = oExpViewInfo.getNavigationEntityInfo().getText();
      } else {
        sTitle = attribInfo.getText();
      }

      // Removing the old title keeps repeated loads from stacking title bars.
      if (cTitle != null) {
        oNavigationPane.remove(cTitle);
      }
      cTitle = AppUIManager.createTitleBar(sTitle, oExpViewInfo.getNavigationEntityInfo().getIconName());
      // Relies on the title bar having a nested control at index 0 of index 0; right clicks there
      // reach mouseDownNavigation.
      cTitle.getControls()[0].getControls()[0].addOnMouseDown(new MouseEventHandler(this, "mouseDownNavigation"));
      oNavigationPane.add(cTitle);

      // Attributes of system type 157308 always take the tree branch, even when the definition is
      // not marked as a tree.
      if (!(oExpViewInfo.isTree()) && !(attribInfo != null && attribInfo.getSystemType() == 157308L)) {

        IAppViewInfo navViewInfo = AppDataViewManager.getView(oExpViewInfo.getNavigationViewID());
        if (navViewInfo != null) {

          IAppDataViewer view = null;

          // Type 2 shows the card view, type 6 a freshly created tree, type 1 the table view; any
          // other type gets a viewer from the view manager through showNavOther.
          if (navViewInfo.getType() == 2) {
            oNavTableView.setVisible(false);
            oNavCardView.setVisible(true);
            oNavTreeView.setVisible(false);
            view = oNavCardView;

          } else if (navViewInfo.getType() == 6) {
            showNavTreeView();            // Create a new treeView
            oNavTableView.setVisible(false);
            oNavCardView.setVisible(false);
            oNavTreeView.setVisible(true);
            view = oNavTreeView;

          } else if (navViewInfo.getType() == 1) {
            oNavTableView.setVisible(true);
            oNavCardView.setVisible(false);
            oNavTreeView.setVisible(false);
            view = oNavTableView;

          } else {
            oNavTableView.setVisible(false);
            oNavCardView.setVisible(false);
            oNavTreeView.setVisible(false);
            showNavOther(navViewInfo);
            view = oNavOtherView;
          }

          // The explorer's own where goes to the navigation view only when the explorer shows the
          // navigation entity; otherwise the where is cleared so a reused control does not keep an
          // old restriction.
          if (getWhere() != null && getViewInfo().getEntityInfo().getID().equals(oExpViewInfo.getNavigationEntityInfo().getID())) {
            view.setWhere(getWhere());
          } else {
            view.setWhere(null);
          }

          view.setViewInfo(AppDataViewManager.getView(oExpViewInfo.getNavigationViewID()));
          // A navigation viewer that does not implement IAppEntitySetControl fails this cast, and
          // the outer catch shows the error.
          oNavigationControl = (IAppEntitySetControl) view;
        }

      } else {  //if it's a tree
        // The tree is recreated on every load, which also detaches handlers of the previous tree.
        showNavTreeView();              // Create a new treeView
        oNavTableView.setVisible(false);
        oNavCardView.setVisible(false);
        oNavTreeView.setVisible(false);

        // For system type 372965378 the tree is built over the explorer's own entity, otherwise
        // over the navigation entity; the same ID is passed for both entity arguments.
        AppAbstractInfo treeInfo = attribInfo.getSystemType() == 372965378L ? oExpViewInfo.getEntityInfo() : oExpViewInfo.getNavigationEntityInfo();
        AppTreeViewInfo tvi = new AppTreeViewInfo(treeInfo.getID(), treeInfo.getID(), AppUIManager.getSession().getRoleInfo());

        if (attribInfo.getSystemType() == 157308L) {
          // Restrict the tree to the non-abstract entity and its viewable children
          Vector v = new Vector();
          v.addElement(oExpViewInfo.getEntityInfo().getID());
          getChildsRecursive(v, oExpViewInfo.getEntityInfo());
          Vector v2 = new Vector();
          for (int i = 0; i < v.size(); i++) {
            AppOID id = (AppOID) v.elementAt(i);
            if (AppObjectModel.getEntityInfo(id).isAbstract()) {
              continue;
            }

            v2.addElement(id);
          }
          AppOID[] ids = new AppOID[v2.size()];
          v2.copyInto(ids);
          // The where restricts the tree on attribute 21 to the entity IDs left in v2.
          AppWhere wh = new AppWhere(21L, ids);
          oNavTreeView.setWhere(wh);
        } else if (getWhere() != null && getViewInfo().getEntityInfo().getID().equals(treeInfo.getID())) {
          oNavTreeView.setWhere(getWhere());
        } else {
          oNavTreeView.setWhere(null);
        }

        tvi.setIncludeTopNode(true);
        oNavTreeView.setViewInfo(tvi);
        oNavigationControl = oNavTreeView;
      }
      // moveFirst selects the first row; the resulting selection event only starts the timer,
      // while the queryBase call at the end loads the base view directly.
      if (oNavigationControl != null) {
        ((IAppDataViewer)oNavigationControl).load();
        oNavigationControl.moveFirst();
      }
      oNavTreeView.setVisible(true);

      // Controls that are AppGridView are only hidden so createView can reuse hidden table views;
      // title bars, splitters and other viewers added by the previous load are removed.
      Control[] controls = oGridsPane.getControls();
      if (controls != null) {
        for (int i = 0; i < controls.length; i++) {
          Control control = controls[i];
          if (control instanceof AppGridView) {
            control.setVisible(false);
          } else {
            oGridsPane.remove(control);
          }
        }
      }

      if (oExpViewInfo.getBaseViewID() != null) {
        oNavigationPane.setDock(3);
        splitter.setVisible(true);
        oBaseView = createView(oGridsPane, oExpViewInfo.getBaseViewID());
        if (oBaseView != null) {
          // Handlers are attached only the first time a given viewer is seen, as createView can
          // return a viewer used on an earlier load.
          if (!wiredBaseViews.containsItem(oBaseView)) {
            wiredBaseViews.addItem(oBaseView);
            oBaseView.addOnStatusTextChanged(ehStatusTextChanged);
            oBaseView.addOnSelectedIdChanged(new EventHandler(this, "selectedIdChanged"));
            // Base views that are entity set controls drive the leaf grids through
            // onSelectBaseGrid.
            if (oBaseView instanceof IAppEntitySetControl) {
              ((IAppEntitySetControl)oBaseView).addOnSelectedIdChanged(new EventHandler(this, "onSelectBaseGrid"));
            }
          }
          Control oGrid = (Control) oBaseView;
          oGrid.setDock(1);
          oGrid.setHeight(200);
          oBaseView.setViewInfo(AppDataViewManager.getView(oExpViewInfo.getBaseViewID()));
          // 150 pixels are split evenly by integer division over the configured leafs, e.g. three
          // leafs get 50 each; the leaf at the last index fills the remaining space instead.
          int maxPixels = 150;
          leafGrids.removeAllItems();
          leafInfos.removeAllItems();
          if (oExpViewInfo.getLeafs() != null && oExpViewInfo.getLeafs().length > 0) {
            int height = maxPixels / oExpViewInfo.getLeafs().length;
            for (int i = 0; i < oExpViewInfo.getLeafs().length; i++) {
              AppExplorerViewLeaf leaf = oExpViewInfo.getLeafs()[i];
              // Leafs without a table view, with an unknown view, or whose entity may not be
              // viewed are skipped and get no grid, splitter or title bar.
              if (leaf == null || leaf.getTableViewID() == null) {
                continue;
              }

              IAppViewInfo info = AppDataViewManager.getView(leaf.getTableViewID());
              if (info == null) {
                continue;
              }

              // Do not create grid views without view rights
              if (AppUIManager.getSession().getEntityHome(
                AppDataViewManager.getView(leaf.getTableViewID()).getEntityInfo().getID()).viewAllowed() == false) {
                continue;
              }
              
              // This local splitter hides the field; each leaf gets its own splitter and title
              // bar, added before its grid.
              Splitter splitter = new Splitter();
              splitter.setDock(1);
              oGridsPane.add(splitter);
              info = AppDataViewManager.getView(leaf.getTableViewID());
              oGridsPane.add(AppUIManager.createTitleBar(leaf.getAttributeInfo().getText(), leaf.getAttributeInfo().getEntityToInfo().getIconName()));              
              IAppDataViewer leafGrid = createView(oGridsPane, leaf.getTableViewID());
              Control control = (Control)leafGrid;
              // Leaf grids only show data related to the base selection and cannot be edited here.
              leafGrid.setReadOnly(true);
              if (i < oExpViewInfo.getLeafs().length - 1) {
                control.setDock(1);
                control.setHeight(height);
              } else {
                control.setDock(5);
              }
              // Grid and leaf are added together, keeping the parallel lists aligned for
              // onSelectBaseGrid.
              leafGrids.addItem(leafGrid);
              leafInfos.addItem(leaf);
              leafGrid.setViewInfo(info);
            }
          }
          // With leaf grids the base grid keeps a fixed height of 200 above them; without any it
          // fills the pane.
          if (leafGrids.getSize() > 0) {
            oGrid.setDock(1);
            oGrid.setHeight(200);
          } else {
            oGrid.setDock(5);
          }
        }
      } else {
        // Without a base view the navigation pane takes the whole view and the splitter is hidden.
        oNavigationPane.setDock(5);
        splitter.setVisible(false);
      }
      if (oNavigationControl != null) {
        // queryBase also reloads the leaf grids, through its call to onSelectBaseGrid in the
        // finally block.
        queryBase(oNavigationControl.getSelectedID());
      }
    } catch (Throwable t) {
      AppUIManager.showErrorBox(t, null);
    } finally {
      arm.stopTransaction();
    }
  }

  /**
   * Walks the child hierarchy depth-first, adding each child before its descendants. A child is
   * kept when it may be viewed or is abstract, so viewable entities below an abstract one are
   * still reached.
   */
  private static void getChildsRecursive(Vector v, AppEntityInfo info) {
    AppEntityInfo[] childs = info.getChildren();
    if (childs != null) {
      for (int i = 0; i < childs.length; i++) {
        AppOID childID = childs[i].getID();
        if (AppUIManager.getSession().getEntityHome(childID).viewAllowed() || AppObjectModel.getEntityInfo(childID).isAbstract()) {
          v.addElement(childID);
          getChildsRecursive(v, childs[i]);
        }
      }
    }
  }

  /**
   * Reloads current view.
   */
  public final void reload() {
    load();
  }

  /**
   * Raises this view's item-selected event for selections made in any chooser viewer created by
   * createView.
   */
  private void itemSelected(java.lang.Object sender, Event evt) {
    onItemSelected(evt);
  }

  protected AppDataObject checkForDrag(DragEvent e) {
    // Returns null unless the dragged object is a data object, the navigation attribute path is
    // non-empty and its first attribute is not of type 372965378.
    Object oTarget = e.data.getData("WFCPersistentObject");
    AppOID[] oNavigatonAttribs = oExpViewInfo.getNavigationAttribute();
    if (!(oTarget instanceof AppDataObject) || oNavigatonAttribs == null || oNavigatonAttribs.length <= 0) {
      return null;
    }

    if (AppObjectModel.getAttributeInfo(oNavigatonAttribs[0]).getSystemType() == 372965378L) {
      return null;
    }
    AppDataObject oEntity = (AppDataObject) oTarget;
    IAppEntitySet entitySet = oEntity.getEntitySet();
    // The dragged rows must belong to the entity shown by this view and must not be of the
    // navigation entity itself.
    if (entitySet == null || getEntityInfo() == null || !entitySet.getEntityInfo().getID().equals(getEntityInfo().getID()) ||
        entitySet.getEntityInfo().getID().equals(oExpViewInfo.getNavigationEntityInfo().getID())
        ) {
      return null;
    }
    return oEntity;
  }

  protected void onContextMenu(Event event) {
    if (cbContextMenu != null) {
      // The popup opens at the current mouse position after the new-entity tool is updated.
      Point p = Control.getMousePosition();
      // new entity command
      ISSTool oTool = cbContextMenu.getTool(61);
      // Enabled only when the session may insert into the view's entity and that entity is not
      // abstract.
      oTool.setEnabled(AppUIManager.getSession().getEntityHome(getViewInfo().getEntityInfo().getID()).insertAllowed() && !getViewInfo().getEntityInfo().isAbstract());
      AppCommandBar.setIcon(oTool, getViewInfo().getEntityInfo().getIconName());

      ISSToolBar toolBar = ((SSActiveToolBars)cbContextMenu).getToolBars().Item(new Variant("Sys"));
      if (toolBar != null) {
        ISSTool contextEntityTool = toolBar.getTools().Item(new Variant("ExplorerViewMenu"));
        oTool = contextEntityTool.getMenu().getTools().Item(new Variant("NewEntity"));
        if (oTool != null) {
          // Renames the menu entry to the label text followed by the entity's name.
          oTool.setName(AppUIManager.getLabelText(1000109L) + " " + getViewInfo().getEntityInfo().getText());
        }
      }
      ((SSActiveToolBars)cbContextMenu).setRedraw(true);
      ((SSActiveToolBars)cbContextMenu).PopupMenu(new Variant("ExplorerViewMenu"), new Variant(0), new Variant(p.x), new Variant(p.y));
    }
  }

  /**
   * Clears the content of this view.
   */
  public void clearAll() {
  }

  /**
   * Sets view info.
   * @param viewInfo  Must be of type AppExplorerViewInfo.
   */
  public void setViewInfo(IAppViewInfo viewInfo) {
    // Only AppExplorerViewInfo or null are accepted; any other type throws. The view is not
    // reloaded here, so callers such as customize and findAsync call load afterwards.
    if (viewInfo instanceof AppExplorerViewInfo) {
      oExpViewInfo = (AppExplorerViewInfo) viewInfo;
      if (viewInfo.getFilteredAttributeID() != null) {
        setFilter(viewInfo.getFilteredAttributeID(), viewInfo.getFilteredAttributeValue());
      }
    } else if (viewInfo == null) {
      oExpViewInfo = null;
    } else {
      throw new RuntimeException("ViewInfo type not supported by this viewer");
    }
  }

  /* (non-Javadoc)
   * @see com.hp.ifc.ui.IAppDataViewer#getViewInfo()
   */
  public IAppViewInfo getViewInfo() {
    return oExpViewInfo;
  }

  private void navTreeViewDragDrop(java.lang.Object sender, DragEvent e) {
    Cursor pc = AppCursor.getCurrent();
    try {
      // Assigns every dropped row to the navigation selection by writing the navigation attribute,
      // then moves the navigation back.
      AppOID oNavId = oNavigationControl.getSelectedID();
      AppOID[] oNavAttr = oExpViewInfo.getNavigationAttribute();
      AppDataObject oEntity = checkForDrag(e);
      // Navigation paths longer than two attributes are not handled, and nothing is written.
      if (oNavId != null && oNavAttr != null && oNavAttr.length <= 2 && oEntity != null) {
        if (oEntity.getEntitySet() != null && oEntity.getIDs() != null) {
          AppAttributeSelection sel = new AppAttributeSelection();
          sel.putValue(oNavAttr);
          IAppEntity e1;
          Cursor.WAIT.setCurrent();
          // Window updates stay locked while rows are saved; the finally block unlocks with 0 and
          // restores the cursor even when a save fails.
          User32.LockWindowUpdate(this.getHandle());
          for (int i = 0; i < oEntity.getIDs().length; i++) { 
            e1 = oEntity.getEntitySet().open(oEntity.getIDs()[i], sel);
            e1.beginEdit();
            // For a two-attribute path the second attribute is set on the related entity reached
            // through the first and copied back with transferChanges; a one-attribute path is set
            // on the row itself.
            if (oNavAttr.length == 2) {
              Object oFirst = e1.getValue(oNavAttr[0]);
              if (oFirst instanceof IAppEntity) {
                IAppEntity relatedEntity = (IAppEntity) oFirst;
                relatedEntity.setValue(oNavAttr[1], oNavId);
                relatedEntity.transferChanges();
              }
            } else {
              e1.setValue(oNavAttr[0], oNavId);
            }

            // Rows whose value did not change are not saved.
            if (e1.isChanged()) {
              e1.saveEdit();
            }
          }
        }
        // Drag over moved the tree selection with bQueryBase off, so oSelectedId still holds the
        // node whose rows the base view shows; moving back restores it.
        oNavigationControl.moveToID(oSelectedId);
      }
    } catch (Throwable t) { 
      AppUIManager.showErrorBox(t);
    } finally {
      invalidate();
      this.update();
      // A grid base view regroups its rows after the drop changed them.
      if (oBaseView instanceof AppGridView) {
        ((AppGridView)oBaseView).RefreshGroups(false);        
      }
      User32.LockWindowUpdate(0);
      pc.setCurrent();	
    }
  }

  /**
   * moveFirst and the other move, copy and paste methods only act when the base view is a chooser
   * viewer.
   */
  public void moveFirst() {
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).moveFirst();
    }
  }

  private void navTreeViewDragOver(java.lang.Object sender, DragEvent e) {
    // Senders that are not trees return without setting an effect.
    if (!(sender instanceof AppTreeView)) {
      return;
    }
    AppTreeView oTree = (AppTreeView) sender;
    Point ptMousePos = oTree.pointToClient(Control.getMousePosition());
    AppTreeNode oTreeNode = (AppTreeNode) oTree.getNodeAt(ptMousePos);
    // The node under the mouse is selected with bQueryBase off, so hovering does not reload the
    // base view; a non-zero effect allows the drop and 0 refuses it.
    if (oTreeNode != null && oTreeNode.getID() != null && !oTreeNode.getID().equals(oSelectedId) && checkForDrag(e) != null) {
      bQueryBase = false;
      oTree.setSelectedNode(oTreeNode);
      bQueryBase = true;
      e.effect = 2;
    } else {
      e.effect = 0;
    }
  }

  /**
   * Sets this view read-only and passes the given flag on to the
   * navigation control and the base view.
   */
  public void setReadOnly(boolean b) {
    super.setReadOnly(true);
    if (oNavigationControl != null) {
      oNavigationControl.setReadOnly(b);
    }
    if (oBaseView != null) {
      oBaseView.setReadOnly(b);
    }
  }

  /**
   * The old tree is removed from the pane and disposed, and oNavigationControl is cleared until
   * the caller assigns the new control.
   */
  private void showNavTreeView() {
    oNavigationControl = null;
    if (oNavTreeView != null) {
      oNavigationPane.remove(oNavTreeView);
      oNavTreeView.dispose();
    }
    oNavTreeView = new AppTreeView();
    oNavTreeView.setDock(5);
    oNavTreeView.setIncludeTopNode(true);
    // The new tree gets the shared selection handler and both drag handlers, so drops onto it
    // reassign rows.
    oNavTreeView.addOnSelectedIdChanged(ehSelectedIdChanged);
    oNavTreeView.setAllowDrop(true);
    oNavTreeView.addOnDragDrop(new DragEventHandler(this, "navTreeViewDragDrop"));
    oNavTreeView.addOnDragOver(new DragEventHandler(this, "navTreeViewDragOver"));
    oNavigationPane.add(oNavTreeView);
  }

  public void toXML(OutputStream out, AppPrintInfo info) throws IOException {
    AppXmlWriter w = new AppXmlWriter(out);
    // Writes an OpenView element with an info part (header, footer and header background style)
    // and a data part.
    w.startElement("OpenView");
    {
      w.startElement("info");
      w.attribute("header", info.getHeader().getCenterText());
      w.attribute("headerright", info.getHeader().getRightText());
      w.attribute("footer", info.getFooter().getCenterText());
      w.startAttribute("headerStyle");
      w.write("background:" + AppXmlWriter.toString(AppColor.CONTROL));
      w.endAttribute();
      w.endElement("info");
    }
    {
      w.startElement("data");

      AppOID iDataViewParentID = oExpViewInfo.getNavigationViewID();
      IAppViewInfo navViewInfo = AppDataViewManager.getView(oExpViewInfo.getBaseViewID());

      // With a navigation view, its data is printed as master rows and the base view as their
      // nested detail.
      if (iDataViewParentID != null) {
        // If a navigation view is defined, that views entity data is used as master
        // and the base view as nested subgrid
        IAppViewInfo viewInfo = AppDataViewManager.getView(iDataViewParentID);
        if (viewInfo != null) {

          // The general setting picks the variant that prints details only for the navigation
          // selection.
          if (AppGeneralSettings.getValueAsBoolean(281478300958801L)) {
            toXMLMasterDetailOnlyPrintSelected(w, viewInfo, navViewInfo, new AppWhere(), oExpViewInfo.getNavigationAttribute(), false);
          } else {
            toXMLMasterDetail(w, viewInfo, navViewInfo, new AppWhere(), oExpViewInfo.getNavigationAttribute());
          }
        }


      } else {
        // Otherwise a tree view of the navigation entity is used as master
        if (oExpViewInfo.getNavigationEntityInfo() != null) {

          AppAbstractInfo treeInfo = oExpViewInfo.getNavigationEntityInfo();
          AppTreeViewInfo tvi = new AppTreeViewInfo(treeInfo.getID(), treeInfo.getID(), AppUIManager.getSession().getRoleInfo());

          boolean headerHandledAsMasterDetail = AppGeneralSettings.getValueAsBoolean(281478300958801L);

          AppWhere wh = new AppWhere();
          // Only when the navigation entity's ID is 102 is the tree's current where reused, so the
          // printout keeps the tree's restriction.
          if (treeInfo.getID().toLong().longValue() == 102L && oNavTreeView != null && oNavTreeView.getWhere() != null) {
            wh = oNavTreeView.getWhere();	
          }

          if (headerHandledAsMasterDetail) {					
            toXMLMasterDetailOnlyPrintSelected(w, tvi, navViewInfo, wh, oExpViewInfo.getNavigationAttribute(), false);
          } else {
            toXMLMasterDetail(w, tvi, navViewInfo, wh, oExpViewInfo.getNavigationAttribute());
          }
        }
      }

      w.endElement("data");
    }

    w.endElement("OpenView");
    w.flush();
    w.close();
  }

  /**
   * Delegates the export to the base view if it's a IAppExportable,
   * otherwise to the navigation control if that is one. No export
   * takes place if neither is.
   */
  public void export(File file, AppExportFileTypeInfo info, AppProgressBox progressBox) {
    if (oBaseView != null && oBaseView instanceof IAppExportable) {
      ((IAppExportable)oBaseView).export(file, info, progressBox);
    } else if (oNavigationControl != null && oNavigationControl instanceof IAppExportable) {
      ((IAppExportable)oNavigationControl).export(file, info, progressBox);
    }
  }

  /**
   * The style file argument is not used; output matches the two-argument toXML.
   */
  public void toXML(OutputStream out, AppPrintInfo info, String sStyleFile) throws IOException {
    toXML(out, info);
  }

  /**
   * Returns folder containing style sheets.
   */
  public String getStyleSheetFolder() {
    // E.g. the system style sheet folder followed by "explorer" and the file separator.
    return AppSystem.getStyleSheetFolder() + "explorer" + AppSystem.FILE_SEPARATOR;
  }

  public void execute(java.lang.Object sender, CommandBarEvent event) {
    try {
      // Only event type 5 is handled; within it the listed tool indexes are handled here.
      switch (event.eventType) {
        case 5:
          event.handled = true;
          switch (event.toolIndex) {
            case 28:
              customize();
              break;
            // The navigation control is refreshed as well after this view's own refresh.
            case 60:
              refresh();
              if (oNavigationControl != null) {
                oNavigationControl.execute(sender, event);
              }
              break;
            case 15:
              preview();
              break;
            case 5:
              print(true);
              break;
            case 99:
              AppPrintUtilities.executeFileReportStyle(this, event, false);
              break;
            case 61:
              // handled is set from newEntity, so it stays false when no window could be opened.
              event.handled = newEntity();
              break;
            case 1:
              openItems(2);
              break;
            // Any other tool marks the event unhandled and offers it to the base view, the
            // navigation control and each leaf grid, in that order.
            default:
              event.handled = false;
              if (oBaseView != null) {
                oBaseView.execute(sender, event);
              }
              if (oNavigationControl != null) {
                oNavigationControl.execute(sender, event);
              }
              if (leafGrids != null) {
                IEnumerator en = leafGrids.getItemEnumerator();
                while (en.hasMoreItems()) {
                  ((IAppDataViewer)en.nextItem()).execute(sender, event);
                }
              }
          }
      }
    } catch (Throwable t) {
      // Errors from any command are shown in a message box and not rethrown.
      AppUIManager.showErrorBox(t);
    }
  }

  public void editPaste() {
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).editPaste();
    }
  }

  /**
   * Constructor.
   */
  public AppExplorerView() {
    // Only the table and card views are created here; the tree and other navigation viewers are
    // added by load through showNavTreeView or showNavOther.
    super();
    oNavigationPane.setWidth(200);
    oNavigationPane.setDock(3);

    oNavTableView.setDock(5);
    oNavigationPane.add(oNavTableView);
    oNavTableView.addOnSelectedIdChanged(ehSelectedIdChanged);

    oNavCardView.setDock(5);
    oNavigationPane.add(oNavCardView);
    oNavCardView.addOnSelectedIdChanged(ehSelectedIdChanged);

    // The grids pane fills the space next to the navigation pane; the base view and leaf grids are
    // added to it by load.
    oGridsPane.setDock(5);
    setMultiSelect(true);
    add(oNavigationPane);
    add(splitter);
    add(oGridsPane);
  }

  /**
   * Table view used for the base view and leaf grids whenever their view type is 1; it routes the
   * new-entity command to the explorer and pastes with the navigation selection.
   */
  static class ExplorerTableView extends AppTableView
  {
    final AppExplorerView explorerView;

    public void execute(java.lang.Object sender, CommandBarEvent event)
    {
      // new entity command
      if (!event.handled && event.eventType == 5 &&
          event.toolIndex == 61) {
        event.handled = explorerView.newEntity();
      }

      super.execute(sender, event);
    }

    public void editPaste() {
      // For navigation paths of one or two attributes the paste gets the path and the current
      // navigation selection; longer or missing paths use the plain paste.
      if (explorerView.oExpViewInfo.getNavigationAttribute() != null &&
          explorerView.oExpViewInfo.getNavigationAttribute().length <= 2) {
        ViewUtils.editPaste(this, explorerView.oExpViewInfo.getNavigationAttribute(), explorerView.oNavigationControl.getSelectedID());
      } else {
        ViewUtils.editPaste(this);
      }
    }

    ExplorerTableView(AppExplorerView explorerView) {
      this.explorerView = explorerView;
    }
  }

  /**
   * Opens a new data window when the view's entity is not abstract and the base view is an entity
   * set control. Returns true exactly when a window was opened.
   */
  boolean newEntity() {
    boolean bCreated = false;
    if (getViewInfo().getEntityInfo() != null && !getViewInfo().getEntityInfo().isAbstract() && oBaseView instanceof IAppEntitySetControl) {
      IAppDataWindow win;
      IAppEntitySetControl parent = null;
      AppAbstractInfo navigationInfo = oBaseView != null ? oBaseView.getEntityInfo() : null;
      win = AppUIManager.createDataWindow(getViewInfo().getEntityInfo());
      // The navigation control becomes the parent when the base view shows the navigation entity;
      // otherwise the base view is the parent.
      if (oBaseView != null && navigationInfo != null && navigationInfo.getID().equals(oNavigationControl.getEntityInfo().getID())) {
        parent = oNavigationControl;
      } else {
        parent = (IAppEntitySetControl)oBaseView;
      }

      boolean bNavigationInSameEntity = false;

      // The last attribute of the navigation path, e.g. B for the path [A, B].
      AppOID navAttributeID = oExpViewInfo.getNavigationAttribute()[oExpViewInfo.getNavigationAttribute().length - 1];
      if (parent != null && parent.getEntityInfo() != null) {
        List list = new List(parent.getEntityInfo().getAttributeIds());
        bNavigationInSameEntity = list.containsItem(navAttributeID);
      }

      // When the parent's entity has the navigation attribute, the new entity is opened with that
      // attribute preset to the navigation selection; otherwise only the view's filter, if any, is
      // preset.
      if (!bNavigationInSameEntity) {
        if (((AppAbstractView)this).getFilteredAttributeID() != null) {
          win.openNew(parent, ((AppAbstractView)this).getFilteredAttributeID(), ((AppAbstractView)this).getFilteredAttributeValue(), null, null);
        } else {
          win.openNew(parent);
        }
      } else {
        win.openNew(parent, oExpViewInfo.getNavigationAttribute()[oExpViewInfo.getNavigationAttribute().length - 1], oNavigationControl.getSelectedID(), ((AppAbstractView)this).getFilteredAttributeID(), ((AppAbstractView)this).getFilteredAttributeValue());
      }
      bCreated = true;
    }
    return bCreated;
  }

  public void moveLast() {
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).moveLast();
    }
  }

  /**
   * The null-selection handling flag is false, so a null navigation selection is still queried.
   */
  protected void queryBase(AppOID oNewID) {
    queryBase(oNewID, false);
  }

  private void onSelectedIdChanged(java.lang.Object sender, Event evt) {
    // Events from hidden forms are ignored.
    if (sender instanceof Form) {
      if (!((Form)sender).getVisible()) {
        return;
      }
    }
    if (oTimer != null) {
      oTimer.stop();
    }
    AppOID oNewId = oNavigationControl.getSelectedID();
    // Every change restarts the 500 ms timer, so moving quickly through five rows within that time
    // gives one query, for the last row. oSelectedId is updated now so timerExpired can tell
    // whether the selection moved again.
    if (bQueryBase && oBaseView != null && !AppUtilities.equals(oNewId, oSelectedId)) {
      if (oTimer == null) {
        oTimer = new Timer();
        oTimer.setInterval(500);
        oTimer.addOnTimer(new EventHandler(this, "timerExpired"));
      }
      oTimer.start();
      oSelectedId = oNewId;
    }
  }

  /*
   * Loads the base view for the given navigation selection.
   * With bHandleNullSelection set, a null selection loads nothing.
   */
  protected void queryBase(AppOID oNewId, boolean bHandleNullSelection) {
    // Loads the base view for the given navigation ID, moving the entity set listener to the newly
    // loaded set.
    Cursor pc = AppCursor.getCurrent();
    try {
      User32.LockWindowUpdate(this.getHandle());
      oSelectedId = oNewId;

      // Set before loading so onSelectBaseGrid, triggered by the base view's selection events,
      // does not reload leafs for every intermediate row.
      bQueryNavigation = true;
      Cursor.WAIT.setCurrent();

      // With the flag false, a null ID still builds a criterion and loads the base view.
      if (bHandleNullSelection == false || oNewId != null) {
          
        AppWhere wh = new AppWhere();
        // For this system type the criterion path gets one extra attribute: the first
        // navigation-entity attribute of type 372965377 pointing to the explorer's entity. E.g.
        // path [P] becomes [P, R]; the last element stays null when no such attribute exists.
        if (oExpViewInfo.getNavigationAttributeInfo().getSystemType() == 372965378L) {
          AppEntityInfo treeInfo = oExpViewInfo.getNavigationEntityInfo();
          AppOID parentAttribID = null;
          for (int i = 0; i < treeInfo.getAttributes().length; i++) {
            AppAttributeInfo subNodeRel = treeInfo.getAttributes()[i];
            if (subNodeRel.getSystemType() == 372965377L && subNodeRel.getEntityToInfo().getID().longValue() == oExpViewInfo.getEntityInfo().getID().longValue()) {
              parentAttribID = subNodeRel.getID();
              break;
            }
          }
          AppOID[] ids = new AppOID[oExpViewInfo.getNavigationAttribute().length + 1];
          for (int i = 0; i < oExpViewInfo.getNavigationAttribute().length; i++) {
            ids[i] = oExpViewInfo.getNavigationAttribute()[i];
          }
          ids[ids.length - 1] = parentAttribID;
          wh.putValue(1, new AppCriterium(ids, oNewId));
        } else {
          wh.putValue(1, new AppCriterium(oExpViewInfo.getNavigationAttribute(), oNewId));
        }

        // The explorer's own where is merged on top of the navigation criterion.
        if (getWhere() != null) {
          wh.merge(getWhere());
        }
        if (oBaseView != null) {
          IAppEntitySet entitySet = oBaseView.getEntitySet();
          if (entitySet != null) {
            // The listener is removed from the old set before loading and added to the new one, so
            // entitySetEvent follows the loaded set and is not registered twice.
            entitySet.removeEntitySetListener(this);
          }
          if (oBaseView instanceof IAppEntitySetControl && getFilteredAttributeID() != null) {
            ((IAppEntitySetControl)oBaseView).setFilter(getFilteredAttributeID(), getFilteredAttributeValue());
          }
          oBaseView.setWhere(wh);
          oBaseView.load();
          entitySet = oBaseView.getEntitySet();
          if (entitySet != null) {
            entitySet.addEntitySetListener(this);
          }

        }
      }

    } catch (Throwable t) {
      AppUIManager.showErrorBox(t, null);
    } finally {
      // Runs even on error: restores cursor and painting, clears the flag, then reloads the leaf
      // grids once for the base view's selection.
      AppCursor.setCurrent(pc);
      User32.LockWindowUpdate(0);
      bQueryNavigation = false;
      onSelectBaseGrid(null, null);
    }
  }

  public boolean getEnablePrintPreview() {
    return true;
  }

  /*
   * Set flag to search view. This will make the controls be created in search
   * mode.
   */
  public void setSearchView() {
    searchView = true;
  }

  public AppOID[] getItems() {
    if (oBaseView instanceof IAppChooserViewer) {
      return ((IAppChooserViewer)oBaseView).getItems();
    } else {
      return null;
    }
  }

  public void openItems(int iOpenMode) {
    if (oBaseView instanceof IAppEntitySetControl) {
      // For an abstract view entity, the entity info found for the navigation selection is used to
      // open items; otherwise the view's entity is used if the role shows it in the console, and
      // in search views the base view opens the items itself.
      if (!searchView && getViewInfo().getEntityInfo().isAbstract() && oNavigationControl.getSelectedID() != null &&
          AppObjectModel.getEntityInfo(oNavigationControl.getSelectedID()) != null) {
        FileOpen.fileOpen((IAppEntitySetControl)oBaseView, AppObjectModel.getEntityInfo(oNavigationControl.getSelectedID()));
      } else if (!searchView && AppUIManager.getSession().getRoleInfo().isShowInConsole(getViewInfo().getEntityInfo())) {
        FileOpen.fileOpen((IAppEntitySetControl)oBaseView, getViewInfo().getEntityInfo());
      } else {
        ((IAppEntitySetControl)oBaseView).openItems(2);
      }
    } else {
      // Without an entity set control as base view, FileOpen gets no control.
      FileOpen.fileOpen(null, getEntityInfo());
    }
  }

  /**
   * Copy current selection to the clipboard.
   */
  public void editCopy() {
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).editCopy();
    }
  }

  public void moveNext() {
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).moveNext();
    }
  }

  public void movePrevious() {
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).movePrevious();
    }
  }

  public void dispose() {
    // The timer is stopped and disposed before the base disposal so no pending tick calls into a
    // disposed view.
    if (oTimer != null) {
      oTimer.stop();
      oTimer.dispose();
    }
    super.dispose();
  }

  /*
   * Clears the content of the viewer.
   */
  public void clear() {
  }

  /**
   * Falls back to the view info's entity before a base view exists.
   */
  public AppEntityInfo getEntityInfo() {
    if (oBaseView != null) {
      return oBaseView.getEntityInfo();
    } else {
      return getViewInfo().getEntityInfo();
    }
  }

  /**
   * Supplies the dialog class for view type 6, loading it by name once and caching it in a static
   * field; other types get null.
   */
  public static class CustomizerInfo extends IAppViewCustomizer.CustomizerInfo {
    private static Class explorerViewDialogClass;

    public java.lang.Class getCustomizer(int viewType) {
      switch (viewType) {
        case 6:
          return explorerViewDialogClass != null ? explorerViewDialogClass :
              (explorerViewDialogClass = loadClass("com.hp.ifc.ui.AppExplorerView$ExplorerViewDialog"));
        default:
          return null;
      }
    }

    private static Class loadClass( String s ) {
      try {
        return Class.forName( s );
      } catch( java.lang.ClassNotFoundException e ) {
        // A missing class is rethrown as NoClassDefFoundError carrying the original message.
        throw new NoClassDefFoundError( e.getMessage() );
      }
    }
  }

  private void showNavOther(IAppViewInfo navViewInfo) {
    // The previous viewer of this kind is removed and disposed before a new one is fetched from
    // the view manager.
    oNavigationControl = null;
    if (oNavOtherView != null) {
      oNavigationPane.remove((Control) oNavOtherView);
      ((IComponent)oNavOtherView).dispose();
    }
    oNavOtherView = AppDataViewManager.getViewer(navViewInfo);
    oNavigationControl = (IAppEntitySetControl) oNavOtherView;
    Control c = (Control) oNavOtherView;
    c.setDock(5);
    oNavOtherView.addOnSelectedIdChanged(ehSelectedIdChanged);
    c.setAllowDrop(true);
    // The drag handlers are shared with the tree; navTreeViewDragOver returns early for senders
    // that are not trees.
    c.addOnDragDrop(new DragEventHandler(this, "navTreeViewDragDrop"));
    c.addOnDragOver(new DragEventHandler(this, "navTreeViewDragOver"));
    oNavigationPane.add(c);
  }
  /**
   * Reloads the view but keeps current selection.
   *
   */
  public void refresh() {
    if (oExpViewInfo.getNavigationAttribute() == null) {
      return;
    }
    // The selection is captured before refreshing so it can be restored afterwards; queryBase then
    // loads the base view for whatever row the navigation ends up on.
    AppOID oCurrentID = oNavigationControl.getSelectedID();
    super.refresh();
    if (oNavigationControl != null) {
      oNavigationControl.refresh();
    }
    if (oNavigationControl instanceof AppTreeView) {
      ((AppTreeView)oNavigationControl).setSorted(true);
    }
    oNavigationControl.moveToID(oCurrentID);
    queryBase(oNavigationControl.getSelectedID());
  }

  /**
   * Moves to entity starting with the given text.
   *
   * @param text
   *            Text that starts the entity.
   */
  public void moveTo(String text) {
    if (oNavigationControl != null) {
      oNavigationControl.moveTo(text);
    }
  }

  public void print(boolean remote) {
    AppPrintUtilities.print(this, remote);
  }

  public String getCurrentStyleSheet() {
    return currentStyleSheet;
  }

  /**
   * Sets current style sheet name.
   */
  public void setCurrentStyleSheet(String currentStyleSheet) {
    this.currentStyleSheet = currentStyleSheet;
  }

  public AppPrintInfo createPrintInfo() {
    AppPrintInfo printInfo = new AppPrintInfo();
    // E.g. the explorer style sheet folder + "Explorer" + ".xsl" with the default style sheet
    // name.
    printInfo.setStyleSheet(getStyleSheetFolder() + getCurrentStyleSheet() + ".xsl");
    printInfo.getHeader().setCenterText(getViewInfo().toString());
    return printInfo;
  }

  /**
   * Returns null for an unknown view ID or when creation fails; failures are shown in a message
   * box.
   */
  private IAppDataViewer createView(Control parent, AppOID oViewID) {
    try {
      IAppViewInfo viewInfo = AppDataViewManager.getView(oViewID);
      if (viewInfo == null) {
        return null;
      }

      // In search mode the view info is cloned before being switched to search mode.
      if (searchView) {
        viewInfo = (IAppViewInfo) viewInfo.clone();
        viewInfo.setSearchView();
      }

      IAppDataViewer view = null;
      if (viewInfo.getType() == 1) {

        // Use an existing View if possible
        Control[] controls = parent.getControls();
        for (int i = 0; i < controls.length; i++) {
          if (controls[i] instanceof ExplorerTableView && controls[i].getVisible() == false) {
            controls[i].setVisible(true);
            return (IAppDataViewer) controls[i];
          }
        }

        // Create a new View
        view = new ExplorerTableView(this);

        ((AppTableViewInfo)viewInfo).setShowGroupByBox(false);
      } else {
        // Delegate creation of viewer to the viewer manager
        view = AppDataViewManager.getViewer(viewInfo);
        view.setReadOnly(getReadOnly());
      }

      if (view != null) {
        // New viewers are added to the parent; chooser viewers also get the item-selected handler
        // and this view's multi-select setting.
        parent.add((Control) view);
        if (view instanceof IAppChooserViewer) {
          if (searchView) {
            ((IAppChooserViewer)view).setSearchView();
          }
          ((IAppChooserViewer)view).addOnItemSelected(new EventHandler(this, "itemSelected"));
          ((IAppChooserViewer)view).setMultiSelect(getMultiSelect());
        }
        view.setReadOnly(getReadOnly());
        return view;
      }
    } catch (Throwable t) {
      AppUIManager.showErrorBox(t);
    }
    return null;
  }                                                                                    

  public void setSelectedItems(AppOID[] oIds) {
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).setSelectedItems(oIds);
    }
  }

  /**
   * The setting is also passed to the current base view; createView passes it to viewers created
   * later.
   */
  public void setMultiSelect(boolean bVal) {
    super.setMultiSelect(bVal);
    if (oBaseView instanceof IAppChooserViewer) {
      ((IAppChooserViewer)oBaseView).setMultiSelect(bVal);
    }
  }

  /**
   * Contains values to edit properties for a ExplorerView.
   *
   */
  public static class ExplorerViewDialog extends AppDialog implements IAppViewCustomizer {
    /**
     * The dialog edits an AppExplorerViewInfo in place: init fills the controls from it, and
     * onOKClick writes the navigation path, tree flag, navigation view, base view and ordered
     * leafs back into the same object.
     */
    private final GroupBox gbShowAs;
    private final RadioButton rbShowAsTree;
    private final RadioButton rbShowAsTable;
    // navigation view list
    private final AppViewListField cbNavigationView;
    private final AppViewListField cbBaseTableView;
    private final ComboBox cbNavigationField;
    private final AppSeparator sepLeafs;
    private final AppListView lvLeafs;
    private final AppButton bAddLeaf;
    private final AppButton bRemoveLeaf;
    private final AppButton bMoveUpLeaf;
    private final AppButton bMoveDownLeaf;
    /**
     * Leaf objects in display order; the move buttons swap entries here and updateLeafs rebuilds
     * the list view from it.
     */
    private final List lLeafs = new List();
    private AppExplorerViewInfo oExpViewInfo;
    private boolean sysMode = false;

    /**
     * Client size of the dialog; control widths and the button column are derived from SIZE.x.
     */
    private final Point SIZE = new Point(345, 400);

    /**
     * Loaded by name on first use and cached for typed array copies of lLeafs.
     */
    private static Class explorerViewLeafClass;

    protected void onOKClick(Event evt) {

      AppFieldInfo field = (AppFieldInfo)cbNavigationField.getSelectedItem();
      // With no navigation field selected, the navigation attribute is cleared.
      AppOID[] oNavigationAttribute = field == null ?
          null : field.getAttribute();
      oExpViewInfo.setNavigationAttribute(oNavigationAttribute);
      boolean bIsTree = rbShowAsTree.getChecked();
      oExpViewInfo.setTree(bIsTree);
      // A tree definition keeps no navigation view.
      if (bIsTree) {
        oExpViewInfo.setNavigationView(null);
      } else {
        AppOID oNavigationViewId = (AppOID)cbNavigationView.getValue();
        oExpViewInfo.setNavigationView(oNavigationViewId);
      }

      Object oBaseTableViewID = cbBaseTableView.getSelectedItem();
      if (oBaseTableViewID instanceof AppComboBoxField.ListItem) {
        oExpViewInfo.setBaseViewInfo((AppOID)((AppComboBoxField.ListItem)oBaseTableViewID).getValue());
        // Update ordering
        AppExplorerViewLeaf[] leafs = (AppExplorerViewLeaf[])lLeafs.getAllItems(
            explorerViewLeafClass != null ? explorerViewLeafClass :
            (explorerViewLeafClass = loadClass("com.hp.ifc.rep.views.AppExplorerViewLeaf")));
        // Orderings follow the list order, e.g. leafs [X, Y, Z] get 0, 1 and 2.
        for (int i = 0; i < leafs.length; i++) {
          leafs[i].setOrdering(i);
        }
        oExpViewInfo.setLeafs(leafs);
      } else {
        // Without a chosen base view the leafs are dropped as well.
        oExpViewInfo.setBaseViewInfo(null);
        oExpViewInfo.setLeafs(null);
      }
      super.onOKClick(evt);
    }

    private void removeLeafClick(java.lang.Object sender, Event evt) {
      // Removes the focused leaf from the list view and from lLeafs after confirmation.
      int nIndex = getSelectedLeafIndex();
      if (nIndex <= -1) {
        return;
      }
      ListItem oItem = lvLeafs.getItem(nIndex);
      // ask for confirmation (yes/no), 6 = yes
      if (AppUIManager.showMessageBox(4781375489L, oItem.getText(), 52) == 6) {
        lvLeafs.removeItem(oItem);
        lLeafs.removeItem(nIndex);
        int nItemCount = lvLeafs.getItemCount();
        // Focus stays on the same index, or moves to the previous one when the last item was
        // removed: e.g. removing index 2 of three selects index 1.
        if (nItemCount > 0) {
          if (nIndex >= nItemCount) {
            nIndex--;
          }
          if (nIndex >= 0) {
            lvLeafs.getItem(nIndex).setSelected(true);
            lvLeafs.getItem(nIndex).setFocused(true);
          }
        }
        updateControls();
      }
    }

    private void moveUpLeafClick(java.lang.Object sender, Event evt) {
      // Swaps the focused leaf with the one before it, rebuilds the list and refocuses the leaf at
      // its new position; updateControls enables this button only for indexes above 0.
      int nIndex = getSelectedLeafIndex();
      if (nIndex == -1) {
        return;
      }
      Object oCur = lLeafs.getItem(nIndex);
      Object oLast = lLeafs.getItem(nIndex - 1);
      lLeafs.setItem(nIndex, oLast);
      lLeafs.setItem(nIndex - 1, oCur);
      updateLeafs();
      lvLeafs.getItem(nIndex - 1).setSelected(true);
      lvLeafs.getItem(nIndex - 1).setFocused(true);
      updateControls();
    }

    public ExplorerViewDialog() {
      // Controls are placed at fixed pixel positions with widths derived from SIZE.x. The show-as
      // group and its radio buttons start disabled and are enabled when a navigation field is
      // chosen.
      super(0);
      setText(AppUIManager.getCaptionText(1000077L, false));
      setHelpContextID(30);

      setClientSize(SIZE);
      Control separator = new AppSeparator(AppUIManager.getLabelText(281479235502085L));
      separator.setSize(SIZE.x - 14, 15);
      separator.setLocation(7, 7);

      cbNavigationField = new ComboBox();
      cbNavigationField.setStyle(2);
      cbNavigationField.setLocation(7, 24);
      cbNavigationField.setWidth(SIZE.x - 14);
      cbNavigationField.setAnchor(13);
      cbNavigationField.addOnSelectedIndexChanged(new EventHandler(this, "navigationFieldSelectedIndexChanged"));

      gbShowAs = new GroupBox();
      gbShowAs.setText(AppUIManager.getLabelText(423463L));
      gbShowAs.setLocation(7, 50);
      gbShowAs.setSize(SIZE.x - 14, 90);
      gbShowAs.setAnchor(13);
      gbShowAs.setEnabled(false);

      EventHandler ehCheckedChanged = new EventHandler(this, "showAsCheckedChanged");
      rbShowAsTree = new RadioButton();
      rbShowAsTree.setText(AppUIManager.getLabelText(423457L));
      rbShowAsTree.setLocation(7, 14);
      rbShowAsTree.addOnCheckedChanged(ehCheckedChanged);
      rbShowAsTree.setEnabled(false);

      rbShowAsTable = new RadioButton();
      rbShowAsTable.setText(AppUIManager.getLabelText(2244L) + ":");
      rbShowAsTable.setLocation(7, 37);
      rbShowAsTable.addOnCheckedChanged(ehCheckedChanged);
      rbShowAsTable.setEnabled(false);

      cbNavigationView = new AppViewListField();
      cbNavigationView.setLabel(null);
      cbNavigationView.setLocation(85, 37);
      cbNavigationView.setWidth(SIZE.x - 108);
      cbNavigationView.setAnchor(13);
      cbNavigationView.getComboBox().addOnSelectedIndexChanged(new EventHandler(this, "navigationViewSelectedIndexChanged"));
      cbNavigationView.setViewTypes(true, false);

      Control titleLabel2 = new AppSeparator(281479235502084L);
      titleLabel2.setSize(SIZE.x - 14, 15);
      titleLabel2.setLocation(7, 145);

      cbBaseTableView = new AppViewListField();
      cbBaseTableView.setLabel(null);
      cbBaseTableView.setLocation(7, 162);
      cbBaseTableView.setWidth(SIZE.x - 14);
      cbBaseTableView.setAnchor(13);
      cbBaseTableView.getComboBox().addOnSelectedIndexChanged(new EventHandler(this, "baseTableViewSelectedIndexChanged"));
      cbBaseTableView.setViewTypes(false, true);

      //divider
      sepLeafs = new AppSeparator(281479235502083L);
      sepLeafs.setLocation(7, 213);
      sepLeafs.setSize(SIZE.x - 14, 15);
      sepLeafs.setAnchor(13);

      //leaf list view
      lvLeafs = new AppListView(1);
      lvLeafs.setLocation(7, 230);
      lvLeafs.setSize(240, 126);
      lvLeafs.setAnchor(15);
      lvLeafs.setFullRowSelect(true);
      lvLeafs.setMultiSelect(false);
      lvLeafs.setHideSelection(false);
      lvLeafs.addColumn(AppUIManager.getLabelText(2464153907L), 80, 0);
      lvLeafs.addColumn(AppUIManager.getLabelText(2244L), 156, 0);
      lvLeafs.addOnItemActivate(new EventHandler(this, "leafsItemActivate"));

      //spanning buttons to the right of the list view
      bAddLeaf = AppUIManager.createAppButton(1000036L, "...");
      // Buttons share a right-aligned column, e.g. 345 - (button width + 7).
      int x = SIZE.x - (bAddLeaf.getWidth() + 7);
      bAddLeaf.setLocation(x, 230);
      bAddLeaf.setAnchor(10);
      bAddLeaf.addOnClick(new EventHandler(this, "addLeafClick"));

      bRemoveLeaf = AppUIManager.createAppButton(1000037L);
      bRemoveLeaf.setLocation(x, 260);
      bRemoveLeaf.setAnchor(10);
      bRemoveLeaf.addOnClick(new EventHandler(this, "removeLeafClick"));

      bMoveUpLeaf = AppUIManager.createAppButton(1000032L);
      bMoveUpLeaf.setLocation(x, 300);
      bMoveUpLeaf.setAnchor(10);
      bMoveUpLeaf.addOnClick(new EventHandler(this, "moveUpLeafClick"));

      bMoveDownLeaf = AppUIManager.createAppButton(1000033L);
      bMoveDownLeaf.setLocation(x, 330);
      bMoveDownLeaf.setAnchor(10);
      bMoveDownLeaf.addOnClick(new EventHandler(this, "moveDownLeafClick"));

      AppSeparator separator1 = new AppSeparator();
      separator1.setHeight(4);
      separator1.setLocation(7, 360);
      separator1.setWidth(gbShowAs.getWidth());
      separator1.setAnchor(13);

      gbShowAs.setNewControls(new Control[] {
                              rbShowAsTree, rbShowAsTable, cbNavigationView
      });

      setNewControls(new Control[] {
                     cbNavigationField, gbShowAs, cbBaseTableView, lvLeafs, bAddLeaf, bRemoveLeaf, bMoveUpLeaf, bMoveDownLeaf, separator, titleLabel2, sepLeafs, separator1
      });

      // Make sure that dropdown can be seen fully
      cbNavigationView.bringToFront();
    }

    public void setSysMode(boolean bVal) {
      // The mode goes to both view lists and is read by addLeafClick when it opens the leaf
      // dialog.
      if (this.sysMode != bVal) {
        this.sysMode = bVal;
      }
      cbNavigationView.setSysMode(bVal);
      cbBaseTableView.setSysMode(bVal);
    }

    private void baseTableViewSelectedIndexChanged(Object obj, Event event) {
      // Leaf controls are enabled only when the chosen base view has type 1, 2 or 6; for any other
      // choice all leafs are discarded from both the list view and lLeafs.
      Object view = cbBaseTableView.getValue();
      IAppViewInfo viewInfo = view instanceof AppOID ? AppDataViewManager.getView((AppOID) view) : null;
      boolean b = viewInfo != null && (viewInfo.getType() == 1 || viewInfo.getType() == 2 || viewInfo.getType() == 6);
      sepLeafs.setEnabled(b);
      lvLeafs.setEnabled(b);
      bAddLeaf.setEnabled(b);
      if (b) {
          updateControls();
      } else {
          lvLeafs.removeAllItems();
          lLeafs.removeAllItems();
          bRemoveLeaf.setEnabled(false);
          bMoveUpLeaf.setEnabled(false);
          bMoveDownLeaf.setEnabled(false);
      }
    }

    private void leafsItemActivate(java.lang.Object sender, Event evt) {
      updateControls();
    }

    private void updateLeafs() {
      // Takes a snapshot of lLeafs, empties both lists and re-adds every leaf through addLeaf, so
      // the list view follows the order in lLeafs.
      AppExplorerViewLeaf[] leafs = (AppExplorerViewLeaf[])lLeafs.getAllItems(
          explorerViewLeafClass != null ? explorerViewLeafClass :
          (explorerViewLeafClass = loadClass("com.hp.ifc.rep.views.AppExplorerViewLeaf")));
      lLeafs.removeAllItems();
      lvLeafs.beginUpdate();
      lvLeafs.removeAllItems();
      for (int i = 0; i < leafs.length; i++) {
        addLeaf(leafs[i]);
      }
      lvLeafs.endUpdate();
    }

    private void addLeafClick(java.lang.Object sender, Event evt) {
      // The leaf is added only for a dialog result of 1; the dialog is disposed either way.
      ExplorerLeafDialog form = new ExplorerLeafDialog(oExpViewInfo, sysMode);
      if (form.showDialog() == 1) {
        addLeaf(form.getLeaf());
        updateControls();
      }
      form.dispose();
      form = null;
    }

    private void moveDownLeafClick(java.lang.Object sender, Event evt) {
      // Swaps the focused leaf with the one after it; updateControls enables this button only when
      // the focused leaf is not the last.
      int nIndex = getSelectedLeafIndex();
      if (nIndex == -1) {
        return;
      }
      Object oCur = lLeafs.getItem(nIndex);
      Object oLast = lLeafs.getItem(nIndex + 1);
      lLeafs.setItem(nIndex, oLast);
      lLeafs.setItem(nIndex + 1, oCur);
      updateLeafs();
      lvLeafs.getItem(nIndex + 1).setSelected(true);
      lvLeafs.getItem(nIndex + 1).setFocused(true);
      updateControls();
    }

    private void showAsCheckedChanged(java.lang.Object sender, Event evt) {
      // The navigation view list is enabled and refilled only while the table option is checked.
      boolean bShowAsTableView = rbShowAsTable.getChecked();
      cbNavigationView.setEnabled(bShowAsTableView);
      if (bShowAsTableView) {
        updateNavigationViewList();
      }
      updateControls();
    }

    private void navigationFieldSelectedIndexChanged(java.lang.Object sender, Event evt) {
      // A new field clears the navigation view list and resets the choice to tree.
      cbNavigationView.getComboBox().removeAll();
      rbShowAsTree.setChecked(true);

      //check for relation to self field
      boolean bRelationToSelf = false;
      AppFieldInfo aField = (AppFieldInfo)cbNavigationField.getSelectedItem();
      // A field of type 157308 keeps tree checked and disables the show-as choice, matching load,
      // which always uses a tree for that type.
      if (aField != null && aField.getAttributeInfo().getSystemType() == 157308L) {
        bRelationToSelf = true;
      }

      rbShowAsTable.setEnabled(!bRelationToSelf);
      rbShowAsTree.setEnabled(!bRelationToSelf);
      gbShowAs.setEnabled(!bRelationToSelf);

      updateControls();
    }

    private void navigationViewSelectedIndexChanged(java.lang.Object sender, Event evt) {
      updateControls();
    }

    private void updateControls() {
      // OK needs a navigation field and, in table mode, a chosen navigation view; e.g. table mode
      // with no view selected disables OK.
      int nIndex = getSelectedLeafIndex();
      boolean bHasLeafs = lvLeafs.getItemCount() > 0;
      bRemoveLeaf.setEnabled(bHasLeafs);
      bMoveUpLeaf.setEnabled(nIndex > 0);
      bMoveDownLeaf.setEnabled(bHasLeafs && nIndex >= 0 && nIndex < lvLeafs.getItemCount() - 1);
      boolean bValidNavView = true;
      if (rbShowAsTable.getChecked()) {
        bValidNavView = cbNavigationView.getComboBox().getSelectedIndex() >= 0;
      }
      boolean bValidNavAttr = cbNavigationField.getSelectedIndex() >= 0;

      ((Control) getButtonOK()).setEnabled(bValidNavView & bValidNavAttr);
    }

    private void fillNavigationField(ComboBox cbNavigationField, AppExplorerViewInfo oExpViewInfo) {
      // Fills the navigation field list with attribute paths of one, two or three attributes taken
      // from the edited entity and its related entities, then preselects the path currently stored
      // in the definition.
      cbNavigationField.beginUpdate();
      cbNavigationField.removeAll();
      AppEntityInfo info = oExpViewInfo.getEntityInfo();
      AppAttributeInfo[] attributeInfos = info.getAttributes();
      for (int i = 0; i < attributeInfos.length; i++) {

        long nSystemType = attributeInfos[i].getSystemType();

        if ((nSystemType == 157308L && info.isAbstract()) ||
            attributeInfos[i].getID().equals(info.getParentAttributeID()) ||
            nSystemType == 372965377L ||
            nSystemType == 372965378L) {

          // For these relation types, relations of the related entity add two-attribute paths, and
          // dependent child relations reaching master entities add three-attribute paths.
          if (nSystemType == 372965377L || nSystemType == 372965378L) {
            AppAttributeInfo[] childAttributeInfos = attributeInfos[i].getEntityToInfo().getAttributes();
            if (childAttributeInfos != null) {
              for (int j = 0; j < childAttributeInfos.length; j++) {
                AppAttributeInfo childRel = childAttributeInfos[j];
                if (childRel.getSystemType() == 372965377L &&
                    childRel.isShowInFieldSelector() && !childRel.isDependent()) {
                  AppOID[] relationIDs = new AppOID[] {
                                        attributeInfos[i].getID(), childRel.getID()};
                  cbNavigationField.addItem(new AppFieldInfo(relationIDs));
                } else if (childRel.getSystemType() == 372965378L &&
                childRel.isShowInFieldSelector() && childRel.isDependent() &&
                !childRel.getEntityToInfo().isUsedInDesigner() &&
                childRel.getEntityToInfo().getUsedByAPI() &&
                !childRel.getEntityToInfo().isCode() &&
                !childRel.getID().equals(childRel.getEntityInfo().getHistoryLineAttributeID()) &&
                attributeInfos[i].getEntityToInfo().getID().longValue() != 81687L
                ) {
                  AppAttributeInfo[] grandChildAttrInfos = childRel.getEntityToInfo().getAttributes();
                  if (grandChildAttrInfos != null) {
                    for (int c = 0; c < grandChildAttrInfos.length; c++) {
                      AppAttributeInfo grandChildAttrInfo = grandChildAttrInfos[c];
                      if (grandChildAttrInfo.getSystemType() == 372965377L &&
                          grandChildAttrInfo.isShowInFieldSelector() &&
                          grandChildAttrInfo.getEntityToInfo().isMaster() &&
                          attributeInfos[i].isDependent()
                          ) {
                        AppOID[] oFields = new AppOID[] {
                                           attributeInfos[i].getID(), childRel.getID(), grandChildAttrInfo.getID()
                        };
                        cbNavigationField.addItem(new AppFieldInfo(oFields));
                      }
                    }
                  }
                }
              }
            }
          }
          // The attribute itself is offered as a one-attribute path only when it is not dependent
          // and is shown in the field selector.
          if (!attributeInfos[i].isDependent() && attributeInfos[i].isShowInFieldSelector()) {
            cbNavigationField.addItem(new AppFieldInfo(new AppOID[] {
                attributeInfos[i].getID()}));
          }
        } else if (nSystemType == 372965381L) {
          cbNavigationField.addItem(new AppFieldInfo(new AppOID[] {
              attributeInfos[i].getID()}));
        }
      }

      Object[] o = cbNavigationField.getItems();
      for (int i = 0; i < o.length; ++i) {
        AppFieldInfo o1 = (AppFieldInfo) o[i];
        // Preselects the first item whose path equals the stored navigation attribute.
        if (AppUtilities.equals(o1.getAttribute(), oExpViewInfo.getNavigationAttribute())) {
          cbNavigationField.setSelectedIndex(i);
          break;
        }
      }

      cbNavigationField.endUpdate();
    }

    /**
     * Returns the focused item's index, or -1 when no item is focused or the list view throws.
     */
    private int getSelectedLeafIndex() {

      // handles the scenario when no view is available.
      try {
        ListItem oListItem = lvLeafs.getFocusedItem();
        if (oListItem == null) {
          return -1;
        } else {
          return oListItem.getIndex();
        }
      } catch (WFCException e) {
        //Item will be null if no view
        return -1;
      }
    }

    /**
     * Throws for any view info that is not an AppExplorerViewInfo; init then fills the controls
     * from it.
     */
    public void setViewInfo(IAppViewInfo viewInfo) {
      oExpViewInfo = (AppExplorerViewInfo)viewInfo;
      init();
    }

    public IAppViewInfo getViewInfo() {
      return oExpViewInfo;
    }

    private static Class loadClass( String s ) {
      try {
        return Class.forName( s );
      } catch( java.lang.ClassNotFoundException e ) {
        throw new NoClassDefFoundError( e.getMessage() );
      }
    }

    private void updateNavigationViewList() {
      // In table mode the navigation view list is pointed at the entity the chosen field refers
      // to, or at the edited entity when the field has no target.
      boolean bUpdateNav = true;
      if (rbShowAsTable.getChecked()) {
        AppFieldInfo oField = (AppFieldInfo)cbNavigationField.getSelectedItem();
        if (oField != null) {
          AppAttributeInfo attrInfo = oField.getAttributeInfo();
          AppEntityInfo relatedInfo = attrInfo.getEntityToInfo() != null ? attrInfo.getEntityToInfo() : oExpViewInfo.getEntityInfo();
          if (cbNavigationView.getComboBox().getItemCount() > 0) {
            AppOID oNavigatonViewId = (AppOID)cbNavigationView.getValue();
            IAppViewInfo oNavView = oNavigatonViewId != null ? AppDataViewManager.getView(oNavigatonViewId) : null;
            // A list that already holds a view of a different entity is left unchanged.
            if (oNavView == null || Utils.equals(relatedInfo.getID(), oNavView.getEntityInfo().getID())) {
              bUpdateNav = true;
            } else {
              bUpdateNav = false;
            }
          }

          if (bUpdateNav) {
            cbNavigationView.setEntityInfo(relatedInfo);
            cbNavigationView.setValue(oExpViewInfo.getNavigationViewID());
          }
        }
      }
    }

    private void init() {
      // Fills the fields, sets the show-as choice, base view and leafs, then runs the base view
      // handler so the leaf controls are enabled or cleared for that base view.
      cbNavigationField.setSorted(true);
      fillNavigationField(cbNavigationField, oExpViewInfo);
      //select how the navigation is shown
      if (oExpViewInfo.isTree()) {
        rbShowAsTree.setChecked(true);
      } else {
        rbShowAsTable.setChecked(true);
      }

      cbBaseTableView.setEntityInfo(oExpViewInfo.getEntityInfo());
      cbBaseTableView.setValue(oExpViewInfo.getBaseViewID());
      AppExplorerViewLeaf[] oLeafs = oExpViewInfo.getLeafs();
      lvLeafs.beginUpdate();
      if (oLeafs != null) {
        for (int i = 0; i < oLeafs.length; i++) {
          addLeaf(oLeafs[i]);
        }
      }
      lvLeafs.endUpdate();

      baseTableViewSelectedIndexChanged(cbBaseTableView, Event.EMPTY);
      updateControls();
    }

    private void addLeaf(AppExplorerViewLeaf leaf) {
      // The leaf is always kept in lLeafs, but its list view row is added only when the leaf's
      // table view is found.
      lLeafs.addItem(leaf);
      ListItem item = new ListItem();
      item.setText(leaf.getAttributeInfo().getText());
      IAppViewInfo leafViewInfo = AppDataViewManager.getView(leaf.getTableViewID());
      if (leafViewInfo != null) {
        item.setSubItem(0, leafViewInfo.toString());
        lvLeafs.addItem(item);
      }
    }
  }

  /**
   * Dialog that builds one leaf from a relation attribute of the edited entity and a table view of
   * the entity it points to.
   */
  private static class ExplorerLeafDialog extends AppDialog {
    private final AppExplorerViewInfo oExpViewInfo;
    private final ComboBox cbField;
    private final AppViewListField cbView;
    private final Label label2 = new Label();
    private final boolean bSystemMode;

    private final Point SIZE = new Point(340, 130);

    public ExplorerLeafDialog(AppExplorerViewInfo oExpViewInfo, boolean bSystemMode) {
      super(1);

      this.bSystemMode = bSystemMode;

      setHelpContextID(30);

      this.oExpViewInfo = oExpViewInfo;
      setText(AppUIManager.getCaptionText(1000036L, false));

      setClientSize(SIZE);
      // Reduced by the button pane's width after the client size is set, so the field widths fit
      // left of the buttons.
      SIZE.x -= getButtonPane().getWidth();

      Control label1 = new Label();
      label1.setText(AppUIManager.getLabelText(2464153907L));
      label1.setLocation(7, 7);

      cbField = new ComboBox();
      cbField.setLocation(7, 22);
      cbField.setWidth(SIZE.x - 14);
      cbField.setStyle(2);
      cbField.setAnchor(13);
      cbField.addOnSelectedIndexChanged(new EventHandler(this, "fieldSelectedIndexChanged"));

      label2.setText(AppUIManager.getLabelText(2244L));
      label2.setLocation(7, 52);
      label2.setEnabled(false);

      cbView = new AppViewListField(this.bSystemMode);
      cbView.setLabel(null);
      cbView.setLocation(7, 67);
      cbView.setWidth(SIZE.x - 14);
      cbView.setAnchor(13);
      cbView.getComboBox().addOnSelectedIndexChanged(new EventHandler(this, "viewSelectedIndexChanged"));
      cbView.setViewTypes(false, true);
      cbView.setEnabled(false);

      setNewControls(new Control[] {
                     cbField, cbView, label1, label2
      });
      init();
    }

    private void fieldSelectedIndexChanged(java.lang.Object sender, Event evt) {
      // A chosen field points the view list at the field's target entity and clears its selection,
      // so OK stays disabled until a view is chosen.
      AppAttributeInfo attrInfo = (AppAttributeInfo)cbField.getSelectedItem();
      if (attrInfo != null) {
        cbView.setEntityInfo(attrInfo.getEntityToInfo());
        cbView.setValue(null);
        cbView.setEnabled(true);
        label2.setEnabled(true);
      }
      updateControls();
    }

    public AppExplorerViewLeaf getLeaf() {
      // Returns null unless both a field and a view with a value are selected.
      AppAttributeInfo oAttribInfo = (AppAttributeInfo)cbField.getSelectedItem();
      AppComboBoxField.ListItem oViewInfo = (AppComboBoxField.ListItem)cbView.getComboBox().getSelectedItem();
      if (oAttribInfo == null || oViewInfo == null || oViewInfo.getValue() == null) {
        return null;
      }
      return new AppExplorerViewLeaf(oAttribInfo.getID(), (AppOID)oViewInfo.getValue());
    }

    private void updateControls() {
      boolean bEnableOK = cbField.getSelectedIndex() >= 0 && cbView.getComboBox().getSelectedIndex() >= 0;
      ((Control) getButtonOK()).setEnabled(bEnableOK);
    }

    private void init() {
      // Only attributes of system type 372965378 that are shown in the field selector are offered.
      AppAttributeInfo[] attributeInfos = oExpViewInfo.getEntityInfo().getAttributes();
      cbField.beginUpdate();
      for (int i = 0; i < attributeInfos.length; i++) {
        if (attributeInfos[i].getSystemType() != 372965378L ||
            attributeInfos[i].isShowInFieldSelector() == false) {
          continue;
        }
        cbField.addItem(attributeInfos[i]);
      }
      cbField.endUpdate();
      updateControls();
    }

    private void viewSelectedIndexChanged(java.lang.Object sender, Event evt) {
      updateControls();
    }
  }

}
