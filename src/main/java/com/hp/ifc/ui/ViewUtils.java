/*
 * Static helpers that take a view definition (fields, sort keys, groups, format conditions) and
 * apply it to a grid, read cell values back out, write them as XML or delimited text, and run grid
 * commands on an entity set control. setFields rebuilds the grid's columns, naming their data
 * fields "C0", "C1" and so on. setSortKeys, setGroups and setFmtConditions then find those columns
 * by index. getValueAsString reads a cell of the grid's current row; fieldsToXML moves that row
 * through the grid, while export reads the grid's recordset directly. The command helpers (open,
 * new, copy, paste, move, remove) mostly show a wait cursor, put the work in an ARM transaction,
 * report failures through AppUIManager and restore the cursor in finally.
 */
package com.hp.ifc.ui;

import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppFormatInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppViewInfoCategoryEnum;
import com.hp.ifc.rep.views.AppViewTypeEnum;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.rep.views.IAppViewTypeInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSFormatStyle;
import com.hp.ifc.ui.grid._JSGroups;
import com.hp.ifc.ui.grid._JSPrinterProperties;
import com.hp.ifc.ui.grid._JSValueItem;
import com.hp.ifc.ui.grid._JSValueList;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppAbstractEntitySet;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Clipboard;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.Locale;
import com.ms.wfc.app.Time;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.data.Field;
import com.ms.wfc.data.Fields;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.data.Timestamp;
import com.ms.wfc.data.adodb._Recordset;
import com.ms.wfc.io.DataStream;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;
import com.ms.wfc.util.Value;
import com.ms.win32.User32;

import java.io.IOException;
import java.io.OutputStream;

/**
 * All members are static, so the grid or control being worked on is always passed in as a
 * parameter.
 */
final public class ViewUtils {

  /**
   * Private, so the class cannot be instantiated.
   */
  private ViewUtils() {
  }


  // making sure we do not have any invalid characters

  public static String filter(String filterIn) {

    // A null input gives null and an empty input is returned as it is, so callers get back exactly
    // what they passed in for these two cases.
    if (filterIn == null) {
      return null;
    }

    if (filterIn.equals("")) {
      return filterIn;
    }

    // The characters are edited in a char array, one for one, so the result always has the same
    // length as the input.
    char[] filterOut = filterIn.toCharArray(); 

    for (int j = 0; j < filterOut.length; j++) {

      char charValue = filterOut[j];

      // CR and LF are kept so that multi-line text keeps its breaks; every other character from
      // 0x00 to 0x1F becomes a space, so "a\tb\r\n" comes back as "a b\r\n".
      if (charValue == '\n') continue;
      if (charValue == '\r') continue;

      if (charValue >= 0x00 && charValue <= 0x1F) filterOut[j] = ' ';
    }

    return String.valueOf(filterOut);
  }


  /**
   * Does nothing when the view has no sort keys, so the grid keeps its current sorting. Otherwise
   * the grid's sort keys are cleared and rebuilt in the view's order.
   */
  static final void setSortKeys(AppGridView grid, IAppViewInfo viewInfo) {

    AppOrderInfo[] sortKeys = viewInfo.getSortKeys();

    if (sortKeys != null) {

      // The column count is read once, before the loop, and is used as the upper bound for every
      // sort key's column index.
      short columnsCount = ((GridEX) grid).getColumns().getCount();
      ((GridEX) grid).getSortKeys().Clear();

      for (int j = 0; j < sortKeys.length; j++) {

        // skip sort keys whose column cannot be found
        short columnIndex = grid.getColumnIndex(sortKeys[j].getFieldInfo().getAttribute());

        // -1 means the attribute has no column. Such keys are skipped, but each added key keeps
        // j+1 as its position. With keys [name, missing, date], name gets position 1 and date gets
        // position 3.
        if (columnIndex != -1 && columnIndex <= columnsCount) {
          grid.addSortColumn(((GridEX) grid).getColumns().getItem(new Variant(columnIndex)), sortKeys[j].getSortOrder(),
                             (short) (j + 1));
        }
      }
    }
  }


  // calling the dynamic customizer of this app view
  //
  public static void customize(IAppDataViewer viewerInterface, int newCategory) {

    // The customizer is chosen from the current view info and the requested category.
    // getCustomizer throws for an invalid category, and that exception leaves this method.
    com.hp.ifc.rep.views.IAppViewInfo currentAppViewInfo = viewerInterface.getViewInfo();
    com.hp.ifc.ui.IAppViewCustomizer customizer = ViewUtils.getCustomizer(currentAppViewInfo, newCategory);

    if (customizer != null) {

      // The customizer edits the viewer's current view info, with system mode switched off.
      customizer.setViewInfo(currentAppViewInfo);
      customizer.setSysMode(false);

      // Only an OK result changes the viewer. It is cleared with null, given the edited info and
      // reloaded. The customizer is disposed whether the dialog was accepted or cancelled.
      if (customizer.showDialog() == DialogResult.OK) {

        com.hp.ifc.rep.views.IAppViewInfo modifiedViewInfo = customizer.getViewInfo();
        viewerInterface.setViewInfo(null);
        viewerInterface.setViewInfo(modifiedViewInfo);
        viewerInterface.reload();
      }

      customizer.dispose();
      customizer = null;
    }
  }


  /**
   * Null input returns null. Otherwise the entries are turned into an AppFieldInfo[] through a
   * List and sorted with AppArrays.sort, which uses whatever ordering AppFieldInfo defines.
   * toString(AppEntityInfo, AppFieldInfo[]) lists fields in this order.
   */
  public static final AppFieldInfo[] sortFields(AppFieldInfo fields[]) {

    if (fields != null) {

      List sortedfields = new List(fields);
      // The AppFieldInfo Class is looked up by name on first use and cached in appFieldInfoClass.
      // loadClass turns a missing class into NoClassDefFoundError.
      fields = (AppFieldInfo[]) sortedfields.getAllItems(appFieldInfoClass != null ? appFieldInfoClass
                                                                                   : (appFieldInfoClass = loadClass("com.hp.ifc.rep.views.AppFieldInfo")));
      if (fields != null) {
        AppArrays.sort(fields);
      }
    }

    return fields;
  }


  /**
   * Gives the value list text for value, or null in three cases: the column's grid index has no
   * attribute path, getItemByValue throws, or the lookup finds no item.
   */
  private static String getStringFromList(AppGridView grid, _JSColumn column, Variant value) {

    AppOID[] oids = grid.getAttribute(column.getIndex());
    _JSValueItem item = null;

    if (oids != null) {
      _JSValueList list = column.getValueList();

      // Any throwable from the lookup is swallowed on purpose, so a value missing from the list
      // simply gives null.
      try { 
        item = list.getItemByValue(value); 
      }
      catch (Throwable t) {
        // do  not report
      }
    }

    if (item == null) {
      return null;
    }

    return item.getText(); 
  }


