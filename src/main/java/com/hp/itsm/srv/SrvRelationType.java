package com.hp.itsm.srv;

import com.hp.ifc.bus.AppServerEntity;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.util.Vector;

/**
 * Server-side handling of Relation Type entity
 */
public class SrvRelationType extends AppServerEntity {

	/** Source versioning information. */
	public final static String REVISION="$Revision: 4 $";

	/** When inserting a relation type, the same relation for the reverse relationship 
	 * to the other component needs to be created
	 */
	protected void	trueInsert(AppTransContext transContext, AppSession session,
									  Object context, AppQuery pQuery){
		// Call super insert first
		super.trueInsert(transContext, session, context, pQuery);
		
		//Update the reverse relationship
		updateReverseRelationType(transContext,  session, pQuery);	
	}
	
	/**
	 * When updating a tie to another, the old reverse tie must be deleted, and a
	 * new reverse tie should be set up to the other entity
	 */
	protected void	trueUpdate(AppTransContext transContext, AppSession session,
							   Object context, AppQuery pQuery){
		
		//Update the reverse relationship
		updateReverseRelationType(transContext,  session, pQuery);
				
		// Call super update last
		super.trueUpdate(transContext, session, context, pQuery);
	}
	
	/**
	 * @see com.hp.ifc.bus.AppServerEntity#trueDestroy(AppTransContext, AppSession, Object, AppQuery)
	 */
	protected void trueDestroy(AppTransContext transContext, AppSession session,
							   Object context, AppQuery pQuery) {
		// The caller's query is cloned because the ID set values are overwritten below, and the
		// clone, not pQuery, is what super.trueDestroy receives.
		AppQuery modifiedQuery = (AppQuery) pQuery.clone();
		AppIdSet set = modifiedQuery.getIdSet();

		// delete related entities :
		//  - select attribute for storing entities
		AppAttributeSelection aas = new AppAttributeSelection(29L);
		aas.putValue(154013L);
		AppAttributeSelection asEntity = new AppAttributeSelection(154013L, aas);
		asEntity.putValue(29L);
		//  - list of relation type entities whose reverse relation must be cleared
		Vector entityList = new Vector();
		IAppEntity entity = null;
		for (IAppIterator iter = set.begin(); !iter.atEnd(); iter.advance()) {
			AppOID relationListId = (AppOID) iter.key();
			AppEntityHome eHome = session.getEntityHome(modifiedQuery.getEntityID());

			entity = eHome.open(relationListId, asEntity, false);
			// Each ID's value in the set is replaced by the record's stored attribute 29 value
			// before the destroy runs.
			set.setValue(relationListId, ((Integer) entity.getValue(29L)).intValue());
			// If we saw a reverse relation type that is not deleted too, then it needs
			// to be remembered so we can clear its link later
			AppOID reverseRelationId = entity.getSubOID(154013L);
			// Only records whose partner survives this destroy are remembered. A partner that is
			// in the set is removed too, so its link needs no clearing.
			if (reverseRelationId != null && !set.containsKey(reverseRelationId)){
				entityList.addElement(entity);
			}	
		}
		
		// execute super destroy
		super.trueDestroy(transContext, session, context, modifiedQuery);
		
		// clear the links of the dependent entities
		if (!entityList.isEmpty()) {
			IAppEntity[] saEntityList = new IAppEntity[entityList.size()];
			entityList.copyInto(saEntityList);
			for (int i = 0; i < saEntityList.length; i++) {
				
				IAppEntity relationEntity = saEntityList[i].getValueAsEntity(154013L);
					
				// The partner's link is cleared only if it still points at the destroyed record. A
				// partner already linked elsewhere keeps its link.
				if (relationEntity != null && AppOID.equals(
					saEntityList[i].getID(), relationEntity.getSubOID(154013L))) {

					// The partner's attribute 29 value becomes its ID set value, the same way the
					// destroy set was filled above.
					int ewt = ((Integer)relationEntity.getValue(29L)).intValue();

					// delete case
					modifiedQuery = new AppQuery();
					AppAttributeValues aav = new AppAttributeValues();
					// Setting the link to null clears the partner's reverse link.
					aav.setValue(154013L, null);	
					set = new AppIdSet();						
					set.setValue(relationEntity.getID(), ewt);
												
					// The update runs with the destroy's transaction context.
					modifiedQuery.setUpdateQuery(new AppOID(923336711L), aav, set);
					AppQueryManager.execute(modifiedQuery, transContext);
				}
			}
		}
	}
	
