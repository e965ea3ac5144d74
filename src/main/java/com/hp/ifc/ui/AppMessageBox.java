package com.hp.ifc.ui;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.HelpEvent;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;

/** User-interface dialog box for displaying a message to the user.
 */
public final class AppMessageBox extends AppAbstractForm {

  /** Message text area.
   */
  private final Edit eText;
  /** OK button.
   */
  private final Button oOKButton;
  /** Yes button.
   */
  private final Button oYesButton;
  /** No button.
   */
  private final Button oNoButton;
  /** Cancel button.
   */
  private final Button oCancelButton;
  /** Abort button.
   */
  private final Button oAbortButton;
  /** Retry button.
   */
  private final Button oRetryButton;
  /** Ignore button.
   */
  private final Button oIgnoreButton;
  /** Help button.
   */
  private final Button oHelpButton;
  /** Details button.
   */
  private final Button oDetailsButton;
  /** Custom button.
   */
  private final Button oCustomButton;

  /** Severity icon display.
   */
  private final PictureBox pbSeverity;
  /** Warning severity icon.
   */
  private final Icon icoWarning;
  /** Critical severity icon.
   */
  private final Icon icoCritical;
  /** Informative severity icon.
   */
  private final Icon icoInformative;

  /** Check box displaying flag text.
   */
  private final CheckBox cbFlag;
  /** ID of message being displayed.
   */
  private long lMessageId = 0;
  /** Full details on the error being shown.
   */
  private String sDetails;

  /** Number of pixels between objects on a panel.
   */
  private static final int SPACE = 4;

  /** Style bits set for this dialog box.
   */
  private int iStyle;
  /** Dialog box result value.
   */
  private int result;

  /** Help button style bit.  This is an IFC-specific style.
   */
  public static final int HELP    = 0x1000;
  /** Details button style bit.  This is an IFC-specific style.
   */
  public static final int DETAILS = 0x2000;
  /** Custom button style bit.  This is an IFC-specific style.
   */
  public static final int CUSTOM  = 0x4000;
  
  /** Contains all the components of this panel
   */
  private Container components = new Container();

  /** Panel for buttons at bottom of window.
   */
  private Panel buttonPane = new Panel();

  /** Source code version identifier.
   */
  public static final String REVISION = "$Revision: 42 $";
  
  /** Add a new button next to the OK button with the text from the given string ID.
   * @param label Message dictionary ID with the button text.
   * @return The new button.
   */
  public Button addButton(long label) {
    // Each added button triggers a full re-layout, so the pane stays centred after every addition,
    // including the ones made during construction.
    Button b;
    b = new Button();
    b.setText(AppUIManager.getLabelText(label));
    // Buttons lay out in the order they join the pane: OK, Yes, No, Abort, Retry, Cancel, Ignore,
    // Details, Help, Custom.
    buttonPane.add(b);
    arrangeButtonsEx();
    return b;
  }

  /** Display exception details.
   */
  private void dialogDetails(Object oSource, Event e) {
    // Show details.
    ShowDetailsDialog dlgDetails = new ShowDetailsDialog(this, sDetails);
    // Modal call; the details dialog is disposed only after the user closes it.
    dlgDetails.showDialog();
    dlgDetails.dispose();
    dlgDetails = null;
  }


