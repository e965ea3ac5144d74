package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.util.Vector;

public class AppStatementOracle extends AppStatement implements IStatement
{

	/**
	 *	Method filterCreateSynonymStatement takes a string containing a
	 *  CREATE SYNONYM < name > FOR <name> statement.  It will return
	 *  a Vector with markers and text
	 *
	 * see @AppStatementMarkers.java for more specific info about filtered information
	 *
     * @param		vString a String containing a CREATE SYNONYM < name > FOR <name> statement
     * @return		Vector Object
	 */
	@Override
	public Vector filterCreateSynonymStatement(String vString)
	{
		// A fresh Vector per call, so results stay independent of other calls, unlike the shared
		// returnBuffer used by the make methods.
		Vector<String> returnSynonym = new Vector<>();
		String stringSynonym		= null;
		String stringTable 		= null;
		int	 counter 				= 0;

		try
		{

			vString = trimLineFeeds(vString);

			returnSynonym.addElement(AppStatementMarkers.markerCreateSynonym);

			// workstring
			stringSynonym = vString.substring(vCreateSynonym.length()).trim();

			// Get the synonym name
			String synonymName = stringSynonym.substring(0,
				stringSynonym.toUpperCase().indexOf(vSpace));

			// Get the reference table
			stringTable = stringSynonym.substring(
				stringSynonym.toUpperCase().indexOf(vSpace)).trim();

			returnSynonym.addElement(synonymName.trim());

			// Check if there is a valid ' FOR ' entry in the statement
			if ( stringTable.toUpperCase().startsWith( vFor) )
			{
				stringTable =
					stringTable.substring(vFor.length()).trim();
			}
			else
			{
				// On a missing FOR the remainder is still used as the table name, so the Vector is
				// returned with whatever text followed the synonym name.
				AppDBLog.writeLog("Unkwown entry after CREATE SYNONYM <name>  !" +
					" Statement:" + vString);

					
				// TODO correct action if it is not a valid synonym

			} // end ' FOR ' entry


			// check if there is a owner/user reference for the table
			if((counter = stringTable.toUpperCase().indexOf(vDot)) > 0)
			{
				// The owner prefix is read into tempString, but only the two markers are emitted;
				// the owner text itself is never added to the returned Vector, so output is
				// [markerCreateSynonym, name, markerReference, markerUsername, table].
				tempString = stringTable.substring(0,counter );

				returnSynonym.addElement(AppStatementMarkers.markerReference);
				returnSynonym.addElement(AppStatementMarkers.markerUsername);

				// Everything after the first dot becomes the table; for "SCOTT.EMP;" this leaves
				// "EMP;" for the terminator check below.
				stringTable = stringTable.substring(counter + 1);
			}

			// Check if user terminated the statement - that is for some functions needed
			if (stringTable.endsWith(vEndStatement))
			{
				stringTable = stringTable.substring(0,stringTable.length() - vEndStatement.length());
			}

			returnSynonym.addElement(stringTable.trim() );

			returnSynonym.trimToSize();


		}

		catch (Exception e)
		{
			// Sets the shared error flag so callers can tell that the returned Vector may be
			// partial.
			errorshappend = true;
			AppDBLog.writeLog("Error in filterCreateSynonymStatement !" +
				vString , e);

			AppMessage.showError("Error in filterCreateSynonymStatement !" +
				vString );
			AppMessage.showError( e);

		}

		return returnSynonym;

	}