	/**
	 * If the linked relation type has been entered or changed, a reverse
	 * relation type needs to be in place that links to the other Service
	 * 	-Open the old reverse relationship if present, when Updating
	 *  -Delete old reverse relation if present
	 */
	private void updateReverseRelationType(AppTransContext tc, AppSession session,
		  AppQuery pQuery) {
		
		AppAttributeValues aav = pQuery.getAttributeValues();
		// The method works only when attribute 154013 is among the submitted values. An update
		// that leaves the link untouched returns here without reading anything.
		if (aav == null || !aav.containsKey(new AppOID(154013L))){
			return;
		}
		AppEntityHome home = session.getEntityHome(pQuery.getEntityID());
		AppOID oldLinkedEntityId = null;
		AppOID oldReverseAssociationOID = null;
		AppAttributeSelection asEntity = new AppAttributeSelection(29L);
		asEntity.putValue(154013L);
		AppAttributeSelection asEntityWithType = new AppAttributeSelection(154013L, asEntity);
		asEntityWithType.putValue(29L);	
		
		//If we are inserting a new Service-to-Service tie, we do not need to worry
		// about editing the previous Linked Relation Type ID
		if (pQuery.getAction() == 2){
			// For action 2 there is no stored record to read, so oldReverseAssociationOID stays
			// null and no previous link is cleared.
			oldLinkedEntityId = (AppOID)aav.getValue(21L);
		}else{
			//Else we may need to delete a previous linked relation type in the other entity 
			// so open this Relation Type record
			AppIdSet set = pQuery.getIdSet();
			// Only the first ID of the set is handled. Any further IDs in a multi-record update
			// get no reverse processing.
			AppOID relTypeOID = set.getFirstID();
			oldLinkedEntityId = relTypeOID;
			IAppEntity oldRelTypeEnt = home.open(relTypeOID, asEntityWithType, false);
			// The stored link is read here, before super.trueUpdate writes the new value. That is
			// why trueUpdate calls this method before the super call.
			oldReverseAssociationOID = oldRelTypeEnt.getSubOID(154013L);
		}
		
		IAppEntity newLinkedEntity = null;
		AppOID newLinkedEntityId = (AppOID)aav.getValue(154013L);
		
		// If the link value did not change, nothing happens on either side.
		if (!AppOID.equals(newLinkedEntityId, oldReverseAssociationOID)){

			//If there was an old Relation, then clear its link back to this one
			if (oldReverseAssociationOID != null){

				IAppEntity oldReverseAssociation = home.open(oldReverseAssociationOID, asEntityWithType, false);
				AppOID oldReverseLinkId = oldReverseAssociation.getSubOID(154013L);

				//Update the Old Reverse Relation to delete the Linked Relation Type ID
				if (!AppOID.equals(oldLinkedEntityId, oldReverseAssociation.getID()) && AppOID.equals(
					oldLinkedEntityId, oldReverseLinkId)) {

					int ewt = ((Integer)oldReverseAssociation.getValue(29L)).intValue();

					// Delete case
					AppQuery modifiedQuery = new AppQuery();
					AppAttributeValues aavMod = new AppAttributeValues();
					aavMod.setValue(154013L, null);	
					AppIdSet set = new AppIdSet();						
					set.setValue(oldReverseAssociationOID, ewt);
												
					modifiedQuery.setUpdateQuery(new AppOID(923336711L), aavMod, set);
					AppQueryManager.execute(modifiedQuery, tc);
				}

			}
			
			//Create the new Reverse Relation
			if (newLinkedEntityId != null){

				newLinkedEntity = home.open(newLinkedEntityId, asEntityWithType, false);
				AppOID newReverseLinkId = newLinkedEntity.getSubOID(154013L);

				//Point the new linked relation type back to this one
				if (!AppOID.equals(oldLinkedEntityId, newLinkedEntity.getID()) && !AppOID.equals(
					oldLinkedEntityId, newReverseLinkId)) {

					int ewt = ((Integer)newLinkedEntity.getValue(29L)).intValue();

					// Create case
					AppQuery modifiedQuery = new AppQuery();
					AppAttributeValues aavMod = new AppAttributeValues();
					// The new partner is pointed back at this record's ID.
					aavMod.setValue(154013L, oldLinkedEntityId);	
					AppIdSet set = new AppIdSet();						
					set.setValue(newLinkedEntityId, ewt);
												
					modifiedQuery.setUpdateQuery(new AppOID(923336711L), aavMod, set);
					AppQueryManager.execute(modifiedQuery, tc);
				}

			}
		}
	}
}
