/*
 * Adds service-level handling to the service event workflow through registered setters for
 * 281478535249929 (SLA), 281478541738104 (service level), 281478616973395 (priority) and
 * 281478611337217 (impact); each stores its value and then recomputes dependent fields. A service
 * level change recalculates priority and passes the matching maximum duration to
 * onMaxDurationChanged. A priority change writes a new maximum duration to 412881, and an impact
 * change recalculates priority and refreshes the deadline service. An SLA change refreshes the
 * deadline service and copies four values from the SLA onto the 665649208 entity.
 */
package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppUseSupportHours;
import com.hp.ifc.wf.SpecificSet;

public class WFSupportedEvents extends WFServiceEvents implements IAppUseSupportHours{
	protected void afterCreate() {
		super.afterCreate();
		// Only new records that have no service level yet receive the default.
		if (isNew() && this.getSubOID(281478541738104L) == null) {
			// set default serviceLevel
			setValue(AppOIDPool.getOID(281478541738104L),
					SupportedEventsUtilities.getDefaultServiceLevel(getSession()),
					false, false);
		}
	}

	protected void afterInsert() {
		super.afterInsert();    	
    }

  	protected AppOID getDeadlineService() {
  		return (AppOID) this.getValue(281478295060801L);  		
  	}

	public void initialize() {
		super.initialize();		
        // These three are marked read-only; the setters below still write them through
        // standardSetValue.
        this.setReadOnly(AppOIDPool.getOID(281478541738104L), true);
        this.setReadOnly(AppOIDPool.getOID(281478535249929L), true);        
        this.setReadOnly(AppOIDPool.getOID(281478295060801L), true);  
	}



	protected void register() {
		super.register();
		// register specific sets
		this.registerSpecificSet(
		281478535249929L,
        new SpecificSet() {		
			public void set(Object pValue) {
				setSLA(pValue);
			}        
        });

		this.registerSpecificSet(
		281478541738104L,
        new SpecificSet() {		
			public void set(Object pValue) {
				setServiceLevel(pValue);
			}        
        });
                
        this.registerSpecificSet(
        281478616973395L,
        new SpecificSet() {				
            public void set(Object pValue) {
                setPriority(pValue);
            }        
        });

        this.registerSpecificSet(
        281478611337217L,
        new SpecificSet() {				
            public void set(Object pValue) {
                setImpact(pValue);
            }        
        });

	}

	protected void setDeadline(Object pSubValue) {
		super.setDeadline(pSubValue);
		// A deadline set directly clears the deadline service ID, which is filled again only
		// through the SLA path.
		setDeadlineServiceID(null); 
	}

  	protected void setDeadlineServiceID(AppOID pDeadline) {
  		standardSetValue(281478295060801L, pDeadline);
	}

	protected void setDeadlineServiceIDFromSLAID(AppOID pSLAID) {
		// A null SLA clears the deadline service; otherwise the SLA entity is opened with only
		// 281478510018672 selected, and that value becomes the deadline service.
		if (pSLAID == null)
			setDeadlineServiceID(null);
		else {
			AppEntityHome eBase = getSession().getEntityHome(281478453133419L);
			IAppEntity sleEntity =
				eBase.open(pSLAID, new AppAttributeSelection(281478510018672L));		
            		
			setDeadlineServiceID(sleEntity.getSubOID(281478510018672L));
		}
	}

	private void setImpact(Object pSubValue) {
	    standardSetValue(281478611337217L, pSubValue);

	    // Priority is recalculated from the entity after the impact is stored, then the deadline
	    // service is refreshed from the current SLA.
	    AppOID calcPrio = SupportedEventsUtilities.getPriorityFromServiceLevel(this);
	    setValue(281478616973395L, calcPrio, false);
	    takeDeadlineServiceIDFromSLA();
	}

	private void setPriority(final Object pSubValue) {
	    standardSetValue(281478616973395L, pSubValue);   	    

	    // The maximum duration is read for the priority just stored, not for the value passed in,
	    // before it is written to 412881.
	    final Double MDuration =
	    	SupportedEventsUtilities.getMaxDurationFromPriority(this,
	        getSubOID(281478616973395L));
	    
	    setValue(AppOIDPool.getOID(412881L),
	            MDuration, false);
	}

	protected void setServiceLevel(Object pSubValue) {
		standardSetValue(281478541738104L, pSubValue);
		AppOID calcPrio = SupportedEventsUtilities.getPriorityFromServiceLevel(this);		
		AppOID priority =
			this.getSubOID(281478616973395L);
		
	    // The duration comes from the recalculated priority, and priority is rewritten only when
	    // that value differs from the current one.
	    Double MDuration =
	        SupportedEventsUtilities.getMaxDurationFromPriority(this, calcPrio);
		    		
		if (!AppUtilities.equals(calcPrio, priority)) {
			this.standardSetValue(281478616973395L, calcPrio);
		}
		
		onMaxDurationChanged(MDuration);		
	}

	protected void setSLA(Object pSubValue) {
		// The SLA is stored first because the deadline lookup and the copy below read it back.
		standardSetValue(AppOIDPool.getOID(281478535249929L), pSubValue, true);

		setDeadlineServiceIDFromSLAID((AppOID) pSubValue);
		
		// copy attributes from slm to servicelevelmatrix.target 
		IAppEntity sleEntity = getValueAsEntity(281478535249929L);
		IAppEntity targetEntity = getValueAsEntity(665649208L);
		
		// The copy needs both entities; when at least one value is set it writes all four, nulls
		// included, and then calls transferChanges on the target.
		if ((sleEntity != null) && (targetEntity != null)) {
			
			// read values from SLM
			AppOID resp =
					sleEntity.getSubOID(281484399214608L);
			AppOID dur =
					sleEntity.getSubOID(281484379160895L);
			AppOID gracePeriod =						
					sleEntity.getSubOID(281484379160899L);
			AppOID durGracePeriod =
					sleEntity.getSubOID(281484379160897L);
				
			// write values to servicetarget entity
			if ((resp != null) || (dur != null) || (gracePeriod != null) || (durGracePeriod != null)) {
				targetEntity.setValue(1062338569L, resp, false);
				targetEntity.setValue(1062338573L, dur, false);					
				targetEntity.setValue(665649183L, gracePeriod, false);
				targetEntity.setValue(665649185L, durGracePeriod, false);
			
				targetEntity.transferChanges();
			}							
		}
	}

	/**
	 * Called after an impact change to refresh the deadline service from the stored SLA.
	 */
	protected void takeDeadlineServiceIDFromSLA() {
		setDeadlineServiceIDFromSLAID(getSubOID(281478535249929L));		
	}	
}
