/*
 * Specialises the attribute values field for template values by supplying fixed entity and
 * attribute IDs and column positions. The relative date and make empty options return a null
 * attribute and position -1. The other position getters each give a different column from 1 to 9.
 * setValue also clears the data form cache after every assignment, and getSubSelection gives the
 * same attribute selection whatever attribute is passed in.
 */
package com.hp.ifc.ui.cpl.ald;

import com.hp.idk.rep.TemplateValues;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataFormManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;

public class AppTemplateValuesField extends AppAttributeValuesField
{
	public static final String REVISION = "$Revision: 35 $";

	protected long getEntIDValues()
	{
		return 81764L;
	}

	protected long getAggrAttrIDAttribute()
	{
		return 151676L;
	}

	protected short getPositionObjectID()
	{
		return (short) 3;
	}

	protected short getPositionAttributeAggr()
	{
		return (short) 5;
	}

	/**
	 * The authorization entity is found through a sub-OID of the entity set's parent, so an entity
	 * set with a non-null parent must exist when this is called.
	 */
	protected AppEntityInfo getEntityInfoAuthorization()
	{
		return AppObjectModel.getEntityInfo(getEntitySet().getParent().getSubOID(
				81692L));
	}

	protected long getAttrIDAttribute()
	{
		return 81771L;
	}

	protected long getAttrIDValue()
	{
		return 81776L;
	}

	protected AppOID getAttrIDUseRelativeDate()
	{
		// Returns null, the same as getAttrIDMakeEmpty, and matches the -1 from
		// getPositionUseRelativeDate.
		return null;
	}

	protected AppOID getAttrIDMakeEmpty()
	{
		return null;
	}

	/**
	 * The base value is stored before the cache is cleared, so the clear runs only if
	 * super.setValue returns normally.
	 */
	public void setValue(Object aoValue)
	{
		super.setValue(aoValue);
		AppDataFormManager.clearCache();
	}

	protected AppOID getAttrIDRequired()
	{
		return new AppOID(281478896287745L);
	}

	protected long getAttrIDValueCurrentPerson()
	{
		return 281478300958846L;
	}

	protected AppOID getAttrIDTemplateValue()
	{
		return new AppOID(281478711672833L);
	}

	protected short getPositionAttribute()
	{
		return (short) 4;
	}

	protected short getPositionValue()
	{
		return (short) 7;
	}

	protected short getPositionUseRelativeDate()
	{
		return -1;
	}

	protected short getPositionMakeEmpty()
	{
		return -1;
	}

	protected short getPositionTemplateValue()
	{
		return (short) 6;
	}

	protected short getPositionValueCurrentPerson()
	{
		return (short) 8;
	}

	protected short getPositionRequired()
	{
		return (short) 9;
	}

	protected short getPositionShowAttribute()
	{
		return (short) 1;
	}

	protected short getPositionShowValue()
	{
		return (short) 2;
	}

	/**
	 * The argument is ignored, so every attribute gets the same template values selection.
	 */
	public AppAttributeSelection getSubSelection(AppAttributeInfo attrib)
	{
		return TemplateValues.getAttributeSelection();
	}
}
