package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.IAppEntity;

/**
 * Walks over the selected attributes of an object: the key is the attribute, the value its
 * value; an attribute selected with a sub-selection gives its set of objects.
 */
public class AppAttributeIterator implements IAppIterator
{
	public static final String REVISION = "$Revision: 1 $";

	private final IAppEntity entity;
	private final AppAttributeSelection selection;
	private int index;

	public AppAttributeIterator(IAppEntity entity, AppAttributeSelection selection)
	{
		this.entity = entity;
		// A null selection is treated as empty, so the iterator is at its end at once.
		this.selection = (selection == null) ? new AppAttributeSelection() : selection;
	}

	public boolean atEnd()
	{
		return index >= selection.getSize();
	}

	public Object key()
	{
		return selection.getAttributeId(index);
	}

	public Object value()
	{
		AppOID attribute = selection.getAttributeId(index);
		// An attribute with a sub-selection yields its set opened with that sub-selection; the
		// visitor walks it as a nested set.
		if (selection.containsSubSelection(index))
			return entity.getValueAsSet(attribute.longValue(), selection.getSubSelection(index));
		return entity.getValue(attribute);
	}

	public void advance()
	{
		index++;
	}
}
