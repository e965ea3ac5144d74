/*
 * Holds the workflow rules for an agreement entity. register() binds attribute IDs to setter
 * callbacks, and binds two person attributes also to where-clause builders paired with handlers
 * that throw a message. Any change made through those attributes therefore runs the matching rule
 * below. The setters keep linked pairs consistent: receiver contract and organization, controlling
 * outside person and organization, and assignor and workgroup. Each setter either takes over a
 * value from the other side or clears it. getSlaReceiverTimeZones runs several repository queries
 * once and caches the distinct time-zone short names in two fields.
 */
package com.hp.itsm.slm.cl;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificGetWhere;
import com.hp.ifc.wf.SpecificMessageHandler;
import com.hp.ifc.wf.SpecificSet;
import com.hp.itsm.common.cl.WFServiceDeskLFC;

import java.util.Vector;

public class WFAgreement extends WFServiceDeskLFC {

	/**
	 * Cached result of getSlaReceiverTimeZones; it stays null when no time zone was found.
	 */
	private String[] receiverTimeZones = null;
	/**
	 * Set after the first computation, so later calls return the cache, even a null one, without
	 * querying again.
	 */
	private boolean receiverTimeZonesCalculated = false;

	protected void register() {
		// The base registrations run first; the entries below are added for this entity's own
		// attributes.
		super.register();
		registerSpecificGetWhere(
			281484379160895L,
			new SpecificGetWhere() {
				public void get(AppWhere pWhere) {
					getWhereAssContrOutPers(pWhere);
				}
			},
			new SpecificMessageHandler() {
				public void createMessage() {
					personNotInOrganization();
				}
			});
		registerSpecificGetWhere(
			281484379160897L,
			new SpecificGetWhere() {
				public void get(AppWhere pWhere) {
					getWherePersonFrom(pWhere);
				}
			},
			new SpecificMessageHandler() {
				public void createMessage() {
					assignorPersonNotInWorkgroup();
				}
			});

		registerSpecificSet(
			281484379160899L,
			new SpecificSet() {
				public void set(Object pValue) {
					setAssignorWorkGroup(pValue);
				}
			});
		registerSpecificSet(
			281484379160897L,
			new SpecificSet() {
				public void set(Object pValue) {
					setAssignor(pValue);
				}
			});

		registerSpecificSet(
			281478576340993L,
			new SpecificSet() {
				public void set(Object pValue) {
					setReceiverOrganization(pValue);
				}
			});
		registerSpecificSet(
			281478576799753L,
			new SpecificSet() {
				public void set(Object pValue) {
					setReceiver(pValue);
				}
			});
		registerSpecificSet(
			281484379160895L,
			new SpecificSet() {
				public void set(Object pValue) {
					setAssContrOutPers(pValue);
				}
			});
		registerSpecificSet(
			281484399214608L,
			new SpecificSet() {
				public void set(Object pValue) {
					setAssContrOutOrg(pValue);
				}
			});
	}

	public void initialize() {
		super.initialize();
		setReadOnly(281478432555124L, true);
	}

	/**
	 * Returns true only when the attribute holds a Double and currentTime is strictly later. With
	 * 100.0 stored, a time of 100.0 gives false and 100.5 gives true. A missing or non-Double
	 * value means never expired.
	 */
	public boolean isExpired(double currentTime) {
		boolean result = false;
		Object val = getValue(281478432555127L);
		if (val instanceof Double) {
			result = (currentTime > ((Double) val).doubleValue());
		}

		return result;
	}

