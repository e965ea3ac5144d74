/*
 * Loads and saves an INI-style extraction configuration made of bracketed blocks: [DSN] with
 * connection settings, [SYSTEM] with output switches, [CLASSES] with a comma-separated NAME list,
 * and one block per class holding SQL-like SOURCE, ATT, COLUMNS, CONDITION, ORDERBY and parent
 * keys. ReadFile joins continued lines, groups the recognised lines into blocks, fills the ODBC
 * and system objects and test-connects through AppExtrJDBC. It then hands each remaining block to
 * ParseClassBlock, which resolves table and column references into AppExtrClassInfo objects and
 * stores them at their CLASSES-list position. WriteFile walks the same objects back into text
 * through their toSQL methods. Both methods reset the shared error list, prefix messages with the
 * current section when one is set, and show all messages in one message box when they finish; the
 * file name must be set first.
 */
package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.ext.extr.AppExtrClassColumnInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassFilterInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassJoinInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSortInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSources;
import com.hp.ifc.rep.ext.extr.AppExtrODBCInfo;
import com.hp.ifc.rep.ext.extr.AppExtrSystemInfo;
import com.hp.ifc.rep.ext.extr.AppFilterOperatorEnum;
import com.hp.ifc.rep.ext.extr.AppSortOrderEnum;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.io.IOException;
import com.ms.wfc.io.TextReader;
import com.ms.wfc.io.TextWriter;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.util.Utils;

import java.io.File;
import java.util.Date;
import java.util.Vector;

public class AppExtrConfigFile {

  private String _sConfigFileName;
  /**
   * Holds AppExtrClassInfo objects indexed by sort order; while ReadFile runs, empty-string
   * placeholders fill the slots that ParseClassBlock has not replaced yet.
   */
  private Vector _vClassInfo; // [AppExtrClassInfo]
  private AppExtrODBCInfo _oODBCInfo;
  private AppExtrSystemInfo _oSystemInfo;
  /**
   * Recreated at the start of each ReadFile and WriteFile; the parsing helpers append to it, so
   * they may only run inside one of those calls.
   */
  private Vector _vErrors; // [String]
  /**
   * Section name put in front of each error text by CreateErrorText; empty means no prefix.
   */
  private String _sCurrentSection;
  /**
   * Created by ReadFile only when the file has a [DSN] block; getColumnFromString uses it to look
   * up columns for names that do not name their table.
   */
  private AppExtrJDBC oJDBC;
  /**
   * Parallel to vAllColumnsTables: entry i is a column name and entry i of the other vector is its
   * table. Both are emptied at the start of each class block and filled on the first unqualified
   * column lookup.
   */
  private Vector vAllColumns = new Vector(); // [String]
  private Vector vAllColumnsTables = new Vector(); // [String]

  public String getFileName() {
    return _sConfigFileName;
  }

  /**
   * Returns the first column whose alias equals the given text exactly, case-sensitive; a null
   * array, an empty alias or no match gives null. ParseClassBlock uses it to find the parent class
   * column named in PARENT_RELATION.
   */
  private AppExtrClassColumnInfo FindColumnByAlias(
    AppExtrClassColumnInfo[] theInfos,
    String theColumnAlias) {
    if (theInfos == null)
      return null;
    if (theColumnAlias.equals(""))
      return null;

    // get column by alias
    for (int i = 0; i < theInfos.length; i++)
      if (theInfos[i].getColumnAlias() != null)
        if (theInfos[i].getColumnAlias().equals(theColumnAlias))
          return theInfos[i];

    return null;
  }

  /**
   * Decides which trimmed lines ReadFile keeps: block headers and lines whose upper-cased text
   * starts with one of the known keys. Matching is by prefix, so LOG also admits LOG_FILE and any
   * line beginning with those letters; blank lines and lines beginning with "--" match none and
   * are dropped. Exact key matching happens later in GetValue.
   */
  private boolean IsInterestingLine(String theLine) {
    return IsBeginningOfBlock(theLine)
      || theLine.toUpperCase().startsWith("NAME")
      || theLine.toUpperCase().startsWith("USR")
      || theLine.toUpperCase().startsWith("PWD")
      || theLine.toUpperCase().startsWith("LOG")
      || theLine.toUpperCase().startsWith("XML")
      || theLine.toUpperCase().startsWith("TXT")
      || theLine.toUpperCase().startsWith("DUMP")
      || theLine.toUpperCase().startsWith("LOG_FILE")
      || theLine.toUpperCase().startsWith("XML_OUTPUT_FILE")
      || theLine.toUpperCase().startsWith("OUTPUT_FILE")
      || theLine.toUpperCase().startsWith("APPLICATION_NAME")
      || theLine.toUpperCase().startsWith("ENCODING")
      || theLine.toUpperCase().startsWith("SOURCE")
      || theLine.toUpperCase().startsWith("ATT")
      || theLine.toUpperCase().startsWith("COLUMNS")
      || theLine.toUpperCase().startsWith("MAXRECORDS")
      || theLine.toUpperCase().startsWith("LOADTABLE")
      || theLine.toUpperCase().startsWith("PARENT")
      || theLine.toUpperCase().startsWith("PARENT_RELATION")
      || theLine.toUpperCase().startsWith("PARENT_RELATION_NAME")
      || theLine.toUpperCase().startsWith("CONDITION")
      || theLine.toUpperCase().startsWith("ORDERBY");
  }

  /**
   * Splits a comma-separated list recursively, keeping commas inside parentheses of the first
   * item, and appends each item to vSplitValues. Trace "f(x,y), z": the first comma is at 3, so
   * the first item "f(x" has '(' at 1; its match is at 5, the next comma at 6 gives "f(x,y)", and
   * the call recurses on "z", which has no comma and is added whole. Input without a comma,
   * including "", is added as one element.
   */
  private void SplitString(String theString, Vector vSplitValues) {
    int iBanD = 0;
    int iBanQ = 0;
    int iOBa = 0;
    int iCBa = 0;

    int iCommaPos = theString.indexOf(',');
    // No comma left: the whole remaining text is the last item.
    if (iCommaPos == -1) {
      vSplitValues.addElement(theString);
      return;
    }
    String sVal = theString.substring(0, iCommaPos).trim();
    // Only a bracket in the text before the first comma is checked; the scan for its matching ')'
    // runs over the whole string.
    int iOBrk = sVal.indexOf('(');
    if (iOBrk > -1) {
      int iBraksC = 0;
      int iCBrk2 = findMatchingBracketIndex(iOBrk, theString);
      // Unbalanced bracket: an error is recorded and the rest of the list is not added.
      if (iCBrk2 == -1) {
        String[] sMsgArgs = { theString };
        _vErrors.addElement(CreateErrorText(281478324289541L, sMsgArgs));
        return;
      }
      // The first comma after the closing bracket ends this item; when there is none, the whole
      // string is added below as the final item.
      iCommaPos = theString.indexOf(',', iCBrk2);
      if (iCommaPos > -1)
        vSplitValues.addElement(theString.substring(0, iCommaPos).trim());
    } else {
      if (sVal != "")
        vSplitValues.addElement(sVal);
      // Same comma as before, so the recursion below continues right after it.
      iCommaPos = theString.indexOf(',', iCommaPos);
    }
    if (iCommaPos > -1)
      SplitString(theString.substring(iCommaPos + 1).trim(), vSplitValues);
    else
      vSplitValues.addElement(theString);
  }

  /**
   * Empty instance for reading: set the file name, then call ReadFile to fill the ODBC, system and
   * class data.
   */
  public AppExtrConfigFile() {
    _sConfigFileName = "";
    _vClassInfo = null;
    _oODBCInfo = null;
    _oSystemInfo = null;
    _vErrors = null;
    _sCurrentSection = "";
  }

  /**
   * Instance for writing: the given objects are stored as passed and WriteFile turns them into
   * text. The error list stays null until ReadFile or WriteFile creates it.
   */
  public AppExtrConfigFile(
    String theFileName,
    Vector theClassInfo,
    AppExtrODBCInfo theODBCInfo,
    AppExtrSystemInfo theSystemInfo) {
    _sConfigFileName = theFileName;
    _vClassInfo = theClassInfo;
    _oODBCInfo = theODBCInfo;
    _oSystemInfo = theSystemInfo;
    _sCurrentSection = "";
  }

