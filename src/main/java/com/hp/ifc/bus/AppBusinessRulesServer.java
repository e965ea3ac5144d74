/*
 * Server-side rule hooks, one nested subclass of AppServerEntity per entity type, each overriding
 * steps of the base save, insert, destroy or commit cycle. The hooks that run inside a transaction
 * context (postSaveAll, trueSave, trueInsert, trueDestroy) mostly call super and then bump entity
 * versions through AppSequencer, while postCommit hooks run after commit with only the session and
 * mark AppCacheManager entries unfresh. Locale ties two steps together: trueInsert sets attribute
 * 21 from attribute 2044, and postCommit reads attribute 21 back to seed localized rows for the
 * new locale. Account encrypts the password attribute before saving and enforces the licensed
 * named-user limit afterwards.
 */
package com.hp.ifc.bus;

import com.hp.idk.rep.ApplicationTextStatus;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppLicenseInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

/**
 * Server-side individual entity logic.
 */
public class AppBusinessRulesServer {

    public static final String REVISION = "$Revision: 26 $";

    /**
     * Session business rules.
     */
    public static class Session extends AppServerEntity {

        /**
         * Does not call super, so no record is erased here; for each target ID it reads one field
         * of entity 4046520321 where attribute 21 equals the target, logs the target out of
         * AppWorkflowManager, and stops a live thread whose name equals that field. Any Throwable
         * is logged and swallowed, so a failure on one target ends the loop for the rest and the
         * caller sees no error.
         */
        protected void trueDestroy(
            AppTransContext context,
            AppSession session,
            Object entityImpl,
            AppQuery query
        ) {
            try {
                AppMap targets = query.getIdSet();
                String threadName;
                // One snapshot of the current thread group is taken before the loop, so threads
                // started while the loop runs are not considered; enumerate fills at most the
                // array length, which comes from the activeCount estimate.
                ThreadGroup group = java.lang.Thread.currentThread().getThreadGroup();
                Thread[] threads = new Thread[group.activeCount()];
                group.enumerate(threads, true);
                for (IAppIterator it = targets.begin(); !it.atEnd(); it.advance()) {
                    AppOID target = (AppOID) it.key();
                    // Selection 281481371713537 yields one field, which is read below as the
                    // thread name; the where clause keys on attribute 21 with the target OID.
                    AppRecordset rs = session.getEntityHome(4046520321L).load(
                        new AppAttributeSelection(
                        281481371713537L), new AppWhere(21L, target));
                    // Logout uses the target as an int and runs whether or not a record was found.
                    AppWorkflowManager.logout(
                        (int) target.longValue());
                    //cleanup thread, if it still exists
                    if (rs.getRecordCount() == 1) {
                        // The thread lookup runs only when exactly one record matched; zero or
                        // several matches skip it.
                        rs.moveFirst();
                        threadName = rs.getField(0).getString();
                        if (threadName != null) {
                            for (int i=0; i<threads.length; i++) {
                                if (
                                    threads[i] != null &&
                                    threadName.equals(threads[i].getName())
                                ) {
                                    // Only the first thread with a matching name is stopped, then
                                    // the scan ends.
                                    threads[i].stop();
                                    break;
                                }
                            }
                        }
                    }
                    // Each recordset is released inside the loop, so a multi-target destroy holds
                    // only one at a time.
                    rs.release();
                }
            } catch (Throwable e) {
                // Catching Throwable here covers the thread stop, the load and the logout alike.
                AppLog.log(e);
            }
        }

    }

    /**
     * Locale business rules
     */
    public static class Locale extends AppServerEntity {

