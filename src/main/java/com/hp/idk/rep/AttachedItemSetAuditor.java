package com.hp.idk.rep;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.HistoryLineBuilder;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;

/**
 * This auditor observes the AttachedItems of the process-/taskcategory and creates
 * entries in the historyline.
 */
public class AttachedItemSetAuditor extends AbsSpecificSetAuditor {

  /**
  * Constructor with the observed item set
  */
  public AttachedItemSetAuditor(IAppEntitySet itemSet) {
    super(itemSet);
    cachedLines = new Hashtable();
    deletedLines = new Hashtable();
  }


  /**
   * function that is supposed to check if a history line should be written
   */
  public boolean isAudit(IAppEntity en) {
    return checkAudit(en);
  }

  /**
   * clean up of data
   */
  public void clear() {
    cachedLines.clear();
  }


  /**
   * called when an item has been changed, deleted or created
   */
  public void audit(IAppEntitySet entitySet, int reason, Object entityID) {
    // Reason 1 means the item changed and 2 means it was deleted; any other reason is ignored.
    switch (reason) {
      case 1:
      case 2: {
        // category/process has to be audited
        if (isAudit(entitySet.getParent()))
        {
          IAppEntity theChangedItem = null;

          if (reason == 1) {
            // subset has been changed
            theChangedItem = entitySet.open((AppOID)entityID);
          } else {
              // item is deleted from the set
              theChangedItem = getDeletedItem(entitySet, (AppOID)entityID);
              if (AppCompilerDirectives.DEBUG) {
                // With debugging on, this throws if no deleted item was found.
                AppDebug.println("[AttachedItemSetAuditor:"+hashCode()
                                 + "] audit - deleted entity is "
                                 + theChangedItem.getValueAsString(281479567769727L));
              }
              // A line already written for this entity in the current session is removed, so a
              // quick update then delete leaves no stale entry.
              IAppEntity notDeletedEntt = (IAppEntity) cachedLines.get(entityID);

              if (notDeletedEntt != null) {

                if (AppCompilerDirectives.DEBUG) {
                  AppDebug.println("[AttachedItemSetAuditor:"+hashCode()
                                   + "] writeHistoryLine - remove old history line "
                                   + notDeletedEntt);
                }
                // we had already a history line written for this entity

                AppOID histLineID = notDeletedEntt.getID();

                if (getHistoryLineSet().containsOID(histLineID)) {
                  // remove history line
                  getHistoryLineSet().delete(histLineID, false);
                }

                // Once an entity has a line in deletedLines, later deletes of it return early and
                // write nothing.
                deletedLines.put(entityID, cachedLines.remove(entityID));

              }

              if (notDeletedEntt == null && deletedLines.containsKey(entityID)) {
                return;
              }

          }

          if (theChangedItem == null) {
            AppLog.log("Workflow", "Unable to get deleted attached item");
            return;
          }
          // write history line
          writeHistoryLine(entitySet, theChangedItem, reason);

        }
      }
    }
  }

  /**
   * getter for the set attribute ID we want to observe
   */
  public AppOID getSetAttributeID() {
    return ATTR_ID;
  }

  /*==============================================*/

  /**
   * Table for cached history lines that are written for one AttachedItem
   * entry. In case we have after an update an immediate delete, we have to
   * delete the created entry.
   */
  private Hashtable cachedLines;

  /**
   * Stores the entities that have been deleted (from entityID to
   * lastHistoryLine)
   */
  private Hashtable deletedLines;

  private static final AppOID ATTR_ID = AppOIDPool.getOID(906297345L);

