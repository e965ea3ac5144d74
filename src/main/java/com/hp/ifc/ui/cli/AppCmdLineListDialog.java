/*
 * Shows the entities of one entity type that match command line criteria, and lets the user open
 * the selected entity or create a new one prefilled from the criteria. The constructor builds the
 * buttons and the table and shows the dialog, but the data loads only on the first activation.
 * That load uses either the criteria's where clause or a primary key condition built from the
 * given entity IDs. New hands the freshly opened entity to AppCmdLineFillers with the criteria's
 * fill part, and Open opens the row selected in the table.
 */
package com.hp.ifc.ui.cli;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppHelpManager;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;

public class AppCmdLineListDialog extends AppDialog
{

  /**
   * Stays true until the view has loaded once in onActivate, so later activations only refocus the
   * table and never reload it.
   */
  private boolean firstActivate = true;
  private AppTableView dataViewer;
  private AppEntityInfo ei;
  private AppCmdLineCriteria criteria;
  /**
   * When null, or when it holds more than one ID, rows are filtered by the criteria's where
   * clause; otherwise it decides the primary key filter.
   */
  private AppOID[] entityIds = null;
  private AppButton bOpen;
  private AppButton bNew;

  /**
   * It gets the control context id for help purposes
   * @return help context id
   */
  public int getHelpContextID()
  {
    // The help topic comes from the entity info held by the table, cast to AppGridView.
    return AppHelpManager.getContextID(
      ((AppGridView)dataViewer).getEntityInfo().getDataViewsContextTopicString());
  }

  public AppCmdLineListDialog(AppEntityInfo _ei, AppCmdLineCriteria cmdLineInfo)
  {
    // Passing null IDs makes onActivate filter by the criteria's where clause.
    this (_ei, cmdLineInfo, null);
  }

  public AppCmdLineListDialog(AppEntityInfo _ei, AppCmdLineCriteria cmdLineInfo, AppOID[] primaryEntityIDs)
  {
    // Any failure while building or showing the dialog goes to an error box instead of reaching
    // the caller.
    try
    {
        this.ei=_ei;
        this.criteria =cmdLineInfo;
        this.entityIds = primaryEntityIDs;

        setIcon(AppUIManager.getIcon(this.ei.getIconName()));
        this.setBorderStyle(4);
        this.setText(ei.getText());
        this.setShowInTaskbar(true);
        this.setMaximizeBox(true);
        this.setMinimizeBox(true);
        dataViewer = new AppTableView();
        dataViewer.setDock(5);

        Control c = this;

        c.add(dataViewer);

        this.setOrientation(1);



        // EventHandler binds the handlers by method name, so newClick and openClick must keep
        // these names.
        bNew = addButton (2246L);
        bNew.addOnClick(new EventHandler(this, "newClick"));
        bOpen = addButton(1000076L);
        bOpen.addOnClick(new EventHandler(this, "openClick"));

        getButtonOK().setText(
          AppUIManager.getCaptionText(222877L, false));
        // With Cancel hidden, the relabeled OK button and the two added buttons are the only
        // buttons left.
        getButtonCancel().setVisible(false);

        this.setHelpButton(false);

        arrangeButtons();

        show(Application.getActiveForm());

        // Setting top-most and clearing it again brings the dialog to the front without keeping it
        // above other windows.
        setTopMost(true);
        setTopMost(false);
    } catch (Throwable e)
    {
        AppUIManager.showErrorBox(e);
    }
  }

  private void newClick(Object sender, Event e)
  {
    // openNew must run before getEntity so the fillers get the entity that was just created.
    IAppDataWindow rw = AppUIManager.createDataWindow(ei);
    rw.openNew(dataViewer);
    new AppCmdLineFillers(
        rw.getEntity(), criteria.getFillCriteria());
  }

  protected void onActivate(Event e)
  {
    super.onActivate(e);

    try
    {
      Cursor.WAIT.setCurrent();
      if (firstActivate)
      {
        try
        {
          IAppViewInfo viewInfo = null;
          AppWhere where=null;

          // Example: with one ID the filter is a primary key condition on that ID; with none it is
          // a condition on an OID of -999, which returns no rows.
          if ((entityIds == null) || (entityIds.length > 1))
          {
            where = criteria.getWhere();
          }
          else
          {
            long a = ei.getPrimaryKeyID().longValue();
            AppCriterium crit = null;
            if ( entityIds.length == 0 )
            {
              // set criterium to something that will fail
              // to result in empty view
              crit = new AppCriterium(a, new AppOID(-999L));
            }
            else
            {
              crit = new AppCriterium (a, entityIds);
            }
            where =  new AppWhere();
            where.putValue(1,crit);
          }
          // Filter and groups are cleared on the clone, so the object returned by getDefaultView
          // keeps them.
          viewInfo = (IAppViewInfo)AppDataViewManager.getDefaultView(ei).clone();
          viewInfo.setFilterInfo(null);
          viewInfo.setGroups(null);

          dataViewer.setViewInfo(viewInfo);
          ((AppGridView)dataViewer).setWhere(where);
          dataViewer.load();
          dataViewer.setGroupByBoxVisible(false);
          // Selecting the first row gives Open a target, and with no rows Open is disabled.
          if (((GridEX)dataViewer).getRowCount() > 0)
          {
            ((AppGridView)dataViewer).moveFirst();
          }
          else
          {
            bOpen.setEnabled(false);
          }
          firstActivate = false;
        }
        catch (java.lang.CloneNotSupportedException ee)
        {
        }
      }
      dataViewer.focus();
    } finally {
      Cursor.DEFAULT.setCurrent();
    }
  }

  private void openClick(Object sender, Event e)
  {
      IAppDataWindow rw = AppUIManager.createDataWindow(ei);
      // Opens the ID of the row currently selected in the grid.
      AppOID id = ((AppGridView)dataViewer).getSelectedID();
      rw.open(id,false);
  }
}
