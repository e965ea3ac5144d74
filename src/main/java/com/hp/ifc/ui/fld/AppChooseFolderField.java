package com.hp.ifc.ui.fld;

/**
 * Edit field with a button that chooses a folder.
 */
public class AppChooseFolderField extends AppEditField {
}
