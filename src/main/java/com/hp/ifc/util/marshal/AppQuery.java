package com.hp.ifc.util.marshal;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A query on the objects of one entity, as the data access layer executes it: the action
 * (AppQueryActionEnum), the entity and, depending on the action, the attribute selection and
 * where (select, count, create view), the attribute values (insert, update) and the ids (update,
 * delete).
 */
public class AppQuery implements IAppMarshal, Cloneable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * Starts at 0, which AppQueryActionEnum.valid rejects, until a set…Query method or setAction
     * sets it.
     */
    private int action;
    private AppOID entityID;
    private AppAttributeSelection attributeSelection;
    private AppWhere where;
    private AppAttributeValues attributeValues;
    private AppIdSet idSet;
    private AppAttributeSelection groupBy;
    private AppMap function;
    /**
     * 0 is the default language. The flags below start as they are written when the setters are
     * never called.
     */
    private int locale = 0;
    private AppOID timeZone;
    private boolean useQueryRestriction = true;
    private boolean localizedLabels = true;
    private boolean useLanguageIdInViewName = true;
    private boolean useLocalizedViewName = false;
    private boolean useLocalizedColumnName = false;

    public AppQuery() {
    }

    // ---------------------------------------------------------------- kinds of query

    /**
     * Selects the attributes of the objects that meet the where (all objects for null).
     */
    public void setSelectQuery(AppOID entity, AppAttributeSelection selection, AppWhere where) {
        // Each set…Query method sets only its own fields. Others left from earlier use stay in
        // place and are still marshalled, such as the where of a select reused as an insert.
        this.action = AppQueryActionEnum.GET;
        this.entityID = entity;
        this.attributeSelection = selection;
        this.where = where;
    }

    /**
     * Counts the objects that meet the where.
     */
    public void setCountQuery(AppOID entity, AppWhere where) {
        this.action = AppQueryActionEnum.COUNT;
        this.entityID = entity;
        this.where = where;
    }

    /**
     * Inserts an object with the values.
     */
    public void setInsertQuery(AppOID entity, AppAttributeValues values) {
        this.action = AppQueryActionEnum.INSERT;
        this.entityID = entity;
        this.attributeValues = values;
    }

    /**
     * Sets the values on the objects of the ids.
     */
    public void setUpdateQuery(AppOID entity, AppAttributeValues values, AppIdSet ids) {
        this.action = AppQueryActionEnum.UPDATE;
        this.entityID = entity;
        this.attributeValues = values;
        this.idSet = ids;
    }

    /**
     * Deletes the objects of the ids.
     */
    public void setDeleteQuery(AppOID entity, AppIdSet ids) {
        this.action = AppQueryActionEnum.DELETE;
        this.entityID = entity;
        this.idSet = ids;
    }

    // ---------------------------------------------------------------- properties

    public int getAction() { return action; }
    public void setAction(int action) { this.action = action; }
    public AppOID getEntityID() { return entityID; }
    public void setEntityID(AppOID entityID) { this.entityID = entityID; }
    public AppAttributeSelection getAttributeSelection() { return attributeSelection; }
    public void setAttributeSelection(AppAttributeSelection selection) { this.attributeSelection = selection; }
    public AppWhere getWhere() { return where; }
    public void setWhere(AppWhere where) { this.where = where; }
    public AppAttributeValues getAttributeValues() { return attributeValues; }
    public void setAttributeValues(AppAttributeValues values) { this.attributeValues = values; }
    public AppIdSet getIdSet() { return idSet; }
    public void setIdSet(AppIdSet idSet) { this.idSet = idSet; }

    /**
     * The attributes to group by (for aggregates), null for none.
     */
    public AppAttributeSelection getGroupBy() { return groupBy; }
    public void setGroupBy(AppAttributeSelection groupBy) { this.groupBy = groupBy; }

    /**
     * The functions applied to the selected columns: column number (Integer) to function
     * (Integer, see AppCriterium.getFunction).
     */
    public AppMap getFunction() { return function; }
    public void setFunction(AppMap function) { this.function = function; }

    /**
     * The language of localized values, 0 for the default.
     */
    public int getLocale() { return locale; }
    public void setLocale(int locale) { this.locale = locale; }

    /**
     * The time zone dates of views are converted to, null for none.
     */
    public AppOID getTimeZone() { return timeZone; }
    public void setTimeZone(AppOID timeZone) { this.timeZone = timeZone; }

    /**
     * Whether the query is restricted (by the number of rows and by the access rights).
     */
    public boolean getUseQueryRestriction() { return useQueryRestriction; }
    public void setUseQueryRestriction(boolean b) { this.useQueryRestriction = b; }

    /** Whether a view names its columns by localized labels. */
    public boolean getLocalizedLabels() { return localizedLabels; }
    public void setLocalizedLabels(boolean b) { this.localizedLabels = b; }
    /** Whether a view name holds the language id. */
    public boolean getUseLanguageIdInViewName() { return useLanguageIdInViewName; }
    public void setUseLanguageIdInViewName(boolean b) { this.useLanguageIdInViewName = b; }
    /** Whether a view is named by the localized entity text. */
    public boolean getUseLocalizedViewName() { return useLocalizedViewName; }
    public void setUseLocalizedViewName(boolean b) { this.useLocalizedViewName = b; }
    /** Whether the columns of a view are named by the localized texts. */
    public boolean getUseLocalizedColumnName() { return useLocalizedColumnName; }
    public void setUseLocalizedColumnName(boolean b) { this.useLocalizedColumnName = b; }

    /**
     * A deep copy: selection, where, values and ids are copied too.
     */
    public Object clone() {
        try {
            // entityID and timeZone stay shared with the copy; every other object field is cloned
            // when set.
            AppQuery q = (AppQuery) super.clone();
            if (attributeSelection != null) q.attributeSelection = (AppAttributeSelection) attributeSelection.clone();
            if (where != null) q.where = (AppWhere) where.clone();
            if (attributeValues != null) q.attributeValues = (AppAttributeValues) attributeValues.clone();
            if (idSet != null) q.idSet = (AppIdSet) idSet.clone();
            if (groupBy != null) q.groupBy = (AppAttributeSelection) groupBy.clone();
            if (function != null) q.function = (AppMap) function.clone();
            return q;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public String toString() {
        return "Query(action " + action + ", entity " + entityID + ", select " + attributeSelection
                + ", where " + where + ", values " + attributeValues + ", ids " + idSet + ")";
    }

    /**
     * The query with the names of its attributes, for traces.
     */
    public String toStringEx() {
        // Values and ids are printed as toString prints them; only the selection and the where
        // give attribute names.
        return "Query(action " + action + ", entity " + entityID
                + ", select " + (attributeSelection == null ? "null" : attributeSelection.toStringEx())
                + ", where " + (where == null ? "null" : where.toStringEx())
                + ", values " + attributeValues + ", ids " + idSet + ")";
    }

    // ---------------------------------------------------------------- marshalling

    public void marshal(IAppDataStream stream) throws IOException {
        save(stream);
    }

    public void unmarshal(IAppDataStream stream) throws IOException, ClassNotFoundException {
        load(stream);
    }

    /**
     * The order of the fields is the wire format. load must read the same fields in the same order
     * and with the same types, so a new field goes into both methods at the same place.
     */
    public void save(IAppDataStream s) {
        s.writeInt(action);
        AppStreamer.writeOID(s, entityID);
        AppStreamer.writeValue(s, attributeSelection);
        AppStreamer.writeValue(s, where);
        AppStreamer.writeValue(s, attributeValues);
        AppStreamer.writeValue(s, idSet);
        AppStreamer.writeValue(s, groupBy);
        AppStreamer.writeValue(s, function);
        s.writeInt(locale);
        AppStreamer.writeOID(s, timeZone);
        s.writeBoolean(useQueryRestriction);
        s.writeBoolean(localizedLabels);
        s.writeBoolean(useLanguageIdInViewName);
        s.writeBoolean(useLocalizedViewName);
        s.writeBoolean(useLocalizedColumnName);
    }

    public void load(IAppDataStream s) {
        // Reads in the order save writes. The casts throw ClassCastException when a stream carries
        // another type at a position.
        action = s.readInt();
        entityID = AppStreamer.readOID(s);
        attributeSelection = (AppAttributeSelection) AppStreamer.readValue(s);
        where = (AppWhere) AppStreamer.readValue(s);
        attributeValues = (AppAttributeValues) AppStreamer.readValue(s);
        idSet = (AppIdSet) AppStreamer.readValue(s);
        groupBy = (AppAttributeSelection) AppStreamer.readValue(s);
        function = (AppMap) AppStreamer.readValue(s);
        locale = s.readInt();
        timeZone = AppStreamer.readOID(s);
        useQueryRestriction = s.readBoolean();
        localizedLabels = s.readBoolean();
        useLanguageIdInViewName = s.readBoolean();
        useLocalizedViewName = s.readBoolean();
        useLocalizedColumnName = s.readBoolean();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        save(new AppDataStream(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        load(new AppDataStream(in));
    }
}
