/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.Recordset (ADO), held in memory.
 */
package com.ms.wfc.data;

import com.ms.com.Variant;
import com.ms.wfc.data.adodb._Recordset;

import java.util.Vector;

/**
 * An ADO recordset held in memory: columns are appended to getFields() before open(), rows are
 * added with addNew() and removed with delete(); the fields read and write the current row.
 * Bookmarks are Variants that keep naming their row while other rows come and go.
 */
public class Recordset implements _Recordset {

    private final Fields fields = new Fields(this);
    /** Rows: each an Object[] of the column Variants followed by the row's bookmark id. */
    private final Vector rows = new Vector();
    /** Index of the current row; -1 is BOF, rows.size() is EOF. */
    private int position = -1;
    private int nextBookmark = 1;
    private boolean open;
    private int cursorLocation = 2;
    private int cursorType = 0;

    public Recordset() {
    }

    // ----- state -----

    /** Opens the recordset on the appended columns, with no rows. */
    public void open() {
        if (open) {
            throw new AdoException("The recordset is already open");
        }
        open = true;
        position = -1;
    }

    boolean isOpen() {
        return open;
    }

    /**
     * Stored only: nothing here reads the cursor location or type, so every move is allowed, while
     * an ADO forward-only cursor refuses MovePrevious.
     */
    public void setCursorLocation(int location) {
        cursorLocation = location;
    }

    public void setCursorType(int type) {
        cursorType = type;
    }

    /** The underlying ADO recordset (this one). */
    public Object getDataSource() {
        return this;
    }

    // ----- rows -----

    public int getRecordCount() {
        return rows.size();
    }

    /** Adds an empty row (all fields null) at the end and makes it the current row. */
    public void addNew() {
        // The new row is stored at once; ADO keeps a new row pending until Update, which this stub
        // lacks.
        checkOpen();
        Object[] row = new Object[fields.getCount() + 1];
        for (int i = 0; i < row.length - 1; i++) {
            Variant v = new Variant();
            v.putNull();
            row[i] = v;
        }
        row[row.length - 1] = new Integer(nextBookmark++);
        rows.addElement(row);
        position = rows.size() - 1;
    }

    /** Removes the current row; the cursor moves to the row after it (or EOF). */
    public void delete() {
        currentRow();
        // The next row, or EOF, becomes current at once; in ADO the deleted record stays current
        // until the cursor moves.
        rows.removeElementAt(position);
    }

    // ----- cursor -----

    public boolean getBOF() {
        return rows.isEmpty() || position < 0;
    }

    public boolean getEOF() {
        return rows.isEmpty() || position >= rows.size();
    }

    public void moveFirst() {
        position = rows.isEmpty() ? -1 : 0;
    }

    public void moveLast() {
        position = rows.size() - 1;
    }

    /** Moves to the next row; AdoException when already at EOF. */
    public void moveNext() {
        if (getEOF()) {
            throw new AdoException("Either BOF or EOF is True");
        }
        position++;
    }

    /** Moves to the previous row; AdoException when already at BOF. */
    public void movePrevious() {
        if (getBOF()) {
            throw new AdoException("Either BOF or EOF is True");
        }
        position--;
    }

    public int getAbsolutePosition() {
        // BOF and EOF both give -1 here; ADO gives each its own negative value.
        return getBOF() || getEOF() ? -1 : position + 1;
    }

    public void setAbsolutePosition(int absolutePosition) {
        if (absolutePosition < 1 || absolutePosition > rows.size()) {
            throw new AdoException("No row " + absolutePosition);
        }
        position = absolutePosition - 1;
    }

    /** The bookmark (a Variant) of the current row; AdoException at BOF or EOF. */
    public Object getBookmark() {
        Object[] row = currentRow();
        return new Variant(((Integer) row[row.length - 1]).intValue());
    }

