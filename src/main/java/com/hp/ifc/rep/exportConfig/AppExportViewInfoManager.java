package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;

/**
 * Static utility that builds name lookup tables when the class loads and maps tree label ids to
 * view info types.
 */
public final class AppExportViewInfoManager {

	private static final AppHashTable entityNameHash;
	private static final AppHashTable attributeNameHash;

	/* (non-javadoc)
	 * Retrieve a mapping table with entityNames as keys and entityInfo's as values.
	 * Check is there are entityInfo's with the same name.
	 */
	private static void checkEntityNameHash () {
        //Retrieve a mapping table with entityNames as keys and entityInfo's as values.
		AppEntityInfo[] entityInfo = AppObjectModel.getAllEntities();
		for (int i=0; i<entityInfo.length; i++) {
			AppEntityInfo info = entityInfo[i];
			
			// On a duplicate name the first entity seen keeps the key and later ones are only
			// reported.
			if (!entityNameHash.containsKey(info.getName())) {
				entityNameHash.put(info.getName(), info);
			} else {
				AppEntityInfo old = (AppEntityInfo) entityNameHash.get(info.getName());
				AppDebug.println("Naming conflict, the entities with OID's " + 
					old.getID().toString() + " and " + info.getID().toString() + " have the same name: " + info.getName());
			}	
		}		
	}
	
	/* (non-javadoc)
	 * Retrieve a mapping table with attributeNames and attributeInfo's as values for each entity.
	 * In the end one large hashtable will be constructed, containing all of the above hashtables, one for each entityID;
	 * attributeName - attributeInfo.
	 * Note: attributeHash is a local hashtable 
	 */
	private static void checkAttributeNameHash() { 
        //Retrieve a mapping table with attributeNames and attributeInfo's as values for each entity.
		AppEntityInfo[] infos = AppObjectModel.getAllEntities();
		for (int i=0; i<infos.length; i++) {
			AppEntityInfo info = infos[i];
			AppAttributeInfo[] attribInfos = info.getAttributes();
			
			AppHashTable attributeHash = new AppHashTable();
			
			for (int j=0; j<attribInfos.length; j++) {
				AppAttributeInfo attribInfo = attribInfos[j];
				// As with entities, the first attribute of a name wins and duplicates are only
				// logged.
				if (!attributeHash.containsKey(attribInfo.getName())) {
					attributeHash.put(attribInfo.getName(), attribInfo);
					
				} else {
					AppAttributeInfo old = (AppAttributeInfo) attributeHash.get(attribInfo.getName());
					AppDebug.println("Naming conflict, the entitie " + info.getName() 
					  + " has two attributes with OID's " 
					  + old.getID().toString() + " and " + attribInfo.getID().toString() 
					  + " that have the same name: " + attribInfo.getName());
				}	
			}
			// The outer table is keyed by entity id, and each value is that entity's
			// name-to-attribute table.
			attributeNameHash.put(info.getID(), attributeHash);
		}
	}
	
	/**
	 * Builds the name lookup tables and reports duplicate names.
	 */
	static {
		// Each table must exist before its check method runs, since both methods write into them.
		entityNameHash = new AppHashTable();
		
		checkEntityNameHash();
		attributeNameHash = new AppHashTable();
		checkAttributeNameHash();
	}
	
	/**
	 * Create the correct type of AppExportViewInfo, depending on the labelID (~ type)
	 * of the selected tree node.
	 * 
	 * @param propertyOID the OID of the selected exportViewInfo
	 * @param valueOID an array of labels of the selected tree node; the first one is the labelID
	 * @return the exportViewInfo which is chosen 
	 */
	public static AppAbstractExportViewInfo create(AppOID propertyOID, AppOID[] valueOID) { 
		AppAbstractExportViewInfo item;
		
		// A null or empty label array gives null rather than an exception.
		if (valueOID==null || valueOID.length<1) {
			AppDebug.println("AppExportViewInfoManager::create() illegal item");
			return null;
		}
	 
		long labelID = valueOID[0].longValue();
		if (labelID == 3983933465L) {
			AppDebug.println("new AppExportViewInfoCheckboxAuditPolicies(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxAuditPolicies(propertyOID, true, valueOID, labelID);
					
		}
		else if (labelID == 555679767L) {
			AppDebug.println("new AppExportViewInfoCheckboxEntitiesRequiredFields(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxRequiredFields(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 281479176585220L) {
			AppDebug.println("new AppExportViewInfoCheckboxEntitiesSearch(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxSearch(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 281480777629712L) {
			AppDebug.println("new AppExportViewInfoCheckboxCopyFields(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxCopyFields(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 1083310084L) {
			AppDebug.println("new AppExportViewInfoCheckboxCustomFields(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxCustomFields(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 633318814646814L) {
			AppDebug.println("new AppExportViewInfoCheckboxCustomCodes(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxCustomCodes(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 281484053250781L) {
			AppDebug.println("new AppExportViewInfoCheckboxCalculatedFields(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxCalculatedFields(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 1000052L) {
			AppDebug.println("new AppExportViewInfoFilterViews();");
			// Filter views are built from the second label alone, with no property OID.
			item = new AppExportViewInfoFilterViews(null, true, valueOID[1]);
		}
		else if (labelID == 281478832259075L) {
			item = new AppExportViewInfoCheckboxSystemPanel(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 281481384558596L) {
			AppDebug.println("new SPViewSettings(id, true, item, labelID);");
			// These labels are recognised but produce no view info, so the caller gets null.
			item = null;
		}
		else if (labelID == 281481370468353L) {
			AppDebug.println("new SPViews(id, true, item, labelID);");
			item = null;
		}
		else if (labelID == 281481384558595L) {
			AppDebug.println("new SPTemplateSettings(id, true, item, labelID);");
			item = null;
		}
		else if (labelID == 281483750408197L) {
			AppDebug.println("new SPSystemPanel(id, true, item, labelID);");
			item = null;
		}
		else if (labelID == 281481206431748L) {
			AppDebug.println("new AppExportViewInfoCheckboxUIRules(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxUIRules(propertyOID, true, valueOID, labelID);
		}
		else if (labelID == 281481595191297L) {
			AppDebug.println("new AppExportViewInfoCheckboxDBRules(id, true, item, labelID);");
			item = new AppExportViewInfoCheckboxDBRules(propertyOID, true, valueOID, labelID);
		}
		else {
			//	otherwise the label may identify an entity
			AppEntityInfo ei = AppObjectModel.getEntityInfo(valueOID[0]);
	
			// A label matching no known type is tried as an entity id; if that fails too, null is
			// returned.
			if (ei != null) {
				AppDebug.println("new EntityInfoFilter about: " + ei.getText());
				item = new AppExportViewInfoFilter(null, true, valueOID);
			} else {
				AppDebug.println("AppExportViewInfoManager::create() Unknown label: " + labelID);
				item = null;
			}
		}
		return item;
	}
	
}
