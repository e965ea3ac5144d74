package com.hp.ifc.rep.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.io.InputStream;
import java.util.Properties;

/**
 * A smart link action: starts an application with a parameter string made of the action's
 * parameters and the values of the entity the action is started on.
 */
public class AppSmartLinkActionInfo extends AppAbstractActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/** the resource with the overrides of the applications' command and working directory */
	private static final String RESOURCES_APPLICATIONS = "/applications.properties";

	/**
	 * Built on the first call under the class lock and shared by all actions. It is not read again
	 * afterwards.
	 */
	private static Properties resourcesApplications;

	/**
	 * Filled lazily by getApplicationID. It stays null while no application is found.
	 */
	private AppOID applicationID;
	private AppSmartLinkParameterInfo[] parameters;

	public AppSmartLinkActionInfo()
	{
	}

	/**
	 * @param entity the entity the action is offered for
	 */
	public AppSmartLinkActionInfo(long id, boolean enabled, long entity, String name, long sortOrder,
		AppSmartLinkParameterInfo[] parameters)
	{
		// Same negation and int cast as the other action types. The application is not given here;
		// getApplicationID queries it.
		super(id, !enabled, entity, name, (int) sortOrder);
		this.parameters = parameters;
	}

	public int getType()
	{
		return AppActionTypeEnum.SMARTLINK;
	}

	/** the application started (6860001 of the action, read once), null when the action names none */
	public AppOID getApplicationID()
	{
		// Only a positive id is kept. With no row or a value of 0 or below, every call queries
		// again.
		if (applicationID == null)
		{
			// Needs a current workflow session; this runs a repository query.
			AppRecordset rs = AppWorkflowManager.getCurrentSession().getEntityHome(AppActionTypeEnum.SMARTLINK_ENTITY)
				.load(new AppAttributeSelection(6860001L), new AppWhere(21L, getID()));
			if (rs.getRecordCount() > 0 && rs.getField(0).getLong() > 0)
				applicationID = new AppOID(rs.getField(0).getLong());
		}
		return applicationID;
	}

	/**
	 * The parameter string: the parameters by their order, each with its texts around the value
	 * of its attribute on the entity the action is started on.
	 */
	public String getParameterString()
	{
		// Null parameters give null, while an empty array gives "".
		if (parameters == null)
			return null;
		// Sorts a copy, so the parameters keep the order they were given in.
		AppSmartLinkParameterInfo[] p = new AppSmartLinkParameterInfo[parameters.length];
		System.arraycopy(parameters, 0, p, 0, p.length);
		AppArrays.sort(p);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < p.length; i++)
		{
			// Missing texts or values add nothing, never the word null. Example: pre text "-f ",
			// value "a.txt" and no post text give "-f a.txt".
			if (p[i].getPreText() != null)
				sb.append(p[i].getPreText());
			// Without a path or a parameter entity, only the texts are written.
			if (p[i].getAttribute() != null && p[i].getAttribute().length > 0 && getParamEntity() != null)
			{
				String value = getValueAsString(getParamEntity(), p[i].getAttribute());
				if (value != null)
					sb.append(value);
			}
			if (p[i].getPostText() != null)
				sb.append(p[i].getPostText());
		}
		return sb.toString();
	}

	/**
	 * The value of the attribute path on the entity; null when the entity or path is missing.
	 */
	public static Object getValue(IAppEntity entity, AppOID[] attribute)
	{
		if (entity == null || attribute == null || attribute.length == 0)
			return null;
		// A one-step path uses the single-attribute getValue.
		return (attribute.length == 1) ? entity.getValue(attribute[0]) : entity.getValue(attribute);
	}

	/**
	 * The value of the attribute path on the entity as its attribute shows it.
	 */
	public static String getValueAsString(IAppEntity entity, AppOID[] attribute)
	{
		Object value = getValue(entity, attribute);
		if (value == null)
			return null;
		// A referenced entity shows by its toString, not by an attribute format.
		if (value instanceof IAppEntity)
			return value.toString();
		// The format comes from the last attribute of the path, the one that holds the value.
		AppAttributeInfo info = AppObjectModel.getAttributeInfo(attribute[attribute.length - 1]);
		return (info == null) ? value.toString() : info.format(entity.getSession(), value);
	}

	/**
	 * The overrides of the applications' command ("id" + "F" + attribute) read from the
	 * resource applications.properties; empty without that resource.
	 */
	public static synchronized Properties getResourcesApplications()
	{
		if (resourcesApplications == null)
		{
			Properties p = new Properties();
			InputStream in = AppSmartLinkActionInfo.class.getResourceAsStream(RESOURCES_APPLICATIONS);
			// A missing resource leaves the properties empty. The empty set is cached too, so a
			// resource added later is not seen.
			if (in != null)
			{
				try
				{
					// On a read error, the entries read before it stay in p.
					p.load(in);
				}
				catch (java.io.IOException e)
				{
					// no overrides
				}
				finally
				{
					try
					{
						// A failure to close is ignored; the properties are already read.
						in.close();
					}
					catch (java.io.IOException e)
					{
					}
				}
			}
			resourcesApplications = p;
		}
		return resourcesApplications;
	}

	public IAppCommand getCommand()
	{
		return getCommand("com.hp.ifc.ui.cmd.ActionsSmartLink");
	}

	public String getIconName()
	{
		AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(AppActionTypeEnum.SMARTLINK_ENTITY));
		return (info == null || info.getIconName() == null) ? "" : info.getIconName();
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppSmartLinkActionInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppSmartLinkActionInfo.class);
	}
}
