package com.hp.ifc.types;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.wf.AppSession;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * Base of the numeric data types: parses numbers as the default locale writes them (or plainly,
 * with a point), formats them with the number of decimals of the display format, and checks
 * that a value lies within the limits of a field.
 */
public abstract class AppAbstractNumber extends AppAbstractDataType {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    protected AppAbstractNumber(Class javaType, int[] formats) {
        super(AppPrimitiveTypeEnum.ptNumber, javaType, formats);
    }

    /**
     * @return the number the text stands for
     */
    protected double parseNumber(String text) {
        String t = text.trim();
        // The locale result is taken only when it consumes the whole text. "1e3" reads only "1"
        // there, so it falls back to Double.parseDouble and gives 1000.
        NumberFormat nf = NumberFormat.getNumberInstance();
        ParsePosition pos = new ParsePosition(0);
        Number n = nf.parse(t, pos);
        if (n != null && pos.getIndex() == t.length()) {
            return n.doubleValue();
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            throw invalid(text);
        }
    }

    /**
     * @return the number with grouping and at most that many decimals (at least minDecimals)
     */
    protected static String formatNumber(double value, int minDecimals, int maxDecimals, boolean grouping) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        // Without a shown separator, 3.0 with minDecimals 0 formats as "3", not "3.".
        if (nf instanceof DecimalFormat) {
            ((DecimalFormat) nf).setDecimalSeparatorAlwaysShown(false);
        }
        nf.setGroupingUsed(grouping);
        nf.setMinimumFractionDigits(minDecimals);
        nf.setMaximumFractionDigits(maxDecimals);
        return nf.format(value);
    }

    /**
     * Checks that the value lies within the limits; throws an AppException naming the field
     * otherwise. A null limit is no limit.
     * @param caption the caption of the field
     * @param value the value (a Number, or a text of a number)
     * @param max the highest value allowed
     * @param min the lowest value allowed
     */
    public void rangeCheck(String caption, Object value, Integer max, Integer min) {
        // A null value passes. The comparison is made in double. A missing limit shows as null in
        // the message, e.g. "Amount: 12 not in [null, 10]".
        if (value == null) {
            return;
        }
        double d;
        if (value instanceof Number) {
            d = ((Number) value).doubleValue();
        } else {
            d = parseNumber(value.toString());
        }
        if ((max != null && d > max.doubleValue()) || (min != null && d < min.doubleValue())) {
            throw new AppException(caption + ": " + value + " not in [" + min + ", " + max + "]");
        }
    }

    protected Object convert(AppSession session, Object value) {
        if (value instanceof Number) {
            return fromDouble(((Number) value).doubleValue());
        }
        // True counts as 1 and false as 0.
        if (value instanceof Boolean) {
            return fromDouble(((Boolean) value).booleanValue() ? 1 : 0);
        }
        return super.convert(session, value);
    }

    protected Object parse(AppSession session, String text) {
        return fromDouble(parseNumber(text));
    }

    /**
     * @return the value object of the type for the number
     */
    protected Object fromDouble(double d) {
        return new Double(d);
    }
}
