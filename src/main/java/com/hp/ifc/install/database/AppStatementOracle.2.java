package com.hp.ifc.install.database;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This is the Oracle implementation of IStatement
 */

public class AppStatementOracle extends AppStatement
    implements IStatement {

    /*
    * Oracle Implementation of Database Filter Errors. These should begin with an 'ORA-xxxxx'
    * error id. If any additional errors are found during database creation, they should
    * be added here.
    */
    public boolean filterErrors(String filterkey, Exception anException, String executedSQL) {

        // Returns true only when the failure is an expected one for this kind of statement; the
        // marker and the ORA- prefix must both match. Anything else returns false. A null
        // filterkey or a null exception message throws a NullPointerException.
        boolean isFiltered = false;

        // Checks run in order and the first match returns. A branch is reached only when no
        // earlier pair matched, so the order matters only when marker and prefix pairs overlap.
        if (filterkey.equals(AppStatementMarkers.markerDropColumn) &&
        (anException.getMessage().startsWith("ORA-00406"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }
        if (filterkey.equals(AppStatementMarkers.markerDropColumn) &&
        (anException.getMessage().startsWith("ORA-00904"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        // This match is filtered without writing any log, even when debug statements are turned
        // on. It is the only silent branch.
        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-02260"))) {

            isFiltered = true;

            return isFiltered;

        }

        if (filterkey.equals(AppStatementMarkers.markerForeignKey) &&
         (anException.getMessage().startsWith("ORA-02275"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;

        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-02275"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        // A create table whose object already exists is always logged, whatever
        // getWriteDebugStatements returns. Every other logging branch writes only in debug mode.
        if (filterkey.equals(AppStatementMarkers.markerCreateTable) &&
        (anException.getMessage().startsWith("ORA-00955"))) {

            isFiltered = true;

            AppDBLog.writeLog(executedSQL);
            AppDBLog.writeLog("Database Warning", anException.getMessage());

            return isFiltered;

        }

        // The same ORA-00955 prefix is filtered again for create index, create unique index and
        // create synonym. Each statement kind needs its own branch.
        if (filterkey.equals(AppStatementMarkers.markerCreateIndex) &&
         (anException.getMessage().startsWith("ORA-00955"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateUniqueIndex) &&
            (anException.getMessage().startsWith("ORA-00955"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
            (anException.getMessage().startsWith("ORA-02443"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerDropTable) &&
         (anException.getMessage().startsWith("ORA-00942"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateSynonym) &&
           (anException.getMessage().startsWith("ORA-01471"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }


            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerGrant) &&
           (anException.getMessage().startsWith("ORA-01749"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateSynonym) &&
        (anException.getMessage().startsWith("ORA-00955"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-01442"))) {

            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }

            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateUniqueIndex) &&
         (anException.getMessage().startsWith("ORA-01408"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerCreateIndex) &&
        (anException.getMessage().startsWith("ORA-01408"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerDropIndex) &&
        (anException.getMessage().startsWith("ORA-01418"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        // An insert that fails with ORA-00001 is treated as a warning. Rerunning the same data
        // load does not count as an error.
        if (filterkey.equals(AppStatementMarkers.markerInsert) &&
        (anException.getMessage().startsWith("ORA-00001"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        if (filterkey.equals(AppStatementMarkers.markerAlterTable) &&
        (anException.getMessage().startsWith("ORA-01430"))) {
            isFiltered = true;

            if (getWriteDebugStatements()) {
                AppDBLog.writeLog(executedSQL);
                AppDBLog.writeLog("Database Warning", anException.getMessage());
            }
            return isFiltered;
        }

        // Reached only when no marker and prefix pair matched, so the caller treats the exception
        // as a real failure.
        return isFiltered;

    }

    /*
     * Oracle implementation of Drop Column statement.
     */
    public String makeDropColumnStatement(Vector aVector) {
        // The vector is read in this order: version, table name, one skipped element, then the
        // column name. Any element after the column is ignored.
        try {

            // returnBuffer and tempString are instance fields shared by the make methods. The
            // buffer must be cleared first, or text from the previous statement would stay in
            // front of the new one.
            returnBuffer.setLength(0);
            aEnum = aVector.elements();
/* remove version string from vector ! */
            aEnum.nextElement();
/* start building sql statement */
            returnBuffer.append(vAlterTable);
            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            returnBuffer.append(vSpace);

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

            // The table name is kept in the tablename field for later use. It is not used again in
            // this method.
            tablename = tempString;

            updateDisplay(tempString);


            // This element is read and then overwritten by the next line. Only its position in the
            // vector matters.
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(vDropColumn);
            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();

            returnBuffer.append(tempString);
            AppDBLog.writeLog("Dropping column:" + tempString.trim());

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

        } catch (Exception anException) {
            // A short vector or a non-String element ends up here. The error is shown only in GUI
            // mode, by adding one to the error count field; for example, "3" becomes "4". The
            // partly built buffer is still returned.
            if (!getConsole()) {
                AppDBLog.writeLog("Error in makeDropColumnStatement !" + tempString);

                tempString = getDisplay().getErrorCount().getFieldText();
                int intErrorCount = Integer.parseInt(tempString);
                intErrorCount += 1;
                getDisplay().getErrorCount().setFieldText(Integer.toString(intErrorCount));

            }
        }

        // The statement may be incomplete after an error. Callers get whatever was appended before
        // the failure.
        return new String(returnBuffer);
    }


    /*
     * Oracle implementation of Create Index Statement.
     */

    public String makeCreateIndexStatement(Vector aVector, boolean unique) {

        // The vector is read in this order: version, index name, table name, first column, further
        // columns, an optional tablespace marker, one element after it, and a storage element.
        try {

            returnBuffer.setLength(0);
            aEnum = aVector.elements();
/* remove version string from vector ! */
            aEnum.nextElement();
/* start building sql statement */
            if (unique) {
                returnBuffer.append(vCreateUniqueIndex);
            } else {
                returnBuffer.append(vCreateIndex);
            }

            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();
            // The index name is upper-cased both in the SQL and in the log and display.
            tempString = tempString.toUpperCase();
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Creating Index:" + tempString);

            updateDisplay(tempString.toUpperCase());
                                 

            returnBuffer.append(vSpace);

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

            returnBuffer.append(vOn);
            returnBuffer.append(vSpace);

            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);


            // No space is added between the table name and the opening parenthesis. The first
            // column comes straight after it with no separator, and every later column is preceded
            // by vColumnSeperator.
            returnBuffer.append(vLeftParentheses);



            tempString = (String) aEnum.nextElement();

            returnBuffer.append(tempString);


/*
 * get rest of elements in vector. These elements contain information about
 * the columns that make up the index.
 */

            while (aEnum.hasMoreElements()) {

                tempString = (String) aEnum.nextElement();

                // The tablespace marker ends the column list; it is compared without regard to
                // case. If the marker never appears, every remaining element is taken as a column.
                if (tempString.equalsIgnoreCase(AppStatementMarkers.markerTablespace)) {
                    break;
                } else {

                    returnBuffer.append(vColumnSeperator);
                    returnBuffer.append(tempString);


                }
            }

            returnBuffer.append(vRightParentheses);

/*
 * the 'tablespace' marker should now have been reached, which is the
 * beginning of the tablespace statement.
 *
 */
            if (aEnum.hasMoreElements()) {


                // This element only moves the enumeration forward. The tablespace written to the
                // SQL always comes from getIndexTablespace, not from the vector.
                tempString = (String) aEnum.nextElement();

                returnBuffer.append(vSpace);

                if (getMakeNiceLayout()) {
                    returnBuffer.append(vNewLine);
                }

                returnBuffer.append(vTableSpace);
                returnBuffer.append(vSpace);
                returnBuffer.append(getIndexTablespace());

/* now get storage info */

                tempString = (String) aEnum.nextElement();

                // Only the storage marker prefix is checked here. The INITIAL, NEXT, MIN, MAX and
                // PCTINCREASE values all come from getExtends, not from the vector.
                if (tempString.startsWith(AppStatementMarkers.markerStorage)) {
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorage);
                    returnBuffer.append(vLeftParentheses);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageInitial);
                    returnBuffer.append(vSpace);
                    AppExtends aExtents = getExtends();
                    tempString = aExtents.initextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageNext);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.nextextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageMin);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.minextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageMax);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.maxextent;

                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);


                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vStorageIncrease);
                    returnBuffer.append(vSpace);
                    tempString = aExtents.pctincrease;
                    returnBuffer.append(tempString);

                    if (getMakeNiceLayout()) {
                        returnBuffer.append(vNewLine);
                    }

                    returnBuffer.append(vRightParentheses);

                } else {
                    // Unexpected content here is only logged. The statement is still returned
                    // without a storage clause.
                    AppDBLog.writeLog("Error, unknown information in vector !" + tempString);
                }

            } // End if has more elements

            if (getMakeNiceLayout()) {
                returnBuffer.append(vNewLine);
            }

        } catch (Exception anException) {
            // Same error handling as in makeDropColumnStatement. In console mode a failure is
            // silent and the partial statement is returned.
            if (!getConsole()) {
                AppDBLog.writeLog("Error in makeCreateIndexStatement !" + tempString);

                tempString = getDisplay().getErrorCount().getFieldText();
                int intErrorCount = Integer.parseInt(tempString);
                intErrorCount += 1;
                getDisplay().getErrorCount().setFieldText(Integer.toString(intErrorCount));

            }

        }

        return new String(returnBuffer);
    }

    /*
     * Oracle implementation of the conversion statement
     */
    public String makeConversionStatement(String[] aVector) {

        // The result is null when the conversion type is unknown or when building it fails.
        convertBuffer = null;

        // This parse is outside the try block. A non-numeric aVector[0] throws
        // NumberFormatException to the caller, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        convertint = Integer.parseInt(aVector[0]);

        try {

            switch (convertint) {

                // Types 1 and 2 give the same result. It wraps aVector[1] and aVector[2] in
                // vValueStringBinder and joins them with the separator inside a cToDate call.
                case 1:

                case 2: {

                     // The value is assigned as a String. This works only if convertBuffer is
                     // declared in a way that accepts one.
                     convertBuffer = new StringBuffer().append(cToDate)
                                                       .append(vLeftParentheses)
                                                       .append(vValueStringBinder)
                                                       .append(aVector[1])
                                                       .append(vValueStringBinder)
                                                       .append(vColumnSeperator)
                                                       .append(vValueStringBinder)
                                                       .append(aVector[2])
                                                       .append(vValueStringBinder)
                                                       .append(vRightParentheses).toString();
                     break;
                }

                case 3: {
                    // Type 3 ignores every element after the first.
                    convertBuffer = cSysdate;
                    break;
                }

                default: {
                    AppDBLog.writeLog("Unknown Conversiontype in makeConversionStatement !");
                    break;
                }
            }

        } catch (Exception anException) {
            AppDBLog.writeLog("Error in makeConversionStatement !", anException);
        }
        return convertBuffer;
    }


    /**
    * creates a generic database user.
    */
                               
    private void createUserAccount(String api, 
                                   String password, 
                                   String dataTablespace, 
                                   String indexTablespace, 
                                   String temporaryTablespace)
        throws SQLException {

        // The names and the password are joined straight into the DDL text. Any quoting has to be
        // done by the caller. The user gets unlimited quota on the data, index and temporary
        // tablespaces.
        String aStatement = "CREATE USER " + api + " IDENTIFIED BY " + password + 
                            " DEFAULT TABLESPACE " + dataTablespace + 
                            " TEMPORARY TABLESPACE " + temporaryTablespace + 
                            " QUOTA UNLIMITED ON " + dataTablespace +
                             " QUOTA UNLIMITED ON " + indexTablespace +
                              " QUOTA UNLIMITED ON " + temporaryTablespace;


        // This runs on the DBA connection and replaces the shared aStatement field. If execute
        // fails, close is skipped and the SQLException reaches the caller.
        this.aStatement=this.dbaConnection.createStatement();
        this.aStatement.execute(aStatement);
        this.aStatement.close();

    }


         /**
          * Lists online permanent tablespaces except SYSTEM, RBS and DRSYS. On success with no
          * rows the result is an empty array. On any failure the error is logged and shown, and
          * null is returned.
          */
         public String[] getNormalTablespaces(){

        ResultSet rs=null;
        String[] tablespaceArray=null;

        Vector aVector = new Vector();

        // The excluded names must be upper case, matching how dba_tablespaces stores them.
        String query = "select tablespace_name from dba_tablespaces where tablespace_name not in ('SYSTEM','RBS','DRSYS') and status = 'ONLINE' and contents = 'PERMANENT'";

        try {

            this.aStatement=this.dbaConnection.createStatement();
            rs=this.aStatement.executeQuery(query);

            while (rs.next()){
                aVector.addElement(rs.getString("tablespace_name"));
            }

            aVector.trimToSize();

            tablespaceArray = new String[aVector.size()];
            aVector.copyInto(tablespaceArray);

            // These closes are skipped when the query throws, so the statement stays open.
            rs.close();
            this.aStatement.close();

            return tablespaceArray;

        }
        catch(Exception anException) {
            AppDBLog.writeLog("Query:" + query);
            AppDBLog.writeLog(anException);
            AppMessage.showError(anException);
        }

            // Reached only after an exception, so the value is always null here.
            return tablespaceArray;
}

         /**
          * Same pattern as getNormalTablespaces, but lists online temporary tablespaces with no
          * exclusions. It returns null on failure.
          */
         public String[] getTemporaryTablespaces(){

        ResultSet rs=null;
        String[] tablespaceArray=null;

        Vector aVector = new Vector();

        String query = "select tablespace_name from dba_tablespaces where status = 'ONLINE' and contents = 'TEMPORARY'";

        try {

            this.aStatement=this.dbaConnection.createStatement();
            rs=this.aStatement.executeQuery(query);

            while (rs.next()){
                aVector.addElement(rs.getString("tablespace_name"));
            }

            aVector.trimToSize();

            tablespaceArray = new String[aVector.size()];
            aVector.copyInto(tablespaceArray);

            rs.close();
            this.aStatement.close();

            return tablespaceArray;

        }
        catch(Exception anException) {
            AppDBLog.writeLog("Query:" + query);
            AppDBLog.writeLog(anException);
            AppMessage.showError(anException);
        }

            return tablespaceArray;
}



}
