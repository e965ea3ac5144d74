package com.hp.ifc.ui.local;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppFormLayoutManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Rectangle;

/**
 * Wraps a panel of several fields bound to its own binder, so the value is a whole entity rather
 * than a single scalar.
 */
public class AppLocalizableItemField extends AppAbstractDataField 
{
	/** The revision of this class. */
	public static final String REVISION = "$Revision: 8 $";

	// the field that is being wrapped, a panel composed of many fields
	private final Panel oField;

	// to store the 'fake' entity
	private final AppDataBinder localBinder;

	public void setValue(Object o) 
	{
		if (o instanceof IAppEntity)
		{
			// Values that are not an IAppEntity, including null, are ignored and the previous
			// entity is kept.
			localBinder.setEntity((IAppEntity)o, true);
		}
	}

	public Object getValue() 
	{
		// This returns the binder's entity object itself, so edits made in the inner fields show
		// up in the value.
		return localBinder.getEntity();
	}

	protected Panel createDataPanel(AppDataBinder localBinder)
	{
		Panel panel = new Panel();
		panel.setDock(5);

		panel.add(new AppFormLayoutManager(new Rectangle(0,0,0,0)));

		// Only fields added straight to the panel are reached by setReadonly, which scans its
		// direct child controls.
		panel.add(AppUIManager.createDataField(28L, localBinder));
		panel.add(AppUIManager.createDataField(281478465847387L, localBinder));

		// add AppEditField for the alias attribute
		AppOID oid = new AppOID(281478465519713L);
		AppEditField fld = new AppEditField();
		localBinder.addBinding(oid, fld);
		panel.add(fld);

		return panel;
	}

	public AppLocalizableItemField()
	{
		super();
		setHeight(75);
		setLabel(null);

		// create field display and add it to the pane

		localBinder = new AppDataBinder();
		// The delegate must exist before the client size is taken from its width and height.
		oField = createDataPanel(localBinder);
		super.setDelegate(oField);

		setClientSize(oField.getWidth(), oField.getHeight());
	}

	public void setReadonly(boolean b)
	{
		// set the readonly state of each of the internal fields
		Control[] ctrls = oField.getControls();
		if (ctrls != null)
		{
			for (int i=0; i<ctrls.length; i++)
			{
				if (ctrls[i] instanceof IAppDataField)
					((IAppDataField)ctrls[i]).setReadonly(b);
			}
		}
	}

	public AppAttributeSelection getSubSelection(AppAttributeInfo info)
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		// This selection covers the attributes the inner fields bind to, plus 21L and
		// 281478465519712L, which are fetched but have no field here.
		sel.putValue(21L);
		sel.putValue(28L);
		sel.putValue(281478465847387L);
		sel.putValue(281478465519712L);
		sel.putValue(281478465519713L);
		return sel;
	}
}
