/*
 * Queues audit text meant for other entities' history lines and writes it into their history-line
 * sets after insert, update or delete, discarding it on cancel. When a set-audit rule is enabled,
 * setTemplate and initialize register this entity as set listener on its own history lines. Before
 * a delete, attached items reachable through history lines are found and marked deleted, and
 * afterDelete saves them. As an attached-item version controller it computes the next version for
 * a document name and removes all but the newest version of each name.
 */
package com.hp.itsm.common.cl;

import com.hp.idk.rep.AttachedItem;
import com.hp.idk.rep.AuditPolicies;
import com.hp.idk.rep.WFHistoryLine;
import com.hp.idk.rep.WFHistoryLineSet;
import com.hp.idk.rep.WFLFC;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.IAppComparable;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AttachedItemVersionController;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/***************************************************
 *
 * Internal ClassName: WFServiceDeskLFC
 ***************************************************
 */
public class WFServiceDeskLFC extends WFLFC implements AttachedItemVersionController{

    /**
     * Queued audit entry holding the text to write, the attribute it concerns, the entity whose
     * history-line set receives it, and the time stored on the new line; addHistoryItems may
     * rewrite the text before use.
     */
    private class ReverseHistoryItem{
        private String auditline;
        private AppAttributeInfo attribute;
        private IAppEntity entity;
        private double time;

        public ReverseHistoryItem(String auditline, AppAttributeInfo attribute, IAppEntity entity, double time){
            this.auditline = auditline;
            this.attribute = attribute;
            this.entity = entity;
            this.time = time;
        }

        public AppAttributeInfo getAttribute(){
            return attribute;
        }
        public String getAuditline(){
            return auditline;
        }
        public IAppEntity getEntity(){
            return entity;
        }
        public double getTime(){
            return time;
        }
        public void setAttribute(AppAttributeInfo attribute){
            this.attribute = attribute;
        }
        public void setAuditline(String auditline){
            this.auditline = auditline;
        }
        public void setEntity(IAppEntity entity){
            this.entity = entity;
        }
        public void setTime(double time){
            this.time = time;
        }

        public String toString(){
            return getEntity() + " - " + getAttribute() + " - " + getAuditline();
        }

    } //end class ReverseHistoryItem

  // Constructor
  public WFServiceDeskLFC () {
    super();
  }


    /**
     * Pending ReverseHistoryItem entries, filled by addReverseHistoryItem and emptied by
     * addHistoryItems, by afterCancel, and by initialize for entities whose state is not 0.
     */
    private Vector reverseHistoryLines = new Vector();
    
    /**
     * Attached items marked deleted in beforeDelete; afterDelete saves them and resets this to
     * null even if saving throws.
     */
    private IAppEntitySet attachedItemsToBeDeleted = null;

  protected void setTemplate(Object aProposedOID) {
    // Listeners are added only for a new entity (state 0) in a set-audit context, only when the
    // proposed template is an OID or an entity, and only if a set rule is enabled; they are
    // attached before super.setTemplate runs.
    if (needEntitySetAudit() && getEntityState() == 0 &&
	(aProposedOID instanceof AppOID || aProposedOID instanceof IAppEntity) &&
        AuditPolicies.hasEnabledSetRule(getEntityInfo())) {
      WFHistoryLineSet lines = getHistoryLines();
      if (lines != null)
        lines.addEntitySetListeners(this, getEntityInfo().getAttributes());
    }
    super.setTemplate(aProposedOID);
  }


  /**
   * True when the entity has an ID and either has no parent attribute or is held by a parent
   * entity that is detail-only and has no parent attribute itself; any deeper nesting turns set
   * auditing off.
   */
  private boolean needEntitySetAudit() {
    return 
      getID() != null &&
      (getParentAttribute() == null ||
       getParent() instanceof IAppEntity &&
       ((IAppEntity)getParent()).getEntityInfo().isOnlyDetail() &&
       ((IAppEntity)getParent()).getParentAttribute() == null /* detail */);
  }


