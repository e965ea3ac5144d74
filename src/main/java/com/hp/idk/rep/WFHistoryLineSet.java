package com.hp.idk.rep;

import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;

/**
 * The history lines of an object; writes the lines for the audited changes of the object.
 */
public class WFHistoryLineSet extends AppEntitySet implements IAppEntitySetListener
{
}
