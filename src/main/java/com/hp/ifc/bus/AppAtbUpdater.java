package com.hp.ifc.bus;

import com.hp.ifc.bus.ps.IAppAtbUpdater;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppMD5Encoder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hands out the toolbar files (.atb) of the server's repository folder to the clients
 * (IAppAtbUpdater), when the client's copy differs.
 */
public class AppAtbUpdater implements IAppAtbUpdater {

    public static final String REVISION = "$Revision: 1 $";

    public AppAtbUpdater() {
    }

    public byte[] loadAdminConsoleAtb(String md5) {
        return load("AdminConsole.ATB", md5);
    }

    /**
     * @return the file of the repository folder; null when it is missing or has the MD5 sum
     */
    private static byte[] load(String name, String md5) {
        // The path is a plain concatenation, so the repository folder must end with a separator.
        File file = new File(AppSystem.getRepositoryFolder() + name);
        if (!file.isFile()) {
            return null;
        }
        try {
            byte[] data = read(file);
            // A matching MD5 sum means the client's copy is current, and null is returned. A null
            // md5 always sends the file.
            if (md5 != null && md5.equals(AppMD5Encoder.encode(data))) {
                return null;
            }
            return data;
        } catch (Exception e) {
            AppLog.log("System", e);
            return null;
        }
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer starts at the file's length, so it normally does not grow. read returns
            // -1 at the end of the file, which ends the loop.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
