package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

/**
 * Checks on entity values and selections.
 */
public final class AppEntityCheck
{
	public static final String REVISION = "$Revision: 1 $";

	private AppEntityCheck()
	{
	}

	/**
	 * Returns true when the two values differ. An object and its ID count as the same value,
	 * numbers are compared by their value, and texts by their characters.
	 */
	public static boolean isChanged(Object oldValue, Object newValue)
	{
		// An entity is replaced by its ID, so an entity and its own ID compare as unchanged.
		if (oldValue instanceof IAppEntity)
			oldValue = ((IAppEntity) oldValue).getID();
		if (newValue instanceof IAppEntity)
			newValue = ((IAppEntity) newValue).getID();
		// Both null means unchanged; exactly one null means changed.
		if (oldValue == null || newValue == null)
			return oldValue != newValue;
		// Numbers are compared as doubles, so Integer 1, Long 1 and Double 1.0 count as unchanged.
		if (oldValue instanceof Number && newValue instanceof Number)
			return ((Number) oldValue).doubleValue() != ((Number) newValue).doubleValue();
		return !oldValue.equals(newValue);
	}

	/**
	 * Adds to the selection the attributes the homes of its entities want to have loaded
	 * though they are not shown (getInvisibleSelection): first those of the entity itself, then,
	 * for each aggregated part or set with a sub-selection, those of its entity.
	 */
	public static void mergeInvisibleSelections(AppSession session, AppAttributeSelection selection, AppAttributeSelection invisible)
	{
		if (selection == null || invisible == null)
			return;
		int size = invisible.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = invisible.getAttributeId(i);
			AppAttributeSelection sub = invisible.getSubSelection(i);
			int idx = selection.indexOf(attr);
			if (idx < 0)
			{
				// The clone is stored, not the sub-selection held by invisible.
				if (sub == null)
					selection.putValue(attr);
				else
					selection.putValue(attr, (AppAttributeSelection) sub.clone());
			}
			else if (sub != null)
			{
				AppAttributeSelection target = selection.getSubSelection(idx);
				// If selection already has the attribute without a sub-selection, the invisible
				// sub-selection is dropped.
				if (target != null)
					mergeInvisibleSelections(session, target, sub);
			}
		}
		// Merging a part's home selection passes no session, so homes of deeper parts are not
		// asked.
		if (session == null)
			return;
		// The size is read again so that attributes added above are covered too.
		size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppAttributeSelection sub = selection.getSubSelection(i);
			if (sub == null)
				continue;
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(selection.getAttributeId(i));
			if (ai == null || ai.getEntityToInfo() == null || ai.getEntityToInfo().isAbstract())
				continue;
			// only owned parts (aggregated objects and sets) are opened with this selection
			if (!ai.isDependent() && ai.getSystemType() != AppEntity.SET)
				continue;
			AppEntityHome home = session.getEntityHome(ai.getEntityToInfo().getID());
			if (home != null)
			{
				AppAttributeSelection subInvisible = home.getInvisibleSelection();
				if (subInvisible != null && subInvisible.getSize() > 0)
					mergeInvisibleSelections(null, sub, subInvisible);
			}
		}
	}
}
