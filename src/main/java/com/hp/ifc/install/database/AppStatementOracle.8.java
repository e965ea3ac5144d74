package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppBufferedVector;
import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppMessage;
import java.util.Vector;

/**
 * Oracle flavour of the statement filters and builders: filters split SQL text into marker-tagged
 * Vectors, builders turn those Vectors back into SQL; builders share returnBuffer and aEnum, so
 * calls must not overlap.
 */
public class AppStatementOracle extends AppStatement implements IStatement {

	/**
	 * Output: markerSelect, each selected column, markerSelectTable, then the tables, then
	 * markerWhere and the filtered where clause if present. On any exception the partly filled
	 * Vector is returned and errorshappend is set.
	 */
	public Vector filterSelectStatement(String selectStatement) {
		String tempString = null;
		Vector returnVector = new Vector();
		String tableString, whereString;
		int i = 0;
		try {
			selectStatement = trimLineFeeds(selectStatement);
			returnVector.addElement(AppStatementMarkers.markerSelect);
			// A leading parenthesis is dropped so the text begins with the SELECT keyword that the
			// next line skips by length.
			if (selectStatement.startsWith(vLeftParentheses)) {
				selectStatement = selectStatement.substring(1);
			}
			tempString = selectStatement.substring(vSelect.length());
			// The column list ends at the first " FROM " with spaces on both sides; without it
			// indexOf gives -1, substring throws and the catch handles it.
			tableString = tempString.substring(0, (tempString.toUpperCase()).indexOf(vSpace + vFrom + vSpace));
			i = (tableString.toUpperCase()).indexOf(vColumnSeperator);
			// The test is i > 0, so a separator at position 0 stops splitting and stays in the
			// last piece.
			while (i > 0) {
				returnVector.addElement(tableString.substring(0, i).trim());
				tableString = tableString.substring(i + vColumnSeperator.length());
				i = (tableString.toUpperCase()).indexOf(vColumnSeperator);
			}
			returnVector.addElement(tableString.trim());
			returnVector.addElement(AppStatementMarkers.markerSelectTable);
			tableString = tempString.substring((tempString.toUpperCase().indexOf(vSpace + vFrom + vSpace)) + (vSpace + vFrom + vSpace).length());
			// The WHERE search has no surrounding spaces, so a table name containing that text
			// also matches.
			i = (tableString.toUpperCase()).indexOf(vWhere);
			if (i >= 0) {
				tempString = tableString.substring(0, i);
				i = (tempString.toUpperCase()).indexOf(vColumnSeperator);
				while (i > 0) {
					returnVector.addElement(tempString.substring(0, i).trim());
					tempString = tempString.substring(i + vColumnSeperator.length());
					i = (tempString.toUpperCase()).indexOf(vColumnSeperator);
				}
				returnVector.addElement(tempString.trim());
				i = (tableString.toUpperCase()).indexOf(vWhere);
				// Only i > 0 emits a where part; a WHERE at position 0 yields an empty table name
				// and no markerWhere.
				if (i > 0) {
					whereString = tableString.substring(i);
					returnVector.addElement(AppStatementMarkers.markerWhere);
					returnVector.addElement(filterWhereClause(whereString));
				}
			} else {
				// Without WHERE, the rest up to the statement end marker is added untrimmed as one
				// entry; commas are not split here.
				i = (tableString.toUpperCase()).indexOf(vEndStatement);
				if (i == -1) {
					returnVector.addElement(tableString);
				} else {
					returnVector.addElement(tableString.substring(0,i));
				}
			}
			returnVector.trimToSize();
		} catch (Exception e) {
			errorshappend = true;
			AppDBLog.writeLog("Error in filterSelectStatement !" + selectStatement, e);
			AppMessage.showError("Error in filterSelectStatement !" + selectStatement);
			AppMessage.showError(e);
		}
		return returnVector;
	}

	/**
	 * Output: markerDropTable and the table name; markerCascadeConstraints follows whenever
	 * anything comes after the name, whatever that text is.
	 */
	public Vector filterDropTableStatement(String selectStatement) {
		String tempString = null;
		Vector returnVector = new Vector();
		String tableString;
		int i = 0;
		try {
			selectStatement = trimLineFeeds(selectStatement);
			returnVector.addElement(AppStatementMarkers.markerDropTable);
			tableString = selectStatement.substring(vDropTable.length()).trim();
			i = (tableString.toUpperCase()).indexOf(vSpace);
			if (i >= 0) {
				tempString = tableString.substring(0, i);
				returnVector.addElement(tempString.trim());
				returnVector.addElement(AppStatementMarkers.markerCascadeConstraints);
			} else {
				// With no space the end marker may be glued to the name, so it is stripped here.
				if (tableString.endsWith(vEndStatement) == true) {
					tableString = tableString.substring(0,tableString.length()-vEndStatement.length());
				}
				returnVector.addElement(tableString.trim());
			}
			returnVector.trimToSize();
		} catch (Exception e) {
			errorshappend = true;
			AppDBLog.writeLog("Error in filterDropTableStatement !" + selectStatement, e);
			AppMessage.showError("Error in filterDropTableStatement !" + selectStatement);
			AppMessage.showError(e);
		}
		return returnVector;
	}

