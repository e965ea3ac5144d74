/*
 * Exports the object model, or one module of it, as an XMI 1.0 document that declares UML 1.3 as
 * its metamodel. toXML(OutputStream) writes the root element, then writeHeader, then writeContent.
 * writeContent emits a class for each selected entity, then a class for each attribute type met
 * along the way, then an association for each selected association attribute. Elements refer to
 * each other through xmi.id strings: S. for classes and types, A. for attributes and associations,
 * G. for generalizations, and G.0 for the model itself. The byte[] toXML() routes the output
 * through a temporary file, and the print entry points copy those bytes into the XML file named by
 * AppPrintUtilities.
 */
package com.hp.util;

import com.hp.ifc.io.AppXmlWriter;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.print.AppAbstractReport;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.ifc.util.AppHashTable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class represents the XMI export for a module or a model.
 */
public class AppXMIReport extends AppAbstractReport
{

    /**
     * Module whose entities are exported, compared with equals against each entity's module and
     * against both modules of an association; null exports every entity.
     */
    private AppOID module;
    /**
     * Chooses how an unbounded upper multiplicity is written on the second association end: "*"
     * when true, "-1" when false.
     */
    private boolean multiplicityWithStar;
    /**
     * When false, custom entities and custom fields are left out of classes, attributes,
     * generalizations, specializations and associations alike.
     */
    private boolean customFields;
    /**
     * Maps an attribute's type class name to its type name. writeAttribute fills it while classes
     * are written and writeTypes turns each entry into a class, so writeTypes has to run after the
     * class loop in writeContent.
     */
    private transient AppHashTable attributeTypes = new AppHashTable();
    public static final String REVISION = "$Revision: 6 $";
    
    /**
     * Private path that produces the whole document; within this class only the temp-file toXML()
     * calls it, and that method reads the file back only after this returns.
     */
    private void toXML(OutputStream aStream ) throws IOException
    {
        AppXmlWriter aWriter = new AppXmlWriter(aStream);
        aWriter.startElement("XMI"); // Root element
        aWriter.attribute("xmi.version", "1.0");
        writeHeader(aWriter);
        writeContent(aWriter);

        aWriter.endElement("XMI");
        aWriter.flush();
        aWriter.close();
    }

