/*
 * Applies role- and id-dependent edit rules to time zone records whose attributes are addressed by
 * numeric ids. register ties three attribute ids to private setters. Those setters validate their
 * values, and the DST usable setter switches twelve DST attributes between read-only/optional and
 * editable/required. initialize sets the same flags when a record is opened and fills defaults
 * when the add attribute is unassigned. beforeInsert and beforeUpdate repeat the search code and
 * offset checks before a record is stored.
 */
package com.hp.idk.rep;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.wf.SpecificSet;

public class WFTimeZones extends Entity {
    /**
     * Attribute ids used with getValue, setReadOnly and registerSpecificSet; UTC_TMZ_OID is the id
     * bound that initialize compares stored records against.
     */
    final long lSearchcodeAt = 2690908179L;
    final long lOffsetAt = 2690908184L;
    final long lDSTUsableAt = 281476946395249L;
    final long lAddAt = 2730885129L;
    final long UTC_TMZ_OID = 281485037142932L;

	public static final String REVISION = "$Revision: 8 $";

    /**
     * Pairs the search code, offset and DST usable attribute ids each with one of the private
     * setters below.
     */
    protected void register() {
        super.register();
        this.registerSpecificSet(lSearchcodeAt, new SpecificSet() {
            public void set(Object obj) {
                setSearchcode(obj);
            }
        });

        this.registerSpecificSet(lOffsetAt, new SpecificSet() {
            public void set(Object obj) {
                setOffset(obj);
            }
        });

        this.registerSpecificSet(lDSTUsableAt, new SpecificSet() {
            public void set(Object obj) {
                setDSTUsable(obj);
            }
        });
    }

    public void initialize() {
        super.initialize();

        // A record without an ID gets -1. New records, whatever ID they already have, skip the
        // "up to UTC" branch below and take the default-setting branch.
        long id = getID() == null ? -1 : getID().longValue();

        // Checked first, so for a non-administrator the id and new-record tests never matter:
        // delete is refused and the search code, offset, DST usable and all twelve DST attributes
        // become read-only, while their required flags are left untouched.
        if (!getSession().getRoleInfo().isSystemAdministrator())
        {
            // Tmz can not be deleted or updated by non system administrators
            getProperties().setDeleteAllowed(false);
            setReadOnly(lSearchcodeAt, true);
            setReadOnly(lOffsetAt, true);
            setReadOnly(lDSTUsableAt, true);
            setDSTAttributesReadOnly(true);
        }
        else if (!isNew() && id <= UTC_TMZ_OID)
        {
            // tmzs up to UTC can not be deleted or the searchcode or offset updated
            getProperties().setDeleteAllowed(false);
            setReadOnly(lSearchcodeAt, true);
            setReadOnly(lOffsetAt, true);
            // A null flag counts as false. Example: an existing record with an id at or below
            // UTC_TMZ_OID and the flag true keeps search code and offset locked but gets editable,
            // required DST attributes.
            Boolean dstUsable = (Boolean)getValue(lDSTUsableAt);

            // DST attributes are editable and required only when DST is usable
            if (dstUsable != null && dstUsable.booleanValue())
            {
                setDSTAttributesReadOnly(false);
                setDSTAttributesRequired(true);				
            }
            else
            {
                setDSTAttributesReadOnly(true);
                setDSTAttributesRequired(false);
            }
        }
        else
        {
            // DST attributes are editable and required only when DST is usable
            Boolean dstUsable = (Boolean)getValue(lDSTUsableAt);
            if (dstUsable != null && dstUsable.booleanValue())
            {
                setDSTAttributesReadOnly(false);
                setDSTAttributesRequired(true);
            }
            else
            {
                setDSTAttributesReadOnly(true);
                setDSTAttributesRequired(false);
            }

            // set default values when the add attribute is unassigned
            Boolean bAdd = (Boolean)this.getValue(lAddAt);
            // Only an unassigned add attribute triggers defaults, so a stored false survives
            // reopening; both ids set to false here are among the twelve DST attribute ids.
            if (bAdd == null)
            {
                Boolean bTrue = new Boolean(true);
                Boolean bFalse = new Boolean(false);
                standardSetValue(AppOIDPool.getOID(lAddAt), bTrue, true);
                standardSetValue(AppOIDPool.getOID(281476946395252L), bFalse, true);
                standardSetValue(AppOIDPool.getOID(281476946395258L), bFalse, true);
            }
        }
    }