	/**
	 * Defaults to true, so an agreement without a Double start value counts as effective.
	 * Otherwise the start must be strictly earlier than currentTime.
	 */
	public boolean isEffective(double currentTime) {
		boolean result = true;
		Object val = getValue(281478432555126L);
		if (val instanceof Double) {
			result = (currentTime > ((Double) val).doubleValue());
		}

		return result;
	}
	/**
	 * Sets the receiver organization and clears the receiver contract.
	 */
	private void setReceiverOrganization(Object pValue) {
		// standardSetValue writes the attribute without re-entering these registered setters;
		// otherwise this method, which sets its own attribute, would recurse.
		standardSetValue(281478576340993L, pValue);
		Object receiver = getValue(281478576799753L);
		// Any existing contract is cleared on every organization change, even if it belongs to the
		// new organization.
		if (receiver != null) {
			standardSetValue(281478576799753L, null);
		}
	}
	/**
	 * Sets the receiver contract and takes over its organization as receiver organization.
	 */
	private void setReceiver(Object pValue) {
		standardSetValue(281478576799753L, pValue);
		if (pValue != null)
		{
			// Reads the just-stored contract back as an entity, so the cast expects the value to
			// resolve to an entity, and takes its organization sub-OID.
			AppOID contractOrganization = ((IAppEntity)getValue(281478576799753L)).getSubOID(
					787873913L);
			if (contractOrganization != null)
			{
				// Writing the organization directly skips setReceiverOrganization, which would
				// otherwise clear the contract just set. This call passes false where the other
				// setters pass true.
				standardSetValue(AppOIDPool.getOID(281478576340993L),
							  contractOrganization, false);
			}
		}
	}
	/**
	 * filter persons by the assigned controlling outside organization
	 */
	private void getWhereAssContrOutPers(AppWhere pWhere) {
		AppCriterium crit = new AppCriterium();
		// With no outside organization chosen, nothing is added and persons stay unfiltered.
		// Otherwise clause 1 restricts the person's organization to that OID.
		AppOID orgaId = getSubOID(281484399214608L); 
		if (orgaId != null) {
			crit.putValue(787873913L, orgaId);
			pWhere.putValue(1, crit);
		}
	}

	/**
	 * error message handler for selected Person
	 */
	private void personNotInOrganization() {
		String personName = "";
		Object contact = getValue(281478432555133L);
		if (contact != null && contact instanceof IAppEntity) {
			IAppEntity cont = (IAppEntity) contact;
			Object val = cont.getValue(cont.getEntityInfo().getDefaultShowAttributeID());
			if (val != null && val instanceof String) {
				personName = (String) val;
			}
		}
		// Always throws. The message carries the contact's display value, or an empty string when
		// the contact is unset or its display value is not a String.
		throw AppMsg.create(281478350569475L, personName);
	}

	/**
	 * Sets the controlling outside person and, if no outside organization is set yet,
	 * takes over the person's organization.
	 */
	private void setAssContrOutPers(Object pValue) {
		// The person is stored first so the cast below reads the new entity.
		standardSetValue(AppOIDPool.getOID(281484379160895L), pValue, true);
		if (pValue != null)	{
			AppOID contractOrganization =
				getSubOID(281484399214608L);
			// An organization already set is kept even if the person belongs to another one; only
			// an empty organization is filled from the person.
			if (contractOrganization == null)	{
				contractOrganization = ((IAppEntity)getValue(281484379160895L)).getSubOID(
					787873913L);
				if (contractOrganization != null) {
					standardSetValue(
						AppOIDPool.getOID(281484399214608L),
						contractOrganization, true);
				}
			}
		}
	}

	/**
	 * Sets the controlling outside organization and clears the controlling outside person
	 * if the organization is cleared or the person doesn't belong to it.
	 */
	private void setAssContrOutOrg(Object pValue)	{
		standardSetValue(AppOIDPool.getOID(281484399214608L), pValue, true);
		IAppEntity assignContrOutPerson =
			(IAppEntity)getValue(281484379160895L);
		if (assignContrOutPerson != null) {
			// Clearing the organization also clears the person.
			if (pValue == null) {
				standardSetValue(AppOIDPool.getOID(281484379160895L),
					null, true);
			}
			else {
				Object personOrganizaion =
					assignContrOutPerson.getSubOID(787873913L);
				// A person from a different organization is dropped; a person from the same
				// organization is kept.
				if (!(getSubOID(281484399214608L).equals(personOrganizaion))) {
					standardSetValue(AppOIDPool.getOID(281484379160895L),
						null, true);
				}
			}
		}
	}
	/**
	 * error message handler for selected Person
	 */
	private void assignorPersonNotInWorkgroup() {
		String personName = "";
		Object contact = getValue(281484379160899L);
		if (contact instanceof IAppEntity)	{
			IAppEntity cont = (IAppEntity) contact;
			Object val = cont.getValue(cont.getEntityInfo().getDefaultShowAttributeID());
			if (val instanceof String) {
				personName = (String) val;
			}
		}
		// Always throws, naming the workgroup's display value, or an empty string when it is unset
		// or not a String.
		throw AppMsg.create(281484356681733L, personName);
	}