        /**
         * The default-locale check runs over the whole ID set before super.trueDestroy, so a batch
         * containing the default locale erases nothing at all.
         */
        protected void trueDestroy(
            AppTransContext context,
            AppSession session,
            Object entityImpl,
            AppQuery query
        ) {
            //
            //  Checking default Locale check
            //
            for (IAppIterator it = query.getIdSet().begin(); !it.atEnd(); it.advance()) {
                // The OID value is compared as an int against the dictionary's default locale,
                // e.g. key 1033 matches a default locale of 1033.
                int locale = (int)((AppOID)it.key()).longValue();
                if (locale == session.getDictionary().getDefaultLocale()) {
                    // The thrown message aborts the destroy; super.trueDestroy is never reached.
                    throw AppMsg.create(4411555847L);
                }
            }
            //
            //  Let's call AppServerEntity method to erase the record
            //
            super.trueDestroy(context, session, entityImpl, query);
        }

        /**
         * Copies the value of attribute 2044 into attribute 21 so the record key equals the locale
         * number, e.g. 2044 = Integer 1033 gives 21 = AppOID(1033); postCommit later reads
         * attribute 21 back.
         */
        protected void trueInsert(
            AppTransContext context,
            AppSession session,
            Object entityImpl,
            AppQuery query
        ) {
            //
            //  AppEntity: just get and set the primary key in Locale record
            // to be the same as Locale ID
            //
            AppMap map = query.getAttributeValues();
            Object o = map.getValue(
                    new AppOID(2044L)
                );
            // Null or non-Integer values leave the map unchanged and attribute 21 is not set here.
            if (o instanceof Integer) {
                AppOID localeID = new AppOID(((Integer)o).longValue());
                map.setValue(
                        new AppOID(21L),
                        localeID
                    );
            }
            //
            //  Let's call AppServerEntity method to insert the record
            //
            super.trueInsert(context, session, entityImpl, query);
        }