  /**
   * Splits a CONDITION on " AND " found case-insensitively, except that the first " AND " after a
   * " BETWEEN " belongs to that range. Trace "a = 1 AND b BETWEEN 2 AND 3 AND c = 4": "a = 1" is
   * added; BETWEEN now comes before the next AND, so "b BETWEEN 2 AND " is held back; the
   * following AND closes it as "b BETWEEN 2 AND 3"; the loop ends and "c = 4" is added. Empty
   * input adds nothing.
   */
  private void SplitStringAnd(String theString, Vector vSplitValues) {
    String sRemainingString = theString;
    String sValue = "";
    int iAndPos = sRemainingString.toUpperCase().indexOf(" AND ");
    int iBtwnPos = sRemainingString.toUpperCase().indexOf(" BETWEEN ");
    while (iAndPos != -1) {
      if ((iBtwnPos != -1) && (iBtwnPos <= iAndPos)) {
        // Five characters cover " AND " itself, so the held piece keeps the keyword and the range
        // reads as written.
        sValue = sValue + sRemainingString.substring(0, iAndPos + 5);
        sRemainingString = sRemainingString.substring(iAndPos + 5);
      } else {
        vSplitValues.addElement(
          sValue
            + sRemainingString.substring(0, iAndPos).trim());
        sValue = "";
        sRemainingString = sRemainingString.substring(iAndPos + 5);
      }
      iAndPos = sRemainingString.toUpperCase().indexOf(" AND ");
      iBtwnPos = sRemainingString.toUpperCase().indexOf(" BETWEEN ");
    }
    // Whatever is held back goes in front of the final piece, so a BETWEEN at the end of the
    // condition stays whole.
    String lastSplitValue = sValue + sRemainingString.trim();
    if (!sRemainingString.equals(""))
      vSplitValues.addElement(lastSplitValue);
  }

  public void setODBCInfo(AppExtrODBCInfo theODBCInfo) {
    _oODBCInfo = theODBCInfo;
  }

  public AppExtrODBCInfo getODBCInfo() {
    return _oODBCInfo;
  }

  /**
   * Builds a localized message: when a section is set, a section label text, the section name and
   * ": " come first. Then each "%n" in the text is replaced by argument n, counting from 1, so
   * {"X"} turns every "%1" into "X"; null arguments leave the text as it is.
   */
  private String CreateErrorText(
    long theMessageID,
    String[] theMessageArgs) {
    String sMessage =
      ((!_sCurrentSection.equals(""))
        ? AppUIManager.getMessageText(281478324289540L)
          + " "
          + _sCurrentSection
          + ": "
        : "")
        + AppUIManager.getMessageText(theMessageID);
    if (theMessageArgs != null) {
      for (int i = 0; i < theMessageArgs.length; i++)
        sMessage = ReplaceString(sMessage, "%" + String.valueOf(i + 1), theMessageArgs[i]);
    }
    return sMessage;
  }

