package com.hp.ifc.util;

import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.ps.IAppEntityUsageManager;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Who views and who edits which object. A form registers the object it shows with a listener
 * and reports whether it is being edited; the server (this class behind IAppEntityUsageManager)
 * keeps the usages of all sessions and tells each form how many other sessions view and edit
 * the object, and whether another session saved it since the form read it. A save is a usage
 * that was being edited and reports the stored state again.
 */
public class AppEntityUsageManager implements IAppEntityUsageManager {

    public static final String REVISION = "$Revision: 1 $";

    /** Is told the usage of the object of a form. */
    public interface IAppEntityUsageListener {

        /**
         * @param usingUsers the other sessions that view the object
         * @param editors the other sessions that edit it
         * @param savedByOthers true if another session saved it since it was read here
         */
        public void updateState(long usingUsers, long editors, boolean savedByOthers);

        /**
         * The usage is not known.
         */
        public void emptyState();
    }

    /** The usages a client reports at once: one entry each index. */
    public static class EntityUsageInfoStruct implements java.io.Serializable {
        private static final long serialVersionUID = 1L;

        public long sessionID;
        public long userID;
        public long[] objectIDs;
        public boolean[] editing;
        public boolean[] refreshed;

        public EntityUsageInfoStruct() {
        }
    }

    // ---------------------------------------------------------------- client side

    /** the listener of each object's form: IAppEntity to IAppEntityUsageListener */
    private static final Hashtable listeners = new Hashtable();

    /**
     * Registers the object of a form with the listener that shows its usage, and reports it as
     * viewed.
     * @param context the object of the form the form was opened from, or null
     */
    public static void registerUsage(IAppEntity entity, Long context, IAppEntityUsageListener listener) {
        if (entity == null) {
            return;
        }
        if (listener != null) {
            listeners.put(entity, listener);
        }
        updateUsage(entity, context, false, true);
    }

    /**
     * Reports the usage of the object and tells the listener of its form the answer.
     * @param editing true while the form has changes
     * @param refreshed true when the form has just read or saved the object
     */
    public static void updateUsage(IAppEntity entity, Long context, boolean editing, boolean refreshed) {
        if (entity == null) {
            return;
        }
        IAppEntityUsageListener listener = (IAppEntityUsageListener) listeners.get(entity);
        AppOID id = entity.getID();
        AppSession session = AppWorkflowManager.getCurrentSession();
        // An object with no id, one not yet stored, or no current session has no usage to report,
        // so the form is told the state is unknown.
        if (id == null || entity.isNew() || session == null) {
            if (listener != null) {
                listener.emptyState();
            }
            return;
        }
        try {
            EntityUsageInfoStruct info = new EntityUsageInfoStruct();
            info.sessionID = session.getID();
            info.userID = userOf(session);
            info.objectIDs = new long[] { id.longValue() };
            info.editing = new boolean[] { editing };
            info.refreshed = new boolean[] { refreshed };
            // One object is sent, so the answer has one row: other viewers, other editors, and 1
            // if another session saved it.
            long[][] state = server().updateUsage(info);
            if (listener != null) {
                listener.updateState(state[0][0], state[0][1], state[0][2] != 0);
            }
        } catch (RuntimeException e) {
            AppLog.log("System", e);
            if (listener != null) {
                listener.emptyState();
            }
        }
    }

    /**
     * The form of the object is closed.
     */
    public static void unregisterUsage(IAppEntity entity) {
        if (entity == null) {
            return;
        }
        // The listener is dropped first, so the form is no longer told anything even if the server
        // cannot be reached below.
        listeners.remove(entity);
        AppOID id = entity.getID();
        AppSession session = AppWorkflowManager.getCurrentSession();
        if (id == null || session == null) {
            return;
        }
        try {
            server().unregisterUsage(id.toLong(), new Long(session.getID()), new Long(userOf(session)));
        } catch (RuntimeException e) {
            AppLog.log("System", e);
        }
    }

    /**
     * @param editors true for the users that edit the object only
     * @param includeSelf true to count the own session too
     * @return the users that view (or edit) the object
     */
    public static AppOID[] getAllUsingUsers(IAppEntity entity, boolean editors, boolean includeSelf) {
        if (entity == null || entity.getID() == null) {
            return new AppOID[0];
        }
        AppSession session = AppWorkflowManager.getCurrentSession();
        // A null session id makes the server count every session, this one too; with no current
        // session there is nothing to leave out.
        Long sessionID = (includeSelf || session == null) ? null : new Long(session.getID());
        try {
            return server().getAllUsers(entity.getID().toLong(), sessionID, new Long(userOf(session)),
                editors ? Boolean.TRUE : Boolean.FALSE);
        } catch (RuntimeException e) {
            AppLog.log("System", e);
            return new AppOID[0];
        }
    }

