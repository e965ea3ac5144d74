package com.hp.ifc.ui.comInterface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.util.AppQueue;
import com.ms.com.ComFailException;
import com.ms.wfc.ui.Form;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The COM interface of the client: a second program (sd_dataform) asks the running console,
 * through the handler AppComHandlerImpl.subscribe registers, to open a form. The console itself
 * needs a repository; here only its command line queue, which its idle handler empties, is in
 * place.
 */
class AppComHandlerImplTest {
    private String home;
    private File tmpHome;

    @BeforeEach
    void useTemporaryHome() throws Exception {
        // user.home points at a fresh temporary folder, so the handler's port file there never
        // touches the real home and starts absent in each test.
        home = System.getProperty("user.home");
        tmpHome = Files.createTempDirectory("comhome").toFile();
        System.setProperty("user.home", tmpHome.getPath());
    }

    @AfterEach
    void restoreHome() throws Exception {
        System.setProperty("user.home", home);
        // The static console reference is cleared so the next test starts with none.
        setConsole(null);
        // listFiles gives null if the folder is gone; the files go first because a folder that
        // still holds files is not deleted.
        File[] files = tmpHome.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        tmpHome.delete();
    }

    private static void setConsole(AppConsole console) throws Exception {
        Field self = AppConsole.class.getDeclaredField("self");
        self.setAccessible(true);
        self.set(null, console);
    }

    /**
     * A minimized console object holding only its command line queue (its constructor needs a
     * session).
     */
    private static AppConsole installConsole() throws Exception {
        // allocateInstance makes the object without running any constructor.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        Object unsafe = f.get(null);
        AppConsole console = (AppConsole) unsafe.getClass().getMethod("allocateInstance", Class.class)
                .invoke(unsafe, AppConsole.class);
        AppQueue queue = new AppQueue();
        Field q = AppConsole.class.getDeclaredField("cmdLnQueue");
        q.setAccessible(true);
        q.set(console, queue);
        // Window state 1 here; take waits for 0, so each request must restore the window.
        Field state = Form.class.getDeclaredField("windowState");
        state.setAccessible(true);
        state.setInt(console, 1);
        setConsole(console);
        return console;
    }

    /** The next request put in the console's queue; the minimized console is restored. */
    private static AppComHandlerImpl.AppComTask take(AppConsole console) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Object task = console.getCmdLineQueue().get();
        // Waits up to 10 s for both a task and state 0; a task once taken is kept, not taken
        // again.
        while ((task == null || console.getWindowState() != 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            task = task != null ? task : console.getCmdLineQueue().get();
        }
        assertNotNull(task, "the request never reached the console");
        assertEquals(0, console.getWindowState());
        // Back to 1, so the next request has to restore the window again.
        console.setWindowState(1);
        return (AppComHandlerImpl.AppComTask) task;
    }

    @Test
    void secondProgramOpensFormInRunningConsole() throws Exception {
        AppConsole console = installConsole();
        AppComHandlerImpl.subscribe();
        try {
            IAppComHandler client = new AppComHandler();
            client.openForm("Call", "\"+caller.name=John Smith\"");
            AppComHandlerImpl.AppComTask task = take(console);
            assertEquals(AppComHandlerImpl.AppComTask.OPEN_FORM, task.type);
            assertEquals("Call", task.formName);
            // The arguments reach the queue unparsed, quotes included.
            assertEquals("\"+caller.name=John Smith\"", task.arguments);

            client.openFormOptioned("Call", "\"a=1\"", "-ListAlways");
            task = take(console);
            assertEquals(AppComHandlerImpl.AppComTask.OPEN_FORM_OPTIONED, task.type);
            assertEquals("-ListAlways", task.options);
            client.openEmptyForm("Problem");
            task = take(console);
            assertEquals(AppComHandlerImpl.AppComTask.OPEN_EMPTY_FORM, task.type);
            assertEquals("Problem", task.formName);
        } finally {
            // Closed in finally, so the registration does not outlast the test.
            AppComHandlerImpl.close();
        }
    }

    @Test
    void withoutRunningConsoleTheHandlerCannotBeMade() throws Exception {
        // sd_dataform then starts the console itself
        assertThrows(ComFailException.class, AppComHandler::new);

        // a console that registered and has gone
        ServerSocket gone = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        int port = gone.getLocalPort();
        gone.close();
        FileWriter w = new FileWriter(new File(tmpHome, "." + AppComHandler.PROGID + ".port"));
        w.write("port=" + port + "\n");
        w.close();
        assertThrows(ComFailException.class, AppComHandler::new);
    }
}
