/*
 * Logon dialog that edits an application account's name, password and server in place. The public
 * constructor fills the fields from the account and, unless noPassword is set, turns the stored
 * password back into text by Base64-decoding it and passing it through AppCryptor.transform. OK
 * writes the trimmed fields back into the same account, applying the steps in reverse, and sets
 * dialog result 1; Cancel sets 2. The private constructor runs initForm for layout and then
 * replaces its captions with localized texts.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;

final class AppLogonDialog extends AppAbstractForm {
	/**
	 * Built once when the class loads, with no account; it is used only as the owner for context
	 * help.
	 */
	private static final AppLogonDialog self = new AppLogonDialog();
	/**
	 * Account edited in place; when it is null, the fields start empty and OK only sets the dialog
	 * result.
	 */
	private AppApplAccount applAccount;

	/** Version control revision string. */
	public static final String REVISION = "$Revision: 12 $";

	Container components = new Container();
	AppButton bOK = new AppButton();
	AppButton bCancel = new AppButton();
	AppButton bHelp = new AppButton();
	Label lblAccountName = new Label();
	Edit eAccountName = new Edit();
	Edit ePassword = new Edit();
	Label lblPassword = new Label();
	Edit eServername = new Edit();
	Label lblServername = new Label();

	/**
	 * Captions set in initForm are overwritten here, so the server label shows text 4814012424
	 * rather than 69786.
	 */
	private AppLogonDialog() {
		initForm();
		setStartPosition(0);
		setDesktopLocation(	new Point(60,60));
		
		setText(AppUIManager.getCaptionText(1000026L, false));

		lblAccountName.setText(
			AppUIManager.getLabelText(71196L) + ":");
		lblPassword.setText(
			AppUIManager.getLabelText(1010L) + ":");
		lblServername.setText(
			AppUIManager.getLabelText(4814012424L) + ":");

		bOK.setText(AppUIManager.getCaptionText(1000058L, true));
		bCancel.setText(AppUIManager.getCaptionText(1000059L, true));
		bHelp.setText(AppUIManager.getCaptionText(74121L, true));

	}

	public AppLogonDialog(AppApplAccount applAccount, boolean noPassword) {
		this();
		this.applAccount = applAccount;
		if (applAccount != null) {
			eAccountName.setText(applAccount.getApplAccountName());
			if (!noPassword) {
				// A password that was never saved becomes an empty field; otherwise the stored
				// value is decoded in the reverse order of bOK_click.
				String password = applAccount.isPasswordEmpty(applAccount.getApplPassword()) ?
					"" : // password has never been saved for this account
					AppUtilities.toString(
						AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER",
											 AppBase64.decode(applAccount.
					getApplPassword())));

				ePassword.setText(password);
			}

			// The server is filled in even when noPassword leaves the password field empty.
			eServername.setText(applAccount.getApplServer());
		}
	}

	/**
	 * Buttons are stacked at x = 329, 30 pixels apart; labels sit at x = 8 and edits at x = 120 on
	 * rows 8, 36 and 64. Tab indexes pair each label with its edit (0 to 5) and put the buttons at
	 * 7 to 9.
	 */
	private void initForm() {
		bOK.setAnchor(9);
		bOK.setLocation(new Point(329, 8));
		bOK.setSize(new Point(80, 24));
		bOK.setTabIndex(7);
		bOK.setText(AppUIManager.getLabelText(1000058L));
		bOK.addOnClick(new EventHandler(this, "bOK_click"));

		bCancel.setAnchor(9);
		bCancel.setLocation(new Point(329, 38));
		bCancel.setSize(new Point(80, 24));
		bCancel.setTabIndex(8);
		bCancel.setText(AppUIManager.getLabelText(1000059L));
		bCancel.addOnClick(new EventHandler(this, "bCancel_click"));

		setText(AppUIManager.getLabelText(1000026L));
		// Enter triggers bOK and Escape triggers bCancel.
		setAcceptButton(bOK);
		setAutoScaleBaseSize(new Point(5, 13));
		setBorderStyle(3);
		setCancelButton(bCancel);
		setClientSize(new Point(417, 100));
		setMaximizeBox(false);
		setMinimizeBox(false);
		setShowInTaskbar(false);

		bHelp.setAnchor(9);
		bHelp.setLocation(new Point(329, 68));
		bHelp.setSize(new Point(80, 24));
		bHelp.setTabIndex(9);
		bHelp.setText(AppUIManager.getLabelText(74121L));
		bHelp.addOnClick(new EventHandler(this, "bHelp_click"));

		lblAccountName.setLocation(new Point(8, 8));
		lblAccountName.setSize(new Point(112, 16));
		lblAccountName.setTabIndex(0);
		lblAccountName.setTabStop(false);
		lblAccountName.setText(AppUIManager.getLabelText(201L));

		eAccountName.setLocation(new Point(120, 8));
		eAccountName.setSize(new Point(192, 20));
		eAccountName.setTabIndex(1);
		eAccountName.setText("");

		ePassword.setLocation(new Point(120, 36));
		ePassword.setSize(new Point(192, 20));
		ePassword.setTabIndex(3);
		ePassword.setText("");
		ePassword.setPasswordChar('*');

		lblPassword.setLocation(new Point(8, 36));
		lblPassword.setSize(new Point(112, 16));
		lblPassword.setTabIndex(2);
		lblPassword.setTabStop(false);
		lblPassword.setText(AppUIManager.getLabelText(1010L));

		eServername.setLocation(new Point(120, 64));
		eServername.setSize(new Point(192, 20));
		eServername.setTabIndex(5);
		eServername.setText("");

		lblServername.setLocation(new Point(8, 64));
		lblServername.setSize(new Point(112, 16));
		lblServername.setTabIndex(4);
		lblServername.setTabStop(false);
		lblServername.setText(AppUIManager.getLabelText(69786L));

		// Tab order comes from setTabIndex, not from the order of this array.
		setNewControls(new Control[] {
			lblServername, lblPassword, eAccountName, ePassword, lblAccountName,
			eServername, bOK, bCancel, bHelp});
	}

	protected void onActivate(Event e) {
		super.onActivate(e);

		// The account name is selected on every activation, so typing replaces it.
		eAccountName.select();

	}

	private void bOK_click(Object source, Event e) {
		if (applAccount != null) {
			applAccount.setApplAccountName(eAccountName.getText().trim());
			// The password is trimmed, transformed with the same key and then Base64-encoded, so
			// the constructor can reverse it.
			applAccount.setApplPassword(AppBase64.encode(AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER",
				AppUtilities.toByteArray(ePassword.getText().trim()))));
			applAccount.setApplServer(eServername.getText().trim());
		}
		setDialogResult(1);
	}

	private void bCancel_click(Object source, Event e) {
		setDialogResult(2);
	}

	private void bHelp_click(Object source, Event e) {
		AppHelpManager.showContextHelp(self, 23);
	}
}
