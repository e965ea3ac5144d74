package com.hp.itsm.common.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppAbstractCartridge;
import com.hp.ifc.ui.AppExtenderInfo;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppExtendable;
import com.hp.ifc.ui.cpl.AppGeneralSettingsPropertySheet;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.itsm.po.cl.WFPersonHome;

/**
 * The client part of the service management module, named by its row of the cartridges
 * (rep_cartridges): it gives the system panel the module's settings sheets (mail, archiving,
 * reports), adds the module's page to the general settings sheet and tells the e-mail dialogs
 * which attributes are or lead to an e-mail address.
 */
public class ITSMCartridge extends AppAbstractCartridge
{
	public static final String REVISION = "$Revision: 1 $";

	public ITSMCartridge()
	{
		super(AppSystem.getVersionInfo());
	}

	/**
	 * The module takes no data objects.
	 */
	public int supportsDataObject(Object obj, Object host)
	{
		// Every object is refused with 0, so acceptDataObject is left empty.
		return 0;
	}

	public void acceptDataObject(Object obj, Object host)
	{
	}

	/**
	 * The general settings sheet gets the module's page; the console and the data forms get
	 * nothing of the module.
	 */
	public void addExtensions(IAppExtendable host)
	{
		if (host instanceof AppGeneralSettingsPropertySheet)
		{
			AppGeneralSettingsPropertySheet sheet = (AppGeneralSettingsPropertySheet) host;
			sheet.addPropertyPage(new UIGeneralSettings(sheet));
		}
	}

	public void removeExtensions(IAppExtendable host)
	{
	}

	public AppExtenderInfo[] getExtensions()
	{
		// These are the module's settings sheets for the system panel: mail, archiving and
		// reports.
		return new AppExtenderInfo[] {new UIMailPropertySheet.ExtenderInfo(),
			new UIArchiveSettingsPropertySheet.ExtenderInfo(), new UIReportSettingsPropertySheet.ExtenderInfo()};
	}

	/**
	 * The module has no search fields of its own.
	 */
	public AppFilterInfo.AttributeItem[] getSpecialSearchFields(AppEntityInfo entity)
	{
		return null;
	}

	/**
	 * An e-mail attribute is one that the home of its entity lists for the e-mail (the persons'
	 * e-mail address); a reference has one when the home of the entity it refers to lists one.
	 */
	public boolean isOrHasEmailAttribute(AppAttributeInfo info)
	{
		if (info == null)
			return false;
		// A reference counts when the entity it refers to has any e-mail attribute, even though
		// the reference is not an address itself.
		if (info.getSystemType() == 372965377L && info.getEntityToInfo() != null)
			return getEmailAttributes(info.getEntityToInfo()).length > 0;
		// Any other attribute counts only when its own id is in the list of its entity's home.
		long[] email = getEmailAttributes(info.getEntityInfo());
		for (int i = 0; i < email.length; i++)
		{
			if (info.getID().longValue() == email[i])
				return true;
		}
		return false;
	}

	private static long[] getEmailAttributes(AppEntityInfo entity)
	{
		// Only a WFPersonHome lists e-mail attributes; other homes, or no entity, give an empty
		// list, so callers need no null check.
		AppEntityHome home = (entity == null) ? null : AppUIManager.getEntityHome(entity.getID());
		return (home instanceof WFPersonHome) ? ((WFPersonHome) home).getAttributesForEmail() : new long[0];
	}
}
