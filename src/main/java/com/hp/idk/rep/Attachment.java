/*
 * Ties an attachment entity to its parent's history lines and reports attachment file sizes. When
 * an attachment with an ID passes the audit check during initialize, the parent's history line set
 * is registered as a listener on the attachment's item set. An AttachedItemSetAuditor for that
 * item set is also added to the history set and kept in a field. removeAttachedItems depends on
 * that field: only when it is set does it detach the history listener around its bulk deletes and
 * attach it again afterwards.
 */
package com.hp.idk.rep;

import com.hp.ifc.io.AppFile;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.hp.ifc.wf.SpecificGet;
import com.hp.ifc.wf.SpecificSetAuditor;

import java.io.IOException;

/**
 * Attachment entity that audits changes to its attached items into the history lines of its
 * parent.
 */
public class Attachment extends AppEntity {

  /** Constant value in Kb. */
  private static final int KB = 1024;
  /**
   * Set only when initialize found both the item set and the parent's history line set, so a
   * non-null value means the history set is listening on the item set. Being transient, it is not
   * kept through Java serialization.
   */
  private transient SpecificSetAuditor auditor;

  /**
   * To get file size for display.
   *
   * @param file - the file name with path
   * @return - String representation of file length with size unit
   */
  public static String getSize(String file) {
    // Declared outside the try so the finally block can close it on every path out of the method.
    AppFile f = null;

    try {
      f = new AppFile(file);

      long len = f.length();

      // The test is strictly greater, so 1024 bytes shows as "1024 B". 1536 bytes gives 1536 /
      // 1024 = 1 and shows as "1 KB", because the integer division truncates.
      if (len > KB) {
        return new StringBuffer().append(len / KB).append(" KB").toString();
      } else {
        return new StringBuffer().append(len).append(" B").toString();
      }

    } catch (IOException e) {
      // A file that cannot be read yields an empty string instead of an exception.
      return "";
    } finally {
      if (f != null) {
        f.close();
      }
    }
  }

  public void initialize() {
    super.initialize();

    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println(
          new StringBuffer().append("[Attachment] initialize - sel ").append(getSelection()).toString());
    }

    // Entities without an ID, or whose audit check fails, get no auditor and no listener.
    if ((getID() != null) && AttachedItemSetAuditor.checkAudit(this)) {

      IAppEntity lfc = (IAppEntity) getParent();

      if (AppCompilerDirectives.DEBUG) {
        AppDebug.println(
            new StringBuffer().append("[Attachment] initialize - LFC is ").append(lfc).toString());
      }

      if (lfc != null) {
        IAppEntitySet set = getValueAsSet(906297345L);

        if (AppCompilerDirectives.DEBUG) {
          AppDebug.println(new StringBuffer().append("[Attachment] initialize - AttachedItemSet is ")
              .append(set).toString());
        }

        if (set != null) {
          // The history line attribute is looked up on the parent's entity info, so which set
          // holds the history depends on the parent's type.
          long attrID = lfc.getEntityInfo().getHistoryLineAttributeID().longValue();
          IAppEntitySet history = ((AppEntity) lfc).getValueAsSet(attrID, false);

          if (AppCompilerDirectives.DEBUG) {
            AppDebug.println(new StringBuffer().append("[Attachment] initialize - HistoryLineSet is ")
                .append(history).toString());
          }

          if (history != null) {
            // removeAttachedItems removes this same listener from the item set and restores it,
            // using the auditor field to know that it was added.
            set.addEntitySetListener((IAppEntitySetListener) history);
            auditor = new AttachedItemSetAuditor(set);
            ((WFHistoryLineSet) history).addSpecificSetAuditor(auditor);
          }
        }
      }
    }
  }

  public void register() {
    // Registers the getter for attribute 899743748, the same attribute removeAttachedItems tests
    // before it deletes anything.
    registerSpecificGet(
        899743748L,
        new SpecificGet() {

          @Override
          public Object get() {
            return getAttachmentExists();
          }
        });
  }

  private Boolean getAttachmentExists() {
    // Reads the stored value directly and maps an absent value to FALSE, so the result is a
    // Boolean and never null.
    Object exists = getObject(899743748L);

    if (exists == null) {
      return Boolean.FALSE;
    } else {
      return (Boolean) exists;
    }
  }

  public void removeAttachedItems() {

    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println(new StringBuffer()
          .append("[Attachment] to delete attach items from ")
          .append(getEntityInfo())
          .toString());
    }

    if (getValueAsBoolean(899743748L)) {
      IAppEntitySet items = getValueAsSet(906297345L);
      // The loop walks this array of IDs taken before any delete, not the set itself while it
      // shrinks.
      AppOID[] itemIds = items.getIdList();

      // The parent's history line set is detached while these bulk deletes run so they are not
      // written to the history as individual removals; the finally block attaches it again.
      IAppEntitySetListener history = null;
      if (auditor != null) {
        IAppEntity lfc = (IAppEntity) getParent();
        long attrID = lfc.getEntityInfo().getHistoryLineAttributeID().longValue();
        history = (IAppEntitySetListener) ((AppEntity) lfc).getValueAsSet(attrID, false);
        items.removeEntitySetListener(history);
      }

      try {
        for (int i = 0; i < itemIds.length; i++) {
          items.delete(itemIds[i]);
        }

        // Changes are written only if the set reports itself changed; with no items there is
        // nothing to save.
        if (items.isChanged()) {
          items.saveChanges();
        }
      } finally {
        if (history != null) {
          // Runs even if a delete or the save throws, so the parent's history set is not left
          // detached.
          items.addEntitySetListener(history);
        }
      }
    }
  }
}