  /**
   * Writes the header comment, then [DSN], [SYSTEM], [CLASSES] and one block per class, each
   * followed by an empty line; DSN and SYSTEM are skipped when their objects are null. Errors
   * collected here are shown in the finally block, also after the early return below.
   */
  public void WriteFile() {
    TextWriter oTextWriter  = null;
    _vErrors = new Vector();
    _sCurrentSection = "";
    try {
      File oFile = new File(getFileName());
      // File.canWrite is false for a file that does not exist, so only an existing writable file
      // is overwritten; otherwise the error is shown and nothing is written.
      if (!oFile.canWrite()) {
        String[] sMsgArgs = { getFileName()};
        _vErrors.addElement(CreateErrorText(281478324289545L, sMsgArgs));
        return;
      }

      oTextWriter = new TextWriter(getFileName());
      Date oCurrentDate = new Date(System.currentTimeMillis());

      // Lines starting with "--" match no key in IsInterestingLine, so ReadFile drops the header
      // and timestamp.
      oTextWriter.writeLine("--");
      oTextWriter.writeLine("-- " + AppUIManager.getLabelText(281478324289567L));
      oTextWriter.writeLine(
        "-- " + AppUIManager.getLabelText(281478324289568L));
      oTextWriter.writeLine("-- " + oCurrentDate.toString());
      oTextWriter.writeLine("--");
      oTextWriter.writeLine("");

      // write DSN
      if (getODBCInfo() != null) {
        // Null values are written as empty keys; ReadFile's GetValue returns "" for those as well.
        String sName =
          (getODBCInfo().getDSN() == null) ? "" : getODBCInfo().getDSN();
        String sUser =
          (getODBCInfo().getUser() == null) ? "" : getODBCInfo().getUser();
        String sPwd =
          (getODBCInfo().getPassword() == null)
            ? ""
            : getODBCInfo().getPassword();

        oTextWriter.writeLine("[DSN]");
        oTextWriter.writeLine("NAME=" + sName);
        oTextWriter.writeLine("USR=" + sUser);
        oTextWriter.writeLine("PWD=" + sPwd);
        oTextWriter.writeLine("");
      }

      // write SYSTEM
      if (getSystemInfo() != null) {
        String sLog = (getSystemInfo().getCreateLog()) ? "TRUE" : "FALSE";
        String sXml = (getSystemInfo().getCreateXML()) ? "TRUE" : "FALSE";
        String sDump =
          (getSystemInfo().getOutputToScreen()) ? "TRUE" : "FALSE";
        String sEncoding =
          (getSystemInfo().getEncoding() == null)
            ? ""
            : getSystemInfo().getEncoding();
        String sLogFile =
          (getSystemInfo().getLogFile() == null)
            ? ""
            : getSystemInfo().getLogFile();
        String sAppName =
          (getSystemInfo().getXmlApplicationName() == null)
            ? ""
            : getSystemInfo().getXmlApplicationName();
        String sXmlFile =
          (getSystemInfo().getXmlFile() == null)
            ? ""
            : getSystemInfo().getXmlFile();

        oTextWriter.writeLine("[SYSTEM]");
        oTextWriter.writeLine("LOG=" + sLog);
        oTextWriter.writeLine("XML=" + sXml);
        oTextWriter.writeLine("DUMP=" + sDump);
        // TXT is always written as FALSE; no field of the system object feeds it.
        oTextWriter.writeLine("TXT=FALSE");

        // File names and the application name are written only when their switch is on and the
        // text is not empty, so a disabled option loses its file name on the next read.
        if (getSystemInfo().getCreateLog()) {
          if (!sLogFile.equals(""))
            oTextWriter.writeLine("LOG_FILE=" + sLogFile);
        }

        if (getSystemInfo().getCreateXML()) {
          if (!sXmlFile.equals(""))
            oTextWriter.writeLine("XML_OUTPUT_FILE=" + sXmlFile);
        }

        if (getSystemInfo().getCreateXML()) {
          if (!sAppName.equals(""))
            oTextWriter.writeLine("APPLICATION_NAME=" + sAppName);
        }

        // ENCODING follows the encoding-used flag, which ReadFile sets from whether the ENCODING
        // value is non-empty.
        if (getSystemInfo().getEncodingUsed()) {
          if (!sEncoding.equals(""))
            oTextWriter.writeLine("ENCODING=" + sEncoding);
        }

        oTextWriter.writeLine("");
      }

      // write CLASSES
      if (getClassInfo() != null) {
        // The NAME list is built in sort order: for each position i the class with sort order i is
        // looked up, and blocked or missing ones are left out. On reading, any class block whose
        // name is not in this list is blocked again, so blocking survives the round trip.
        String sClasses = "";
        for (int i = 0; i < getClassInfo().size(); i++) {
          AppExtrClassInfo theClassInfo = FindClassOnOrderNumber(getClassInfo(), i);
          if (theClassInfo != null && !theClassInfo.isBlocked()) {
            sClasses = sClasses + theClassInfo.getName();
            if (i < getClassInfo().size() - 1)
              sClasses = sClasses + ", ";
          }
        }

        oTextWriter.writeLine("[CLASSES]");
        oTextWriter.writeLine("NAME=" + sClasses);
        oTextWriter.writeLine("");

        // for each class
        for (int i = 0; i < getClassInfo().size(); i++) {
          AppExtrClassInfo theClassInfo =
            (AppExtrClassInfo) getClassInfo().elementAt(i);
          String sClassName = theClassInfo.getName();
          // Sources are joined by their join text with spaces around it when it is set, otherwise
          // by commas; ReadFile's SplitStringOnJoin reads the join form back.
          String sSource = "";
          if (theClassInfo.getSources() != null)
            for (int j = 0; j < theClassInfo.getSources().length; j++) {
              sSource = sSource + theClassInfo.getSources()[j].toSQLDescription();
              String sJoinValue = theClassInfo.getSources()[j].getJoin();
              if (j < theClassInfo.getSources().length - 1) {
                if (!sJoinValue.equals(""))
                  sSource = sSource + " " + sJoinValue + " ";
                else
                  sSource = sSource + ", ";
              }
            }

          // ATT lists only columns that are not blocked, in their SQL alias form; ParseClassBlock
          // blocks every column whose text is not found in ATT.
          String sAtt = "";
          if (theClassInfo.getColumns() != null) {
            for (int j = 0; j < theClassInfo.getColumns().length; j++) {
              if (!theClassInfo.getColumns()[j].getBlocked()) {
                sAtt =
                  sAtt + theClassInfo.getColumns()[j].toSQLAlias(theClassInfo);
                sAtt = sAtt + ", ";
              }
            }
            if (sAtt.endsWith(", "))
              sAtt = sAtt.substring(0, sAtt.length() - 2);
          }

          // COLUMNS lists every column, blocked or not, with an optional DISTINCT prefix that
          // ParseClassBlock strips again.
          String sColumns = "";
          if (theClassInfo.getColumns() != null) {
            sColumns +=
              (theClassInfo.getDistinctColumns()) ? "DISTINCT " : "";
            for (int j = 0; j < theClassInfo.getColumns().length; j++) {
              sColumns =
                sColumns + theClassInfo.getColumns()[j].toSQLDescription(theClassInfo);

              if (j < theClassInfo.getColumns().length - 1)
                sColumns = sColumns + ", ";
            }
          }

          // Looks for the parent-relation column among the class columns by table ID and column
          // name; when it is not there it is appended to COLUMNS so the value the relation needs
          // is still selected.
          boolean bContains = false;
          if (theClassInfo.getParentRelatedColumnInfo() != null) {
            for (int j = 0; j < theClassInfo.getColumns().length; j++) {
              AppOID oColumnTableID =
                theClassInfo.getColumns()[j].getTableID();
              AppOID oParrentTableID =
                theClassInfo.getParentRelatedColumnInfo().getTableID();
              String sColumnName =
                theClassInfo.getColumns()[j].getColumnName();
              String sParentColumnName =
                theClassInfo.getParentRelatedColumnInfo().getColumnName();

              if ((oColumnTableID != null)
                && (sColumnName != null)
                && (oColumnTableID.equals(oParrentTableID))) {
                if (sColumnName.equals(sParentColumnName)) {
                  bContains = true;
                  break;
                }
              }
            }
          }
          if (theClassInfo.getParentRelatedColumnInfo() != null
            && !bContains) {
            if (sColumns != "")
              sColumns = sColumns + ", ";
            sColumns = sColumns + theClassInfo.getParentRelatedColumnInfo().toSQLDescription(theClassInfo);
          }

          // -1 means no limit was set; the key is then omitted and ParseClassBlock maps a missing
          // MAXRECORDS back to -1.
          String sMaxRecords =
            (theClassInfo.getMaxRecords() == -1)
              ? ""
              : String.valueOf(theClassInfo.getMaxRecords());

          String sLoadTable =
            (theClassInfo.loadInMemory()) ? "TRUE" : "FALSE";

          String sParent = "";
          AppExtrClassInfo oParentClassInfo = null;
          // The parent is found by matching IDs; its name is written and its object is kept for
          // the relation below.
          for (int j = 0; j < getClassInfo().size(); j++) {
            if (((AppExtrClassInfo) getClassInfo().elementAt(j))
              .getID()
              .equals(theClassInfo.getParentID())) {
              oParentClassInfo = (AppExtrClassInfo) getClassInfo().elementAt(j);
              sParent = oParentClassInfo.getName();
              break;
            }
          }

          // PARENT_RELATION is written as "child column=parent column alias" only when the parent,
          // the parent attribute ID and the related column are all known; the parent column is the
          // one whose ID equals the parent attribute ID, and if none matches the text ends with
          // "=".
          String sParentRelation = "";
          if ((oParentClassInfo != null
            && theClassInfo.getParentAttributeID() != null)
            && theClassInfo.getParentRelatedColumnInfo() != null) {
            sParentRelation =
              sParentRelation
                + theClassInfo.getParentRelatedColumnInfo().toSQLName(theClassInfo, true);
            sParentRelation = sParentRelation + "=";

            if (oParentClassInfo.getColumns() != null) {
              for (int j = 0; j < oParentClassInfo.getColumns().length;
                j++) {
                if (oParentClassInfo.getColumns()[j].getID().equals(theClassInfo.getParentAttributeID())) {
                  sParentRelation = sParentRelation + oParentClassInfo.getColumns()[j].toSQLAlias(oParentClassInfo);
                  break;
                }
              }
            }
          }

          String sParentRelationName =
            (theClassInfo.getParentRelationName() == null)
              ? ""
              : theClassInfo.getParentRelationName();
          // Joins come first, then filters, all separated by " AND "; the separator between the
          // two groups is added only when both are non-empty.
          String sCondition = "";
          if (theClassInfo.getJoins() != null)
            for (int j = 0; j < theClassInfo.getJoins().length; j++) {
              sCondition = sCondition + theClassInfo.getJoins()[j].toSQLDescription(theClassInfo);

              if (j < theClassInfo.getJoins().length - 1)
                sCondition = sCondition + " AND ";
            }
          if (theClassInfo.getJoins() != null
            && theClassInfo.getJoins().length > 0)
            if (theClassInfo.getFilters() != null
              && theClassInfo.getFilters().length > 0)
              sCondition = sCondition + " AND ";
          if (theClassInfo.getFilters() != null)
            for (int j = 0; j < theClassInfo.getFilters().length; j++) {
              sCondition = sCondition + theClassInfo.getFilters()[j].toSQLDescription(theClassInfo);

              if (j < theClassInfo.getFilters().length - 1)
                sCondition = sCondition + " AND ";
            }

          String sOrderBy = "";
          if (theClassInfo.getOrderings() != null)
            for (int j = 0; j < theClassInfo.getOrderings().length; j++) {
              sOrderBy = sOrderBy + theClassInfo.getOrderings()[j].toSQLDescription(theClassInfo);
              if (j < theClassInfo.getOrderings().length - 1)
                sOrderBy = sOrderBy + ", ";
            }

          // write class block
          oTextWriter.writeLine("[" + sClassName + "]");
          oTextWriter.writeLine("SOURCE=" + sSource);
          oTextWriter.writeLine("ATT=" + sAtt);
          oTextWriter.writeLine("COLUMNS=" + sColumns);
          oTextWriter.writeLine("LOADTABLE=" + sLoadTable);
          // Optional keys are written only when they have text, so an empty value and a missing
          // key read back the same.
          if (sMaxRecords != "")
            oTextWriter.writeLine("MAXRECORDS=" + sMaxRecords);
          if (sParent != "")
            oTextWriter.writeLine("PARENT=" + sParent);
          if (sParentRelation != "")
            oTextWriter.writeLine(
              "PARENT_RELATION=" + sParentRelation);
          if (sParentRelationName != "")
            oTextWriter.writeLine("PARENT_RELATION_NAME=" + sParentRelationName);
          if (sCondition != "")
            oTextWriter.writeLine("CONDITION=" + sCondition);
          if (sOrderBy != "")
            oTextWriter.writeLine("ORDERBY=" + sOrderBy);

          oTextWriter.writeLine("");
        }
      }
    } finally {
      // Closes the writer first, then joins the collected errors with newlines into one message.
      if (oTextWriter != null)
        oTextWriter.close();
      if (!_vErrors.isEmpty()) {
        String sErrors = "";
        for (int i = 0; i < _vErrors.size(); i++) {
          sErrors = sErrors + (String) _vErrors.elementAt(i);
          if (i < _vErrors.size() - 1)
            sErrors = sErrors + '\n';
        }

        // 48: OK button with exclamation icon
        MessageBox.show(
          sErrors,
          AppUIManager.getCaptionText(281478324289566L, false),
          48);
      }
    }
  }

  /**
   * Linear search for the class whose sort order equals the given number; the first match wins and
   * null means no class has that position.
   */
  private AppExtrClassInfo FindClassOnOrderNumber(Vector theVector, int iOrderNumber) {
    for (int i = 0; i < theVector.size(); i++)
      if  (((AppExtrClassInfo) theVector.elementAt(i)).getSortOrder() == iOrderNumber)
        return (AppExtrClassInfo) theVector.elementAt(i);

    return null;
  }
  
  /**
   * Resolves a source reference: all aliases are checked before any table name, so an alias beats
   * a table name of another source. Comparison is exact and case-sensitive; a null array or empty
   * name gives null.
   */
  private AppExtrClassSourceInfo FindSourceByAliasOrName(
    AppExtrClassSourceInfo[] theInfos,
    String theSourceName) {
    if (theInfos == null)
      return null;
    if (theSourceName.equals(""))
      return null;

    // get source by alias
    for (int i = 0; i < theInfos.length; i++)
      if (theInfos[i].getTableAlias() != null)
        if (theInfos[i].getTableAlias().equals(theSourceName))
          return theInfos[i];

    // get source by table name
    for (int i = 0; i < theInfos.length; i++)
      if (theInfos[i].getTableName() != null)
        if (theInfos[i].getTableName().equals(theSourceName))
          return theInfos[i];

    return null;
  }

