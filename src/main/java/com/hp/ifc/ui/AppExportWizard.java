/*
 * A wizard that exports a model entity either to a delimited file or, when the entity also
 * implements IAppXMLPrintable, "to the web" as XML or as XSL-transformed HTML. The constructor
 * restores the user's last choices from user resources into the pages. Each page's validate()
 * picks the next page with setCurrentPage, so the route is ExportType, then FileType or ToTheWeb,
 * then SaveAs, then Completion. FileTypePage and ToTheWebPage push the target extension into
 * SaveAsPage. ToTheWebPage also fills the shared bXML, bHTML and sXSLStyleSheet fields, which
 * finish() reads to choose the export path before it stores the choices again with save().
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.ifc.ui.print.IAppXMLPrintable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Component;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.CommonDialog;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.FileDialog;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.OpenFileDialog;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.SaveFileDialog;
import com.ms.win32.User32;

/**
Wizard used to export any model entity.
*/
public final class AppExportWizard extends AppWizard
{
	/**
	 * Page fields are package-private so the nested pages can reach each other, for example to
	 * route with setCurrentPage or to hand SaveAsPage a file type.
	 */
	ExportTypePage wpExportType;
	FileTypePage wpFileType;
	private ApplicationPage wpApplication;
	SaveAsPage wpSaveAs;
	CompletionPage wpCompletion;
	ToTheWebPage wpToTheWeb;

    /**
     * May be null only through the private constructor; finish() then skips the export step but
     * still saves settings and closes.
     */
    final IAppExportable  exportable;

	/**
	 * Set only by ToTheWebPage.validate; finish() uses them to pick between the XML/HTML path and
	 * the delimited-file path.
	 */
	boolean bXML        = false;
	boolean bHTML       = false;
	String  sXSLStyleSheet;

	/**
	 * EXPORT_TO_PROGRAM is what getExportType reports when the "To the web" radio button is
	 * selected.
	 */
	private static final int EXPORT_TO_FILE         = 0;
	private static final int EXPORT_TO_PROGRAM      = 1;


	/* Registry Access */
	private static final String REGISTRY_KEY = "Export Wizard";

	/**
	 * These are shown in the standard-types list box in this order, and the saved
	 * "export.filetype_index" is a position in this array, so reordering entries changes what a
	 * restored index selects.
	 */
	static final AppExportFileTypeInfo[] expFileTypes =
	{
		new AppExportFileTypeInfo(AppUIManager.getLabelText(281483626087061L), ",", "\n", "'", true,"csv"),
		new AppExportFileTypeInfo(AppUIManager.getLabelText(281483626087062L), "\t", "\n", '"'+"", true,"xls"),
		new AppExportFileTypeInfo(AppUIManager.getLabelText(281483626087063L), "\t", "\n", null, true,"doc"),
		new AppExportFileTypeInfo(AppUIManager.getLabelText(281483626087064L), "\t", "\n", "'", true,"txt")
	};

	public static final String REVISION = "$Revision: 22 $";

