/*
 * Builds an ADO recordset mirroring an AppRecordset: the constructor copies its columns and every
 * row, then entitySetEvent keeps single rows in step on insert, delete and change. Rows are
 * matched in both recordsets by the long value of the primary-key column. The source cursor is
 * shared state: moveToSdId leaves it on the matched row and copyRecordToAdo copies that row, so
 * the search must come first.
 */
package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.wfc.data.AdoException;
import com.ms.wfc.data.Field;
import com.ms.wfc.data.Fields;
import com.ms.wfc.data.Recordset;

import java.io.UnsupportedEncodingException;

/**
 * AppAdoRecordset is a wrapper for the SD recordset to the ADO recordset.
 */
public class AppAdoRecordset extends Recordset implements IAppEntitySetListener {
    /**
     * Source of copied values; replaced by the entity set's recordset on every event, and its
     * cursor position decides which row copyRecordToAdo reads.
     */
    private AppRecordset sdRs;
    private boolean allowDelete = true;

    public static final String REVISION = "$Revision: 2 $";

    public void entitySetEvent(IAppEntitySet entitySet, int eventType, Object id) {
        sdRs = entitySet.getRecordset();

        long longId;
        int pkeyColumnNr;

        // A null id becomes -1, which every branch treats as no row, so the event then changes
        // nothing.
        if (id == null)
            longId = -1;
        else
            longId = ((AppOID) id).longValue();

        pkeyColumnNr = entitySet.getPrimaryKeyColumnNr();
        try {
            switch (eventType) {
                case 1: // insert
                    // addNew runs only when the row exists in the source; e.g. keys 10, 20, 30 and
                    // id 20 give row 1, with the source cursor left there for the copy.
                    if (longId > -1 && moveToSdId(pkeyColumnNr, longId) > -1) {
                        addNew();
                        copyRecordToAdo();
                    }
                    break;

                case 2: // delete
                    if (longId > -1 && allowDelete) {
                        moveToAdoId(pkeyColumnNr, longId);
                        this.delete();
                    }
                    break;

                case 4: // data changed
                    if (longId > -1) {
                        // Its result is ignored: the call just positions the source cursor; the
                        // ADO row is updated in place, or appended when moveToAdoId finds nothing.
                        moveToSdId(pkeyColumnNr, longId);
                        if (moveToAdoId(pkeyColumnNr, longId) == -1)
                            addNew();
                        copyRecordToAdo();
                    }
                    break;

            }
        } catch (Throwable e) {
            // Any failure, including ADO errors, is shown to the user and not rethrown, so the
            // event call never propagates exceptions.
            AppUIManager.showErrorBox(e);
        }
    }