  /**
   * Returns the trimmed text after the first '=' of the first line whose key, before that '=',
   * equals theName case-insensitively after trimming. The key must match exactly, so "PARENT" does
   * not pick up a PARENT_RELATION line. A missing key and an empty value both give "", and callers
   * treat "" as not set.
   */
  private String GetValue(Vector theBlock, String theName) {
    for (int i = 0; i < theBlock.size(); i++) {
      String sLine = (String) theBlock.elementAt(i);
      if (sLine.indexOf("=") != -1) {
        if (sLine
          .substring(0, sLine.indexOf("="))
          .toUpperCase()
          .trim()
          .equals(theName.toUpperCase().trim()))
          return sLine.substring(sLine.indexOf("=") + 1).trim();
      }
    }

    return "";
  }

  /**
   * When "JOIN" occurs anywhere in the text, case-insensitively, the list built by SplitString is
   * replaced by two entries: the text before the first space and the text after JOIN. The returned
   * join text runs from after the first space to the end of JOIN; "A LEFT JOIN B" gives "A", "B"
   * and "LEFT JOIN". Without JOIN the list is left alone and "" is returned.
   */
  private String SplitStringOnJoin(String sSource, Vector vSourceInfo) {
    int iJoinPos = sSource.toUpperCase().indexOf("JOIN");
    String sJoin = "";
    if (iJoinPos > -1) {
      vSourceInfo.removeAllElements();
      String sFirstValue = sSource.substring(0, sSource.indexOf(" ")).trim();
      String sSecondValue = sSource.substring(iJoinPos + 4).trim();
      sJoin = sSource.substring(sSource.indexOf(" ") + 1, iJoinPos + 4);
      vSourceInfo.addElement(sFirstValue);
      vSourceInfo.addElement(sSecondValue);
    }

    return sJoin;
  }

  // joins lines ending with a backslash into one line, skipping comment lines
  private String readLine(TextReader theReader) throws IOException {
    String sLine = theReader.readLine();
    String sAddLine;
    if (sLine != null) {
      // The backslash of the first line is removed without trimming; each following line that also
      // ends with a backslash is trimmed and joined without it, and the first line without one
      // ends the chain and is joined trimmed. Trace "A=1,\", " 2,\", " 3" gives "A=1,2,3". A line
      // starting with "--" inside the chain is left out but does not end it; null comes back only
      // at end of input.
      if (sLine.endsWith("\\")) {
        StringBuffer sBLine =
          new StringBuffer(sLine.substring(0, sLine.length() - 1));
        while ((sAddLine = theReader.readLine()) != null
          && sAddLine.endsWith("\\")) {
          if (!sAddLine.startsWith("--")) {
            sAddLine = sAddLine.trim();
            sBLine.append(sAddLine.substring(0, sAddLine.length() - 1));
          }
        }
        if (sAddLine != null) {
          if (!sAddLine.startsWith("--"))
            sBLine.append(sAddLine.trim());
        }
        return sBLine.toString();
      } else {
        return sLine;
      }
    } else {
      return null;
    }
  }

  /**
   * Turns one column expression into an AppExtrClassColumnInfo, choosing one of four cases by
   * whether the text contains " AS " in any case and a '.'. A qualified name is resolved through
   * FindSourceByAliasOrName; an unqualified one through the column list fetched from the database,
   * which yields a table only when the name is unique. When the source resolves, name, alias and
   * table ID are set; otherwise, with theUseFreeText, the quote-trimmed text becomes free text.
   * Callers test getTableID() != null to know whether a real column was found.
   */
  private AppExtrClassColumnInfo getColumnFromString(
    AppExtrClassSourceInfo[] theInfos,
    String theValue,
    boolean theUseFreeText) {
    AppExtrClassColumnInfo oColumnInfo = new AppExtrClassColumnInfo();

    //alias name is specified and column name with source alias is specified
    if ((theValue.toUpperCase().indexOf(" AS ") != -1)
      && (theValue.indexOf(".") != -1)) {
      String sColumnSource =
        theValue.substring(0, theValue.indexOf(".")).trim();
      String sColumnSourceAlias = TrimChars(sColumnSource, "[", "]");
      String sColumnName =
        theValue
          .substring(
            theValue.indexOf(".") + 1,
            theValue.toUpperCase().indexOf(" AS "))
          .trim();
      sColumnName = TrimChars(sColumnName, "[", "]");
      // Three characters past the index skip " AS"; the remaining leading space is trimmed.
      String sColumnAlias = theValue.substring(theValue.toUpperCase().indexOf(" AS ") + 3).trim();
      sColumnAlias = TrimChars(sColumnAlias, "[", "]");
      String sFreeText =
        TrimChars(theValue.substring(0, theValue.toUpperCase().indexOf(" AS ")), "'", "'");

      AppExtrClassSourceInfo oClassSourceInfo =
        FindSourceByAliasOrName(
          theInfos,
          sColumnSourceAlias);
      if (oClassSourceInfo != null) {
        oColumnInfo.setColumnName(sColumnName);
        oColumnInfo.setColumnAlias(sColumnAlias);
        oColumnInfo.setTableID(oClassSourceInfo.getID());
      } else {
        if (theUseFreeText) {
          oColumnInfo.setColumnAlias(sColumnAlias);
          oColumnInfo.setFreeText(sFreeText);
        }
      }
    } else
    //only alias name is specified and column source is not specified
    if ((theValue.toUpperCase().indexOf(" AS ") != -1)
      && (theValue.indexOf(".") == -1)) {
      // The database column list is fetched once per class block, on the first unqualified name,
      // and the connection is closed again; oJDBC must exist, which needs a [DSN] block.
      if (vAllColumns.isEmpty()) {
        oJDBC.getColumnsFromSource(theInfos, vAllColumnsTables, vAllColumns);
        oJDBC.disconnect();
      }
      String sColumnName =
        theValue.substring(0, theValue.toUpperCase().indexOf(" AS ")).trim();
      sColumnName = TrimChars(sColumnName, "[", "]");
      String sColumnAlias = theValue.substring(theValue.toUpperCase().indexOf(" AS ") + 3).trim();
      sColumnAlias = TrimChars(sColumnAlias, "[", "]");
      String sFreeText =
        TrimChars(theValue.substring(0, theValue.toUpperCase().indexOf(" AS ")), "'", "'");

      AppExtrClassSourceInfo oClassSourceInfo =
        FindSourceByAliasOrName(
          theInfos,
          getTableFromAllColumns(sColumnName));
      if (oClassSourceInfo != null) {
        oColumnInfo.setColumnName(sColumnName);
        oColumnInfo.setColumnAlias(sColumnAlias);
        oColumnInfo.setTableID(oClassSourceInfo.getID());
      } else {
        if (theUseFreeText) {
          oColumnInfo.setColumnAlias(sColumnAlias);
          oColumnInfo.setFreeText(sFreeText);
        }
      }
    } else
    //column source and column name is specified, only alias name not specified
    if ((theValue.toUpperCase().indexOf(" AS ") == -1)
      && (theValue.indexOf(".") != -1)) {
      // "t.name" without alias gives source "t" and column "name"; the column alias is left unset.
      String sColumnSource =
        theValue.substring(0, theValue.indexOf(".")).trim();
      String sColumnSourceAlias = TrimChars(sColumnSource, "[", "]");
      String sColumnName = theValue.substring(theValue.indexOf(".") + 1).trim();
      sColumnName = TrimChars(sColumnName, "[", "]");
      String sFreeText = TrimChars(theValue, "'", "'");

      AppExtrClassSourceInfo oClassSourceInfo =
        FindSourceByAliasOrName(
          theInfos,
          sColumnSourceAlias);
      if (oClassSourceInfo != null) {
        oColumnInfo.setColumnName(sColumnName);
        oColumnInfo.setTableID(oClassSourceInfo.getID());
      } else {
        if (theUseFreeText)
          oColumnInfo.setFreeText(sFreeText);
      }
    } else
    //neither alias name nor column source is specified
    if ((theValue.toUpperCase().indexOf(" AS ") == -1)
      && (theValue.indexOf(".") == -1)) {
      if (vAllColumns.isEmpty()) {
        oJDBC.getColumnsFromSource(theInfos, vAllColumnsTables, vAllColumns);
        oJDBC.disconnect();
      }
      // Plain names such as "[id]" lose their brackets and are looked up in the fetched column
      // list; a name found in two tables does not resolve.
      String sColumnName = TrimChars(theValue, "[", "]");
      String sFreeText = TrimChars(theValue, "'", "'");

      AppExtrClassSourceInfo oClassSourceInfo =
        FindSourceByAliasOrName(
          theInfos,
          getTableFromAllColumns(sColumnName));
      if (oClassSourceInfo != null) {
        oColumnInfo.setColumnName(sColumnName);
        oColumnInfo.setTableID(oClassSourceInfo.getID());
      } else {
        if (theUseFreeText)
          oColumnInfo.setFreeText(sFreeText);
      }
    }

    return oColumnInfo;
  }

