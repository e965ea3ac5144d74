// Stand-in for Microsoft's WFC interface com.ms.wfc.app.IDataObject, backed by the JDK.
package com.ms.wfc.app;

/** Data offered in one or more formats (by format name or by class). */
public interface IDataObject {
    Object getData(String format);

    Object getData(Class format);

    boolean getDataPresent(String format);

    boolean getDataPresent(Class format);

    String[] getFormats();
}
