/*
 * Builds an XML data-dictionary report for one module (item), identified by itemID, in one of two
 * layouts. The table layout lists each mapped table with its columns, database constraints and
 * indexes. The entity layout lists each concrete, non-custom entity with its attributes, mapped
 * columns and relations. The byte-array overload writes the report to a temporary file through the
 * stream overload, reads it back and deletes the file. The stream overload writes an OpenView root
 * holding info and data elements, then hands each table or entity to private static writers that
 * all append to one AppXmlWriter in nested entity/group/table/field order.
 */
package com.hp.ifc.rep.db;

import com.hp.ifc.da.AppDbUtil;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppAttributeTypeInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.db.ps.IAppDataDictionaryReport;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Use this class to query for the data dictionary of a module.
*/

public class AppDataDictionaryReport implements IAppDataDictionaryReport
{
	public static final String REVISION = "$Revision: 6 $";

	/** 
	 * Get the XML representation of a data dictionary of an item
	 * @param itemID			
	 * @param tableMode if true, return the information in a table oriented fashion, if false in item oriented fashion.   
	 * @param sessionID
	 * @exception IOException
	 */
	public byte[] toXMLItemDetail(long itemID, boolean tableMode, int sessionID) throws IOException
	{
		// Each call gets its own temporary file, so concurrent calls do not share a path.
		String tempFile = File.createTempFile("datadictionary", ".xml", new File(AppSystem.getTempFolder())).getPath();
		// Declared outside the try so the finally block flushes, closes and deletes the temp file
		// only when the output stream was opened.
		FileOutputStream os = null;
		try
		{
			os = new FileOutputStream(tempFile);
			// Resolves the session from its numeric id and writes the whole report into the temp
			// file; the stream overload flushes its writer before returning, so the file is
			// complete when it is read back below.
			toXMLItemDetail(os, itemID, tableMode, AppWorkflowManager.getSession(sessionID));
			// The file is read back through a separate input stream, and the buffer is sized from
			// the bytes available when reading starts.
			FileInputStream fis = new FileInputStream(tempFile);
			BufferedInputStream bis = new BufferedInputStream(fis);
			byte[] data = new byte[bis.available()];
			for (int i = 0; i < bis.available(); i++) 
			{
				bis.read(data);				
			}
			bis.close();			
			// Returning from inside the try still runs the finally block, so the temp file is
			// deleted only after its contents are in the returned array.
			return data;
		}
		finally
		{
			if (os != null) 
			{
				try {
					os.flush();
					os.close();
					// The delete sits in the same try as flush and close, so an IOException from
					// either of those is logged and the file is not deleted.
					AppFile.delete(tempFile);
				} 
				catch(IOException e)
				{
					AppLog.log(e);
				}
			}
		}
	}

	/** 
	 * Get the XML representation of a data dictionary of an item
	 * @param os
	 * @param itemID			
	 * @param tableMode if true, return the information in a table oriented fashion, if false in item oriented fashion.  
	 * @param session
	 * @exception IOException
	 */
	public void toXMLItemDetail(OutputStream os, long itemID, boolean tableMode, AppSession session) throws IOException
	{
		// Every element below goes through this one writer, which is flushed and closed at the end
		// of this method.
		AppXmlWriter writer = new AppXmlWriter(os);

		writer.startElement("OpenView");
		writer.startElement("info");
		// The header holds a dictionary label followed by the item's text value (see getHeader),
		// and headerright holds the current time for the session.
		writer.attribute("header",getHeader(session, itemID));
		writer.attribute("headerright",AppTimeZone.getCurrentTime(session));
		// Opened and closed with no value written in between.
		writer.startAttribute("headerStyle");
		writer.endAttribute();
		writer.endElement("info");
		writer.startElement("data");
		if (tableMode) 
		{
			// The mapping model is initialized before any table or map-entity lookup; the entity
			// branch initializes it as well because toXMLItemTableDescription reads map entity
			// info.
			AppDataMappingModel.initialize();
			AppTableInfo[] tables = AppDataMappingModel.getAllTables();
			for (int i = 0; i < tables.length; i++) 
			{
				// Only tables whose module equals itemID are written; tables of other modules are
				// skipped.
				if (tables[i].getModule() == itemID) toXMLTableDescription(writer,tables[i]);
			}
		}
		else
		{
			AppEntityInfo[] entities = AppObjectModel.getAllEntities();
			AppDataMappingModel.initialize();
			for (int i = 0; i < entities.length; i++) 
			{
				AppEntityInfo entityInfo = entities[i];
				// Three conditions must all hold: the entity belongs to this module, it is not
				// abstract, and it is not a custom entity.
				if (entityInfo.getModule().longValue() == itemID
					&& !entityInfo.isAbstract()
					&& !entityInfo.isCustomEntity()) 
				{
					toXMLItemTableDescription(writer, entityInfo, session);
				}
			}
		}
		writer.endElement("data");
		writer.endElement("OpenView");
		writer.flush();
		writer.close();
	}
	
