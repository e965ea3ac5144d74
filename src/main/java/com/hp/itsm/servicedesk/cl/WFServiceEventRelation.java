/*
 * Models a relation record that links a source record to a target held in one of four
 * sub-attributes (166265, 936837137, 936837135, 936837133). Each of the four is written through a
 * handler registered in register, which stores the value and then calls enableDisableItems. The
 * source is reached by going from this entity to its parent set and then to that set's parent; its
 * entity ID, or 0 when there is no parent set, decides which target fields stay editable, which
 * filled field counts as the target, and which defaults are set. validateRecord and beforeInsert
 * keep the forward relation type (923336769) and its reverse (78187) in step, and on different
 * branches both call relationUnique, which checks stored records through the home's count and also
 * the parent set's unsaved records.
 */
package com.hp.itsm.servicedesk.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificSet;

public class WFServiceEventRelation extends Entity
{
    public static final String REVISION = "$Revision: 33 $";
    
    protected void register()
    {
        super.register();
         
        // Each registered setter routes a write of its attribute through the matching private
        // setter, so field enabling is recomputed after every change to any of the four target
        // fields.
        this.registerSpecificSet(166265L, new SpecificSet()
        {
           public void set(Object pSubValue)
           {
               setChange(pSubValue);
           } 
        
        });
        
         this.registerSpecificSet(936837137L, new SpecificSet()
        {
           public void set(Object pSubValue)
           {
               setIncident(pSubValue);
           } 
        
        });
        
         this.registerSpecificSet(936837135L, new SpecificSet()
        {
           public void set(Object pSubValue)
           {
               setProblem(pSubValue);
           } 
        
        });
        
         this.registerSpecificSet(936837133L, new SpecificSet()
        {
           public void set(Object pSubValue)
           {
               setServicecall(pSubValue);
           } 
        
        });
        
     
    }
    
    public void initialize()
    {
        super.initialize();
        
        // Field enabling depends on the source found through the parent set, so it is computed
        // once the entity is initialized and not only on later writes.
        enableDisableItems();
        
    }
    
    public void afterCreate()
    {
        super.afterCreate();
        // A relation opened under a source record defaults 78191 to the source's entity ID; a
        // standalone relation (source ID 0) gets its default later in beforeInsert instead.
        if(getSeRelationFromID() != 0)
        {
            this.setDefault(AppOIDPool.getOID(78191L), 
            AppOIDPool.getOID(getSeRelationFromID()));
        }       
     
    }
    
    private void enableDisableItems()
    {       
        long lngSEFromID =  getSeRelationFromID();
        long lngSEToID =  getSeRelationToID();
        
        // With no source, nothing is toggled and all four target fields keep their current enabled
        // state.
        if(lngSEFromID !=0)
        {
            // A target field stays enabled only while no target is resolved yet or it is the
            // resolved one, and the source ID differs from that field's paired ID. Example: source
            // 743309320 with only 936837137 filled gives a to-ID of 0, so 936837137 is disabled by
            // its pair check while the other three stay enabled.
            this.setEnabled(166265L,(( lngSEToID == 0 || lngSEToID == 166265L)
            && lngSEFromID != 724041768L));
       
            this.setEnabled(936837137L,(( lngSEToID == 0 || lngSEToID == 936837137L)
            && lngSEFromID != 743309320L));
       
            this.setEnabled(936837135L,(( lngSEToID == 0 || lngSEToID == 936837135L)
            && lngSEFromID != 717488173L));
       
            this.setEnabled(936837133L,(( lngSEToID == 0 || lngSEToID == 936837133L)
            && lngSEFromID != 563019801L));
        }
        
    }
    
    private IAppEntity getSeRelationFrom()
    {
       
        // The parent, when present, must be an entity set or this cast fails; the set's own parent
        // is the source record.
        IAppEntitySet eSet = (IAppEntitySet)getParent();
        
        if(eSet != null)
        {
            return eSet.getParent();
        }
        else
            return null;            
    }
    
    private long getSeRelationFromID()
    {
        // Each call to getSeRelationFrom repeats the walk through the parent set, so the source is
        // looked up twice here.
        if(getSeRelationFrom()!= null)
        {
            return  getSeRelationFrom().getEntity().longValue();
        }
        else
            return 0;      
    }
    
