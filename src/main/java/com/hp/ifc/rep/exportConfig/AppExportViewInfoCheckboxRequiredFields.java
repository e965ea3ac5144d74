/*
 * Builds the export-configuration node that lets the user pick entity types whose required-field
 * settings are exported. getCheckboxItems offers each viewable, concrete entity that has at least
 * one qualifying attribute, and getViewCount reports how many query steps an export will take. The
 * inner visitor first queries the entity with ID 102, filtered by the selected IDs, and visits the
 * result. It then runs one more query for each selected entity whose status attribute targets a
 * subtype of statusEntInfo. While visiting, getAttributeSelection picks a nested attribute
 * selection by entity ID, and progress goes through the inherited monitor, log and consumer
 * fields.
 */
package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppVisitable;

import java.util.Enumeration;

/**
 * This class shows the list of entities of which the required fields will be stored.
 */
public class AppExportViewInfoCheckboxRequiredFields extends AppExportViewInfoCheckbox {

	/**
	 * Constructor
	 * @param id
	 * @param show
	 * @param itemID
	 * @param dependendOnID
	 */
	public AppExportViewInfoCheckboxRequiredFields (long id, boolean show, AppOID[] itemID, long dependendOnID) {
  		// Wraps the numeric id in an AppOID and delegates to the AppOID constructor.
  		this(new AppOID(id), show, itemID, dependendOnID);
  	}
  	
    /**
     * Constructor
     * @param id
     * @param show
     * @param itemID
     * @param dependendOnID
     */
    public AppExportViewInfoCheckboxRequiredFields (AppOID id, boolean show, AppOID[] itemID,  long dependendOnID) {
        super(id, show, itemID, dependendOnID);
    }
    
    /**
     * Default constructor
     */
    public AppExportViewInfoCheckboxRequiredFields () {
    }
      	
    /**
     * Retrieve the statusEntInfo.
     * Is needed in the loop to retrieve the total count of steps.
     */
    protected static final AppEntityInfo statusEntInfo = AppObjectModel.getEntityInfo(670760961L);
    
    /**
     * Counts the view itself plus one for each selected entity whose status attribute
     * refers to an entity inherited from the status entity.
     */
    public int getViewCount () {
        // The result mirrors the visitor's queries: one main query plus one per selected entity
        // that passes the same three tests as extractStatusPerEntity.
        int count = 1;  //1 accounts for the filter itself
        //calculate nr of selected entity types
        Enumeration itemEnumerator = selectedIDs.getItemEnumerator();
        while (itemEnumerator.hasMoreElements()) {
        	AppOID attOID = (AppOID) itemEnumerator.nextElement();
            // A selected ID that resolves to no entity adds nothing and is skipped silently.
            AppEntityInfo entInfo = AppObjectModel.getEntityInfo(attOID);
            if (entInfo != null) {
                AppEntityHome entHome = AppWorkflowManager.getCurrentSession().getEntityHome(entInfo.getID());
                AppOID statusAttrID = entHome.getStatusAttributeID();
                if (statusAttrID != null) {
                    AppEntityInfo statusAttrEntInfo = AppObjectModel.getAttributeInfo(statusAttrID).getEntityToInfo();
                    // For example, with three selected entities of which two have a status
                    // attribute targeting a subtype of statusEntInfo, the result is 1 + 2 = 3.
                    if (statusAttrEntInfo.isInheritedFrom(statusEntInfo)) {
                        count++;
                    }
                }
            }
        }
        return count;
    }
    
    /**
     * can be overwritten in derived class to get the specific list of items to be exported
     * @return a list of AppExportViewCheckboxItem
     */
    protected AppList getCheckboxItems() {
        AppList result = new AppList();
        
        AppEntityInfo[] infos = AppObjectModel.getAllEntities();
        
        for (int i = 0; i < infos.length; i++) {
            // Only entities the system session's role may view and that are not abstract, not used
            // in the designer and not code entities are considered.
            if ((AppWorkflowManager.getSystemSession().getRoleInfo()).viewAllowed(infos[i]) && !infos[i].isAbstract() && !infos[i].isUsedInDesigner() && !infos[i].isCode()) {
                //show entity if it has at least one selectable attribute of a qualifying type that is not always required
                AppAttributeInfo[] attributes = infos[i].getAttributes();
                boolean found = false;
                for (int j = 0; j < attributes.length; j++) {
                    // Custom fields count only when activated. System type 372965377 counts only
                    // for non-dependent attributes, while the other two types always count.
                    // Always-required, computed and field-selector-hidden attributes are excluded,
                    // as is the attribute with ID 25.
                    if ((!attributes[j].isCustomField() || attributes[j].isCustomFieldActivate()) 
                    	&& ((attributes[j].getSystemType() == 372965377L && !attributes[j].isDependent())
					 		|| attributes[j].getSystemType() == 372965383L
					 		|| attributes[j].getSystemType() == 372965384L )
                     	&&(!attributes[j].isAllwaysRequired()) && !attributes[j].isComputed() && attributes[j].isShowInFieldSelector() 
                     	&& (attributes[j].getID().longValue() != 25L)) {                     	   
                        // Stopping at the first match means each entity is added at most once,
                        // however many attributes qualify.
                        found = true;
                        break;
                    }
                }
                if (found) {
                    result.addItem(new AppExportViewCheckboxItem(infos[i].getID(), infos[i].getText(), infos[i].getIconName()));
                }
            }
        }        
        return result;
    }
        
