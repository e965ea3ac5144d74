package com.hp.ifc.ext;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.ext.AppExternalAttributeInfo;
import com.hp.ifc.rep.ext.AppExternalEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.wf.IAppEntity;

/**
 * Entity whose attributes are addressed by external names; the external entity info maps each name
 * to an attribute path and optionally to a value mapping or a search attribute.
 */
public class AppMappedExternalEntity extends AppExternalEntity {
	/*
	 * extended functionality for handling value mappings
	 * This class handles all value mappings
	 */
	private AppExternalEntityInfo	extEntInfo;
	public static final String		REVISION	= "$Revision: 23 $";

	/**
	 * Leaves the external entity info unset; it must be supplied with setExternalEntityInfo before
	 * any name-based access, otherwise those methods fail on a null info.
	 */
	AppMappedExternalEntity(AppExternalAccess access) {
		super(access);
	}

	public AppMappedExternalEntity(AppExternalEntityInfo extEntInfo, IAppEntity anEntity, AppExternalAccess access) {
		super(anEntity, access);
		this.extEntInfo = extEntInfo;
	}

	/**
	 * internal use
	 * 
	 * @param source
	 *            AppExternalEntity
	 */
	void convert(AppExternalEntity source) {
		// Copies references, not contents, so this entity and the source share the same children
		// and parent afterwards.
		entity = source.entity;
		children = source.children;
		parent = source.parent;
		bEditing = source.bEditing;
	}

	/**
	 * @param extEntInfo
	 *            AppExternalEntityInfo
	 */
	public void setExternalEntityInfo(AppExternalEntityInfo extEntInfo) {
		this.extEntInfo = extEntInfo;
	}

	/**
	 * gets an attribute from the entity. The entity is: this or a referenced entity (using an external entity info).
	 * returns the value formatted by the attribute info of the attribute.
	 * 
	 * @param name
	 *            String
	 * @return String
	 */
	public String getValue(String name) {
		String ret = "";
		try {
			// An unknown name is turned into a message and reported through access, so the caller
			// gets an empty string rather than an exception.
			AppExternalAttributeInfo extAttrInfo = extEntInfo.getExternalAttributeInfo(name);
			if (extAttrInfo == null)
				throw AppMsg.create(356820L, name);
			AppOID[] attrOids = extAttrInfo.getAttributeIDs();
			// The last ID in the path is the attribute that holds the value; earlier IDs are
			// references leading to it, so a path of length one reads directly from this entity.
			AppOID attrID = attrOids[attrOids.length - 1];
			Object attrValue = null;
			if (attrOids.length == 1)
				attrValue = getValue(attrID);
			else
				attrValue = getValue(attrOids);

			// Formatting uses the info of that final attribute; a null value or missing info
			// leaves the result as the empty string.
			AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(attrID);
			if (attrInfo != null && attrValue != null)
				ret = attrInfo.format(null, attrValue);
		} catch (Exception e) {
			access.getMessage(e);
		}
		return ret;
	}