     private long getSeRelationToID()
    {
        AppOID changeOID = getSubOID(166265L);
        AppOID incidentOID = getSubOID(936837137L);
        AppOID problemOID = getSubOID(936837135L);
        AppOID serviceCallOID = getSubOID(936837133L);
          
        // Returns the attribute ID of the first filled field in the order 166265, 936837137,
        // 936837135, 936837133, skipping a field whose paired ID equals the source ID, because
        // that field describes the source rather than the target; returns 0 when none qualifies.
        if(changeOID != null && getSeRelationFromID() != 724041768L)
            return 166265L;
        else if(incidentOID != null && getSeRelationFromID() != 743309320L)
            return 936837137L;
        else if(problemOID != null && getSeRelationFromID() != 717488173L)
            return 936837135L;
        else if(serviceCallOID != null && getSeRelationFromID() != 563019801L)
            return 936837133L; 
        
        return 0;
    }
    
    private void setChange(Object pSubID)
    {
        standardSetValue(166265L, pSubID);
        // The value is stored first so that enableDisableItems and getSeRelationToID see the new
        // target.
        enableDisableItems();
    }
    
    private void setIncident(Object pSubID)
    {
        standardSetValue(936837137L, pSubID);
        enableDisableItems();
    }
    
    private void setProblem(Object pSubID)
    {
        standardSetValue(936837135L, pSubID);
        enableDisableItems();
    }
     
    private void setServicecall(Object pSubID)
    {
        standardSetValue(936837133L, pSubID);
        enableDisableItems();
    }  
    
    private boolean relationUnique()
    {      
        IAppEntitySet parentSet = (IAppEntitySet)getParent();
        AppOID ticRelation = getSubOID(923336769L);       
         
        AppOID serviceCallOID = null;
        AppOID incidentOID = null;
        AppOID problemOID = null;
        AppOID changeOID = null;
                
        // The source's own ID fills the slot matching its class and the other three slots come
        // from this record; a source of any other class, or no source, leaves all four slots null.
        if(getSeRelationFrom() instanceof WFServiceCall)
        {
            serviceCallOID = getSeRelationFrom().getID();
        
            incidentOID = getSubOID(936837137L);
            changeOID = getSubOID(166265L);
            problemOID = getSubOID(936837135L);
        }
        else if(getSeRelationFrom() instanceof WFIncident)
        {
            incidentOID = getSeRelationFrom().getID();
        
            changeOID = getSubOID(166265L);
            problemOID = getSubOID(936837135L);
            serviceCallOID = getSubOID(936837133L);
        }
        else if(getSeRelationFrom() instanceof WFProblem)
        {
            problemOID = getSeRelationFrom().getID();
        
            incidentOID = getSubOID(936837137L);
            changeOID = getSubOID(166265L);
            serviceCallOID = getSubOID(936837133L);
        }
        else if(getSeRelationFrom() instanceof WFChange)
        {
            changeOID = getSeRelationFrom().getID();
        
            problemOID = getSubOID(936837135L);
            serviceCallOID = getSubOID(936837133L);
            incidentOID = getSubOID(936837137L); 
        }
     
        // One where clause on relation type 923336769 gets a criterion for each of the four slots,
        // using the values gathered above, which may be null.
        AppWhere equal = new AppWhere(923336769L, ticRelation);
                
        AppCriterium iscOID = new AppCriterium(936837133L, serviceCallOID);
        AppCriterium iincidentOID = new AppCriterium(936837137L, incidentOID);
        AppCriterium iproblemOID = new AppCriterium(936837135L, problemOID);
        AppCriterium ichangeOID = new AppCriterium(166265L, changeOID);
        
        equal.putValue(1, iscOID);
        equal.putValue(1, iincidentOID);
        equal.putValue(1, iproblemOID);
        equal.putValue(1, ichangeOID);
        
        // Any stored record matching this clause makes the relation a duplicate, so the in-memory
        // check is skipped.
        if(getHome().count(equal)> 0)
        {          
            return false;
        }
        else
        {
            // The in-memory check runs only when there is a parent set and a target has been
            // resolved, because the comparison reads the resolved target attribute from each
            // record.
            if((parentSet != null) && (getSeRelationToID()>0))
            {  
                // Relations that are not stored yet only exist in the parent set,
                // so its updated, new and added records are checked as well.
                AppOID[][] arrIdRelations = new AppOID[3][];
                arrIdRelations[0] = parentSet.getUpdatedRecords();               
                arrIdRelations[1] = parentSet.getNewRecords();
                arrIdRelations[2] = parentSet.getAddedRecords();
                
                for(int intC= 0; intC < 3;intC++)
                {
                    for(int i = 0; i < arrIdRelations[intC].length; i++)
                    { 
                        IAppEntity eElement = parentSet.open(arrIdRelations[intC][i], getSelection());               
                        AppOID checkOID = eElement.getSubOID(getSeRelationToID());
                        AppOID tempRelation = eElement.getSubOID(923336769L);

                        // Records without an ID, and this record itself (matched by numeric ID),
                        // are skipped so a relation never counts as its own duplicate.
                        if( (eElement.getID() != null) && (eElement.getID().longValue()!=getID().longValue()))  
                        {
                            // another relation of the same type to the same target is not allowed
                            if((AppUtilities.equals(ticRelation,tempRelation) && (AppUtilities.equals(getSubOID(getSeRelationToID()), checkOID))))
                               {
                                   return false;
                               }
                         }
                    }                
                }
            }
        }       
        return true;   
        
    }
    
