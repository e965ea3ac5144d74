package com.hp.ifc.types;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDisplayFormat;
import com.hp.ifc.wf.AppSession;

/**
 * A data type of the application: it converts entered or stored values to the value objects of
 * the type, formats them in one of its display formats and checks entered texts. The data types
 * (AppText, AppDateTime, AppDuration ...) and the attributes (AppAttributeInfo) implement it.
 */
public interface IAppDataType {

    /**
     * @return the primitive type (AppPrimitiveTypeEnum)
     */
    public int getPrimitiveType();

    /**
     * @return the system type; 372965384 for a plain data type
     */
    public int getSystemType();

    /**
     * @return the longest text a value may have; 0 for no limit
     */
    public int getMaxLength();

    /**
     * @return the Java class of the values
     */
    public Class getJavaType();

    /**
     * @return the display format used for the session
     */
    public int getDisplayFormat(AppSession session);

    /**
     * @return the display format with that index, or null
     */
    public AppDisplayFormat getDisplayFormat(int index);

    /**
     * @return the display formats of the type
     */
    public AppDisplayFormat[] getDisplayFormats();

    /**
     * Converts a value (a text, a database value ...) to the value object of the type; null and
     * an empty text give null.
     */
    public Object toObject(AppSession session, Object value);

    /**
     * @return the value as text, in the display format for the session
     */
    public String format(AppSession session, Object value);

    /**
     * @return the value as text, in the given display format
     */
    public String format(AppSession session, Object value, int format);

    /**
     * Checks a text entered for the attribute; throws an AppException if it is no valid value.
     */
    public void validate(AppSession session, AppAttributeInfo attribute, String text);
}