    /**
     * 0 when there is no session or the session has no account.
     */
    private static long userOf(AppSession session) {
        AppOID account = (session == null) ? null : session.getAccountID();
        return (account == null) ? 0 : account.longValue();
    }

    private static IAppEntityUsageManager server() {
        return (IAppEntityUsageManager) AppORB.proxyOf(IAppEntityUsageManager.class);
    }

    // ---------------------------------------------------------------- server side

    /** the usage of one object by one session */
    private static final class Usage {
        long userID;
        boolean editing;
        long versionRead;
    }

    /** object id (Long) to its usages: session id (Long) to Usage */
    private static final Hashtable usages = new Hashtable();
    /** object id (Long) to the number of saves (Long) */
    private static final Hashtable versions = new Hashtable();

    public AppEntityUsageManager() {
    }

    /**
     * The objectIDs, editing and refreshed arrays are read at the same index, so editing and
     * refreshed must be at least as long as objectIDs. A null objectIDs gives an empty answer.
     */
    public long[][] updateUsage(EntityUsageInfoStruct info) {
        int n = (info.objectIDs == null) ? 0 : info.objectIDs.length;
        long[][] result = new long[n][];
        // usages and versions are read and changed only under the lock of usages, so the counts
        // and versions of one answer agree.
        synchronized (usages) {
            for (int i = 0; i < n; i++) {
                Long object = new Long(info.objectIDs[i]);
                Hashtable sessions = (Hashtable) usages.get(object);
                if (sessions == null) {
                    sessions = new Hashtable();
                    usages.put(object, sessions);
                }
                Long session = new Long(info.sessionID);
                Usage u = (Usage) sessions.get(session);
                // Read before a save raises it, so a new usage starts at the current version and
                // is not reported as saved by others.
                long version = version(object);
                if (u == null) {
                    u = new Usage();
                    u.versionRead = version;
                    sessions.put(session, u);
                }
                // A refresh from a session that was editing counts as a save and raises the
                // version; any refresh makes this session's read version current. Example: A and B
                // read version 0, then A edits and refreshes; the version becomes 1, A reads 1,
                // and B still holds 0, so B gets savedByOthers 1.
                if (info.refreshed[i]) {
                    if (u.editing) {
                        version++;
                        versions.put(object, new Long(version));
                    }
                    u.versionRead = version;
                }
                u.userID = info.userID;
                // Set only after the save check above, which needs the editing flag of the
                // previous report.
                u.editing = info.editing[i];
                long users = 0;
                long editors = 0;
                for (Enumeration e = sessions.keys(); e.hasMoreElements();) {
                    Object key = e.nextElement();
                    // The own session is not counted, so a lone viewer gets 0 users and 0 editors.
                    if (!key.equals(session)) {
                        users++;
                        if (((Usage) sessions.get(key)).editing) {
                            editors++;
                        }
                    }
                }
                result[i] = new long[] { users, editors, (u.versionRead < version) ? 1 : 0 };
            }
        }
        return result;
    }

    private static long version(Long object) {
        Long v = (Long) versions.get(object);
        // An object never saved, or whose usages have all ended, is at version 0.
        return (v == null) ? 0 : v.longValue();
    }

    public void unregisterUsage(Long objectID, Long sessionID, Long userID) {
        synchronized (usages) {
            Hashtable sessions = (Hashtable) usages.get(objectID);
            if (sessions != null) {
                sessions.remove(sessionID);
                // When the last session leaves, the version goes too, so the next reader starts
                // again at 0.
                if (sessions.isEmpty()) {
                    usages.remove(objectID);
                    versions.remove(objectID);
                }
            }
        }
    }

    public AppOID[] getAllUsers(Long objectID, Long sessionID, Long userID, Boolean editors) {
        Vector users = new Vector();
        synchronized (usages) {
            Hashtable sessions = (Hashtable) usages.get(objectID);
            if (sessions != null) {
                for (Enumeration e = sessions.keys(); e.hasMoreElements();) {
                    Object key = e.nextElement();
                    Usage u = (Usage) sessions.get(key);
                    // A null sessionID counts every session; editors must not be null.
                    if ((sessionID == null || !key.equals(sessionID)) && (!editors.booleanValue() || u.editing)) {
                        AppOID user = new AppOID(u.userID);
                        // Several sessions of one user give one entry, as far as their AppOIDs
                        // compare equal.
                        if (!users.contains(user)) {
                            users.addElement(user);
                        }
                    }
                }
            }
        }
        AppOID[] result = new AppOID[users.size()];
        users.copyInto(result);
        return result;
    }
}
