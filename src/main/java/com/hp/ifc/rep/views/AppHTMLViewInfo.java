package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of an HTML view: a web page shown in the console.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppHTMLViewInfo
 */
public class AppHTMLViewInfo extends AppAbstractViewInfo
{
	private String url;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppHTMLViewInfo()
	{
	}

	/**
	 * @param url the address of the page
	 * @param roleInfo the role the view is checked against
	 */
	public AppHTMLViewInfo(String url, AppRoleInfo roleInfo)
	{
		// No entity or view id: the page is bound to no entity, and validate does not check one.
		super(null, null, roleInfo);
		this.url = url;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Format number written by save, read and ignored before the address.
		stream.readInt();
		url = AppStreamer.readString(stream);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Format number that load skips.
		stream.writeInt(1);
		AppStreamer.writeString(stream, url);
	}

	/**
	 * @return the view type
	 */
	public int getType()
	{
		return 7;
	}

	/**
	 * @return true: a web page needs no rights on an entity
	 */
	public boolean validate()
	{
		return true;
	}

	public String getURL()
	{
		return url;
	}

	public void setURL(String url)
	{
		this.url = url;
	}

	/**
	 * Type information of the view class.
	 */
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		/**
		 * @return the viewer class; null if it cannot be loaded
		 */
		public Class getViewerClass()
		{
			try
			{
				// Loaded by name, as for the Gantt view. The result is null when the viewer class
				// is absent.
				return Class.forName("com.hp.ifc.ui.AppHTMLView");
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}

		/**
		 * @return false: an HTML view shows no entity
		 */
		public boolean getEntityBound()
		{
			return false;
		}
	}
}
