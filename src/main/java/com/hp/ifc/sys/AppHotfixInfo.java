package com.hp.ifc.sys;

/**
 * What a hotfix holds. A hotfix jar brings its own version of this class; the classes of the
 * program itself hold no hotfix.
 */
public class AppHotfixInfo {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * There is only one instance, and global() always returns it. Every caller sees the same empty
     * hotfix text.
     */
    private static final AppHotfixInfo global = new AppHotfixInfo();

    public AppHotfixInfo() {
    }

    /**
     * The hotfix info of the running program.
     */
    public static AppHotfixInfo global() {
        return global;
    }

    /**
     * The text that names the hotfix, empty for none.
     */
    public String getInfo() {
        return "";
    }
}
