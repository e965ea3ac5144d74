/*
 * Lets the user pick one value per attribute and apply those values to several selected entities
 * at once. The constructor builds an attribute selection with getAttributeSelection, asks the
 * entity set for a multi-update entity covering it, and shows an AttributesGrid over that entity.
 * The grid lists one row per eligible attribute, turning eligible attributes of dependent related
 * entities into extra rows. openItems opens a ValueDialog for the current row, stores the chosen
 * value in the row's MultipleUpdateAttribute and writes it into the shared multi-update entity or
 * its dependent entity. On OK, multiUpdate applies that entity to the selected OIDs, and any
 * entities it returns are shown in an error box.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid.GridEX.UnboundReadDataEvent;
import com.hp.ifc.ui.grid.GridEX.UnboundReadDataHandler;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSFormatStyle;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.rscman.AppOcxResourceManager;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.util.HashTable;

/**
 * Represents dialog for update of multiple entities
 */
public class AppMultipleUpdateDataDialog extends AppDialog 
{

	/**
	 * Supplies the entity info and the entity set; open also casts it to Control to find the owner
	 * form, so it must be a control.
	 */
	private final IAppEntitySetControl esControl;//Entity set
	/**
	 * OIDs passed to multiUpdate on OK; their count also appears in the window title.
	 */
	private final AppOID[] selectedOids;//selected oids
	private final AttributesGrid attributesGrid; //first grid: attributes list
	/**
	 * Multi-update entity shared with the grid; values chosen in the value dialogs accumulate here
	 * until OK applies them.
	 */
	private final IAppEntity entity;//entity
	
	/**
	 * Revision id of the file.
	*/	
	public static final String REVISION = "$Revision: 32 $";

	/**
	 * OK click
	 */
	protected void onOKClick(Event e) 
	{
		// Saves the current cursor so the finally block restores it even when the update throws.
		Cursor cur = AppCursor.getCurrent();
		try
		{
			Cursor.WAIT.setCurrent();
			
			// A non-null result is treated as the entities that could not be updated and is shown
			// in a separate error dialog.
			IAppEntitySet errorEntities = esControl.getEntitySet().multiUpdate(selectedOids, entity);
			
			if (errorEntities != null)
			{	
				AppMultiUpdateErrorBox dlgError = new AppMultiUpdateErrorBox(errorEntities);
                dlgError.showDialog();
                dlgError.dispose();
                dlgError = null;
			}
		}
		catch (Throwable t)
		{
			// Errors are reported with the dialog title as caption; the dialog still closes
			// because close runs after the try.
			AppUIManager.showErrorBox(t, this.getText());
		}
		finally
		{
			AppCursor.setCurrent(cur);
		}
		this.close();
	}


	/**
	 * Open a AppMultipleUpdateDataDialog 
	 * @param esControl IAppEntitySetControl 
	 * @param aSelectedOids AppOID[]: selected oids on contol
	 */
	public static void open(
		final IAppEntitySetControl esControl,
		final AppOID[] aSelectedOids)
	{
		// Shows the dialog modally over the control's form, then disposes it, which also disposes
		// and releases the grid.
		AppMultipleUpdateDataDialog d = new AppMultipleUpdateDataDialog(esControl, aSelectedOids);
		d.showDialog(((Control) esControl).getForm());
		d.dispose();
		d = null;
	}
	
	
	
	
	
