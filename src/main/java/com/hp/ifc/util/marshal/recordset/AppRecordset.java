package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.util.marshal.IAppMarshal;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The rows of a query result with a cursor. The fields give the values of the current row;
 * moveFirst, moveNext ... move the cursor, getEOF tells when it has passed the last row.
 */
public class AppRecordset implements IAppMarshal {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * Never null: setFields turns null into an empty array.
     */
    private AppField[] fields = new AppField[0];
    /** rows of AppValue[] */
    private Vector rows = new Vector();
    /**
     * Ranges from -1 (before the first row) to rows.size() (past the last row). Only positions in
     * between bind the fields.
     */
    private int position = -1;
    private boolean open = false;

    public AppRecordset() {
    }

    // ---------------------------------------------------------------- structure

    public void setFields(AppField[] fields) {
        // Each row is an AppValue[] as long as the fields array, so the old rows cannot stay with
        // new fields.
        this.fields = fields == null ? new AppField[0] : fields;
        rows.removeAllElements();
        position = -1;
    }

    public AppField[] getFields() {
        return fields;
    }

    public AppField getField(int index) {
        return fields[index];
    }

    /**
     * Opens the recordset for adding rows.
     */
    public void open() {
        open = true;
    }

    /**
     * Frees the rows; the recordset is empty afterwards.
     */
    public void release() {
        rows.removeAllElements();
        position = -1;
        open = false;
        // With position -1, bind leaves the fields without a current row.
        bind();
    }

    // ---------------------------------------------------------------- rows

    public int getRecordCount() {
        return rows.size();
    }

    /**
     * Appends a row of null values and makes it the current one.
     */
    public void addNew() {
        AppFieldFactory factory = AppFieldFactory.getInstance();
        // The row length follows fields.length. The fields change only through setFields, which
        // drops the rows.
        AppValue[] row = new AppValue[fields.length];
        for (int i = 0; i < row.length; i++) {
            row[i] = factory.createValue(fields[i].getType());
        }
        rows.addElement(row);
        // The new row becomes the current one, and bind points the fields at its cells.
        position = rows.size() - 1;
        bind();
    }

    /**
     * Removes the current row; the next row becomes the current one.
     */
    public void delete() {
        // The position is kept, so the following row moves into it. Deleting the last row leaves
        // position == size, which is EOF. Out of range, nothing happens.
        if (position >= 0 && position < rows.size()) {
            rows.removeElementAt(position);
            bind();
        }
    }

    private void bind() {
        // Fields get the cell objects themselves, so a field setter writes straight into the row.
        AppValue[] row = (position >= 0 && position < rows.size()) ? (AppValue[]) rows.elementAt(position) : null;
        for (int i = 0; i < fields.length; i++) {
            fields[i].setCurrent(row == null ? null : row[i]);
        }
    }

    public void moveFirst() {
        // On an empty recordset this gives position 0 == size: EOF with no current row.
        position = 0;
        bind();
    }

    public void moveLast() {
        // On an empty recordset this gives -1: BOF.
        position = rows.size() - 1;
        bind();
    }

    public void moveNext() {
        // Stops at rows.size(), so repeated calls past the end stay at EOF. movePrevious likewise
        // stops at -1.
        if (position < rows.size()) {
            position++;
        }
        bind();
    }

    public void movePrevious() {
        if (position >= 0) {
            position--;
        }
        bind();
    }

    /**
     * Whether the cursor has passed the last row (always for an empty recordset).
     */
    public boolean getEOF() {
        return rows.isEmpty() || position >= rows.size();
    }

    /**
     * Whether the cursor is before the first row (always for an empty recordset).
     */
    public boolean getBOF() {
        return rows.isEmpty() || position < 0;
    }

    // ---------------------------------------------------------------- values of the current row

    private AppValue cell(int column) {
        // Unlike the AppField getters, the column accessors here throw without a current row.
        if (position < 0 || position >= rows.size()) {
            throw new IllegalStateException("No current row");
        }
        return ((AppValue[]) rows.elementAt(position))[column];
    }

    /**
     * Replaces the value of a cell of the current row by a fresh one.
     */
    private AppValue freshCell(int column) {
        if (position < 0 || position >= rows.size()) {
            throw new IllegalStateException("No current row");
        }
        // The cell is replaced, not changed: any earlier reference to the old value keeps its
        // contents. The new cell is null and of the field's type, and only this field is rebound.
        AppValue v = AppFieldFactory.getInstance().createValue(fields[column].getType());
        ((AppValue[]) rows.elementAt(position))[column] = v;
        fields[column].setCurrent(v);
        return v;
    }

    public void setInt(int n, int column) { freshCell(column).setInt(n); }
    public void setLong(long n, int column) { freshCell(column).setLong(n); }
    public void setDouble(double d, int column) { freshCell(column).setDouble(d); }
    public void setFloat(float f, int column) { freshCell(column).setFloat(f); }

    public void setDate(Date d, int column) {
        AppValue v = freshCell(column);
        // A null date leaves the fresh cell null; setString does the same for null.
        if (d != null) {
            v.setDate(d);
        }
    }

    public void setString(String s, int column) {
        AppValue v = freshCell(column);
        if (s != null) {
            v.setString(s);
        }
    }