    /**
     *
     * @see  IStatement#makeCreateTableStatement(Vector)
     *
     * @param  vCreateStatement   Vector  - object
     *
     * @return String contains a valid statement
     */
     @Override
	 public String makeCreateTableStatement(Vector vCreateStatement )
	{

        try
        {
            // returnBuffer, aEnum and tempString are shared fields, so this method is not
            // reentrant; clearing the buffer drops the previous statement.
            returnBuffer.setLength(0);

            aEnum = vCreateStatement.elements();

            // Get the first entry (is marker)
            aEnum.nextElement();


            // Make create table statement
            returnBuffer.append(vCreateTable);
            returnBuffer.append(vSpace);

             //Get the table entry
             tempString = (String)aEnum.nextElement();

            // Add the table name to the statement
            returnBuffer.append(tempString);

            AppDBLog.writeLog("Creating Table:" + tempString);
            updateDisplay(tempString.toUpperCase());

            if (getMakeNiceLayout() )
            {
                returnBuffer.append(vNewLine);
            }

            // append ( and one space
            returnBuffer.append(vLeftParentheses);
            returnBuffer.append(vSpace);
            
            if (getMakeNiceLayout() )
            {
	            	returnBuffer.append(vNewLine);	
            }           


            // Add the columns and data type to the statement

            try
            {

                // The third entry is either a String[] column row or a Vector holding an embedded
                // select; the cast failure is what selects the CREATE TABLE ... AS SELECT path.
                tempArray = (String[]) aEnum.nextElement();
            }
            catch(ClassCastException cce)
            {
                // This is the case when a create table statement has a select
                // statement embedded
                Vector selectEntry = (Vector) aEnum.nextElement();
                // create statement
                returnBuffer.append(makeSelectStatement(selectEntry));

                // and return immediately
            	return( new String( returnBuffer ) );
            }




            // Each column row is read as {name, type, length, null clause}; length and null clause
            // are optional and skipped when null.
            while (aEnum.hasMoreElements())
            {


                    // Handle column names
                    returnBuffer.append(tempArray[0] );
                    returnBuffer.append(vSpace);

                    // Handle data types
                    tempString = getDataType(tempArray[1] );
                    returnBuffer.append(tempString);

                    // handle data types length
                    if( tempArray[2] != null)
                    {
                        returnBuffer.append(vLeftParentheses);
                        returnBuffer.append(tempArray[2] );
                        returnBuffer.append(vRightParentheses);
                    }

                    //handle NULL values
                    if ( tempArray[3] != null)
                    {
                        returnBuffer.append(vSpace);
                        returnBuffer.append(tempArray[3]);
                        returnBuffer.append(vSpace);
                    }

                // Reading the next row before appending the separator keeps a trailing comma off
                // the last column; a row whose name is null ends the list.
                tempArray = (String[]) aEnum.nextElement();

				// a missing column name ends the column list
				if( tempArray[0] == null )
				{
					break;
				}

                // Separate from the next column
                returnBuffer.append(vColumnSeperator );
                
                if (getMakeNiceLayout() )
                {
                	returnBuffer.append( vNewLine );
                }

            }
			
            if (getMakeNiceLayout() )
            {
            	returnBuffer.append( vNewLine );
            }

            returnBuffer.append(vRightParentheses);
            returnBuffer.append(vSpace);

			// Only one trailing entry is looked at; anything that is not a storage clause is
			// logged and dropped from the statement.
			if ( aEnum.hasMoreElements() )
            {
                // This is assumed to be the storage clause

                tempString = (String) aEnum.nextElement();

                if ( tempString.startsWith( vStorage ) )
                {
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }
                    
                    returnBuffer.append( vStorage );
                    returnBuffer.append(vLeftParentheses);
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    
                    returnBuffer.append(vStorageInitial);
                    returnBuffer.append(vSpace);

                    // Recreate storage setting for the target database
                    AppExtends ae = getExtends();

                    tempString = ae.initextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageNext);
                    returnBuffer.append(vSpace);

                    tempString = ae.nextextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageMin);
                    returnBuffer.append(vSpace);

                    tempString = ae.minextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageMax);
                    returnBuffer.append(vSpace);