   /**
    * Get type of recipient (program, ...) :
    * export to file or export to a spearsheet application for example.
    * @return type of export
    */
   public int getExportType()
   {
      // Any state other than the file radio being checked counts as the web/program export.
      return ( wpExportType.rbFile.getChecked() ? EXPORT_TO_FILE : EXPORT_TO_PROGRAM );
   }

/**
 * Delegates with a null exportable; finish() copes with that by exporting nothing.
 */
private AppExportWizard()
{
	// NOT used, create an object with an IAppExportable parameter instead
	this(null);
}


public AppExportWizard(final IAppExportable exportable)
{
	super();
	this.exportable  = exportable;
   	setText(getWizardText(3033006085L));
   	setPicture("wz_export.bmp");

	// restore() writes into the page fields, so the pages must already exist by the time the
	// constructor reaches this call.
	restore();
}


private void restore()
{
	try
	{
		AppResourceManager resourceManager = AppUIManager.getUserResources();
		// Defaults apply on first use: file export, empty application name, first standard type.
		Integer exportType = (Integer)resourceManager.getProperty("export.export_type", new Integer(EXPORT_TO_FILE));

		// Web export is only offered when the entity can produce XML reports.
		wpExportType.rbToTheWeb.setEnabled(exportable instanceof IAppXMLPrintable);

		// A stored web choice is ignored when the web option is disabled, so the wizard falls back
		// to file export.
		if (exportType.intValue() == EXPORT_TO_FILE
		|| wpExportType.rbToTheWeb.getEnabled() == false)
			wpExportType.rbFile.setChecked(true);
		else
			wpExportType.rbToTheWeb.setChecked(true);

		wpApplication.eAppName.setText((String)resourceManager.getProperty("export.application", ""));

		Integer index = (Integer)resourceManager.getProperty("export.filetype_index", new Integer(0));

		// Serialized AppExportFileTypeInfo written by save(); it only matters when the stored
		// index is negative, i.e. a custom type.
		byte[] bb = (byte[])resourceManager.getProperty("export.filetype_info", null);

		AppExportFileTypeInfo eftInfo = null;

		if (bb != null)
			eftInfo = (AppExportFileTypeInfo)AppUtilities.toObject(bb);
		else
			eftInfo = expFileTypes[0];

		String xmlhtml = (String)resourceManager.getProperty("export.xml_html", "");

		// Any stored value other than "HTML", including the empty default, selects XML.
		if (xmlhtml != null && xmlhtml.equals("HTML"))
			{
			wpToTheWeb.rbHTML.setChecked(true);
			}
		else
		{
			wpToTheWeb.rbXML.setChecked(true);
		}

		// An index of -1 selects the custom radio and loads eftInfo into the custom dialog;
		// otherwise the standard list is set to that index.
		wpFileType.setExportFileType(index.intValue(), eftInfo);

	}
	catch(Exception ex)
	{
		// A failure here is only logged; controls keep whatever state they had reached, the rest
		// coming from the page constructors.
		AppLog.log(ex);
	}
}
private void save()
{
	try
	{
		AppResourceManager resourceManager = AppUIManager.getUserResources();
		resourceManager.setProperty("export.export_type", new Integer(getExportType()));
		resourceManager.setProperty("export.application", getApplicationName());

		// -1 marks a custom file type; restore() relies on a negative index to re-select the
		// custom option.
		int index = -1;

		if (!wpFileType.rbCustom.getChecked())
			index = wpFileType.lbStandardTypes.getSelectedIndex();
		resourceManager.setProperty("export.filetype_index", new Integer(index));
		// The current type is serialized even for a standard type, so the custom dialog's settings
		// survive only while custom is selected.
		resourceManager.setProperty("export.filetype_info", AppUtilities.toByteArray(wpFileType.getExportFileType()));

		// Only true bXML stores "XML"; a plain file export leaves bXML false and therefore stores
		// "HTML".
		resourceManager.setProperty("export.xml_html", bXML ? "XML" : "HTML");
	}
	catch(Exception ex)
	{
		AppLog.log(ex);
	}
}


/**
 * Full path of the application used to open the file created
 * by the export.
 * @return Application path name
 */
public String getApplicationName()
{
	return(this.wpApplication.eAppName.getText());
}


protected void init()
{
	wpExportType = new ExportTypePage(this);
	wpFileType = new FileTypePage(this);
	wpApplication = new ApplicationPage(this);
    wpToTheWeb = new ToTheWebPage(this);
	wpSaveAs = new SaveAsPage(this);
	wpCompletion = new CompletionPage(this);

	// This array sets the page list, but the actual route is decided by each page's validate(),
	// which can skip pages.
	addPages(new WizardPage[] { wpExportType, wpFileType, wpApplication, wpToTheWeb, wpSaveAs, wpCompletion, });
}


protected void finish()
{
	final AppProgressBox fWait = new AppProgressBox("FILECOPY.AVI");

	// Computed before the try block so the error box can name the target file.
	String fileName = getFileName();

	try
	{
		if(exportable != null)
		{
			Form owner = this.getOwner();

			// Falls back to the active form so the progress box and window activation have an
			// owner.
			if (owner == null)
				owner = Application.getActiveForm();

			fWait.setShowProgressBar(false);
			fWait.setOwner(owner);
			fWait.setProgressText(AppDictionary.getInstance().getLabelText(1000061L)
			                      + " " + AppDictionary.getInstance().getLabelText(1000111L).toLowerCase() + ": " + fileName);

			// The wizard is hidden and the owner repainted and activated first, so the progress
			// box appears over the owner rather than over a stale wizard image.
			hide(); // un-covers the Wizard

			invalidate();
			update();

			User32.SetForegroundWindow(owner.getHandle());
			User32.SetActiveWindow    (owner.getHandle());

			owner.invalidate();
			owner.update();

            fWait.show();
            fWait.invalidate();
            fWait.update();

			// The web path runs only for non-file exports after ToTheWebPage has set one of the
			// flags; the cast relies on that page being offered only to IAppXMLPrintable entities.
			if (getExportType() != EXPORT_TO_FILE && (bXML || bHTML))
			{
				IAppXMLPrintable ep = (IAppXMLPrintable)exportable;
				AppPrintInfo rpti   = ep.createPrintInfo();

				rpti.setStyleSheet(sXSLStyleSheet);

				// A fixed temporary name, so each web export overwrites the previous intermediate
				// XML.
				String xmlFileName = AppSystem.getTempFolder() + "rep0001.xml";
				String curFileName = AppPrintUtilities.createReport(ep, rpti, xmlFileName);

				// XML output copies the raw report; HTML output copies whatever file createReport
				// returned after applying the style sheet.
				String srcFileName = bXML ? xmlFileName : curFileName;

				File.copyOver(srcFileName, fileName);
			}
			else
			{
				File f = File.create(fileName);

				// The exportable writes rows using the separators of the chosen standard or custom
				// file type and may report progress through fWait.
				exportable.export(f, wpFileType.getExportFileType(), fWait);

				if(f != null)
					f.close();
			}
		}
		// Settings are stored and the wizard closed only after a successful export; an exception
		// skips both.
		save();
		close();
	}
	catch (Throwable exc)
	{
		fWait.close();
		AppUIManager.showErrorBox(exc, fileName);
	}
	finally
	{
		// Runs on success and failure, so the progress box never outlives finish().
		fWait.close();
	}
}


public String getFileName()
{
	return wpSaveAs.getFileName();
}


/**
 * First page: chooses between file export and web export.
 */
static final class ExportTypePage extends WizardPage
{
	final RadioButton rbFile;
	final RadioButton rbToTheWeb;