  /** Creates a new instance of this class.
   */
  private AppMessageBox() {
    // Must run before any addButton call, because it sizes the button pane and adds it to the
    // form, and arrangeButtonsEx centres against that pane width.
    initForm();  
    setShowInTaskbar(true);

    // These override the defaults initForm just applied.
    setHelpButton(false);
    setClientSize(300,120);
    setControlBox(false);

    // Initialize severity icons.
    icoWarning = AppUIManager.getIcon("SeverityWarning", 0);
    icoCritical = AppUIManager.getIcon("SeverityCritical", 0);
    icoInformative = AppUIManager.getIcon("SeverityInformative", 0);

    // Set up the message icon.
    pbSeverity = new PictureBox();
    pbSeverity.setSize(32,32);
    pbSeverity.setLocation(7,7);
    pbSeverity.setBorderStyle(0);
    pbSeverity.setSizeMode(3);

    // Buttons event handler
    EventHandler ehsHandler = new EventHandler(this,
                                               "buttonClick");
    // OK button
    oOKButton = addButton(1000058L);
    // buttonClick reads this value back through getDialogResult, so each button's result code
    // lives here.
    oOKButton.setDialogResult(DialogResult.OK);
    oOKButton.addOnClick(ehsHandler);
    // A tab index of -1 keeps the OK button out of the tab order.
    oOKButton.setTabIndex(-1);

    // Yes button
    oYesButton = addButton(1116405761L);
    oYesButton.setDialogResult(DialogResult.YES);
    oYesButton.addOnClick(ehsHandler);

    // No button
    oNoButton = addButton(1116405762L);
    oNoButton.setDialogResult(DialogResult.NO);
    oNoButton.addOnClick(ehsHandler);

    // Abort button
    oAbortButton = addButton(4509007873L);
    oAbortButton.setDialogResult(DialogResult.ABORT);
    oAbortButton.addOnClick(ehsHandler);

    // Retry button
    oRetryButton = addButton(4509007874L);
    oRetryButton.setDialogResult(DialogResult.RETRY);
    oRetryButton.addOnClick(ehsHandler);

    // Cancel button
    oCancelButton = addButton(1000059L);
    oCancelButton.setDialogResult(DialogResult.CANCEL);
    oCancelButton.addOnClick(ehsHandler);
    // Makes Escape act like Cancel, returning 2.
    setCancelButton(oCancelButton);

    // Ignore button
    oIgnoreButton = addButton(4509007875L);
    oIgnoreButton.setDialogResult(DialogResult.IGNORE);
    oIgnoreButton.addOnClick(ehsHandler);

    // Details button
    oDetailsButton = addButton(985726978L);
    // The Details button has no dialog result, so clicking it opens the details dialog without
    // closing the message box.
    oDetailsButton.addOnClick(new EventHandler(this, "dialogDetails"));
    oDetailsButton.setVisible(false);

    // Help button
    oHelpButton = addButton(74121L);
    // Like Details, Help has no dialog result and leaves the box open.
    oHelpButton.addOnClick(new EventHandler(this, "dialogHelp"));
    oHelpButton.setVisible(false);

    // Custom button
    oCustomButton = addButton(0);
    // CUSTOM (0x4000) is the value returned when this button is pressed, so it cannot clash with
    // the standard results 1 to 7.
    oCustomButton.setDialogResult(CUSTOM);
    oCustomButton.addOnClick(ehsHandler);
    oCustomButton.setVisible(false);

    // Set up the edit control for the message text.
    eText = new Edit();
    eText.setBorderStyle(0);
    eText.setReadOnly(true);
    eText.setLocation(50,7);
    eText.setAcceptsReturn(true);
    // The 57 is the 50-pixel left offset plus a 7-pixel right margin.
    eText.setWidth(getWidth() - 57);
    // setMessageText compares the measured text height with this 50 to decide on scrollbars.
    eText.setHeight(50);
    eText.setMultiline(true);
    eText.setBackColor(Color.CONTROL);
    eText.setAnchor(15);
    eText.setTabStop(false);

    // Create check box
    cbFlag = new CheckBox();
    cbFlag.setVisible(false);

    // Add new controls to the set.
    setNewControls(new Control[] {pbSeverity, eText, cbFlag});
  }

  /** Called when the form is closing.
   */
  protected void onClosing(CancelEvent ce) {
    // Reapplies the result buttonClick stored, so the value survives close(). If the form closes
    // without a button click, result is still 0 and 0 is applied.
    setDialogResult(result);
  }

  /** Help button clicked.
   */
  private void dialogHelp(Object oSource, Event e) {
    AppHelpManager.showContextHelpForMessage(this,lMessageId);
  }

  /** Sets up the basic form layout and the button panel.
   */
  private void initForm() {
    setBackColor(Color.CONTROL);
    setLocation(new Point(0, 0));
    setSize(new Point(444, 345));
    setTabIndex(-1);
    setTabStop(true);
    setText("Dialog");
    setAutoScale(true);
    setBorderStyle(3);
    setClientSize(new Point(438, 320));
    setHelpButton(true);
    setControlBox(true);
    setMaximizeBox(false);
    setMinimizeBox(false);
    setShowInTaskbar(false);
    setStartPosition(1);
    // The pane is docked, but its size is set explicitly so arrangeButtonsEx has a width to centre
    // against before the form is first shown.
    buttonPane.setDock(2);
    buttonPane.setLocation(new Point(0, 285));
    buttonPane.setSize(new Point(438, 35));
    buttonPane.setTabIndex(1);
    buttonPane.setTabStop(false);
    add(buttonPane);
  }

