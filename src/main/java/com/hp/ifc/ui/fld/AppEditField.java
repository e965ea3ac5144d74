package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppTextField;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.IDataObject;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.KeyPressEventHandler;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.win32.SHELLEXECUTEINFO;
import com.ms.win32.Shell32;

import java.util.Vector;

/**
*
* The AppEditField is an edit field replacement.  In its basic form,
* it displays similar to a standard WFC Edit control.  It accepts
* dropped text and entities, and adds the URLs found in its text
* as items of its context menu.
*
* If zoom-in is enabled, a zoom option in the context menu (or a double
* click) opens another dialog which contains an edit control that will
* span the length and width of the dialog.
* The edit string will be returned to the original field when the
* dialog is confirmed.
*
*/
public class AppEditField extends AppAbstractDataField implements IAppTextField
{
	private boolean bZoomInEnabled = true;
	private boolean initialized = false;

	/**
	* required reference to component's current version
	*/
	public static final String REVISION = "$Revision: 24 $";

	/*
	Set up static information pertaining to hyperlinks.
	*/
	private Vector previouslyAddedMenuItems = new Vector();
	private final static String[] allAllowedSchemes= new String[]{"http://","ftp://","https://","\\\\","file://","mailto:"};
	private final static String[] allMarks= new String[]{"-","_",".","!","~","*","'","(",")"};
	private final static String[] allReservedCharacters= new String[]{";","/","?",":","@","&","=","+","$",","};
	private final static String[] allEscapedCharacters= new String[]{"%"};
	private final static String[] allExcludedCharacters= new String[]{"<",">","#","{","}","|","\\","^","[","]","`","\""};
	private final static String[] allSeparators=new String[]{"\r","\n", " "};
	private final static Vector allSeparatorsSet = new Vector();
	private final static Vector allSpecialCharactersSet = new Vector();
	static
	{
		for (int i = 0; i<allSeparators.length;i++)
		{
			allSeparatorsSet.addElement(allSeparators[i]);
		}
		for (int i = 0;i<allMarks.length;i++)
		{
			allSpecialCharactersSet.addElement(allMarks[i]);
		}
		for (int i = 0;i<allReservedCharacters.length;i++)
		{
			allSpecialCharactersSet.addElement(allReservedCharacters[i]);
		}
		for (int i = 0;i<allEscapedCharacters.length;i++)
		{
			allSpecialCharactersSet.addElement(allEscapedCharacters[i]);
		}
	}

	/*----------------------------------------------------------------------------------------------------*/
	//begin methods

	protected void onValidate(CancelEvent e) throws Exception
	{
		String szValue = getDelegate().getText();
		if (getDataType() != null)
		{
			getDataType().validate(AppUIManager.getSession(),getAttributeInfo(),szValue);
			setValue(getDataType().toObject(AppUIManager.getSession(),szValue));
		}
		else
		{
			// Without a data type, the raw text is stored unconverted.
			setValue(getDelegate().getText());
		}
	}
	void fieldTextChanged(Object source, Event e) {
		setChanged(true);
	textChanged((Edit)source);
					}
	protected void onFormat(Event event)
	{
		Object value = getValue();

		IAppDataType type = getDataType();

		if (type != null)
			getDelegate().setText(type.format(AppUIManager.getSession(),value,getDisplayFormat()));
		else {
			// A null value clears the edit.
			if (value != null) getDelegate().setText(value.toString());
			else
				getDelegate().setText(null);
			}

	}
	/**
	*
	* Sets edit's max length to maxLength.
	*/
	public final void setMaxLength(int maxLength)
	{
		((Edit)getDelegate()).setMaxLength(maxLength);
	}
	/**
	*
	* Returns edit's max length.
	*/
	public final int getMaxLength()
	{
		return ((Edit)getDelegate()).getMaxLength();
	}
	/*------------------------------------------------------------------------------*/
	//	Begin property methods

