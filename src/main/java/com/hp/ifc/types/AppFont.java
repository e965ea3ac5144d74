package com.hp.ifc.types;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

/**
 * A font description (name, size and units, weight, style, character set, orientation) that
 * can be kept in the user's settings and turned into a screen font.
 */
public class AppFont implements IAppPersistable, Cloneable, java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /** Weight from which a font counts as bold. */
    private static final int BOLD = 700;

    private static AppFont defaultGui = null;

    private String name;
    private float size;
    private int units;
    /**
     * On the Windows weight scale 400 is normal; getBold is true from 700 up.
     */
    private int weight = 400;
    private boolean italic;
    private boolean underline;
    private boolean strikeout;
    private int characterSet = 1;
    private int orientation;

    /**
     * A font with the settings of the default GUI font, once that is set.
     */
    public AppFont() {
        // Read once, so every field is copied from the same font even if DEFAULT_GUI runs
        // meanwhile.
        AppFont d = defaultGui;
        if (d != null) {
            // The fields are copied, so later changes to the default font do not reach this one.
            // Before any default is set, the name is null and the size is 0.
            copy(d);
        }
    }

    /**
     * Sets the default GUI font of the system, the start of new fonts.
     */
    public static void DEFAULT_GUI(AppFont font) {
        // Kept by reference; only fonts made after this call start from it.
        defaultGui = font;
    }

    private void copy(AppFont f) {
        name = f.name;
        size = f.size;
        units = f.units;
        weight = f.weight;
        italic = f.italic;
        underline = f.underline;
        strikeout = f.strikeout;
        characterSet = f.characterSet;
        orientation = f.orientation;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getSize() { return size; }
    public void setSize(float size) { this.size = size; }
    public int getUnits() { return units; }
    public void setUnits(int units) { this.units = units; }
    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    public boolean getBold() { return weight >= BOLD; }
    public boolean getItalic() { return italic; }
    public void setItalic(boolean italic) { this.italic = italic; }
    public boolean getUnderline() { return underline; }
    public void setUnderline(boolean underline) { this.underline = underline; }
    public boolean getStrikeout() { return strikeout; }
    public void setStrikeout(boolean strikeout) { this.strikeout = strikeout; }
    public int getCharacterSet() { return characterSet; }
    public void setCharacterSet(int characterSet) { this.characterSet = characterSet; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }

    public void load(IAppDataStream s) {
        // The version number that save writes; it is read and not checked.
        s.readInt();
        name = AppStreamer.readString(s);
        size = s.readFloat();
        units = s.readInt();
        weight = s.readInt();
        italic = s.readBoolean();
        underline = s.readBoolean();
        strikeout = s.readBoolean();
        characterSet = s.readInt();
        orientation = s.readInt();
    }

    public void save(IAppDataStream s) {
        // The fields must be written in the same order as load reads them.
        s.writeInt(1);
        AppStreamer.writeString(s, name);
        s.writeFloat(size);
        s.writeInt(units);
        s.writeInt(weight);
        s.writeBoolean(italic);
        s.writeBoolean(underline);
        s.writeBoolean(strikeout);
        s.writeInt(characterSet);
        s.writeInt(orientation);
    }

    public Object clone() {
        try {
            // A shallow copy is enough, as all fields are primitives or a String.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, as the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof AppFont)) {
            return false;
        }
        AppFont f = (AppFont) o;
        return (name == null ? f.name == null : name.equals(f.name)) && size == f.size
                && units == f.units && weight == f.weight && italic == f.italic
                && underline == f.underline && strikeout == f.strikeout
                && characterSet == f.characterSet && orientation == f.orientation;
    }

    public int hashCode() {
        // Uses only name, size and weight, all of which equals compares.
        return (name == null ? 0 : name.hashCode()) ^ Float.floatToIntBits(size) ^ weight;
    }

    public String toString() {
        return name + " " + size + (getBold() ? " bold" : "") + (italic ? " italic" : "");
    }
}
