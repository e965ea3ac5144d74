package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppColor;

/**
 * A conditional format of a view: the rows that meet the condition are shown in the color and
 * font style of the format.
 * @hierarchy   AppAbstractInfo / AppFormatInfo
 */
public class AppFormatInfo extends AppAbstractInfo
{
	private String text;
	private boolean enabled;
	private boolean system;
	private AppConditionInfo conditionInfo;
	/**
	 * Black by default, so a new format has a color before one is set. load may still replace it
	 * with null.
	 */
	private AppColor color = new AppColor(0);
	private boolean fontBold;
	private boolean fontItalic;
	private boolean fontUnderline;
	private boolean fontStrikeThru;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppFormatInfo()
	{
	}

	/**
	 * @param text the name of the format
	 * @param enabled true if the format is used
	 * @param system true for a format of a system view
	 */
	public AppFormatInfo(String text, boolean enabled, boolean system)
	{
		setNewID();
		this.text = text;
		this.enabled = enabled;
		this.system = system;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Format number written by save, read and ignored. The reads below must follow the order
		// of the writes in save.
		stream.readInt();
		text = AppStreamer.readString(stream);
		enabled = stream.readBoolean();
		system = stream.readBoolean();
		// The condition is read as a whole nested object, so its own format comes with it.
		conditionInfo = (AppConditionInfo) AppStreamer.readValue(stream);
		color = (AppColor) AppStreamer.readValue(stream);
		fontBold = stream.readBoolean();
		fontItalic = stream.readBoolean();
		fontUnderline = stream.readBoolean();
		fontStrikeThru = stream.readBoolean();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Format number that load skips. Fields after it must be written in the order load reads
		// them.
		stream.writeInt(1);
		AppStreamer.writeString(stream, text);
		stream.writeBoolean(enabled);
		stream.writeBoolean(system);
		AppStreamer.writeValue(stream, conditionInfo);
		AppStreamer.writeValue(stream, color);
		stream.writeBoolean(fontBold);
		stream.writeBoolean(fontItalic);
		stream.writeBoolean(fontUnderline);
		stream.writeBoolean(fontStrikeThru);
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public String toString()
	{
		// The name of the format, which may be null.
		return text;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * @return true for a format of a system view
	 */
	public boolean getSystem()
	{
		return system;
	}

	public AppConditionInfo getConditionInfo()
	{
		return conditionInfo;
	}

	public void setConditionInfo(AppConditionInfo conditionInfo)
	{
		this.conditionInfo = conditionInfo;
	}

	public AppColor getColor()
	{
		return color;
	}

	public void setColor(AppColor color)
	{
		this.color = color;
	}

	public boolean getFontBold()
	{
		return fontBold;
	}

	public void setFontBold(boolean b)
	{
		fontBold = b;
	}

	public boolean getFontItalic()
	{
		return fontItalic;
	}

	public void setFontItalic(boolean b)
	{
		fontItalic = b;
	}

	public boolean getFontUnderline()
	{
		return fontUnderline;
	}

	public void setFontUnderline(boolean b)
	{
		fontUnderline = b;
	}

	public boolean getFontStrikeThru()
	{
		return fontStrikeThru;
	}

	public void setFontStrikeThru(boolean b)
	{
		fontStrikeThru = b;
	}
}