	/**
	* Sets the display format of the edit.  The password format (3001)
	* masks the text with '*'; every other format shows it plainly.
	*/
	public void setDisplayFormat(int format)
	{
		if (format != getDisplayFormat())
		{
			super.setDisplayFormat(format);
			Edit delegate = (Edit)getDelegate();
			switch (format)
			{
				case 3001 :
					delegate.setPasswordChar('*');
					break;
				default :
					// A password character of 0 switches the masking off.
					delegate.setPasswordChar((char)0);
					break;
			}
		}
	}
	/**
	* Sets the display state of the edit.  If state is readonly = true,
	* the edit will display in a format which will make it appear
	* disabled.  If readonly = false, then the edit will display in a
	* format which appears very much like a standard WFC edit control.
	*/
	public void setReadonly(boolean readonly)
	{
		if (getReadonly() != readonly)
		{
			super.setReadonly(readonly);
			Edit delegate = (Edit)getDelegate();
			delegate.setBackColor(readonly?Color.CONTROL:Color.WINDOW);
			// A read-only field is also taken out of the tab order.
			delegate.setTabStop(!readonly);
			delegate.setReadOnly(readonly);
		}
	}
	/*
	End property methods
	*/

	/**
	*
	* Constructs an AppEditField object with zoom-in enabled.
	*/
	public AppEditField()
	{
		this(true);
	}
	/**
	*
	* Constructor that sets the zoom in enabled before the object is actually draw.
	*
	*/
	protected AppEditField(boolean zoomInEnable)
	{
		// The flag must be set before the menu item and double-click handlers are built below.
		// Turning it off later disables zoomIn, but the menu item stays.
		setZoomInEnabled(zoomInEnable);
		Edit oEdit = new Edit();
		oEdit.addOnKeyPress(new KeyPressEventHandler(this,"fieldKeyPress"));
		oEdit.addOnTextChanged(new EventHandler(this,"fieldTextChanged"));
		oEdit.setAllowDrop(true);
		oEdit.addOnDragDrop(new DragEventHandler(this,"fieldDragDrop"));
		oEdit.addOnDragOver(new DragEventHandler(this,"fieldDragOver"));

		setDelegate(oEdit);
		setLabel(new AppStaticText());
		ContextMenu cMenu = getContextMenu();
		// Initialize hyperlink sniffer with contextmenu initialization.
		cMenu.addOnPopup(new EventHandler(this,"hyperlinkContextMenuInit"));
		// Initialize zoom-in event handler
		if (getZoomInEnabled())
		{
			String szLabel = AppUIManager.getLabelText(74897L)+"...";
			EventHandler zoomInHandler=new EventHandler(this, "zoomIn");
			addOnDoubleClick(zoomInHandler);
			cMenu.add(new MenuItem(szLabel, zoomInHandler));
			getLabel().addOnDoubleClick(zoomInHandler);
		}

		setDataType(AppDataTypes.get(((appTextClass!=null)?appTextClass:(appTextClass = classForName("com.hp.ifc.types.AppText")))));
	}

	private void appendString(String s)
	{
		String szValue = getValueAsString();
		// A non-String value counts as empty, so a drop replaces it instead of appending.
		if(szValue == null)
			szValue = "";

		setValue(szValue + s);
		onValueChanged(Event.EMPTY);
	}

