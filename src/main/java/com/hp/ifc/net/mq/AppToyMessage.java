package com.hp.ifc.net.mq;

/**
 * The bounds of a console window, sent to the other registered consoles so that they follow
 * its moves.
 */
public class AppToyMessage implements IAppMessage
{
	public static final String REVISION = "$Revision: 1 $";

	private final int x;
	private final int y;
	private final int w;
	private final int h;

	/**
	 * The values are stored unchecked, so zero or negative w and h pass through as sent.
	 */
	public AppToyMessage(int x, int y, int w, int h)
	{
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getW()
	{
		return w;
	}

	public int getH()
	{
		return h;
	}
}