        /**
         * Runs after an insert commits: for each localized, non-abstract entity type it reads
         * every row's key and default show value in the default locale and inserts a copy into
         * that type's Localized_Data entity tagged with the new locale and the New status.
         */
        protected void postCommit(
            AppSession      session,
            long            entityID,
            Object          entityImpl,
            AppQuery[]      queries
        ) {
            //
            //  Ignore it if this is not an insert query (Add)
            //
            if (queries[0].getAction() != AppQueryActionEnum.INSERT) {
                // Only queries[0] decides; the remaining queries are not inspected.
                return;
            }

            // This is the value trueInsert copied from attribute 2044, so for a new locale it
            // holds the locale number.
            AppOID localeID
                = (AppOID)queries[0]
                    .getAttributeValues()
                        .getValue(
                            new AppOID(21L)
                        );

            //
            //  The following requests are reusable. They are executed many
            // times, once for each inserted row.
            //

            AppQuery query = new AppQuery();
            // One value set is reused for every inserted row and cleared at the start of each
            // iteration.
            AppAttributeValues avs = new AppAttributeValues();

            // The New status is looked up once and shared by every inserted row.
            AppOID statusNew = ApplicationTextStatus.getStatusNew(session);

            AppEntityInfo[] entityInfo;
            AppEntityInfo    legendInfo;
            AppAbstractInfo  reference;
            AppAbstractInfo  attrEntity;
            AppAttributeInfo attributes[];
            AppOID refID;
            AppOID hostRefID;
            AppOID showID;

            AppRecordset rs = null;
            AppField[] fields;
            AppField fh, fv;

            // The failure counter spans all entity types, not one; failures 1 to 50 are swallowed
            // and the 51st insert failure is rethrown.
            int cntFail = 0;

            try {

                //
                // Iterate through all entity records
                //  and check which ones are localized
                //
                entityInfo = AppObjectModel.getAllEntities();
                // getAllEntities is walked in full; a type is skipped unless it is localized and
                // concrete.
                for (int i=0; i<entityInfo.length; i++) {
                    //
                    //  if it is abstract or non-localized entity type - skip it
                    //
                    if (!entityInfo[i].isLocalized() || entityInfo[i].isAbstract()) {
                        continue;
                    }
                    //
                    //  Get the attribute referring to Localized_Data
                    //
                    hostRefID = entityInfo[i].getAttributeIDLocalizedData();
                    //
                    //  Get Localized_Data entity info
                    //
                    legendInfo = AppObjectModel.getAttributeInfo(hostRefID).getEntityToInfo();
                    //
                    //  Search in Localized_Data for the Locale attribute (refID)
                    //
                    reference = AppObjectModel.getAttributeInfo(hostRefID).getReferenceAttribute();
                    // Reset per entity type so a value from an earlier type is not reused; it
                    // stays null if no attribute of Localized_Data points to entity 204.
                    refID = null;
                    attributes = legendInfo.getAttributes();
                    for (int j=0; j<attributes.length; j++) {
                        attrEntity = attributes[j].getEntityToInfo();
                        // The first attribute that points to entity 204 wins and the search stops.
                        if (attrEntity != null && attrEntity.getID().equals(204L)) {
                            //
                            // Get attribute info for Locale attribute
                            //  inside Localized_Data
                            //
                            refID = attributes[j].getID();
                            break;
                        }
                    }
                    //
                    //  Load the data records:
                    //  SELECT <entity pk field>, <default show field> FROM Data
                    //
                    AppAttributeSelection as
                    = new AppAttributeSelection(
                        entityInfo[i].getPrimaryKeyID()
                    );
                    // The key attribute is added first and the default show attribute second,
                    // which is why fields[0] and fields[1] below are read as key and show value.
                    as.putValue(entityInfo[i].getDefaultShowAttributeID());
                    // The same query object is reused for the select and later for each insert, so
                    // the select must finish before the insert setup overwrites it.
                    query.setSelectQuery(
                        entityInfo[i].getID(),
                        as,
                        null
                    );
                    //
                    //  Query in the default locale
                    //
                    query.setLocale(session.getDictionary().getDefaultLocale());
                    //
                    //  Execute selection
                    //
                    rs = AppQueryManager.execute(query);
                    //
                    //  Iterate through all selected records and put them to Localized_Data
                    //
                    fields = rs.getFields();
                    // fh and fv are field handles whose values follow the recordset cursor, so
                    // they are read per row after each move.
                    fh = fields[0];
                    fv = fields[1];

                    // A transaction context is opened only when the source entity has rows; empty
                    // types cost nothing.
                    if (rs.getRecordCount()> 0){
                        // The inserts use their own context, separate from the one that already
                        // committed the Locale insert.
                        AppTransContext context1 = AppTransContext.getContext();
                        boolean trueCommit=false;
                        try{
                            for (rs.moveFirst(); !rs.getEOF(); rs.moveNext()) {
                                avs.clear();
                                //
                                //  Set Locale
                                //
                                avs.setValue(refID, localeID);
                                showID = legendInfo.getDefaultShowAttributeID();
                                // Each copy gets a fresh primary key from AppOIDFactory; the
                                // source row is linked through the reference attribute on the next
                                // line.
                                avs.setValue(legendInfo.getPrimaryKeyID(), AppOIDFactory.create());
                                // The source row key is read as a long and wrapped as the value of
                                // the attribute that refers back to the source entity.
                                avs.setValue(reference.getID(), new AppOID(fh.getLong()));
                                avs.setValue(showID, fv.getString());
                                // Attribute 555024388 gets the current time as an AppCalendar
                                // double and attribute 645332993 the session account ID.
                                avs.setValue(555024388L, new Double(new AppCalendar().toDouble()));
                                avs.setValue(645332993L, session.getAccountID());
                                //
                                //  Set default Status
                                //
                                avs.setValue(281478485114983L, statusNew);
                                //
                                //  INSERT request for Localized_Data
                                //
                                query.setInsertQuery(legendInfo.getID(), avs);
                                try {
                                    AppQueryManager.execute(query, context1);
                                    // One successful insert is enough to make the finally block
                                    // commit; with every insert failing it rolls back instead.
                                    trueCommit=true;
                                    // The version bump is made only for Localized_Data types that
                                    // track versions, in the same context as the insert.
                                    if (legendInfo.trackVersion()) {
                                        AppSequencer.updateVersion(context1, legendInfo.getID().longValue());
                                    }
                                } catch (AppException e) {
                                    // A failed insert is skipped and the loop continues with the
                                    // next row.
                                    cntFail++;
                                    if (cntFail > 50) {
                                        // fillInStackTrace resets the trace to this point; the
                                        // finally block still commits earlier successes if any
                                        // insert passed.
                                        throw (AppException) e.fillInStackTrace();
                                    }
                                }
                            }
                        }   finally{if(trueCommit)context1.commit();else context1.rollback();
                        }
                    }
                }
            } finally {
                // The recordset in rs is released when the method leaves, including when the 51st
                // failure is thrown.
                if (rs != null) {
                    rs.release();
                }
            }
        }
    }