  public void setSystemInfo(AppExtrSystemInfo theSystemInfo) {
    _oSystemInfo = theSystemInfo;
  }

  public AppExtrSystemInfo getSystemInfo() {
    return _oSystemInfo;
  }

  public void setClassInfo(Vector theClasses) {
    _vClassInfo = theClasses;
  }

  public Vector getClassInfo() {
    return _vClassInfo;
  }

  /**
   * Finds the parsed class with exactly this name, skipping the "" placeholders ReadFile puts in
   * the class vector; null when no parsed class has it yet.
   */
  private AppExtrClassInfo FindClassOnName(
    Vector theVector,
    String theClassName) {
    for (int i = 0; i < theVector.size(); i++)
      if (!theVector.elementAt(i).equals(""))
        if (((AppExtrClassInfo) theVector.elementAt(i))
          .getName()
          .equals(theClassName))
          return (AppExtrClassInfo) theVector.elementAt(i);

    return null;
  }

  /**
   * Parses one class block into an AppExtrClassInfo: sources first, then columns, sort order,
   * parent, parent relation, conditions and orderings, since columns and conditions are resolved
   * against the sources. theVector holds the blocks still pending; the finally part stores the
   * class and removes theBlock from it. A parent that is not parsed yet is parsed first by a
   * recursive call, which removes its own block too.
   */
  private void ParseClassBlock(
    Vector theVector,
    Vector theBlock,
    String sClasses,
    AppExtrJDBC theJDBC) {
    int iSortOrder = 0;
    AppExtrClassInfo oClassInfo = null;

    try {
      Vector vSourceInfo = new Vector(); // [String]
      oClassInfo = new AppExtrClassInfo();
      // The block's first line is its header; its name becomes the section used in error messages
      // from here on.
      oClassInfo.setName(TrimChars((String) theBlock.firstElement(), "[", "]"));
      _sCurrentSection = oClassInfo.getName();

      // A class is blocked when its name is not one of the names of the split CLASSES list.
      Vector vListedClasses = new Vector();
      SplitString(sClasses, vListedClasses);
      oClassInfo.setBlocked(!vListedClasses.contains(oClassInfo.getName()));

      // A non-numeric value makes parseInt throw NumberFormatException; the finally part still
      // stores the class, and ReadFile does not catch this exception.
      String sMaxRecords = GetValue(theBlock, "MAXRECORDS");
      if (sMaxRecords.equals(""))
        oClassInfo.setMaxRecords(-1);
      else
        oClassInfo.setMaxRecords(Integer.parseInt(sMaxRecords));

      String sLoadInMemory = GetValue(theBlock, "LOADTABLE");
      // LOADTABLE is true unless the value is FALSE in any case, so a missing key means true.
      oClassInfo.setLoadInMemory(!sLoadInMemory.toUpperCase().equals("FALSE"));

      String sSource = GetValue(theBlock, "SOURCE");
      AppExtrClassSourceInfo[] oClassSourceInfoArray = null;
      if (!sSource.equals("")) {
        // Comma split first; a JOIN form then replaces that list with its two tables.
        SplitString(sSource, vSourceInfo);
        String sJoin = SplitStringOnJoin(sSource, vSourceInfo);

        oClassSourceInfoArray =
          new AppExtrClassSourceInfo[vSourceInfo.size()];
        for (int j = 0; j < vSourceInfo.size(); j++) {
          oClassSourceInfoArray[j] = new AppExtrClassSourceInfo();
          String sSourceInfo = (String) vSourceInfo.elementAt(j);

          // Each source is "Table" or "Table Alias", split at the first space with brackets
          // trimmed off both parts. The same join text is stored on every source.
          if (sSourceInfo.indexOf(" ") == -1) {
            sSourceInfo = TrimChars(sSourceInfo, "[", "]");
            oClassSourceInfoArray[j].setTableName(sSourceInfo);
          } else {
            String sTableName =
              sSourceInfo.substring(0, sSourceInfo.indexOf(" ")).trim();
            String sTableAlias =
              sSourceInfo.substring(sSourceInfo.indexOf(" ")).trim();

            sTableName = TrimChars(sTableName, "[", "]");
            sTableAlias = TrimChars(sTableAlias, "[", "]");
            oClassSourceInfoArray[j].setTableName(sTableName);
            oClassSourceInfoArray[j].setTableAlias(sTableAlias);
          }

          oClassSourceInfoArray[j].setJoin(sJoin);
        }
        oClassInfo.setSources(oClassSourceInfoArray);
      }

      //get columns for displayname
      vAllColumns.removeAllElements();
      vAllColumnsTables.removeAllElements();

      String sAtt = GetValue(theBlock, "ATT");
      Vector vAttInfo = new Vector(); // [String]
      // An empty ATT still gives one element, "", so no column text matches it.
      SplitString(sAtt, vAttInfo);

      //get columns
      String sColumns = GetValue(theBlock, "COLUMNS");
      if (!sColumns.equals("")) {
        // Eight characters remove "DISTINCT" before the list is split.
        oClassInfo.setDistinctColumns(sColumns.toUpperCase().startsWith("DISTINCT"));
        if (sColumns.toUpperCase().startsWith("DISTINCT"))
          sColumns = sColumns.substring(8).trim();

        Vector vColumnInfo = new Vector(); // [String]
        SplitString(sColumns, vColumnInfo);

        Vector vColumns = new Vector(); // [AppExtrClassColumnInfo]
        AppExtrClassColumnInfo oColumnInfo;
        for (int j = 0; j < vColumnInfo.size(); j++) {
          oColumnInfo = new AppExtrClassColumnInfo();
          String sColumnInfo = (String) vColumnInfo.elementAt(j);

          // Free text is allowed here so expressions that name no known source column are kept as
          // free-text columns.
          oColumnInfo = getColumnFromString(oClassSourceInfoArray, sColumnInfo, true);
          String sColumnAlias = oColumnInfo.getColumnAlias();

          // An aliased column is visible only when ATT holds its alias in brackets, e.g. "[Key]"
          // for "t.id AS [Key]"; an unaliased one only when ATT holds its exact text.
          if (!sColumnAlias.equals("")) {
            oColumnInfo.setBlocked(!vAttInfo.contains("[" + sColumnAlias + "]"));
            vColumns.addElement(oColumnInfo);
          } else {
            oColumnInfo.setBlocked(!vAttInfo.contains(sColumnInfo));
            vColumns.addElement(oColumnInfo);
          }
        }

        // The columns are copied into an array in COLUMNS order.
        oClassInfo.setColumns(
          new AppExtrClassColumnInfo[vColumns.size()]);
        for (int j = 0; j < vColumns.size(); j++)
          oClassInfo.getColumns()[j] = (AppExtrClassColumnInfo) vColumns.elementAt(j);
      }

      // sort order is the position of the class in the CLASSES list, split once above
      Vector vClassSourceInfo = vListedClasses;
      // The sort order is the index of the class name in the split CLASSES list, counting only
      // listed names that have a class block, e.g. "A, B, C" gives B the order 1; a name not in
      // the list keeps -1.
      oClassInfo.setSortOrder(-1);
      int iListedOrder = 0;
      for (int j = 0; j < vClassSourceInfo.size(); j++) {
        String sListedName = (String) vClassSourceInfo.elementAt(j);
        if (!sListedName.equals(oClassInfo.getName())) {
          // A listed name before this class counts only if its block is still pending with a
          // header in the same case, or its class is already parsed, so listed names without a
          // block leave no gap in the numbering.
          Vector vListedBlock = FindCFBlock(theVector, sListedName);
          if ((vListedBlock != null && vListedBlock.firstElement().equals("[" + sListedName + "]"))
            || FindClassOnName(getClassInfo(), sListedName) != null)
            iListedOrder++;
          continue;
        }
        oClassInfo.setSortOrder(iListedOrder);
        break;
      }

      //PARENT
      AppExtrClassInfo oParentClassInfo = null;
      // PARENT names another class block, brackets optional. Naming the class itself is an error;
      // a parent not yet parsed is parsed now so its ID and columns exist; a name with no block at
      // all is an error.
      String sParent = GetValue(theBlock, "PARENT");
      sParent = TrimChars(sParent, "[", "]");
      if (!sParent.equals("")) {
        if (sParent.equals(oClassInfo.getName())) {
          String[] sMsgArgs = { sParent };
          _vErrors.addElement(CreateErrorText(281478324289542L, sMsgArgs));
        } else {
          oParentClassInfo = FindClassOnName(getClassInfo(), sParent);
          if (oParentClassInfo == null) {
            Vector parentBlock = FindCFBlock(theVector, sParent);
            if (parentBlock == null) {
              //report an error
              String[] sMsgArgs = { sParent };
              _vErrors.addElement(CreateErrorText(281478324289543L, sMsgArgs));
            } else {
              //call ParseClassBlock for the Parent Class
              ParseClassBlock(theVector, parentBlock, sClasses, theJDBC);
              oParentClassInfo = FindClassOnName(getClassInfo(), sParent);
            }
          }

          if (oParentClassInfo != null)
            oClassInfo.setParentID(oParentClassInfo.getID());
        }
      }

      // Stored as written; WriteFile writes it back unchanged.
      String sParentName = GetValue(theBlock, "PARENT_RELATION_NAME");
        if (!sParentName.equals("")) {
          oClassInfo.setParentRelationName(sParentName);
        }

      //PARENT_RELATION
      String sParentRelation = GetValue(theBlock, "PARENT_RELATION");
      // PARENT_RELATION must look like "left=right", one side a column of this class's sources and
      // the other an alias of a parent column. When the left side has a '.', it is taken as this
      // class's column and the right side as the parent alias.
      if (!sParentRelation.equals("")) {
        if (sParentRelation.indexOf("=") != -1) {
          String sParentRelationItem1 =
            sParentRelation.substring(0, sParentRelation.indexOf("=")).trim();
          String sParentRelationItem2 =
            sParentRelation.substring(sParentRelation.indexOf("=") + 1).trim();
          AppExtrClassColumnInfo oRelationColumnInfo = null;
          String sColumnsOfParentInRelation = "";

          if ((sParentRelationItem1.indexOf(".") != -1)) {
            String sColumnToAnalyze =
              (sParentRelationItem1.indexOf(".") != -1)
                ? sParentRelationItem1
                : sParentRelationItem2;
            sColumnsOfParentInRelation =
              (sParentRelationItem1.indexOf(".") != -1)
                ? sParentRelationItem2
                : sParentRelationItem1;
            // Free text is off, so only a column found in a source of this class counts.
            AppExtrClassColumnInfo oColInfo =
              getColumnFromString(oClassSourceInfoArray, sColumnToAnalyze, false);

            if (oColInfo.getTableID() != null) {
              oClassInfo.setParentRelatedColumnInfo(oColInfo);
            } else {
              String[] sMsgArgs =
                {
                  TrimChars(
                    sColumnToAnalyze.substring(
                      0,
                      sColumnToAnalyze.indexOf(".")),
                    "[",
                    "]")};
              _vErrors.addElement(CreateErrorText(281478324289546L, sMsgArgs));
            }
          } else { //only alias of column is specified...check the columns contained on the parent
            // The right side is tried first as this class's column, then the left side; whichever
            // resolves decides that the other side is the parent alias.
            AppExtrClassColumnInfo oColInfo =
              getColumnFromString(oClassSourceInfoArray, sParentRelationItem2, false);

            if (oColInfo.getTableID() != null) {
              oClassInfo.setParentRelatedColumnInfo(oColInfo);
              sColumnsOfParentInRelation = sParentRelationItem1;
            } else {
              oColInfo =
                getColumnFromString(oClassSourceInfoArray, sParentRelationItem1, false);
              if (oColInfo.getTableID() != null) {
                oClassInfo.setParentRelatedColumnInfo(oColInfo);
                sColumnsOfParentInRelation = sParentRelationItem2;
              } else {
                String[] sMsgArgs =
                  {TrimChars(sParentRelationItem1, "[", "]")};
                _vErrors.addElement(CreateErrorText(281478324289546L, sMsgArgs));
              }
            }
          }

          // sSource is reused for the parent alias, brackets removed; it must match the alias of a
          // parent column, whose ID becomes the parent attribute ID. Without a parent class the
          // lookup gets null and the error is reported.
          sSource = TrimChars(sColumnsOfParentInRelation, "[", "]");
          AppExtrClassColumnInfo oParentClassColumnInfo =
            FindColumnByAlias(
              (oParentClassInfo != null) ? oParentClassInfo.getColumns() : null,
              sSource);

          if (oParentClassColumnInfo != null) {
            oClassInfo.setParentAttributeID(oParentClassColumnInfo.getID());
          } else {
            String[] sMsgArgs = { sSource };
            _vErrors.addElement(CreateErrorText(281478324289547L, sMsgArgs));
          }
        } else {
		    // A relation without '=' is an error with no arguments.
		    _vErrors.addElement(CreateErrorText(281478324289548L, null)); 
        }
      }

      //CONDITION
      String sCondition = GetValue(theBlock, "CONDITION");
      Vector vConditionInfo = new Vector(); // [String]
      SplitStringAnd(sCondition, vConditionInfo);

      Vector vJoins = new Vector(); // [AppExtrClassJoinInfo]
      Vector vFilters = new Vector(); // [AppExtrClassFilterInfo]

      for (int j = 0; j < vConditionInfo.size(); j++) {
        String sLeftValue = "";
        String sRightValue = "";

        sCondition = (String) vConditionInfo.elementAt(j);
        MyInt oOperator = new MyInt(-1);
        // FindOperator returns the operator text to split on and sets its code in the holder; ""
        // means no known operator was found.
        String sOperator = FindOperator(sCondition, oOperator);

        if (!sOperator.equals("")) {
          // Split at the first occurrence of that text; the left part is the column side, the
          // right part the value or the other column.
          int iIndexOfOperator = sCondition.indexOf(sOperator);
          sLeftValue = sCondition.substring(0, iIndexOfOperator);
          sRightValue = sCondition.substring(iIndexOfOperator + sOperator.length());
          // Join type 1 by default, 2 when the left side ends with "(+)", 3 when the right side
          // does; the right check runs second, so it wins when both have it.
          int iJoinType = 1;

          // "(+)" marks an outer join side
          if (sLeftValue.trim().endsWith("(+)"))  {
            iJoinType = 2;
            sLeftValue = sLeftValue.substring(0, sLeftValue.indexOf("(+)"));
          }

          if (sRightValue.trim().endsWith("(+)")) {
            iJoinType = 3;
            sRightValue = sRightValue.substring(0, sRightValue.indexOf("(+)"));
          }

          AppExtrClassColumnInfo oLeftColumn = getColumnFromString(oClassSourceInfoArray, sLeftValue, false);
          AppExtrClassColumnInfo oRightColumn = getColumnFromString(oClassSourceInfoArray, sRightValue, false);

          int iLeftColumnCode = (oLeftColumn.getTableID() != null) ? 1 : 0;
          int iRightColumnCode = (oRightColumn.getTableID() != null) ? 1 : 0;

          // Each side adds 1 when it resolved to a source column: 2 makes a join, 1 a filter, 0 an
          // error. A filter takes the left side as its column and the right side as its value
          // text.
          switch (iLeftColumnCode + iRightColumnCode) {
            case 2 :
              AppExtrClassJoinInfo oJoinInfo = new AppExtrClassJoinInfo();
              oJoinInfo.setColumnLeft(oLeftColumn);
              oJoinInfo.setColumnRight(oRightColumn);
              oJoinInfo.setJoinType(iJoinType);
              vJoins.addElement(oJoinInfo);
              break;
            case 1 :

              AppExtrClassFilterInfo oFilterInfo = new AppExtrClassFilterInfo();

              // Column metadata is read through the JDBC object passed from ReadFile, using the
              // table name of the source that getSourceInfo returns for the left column's table
              // ID.
              theJDBC.getColumnMetaData(
                new AppExtrClassSources(oClassInfo.getSources()).getSourceInfo(oLeftColumn.getTableID()).getTableName(),
                oLeftColumn);

              oFilterInfo.setColumn(oLeftColumn);
              oFilterInfo.setOperator(oOperator.value);

              switch (oOperator.value) {
                /* BETWEEN */
                case 6 :
                case 7 :
                  // BETWEEN values are split on " AND " found case-insensitively, and the stored
                  // bounds keep their case; anything other than exactly two parts is an error.
                  String[] sNullValues =
                    Utils.parseStringList(
                      sRightValue.toUpperCase(),
                      " AND ",
                      false);

                  //get the values between which the column lies in here
                  if (sNullValues.length == 2) {
                    // Finds the first " AND " in the original text, comparing case-insensitively,
                    // so "'a' and 'z'" gives "'a'" and "'z'", which the quote trim below turns
                    // into "a" and "z".
                    int iBoundsAndPos = 0;
                    while (iBoundsAndPos < sRightValue.length()
                      && !sRightValue.regionMatches(true, iBoundsAndPos, " AND ", 0, 5))
                      iBoundsAndPos++;
                    if (iBoundsAndPos < sRightValue.length()) {
                      sNullValues[0] = sRightValue.substring(0, iBoundsAndPos);
                      sNullValues[1] = sRightValue.substring(iBoundsAndPos + 5);
                    }
                    for (int z = 0; z < sNullValues.length; z++)
                      sNullValues[z] = TrimChars(sNullValues[z], "'", "'");

                    oFilterInfo.setValues(sNullValues);
                  } else {
                    String[] sErrorMsgArgs = { sCondition };
                    _vErrors.addElement(
                      CreateErrorText(
                        281478324289549L,
                        sErrorMsgArgs));
                  }
                  break;

                /* VALUES */
                case 0 :
                case 1 :
                case 2 :
                case 3 :
                case 4 :
                case 5 :
                  // One value: the right side with one quote removed from each end.
                  Object[] oValue2 = new Object[1];
                  oValue2[0] = TrimChars(sRightValue, "'", "'");
                  oFilterInfo.setValues(oValue2);
                  break;

                /* NULL VALUES */
                case 11 :
                case 12 :
                  // Null tests carry no value.
                  oFilterInfo.setValues(null);
                  break;

                /* LIKE */
                case 8 :
                case 9 :
                case 25 :
                  // Quotes first, then one '%' from each end: "'%abc%'" gives "abc".
                  Object[] oValue = new Object[1];
                  oValue[0] =
                    TrimChars(TrimChars(sRightValue, "'", "'"), "%", "%");
                  oFilterInfo.setValues(oValue);
                  break;

                /* IN */
                case 10 :
                  // "('a', 'b')" loses its outer brackets, is split on top-level commas, and each
                  // item loses its quotes, giving "a" and "b".
                  Vector vSA = new Vector();
                  sRightValue = sRightValue.trim();

                  if (sRightValue.startsWith("("))
                    sRightValue = sRightValue.substring(1);

                  if (sRightValue.endsWith(")"))
                    sRightValue =
                      sRightValue.substring(0, sRightValue.length() - 1);

                  SplitString(sRightValue, vSA);

                  Object[] oValuesIn = new Object[vSA.size()];
                  for (int z = 0; z < vSA.size(); z++)
                    oValuesIn[z] =
                      TrimChars((String) vSA.elementAt(z), "'", "'");

                  oFilterInfo.setValues(oValuesIn);
                  break;
              }

              vFilters.addElement(oFilterInfo);
              break;

            default :
              String[] sMsgArgs = { sCondition };
              _vErrors.addElement(CreateErrorText(281478324289550L, sMsgArgs));
              break;
          }
        } else {
          String[] sMsgArgs = { sCondition };
          _vErrors.addElement(CreateErrorText(281478324289551L, sMsgArgs));
        }
      }

      // Joins and filters are always set as arrays, empty when the condition had none of that
      // kind.
      oClassInfo.setJoins(new AppExtrClassJoinInfo[vJoins.size()]);

      for (int k = 0; k < vJoins.size(); k++)
        oClassInfo.getJoins()[k] = (AppExtrClassJoinInfo) vJoins.elementAt(k);

      oClassInfo.setFilters(
        new AppExtrClassFilterInfo[vFilters.size()]);

      for (int k = 0; k < vFilters.size(); k++)
        oClassInfo.getFilters()[k] =
          (AppExtrClassFilterInfo) vFilters.elementAt(k);

      //ORDERBY
      String sOrderBy = GetValue(theBlock, "ORDERBY");
      // Each ORDERBY item is a column optionally followed by a word after the first space; the
      // item gets sort type 2 when that word, upper-cased, equals the SQL text of sort order 2,
      // and type 1 otherwise.
      if (!sOrderBy.equals("")) {
        Vector vOrderByInfo = new Vector(); // [String]
        SplitString(sOrderBy, vOrderByInfo);

        Vector vSortInfo = new Vector(); // [AppExtrClassSortInfo]
        for (int j = 0; j < vOrderByInfo.size(); j++) {
          //get column ordered and asc/desc
          String sFullOrderBy = ((String) vOrderByInfo.elementAt(j)).trim();
          String sOrderBy2 = sFullOrderBy;
          AppExtrClassSortInfo oSortInfo = new AppExtrClassSortInfo();

          if (sOrderBy2.indexOf(" ") != -1) {
            String sLast =
              sOrderBy2.substring(sOrderBy2.indexOf(" ")).trim();
            if (sLast.toUpperCase().equals(AppSortOrderEnum.toSQL(2L)))
              oSortInfo.setSortType(2);
            else
              oSortInfo.setSortType(1);
          } else {
            oSortInfo.setSortType(1);
          }

          if (sOrderBy2.indexOf(" ") != -1) {
            sOrderBy2 = sOrderBy2.substring(0, sOrderBy2.indexOf(" ")).trim();
          }

          // The column is the text before the first space, resolved without free text; an item
          // that names no source column is left out and reported.
          AppExtrClassColumnInfo oCurrentColumn = getColumnFromString(oClassSourceInfoArray, sOrderBy2, false);

          if (oCurrentColumn.getColumnName() != null
            && oCurrentColumn.getTableID() != null) {
            oSortInfo.setColumn(oCurrentColumn);
            vSortInfo.addElement(oSortInfo);
          } else {
            String[] sMsgArgs = { sOrderBy2 };
            _vErrors.addElement(CreateErrorText(281478327435265L, sMsgArgs));
          }
        }

        oClassInfo.setOrderings(new AppExtrClassSortInfo[vSortInfo.size()]);
        for (int j = 0; j < vSortInfo.size(); j++) {
          oClassInfo.getOrderings()[j] = (AppExtrClassSortInfo) vSortInfo.elementAt(j);
        }
      }
    } finally {
      // Runs even when parsing threw, so the class is stored at its sort-order slot (a blocked
      // class, listed nowhere, at the last free slot) and its block is removed from the pending
      // list; removing the block is what lets the ReadFile loop end.
      getClassInfo().setElementAt( oClassInfo, (oClassInfo.getSortOrder() > -1) ? oClassInfo.getSortOrder() : getClassInfo().lastIndexOf(""));
      theVector.removeElement(theBlock);
    }
  }