	/**
	 * Opens the item through its entity home with a selection limited to a single attribute, then
	 * returns a dictionary label, a space and that attribute's value as a string.
	 */
	private static String getHeader(AppSession iSession, long itemID) 
	{
		AppAttributeSelection atsIDText = new AppAttributeSelection();
		atsIDText.putValue(281478384255454L);
		IAppEntity eleafItem = iSession.getEntityHome(new AppOID(281478384255451L)).open(new AppOID(itemID), atsIDText);
		return AppDictionary.getInstance().getLabelText(281484647400160L) +" "+ eleafItem.getValueAsString(281478384255454L);
	}
	
	/**
	 * Each table becomes one entity whose group holds three tables in a fixed order: columns, then
	 * constraints, then indexes.
	 */
	private static void toXMLTableDescription(AppXmlWriter writer, AppTableInfo tableInfo) throws IOException
	{
		writer.startElement("entity");
		writer.attribute("caption", tableInfo.getName());	
		writer.attribute("ID", "id");
		writer.startElement("group");
		writer.attribute("caption", tableInfo.getName());
		toXMLColumns(writer, tableInfo);
		toXMLConstraints(writer,tableInfo);
		toXMLIndexes(writer,tableInfo);
		writer.endElement("group");		
		writer.endElement("entity");
	}

	private static void toXMLColumns(AppXmlWriter writer, AppTableInfo tableInfo) throws IOException
	{	
		writer.startElement("table");
		writer.attribute("caption", tableInfo.getName());	
		// The loop runs over a copy of the column array, not the array held by the table info.
		AppColumnInfo[] columns = (tableInfo.getColumns()).clone();
				
		for (int i = 0; i < columns.length; i++) 
		{
			AppColumnInfo columnInfo = columns[i];
			writer.startElement("entity");			
			writer.startElement("group");
			
			//column name + pk
			writer.startElement("field");
			writer.attribute("ID", "1");
			writer.attribute("caption", "Column");
			String value = columnInfo.getName();
			// The primary key is detected by object identity: this column must be the same
			// instance that its table reports as primary key column, so a column named "id"
			// becomes "id (Primary key)".
			if ( columnInfo == columnInfo.getTableInfo().getPrimaryKeyColumn())
			{
				value += " (Primary key)";
			}
			writer.write(value);
			writer.endElement("field");
			
			//data type
			writer.startElement("field");
			writer.attribute("ID", "2");
			writer.attribute("caption", "Column Type");
			AppAttributeTypeInfo attributeTypeInfo = columnInfo.getAttributeTypeInfo();
			// The Column Type and Attribute Type fields both stay empty when the column has no
			// attribute type; otherwise the database type from AppDbUtil is written in lower case.
			if (attributeTypeInfo != null) writer.write(AppDbUtil.getDataType(attributeTypeInfo.getID()).toLowerCase());
			writer.endElement("field");
			
			//attribute selector
			writer.startElement("field");
			writer.attribute("ID", "3");
			writer.attribute("caption", "Attribute");
			AppOID attributeID = columnInfo.getAttributeID();
			// Left empty for columns with no attribute ID.
			if (attributeID != null) writer.write(AppObjectModel.getAttributeInfo(attributeID).toString());
			writer.endElement("field");
			
			//attribute type
			writer.startElement("field");
			writer.attribute("ID", "4");
			writer.attribute("caption", "Attribute Type");
			if (attributeTypeInfo != null) writer.write(attributeTypeInfo.getName());
			writer.endElement("field");
						
			//foreign key reference
			writer.startElement("field");
			writer.attribute("ID", "5");
			writer.attribute("caption", "Related to");
			AppColumnInfo foreignKey = columnInfo.getForeignKey();
			// Written as table.column, so a key pointing at column id of table orders prints
			// orders.id.
			if (foreignKey != null) writer.write(foreignKey.getTableInfo().getName() + "." + foreignKey.getName());
			writer.endElement("field");
						
			writer.endElement("group");
			writer.endElement("entity");						
		}					
		writer.endElement("table");
		writer.write("\r\n");
	}

