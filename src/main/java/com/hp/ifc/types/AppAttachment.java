package com.hp.ifc.types;

/**
 * An attachment: the name it is shown by, the path of the file that holds it and the id of the
 * attachment item it is stored as (null while it is not stored).
 */
public class AppAttachment implements java.io.Serializable {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String truePath;
    /**
     * Null while the attachment is not stored.
     */
    private final AppOID id;

    public AppAttachment(String name, String truePath, AppOID id) {
        this.name = name;
        this.truePath = truePath;
        this.id = id;
    }

    /**
     * @return the path of the file that holds the attachment
     */
    public String getTruePath() {
        return truePath;
    }

    /**
     * The shown name, not the path; getTruePath gives the file. A null name gives null here.
     */
    public String toString() {
        return name;
    }
}
