/*
 * Builds a property sheet with one page for password rules: minimum length, at least one uppercase
 * letter, at least one number, and an optional validity restriction with validity and warning
 * periods. Concrete subclasses supply the setting keys through the six abstract getters.
 * GeneralPage reads those keys from AppGeneralSettings in init() and writes them back in apply(),
 * so the same page can edit different sets of settings. The sheet's constructor calls
 * AppGeneralSettings.initialize before creating the page, because the page's constructor loads the
 * stored values right away.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.ui.AppPropertyGroup;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.ms.wfc.ui.Control;

abstract class AppAbstractPasswordSettingsPropertySheet extends AppPropertySheet
		implements
			IAppPasswordSettings {

	/**
	 * Non-static inner page, so init() and apply() resolve the setting keys through the enclosing
	 * sheet's abstract getters.
	 */
	final class GeneralPage implements IAppPropertyPage {

		private final AppNumberField oPWMinLength = new AppNumberField();

		private final AppBooleanField oPWOneUpper = new AppBooleanField();

		private final AppBooleanField oPWOneNumber = new AppBooleanField();

		private final AppNumberField oPWValidityPeriod = new AppNumberField();

		private final AppNumberField oPWWarningPeriod = new AppNumberField();

		/**
		 * Final but assigned in the constructor, after the fields it contains are configured; its
		 * check box carries the restrict-validity flag.
		 */
		private final AppPropertyGroup oPWRestriction;

		/**
		 * @return the top level controls of this page
		 */
		public Control[] getControls() {
			// The validity and warning period fields are not listed here because they are handed
			// to oPWRestriction through setNewControls and appear inside the group.
			return new Control[]{this.oPWMinLength, this.oPWOneUpper,
					this.oPWOneNumber, this.oPWRestriction};
		}

		GeneralPage() {
			super();
			// required password minimum length field
			this.oPWMinLength.setLocation(10, 10);
			this.oPWMinLength
					.setText(AppUIManager.getLabelText(281483750408201L));
			// The range 1 to 15 fits the two-digit maximum input length set below.
			this.oPWMinLength.setMinValue(1);
			this.oPWMinLength
					.setMaxValue(15);
			this.oPWMinLength.setRequired(true);
			this.oPWMinLength.setZoomInEnabled(false);
			this.oPWMinLength.setAnchor(5);
			this.oPWMinLength.setMaxLength(2);
			this.oPWMinLength.setWidth(250);
			this.oPWMinLength.setSuffixWidth(100);
			this.oPWMinLength.setSuffixText(281483674189827L);
			this.oPWMinLength.setWhatsThisHelpID(this.oPWMinLength,
					281483892031490L);

			// required password minimum one uppercase field
			this.oPWOneUpper.setLocation(10, this.oPWMinLength.getBottom() + 10);
			this.oPWOneUpper
					.setText(AppUIManager.getLabelText(281483750408203L));
			this.oPWOneUpper.setRequired(true);
			this.oPWOneUpper.setAnchor(5);
			this.oPWOneUpper.setWidth(PAGESIZE.x - 25);
			this.oPWOneUpper.setWhatsThisHelpID(this.oPWOneUpper,
					281483892031491L);

			// required password minimum one number field
			this.oPWOneNumber.setLocation(10, this.oPWOneUpper.getBottom() + 10);
			this.oPWOneNumber.setText(AppUIManager
					.getLabelText(281483750408202L));
			this.oPWOneNumber.setRequired(true);
			this.oPWOneNumber.setAnchor(5);
			this.oPWOneNumber.setWidth(PAGESIZE.x - 25);
			this.oPWOneNumber.setWhatsThisHelpID(this.oPWOneNumber,
					281483892031492L);

			// password validity Period field
			this.oPWValidityPeriod.setLocation(10, 10);
			this.oPWValidityPeriod.setText(AppUIManager
					.getLabelText(281483750408205L));
			this.oPWValidityPeriod.setMinValue(1);
			this.oPWValidityPeriod
					.setMaxValue(999);
			this.oPWValidityPeriod.setRequired(true);
			this.oPWValidityPeriod.setZoomInEnabled(false);
			this.oPWValidityPeriod.setAnchor(5);
			this.oPWValidityPeriod.setMaxLength(3);
			this.oPWValidityPeriod.setWidth(210);
			this.oPWValidityPeriod
					.setSuffixText(281483674189826L);
			this.oPWValidityPeriod.setWhatsThisHelpID(this.oPWValidityPeriod,
					281483892031494L);

			// password warning period field
			this.oPWWarningPeriod
					.setLocation(10, this.oPWValidityPeriod.getBottom() + 10);
			this.oPWWarningPeriod.setText(AppUIManager
					.getLabelText(281483750408206L));
			// Unlike the validity period, which starts at 1, the warning period may be 0; both
			// stop at 999, matching their three-digit input length.
			this.oPWWarningPeriod.setMinValue(0);
			this.oPWWarningPeriod
					.setMaxValue(999);
			this.oPWWarningPeriod.setRequired(true);
			this.oPWWarningPeriod.setZoomInEnabled(false);
			this.oPWWarningPeriod.setAnchor(5);
			this.oPWWarningPeriod.setMaxLength(3);
			// Copies the validity field's width of 210, so the validity field must be sized before
			// this line.
			this.oPWWarningPeriod.setWidth(oPWValidityPeriod.getWidth());
			this.oPWWarningPeriod
					.setSuffixText(281483674189826L);
			this.oPWWarningPeriod.setWhatsThisHelpID(this.oPWWarningPeriod,
					281483892031495L);

			// The three null constructor arguments are passed as they stand; only the label text
			// is supplied.
			this.oPWRestriction = new AppPropertyGroup(AppUIManager
					.getLabelText(281483750408204L), null, null, null);
			// group box for password restrictoin
			// the check box of the group box holds the "restrict validity" setting,
			// the group box holds the validity and warning period fields
			this.oPWRestriction.setLocation(14, this.oPWOneNumber.getBottom()
					+ 10);
			// With the check box shown, the group's checked state becomes the value that apply()
			// stores as the restrict-validity setting.
			this.oPWRestriction.setShowCheckBox(true);
			oPWRestriction.setNewControls(new Control[]{oPWValidityPeriod,
					oPWWarningPeriod});
			this.oPWRestriction.setHeight(100);

			// Called last so every field and the group exist before stored values are pushed into
			// them.
			init();
		}

		/**
		 * Saves the six settings in a fixed order. If any save throws, an error box is shown and
		 * false is returned, and the settings saved before the failing call are not undone here.
		 */
		public boolean apply() {
			try {
				AppGeneralSettings.saveIntSetting(AppUIManager.getSession(),
						getPWMinLength(), this.oPWMinLength.getValueAsInt());
				AppGeneralSettings.saveBooleanSetting(
						AppUIManager.getSession(), getPWOneUppercase(),
						this.oPWOneUpper.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(
						AppUIManager.getSession(), getPWOneNumber(),
						this.oPWOneNumber.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(
						AppUIManager.getSession(), getPWRestrictValidity(),
						this.oPWRestriction.getChecked());

				// The validity and warning periods are saved even when the restriction check box
				// is cleared, so their stored values survive toggling it off.
				AppGeneralSettings.saveIntSetting(AppUIManager.getSession(),
						getPWValidityPeriod(), this.oPWValidityPeriod
								.getValueAsInt());

				AppGeneralSettings
						.saveIntSetting(AppUIManager.getSession(),
								getPWWarningPeriod(), this.oPWWarningPeriod
										.getValueAsInt());

				return true;
			} catch (Throwable t) {
				AppUIManager.showErrorBox(t);
				return false;
			}
		}

		/**
		 * Loads each setting through the enclosing sheet's key getters and sets it on the matching
		 * control; intVal and boolVal are reused for successive settings.
		 */
		public void init() {
			int intVal;
			boolean boolVal;

			intVal = AppGeneralSettings.getValueAsInt(getPWMinLength()); // minimum password length
			this.oPWMinLength.setValue(new Integer(intVal));

			boolVal = AppGeneralSettings.getValueAsBoolean(getPWOneUppercase()); // password should be one uppercase letter at minimum
			boolean oneNumberVal = AppGeneralSettings.getValueAsBoolean(getPWOneNumber());  // password should be one number at minimum

			this.oPWOneUpper.setValue(new Boolean(boolVal));
			this.oPWOneNumber.setValue(new Boolean(oneNumberVal));

			boolVal = AppGeneralSettings.getValueAsBoolean(getPWRestrictValidity()); // is the password restricted valid
			this.oPWRestriction.setChecked(boolVal);

			intVal = AppGeneralSettings.getValueAsInt(getPWValidityPeriod()); // password is valid for intVal days
			this.oPWValidityPeriod.setValue(new Integer(intVal));

			intVal = AppGeneralSettings.getValueAsInt(getPWWarningPeriod()); // if user has less time for intVal days,
			//  then a warning will be displayed that his/her password will be expired
			this.oPWWarningPeriod.setValue(new Integer(intVal));
		}

		/**
		 * 
		 * @return java.lang.String
		 */
		public java.lang.String getText() {
			return AppUIManager.getLabelText(244514824L);
		}
	}

	public static final String REVISION = "$Revision: 6 $"; //$NON-NLS-1$

	/**
	 * Each getter returns the key of one setting; init() and apply() both use it, so a subclass
	 * changes which settings the page edits. They are first called while this class's constructor
	 * is still running.
	 */
	public abstract long getPWOneUppercase();

	public abstract long getPWRestrictValidity();

	public abstract long getPWValidityPeriod();

	public abstract long getPWMinLength();

	public abstract long getPWWarningPeriod();

	public abstract long getPWOneNumber();

	public AppAbstractPasswordSettingsPropertySheet() {
		super();
		// Must run before the page is created, because the GeneralPage constructor calls init(),
		// which reads the settings.
		AppGeneralSettings.initialize(true);
		this.setText(AppUIManager.getLabelText(281483750408194L));
		this.add(new GeneralPage());
		this.setHelpContextID(52);
		this.setHelpButton(true);
	}
}
