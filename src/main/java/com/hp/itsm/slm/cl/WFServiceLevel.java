package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.SpecificSet;
import com.hp.itsm.common.cl.WFFreeDaysHome;

import java.util.Vector;

/**
 * This class implements the business logic for entity ServiceLevel.
 */
public final class WFServiceLevel extends Entity {

    /**
     * This is the same attribute id as the literal used for the default flag throughout this
     * class.
     */
    private static final long lDefaultColumn = 281478448218162L;

    private boolean supporthoursfetched = false;
    private Double[] shFrom = null;
    private Double[] shTo = null;

    public static final String REVISION = "$Revision: 17 $";

    protected void register() {
        super.register();
        // The blocked flag and the default flag lock each other: setting one to true disables the
        // other, and setting it to false enables the other again.
        registerSpecificSet(281485181322255L,
                new SpecificSet() {
                    public void set(Object value) {
                        setValueBlocked(value);
                    }
                });
        registerSpecificSet(281478448218162L,
                new SpecificSet() {
                    public void set(Object value) {
                        setValueDefault(value);
                    }
                });
    }

    /**
     * A value that is not a Boolean is still stored, but it leaves the enabled state of the
     * default flag unchanged.
     */
    private void setValueBlocked(Object value) {
        standardSetValue(281485181322255L, value);
        if (value != null && value instanceof Boolean) {
            this.setEnabled(281478448218162L, (!((Boolean) value)
                .booleanValue()));
        }
    }

    private void setValueDefault(Object value) {
        standardSetValue(281478448218162L, value);
        if (value != null && value instanceof Boolean) {
            this.setEnabled(281485181322255L, (!((Boolean) value)
                .booleanValue()));
        }
    }

    protected void beforeInsert() {
        super.beforeInsert();
        beforeSave();
    }

    protected void beforeUpdate() {
        super.beforeUpdate();
        beforeSave();
    }

    /**
     * Runs before both insert and update. A non-empty value of this attribute must be unique among
     * service levels. Our own id is excluded through the negated criterion, so re-saving a record
     * does not collide with itself.
     */
    public void beforeSave() {
        Object oValue = this.getValue(281478295847233L);
        if (oValue != null) {
            AppEntityHome oHome = this.getSession().getEntityHome(281478448218157L);
            AppWhere oWhere = new AppWhere(281478295847233L, oValue);
            AppCriterium oCriterium2 = new AppCriterium(21L,
                    this.getID());
            oCriterium2.setNegator(true);
            oWhere.putValue(1, oCriterium2);
            // An empty value skips the uniqueness query entirely, so several records may leave it
            // unset.
            com.hp.ifc.wf.IAppEntitySet oSet = oHome.find(
                    new AppAttributeSelection(), oWhere);
            if (oSet.getEntityCount() > 0) {
                throw com.hp.ifc.rep.AppMsg.create(281478296830029L);
            }
        }
        // This check runs on every save, including saves where the uniqueness check was skipped.
        checkValueBlock();
    }

    /**
     * A service level cannot be both blocked and the default at once.
     */
    public void checkValueBlock() {
        // value of blocked
        boolean bBlocked = getValueAsBoolean(281485181322255L);
        // value of the default attribute
        boolean bDefault = getValueAsBoolean(281478448218162L);
        if (bBlocked && bDefault) {
            throw com.hp.ifc.rep.AppMsg.create(633318782009837L);
        }
    }

