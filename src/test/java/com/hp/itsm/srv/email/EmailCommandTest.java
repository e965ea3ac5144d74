package com.hp.itsm.srv.email;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.net.smtp.LoopbackMailReceiver;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * An e-mail command sent to the server's SMTP service is parsed and carried out, and its answer
 * goes out through the mail account of the general settings.
 */
class EmailCommandTest
{
    @Test
    void aViewMailIsAnsweredWithTheCallThroughTheMailAccount() throws Exception
    {
        // The answer to the command is sent through the mail account of the general settings, so
        // that account must be set before any mail arrives.
        TestAppServer.start();
        LoopbackMailReceiver receiver = new LoopbackMailReceiver();
        AppSession system = AppWorkflowManager.getSystemSession();
        IAppEntity call = system.getEntityHome(563019801L).openNew(new AppAttributeSelection(69338L));
        call.beginEdit();
        call.setValue(69338L, "printer jam");
        call.saveEdit();
        // These point the mail account at localhost and the loopback receiver's port, so the
        // answer lands where the test can read it.
        AppGeneralSettings.saveStringSetting(system, 281484364677132L, "localhost");
        AppGeneralSettings.saveIntSetting(system, 281484364677129L, receiver.getPort());
        AppGeneralSettings.saveStringSetting(system, 281484364677135L, "servicedesk@localhost");

        Socket socket = new Socket("localhost", TestAppServer.getSmtpPort());
        try
        {
            // ISO-8859-1 maps every byte to one char both ways, and each SMTP line ends with CRLF.
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
            OutputStream out = socket.getOutputStream();
            expect(in, "220");
            send(out, in, "HELO test", "250");
            send(out, in, "MAIL FROM:<caller@localhost>", "250");
            send(out, in, "RCPT TO:<servicedesk@localhost>", "250");
            send(out, in, "DATA", "354");
            // Headers, a blank line, the body, then a lone dot ends DATA. The subject carries the
            // command and the call's id.
            send(out, in, "From: caller@localhost\r\nTo: servicedesk@localhost\r\nSubject: view " + call.getID() + "\r\n\r\nHow is it going?\r\n.", "250");
            send(out, in, "QUIT", "221");
        }
        finally
        {
            socket.close();
        }

        // The answer can come after QUIT. Waits up to 30000 ms and gives null when nothing came.
        LoopbackMailReceiver.Mail answer = receiver.waitForMailTo("caller@localhost", 30000);
        assertNotNull(answer, "no answer to the sender");
        assertTrue(answer.data.indexOf("Call: printer jam") >= 0, answer.data);
    }

    private static void send(OutputStream out, BufferedReader in, String line, String code) throws Exception
    {
        out.write((line + "\r\n").getBytes("ISO-8859-1"));
        out.flush();
        expect(in, code);
    }

    /**
     * Reads only one reply line. Null means the server closed the connection.
     */
    private static void expect(BufferedReader in, String code) throws Exception
    {
        String reply = in.readLine();
        assertTrue(reply != null && reply.startsWith(code), "SMTP reply " + reply);
    }
}
