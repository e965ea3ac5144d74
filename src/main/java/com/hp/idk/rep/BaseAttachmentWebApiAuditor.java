/*
 * Shared base for web API attachment auditors. It answers whether a change came through the web
 * API and whether the top entity's audit policy enables auditing, and leaves the session, entity
 * lookup, building and writing to subclasses.
 */
package com.hp.idk.rep;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.HistoryLineBuilder;

/**
 * Base for auditors that write history lines for attachment changes made through the web API.
 */
abstract class BaseAttachmentWebApiAuditor implements WebApiAuditor {

  public boolean isAudit() {
    // The policy key hashes the pooled OID for 68465; without top entity info the answer is false.
    int hashcode = AppUtilities.hash(0, AppOIDPool.getOID(68465L).hashCode());

    if (getTopEntityInfo() == null) {
      return false;
    }

    return AuditPolicies.audit(getTopEntityInfo().getID(), hashcode);
  }

  public boolean fromWebAPI() {
    Object o = getSession().getProperty("FROM_WEB_API");

    if (AppCompilerDirectives.DEBUG) {
      AppDebug.println(
          new StringBuffer().append("[BaseatachmentWebApiAuditor] underScope - ").append(o).toString());
    }

    // An absent property means false; a present one is cast to Boolean.
    return (null != o) && ((Boolean) o).booleanValue();
  }

  protected abstract AppSession getSession();

  protected abstract AppEntityInfo getTopEntityInfo();

  public abstract boolean readyToAudit();

  public abstract WFHistoryLineSet getHistoryLineSet();

  public abstract HistoryLineBuilder getBuilder();

  public abstract void audit();
}
