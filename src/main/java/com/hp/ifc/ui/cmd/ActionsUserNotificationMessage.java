/*
 * Shows the message of a user notification rule in a message box with the rule's severity,
 * optionally logging the call first, and returns the message box result.
 */
package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.util.AppLog;

/**
 * This object displays a message from a User Notification Rule.
 *
 */
public class ActionsUserNotificationMessage
{
  /**
   * Log category under which rule executions are traced.
   */
  private static final String _context = "RuleManager:UserNotificationMessage";
  public static final String REVISION = "$Revision: 16 $";

  //@param log whether to trace the rule execution
  public static boolean execute(boolean log,
    AppRuleNotificationActionInfo actionInfo, String ruleName)
  {
     // A null actionInfo fails at once, before anything is logged or shown.
     if (actionInfo == null)
        throw new IllegalArgumentException("actionInfo is required");

    if (log)
      AppLog.log(_context, "Execute Rule:" + ruleName + ", " +
                       actionInfo.toStringEx());

    // The box title is a dictionary label; the text is the rule's message after substitution.
    return AppMessageBox.show(
            AppDictionary.getInstance().getLabelText(281478314066123L),
            actionInfo.getSeverity(), actionInfo.getSubstitutedMessageText());
  }
}
