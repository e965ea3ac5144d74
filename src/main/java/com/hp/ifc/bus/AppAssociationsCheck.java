package com.hp.ifc.bus;

import com.hp.ifc.bus.ps.IAppAssociationsCheck;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppFieldFactory;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWfQuery;

import java.util.Enumeration;
import java.util.Vector;

/**
 * It is used to check if the id's in the Idset
 * that will be deleted are still referenced.
 * Used when a delete is about to be done.
 * It filters all attributes which have the deleting entity or
 * one of its super entities as destiny,
 * then checks in the corresponding table if
 * any of the id's in the Idset is referenced.
 * Additional checks are done for template references.
 *
 * @see AppIdSet
 */
public class AppAssociationsCheck
    implements IAppAssociationsCheck
{

    // ================================= ATTRIBUTES ===================================
    /** result of the check */
    private AppRecordset
        references;

    /** id to be deleted */
    private AppIdSet
        idSet;

    /** the type of delete to do */
    private boolean
        onlyDependencies;

    /** entities checked for template references */
    private static final Vector
        entities = new Vector();

    /** attribute paths checked for each entity in entities */
    private static final Vector
        templateFields = new Vector();

    /** entity that is being deleted */
    private AppEntityInfo deleteEntity;

    public static final String REVISION = "$Revision: 33 $";

    // ======================= STATIC INITIALIZATION ========================
    static
    {
        // entities and templateFields are parallel lists. The entity at index i is checked through
        // the attribute path at index i.
        entities.add(new AppOID(381184L));

        // Each element is an attribute path, read from the queried entity towards the referenced
        // id.
        templateFields.add(new AppOID[]{new AppOID(381214L), new AppOID(381332L)});
    }

    // ================================= METHODS ===================================
    /**
     * All the properties are initialized.
     * @param idSet the Set of oids to check
     * @param entityID id of the entity to delete
     * @param onlyDependencies true to check only dependencies
     * @return the found references, or null if there are none
     */
    public AppRecordset checkAssociations(long entityID,
                                          AppIdSet idSet,
                                          boolean onlyDependencies)
    {
        IAppIterator iter;
        AppOID id;
        this.idSet = idSet;
        this.deleteEntity = AppObjectModel.getEntityInfo(
            new AppOID(entityID));
        // The result is reset on every call, so rows from an earlier call never leak into this
        // one. It stays null unless some query returns rows.
        this.references = null;
        this.onlyDependencies = onlyDependencies;

        // Template restrictions are checked first, for every entity type, before any association
        // walk. Their rows therefore come first in the result.
        checkTemplates();

        iter = idSet.begin();
        // Deleting an object of this entity is checked id by id through its template rules,
        // instead of through the general association walk.
        if(81687L == this.deleteEntity.getID().longValue())
        {
            // templates are checked id by id
            while( !iter.atEnd() )
            {
                Object key = iter.key();
                // Keys that are not AppOID are ignored here.
                if( key instanceof AppOID)
                {
                    id = (AppOID)key;
                    checkTemplateAssociations(this.deleteEntity, id);
                }

                iter.advance();
            }
        }
        else
        {
            // The general walk starts with an empty attribute path from the deleted entity.
            checkAssociations(this.deleteEntity, new Vector());
        }

        return references;
    }

    /**
     * Check only dependencies
     * @param entityID long
     * @param idSet AppIdSet
     * @return AppRecordset
     * @see #checkAssociations(long, AppIdSet, boolean)
     */
    public AppRecordset checkDependencies(long entityID,
                                          AppIdSet idSet)
    {
        // This is the same check, restricted so that associations backed by a dependent attribute
        // are left out.
        return checkAssociations(entityID,
                                 idSet,
                                 true);
    }

    /**
     * Returns only the aggregated associations which have the entity as destiny.
     * @param entityID the id of the destiny entity
     * @return aggregations
     */
    private Vector getAggregatedAssociations(AppOID  entityID)
    {
        Vector result = new Vector();

        AppAttributeInfo[] associations = AppObjectModel.getAllAssociations();

        for ( int i = 0; i < associations.length; i++ )
        {
            AppAttributeInfo relation = associations[i];
            // Only aggregations whose destiny is exactly this entity are kept. Destinies on super
            // entities are not matched here.
            if( ( relation.isAggregation() ) &&
                ( relation.getEntityToInfo().getID().equals(entityID) ) )
            {
                result.addElement(relation);
            }
        } // end of for(int i = 0; ...

        return result;
    }

    /**
     * Returns the associations which have the entity to check as destiny.
     * When only dependencies are checked, associations backed by a dependent
     * attribute in the opposite direction are left out.
     *
     * @param entityID the id of the entity to check
     * @return Vector with the attributes (associations)
     * @see AppAttributeInfo
     * @see AppEntityInfo#getID
     */
    private Vector getAssociations(AppOID entityID)
    {
        Vector          result = new Vector();
        
        AppDebug.println("entity: " + AppObjectModel.getEntityInfo(entityID).getText());

        AppAttributeInfo[] associations = AppObjectModel.getAllAssociations();

        for ( int i = 0; i < associations.length; i++ )
        {
            AppAttributeInfo relation = associations[i];
            
            // ignore attributes of this system type
            if( relation.getSystemType() == 372965378L )
            {
                continue;
            }

            // to traverse all attributes which have as destiny the entity
            // that will be deleted
            if( relation.getEntityToInfo().getID().longValue() == entityID.longValue() )
            {
                boolean dependency = false;

                AppDebug.println(relation.getEntityInfo().getName() + "." + relation.getName());
                // traverse all the associations of the entity where the
                // relation is
                for ( int j = 0; j < associations.length; j++ )
                {
                    AppAttributeInfo relation2 = associations[j];

                    // only attributes pointing back to the entity of the relation
                    if( relation2.getEntityToInfo().getID().longValue() == relation.getEntityInfo().getID().longValue() )
                    {                        
                        // attribute pointing to this entity?
                        if( relation2.getEntityInfo().getID().equals( entityID ) )
                        {                                                
                            try
                            {                                
                                AppOID inheritedTo;
                                // If relation2 is not of the skipped system type, it is compared
                                // against the relation itself. Otherwise its relation to the
                                // parent is used, falling back to the relation when that is null.
                                if( relation2.getSystemType() != 372965378L )
                                {
                                    inheritedTo = relation.getID();
                                }
                                else
                                {
                                    inheritedTo = relation2.getRelationToParent();                                
                                    if( inheritedTo == null )
                                    {
                                        inheritedTo = relation.getID();
                                    }
                                }

                                // the other attribute belongs to the checked relation
                                // and is a dependent one
                                if( ( inheritedTo.longValue() == relation.getID().longValue() ) &&
                                    ( relation2.getSystemType() != 372965377L ) &&
                                    ( relation2.isDependent() ) )
                                {
                                    dependency = true;
                                    break;
                                }
                            }
                            catch ( Exception exc )
                            {
                                AppLog.log(exc);
                                AppDebug.println(relation2.getEntityToInfo().getName());
                                // If resolving the pair fails, the relation is treated as a
                                // dependency. A dependency-only check then leaves it out.
                                dependency = true;
                            }
                        }
                    } // end of if( relation2.getEntityToInfo().getID )                    
                } // end of for(int j = 0; ...

                // Dependent associations are skipped when only
                // dependencies are checked
                if( ( ! dependency ) || ( ! onlyDependencies ) )
                {                    
                    AppDebug.println("attribute: " + relation.toStringEx());
                    result.addElement(relation);
                }
            }
        }

        return result;
    }

    /**
     * If the entity is only a detail of other entities, follows the aggregations
     * up to the whole entities; otherwise the references on the entity are checked.
     * @param attrsToEntity collection of attributes to the entity
     * @param entity the entity to check
     */
    private void eliminateWholePart(Vector attrsToEntity,
                                    AppEntityInfo entity)
    {
        Vector aggregations;

        // The list is cloned so that additions made on this level never reach the caller's vector
        // or sibling branches.
        attrsToEntity = (Vector)attrsToEntity.clone();

        // Get aggregation associations on entity
        aggregations = getAggregatedAssociations(entity.getID());

        // detail entity ?
        if( ( entity.isOnlyDetail() ) &&
            ( aggregations.size() > 0 ) )
        {
            Enumeration e = aggregations.elements();
            while( e.hasMoreElements() )
            {
                // Each aggregation gets its own copy of the path, so parallel branches do not see
                // each other's attributes.
                Vector newAttrsToEntity = (Vector)attrsToEntity.clone();
                AppAttributeInfo attr = (AppAttributeInfo)e.nextElement();
                AppEntityInfo nextEntity = attr.getEntityInfo();
                newAttrsToEntity.addElement(attr);

                this.eliminateWholePart(newAttrsToEntity, nextEntity);
            }
        } // end of detail entity
        else
        {
            // Abstract entities have no instances of their own, so their concrete subentities are
            // reached through countAssociations. Concrete entities are queried directly.
            if( entity.isAbstract() )
            {
                countAssociations(entity,
                                  attrsToEntity);
            }
            else
            {
                queryCount( attrsToEntity,
                            entity);
            }
        }
    }

    /**
     * Traverse all sub entities counting the references which have one of the
     * oids selected as destiny.
     */
    private void countAssociations(AppEntityInfo entity,
                                   Vector attrsToEntity)
    {
        AppEntityInfo[] subentities;

        // The list is cloned so that recursion into the subentities cannot change the caller's
        // list.
        attrsToEntity = (Vector)attrsToEntity.clone();

        // Get subentities of super entity
        subentities = entity.getChildren();

        // A leaf entity is handled according to whether it is abstract. Otherwise the same path is
        // pushed down to every subentity.
        if( subentities == null || subentities.length == 0 )
        {
            // No sub-entities: an abstract entity is checked
            // through its associations, any other one is counted.
            if( entity.isAbstract() )
            {
                checkAssociations(entity,
                                  attrsToEntity);
            }
            else
            {
                eliminateWholePart(attrsToEntity, entity);
            }
        }
        else
        {
            // Traverse all sub-entities (of the super entity)
            for( int i=0; i < subentities.length; i++ )
            {
                countAssociations(subentities[i], attrsToEntity);
            }

        } // end of else there are sub-entities

    } // end of countAssociations(AppEntityInfo, Vector)

    /**
     * checks the associations of the entity and its super entities
     * @param entity starting point
     * @param attrsToEntity attributes collected until now
     */
    private void checkAssociations(AppEntityInfo entity, Vector attrsToEntity)
    {
        Vector attributes;
        AppEntityInfo nextEntity;

        // Traverse all super-entities. Check lowest level first
        // and add all attributes found so far.
        do
        {
            // Get relations to the entityID
            attributes = getAssociations(entity.getID());

            Enumeration e = attributes.elements();

            // add found attribute to the collection
            while( e.hasMoreElements() )
            {
                // Each referencing attribute starts from a fresh copy of the path collected so
                // far. This keeps sibling branches independent.
                Vector newAttrsToEntity = (Vector)attrsToEntity.clone();
                AppAttributeInfo attr = (AppAttributeInfo)e.nextElement();
                nextEntity = attr.getEntityInfo();
                newAttrsToEntity.addElement(attr);

                // check the references to the referencing entity
                countAssociations(nextEntity, newAttrsToEntity);
            }

            // Get parent (super-entity) or null
            entity = entity.getInheritedFromInfo();

        }
        while( entity != null );

    } // end of checkAssociations(AppEntityInfo, Vector)

    /**
     * Checks all ids of an entity if they are used in
     * the specified attributes (only attributes which have
     * a condition in an entity are informed in the Vector)
     * The rule used is that only values that are not repeated in the attributes
     * are counted.
     *
     * @param attributes the attributes
     * @param entity the entity
     */
    private void queryCount(Vector attributes,
                            AppEntityInfo entity)
    {
        AppWhere where;
        AppQuery query;
        AppAttributeSelection workingSelection;
        AppOID[] attrAddresses = new AppOID[attributes.size()];
        // attrAddresses is filled from its last slot backwards. The attributes arrive ordered from
        // the deleted entity outward, so the array ends up ordered from the queried entity inward.
        // For example, with attributes [a1, a2], where a1 points at the deleted entity and a2
        // points at a1's owner, the array becomes [a2, a1].
        int idx = attrAddresses.length - 1;
        Enumeration e;
        Vector treated;
        String path = "";

        AppRecordset attrsRs = null;
        AppWfQuery results;
        AppCriterium criterium;
        AppAttributeValues[] rsResults = null;

        // build a where with the attributes and its id in each row
        e = attributes.elements();
        while( e.hasMoreElements() )
        {
            AppAttributeInfo attr = (AppAttributeInfo)e.nextElement();
            attrAddresses[idx--] = attr.getID();

            if (path.equals(""))
            {
                path = attr.getText();
            }
            else
            {
                // The path is built by prepending, so it reads in the same order as attrAddresses.
                // For the attributes [a1, a2] it becomes "a2text.a1text".
                path = attr.getText() + "." + path;
            }
        } // end of while(e.hasMoreElements())

        // once for each id in the idSet
        IAppIterator iter = this.idSet.begin();
        while( !iter.atEnd() )
        {
            AppOID  id = (AppOID)iter.key();
            boolean another = false;

            // References to ids or in an attribute (attributes are a sequence)
            // criterium = [object],[attribute1],[attribute2],[...]
            criterium = new AppCriterium(attrAddresses, id);

            where = new AppWhere();
            where.putValue(1, criterium);

            workingSelection = new AppAttributeSelection();
            // The primary key and the lock sequence are always selected, because they fill columns
            // 5 and 6 for every row.
            workingSelection.putValue(entity.getPrimaryKeyID());
            workingSelection.putValue(entity.getLockseqID());

            // If the entity has default attribute that is different that the primary key
            // then attribute default.show shall be added to the selection. This attribute
            // shall be shown in result combo box/list.
            AppOID defaultShowAttr = entity.getDefaultShowAttributeID();
            // The default show attribute is selected only when it differs from the primary key,
            // and only then is column 2 filled.
            if ((defaultShowAttr != null) && 
                (defaultShowAttr.longValue() != entity.getPrimaryKeyID().longValue()))
            {
                workingSelection.putValue(defaultShowAttr);
                another = true;
            }
            
            // If the entity has functional ID attribute then this attribute shall be added
            // to the list of selected attributes. This attribute shall be shown in result
            // combo box/list.
            AppOID funcIdAttr = entity.getFunctionalIDAttributeID();
            if (funcIdAttr != null)
            {
                workingSelection.putValue(funcIdAttr);
            }

            query = new AppQuery();
            query.setSelectQuery(entity.getID(), workingSelection, where);
            try
            {
                attrsRs = AppQueryManager.execute(query);
                results = new AppWfQuery(attrsRs, workingSelection);
            }
            catch(Exception exc)
            {
                // the references of this id cannot be determined: the failure is logged and the
                // id skipped, so the references found through the other queries are still listed
                AppLog.log(exc);
                iter.advance();
                continue;
            }
            rsResults = results.getResult();
            // The recordset is created lazily on the first hit. A null return from
            // checkAssociations therefore means that nothing was found.
            if (rsResults.length > 0 && this.references == null)
            {
                createRecordset();
            }

            // for each association reference
            Object objID;
            treated = new Vector();
            for( int i=0; i<rsResults.length; i++ )
            {
                // there is more than one attribute with the same object
                // so i will count only different ids
                try
                {                
                    // Several attribute hops can return the same object more than once, so rows
                    // whose primary key was already recorded are skipped. If reading the key
                    // throws, the row is not skipped.
                    if(treated.contains(rsResults[i].getValue(entity.getPrimaryKeyID())))
                    {
                        continue;
                    }
                }
                catch ( Exception exc )
                {
                    AppDebug.println(entity.getName());
                    AppDebug.println(entity.getPrimaryKeyID().longValue() + ""); 
                }

                // fill with the idSet that are in an attribute
                this.references.addNew();
                this.references.getField(0).setValue(entity.getText());
                this.references.getField(3).setValue(path);
                this.references.getField(4).setValue(new Long(entity.getID().longValue()));

                // if we have the attribute default.show
                // we must add it to the appropiate field
                if (another)
                {
                    String defaultShowValue =
                    convertToString(rsResults[i].getValue(defaultShowAttr));                                                            
                    // The value is cut to 99 characters so that it fits the 100-wide column 2.
                    if (defaultShowValue.length() > 99)
                    {
                        defaultShowValue = defaultShowValue.substring(0, 99);
                    }                    
                    this.references.getField(2).setValue(defaultShowValue);
                }
                if (funcIdAttr != null)
                {
                    Object result = rsResults[i].getValue(funcIdAttr);
                    // Column 1 is set only for a non-null, non-empty functional id.
                    if (result != null)
                    {
                        String str = result.toString();
                        if (str.length() > 0)
                        {
                            this.references.getField(1).setValue(str);
                        }
                    }
                }
                objID = rsResults[i].getValue(entity.getPrimaryKeyID());
                // The key is recorded before the next row, so duplicates later in this id's result
                // are dropped. The treated list is rebuilt for every id.
                treated.addElement(objID);

                // to identify an object (especially when the same entities in an hierarchical
                // organization)
                this.references.getField(5).setValue(convertToString(objID));
                Object lockseq = rsResults[i].getValue(entity.getLockseqID());
                this.references.getField(6).setValue(convertToString(lockseq));
            } // end of for(int i=0; i<rsResults.length; i++

            // check next id
            iter.advance();
        }

        // Only the recordset held at the end of the loop is released here.
        if ( attrsRs != null )
        {
            attrsRs.release();
        }
    } // end of queryCount(Vector, AppEntityInfo)

    private void createRecordset()
    {
        AppField[] fields;
        AppFieldFactory factory;

        factory = AppFieldFactory.getInstance();

        this.references = new AppRecordset();

        // entity, id, show attribute, attribute path, entity oid, primary key, lock
        fields = new AppField[7];
        // Every column is created with the same type code 7. Widths are 100 for text columns and
        // 20 for ids.
        fields[0] = factory.createField(7,
                                        "Entity",
                                        100);
        fields[1] = factory.createField(7,
                                        "Id",
                                        20);
        fields[2] = factory.createField(7,
                                        "Show attribute",
                                        100);
        fields[3] = factory.createField(7,
                                        "Attribute",
                                        100);
        fields[4] = factory.createField(7,
                                        "Entity OID",
                                        20);
        fields[5] = factory.createField(7,
                                        "Primary Key",
                                        20);
        fields[6] = factory.createField(7,
                                        "Lock",
                                        20);

        this.references.setFields(fields);
        this.references.open();
        
    } // end of createRecordset()

    /**
     * Checks if the ids in the IdSet are used by template
     * restrictions and stores each found template in the result.
     */
    private void checkTemplates()
    {
        AppQuery query; // query that will be executed
        AppOID attrNameInTemplate;
        AppRecordset attrsRs = null;
        AppRecordset sourceRs = null;
        AppAttributeSelection selection;
        AppAttributeSelection sourceSelection;
        AppWfQuery results;
        AppMap restrictionData;
        AppMap sourceData;
        AppOID relation;
        AppOID idTemplate;
        AppOID order;
        AppWhere where;
        String media;
        String entitySource;
        String attrSource;
        AppAttributeValues[] rsResults;

        // selection of the restrictions referring the id
        selection = new AppAttributeSelection();
        selection.putValue(81776L);
        selection.putValue(81771L);
        selection.putValue(151676L);
        selection.putValue(81769L);
        selection.putValue(21L);
        selection.putValue(29L);

        // selection of the template owning a restriction
        sourceSelection = new AppAttributeSelection();
        sourceSelection.putValue(81692L);
        sourceSelection.putValue(81694L);
        sourceSelection.putValue(21L);
        sourceSelection.putValue(29L);

        // once for each id in the idSet
        IAppIterator iter = this.idSet.begin();
        while( !iter.atEnd() )
        {
            // Every key of the idSet is cast to AppOID here. Unlike the template branch in
            // checkAssociations, no instanceof check is made.
            idTemplate = (AppOID)iter.key();

            where = new AppWhere(281478711672833L, "" + idTemplate.longValue());

            query = new AppQuery();                
            query.setSelectQuery(
                new AppOID(81764L), 
                selection, 
                where);

            results = null;
            try
            {
                attrsRs = AppQueryManager.execute(query);
                results = new AppWfQuery(attrsRs, selection);
            }
            catch(Exception exc)
            {
                // skip this id if the query fails; the failure is logged
                AppLog.log(exc);
                iter.advance();
                continue;
            }

            rsResults = results.getResult();

            if (rsResults.length > 0 && this.references == null)
            {
                createRecordset();
            }

            // for each template restriction
            for(int i=0; i < rsResults.length; ++i)
            {
                restrictionData = (AppMap)rsResults[i];

                // A row is added for every restriction, before the owning template is looked up.
                this.references.addNew();

                // get the template of the restriction
                relation = (AppOID)rsResults[i].getValue(new AppOID(81769L));
                where = new AppWhere(21L,
                                     relation);
                query = new AppQuery(); 
                query.setSelectQuery(
                    new AppOID(81687L),
                    sourceSelection, 
                    where);

                try
                {
                    sourceRs = AppQueryManager.execute(query);
                    results = new AppWfQuery(sourceRs, sourceSelection);
                }
                catch(Exception exc)
                {
                    AppLog.log(exc);
                    continue;
                }
                // Only the first template row matching the restriction's relation is used.
                sourceData = results.getResult()[0];

                entitySource = AppObjectModel.getEntityInfo(
                    (AppOID)sourceData.getValue(new AppOID(81692L))).getText();

                // The entity text is combined with the template entity's name, then cut to 99
                // characters for column 0.
                entitySource += "." +
                    AppObjectModel.getEntityInfo(
                    new AppOID(81687L)).getName();

                if (entitySource.length() > 99)
                {
                    entitySource = entitySource.substring(0, 99);
                }
                this.references.getField(0).setValue(entitySource);

                media =
                    (String)sourceData.getValue(new AppOID(81694L));

                // get the attribute showing the filter to the user
                attrNameInTemplate =
                    (AppOID)restrictionData.getValue(new AppOID(81771L));

                order = (AppOID)restrictionData.getValue(new AppOID(151676L));

                attrSource = AppObjectModel.getAttributeInfo(attrNameInTemplate).getText();
                // When an order attribute is present, its text is prefixed to the attribute name.
                // For example, "order.attr".
                if (order != null)
                {
                    attrSource = AppObjectModel.getAttributeInfo(order).getText() + "." + attrSource;
                }
                this.references.getField(3).setValue(attrSource);

                if (media.length() > 99)
                {
                    // cut media string because of field size
                    media = media.substring(0, 99);
                }
                this.references.getField(2).setValue(media);

                // Values to identify object
                idTemplate = (AppOID)sourceData.getValue(new AppOID(21L));
                // The lock sequence is cast to Integer here, while queryCount passes it on as a
                // generic Object.
                Integer lockseq =
                    (Integer)sourceData.getValue(new AppOID(29L));
                // Column 4 always holds the template entity oid for these rows, so a caller can
                // tell that the referrer is a template.
                this.references.getField(4).setValue(new Long(81687L));
                // idTemplate is overwritten with the owning template's key so that column 5
                // identifies the template, not the deleted id.
                this.references.getField(5).setValue(convertToString(idTemplate));
                this.references.getField(6).setValue(convertToString(lockseq));
            } // end of for(int i=0; i < rsResults.length; ++i)

            // check next templates
            iter.advance();
        } // end of while( !iter.atEnd() )

        if ( attrsRs != null )
        {
            attrsRs.release();
        }
        if ( sourceRs != null )
        {
            sourceRs.release();
        }
    }

    /**
     * Apply the template rules on the id to delete.
     * (It means check if any object refers the template
     * to delete)
     *
     * @param entity the entity information
     * @param id the id that will be checked
     */
    private void checkTemplateAssociations(AppEntityInfo entity,
                                           AppOID id)
    {
        AppAttributeValues row;
        AppRecordset attrsRs = null;
        AppAttributeSelection selection;
        AppAttributeSelection workingSelection;
        AppWfQuery results;
        AppCriterium criterium;
        AppWhere where;
        AppQuery query;
        AppAttributeValues[] rsResults = null;

        selection = new AppAttributeSelection();
        selection.putValue(81692L);
        selection.putValue(81694L);
        selection.putValue(281480851816637L);
        selection.putValue(29L);
        selection.putValue(21L);
        where = new AppWhere(21L,
                             id);    
        query = new AppQuery(); 
        query.setSelectQuery(
            new AppOID(81687L),
            selection, 
            where);

        try
        {
            attrsRs = AppQueryManager.execute(query);
            results = new AppWfQuery(attrsRs, selection);
        }
        catch(Exception exc)
        {
            // the templates of this id cannot be read: the failure is logged and the id skipped
            AppLog.log(exc);
            return;
        }

        // for each template with the id being deleted
        rsResults = results.getResult();
        for(int i=0; i < rsResults.length; ++i)
        {
            // The static list is cloned so that the template's own entity, added below, never
            // grows the shared vector across rows or calls.
            Vector entities = (Vector)AppAssociationsCheck.entities.clone();
            // The template's own source entity is added, so the objects of that entity are checked
            // as well.
            entities.add((AppOID)rsResults[i].getValue(new AppOID(81692L)));

            // The fields are cloned for the same reason. Entities and fields are paired by index,
            // so both must always receive the same number of additions.
            Vector fields = (Vector)AppAssociationsCheck.templateFields.clone();
            // This single-attribute path belongs to the entity added just above, which keeps the
            // two vectors the same length.
            fields.add(new AppOID[]{new AppOID(25L)});

            Enumeration e1 = entities.elements();
            Enumeration e2 = fields.elements();

            // each entity is checked with its attribute path
            while(e1.hasMoreElements())
            {
                // e2 is advanced together with e1. It relies on fields holding at least as many
                // elements as entities.
                AppOID[] currfields = (AppOID[])e2.nextElement();
                AppEntityInfo currEnt = AppObjectModel.getEntityInfo((AppOID)e1.nextElement());
                String fieldName = "";
                // The attribute names are joined with ", " and the last name is appended without a
                // separator. Every path must therefore hold at least one attribute.
                for (int k=0; k<currfields.length-1; k++)
                {
                    fieldName += AppObjectModel.getAttributeInfo(currfields[k]).getText()+", ";
                }
                fieldName += AppObjectModel.getAttributeInfo(currfields[currfields.length-1]).getText();

                // criterium on the attribute path and the id
                criterium = new AppCriterium(currfields, id); 
                where = new AppWhere();
                where.putValue(1, criterium);

                workingSelection = new AppAttributeSelection();
                workingSelection.putValue(currEnt.getPrimaryKeyID());
                workingSelection.putValue(currEnt.getLockseqID());
                
                // If current entity has default attribute that is different that the primary key
                // then attribute default.show shall be added to selected attributes. This attribute                 
                // shall be shown in result combo box/list.
                boolean another = false;
                AppOID defaultShowAttr = currEnt.getDefaultShowAttributeID();
                if ((defaultShowAttr != null) && 
                    (defaultShowAttr.longValue() != currEnt.getPrimaryKeyID().longValue()))
                {
                    workingSelection.putValue(defaultShowAttr);
                    another = true;
                }

                // If current entity has functional ID attribute then this attribute shall be added
                // to the list of selected attributes. This attribute shall be shown in result
                // combo box/list.
                AppOID funcIdAttr = currEnt.getFunctionalIDAttributeID();
                if (funcIdAttr != null)
                {
                    workingSelection.putValue(funcIdAttr);
                }

                // query the objects of the current entity referring the id
                results = null;
                query = new AppQuery();                
                query.setSelectQuery(
                    currEnt.getID(),
                    workingSelection,
                    where);

                try
                {
                    attrsRs = AppQueryManager.execute(query);
                    results = new AppWfQuery(attrsRs, workingSelection);
                }
                catch(Exception exc)
                {
                    // skip this entity if the query fails
                    continue;
                }

                AppAttributeValues[] queryResultOfCheck = results.getResult();
                if (queryResultOfCheck.length > 0 && this.references == null)
                {
                    createRecordset();
                }

                Object objId = null;
                Object objSeq = null;
                // Duplicates are tracked per entity and per template row. The same object reached
                // through two templates is therefore listed twice.
                Vector treated = new Vector();

                // for each object referring the deleting id
                for( int j=0; j<queryResultOfCheck.length; j++)
                {
                    row = queryResultOfCheck[j];

                    try
                    {
                        if( treated.contains(row.getValue(currEnt.getPrimaryKeyID())) ) 
                        {
                            continue;
                        }
                    }
                    catch ( Exception exc )
                    {
                        AppDebug.println(currEnt.getName());
                        AppDebug.println(currEnt.getPrimaryKeyID().longValue() + ""); 
                    }

                    this.references.addNew();
                    this.references.getField(0).setValue(currEnt.getText());
                    this.references.getField(3).setValue(fieldName);
                    this.references.getField(4).setValue(new Long(currEnt.getID().longValue()));

                    // if we have the attribute default.show
                    // we must add it to the appropiate field
                    if (another)
                    {
                        String defaultShowValue =
                            convertToString(queryResultOfCheck[j].getValue(defaultShowAttr));                            
                        // The value is truncated to 99 characters because of the 100-wide column
                        // 2.
                        if (defaultShowValue.length() > 99)
                        {
                            defaultShowValue = defaultShowValue.substring(0, 99);
                        }                        
                        this.references.getField(2).setValue(defaultShowValue);
                    }
                    if (funcIdAttr != null)
                    {
                        Object result = queryResultOfCheck[j].getValue(funcIdAttr);
                        if ( result != null )
                        {
                            String str = result.toString();

                            if (str.length() > 0)
                            {
                                this.references.getField(1).setValue(str);
                            }
                        }
                    }
                    objId = queryResultOfCheck[j].getValue(currEnt.getPrimaryKeyID());
                    treated.addElement(objId);
                    this.references.getField(5).setValue(convertToString(objId));
                    objSeq = queryResultOfCheck[j].getValue(currEnt.getLockseqID());
                    this.references.getField(6).setValue(convertToString(objSeq));
                }
            } // end of while(e1.hasMoreElements())
        } // end of for(int i=0; i < rsResults.length; ++i)

        // Only the last recordset assigned to attrsRs is released at this point.
        if ( attrsRs != null )
        {
            attrsRs.release();
        }
    } // end of checkTemplateAssociations(AppEntityInfo, AppOID)

    /**
     * A null value becomes the empty string, so the text columns never receive null through this
     * helper.
     */
    private String convertToString(Object value)
    {
        if ( value == null )
        {
            return "";
        }
        else
        {
            return value.toString();
        }
    }

} // end of class AppAssociationsCheck
