package com.hp.idk.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;

/**
 * One value of a template: the attribute (81771), the aggregation holding it (151676), the value
 * as text (81776), the text shown for it (281478300958846) and, for a reference, the object
 * referred to (281478711672833).
 */
public class TemplateValues extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long ATTRIBUTE = 81771L;
	private static final long AGGREGATION = 151676L;
	private static final long VALUE = 81776L;
	private static final long TEXT = 281478300958846L;
	private static final long REFERENCE = 281478711672833L;

	/**
	 * @return the selection a template value is opened with
	 */
	public static AppAttributeSelection getAttributeSelection()
	{
		AppAttributeSelection sel = new AppAttributeSelection(ATTRIBUTE);
		sel.putValue(AGGREGATION);
		sel.putValue(VALUE);
		sel.putValue(TEXT);
		sel.putValue(REFERENCE);
		return sel;
	}

	/**
	 * Sets the text shown for the value: the value shown for the object referred to, else the
	 * value itself.
	 */
	public static void calculateComputedFields(IAppEntity templateValue)
	{
		String text = null;
		IAppEntity reference = templateValue.getValueAsEntity(REFERENCE);
		if (reference != null && reference.getEntityInfo() != null)
		{
			AppOID shown = reference.getEntityInfo().getDefaultShowAttributeID();
			text = shown != null ? reference.getValueAsString(shown) : String.valueOf(reference.getID());
		}
		else
		{
			text = templateValue.getValueAsString(VALUE);
		}
		templateValue.setDefault(TEXT, text);
	}
}