  /** Sizes the visible buttons to their text and centers them horizontally with a fixed spacing.
   */
  private void arrangeButtonsEx()  {
    Control vecButtons [] = buttonPane.getControls();
    int iWidth = 0;

    // Set up buttons.
    for (int i = 0; i < vecButtons.length; i++) {
      // Hidden buttons get no width or position, so visibility must be final before this runs.
      // updateControls sets visibility first, then calls this method.
      if (vecButtons[i].getVisible()) {
        Graphics grphs = createGraphics();
        Point pt = grphs.getTextSize(vecButtons[i].getText());
        // For example, text 20 px wide becomes 34, then is raised to the 40 px minimum.
        pt.x += 14;   // Increase the width of the buttons somewhat.
        if (pt.x < 40)
          pt.x = 40;
        vecButtons[i].setWidth(pt.x);
        // Each visible button adds a trailing SPACE, so the total includes one spare gap after the
        // last button.
        iWidth += pt.x + SPACE;
        grphs.dispose();
        grphs = null;
      }
    }
    // Two 50 px buttons on a 438 px pane give iWidth 108 and a start of (438 - 108) / 2 = 165.
    int iCurrent = (buttonPane.getWidth() - iWidth)/2;
  
    // Position buttons.
    for (int i = 0; i < vecButtons.length; i++) {
      if (vecButtons[i].getVisible()) {
        vecButtons[i].setLocation(iCurrent, 5);
        iCurrent += vecButtons[i].getWidth() + SPACE;
      }
    }
  }


  /** A button on the dialog was clicked.
   */
  private void buttonClick(Object oSource, Event e) {
    // This must be read before close(), because onClosing reapplies the stored value.
    result = getDialogResult();
    close(); 
  }

  /** Updates the form controls.
   */
  private void updateControls() {
    // Display relevant buttons.
    boolean bOK = true;  // OK is the default (zero) button style.
    // The low style bits overlap. Style 3 also sets bits 1 and 2, so bOKCancel and
    // bAbortRetryIgnore are true as well. Style 5 also sets bits 1 and 4, so bOKCancel and bYesNo
    // are true. The exclusions below strip these false matches.
    boolean bOKCancel = (iStyle & 1) == 1;
    // The severity bits (0x10, 0x30, 0x40) do not touch these low bits, so icon styles do not
    // change which buttons appear.
    boolean bYesNo = (iStyle & 4) == 4;
    boolean bYesNoCancel = (iStyle & 3) == 3;
    boolean bRetryCancel = (iStyle & 5) == 5;
    boolean bAbortRetryIgnore = (iStyle & 2) == 2;

    oOKButton.setVisible((bOK || bOKCancel) && !bYesNo && !bYesNoCancel && !bRetryCancel && !bAbortRetryIgnore);
    oCancelButton.setVisible(bOKCancel || bYesNoCancel || bRetryCancel);
    oNoButton.setVisible((bYesNo || bYesNoCancel) && !bRetryCancel);
    oYesButton.setVisible((bYesNo || bYesNoCancel) && !bRetryCancel);
    oRetryButton.setVisible((bRetryCancel || bAbortRetryIgnore) && !bYesNoCancel);
    oIgnoreButton.setVisible((bAbortRetryIgnore) && !bYesNoCancel);
    oAbortButton.setVisible((bAbortRetryIgnore) && !bYesNoCancel);
    // The check box is visible only when show() turned it on. The box then grows 25 px taller and
    // the check box sits just above the button pane.
    if (cbFlag.getVisible()) {
      Point pt = getClientSize();
      pt.y += 25;
      setClientSize(pt);
      cbFlag.setLocation(7, buttonPane.getTop() - 25);
    }
    // Layout comes last because it skips the buttons just hidden above.
    arrangeButtonsEx();
  }

  /** Help requested on the form.
   */
  protected void onHelp(HelpEvent e) {
    dialogHelp(null, e);
  }

