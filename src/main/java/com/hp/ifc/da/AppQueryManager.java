/*
 * Runs AppQuery objects and raw SQL text over JDBC connections handed out by an AppTransContext,
 * turning result sets into AppRecordset objects and reporting failures as AppException.
 * execute(AppQuery) picks a context, checkQuery validates the query and fills defaults, and
 * AppQueryBuilder generates the SQL. GET and COUNT then go through executeQuery, while INSERT,
 * UPDATE, DELETE and the view actions go through executeDMLQuery. Both low-level paths open a
 * plain or prepared statement through openStatement, retry once on a fresh connection after an
 * SQLException, and report timings to the current ITP transaction and the optional query log. The
 * ARM timers and the query log are static and shared by all callers, and initARM replaces the
 * timers on each call.
 */
package com.hp.ifc.da;

import com.hp.ifc.net.tcp.AppItpTransaction;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppMapAttributeInfo;
import com.hp.ifc.rep.db.AppMapEntityInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.IAppComparable;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppFieldFactory;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.util.marshal.recordset.AppRecordsetJDBC;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Manages executing SQL queries and produces recordsets from JDBC result sets.
 */
public final class AppQueryManager {

	/**
	 * Shared timers, replaced as a set by each initARM call; armQueryPrep may be null, so readers
	 * copy it to a local before use.
	 */
	private static AppARM armQueryTotal;
	private static AppARM armQueryPrep;
	private static AppARM armSelectQuery;
	private static AppARM armDMLQuery;

	private static AppHashTable locks = new AppHashTable();

	/**
	 * When true, both low-level execute paths record each statement's time in queryLog instead of
	 * writing the debug time line.
	 */
	private static boolean queryLogging = false;
	/**
	 * Keyed by the exact statement text, so two statements that differ only in literal values are
	 * counted separately; flushQueryLog empties it.
	 */
	private static AppHashTable queryLog = new AppHashTable();

	/**
	 * implements IAppComparable for countTime entries in the query log
	 */
	private static class CountTime implements IAppComparable {
		/**
		 * Starts at 1 because the constructor already records the first run's time.
		 */
		private int count = 1;
		private long totalTime;
		private String query;

		private CountTime(String query, long x) {
			this.query = query;
			totalTime = x;
		}
		private void addTime(long x) {
			count++;
			totalTime += x;
		}
		/**
		 * The average uses integer division: a total of 250 ms over 3 runs prints "Average 83 ms 3
		 * times" followed by the query text.
		 */
		private String getData() {
			new String();
			return "Average " + (totalTime / count) + " ms " + count + " times \r\n" + query + "\r\n\r\n";
		};

		/**
		 * Compare this counttime data with another object.
		 * 
		 * @param obj
		 *            The object to be compared.
		 * @return -1 if this entry has the greater total time, 1 if it has the
		 *         lesser total time, 0 otherwise.
		 */
		@Override
		public int compareTo(Object obj) {
			// Anything that is not a CountTime compares as equal (0), as do two entries with the
			// same total time.
			if (obj instanceof CountTime) {
				if (totalTime > ((CountTime) obj).totalTime) {
					return -1;
				} else if (totalTime < ((CountTime) obj).totalTime) {
					return 1;
				}
			}
			return 0;
		}
	}

	public static final String REVISION = "$Revision: 111 $";

	/**
	 * returns the SQL dialect of a connection. Available dialects
	 * are found in AppSQL class
	 * 
	 * @param conn
	 *            the connection id for which the dialect is searched
	 */
	public static int getDialect(int conn) {
		AppConnectionInfo ci = AppConnectionInfo.get(conn);
		return ci.getSQLDialect();
	}

	/**
	 * Generates a SQL query and executes over data repository. Answer in
	 * AppRecordset.
	 * 
	 * @param query
	 *            an AppQuery stating object, filter, attributes to update
	 *            depending on query's action value.
	 */
	public static AppRecordset execute(AppQuery query) {
		AppTransContext c;
		int tr = 0;

		// insert, delete and update run in a context that is committed afterwards
		if (query.getAction() == AppQueryActionEnum.INSERT || query.getAction() == AppQueryActionEnum.DELETE || query.getAction() == AppQueryActionEnum.UPDATE)
			tr = 1;

		if (tr == 1) {
			c = AppTransContext.getContext();
		} else {
			c = AppTransContext.getContextForSelect();
		}

		// success becomes true only after the inner execute returns, so any exception leaves it
		// false and makes the finally block roll back.
		boolean success = false;
		try {
			AppRecordset rs = execute(query, c);
			success = true;
			return rs;
		} finally {
			if (tr == 1) {
				if (success)
					c.commit();
				else
					c.rollback();
			}
			c.release();
		}

	}

	/**
	 * Executes a query over a data repository, within the passed transaction
	 * context. Answer in AppRecordset.
	 * 
	 * @param query
	 *            an AppQuery stating object, filter, attributes to update
	 *            depending on query's action value.
	 * @param trContext
	 *            a valid database connection and transaction.
	 */
	public static AppRecordset execute(AppQuery query, AppTransContext trContext) {
		return execute(query, trContext, false);
	}

