package com.hp.ifc.rep.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.IAppComparable;

/**
 * A parameter of a smart link (or of a command line): a text before, the value of an
 * attribute path of the entity the action is started on, and a text after.
 */
public class AppSmartLinkParameterInfo extends AppAbstractInfo implements IAppComparable
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The place of the parameter in the parameter string. Equal places compare as equal.
	 */
	private int ordering;
	private String preText;
	private String postText;
	private AppOID[] attribute;

	public AppSmartLinkParameterInfo()
	{
	}

	public AppSmartLinkParameterInfo(long id, int ordering, String preText, String postText, AppOID[] attribute)
	{
		super(new AppOID(id));
		this.ordering = ordering;
		this.preText = preText;
		this.postText = postText;
		this.attribute = attribute;
	}

	/** Parameters sort by their place. */
	public int compareTo(Object obj)
	{
		// Anything that is not a parameter compares as equal, so a sort leaves it in place.
		if (!(obj instanceof AppSmartLinkParameterInfo))
			return 0;
		int other = ((AppSmartLinkParameterInfo) obj).ordering;
		// Compares instead of subtracting, because a difference of far-apart ints can overflow.
		// Example: 2 against 5 gives -1.
		return ordering < other ? -1 : (ordering == other ? 0 : 1);
	}

	/** the place of the parameter, from 1 */
	public int getOrdering()
	{
		return ordering;
	}

	public String getPreText()
	{
		return preText;
	}

	public String getPostText()
	{
		return postText;
	}

	/** the attribute path whose value is put in, null for none */
	public AppOID[] getAttribute()
	{
		return attribute;
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppSmartLinkParameterInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppSmartLinkParameterInfo.class);
	}
}