    /**
     * No related entity ids for this node type, thus null.
     * @see com.hp.ifc.rep.exportConfig.AppExportViewInfoCheckbox#getAllRelatedEntityIds()
     */
    public AppList getAllRelatedEntityIds() {
        return null;
    }
    
    public AppAbstractExtractionVisitor getExtractionVisitor () {
        // Passes the selected-ID collection itself to the visitor, which applies the selection
        // during extraction.
        return new AppExtractionVisitorRequiredFields(selectedIDs);
    }
    
    class AppRequiredFieldsExtractionVisitor extends AppAbstractExtractionVisitor {
        AppRequiredFieldsExtractionVisitor() {
            super();
            // The visitor starts at depth 0.
            depth = 0;
        }
    
        public void start(AppSession session) {
            
            // The entity with ID 102 is the target of the main query. Selected entity IDs are
            // matched against it through getWhereOfSelectedIDs.
            AppEntityHome masterEntHome = session.getEntityHome(102L);

            // When nothing is selected, no query runs; only a log line is written, followed by the
            // final status text.
            if (selectedIDs != null && selectedIDs.getSize()>0) {
                
                AppWhere whereClause = getWhereOfSelectedIDs();
	            String where = whereClause.toStringEx();
	            System.out.println("Where: " + where);
	            // A trailing newline from toStringEx is trimmed so the log entry stays on one
	            // line.
	            log.writeln("        Quering with condition   : " + (where.endsWith("\n") ? where.substring(0, where.length() - 1) : where));
	    			  	    
	            if (monitor != null) {
	                monitor.setStatusText(281479347831271L); 
	            }
            
	            // With false, the query selects only attribute 21. Nested property selections are
	            // supplied later, per visited entity, by getAttributeSelection.
	            IAppEntitySet request = masterEntHome.find(getEntityAttributeSelection(false), whereClause);
	            
	            log.writeln("        Number queried objects   : " + request.getEntityCount());
	            if (monitor != null) {
	                monitor.setStatusText(281479347831274L);
	                // The monitor receives the entity count of this query; each later status query
	                // overwrites it.
	                monitor.setCurrentViewInfoCount(request.getEntityCount());
	            }
	            
	            ((IAppVisitable)request).accept(this);
	            if (monitor != null) {
	            }
	            
	            //now walk also to the status dependent entities			    
	            java.util.Enumeration itemEnumerator = selectedIDs.getItemEnumerator();
	            
	            // The status pass runs after the main visit, in the enumeration order of the
	            // selected IDs.
	            while (itemEnumerator.hasMoreElements()) {
	            	extractStatusPerEntity(session, (AppOID)itemEnumerator.nextElement());
	            }	 
            } else {
	            log.writeln("        Number queried objects   : Nothing marked to extract");
            }
            
            if (monitor != null) {
                // This status text is set in both branches, after all queries.
                monitor.setStatusText(281479347831277L);
            }
        }
        
        /**
         * @param session
         * @param attOID
         */
        private void extractStatusPerEntity(AppSession session, AppOID attOID) {
            // These three early returns repeat the tests in getViewCount, so the step count
            // matches the queries actually run.
            AppEntityInfo masterEntInfo = AppObjectModel.getEntityInfo(attOID);
            if (masterEntInfo == null) {
                return;
            }
            System.out.println("MasterEntity: " + masterEntInfo.getName());
            AppEntityHome entHome = session.getEntityHome(masterEntInfo.getID());
            AppOID statusAttrID = entHome.getStatusAttributeID();
            if (statusAttrID == null) {
                return;
            }
            AppEntityInfo statusAttrEntInfo = AppObjectModel.getAttributeInfo(statusAttrID).getEntityToInfo();
            if (!statusAttrEntInfo.isInheritedFrom(AppExportViewInfoCheckboxRequiredFields.statusEntInfo)) {
                return;
            }
            AppEntityHome statusEntHome = session.getEntityHome(statusAttrEntInfo.getID());
            // No criteria are put into this where, so the find on the status entity is not
            // narrowed by the selected IDs.
            AppWhere whereClause = new AppWhere();

            log.writeln("        Quering related info for : " + masterEntInfo.getName());
            String where = whereClause.toStringEx();
            System.out.println("Where: " + where);
            log.writeln("        Quering with condition   : " + (where.endsWith("\n") ? where.substring(0, where.length() - 1) : where));
            // With false, only attribute 21 is requested here. The status fields are attached
            // through getStatusAttributeSelection(true) when the visitor iterates.
            AppAttributeSelection statusSelect = getStatusAttributeSelection(false);
            System.out.println("Selection: " + statusSelect.toStringEx());
            IAppEntitySet request = statusEntHome.find(statusSelect, whereClause);

            log.writeln("        Number queried objects   : " + request.getEntityCount());
            System.out.println("# objects: " + request.getEntityCount());
            if (monitor != null) {
                monitor.setCurrentViewInfoCount(request.getEntityCount());
            }
            
            ((IAppVisitable)request).accept(this);            
        }

