package com.hp.ifc.ev.rules;

import com.hp.ifc.ev.http.GetDataUsingHttp;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.rep.rules.actions.AppRuleExternalUpdateInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

/**
 * Runs the external update action of a rule: asks the external system at the action's URL for
 * the values of the output fields of the entity and stores the answer in them.
 */
public final class AppExecuteExternalDataUpdate
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Rule External Update";

	private AppExecuteExternalDataUpdate()
	{
	}

	/**
	 * @param session the session the request is made for
	 * @param save whether the entity is saved after the update (database rules)
	 */
	public static void execute(boolean log, AppRuleExternalUpdateInfo info, long ruleID, String ruleName, AppSession session,
		IAppEntity entity, boolean save)
	{
		if (info == null || entity == null)
			throw new IllegalArgumentException("info and entity are required");
		if (log)
			AppLog.log(CONTEXT, "Execute Rule:" + ruleName + ", " + info.toStringEx() + " url: " + info.getUrl());
		// A missing field list counts as empty.
		AppOID[][] output = (info.getOutputFields() == null) ? new AppOID[0][] : info.getOutputFields();
		AppOID[][] input = (info.getInputFields() == null) ? new AppOID[0][] : info.getInputFields();
		long[][] outputIDs = new long[output.length][];
		String[] outputNames = new String[output.length];
		String[] outputValues = new String[output.length];
		for (int i = 0; i < output.length; i++)
		{
			outputIDs[i] = ids(output[i]);
			outputNames[i] = names(output[i]);
			String v = AppSmartLinkActionInfo.getValueAsString(entity, output[i]);
			// A field with no value is sent as "".
			outputValues[i] = (v == null) ? "" : v;
		}
		long[][] inputIDs = new long[input.length][];
		String[] inputNames = new String[input.length];
		for (int i = 0; i < input.length; i++)
		{
			inputIDs[i] = ids(input[i]);
			inputNames[i] = names(input[i]);
		}
		IExternalDataProvider provider = new GetDataUsingHttp();
		// The timeout is multiplied by 1000: 30 becomes 30000. A missing session or a new object
		// with no identifier is sent as 0.
		String[] values = provider.getData(info.getUrl(), session == null ? 0 : session.getID(), ruleName, info.getName(),
			entity.getEntityInfo().getID().longValue(), entity.getEntityInfo().getName(),
			entity.getID() == null ? 0 : entity.getID().longValue(), info.getTimeout() * 1000, info.getOutputParameters(),
			outputIDs, outputNames, outputValues, inputIDs, inputNames);
		// With no answer, nothing is changed and no edit is begun.
		if (values == null)
			return;
		if (save)
			entity.beginEdit(false);
		boolean done = false;
		try
		{
			// Answers match the output fields by index. Extra answers are ignored, and fields
			// beyond the last answer keep their value.
			for (int i = 0; i < values.length && i < output.length; i++)
			{
				if (output[i] == null || output[i].length == 0)
					continue;
				AppAttributeInfo ai = AppObjectModel.getAttributeInfo(output[i][output[i].length - 1]);
				// Text is converted by the type of the last attribute of the path. An empty or
				// null answer, or an unknown attribute, is stored as it came.
				Object value = (values[i] == null || values[i].length() == 0 || ai == null) ? (Object) values[i]
					: ai.toObject(session, values[i]);
				entity.setValue(output[i], value, false);
				if (log)
					AppLog.log(CONTEXT, "Rule:" + ruleName + ", " + outputNames[i] + " = " + values[i]);
			}
			if (save)
				AppExecuteDataUpdate.saveUpdated(entity, ruleID);
			done = true;
		}
		finally
		{
			// A failure while setting or saving cancels the edit begun above.
			if (save && !done)
				entity.cancelEdit();
		}
	}

	private static long[] ids(AppOID[] path)
	{
		// A null path gives no identifiers.
		long[] ids = new long[path == null ? 0 : path.length];
		for (int i = 0; i < ids.length; i++)
			ids[i] = path[i].longValue();
		return ids;
	}

	private static String names(AppOID[] path)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; path != null && i < path.length; i++)
		{
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(path[i]);
			if (i > 0)
				sb.append('.');
			// An attribute the model does not know is named by its identifier. For example, a
			// two-attribute path gives "a.b".
			sb.append(ai == null ? String.valueOf(path[i]) : ai.getName());
		}
		return sb.toString();
	}
}
