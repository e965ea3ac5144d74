package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;

/**
 * The Web API generator behind IDKDesigner's "Generate Web API" dialog, with the dialog's
 * defaults (acronym SD, package itsm) and the session of the logon: the classes of the module's
 * API entities go into the chosen folder.
 */
class AppCodeGeneratorTest
{
    @Test
    void writesTheWebApiIntoTheChosenFolder(@TempDir Path dir) throws Exception
    {
        TestLogon.start();
        AppCodeGenerator generator = new AppCodeGenerator();
        // Given with a trailing separator.
        generator.setDestFolder(dir.toString() + File.separator);

        // Acronym SD, package itsm, and one API entity, as the dialog's defaults give them.
        generator.generate("SD", "itsm", new AppOID[] {new AppOID(281478385500257L)}, false);

        // Files go under web-api/api-client/src, then the path of the package com.hp.itsm.api.
        Path api = dir.resolve("web-api/api-client/src/com/hp/itsm/api");
        assertTrue(Files.exists(api.resolve("ApiSDSession.java")));
        assertTrue(new String(Files.readAllBytes(api.resolve("interfaces/IItem.java")), StandardCharsets.UTF_8)
            .contains("public interface IItem"));
        assertTrue(Files.exists(api.resolve("impl/ApiItem.java")));
        String map = new String(Files.readAllBytes(api.resolve("ApiEntityMap.java")), StandardCharsets.UTF_8);
        // The map ties the entity id 5000100 to the name of its implementation class.
        assertTrue(map.contains("this.put(new Long(5000100L), \"com.hp.itsm.api.impl.ApiItem\");"), map);
    }
}
