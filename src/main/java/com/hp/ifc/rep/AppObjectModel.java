package com.hp.ifc.rep;

import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppHashMap;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppOIDPool;

import java.util.Vector;

/**
 * Provides access to the application object model, i.e. the dynamic metadata
 * describing application cartridges, entities, attributes, etc.
 *
 */

public final class AppObjectModel {

    /**
     * All arrays and indexes are static and replaced together by initialize and setRedundantInfo;
     * lookups before they have run fail on null arrays, except those that check the index for
     * null.
     */
    private static AppCartridgeInfo[] cartridges;
    private static AppEntityInfo[] entities;
    private static AppAttributeInfo[] attributes;
    private static AppAttributeInfo[] associations;
    private static AppAttributeTypeInfo[] attributeTypes;
    private static AppUIItemInfo[] uiItems;
    private static AppHashMap indexEntities;
    private static AppHashMap indexAttributes;
    private static AppHashMap indexAssociations;
    private static AppHashMap indexAttributeTypes;

    // version string
    public final static String REVISION = "$Revision: 83 $";

    /**
     * Private constructor to prevent instantiation of this class.
     */
    private AppObjectModel() {
    }

    /**
     * Returns a cartridge having a supplied object identifer.
     *
     * @param id the object identifier of a cartridge to return
     * @return AppCartridgeInfo having a supplied id; <code>null</code>
     *         if not found
     */
    public static AppCartridgeInfo getCartridgeInfo(AppOID id) {
        // A null id gives null without scanning the array.
        if (id == null) {
            return null;
        }
        // A linear scan that skips null slots; the first cartridge with an equal id wins.
        for (int i = 0; i < cartridges.length; i++)
            if (cartridges[i] != null && cartridges[i].getID().equals(id)) {
                return cartridges[i];
            }
        return null;
    }


    /**
     * Returns an array of all cartridges known to the application metadata
     * repository.
     *
     * @return an array of AppCartridgeInfo structures
     */
    public static final AppCartridgeInfo[] getAllCartridges() {
        // The shared array is returned directly, so changes by a caller affect all later lookups.
        return cartridges;
    }


    /**
     * Returns an object representing a UI item definition in the application
     * UI model.
     *
     * @param id the object identifer of a UI item to return
     * @return AppUIItemInfo having a supplied object identifer; <code>null</code>
     *         if not found
     */
    public static AppUIItemInfo getUIItemInfo(AppOID id) {
        if (id == null) {
            return null;
        }
        for (int i = 0; i < uiItems.length; i++) {
            if (uiItems[i] != null && uiItems[i].getID().equals(id)) {
                return uiItems[i];
            }
        }
        return null;
    }


    /**
     * Returns an array of all application UI items known to application
     * metadata repository.
     *
     * @return an array of application UI items or <code>null</code>.
     */
    public static final AppUIItemInfo[] getAllUIItems() {
        return uiItems;
    }


    /**
     * Returns null for a null id or an id not in the index.
     */
    public static synchronized AppAttributeTypeInfo getAttributeTypeInfo(AppOID id) {
        if (id == null) {
            return null;
        }
        // Looks the id up in the index built by bootstrap; the stored Integer is a position in
        // attributeTypes.
        Integer idx = (Integer) indexAttributeTypes.get(id);
        if (idx == null) {
            return null;
        }
        return attributeTypes[idx.intValue()];
    }

    public static AppAttributeTypeInfo[] getAllAttributeTypes() {
        return attributeTypes;
    }

    public static AppAttributeTypeInfo getAttributeTypeInfo(String name) {
        if (name == null) {
            return null;
        }
        // Unlike the lookup by id, this scans without a null check on elements, so a null slot
        // raises NullPointerException.
        for (int i = 0; i < attributeTypes.length; i++) {
            if (attributeTypes[i].getClassName().equals(name)) {
                return attributeTypes[i];
            }
        }
        return null;
    }

    /**
     * Returns an application entity object having a supplied object identifer.
     *
     * @param id an object identifer of an application entity to return
     * @return AppEntityInfo having a supplied object identifer; <code>null</code>
     *         if not found
     */
    public static AppEntityInfo getEntityInfo(long id) {
        return getEntityInfo(AppOIDPool.getOID(id));
    }


    /**
     * Returns an application entity object having a supplied object identifer.
     *
     * @param id an object identifer of an application entity to return
     * @return AppEntityInfo having a supplied object identifer; <code>null</code>
     *         if not found
     */
    public static synchronized AppEntityInfo getEntityInfo(AppOID id) {
        // Guards against lookup before initialize has built the index.
        if (indexEntities == null || id == null) {
            return null;
        }
        Integer idx = (Integer) indexEntities.get(id);
        if (idx == null) {
            return null;
        }
        // The index is built after sorting entities, so the stored position matches the sorted
        // array.
        return entities[idx.intValue()];
    }


    /**
     * Returns all application entities known to application metadata repository.
     *
     * @return an array all known application entities
     */
    public static AppEntityInfo[] getAllEntities() {
        return entities;
    }


