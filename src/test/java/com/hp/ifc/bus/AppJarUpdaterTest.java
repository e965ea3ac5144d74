package com.hp.ifc.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppGeneralSettingsPropertySheet;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.wf.AppSession;
import com.ms.wfc.ui.Control;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server's updater (AppJarUpdater) tells the version of the service pack of the general
 * settings: the version class of the pack's jar, loaded from the jar by JarClassLoader. The
 * general settings sheet shows it on its remote update page.
 */
class AppJarUpdaterTest {

    /** the general setting of the service pack's file, in the repository folder */
    private static final long SERVICEPACK = 281478295847002L;

    @Test
    void theGeneralSettingsSheetShowsTheVersionOfTheServicePack() throws Exception {
        AppSession session = TestLogon.start();
        // a service pack of build 451: the version class of this build with its version changed
        InputStream in = AppVersionInfo.class.getResourceAsStream("AppVersionInfo.class");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0; b = in.read())
            bytes.write(b);
        in.close();
        String version = AppVersionInfo.getApplicationVersion().toLongVersionString();
        String newer = version.substring(0, version.lastIndexOf('.') + 1) + "451";
        byte[] patched = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1).replace(version, newer)
            .getBytes(StandardCharsets.ISO_8859_1);
        File jar = new File(AppSystem.getRepositoryFolder(), "servicepack-test.jar");
        jar.deleteOnExit();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry(AppVersionInfo.class.getName().replace('.', '/') + ".class"));
        out.write(patched);
        out.close();
        try {
            AppGeneralSettings.saveStringSetting(session, SERVICEPACK, jar.getName());
            final AppGeneralSettingsPropertySheet[] sheet = new AppGeneralSettingsPropertySheet[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    sheet[0] = new AppGeneralSettingsPropertySheet();
                }
            });
            IAppPropertyPage[] pages = sheet[0].getPages();
            String shown = null;
            for (int i = 0; i < pages.length; i++)
                if (pages[i].getClass().getSimpleName().equals("RemoteUpdatePage"))
                    shown = ((Control) TestAdministratorConsole.field(pages[i], "oServicepackVersion")).getText();
            assertEquals(newer, shown);
            TestAdministratorConsole.close(sheet[0]);
        } finally {
            jar.delete();
        }
    }

    /** The version class asked for a second time from the same loader is the class loaded first. */
    @Test
    void theLoaderGivesTheSameClassWhenAskedAgain(@TempDir Path dir) throws Exception {
        File jar = dir.resolve("pack.jar").toFile();
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry(AppVersionInfo.class.getName().replace('.', '/') + ".class"));
        InputStream in = AppVersionInfo.class.getResourceAsStream("AppVersionInfo.class");
        for (int b = in.read(); b >= 0; b = in.read())
            out.write(b);
        in.close();
        out.close();
        JarClassLoader loader = new JarClassLoader(AppVersionInfo.class, jar);
        assertSame(loader.loadClass(AppVersionInfo.class.getName()), loader.loadClass(AppVersionInfo.class.getName()));
    }
}
