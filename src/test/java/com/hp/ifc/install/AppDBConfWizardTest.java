package com.hp.ifc.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.install.common.AppMessage;
import com.hp.ifc.install.database.AppDatabaseWizard;
import com.hp.ifc.install.ui.AppLabelLabel;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppSettings;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The database wizard as its main method opens it: the first page (the choice of the task), then
 * Next to the page of the database users, which shows the account of the server settings.
 */
class AppDBConfWizardTest
{
    @TempDir
    Path dir;

    /** Runs the step on the event thread; a step that blocks (a modal dialog) fails the test. */
    private static void onEventThread(Runnable step) throws Exception
    {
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
            AppConnectionInfo.createDBAccount(null, true, "Test", 0, "MSDAORA.1",
                    "itsm_data", "d", "dbhost", "1521", "", 1, 5, "itsm_repo", "r", "dbhost", "1521", "", 1, 5);
            // errors are written, not shown in dialogs that would wait for a click
            AppMessage.setconsole(true);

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
            // also from this thread, so that a dialog blocking the event thread goes too
            for (Window w : Window.getWindows())
                if (w instanceof AppDatabaseWizard || w instanceof Dialog)
                    w.dispose();
            AppMessage.setconsole(false);
            System.setProperty("user.dir", userDir);
            System.setProperty("user.home", userHome);
            AppSettings.initializeServer(settings == null ? null : new String[] { "-SETTINGS=" + settings });
            AppSettings.initializeUser(null);
            AppConnectionInfo.initialize();
        }
    }
}
