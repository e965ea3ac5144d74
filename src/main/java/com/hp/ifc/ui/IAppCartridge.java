package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.sys.AppVersionInfo;

/**
 *  The cartridge interface.
 */
public interface IAppCartridge
{
    /**
     *  Add any extensions that the Cartridge has from
     *  its implementation of the AppExtenderInfoAccess interface.
     */
    abstract void addExtensions
            (
            IAppExtendable appExtendable
            );
    /**
     *  Add the object to the extension manager.
     */
    abstract void acceptDataObject
            (
            Object objToAccept,
            Object objApplicationContext
            );
    /**
     *  Test whether this attribute is or has an email address.
     */
    abstract boolean isOrHasEmailAttribute
            (
            AppAttributeInfo attributeInfo
            );
    /**
     *  Some Cartridges add their own attributes to the search interface.
     */
    abstract AppFilterInfo.AttributeItem []
            getSpecialSearchFields
            (
            AppEntityInfo entityInfo // the entity in context or null for all entities
            );
    /**
     *  Cartridges should report some version information to the manager.
     */
    abstract AppVersionInfo
            getVersionInfo
            ();
    /**
     *  Return all extensions
     *  @return valid extension array or null
     */
    abstract AppExtenderInfo []
            getExtensions
            ();
    /**
     *  If this Cartridge supports acceptance of this type of data.
     *  @return AppExtenderInfo.[ACCEPTDATA|ACCEPTDATA_EXCLUSIVE|EXCLUDEDATA] or EXCLUDEDATA.
     */
    abstract int
            supportsDataObject
            (
            Object objToAccept,
            Object objApplicationContext
            );
    /**
     *  Remove any extensions that the Cartridge has from
     *  its implementation of the AppExtenderInfoAccess interface.
     */
    abstract void removeExtensions
            (
            IAppExtendable appExtendable
            );
}
