package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;
import com.hp.ifc.install.common.AppExit;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.install.common.FieldToLargeException;
import com.hp.ifc.install.common.FileLoaderThread;
import com.hp.ifc.install.ui.AppCheckBox;
import com.hp.ifc.install.ui.AppComboBox;
import com.hp.ifc.install.ui.AppDoubleField;
import com.hp.ifc.install.ui.AppEditField;
import com.hp.ifc.install.ui.AppInputPanel;
import com.hp.ifc.install.ui.AppLabelLabel;
import com.hp.ifc.install.ui.AppPanel;
import com.hp.ifc.install.ui.AppPasswordField;
import com.hp.ifc.install.ui.AppProgressBar;
import com.hp.ifc.install.ui.AppTextArea;
import com.hp.ifc.install.verify.AppCheckStructure;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.sys.AppSystem;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

/**
 * The window of the database wizard. It leads the user page by page through one of its tasks:
 * creating the database users and objects from the binary statement files, upgrading the
 * database, loading modules, upgrading the modules, loading the database into binary statement
 * files, turning SQL scripts into binary statement files and checking the database structure.
 * The work itself is done by an AppDatabase on threads of its own; the pages show its progress.
 */
public class AppDatabaseWizard extends JFrame {

	/** CVS revision information. */
	public static final String REVISION = "$Revision: 1 $";

	/** Database types as the statement classes number them. */
	static final int ORACLE = 0;
	static final int SQLSERVER = 1;

	/** Names of the database types, in the order of their numbers. */
	static final String[] DATABASE_TYPES = new String[] { "Oracle", "SQL Server" };

	/** the database that is created, upgraded or loaded */
	AppDatabase database = new AppDatabase();

	/** binary statement files to create the database from */
	private String dataBinFile = null;
	private String repoBinFile = null;

	/** write the executed statements into the statement log */
	private boolean writeStatements = false;

	/** run in internal mode (memory figures are shown) */
	private boolean internalUse = false;

	/** pages shown before the current one, for the back button */
	private Vector history = new Vector();
	private WizardPage currentPage = null;

	private JLabel titleLabel = new JLabel();
	private JPanel pagePanel = new JPanel(new CardLayout());
	private JButton backButton = new JButton("< Back");
	private JButton nextButton = new JButton("Next >");
	private JButton cancelButton = new JButton("Cancel");

	// The pages, one of each.
	WelcomePage welcomePage;
	ChooseUserPage chooseUserPage;
	DBALoginPage dbaLoginPage;
	NewUsersPage newUsersPage;
	CreateOracleUserPage createOracleUserPage;
	CreateSQLServerUserPage createSQLServerUserPage;
	ChooseFilesPage chooseFilesPage;
	CreateDatabasePage createDatabasePage;
	PreUpgradeDBPage preUpgradeDBPage;
	UpgradeDBPage upgradeDBPage;
	AskModulesUser askModulesUser;
	LoadModulesPage loadModulesPage;
	PreModuleUpgradePage preModuleUpgradePage;
	UpgradeModulePage upgradeModulePage;
	LoadDatabasePage loadDatabasePage;
	LoadProgressPage loadProgressPage;
	ChooseScriptsPage chooseScriptsPage;
	LoadScriptPage loadScriptPage;
	CheckPage checkPage;
	FinishPage finishPage;

	/**
	 * Opens the wizard; the binary statement files are looked up in the repository folder.
	 */
	public AppDatabaseWizard() {
		this(null, null);
	}

	/**
	 * Opens the wizard with the given binary statement files for creating the database.
	 */
	public AppDatabaseWizard(String databin, String repobin) {
		super("Database Configuration Wizard");
		this.dataBinFile = databin;
		this.repoBinFile = repobin;

		welcomePage = new WelcomePage();
		chooseUserPage = new ChooseUserPage();
		dbaLoginPage = new DBALoginPage();
		newUsersPage = new NewUsersPage();
		createOracleUserPage = new CreateOracleUserPage();
		createSQLServerUserPage = new CreateSQLServerUserPage();
		chooseFilesPage = new ChooseFilesPage();
		createDatabasePage = new CreateDatabasePage();
		preUpgradeDBPage = new PreUpgradeDBPage();
		upgradeDBPage = new UpgradeDBPage();
		askModulesUser = new AskModulesUser();
		loadModulesPage = new LoadModulesPage();
		preModuleUpgradePage = new PreModuleUpgradePage();
		upgradeModulePage = new UpgradeModulePage();
		loadDatabasePage = new LoadDatabasePage();
		loadProgressPage = new LoadProgressPage();
		chooseScriptsPage = new ChooseScriptsPage();
		loadScriptPage = new LoadScriptPage();
		checkPage = new CheckPage();
		finishPage = new FinishPage();

		jbInit();
		showPage(welcomePage, false);
	}