	/**
	 * Expects the layout from fetchPrimaryKeyStatement: leading marker, table,
	 * markerAddConstraint, constraint name, markerPrimaryKey, then one or more columns. Every
	 * remaining element is taken as a column.
	 */
	public String makePrimaryKeyStatement(Vector vector) {
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			// Skips the leading marker without checking it.
			aEnum.nextElement();
			returnBuffer.append(vAlterTable);
			returnBuffer.append(vSpace);
			tempString = (String) aEnum.nextElement();
			returnBuffer.append(tempString);
			returnBuffer.append(vSpace);
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
			tempString = (String) aEnum.nextElement();
			// An unexpected marker is logged, and the buffer still holds the ALTER TABLE prefix,
			// which is returned.
			if (tempString.equals(AppStatementMarkers.markerAddConstraint)) {
				returnBuffer.append(vAddConstraint);
				returnBuffer.append(vSpace);
				tempString = (String) aEnum.nextElement();
				returnBuffer.append(tempString);
				returnBuffer.append(vSpace);
				AppDBLog.writeLog("Creating Primary Key Constraint:" + tempString);
				updateDisplay(tempString.toUpperCase());
				tempString = (String) aEnum.nextElement();
				if (tempString.equals(AppStatementMarkers.markerPrimaryKey)) {
					returnBuffer.append(vPrimaryKey);
					returnBuffer.append(vLeftParentheses);
					tempString = (String) aEnum.nextElement();
					returnBuffer.append(tempString);
					while (aEnum.hasMoreElements()) {
						returnBuffer.append(vColumnSeperator);
						tempString = (String) aEnum.nextElement();
						returnBuffer.append(tempString);
					}
					returnBuffer.append(vRightParentheses);
					returnBuffer.append(vSpace);
				} else {
					AppDBLog.writeLog("Unsupported entry with Alter Table Primary Key statement:" + tempString);
				}
			} else {
				AppDBLog.writeLog("Unsupported entry with Alter Table Primary Key statement:" + tempString);
			}
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			AppDBLog.writeLog("Error in makePrimaryKeyStatement !" + tempString);
			if (!getConsole()) {
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return new String(returnBuffer);
	}

	/**
	 * Expects marker, table, set clause, and optionally a where marker and where clause; the set
	 * clause is also rendered with makeWhereClause.
	 */
	public String makeUpdateStatement(Vector vector) {
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			aEnum.nextElement(); // remove UPDATE marker
			returnBuffer.append(vUpdate);
			returnBuffer.append(vSpace);
			tempString = (String) aEnum.nextElement();
			AppDBLog.writeLog("Updating Table:" + tempString.toUpperCase());
			updateDisplay(tempString.toUpperCase());
			returnBuffer.append(tempString);
			returnBuffer.append(vSpace);
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}

			returnBuffer.append(vNewValueSet);
			returnBuffer.append(vSpace);

			tempString = (String) aEnum.nextElement(); 
			returnBuffer.append(makeWhereClause(tempString));

			// Any element after the set clause is taken as the where marker without checking its
			// value.
			if (aEnum.hasMoreElements()) {
				aEnum.nextElement(); // skip WHERE marker
				if (getMakeNiceLayout()) {
					returnBuffer.append(vNewLine);
				}
				returnBuffer.append(vWhere);
				returnBuffer.append(vSpace);

				tempString = (String) aEnum.nextElement(); // get where clause
				returnBuffer.append(makeWhereClause(tempString));
			}

			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			if (!getConsole()) {
				AppDBLog.writeLog("Error in makeUpdateStatement !" + tempString);
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		
		}
		return new String(returnBuffer);
	}

