package com.hp.ifc.ui.cpl.rules.dbrule;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.ui.Cursor;

import java.util.Vector;

/**
 * @version 	$Revision: 6 $
 */
public class AppDBRuleManagerDialog
{
  public static final String REVISION = "$Revision: 6 $";

  /**
   * This method copies the rule into a new rule sorted after the given
   * index and audits the field values of the copy.
   * @return the new rule.
   */
  public static AppDBRuleInfo copyRule(AppDBRuleInfo rule, int insertIndex)
  {
    // Copy it into a new rule.
    String sNewRuleName= rule.getName();
	AppDBRuleInfo newRule=
      new AppDBRuleInfo(sNewRuleName,
                        rule.getEntityID(),
                        rule.getExpression(),
                        rule.getActions(),
                        rule.getActionRefs(),
                        rule.getCategory(),
                        rule.getBlocked(),
                        getNewSortOrder(rule.getEntityID(), insertIndex + 1),
                        rule.getEventTypes());
    AppDBRuleInfo initialRule = null;

    AppDBRuleInfo emptyDBRule = new AppDBRuleInfo();
    // A serialize/deserialize round trip gives an initial rule independent of emptyDBRule, so the
    // later setters change only the copy.
    initialRule = (AppDBRuleInfo)AppUtilities.serializedStringToObject(
      AppUtilities.objectToSerializedString(emptyDBRule));

    //clear the event types from the initial rule, so that
    //we don't get deltas for those too.
    initialRule.setEventTypes(new Vector());
    initialRule.setName("");

  	// The deltas compare the new rule with an empty baseline, so every populated field is audited
  	// as set.
  	Vector deltas = newRule.getDeltas(initialRule, AppUIManager.getSession());
    AppAbstractInfo.Delta dBuff;

  	for (int i =0; i<deltas.size(); i++)
  	{
  	  dBuff = (AppAbstractInfo.Delta)deltas.elementAt(i);
  	  AppAudit.audit(AppUIManager.getSession(),
                             new AppOID(281481595191297L),
                             newRule.getID(),
                             633318752190539L,
                             "Field '" + dBuff.getFieldName() + "' of '" +
                                         AppDictionary.getInstance().getLabelText(4025024521L) +
                                         "' with name '" + AppUIManager.getLabelText(281478665404417L)+ " "+
                                         newRule.getName() +
                                         "' set to '" + dBuff.getFromValue() + "'.");
    }
  	return newRule;
  } // copyRule


  /**
   * This method will remove the rule from the server.
   * @param ruleInfo - the rule to remove.
   */
  public static void removeRule(AppDBRuleInfo ruleInfo)
  {
    // The cursor is restored in finally, even when the error box path runs or an unexpected error
    // escapes.
    Cursor c = AppCursor.getCurrent();

    try
    {
      Cursor.WAIT.setCurrent();
      try
      {
        AppDBRules.removeRule(AppUIManager.getSession(),
          ruleInfo);
        AppAudit.audit(AppUIManager.getSession(),
                             new AppOID(281481595191297L),
                             ruleInfo.getID (),
                             633318752190545L,
                             AppDictionary.getInstance().getLabelText(4025024521L) +
                             " with name '" + ruleInfo.getName() + "' " +
                             AppAudit.getActionText(633318752190545L));
      }
      catch(Throwable th)
      {
        AppUIManager.showErrorBox(th, ruleInfo.toString());
      }
    }
    finally
    {
      AppCursor.setCurrent(c);
    }
  } // removeRule

  /**
   * This method will modify the given rule and replace
   * it on the server.
   * @param ruleInfo - the rule to modify.
   */
  public static AppDBRuleInfo modifyRule(AppDBRuleInfo ruleInfo, int insertIndex)
  {
    AppDBRuleInfo embeddedRuleInfo = null;
    AppDBRuleInfo initialRule = null;
    
    // The wizard edits a deep copy, so ruleInfo keeps the values from before editing.
    initialRule = (AppDBRuleInfo)AppUtilities.serializedStringToObject(
      AppUtilities.objectToSerializedString(ruleInfo));

    AppDBRuleWizard wizard = new AppDBRuleWizard(initialRule);
    // 2 means the dialog was cancelled
    if (wizard.showDialog()!=2)
    {
      // Deltas compare the unchanged ruleInfo against the wizard's copy: from-values are the old,
      // to-values the new ones.
      Vector deltas = ruleInfo.getDeltas(initialRule, AppUIManager.getSession());
      AppAbstractInfo.Delta dBuff;
      embeddedRuleInfo = wizard.getRuleInfo();
      // Unlike addRule and copyRule, the index is used as given, without adding one.
      int newSortOrder =
        getNewSortOrder(embeddedRuleInfo.getEntityID(), insertIndex);
      if (embeddedRuleInfo.getSortOrder()!= newSortOrder)
        embeddedRuleInfo.setSortOrder(newSortOrder);

      AppDBRuleInfo auditInfo = initialRule;
      // saveRule reports errors itself; a rule it could not save is neither audited nor
      // returned.
      if (saveRule(embeddedRuleInfo))
      {
	    for (int i =0; i<deltas.size(); i++)
	    {
	      dBuff= (AppAbstractInfo.Delta)deltas.elementAt(i);
	      AppAudit.audit(AppUIManager.getSession(),
	                     new AppOID(281481595191297L),
	                     auditInfo.getID(),
	                     633318752190542L,
	                     "Field '" + dBuff.getFieldName() + "' of '" + AppDictionary.getInstance().getLabelText(4025024521L) +
	                                     "' with name '" + auditInfo.getName() +
	                                     "' changed from '" + dBuff.getFromValue() +
	                                     "' to '" + dBuff.getToValue() + "'.");
	    }
      }
      else
        embeddedRuleInfo = null;
    }
    wizard.dispose();
    wizard = null;
    initialRule = null;
    return embeddedRuleInfo;
  } // modifyRule