    /**
     * Returns all application entities that can be localized known to
     * application metadata repository.
     *
     * @return an array all known application entities
     */
    public static AppEntityInfo[] getAllLocalizedEntities() {
        // Keeps entities that are localized and not only details; the result is a new array, empty
        // if none match.
        Vector v = new Vector();
        for (int i = 0; i < entities.length; i++) {
            if (entities[i].isLocalized() && !entities[i].isOnlyDetail()) {
                v.addElement(entities[i]);
            }
        }
        AppEntityInfo[] localized = new AppEntityInfo[v.size()];
        v.copyInto(localized);
        return localized;
    }


    /**
     * Returns all authorizable application entities known to application
     * metadata repository.
     *
     * @return an array of authorizable application entities
     */
    public static AppEntityInfo[] getAllAuthorizableEntities() {
        // Returns a new array each call; empty if no entity is authorizable.
        Vector v = new Vector();
        for (int i = 0; i < entities.length; i++) {
            if (entities[i].isAuthorizable()) {
                v.addElement(entities[i]);
            }
        }
        AppEntityInfo[] authorizable = new AppEntityInfo[v.size()];
        v.copyInto(authorizable);
        return authorizable;
    }


    /**
     * Returns an application attribute object having a supplied object
     * identifier.
     *
     * @param id an object identifer of an application attribute to return
     * @return AppAttributeInfo having a supplied object identifer;
     *         <code>null</code> if not found
     */
    public static AppAttributeInfo getAttributeInfo(long id) {
        return getAttributeInfo(AppOIDPool.getOID(id));
    }


    /**
     * Returns an application attribute object having a supplied object
     * identifer.
     *
     * @param id an object identifer of an application attribute to return
     * @return AppAttributeInfo having a supplied object identifer; <code>null</code>
     *         if not found
     */
    public static synchronized AppAttributeInfo getAttributeInfo(AppOID id) {
        // Guards against lookup before setRedundantInfo has built the index.
        if (indexAttributes == null || id == null) {
            return null;
        }
        Integer idx = (Integer) indexAttributes.get(id);
        if (idx == null) {
            return null;
        }
        return attributes[idx.intValue()];
    }


    /**
     * Returns all application associations known to application metadata
     * repository.
     *
     * @return an array all known application associations
     */
    public static AppAttributeInfo[] getAllAssociations() {
        return associations;
    }


    /**
     * Loads attribute types first because other metadata may depend on them; the index is rebuilt
     * from the fresh array.
     */
    static synchronized void bootstrap() {
        attributeTypes = (AppAttributeTypeInfo[]) AppRepository.refresh(
                211L, "attrtypes.rep",
                "com.hp.ifc.bus.AppSrvRepository", "loadAttributeTypes", null
        );
        indexAttributeTypes = new AppHashMap(
                AppRepository.buildIndex(attributeTypes)
        );
    }

    public static synchronized void refresh() {
        bootstrap();
        // The data mapping model is refreshed reflectively, and only outside a three-tier client;
        // any failure is logged and the refresh continues.
        if (!AppSystem.is3TierClient()) {
            try {
                Class c = Class.forName("com.hp.ifc.rep.db.AppDataMappingModel");
                c.getMethod("refresh", null).invoke(c, null);
            } catch (Throwable e) {
                AppLog.log(e);
            }
        }
        // Runs after bootstrap and the mapping refresh so cartridges, UI items and entities are
        // loaded last.
        initialize();
    }


    static synchronized void initialize() {
        cartridges = (AppCartridgeInfo[]) AppRepository.refresh(
                756350981L, "cartridges.rep",
                "com.hp.ifc.bus.AppSrvRepository", "loadCartridges", null
        );

        uiItems = (AppUIItemInfo[]) AppRepository.refresh(
                210L, "uiitems.rep",
                "com.hp.ifc.bus.AppSrvRepository", "loadUIItems", null
        );

        entities = (AppEntityInfo[]) AppRepository.refresh(
                102L, "entities.rep",
                "com.hp.ifc.bus.AppSrvRepository", "loadEntities", null
        );

        // Sorting must precede building the index, since the index stores array positions.
        AppArrays.sort(entities);

        indexEntities = new AppHashMap(
                AppRepository.buildIndex(entities)
        );

        // Must follow building the entity index, because it derives attributes and associations
        // from the loaded entities.
        setRedundantInfo();
    }

    private static synchronized void setRedundantInfo() {
        AppHashTable attributeList = new AppHashTable();
        AppHashTable associationList = new AppHashTable();
        // Fills both tables from the entities; the arrays and indexes below are then rebuilt from
        // them.
        AppEntityInfo.setRedundantInfo(entities, attributeList, associationList);
        attributes = (AppAttributeInfo[]) attributeList.getValueList(
                (appAttributeInfoClass == null) ?
                        (appAttributeInfoClass = classForName(
                                "com.hp.ifc.rep.AppAttributeInfo")) :
                        appAttributeInfoClass
        );
        associations = (AppAttributeInfo[]) associationList.getValueList(
                (appAttributeInfoClass == null) ?
                        (appAttributeInfoClass = classForName(
                                "com.hp.ifc.rep.AppAttributeInfo")) :
                        appAttributeInfoClass
        );
        // Both attribute and association indexes are replaced with the newly built arrays so
        // positions stay consistent.
        indexAttributes = new AppHashMap(
                AppRepository.buildIndex(attributes)
        );
        indexAssociations = new AppHashMap(
                AppRepository.buildIndex(associations)
        );
    }

    static Class appAttributeInfoClass;

    static Class classForName(String cname) {
        try {
            return Class.forName(cname);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
