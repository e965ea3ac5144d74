package com.hp.ifc.attachments.ftp;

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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A small FTP server on loopback for the attachment tests: one session at a time, the files under
 * a root folder, login with any user and the password "secret".
 */
public class LoopbackFtpServer
{
    private final File root;
    private final ServerSocket control;

    /** Starts the server on a free loopback port over the folder. */
    public LoopbackFtpServer(File root) throws Exception
    {
        this.root = root;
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

    /** host:port of the server */
    public String host()
    {
        return "127.0.0.1:" + control.getLocalPort();
    }

    public void close() throws Exception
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

}
