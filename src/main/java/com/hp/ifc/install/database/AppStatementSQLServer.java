/*
 * Translates between SQL Server and the vector-based statement layout used by the rest of the
 * program. The fetch methods query the system catalogs and INFORMATION_SCHEMA through
 * databaseConnection and add one vector per table, data row, index, view, key or grant to an
 * AppBufferedVector. The make methods read such a vector element by element and render the
 * matching SQL text, so the element order written by each fetch method must match what its make
 * method reads. The make methods share inherited working fields such as returnBuffer, aEnum,
 * tempString and tempArray, and the constructor fills the keyword fields they append. Setup
 * methods use dbaConnection to check logins, find the data file folder and create the database,
 * login and user.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Most make methods clear the shared returnBuffer with setLength(0) and return new
 * String(returnBuffer), so the text a caller holds does not change when the next make call reuses
 * the buffer. makeSelectStatement keeps its own local buffer instead, because makeInsertStatement,
 * makeCreateViewStatement and makeCreateTableStatement call it while their own statement is still
 * half built in returnBuffer.
 */
public class AppStatementSQLServer extends AppStatement implements IStatement {
    
    static public final String REVISION = "$Revision: 17 $";

    /**
     *	This method creates a DELETE statement with the input vector as the basis.
     *	@param vector with the data to make the delete statement.
     *	@return the delete statement as a string.
     */
    public String makeDeleteStatement(Vector myvector) {

        // Expects a marker, the table name, then optionally a where marker and an expression. For
        // table T, the where marker and X = 1, this yields DELETE T WHERE X = 1 without nice
        // layout; with no where part it yields DELETE T followed by a space.
        try {

            returnBuffer.setLength(0);
            aEnum = myvector.elements();
            // The first element is the statement-type marker the vector was built with; like the
            // other builders, this one skips it unread.
            aEnum.nextElement();

            // DELETE 
            returnBuffer.append(vDelete);
            // space
            returnBuffer.append(vSpace);

            // TABLENAME
            tempString = (String) aEnum.nextElement();
            AppDBLog.writeLog("Deleting table:" + tempString.toUpperCase());
            updateDisplay(tempString.toUpperCase());
            returnBuffer.append(tempString);
            // space
            returnBuffer.append(vSpace);

            // Only the presence of a third element is checked: its value is discarded whatever
            // marker it holds, and the fourth element is appended unchanged as the condition text.
            if (aEnum.hasMoreElements()) {

                // WHERE
                aEnum.nextElement();

                // getMakeNiceLayout only adds line breaks, and in the insert column list a leading
                // space, between parts of the statement; the SQL words and their order stay the
                // same either way.
                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                returnBuffer.append(vWhere);
                returnBuffer.append(vSpace);

                // ExpressionText
                tempString = (String) aEnum.nextElement();
                returnBuffer.append(tempString);

            }

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            // Any failure, such as a missing element or an element that is not a String, is only
            // logged, and the method still returns whatever was appended before the failure.
            AppDBLog.writeLog("Error in makeDeleteStatement !" + tempString, e);
        }
        return new String(returnBuffer);

    }

    /**
	 *	This method creates a INSERT statement with the input vector as the basis.
	 *	@param vector with the data to make the insert statement.
	 *	@return the insert statement as a string.
	 */
    public String makeInsertStatement(Vector myvector) {
        // Reads a marker and the table name, then column names ending at a values marker or at a
        // select marker, and then either the values or a nested select vector. Without nice
        // layout, table T, columns A and B, the values marker and the values 'v' and 1 give INSERT
        // INTO T(A,B)VALUES(N'v',1).
        try {

            returnBuffer.setLength(0);

            // selectStatementFound decides at the end whether a VALUES list or a nested SELECT is
            // written; it is a field rather than a local, so it must be reset here or the previous
            // call's result would carry over.
            selectStatementFound = false;
            aEnum = myvector.elements();
            aEnum.nextElement();

            // INSERT INTO
            returnBuffer.append(vInsert);
            // space
            returnBuffer.append(vSpace);

            // TABLENAME
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            updateDisplay(tempString);
            AppDBLog.logInserts("Inserting Data into Table:" + tempString);

            tempString = (String) aEnum.nextElement();
            // If SELECT or VALUES follows the table name directly, there is no column list, and
            // the statement becomes INSERT INTO table SELECT ... or INSERT INTO table VALUES(...).
            if (!tempString.equals(AppStatementMarkers.markerSelect) && !tempString.equals(AppStatementMarkers.markerValues)) {
                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);
                // The first column is written right after the opening parenthesis without a
                // separator; every later column is preceded by vColumnSeperator in the loop below.
                returnBuffer.append(vLeftParentheses);
                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);
                if (getMakeNiceLayout())
                    returnBuffer.append(vSpace);
                returnBuffer.append(tempString);

                tempString = (String) aEnum.nextElement();
                // A select marker straight after the first column means a one-column list filled
                // by a query, so the loop below is skipped and the list is closed at once.
                if (tempString.equalsIgnoreCase(AppStatementMarkers.markerSelect))
                    selectStatementFound = true;

                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                // Stops at the values marker, compared case-insensitively, or at a select marker.
                // If neither appears, nextElement eventually throws NoSuchElementException and the
                // catch leaves the partial text in the result.
                while (!tempString.equalsIgnoreCase(AppStatementMarkers.markerValues) && !selectStatementFound) {
                    returnBuffer.append(vColumnSeperator);
                    returnBuffer.append(tempString);

                    tempString = (String) aEnum.nextElement();

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    if (tempString.equalsIgnoreCase(AppStatementMarkers.markerSelect)) {
                        selectStatementFound = true;
                        break;
                    }
                }
                returnBuffer.append(vRightParentheses);
            }
            else if (tempString.equals(AppStatementMarkers.markerSelect))
                selectStatementFound = true;
            else
                returnBuffer.append(vSpace);

