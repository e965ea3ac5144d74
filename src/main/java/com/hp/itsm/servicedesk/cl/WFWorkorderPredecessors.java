/*
 * Stores a link between a successor workorder and a predecessor workorder, and keeps that link
 * consistent as it is edited, saved and validated. register() routes gets and sets of some
 * attributes to the private methods below. Boolean attributes 281478921453729
 * (SuccessorStartsASAP) and 281478921453733 are kept as opposites by both setters and by the
 * getter's fallback. setPredecessor and setTempl reject a link that would form a cycle by throwing
 * message 281479231897602. afterInsert and validateRecord require both ends to carry sub-OID
 * 724041792, and with general setting 281479366639617 on the code also notifies about date
 * overlaps and updates the successor's planned dates.
 */
package com.hp.itsm.servicedesk.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.templates.AppTemplateEntitySetValueInfo;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplateValueInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificGet;
import com.hp.ifc.wf.SpecificGetWhere;
import com.hp.ifc.wf.SpecificSet;

public class WFWorkorderPredecessors extends Entity
{
	public static final String REVISION = "$Revision: 12 $";

	/**
	 * Handlers are keyed by attribute ID: 281478685589511 gets both a lookup filter and a guarded
	 * setter, and attribute 25 sends template assignment through setTempl so linked templates are
	 * checked first.
	 */
	protected void register()
	{
		super.register();
		registerSpecificGetWhere(281478685589511L, new SpecificGetWhere()
			{
				public void get(AppWhere where)
				{
					getWherePredecessors(where);
				}
			});

		registerSpecificSet(281478685589511L, new SpecificSet()
			{
				public void set(Object value)
				{
					setPredecessor(value);
				}
			});

		registerSpecificGet(281478921453729L, new SpecificGet()
			{
				public Object get()
				{
					return getSuccessorStartsASAP();
				}
			});

		registerSpecificSet(281478921453729L, new SpecificSet()
			{
				public void set(Object value)
				{
					setSuccessorStartsASAP(value);
				}
			});

		registerSpecificSet(281478921453733L, new SpecificSet()
			{
				public void set(Object value)
				{
					setSuccessorAfterPredecessor(value);
				}
			});

		registerSpecificSet(25L, new SpecificSet()
			{
				public void set(Object value)
				{
					setTempl(value);
				}
			});
	}

	public void initialize()
	{
		super.initialize();
	}

	/**
	 * This method will be called immediately after an entity has been instantiated and values set.
	 */
	public void afterCreate()
	{
		super.afterCreate();
		// Value 'true' will be default for field SUCCESSOR STARTS AFTER PREDECESSOR
		if (getValue(281478921453733L) == null)
		{
			// Only an unset value is defaulted, so a value given at creation survives; with this
			// default, the SuccessorStartsASAP getter falls back to false.
			setDefault(281478921453733L, Boolean.TRUE);
		}
	}

	/**
	 * After successful insert of record into database.
	 */
	public void afterInsert()
	{
		super.afterInsert();
		// Either end may be opened from the database here, which puts it into edit mode.
		IAppEntity workorderSuccessor = getEntityInstance(281478685589509L);
		IAppEntity workorderPredecessor = getEntityInstance(281478685589511L);
		// if true, then business rule for adding workorder predecessors and successors for change management was broken
		if (workorderSuccessor.getSubOID(724041792L) == null
				|| workorderPredecessor.getSubOID(724041792L) == null)
		{
			// The record has already been inserted at this point, so it is destroyed rather than
			// rejected.
			destroy();
		}
	}

	/**
	 * Retrieve entity instance from specified attribute.
	 */
	private IAppEntity getEntityInstance(long attributeID)
	{
		Object value = getValue(attributeID);
		
		// An attribute may hold a loaded entity or only its AppOID; the AppOID case is resolved
		// through a fresh open.
		if (value instanceof IAppEntity)
		{
			return (IAppEntity)value;
		}
		else
		{
			// Only attribute 724041792 is selected, which is all that afterInsert, setPredecessor
			// and validateRecord read from the result.
			AppEntityHome home = getSession().getEntityHome(556859410L);
			AppAttributeSelection sel = new AppAttributeSelection();
			sel.putValue(724041792L);
			IAppEntity entityInstance = home.open((AppOID)value, sel);
			entityInstance.beginEdit();
			return entityInstance;
		}
	}

	/**
	 * Get method for 'SuccessorStartsASAP' field.
	 */
	private Object getSuccessorStartsASAP()
	{
		Object obj = getObject(281478921453729L);
		if (obj == null)
		{
			// With no stored value, the result is derived from the other flag: if 281478921453733
			// is true, the getter returns false.
			obj = new Boolean(!getValueAsBoolean(281478921453733L));
		}
		return obj;
	}

	/**
	 * Set method for 'SuccessorStartsASAP' field.
	 */
	private void setSuccessorStartsASAP(Object value)
	{
		standardSetValue(281478921453729L, value);
		// Any value that is not Boolean TRUE, including null, counts as false, so 281478921453733
		// is then set to TRUE.
		if (value instanceof Boolean && ((Boolean)value).booleanValue())
		{
			standardSetValue(281478921453733L, Boolean.FALSE);
		}
		else
		{
			standardSetValue(281478921453733L, Boolean.TRUE);
		}
	}

