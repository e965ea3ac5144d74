package com.hp.ifc.types;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

/**
 * A rectangle (x, y, width, height) in pixels, e.g. the bounds of a window kept in the user's
 * settings.
 */
public class AppRectangle implements IAppPersistable, java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public int x;
    public int y;
    public int width;
    public int height;

    public AppRectangle() {
    }

    public AppRectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Fields are read in the order save writes them: x, y, width, height. Changing either order
     * alone garbles every stored bounds value.
     */
    public void load(IAppDataStream stream) {
        x = stream.readInt();
        y = stream.readInt();
        width = stream.readInt();
        height = stream.readInt();
    }

    public void save(IAppDataStream stream) {
        stream.writeInt(x);
        stream.writeInt(y);
        stream.writeInt(width);
        stream.writeInt(height);
    }

    public boolean equals(Object o) {
        if (!(o instanceof AppRectangle)) {
            return false;
        }
        AppRectangle r = (AppRectangle) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    public int hashCode() {
        // For example, (1,2,3,4) gives ((1*31 + 2)*31 + 3)*31 + 4 = 31810. Large values wrap
        // around as int, which a hash allows.
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    public String toString() {
        return "(" + x + "," + y + "," + width + "," + height + ")";
    }
}
