package com.hp.ifc.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.util.AppUtilities;

import java.io.File;
import java.io.InvalidClassException;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * Values read back from the stream format: a serialized or persistable value is read only for
 * the classes the program sends, and a broken length is the stream's own error.
 */
class AppStreamerTest
{
    @Test
    void aSerializedValueIsReadOnlyForTheClassesOfTheMessages()
    {
        Date date = new Date(1000L);
        assertEquals(date, AppUtilities.toObject(AppUtilities.toByteArray(date)));

        byte[] file = AppUtilities.toByteArray(new File("notes.txt"));
        AppStreamException e = assertThrows(AppStreamException.class, () -> AppUtilities.toObject(file));
        assertTrue(e.getCause() instanceof InvalidClassException, String.valueOf(e.getCause()));
    }

    @Test
    void aPersistableValueIsReadOnlyForAPersistableClass()
    {
        AppDataStream s = new AppDataStream();
        s.writeByte(14);
        s.writeUTF(Counted.class.getName());
        byte[] b = s.toByteArray();
        assertThrows(AppStreamException.class, () -> AppUtilities.toObject(b));
        assertEquals(0, Counted.made);
    }

    /** A class that is not persistable, and counts the objects made of it. */
    static class Counted
    {
        static int made;

        Counted()
        {
            made++;
        }
    }

    @Test
    void aNegativeLengthIsAStreamError()
    {
        // the tag of a serialized value, then the length -1
        byte[] b = new byte[] { 15, -1, -1, -1, -1 };
        assertThrows(AppStreamException.class, () -> AppUtilities.toObject(b));
    }
}