    /**
     * Defines one class per collected attribute type so the S. idrefs written by writeAttribute
     * resolve; for example, an entry with key K and value T becomes a class with xmi.id S.K named
     * T, placed in model G.0. These ids share the S. prefix with entity classes, which use numeric
     * ids instead.
     */
    private void writeTypes(AppXmlWriter aWriter) throws IOException
    {
        Object[] keys = attributeTypes.getKeyList();
        for (int i = 0; i < keys.length; i++)
        {
            String key = (String) keys[i];
            String value = (String) attributeTypes.get(keys[i]);
            aWriter.startElement("Foundation.Core.Class");
            aWriter.attribute("xmi.id", "S." + key);
            // Foundation.Core.ModelElement
            writeElement(aWriter, "Foundation.Core.ModelElement.name", value, null);
            writeElement(aWriter, "Foundation.Core.ModelElement.visibility", "xmi.value", "public", null);
            writeElement(aWriter, "Foundation.Core.ModelElement.isSpecification", "xmi.value", "false", null);
            writeElement(aWriter, "Foundation.Core.GeneralizableElement.isRoot", "xmi.value", "false", null);
            writeElement(aWriter, "Foundation.Core.GeneralizableElement.isLeaf", "xmi.value", "false", null);
            writeElement(aWriter, "Foundation.Core.GeneralizableElement.isAbstract", "xmi.value", "false", null);
            writeElement(aWriter, "Foundation.Core.Class.isActive", "xmi.value", "false", null);
            writeElement(aWriter, "Foundation.Core.ModelElement.namespace", "Foundation.Core.Namespace", "xmi.idref", "G.0", null);
            aWriter.endElement("Foundation.Core.Class");

        }
    }
    /**
     * Detailed ctor where control about attr are printed.
     *
     * @param aModule The module from which the Entities
     *                 will be written, if null the whole model will be written
     * @param aMultiplicityWithStar Multiplicity with star
     * @param aCustomFields false to leave out CustomEntities
     */
    public AppXMIReport(AppOID aModule, boolean aMultiplicityWithStar, boolean aCustomFields)
    {
        // Only settings are stored here; entities, types and associations are read from
        // AppObjectModel when toXML runs.
        super();
        // initialize style sheet
        setCurrentStyleSheet(null);
        module = aModule;
        multiplicityWithStar = aMultiplicityWithStar;
        customFields = aCustomFields;

    }
    /**
     * Writes one association end: aName is its xmi.id, aAssName its visible name, aLower and
     * aUpper the multiplicity range as text, and aTarget the class it points at, referenced as S.
     * plus the numeric id with the target's text added as an XML comment. Ordering, target scope
     * and changeability are fixed values.
     */
    private static void writeAssociationEnd(AppXmlWriter aWriter, String aName, String aAssName,
                                            String aAggregation, String aLower, String aUpper,
                                            AppEntityInfo aTarget, boolean aNavigable)
    throws IOException
    {
        aWriter.startElement("Foundation.Core.AssociationEnd");
        aWriter.attribute("xmi.id", aName);
        // ModelElement
        writeElement(aWriter, "Foundation.Core.ModelElement.name", aAssName, null);
        writeElement(aWriter, "Foundation.Core.ModelElement.visibility", "xmi.value", "public", null);
        // AssociationEnd
        writeElement(aWriter, "Foundation.Core.AssociationEnd.isNavigable", "xmi.value", getBooleanString(aNavigable), null);
        writeElement(aWriter, "Foundation.Core.AssociationEnd.ordering", "xmi.value", "unordered", null);
        writeElement(aWriter, "Foundation.Core.AssociationEnd.aggregation", "xmi.value", aAggregation, null);
        writeElement(aWriter, "Foundation.Core.AssociationEnd.targetScope", "xmi.value", "instance", null);
        aWriter.startElement("Foundation.Core.AssociationEnd.multiplicity");
        aWriter.startElement("Foundation.Data_Types.Multiplicity");
        aWriter.startElement("Foundation.Data_Types.Multiplicity.range");
        aWriter.startElement("Foundation.Data_Types.MultiplicityRange");
        writeElement(aWriter, "Foundation.Data_Types.MultiplicityRange.lower", aLower, null);
        writeElement(aWriter, "Foundation.Data_Types.MultiplicityRange.upper", aUpper, null);
        aWriter.endElement("Foundation.Data_Types.MultiplicityRange");
        aWriter.endElement("Foundation.Data_Types.Multiplicity.range");
        aWriter.endElement("Foundation.Data_Types.Multiplicity");
        aWriter.endElement("Foundation.Core.AssociationEnd.multiplicity");
        writeElement(aWriter, "Foundation.Core.AssociationEnd.changeability ", "xmi.value", "changeable", null);
        writeElement(aWriter, "Foundation.Core.AssociationEnd.type", "Foundation.Core.Class",
                        "xmi.idref", "S." + aTarget.getID().longValue(),
                        aTarget.getText());
        aWriter.endElement("Foundation.Core.AssociationEnd");
    }
    /**
     * Every model element goes into a single ownedElement list of model G.0, written in three
     * passes: the selected entity classes, then the type classes collected while their attributes
     * were written, then the associations.
     */
    private void writeContent(AppXmlWriter aWriter) throws IOException
    {
        AppAttributeInfo[] aAssociations;
        AppEntityInfo[] aEntities;

        aWriter.startElement("XMI.content");
        aWriter.startElement("Model_Management.Model");
        aWriter.attribute("xmi.id", "G.0");
        writeElement(aWriter, "Foundation.Core.ModelElement.name", "HPObjectServer", null);
        writeElement(aWriter, "Foundation.Core.ModelElement.visibility", "xmi.value", "public", null);
        writeElement(aWriter, "Foundation.Core.ModelElement.isSpecification", "xmi.value", "false", null);
        writeElement(aWriter, "Foundation.Core.GeneralizableElement.isRoot", "xmi.value", "false", null);
        writeElement(aWriter, "Foundation.Core.GeneralizableElement.isLeaf", "xmi.value", "false", null);
        writeElement(aWriter, "Foundation.Core.GeneralizableElement.isAbstract", "xmi.value", "false", null);
        aWriter.startElement("Foundation.Core.Namespace.ownedElement");
        aEntities = AppObjectModel.getAllEntities();
        // An entity is written when it lies in the module, or no module is set, and it is either
        // not custom or custom fields are wanted.
        for (int i = 0; i< aEntities.length; i++)
        {
            if( (module == null || module.equals(aEntities[i].getModule())) &&
                (customFields || !aEntities[i].isCustomEntity()) )
            {
                writeClass(aWriter,aEntities[i]);
            }
        }
        writeTypes(aWriter);
        aAssociations = AppObjectModel.getAllAssociations();
        for (int i = 0; i< aAssociations.length; i++)
        {
            // Only attributes of this system type become associations. writeClass skips the same
            // type, so each such attribute appears exactly once, as an association, and the A. ids
            // of attributes and associations never collide. With a module set, both the owning
            // entity and the target entity must belong to it.
            if (aAssociations[i].getSystemType() == 372965377L &&  // Take only any attributes as primary
               (module == null || (module.equals( aAssociations[i].getEntityInfo().getModule()) && module.equals(aAssociations[i].getEntityToInfo().getModule()))) &&
               (customFields || !aAssociations[i].isCustomField()) )
            {
                writeAssociation(aWriter,aAssociations[i]);
            }
        }
        aWriter.endElement("Foundation.Core.Namespace.ownedElement");
        aWriter.endElement("Model_Management.Model");
        aWriter.endElement("XMI.content");
    }
    /**
     * Writes one attribute with xmi.id A. plus its id. Its lower multiplicity is 1 when the owning
     * entity marks it required and 0 otherwise, and its upper multiplicity is always 1. Its type
     * is an idref to S. plus the type class name, which is why that name is recorded in
     * attributeTypes for writeTypes to define later.
     */
    private void writeAttribute(AppXmlWriter aWriter , AppAttributeInfo aAttribute) throws IOException
    {
        aWriter.startElement("Foundation.Core.Attribute");
        aWriter.attribute("xmi.id", "A." + aAttribute.getID().longValue());
        // ModelElement
        writeElement(aWriter, "Foundation.Core.ModelElement.name", aAttribute.getText(), null);
        writeElement(aWriter, "Foundation.Core.ModelElement.visibility", "xmi.value", "public", null);
        // Feature
        writeElement(aWriter, "Foundation.Core.Feature.ownerScope", "xmi.value", "instance", null);
        // StructuralFeature
        aWriter.startElement("Foundation.Core.StructuralFeature.multiplicity");
        aWriter.startElement("Foundation.Data_Types.Multiplicity");
        aWriter.startElement("Foundation.Data_Types.Multiplicity.range");
        aWriter.startElement("Foundation.Data_Types.MultiplicityRange");
        writeElement(aWriter, "Foundation.Data_Types.MultiplicityRange.lower",
                     aAttribute.getEntityInfo().isRequired(aAttribute) ? "1" : "0", null );
        writeElement(aWriter, "Foundation.Data_Types.MultiplicityRange.upper","1",  null );

        aWriter.endElement("Foundation.Data_Types.MultiplicityRange");
        aWriter.endElement("Foundation.Data_Types.Multiplicity.range");
        aWriter.endElement("Foundation.Data_Types.Multiplicity");
        aWriter.endElement("Foundation.Core.StructuralFeature.multiplicity");
        writeElement(aWriter, "Foundation.Core.StructuralFeature.type",
                    "Foundation.Core.Class",
                    "xmi.idref", "S." + aAttribute.getTypeClassName(),
                    aAttribute.getAttributeTypeName());
        // The entry is stored only on the first sighting, so a type class name shared by several
        // attributes keeps the type name of the first attribute written.
        if (attributeTypes.get(aAttribute.getTypeClassName()) == null)
        {
            attributeTypes.put(aAttribute.getTypeClassName(),aAttribute.getAttributeTypeName());
        }
        aWriter.endElement("Foundation.Core.Attribute");
    }
    /***
    * Write an element containing a child element with an attribute
    */
    private static void writeElement(AppXmlWriter aWriter, String aName, String aChildName, String aValueName, String aValue, String aComment) throws IOException
    {
        aWriter.startElement(aName);
        writeElement(aWriter, aChildName, aValueName, aValue, aComment);
        aWriter.endElement(aName);
    }
    /***
    * Write an element with an attribute
    */
    private static void writeElement(AppXmlWriter aWriter, String aName, String aValueName, String aValue, String aComment) throws IOException
    {
        aWriter.startElement(aName);
        aWriter.attribute(aValueName,aValue);
        // A non-null aComment is written as an XML comment inside the element, after the
        // attribute.
        if (aComment != null)
        {
            aWriter.comment(aComment);
        }
        aWriter.endElement(aName);
    }
    /***
    * Write an element with a text value
    */
    private static void writeElement(AppXmlWriter aWriter, String aName, String aValue, String attribute) throws IOException
    {
        aWriter.startElement(aName);
        aWriter.write(aValue);
        if (attribute != null)
        {
            aWriter.comment(attribute);
        }
        aWriter.endElement(aName);
    }
    /***
    * Convenience method to write a boolean
    */
    private static void writeElement(AppXmlWriter aWriter, String aName, String aValue,boolean aValue2, String attribute) throws IOException {
        // The boolean becomes "true" or "false" and goes to the attribute overload, so a call with
        // "xmi.value" and true yields xmi.value="true".
        writeElement(aWriter,aName,aValue,getBooleanString(aValue2),attribute);
    }
    /***
    * Convenience method to write a boolean
    */
    private static void writeElement(AppXmlWriter aWriter, String aName, boolean aValue, String attribute) throws IOException {
        writeElement(aWriter,aName,getBooleanString(aValue),attribute);
    }
    /**
     * Writes an entity as class S. plus its id inside namespace G.0. isRoot is true exactly when
     * the entity inherits from nothing, isAbstract follows the entity, and isLeaf and isActive are
     * fixed at false.
     */
    private void writeClass(AppXmlWriter aWriter , AppEntityInfo aClass) throws IOException
    {
        aWriter.startElement("Foundation.Core.Class");
        aWriter.attribute("xmi.id", "S." + aClass.getID().longValue());
        // ModelElement
        writeElement(aWriter, "Foundation.Core.ModelElement.name", aClass.getText(), null);
        writeElement(aWriter, "Foundation.Core.ModelElement.visibility", "xmi.value", "public", null);
        writeElement(aWriter, "Foundation.Core.ModelElement.isSpecification", "xmi.value", "false", null);
        // GeneralizableElement
        writeElement(aWriter, "Foundation.Core.GeneralizableElement.isRoot", "xmi.value",(aClass.getInheritedFromInfo()==null), null);
        writeElement(aWriter, "Foundation.Core.GeneralizableElement.isLeaf", "xmi.value", "false", null);
        writeElement(aWriter, "Foundation.Core.GeneralizableElement.isAbstract", "xmi.value", aClass.isAbstract(), null);
        // Class
        writeElement(aWriter, "Foundation.Core.Class.isActive", "xmi.value", "false", null);
        writeElement(aWriter, "Foundation.Core.ModelElement.namespace", "Foundation.Core.Namespace", "xmi.idref", "G.0", null);

        // The generalization G. plus this class's id is referenced here and defined further down
        // under the same condition, so the reference and its definition are written together or
        // not at all.
        if (aClass.getInheritedFromInfo() != null && (module == null || module.equals(aClass.getInheritedFromInfo().getModule())) &&
            (customFields || !aClass.isCustomEntity())
            )
        {
          writeElement(aWriter,"Foundation.Core.GeneralizableElement.generalization",
                           "Foundation.Core.Generalization",
                           "xmi.idref", "G." + aClass.getID().longValue(), null);
        }
        // The parent lists one generalization for each child that passes the module and custom
        // filters, using the child's id, which matches the G. id that child defines for itself. A
        // null or empty children array writes no specialization element.
        if (aClass.getChildren() != null)
        {
          if (aClass.getChildren().length > 0)
          {
            aWriter.startElement("Foundation.Core.GeneralizableElement.specialization");
            AppEntityInfo[] aChildren = aClass.getChildren();
            for (int i = 0; i < aChildren.length; i++)
            {
              if( (module == null || module.equals(aChildren[i].getModule())) &&
              (customFields || !aChildren[i].isCustomEntity()) )
              {
                writeElement(aWriter,"Foundation.Core.Generalization",
                       "xmi.idref", "G." + aChildren[i].getID().longValue(),aChildren[i].getText());
              }
            }
            aWriter.endElement("Foundation.Core.GeneralizableElement.specialization");
          }
        }
        if (aClass.getInheritedFromInfo() != null && (customFields || !aClass.isCustomEntity()) &&
            (module == null || module.equals(aClass.getInheritedFromInfo().getModule())) )
        {
          // The generalization is defined inside this child class, linking child S. plus this id
          // to parent S. plus the parent's id, with the parent's name as a comment.
          aWriter.startElement("Foundation.Core.Namespace.ownedElement");
          {
            aWriter.startElement("Foundation.Core.Generalization");
            aWriter.attribute("xmi.id", "G." + aClass.getID().longValue());
            writeElement(aWriter,"Foundation.Core.Generalization.child", "Foundation.Core.GeneralizableElement",
                       "xmi.idref", "S." + aClass.getID().longValue(), null);
            writeElement(aWriter,"Foundation.Core.Generalization.parent", "Foundation.Core.GeneralizableElement",
                       "xmi.idref", "S." + aClass.getInheritedFromInfo().getID().longValue(), aClass.getInheritedFromInfo().getText());
            aWriter.endElement("Foundation.Core.Generalization");
          }
          aWriter.endElement("Foundation.Core.Namespace.ownedElement");
        }
        // Own attributes become features, except those of the association system type, which
        // writeAssociation writes instead, and those of the reference type, which are not written.
        AppAttributeInfo[] aOwn = aClass.getOwnAttributes();
        if (aOwn != null)
        {
            if (aOwn.length > 0)
            {
                aWriter.startElement("Foundation.Core.Classifier.feature");
                {
                    for (int i = 0; i < aOwn.length; i++)
                    {
                        if ( (aOwn[i].getSystemType() != 372965377L) && // Skip any attr
                             (aOwn[i].getSystemType() != 372965378L) && // Skip reference attr
                             (customFields || !aOwn[i].isCustomField())
                            )
                        {
                            writeAttribute(aWriter,aOwn[i]);
                        }
                    }
                }
                aWriter.endElement("Foundation.Core.Classifier.feature");
            }
        }
        aWriter.endElement("Foundation.Core.Class");
    }
    
