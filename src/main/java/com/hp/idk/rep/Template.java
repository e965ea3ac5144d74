package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateEntitySetValueInfo;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplateValueInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificGetWhere;
import com.hp.ifc.wf.SpecificSet;

import java.util.Vector;

/**
 * Template
 */
public class Template extends Entity
{
	private boolean bDummyAttributesLoaded = false;
	

	public static final String REVISION = "$Revision: 63 $";
    
	public void register()
	{
		super.register();
		
		registerSpecificSet(81694L, new SpecificSet()
		{
			public void set(Object value)
			{
				setName(value);
			}
		});
		
		registerSpecificGetWhere(633318810911259L, new SpecificGetWhere()
		{
			public void get(AppWhere where)
			{
				getWhereFolder(where);
			}
		});
	}

	private void getWhereFolder(AppWhere where)
	{
		getSession().getRoleInfo().getWhereFolder(this, where);
	}

	private void setName(Object value)
	{
		// The name is stored only if it is unique; otherwise the value is silently not set.
		if(checkUniqueValue(81694L, value))
			standardSetValue(81694L, value);
	}

	public void initialize()
    {
	    super.initialize();
		
		setEnabled(81692L, false);  // the entity attribute cannot be edited here
		
		// the "Default for entity" checkbox is enabled only for users allowed to modify the root
		setEnabled(281484479693080L, getSession().getRoleInfo().modifyRootAllowed(getEntityInfo()));
		
		addEntityListener(this);
    }
	
	public void entityEvent(IAppEntity entity, AppEntityEvent event)
	{
	    // Reason 1 triggers filling the dummy attributes before the base class handles the event.
	    if(event.reason == 1)
			fillDummyAttributes();
		
		super.entityEvent(entity, event);
	}
	
	public void afterQuery()
	{
		super.afterQuery();
		
		// fill dummy-attributes in template
		fillDummyAttributes();
	}
	
	public IAppEntity copy()
	{
	    IAppEntity copy = super.copy();
		
		// The copy starts with an empty value set, then the values, including their entity-set
		// templates and names, are copied over with one combined selection.
		copy.clearEntitySet(81795L);
		
		AppAttributeSelection select = TemplateValues.getAttributeSelection();
		select.putValue(152793L, new AppAttributeSelection(152674L, new AppAttributeSelection(81694L)));
		copyEntitySetAttribute(copy, 81795L, 152793L, select);
		
		return copy;
	}
	     
	protected void afterInsert()
	{
		super.afterInsert();
		
		// Registers the new template in the AppTemplates cache; afterUpdate refreshes that entry
		// and afterDelete removes it.
		AppTemplates.addTemplate(new AppTemplateInfo(getEntityID(), 
													 getID(),
													 getName(),
													 getCategoryID(),
													 getDefault(),
													 getTemplateValues(),
													 getFolderID()));

		// create the initial rights for this template						
		AppOID currentAccountID = getSession().getAccountID();
		
		AppEntityHome accountHome = getSession().getEntityHome(222L);
		AppAttributeSelection select = new AppAttributeSelection(2223L);
		AppWhere where = new AppWhere(2222L, currentAccountID);
	
		AppRecordset rs = accountHome.load(select, where);
		
		if(rs != null && rs.getRecordCount() > 0)
		{
			rs.moveFirst();
			AppField accountIDfld = rs.getField(0);

			while(!rs.getEOF())
			{
				AppOID accountid = new AppOID(accountIDfld.getLong());
			
				// Accounts with ids up to 2, and the single reserved id below, get no
				// template-user row; each other account matching the current account id gets one
				// linking it to this template.
				if(accountid.longValue() > 2)
				{
					if(accountid.longValue() != 633318770737253L)   // skip this reserved account
					{
						AppEntityHome templateuserHome = getSession().getEntityHome(2858156056L);
						IAppEntity templateuser = templateuserHome.openNew(new AppAttributeSelection(2858156059L), false);
						templateuser.setValue(2858156059L, accountid);
						templateuser.setValue(2858156061L, getID());
						templateuser.saveEdit();
					}
				}

				rs.moveNext();
			}
		}
		
		checkDefault();
	}