    final AppExportWizard exportWizard;

	public boolean isFirstPage()
	{
		return true;
	}

	ExportTypePage(final AppExportWizard wizard)
	{
		super(wizard);

		this.exportWizard = wizard;

		setWelcomeText(wizard.getWizardText(3033006090L));

		final Control pt1 = new Label();
		pt1.setLocation(0, 40);
		pt1.setSize(310, 40);
		pt1.setText(wizard.getWizardText(3036151812L));

		final Control pt2 = new Label();
		pt2.setLocation(0, 85);
		pt2.setWidth(310);
		pt2.setText(wizard.getWizardText(3036151813L));

		final EventHandler onChangeType = new EventHandler(this, "typeChanged");
		rbFile = AppUIManager.createRadioButton  (wizard.getWizardText(3036151814L));
		rbFile.setLocation(20, 105);
		rbFile.addOnCheckedChanged(onChangeType);
		rbFile.setWidth(300);
		rbFile.setChecked(true);

		rbToTheWeb = AppUIManager.createRadioButton  ("To the web");
		rbToTheWeb.setLocation(20, 125);
		rbToTheWeb.setWidth(300);
		rbToTheWeb.addOnCheckedChanged(onChangeType);

		final Control pt4 = new Label();
		pt4.setText(wizard.getWizardText(3036151816L));
		pt4.setDock(2); // bottom
		pt4.setLocation(0, 247);
		pt4.setWidth(310);

		setNewControls(new Control[] { pt1, pt2, rbFile, rbToTheWeb, pt4, });
	}