    public void initialize() {
	super.initialize();
	// The attribute filled with the current person in afterCreate is kept read-only.
	setReadOnly(281479024083305L, true);
	
    if (needEntitySetAudit() && AuditPolicies.hasEnabledSetRule(getEntityInfo())) {
	  WFHistoryLineSet lines = getHistoryLines();
	  if(lines != null) {
	     lines.addEntitySetListeners(this, getEntityInfo().getAttributes());
	  }
        // For an entity whose state is not 0, any queued reverse items are dropped once listeners
        // are registered.
        if(getEntityState() != 0)
            reverseHistoryLines.removeAllElements();
    }
  }
  
  /**
   * Returns the set under the entity's history-line attribute, or null when the entity info is
   * missing, has no history-line attribute, or the value is not a WFHistoryLineSet.
   */
  public WFHistoryLineSet getHistoryLines(){
    if(getEntityInfo() != null && getEntityInfo().getHistoryLineAttributeID() != null){
        IAppEntitySet entitySet = getValueAsSet(getEntityInfo().getHistoryLineAttributeID().longValue(), false);
        if(entitySet instanceof WFHistoryLineSet){
            return (WFHistoryLineSet) entitySet;
        }
    }
    return null;
  }
  
  /*
   The added audit item will initially contain the HistoryLine of the entity which is programmaticaly opened
   in the begin of the transaction. This must be replaced with the entity without the history line. 
   In this method the entity is reopened after the transaction is finished without the history lines,
   and there the string is being updated to contain the proper history.
  */
  public void addReverseHistoryItem(String auditline, AppAttributeInfo attribute, IAppEntity entity, double time){
      reverseHistoryLines.addElement(new ReverseHistoryItem(auditline, attribute, entity, time));
  }
      
    protected void beforeUpdate() {
        super.beforeUpdate();
    }

    /**
     * Queued history is written only after the base insert has completed.
     */
    protected void afterInsert() {
	    super.afterInsert();
        addHistoryItems();
    }
    protected void afterDelete() {
        super.afterDelete();
        
        // Deletions staged in beforeDelete are saved only if the set has changes, and before the
        // queued history is written; the finally block keeps the staged set from carrying over to
        // a later delete.
        try {
          if (null != attachedItemsToBeDeleted
              && attachedItemsToBeDeleted.isChanged()) {
            attachedItemsToBeDeleted.saveChanges();
          }
        }finally {
          attachedItemsToBeDeleted = null;
        }
        
        addHistoryItems();
    }
    
    protected void beforeDelete() {
      super.beforeDelete();
      // Any failure while staging attachment deletions is printed and swallowed, so the delete
      // itself goes ahead; attachedItemsToBeDeleted may then be null or only partly filled.
      try {
        prepareAttachmentsOnHistoryLinesTobeDeleted();
      }
      catch (Throwable e) {
        AppDebug.printStackTrace(e);
      }
    }
    
    private void prepareAttachmentsOnHistoryLinesTobeDeleted() {
      if(AppCompilerDirectives.DEBUG)
        AppDebug.println("[WFServiceDeskLFC] beforeDelete");

      AppOID[] ids = getHistoryLinesWithAttachment();
      if (AppCompilerDirectives.DEBUG)
        AppDebug.println("[WFServiceDeskLFC] Get "+ids.length+" historylines with attachment");
      
      // Fetches attached items whose owner attribute holds one of the collected history-line IDs,
      // with a fixed attribute selection.
      AppEntityHome attachedItemHome = getSession().getEntityHome(899743750L);
      AppWhere where = new AppWhere();
      where.putValue(1, 
                        new AppCriterium(906297349L, ids));
      AppAttributeSelection selection = new AppAttributeSelection();
      selection.putValue(906297349L);
      selection.putValue(281479567769727L);
      selection.putValue(899743755L);
      selection.putValue(281479588020351L);
      attachedItemsToBeDeleted = attachedItemHome.find(selection,where);

      // Each found item is deleted from the set only; nothing reaches storage until afterDelete
      // calls saveChanges.
      AppOID ids1[] = attachedItemsToBeDeleted.getIdList();
      for (int i = 0; i < ids1.length; i++)
        attachedItemsToBeDeleted.delete(ids1[i]);
      
    }

