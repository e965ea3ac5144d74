package com.hp.itsm.servicedesk.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.util.marshal.AppAttributeSelection;

/**
 * A planned value of a configuration item attribute on a workorder: the attribute
 * (281484190089490), the aggregation holding it (281484265914370), its current value
 * (281484260737659), the planned value (281484187009030) and whether it is to be applied
 * (281484260737654).
 */
public class WFPlannedCIValue extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * @return the selection a planned value is opened with
	 */
	public static AppAttributeSelection getAttributeSelection()
	{
		// The attribute goes into the constructor and the others are added to it; these five are
		// what a planned value is opened with.
		AppAttributeSelection sel = new AppAttributeSelection(281484190089490L);
		sel.putValue(281484265914370L);
		sel.putValue(281484260737659L);
		sel.putValue(281484187009030L);
		sel.putValue(281484260737654L);
		return sel;
	}
}