    /**
     * Answers, if an attribute is valid for multiple udpdate or not
     * @param aEntityInfo AppEntityInfo: The attributes entity
     * @param aAttributeInfo AppAttributeInfo: The attributes info object
     * @return boolean: true if the attribute is valid for multiple update, otherwise false
     */
    public static boolean isAttributeForMultipleUpdate(final AppEntityInfo aEntityInfo, final AppAttributeInfo aAttributeInfo)
    {
        // A null attribute info yields false.
        if (aAttributeInfo != null)
        {
            final int iAttribSysType = aAttributeInfo.getSystemType();
            
            // An attribute qualifies when it is templatable for the entity home, its system type
            // is none of five excluded values, it is shown in the field selector, is not computed,
            // the session role may modify it, it is not the entity's template attribute and its id
            // is none of five excluded ids. Separately, the entity home can admit it as a
            // rule-only attribute, which bypasses all the other checks.
            return 
            	(AppTemplates.isTemplatable(aAttributeInfo, AppUIManager.getEntityHome(aEntityInfo.getID())) && //Attribute is templatable
            	iAttribSysType != 372965378L &&
            	iAttribSysType != 372965382L &&
            	iAttribSysType != 157308L &&
            	iAttribSysType != 372965379L &&
            	iAttribSysType != 372965381L &&
            	aAttributeInfo.isShowInFieldSelector() && 
            	!aAttributeInfo.isComputed() &&
            	AppUIManager.getSession().getRoleInfo().modifyAllowed(aEntityInfo, aAttributeInfo) &&
            	!aAttributeInfo.getID().equals(aEntityInfo.getTemplateAttributeID()) &&
            	aAttributeInfo.getID().longValue() != 899743748L &&
            	aAttributeInfo.getID().longValue() != 555024388L &&
            	aAttributeInfo.getID().longValue() != 645332993L &&
            	aAttributeInfo.getID().longValue() != 555024389L &&
            	aAttributeInfo.getID().longValue() != 647823361L) ||
                AppUIManager.getEntityHome(aEntityInfo.getID()).isAttributeForRuleButNotForTemplate(aAttributeInfo.getID().longValue());
        }
        return false;
    }

	
	/**
	 * Constructor
	 * @param esControl IAppEntitySetControl:  Entity set
	 * @param aSelectedOids AppOID[]: selected oids on contol
	 */
	public AppMultipleUpdateDataDialog(final IAppEntitySetControl esControl, final AppOID[] aSelectedOids)
	{
		super();
		this.esControl = esControl;
		this.selectedOids = aSelectedOids;
		// Order matters: the selection must exist before the multi-update entity is requested, and
		// that entity must exist before the grid, which writes into it.
		AppAttributeSelection attributeSelection = getAttributeSelection(esControl.getEntityInfo());
        entity = esControl.getEntitySet().getMultiUpdateEntity(attributeSelection);
		attributesGrid = new AttributesGrid(esControl.getEntityInfo(), entity);

		this.setOrientation(1);

		// Title is a label, the entity type text and the selected count with a second label, for
		// example "<label> - <entity text> (3 <label>)".
		this.setText(
			new StringBuffer(128)
				.append(AppUIManager.getLabelText(243291L))
				.append(" - ")
				.append(esControl.getEntityInfo().getText())
				.append(" (")
				.append(aSelectedOids.length)
				.append(" ")
				.append(AppUIManager.getLabelText(70821L))
				.append(")")
				.toString());
				
				
		this.setHelpContextID(39);	
		this.setBorderStyle(4);
		this.setHelpButton(false);	
		this.setIcon(AppUIManager.getIcon(this.esControl.getEntityInfo().getIconName(), 0, false));		
		this.add(attributesGrid);								

	
	}


    /**
     * creates a selection of attributes for multiple update
     * @param aEntityInfo
     */
    public static AppAttributeSelection getAttributeSelection(final AppEntityInfo aEntityInfo)
    {
		// Mirrors the grid's rows: ordinary eligible attributes are added by id, while a dependent
		// attribute of the special system type is added with a sub-selection of its target
		// entity's eligible attributes instead.
		AppAttributeSelection selection = new AppAttributeSelection();		
		AppAttributeInfo attInfo;
		AppAttributeInfo attInfos[] = aEntityInfo.getAttributes();
		for (int i = 0; i < attInfos.length; i++)
		{
			attInfo = attInfos[i];
			if (isAttributeForMultipleUpdate(aEntityInfo, attInfo))
			{
			    long systemType = attInfo.getSystemType();        
			    if (systemType != 372965377L ||
			        !attInfo.isDependent())
			    {
    				selection.putValueIfNotExists(attInfo.getID());
              }
			    else
			    {
			        if (systemType == 372965377L &&
			                attInfo.isDependent())
			        {
			            AppAttributeSelection subSelection = new AppAttributeSelection();			            
			            AppAttributeInfo subAttInfo;
			            AppAttributeInfo subAttInfos[] = attInfo.getEntityToInfo().getAttributes();
			            // Only one level is followed: sub-attributes that are themselves dependent
			            // of that system type are skipped.
			            for (int j = 0; j < subAttInfos.length; j++)
			            {
			                subAttInfo = subAttInfos[j];
			                // Sub-attributes are checked against the outer entity's info and home,
			                // the same way the grid checks them.
			                if (isAttributeForMultipleUpdate(aEntityInfo, subAttInfo))
			                {
	                            if (subAttInfo.getSystemType() != 372965377L ||
	                                    !subAttInfo.isDependent())
	                            {
	                                subSelection.putValueIfNotExists(subAttInfo.getID());
	                            }
			                }
			            }
			            // The dependent attribute is added even when its sub-selection ends up
			            // empty.
			            selection.putValueIfNotExists(attInfo.getID(), subSelection);
			        }
			    }
			}
	    }
		return selection;
    }
	
	
	/**
	 * Dispose the dialog and cleanup the attrubutes grid
	 */
	public void dispose()
	{
		// Releases the grid's COM object before the base dispose runs.
		if (attributesGrid != null)
		{
			attributesGrid.dispose();
			ComLib.release(attributesGrid);
		}
		super.dispose();
	}