	public String makeDropIndexStatement(Vector vector) {
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			aEnum.nextElement(); // remove DROP_INDEX marker
			returnBuffer.append(vDropIndex);
			returnBuffer.append(vSpace);
			// The element after the marker is ignored; the index name is the third element.
			tempString = (String) aEnum.nextElement(); // skip the entry before the index name
			tempString = (String) aEnum.nextElement(); // get index name
			returnBuffer.append(tempString);
			AppDBLog.writeLog("Dropping Index:" + tempString.toUpperCase());
			updateDisplay(tempString.toUpperCase());
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			if (!getConsole()) {
				AppDBLog.writeLog("Error in makeDropIndexStatement !" + tempString);
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return new String(returnBuffer);
	}

	public String makeRenameStatement(Vector vector) {
		try {
			returnBuffer.setLength(0);
			aEnum = vector.elements();
			aEnum.nextElement(); // remove RENAME marker
			returnBuffer.append(vRename);
			returnBuffer.append(vSpace);
			tempString = (String) aEnum.nextElement();
			returnBuffer.append(tempString);
			String newName = (String) aEnum.nextElement();
			// vTo is placed directly between the names with no vSpace added here, so any spacing
			// must come from vTo.
			returnBuffer.append(vTo);
			returnBuffer.append(newName);
			AppDBLog.writeLog("Renaming Table:" + tempString + " to " + newName);
			updateDisplay("Renaming Table:" + tempString + " to " + newName);
			// The display is updated twice; the second call replaces or adds to the rename text
			// depending on updateDisplay.
			updateDisplay(tempString.toUpperCase());
			if (getMakeNiceLayout()) {
				returnBuffer.append(vNewLine);
			}
		} catch (Exception e) {
			if (!getConsole()) {
				AppDBLog.writeLog("Error in makeRenameTableStatement !" + tempString);
				tempString = getDisplay().getErrorCount().getFieldText();
				int errorCountint = Integer.parseInt(tempString);
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return new String(returnBuffer);
	}

	/**
	 * primarykey constraints
	 */
	public AppBufferedVector fetchPrimaryKeyStatement(AppBufferedVector resultVector) {
		constraintpkquery = "SELECT TABLE_NAME,CONSTRAINT_NAME FROM USER_CONSTRAINTS WHERE CONSTRAINT_TYPE = 'P'";
		constraintpkcolumnquery = "SELECT COLUMN_NAME FROM USER_CONS_COLUMNS WHERE TABLE_NAME = ";
		try {
			aStatement = databaseConnection.createStatement();
			constraints = aStatement.executeQuery(constraintpkquery);
			while (constraints.next()) {
				tempVect1.removeAllElements();
				tempVect1.addElement(AppStatementMarkers.markerPrimaryKey);
				tablename = constraints.getString("TABLE_NAME");
				constraintname = constraints.getString("CONSTRAINT_NAME");
				AppDBLog.writeLog("Fetching Primary Key:" + constraintname);
				if (!getConsole()) {
					// Shows the count before this key is added, so the display lags by one.
					getDisplay().getTotalObjects().setFieldText(Integer.toString(resultVector.size()));
				}
				updateDisplay(constraintname);
				tempVect1.addElement(tablename);
				tempVect1.addElement(AppStatementMarkers.markerAddConstraint);
				tempVect1.addElement(constraintname);
				tempVect1.addElement(AppStatementMarkers.markerPrimaryKey);
				bStatement = databaseConnection.createStatement();
				// Names are inlined between vValueStringBinder quotes and upper-cased, so
				// mixed-case quoted names match nothing. Columns come in query order, with no
				// ORDER BY on position.
				constraintColumns = bStatement.executeQuery(constraintpkcolumnquery.concat(vValueStringBinder + tablename.toUpperCase() + vValueStringBinder + " AND CONSTRAINT_NAME = " + vValueStringBinder + constraintname.toUpperCase() + vValueStringBinder));
				while (constraintColumns.next()) {
					columnname = constraintColumns.getString("COLUMN_NAME");
					tempVect1.addElement(columnname);
				}
				constraintColumns.close();
				resultVector.addElementToDisk(tempVect1);
				bStatement.close();
			}
			constraints.close();
			// constraintColumns was already closed in the loop; this repeats the close, which JDBC
			// allows.
			if (constraintColumns != null) {
				constraintColumns.close();
			}
			if (aStatement != null) {
				aStatement.close();
			}
		} catch (Exception e) {
			AppDBLog.writeLog("Error in AppStatementOracle.fetchPrimaryKeyStatement !", e);
			AppMessage.showError(e);
			if (!getConsole()) {
				int errorCountint = Integer.parseInt(getDisplay().getErrorCount().getFieldText());
				errorCountint++;
				getDisplay().getErrorCount().setFieldText(Integer.toString(errorCountint));
			}
		}
		return resultVector;
	}

}
