package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.util.Vector;

public class AppStatementOracle extends AppStatement implements IStatement
{

 /**
  * Builds the grant text from an element laid out as marker, privilege, object, then grantee or
  * the username marker. If an exception is thrown, the display error count goes up by one and
  * whatever text was built so far is returned.
  */
 public  String makeGrantStatement(Vector tgrantElement) {

  int numberOfErrors;
  try{

  returnBuffer.setLength(0);

  aEnum = tgrantElement.elements();
  // skip the statement marker
  aEnum.nextElement();

  returnBuffer.append(vGrant);
  returnBuffer.append(vSpace);

  privilege=(String)aEnum.nextElement();
  privilege=privilege.toUpperCase();
  returnBuffer.append(privilege);

  returnBuffer.append(vSpace);
  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}
  returnBuffer.append(vOn);
  returnBuffer.append(vSpace);

  objectname=(String)aEnum.nextElement();
  objectname=objectname.toUpperCase();
  returnBuffer.append(objectname);

  updateDisplay(privilege +" ON "+objectname);
  returnBuffer.append(vSpace);
  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}
  returnBuffer.append(vTo);
  returnBuffer.append(vSpace);

  // The grantee slot holds either a literal grantee or the username marker. fetchGrantStatement
  // always stores the marker, so those grants go to referenceUsername rather than the grantee that
  // was read.
  tempString=(String)aEnum.nextElement();

  if (tempString.equalsIgnoreCase(AppStatementMarkers.markerUsername)){

   AppDBLog.writeLog("Granting "+privilege+" ON "+objectname+" TO "+referenceUsername);
   returnBuffer.append(referenceUsername);

  }

