package com.hp.ifc.net.http;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.net.itp.AppItpSkeleton;
import com.hp.ifc.sys.AppSystem;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The server's HTTP service: a remote call posted to its port is made, and its answer comes back
 * in the response body; an argument of a class the program does not send is refused.
 */
class AppHttpRequestHandlerTest
{
    @Test
    void aPostedCallIsAnsweredByTheServer() throws Exception
    {
        TestAppServer.start();

        Object[] answer = postGetAllServers(new Object[0]);
        assertTrue(((Boolean) answer[0]).booleanValue());
        String[] servers = (String[]) answer[1];
        assertTrue(Arrays.asList(servers).contains(AppSystem.getLocalHostname() + ":" + TestAppServer.getItpPort()),
            Arrays.asList(servers).toString());
    }

    @Test
    void aPostedArgumentOfAClassOutsideTheMessagesIsRefused() throws Exception
    {
        TestAppServer.start();

        Object[] answer = postGetAllServers(new Object[] { new File("servers.txt") });
        assertFalse(((Boolean) answer[0]).booleanValue());
        assertTrue(answer[1] instanceof InvalidClassException, String.valueOf(answer[1]));
    }

    /**
     * Posts the call IAppServerSession.getAllServers() (the servers of rep_servers) with the
     * arguments; returns the answer's flag and value.
     */
    private static Object[] postGetAllServers(Object[] args) throws Exception
    {
        Method[] methods = AppItpSkeleton.sortedMethods(IAppServerSession.class);
        int index = -1;
        for (int i = 0; i < methods.length; i++)
            if (methods[i].getName().equals("getAllServers"))
                index = i;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ObjectOutputStream call = new ObjectOutputStream(body);
        call.writeObject(IAppServerSession.class.getName());
        call.writeInt(index);
        call.writeObject(args);
        call.close();

        Socket socket = new Socket("localhost", TestAppServer.getHttpPort());
        try
        {
            OutputStream out = socket.getOutputStream();
            out.write(("POST / HTTP/1.0\r\nContent-Type: application/x-java-serialized-object\r\nContent-Length: "
                + body.size() + "\r\n\r\n").getBytes("ISO-8859-1"));
            body.writeTo(out);
            out.flush();

            DataInputStream in = new DataInputStream(socket.getInputStream());
            String status = readLine(in);
            assertTrue(status.startsWith("HTTP/1.0 200"), status);
            while (readLine(in).length() > 0)
                ;
            ObjectInputStream answer = new ObjectInputStream(in);
            boolean ok = answer.readBoolean();
            return new Object[] { Boolean.valueOf(ok), answer.readObject() };
        }
        finally
        {
            socket.close();
        }
    }

    private static String readLine(InputStream in) throws Exception
    {
        StringBuffer b = new StringBuffer();
        int c;
        while ((c = in.read()) != -1 && c != '\n')
            if (c != '\r')
                b.append((char) c);
        return b.toString();
    }
}
