package com.hp.ifc.types;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

/**
 * A point (x, y) in pixels, kept in the user's settings.
 */
public class AppPoint implements IAppPersistable, java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public int x;
    public int y;

    public AppPoint() {
    }

    public AppPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Fields are read in the order save writes them (x, then y); changing one order without the
     * other swaps the stored coordinates.
     */
    public void load(IAppDataStream stream) {
        x = stream.readInt();
        y = stream.readInt();
    }

    public void save(IAppDataStream stream) {
        stream.writeInt(x);
        stream.writeInt(y);
    }

    public boolean equals(Object o) {
        return (o instanceof AppPoint) && ((AppPoint) o).x == x && ((AppPoint) o).y == y;
    }

    public int hashCode() {
        // For example, (1,2) gives 1 * 31 + 2 = 33.
        return x * 31 + y;
    }

    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
