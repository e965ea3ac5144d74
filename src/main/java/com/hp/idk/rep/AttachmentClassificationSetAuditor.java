/*
 * Tracks classification codes added to and removed from one attached item, and keeps a single
 * pending history line that shows their net change. audit receives set events, records each code
 * in a table with its event code, and rewrites the line through writeHistoryLine. writeHistoryLine
 * first drops the previously cached line before adding a new one. A listener on the attached
 * item's own parent set drops the pending line when a new, unsaved item is deleted. setInSaving
 * switches how lines are removed, and the nested builder turns the code table into history line
 * text; AttachmentClassification's web API auditors use the same builder.
 */
package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.HistoryLineBuilder;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Writes history lines as classifications are added to and removed from an attached item.
 */
public class AttachmentClassificationSetAuditor extends AbsSpecificSetAuditor {

  /* history line cache: attached item id -> history line written for it. */
  private Hashtable cachedLines = new Hashtable();
  /**
   * Shared by all instances and returned by getSetAttributeID.
   */
  private static final AppOID ATTR_ID = AppOIDPool.getOID(633318783189088L);
  private IAppEntity attachedItem;
  /**
   * Net code changes since the last clear: each code OID is mapped to the event code that brought
   * it in, 1 for added and 2 for deleted.
   */
  private Hashtable codes = new Hashtable();
  /**
   * When true, removeHistoryLine destroys the line through its own edit cycle instead of deleting
   * it from the set.
   */
  private boolean inSaving;

  public AttachmentClassificationSetAuditor(final IAppEntitySet set, IAppEntity attachedItem) {
    super(set);

    this.attachedItem = attachedItem;

    Object parent = this.attachedItem.getParent();

    // The deletion listener is added only when the attached item sits in an entity set.
    if ((parent != null) && (parent instanceof IAppEntitySet)) {
      ((IAppEntitySet) parent)
          .addEntitySetListener(
              new IAppEntitySetListener() {

                public void entitySetEvent(
                    final IAppEntitySet changedSet, final int eventType, Object arg) {
                  // 2: the attached item was deleted from its set
                  if ((eventType == 2)
                      && (arg != null)
                      && arg.equals(attachedItem.getID())) {
                    if (AppCompilerDirectives.DEBUG) {
                      AppDebug.println(
                          new StringBuffer()
                              .append('[')
                              .append(this)
                              .append("] entitySetEvent - ")
                              .append(eventType)
                              .append(", arg")
                              .toString());
                      AppDebug.println(
                          new StringBuffer()
                              .append('[')
                              .append(this)
                              .append("] entitySetEvent - entity contained? ")
                              .append(changedSet.containsOID((AppOID) arg))
                              .toString());
                    }

                    // The pending line is removed only when the deleted item was new and never
                    // saved, so its classification changes never took effect. Such an item is not
                    // among the deleted records of its set, so the item itself is asked.
                    if (attachedItem.isNew()) {
                      removeHistoryLine();
                    }
                  }
                }
              });
    }
  }

  /**
   * Delegates to checkAudit, so the decision depends only on where the entity sits and on the
   * audit policy, not on this auditor's state.
   */
  public boolean isAudit(IAppEntity src) {
    return checkAudit(src);
  }

  public static boolean checkAudit(IAppEntity attachedItem) {
    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println(
          new StringBuffer()
              .append("[AttachedItem] audit - source is ")
              .append(attachedItem.getValueAsString(281479567769727L))
              .toString());
    }

