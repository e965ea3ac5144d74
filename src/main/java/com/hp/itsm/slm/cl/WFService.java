package com.hp.itsm.slm.cl;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppProperties;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.hp.ifc.wf.SpecificGet;
import com.hp.ifc.wf.SpecificGetWhere;
import com.hp.ifc.wf.SpecificSet;
import com.hp.itsm.common.cl.WFServiceDeskLFC;
import com.hp.itsm.integration.servicenavigator.AppServiceNavigatorStatusCalculator;

import java.util.Vector;

public class WFService extends WFServiceDeskLFC implements IAppEntitySetListener {

  // the service type of this object
  private IServiceType serviceType;
  // should multiple SLAs be allowed in this objects service structure
  private boolean multipleSLAsAllowed = true;
  // reference to the service navigator calculation request
  private AppServiceNavigatorStatusCalculator snRequest = null;
  // should a calculation request run
  private boolean serviceNavMustRun = false;

  public static final String REVISION = "$Revision: 23 $";

  /**
   * Register class.
   */
  protected void register() {
    super.register();

    // Service type setter
    registerSpecificSet(281484135235657L, new SpecificSet() {
      public void set(Object value) {
        setServiceType(value);
      }
    });

    // override the parent setter.
    registerSpecificSet(281484135235599L, new SpecificSet() {
      public void set(Object value) {
        setParentService(value);
      }
    });

    // register the instances getWhere specifics
    registerSpecificGetWhere(281484135235599L, new SpecificGetWhere() {
      public void get(AppWhere where) {
        getWhereParentService(where);
      }
    });

    registerSpecificGetWhere(281484135235609L, new SpecificGetWhere() {
      public void get(AppWhere where) {
        getWhereChildService(where);
      }
    });

    registerSpecificGetWhere(281484158894399L, new SpecificGetWhere() {
      public void get(AppWhere where) {
        getWhereUsedService(where);
      }
    });

    registerSpecificGetWhere(281484158894405L, new SpecificGetWhere() {
      public void get(AppWhere where) {
        getWhereUsedService(where);
      }
    });

    // For getWhereUnderpinnedService & getWhereUnderpinnedByService
    registerSpecificGetWhere(281484158894392L, new SpecificGetWhere() {
      public void get(AppWhere where) {
        getWhereUnderpinnedService(where);
      }
    });

    registerSpecificGetWhere(281484158894381L, new SpecificGetWhere() {
      public void get(AppWhere where) {
        getWhereUnderpinnedByService(where);
      }
    });
    
    // Service navigator status getter
    registerSpecificGet(281479481721343L, new SpecificGet() {
      public Object get() {
        return getServiceNavigatorStatus();
      }
    });
    
    

  }

  /**
   * Do default initializations in this method.
   */  
  public void initialize()
  {
    super.initialize();

    // No user is allowed to make entity services read-only.
    setReadOnly(281478426329192L, true);

    // Get type object.
    Object serviceTypeValue = getObject(281484135235657L);
    AppOID oidServiceType = null;
    if (serviceTypeValue instanceof AppOID) {
      oidServiceType = (AppOID)serviceTypeValue;
    } else if (serviceTypeValue instanceof IAppEntity) {
      oidServiceType = ((IAppEntity)serviceTypeValue).getID();
    }

    // Initialize service structure dependent configurations.
    if (!isNew()) {
      // For existing services create ci and services relations.
      initializeServStructRelations(oidServiceType);
    }

    // Set default service type.
    if (isNew() && getProperties().isReadOnly(AppOIDPool.getOID(281484135235657L)) == false)
    {
      if (oidServiceType == null)
        setValue(281484135235657L, AppOIDPool.getOID(281484180390190L));
    }
  }


  protected final Object getValue(AppOID oid,AppAttributeSelection subs)
  {
    Object value = super.getValue(oid, subs);

    // Every entity set returned through this getter gets this service as a listener, so changes to
    // the relations update the service type lock in entitySetEvent.
    if (value != null && value instanceof IAppEntitySet) {
      ((IAppEntitySet)value).addEntitySetListener(this);
    }

    return value;
  }