	/**
	 * Set method for 'SuccessorStartsAfterPredecessor' field.
	 */
	private void setSuccessorAfterPredecessor(Object value)
	{
		standardSetValue(281478921453733L, value);
		// The mirror is computed from the value read back after storing, not from the raw
		// argument.
		if (getValueAsBoolean(281478921453733L))
		{
			standardSetValue(281478921453729L, Boolean.FALSE);
		}
		else
		{
			standardSetValue(281478921453729L, Boolean.TRUE);
		}
		// If the setting is enabled, inform the user when the predecessor is planned
		// to finish later than the successor starts
		if (AppGeneralSettings.getValueAsBoolean(281479366639617L))
		{
			IAppEntity successor = getValueAsEntity(281478685589509L);
			IAppEntity predecessor = getValueAsEntity(281478685589511L);
			IAppEntity changeManagement = null;
			/** find parent entity */
			Object parent = getParent();
			// The change-level record is reached only when this link sits inside a set whose
			// parent is set; otherwise no notice is sent.
			if (parent instanceof IAppEntitySet)
			{
				changeManagement = ((IAppEntitySet)parent).getParent();
			}
			if (successor != null && predecessor != null && changeManagement != null)
			{
				Double succStartDate = successor.getValueAsDouble(70371L);
				Double predFinishDate = predecessor.getValueAsDouble(70372L);
				// Dates are compared as doubles. For example, a successor start of 10.0 before a
				// predecessor finish of 12.0 sends event 13 with message 281479731872904 to the
				// parent's listeners.
				if (succStartDate != null && predFinishDate != null && succStartDate.doubleValue() < predFinishDate.doubleValue())
				{
					changeManagement.notifyListeners(this, new AppEntityEvent(13,
							null, AppMsg.create(281479731872904L)));
				}
			}
		}
	}

	/**
	 * Builds the filter for the Predecessor field: workorders of the same change as the successor, excluding the successor itself.
	 */
	private void getWherePredecessors(AppWhere where)
	{
		IAppEntity workorderSuccessor = null;
		IAppEntity workorder = null;
		Object obj = getValue(281478685589509L);
		if (obj instanceof IAppEntity)
		{
			workorderSuccessor = (IAppEntity)obj;
		}
		else if (obj instanceof AppOID)
		{
			// The successor may be held only as an AppOID, so it is opened with an empty attribute
			// selection to read its ID and sub-OID.
			workorderSuccessor = getSession().getEntityHome(556859410L).open((AppOID)obj, new AppAttributeSelection(),
					false);
		}
		// With no successor, or a successor without sub-OID 724041792, the filter is left
		// unchanged.
		if (workorderSuccessor != null)
		{
			workorder = workorderSuccessor;
			AppOID id = workorder.getID();
			AppOID successorChangeID = workorderSuccessor.getSubOID(724041792L);
			if (successorChangeID != null)
			{
				AppOID values[] =
					{AppOIDPool.getOID(724041792L)};
				/** only if the successor belongs to a change */
				where.putValue(1, new AppCriterium(values, successorChangeID));
				// A negated criterion on attribute 21 with the successor's own ID keeps the
				// successor out of its own predecessor list.
				AppCriterium predNotCriterium = new AppCriterium();
				predNotCriterium.putValue(21L, id);
				predNotCriterium.setNegator(true);
				where.putValue(1, predNotCriterium);
				makeWhereUniqueAttribute(where, 281478685589511L);
			}
		}
	}

	/**
	 * Set new template.
	 */
	private void setTempl(Object value)
	{
		boolean changeTemplate = true;
		if (value instanceof AppOID)
		{
			// A value that is not an AppOID, or an unknown template, skips the check and goes
			// straight to super.setTemplate.
			AppTemplateInfo templInfo = AppTemplates.getTemplate((AppOID)value);
			if (templInfo != null)
			{
				AppTemplateValueInfo[] tvali = templInfo.getValues();
				for (int i = 0; i < tvali.length; i++)
				{
					if (AppOID.equals(tvali[i].getAttributeID(), AppOIDPool.getOID(281478685589511L)))
					{
						AppOID linkTemplate = tvali[i].getValueTemplate();
						if (linkTemplate != null)
						{
							// The check starts with a path that already holds the linked template,
							// so any chain that leads back to it counts as a cycle.
							AppOID[] tempArray =
								{tvali[i].getValueTemplate()};
							changeTemplate = isCorrectTemplate(tempArray, tvali[i].getValueTemplate());
							if (!changeTemplate)
							{
								// The first failing link stops the scan and leads to the throw
								// below.
								break;
							}
						}
					}
				}
			}
		}
		if (changeTemplate)
		{
			super.setTemplate(value);
		}
		else
		{
			throw AppMsg.create(281479231897602L);
		}
	}

