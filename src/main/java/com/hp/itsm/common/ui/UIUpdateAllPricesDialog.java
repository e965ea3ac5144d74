package com.hp.itsm.common.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDouble;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.itsm.srv.SrvUpdateAllPrices;
import com.hp.itsm.srv.ps.ISrvUpdateAllPrices;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.RadioButton;

/**
 * Offered on the currency page of the regional settings after a change of currency: the prices
 * in the primary or in the secondary currency of all entities are multiplied by a coefficient on
 * the server (ISrvUpdateAllPrices). The coefficient starts as the conversion from the primary to
 * the secondary currency set on that page (direct, or both steps of the triangulation).
 */
public class UIUpdateAllPricesDialog extends AppDialog
{
	public static final String REVISION = "$Revision: 1 $";

	private final RadioButton rbPrimary = AppUIManager.createRadioButton(281484014256131L);
	private final RadioButton rbSecondary = AppUIManager.createRadioButton(281484014256133L);
	private final AppNumberField nCoefficient = new AppNumberField();

	public UIUpdateAllPricesDialog()
	{
		super();
		setText(AppUIManager.getCaptionText(281484014256141L, false));
		setWidth(380);
		setHeight(200);

		rbPrimary.setLocation(10, 10);
		rbPrimary.setWidth(340);
		// The primary currency is chosen unless the user picks the secondary one.
		rbPrimary.setChecked(true);

		rbSecondary.setLocation(rbPrimary.getLeft(), rbPrimary.getBottom() + 5);
		rbSecondary.setWidth(rbPrimary.getWidth());

		nCoefficient.setLocation(rbPrimary.getLeft(), rbSecondary.getBottom() + 10);
		nCoefficient.setText(281484014256134L);
		nCoefficient.setWidth(rbPrimary.getWidth());
		nCoefficient.setDataType(AppDataTypes.get(AppDouble.class));
		// The coefficient is read from the settings once, when the dialog is built; later changes
		// to the currency page do not reach an open dialog.
		nCoefficient.setValue(new Double(getConversionCoefficient()));

		setNewControls(new Control[] {rbPrimary, rbSecondary, nCoefficient});
	}

	/**
	 * Updates the prices of the chosen currency of every entity that has them; without a
	 * coefficient, or when the server fails, the dialog stays open.
	 */
	protected void onOKClick(Event e)
	{
		Double coefficient = nCoefficient.getValueAsDouble();
		// An empty coefficient keeps the dialog open and returns the focus to the field.
		if (coefficient == null)
		{
			setAllowClosing(false);
			nCoefficient.focus();
			return;
		}
		int priceType = rbSecondary.getChecked() ? SrvUpdateAllPrices.SECONDARY_CURRENCY : SrvUpdateAllPrices.PRIMARY_CURRENCY;
		Cursor current = AppCursor.getCurrent();
		// The wait cursor is put back on both the error and the success path before anything else
		// is shown.
		Cursor.WAIT.setCurrent();
		try
		{
			ISrvUpdateAllPrices server = (ISrvUpdateAllPrices) AppORB.proxyOf(ISrvUpdateAllPrices.class);
			AppEntityInfo[] entities = AppObjectModel.getAllEntities();
			for (int i = 0; i < entities.length; i++)
			{
				// One server call is made for each entity that has prices in the chosen currency.
				if (SrvUpdateAllPrices.hasPrices(entities[i], priceType))
				{
					server.updatePrices(entities[i].getID(), priceType, coefficient.doubleValue());
				}
			}
		}
		catch (Throwable t)
		{
			// Entities updated before the failure keep their new prices; pressing OK again
			// multiplies them once more.
			AppCursor.setCurrent(current);
			AppUIManager.showErrorBox(t);
			setAllowClosing(false);
			return;
		}
		AppCursor.setCurrent(current);
		super.onOKClick(e);
	}

	/**
	 * @return the factor from the primary to the secondary currency as the currency page stores
	 *         it
	 */
	private static double getConversionCoefficient()
	{
		// The setting chooses direct conversion; otherwise the coefficient is the product of both
		// steps. A divide step by 2 and a multiply step by 3 give 0.5 × 3 = 1.5.
		if (AppGeneralSettings.getValueAsBoolean(281484022448880L))
		{
			return getFactor(281484022448862L, 281484022448865L);
		}
		return getFactor(281484022448868L, 281484022448871L) * getFactor(281484022448874L, 281484022448877L);
	}

	/**
	 * One step of the conversion: function 1 divides by the factor, function 2 multiplies; no
	 * factor (0) leaves the amount as it is.
	 */
	private static double getFactor(long functionSetting, long factorSetting)
	{
		double factor = AppGeneralSettings.getValueAsDouble(factorSetting);
		// A factor of 0 counts as 1, so there is never a division by zero.
		if (factor == 0)
		{
			return 1;
		}
		// Every function value other than 1 multiplies.
		return AppGeneralSettings.getValueAsLong(functionSetting) == 1L ? 1 / factor : factor;
	}
}
