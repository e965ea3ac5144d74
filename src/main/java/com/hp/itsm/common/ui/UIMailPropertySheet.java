/*
 * Builds the mail settings property sheet, a tabbed sheet of seven pages, each of which loads its
 * data in its constructor and writes it back in apply. GeneralPage and OutboundSmtpAuthPage bind
 * individual fields to general settings through paired init and apply methods that read and save
 * the same setting IDs. AccessFilter and the four single-grid pages each load an entity set into a
 * grid, audit its edits and save it only when it has changed. GeneralPage's test-mail button reads
 * the authentication choices straight from the sheet's OutboundSmtpAuthPage, so those two pages
 * share state through the sheet object.
 */
package com.hp.itsm.common.ui;

import com.hp.idk.rep.AttachedItem;
import com.hp.ifc.attachments.AttachmentServer;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.net.smtp.SMTPAuth;
import com.hp.ifc.net.smtp.SMTPAuthCramMD5;
import com.hp.ifc.net.smtp.SMTPAuthDigestMD5;
import com.hp.ifc.net.smtp.SMTPAuthLogin;
import com.hp.ifc.net.smtp.SMTPAuthPlain;
import com.hp.ifc.net.smtp.SMTPAuthenticationData;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMailAccount;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppCurrency;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDescription;
import com.hp.ifc.types.AppDuration;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppPercentage;
import com.hp.ifc.types.AppSecundaryCurrency;
import com.hp.ifc.types.AppTimeOfWeek;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppExtenderInfo;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppChooseAttributeField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.ui.fld.AppPasswordField;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Point;

import java.util.Vector;

/**
 * The inner non-static page classes reach the sheet through UIMailPropertySheet.this, while the
 * static GeneralPage is handed the sheet explicitly and keeps it in its propertySheet field.
 */
public class UIMailPropertySheet extends AppPropertySheet {

  /**
   * An AttachedItem backed by a local file rather than by a stored attachment: it reports that the
   * file exists, returns the local path, and answers only the file-name attribute, so sendMail can
   * attach a file it has just written.
   */
  private static class TestAttachedItem extends AttachedItem {

    /**
     * Both default to empty and are replaced by the constructor; the directory and name are kept
     * apart because getValue and toString need the bare name while getFileFromAttachmentServer
     * needs the full path.
     */
    private String localFileName = "";
    private String localFileDir = "";

    /**
     * Joins the two parts with no separator, so the directory string must already end with one;
     * sendMail builds its temp path the same way, so both refer to the same file.
     */
    public String getFileFromAttachmentServer() {
      return localFileDir + localFileName;
    }

    /**
     * Returns the file name only when asked for the one attribute whose OID is compared here;
     * every other attribute yields an empty string, and the selection argument is ignored.
     */
    protected Object getValue(AppOID attributeID, AppAttributeSelection sel) {
      if (new AppOID(281479567769727L).equals(attributeID))
        return localFileName;
      return "";
    }

    /**
     * Shows the bare file name, for example "testAttachment.txt", wherever the item is rendered as
     * text.
     */
    public String toString() {
      return localFileName;
    }

    TestAttachedItem(String fileDir, String fileName) {
      this.localFileName = fileName;
      this.localFileDir = fileDir;
    }

    /**
     * Returns true whatever server is passed, so the mail path never checks for the file on a
     * server before reading the local copy.
     */
    public boolean fileExistsOnAttachmentServer(AttachmentServer as) {
      return true;
    }

  }

  /**
   * Builds the sheet and adds its seven pages; each page loads its own values inside its
   * constructor, so nothing needs a separate load call afterwards.
   */
  public UIMailPropertySheet() {
    super();
    // Runs before GeneralPage and the grid pages below are constructed, so their init methods read
    // from initialized general settings.
    AppGeneralSettings.initialize(true);
    this.setText(AppUIManager.getLabelText(77009L
    /*$traceID="UIMailPropertySheet_Text"$*/
    ));
    this.setHelpButton(true);
    // GeneralPage is static and has no implicit outer reference, so it is given this sheet to
    // register help IDs and to reach outboundSmtpAuthPage when sending a test mail.
    this.add(new GeneralPage(this));
    this.add(new InboundEmailAddresses());
    this.add(new CommandsPage());
    this.add(new TemplatesPage());
    this.add(new AccessFilter());
    this.add(new MailPriorityMapping());
    // Java runs field initializers after super() and before the rest of the constructor body, so
    // the field assigned at the bottom of the class already holds a built page here.
    this.add(outboundSmtpAuthPage);

    this.setHelpContextID(17);

    // Raises only the client height, by 90, keeping the width; the pages are laid out on
    // PAGESIZE_MAILSHEET, which is 80 taller than IAppPropertyPage.PAGESIZE.
    this.setClientSize(new Point(this.getClientSize().x,
        this.getClientSize().y + 90
        /*$MsgID="UIMailPropertySheet:Form_Height"$*/
        ));

  }

  /**
   * The general page: an inbound group of command options, an outbound group of SMTP fields with a
   * test-mail button, and four loose controls below them. init fills every field from general
   * settings, and apply saves each one under the same setting ID.
   */
  static class GeneralPage implements IAppPropertyPage {
      

    private final GroupBox gbInbound;
    private final AppBooleanField bUseNewCommand;

    /**
     * Lets the user pick attributes of the entity loaded in the constructor, limited to the
     * text-like ones that pass the filter below; apply stores only the first chosen attribute.
     */
    private final AppChooseAttributeField oSCIDField;
    private final AppBooleanField bEmailCommandAtArbitraryPlace;
    private final AppBooleanField bExtendNewWithUpdateCommand;
    private final AppBooleanField bExcludeRecognitionNoASCIIIDCommand;

    private final GroupBox gbOutbound;
    private final AppEditField eOutboundServer;
    private final AppNumberField iOutboundPort;
    private final AppEditField eFromAddress;
    private final AppEditField eFromAlias;
    private final AppEditField eReplyTo;
    private final AppEditField eCharacterSet;
    private final AppBooleanField bUseBase64Encoding;
    private final AppBooleanField bUseHeaderEncoding;
    private final AppButton bSendMail;
    private final AppEditField eEmailAddressLogMails;
    private final AppEditField eEmailAddressLogWrongMails;
    private final AppBooleanField bMailDebug;
    private final AppBooleanField bEnableRecordEmail;

    /**
     * Kept because the class is static; sendMail reads the SMTP authentication fields through it,
     * and the constructor uses it to set what's-this help IDs.
     */
    final UIMailPropertySheet propertySheet;

    /**
     * Only six controls are returned; the remaining fields are shown because they were added
     * inside gbInbound or gbOutbound.
     */
    public Control[] getControls() {
      return new Control[] {
          this.gbInbound, this.gbOutbound, this.eEmailAddressLogMails, this.eEmailAddressLogWrongMails,
          this.bMailDebug, this.bEnableRecordEmail,
      };
    }