    /**
     * ApplText business rules.
     */
    public static class ApplText extends AppServerEntity {

        /**
         * After the base postSaveAll, bumps the version of every entity type with a text attribute
         * pointing at the saved entity, then the fixed dependent types for specific saved
         * entities.
         */
        protected void postSaveAll(
            AppTransContext context,
            AppSession session,
            long entityID,
            Object entityImpl,
            AppQuery[] queries
        ) {
            //  call parent method
            //
            super.postSaveAll(context, session, entityID, entityImpl, queries);

            //
            // Update versions for all entities having a text attribute
            //  that refers to the modified entity
            //
            AppEntityInfo[] entityInfo = AppObjectModel.getAllEntities();
            AppAttributeInfo[] attributes;
            for (int i = 0; i < entityInfo.length; i++) {
                attributes = entityInfo[i].getAttributes();
                for (int j = 0; j < attributes.length; j++) {
                    // Only attributes of system type 372965378 count as text attributes here.
                    if (attributes[j].getSystemType() == 372965378L) {
                        if (
                            attributes[j].getEntityToInfo() != null &&
                            attributes[j].getEntityToInfo().getID().longValue() == entityID
                        ) {
                            AppSequencer.updateVersion(
                                context,
                                entityInfo[i].getID().longValue()
                            );
                            // One version bump per entity type is enough, so the attribute scan
                            // stops at the first match.
                            break;
                        }
                    }
                }
            }

            //
            //  Update version of a dependent entity
            //
            if (entityID == (281480891531290L)) {
                // Saving entity 281480891531290 also bumps version 281481206431748.
                AppSequencer.updateVersion(
                    context,
                    281481206431748L
                );
            }

            //
            //  Update version of a dependent entity when any of these
            // entities is modified
            //
            if ((entityID == (281478507003995L)) ||
                    (entityID == (281478972309966L)) ||
                    (entityID == (281478506086515L))
               ) {
                // Any of the three listed entities bumps the version of entity 208.
                AppSequencer.updateVersion(
                    context,
                    208L
                );
            }
        } // postSaveAll
    }

    /**
     * The Action business rules.
     */
    public static class Action extends AppServerEntity {

        /**
         * Bumps the Action version inside the save context, so the bump commits or rolls back with
         * the data.
         */
        protected void postSaveAll(
            AppTransContext context,
            AppSession session, long entityID, Object entityImpl, AppQuery[] queries
        ) {
            //
            //  Call parent method
            //
            super.postSaveAll(context, session, entityID, entityImpl, queries);

            //
            //  Update version for Action
            //
            AppSequencer.updateVersion(
                context,
                416179L
            );

        }

        /**
         * The cache for 416179 is marked unfresh only after commit, once the saved data is
         * committed and visible.
         */
        protected void postCommit(
            AppSession session,
            long entityID,
            Object entityImpl,
            AppQuery[] queries
        ) {
            //
            //  Call parent method
            //
            super.postCommit(session, entityID, entityImpl, queries);
            //
            //  AppCacheManager: mark Action as unfresh
            //
            AppCacheManager.setAsUnFresh(416179L);
        }

    }

    /**
     * The Attribute Properties business rules.
     */
    public static class AttrProp extends AppServerEntity {

