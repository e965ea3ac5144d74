package com.hp.itsm.servicedesk.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.idk.rep.WFEmail;
import com.hp.ifc.net.smtp.LoopbackMailReceiver;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBarTest;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import org.junit.jupiter.api.Test;

/**
 * An e-mail of a service call forwarded: in the call's form the e-mail is chosen in the e-mails'
 * grid and forwarded by the action of the Actions menu; the new e-mail, addressed in its form, is
 * sent on its save through the default mail account to a mail server on this machine.
 */
class ForwardEmailTest {

    /**
     * IDs of the object model: the e-mail entity and its attributes.
     */
    static final long EMAIL = 633318790267031L;
    static final long SUBJECT = 633318790267007L;
    static final long TO = 633318790267015L;
    static final long BODY = 633318790267027L;

    @Test
    void anEmailOfACallIsForwardedAndSentOnItsSave() throws Exception {
        AppSession s = TestLogon.start();
        // The receiver listens on a port of its own on this machine. The settings below point the
        // mail account at it: host, port and sender address.
        LoopbackMailReceiver receiver = new LoopbackMailReceiver();
        AppGeneralSettings.saveStringSetting(s, 281484364677132L, "localhost");
        AppGeneralSettings.saveIntSetting(s, 281484364677129L, receiver.getPort());
        AppGeneralSettings.saveStringSetting(s, 281484364677135L, "servicedesk@localhost");
        AppGeneralSettings.saveBooleanSetting(s, 633318790332496L, true);

        // a call with an e-mail that came in from outside (not sent again)
        IAppEntity call = s.getEntityHome(563019801L).openNew(new AppAttributeSelection(556335107L));
        call.beginEdit();
        call.setValue(556335107L, "the printer jams");
        call.saveEdit();
        final AppOID id = call.getID();
        AppAttributeSelection sel = new AppAttributeSelection();
        // Attributes and values are paired by index, so the two arrays must keep the same length
        // and order. 633318790267036L ties the e-mail to the call.
        long[] attributes = {633318790267036L, 633318790267002L, 633318790267019L, TO, SUBJECT, BODY};
        Object[] values = {id, WFEmail.EmailSourceEnum.emEmailFromOutside, "caller@localhost", "servicedesk@localhost",
            "printer", "It jams again."};
        for (int i = 0; i < attributes.length; i++)
            sel.putValue(attributes[i]);
        IAppEntity mail = s.getEntityHome(EMAIL).openNew(sel);
        mail.beginEdit();
        for (int i = 0; i < attributes.length; i++)
            mail.setValue(attributes[i], values[i], false);
        mail.saveEdit();
        final AppOID incoming = mail.getID();

        final IAppDataWindow[] form = new IAppDataWindow[1];
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    form[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(563019801L)));
                    assertTrue(form[0].open(id, false));
                }
            });
            TestAdministratorConsole.noErrorBox();
            // The incoming e-mail is selected in the grid, so the forward action works on it.
            TestAdministratorConsole.select((AppGridView) ((AppGridPaneField) form[0].getDataField(new AppOID(633318790267038L))).getDelegate(), incoming);
            AppCommandBarTest.click(AppCommandBarTest.shown("Actions"), true);
            // The forward item is found by its label text, so the test holds in any language of
            // the labels.
            AppCommandBarTest.click(AppCommandBarTest.shown(AppUIManager.getLabelText(633318790266971L)), true);
            final IAppDataWindow forward = ServiceCallWorkorderTest.form(EMAIL);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // the forward's subject has its prefix (a label) before the original one, and its
                    // text quotes the original text
                    assertEquals(AppUIManager.getLabelText(633318790660190L) + " printer", AppDataFormTest.shown(forward, SUBJECT));
                    // The body ends with the original line quoted and a CRLF.
                    assertTrue(((String) AppDataFormTest.shown(forward, BODY)).endsWith("> It jams again.\r\n"));
                    AppDataFormTest.enter(forward, TO, "colleague@localhost");
                    assertTrue(((AppDataForm) forward).save());
                    ((AppDataForm) forward).close();
                    ((AppDataForm) form[0]).close();
                }
            });
        } finally {
            dialogs.end();
        }
        // The mail may arrive after the save returns, so the receiver is waited on for up to 30000
        // ms.
        LoopbackMailReceiver.Mail sent = receiver.waitForMailTo("colleague@localhost", 30000);
        assertNotNull(sent, "no mail sent");
        // The sent mail's Subject header carries the same prefix.
        assertTrue(sent.data.indexOf("Subject: " + AppUIManager.getLabelText(633318790660190L) + " printer") >= 0, sent.data);
        assertTrue(sent.data.indexOf("> It jams again.") >= 0, sent.data);

        AppAttributeSelection read = new AppAttributeSelection(633318790267002L);
        read.putValue(TO);
        read.putValue(SUBJECT);
        IAppEntitySet mails = s.getEntityHome(EMAIL).find(read, new AppWhere(633318790267036L, id));
        AppOID[] ids = mails.getIdList();
        // The call now has two e-mails, the incoming one and the forward. Their order in the list
        // is not fixed, so the forward is whichever is not the incoming one.
        assertEquals(2, ids.length);
        AppOID forwarded = incoming.equals(ids[0]) ? ids[1] : ids[0];
        assertEquals(WFEmail.EmailSourceEnum.emEmailByAction, mails.getAttributeValue(forwarded, 633318790267002L));
        // The address is stored in angle brackets.
        assertEquals("<colleague@localhost>", mails.getAttributeValue(forwarded, TO));
    }
}
