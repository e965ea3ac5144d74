package com.hp.ifc.ui;

import java.io.Serializable;

/**
 * Format of an export file: separators, quoting and extension.
 */
public class AppExportFileTypeInfo implements Serializable {
}
