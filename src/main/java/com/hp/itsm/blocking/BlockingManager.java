package com.hp.itsm.blocking;

import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/*
 * This Manager object is a singleton and should only be called like so
 * BlockingManager bm = BlockingManager.getInstance();
 * creating a new instance is a costly operation
 */
public class BlockingManager  {
	//Hashtable of AppOID-Codes
	private Hashtable codes = null;
	/**
	 * Kernel codes are also put in codes, so isCode is true for them as well.
	 */
	private Hashtable kernelCodes = null;
	private Hashtable locations = null;
	//Map of Hashtables, key=AppEntityHome OID, value=Hasthable of actions per AppEntityHome
	private Hashtable actions = null;
	/**
	 * Maps template ID to template entity; entityTemplateMap groups the same templates by form
	 * object ID.
	 */
	private Hashtable templatesMap = null;
	
	//Instance of the manager
	private static BlockingManager instance = null;
	
	/**
	 * Compile-time constant that nothing in the project reads.
	 */
	public static final boolean DEBUG = false;
	
	//Hashtable storing a map of AppEntityHome OIDs key map of action Lists key
	private Hashtable entityActionMap = null;
	//Hashtable storing a map of form object OIDs to Vectors of templates
	private Hashtable entityTemplateMap = null;
	
	/**
	 * Every cached code, location, action and template by ID; Blocker resolves block objects only
	 * from here.
	 */
	private Hashtable allItems = null;
	
	/**
	 * Returns the one instance of the Manager
	 * if (instance == null) then a new instance is created.
	 * @return Singleton instance of the <BlockingManager> 
	 */
	public static BlockingManager getInstance(boolean blnLoadCodes) {
		// The flag matters only on first creation; later calls ignore it and return the existing
		// instance.
		if (instance == null) {
			instance = new BlockingManager(blnLoadCodes);
		}
		
		return instance;
	}

	/**
	 * Returns the <Location> with an OID of <locid>
	 * @param locid AppOID reference to a Location
	 * @return <Loc> with an OID of <locid>
	 */
	public IAppEntity getLocation(AppOID locid) {
		// Throws NullPointerException if codes were never loaded, because locations is built only
		// in buildCodeCache.
		return (IAppEntity) locations.get(locid);
	}

	/**
	 * Method is used to determine if a Rule is a DBRule
	 * @param id
	 * @return
	 */
	public boolean isDBRule(AppOID id) {	
		boolean res = false;
		//Get the rule with a the AppOID of <id>
		AppDBRuleInfo rule = AppDBRules.getRule(id);
		if (rule != null) {
			res = true;
		} 
		return res;
	}

	/**
	 * Getx an Action with an OID id
	 * @param id AppOID to the action
	 * @return Action with an OID == id
	 */
	public IAppEntity getAction(AppOID id) {
		IAppEntity action = null;
		Hashtable homeActions = null;
		
		// Linear search over each entity home's action table; returns the first match.
		Enumeration ids = actions.elements();
		while (ids.hasMoreElements()) {
			homeActions = (Hashtable) ids.nextElement();
			
			if (homeActions.containsKey(id)) {
				action = (IAppEntity) homeActions.get(id);
				break;
			}						
		}		
		return action;
	}
	
	/**
	 * Cache all Actions against thir AppEntityHome. Allows rware to be associated 
	 * with the relavent type of object
	 */
	private void buildActionsCache() {
		actions = new Hashtable();
		entityActionMap = new Hashtable();
		
		//Create a Hashtable for each unique AppEntityHOme cathcing actions
		entityActionMap.put(new AppOID(2720202755L), new Hashtable());
		entityActionMap.put(new AppOID(416361L), new Hashtable());
		entityActionMap.put(new AppOID(2873688069L), new Hashtable());
		
		//add the actions for each entity home
		addActionsToCache(2720202755L, actions);

		addActionsToCache(416361L, actions);

		addActionsToCache(2873688069L, actions);
	}


	/**
	 * Returns if the passed in <id> is a <Loc> or not
	 * @param id AppOID to the object we want to know if it is a <Loc>
	 * @return True if id is cached as a Location, false if not.
	 */
	public boolean isLocation(AppOID id) {
		// Like isCode and isKernelCode, this throws if init ran with loadCodes false.
		return locations.containsKey(id);
	}
	
	/**
	 * Determines if a passed in <id> relates to an action 
	 * @param id Id of the action
	 * @return True if <id> is found to be an Action, false otherwise
	 */
	public boolean isAction(AppOID id) {
		boolean res = false;
		if (getAction(id) != null) {
			res = true;
		}
		return res;
	}

	public boolean isTemplate(AppOID id) {
		boolean res = false;
		if (getTemplate(id) != null) {
			res = true;
		}
		return res;
	}
	