	protected void afterUpdate()
	{
		super.afterUpdate();
		
		AppTemplateInfo info = AppTemplates.getTemplate(getID());
		
		// If the template is not in the cache, nothing is refreshed here.
		if(info != null)
		{
			info.setEntityID(getEntityID());
			info.setValues(getTemplateValues());
			info.setName(getName());
			info.setCategoryID(getCategoryID());
			info.setFolderID(getFolderID());
		}
		
		checkDefault();
	}
	
	public boolean isInserted()
	{
		return this.inserted;
	}

	protected void afterDelete()
	{
		AppTemplates.removeTemplate(getID());
	}
	
	/** 
	 * If this is a default template for an entity:
	 *    make sure no other templates for the same entity are defined as default.
	 */
	private void checkDefault()
	{
		if(getDefault())
		{
            // reset default flag of other templates (for the same entity)
		    AppAttributeSelection select = new AppAttributeSelection(281484479693080L);
		   
		    if(getParent() instanceof IAppEntitySet)
		    {
		        IAppEntitySet set = (IAppEntitySet)getParent();
		        
		        AppOID[] oids = set.getIdList();
		        
		        if(oids != null && oids.length > 0)
		        {
		            for(int i = 0; i < oids.length; i++)
		            {
		                if(!oids[i].equals(getID()))
		                {
				            IAppEntity entity = set.open(oids[i], select);
				            
				            if(entity.getValueAsBoolean(281484479693080L) == true)
				            {
				                entity.beginEdit();
				                entity.setValue(281484479693080L, Boolean.FALSE);
				                if(entity.isChanged())
				                    entity.saveEdit();
				            }
		                }
		            }
		        }
		    }
		    
		    // The criteria match the same entity, default set to true, and not this template's own
		    // id, so this template keeps its flag.
		    AppWhere where = new AppWhere();
		    where.putValue(1, new AppCriterium(81692L, getEntityID()));
		    where.putValue(1, new AppCriterium(281484479693080L, Boolean.TRUE));
		    AppCriterium crit = new AppCriterium(21L, getID());
		    crit.setNegator(true);
		    where.putValue(1, crit);
		    
			IAppEntitySet eset = getHome().find(select, where);
			
			AppOID[] ids = eset.getIdList();
			if(ids != null && ids.length > 0)
			{
				for(int i = 0; i < ids.length; i++)
				{
					IAppEntity entity = eset.open(ids[i]);
					
					entity.beginEdit();
					entity.setValue(281484479693080L, Boolean.FALSE);
					if(entity.isChanged())
						entity.saveEdit();
				}
			}
		}
	}

	/**
	 * Get the entity ID connected to this template.
	 * 
	 * @return	ID of connected entity.
	 */
	protected AppOID getEntityID()
    {
    	return getSubOID(81692L);
    }

	/**
	 * Get template fields values in the form of an array containing TemplateValueInfo elements.
	 * 
	 * @return	Array with TemplateValueInfo elements or <code>null</code> in case this template has no fields.
	 * 
	 * @see TemplateValues
	 */
	protected AppTemplateValueInfo[] getTemplateValues()
    {
		// Returns null both when the set is missing and when it is empty, never an empty array.
		IAppEntitySet values = getValueAsSet(81795L);
		
		if(values == null)
			return null;
		
		AppOID[] ids = values.getIdList();

		if(ids == null || ids.length == 0)
			return null;
		
		Vector v = new Vector();
		
		for(int i = 0; i < ids.length; i++)
        {
	        IAppEntity single = values.open(ids[i], TemplateValues.getAttributeSelection());
	        
	        AppOID templatevalueid = single.getID();
	        AppOID attributeid = single.getSubOID(81771L);
	        AppOID computedAttributeid = single.getSubOID(151676L);
	        String value = (String)single.getValue(81776L);
	        String text = (String)single.getValue(281478300958846L);
			AppOID valueid = single.getSubOID(281478711672833L);

			IAppEntitySet tempEntSet = single.getValueAsSet(152793L);
			Vector tempEntSetValues = new Vector();
			if(tempEntSet != null)
			{
				AppOID[] entityids = tempEntSet.getIdList();
				if(entityids != null)
				{
					for(int j = 0; j < entityids.length; j++)
					{
				        IAppEntity tempent = tempEntSet.open(entityids[j]);
				        AppOID entityid = tempent.getSubOID(152674L);
						tempEntSetValues.addElement(new AppTemplateEntitySetValueInfo(tempent.getID(), entityid));
					}
				}
			}
			AppTemplateEntitySetValueInfo[] entityValues = new AppTemplateEntitySetValueInfo[tempEntSetValues.size()];
			tempEntSetValues.copyInto(entityValues);
        	
	        v.addElement(new AppTemplateValueInfo(templatevalueid, 
													 attributeid, 
													 computedAttributeid, 
													 value,
													 text,
													 valueid,
													 entityValues));
        }

		AppTemplateValueInfo[] result = new AppTemplateValueInfo[v.size()];
		v.copyInto(result);
		
		return result;
    }