	public String getExportTypeAsString()
	{
		String ret;
		if (rbFile.getChecked())
			ret = rbFile.getText();
		else
			ret = rbToTheWeb.getText();
		return ret;
	}

	/**
	 * Routes to the file-type page for file export, or to the XML/HTML page otherwise.
	 */
	public void validate()
	{
		if (rbFile.getChecked())
			exportWizard.setCurrentPage(exportWizard.wpFileType);
		else
			exportWizard.setCurrentPage(exportWizard.wpToTheWeb);
	}

	/**
	 * Clearing the validated flag makes the wizard run validate() again, so the route follows the
	 * new choice.
	 */
	private void typeChanged(final Object sender, final Event evt)
	{
		setValidated(false);
	}
}


/**
 * Asks for the program that should open the exported file; its path is kept in user resources by
 * save().
 */
static final class ApplicationPage extends WizardPage
{
	final Edit eAppName;

    final AppExportWizard exportWizard;

	ApplicationPage(final AppExportWizard wizard)
	{
		super(wizard);

		this.exportWizard = wizard;

		Control l = new Label();
		l.setLocation(0, 10);
		l.setSize(310, AppUIManager.DEFAULT_LABEL_SIZE.y);
		l.setText(wizard.getWizardText(3036151854L));

		eAppName = new Edit();
		eAppName.setLocation(0, 27);
		eAppName.setWidth(310);
		eAppName.addOnTextChanged(new EventHandler(this, "appNameTextChanged"));

		final Control bBrowse = AppUIManager.createAppButton(1000007L);
		bBrowse.setLocation(310 - bBrowse.getWidth(), 52);
		bBrowse.addOnClick(new EventHandler(this, "browseClick"));

		setNewControls(new Control[] { eAppName, bBrowse, l, });
	}

	public void activate()
	{
		updateControls();
	}

	/**
	 * Checks that the named program exists, warning with an exclamation icon (48) when it does
	 * not.
	 */
	public void validate()
	{
		final String fileName = eAppName.getText().trim();

		if (File.exists(fileName) == false)
		{
			MessageBox.show(AppDictionary.getInstance().getMessageText(3053846533L),
								  fileName,
								  48); // exclamation icon
			fail();
		}
		exportWizard.setCurrentPage(exportWizard.wpCompletion);
	}

	/**
	 * Next stays disabled while the path is empty, and focus is moved to the field so the user can
	 * type one.
	 */
	private void updateControls()
	{
		if (isEmpty(eAppName))
		{
			exportWizard.setActiveControl(eAppName);
			exportWizard.bNext.setEnabled(false);
		}
		else
			exportWizard.bNext.setEnabled(true);
	}

	private void appNameTextChanged(final Object sender, final Event evt)
	{
		setValidated(false);
		updateControls();
	}

	private void browseClick(final Object sender, final Event evt)
	{
		final OpenFileDialog d = new OpenFileDialog();

		d.setCheckPathExists(true);
		d.setShowHelp(true);
		if (d.showDialog() == DialogResult.OK)
			eAppName.setText(d.getFileName());
		d.dispose();
	}
}


/**
 * Chooses a standard delimited format from expFileTypes or a custom one defined in
 * CustomFileTypeDialog.
 */
static final class FileTypePage extends WizardPage
{
	final ListBox lbStandardTypes;
	private final AppButton bCustomize;
	private final RadioButton rbStandard;
	final RadioButton rbCustom;
	private final Edit eCustomFileType;
	private final CustomFileTypeDialog oCustomDlg;