	/**
	 * Method determines if the passed in <loc> is blocked or not
	 * @param loc
	 * @return True if Loc is blocked and False if Loc is NOT blocked
	 */
	public boolean isLocationBlocked(IAppEntity loc) {
		return loc.getValueAsBoolean(385029L);
	}
	
	/**
	 * Returns the cached item with an OID of <id>
	 * @param id
	 * @return
	 */
	public IAppEntity getItem(AppOID id) {
		IAppEntity ret = null;
		// Returns null for IDs not loaded by the last init.
		ret = (IAppEntity) allItems.get(id);
		return ret;
	}
	
	/**
	 * Private constructot to prevent creating new instances of this class
	 */
	private BlockingManager() {
		// Builds every cache, including the code caches.
		init(true);
	}

	/**
	 * If true then the code cache is built.
	 * @param blnLoadCodes
	 */
	private BlockingManager(boolean blnLoadCodes) {
		init(blnLoadCodes);
	}
	
	/**
	 * Returns true if the passed in <id> is a code. False if not
	 * @param id AppOID which id is checked to see if it is a code
	 * @return
	 */
	public boolean isCode(AppOID id) {
		return codes.containsKey(id);
	}		
		
	/**
	 * Returns true if the passed in <id> is a kernel code, false otherwise
	 * @param id AppOID which id is checked to see if it is a kernel code
	 * @return
	 */
	public boolean isKernelCode(AppOID id) {
		return kernelCodes.containsKey(id);
	}
	
	/**
	 * Caches the templates so that we know which entity home they 
	 * 	relate to
	 */
	private void buildTemplatesCache() {
		IAppEntitySet tplSet = null;
		IAppEntity currTemplate = null;
		AppOID[] items = null;
		
		//Create the HashTable ready to hold templates against AppOID key
		templatesMap = new Hashtable();
		entityTemplateMap = new Hashtable();
		
		// All templates are fetched with an empty AppWhere, i.e. no filter.
		AppEntityHome eh = AppUIManager.getSession().getEntityHome(81687L);		
		//create a new attribute selection object
		AppAttributeSelection sel = new AppAttributeSelection();
		sel.putValue(281478301876364L);
		sel.putValue(81694L);
		sel.putValue(81692L); //AppOID of the object to which the template relates
		
		tplSet = eh.find(sel, new AppWhere());
		
		items = tplSet.getIdList();
		
		for (int i=0; i<items.length; i++) {
			currTemplate = tplSet.open(items[i], sel);
			//cache the item against its templateID
			templatesMap.put(items[i], currTemplate);

			//Also cache the item in the list of all items
			allItems.put(items[i], currTemplate);
			
			//get the ID of the object to which the template is related
			AppOID formObjectID = (AppOID) currTemplate.getValue(81692L);
			
			// Groups templates by related form object; the first one seen creates the Vector.
			if (!entityTemplateMap.containsKey(formObjectID)) {
				Vector templates = new Vector();
				templates.addElement(currTemplate);
				entityTemplateMap.put(formObjectID, templates);
			} else {
				((Vector) entityTemplateMap.get(formObjectID)).addElement(currTemplate);
			}		
		}
	}

	/**
	 * Dumps the action cache out to the debug output
	 *
	 */
	private void dumpActionCache() {
		Hashtable tmpHash = null;
		AppOID entityHandle = null;
		IAppEntity currAction = null;
		Hashtable homeActions = null;
		Enumeration entities, eActions;
		
		// Keys here are entity home OIDs; the inner values are action tables keyed by action ID.
		Enumeration ids = actions.keys();
		while (ids.hasMoreElements()) {
			entityHandle = (AppOID) ids.nextElement();
			homeActions = (Hashtable) actions.get(entityHandle);
			
			eActions = homeActions.elements();
			while (eActions.hasMoreElements()) {
				currAction = (IAppEntity) eActions.nextElement();
							
				AppDebug.println("\t\tAction = "+(String) currAction.getValue(281478465519712L));						
			}						
			
			// Inner values of entityActionMap are Hashtables keyed by type ID, so the cast to
			// Vector fails if any home has actions.
			tmpHash = entityActionMap;
			entities = tmpHash.keys();
			while (entities.hasMoreElements()) {
				entityHandle = (AppOID) entities.nextElement();
				
				AppDebug.println("\t\tEntity Key = "+entityHandle);
					
				Vector vActions = (Vector) tmpHash.get(entityHandle);
				Enumeration actions = vActions.elements();
				while (actions.hasMoreElements()) {
					IAppEntity action = (IAppEntity) actions.nextElement();
					AppDebug.println("\t\t\t\tAction = "+action.getValue(281478465519712L));				
				}
			}				
		}
	}

