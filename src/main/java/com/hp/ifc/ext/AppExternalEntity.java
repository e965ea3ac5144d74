/*
 * Wraps one IAppEntity so callers of AppExternalAccess can read and write it by attribute ID, or
 * by a path of IDs that walks through referenced entities. Attribute IDs are checked against the
 * entity's metadata, and the ones that pass are cached. The first write opens an edit; save,
 * cancel and delete close it. String input is turned into typed values through the attribute
 * metadata, and can be truncated first. Save and delete then record the entity's relations to
 * other entities in history lines. Most failures go to access.getMessage and the method returns
 * null, 0 or nothing.
 */
package com.hp.ifc.ext;

import com.hp.idk.rep.WFHistoryLineSet;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.cl.WFServiceDeskLFC;

import java.util.Hashtable;
import java.util.Vector;

public class AppExternalEntity {
   AppExternalAccess 	access;
   IAppEntity     		entity;
   /**
    * Attribute IDs already confirmed by isValidAttribute, so later checks skip the scan of the
    * entity's attribute list.
    */
   Vector         		mAttribs = new Vector();
   /**
    * Cache from attribute ID to the type class name returned by getValidationClass.
    */
   Hashtable      		mValidClass = new Hashtable();
   /**
    * True once entity.beginEdit has run for the current edit. save, cancel and delete reset it so
    * the next write opens a new edit.
    */
   boolean        		bEditing = false;
   /**
    * Read only by setValue(AppOID, String), which cuts strings that are longer than the
    * attribute's maximum length.
    */
   boolean              bTruncateValues = false;
   AppExternalEntity    parent;
   Hashtable            children;

   public static final String REVISION = "$Revision: 21 $";

   /**
    * Leaves entity null. stringToServiceDeskObject then takes its session from access instead of
    * from the entity.
    */
   AppExternalEntity(AppExternalAccess pAccess) {
      access = pAccess;
   }

   public AppExternalEntity(IAppEntity pentity, AppExternalAccess pAccess) {
      entity = pentity;
      access = pAccess;
   }

