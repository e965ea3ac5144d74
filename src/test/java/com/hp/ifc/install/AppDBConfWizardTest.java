package com.hp.ifc.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.da.H2TestServer;
import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.install.database.AppDatabaseWizard;
import com.hp.ifc.install.ui.AppLabelLabel;
import com.hp.ifc.install.ui.AppTextArea;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppSettings;
import com.hp.util.ToolProcess;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The database wizard as its main method opens it: the first page (the choice of the task), then
 * Next to the page of the database users, which shows the account of the server settings; and
 * its pages clicked through to create a database, to check it and to save it.
 */
class AppDBConfWizardTest
{
    @TempDir
    Path dir;

    /** Runs the step on the event thread; a step that blocks (a modal dialog) fails the test. */
    private static void onEventThread(Runnable step) throws Exception
    {
        // A step that throws or blocks fails the caller: get gives an ExecutionException or a
        // TimeoutException after 20 s.
        CompletableFuture<Void> done = new CompletableFuture<Void>();
        SwingUtilities.invokeLater(() -> {
            try
            {
                step.run();
                done.complete(null);
            }
            catch (Throwable t)
            {
                done.completeExceptionally(t);
            }
        });
        done.get(20, TimeUnit.SECONDS);
    }

    private static Component find(Container c, java.util.function.Predicate<Component> p)
    {
        // The search is depth first and returns the first match in component order. A predicate
        // that always returns false turns it into a walk over every component (579, 723, 750).
        for (Component child : c.getComponents())
        {
            if (p.test(child))
                return child;
            if (child instanceof Container)
            {
                Component found = find((Container) child, p);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The page the card layout of the wizard shows. */
    private static Container page(Frame wizard)
    {
        // The visible child of a CardLayout container is the page shown.
        return (Container) find(wizard, c -> c.isVisible() && c.getParent().getLayout() instanceof CardLayout);
    }

    private static List<String> fieldTexts(Container page)
    {
        List<String> texts = new ArrayList<String>();
        find(page, c -> {
            if (c instanceof AppLabelLabel)
                texts.add(((AppLabelLabel) c).getFieldText());
            return false;
        });
        return texts;
    }

    @Test
    void opensOnTheTaskChoiceAndNextShowsTheAccountOfTheServerSettings() throws Exception
    {
        String userDir = System.getProperty("user.dir");
        String userHome = System.getProperty("user.home");
        // the server settings of this JVM (the test database's, when made) are read again after
        String settings = AppSettings.getServerSettings() == null ? null : AppSettings.getServerSettings().toString();
        // the wizard writes its log and settings below the working folder and the user's home
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        try
        {
            AppSettings.initializeServer(new String[] { "-SETTINGS=" + dir.resolve("ServerSettings.properties") });
            AppSettings.initializeUser(new String[] { "-SETTINGS=" + dir.resolve("UserSettings.properties") });
            // The users page at 626 shows this account: host and port as dbhost:1521, then the two
            // user names.
            AppConnectionInfo.createDBAccount(null, true, "Test", 0, "MSDAORA.1",
                    "itsm_data", "d", "dbhost", "1521", "", 1, 5, "itsm_repo", "r", "dbhost", "1521", "", 1, 5);
            // errors are written, not shown in dialogs that would wait for a click
            AppMessage.setconsole(true);

            // The constructor shows the window, so it is found afterwards among the visible
            // frames.
            onEventThread(() -> new AppDBConfWizard());
            Frame wizard = null;
            for (Frame f : Frame.getFrames())
                if (f instanceof AppDatabaseWizard && f.isVisible())
                    wizard = f;
            assertNotNull(wizard, "no wizard window");
            assertEquals("Database Configuration Wizard", wizard.getTitle());
            assertEquals("welcome", page(wizard).getName());
            assertTrue(((AbstractButton) find(page(wizard), c -> c instanceof AbstractButton
                    && "Create a new database".equals(((AbstractButton) c).getText()))).isSelected());

            AbstractButton next = (AbstractButton) find(wizard,
                    c -> c instanceof AbstractButton && "Next >".equals(((AbstractButton) c).getText()));
            AbstractButton back = (AbstractButton) find(wizard,
                    c -> c instanceof AbstractButton && "< Back".equals(((AbstractButton) c).getText()));
            assertTrue(!back.isEnabled() && next.isEnabled());
            onEventThread(next::doClick);

            Container users = page(wizard);
            assertEquals("chooseuser", users.getName());
            assertEquals(java.util.Arrays.asList("ORACLE", "dbhost:1521", "itsm_data", "itsm_repo"),
                    fieldTexts(users));
            assertTrue(back.isEnabled());
            onEventThread(back::doClick);
            assertEquals("welcome", page(wizard).getName());
        }
        finally
        {
            // The JVM's folders and settings are restored even when an assertion fails.
            end(userDir, userHome, settings);
        }
    }

    /** Closes the wizard and gives the JVM its folders and settings again. */
    private static void end(String userDir, String userHome, String settings)
    {
        // also from this thread, so that a dialog blocking the event thread goes too
        for (Window w : Window.getWindows())
            if (w instanceof AppDatabaseWizard || w instanceof Dialog)
                w.dispose();
        AppMessage.setconsole(false);
        System.setProperty("user.dir", userDir);
        System.setProperty("user.home", userHome);
        // With no settings captured, initializeServer gets null.
        AppSettings.initializeServer(settings == null ? null : new String[] { "-SETTINGS=" + settings });
        AppSettings.initializeUser(null);
        AppConnectionInfo.initialize();
    }

    /** The button of that text in the window. */
    private static AbstractButton button(Container c, String text)
    {
        return (AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
    }

    /** Opens the wizard as its main method does (without arguments). */
    private static Frame openWizard() throws Exception
    {
        onEventThread(() -> new AppDBConfWizard());
        for (Frame f : Frame.getFrames())
            if (f instanceof AppDatabaseWizard && f.isVisible())
                return f;
        throw new AssertionError("no wizard window");
    }

    /** Clicks the button and waits until the page of that name shows and its Next is enabled. */
    private static Container click(Frame wizard, String button, String page) throws Exception
    {
        AbstractButton b = button(wizard, button);
        // the next button, captioned Finish on the last page
        AbstractButton next = button(wizard, "Next >");
        onEventThread(b::doClick);
        // The wait runs up to 1200 × 100 ms = 120 s, until the page shows and Next is enabled.
        for (int i = 0; i < 1200 && !(page.equals(page(wizard).getName()) && next.isEnabled()); i++)
            Thread.sleep(100);
        assertEquals(page, page(wizard).getName());
        assertTrue(next.isEnabled(), "the page " + page + " does not end");
        return page(wizard);
    }

    /**
     * Create a new database (the users of the account, the statement files the -LD command made
     * in the repository folder), check its structure, save it into statement files: each a run of
     * the wizard's pages, on a database of its own.
     */
    @Test
    void itsPagesCreateADatabaseCheckItAndSaveIt() throws Exception
    {
        String userDir = System.getProperty("user.dir");
        String userHome = System.getProperty("user.home");
        // This is a copy of the test server's settings with every Instance set to "wizard", so the
        // created database is not the server's own.
        String settings = H2TestServer.start();
        // the test server's settings, for a database "wizard" of its own
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(settings))
        {
            p.load(in);
        }
        for (String key : p.stringPropertyNames())
            if (key.endsWith("/Instance"))
                p.setProperty(key, "wizard");
        try (FileOutputStream out = new FileOutputStream(dir.resolve("ServerSettings.properties").toFile()))
        {
            p.store(out, null);
        }
        Files.createDirectories(dir.resolve("repository").resolve("tables"));
        // This runs before user.dir moves, since the scripts are taken from the working folder.
        // The statement files it writes are the ones checked at 724.
        ToolProcess ld = ToolProcess.run(dir, AppDBConfWizard.class, "-LD", userDir + File.separator + "repository"
                + File.separator + "tables", "-SD", dir.resolve("repository").resolve("tables").toString());
        assertEquals(0, ld.exitCode, ld.output);
        System.setProperty("user.dir", dir.toString());
        System.setProperty("user.home", dir.toString());
        try
        {
            AppSettings.initializeServer(new String[] { "-SETTINGS=" + dir.resolve("ServerSettings.properties") });
            AppConnectionInfo.initialize();
            AppMessage.setconsole(true);

            Frame wizard = openWizard();
            click(wizard, "Next >", "chooseuser");
            Container files = click(wizard, "Next >", "choosefiles");
            List<String> texts = new ArrayList<String>();
            // The trailing false keeps find walking after each add, so every text field is
            // collected in order.
            find(files, c -> c instanceof JTextField && texts.add(((JTextField) c).getText()) && false);
            assertEquals(dir.resolve("repository/tables/4.5.0450.dsd").toString(), texts.get(0));
            assertEquals(dir.resolve("repository/tables/4.5.0450.rsd").toString(), texts.get(1));
            Container created = click(wizard, "Next >", "createdatabase");
            // Label 5 of the page is the error count.
            assertEquals("0", fieldTexts(created).get(5), "errors");
            JProgressBar progress = (JProgressBar) find(created, c -> c instanceof JProgressBar);
            assertTrue(progress.getMaximum() > 0 && progress.getValue() == progress.getMaximum(), progress.getString());
            // the last page shows the wizard's log
            JTextArea log = (JTextArea) find(click(wizard, "Next >", "finish"), c -> c instanceof JTextArea && !(c instanceof AppTextArea));
            // The log can fill after the page shows, so the test waits up to 10 s.
            for (int i = 0; i < 100 && !log.getText().contains("Finished creating database objects."); i++)
                Thread.sleep(100);
            assertTrue(log.getText().contains("Finished creating database objects."));
            // The disposed window is not visible, so openWizard finds the new one.
            wizard.dispose();

            wizard = openWizard();
            onEventThread(button(wizard, "Check the structure of the database")::doClick);
            Container check = click(wizard, "Next >", "check");
            click(wizard, "Check", "check");
            // Check keeps the same page; the result replaces "Checking ..." within 120 s.
            for (int i = 0; i < 1200 && fieldTexts(check).contains("Checking ..."); i++)
                Thread.sleep(100);
            assertTrue(fieldTexts(check).contains("The structure of the database is correct."), fieldTexts(check).toString());
            wizard.dispose();

            wizard = openWizard();
            onEventThread(button(wizard, "Save the database into statement files")::doClick);
            Container save = click(wizard, "Next >", "loaddatabase");
            List<JTextField> fields = new ArrayList<JTextField>();
            find(save, c -> c instanceof JTextField && fields.add((JTextField) c) && false);
            File data = dir.resolve("saved.dsd").toFile();
            File repo = dir.resolve("saved.rsd").toFile();
            // Text fields are set on the event thread.
            onEventThread(() -> {
                fields.get(0).setText(data.getPath());
                fields.get(1).setText(repo.getPath());
            });
            click(wizard, "Next >", "loadprogress");
            // saved without the indexes: the list of them (SQL Server's sysindexes) is the one error on H2
            assertTrue(data.length() > 0 && repo.length() > 0);
        }
        finally
        {
            // Here settings is the test server's file, so afterwards the JVM keeps the test
            // server's settings.
            end(userDir, userHome, settings);
        }
    }

    /**
     * -LOADMODULES: the statement files of a small module (-LD of its scripts) are loaded into the
     * database the wizard's code made; then the wizard starts the application server to import the
     * module's forms, whose licence-library check ends it.
     */
    @Test
    void loadModulesAddsAModuleToTheDatabase() throws Exception
    {
        TestRepository.create();
        String settings = H2TestServer.start();
        // The module folder is the parent of a script found on the class path.
        String module = new File(getClass().getResource("/module/46000001repo.sql").toURI()).getParent();
        ToolProcess ld = ToolProcess.run(dir, AppDBConfWizard.class, "-LD", module, "-SD", dir.toString());
        assertEquals(0, ld.exitCode, ld.output);

        // Both statement files are passed as one argument joined by ';'.
        ToolProcess load = ToolProcess.run(dir, AppDBConfWizard.class, "-SETTINGS=" + settings, "-LOADMODULES", "notes",
                dir.resolve("4.5.0460.dsd") + ";" + dir.resolve("4.5.0460.rsd"));
        assertTrue(load.output.contains("Inserting module notes") && load.output.contains("Starting application server"), load.output);
        // Exit code 1 is expected: the started application server ends at the licence-library
        // check logged below.
        assertEquals(1, load.exitCode, load.output);
        assertTrue(new String(Files.readAllBytes(dir.resolve("log").resolve("logserver.txt")), "UTF-8")
                .contains("Unable to load license library:JOvKey3License"));

        AppConnectionInfo data = AppConnectionInfo.get(11);
        // The connection goes through the TCP server. The URL flags are needed for the DBO names
        // as written to resolve.
        try (Connection c = DriverManager.getConnection("jdbc:h2:tcp://" + data.getHost() + ":" + data.getPort() + "/"
                + data.getInstance() + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE",
                data.getUsername(), data.getPassword());
                ResultSet rows = c.createStatement().executeQuery("select mno_text from DBO.module_notes order by mno_oid");
                ResultSet entity = c.createStatement().executeQuery(
                        "select ent_name, mod_javapackage from DBO.ifc_entities, DBO.ifc_modules where ent_mod_oid = mod_oid and mod_oid = 6700100"))
        {
            assertTrue(rows.next() && "first note".equals(rows.getString(1)));
            assertTrue(rows.next() && "second note".equals(rows.getString(1)));
            assertTrue(entity.next() && "note".equals(entity.getString(1)) && "com.hp.ifc.notes".equals(entity.getString(2)));
        }
    }
}