	/**
	 * This command simply blocks/unblocks the object with an <id> of <id>
	 * @param id	This is the AppOID of the object to be blocked
	 * @param bln	If boolean is true, the object is to be blocked. Else it is to be unblocked
	 */
	public void block(AppOID id, boolean bln) throws BlockException {		
		//Get an instance of the BlockerFactory
		//Get back a Blocker of the correct Type 
		//Call Block on ths blocker.
		BlockerFactory.getInstance().create(id).block(bln);
	}

	/**
	 * Method determins if the passed in Code is blocked or not
	 * @param code
	 * @return True if code is blocked, False if code is not blocked
	 */
	public boolean isCodeBlocked(IAppEntity code) {
		return code.getValueAsBoolean(77346L);
	}	
	
	public boolean isKernelCodeBlocked(IAppEntity code) {
		return code.getValueAsBoolean(281480895201284L);
	}	

	/**
	 * Determinig if a specified rule id is a UI Rule or not.
	 * @param id OID of the rule to check
	 * @return True if <id> is OID for UI Rule, False if not
	 */
	public boolean isUIRule(AppOID id) {
		boolean res = false;
		AppUIRuleInfo rule = AppUIRules.getRule(id);
		if (rule != null) {
			res = true;
		} 
		return res;
	}

	/**
	 * Returns the cached Vector of actions associated with specified types (only
	 * 	the entity homes cached in buildActionsCache)
	 * 
	 * ASSUMPTION: <entityHomeID> has only be a specified list, in any other case,
	 * 	will result in the return of a null Vector
	 * 
	 * @param entityHomeID
	 * @param tid
	 * @return Vector of actions related to the <entityHomeID> (can be null)
	 */
	public Vector getEntityActions(AppOID entityHomeID, AppOID tid) {
		
		if (entityActionMap.containsKey(entityHomeID)) {
			// The inner table is keyed by the action's 416189 attribute value; returns null when
			// there are no actions for tid.
			return (Vector) ((Hashtable) entityActionMap.get(entityHomeID)).get(tid);			
		}
		
		return null;
	}
		
	/**
	 * Return the IAppEntity block object who's AppOID == <blockObjectID>
	 * @param blockObjectID AppOID of object to be returned
	 * @return IAPpEntity with AppOID of <blockObjectID>
	 */
	public IAppEntity getBlockObject(AppOID blockObjectID) {
		// Returns null for any ID not cached in the last init, which makes the Blocker constructor
		// throw.
		return (IAppEntity) allItems.get(blockObjectID);
	}
	
	
	/**
	 * Creates a cache of complete Codes, so that we know which are blocked and
	 * 	which are not.
	 */
	private void buildCodeCache() {
		codes = new Hashtable();
		AppEntityHome eh = null;
		
		//AppEntityHome for codes
		eh = AppUIManager.getSession().getEntityHome(555155461L); 
		
		//create a new attribute selection object for current application
		AppAttributeSelection sel = new AppAttributeSelection();
		sel.putValue(77346L);
		sel.putValue(281478465519712L);
		
		//create an empty query
		AppWhere marshaledWhere = new AppWhere(); 	
		IAppEntitySet codeSet = eh.find(sel,marshaledWhere);	
		AppOID[] keys = codeSet.getIdList();	
		for (int i = 0; i < keys.length; i++)
		{			
			IAppEntity code = codeSet.open(keys[i],sel);
			codes.put(keys[i],code);	
			
			//Cache the item for future referencing
			allItems.put(keys[i], code);
		}
		
		eh = AppUIManager.getSession().getEntityHome(281480895201281L); 
		
		//create a new attribute selection object for current application
		sel = new AppAttributeSelection();
		sel.putValue(281480895201284L);		
		sel.putValue(281478465519712L);
				
		codeSet = eh.find(sel,new AppWhere());	
		keys = codeSet.getIdList();
		// Created only here, so isKernelCode throws when init skipped codes.
		kernelCodes = new Hashtable();
		for (int i = 0; i < keys.length; i++)
		{			
			IAppEntity code = codeSet.open(keys[i],sel);
			
			//Add the cod to both the Kernel code Hashtable, and general Hashtable
			codes.put(keys[i],code);
			// Added to both tables so that isCode also covers kernel codes.
			kernelCodes.put(keys[i], code);	
			
			//Cache the item for future referencing
			allItems.put(keys[i], code);
		}
		
		//Create the Locs Hashtable
		locations = new Hashtable();
		//cache the locations ready to find
		eh = AppUIManager.getSession().getEntityHome(797442057L);
		//create a new attribute selection object for current application
		sel = new AppAttributeSelection();
		sel.putValue(385029L);
		
		codeSet = eh.find(sel,new AppWhere());
		keys = codeSet.getIdList();
		for (int i = 0; i < keys.length; i++)
		{			
			//open the current location
			IAppEntity code = codeSet.open(keys[i],sel);
			//store the location against the id in the hashtable
			locations.put(keys[i],code);	
			
			//Cache the item for future referencing
			allItems.put(keys[i], code);			
		}

	}
	
