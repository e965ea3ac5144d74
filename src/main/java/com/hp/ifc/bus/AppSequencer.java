package com.hp.ifc.bus;

import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * The counters of the repository database: the versions of the cached repository items
 * (ifc_versions, a version a catalog id, raised when the items change) and the sequences
 * (ifc_sequences, the next number a catalog id), among them the high values of the object ids.
 */
public final class AppSequencer {

    public static final String REVISION = "$Revision: 1 $";

    /** the repository database */
    private static final int CONNECTION = 1;

    /**
     * The sequence of the high values of the object ids. The files name no catalog id for it;
     * 0 is the id of no entity.
     */
    private static final long OID_SEQUENCE = 0L;

    private AppSequencer() {
    }

    /**
     * Raises the version of the catalog id within the transaction, so that the caches of its
     * items are loaded again.
     */
    public static void updateVersion(AppTransContext context, long catalogID) {
        try {
            Connection c = context.giveConnection(CONNECTION, AppQueryActionEnum.UPDATE);
            // When no row was updated, the catalog ID has no version yet and gets its first row
            // with version 1.
            if (update(c, "update ifc_versions set vrs_version = vrs_version + 1 where vrs_cat_oid = ?", catalogID) == 0) {
                PreparedStatement ps = c.prepareStatement("insert into ifc_versions (vrs_cat_oid, vrs_version) values (?, 1)");
                try {
                    ps.setLong(1, catalogID);
                    ps.executeUpdate();
                } finally {
                    ps.close();
                }
            }
        } catch (SQLException e) {
            // The connection is dumped before AppException is thrown. Undoing the caller's
            // transaction is left to whoever owns it.
            context.dumpConnection(CONNECTION);
            throw new AppException("Version of " + catalogID + " not updated: " + e.getMessage());
        }
    }

    /**
     * Reads the versions of all catalog ids.
     * @return catalog id (Long) to version (Integer)
     */
    public static Hashtable getLatestVersions() {
        AppTransContext context = AppTransContext.getContextForSelect();
        Hashtable versions = new Hashtable();
        try {
            Connection c = context.giveConnection(CONNECTION, 0);
            PreparedStatement ps = c.prepareStatement("select vrs_cat_oid, vrs_version from ifc_versions");
            try {
                ResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    // Keys are Long and values Integer, matching what callers cast them to.
                    versions.put(new Long(rs.getLong(1)), new Integer(rs.getInt(2)));
                }
                rs.close();
            } finally {
                ps.close();
            }
        } catch (SQLException e) {
            AppLog.log("Data Access", e);
            throw new AppException("Versions not read: " + e.getMessage());
        } finally {
            context.release();
        }
        return versions;
    }

    /**
     * @return a new high value for the object ids
     */
    public static long getNextHighForOID() {
        // The high values use the sequence row with catalog ID 0.
        return next(OID_SEQUENCE);
    }

    /**
     * Takes the next number of the sequence of the catalog id, apart from any transaction of the
     * caller: the number read is raised only if no one else raised it meanwhile, else it is read
     * again. A sequence that has no row yet starts at 1.
     */
    static long next(long catalogID) {
        // This runs in its own context, not the caller's transaction, and the context is released
        // in every case.
        AppTransContext context = AppTransContext.getContextForSelect();
        try {
            Connection c = context.giveConnection(CONNECTION, AppQueryActionEnum.UPDATE);
            // The read and conditional update are retried at most 100 times. After that the
            // sequence is reported busy.
            for (int attempt = 0; attempt < 100; attempt++) {
                long value = -1;
                PreparedStatement ps = c.prepareStatement("select seq_usn from ifc_sequences where seq_cat_oid = ?");
                try {
                    ps.setLong(1, catalogID);
                    ResultSet rs = ps.executeQuery();
                    if (rs.next()) {
                        value = rs.getLong(1);
                    }
                    rs.close();
                } finally {
                    ps.close();
                }
                // A new sequence stores 2 and returns 1, so the row always holds the next number
                // to hand out. The following call reads 2, stores 3 and returns 2.
                if (value < 0) {
                    ps = c.prepareStatement("insert into ifc_sequences (seq_usn, seq_cat_oid) values (2, ?)");
                    try {
                        ps.setLong(1, catalogID);
                        ps.executeUpdate();
                        return 1;
                    } catch (SQLException e) {
                        // another one made the row meanwhile: read it again
                    } finally {
                        ps.close();
                    }
                } else {
                    // The where clause on the old value makes this update hit no row if someone
                    // else raised the sequence meanwhile; the loop then reads it again.
                    ps = c.prepareStatement("update ifc_sequences set seq_usn = ? where seq_cat_oid = ? and seq_usn = ?");
                    try {
                        ps.setLong(1, value + 1);
                        ps.setLong(2, catalogID);
                        ps.setLong(3, value);
                        // Exactly one updated row means this caller owns the value.
                        if (ps.executeUpdate() == 1) {
                            return value;
                        }
                    } finally {
                        ps.close();
                    }
                }
            }
            throw new AppException("Sequence " + catalogID + " is busy");
        } catch (SQLException e) {
            AppLog.log("Data Access", e);
            throw new AppException("Sequence " + catalogID + " not read: " + e.getMessage());
        } finally {
            context.release();
        }
    }

    private static int update(Connection c, String sql, long catalogID) throws SQLException {
        PreparedStatement ps = c.prepareStatement(sql);
        try {
            ps.setLong(1, catalogID);
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }
}