    /**
     * Names the exporter and its version, then declares UML 1.3 as the metamodel; the null last
     * arguments mean no XML comment is added.
     */
    private void writeHeader(AppXmlWriter aWriter) throws IOException
    {
      aWriter.startElement("XMI.header");
      aWriter.startElement("XMI.documentation");
      writeElement(aWriter,"XMI.exporter", "HPObjectServer 1.0",(String)null);
      writeElement(aWriter,"XMI.exporterVersion", "1.0",(String)null);
      aWriter.endElement("XMI.documentation");
      aWriter.startElement("XMI.metamodel");
        aWriter.attribute("xmi.name", "UML");
        aWriter.attribute("xmi.version", "1.3");
      aWriter.endElement("XMI.metamodel");
      aWriter.endElement("XMI.header");
    }
    /**
     * Turns one association attribute into an association with two ends. End .1 points at the
     * target entity and is named by the attribute. End .2 points back at the owning entity and is
     * named by the parent-of-relation attribute when there is one, otherwise by the owning entity.
     * For either end, aggregation with dependent gives composite, aggregation alone gives
     * aggregate, and otherwise none.
     */
    private void writeAssociation(AppXmlWriter aWriter, AppAttributeInfo aAttribute) throws IOException
    {
        AppAttributeInfo aParent = null;
        aWriter.startElement("Foundation.Core.Association");
        aWriter.attribute("xmi.id", "A." + aAttribute.getID().longValue());
        // The name joins the owning entity's text with the target entity info converted to a
        // string; the third argument becomes an XML comment of the form owner.attribute -> target.
        writeElement(aWriter, "Foundation.Core.ModelElement.name",
                     aAttribute.getEntityInfo().getText() + " - " + aAttribute.getEntityToInfo(),
                     aAttribute.getEntityInfo().getText() + "." + aAttribute.getText() +
                     " -> " + aAttribute.getEntityToInfo());
        aWriter.startElement("Foundation.Core.Association.connection");
        {
          boolean isRequired = aAttribute.getEntityInfo().isRequired(aAttribute);
          boolean aggregation = aAttribute.isAggregation();
          boolean dependent = aAttribute.isDependent();
          // The parent is looked up only when a parent-of-relation is set; without one, all three
          // parent flags are false.
          aParent =  aAttribute.getParentOfRelation() == null ? null : AppObjectModel.getAttributeInfo(aAttribute.getParentOfRelation());
          boolean parentRequired = aParent == null ? false : aParent.getEntityInfo().isRequired(aParent);
          boolean parentAggregation = aParent == null ? false : aParent.isAggregation();
          boolean parentDependent = aParent == null ? false : aParent.isDependent();
          // Worked cases: without aggregation and with no parent, isOneToN is true, so end .2 gets
          // the upper bound "*" or "-1"; with aggregation it gets 1. A parent of the reference
          // system type also yields one-to-many.
          boolean isOneToN = !aggregation && (aParent == null || aParent.getSystemType() == 372965378L);
          // End .1 takes its aggregation kind from the parent's flags. Its lower bound is 1 when
          // the attribute is required or dependent. It is navigable unless only the parent
          // aggregates, so parentAggregation true with aggregation false gives false.
          writeAssociationEnd(aWriter,"A." + aAttribute.getID().longValue() + ".1",
                  aAttribute.getText(),parentAggregation ?
                   (parentDependent ? "composite" : "aggregate" )
                   : "none",isRequired || dependent ? "1" : "0","1",
                   aAttribute.getEntityToInfo(),aggregation || !parentAggregation);
          // End .2 takes its aggregation kind from this attribute's flags. Its lower bound is 1
          // when the parent is required or this attribute is dependent, and it is navigable only
          // when the parent aggregates.
          writeAssociationEnd(aWriter,"A." + aAttribute.getID().longValue() + ".2",
                  aParent == null ? aAttribute.getEntityInfo().getText() : aParent.getText(),
                  aggregation ? (dependent ? "composite" : "aggregate"): "none",
                  parentRequired || dependent ? "1" : "0",isOneToN ? (multiplicityWithStar ? "*" : "-1") : "1",
                  aAttribute.getEntityInfo(),parentAggregation);
       }
       aWriter.endElement("Foundation.Core.Association.connection");
       aWriter.endElement("Foundation.Core.Association");
    }
    private static String getBooleanString(boolean aBool)
    {
       if (aBool)
       {
            return "true";
       }
       return "false";
    }
    // the given stream is not used; the report is written to the XML file of AppPrintUtilities
    public void toXML(OutputStream aStream,
                               AppPrintInfo aData) throws IOException
    {
        FileOutputStream fw = null;
        BufferedOutputStream bw = null;

        // The whole document is built in memory before the target file is opened, so that file is
        // not touched when building fails.
        byte[] buff = toXML();

        // Opening with FileOutputStream replaces any existing file of that name.
        fw = new FileOutputStream(AppPrintUtilities.getXMLFileName());
        bw = new BufferedOutputStream(fw);

        bw.write(buff);
        bw.flush();
        bw.close();
    }
    public void toXML(OutputStream aStream, AppPrintInfo aData, String styleSheet)
        throws IOException
    {
       // a style sheet is not used for this method
        toXML(aStream, aData);
    }
    /**
     * Writes the report through a temporary file of its own, then reads it back
     * into memory. The file is deleted afterwards.
     */
    public byte[] toXML() throws IOException
    {
        // createTempFile leaves an empty file and only its path is kept; the finally block deletes
        // it whether reading succeeds or throws.
        String tempFileName = File.createTempFile("xmi", ".tmp").getPath();
        FileOutputStream fw = null;
        FileInputStream fr = null;
        BufferedInputStream br = null;

        try
        {
            fw = new FileOutputStream(tempFileName);

            // The file is opened for reading only after toXML has flushed and closed its writer,
            // so the bytes read back come from the finished document.
            toXML(fw);

            fr = new FileInputStream(tempFileName);
            br = new BufferedInputStream(fr);

            // The buffer is sized by what available() reports right after the file is opened.
            byte[] buff = new byte[br.available()];

            for (int i = 0; i < br.available(); i++)
            {
                br.read(buff);
            }

            return (buff);
        }
        finally
        {
            // Close failures are swallowed so they cannot replace the returned bytes or an
            // exception already in flight; the temporary file is deleted last.
            if (fw != null)
            {
                try
                {
                    fw.flush();
                    fw.close();
                }
                catch (IOException e)
                {
                }
            }
            if (fr != null)
            {
                try
                {
                    fr.close();
                }
                catch (IOException e)
                {
                }
            }
            new File(tempFileName).delete();
        }
    }
}