	final AppExportWizard exportWizard;

	FileTypePage(final AppExportWizard wizard)
	{
		super(wizard);

		this.exportWizard = wizard;

		final Control pt1 = new Label();
		pt1.setLocation(0, 10);
		pt1.setSize(310, AppUIManager.DEFAULT_LABEL_SIZE.y);
		pt1.setText(wizard.getWizardText(3036151818L));

		final EventHandler onStyleCheckedChanged = new EventHandler(this, "styleCheckedChanged");
		rbStandard = AppUIManager.createRadioButton (wizard.getWizardText(3036151819L));
		rbStandard.setLocation(0, 35);
		rbStandard.setWidth(310);
		rbStandard.addOnCheckedChanged(onStyleCheckedChanged);

		lbStandardTypes = new ListBox();
		lbStandardTypes.setLocation(0, 58);
		lbStandardTypes.setSize(310, 100);
		lbStandardTypes.setItems(expFileTypes);
		lbStandardTypes.addOnSelectedIndexChanged(new EventHandler(this, "typesSelectedIndexChanged"));
		lbStandardTypes.setSelectedIndex(0); //select the 1st one

		rbCustom   = AppUIManager.createRadioButton (wizard.getWizardText(3036151820L));
		rbCustom.setLocation(0, 160);
		rbCustom.setWidth(310);
		rbCustom.addOnCheckedChanged(onStyleCheckedChanged);

		eCustomFileType = new Edit();
		eCustomFileType.setLocation(0, 183);
		eCustomFileType.setSize(310, 40);
		eCustomFileType.setBackColor(Color.CONTROL);
		eCustomFileType.setReadOnly(true);
		eCustomFileType.setMultiline(true);
		eCustomFileType.setTabStop(false);

		bCustomize = AppUIManager.createAppButton(1000068L, "...");
		bCustomize.setWidth(120);
		bCustomize.setLocation(190, 226);
		bCustomize.addOnClick(new EventHandler(this, "customizeClick"));

		rbStandard.setChecked(true);

		oCustomDlg = new CustomFileTypeDialog();

		setNewControls(new Control[] { rbStandard, lbStandardTypes, pt1, rbCustom, eCustomFileType, bCustomize, });
	}

	private void typesSelectedIndexChanged(final Object sender, final Event evt)
	{
	}

	/**
	 * Keeps exactly one source editable: the list for standard types, the Customize button for
	 * custom ones.
	 */
	private void styleCheckedChanged(final Object sender, final Event evt)
	{
		final boolean fStd = rbStandard.getChecked();
		lbStandardTypes.setEnabled(fStd);
		bCustomize.setEnabled(!fStd);
	}

	/**
	 * Returns the selected list item for standard types, or the custom dialog's type otherwise.
	 */
	public AppExportFileTypeInfo getExportFileType()
	{
		AppExportFileTypeInfo ret = null;

		if (rbStandard.getChecked())
			ret = (AppExportFileTypeInfo)lbStandardTypes.getSelectedItem();
		else
			ret = oCustomDlg.getFileType();
		return ret;
	}
	public void setExportFileType(final int index, final AppExportFileTypeInfo eft)
	{

		if (index < 0)
		{
			rbCustom.setChecked(true);
			oCustomDlg.setFileType(eft);
		}
		else
		{
			rbStandard.setChecked(true);
			lbStandardTypes.setSelectedIndex(index);
		}
	}

	/**
	 * Next is always allowed here, because the list always has a selection and the custom dialog
	 * supplies a type.
	 */
	public void activate()
	{
		exportWizard.bNext.setEnabled(true);
		setValidated(false);
	}