    /**
     * The first service level created becomes the default and its flag is disabled, so it cannot
     * be unset. Later ones start as non-default.
     */
    protected void afterCreate() {
        super.afterCreate();
        // Only one service level may be marked as the default.
        if (this.getSession().getEntityHome(
                com.hp.ifc.util.AppOIDPool.getOID(281478448218157L))
                    .count(new AppWhere(281478448218162L,
                            new Boolean(true)),
                            false) == 0) {
            this.setDefault(281478448218162L, new Boolean(true));
            setEnabled(281478448218162L, false);
        } else {
            this.setDefault(281478448218162L, new Boolean(false));
            setReadOnly(281478448218162L, false);
        }
    }

/**
 * Return WFSupportHours set of this calendar
 *
 * @return list of wfsupporthours
 */
    public final Double[][] getSupportHours() {
        if (getID() != null) {
            AppWhere where = new AppWhere(281478684934163L, getID());
            return com.hp.itsm.common.cl.WFSupportHoursHome
                .getSupportHours(getSession(),
                    where);
        }
        return null;
    }

/**
 * Return the dates of the support hours of this support calendar in the <br>
 * period defined by <ul> <li><code>tDate1</code> <li><code>tDate2</code> <ul>
 * as an array[2][i], where the first dimension indices represent either
 * &quot;start&quot; [0] or end &quot;end&quot;[1] of an interval.
 *
 * @param tDate1 starting time and date of the period to be returned
 * @param tDate2 ending time and date of the period to be returned
 * @return starting and ending time and date of the available support hours
 */
    public Double[][] getSupportDateIntervals(double tDate1, double tDate2) {
        double tWeek = 0.0;
        // Periode von tDate1 bis tDate2 wird immer wöchentlich vorgestellt

        // Array enthält Beginn- und Ende-Wochentag + Zeit für jedes Suppport
        // Intervall
        Double[][] weekSupportArray = getSupportHours();

        // Array enthält alle Beginn- und Ende-Zeitpunkte der Freitage
        Double[][] weekFreeArray = WFFreeDaysHome
            .getFreeDays(getSession());

        // A free-days result of null only skips the free-day handling; it does not suppress
        // support intervals.
        if (weekSupportArray != null && weekSupportArray[0] != null) {
            Double[] weekStart = weekSupportArray[0];
            Double[] weekEnd = weekSupportArray[1];

            Double[] startFree = null;
            Double[] endFree = null;
            if (weekFreeArray != null) {
                startFree = weekFreeArray[0];
                endFree = weekFreeArray[1];
            }

            // Wochenbeginn vor tDate1
            tWeek = startTimeOfWeek(tDate1);
            double tIntervalStart, tIntervalEnd;
            // Start of the week that contains tDate1. For example, tDate1 = 100.25 on weekday 3
            // gives tWeek = 3.25 and tFromWeek = 97.0. A weekly start of 1.375 then maps to
            // 98.375, which is clipped up to 100.25.
            double tFromWeek = (tDate1 - tWeek);
            double tCurrentWeek = tFromWeek;
            Vector aIntervalBegin = new Vector();
            Vector aIntervalEnd = new Vector();
            // tCurrentWeek is set inside the outer loop, so weeks are generated until a week start
            // passes tDate2.
            while (tCurrentWeek <= tDate2) {
                // Alle Intervalle einer Woche, auf die Periode beschnitten
                for (int i = 0; i < weekStart.length; i++) {
                    tCurrentWeek = tFromWeek;
                    tIntervalStart = tCurrentWeek + weekStart[i].doubleValue();
                    tIntervalEnd = tCurrentWeek + weekEnd[i].doubleValue();
                    if (tIntervalStart < tDate1) {
                        tIntervalStart = tDate1;
                    }
                    if (tIntervalEnd > tDate2) {
                        tIntervalEnd = tDate2;
                    }
                    // After clipping, only intervals that still have positive length are kept.
                    // Intervals entirely outside the period end up with start >= end.
                    if (tIntervalStart >= tDate1 && tIntervalEnd <= tDate2
                            && tIntervalStart < tIntervalEnd) {
                        // Next new Support Intervall is in period
                        aIntervalBegin.addElement(new Double(tIntervalStart));
                        aIntervalEnd.addElement(new Double(tIntervalEnd));

                        // for each WFSupportHours intervall see if there is an
                        // free days intervall
                        if (startFree != null && startFree.length != 0) {
                            // Called after the interval is appended, so the vectors passed in
                            // already contain it.
                            WFFreeDaysHome
                                .removeSupportAtFreedays(startFree, endFree,
                                    tIntervalStart,
                                    tIntervalEnd,
                                    aIntervalBegin,
                                    aIntervalEnd);
                        }
                    }
                }
                // Moves to the same weekday and time one week later.
                tCurrentWeek = tFromWeek;
                tFromWeek += 7.0;
            }
            // Alle Intervalle sind eingetragen
            final Double[][] array = new Double[2][aIntervalBegin.size()];
            aIntervalBegin.copyInto(array[0]);
            aIntervalEnd.copyInto(array[1]);
            return array;
        }
        return null;
    }

/**
 * Berechnet den Wochentag des Datums tTime zuzüglich der Uhrzeit als
 * Tagesbruchteil.
 *
 * @return Berechneter Wochentag
 * @param tTime Zeitpunkt (in Tagen)
 */
    private static double startTimeOfWeek(double tTime) {
        AppCalendar cal = new AppCalendar(tTime);
        double tWeek = ((double) cal.getDayOfWeek() + (tTime - Math
            .floor(tTime)));
        return tWeek;
    }

    /**
     * <p>
     * Test, ob ein Service bei gegebenem Zeitpunkt verfügbar ist.
     * <p>
     * <b>Input: </b>TM, Welches immer wöchentlich wiederholt wird.
     *
     * @param zeit double Zeitpunkt in ZeitTM
     * @return boolean Verfügbarkeit
     */

    public boolean providesService(double zeit) {
        boolean bVerfuegbar = false;

        double tag = startTimeOfWeek(zeit);
        Double[][] aSupport = getSupportHours();
        if ((aSupport == null) || (aSupport[0] == null)
                || (aSupport[0].length <= 0)) {
            return bVerfuegbar;
        }
        Double[] z1 = aSupport[0];
        Double[] z2 = aSupport[1];

        for (int i = 0; i < z1.length; i++) {
            if (z1[i].doubleValue() <= tag && z2[i].doubleValue() >= tag) {
                bVerfuegbar = true;
                break;
            }
        }
        return bVerfuegbar;
    }