    /**
     * Sets a cell of the current row from an object (null for a null value).
     */
    public void setValue(Object o, int column) {
        AppValue v = freshCell(column);
        if (o != null) {
            if (v instanceof AppStringValue) {
                ((AppStringValue) v).setString(o.toString());
            }
            v.setObjectValue(o);
        }
    }

    /**
     * String cells give their text and other cells their object; a null cell gives null.
     */
    public Object getValue(int column) { return cell(column).isNull() ? null : valueOf(cell(column)); }
    public long getLong(int column) { return cell(column).getLong(); }
    public String getString(int column) { return cell(column).getString(); }

    private static Object valueOf(AppValue v) {
        return (v instanceof AppStringValue) ? ((AppStringValue) v).getString() : v.getObjectValue();
    }

    // ---------------------------------------------------------------- sorting

    /**
     * Sorts the rows ascending by the column.
     */
    public void setSort(int column) {
        setSort(new int[] {column});
    }

    /**
     * Sorts the rows ascending by the columns, the first column first; the cursor goes to the
     * first row.
     */
    public void setSort(final int[] columns) {
        // Arrays.sort on objects is stable, so rows equal on every sort column keep their order.
        AppValue[][] a = new AppValue[rows.size()][];
        rows.copyInto(a);
        Arrays.sort(a, new Comparator() {
            public int compare(Object o1, Object o2) {
                AppValue[] r1 = (AppValue[]) o1;
                AppValue[] r2 = (AppValue[]) o2;
                for (int i = 0; i < columns.length; i++) {
                    int c = columns[i];
                    // Column indexes out of range are skipped. With no usable column every pair
                    // compares equal and the order stays as it was.
                    if (c < 0 || c >= fields.length) {
                        continue;
                    }
                    // Null cells sort first (see AppValue.compareTo).
                    int d = r1[c].compareTo(r2[c]);
                    if (d != 0) {
                        return d;
                    }
                }
                return 0;
            }
        });
        rows.removeAllElements();
        for (int i = 0; i < a.length; i++) {
            rows.addElement(a[i]);
        }
        // The cursor moves to the first row, or to EOF when there are no rows.
        moveFirst();
    }

    /**
     * Sorts the rows by the fields named in the list (names separated by commas).
     */
    public void setSort(String fieldNames) {
        // A null list sorts by no column. Names are trimmed and matched ignoring case; unknown
        // names are dropped, and a duplicated field name matches its first field.
        StringTokenizer st = new StringTokenizer(fieldNames == null ? "" : fieldNames, ",");
        Vector cols = new Vector();
        while (st.hasMoreTokens()) {
            String name = st.nextToken().trim();
            for (int i = 0; i < fields.length; i++) {
                if (name.equalsIgnoreCase(fields[i].getName())) {
                    cols.addElement(new Integer(i));
                    break;
                }
            }
        }
        int[] c = new int[cols.size()];
        for (int i = 0; i < c.length; i++) {
            c[i] = ((Integer) cols.elementAt(i)).intValue();
        }
        setSort(c);
    }

    /**
     * Prints the fields and rows on the console.
     */
    public void show() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < fields.length; i++) {
            sb.append(i > 0 ? "\t" : "").append(fields[i].getName());
        }
        System.out.println(sb.toString());
        for (int r = 0; r < rows.size(); r++) {
            AppValue[] row = (AppValue[]) rows.elementAt(r);
            sb = new StringBuffer();
            for (int i = 0; i < row.length; i++) {
                sb.append(i > 0 ? "\t" : "").append(row[i]);
            }
            System.out.println(sb.toString());
        }
        System.out.println(rows.size() + " rows");
    }

    // ---------------------------------------------------------------- marshalling

    public void marshal(IAppDataStream stream) throws IOException {
        save(stream);
    }

    public void unmarshal(IAppDataStream stream) throws IOException, ClassNotFoundException {
        load(stream);
    }

    public void save(IAppDataStream s) {
        // Format: the field count, the fields, the row count, each cell in field order, then
        // position and open. load reads them in this order.
        s.writeInt(fields.length);
        for (int i = 0; i < fields.length; i++) {
            fields[i].save(s);
        }
        s.writeInt(rows.size());
        for (int r = 0; r < rows.size(); r++) {
            AppValue[] row = (AppValue[]) rows.elementAt(r);
            for (int i = 0; i < row.length; i++) {
                row[i].save(s);
            }
        }
        s.writeInt(position);
        s.writeBoolean(open);
    }

    public void load(IAppDataStream s) {
        int n = s.readInt();
        fields = new AppField[n];
        for (int i = 0; i < n; i++) {
            fields[i] = new AppField();
            fields[i].load(s);
        }
        AppFieldFactory factory = AppFieldFactory.getInstance();
        int count = s.readInt();
        // A negative count gives no rows; Math.max keeps Vector from throwing.
        rows = new Vector(Math.max(count, 1));
        for (int r = 0; r < count; r++) {
            AppValue[] row = new AppValue[n];
            for (int i = 0; i < n; i++) {
                // The cell is created from the field type before loading, so it has the same class
                // as the one that saved it. The string subclasses write their own value, and a
                // cell of another class would misread the stream.
                row[i] = factory.createValue(fields[i].getType());
                row[i].load(s);
            }
            rows.addElement(row);
        }
        position = s.readInt();
        open = s.readBoolean();
        // Rebinds the fields to the loaded row at the saved position.
        bind();
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        save(new AppDataStream(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        load(new AppDataStream(in));
    }
}
