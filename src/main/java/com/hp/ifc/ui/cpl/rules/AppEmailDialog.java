/*
 * Edits one e-mail rule action: its name, recipients, subject, disabled flag, message body
 * parameters and which attachment classifications to send. The constructor stacks the fields top
 * to bottom and then calls init, which fills the classification list and turns any stored
 * parameter arrays into bracketed text. On OK, saveChanges parses that text back into parameter
 * arrays through paramsField and writes everything into _emailInfo in place. focusChanged records
 * the last focused text field in iFocusedField, so the field-insert chooser and the send-to arrow
 * act on that field. The recipient menu is built recursively from the entity's attributes, down to
 * MAX_MENU_DEPTH levels.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.actions.AppRuleEmailInfo;
import com.hp.ifc.rep.rules.actions.AppRuleParameterInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppCartridgeManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppCartridge;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppCheckedComboBoxField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppMemoField;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppCodes;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Screen;

public class AppEmailDialog extends AppDialog
{
    /**
     * The action being edited. The constructor substitutes a new instance for null, so it is never
     * null afterwards, and saveChanges writes into this same object.
     */
    private AppRuleEmailInfo  		_emailInfo;
    /**
     * Entity whose attributes feed the send-to menu and which is passed to every stringToParams
     * call when text is parsed.
     */
    private AppEntityInfo     		_entityInfo;
    /**
     * Set only when the constructor gets showMSG true. While it is null, isSendToAttribute rejects
     * every attribute, so the send-to menu gets no clickable items.
     */
    private IAppCartridge     		_cartridge;
    private final AppEditField 		nameEditField;
    private final AppMemoField 		sendToMemoField;
    private final AppEditField 		subjectEditField;
    private final AppBooleanField 	actionDisabledField;
    private final RuleActionParamsField  paramsField;
    private final AppBooleanField 	sendAttachmentsField;
    private final AppCheckedComboBoxField attachmentClassificationField;

    /**
     * Enabled only while the send-to memo has focus (see focusChanged), and visible only when
     * showMSG is true.
     */
    private final AppStaticText 	lSendToFields = new AppStaticText();

    private final AppArrowButton 	bSendToFields =
    	new AppArrowButton(AppUIManager.getLabelText(2464153907L), 1);
    /**
     * The handler names its method as a string, so renaming menuSendToItemSelected or
     * menuRefItemSelected breaks the binding without a compile error.
     */
    private final EventHandler 		ehSendToFieldSelected =
    	new EventHandler(this, "menuSendToItemSelected");
    private final EventHandler 		ehRefFieldSelected =
    	new EventHandler(this, "menuRefItemSelected");
    /**
     * Reference attributes (system type 372965377L) are listed only at depths 0 and 1, so their
     * submenus stop at depth 2. Other attributes are listed at depths 0 to 2.
     */
    private static final int MAX_MENU_DEPTH = 2;

    private final int				_width;

    /**
     * Starts at 0, which matches no FOCUS_ constant, so insertText does nothing until one of the
     * four fields has had focus. When focus moves to any other control, the value is left
     * unchanged.
     */
    private int						iFocusedField;


    private final static int FOCUS_NAME = 1;
	private final static int FOCUS_SENDTO = 2;
    private final static int FOCUS_SUBJECT = 3;
    private final static int FOCUS_MESSAGE = 4;

    public static final String REVISION = "$Revision: 11 $";


    /**
     * Leaf items pass their own caption, so the stored path ends with the chosen attribute.
     */
    private void setSendToTextFromMenu(MenuItem item)
    {
    	setSendToTextFromMenu(item,item.getText());
    }

    public int getHelpContextID()
    {
        return 21;
    }

    /**
     * Builds a semicolon-separated path by walking up the parents until the ContextMenu is
     * reached, then appends it in brackets to the memo. Example: item "Email" under "Owner" gives
     * "[Owner;Email]". The cast is sound because createSendToSubMenuItems nests only MenuItems
     * below the ContextMenu.
     */
    private void setSendToTextFromMenu(MenuItem item, String menuText)
    {
        StringBuffer buffer = new StringBuffer(menuText);
        Menu menu = item.getMenu();

        // Prefix the text with the captions of all parent menu items
        while( !(menu instanceof ContextMenu) ){
            buffer.insert(0, ";");
            buffer.insert(0, ((MenuItem)menu).getText());
            menu = ((MenuItem)menu).getMenu();
        }
        String text = buffer.toString();

        String memo = (String)sendToMemoField.getValue();
        // A null memo means nothing has been entered yet, so the bracketed path becomes the whole
        // value.
        if (memo != null){
            sendToMemoField.setValue(memo + "[" + text + "]");
        }else {
            sendToMemoField.setValue("[" + text + "]");
        }
    }

	/**
	 * An attribute is listed when it passes the depth rule, is visible and shown in the field
	 * selector, is not of system type 157308L, and does not point at a history-line entity.
	 */
	private final boolean getSendToAttributeIsInMenu(
		final AppAttributeInfo attributeInfo,
		final AppEntityInfo parentEntity,
		final int depth)
	{
		final long type = attributeInfo.getSystemType();
		final AppEntityInfo entityTo = attributeInfo.getEntityToInfo();

		return ((type == 372965377L && depth < MAX_MENU_DEPTH)
			||(type != 372965377L && depth <= MAX_MENU_DEPTH))
			&& attributeInfo.getVisible()
			&& attributeInfo.isShowInFieldSelector()
			&& type != 157308L
			&& (entityTo == null || entityTo.isHistoryLine() == false);
	}

    /**
     * Values are copied into _emailInfo before the base class handles OK, so getRuleEmailInfo sees
     * them afterwards.
     */
    protected void onOKClick(Event e)
    {
		saveChanges();
    		super.onOKClick(e);
    }

    protected void onCancelClick(CancelEvent e)
    {
		checkChanged();
		super.onCancelClick(e);
    }

	private void checkChanged()
	{

	}

    /**
     * Click handler for leaf items in the send-to menu.
     */
    private void menuSendToItemSelected(Object source, Event event)
    {
        setSendToTextFromMenu((MenuItem)source);
    }
	/**
	 * Text-change handler shared by the name, send-to and subject fields, so the OK button follows
	 * every keystroke.
	 */
	private void requiredFieldsEdited( Object sender, Event event){
		checkOKButton();
	}
    /**
     * Any error while walking the object model is logged and shown to the user. The menu as built
     * up to that point is still returned.
     */
    private final ContextMenu createSendToAttributeMenu()
    {
        ContextMenu sendToMenu = new ContextMenu();
        try{
        	createSendToSubMenuItems(sendToMenu, _entityInfo, 0,  false);
        }catch(Throwable th){
			AppLog.log("AppEmailDialog",th);
			AppUIManager.showErrorBox(th);
        }
        return sendToMenu;
    }

	/**
	 * A submenu is offered only for a listed reference attribute whose target entity exists and is
	 * not a code entity.
	 */
	private final boolean getSendToAttributeHasSubMenu(
		final AppAttributeInfo attributeInfo,
		final AppEntityInfo parentEntity,
		final int depth)
	{
		return getSendToAttributeIsInMenu(attributeInfo, parentEntity, depth)
			&& attributeInfo.getSystemType() == 372965377L
			&& attributeInfo.getEntityToInfo() != null
			&& attributeInfo.getEntityToInfo().isCode() == false;
	}

    /**
     * Order: name, disabled flag, the three parameter arrays, then attachment classifications.
     * When attachments are unchecked, the classifications are stored as null.
     */
    private void saveChanges(){
    	_emailInfo.setName((String)nameEditField.getValue());
    	_emailInfo.setDisabled(((Boolean)actionDisabledField.getValue()).booleanValue());
    	constructParameters();
    	if (sendAttachmentsField.getValueAsBoolean() ){
			int[] selectedIndexes = attachmentClassificationField.getCheckedIndexes();
	    	// If no indexes are checked, an empty array is stored rather than null.
	    	int numSelected = (selectedIndexes == null ? 0 : selectedIndexes.length);
	    	AppCodes.Code[] classifications = new AppCodes.Code[ numSelected ];
	    	AppOID allAttachmentsOID = new AppOID(633318784303601L);
	    	for ( int i=0; i<numSelected; i++ ){
				// The all-attachments item (OID 633318784303601L) is stored as a null element.
				// init reads a null element back as that item being checked.
				if (allAttachmentsOID.equals(((AppComboBoxField.ListItem)attachmentClassificationField.getItem( selectedIndexes[i] )).getValue())){
					classifications[i] = null;
			    }else{
					classifications[i] = AppCodes.getCode(AppUIManager.getSession(),
						AppObjectModel.getAttributeInfo(633318783189087L),
						(AppOID)((AppComboBoxField.ListItem)attachmentClassificationField.getItem( selectedIndexes[i] )).getValue());
				}
			}
			_emailInfo.setAttachmentClassifications(classifications);
		}else{
			_emailInfo.setAttachmentClassifications(null);
		}
    }

    /**
     * Keeps the checkbox in step with the checked list: an empty combo text unticks the checkbox
     * and disables the combo, and any text ticks and enables them.
     */
    private void attachmentsSelected(Object source, Event event){
    	if ((((Edit)((AppAbstractDataField)attachmentClassificationField).getDelegate()).getText() ==  null) ||
    		(((Edit)((AppAbstractDataField)attachmentClassificationField).getDelegate()).getText().length()==0)) {
    		// None selected, behave as if unchecked
    		((AppAbstractDataField)sendAttachmentsField).setValue(new Boolean(false));
    		((AppAbstractDataField)attachmentClassificationField).setEnabled(false);
    	} else {
	    	((AppAbstractDataField)sendAttachmentsField).setValue(new Boolean(true));
	    	((AppAbstractDataField)attachmentClassificationField).setEnabled(true);
	    }
    }

    /**
     * Only the subject and message fields enable the insert-field button, and only the send-to
     * field enables the arrow and its label. When none of the four has focus, the button is
     * disabled but iFocusedField keeps its previous value.
     */
    private void focusChanged( Object sender, Event event){
    	if (((AppAbstractDataField)nameEditField).getDelegate().getFocused() ) {
    		iFocusedField = FOCUS_NAME;
			paramsField.setButtonEnabled( false);
			lSendToFields.setEnabled(false);
			bSendToFields.setEnabled(false);
		}else if (((AppAbstractDataField)sendToMemoField).getDelegate().getFocused() ) {
			iFocusedField = FOCUS_SENDTO;
			paramsField.setButtonEnabled( false);
			lSendToFields.setEnabled(true);
			bSendToFields.setEnabled(true);
    	}else if (((AppAbstractDataField)subjectEditField).getDelegate().getFocused() ) {
    		iFocusedField = FOCUS_SUBJECT;
			paramsField.setButtonEnabled( true);
			lSendToFields.setEnabled(false);
			bSendToFields.setEnabled(false);
    	}else if (((AppAbstractDataField)paramsField).getDelegate().getFocused() ) {
    		iFocusedField = FOCUS_MESSAGE;
			paramsField.setButtonEnabled( true);
			lSendToFields.setEnabled(false);
			bSendToFields.setEnabled(false);
    	}else{
    		paramsField.setButtonEnabled( false);
    	}
    }


    /**
     * Recipients are parsed with NoEntitySetRefs switched off, then the flag is put back, so
     * entity-set references are accepted only in the send-to text. A null result leaves the array
     * already on _emailInfo unchanged.
     */
    private void constructParameters()
    {
        // Build Object Model Objects from parameter string
    	boolean setSetRefs = paramsField.getNoEntitySetRefs();
		if (setSetRefs == true) {
			paramsField.setNoEntitySetRefs(false);
		}
        // The memo may span lines, so CRLF pairs become spaces before parsing.
        AppRuleParameterInfo[] toParams = paramsField.stringToParams(removeReturns((String)sendToMemoField.getValue()), _entityInfo);
		if (setSetRefs == true) {
			paramsField.setNoEntitySetRefs(setSetRefs);
		}
        if (toParams != null){
            _emailInfo.setToParams(toParams);
        }

        AppRuleParameterInfo[] subjectParams = paramsField.stringToParams((String)subjectEditField.getValue(), _entityInfo);
        if (subjectParams != null){
            _emailInfo.setSubjectParams(subjectParams);
        }

        // The body is taken from the parameters already held by paramsField, not parsed from a
        // string.
        AppRuleParameterInfo[] emailParams = paramsField.getActionParameters();
        if (emailParams != null){
            _emailInfo.setBodyParams(emailParams);
        }
    }

    /**
     * Uses the same depth rule as getSendToAttributeIsInMenu, then asks the cartridge whether the
     * attribute is, or has, an e-mail attribute.
     */
    protected final boolean isSendToAttribute(
    	final AppAttributeInfo attributeInfo, final int depth)
    {
        final long type = attributeInfo.getSystemType();

        if(_cartridge != null ) {
			return ((type == 372965377L && depth < MAX_MENU_DEPTH)
				|| (type != 372965377L && depth <= MAX_MENU_DEPTH))
				&& _cartridge.isOrHasEmailAttribute(attributeInfo);
		}
		else {
			return false;
		}
	}

    /**
     * Returns true when any attribute at this level passes isSendToAttribute, whether or not it
     * ended up in the menu. lastWasRef is true when the parent is a non-dependent reference that
     * is itself a send-to attribute.
     */
    private boolean createSendToSubMenuItems(
		Menu menu,
		AppEntityInfo parentEntity,
		int depth, /* recursion depth */
		boolean lastWasRef /* skip references to the same entity */)
    {
        AppAttributeInfo[] attributes = parentEntity.getAttributes();
        int longMenuCounter = 0;
        MenuItem lastMenuItem = null;
        boolean hasSendToAttribute = false;

		// A first item repeating the parent caption, followed by a separator, lets the user pick
		// the reference itself. Its handler passes an empty caption, so choosing it under "Owner"
		// appends "[Owner;]".
		if (lastWasRef) {
			MenuItem ref = new MenuItem(((MenuItem)menu).getText());
			ref.addOnClick(ehRefFieldSelected);
			menu.add(ref);
			menu.add(AppUIManager.createMenuSeparator());
		}

        for (int i=0; i < attributes.length; i++) {
            final AppAttributeInfo curAttribute = attributes[i];

			final boolean isSendToAttribute = isSendToAttribute(curAttribute, depth);

			if (isSendToAttribute) {
				hasSendToAttribute = true;
			}

			// An item is added only if it is listed and is either an e-mail attribute itself or
			// can lead to a submenu.
			if(
				getSendToAttributeIsInMenu(curAttribute, parentEntity, depth)
				&& (isSendToAttribute ||
					getSendToAttributeHasSubMenu(curAttribute, parentEntity, depth)))
			{
                MenuItem newItem = new MenuItem(AppUtilities.toCaptionWithoutAmpersand(curAttribute.toString()));
                menu.add(newItem);
				boolean isSubMenuUsed = false;
				// The child level is built under newItem. If it reports no e-mail attribute, the
				// item is removed again. Items with a submenu get no click handler of their own.
				if(getSendToAttributeHasSubMenu(curAttribute, parentEntity, depth)){
					// Only set sub menu if it has email attributes.
					isSubMenuUsed = createSendToSubMenuItems(newItem, curAttribute.getEntityToInfo(), depth + 1, curAttribute.isDependent() == false && isSendToAttribute(curAttribute, depth));
					//Do not show submenu if there are no email attributes
					if(!isSubMenuUsed){
						menu.remove(newItem);
					}
				}else{
					newItem.addOnClick(ehSendToFieldSelected);
				}

                // Starts a new column once (item count / columns) * menu item height exceeds the
                // screen height. Example: with 20-pixel items on a 768-pixel screen, item 39 gives
                // 39/1*20 = 780 and breaks. The next break comes when count/2*20 exceeds 768, at
                // item 78.
                int heightMult = longMenuCounter + 1;
                if(menu.getMenuItemCount() / heightMult * SystemInformation.getMenuHeight() > Screen.getPrimary().bounds.height)
                {
                    newItem.setBarBreak(true);
                    longMenuCounter++;
                }
            }
        }

		return hasSendToAttribute;
	}

    /** The edited e-mail action; holds the dialog's values after OK. */
    public AppRuleEmailInfo getRuleEmailInfo()
    {
        return _emailInfo;
    }

    /**
     * showMSG decides whether the send-to arrow, the cartridge, the insert-field chooser and the
     * entity info for paramsField are set up. init runs last because it fills fields that must
     * already exist.
     */
    public AppEmailDialog(AppRuleEmailInfo emailInfo,AppEntityInfo entityInfo, boolean showMSG)
    {
        super();

        _entityInfo = entityInfo;

        if (emailInfo == null){
            _emailInfo = new AppRuleEmailInfo();
        }else{
            _emailInfo = emailInfo;
        }

        // size the dialog
        setWidth(400);
        // Read after setWidth(400) so the client size reflects the new width. The 20 pixels leave
        // a 10-pixel margin on each side of the fields.
        _width = getClientSize().x - 20;
        setText(AppUIManager.getLabelText(281479176192021L));

        nameEditField = new AppEditField();
        nameEditField.setText(AppUIManager.getLabelText(20L) + ":");
        nameEditField.setLocation(10, 10);
        nameEditField.setWidth(_width);
        nameEditField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));
        ((Edit)nameEditField.getDelegate()).addOnTextChanged(new EventHandler(this, "requiredFieldsEdited"));

        // Y position of the next row. It moves below the arrow button only when the arrow is
        // shown.
        int next2Left = nameEditField.getBottom();

		lSendToFields.setText(AppUIManager.getLabelText(281484156469556L) + ":");
        lSendToFields.setLocation(150, next2Left + 10);
		lSendToFields.setVisible(showMSG);
		lSendToFields.setEnabled(false);

		int btnWidth = AppUIManager.DEFAULT_LABEL_SIZE.x - 5;
        bSendToFields.setWidth(btnWidth);
        bSendToFields.setLocation(_width - btnWidth + 8, next2Left + 5);
        bSendToFields.addOnClick(new EventHandler(this, "showSendToFields"));
        bSendToFields.setVisible(showMSG);
		bSendToFields.setEnabled(false);
		if (showMSG){
			_cartridge = AppCartridgeManager.getCartridge(_entityInfo);
	        next2Left = bSendToFields.getBottom() + 5;
		}

		sendToMemoField = new AppMemoField();
        sendToMemoField.setText(AppUIManager.getLabelText(281479626620929L) + ":");
        sendToMemoField.setOrientation(0);
        sendToMemoField.setLocation(10, next2Left);
        sendToMemoField.setWidth(_width);
        sendToMemoField.setHeight(50);
        // Limits the recipient text to 256 characters.
        sendToMemoField.setMaxLength(256);
        sendToMemoField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));
        ((Edit)sendToMemoField.getDelegate()).addOnTextChanged(new EventHandler(this, "requiredFieldsEdited"));

        subjectEditField = new AppEditField();
        subjectEditField.setText(AppUIManager.getLabelText(69339L) + ":");
        subjectEditField.setLocation(10, sendToMemoField.getBottom() + 1);
        subjectEditField.setWidth(_width);
        subjectEditField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));
        ((Edit)subjectEditField.getDelegate()).addOnTextChanged(new EventHandler(this, "requiredFieldsEdited"));

        actionDisabledField = new AppBooleanField();
        actionDisabledField.setText(AppUIManager.getLabelText(281479617249281L));
        actionDisabledField.setLocation(10, subjectEditField.getBottom() + 15);
        actionDisabledField.setRequired(true);
        actionDisabledField.getDelegate().addOnGotFocus( new EventHandler(this, "focusChanged"));

        paramsField = new RuleActionParamsField();
        // Entity-set references are refused by default. constructParameters lifts this only while
        // it parses the recipients.
        paramsField.setNoEntitySetRefs(true);
        paramsField.setShow64KField(true);
        paramsField.setLocation(10, actionDisabledField.getBottom() + 10);
        paramsField.setWidth(_width);
        paramsField.setHeight(150);
		if (showMSG){
	    	paramsField.setEntityInfo(_entityInfo);
	    	paramsField.setEditLabelText(AppUIManager.getLabelText(281479176192025L) + ":");
	    	paramsField.setInsertLabelText(AppUIManager.getLabelText(281479176192023L) + ":",125);
	    	// Choosing a field in the chooser raises a text change, which routes to
	    	// insertText(Object, Event).
	    	paramsField.bFields.addOnTextChanged(new EventHandler( this, "insertText" ));
	        paramsField.getDelegate().addOnGotFocus( new EventHandler( this, "focusChanged"));
	    }
		paramsField.setButtonVisible(showMSG);

		sendAttachmentsField = new AppBooleanField();
        sendAttachmentsField.setText(AppUIManager.getLabelText(633318783779313L) + ":");
        sendAttachmentsField.setLocation(10, paramsField.getBottom() + 15);
        sendAttachmentsField.setRequired(true);
		// Ticking or unticking the checkbox enables or disables the classification combo.
		sendAttachmentsField.getDelegate().addOnClick(new EventHandler(this, "attachmentSelected"));

		attachmentClassificationField = new AppCheckedComboBoxField();
		attachmentClassificationField.setLocation(sendAttachmentsField.getRight() - 120, paramsField.getBottom() + 12);
		((Edit)((AppAbstractDataField)attachmentClassificationField).getDelegate()).addOnTextChanged(new EventHandler(this, "attachmentsSelected"));;
		sendAttachmentsField.setWidth(195);

		// The dialog height comes from the last row's bottom plus 90 pixels for the buttons.
		setHeight(sendAttachmentsField.getBottom() + 90);

        Control[] controls = {nameEditField, lSendToFields, bSendToFields, sendToMemoField, subjectEditField, actionDisabledField, paramsField, sendAttachmentsField, attachmentClassificationField};
        setNewControls(controls);

		// The insert-field button stays off until focusChanged sees the subject or message field
		// focused.
		paramsField.setButtonEnabled(false);
		init();
    }

    /**
     * Inserts the chosen field name into whichever text field last had focus, then clears the
     * chooser. Empty text is ignored. For the send-to field nothing is inserted and the chooser
     * keeps its text.
     */
    private void insertText(Object source, Event event){
    	String text = paramsField.bFields.getEditText();

    	if (!text.equals("")){
	   	   	if (iFocusedField == FOCUS_NAME) {
		    	insertText( (Edit)((AppAbstractDataField)nameEditField).getDelegate(), text);
		       	paramsField.bFields.setEditText("");
		    }else if (iFocusedField == FOCUS_SENDTO) {
			   	// Send-to text is only filled from the attribute menu
			}else if (iFocusedField == FOCUS_SUBJECT) {
				insertText( (Edit)((AppAbstractDataField)subjectEditField).getDelegate(), text);
		       	paramsField.bFields.setEditText("");
		    }else if (iFocusedField == FOCUS_MESSAGE) {
			   	paramsField.insertText(source, event);
		       	paramsField.bFields.setEditText("");
		    }
	    }
    }

    /**
     * Splices "[text]" in at the caret and moves the caret past the closing bracket. Example:
     * "Hello world" with the caret at 6 and text "Name" gives "Hello [Name]world", caret 6+4+2 =
     * 12.
     */
    private void insertText(Edit edit, String text){
    	int pos = edit.getSelectionStart();
    	String beginStr = edit.getText().substring(0, pos);
    	String endStr = edit.getText().substring(pos);
    	edit.setText(beginStr + "[" + text + "]" + endStr);
    	edit.setSelectionStart(pos + text.length() + 2);
    }


    /**
     * OK is enabled only when name, send-to and subject are all non-null and non-blank after
     * trimming, so a field holding only spaces counts as empty.
     */
    private void checkOKButton()
    {
		String nameText = nameEditField.getDelegate().getText();
		String sendToText = sendToMemoField.getDelegate().getText();
		String subjectText = subjectEditField.getDelegate().getText();

		if (nameText == null || sendToText == null ||
			subjectText == null || nameText.trim().length() == 0 ||
			sendToText.trim().length() == 0 || subjectText.trim().length() == 0)
		{
			getButtonOK().setEnabled(false);
		}else {
			getButtonOK().setEnabled(true);
		}
    }
    /**
     * Replaces each CRLF pair with one space. Example: "a\r\nb" gives "a b". A lone CR or LF is
     * left as is.
     */
    private static String removeReturns( String txt ){
		while (txt.indexOf("\r\n")>=0){
			txt = txt.substring(0, txt.indexOf("\r\n")) + ' ' + txt.substring(txt.indexOf("\r\n") + 2);
		}
		return txt;
	}
    /**
     * The inverse of stringToParams: each parameter becomes its pre-text followed by
     * "[attribute]". Example: pre-text "Dear " and attribute "Owner" give "Dear [Owner]".
     * messageText holds the recipients, and the body goes straight to paramsField.
     */
    private void extractFromParameters()
    {
    	AppRuleParameterInfo[] toMailParams = _emailInfo.getToParams();
        AppRuleParameterInfo[] subjectParams = _emailInfo.getSubjectParams();
    	AppRuleParameterInfo[] messageParams = _emailInfo.getBodyParams();
    	StringBuffer messageText = new StringBuffer();
		StringBuffer subjectText = new StringBuffer();

    	if (toMailParams != null && toMailParams.length > 0) {
    		for( int i=0; i < toMailParams.length; i++ ){
    			String preText = toMailParams[i].getPreText();
    		 	String paramText = toMailParams[i].getParamAttributeToString();

    		 	messageText.append(preText.equals("") ? "" : preText);
    		 	messageText.append(paramText.equals("") ? "" : "[" + paramText + "]");
    		}
    	}

        if (subjectParams != null && subjectParams.length > 0) {
    		for( int i=0; i < subjectParams.length; i++ ){
    			String preText = subjectParams[i].getPreText();
    		 	String paramText = subjectParams[i].getParamAttributeToString();

    		 	subjectText.append(preText.equals("") ? "" : preText);
    		 	subjectText.append(paramText.equals("") ? "" : "[" + paramText + "]");
    		}
    	}
    	sendToMemoField.setValue(messageText.toString());
		subjectEditField.setValue(subjectText.toString());
    	paramsField.fillActionParamsField(messageParams);
    }

    /**
     * Fills the classification combo, ticks what _emailInfo stores, then loads name, flag and
     * parameters. An action with a null name counts as new, so OK starts disabled.
     */
    public void init(){

    	int nextOrder;
	    AppCodes.Code[] codes = AppCodes.getCodes(AppUIManager.getSession(), AppObjectModel.getAttributeInfo(633318783189087L));
	    int numCodes = (codes == null ? 0 : codes.length);
	    AppCodes.Code[] classifications = _emailInfo == null ? null : _emailInfo.getAttachmentClassifications();
	    int numClassifications = (classifications == null ? 0 : classifications.length);

		// Create the all attachments list item
		nextOrder = 0;
		AppComboBoxField.ListItem emailItem =
			new AppComboBoxField.ListItem(AppUIManager.getLabelText(633318784303601L),
											new AppOID(633318784303601L) );
		boolean bItemFound = false;

		// The all-attachments item is checked if any stored classification is null. The loop stops
		// at the first match.
		for (int index = 0; (index<numClassifications) && (!bItemFound); index++) {
			bItemFound = (classifications[index] == null);
		}

		attachmentClassificationField.addItem(emailItem, bItemFound);

		// Create selection list
		for ( int orderedIndex = 0; orderedIndex<numCodes; orderedIndex++ ){
			int lowestOrdering = Integer.MAX_VALUE;
			for( int index = 0; index < numCodes; index++ ){
				if (codes[index] != null ){
					if(lowestOrdering > codes[index].getOrdering() ){
						nextOrder = index;
						lowestOrdering = codes[nextOrder].getOrdering();
					}
				}
			}

			// Create the combo item
			emailItem = new AppComboBoxField.ListItem(	codes[nextOrder].getText(),
														codes[nextOrder].getID() );
			bItemFound = false;
			for (int index = 0; (index<numClassifications) && (!bItemFound); index++) {
				bItemFound = (classifications[index] != null && classifications[index].getID().equals(codes[nextOrder].getID()));
			}

			// Add the item to the combo box
			attachmentClassificationField.addItem( emailItem, bItemFound );

			// Mark code as used
			codes[nextOrder] = null;
        }

        // The checkbox is ticked when any classification is stored, including only the null
        // all-attachments entry.
        sendAttachmentsField.setValue(new Boolean(numClassifications>0));
    	attachmentClassificationField.setEnabled(numClassifications>0);

  		if (_emailInfo != null && _emailInfo.getName() != null) {
	    	nameEditField.setValue(_emailInfo.getName());
			// The checkbox shows "disabled", so it takes the inverse of isEnabled.
			actionDisabledField.setValue(new Boolean(!_emailInfo.isEnabled()));
	        extractFromParameters();
	        getButtonOK().setEnabled(true);
	    }else{
        	actionDisabledField.setValue(new Boolean(false));
	    	getButtonOK().setEnabled(false);
    	}

    }

	private void attachmentSelected(Object source, Event event)
	{
		attachmentClassificationField.setEnabled(sendAttachmentsField.getValueAsBoolean());
	}

    /**
     * The menu is built on the first click, shown at a fixed offset inside the dialog and attached
     * to the button. When a menu is already attached, this handler does nothing more.
     */
    private void showSendToFields(Object source, Event event)
    {
        AppArrowButton arrow = (AppArrowButton)source;
        ContextMenu menu = arrow.getContextMenu();

        if(menu == null){
            menu = createSendToAttributeMenu();
            if(menu != null){
                menu.show(this, new Point(getWidth() - 155, getHeight() - 20));
                bSendToFields.setContextMenu(menu);
			}else{
                super.onClick(event);
            }
        }
    }

    /**
     * Passes an empty caption so only the parent path is stored, ending in a semicolon.
     */
    private void menuRefItemSelected(Object source, Event event)
    {
		setSendToTextFromMenu((MenuItem)source, "");
	}
}