	/**
	 * filter persons by the assigned workgroup
	 */
	private void getWherePersonFrom(AppWhere pWhere) {
		AppCriterium crit = new AppCriterium();
		Object obj = getValue(281484379160899L);
		AppOID groupId = null;
		// The workgroup value may be a bare OID or a loaded entity, so both forms are reduced to
		// an ID.
		if (obj instanceof AppOID) {
			groupId = (AppOID) obj;
		} else if (obj instanceof IAppEntity) {
			groupId = ((IAppEntity) obj).getID();
		}
		if (groupId != null)
		{
			AppOID[] additionalAtts =
				new AppOID[] {
					AppOIDPool.getOID(797442116L),
					AppOIDPool.getOID(787874299L)
			};
			// Matches persons whose two-step attribute path leads to the chosen group.
			crit.putValue(additionalAtts, groupId);
		} else	{
			// With no workgroup, persons are limited to the IDs returned by a subquery. The
			// subquery selects one attribute from another entity where a further attribute is not
			// null; setNegator turns the null test into not-null.
			AppQuery query = new AppQuery();
			AppWhere where = new AppWhere();
			AppAttributeSelection attSelect = new AppAttributeSelection();
			attSelect.putValue(627769345L);
			AppCriterium crit1a = new AppCriterium();
			crit1a.putValue(787874299L, null);
			crit1a.setNegator(true);
			where.putValue(1, crit1a);
			query.setSelectQuery(
				AppOIDPool.getOID(624492548L),
				attSelect,
				where);
			crit.putValue(21L, query);
		}
		// Both branches put their criterion into clause 1, so each call adds exactly one
		// criterion.
		pWhere.putValue(1, crit);

	}

	/**
	 * Sets the assignor and, if no workgroup is set yet, looks up the person's workgroups:
	 * a single match is taken over, otherwise a where event is sent to the listeners.
	 */
	private void setAssignor(Object pValue) {
		standardSetValue(AppOIDPool.getOID(281484379160897L), pValue, true);
		// Clearing the assignor leaves the workgroup untouched.
		if (pValue == null) {
			return;
		}	
		AppOID groupId = getSubOID(281484379160899L);
		// A workgroup already set is kept, and the assignor's membership in it is not checked
		// here.
		if (groupId == null){
			AppAbstractInfo personGroupInfo =
				AppObjectModel.getEntityInfo(AppOIDPool.getOID(555679840L));
			AppOID personId = getSubOID(281484379160897L);
			AppWhere where = new AppWhere();
			AppOID[] attrs = {
				AppOIDPool.getOID(689635329L),
				AppOIDPool.getOID(627769345L) };
			where.putValue(1, new AppCriterium(attrs, personId));

			AppEntityHome entityHome = getSession().getEntityHome(personGroupInfo.getID());
			AppRecordset rs = entityHome.load(new AppAttributeSelection(), where);
			// With exactly one membership record, its first field holds the group ID, which
			// becomes the workgroup. With zero or several records, the same where clause is sent
			// to listeners in an event of type 11 on the workgroup attribute.
			if (rs.getRecordCount() == 1)	{
				standardSetValue(
					AppOIDPool.getOID(281484379160899L),
					new AppOID(rs.getField(0).getLong()),
					true);
			}
			else	{
				notifyListeners(
					new AppEntityEvent(
						11,
						AppOIDPool.getOID(281484379160899L),
						where));
			}
		}
	}

