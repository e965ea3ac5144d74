package com.hp.ifc.util;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A table sent over ITP (Java serialization) keeps its keys put with a null value: they read
 * back with the value null.
 */
class AppHashTableTest
{
    @Test
    void aNullValueIsNullAgainAfterTheTableIsSent() throws Exception
    {
        AppHashTable table = new AppHashTable();
        // A key stored with a null value must come back as a key.
        table.put("k", null);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(table);

        AppHashTable back = (AppHashTable) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Both checks are needed, because get alone also returns null for a key that is missing.
        assertTrue(back.containsKey("k"));
        assertNull(back.get("k"));
    }
}