    protected void beforeInsert() {
        super.beforeInsert();
        // Runs on the stored values at save time, so a duplicate search code or an out-of-range
        // offset stops the insert; beforeUpdate runs the same pair.
        checkForUniqueSearchCode();
        checkForMaxValueOfOffset();
    }

    protected void beforeUpdate() {
        super.beforeUpdate();
        checkForUniqueSearchCode();
        checkForMaxValueOfOffset();
    }

    protected void checkForUniqueSearchCode() {
        String code = (String)getValue(lSearchcodeAt);
        // A null code skips the uniqueness check.
        if (code != null)
            checkUniqueValue(281480904900609L, lSearchcodeAt, code);
    }

    private void setSearchcode(Object obj) {
        // The value is stored before the check; an empty or whitespace-only string then raises the
        // message, while null passes.
        this.standardSetValue(AppOIDPool.getOID(lSearchcodeAt), obj, true);
        String searchcode = (String) obj;
        if (searchcode != null && searchcode.trim().equals(""))
        	throw AppMsg.create(281478833504257L, searchcode);
    }

    protected void checkForMaxValueOfOffset() {
        Double offset = (Double)getValue(lOffsetAt);
        // The bound is inclusive: 14.0 and -14.0 pass, while 14.5 or -14.25 raise message 23 with
        // the value and both bounds; null passes.
        if (offset != null && Math.abs(offset.doubleValue()) > 14.0d) {
            throw AppMsg.create(
                    23L,
                    new Double[] { offset, new Double(-14.0d), new Double(14.0d) });
        }
    }

    private void setOffset(Object obj) {
        this.standardSetValue(AppOIDPool.getOID(lOffsetAt), obj, true);
        Double offset = (Double) obj;
        if (offset != null && Math.abs(offset.doubleValue()) > 14.0d) {
            throw AppMsg.create(
                    23L,
                    new Double[] { offset, new Double(-14.0d), new Double(14.0d) });
        }
    }

    private void setDSTUsable(Object obj) {
        this.standardSetValue(AppOIDPool.getOID(lDSTUsableAt), obj, true);
        // Runs on each assignment, so changing the flag after initialize flips the twelve DST
        // attributes again; null counts as false.
        if (obj != null && (((Boolean)obj).booleanValue()))
        {
            setDSTAttributesReadOnly(false);
            setDSTAttributesRequired(true);
        }
        else
        {
            setDSTAttributesReadOnly(true);
            setDSTAttributesRequired(false);
        }
    }

    private void setDSTAttributesReadOnly(boolean value)
    {
        // Twelve consecutive ids; setDSTAttributesRequired lists the same ids, so the two lists
        // must change together.
        setReadOnly(281476946395250L, value);
        setReadOnly(281476946395251L, value);
        setReadOnly(281476946395252L, value);
        setReadOnly(281476946395253L, value);
        setReadOnly(281476946395254L, value);
        setReadOnly(281476946395255L, value);
        setReadOnly(281476946395256L, value);
        setReadOnly(281476946395257L, value);
        setReadOnly(281476946395258L, value);
        setReadOnly(281476946395259L, value);
        setReadOnly(281476946395260L, value);
        setReadOnly(281476946395261L, value);
    }

    private void setDSTAttributesRequired(boolean value)
    {
        setRequired(281476946395250L, value);
        setRequired(281476946395251L, value);
        setRequired(281476946395252L, value);
        setRequired(281476946395253L, value);
        setRequired(281476946395254L, value);
        setRequired(281476946395255L, value);
        setRequired(281476946395256L, value);
        setRequired(281476946395257L, value);
        setRequired(281476946395258L, value);
        setRequired(281476946395259L, value);
        setRequired(281476946395260L, value);
        setRequired(281476946395261L, value);
    }
}