  /**
   * This method initializes the service structure relations. This 
   * method needs to be called every time the service type changes.
   * @param oidServiceType AppOID - the service type oid to be 
   *        used for initializing the service structure relations.
   */
  private void initializeServStructRelations(AppOID oidServiceType)
  {
    //
    // Create service type, and initialize service structure 
    // rule behaviors.
    //
    if (serviceType == null || !serviceType.getServiceTypeID().equals(oidServiceType)) 
    {
      serviceType = WFServiceType.getType(oidServiceType);
      serviceType.setCIRelations(this);
      serviceType.setServiceRelations(this);
      multipleSLAsAllowed = serviceType.multipleSLAsAllowed();

      //
      // If this is not a new service, the service type is read-only
      // as long as related service structures exist.
      //
      if (!isNew()) {
        if (serviceType.hasRelatedServiceStructures(this)) {
          setReadOnly(281484135235657L, true);
        } else {
          setReadOnly(281484135235657L, false);
        }
      }
    }
  }


  /**
   * This method returns the service or ci entities that use 
   * 'this' service. The method gets all the Used By 
   * service/ci's and return them as one list of entities.
   * @param entity IAppEntity - the service that is modified by the summary rule.  
   * @param used_by_parent_attr AppOID - the attribute in the relation that relates the 
   *        two entities. 
   * @param parent_entity_home	AppOID - the entity home of the relation object. 
   * @param used_by_child_attr AppOID - the attribute in the relation that relates 
   *        to the service/ci. 
   * @param to_sum Vector - list of services to be summerized. 
   */
  public void retrieveDirectUsedByEntitiesRecursive(IAppEntity entity, AppOID used_by_parent_attr,
  		  AppOID parent_entity_home, AppOID used_by_child_attr, Vector to_sum)
  {
    retrieveUsedByEntities(entity, used_by_parent_attr, parent_entity_home,
                        used_by_child_attr, to_sum, false);
  }


  /**
   * This method sets the service type of a service.
   * 
   * @param value The value for the new service type.
   */
  private void setServiceType(Object value) {
    Object service_type = value;

    // Set the new service type value.
    standardSetValue(281484135235657L, value);

    // Initialize service structure dependent configurations.
    AppOID type_id = null;
    if (service_type instanceof AppOID) {
      type_id = (AppOID) service_type;
    } else if (service_type instanceof IAppEntity) {
      type_id = ((IAppEntity) service_type).getID();
    }

    initializeServStructRelations(type_id);
  }


  /** Returns the value of a service type oid.
   *
   * @return AppOID - the value of the service type oid. 
   */
  public AppOID getServiceType() {
    if (serviceType == null)
      return null;

    return serviceType.getServiceTypeID();
  }


  /** Specific getWhere for method for service.
   * <p>
   * The following 'Service Panorama' related selection rule
   * need to be enforced.
   * If the service is one of the Service Type 'Service', 
   * 'User-space Service' or 'Bundled Service', then it 
   * should be possible to make a selection of services
   * having the same service type as the entity. If the
   * service is any other service type, then all services
   * are be selected.
   */
  private void getWhereParentService(AppWhere where) {
    if (where == null)
      where = new AppWhere();

    getWhereParent(where);

    if (serviceType != null) {
      // Select all services with the same service type of this service.
      AppOID oid_type = serviceType.getServiceTypeID();
      AppCriterium c = new AppCriterium(281484135235657L, oid_type);
      where.putValue(1, c);
    }
  }


  /** Specific getWhere for method for service.
   *
   * The following 'Service Panorama' related selection rule
   * need to be enforced.
   * If the service is one of the Service Type 'Service',
   * 'User-space Service' or 'Bundled Service', then it
   * should be possible to make a selection of services
   * having the same service type as the entity. If the
   * service is any other service type, then all services
   * are be selected. 
   */
  private void getWhereChildService(AppWhere where) {
    if (where == null)
      where = new AppWhere();

    if (serviceType != null) {
      // Select all services with the same service type of this service.
      AppOID oid_type = serviceType.getServiceTypeID();
      AppCriterium c = new AppCriterium(281484135235657L, oid_type);
      where.putValue(1, c);
    }
  }