	/** 
	 * 
	 * The attributes grid
	 */
	public static class AttributesGrid extends com.hp.ifc.ui.AppGridView
	{	
		private IAppDataField dataField;//data field 
		private final AppEntityInfo entityInfo;	//entity
		/**
		 * Maps the 1-based row number, as an Integer, to its MultipleUpdateAttribute; filled in
		 * onCreateHandle and read by the data and icon callbacks and by openItems.
		 */
		private final HashTable htAttributes = new HashTable();//hash table of attributes
		private final IAppEntity eMultipleUpdate; // IAppEntity
		
		/**
		 * Constructor
		 * @param entityInfo
		 * @param eMultipleUpdate
		 */
		public AttributesGrid(final AppEntityInfo entityInfo, final IAppEntity eMultipleUpdate)
		{
			this.entityInfo = entityInfo;
			this.eMultipleUpdate = eMultipleUpdate;
		
			// Apply the stored OCX state of the unbound grid view, if any.
			AxHost.State ocxState = (AxHost.State) AppOcxResourceManager.get(AppSystem.getRepositoryFolder() + "AppGridViewUnbound2.resources").getProperty("sys$gridview_ocxState");
			
						
			// Without stored state the grid keeps its defaults; a clone of the stored state is
			// applied, and a failure is only reported, so construction continues.
			if (ocxState != null)
			{
				try
				{
					this.setOcxState(AppMsUtilities.cloneOcxState(ocxState));
				}
				catch(Throwable t)
				{
					AppUIManager.showErrorBox(t);		
				}		

			}	
			
			
			this.setShowContextMenu(false);
			this.setMultiSelect(false);
			
			
			// In unbound mode the grid pulls every row's cells through viewsUnboundReadData.
			this.addOnUnboundReadData(
			new UnboundReadDataHandler (this, "viewsUnboundReadData"));
		
		}
		