	private void jbInit() {
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());

		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, 16f));
		titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPane.add(titleLabel, BorderLayout.NORTH);

		pagePanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		contentPane.add(pagePanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(backButton);
		buttonPanel.add(nextButton);
		buttonPanel.add(cancelButton);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		addPage(welcomePage);
		addPage(chooseUserPage);
		addPage(dbaLoginPage);
		addPage(newUsersPage);
		addPage(createOracleUserPage);
		addPage(createSQLServerUserPage);
		addPage(chooseFilesPage);
		addPage(createDatabasePage);
		addPage(preUpgradeDBPage);
		addPage(upgradeDBPage);
		addPage(askModulesUser);
		addPage(loadModulesPage);
		addPage(preModuleUpgradePage);
		addPage(upgradeModulePage);
		addPage(loadDatabasePage);
		addPage(loadProgressPage);
		addPage(chooseScriptsPage);
		addPage(loadScriptPage);
		addPage(checkPage);
		addPage(finishPage);

		backButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				back();
			}
		});
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				next();
			}
		});
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});

		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancel();
			}
		});

		setSize(new Dimension(640, 520));
		setLocationRelativeTo(null);
	}

	private void addPage(WizardPage page) {
		pagePanel.add(page, page.getName());
	}

	// ------------------------------------------------------------------------------------------
	// Settings given by AppDBConfWizard
	// ------------------------------------------------------------------------------------------

	/**
	 * Writes every executed statement into the statement log as well.
	 */
	public void setWriteStatements(boolean write) {
		writeStatements = write;
		database.setWriteDebugStatements(write);
	}

	/**
	 * Internal mode: the memory use is shown while the database is worked on.
	 */
	public void setInternalUse(boolean use) {
		internalUse = use;
		database.setInternalUse(use);
	}

	/**
	 * Starts with the upgrade of the database instead of the choice of the task.
	 */
	public void setstartwithupgrade(boolean startwithupgrade) {
		if (startwithupgrade && currentPage == welcomePage) {
			welcomePage.setTask(WelcomePage.UPGRADE);
			showPage(preUpgradeDBPage, true);
		}
	}

	/**
	 * Checks the binary statement files to create the database from. Files given that do not
	 * exist are reported and dropped; missing ones are looked up in the tables folder of the
	 * repository.
	 */
	public void checkfiles() {
		if (dataBinFile != null && !new File(dataBinFile).exists()) {
			AppDBLog.writeLog("File not found:" + dataBinFile);
			AppMessage.showError("File not found:" + dataBinFile);
			dataBinFile = null;
		}
		if (repoBinFile != null && !new File(repoBinFile).exists()) {
			AppDBLog.writeLog("File not found:" + repoBinFile);
			AppMessage.showError("File not found:" + repoBinFile);
			repoBinFile = null;
		}
		if (dataBinFile == null) {
			dataBinFile = findStatementFile(AppDatabaseLib.binaryDataFilter);
		}
		if (repoBinFile == null) {
			repoBinFile = findStatementFile(AppDatabaseLib.binaryRepoFilter);
		}
		AppDBLog.writeLog("Data statement file:" + dataBinFile);
		AppDBLog.writeLog("Repository statement file:" + repoBinFile);
		chooseFilesPage.dataFile.setFieldText(dataBinFile == null ? "" : dataBinFile);
		chooseFilesPage.repoFile.setFieldText(repoBinFile == null ? "" : repoBinFile);
	}

	/**
	 * Returns the last (by name) statement file of a version that the filter lets pass in the
	 * tables folder of the repository; service pack files are left out. Null when there is none.
	 */
	private String findStatementFile(java.io.FileFilter filter) {
		File folder = new File(getTablesFolder());
		File[] files = folder.listFiles(filter);
		String found = null;
		if (files == null) {
			return null;
		}
		for (int i = 0; i < files.length; i++) {
			String name = files[i].getName();
			if (files[i].isFile() && name.startsWith(AppDatabaseLib.versionfilestart)
					&& name.toLowerCase().indexOf(AppUpgradeDatabase.getServicePackPrefix()) < 0) {
				if (found == null || new File(found).getName().compareTo(name) < 0) {
					found = files[i].getAbsolutePath();
				}
			}
		}
		return found;
	}

	/**
	 * The tables folder of the repository, ending with a separator.
	 */
	static String getTablesFolder() {
		String folder = AppSystem.getRepositoryFolder();
		if (!folder.endsWith(File.separator)) {
			folder = folder.concat(File.separator);
		}
		return folder.concat("tables").concat(File.separator);
	}

	/**
	 * The folder of the upgrade statement files.
	 */
	static String getUpgradeFolder() {
		return System.getProperty("user.dir").concat(File.separator + "repo" + File.separator + "tables" + File.separator + "upgrade");
	}

	/**
	 * Takes statement sets of the given database type, with the connection stores of the data
	 * part (11) and of the repository part (1) as AppDatabase gives them.
	 */
	void setDatabaseType(int type) throws UnsupportedDatabaseTypeException {
		database.setDatabaseType(type);
		((AppStatementLib) database.getDataStatement()).setConStore(AppDBConnectionEnum.datastore);
		((AppStatementLib) database.getRepoStatement()).setConStore(AppDBConnectionEnum.repository);
		applySettings();
	}

	/**
	 * Sets the settings of the wizard again on the statement sets; needed after they have been
	 * replaced by the ones of another database type or account.
	 */
	void applySettings() {
		database.setWriteDebugStatements(writeStatements);
		database.setInternalUse(internalUse);
	}

	// ------------------------------------------------------------------------------------------
	// Navigation
	// ------------------------------------------------------------------------------------------

	/**
	 * Shows a page; forward keeps the current page for the back button.
	 */
	void showPage(WizardPage page, boolean forward) {
		if (forward && currentPage != null) {
			history.addElement(currentPage);
		}
		currentPage = page;
		titleLabel.setText(page.getTitle());
		((CardLayout) pagePanel.getLayout()).show(pagePanel, page.getName());
		page.enter();
		updateButtons();
	}

	void updateButtons() {
		backButton.setEnabled(!history.isEmpty() && currentPage.canGoBack());
		nextButton.setEnabled(currentPage.canGoNext());
		nextButton.setText(currentPage == finishPage ? "Finish" : "Next >");
		cancelButton.setEnabled(currentPage != finishPage);
	}

	/**
	 * Updates the buttons from any thread.
	 */
	void updateButtonsLater() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				updateButtons();
			}
		});
	}

	void next() {
		if (currentPage == finishPage) {
			close();
			return;
		}
		WizardPage page = currentPage.getNextPage();
		if (page != null) {
			showPage(page, true);
		}
	}

	void back() {
		if (history.isEmpty()) {
			return;
		}
		WizardPage page = (WizardPage) history.lastElement();
		history.removeElementAt(history.size() - 1);
		showPage(page, false);
	}

	void cancel() {
		if (currentPage == finishPage) {
			close();
			return;
		}
		if (AppMessage.showMessage("Do you want to stop the database wizard ?", AppMessage.YESNO) == AppMessage.YES) {
			AppDBLog.writeLog("Database wizard cancelled.");
			close();
		}
	}

	/**
	 * Closes the connections, removes a DBA account the wizard created and ends the program.
	 */
	void close() {
		database.closeDBAConnection();
		database.deleteDBAAccount();
		database.closeConnections();
		dispose();
		if (database.getErrorsHappend()) {
			AppExit.error();
		}
		else {
			AppExit.ok();
		}
	}

	/**
	 * Shows an error and writes it to the log.
	 */
	static void error(String text) {
		AppDBLog.writeLog(text);
		AppMessage.showError(text);
	}

	/**
	 * Lets the user choose a file; returns null when the choice is cancelled.
	 */
	String chooseFile(String current, FileFilter filter, boolean save) {
		JFileChooser chooser = new JFileChooser();
		if (current != null && current.length() > 0) {
			chooser.setSelectedFile(new File(current));
		}
		else {
			chooser.setCurrentDirectory(new File(System.getProperty("user.dir")));
		}
		chooser.setFileFilter(filter);
		int result = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		if (result == JFileChooser.APPROVE_OPTION) {
			return chooser.getSelectedFile().getAbsolutePath();
		}
		return null;
	}

	// ------------------------------------------------------------------------------------------
	// Building blocks of the pages
	// ------------------------------------------------------------------------------------------

	/**
	 * A page of the wizard: a text that tells what the page is for above its fields.
	 */
	abstract class WizardPage extends AppPanel {

		private AppTextArea description = new AppTextArea(3);

		WizardPage(String name, String text) {
			super(new BorderLayout(0, 10));
			setName(name);
			description.setText(text);
			add(description, BorderLayout.NORTH);
		}

		/** Puts the fields of the page below its text. */
		void setFields(Component[] fields) {
			// all start at the left edge, whatever their own alignment
			for (int i = 0; i < fields.length; i++) {
				if (fields[i] instanceof JComponent) {
					((JComponent) fields[i]).setAlignmentX(Component.LEFT_ALIGNMENT);
				}
			}
			add(new AppInputPanel(fields), BorderLayout.CENTER);
		}

		abstract String getTitle();

		/** Called each time the page is shown. */
		void enter() {
		}

		/**
		 * Does what the page asks for and returns the page to go to, or null to stay on this
		 * page.
		 */
		abstract WizardPage getNextPage();

		boolean canGoBack() {
			return true;
		}

		boolean canGoNext() {
			return true;
		}
	}

	/**
	 * A field with a label, a text field and a button to choose the file.
	 */
	class FileField extends AppDoubleField implements ActionListener {

		private JTextField textField = new JTextField();
		private JButton browseButton = new JButton("Browse...");
		private FileFilter filter;
		private boolean save;

		FileField(String label, FileFilter filter, boolean save) {
			this.filter = filter;
			this.save = save;
			setLabelText(label);
			JPanel panel = new JPanel(new BorderLayout(5, 0));
			panel.add(textField, BorderLayout.CENTER);
			panel.add(browseButton, BorderLayout.EAST);
			addSecondComponent(panel);
			browseButton.addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			String file = chooseFile(getFieldText(), filter, save);
			if (file != null) {
				setFieldText(file);
			}
		}

		String getFieldText() {
			return textField.getText().trim();
		}

		void setFieldText(String text) {
			textField.setText(text);
		}

		public void setEnabled(boolean enabled) {
			super.setEnabled(enabled);
			textField.setEnabled(enabled);
			browseButton.setEnabled(enabled);
		}
	}

	/**
	 * A labelled choice of the database type.
	 */
	class TypeField extends AppDoubleField {

		AppComboBox combo = new AppComboBox();

		TypeField() {
			setLabelText("Database type:");
			for (int i = 0; i < DATABASE_TYPES.length; i++) {
				combo.addItem(DATABASE_TYPES[i]);
			}
			addSecondComponent(combo);
		}

		/** the number of the chosen type */
		int getType() {
			return combo.getSelectedIndex();
		}
	}

	static AppEditField editField(String label, String text) {
		AppEditField field = new AppEditField();
		field.setLabelText(label);
		field.setFieldText(text);
		return field;
	}

	static AppPasswordField passwordField(String label) {
		AppPasswordField field = new AppPasswordField();
		field.setLabelText(label);
		return field;
	}

	static AppLabelLabel labelField(String label, String text) {
		AppLabelLabel field = new AppLabelLabel();
		field.setLabelText(label);
		field.setFieldText(text);
		return field;
	}

	/**
	 * Lets the user give the database account to work with: an account of the connection store
	 * by its number, or a new account made from the user names, passwords and server given.
	 */
	class AccountDialog extends JDialog implements ActionListener {

		private JRadioButton useNumber = new JRadioButton("Use the account with this number of the connection store");
		private JRadioButton createNew = new JRadioButton("Create a new account");
		private AppEditField accountNumber = editField("Account number:", "");
		private TypeField type = new TypeField();
		private AppEditField server = editField("Database server:", "");
		private AppEditField port = editField("Port:", "");
		private AppEditField instance = editField("Instance:", "");
		private AppEditField dataUser = editField("Data user:", "");
		private AppPasswordField dataPassword = passwordField("Data password:");
		private AppEditField repoUser = editField("Repository user:", "");
		private AppPasswordField repoPassword = passwordField("Repository password:");
		private JButton okButton = new JButton("OK");
		private JButton cancelDialogButton = new JButton("Cancel");
		private boolean changed = false;

		AccountDialog() {
			super(AppDatabaseWizard.this, "Database account", true);
			ButtonGroup group = new ButtonGroup();
			group.add(useNumber);
			group.add(createNew);
			useNumber.setSelected(true);
			if (database.getDatabaseAccountId() != null) {
				accountNumber.setFieldText(database.getDatabaseAccountId());
			}

			JPanel fields = new JPanel(new BorderLayout());
			fields.add(new AppInputPanel(new Component[] { useNumber, accountNumber, createNew, type, server, port,
					instance, dataUser, dataPassword, repoUser, repoPassword }), BorderLayout.NORTH);
			fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(okButton);
			buttons.add(cancelDialogButton);
			okButton.addActionListener(this);
			cancelDialogButton.addActionListener(this);

			getContentPane().setLayout(new BorderLayout());
			getContentPane().add(fields, BorderLayout.CENTER);
			getContentPane().add(buttons, BorderLayout.SOUTH);
			setSize(new Dimension(480, 460));
			setLocationRelativeTo(AppDatabaseWizard.this);
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == cancelDialogButton) {
				dispose();
				return;
			}
			if (useNumber.isSelected()) {
				if (accountNumber.getFieldText().trim().length() == 0) {
					database.setDatabaseAccount(null);
				}
				else {
					database.setDatabaseAccount(accountNumber.getFieldText().trim());
				}
				changed = true;
				dispose();
				return;
			}
			if (server.isEmpty() || dataUser.isEmpty() || dataPassword.isEmpty() || repoUser.isEmpty()
					|| repoPassword.isEmpty()) {
				error("Please fill in the server, the users and their passwords.");
				return;
			}
			try {
				setDatabaseType(type.getType());
				database.setDataServer(server.getFieldText().trim());
				database.setRepoServer(server.getFieldText().trim());
				database.setDataPort(port.getFieldText().trim());
				database.setRepoPort(port.getFieldText().trim());
				database.setDataInstance(instance.getFieldText().trim());
				database.setRepoInstance(instance.getFieldText().trim());
				database.setDataAccountInformation(dataUser.getFieldText().trim(), dataPassword.getFieldText());
				database.setRepoAccountInformation(repoUser.getFieldText().trim(), repoPassword.getFieldText());
			}
			catch (Exception ex) {
				AppDBLog.writeLog(ex);
				AppMessage.showError(ex);
				return;
			}
			if (database.makeAccounts()) {
				// the new account is the default one now
				database.setDatabaseAccount(null);
				changed = true;
				dispose();
			}
		}

		/** Shows the dialog and tells whether the account to use has changed. */
		boolean ask() {
			setVisible(true);
			return changed;
		}
	}

	/**
	 * A page that works on the database of the current account of the connection store. It shows
	 * that account; the accounts button lets the user give another one, the refresh button reads
	 * the connection store again.
	 */
	abstract class AccountPage extends WizardPage {

		AppLabelLabel accountType = labelField("Database type:", "");
		AppLabelLabel accountServer = labelField("Database server:", "");
		AppLabelLabel accountDataUser = labelField("Data user:", "");
		AppLabelLabel accountRepoUser = labelField("Repository user:", "");
		JButton accountsButton = new JButton("Accounts...");
		JButton refreshButton = new JButton("Refresh");
		boolean accountFound = false;

		AccountPage(String name, String text) {
			super(name, text);
		}

		/** The account fields and buttons, to be put first among the fields of the page. */
		Component[] getAccountFields() {
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			buttons.add(accountsButton);
			buttons.add(refreshButton);
			return new Component[] { accountType, accountServer, accountDataUser, accountRepoUser, buttons };
		}

		void setFields(Component[] fields) {
			Component[] accountFields = getAccountFields();
			Component[] all = new Component[accountFields.length + fields.length];
			System.arraycopy(accountFields, 0, all, 0, accountFields.length);
			System.arraycopy(fields, 0, all, accountFields.length, fields.length);
			super.setFields(all);
		}

		void enter() {
			if (!accountFound) {
				refreshAccount();
			}
		}

		void accountsButton_actionPerformed(ActionEvent e) {
			if (new AccountDialog().ask()) {
				refreshAccount();
			}
		}

		void refreshButton_actionPerformed(ActionEvent e) {
			refreshAccount();
		}

		/**
		 * Reads the current account from the connection store and shows it.
		 */
		boolean refreshAccount() {
			database.closeConnections();
			AppConnectionInfo.reinitialize();
			accountFound = database.fetchCurrentDatabaseAccounts();
			if (accountFound) {
				applySettings();
				accountType.setFieldText(database.getDatabaseTypeName());
				accountServer.setFieldText(database.getDatabaseServer());
				accountDataUser.setFieldText(database.getDataUsername());
				accountRepoUser.setFieldText(database.getRepoUsername());
			}
			else {
				accountType.setFieldText("");
				accountServer.setFieldText("");
				accountDataUser.setFieldText("");
				accountRepoUser.setFieldText("");
			}
			return accountFound;
		}

		/**
		 * Opens the connections of the current account; reports why when that fails.
		 */
		boolean connect() {
			if (!accountFound && !refreshAccount()) {
				error("No database account found. Please give the account with the accounts button.");
				return false;
			}
			database.closeConnections();
			if (!database.openConnections()) {
				error("Unable to connect to the database of the account.");
				return false;
			}
			AppDBLog.writeLog("datauser:" + database.getDataUsername());
			AppDBLog.writeLog("repouser:" + database.getRepoUsername());
			AppDBLog.writeLog("database:" + database.getDatabaseServer());
			AppDBLog.writeLog("dbtype  :" + database.getDatabaseTypeName());
			return true;
		}
	}

	/**
	 * A page that shows the progress of the work on the database. Its fields are handed to the
	 * statement sets, which write into them; the page lets the user go on once the work is done.
	 */
	abstract class ProgressPage extends WizardPage {

		public AppLabelLabel currentObject = labelField("Current object:", "");
		public AppLabelLabel currentAction = labelField("Current action:", "");
		public AppLabelLabel totalObjects = labelField("Objects done:", "0");
		public AppLabelLabel elapsedTime = labelField("Elapsed time:", "");
		public AppLabelLabel errorCount = labelField("Errors:", "0");
		public AppLabelLabel currentUser = labelField("Current user:", "");
		public AppLabelLabel totalObjectsToLoad = labelField("Objects to load:", "0");
		public AppLabelLabel finishTime = labelField("Time left:", "");
		public AppProgressBar progress = new AppProgressBar();
		public AppLabelLabel usedMemory = labelField("Used memory:", "");
		public AppLabelLabel freeMemory = labelField("Free memory:", "");

		/** the work has been started */
		boolean started = false;

		/** the work has ended */
		boolean done = false;

		ProgressPage(String name, String text) {
			super(name, text);
		}

		/** Puts the given fields above the progress fields. */
		void setProgressFields(Component[] fields) {
			Component[] all = new Component[fields.length + 11];
			System.arraycopy(fields, 0, all, 0, fields.length);
			int i = fields.length;
			all[i++] = currentAction;
			all[i++] = currentUser;
			all[i++] = currentObject;
			all[i++] = totalObjectsToLoad;
			all[i++] = totalObjects;
			all[i++] = errorCount;
			all[i++] = elapsedTime;
			all[i++] = finishTime;
			all[i++] = usedMemory;
			all[i++] = freeMemory;
			all[i++] = progress;
			usedMemory.setVisible(internalUse);
			freeMemory.setVisible(internalUse);
			setFields(all);
		}

		/**
		 * The fields in the order in which the statement sets take them (see
		 * AppStatementLib.setControl).
		 */
		Component[] getDisplayComponents() {
			return new Component[] { currentObject, currentAction, totalObjects, elapsedTime, errorCount, currentUser,
					totalObjectsToLoad, finishTime, progress, usedMemory, freeMemory };
		}

		void enter() {
			if (!started) {
				started = true;
				done = false;
				usedMemory.setVisible(internalUse);
				freeMemory.setVisible(internalUse);
				start();
			}
		}

		/** Starts the work. */
		abstract void start();

		/** Called by the work when it has ended. */
		public void setNext() {
			done = true;
			updateButtonsLater();
		}

		boolean canGoBack() {
			return false;
		}

		boolean canGoNext() {
			return done;
		}

		WizardPage getNextPage() {
			return finishPage;
		}
	}

	// ------------------------------------------------------------------------------------------
	// The pages
	// ------------------------------------------------------------------------------------------

	/**
	 * First page: the choice of the task.
	 */
	class WelcomePage extends WizardPage {

		static final int CREATE = 0;
		static final int UPGRADE = 1;
		static final int LOADMODULES = 2;
		static final int UPGRADEMODULES = 3;
		static final int LOADDATABASE = 4;
		static final int LOADSCRIPTS = 5;
		static final int CHECK = 6;

		private JRadioButton[] tasks = new JRadioButton[] {
				new JRadioButton("Create a new database"),
				new JRadioButton("Upgrade the database"),
				new JRadioButton("Load modules into the database"),
				new JRadioButton("Upgrade the modules of the database"),
				new JRadioButton("Save the database into statement files"),
				new JRadioButton("Turn SQL scripts into statement files"),
				new JRadioButton("Check the structure of the database") };

		WelcomePage() {
			super("welcome", "This wizard creates, upgrades and checks the database of the application. "
					+ "Please choose what to do.");
			ButtonGroup group = new ButtonGroup();
			JPanel panel = new JPanel(new GridLayout(tasks.length, 1));
			for (int i = 0; i < tasks.length; i++) {
				group.add(tasks[i]);
				panel.add(tasks[i]);
			}
			tasks[CREATE].setSelected(true);
			setFields(new Component[] { panel });
		}

		String getTitle() {
			return "Database Configuration Wizard";
		}

		void setTask(int task) {
			tasks[task].setSelected(true);
		}

		WizardPage getNextPage() {
			if (tasks[CREATE].isSelected())
				return chooseUserPage;
			if (tasks[UPGRADE].isSelected())
				return preUpgradeDBPage;
			if (tasks[LOADMODULES].isSelected())
				return askModulesUser;
			if (tasks[UPGRADEMODULES].isSelected())
				return preModuleUpgradePage;
			if (tasks[LOADDATABASE].isSelected())
				return loadDatabasePage;
			if (tasks[LOADSCRIPTS].isSelected())
				return chooseScriptsPage;
			return checkPage;
		}
	}

	/**
	 * Creating the database: new database users, made with a DBA login, or the users of the
	 * current account.
	 */
	public class ChooseUserPage extends AccountPage {

		private JRadioButton newUsers = new JRadioButton("Create new database users (a DBA login is needed)");
		private JRadioButton existingUsers = new JRadioButton("Use the users of the account shown above");

		ChooseUserPage() {
			super("chooseuser", "The database objects are created for a data user and a repository user. "
					+ "Choose whether these users are to be created or whether the users of an account are used.");
			ButtonGroup group = new ButtonGroup();
			group.add(newUsers);
			group.add(existingUsers);
			existingUsers.setSelected(true);
			setFields(new Component[] { newUsers, existingUsers });
			accountsButton.addActionListener(new AppDatabaseWizard$ChooseUserPage$1(this));
			refreshButton.addActionListener(new AppDatabaseWizard$ChooseUserPage$2(this));
		}

		String getTitle() {
			return "Database users";
		}

		WizardPage getNextPage() {
			if (newUsers.isSelected()) {
				database.setMakeNewUser(true);
				return dbaLoginPage;
			}
			database.setMakeNewUser(false);
			if (!connect()) {
				return null;
			}
			// the maker thread opens the connections again
			database.closeConnections();
			return chooseFilesPage;
		}
	}

	/**
	 * Creating the database with new users: the server and the DBA login.
	 */
	class DBALoginPage extends WizardPage {

		private TypeField type = new TypeField();
		private AppEditField server = editField("Database server:", "");
		private AppEditField port = editField("Port:", "");
		private AppEditField instance = editField("Instance:", "");
		private AppEditField dbaUser = editField("DBA user:", "");
		private AppPasswordField dbaPassword = passwordField("DBA password:");
		private AppEditField filePath = editField("Folder of the data files:", "");

		DBALoginPage() {
			super("dbalogin", "New database users are created with the login of a database administrator. "
					+ "The folder of the data files may be left empty to use the folder of the database.");
			setFields(new Component[] { type, server, port, instance, dbaUser, dbaPassword, filePath });
		}

		String getTitle() {
			return "Database administrator";
		}

		WizardPage getNextPage() {
			if (server.isEmpty() || dbaUser.isEmpty()) {
				error("Please fill in the server and the DBA user.");
				return null;
			}
			database.closeDBAConnection();
			database.deleteDBAAccount();
			try {
				setDatabaseType(type.getType());
			}
			catch (UnsupportedDatabaseTypeException e) {
				AppDBLog.writeLog(e);
				AppMessage.showError(e);
				return null;
			}
			database.setDatabaseAccount(null);
			database.setDataServer(server.getFieldText().trim());
			database.setRepoServer(server.getFieldText().trim());
			database.setDataPort(port.getFieldText().trim());
			database.setRepoPort(port.getFieldText().trim());
			database.setDataInstance(instance.getFieldText().trim());
			database.setRepoInstance(instance.getFieldText().trim());
			database.setDBAUsername(dbaUser.getFieldText().trim());
			database.setDBAPassword(dbaPassword.getFieldText());
			String path = filePath.getFieldText().trim();
			if (path.length() > 0 && !path.endsWith("/") && !path.endsWith("\\")) {
				path = path.concat(File.separator);
			}
			database.setFilePath(path);

			if (!database.openDBAConnection()) {
				database.setDBALogedin(false);
				error("Unable to log in as database administrator.");
				return null;
			}
			database.setDBALogedin(true);
			AppDBLog.writeLog("DBA logged in:" + dbaUser.getFieldText().trim() + " on " + database.getDatabaseServer());
			return newUsersPage;
		}
	}

	/**
	 * Creating the database with new users: their names and passwords.
	 */
	class NewUsersPage extends WizardPage implements java.awt.event.ItemListener {

		private AppEditField dataUser = editField("Data user:", "");
		private AppPasswordField dataPassword = passwordField("Data password:");
		private AppCheckBox sameUser = new AppCheckBox(false);
		private AppEditField repoUser = editField("Repository user:", "");
		private AppPasswordField repoPassword = passwordField("Repository password:");

		NewUsersPage() {
			super("newusers", "Give the names and passwords of the new users. Names and passwords take "
					+ "at most 30 characters and no spaces, dots or special characters.");
			sameUser.setText("Use the data user for the repository too");
			sameUser.addItemListener(this);
			setFields(new Component[] { dataUser, dataPassword, sameUser, repoUser, repoPassword });
		}

		String getTitle() {
			return "New database users";
		}

		public void itemStateChanged(ItemEvent e) {
			repoUser.setEnabled(!sameUser.isSelected());
			repoPassword.setEnabled(!sameUser.isSelected());
		}

		WizardPage getNextPage() {
			boolean same = sameUser.isSelected();
			String repoName = same ? dataUser.getFieldText().trim() : repoUser.getFieldText().trim();
			String repoPass = same ? dataPassword.getFieldText() : repoPassword.getFieldText();
			if (dataUser.isEmpty() || dataPassword.isEmpty() || repoName.length() == 0 || repoPass.length() == 0) {
				error("Please fill in the users and their passwords.");
				return null;
			}
			if (!same && repoName.equalsIgnoreCase(dataUser.getFieldText().trim())) {
				error("The repository user must differ from the data user.");
				return null;
			}
			try {
				database.setDataAccountInformation(dataUser.getFieldText().trim(), dataPassword.getFieldText());
				database.setRepoAccountInformation(repoName, repoPass);
			}
			catch (FieldToLargeException e) {
				AppDBLog.writeLog(e);
				AppMessage.showError(e);
				return null;
			}
			database.setUseDataUserForRepoUser(same);
			if (!database.checkValidAccounts()) {
				error("User names and passwords may not contain spaces, dots or special characters.");
				return null;
			}
			// the tests answer true when no user of that name exists yet
			if (!database.testDataConnection()) {
				error("The user " + database.getDataUsername() + " exists already.");
				return null;
			}
			if (!database.testRepoConnection()) {
				error("The user " + database.getRepoUsername() + " exists already.");
				return null;
			}
			if (database.getDatabaseType() == ORACLE) {
				return createOracleUserPage;
			}
			return createSQLServerUserPage;
		}
	}

	/**
	 * Creating the database with new Oracle users: their tablespaces. Either tablespaces that
	 * exist are chosen or new ones are created.
	 */
	public class CreateOracleUserPage extends WizardPage {

		private AppCheckBox checkbox = new AppCheckBox(false);
		private AppComboBox dataTablespace = new AppComboBox();
		private AppComboBox dataIndexTablespace = new AppComboBox();
		private AppComboBox dataTempTablespace = new AppComboBox();
		private AppComboBox repoTablespace = new AppComboBox();
		private AppComboBox repoIndexTablespace = new AppComboBox();
		private AppComboBox repoTempTablespace = new AppComboBox();
		private AppDoubleField repoTablespaceField;
		private AppDoubleField repoIndexTablespaceField;
		private AppDoubleField repoTempTablespaceField;
		private AppEditField size = editField("Initial size of new tablespaces:", "100M");
		private AppEditField nextSize = editField("Extension of new tablespaces:", "10M");

		CreateOracleUserPage() {
			super("createoracleuser", "Choose the tablespaces of the new users, or let the wizard create new "
					+ "tablespaces with the names given.");
			checkbox.setText("Create new tablespaces");
			checkbox.addItemListener(new AppDatabaseWizard$CreateOracleUserPage$1(this));
			repoTablespaceField = comboField("Repository tablespace:", repoTablespace);
			repoIndexTablespaceField = comboField("Repository index tablespace:", repoIndexTablespace);
			repoTempTablespaceField = comboField("Repository temporary tablespace:", repoTempTablespace);
			setFields(new Component[] { checkbox, comboField("Data tablespace:", dataTablespace),
					comboField("Data index tablespace:", dataIndexTablespace),
					comboField("Data temporary tablespace:", dataTempTablespace), repoTablespaceField,
					repoIndexTablespaceField, repoTempTablespaceField, size, nextSize });
			size.setEnabled(false);
			nextSize.setEnabled(false);
		}

		private AppDoubleField comboField(String label, AppComboBox combo) {
			AppDoubleField field = new AppDoubleField();
			field.setLabelText(label);
			field.addSecondComponent(combo);
			return field;
		}

		String getTitle() {
			return "Tablespaces";
		}

		void enter() {
			String[] normal = database.getNormalTablespaces();
			String[] temporary = database.getTemporaryTablespaces();
			fill(dataTablespace, normal);
			fill(dataIndexTablespace, normal);
			fill(repoTablespace, normal);
			fill(repoIndexTablespace, normal);
			fill(dataTempTablespace, temporary);
			fill(repoTempTablespace, temporary);
			boolean separate = !database.getUseDataUserForRepoUser();
			repoTablespaceField.setEnabled(separate);
			repoIndexTablespaceField.setEnabled(separate);
			repoTempTablespaceField.setEnabled(separate);
			if (checkbox.isSelected()) {
				suggestNames();
			}
		}

		private void fill(AppComboBox combo, String[] items) {
			combo.removeAllItems();
			if (items != null) {
				for (int i = 0; i < items.length; i++) {
					combo.addItem(items[i]);
				}
			}
		}

		/** New tablespaces are named after their users. */
		private void suggestNames() {
			String data = database.getDataUsername().toUpperCase();
			String repo = database.getRepoUsername().toUpperCase();
			dataTablespace.setSelectedItem(data + "_DATA");
			dataIndexTablespace.setSelectedItem(data + "_INDEX");
			dataTempTablespace.setSelectedItem(data + "_TEMP");
			repoTablespace.setSelectedItem(repo + "_DATA");
			repoIndexTablespace.setSelectedItem(repo + "_INDEX");
			repoTempTablespace.setSelectedItem(repo + "_TEMP");
		}

		/**
		 * New tablespaces are typed in, existing ones are chosen from the lists.
		 */
		void checkbox_itemStateChanged(ItemEvent e) {
			boolean create = checkbox.isSelected();
			dataTablespace.setEditable(create);
			dataIndexTablespace.setEditable(create);
			dataTempTablespace.setEditable(create);
			repoTablespace.setEditable(create);
			repoIndexTablespace.setEditable(create);
			repoTempTablespace.setEditable(create);
			size.setEnabled(create);
			nextSize.setEnabled(create);
			if (create) {
				suggestNames();
			}
			else {
				enter();
			}
		}

		private String tablespaceName(AppComboBox combo) {
			Object item = combo.isEditable() ? combo.getEditor().getItem() : combo.getSelectedItem();
			return item == null ? "" : item.toString().trim().toUpperCase();
		}

		WizardPage getNextPage() {
			boolean create = checkbox.isSelected();
			String[] names = new String[] { tablespaceName(dataTablespace), tablespaceName(dataIndexTablespace),
					tablespaceName(dataTempTablespace), tablespaceName(repoTablespace), tablespaceName(repoIndexTablespace),
					tablespaceName(repoTempTablespace) };
			int count = database.getUseDataUserForRepoUser() ? 3 : 6;
			for (int i = 0; i < count; i++) {
				if (names[i].length() == 0) {
					error("Please give all tablespaces.");
					return null;
				}
				if (create && database.checkTablespaceExistance(names[i])) {
					error("The tablespace " + names[i] + " exists already.");
					return null;
				}
			}
			if (create && (size.isEmpty() || nextSize.isEmpty())) {
				error("Please give the sizes of the new tablespaces.");
				return null;
			}
			String initial = size.getFieldText().trim();
			String next = nextSize.getFieldText().trim();
			database.setDataTablespace(names[0], create ? names[0] + ".dbf" : null, initial, next);
			database.setDataIndexTablespace(names[1], create ? names[1] + ".dbf" : null, initial, next);
			database.setDataTempTablespace(names[2], create ? names[2] + ".dbf" : null, initial, next);
			if (count == 6) {
				database.setRepoTablespace(names[3], create ? names[3] + ".dbf" : null, initial, next);
				database.setRepoIndexTablespace(names[4], create ? names[4] + ".dbf" : null, initial, next);
				database.setRepoTempTablespace(names[5], create ? names[5] + ".dbf" : null, initial, next);
			}
			return chooseFilesPage;
		}
	}

	/**
	 * Creating the database with new SQL Server users: the databases created for them with their
	 * data and log files.
	 */
	class CreateSQLServerUserPage extends WizardPage {

		private AppEditField dataDatabase = editField("Data database:", "");
		private AppEditField repoDatabase = editField("Repository database:", "");
		private AppEditField size = editField("Initial size (MB):", "100");
		private AppEditField growth = editField("File growth (MB):", "10");

		CreateSQLServerUserPage() {
			super("createsqlserveruser", "Each new user gets a database of its own with a data file and a log file "
					+ "in the folder of the data files.");
			setFields(new Component[] { dataDatabase, repoDatabase, size, growth });
		}

		String getTitle() {
			return "Databases";
		}

		void enter() {
			if (dataDatabase.isEmpty()) {
				dataDatabase.setFieldText(database.getDataUsername());
			}
			if (repoDatabase.isEmpty()) {
				repoDatabase.setFieldText(database.getRepoUsername());
			}
			repoDatabase.setEnabled(!database.getUseDataUserForRepoUser());
		}

		WizardPage getNextPage() {
			String data = dataDatabase.getFieldText().trim();
			String repo = repoDatabase.getFieldText().trim();
			if (data.length() == 0 || repo.length() == 0 || size.isEmpty() || growth.isEmpty()) {
				error("Please fill in the databases and their sizes.");
				return null;
			}
			String initial = size.getFieldText().trim();
			String next = growth.getFieldText().trim();
			// the data file of a database is given as its tablespace, the log file as its index
			// tablespace
			database.setDataTablespace(data, data + ".mdf", initial, next);
			database.setDataIndexTablespace(data, data + "_log.ldf", initial, next);
			database.setDataTempTablespace(data, null, initial, next);
			if (!database.getUseDataUserForRepoUser()) {
				database.setRepoTablespace(repo, repo + ".mdf", initial, next);
				database.setRepoIndexTablespace(repo, repo + "_log.ldf", initial, next);
				database.setRepoTempTablespace(repo, null, initial, next);
			}
			return chooseFilesPage;
		}
	}

	/**
	 * Creating the database: the statement files and the storage settings.
	 */
	class ChooseFilesPage extends WizardPage implements java.awt.event.ItemListener {

		FileField dataFile = new FileField("Data statement file:", AppDatabaseLib.binaryDataFilter, false);
		FileField repoFile = new FileField("Repository statement file:", AppDatabaseLib.binaryRepoFilter, false);
		private AppCheckBox enlarge = new AppCheckBox(false);
		private FileField enlargeDataFile = new FileField("Enlarge data file:", AppDatabaseLib.binaryDataFilter, false);
		private FileField enlargeRepoFile = new FileField("Enlarge repository file:", AppDatabaseLib.binaryRepoFilter, false);
		private AppEditField initialExtent = editField("Initial extent:", "40K");
		private AppEditField nextExtent = editField("Next extent:", "40K");
		private AppEditField minExtents = editField("Minimum extents:", "1");
		private AppEditField maxExtents = editField("Maximum extents:", "UNLIMITED");
		private AppEditField pctIncrease = editField("Percent increase:", "0");

		ChooseFilesPage() {
			super("choosefiles", "The database objects are created from these statement files. After them the "
					+ "statements of the enlarge files can be run as well.");
			enlarge.setText("Enlarge the database");
			enlarge.addItemListener(this);
			setFields(new Component[] { dataFile, repoFile, enlarge, enlargeDataFile, enlargeRepoFile, initialExtent,
					nextExtent, minExtents, maxExtents, pctIncrease });
			enlargeDataFile.setEnabled(false);
			enlargeRepoFile.setEnabled(false);
		}

		String getTitle() {
			return "Statement files";
		}

		public void itemStateChanged(ItemEvent e) {
			enlargeDataFile.setEnabled(enlarge.isSelected());
			enlargeRepoFile.setEnabled(enlarge.isSelected());
		}

		private boolean exists(String file) {
			if (file.length() == 0 || !new File(file).isFile()) {
				error("File not found:" + file);
				return false;
			}
			return true;
		}

		WizardPage getNextPage() {
			if (!exists(dataFile.getFieldText()) || !exists(repoFile.getFieldText())) {
				return null;
			}
			if (enlarge.isSelected() && (!exists(enlargeDataFile.getFieldText()) || !exists(enlargeRepoFile.getFieldText()))) {
				return null;
			}
			dataBinFile = dataFile.getFieldText();
			repoBinFile = repoFile.getFieldText();
			database.setEnlargeDatabase(enlarge.isSelected());
			if (enlarge.isSelected()) {
				database.setEnlargeDataFile(enlargeDataFile.getFieldText());
				database.setEnlargeRepoFile(enlargeRepoFile.getFieldText());
			}
			database.setExtends(new AppExtends(initialExtent.getFieldText().trim(), nextExtent.getFieldText().trim(),
					minExtents.getFieldText().trim(), maxExtents.getFieldText().trim(), pctIncrease.getFieldText().trim()));
			return createDatabasePage;
		}
	}

	/**
	 * Creating the database: the users (when new) and the database objects are created.
	 */
	public class CreateDatabasePage extends ProgressPage implements Runnable {

		CreateDatabasePage() {
			super("createdatabase", "The database objects are created. This takes a while.");
			setProgressFields(new Component[0]);
		}

		String getTitle() {
			return "Creating the database";
		}

		void start() {
			AppDBLog.writeLog("Creating the database from " + dataBinFile + " and " + repoBinFile);
			Thread thread = new Thread(this, "Load statements thread");
			thread.setDaemon(true);
			thread.start();
		}

		/** Loads the statement files, then the database maker runs on a thread of its own. */
		public void run() {
			database.makeDatabase(dataBinFile, repoBinFile, this, getDisplayComponents());
		}
	}

	/**
	 * Upgrading the database: the account and the folder of the upgrade files.
	 */
	public class PreUpgradeDBPage extends AccountPage {

		private AppEditField upgradeFolder = editField("Upgrade folder:", getUpgradeFolder());

		PreUpgradeDBPage() {
			super("preupgradedb", "The database of this account is upgraded to the version of the application. "
					+ "Please stop all application servers that use it.");
			setFields(new Component[] { upgradeFolder });
			accountsButton.addActionListener(new AppDatabaseWizard$PreUpgradeDBPage$1(this));
			refreshButton.addActionListener(new AppDatabaseWizard$PreUpgradeDBPage$2(this));
		}

		String getTitle() {
			return "Upgrade the database";
		}

		WizardPage getNextPage() {
			if (!new File(upgradeFolder.getFieldText().trim()).isDirectory()) {
				error("Folder not found:" + upgradeFolder.getFieldText());
				return null;
			}
			if (!connect()) {
				return null;
			}
			if (!database.checkActiveServers()) {
				return null;
			}
			String version = database.getCurrentVersion();
			AppDBLog.writeLog("Current database version:" + version);
			upgradeDBPage.currentVersion.setFieldText(version);
			upgradeDBPage.folder = upgradeFolder.getFieldText().trim();
			return upgradeDBPage;
		}
	}

	/**
	 * Upgrading the database: the progress.
	 */
	public class UpgradeDBPage extends ProgressPage {

		public AppLabelLabel currentVersion = labelField("Version:", "");
		String folder = null;

		UpgradeDBPage() {
			super("upgradedb", "The database is upgraded. This takes a while.");
			setProgressFields(new Component[] { currentVersion });
		}

		String getTitle() {
			return "Upgrading the database";
		}

		void start() {
			AppDBLog.writeLog("Upgrading the database with the files in " + folder);
			database.upgradeDatabase(folder, this, getDisplayComponents());
		}
	}

	/**
	 * Loading modules: the account and the statement files of the module.
	 */
	public class AskModulesUser extends AccountPage {

		private AppEditField moduleName = editField("Module:", "");
		private FileField dataFile = new FileField("Data statement file:", AppDatabaseLib.binaryDataFilter, false);
		private FileField repoFile = new FileField("Repository statement file:", AppDatabaseLib.binaryRepoFilter, false);

		AskModulesUser() {
			super("askmodulesuser", "The module is loaded into the database of this account. Then the application "
					+ "server is started to import the forms.");
			setFields(new Component[] { moduleName, dataFile, repoFile });
			accountsButton.addActionListener(new AppDatabaseWizard$AskModulesUser$1(this));
			refreshButton.addActionListener(new AppDatabaseWizard$AskModulesUser$2(this));
		}

		String getTitle() {
			return "Load modules";
		}

		WizardPage getNextPage() {
			if (moduleName.isEmpty()) {
				error("Please give the name of the module.");
				return null;
			}
			if (!new File(dataFile.getFieldText()).isFile()) {
				error("File not found:" + dataFile.getFieldText());
				return null;
			}
			if (!new File(repoFile.getFieldText()).isFile()) {
				error("File not found:" + repoFile.getFieldText());
				return null;
			}
			if (!connect()) {
				return null;
			}
			Vector modules = new Vector();
			modules.addElement(new String[] { moduleName.getFieldText().trim(), dataFile.getFieldText(),
					repoFile.getFieldText() });
			loadModulesPage.modules = modules;
			return loadModulesPage;
		}
	}

	/**
	 * Loading modules: the progress.
	 */
	public class LoadModulesPage extends ProgressPage {

		public AppLabelLabel currentVersion = labelField("Module:", "");
		Vector modules = null;

		LoadModulesPage() {
			super("loadmodules", "The modules are loaded into the database. This takes a while.");
			setProgressFields(new Component[] { currentVersion });
		}

		String getTitle() {
			return "Loading modules";
		}

		void start() {
			database.loadModules(modules, this, getDisplayComponents());
		}
	}

	/**
	 * Upgrading the modules: the account and the folder of the upgrade files.
	 */
	public class PreModuleUpgradePage extends AccountPage {

		private AppEditField upgradeFolder = editField("Upgrade folder:", getUpgradeFolder());

		PreModuleUpgradePage() {
			super("premoduleupgrade", "The modules of the database of this account are upgraded with the module "
					+ "upgrade files of the upgrade folder.");
			setFields(new Component[] { upgradeFolder });
			accountsButton.addActionListener(new AppDatabaseWizard$PreModuleUpgradePage$1(this));
			refreshButton.addActionListener(new AppDatabaseWizard$PreModuleUpgradePage$2(this));
		}

		String getTitle() {
			return "Upgrade the modules";
		}

		WizardPage getNextPage() {
			if (!new File(upgradeFolder.getFieldText().trim()).isDirectory()) {
				error("Folder not found:" + upgradeFolder.getFieldText());
				return null;
			}
			if (!connect()) {
				return null;
			}
			upgradeModulePage.currentVersion.setFieldText(database.getModuleVersion("cadm"));
			upgradeModulePage.folder = upgradeFolder.getFieldText().trim();
			return upgradeModulePage;
		}
	}

	/**
	 * Upgrading the modules: the progress.
	 */
	public class UpgradeModulePage extends ProgressPage {

		public AppLabelLabel currentVersion = labelField("Version:", "");
		String folder = null;

		UpgradeModulePage() {
			super("upgrademodule", "The modules are upgraded. This takes a while.");
			setProgressFields(new Component[] { currentVersion });
		}

		String getTitle() {
			return "Upgrading the modules";
		}

		void start() {
			database.upgradeModule(folder, this, getDisplayComponents());
		}
	}

	/**
	 * Saving the database into statement files: the account and the files.
	 */
	public class LoadDatabasePage extends AccountPage {

		private FileField dataFile = new FileField("Data statement file:", AppDatabaseLib.binaryDataFilter, true);
		private FileField repoFile = new FileField("Repository statement file:", AppDatabaseLib.binaryRepoFilter, true);

		LoadDatabasePage() {
			super("loaddatabase", "The objects and the data of the database of this account are saved into these "
					+ "statement files.");
			setFields(new Component[] { dataFile, repoFile });
			accountsButton.addActionListener(new AppDatabaseWizard$LoadDatabasePage$1(this));
			refreshButton.addActionListener(new AppDatabaseWizard$LoadDatabasePage$2(this));
		}

		String getTitle() {
			return "Save the database";
		}

		WizardPage getNextPage() {
			if (dataFile.getFieldText().length() == 0 || repoFile.getFieldText().length() == 0) {
				error("Please give both statement files.");
				return null;
			}
			if (!connect()) {
				return null;
			}
			// a new, empty statement buffer is taken first; the file names are then given to it
			database.setDirectToDisk(true);
			database.setDataBinaryfilename(dataFile.getFieldText());
			database.setRepoBinaryfilename(repoFile.getFieldText());
			return loadProgressPage;
		}
	}

	/**
	 * Saving the database into statement files: the progress.
	 */
	public class LoadProgressPage extends ProgressPage {

		LoadProgressPage() {
			super("loadprogress", "The database is saved into the statement files. This takes a while.");
			setProgressFields(new Component[0]);
		}

		String getTitle() {
			return "Saving the database";
		}

		void start() {
			database.rLoadPage = this;
			database.setOutput(getDisplayComponents());
			database.setBeginTime();
			database.loadDatabases();
		}

		/** Called by the loader; ok tells whether it ended without errors. */
		public void setNext(boolean ok) {
			database.setStatementsAlreadyLoaded(true);
			if (!ok) {
				database.setErrorsHappend(true);
				AppMessage.showError("The database was saved with errors. Please see the log file.");
			}
			setNext();
		}
	}

	/**
	 * Turning SQL scripts into statement files: the scripts and the files.
	 */
	class ChooseScriptsPage extends WizardPage {

		private FileField dataScript = new FileField("Data script:", AppDatabaseLib.scriptFilter, false);
		private FileField repoScript = new FileField("Repository script:", AppDatabaseLib.scriptFilter, false);
		private FileField dataFile = new FileField("Data statement file:", AppDatabaseLib.binaryDataFilter, true);
		private FileField repoFile = new FileField("Repository statement file:", AppDatabaseLib.binaryRepoFilter, true);

		ChooseScriptsPage() {
			super("choosescripts", "The statements of the SQL scripts are saved into the statement files, from "
					+ "which the database can be created.");
			setFields(new Component[] { dataScript, repoScript, dataFile, repoFile });
		}

		String getTitle() {
			return "Turn SQL scripts into statement files";
		}

		/** The name of the statement file of a script: its own name with the given ending. */
		private String binaryName(String script, String end) {
			int dot = script.lastIndexOf('.');
			return (dot > script.lastIndexOf(File.separatorChar) ? script.substring(0, dot) : script).concat(end);
		}

		WizardPage getNextPage() {
			if (!new File(dataScript.getFieldText()).isFile()) {
				error("File not found:" + dataScript.getFieldText());
				return null;
			}
			if (!new File(repoScript.getFieldText()).isFile()) {
				error("File not found:" + repoScript.getFieldText());
				return null;
			}
			if (dataFile.getFieldText().length() == 0) {
				dataFile.setFieldText(binaryName(dataScript.getFieldText(), AppDatabaseLib.versionfiledataend));
			}
			if (repoFile.getFieldText().length() == 0) {
				repoFile.setFieldText(binaryName(repoScript.getFieldText(), AppDatabaseLib.versionfilerepoend));
			}
			loadScriptPage.files = new String[] { dataScript.getFieldText(), repoScript.getFieldText(),
					dataFile.getFieldText(), repoFile.getFieldText() };
			return loadScriptPage;
		}
	}

	/**
	 * Turning SQL scripts into statement files: the progress.
	 */
	public class LoadScriptPage extends ProgressPage implements Runnable {

		/** data script, repository script, data statement file, repository statement file */
		String[] files = null;

		LoadScriptPage() {
			super("loadscript", "The scripts are read. This takes a while.");
			setProgressFields(new Component[0]);
		}

		String getTitle() {
			return "Reading the scripts";
		}

		void start() {
			try {
				// the scripts are written for Oracle
				setDatabaseType(ORACLE);
			}
			catch (UnsupportedDatabaseTypeException e) {
				AppDBLog.writeLog(e);
				AppMessage.showError(e);
				setNext();
				return;
			}
			database.rScriptLoadPage = this;
			database.resetStatements();
			database.setOutput(getDisplayComponents());
			database.setBeginTime();
			database.setDataScriptfilename(files[0]);
			database.setRepoScriptfilename(files[1]);
			database.setDataBinaryfilename(files[2]);
			database.setRepoBinaryfilename(files[3]);
			database.setDataDisplayfilename(files[0]);
			database.setRepoDisplayfilename(files[1]);
			Thread thread = new Thread(this, "Load scripts thread");
			thread.setDaemon(true);
			thread.start();
		}

		/** Reads both scripts, waits for them and saves the statement files. */
		public void run() {
			currentAction.setFieldText("Reading " + files[0]);
			AppDBLog.writeLog("Parsing " + files[0] + " -> " + files[2]);
			database.loadDataScript();
			waitFor(database.aLoadDataScriptThread);
			database.saveDataBin();
			currentAction.setFieldText("Reading " + files[1]);
			AppDBLog.writeLog("Parsing " + files[1] + " -> " + files[3]);
			database.loadRepoScript();
			waitFor(database.aLoadRepoScriptThread);
			database.saveRepoBin();
			if (database.getErrorsHappend()) {
				currentAction.setFieldText("The scripts were read with errors. Please see the log file.");
				AppDBLog.writeLog("The scripts were read with errors.");
			}
			else {
				currentAction.setFieldText("Finished.");
				AppDBLog.writeLog("Finished reading the scripts.");
			}
			setNext();
		}

		private void waitFor(Thread thread) {
			try {
				thread.join();
			}
			catch (InterruptedException e) {
				AppDBLog.writeLog(e);
			}
		}
	}

	/**
	 * Checking the structure of the database of the current account.
	 */
	public class CheckPage extends AccountPage implements Runnable {

		private JButton verifyButton = new JButton("Check");
		private AppLabelLabel result = labelField("Result:", "");
		private Thread checkThread = null;

		CheckPage() {
			super("check", "The tables, entities, attributes, labels and messages of the database of this account "
					+ "are checked against the object model of the application.");
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			buttons.add(verifyButton);
			setFields(new Component[] { buttons, result });
			accountsButton.addActionListener(new AppDatabaseWizard$CheckPage$1(this));
			verifyButton.addActionListener(new AppDatabaseWizard$CheckPage$2(this));
			refreshButton.addActionListener(new AppDatabaseWizard$CheckPage$3(this));
		}

		String getTitle() {
			return "Check the database";
		}

		void verifyButton_actionPerformed(ActionEvent e) {
			if (checkThread != null && checkThread.isAlive()) {
				return;
			}
			if (!connect()) {
				return;
			}
			database.closeConnections();
			verifyButton.setEnabled(false);
			result.setFieldText("Checking ...");
			checkThread = new Thread(this, "Check structure thread");
			checkThread.setDaemon(true);
			checkThread.start();
			updateButtons();
		}

		/** Runs the check. */
		public void run() {
			AppDBLog.writeLog("Checking database structure.");
			boolean ok = AppCheckStructure.go(AppDBLog.getLogfile(), null, null, null, -1, false);
			if (ok) {
				result.setFieldText("The structure of the database is correct.");
			}
			else {
				database.setErrorsHappend(true);
				result.setFieldText("The structure of the database is broken. Please see the log file.");
				AppDBLog.writeLog("The structure of the database is broken. Please verify the database before use.");
			}
			AppDBLog.writeLog("Finished checking database structure.");
			verifyButton.setEnabled(true);
			checkThread = null;
			updateButtonsLater();
		}

		boolean canGoNext() {
			return checkThread == null || !checkThread.isAlive();
		}

		WizardPage getNextPage() {
			return finishPage;
		}
	}

	/**
	 * The last page: the log of the run.
	 */
	class FinishPage extends WizardPage {

		private JTextArea logText = new JTextArea();
		private AppProgressBar progress = new AppProgressBar();

		FinishPage() {
			super("finish", "The wizard has finished. This is the log of its run.");
			logText.setEditable(false);
			JPanel panel = new JPanel(new BorderLayout(0, 5));
			panel.add(new JScrollPane(logText), BorderLayout.CENTER);
			panel.add(progress, BorderLayout.SOUTH);
			add(panel, BorderLayout.CENTER);
		}

		String getTitle() {
			return "Finished";
		}

		void enter() {
			logText.setText("");
			progress.reset();
			String logfile = AppDBLog.getLogfile();
			if (logfile != null && new File(logfile).isFile()) {
				new FileLoaderThread(new File(logfile), logText.getDocument(), progress).start();
			}
		}

		boolean canGoBack() {
			return false;
		}

		WizardPage getNextPage() {
			return null;
		}
	}
}
