/*
 * Classification entity whose setters and delete hook write history lines for classification
 * changes made through the web API. Two auditor instances share one inner base class: one records
 * an added code and the other a removed code. Each builds a one-entry code table for the history
 * line builder from AttachmentClassificationSetAuditor. The inner auditor finds the attached item
 * through the attachment value and the top entity through that item's parent. It writes the line
 * into the top entity's history set only when the session may view history lines, and saves that
 * set at once.
 */
package com.hp.idk.rep;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.HistoryLineBuilder;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificSet;

import java.util.Hashtable;

public class AttachmentClassification extends Entity {

  /** Writes a history line when a classification is added through the web API. */
  private WebApiAuditor auditorForAdding =
      new AttachmentClassificationWebApiAuditor() {

        public HistoryLineBuilder getBuilder() {
          Hashtable ax = new Hashtable();
          // Maps the current classification code to 1, which the history line builder lists as
          // added; the deleting auditor uses 2, which it lists as removed.
          ax.put((AppOID) AttachmentClassification.this.getValue(633318783189087L), new Integer(1));

          return new AttachmentClassificationSetAuditor.AttachmentClassificationHistoryLineBuilder(
              getParentEntity(), ax);
        }

        public boolean readyToAudit() {
          // Both the attachment and the code must be set, so auditing happens when the second of
          // the two setters runs. For example, setting the attachment first finds the code null
          // and skips; setting the code afterwards audits.
          return (fromWebAPI()
              && (null != AttachmentClassification.this.getValue(633318783189086L))
              && (null != AttachmentClassification.this.getValue(633318783189087L))
              && isAudit());
        }
      };
  /** Writes a history line when a classification is removed through the web API. */
  private WebApiAuditor auditorForDeleting =
      new AttachmentClassificationWebApiAuditor() {

        public HistoryLineBuilder getBuilder() {
          Hashtable ax = new Hashtable();
          ax.put((AppOID) AttachmentClassification.this.getValue(633318783189087L), new Integer(2));

          return new AttachmentClassificationSetAuditor.AttachmentClassificationHistoryLineBuilder(
              getParentEntity(), ax);
        }

        public boolean readyToAudit() {
          // After a delete the stored values are not checked, only the web API flag and the audit
          // policy.
          return (fromWebAPI() && isAudit());
        }
      };

  public void register() {
    registerSpecificSet(
        633318783189087L,
        new SpecificSet() {
          public void set(final Object value) {
            setClassificationCode(value);
          }
        });
    registerSpecificSet(
        633318783189086L,
        new SpecificSet() {
          public void set(final Object value) {
            setAttachment(value);
          }
        });
  }

  protected void afterDelete() {
    super.afterDelete();

    // The removal is logged after the superclass's delete handling has run.
    if (auditorForDeleting.readyToAudit()) {
      auditorForDeleting.audit();
    }
  }

  protected void setAttachment(Object o) {
    // The value is stored first so that readyToAudit and getBuilder see the new attachment.
    standardSetValue(633318783189086L, o);

    if (auditorForAdding.readyToAudit()) {
      auditorForAdding.audit();
    }
  }

  protected void setClassificationCode(Object classificationCode) {
    standardSetValue(633318783189087L, classificationCode);

    if (auditorForAdding.readyToAudit()) {
      auditorForAdding.audit();
    }
  }

  /** Web API auditor that writes classification changes to the top entity's history lines. */
  protected abstract class AttachmentClassificationWebApiAuditor
      extends BaseAttachmentWebApiAuditor {

    private AppEntityInfo cachedTopEntityInfo;
    private IAppEntity cachedParentEntity;

    /**
     * Unlike AttachmentClassificationSetAuditor, which keeps its line pending, this adds one new
     * line per call and saves the history set immediately. A null set, from missing entities or a
     * denied history view, means nothing is written.
     */
    public void audit() {

      IAppEntitySet itemSet = getHistoryLineSet();

      if (itemSet != null) {
        IAppEntity historyLine = itemSet.addNew(null, false);

        HistoryLineBuilder p = getBuilder();
        p.buildHistoryLine(historyLine).transferChanges();

        if (itemSet.isChanged()) {
          itemSet.saveChanges();
        }
      }
    }

    public WFHistoryLineSet getHistoryLineSet() {
      AppEntityInfo einfo = getTopEntityInfo();

      if (einfo == null) {
        return null;
      }

      AppEntityHome ahome = getSession().getEntityHome(einfo.getID());
      IAppEntity lfcEntity = getParentEntity();

      if (lfcEntity == null) {
        return null;
      }

      // The top entity is opened by the attached item's parent entity ID with an empty attribute
      // selection. Its history set is used only if the session is allowed to view history lines.
      AppEntity lfc =
          (AppEntity)
              ahome.open(((AttachedItem) lfcEntity).getParentEntityID(), new AppAttributeSelection(), false);

      if (AttachedItemSetAuditor.historyLineViewAllowed(lfc, getSession())) {
        return (WFHistoryLineSet) lfc.getValueAsSet(einfo.getHistoryLineAttributeID().longValue());
      } else {
        return null;
      }
    }

    protected IAppEntity getParentEntity() {
      // Opens the attached item of type 899743750 by this classification's attachment value,
      // selecting two attributes. A successful open is cached; a null result is not cached, so
      // later calls try again.
      if (cachedParentEntity == null) {
        AppEntityHome home = getSession().getEntityHome(899743750L);
        AppAttributeSelection sel = new AppAttributeSelection();
        sel.putValue(906297349L);
        sel.putValue(281479588020351L);

        cachedParentEntity =
            home.open((AppOID) AttachmentClassification.this.getValue(633318783189086L), sel);
      }

      return cachedParentEntity;
    }

    protected AppSession getSession() {
      return AttachmentClassification.this.getSession();
    }

    protected AppEntityInfo getTopEntityInfo() {
      if (cachedTopEntityInfo == null) {
        IAppEntity pentity = getParentEntity();

        if (pentity == null) {
          return null;
        }

        // The top entity type comes from the attached item's parent ID and is cached the same way
        // as the parent entity.
        cachedTopEntityInfo = AppObjectModel.getEntityInfo(((AttachedItem) pentity).getParentID());
      }

      return cachedTopEntityInfo;
    }
  }
}