		/**
		 * Initialize grid
		 */
		protected void onCreateHandle(Event e) 
		{
			// Columns, formatting and rows are set up here, once the native handle exists, not in
			// the constructor.
			super.onCreateHandle(e);
			this.setGridLines(-1); 
			this.setColumnHeaders(false);
			if (ViewUtils.getShowPicturesInViews()) //Only if needed
			{
				this.addOnFetchIcon(new FetchIconHandler(this, "onFetchIcon"));
			}	
			
			//Columns
			_JSColumns columns = this.getColumns();
			// Four columns are created; their positions 1 to 4 match the Values indices written in
			// viewsUnboundReadData: caption, value, hidden required flag and hidden row number.
			columns.Clear();
			//Attribute Show
			_JSColumn col1 = columns.Add("show attr", ViewUtils.getShowPicturesInViews() ? 2 : 0, 0, "Attribute");
			this.getSortKeys().Clear();
			// Rows are sorted by the first column, the attribute caption.
			this.getSortKeys().Add((short)1, 1, (short)1);
			col1.setWidth(3000);

			if (ViewUtils.getShowPicturesInViews())
			{
				col1.setFetchIcon(true);
			}
			
			//Column Value
			_JSColumn col2 = columns.Add("Show value", 0, 0, "Value");
			col2.setWidth(2000);
			
			//Column Required
			_JSColumn col3 = columns.Add("Required", 3, 0, "Required");
			col3.setVisible(false);
			
			//Colum for index
			_JSColumn col4 = columns.Add("Index", 0, 0, "Index");
			col4.setVisible(false);			

			//Format conditions
			_JSFmtConditions cond = this.getFmtConditions();
			cond.Clear();
			// Rows whose hidden Required column is true get the style set up below, using the
			// required-field font.
			_JSFormatStyle formatStyleRequired  = cond.Add((short)3, 0, new Variant(new Boolean(true)), ViewUtils.toVariant(col3, null), "key0").getFormatStyle();

		
			//Style for Required Field
			AppResourceManager userResources = AppUIManager.getUserResources();
			AppFont font = AppUIManager.getRequiredFieldFont();
			formatStyleRequired.setFontBold(font.getBold());
			formatStyleRequired.setFontCharset((short)font.getCharacterSet());
			formatStyleRequired.setFontItalic(font.getItalic());
			formatStyleRequired.setFontName(font.getName());
			formatStyleRequired.setFontStrikeThru(font.getStrikeout());
			formatStyleRequired.setFontUnderline(font.getUnderline());
			// Text color comes from the user resource setting, falling back to the control text
			// color.
			formatStyleRequired.setForeColor ((Integer)userResources.getProperty("RequiredField.Color", new Integer(Color.CONTROLTEXT.getValue())));

			// Rows are rebuilt from scratch each time the handle is created, with row numbering
			// restarting at 1.
			htAttributes.removeAllValues();
			AppAttributeInfo attInfo;
			AppAttributeInfo attInfos[] = entityInfo.getAttributes();
			// Row numbers rise by one per added row; two plain attributes followed by a dependent
			// with three eligible sub-attributes give rows 1 to 2, then rows 3 to 5 carrying the
			// dependent attribute as aggregate.
			int rownum = 1;
			for (int i = 0; i < attInfos.length; i++)
			{
				attInfo = attInfos[i];
				if (AppMultipleUpdateDataDialog.isAttributeForMultipleUpdate(entityInfo, attInfo))
				{
					long systemType = attInfo.getSystemType();        
					if (systemType != 372965377L ||
						!attInfo.isDependent())
					{
						MultipleUpdateAttribute a = new MultipleUpdateAttribute(entityInfo, rownum, attInfo.getID(), null) ;
						htAttributes.setValue(new Integer(rownum++), a);				
					}
					else
					{
						if (systemType == 372965377L && 
							attInfo.isDependent())
						{				                
							AppAttributeInfo attributeForMultipleUpdate;
							AppAttributeInfo attributesForMultipleUpdate[] = attInfo.getEntityToInfo().getAttributes();
							for (int j = 0; j < attributesForMultipleUpdate.length; j++)
							{
								attributeForMultipleUpdate = attributesForMultipleUpdate[j];
								if (AppMultipleUpdateDataDialog.isAttributeForMultipleUpdate(entityInfo, attributeForMultipleUpdate))
								{
                        			if (attributeForMultipleUpdate.getSystemType() != 372965377L ||
                    					!attributeForMultipleUpdate.isDependent())
                        			{
										MultipleUpdateAttribute a = new MultipleUpdateAttribute(entityInfo, rownum, attributeForMultipleUpdate.getID(), attInfo.getID()) ;
										htAttributes.setValue(new Integer(rownum++), a);
                        			}
								}					        	
							}
						}
					}					      
				}
				this.setFont(Font.DEFAULT_GUI);            
			}	
			// The item count equals the map size, so the grid asks for rows 1 to n.
			this.setItemCount(htAttributes.getSize());
			// Rebinding and refetching make the grid read every row again through the unbound
			// callback.
			this.Rebind(new Variant(true));
			this.Refetch(new Variant(true));
			this.Refresh();
			this.setRow(1);
		}