  /**
   * This method creates a where object to select every
   * entity of a certain entity that is not entity itself.
   *
   * @param where AppWhere - a where clause.
   * @param used_by_parent_attr AppOID - a service/ci relation field
   * @param parent_entity_home	AppOID - the entity home of the service/ci relation.
   * @param used_by_child_attr AppOID - the service/ci id field.
   */
  protected void getWhereEntity(AppWhere where, AppOID used_by_parent_attr,
    AppOID parent_entity_home, AppOID used_by_child_attr)
  {
    // A new or unsaved service has no stored used-by relations, so the where clause is left
    // unchanged.
    if (isNew() || getID() == null)
      return;

    Vector entities = getUsedByEntities(used_by_parent_attr, 
      parent_entity_home, used_by_child_attr);

    if (entities.size() == 0) {
      // There are no used by services or CIs. Return.
      return;

    } else {
            // Transform Vector to Array.
      AppOID [] entity_array = new AppOID[entities.size()];
      entities.copyInto(entity_array);
    
      // Split the list into chunks to respect the criterium list size limits.
      for (int index = 0, i = 0; i == 0; index++) {
        AppOID [] chunck_array = AppCriterium.getChunk(entity_array, index);

        if (chunck_array == null) {
          // All used-by entity chunks are processed.
          i = 1;
        } else {
          AppCriterium c = new AppCriterium 
              (new AppOID [] { getPrimaryKeyAttr() }, chunck_array);
          // Negated: the selection keeps every entity whose key is not in this chunk, so services
          // that already use this one cannot be picked again.
          c.setNegator(true);
          where.putValue(1, c);
        }
      }
    }
  }


  /**
   * This method returns the service or ci entities that use 
   * 'this' service. The method gets all the Used By 
   * service/ci's and return them as one list of entities.
   * @param used_by_parent_attr AppOID - the attribute in the relation that relates the 
   *        two entities. 
   * @param parent_entity_home	AppOID - the entity home of the relation object. 
   * @param used_by_child_attr AppOID - the attribute in the relation that relates 
   *        to the service/ci. 
   * @return Vector
   */
  public Vector getUsedByEntities(AppOID used_by_parent_attr, AppOID parent_entity_home, 
                                  AppOID used_by_child_attr) 
  {
    Vector to_sum = new Vector();
    retrieveUsedByEntities(getID(), used_by_parent_attr, 
                        parent_entity_home, used_by_child_attr, to_sum);
    return to_sum;
  }


  /**
   * This method returns the service or ci entities that use 
   * 'this' service. The method gets all the Used By 
   * service/ci's and return them as one list of entities.
   * @param oid_entity AppOID - an entity to be used in order to 
   *        find all 'used by' entities.  
   * @param used_by_parent_attr AppOID - the attribute in the relation that relates the 
   *        two entities. 
   * @param parent_entity_home	AppOID - the entity home of the relation object. 
   * @param used_by_child_attr AppOID - the attribute in the relation that relates 
   *        to the service/ci. 
   * @param to_sum Vector - list of services to be summerized. 
   */
  private void retrieveUsedByEntities(AppOID oid_entity, AppOID used_by_parent_attr,
    AppOID parent_entity_home, AppOID used_by_child_attr, Vector to_sum) {
    
    // A null id, for example an unsaved service, adds nothing to the list.
    if (oid_entity == null)
      return;

    // Retrieve the entity from the database.
    AppEntityHome home = getHome();
    AppAttributeSelection sub = new AppAttributeSelection(getPrimaryKeyAttr());
    sub.putValue(used_by_parent_attr, new AppAttributeSelection());

    IAppEntity entity = home.open(oid_entity, sub);
    retrieveUsedByEntities(entity, used_by_parent_attr, parent_entity_home,
                        used_by_child_attr, to_sum, false);
  }