  /**
   * Returns the table of a column name only when the name appears exactly once in the fetched
   * list; a name found in two tables, e.g. "id" in both, or not at all gives "", which
   * FindSourceByAliasOrName turns into null.
   */
  private String getTableFromAllColumns(String theColumnName) {
    int ifirstIndex = vAllColumns.indexOf(theColumnName);

    if (ifirstIndex > -1)
      if (vAllColumns.indexOf(theColumnName, ifirstIndex + 1) == -1)
        return vAllColumnsTables.elementAt(ifirstIndex).toString();

    return "";
  }

  /**
   * A header is a trimmed line starting with '[' and ending with ']'.
   */
  private boolean IsBeginningOfBlock(String theLine) {
    return theLine.startsWith("[") && theLine.endsWith("]");
  }

  /**
   * Finds the first block whose header equals "[name]" case-insensitively. Each block's first
   * element is its header, because ReadFile opens a block on a header and the header itself counts
   * as a kept line.
   */
  private Vector FindCFBlock(Vector theBlocks, String theName) {
    for (int i = 0; i < theBlocks.size(); i++) {
      if (((String) ((Vector) theBlocks.elementAt(i)).firstElement()).toUpperCase().equals(
        "[" + theName.toUpperCase() + "]"))
        return (Vector) theBlocks.elementAt(i);
    }

    return null;
  }