	private static void toXMLConstraints(AppXmlWriter writer, AppTableInfo tableInfo) throws IOException
	{	
		writer.startElement("table");
		writer.attribute("caption", "Constraints " + tableInfo.getName());
		//remove constraints without matching column name in table definition
		String sqlStatement = "select c.constraint_type , "
								  + "     c.constraint_name , "
								  + "     cc.column_name , "
								  + "     c.r_constraint_name , "
								  + "     c.delete_rule " 
								+ "from user_constraints c , "
									+ "user_cons_columns cc  "
								+ "where cc.owner = c.owner "
								+ "  and cc.constraint_name=c.constraint_name "
								+ "  and c.table_name = '" + tableInfo.getName().toUpperCase() +"'";
		
		// Tables flagged as used in the designer are queried on the repository connection, all
		// others on the datastore connection; the table name is compared in upper case.
		AppRecordset reconset = AppQueryManager.executeQuery(sqlStatement, tableInfo.isUsedInDesigner() ? AppDBConnectionEnum.repository : AppDBConnectionEnum.datastore);
		// Sorting on result columns 0 and 1 (type, then name) puts rows of the same constraint
		// type next to each other, which the label suppression below depends on.
		reconset.setSort(new int[]{0, 1});
		String constraint_type_current = "";
		// The loop counts records but moves the cursor itself, so every path, including skipped
		// rows, must call moveNext or the same row would be read again.
		for (int i = 0; i < reconset.getRecordCount(); i++) 
		{			
			// The column name is lower-cased; a row is dropped when the mapping model has no
			// column of that name on this table.
			String constraintColumn = reconset.getString(2).toLowerCase();
			if (!existsInTableMapping(tableInfo.getName(), constraintColumn))
			{
				reconset.moveNext();
				continue;
			}
			writer.startElement("entity");
			writer.startElement("group");
			//constraint type
			writer.startElement("field");
			writer.attribute("ID", "1");
			writer.attribute("caption", "Constraint Type");
			String constraintType = reconset.getString(0);			
			// The type label is printed only on the first written row of each run of the same
			// type, and the empty start value makes the first row always print. Rows P, R, R give
			// "Primary key", "Referential", "". Skipped rows do not update the tracked type, and
			// types other than P, C and R print nothing.
			if (! constraintType.equals(constraint_type_current))
			{
				if ( constraintType.equals("P"))
				{
					writer.write("Primary key");
				}
				else if ( constraintType.equals("C"))
				{
					writer.write("Not null");
				}
				else if ( constraintType.equals("R"))
				{
					writer.write("Referential");
				}
			}
			constraint_type_current = constraintType;
			writer.endElement("field");
			
			//constraint name
			writer.startElement("field");
			writer.attribute("ID", "2");
			writer.attribute("caption", "Constraint Name");			
			writer.write(reconset.getString(1).toLowerCase());
			writer.endElement("field");

			//column
			writer.startElement("field");
			writer.attribute("ID", "3");
			writer.attribute("caption", "Column");			
			writer.write(constraintColumn);
			writer.endElement("field");
			
			//reference to constraint
			writer.startElement("field");
			writer.attribute("ID", "4");
			writer.attribute("caption", "Related to");
			// Holds the referenced constraint's name in lower case, or an empty string; a CASCADE
			// delete rule adds a suffix, for example "pk_orders (cascade delete)".
			String referenceTo = (reconset.getString(3) == null ? "" : reconset.getString(3).toLowerCase());
			if (reconset.getString(4) != null && reconset.getString(4).equalsIgnoreCase("CASCADE"))
			{
				referenceTo += " (cascade delete)";
			} 
			writer.write(referenceTo);
			writer.endElement("field");
			
			writer.endElement("group");
			writer.endElement("entity");
			reconset.moveNext();
		}			
		writer.endElement("table");
		writer.write("\r\n");
	}
	