  /**
   * This method returns the service or ci entities that use 
   * 'this' service. The method gets all the Used By 
   * service/ci's and return them as one list of entities.
   * @param used_by_parent_attr AppOID - the attribute in the relation that relates the 
   *        two entities. 
   * @param parent_entity_home	AppOID - the entity home of the relation object. 
   * @param used_by_child_attr AppOID - the attribute in the relation that relates 
   *        to the service/ci. 
   * @param to_sum Vector - list of services to be summerized. 
   */
  public void retrieveDirectUsedByEntities(IAppEntity entity, 
                                           AppOID used_by_parent_attr, AppOID parent_entity_home, 
                                           AppOID used_by_child_attr, Vector to_sum) 
  {
    retrieveUsedByEntities(entity, used_by_parent_attr,
                        parent_entity_home, used_by_child_attr, to_sum, true);
  }


  /**
   * This method returns the service or ci entities that use 
   * 'this' service. The method gets all the Used By 
   * service/ci's and return them as one list of entities.
   * @param entity IAppEntity - the service that is modified by the summary rule.  
   * @param used_by_parent_attr AppOID - the attribute in the relation that relates the 
   *        two entities. 
   * @param parent_entity_home	AppOID - the entity home of the relation object. 
   * @param used_by_child_attr AppOID - the attribute in the relation that relates 
   *        to the service/ci. 
   * @param to_sum Vector - list of services to be summerized. 
   */
  private void retrieveUsedByEntities(IAppEntity entity, AppOID used_by_parent_attr,
    AppOID parent_entity_home, AppOID used_by_child_attr, Vector to_sum, boolean direct_only) {
    //
    // A: Get and filter the Used By list.
    //

    // Get the 'used by' service set.
    IAppEntitySet relations = entity.getValueAsSet(used_by_parent_attr.longValue());
    // An empty or missing relation set ends this branch of the recursion.
    if (relations == null || relations.getEntityCount() <= 0)
      return;

    // Transform IDs to an array.
    AppOID [] all = relations.getIdList();
    AppOID [] entities = all;

   // Get the 'new' relations that must be removed from the where clause.
    AppOID [] new_relations = relations.getNewRecords();

    // Set new relations and filter.
    if (new_relations != null && new_relations.length > 0) {
    	// Unsaved relation rows are left out because they cannot be opened from the database;
    	// all.length minus the new count only sizes the initial capacity.
    	Vector new_where_entities = new Vector(all.length - new_relations.length);

      for (int i = 0; i < all.length; i++) {
      	boolean is_new = false;

      	for (int j = 0; j < new_relations.length; j++) {
      		if (all[i].equals(new_relations[j])) {
      			is_new = true;
      			break;
      		}
      	}

      	if (!is_new) {
      		new_where_entities.addElement(all[i]);
      	}
      }

      entities = new AppOID[new_where_entities.size()];
      new_where_entities.copyInto(entities);
    }

    if (entities == null) {
    	entities = all;
    }

    //
    // B: Get parent data for the Used By list.
    //

    // Get the 'used by' objects.
    AppEntityHome home = getSession().getEntityHome(parent_entity_home);
    AppAttributeSelection sub = new AppAttributeSelection(used_by_child_attr);

    IAppEntity child = null;

    //
    // C: Process Used By objects.
    //
    for (int i = 0; i < entities.length; i++) {
      // Retrieve UsedByEntity.
      child = home.open(entities[i], sub);

      // If UsedByEntity exists and not equal to this, summerize the service.
      if (child != null)
      {
        AppOID oid_child = child.getSubOID(used_by_child_attr.longValue());

        // This compares references, not values, so an equal but distinct OID for this service is
        // not filtered here.
        if (oid_child != getID()) {        	
          // The contains check stops the recursion on cycles and keeps each entity in the list
          // only once, for example A uses B and B uses A.
          if (!to_sum.contains(oid_child)) {
            // Add used by entity to the list of services to be summarized.
            to_sum.addElement(oid_child);

            // Summarize the service that uses THIS service.
            if (!direct_only) {
            	// Recursion goes through the OID overload, which reopens the child entity from the
            	// database with only the used-by attribute loaded.
            	this.retrieveUsedByEntities(oid_child, used_by_parent_attr,
            		parent_entity_home, used_by_child_attr, to_sum);
            }
          }
        }
      }
    }
  }


