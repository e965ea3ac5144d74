package com.hp.ifc.install.database;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.util.Vector;

/**
 * Implementation of an object for filtering Oracle SQL Statements in a second
 * level.
 *
 */
public class AppStatementOracle extends AppStatement implements IStatement {

    private boolean manageLocally;

    /**
     * Methode creating and maintain Tablespaces
     *
     * @param name tablespace name
     * @param file Filename
     * @param size initial size
     * @param nextsize extent size
     * @param temp true if Tablespace for temporary segments (like sorting)
     * @return for success true
     */
    public boolean createTablespace(String name, String file, String size, String nextsize, boolean temp) {
        String statement = "CREATE ";

        try {

            if (file == null) {
                file = name + ".dbf";
            }
            // Tablespaces for temporary segments get the TEMPORARY ... TEMPFILE form only when
            // locally managed. When dictionary managed, they use a DATAFILE with a trailing
            // TEMPORARY instead.
            if (temp && isManagedLocally()) {
                statement += "TEMPORARY ";
            }
            statement += " TABLESPACE " + name;
            if (temp && isManagedLocally()) {
                statement += " TEMPFILE ";
            } else {
                statement += " DATAFILE ";
            }
            // A null file has been replaced by "<name>.dbf". The path from getFilePath is put
            // right in front of it, so that path must end with its own separator.
            statement += "'" + this.getFilePath() + file + "'" + " SIZE " + size + " REUSE AUTOEXTEND ON NEXT " + nextsize;
            if (!temp && isManagedLocally()) {
                statement += " EXTENT MANAGEMENT LOCAL AUTOALLOCATE";
            }
            if (!temp && !isManagedLocally()) {
                statement += " EXTENT MANAGEMENT DICTIONARY";
            }
            if (temp && isManagedLocally()) {
                statement += " EXTENT MANAGEMENT LOCAL";
            }
            if (temp && !isManagedLocally()) {
                statement += " TEMPORARY";
            }
            aStatement = dbaConnection.createStatement();
            // executeQuery is used for a DDL statement. Any driver error lands in the catch, which
            // logs the statement text and returns false.
            aStatement.executeQuery(statement);
            aStatement.close();

            return true;

        } catch (Exception e) {
            AppDBLog.writeLog(statement);
            AppDBLog.writeLog("Exception in creating Oracle Database (Tablespace) \""+name+"\"", e.getMessage());
            AppMessage.showError(e);
        }
        return false;
    }
    /**
     * Returns true if Tablespaces are local managed.
     *
     * @return Is it local managed?
     */
    private boolean isManagedLocally() {
        return manageLocally;
    }
    /**
     * This method calls the method from the super class for opening a database
     * connection. In the next step the methods executes a database command
     * for setting the session date format to the configured date format.
     *
     * @return Was connection and setting successful?
     */
    public boolean openConnection() {
        if (!super.openConnection()) {
            return false;
        }
        try {
            AppDBLog.writeLog("Changing the session dateformat to:" + vDateFormat);
            // The format is wrapped in vValueStringBinder on both sides, so it is sent as a quoted
            // literal. If this fails, the connection stays open, but the method reports failure.
            databaseConnection.createStatement()
                    .execute("ALTER SESSION SET NLS_DATE_FORMAT = " + vValueStringBinder + vDateFormat + vValueStringBinder);
        } catch (Exception e) {
            AppDBLog.writeLog(e);
            AppMessage.showError(e);
            return false;
        }
        return true;
    }
    /**
     * This method filters the insert statement.<br>
     * As return the app-specific database independent SQL statement will be
     * returned inside the vector:
     * <pre>vector[0]          the insert marker
     * vector[1]          the name of the table
     * vector[i]          all column names
     * followed by        the values marker and the found values,
     *                    or the select marker and the filtered select statement
     * </pre>
     *
     * @param statement filtered by this method.
     * @return the filtered statement.
     */
    public Vector filterInsertStatement(String statement) {
        Vector tempVector = new Vector();

        int columnEnd = 0;
        try {
            statement = trimLineFeeds(statement);
            tempVector.addElement(AppStatementMarkers.markerInsert);
            // This assumes the statement starts with the insert keyword; only its length is cut,
            // and the keyword is not compared.
            final String insertRest = statement.substring(vInsert.length()).trim();
            columnEnd = insertRest.indexOf(vLeftParentheses);
            String tempString = null;
            if (columnEnd >= 0) {
                // Filtering the column names
                tempString = insertRest.substring(0, columnEnd);
                // Table name and column list are split at the first left parenthesis. The column
                // list then ends at the first right parenthesis, so column names must not contain
                // parentheses.
                final String tempString2 = insertRest.substring(insertRest.indexOf(vLeftParentheses));
                tempVector.addElement(tempString.toUpperCase().trim());
                tempString = tempString2.substring(vLeftParentheses.length(), tempString2.indexOf(vRightParentheses));
                // Condition "> 0" means a separator at index 0, such as an empty column name, ends
                // the split early. The rest, including that separator, then becomes the last
                // column name.
                while ((columnEnd = tempString.indexOf(vColumnSeperator)) > 0) {
                    tempVector.addElement(tempString.substring(0, columnEnd).toUpperCase().trim());
                    tempString = tempString.substring(columnEnd + vColumnSeperator.length());
                }
                tempVector.addElement(tempString.toUpperCase().trim());
                tempString = tempString2.substring(tempString2.indexOf(vRightParentheses) + vRightParentheses.length()).trim();
                columnEnd = tempString.toUpperCase().indexOf(vValues);

            } else {
                // Without a column list, the table name ends at the first space. The rest is
                // treated as a SELECT, because columnEnd is forced to -1.
                columnEnd = insertRest.toUpperCase().indexOf(vSpace);

                tempVector.addElement(insertRest.substring(0, columnEnd).toUpperCase().trim());
                tempString = insertRest.substring(columnEnd).trim();
                columnEnd = -1;
            }
            if (columnEnd >= 0) {
                // The extra 1 in the offset skips one character after the values keyword as well
                // as the keyword, before the list is trimmed.
                tempString = tempString.substring(columnEnd + 1 + vValues.length()).trim();
                tempVector.addElement(AppStatementMarkers.markerValues);
                // The value list ends at the last right parenthesis, so parentheses inside values,
                // such as those of a conversion function, stay in the text.
                tempString = tempString.substring(vLeftParentheses.length(), tempString.lastIndexOf(vRightParentheses)).trim();

                // A positive result is taken as the end of a leading conversion function. That
                // function is stored as a marker followed by the array from convertFunctionString,
                // not as a plain value.
                columnEnd = checkForConversionFunction(tempString);

                String columnValue;
                if (columnEnd > 0) {
                    columnValue = tempString.substring(0, columnEnd);
                    tempString = tempString.substring(columnEnd);

                    final String[] tempArray = convertFunctionString(columnValue);

                    tempVector.addElement(AppStatementMarkers.markerConversionFunction);
                    tempVector.addElement(tempArray);
                } else {
                    columnValue = devideString(tempString);
                    tempVector.addElement(columnValue.trim());
                }
                // When the first value took up the whole list, there is nothing left to parse, and
                // null ends the loop below before it starts.
                if (columnValue.equals(tempString)) {
                    tempString = null;
                } else {
                    // The extra 1 drops the character right after the value, which is normally the
                    // separator. A separator that is still left after trimming is removed on the
                    // next line.
                    tempString = tempString.substring(columnValue.length() + 1).trim();
                    if (tempString.startsWith(vColumnSeperator)) {
                        tempString = tempString.substring(vColumnSeperator.length());
                    }
                }
                if (tempString != null) {
                    tempString = tempString.trim();
                }

                while (tempString != null) {
                    columnEnd = checkForConversionFunction(tempString);
                    if (columnEnd > 0) {
                        columnValue = tempString.substring(0, columnEnd);
                        if (!columnValue.equals(tempString)) {
                            // A function value is followed by its separator, so one character more
                            // than the function is cut. If the function was the whole rest, the
                            // empty string turns into null below to end the loop.
                            tempString = tempString.substring(columnEnd + 1).trim();
                        } else {
                            tempString = "";
                        }
                        final String[] tempArray = convertFunctionString(columnValue.trim());

                        tempVector.addElement(AppStatementMarkers.markerConversionFunction);
                        tempVector.addElement(tempArray);

                        if (tempString.equals("")) {
                            tempString = null;
                        }
                    } else {

                        columnValue = devideString(tempString);
                        tempVector.addElement(columnValue.trim());

                        if (tempString.startsWith(vColumnSeperator)) {
                            tempString = tempString.substring(vColumnSeperator.length());
                        }

                        // Each pass adds one value and shortens the text. The loop ends only when
                        // the last value equals the whole trimmed rest, which devideString is
                        // relied on to produce.
                        if (columnValue.equals(tempString.trim())) {
                            tempString = null;
                        } else {
                            tempString = tempString.trim().substring(columnValue.length() + 1).trim();
                            if (tempString.startsWith(vColumnSeperator)) {
                                tempString = tempString.substring(vColumnSeperator.length());
                            }
                        }
                    }
                }
            } else {
                // With no values keyword after the column list, the rest is taken as an INSERT ...
                // SELECT and handed to filterSelectStatement.
                tempVector.addElement(AppStatementMarkers.markerSelect);
                tempVector.addElement(filterSelectStatement(tempString));
            }
            tempVector.trimToSize();
        } catch (Exception e) {
            // On any parse failure the vector holds only what was added before the exception. It
            // is still returned, and errorshappend is the only sign that it is incomplete.
            errorshappend = true;
            AppDBLog.writeLog("Error in filterInsertStatement !" + statement, e);
            AppMessage.showError("Error in filterInsertStatement !" + statement);
            AppMessage.showError(e);
        }
        return tempVector;
    }
    /**
     * This method filters the delete statement.<br>
     * As return the app-specific database independent SQL statement will be
     * returned inside the vector:
     * <pre>vector[0]          the delete marker
     * vector[1]          the name of the table
     * vector[2]          the where clause keyword
     * vector[3]          the filtered where clause
     * </pre>
     *
     * @param statement filtered by this method.
     * @return the filtered statement.
     */
    public Vector filterDeleteStatement(String statement) {
        final Vector tempVector = new Vector();
        Object tempTableName = null;
        Object statementRest = null;
        try {
            statement = trimLineFeeds(statement);
            tempVector.addElement(AppStatementMarkers.markerDelete);
            final String deleteRest = statement.substring(vDelete.length());
            // The where keyword is searched in upper case, so it is found in any case in the
            // statement. The keyword pushed into the vector is always vWhere itself.
            if (deleteRest.toUpperCase().indexOf(vWhere) >= 0) {
                tempTableName = deleteRest.substring(0, deleteRest.toUpperCase().indexOf(vWhere));
                String whereClause = null;
                whereClause = deleteRest.substring(deleteRest.toUpperCase().indexOf(vWhere));
                tempVector.addElement(tempTableName.toString().trim());
                tempVector.addElement(vWhere);
                whereClause = whereClause.substring(vWhere.length());
                tempVector.addElement(filterWhereClause(whereClause));
            } else {
                // Without a where clause the table name runs to the end-of-statement mark. With no
                // such mark, indexOf gives -1 and substring throws, so the statement is recorded
                // as an error.
                tempTableName = deleteRest.substring(0, deleteRest.toUpperCase().indexOf(vEndStatement));
                statementRest = deleteRest.substring(deleteRest.toUpperCase().indexOf(vEndStatement));
                tempVector.addElement(tempTableName.toString().trim());
            }
            tempVector.trimToSize();
        } catch (Exception e) {
            errorshappend = true;
            AppDBLog.writeLog("Error in filterDeleteStatement !" + statement, e);
            AppMessage.showError("Error in filterDeleteStatement !" + statement);
            AppMessage.showError(e);
        }
        return tempVector;
    }
    /**
     * This method filters the alter table statement.<br>
     * As return the app-specific database independent SQL statement will be
     * returned.
     *
     * @param statement filtered by this method.
     * @return the filtered statement.
     */
    public Vector filterAlterTableStatement(String statement) {
        final Vector tempVector = new Vector();
        Object tempTableName = null;
        Object statementRest = null;
        Object rest1 = null;
        Object rest2 = null;
        int tempIndex = 0;
        String tempString = null;
        String[] tempArray = new String[dataTypeArray];
        String tempString2 = null;
        try {
            statement = trimLineFeeds(statement);
            // The statement is set to upper case here, so every name written to the vector is
            // upper case. Later searches for the keyword constants rely on them being upper case
            // too.
            statement = statement.toUpperCase();
            tempVector.addElement(AppStatementMarkers.markerAlterTable);
            final String alterRest = statement.substring(vAlterTable.length()).trim();
            tempTableName = alterRest.substring(0, alterRest.toUpperCase().indexOf(vSpace));
            statementRest = alterRest.substring(alterRest.toUpperCase().indexOf(vSpace)).trim();

            if (statementRest.toString().trim().toUpperCase().startsWith(vAddConstraint.trim())) {
                tempVector.addElement(tempTableName.toString().trim());
                tempString = statementRest.toString().substring(statementRest.toString().indexOf(vAddConstraint) + vAddConstraint.length()).trim();
                tempVector.addElement(AppStatementMarkers.markerAddConstraint);
                tempIndex = tempString.toUpperCase().indexOf(vSpace);
                tempTableName = tempString.substring(0, tempIndex);
                String tempRest = tempString.substring(tempIndex).trim();
                String tempName = (String) tempTableName;
                if (tempRest.trim().toUpperCase().startsWith(vPrimaryKey.trim())) {
                    // vector to alter table ... add primary key
                    tempVector.removeElementAt(0);
                    tempVector.insertElementAt(AppStatementMarkers.markerPrimaryKey, 0);
                    tempVector.addElement(tempName);
                    tempVector.addElement(AppStatementMarkers.markerPrimaryKey);
                    tempString = tempRest.substring(tempRest.indexOf(vPrimaryKey) + vPrimaryKey.length()).trim();
                    if (tempString.startsWith(vLeftParentheses)) {
                        tempString = tempString.substring(vLeftParentheses.length());
                    }
                    tempIndex = tempString.indexOf(vColumnSeperator);
                    while (tempIndex >= 0) {
                        tempVector.addElement(tempString.substring(0, tempString.indexOf(vColumnSeperator)).trim());
                        tempString = tempString.substring(tempString.indexOf(vColumnSeperator) + vColumnSeperator.length());
                        tempIndex = tempString.indexOf(vColumnSeperator);
                    }
                    final String tempString3 = tempString.trim();
                    tempVector.addElement(tempString3.substring(0, tempString3.indexOf(vRightParentheses)).trim());

                } else if (tempRest.trim().toUpperCase().startsWith(vForeignKey.trim())) {
                    // vector to alter table ... foreign key
                    tempVector.removeElementAt(0);
                    tempVector.insertElementAt(AppStatementMarkers.markerForeignKey, 0);
                    tempVector.addElement(tempName);
                    tempVector.addElement(AppStatementMarkers.markerForeignKey);
                    tempString2 = tempRest.substring(tempRest.indexOf(vForeignKey) + vForeignKey.length()).trim();
                    if (tempString2.startsWith(vLeftParentheses)) {
                        tempString2 = tempString2.substring(vLeftParentheses.length());
                    }
                    tempString = tempString2;
                    // The foreign key column list must end before the references keyword, and its
                    // last column must be closed by a right parenthesis. Otherwise indexOf gives
                    // -1 and parsing fails into the catch.
                    tempString2 = tempString2.substring(0, tempString2.indexOf(vReferences));
                    tempIndex = tempString2.indexOf(vColumnSeperator);
                    while (tempIndex >= 0) {
                        tempVector.addElement(tempString2.substring(0, tempString2.indexOf(vColumnSeperator)).trim());
                        tempString2 = tempString2.substring(tempString2.indexOf(vColumnSeperator) + vColumnSeperator.length());
                        tempIndex = tempString2.indexOf(vColumnSeperator);
                    }
                    tempVector.addElement(tempString2.substring(0, tempString2.indexOf(vRightParentheses)).trim());

                    tempVector.addElement(AppStatementMarkers.markerReference);
                    tempString = tempString.substring(tempString.indexOf(vReferences) + vReferences.length());

                    tempIndex = tempString.indexOf(vLeftParentheses);
                    if (tempIndex >= 0) {
                        tempVector.addElement(tempString.substring(0, tempIndex).trim());
                        rest2 = tempString.substring(tempIndex);
                        if (((String) rest2).startsWith(vLeftParentheses)) {
                            rest2 = ((String) rest2).substring(vLeftParentheses.length());
                        }
                        tempIndex = ((String) rest2).indexOf(vColumnSeperator);
                        while (tempIndex >= 0) {
                            tempVector.addElement(((String) rest2).substring(0, ((String) rest2).indexOf(vColumnSeperator)).trim());
                            rest2 = ((String) rest2).substring(((String) rest2).indexOf(vColumnSeperator) + vColumnSeperator.length());
                            tempIndex = ((String) rest2).indexOf(vColumnSeperator);
                        }
                        tempVector.addElement(((String) rest2).substring(0, ((String) rest2).indexOf(vRightParentheses)).trim());
                        // The cascade keyword is searched only after the referenced columns, so it
                        // must follow them to be marked.
                        tempIndex = ((String) rest2).indexOf(vOnDeleteCascade);
                        if (tempIndex >= 0) {
                            tempVector.addElement(AppStatementMarkers.markerOnDeleteCascade);
                        }

                    } else {
                        tempIndex = tempString.indexOf(vOnDeleteCascade);
                        if (tempIndex >= 0) {
                            tempVector.addElement(tempString.substring(0, tempIndex).trim());
                            if (tempIndex >= 0) {
                                tempVector.addElement(AppStatementMarkers.markerOnDeleteCascade);
                            }
                        } else {
                            if (tempString.endsWith(vEndStatement)) {
                                tempString = tempString.substring(0, tempString.length() - vEndStatement.length());
                            }
                            tempVector.addElement(tempString);
                        }
                    }

                } else {
                    errorshappend = true;
                    AppDBLog.writeLog("Unsupported entry with Alter Table statement:" + statement);
                }
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vDropConstraint.trim())) {
                tempVector.addElement(tempTableName.toString());
                rest1 = statementRest.toString().substring(statementRest.toString().indexOf(vDropConstraint)
                                                           + vDropConstraint.length());
                tempVector.addElement(AppStatementMarkers.markerDropConstraint);
                tempVector.addElement(((String) rest1).substring(0, ((String) rest1).indexOf(vEndStatement)).trim());
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vDropColumn.trim())) {
                // DROP COLUMN replaces the alter-table marker in slot 0 and also adds its own
                // marker after the table name.
                tempVector.removeElementAt(0);
                tempVector.insertElementAt(AppStatementMarkers.markerDropColumn, 0);
                tempVector.addElement(tempTableName.toString());
                rest1 = statementRest.toString().substring(statementRest.toString().indexOf(vDropColumn)
                                                           + vDropColumn.length());
                tempVector.addElement(AppStatementMarkers.markerDropColumn);
                tempVector.addElement(((String) rest1).substring(0, ((String) rest1).indexOf(vEndStatement)).trim());
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vAdd.trim())) {
                tempVector.addElement(tempTableName.toString());
                tempString = statementRest.toString().substring(statementRest.toString().indexOf(vAdd) + vAdd.length()).trim();
                if (tempString.startsWith(vLeftParentheses)) {
                    // vLeftBracket is used here for the length while vLeftParentheses is the one
                    // tested, so the cut is only one parenthesis wide if both have the same
                    // length.
                    tempString = tempString.substring(vLeftBracket.length());
                }
                tempIndex = tempString.indexOf(vColumnSeperator);
                tempVector.addElement(AppStatementMarkers.markerAddColumn);
                if (tempIndex >= 0) {
                    int pIndex = tempString.indexOf(vLeftParentheses);
                    // Only a left parenthesis that opens before the first separator belongs to the
                    // first column's type; one further on belongs to a later column.
                    if ((pIndex < tempIndex) && pIndex >= 0) {
                        final int rIndex = tempString.indexOf(vRightParentheses);
                        // A right parenthesis after the first separator means the separator sits
                        // inside a type size, such as "a NUMBER(5,2)". The whole text up to and
                        // including that parenthesis is taken as one column, and the method
                        // returns at once without reading further columns.
                        if ((rIndex > tempIndex) && (pIndex < tempIndex)) {
                            rest2 = tempString.substring(0, rIndex + 1).trim();
                            tempArray = makeArray((String) rest2);
                            if (tempArray == null) {
                                throw (new Exception("TempArray is null !"));
                            }
                            tempVector.addElement(tempArray);
                            tempVector.trimToSize();
                            return (tempVector);
                        }
                        // skip the separators inside the parentheses
                        tempIndex = tempIndex + tempString.substring(pIndex).indexOf(vColumnSeperator) + pIndex - tempIndex;
                    }
                    while (tempIndex > 0) {
                        tempArray = makeArray(tempString.substring(0, tempIndex).trim());
                        if (tempArray == null) {
                            throw (new Exception("TempArray is null !"));
                        }
                        tempVector.addElement(tempArray);
                        tempString = tempString.substring(tempIndex + vColumnSeperator.length());
                        tempIndex = tempString.indexOf(vColumnSeperator);
                        pIndex = tempString.indexOf(vLeftParentheses);
                        if ((pIndex < tempIndex) && pIndex >= 0) {
                            pIndex = tempString.indexOf(vRightParentheses);

                            tempIndex = tempIndex + tempString.substring(pIndex).indexOf(vColumnSeperator) + pIndex - tempIndex;
                        }

                    }
                    // The last column runs up to the first right parenthesis left in the text,
                    // which closes the column list. With no right parenthesis left, indexOf gives
                    // -1 and substring throws into the catch below.
                    tempArray = makeArray(tempString.substring(0, tempString.indexOf(vRightParentheses)).trim());
                    if (tempArray == null) {
                        throw (new Exception("TempArray is null !"));
                    }
                    tempVector.addElement(tempArray);
                } else {
                    tempArray = makeArray(tempString.trim());
                    if (tempArray == null) {
                        throw (new Exception("TempArray is null !"));
                    }
                    tempVector.addElement(tempArray);
                    // The text is only checked for a constraint keyword after it has already been
                    // added as a single column, so the vector keeps that entry while the exception
                    // marks the statement as failed.
                    if (tempString.toUpperCase().indexOf(vConstraint) >= 0) {
                        throw (new Exception("No constraint name for foreign key statement !"));
                    }
                }
            } else if (statementRest.toString().trim().toUpperCase().startsWith(vModify.trim())) {
                tempVector.addElement(tempTableName.toString());
                rest1 = statementRest.toString().substring(statementRest.toString().indexOf(vModify) + vModify.length());
                tempVector.addElement(AppStatementMarkers.markerModifyColumn);
                tempArray = makeArray((String) rest1);
                if (tempArray == null) {
                    throw (new Exception("TempArray is null !"));
                } else {
                    tempVector.addElement(tempArray);
                }
            } else {
                errorshappend = true;
                AppDBLog.writeLog("Unsupported entry with Alter Table statement:" + statement);
            }
            tempVector.trimToSize();
        } catch (Exception e) {
            errorshappend = true;
            AppDBLog.writeLog("Error in filterAlterTableStatement !" + statement, e);
            AppMessage.showError("Error in filterAlterTableStatement !" + statement);
            AppMessage.showError(e);
        }
        return tempVector;
    }
}
