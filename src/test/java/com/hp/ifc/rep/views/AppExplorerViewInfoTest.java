package com.hp.ifc.rep.views;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppClassVersionException;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Explorer views as they are stored in the repository and handed to the client.
 */
class AppExplorerViewInfoTest {

    private static final AppOID ENTITY = new AppOID(81687L);
    private static final AppOID[] PATH = {new AppOID(81694L), new AppOID(81695L)};

    @BeforeAll
    static void oids() {
        AppOIDFactory.initialize(1, 4714L);
    }

    /**
     * These are the bytes as writeValue writes them, type included, so readValue can rebuild the
     * object.
     */
    private static byte[] bytes(Object value) {
        AppDataStream out = new AppDataStream();
        AppStreamer.writeValue(out, value);
        return out.toByteArray();
    }

    @Test
    void explorerViewComesBackFromTheStream() {
        AppExplorerViewInfo view = new AppExplorerViewInfo(ENTITY, ENTITY, null);
        view.setName("Folders");
        AppFieldInfo field = new AppFieldInfo(PATH);
        field.setWidth(120);
        field.setVisible(false);
        field.setColPosition((short) 2);
        field.setDisplayFormat(3);
        view.setFields(new AppFieldInfo[] {field});
        view.setBaseViewInfo(new AppOID(500L));
        view.setNavigationView(new AppOID(501L));
        view.setNavigationAttribute(PATH);
        view.setTree(false);
        AppExplorerViewLeaf leaf = new AppExplorerViewLeaf(new AppOID(81696L), new AppOID(502L));
        leaf.setOrdering(4);
        view.setLeafs(new AppExplorerViewLeaf[] {leaf});

        AppExplorerViewInfo back = (AppExplorerViewInfo) AppStreamer.readValue(new AppDataStream(bytes(view)));

        assertEquals(view.getID(), back.getID());
        assertEquals(ENTITY, back.getEntityID());
        assertEquals("Folders", back.getName());
        // The test never sets the type, so this value comes from the class itself.
        assertEquals(4, back.getType());
        assertFalse(back.isTree());
        assertEquals(new AppOID(500L), back.getBaseViewID());
        assertEquals(new AppOID(501L), back.getNavigationViewID());
        assertArrayEquals(PATH, back.getNavigationAttribute());
        assertEquals(1, back.getLeafs().length);
        assertEquals(new AppOID(502L), back.getLeafs()[0].getTableViewID());
        assertEquals(4, back.getLeafs()[0].getOrdering());
        AppFieldInfo f = back.getFields()[0];
        assertArrayEquals(PATH, f.getAttribute());
        assertEquals(120, f.getWidth());
        assertFalse(f.getVisible());
        assertEquals(2, f.getColPosition());
        // The display format is carried; a field of version 1 reads back 0 instead.
        assertEquals(3, f.getDisplayFormat(null));
    }

    @Test
    void olderLayoutsAreRead() {
        // explorer view of version 1: one navigation attribute and the leafs as a counted list;
        // the part of the base class is taken from a view whose own fields are all empty
        AppExplorerViewInfo empty = new AppExplorerViewInfo(ENTITY, ENTITY, null);
        empty.setTree(false);
        byte[] full = bytes(empty);
        // The 9 bytes cut off are what the current layout writes for the view's own fields when
        // all of them are empty. If that layout changes, this count must change with it.
        byte[] head = Arrays.copyOf(full, full.length - 9);
        AppDataStream out = new AppDataStream();
        out.write(head);
        // From here on is the version 1 part: its version, the tree flag, an id, the one
        // navigation attribute, a null navigation view, then the leafs with their count in front.
        out.writeInt(1);
        out.writeBoolean(true);
        AppStreamer.writeOID(out, new AppOID(500L));
        AppStreamer.writeOID(out, PATH[0]);
        AppStreamer.writeOID(out, null);
        out.writeInt(2);
        AppStreamer.writeValue(out, new AppExplorerViewLeaf(new AppOID(1L), new AppOID(2L)));
        AppStreamer.writeValue(out, new AppExplorerViewLeaf(new AppOID(3L), new AppOID(4L)));

        AppExplorerViewInfo back = (AppExplorerViewInfo) AppStreamer.readValue(new AppDataStream(out.toByteArray()));

        assertTrue(back.isTree());
        // The single attribute of version 1 is read into an array of one.
        assertArrayEquals(new AppOID[] {PATH[0]}, back.getNavigationAttribute());
        assertNull(back.getNavigationViewID());
        assertEquals(2, back.getLeafs().length);
        assertEquals(new AppOID(4L), back.getLeafs()[1].getTableViewID());

        // field of version 1: the path as a counted list and no display format
        out = new AppDataStream();
        // The version, the id, then the field's values. The path comes last as a count followed by
        // its elements, and no display format follows.
        out.writeInt(1);
        AppStreamer.writeOID(out, new AppOID(600L));
        out.writeInt(1);
        out.writeBoolean(true);
        out.writeInt(2);
        out.writeInt(80);
        out.writeShort(1);
        out.writeInt(PATH.length);
        AppStreamer.writeValue(out, PATH[0]);
        AppStreamer.writeValue(out, PATH[1]);
        AppFieldInfo field = new AppFieldInfo();
        field.load(new AppDataStream(out.toByteArray()));
        assertArrayEquals(PATH, field.getAttribute());
        assertEquals(80, field.getWidth());
        assertEquals(2, field.getAlignment());
        assertEquals(0, field.getDisplayFormat(null));

        // a leaf of an unknown version is refused
        AppDataStream version2 = new AppDataStream();
        version2.writeInt(2);
        final byte[] leaf = version2.toByteArray();
        // The stream holds only the version, so it is refused on the version alone.
        assertThrows(AppClassVersionException.class, () -> new AppExplorerViewLeaf().load(new AppDataStream(leaf)));
    }
}
