package com.hp.ifc.ext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.hp.ifc.bus.AppSrvRepository;
import com.hp.ifc.rep.ext.AppExternalEntityInfo;
import com.hp.ifc.rep.ext.AppExternalLoadSetting;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

/**
 * An import mapping run as an outside data exchange program runs it through the external access:
 * the mappings read by the server (AppSrvRepository.loadExternalMapping), and each row of a JDBC
 * source of the test set on a new item by its external column names, the category through its
 * value mapping, then saved.
 */
class AppMappedExternalEntityTest {

    @Test
    void itemsOfASourceAreImportedThroughTheMapping() throws Exception {
        AppSession session = TestLogon.start();
        // the mapping, as the import mapping dialog stores it: external entity "SRC_ITEM" of the
        // items' template, NAME -> name (key), CATEGORY -> category with "a" -> 160, "b" -> 161
        AppOID map = save(session, 381184L, new long[] {381190L}, new Object[] {"source items"});
        AppOID entity = save(session, 381193L, new long[] {381211L, 381198L, 381332L}, new Object[] {map, "SRC_ITEM", new AppOID(5000401L)});
        AppOID name = save(session, 381221L, new long[] {381235L, 381230L, 381234L}, new Object[] {entity, "NAME", Boolean.TRUE});
        AppOID category = save(session, 381221L, new long[] {381235L, 381230L, 381234L}, new Object[] {entity, "CATEGORY", Boolean.FALSE});
        save(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {name, new AppOID(5100101L), new Integer(1)});
        save(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {category, new AppOID(5100106L), new Integer(1)});
        save(session, 381334L, new long[] {381339L, 381341L, 281484219581157L}, new Object[] {category, "a", new Long(160L)});
        save(session, 381334L, new long[] {381339L, 381341L, 281484219581157L}, new Object[] {category, "b", new Long(161L)});

        Connection source = DriverManager.getConnection("jdbc:h2:mem:hdsource;DB_CLOSE_DELAY=-1", "sa", "");
        Statement st = source.createStatement();
        st.execute("CREATE TABLE SRC_ITEM (NAME VARCHAR(40), CATEGORY VARCHAR(10))");
        st.execute("INSERT INTO SRC_ITEM VALUES ('imported one', 'a'), ('imported two', 'b')");

        AppExternalAccess access = new AppExternalAccess(session, loadedSetting(map), false);
        AppExternalEntityInfo info = access.getExternalEntityInfo("SRC_ITEM");
        assertEquals(new AppOID(5000100L), info.getEntityID());
        ResultSet rows = st.executeQuery("SELECT NAME, CATEGORY FROM SRC_ITEM");
        while (rows.next()) {
            IAppEntity item = session.getEntityHome(info.getEntityID()).openNew(new AppAttributeSelection(5100101L));
            AppMappedExternalEntity external = new AppMappedExternalEntity(info, item, access);
            external.setValue("NAME", rows.getString(1));
            external.setValue("CATEGORY", rows.getString(2));
            external.save();
        }
        source.close();

        assertEquals(new AppOID(160L), categoryOf(session, "imported one"));
        assertEquals(new AppOID(161L), categoryOf(session, "imported two"));
    }

