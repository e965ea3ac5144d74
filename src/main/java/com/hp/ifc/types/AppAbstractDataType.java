package com.hp.ifc.types;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDisplayFormat;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.wf.AppSession;

/**
 * Base of the data types: keeps the display formats of the type and does the conversions that
 * are the same for every type (null and empty values, the display format of the session, the
 * check of an entered text). A type converts texts in parse and values in format.
 */
public abstract class AppAbstractDataType implements IAppDataType, java.io.Serializable {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private final int primitiveType;
    private final Class javaType;
    private final int[] formats;
    /**
     * Transient: after deserialization it is null and is rebuilt from formats on the next call of
     * getDisplayFormats.
     */
    private transient AppDisplayFormat[] displayFormats;

    /**
     * @param primitiveType the primitive type (AppPrimitiveTypeEnum)
     * @param javaType the class of the values
     * @param formats the display formats; the first is the default
     */
    protected AppAbstractDataType(int primitiveType, Class javaType, int[] formats) {
        this.primitiveType = primitiveType;
        this.javaType = javaType;
        // Null formats become an empty array. getDisplayFormat(session) then gives 0 and
        // getDisplayFormats an empty array.
        this.formats = (formats == null) ? new int[0] : formats;
    }

    public int getPrimitiveType() {
        return primitiveType;
    }

    /**
     * A class type is a plain data type (372965384), as the readers of the system type take it.
     */
    public int getSystemType() {
        return 372965384;
    }

    public int getMaxLength() {
        return 0;
    }

    public Class getJavaType() {
        return javaType;
    }

    /**
     * The default format of the type; the session holds no format of its own.
     */
    public int getDisplayFormat(AppSession session) {
        return (formats.length > 0) ? formats[0] : 0;
    }

    public AppDisplayFormat getDisplayFormat(int index) {
        AppDisplayFormat[] all = getDisplayFormats();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getIndex() == index) {
                return all[i];
            }
        }
        return null;
    }

    /**
     * The formats are named by their numbers: their texts live in the repository.
     */
    public synchronized AppDisplayFormat[] getDisplayFormats() {
        // Synchronized, so the array is built once. Every caller gets the same array, so a change
        // made by one is seen by all.
        if (displayFormats == null) {
            AppDisplayFormat[] all = new AppDisplayFormat[formats.length];
            for (int i = 0; i < formats.length; i++) {
                all[i] = new AppDisplayFormat(formats[i], String.valueOf(formats[i]));
            }
            displayFormats = all;
        }
        return displayFormats;
    }

    /**
     * The order of the checks matters. Null stays null; a text is trimmed, and a blank one is
     * null. A value already of the java type is returned as is; anything else goes to convert. For
     * example, " 12 " is parsed as "12".
     */
    public Object toObject(AppSession session, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.length() == 0) {
                return null;
            }
            return parse(session, text);
        }
        if (javaType.isInstance(value)) {
            return value;
        }
        return convert(session, value);
    }

    public String format(AppSession session, Object value) {
        return format(session, value, getDisplayFormat(session));
    }

    public String format(AppSession session, Object value, int format) {
        if (value == null) {
            return "";
        }
        // Goes through toObject, so a text or a value of another class is formatted as a value of
        // the type. A blank text gives "".
        Object v = toObject(session, value);
        if (v == null) {
            return "";
        }
        return formatValue(session, v, format);
    }

    /**
     * Parses the text; throws an AppException for a text that is no value of the type.
     */
    public void validate(AppSession session, AppAttributeInfo attribute, String text) {
        if (text == null || text.trim().length() == 0) {
            return;
        }
        // An AppException passes unchanged; any other runtime failure of parsing becomes the
        // invalid-value AppException.
        try {
            toObject(session, text);
        } catch (AppException e) {
            throw e;
        } catch (RuntimeException e) {
            throw invalid(text);
        }
        // The attribute's length wins over the type's. A value of 0 or less means no limit, and
        // only text types are checked. The untrimmed text is measured.
        int max = (attribute != null) ? attribute.getMaxLength() : getMaxLength();
        if (max > 0 && getPrimitiveType() == AppPrimitiveTypeEnum.ptText && text.length() > max) {
            throw new AppException("Value too long: " + text.length() + " > " + max);
        }
    }

    /**
     * @return the value the text stands for
     */
    protected abstract Object parse(AppSession session, String text);

    /**
     * @return the value as text in the format
     */
    protected String formatValue(AppSession session, Object value, int format) {
        return value.toString();
    }

    /**
     * Converts a value of another class (a number from the database ...); the default takes its
     * text.
     */
    protected Object convert(AppSession session, Object value) {
        return parse(session, value.toString());
    }

    /**
     * @return the exception for a text that is no value of the type
     */
    protected AppException invalid(Object text) {
        return new AppException("Invalid value '" + text + "' for " + getClass().getName());
    }
}
