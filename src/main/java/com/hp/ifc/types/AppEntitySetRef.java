package com.hp.ifc.types;

import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.wf.AppSession;
import java.util.StringTokenizer;

/**
 * Data type of a set of references: the values are arrays of AppOIDs, written as their numbers
 * separated by commas.
 */
public class AppEntitySetRef extends AppAbstractDataType {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppEntitySetRef() {
        // This type has no display formats.
        super(AppPrimitiveTypeEnum.ptOther, AppOID[].class, new int[0]);
    }

    protected Object parse(AppSession session, String text) {
        // Commas, semicolons and spaces all separate, and a run of them counts as one, so "1, 2"
        // gives two ids. Empty text gives an empty array.
        StringTokenizer st = new StringTokenizer(text, ",; ");
        AppOID[] ids = new AppOID[st.countTokens()];
        try {
            for (int i = 0; i < ids.length; i++) {
                // A single token that is not a whole number makes the whole text invalid.
                ids[i] = new AppOID(Long.parseLong(st.nextToken()));
            }
        } catch (NumberFormatException e) {
            throw invalid(text);
        }
        return ids;
    }

    protected Object convert(AppSession session, Object value) {
        if (value instanceof AppOID) {
            // A single id becomes a set of one.
            return new AppOID[] { (AppOID) value };
        }
        return super.convert(session, value);
    }

    protected String formatValue(AppSession session, Object value, int format) {
        AppOID[] ids = (AppOID[]) value;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                // Uses a separator that parse accepts, so the formatted text reads back.
                sb.append(", ");
            }
            sb.append(ids[i]);
        }
        return sb.toString();
    }
}