		/**
		 *Fetch Values
		 * @param sender
		 * @param a
		 */
		private void viewsUnboundReadData(Object sender, UnboundReadDataEvent a) 
		{
			//find relevant multipleUpdateAttribute
			MultipleUpdateAttribute mua = (MultipleUpdateAttribute)htAttributes.getValue(new Integer(a.RowIndex));
			// Rows with no map entry are left empty.
			if (mua != null)
			{
				a.Values.setValue((short)1, new Variant(mua.getShowAttribute())); // attribute
				a.Values.setValue((short)2, new Variant(mua.getShowValue())); // value
				a.Values.setValue((short)3, new Variant(new Boolean(mua.isRequired())));
				// The row number goes into hidden column 4 so openItems can find the entry however
				// sorting reorders the displayed rows.
				a.Values.setValue((short)4, new Variant(mua.getRowNum() + ""));         		
			}
		}
		
		/**
		 * Opens the value dialog for the current row
		 * @param row row
		 */
		public void openItems(int row)
		{
			// The entry is found through the hidden index column of the current row.
			Integer index = new Integer(this.getValue((short) 4).toString());
			MultipleUpdateAttribute mua = (MultipleUpdateAttribute)htAttributes.getValue(index);
			// The value dialog starts from the row's stored value, so if it is cancelled getValue
			// returns that value and the row and entity keep what they had.
			ValueDialog d = new ValueDialog(eMultipleUpdate, entityInfo, mua.getAttributeInfo(), mua.isRequired(), mua.getValue());
			d.setValue(mua.getValue());
			d.showDialog(this.getForm());
			mua.setValue(d.getValue());
			
			// A plain attribute is set directly on the multi-update entity; a sub-attribute is set
			// on the dependent entity held in its aggregate attribute, followed by
			// transferChanges. If there is no dependent entity, only the row's value changes.
			if (mua.getAggrAttribute() == null)
			{
				eMultipleUpdate.setValue(mua.getAttribute(), d.getValue());
			}				
			else
			{
				IAppEntity dependent = (IAppEntity) eMultipleUpdate.getValue(mua.getAggrAttribute());
				if (dependent != null)
				{
					dependent.setValue(mua.getAttribute(), d.getValue());
					dependent.transferChanges();
				}					
			}
						
			this.Refresh();
			// Redraws the edited row so it shows the new value.
			this.RefreshRowIndex(this.RowIndex(this.getRow()));
			d.dispose();			
			d = null;
		}
		
		/**
		 *Handles FetchIcon Event
		 * @param sender
		 * @param a
		 */
		protected void onFetchIcon(Object sender, FetchIconEvent a) 
		{
			MultipleUpdateAttribute mua = (MultipleUpdateAttribute)htAttributes.getValue(new Integer(a.RowIndex));
			if (mua != null)
			{
				if (mua.getIconName() != null)
				{
					// addGridImage gives the image list index that the grid uses for the icon.
					short gridImageIdx = addGridImage(mua.getIconName());
					a.IconIndex.setValue(gridImageIdx);	
				}
			}       
		}
		
	}
	
	/** 
	 * A class for the attribtes of the dialog multiple update form
	 */
	public static class MultipleUpdateAttribute
	{

		private final AppEntityInfo entityInfo;//Entity info
		private final int rownum; //current row number


		private final AppOID attribute; //Attribute
		private final AppOID attrAggr;// Aggregate

		     
		/**
		 * May hold AppEntity.makeAttributeEmpty, which marks the attribute to be cleared rather
		 * than set.
		 */
		private Object value; // Value
		/**
		 * Field is not read by getShowValue, which formats the value on each call.
		 */
		private String showValue;
		private String showAttribute;        
        
        
		//  Properties
		/**
		 * Answers 
		 * @return id of the attribute
		 */
        public AppOID getAttribute()
        {
            return attribute;
        }
        
		/**
		 * Answers 
		 * @return ivalue of the attribute
		 */
        public Object getValue()
        {
            return value;
        }
        
        /**
         * Sets attribute value
         * @param value Value
         */
        public void setValue(final Object value)
        {
            this.value = value;
        }
		
		/**
		 * Constructor
		 * @param entityInfo Entity info
		 * @param rownum number of current row
		 * @param attribute Attribute
		 * @param attrAggr Aggregate
		 */
		public MultipleUpdateAttribute (
				final AppEntityInfo entityInfo,
				final int rownum,
				final AppOID attribute,
				final AppOID attrAggr)
		{
			this.rownum = rownum;
			this.attrAggr = attrAggr;
			this.attribute = attribute;
			this.entityInfo = entityInfo;	
		} 
		
		
		/**
		 * Anwers attribute aggregation
		 * @return aggregation attribute
		 */
		public AppOID getAggrAttribute()
		{
			return attrAggr;
		}	                
				
				
		