	private static void toXMLIndexes(AppXmlWriter writer, AppTableInfo tableInfo) throws IOException
	{	
		writer.startElement("table");
		writer.attribute("caption", "Indexes " + tableInfo.getName());
		String sqlStatement = "select i.index_name , i.uniqueness , c.column_name , c.column_position " 
							+ "from user_indexes i , user_ind_columns c "
							+ "where c.index_name = i.index_name " 
							+ "and c.table_name = i.table_name " 
							+ "and c.table_name = '" + tableInfo.getName().toUpperCase() + "'";					
		// Uses the same repository/datastore choice and upper-case table name as the constraint
		// query.
		AppRecordset reconset = AppQueryManager.executeQuery(sqlStatement,  tableInfo.isUsedInDesigner() ? AppDBConnectionEnum.repository : AppDBConnectionEnum.datastore);
		// Sorting on uniqueness, index name and column position keeps each index's rows together
		// and lists its columns in position order.
		reconset.setSort(new int[]{1, 0 , 3});
		String index_name_current = "";
		for (int i = 0; i < reconset.getRecordCount(); i++) 
		{
			String constraintColumn = reconset.getString(2).toLowerCase();
			if (!existsInTableMapping(tableInfo.getName(), constraintColumn))
			{
				reconset.moveNext();
				continue;
			}
			
			writer.startElement("entity");
			writer.startElement("group");
			//index name
			writer.startElement("field");
			writer.attribute("ID", "1");
			writer.attribute("caption", "Index Name");
			// The index name and the "Yes" flag are written only on the first row of each index. A
			// unique index on columns a and b yields rows (name, Yes, a) and ("", "", b); a
			// non-unique index never prints Yes.
			if (!reconset.getString(0).equals(index_name_current)) writer.write(reconset.getString(0).toLowerCase());
			writer.endElement("field");
			
			//unique or not
			writer.startElement("field");
			writer.attribute("ID", "2");
			writer.attribute("caption", "Unique");
			if (!reconset.getString(0).equals(index_name_current) && reconset.getString(1).toLowerCase().equals("unique")) writer.write("Yes");
			writer.endElement("field");
			
			//column
			writer.startElement("field");
			writer.attribute("ID", "3");
			writer.attribute("caption", "Column");
			writer.write(constraintColumn);
			writer.endElement("field");

			// Updated after the fields are written, so comparisons on the next row see this row's
			// index name.
			index_name_current = reconset.getString(0);	
			writer.endElement("group");
			writer.endElement("entity");
			reconset.moveNext();
		}			
		writer.endElement("table");
		writer.write("\r\n");
	}
	
	private static void toXMLItemTableDescription(AppXmlWriter writer, AppEntityInfo entityInfo, AppSession iSession) throws IOException
	{	
		writer.startElement("entity");
		// The map entity info must exist for the entity, because it is dereferenced here without a
		// check.
		AppMapEntityInfo mapEntityInfo = AppDataMappingModel.getMapEntityInfo(entityInfo.getID());
		AppTableInfo tableInfo = mapEntityInfo.getLeadingTableInfo();
		String title = AppUtilities.toCaptionWithoutAmpersand(entityInfo.getText());
		// The table name is added only when the entity maps to a single table and a leading table
		// is known. With properties the caption reads like "Customer (table: cust properties:
		// code, cached)", and the closing parenthesis is always appended.
		if ( !mapEntityInfo.isMultipleMapped() && tableInfo != null) title += " (table: " + tableInfo.getName();		
		Vector v = new Vector();
		if (entityInfo.isAbstract()) v.addElement("abstract");
		if (entityInfo.isOnlyDetail()) v.addElement("only detail");
		if (entityInfo.isCode()) v.addElement("code");
		if (entityInfo.isAuthorizable()) v.addElement("authorizable");
		if (entityInfo.isCached()) v.addElement("cached");
		if (v.size() > 0)
		{
			title += " properties: ";
			for (int i = 0; i < v.size(); i++)  
			{
				if (i > 0) title += ", ";
				title += (String)v.elementAt(i);	
			}
			
		}
		title += ")";
		writer.attribute("caption", title);	
		writer.attribute("ID", "id");
		writer.startElement("group");
		writer.attribute("caption", title);
		writer.startElement("table");
		writer.attribute("caption", title);
		
		//put the attributes of an object including the attributes from
		//the detail objects in a vector 
		Vector vector = new Vector();		
		AppAttributeInfo[] attributes = entityInfo.getAttributes();
		
		for (int i = 0; i < attributes.length; i++) 
		{									  
			AppAttributeInfo attrInfo = attributes[i];
			// A dependent attribute with system type 372965377L is replaced by all attributes of
			// its target entity. This flattening goes one level deep: attributes of that target
			// are added as they are.
			if (attrInfo.getSystemType() == 372965377L && attrInfo.isDependent())
			{
				AppAttributeInfo[] detailedAttr = ((attrInfo.getEntityToInfo()).getAttributes()).clone();
				for (int j = 0; j < detailedAttr.length; j++) vector.addElement(detailedAttr[j]);
			}
			else
			{
				vector.addElement(attrInfo);
			}
		}
		
		AppAttributeInfo[] attrInfoList = new AppAttributeInfo[vector.size()] ;
		vector.copyInto(attrInfoList); //copy to array

		for (int i = 0; i < attrInfoList.length; i++) 
		{									  
			// Attributes of two system types and four specific attribute IDs are left out of the
			// report; every other flattened attribute gets a row.
			if (attrInfoList[i].getSystemType() != 372965379L 
			&& ( attrInfoList[i].getSystemType() != 157308L  )
			&& ( attrInfoList[i].getID().longValue() != 281478481051739L) 
			&& ( attrInfoList[i].getID().longValue() != 281478465519713L) 
			&& ( attrInfoList[i].getID().longValue() != 281478465847387L) 
			&& ( attrInfoList[i].getID().longValue() != 281478478233691L)) 
			{
				toXMLAttributeDescription(writer, entityInfo, attrInfoList[i], iSession);
			}
		}
		writer.endElement("table");
		writer.write("\r\n");
		writer.endElement("group");
		writer.endElement("entity");
	}
	
