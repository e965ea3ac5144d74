package com.hp.ifc.rep.templates;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A member of an entity set value of a template (entity 152665): the template (152674) that
 * the member of the set is made from when the template is applied.
 */
public class AppTemplateEntitySetValueInfo extends AppAbstractInfo
{
	private AppOID template;

	public static final String REVISION = "$Revision: 1 $";

	public AppTemplateEntitySetValueInfo()
	{
	}

	/**
	 * @param id the id of the member
	 * @param template the template of the member
	 */
	public AppTemplateEntitySetValueInfo(AppOID id, AppOID template)
	{
		super(id);
		this.template = template;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// An int that save writes as 1 and load reads and drops; it sits between the base part and
		// the fields, and both methods must keep it there.
		stream.readInt();
		loadFields(stream, AppTemplateEntitySetValueInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppTemplateEntitySetValueInfo.class);
	}

	/**
	 * @return the template the member of the set is made from
	 */
	public AppOID getTemplate()
	{
		return template;
	}
}