	/**
	 * With forLog true, DML statements reach trContext.log through the private executeDMLQuery
	 * instead of being executed; GET and COUNT still run against the database.
	 */
	static AppRecordset execute(AppQuery query, AppTransContext trContext, boolean forLog) {
		AppRecordset recordset = null;

		if (AppCompilerDirectives.DEBUG) {
			String trace = AppUtilities.getStackTraceText();
			// In debug builds, prints the stack trace of calls that pass through the bus package,
			// using backslash-separated path text.
			if ((trace.indexOf("com\\hp\\ifc\\bus\\") > -1)) {
				System.out.println("TRACE : " + trace);
			}
		}
		String entityName;
		// A NullPointerException here means the mapping model returned no entry for the entity id;
		// entityName stays null, and initARM then uses generic timer names and no preparation
		// timer.
		try {
			entityName = AppDataMappingModel.getMapEntityInfo(query.getEntityID()).getName();
		} catch (NullPointerException e) {
			entityName = null;
		}
		// initARM starts armQueryTotal; the finally block of the action switch stops it.
		initARM(entityName);
		// read once: another thread's initARM may set the shared timer to null between check and use
		AppARM prep = armQueryPrep;
		if (prep != null)
			prep.startTransaction();
		// checkQuery may change the query itself by adding a default attribute selection or an
		// empty where clause before the builder reads it.
		checkQuery(query);

		//. . . DEBUG to show query string generated from action, entityID and attributeSelection or idSet
		// (a few frequently queried entities are skipped)
		if (AppCompilerDirectives.DADEBUGSHOWQUERY
			&& (query.getEntityID() != null) 
			&& (query.getEntityID().longValue() != 205L)
			&& (query.getEntityID().longValue() != 206L)
			&& (query.getEntityID().longValue() != 281480198029313L)
			&& (query.getEntityID().longValue() != 155814L))
			{
			AppDebug.println(query.toStringEx());
		}

		// create query builder
		AppMapEntityInfo meInfo = AppDataMappingModel.getMapEntityInfo(query.getEntityID());
		// Repository if the entity's leading table is used in the designer, otherwise datastore;
		// the dialect of that connection steers the builder.
		int conn = getConnectionId(meInfo, meInfo.getID());
		int sqlF = getDialect(conn);
		AppQueryBuilder qBuilder = new AppQueryBuilder(query, forLog, sqlF);

		// -1 means setMaxRows is never called, so the select is unlimited unless the GET case
		// below sets a restriction.
		int queryLimit = -1;
		try {
			switch (query.getAction()) {
				case AppQueryActionEnum.GET : // read
					boolean cached = false;
					AppEntityInfo mapEnt = AppObjectModel.getEntityInfo(query.getEntityID());
					if (mapEnt != null) {
						cached = mapEnt.isCached();
					}
					// Cached reads and reads asking for it use the entity's query restriction
					if ((cached) || query.getUseQueryRestriction()) {
						queryLimit = meInfo.getQueryRestriction();
					}
					String qryStr = ((String) qBuilder.getSQLString()[0]);
					// The boolean argument reaches the seven-argument executeQuery as readOnly, so
					// a query with a function opens a CONCUR_READ_ONLY cursor and others a
					// CONCUR_UPDATABLE one, unless USEJDK11 is set.
					recordset = executeQuery(qryStr, qBuilder.getConnectionIdForSelectOrInsert(), queryLimit, trContext, query.getFunction() != null, query.getAction());
					break;

				case AppQueryActionEnum.INSERT :
					// Each element is an AppDMLAction, one per mapped table, and each statement is
					// expected to insert exactly one row; any other count aborts with an
					// AppException, which execute(AppQuery) turns into a rollback.
					Object[] queryStrings = qBuilder.getSQLString();
					// the connection depends on the object being inserted
					int connID = qBuilder.getConnectionIdForSelectOrInsert();
					for (int i = 0; i < queryStrings.length; i++) {
						int affectedRowCount = (executeDMLQuery(((AppDMLAction) queryStrings[i]).getDMLString(), meInfo.getID(), trContext, query, forLog, connID));
						if (affectedRowCount != 1) {
							String msg = "Unable to insert (all) data!";
							AppLog.log("Data Access", msg);
							throw new AppException(msg);
						}
					}
				break;

			case AppQueryActionEnum.UPDATE :
				// Every table statement must touch as many rows as there are ids. With an id set
				// of 3 and a secondary table reporting 2, the builder is rebuilt in INSERT mode,
				// its statement at the same index is run, and the counts are added; if the sum is
				// still not 3, message 18 is thrown. The leading table (index 0) never gets this
				// fallback.
				Object[] dmlText = qBuilder.getSQLString();
				for (int i = 0; i < dmlText.length; i++) {
					AppDMLAction dmlAction = (AppDMLAction) dmlText[i];

					boolean designBindingUpdate = AppDataMappingModel.getTableInfo(dmlAction.getTableOID()).isUsedInDesigner();

					// The connection is chosen per table: repository for tables used in the
					// designer, datastore otherwise.
					int affectedRowCount = (executeDMLQuery(dmlAction.getDMLString(), meInfo.getID(), trContext, query, forLog, (designBindingUpdate) ? AppDBConnectionEnum.repository
							: AppDBConnectionEnum.datastore));

					if (affectedRowCount != query.getIdSet().getSize()) {
						// rows missing in a secondary table are inserted there instead
						if ((i != 0) && (!AppDataMappingModel.getTableInfo(dmlAction.getTableOID()).isAlwaysInserted()))
						{
							// The action is switched to INSERT only so the rebuilt AppQueryBuilder
							// emits insert statements; the loop keeps using the update statements
							// captured in dmlText.
							query.setAction(AppQueryActionEnum.INSERT);
							qBuilder = new AppQueryBuilder(query, sqlF, forLog, false);
							String sql = ((AppDMLAction) qBuilder.getSQLString()[i]).getDMLString();
							affectedRowCount += (executeDMLQuery(sql, meInfo.getID(), trContext, query, forLog, (designBindingUpdate) ? AppDBConnectionEnum.repository : AppDBConnectionEnum.datastore));
						}
						if (affectedRowCount != query.getIdSet().getSize()) {
							throw AppMsg.create(18L, query.getEntityID(), query.getIdSet());
						}
					}
				}
				// Puts the action back after the loop so the caller's query again reads as an
				// UPDATE.
				query.setAction(AppQueryActionEnum.UPDATE);
				break;
			case AppQueryActionEnum.DELETE :
				// databases supporting cascading delete need only the leading statement
				if (AppSQL.sqlClass[sqlF].supportsCascadingDelete()) {
					String dmlstr = ((AppDMLAction) qBuilder.getSQLString()[0]).getDMLString();
					// Only the leading statement runs, and it must remove exactly as many rows as
					// there are ids.
					executeDelete(dmlstr, query.getIdSet().getSize(), meInfo.getID(), trContext, query, forLog, getConnectionId(meInfo, meInfo.getID()));
				} else {
					// Otherwise the delete queries for dependent entities are collected and run
					// first, each through execute in the same context, so their own cascades run
					// as well.
					Vector cascadingQueries = AppDbUtil.getCascadeEntities(query, trContext, null);
					if (cascadingQueries != null) {
						for (int i = 0; i < cascadingQueries.size(); ++i) {
							AppQuery cascQry = (AppQuery) cascadingQueries.elementAt(i);
							execute(cascQry, trContext);
						}

						// for entity 204 the cascaded deletes are committed first
						if (meInfo.getID() != null && meInfo.getID().longValue() == 204L) {
							trContext.commit();
						}
					}
					Object[] dmlStrs = qBuilder.getSQLString();
					// Runs the table statements from last to first so the leading table at index 0
					// is deleted last; only that statement's row count is checked, and -1 turns
					// the check off for the others.
					for (int k = (dmlStrs.length - 1); k >= 0; k--) {
						AppDMLAction dmlAction = (AppDMLAction) dmlStrs[k];

						boolean designBindingUpdate = AppDataMappingModel.getTableInfo(dmlAction.getTableOID()).isUsedInDesigner();

						executeDelete(dmlAction.getDMLString(), k == 0 ? query.getIdSet().getSize() : -1, meInfo.getID(), trContext, query, forLog, (designBindingUpdate) ? AppDBConnectionEnum.repository : AppDBConnectionEnum.datastore);
					}
				}
				break;
			case AppQueryActionEnum.COUNT : // aggregate
				recordset = executeQuery(((String) qBuilder.getSQLString()[0]), qBuilder.getConnectionIdForSelectOrInsert(), queryLimit, trContext, true, query.getAction());
				// For an abstract entity the select can return several count rows; they are summed
				// into a new one-row, one-column recordset, so rows 4 and 6 yield a single field
				// C0 holding 10.
				if (meInfo.isAbstract()) {
					AppField sourceField = recordset.getField(0);
					double sum = 0;
					recordset.moveFirst();
					while (!recordset.getEOF()) {
						sum += sourceField.getDouble();
						recordset.moveNext();
					}
					recordset = new AppRecordset();
					AppField sumField =
						AppFieldFactory.getInstance().createField(sourceField.getType(), "C0", sourceField.getDefinedSize() + 20);
					sumField.setNullable(true);
					sumField.setPrecision((byte) sourceField.getPrecision());
					sumField.setNumericScale((byte) sourceField.getNumericScale());
					recordset.setFields(new AppField[] { sumField });
					recordset.open();
					recordset.addNew();
					recordset.getField(0).setDouble(sum);
				}

				break;
			case AppQueryActionEnum.CREATEVIEW :
				String delString = ((String) qBuilder.getSQLString()[0]);
				// View statements go straight to the public executeDMLQuery on the entity's
				// connection, skipping DML logging and any row-count check.
				executeDMLQuery(delString, conn, trContext, AppQueryActionEnum.CREATEVIEW);
				break;
			case AppQueryActionEnum.DROPVIEW :
				delString = ((String) qBuilder.getSQLString()[0]);
				executeDMLQuery(delString, conn, trContext, AppQueryActionEnum.DROPVIEW);
				break;
			default :
				String msg = "PROGRAMMER ERROR: Unknown query type";
				AppLog.log("Data Access", msg);
				throw new AppException(msg);
		}
		} catch (AppException e) {
			// AppExceptions are rethrown as they are; any other throwable is logged and wrapped
			// with only its message.
			e.rethrow();
		} catch (Throwable e) {
			String msg = e.getMessage();
			AppLog.log("Data Access", msg);
			throw new AppException(msg);

		} finally {
			// Stops the timer that initARM started; it reads the shared field, which a later
			// initARM call may already have replaced.
			armQueryTotal.stopTransaction();
		}

		return recordset;
	}