  /**
   * This method will bring up the wizard for a new rule and, unless
   * the wizard is cancelled, save the rule on the server.
   * @param entityInfo - of the entity this new rule will be tied
   * to.
   */
  public static AppDBRuleInfo addRule(
    AppEntityInfo entityInfo,
    int insertIndex)
  {
    AppDBRuleWizard wizard = new AppDBRuleWizard(entityInfo);
    AppDBRuleInfo embeddedRuleInfo = null;
    AppDBRuleInfo initialRule = null;

    // The baseline is a deep copy taken before the dialog opens, so deltas hold only what the user
    // entered.
    initialRule = (AppDBRuleInfo)AppUtilities.serializedStringToObject(
      AppUtilities.objectToSerializedString(wizard.getRuleInfo()));

    initialRule.setEventTypes(new Vector());

    // 2 means the dialog was cancelled
    if (wizard.showDialog()!=2)
    {
      embeddedRuleInfo = wizard.getRuleInfo();
      embeddedRuleInfo.setSortOrder(
        getNewSortOrder(entityInfo.getID(), insertIndex+1));
      // A rule that saveRule could not save is neither audited nor returned.
      if (saveRule(embeddedRuleInfo))
      {
        Vector deltas = embeddedRuleInfo.getDeltas(initialRule, AppUIManager.getSession());
        AppAbstractInfo.Delta dBuff;

        for (int i =0; i<deltas.size(); i++)
        {
          dBuff= (AppAbstractInfo.Delta)deltas.elementAt(i);
          AppAudit.audit(AppUIManager.getSession(),
                         new AppOID(281481595191297L),
                         embeddedRuleInfo.getID(),
                         633318752190539L,
                         "Field '" + dBuff.getFieldName() + "' of '" + AppDictionary.getInstance().getLabelText(4025024521L) +
                                         "' with name '" + embeddedRuleInfo.getName() +
                                         "' set to '" + dBuff.getFromValue() + "'.");
        }
      }
      else
        embeddedRuleInfo = null;
    }

    wizard.dispose();
    wizard = null;
    initialRule = null;
    return embeddedRuleInfo;
  } //addRule

  /**
   * This method will calculate the new sort order number for a new
   * DBRule based on the oid of the entity the rule will be linked
   * to, and based on the insert index
   */
  public static int getNewSortOrder(AppOID entityOID, int insertIndex)
  {
    // The sort order joins the last four characters of the entity OID with the index padded to
    // three digits: OID "...1234" and index 7 give "1234" + "007" = 1234007.
    final String zeros = "00";
    String sOID = entityOID.toString();
    // The OID string needs at least four characters and all seven characters must be digits, else
    // parsing throws.
    String sSort = sOID.substring(sOID.length()-4);

    String sZeroIndex = zeros + (new Integer(insertIndex)).toString();
    // Only the last three digits are kept, so indexes above 999 wrap: 1005 gives 005.
    sZeroIndex = sZeroIndex.substring(sZeroIndex.length()-3);

    return(new Integer(sSort + sZeroIndex)).intValue();
  }

  /**
   * This method will save the rules on the server.
   * @param ruleArray - array of AppDBRuleInfo.
   */
  public static void saveRules(AppDBRuleInfo[] ruleArray)
  {
    Cursor c = AppCursor.getCurrent();

    try
    {
      Cursor.WAIT.setCurrent();
      try
      {
        AppDBRules.saveRules(AppUIManager.getSession(),
          ruleArray);
      }
      catch(Throwable th)
      {
        AppUIManager.showErrorBox(th, ruleArray.toString());
      }
    }
    finally
    {
      AppCursor.setCurrent(c);
    }
  } //saveRules

  /**
   * This method returns the title of the Rule Manager Dialog.
   */
  public String getText()
  {
    return AppUIManager.getLabelText(244514824L);
  }


  /**
   * This method will save the rule on the server.
   * @param ruleInfo - an AppDBRuleInfo.
   * @return true if the rule was saved; false if the error was shown instead.
   */
  public static boolean saveRule(AppDBRuleInfo ruleInfo)
  {
    Cursor c = AppCursor.getCurrent();

    try
    {
      Cursor.WAIT.setCurrent();
      try
      {
        AppDBRules.saveRule(AppUIManager.getSession(),
          ruleInfo);
        return true;
      }
      catch(Throwable th)
      {
        AppUIManager.showErrorBox(th, ruleInfo.toString());
        return false;
      }
    }
    finally
    {
      AppCursor.setCurrent(c);
    }
  } //saveRule
} //AppDBRuleManagerDialog