    /**
     * Get the list of History Lines that got Attachment
     */
    private AppOID[] getHistoryLinesWithAttachment() {
      // The history-line attribute's info supplies both the line entity type to search and the
      // relation attribute pointing back to this entity.
      AppAttributeInfo info = AppObjectModel.getAttributeInfo(getEntityInfo().getHistoryLineAttributeID());
      AppEntityHome entityHome = getSession().getEntityHome(info.getEntityToInfo().getID());
      if(AppCompilerDirectives.DEBUG)
        AppDebug.println("[WFServiceDeskLFC] Get Entity Home : "+entityHome + " for entity "+entityHome.getEntityInfo());
      
      AppWhere where = new AppWhere();
      AppWhere childWhere = new AppWhere();
      // Nested condition: a line qualifies only if a boolean attribute reached through another key
      // is TRUE.
      childWhere.putValue(1,
                            new AppCriterium(899743748L,
                                            Boolean.TRUE));
      where.putValue(AppOIDPool.getOID(633318815629861L),
                      childWhere);

      // main selection criteria for the history lines
      where.putValue(1,
                        new AppCriterium(info.getRelationToParent().longValue(),
                                        getID()));
      if(AppCompilerDirectives.DEBUG)
        AppDebug.println("[WFServiceDeskLFC] to retrieve history lines : "+where);
      
      // Only the ID list of the result is used.
      IAppEntitySet historylines = entityHome.find(new AppAttributeSelection(), where, false);
      return historylines.getIdList();
    }
 
    /**
     * Queued history is written only after the base update has completed.
     */
    protected void afterUpdate() {
	    super.afterUpdate();
        addHistoryItems();
    }

    /**
     * Cancel drops all queued reverse items without writing any of them.
     */
    protected void afterCancel() {
        super.afterCancel();
        reverseHistoryLines.removeAllElements();
    }
    /**
     * Forwards to this entity's history-line set for its own ID; does nothing when there is no
     * such set.
     */
    public void setAuditDisabled(boolean b){
        WFHistoryLineSet historyLines = getHistoryLines();
        if(historyLines != null){
            historyLines.setAuditDisabled(b, getID());
        }
    }
    public boolean getAuditDisabled(){
        return false;
    }
    protected void addHistoryItems(){
        Enumeration e = reverseHistoryLines.elements();
        while(e.hasMoreElements()){
            ReverseHistoryItem item = (ReverseHistoryItem)e.nextElement();
            StringTokenizer st = new StringTokenizer(item.getAuditline(), "&%###@*");
            
            // StringTokenizer treats each of the characters & % # @ * as a separator, so "Set by
            // &%###@* now" yields "Set by " and " now" and becomes "Set by " + description + "
            // now"; only the first two tokens are used, and text with no separator is kept as is.
            if(st.countTokens() > 1){
                // The description comes from the history-line set when this entity has one,
                // otherwise from toString.
                if(getHistoryLines() != null )
                    item.setAuditline(st.nextToken()+getHistoryLines().getEntityDescription(this, null)+st.nextToken());
                else
                    item.setAuditline(st.nextToken()+toString()+st.nextToken());
            }
            IAppEntity entity = item.getEntity();
            // make sure lines exist
            IAppEntitySet lines = entity.getValueAsSet(entity.getEntityInfo().getHistoryLineAttributeID().longValue());
            // If the target entity was opened without its history lines, it is reopened with its
            // current selection plus the history-line attribute, and the reopened instance
            // replaces entity for the rest of this item.
            if(lines == null){
                AppAttributeSelection sel = entity.getSelection();
                sel.putValue(entity.getEntityInfo().getHistoryLineAttributeID(), new AppAttributeSelection(571146243L));
                entity = entity.getHome().open(entity.getID(), sel);
                lines = entity.getValueAsSet(entity.getEntityInfo().getHistoryLineAttributeID().longValue());
            }
            // end make sure lines exist
            getHistoryLines().setAuditDisabled(true, entity.getID());
            WFHistoryLine newLine = (WFHistoryLine)lines.addNew(null,false);
            newLine.setValues(item.getAuditline(), "", item.getAttribute().getID(), null, entity, (""+item.getAttribute()));
            
            // The queued time is written as a Double through a two-element attribute path.
            newLine.setValue(new AppOID [] {
                                            AppOIDPool.getOID(555155514L),
                                            AppOIDPool.getOID(555024388L) }, 
                                    new Double(item.getTime()), false);
            newLine.saveEdit();
            getHistoryLines().setAuditDisabled(false, entity.getID());
            
        }
        
        // The queue is emptied once every item has been written, so a later flush does not repeat
        // them.
        reverseHistoryLines.removeAllElements();
    }
    protected void afterCreate() {
        super.afterCreate();

        // If the value is itself an entity, two of its attributes get the current person and that
        // person's name; otherwise the value is set directly to the current person.
        Object o = getObject(281479024083305L);
        if(o instanceof IAppEntity){
            IAppEntity lfc = (IAppEntity)o;
            lfc.beginEdit(false);
            lfc.setValue(21L, ITSMUtilities.getCurrentPerson(getSession()), false);
            lfc.setValue(735969299L, ITSMUtilities.getCurrentPersonName(getSession()), false);
        }else{
            setValue(281479024083305L,                                     
                    ITSMUtilities.getCurrentPerson(getSession()),
                    false
            );
        }
    }
    
