package com.hp.ifc.attachments.ftp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.attachments.AttachedItem;
import com.hp.ifc.attachments.Attachment;
import com.hp.ifc.attachments.AttachmentServer;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The FTP attachment server (FTP, through com.hp.ftpclient.FtpClient) storing, finding, fetching,
 * moving and deleting attachment files on a small FTP server the test runs on loopback.
 */
class FTPTest
{
    @TempDir
    Path dir;
    private File root;
    private LoopbackFtpServer ftp;

    @BeforeEach
    void startServer() throws Exception
    {
        root = dir.resolve("server").toFile();
        ftp = new LoopbackFtpServer(root);
    }

    @AfterEach
    void stopServer() throws Exception
    {
        ftp.close();
    }

    private String host()
    {
        return ftp.host();
    }

    @Test
    void storesFindsFetchesMovesAndDeletesAnAttachment() throws Exception
    {
        byte[] content = new byte[] { 'a', '\r', '\n', 0, (byte) 0xff, 'z' };
        File local = dir.resolve("report.doc").toFile();
        Files.write(local.toPath(), content);

        AttachmentServer server = FTP.openAttachmentServer(host(), "/att", "clerk", "secret", "true", "true", "false");
        Attachment incident = server.openAttachment("Incident", new AppOID(0x1234L));
        AttachedItem item = incident.createAttachedItem(local.getPath(), new AppOID(255L));

        // rootdir / entity / 3-digit groups of the item's id / id of the file as a UUID
        File stored = new File(root, "att/Incident/000/000/000/000/000/000/000/000/000/012/34/"
                + "00000000-0000-0000-0000-0000000000ff");
        assertArrayEquals(content, Files.readAllBytes(stored.toPath()));
        assertTrue(item.exists());
        assertTrue(item.getLastModified().matches("\\d{14}"), item.getLastModified());
        File copy = dir.resolve("copy.doc").toFile();
        incident.openAttachedItem(new AppOID(255L)).getCopy(copy.getPath());
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));

        // another item of the same incident: not there, fetching it fails
        AttachedItem missing = incident.openAttachedItem(new AppOID(256L));
        assertFalse(missing.exists());
        assertThrows(AppException.class, () -> missing.getCopy(dir.resolve("none").toString()));

        // the file moves to another incident under a new id
        Attachment other = server.openAttachment("Incident", new AppOID(1L));
        other.renameAttachedItemFrom("Incident", new AppOID(0x1234L), new AppOID(255L), new AppOID(300L));
        assertFalse(item.exists());
        AttachedItem moved = other.openAttachedItem(new AppOID(300L));
        assertTrue(moved.exists());
        moved.delete();
        assertFalse(moved.exists());
        server.close();
    }

    @Test
    void aRelativeFolderIsTheSameForEveryItemOfTheConnection() throws Exception
    {
        File local = dir.resolve("a.txt").toFile();
        Files.write(local.toPath(), "one".getBytes(StandardCharsets.ISO_8859_1));
        AttachmentServer server = FTP.openAttachmentServer(host(), "att", "clerk", "secret", "true", "true", "false");
        AttachedItem first = server.openAttachment("Incident", new AppOID(1L)).createAttachedItem(local.getPath(), new AppOID(2L));
        AttachedItem second = server.openAttachment("Change", new AppOID(1L)).createAttachedItem(local.getPath(), new AppOID(3L));

        // both under the folder att of the server's root, and found there on the same connection
        assertTrue(new File(root, "att/Change").isDirectory());
        assertTrue(first.exists());
        assertTrue(second.exists());
        server.close();
    }

    @Test
    void activeModeAndTheConnectionCheck() throws Exception
    {
        // the settings check of the attachment server (idk AttachedItem) with a good login
        assertTrue(com.hp.idk.rep.AttachedItem.testConnection(host(), "clerk", "secret", "/", true, true));
        assertThrows(AppException.class,
                () -> com.hp.idk.rep.AttachedItem.testConnection(host(), "clerk", "wrong", "/", true, true));

        // active mode: the server connects back for the data
        File local = dir.resolve("a.txt").toFile();
        Files.write(local.toPath(), "line\r\n".getBytes(StandardCharsets.ISO_8859_1));
        AttachmentServer server = FTP.openAttachmentServer(host(), "/att", "clerk", "secret", "false", "true", "false");
        Attachment a = server.openAttachment("Change", null);
        a.createAttachedItem(local.getPath(), new AppOID(2L));
        File copy = dir.resolve("b.txt").toFile();
        a.openAttachedItem(new AppOID(2L)).getCopy(copy.getPath());
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(copy.toPath()));
        server.close();
    }
}
