package com.hp.itsm.srv.email;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

/**
 * The settings of the e-mail commands, read with the system session from the entities the mail
 * property sheet edits: the e-mail templates (281484263424002), the filters of allowed
 * (281484328829661) and denied (281484328829665) senders and the inbound addresses
 * (281484306677771). A filter or an address is the value shown for its object; a template is
 * named by the value shown for it and carries the fields named Subject and Body.
 */
public class EmailSettings implements IEmailSettings
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long EMAIL_TEMPLATES = 281484263424002L;
	private static final long FILTER_ALLOWED = 281484328829661L;
	private static final long FILTER_DENIED = 281484328829665L;
	private static final long INBOUND_ADDRESSES = 281484306677771L;
	private static final long SERVICECALL = 563019801L;

	private static EmailSettings singleton;

	private EmailSettings()
	{
	}

	/**
	 * The instance is created on first use; synchronized so that concurrent first calls all get
	 * the same instance.
	 */
	public static synchronized EmailSettings getSingleton()
	{
		if (singleton == null)
		{
			singleton = new EmailSettings();
		}
		return singleton;
	}

	/**
	 * Only the name, Subject and Body fields that exist are selected; a missing one yields null in
	 * the template. Returns null when no template has that ID.
	 */
	public IEmailTemplate getEmailTemplate(long id)
	{
		AppEntityInfo info = AppObjectModel.getEntityInfo(EMAIL_TEMPLATES);
		AppOID nameID = info.getDefaultShowAttributeID();
		AppAttributeInfo subject = info.getAttributeByName("Subject");
		AppAttributeInfo body = info.getAttributeByName("Body");
		AppAttributeSelection sel = new AppAttributeSelection();
		if (nameID != null)
		{
			sel.putValue(nameID);
		}
		if (subject != null)
		{
			sel.putValue(subject.getID());
		}
		if (body != null)
		{
			sel.putValue(body.getID());
		}
		AppOID oid = new AppOID(id);
		IAppEntitySet set = AppWorkflowManager.getSystemSession().getEntityHome(EMAIL_TEMPLATES).find(sel, new AppWhere(21L, oid), false, false);
		if (set.getEntityCount() == 0)
		{
			return null;
		}
		return new EmailTemplate(oid,
			nameID != null ? toString(set.getAttributeValue(oid, nameID)) : null,
			subject != null ? toString(set.getAttributeValue(oid, subject.getID())) : null,
			body != null ? toString(set.getAttributeValue(oid, body.getID())) : null);
	}

	/**
	 * Builds a new array on each call; getCommand searches it in this order.
	 */
	public IEmailCommand[] getCommands()
	{
		return new IEmailCommand[] {
			EmailCommandNew.getSingleton(),
			EmailCommandUpdate.getSingleton(),
			EmailCommandAddHistoryline.getSingleton(),
			EmailCommandView.getSingleton(),
			EmailCommandList.getSingleton(),
			EmailCommandHelp.getSingleton()};
	}

	public IEmailCommand getCommand(long id)
	{
		IEmailCommand[] commands = getCommands();
		for (int i = 0; i < commands.length; i++)
		{
			// The first command with the ID wins; an unknown ID gives null.
			if (commands[i].getID() == id)
			{
				return commands[i];
			}
		}
		return null;
	}

	public String[] getFilterAccessAllowed()
	{
		return getShownValues(FILTER_ALLOWED);
	}

	public String[] getFilterAccessDenied()
	{
		return getShownValues(FILTER_DENIED);
	}

	public String[] getInboundEmailAddresses()
	{
		return getShownValues(INBOUND_ADDRESSES);
	}

	/**
	 * @return the service call template with that name (case ignored), or null
	 */
	public AppOID getServicecallTemplate(String name)
	{
		if (name == null)
		{
			return null;
		}
		// The templates are initialized with the system session before every lookup.
		AppTemplates.initialize(AppWorkflowManager.getSystemSession());
		AppTemplateInfo[] templates = AppTemplates.getTemplates();
		for (int i = 0; templates != null && i < templates.length; i++)
		{
			// Only service call templates match. The given name is trimmed but the template's name
			// is not, and case is ignored.
			if (templates[i].getEntityID() != null && templates[i].getEntityID().longValue() == SERVICECALL
				&& name.trim().equalsIgnoreCase(templates[i].getName()))
			{
				return templates[i].getID();
			}
		}
		return null;
	}

	/**
	 * @return the values shown for the objects of the entity, lower case and trimmed
	 */
	private static String[] getShownValues(long entity)
	{
		AppOID shown = AppObjectModel.getEntityInfo(entity).getDefaultShowAttributeID();
		// An entity with no shown attribute gives an empty array and no query is made.
		if (shown == null)
		{
			return new String[0];
		}
		IAppEntitySet set = AppWorkflowManager.getSystemSession().getEntityHome(entity).find(new AppAttributeSelection(shown), new AppWhere(), false, false);
		AppOID[] ids = set.getIdList();
		Vector values = new Vector();
		for (int i = 0; i < ids.length; i++)
		{
			String value = toString(set.getAttributeValue(ids[i], shown));
			// Blank values are dropped, and the rest are trimmed and lower-cased: " Sales "
			// becomes "sales".
			if (value != null && value.trim().length() > 0)
			{
				values.addElement(value.trim().toLowerCase());
			}
		}
		String[] result = new String[values.size()];
		values.copyInto(result);
		return result;
	}

	/**
	 * Keeps null as null rather than turning it into "null".
	 */
	private static String toString(Object value)
	{
		return value != null ? value.toString() : null;
	}
}