  else{

    AppDBLog.writeLog("Granting "+privilege+" ON "+tempString);

   returnBuffer.append(tempString);
  }

  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}

  }

  catch(Exception e){

   AppDBLog.writeLog("Error in makeGrantStatement !"+tempString);

   // The error count is kept only as display text, so it is parsed, incremented and written back.
   // For example, "3" becomes "4".
   tempString = getDisplay().getErrorCount().getFieldText();
   numberOfErrors = Integer.parseInt(tempString);

   numberOfErrors++;

   getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

  }

  return new String(returnBuffer);

  } // method end


 ///////////////////////////////////////////////////////////////////////////////////

 public  String makeTruncateTableStatement(Vector tTruncateTableElement) {

  int numberOfErrors;
  try{

  returnBuffer.setLength(0);

  aEnum = tTruncateTableElement.elements();
  // skip the statement marker
  aEnum.nextElement();

  returnBuffer.append(vTruncateTable);
  returnBuffer.append(vSpace);

  tempString=(String)aEnum.nextElement();
  returnBuffer.append(tempString);

  updateDisplay(tempString.toUpperCase());

  AppDBLog.writeLog("Truncating Table:"+tempString);

  if(getMakeNiceLayout()){returnBuffer.append(vNewLine);}

  }

  catch(Exception e){

   // In console mode the error is neither logged nor counted.
   if (!getConsole()) {
    AppDBLog.writeLog("Error in makeTruncateTableStatement !"+tempString);

    tempString = getDisplay().getErrorCount().getFieldText();
    numberOfErrors = Integer.parseInt(tempString);

    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));
   }
  }// catch end

  return new String(returnBuffer);

  } // method end


 /**
  * Reads every table of the current schema. Each row is stored as: create marker, table name, one
  * String[] per column, an all-null terminator array, vStorage, then the initial, next, min and
  * max extents and the percent increase. If an exception is thrown, it returns the vector with the
  * rows stored up to that point.
  */
 public  AppBufferedVector fetchCreateTableStatement(AppBufferedVector tObjectVector){

  tablequery = "SELECT TABLE_NAME,"+
   "INITIAL_EXTENT,"+
   "NEXT_EXTENT,"+
   "MIN_EXTENTS,"+
   "MAX_EXTENTS,"+
   "PCT_INCREASE FROM USER_TABLES";

  columnquery = "SELECT COLUMN_NAME,"+
   "DATA_TYPE,"+
   "DATA_PRECISION,"+
   "DATA_SCALE,"+
   "CHAR_COL_DECL_LENGTH,"+
   "NULLABLE FROM USER_TAB_COLUMNS WHERE TABLE_NAME = ";

  try{

  aStatement = databaseConnection.createStatement();

  tables=aStatement.executeQuery(tablequery);

  while(tables.next()){

   // tempVect1 is reused for every table and cleared at the start of each row.
   tempVect1.removeAllElements();

   tempVect1.addElement(AppStatementMarkers.markerCreateTable);

   tablename = tables.getString("TABLE_NAME");
   initextent = tables.getString("INITIAL_EXTENT");

   nextextent = tables.getString("NEXT_EXTENT");

   minextent = tables.getString("MIN_EXTENTS");

   maxextent = tables.getString("MAX_EXTENTS");
   pctincrease = tables.getString("PCT_INCREASE");

   AppDBLog.writeLog("Fetching Table:"+tablename);

   if (!getConsole()) {

    // This shows the count of objects stored before the current one.
    getDisplay().getTotalObjects().setFieldText(Integer.toString(tObjectVector.size()));

   }


   updateDisplay(tablename);

   tempVect1.addElement(tablename);

   bStatement = databaseConnection.createStatement();

   // The table name is upper-cased and wrapped in vValueStringBinder, then appended to the WHERE
   // clause.
   columns = bStatement.executeQuery(columnquery.concat(vValueStringBinder+(tablename.toUpperCase())+vValueStringBinder));

   while(columns.next()){

    updateDisplay();

    myArray = new String[dataTypeArray];

    columnname = columns.getString("COLUMN_NAME");
    datatype = columns.getString("DATA_TYPE");
    precision = columns.getString("DATA_PRECISION");
    scale = columns.getString("DATA_SCALE");
    charlength = columns.getString("CHAR_COL_DECL_LENGTH");
    notnull = columns.getString("NULLABLE");

    myArray[0] = columnname;
    myArray[1] = createDataType(datatype);
    // For a number column the size is precision, or precision, separator and scale when a scale is
    // present. For example, precision 10 and scale 2 give "10" + vColumnSeperator + "2".
    if (Integer.parseInt(myArray[1]) == numberType){
     if (scale != null) {
      myArray[2] = precision+vColumnSeperator+scale;
     }
     else{
       myArray[2] = precision;
      }
    }

    else if((Integer.parseInt(myArray[1]) != dateType) && (Integer.parseInt(myArray[1]) != longType) && (Integer.parseInt(myArray[1]) != floatType)  ){
     myArray[2] = charlength;
    }
    else{
    myArray[2] = null;
    }

    // myArray[3] is left null unless the column is declared NOT NULL.
    if (notnull.equals("N")){
     myArray[3] = "NOT NULL";
    }

    tempVect1.addElement(myArray);
   }
   columns.close();
   bStatement.close();

   // all-null entry ends the column list
   myArray = new String[dataTypeArray];

   myArray[0] = null;
   myArray[1] = null;
   myArray[2] = null;
   myArray[3] = null;

   tempVect1.addElement(myArray);

   tempVect1.addElement(vStorage);

   tempVect1.addElement(initextent);
   tempVect1.addElement(nextextent);
   tempVect1.addElement(minextent);
   tempVect1.addElement(maxextent);
   tempVect1.addElement(pctincrease);

   tObjectVector.addElementToDisk(tempVect1);

  }
  tables.close();

  if(columns!=null){columns.close();}
  if(aStatement!=null){aStatement.close();}

  return tObjectVector;

  }

  catch(Exception e){
   AppDBLog.writeLog("Error in AppStatementOracle.fetchCreateTableStatement !",e);
   AppMessage.showError(e);
   if (!getConsole()) {

    int numberOfErrors = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

   }

  }

  return tObjectVector;

 } // method end

 //////////////////////////////////////////////////////////////////////////////////

 public  AppBufferedVector fetchForeignKeyStatement(AppBufferedVector tObjectVector){

  constraintfkquery = "SELECT TABLE_NAME,"+
   "CONSTRAINT_NAME,"+
   "R_CONSTRAINT_NAME,"+
   "DELETE_RULE, "+
   "R_OWNER FROM USER_CONSTRAINTS "+
   "WHERE CONSTRAINT_TYPE = 'R'";

  constraintfk1columnquery = "SELECT COLUMN_NAME "+
   "FROM USER_CONS_COLUMNS WHERE CONSTRAINT_NAME = ";

  // The referenced constraint can belong to another owner, so it is looked up in ALL_CONS_COLUMNS
  // and filtered by R_OWNER.
  constraintfk2columnquery = "SELECT COLUMN_NAME,"+
   "TABLE_NAME FROM ALL_CONS_COLUMNS WHERE CONSTRAINT_NAME = ";

  try{

  aStatement = databaseConnection.createStatement();

  constraints = aStatement.executeQuery(constraintfkquery);

  while(constraints.next()){

   tempVect1.removeAllElements();

   tempVect1.addElement(AppStatementMarkers.markerForeignKey);

   tablename=constraints.getString("TABLE_NAME");
   constraintname=constraints.getString("CONSTRAINT_NAME");
   refconstraintname=constraints.getString("R_CONSTRAINT_NAME");
   deleterule=constraints.getString("DELETE_RULE");
   refowner=constraints.getString("R_OWNER");

   if (!getConsole()) {

    getDisplay().getTotalObjects().setFieldText(Integer.toString(tObjectVector.size()));

   }

   updateDisplay(constraintname);

   AppDBLog.writeLog("Fetching Foreign Key:"+constraintname);

   tempVect1.addElement(tablename);
   tempVect1.addElement(AppStatementMarkers.markerAddConstraint);
   tempVect1.addElement(constraintname);
   tempVect1.addElement(AppStatementMarkers.markerForeignKey);



   tempString = constraintfk1columnquery.concat(vValueStringBinder+constraintname.toUpperCase()+vValueStringBinder);

   bStatement = databaseConnection.createStatement();

   constraintColumns1 = bStatement.executeQuery(tempString);

   while(constraintColumns1.next()){

    columnname = constraintColumns1.getString("COLUMN_NAME");

    tempVect1.addElement(columnname);
   }

   constraintColumns1.close();
   bStatement.close();

   tempVect1.addElement(AppStatementMarkers.markerReference);

   tempString = constraintfk2columnquery.concat(vValueStringBinder+refconstraintname.toUpperCase()+vValueStringBinder+vSpace+"AND OWNER = "+vValueStringBinder+refowner.toUpperCase()+vValueStringBinder);

   cStatement = databaseConnection.createStatement();

   constraintColumns2 = cStatement.executeQuery(tempString);

   while(constraintColumns2.next()){

    columnname = constraintColumns2.getString("COLUMN_NAME");
    // tablename is overwritten here with the referenced table. The owning table has already been
    // stored.
    tablename = constraintColumns2.getString("TABLE_NAME");

    tempVect1.addElement(tablename);
    tempVect1.addElement(columnname);

   }

   constraintColumns2.close();
   cStatement.close();

   // Only CASCADE adds a marker. Any other delete rule adds nothing.
   if (deleterule.equals("CASCADE")){
    tempVect1.addElement(AppStatementMarkers.markerOnDeleteCascade);
   }

   tObjectVector.addElementToDisk(tempVect1);

  }
  constraints.close();

  if(constraintColumns2!=null){constraintColumns2.close();}
  if(aStatement!=null){aStatement.close();}

  return tObjectVector;

  }

  catch(Exception e){
   AppDBLog.writeLog("Error in AppStatementOracle.fetchForeignKeyStatement !",e);
   AppMessage.showError(e);
   if (!getConsole()) {

    int numberOfErrors = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

   }

  }

  return tObjectVector;

 } // method fkeys end


 //////////////////////////////////////////////////////////////////////////////////

 public  AppBufferedVector fetchGrantStatement(AppBufferedVector tObjectVector){

  grantquery = "SELECT PRIVILEGE,"+
   "TABLE_NAME,"+
   "GRANTEE "+
   "FROM USER_TAB_PRIVS "+
   "WHERE GRANTOR = USER";


  try{

  aStatement = databaseConnection.createStatement();

  grants = aStatement.executeQuery(grantquery);

  while(grants.next()){

   tempVect1.removeAllElements();

   privilege = grants.getString("PRIVILEGE");
   object = grants.getString("TABLE_NAME");
   grantusername = grants.getString("GRANTEE");

   AppDBLog.writeLog("Fetching Grant "+privilege+" on "+object);


   if (!getConsole()) {

    getDisplay().getTotalObjects().setFieldText(Integer.toString(tObjectVector.size()));

   }

   updateDisplay(privilege+" on "+object);

   tempVect1.addElement(AppStatementMarkers.markerGrant);
   tempVect1.addElement(privilege);
   tempVect1.addElement(object);
   // The username marker stands in for the grantee, so makeGrantStatement writes referenceUsername
   // in its place.
   tempVect1.addElement(AppStatementMarkers.markerUsername);

   tObjectVector.addElementToDisk(tempVect1);

  }

  grants.close();
  aStatement.close();

  return tObjectVector;

  }

  catch(Exception e){
   AppDBLog.writeLog("Error in AppStatementOracle.fetchGrantStatement !",e);
   AppMessage.showError(e);
   if (!getConsole()) {

    int numberOfErrors = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
    numberOfErrors++;

    getDisplay().getErrorCount().setFieldText(Integer.toString(numberOfErrors));

   }
  }

  return tObjectVector;

 } // method end

} // class end
