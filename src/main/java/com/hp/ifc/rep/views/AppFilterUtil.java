package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppFilterPageEnum;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppUtilities;

import java.util.Enumeration;

/**
 * Filter helpers: which page of the filter pane shows a condition, and the conversion of the
 * plain conditions of older filters into a compound.
 */
public final class AppFilterUtil
{
	/** the standard page shows conditions on the first attributes of the standard search */
	private static final int STANDARD_ATTRIBUTES = 8;

	public static final String REVISION = "$Revision: 1 $";

	private AppFilterUtil()
	{
	}

	/**
	 * @return a compound that joins the conditions with AND
	 */
	public static AppRuleConditionCompound convert(AppList conditions, AppFilterInfo filter)
	{
		AppRuleConditionCompound compound = new AppRuleConditionCompound(AppRuleConditionCompound.AND, false, false);
		// The array has one slot per listed condition, and the AND order follows the list order.
		IRuleExpression[] expressions = new IRuleExpression[conditions.getSize()];
		int i = 0;
		for (Enumeration e = conditions.getItemEnumerator(); e.hasMoreElements();)
		{
			// Every element must be an AppConditionInfo, or the cast throws ClassCastException.
			expressions[i++] = AppRuleConditionInfo.toRuleConditionInfo((AppConditionInfo) e.nextElement(), null);
		}
		compound.setExpressions(expressions);
		return compound;
	}

	/**
	 * A condition goes to the standard page when it was put there, or, without a page, when its
	 * attribute is among the first attributes of the entity's standard search.
	 */
	public static boolean getConditionIsApplicableToStandardPage(AppEntityInfo entity, AppConditionInfo condition, int page)
	{
		if (page == AppFilterPageEnum.fpStandard)
		{
			return true;
		}
		// A page of -1 means the condition has no page. Any other explicitly chosen page never
		// lands here.
		if (page != -1 || entity == null || condition == null)
		{
			return false;
		}
		AppOID[][] paths = entity.getStandardSearchSelection().getAttribsSet();
		// Only the first eight standard search attributes count: a condition on the ninth goes to
		// another page.
		for (int i = 0; i < paths.length && i < STANDARD_ATTRIBUTES; i++)
		{
			// The whole path must match, not just its last attribute.
			if (AppUtilities.equals(paths[i], condition.getAttribute()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A condition goes to the more choices page when it was put there, or, without a page, when
	 * its value is the marker of a choice.
	 */
	public static boolean getConditionIsApplicableToMoreChoicesPage(AppEntityInfo entity, AppConditionInfo condition, int page)
	{
		if (page == AppFilterPageEnum.fpMoreChoices)
		{
			return true;
		}
		// Only the first value is tested, so a list condition qualifies only when its first
		// element is the marker.
		return page == -1 && condition != null && AppConditionInfo.isToken(condition.getValue(0));
	}

	/**
	 * A condition goes to the advanced page when it was put there or has no page.
	 */
	public static boolean getConditionIsApplicableToAdvancedPage(AppConditionInfo condition, int page)
	{
		// A condition without a page is also accepted here, so it can apply to the standard or
		// more choices page as well.
		return page == AppFilterPageEnum.fpAdvanced || page == -1;
	}
}