    /**
     * Among attached items owned by this entity or its attachment-bearing history lines and named
     * attachmentDocName, returns the highest version plus one; versions 1, 3 and 2 give 4, and no
     * match gives 1.
     */
    public int getNextVersion(String attachmentDocName) {
      if(AppCompilerDirectives.DEBUG)
  	    AppDebug.println("[WFServiceDeskLFC] To getAttachedItemVersion for "+ attachmentDocName);
      
      AppOID[] ids = getHistoryLinesWithAttachment();
      AppWhere where = prepareWhereForAttachedItems(ids);
      // The name filter is added under key 1 of the where built by prepareWhereForAttachedItems.
      AppCriterium c1 = new AppCriterium(281479567769727L, attachmentDocName);
      where.putValue(1, c1);
      

      if (AppCompilerDirectives.DEBUG) {
        AppDebug.println("[WFServiceDeskLFC] getAttachedItemVersion - .num HistoryLine with Attachment : "+ids.length);
        AppDebug.println("[WFServiceDeskLFC] getAttachedItemVersion - where is "+where);
      }
      AppEntityHome  entityHome = getSession().getEntityHome(899743750L);
      AppAttributeSelection selection = new AppAttributeSelection();
      selection.putValue(281485924696141L);
      selection.putValue(906297349L);
      selection.putValue(281479588020351L);

      IAppEntitySet attachedItems = entityHome.find(selection, where);
      AppOID[] ids2 = attachedItems.getIdList();
      int currentHighestVersion = 0;
      for(int i = 0; i < ids2.length; i++){
        // Each item is opened to read its version, keeping the largest seen.
        IAppEntity ai = attachedItems.open(ids2[i]);
        int currentVersion = ai.getValueAsInt(281485924696141L);
        if(currentHighestVersion < currentVersion)
          currentHighestVersion = currentVersion;
      }
      return currentHighestVersion + 1;
    }
    