    public void validateRecord()
    {
        super.validateRecord();
        
        // When 78191 is set and differs from the current source ID, the record is being seen from
        // its other end: 78187 must be present and the forward type is rebuilt from it. Otherwise
        // the forward type 923336769 is required and the reverse type is derived from it.
        if(getSubOID(78191L) != null && getSeRelationFromID() != getSubOID(78191L).longValue())
        {
            if(getSubOID(78187L) == null)   
            {
                AppOID[] arrAttributeOID = {AppOIDPool.getOID(923336769L)} ;   
                throw AppMsg.create(1L, this.getEntity(), arrAttributeOID);
            }             
            AppOID forwardRelationOID = getRelationType();
            setValue(AppOIDPool.getOID(923336769L), forwardRelationOID, true, false);
        }
        else
        {
            if(getSubOID(923336769L) == null)   
            {
                AppOID[] arrAttributeOID = {AppOIDPool.getOID(923336769L)} ;   
                throw AppMsg.create(1L, this.getEntity(), arrAttributeOID);
            }             
            AppOID reverseRelationOID = getReverseRelationType();
            setValue(AppOIDPool.getOID(78187L), reverseRelationOID, true, false);       
        }
       

        // With a source, the filled fields among the four target attributes are counted, and a
        // count of exactly one raises 368056.
        if(getSeRelationFromID() != 0)
        {
            int count = 0;
            
            AppOID[] arrSOID = new AppOID[4];
            arrSOID[0]= AppOIDPool.getOID(166265L);
            arrSOID[1]= AppOIDPool.getOID(936837137L);
            arrSOID[2]= AppOIDPool.getOID(936837135L);
            arrSOID[3]= AppOIDPool.getOID(936837133L);
            
            for(int i = 0; i < arrSOID.length; i++)
            {
                if(getSubOID(arrSOID[i].longValue()) != null)
                {
                    count=count+1;
                }
            }
            
            if(count == 1)
            {
                throw AppMsg.create(368056L, this.getEntity()); 
            }            
        }
        else if(getSeRelationToID() == 0)
        {
            // Without a source, a record with no resolvable target is rejected with the same
            // message.
            throw AppMsg.create(368056L, this.getEntity()); 
        }
        else if (relationUnique() != true)
        {
            // Only sourceless records are checked for uniqueness here; records with a source are
            // checked in beforeInsert.
            throw AppMsg.create(78512L, this.getEntity()); 
        }
    }
    
