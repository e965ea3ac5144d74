package com.hp.ifc.rep;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;

/**
 * A time zone known to the repository (entity 2690908176): its short name (the id of the Java
 * time zone), its long name and whether it is added to the time zones offered to the users.
 * The primary time zone is the one of general setting 2735931395.
 */
public class AppTimeZoneInfo extends AppAbstractInfo
{
	/** the entity of the time zones */
	private static final long TIME_ZONE_ENTITY = 2690908176L;
	/** the general setting naming the primary time zone */
	private static final long PRIMARY_TIME_ZONE_SETTING = 2735931395L;

	/**
	 * The shared list of all zones, read and replaced under the class lock of the synchronized
	 * methods.
	 */
	private static AppTimeZoneInfo[] zones;

	private String shortName;
	private String longName;
	private boolean add;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppTimeZoneInfo()
	{
	}

	public AppTimeZoneInfo(AppOID id)
	{
		super(id);
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Skips the version number written by save(); it must stay in step with the writeInt
		// there.
		stream.readInt();
		loadFields(stream, AppTimeZoneInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Layout version 1; load() reads it without checking it.
		stream.writeInt(1);
		saveFields(stream, AppTimeZoneInfo.class);
	}

	public String getShortName()
	{
		return shortName;
	}

	public void setShortName(String shortName)
	{
		this.shortName = shortName;
	}

	public String getLongName()
	{
		return longName;
	}

	public void setLongName(String longName)
	{
		this.longName = longName;
	}

	/**
	 * @return true if the time zone is added to those offered to the users
	 */
	public boolean getAdd()
	{
		return add;
	}

	public void setAdd(boolean add)
	{
		this.add = add;
	}

	/**
	 * @return the offset of the time zone from UTC without daylight saving, as +hh:mm
	 */
	public String getOffsetAsString()
	{
		double hours = AppTimeZone.getHoursRawOffset(getID());
		// The absolute value is rounded to whole minutes and the sign is added on its own: -3.5
		// hours gives 210 minutes, shown as "-03:30"; 5.75 gives "+05:45".
		int minutes = (int) Math.round(Math.abs(hours) * 60);
		StringBuffer sb = new StringBuffer((hours < 0) ? "-" : "+");
		int h = minutes / 60;
		int m = minutes % 60;
		sb.append((h < 10) ? "0" : "").append(h).append(':').append((m < 10) ? "0" : "").append(m);
		return sb.toString();
	}

	public String toString()
	{
		return shortName;
	}

	/**
	 * Reads the time zones from the repository.
	 */
	public static synchronized void initialize()
	{
		AppTimeZoneInfo[] loaded = (AppTimeZoneInfo[]) AppRepository.refresh(
			TIME_ZONE_ENTITY, "timezones.rep",
			"com.hp.ifc.bus.AppSrvRepository", "loadZones", null);
		// An empty array, never null, after initialize(), so callers can loop without a null
		// check.
		zones = (loaded == null) ? new AppTimeZoneInfo[0] : loaded;
	}

	/**
	 * Reads the time zones again after a client changed them.
	 */
	public static void refreshByClient()
	{
		initialize();
	}

	/**
	 * @return all time zones
	 */
	public static synchronized AppTimeZoneInfo[] getAllTimeZones()
	{
		// The zones are read again when they were never read or when the cache manager no longer
		// reports the entity as fresh.
		if (zones == null || !AppCacheManager.isFresh(TIME_ZONE_ENTITY))
		{
			initialize();
		}
		return zones;
	}

	/**
	 * @return the time zone, or null
	 */
	public static AppTimeZoneInfo getTimeZoneInfo(AppOID id)
	{
		AppTimeZoneInfo[] all = getAllTimeZones();
		// A null id gives null; the loop condition holds the null check.
		for (int i = 0; id != null && i < all.length; i++)
		{
			if (id.equals(all[i].getID()))
			{
				return all[i];
			}
		}
		return null;
	}

	/**
	 * @return the id of the time zone with that short name, or null
	 */
	public static AppOID getTimeZoneID(String shortName)
	{
		AppTimeZoneInfo[] all = getAllTimeZones();
		for (int i = 0; shortName != null && i < all.length; i++)
		{
			if (shortName.equals(all[i].getShortName()))
			{
				return all[i].getID();
			}
		}
		return null;
	}

	/**
	 * @return the primary time zone, or null if none is set
	 */
	public static AppTimeZoneInfo getPrimaryTimeZone()
	{
		return getTimeZoneInfo(AppGeneralSettings.getValueAsOID(PRIMARY_TIME_ZONE_SETTING));
	}

	/**
	 * @return true if time zones are added to those offered to the users
	 */
	public static synchronized boolean getShowAdditionalTimeZones()
	{
		// This looks only at zones already read and gives false before the first read, without
		// triggering one.
		for (int i = 0; zones != null && i < zones.length; i++)
		{
			if (zones[i].getAdd())
			{
				return true;
			}
		}
		return false;
	}
}