	/**
	 * Returns the name of this template.
	 * 
	 * @return	Template name.
	 */
	protected String getName()
    {
        return (String)getValue(81694L);
    }

	/**
	 * Returns the Template Category OID.
	 * 
	 * @return	Template Category OID.
	 */
	private AppOID getCategoryID()
    {
		return getSubOID(281480851816637L);
    }
	
	/** 
	 * Is this a default template for an entity.
	 * 
	 * @return <code>true</code> when a default template; <code>false</code> otherwise
	 */
	private boolean getDefault()
	{
		return getValueAsBoolean(281484479693080L);
	}
	
	private AppOID getFolderID()
	{
		// The folder value can be a loaded folder entity or a bare OID; anything else, including
		// null, counts as the root.
		Object value = getValue(633318810911259L);
		
		if(value instanceof WFFolder)
		   return ((WFFolder)value).getID();
		 
		if(value instanceof AppOID)
			return (AppOID)value;
		
		return null;
	}
	
	private AppOID getOriginalFolderID()
	{
		Object value = getOriginalValue(633318810911259L);
		
		if(value instanceof WFFolder)
		   return ((WFFolder)value).getID();
		 
		if(value instanceof AppOID)
			return (AppOID)value;
		
		return null;
	}

	protected void beforeDelete()
    {
    	if(!getSession().getRoleInfo().deleteAllowed(getEntityInfo(), this))
			throw AppMsg.create(1011417089L, getEntity());
    }

	protected void beforeUpdate()
	{
		beforeSave();
	}

	protected void beforeInsert()
	{
		beforeSave();
	}

	private void beforeSave()
    {
		super.checkMandatoryFields();
		
		IAppEntitySet tempvals = getValueAsSet(81795L);
		AppRecordset rs = tempvals.getRecordset();
		// Rows qualify for removal only when validator, validator message and order (below 1) are
		// all empty, which is how fillDummyAttributes leaves them; any row the user filled in is
		// kept.
		if(rs != null && rs.getRecordCount() > 0 && rs.getFields().length == 10)
		{
		    rs.moveFirst();
		    
		    Vector v = new Vector();
		    
		    AppField idFld = rs.getField(2);
		    AppField validatorFld = rs.getField(6);
		    AppField validatorMgsFld = rs.getField(7);
		    AppField orderFld = rs.getField(5);
		    
		    String s;
		    long l;
		    
			while(!rs.getEOF())
			{
			    s = validatorFld.getString();
			    String sValidatorMgs = validatorMgsFld.getString();
			    l = orderFld.getLong();
			    
			    // search for ROWS THAT ARE NOT CHANGED and that have all 3 the following fields empty: order, validator and validatormessage
				// these rows have been added in the afterquery().
				if( (s == null || s.length() == 0) &&
				    l < 1 &&
					(sValidatorMgs == null || sValidatorMgs.length() == 0))
				{
					v.addElement(new AppOID(idFld.getLong()));
				}
					
				rs.moveNext();
			}
			// Ids are gathered first and deleted after the scan, so the recordset is not changed
			// while it is still being walked.
			for(int i = 0; i < v.size(); i++)
			    tempvals.delete((AppOID)v.elementAt(i));
		}
		
		// the folder may be null, as soon as this template is in the root branch
		AppOID folderID = getFolderID();
		if(folderID == null)
		{
			// A root template needs insert-root rights when it is new, when it was moved out of a
			// folder, or when the user may not modify the root; an existing root template that
			// stays in the root is allowed for users with modify-root rights.
			if(isNew() || getOriginalFolderID() != null || !getSession().getRoleInfo().modifyRootAllowed(getEntityInfo()))
		    {
				// check if it is allowed to insert templates in root folder
				if(!getSession().getRoleInfo().insertRootAllowed(getEntityInfo()))
					throw AppMsg.create(633318815563857L);
		    }
		}
    }

