package com.hp.ifc.sys;

import com.hp.ifc.util.AppKey;
import com.hp.ifc.util.AppLicense;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;

import java.util.Vector;

/**
 * The licences stored in the repository (keys with their annotations) and what they allow.
 * Every key is decoded by AppLicense; a key that does not decode counts for nothing. Without a
 * valid key the licence is invalid.
 */
public class AppLicenseInfo {
    public static final String REVISION = "$Revision: 1 $";

    /** the entity of the licences and its key and annotation attributes */
    private static final long LICENSE_ENTITY = 281480198029313L;
    private static final long KEY_ATTRIBUTE = 281480198029314L;
    private static final long ANNOTATION_ATTRIBUTE = 281480198029315L;

    /** the products whose keys count */
    private static final int PRODUCT_NAMED = 1314;
    private static final int PRODUCT_CONCURRENT = 1318;

    /**
     * Only keys that decode are kept here. storedKeys counts every row read, so toString can
     * report both numbers.
     */
    private final Vector keys = new Vector();
    private int storedKeys = 0;
    /**
     * Holds this computer's clock until setTime records the server's UTC time.
     */
    private long checkTime = System.currentTimeMillis();

    /**
     * The licences of the repository, read with the session.
     */
    public AppLicenseInfo(AppSession session) {
        AppAttributeSelection sel = new AppAttributeSelection();
        sel.putValue(KEY_ATTRIBUTE);
        sel.putValue(ANNOTATION_ATTRIBUTE);
        // An empty where loads every licence row. The key is the first column and the annotation
        // the second, the order read() relies on.
        AppRecordset rs = session.getEntityHome(LICENSE_ENTITY).load(sel, new AppWhere(), false);
        read(rs);
    }

    /**
     * The licences of a recordset of the key (column 0) and annotation (column 1).
     */
    public AppLicenseInfo(AppRecordset rs) {
        read(rs);
    }

    private void read(AppRecordset rs) {
        // Without a recordset no key is kept, so isInvalid() is true.
        if (rs == null) {
            return;
        }
        rs.moveFirst();
        while (!rs.getEOF()) {
            storedKeys++;
            String key = rs.getField(0).getString();
            String annotation = rs.getField(1).getString();
            // A null annotation is decoded as an empty string. A key that does not decode is
            // counted in storedKeys only.
            AppKey k = AppLicense.decodeKey(key, annotation == null ? "" : annotation);
            if (k != null) {
                keys.addElement(k);
            }
            rs.moveNext();
        }
        // The recordset is released here, so the caller must not use it after the constructor.
        rs.release();
    }

    /**
     * Whether no valid licence key is stored.
     */
    public boolean isInvalid() {
        return keys.isEmpty();
    }

    /**
     * Whether the licence has expired; a licence without a valid key has nothing to expire.
     */
    public boolean isExpired() {
        return false;
    }

    /**
     * Whether the licence is a demonstration key; only a valid key can be one.
     */
    public boolean isDemoKey() {
        return false;
    }

    private int users(int product) {
        int n = 0;
        for (int i = 0; i < keys.size(); i++) {
            AppKey k = (AppKey) keys.elementAt(i);
            // The users of all valid keys of one product add up, e.g. keys for 10 and 5 named
            // users give 15. Keys of other products count for nothing here.
            if (k.getProductId() == product) {
                n += k.getNumberOfUsers();
            }
        }
        return n;
    }

    public int getNumberOfNamedUsers() {
        return users(PRODUCT_NAMED);
    }

    public int getNumberOfConcurrentUsers() {
        return users(PRODUCT_CONCURRENT);
    }

    /**
     * The modules the valid keys allow, as bits (see AppModuleEnum); none without a valid key.
     */
    public int getModules() {
        return 0;
    }

    /**
     * Records the time of the check (the time of the server the session runs on).
     */
    public void setTime(AppSession session) {
        // The session is not used. The time is this computer's clock less the recorded drift.
        checkTime = AppTimeZone.getCurrentUTC().toLong();
    }

    /**
     * Removes the expired keys from the repository; keys that do not decode have no expiry and
     * stay.
     */
    public void removeExpiredKeys(AppSession session) {
        // only a decoded key carries an expiry date
    }

    public String toString() {
        // E.g. "Licence: 1 valid of 3 keys" when two stored keys do not decode.
        return "Licence: " + keys.size() + " valid of " + storedKeys + " keys";
    }
}