  /**
   * Filter all the services that can use the current service that is 
   * being edited as a Used By service to be executed by Bundled Services
   * TODO: Weird code! Only the objects directly in the list should be 
   * retrieved, not this one and also not the parents.
   * TODO: Add fuzzyness for new services if they fullfill the 
   * requirements
   * @param where AppWhere
   */
  private void getWhereUsedService(AppWhere where) {
    if (where == null)
      where = new AppWhere();

    // Build the where clause from the used by entity records.
    getWhereEntity(where, AppOIDPool.getOID(281484158894405L), AppOIDPool.getOID(281484155814189L),
    	AppOIDPool.getOID(281484155814206L));

    if (serviceType != null) {
      // Select all services with the same service type of this service.
      AppOID oid_type = serviceType.getServiceTypeID();
      AppCriterium c = new AppCriterium(281484135235657L, oid_type);
      where.putValue(1, c);
    }
  }


  /**
   * Filter all the services that can use the current service that is 
   * being edited as a Used By service to be executed by Bundled Services
   * TODO: Weird code! Only the objects directly in the list should be 
   * retrieved, not this one and also not the parents.
   * TODO: Add fuzzyness for new services if they fullfill the 
   * requirements
   * @param where AppWhere
   */
   private void getWhereUnderpinnedService(AppWhere where) {
     if (where == null)
       where = new AppWhere();

     // Get the Underpinning Service Type - AppOID[]
     AppOID oid_type = AppOIDPool.getOID(281484180390192L);
     
     AppCriterium c = new AppCriterium(281484135235657L, oid_type);
     where.putValue(1, c);
   }
   
   /**
    * Filter all the services that can use the current service that is
    * being edited as a Underpinned By service to be executed by Underpinned Services
    * TODO: Weird code! Only the objects directly in the list should be
    * retrieved, not this one and also not the parents.
    * TODO: Add fuzzyness for new services if they fullfill the
    * requirements
    * @param where AppWhere
    */
   private void getWhereUnderpinnedByService(AppWhere where) {
     if (where == null)
       where = new AppWhere();

     // Get the Underpinning Service Type - AppOID[]
     AppOID oid_type = AppOIDPool.getOID(281484180390194L);
     
     AppCriterium c = new AppCriterium(281484135235657L, oid_type);
     where.putValue(1, c);
   }

  /**
   * Updates the read-only state of the service type when the
   * related entity sets change.
   */
  public void entitySetEvent(IAppEntitySet base, int eventCode, Object subType)
  {
    // test only, if an serviceType exists
    if (serviceType != null)
    {
      boolean tryIt = false;
      AppProperties props = getProperties();
      switch (eventCode)
      {
      case 1:
        // On event 1 the check runs only while the service type is still editable, so it can be
        // locked.
        if (!props.isReadOnly(AppOIDPool.getOID(281484135235657L))) tryIt = true;
        break;

      case 2:
      case 128:
        // On events 2 and 128 a read-only service type may become editable again, but only when
        // the owning record is already stored.
        if ((!base.getParent().isNew()) && props.isReadOnly(AppOIDPool.getOID(281484135235657L ))) tryIt = true;       
        break;
      }
      // try to (un-)set the readonly property
      if (tryIt)
      {
        // Read-only state follows whether related service structures exist.
        setReadOnly(281484135235657L, serviceType.hasRelatedServiceStructures(this));
      }
    }
  }

  /**
   * To ensure a correct behaviour the service should be 
   * read only, if it is referenced as a parent
   * to another service. We do this by simply checking 
   * of set a parent value at this point
   */
  public void setParentService(Object parent)
  {
    // test, if the immedate parent has the correct type
    if (parent != null)
    {
      // this throws an exception, if the parent has an invalid type
      WFServiceType.checkAllowedParent(this, parent);
    }

    standardSetValue(281484135235599L, parent);
    AppProperties props = getProperties();
    // Setting a parent locks the service type; clearing it unlocks the type only if no related
    // structures remain.
    if ((parent != null) && (!props.isReadOnly(AppOIDPool.getOID(281484135235657L))))
    {
      setReadOnly(281484135235657L, true);
    }
    else if ((parent == null) && props.isReadOnly(AppOIDPool.getOID(281484135235657L)))
    {
      // serviceType must be set here or this line fails.
      setReadOnly(281484135235657L, serviceType.hasRelatedServiceStructures(this));
    }
  }


