package com.hp.itsm.srv;

import com.hp.ifc.bus.AppIDGenerator;
import com.hp.ifc.bus.AppServerEntity;
import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.srv.ps.ISrvConfigurationItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Server entity for configuration items; with generation parameters a save copies the CIs in the
 * queries over several levels and writes a report of every generated CI.
 */
public class SrvConfigurationItem extends AppServerEntity implements
		ISrvConfigurationItem {

	/**
	 * Reports shared by all instances, keyed by session ID; a later generation in the same session
	 * replaces the earlier report.
	 */
	private static Hashtable ciReports = new Hashtable();

	/**
	 * Lock object shared by all instances for synchronized block
	 */
	private static final Object lock = new Object();

	/**
	 * search codes already handed out or found taken during the current
	 * generation
	 */
	Vector existingSearchCodes = new Vector();

	/**
	 * the attribute info of the search code and its max length
	 */
	final AppAttributeInfo searchCodeInfo = AppObjectModel
			.getAttributeInfo(new AppOID(796000274L));

	/**
	 * Upper bound for any generated search code; generateSequenceSearchCode throws once prefix,
	 * padding and number together exceed it.
	 */
	final int searchCodeMaxLengh = searchCodeInfo.getMaxLength();

	// source revision of this class
	public static final String REVISION = "$Revision: 35 $";

	/**
	 * Saves the given queries. With generation parameters the CIs in the
	 * queries are saved once per level, each level with new OIDs, new IDs and
	 * generated search codes, and a report of the generated CIs is kept.
	 * 
	 * @param trans
	 * @param session
	 * @param classID
	 * @param params
	 * @param queries
	 */
	protected void trueSaveAll(AppTransContext trans, AppSession session,
			long classID, Object params, AppQuery[] queries) {

		// Cleared by the first duplicate or overflowing search code and never set again; from then
		// on no further level is saved.
		boolean eachSearchCodeUnique = true;
		// Expected layout: [0] levels (Integer), [1] reference type (Integer), [2] prefix, [3]
		// suffix, [4] copy-original flag, [5] no-duplicates flag.
		Object[] sConfigurationItemParams = (Object[]) params;

		// original search codes of the CIs, by the OID of the CI
		Hashtable onlyCiSearchCodes = new Hashtable();

		// Stays null unless a String is passed, so string concatenation would then put the text
		// "null" into the search code.
		String stPrefix = null;
		String stSuffix = null;
		// When true, the original search code is kept, upper-cased and wrapped in prefix and
		// suffix; when false, only prefix plus suffix is used.
		boolean bAllUppercase = true;
		boolean bNoDuplicates = false;

		// no params? call overridden function of superclass
		if (params == null) {
			// Without generation parameters this is a plain save: no lock, no report and no
			// transaction handling here.
			super.trueSaveAll(trans, session, classID, params, queries);
			return;
		}

		// Serialises generations across all instances, because existingSearchCodes and the report file
		// are shared by the whole run.
		synchronized (lock) {

			try {
				// dummy so that we can use something like a report
				FileOutputStream fileOutputStream = null;
				// The report is written to a fixed file name, so concurrent generations must not
				// overlap while writing and reading it back.
				fileOutputStream = new FileOutputStream("dummy");
				AppXmlWriter xmlReport = initReport(fileOutputStream, session);

				try {

					// If the level count is not an Integer, nothing is saved, yet an empty report
					// is still stored for the session.
					if (sConfigurationItemParams[0] instanceof Integer) {
						int iLevels = ((Integer) sConfigurationItemParams[0])
								.intValue();
						int iSearchCodeGenerationReferenceType = ((Integer) sConfigurationItemParams[1])
								.intValue();

						// A level count of zero or less saves nothing.
						if (iLevels >= 1) {

							if (sConfigurationItemParams[2] instanceof String) {
								stPrefix = sConfigurationItemParams[2]
										.toString();
							}

							if (sConfigurationItemParams[3] instanceof String) {
								stSuffix = sConfigurationItemParams[3]
										.toString();
							}

							if (sConfigurationItemParams[4] instanceof Boolean) {
								bAllUppercase = ((Boolean) sConfigurationItemParams[4])
										.booleanValue();
							}

							if (sConfigurationItemParams[5] instanceof Boolean) {
								bNoDuplicates = ((Boolean) sConfigurationItemParams[5])
										.booleanValue();
							}

							AppVector vectorOldValues = new AppVector();
							AppVector vectorNewValues = new AppVector();

							// Iterate over all new CI's
							for (int iQuery = 0; iQuery < queries.length; iQuery++) {

								AppAttributeValues attrVals = queries[iQuery]
										.getAttributeValues();

								IAppIterator it = attrVals.begin();

								while (!it.atEnd()) {
									// Gathers every OID-valued attribute of the system type
									// identified by 372965381L; these are the OIDs to be replaced
									// with fresh ones on each later level.
									if (it.key() instanceof AppOID) {
										if (AppObjectModel.getAttributeInfo(
												(AppOID) it.key())
												.getSystemType() == 372965381L) {
											Object helpIdentifier = it.value();
											if (helpIdentifier instanceof AppOID) {
												vectorOldValues
														.putValue(helpIdentifier);
											}
										}
									}
									// next entry
									it.advance();
								}
							}

							// join the transaction
							trans.join();

							// if levels > 1 then we have to generate new OIDs
							// for CI's
							// (duplicate unique key problem), backup the old
							// OID for the
							// relations

							// iterate over the levels
							boolean success = false;
							AppOID searchCodeAttributeId = new AppOID(
									796000274L);

							// cached reverse relations
							Vector vectorReverseRelationCaches = null;

							// Cleared for each generation so that codes reserved by an earlier run
							// do not count as taken.
							existingSearchCodes = new Vector();

							try {
								// Level 0 saves the queries as given; every later level saves
								// copies with new OIDs. With no collected OIDs, no level runs at
								// all.
								for (int j = 0; j < iLevels
										&& !vectorOldValues.isEmpty(); j++) {

									// if it's the next level, we have to
									// override the values
									int iKeySize = vectorOldValues
											.getSize();

									// Creates one new OID per old OID, matched by index, so that
									// vectorOldValues[k] maps to vectorNewValues[k].
									if (j > 0) {
										// generate the OIDs's for new CI's
										// and relations
										vectorNewValues.clear();

										for (int iKey = 0; iKey < iKeySize; iKey++) {
											vectorNewValues
													.putValue(AppOIDFactory
															.create());
										}
									}

									Object revRelTypeID = null;
									AppEntityHome entityHome = session
											.getEntityHome(new AppOID(
													923336711L));

									// never raised, so only the second level
									// caches reverse relations
									int iCachedRelations = 0;
									// reverse relations cached in this level
									int iReverseResCaches = 0;
									// index of the current CI in this level
									int iCiIndex = -1;

									// Now iterate through all
									// attribute/values and override
									// OID's if needed
									for (int iQuery = 0; iQuery < queries.length; iQuery++) {

										AppAttributeValues attrVals = queries[iQuery]
												.getAttributeValues();
										if (j > 0) {
											IAppIterator it = attrVals
													.begin();

											// Go through the attrVals
											while (!it.atEnd()) {
												// Every attribute whose value equals an old OID is
												// redirected to the new OID at the same index, which
												// keeps relations inside the copied set consistent.
												for (int iKey = 0; iKey < iKeySize; iKey++) {
													if (it.value() instanceof AppOID) {
														if (AppOID
																.equals(
																		(AppOID) vectorOldValues
																				.getValue(iKey),
																		(AppOID) it
																				.value())) {
															// Moves the stored original search code to the new
															// OID, so each copy still derives its code from the
															// first-level value.
															if (onlyCiSearchCodes
																	.containsKey(vectorOldValues
																			.getValue(iKey))) {
																Object originalCode = onlyCiSearchCodes
																		.get(vectorOldValues
																				.getValue(iKey));
																onlyCiSearchCodes
																		.put(
																				vectorNewValues
																						.getValue(iKey),
																				originalCode);
																onlyCiSearchCodes
																		.remove(vectorOldValues
																				.getValue(iKey));
															}

															attrVals
																	.setValue(
																			it
																					.key(),
																			vectorNewValues
																					.getValue(iKey));
														}
													}
												}
												it.advance();
											}
										}

										// REVERSE RELATIONS CACHE
										// If this is the second level and
										// the query entity is a Relation then
										// cache its reverse relation
										if ((j == 1 || iCachedRelations > 0)
												&& queries[iQuery]
														.getEntityID()
														.equals(1137770499L)) {

											iReverseResCaches++;

											// If it's the first relation
											// for a rev. rel cache, we
											// create the vector
											if (vectorReverseRelationCaches == null) {
												vectorReverseRelationCaches = new Vector();
											}

											// we get the attrValues of the
											// query
											AppMap theAttribs = queries[iQuery]
													.getAttributeValues();

											// we create the revRelCache
											// null-object
											ReverseRelationInfo revRelCache = new ReverseRelationInfo();

											// open the relation type to get
											// its reverse relation type
											revRelTypeID = entityHome
													.open(
															(AppOID) theAttribs
																	.getValue(new AppOID(
																			1137770515L)),
															new AppAttributeSelection(
																	154013L))
													.getValue(154013L);

											revRelCache
													.setReverseRelationTypeId(revRelTypeID instanceof IAppEntity ? ((IAppEntity) revRelTypeID)
															.getID()
															: (AppOID) revRelTypeID);
											revRelCache
													.setCiFromId((AppOID) theAttribs
															.getValue(new AppOID(
																	1137770506L)));
											revRelCache
													.setCiToId((AppOID) theAttribs
															.getValue(new AppOID(
																	1137770502L)));

											// now we add the object to the
											// vector
											vectorReverseRelationCaches
													.addElement(revRelCache);
										} // if

										// If we have a CI, we should
										// generate the ID and searchcodes,
										if (queries[iQuery].getEntityID()
												.equals(796000260L)) {
											// Zero-based position of this CI within the level; the
											// report writes the level number only for index 0.
											iCiIndex++;

											// A new ID must be generated
											// for each copied CI.
											if (j > 0) {
												// Each copied CI gets a fresh ID so that copies do
												// not clash with the CI they were made from.
												attrVals
														.setValue(
																281480675000324L,
																(new AppIDGenerator())
																		.getNextID(796000260L));
											}

											// Next the search code is
											// generated.
											String stSearchCode = new String();

											if (bAllUppercase) {
												AppOID ciOID = (AppOID) attrVals
														.getValue(21L);

												// Looked up by the CI's own OID (attribute 21), so
												// later levels reuse the first-level code rather
												// than an already generated one.
												if (onlyCiSearchCodes
														.containsKey(ciOID)) {
													stSearchCode = (String) onlyCiSearchCodes
															.get(ciOID);
												} else {
													stSearchCode = (String) attrVals
															.getValue(796000274L);
													if (stSearchCode == null) {
														stSearchCode = new String();
													}
													onlyCiSearchCodes.put(ciOID,
															stSearchCode);
												}

												stSearchCode = stPrefix
														+ stSearchCode
																.toUpperCase()
														+ stSuffix;
											} else {
												stSearchCode = stPrefix
														+ stSuffix;
											}

											// Reference type 0 uses the built code unchanged, 10
											// appends the CI's ID, and 1 to 9 appends a
											// zero-padded sequence of that many digits.
											if (iSearchCodeGenerationReferenceType == 0) {
												if (bNoDuplicates) {
													if (!eachSearchCodeUnique) {
														// Once a duplicate has been found, this leaves the
														// loop over queries and skips the remaining queries
														// of the level.
														break;
													}
													if (searchCodeAlreadyExists(
															trans, session,
															stSearchCode)) {
														eachSearchCodeUnique = false;
													}

												}
												attrVals
														.setValue(
																796000274L,
																stSearchCode);
											} else if (iSearchCodeGenerationReferenceType == 10) {
												Object oUserId = attrVals
														.getValue(new AppOID(
																281480675000324L));

												if (bNoDuplicates) {
													if (!eachSearchCodeUnique) {
														break;
													}
													if (searchCodeAlreadyExists(
															trans, session,
															stSearchCode
																	+ oUserId)) {
														eachSearchCodeUnique = false;
													}

												}
												attrVals
														.setValue(
																796000274L,
																stSearchCode
																		+ oUserId);
											} else if (iSearchCodeGenerationReferenceType >= 1
													&& iSearchCodeGenerationReferenceType <= 9) {

												// Returns the prefix followed by "0" when no
												// matching code exists, so the sequence then starts
												// at 1.
												String highestSearchCode = searchMaxSequenceSearchcode(
														trans, session,
														stSearchCode,
														iSearchCodeGenerationReferenceType);

												// The number follows the prefix; for example, prefix
												// "AB" with highest "AB007" gives i = 8.
												int i = Integer
														.parseInt(highestSearchCode
																.substring(stSearchCode
																		.length())) + 1;

												String generatedSearchCode = generateSequenceSearchCode(
														i,
														iSearchCodeGenerationReferenceType,
														stSearchCode);

												if (bNoDuplicates) {
													if (!eachSearchCodeUnique) {
														break;
													}
													generatedSearchCode = setSearchCodeSequenced(
															i,
															generatedSearchCode,
															trans,
															session,
															iSearchCodeGenerationReferenceType,
															stSearchCode);
												}
												// A null code means the number has more digits than
												// allowed, for example 1000 with three digits; the
												// generation is then marked as failed.
												if (generatedSearchCode == null
														|| !eachSearchCodeUnique) {
													if (!eachSearchCodeUnique) {
														break;
													}
													// the number does not fit
													// into the digits
													eachSearchCodeUnique = false;
													// Builds 10^n as text, for example "1000" for three
													// digits, to fill in the overflow message.
													StringBuffer powerOfTen = new StringBuffer(
															"1");
													for (int iNull = 0; iNull < iSearchCodeGenerationReferenceType; iNull++) {
														powerOfTen.append("0");
													}

													generatedSearchCode = AppDictionary
															.getInstance()
															.getLabelText(
																	281485265600680L,
																	new String[] {
																			powerOfTen
																					.toString(),
																			""
																					+ iSearchCodeGenerationReferenceType });
												}
												attrVals
														.setValue(
																796000274L,
																generatedSearchCode);
											}

											addCiRecordToReport(
													xmlReport,
													j + 1,
													iCiIndex,
													attrVals,
													eachSearchCodeUnique);

											// For a failed generation, a CI other than the first
											// is reported a second time with the level message as
											// its search code.
											if (!eachSearchCodeUnique
													&& iCiIndex > 0) {
												attrVals
														.setValue(
																796000274L,
																AppDictionary
																		.getInstance()
																		.getLabelText(
																				281485297189013L,
																				new String[] { ""
																						+ (j + 1) }));
												addCiRecordToReport(
														xmlReport,
														j + 1,
														iCiIndex,
														attrVals,
														eachSearchCodeUnique);
											}
										}
									}

									if (j > 0) {
										// The new OIDs become the old ones, so the next level
										// copies from this level's copies.
										vectorOldValues = (AppVector) vectorNewValues
												.clone();
									}

									// Finally save all the objects to DB
									// if every search code is unique
									if (eachSearchCodeUnique) {

										// Saves this level's queries in the open transaction; it
										// is committed only after all levels and the reverse
										// relations.
										super
												.trueSaveAll(trans, session,
														classID, params,
														queries);

										if (j == 1) {
											int iNb = iReverseResCaches;
										}
									} else {
										if (vectorReverseRelationCaches != null
												&& vectorReverseRelationCaches
														.size() > 0) {
											// Removes the reverse relations cached in the failed
											// level from the end of the vector, since they were
											// appended last.
											int iCount = vectorReverseRelationCaches
													.size() - 1;
											// remove all reverse relations that
											// could be created in the recent
											// (failed) iteration
											for (int k = 0; k < iReverseResCaches; k++) {
												vectorReverseRelationCaches
														.removeElementAt(iCount
																- k);
											}
										}
									}
								}

								// Now create the reverse relations
								// if rev. rel. caches have been created
								if (vectorReverseRelationCaches != null
										&& vectorReverseRelationCaches.size() > 0) {

									AppQuery[] aRevRelQueries = new AppQuery[vectorReverseRelationCaches
											.size()];

									for (int s = 0; s < vectorReverseRelationCaches
											.size(); s++) {
										// get the attribute values for our
										// reverse relation
										AppAttributeValues values = new AppAttributeValues();

										ReverseRelationInfo rel = (ReverseRelationInfo) vectorReverseRelationCaches
												.elementAt(s);

										// From and to are swapped on purpose: the reverse relation
										// runs from the original target back to the original
										// source.
										values
												.setValue(
														new AppOID(
																1137770502L),
														rel.getCiFromId());

										values
												.setValue(
														new AppOID(
																1137770515L),
														rel
																.getReverseRelationTypeId());

										// Each reverse relation gets a new OID of its own.
										values
												.setValue(
														new AppOID(
																21L),
														AppOIDFactory.create());

										values
												.setValue(
														new AppOID(
																1137770506L),
														rel.getCiToId());

										aRevRelQueries[s] = new AppQuery();
										aRevRelQueries[s]
												.setInsertQuery(
														new AppOID(
																1137770499L),
														values);
									}
									// insert the created rel reverse ones...
									super.trueSaveAll(trans, session,
											1137770499L, params,
											aRevRelQueries);
								}

								// Reached only without an exception; otherwise the finally block
								// rolls back every level saved so far.
								success = true;
							}

							finally {
								if (success) {
									trans.commit();
								} else {
									trans.rollback();
								}
							}
						}
					}
				} catch (AppException ex) {
					// Application exceptions pass through to the caller; other throwables are
					// logged and then passed on as unchecked exceptions.
					throw ex;
				} catch (Throwable th) {// unexpected errors
					AppLog.log(th);
					if (th instanceof Error) {
						throw (Error) th;
					}
					if (th instanceof RuntimeException) {
						throw (RuntimeException) th;
					}
					throw new RuntimeException(th);
				} finally {
					// close and flush the xml report
					closeReport(xmlReport, "dummy", new Integer(session.getID()));

					if (fileOutputStream != null) {
						try {
							fileOutputStream.flush();
							fileOutputStream.close();
						} catch (IOException ignore) {
						}
					}
				}
			} catch (IOException ex) {
				AppLog.log(ex);
			}
		}
	}

	/**
	 * method that sets the seachcode of a sequenced ci's to the next available
	 * number this can be a recursive call
	 * 
	 * e.g. if you have following searchcodes used: 000 001 002 003 this method
	 * will return searchcode 004 for this parameter
	 * 
	 * also supports multiple formats, e.g. AB000, AB001, ...
	 * 
	 * the sequence number must be an integer
	 * 
	 * @param iPossibleNextSearchcodeToUse
	 *            the number of the searchcode, this is an integer
	 * @param stPossibleNextSearchCode
	 *            the next searchcode to use, e.g. 001 or AB004
	 * @param trans
	 *            the current transaction
	 * @param session
	 *            the current session
	 * @param iNumberOfDigits
	 *            the number of digits
	 * @param stPrefix
	 *            the prefix
	 * @return the next searchcode to use and generate, e.g. 001 or AB004
	 */
	private String setSearchCodeSequenced(int iPossibleNextSearchcodeToUse,
			String stPossibleNextSearchCode, AppTransContext trans,
			AppSession session, int iNumberOfDigits, String stPrefix) {

		// unrecoverable error
		if (stPossibleNextSearchCode == null) {
			// Passes null on, which callers treat as "the number no longer fits into the digits".
			return stPossibleNextSearchCode;
		}

		// Tries consecutive numbers until a free one is found; each attempt may cost a database
		// count query.
		if (searchCodeAlreadyExists(trans, session, stPossibleNextSearchCode)) {
			iPossibleNextSearchcodeToUse++;

			return setSearchCodeSequenced(iPossibleNextSearchcodeToUse,
					generateSequenceSearchCode(iPossibleNextSearchcodeToUse,
							iNumberOfDigits, stPrefix), trans, session,
					iNumberOfDigits, stPrefix);
		}
		return stPossibleNextSearchCode;
	}

	/**
	 * generates a number with a specified number of digits plus a prefix
	 * 
	 * e.g. iSequence = 1 iNumberOfDigits = 5 stPrefix = "" will produce 00001
	 * 
	 * e.g. iSequence = 1 iNumberOfDigits = 5 stPrefix = "AB" will produce
	 * AB00001
	 * 
	 * if the sequence number has more digits than the number of digits, the
	 * method will return null
	 * 
	 * @param iSequence
	 *            the number of the searchcode, this is an integer
	 * @param iNumberOfDigits
	 *            the number of digits
	 * @param stPrefix
	 *            the prefix
	 * @return the searchcode to use and generate, e.g. 001 or AB00004
	 */
	private String generateSequenceSearchCode(int iSequence,
			int iNumberOfDigits, String stPrefix) {
		String stTmpSequence = new Integer(iSequence).toString();

		// For example, sequence 1000 with three digits gives "1000", which is longer than 3, so
		// null is returned.
		if (stTmpSequence.length() > iNumberOfDigits) {
			return null;
		} else {
			int iNull = iNumberOfDigits - stTmpSequence.length();
			StringBuffer leadingZeros = new StringBuffer();
			for (int i = 0; i < iNull; i++) {
				leadingZeros = leadingZeros.append(0);
			}

			String stSearchCode = stPrefix + leadingZeros.toString() + iSequence;

			// A code that fits the digits but exceeds the attribute length is an error, not a null
			// result.
			if (stSearchCode.length() > searchCodeMaxLengh) {
				// length of searchcode > length attribute (<=> user input) -->
				// error
				throw AppMsg.create(281484755468639L);
			}

			return stSearchCode;
		}
	}

	/**
	 * check for duplicates while generating searchcodes
	 * 
	 * @param trans
	 *            the current transaction
	 * @param session
	 *            the current session
	 * @param searchCode
	 *            the searchcode to check
	 * @return true if the searchcode exists already, else false
	 */
	private boolean searchCodeAlreadyExists(AppTransContext trans,
			AppSession session, String searchCode) {
		// first check if we know this searchcode already
		for (int i = 0; i < existingSearchCodes.size(); i++) {
			// Codes already returned as free during this generation count as taken, so two CIs in
			// one run never receive the same code.
			if (existingSearchCodes.elementAt(i).equals(searchCode)) {
				return true;
			}
		}

		// we dont, so we query
		AppWhere where = new AppWhere();
		AppCriterium criterium = new AppCriterium();
		criterium.putValue(new long[] { 796000274L }, searchCode);
		where.putValue(1, criterium);

		AppQuery query = new AppQuery();
		query.setCountQuery(new AppOID(796000260L), where);

		// Counts CIs in the database that already carry this exact search code.
		if ((trueCount(trans, session, query)) != 0) {
			return true;
		} else {
			// A free code is reserved here, so a second check of the same code reports it as
			// taken.
			existingSearchCodes.addElement(searchCode);
			return false;
		}
	}

	/**
	 * selects the highest search code with the given prefix that is followed
	 * by the given number of digits only
	 * 
	 * @param trans
	 *            a valid transaction context
	 * @param session
	 *            a valid session
	 * @param stPrefix
	 *            searchcode prefix
	 * @param iNumberOfDigits
	 *            number of digits
	 * @return String the highest searchcode in the correct format, or the
	 *         prefix followed by "0" if there is none
	 */
	private String searchMaxSequenceSearchcode(AppTransContext trans,
			AppSession session, String stPrefix, int iNumberOfDigits) {

		// prepare the query
		AppQuery q = new AppQuery();

		AppAttributeSelection criterisList = new AppAttributeSelection(
				796000274L);

		// the searchcode is editable in the CI, so search codes in a wrong
		// format can exist; the highest one with the prefix, the right length
		// and only digits after the prefix is used

		// first search for exact correct length
		// criterium 1 : length = prefix length + iNumberOfDigits
		AppCriterium criterium1 = new AppCriterium(
				new AppOID[] { new AppOID(796000274L) },
				new Integer(stPrefix.length() + iNumberOfDigits));
		// Together with the function code 21, this restricts results to codes of exactly prefix
		// length plus digits, for example 5 for "AB" with three digits.
		criterium1.setCriteriumOperator(0);
		criterium1.setFunction(21);

		// criterium 0 : searchcode starts with stPrefix
		// * matches any number of characters
		AppCriterium criterium = new AppCriterium(
				new AppOID[] { new AppOID(796000274L) },
				stPrefix + "*");
		// Wildcard match on the prefix, with "*" standing for any characters.
		criterium.setCriteriumOperator(25);

		// Then add to the corresponding locations in the where clause
		AppWhere where = new AppWhere();

		// so we extract all records starting with a given prefix
		where.putValue(1, criterium1);
		where.putValue(1, criterium);

		// and set the query you want to perform and the values
		q.setSelectQuery(new AppOID(796000260L), criterisList, where);

		// send the query to BC and get the result
		AppRecordset rs = find(trans, session.getID(), q);
		// Sorted by the search code column, so the last record is the highest code.
		rs.setSort(0);

		// length of the prefix
		int iPrefixLength = stPrefix.length();

		String searchCode = null;
		// reached the beginning of the resultset
		boolean bStartSearchAllowed = false;
		// have we found the next searchcode ??
		boolean bFound = false;

		if (rs != null && rs.getRecordCount() > 0) {
			// get the last record of the resultset
			rs.moveLast();

			// Walks backwards from the highest code until one has only digits after the prefix, or
			// the start of the result set is reached.
			do {
				// The flag is set before the current record is parsed, so the first record is
				// still checked once before the loop stops.
				if (rs.getBOF()) {
					// at the beginning of the resultset the search ends
					bStartSearchAllowed = true;
				}

				try {

					searchCode = rs.getField(0).getValue().toString();
					Integer tmp = new Integer(searchCode
							.substring(iPrefixLength));

					// ok, we made it --> we found the Searchcode we wanted to
					// know
					bFound = true;
				}
				// NumberFormatException will be thrown when the searchcode
				// is not all numeric after the prefix
				catch (NumberFormatException numformatex) {
					// if search code is not in correct format
					// please check next in database
					searchCode = null;
					// this to avoid a BOF exception
					if (!bStartSearchAllowed) {
						rs.movePrevious();
					}
				}
			} while (!bStartSearchAllowed && !bFound);
		}

		// Called outside the null check above, so a null recordset would fail here.
		rs.release();

		if (searchCode == null) {
			searchCode = stPrefix + "0";
		}

		return searchCode;
	}

	/**
	 * Returns the report stored under the given session ID, or null if this session has never run
	 * a generation.
	 */
	public byte[] getGenerateCIReport(Integer reportkey) throws IOException {
		return (byte[]) ciReports.get(reportkey);
	}

	/**
	 * Helper function to create XML header of this report
	 * 
	 * @param f
	 *            File-System
	 * @param session
	 *            Normal session
	 * @return Modified XmlWriter
	 * @throws IOException
	 *             Exception
	 */
	private AppXmlWriter initReport(FileOutputStream f, AppSession session)
			throws IOException {

		// Opens the root and data elements; closeReport closes them in reverse order.
		AppXmlWriter xmlOutParam = new AppXmlWriter(f);

		xmlOutParam.startElement("OpenView");
		xmlOutParam.startElement("info");
		xmlOutParam.attribute("header", AppDictionary.getInstance()
				.getLabelText(281484249137896L));
		xmlOutParam.attribute("headerright", AppTimeZone
				.getCurrentTime(session));
		xmlOutParam.startAttribute("headerStyle");
		xmlOutParam.write("background:"
				+ AppXmlWriter.toString(AppColor.CONTROL));
		xmlOutParam.endAttribute();
		xmlOutParam.endElement("info");
		xmlOutParam.startElement("data");

		return xmlOutParam;
	}

	/**
	 * Helper function to add entity information/values to report
	 * 
	 * @param xmlReport
	 *            AppXmlWriter
	 * @param iLevel
	 *            int
	 * @param iQueryIndex
	 *            index of the CI within the level
	 * @param attrValues
	 *            AppAttributeValues
	 * @param bSuccess
	 *            boolean
	 * @throws IOException
	 *             Exception
	 */
	private void addCiRecordToReport(AppXmlWriter xmlReport, final int iLevel,
			final int iQueryIndex, final AppAttributeValues attrValues,
			final boolean bSuccess) throws IOException {

		Object uuid = attrValues.getValue(new AppOID(281480675000324L));
		String uuidString = null;
		if (uuid == null) {
			uuidString = "";
		} else {
			uuidString = uuid.toString();
		}

		String searchCode = (String) attrValues.getValue(new AppOID(
				796000274L));

		xmlReport.startElement("entity");
		xmlReport.attribute("key", "CI");
		xmlReport.attribute("caption", "CI");
		xmlReport.startElement("group");
		xmlReport.startElement("field");
		xmlReport.attribute("key", "No");
		xmlReport.attribute("caption", AppUtilities
				.toCaptionWithoutAmpersand(AppDictionary.getInstance()
						.getLabelText(1110L)));
		xmlReport.attribute("type", "String");
		xmlReport.attribute("align", "left");
		// the level number is written only for the first CI of a level

		if (iQueryIndex == 0) {
			xmlReport.write("" + iLevel);
		}

		xmlReport.endElement("field");
		xmlReport.startElement("field");
		xmlReport.attribute("key", "ID");
		xmlReport
				.attribute(
						"caption",
						AppUtilities
								.toCaptionWithoutAmpersand(AppObjectModel
										.getAttributeInfo(
												new AppOID(
														281480675000324L))
										.getText()));
		xmlReport.attribute("type", "String");
		xmlReport.attribute("align", "left");
		// now we write the value
		xmlReport.write(uuidString);
		xmlReport.endElement("field");
		xmlReport.startElement("field");
		xmlReport.attribute("key", "Searchcode");
		xmlReport
				.attribute(
						"caption",
						AppUtilities
								.toCaptionWithoutAmpersand(AppObjectModel
										.getAttributeInfo(
												new AppOID(
														796000274L))
										.getText()));

		xmlReport.attribute("type", "String");
		xmlReport.attribute("align", "left");
		// now we write the value
		xmlReport.write(searchCode);
		xmlReport.endElement("field");
		// column indicates if the CI generation succeeded
		xmlReport.startElement("field");
		xmlReport.attribute("key", "Success");
		xmlReport.attribute("caption", AppDictionary.getInstance().getLabelText(
				281484249137898L));
		xmlReport.attribute("type", "String");
		xmlReport.attribute("align", "left");
		// now we write the value
		xmlReport.write(bSuccess ? AppDictionary.getInstance().getLabelText(
				1116405761L) : AppDictionary.getInstance()
				.getLabelText(1116405762L));
		xmlReport.endElement("field");
		xmlReport.endElement("group");
		xmlReport.endElement("entity");
	}

	/**
	 * Helper function to add end tags to XML and to read from filesystem
	 * 
	 * @param xmlReport
	 *            AppXmlWriter
	 * @param fileName
	 *            String
	 * @param reportkey
	 *            Integer
	 * @throws IOException
	 *             Exception
	 */
	private void closeReport(AppXmlWriter xmlReport, String fileName,
			Integer reportkey) throws IOException {

		xmlReport.endElement("data");
		xmlReport.endElement("OpenView");
		xmlReport.flush();
		xmlReport.close();

		// Reads the finished report back from the fixed file; the caller closes the output stream
		// only after this method returns.
		FileInputStream fis = new FileInputStream(fileName);
		try {
			BufferedInputStream bis = new BufferedInputStream(fis);
			// The buffer is sized from available(), which holds the whole file only when it is
			// reported in one piece.
			byte[] bbuf = new byte[bis.available()];
			for (int j = 0; j < bis.available(); j++) {
				bis.read(bbuf);
			}
			ciReports.put(reportkey, bbuf);
		} finally {
			fis.close();
		}

	}

	/**
	 * helper class which saves the data of a reverse relation to be created
	 */
	private final class ReverseRelationInfo {

		private AppOID ciFromId = null;
		private AppOID ciToId = null;
		private AppOID ciRevRelationTypeId = null;

		private AppOID getCiFromId() {
			return ciFromId;
		}

		private void setCiFromId(AppOID ciFromId) {
			this.ciFromId = ciFromId;
		}

		private AppOID getCiToId() {
			return ciToId;
		}

		private void setCiToId(AppOID ciToId) {
			this.ciToId = ciToId;
		}

		private Object getReverseRelationTypeId() {
			return ciRevRelationTypeId;
		}

		private void setReverseRelationTypeId(AppOID ciRevRelationTypeId) {
			this.ciRevRelationTypeId = ciRevRelationTypeId;
		}
	}

}
