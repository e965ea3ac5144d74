package com.hp.idk.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.SpecificGet;

/**
 * One value of a template: the attribute (81771), the aggregation holding it (151676), the value
 * as text (81776), the text shown for it (the object's text, 281478465519712), the template of
 * the object referred to (281478711672833), the current person (281478300958846) and whether
 * the attribute is required (281478896287745).
 */
public class TemplateValues extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long ATTRIBUTE = 81771L;
	private static final long AGGREGATION = 151676L;
	private static final long VALUE = 81776L;
	private static final long TEXT = 281478465519712L;
	private static final long REFERENCE = 281478711672833L;
	private static final long CURRENT_PERSON = 281478300958846L;
	private static final long REQUIRED = 281478896287745L;

	public void register()
	{
		super.register();

		// the text shown for the value is the value itself (read from its column)
		registerSpecificGet(TEXT, new SpecificGet()
		{
			public Object get()
			{
				// The text read for the value is the stored value itself. calculateComputedFields
				// sets its default from the referred object instead.
				return getValue(VALUE);
			}
		});
	}

	/**
	 * @return the selection a template value is opened with
	 */
	public static AppAttributeSelection getAttributeSelection()
	{
		// the columns the values field (AppTemplateValuesField) and Template read by position: the
		// attribute's name and the value shown, then the id, the attribute, the aggregation, the
		// template referred to, the value, the current person and the required flag (the lock
		// follows)
		AppAttributeSelection sel = new AppAttributeSelection(ATTRIBUTE, new AppAttributeSelection(1042L));
		// The readers take these columns by position. Adding or moving a putValue shifts every
		// later position.
		sel.putValue(TEXT);
		sel.putValue(21L);
		sel.putValue(ATTRIBUTE);
		sel.putValue(AGGREGATION);
		sel.putValue(REFERENCE);
		sel.putValue(VALUE);
		sel.putValue(CURRENT_PERSON);
		sel.putValue(REQUIRED);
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
		// A reference without entity info is treated like no reference: the value itself is used.
		if (reference != null && reference.getEntityInfo() != null)
		{
			AppOID shown = reference.getEntityInfo().getDefaultShowAttributeID();
			// An entity without a show attribute is shown by the object's ID. For example,
			// reference ID 42 is shown as "42".
			text = shown != null ? reference.getValueAsString(shown) : String.valueOf(reference.getID());
		}
		else
		{
			text = templateValue.getValueAsString(VALUE);
		}
		templateValue.setDefault(TEXT, text);
	}
}