	/**
	 * Hands the extension to SaveAsPage, which rebuilds the target file name, so any earlier edits
	 * to that name are replaced.
	 */
	public void validate()
	{
		AppExportFileTypeInfo eft = getExportFileType();
		exportWizard.wpSaveAs.setFileType(eft.extension);

		exportWizard.setCurrentPage(exportWizard.wpSaveAs);
	}

	private void customizeClick(final Object sender, final Event evt)
	{
		oCustomDlg.showDialog();
	}

	/**
	 * Releases the custom dialog this page owns.
	 */
	public void dispose()
	{
		oCustomDlg.dispose();
	}
}

/**
 * Gets the name of the resulting save file from the user.
 */
static final class SaveAsPage extends WizardPage
{
	private final Edit eTargetFile;
	private String fileType;

	final AppExportWizard exportWizard;

	/**
	 * Builds the default target as output folder + entity text + "." + extension; for entity text
	 * "Orders" and type "csv" the box shows "<output folder>Orders.csv".
	 */
	public void setFileType(final String fileType)
	{
		this.fileType = fileType;

		String fileName = AppUIManager.getOutputFolder() +
			exportWizard.exportable.getEntityInfo().getText() + ".";

		fileName = fileName + this.fileType;
		eTargetFile.setText(fileName);
	}

	SaveAsPage(final AppExportWizard wizard)
	{
		super(wizard);

		this.exportWizard = wizard;

		// Fallback extension until a previous page calls setFileType.
		fileType = "txt";

		Control l = new Label();
		l.setLocation(0, 10);
		l.setSize(310, AppUIManager.DEFAULT_LABEL_SIZE.y);
		l.setText(wizard.getWizardText(3036151855L));

		eTargetFile = new Edit();
		eTargetFile.setLocation(0, 27);
		eTargetFile.setWidth(310);
		eTargetFile.addOnTextChanged(new EventHandler(this, "targetFileTextChanged"));

		final Control bBrowse = AppUIManager.createAppButton(1000007L);
		bBrowse.setLocation(310 - bBrowse.getWidth(), 52);
		bBrowse.addOnClick(new EventHandler(this, "browseClick"));

		setNewControls(new Control[] { eTargetFile, bBrowse, l, });
	}

	public void activate()
	{
		updateControls();
		exportWizard.bringToFront();
	}

	/**
	 * Asks before overwriting: 52 is Yes/No buttons with an exclamation icon, and 7 is the No
	 * result, which keeps the user on this page.
	 */
	public void validate()
	{
		final String fileName = getFileName();

		if (File.exists(fileName) == true)
		{
			int btn = MessageBox.show(AppMsg.translate(3053846532L,
								  	null, null, fileName),
								  fileName,
								  52); // yes/no buttons, exclamation icon
			if (btn == 7) // No
				fail();
		}
		exportWizard.setCurrentPage(exportWizard.wpCompletion);
	}

	private void updateControls()
	{
		if (isEmpty(eTargetFile))
		{
			exportWizard.setActiveControl(eTargetFile);
			exportWizard.bNext.setEnabled(false);
		}
		else
			exportWizard.bNext.setEnabled(true);
	}

	private void targetFileTextChanged(final Object sender, final Event evt)
	{
		setValidated(false);
		updateControls();
	}

	private void browseClick(final Object sender, final Event evt)
	{
		final SaveFileDialog sfd = new SaveFileDialog();

		// Filter shows only the current type, e.g. "CSV|*.csv" for csv.
		String filter = fileType.toUpperCase() + "|*." + fileType;
		sfd.setInitialDir(AppUIManager.getOutputFolder());
		sfd.setFilter(filter);
		sfd.setCheckPathExists(true);
		sfd.setCreatePrompt(true);
		// The dialog's own overwrite prompt is off because validate() already asks about existing
		// files.
		sfd.setOverwritePrompt(false);
		sfd.setShowHelp(true);
		if (sfd.showDialog() == DialogResult.OK)
			eTargetFile.setText(sfd.getFileName());
		sfd.dispose();
	}

