/*
 * Stand-in for the grid ActiveX control (part of it): a format condition.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSFmtCondition;
import com.hp.ifc.ui.grid._JSFormatStyle;
import com.ms.com.Variant;

/**
 * A format condition of the grid stand-in: rows whose value in its column meets it are shown in
 * its format style. Operators: 0 equal, 1 not equal, 2 greater, 3 less, 4 greater or equal,
 * 5 less or equal, 6 between the two values, 7 not between them.
 */
class GridFmtCondition implements _JSFmtCondition {

    short colIndex;
    int operator;
    Variant value1;
    Variant value2;
    final GridFormatStyle style;

    GridFmtCondition(short colIndex, int operator, Variant value1, Variant value2, String key) {
        this.colIndex = colIndex;
        this.operator = operator;
        this.value1 = value1;
        this.value2 = value2;
        this.style = new GridFormatStyle(key);
    }

    public void setColIndex(short colIndex) {
        this.colIndex = colIndex;
    }

    public _JSFormatStyle getFormatStyle() {
        return style;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public void setValue1(Variant value) {
        value1 = value;
    }

    /** Whether a cell value meets the condition. */
    boolean matches(Variant value) {
        if (value == null || value1 == null) {
            return false;
        }
        int c1 = compare(value, value1);
        switch (operator) {
            case 0:
                return c1 == 0;
            case 1:
                return c1 != 0;
            case 2:
                return c1 > 0;
            case 3:
                return c1 < 0;
            case 4:
                return c1 >= 0;
            case 5:
                return c1 <= 0;
            case 6:
                return value2 != null && c1 >= 0 && compare(value, value2) <= 0;
            case 7:
                return value2 != null && (c1 < 0 || compare(value, value2) > 0);
            default:
                return false;
        }
    }

    /** Compares numbers as numbers and anything else as text. */
    static int compare(Variant a, Variant b) {
        if (isNumber(a) && isNumber(b)) {
            double d = a.toDouble() - b.toDouble();
            return d < 0 ? -1 : (d > 0 ? 1 : 0);
        }
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    static boolean isNumber(Variant v) {
        switch (v.getvt()) {
            case Variant.VariantShort:
            case Variant.VariantInt:
            case Variant.VariantLong:
            case Variant.VariantFloat:
            case Variant.VariantDouble:
            case Variant.VariantCurrency:
            case Variant.VariantDate:
            case Variant.VariantByte:
            case Variant.VariantBoolean:
                return true;
            default:
                return false;
        }
    }
}
