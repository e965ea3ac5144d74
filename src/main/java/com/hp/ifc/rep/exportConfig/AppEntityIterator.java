package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * Walks over the objects of a set: the key is the id, the value the object opened with the
 * selected attributes.
 */
public class AppEntityIterator implements IAppIterator
{
	public static final String REVISION = "$Revision: 1 $";

	private final IAppEntitySet set;
	private final AppAttributeSelection selection;
	private final AppOID[] ids;
	private int index;

	public AppEntityIterator(IAppEntitySet set, AppAttributeSelection selection)
	{
		this.set = set;
		this.selection = (selection == null) ? new AppAttributeSelection() : selection;
		// The ids are fetched once here; a null list is treated as empty.
		AppOID[] list = set.getIdList();
		this.ids = (list == null) ? new AppOID[0] : list;
	}

	public boolean atEnd()
	{
		return index >= ids.length;
	}

	public Object key()
	{
		return ids[index];
	}

	public Object value()
	{
		// Each object is opened only when value is asked for, with the selection; key never opens
		// it.
		return set.open(ids[index], selection);
	}

	public void advance()
	{
		index++;
	}
}