    /** Moves to the row of the bookmark; AdoException when no row has it. */
    public void setBookmark(Variant bookmark) {
        if (bookmark == null) {
            throw new AdoException("No bookmark given");
        }
        int id = bookmark.toInt();
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.elementAt(i);
            if (((Integer) row[row.length - 1]).intValue() == id) {
                position = i;
                return;
            }
        }
        throw new AdoException("No row has the bookmark " + id);
    }

    /**
     * Moves to the first row, from the current one on, that meets the criterion "column operator
     * value" (operators =, <>, <, >, <=, >=, like; values are numbers or quoted strings, a like
     * pattern may start or end with * or %; text compares ignore case); EOF when none does.
     */
    public void find(String criteria) {
        String c = criteria.trim();
        int i = 0;
        while (i < c.length() && " =<>".indexOf(c.charAt(i)) < 0) {
            i++;
        }
        Field field = fields.getItem(c.substring(0, i));
        String rest = c.substring(i).trim();
        String op;
        if (rest.regionMatches(true, 0, "like", 0, 4) && rest.length() > 4
                && (rest.charAt(4) == ' ' || rest.charAt(4) == '\'')) {
            op = "like";
        } else if (rest.startsWith("<>") || rest.startsWith("<=") || rest.startsWith(">=")) {
            op = rest.substring(0, 2);
        } else if (rest.startsWith("=") || rest.startsWith("<") || rest.startsWith(">")) {
            op = rest.substring(0, 1);
        } else {
            throw new AdoException("Bad criteria: " + criteria);
        }
        String literal = rest.substring(op.length()).trim();
        boolean text = literal.startsWith("'") || literal.startsWith("#");
        if (text) {
            if (literal.length() < 2 || literal.charAt(literal.length() - 1) != literal.charAt(0)) {
                throw new AdoException("Bad criteria: " + criteria);
            }
            char q = literal.charAt(0);
            literal = literal.substring(1, literal.length() - 1);
            if (q == '\'') {
                StringBuffer sb = new StringBuffer();
                for (int k = 0; k < literal.length(); k++) {
                    char ch = literal.charAt(k);
                    sb.append(ch);
                    if (ch == '\'' && k + 1 < literal.length() && literal.charAt(k + 1) == '\'') {
                        k++;
                    }
                }
                literal = sb.toString();
            }
        }
        double number = 0;
        if (!text && !op.equals("like")) {
            try {
                number = Double.parseDouble(literal);
            } catch (NumberFormatException e) {
                throw new AdoException("Bad criteria: " + criteria);
            }
        }
        if (getBOF()) {
            moveFirst();
        }
        for (; !getEOF(); position++) {
            if (!field.isNull() && meets(field, op, text, literal, number)) {
                return;
            }
        }
    }

    private static boolean meets(Field field, String op, boolean text, String literal,
            double number) {
        if (op.equals("like")) {
            String value = field.getString().toLowerCase();
            String pattern = literal.toLowerCase();
            boolean head = pattern.startsWith("*") || pattern.startsWith("%");
            boolean tail = pattern.endsWith("*") || pattern.endsWith("%");
            String core = pattern.substring(head ? 1 : 0, Math.max(head ? 1 : 0,
                    pattern.length() - (tail ? 1 : 0)));
            if (head && tail) {
                return value.indexOf(core) >= 0;
            }
            if (tail) {
                return value.startsWith(core);
            }
            if (head) {
                return value.endsWith(core);
            }
            return value.equals(core);
        }
        int cmp;
        if (text) {
            cmp = field.getString().compareToIgnoreCase(literal);
        } else {
            double d = field.getDouble();
            cmp = d < number ? -1 : (d > number ? 1 : 0);
        }
        if (op.equals("=")) {
            return cmp == 0;
        }
        if (op.equals("<>")) {
            return cmp != 0;
        }
        if (op.equals("<")) {
            return cmp < 0;
        }
        if (op.equals(">")) {
            return cmp > 0;
        }
        if (op.equals("<=")) {
            return cmp <= 0;
        }
        return cmp >= 0;
    }

    // ----- columns -----

    public Fields getFields() {
        return fields;
    }

    /** The column of the index (0-based). */
    public Field getField(int index) {
        return fields.getItem(index);
    }

    /** The current row's Variants; AdoException at BOF or EOF. */
    Object[] currentRow() {
        if (getBOF() || getEOF()) {
            throw new AdoException("Either BOF or EOF is True, or the current record has been deleted");
        }
        return (Object[]) rows.elementAt(position);
    }

    private void checkOpen() {
        if (!open) {
            throw new AdoException("The operation is not allowed when the object is closed");
        }
    }
}