		/**
		 * Answers Value as string
		 * @return value as string
		 */
		public String getShowValue()
		{
            // No value shows as an empty string, the clear marker shows the same label id as the
            // make-empty radio button, and any other value is formatted through the attribute
            // info.
            if (this.value != null)
            {
                if (this.value.equals(AppEntity.makeAttributeEmpty))
                {
					return AppUIManager.getLabelText(281478934495233L);
                }
                else
                    return this.getAttributeInfo().valueToString(AppUIManager.getSession(), this.value);
            }	
            return "";			
		}
		
		
		
		/**
		 * Answers row number
		 * @return number of row
		 */
		public int getRowNum()
		{
			return rownum;
		}


		/**
		 * Answers caption of attribute
		 * @return caption of the attribute
		 */
		public String getShowAttribute()
		{
			// Sub-attribute captions read "Aggregate, Attribute", for example "Address, City",
			// with ampersands removed.
			return AppUtilities.toCaptionWithoutAmpersand((attrAggr != null ? (AppObjectModel.getAttributeInfo(attrAggr).getText() + ", " + this.getAttributeInfo().getText()): this.getAttributeInfo().getText()));
		}


		/**
		 * Indicated if entity is required or not
		 * @return required or not
		 */
		public boolean isRequired()
		{

			AppAttributeInfo attInfo = getAttributeInfo();            
            // A sub-attribute's required state is judged against its own entity info, not the
            // dialog's entity.
            AppEntityInfo eInfo = (attrAggr != null ? attInfo.getEntityInfo() : this.entityInfo);
			// Boolean attributes are never treated as required, since unchecked
			// is itself a value.
			return ((attInfo.isAllwaysRequired() ||
	           	(eInfo != null && eInfo.isRequired(attInfo))) && 
	          	attInfo.getPrimitiveType() != AppPrimitiveTypeEnum.ptBoolean);
		}

		/**
		 * Answers AppAttributeInfo for the attribute
		 * @return the attribute info
		 */
		public AppAttributeInfo getAttributeInfo()
		{
			// Looked up on every call rather than cached.
			return AppObjectModel.getAttributeInfo(attribute);
		}

		/**
		 * Answers icon name
		 * @return icon name
		 */
		public String getIconName()
		{
			// Only attributes pointing to another entity type have an icon; others return null and
			// get none.
			if (getAttributeInfo().getEntityToInfo() != null)
				return getAttributeInfo().getEntityToInfo().getIconName();
			else
				return null;
		}
	}
	
	
	/**
	 * Dialog for the attribute and value
	 */
	public static class ValueDialog extends AppDialog
	{
		/**
		 * Binds the data field to the multi-update entity passed in.
		 */
		private final AppDataBinder binder = new AppDataBinder();
		private final IAppDataField dAttribute;
		private final AppAttributeInfo attributeInfo;
		private final RadioButton rbMakeEmpty = AppUIManager.createRadioButton(
									281478934495233L);
		private final RadioButton rbStandard = AppUIManager.createRadioButton(2784100355L);
		/**
		 * One handler serves both radio buttons.
		 */
		private final EventHandler eh = new EventHandler(this, "valueTypeChanged");
		/**
		 * Result of the dialog; starts as the incoming value and is replaced only by a successful
		 * OK.
		 */
		private Object value;


		/**
		 * called when OK was clicked 
		 */
		public void onOKClick(Event e)
	    {
			try 
			{
				// If validation throws, the value is not stored and super.onOKClick is skipped, so
				// the dialog stays open and the error is shown.
				dAttribute.validate();					
				if (this.rbStandard.getChecked())
				{
					value = dAttribute.getValue();
				}
				else
				{
					// With the make-empty option checked, the clear marker is returned instead of
					// the field's value.
					value = AppEntity.makeAttributeEmpty;					
				}

				super.onOKClick(e);
			}
			catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}

	    }