  /**
   * Does nothing unless the session role may update all items and the control is writable.
   */
  public static void openMultipleUpdate(IAppEntitySetControl entitySetControl, int timeout) {

    if (!AppUIManager.getSession().getRoleInfo().updateAllAllowed() || entitySetControl.getReadOnly()) {
      return;
    }

    // The previous cursor is saved so that the finally block can restore it after the wait cursor,
    // whatever happens.
    Cursor cursorBefore = AppCursor.getCurrent();

    try {
      Cursor.WAIT.setCurrent();

      AppOID[] selectedIDs = entitySetControl.getItems(2);

      // The dialog opens only when at least one ID is selected. Errors are shown in an error box
      // captioned with the entity text and are not rethrown.
      if (selectedIDs != null && selectedIDs.length > 0) {
        AppMultipleUpdateDataDialog.open(entitySetControl, selectedIDs);
      }

    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t, entitySetControl.getEntityInfo().getText());
    }
    finally {
      AppCursor.setCurrent(cursorBefore);
    }

  }


  public static boolean getShowPicturesInViews() {
    // Reads the user resource "ShowPictures.Views"; true is the default passed to getProperty.
    return AppUIManager.getUserResources().getProperty("ShowPictures.Views", true);
  }


  /**
   *  utility for determining if an attribute is visible on a view
   *  based on role used outside whenever the ViewInfo containing the fields is loaded
   */
  public synchronized static final boolean isAttributeVisible(AppEntityInfo entityInfo, AppFieldInfo[] fields,
                                                              AppOID[] attribute) {

    // The first field whose attribute path matches decides the result, using the session's current
    // role and the given entity info. Null fields, or no match, give false. As a static
    // synchronized method it locks the ViewUtils class object, which no other method here does.
    if (fields != null) {

      AppFieldInfo field;

      for (int i = 0; i < fields.length; i++) {

        field = fields[i];

        if (field != null && field.equalAttribute(attribute)) {
          return field.getVisible(AppUIManager.getSession().getRoleInfo(), entityInfo);

        }
      }
    }

    return false;
  }


  /**
   * Reads the cell of the grid's current row, so the result depends on which row is selected when
   * it is called; fieldsToXML moves the row before each call.
   */
  public static String getValueAsString(AppGridView grid, _JSColumn column) {

    Variant value = ((GridEX) grid).getValue(column.getIndex());
    // s starts empty, so a null cell value skips every conversion and leads straight to the empty
    // result.
    String s = "";

    String format = column.getFormat();

    if (value != null) {

      AppAttributeInfo ai = grid.getAttributeInfo(column.getIndex());

      // A formatted column, or a boolean, is converted through the attribute info;
      // everything else uses the value list text or the raw variant text.
      if (format != null && ai != null && ai.getPrimitiveType() != AppPrimitiveTypeEnum.ptDate) {
        // Formatted non-date columns are converted to the attribute's object type and back to text
        // through the session. Date columns with a format go through the later branches instead.
        Object o = ai.toObject(AppUIManager.getSession(), Value.toObject(value));
        s = ai.valueToString(AppUIManager.getSession(), o);
      }
      else if (ai != null && ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean) {
        Object o = ai.toObject(AppUIManager.getSession(), Value.toObject(value));
        s = ai.valueToString(AppUIManager.getSession(), o);
      }
      else {
        // Value-list columns show the list text, and may give null when the value is not in the
        // list. Other columns use the variant's own text.
        if (column.getHasValueList()) {
          s = getStringFromList(grid, column, value);
        }
        else {
          s = value.toString();
        }
      }
    }

    // Null, a literal "null" text and an empty text all end up as "". Control characters are then
    // turned into spaces by filter.
    if (s == null || s.equals("null") || s.length() == 0) {
      s = "";
    }

    return filter(s);
  }


  /**
   * Scans grid positions 1 through the column count and compares attribute paths with
   * AppUtilities.equals. It returns the matching column's own getIndex value, not the loop
   * counter, and -1 when no column matches.
   */
  public static int getColumnIndex(AppGridView grid, AppFieldInfo fieldInfo) {

    _JSColumns columns = ((GridEX) grid).getColumns();
    AppOID[] attributes = fieldInfo.getAttribute();
    short count = columns.getCount();

    for (short i = 1; i <= count; i++) {

      AppOID[] attr = grid.getAttribute(i);
      if (AppUtilities.equals(attr, attributes)) {
        return columns.getItem(new Variant(i)).getIndex();
      }
    }

    return -1;
  }


  /**
   * Generates a valid XML document from the grid contents
   */
  public static void toXML(AppGridView grid, OutputStream stream, AppPrintInfo printInfo)
    throws IOException {

    // The current row is saved because fieldsToXML moves the grid's current row through every
    // record; the finally block below puts it back.
    int row = ((GridEX) grid).getRow();

    // The document has the shape OpenView > info, then OpenView > data. The info attributes carry
    // header and footer texts plus CSS-like style strings taken from the grid's colors and fonts.
    AppXmlWriter xml = new AppXmlWriter(stream);
    xml.startElement("OpenView");

    xml.startElement("info");

    // Attributes are written right after startElement("info") and before any child content, which
    // is the order the writer needs to place them on that element.
    xml.attribute("header", printInfo.getHeader().getCenterText());
    xml.attribute("headerright", printInfo.getHeader().getRightText());
    xml.attribute("footer", printInfo.getFooter().getCenterText());

    xml.startAttribute("headerStyle");
    xml.write("background:" +
              AppXmlWriter.toString(AppMsUtilities.toAppColor(((GridEX) grid).getBackColorHeader())) + "; " +
              AppXmlWriter.toString(AppMsUtilities.toAppFont(((GridEX) grid).getColumnHeaderFont())));
    xml.endAttribute();

    xml.startAttribute("rowStyle");
    xml.write("background:" + AppXmlWriter.toString(AppMsUtilities.toAppColor(((GridEX) grid).getBackColorBkg())) +
              "; " + AppXmlWriter.toString(AppMsUtilities.toAppFont(((GridEX) grid).getFont())));
    xml.endAttribute();

    xml.startAttribute("cellStyle");
    // When getGridLines returns 0, cellStyle is written as an empty attribute; otherwise it gets a
    // solid one-unit border in the grid lines color.
    if (((GridEX) grid).getGridLines() != 0) {
      xml.write("border-style:solid; border-width:1; border-color:" +
                AppXmlWriter.toString(AppMsUtilities.toAppColor(((GridEX) grid).getGridLinesColor())) + ";");
    }
    xml.endAttribute();

    xml.endElement("info");
    xml.write("\n");

    xml.startElement("data");

    // Redraw is switched off while rows are walked so that the grid does not repaint on each row.
    // The finally block restores the row and the old redraw state even when writing throws an
    // IOException.
    boolean oldRedraw = ((GridEX) grid).getRedraw();

    try {
      ((GridEX) grid).setRedraw(false);

      ViewUtils.fieldsToXML(grid, printInfo, xml);
    }
    finally {

      ((GridEX) grid).setRow(row);
      ((GridEX) grid).setRedraw(oldRedraw);
    }

    xml.endElement("data");
    xml.endElement("OpenView");

    // The writer is flushed and closed only on success; an IOException from the data section
    // leaves it open and propagates to the caller.
    xml.flush();
    xml.close();
  }


  /**
   * Utility for exporting a grid
   *
   */
  static final void export(AppGridView grid, File file, AppExportFileTypeInfo info, AppProgressBox pd) {

    // Writes the visible columns as delimited text: an optional header row, then one line per
    // recordset record. Any throwable is logged and not rethrown, so a failure can leave a partly
    // written file while the caller returns normally. Redraw and cursor are restored in finally.
    boolean oldRedraw = ((GridEX) grid).getRedraw();
    Cursor cursorBefore = AppCursor.getCurrent();

    try {
      Cursor.WAIT.setCurrent();
      ((GridEX) grid).setRedraw(false);

      _JSColumn col;
      String txt;
      short i;

      boolean firstCol;

      // With no qualifier both strings are empty. A qualifier such as "[]" gives open "[" and
      // close "]", while a single "\"" is used as both.
      String openQualifier = info.textQualifier == null ? new String(): getTextQualifier(info.textQualifier, true);
      String closeQualifier = info.textQualifier == null ? new String(): getTextQualifier(info.textQualifier, false);

      _JSColumns cols = ((GridEX) grid).getColumns();

      short numcols = cols.getCount();

      firstCol = true;

      // The header row holds the captions of visible columns in index order. With fieldDelim ","
      // and qualifier "\"", captions Name and Size give "Name","Size" with each caption in quotes,
      // followed by rowDelim.
      if (info.includeHeaders) {

        pd.setProgressText(AppUIManager.getLabelText(4809490433L) + "...");

        StringBuffer row = new StringBuffer();

        for (i = 1; i <= numcols; i++) {

          col = cols.getItem(new Variant(i));

          if (col.getVisible()) {

            if (firstCol)
              firstCol = false;
            else
              row.append(info.fieldDelim);

            txt = col.getCaption();
            row.append(openQualifier).append(doubleTextQualifier(txt, openQualifier, closeQualifier)).append(
              closeQualifier);
          }
        }
        // Written through the file cast to DataStream using ANSI characters, as every row is.
        row.append(info.rowDelim);

        ((DataStream) file).writeStringCharsAnsi(row.toString());
      }

      Field field;

      // Values come from the grid's recordset field, not from the grid's display, so grid
      // formatting does not apply; only value-list text and date formatting are handled below.
      Recordset adors = grid.oAdoRs;

      int ct = adors.getRecordCount();

      // The progress box maximum is the record count, and each processed record sets the value to
      // its 1-based count.
      pd.setMaximum(ct);

      Fields fields = adors.getFields();

      // moveFirst is called only when the record count is positive; the loop itself ends when EOF
      // is reached.
      if (ct > 0) {
        adors.moveFirst();
      }

      // export the contents

      int recordCount = 0;

      while (!adors.getEOF()) {

        ++recordCount;

        // doEvents lets the application process pending messages, so the progress box can repaint
        // during a long export.
        Application.doEvents();

        pd.setProgressText(AppUIManager.getLabelText(4809490434L, new String[] { Integer.toString(recordCount), Integer.toString(ct) }) +
                           "...");

        pd.setValue(recordCount);

        StringBuffer row = new StringBuffer();

        boolean firstField = true;

        String lineSep = System.getProperty("line.separator");

        for (i = 1; i <= numcols; i++) {

          col = cols.getItem(new Variant(i));

          if (col.getVisible()) {

            if (firstField)
              firstField = false;
            else
              row.append(info.fieldDelim);

            // Fields are found by the column's data field name, which setFields sets to "C" plus
            // the view field index.
            field = fields.getItem(col.getDataField());

            Variant v = field.getValue();

            // A null value writes nothing between the delimiters, so later values stay in their
            // own columns.
            if (v != null) {

              if (col.getHasValueList()) {

                // For value-list columns the attribute path is rewritten: a path matched by
                // isOrderedCodeText loses its last attribute, then
                // AppUtilities.addOrderingAttribute is applied. If the grid has a column for the
                // rewritten path, the value read from that column is mapped through this column's
                // value list.
                AppOID[] attr = grid.getAttribute(col.getIndex());

                if (AppCodes.isOrderedCodeText(attr)) {
                  attr = AppUtilities.removeLastAttribute(attr);
                }

                attr = AppUtilities.addOrderingAttribute(attr);

                // look for the order,description attributes in the view

                AppOID[] orderingAttributes = attr;

                txt = new String("");

                if (orderingAttributes != null) {
                  int columnIndex = grid.getColumnIndex(orderingAttributes);
                  // getColumnIndex is 1-based here and getField is 0-based, so column 3 is read as
                  // field 2. When no column is found, the cell's own value is mapped instead.
                  if (columnIndex > 0) {
                    field = adors.getField(columnIndex - 1);
                    txt = getStringFromList(grid, col, field.getValue());
                  }
                  else {
                    txt = getStringFromList(grid, col, v);
                  }
                }
                else {
                  txt = getStringFromList(grid, col, v);
                }

                // A value not found in the list writes nothing, although the field delimiter
                // before it was already added.
                if (txt != null) {
                  row.append(openQualifier).append(doubleTextQualifier(txt, openQualifier, closeQualifier)).append(
                    closeQualifier);
                }
              }
              else if (v != null) {

                String holder;

                // Timestamp fields are formatted through the AppDateTime data type for the
                // session, from the variant's Time value as a double. Everything else uses the
                // variant text.
                if (field.getObject() instanceof Timestamp) {
                  holder = AppDataTypes.get(appDateTimeClass != null ? appDateTimeClass
                                                                     : (appDateTimeClass = loadClass("com.hp.ifc.types.AppDateTime"))).format(AppUIManager.getSession(),
                                                                                                                                              new Double(new Time(v).toDouble()));
                }
                else {
                  holder = v.toString();
                }

                if (holder != null) {

                  // Only for the "csv" extension, line separators and the field delimiter inside a
                  // value become spaces, so "a,b" with delimiter "," is written as "a b".
                  if (info.extension.equals("csv")) {

                    holder = AppUtilities.replace(holder, lineSep, " ", false);
                    holder = AppUtilities.replace(holder, info.fieldDelim, " ", false);
                  }

                  // Qualifier characters inside the value are doubled before wrapping, so say "hi"
                  // with quote qualifiers becomes "say ""hi""" with outer quotes added.
                  row.append(openQualifier).append(doubleTextQualifier(holder, openQualifier, closeQualifier)).append(
                    closeQualifier);
                }
              }
            }
          }
        }

        row.append(info.rowDelim);

        ((DataStream) file).writeStringCharsAnsi(row.toString());

        // moveNext is called only when the cursor is on a record; the while condition then sees
        // EOF after the last record.
        if (!adors.getEOF() && !adors.getBOF()) {
          adors.moveNext();
        }
      }
    }
    catch (Throwable t) {
      AppLog.log(t);
    }
    finally {
      ((GridEX) grid).setRedraw(oldRedraw);
      // The cursor saved before the wait cursor is put back directly on every exit.
      cursorBefore.setCurrent();
    }
  }


  /**
   * Utility for generating a valid XML document from the grid contents
   */
  public static void fieldsToXML(AppGridView grid, AppPrintInfo printInfo, AppXmlWriter xml)
    throws IOException {

    // Writes one entity element per grid row, using the grid's current-row cursor. toXML saves and
    // restores that row around this call.
    int i = 0;
    short j = 0;

    // A grid that has not been created yet writes no entities, leaving the data element empty.
    if (!((Control) grid).getCreated()) {
      return;
    }

    _JSColumns cols = ((GridEX) grid).getColumns();

    _Recordset adors = (_Recordset) ((GridEX) grid).getADORecordset();

    int ct = adors.getRecordCount();

    short numcols = cols.getCount();

    AppEntityInfo entityInfo = grid.getEntityInfo();

    // Starts at the first row; at most the recordset's record count of rows is visited.
    grid.moveFirst();

    for (i = 0; i < ct; i++) {

      xml.startElement("entity");
      // Without entity info, the key is "0" and the caption is empty.
      xml.attribute("key", entityInfo == null ? "0": entityInfo.getID().toString());
      xml.attribute("caption", entityInfo == null ? "": entityInfo.getText());
      xml.startElement("group");

      // Each column flagged as card caption adds a caption attribute to the just-opened group
      // element, using that column's text for the current row.
      for (j = 1; j <= numcols; j++) {

        _JSColumn column = cols.ItemByPosition(j);

        if (column.getCardCaption()) {
          String cardCaption = getValueAsString(grid, column);
          xml.attribute("caption", cardCaption);
        }
      }

      // Field elements are written only when the grid has a selected ID for the current row.
      AppOID lastID = grid.getSelectedID();

      if (lastID != null) {

        for (j = 1; j <= numcols; j++) {

          // Columns are taken by display position, so fields appear in the order the user sees
          // them, and hidden columns are left out.
          _JSColumn column = cols.ItemByPosition(j);

          if (!column.getVisible()) {
            continue;
          }

          xml.startElement("field");
          xml.attribute("key", column.getKey());
          xml.attribute("caption", column.getCaption());

          AppOID[] oids = grid.getAttribute(j);

          // The type name comes from the last OID in the attribute path, which names the attribute
          // itself; "Unknown" is written when no path or info is found.
          AppAttributeInfo ai = oids == null ? null: AppObjectModel.getAttributeInfo(oids[oids.length - 1]);

          xml.attribute("type", ai == null ? "Unknown": ai.getAttributeTypeName());

          // The width is divided by 20 using integer division, so 1440 gives "72pt" and 1450 also
          // gives "72pt".
          xml.attribute("width", "" + column.getWidth() / 20 + "pt");

          // Text alignment 1 is written as center, 2 as right, and any other value as left.
          switch (column.getTextAlignment()) {
            case 1:
              xml.attribute("align", "center");
              break;

            case 2:
              xml.attribute("align", "right");
              break;

            default:
              xml.attribute("align", "left");
          }

          // The element body is the same formatted text that getValueAsString gives for the
          // current row, with control characters replaced by spaces.
          xml.write(getValueAsString(grid, column));
          xml.endElement("field");
          xml.write("\n");
        }
      }

      xml.endElement("group");
      xml.endElement("entity");
      xml.write("\n");

      ((GridEX) grid).MoveNext();

      // stop when the selection does not advance anymore, avoids endless enumeration of the set
      if (lastID == null || lastID.toLong().longValue() == grid.getSelectedID().toLong().longValue()) {
        return;
      }
    }
  }


  /**
   * Swaps the ordering attribute values of the selected entity and the lastID entity, saving
   * between steps unless the control only transfers changes when saved. It returns early when
   * either ID is null, the entity has no ordering attribute, or either value is not an Integer.
   */
  public static void move(IAppEntitySetControl entitySetControl, AppOID lastID) {

    Cursor cursorBefore = AppCursor.getCurrent();

    try {
      Cursor.WAIT.setCurrent();

      AppOID selectedID = entitySetControl.getSelectedID();

      if (lastID == null || selectedID == null) return;

      AppOID orderingAttrID = entitySetControl.getEntityInfo().getOrderingAttributeID();

      if (orderingAttrID == null) return;

      AppAttributeSelection attrsel = new AppAttributeSelection(orderingAttrID);

      IAppEntitySet entitySet = entitySetControl.getEntitySet();
      // Both entities are opened with a selection holding only the ordering attribute.
      IAppEntity e1 = entitySet.open(selectedID, attrsel);
      IAppEntity e2 = entitySet.open(lastID, attrsel);

      Object index = e1.getValue(orderingAttrID);
      Object nindex = e2.getValue(orderingAttrID);

      if (!(index instanceof Integer) || !(nindex instanceof Integer)) return;

      // suppress redrawing while the order values are swapped
      User32.LockWindowUpdate(entitySetControl.getHandle());

      int indexValue = ((Integer) index).intValue();
      int nindexValue = ((Integer) nindex).intValue();

      AppDebug.println("Current: " + indexValue);
      AppDebug.println("Other: " + nindexValue);

      // handle the case of in between attribute values with just adding 1 to the first one
      if (Math.abs(nindexValue - indexValue) > 1) {
        e2.beginEdit();
        int newIndex;
        if (indexValue > nindexValue) newIndex = indexValue - 1;
        else newIndex = indexValue + 1;
        e2.setValue(orderingAttrID, new Integer(newIndex));
        e2.transferChanges();
        AppDebug.println("after1: " + e2.getValueAsString(orderingAttrID));
        // Saving happens only when the control saves immediately and the set has pending changes;
        // otherwise the changes stay transferred until a later save.
        if (!entitySetControl.getOnlyTransferChangesWhenSave() && entitySet.isChanged()) {
          entitySet.saveChanges();
        }

        e1.beginEdit();
        e1.setValue(orderingAttrID, nindex);
        e1.transferChanges();
        AppDebug.println("after2: " + e1.getValueAsString(orderingAttrID));
        if (!entitySetControl.getOnlyTransferChangesWhenSave() && entitySet.isChanged()) {
          entitySet.saveChanges();
        }
      }
      else {
        // handling the case of just 1 attribute delta
        AppDebug.println("1: " + e1.getValueAsString(orderingAttrID));
        e1.beginEdit();
        e1.setValue(orderingAttrID, new Integer(-1));
        e1.transferChanges();
        AppDebug.println("2: " + e1.getValueAsString(orderingAttrID));
        if (!entitySetControl.getOnlyTransferChangesWhenSave() && entitySet.isChanged()) {
          entitySet.saveChanges();
        }

        e2.beginEdit();
        e2.setValue(orderingAttrID, index);
        e2.transferChanges();
        if (!entitySetControl.getOnlyTransferChangesWhenSave() && entitySet.isChanged()) {
          entitySet.saveChanges();
        }
        AppDebug.println("3: " + e1.getValueAsString(orderingAttrID));

        // reopen the selected entity and give it the other value
        e1 = entitySet.open(selectedID, attrsel);
        e1.beginEdit();
        e1.setValue(orderingAttrID, nindex);
        e1.transferChanges();
        AppDebug.println("4: " + e1.getValueAsString(orderingAttrID));

        if (!entitySetControl.getOnlyTransferChangesWhenSave() && entitySet.isChanged()) {
          entitySet.saveChanges();
        }
      }
    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t);
    }
    finally {
      // unlock window updates
      User32.LockWindowUpdate(0);

      cursorBefore.setCurrent();
    }
  }


  /**
   * A category that is not valid for AppViewInfoCategoryEnum throws WFCInvalidEnumException. For a
   * valid one, the customizer class chosen by the viewer's CustomizerInfo is created with
   * newInstance, so it needs a public no-argument constructor.
   */
  public static final IAppViewCustomizer getCustomizer(IAppViewInfo viewInfo, int category) {

    if (AppViewInfoCategoryEnum.valid(category)) {

      IAppViewCustomizer customizer = null;

      try {

        com.hp.ifc.ui.IAppViewCustomizer.CustomizerInfo customizerInfo = getCustomizerInfo(viewInfo);

        if (customizerInfo != null) {

          Class classf = customizerInfo.getCustomizer(category);
          Object obj = classf.newInstance();

          customizer = (com.hp.ifc.ui.IAppViewCustomizer) obj;
        }
        else
          customizer = null;
      }
      catch (Exception t) {
        // Any Exception, including a failed cast to IAppViewCustomizer, is logged and gives null,
        // so callers must check for null.
        AppLog.log(t);
        customizer = null;
      }

      return customizer;
    }
    else throw new WFCInvalidEnumException("category", category,
                                           appViewInfoCategoryEnumClass != null ? appViewInfoCategoryEnumClass
                                                                                : (appViewInfoCategoryEnumClass = loadClass("com.hp.ifc.rep.views.AppViewInfoCategoryEnum")));
  }


  ////////////////////////////////////////////////////////////////////////////////
  //
  // Utils
  //


  public static void editPaste(IAppEntitySetControl entitySetControl) {
    // Pastes from the clipboard without setting any attribute on the pasted entities.
    editPaste(entitySetControl, (AppOID[]) null, null);
  }


  /**
   * Takes the AppDataObject stored on the clipboard and creates one entity in the control's set
   * per copied ID. If oid and value are given, that value is also written into each new entity.
   * Window updates stay locked during the work and are unlocked in finally, including on the early
   * returns.
   */
  public static void editPaste(IAppEntitySetControl entitySetControl, AppOID[] oid, Object value) {

    try {
      User32.LockWindowUpdate(entitySetControl.getHandle());

      DataObject dob = (DataObject) Clipboard.getDataObject();

      if (entitySetControl.getReadOnly() || entitySetControl.getEntitySet() == null || dob == null) {
        return;
      }

      // Only an AppDataObject stored under "WFCPersistentObject" can be pasted; any other
      // clipboard content returns quietly.
      Object varD = dob.getData("WFCPersistentObject");

      if (!(varD instanceof AppDataObject)) {
        return;
      }

      AppDataObject appdob = (AppDataObject) varD;

      // InterEntitySet copy is allowed everywhere, InterDataWindow copy is denied if we have a parent set

      if (!(entitySetControl.getEntitySet() != appdob.getEntitySet() && entitySetControl.getFilteredAttributeID() != null)) {

        if (appdob.getEntitySet() != null && appdob.getIDs() != null) {

          IAppEntity appentity = null;

          // The source projection is the attribute selection of a data window for the source
          // entity type, or the source set's own selection when no window exists. w is then reused
          // as the target entity's window.
          IAppDataWindow w = AppUIManager.createDataWindow(appdob.getEntitySet().getEntityInfo());
          AppAttributeSelection projection = w == null ? appdob.getEntitySet().getAttributeSelection()
                                                       : w.getAttributeSelection();
          AppEntityInfo viewEntityInfo = entitySetControl.getEntityInfo();
          w = AppUIManager.createDataWindow(viewEntityInfo);

          for (int i = 0; i < appdob.getIDs().length; i++) {

            appentity = null;

            // Inside the same set the entity is copied with the projection. Across sets, the
            // source entity is opened and added as a new entity using the target window's
            // selection.
            if (entitySetControl.getEntitySet() == appdob.getEntitySet()) {

              appentity = entitySetControl.getEntitySet().copy(appdob.getIDs()[i], projection);
            }
            else {

              AppAttributeSelection selection = w == null ? entitySetControl.getEntitySet().getAttributeSelection()
                                                     : w.getAttributeSelection();

              IAppEntity appentityTemp = appdob.getEntitySet().open(appdob.getIDs()[i], projection);

              appentity = entitySetControl.getEntitySet().addNewEntity(appentityTemp, true, selection);
            }

            try {

              // When something is selected, the pasted entity's parent attribute is set to the
              // selected ID, but only if that attribute exists and its system type matches the
              // constant tested.
              if (entitySetControl.getSelectedID() != null) {

                if (viewEntityInfo.getParentAttributeID() != null) {

                  if (AppObjectModel.getAttributeInfo(viewEntityInfo.getParentAttributeID()).getSystemType() == 372965377L) {
                    appentity.setValue(viewEntityInfo.getParentAttributeID(), entitySetControl.getSelectedID());
                  }
                }
              }

              if (oid != null && value != null) {
                // A two-OID path sets oid[1] on the entity referenced by oid[0] and transfers that
                // change. Any other length sets oid[0] directly on the pasted entity.
                if (oid.length == 2) {
                  Object vo = appentity.getValue(oid[0]);
                  if (vo instanceof IAppEntity) {
                    ((IAppEntity) vo).setValue(oid[1], value);
                    ((IAppEntity) vo).transferChanges();
                  }
                }
                else appentity.setValue(oid[0], value);
              }

              if (appentity != null) {

                // The entity is only transferred when the control saves later or nothing changed;
                // otherwise saveEdit stores it now.
                if (entitySetControl.getOnlyTransferChangesWhenSave() || !appentity.isChanged()) {
                  appentity.transferChanges();
                }
                else appentity.saveEdit();
              }
            }
            catch (AppException e) {
              // An AppException for one entity opens that entity in the target data window and
              // moves on to the next ID; any other throwable ends the paste and is shown in an
              // error box.
              if (w != null) w.open(appentity, false);
            }
          }
        }
      }

    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t);
    }
    finally {
      User32.LockWindowUpdate(0);
    }
  }


  public static void copyItem(IAppEntitySetControl entitySetControl) {

    AppEntityInfo entityInfo = entitySetControl.getEntityInfo();
    AppOID selectedID = entitySetControl.getSelectedID();

    // Nothing happens without a selection, on a read-only control, or without entity info.
    if ((selectedID == null) || (entitySetControl.getReadOnly()) || (entityInfo == null)) return;

    // The ARM transaction name is the fixed prefix followed by the entity name, so each entity
    // type is measured apart. The transaction is stopped in finally.
    AppARM arm = new AppARM("UICopyItemFromGridView" + entityInfo.getName(),
                            "Copy an " + entitySetControl.getEntityInfo().getName());

    Cursor cursorBefore = AppCursor.getCurrent();

    try {
      Cursor.WAIT.setCurrent();
      arm.initTransaction();
      arm.startTransaction();

      // The data window for the selected ID performs the copy itself; no window means nothing is
      // copied.
      IAppDataWindow dwSelected = entitySetControl.getDataWindow(selectedID, true);

      if (dwSelected != null) {
        dwSelected.copyItem(entitySetControl, selectedID);
      }
    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t, entitySetControl.getEntityInfo().getText());
    }
    finally {
      arm.stopTransaction();
      AppCursor.setCurrent(cursorBefore);
    }
  }


  /**
   * Null fields give null. Otherwise the sorted fields visible for the current role are joined
   * with "; ", so visible A and B give "A; B". When no field is visible, the fixed caption text is
   * used.
   */
  public static final String toString(AppEntityInfo entityInfo, AppFieldInfo[] fields) {

    String text = null;

    if (fields != null) {

      StringBuffer sb = new StringBuffer();

      fields = sortFields(fields);

      for (int i = 0; i < fields.length; i++) {
        if (fields[i] == null || !fields[i].getVisible(AppUIManager.getSession().getRoleInfo(), entityInfo)) {
          continue;
        }
        sb.append(fields[i].getText() + "; ");
      }

      int len = sb.length();

      if (len > 0) {
        // Drops the trailing "; " added after the last name.
        sb.setLength(len - 2);

      }
      else {
        sb.append(AppUIManager.getCaptionText(2806120538L, false));
      }

      text = sb.toString();
    }

    return text;
  }


  /**
   * Lists sort keys in the order given, each as the field text with an optional lowercase
   * direction caption: sort order -1 and 1 each pick their own caption and any other value adds
   * none. Null entries are skipped; a null array gives null.
   */
  public final static String toString(AppOrderInfo[] sortKeys) {

    String text = null;

    if (sortKeys != null) {

      StringBuffer sb = new StringBuffer();

      for (int i = 0; i < sortKeys.length; i++) {
        if (sortKeys[i] == null) {
          continue;
        }
        sb.append(sortKeys[i].getFieldInfo().toString());

        String sortCaption = null;

        switch (sortKeys[i].getSortOrder()) {

          case -1:
            sortCaption = AppUIManager.getCaptionText(1000099L, false);
            break;

          case 1:
            sortCaption = AppUIManager.getCaptionText(1000098L, false);
            break;

          default:
            break;
        }

        if (sortCaption != null) {
          sb.append(" (");
          sb.append(sortCaption.toLowerCase());
          sb.append(")");
        }

        sb.append("; ");
      }

      int len = sb.length();

      if (len > 0) {
        // Drops the trailing "; " after the last key; with no keys written, the fixed caption text
        // is used instead.
        sb.setLength(len - 2);

      }
      else {
        sb.append(AppUIManager.getCaptionText(2806120538L, false));
      }

      text = sb.toString();
    }

    return text;
  }


  public final static String toString(AppFilterInfo filter) {

    if (filter != null) {

      // The first label is used when the filter has no condition infos and its compound is missing
      // or holds no blocked-exclusive expressions. Any condition gives the second label, and a
      // null filter gives null.
      if (filter.getConditionInfo().length == 0 && (filter.getConditionCompound() == null ||
        filter.getConditionCompound().getExpressionsExlusiveBlocked() == null || filter.getConditionCompound().getExpressionsExlusiveBlocked().length == 0)) {
        return AppUIManager.getLabelText(4806410252L);
      }
      else {
        return AppUIManager.getLabelText(4806410251L);
      }
    }

    return null;
  }


  public final static String toString(int viewType) {

    // The view type's enum name is passed as the single argument of the label text.
    return AppUIManager.getLabelText(4806410258L, new String[] { AppViewTypeEnum.toString(viewType) });
  }


  public final static String toString(AppFormatInfo[] conditions) {
    // Only null versus non-null matters; an empty array gives the same label as a full one.
    if (conditions == null) {
      return null;
    }else {
      return AppUIManager.getLabelText(4806410259L);
    }
  }


  /**
   * Null gives an empty Variant. An AppOID becomes the column's value-list text when the column
   * has a non-empty list, otherwise its numeric value. Any other object is wrapped as it is.
   */
  public static Variant toVariant(_JSColumn column, Object s) {

    Variant v;

    if (s == null) {
      v = new Variant();
    }
    else {

      if (s instanceof AppOID) {

        long oid = ((AppOID) s).longValue();

        if (column.getHasValueList() && column.getValueList().getCount() > 0) {

          String txt;
          _JSValueItem item;

          // A failed lookup or missing item gives an empty Variant instead of an exception.
          try {
            item = column.getValueList().getItemByValue(Value.toVariant(oid));
            txt = item.getText();
            v = new Variant(txt);
          }
          catch (Throwable t) {
            v = new Variant();
          }

        }
        else {
          v = Value.toVariant(oid);
        }
      }
      else {

        v = new Variant(s);
      }
    }

    return v;
  }


  /**
   * Clears the grid's columns and creates one per translated caption, using the view field at the
   * same index. Captions beyond the view fields get a new hidden field for the matching selected
   * attribute. Fields without an attribute path or attribute info get no column and are marked in
   * skipField.
   */
  static final void setFields(AppGridView grid, IAppViewInfo viewInfo) {

    AppAttributeSelection attrsel = viewInfo.toAttributeSelection();

    AppOID[] attrs = attrsel.getAttributesArray();

    AppFieldInfo[] viewFields = viewInfo.getFields();

    String captions[] = AppDictionary.getInstance().translateAttributeSelection(attrsel);

    boolean skipField[] = new boolean[captions == null ? 0: captions.length];

    _JSColumns columns = ((GridEX) grid).getColumns();
    columns.Clear();

    _JSColumn col;
    AppFieldInfo fi;
    AppOID[] ws;

    short fieldColumn = -1;

    for (int i = 0; i < captions.length; i++) {

      if (i < viewFields.length) fi = viewFields[i];
      else {

        fi = new AppFieldInfo(new AppOID[] { attrs[i] });
        fi.setVisible(false);
      }

      ws = fi == null ? null: fi.getAttribute();

      AppAbstractInfo ai = fi == null ? null: fi.getAttributeInfo();

      skipField[i] = ws == null || ai == null;

      if (!skipField[i]) {

        // Column key and data field are both "C" plus the field index; export looks up recordset
        // fields by this name. The tag holds the last OID of the attribute path.
        col = columns.Add("", 0, 0, "C" + i);

        if (col != null) {

          col.setDataField("C" + i);
          col.setTag(ws[ws.length - 1].toString());

          grid.formatColumn(col, captions[i], viewInfo.getEntityInfo(), fi, i, attrsel);

          /*
                   * set the column which will be used as tooltip in the grid
                   */
          if (fieldColumn == -1) {

            AppEntityInfo entityInfo = viewInfo.getEntityInfo();

            if (Utils.equals(entityInfo.getFunctionalIDAttributeID(), ai.getID()) ||
                Utils.equals(entityInfo.getDefaultShowAttributeID(), ai.getID())) {
              fieldColumn = col.getIndex();
            }
          }
        }
      }
    }

    // skIndex counts skipped fields so view field i maps to column i+1-skIndex. With fields 0, 1
    // and 2 and field 1 skipped, field 0 is column 1 and field 2 is column 2.
    int skIndex = 0;

    // afiseaza doar campuri care au fieldinfo
    for (int i = 0; i < viewFields.length; i++) {

      if (!skipField[i]) {
        col = columns.getItem(new Variant(i + 1 - skIndex));
        if (col == null) continue;

        // A negative stored position falls back to the field's index; the result is made 1-based.
        col.setColPosition((short) ((viewFields[i].getColPosition() < 0 ? i: viewFields[i].getColPosition()) +
        1));
      }
      else skIndex++;
    }

    // set the column which will be used as tooltip in the grid
    if (fieldColumn > 0) {

      ((GridEX) grid).setScrollToolTipColumn(new Variant(fieldColumn));
    }

    // Date and number fields also get an extra sort column from addSortColumn with their attribute
    // info.
    for (int i = 0; i < viewFields.length; i++) {
      col = columns.getItem(new Variant(i + 1));
      if (col == null || viewFields[i].getAttributeInfo() == null) continue;

      if (viewFields[i].getAttributeInfo().getPrimitiveType() == AppPrimitiveTypeEnum.ptDate ||
          viewFields[i].getAttributeInfo().getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber) {
        grid.addSortColumn(col, viewFields[i].getAttributeInfo());
      }
    }
  }


  /**
   * Opens a new-entity window from the data window for the current selection, which may be null.
   * Read-only controls and missing entity info do nothing.
   */
  public static void newItem(IAppEntitySetControl entitySetControl) {

    AppEntityInfo entityInfo = entitySetControl.getEntityInfo();

    if (entitySetControl.getReadOnly() || entityInfo == null) return;

    AppARM arm = new AppARM("UIOpenNewEntityFromGridView" + entityInfo.getName(), "Open new entity " +
                            entityInfo.getName());

    Cursor cursorBefore = AppCursor.getCurrent();

    try {
      Cursor.WAIT.setCurrent();
      arm.initTransaction();
      arm.startTransaction();

      IAppDataWindow dwSelected = entitySetControl.getDataWindow(entitySetControl.getSelectedID(), true);

      if (dwSelected != null) {
        dwSelected.openNew(entitySetControl);
      }
    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t, entityInfo.getText());
    }
    finally {
      arm.stopTransaction();
      AppCursor.setCurrent(cursorBefore);
    }
  }


  /**
   * Opens all items selected
   */
  public static IAppDataWindow openItems(IAppEntitySetControl entitySetControl, int timeout) {

    // Opens a window for each selected ID after getAllowOpenItems agrees, and returns the window
    // for the last ID, or null. Errors are shown captioned with the entity text and also give
    // null.
    AppEntityInfo entityInfo = entitySetControl.getEntityInfo();

    try {

      AppOID[] selectedIDs = entitySetControl.getItems(timeout);

      if (getAllowOpenItems(selectedIDs, entityInfo)) {

        AppARM arm = new AppARM("UIOpenFormFromGridView" + entityInfo.getName(), "Open " + entityInfo.getName() +
                                " form");

        Cursor cursorBefore = AppCursor.getCurrent();

        try {
          Cursor.WAIT.setCurrent();
          arm.initTransaction();
          arm.startTransaction();

          IAppDataWindow dwSelected = null;

          for (int i = 0; i < selectedIDs.length; i++) {

            dwSelected = entitySetControl.getDataWindow(selectedIDs[i], false);

            // An already visible window is brought to the front; window state 1 is first set to 0,
            // which the comment below calls restoring a minimized window.
            if (((IAppWindow) dwSelected).getVisible()) {
              // restore a minimized window
              if (((IAppWindow) dwSelected).getWindowState() == 1)
                ((IAppWindow) dwSelected).setWindowState(0);
              ((IAppWindow) dwSelected).bringToFront();
            }
            else {

              // A hidden AppDataForm has its parent form reset before being opened with the
              // control's read-only flag.
              if (dwSelected instanceof AppDataForm) {
                ((AppDataForm) dwSelected).resetParentOfForm();
              }

              dwSelected.open(entitySetControl, entitySetControl.getReadOnly(), selectedIDs[i]);
              // A dialog that is no longer visible after open is disposed, and null takes its
              // place.
              if (dwSelected instanceof AppDataDialog) {
                if (!((IAppWindow) dwSelected).getVisible()) {
                  ((IAppWindow) dwSelected).dispose();
                  dwSelected = null;
                }
              }
            }

            if (dwSelected instanceof AppDataForm) {
              AppDataEntity e = ((AppDataForm) dwSelected).getDataEntity();
              // For forms that defer saving, deferring is switched off when the form has no
              // parent, or when the form is editable while its parent form is read-only. In that
              // case the control's entity set is added as a listener of the entity.
              if (e != null && e.getOnlyTransferChangesWhenSave()) {

                boolean ok = true;
                Form parent = ((AppDataForm) dwSelected).getParentOfForm();
                IAppEntity appEntity = ((AppDataForm) dwSelected).getEntity();

                if (parent == null) {
                  ok = false;
                }
                else if (parent instanceof AppDataForm) {
                  if (!((AppDataForm) dwSelected).getReadonly() && ((AppDataForm) parent).getReadonly()) {
                    ok = false;
                  }
                }

                if (!ok) {

                  e.setOnlyTransferChangesWhenSave(false);

                  if (appEntity instanceof AppEntity) {
                    IAppEntitySet entitySetNow = entitySetControl.getEntitySet();
                    if (entitySetNow instanceof AppAbstractEntitySet) {
                      ((AppEntity) appEntity).addEntityListener((AppAbstractEntitySet) entitySetNow);
                    }
                  }
                }
              }
            }
          }

          return dwSelected;
        }
        finally {
          arm.stopTransaction();
          AppCursor.setCurrent(cursorBefore);
        }
      }
    }
    catch (Throwable t) {
      AppUIManager.showErrorBox(t, entityInfo.getText());
    }

    return null;
  }


  public static void editCopy(IAppEntitySetControl entitySetControl) {

    entitySetControl.getSelectedDataObject();

    DataObject dataObject = null;

    try {
      // Any throwable while building the data object triggers two garbage collection requests and
      // a message box, and leaves the clipboard unchanged.
      dataObject = entitySetControl.getSelectedDataObject();
    }
    catch (Throwable t) {
      dataObject = null;
      java.lang.System.gc();
      java.lang.Runtime.getRuntime().gc();
      AppUIManager.showMessageBox(281478412304465L, "Error while reading records into memory");
      return;
    }

    if (dataObject != null) {
      Clipboard.setDataObject(dataObject);
    }
  }


  /**
   * Null view info gives null. Otherwise the viewer class and then each superclass is checked for
   * a nested class named "$CustomizerInfo". The first one found is created with newInstance, so a
   * subclass without its own info uses its parent's. Exceptions are logged and give null.
   */
  public static final IAppViewCustomizer.CustomizerInfo getCustomizerInfo(IAppViewInfo viewInfo) {

    if (viewInfo != null) {

      IAppViewTypeInfo vt = viewInfo.getViewTypeInfo();

      try {

        Class viewerClass = vt.getViewerClass();
        Class ci = null;
        Class swap = viewerClass;

        boolean gotIt = false;

        // walk up the viewer class hierarchy until a $CustomizerInfo class is found
        while (!gotIt) {

          try {
            // Class.forName failures are caught and the search moves up one level to the
            // superclass.
            ci = Class.forName(swap.getName() + "$CustomizerInfo");
            viewerClass = ci;
            gotIt = true;
          }
          catch (Exception t) {
            swap = swap.getSuperclass();
            continue;
          }
        }

        Object newViewCustomizerInfo = viewerClass.newInstance();

        return (com.hp.ifc.ui.IAppViewCustomizer.CustomizerInfo) newViewCustomizerInfo;
      }
      catch (Exception t) {
        AppLog.log(t);
      }
    }

    return null;
  }


  /**
   * Strings longer than one character after trimming are split into the first character for
   * opening and the second for closing; shorter ones serve as both.
   */
  private static String getTextQualifier(String qualifiers, boolean open) {

    String val = qualifiers;

    if (qualifiers != null && qualifiers.trim().length() > 1) {
      val = open ? qualifiers.substring(0, 1): qualifiers.substring(1, 2);
    }

    return val;
  }


  /**
   * Doubles each qualifier inside the value, and doubles the closing one too only when it differs,
   * so "[a]" with "[" and "]" becomes "[[a]]".
   */
  private static String doubleTextQualifier(String value, String openQualifier, String closeQualifier) {
    String doubledQualifiers = value;
    doubledQualifiers = AppUtilities.replace(value, openQualifier, openQualifier.concat(openQualifier), false);
    if (!Utils.equals(openQualifier, closeQualifier)) {
      doubledQualifiers = AppUtilities.replace(doubledQualifiers, closeQualifier, closeQualifier.concat(closeQualifier),
                                               false);
    }
    return doubledQualifiers;
  }


  /**
   * Null format conditions leave the grid's conditions untouched. Otherwise they are cleared and
   * rebuilt from the enabled conditions that have condition info.
   */
  static final void setFmtConditions(AppGridView grid, IAppViewInfo viewInfo) {

    AppFormatInfo[] formatConditions = viewInfo.getFmtConditions();

    if (formatConditions != null) {

      _JSFmtConditions gridConditions = ((GridEX) grid).getFmtConditions();
      gridConditions.Clear();

      for (int f = 0; f < formatConditions.length; f++) {

        boolean isOrderedCode = false;

        AppFormatInfo info = formatConditions[f];
        AppConditionInfo conditionInfo = info.getConditionInfo();

        if (!info.getEnabled() || conditionInfo == null) {
          continue;
        }

        short columnIndex = -1;

        AppOID[] attrs = conditionInfo.getAttribute();

        // The attribute info is taken from the last OID of the condition's path.
        AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attrs[attrs.length - 1]);

        if (attrs != null && ai != null) {

          // For attributes whose system type matches the constant, the column for the
          // ordering-attribute path is tried first. If it exists, the condition targets that
          // column and addFormat turns each value into the referenced entity's ordering value.
          if (ai.getSystemType() == 372965377L) {

            // ordered codes: look for the order attributes too
            AppOID[] orderingAttrs = AppUtilities.addOrderingAttribute(attrs);

            if (orderingAttrs != null) {
              columnIndex = (short) viewInfo.getColumnIndexForAttribute(orderingAttrs);
            }

            isOrderedCode = columnIndex > 0;
          }

          if (!isOrderedCode) {
            columnIndex = (short) viewInfo.getColumnIndexForAttribute(attrs);
          }

          // Conditions whose attribute has no column in the view are skipped.
          if (columnIndex == -1) {
            continue;
          }

          // The condition is placed on the column that getSortColumn returns for the view column,
          // identified by that column's index.
          _JSColumn col = grid.getSortColumn(((GridEX) grid).getColumns().getItem(new Variant(columnIndex)));
          short columnKey = col.getIndex();

          // operators 0, 1 and 26 with several values get one format per value
          if (conditionInfo.getOperator() == 0 || conditionInfo.getOperator() == 1 || conditionInfo.getOperator() == 26) {
            if (conditionInfo.getValues() != null && conditionInfo.getValues().length > 1) {

              Object[] val = conditionInfo.getValues();

              // Each value gets its own condition with both bounds set to that value. Keys are f +
              // n*100, so condition 2 with three values uses keys 2, 102 and 202.
              for (int n = 0; n < val.length; n++) {
                Object v = val[n];
                addFormat(info, gridConditions, isOrderedCode, col, ai, columnKey, f + n * 100, v, v);
              }

              continue;
            }
          }

          // Otherwise one condition is added with value 0 and value 1 as its two bounds.
          addFormat(info, gridConditions, isOrderedCode, col, ai, columnKey, f, conditionInfo.getValue(0),
                    conditionInfo.getValue(1));
        }
      }
    }
  }


  /**
   * Class objects loaded by name on first use and then reused, through loadClass.
   */
  private static Class appDateTimeClass;
  private static Class appFieldInfoClass;
  private static Class appViewInfoCategoryEnumClass;


  /**
   * Configures grid printing: no progress dialog, two card columns per page, repeated headers and
   * fitted columns. The document name is taken from header string 1 and header string 3 is set to
   * the session's current time. The page header uses the default GUI font.
   */
  private static final void updatePrinterProperties(AppGridView grid) {

    _JSPrinterProperties props = ((GridEX) grid).getPrinterProperties();

    props.setPrintProgressDialog(false);
    props.setCardColumnsPerPage(2);
    props.setRepeatHeaders(true);
    props.setFitColumns(true);

    // Document Name for the progress dialog
    props.setDocumentName(props.getHeaderString(1));

    // print header date-time with user/timezone display
    props.setHeaderString(3, AppTimeZone.getCurrentTime(AppUIManager.getSession()));

    props.setPageHeaderFont(AxHost.getIFontDispFromFont(Font.DEFAULT_GUI));

  }


  /////////////////////////////////////////////////////////////////////////////
  //
  // Utilities
  //

  private static Class loadClass(String name) {
    // A missing class is rethrown as NoClassDefFoundError with the same message, so callers need
    // no checked exception handling.
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


  /*
   *
   * Utility for adding a conditional formats to the grid.
   *
   */
  private static void addFormat(AppFormatInfo info, _JSFmtConditions gridConditions, boolean isOrderedCode,
                                _JSColumn col, com.hp.ifc.rep.AppAttributeInfo ai, short columnKey, int key,
                                Object o1, Object o2) {

    // Adds one grid format condition with the style of info. The operator comes from the criterium
    // operator value, not from getOperator, and the two bounds o1 and o2 are adjusted before being
    // turned into Variants for the column.
    AppConditionInfo conditionInfo = info.getConditionInfo();

    int operator = conditionInfo.getCriteriumOperator().value;

    Object v1;
    Object v2;

    if (!isOrderedCode) {

      v1 = o1;
    }
    else {

      // find the order values corresponding to the description
      v1 = toOrderedValue(ai, o1);
    }

    // A Boolean bound becomes 0.0 and changes the operator: true with 0 or false with 1 gives
    // operator 2, and every other combination gives 3.
    if (v1 instanceof Boolean) {

      boolean v = ((Boolean) v1).booleanValue();
      v1 = new Double(0.0);

      if ((v == true && operator == 0) || (v == false && operator == 1)) {
        operator = 2;
      }
      else operator = 3;
    }

    if (!isOrderedCode) {
      v2 = o2;
    }
    else {
      v2 = toOrderedValue(ai, o2);
    }

    // When the thread locale's decimal separator is not ".", Double bounds become strings using
    // that separator, so 1.5 becomes "1,5". v2 is changed only together with v1.
    if (v1 instanceof Double) {

      String decimalSeparator = Locale.getCurrentThreadLocale().getDecimalSeparator();

      if (!decimalSeparator.equals(".")) {

        v1 = AppUtilities.replace(v1.toString(), ".", decimalSeparator, true);

        if (v2 instanceof Double) v2 = AppUtilities.replace(v2.toString(), ".", decimalSeparator, true);
      }
    }

    Variant v1Var = toVariant(col, v1);
    Variant v2Var = toVariant(col, v2);

    // For operator 5 on a date the condition is rewritten as operator 6 with 0.1 as the
    // first bound and the original value as the second.
    if (operator == 5 && ai != null && ai.getAttributeTypeInfo() != null &&
        ai.getAttributeTypeInfo().getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) {
      v1Var = toVariant(col, new Double(0.1));
      v2Var = toVariant(col, v1);
      operator = 6;
    }

    // The condition key is "key" plus the number passed in, so each entry from setFmtConditions
    // has its own key.
    _JSFormatStyle fmtStyle = gridConditions.Add(columnKey, operator, v1Var, v2Var, "key" + key).getFormatStyle();

    fmtStyle.setFontBold(info.getFontBold());
    fmtStyle.setFontItalic(info.getFontItalic());
    fmtStyle.setFontStrikeThru(info.getFontStrikeThru());
    fmtStyle.setFontUnderline(info.getFontUnderline());
    fmtStyle.setForeColor(info.getColor().getValue());
  }


  /**
   * Gives the ordering value of the referenced entity whose primary key equals o1, or null. Null
   * is also returned when o1 or ai is null, the system type does not match, the entity has no
   * ordering attribute, or no record is found.
   */
  private static Object toOrderedValue(AppAttributeInfo ai, Object o1) {

    if (ai == null || o1 == null) return null;

    Object v1 = null;

    if (ai.getSystemType() == 372965377L) {
      AppEntityInfo ei = ai.getEntityToInfo();

      if (ei.getOrderingAttributeID() != null) {

        // load the ordering value of the referenced entity
        AppAttributeSelection attrSel = new AppAttributeSelection();
        attrSel.putValue(ei.getOrderingAttributeID());
        AppWhere wh = new AppWhere();
        wh.putValue(1, new AppCriterium(ei.getPrimaryKeyID().longValue(), o1));
        // Each call loads from the entity home using only the ordering attribute, so every
        // condition value costs one query.
        AppRecordset rs = AppUIManager.getSession().getEntityHome(ei.getID()).load(attrSel, wh);
        if (rs.getRecordCount() > 0) {
          rs.moveFirst();
          v1 = new Integer(rs.getField(0).getInt());
        }
      }
    }

    return v1;
  }


  /**
   * Print the contents of the grid
   *
   * @param dialog boolean: show the print dialog ?
   */
  static final void print(AppGridView grid, boolean dialog) {

    // Without a style sheet the grid prints itself after updatePrinterProperties, passing the
    // dialog flag and whether more than one row is selected. With a style sheet, printing goes to
    // AppPrintUtilities.
    if (grid.getCurrentStyleSheet() == null) {
      boolean[] defaultOff = { dialog };
      boolean[] dependingOnSelection = { grid.getSelectionCount() > 1 };

      updatePrinterProperties(grid);
      ((GridEX) grid).PrintGrid(defaultOff, dependingOnSelection);
    }
    else {
      AppPrintUtilities.print(grid, dialog);
    }
  }


  static final void printPreview(AppGridView grid) {

    // Without a style sheet a new previewer is shown over the grid's form; otherwise
    // AppPrintUtilities shows the preview.
    if (grid.getCurrentStyleSheet() == null) {
      updatePrinterProperties(grid);
      new AppPrintPreviewer(grid).show(((Control) grid).getForm());
    }
    else {

      if (grid.getEntityInfo() != null) {
        AppPrintUtilities.preview(grid);
      }
      else {
        AppPrintUtilities.preview(grid);
      }
    }
  }


  /**
   * Gives true only when the entity type may be viewed and the user agrees. One ID needs no
   * question, two or more ask with the count, and null or zero IDs give false.
   */
  public static boolean getAllowOpenItems(AppOID[] selectedIDs, AppEntityInfo entityInfo) {

    int response = 0;

    boolean allowOpenItems = (((entityInfo != null) && AppUIManager.getSession().getEntityHome(entityInfo.getID())
                                                                   .viewAllowed()));

    if (selectedIDs != null && allowOpenItems) {
      switch (selectedIDs.length) {

        case 0:
          break;

        case 1:
          response = 6;
          break;

        default:
          String txt = AppMsg.translate(155017L,
                                        (String) null,
                                        null,
                                        new Integer(selectedIDs.length));

          // 52: yes/no buttons with a warning icon
          response = MessageBox.show(txt, AppUIManager.getLabelText(1000076L), 52);
          break;
      }

      // 6: yes
      return response == 6;
    }

    return false;
  }


  /**
   * Confirms removal of the selected items and removes them
   *
   * @return boolean true if an item had to be opened outside the control's entity set for removal
   */
  public static boolean removeItems(IAppEntitySetControl entitySetControl, int timeout) {
    // Removes the selected items after asking the user.
    return removeItems(entitySetControl, timeout, true);
  }


  /**
   * Confirms, if required, removal of the selected items and removes them
   *
   * @return boolean true if an item had to be opened outside the control's entity set for removal
   */
  public static boolean removeItems(IAppEntitySetControl entitySetControl, int timeout, boolean confirm) {

    // firstCheck becomes true once an ID had to be opened from the entity home because it was not
    // in the control's set, and it is returned as the result.
    boolean firstCheck = false;

    Cursor cursorBefore = AppCursor.getCurrent();

    try {
      Cursor.WAIT.setCurrent();

      if (!entitySetControl.getReadOnly()) {

        AppOID[] selectedIDs = entitySetControl.getItems(timeout);

        if (selectedIDs != null && selectedIDs.length > 0) {

          // 6: yes
          int selectedIndex = 6;

          // Without confirmation selectedIndex stays 6, so removal goes ahead. One item asks using
          // the entity text; several items ask with the count.
          if (confirm) {

            switch (selectedIDs.length) {

              case 1:
                selectedIndex = AppUIManager.showMessageBox(17L,
                                                            1000037L,
                                                            52,
                                                            entitySetControl.getEntityInfo().getText());
                break;

              default:
                String text = AppMsg.translate(155020L,
                                               (String) null,
                                               null,
                                               new Integer(selectedIDs.length));
                selectedIndex = MessageBox.show(text,
                                                AppUIManager.getLabelText(1000037L),
                                                52);
                break;
            }
          }

          if (selectedIndex == 6) {

            AppARM arm = new AppARM("UIDeleteEntityFromGridView" + entitySetControl.getEntityInfo().getName(),
                                    "Delete entity " + entitySetControl.getEntityInfo().getName());

            try {
              Cursor.WAIT.setCurrent();
              arm.initTransaction();
              arm.startTransaction();

              for (int x = 0; x < selectedIDs.length; x++) {

                try {

                  // Controls that save later remove the entity from their set directly. Otherwise
                  // the entity is opened, checked with deleteAllowed, removed, and its entity type
                  // marked unfresh in the cache.
                  if (entitySetControl.getOnlyTransferChangesWhenSave()) {
                    AppDataEntity.removeEntity(entitySetControl.getEntitySet(), selectedIDs[x]);
                  }
                  else {
                    IAppEntity entity = null;

                    if (entitySetControl.getEntitySet().containsOID(selectedIDs[x])) {
                      entity = entitySetControl.getEntitySet().open(selectedIDs[x]);
                    }
                    else {
                      entity = AppUIManager.getEntityHome(entitySetControl.getEntityInfo().getID()).open(selectedIDs[x],
                                                                                                         new AppAttributeSelection());
                      firstCheck = true;
                    }

                    if (entity.getProperties().deleteAllowed()) {
                      AppDataEntity.removeEntity(entity);

                      if (entity.getEntityInfo() != null && entity.getEntityInfo().getID() != null) {
                        AppCacheManager.setAsUnFresh(entity.getEntityInfo().getID());
                      }

                      entity = null;
                    }
                    else {
                      throw AppMsg.create(1011417089L, entity.getEntityInfo().getID());
                    }
                  }
                }
                catch (Throwable t) {
                  // A failure on one item is shown in an error box and the loop goes on with the
                  // next ID.
                  AppUIManager.showErrorBox(t, null);
                  continue;
                }
              }
            }
            finally {
              arm.stopTransaction();
              AppCursor.setCurrent(cursorBefore);
            }
          }
          else firstCheck = false;
        }
      }
    }
    catch (Throwable t) {
      // Errors outside the item loop are shown captioned with the entity text, and a failure while
      // showing the box is itself ignored.
      try {
        AppUIManager.showErrorBox(t, entitySetControl.getEntityInfo().getText());
      }
      catch (Throwable ignored) {
      }
    }
    finally {
      AppCursor.setCurrent(cursorBefore);
    }

    return firstCheck;
  }


  /**
   * Like setSortKeys, but column indexes come from the view info and each group gets position i+1.
   * Null groups leave the grid unchanged, and a failing Add is logged so the later groups are
   * still added.
   */
  static final void setGroups(AppGridView grid, IAppViewInfo viewInfo) {

    AppOrderInfo[] groupKeys = viewInfo.getGroups();

    if (groupKeys != null) {

      short colCount = ((GridEX) grid).getColumns().getCount();

      _JSGroups groups = ((GridEX) grid).getGroups();
      groups.Clear();

      short index;

      for (int i = 0; i < groupKeys.length; i++) {

        index = (short) viewInfo.getColumnIndexForAttribute(groupKeys[i].getFieldInfo().getAttribute());

        if (index != -1 && index <= colCount) {

          try {

            groups.Add(index, groupKeys[i].getSortOrder(), (short) (i + 1));
          }
          catch (Throwable t) {
            AppLog.log(t);
          }
        }
      }
    }
  }
}