	/**
	 * nRecs of -1 turns off the row-count check; any other value must equal the affected row count
	 * exactly.
	 */
	private static void executeDelete(String dmlstr, int nRecs, AppOID entityID, AppTransContext trContext, AppQuery query, boolean forLog, int conn) {
		int affectedRowCount = (executeDMLQuery(dmlstr, entityID, trContext, query, forLog, conn));
		if ((nRecs != -1) && (affectedRowCount != nRecs)) {
			String msg = "Unable to delete (all) data!";
			AppLog.log("Data Access", msg);
			throw new AppException(msg);
		}
	}

	/**
	 * Invokes user AppRecordset.show method on recordset obtained for a query.
	 * 
	 * @param query
	 *            an AppQuery stating object, filter, attributes to update
	 *            depending on query's action value.
	 */
	public static void showQuery(AppQuery query) {
		showRecordset(execute(query));
	}

	/**
	 * Invokes user AppRecordset.show method.
	 * 
	 * @param recordset
	 *            an AppRecordset to be printed out.
	 */
	public static void showRecordset(AppRecordset recordset) {
		recordset.show();
	}

	/* INTERNAL */
	private static int executeDMLQuery(String sQuery, AppOID entityID, AppTransContext trContext, AppQuery query, boolean forLog, int conn) {

		// Resets the shared timers with a null name, which leaves the preparation timer null.
		initARM(null);
		AppMapEntityInfo mapEntInfo = AppDataMappingModel.getMapEntityInfo(entityID);
		if (forLog) {
			return trContext.log(query, sQuery, getSqlLib(conn));
		}
		int affectedRowCount = (executeDMLQuery(sQuery, conn, trContext, query.getAction()));
		if ((AppCompilerDirectives.DMLLOG || trContext.isLogging()) && mapEntInfo != null && mapEntInfo.isUsedInDesigner()) {
			if (((AppAbstractInfo) mapEntInfo).getID().longValue() != 4046520321L)
				trContext.registerForLog(query, affectedRowCount);
		}
		return affectedRowCount;
	}

