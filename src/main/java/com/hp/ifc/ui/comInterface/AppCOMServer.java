package com.hp.ifc.ui.comInterface;

import com.hp.ifc.util.AppLog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

/**
 * Registers a handler class under a program ID for other programs. The handler object is made
 * once; other programs on this machine reach it through a socket on the loopback address whose
 * port is kept in a file under the user's home, named by the program ID. Only the methods of the
 * interfaces the handler class implements can be called, with text arguments.
 */
public class AppCOMServer {

    private final String progId;
    private final Object handler;
    private final ServerSocket serverSocket;

    /**
     * Makes the handler and starts serving it.
     *
     * @throws IOException when no socket can be opened or the port cannot be registered
     * @throws InstantiationException when the handler cannot be made
     * @throws IllegalAccessException when the handler cannot be made
     */
    public AppCOMServer(String progId, Class handlerClass)
        throws IOException, InstantiationException, IllegalAccessException {
        this.progId = progId;
        // This one handler object serves every call; its class needs a public constructor without
        // arguments.
        this.handler = handlerClass.newInstance();
        // Port 0 takes any free port; the backlog is 10, and binding to loopback lets only this
        // machine connect.
        this.serverSocket = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1")); //$NON-NLS-1$
        // The port is written before the serving thread starts; clients connecting that early wait
        // in the backlog.
        register(progId, serverSocket.getLocalPort());
        Thread t = new Thread("App COM Server " + progId) { //$NON-NLS-1$
            public void run() {
                serve();
            }
        };
        // A daemon thread, so serving never keeps the program running.
        t.setDaemon(true);
        t.start();
    }

    /** The file that holds the port of the program ID. */
    private static File getPortFile(String progId) {
        // For example, the program ID ServiceDesk.AppComHandler gives the file
        // .ServiceDesk.AppComHandler.port in the user's home.
        return new File(System.getProperty("user.home"), "." + progId + ".port"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * Overwrites the port file of any earlier run with the same program ID.
     */
    private static void register(String progId, int port) throws IOException {
        Properties p = new Properties();
        p.setProperty("port", String.valueOf(port)); //$NON-NLS-1$
        OutputStream out = new FileOutputStream(getPortFile(progId));
        try {
            p.store(out, progId);
        } finally {
            out.close();
        }
    }

    /** The port registered for the program ID, or 0 when none is. */
    static int getRegisteredPort(String progId) {
        // A missing file, an unreadable file or a port that is not a number all give 0.
        File f = getPortFile(progId);
        if (!f.isFile())
            return 0;
        try {
            Properties p = new Properties();
            InputStream in = new FileInputStream(f);
            try {
                p.load(in);
            } finally {
                in.close();
            }
            return Integer.parseInt(p.getProperty("port", "0")); //$NON-NLS-1$ //$NON-NLS-2$
        } catch (Exception e) {
            return 0;
        }
    }

    private void serve() {
        // Calls are handled one at a time on this thread, so a slow call holds up the next client.
        while (true) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                AppLog.log("System", e); //$NON-NLS-1$
                // A failing accept ends serving for good.
                return;
            }
            try {
                handle(socket);
            } catch (Throwable t) {
                // A failing call is logged and its socket closed; serving goes on with the next
                // connection.
                AppLog.log("System", t); //$NON-NLS-1$
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    // closed anyway
                }
            }
        }
    }

    /** Reads one call, runs it on the handler and answers whether it went well. */
    private void handle(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        String name = in.readUTF();
        int n = in.readInt();
        // More than 16 arguments, or a negative count, is a bad call: the connection is closed
        // without an answer.
        if (n < 0 || n > 16)
            throw new IOException("Bad call to " + progId); //$NON-NLS-1$
        String[] args = new String[n];
        for (int i = 0; i < n; i++) {
            // Each argument is a flag and then, when the flag is true, the text; false stands for
            // null.
            args[i] = in.readBoolean() ? in.readUTF() : null;
        }
        String error = null;
        // An empty name only checks that the server answers: nothing runs and the answer is
        // success.
        if (name.length() > 0) {
            Method m = findMethod(name, n);
            if (m == null) {
                error = "Unknown method " + name; //$NON-NLS-1$
            } else {
                try {
                    // The texts go in as they are; findMethod matched String parameters only.
                    m.invoke(handler, (Object[]) args);
                } catch (InvocationTargetException e) {
                    // An exception thrown by the handler method is sent back as its text.
                    error = String.valueOf(e.getTargetException());
                } catch (IllegalAccessException e) {
                    error = String.valueOf(e);
                }
            }
        }
        // The answer is true alone, or false followed by the error text.
        out.writeBoolean(error == null);
        if (error != null)
            out.writeUTF(error);
        out.flush();
    }

    /** A method of an interface of the handler with n text parameters. */
    private Method findMethod(String name, int n) {
        // getInterfaces gives only the interfaces this class declares itself, not those of its
        // superclasses.
        Class[] interfaces = handler.getClass().getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            Method[] methods = interfaces[i].getMethods();
            for (int j = 0; j < methods.length; j++) {
                Class[] types = methods[j].getParameterTypes();
                if (!methods[j].getName().equals(name) || types.length != n)
                    continue;
                boolean texts = true;
                for (int k = 0; k < n; k++) {
                    texts = texts && types[k] == String.class;
                }
                // When several interfaces have a method of this name and count, the first one
                // found is called.
                if (texts)
                    return methods[j];
            }
        }
        return null;
    }
}