        public void visitEntityPre(IAppEntity entityOb) {
            // On cancellation the entity is not started, so the consumer receives nothing for it.
            if (checkCancelRequest()) {
                return;
            }
            
            consumer.startEntity(entityOb, 2);
        }
        
        public IAppIterator getAttributeIterator(IAppEntity entityOb) {
            if (checkCancelRequest()) {
                // Returning the iterator of an empty selection makes the traversal find no
                // attributes once cancellation is requested.
                return (new AppAttributeSelection()).begin();
            }
            
            AppEntityInfo entityInfo = entityOb.getEntityInfo();
            return new AppAttributeIterator(entityOb, getAttributeSelection(entityInfo));
        }
        
        public IAppIterator getEntityIterator(IAppEntitySet entitySet) {
            if (checkCancelRequest()) {
                // The same empty-selection iterator serves here, so a cancelled traversal visits
                // no entities of the set.
                return (new AppAttributeSelection()).begin();
            }
            
            AppEntityInfo entityInfo = entitySet.getEntityInfo();
            return new AppEntityIterator(entitySet, getAttributeSelection(entityInfo));
        }
        
        private AppWhere getWhereOfSelectedIDs() {
            AppWhere where = new AppWhere();
            java.util.Enumeration itemEnumerator = selectedIDs.getItemEnumerator();
            
            // Each selected ID becomes a criterion on attribute 21, and every criterion is passed
            // with the same first argument 2.
            while (itemEnumerator.hasMoreElements()) {
            	//one criterium per selected entity id
            	where.putValue(2, new AppCriterium(21L, itemEnumerator.nextElement()));
          	}
            return where;
        }
        
        private AppAttributeSelection getAttributeSelection(AppEntityInfo entityInfo) {
        	System.out.println("EntityInfo: " + entityInfo.getID().longValue());
            AppAttributeSelection select = null;
            // The branches are tested in order, so an entity with ID 231626 that also inherits
            // from statusEntInfo takes the status branch. Any unmatched entity throws an
            // AppException naming it.
            if (entityInfo.getID().longValue() == 102L) {
                select = getEntityAttributeSelection(true);
            }
            else if (entityInfo.getID().longValue() == 281481099018241L) {
                select = getAttributePropertiesPerEntitySelection();
            }
            else 
            if (entityInfo.isInheritedFrom(AppExportViewInfoCheckboxRequiredFields.statusEntInfo)) {
                select = getStatusAttributeSelection(true);
            }
            else if (entityInfo.getID().longValue() == 231626L) {
                select = getAttributesPerStatusSelection();
            } else {
                throw new AppException("Entity: " + entityInfo.getName() + " part of RequiredFields?");
            }
            return select;
        }
        
        private AppAttributeSelection getEntityAttributeSelection(boolean collectAttrProperties) {
            AppAttributeSelection result = new AppAttributeSelection();
            // Attribute 21 is part of every selection built in this class.
            result.putValue(21L);
            if (collectAttrProperties) {
            	// The property selection is nested under attribute 281481103147009, so related
            	// records are read along with each entity.
            	result.putValue(281481103147009L, getAttributePropertiesPerEntitySelection());
            } 
            return result;
        }
        
        private AppAttributeSelection getAttributePropertiesPerEntitySelection() {
            AppAttributeSelection result = new AppAttributeSelection();
            result.putValue(21L);
            result.putValue(281481099935747L);
            result.putValue(281481099935745L);
            return result;
        }
        
        private AppAttributeSelection getStatusAttributeSelection(boolean collectStatusFields) {
            AppAttributeSelection result = new AppAttributeSelection();
            result.putValue(21L);
            if (collectStatusFields) {
                // The nested per-status selection hangs under attribute 231643 and is used only
                // when status fields are collected.
                result.putValue(231643L, getAttributesPerStatusSelection());
            }
            return result;
        }
        
        private AppAttributeSelection getAttributesPerStatusSelection() {
            AppAttributeSelection result = new AppAttributeSelection();
            result.putValue(21L);
            result.putValue(231631L);
            result.putValue(231633L);
            return result;
        }
    }//eoinnerclass
}
