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

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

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
    private ServerSocket control;

    /** One session at a time; the working directory and files live under root. */
    @BeforeEach
    void startServer() throws Exception
    {
        root = dir.resolve("server").toFile();
        root.mkdirs();
        control = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            try
            {
                while (true)
                {
                    try (Socket s = control.accept())
                    {
                        session(s);
                    }
                }
            }
            catch (Exception e)
            {
                // closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    @AfterEach
    void stopServer() throws Exception
    {
        control.close();
    }

    private void session(Socket s) throws Exception
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
        PrintWriter out = new PrintWriter(s.getOutputStream(), true);
        out.print("220 ready\r\n");
        out.flush();
        String cwd = "/";
        String renameFrom = null;
        ServerSocket pasv = null;
        int activePort = -1;
        String line;
        while ((line = in.readLine()) != null)
        {
            int sp = line.indexOf(' ');
            String cmd = (sp < 0 ? line : line.substring(0, sp)).toUpperCase();
            String arg = sp < 0 ? "" : line.substring(sp + 1);
            String path = arg.startsWith("/") ? arg : (cwd.endsWith("/") ? cwd : cwd + "/") + arg;
            File f = new File(root, path);
            String reply;
            if (cmd.equals("USER"))
                reply = "331 password";
            else if (cmd.equals("PASS"))
                reply = arg.equals("secret") ? "230 in" : "530 wrong";
            else if (cmd.equals("TYPE") || cmd.equals("PORT") && (activePort = port(arg)) > 0)
                reply = "200 ok";
            else if (cmd.equals("CWD"))
                reply = f.isDirectory() ? "250 ok" : "550 no such directory";
            else if (cmd.equals("MKD"))
                reply = f.mkdir() ? "257 made" : "550 cannot";
            else if (cmd.equals("RMD") || cmd.equals("DELE"))
                reply = f.delete() ? "250 deleted" : "550 cannot";
            else if (cmd.equals("MDTM"))
            {
                SimpleDateFormat utc = new SimpleDateFormat("yyyyMMddHHmmss");
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                reply = f.isFile() ? "213 " + utc.format(new Date(f.lastModified())) : "550 no file";
            }
            else if (cmd.equals("RNFR"))
            {
                renameFrom = path;
                reply = f.exists() ? "350 go on" : "550 no file";
            }
            else if (cmd.equals("RNTO"))
                reply = new File(root, renameFrom).renameTo(f) ? "250 renamed" : "553 cannot";
            else if (cmd.equals("PASV"))
            {
                pasv = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
                int p = pasv.getLocalPort();
                reply = "227 Entering Passive Mode (127,0,0,1," + p / 256 + "," + p % 256 + ")";
            }
            else if (cmd.equals("QUIT"))
            {
                out.print("221 bye\r\n");
                out.flush();
                return;
            }
            else if (cmd.equals("STOR") || cmd.equals("RETR") || cmd.equals("NLST"))
            {
                if (cmd.equals("RETR") && !f.isFile())
                {
                    out.print("550 no file\r\n");
                    out.flush();
                    continue;
                }
                out.print("150 opening\r\n");
                out.flush();
                try (Socket d = pasv != null ? pasv.accept() : new Socket("127.0.0.1", activePort))
                {
                    if (cmd.equals("STOR"))
                        Files.copy(d.getInputStream(), f.toPath());
                    else if (cmd.equals("RETR"))
                        Files.copy(f.toPath(), d.getOutputStream());
                    else
                    {
                        OutputStream o = d.getOutputStream();
                        String[] names = f.isDirectory() ? f.list() : f.isFile() ? new String[] { arg } : new String[0];
                        for (String n : names)
                            o.write((n + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
                if (pasv != null)
                    pasv.close();
                pasv = null;
                reply = "226 done";
            }
            else
                reply = "502 not implemented";
            if (cmd.equals("CWD") && reply.startsWith("250"))
                cwd = path;
            out.print(reply + "\r\n");
            out.flush();
        }
    }

    private static int port(String hostPort)
    {
        String[] p = hostPort.split(",");
        return Integer.parseInt(p[4]) * 256 + Integer.parseInt(p[5]);
    }

    private String host()
    {
        return "127.0.0.1:" + control.getLocalPort();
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