  /**
   * Trims spaces, then removes one theStart from the front and one theEnd from the back when
   * present: "[Name]" gives "Name", "[[x]]" gives "[x]", "x" stays "x".
   */
  private String TrimChars(String theString,
    String theStart,
    String theEnd) {
    String sReturn = new String(theString).trim();

    if (sReturn.startsWith(theStart))
      sReturn = sReturn.substring(theStart.length());

    if (sReturn.endsWith(theEnd))
      sReturn = sReturn.substring(0, sReturn.length() - (theEnd.length()));

    return sReturn;
  }

  /**
   * Replaces occurrences one at a time, always searching again from the start, until none is left.
   */
  private String ReplaceString(
    String theInput,
    String thePattern,
    String theReplace) {
    String sInput = theInput;
    while (sInput.indexOf(thePattern) != -1) {
      sInput =
        sInput.substring(0, sInput.indexOf(thePattern))
          + theReplace
          + sInput.substring(sInput.indexOf(thePattern) + thePattern.length());
    }

    return sInput;
  }

  private String FindOperator(String theCondition, MyInt oOperator) {
    // operator codes in the order in which they are searched for
    int [] iCodes = {9, 8, 25, 1, 4, 5, 0, 2, 3, 10, 7, 6, 12, 11};

    for (int i = 0; i < iCodes.length; i++) {
      // Each code's SQL template is cut before its "%1" value placeholder, and "%w" and "%q"
      // become '%' and a quote; the first template found in the condition wins, so the search
      // order decides between templates that share text.
      String sOperatorText = AppFilterOperatorEnum.toSQL(iCodes[i]);

      if (sOperatorText.indexOf("%1") != -1)
        sOperatorText = sOperatorText.substring(0, sOperatorText.indexOf("%1"));

      sOperatorText = ReplaceString(sOperatorText, "%w", "%");
      sOperatorText = ReplaceString(sOperatorText, "%q", "'");

      if (theCondition.indexOf(sOperatorText) > -1) {
        oOperator.value = iCodes[i];
        // '%' and quotes are removed from the returned text so ParseClassBlock can split the
        // condition on it; the code goes out through the holder.
        sOperatorText = ReplaceString(sOperatorText, "%", "");
        sOperatorText = ReplaceString(sOperatorText, "'", "");
        return sOperatorText;
      }
    }
      // No template matched: "" is returned and the holder keeps its value.
      return "";
  }