	/**
	 * One of the attributes cannot be entered by the form, therefore we must provide
	 * these attributes to be filled in a dummy entityset that is not
	 * visible on the template form.
	 * 
	 * ALL available attributes of the connected entity will be fetched and all attributes
	 * have NOT been saved before will be added to the entityset of this template.
	 */
	protected void fillDummyAttributes()
	{
		// The flag is set only after the null checks, so a template whose entity or value set is
		// not yet known retries on the next event or query instead of staying empty for good.
		if(!bDummyAttributesLoaded)   // only do this once
		{
		    AppOID entityid = getSubOID(81692L);

			IAppEntitySet tempvalues = getValueAsSet(81795L);
			
			if(tempvalues == null || entityid == null)
				return;

			bDummyAttributesLoaded = true;
			
			Vector v = new Vector();
			AppRecordset rs = tempvalues.getRecordset();
			// Only a value recordset with exactly ten fields is filled; with any other layout the
			// field positions read below would not match, and nothing is added.
			if(rs.getFields().length == 10)
			{
			    bDummyAttributesLoaded = true;
			    
				if(rs.getRecordCount() > 0)
				{
					rs.moveFirst();
					while(!rs.getEOF())
					{
						// Field 3 holds the attribute already stored for each existing row, so
						// attributes already present are not added a second time.
						v.addElement(new AppOID(rs.getField(3).getLong()));
						
						rs.moveNext();
					}
				}
				
				AppAttributeInfo[] infos = AppObjectModel.getEntityInfo(entityid).getAttributes();
				AppEntityHome home = getSession().getEntityHome(entityid);
				AppEntityInfo entityInfo = home.getEntityInfo();
				
				for(int i = 0; i < infos.length; i++)
				{
					AppAttributeInfo ai = infos[i];

					if(!getSession().getRoleInfo().isLicensedForThisAttribute(ai))
						continue;
					
					// when an attribute holds a valid templatestring and the user can view this attribute
					if(AppTemplates.isTemplatable(ai, home) &&
					   getSession().getRoleInfo().viewAllowed(entityInfo, ai))
					{
						long sysType = ai.getSystemType();
						// A dependent attribute of this system type is expanded into the
						// attributes of the entity it points to; each added row keeps the outer
						// attribute in 151676 and the inner one in 81771.
						if(sysType == 372965377L && ai.isDependent())
						{
							if(sysType == 372965377L && ai.isDependent())
							{
								AppAttributeInfo[] depai = ai.getEntityToInfo().getAttributes();
								
								for(int j = 0; j < depai.length; j++)
								{
									AppAttributeInfo depai1 = depai[j];
									long sysType1 = depai1.getSystemType();
									if(AppTemplates.isTemplatable(depai1, home) &&
									   !(sysType1 == 372965377L && depai1.isDependent()) &&
									   !v.contains(depai1.getID()))
									{
										IAppEntity newEntity = tempvalues.addNew(TemplateValues.getAttributeSelection());
										
										newEntity.setDefault(AppOIDPool.getOID(81771L), depai1.getID());
										newEntity.setDefault(AppOIDPool.getOID(151676L), ai.getID());
										
										TemplateValues.calculateComputedFields(newEntity);
										
										// Rows are added as defaults and transferred, so they
										// appear in the set; beforeSave removes them again if the
										// user leaves order, validator and message empty.
										newEntity.transferChanges();
									}
								}
							}
						}
						else
						{
						    if(!v.contains(ai.getID()))
							{
								IAppEntity newEntity = tempvalues.addNew(TemplateValues.getAttributeSelection());
								
								newEntity.setDefault(AppOIDPool.getOID(81771L), ai.getID());

								TemplateValues.calculateComputedFields(newEntity);
								
								newEntity.transferChanges();
							}
						}
					}
				}				
			}
		}
	}
}
