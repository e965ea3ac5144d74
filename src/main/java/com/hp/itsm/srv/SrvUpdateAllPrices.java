package com.hp.itsm.srv;

import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppColumnInfo;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppMapAttributeInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.itsm.srv.ps.ISrvUpdateAllPrices;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Server side of ISrvUpdateAllPrices: after a change of currency the stored prices of an entity
 * are multiplied by a coefficient. The prices are the entity's own attributes of the currency
 * data types: AppCurrency for the primary currency, AppSecundaryCurrency for the secondary one;
 * the entities inheriting from the entity share them.
 */
public class SrvUpdateAllPrices implements ISrvUpdateAllPrices
{
	public static final String REVISION = "$Revision: 1 $";

	/** price type: the prices in the primary currency */
	public static final int PRIMARY_CURRENCY = 1;
	/** price type: the prices in the secondary currency */
	public static final int SECONDARY_CURRENCY = 2;

	/** the connection of the tables used in the designer (the repository) */
	private static final int REPOSITORY = 1;
	/** the connection of the other tables (the data) */
	private static final int DATA = 11;

	/**
	 * Multiplies every price of the type stored for the entity by the coefficient, all in one
	 * transaction; empty prices stay empty.
	 *
	 * @param baseInstanceOID the entity whose prices are updated
	 * @param priceType PRIMARY_CURRENCY or SECONDARY_CURRENCY
	 * @param coefficient the factor of the conversion
	 */
	public void updatePrices(AppOID baseInstanceOID, int priceType, double coefficient)
	{
		// A null OID is never passed to getEntityInfo; an unknown entity is reported the same way
		// as a null one.
		AppEntityInfo entity = (baseInstanceOID == null) ? null : AppObjectModel.getEntityInfo(baseInstanceOID);
		if (entity == null)
		{
			throw new AppException("No entity " + baseInstanceOID);
		}
		// A NaN or infinite coefficient is rejected before any table is touched, so no price is
		// ever multiplied by it.
		if (Double.isNaN(coefficient) || Double.isInfinite(coefficient))
		{
			throw new AppException("No coefficient " + coefficient);
		}
		Vector columns = getPriceColumns(entity, priceType);
		// With no price columns this returns before taking a transaction context, so nothing is
		// committed or released.
		if (columns.isEmpty())
		{
			return;
		}
		AppTransContext context = AppTransContext.getContext();
		try
		{
			for (int i = 0; i < columns.size(); i++)
			{
				AppColumnInfo column = (AppColumnInfo) columns.elementAt(i);
				String name = column.getName();
				// the connection the query manager uses for the table
				int connection = column.getTableInfo().isUsedInDesigner() ? REPOSITORY : DATA;
				// The not-null condition keeps empty prices empty: with coefficient 0.5 a price of
				// 200 becomes 100, and null stays null.
				PreparedStatement ps = context.giveConnection(connection, AppQueryActionEnum.UPDATE).prepareStatement("update " + column.getTableInfo().getName()
					+ " set " + name + " = " + name + " * ? where " + name + " is not null");
				try
				{
					ps.setDouble(1, coefficient);
					int rows = ps.executeUpdate();
					AppLog.log("System", "Prices " + column.getTableInfo().getName() + "." + name + " * " + coefficient + ": " + rows);
				}
				finally
				{
					// Closed in finally so that a failing update does not leave the statement
					// open.
					ps.close();
				}
			}
			// The commit comes only after every column is updated, so a failure on any column also
			// rolls back the earlier ones.
			context.commit();
		}
		catch (SQLException e)
		{
			context.rollback();
			AppLog.log("System", e);
			throw new AppException(e.getMessage());
		}
		finally
		{
			// Runs on every path, after the commit or the rollback, and also when an AppException
			// is thrown.
			context.release();
		}
	}

	/**
	 * @return true if the entity has prices of the type of its own
	 */
	public static boolean hasPrices(AppEntityInfo entity, int priceType)
	{
		// Only the entity's own attributes count; inherited price attributes do not.
		AppAttributeInfo[] attributes = entity.getOwnAttributes();
		for (int i = 0; i < attributes.length; i++)
		{
			if (isPrice(attributes[i], priceType))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Computed attributes are never prices. An unknown priceType matches nothing, so updatePrices
	 * then changes no row.
	 */
	private static boolean isPrice(AppAttributeInfo attribute, int priceType)
	{
		if (attribute == null || attribute.isComputed())
		{
			return false;
		}
		String type = attribute.getTypeClassName();
		if (priceType == PRIMARY_CURRENCY)
		{
			return "com.hp.ifc.types.AppCurrency".equals(type);
		}
		if (priceType == SECONDARY_CURRENCY)
		{
			return "com.hp.ifc.types.AppSecundaryCurrency".equals(type);
		}
		return false;
	}

	/**
	 * @return the columns (AppColumnInfo) storing the entity's own prices of the type, each once
	 */
	private static Vector getPriceColumns(AppEntityInfo entity, int priceType)
	{
		Vector result = new Vector();
		AppAttributeInfo[] attributes = entity.getOwnAttributes();
		for (int i = 0; i < attributes.length; i++)
		{
			if (!isPrice(attributes[i], priceType))
			{
				continue;
			}
			AppMapAttributeInfo map = AppDataMappingModel.getMapAttributeInfo(attributes[i].getID());
			AppColumnInfo[] columns = (map == null) ? new AppColumnInfo[0] : map.getColumns();
			for (int j = 0; j < columns.length; j++)
			{
				// Columns without a table are skipped. The contains check keeps a column shared by
				// two attributes from being multiplied twice.
				if (columns[j].getTableInfo() != null && !result.contains(columns[j]))
				{
					result.addElement(columns[j]);
				}
			}
		}
		return result;
	}
}
