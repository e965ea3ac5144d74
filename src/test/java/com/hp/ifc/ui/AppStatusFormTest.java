package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.AppServer;
import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The server's status window (AppServer /showservergui): a client connected to the server's ITP
 * service shows on its connections tab after its update button, next to the server itself.
 */
class AppStatusFormTest {

    @Test
    void theConnectionsTabShowsTheClientsAndTheServer() throws Exception {
        // /showservergui makes the server create the status window, which it keeps in statusForm.
        TestAppServer.start(new String[] {"/showservergui"});
        // Read by reflection; get(null) works only because the field is static.
        Field f = AppServer.class.getDeclaredField("statusForm");
        f.setAccessible(true);
        AppStatusForm form = (AppStatusForm) f.get(null);
        assertNotNull(form, "no status window");
        assertTrue(form.isShowing());

        // a client: a call to the server's session service keeps its connection open
        IAppServerSession server = (IAppServerSession) AppORB.proxyOf(IAppServerSession.class,
                "localhost:" + TestAppServer.getItpPort());
        server.getServerTime();

        final Container window = (Container) form.getJWindow();
        // The button and the tab are matched by their exact texts; if a text changes, find returns
        // null.
        final AbstractButton update = (AbstractButton) find(window, "281479197426141");
        final JTabbedPane tabs = (JTabbedPane) find(window, JTabbedPane.class);
        // The tab is selected and the button clicked on the event thread; invokeAndWait returns
        // after both.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tabs.setSelectedIndex(tabs.indexOfTab("281479197426245"));
                update.doClick();
            }
        });
        TestAdministratorConsole.noErrorBox();

        List lists = new ArrayList();
        collect(tabs.getSelectedComponent(), JList.class, lists);
        // The connections tab holds two lists: the clients first, then the servers.
        assertEquals(2, lists.size());
        String clients = items((JList) lists.get(0));
        assertTrue(clients.contains("URL=ITP://127.0.0.1:"), clients);
        // The title of the clients' box carries the clients list's size in brackets.
        assertNotNull(find(tabs.getSelectedComponent(),
                "281479197426237 (" + ((JList) lists.get(0)).getModel().getSize() + ")"));
        String servers = items((JList) lists.get(1));
        assertTrue(servers.contains(AppSystem.getLocalHostname() + ":" + TestAppServer.getItpPort()), servers);
    }

    private static String items(JList list) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < list.getModel().getSize(); i++)
            b.append(list.getModel().getElementAt(i)).append('\n');
        return b.toString();
    }

    /** The first component of that class, or with that text (a button's, a label's, a border's title). */
    private static Component find(Component c, Object key) {
        List found = new ArrayList();
        collect(c, key, found);
        return found.isEmpty() ? null : (Component) found.get(0);
    }

    private static void collect(Component c, Object key, List found) {
        // A Class key matches by type, and any other key by equality with the component's text.
        // The search is depth first and parent before children, so the first match is the
        // outermost one.
        if (key instanceof Class ? ((Class) key).isInstance(c) : key.equals(text(c)))
            found.add(c);
        if (c instanceof Container) {
            Component[] children = ((Container) c).getComponents();
            for (int i = 0; i < children.length; i++)
                collect(children[i], key, found);
        }
    }

    private static String text(Component c) {
        if (c instanceof AbstractButton)
            return ((AbstractButton) c).getText();
        if (c instanceof javax.swing.JLabel)
            return ((javax.swing.JLabel) c).getText();
        if (c instanceof javax.swing.JComponent
                && ((javax.swing.JComponent) c).getBorder() instanceof javax.swing.border.TitledBorder)
            return ((javax.swing.border.TitledBorder) ((javax.swing.JComponent) c).getBorder()).getTitle();
        // null for other components, so a text key never matches them.
        return null;
    }
}
