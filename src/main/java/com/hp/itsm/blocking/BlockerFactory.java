/*
 * Picks an IBlocker for an object ID by asking the BlockingManager singleton which cache or
 * registry knows it, and the first match wins. Plain kinds get a Blocker bound to their block
 * attribute, while rules and views get dedicated subclasses.
 */
package com.hp.itsm.blocking;

import com.hp.ifc.types.AppOID;

public class BlockerFactory {
	private static BlockerFactory instance = null;
	
	/**
	 * Creates a Blocker of the correct type for the passed in <objectID>
	 */
	public IBlocker create(AppOID objectID) throws BlockException {
		Blocker blocker = null;
		
		//Get a reference to the BlockingManager
		BlockingManager bm = BlockingManager.getInstance();
		
		// A null ID skips every check, so create returns null.
		if (objectID != null) {			
	    	if (bm.isDBRule(objectID)) {
	    		blocker = new DBRuleBlocker(objectID);
	    	} else if (bm.isUIRule(objectID)) {
	    		blocker = new UIRuleBlocker(objectID);
		    } else if (bm.isKernelCode(objectID)) {
		    	// Kernel codes are also stored in the general code table, so this test must stay
		    	// before isCode or kernel codes would get the code attribute.
		    	blocker = new Blocker(objectID, 281480895201284L);
		    } else if (bm.isCode(objectID)) {
		    	blocker = new Blocker(objectID, 77346L);
		    } else if (bm.isLocation(objectID)) {
		    	blocker = new Blocker(objectID, 385029L);
		    } else if (bm.isAction(objectID)) {
		    	blocker = new Blocker(objectID, 416191L);
		    } else if (bm.isTemplate(objectID)) {
		    	blocker = new Blocker(objectID, 281478301876364L);
		    } else if (bm.isView(objectID)) {
		    	blocker = new ViewBlocker(objectID);
		    } else {
		       	throw new BlockException("Unable to block item, unknown type for ID "+objectID);			
		    }
		} 		
		return blocker;
	}
	
	public static BlockerFactory getInstance() {
		if (instance == null) {
			instance = new BlockerFactory();
		}
		
		return instance;
	}
	
	private BlockerFactory() {
		// empty private constuctor
	}
}
