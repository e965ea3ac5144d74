package com.hp.ifc.sys;

/**
 * The modules a licence allows, as bits of one number.
 */
public final class AppModuleEnum {
    public static final String REVISION = "$Revision: 1 $";

    private AppModuleEnum() {
    }

    /**
     * The numbers of the modules of the bits, separated by commas; empty for none.
     */
    public static String toString(int modules) {
        StringBuffer sb = new StringBuffer();
        for (int bit = 0; bit < 32; bit++) {
            if ((modules & (1 << bit)) != 0) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                // Modules are numbered from 1, so bit 0 is module 1 and 0x5 gives "1, 3".
                sb.append(bit + 1);
            }
        }
        return sb.toString();
    }
}
