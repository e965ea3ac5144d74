package com.hp.ifc.wf;

import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * The rows of a query result as attribute values (see AppQueryResultUtil).
 */
public class AppWfQuery
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppAttributeValues[] result;

	public AppWfQuery(AppRecordset recordset, AppAttributeSelection selection)
	{
		// A null recordset gives an empty array.
		int n = recordset == null ? 0 : recordset.getRecordCount();
		result = new AppAttributeValues[n];
		if (n > 0)
		{
			recordset.moveFirst();
			// Stops at EOF, so rows missing against the record count leave trailing null entries.
			for (int i = 0; i < n && !recordset.getEOF(); i++)
			{
				result[i] = AppQueryResultUtil.toAttributeValues(recordset, selection);
				recordset.moveNext();
			}
		}
	}

	/** one AppAttributeValues per row */
	public AppAttributeValues[] getResult()
	{
		return result;
	}
}
