package com.hp.ifc.ui;

import com.ms.wfc.io.File;

/**
 * Viewer whose contents can be exported to a file.
 */
public interface IAppExportable {

    public static final String REVISION = "$Revision: 1 $";

    /** Writes the contents to the file in the given format, showing the progress. */
    public void export(File file, AppExportFileTypeInfo type, AppProgressBox progressBox);
}