		/**
		 * sets value 
		 */
		public void setValue(Object aValue)
		{
		    // The clear marker selects the make-empty option and leaves the field as created; any
		    // other value, null included, is loaded into the field.
		    if (aValue != null && aValue.equals(AppEntity.makeAttributeEmpty))
		    {
		        this.rbMakeEmpty.setChecked(true);
		    }
		    else
		    {
		        dAttribute.setValue(aValue);
		    }
		}
		
			
		/**
		 * Gets Value
		 * @return
		 */
		public Object getValue()
		{
			return value;
		}	
		
		/**
		 * OnClosing
		 */
		protected void onClosing(CancelEvent e) 
		{
			try 
			{
				// Closing is cancelled when validation returns false.
				e.cancel = !dAttribute.validate();
			}
			catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
			super.onClosing(e);
		}

		/**
		 * Constructor
		 * @param anEntity
		 * @param anEntityInfo
		 * @param anAttributeInfo
		 * @param aRequired
		 * @param aValue
		 */
		public ValueDialog(
			final IAppEntity anEntity,
			final AppEntityInfo anEntityInfo,
			final AppAttributeInfo anAttributeInfo,
			final boolean aRequired,
			final Object aValue)
		{
			super();

			attributeInfo = anAttributeInfo;
			this.setText(AppUtilities.toCaptionWithoutAmpersand(anAttributeInfo.toString()));
			
			binder.setEntity(anEntity, false);
			
			this.setBorderStyle(4);
			this.setIcon(AppUIManager.getIcon(anEntity.getEntityInfo().getIconName(), 0, true));
			this.setHelpContextID(39);
			
			this.setHeight(200);
			this.setWidth(350);
			
			rbMakeEmpty.setLocation(10, 10);			
			rbMakeEmpty.addOnCheckedChanged(eh);
			this.add(rbMakeEmpty);
			
			
			rbStandard.setLocation(10, 50);
			rbStandard.addOnCheckedChanged(eh);
			rbStandard.setWidth(15);
			rbStandard.setText(" ");
			this.add(rbStandard);
			
			
			// Boolean attributes use the boolean field class, loaded by name once and kept in
			// boolField; all other types pass null.
			Class delegateClass = null;
			if (anAttributeInfo.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean)
				delegateClass = (boolField != null ? boolField : (boolField = classForName("com.hp.ifc.ui.fld.AppBooleanField")));
			Control dataField =
				AppUIManager.createDataField(anAttributeInfo, binder, delegateClass);
			dAttribute = (IAppDataField) dataField;
			// The field itself is never required; a required attribute instead disables both radio
			// buttons below, so it cannot be made empty.
			dAttribute.setRequired(false);
			// The field sits to the right of the blank standard radio button, which acts as its
			// selector.
			dataField.setLocation(rbStandard.getLocation().x + 18, rbStandard.getTop() + 5);
			dataField.setWidth(this.getWidth() - 40);
			this.add(dataField);
			
			// The dialog height follows the field height plus room for the radio buttons and
			// buttons.
			this.setHeight(dataField.getHeight() + 150);
			
			// The standard option is checked by default; setValue can later select the make-empty
			// option instead.
			rbStandard.setChecked(true);
			this.addOnActivate(new EventHandler(this, "activateForm"));
			
			rbMakeEmpty.setEnabled(!aRequired);		
			rbStandard.setEnabled(!aRequired);		
			this.value = aValue;
				
		}
		
		
		/** Enables the data field only while the standard value option is checked.
	 	* Category: private 
	 	* @param sender Object 
	 	* @param e Event
	 	*/
		private void valueTypeChanged(Object sender, Event e)
		{
			// Both radio buttons route here, so the field is enabled only while the standard
			// option is checked.
			dAttribute.setEnabled(rbStandard.getChecked());
		}
		
		/** Focus the data field.
	 	* Category: private 
	 	* @param sender Object 
	 	* @param e Event
	 	*/
		private void activateForm(Object sender, Event e)
		{
			dAttribute.focusToDelegate();
		}
		
		
		
		/** Loads a class by name.
	 	* Category: private 
	 	* @param className String 
	 	*/
		private static Class classForName(String className)
		{
			try
	        {
	            return Class.forName(className);
	        }
	        catch (ClassNotFoundException e)
	        {
	            // A missing class becomes an unchecked NoClassDefFoundError carrying the same
	            // message.
	            throw new NoClassDefFoundError(e.getMessage());
	        }
		}

		//Boolean Field
		private static Class boolField = null;
	}



}
