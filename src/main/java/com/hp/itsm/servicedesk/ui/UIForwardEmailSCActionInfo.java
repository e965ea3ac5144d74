/*
 * Forward-email action info with fixed point and prompt ids.
 */
package com.hp.itsm.servicedesk.ui;

public class UIForwardEmailSCActionInfo extends UIEmailSCActionInfo
{
    public UIForwardEmailSCActionInfo()
    {
        super( 633318790398033L, 633318790266971L );

    }
}
