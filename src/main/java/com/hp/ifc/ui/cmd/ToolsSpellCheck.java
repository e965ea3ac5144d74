package com.hp.ifc.ui.cmd;

import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.util.AppUtilities;
import com.ms.com.Variant;
import com.ms.wfc.app.Registry;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Point;

import msword8.Range;
import msword8._Application;
import msword8._Document;

/**
 * Implements the Tools | Spell Check command
 * 
 */
final public class ToolsSpellCheck extends AppCommand {
	public static final String REVISION = "$Revision: 5 $";
	private static Boolean canSpellCheck = null;

	/**
	 * Spell-checks the edit's text in a hidden Word document and writes the corrected text back.
	 */
	private void checkSpelling(Edit edit) {

		Cursor cursor = AppCursor.getCurrent();
		_Application wordApp = null;

		Variant noParam = new Variant();
		noParam.noParam();
		_Document activeDoc = null;
		try {
			Cursor.WAIT.setCurrent();

			// create wordapp
			wordApp = new msword8.Application();
			Point winSize = new Point(wordApp.getWidth(), wordApp.getHeight());

			// keep word hidden
			wordApp.setVisible(false);
			// get the text
			String txt = edit.getText();

			// create a new document
			activeDoc = wordApp.getDocuments().Add(noParam, new Variant(false));
			Range r = activeDoc.getContent();
			r.setText(txt);
			Cursor.DEFAULT.setCurrent();

			// The wait cursor is cleared first because Word's spelling dialog waits for the user.
			r.CheckSpelling(noParam,new Variant(true) ,new Variant(true), noParam, noParam, noParam, noParam, noParam, noParam, noParam, noParam, noParam);

			com.ms.wfc.app.Application.doEvents();
			
			// get the text and set it as the text of the edit button back
			String newText = r.getText();

			wordApp.setVisible(false);
			// Word returns lone carriage returns; they are turned back into CR LF for the edit
			// control.
			edit.setText(AppUtilities.replace(newText, "\r", "\r\n", true));
			//activate the edit control again
			edit.getForm().setActiveControl(edit);

			edit.focus();
			// close without saving
			activeDoc.Close(new Variant(false), noParam, new Variant(false));
			AppUIManager.showMessageBox(281478780682242L, wordApp.getName(), 64);

		} catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			// The caller's cursor is restored and Word is quit without saving, even on failure.
			cursor.setCurrent();

			if (wordApp != null) {
				wordApp.Quit(new Variant(false), noParam, noParam);
				wordApp = null;
			}

		}
	}

	/**
	 * checks with the registry if Word is available as OLE
	 * such as only available of the OLE object in WORD is
	 * available on the system
	 */
	public static final boolean canSpellCheck() {
		// The registry lookup runs once; the result is cached for the rest of the session.
		if (canSpellCheck == null) {
			boolean rc = false;
			if (Registry.CLASSES_ROOT.getSubKey("Word.Application.8") != null || Registry.CLASSES_ROOT.getSubKey("Word.Application.9") != null) {
				rc = true;
			}

			canSpellCheck = new Boolean(rc);
		}
		return canSpellCheck.booleanValue();
	}

	/** 
	 * Execute the command 
	 * 
	 * @param e
	 */
	protected void onExecute(CommandBarEvent e) {

		// get active form
		Form form = ((Control) e.commandBar).getForm();

		if (form != null) {
			Control activeControl = form.getActiveControl();
			// check if it's an edit box
			if (activeControl instanceof Edit) {
				// The field is marked changed before checking so the corrected text is treated as
				// an edit.
				if (activeControl.getParent() instanceof IAppDataField)
					((IAppDataField) activeControl.getParent()).setChanged(true);
				checkSpelling((Edit) activeControl);
			}
		}
		super.onExecute(e);
	}
}
