package com.hp.ifc.ui.comInterface;

import com.ms.com.ComFailException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Client side of the com handler: stands for the handler object of the running console, which
 * registered it with AppCOMServer under the program ID "ServiceDesk.AppComHandler". Each call is
 * sent to that console; when no console runs, creating the handler fails.
 */
public class AppComHandler implements IAppComHandler {

    public static final String PROGID = "ServiceDesk.AppComHandler"; //$NON-NLS-1$

    private final int port;

    /**
     * Finds the running server.
     *
     * @throws ComFailException when no console has registered the handler or it does not answer
     */
    public AppComHandler() {
        // 0 means no port file, or no readable port in it.
        port = AppCOMServer.getRegisteredPort(PROGID);
        if (port <= 0) {
            throw new ComFailException(0x80040154, "Class not registered: " + PROGID); //$NON-NLS-1$
        }
        // An empty call checks that the console answers, so a stale port file fails here rather
        // than on the first real call.
        call("", new String[0]); //$NON-NLS-1$
    }

    public void openForm(String formName, String arguments) {
        call("openForm", new String[] { formName, arguments }); //$NON-NLS-1$
    }

    public void openFormOptioned(String formName, String arguments, String options) {
        call("openFormOptioned", new String[] { formName, arguments, options }); //$NON-NLS-1$
    }

    public void openEmptyForm(String formName) {
        call("openEmptyForm", new String[] { formName }); //$NON-NLS-1$
    }

    /** Sends one call to the server and waits for its answer; an empty name only checks it. */
    private void call(String method, String[] args) {
        // Each call opens its own connection and closes it after the answer.
        Socket socket = null;
        try {
            socket = new Socket(InetAddress.getByName("127.0.0.1"), port); //$NON-NLS-1$
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(method);
            // Must match AppCOMServer.handle: name, count, then flag and text for each argument;
            // the server refuses more than 16 arguments.
            out.writeInt(args.length);
            for (int i = 0; i < args.length; i++) {
                out.writeBoolean(args[i] != null);
                if (args[i] != null)
                    out.writeUTF(args[i]);
            }
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            if (!in.readBoolean()) {
                // The server's error text becomes the message of the exception.
                throw new ComFailException(in.readUTF());
            }
        } catch (IOException e) {
            // Any I/O failure, a refused connection included, is reported as the server being
            // unavailable.
            throw new ComFailException(0x800706BA, "The server is unavailable: " + e.getMessage()); //$NON-NLS-1$
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // closed anyway
                }
            }
        }
    }
}
