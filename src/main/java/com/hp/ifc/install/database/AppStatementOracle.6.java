package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Class for SQL Statements for Oracle
*/
public class AppStatementOracle extends AppStatement implements IStatement {

/**
 * Method to test connection and if DBA priviliges are granted.
 * @return boolean  has dbaPriviliges
*/
public boolean testDBAConnection(){

        boolean retVal = false;
        // Checks whether the DBA role is granted to the connected user
        String tempString2 = "select 1 from user_role_privs where granted_role = 'DBA'";
        ResultSet tempRS = null;

        try{
            aStatement = dbaConnection.createStatement();
            tempRS = aStatement.executeQuery(tempString2);
            if (tempRS.next()){
                retVal = true;
            }
            tempRS.close();
            aStatement.close();
        } catch (Exception e) {
            AppDBLog.writeLog(e);
            AppMessage.showError(e);

            retVal = false;
        }
        return retVal;
    }

/**
 * Method to filter a create statement.
 * @param tempString the statement that should get filterd.
 * @return Vector with the statement
*/
public Vector filterCreateStatement(String tempString){

        Vector         returnVector     = new Vector();
        String         tempTableName    = null;
        String[]       tempArray        = null;
        String         tempString2      = null;
        int            index            = 0;
        int            tempIndex        = 0;
        String[]       indexArray       = new String[dataTypeArray];

        try
        {
            // Line feeds are removed first, so every index and prefix test below works on a single
            // line.
            tempString = trimLineFeeds(tempString);

            // The first element is always the marker, followed by the upper-cased table name and
            // then one array per column.
            returnVector.addElement(AppStatementMarkers.markerCreateTable);


        // * Extract TableName
            tempString2 = tempString.substring(vCreateTable.length());
            // The table name is everything between the CREATE TABLE prefix and the first "(". The
            // prefix length is skipped without checking that the prefix is really there.
            index = tempString2.indexOf(vLeftParentheses);
            tempTableName = tempString2.substring(0,index);

            tempString2 = tempString2.substring(tempString2.indexOf(vLeftParentheses));
            if (tempString2.startsWith(vLeftParentheses))
            {
                tempString2 = tempString2.substring(vLeftParentheses.length());
            }

            returnVector.addElement(tempTableName.toUpperCase().trim());


            tempIndex = tempString2.indexOf(vColumnSeperator);

            // Values between parentheses (like precision and scale) may contain a comma,
            // which does not separate columns, so continue at the comma after the
            // closing parenthesis.
            if (tempString2.indexOf(vLeftParentheses) < tempIndex && tempString2.indexOf(vLeftParentheses) >= 0){
                // Moves tempIndex to the first separator after the first ")" by adding the offset
                // of that separator within the ")"-suffix, then the position of ")". For example,
                // with "NUMBER(10,2), B" the first "," is at 9 and ")" at 11, so the next
                // separator (offset 1 past ")") gives index 12. If no separator follows ")",
                // indexOf gives -1 and tempIndex lands one before ")".
                tempIndex = tempIndex + tempString2.substring(tempString2.indexOf(vRightParentheses)).indexOf(vColumnSeperator) + tempString2.indexOf(vRightParentheses) - tempIndex;
            }


            boolean notNullFound = false;

            // * Extract the values between the parentheses
            while ( tempIndex > 0 )
            {
                // makeArray is expected to return at least four entries, because indexes 2 and 3
                // are checked for NOT NULL below. A shorter array throws, and the catch below
                // handles it.
                tempArray = makeArray( tempString2.substring(0,tempIndex).trim());
                if (tempArray == null)
                {
                    throw new Exception("TempArray is null !");
                }
                if ( vNotNull.equals(tempArray[2]) ) {notNullFound = true;}
                if ( vNotNull.equals(tempArray[3]) ) {notNullFound = true;}

                    returnVector.addElement(tempArray);


                // Drops the consumed column and its separator, so each pass starts at the next
                // column definition.
                tempString2 = tempString2.substring(tempIndex+vColumnSeperator.length());

                  /* Reset the break condition */

                  tempIndex = tempString2.indexOf(vColumnSeperator);

                // Values between parentheses may contain a comma, so continue at the
                // comma after the closing parenthesis.
                int leftIndex = tempString2.indexOf(vLeftParentheses);
                if (leftIndex < tempIndex && leftIndex >= 0 ) {
                    int tempIndex2 = tempString2.indexOf(vRightParentheses);
                    // Same skip as before the loop: a comma inside parentheses must not end the
                    // column, so the split point becomes the first separator after the first ")"
                    // of the remaining text.
                    tempIndex = tempIndex + tempString2.substring(tempIndex2).indexOf(vColumnSeperator) + tempIndex2 - tempIndex;
                }

            }   // while

            String tempString3 = null;
            // After the loop no separator is left, so the last column runs up to and including the
            // first ")". If there is no ")", indexOf gives -1 and tempString3 is empty.
            tempString3 = tempString2.substring(0,tempString2.indexOf(vRightParentheses)+1);

            //* This Applies if the last is a number or charachter string
            if (tempString3.trim().toUpperCase().startsWith(vSelect) )
            {
            // This is an inline select statement, so it is filtered as a select
              returnVector.addElement(AppStatementMarkers.markerSelect);
              returnVector.addElement(filterSelectStatement(tempString3.trim()));

            } else {
                 tempArray = makeArray(tempString3.trim());
                if (tempArray == null)
                {
                    throw new Exception("TempArray is null !");
                }
                if ( vNotNull.equals(tempArray[2]) ) {notNullFound = true;}
                if ( vNotNull.equals(tempArray[3]) ) {notNullFound = true;}
                // Skip past the closing parenthesis

                tempString2 = tempString2.substring(tempString3.length() + vRightParentheses.length()).trim();
                // the string here may start with a ")" again
                if (tempString2.startsWith(vRightParentheses)) {
                    tempString2 = tempString2.substring(vRightParentheses.length()).trim();
                }

                    returnVector.addElement(tempArray);
                    // An empty makeArray entry follows the last column. Consumers may rely on this
                    // trailing element to end the column list.
                    returnVector.addElement(makeArray(""));

                  /* Begin Storage Clause Check */


                if (tempString2.startsWith(vStorage)){
                  // A STORAGE clause after the closing parenthesis is rejected and not passed
                  // through. The exception is reported by the catch and sets errorshappend.
                  throw new Exception("Storage in table statement !");
                }

                // Every table must have at least one column marked NOT NULL, or the whole
                // statement is reported as an error.
                if ( notNullFound == false){
                  throw new Exception("Table without NOT NULL constraint !");
                }
            }

        returnVector.trimToSize();

        } //try
        catch(Exception e){

            // On failure the vector built so far is still returned. Callers must check
            // errorshappend and not trust the content.
            errorshappend = true;
            AppDBLog.writeLog("Error in filterCreateStatement !" + tempString, e);
            AppMessage.showError( "Error in filterCreateStatement !" + tempString);
            AppMessage.showError( e);

        } // catch
    return returnVector;

} // filterCreateStatement


/**
 * Filters the Update statement.
 * @param updateStatement to be filters
 * @return Vector with the filter statement.
*/
public Vector filterUpdateStatement(String updateStatement){

       Vector    returnVector     = new Vector();
       String    tempString       = null;
       String    tempString2      = null;
       int       tempIndex        = 0;

            try {
                updateStatement = trimLineFeeds(updateStatement);

                returnVector.addElement(AppStatementMarkers.markerUpdate);

        // * Extracting the Table name. In Oracle this can be schemaname + tablename
        // * "updateClause" ends therefore with the tableName.

                tempIndex = vUpdate.length();
                tempString2 = updateStatement.substring(tempIndex).trim();
                // The table name ends at " SET " with surrounding spaces, matched
                // case-insensitively. Without SET, indexOf gives -1 and substring throws into the
                // catch.
                tempIndex = tempString2.toUpperCase().indexOf(vSpace + vNewValueSet  + vSpace);
                tempString = tempString2.substring(0,tempIndex);
                tempString2 = tempString2.substring(tempIndex).trim();

                returnVector.addElement(tempString.trim());                          //tableName

                    if (tempString2.toUpperCase().startsWith(vNewValueSet)){
                        // Skip the SET keyword
                        tempString2 = tempString2.substring(vNewValueSet.length()).trim();
                    }
                    else{
                        //*This is no error, it is only logged.
                        AppDBLog.writeLog("Unkwown entry after UPDATE tablename ! Statement:" + updateStatement);
                    }

                // Replace sysdate with its marker
                tempIndex = tempString2.toUpperCase().indexOf(cSysdate);
                // Only the first SYSDATE is replaced by its marker. Later occurrences stay as
                // written.
                if (tempIndex >= 0){
                    String start = tempString2.substring(0,tempIndex);
                    String end = tempString2.substring(tempIndex+cSysdate.length());
                    tempString2 = start + AppStatementMarkers.markerSysdate + end;
                }


                // This involves the where and the set code, so we have to extract the where statement
                tempIndex = tempString2.toUpperCase().indexOf(vWhere);
                // A WHERE at position 0 is treated as not found, so the whole text goes down the
                // no-WHERE branch.
                if (tempIndex > 0) {

                    // tempIndex is the place where the string "WHERE" starts, so we
                    // can assume that before we find the values to be set

                    returnVector.addElement(filterWhereClause(tempString2.substring(0,tempIndex)));
                    // The WHERE keyword is stored between the SET part and the condition.
                    // makeDeleteStatement reads delete vectors in the same shape, with the keyword
                    // element skipped.
                    returnVector.addElement(vWhere);

                    String whereStatement = tempString2.substring(tempIndex);
                    whereStatement = whereStatement.substring(vWhere.length());

                    returnVector.addElement(filterWhereClause(whereStatement));

               }  // (index greater) found Where

               else {

                    returnVector.addElement(filterWhereClause(tempString2));

               }

               returnVector.trimToSize();

            } // try
            catch( Exception e ){

                errorshappend = true;
                AppDBLog.writeLog("Error in filterUpdateStatement !" + updateStatement, e);
                AppMessage.showError( "Error in filterUpdateStatement !" + updateStatement);
                AppMessage.showError( e);
            }


       return returnVector;
}


/**
 * Filters the Drop Index statement.
 * @param updateStatement to be filters
 * @return Vector with the filter statement.
*/
public Vector filterDropIndexStatement(String updateStatement){

     Vector    returnVector     = new Vector();
     String    tempString       = null;
     String    tempString2      = null;
     String    tempString3      = null;
     int       tempIndex        = 0;

     try{
         updateStatement = trimLineFeeds(updateStatement);

         returnVector.addElement(AppStatementMarkers.markerDropIndex);

/**
* Split the name at the dot into:
* Element: (0) Schema
* Element: (1) IndexName
*/

         tempIndex = vDropIndex.length();
         tempString2 = updateStatement.substring(tempIndex).trim();
         tempString = tempString2;
         // Check for the "."
         tempIndex = tempString.toUpperCase().indexOf(vDot);
         // The name must contain a "."; without one, indexOf gives -1 and substring throws. The
         // text before the first dot is the schema, and the rest is the index name.
         tempString3 = tempString.substring(0,tempIndex);
         tempString = tempString.substring(tempIndex + 1);
         // Strip the statement terminator
         if (tempString.endsWith(vEndStatement)){
             // The terminator is stripped only at the very end, after splitting, so it never ends
             // up in the index name.
             tempString = tempString.substring(0,tempString.length()-vEndStatement.length());
         }

         //Schemaname
         returnVector.addElement(tempString3.trim());    //schemaName
         //indexName
         returnVector.addElement(tempString.trim());  //indexName

         returnVector.trimToSize();

     } //try
     catch( Exception e )
     {
         errorshappend = true;
         AppDBLog.writeLog("Error in filterDropIndexStatement !" + updateStatement, e);
         AppMessage.showError( "Error in filterDropIndexStatement !" + updateStatement);
         AppMessage.showError( e);
     }

    return returnVector;

}


/**
 * Method to generate a delete statement.
 * This implementation is for classes that extend from this
 * @param deleteStatement the statement which should be converted.
 * @return String with the delete statement
*/

public String makeDeleteStatement(Vector deleteStatement){

    try
    {
        returnBuffer.setLength(0);

        aEnum = deleteStatement.elements();
        // Skips the leading marker. The next element is the table name, optionally with its
        // schema.
        aEnum.nextElement();
        returnBuffer.append(vDelete);
        returnBuffer.append(vSpace);

        tempString = (String) aEnum.nextElement(); //TableName (schema)
        AppDBLog.writeLog("Deleting from Table:" + tempString.toUpperCase());
        updateDisplay(tempString.toUpperCase());
        returnBuffer.append(tempString);
        returnBuffer.append(vSpace);

        // Find the where clause
        if (aEnum.hasMoreElements())
        {
            // Skips the stored WHERE keyword element, since it is appended again from vWhere. The
            // element after it is the condition.
            aEnum.nextElement();
            if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
            returnBuffer.append(vWhere);
            returnBuffer.append(vSpace);
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
        }

        if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
    } // try
    catch (Exception e)
    {
        AppDBLog.writeLog("Error in makeDeleteStatement !" + tempString, e);

        if (!getConsole()) {
            // In GUI mode the error counter shown on screen is raised by one. This relies on the
            // field holding an integer string, otherwise parseInt throws out of this catch.
            tempString = getDisplay().getErrorCount().getFieldText();
            int i = Integer.parseInt(tempString);
            i++;
            getDisplay().getErrorCount().setFieldText(Integer.toString(i));
        }
    }

    return new String(returnBuffer);
}


/**
 * Method to transform a insert statement into a Oracle statement. This implementation is for
 * all inherit classes from this class
 * @param insertStatement the statement which should be converted.
 * @return String with the insert statement
*/
public String makeInsertStatement(Vector insertStatement){
       /**
       * This is the main public method that assembly the insert statement
       * this implementation is for classes that extend from this
       **/
       try
       {
            returnBuffer.setLength(0);
            // Reset for each call because the field keeps its value between statements.
            selectStatementFound = false;
            // * All statements hereafter will have one table to insert the values,
            // * but are flexible in the number of values to insert.
            aEnum  = insertStatement.elements();
            aEnum.nextElement(); //Throw away the marker

            // Set initial string of insert statement -> INSERT
            returnBuffer.append(vInsert);
            returnBuffer.append(vSpace);

            // Add the names of the schema and the table !
            tempString = (String) aEnum.nextElement();
            returnBuffer.append(tempString);
            updateDisplay(tempString.toUpperCase());

            AppDBLog.logInserts("Inserting Data into:" + tempString);

            // Add the names of the columns the data should inserted in
            tempString = (String) aEnum.nextElement();
            //Check first if it is a insert/select statement
            if (!tempString.equals(AppStatementMarkers.markerSelect))
            {
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                returnBuffer.append(vLeftParentheses);
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                if (getMakeNiceLayout()){returnBuffer.append(vSpace);}
                returnBuffer.append(tempString);
                // Check if there are more columns
                tempString = (String) aEnum.nextElement();
                // A select marker right after the first column means an INSERT ... SELECT with a
                // column list. The loop is then skipped, and the list is closed with ")".
                if (tempString.equalsIgnoreCase(AppStatementMarkers.markerSelect)){selectStatementFound = true;}
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                // Columns are added until the values marker or a select marker. Running out of
                // elements throws NoSuchElementException into the catch.
                while (!tempString.equalsIgnoreCase(AppStatementMarkers.markerValues) && !selectStatementFound)
                {
                    returnBuffer.append(vColumnSeperator);
                    returnBuffer.append(tempString);
                    tempString = (String) aEnum.nextElement();
                    if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                    if (tempString.equalsIgnoreCase(AppStatementMarkers.markerSelect)){selectStatementFound = true;break;}
                }
                returnBuffer.append(vRightParentheses);
            }  else {selectStatementFound = true;}

            if (!selectStatementFound)
            {
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                returnBuffer.append(vValues);
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                returnBuffer.append(vLeftParentheses);
                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                if (getMakeNiceLayout()){returnBuffer.append(vSpace);}

                // The first value has no leading separator, so it is handled apart from the loop,
                // with the same special cases.
                tempString = (String) aEnum.nextElement();     // Select substring out of vector
                // Handle things that are special here !!!
                // first things first : this is the first element, so there is
                // no column seperator. DO this after each set of if's
                if (tempString == null) {
                  // A null value is appended as the text "null", which gives the SQL NULL literal.
                  returnBuffer.append(tempString);
                } else if (tempString.equals(AppStatementMarkers.markerDateFormat)) {
                  tempString = (String) aEnum.nextElement();
                  // A date marker is followed by the value. It is wrapped as TO_DATE(value,
                  // 'format') using the shared date format.
                  returnBuffer.append(vToDate + tempString + vColumnSeperator + vValueStringBinder + vDateFormat + vValueStringBinder + ")");
                } else if (tempString.equals(AppStatementMarkers.markerConversionFunction)) {
                  tempArray = (String[]) aEnum.nextElement();
                  returnBuffer.append(makeConversionStatement(tempArray));
                }else {
                returnBuffer.append(tempString);
                }

                if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                while (aEnum.hasMoreElements())
                {
                    tempString = (String) aEnum.nextElement();
                    returnBuffer.append(vColumnSeperator);

                    // Handle things that are special here !!!
                    if (tempString == null) {
                        returnBuffer.append(tempString);
                    } else if (tempString.equals(AppStatementMarkers.markerDateFormat)){
                        tempString = (String) aEnum.nextElement();
                        returnBuffer.append(vToDate + tempString + vColumnSeperator + vValueStringBinder + vDateFormat + vValueStringBinder + ")" );
                    } else if (tempString.equals(AppStatementMarkers.markerConversionFunction)) {
                        tempArray = (String[]) aEnum.nextElement();
                        returnBuffer.append(makeConversionStatement(tempArray));
                    } else {
                        // if a Unicode string is found, put N in front of the string literal
                        if (tempString.startsWith(vValueStringBinder) && getUseUnicode()){
                            // N makes the literal a national character string. Only later values
                            // get it; the first value is appended without this check.
                            returnBuffer.append("N");
                        }
                        returnBuffer.append(tempString);
                    }
                    if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
                }
                returnBuffer.append(vRightParentheses);
            }
            // * SelectStatement
            else
            {
                // The element after the select marker is expected to be a vector holding the
                // filtered select.
                tempString = makeSelectStatement((Vector) aEnum.nextElement());
                returnBuffer.append(vSpace);
                returnBuffer.append(tempString);
            }

       if (getMakeNiceLayout()){returnBuffer.append(vNewLine);}
       } // try main
       catch(Exception e)
       {
            // Errors are only logged, and the partially built statement is still returned.
            AppDBLog.writeLog("Error in makeInsertStatement !" + tempString, e);
       }

    return new String(returnBuffer);
}

} // main class