    protected void afterInsert() {
        super.afterInsert();
        // Audit lines are suppressed only while other service levels lose their default flag, then
        // switched back on.
        com.hp.ifc.wf.AppAudit.setIgnoreFollowingAuditLines(true);
        try {
            setDefaultAttribute();
        } finally {
            com.hp.ifc.wf.AppAudit.setIgnoreFollowingAuditLines(false);
        }
    }

    protected void afterUpdate() {
        super.afterUpdate();
        com.hp.ifc.wf.AppAudit.setIgnoreFollowingAuditLines(true);
        try {
            setDefaultAttribute();
        } finally {
            com.hp.ifc.wf.AppAudit.setIgnoreFollowingAuditLines(false);
        }
    }

    protected void beforeDelete() {
        super.beforeDelete();
        // The default service level cannot be deleted.
        if (getValueAsBoolean(281478448218162L)) {
            throw AppMsg.create(281478527647833L);
        }
    }

    /**
     * A default record locks both flags. A blocked record locks the default flag. If both are set,
     * blocked is re-enabled so the conflict can be cleared.
     */
    public void initialize() {
        super.initialize();

        boolean bDefault = getValueAsBoolean(281478448218162L);
        boolean bBlock = getValueAsBoolean(281485181322255L);

        if (bDefault) {
            setEnabled(281478448218162L, false);
            setEnabled(281485181322255L, false);
        }
        if (bBlock) {
            setEnabled(281478448218162L, false);
        }
        if (bDefault && bBlock) {
            setEnabled(281485181322255L, true);
        }

    }

    /**
     * Acts only when the default flag has just become true, meaning its original value was not
     * Boolean true. It then clears the flag on every other service level, so only one default
     * remains.
     */
    private void setDefaultAttribute() {
        boolean bBlockSetting = false;
        boolean bBlockInitialized = false;
        if (this.getValueAsBoolean(281478448218162L)
                && (!(this.getOriginalValue(281478448218162L) instanceof Boolean) || !((Boolean) this
                    .getOriginalValue(281478448218162L)).booleanValue())) {
            com.hp.ifc.wf.IAppEntitySet myParent = (com.hp.ifc.wf.IAppEntitySet) this
                .getParent();
            // Siblings loaded in the parent set are reset first, so the in-memory copies match the
            // stored ones.
            if (myParent != null && myParent.getIdList() != null) {
                AppOID[] allOIDs = myParent.getIdList();
                int i;
                AppOID sibling;
                for (i = 0; i < allOIDs.length; i++) {
                    if (allOIDs[i].longValue() != this.getID().longValue()) {
                        // mark all other as default false
                        sibling = allOIDs[i];
                        com.hp.ifc.wf.IAppEntity element = myParent
                            .open(sibling);
                        Object oValue = element.getValue(281478448218162L);
                        if (oValue instanceof Boolean
                                && ((Boolean) oValue).booleanValue()) {
                            element.beginEdit();
                            element.setValue(281478448218162L,
                                    new Boolean(false),
                                    bBlockSetting);
                            element.saveEdit();
                            bBlockInitialized = true;
                        }
                    }
                }
            }
            // If no sibling was reset, the database is searched for defaults instead. Our own id
            // is skipped, because this record is already stored as the default.
            if (!bBlockInitialized) {
                // If no sibling was reset, reset all other service levels
                // that are marked as default
                com.hp.ifc.wf.AppEntityHome home = this
                    .getSession()
                    .getEntityHome(
                            com.hp.ifc.util.AppOIDPool
                                .getOID(281478448218157L));
                com.hp.ifc.util.marshal.AppWhere where = new com.hp.ifc.util.marshal.AppWhere(
                        281478448218162L, new Boolean(true));
                com.hp.ifc.util.marshal.AppAttributeSelection select = new com.hp.ifc.util.marshal.AppAttributeSelection();
                select.putValue(281478448218162L);
                com.hp.ifc.wf.IAppEntitySet allTM = home.find(select,
                        where,
                        false);
                if (allTM != null && allTM.getIdList() != null) {
                    AppOID[] allOIDs = allTM.getIdList();
                    for (int i = 0; i < allOIDs.length; i++) {
                        if (!allOIDs[i].equals(this.getID())) {
                            com.hp.ifc.wf.IAppEntity element = allTM.open(
                                    allOIDs[i],
                                    false);
                            element.beginEdit();
                            element.setValue(281478448218162L,
                                    new Boolean(false),
                                    bBlockSetting);
                            element.saveEdit();
                            bBlockInitialized = true;
                        }
                    }
                }
            }
        }
    }


    /**
     * copyRecursive also copies dependent data into the new entity, not just the top-level
     * attributes.
     */
    public com.hp.ifc.wf.IAppEntity copy() {

        com.hp.ifc.wf.IAppEntity sl = super.copy();

        copyRecursive(sl);

        return sl;
    }

}