	/**
	 * Executes a DML statement in its own transaction, which is committed on
	 * success and rolled back otherwise.
	 *  @return Number of affected rows
	 * 
	 */
	public static int executeDMLQuery(String sQuery, int con) {
		int affectedRowCount = 0;
		boolean success = false;
		initARM(null);

		AppTransContext txctx = AppTransContext.getContext();
		try {
			affectedRowCount = executeDMLQuery(sQuery, con, txctx, -1);
			success = true;
			if (AppCompilerDirectives.DADEBUGSHOWQUERY) {
				AppDebug.println("Processed records: " + affectedRowCount);
			}
			return affectedRowCount;
		} finally {
			if (success)
				txctx.commit();
			else
				txctx.rollback();
			txctx.release();
		}
	}

	private static void getLock(String sQuery, AppTransContext txctx) {
	}

	public static void releaseLock(AppTransContext txctx) {
	}

	/**
	 * Execute a DML statement such as insert, update or delete.
	 *  @return Number of affected rows
	 * 
	 */
	public static int executeDMLQuery(String sQuery, int con, AppTransContext txctx, int action) {
		if (AppCompilerDirectives.SLOWDB)
			try {
				Thread.sleep(1000);
			} catch (java.lang.InterruptedException x) {
			}

		// Makes sure the timers exist when this method is the first entry point, since armDMLQuery
		// is used just below.
		if (armQueryTotal == null)
			initARM(null);
		AppARM prep = armQueryPrep;
		if (prep != null)
			prep.stopTransaction();
		armDMLQuery.startTransaction();

		int affectedRowCount = 0;
		int numTry = 1;
		// The wrapper takes the SQL text library of the connection's dialect and decides whether
		// the statement runs as a parameterized PreparedStatement.
		AppStatementWrapper asw = new AppStatementWrapper(sQuery, getSqlLib(con));

		try {
			Connection conn = null;
			Statement stmt = null;
			try {
				conn = txctx.giveConnection(con, action);
				// The first statement is opened before the loop, so a failure here is caught by
				// the outer SQLException handler and not retried.
				stmt = openStatement(asw, conn, true, true);

				// one retry on a fresh connection; numTry below zero ends without an error
				while (numTry >= 0) {
					// After a failed attempt conn and stmt were set to null, so both are obtained
					// again for the retry.
					if (conn == null)
						conn = txctx.giveConnection(con, action);
					if (stmt == null)
						stmt = openStatement(asw, conn, true, true);

					try {
						getLock(sQuery, txctx);

						if (AppCompilerDirectives.DADEBUG)
							AppLog.log("Query", asw.toString());

						long startTime = System.currentTimeMillis();

						if (asw.isParameterized()) {
							affectedRowCount = ((PreparedStatement) stmt).executeUpdate();
						} else {
							String sql = asw.getQuery();
							affectedRowCount = stmt.executeUpdate(sql);
						}

						// Call commit only for SQL Server
						if (((action == AppQueryActionEnum.DROPVIEW) || (action == AppQueryActionEnum.CREATEVIEW)) && ("Microsoft SQL Server".equals(conn.getMetaData().getDatabaseProductName())))
						{
							conn.commit();
						}

						// The measured time includes the extra commit done for view statements.
						long queryTime = System.currentTimeMillis() - startTime;
						AppItpTransaction itpTx = AppItpTransaction.getCurrentTransaction();
						if (itpTx != null)
							itpTx.addQueryTime(queryTime);
						// With query logging on, the time goes to queryLog under the statement
						// text; otherwise it appears only in the DADEBUG log.
						if (getQueryLogging()) {
							logQuery(asw.getQuery(), System.currentTimeMillis() - startTime);
						} else {
							if (AppCompilerDirectives.DADEBUG)
								AppLog.log("Query", queryTime + " ms");
						}
						
						if (AppCompilerDirectives.DADEBUGSHOWQUERY) {
							AppDebug.println("Processed records: " + affectedRowCount);
						}

						return affectedRowCount;
					} catch (SQLException e) {
						if (action == AppQueryActionEnum.DROPVIEW)
							numTry = -1;
						else {
							if (numTry > 0) {
								try {
									if (stmt != null) {
										stmt.close();
										stmt = null;
									}
									numTry--;
									txctx.dumpConnection(con);
									conn = null;
									stmt = null;
								} catch (Exception x) {
									/*swallow*/
								}
							} else {
								throwSQLError(e, asw.toString());
							}
						}
					} finally {
						// Closes the statement after every attempt and nulls it, so the null check
						// at the top of the loop opens a new one for the next try.
						if (stmt != null) {
							stmt.close();
							stmt = null;
						}
					}
				}
			} catch (SQLException e) {
				// A SQLException while obtaining the connection or opening the first statement
				// also ends silently with 0 for DROPVIEW; for every other action it is rethrown as
				// an AppException carrying the statement text.
				if (action == AppQueryActionEnum.DROPVIEW) {
					return 0;
				}
				throwSQLError(e, asw.toString());
			}
		} finally {
			armDMLQuery.stopTransaction();
		}
		// Reached only when the loop ends through numTry = -1, which only the DROPVIEW case sets.
		return 0;
	}

