package com.hp.ifc.ui.fld;

import com.hp.ifc.ui.IAppEntityRefField;

/**
 * Data field whose value refers to one entity.
 */
public abstract class AppAbstractEntityRefField extends AppAbstractDataField implements IAppEntityRefField {
}