    private AppWhere prepareWhereForAttachedItems(AppOID[] historyLines) {
      // Callers may add more criteria under key 1 of the returned where, as getNextVersion does
      // with the document name.
      AppWhere where = new AppWhere();
      AppCriterium c = new AppCriterium();
      AppWhere c2 = new AppWhere();
      // attached items owned by this entity or by one of the given history lines
      c2.putValue(2,
                  new AppCriterium(906297349L, getID()));
      AppCriterium historyLineCriteria = new AppCriterium(906297349L, historyLines);
      historyLineCriteria.setCriteriumOperator(8);
      c2.putValue(2,historyLineCriteria);
          
      c.putValue(c2);
      where.putValue(1, c);
      return where;
    }
    /**
     * Groups attached items of this entity and its attachment-bearing history lines by name, then
     * for each name records a history line for and deletes every version but the highest; versions
     * 1, 2 and 3 of one name leave only 3.
     */
    public void removeOldAttachmentVersion() {
      AppOID[] ids = getHistoryLinesWithAttachment();
      AppWhere where = prepareWhereForAttachedItems(ids);
      if (AppCompilerDirectives.DEBUG)
        AppDebug.println("[WFServiceDeskLFC] removeOldAttachmentVersion - where is "+where);
      
      AppEntityHome  entityHome = getSession().getEntityHome(899743750L);
      AppAttributeSelection selection = new AppAttributeSelection();
      selection.putValue(281485924696141L);
      selection.putValue(281479567769727L);
      selection.putValue(906297349L);
      selection.putValue(281479588020351L);

      IAppEntitySet attachedItems = entityHome.find(selection, where);
      
      AppOID[] ids2 = attachedItems.getIdList();
      Hashtable versionedAttachedItems = new Hashtable();
      for(int i = 0; i < ids2.length; i++){
        IAppEntity ai = attachedItems.open(ids2[i]);
        VersionedAttachedItem vai = new VersionedAttachedItem(ai);
        // The grouping key is the name attribute; a group is created together with its first item,
        // so every group holds at least one.
        VersionedAttachedItems vais = (VersionedAttachedItems) versionedAttachedItems.get(vai.baseName);
        if (vais == null) {
          vais = new VersionedAttachedItems(vai.baseName);
          versionedAttachedItems.put(vai.baseName, vais);
        }
        vais.versions.putValue(vai);
      }
      for (Enumeration e = versionedAttachedItems.elements(); e.hasMoreElements();) {
        VersionedAttachedItems vais = (VersionedAttachedItems) e.nextElement();
        VersionedAttachedItem[] items = vais.getOlderVersions();
        
        for (int i = 0; i< items.length; i++) {
          // Each older version is reopened as an AttachedItem so a history line can be recorded
          // for it before it is marked deleted.
          AttachedItem item = (AttachedItem) attachedItems.open(items[i].inner.getID());
          new AttachedItem.HistoryLineByRemoveOldVersions(item).run();
          attachedItems.delete(items[i].inner.getID());
        }
      }
      // All deletions are saved together, and only when the set changed.
      if (attachedItems.isChanged()) {
        attachedItems.saveChanges();
      }
    }
    
    /**
     * Versions of one attached-item name, filled only by removeOldAttachmentVersion.
     */
    private static class VersionedAttachedItems {
      private String baseName;
      private AppVector versions;
      public VersionedAttachedItems(String baseName) {
        super();
        this.baseName = baseName;
        this.versions = new AppVector();
      }
      /**
       * Sorts versions ascending with compareTo and returns all but the last, which is the
       * highest; a single version yields an empty array, and of two equal highest versions only
       * one is kept.
       */
      public VersionedAttachedItem[] getOlderVersions() {
        VersionedAttachedItem[] items = (VersionedAttachedItem[]) versions.getAllItems(VersionedAttachedItem.class);
        int len = items.length;
        if (len == 1) return new VersionedAttachedItem[0];
        
        VersionedAttachedItem[] result = new VersionedAttachedItem[len - 1];
        AppArrays.sort(items);
        if (AppCompilerDirectives.DEBUG)
          AppDebug.println("[VersioningAttachedItem] getOldVersions - "+AppUtilities.toString(items));
        System.arraycopy(items, 0, result, 0, len -1);
        return result;
      }
    }
    /**
     * Wraps an attached item with its name and version; ordering is by version only, and compareTo
     * throws IllegalArgumentException for a null or non-VersionedAttachedItem target.
     */
    private static class VersionedAttachedItem implements IAppComparable {
      private String baseName;
      private int version;
      private IAppEntity inner;
      
      @Override
      public String toString() {
        return "["+baseName+":"+version+"]";
      }
      

      public VersionedAttachedItem(IAppEntity inner) {
        super();
        this.inner = inner;
        this.baseName = inner.getValueAsString(281479567769727L);
        this.version = inner.getValueAsInt(281485924696141L);
      }

      public int compareTo(Object paramObject) {
        if (paramObject == null)
          throw new IllegalArgumentException("Comparing target is null");
        if (!(paramObject instanceof VersionedAttachedItem))
          throw new IllegalArgumentException("Comparing target is not VersionedAttachedItem");
        
        VersionedAttachedItem instance = (VersionedAttachedItem) paramObject;
        if (this.version > instance.version) return 1;
        if (this.version < instance.version) return -1;
        return 0;
      }
    }
    
}  // end of WFServiceDeskLFC