	/**
	 * Builds a GET on the same entity that selects only its primary-key and lockseq attributes,
	 * with an empty AppWhere, and runs it on the entity's own connection in the given context.
	 */
	private static AppRecordset checkIdSetError(AppQuery query, int dialect, AppTransContext txctx) {
		String sql;
		AppQueryBuilder qBuilder;
		AppQuery tmpQry = new AppQuery();
		AppAttributeSelection idx = new AppAttributeSelection(2);
		AppWhere wer = new AppWhere(1);
		long ext;
		long lockSeq;
		AppEntityInfo mEntInfo = AppObjectModel.getEntityInfo(query.getEntityID());
		ext = mEntInfo.getPrimaryKeyID().longValue();
		lockSeq = mEntInfo.getLockseqID().longValue();
		tmpQry.setAction(AppQueryActionEnum.GET);
		tmpQry.setEntityID(query.getEntityID());
		idx.putValue(ext);
		idx.putValue(lockSeq);
		tmpQry.setAttributeSelection(idx);
		tmpQry.setWhere(wer);
		qBuilder = new AppQueryBuilder(tmpQry, dialect);
		sql = ((String) qBuilder.getSQLString()[0]);
		return executeQuery(sql, query.getEntityID(), txctx, query.getAction());
	}

	/**
	 * Replaces all four shared timers on each call and starts only the total timer. A null name
	 * sets the preparation timer to null and uses the label "UnknownEntity", which is why every
	 * reader of armQueryPrep checks for null first.
	 */
	private static void initARM(String entName) {
		if (entName == null) {
			armQueryPrep = null;
			entName = "UnknownEntity";
		} else {
			armQueryPrep = new AppARM("QueryPrepTime" + entName, "Time used for query preparation on " + entName);
			armQueryPrep.initTransaction();
		}
		armQueryTotal = new AppARM("QueryTotalTime" + entName, "Total time used Query Management on " + entName);
		armQueryTotal.initTransaction();

		armSelectQuery = new AppARM("QuerySelectTime" + entName, "Total time for Data Retrieval on " + entName);
		armSelectQuery.initTransaction();

		armDMLQuery = new AppARM("QueryDMLTime" + entName, "Total Time for Data Modification on " + entName);
		armDMLQuery.initTransaction();

		armQueryTotal.startTransaction();
	}

	/**
	 * Checks the action, the entity and the action-specific parts, collecting every problem as a
	 * "#"-prefixed message so that one AppException lists them all. For GET and CREATEVIEW it also
	 * fills in a default selection and where clause.
	 */
	private static AppQuery checkQuery(AppQuery query) throws AppException
	{
		int action = query.getAction();
		AppOID entityID = query.getEntityID();
		AppAttributeSelection as = query.getAttributeSelection();
		AppMap attVals = query.getAttributeValues();
		AppMap idSet = query.getIdSet();

		// All errors are collected before one exception is thrown.
		StringBuffer errMsg = new StringBuffer();

		if (!AppQueryActionEnum.valid(action)) {
			errMsg.append("#A query must have a valid action./n");
		}

		// Fails when the mapping model has no entity info for the id.
		if ((entityID == null) || (AppDataMappingModel.getMapEntityInfo(entityID) == null)) {
			errMsg.append("#A query must have a valid entity./n" + entityID.longValue());
		}

		// For GET and CREATEVIEW with no selection, every stored attribute is selected; both then
		// fall into the aggregate case, which puts in an empty where when none is given.
		switch (action) {
			case AppQueryActionEnum.GET :
			case AppQueryActionEnum.CREATEVIEW :
				if (as == null || as.getSize() == 0) {
					query.setAttributeSelection(getAttributes(entityID, errMsg));
				}
			// Fall through to the where check.
			case AppQueryActionEnum.COUNT :
				if (query.getWhere() == null)
					query.setWhere(new AppWhere());
				break;

			// An insert needs at least one attribute value; an empty AppMap counts as missing.
			case AppQueryActionEnum.INSERT :
				if (attVals == null || attVals.getSize() == 0) {
					errMsg.append("#An insert query must have attribute values./n");
				}
				break;
			case AppQueryActionEnum.UPDATE :
				if (attVals == null || attVals.getSize() == 0) {
					errMsg.append("#An update query must have attribute values./n");
				}
			// Fall through to do the delete idSet check.
			case AppQueryActionEnum.DELETE :
				// Shared by UPDATE and DELETE; the message wording is picked from the action.
				if (idSet == null || idSet.getSize() == 0) {
					errMsg.append("#A" + (action == AppQueryActionEnum.UPDATE ? "n update" : " delete") + " query must have an Id set./n");
				}
				break;
		}

		if (errMsg.length() > 0) {
			// Cuts off the two-character separator that follows the last collected message.
			errMsg.setLength(errMsg.length() - 2); // Get rid of the last /n.
			AppLog.debug(errMsg.toString()); // so we can debug for now.
			String msg = "#PROGRAMMER ERROR invalid AppQuery on " + entityID.longValue() + " , check debug AppLog: " + errMsg;
			AppLog.log("Data Access", msg);
			throw new AppException(msg);
		}
		return query;
	}

	/**
	 * Selects every mapped attribute of the entity except computed ones, entity-set references and
	 * one-to-one aggregations. If none are left, it adds a message to errMsg, which makes
	 * checkQuery throw.
	 */
	private static AppAttributeSelection getAttributes(AppOID entityID, StringBuffer errMsg) {
		AppMapAttributeInfo[] maInfos = AppDataMappingModel.getMapEntityInfo(entityID).getAttributes();
		int size = maInfos.length;
		AppAttributeSelection as = new AppAttributeSelection();
		for (int i = 0; i < size; ++i) {
			// Looks each attribute up again in the mapping model by its id, so the flags tested
			// below come from that lookup.
			AppMapAttributeInfo mnfo = AppDataMappingModel.getMapAttributeInfo(((AppAbstractInfo) maInfos[i]).getID());
			if (mnfo.isComputed())
				continue;
			if (mnfo.isEntitySetRef())
				continue;
			if (mnfo.isAggregationOneToOne())
				continue;

			as.putValue(((AppAbstractInfo) mnfo).getID());
		}
		if (as.getSize() == 0) {
			// No attributes found, just in case we should let them know.
			errMsg.append("#No attributes found for entity ");
			errMsg.append(entityID);
			errMsg.append("./n");
		}
		return as;
	}

