/*
 * Builds an XMI 1.0 document that describes database tables as UML 1.3 classes, column attributes
 * and foreign-key associations, and returns it as bytes. toXML writes through an AppXmlWriter into
 * a temporary file, calling writeHeader and then writeContent. writeContent emits one class per
 * table through writeTable and writeColumn, then one class per collected column data type through
 * writeTypes, then one association per foreign-key column through writeRelation and
 * writeRelationEnd. The static columnTypes table is shared state: writeColumn adds to it and
 * writeTypes reads it, so the tables must be written before the types. Elements refer to each
 * other through xmi.id strings built from table and column IDs.
 */
package com.hp.ifc.rep.db;

import com.hp.ifc.da.AppDbUtil;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.ps.IAppXMIReportTables;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;

/**
 * Responsible for converting the table structure of one module or of the whole
 * database to an XML formatted stream in UML (XMI) representation.
 * 
 */
public class AppXMIReportTables implements IAppXMIReportTables {
	/**
	 * Keyed by the data type name returned by AppDbUtil.getDataType, with the same string as its
	 * value; being static, it is shared by all calls of this class.
	 */
	private static transient AppHashTable columnTypes = new AppHashTable();

	/**
	 * Passing null for module exports every table and foreign key; otherwise only those whose
	 * table belongs to the module with that numeric value. The XML is written to a temporary file
	 * and read back into the returned array, and the finally block deletes the file once the
	 * output stream has been opened.
	 */
	public byte[] toXML(AppOID module) throws IOException {
		FileOutputStream out = null;
		// Each call gets its own temporary file, so concurrent calls do not share a path.
		String fileName = File.createTempFile("XMIReportTables", ".xml", new File(AppSystem.getTempFolder())).getPath();
		AppXmlWriter xml = null;
		byte test[] = null;
		try {
			out = new FileOutputStream(fileName);
			xml = new AppXmlWriter(out);
			xml.startElement("XMI");
			xml.attribute("xmi.version", "1.0");

			// write the XMI header;
			writeHeader(xml);
			// write the XMI content;
			writeContent(xml, module);
			xml.endElement("XMI");
			xml.flush();
			xml.close();
			// The file is read back only after the writer is closed, so the buffered output is
			// written out before the array size is taken from available().
			FileInputStream in = new FileInputStream(fileName);
			BufferedInputStream buff = new BufferedInputStream(in);
			test = new byte[buff.available()];
			for (int i = 0; i < buff.available(); i++)
				buff.read(test);
			buff.close();
		} finally {
			// This runs even when writing fails: it flushes and closes the stream and removes the
			// temporary file, and an IOException here is only logged so it does not replace an
			// exception already thrown.
			if (out != null)
				try {
					out.flush();
					out.close();
					AppFile.delete(fileName);
				} catch (IOException e) {
					AppLog.log(e);
				}
		}
		return test;
	}

	/**
	 * Writes the fixed header that names the exporter and declares the UML 1.3 metamodel; it does
	 * not depend on the module.
	 */
	private static void writeHeader(AppXmlWriter xml) throws IOException {
		xml.startElement("XMI.header");
		xml.startElement("XMI.documentation");
		writeElement(xml, "XMI.exporter", "HPObjectServer 1.0", null);
		writeElement(xml, "XMI.exporterVersion", "1.0", null);
		xml.endElement("XMI.documentation");
		xml.startElement("XMI.metamodel");
		xml.attribute("xmi.name", "UML");
		xml.attribute("xmi.version", "1.3");
		xml.endElement("XMI.metamodel");
		xml.endElement("XMI.header");
	}