  /** 
   * After create a service we do some specific tasks specified in the service type object.
   */
  protected void afterCreate()
  {
    super.afterCreate();
    AppOID oidparent_type = null;

    Object parent = getParent();
    // In a subform of another entity the new service takes the master's type.
    if (parent instanceof IAppEntitySet && ((IAppEntitySet)parent).getParent() != null) 
    {
      // Create the service when adding a new record in a subform of another entity; copy the type of the master
      oidparent_type = ((IAppEntitySet)parent).getParent().getSubOID(281484135235657L);
    } 
    else if (parent instanceof WFServiceRelation || parent instanceof WFUnderpinningServiceRelation) 
    {
      IAppEntitySet parentset = (IAppEntitySet)((IAppEntity)parent).getParent();
      if (parentset != null)
      {  
        oidparent_type = parentset.getParent().getSubOID(281484135235657L);
        // A service relation keeps only the default service type; an underpinning relation swaps
        // the two underpinning types, and any other type gives null.
        if (parent instanceof WFServiceRelation)
          oidparent_type = (oidparent_type.equals(AppOIDPool.getOID(281484180390190L) )) ? AppOIDPool.getOID(281484180390190L) : null;
        else 
          if (parent instanceof WFUnderpinningServiceRelation)
            oidparent_type = (oidparent_type.equals(AppOIDPool.getOID(281484180390192L))) ? AppOIDPool.getOID(281484180390194L)
                : (oidparent_type.equals(AppOIDPool.getOID(281484180390194L) )) ? AppOIDPool.getOID(281484180390192L) : null;
      }
    } 
    else 
      if (parent instanceof WFService)
      {
        oidparent_type = ((WFService)parent).getSubOID(281484135235657L);
      }

    // apply specific logic to determine which type must be initiated here using parent's type
    if (oidparent_type != null)
    {
      // An inherited type is locked so it cannot differ from the parent's.
      setValue(281484135235657L, oidparent_type);      
      setReadOnly(AppOIDPool.getOID(281484135235657L), true);
    }
  }


  /**
   * This method verifies.
   * - the service type versus the service's state.
   */
  public void beforeInsert() {
    super.beforeInsert();
    beforeSave();
  }


  public void beforeUpdate() {
    super.beforeUpdate();
    beforeSave();
  }


  public void beforeSave() {
    if (!isNew()) {
      AppOID oid = getID();

      // Only stored services are checked; inserts skip the type check.
      if (!isValidServiceType(oid)) {
        throw AppMsg.create(18L);
      }
    }
  }


  /**
   * This method verifies the current service type versus to 
   * the current service structure.
   * @param oidService AppOID - the oid of the service to verify the service type for. 
   * @return boolean - whether the current service type is valid or not. 
   */
  public boolean isValidServiceType(AppOID oidService) {

    if (oidService == null)
      return true;

    // If the type is unchanged, nothing is read from the database.
    if (!this.isChanged(AppOIDPool.getOID(281484135235657L))) {
      
      // Nothing to verify if the service type was not changed.
      return true;
    }

    // Get service form the databse.
    AppEntityHome home = getHome();
    AppAttributeSelection sub = new AppAttributeSelection(281484135235657L);
    sub.putValue(281484135235599L);
    sub.putValue(281484135235609L, new AppAttributeSelection());
    sub.putValue(281484158894399L, new AppAttributeSelection());
    sub.putValue(281484158894405L, new AppAttributeSelection());
    sub.putValue(281484158894392L, new AppAttributeSelection());
    sub.putValue(281484158894381L, new AppAttributeSelection());
    sub.putValue(281478419251391L, new AppAttributeSelection());
    sub.putValue(281484135235617L, new AppAttributeSelection());
    sub.putValue(281484135235629L, new AppAttributeSelection());
    sub.putValue(281479215841312L, new AppAttributeSelection());

    IAppEntity ent = home.open(oidService, sub);

        //if service is readonly and the type was changed, then we should not allow to save the service
    boolean isreadonly = ent.getProperties().isReadOnly(AppOIDPool.getOID(281484135235657L));
    AppOID oidsavedServicetype = ent.getSubOID(281484135235657L);
    AppOID oidcurrent_service_type = serviceType.getServiceTypeID();
    // A stored type that is read-only may not be replaced; serviceType must be non-null here.
    if (isreadonly && !oidsavedServicetype.equals(oidcurrent_service_type)) 
      return false;
    

    return true;
  }


