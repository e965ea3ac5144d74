package com.hp.ifc.util.marshal;

import com.hp.ifc.rep.AppDictionary;

/**
 * A comparison operator as offered to the user for a data type: its value
 * (AppCriteriumOperatorEnum), the label that names it, whether it needs a value and whether it
 * is only for attributes of tree (parent/child) entities.
 */
public class AppCriteriumOperator implements java.io.Serializable {
    /**
     * Kept so the revision of the file can be read at run time; it plays no part in comparing or
     * marshalling operators.
     */
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /** the primitive type of the attributes the operator is for */
    public final int primitiveType;
    /** the operator, a value of AppCriteriumOperatorEnum */
    public final int value;
    /** the label that names the operator, 0 when it has none */
    public final long labelOID;
    /** whether the operator needs a value */
    public final boolean required;
    /** whether the operator is only offered for attributes of tree entities */
    public final boolean onlyForTree;

    public AppCriteriumOperator(int primitiveType, int value, long labelOID, boolean required) {
        this(primitiveType, value, labelOID, required, false);
    }

    public AppCriteriumOperator(int primitiveType, int value, long labelOID, boolean required, boolean onlyForTree) {
        this.primitiveType = primitiveType;
        this.value = value;
        this.labelOID = labelOID;
        this.required = required;
        this.onlyForTree = onlyForTree;
    }

    /**
     * Two operators are equal when type and operator match; the label and the flags are not
     * compared.
     */
    public boolean equals(Object o) {
        return (o instanceof AppCriteriumOperator) && ((AppCriteriumOperator) o).value == value
                && ((AppCriteriumOperator) o).primitiveType == primitiveType;
    }

    public int hashCode() {
        // Matches equals: operator values stay below 100, so type 2 with CONTAINS (8) gives 208
        // and no other pair of non-negative types does.
        return primitiveType * 100 + value;
    }

    /**
     * The text of the label; the number of the operator where no label text is loaded.
     */
    public String toString() {
        String text = null;
        // A dictionary that fails or has no text falls back to the number, so toString never
        // throws from the lookup. Example: label 0 with operator 8 gives "8".
        if (labelOID != 0) {
            try {
                text = AppDictionary.getInstance().getLabelText(labelOID);
            } catch (RuntimeException e) {
                text = null;
            }
        }
        return (text == null || text.length() == 0) ? String.valueOf(labelOID != 0 ? labelOID : value) : text;
    }
}