            // In the VALUES branch the values are read until the vector is exhausted, so they must
            // be the last elements of the vector and must follow the column order given above.
            if (!selectStatementFound) {
                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                returnBuffer.append(vValues);

                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                returnBuffer.append(vLeftParentheses);

                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                if (getMakeNiceLayout())
                    returnBuffer.append(vSpace);

                tempString = (String) aEnum.nextElement();
                // A null element is appended through StringBuffer.append(String), which writes the
                // four characters null, so a missing value becomes the SQL NULL keyword.
                if (tempString == null)

                    returnBuffer.append(tempString);
                else {
                    // A date marker means the next element is a quoted date string. It is wrapped
                    // with vToDate and vDate, so with the constructor's values the element 'd'
                    // becomes CONVERT(DATETIME,'d',0).
                    if (tempString.equals(AppStatementMarkers.markerDateFormat)) {
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(vToDate + vDate + vColumnSeperator + tempString + vColumnSeperator +
                                            0 + vRightParentheses);
                    }
                    else {
                        // A conversion marker means the next element is a String[] handed to
                        // makeConversionStatement, whose result is written in place of the value.
                        if (tempString.equals(AppStatementMarkers.markerConversionFunction)) {
                            tempArray = (String[]) aEnum.nextElement();
                            returnBuffer.append(makeConversionStatement(tempArray));
                        }
                        else {
                            // A value that starts with the string binder, a single quote, is a
                            // string literal and gets an N prefix, making it a Unicode literal:
                            // 'abc' is written as N'abc'.
                            if (tempString.startsWith(vValueStringBinder))
                                returnBuffer.append("N");
                            returnBuffer.append(tempString);
                        }
                    }


                }

                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                // Each later value gets the same three-way handling as the first one and is
                // preceded by a column separator.
                while (aEnum.hasMoreElements()) {
                    tempString = (String) aEnum.nextElement();
                    // COLUMNSEPERATOR
                    returnBuffer.append(vColumnSeperator);
                    // VALUE
                    if (tempString == null)
                        returnBuffer.append(tempString);
                    else {
                        if (tempString.equals(AppStatementMarkers.markerDateFormat)) {
                            tempString = (String) aEnum.nextElement();
                            returnBuffer.append(vToDate + vDate + vColumnSeperator + tempString + vColumnSeperator +
                                                0 + vRightParentheses);
                        }
                        else {
                            if (tempString.equals(AppStatementMarkers.markerConversionFunction)) {
                                tempArray = (String[]) aEnum.nextElement();
                                returnBuffer.append(makeConversionStatement(tempArray));
                            }
                            else {
                                if (tempString.startsWith(vValueStringBinder))
                                    returnBuffer.append("N");
                                returnBuffer.append(tempString);
                            }
                        }


                    }
                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);


                }
                returnBuffer.append(vRightParentheses);
            }
            else {
                // In the SELECT branch the next element must be a Vector in the layout
                // makeSelectStatement reads; its text follows after one space, giving for example
                // INSERT INTO T SELECT ... or INSERT INTO T(A) SELECT ....
                returnBuffer.append(vSpace);
                tempString = makeSelectStatement((Vector) aEnum.nextElement());
                returnBuffer.append(tempString);
            }

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            // The failing element, if it was already read into tempString, is added to the log
            // line to show where parsing stopped.
            AppDBLog.writeLog("Error in makeInsertStatement !" + tempString, e);
        }

        return new String(returnBuffer);


    }

    public String makeCreateSynonymStatement(Vector myvector) {
        // Only the table name is read, to show it on the display; no statement text is built, and
        // the method returns null even though the buffer was cleared.
        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            // table
            tempString = (String) aEnum.nextElement();
            updateDisplay(tempString);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeCreateSynonymStatement !" + tempString, e);
        }

        return null;
    }

    /**
     *	This method creates a ALTER TABLE statement with the input vector as the basis.
     *	@param vector with the data to make the alter table statement.
     *	@return the alter table statement as a string.
     */
    public String makeAlterTableStatement(Vector myvector) {
        // Reads a marker and the table name, then one of the add-constraint, drop-constraint,
        // add-column or modify-column markers and the elements that marker needs. Any other marker
        // is logged, and only ALTER TABLE with the table name is returned.
        try {
            returnBuffer.setLength(0);
            aEnum = myvector.elements();
            aEnum.nextElement();

            // ALTER TABLE
            returnBuffer.append(vAlterTable);
            // space
            returnBuffer.append(vSpace);

            // table
            tempString = (String) aEnum.nextElement();
            // The table name is kept in the tablename field for the log lines written by the
            // branches below.
            tablename = tempString;
            returnBuffer.append(tempString);

            // space
            returnBuffer.append(vSpace);


            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);
            updateDisplay(tempString);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            //*********  CONSTRAINT  *******************************************
            tempString = (String) aEnum.nextElement();
            // Add-constraint layout: the constraint name, then either a primary-key marker with
            // columns, or a foreign-key marker with columns, a reference marker, the referenced
            // table and optional referenced columns and cascade marker.
            if (tempString.equals(AppStatementMarkers.markerAddConstraint)) {
                returnBuffer.append(vAddConstraint);
                returnBuffer.append(vSpace);

                // constraint
                tempString = (String) aEnum.nextElement();
                returnBuffer.append(tempString);
                returnBuffer.append(vSpace);
                AppDBLog.writeLog("Altering Table:" + tablename + " adding constraint:" + tempString);
                // Primary Key
                tempString = (String) aEnum.nextElement();
                // Primary key columns run to the end of the vector. For table T, constraint PK and
                // columns A and B, the result without nice layout is ALTER TABLE T ADD CONSTRAINT
                // PK PRIMARY KEY(A,B).
                if (tempString.equals(AppStatementMarkers.markerPrimaryKey)) {
                    returnBuffer.append(vPrimaryKey);

                    returnBuffer.append(vLeftParentheses);


                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(tempString);


                    while (aEnum.hasMoreElements()) {
                        // columnseperator
                        returnBuffer.append(vColumnSeperator);
                        // column
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(tempString);
                    }

                    returnBuffer.append(vRightParentheses);

                }
                //************* Foreign Key *************************************
                else if (tempString.equals(AppStatementMarkers.markerForeignKey)) {

                    returnBuffer.append(vSpace);
                    returnBuffer.append(vForeignKey);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    returnBuffer.append(vLeftParentheses);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    // column
                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(tempString);

                    tempString = (String) aEnum.nextElement();
                    // Foreign key columns are read until the reference marker, and the element
                    // after that marker is taken as the referenced table; a missing marker makes
                    // nextElement throw and ends in the catch.
                    while (!tempString.equals(AppStatementMarkers.markerReference)) {

                        // columnseperator
                        returnBuffer.append(vColumnSeperator);
                        // column

                        returnBuffer.append(tempString);
                        tempString = (String) aEnum.nextElement();
                    }

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    returnBuffer.append(vRightParentheses);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);


                    //Reference
                    returnBuffer.append(vSpace);
                    returnBuffer.append(vReferences);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    // reftable
                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(tempString);

                    // After the referenced table, an optional element is either the cascade marker
                    // alone or the first referenced column; the referenced columns then run until
                    // the cascade marker or the end of the vector.
                    if (aEnum.hasMoreElements()) {
                        // on delete cascade
                        tempString = (String) aEnum.nextElement();
                        if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade)) {
                            returnBuffer.append(vSpace);
                            // ON DELETE CASCADE is written only when
                            // getUseDeleteCascadeConstraints() returns true; otherwise the marker
                            // leaves just a trailing space.
                            if (getUseDeleteCascadeConstraints())
                                returnBuffer.append(vOnDeleteCascade);

                        }
                        else {

                            if (getMakeNiceLayout())
                                returnBuffer.append(AppStatementTemplate.vNewLine);

                            returnBuffer.append(vLeftParentheses);

                            if (getMakeNiceLayout())
                                returnBuffer.append(AppStatementTemplate.vNewLine);

                            returnBuffer.append(tempString);

                            // refcolumn
                            while (aEnum.hasMoreElements()) {
                                tempString = (String) aEnum.nextElement();
                                if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade))
                                    break;

                                if (getMakeNiceLayout())
                                    returnBuffer.append(AppStatementTemplate.vNewLine);

                                returnBuffer.append(vColumnSeperator);
                                returnBuffer.append(tempString);
                            }

                            if (getMakeNiceLayout())
                                returnBuffer.append(AppStatementTemplate.vNewLine);

                            returnBuffer.append(vRightParentheses);
                            // on delete cascade
                            if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade)) {
                                if (getMakeNiceLayout())
                                    returnBuffer.append(AppStatementTemplate.vNewLine);
                                returnBuffer.append(vSpace);
                                if (getUseDeleteCascadeConstraints())
                                    returnBuffer.append(vOnDeleteCascade);
                            }
                        }
                    }

                }
                else {
                    AppDBLog.writeLog("Unsupported entry with Alter Table statement:" + tempString);
                }
            }
            else if (tempString.equals(AppStatementMarkers.markerDropConstraint)) {
                // Drop-constraint layout is a single element, the constraint name, giving ALTER
                // TABLE T DROP CONSTRAINT C for table T and constraint C.
                returnBuffer.append(vDropConstraint);
                tempString = (String) aEnum.nextElement();
                returnBuffer.append(vSpace);
                returnBuffer.append(tempString);
                AppDBLog.writeLog("Altering Table:" + tablename + " dropping constraint:" + tempString);
            }
            else if (tempString.equals(AppStatementMarkers.markerAddColumn)) {
                // Add-column layout: String[] entries of name, type code, size and null clause.
                // getDataType turns the type code into the keyword, and size and null clause are
                // written only when they are not null; name A, size 10 and NOT NULL give ADD A
                // dt(10) NOT NULL, where dt is what getDataType returns.
                returnBuffer.append(vAdd);
                returnBuffer.append(vSpace);
                tempArray = (String[]) aEnum.nextElement();
                tempString = tempArray[0];
                AppDBLog.writeLog("Altering Table:" + tablename + " adding column:" + tempString);
                // column name
                returnBuffer.append(tempArray[0]);
                returnBuffer.append(vSpace);
                // datatype
                tempString = getDataType(tempArray[1]);
                returnBuffer.append(tempString);

                if (tempArray[2] != null) {
                    returnBuffer.append(vLeftParentheses);
                    returnBuffer.append(tempArray[2]);
                    returnBuffer.append(vRightParentheses);
                }

                if (tempArray[3] != null) {
                    // space
                    returnBuffer.append(vSpace);
                    // NOT NULL conditie
                    returnBuffer.append(tempArray[3]);
                }

                while (aEnum.hasMoreElements()) {

                    // Later elements may be further String[] columns, written after a comma, or a
                    // constraint marker; the failed cast to String[] is what tells the constraint
                    // case apart.
                    Object tempObject = aEnum.nextElement();

                    try {

                        // columnname
                        tempArray = (String[]) tempObject;
                        returnBuffer.append(vColumnSeperator);
                        returnBuffer.append(tempArray[0]);
                        returnBuffer.append(vSpace);
                        // datatype
                        tempString = getDataType(tempArray[1]);
                        returnBuffer.append(tempString);

                        if (tempArray[2] != null) {
                            returnBuffer.append(vLeftParentheses);
                            returnBuffer.append(tempArray[2]);
                            returnBuffer.append(vRightParentheses);
                        }

                    }
                    catch (Exception e) {
                        // dealing with constraints
                        tempString = (String) tempObject;
                        returnBuffer.append(vSpace);
                        returnBuffer.append(vConstraint);
                        returnBuffer.append(vSpace);
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(tempString);
                        returnBuffer.append(vSpace);
                        returnBuffer.append(vReferences);
                        returnBuffer.append(vSpace);
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(tempString);
                        returnBuffer.append(vSpace);
                    }
                }
            }
            else if (tempString.equals(AppStatementMarkers.markerModifyColumn)) {
                // Modify-column layout: one String[] of name, type code, size and null clause,
                // written after ALTER COLUMN. When the type code is null, the size slot is written
                // as the whole type text without parentheses, for example ALTER COLUMN A
                // NVARCHAR(20).
                returnBuffer.append(vModify);
                returnBuffer.append(vSpace);
                tempArray = (String[]) aEnum.nextElement();
                tempString = tempArray[0];
                AppDBLog.writeLog("Altering Table:" + tablename + " modifying column:" + tempString);
                returnBuffer.append(tempArray[0]);
                returnBuffer.append(vSpace);
                if (tempArray[1] == null)
                    returnBuffer.append(tempArray[2]);
                else {
                    tempString = getDataType(tempArray[1]);
                    returnBuffer.append(tempString);
                    if (tempArray[2] != null) {
                        returnBuffer.append(vLeftParentheses);
                        returnBuffer.append(tempArray[2]);
                        returnBuffer.append(vRightParentheses);
                    }
                }
                if (tempArray[3] != null) {
                    // space
                    returnBuffer.append(vSpace);
                    // NOT NULL conditie
                    returnBuffer.append(tempArray[3]);
                }
            }
            else {
                AppDBLog.writeLog("Unsupported entry with Alter Table statement:" + tempString);
            }

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            // Outside console mode a failure is logged and the error counter on the display goes
            // up by one; the counter text is read with Integer.parseInt, so it must hold a plain
            // integer. In console mode nothing is logged here.
            if (!getConsole()) {
                AppDBLog.writeLog("Error in makeAlterTableStatement !" + tempString);
                tempString = getDisplay().getErrorCount().getFieldText();
                int mycount = Integer.parseInt(tempString);
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }
        return new String(returnBuffer);
    }

    /**
     *	Methode om de insert statement voor SQLServer is optebouwen.
     */
    public AppBufferedVector fetchInsertStatement(AppBufferedVector diskvector) {


        // The table query lists base tables except dtproperties; the column query ends with = so
        // that the quoted name of each table can be appended.
        tablequery =
        "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_NAME != 'dtproperties'";

        columnquery =
        "SELECT COLUMN_NAME,DATA_TYPE,NUMERIC_PRECISION,NUMERIC_SCALE,CHARACTER_OCTET_LENGTH,IS_NULLABLE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ";

        licensetable = false;

        try {

            // REP_SESSIONS and REP_SERVERS are skipped on every run; REP_LICENSES is skipped as
            // well unless the dump.licenses system property has been set to any value.
            Vector exclusiontable = new Vector();
            exclusiontable.addElement("REP_SESSIONS");
            exclusiontable.addElement("REP_SERVERS");
            if (System.getProperty("dump.licenses") == null) {
                exclusiontable.addElement("REP_LICENSES");


            }

            aStatement = this.databaseConnection.createStatement();
            tables = aStatement.executeQuery(tablequery);
            while (tables.next()) {
                // tempVect1 becomes the header for the current table: insert marker, table name,
                // column names and values marker. It is cleared per table and cloned for each data
                // row below.
                tempVect1.removeAllElements();
                tablename = tables.getString("TABLE_NAME");

                // filter the session tables
                if (!exclusiontable.contains(tablename)) {
                    AppDBLog.writeLog("Fetching Data for table: " + tablename);

                    if (!getConsole())
                        getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                    updateDisplay(tablename);

                    tempVect1.addElement(AppStatementMarkers.markerInsert);
                    tempVect1.addElement(tablename);

                    // The table name is uppercased and wrapped in single quotes, so for table
                    // rep_x the query ends with TABLE_NAME = 'REP_X'.
                    tempString = columnquery.concat(vValueStringBinder + tablename.toUpperCase() + vValueStringBinder);
                    bStatement = this.databaseConnection.createStatement();
                    columns = bStatement.executeQuery(tempString);
                    // While the columns are listed, tempString builds the data query in the same
                    // column order, for example SELECT A,B FROM T, so the values added per row
                    // line up with the column names in the header.
                    tempString = vSelect + vSpace;
                    int counter = 0;
                    while (columns.next()) {

                        if (counter != 0)
                            tempString = tempString.concat(vColumnSeperator);
                        columnname = columns.getString("COLUMN_NAME");
                        tempVect1.addElement(columnname);
                        tempString = tempString.concat(columnname);
                        counter = 1;
                    }
                    // The column result and its statement are closed before the data query runs on
                    // a third statement, cStatement.
                    columns.close();
                    bStatement.close();

                    tempVect1.addElement(AppStatementMarkers.markerValues);

                    // skip LICENSES
                    if (System.getProperty("dump.licenses") == null) {
                        if (tablename.equalsIgnoreCase("REP_GENERAL_SETTINGS"))
                            licensetable = true;
                        else
                            licensetable = false;
                    }

                    tempString = tempString.concat(vSpace + vFrom + vSpace + tablename);
                    insertquery = tempString;
                    cStatement = this.databaseConnection.createStatement();
                    inserts = cStatement.executeQuery(insertquery);

                    if (!getConsole())
                        getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                    this.updateDisplay();

                    // Each result row becomes one vector: a copy of the header followed by one
                    // rendered value per column, in the form makeInsertStatement reads.
                    while (inserts.next()) {

                        if (!getConsole())
                            getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                        this.updateDisplay();

                        tempVect2.removeAllElements();
                        // Vector.clone makes a shallow copy, so the values appended to tempVect2
                        // for this row do not change the header in tempVect1.
                        tempVect2 = (Vector) tempVect1.clone();
                        meta = inserts.getMetaData();
                        for (int i = 1; i <= meta.getColumnCount(); i++) {

                            this.updateDisplay();


                            type = meta.getColumnType(i);
                            tempString = inserts.getString(i);

                            // In the settings table, the SET_VALUE column of the row whose SET_OID
                            // equals the fixed identifier in the code is set to null here, so that
                            // value becomes SQL NULL in the generated insert.
                            if (licensetable) {
                                setuitoid = inserts.getString("SET_OID");
                                if (setuitoid != null) {
                                    if (setuitoid.equalsIgnoreCase("3152150539") &&
                                        meta.getColumnName(i).equalsIgnoreCase("SET_VALUE"))
                                        tempString = null;
                                }
                            }


                            // Type codes 12, -1 and -9 are the java.sql.Types values VARCHAR,
                            // LONGVARCHAR and NVARCHAR, and -10 is treated as text as well. A
                            // non-null text value is quoted, so abc becomes 'abc', and a null
                            // stays a Java null.
                            if (type == 12 || type == -1 || type == -1 || type == -9 || type == -10) {
                                if (tempString != null) {

                                    // escape embedded string binders
                                    zoekint = tempString.indexOf(vValueStringBinder);
                                    // A value that contains a single quote is first passed to the
                                    // helper on the next line, since an unescaped quote would end
                                    // the literal early.
                                    if (zoekint >= 0)
                                        tempString = fixValueStringBinder(tempString);

                                    tempString = vValueStringBinder + tempString + vValueStringBinder;
                                }
                            }
                            else if ((type == 91) || (type == 92) || (type == 93)) {
                                if (tempString != null) {
                                    tempVect2.addElement(AppStatementMarkers.markerDateFormat);
                                    adate = inserts.getDate(i);
                                    atime = inserts.getTime(i);
                                    aformat = new SimpleDateFormat(vJDBCDateFormat);
                                    bformat = new SimpleDateFormat(vJDBCTimeFormat);
                                    // Date and time are read separately and joined with a space in
                                    // the session format. For example, this produces '03/07/2004
                                    // 02:15:00'. The pattern "HH" is the 24-hour clock, so
                                    // afternoon times keep their hour.
                                    tempString =
                                        vValueStringBinder + aformat.format(adate) + " " + bformat.format(atime) +
                                        vValueStringBinder;
                                }
                            }
                            else {
                                // Any other type, such as a number, is written unquoted, and a
                                // null becomes the text null so that the insert gets the NULL
                                // keyword.
                                if (tempString == null) {
                                    tempString = "null";
                                }
                            }
                            tempVect2.addElement(tempString);

                        }
                        tempVect2.trimToSize();
                        // The finished row vector goes to diskvector, and the next row replaces
                        // tempVect2 with a new copy of the header.
                        diskvector.addElementToDisk(tempVect2);
                    }
                    inserts.close();
                    cStatement.close();
                }

            }


            // The vector is returned both on success and after a failure, so a caller gets the
            // rows collected up to the point where an exception stopped the scan; errorshappend
            // records that a failure occurred.
            return diskvector;
        }
        catch (Exception ex) {
            errorshappend = true;
            AppDBLog.writeLog("Error in AppStatementSQLServer.fetchInsertStatement !", ex);
        }
        return diskvector;
    }

    /**
	 *  Synonyms are not fetched; the vector is returned unchanged.
	 */
    public AppBufferedVector fetchCreateSynonymStatement(AppBufferedVector diskvector) {
        return diskvector;
    }


    /**
     * No index tablespaces are fetched for this database type, so the method does nothing.
     */
    public void fetchIndexTablespace() {
    }

    public boolean testConnection() {
        // The user name is lowercased and bound as a parameter to a lookup in master..syslogins
        // over dbaConnection, and valid becomes true when a matching login row exists.
        boolean valid = false;
        String username = this.getUsername().toLowerCase();
        try {
            PreparedStatement statement =
                    this.dbaConnection.prepareStatement("select 1 from master..syslogins where name = ?");
            aStatement = statement;
            statement.setString(1, username);
            ResultSet result = statement.executeQuery();
            if (result.next())
                valid = true;
            result.close();
            aStatement.close();
        }
        catch (Exception ex) {
            AppDBLog.writeLog(ex);
            AppMessage.showError(ex);
            valid = false;
        }
        // true when no login of that name exists yet, as the wizard's users page asks
        return !valid;


    }

    public String makeCreateViewStatement(Vector myvector) {

        // Reads a marker, the view name, a select marker that is skipped, and a Vector in
        // makeSelectStatement's layout. For view V the text starts CREATE VIEW DBO.V followed by
        // two spaces, AS and a space, then the select text.
        try {

            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            // VIEW TABLE
            returnBuffer.append(vCreateView);
            // space
            returnBuffer.append(vSpace);

            // TABLENAME
            tempString = (String) aEnum.nextElement();
            AppDBLog.writeLog("Creating View:" + tempString.toUpperCase());
            returnBuffer.append("DBO." + tempString);

            returnBuffer.append(vSpace);
            returnBuffer.append(" AS ");

            updateDisplay(tempString);

            aEnum.nextElement();

            // makeSelectStatement builds in its own local buffer, which is why its result can be
            // appended here while returnBuffer still holds the view header.
            String query = makeSelectStatement((Vector) aEnum.nextElement());
            returnBuffer.append(query);


        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeCreateViewStatement !" + tempString, e);
        }

        return new String(returnBuffer);
    }


    /**
	 *	This method creates a CREATE INDEX statement with the input vector as the basis.
	 *	@param vector with the data to make the create index statement.
	 *	@return the create index statement as a string.
	 */
    public String makeCreateIndexStatement(Vector myvector) {

        // Delegates with uniqueness false, so the statement starts with CREATE INDEX.
        return makeCreateIndexStatement(myvector, false);

    }

    /**
	 *	This method creates a CREATE UNIQUE INDEX statement with the input vector as the basis.
	 *	@param vector with the data to make the create unique index statement.
	 *	@return the create unique index statement as a string.
	 */
    public String makeCreateUniqueIndexStatement(Vector myvector) {

        // Delegates with uniqueness true, so the statement starts with CREATE UNIQUE INDEX.
        return makeCreateIndexStatement(myvector, true);

    }

    /**
		 *	This method creates a SELECT statement with the input vector as the basis.
		 *	@param vector with the data to make the select statement.
		 *	@return the select statement as a string.
		 */

    public String makeSelectStatement(Vector myvector) {

        // The local buffer and enumeration hide the shared fields, so callers that are halfway
        // through their own statement in returnBuffer keep their text.
        StringBuffer returnBuffer = new StringBuffer();

        String tempString = null;
        try {
            returnBuffer.setLength(0);
            Enumeration aEnum = myvector.elements();

            // name of the object
            aEnum.nextElement();

            // SELECT
            returnBuffer.append(vSelect);
            // space
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            // COLUMN
            tempString = (String) aEnum.nextElement();
            // Each | becomes +, so A||B turns into A++B. Then the first SYSDATE, found
            // case-insensitively, is replaced by cSysdate, so SYSDATE-1 becomes GETDATE()-1 with
            // the constructor's values; later occurrences in the same column stay as they are.
            tempString = tempString.replace('|', '+');
            int zoek = tempString.toUpperCase().indexOf("SYSDATE");
            if (zoek >= 0) {
                tempString = tempString.substring(0, zoek) +
                             cSysdate + tempString.substring((zoek + ("sysdate".length())));
            }

            returnBuffer.append(tempString);


            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            tempString = (String) aEnum.nextElement();

            // Each later column gets the same rewriting and a leading separator; the select-table
            // marker is compared case-insensitively, and if it is missing, nextElement throws and
            // the catch keeps the partial text.
            while (!tempString.equalsIgnoreCase(AppStatementMarkers.markerSelectTable)) {

                tempString = tempString.replace('|', '+');
                zoek = tempString.toUpperCase().indexOf("SYSDATE");
                if (zoek >= 0) {
                    tempString = tempString.substring(0, zoek) +
                                 cSysdate + tempString.substring((zoek + ("sysdate".length())));
                }

                // COLUMNSEPERATOR
                returnBuffer.append(vColumnSeperator);

                // COLUMN
                returnBuffer.append(tempString);
                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                tempString = (String) aEnum.nextElement();



            }
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            // FROM
            returnBuffer.append(vFrom);
            // space
            returnBuffer.append(vSpace);

            // TABLE
            tempString = (String) aEnum.nextElement();
            // Without a where part, columns A and B and table T give SELECT A,B FROM T followed by
            // a space; a where part then adds a space, WHERE, a space and the expression.
            returnBuffer.append(tempString);
            // space
            returnBuffer.append(vSpace);


            if (aEnum.hasMoreElements()) {
                tempString = (String) aEnum.nextElement();

                // Elements after the table are written as comma-separated names until the where
                // marker; the where expression is appended unchanged and ends the loop.
                while (aEnum.hasMoreElements()) {

                    //**************** Where ******************************************
                    if (tempString.equalsIgnoreCase(AppStatementMarkers.markerWhere)) {

                        if (getMakeNiceLayout())
                            returnBuffer.append(AppStatementTemplate.vNewLine);

                        // space
                        returnBuffer.append(vSpace);

                        // WHERE
                        returnBuffer.append(vWhere);
                        // space
                        returnBuffer.append(vSpace);

                        // Expression Text
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(tempString);
                        break;
                    }
                    else {
                        // columnseperator
                        returnBuffer.append(vColumnSeperator);


                        // column
                        returnBuffer.append(tempString);

                        tempString = (String) aEnum.nextElement();

                    }
                }
            }

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {

            AppDBLog.writeLog("Error in makeSelectStatement !" + tempString, e);

        }
        return new String(returnBuffer);
    }

    /**
		 *	This method creates a DROP TABLE statement with the input vector as the basis.
		 *	@param vector with the data to make the drop table statement.
		 *	@return the drop table statement as a string.
		 */
    public String makeDropTableStatement(Vector myvector) {

        // Reads a marker and the table name and returns DROP TABLE T; the name is logged and
        // displayed in upper case but written as given.
        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            // DROP TABLE
            returnBuffer.append(vDropTable);
            // space
            returnBuffer.append(vSpace);

            // TABLENAME
            tempString = (String) aEnum.nextElement();

            AppDBLog.writeLog("Dropping Table:" + tempString.toUpperCase());

            updateDisplay(tempString.toUpperCase());
            returnBuffer.append(tempString);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeDropTable !" + tempString, e);
        }

        return new String(returnBuffer);
    }

    /**
	 *	This method makes the fetchcreate index statement statements for Microsoft SQL Server
	 *	@return the CREATE INDEX statements as a vector.
	 */
    public AppBufferedVector fetchCreateIndexStatement(AppBufferedVector diskvector) {



        // The index query joins sysindexes, syscolumns, sysobjects and sysindexkeys, so it yields
        // one row per key column of each index on user tables; the column query ends with = so
        // that a quoted index name can be appended.
        indexquery =
        "SELECT a.name AS indexname,c.name AS tablename, b.isnullable FROM sysindexes a INNER JOIN syscolumns b ON a.id = b.id INNER JOIN sysobjects c ON a.id = c.id INNER JOIN sysindexkeys d ON a.indid = d.indid AND b.colid = d.colid AND a.id = d.id WHERE (b.type != 55 and c.type = 'U' and c.name != 'dtproperties' and a.name not like '_WA_Sys_%')";

        columnindexquery =
        "SELECT b.name AS columnname FROM sysindexes a INNER JOIN syscolumns b ON a.id = b.id INNER JOIN sysobjects c ON a.id = c.id INNER JOIN sysindexkeys d ON a.indid = d.indid AND b.colid = d.colid AND a.id = d.id WHERE (c.name NOT LIKE N'sys%' AND c.name NOT LIKE N'dtproperties') AND a.name = ";


        try {
            aStatement = this.databaseConnection.createStatement();

            indexes = aStatement.executeQuery(indexquery);

            while (indexes.next()) {
                tempVect1.removeAllElements();

                indexname = indexes.getString("indexname");
                tablename = indexes.getString("tablename");
                uniqueness = indexes.getString("isnullable");
                // When the row's isnullable value is the text 0, the vector gets the unique-index
                // marker; otherwise it gets the plain index marker.
                if (uniqueness.equals("0")) {
                    tempVect1.addElement(AppStatementMarkers.markerCreateUniqueIndex);

                }
                else {
                    tempVect1.addElement(AppStatementMarkers.markerCreateIndex);
                }

                if (!getConsole())
                    getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));

                updateDisplay(indexname);
                AppDBLog.writeLog("Fetching Index:" + indexname);
                // Vector layout: the marker, index name, table name and then the index columns,
                // which is the order makeCreateIndexStatement reads.
                tempVect1.addElement(indexname);
                tempVect1.addElement(tablename);

                // The index name is uppercased and quoted in the column query, so for index ix_a
                // the query ends with a.name = 'IX_A'.
                tempString = columnindexquery.concat(vValueStringBinder + indexname.toUpperCase() + vValueStringBinder);
                bStatement = this.databaseConnection.createStatement();
                indexColumns = bStatement.executeQuery(tempString);

                while (indexColumns.next()) {
                    field = indexColumns.getString("columnname");
                    tempVect1.addElement(field);
                }
                indexColumns.close();
                bStatement.close();
                diskvector.addElementToDisk(tempVect1);
            }
            indexes.close();
            if (indexColumns != null) {
                indexColumns.close();
            }
            if (aStatement != null) {
                aStatement.close();
            }
            return diskvector;
        }
        catch (Exception ex) {
            // On failure both catalog queries are logged with the exception, and the vector is
            // returned with whatever was added before.
            AppDBLog.writeLog(indexquery);
            AppDBLog.writeLog(columnindexquery);
            AppDBLog.writeLog("Error in AppStatementSQLServer.fetchCreateIndexStatement !", ex);

        }
        return diskvector;
    }

    /**
	 *	This method makes the fetchcreate view statement statements for Microsoft SQL Server
	 *	@return the CREATE VIEW statements as a vector.
	 */
    public AppBufferedVector fetchCreateViewStatement(AppBufferedVector diskvector) {
        // The name query matches only the view named in its WHERE clause, so at most that one view
        // is fetched; the text query ends with = and gets the quoted view name appended.
        viewnamequery = "SELECT DISTINCT(NAME) FROM SYSOBJECTS A, SYSCOMMENTS B WHERE XTYPE = 'V' AND A.ID = B.ID AND CATEGORY = 0 AND NAME='V0000_LABELS'";

        viewtextquery = "SELECT TEXT FROM SYSOBJECTS A, SYSCOMMENTS B WHERE XTYPE = 'V' AND A.ID = B.ID AND CATEGORY = 0 AND NAME = ";
        try {
            aStatement = this.databaseConnection.createStatement();
            views = aStatement.executeQuery(viewnamequery);

            while (views.next()) {
                tempVect1.removeAllElements();
                viewname = views.getString("NAME");
                viewname = viewname.toUpperCase();
                // add the create view statement here!

                tempVect1.addElement(AppStatementMarkers.markerCreateView);
                tempVect1.addElement(viewname);
                // Vector layout: the create-view marker, the uppercased view name, a select
                // marker, then the Vector from filterSelectStatement, matching what
                // makeCreateViewStatement reads.
                tempVect1.addElement(AppStatementMarkers.markerSelect);

                bStatement = this.databaseConnection.createStatement();
                texts = bStatement.executeQuery(viewtextquery + "'" + viewname + "'");
                // textbuffer is a shared field, so it is cleared before each view's text is
                // collected; syscomments can hold one definition across several rows, which are
                // joined in the order returned.
                textbuffer.setLength(0);
                while (texts.next()) {
                    textbuffer.append(texts.getString("TEXT"));

                }

                // Everything before the first SELECT, such as the CREATE VIEW header, is cut off.
                // If the text has no SELECT, indexOf returns -1, substring throws, and the catch
                // logs and shows the error.
                tempint = textbuffer.toString().toUpperCase().indexOf(vSelect);
                String select = textbuffer.toString().substring(tempint).trim();

                if (!getConsole())
                    getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                updateDisplay(viewname);
                AppDBLog.writeLog("Fetching view:" + viewname);

                bStatement.close();

                tempVect1.addElement(filterSelectStatement(select.trim()));
                diskvector.addElementToDisk(tempVect1);
            }
            views.close();
            aStatement.close();
            return diskvector;
        }
        catch (Exception ex) {
            // A failure is logged and shown to the user, and outside console mode the display's
            // error counter goes up by one.
            AppDBLog.writeLog("Error in AppStatementSQLServer.fetchCreateViewStatement !", ex);
            AppMessage.showError(ex);
            if (!getConsole()) {
                int mycount = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }
        return diskvector;
    }

    /**
		 *	This method filters out known SQL Server errors for the given statement type.
		 *	Filtered errors are logged when debug statements are enabled.
		 *	@return true if the error is filtered.
		 */
    public boolean filterErrors(String errortype, Exception error, String sqlstatement) {

        // Each check pairs a statement type with a fragment of the server's error message and
        // returns true when it matches. indexOf(...) > 0 needs the fragment to appear after the
        // first character. For example, a drop-table error containing 'because it does not exist
        // in the system catalog' returns true. A null message makes indexOf throw to the caller.
        if (errortype.equals(AppStatementMarkers.markerDropColumn)) {
            if (error.getMessage().indexOf("does not exist in table") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerDropTable)) {
            if (error.getMessage().indexOf("because it does not exist in the system catalog") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerForeignKey)) {
            // Foreign key errors are filtered for two messages: an object of the same name already
            // existing, and one containing 'Introducing FOREIGN KEY constraint'.
            if (error.getMessage().indexOf("There is already an object named") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerForeignKey)) {
            if (error.getMessage().indexOf("Introducing FOREIGN KEY constraint") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerInsert)) {
            // A primary key violation during an insert, such as a row that already exists, returns
            // true, so the caller can pass over duplicate rows in a data load.
            if (error.getMessage().indexOf("Violation of PRIMARY KEY constraint") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerCreateIndex)) {
            if (error.getMessage().indexOf("There is already an index on table") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerCreateUniqueIndex)) {
            if (error.getMessage().indexOf("There is already an index on table") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        // Four alter-table messages are filtered: a name that is not a constraint, a duplicate
        // column name, multiple cascade paths, and a row size over 8060 bytes.
        if (errortype.equals(AppStatementMarkers.markerAlterTable)) {
            if (error.getMessage().indexOf("is not a constraint.") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerAlterTable)) {
            if (error.getMessage().indexOf("Column names in each table must be unique.") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }

        if (errortype.equals(AppStatementMarkers.markerAlterTable)) {
            if (error.getMessage().indexOf("may cause cycles or multiple cascade paths.") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerAlterTable)) {
            if (error.getMessage().indexOf("exceeds 8060 bytes.") > 0) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        if (errortype.equals(AppStatementMarkers.markerDropIndex)) {
            // For drop-index the fragment must end the message, which is checked with endsWith
            // instead of indexOf.
            if (error.getMessage().endsWith("because it does not exist in the system catalog.")) {
                if (getWriteDebugStatements()) {
                    AppDBLog.writeLog(sqlstatement);
                    AppDBLog.writeLog("Database Warning", error.getMessage());
                }
                return true;
            }
        }
        // Any other combination, including an error type not checked above, returns false and
        // leaves the error to the caller.
        return false;
    }

    /**
	 *	This method creates a DROP COLUMN statement.
	 *	@param vector with the data to make the drop column statement.
	 *	@return the drop column statement as a string.
	 */
    public String makeDropColumnStatement(Vector myvector) {

        // Reads a marker, the table name, a third element that is skipped, and the column name;
        // table T and column C give ALTER TABLE T DROP COLUMN C.
        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();

            // ALTER TABLE
            aEnum.nextElement();
            returnBuffer.append(vAlterTable);
            // space
            returnBuffer.append(vSpace);

            // table
            tempString = (String) aEnum.nextElement();

            tablename = tempString;
            returnBuffer.append(tempString);
            // space
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            updateDisplay(tempString);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);


            // DROP COLUMN
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(vDropColumn);
            returnBuffer.append(vSpace);
            // column name
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Dropping column:" + tempString.trim());

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            if (!getConsole()) {
                AppDBLog.writeLog("Error in makeDropColumnStatement !" + tempString);
                tempString = getDisplay().getErrorCount().getFieldText();
                int mycount = Integer.parseInt(tempString);
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }
        return new String(returnBuffer);
    }

    /**
	 *	This method creates the CREATE INDEX statement structure with the input vector as the basis.
	 *	@param vector with the data to make the create index statement.
	 *	@return the create index statement as a string.
	 */
    public String makeCreateIndexStatement(Vector myvector, boolean uniqueness) {


        // Reads a marker, the index name, the table name and at least one column; further columns
        // run until a tablespace marker or the end of the vector, and anything after that marker
        // is ignored. ix_a on T with columns A and B gives CREATE INDEX IX_A ON T(A,B).
        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            // CREATE INDEX
            if (uniqueness)
                returnBuffer.append(vCreateUniqueIndex);
            else
                returnBuffer.append(vCreateIndex);
            returnBuffer.append(vSpace);

            // Indexname
            tempString = (String) aEnum.nextElement();

            // The index name is uppercased before it is written, logged and displayed; the table
            // and column names are written as given.
            tempString = tempString.toUpperCase();
            returnBuffer.append(tempString);
            AppDBLog.writeLog("Creating Index:" + tempString);
            updateDisplay(tempString);

            returnBuffer.append(vSpace);
            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);
            // on
            returnBuffer.append(vOn);

            // space
            returnBuffer.append(vSpace);

            // TableName
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);

            returnBuffer.append(vLeftParentheses);

            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);

            while (aEnum.hasMoreElements()) {
                tempString = (String) aEnum.nextElement();

                if (tempString.equalsIgnoreCase(AppStatementMarkers.markerTablespace))
                    break;

                returnBuffer.append(vColumnSeperator);
                returnBuffer.append(tempString);
            }

            returnBuffer.append(vRightParentheses);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {

            AppDBLog.writeLog("Error in makeCreateIndexStatement !" + tempString, e);

        }
        return new String(returnBuffer);


    }

    public String makeConversionStatement(String[] inputArray) {
        convertBuffer = null;
        // inputArray[0] holds the conversion kind as decimal text and is parsed before the try
        // block, so a non-numeric kind throws NumberFormatException to the caller instead of being
        // logged here.
        convertint = Integer.parseInt(inputArray[0]);

        try {
            switch (convertint) {
            case 1:
                // Kind 1 wraps inputArray[1] as a date conversion; with the constructor's values,
                // x becomes CONVERT(DATETIME,'x').
                convertBuffer = cToDate + vLeftParentheses + vDate + vColumnSeperator + vValueStringBinder +
                                inputArray[1] + vValueStringBinder + vRightParentheses;
                break;

            case 2:
                // Kind 2 leaves convertBuffer null, as does an unknown kind after it is logged, so
                // null is returned and makeInsertStatement then appends the text null.
                break;

            case 3: //sysdate

                // Kind 3 yields cSysdate, which is GETDATE() with the constructor's values.
                convertBuffer = cSysdate;
                break;

            default:
                AppDBLog.writeLog("Unknown Conversiontype in makeConversionStatement !");
            }
        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeConversionStatement !", e);
        }
        return convertBuffer;
    }

    /**
     * Runs four statements over dbaConnection: CREATE DATABASE, adding the login when it is
     * missing, granting it access to the new database, and adding it to the db_owner role. Returns
     * false after the first failure, having logged and shown the error, and true when all four
     * ran.
     */
    public boolean createUser(AppTablespace dataTablespace, AppTablespace indexTablespace, AppTablespace tempTablespace) {
        String command = null;
        String password = this.getPassword();
        String username = this.getUsername();
        // The login name and password are placed inside N'...' literals in the commands below, so
        // escapeLiteral doubles their single quotes first: a'b becomes a''b.
        String loginname = escapeLiteral(username);
        String loginpassword = escapeLiteral(password);


        String datadbname = dataTablespace.name;
        String datadbdatafile = dataTablespace.datafile;
        String datadbsize = dataTablespace.size;
        String datadbextend = dataTablespace.extend;

        String indexdbname = indexTablespace.name;
        String indexdbdatafile = indexTablespace.datafile;
        String indexdbsize = indexTablespace.size;
        String indexdbextend = indexTablespace.extend;


        try {

            // Both files go in the folder returned by getFilePath(). The data file uses the data
            // tablespace's name, file, size and growth. The log file is named after the index
            // tablespace with Log appended and uses that tablespace's file, size and growth; both
            // files have MAXSIZE = UNLIMITED.
            command =
                    " CREATE DATABASE " + datadbname + " ON ( NAME = " + datadbname + "," + "FILENAME = '" + getFilePath() +
                                   datadbdatafile + "'," + "SIZE = " + datadbsize + "," + "MAXSIZE = UNLIMITED," +
                                   "FILEGROWTH = " + datadbextend + " )" + " LOG ON " + " ( NAME = " +
                                   indexdbname.concat("Log") + "," + "FILENAME = '" + getFilePath() + indexdbdatafile + "'," +
                                   " SIZE = " + indexdbsize + "," + "MAXSIZE = UNLIMITED," + "FILEGROWTH = " +
                                   indexdbextend + " )";

            // The current isolation level is read before it is set to TRANSACTION_NONE for the
            // database creation, and it is put back after the role grant has run.
            int isolation = Connection.TRANSACTION_NONE;

            try {

                isolation = dbaConnection.getTransactionIsolation();
                dbaConnection.setTransactionIsolation(Connection.TRANSACTION_NONE);

                aStatement = dbaConnection.createStatement();
                aStatement.execute(command);
                aStatement.close();

            }
            catch (Exception e) {
                AppDBLog.writeLog("Exception in creating SQLServer Database !");
                AppDBLog.writeLog(command);
                AppDBLog.writeLog(e.getMessage());
                AppDBLog.writeLog(e);
                AppMessage.showError(e);
                return false;
            }

            // The script calls sp_addlogin only when master..syslogins has no login of that name,
            // so running it for an existing login does not fail; its default database falls back
            // to master when the new database is not listed in master..sysdatabases.
            command =
                    "IF NOT EXISTS ( SELECT * FROM MASTER..SYSLOGINS WHERE NAME = N'" + loginname + "')" + "\r\n" +
                    "BEGIN " + "\r\n" +
                    " declare @logindb nvarchar(132), @loginlang nvarchar(132) select @logindb = N'" + datadbname + "'," +
                    " @loginlang = N'us_english' " + "\r\n" +
                    " if @logindb is null or not exists ( select * from master..sysdatabases where name = @logindb )" +
                    " select @logindb = N'master'" + "\r\n" +
                    " if @loginlang is null or ( not exists ( select * from master..syslanguages where name = @loginlang )" +
                    " and @loginlang <> N'us_english')" + " select @loginlang = @@language" + "\r\n" +
                    " exec sp_addlogin N'" + loginname + "', N'" + loginpassword + "', @logindb, @loginlang" + "\r\n" + " END" +
                    "\r\n";

            bStatement = dbaConnection.createStatement();
            bStatement.execute(command);
            bStatement.close();

            // This batch checks master..sysusers for the name and runs sp_grantdbaccess in the new
            // database, mapping a user of the same name to the login.
            command =
                    " if not exists ( select * from master..sysusers where name = N'" + loginname + "' and uid < 16382)" +
                    "\r\n" + " use " + datadbname + " exec sp_grantdbaccess N'" + loginname + "',N'" + loginname + "'" +
                    "\r\n";

            cStatement = dbaConnection.createStatement();
            cStatement.execute(command);
            cStatement.close();

            // Membership in db_owner gives the new user full rights inside the new database.
            command =
                    " use " + datadbname + " exec sp_addrolemember N'db_owner', N'" + loginname + "'" + "\r\n";

            dStatement = dbaConnection.createStatement();
            dStatement.execute(command);
            dStatement.close();

            dbaConnection.setTransactionIsolation(isolation);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Exception in creating SQLServer Database !");
            // keep the login password out of the log
            if (command != null && loginpassword != null && loginpassword.length() > 0)
                command = command.replace(loginpassword, "********");
            AppDBLog.writeLog(command);
            AppDBLog.writeLog(e.getMessage());
            AppMessage.showError(e);

            return false;
        }

        AppDBLog.writeLog("Finished Creating SQLServer user: " + username);
        return true;
    }

    public String[] getTablespaces() {

        // No tablespace list exists for this database type, so null is returned.
        return null;
    }

    /**
     * Doubles each single quote so that the value can sit inside a quoted SQL literal, for example
     * it's becomes it''s; null is returned as null.
     */
    private static String escapeLiteral(String value) {
        if (value == null)
            return null;
        return value.replace("'", "''");
    }

    /**
     * Splits one select text into the layout makeSelectStatement reads: the select marker, column
     * expressions, the select-table marker, the table text, and when WHERE follows, the where
     * marker and filterWhereClause's result. SELECT A, B FROM T WHERE X=1 gives the select marker,
     * A, B, the select-table marker, T, the where marker and filterWhereClause applied to WHERE
     * X=1.
     */
    public Vector filterSelectStatement(String select) {
        Vector returnVect = new Vector();
        String tempstring = null;
        String tempstring1 = null;
        String tempstring2 = null;
        int zoek = 0;
        try {

            // select on 1 line
            select = trimLineFeeds(select);
            //first run SELECT command
            returnVect.addElement(AppStatementMarkers.markerSelect);

            // A text that starts with ( loses that one character, and then the first
            // vSelect.length() characters are dropped as the SELECT keyword.
            if (select.startsWith(vLeftParentheses)) {
                select = select.substring(1);
            }


            tempstring = select.substring(vSelect.length());
            //get results
            tempstring1 =
                    tempstring.substring(0, tempstring.toUpperCase().indexOf(vSpace + vFrom + vSpace));

            zoek = tempstring1.toUpperCase().indexOf(vColumnSeperator);
            while (zoek > 0) {
                returnVect.addElement(tempstring1.substring(0, zoek).trim());
                tempstring1 = tempstring1.substring(zoek + vColumnSeperator.length());
                zoek = tempstring1.toUpperCase().indexOf(vColumnSeperator);
            }
            returnVect.addElement(tempstring1.trim());
            returnVect.addElement(AppStatementMarkers.markerSelectTable);
            tempstring1 = (tempstring.substring(tempstring.toUpperCase().
                    indexOf(vSpace + vFrom + vSpace) + (vSpace + vFrom + vSpace).length()));
            // The where part starts at the first WHERE in the uppercased remainder, and the table
            // text before it is split at commas in the same way as the columns.
            zoek = tempstring1.toUpperCase().indexOf(vWhere);
            if (zoek >= 0) {
                tempstring2 = tempstring1.substring(0, zoek);

                zoek = tempstring2.toUpperCase().indexOf(vColumnSeperator);
                while (zoek > 0) {
                    returnVect.addElement(tempstring2.substring(0, zoek).trim());
                    tempstring2 = tempstring2.substring(zoek + vColumnSeperator.length());
                    zoek = tempstring2.toUpperCase().indexOf(vColumnSeperator);
                }
                returnVect.addElement(tempstring2.trim());
                zoek = tempstring1.toUpperCase().indexOf(vWhere);
                // The expression passed on starts with the WHERE keyword itself; a WHERE at
                // position 0, with no table text before it, adds no where marker.
                if (zoek > 0) {
                    String myExpressionText = tempstring1.substring(zoek);
                    returnVect.addElement(AppStatementMarkers.markerWhere);
                    returnVect.addElement(filterWhereClause(myExpressionText));
                }
            }
            else {
                // Without WHERE, the table text is cut at the first vEndStatement, GO with the
                // constructor's values, so a trailing batch separator is dropped.
                zoek = tempstring1.toUpperCase().indexOf(vEndStatement);
                if (zoek == -1) {
                    returnVect.addElement(tempstring1);
                }
                else {
                    returnVect.addElement(tempstring1.substring(0, zoek));
                }
            }
            returnVect.trimToSize();


        }
        catch (Exception e) {
            // On failure the error is logged and shown twice, and the elements collected so far
            // are still returned.
            AppDBLog.writeLog("Error in AppStatementSQLServer.filterSelectStatement !" + select, e);
            AppMessage.showError("Error in AppStatementSQLServer.filterSelectStatement !" + select);
            AppMessage.showError(e);
        }
        return returnVect;

    }

    public String makePrimaryKeyStatement(Vector myvector) {

        // Same layout as the primary-key branch of makeAlterTableStatement: marker, table,
        // add-constraint marker, constraint name, primary-key marker, then columns to the end.
        // This is the order fetchPrimaryKeyStatement writes.
        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            // ALTER TABLE
            returnBuffer.append(vAlterTable);
            // space
            returnBuffer.append(vSpace);

            // table
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            // space
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            //*********  CONSTRAINT  *******************************************
            tempString = (String) aEnum.nextElement();
            if (tempString.equals(AppStatementMarkers.markerAddConstraint)) {
                returnBuffer.append(vAddConstraint);
                returnBuffer.append(vSpace);

                // constraint
                tempString = (String) aEnum.nextElement();
                returnBuffer.append(tempString);
                returnBuffer.append(vSpace);
                AppDBLog.writeLog("Creating Primary Key:" + tempString);
                updateDisplay(tempString.toUpperCase());
                // Primary Key
                tempString = (String) aEnum.nextElement();
                if (tempString.equals(AppStatementMarkers.markerPrimaryKey)) {
                    returnBuffer.append(vPrimaryKey);

                    returnBuffer.append(vLeftParentheses);


                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(tempString);


                    while (aEnum.hasMoreElements()) {
                        // columnseperator
                        returnBuffer.append(vColumnSeperator);
                        // column
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(tempString);
                    }

                    returnBuffer.append(vRightParentheses);
                }
                else {
                    AppDBLog.writeLog("Unsupported entry with Alter Table Primary Key statement:" + tempString);
                }
            }
            else {
                AppDBLog.writeLog("Unsupported entry with Alter Table Primary Key statement:" + tempString);
            }

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            // Unlike the other builders with an error counter, this one logs the failure in
            // console mode as well, and only the counter update depends on the display.
            AppDBLog.writeLog("Error in makePrimaryKeyStatement !" + tempString);
            if (!getConsole()) {
                tempString = getDisplay().getErrorCount().getFieldText();
                int mycount = Integer.parseInt(tempString);
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }
        return new String(returnBuffer);
    }


    public String makeUpdateStatement(Vector myvector) {
        // Reads a marker, the table name, the SET expression, and optionally a where marker and
        // expression. Both expressions are rewritten for SQL Server and passed through
        // makeWhereClause before they are appended.
        try {
            returnBuffer.setLength(0);
            aEnum = myvector.elements();
            aEnum.nextElement();

            // UPDATE
            returnBuffer.append(vUpdate);

            // space
            returnBuffer.append(vSpace);

            // TABLENAME
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Updating table:" + tempString.toUpperCase());
            updateDisplay(tempString.toUpperCase());
            // space
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            // SET
            returnBuffer.append(vNewValueSet);
            // space
            returnBuffer.append(vSpace);

            tempString = (String) aEnum.nextElement();
            // Each | becomes +, then the first SUBSTR(, found case-insensitively, becomes
            // SUBSTRING( when it is not at the very start, because the check is zoek > 0. For
            // example A = SUBSTR(B,1,2) becomes A = SUBSTRING(B,1,2).
            tempString = tempString.replace('|', '+');
            int zoek = tempString.toUpperCase().indexOf("SUBSTR(");
            if (zoek > 0) {
                String head = tempString.substring(0, zoek);
                String tail = tempString.substring(zoek + "SUBSTR(".length());
                tempString = head + "SUBSTRING(" + tail;
            }

            // The first TO_DATE(' (case-sensitive) becomes CONVERT(DATETIME,' with only the first
            // quoted argument kept and the rest dropped up to the next closing parenthesis: D =
            // TO_DATE('x','fmt') becomes D = CONVERT(DATETIME,'x').
            zoek = tempString.indexOf("TO_DATE('");
            if (zoek > 0) {
                String head = tempString.substring(0, zoek);
                int zoek2 = tempString.indexOf(")", zoek);
                String tail = tempString.substring(zoek2);
                String dateArguments = tempString.substring(zoek + "TO_DATE('".length(), zoek2);
                int zoek3 = dateArguments.indexOf("'");
                String datum = "CONVERT(DATETIME,'" + dateArguments.substring(0, zoek3) + "'";
                tempString = head + datum + tail;
            }

            returnBuffer.append(makeWhereClause(tempString));

            // Any third element counts as the where marker and is skipped without being compared.
            if (aEnum.hasMoreElements()) {
                // WHERE
                aEnum.nextElement();

                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

                returnBuffer.append(vWhere);
                returnBuffer.append(vSpace);

                // ExpressionText
                tempString = (String) aEnum.nextElement();
                zoek = tempString.toUpperCase().indexOf("SUBSTR(");
                if (zoek > 0) {
                    String head = tempString.substring(0, zoek);
                    String tail = tempString.substring(zoek + "SUBSTR(".length());
                    tempString = head + "SUBSTRING(" + tail;
                }

                zoek = tempString.indexOf("TO_DATE('");
                if (zoek > 0) {
                    String head = tempString.substring(0, zoek);
                    int zoek2 = tempString.indexOf(")", zoek);
                    String tail = tempString.substring(zoek2);
                    String dateArguments = tempString.substring(zoek + "TO_DATE('".length(), zoek2);
                    int zoek3 = dateArguments.indexOf("'");
                    String datum = "CONVERT(DATETIME,'" + dateArguments.substring(0, zoek3) + "'";
                    tempString = head + datum + tail;
                }
                // In the where expression the | replacement runs after the SUBSTR and TO_DATE
                // rewrites; neither rewrite looks for |, so the order gives the same text as for
                // the SET part.
                tempString = tempString.replace('|', '+');
                returnBuffer.append(makeWhereClause(tempString));
            }

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeUpdateStatement !" + tempString, e);
        }
        return new String(returnBuffer);
    }

    public String makeDropIndexStatement(Vector myvector) {

        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            returnBuffer.append(vDropIndex);
            returnBuffer.append(vSpace);

            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            returnBuffer.append(vDot);

            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Dropping Index:" + tempString);

            updateDisplay(tempString.toUpperCase());

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeDropIndexStatement !" + tempString);
            if (!getConsole()) {
                tempString = getDisplay().getErrorCount().getFieldText();
                int mycount = Integer.parseInt(tempString);
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }
        return new String(returnBuffer);


    }

    /**
	 *	This method creates an SP_RENAME statement for a table.
	 *	@param vector with the data to make the rename statement.
	 *	@return the rename table statement as a string.
	 */
    public String makeRenameStatement(Vector myvector) {
        // Reads a marker, the old name and the new name and writes them comma-separated after
        // SP_RENAME, for example SP_RENAME OLD_T,NEW_T; the names are written without quotes,
        // exactly as they are in the vector.
        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            returnBuffer.append(vRename);
            returnBuffer.append(vSpace);

            // rename from:
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);

            // rename to
            String newName = (String) aEnum.nextElement();

            returnBuffer.append(vColumnSeperator);
            returnBuffer.append(newName);

            AppDBLog.writeLog("Renaming Table:" + tempString + " to " + newName);
            updateDisplay("Renaming Table:" + tempString + " to " + newName);
            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            if (!getConsole()) {
                AppDBLog.writeLog("Error in makeRenameTableStatement !" + tempString);
                tempString = getDisplay().getErrorCount().getFieldText();
                int mycount = Integer.parseInt(tempString);
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }

        return new String(returnBuffer);

    }


    public AppBufferedVector fetchPrimaryKeyStatement(AppBufferedVector diskvector) {

        // The first query lists each primary key constraint outside dtproperties with its table;
        // for each one, the second query reads the constraint's columns from
        // CONSTRAINT_COLUMN_USAGE, filtered by the uppercased, quoted table and constraint names.
        constraintpkquery =
        "SELECT TABLE_NAME, CONSTRAINT_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS WHERE TABLE_NAME != 'dtproperties' AND CONSTRAINT_TYPE = 'PRIMARY KEY'";

        constraintpkcolumnquery =
        "SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE WHERE TABLE_NAME = ";
        try {
            aStatement = this.databaseConnection.createStatement();
            constraints = aStatement.executeQuery(constraintpkquery);

            while (constraints.next()) {
                tempVect1.removeAllElements();

                // find the constraints on a Table
                tablename = constraints.getString("TABLE_NAME");
                constraintname = constraints.getString("CONSTRAINT_NAME");
                AppDBLog.writeLog("Fetching Primary Key:" + constraintname);
                if (!getConsole())
                    getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                updateDisplay(constraintname);

                // Vector layout: primary-key marker, table, add-constraint marker, constraint
                // name, primary-key marker again, then the columns; makePrimaryKeyStatement skips
                // the first element and tests the third and the fifth.
                tempVect1.addElement(AppStatementMarkers.markerPrimaryKey);
                tempVect1.addElement(tablename);
                tempVect1.addElement(AppStatementMarkers.markerAddConstraint);
                tempVect1.addElement(constraintname);
                tempVect1.addElement(AppStatementMarkers.markerPrimaryKey);

                tempString =
                        constraintpkcolumnquery.concat(vValueStringBinder + tablename.toUpperCase() +
                                                       vValueStringBinder + " AND CONSTRAINT_NAME = " + vValueStringBinder +
                                                       constraintname.toUpperCase() + vValueStringBinder);
                bStatement = this.databaseConnection.createStatement();
                constraintColumns = bStatement.executeQuery(tempString);

                while (constraintColumns.next()) {
                    columnname = constraintColumns.getString("COLUMN_NAME");
                    tempVect1.addElement(columnname);

                }
                constraintColumns.close();
                bStatement.close();
                diskvector.addElementToDisk(tempVect1);
            }

            constraints.close();
            if (aStatement != null) {
                aStatement.close();
            }
            if (constraintColumns != null) {
                constraintColumns.close();
            }
            return diskvector;

        }
        catch (Exception ex) {
            AppDBLog.writeLog("Error in AppStatementSQLServer.fetchPrimaryKeyStatement !", ex);
        }
        return diskvector;

    }

    /**
    * Standard constructor of this object with the db type.
    */
    public AppStatementSQLServer(int pdatabasetype) {

        // Fills the inherited dialect fields with SQL Server keywords. The make methods append
        // these fields rather than literal keywords, so changing a value here changes every
        // statement that uses it.
        databaseType = pdatabasetype;
        databaseProvider = "SQLOLEDB.1";
        databaseTypeName = "SQL Server";
        useDeleteCascadeConstraints = false;
        // commentStrings receives entries at indexes 0 to 8, so the inherited array must hold at
        // least nine elements.
        commentStrings[0] = "REM";
        commentStrings[1] = "//";
        commentStrings[2] = "--";
        commentStrings[3] = "SET SCAN";
        commentStrings[4] = "SET SCAN";
        commentStrings[5] = "SET SCAN";
        commentStrings[6] = "-----";
        commentStrings[7] = "\r";
        commentStrings[8] = "\n";
        vReplace = "REPLACE";
        // openConnection sends vDateFormat as set dateformat mdy, and vJDBCDateFormat writes
        // month/day/year to match it, so the date literals produced by fetchInsertStatement are
        // read back in the same order.
        vDateFormat = "mdy";
        vJDBCDateFormat = "MM/dd/yyyy";
        vJDBCTimeFormat = "HH:mm:ss";
        // vToDate includes the opening parenthesis because makeInsertStatement appends vDate right
        // after it to form CONVERT(DATETIME,...; cToDate has none because makeConversionStatement
        // adds vLeftParentheses itself.
        vToDate = "CONVERT(";
        vTable = "TABLE";
        vTableSpace = "TABLESPACE";
        vLeftParentheses = "(";
        vRightParentheses = ")";
        vLeftBracket = "[";
        vRightBracket = "]";
        // vEndStatement is the batch separator GO, which filterSelectStatement cuts from the end
        // of a view's table text.
        vEndStatement = "GO";
        vColumnSeperator = ",";
        vValues = "VALUES";
        vUpdate = "UPDATE";
        vNewValueSet = "SET";
        vNewValueAssign = "=";
        // vValueStringBinder is the single quote that wraps string literals in generated inserts
        // and quotes names in the catalog queries.
        vValueStringBinder = "'";
        vSpace = " ";
        vDot = ".";
        vFor = "FOR";
        vWhere = "WHERE"; // variable for the where clause in SQL
        vDelete = "DELETE"; // variable for the delete clause in SQL
        vAlterTable = "ALTER TABLE";
        // vModify maps the modify-column marker to ALTER COLUMN, and vRename further down maps
        // renames to the SP_RENAME procedure.
        vModify = "ALTER COLUMN";
        vAdd = "ADD";
        vOn = "ON";
        vSelect = "SELECT";
        vCreateTable = "CREATE TABLE";
        vCreateView = "CREATE VIEW";

        vInsert = "INSERT INTO";

        vCreateIndex = "CREATE INDEX";
        vDropIndex = "DROP INDEX";
        vDropColumn = "DROP COLUMN";
        vCreateUniqueIndex = "CREATE UNIQUE INDEX";

        vCreateSynonym = "CREATE SYNONYM";

        vGrant = "GRANT";
        vTo = "TO";
        vFrom = "FROM";
        vOnDeleteCascade = "ON DELETE CASCADE";
        vDropTable = "DROP TABLE";
        vCascadeConstraints = "CASCADE CONSTRAINTS";
        vConstraint = "CONSTRAINT";
        vRename = "SP_RENAME";
        // Some type fields share a keyword: vVarchar and vVarchar2 are both VARCHAR, and vLong
        // maps to NTEXT.
        vVarchar = "VARCHAR";
        vVarchar2 = "VARCHAR";
        vNVarchar2 = "NVARCHAR";
        vNumber = "DECIMAL";
        vDate = "DATETIME";
        vChar = "CHAR";
        vNChar = "NCHAR";
        vFloat = "FLOAT";
        vLong = "NTEXT";
        vStorage = "STORAGE";
        vStorageInitial = "INITIAL";
        vStorageNext = "NEXT";
        vStorageMin = "MINEXTENTS";
        vStorageMax = "MAXEXTENTS";
        vStorageIncrease = "PCTINCREASE";
        vDropConstraint = "DROP CONSTRAINT";
        vAddConstraint = "ADD CONSTRAINT";
        vForeignKey = "FOREIGN KEY";
        vPrimaryKey = "PRIMARY KEY";
        vReferences = "REFERENCES";
        vCommit = "COMMIT";
        vWithAdminOption = "WITH ADMIN OPTION";
        vNotNull = "NOT NULL";

        cToChar = "CONVERT";
        cToDate = "CONVERT";
        // cSysdate replaces SYSDATE in makeSelectStatement and is the result of conversion kind 3.
        cSysdate = "GETDATE()";

        vTruncateTable = "TRUNCATE TABLE";


    }

    /**
    * This method builds the data vector for a CREATE SYNONYM statement.
    *
    * @param myobject name of the object to create a synonym for
    * @return the vector with the synonym data
    */
    private Vector createSynonym(String myobject) {
    
        // Builds the five-element layout create-synonym marker, object name, reference marker,
        // username marker, object name; the name appears twice, once as the synonym and once as
        // its target.
        Vector myVect = new Vector();
        // CREATE SYNONYM
        myVect.addElement(AppStatementMarkers.markerCreateSynonym);

        // Synonyntablename
        myVect.addElement(myobject);
        // ON
        myVect.addElement(AppStatementMarkers.markerReference);

        myVect.addElement(AppStatementMarkers.markerUsername);

        // tablename
        myVect.addElement(myobject);

        return myVect;
    }

    public void fetchTableTablespace() {
    }

    /**
     * After the base connection opens, sets the session date format to vDateFormat so that
     * month/day/year literals are read month first; a failure here is logged and shown, and makes
     * the whole open report false.
     */
    public boolean openConnection() {
        if (!super.openConnection())
            return false;
        try {
            AppDBLog.writeLog("Changing the session dateformat to:" + vDateFormat);
            this.databaseConnection.createStatement().execute("set dateformat " + vDateFormat);
        }
        catch (Exception ex) {
            AppDBLog.writeLog(ex);
            AppMessage.showError(ex);
            return false;
        }
        return true;
    }

    /**
	 *	This method creates a CREATE TABLE statement with the input vector as the basis.
	 *	@param vector with the data to make the create table statement.
	 *	@return the create table statement as a string.
	 */
    public String makeCreateTableStatement(Vector myvector) {

        try {

            // Layout: a marker, the table name, then String[] columns of name, type code, size and
            // null clause, closed by a String[] whose name is null. Columns A (size 10) and B (NOT
            // NULL) give CREATE TABLE [DBO].T( A dtA(10),B dtB NOT NULL ) , where dtA and dtB are
            // what getDataType returns.
            returnBuffer.setLength(0);
            aEnum = myvector.elements();

            aEnum.nextElement();
            // CREATE TABLE
            returnBuffer.append(vCreateTable);
            // space
            returnBuffer.append(vSpace);

            // Tablename
            tempString = (String) aEnum.nextElement();
            // The table is always created under DBO, written as the [DBO]. prefix before the name
            // as given.
            returnBuffer.append("[DBO].");
            returnBuffer.append(tempString);
            AppDBLog.writeLog("Creating Table:" + tempString);
            updateDisplay(tempString);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);


            returnBuffer.append(vLeftParentheses);
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout()) {
                returnBuffer.append(AppStatementTemplate.vNewLine);
            }


            // columnname
            try {
            // If the element after the table is not a String[], the table is built from a query:
            // the next element must be a Vector for makeSelectStatement, and the text is returned
            // at once after CREATE TABLE [DBO].T( and the select.
            tempArray = (String[]) aEnum.nextElement();
                } catch (ClassCastException ce) {
                returnBuffer.append(makeSelectStatement((Vector) aEnum.nextElement()));
                return new String(returnBuffer);
                }

            while (aEnum.hasMoreElements()) {


                // columnname
                returnBuffer.append(tempArray[0]);
                // space
                returnBuffer.append(vSpace);

                // datatype
                tempString = getDataType(tempArray[1]);
                returnBuffer.append(tempString);
                if (tempArray[2] != null) {
                    returnBuffer.append(vLeftParentheses);
                    returnBuffer.append(tempArray[2]);
                    returnBuffer.append(vRightParentheses);
                }

                if (tempArray[3] != null) {
                    // space
                    returnBuffer.append(vSpace);
                    // NOT NULL conditie
                    returnBuffer.append(tempArray[3]);
                    returnBuffer.append(vSpace);
                }

                // The next entry is read before a separator is written, so commas appear only
                // between real columns and the closing null-name entry ends the loop;
                // fetchCreateTableStatement adds that entry for each table.
                tempArray = (String[]) aEnum.nextElement();
                if (tempArray[0] == null)
                    break;

                returnBuffer.append(vColumnSeperator);
                if (getMakeNiceLayout())
                    returnBuffer.append(AppStatementTemplate.vNewLine);

            }
            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            returnBuffer.append(vRightParentheses);

            returnBuffer.append(vSpace);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeCreateTableStatement !" + tempString, e);
        }
        return new String(returnBuffer);
    }


    /**
	 *	This method creates a ALTER TABLE statement with the input vector as the basis.
	 *	@param vector with the data to make the alter table statement.
	 *	@return the alter table statement as a string.
	 */
    public String makeForeignKeyStatement(Vector myvector) {
        // Layout: marker, table, add-constraint marker, constraint name, foreign-key marker,
        // columns, reference marker, referenced table, then optional referenced columns and
        // cascade marker. Table T, constraint FK, column A and referenced R(X) give ALTER TABLE T
        // ADD CONSTRAINT FK  FOREIGN KEY(A)REFERENCES R(X).
        try {
            returnBuffer.setLength(0);
            aEnum = myvector.elements();

            // ALTER TABLE
            aEnum.nextElement();
            returnBuffer.append(vAlterTable);
            // space
            returnBuffer.append(vSpace);

            // table
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            // space
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

            //*********  CONSTRAINT  *******************************************
            tempString = (String) aEnum.nextElement();
            if (tempString.equals(AppStatementMarkers.markerAddConstraint)) {
                returnBuffer.append(vAddConstraint);
                returnBuffer.append(vSpace);

                // constraint
                tempString = (String) aEnum.nextElement();
                returnBuffer.append(tempString);
                returnBuffer.append(vSpace);
                AppDBLog.writeLog("Creating Foreign Key Constraint:" + tempString);
                updateDisplay(tempString);

                // Foreign Key
                tempString = (String) aEnum.nextElement();


                if (tempString.equals(AppStatementMarkers.markerForeignKey)) {

                    returnBuffer.append(vSpace);
                    returnBuffer.append(vForeignKey);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    returnBuffer.append(vLeftParentheses);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    // column
                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(tempString);

                    tempString = (String) aEnum.nextElement();
                    while (!tempString.equals(AppStatementMarkers.markerReference)) {

                        // columnseperator
                        returnBuffer.append(vColumnSeperator);
                        // column

                        returnBuffer.append(tempString);
                        tempString = (String) aEnum.nextElement();
                    }

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    returnBuffer.append(vRightParentheses);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    //Reference
                    returnBuffer.append(vReferences);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout())
                        returnBuffer.append(AppStatementTemplate.vNewLine);

                    // reftable
                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(tempString);

                    if (aEnum.hasMoreElements()) {
                        // on delete cascade
                        tempString = (String) aEnum.nextElement();

                        if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade)) {
                            // useDeleteCascadeConstraints is read directly, and the constructor
                            // sets it to false; with that value the cascade marker adds nothing,
                            // not even a space.
                            if (useDeleteCascadeConstraints) {
                                returnBuffer.append(vSpace);
                                returnBuffer.append(vOnDeleteCascade);
                            }
                        }
                        else {

                            if (getMakeNiceLayout())
                                returnBuffer.append(AppStatementTemplate.vNewLine);

                            returnBuffer.append(vLeftParentheses);

                            if (getMakeNiceLayout())
                                returnBuffer.append(AppStatementTemplate.vNewLine);

                            returnBuffer.append(tempString);

                            // refcolumn
                            while (aEnum.hasMoreElements()) {
                                tempString = (String) aEnum.nextElement();
                                if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade))
                                    break;

                                if (getMakeNiceLayout())
                                    returnBuffer.append(AppStatementTemplate.vNewLine);


                                returnBuffer.append(vColumnSeperator);
                                // column
                                returnBuffer.append(tempString);
                            }

                            if (getMakeNiceLayout())
                                returnBuffer.append(AppStatementTemplate.vNewLine);

                            returnBuffer.append(vRightParentheses);
                            // on delete cascade
                            if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade)) {
                                if (useDeleteCascadeConstraints) {
                                    if (getMakeNiceLayout())
                                        returnBuffer.append(AppStatementTemplate.vNewLine);
                                    returnBuffer.append(vSpace);
                                    returnBuffer.append(vOnDeleteCascade);
                                }
                            }
                        }
                    }

                }
                else {
                    AppDBLog.writeLog("Unsupported entry with Alter Table Foreign Key statement:" + tempString);
                }
            }
            else {
                AppDBLog.writeLog("Unsupported entry with Alter Table Foreign Key statement:" + tempString);
            }

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeForeignKeyStatement !" + tempString);
            if (!getConsole()) {
                tempString = getDisplay().getErrorCount().getFieldText();
                int mycount = Integer.parseInt(tempString);
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }
        return new String(returnBuffer);
    }

    /**
	 *	This method only reports a grant on the display and in the log;
	 *	no GRANT statement is produced for SQL Server.
	 *	@param vector with the data of the grant.
	 *	@return always null.
	 */
    public String makeGrantStatement(Vector myvector) {

        try {
            returnBuffer.setLength(0);
            aEnum = myvector.elements();
            aEnum.nextElement();

            // Reads the marker, privilege and object name only to report them in upper case;
            // elements after the object are not read.
            privilege = (String) aEnum.nextElement();
            privilege = privilege.toUpperCase();


            tempString = (String) aEnum.nextElement();
            tempString = tempString.toUpperCase();
            updateDisplay("Grant " + privilege + " ON " + tempString);
            AppDBLog.writeLog("Grant " + privilege + " ON " + tempString);
        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeGrantStatement !" + tempString, e);
        }
        return null;
    }

    public String makeTruncateTableStatement(Vector myvector) {

        // Reads a marker and the table name and returns TRUNCATE TABLE T, with the name as given.
        try {
            returnBuffer.setLength(0);

            aEnum = myvector.elements();
            aEnum.nextElement();

            // TRUNCATE TABLE
            returnBuffer.append(vTruncateTable);
            // space
            returnBuffer.append(vSpace);

            // TABLENAME
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Truncating Table:" + tempString);

            updateDisplay(tempString.toUpperCase());

            if (getMakeNiceLayout())
                returnBuffer.append(AppStatementTemplate.vNewLine);

        }
        catch (Exception e) {
            AppDBLog.writeLog("Error in makeTruncateTableStatement !" + tempString);
            if (!getConsole()) {
                tempString = getDisplay().getErrorCount().getFieldText();
                int mycount = Integer.parseInt(tempString);
                mycount++;
                getDisplay().getErrorCount().setFieldText(Integer.toString(mycount));
            }
        }

        return new String(returnBuffer);
    }

    /**
	 *	This method makes the fetchcreate table statement statements for SQL Server
	 *	@return the CREATE TABLE statements as a vector with a list of fields.
	 */
    public AppBufferedVector fetchCreateTableStatement(AppBufferedVector diskvector) {

        // Same table list as fetchInsertStatement, but the column query reads
        // CHARACTER_MAXIMUM_LENGTH, the length in characters, instead of CHARACTER_OCTET_LENGTH.
        tablequery =
        "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_NAME != 'dtproperties'";

        columnquery =
        "SELECT COLUMN_NAME,DATA_TYPE,NUMERIC_PRECISION,NUMERIC_SCALE,CHARACTER_MAXIMUM_LENGTH,IS_NULLABLE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ";

        try {
            aStatement = this.databaseConnection.createStatement();
            tables = aStatement.executeQuery(tablequery);
            while (tables.next()) {
                // find the CREATE TABLE commands
                tempVect1.removeAllElements();

                tablename = tables.getString("TABLE_NAME");
                tempVect1.addElement(AppStatementMarkers.markerCreateTable);
                if (!getConsole())
                    getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                updateDisplay(tablename);
                tempVect1.addElement(tablename);
                AppDBLog.writeLog("Fetching Table:" + tablename);
                tempString = columnquery.concat(vValueStringBinder + tablename.toUpperCase() + vValueStringBinder);
                bStatement = this.databaseConnection.createStatement();
                columns = bStatement.executeQuery(tempString);
                while (columns.next()) {
                    // Each column becomes a new String[dataTypeArray] of name, type code from
                    // createDataType, size text and null clause; a new array is made per column
                    // because the vector keeps a reference to each array added.
                    myArray = new String[dataTypeArray];
                    columnname = columns.getString("COLUMN_NAME");
                    datatype = columns.getString("DATA_TYPE");
                    precision = columns.getString("NUMERIC_PRECISION");
                    scale = columns.getString("NUMERIC_SCALE");
                    charlength = columns.getString("CHARACTER_MAXIMUM_LENGTH");
                    notnull = columns.getString("IS_NULLABLE");

                    myArray[0] = columnname;
                    myArray[1] = createDataType(datatype);
                    // createDataType returns the type code as decimal text, which is parsed to
                    // compare with numberType, dateType, longType and floatType. A number column
                    // gets precision,scale, such as 10,2, or only the precision when the scale is
                    // null; date, long and float columns get no size; any other type gets the
                    // character length.
                    if (Integer.parseInt(myArray[1]) == numberType) {
                        if (scale != null) {
                            myArray[2] = precision + vColumnSeperator + scale;
                        }
                        else {
                            myArray[2] = precision;
                        }
                    }
                    else if ((Integer.parseInt(myArray[1]) == dateType) ||
                             (Integer.parseInt(myArray[1]) == longType) ||
                             (Integer.parseInt(myArray[1]) == floatType)
                             ) {
                        myArray[2] = null;
                    }

                    else {
                        myArray[2] = charlength;
                    }

                    // INFORMATION_SCHEMA reports IS_NULLABLE as "YES" or "NO".
                    if (notnull.equals("NO"))
                        myArray[3] = "NOT NULL";
                    tempVect1.addElement(myArray);
                }
                columns.close();
                bStatement.close();
                // The closing entry with a null name marks the end of the column list for
                // makeCreateTableStatement.
                myArray = new String[dataTypeArray];
                myArray[0] = null;
                myArray[1] = null;
                myArray[2] = null;
                myArray[3] = null;
                tempVect1.addElement(myArray);
                diskvector.addElementToDisk(tempVect1);
            }
            tables.close();
            if (columns != null)
                columns.close();

            if (aStatement != null)
                aStatement.close();
            return diskvector;
        }
        catch (Exception ex) {
            // Only the exception text is logged, and the vector is returned with the tables added
            // before the failure.
            AppDBLog.writeLog("Error in AppStatementSQLServer.fetchCreateTableStatement !" + ex);
        }
        return diskvector;
    }

    /**
	 *	This method fetches the foreign key constraints for SQL Server
	 *	@return the foreign key statements as a vector.
	 */
    public AppBufferedVector fetchForeignKeyStatement(AppBufferedVector diskvector) {
        // The first query pairs each foreign key with the name of the unique or primary key
        // constraint it references; the column query, run twice per key, ends with = so that a
        // quoted constraint name can be appended.
        constraintfkquery =
        "SELECT a.TABLE_NAME AS TABLE_NAME,a.CONSTRAINT_NAME AS CONSTRAINT_NAME,b.UNIQUE_CONSTRAINT_NAME AS UNIQUE_CONSTRAINT_NAME FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS a INNER JOIN INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS b ON a.CONSTRAINT_NAME = b.CONSTRAINT_NAME WHERE (a.CONSTRAINT_TYPE = 'FOREIGN KEY') AND (a.TABLE_NAME <> 'dtproperties')";

        constraintfk1columnquery =
        "SELECT COLUMN_NAME, TABLE_NAME FROM INFORMATION_SCHEMA.CONSTRAINT_COLUMN_USAGE WHERE CONSTRAINT_NAME = ";
        try {
            aStatement = this.databaseConnection.createStatement();
            constraints = aStatement.executeQuery(constraintfkquery);

            while (constraints.next()) {
                tempVect1.removeAllElements();

                // find the constraints on a Table
                tablename = constraints.getString("TABLE_NAME");
                constraintname = constraints.getString("CONSTRAINT_NAME");
                refconstraintname = constraints.getString("UNIQUE_CONSTRAINT_NAME");
                AppDBLog.writeLog("Fetching Foreign Key:" + constraintname);
                if (!getConsole())
                    getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                updateDisplay(constraintname);
                // Layout so far: foreign-key marker, table, add-constraint marker, constraint
                // name, foreign-key marker, then the key's own columns from the first column
                // query.
                tempVect1.addElement(AppStatementMarkers.markerForeignKey);
                tempVect1.addElement(tablename);
                tempVect1.addElement(AppStatementMarkers.markerAddConstraint);
                tempVect1.addElement(constraintname);
                tempVect1.addElement(AppStatementMarkers.markerForeignKey);

                bStatement = this.databaseConnection.createStatement();
                tempString =
                        constraintfk1columnquery.concat(vValueStringBinder + constraintname.toUpperCase() + vValueStringBinder);
                constraintColumns = bStatement.executeQuery(tempString);
                while (constraintColumns.next()) {
                    columnname = constraintColumns.getString("COLUMN_NAME");
                    tempVect1.addElement(columnname);
                }
                constraintColumns.close();
                bStatement.close();

                // select columns from referenced constraint
                tempVect1.addElement(AppStatementMarkers.markerReference);
                cStatement = this.databaseConnection.createStatement();
                // The referenced constraint's rows supply the table and a column. The table is
                // added only once, before the first column, because makeForeignKeyStatement takes
                // the first element after the reference marker as the referenced table and the
                // rest as columns.
                tempString = constraintfk1columnquery.concat(vValueStringBinder + refconstraintname.toUpperCase() +
                                                             vValueStringBinder);
                constraintColumns = cStatement.executeQuery(tempString);
                boolean firstRefColumn = true;
                while (constraintColumns.next()) {
                    columnname = constraintColumns.getString("COLUMN_NAME");

                    // tablename is overwritten here with the referenced table; the key's own table
                    // was already added to the vector above.
                    tablename = constraintColumns.getString("TABLE_NAME");
                    if (firstRefColumn)
                        tempVect1.addElement(tablename);
                    firstRefColumn = false;
                    tempVect1.addElement(columnname);

                }
                constraintColumns.close();
                cStatement.close();

                diskvector.addElementToDisk(tempVect1);

            }
            constraints.close();
            if (aStatement != null)
                aStatement.close();
            if (constraintColumns != null)
                constraintColumns.close();


            return diskvector;

        }
        catch (Exception ex) {
            AppDBLog.writeLog(constraintfk1columnquery);
            AppDBLog.writeLog("Error in AppStatementSQLServer.fetchForeighKeyStatement !", ex);
        }
        return diskvector;
    }

    /**
     *	Methode om de grant statement voor SQLServer is optebouwen.
     *  Koppelt een grant aan een user.
     */
    public AppBufferedVector fetchGrantStatement(AppBufferedVector diskvector) {

        // Lists permission rows from sysprotects joined to users and objects, leaving out rows for
        // the user named public; action holds the numeric permission code checked below.
        grantquery =
        "SELECT a.action as action , c.name as name, b.name as username FROM sysprotects a, sysusers b, sysobjects c WHERE a.id = c.id AND a.uid = b.uid AND b.name NOT LIKE 'public'";

        try {
            aStatement = this.databaseConnection.createStatement();
            grants = aStatement.executeQuery(grantquery);
            while (grants.next()) {
                tempVect1.removeAllElements();

                privilege = grants.getString("action");
                object = grants.getString("name");
                grantusername = grants.getString("username");
                if (!getConsole())
                    getDisplay().getTotalObjects().setFieldText(Integer.toString(diskvector.size()));
                updateDisplay(privilege + " on " + object);
                AppDBLog.writeLog("Fetching Grant " + privilege + " on " + object);
                tempVect1.addElement(AppStatementMarkers.markerGrant);

                if (privilege.equals("26")) // REFERENCES
                    object = "REFERENCES";
                else if (privilege.equals("193")) // SELECT
                    object = "SELECT";
                else if (privilege.equals("195")) // INSERT
                    object = "INSERT";
                else if (privilege.equals("196")) // DELETE
                    object = "DELETE";
                else if (privilege.equals("197")) // UPDATE
                    object = "UPDATE";
                else if (privilege.equals("224")) // EXECUTE
                    object = "EXECUTE";
                else {
                    AppDBLog.writeLog("Error in fetchGrantStatement ! Unknown privilege:" + privilege);
                }

                // The vector holds the grant marker, the raw action code, the value left in object
                // by the checks above, and the username marker.
                tempVect1.addElement(privilege);
                tempVect1.addElement(object);
                tempVect1.addElement(AppStatementMarkers.markerUsername);

                diskvector.addElementToDisk(tempVect1);
            }

            grants.close();
            aStatement.close();
            return diskvector;
        }
        catch (Exception ex) {
            AppDBLog.writeLog("Error in AppStatementSQLServer.fetchGrantStatement !", ex);
        }
        return diskvector;

    }

    /**
     * Returns the configured data file folder when it is not empty; otherwise it takes the folder
     * from the first filename row of master..sysdatabases over dbaConnection. Query errors are
     * logged and rethrown to the caller, which is createUser.
     */
    public String getFilePath() throws Exception {

        ResultSet result = null;
        String filepath = null;
        if (getDatabaseDataFileFilePath().equals(""))
        {
            String query = "select filename from master..sysdatabases";
            try {
                aStatement = this.dbaConnection.createStatement();
                result = aStatement.executeQuery(query);
                if (result.next()) {
                    String myfilename = result.getString("filename");
                    // The name is cut after its last backslash, or its last slash when there is no
                    // backslash, so C:\Data\master.mdf gives C:\Data\; with no separator the
                    // result is an empty string, and with no rows at all it is null.
                    int filesep = myfilename.lastIndexOf("\\");
                    // if filesep is not found, try the other type
                    if (filesep < 0) {
                        filesep = myfilename.lastIndexOf("/");
                        }
                    filepath = myfilename.substring(0,filesep+1);
                    }
                result.close();
                aStatement.close();
            }
            catch (Exception ex) {
                AppDBLog.writeLog(ex);
                throw ex;
            }
        }
        else
            {
            filepath = this.getDatabaseDataFileFilePath();
            }

        return filepath;
    }


    /**
     * Valid only when master..syslogins has a login with the DBA user name and the sysadmin flag
     * set; any error is logged, shown and treated as not valid.
     */
    public boolean testDBAConnection() {
        boolean valid = false;
        ResultSet result = null;
        String dbaUsername = this.getDBAUsername();
        try {
            PreparedStatement statement = this.dbaConnection
                    .prepareStatement("select 1 from master..syslogins where sysadmin = 1 and name = ?");
            aStatement = statement;
            statement.setString(1, dbaUsername);
            result = statement.executeQuery();

            if (result.next())
                valid = true;
            result.close();
            aStatement.close();
        }
        catch (Exception ex) {
            AppDBLog.writeLog(ex);
            AppMessage.showError(ex);
            valid = false;
        }
        return valid;

    }


}