	/**
	*
	* Turns the ZoomIn feature on or off.  <br>
	*
	* @param   zoomEnable   If true, ZoomIn will be enabled.
	* @see     #getZoomInEnabled
	*/
	public void setZoomInEnabled(boolean zoomEnable)
	{
		bZoomInEnabled = zoomEnable;
	}
	/**
	*
	* Returns the enabled of the ZoomIn feature.
	*
	* @return   true    True, if ZoomIn is enabled,
	*           false   False, if ZoomIn is not enabled.
	* @see      #setZoomInEnabled
	*/
	public boolean getZoomInEnabled()
	{
		return bZoomInEnabled;
	}
	/**
	*
	* Returns a source of data that is eligible to be dropped.  Text,
	* Unicode text, OEM text or an AppDataObject with an entity set can
	* be dropped, unless the field is readonly.
	*
	* @param   e    The DragEvent
	*
	* @return   The object that the DragEvent represents.<br>
	*           <b>null</b> - if the drag event does not represent elegible data.
	*
	*/
	protected AppDataObject checkForDrag(DragEvent e)
	{
		if (!getReadonly())
		{
			IDataObject obj = e.data;
			// Text formats win over entities in this order, and an entity is used only if no text
			// format is present.
			if (obj.getDataPresent("Text"))
				return new AppDataObject(obj.getData("Text"));
			else if (obj.getDataPresent("UnicodeText"))
				return new AppDataObject(obj.getData("UnicodeText"));
			else if (obj.getDataPresent("OEMText"))
				return new AppDataObject(obj.getData("OEMText"));
			else
			{
				Object appObj = obj.getData("WFCPersistentObject");
				// An AppDataObject without an entity set is refused.
				if (appObj instanceof AppDataObject && ((AppDataObject)appObj).getEntitySet() != null)
					return (AppDataObject)appObj;
			}
		}
		return null;
	}
	/**
	*
	* Overriden handler for Key Press events.  Determines if the
	* Enter key was pressed and if it is a multi-line edit.  If
	* the Enter key was pressed on a multi-line edit that accepts
	* returns, the event is marked as handled.
	*
	* @event
	*/
	protected void onKeyPress(KeyPressEvent e)
	{
		if (!e.handled && e.keyChar == '\r')
		{
			Edit edit = (Edit)getDelegate();
			// Only multiline edits are affected, and Enter in a single-line edit passes through
			// unchanged.
			if (edit.getMultiline())
			{
				if (edit.getAcceptsReturn())
					e = new KeyPressEvent('\r');
				e.handled = edit.getAcceptsReturn();
			}
		}
		super.onKeyPress(e);
	}
	/**
	* Convenience function for forName methods.
	*/
	private static Class classForName(String szClass)
	{
		try
		{
			return Class.forName(szClass);
		}
		catch (ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
	private void fieldDragDrop(Object source, DragEvent e)
	{
		onFieldDragDrop(e);
	}
	/**
	*
	* Handles the event for when objects are dropped on the edit
	* field.
	*
	* @param   e   information about the drop event.
	*
	* @event
	*/
	protected void onFieldDragDrop(DragEvent e)
	{
		Cursor c = AppCursor.getCurrent();
		try
		{
			Cursor.WAIT.setCurrent();

			AppDataObject data = checkForDrag(e);
			if (data != null)
			{
				Object obj = data.getData();
				if (obj instanceof String)
				{
					appendString((String)obj);
				}
				else
				{
					IAppEntitySet set = data.getEntitySet();
					if (set != null)
					{
						AppOID oids[] = data.getIDs();
						// Each entity is appended separately, raising one value-changed
						// notification each.
						for (int i = 0; i < oids.length; i++)
							appendString(set.open(oids[i]).toString());
					}
				}
			}
		}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t);
		}
		finally
		{
			// The previous cursor comes back even when the drop fails. Errors are shown in a box
			// and not passed on.
			c.setCurrent();
		}
	}
	/**
	*
	* Opens the zoom dialog on the field's text and takes over the
	* edited text when the dialog is confirmed.
	*/
	private void zoomIn(Object source, Event e)
	{
		if (getZoomInEnabled())
		{
			Edit edit = (Edit)getDelegate();
			EditDialog dialog = new EditDialog(this);
			// Max length, read-only state and color are copied so the dialog enforces the same
			// limits as the field.
			dialog.setEditText(edit.getText(), edit.getMaxLength(), edit.getReadOnly(), edit.getBackColor());
			if (getForm().getIcon() != null)
				dialog.setIcon(getForm().getIcon());
			dialog.setText(getText());
			if (dialog.showDialog() == DialogResult.OK)
			{
				// The text is taken over only on OK. The dialog is disposed in either case.
				setValue(dialog.getEditText());
				onValueChanged(Event.EMPTY);
			}
			dialog.dispose();
		}
	}
	protected void onEnter(Event e)
	{
		// The whole text is selected on entry, so typing replaces it.
		super.onEnter(e);
		((Edit)getDelegate()).selectAll();
	}
	private static final class EditDialog extends AppDialog
	{
		private final Edit oEdit;
		final AppEditField owner;