	/**
	 * Appends the extension unless the name already ends with it, compared ignoring case: "report"
	 * becomes "report.csv", while "REPORT.CSV" is kept.
	 */
	public String getFileName()
	{
		String ret = eTargetFile.getText().trim();

		if (ret != null && ret.toUpperCase().endsWith("." + fileType.toUpperCase()) == false)
			ret += "." + fileType;
		return ret;
	}
}


static final class CompletionPage extends WizardPage
{
	final AppExportWizard exportWizard;

	/**
	 * The first label is built once here, so it shows the export type selected when the page is
	 * built, not later changes.
	 */
	CompletionPage(final AppExportWizard wizard)
	{
		super(wizard);

		this.exportWizard = wizard;

		Control l1 = new Label();
		l1.setLocation(0, 10);
		l1.setSize(310, 40);

		String exportType = wizard.wpExportType.getExportTypeAsString().toLowerCase();
		l1.setText(wizard.getWizardText(3036151856L) + exportType + ".");

		Control l2 = new Label();
		l2.setLocation(0, 100);
		l2.setSize(310, 40);
		l2.setText(wizard.getWizardText(3036151870L));

		Control l3 = new Label();
		l3.setText(wizard.getWizardText(3036151869L));
		l3.setDock(2); // bottom
		l3.setWidth(310);

		setNewControls(new Control[] { l1, l2, l3, });
	}

	public boolean isLastPage()
	{
		return true;
	}
}

/**
 * Lets the user choose between XML and HTML output and the style sheet to use.
 */
static final class ToTheWebPage extends WizardPage
{
	final RadioButton rbXML;
	final RadioButton rbHTML;
    private final AppComboBoxField cbXslStyleSheet;
    private final AppButton bBrowse;
	final AppExportWizard exportWizard;

	ToTheWebPage(final AppExportWizard wizard)
	{
		super(wizard);

		this.exportWizard = wizard;
        cbXslStyleSheet = new AppComboBoxField();
		bBrowse = AppUIManager.createAppButton(1000007L,"...");

		Control l = new Label();
		l.setLocation(0, 10);
		l.setSize(310, AppUIManager.DEFAULT_LABEL_SIZE.y);
		l.setText(wizard.getWizardText(20740L) + ":");

		rbXML = AppUIManager.createRadioButton  (wizard.getWizardText(281479255883778L));
		rbXML.setLocation(20, 30);
		rbXML.setWidth(300);

		rbHTML = AppUIManager.createRadioButton  (wizard.getWizardText(281479255883779L));
		rbHTML.setLocation(20, 50);
		rbHTML.setWidth(300);

        cbXslStyleSheet.setLocation(0,80);
		cbXslStyleSheet.setWidth(200);
		cbXslStyleSheet.setText(wizard.getWizardText(281479275610113L));
		cbXslStyleSheet.setRequired(true);

		bBrowse.setLocation(310 - bBrowse.getWidth(), 110);
		bBrowse.addOnClick(new EventHandler(this, "browseClick"));

		final EventHandler onChangeType = new EventHandler(this, "typeChanged");
		rbXML.addOnCheckedChanged(onChangeType);
		rbHTML.addOnCheckedChanged(onChangeType);
		rbXML.setChecked(true);

		setNewControls(new Control[] { l, rbXML, rbHTML, cbXslStyleSheet, bBrowse, });
	}

	public void activate()
	{
		updateControls();

		setValidated(false);
		exportWizard.bringToFront();
	}

