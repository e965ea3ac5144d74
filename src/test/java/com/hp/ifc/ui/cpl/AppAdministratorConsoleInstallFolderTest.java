package com.hp.ifc.ui.cpl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppTreeView;
import com.hp.ifc.ui.TestConsole;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The administrator console installed in a folder whose name has a capital: the program looks
 * its images up by lowercased names, which the WFC stand-in finds as Windows does.
 */
class AppAdministratorConsoleInstallFolderTest {

    private static Path install;

    @BeforeAll
    static void installFolder(@TempDir Path dir) throws Exception {
        TestConsole.userFolder(dir);
        // The capital in "Install" is what this test is about.
        install = Files.createDirectory(dir.resolve("Install"));
        String[] folders = {"images", "repository", "stylesheets"};
        for (int i = 0; i < folders.length; i++)
            Files.createSymbolicLink(install.resolve(folders[i]), Paths.get(folders[i]).toAbsolutePath());
        // Set before the console opens, so the console opened below finds it.
        AppSettings.USER_SETTINGS.setProperty("ProductInstallDir", install.toString());
    }

    @Test
    void theConsoleOpensItsTree() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            // The images folder keeps the capital and ends with a separator.
            assertEquals(install + File.separator + "images" + File.separator, AppSystem.getImagesFolder());
            assertTrue(((AppTreeView) TestAdministratorConsole.field(console, "treeview")).getNodes().length > 0);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }
}