	/**
	 * The model element gets the fixed id G.0, which every table class and type class names as its
	 * namespace, so this id must stay in step with writeTable and writeTypes.
	 */
	private static void writeContent(AppXmlWriter xml, AppOID module)
			throws IOException {
		xml.startElement("XMI.content");
		xml.startElement("Model_Management.Model");
		xml.attribute("xmi.id", "G.0");
		writeElement(xml, "Foundation.Core.ModelElement.name", "HPObjectServer",
				null);
		writeElement(xml, "Foundation.Core.ModelElement.visibility",
				"xmi.value", "public", null);
		writeElement(xml, "Foundation.Core.ModelElement.isSpecification",
				"xmi.value", "false", null);
		writeElement(xml, "Foundation.Core.GeneralizableElement.isRoot",
				"xmi.value", "false", null);
		writeElement(xml, "Foundation.Core.GeneralizableElement.isLeaf",
				"xmi.value", "false", null);
		writeElement(xml, "Foundation.Core.GeneralizableElement.isAbstract",
				"xmi.value", "false", null);
		xml.startElement("Foundation.Core.Namespace.ownedElement");

		// A table is kept when no module is given or when its module number equals
		// module.longValue(); for example, module 7 keeps only tables whose getModule() returns 7.
		AppTableInfo tables[] = AppDataMappingModel.getAllTables();
		for (int i = 0; i < tables.length; i++)
			if (module == null || tables[i].getModule() == module.longValue())
				writeTable(xml, tables[i]);

		// write the column types collected while writing the tables above
		writeTypes(xml);

		// Relations are written after all classes, and only for foreign-key columns whose own
		// table passes the same module filter as above; the referenced table is not checked
		// against the module.
		Enumeration columns = AppDataMappingModel.getColumns().elements();
		while (columns.hasMoreElements()) {
			AppColumnInfo column = (AppColumnInfo) columns.nextElement();
			if (column.isForeignKey())
				if (module == null
						|| column.getTableInfo().getModule() == module
								.longValue())
					writeRelation(xml, column);
		}
		xml.endElement("Foundation.Core.Namespace.ownedElement");
		xml.endElement("Model_Management.Model");
		xml.endElement("XMI.content");
	}

	/**
	 * Each table becomes a root UML class whose id is S followed by the table ID, so table ID 12
	 * gives S.12; association ends refer to the table by that id.
	 */
	private static void writeTable(AppXmlWriter xml, AppTableInfo table)
			throws IOException {
		xml.startElement("Foundation.Core.Class");
		xml.attribute("xmi.id", "S." + table.getID().toString());
		writeElement(xml, "Foundation.Core.ModelElement.name", table.getName(),
				null);
		writeElement(xml, "Foundation.Core.ModelElement.visibility", "xmi.value",
				"public", null);
		writeElement(xml, "Foundation.Core.ModelElement.isSpecification",
				"xmi.value", "false", null);
		writeElement(xml, "Foundation.Core.GeneralizableElement.isRoot",
				"xmi.value", "true", null);
		writeElement(xml, "Foundation.Core.GeneralizableElement.isLeaf",
				"xmi.value", "false", null);
		writeElement(xml, "Foundation.Core.GeneralizableElement.isAbstract",
				"xmi.value", "false", null);
		writeElement(xml, "Foundation.Core.Class.isActive", "xmi.value", "false",
				null);
		writeElement(xml, "Foundation.Core.ModelElement.namespace",
				"Foundation.Core.Namespace", "xmi.idref", "G.0", null);
		xml.startElement("Foundation.Core.Classifier.feature");
		// Iterates over a shallow copy of the table's column array.
		AppColumnInfo columns[] = table.getColumns().clone();
		for (int i = 0; i < columns.length; i++)
			writeColumn(xml, columns[i]);
		xml.endElement("Foundation.Core.Classifier.feature");
		xml.endElement("Foundation.Core.Class");
	}

	/**
	 * Writes a column as an attribute whose id is A.C plus the column ID, so column 42 gives
	 * A.C42, which stays distinct from the association id A.42 that writeRelation builds from the
	 * same column.
	 */
	private static void writeColumn(AppXmlWriter xml, AppColumnInfo column)
			throws IOException {
		xml.startElement("Foundation.Core.Attribute");
		xml.attribute("xmi.id", "A.C"
				+ ((AppAbstractInfo) column).getID().toString());
		writeElement(xml, "Foundation.Core.ModelElement.name", column.getName(),
				null);
		writeElement(xml, "Foundation.Core.ModelElement.visibility",
				"xmi.value", "public", null);
		writeElement(xml, "Foundation.Core.Feature.ownerScope", "xmi.value",
				"instance", null);
		xml.startElement("Foundation.Core.StructuralFeature.multiplicity");
		xml.startElement("Foundation.Data_Types.Multiplicity");
		xml.startElement("Foundation.Data_Types.Multiplicity.range");
		xml.startElement("Foundation.Data_Types.MultiplicityRange");
		// The lower bound is 1 for a required column and 0 otherwise, and the upper bound is
		// always 1, so a column maps to 1..1 or 0..1.
		writeElement(xml, "Foundation.Data_Types.MultiplicityRange.lower",
				column.isRequired() ? "1" : "0", null);
		writeElement(xml, "Foundation.Data_Types.MultiplicityRange.upper",
				"1", null);
		xml.endElement("Foundation.Data_Types.MultiplicityRange");
		xml.endElement("Foundation.Data_Types.Multiplicity.range");
		xml.endElement("Foundation.Data_Types.Multiplicity");
		xml.endElement("Foundation.Core.StructuralFeature.multiplicity");

		// A column whose attribute type has no data type gets no type reference and adds nothing
		// to columnTypes.
		String type = AppDbUtil.getDataType(column.getAttributeTypeInfo()
				.getID());
		if (type != null) {
			// The type name itself serves as the id, so a column of a type named INTEGER points to
			// S.INTEGER, the class that writeTypes later emits for that entry.
			String id = type;
			writeElement(xml, "Foundation.Core.StructuralFeature.type",
					"Foundation.Core.Class", "xmi.idref", "S." + id, type);
			// Only the first occurrence of a type is stored, so each type is written as one class
			// however many columns use it.
			if (columnTypes.get(id) == null)
				columnTypes.put(id, type);
		}
		xml.endElement("Foundation.Core.Attribute");
	}

