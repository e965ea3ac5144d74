package com.hp.itsm.blocking;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * Blocks an entity by writing a boolean into one attribute of the cached entity held by the
 * BlockingManager.
 */
public class Blocker implements IBlocker {
	private AppOID blockObjectID = null;
	/**
	 * Stays 0 when the one-argument constructor is used; subclasses built that way override block
	 * and never read it.
	 */
	private long blockAttribute = 0L;
	private IAppEntity blockObject = null;
	private BlockingManager bm = null;
	
	/**
	 * This constructor simply sets up an instance of itself ready to do some blocking.
	 * @param blockObject This is the AppOID of the entity to be blocked.
	 * @throws BlockException Thrown when the initialisation of the Blocker fails
	 */
	public Blocker(AppOID blockObject) throws BlockException {
		setBlockObjectID(blockObject);
		
		// Must come after the ID is set, because init looks the object up by that ID.
		init();
	}
	
	/**
	 * This constructor performs the same action as Blocker(AppOID), but instead
	 * of using the default attribute, the passed in long is used.
	 * @param blockObject Is the AppOID of the entity you wish to block
	 * @param blockAttribute Is the attribute to set the block data onto
	 * @throws BlockException Thrown by the initialisation of the Blocker
	 */
	public Blocker(AppOID blockObject, long blockAttribute) throws BlockException {
		setBlockObjectID(blockObject);
		// Set before init so the attribute is in place before any block call.
		setBlockAttribute(blockAttribute);
		
		init();
	}

	/**
	 * Sets the passed in <entity>'s block attribute to the <blocked> 
	 * @param entity Entity to set the block on
	 * @param blocked If the entity is to be blocked or not
	 */
	public void setBlocked(IAppEntity entity, boolean blocked) {
		entity.setValue(getBlockAttribute(), new Boolean(blocked));
	}
		
	/** 
	 * Initialises the block object from the BlockingManager
	 * @throws BlockException Is thrown when there is proble getting hold of
	 * 							the block object
	 */
	protected void initBlockObject() throws BlockException {
		// Only entities cached by BlockingManager are found; anything else is null here and the
		// constructor fails.
		IAppEntity blockObject = bm.getBlockObject(getBlockObjectID());
		
		if (blockObject != null) {
			setBlockObject(blockObject);
		} else {
			throw new BlockException("Failed to initialise block object, unable to find in BlockingManager");
		}
	}
	
	/**
	 * @return Returns the blockObjectID.
	 */
	public AppOID getBlockObjectID() {
		return blockObjectID;
	}
	/**
	 * @param blockObjectID The blockObjectID to set.
	 */
	public void setBlockObjectID(AppOID blockObjectID) {
		this.blockObjectID = blockObjectID;
	}

	/* (non-Javadoc)
	 * @see com.hp.itsm.blocking.IBlocker#block(boolean)
	 */
	public void block(boolean blocked) throws BlockException {	
		// A null block object makes block a silent no-op.
		if (blockObject != null) {
			// Skips the edit and save when the state already matches, so repeated calls cost
			// nothing.
			if (isBlocked(blockObject) == blocked) {
				return;	
			}
			// Changes go through beginEdit, setBlocked, transferChanges and then saveEdit, in that
			// order, so the new value is persisted.
			blockObject.beginEdit(false);
			setBlocked(blockObject, blocked);
			blockObject.transferChanges();
			blockObject.saveEdit();
		}
	}

	/**
	 * Returns the blocked state of the passed in <blockObject>
	 * @param blockObject Object to get the blocked state of
	 * @return True if the attribute is set to true, False otherwise
	 */
	public boolean isBlocked(IAppEntity blockObject) {
		// The same attribute ID is used for reading and writing, so isBlocked always reflects what
		// setBlocked wrote.
		return blockObject.getValueAsBoolean(getBlockAttribute());
	}
	
	/**
	 * Sets the internal refernce to a blockObject
	 * @param blockObject Sets the internal reference to blockObject to <blockObject>
	 */
	public void setBlockObject(IAppEntity blockObject) {
		this.blockObject = blockObject;
		// Keeps the stored ID in step with the entity; a null entity throws here.
		setBlockObjectID(this.blockObject.getID());
	}
	
	/**
	 * @return The internal reference to the blockObject
	 */
	public IAppEntity getBlockObject() {
		return blockObject;
	}

	/**
	 * Sets up an instance of itself, ready for blocking operations
	 * @throws BlockException Is thrown when there is an error intialisation
	 * the instance of Blocker
	 */
	protected void init() throws BlockException {
		//Get a reference to the Blocking manager
		bm = BlockingManager.getInstance();
		// Subclasses override initBlockObject with an empty body, so they need no cached entity.
		initBlockObject();
	}

	/**
	 * Returns the internal reference to the block attribute
	 * @return The block attribute
	 */
	public long getBlockAttribute() {
		return blockAttribute;
	}

	/**
	 * Sets the internal reference to the blockAttribute to <blockAttribute>
	 * @param blockAttribute
	 */
	public void setBlockAttribute(long blockAttribute) {
		this.blockAttribute = blockAttribute;
	}
		
}
