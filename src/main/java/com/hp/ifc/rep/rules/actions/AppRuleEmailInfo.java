package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppCodes;

/**
 * The action of a database rule that sends an e-mail: its addresses, subject and body made of
 * parameters, and the classifications of the attachments sent along.
 */
public class AppRuleEmailInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppRuleParameterInfo[] toParams;
	private AppRuleParameterInfo[] subjectParams;
	private AppRuleParameterInfo[] bodyParams;
	/**
	 * Parallel arrays: the text at index i belongs to the ID at index i.
	 * setAttachmentClassifications fills both to the same length.
	 */
	private AppOID[] attachmentClassificationIDs;
	private String[] attachmentClassificationTexts;

	public AppRuleEmailInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.EMAIL;
	}

	public AppRuleParameterInfo[] getToParams()
	{
		return toParams;
	}

	public void setToParams(AppRuleParameterInfo[] toParams)
	{
		this.toParams = toParams;
	}

	public AppRuleParameterInfo[] getSubjectParams()
	{
		return subjectParams;
	}

	public void setSubjectParams(AppRuleParameterInfo[] subjectParams)
	{
		this.subjectParams = subjectParams;
	}

	public AppRuleParameterInfo[] getBodyParams()
	{
		return bodyParams;
	}

	public void setBodyParams(AppRuleParameterInfo[] bodyParams)
	{
		this.bodyParams = bodyParams;
	}

	/** the classifications of the attachments sent with the mail, null for none */
	public AppCodes.Code[] getAttachmentClassifications()
	{
		if (attachmentClassificationIDs == null)
			return null;
		// New Code objects, with 0 as their third argument, are built on every call, so changing
		// them leaves this action unchanged. When the texts are null, every code gets a null text.
		AppCodes.Code[] codes = new AppCodes.Code[attachmentClassificationIDs.length];
		for (int i = 0; i < codes.length; i++)
			codes[i] = new AppCodes.Code(attachmentClassificationIDs[i],
				attachmentClassificationTexts == null ? null : attachmentClassificationTexts[i], 0);
		return codes;
	}

	public void setAttachmentClassifications(AppCodes.Code[] codes)
	{
		if (codes == null)
		{
			// null clears both arrays. An empty array stores empty arrays, and the getter then
			// returns an empty array, not null.
			attachmentClassificationIDs = null;
			attachmentClassificationTexts = null;
			return;
		}
		attachmentClassificationIDs = new AppOID[codes.length];
		attachmentClassificationTexts = new String[codes.length];
		for (int i = 0; i < codes.length; i++)
		{
			// A null entry in codes throws NullPointerException here, with the arrays half filled.
			attachmentClassificationIDs[i] = codes[i].getID();
			attachmentClassificationTexts[i] = codes[i].getText();
		}
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppRuleEmailInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleEmailInfo.class);
	}
}