   /**
    * Returns 0 when the key can't be read. If getKey returns null, the NullPointerException from
    * longValue is caught here as well.
    */
   public long getKeyAsLong() {
      long value = 0;
      try {
         value = getKey().longValue();
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return value;
   }

   public void setTruncateValues(boolean bValue){
      bTruncateValues = bValue;
   }
   
   public AppOID getKey() {
      AppOID value = null;
      try {
         value = entity.getID();
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return value;
   }

   public AppEntityInfo getEntityInfo() {
      AppEntityInfo value = null;
      try   {
         value = entity.getEntityInfo();
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return value;
   }

   /**
    * An ID that is not among the entity's attributes makes isValidAttribute throw. That is caught
    * below, so the result is null.
    */
   public Object getValue(long attributeId) {
      Object value = null;
      try {
         isValidAttribute(new AppOID(attributeId));
         value = entity.getValue(attributeId);
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return value;
   }

   public Object getValue(AppOID attributeId) {
      Object value = null;
      try {
         isValidAttribute(attributeId);
         value = entity.getValue(attributeId);
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return value;
   }

   public Object getValue(long[] attributeIds) {
      return getValue(AppExternalUtilities.convertLongArray(attributeIds));
   }

   /**
    * Walks a path of at least two IDs. The value at the first ID must be an AppEntity; it is
    * wrapped, and the rest of the path is read on it. Example: [A, B, C] gives childIds [B, C],
    * and the recursion then reads C on the entity that B refers to. With exactly two IDs, the
    * second ID is read directly on the referenced entity.
    */
   public Object getValue(AppOID[] attributeIds) {
      Object value = null;
      try {
         // The first ID goes through the object model, and the ID it returns is the one used for
         // the read.
         AppAttributeInfo parentInfo = AppObjectModel.getAttributeInfo(attributeIds[0]);
         AppOID attributeId = parentInfo.getID();
         int length = attributeIds.length;
         AppOID searchId = null;
         if (length == 2)  {
            searchId = attributeIds[1];
         }
         AppOID[] childIds = null;
         if (length != 2) {
            childIds = new AppOID[length - 1];
         }
         AppExternalEntity childParent = null;
         if (childIds != null) {
            for (int n = 1; n < length; n++)  {
               childIds[n - 1] = attributeIds[n];
            }
         }
         // The cast makes a value that is not an AppEntity raise an exception, which is caught, so
         // the method returns null.
         childParent = new AppExternalEntity((AppEntity) getValue(attributeId), access);
         if (childIds != null)   {
            value = childParent.getValue(childIds);
         }
         else  {
            value = childParent.getValue(searchId);
         }
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return value;
   }

   public long[] getSet(long attributeId) {
      return getSet(getValue(attributeId));
   }

   public long[] getSet(long[] attributeIds) {
      return getSet(getValue(attributeIds));
   }

   public long[] getSet(AppOID attributeId) {
      return getSet(getValue(attributeId));
   }

   public long[] getSet(AppOID[] attributeIds) {
      return getSet(getValue(attributeIds));
   }

   /**
    * Only IAppEntitySet values give a result: their member IDs as longs. Any other value,
    * including null, returns null.
    */
   private long[] getSet(Object set) {
      long[] values = null;
      try {
         if(set instanceof IAppEntitySet) {
            IAppEntitySet entitySet = (IAppEntitySet) set;
            values = AppExternalUtilities.convertOIDArray(entitySet.getIdList());
         }
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return values;
   }

   public void setValue(long attributeId, String value) {
      try {
         setValue(new AppOID(attributeId), value);
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
   }

   /**
    * The string is parsed against the search attribute's type but stored on attributeId itself.
    * For a reference, the referenced entity's search attribute decides the parse.
    */
   public void setValue(AppOID attributeId, String value) {
      AppOID searchId = null;
      Object val = null;
      try {
         AppAttributeInfo info = AppObjectModel.getAttributeInfo(attributeId);
         // references are resolved through the search attribute of the referenced entity
         if (info.getSystemType() == 372965377L) {
            AppEntityInfo entityInfo = info.getEntityToInfo();
            searchId = entityInfo.getSearchAttributeID();
         }
         else {
            searchId = attributeId;

            // A maximum length of 0 or less means there is no limit. Example: with maximum 10,
            // truncation on and a 15-character value, only the first 10 characters are kept.
            if ( info.getMaxLength() > 0 )  {
               if ( bTruncateValues && info.getMaxLength() < value.length() )   {
                  value = value.substring(0,info.getMaxLength());
               }
            }
         }
         val = stringToServiceDeskObject(searchId, value);

         setValue(attributeId, val);
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
   }

   public void setValue(long[] attributeIds, String value) {
      setValue(AppExternalUtilities.convertLongArray(attributeIds), value);
   }

   /**
    * The last ID in the path sets the type for parsing. The conversion runs outside any try, so a
    * parse failure reaches the caller as an AppException.
    */
   public void setValue(AppOID[] attributeIds, String value) {
      Object val = stringToServiceDeskObject(attributeIds[attributeIds.length -1], value);
      setValue(attributeIds, val);
   }

   /**
    * Unlike the AppOID overload, this one has no migration-session handling and passes false as
    * the third argument of entity.setValue.
    */
   public void setValue(long attributeId, Object value) {
      try {
         isValidAttribute(new AppOID(attributeId));
         beginEdit();
         entity.setValue(attributeId, value, false);
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
   }

   /**
    * Validates the ID, then opens the edit if none is open, so every successful write happens
    * inside an edit.
    */
   public void setValue(AppOID attributeId, Object value) {
      try {
         isValidAttribute(attributeId);
         beginEdit();

         //If this is from the migration utility then reset the look up 
         if ( access.isMigrationSession() )  {
            entity.setReadOnly(attributeId, false);
         }

         // During migration, if a new entity (state 0) is given an AppOID for an attribute that
         // already holds an entity, the OID is written into attribute 21 of that referenced
         // entity, in that entity's own edit. The reference itself is not replaced.
         if ( value instanceof AppOID && access.isMigrationSession() && entity.getEntityState() == 0 ) {
            Object obj = entity.getValue(attributeId);
            if ( obj instanceof IAppEntity ) {
               IAppEntity objEntity = (IAppEntity) obj;
               objEntity.beginEdit(false);
               objEntity.setValue(21L,value,false);
               
            }
            else {
               entity.setValue(attributeId, value);
            }
         }
         else {
            entity.setValue(attributeId, value);
         }
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
   }

   public void setValue(long[] attributeIds, Object value) {
      setValue(AppExternalUtilities.convertLongArray(attributeIds), value);
   }

   /**
    * Chooses among three cases from the first ID's metadata. An aggregation writes into the
    * referenced child entity. A non-aggregated entity reference with two IDs looks up the target
    * by value. A longer non-aggregated path writes into the child and points the reference back at
    * it. If the first attribute points to no entity type, neither branch runs and no value is
    * written.
    */
   public void setValue(AppOID[] attributeIds, Object value) {
      try {
         AppAttributeInfo parentInfo = AppObjectModel.getAttributeInfo(attributeIds[0]);
         int length = attributeIds.length;
         AppOID searchId = null;
         if (length == 2)  {
            searchId = attributeIds[1];
         }
         AppOID[] childIds = null;
         if (length != 2) {
            childIds = new AppOID[length - 1];
         }
         AppEntityInfo info = parentInfo.getEntityToInfo();
         boolean isSet = (info != null) ? true : false;
         boolean isAggregated = (isSet && parentInfo.isAggregation()) ? true : false;
         AppExternalEntity childParent = null;
         // The edit is opened before the child is read, so a reference change later in this method
         // joins the same edit.
         beginEdit();

         if (childIds != null) {
            for (int n = 1; n < length; n++)  {
               childIds[n - 1] = attributeIds[n];
            }
         }

         // The child is read through getValue, so a first ID that is not an attribute of this
         // entity gives a null child entity.
         childParent = new AppExternalEntity((AppEntity) getValue(parentInfo.getID()), access);
         
         if (isAggregated) {
            if (searchId != null)   {
               if ( value instanceof AppOID && access.isMigrationSession() ) {
                  Object obj = childParent.getValue(searchId);
                  if ( obj instanceof IAppEntity ) {
                     IAppEntity objEntity = (IAppEntity) obj;
                     objEntity.beginEdit(false);
                     objEntity.setValue(21L,value,false);
                  }
                  else {
                     childParent.setValue(searchId, value);
                  }
               }
               else {
                  childParent.setValue(searchId, value);
               }
            }
            else  {
               childParent.setValue(childIds, value);
            }
            // Outside migration sessions, the child's changes are pushed back through
            // transferChanges once the write is done.
            if(!access.isMigrationSession()){
                childParent.entity.transferChanges();
            }
         }
         else if (isSet)   {
            if (searchId != null)   {
               AppOID[] OIDList = null;
               AppEntityInfo searchInfo = info;
               // Searches the target entity type for entities whose search attribute equals value,
               // selecting only that attribute.
               OIDList = access.find(searchInfo.getID(), new AppAttributeSelection(searchId), new AppCriterium[] { new AppCriterium(new AppOID[] { searchId }, value)});
               int cntr = OIDList.length;
               // Only a single match is assigned. With no match the reference is left as it was.
               // With more than one, AppMsg.create(5L) is called and the reference is also left as
               // it was.
               if (cntr == 1) {
                  setValue(parentInfo.getID(), OIDList[0]);
               }
               else if (cntr > 1)   {
                  AppMsg.create(5L);
               }
            }
            else  {
               childParent.setValue(childIds, value);
               // After the nested write, the reference is set to the child's key, so the parent
               // points at the entity that was just changed.
               setValue(parentInfo.getID(), childParent.getKey());
            }
         }
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
   }

   public void addSetReference(AppAttributeSelection mapping, long setAttId, long attId, long value) {
      addSetReference(mapping, new AppOID(setAttId), new AppOID(attId), new AppOID(value));
   }

   /**
    * Adds a new member to the set held at setAttId, built with mapping, and sets attId on it.
    * saveChanges on the set persists it right away, apart from this entity's own edit.
    */
   public void addSetReference(AppAttributeSelection mapping, AppOID setAttId, AppOID attId, AppOID value) {
      AppEntitySet set = null;
      IAppEntity   newEntity = null;
      try {
         set = (AppEntitySet) getValue(setAttId);
         newEntity = set.addNew(mapping);
         newEntity.setValue(attId, value);
         set.saveChanges();
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
   }

   /**
    * Checks the cache first; on a miss it scans the entity's attribute IDs and caches the match.
    * An unknown ID throws the result of AppMsg.create(12L), which every caller shown here catches.
    */
   private void isValidAttribute(AppOID attribute) {
      boolean bValid = false;
      if (!mAttribs.contains(attribute)) {
         AppOID[] attribs = getEntityInfo().getAttributeIds();
         for (int n = 0; n < attribs.length; n++)  {
            if (attribs[n].equals(attribute))   {
               bValid = true;
               mAttribs.addElement(attribute);
            }
         }
      }
      else  {
         bValid = true;
      }
      if (!bValid)   {
         throw AppMsg.create(12L);
      }
   }

   /**
    * Opens the edit only once. If entity.beginEdit throws, bEditing stays false, so the next write
    * tries again.
    */
   private void beginEdit() {
      try   {
         if (!bEditing)   {
            entity.beginEdit();
            bEditing = true;
         }
      }
      catch(Exception excep)  {
         access.getMessage(excep);
      }
   }

   /**
    * Uses the entity's session when there is an entity, and otherwise the session from access. Any
    * conversion error is rethrown as an AppException that carries only the original message. An
    * unknown type ID throws AppMsg.create(12L).
    */
   Object stringToServiceDeskObject(AppOID typeId, String value) {
      Object outObject = null;
      AppAttributeInfo info = AppObjectModel.getAttributeInfo(typeId);
      if (info != null) {
         try {
            AppSession session = null;
            if(entity != null) {
               session = entity.getSession();
            } else if (access != null) {
               session = access.getSession();
            }
            outObject = info.toObject(session, value);
         }
         catch (Exception exSdk) {
            throw new AppException(exSdk.getMessage());
         }
      }
      else  {
         throw AppMsg.create(12L);
      }
      return outObject;
   }

   /**
    * On a cache miss it asks the object model and stores the result. If that lookup fails, "" is
    * returned and nothing is cached, so the next call asks again.
    */
   String getValidationClass(AppOID typeId) {
      String validationClass = "";
      try {
         if (mValidClass.containsKey(typeId)) {
            validationClass = (String) mValidClass.get(typeId);
         }
         else {
            AppAttributeInfo info = AppObjectModel.getAttributeInfo(typeId);
            validationClass = info.getTypeClassName();
            mValidClass.put(typeId, validationClass);
         }
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
      return validationClass;
   }

   /**
    * Relations are audited with event type 2 before destroy, while the entity can still be read.
    * An audit failure is printed and does not stop the destroy.
    */
   public void delete() {
      try {
          try{
              auditExternalRelation(entity.getEntityInfo().getAttributes(), 2);
          }
          catch(Throwable e){
              System.out.println(e.toString());
          }
          entity.destroy();
          bEditing = false;
      }
      catch(Exception excep) {
         access.getMessage(excep);
      }
   }

   /**
    * Before saving, every attribute of system type 372965378L is marked not required in the
    * entity's properties, its entity info and the attribute info. This loop sits outside the try,
    * so its exceptions reach the caller.
    */
   public void save() {
      AppAttributeInfo[] attInfo = entity.getEntityInfo().getAttributes();
      
      //update required properties
      for ( int i = 0 ; i < attInfo.length ; i++ ) {
         if ( attInfo[i].getSystemType() == 372965378L ) {
            entity.getProperties().setRequired(attInfo[i].getID(),false);
            entity.getEntityInfo().setRequired(attInfo[i].getID(),false);
            attInfo[i].setAllwaysRequired(false);
         }
      }
      try {
          // The state is read before saveEdit. State 0 is audited as event 1, state 1 as event 4,
          // and any other state is not audited.
          int entState = entity.getEntityState();
          entity.saveEdit();
          bEditing = false;
          if(entState == 0){
              auditExternalRelation(attInfo, 1);
          }
          else{
              if(entState == 1){
                  auditExternalRelation(attInfo, 4);
              }
          }
      }
      catch(Exception excep) {
          System.out.println(excep.toString());
         access.getMessage(excep);
      }
   }

   /**
    * Audits only attributes that point to an entity type. Each one is passed on together with the
    * ID of that target type.
    */
   public void auditExternalRelation(AppAttributeInfo[] attInfoArray, int eventType ){
       for(int k=0;k<attInfoArray.length;k++){
           if(attInfoArray[k].getEntityToInfo() != null){
                AppEntityInfo infoEntity = attInfoArray[k].getEntityToInfo();
                auditExternalRelationEntity(attInfoArray[k],infoEntity.getID(), eventType);
           }
       }
   }

   /**
    * Scans the target type's attributes for those that point back to this entity's type. It
    * proceeds only when this entity holds a value at attInfo. That back-attribute must either pass
    * the objectified-relation check or have its target among the three listed type IDs.
    */
   public void auditExternalRelationEntity(AppAttributeInfo attInfo, AppOID entityOID, int eventType ){
       AppEntityInfo entInfo = AppObjectModel.getEntityInfo(entityOID);
       AppAttributeInfo[] attInfoArray = entInfo.getAttributes();
       for(int i = 0 ;i<attInfoArray.length;i++){
           if(attInfoArray[i].getEntityToInfo() != null && attInfoArray[i].getEntityToInfo().getID().longValue() == entity.getEntityInfo().getID().longValue()){
               if(entity.getValue(attInfo.getID()) != null){
                   if(WFHistoryLineSet.isObjectifiedRelationWithInformation(attInfoArray[i]) ||
                           (attInfoArray[i].getEntityToInfo().getID().longValue()) == 801767433 ||
                           (attInfoArray[i].getEntityToInfo().getID().longValue()) == 624492548 ||
                           (attInfoArray[i].getEntityToInfo().getID().longValue()) == 281484155814189L){

                     // The audit check always uses event type 1. The entry that is actually
                     // recorded uses the eventType passed in. Only WFServiceDeskLFC targets get
                     // history entries.
                     if(WFHistoryLineSet.audit((IAppEntity) entity.getValue(attInfo.getID()),new AppEntityEvent(1,attInfoArray[i].getID(),null))){
                                           IAppEntity servDesk = (IAppEntity) entity.getValue(attInfo.getID());
                                           if(servDesk instanceof WFServiceDeskLFC){
                                               WFServiceDeskLFC servDeskEnt = (WFServiceDeskLFC) servDesk;
                                               WFHistoryLineSet hisLine =servDeskEnt.getHistoryLines();
                                               // When history lines were not loaded, the entity is
                                               // reopened with only its history-line attribute
                                               // selected, and the lines are read from that copy.
                                               if(hisLine == null){
                                                   servDeskEnt = (WFServiceDeskLFC) servDesk.getHome().open(servDesk.getID(),new AppAttributeSelection(servDesk.getHome().getEntityInfo().getHistoryLineAttributeID()));
                                                   hisLine = servDeskEnt.getHistoryLines();
                                               }
                                           // For this target type, only two exact pairs of forward
                                           // attribute and back-attribute are recorded.
                                           if( attInfoArray[i].getEntityToInfo().getID().longValue() == 801767433 ){
                                                if( attInfo.getID().longValue() == 801767438 && attInfoArray[i].getID().longValue() == 801767442 )  {
                                                    hisLine.auditRelationWithExternalEntity(new AppEntityEvent(eventType,attInfoArray[i].getID(),null), this.entity, attInfoArray[i],false);
                                                }
                                                else{
                                                    if(attInfo.getID().longValue() == 801767440 && attInfoArray[i].getID().longValue() == 801767444){
                                                        hisLine.auditRelationWithExternalEntity(new AppEntityEvent(eventType,attInfoArray[i].getID(),null), this.entity, attInfoArray[i],false);
                                                    }
                                                }
                                           }
                                           else{
                                               if(attInfoArray[i].getEntityToInfo().getID().longValue() == 281484155814189L){
                                                    if( attInfo.getID().longValue() ==  281484155814206L && attInfoArray[i].getID().longValue() == 281484158894399L )  {
                                                        hisLine.auditRelationWithExternalEntity(new AppEntityEvent(eventType,attInfoArray[i].getID(),null), this.entity, attInfoArray[i],false);
                                                    }
                                                    else{
                                                        if(attInfo.getID().longValue() == 281484155814192L && attInfoArray[i].getID().longValue() == 281484158894405L){
                                                            hisLine.auditRelationWithExternalEntity(new AppEntityEvent(eventType,attInfoArray[i].getID(),null), this.entity, attInfoArray[i],false);
                                                        }
                                                    }
                                               }
                                               else{
                                                   // For other target types, an entity of type
                                                   // 1137770499 records only two forward attributes,
                                                   // the second with true as the last argument. Any
                                                   // other entity type records every matching
                                                   // back-attribute.
                                                   if(entity.getEntityInfo().getID().longValue() == 1137770499){
                                                       if(attInfo.getID().longValue() == 1137770502){
                                                           hisLine.auditRelationWithExternalEntity(new AppEntityEvent(eventType,attInfoArray[i].getID(),null), this.entity, attInfoArray[i],false);
                                                       }
                                                       else{
                                                           if(attInfo.getID().longValue() == 1137770506){
                                                                hisLine.auditRelationWithExternalEntity(new AppEntityEvent(eventType,attInfoArray[i].getID(),null), this.entity, attInfoArray[i],true);
                                                           }
                                                       }
                                                   }
                                                   else{
                                                       hisLine.auditRelationWithExternalEntity(new AppEntityEvent(eventType,attInfoArray[i].getID(),null), this.entity, attInfoArray[i],false);
                                                   }
                                               }
                                          }
                                      }

                        }
                    }
               }
           }
       }
   }
   
   /**
    * Discards pending edits and clears bEditing, so the next write opens a new edit.
    */
   public void cancel() {
      try {
         entity.cancelEdit();
         bEditing = false;
      }
      catch(Exception excep)  {
         access.getMessage(excep);
      }
   }
}
