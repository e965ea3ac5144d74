package com.hp.support.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The support tool that lists every file under a folder, one path a line, into a file it stores
 * in that folder.
 */
class LogFilesTest {

    @Test
    void listsTheFilesUnderTheFolder(@TempDir Path dir) throws Exception {
        Path a = Files.write(dir.resolve("a.txt"), "x".getBytes(StandardCharsets.UTF_8));
        // An empty subfolder: folders give no line.
        Files.createDirectories(dir.resolve("sub/empty"));
        Path b = Files.write(dir.resolve("sub/b.log"), "y".getBytes(StandardCharsets.UTF_8));

        LogFiles.main(new String[] {dir.toString(), "files.lst"});

        List<String> lines = Files.readAllLines(dir.resolve("files.lst"), StandardCharsets.UTF_8);
        // Sorted so the check does not depend on the order the files were listed in.
        Collections.sort(lines);
        // files only, in the subfolders too; not the folders, not the list itself
        assertEquals(Arrays.asList(a.toString(), b.toString()), lines);
    }

    @Test
    void oneArgumentWritesTheDefaultListIntoTheFolder(@TempDir Path dir) throws Exception {
        Path a = Files.write(dir.resolve("a.txt"), "x".getBytes(StandardCharsets.UTF_8));

        // With no second argument the list goes to listFiles.log in the folder. The list file does
        // not list itself.
        LogFiles.main(new String[] {dir.toString()});

        assertEquals(Collections.singletonList(a.toString()),
            Files.readAllLines(dir.resolve("listFiles.log"), StandardCharsets.UTF_8));
    }
}