	/**
	 * Publishes the XML/HTML choice and the resolved style sheet into the wizard's shared fields
	 * read by finish().
	 */
	public void validate()
	{
		exportWizard.bXML = rbXML.getChecked();
		exportWizard.bHTML = rbHTML.getChecked();

		// Reset first so a failed lookup leaves no style sheet from an earlier pass.
		exportWizard.sXSLStyleSheet = null;
		String sXslStyleSheet = cbXslStyleSheet.getComboBox().getText().trim();

		if (rbHTML.getChecked())
		{
			if (exportWizard.exportable instanceof IAppXMLPrintable)
			{
				// Relative style sheet names are resolved against the entity's style sheet folder
				// by making it the current directory.
				File.setCurrentDirectory(((IAppXMLPrintable)exportWizard.exportable).getStyleSheetFolder());
			}

			// Candidates are tried in order; for input "Default" these are "Default",
			// "Default.xsl", "Default .xsl", then the same two suffixed names prefixed with the
			// current directory.
			if (File.exists(sXslStyleSheet))
				exportWizard.sXSLStyleSheet = sXslStyleSheet;
			else if (File.exists(sXslStyleSheet + ".xsl"))
				exportWizard.sXSLStyleSheet = sXslStyleSheet + ".xsl";
			else if (File.exists(sXslStyleSheet + " .xsl"))
				exportWizard.sXSLStyleSheet = sXslStyleSheet + " .xsl";
			else if (File.exists(File.getCurrentDirectory() + sXslStyleSheet + ".xsl"))
				exportWizard.sXSLStyleSheet = File.getCurrentDirectory() + sXslStyleSheet + ".xsl";
			else if (File.exists(File.getCurrentDirectory() + sXslStyleSheet + " .xsl"))
				exportWizard.sXSLStyleSheet = File.getCurrentDirectory() + sXslStyleSheet + " .xsl";
			else
			{
				AppUIManager.showMessageBox(281479275085826L, cbXslStyleSheet.getText());
				fail();
			}
			// Stored as a full path, so later changes to the current directory do not affect
			// finish().
			if (exportWizard.sXSLStyleSheet != null)
				exportWizard.sXSLStyleSheet = File.getFullPath(exportWizard.sXSLStyleSheet);
		}

		// Sets the target extension to "xml" or "htm" to match the output choice.
		exportWizard.wpSaveAs.setFileType(exportWizard.bXML ? "xml" : "htm");

		exportWizard.setCurrentPage(exportWizard.wpSaveAs);
	}

	/**
	 * Fills the combo box with the folder's style sheets only once, on the first activation with
	 * an empty list, and selects the first one.
	 */
	private void updateControls()
	{
		if (exportWizard.exportable instanceof IAppXMLPrintable)
		{
            IAppXMLPrintable rep = (IAppXMLPrintable)exportWizard.exportable;

			ComboBox cb = cbXslStyleSheet.getComboBox();

			if (cb.getItemCount() == 0)
			{
				cb.setStyle(1);

				cb.beginUpdate();
				cb.setItems (AppPrintUtilities.getStyleSheets(rep.getStyleSheetFolder()));
				cb.endUpdate();

				cb.setSelectedIndex(0);
			}

		}
		exportWizard.bNext.setEnabled(true);
	}

	/**
	 * The style sheet controls are only enabled for HTML, the only output that uses them.
	 */
	private void typeChanged(final Object sender, final Event evt)
	{
		bBrowse.setEnabled(rbHTML.getChecked());
		cbXslStyleSheet.setEnabled(rbHTML.getChecked());
	}

	private void appNameTextChanged(final Object sender, final Event evt)
	{
		setValidated(false);
		updateControls();
	}

	/**
	 * Lets the user pick a style sheet file, starting in the output folder; the chosen path
	 * replaces the combo box text.
	 */
	private void browseClick(final Object sender, final Event evt)
	{
		final OpenFileDialog d = new OpenFileDialog();

		d.setInitialDir       (AppUIManager.getOutputFolder());

		d.setCheckPathExists(true);
		d.setShowHelp(true);
		if (d.showDialog() == DialogResult.OK)
			cbXslStyleSheet.getComboBox().setText(d.getFileName());
		d.dispose();
	}
}
}