	/**
	 * Each foreign-key column becomes an association with id A plus the column ID and ends
	 * A.<id>.1 and A.<id>.2; its name joins both column names, and the comment spells out
	 * table.column -> referenced table.
	 */
	private static void writeRelation(AppXmlWriter xml, AppColumnInfo column)
			throws IOException {
		xml.startElement("Foundation.Core.Association");
		xml.attribute("xmi.id", "A." + ((AppAbstractInfo) column).getID().toString());
		writeElement(xml, "Foundation.Core.ModelElement.name", column.getName()
				+ " - " + column.getForeignKey().getName(), column
				.getTableInfo().getName()
				+ "."
				+ column.getName()
				+ " -> "
				+ column.getForeignKey().getTableInfo().getName());
		xml.startElement("Foundation.Core.Association.connection");

		boolean required = column.isRequired();
		boolean dependency = false;
		boolean aggregation = false;
		// The flags come from the object-model attribute that owns the relation: the column's
		// attribute info gives the parent-of-relation ID, and that ID's attribute info is checked.
		// Without an attribute ID both flags stay false.
		if (column.getAttributeID() != null) {
			AppAttributeInfo relationInfo = AppObjectModel
					.getAttributeInfo(AppObjectModel.getAttributeInfo(
							column.getAttributeID()).getParentOfRelation());
			if (relationInfo != null) {
				if (relationInfo.isDependent())
					dependency = true;
				if (relationInfo.isAggregation())
					aggregation = true;
			}
		}
		// End 1 is the referenced table. It is composite and not navigable when the relation is
		// dependent, and otherwise plain and navigable; its multiplicity is 1..1 if the column is
		// required and 0..1 if not.
		writeRelationEnd(xml, "A." + ((AppAbstractInfo) column).getID().toString() + ".1",
				column.getForeignKey().getName(), dependency ? "composite" : "none",
				required ? "1" : "0", "1", column.getForeignKey().getTableInfo(), !dependency);
		// End 2 is the referencing table with multiplicity 0..*; it is never aggregated and is
		// navigable only for an aggregation relation.
		writeRelationEnd(xml, "A." + ((AppAbstractInfo) column).getID().toString() + ".2",
				column.getName(), "none", "0", "*", column.getTableInfo(), aggregation);

		xml.endElement("Foundation.Core.Association.connection");
		xml.endElement("Foundation.Core.Association");
	}

