package com.hp.ifc.sys;

import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;

import java.util.StringTokenizer;

/**
 * The version of a product: its name, id, copyright and acronym and the version numbers
 * major.minor.release.build. The version of the application is the program's own, carried here
 * with its classes (VERSION); its product texts are read from the settings ("ProductName",
 * "ProductID", "Copyright" and "Acronym", the server settings before the user settings).
 */
public class AppVersionInfo {
    public static final String REVISION = "$Revision: 1 $";

    /** the version of this build of the program, the same for the server, the clients and the tools */
    private static final String VERSION = "4.5.0.450";

    /**
     * Built once, on the first call of getApplicationVersion, and kept; later changes of the
     * settings are not seen.
     */
    private static AppVersionInfo application = null;

    private final String productName;
    private final String productID;
    private final String copyright;
    private final String acronym;
    /** major, minor, release, build and service pack */
    private final int[] numbers = new int[5];

    /**
     * A version of the text "major.minor.release.build[.servicepack]" (missing numbers are 0); the product
     * texts are empty.
     */
    public AppVersionInfo(String version) {
        this("", "", "", "", version);
    }

    public AppVersionInfo(String productName, String productID, String copyright, String acronym, String version) {
        this.productName = productName == null ? "" : productName;
        this.productID = productID == null ? "" : productID;
        this.copyright = copyright == null ? "" : copyright;
        this.acronym = acronym == null ? "" : acronym;
        parse(version);
    }

    /**
     * Reads at most five numbers and ignores further tokens. A null text leaves all numbers 0.
     * StringTokenizer skips empty tokens, so "4..5" gives major 4 and minor 5.
     */
    private void parse(String version) {
        if (version == null) {
            return;
        }
        StringTokenizer st = new StringTokenizer(version.trim(), ".");
        for (int i = 0; i < numbers.length && st.hasMoreTokens(); i++) {
            String t = st.nextToken().trim();
            int end = 0;
            // A token counts only by its leading digits, so "450b" gives 450 and "x" gives 0. A
            // run of digits beyond the int range makes parseInt throw NumberFormatException.
            while (end < t.length() && Character.isDigit(t.charAt(end))) {
                end++;
            }
            numbers[i] = end == 0 ? 0 : Integer.parseInt(t.substring(0, end));
        }
    }

    /**
     * The version of the application.
     */
    public static synchronized AppVersionInfo getApplicationVersion() {
        // Synchronized, so concurrent first calls build only one instance.
        if (application == null) {
            application = new AppVersionInfo(setting("ProductName"), setting("ProductID"), setting("Copyright"),
                    setting("Acronym"), VERSION);
        }
        return application;
    }

    /**
     * A server setting wins over a user setting. Null when neither has the key, which the
     * constructor turns into "".
     */
    private static String setting(String key) {
        String v = null;
        AppSettingsGroup server = AppSettings.getServerSettings();
        if (server != null) {
            v = server.getProperty(key, null);
        }
        if (v == null && AppSettings.USER_SETTINGS != null) {
            v = AppSettings.USER_SETTINGS.getProperty(key, null);
        }
        return v;
    }

    /**
     * The acronym of the application (e.g. the name of its icon).
     */
    public static String getApplAcronym() {
        return getApplicationVersion().acronym;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductID() {
        return productID;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getMajor() { return numbers[0]; }
    public int getMinor() { return numbers[1]; }
    public int getRelease() { return numbers[2]; }
    public int getBuild() { return numbers[3]; }

    /**
     * The service pack: a fifth number of the version text ("major.minor.release.build.sp"),
     * 0 when the text has none.
     */
    public int getServicePackNumber() { return numbers[4]; }

    /**
     * "major.minor".
     */
    public String toShortVersionString() {
        return numbers[0] + "." + numbers[1];
    }

    /**
     * "major.minor.release.build".
     */
    public String toLongVersionString() {
        return numbers[0] + "." + numbers[1] + "." + numbers[2] + "." + numbers[3];
    }

    /**
     * The long version as shown in the about box: "major.minor.release (build n)".
     */
    public String toLongVersionStringHelpAbout() {
        return numbers[0] + "." + numbers[1] + "." + numbers[2] + " (build " + numbers[3] + ")";
    }

    private int compare(AppVersionInfo other) {
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] != other.numbers[i]) {
                return numbers[i] < other.numbers[i] ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Whether this version is after the other.
     */
    public boolean isVersionNewer(AppVersionInfo other) {
        return compare(other) > 0;
    }

    public boolean isVersionEqual(AppVersionInfo other) {
        return compare(other) == 0;
    }

    /**
     * Whether the version of the text is before this version.
     */
    public boolean isVersionOlder(String version) {
        // The text is parsed as the constructor does, so a null text is 0.0.0.0.0 and older than
        // any version with a nonzero number.
        return new AppVersionInfo(version).compare(this) < 0;
    }

    public String toString() {
        // productName is "" for a version made from a text alone, which gives a leading space.
        return productName + " " + toLongVersionString();
    }
}
