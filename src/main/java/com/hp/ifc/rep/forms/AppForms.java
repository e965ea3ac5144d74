package com.hp.ifc.rep.forms;

import com.hp.ifc.rep.AppAbstractInfoManager;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppRepository;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.wf.AppSession;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds the data forms (entity 208), loaded by AppSrvRepository.loadForms in the language of the
 * session.
 */
public final class AppForms extends AppAbstractInfoManager
{
	private static final AppOID ENTITY = new AppOID(208L);

	private static final AppForms singleton = new AppForms();

	public static final String REVISION = "$Revision: 1 $";

	private AppForms()
	{
	}

	public static AppForms getSingleton()
	{
		return singleton;
	}

	public AppOID getEntityID()
	{
		return ENTITY;
	}

	protected String getInfoClassName()
	{
		return AppFormInfo.class.getName();
	}

	/**
	 * Loads the forms with AppSrvRepository.loadForms.
	 */
	protected IAppInfo[] load(AppSession session)
	{
		// Without a session the default locale is used. Each locale has its own file, for example
		// locale 7 uses "forms7.rep".
		int locale = (session == null) ? AppDictionary.getDefaultLocale() : session.getLocale();
		AppHashTable forms = (AppHashTable) AppRepository.refresh(ENTITY.longValue(), "forms" + locale + ".rep",
			"com.hp.ifc.bus.AppSrvRepository", "loadForms", new Object[] { new Integer(locale) });
		if (forms == null)
		{
			// A null result gives no forms rather than an exception.
			return new IAppInfo[0];
		}
		IAppInfo[] infos = new IAppInfo[forms.size()];
		int i = 0;
		for (Enumeration e = forms.elements(); e.hasMoreElements();)
		{
			infos[i++] = (IAppInfo) e.nextElement();
		}
		return infos;
	}

	private static AppFormInfo[] all()
	{
		if (!singleton.isInitialized())
		{
			// The first use loads the forms without a session, so in the default locale.
			singleton.initialize(null);
		}
		IAppInfo[] infos = singleton.getInfos();
		AppFormInfo[] forms = new AppFormInfo[infos.length];
		// Throws ArrayStoreException if any info is no AppFormInfo.
		System.arraycopy(infos, 0, forms, 0, infos.length);
		return forms;
	}

	/**
	 * @return all forms
	 */
	public static AppFormInfo[] getForms()
	{
		return all();
	}

	/**
	 * @return the form, or null
	 */
	public static AppFormInfo getFormInfo(AppOID id)
	{
		// Called only so that the forms get loaded first.
		all();
		return (AppFormInfo) singleton.getInfo(id);
	}

	/**
	 * @return the form with that name, or null
	 */
	public static AppFormInfo getFormInfo(String name)
	{
		AppFormInfo[] forms = all();
		// A null name gives null. The first form whose name matches exactly, case included, wins.
		for (int i = 0; name != null && i < forms.length; i++)
		{
			if (name.equals(forms[i].getName()))
			{
				return forms[i];
			}
		}
		return null;
	}

	/**
	 * @return the forms (no subforms) of the master entities that the role may use
	 */
	public static AppFormInfo[] getMasterForms(AppRoleInfo roleInfo)
	{
		AppFormInfo[] forms = all();
		Vector v = new Vector();
		for (int i = 0; i < forms.length; i++)
		{
			// Forms whose entity does not resolve are left out; a null role allows every form.
			if (!forms[i].isSubForm() && forms[i].getEntityInfo() != null && forms[i].getEntityInfo().isMaster()
				&& (roleInfo == null || roleInfo.accessToForm(forms[i].getID())))
			{
				v.addElement(forms[i]);
			}
		}
		AppFormInfo[] result = new AppFormInfo[v.size()];
		v.copyInto(result);
		return result;
	}
}