	/**
	 * Writes one association end. The aggregation argument is written verbatim as the XMI
	 * aggregation value, and the type points at the class id S plus table ID that writeTable gave
	 * the table.
	 */
	private static void writeRelationEnd(AppXmlWriter xml, String id,
			String name, String aggregation, String lower, String upper,
			AppTableInfo table, boolean navigable) throws IOException {
		xml.startElement("Foundation.Core.AssociationEnd");
		xml.attribute("xmi.id", id);
		writeElement(xml, "Foundation.Core.ModelElement.name", name, null);
		writeElement(xml, "Foundation.Core.ModelElement.visibility",
				"xmi.value", "public", null);
		writeElement(xml, "Foundation.Core.AssociationEnd.isNavigable",
				"xmi.value", getBooleanString(navigable), null);
		writeElement(xml, "Foundation.Core.AssociationEnd.ordering",
				"xmi.value", "unordered", null);
		writeElement(xml, "Foundation.Core.AssociationEnd.aggregation",
				"xmi.value", aggregation, null);
		writeElement(xml, "Foundation.Core.AssociationEnd.targetScope",
				"xmi.value", "instance", null);
		xml.startElement("Foundation.Core.AssociationEnd.multiplicity");
		xml.startElement("Foundation.Data_Types.Multiplicity");
		xml.startElement("Foundation.Data_Types.Multiplicity.range");
		xml.startElement("Foundation.Data_Types.MultiplicityRange");
		writeElement(xml, "Foundation.Data_Types.MultiplicityRange.lower",
				lower, null);
		writeElement(xml, "Foundation.Data_Types.MultiplicityRange.upper",
				upper, null);
		xml.endElement("Foundation.Data_Types.MultiplicityRange");
		xml.endElement("Foundation.Data_Types.Multiplicity.range");
		xml.endElement("Foundation.Data_Types.Multiplicity");
		xml.endElement("Foundation.Core.AssociationEnd.multiplicity");
		writeElement(xml, "Foundation.Core.AssociationEnd.changeability ",
				"xmi.value", "changeable", null);
		writeElement(xml, "Foundation.Core.AssociationEnd.type",
				"Foundation.Core.Class", "xmi.idref", "S."
						+ ((AppAbstractInfo) table).getID().toString(), table.getName());
		xml.endElement("Foundation.Core.AssociationEnd");
	}

	/**
	 * Emits one non-root class per distinct type collected in columnTypes, using the same
	 * S-prefixed ids that writeColumn referenced.
	 */
	private static void writeTypes(AppXmlWriter xml) throws IOException {
		Object ids[] = columnTypes.getKeyList();
		for (int i = 0; i < ids.length; i++) {
			String id = (String) ids[i];
			String name = (String) columnTypes.get(ids[i]);
			xml.startElement("Foundation.Core.Class");
			xml.attribute("xmi.id", "S." + id);
			writeElement(xml, "Foundation.Core.ModelElement.name", name, null);
			writeElement(xml, "Foundation.Core.ModelElement.visibility",
					"xmi.value", "public", null);
			writeElement(xml, "Foundation.Core.ModelElement.isSpecification",
					"xmi.value", "false", null);
			writeElement(xml, "Foundation.Core.GeneralizableElement.isRoot",
					"xmi.value", "false", null);
			writeElement(xml, "Foundation.Core.GeneralizableElement.isLeaf",
					"xmi.value", "false", null);
			writeElement(xml,
					"Foundation.Core.GeneralizableElement.isAbstract",
					"xmi.value", "false", null);
			writeElement(xml, "Foundation.Core.Class.isActive", "xmi.value",
					"false", null);
			writeElement(xml, "Foundation.Core.ModelElement.namespace",
					"Foundation.Core.Namespace", "xmi.idref", "G.0", null);
			xml.endElement("Foundation.Core.Class");
		}
	}

	private static String getBooleanString(boolean b) {
		return b ? "true" : "false";
	}

	/**
	 * Wraps the five-argument form in an outer element, so that the namespace element, for
	 * example, holds a nested Namespace element carrying xmi.idref G.0.
	 */
	private static void writeElement(AppXmlWriter xml, String elementName,
			String nestedElementName, String attributeName,
			String attributeValue, String comment) throws IOException {
		xml.startElement(elementName);
		writeElement(xml, nestedElementName, attributeName, attributeValue,
				comment);
		xml.endElement(elementName);
	}

	/**
	 * Writes an element that carries one attribute, followed by an XML comment when comment is not
	 * null.
	 */
	private static void writeElement(AppXmlWriter xml, String elementName,
			String attributeName, String attributeValue, String comment)
			throws IOException {
		xml.startElement(elementName);
		xml.attribute(attributeName, attributeValue);
		if (comment != null)
			xml.comment(comment);
		xml.endElement(elementName);
	}

	/**
	 * Writes an element whose content is the given text, followed by an XML comment inside the
	 * same element when comment is not null.
	 */
	private static void writeElement(AppXmlWriter xml, String elementName,
			String text, String comment) throws IOException {
		xml.startElement(elementName);
		xml.write(text);
		if (comment != null)
			xml.comment(comment);
		xml.endElement(elementName);
	}
}