                    tempString = ae.maxextent;
                    returnBuffer.append(tempString);
                    returnBuffer.append(vSpace);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vStorageIncrease);
                    returnBuffer.append(vSpace);

                    // No trailing space here, unlike the other settings, since the closing
                    // parenthesis follows directly.
                    tempString = ae.pctincrease;
                    returnBuffer.append(tempString);
                    
                    if (getMakeNiceLayout() )
                    {
                    	returnBuffer.append( vNewLine );
                    }                    

                    returnBuffer.append(vRightParentheses);

                }
                else
                {
                    // this is not a storage clause
                    AppDBLog.writeLog("Error, unknown information in vector !" +
                        tempString);
                }
            }
			if (getMakeNiceLayout() )
			{
					returnBuffer.append(vNewLine);
			}
        }
        catch (Exception e)
        {
            AppDBLog.writeLog( "Error in makeCreateTableStatement !"
					 + tempString, e);

			if ( getConsole() == false )
			{
				// The GUI error counter is stored as text, so it is parsed, incremented and
				// written back; in console mode it is left alone.
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCount = Integer.parseInt(tempString);
				errorCount++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCount));
            }

		  }
        // Returns whatever was built before any failure, so a partial statement can be returned
        // after an error.
        return( new String( returnBuffer ) );
   }


	
	   
	/**
	 *
	 * Method makeForeignKeyStatement takes a Vector containing
	 * ALTER TABLE ... ADD CONSTRAINT ... FOREIGN KEY information.
	 *
	 *
	 * @param		vAddConstraintStatement Vector
	 * 				Object containing one AddConstraint Statement
	 * @return		String containing one createable AddConstraint-Statement
	 */
 
	@Override
	public String makeForeignKeyStatement(Vector vAddConstraintStatement)
	{
		try
		{
			returnBuffer.setLength(0);

			aEnum = vAddConstraintStatement.elements();

			// Get the first entry (is marker)
			aEnum.nextElement();
	
			// build the Alter table statement
			returnBuffer.append(vAlterTable);
			returnBuffer.append(vSpace);
			
		   	//Get the table name
			tempString = (String)aEnum.nextElement();
			returnBuffer.append(tempString);
			returnBuffer.append(vSpace);
			
			if (getMakeNiceLayout() )
			{
				returnBuffer.append(vNewLine);
			}

			// Get the marker if we use a adding constraint statement
			tempString = (String)aEnum.nextElement();
	
			// Only ADD CONSTRAINT with FOREIGN KEY is rendered; any other marker is logged and the
			// statement is left as ALTER TABLE <name>.
			if ( tempString.equals(AppStatementMarkers.markerAddConstraint) )
			{
				
				returnBuffer.append(vAddConstraint);
				returnBuffer.append(vSpace);
		
				// Get the value of the constraint
				tempString = (String)aEnum.nextElement();
	
				returnBuffer.append(tempString);
				returnBuffer.append(vSpace);
	
				AppDBLog.writeLog("Creating Foreign Key Constraint:" + tempString);
				updateDisplay(tempString.toUpperCase());
	
				tempString = (String)aEnum.nextElement();

				// Check for the foreign key marker !
				if ( tempString.equals(AppStatementMarkers.markerForeignKey) )
				{
	
					returnBuffer.append(vSpace);
					returnBuffer.append(vForeignKey);
	
					if (getMakeNiceLayout())
					{
							returnBuffer.append(vNewLine);
					}
	
					//append (
					returnBuffer.append(vLeftParentheses);
					if (getMakeNiceLayout() )
					{
							returnBuffer.append(vNewLine);
					}
	
					// Add the fields of the foreign key
	
					tempString = (String)aEnum.nextElement();
					returnBuffer.append(tempString);
	
					tempString = (String)aEnum.nextElement();
	
					// Foreign key columns are read until the reference marker; if it never comes,
					// nextElement throws and the catch path runs.
					while ( !( tempString.equals(AppStatementMarkers.markerReference) ) )
					{
	
						returnBuffer.append(vColumnSeperator);
						returnBuffer.append(tempString);
	
						tempString = (String)aEnum.nextElement();
	
					}
					
					if ( getMakeNiceLayout() )
					{
							returnBuffer.append(vNewLine);
					}
	
					returnBuffer.append(vRightParentheses);
	
					if (getMakeNiceLayout() )
					{
							returnBuffer.append(vNewLine);
					}
	
					returnBuffer.append(vReferences);
					returnBuffer.append(vSpace);
					
					if (getMakeNiceLayout() )
					{
						returnBuffer.append(vNewLine);
					}					
				   	
					//Get the table name
					tempString = (String)aEnum.nextElement();
					returnBuffer.append(tempString);
					
					// referenced columns and/or ON DELETE CASCADE may follow
				   	if ( aEnum.hasMoreElements() )
				   	{
						// Continue only if an additional statement was returned		   	
				   	
						tempString = (String)aEnum.nextElement();

						// ON DELETE CASCADE directly after the table means no referenced column
						// list is written.
						if ( tempString.equals( AppStatementMarkers.markerOnDeleteCascade ) )
						{
							returnBuffer.append( vSpace);
							returnBuffer.append( vOnDeleteCascade);
						}
						else
						{

							if ( getMakeNiceLayout() )
							{
								returnBuffer.append( vNewLine );
							}
								
							returnBuffer.append(vLeftParentheses);
		
							if (getMakeNiceLayout())
							{
									returnBuffer.append (vNewLine);
							}	
							returnBuffer.append( tempString );
	
							// Referenced columns run until the end or until the cascade marker,
							// which stops the loop without being appended.
							while( aEnum.hasMoreElements() )
							{
								tempString = (String)aEnum.nextElement();
								if (tempString.equals( AppStatementMarkers.markerOnDeleteCascade ) )
								{
									break;
								}
								
								if ( getMakeNiceLayout() )
								{
									returnBuffer.append( vNewLine );
								}
	
								
								returnBuffer.append( vColumnSeperator );
								returnBuffer.append( tempString );
							}
			
							if (getMakeNiceLayout())
							{
								returnBuffer.append( vNewLine );
							}
							
							
	
							returnBuffer.append(vRightParentheses);
							
							// tempString still holds the last element read, so the cascade clause
							// is added only when the loop stopped on that marker.
							if (tempString.equals(AppStatementMarkers.markerOnDeleteCascade) )
							{
								if (getMakeNiceLayout())
								{
									returnBuffer.append( vNewLine );
								}
	
								returnBuffer.append( vSpace);
								returnBuffer.append( vOnDeleteCascade);
							} 							
						}
					}
				} 
	
			   	else
			   	{
			   	 	AppDBLog.writeLog("Unsupported entry with Alter Table Foreign Key statement:"
	                                                             + tempString);
			   	}
			}
			else
			{

			   	AppDBLog.writeLog("Unsupported entry with Alter Table Foreign Key statement:"
                                + tempString);
			}

			if (getMakeNiceLayout() )
			{
					returnBuffer.append(vNewLine);
			}
		}
	
		catch (Exception e)
		{
	
			// Unlike makeCreateTableStatement, the exception itself is not passed to the log here.
			AppDBLog.writeLog("Error in makeForeignKeyStatement !" + tempString);
	
			if ( getConsole() == false )
			{
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCount = Integer.parseInt(tempString);
				errorCount++;

				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCount));
			}
		}
		return(new String(returnBuffer));
	}	
	
	
}
