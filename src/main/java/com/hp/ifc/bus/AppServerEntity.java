package com.hp.ifc.bus;

import com.hp.ifc.bus.ps.IAppServerEntity;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.ev.AppEventQueue;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Reads and writes the objects of the entities on the server (IAppServerEntity). The business
 * logic of an entity is a subclass named in the repository (ifc_entities.ent_server_class); it
 * overrides the steps of a save: trueSaveAll runs the queries in one transaction (trueSave,
 * and by action trueInsert, trueUpdate, trueDestroy), postSaveAll follows within it, and
 * postCommit after the commit. An entity without logic of its own is handled by this class.
 */
public class AppServerEntity implements IAppServerEntity {

    public static final String REVISION = "$Revision: 1 $";

    /** the repository database */
    private static final int CONNECTION = 1;

    /** entity id (Long) to the logic of the entity */
    private static final Hashtable logic = new Hashtable();

    public AppServerEntity() {
    }

    // ---------------------------------------------------------------- IAppServerEntity

    public AppRecordset find(int sessionId, AppQuery query) {
        AppSession session = AppWorkflowManager.getSession(sessionId);
        AppServerEntity entity = forEntity(query.getEntityID().longValue());
        AppTransContext context = AppTransContext.getContextForSelect();
        try {
            return entity.trueFind(context, session, query);
        } finally {
            context.release();
        }
    }

    public void save(int sessionId, long entityID, Object params, AppQuery[] queries) {
        AppSession session = AppWorkflowManager.getSession(sessionId);
        AppServerEntity entity = forEntity(entityID);
        AppTransContext context = AppTransContext.getContext();
        context.setLogging(session != null && session.getDMLLogging());
        try {
            // Both steps run in one transaction. A RuntimeException from either rolls back both,
            // including the version raise, and is rethrown.
            entity.trueSaveAll(context, session, entityID, params, queries);
            entity.postSaveAll(context, session, entityID, params, queries);
            context.commit();
        } catch (RuntimeException e) {
            context.rollback();
            throw e;
        } finally {
            context.release();
        }
        // postCommit runs only after a successful commit and outside the transaction. A failure in
        // it does not undo the save.
        entity.postCommit(session, entityID, params, queries);
    }

    // ---------------------------------------------------------------- the logic of the entity

    /**
     * @return the logic of the entity: an instance of its server class, or of this class
     */
    static AppServerEntity forEntity(long entityID) {
        Long key = new Long(entityID);
        // The lookup and the creation share one lock, so each entity gets a single instance. The
        // repository read happens while the lock is held.
        synchronized (logic) {
            AppServerEntity e = (AppServerEntity) logic.get(key);
            if (e == null) {
                // A class that failed to load is also cached, as plain AppServerEntity, and is not
                // looked up again through this map.
                e = create(serverClassName(entityID));
                logic.put(key, e);
            }
            return e;
        }
    }

    private static AppServerEntity create(String className) {
        // A null or blank name gives the default logic. The name is trimmed before loading.
        if (className != null && className.trim().length() > 0) {
            try {
                // newInstance needs a public constructor without arguments.
                Object o = Class.forName(className.trim()).newInstance();
                if (o instanceof AppServerEntity) {
                    return (AppServerEntity) o;
                }
                AppLog.log("System", "Server class " + className + " is no AppServerEntity");
            } catch (Exception e) {
                AppLog.log("System", "Server class " + className + " not loaded: " + e);
            }
        }
        return new AppServerEntity();
    }