  /**
   * Checks the audit policy of the owning entity for the observed attribute
   */
  static boolean checkAudit(IAppEntity parent) {
    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println("[AttachedItemSetAuditor] - checkAudit " + parent);
    }
    IAppEntity ent = (IAppEntity)parent.getParent();
    // The policy key is derived from the hash of the parent attribute of the observed set.
    int hash = AppUtilities.hash(0, parent.getParentAttribute().hashCode());
    return AuditPolicies.audit(ent.getEntity(), hash);
    
  }

  static boolean historyLineViewAllowed(IAppEntity attachedItem, AppSession session)
  {
    return true;
  }

  /**
   * creates the history line for an attached item
   */
  private void writeHistoryLine(IAppEntitySet entitySet, IAppEntity theChangedItem, int reason)
  {
      if (AppCompilerDirectives.DEBUG) {
          String itemFileName = theChangedItem.getValueAsString(899743755L); // file name (after delete this field is empty!!)
          AppDebug.println("[Attachment:"+hashCode() + "] writeHistoryLine - itemFileName="+itemFileName);
      }
      HistoryLineBuilder hlb = new HistoryLineBuilderForAttachedItem(reason,theChangedItem);
      // create new history entry
      AppEntity histLine =  (WFHistoryLine)getHistoryLineSet().addNew(null, false);
      histLine.beginEdit();
      hlb.buildHistoryLine(histLine).transferChanges();
      // Keyed by entity ID, so a later delete can find and remove this line.
      cachedLines.put(theChangedItem.getID(), histLine);
  }

  static class HistoryLineBuilderForAttachedItem implements HistoryLineBuilder
   {
     private int reason;
     private IAppEntity attachedItem;

     public HistoryLineBuilderForAttachedItem(int reason, IAppEntity attachedItem)
     {
       this.reason = reason;
       this.attachedItem = attachedItem;
     }

     public IAppEntity buildHistoryLine(IAppEntity hl)
     {

       // Reason 1 selects the change label; any other reason selects the delete label.
       String kindOfAction = (reason==1)? AppDictionary.getInstance().getLabelText(633318816154168L) : AppDictionary.getInstance().getLabelText(633318816154165L);
       String filename = attachedItem.getValueAsString(899743755L);
       String lastModified = ((AttachedItem)attachedItem).getLastModified();

       if (AppCompilerDirectives.DEBUG) {
          AppDebug.println("[AttachedItemSetAuditor] buildHistoryLine - last modified is "
                           +lastModified);
       }
       String modifiedString = "";
       // The modified-date fragment is left out when the date is null or empty.
       if (lastModified!=null && !lastModified.equals("")) {
         modifiedString = AppDictionary.getInstance()
                          .getLabelText(633318816154162L,
                                        new String[] { lastModified });
       }
       //
       // create long text
       //
       String[] longTextArgs = new String[] { kindOfAction,
                                              attachedItem.getValueAsString(281479567769727L),
                                              modifiedString,
                                              ""
       };
       String longText = AppDictionary.getInstance().getLabelText(633318816154177L,longTextArgs);

       //
       // create body text
       //
       StringWriter sw = new StringWriter();
       PrintWriter pw = new PrintWriter(sw);

       pw.println(longText);

       if (reason==1) {
         pw.println(AppDictionary.getInstance().getLabelText(633318816154156L)+Attachment.getSize(filename));
         pw.println(AppDictionary.getInstance().getLabelText(633318816154159L)+lastModified);
       }
       pw.flush();

       ((WFHistoryLine)hl).setValues(longText,
                                     "", // short title
                                     getParentAttributeID(),
                                     null, // task oid
                                     null, // node oid
                                     sw.toString());
       // For a delete, the file is copied onto the history line so it can still be viewed.
       if (reason == 2) {
         attachFileToHistoryLine(attachedItem, (WFHistoryLine)hl);
       }
       return hl;
     }

     /** optional attribute ID of parent of parent set */

     protected AppOID parentAttID;

     /**
      * needed when parent of the attached items are compound objects
      */
     void setParentAttributeID(AppOID parentAttID) {
       this.parentAttID = parentAttID;
     }

     /**
      * Falls back to the parent attribute of the set holding the item when none was set
      * explicitly.
      */
     private AppOID getParentAttributeID() {
       if (parentAttID != null) {
         return parentAttID;
       }
       // in the general case the attachment is attached directly to a process/cat
       return ((IAppEntitySet)attachedItem.getParent()).getParentAttribute();
     }

     /**
      * attaches the just removed file to the history line for later viewing
      */
     private void attachFileToHistoryLine(IAppEntity oldAttachedItem, WFHistoryLine hl) {
       if (oldAttachedItem != null) {
         if (AppCompilerDirectives.DEBUG) {
           AppDebug.println("<Attachment> reattach "+oldAttachedItem+" to "+hl);
         }
         IAppEntity attachmentOwner = (IAppEntity)hl.getValue(633318815629861L);
         // Copies the name fields and moves the stored file to a new attached item on the history
         // line's owner.
         AttachedItem ai = (AttachedItem)attachmentOwner.getValueAsSet(906297345L).addNew(new AppAttributeSelection());
         ai.setValue(899743755L, oldAttachedItem.getValue(899743755L));
         ai.setValue(281479567769727L, oldAttachedItem.getValue(281479567769727L));
         ai.setValue(281485924696141L, oldAttachedItem.getValue(281485924696141L));
         ai.renameFrom((AttachedItem)oldAttachedItem);
         ai.transferChanges();

         // copying attachments to HistoryLine will set reference attribute to true
         // -> do it again ...
         attachmentOwner.setValue(899743748L, Boolean.TRUE );
         attachmentOwner.transferChanges();

       } else { // reattach failed
         AppLog.log("Workflow", "Unable to get deleted attached item");
       }
     }

   }

}