  /** Static function to display an error message to the user.
   * @param e The exception that occurred.
   * @param sTitle Title to use for the dialog.  May be null.
   * @param iStyle Style to apply to the window.
   * @param sFlag Text associated with the flag.  May be null.
   * @param bxFlag Flag value: true, false, null (not checked)
   * @param sCustomButton String to use for the custom button on dialog.  If null, do not display the button.
   * @return The user selection: YES, NO, CANCEL, etc.
   */
  public static final int show(Throwable e, String sTitle, int iStyle, String sFlag, Boolean [] bxFlag, String sCustomButton) {
    AppMessageBox msgbox = new AppMessageBox();
    AppDictionary dctTranslator = AppDictionary.getInstance();
    String sMsg;

    // Initialize style and title.
    msgbox.iStyle = iStyle;
    msgbox.setText(sTitle);
    sTitle = null;

    // Custom button: show if text was given.
    msgbox.oCustomButton.setVisible(sCustomButton != null);
    msgbox.oCustomButton.setText(sCustomButton);

    // Initialize flag.
    if (sFlag == null || bxFlag == null || bxFlag.length != 1 || bxFlag[0] == null)
      msgbox.cbFlag.setVisible(false);
    else {
      msgbox.cbFlag.setVisible(true);
      // Text is measured against the client width less 14 px; the 20 extra pixels in the size
      // leave room for the check mark.
      Point pt = AppUIManager.getTextSize(sFlag, msgbox.cbFlag.getFont(), msgbox.getClientSize().x - 14);
      msgbox.cbFlag.setSize(pt.x + 20, pt.y);
      msgbox.cbFlag.setText(sFlag);
      msgbox.cbFlag.setChecked(bxFlag[0]);
    }

    // Extract message ID from the exception.
    if (e instanceof AppException) {
      AppException aex = (AppException) e;
      // Add the icon style bits matching the message severity.
      switch (dctTranslator.getMessageSeverity(aex.getId())) {
        // Each severity adds icon bits to the caller's style. Both severity 2 and any unknown
        // severity give 0x10 (critical).
        case 0:
          msgbox.iStyle |= 0x40;
          break;
        case 1:
          msgbox.iStyle |= 0x30;
          break;
        case 2:
          msgbox.iStyle |= 0x10;
          break;
        default:
          msgbox.iStyle |= 0x10;
          break;          
      }
      // Exceptions that carry an attribute context show their text with alignment 2.
      if (aex.getAttributeContext() != null) msgbox.eText.setTextAlign(2);

      msgbox.lMessageId = aex.getId();
      // Display help button if the exception is marked to be documented in help.
      if (msgbox.lMessageId > 0 && dctTranslator.showHelpForMessage(aex.getId())) msgbox.oHelpButton.setVisible(true);

      sMsg = aex.getMessage(dctTranslator);
    }
    else {
      sMsg = e.toString();
      // Only non-AppException errors are logged here.
      AppLog.log(e);
    }

    // Display proper icon and title depending on the severity the button style.
    // Check for message severity levels.
    boolean bCritical = false;    

    // Default button helpers
    int iButtons = 0;

    // 0x40 is tested before 0x30, and 0x30 before 0x10, because 0x30 contains 0x10. If the caller
    // passes 0x30 and the severity adds 0x40, the informative branch wins.
    if ((msgbox.iStyle & 0x40) == 0x40) {
      msgbox.pbSeverity.setImage(msgbox.icoInformative);
      // A severity title is used only when the caller gave none.
      if (msgbox.getText() == null || msgbox.getText().length() == 0)
        msgbox.setText(dctTranslator.getLabelText(281484243894279L));
    }
    else if ((msgbox.iStyle & 0x30) == 0x30) {
      msgbox.pbSeverity.setImage(msgbox.icoWarning);
      if (msgbox.getText() == null || msgbox.getText().length() == 0)
        msgbox.setText(dctTranslator.getLabelText(281479655129090L));
    }
    else if ((msgbox.iStyle & 0x10) == 0x10) {
      msgbox.pbSeverity.setImage(msgbox.icoCritical);
      if (msgbox.getText() == null || msgbox.getText().length() == 0)
        msgbox.setText(dctTranslator.getLabelText(74589L));
      bCritical = true;
    }
    else {
      msgbox.pbSeverity.setImage(msgbox.icoInformative);
    }

    // Use default message text if none specified.
    String sText = sMsg == null ? dctTranslator.getMessageText(74426L) : sMsg;
    // Check if a custom title was already set.
    if (msgbox.getText() == null || msgbox.getText().length() == 0) msgbox.setText(sText);

    // Set message text.
    msgbox.setMessageText(sText);

    // Display 'Details...' button if specific priviledges are met.
    if (e != null && (sMsg == null || AppRoleInfo.isApplicationDesigner() || AppConsole.getDebug()) || AppCompilerDirectives.DEBUG) {
      msgbox.oDetailsButton.setVisible(true);
      // Set message details.
      StringBuffer sbDetails = new StringBuffer();

      // Append message text.
      if (!(e instanceof AppException)) sbDetails.append(sText);

      // Append exception name.
      String sString = e.toString();
      // toString and getMessage are appended only when they differ from the shown text, which
      // avoids repeating the same line.
      if (!sString.equals(sText)) {
        sbDetails.append(" ");
        sbDetails.append(sString);
      }

      // Append exception message.
      sString = e.getMessage();
      if (sString != null && !sString.equals(sText)) {
        sbDetails.append(" ");
        sbDetails.append(sString);
      }
      sString = null;

      // Append stack trace.
      if (sbDetails.length() > 0) sbDetails.append("\r\n");
      sbDetails.append("\r\n" + AppUtilities.getStackTrace(e));

      msgbox.sDetails = sbDetails.toString();
      sbDetails = null;
    }

    // Display message box.
    msgbox.updateControls();
    int iResult = msgbox.showDialog();

    // Extract flag info.
    if (msgbox.cbFlag.getVisible()) bxFlag[0] = new Boolean(msgbox.cbFlag.getChecked());

    // Reconnect the session if the message reports a lost connection.
    if (sMsg != null && sMsg.equals(AppDictionary.getInstance().getMessageText(384273L))) AppUIManager.getSession().reconnect();
    // Clean up.
    msgbox.dispose();
    msgbox = null;

    return iResult;
  }

