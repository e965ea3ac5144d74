package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.ms.wfc.io.File;

/**
 * Viewer whose contents can be exported to a file.
 */
public interface IAppExportable {

    /**
     * Export writes the file in the given type's format and reports its progress in the box.
     */
    public static final String REVISION = "$Revision: 1 $";

    /** The entity whose items are exported. */
    public AppEntityInfo getEntityInfo();

    /** Writes the contents to the file in the given format, showing the progress. */
    public void export(File file, AppExportFileTypeInfo type, AppProgressBox progressBox);
}