  /**
   * Returns the index of the ')' that closes the '(' at the given index, counting nested pairs; -1
   * when it is never closed. Trace "f(a(b))" from index 1: '(' at 3 raises the count to 2, ')' at
   * 5 lowers it to 1, and ')' at 6 is returned.
   */
  private int findMatchingBracketIndex(
    int theOpenBracketIndex,
    String theString) {
    int openBracketCount = 1;

    for (int i = theOpenBracketIndex + 1; i < theString.length(); i++) {
      if (theString.charAt(i) == '(') 
        openBracketCount++;
      else if (theString.charAt(i) == ')') {
        if (openBracketCount <= 1) 
          return i;
        openBracketCount--;
      }
    }
    return -1;
  }

  /**
   * Reads the whole file into blocks, then takes DSN, SYSTEM and CLASSES out of the block list in
   * that order so that only class blocks are left to parse. Fresh ODBC and system objects replace
   * those of any earlier read, even when a block is missing. Errors are collected and shown
   * together in the finally part; an IOException is logged instead.
   */
  public void ReadFile() {
    TextReader oTextReader = null;
    _vErrors = new Vector();
    try {
      File oFile = new File(getFileName());
      _sCurrentSection = "";
      // File.canRead is false for a missing file; the error is shown by the finally part.
      if (!oFile.canRead()) {
        String[] sMsgArgs = {getFileName()};
        _vErrors.addElement(CreateErrorText(281478324289544L, sMsgArgs));
        return;
      }

      setODBCInfo(new AppExtrODBCInfo());
      setSystemInfo(new AppExtrSystemInfo());

      oTextReader = new TextReader(getFileName());
      Vector vBlocks = new Vector(); // [Vector - String]

      String sLine;
      sLine = readLine(oTextReader);

      if (sLine != null)
        sLine = sLine.trim();

      // Every kept line goes into the last opened block, so a kept line before the first header
      // finds no block and lastElement throws.
      while (sLine != null) {
        if (IsBeginningOfBlock(sLine))
          vBlocks.addElement(new Vector()); // [String]

        if (IsInterestingLine(sLine))
          ((Vector) vBlocks.lastElement()).addElement(sLine);

        sLine = readLine(oTextReader);
        if (sLine != null)
          sLine = sLine.trim();
      }

      //get DSN
      Vector oBlockDSN = FindCFBlock(vBlocks, "DSN");
      _sCurrentSection = "DSN";
      // Collected before the DSN values are read, as the arguments of the connection error below.
      String[] sMsgArgs =
        {
          getODBCInfo().getDSN(),
          getODBCInfo().getUser(),
          getODBCInfo().getPassword()};
      if (oBlockDSN != null) {
        // check ODBC connection
        getODBCInfo().setDSN(GetValue(oBlockDSN, "NAME"));
        getODBCInfo().setUser(GetValue(oBlockDSN, "USR"));
        getODBCInfo().setPassword(GetValue(oBlockDSN, "PWD"));

        vBlocks.removeElement(oBlockDSN);
        oJDBC = new AppExtrJDBC();
        oJDBC.setODBCInfo(getODBCInfo());

        // The data source is test-connected with the values just read; on failure two messages are
        // recorded and no class block is parsed.
        if (!oJDBC.connect(false)) {
          _vErrors.addElement(
            CreateErrorText(281478324289539L, sMsgArgs));
          _vErrors.addElement(AppUIManager.getMessageText(281478324289537L));
          return;
        }

        oJDBC.disconnect();
      }

      //get SYSTEM
      Vector vBlockSystem = FindCFBlock(vBlocks, "SYSTEM");
      _sCurrentSection = "SYSTEM";
      if (vBlockSystem != null) {
        // Switches are on only for the value TRUE in any case; anything else, including a missing
        // key, means off.
        getSystemInfo().setCreateLog(
          GetValue(vBlockSystem, "LOG").toUpperCase().equals("TRUE"));
        getSystemInfo().setCreateXML(
          GetValue(vBlockSystem, "XML").toUpperCase().equals("TRUE"));
        getSystemInfo().setOutputToScreen(
          GetValue(vBlockSystem, "DUMP").toUpperCase().equals("TRUE"));
        getSystemInfo().setEncodingUsed(
          !GetValue(vBlockSystem, "ENCODING").equals(""));
        getSystemInfo().setEncoding(
          GetValue(vBlockSystem, "ENCODING"));
        getSystemInfo().setLogFile(GetValue(vBlockSystem, "LOG_FILE"));
        getSystemInfo().setXmlApplicationName(
          GetValue(vBlockSystem, "APPLICATION_NAME"));
        getSystemInfo().setXmlFile(
          GetValue(vBlockSystem, "XML_OUTPUT_FILE"));
        vBlocks.removeElement(vBlockSystem);
      }

      //get CLASSES
      Vector vBlockClasses = FindCFBlock(vBlocks, "CLASSES");
      _sCurrentSection = "CLASSES";

      String sClasses = "";
      if (vBlockClasses != null) {
        // The NAME list is kept as text; each ParseClassBlock call splits it again to block
        // unlisted classes and find its sort order.
        sClasses = GetValue(vBlockClasses, "NAME");
        vBlocks.removeElement(vBlockClasses);
      }

      // one placeholder per class block, replaced while parsing
      Vector theComps = new Vector();
      for (int j = 0; j < vBlocks.size(); j++)
        theComps.addElement("");

      // The placeholders let setElementAt put each class at its sort order before classes with
      // lower orders exist.
      setClassInfo(theComps);

      // Each call removes at least the block it is given, and a parent parsed on the way removes
      // its own, so the loop ends once every block is done.
      while (vBlocks.size() > 0) {
        ParseClassBlock(vBlocks, (Vector) vBlocks.firstElement(), sClasses, oJDBC);
      }
    } catch (IOException e1) {
      AppLog.log(e1);
    } finally {
      if (oTextReader != null)
        oTextReader.close();
      // Joins the errors with newlines into one message box.
      if (!_vErrors.isEmpty()) {
        String sErrors = "";
        for (int i = 0; i < _vErrors.size(); i++) {
          sErrors = sErrors + (String) _vErrors.elementAt(i);
          if (i < _vErrors.size() - 1)
            sErrors = sErrors + '\n';
        }

        // 48: OK button with exclamation icon
        MessageBox.show(
          sErrors,
          AppUIManager.getCaptionText(281478324289565L, false),
          48);
      }
    }
  }

  public void setFileName(String theValue) {
    _sConfigFileName = theValue;
  }

  /**
   * Mutable int holder: FindOperator returns the operator text and passes the operator code back
   * through value.
   */
  public class MyInt {

    public int value;

    public MyInt() {
      value = 0;
    }

    public MyInt(int theValue) {
      value = theValue;
    }
  }
}
