package com.hp.ifc.ui;

import java.io.Serializable;

/**
 * Format of an export file: the field and row separators, the text qualifier (null for none),
 * whether a header row is written, and the file extension. Shown in lists by its name; kept in
 * the user resources in serialized form.
 */
public class AppExportFileTypeInfo implements Serializable {

    /**
     * Instances are stored serialized in the user resources. The fixed ID lets them be read back,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public final String name;
    public final String fieldDelim;
    public final String rowDelim;
    public final String textQualifier;
    public final boolean includeHeaders;
    public final String extension;

    public static final String REVISION = "$Revision: 1 $";

    public AppExportFileTypeInfo(String name, String fieldDelim, String rowDelim, String textQualifier,
                                 boolean includeHeaders, String extension) {
        this.name = name;
        this.fieldDelim = fieldDelim;
        this.rowDelim = rowDelim;
        this.textQualifier = textQualifier;
        this.includeHeaders = includeHeaders;
        this.extension = extension;
    }

    public String toString() {
        // Lists show the format by this name.
        return name;
    }
}