    private void copyValue(AppField sdField, Field field) {
        // Null source cells become ADO nulls; type codes with no case here leave the ADO field
        // untouched.
        if (sdField.isNull())
            field.setNull();
        else {
            switch (sdField.getType()) {
                case 1:
                    field.setBoolean(sdField.getBoolean());
                    break;

                case 2:
                    field.setInt(sdField.getInt());
                    break;

                case 3:
                    field.setLong(sdField.getLong());
                    break;

                case 4:
                    field.setDouble(sdField.getDouble());
                    break;

                case 5:
                    field.setFloat(sdField.getFloat());
                    break;

                case 6:
                    field.setTime(AppMsUtilities.toMsTime(new AppCalendar(sdField.getDate())));
                    break;

                case 7:
                case 8:
                case 10:

                    String s = sdField.getString();

                    try {          // Some environments may require UTF8 conversion
                        field.setString(s);
                    } catch (AdoException ae) {
                        try {
                            // When ADO rejects the text, it is retried after re-decoding its
                            // platform-default bytes as UTF-8; if that encoding is unsupported the
                            // field keeps its old value.
                            field.setString(new String(s.getBytes(), "UTF8"));
                        } catch (UnsupportedEncodingException ex) {
                            // ignore this.
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Constructor, copies recordset data into ADO/WFC fields and creates
     * and opens an ADODB instance.
     *
     * @param srcRecordset the recordset to copy
     */

    public AppAdoRecordset(AppRecordset srcRecordset) {
        sdRs = srcRecordset;
        // registers the ADO driver type codes
        new AppTransferTypesADO();
        AppField[] sdFields = null;
        int sdType, adoType, size;

        AppFieldFactory.getInstance();

        sdFields = sdRs.getFields();

        Fields correspondingADOFields = this.getFields();

        // Columns are appended in source order, so index i names the same column on both sides;
        // e.g. a defined size of 40 gives an ADO size of 80.
        for (int i = 0; i < sdFields.length; i++) {
            sdType = sdFields[i].getType();

            adoType = AppTransferTypes.getTypeDriverCode(sdType);

            // the ADO field gets twice the defined size
            size = 2 * sdFields[i].getDefinedSize();

            correspondingADOFields.append(sdFields[i].getName(), adoType,
                    size, 32);

            if (sdType == 5 ||
                    sdType == 4 ||
                    sdType == 2 ||
                    sdType == 3) {

                correspondingADOFields.getItem(i).
                        setPrecision((byte) sdFields[i].getPrecision());
                correspondingADOFields.getItem(i).
                        setNumericScale((byte) sdFields[i].getNumericScale());
            }
        }

        this.setCursorLocation(3);
        this.setCursorType(3);

        if (correspondingADOFields.getCount() > 0)
            open();

        // Each source row gets one addNew and a full field copy; afterwards the source cursor sits
        // past the last row and the ADO cursor is put back on the first.
        if (sdRs.getRecordCount() > 0) {
            sdRs.moveFirst();

            for (int j = 0; j < sdRs.getRecordCount(); j++) {
                addNew();
                for (int k = 0; k < sdFields.length; k++)
                    copyValue(sdFields[k], this.getField(k));
                sdRs.moveNext();
            } // for(...)

            if (this.getRecordCount() > 0)
                this.moveFirst();
        } // if (..)
    }

    public void setAllowDelete(boolean allow) {
        allowDelete = allow;
    }

    public boolean getAllowDelete() {
        return allowDelete;
    }

    /**
     * Scans from the first row comparing the key column as a long; returns the zero-based index of
     * the first match with the cursor left there, or -1.
     */
    private int moveToSdId(int pkeyColumnNr, long id) {
        int moveResult = -1;
        int rowNr = 0;
        boolean found = false;
        AppField pkeyField;

        pkeyField = sdRs.getField(pkeyColumnNr);

        if (sdRs.getRecordCount() > 0) {
            sdRs.moveFirst();
            for (; !sdRs.getEOF(); rowNr++) {
                if (pkeyField.getLong() == id) {
                    found = true;
                    break;
                }

                sdRs.moveNext();
            } // for(.. )
        } // if (..)

        if (found)
            moveResult = rowNr;

        return moveResult;
    }

    private int moveToAdoId(int pkeyColumnNr, long id) {
        int moveResult = -1;
        int rowNr = 0;
        boolean found = false;

        Field pkeyField = this.getField(pkeyColumnNr);

        if (this.getRecordCount() > 0) {
            this.moveFirst();
            for (; !this.getEOF(); rowNr++) {
                if (pkeyField.getLong() == id) {
                    found = true;
                    break;
                }

                this.moveNext();
            } // for(.. )
        }

        if (found)
            moveResult = rowNr;

        return moveResult;
    }

    /**
     * Copies the source's current row into the current ADO row, column by column by index.
     */
    private void copyRecordToAdo() {
        Fields targetFields = this.getFields();

        AppField[] sdFields = sdRs.getFields();

        for (int k = 0; k < sdFields.length; k++)
            copyValue(sdFields[k], targetFields.getItem(k));
    }
}