	private static void toXMLAttributeDescription(AppXmlWriter writer, AppEntityInfo entityInfo, AppAttributeInfo attribute, AppSession session) throws IOException
	{	
		// Looks up the attribute's mapping by ID; the result is used without a null check in the
		// column lookup below.
		AppMapAttributeInfo mapAttr = AppDataMappingModel.getMapAttributeInfo(attribute.getID());																			
		writer.startElement("entity");
		writer.startElement("group");
		//description
		writer.startElement("field");
		writer.attribute("ID", "1");
		writer.attribute("caption", "Description");
		String data = "";
	 	// Attributes of system type 372965381L are labelled "Object ID" instead of their caption
	 	// text.
	 	if (attribute.getSystemType() == 372965381L) 
	 	{
	 		data = "Object ID";
	 	}
	 	else
	 	{
	 		data = AppUtilities.toCaptionWithoutAmpersand(attribute.getText());
	 	}
	 	
		//show attribute description for attributes that are showinfieldselector
 		long whatIsThis = attribute.getWhatsThisHelpID();
 		// Help text is looked up only for attributes shown in the field selector that have a
 		// positive help ID.
 		if (attribute.isShowInFieldSelector() && whatIsThis > 0)
		{
 			AppAttributeSelection selection = new AppAttributeSelection();
 			selection.putValue(281478465519712L);
 			AppRecordset recset = session.getEntityHome(new AppOID(220L)).load(selection, new AppWhere(21L,new AppOID(whatIsThis)));
			
			// The text is appended only when exactly one record matches and the trimmed text
			// contains a space after its first character. "Name" with help "Full legal name"
			// becomes "Name, Full legal name", while single-word help text is dropped.
			if (recset != null && recset.getRecordCount() == 1)
			{
				recset.moveFirst();
				String helpText = recset.getFields()[0].getString();
				if (helpText.trim().indexOf(" ") > 0)
				{
					data += ", " + helpText;
				}
			}
		}
	
		if (attribute != null) 
		{
			String dataType = "";
			if (attribute.getSystemType() == 372965377L) 
			{
				// The type is added in parentheses after the description, for example "Customer
				// (Reference to Customer, Number 10)" for a reference whose maximum length is 10.
				dataType = "Reference to " + attribute.getEntityToInfo().getText() + ", Number " + attribute.getMaxLength();
			} 
			else if (attribute.getSystemType() == 372965378L) 
			{ 			
				dataType = "Set of " + attribute.getEntityToInfo().getText();
			} 
			else if (attribute.getSystemType() == 372965385L)
			{				
				dataType= "Icon name, Text " + attribute.getMaxLength(); 			
			} 
			else if (attribute.getSystemType() == 372965382L) 
			{
				dataType = "ID, Number " + attribute.getMaxLength();
			} 
			else if (attribute.getSystemType() == 157308L)
			{				
				dataType = "Item type"; 			
			} 
			else if (attribute.getSystemType() == 372965379L)
			{				
				dataType = "Locksequence, Number " + attribute.getMaxLength(); 			
			} 
			else if (attribute.getSystemType() == 372965381L)
			{				
				dataType= "Object ID, Number " + attribute.getMaxLength(); 			
			} 
			else 
	    	{
				dataType = AppPrimitiveTypeEnum.toString(attribute.getPrimitiveType());
				// ptText and ptNumber show the maximum length after a space, ptBoolean shows it
				// as ", Number n"; other primitive types show the type name only.
				if (attribute.getPrimitiveType() == AppPrimitiveTypeEnum.ptText || attribute.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)
				{
					dataType += " " + attribute.getMaxLength();
				}
				else if (attribute.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean)
				{
					dataType += ", Number " + attribute.getMaxLength();
				}
			}		     
			data = data + " (" + dataType + ")";
			writer.write(data);	
		}			
		writer.endElement("field");
	
		//  column in a table
		AppColumnInfo columnInfo = null;
		// For an attribute mapped in several places, the search starts at the entity's own map
		// info and climbs its inheritance chain until a column is found for one of those map
		// entities. If none is found, columnInfo stays null.
		if (mapAttr.isMultipleMapped())
		{
			AppEntityInfo entity = entityInfo;
			AppMapEntityInfo mapEntityInfo = AppDataMappingModel.getMapEntityInfo(entity.getID());			
			while ((columnInfo == null) & (mapEntityInfo != null))
			{
				columnInfo = mapAttr.getColumnInfo(mapEntityInfo.getID());
				mapEntityInfo = mapEntityInfo.getInheritedFromInfo();
			}
		}
		else
		{
			columnInfo = mapAttr.getColumnInfo();
		}			
		writer.startElement("field");
		writer.attribute("ID", "4");
		writer.attribute("caption", "Column");			
		if (columnInfo != null) 
		{
			AppMapEntityInfo mapEntityInfo = AppDataMappingModel.getMapEntityInfo(entityInfo.getID());
			AppTableInfo contextEntity = mapEntityInfo.getLeadingTableInfo();
	 		// The bare column name is written when the column belongs to the entity's leading
	 		// table; otherwise the table name and column name are written, separated by a space.
	 		if (contextEntity != null && contextEntity.getID().equals(columnInfo.getTableInfo().getID()))
	 		{
	 			writer.write(columnInfo.getName());
	 		}
	 		else
	 		{
		 		writer.write(columnInfo.getTableInfo().getName() + " " + columnInfo.getName());
	 		}
		}
		writer.endElement("field");	
	
		//foreign key reference
		writer.startElement("field");
		writer.attribute("ID", "6");
		writer.attribute("caption", "Related to");			
		if (columnInfo != null)		
		{
			AppColumnInfo foreignKey = columnInfo.getForeignKey();
			// Only the referenced table's name is printed here, unlike the column listing, which
			// prints table.column.
			if (foreignKey != null) writer.write(foreignKey.getTableInfo().getName());
		}
		else if (attribute.getSystemType() == 372965378L)
		{
			//related to for the detail object which does not have a column defined
			AppOID relation = attribute.getRelationToParent();
			if (relation != null)
			{
				columnInfo = null;
				AppMapAttributeInfo appMapAttrInfoLocal = AppDataMappingModel.getMapAttributeInfo(relation);
				if (appMapAttrInfoLocal.isMultipleMapped())
				{
					AppEntityInfo entity = attribute.getEntityToInfo();
					while ((columnInfo == null) & (entity != null))
					{
						columnInfo = appMapAttrInfoLocal.getColumnInfo(entity.getID());
						entity = entity.getInheritedFromInfo();
					}
				}
				else
				{
					columnInfo = appMapAttrInfoLocal.getColumnInfo();
				}
				if (columnInfo != null)
				{
					writer.write(columnInfo.getTableInfo().getName() + " " + columnInfo.getName());
				}
	
			}
		}
		writer.endElement("field");	
	
		writer.endElement("group");
		writer.endElement("entity");						
	}
	
	/**
	 * Scans every table in the mapping model, matching the table name and then the column name
	 * without regard to case. It returns false when the table is not in the model, and each
	 * catalog row costs one pass over the tables and their columns.
	 */
	private static boolean existsInTableMapping(String table, String column)
	{
		//this method is called to check if a constraint or index should be in the datadictionary
		AppTableInfo[] tableInfoList = AppDataMappingModel.getAllTables();		
		for (int i = 0; i < tableInfoList.length; i++)
		{
			//check if the constraint is related to the table
			if(tableInfoList[i].getName().equalsIgnoreCase(table))
			{
				AppColumnInfo[] columns = tableInfoList[i].getColumns();		
				for (int j = 0; j < columns.length; j++)
				{
					if(columns[j].getName().equalsIgnoreCase(column))
					{
						return true;
					}
				}
			}
			
		}
		return false;
	}

}
