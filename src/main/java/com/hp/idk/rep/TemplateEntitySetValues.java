/*
 * Keeps one row that links a template value to another template, and audits changes to it. Each
 * row sits in a set owned by a template value row, whose set is in turn owned by a Template.
 * Lookups for the 152674 reference are narrowed through that chain, and inserting or deleting a
 * row writes an audit text while the owning Template is in entity state 0 or 1.
 */
package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificGetWhere;

/**
 * Template Values
 */
public class TemplateEntitySetValues extends Entity
{
	public static final String REVISION = "$Revision: 11 $";
	
	public void register()
	{
		super.register();
		
		registerSpecificGetWhere(152674L, new SpecificGetWhere()
		{
			public void get(AppWhere where)
			{
				getWhereTemplate(where);
			}
		});
	}
	
	private void getWhereTemplate(AppWhere where)
    {
		// Uniqueness is applied first and always. The entity criterion below is added only when
		// the owning value row has an attribute in 81771; otherwise any template may be offered.
		makeWhereUniqueAttribute(where, 152674L);
		
		// limit templates to the entity the attribute refers to
		IAppEntity templateentity = ((IAppEntitySet)getParent()).getParent();
		AppOID attributeid = templateentity.getSubOID(81771L);
		if(attributeid != null)
		{
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attributeid);
			AppOID categoryid = ai.getEntityToInfo().getID();
			where.putValue(1, new AppCriterium(81692L, categoryid));
		}
    }

	protected void afterInsert()
	{
		super.afterInsert();
		
		// A row with no parent set has no chain to climb, so it is skipped rather than failing in
		// the casts below.
		if(this.getParent() == null) // for templates that have been inserted with the dummy-attributes
			return;
		
		IAppEntity templateentity = ((IAppEntitySet)getParent()).getParent();
		// The climb runs from this row to its set, to the owning value row, to that row's set, and
		// then to the Template that owns it.
		Template template = (Template)((IAppEntitySet)templateentity.getParent()).getParent();

		if(template.getEntityState() == 0 ||
		   template.getEntityState() == 1)
		{
			AppOID attributeid = (AppOID)templateentity.getValue(81771L);
			StringBuffer buffer = new StringBuffer();
			buffer.append("Template Field '");
				AppDictionary dictionary = AppDictionary.getInstance(AppDictionary.getDefaultLocale());
				buffer.append(dictionary.getAttributeText(attributeid));
			buffer.append("' of ");
			buffer.append(template.getEntityInfo().getText());
			buffer.append(" '");
			buffer.append(template.getName());
			buffer.append("' changed; Template '");
			buffer.append(((Template)getValue(152674L)).getName());
			buffer.append("'");
			buffer.append(" added.");
			// The audit kind depends only on whether the Template is transferred.
			AppAudit.audit(getSession(), template.getEntityInfo().getID(), this.getID(), template.isTransfered() ? 633318752190539L : 633318752190542L, buffer.toString());
		}
	}

	protected void beforeDelete()
	{
		// The superclass check runs before the audit, so a refusal there stops the delete before
		// any text is written.
		super.beforeDelete();
		
		if(this.getParent() == null) // for templates that have been inserted with the dummy-attributes
			return;
		
		IAppEntity templateentity = ((IAppEntitySet)getParent()).getParent();
		Template template = (Template)((IAppEntitySet)templateentity.getParent()).getParent();
		
		if(template.getEntityState() == 0 ||
		   template.getEntityState() == 1)
		{
			AppOID attributeid = (AppOID)templateentity.getValue(81771L);
			StringBuffer buffer = new StringBuffer();
			buffer.append("Template Field '");
				AppDictionary dictionary = AppDictionary.getInstance(AppDictionary.getDefaultLocale());
				buffer.append(dictionary.getAttributeText(attributeid));
			buffer.append("' of ");
			buffer.append(template.getEntityInfo().getText());
			buffer.append(" '");
			buffer.append(template.getName());
			buffer.append("' changed; Template '");
			buffer.append(((Template)getValue(152674L)).getName());
			buffer.append("'");
			buffer.append(" deleted.");
			AppAudit.audit(getSession(), template.getEntityInfo().getID(), this.getID(), template.isTransfered() ? 633318752190539L : 633318752190542L, buffer.toString());
		}
	}
}