	/**
	 * sets an attribute to entity. The entity is: this or a referenced entity (using an external entity info). The
	 * attribute is determined by the name using setValue from the baseclass. Additionally the value is translated to
	 * registered external value using the mapping saved in the external entity info, if there is one.
	 * 
	 * @param name
	 *            String
	 * @param value
	 *            String
	 */
	public void setValue(String name, String value) {
		try {
			// Unlike getValue, an unknown name has no check here and fails on the null info; the
			// failure is reported through access, not thrown.
			AppExternalAttributeInfo extAttrInfo = extEntInfo.getExternalAttributeInfo(name);
			AppOID[] attrOids = extAttrInfo.getAttributeIDs();
			AppOID ref = null;
			int nLen = attrOids.length;
			AppOID attrID = attrOids[attrOids.length - 1];
			// A value mapping takes precedence over a search attribute; the external string is
			// translated to the registered OID before it is stored.
			if (extAttrInfo.hasValueMapping()) {
				AppOID mappedValue = extAttrInfo.getMappedValue(value);
				if (nLen == 1)
					setValue(attrID, mappedValue);
				else
					setValue(attrOids, mappedValue);
			} else if (extAttrInfo.hasSearchAttribute() && AppObjectModel.getAttributeInfo(attrID).getSystemType() == 372965377L) {
				try {
					// For a reference attribute with a search attribute, the string is looked up
					// on the referenced entity and the single match becomes the stored reference.
					AppAbstractInfo descEntInfo = AppObjectModel.getAttributeInfo(attrID).getEntityToInfo();
					AppCriterium[] criteria = new AppCriterium[1];
					criteria[0] = access.createEqualSearchCondition(1, extAttrInfo
							.getSearchAttribute(), value);
					AppOID[] searchResults = access.find(descEntInfo.getID(), new AppAttributeSelection(), criteria);
					// Exactly one hit is required: no hit raises message 9, several hits raise
					// message 5.
					if (searchResults.length == 1)
						ref = searchResults[0];
					else if (searchResults.length == 0)
						throw AppMsg.create(9L);
					else if (searchResults.length > 1)
						throw AppMsg.create(5L);
				} catch (ExternalException extEx) {
					// ExternalException is rethrown so it reaches the outer handler, while other
					// lookup failures are only reported and leave the stored reference as it is.
					throw extEx;
				} catch (Exception e) {
					access.getMessage(e);
					return;
				}
				if (nLen == 1)
					setValue(attrID, ref);
				else
					setValue(attrOids, ref);
			} else {
				if (nLen == 1)
					setValue(attrID, value);
				else
					setValue(attrOids, value);
			}
		} catch (Exception e) {
			access.getMessage(e);
		}
	}

	/**
	 * Set a reference attribute.
	 * 
	 * @param name
	 *            String
	 * @param oid
	 *            AppOID
	 */
	void setReference(String name, AppOID oid) {
		try {
			AppExternalAttributeInfo extAttrInfo = extEntInfo.getExternalAttributeInfo(name);
			AppOID[] attrOids = extAttrInfo.getAttributeIDs();
			// Uses the first ID of the path, unlike the value methods that use the last one.
			AppOID ref = attrOids[0];
			setValue(ref, oid);
		} catch (Exception e) {
			access.getMessage(e);
		}
	}

	/**
	 * Sets a reference in a setReference attribute, unless the relation already exists.
	 * 
	 * @param setname
	 *            String
	 * @param entname
	 *            String
	 * @param reverse
	 *            AppAttributeInfo
	 * @param oid
	 *            AppOID
	 * @param keys
	 *            String[]
	 * @param values
	 *            String[]
	 */
	public void addSetReference(String setname, String entname, AppAttributeInfo reverse, AppOID oid, String[] keys, String[] values) {
		try {
			AppMappedExternalEntity entity = new AppMappedExternalEntity(access);
			entity.setExternalEntityInfo(access.getExternalEntityInfo(entname));
			// Looks up the target by its key values; newref is null when it does not exist or the
			// lookup failed.
			AppOID newref = entity.exists(keys, values);
			AppOID relationEntityID = reverse.getEntityToInfo().getID();
			AppOID fkAttr = reverse.getRelationToParent();
			AppCriterium[] criteria = new AppCriterium[2];
			// Searches the relation entity for a row that links this entity's primary key to the
			// target, so the relation is only added once.
			criteria[0] = access.createEqualSearchCondition(1, fkAttr, (AppOID) getValue(getEntityInfo().getPrimaryKeyID()));
			criteria[1] = access.createEqualSearchCondition(1, oid, newref);
			AppAttributeSelection attrSel = new AppAttributeSelection(2);
			attrSel.putValue(fkAttr);
			attrSel.putValue(oid);
			AppOID[] searchResults = access.find(relationEntityID, attrSel, criteria);
			if (searchResults.length == 0)
				addSetReference(attrSel, reverse.getID(), oid, newref);
			else
				AppExternalUtilities.writeLog("The relation " + setname + " between " + extEntInfo.getName() + " and " + entname
						+ " already exists.");
		} catch (Exception e) {
			access.getMessage(e);
		}
	}

