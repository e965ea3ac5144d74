// Stand-in for Microsoft's WFC class com.ms.wfc.app.Version, backed by the JDK.
package com.ms.wfc.app;

/** The version of the operating system, from Java's os.* properties. */
public class Version {
    public int major;
    public int minor;
    /** 2 for the NT line of systems; Java's systems are counted with it, never as 1 (Windows 9x). */
    public int platformId;
    public String text;

    private Version() {
    }

    public static Version getVersion() {
        Version v = new Version();
        String[] parts = System.getProperty("os.version", "0.0").split("[^0-9]+");
        v.major = parts.length > 0 && parts[0].length() > 0 ? Integer.parseInt(parts[0]) : 0;
        v.minor = parts.length > 1 && parts[1].length() > 0 ? Integer.parseInt(parts[1]) : 0;
        v.platformId = 2;
        v.text = System.getProperty("os.name", "");
        return v;
    }
}
