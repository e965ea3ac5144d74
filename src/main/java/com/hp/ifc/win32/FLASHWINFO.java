package com.hp.ifc.win32;

import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

/**
 * The argument of FlashWindowEx: flash the window's caption and task bar button until the
 * window comes to the foreground.
 */
public final class FLASHWINFO
{
	public static final String REVISION = "$Revision: 1 $";

	/** Flash the caption. */
	public static final int FLASHW_CAPTION = 0x1;
	/** Flash the task bar button. */
	public static final int FLASHW_TRAY = 0x2;
	/** Flash until the window comes to the foreground. */
	public static final int FLASHW_TIMERNOFG = 0xC;

	/**
	 * This is the structure size in bytes: five four-byte fields make 5 × 4 = 20.
	 */
	public int cbSize = 20;
	public int hwnd;
	public int dwFlags;
	public int uCount;
	public int dwTimeout;

	public FLASHWINFO(Form window)
	{
		hwnd = ((Control) window).getHandle();
		// Because of FLASHW_TIMERNOFG the flashing stops at foreground, so uCount is 0. A
		// dwTimeout of 0 uses the default rate.
		dwFlags = FLASHW_CAPTION | FLASHW_TRAY | FLASHW_TIMERNOFG;
		uCount = 0;
		dwTimeout = 0;
	}
}