        // Save -- versioning
        //---------------------------------------------------------
        protected void postSaveAll(
            AppTransContext context,
            AppSession session, long entityID, Object entityImpl, AppQuery[] queries
        ) {
            //  call parent method
            //
            super.postSaveAll(context, session, entityID, entityImpl, queries);
            //
            //  All Modify/Save operations force the Attribute version to be updated
            //
            AppSequencer.updateVersion(
                context,
                102L
            );
        } // postSaveAll

        /**
         * Clears the same 102 cache that AttrProp and Attribute both version, after the base
         * postCommit has run.
         */
        protected void postCommit(
            AppSession session, long entityID, Object entityImpl, AppQuery[] queries
        ) {
            //
            //  First call parent method to precess general things
            //
            super.postCommit(session, entityID, entityImpl, queries);
            //
            //  AppCacheManager: mark AttrProps as unfresh
            //
            AppCacheManager.setAsUnFresh(102L);
        }
    }

    /**
     * The Attribute business rules.
     */
    public static class Attribute extends AppServerEntity {

        /**
         * Shares version 102 with AttrProp, so a change to either bumps the same counter.
         */
        protected void postSaveAll(
            AppTransContext context,
            AppSession session, long entityID, Object entityImpl, AppQuery[] queries
        ) {
            //  call parent method
            //
            super.postSaveAll(context, session, entityID, entityImpl, queries);
            //
            //  Update version for Attribute
            //
            AppSequencer.updateVersion(
                context,
                102L
            );
        } // postSaveAll
    }

    /**
     * Settings rules: every save, in the same transaction context, bumps the version of entity
     * 2690908176 after the base postSaveAll.
     */
    public static class GenSettings extends AppServerEntity {

        /**
         * Implements standard functionality.
         * <br><br>
         * Updates version in Settings entity.
         */
        protected void postSaveAll(
            AppTransContext context, AppSession session, long entityID, Object entityImpl, AppQuery[] queries
        ) {
            // The base postSaveAll runs before the Settings version bump.
            super.postSaveAll(context, session, entityID, entityImpl, queries);
            AppSequencer.updateVersion(context, 2690908176L);
        }

    }

