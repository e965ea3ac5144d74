/*
 * Declares the base for cartridges: subclasses supply data-object handling, extension add/remove
 * and listing, special search fields and email-attribute checks. The base only keeps the version
 * info given to its constructor and returns it unchanged from getVersionInfo.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.sys.AppVersionInfo;

public abstract class AppAbstractCartridge implements IAppCartridge {

	/**
	 * Set once in the constructor with no null check, so getVersionInfo can return null.
	 */
	private final AppVersionInfo version;
	
	abstract public int supportsDataObject(Object obj, Object host);
	abstract public void acceptDataObject(Object obj, Object host);
	abstract public void addExtensions(IAppExtendable host);
	abstract public void removeExtensions(IAppExtendable host);
	abstract public AppExtenderInfo[] getExtensions();
	abstract public AppFilterInfo.AttributeItem[] getSpecialSearchFields(AppEntityInfo entity);
	abstract public boolean isOrHasEmailAttribute(AppAttributeInfo info);
	
	protected AppAbstractCartridge(AppVersionInfo _version){
		version = _version;
	}

	public AppVersionInfo getVersionInfo(){
		return version;
	}

}
