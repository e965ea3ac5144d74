package com.hp.ifc.win32;

import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.Point;

/**
 * The shell's system image list (the icons of file types) of the given handle, as an image
 * list. An index the list has no image for gives no icon (null).
 */
public class AppSysImageList extends ImageList
{
	public static final String REVISION = "$Revision: 1 $";

	private final int handle;

	public AppSysImageList(Point imageSize, int handle)
	{
		// No images are handed to the base list, and the handle is kept for getHandle.
		super(imageSize, null);
		this.handle = handle;
	}

	/** The handle of the system image list. */
	public int getHandle()
	{
		return handle;
	}

	public Icon getIcon(int index)
	{
		// An index outside the list gives null instead of reaching the base getIcon.
		if (index < 0 || index >= getImageCount())
			return null;
		return super.getIcon(index);
	}
}
