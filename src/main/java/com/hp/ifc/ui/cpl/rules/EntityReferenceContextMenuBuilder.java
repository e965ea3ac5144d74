/*
 * Decides which attributes appear in an entity-reference menu: the attribute must have system type
 * 372965377L, be visible, be shown in the field selector, not be computed, and point to a
 * non-abstract entity. Among qualifying attributes, aggregations may hold submenus and the others
 * can be selected.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;

public class EntityReferenceContextMenuBuilder extends AbstractContextMenuBuilder
{
  protected boolean getMayContainSubItems(AppAttributeInfo ai)
  {
    return this.getAttributeIsMenuItem(ai) && ai.isAggregation();
  }
  protected boolean getIsSelectable(AppAttributeInfo ai)
  {
    return this.getAttributeIsMenuItem(ai) && !ai.isAggregation();
  }

  protected boolean getAttributeIsMenuItem(AppAttributeInfo ai)
  {
    AppEntityInfo ef = ai.getEntityToInfo();
    boolean valid = ai.getSystemType() == 372965377L;
    boolean hasReference = ef != null && !ef.isAbstract();
    return valid && ai.getVisible() && ai.isShowInFieldSelector() && !ai.isComputed() && hasReference;
  }
}