	/**
	 * To avoid repeating code when adding actions to the cache for each entity home
	 * @param entityHomeID
	 * @param actions
	 */
	protected void addActionsToCache(long entityHomeID, Hashtable actions) {
		IAppEntitySet actionSet = null;
		IAppEntity currAction = null;
		AppOID[] items = null;
		AppOID aid = null;
		AppOID tid = null;
		
		AppEntityHome eh = AppUIManager.getSession().getEntityHome(entityHomeID);
		
		//create a new attribute selection object for current application
		AppAttributeSelection sel = new AppAttributeSelection();
		sel.putValue(416191L); // blocked?
		sel.putValue(281478465519712L); // name of the action
		sel.putValue(416189L);
		//retrieve the whole set of objects for the current class
		
		//create an empty query
		AppWhere marshaledWhere = new AppWhere();
		actionSet = eh.find(sel, marshaledWhere);
		
		items = actionSet.getIdList();
		Hashtable entityHomeActions = new Hashtable();
		
		//Get the correct hasthable to put all entity-specific actions into
		Hashtable actionsByType = (Hashtable) entityActionMap.get(new AppOID(entityHomeID));
		
		for (int i=0; i<items.length; i++) {
			aid = items[i];
			currAction = actionSet.open(aid, sel);
			//cache the item against its actionID
			entityHomeActions.put(items[i], currAction);

			allItems.put(items[i],currAction);
						
			// Actions are grouped by this attribute value, as selected above.
			tid = (AppOID) currAction.getValue(416189L);
			//now get the entity type and cache the action against its type
			
			if (!actionsByType.containsKey(tid)) {
				//If we can't ind the entity OID then add it!
				Vector actions1 = new Vector();
				actions1.addElement(currAction);
				actionsByType.put(tid, actions1);
			} else {
				//If we can find the key then add to the Vector
				((Vector) actionsByType.get(tid)).addElement(currAction);
			}						
		}
		//and now store the hashtable of actions for an entity in the main actions Hashtable for future reference
		this.actions.put(new AppOID(entityHomeID), entityHomeActions);		
	}

	/**
	 * This method simply does a refresh on the BlockingManager
	 */
	public static void refresh(boolean loadCodes) {
		// An existing instance is replaced by a fresh one that always loads codes, ignoring
		// loadCodes.
		if (instance != null) {
			instance = new BlockingManager(); 
		} else {
			// With no instance, getInstance creates one whose single init uses loadCodes.
			BlockingManager.getInstance(loadCodes);	
		}
	}

	/**
	 * Method returns a Vector of templates associated with the entity Home identified by <eid>
	 * @return
	 */
	public Vector getEntityTemplates(AppOID eid) {
		Vector v = null;
		
		if (entityTemplateMap.containsKey(eid)) {
			v = (Vector) entityTemplateMap.get(eid);			
		}
		
		return v;
	}

	/**
	 * Builds the caches; the code cache is only built if <loadCodes> is true
	 */
	public void init(boolean loadCodes) {
		// A new allItems table discards items cached by earlier inits.
		this.allItems = new Hashtable();
		
		//build the code cache ready for use
		if (loadCodes) {
			buildCodeCache();
		}
		
		//Build a cache of actions
		buildActionsCache();
		
		//Build templates cache
		buildTemplatesCache();
	}

	
	public IAppEntity getTemplate(AppOID id) {
		IAppEntity template = null;
	
		if (templatesMap.containsKey(id)) {
			template = (IAppEntity) templatesMap.get(id);
		}
		
		return template;
	}
	
	/**
	 * Returns true if <id> is and AppOID for a view, false otherwise
	 * @param id AppOID which is checked to see if it is a view
	 * @return
	 */
	public boolean isView(AppOID id) {
		IAppViewInfo viewFound = AppDataViewManager.getView(id);
		boolean res = false;
		if (viewFound != null) {
			res = true;
		} 
		return res;
	}

	/**
	 * Returns the Code with and ID of <id>
	 * @param id AppOID ID to find the code for
	 * @return The Code
	 */
	public IAppEntity getCode(AppOID id) {
		return (IAppEntity) codes.get(id);
	}

	/**
	 * Getx an instance of the BlockingManager
	 * @return
	 */
	public static BlockingManager getInstance() {
		if (instance == null) {
			instance = new BlockingManager();
		}
		
		return instance;
	}
	
}