	/**
	 * Call recursively for all taskrelations and subsets and check if circular dependency will occur.
	 */
	private boolean isCorrectTemplate(AppOID usedTemplatesInSubsets[], AppOID templID)
	{
		boolean isCorrect = true;
		// Searches depth first. It finds the first template value for attribute 281478691291141,
		// follows each entity-set entry's template to its predecessor template, and carries the
		// path walked so far.
		AppTemplateInfo templInfo = AppTemplates.getTemplate(templID);
		if (templInfo != null)
		{
			AppTemplateEntitySetValueInfo eset[] = null;
			AppTemplateValueInfo[] tvali = templInfo.getValues();
			for (int i = 0; i < tvali.length; i++)
			{
				if (AppOID.equals(tvali[i].getAttributeID(), AppOIDPool.getOID(281478691291141L)))
				{
					eset = tvali[i].getEntitySetValues();
					break;
				}
			}
			if (eset != null)
			{
				for (int k = 0; k < eset.length; k++)
				{
					AppTemplateInfo setTempl = AppTemplates.getTemplate(eset[k].getTemplate());
					if (setTempl != null)
					{
						AppTemplateValueInfo[] tvalisub = setTempl.getValues();
						// Once isCorrect is false, this loop stops for this and every later set
						// entry, so the false result reaches the caller.
						for (int j = 0; j < tvalisub.length && isCorrect; j++)
						{
							if (AppOID.equals(tvalisub[j].getAttributeID(), AppOIDPool.getOID(
									281478685589511L))
									&& tvalisub[j].getValueTemplate() != null)
							{
								// A new array one element longer is built for each step, so
								// sibling branches never see each other's path entries.
								AppOID[] usedTemplatesInSubsetsCopy = new AppOID[usedTemplatesInSubsets.length + 1];
								for (int i = 0; i < usedTemplatesInSubsets.length; i++)
								{
									// A repeat on the path means a cycle. For example, with path
									// [A, B], a set entry linking back to A returns false.
									if (AppOID.equals(usedTemplatesInSubsets[i], tvalisub[j].getValueTemplate()))
									{
										isCorrect = false;
										break; // circular dependency found
									}
									usedTemplatesInSubsetsCopy[i] = usedTemplatesInSubsets[i];
								}
								if (isCorrect)
								{
									// no circular dependency so far, continue with the linked template
									usedTemplatesInSubsetsCopy[usedTemplatesInSubsetsCopy.length - 1] = tvalisub[j].getValueTemplate();
									// Each recursion adds one template to the path, so a chain
									// either reaches a template with no further links or finds a
									// repeat.
									isCorrect = isCorrectTemplate(usedTemplatesInSubsetsCopy, tvalisub[j].getValueTemplate());
								}
							}
						}
					}
				}
			}
		}
		return isCorrect;
	}

	/**
	 * Set attribute for field Predecessor.
	 */
	public void setPredecessor(Object value)
	{
		// With no successor yet there is nothing to check against, so the value is stored without
		// validation.
		if (getValue(281478685589509L) == null)
		{
			standardSetValue(281478685589511L, value);
			return;
		}
		IAppEntity workorderSuccessor = getEntityInstance(281478685589509L);
		AppOID successorID = workorderSuccessor.getID();
		AppOID successorChangeID = workorderSuccessor.getSubOID(724041792L);
		// findLinks runs before correctNewLink, with this record and the successor's sub-OID
		// 724041792.
		PredecessorRelUtilities.findLinks(this, successorChangeID);
		AppOID predecessorID = null;
		if (value instanceof IAppEntity)
		{
			predecessorID = ((IAppEntity)value).getID();
		}
		else if (value instanceof AppOID)
		{
			// A value that is neither an entity nor an AppOID leaves predecessorID null when
			// correctNewLink is called.
			predecessorID = (AppOID)value;
		}
		if (PredecessorRelUtilities.correctNewLink(predecessorID, successorID))
		{
			standardSetValue(281478685589511L, value);
		}
		else
		{
			throw AppMsg.create(281479231897602L);
		}
	}

	protected void validateRecord()
	{
		super.validateRecord();
		IAppEntity workorderPredecessor = getValueAsEntity(281478685589511L);
		if (workorderPredecessor != null)
		{
			// the predecessor must belong to a change
			if (workorderPredecessor.getSubOID(724041792L) == null)
			{
				// Message 1 is thrown with the predecessor's entity ID and attribute 724041792.
				throw AppMsg.create(1L, workorderPredecessor.getEntityInfo().getID(), new AppOID[]
					{AppOIDPool.getOID(724041792L)});
			}
			// If the setting is enabled, update the planned dates of the successor for a new relation
			if (AppGeneralSettings.getValueAsBoolean(281479366639617L) && isNew())
			{
				// This runs only for records not yet saved; both ends go through
				// getEntityInstance, so an end held only as an AppOID is opened in edit mode.
				IAppEntity successor = getEntityInstance(281478685589509L);
				boolean succStartsASAP = getValueAsBoolean(281478921453729L);
				PredecessorRelUtilities.updatePlannedDatesSuccessor(successor, getEntityInstance(281478685589511L), succStartsASAP);
			}
		}
	}
}