	private void setAssignorWorkGroup(Object pValue) {
		standardSetValue(AppOIDPool.getOID(281484379160899L), pValue, true);

		AppOID personId = getSubOID(281484379160897L);
		// Without an assignor there is nothing to check.
		if (personId != null)
		{
			if (pValue == null)	{
				// Clearing the workgroup clears the assignor too.
				standardSetValue(AppOIDPool.getOID(281484379160897L), null, true);
			} else	{
				boolean isMemberOfGroup = false;
				// Reads the group back as an entity together with its member set. If that set is
				// missing or empty, the assignor counts as a non-member and is cleared.
				IAppEntity pg = (IAppEntity) getValue(281484379160899L);
				IAppEntitySet availablePersons = (IAppEntitySet) pg.getValue(689635329L);
				if (availablePersons != null) {
					AppRecordset rs = availablePersons.getRecordset();
					int personsIDFieldID =
						availablePersons.getAttributeSelection().indexOf(AppOIDPool.getOID(627769345L));
					int count = rs.getRecordCount();
					if (count > 0)
					{
						// pos counts records from 1 to count while the cursor advances, and the
						// field is fetched once before the loop. The loop stops at the first
						// match: with 3 members and a match on the second, it exits with pos at 3.
						int pos = 1;
						rs.moveFirst();
						AppField field = rs.getField(personsIDFieldID);
						while (!isMemberOfGroup && pos <= count)
						{
							if ((personId != null) && (personId.longValue() == field.getLong())) {
								isMemberOfGroup = true;
							}
							rs.moveNext();
							pos++;
						}
					}
				}
				if (!isMemberOfGroup)	{
					standardSetValue(AppOIDPool.getOID(281484379160897L), null, true);
				}
			}
		}
	}
	
