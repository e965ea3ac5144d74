/*
 * Describes a non-customizable table view that lists custom code entities, and supplies its
 * viewer. The view info sets five fields and a name, and TypeInfo resolves AppCustomCodeView by
 * name. That viewer restricts its query in setViewInfo to entities inheriting from one of two base
 * types. It adds three unbound columns whose cell values and category icons are computed per row
 * from the object model by fetchData and fetchIcon. It opens entities in AppCustomCodeDataForm and
 * disables copy and paste.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.ui.grid.GridEX.FetchDataEvent;
import com.hp.ifc.ui.grid.GridEX.FetchDataHandler;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid.GridEX.MouseDownEvent;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.ms.com.Variant;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Cursor;

public class AppCustomCodeViewInfo extends AppTableViewInfo
{
	public AppCustomCodeViewInfo()
	{
		// The second OID is also the label key used for the view's name, the error-box titles and
		// getText, and it doubles as the category ID of the "other" bucket in getCategory.
		super(
			AppOIDPool.getOID(102L),
			AppOIDPool.getOID(633318814646814L),
			AppUIManager.getSession().getRoleInfo());
			
		setFields(createFields());
		setName(AppUIManager.getLabelText(633318814646814L));
		setShowGroupByBox(false);
	}
	
	public boolean isCustomizable()
	{
		return false;
	}
	
	public int getType()
	{
		return 8;
	}
	
	protected AppFieldInfo[] createFields()
	{
		AppFieldInfo col0, col1, col2, col3, col4;
		// Builds five fields. col1 and col3 each take a two-OID sequence starting with the same
		// OID, while the other three take a single OID.
		col0 = new AppFieldInfo( new AppOID[]{ AppOIDPool.getOID(21L) } );
		col1 = new AppFieldInfo( new AppOID[]{ AppOIDPool.getOID(236781569L),
												AppOIDPool.getOID(281478465519712L) } );
		col2 = new AppFieldInfo( new AppOID[]{ AppOIDPool.getOID(281478647382017L) } );
		col3 = new AppFieldInfo( new AppOID[]{ AppOIDPool.getOID(236781569L),
												AppOIDPool.getOID(281478465847387L) } );
		col4 = new AppFieldInfo( new AppOID[]{ AppOIDPool.getOID(10290L) } );															  
		return new AppFieldInfo[]{ col0, col1, col2, col3, col4 };
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {

		/**
		 * Held in a static field, so it is shared by every TypeInfo instance and the lookup by
		 * name repeats only until it succeeds once.
		 */
		private static Class viewerClass;
		
		public Class getViewerClass() {
			if (viewerClass != null) {
				return viewerClass;			
			}			
			// Class.forName needs the binary name of a nested class, hence the $ separator rather
			// than a dot.
			return viewerClass = loadClass("com.hp.ifc.ui.cpl.AppCustomCodeViewInfo$AppCustomCodeView");
		}
		
		private static Class loadClass (final String className) {
			
			try {
				return Class.forName(className);
			} catch(ClassNotFoundException e) {
				// A missing class is rethrown as NoClassDefFoundError, an Error, so callers of
				// getViewerClass need not handle a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}					
		}
	}
	
	protected static class AppCustomCodeView extends AppTableView
	{
		/**
		 * These keys tie the columns created in preLoadAutoFormat to the branches of fetchData and
		 * fetchIcon; a column whose key matches no branch gets no value from fetchData.
		 */
		private static final String CODE_TYPE = "CustomCodeType";
		private static final String CODE_CATEGORY = "CodeCategory";
		private static final String CODE_BLOCKED = "CodeBlocked";
		
		/**
		 * Protected so subclasses can work with the columns, as the type-grouped view does with
		 * cCodeType; they stay null until preLoadAutoFormat has run.
		 */
		protected _JSColumn cCodeType;
		protected _JSColumn cCodeCategory;
		protected _JSColumn cCodeBlocked;
		
		/**
		 * Display labels returned by getType, looked up once when the class is initialized.
		 */
		private static final String CODE_TYPE_ORDERED = AppUIManager.getLabelText(633318814646829L);
		private static final String CODE_TYPE_HIERARCHICAL = AppUIManager.getLabelText(633318814646832L);
		
		/**
		 * The two base entity OIDs used in the inheritance criterion of setViewInfo; getType
		 * compares against the same two values.
		 */
		private static final Object[] INHERITS_FROM = { 
			AppOIDPool.getOID(633318811041872L), 
			AppOIDPool.getOID(633318811041876L) 
		};

		/**
		 * @see com.hp.ifc.ui.AppGridView#preLoadAutoFormat
		 */
		protected void preLoadAutoFormat()
		{
			super.preLoadAutoFormat();
			this.setAllowColumnDrag(false);
			
			// Each column is filled on demand through the fetchData handler rather than from the
			// recordset. Only the category column requests icons, and none of the three can be
			// selected.
			cCodeType = getColumns().Add(AppUIManager.getLabelText(633318814646826L), 0, 0, CODE_TYPE);
			cCodeType.setFetchIcon(false);
			cCodeType.setFetchData(true);
			cCodeType.setSelectable(false);
	
			cCodeCategory = getColumns().Add(AppUIManager.getLabelText(633318814646823L), 2, 0, CODE_CATEGORY);		
			cCodeCategory.setFetchIcon(true);
			cCodeCategory.setFetchData(true);
			cCodeCategory.setSelectable(false);
	
			cCodeBlocked = getColumns().Add(AppUIManager.getLabelText(281479617249281L), 3, 0, CODE_BLOCKED);
			cCodeBlocked.setFetchIcon(false);
			cCodeBlocked.setFetchData(true);
			cCodeBlocked.setSelectable(false);
		}
	
		/**
		 * (non-Javadoc)
		 * @see com.hp.ifc.ui.AppTableView#editPaste()
		 */
		public void editPaste()
		{
			//do nothing to disable paste
		}

		public AppCustomCodeView()
		{
			super();
			// The handlers name their target methods as strings, so those strings must match
			// fetchData and fetchIcon. The icon handler is added only when pictures are shown in
			// views, so fetchIcon is not hooked up otherwise.
			this.addOnFetchData(new FetchDataHandler(this, "fetchData"));
			
			if(ViewUtils.getShowPicturesInViews())
				this.addOnFetchIcon(new FetchIconHandler(this, "fetchIcon"));
		}
		/**
		 * (non-Javadoc)
		 * @see com.hp.ifc.ui.AppGridView#onPrePostRowMenu
		 */
		protected void onPrePostRowMenu(MouseDownEvent e)
		{
			AppCommandBar m = getContextMenuEx();
			// Redraw is switched off while the menu is adjusted and then restored to its earlier
			// state rather than forced on.
			boolean bRedraw = m.getRedraw();
			m.setRedraw(false);
				ISSTool tool = m.getTool(1);
				tool.setVisible(true);
				// Tool 1 is always shown but can be used only when a row is selected.
				tool.setEnabled(this.getSelectedID() != null);

				m.getTool(12).setVisible(false);
				m.setEnabled(48, false);
				m.setEnabled(26, true);
			m.setRedraw(bRedraw);
		}
		/**
		 * (non-Javadoc)
		 * @see com.hp.ifc.ui.AppTableView#setContextMenuNewEntity
		*/
		protected void setContextMenuNewEntity(AppCommandBar m, String entityName)
		{
			// The entityName argument is not used as passed. It is overwritten with two labels
			// joined by a space and run through capitalizeAllWords, and that text is applied to
			// tool 61.
			boolean bRedraw = m.getRedraw();
			m.setRedraw(false);
				ISSTool tool = m.getTool(61);
				tool.setEnabled(true);
		
				AppCommandBar.setIcon(tool, "code");
		
				String description = 
					AppUIManager.getLabelText(2246L) + " "
					+ AppUIManager.getLabelText(633318814646814L);
		
				description = AppUtilities.capitalizeAllWords(description);
		
				entityName = description;
		
				tool.ChangeAll(4, new Variant(entityName));
		
			m.setRedraw(bRedraw);
		}
		
		/**
		 * (non-Javadoc)
		 * @see AppGridView.newItem()
		 * 
		 * COMMENTS: creates a new entity
		 */
		public void newItem()
		{
			// The ARM transaction times the opening of the form. The finally block stops it and
			// restores the saved cursor even when opening fails. Any Throwable is shown in an
			// error box titled with the view's label instead of propagating.
			AppARM arm = new AppARM("UIOpenNewCustomCodeEntity");
			Cursor oldCursor = AppCursor.getCurrent();
			try
			{
				Cursor.WAIT.setCurrent();
				arm.initTransaction();
				arm.startTransaction();
				IAppDataWindow dForm = new AppCustomCodeDataForm();
				dForm.openNew(this);
			}
			catch (Throwable t)
			{
				AppUIManager.showErrorBox(t, AppUIManager.getLabelText(633318814646814L));
			}
			finally
			{
				arm.stopTransaction();
				AppCursor.setCurrent(oldCursor);
			}
		}
		
		/**
		 * (non-Javadoc)
		 * @see AppGridView.openItems(int)
		 *
		 * COMMENTS: Opens the selected entity
		 *
		 */
		public void openItems(int openMode)
		{
			AppOID id = this.getSelectedID();
			// Does nothing when no row is selected. Otherwise it uses the same timing, cursor and
			// error handling as newItem and passes the selected ID to the form.
			if (id != null)
			{
				AppARM arm = new AppARM("UIOpenCustomCodeEntity");
				Cursor oldCursor = AppCursor.getCurrent();
				try
				{
					Cursor.WAIT.setCurrent();
					arm.initTransaction();
					arm.startTransaction();
					IAppDataWindow dForm = new AppCustomCodeDataForm();
					dForm.open(this, false, id, true);
				}
				catch (Throwable t)
				{
					AppUIManager.showErrorBox(t, AppUIManager.getLabelText(633318814646814L));
				}
				finally
				{
					arm.stopTransaction();
					AppCursor.setCurrent(oldCursor);
				}
			}
		}

		/**
		 * Returns the CodeCategory attached to the given code id.
		 * @param id The long value specifying the code id.
		 */
		private CodeCategory getCategory(long id)
		{
			// Derives the category from the entities that use this one. A single master user gives
			// its text and ID. An abstract user, two or more master users, no users, or an ID
			// unknown to the object model all give the "other" label. Example: users [A master]
			// yield A, while users [A master, B master] set moreThanOneParent and yield "other".
			String category = null;
			
			String sLabelOther = AppUIManager.getLabelText(244514824L);
			
			AppEntityInfo entI = AppObjectModel.getEntityInfo(id);
			AppOID iCategoryID = null;
			
			if (entI != null)
			{
				boolean moreThanOneParent = false;
				AppEntityInfo[] usedBy = entI.getUsedBy();
				if (usedBy != null && usedBy.length != 0)
				{
					for (int i=0; i<usedBy.length; i++)
					{
						AppEntityInfo curEntI = usedBy[i];
						// An abstract user always leads to "other". Either it is the last to write
						// category, or a later master finds category non-null and the resulting
						// flag forces "other" after the loop.
						if (curEntI.isAbstract())
						{
							
							category = sLabelOther;
							
						}
						else if (curEntI.isMaster())
						{
							// The first master fills category and the second only raises the flag.
							// Once the flag is set, further masters overwrite category, but that
							// does not change the result because the flag forces "other" after the
							// loop.
							if (moreThanOneParent == false && category != null)
								moreThanOneParent = true;
							else
							{
								category = curEntI.getText();
								iCategoryID = curEntI.getID();
							}
						}
					}
					if (moreThanOneParent == true)
					{
						
						category = sLabelOther;
						
					}
					if (category == null)
					{//search one level further up the users
						moreThanOneParent = false;
						for (int i=0; i<usedBy.length; i++)
						{
							AppEntityInfo[] aUsedByTwo = usedBy[i].getUsedBy();
							if (aUsedByTwo != null)
							{
								for (int j=0; j<aUsedByTwo.length; j++)
								{
									AppEntityInfo usedByChild = aUsedByTwo[j];
									if (usedByChild.isMaster())
									{
										if (moreThanOneParent == false && category != null)
											moreThanOneParent = true;
										else
										{
											iCategoryID = usedByChild.getID();	
											category = usedByChild.getText();
										}
									}
								}
							}
						}
						if (moreThanOneParent == true)
						{
							category = sLabelOther;
							
						}
					}
					
				}
				else
				{
					
					// An entity with no users falls into the "other" bucket.
					category = sLabelOther;
					
				}
			}
			
			// Also covers an ID the object model does not know, since category is still null then.
			if (category == null)
			{
				
				category = sLabelOther;
				
			}
			// The "other" bucket gets the view's own label OID, which fetchIcon checks to choose
			// code.ico. The test is on the text, so a master whose text equals the "other" label
			// also gets this ID.
			if (category.equals(sLabelOther))
			{
				iCategoryID = AppOIDPool.getOID(633318814646814L);		
			}
			return new CodeCategory(iCategoryID, category);
		}
		
		/**
		 * Returns the custom code type.
		 * @param id The long value specifying the code id.
		 */
		private String getType(long id)
		{
			// The fallback is the literal "Other", not the localized label that getCategory uses.
			String customCodeType = "Other";
			AppEntityInfo entI = AppObjectModel.getEntityInfo(id);
			
			if (entI == null)
			{
				//Might be a new entity which has never been added to the Object Model
				AppOID codeType = this.getEntitySet().open(AppOIDPool.getOID(id)).getSubOID(1023L);
				// For an entity the object model does not know, attribute 1023 of the stored
				// entity is read and compared with the two base OIDs; any other value keeps the
				// fallback.
				if (codeType.equals(633318811041876L))
					customCodeType = CODE_TYPE_HIERARCHICAL;
				else if (codeType.equals(633318811041872L))
					customCodeType = CODE_TYPE_ORDERED;
			}
			else if (entI.isInheritedFrom(AppObjectModel.getEntityInfo(633318811041872L)))
				customCodeType = CODE_TYPE_ORDERED;
			else if (entI.isInheritedFrom(AppObjectModel.getEntityInfo(633318811041876L)))
				customCodeType = CODE_TYPE_HIERARCHICAL;
			
			return customCodeType;
		}
	
		/**
		 * (non-Javadoc)
		 * @see com.hp.ifc.ui.AppGridView#editCopy()
		 */
		public void editCopy()
		{
			//Do nothing here to disable the copy option
		}
	
		/**
		 * (non-Javadoc)
		 * @see com.hp.ifc.ui.IAppView#setViewInfo(IAppViewInfo)
		 * Note that this is overriden just to be able to set the Where clause.
		 */
		public void setViewInfo(IAppViewInfo vInfo)
		{
			// A null info sets no where clause here. Otherwise the clause starts from a fixed
			// attribute set to TRUE, adds the view's filtered attribute when one exists, and adds
			// a criterion with operator 8 on attribute 1023 against INHERITS_FROM.
			super.setViewInfo(vInfo);
			if (vInfo != null)
			{
				AppWhere where = new AppWhere(155681L,Boolean.TRUE);
				if (vInfo.getFilteredAttributeID() !=  null)
					where.putValue(1, new AppCriterium(vInfo.getFilteredAttributeID().longValue(),
							vInfo.getFilteredAttributeValue()));
				AppCriterium	inheritsCriterium = new AppCriterium();
				inheritsCriterium.setCriteriumOperator(8);
				inheritsCriterium.putValue(1023L, INHERITS_FROM);
				where.putValue(1, inheritsCriterium);
				setWhere(where);
			}
		}
	
		/**
		 * Pairs a category's display text with the OID that fetchIcon uses to choose its icon;
		 * getCategory fills both through the two-argument constructor.
		 */
		private class CodeCategory
		{
			private AppOID id;
			private String text;
	
			public AppOID getId()
			{
				return id;
			}
	
			public void setId(AppOID oid)
			{
				id = oid;
			}
	
			public CodeCategory()
			{
			}
	
			public CodeCategory(AppOID oid, String sText)
			{
				id = oid;
				text = sText;
			}
	
			public String getText()
			{
				return text;
			}
	
			public void setText(String text)
			{
				this.text = text;
			}
	
		}
	
		/**
		 * Called by the grid for each unbound cell. It moves the recordset oAdoRs to the row's
		 * bookmark, reads field 0 as the entity ID, and computes the value from the column key.
		 * The recordset's current row therefore changes with every fetch.
		 */
		private void fetchData(Object sender, FetchDataEvent sE)
		{
			Recordset rs = oAdoRs;
	
			rs.setBookmark(sE.RowBookmark);
			long id = rs.getField(0).getLong();
			
			_JSColumn col = getColumns().ItemByPosition(sE.ColIndex);
			String key = col.getKey();
			if (CODE_TYPE.equals(key))
			{
				String customCodeType = getType(id);			
				sE.Value.setValue(new Variant(customCodeType));	
			}
			else if (CODE_CATEGORY.equals(key))
			{
				CodeCategory category = getCategory(id);
				sE.Value.setValue(new Variant(category.getText()));
			}
			else if (CODE_BLOCKED.equals(key))
			{
				// Blocked by default. A cell shows unblocked only for an entity known to the
				// object model that is both a custom entity and activated.
				boolean blocked = true;
				AppEntityInfo entI = AppObjectModel.getEntityInfo(id);
				if (entI != null)
					if (entI.isCustomEntity() && entI.isCustomEntityActivate())
						blocked = false;
				sE.Value.setValue(new Variant(blocked));
			}
		}
	
		/**
		 * Only the category column gets an icon, and other columns leave IconIndex unset. The
		 * "other" bucket uses code.ico, and any other category uses its entity's icon name.
		 * addGridImage returns the index that is written to IconIndex.
		 */
		private void fetchIcon(Object sender, FetchIconEvent sE)
		{
			Recordset rs = oAdoRs;
	
			rs.setBookmark(sE.RowBookmark);
			long id = rs.getField(0).getLong();
			
			_JSColumn col = getColumns().ItemByPosition(sE.ColIndex);
			String key = col.getKey();
			String iconName;
			if (CODE_CATEGORY.equals(key)) 
			{
				CodeCategory category = getCategory(id);
				AppOID oid = category.getId();				
				if (oid.equals(633318814646814L))
					iconName = "code.ico";
				else
				{
					AppEntityInfo entI = AppObjectModel.getEntityInfo(oid);
					iconName = entI.getIconName();
				}
				int iconIndex = addGridImage(iconName);
				sE.IconIndex.setValue(iconIndex);
			}
		}
			
		/**
		 * (non-Javadoc)
		 * @see com.hp.ifc.ui.IAppMDIClientWindowContent#getText()
		 */
		public String getText() {
			return AppUIManager.getLabelText(633318814646814L);
		}
	}
}
