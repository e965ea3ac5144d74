package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of a text: the values are strings; the password format hides the characters.
 */
public class AppText extends AppAbstractDataType {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppText() {
        this(new int[] { AppDisplayFormatEnums.Text.dfText, AppDisplayFormatEnums.Text.dfPassword });
    }

    protected AppText(int[] formats) {
        super(AppPrimitiveTypeEnum.ptText, String.class, formats);
    }

    /**
     * A text is kept as it is entered, spaces included.
     */
    public Object toObject(AppSession session, Object value) {
        if (value instanceof String) {
            // An empty string becomes null, as IAppDataType.toObject requires. Any other string,
            // blanks included, is returned unchanged and never trimmed.
            return (((String) value).length() == 0) ? null : value;
        }
        return super.toObject(session, value);
    }

    protected Object parse(AppSession session, String text) {
        return text;
    }

    protected String formatValue(AppSession session, Object value, int format) {
        String text = value.toString();
        // Only the password format masks. Every other format returns the text as it is.
        if (format == AppDisplayFormatEnums.Text.dfPassword) {
            return mask(text);
        }
        return text;
    }

    /**
     * @return as many stars as the text has characters
     */
    static String mask(String text) {
        // One star per char: "abc" gives "***", and an empty text gives an empty string.
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