	/**
	 * Repository for entities whose leading table is used in the designer, otherwise datastore;
	 * both select and DML paths use this to pick the JDBC connection.
	 */
	private static int getConnectionId(AppMapEntityInfo mEntInfo, AppOID entityID) {
		if (AppQueryBuilder.getLeadingTable(mEntInfo, entityID).isUsedInDesigner()) {
			return AppDBConnectionEnum.repository;
		} else {
			return AppDBConnectionEnum.datastore;
		}

	}
	/**
	 * The first run of a statement text creates an entry with count 1; later runs add to it, so 30
	 * ms and then 50 ms give count 2 and a total of 80.
	 */
	private static void logQuery(String query, long queryTime) {

		CountTime cTime = (CountTime) queryLog.get(query);
		if (cTime == null) {
			cTime = new CountTime(query, queryTime);
			queryLog.put(query, cTime);
		} else {
			cTime.addTime(queryTime);
		}
	}

	/**
	 * Maps the connection's dialect to its SQL text library, which holds parameter markers and the
	 * useParameterQueries flag.
	 */
	private static AppSQLTextsLib getSqlLib(int con) {
		AppConnectionInfo ci = AppConnectionInfo.get(con);
		return AppSQL.sqlTextsClass[ci.getSQLDialect()];
	}

	/**
	 * Returns the text unchanged unless the library uses parameter queries, in which case the
	 * parameter values are stripped.
	 */
	private static String getCommand(String sQuery, AppSQLTextsLib lib) {
		String command = sQuery;
		if (lib.useParameterQueries) {
			command = parseParameters(sQuery, lib);
		}
		return command;
	}

	// Drops the text between each parameter marker and its closure.
	private static String parseParameters(String sQuery, AppSQLTextsLib lib) {
		String sParameter = lib.sParameter;
		String sParameterClosure = lib.sParameterClosure;
		int start = 0;
		int pos = 0;
		int closure = sQuery.indexOf(sParameterClosure, pos);
		if (closure == -1) {
			return sQuery;
		}
		StringBuffer sb = new StringBuffer(sQuery.length());
		for (; closure > -1; closure = sQuery.indexOf(sParameterClosure, pos + 1)) {
			int param = sQuery.indexOf(sParameter, pos);
			sb.append(sQuery.substring(start, param) + sParameter);
			start = closure + sParameterClosure.length();
			pos = start;
		}
		sb.append(sQuery.substring(start));
		return sb.toString();
	}

	/**
	 * Logs and throws an AppException whose message names the exception class and its message.
	 */
	private static void throwCreationError(Exception x) {
		StringBuffer msg = new StringBuffer("JDBC statement creation: ");
		msg.append(x.getClass().getName()).append(" ");
		msg.append(x.getMessage());

		AppLog.log("Data Access", msg.toString());
		throw new AppException(msg.toString());
	}

	private static void throwSQLError(SQLException e) {
		StringBuffer sb = new StringBuffer(buildSQLErrorString(e));

		AppLog.log("Data Access", sb.toString());
		throw new AppException(sb.toString());
	}

	/**
	 * With showStack set, the exception's string form is appended; fillInStackTrace returns the
	 * same exception, so this adds its class name and message.
	 */
	private static void throwSQLError(SQLException e, String s, boolean showStack) {
		StringBuffer sb = new StringBuffer(buildSQLErrorString(e));
		sb.append(" for query: ").append(s);
		if (showStack)
			sb.append(e.fillInStackTrace());

		AppLog.log("Data Access", sb.toString());
		throw new AppException(sb.toString());
	}

	private static void throwSQLError(SQLException e, String s) {
		throwSQLError(e, s, false);
	}

	/**
	 * Produces text of the form "JDBC error <code>: <message>, SQL state: <state>", which every
	 * throwSQLError variant starts with.
	 */
	private static String buildSQLErrorString(SQLException e) {
		StringBuffer sb = new StringBuffer("JDBC error ");
		sb.append(e.getErrorCode()).append(": ");
		sb.append(e.getMessage()).append(", SQL state: ");
		sb.append(e.getSQLState());
		return sb.toString();
	}

	/**
	 * The connection comes from the entity's mapping. The boolean named retry is passed on as the
	 * readOnly argument of the seven-argument overload, and retryAlways stays false.
	 */
	public static AppRecordset executeQuery(String q, AppOID entityID, int maxRows, AppTransContext txctx, boolean retry, int action) {
		int connID = getConnectionId(AppDataMappingModel.getMapEntityInfo(entityID), entityID);
		return executeQuery(q, connID, maxRows, txctx, retry, action);
	}

	public static AppRecordset executeQuery(String q, AppOID entityID, AppTransContext txctx, int action) {
		return executeQuery(q, entityID, -1, txctx, false, action);

	}

	/**
	 * Resets the shared timers before delegating, with no row limit and readOnly false.
	 */
	public static AppRecordset executeQuery(String q, int connID, AppTransContext txctx, int action) {
		initARM(null);
		return executeQuery(q, connID, -1, txctx, action);
	}

	/**
	 * Executes a select in its own transaction context, which is rolled back afterwards.
	 */
	public static AppRecordset executeQuery(String q, int entType) {
		initARM(null);
		AppTransContext ctx = AppTransContext.getContext();
		AppRecordset rs = null;
		try {
			rs = executeQuery(q, entType, -1, ctx, -1);
		} finally {
			ctx.rollback();
			ctx.release();
		}
		return rs;
	}

	public static AppRecordset executeQuery(String q, int connID, int maxRows, AppTransContext txctx, boolean retry, int action) {
		return executeQuery(q, connID, maxRows, txctx, retry, false, action);
	}

