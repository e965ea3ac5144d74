package com.hp.idk.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppAbstractEntitySet;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificSetAuditor;

import java.util.Enumeration;

/**
 * Base class for WF audit functionality
 */
abstract class AbsSpecificSetAuditor implements SpecificSetAuditor {

  /**
   * parentSet is the observed set; getParentID reports the ID of the entity that owns it.
   */
  protected AbsSpecificSetAuditor(IAppEntitySet parentSet) {
    this.entitySet = parentSet;
  }

  public AppOID getParentID() {
    return entitySet.getParent().getID();
  }

  public abstract void audit(IAppEntitySet set, int type, Object value);

  /**
   * function that will decide if item changes will create a history line.
   */
  public abstract boolean isAudit(IAppEntity newItem);

  /**
   * clean up before the session is closed
   */
  public abstract void clear();

  /**
   * Gets the set that contains all objects of HistoryLine
   */
  public IAppEntitySet getHistoryLineSet() {
    // This is null until setHistoryLineSet is called.
    return histLineSet;
  }

  /**
   * Sets the set that contains all objects of HistoryLine
   */
  public void setHistoryLineSet(WFHistoryLineSet histLines) {
    histLineSet = histLines;
  }

  /**
   * finds the specific attribute ID for which a given auditor wants to be called for.
   */
  public abstract AppOID getSetAttributeID();

  /*========================================*/

  /**
   * The entity set for that audit objects are created in case of change events
   */
  private IAppEntitySet entitySet;
  private IAppEntitySet histLineSet;

  /**
   * finds a deleted item in a given entity set that has been deleted
   */
  protected IAppEntity getDeletedItem(IAppEntitySet entitySet, AppOID entityID) {
    Enumeration delItems = ((AppAbstractEntitySet) entitySet).getDeletedRecordsEntities();
    IAppEntity delEnt = null;
    while (delItems.hasMoreElements()) {
      IAppEntity curItem = (IAppEntity) delItems.nextElement();
      if (curItem.getID().equals(entityID)) {
        delEnt = curItem;
        break;
      }
    }
    return delEnt;
  }

  /**
   * starts editing the given history line and fills in its values
   */
  protected void createLine(WFHistoryLine aHistLine, AppOID anEntityID, String anAction, String aComment) {
    // Leaves the line in edit mode; the caller has to save or transfer the changes.
    aHistLine.beginEdit();
    aHistLine.setValues(anAction, //long title
                        "", //short title
                        anEntityID, // object-id
                        null, // task - for user
                        null, // node - for user
                        aComment);
  }

}