    /**
     * @return the server class of the entity as the repository names it, or null
     */
    private static String serverClassName(long entityID) {
        AppTransContext context = AppTransContext.getContextForSelect();
        try {
            Connection c = context.giveConnection(CONNECTION, AppQueryActionEnum.GET);
            PreparedStatement ps = c.prepareStatement("select ent_server_class from ifc_entities where ent_oid = ?");
            try {
                ps.setLong(1, entityID);
                ResultSet rs = ps.executeQuery();
                // An entity without a row gets null, and so the default logic.
                String name = rs.next() ? rs.getString(1) : null;
                rs.close();
                return name;
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            AppLog.log("System", e);
            // A read failure is thrown and nothing is cached, so the next call tries again.
            throw new RuntimeException("Server class of entity " + entityID + " not read: " + e);
        } finally {
            context.release();
        }
    }

    // ---------------------------------------------------------------- steps, to override

    /**
     * Runs the queries of a save, in their order.
     * @param classID the entity whose logic handles them
     * @param params extra data for the logic (null for none)
     */
    protected void trueSaveAll(AppTransContext context, AppSession session, long classID, Object params,
        AppQuery[] queries) {
        for (int i = 0; i < queries.length; i++) {
            // Null entries are skipped; the others run in array order.
            if (queries[i] != null) {
                trueSave(context, session, params, queries[i]);
            }
        }
    }

    /**
     * Runs one query of a save by its action.
     */
    protected void trueSave(AppTransContext context, AppSession session, Object entityImpl, AppQuery query) {
        switch (query.getAction()) {
            case AppQueryActionEnum.INSERT:
                trueInsert(context, session, entityImpl, query);
                break;
            case AppQueryActionEnum.UPDATE:
                trueUpdate(context, session, entityImpl, query);
                break;
            case AppQueryActionEnum.DELETE:
                trueDestroy(context, session, entityImpl, query);
                break;
            // Actions other than insert, update and delete are executed as given.
            default:
                AppQueryManager.execute(query, context);
                break;
        }
    }

    protected void trueInsert(AppTransContext context, AppSession session, Object entityImpl, AppQuery query) {
        AppQueryManager.execute(query, context);
        // the insert leaves the text out (AppQueryBuilder): an update after it stores it
        AppAttributeValues values = query.getAttributeValues();
        Object value = values.getValue(281478465519712L);
        if (value != null) {
            AppAttributeValues text = new AppAttributeValues();
            text.setValue(281478465519712L, value);
            AppIdSet ids = new AppIdSet();
            // The follow-up update finds the new row by the primary key value in the insert's own
            // values, so the insert must carry that value.
            ids.setValue((AppOID) values.getValue(AppObjectModel.getEntityInfo(query.getEntityID()).getPrimaryKeyID()), 1);
            AppQuery q = new AppQuery();
            q.setUpdateQuery(query.getEntityID(), text, ids);
            AppQueryManager.execute(q, context);
        }
    }

    protected void trueUpdate(AppTransContext context, AppSession session, Object entityImpl, AppQuery query) {
        AppQueryManager.execute(query, context);
    }

    protected void trueDestroy(AppTransContext context, AppSession session, Object entityImpl, AppQuery query) {
        AppQueryManager.execute(query, context);
    }

    /**
     * Runs a select query of the session within the transaction.
     */
    protected AppRecordset find(AppTransContext context, int sessionId, AppQuery query) {
        return trueFind(context, AppWorkflowManager.getSession(sessionId), query);
    }

    /**
     * Runs a select query.
     */
    protected AppRecordset trueFind(AppTransContext context, AppSession session, AppQuery query) {
        return AppQueryManager.execute(query, context);
    }

    /**
     * Runs a count query.
     * @return the number counted
     */
    protected double trueCount(AppTransContext context, AppSession session, AppQuery query) {
        AppRecordset rs = AppQueryManager.execute(query, context);
        // A null or empty result counts as 0.
        if (rs == null || rs.getRecordCount() == 0) {
            return 0;
        }
        rs.moveFirst();
        // The count is the first field of the first row.
        return rs.getField(0).getDouble();
    }

    /**
     * Follows the queries of a save within its transaction: a cached entity gets a new version,
     * so that the caches of its items are loaded again.
     */
    protected void postSaveAll(AppTransContext context, AppSession session, long entityID, Object entityImpl,
        AppQuery[] queries) {
        AppEntityInfo info = AppObjectModel.getEntityInfo(entityID);
        // Only entities that track their version get it raised, inside the save's transaction.
        if (info != null && info.trackVersion()) {
            AppSequencer.updateVersion(context, entityID);
        }
    }

    /**
     * Follows a committed save: the caches of a cached entity are marked unfresh, and where
     * events are handled (on a server, in 2-tier) the change is posted for the database rules.
     */
    protected void postCommit(AppSession session, long entityID, Object entityImpl, AppQuery[] queries) {
        AppEntityInfo info = AppObjectModel.getEntityInfo(entityID);
        if (info != null && info.trackVersion()) {
            AppCacheManager.setAsUnFresh(entityID);
        }
        // The event carries the queries of the save as passed, null entries included.
        if (session != null && (AppSystem.isServer() || AppSystem.is2Tier())) {
            AppEventQueue.put(new AppEntityChangeEvent(session.getID(), queries));
        }
    }
}