		public EditDialog(AppEditField f)
		{
			owner=f;
			oEdit = new Edit();
			setHelpButton(false);
			setBorderStyle(4);
			setIcon("SD");

			oEdit.setMultiline(true);
			oEdit.setDock(5);
			oEdit.setScrollBars(2);
			// The owner's handler receives the dialog's Edit as source, so the owner's byte limits
			// are applied to the zoom text as well.
			oEdit.addOnTextChanged(new EventHandler(f,"fieldTextChanged"));

			add(oEdit);
		}
		protected void onActivate(Event e)
		{
			super.onActivate(e);
			oEdit.focus();
		}
		public void setEditText(String szText, int max, boolean fReadOnly, Color backColor)
		{
			oEdit.setMaxLength(max);
			oEdit.setText(szText);
			oEdit.setReadOnly(fReadOnly);
			oEdit.setBackColor(backColor);

			oEdit.addOnTextChanged(new EventHandler(owner,"fieldTextChanged"));
		}
		public String getEditText()
		{
			return oEdit.getText();
		}
	}
	private void fieldDragOver(Object source, DragEvent e)
	{
		onFieldDragOver(e);
	}
	/**
	*
	* Handles the event for when the user drags an object over
	* the edit field.  The event is handled if the object contains
	* eligible data.
	*
	* @param   e   information about the dragging event.
	*
	* @event
	*/
	protected void onFieldDragOver(DragEvent e)
	{
		AppDataObject data = checkForDrag(e);
		// Any nonzero effect is given only for eligible data, and 0 refuses the drop.
		e.effect = (data != null)? 2 : 0;
	}
	/**
	*
	* Handler for the context menu popup.  The URLs located within
	* the text are added, ordered by their position and after a
	* separator, as menu items to the EditField's ContextMenu.
	*
	* @event
	*/
	private void hyperlinkContextMenuInit(Object source,Event e)
	{
			// first remove any old previously items
		for (int i=previouslyAddedMenuItems.size()-1;i>=0;i--)
		{
			getContextMenu().remove((MenuItem)previouslyAddedMenuItems.elementAt(i));
		}
		previouslyAddedMenuItems=new Vector();
			// Begin Parsing process
		String rawString = getDelegate().getText();
		String currentString = rawString.toLowerCase();
		String currentSubString = "";
		int indexOfAllowedSchemes = -1; // Generalize current index so we can do a minimal of comparisons per iteration.
		int indexOfSeparators = -1;
		int indexOfExcludedCharacters = -1;
		int rawStringLength = rawString.length();
		Vector resultStrings = new Vector();
		Vector startPointIndices = new Vector();
		int nextStartPoint = 0;

			// parsing by schemes and parsing for last valid character
		for (int j = 0;j<allAllowedSchemes.length;j++)
		{
			int i = rawStringLength;
			nextStartPoint = currentString.indexOf(allAllowedSchemes[j]);

			// A match counts only at the start of the text or right after a space, CR or LF.
			// Matching runs on the lowercased copy, but substrings are taken from rawString so the
			// menu shows the original case.
			while (nextStartPoint>0&&!allSeparatorsSet.contains(currentString.substring(nextStartPoint-1,nextStartPoint)))
			//second half of this loop to scoot us past "http://" in "ahttp://"
			{
				nextStartPoint = currentString.indexOf(allAllowedSchemes[j],nextStartPoint+1);
			}
				// if there is and scheme in this scheme's search...
			while (nextStartPoint >= 0 )
			{
				i = rawStringLength;
				// For every separator...
				for (int k = 0; k<allSeparators.length; k++)
				{// we really don't know which one matter... just cutoff at the closest one that is after the nextStartPoint
					indexOfSeparators = rawString.indexOf(allSeparators[k],nextStartPoint+1);
					// A not-found index of -1 becomes -1*-1*length = length, so a missing
					// separator never shortens the link, while a found index (always 0 or more)
					// passes through Math.max unchanged. For example, with length 20: index -1
					// gives max(-1, 20) = 20, and index 12 gives max(12, -240) = 12.
					i = Math.min(Math.max(indexOfSeparators , (-1*indexOfSeparators*rawStringLength)), i);
				}
				currentSubString = rawString.substring(nextStartPoint,i);
					//for every scheme...
				for (int k = 0; k< allAllowedSchemes.length;k++)
				{// we really don't know which one matters... just cutoff at the closest one that is after the nextStartPoint
					// The search starts after the current scheme's own prefix, so the link is cut
					// where the next scheme begins. After this loop, i is an index into
					// currentSubString and never exceeds its length.
					indexOfAllowedSchemes = currentSubString.toLowerCase().indexOf(allAllowedSchemes[k],allAllowedSchemes[j].length());
					i= Math.min(Math.max(indexOfAllowedSchemes, (-1*indexOfAllowedSchemes*currentSubString.length())),i);
				}
				currentSubString = currentSubString.substring(0,i);

				for (int k = 0; k< allExcludedCharacters.length;k++)
				{
					// The search also starts after the scheme prefix, so the two backslashes of a
					// UNC-style prefix do not end the link themselves.
					indexOfExcludedCharacters = currentSubString.indexOf(allExcludedCharacters[k], allAllowedSchemes[j].length());
					i= Math.min(Math.max(indexOfExcludedCharacters, (-1*indexOfExcludedCharacters*currentSubString.length())),i);
				}
				currentSubString = currentSubString.substring(0,i);
					// strip trailing special characters
				while (!currentSubString.equals("") && allSpecialCharactersSet.contains(currentSubString.substring(i-1,i)))
				{
					i--;
				}
				currentSubString = currentSubString.substring(0,i);
				// A bare scheme with nothing after it is not offered as a link.
				if (currentSubString.length()>allAllowedSchemes[j].length())
					// if we have a valid URL, then record its data!
					{
					 	/* purpose is to order the URLS instead of just throwing them on the end.
					 	*/
					boolean inserted=false;
					// This is an insertion sort on start position, so menu items follow the order
					// of the links in the text rather than the order of the schemes.
					for (int k = 0;k<startPointIndices.size();k++)
					{
						if (((Integer)startPointIndices.elementAt(k)).intValue()>nextStartPoint)
						{
							resultStrings.insertElementAt(currentSubString,k);
							startPointIndices.insertElementAt(new Integer(nextStartPoint),k);
							// now we have finished inserting the URL
							inserted=true;
							break;
						}
					}
					if (inserted==false)
					{
						resultStrings.addElement(currentSubString);
						startPointIndices.addElement(new Integer(nextStartPoint));
					}


					}
				nextStartPoint = currentString.indexOf(allAllowedSchemes[j],nextStartPoint+1);
				while (nextStartPoint>0&&!allSeparatorsSet.contains(currentString.substring(nextStartPoint-1,nextStartPoint)))
					//second half of this loop to scoot us past "http://" in "ahttp://"
				{
					nextStartPoint = currentString.indexOf(allAllowedSchemes[j],nextStartPoint+1);
				}

			}
		}
			// insertion/creation of new menuitems
		if (!resultStrings.isEmpty()) {

				// A "-" caption is shown as a separator line between the fixed items and the
				// links.
				MenuItem separator = new MenuItem("-");
				((Menu)getContextMenu()).add(separator);
				previouslyAddedMenuItems.addElement(separator);

			for (int k = 0;k<resultStrings.size();k ++) {
				// add them
				MenuItem item = new MenuItem((String)resultStrings.elementAt(k), new EventHandler(this, "menuHyperlink"));
				((Menu)getContextMenu()).add(item);
				previouslyAddedMenuItems.addElement(item);
			}
		}
	}
	private void textChanged(Edit oField)
	{
		// This branch never sets initialized, so the trimming runs again on every change for
		// character set type 3.
		if(!initialized)
		{
			IAppDataType dataType = getDataType();
			if(dataType != null)
			{
				int dataMaxLength = dataType.getMaxLength();

				boolean isVarchar4kToClob = AppUIManager.getSession().getApplAccount().isVarchar4KToClob();
				// Only data types whose max length lies between 1001 and 9999 get a byte-based
				// limit. All other types finish initialization at once.
				if(dataMaxLength > 1000 && dataMaxLength < 10000 && !isVarchar4kToClob)
				{
					int iCharacterSet = AppUIManager.getSession().getApplAccount().getCharacterSetTypeDatabase();
					if(iCharacterSet == 3)
					{
						// Cut the text before the cursor so that the whole text fits into the byte limit
						String sEditText = ((Control)oField).getText();

						int startIndex = oField.getSelectionStart();
						int endIndex = oField.getSelectionStart();
						int middle;

						String sSecondHalf = sEditText.substring(oField.getSelectionStart());
						// Only the text before the caret is shortened, and the text after it is
						// always kept. Halving finds a prefix length that fits, with endIndex
						// holding the last one that was too long.
						int iBytes = AppUtilities.getByteSizeUTF8(sEditText.substring(0, startIndex) + sSecondHalf);
						while(iBytes > dataMaxLength && startIndex > 0)
						{
							endIndex = startIndex;
							startIndex = startIndex/2;

							iBytes = AppUtilities.getByteSizeUTF8(sEditText.substring(0, startIndex) + sSecondHalf);
						}

						while((endIndex - startIndex) > 1)
						{
							middle = (startIndex + endIndex) /2;
							iBytes = AppUtilities.getByteSizeUTF8(sEditText.substring(0, middle) + sSecondHalf);

							if(iBytes >= dataMaxLength)
								endIndex = middle;

							if(iBytes <= dataMaxLength)
								startIndex = (startIndex + endIndex) /2;
						}

						iBytes = AppUtilities.getByteSizeUTF8(sEditText.substring(0, startIndex) + sSecondHalf);
						// This step-back guarantees the result fits the byte limit, whatever the
						// bisection left behind.
						while(iBytes > dataMaxLength && startIndex > 0)
						{
							startIndex--;
							iBytes = AppUtilities.getByteSizeUTF8(sEditText.substring(0, startIndex) + sSecondHalf);
						}

						String returnText = sEditText.substring(0, startIndex) + sSecondHalf;
						// The character limit becomes the current length plus the bytes still
						// free. For example, a 1000-byte limit with 300 characters using 900 bytes
						// gives a limit of 400.
						int resetSize = dataMaxLength - AppUtilities.getByteSizeUTF8(returnText);
						oField.setMaxLength(returnText.length() + resetSize);
						((Control)oField).setText(returnText);

						oField.setSelectionStart(Math.min(returnText.length(),startIndex));
						oField.setSelectionEnd(Math.min(returnText.length(),startIndex));
					}
					else
					{
						int iRatio = 1;
						if(iCharacterSet == 4)
							iRatio = 4;
						else if(iCharacterSet == 2)
							iRatio = 2;

						// The byte limit is converted to characters with a fixed ratio. For
						// example, 4000 bytes with type 4 gives 1000 characters.
						oField.setMaxLength(dataMaxLength/iRatio);
						initialized = true;
					}
				}
				else
					initialized = true;
			}
		}
	}
	public String getValueAsString()
	{
		Object oValue = getValue();
		return (oValue instanceof String)?(String)oValue:null;
	}
	private void fieldKeyPress(Object source, KeyPressEvent e)
	{
		onKeyPress(e);
	}
	private void menuHyperlink(Object source, Event e)
	{
		Class cls = (menuItemClass!=null)?menuItemClass:(menuItemClass = classForName("com.ms.wfc.ui.MenuItem"));
		// Only menu items trigger this. The link text is handed to the shell's "open" verb, which
		// picks the handler for the scheme.
		if (cls.isInstance(source))
		{
			MenuItem sender = (MenuItem)source;
				SHELLEXECUTEINFO shelli = new SHELLEXECUTEINFO();
				shelli.hwnd = getHandle();
		 		shelli.lpVerb = "open";
				shelli.lpFile = sender.getText();
				shelli.nShow = 10; // SW_SHOWDEFAULT
				Shell32.ShellExecuteEx(shelli);
		}
	}
	private static Class menuItemClass;
	private static Class appTextClass;

	public void setDataType(IAppDataType type) {
		// A null type falls back to AppText, so the field always has a data type.
		if (type == null) type = AppDataTypes.get(((appTextClass!=null)?appTextClass:(appTextClass = classForName("com.hp.ifc.types.AppText"))));

		if (!type.equals(getDataType()))
		{
			Edit edit = (Edit)getDelegate();
			int maxLength = type.getMaxLength();

			// For any other system type the call has no effect, and the previous data type stays.
			switch (type.getSystemType())
			{
			case 372965382:
				edit.setCharacterCasing(0);
				super.setDataType(type);
				break;
			case 372965383:
			case 372965384:
				// The limit is doubled when the primitive type is not ptText, e.g. 50 becomes 100.
				maxLength *= (type.getPrimitiveType() == AppPrimitiveTypeEnum.ptText) ? 1 : 2;
				edit.setMaxLength(maxLength);
				if (type.getSystemType() == 372965383)
					edit.setCharacterCasing(1);
				else
					edit.setCharacterCasing(0);
				super.setDataType(type);
				break;
			}
		}
	}
	public static class ClassInfo extends AppAbstractDataField.ClassInfo {
	}
} // AppEditField