	/**
	 * Parameterized statements become PreparedStatement objects with their values bound; all
	 * others become plain Statement objects.
	 */
	private static Statement openStatement(AppStatementWrapper asw, Connection connTT, boolean scrollCursor, boolean bDebugPreparedSql) throws SQLException {
		Statement stmt = null;
		if (asw.isParameterized()) {
			stmt = makePreparedStatement(asw, connTT, scrollCursor, bDebugPreparedSql);
		} else {
			stmt = makePlainStatement(asw, connTT, scrollCursor);
		}
		return stmt;
	}

	/**
	 * With USEJDK11 the default statement type is used; otherwise the cursor is scroll-insensitive
	 * and read-only when scrollCursor is true, updatable when it is false.
	 */
	private static Statement makePlainStatement(AppStatementWrapper asw, Connection connTT, boolean scrollCursor) throws SQLException {
		Statement stmt = null;
		try {
			if (AppCompilerDirectives.USEJDK11) {
				stmt = connTT.createStatement();
			} else {
				if (scrollCursor) {
					stmt = connTT.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				} else {
					stmt = connTT.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
				}
			}
			// Escape processing is turned off so the driver sends the generated SQL text without
			// rewriting JDBC escape syntax.
			stmt.setEscapeProcessing(false);
			return stmt;
		} catch (SQLException x) {
			throwSQLError(x);
		}
		return stmt;
	}

	/**
	 * prepareStatement is found through reflection as (String) or (String, int, int), depending on
	 * USEJDK11. When bDebugPreparedSql is true, the reflective call is skipped and the plain
	 * one-argument prepareStatement is used; the DML path passes true and the select path passes
	 * false. Parameter values are then bound by 1-based position.
	 */
	private static PreparedStatement makePreparedStatement(AppStatementWrapper asw, Connection connTT, boolean scrollCursor, boolean bDebugPreparedSql) throws SQLException {
		PreparedStatement stmt = null;
		try {
			// prepareStatement is looked up and invoked through reflection on the connection's class
			Method meth = null;
			Class classConn = connTT.getClass();
			Class[] clsarr = null;
			if (AppCompilerDirectives.USEJDK11) {
				// The String class is loaded once and cached in stringClass for the reflective
				// lookup.
				clsarr = new Class[] { stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass };
			} else {
				clsarr = new Class[] { (stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass), Integer.TYPE, Integer.TYPE };
			}
			meth = classConn.getMethod("prepareStatement", clsarr);
			Object[] valarr = null;
			if (AppCompilerDirectives.USEJDK11) {
				valarr = new Object[] { asw.getQuery() };
			} else {
				if (scrollCursor) {
					valarr =
						new Object[] {
							asw.getQuery(),
							new Integer(ResultSet.TYPE_SCROLL_INSENSITIVE),
							new Integer(ResultSet.CONCUR_READ_ONLY) };
				} else {
					valarr =
						new Object[] {
							asw.getQuery(),
							new Integer(ResultSet.TYPE_SCROLL_INSENSITIVE),
							new Integer(ResultSet.CONCUR_UPDATABLE) };
				}
			}

			if (bDebugPreparedSql) {
				stmt = connTT.prepareStatement(asw.getQuery());
			} else {
				stmt = (PreparedStatement) meth.invoke(connTT, valarr);
			}

			String[] pvs = asw.getParameters();
			int nval = pvs.length;
			for (int i = 0; i < nval; i++) {
				// Values of 4000 bytes or more are set as a character stream.
				if (pvs[i].getBytes().length >= 4000) {
					stmt.setCharacterStream(i + 1, new StringReader(pvs[i]),pvs[i].length());
				} else {
					stmt.setString(i + 1, pvs[i]);
				}
			}
			return stmt;

		} catch (SQLException x) {
			throwSQLError(x);
		} catch (InvocationTargetException e) {
			// unwrap exception in InvocationTargetException
			Throwable t = e.getTargetException();
			if (t instanceof SQLException)
				throwSQLError((SQLException) t);
			else if (t instanceof Exception)
				throwCreationError((Exception) t);
		} catch (Exception e) {
			throwCreationError(e);
		}
		return stmt;
	}

	/**
	 * the main method executing a AppQuery from a sql-statement. The
	 * resultset is converted into a AppRecordset the connection used are going
	 * to be retrieved from the transaction context (AppTransContext).
	 * On an SQL error the query is retried once on a fresh connection; with
	 * retryAlways set it is retried without limit.
	 *  @return AppRecordset containing the retrieved result
	 * 
	 */
	public static AppRecordset executeQuery(String query, int connID, int maxRows, AppTransContext txCtx, boolean readOnly, boolean retryAlways, int action) {
		if (AppCompilerDirectives.SLOWDB) {
			try {
				Thread.sleep(1000);
			} catch (java.lang.InterruptedException e) {
			}
		}

		AppARM prep = armQueryPrep;
		if (prep != null)
			prep.stopTransaction();
		armSelectQuery.startTransaction();

		AppStatementWrapper asw = new AppStatementWrapper(query, getSqlLib(connID));

		int numTry = 1;
		AppRecordset result = null;

		try {
			while (true) {
				Connection txcTTrn = txCtx.giveConnection(connID, action);
				Statement stmTT = openStatement(asw, txcTTrn, readOnly, false);
				ResultSet rs = null;
				try {
					// maxRows of -1 leaves the driver's default row limit in place.
					if (maxRows > -1) {
						stmTT.setMaxRows(maxRows);
					}
					long ld1 = System.currentTimeMillis();

					if (AppCompilerDirectives.DADEBUG)
						AppLog.log("Query", asw.toString());

					if (asw.isParameterized()) {
						rs = ((PreparedStatement) stmTT).executeQuery();
					} else {
						String sql = asw.getQuery();
						rs = stmTT.executeQuery(sql);
					}

					long ld2 = System.currentTimeMillis() - ld1;
					AppItpTransaction tx = AppItpTransaction.getCurrentTransaction();
					if (tx != null)
						tx.addQueryTime(ld2);
					if (getQueryLogging()) {
						logQuery(asw.getQuery(), ld2);
					} else {
						if (AppCompilerDirectives.DADEBUG)
							AppLog.log("Query", ld2 + " ms");
					}
					// The JDBC result is copied into an AppRecordset before the finally block
					// closes rs and the statement.
					result = new AppRecordsetJDBC().convertJDBCset(rs, connID);

					if (AppCompilerDirectives.DADEBUGSHOWQUERY) {
						AppDebug.println(" Recordcount: " + result.getRecordCount());
						if (result.getRecordCount() < 5) {
							showRecordset(result);
						}
					}
					return result;
				} catch (SQLException e) {
					if (!retryAlways) {
						if (numTry > 0) {
							try {
								if (rs != null)
									rs.close();
								if (stmTT != null) {
									stmTT.close();
								}
								txCtx.dumpConnection(connID);
							} catch (Exception x) {
								/*ignore to fall through finally and try again*/
							}
							numTry--;
						} else {
							throwSQLError(e, asw.toString(), true);
						}
					}
				} catch (NullPointerException x) {
					AppLog.log("Data Access", x.getMessage() + x.fillInStackTrace());
					throw new AppException(x.getMessage() + x.fillInStackTrace());

				} catch (Exception x) {
					AppLog.log("Data Access", x.getMessage());
					throw new AppException(x.getMessage());
				} finally {
					// Closes the result set and statement after every attempt, including a
					// successful one; errors on close are ignored.
					try {
						if (rs != null)
							rs.close();
						if (stmTT != null)
							stmTT.close();
					} catch (SQLException x) {
					}
				}
			}
		} catch (SQLException e) {
			throwSQLError(e, asw.toString(), true);
		} finally {
			armSelectQuery.stopTransaction();
		}
		return null;
	}

