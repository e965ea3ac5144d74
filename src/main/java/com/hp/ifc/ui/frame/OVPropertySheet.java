/*
 * A dialog that adds a tabbed group and an Apply button to the OK and Cancel buttons. Apply starts
 * disabled and is enabled by the shared OVPropertySet when a field changes. Applying notifies
 * every listener with the set, then disables Apply and clears the fields' changed flags. OK
 * applies first and then closes.
 */
package com.hp.ifc.ui.frame;

import com.hp.ifc.ui.IOVPropertySheetListener;
import com.hp.ifc.ui.comp.OVButton;
import com.hp.ifc.ui.comp.OVComponentAdapter;
import com.hp.ifc.ui.datafld.container.OVTabbedGroup;
import com.hp.ifc.ui.event.OVChangeEvent;

import java.util.Enumeration;
import java.util.Vector;

public class OVPropertySheet extends OVDialog
{

	private final Vector listeners = new Vector();

	private final OVTabbedGroup tabGroup = new OVTabbedGroup();

	private final OVButton apply_button = new OVButton(16);

	private OVPropertySet properties = new OVPropertySet(this);

	public static final String REVISION = "$Revision: 1 $";

	public OVPropertySheet()
	{
		this(null);
	}

	public OVPropertySheet(OVAbstractFrame parent)
	{
		super(parent);
		add(tabGroup);
		// Starts disabled, so there is nothing to apply until a field or helper value changes.
		setApplyEnabled(false);

		apply_button.addListener(new OVComponentAdapter()
		{
			public void userChange(OVChangeEvent event)
			{
				applyClick();
			}
		});
		// The parent constructor builds the OK and Cancel buttons, so Apply is added after them in
		// the same group.
		getButtons().add(apply_button);
		

	}

	protected final OVPropertySet getProperties()
	{
		return properties;
	}

	public void setApplyEnabled(boolean flg)
	{
		apply_button.setEnabled(flg);
	}

	public boolean isApplyEnabled()
	{
		return apply_button.isEnabled();
	}

	public OVTabbedGroup getTabGroup()
	{
		return tabGroup;
	}

	/**
	 * Pending changes are applied before closing; with Apply disabled, OK only closes the dialog.
	 */
	protected void okClick()
	{
		applyClick();
		super.okClick();
	}

	protected void applyClick()
	{
		// The enabled state serves as the "unsaved changes" flag, so repeated clicks notify
		// listeners only once for each round of edits.
		if (isApplyEnabled())
		{
			notifyListeners();
			setApplyEnabled(false);
            properties.setChanged(false);
		}
	}

	public void addListener(IOVPropertySheetListener listener)
	{
		// The same listener is never registered twice, so each apply notifies it only once.
		if (!listeners.contains(listener))
		{
			listeners.addElement(listener);
		}
	}

	public void removeListener(IOVPropertySheetListener listener)
	{
		if (listeners.contains(listener))
		{
			listeners.removeElement(listener);
		}
	}

	private void notifyListeners()
	{
		Enumeration enumeration = listeners.elements();
		while (enumeration.hasMoreElements())
		{
			IOVPropertySheetListener listener = (IOVPropertySheetListener) 
					enumeration.nextElement();
			listener.applyChanges(this, properties);
		}
	}
}