    /**
     * A column mapped to the name of the item's category (path category, name) sets the category
     * that has that name on the new item, whose category is still empty.
     */
    @Test
    void aReferenceIsFoundByItsNameOnANewItem() throws Exception {
        AppSession session = TestLogon.start();
        AppOID map = save(session, 381184L, new long[] {381190L}, new Object[] {"source items by category name"});
        AppOID entity = save(session, 381193L, new long[] {381211L, 381198L, 381332L}, new Object[] {map, "SRC_NAMED", new AppOID(5000401L)});
        AppOID name = save(session, 381221L, new long[] {381235L, 381230L, 381234L}, new Object[] {entity, "NAME", Boolean.TRUE});
        AppOID category = save(session, 381221L, new long[] {381235L, 381230L, 381234L}, new Object[] {entity, "CATEGORY", Boolean.FALSE});
        save(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {name, new AppOID(5100101L), new Integer(1)});
        save(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {category, new AppOID(5100106L), new Integer(1)});
        save(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {category, new AppOID(5100107L), new Integer(2)});

        AppExternalAccess access = new AppExternalAccess(session, loadedSetting(map), false);
        AppExternalEntityInfo info = access.getExternalEntityInfo("SRC_NAMED");
        IAppEntity item = session.getEntityHome(info.getEntityID()).openNew(new AppAttributeSelection(5100101L));
        AppMappedExternalEntity external = new AppMappedExternalEntity(info, item, access);
        external.setValue("NAME", "imported by category name");
        // the scripts' category 161 is named B
        external.setValue("CATEGORY", "B");
        external.save();

        assertEquals(new AppOID(161L), categoryOf(session, "imported by category name"));
    }

    /**
     * A column mapped to the category, searched by its name: a name that no category has is
     * reported and leaves the category found before as it was.
     */
    @Test
    void aNameOfNoReferenceKeepsTheReference() throws Exception {
        AppSession session = TestLogon.start();
        AppOID map = save(session, 381184L, new long[] {381190L}, new Object[] {"source items by searched category"});
        AppOID entity = save(session, 381193L, new long[] {381211L, 381198L, 381332L}, new Object[] {map, "SRC_SEARCHED", new AppOID(5000401L)});
        AppOID name = save(session, 381221L, new long[] {381235L, 381230L, 381234L}, new Object[] {entity, "NAME", Boolean.TRUE});
        AppOID category = save(session, 381221L, new long[] {381235L, 381230L, 381234L, 281479509835777L}, new Object[] {entity, "CATEGORY", Boolean.FALSE, new AppOID(5100107L)});
        save(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {name, new AppOID(5100101L), new Integer(1)});
        save(session, 423348L, new long[] {423354L, 423356L, 423425L}, new Object[] {category, new AppOID(5100106L), new Integer(1)});

        AppExternalAccess access = new AppExternalAccess(session, loadedSetting(map), false);
        AppExternalEntityInfo info = access.getExternalEntityInfo("SRC_SEARCHED");
        IAppEntity item = session.getEntityHome(info.getEntityID()).openNew(new AppAttributeSelection(5100101L));
        AppMappedExternalEntity external = new AppMappedExternalEntity(info, item, access);
        external.setValue("NAME", "keeps its category");
        external.setValue("CATEGORY", "B");
        external.setValue("CATEGORY", "no such category");
        external.save();

        assertEquals(new AppOID(161L), categoryOf(session, "keeps its category"));
    }

    /** The import mapping as the server reads it from the repository. */
    private static AppExternalLoadSetting loadedSetting(AppOID map) {
        AppExternalLoadSetting[] settings = AppSrvRepository.self.loadExternalMapping();
        AppExternalLoadSetting setting = null;
        for (int i = 0; i < settings.length; i++)
            if (settings[i] != null && map.equals(settings[i].getID()))
                setting = settings[i];
        assertNotNull(setting, "the server did not read the import mapping");
        return setting;
    }

    private static AppOID save(AppSession session, long entity, long[] attributes, Object[] values) {
        IAppEntity e = session.getEntityHome(entity).openNew(new AppAttributeSelection(attributes[0]));
        e.beginEdit();
        for (int i = 0; i < attributes.length; i++)
            e.setValue(attributes[i], values[i]);
        e.saveEdit();
        return e.getID();
    }

    private static AppOID categoryOf(AppSession session, String name) {
        AppAttributeSelection selection = new AppAttributeSelection(5100106L);
        IAppEntitySet items = session.getEntityHome(5000100L).find(selection, new AppWhere(5100101L, name));
        AppOID[] ids = items.getIdList();
        assertEquals(1, ids.length, "no single item " + name);
        return items.open(ids[0], selection).getSubOID(5100106L);
    }
}