	public static AppRecordset executeQuery(String q, int connID, int maxRows, AppTransContext txctx, int action) {
		return executeQuery(q, connID, maxRows, txctx, false, action);
	}

	/**
	 * A missing class is turned into a NoClassDefFoundError carrying the original message.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * returns the database character set type
	 */
	public static int getCharacterSetType() {
		int dialect = getDialect(AppDBConnectionEnum.repository);
		if (dialect == 0) {
			try {
				AppRecordset rs = executeQuery("select value from v$nls_parameters where parameter = 'NLS_CHARACTERSET'", AppDBConnectionEnum.repository);
				if (rs.getRecordCount() == 1) {
					String charSet = rs.getField(0).getString().toUpperCase();
					if (charSet.equals("UTF8") || charSet.equals("AL32UTF8") || charSet.equals("UTFE"))
						return 3;
					int ind1 = charSet.indexOf("8");
					int ind2 = charSet.indexOf("16");
					int ind3 = charSet.indexOf("32");
					int min = ind1;
					if (ind2 >= 0 && ind2 < min) {
						min = ind2;
					}
					if (ind3 >= 0 && ind3 < min) {
						min = ind3;
					}
					if (min >= 0) {
						if (min == ind1) {
							return 1;
						} else if (min == ind2) {
							return 2;
						} else if (min == ind3) {
							return 4;
						}
					}
				}
			} catch (Throwable x) {
				AppDebug.println(x);
				AppDebug.printStackTrace(x);
			}

		}
		return 1;
	}

	/**
	 * Benchmarks the efficiency of the repository-database. Runs 150 cycles of
	 * insert, select and delete on ifc_versions.
	 *  @return Time in milliseconds, 0 if a statement fails
	 * 
	 */
	public static long databaseBenchmark() {
		try {
			executeDMLQuery("delete ifc_versions where vrs_cat_oid = -1", AppDBConnectionEnum.repository);
		} catch (Throwable x) {
		}
		long ld = System.currentTimeMillis();
		for (int i = 0; i < 150; i++) {
			try {
				executeDMLQuery("insert into ifc_versions (vrs_cat_oid, vrs_version) values ( -1, 1)", AppDBConnectionEnum.repository);
				executeQuery("select * from ifc_versions where vrs_cat_oid = -1", AppDBConnectionEnum.repository);
				executeDMLQuery("delete ifc_versions where vrs_cat_oid = -1", AppDBConnectionEnum.repository);
			} catch (Throwable x) {
				return 0;
			}
		}
		ld = System.currentTimeMillis() - ld;
		return ld;
	}

	/**
	 * Writes the query log, slowest queries first, to querylog.txt in the log
	 * folder and clears it.
	 * 
	 */
	public static void flushQueryLog() {

		String fileName = AppSystem.getLogFolder() + "querylog.txt";
		Vector v = new Vector();
		Enumeration e = queryLog.keys();
		while (e.hasMoreElements()) {
			String s = (String) e.nextElement();
			v.addElement((CountTime) queryLog.get(s));
		}
		CountTime[] ct = new CountTime[v.size()];
		v.copyInto(ct);
		AppArrays.sort(ct);
		StringBuffer output = new StringBuffer();
		output.append("" + ct.length + " different queries\r\n\r\n");
		for (int i = 0; i < ct.length; i++) {
			output.append(ct[i].getData());
		}

		AppUtilities.writeToFile(fileName, output);

		AppDebug.println("  Clear-text queries written to file " + fileName);
		queryLog.clear();
	}

	/**
	 * Enable a query logging (query times in milliseconds are collected in an AppHashTable)
	 *  @param on true to enable query logging
	 *  
	 */
	public static void setQueryLogging(boolean on) {
		// The flag is read on every statement execution, so switching it takes effect with the
		// next query.
		queryLogging = on;
	}

	/**
	 * Indicates if the query logging is enabled
	 */
	public static boolean getQueryLogging() {
		return queryLogging;
	}

	/**
	 * Filled lazily by makePreparedStatement on its first reflective lookup and reused afterwards.
	 */
	static Class stringClass;
}