    /**
     * The AppAccount business rules
     */
    public static class Account extends AppServerEntity {
        /**
         * Replaces the password attribute with its encoded form before super.trueSave stores it,
         * then after the save applies time zone and locale changes to the session and runs the
         * named-user license check when the user or system flag is part of the request.
         */
        protected void trueSave(
                AppTransContext context,
                AppSession session,
                Object entityImpl,
                AppQuery query
            ) {
                //
                //  Encrypting password
                //
                AppMap av = query.getAttributeValues();
                // A save without attribute values skips encoding and every post-save step.
                if (av != null) {
                    // The value must be a String or the cast throws; null leaves the stored
                    // password untouched.
                    String password = (String) av.getValue(new AppOID(2013L));
                    if (password != null) {
                        av.setValue(
                           new AppOID(2013L),
                           AppBase64.encode(
                               AppCryptor.transform(
                                   "PASSWORD_KEY_PLACEHOLDER",
                                   AppUtilities.toByteArray(password)
                               )));
                           }
                }
                //
                //  Call original trueSave method
                //
                super.trueSave(context, session, entityImpl, query);

                // These steps run after super.trueSave in the same context, so a thrown license
                // message comes after the record was written in that context.
                if (av != null) {
                    Object val = null;
                    // Update GMT if changed
                    //
                    val = av.getValue(new AppOID(281483296244214L));
                    // instanceof filters out null, so the time zone changes only when the request
                    // carries an AppOID for it.
                    if (val instanceof AppOID) {
                        session.getApplAccount().setTimeZone((AppOID) val);
                    }
                    // Update Locale if changed
                    //
                    val = av.getValue(new AppOID(281483296244209L));
                    if (val instanceof AppOID) {
                        // The session locale is set from the OID as an int, e.g. AppOID(1033)
                        // gives locale 1033.
                        session.setLocale( (int) ( (AppOID) val).longValue());
                    }

                    // Check number of licensed user accounts
                    //
                    if (!(
                                 av.getValue(new AppOID(281483499077634L)) == null &&
                                 av.getValue(new AppOID(150875L))          == null)
                       ) {
                        // Handle the case when ID set is not specified
                        //
                        if (query.getIdSet() == null) {
                            // With no ID set the flags come straight from the request; the check
                            // runs only when the system flag is explicitly false and the user flag
                            // explicitly true, so a missing flag skips it.
                            Boolean isSystem = (Boolean)av.getValue(new AppOID(150875L));
                            if (isSystem != null && isSystem.booleanValue() == false) {
                                Boolean isUser = (Boolean)av.getValue(new AppOID(281483499077634L));
                                if (isUser != null && isUser.booleanValue() == true) {
                                    checkAccounts(context, session);
                                }
                            }
                        }
                        // Handle the case when ID set is specified
                        //
                        else {
                            // Get the account ID
                            //
                            AppOID accountID = query.getIdSet().getFirstID();

                            // Check whether account is of system type or not.
                            // If it is of system type then we dont perform check
                            // for number of license accounts.
                            //
                            AppAttributeSelection as = new AppAttributeSelection();
                            // With an ID set only the first ID is checked, and the flags are read
                            // from the stored record of entity 201 rather than from the request.
                            as.putValue(150875L);
                            AppWhere aw = new AppWhere();
                            aw.putValue(1, new AppCriterium(21L, accountID));
                            AppQuery aq = new AppQuery();
                            aq.setSelectQuery(new AppOID(201L), as, aw);
                            // trueFind runs in the same context as the save above; moveFirst is
                            // called without checking the record count.
                            AppRecordset arec = trueFind(context, session, aq);
                            arec.moveFirst();
                            // The flag is compared through its string form, so a false stored flag
                            // must print as "0.0"; any other text skips the check.
                            if (arec.getField(0).getValue().toString().equals("0.0")){
                                // check whether account is of user type or not.
                                // If it is not of user type then we dont perform check
                                // for number of license accounts.
                                as = new AppAttributeSelection();
                                as.putValue(281483499077634L);
                                aw = new AppWhere();
                                aw.putValue(1, new AppCriterium(21L, accountID));
                                aq = new AppQuery();
                                aq.setSelectQuery(new AppOID(201L), as, aw);
                                  AppRecordset trec = trueFind(context, session, aq);
                                  trec.moveFirst();
                                // A true user flag prints as "1.0"; only then is the license count
                                // run.
                                if(trec.getField(0).getValue().toString().equals("1.0") ){
                                                checkAccounts(context, session);
                                }
                            } // if - user account section
                        }//if
                    }//if
                }//if
            }

        /**
         * Counts accounts of entity 281481481158663 with the user flag true, the system flag false
         * and ID not 1, and throws message 3043688539 carrying the licensed number when the count
         * is higher, e.g. a limit of 10 passes 10 accounts and rejects 11.
         */
        protected void checkAccounts(
                AppTransContext context,
                AppSession session
            ) {
                // Check if number of user accounts exceeds
                // the value specified in license
                //
                AppLicenseInfo lic = new AppLicenseInfo(session);
                int      namedUsers = lic.getNumberOfNamedUsers();
                AppQuery           aq = new AppQuery();
                AppWhere           aw = new AppWhere(281483499077634L, Boolean.TRUE);
                AppCriterium       cr = new AppCriterium(21L, new AppOID(1L));
                // The negator turns the ID criterium into an exclusion, so account 1 is never
                // counted.
                cr.setNegator(true);
                aw.putValue(1, cr);
                aw.putValue(1, new AppCriterium(150875L, Boolean.FALSE));
                aq.setCountQuery(new AppOID(281481481158663L), aw);
                double             cnt = trueCount(context, session, aq);
                // Strictly greater than: reaching the limit exactly is allowed.
                if (cnt > namedUsers) {
                    throw AppMsg.create(
                            3043688539L,
                            "" + namedUsers
                        );
                }
            }


    }

}