  /** Static function to display a simple error message to the user.
   * @param sTitle Title to use for the dialog.  May be null.
   * @param iSeverity The severity of the message using the AppDictionary constants.
   * @param sMsg Message text.
   * @return true, if operation allowed to continue. (i.e. user did not select "Cancel").
   */
  public static final boolean show(String sTitle, int iSeverity, String sMsg) {
    // Check for message severity levels.
    int iDialogResult;

    AppMessageBox msgbox = new AppMessageBox();
    msgbox.setMessageText(sMsg);
    msgbox.setText(sTitle);

    // Severity 1 uses style 1, giving OK and Cancel; severities 0 and 2 show OK only. Any other
    // value keeps style 0 and sets no icon.
    switch (iSeverity) {
      case 0:
        msgbox.iStyle = 0;
        msgbox.pbSeverity.setImage(msgbox.icoInformative);
        break;
      case 1:
        msgbox.iStyle = 1;
        msgbox.pbSeverity.setImage(msgbox.icoWarning);
        break;
      case 2:
        msgbox.iStyle = 0;
        msgbox.pbSeverity.setImage(msgbox.icoCritical);
        break;
    }

    msgbox.updateControls();
    iDialogResult = msgbox.showDialog();

    msgbox.dispose();
    msgbox = null;

    // Severity 0 always returns true, severity 1 returns true only for OK (result 1), and severity
    // 2 always returns false.
    return (iSeverity == 0 || (iSeverity == 1 && iDialogResult == 1));
  }