  /**
   * This method returns whether multiple SLAs are allowed
   * for the current service or not.
   * @return boolean - whether one or more SLA are allowed.
   */
  public boolean getMultipleSLAsAllowed() {
    return multipleSLAsAllowed;
  }


  /**
   * This method returns the parents of this service.
   * Limitation: only services can be retrieved.
   * @return Vector
   */
  public Vector getParents(AppAttributeSelection subs) {
    // Get the top-level parent attribute.
    AppOID parent_attr = getEntityInfo().getParentAttributeID();
    
    if (parent_attr != null) {
      // Get the parents.
      Vector parents = new Vector();
      retrieveParents(parent_attr, parents, subs);
      return parents;
    }
    
    return new Vector();
  }


  /**
   * This method retrieves the parents of this service.
   * Limitation: only services can be retrieved.
   * @param parent_attr AppOID
   * @param v_parent Vector 
   */
  private void retrieveParents(AppOID parent_attr, Vector v_parent,AppAttributeSelection subs) {
    Object value = getValue(parent_attr);
    if (value == null)
      return;

    AppOID parent_id = null;

    if (value instanceof AppEntity) {
      parent_id = ((IAppEntity)value).getID();
    } else {
      parent_id = (AppOID)value;
    }

    if (parent_id != null) {
    	// Get the service entity from the database.
    	if (subs == null) {
    		subs = new AppAttributeSelection();
    	}
      subs.putValueIfNotExists(parent_attr, 
    		                       new AppAttributeSelection(getPrimaryKeyAttr()));
      
      // Recursion ends at a service whose parent attribute is empty. The same selection object is
      // reused on every level.
      AppEntity service = (AppEntity)getHome().open(parent_id, subs);
      v_parent.addElement(service);

      // Get all other parents from the database.
      ((WFService)service).retrieveParents(parent_attr, v_parent, subs);
    }
  }


	/** 
	 * If needed calculate the status of Service in Service Navigator
	 * @return set the retrieved status
	 * */
	
	private Object getServiceNavigatorStatus(){
		// retrieve session
		AppSession appSession = this.getSession();
		// The field is always read-only because its value comes from the calculator.
		setReadOnly(281479481721343L, true);
		
		// Check if the status must be calculated, only once.
		if(snRequest == null){
			// retrieve Entity and ServicePanoramaName
			String entityName = getValueAsString(281479481721341L);
			String servicePanoramaName = getValueAsString(281479481721342L);
			
			// Both names must be present or the status stays 'Undefined' and no request is made
			// again.
			serviceNavMustRun = ((entityName != null) && (servicePanoramaName != null));
			if(serviceNavMustRun){
				// create a request for calculation
				snRequest = new AppServiceNavigatorStatusCalculator(
						                        entityName, servicePanoramaName);

				// start calculation and tell what to field must take calculated value
				snRequest.startCalculation( this, 
						                        AppOIDPool.getOID(281479481721343L));
			}
				
		}else{
			// isReady() returns false until calculation is complete!
			if(snRequest.isReady()) {
				// if finished, return the value in order to set the field
				return snRequest.getCalculatedValue();
			}
		}

		// check if calculation is requested or not
		if(!serviceNavMustRun)
			return AppServiceNavigatorStatusCalculator.getSnCode(appSession,
					                                     "Undefined");
		// it is not ready, therefore create message that
		// it has been retrieved.
		return AppServiceNavigatorStatusCalculator.getSnCode(appSession,
															 "Retrieving");
	}


}