    GeneralPage(UIMailPropertySheet ps) {
      propertySheet = ps;
      gbInbound = new GroupBox();
      bUseNewCommand = new AppBooleanField();
      oSCIDField = new AppChooseAttributeField(true);
      bEmailCommandAtArbitraryPlace = new AppBooleanField();
      bExtendNewWithUpdateCommand = new AppBooleanField();
      bExcludeRecognitionNoASCIIIDCommand = new AppBooleanField();
      gbOutbound = new GroupBox();
      eOutboundServer = new AppEditField();
      iOutboundPort = new AppNumberField();
      eFromAddress = new AppEditField();
      eFromAlias = new AppEditField();
      eReplyTo = new AppEditField();
      eCharacterSet = new AppEditField();
      bUseBase64Encoding = new AppBooleanField();
      bUseHeaderEncoding = new AppBooleanField();
      bSendMail = new AppButton();
      eEmailAddressLogMails = new AppEditField();
      eEmailAddressLogWrongMails = new AppEditField();
      bMailDebug = new AppBooleanField();
      bEnableRecordEmail = new AppBooleanField();

      int first = 5;

      // Derived from the taller mail page: PAGESIZE_MAILSHEET.x minus 20, which leaves a 5-pixel
      // left offset and room on the right. Controls inside a group box use width - 15 so they fit
      // within its border.
      int width = UIMailPropertySheet.PAGESIZE_MAILSHEET.x - 20;

      gbInbound.setLocation(first, first);
      gbInbound.setText(AppUIManager.getCaptionText(281484366446596L
      /*$traceID="UIMailPropertySheet_Inbound"$*/
      , false));
      // Fixed at 120 high to hold the checkbox, the attribute chooser and three more checkboxes,
      // each placed 5 pixels below the one before.
      gbInbound.setSize(width,
          120
          /*$MsgID="UIMailPropertySheet:GBInbound_Size"$*/
          );
      gbInbound.setAnchor(5);

      bUseNewCommand.setLocation(first, 20 /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      bUseNewCommand.setWidth(width - 15
      /*$MsgID="UIMailPropertySheet:GB_Padding"$*/
      );
      bUseNewCommand.setAnchor(5);
      bUseNewCommand.setText(AppUIManager.getCaptionText(281484378636291L
      /*$traceID="UIMailPropertySheet_TypeNewCommandInMail"$*/
      , false));

      this.gbInbound.add(this.bUseNewCommand);

      // Marked required and bound to one entity's metadata; the entity's attributes are then
      // filtered so only suitable ones can be chosen.
      oSCIDField.setText(AppUIManager.getCaptionText(633318789546089L
      /*$traceID="UIMailPropertySheet_SCIDField"$*/
      , false));
      oSCIDField.setRequired(true);
      AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(563019801L
      /*$traceID="UIMailPropertySheet_Incident"$*/
      ));
      oSCIDField.setEntityInfo(ei);

      // AppList is sized to the full attribute count as an upper bound; only attributes that pass
      // the test are added.
      AppAttributeInfo[] attribs = ei.getAttributes();
      AppList flt = new AppList(attribs.length);
      for (int i = 0; i < attribs.length; i++) {
        AppAttributeInfo ai = attribs[i];
        // These three properties feed the test below, where && binds tighter than ||: it keeps an
        // attribute that is not the excluded ID and that is a text attribute, or a number
        // attribute whose type class is none of AppDuration, AppCurrency, AppSecundaryCurrency,
        // AppTimeOfWeek or AppPercentage, or of either listed system type. For example, a number
        // attribute typed AppCurrency is dropped unless its system type matches one of the two
        // values, while a text attribute passes unless it is the excluded ID.
        long systemType = ai.getSystemType();
        int primitiveType = ai.getPrimitiveType();
        Class typeClass = ai.getTypeClass();

        //Find text attributes
        if (!ai.getID().equals(new AppOID(21L
            /*$traceID="UIMailPropertySheet_ModTime"$*/
            )) &&
            (primitiveType == AppPrimitiveTypeEnum.ptText ||
            primitiveType == AppPrimitiveTypeEnum.ptNumber &&
            !typeClass.equals(AppDuration.class) &&
            !typeClass.equals(AppCurrency.class) &&
            !typeClass.equals(AppSecundaryCurrency.class) &&
            !typeClass.equals(AppTimeOfWeek.class) &&
            !typeClass.equals(AppPercentage.class) ||
            systemType == 372965382L ||
            systemType == 372965383L)) {
          flt.addItem(new AppFieldInfo(attribs[i].getID()));
        }
      }
      // getAllItems with AppFieldInfo.class yields a typed array for the cast; if nothing passed
      // the test the chooser gets an empty list.
      oSCIDField.setFieldInfo((AppFieldInfo[]) flt.getAllItems(AppFieldInfo.class));
      // Each inbound control is placed 5 pixels below the bottom of the previous one, so moving or
      // resizing one shifts the placement of all that follow.
      oSCIDField.setLocation(this.bUseNewCommand.getLeft(), this.bUseNewCommand.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      oSCIDField.setWidth(width - 95
      /*$MsgID="UIMailPropertySheet:ASCIIID_Field_Int3"$*/
      );
      oSCIDField.setAnchor(5);

      this.gbInbound.add(this.oSCIDField);

      // Positions here are relative to gbInbound, since these controls are added to the group box,
      // not to the page.
      bEmailCommandAtArbitraryPlace.setLocation(5, this.oSCIDField.getBottom() +
          5
          /*$MsgID="UIMailPropertySheet:Offset"$*/
          );
      bEmailCommandAtArbitraryPlace.setText(AppUIManager.getCaptionText(633318813204563L
      /*$traceID="UIMailPropertySheet_EmailCommandAtArbitraryPlace"$*/
      , false));
      bEmailCommandAtArbitraryPlace.setWidth(width - 15
      /*$MsgID="UIMailPropertySheet:Padding"$*/
      );
      bEmailCommandAtArbitraryPlace.setAnchor(5);

      this.gbInbound.add(this.bEmailCommandAtArbitraryPlace);

      bExtendNewWithUpdateCommand.setLocation(5, this.bEmailCommandAtArbitraryPlace.getBottom() +
          5
          /*$MsgID="UIMailPropertySheet:Offset"$*/
          );
      bExtendNewWithUpdateCommand.setText(AppUIManager.getCaptionText(633318813204567L
      /*$traceID="UIMailPropertySheet_ExtendNewWithUpdateCommand"$*/
      , false));
      bExtendNewWithUpdateCommand.setWidth(width - 15
      /*$MsgID="UIMailPropertySheet:Padding"$*/
      );
      bExtendNewWithUpdateCommand.setAnchor(5);

      this.gbInbound.add(this.bExtendNewWithUpdateCommand);

      bExcludeRecognitionNoASCIIIDCommand.setLocation(5, this.bExtendNewWithUpdateCommand.getBottom() +
          5
          /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      bExcludeRecognitionNoASCIIIDCommand.setText(AppUIManager.getCaptionText(281485927842132L
      /*$traceID="UIMailPropertySheet_ExcludeRecognitionNoASCIIIDCommand"$*/
      , false));
      bExcludeRecognitionNoASCIIIDCommand.setWidth(width - 15
      /*$MsgID="UIMailPropertySheet:Padding"$*/
      );
      bExcludeRecognitionNoASCIIIDCommand.setAnchor(5);

      this.gbInbound.add(this.bExcludeRecognitionNoASCIIIDCommand);

      // Placed from gbInbound's bottom, so it must come after gbInbound has its size; 220 high
      // holds the five edit fields, the two encoding checkboxes and the button.
      gbOutbound.setLocation(5, this.gbInbound.getBottom() +
          5
          /*$MsgID="UIMailPropertySheet:Offset"$*/
          );
      gbOutbound.setText(AppUIManager.getCaptionText(281484366446594L
      /*$traceID="UIMailPropertySheet_Outbound"$*/
      , false));
      gbOutbound.setSize(width,
          220
          /*$MsgID="UIMailPropertySheet:GBOutbound_Size"$*/
          );
      gbOutbound.setAnchor(5);

      eOutboundServer.setLocation(5, 15
      /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      eOutboundServer.setWidth(width - 15 /*$MsgID="UIMailPropertySheet:GB_Padding"$*/);
      eOutboundServer.setAnchor(5);
      eOutboundServer.setText(AppUIManager.getCaptionText(281484364677133L
      /*$traceID="UIMailPropertySheet_OutboundServer"$*/
      , false));
      // Links the field to a what's-this help entry; the same call is repeated for each outbound
      // field and for the logging fields below.
      propertySheet.setWhatsThisHelpID(eOutboundServer, 281484364677150L
      /*$traceID="UIMailPropertySheet_SDMailOutboundServerWhatsThis"$*/
      );
      this.gbOutbound.add(this.eOutboundServer);

      // The outbound fields copy eOutboundServer's left edge and width, so changing that field's
      // geometry moves the whole column.
      this.iOutboundPort.setLocation(this.eOutboundServer.getLeft(),
          this.eOutboundServer.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.iOutboundPort.setWidth(this.eOutboundServer.getWidth());
      this.iOutboundPort.setAnchor(5);
      this.iOutboundPort.setText(AppUIManager.getCaptionText(281484364677130L
      /*$traceID="UIMailPropertySheet_OutboundPort"$*/
      , false));
      propertySheet.setWhatsThisHelpID(iOutboundPort, 281484364677148L
      /*$traceID="UIMailPropertySheet_SDMailOutboundPortWhatsThis"$*/
      );
      this.gbOutbound.add(this.iOutboundPort);

      this.eFromAddress.setLocation(this.eOutboundServer.getLeft(),
          this.iOutboundPort.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.eFromAddress.setWidth(this.eOutboundServer.getWidth());
      this.eFromAddress.setAnchor(5);
      this.eFromAddress.setText(AppUIManager.getCaptionText(281484364677136L
      /*$traceID="UIMailPropertySheet_FromAddressMail"$*/
      , false));
      propertySheet.setWhatsThisHelpID(eFromAddress, 281484364677152L
      /*$traceID="UIMailPropertySheet_SDMailFromWhatsThis"$*/
      );
      this.gbOutbound.add(this.eFromAddress);

      this.eFromAlias.setLocation(this.eOutboundServer.getLeft(),
          this.eFromAddress.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.eFromAlias.setWidth(this.eOutboundServer.getWidth());
      this.eFromAlias.setAnchor(5);
      this.eFromAlias.setText(AppUIManager.getCaptionText(281484364677139L
      /*$traceID="UIMailPropertySheet_FromAliasMail"$*/
      , false));
      propertySheet.setWhatsThisHelpID(eFromAlias, 281484364677154L
      /*$traceID="UIMailPropertySheet_SDMailAliasWhatsThis"$*/
      );
      this.gbOutbound.add(this.eFromAlias);

      this.eReplyTo.setLocation(this.eOutboundServer.getLeft(),
          this.eFromAlias.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.eReplyTo.setWidth(this.eOutboundServer.getWidth());
      this.eReplyTo.setAnchor(5);
      this.eReplyTo.setText(AppUIManager.getCaptionText(281484364677142L
      /*$traceID="UIMailPropertySheet_ReplyTo"$*/
      , false));
      propertySheet.setWhatsThisHelpID(eReplyTo, 281484364677156L
      /*$traceID="UIMailPropertySheet_SDMailReplyToWhatsThis"$*/
      );
      this.gbOutbound.add(this.eReplyTo);

      this.eCharacterSet.setLocation(this.eOutboundServer.getLeft(),
          this.eReplyTo.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.eCharacterSet.setWidth(this.eOutboundServer.getWidth());
      this.eCharacterSet.setAnchor(5);
      this.eCharacterSet.setText(281479627014276L
      /*$traceID="UIMailPropertySheet_CharacterSet"$*/
      );
      this.gbOutbound.add(this.eCharacterSet);

      this.bUseBase64Encoding.setLocation(this.eOutboundServer.getLeft(),
          this.eCharacterSet.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      // A fixed width of 268 leaves room for bSendMail, which is placed 5 pixels right of this
      // checkbox at the same top.
      this.bUseBase64Encoding.setWidth(268);
      this.bUseBase64Encoding.setAnchor(5);
      this.bUseBase64Encoding.setText(281479627014280L
      /*$traceID="UIMailPropertySheet_UseBase64Encoding"$*/
      );
      this.gbOutbound.add(this.bUseBase64Encoding);
      // The handler is resolved by name through reflection by EventHandler, so renaming
      // useBase64EncodingValueChanged breaks this wiring without a compile error.
      bUseBase64Encoding.addOnValueChanged(new EventHandler(this, "useBase64EncodingValueChanged"));

      this.bUseHeaderEncoding.setLocation(this.eOutboundServer.getLeft(),
          this.bUseBase64Encoding.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.bUseHeaderEncoding.setWidth(268);
      this.bUseHeaderEncoding.setAnchor(5);
      this.bUseHeaderEncoding.setText(281478535708757L
      /*$traceID="UIMailPropertySheet_UseHeaderEncoding"$*/
      );
      this.gbOutbound.add(this.bUseHeaderEncoding);

      bSendMail.setText(281479627014283L
          /*$TraceID="UIMailPropertySheet_SendMail"$*/
          , true);
      // Shares bUseBase64Encoding's row: left = that checkbox's right edge + 5, top = its top.
      bSendMail.setLocation(this.bUseBase64Encoding.getRight() + 5, this.bUseBase64Encoding.getTop());
      // Wired by method name, like the other handlers; clicking runs sendMail.
      bSendMail.addOnClick(new EventHandler(this, "sendMail"));
      bSendMail.setWidth(110);
      this.gbOutbound.add(this.bSendMail);

      // Placed 5 pixels under the outbound group, which is why gbOutbound's size must be set
      // before this line reads getBottom.
      eEmailAddressLogMails.setLocation(5, this.gbOutbound.getBottom() + 5);
      eEmailAddressLogMails.setSize(width, 40);
      eEmailAddressLogMails.setAnchor(5);
      eEmailAddressLogMails.setText(281484306677769L
      /*$traceID="UIMailPropertySheet_EmailAddressLogMails"$*/
      );
      eEmailAddressLogMails.setOrientation(1);
      propertySheet.setWhatsThisHelpID(eEmailAddressLogMails, 281484364677158L
      /*$traceID="UIMailPropertySheet_SDMailLogMailWhatsThis"$*/
      );

      this.eEmailAddressLogWrongMails.setLocation(5, this.eEmailAddressLogMails.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.eEmailAddressLogWrongMails.setAnchor(5);
      // Takes eEmailAddressLogMails' height of 40 so the two log-address fields match.
      this.eEmailAddressLogWrongMails.setSize(width, this.eEmailAddressLogMails.getHeight());
      this.eEmailAddressLogWrongMails.setText(AppUIManager.getCaptionText(281484306677766L
      /*$traceID="UIMailPropertySheet_EmailAddressLogWrongMails"$*/
      , false));
      this.eEmailAddressLogWrongMails.setOrientation(1);
      // The label is widened to the full page width so the longer caption is not cut off.
      this.eEmailAddressLogWrongMails.getLabel().setWidth(width);

      propertySheet.setWhatsThisHelpID(eEmailAddressLogWrongMails, 281484364677160L
      /*$traceID="UIMailPropertySheet_SDMailWrongMailWhatsThis"$*/
      );

      // Two checkboxes follow under the log fields, each 5 pixels below the previous control and
      // spanning the full width.
      this.bMailDebug.setLocation(5, this.eEmailAddressLogWrongMails.getBottom() +
          5 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.bMailDebug.setWidth(width);
      this.bMailDebug.setAnchor(5);
      this.bMailDebug.setText(AppUIManager.getCaptionText(281484364677124L
      /*$traceID="UIMailPropertySheet_MailDebug"$*/
      , false));
      propertySheet.setWhatsThisHelpID(bMailDebug, 281484364677144L
      /*$traceID="UIMailPropertySheet_SDMailDebugWhatsThis"$*/
      );

      this.bEnableRecordEmail.setLocation(5, this.bMailDebug.getBottom() +
          5
          /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.bEnableRecordEmail.setWidth(width
      /*$MsgID="UIMailPropertySheet:Size"$*/
      );
      this.bEnableRecordEmail.setAnchor(5);
      this.bEnableRecordEmail.setText(AppUIManager.getCaptionText(633318790266977L
      /*$traceID="UIMailPropertySheet_EnableRecordEmail"$*/
      , false));

      // Loads every field from general settings once the controls exist; it also runs
      // setUseHeaderEncoding so the read-only state matches the loaded values.
      init();
    }

    /**
     * Header encoding depends on Base64: with Base64 off, header encoding is forced to false and
     * locked; with it on, the field becomes editable and keeps its current value.
     */
    private void setUseHeaderEncoding() {
      if (!bUseBase64Encoding.getValueAsBoolean()) {
        bUseHeaderEncoding.setValue(Boolean.FALSE);
        bUseHeaderEncoding.setReadonly(true);
      }
      else
        bUseHeaderEncoding.setReadonly(false);
    }

    /**
     * Invoked by name from the handler registered on bUseBase64Encoding, so each toggle reapplies
     * the header-encoding rule.
     */
    private void useBase64EncodingValueChanged(Object s, Event e) {
      setUseHeaderEncoding();

    }

    /**
     * Sends one test mail using the values currently on screen, not the saved settings, so edits
     * can be tested before apply. It asks for a recipient, writes a small temp file as an
     * attachment, gathers the SMTP authentication from the sheet's auth page and sends through the
     * default mail account.
     */
    private void sendMail(Object sender, Event ea) {
      try {
        MailForm mf = new MailForm(this);
        // Only a dialog result of 1 sends; any other result skips straight to the finally block,
        // which still resets the cursor.
        if (mf.showDialog() == 1) {
          Cursor.WAIT.setCurrent();
          
          // The file is written into the system temp folder each time, overwriting a previous
          // copy, and its path is built the same way TestAttachedItem rebuilds it.
          String localFileName = "testAttachment.txt";
          String fqName = AppSystem.getTempFolder() + localFileName;
          AppUtilities.writeToFile(fqName, new StringBuffer("Attachment test"));
        
          TestAttachedItem tai = new TestAttachedItem(AppSystem.getTempFolder(), localFileName);
          
          // Read from the auth page's live fields, so unapplied edits on that page are used for
          // the test as well.
          String sUserName = (String)propertySheet.outboundSmtpAuthPage.bAuthUserName.getValue();
          String sPassword = (String)propertySheet.outboundSmtpAuthPage.bAuthPassword.getValue();
          // The password is converted with String.getBytes, which uses the platform default
          // charset; a null password stays null rather than becoming an empty array.
          SMTPAuthenticationData smtpAuthData = new SMTPAuthenticationData(
                  sUserName, sPassword != null ? sPassword.getBytes() : null,
                  propertySheet.outboundSmtpAuthPage.bUseAuthentication.getValueAsBoolean(),
                  false);

          // Starts with every mechanism and skips the ones the user excluded, keeping the order
          // Plain, Login, CRAM-MD5, Digest-MD5. For example, excluding Plain and CRAM-MD5 yields
          // [Login, DigestMD5].
          Vector availableAuthTypes = new Vector();
          if (!propertySheet.outboundSmtpAuthPage.bNoPlain.getValueAsBoolean())
            availableAuthTypes.addElement(SMTPAuthPlain.getInstance());
          if (!propertySheet.outboundSmtpAuthPage.bNoLogin.getValueAsBoolean())
            availableAuthTypes.addElement(SMTPAuthLogin.getInstance());
          if (!propertySheet.outboundSmtpAuthPage.bNoCramMd5.getValueAsBoolean())
            availableAuthTypes.addElement(SMTPAuthCramMD5.getInstance());
          if (!propertySheet.outboundSmtpAuthPage.bNoDigestMd5.getValueAsBoolean())
            availableAuthTypes.addElement(SMTPAuthDigestMD5.getInstance());

          // Copies the Vector into a typed SMTPAuth array, as sendMailEx expects, with each
          // element cast back from Object.
          SMTPAuth[] availableSmtpAuthTypes = new SMTPAuth[availableAuthTypes.size()];
          for (int index = 0; index < availableAuthTypes.size(); index++)
              availableSmtpAuthTypes[index] = (SMTPAuth)availableAuthTypes.elementAt(index);

          // Submit task
          AppMailAccount am = AppMailAccount.getDefaultMailAccount();
          // Passes the server, port, from address, alias and reply-to as currently entered, the
          // dialog's recipient string, two fixed label texts and the single test attachment; the
          // port cast assumes the number field holds an Integer.
          am.sendMailEx(
              (String) eOutboundServer.getValue(),
              ((Integer) iOutboundPort.getValue()).intValue(),
              smtpAuthData,
              availableSmtpAuthTypes,
              (String) eFromAddress.getValue(),
              (String) eFromAlias.getValue(),
              (String) eReplyTo.getValue(),
              mf.getTo(), null, null, AppUIManager.getLabelText(281479627014286L
              /*$TraceID="UIMailPropertySheet_TestMail"$*/
              ),
              AppUIManager.getLabelText(281479627014289L
              /*$TraceID="UIMailPropertySheet_TestMailBody"$*/
              ),
              new AttachedItem[]{tai}, 0
              );
              
          // Clean file
          AppFile.delete(fqName);
        }
      }
      catch (Throwable e) {
        // Every failure, including file writing and sending, is shown to the user instead of
        // propagating, so the sheet stays open.
        AppUIManager.showErrorBox(e);
      }
      finally {
        // Runs on every path, including a cancelled dialog, so the wait cursor set above never
        // sticks.
        Cursor.DEFAULT.setCurrent();
      }
    }

    /**
     * Writes each field under the same setting ID that init reads it from, keyed to the current
     * session; it never rejects, so the sheet always treats this page as applied.
     */
    public boolean apply() {
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(),
          281484364677132L
          /*$traceID="UIMailPropertySheet_OutboundServerSyssetting"$*/
          , eOutboundServer.getValueAsString());
      AppGeneralSettings.saveIntSetting(AppUIManager.getSession(), 281484364677129L
          /*$traceID="UIMailPropertySheet_OutboundPortSyssetting"$*/
          , iOutboundPort.getValueAsInt());
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281484364677135L
          /*$traceID="UIMailPropertySheet_FromMailAddressSyssetting"$*/
          , eFromAddress.getValueAsString());
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281484364677138L
          /*$traceID="UIMailPropertySheet_FromAliasSyssetting"$*/
          , eFromAlias.getValueAsString());
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281484364677141L
          /*$traceID="UIMailPropertySheet_ReplyToSyssetting"$*/
          , eReplyTo.getValueAsString());
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281484306677768L
          /*$traceID="UIMailPropertySheet_EmailAddressLogMailsSyssetting"$*/
          , eEmailAddressLogMails.getValueAsString());
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281484306677765L
          /*$traceID="UIMailPropertySheet_EmailAddressLogWrongMailsSyssetting"$*/
          , eEmailAddressLogWrongMails.getValueAsString());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281484364677123L
          /*$traceID="UIMailPropertySheet_MailDebugSyssetting"$*/
          , bMailDebug.getValueAsBoolean());

      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318790332496L
          /*$traceID="UIMailPropertySheet_EnableRecordEmailSyssetting"$*/
          , bEnableRecordEmail.getValueAsBoolean());

      // The first chosen attribute is saved as its string form by concatenating it with an empty
      // string; init rebuilds it with new AppOID(String), so that string form must parse back. The
      // field is required, so index 0 is expected to hold a selection.
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 633318789546088L
          /*$traceID="UIMailPropertySheet_SCIDSysSetting"$*/
          , "" + oSCIDField.getAttribute()[0]);
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318813204562L
          /*$traceID="UIMailPropertySheet_EmailCommandAtArbitraryPlaceSysSetting"$*/
          , bEmailCommandAtArbitraryPlace.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318813204566L
          /*$traceID="UIMailPropertySheet_ExtendNewWithUpdateCommandSysSetting"$*/
          , bExtendNewWithUpdateCommand.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281485927842131L
          /*$traceID="UIMailPropertySheet_ExcludeRecognitionNoASCIIIDCommandSysSetting"$*/
          , bExcludeRecognitionNoASCIIIDCommand.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281484378636290L
          /*$traceID="UIMailPropertySheet_TypeNewCommandInMailSysSetting"$*/
          , bUseNewCommand.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479627014279L
          /*$traceID="UIMailPropertySheet_UseBase64EncodingSysSetting"$*/
          , bUseBase64Encoding.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478537019476L
          /*$traceID="UIMailPropertySheet_UseHeaderEncodingSysSetting"$*/
          , bUseHeaderEncoding.getValueAsBoolean());
      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281479627014275L
          /*$traceID="UIMailPropertySheet_CharacterSetSysSetting"$*/
          , eCharacterSet.getValueAsString());
      return true;
    }

    /**
     * Loads every field from general settings. Apart from the header-encoding step at the end, the
     * order is free, since each field is set independently.
     */
    public void init() {
      eOutboundServer.setValue(
          AppGeneralSettings.getValueAsString(281484364677132L
          /*$traceID="UIMailPropertySheet_OutboundServerSyssetting"$*/
          ));
      iOutboundPort.setValue(
          new Integer(AppGeneralSettings.getValueAsInt(281484364677129L
          /*$traceID="UIMailPropertySheet_OutboundPortSyssetting"$*/
          )));
      eFromAddress.setValue(
          AppGeneralSettings.getValueAsString(281484364677135L
          /*$traceID="UIMailPropertySheet_FromMailAddressSyssetting"$*/
          ));
      eFromAlias.setValue(
          AppGeneralSettings.getValueAsString(281484364677138L
          /*$traceID="UIMailPropertySheet_FromAliasSyssetting"$*/
          ));
      eReplyTo.setValue(
          AppGeneralSettings.getValueAsString(281484364677141L
          /*$traceID="UIMailPropertySheet_ReplyToSyssetting"$*/
          ));
      eEmailAddressLogWrongMails.setValue(
          AppGeneralSettings.getValueAsString(281484306677765L
          /*$traceID="UIMailPropertySheet_EmailAddressLogWrongMailsSyssetting"$*/
          ));
      eEmailAddressLogMails.setValue(
          AppGeneralSettings.getValueAsString(281484306677768L
          /*$traceID="UIMailPropertySheet_EmailAddressLogMailsSyssetting"$*/
          ));
      bMailDebug.setValue(
          new Boolean(AppGeneralSettings.getValueAsBoolean(281484364677123L
          /*$traceID="UIMailPropertySheet_MailDebugSyssetting"$*/
          )));
      bEnableRecordEmail.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318790332496L
      /*$traceID="UIMailPropertySheet_EnableRecordEmailSyssetting"$*/
      )));