  /** Static function to display a simple error message to the user.
   * @param sTitle Title to use for the dialog.  May be null.
   * @param iSeverity The severity of the message using the AppDictionary constants.
   * @param sMsg Message text.
   * @param sFlag Text associated with the flag.  May be null.
   * @param bxFlag Flag value: true, false, null (not checked)
   * @return The user selection: YES, NO, CANCEL, etc.
   */
  public static final int show(String sTitle, int iSeverity, String sMsg, String sFlag, Boolean [] bxFlag) {
    // Check for message severity levels.
    int iDialogResult;

    AppMessageBox msgbox = new AppMessageBox();
    msgbox.setMessageText(sMsg);
    msgbox.setText(sTitle);

    switch (iSeverity) {
      case 0:
        msgbox.iStyle = 0;
        msgbox.pbSeverity.setImage(msgbox.icoInformative);
        break;
      case 1:
        msgbox.iStyle = 1;
        msgbox.pbSeverity.setImage(msgbox.icoWarning);
        break;
      case 2:
        msgbox.iStyle = 0;
        msgbox.pbSeverity.setImage(msgbox.icoCritical);
        break;
    }

    // Initialize flag
    if (sFlag == null || bxFlag == null || bxFlag[0] == null)
      msgbox.cbFlag.setVisible(false);
    else {
      msgbox.cbFlag.setVisible(true);
      Point pt = AppUIManager.getTextSize(sFlag, msgbox.cbFlag.getFont(), msgbox.getClientSize().x - 14);
      msgbox.cbFlag.setSize(pt.x + 20, pt.y);
      msgbox.cbFlag.setText(sFlag);
      msgbox.cbFlag.setChecked(bxFlag[0]);
    }

    msgbox.updateControls();
    iDialogResult = msgbox.showDialog();

    if (msgbox.cbFlag.getVisible()) bxFlag[0] = new Boolean(msgbox.cbFlag.getChecked());

    msgbox.dispose();
    msgbox = null;

    return iDialogResult;
  }

  /** Static function to display an error message to the user.
   * @param e The exception that occurred.
   * @param sTitle Title to use for the dialog.  May be null.
   * @param iStyle Style to apply to the window.
   * @param sFlag Text associated with the flag.  May be null.
   * @param bxFlag Flag value: true, false, null (not checked)
   * @return The user selection: YES, NO, CANCEL, etc.
   */
  public static final int show(Throwable e, String sTitle, int iStyle, String sFlag, Boolean [] bxFlag) {
    return show(e, sTitle, iStyle, sFlag, bxFlag, null);
  }

  /** Static function to display an error message to the user, with a default warning icon.
   * @param e The exception that occurred.
   * @param sTitle Title to use for the dialog.  May be null.
   * @return The user selection: YES, NO, CANCEL, etc.
   */
  public static final int show (Throwable e, String sTitle) {
    // 0x30 selects the warning icon and title unless the exception's severity adds 0x40.
    return show(e, sTitle, 0x30);
  }

  /** Static function to display an error message to the user, with no title.
   * @param e The exception that occurred.
   * @param iStyle Dialog style.
   * @return The user selection: YES, NO, CANCEL, etc.
   */
  public static final int show (Throwable e, int iStyle) {
    return show(e, null, iStyle);
  }

  /** Static function to display an error message to the user.
   * @param e The exception that occurred.
   * @param sTitle Title to use for the dialog.  May be null.
   * @param iStyle Style to apply to the window.
   * @return The user selection: YES, NO, CANCEL, etc.
   */
  public static final int show (Throwable e, String sTitle, int iStyle) {
    // With no flag text and no custom caption, the flag and custom button stay hidden.
    return show(e, sTitle, iStyle, null, null);
  }

  /** Sets the text of the message.
   * @param sMessage Text of the message.
   */
  private void setMessageText(String sMessage) {
    // Check if the message will fit into the message text box; if not, enable vertical scrolling.
    Point pt = AppUIManager.getTextSize(sMessage,
                                             eText.getFont(),
                                             getClientSize().x - 50);
    // Scroll bar mode 2 is switched on only when the text is taller than the box's 50 px height.
    if (pt.y > eText.getHeight()) eText.setScrollBars(2);
    eText.setText(sMessage);
  }


    /** Class that draws the message details dialog.
     */
    private static class ShowDetailsDialog extends AppDialog {
        /** Parent dialog creating this one.
         */
        final AppMessageBox owner;

        /** Populate the dialog with details fields and place them on the panel.
         */
        ShowDetailsDialog(AppMessageBox oOwner, String sDetails) {
            owner = oOwner;

            setSize(500,300);
            setText(AppUIManager.getLabelText(985726978L));
            setHelpButton(false);
            
            // Create details edit control.
            Edit edit = new Edit();
            edit.setBorderStyle(0);
            edit.setDock(5);
            edit.setAutoSize(true);
            edit.setReadOnly(true);
            edit.setMultiline(true);
            edit.setScrollBars(2);
            edit.setBackColor(Color.CONTROL);
            add(edit);
            edit.setText(sDetails);
        }

        /** Disables the standard cancel button.
         */
        protected AppButton createCancelButton() {
            // Returning null leaves the details dialog without a Cancel button.
            return null;
        }
    }
}
