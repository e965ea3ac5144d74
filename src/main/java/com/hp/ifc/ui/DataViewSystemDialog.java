/*
 * Edits the allow-add-new, allow-edit and allow-delete flags of the view description handed to the
 * constructor. The constructor lays out three checkboxes in a group box and then calls
 * updateControls, which enables them only when a view info was given and loads its current flags
 * when it is a table or card view info. onOKClick writes the checkbox states back into that same
 * object before the base OK handling closes the dialog, so callers see the result through their
 * own reference or getViewInfo.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.views.AppCardViewInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;

class DataViewSystemDialog extends AppDialog
{
  private final IAppViewInfo viewInfo;
  private final CheckBox cbAllowAddNew;
  private final CheckBox cbAllowEdit;
  private final CheckBox cbAllowDelete;
  private final GroupBox gbSummary;

  /**
   * Only table and card view infos are written back; with a null or any other view info nothing
   * changes, but the base OK handling still runs.
   */
  protected void onOKClick(Event ev)
  {
    if(viewInfo instanceof AppTableViewInfo)
    {
      AppTableViewInfo ti = (AppTableViewInfo)viewInfo;
      ti.setAllowAddNew(cbAllowAddNew.getChecked());
      ti.setAllowDelete(cbAllowDelete.getChecked());
      ti.setAllowEdit(cbAllowEdit.getChecked());
    }
    else
    if(viewInfo instanceof AppCardViewInfo)
    {
      AppCardViewInfo ti = (AppCardViewInfo)viewInfo;
      ti.setAllowAddNew(cbAllowAddNew.getChecked());
      ti.setAllowDelete(cbAllowDelete.getChecked());
      ti.setAllowEdit(cbAllowEdit.getChecked());
    }
    super.onOKClick(ev);
  }

  public DataViewSystemDialog(IAppViewInfo viewInfo)
  {
    super(1);
    this.viewInfo = viewInfo;

    setClientSize(320,130);
    setText(AppUIManager.getLabelText(1000047L));

    gbSummary = new GroupBox();
    gbSummary.setLocation(7,7);
    gbSummary.setText(AppUIManager.getLabelText(1000057L));
    gbSummary.setClientSize(200,90);
    cbAllowAddNew = AppUIManager.createCheckBox(476381264L);
    cbAllowAddNew.setLocation(7,17);
    cbAllowEdit = AppUIManager.createCheckBox(476381261L);
    cbAllowEdit.setLocation(7,37);
    cbAllowDelete = AppUIManager.createCheckBox(1000060L);
    cbAllowDelete.setLocation(7,57);
    gbSummary.setNewControls(new Control[]{cbAllowAddNew,cbAllowEdit,cbAllowDelete});

    setNewControls(new Control[]{gbSummary});

    // Must come after all three checkboxes are created, since it enables and fills each of them.
    updateControls();
  }

  private void updateControls()
  {
    // A null view info disables the group and its boxes and leaves them unchecked as created.
    boolean fSystem = viewInfo != null;
    gbSummary.setEnabled(fSystem);
    cbAllowAddNew.setEnabled(fSystem);
    cbAllowEdit.setEnabled(fSystem);
    cbAllowDelete.setEnabled(fSystem);
    if(fSystem)
    {
      if(viewInfo instanceof AppTableViewInfo)
      {
        AppTableViewInfo ti = (AppTableViewInfo)viewInfo;
        cbAllowAddNew.setChecked(ti.getAllowAddNew());
        cbAllowEdit.setChecked(ti.getAllowEdit());
        cbAllowDelete.setChecked(ti.getAllowDelete());
      }
      else
      if(viewInfo instanceof AppCardViewInfo)
      {
        AppCardViewInfo ti = (AppCardViewInfo)viewInfo;
        cbAllowAddNew.setChecked(ti.getAllowAddNew());
        cbAllowEdit.setChecked(ti.getAllowEdit());
        cbAllowDelete.setChecked(ti.getAllowDelete());
      }
    }
  }

  public IAppViewInfo getViewInfo()
  {
    return viewInfo;
  }
}