	/**
	 * 
	 * @param setAttrName
	 *            String
	 * @param value
	 *            String
	 * @return AppOID
	 */
	public AppOID getReferencedOid(String setAttrName, String value) {
		AppOID ref = null;
		AppExternalAttributeInfo extAttrInfo = extEntInfo.getExternalAttributeInfo(setAttrName);
		AppOID[] attrOids = extAttrInfo.getAttributeIDs();
		AppOID attrID = attrOids[attrOids.length - 1];
		try {
			AppAbstractInfo descEntInfo = AppObjectModel.getAttributeInfo(attrID).getEntityToInfo();
			AppCriterium[] criteria = new AppCriterium[1];
			criteria[0] = access.createEqualSearchCondition(1, extAttrInfo.getSearchAttribute(), value);
			AppOID[] searchResults = access.find(descEntInfo.getID(), new AppAttributeSelection(), criteria);
			// check for multiple identical items in search results
			for (int i = 0; i < searchResults.length; i++) {
				for (int j = i + 1; j < searchResults.length; j++) {
					if (searchResults[i].equals(searchResults[j])) {
						AppOID[] newSearchResults = new AppOID[searchResults.length - 1];
						for (int k = 0; k < searchResults.length; k++) {
							if (k < j)
								newSearchResults[k] = searchResults[k];
							else if (k > j)
								newSearchResults[k - 1] = searchResults[k];
						}
						searchResults = newSearchResults;
						j--;
					}
				}
			}
			// Zero hits return null without an error, unlike setValue; several distinct hits raise
			// message 5.
			if (searchResults.length == 1)
				ref = searchResults[0];
			else if (searchResults.length > 1)
				throw AppMsg.create(5L);
		} catch (ExternalException extEx) {
			throw extEx;
		} catch (Exception e) {
			access.getMessage(e);
		}
		return ref;
	}

	/**
	 * Returns the primary key if the entity already exists and null otherwise.
	 * 
	 * @param extAttrs
	 *            String[]
	 * @param values
	 *            String[]
	 * @return AppOID
	 */
	public AppOID exists(String extAttrs[], String[] values) {
		AppOID retOid = null;
		try {
			int nLen = extAttrs.length;
			AppOID[] searchResults = null;
			AppCriterium[] criteria = new AppCriterium[nLen];
			boolean foundCriterium = true;
			for (int i = 0; i < nLen; i++) {
				AppExternalAttributeInfo extAttrInfo = extEntInfo.getExternalAttributeInfo(extAttrs[i]);
				AppOID attrID = extAttrInfo.getAttributeIDs()[extAttrInfo.getAttributeIDs().length - 1];
				AppOID[] attrIDs = extAttrInfo.getAttributeIDs();
				AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(attrIDs[attrIDs.length - 1]);
				// Key attributes of this system type are upper-cased before the search, and the
				// change is written back into the caller's values array.
				if (extAttrInfo.isKey() && attrInfo.getSystemType() == 372965383L) {
					values[i] = values[i].toUpperCase();
				}

				// A reference key must first resolve to an OID; if it cannot, no search is run and
				// the method returns null.
				if (extAttrInfo.hasSearchAttribute() && AppObjectModel.getAttributeInfo(attrID).getSystemType() == 372965377L) {
					AppOID ref = getReferencedOid(extAttrs[i], values[i]);
					if (ref == null) {
						AppExternalUtilities.writeLog("Referenced Item not found " + extAttrs[i] + ": " + values[i]);
						foundCriterium = false;
						break;
					} else {
						criteria[i] = access.createEqualSearchCondition(1, extEntInfo.getName(), extAttrs[i], ref);
					}
				} else if (attrInfo != null && attrInfo.isText64KType()) {
					criteria[i] = access.createSearchCondition(1, 30, extEntInfo
							.getName(), extAttrs[i], stringToServiceDeskObject(attrID, values[i]), null, false);
				} else {
					criteria[i] = access.createEqualSearchCondition(1, extEntInfo.getName(), extAttrs[i],
							stringToServiceDeskObject(attrID, values[i]));
				}
			}
			if (foundCriterium)
				searchResults = access.listMappedEntities(extEntInfo.getName(), criteria);
			// searchResults stays null when a criterion could not be built, which also yields
			// null.
			if (searchResults != null) {
				if (searchResults.length == 1)
					retOid = searchResults[0];
				else if (searchResults.length > 1)
					throw AppMsg.create(5L);
			}
		} catch (ExternalException extEx) {
			throw extEx;
		} catch (Exception e) {
			access.getMessage(e);
		}
		return retOid;
	}

}