	/**
	 * Collects the short names of the receivers' time zones; computed once and cached.
	 */
	public String[] getSlaReceiverTimeZones() {
		// The queries run only on the first call.
		if (!receiverTimeZonesCalculated) {
			AppEntityHome contractHome =
				getSession().getEntityHome(AppOIDPool.getOID(281478574440477L));
			// First source: records whose link attribute equals this agreement's ID, collecting
			// one OID attribute from each record.
			AppWhere where = new AppWhere(281478574440482L, getID());
			AppAttributeSelection attributeSelection = new AppAttributeSelection();
			attributeSelection.putValue(281478574440484L);
			IAppEntitySet contracts = contractHome.find(attributeSelection, where, false);
			AppOID[] contractIdList = contracts.getIdList();
			Vector contractVector = new Vector();
			String currTimeZone = "";
			AppOID currTimeZoneOID;
			for (int i = 0; i < contractIdList.length; i++) {
				currTimeZoneOID =
					(AppOID) contracts.getAttributeValue(
						contractIdList[i],
						281478574440484L);
				if (currTimeZoneOID != null)	{
					contractVector.addElement(currTimeZoneOID);
				}
			}
			
			Vector timeZoneVector = new Vector();
			// One find loads every record whose key is in the collected list and reads a time-zone
			// OID from each. A short name is added only if absent, so the result holds distinct
			// names in order of first appearance.
			if (!contractVector.isEmpty())
			{
				AppOID[] timeZoneIdList = new AppOID[contractVector.size()];
				contractVector.copyInto(timeZoneIdList);
		
				AppEntityHome usageHome =  getSession().getEntityHome(AppOIDPool.getOID(555155488L));
				where = new AppWhere(21L, timeZoneIdList);
				attributeSelection = new AppAttributeSelection();
				attributeSelection.putValue(281480860008570L);
				IAppEntitySet usages = usageHome.find(attributeSelection, where, false);
				AppOID[] usageIdList = usages.getIdList();
				for (int i = 0; i < usageIdList.length; i++) {
					currTimeZoneOID =
						(AppOID) usages.getAttributeValue(
							usageIdList[i],
							281480860008570L);
					if (currTimeZoneOID != null) {
						AppTimeZoneInfo timeZoneInfo = AppTimeZoneInfo.getTimeZoneInfo(currTimeZoneOID);
						if (timeZoneInfo != null) {
							currTimeZone = timeZoneInfo.getShortName();
							if (!timeZoneVector.contains(currTimeZone)) {
								timeZoneVector.addElement(currTimeZone);
							}
						}
					}
				}
			}

			// Second source: records linked to this agreement through another attribute, collected
			// in the same way.
			AppEntityHome ofcHome =
				getSession().getEntityHome(AppOIDPool.getOID(281478576734243L));
			AppWhere whereOfc =
				new AppWhere(281478576734246L, getID());
			AppAttributeSelection attributeSelectionOfc = new AppAttributeSelection();
			attributeSelectionOfc.putValue(
				281478576734248L);
			IAppEntitySet ofcEntitys = ofcHome.find(attributeSelectionOfc, whereOfc, false);
			AppOID[] ofcIdList = ofcEntitys.getIdList();
			Vector ofcVector = new Vector();
			AppOID currOfcOID;
			for (int i = 0; i < ofcIdList.length; i++) {
				currOfcOID =
					(AppOID) ofcEntitys.getAttributeValue(
						ofcIdList[i],
						281478576734248L);
				if (currOfcOID != null) {
					ofcVector.addElement(currOfcOID);
				}
			}

			if (!ofcVector.isEmpty()) {
				AppOID[] ofcTimeZonesIdList = new AppOID[ofcVector.size()];
				ofcVector.copyInto(ofcTimeZonesIdList);

				AppEntityHome fContractHome =
					getSession().getEntityHome(AppOIDPool.getOID(555155484L));
				AppWhere whereFContract =
					new AppWhere(21L, ofcTimeZonesIdList);
				AppAttributeSelection attributeSelectionFContract = new AppAttributeSelection();
				attributeSelectionFContract.putValue(
					281480856141836L);
				// Selects the reference attribute, the organization sub-OID, and a nested
				// time-zone attribute reached through the organization.
				attributeSelectionFContract.putValue(
					787873913L,
					new AppAttributeSelection(281480860008570L));
				attributeSelectionFContract.putValue(787873913L); 				
				IAppEntitySet functionalContractEntities =
					fContractHome.find(attributeSelectionFContract, whereFContract, false);
				AppOID[] idList = functionalContractEntities.getIdList();
				for (int i = 0; i < idList.length; i++) {
					AppOID referenceOID =
						(AppOID) functionalContractEntities.getAttributeValue(
							idList[i],
							281480856141836L);
					// A direct time-zone reference on the record takes precedence; the
					// organization is used only when that reference is null.
					if (referenceOID != null) {
						AppTimeZoneInfo timeZoneInfo = AppTimeZoneInfo.getTimeZoneInfo(referenceOID);
						if (timeZoneInfo != null) {
							currTimeZone = timeZoneInfo.getShortName();
							if (!timeZoneVector.contains(currTimeZone)) {
								timeZoneVector.addElement(currTimeZone);
							}
						}
					} else {
						// The fallback runs one extra find per record that lacks a direct time
						// zone. It loads records keyed by the organization OID from the same
						// entity home as the first lookup and adds their time zones.
						referenceOID =
							(AppOID) functionalContractEntities.getAttributeValue(
								idList[i],
								787873913L);
						if (referenceOID != null) {
							AppEntityHome ppersonHome =
								getSession().getEntityHome(AppOIDPool.getOID(555155488L));
							AppWhere wherePerson =
								new AppWhere(21L, referenceOID);
							AppAttributeSelection attributeSelectionPerson =
								new AppAttributeSelection(281480860008570L);
							IAppEntitySet persons =
								ppersonHome.find(attributeSelectionPerson, wherePerson, false);
							for (int j = 0; j < persons.getIdList().length; j++) {
								AppOID timeZoneOID =
									(AppOID) persons.getAttributeValue(
										persons.getIdList()[j],
										281480860008570L);
								if (timeZoneOID != null) {
									AppTimeZoneInfo timeZoneInfo = AppTimeZoneInfo.getTimeZoneInfo(timeZoneOID);
									if (timeZoneInfo != null) {
										currTimeZone = timeZoneInfo.getShortName();
										if (!timeZoneVector.contains(currTimeZone)) {
											timeZoneVector.addElement(currTimeZone);
										}
									}
								}
							}
						}

					}
				}
			}

			// If no name was found, the field stays null, so callers must handle a null return.
			if (!timeZoneVector.isEmpty()) {
				receiverTimeZones = new String[timeZoneVector.size()];
				timeZoneVector.copyInto(receiverTimeZones);
			} 
		}
		receiverTimeZonesCalculated = true;
		return receiverTimeZones;
	}

	 public static final String REVISION = "$Revision: 17 $";

}