      // The chooser takes an array; only the single stored attribute is restored, matching what
      // apply saves.
      oSCIDField.setAttribute(new AppOID[] {
          new AppOID(AppGeneralSettings.getValueAsString(633318789546088L
          /*$traceID="UIMailPropertySheet_SCIDSysSetting"$*/
          ))
      });
      bEmailCommandAtArbitraryPlace.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318813204562L
      /*$traceID="UIMailPropertySheet_EmailCommandAtArbitraryPlaceSysSetting"$*/
      )));
      bExtendNewWithUpdateCommand.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318813204566L
      /*$traceID="UIMailPropertySheet_ExtendNewWithUpdateCommandSysSetting"$*/
      )));
      bExcludeRecognitionNoASCIIIDCommand.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281485927842131L
      /*$traceID="UIMailPropertySheet_ExcludeRecognitionNoASCIIIDCommandSysSetting"$*/
      )));
      bUseNewCommand.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281484378636290L
      /*$traceID="UIMailPropertySheet_TypeNewCommandInMailSysSetting"$*/
      )));
      bUseBase64Encoding.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479627014279L
      /*$traceID="UIMailPropertySheet_UseBase64EncodingSysSetting"$*/
      )));
      bUseHeaderEncoding.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478537019476L
      /*$traceID="UIMailPropertySheet_UseHeaderEncodingSysSetting"$*/
      )));

      // Must follow both encoding values: bUseHeaderEncoding is loaded after bUseBase64Encoding,
      // so a correction made earlier would be overwritten by the stored value. With Base64 saved
      // off and header encoding saved on, the field ends as false and read-only.
      setUseHeaderEncoding();
      eCharacterSet.setValue(AppGeneralSettings.getValueAsString(281479627014275L
      /*$traceID="UIMailPropertySheet_CharacterSetSysSetting"$*/
      ));

    }

    /**
     * The tab caption, looked up as a label text.
     */
    public String getText() {
      return AppUIManager.getLabelText(244514824L
      /*$traceID="UIMailPropertySheet_GeneralMode"$*/
      );
    }

    /**
     * A minimal resizable dialog with a single recipient field; sendMail reads its result and then
     * its text.
     */
    private static class MailForm extends AppDialog {

      private final AppEditField to;

      public MailForm(GeneralPage gp) {
        super();
        to = new AppEditField();
        this.setIcon("Mail");
        this.setText("New Mail");
        this.setResizable(true);
        this.setSize(300, 100);

        int offset = 10;
        int y = offset;
        // The field width leaves the offset on both sides: 300 - 2 * 10 = 280.
        int width = this.getWidth() - 2 * offset;

        to.setLocation(offset, y);
        to.setWidth(width);
        to.setAnchor(13);
        to.setText(AppUIManager.getCaptionText(1000111L /*$traceID="MailForm_To"$*/
        , false));
        this.add(to);
      }

      /**
       * Returns the recipient exactly as typed; sendMail passes it on unchanged.
       */
      public String getTo() {
        return to.getValueAsString();
      }

    }

  }

  /**
   * Two stacked grids, one for allowed and one for denied mail filter entries, each bound to its
   * own entity set and saved separately in apply.
   */
  class AccessFilter implements IAppPropertyPage, IAppEntitySetListener {

    private final AppGridPaneField oFilterAllowed;
    /**
     * Not final because init assigns a freshly loaded set each time it runs.
     */
    private IAppEntitySet esFilterAllowed;
    private final AppGridPaneField oFilterDenied;
    private IAppEntitySet esFilterDenied;

    /**
     * Audits each change event on either entity set. The global AppAudit.PROPERTYSHEET_CONTEXT is
     * cleared for the audit call and then restored, so this audit is recorded without the
     * property-sheet context and other code sees the old value afterwards.
     */
    public void entitySetEvent(IAppEntitySet es, int eventID, Object eventHint) {
      String context = AppAudit.PROPERTYSHEET_CONTEXT;
      AppAudit.PROPERTYSHEET_CONTEXT = "";
      AppAudit.audit(es, eventID, (AppOID) eventHint);
      AppAudit.PROPERTYSHEET_CONTEXT = context;
    }

    /**
     * Both grids sit directly on the page with no group box.
     */
    public Control[] getControls() {
      return new Control[] {
          this.oFilterAllowed, this.oFilterDenied,
      };
    }

    AccessFilter() {

      this.oFilterAllowed = new AppGridPaneField();
      this.oFilterDenied = new AppGridPaneField();

      this.oFilterAllowed.setLocation(10, 10 /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      // Each grid takes half of the page height left after 70 pixels for offsets and the gap. For
      // example, a page height of 400 gives (400 - 70) / 2 = 165 per grid.
      this.oFilterAllowed.setSize(UIMailPropertySheet.PAGESIZE_MAILSHEET.x - 25,
          (PAGESIZE_MAILSHEET.y - 70) / 2);
      this.oFilterAllowed.setAnchor(5);
      AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(281484328829661L
      /*$traceID="UIMailPropertySheet_MailFilterAllowed"$*/
      ));
      this.oFilterAllowed.setEntityInfo(ei);
      // The denied grid sits 15 pixels below the allowed one and copies its size; its caption
      // comes from its own entity's text here, while the allowed grid's caption is set in init.
      this.oFilterDenied.setShowSeparator(true);
      this.oFilterDenied.setLocation(this.oFilterAllowed.getLeft(),
          this.oFilterAllowed.getBottom() +
          15 /*$MsgID="UIMailPropertySheet:Padding"$*/
          );
      this.oFilterDenied.setSize(this.oFilterAllowed.getWidth(),
          this.oFilterAllowed.getHeight());
      this.oFilterDenied.setAnchor(5);
      ei = AppObjectModel.getEntityInfo(new AppOID(281484328829665L
      /*$traceID="UIMailPropertySheet_MailFilterDenied"$*/
      ));
      this.oFilterDenied.setEntityInfo(ei);
      this.oFilterDenied.setText(ei.getText());

      // Must come after both setEntityInfo calls, since init reads each grid's entity info to find
      // its view and entity home.
      init();
    }

    /**
     * Saves only sets reporting changes, with the audit context cleared as in entitySetEvent and
     * restored afterwards; always returns true.
     */
    public boolean apply() {
      String context = AppAudit.PROPERTYSHEET_CONTEXT;
      AppAudit.PROPERTYSHEET_CONTEXT = "";
      if (this.esFilterAllowed.isChanged())
        this.esFilterAllowed.saveChanges();
      if (this.esFilterDenied.isChanged())
        this.esFilterDenied.saveChanges();
      AppAudit.PROPERTYSHEET_CONTEXT = context;
      return true;
    }

    /**
     * Loads each set with its entity's default view and an empty AppWhere, then registers this
     * page as listener so edits are audited before the grid shows the set.
     */
    public void init() {
      IAppViewInfo vi = AppDataViewManager.getDefaultView(this.oFilterAllowed.getEntityInfo());
      this.esFilterAllowed = AppUIManager.getEntityHome(this.oFilterAllowed.getEntityInfo().
          getID()).
          find(vi.toAttributeSelection(), new AppWhere());
      this.esFilterAllowed.addEntitySetListener(this);
      this.oFilterAllowed.setValue(this.esFilterAllowed);
      this.oFilterAllowed.setShowSeparator(true);
      this.oFilterAllowed.setText(this.oFilterAllowed.getEntityInfo().getText());
      vi = AppDataViewManager.getDefaultView(this.oFilterDenied.getEntityInfo());
      this.esFilterDenied = AppUIManager.getEntityHome(this.oFilterDenied.getEntityInfo().getID()).
          find(vi.toAttributeSelection(), new AppWhere());
      this.esFilterDenied.addEntitySetListener(this);
      this.oFilterDenied.setValue(this.esFilterDenied);
    }

    public String getText() {
      return AppUIManager.getLabelText(281484330532866L
      /*$traceID="UIMailPropertySheet_AccessFilter"$*/
      );
    }

  }

  /**
   * One grid listing inbound e-mail address records, loaded through the entity's default view and
   * saved on apply only when changed.
   */
  class InboundEmailAddresses implements IAppPropertyPage, IAppEntitySetListener {

    private final AppGridPaneField gridPaneField;
    private IAppEntitySet entitySet;

    /**
     * Same audit pattern as the other grid pages: clear the shared context, audit the event,
     * restore the previous context.
     */
    public void entitySetEvent(IAppEntitySet es, int eventID, Object eventHint) {
      String context = AppAudit.PROPERTYSHEET_CONTEXT;
      AppAudit.PROPERTYSHEET_CONTEXT = "";
      AppAudit.audit(es, eventID, (AppOID) eventHint);
      AppAudit.PROPERTYSHEET_CONTEXT = context;
    }

    public Control[] getControls() {
      return new Control[] { this.gridPaneField, };
    }

    InboundEmailAddresses() {

      this.gridPaneField = new AppGridPaneField();
      gridPaneField.setLocation(10, 5 /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      // The grid fills the mail page, leaving 40 pixels of height for its offset and margins.
      gridPaneField.setSize(UIMailPropertySheet.PAGESIZE_MAILSHEET.x - 25,
          PAGESIZE_MAILSHEET.y - 40);
      gridPaneField.setAnchor(5);
      AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(281484306677771L
      /*$traceID="UIMailPropertySheet_InboundEmailAddress"$*/
      ));
      gridPaneField.setEntityInfo(ei);

      init();
    }

    /**
     * Skips the save when nothing changed; the context is cleared only around an actual save.
     */
    public boolean apply() {
      if (this.entitySet.isChanged()) {
        String context = AppAudit.PROPERTYSHEET_CONTEXT;
        AppAudit.PROPERTYSHEET_CONTEXT = "";
        this.entitySet.saveChanges();
        AppAudit.PROPERTYSHEET_CONTEXT = context;
      }
      return true;
    }

    /**
     * Replaces the entity set each time it runs, loading all records through the default view's
     * attributes with an empty AppWhere.
     */
    public void init() {
      IAppViewInfo vi = AppDataViewManager.getDefaultView(this.gridPaneField.getEntityInfo());
      this.entitySet = AppUIManager.getEntityHome(this.gridPaneField.getEntityInfo().getID()).
          find(vi.toAttributeSelection(), new AppWhere());
      this.entitySet.addEntitySetListener(this);
      gridPaneField.setValue(this.entitySet);
    }

    public String getText() {
      return AppUIManager.getLabelText(281484330532872L
      /*$traceID="UIMailPropertySheet_InboundEmailAddresses"$*/
      );
    }

  }

  /**
   * One grid of e-mail command records, built like InboundEmailAddresses but with a restricted set
   * of grid buttons.
   */
  class CommandsPage implements IAppPropertyPage, IAppEntitySetListener {

    private final AppGridPaneField gridPaneField;
    private IAppEntitySet entitySet;

    public void entitySetEvent(IAppEntitySet es, int eventID, Object eventHint) {
      String context = AppAudit.PROPERTYSHEET_CONTEXT;
      AppAudit.PROPERTYSHEET_CONTEXT = "";
      AppAudit.audit(es, eventID, (AppOID) eventHint);
      AppAudit.PROPERTYSHEET_CONTEXT = context;
    }

    public Control[] getControls() {
      return new Control[] { this.gridPaneField, };
    }

    CommandsPage() {

      this.gridPaneField = new AppGridPaneField();
      this.gridPaneField.setLocation(10, 5 /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      this.gridPaneField.setSize(UIMailPropertySheet.PAGESIZE_MAILSHEET.x - 25,
          PAGESIZE_MAILSHEET.y - 40);
      this.gridPaneField.setAnchor(5);
      AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(281484260934366L
      /*$traceID="UIMailPropertySheet_EmailCommands"$*/
      ));
      this.gridPaneField.setEntityInfo(ei);
      // Of the seven button flags only the third is true, so the grid shows just that one of its
      // buttons.
      this.gridPaneField.setButtonsVisible(false, false, true, false, false, false,
          false);

      init();
    }

    /**
     * Saves only when the set reports changes, with the audit context cleared for the save.
     */
    public boolean apply() {
      if (this.entitySet.isChanged()) {
        String context = AppAudit.PROPERTYSHEET_CONTEXT;
        AppAudit.PROPERTYSHEET_CONTEXT = "";
        this.entitySet.saveChanges();
        AppAudit.PROPERTYSHEET_CONTEXT = context;
      }
      return true;
    }

    /**
     * Registers the listener before binding the set to the grid, so edits made in the grid are
     * audited.
     */
    public void init() {
      IAppViewInfo vi = AppDataViewManager.getDefaultView(this.gridPaneField.getEntityInfo());
      this.entitySet = AppUIManager.getEntityHome(
          this.gridPaneField.getEntityInfo().getID()).find(vi.toAttributeSelection(),
          new AppWhere());
      this.entitySet.addEntitySetListener(this);
      gridPaneField.setValue(this.entitySet);
    }

    public String getText() {
      return AppUIManager.getLabelText(281484330532870L
      /*$traceID="UIMailPropertySheet_Commands"$*/
      );
    }

  }

  /**
   * One grid of e-mail template records, built like CommandsPage with the same single visible
   * button.
   */
  class TemplatesPage implements IAppPropertyPage, IAppEntitySetListener {

    private final AppGridPaneField gridPaneField;
    private IAppEntitySet entitySet;

    public void entitySetEvent(IAppEntitySet es, int eventID, Object eventHint) {
      String context = AppAudit.PROPERTYSHEET_CONTEXT;
      AppAudit.PROPERTYSHEET_CONTEXT = "";
      AppAudit.audit(es, eventID, (AppOID) eventHint);
      AppAudit.PROPERTYSHEET_CONTEXT = context;
    }

    public Control[] getControls() {
      return new Control[] { this.gridPaneField, };
    }

    TemplatesPage() {

      this.gridPaneField = new AppGridPaneField();
      this.gridPaneField.setLocation(10, 5 /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      this.gridPaneField.setSize(UIMailPropertySheet.PAGESIZE_MAILSHEET.x - 25,
          PAGESIZE_MAILSHEET.y - 40);
      this.gridPaneField.setAnchor(5);
      AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(281484263424002L
      /*$traceID="UIMailPropertySheet_EmailTemplates"$*/
      ));
      this.gridPaneField.setEntityInfo(ei);
      this.gridPaneField.setButtonsVisible(false, false, true, false, false, false,
          false);

      init();
    }

    /**
     * Saves only when changed, clearing the shared audit context for the save.
     */
    public boolean apply() {
      if (this.entitySet.isChanged()) {
        String context = AppAudit.PROPERTYSHEET_CONTEXT;
        AppAudit.PROPERTYSHEET_CONTEXT = "";
        this.entitySet.saveChanges();
        AppAudit.PROPERTYSHEET_CONTEXT = context;
      }
      return true;
    }

    /**
     * Loads the template set through the entity's default view and hooks this page in as its audit
     * listener.
     */
    public void init() {
      IAppViewInfo vi = AppDataViewManager.getDefaultView(this.gridPaneField.getEntityInfo());
      this.entitySet = AppUIManager.getEntityHome(this.gridPaneField.getEntityInfo().getID()).
          find(vi.toAttributeSelection(), new AppWhere());
      this.entitySet.addEntitySetListener(this);
      gridPaneField.setValue(this.entitySet);
    }

    public String getText() {
      return AppUIManager.getLabelText(281484330532868L
      /*$traceID="UIMailPropertySheet_Templates"$*/
      );
    }

  }

  /**
   * One grid of priority mapping records, built like CommandsPage, with the same single visible
   * button.
   */
  class MailPriorityMapping implements IAppPropertyPage, IAppEntitySetListener {

    private final AppGridPaneField gridPaneField;
    private IAppEntitySet entitySet;

    public void entitySetEvent(IAppEntitySet es, int eventID, Object eventHint) {
      String context = AppAudit.PROPERTYSHEET_CONTEXT;
      AppAudit.PROPERTYSHEET_CONTEXT = "";
      AppAudit.audit(es, eventID, (AppOID) eventHint);
      AppAudit.PROPERTYSHEET_CONTEXT = context;
    }

    public Control[] getControls() {
      return new Control[] {
          this.gridPaneField,
      };
    }

    MailPriorityMapping() {

      this.gridPaneField = new AppGridPaneField();
      this.gridPaneField.setLocation(10, 5
      /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      this.gridPaneField.setSize(UIMailPropertySheet.PAGESIZE_MAILSHEET.x - 25,
          PAGESIZE_MAILSHEET.y - 40);
      this.gridPaneField.setAnchor(5);
      AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(80123L
      /*$traceID="UIMailPropertySheet_MailPriorityMapping"$*/
      ));
      this.gridPaneField.setEntityInfo(ei);
      this.gridPaneField.setButtonsVisible(false, false, true, false, false, false,
          false);

      init();
    }

    /**
     * Saves only when changed, clearing and then restoring the shared audit context.
     */
    public boolean apply() {
      if (this.entitySet.isChanged()) {
        String context = AppAudit.PROPERTYSHEET_CONTEXT;
        AppAudit.PROPERTYSHEET_CONTEXT = "";
        this.entitySet.saveChanges();
        AppAudit.PROPERTYSHEET_CONTEXT = context;
      }
      return true;
    }

    /**
     * Loads the mapping set through the entity's default view, an empty AppWhere and this page as
     * listener.
     */
    public void init() {
      IAppViewInfo vi = AppDataViewManager.getDefaultView(this.gridPaneField.getEntityInfo());
      this.entitySet = AppUIManager.getEntityHome(this.gridPaneField.getEntityInfo().getID()).
          find(vi.toAttributeSelection(), new AppWhere());
      this.entitySet.addEntitySetListener(this);
      gridPaneField.setValue(this.entitySet);
    }

    public String getText() {
      return AppUIManager.getLabelText(80126L
      /*$traceID="UIMailPropertySheet_MailPriorityMapping"$*/
      );
    }

  }

  /*************************BASIC PROPERTYSHEET STUFF*************************/

  public static class ExtenderInfo extends AppExtenderInfo {

    /**
     * Supplies the description text for the extender entry that opens this sheet.
     */
    public String getDescription() {
      return AppUIManager.getLabelText(3983933467L
      /*$traceID="UIMailPropertySheet_Desc"$*/
      );
    }

    /**
     * Returns the label ID itself rather than resolved text.
     */
    public long getLabelID() {
      return 3983933459L
      /*$traceID="UIMailPropertySheet_Label"$*/
      ;
    }

    public String getIconName() {
      return
          "Mail"
          /*$MsgID="UIMailPropertySheet:Control_Icon"$*/
          ;
    }

    /**
     * Ties the extender entry to this sheet class.
     */
    public Class getExtenderClass() {
      return UIMailPropertySheet.class;
    }

  }

  /**
   * The standard page size with 80 pixels more height; every mail page except OutboundSmtpAuthPage
   * derives its layout from it.
   */
  static final Point PAGESIZE_MAILSHEET = new Point(IAppPropertyPage.PAGESIZE.x, IAppPropertyPage.PAGESIZE.y + 80 /*$MsgID="UIMailPropertySheet:Offset"$*/
      );

  /**
   * The audit setting this sheet reports to AppPropertySheet.
   */
  protected AppOID getAuditSetting() {
    return AppAudit.SDMailSettingsSetting;
  }

  /***********************END BASIC PROPERTYSHEET STUFF***********************/

  class OutboundSmtpAuthPage implements IAppPropertyPage {

    /**
     * The page's only returned control; every other field on this page sits inside it.
     */
    private final GroupBox gbOutbound;
    /**
     * Package-private so GeneralPage.sendMail can read the live values for its test mail.
     */
    final AppBooleanField bUseAuthentication;
    final AppEditField bAuthUserName;
    final AppPasswordField bAuthPassword;
    final AppBooleanField bNoPlain;
    final AppBooleanField bNoLogin;
    final AppBooleanField bNoCramMd5;
    final AppBooleanField bNoDigestMd5;
    /**
     * Editable only while authentication is on and Digest-MD5 is not excluded.
     */
    private final AppBooleanField bExcludeDomain;

    /**
     * Locks or unlocks the user name, password and four mechanism checkboxes together with
     * bUseAuthentication; it ignores its arguments, so the constructor can call it with nulls.
     */
    private void useAuthenticationChanged(Object s, Event e) {
      final boolean use = bUseAuthentication.getValueAsBoolean();
      if (!use) {
        bAuthUserName.setReadonly(true);
        bAuthPassword.setReadonly(true);
        bNoPlain.setReadonly(true);
        bNoLogin.setReadonly(true);
        bNoCramMd5.setReadonly(true);
        bNoDigestMd5.setReadonly(true);
      }
      else {
        bAuthUserName.setReadonly(false);
        bAuthPassword.setReadonly(false);
        bNoPlain.setReadonly(false);
        bNoLogin.setReadonly(false);
        bNoCramMd5.setReadonly(false);
        bNoDigestMd5.setReadonly(false);
      }

      // Locked when authentication is off or Digest-MD5 is excluded; for example, auth on with
      // Digest-MD5 allowed leaves it editable.
      bExcludeDomain.setReadonly(!use || bNoDigestMd5.getValueAsBoolean());
    }

    public Control[] getControls() {
      return new Control[] { this.gbOutbound, };
    }

    /**
     * Builds the authentication group, loads saved values, then applies the read-only rules once
     * so the first display matches the loaded state.
     */
    OutboundSmtpAuthPage() {

      this.gbOutbound = new GroupBox();
      this.bUseAuthentication = new AppBooleanField();
      this.bAuthUserName = new AppEditField();
      this.bAuthPassword = new AppPasswordField();
      this.bNoPlain = new AppBooleanField();
      this.bNoLogin = new AppBooleanField();
      this.bNoCramMd5 = new AppBooleanField();
      this.bNoDigestMd5 = new AppBooleanField();
      this.bExcludeDomain = new AppBooleanField();

      int first = 5;

      // Uses the standard page width, which matches PAGESIZE_MAILSHEET.x since the two sizes
      // differ only in height.
      int width = IAppPropertyPage.PAGESIZE.x - 20;

      gbOutbound.setLocation(first, first);
      gbOutbound.setText(AppUIManager.getCaptionText(281484366446594L
      /*$traceID="UIMailPropertySheet_Outbound"$*/
      , false));
      gbOutbound.setSize(width,
          230
          /*$MsgID="UIMailPropertySheet:GBOutbound_Size"$*/
          );
      gbOutbound.setAnchor(5);

      bUseAuthentication.setLocation(first, 15 /*$MsgID="UIMailPropertySheet:Offset"$*/
      );
      bUseAuthentication.setWidth(width - 15
      /*$MsgID="UIMailPropertySheet:GB_Padding"$*/
      );
      bUseAuthentication.setAnchor(5);
      bUseAuthentication.setText(AppUIManager.getLabelText(633318810190364L
      /*$traceID="UIMailPropertySheet_UseAuthentication"$*/
      ));
      gbOutbound.add(bUseAuthentication);
      UIMailPropertySheet.this.setWhatsThisHelpID(bUseAuthentication, 633318813925458L
      /*$traceID="UIMailPropertySheet_UseAuthenticationWhatsThis"$*/
      );
      // Registered by method name, so each toggle of the checkbox reruns useAuthenticationChanged.
      bUseAuthentication.addOnValueChanged(new EventHandler(this, "useAuthenticationChanged"));

      // User name and password stack under the checkbox at its left edge, spaced by first (5)
      // pixels.
      bAuthUserName.setLocation(bUseAuthentication.getLeft(), bUseAuthentication.getBottom() + first);
      bAuthUserName.setWidth(bUseAuthentication.getWidth() /*$MsgID="UIMailPropertySheet:Padding"$*/);
      bAuthUserName.setAnchor(5);
      bAuthUserName.setText(AppUIManager.getLabelText(633318810255441L
      /*$traceID="UIMailPropertySheet_AuthUserName"$*/
      ));
      bAuthUserName.setDataType(AppDataTypes.get(AppDescription.class));
      UIMailPropertySheet.this.setWhatsThisHelpID(bAuthUserName, -1L);
      UIMailPropertySheet.this.setWhatsThisHelpID(bAuthUserName, 633318813925461L
      /*$traceID="UIMailPropertySheet_AuthUserNameWhatsThis"$*/
      );
      gbOutbound.add(bAuthUserName);

      bAuthPassword.setLocation(bUseAuthentication.getLeft(), bAuthUserName.getBottom() + first);
      bAuthPassword.setWidth(bUseAuthentication.getWidth()
      /*$MsgID="UIMailPropertySheet:Padding"$*/
      );
      bAuthPassword.setAnchor(5);
      bAuthPassword.setText(AppUIManager.getLabelText(633318810255445L
      /*$traceID="UIMailPropertySheet_AuthUserPassword"$*/
      ));
      UIMailPropertySheet.this.setWhatsThisHelpID(bAuthPassword, 633318813925464L
      /*$traceID="UIMailPropertySheet_AuthUserPasswordWhatsThis"$*/
      );
      UIMailPropertySheet.this.setWhatsThisHelpID(bAuthPassword, -1L);
      gbOutbound.add(bAuthPassword);

      // The mechanism checkboxes are indented 30 and placed 25 below the password field; their
      // width is 25 less than the auth checkbox so they end near its right edge.
      int c = bUseAuthentication.getWidth() - 25;
      bNoPlain.setLocation(bUseAuthentication.getLeft() + 30, bAuthPassword.getBottom() + 25);
      bNoPlain.setWidth(c);
      bNoPlain.setAnchor(5);
      bNoPlain.setText(AppUIManager.getLabelText(633318812942422L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoPlain"$*/
      ));
      // Plain, Login and CRAM-MD5 share one handler that blocks excluding the last remaining
      // mechanism.
      bNoPlain.addOnValueChanged(new EventHandler(this, "enableIfAllDisabled"));
      UIMailPropertySheet.this.setWhatsThisHelpID(bNoPlain, 633318813925467L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoPlainWhatsThis"$*/
      );
      gbOutbound.add(bNoPlain);

      bNoLogin.setLocation(bNoPlain.getLeft(), bNoPlain.getBottom() + first);
      bNoLogin.setWidth(c);
      bNoLogin.setAnchor(5);
      bNoLogin.setText(AppUIManager.getLabelText(633318812942418L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoLogin"$*/
      ));
      bNoLogin.addOnValueChanged(new EventHandler(this, "enableIfAllDisabled"));
      UIMailPropertySheet.this.setWhatsThisHelpID(bNoLogin, 633318813925470L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoLoginWhatsThis"$*/
      );
      gbOutbound.add(bNoLogin);

      bNoCramMd5.setLocation(bNoPlain.getLeft(), bNoLogin.getBottom() + first);
      bNoCramMd5.setWidth(c);
      bNoCramMd5.setAnchor(5);
      bNoCramMd5.setText(AppUIManager.getLabelText(633318812942426L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoCramMd5"$*/
      ));
      bNoCramMd5.addOnValueChanged(new EventHandler(this, "enableIfAllDisabled"));
      UIMailPropertySheet.this.setWhatsThisHelpID(bNoCramMd5, 633318813925473L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoCramMd5WhatsThis"$*/
      );
      gbOutbound.add(bNoCramMd5);

      bNoDigestMd5.setLocation(bNoPlain.getLeft(), bNoCramMd5.getBottom() + first);
      bNoDigestMd5.setWidth(c);
      bNoDigestMd5.setAnchor(5);
      bNoDigestMd5.setText(AppUIManager.getLabelText(633318812942430L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoDigestMd5"$*/
      ));
      // Digest-MD5 gets its own handler because excluding it also locks bExcludeDomain.
      bNoDigestMd5.addOnValueChanged(new EventHandler(this, "enableDisableNoDigestMd5"));
      UIMailPropertySheet.this.setWhatsThisHelpID(bNoDigestMd5, 633318813925476L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoDigestMd5WhatsThis"$*/
      );
      gbOutbound.add(bNoDigestMd5);

      // Indented a further 15 under the Digest-MD5 checkbox and narrowed by 15 to keep the same
      // right edge.
      bExcludeDomain.setLocation(bNoDigestMd5.getLeft() + 15, bNoDigestMd5.getBottom() + first);
      bExcludeDomain.setWidth(c - 15);
      bExcludeDomain.setAnchor(5);
      bExcludeDomain.setText(AppUIManager.getLabelText(281476944822649L
      /*$traceID="UIMailPropertySheet_SMTPDigestMd5ExcludeDomain"$*/
      ));
      UIMailPropertySheet.this.setWhatsThisHelpID(bExcludeDomain, 281476944822651L
      /*$traceID="UIMailPropertySheet_SMTPDigestMd5ExcludeDomainWhatsThis"$*/
      );
      gbOutbound.add(bExcludeDomain);

      // Loads saved values before the read-only rules run, so those rules see the stored settings.
      init();

      // Applied explicitly after loading, so the read-only state reflects the loaded
      // authentication value whether or not setValue fired the handler.
      useAuthenticationChanged(null, null);

    }

    /**
     * Keeps at least one mechanism allowed: when all four are excluded it warns and resets the
     * checkbox that fired, s, to false. For example, with Plain, Login and CRAM-MD5 excluded,
     * checking Digest-MD5 shows the message and unchecks Digest-MD5.
     */
    private void enableIfAllDisabled(Object s, Event e) {
      if (bNoDigestMd5.getValueAsBoolean() &&
          bNoCramMd5.getValueAsBoolean() &&
          bNoLogin.getValueAsBoolean() &&
          bNoPlain.getValueAsBoolean()) {

        // The message uses the caption of the authentication checkbox as its argument, after which
        // the sender, cast to AppBooleanField, is cleared.
        AppUIManager.showMessageBox(633318813532701L
        /*$traceID="UIMailPropertySheet_AllMechanismsAreDisabled"$*/
        , 74589L
        /*$traceID="UIErrorManager_5828"$*/
        , 0, AppUIManager.getLabelText(633318810190364L
        /*$traceID="UIMailPropertySheet_UseAuthentication"$*/
        ));

        ((AppBooleanField) s).setValue(new Boolean(false));
      }
    }

    /**
     * Saves the flag, credentials and each exclusion under the IDs init reads; the password is
     * stored through getValueAsString like the other text settings. Always returns true.
     */
    public boolean apply() {

      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318810190363L
      /*$traceID="UIMailPropertySheet_UseAuthenticationSysSetting"$*/
      , bUseAuthentication.getValueAsBoolean());

      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 633318810255440L
      /*$traceID="UIMailPropertySheet_AuthUserNameSyssetting"$*/
      , bAuthUserName.getValueAsString());

      AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 633318810255444L
      /*$traceID="UIMailPropertySheet_AuthUserPasswordSyssetting"$*/
      , bAuthPassword.getValueAsString());

      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318812942421L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoPlainSysSetting"$*/
      , bNoPlain.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318812942417L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoLoginSysSetting"$*/
      , bNoLogin.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318812942425L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoCramMd5SysSetting"$*/
      , bNoCramMd5.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318812942429L
      /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoDigestMd5SysSetting"$*/
      , bNoDigestMd5.getValueAsBoolean());
      AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281476944822653L
      /*$traceID="UIMailPropertySheet_SMTPDigestMd5ExcludeDomainSysSetting"$*/
      , bExcludeDomain.getValueAsBoolean());

      return true;
    }

    /**
     * Runs the all-excluded check first, since it may reset Digest-MD5, and only then locks or
     * unlocks bExcludeDomain from the final value.
     */
    private void enableDisableNoDigestMd5(Object s, Event e) {
      enableIfAllDisabled(s, e);
      bExcludeDomain.setReadonly(bNoDigestMd5.getValueAsBoolean());
    }

    /**
     * Reads each value back under the IDs apply writes; the read-only rules are applied separately
     * by the constructor afterwards.
     */
    public void init() {
      bUseAuthentication.setValue(new Boolean(
          AppGeneralSettings.getValueAsBoolean(633318810190363L
          /*$traceID="UIMailPropertySheet_UseAuthenticationSysSetting"$*/
          )));

      bAuthUserName.setValue(
          AppGeneralSettings.getValueAsString(633318810255440L
          /*$traceID="UIMailPropertySheet_AuthUserNameSyssetting"$*/
          ));
      bAuthPassword.setValue(
          AppGeneralSettings.getValueAsString(633318810255444L
          /*$traceID="UIMailPropertySheet_AuthUserPasswordSyssetting"$*/
          ));

      bNoPlain.setValue(new Boolean(
          AppGeneralSettings.getValueAsBoolean(633318812942421L
          /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoPlainSysSetting"$*/
          )));
      bNoLogin.setValue(new Boolean(
          AppGeneralSettings.getValueAsBoolean(633318812942417L
          /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoLoginSysSetting"$*/
          )));
      bNoCramMd5.setValue(new Boolean(
          AppGeneralSettings.getValueAsBoolean(633318812942425L
          /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoCramMd5SysSetting"$*/
          )));
      bNoDigestMd5.setValue(new Boolean(
          AppGeneralSettings.getValueAsBoolean(633318812942429L
          /*$traceID="UIMailPropertySheet_SMTPAuthMechanismNoDigestMd5SysSetting"$*/
          )));
      bExcludeDomain.setValue(new Boolean(
          AppGeneralSettings.getValueAsBoolean(281476944822653L
          /*$traceID="UIMailPropertySheet_SMTPDigestMd5ExcludeDomainSysSetting"$*/
          )));
    }

    /**
     * The tab caption of the authentication page.
     */
    public String getText() {
      return AppUIManager.getLabelText(633318810386512L
      /*$traceID="UIMailPropertySheet_SMTPAuthentication"$*/
      );
    }

  }

  /**
   * Created by field initializer so it exists before the constructor body adds it, and held in a
   * field so GeneralPage.sendMail can reach its fields.
   */
  OutboundSmtpAuthPage outboundSmtpAuthPage = new OutboundSmtpAuthPage();

}
