/*
 * Menu rules that allow selecting only references to entities found in a lookup made at
 * construction. The constructor queries entity home 633318787187182L for records where attribute
 * 281480895201284L is false and collects their 633318787187190L values into itemsSet. Visible
 * field-selector attributes of system type 372965377L may open submenus, but they can be selected
 * only when their target entity's ID is in that set.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Hashtable;

public class RelatableAttributesContextMenuBuilder extends AbstractContextMenuBuilder
{
  private Hashtable itemsSet;

  public RelatableAttributesContextMenuBuilder()
  {
    AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(633318787187182L);
    AppWhere where = new AppWhere(281480895201284L, new Boolean(false));
    AppAttributeSelection attrSel = new AppAttributeSelection();
    attrSel.putValue(633318787187190L);

    IAppEntitySet set = entityHome.find(attrSel, where);

    AppOID[] ids = set.getIdList();

    itemsSet = new Hashtable();
    // The set holds each ID as both key and value, so duplicates collapse and lookups use
    // containsKey.
    for (int i = 0, n = ids.length ; i < n ; i++)
    {
      AppOID erID = (AppOID) set.getAttributeValue(ids[i], 633318787187190L);
      itemsSet.put(erID, erID);
    }
  }

  protected boolean getMayContainSubItems(AppAttributeInfo ai)
  {
    ai.getEntityToInfo();
    boolean valid = ai.getSystemType() == 372965377L;
    return valid && ai.getVisible() && ai.isShowInFieldSelector();
  }

  protected boolean getIsSelectable(AppAttributeInfo ai)
  {
    AppAbstractInfo ef = ai.getEntityToInfo();
    // A missing target entity makes the attribute unselectable.
    boolean hasReference = ef != null && itemsSet.containsKey(ef.getID());
    boolean valid = ai.getSystemType() == 372965377L;

    return hasReference && valid &&  ai.getVisible() && ai.isShowInFieldSelector();
  }
}