    // Walks from the attached item to its parent set, to the entity owning that set, and to that
    // entity's parent. The policy is asked about that last entity, using a hash of the owning
    // entity's parent attribute.
    Object parent = attachedItem.getParent();

    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println(
          new StringBuffer()
              .append("[AttachmentClassificationAuditor] audit - entity type is ")
              .append(attachedItem.getEntityInfo())
              .toString());
      AppDebug.println(
          new StringBuffer()
              .append("[AttachmentClassificationAuditor] audit - parent is ")
              .append(parent)
              .toString());
    }

    // Returns false when the item has no parent, when the parent is not a set, or when the set has
    // no owning entity.
    if (parent != null) {
      if (parent instanceof IAppEntitySet) {
        IAppEntity entity = ((IAppEntitySet) parent).getParent();

        if (entity != null) {
          IAppEntity parentEntity = (IAppEntity) entity.getParent();
          int hash = AppUtilities.hash(0, entity.getParentAttribute().hashCode());

          return AuditPolicies.audit(parentEntity.getEntity(), hash);
        }
      } else if (AppCompilerDirectives.DEBUG) {
        AppDebug.println(
            new StringBuffer()
                .append("[AttachmentClassificationAuditor] audit - parent is ")
                .append(((IAppEntity) parent).getEntityInfo())
                .toString());
      }
    }

    return false;
  }

  /**
   * call-back method to reset internal state.
   */
  public void clear() {
    // Empties the cached lines and the code table, but removes no history line from the set.
    cachedLines.clear();
    codes.clear();
  }

  /**
   * call-back method to actually write history line.
   *
   * @param pset IAppEntitySet
   * @param eventCode int
   * @param arg Object
   */
  public void audit(final IAppEntitySet pset, final int eventCode, final Object arg) {
    // 1: item added, 2: item deleted
    if ((eventCode == 1) || (eventCode == 2)) {
      // Other event codes, and entities not under audit, are ignored.
      if (isAudit(pset.getParent())) {
        if (AppCompilerDirectives.DEBUG) {
          AppDebug.printStackTrace(new Throwable());
        }

        IAppEntity AttachmentClassificationEntity = null;

        if (eventCode == 1) {
          if (AppCompilerDirectives.DEBUG) {
            AppDebug.println("[AttachmentClassificationSetAudit] added new item");
          }

          AttachmentClassificationEntity = pset.open((AppOID) arg);
        } else {
          // Deleted entries are looked up through getDeletedItem, while added ones are opened from
          // the set.
          AttachmentClassificationEntity = getDeletedItem(pset, (AppOID) arg);

          if (AppCompilerDirectives.DEBUG) {
            AppDebug.println("[AttachmentClassificationSetAudit] deleted an item");
          }
        }

        if (AppCompilerDirectives.DEBUG) {
          AppDebug.println(
              new StringBuffer()
                  .append("[AttachmentClassificationSetAuditor:")
                  .append(hashCode())
                  .append("] entitySetEntity - get ")
                  .append("Classification ")
                  .append(AttachmentClassificationEntity.getID())
                  .toString());
        }

        // append to history line
        if (AttachmentClassificationEntity != null) {
          // Only entries with a classification code affect the history; an entry without a code is
          // skipped.
          AppOID aoid =
              (AppOID) AttachmentClassificationEntity.getValue(633318783189087L);

          if (aoid != null) {
            if (AppCompilerDirectives.DEBUG) {
              AppDebug.println(new StringBuffer()
                  .append("[AttachmentClassificationSetAuditor:")
                  .append(hashCode())
                  .append("] code is ")
                  .append(aoid)
                  .toString());

              AppCodes.Code code =
                  AppCodes.getCode(
                      AppWorkflowManager.getCurrentSession(),
                      AppObjectModel.getAttributeInfo(633318783189087L),
                      aoid);
              AppDebug.println(new StringBuffer()
                  .append("[AttachmentClassificationSetAuditor:")
                  .append(hashCode())
                  .append("] to audit - get ")
                  .append("Code ")
                  .append(aoid)
                  .append(", text:")
                  .append((code == null) ? "NULL" : code.getText())
                  .append(", reason:")
                  .append(eventCode)
                  .toString());
            }

            // A code not yet in the table is recorded with this event, and a code already there is
            // removed, so an add followed by a delete of the same code cancels out. Example:
            // adding A gives {A:1} and a line listing A as added. Deleting A then empties the
            // table, so writeHistoryLine only removes the old line.
            if (!codes.containsKey(aoid)) {
              codes.put(aoid, new Integer(eventCode));
              writeHistoryLine(pset.getParentAttribute());
            } else {
              codes.remove(aoid);
              writeHistoryLine(pset.getParentAttribute());
            }
          }
        }
      }
    }
  }

  /**
   * Check equality.
   *
   * @param obj Object
   * @return boolean
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null) {
      return false;
    }

    if (getClass() != obj.getClass()) {
      return false;
    }

    AttachmentClassificationSetAuditor o = (AttachmentClassificationSetAuditor) obj;

    // Two auditors are equal when their attached items have the same ID, whatever set they were
    // built on. hashCode uses the same ID, so the two stay consistent.
    return attachedItem.getID().equals(o.attachedItem.getID());
  }

  /**
   * Return the hashcode.
   *
   * @return int
   */
  public int hashCode() {
    return attachedItem.getID().hashCode();
  }

  private void writeHistoryLine(AppOID entityID) {
    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println("[AttachmentClassificationSetAudit] writeHitoryLine");
    }

    try {
      // The previous line for this item is dropped first, so at most one line per attached item is
      // kept and it reflects the whole current table.
      removeHistoryLine();
    } catch (RuntimeException ex) {
      AppDebug.printStackTrace(ex);

      throw ex;
    }

    // no history line to write
    if (codes.size() == 0) {
      return;
    }

    AppEntity history = (WFHistoryLine) getHistoryLineSet().addNew(null, false);
    HistoryLineBuilder bulilder =
        new AttachmentClassificationSetAuditor.AttachmentClassificationHistoryLineBuilder(
            attachedItem, codes);
    // The line is put into edit mode before the builder fills it and transfers the changes.
    history.beginEdit();

    try {
      bulilder.buildHistoryLine(history).transferChanges();
    } catch (RuntimeException ex) {
      AppDebug.printStackTrace(ex);

      throw ex;
    }

    // Cached under the attached item ID so that the next write, or the delete of an unsaved item,
    // can find and remove it.
    cachedLines.put(attachedItem.getID(), history);
  }

  private void removeHistoryLine() {
    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println("[AttachmentClassificationSetAudit] removeHistoryLine entry");
    }

    // Nothing happens if no line is cached for this item.
    IAppEntity value = (IAppEntity) cachedLines.get(attachedItem.getID());

    if (value != null) {
      AppOID oid = value.getID();

      // The line is deleted only if the history set still holds it, but the cache entry is dropped
      // in either case.
      if (getHistoryLineSet().containsOID(oid)) {
        if (AppCompilerDirectives.DEBUG) {
          AppDebug.println(
              "[AttachmentClassificationSetAuditor] removeHistoryLine - deleted an historyline");
        }

        if (inSaving) {
          IAppEntity historyItem = getHistoryLineSet().open(oid);
          historyItem.beginEdit();
          historyItem.destroy();
          historyItem.saveEdit();
        } else {
          getHistoryLineSet().delete(oid, false);
        }
      }

      cachedLines.remove(attachedItem.getID());
    }

    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println("[AttachmentClassificationSetAudit] removeHistoryLine exit");
    }
  }

  public AppOID getSetAttributeID() {
    return ATTR_ID;
  }

  public void setInSaving(boolean inSaving) {
    this.inSaving = inSaving;
  }

  static class AttachmentClassificationHistoryLineBuilder
      implements com.hp.ifc.wf.HistoryLineBuilder {

    private Hashtable codes;
    private IAppEntity attachedItem;
    /**
     * The classification label is fetched once, when the builder is created.
     */
    private String classficiation =
        AppDictionary.getInstance().getLabelText(633318816154153L);

    public AttachmentClassificationHistoryLineBuilder(IAppEntity attachedItem, Hashtable pcodes) {
      this.attachedItem = attachedItem;
      this.codes = pcodes;
    }

    public IAppEntity buildHistoryLine(IAppEntity pentity) {
      WFHistoryLine historyLine = (WFHistoryLine) pentity;

      // The activity text combines a fixed label, the item's value of attribute 281479567769727,
      // and a last-modified text built from the item's last-modified value.
      String lastModified = ((AttachedItem) attachedItem).getLastModified();
      String lastModifiedText =
          AppDictionary.getInstance()
              .getLabelText(
                  633318816154162L, new String[] {lastModified});

      String acti =
          AppDictionary.getInstance()
              .getLabelText(
                  633318816154177L,
                  new String[] {
                    AppDictionary.getInstance()
                        .getLabelText(633318816154180L),
                    attachedItem.getValueAsString(281479567769727L),
                    lastModifiedText,
                    ""
                  });

      StringBuffer added = new StringBuffer();
      StringBuffer deleted = new StringBuffer();
      AppSession session = AppWorkflowManager.getCurrentSession();
      AppAttributeInfo attr =
          AppObjectModel.getAttributeInfo(633318783189087L);
      boolean hasAdded = false;
      boolean hasDeleted = false;

      if (AppCompilerDirectives.DEBUG) {
        AppDebug.println("[AttachmentClassificationSetAudit] toBuildHistoryContent");
      }

      // Codes are split by event code: 1 goes to the added list and any other value to the deleted
      // list. Each name is followed by a space, and entries are joined by commas. Example: {A:1,
      // B:1, C:2} gives added "A ,B " and deleted "C ", in the table's enumeration order.
      for (Enumeration iter = codes.keys(); iter.hasMoreElements(); ) {
        AppOID oid = (AppOID) iter.nextElement();
        String name = AppCodes.getCode(session, attr, oid).getText();

        if (((Integer) codes.get(oid)).intValue() == 1) {
          if (hasAdded) {
            added.append(',');
          }

          added.append(name).append(' ');
          hasAdded = true;
        } else {
          if (hasDeleted) {
            deleted.append(',');
          }

          deleted.append(name).append(' ');
          hasDeleted = true;
        }
      }

      // The info text is the classification label, then the added list with its label and "; ",
      // then the deleted list with its label. An empty list is left out together with its label.
      StringBuffer info = new StringBuffer(classficiation);

      if (added.length() != 0) {
        info.append(added)
            .append(
                AppDictionary.getInstance()
                    .getLabelText(633318816154183L))
            .append("; ");
      }

      if (deleted.length() != 0) {
        info.append(deleted)
            .append(
                AppDictionary.getInstance()
                    .getLabelText(633318816154186L));
      }

      StringWriter sw = new StringWriter();

      PrintWriter writ = new PrintWriter(sw);
      // The description holds two lines, the activity text and the info text, each ended by the
      // platform line separator.
      writ.println(acti);
      writ.println(info.toString());

      writ.flush();

      // Passes the activity text, the classification attribute's ID and the two-line description;
      // the other arguments are null.
      historyLine.setValues(
          acti,
          null,
          attr.getID(),
          null,
          null,
          sw.toString());

      return pentity;
    }
  }
}