    public void beforeInsert()
    {
       super.beforeInsert();
       
       // Records created under a source are checked for duplicates before they are inserted.
       if(getSeRelationFromID() != 0)
       {
            if(relationUnique() != true)
            {
                throw AppMsg.create(78512L, this.getEntity()); 
            }       
       }
       
       AppOID ticRelation = getSubOID(923336769L);
       
       // The reverse type 78187 is filled by the same lookup as getReverseRelation: the 923336711
       // entity is opened with its 154013 reference, and that reference's ID is taken.
       if(ticRelation != null)
       {
           AppAttributeSelection nested = new AppAttributeSelection();
           AppAttributeSelection eSelection  = new AppAttributeSelection(154013L, nested);
           AppEntityHome eBase = getSession().getEntityHome(923336711L);
           IAppEntity relationEntity = eBase.open(ticRelation, eSelection);
          
           IAppEntity inverseEntity = (IAppEntity) relationEntity.getValue(AppOIDPool.getOID(154013L));
           setValue(AppOIDPool.getOID(78187L), inverseEntity.getID(), false, false);
           
       }  
       
       if( getSeRelationFromID() != 0)
       {  
            setDefault(AppOIDPool.getOID(78191L), 
                        AppOIDPool.getOID(getSeRelationFromID()));
       }
       else
       {         
            // Without a source, the default for 78191 is inferred from a filled field other than
            // the target, checked in a fixed order for each target, and that field's paired ID is
            // used. Example: a to-ID of 166265 with both 936837137 and 936837135 filled yields
            // 743309320.
            long defaultFromID = 0;
             
            AppOID changeOID = getSubOID(166265L);
            AppOID incidentOID = getSubOID(936837137L);
            AppOID problemOID = getSubOID(936837135L);
            AppOID serviceCallOID = getSubOID(936837133L);
      
            if(getSeRelationToID() == 166265L)
            {
                if(incidentOID != null)
                {
                    defaultFromID = 743309320L;
                }
                else if(problemOID != null)
                {
                     defaultFromID = 717488173L;
                }
                else if(serviceCallOID != null)
                {
                     defaultFromID = 563019801L;
                }
            }
            else if(getSeRelationToID() == 936837135L)
            {
        
                if(incidentOID != null)
                {
                    defaultFromID = 743309320L;
                }
                else if(changeOID != null)
                {
                    defaultFromID = 724041768L;
                }
                else if(serviceCallOID != null)
                {
                    defaultFromID = 563019801L;
                }
            }
            else if(getSeRelationToID() == 936837133L)
            {
        
                if(incidentOID != null)
                {
                    defaultFromID = 743309320L;
                }
                else if(problemOID != null)
                {
                    defaultFromID = 717488173L;
                }
                else if(changeOID != null)
                {
                    defaultFromID = 724041768L;
                }
            }
            else if(getSeRelationToID() == 936837137L)
            {
        
                if(changeOID != null)
                {
                    defaultFromID = 724041768L;
                }
                else if(problemOID != null)
                {
                    defaultFromID = 717488173L;
                }
                else if(serviceCallOID != null)
                {
                    defaultFromID = 563019801L;
                }
            }

             
            // getFromEntity is asked only when no other field was filled; if it also gives 0,
            // 78191 is left without a default.
            if (defaultFromID == 0)
            {
                defaultFromID = getFromEntity();
            }

            if (defaultFromID != 0)
            {  
                setDefault(AppOIDPool.getOID(78191L), AppOIDPool.getOID(defaultFromID));            
            } 
       }  
    }    
    
    /**
     * Maps a relation type to its inverse: the type is opened from home 923336711 with only its
     * 154013 reference selected, and that referenced entity's ID is returned.
     */
    private AppOID getReverseRelation(AppOID pRelationOID)
    {
        AppAttributeSelection nested = new AppAttributeSelection();
        AppAttributeSelection eSelection  = new AppAttributeSelection(154013L, nested);
        AppEntityHome eBase = getSession().getEntityHome(923336711L);
        IAppEntity relationEntity = eBase.open(pRelationOID, eSelection);

        IAppEntity inverseEntity = (IAppEntity) relationEntity.getValue(AppOIDPool.getOID(154013L));
        
        return inverseEntity.getID();
    }
    
    private AppOID getReverseRelationType()
    {
        // Forward to reverse: starts from 923336769.
        return getReverseRelation(getSubOID(923336769L));
    }
    
    private AppOID getRelationType()
    {
        // Reverse to forward: starts from 78187.
        return getReverseRelation(getSubOID(78187L));
    }
}
