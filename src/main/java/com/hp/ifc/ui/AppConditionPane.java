/*
 * A control for building one search condition from three parts: a field picker button, an operator
 * combo box and a value field. Typing or picking in the field button runs fieldTextChanged. That
 * handler stores the attribute path, refills the operators from the last attribute and resets the
 * value, then updateValueControl passes the attribute, entity and operator on to the value field.
 * setConditionInfo loads a stored condition in the same field, operator, value order with the text
 * handler detached. Operator and value changes are raised to listeners as one condition-changed
 * event.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriteriumOperator;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;

public class AppConditionPane extends Control { 
	private final AppFieldArrowButton	bFields;
	private final ComboBox				cbOperator; 
	private final AppCriteriumField 	cfValue; 
	 
	private final Control				lValue;
	private final Control				lOperator;
	private final boolean				simpleMode; 
	private boolean						conditionIsRemoved = false;
	private ContextMenu					oFieldContextMenu = null;
	/**
	 * Held in a field so that this exact handler instance can be detached and reattached around
	 * programmatic caption changes in setConditionInfo.
	 */
	private final EventHandler			ehFieldChanged 	  =
		new EventHandler(this, "fieldTextChanged");
	

	/**
	 * Private key under which condition-changed handlers are stored in the control's event table;
	 * only its identity matters.
	 */
	private final static						Object EVENT_CONDITION_CHANGED = new Object();

	/**
	 * Attribute path last chosen, or null when the field picker yields none; its last element
	 * decides which operators are offered.
	 */
	private AppOID[] 	attribute;

	/**
	 * Makes sure cfValue.onCreateControl runs once, before the first value is set.
	 */
	private boolean		firstTime					= true;


	public static final String REVISION = "$Revision: 77 $";
	/**
	 * Click handler on the field button: remembers that button's context menu, which the
	 * no-argument getter returns (null until the first click).
	 */
	protected void getFieldContextMenu(Object sender, Event e)
	{
		AppArrowButton b = (AppArrowButton)sender;
		oFieldContextMenu = b.getContextMenu();	 
	}
	/**
	 * Rebuilds the operator combo from the operators for the attribute's primitive type, then
	 * selects the first entry and enables the operator controls.
	 */
	private void fillOperatorList(AppAttributeInfo ai)
	{
		boolean		bIsTreeAttr 		= false;
		int primitiveType = ai.getPrimitiveType();
		// tree-only operators are offered when the target entity hangs below a tree attribute
		if ( ai.getEntityToInfo() != null && ai.getEntityToInfo().getParentAttributeID() != null )
		{
			AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(ai.getEntityToInfo().getParentAttributeID());
			bIsTreeAttr = attrInfo.getSystemType() == 372965377L;
		}
		AppCriteriumOperator[] operators = getOperators(primitiveType);
		// Old operators are removed first so that a field change never mixes operator sets of two
		// types.
		cbOperator.removeAll();	
		cbOperator.beginUpdate();			
		if(simpleMode)
		{
			// Simple mode differs from the other branch only by also dropping operators that
			// isCompatible rejects.
			for(int i = 0; i < operators.length; i++)
			{
				if ( AppCriteriumOperatorEnum.isCompatible(operators[i].value) == false )
					continue;
					
				if ( operators[i].onlyForTree == true && bIsTreeAttr == false )
				{
					continue;
				}
				// CURRENTUSER is kept only when a target entity exists and its ID is one of the
				// two fixed values.
				if ( operators[i].value == AppCriteriumOperatorEnum.CURRENTUSER )
				{
					if ( ai.getEntityToInfo() == null || (ai.getEntityToInfo().getID().longValue() != 201L
						&& ai.getEntityToInfo().getID().longValue() != 555155484L))
					{
						continue;
					}
				}	
				// For 64K text attributes, the operator with this one label ID is left out.
				if( ai.isText64KType( ) &&
					operators[i].labelOID == 281481134931972L )
					continue;
				cbOperator.addItem(operators[i]);	
				
			}
		}
		else
		{
			for(int i = 0; i < operators.length; i++)
			{
				if ( operators[i].onlyForTree == true && bIsTreeAttr == false )
				{
					continue;
				}
				if ( operators[i].value == AppCriteriumOperatorEnum.CURRENTUSER )
				{
					if ( ai.getEntityToInfo() == null || (ai.getEntityToInfo().getID().longValue() != 201L
						&& ai.getEntityToInfo().getID().longValue() != 555155484L))
					{
						continue;
					}
				}
				if( ai.isText64KType( ) &&
					operators[i].labelOID == 281481134931972L )
					continue;
				cbOperator.addItem(((Object)operators[i]));					
		 						
			}
		}	
		cbOperator.endUpdate();

		cbOperator.setSelectedIndex(0);
		 
		setOperatorEnabled(true);

	}
	public ContextMenu getFieldContextMenu()
	{
		return oFieldContextMenu;
	}				
	public void setFieldContextMenu( ContextMenu menu)
	{
		bFields.setFieldContextMenu( menu );
	}
	public final void addOnConditionChanged(EventHandler oEventHandler)
	{
		addEventHandler(EVENT_CONDITION_CHANGED, oEventHandler);
	}
	public final boolean getConditionIsValid()
	{
		return cfValue.getConditionIsValid();
	}
public AppCriteriumOperator[] getOperators( int iEnumType )
{
	return AppCriteriumOperatorEnum.getOperators( iEnumType );
}
	/**
	 * Resets the value field and reconfigures it; suspend and resume are paired in finally, so
	 * layout resumes even if a lookup throws.
	 */
	private void updateValueControl()
	{
		try
		{
			((Control)cfValue).suspendLayout();
			// Old values are cleared before the new attribute is set, so no values remain from a
			// different attribute.
			cfValue.setValues(null);
			cfValue.setAttribute(attribute);

			AppOID[] oids = cfValue.getAttribute();

			AppEntityInfo eiEntity = null;
			AppOID oid = null;

			// The entity comes from the parent-of-relation of the first attribute when it has one;
			// otherwise from the field button's entity.
			if (oids != null && oids.length > 0)
			{
				oid	
					= AppObjectModel.getAttributeInfo(oids[0]).getParentOfRelation();
			}

			if (oid != null)
			{
				eiEntity
					= AppObjectModel.getAttributeInfo(oid).getEntityInfo();
			}
			else
			{
				eiEntity = bFields.getEntityInfo();
			}				

		    cfValue.setEntityInfo(eiEntity);
			// The operator is set last so the value field already knows its attribute and entity.
			cfValue.setOperator(getOperator());
		}		
		finally
		{
			((Control)cfValue).resumeLayout();
		}
	}
	/**
	 * Returns null, after printing the stack trace, when the value field throws.
	 */
	public final AppConditionInfo getConditionInfo()
	{
		AppConditionInfo conditionInfo = null;
		try
		{
			conditionInfo = cfValue.getConditionInfo();
		}
		catch (Exception ex)
		{
			AppDebug.printStackTrace(ex);
		}
			
		return conditionInfo;
	}
	public final void setConditionInfo(AppConditionInfo conditionInfo)
	{
		// A null condition is ignored. The caption joins the attribute texts with ";", so two
		// attributes "Owner" and "Name" give "Owner;Name".
		if(conditionInfo != null)
		{
			StringBuffer sb = new StringBuffer();

			AppOID[] attrs = conditionInfo.getAttribute();
			for(int i = 0; i < attrs.length; i++)
			{
				AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attrs[i]);
				sb.append(AppUtilities.toCaptionWithoutAmpersand(ai.getText()));
				if ( i+1 < attrs.length )
					sb.append(";");
			}

			// set the caption without triggering fieldTextChanged
			bFields.removeOnTextChanged(ehFieldChanged);
			bFields.setEditText(new String(sb.toString()));

			bFields.addOnTextChanged(ehFieldChanged);

			attribute = conditionInfo.getAttribute();


			// Operators come from the last attribute of the path, the same rule fieldTextChanged
			// uses.
			fillOperatorList(AppObjectModel.getAttributeInfo(attrs[attrs.length-1]));


			// The value control is configured before operator and value are applied, so setValue
			// reaches a control set up for this attribute.
			updateValueControl();
			setOperator(conditionInfo.getCriteriumOperator());
			setValue(conditionInfo.getValue());
		
			// Listeners are notified once the whole condition has been loaded.
			onConditionChanged(Event.EMPTY);
		}
	}
	public boolean hasFields()
	{
		return bFields.hasSelectableFields();
	}
	protected void onConditionChanged(Event e)
	{
		// Nothing happens when no handler is registered.
		Delegate oDelegate = getEventHandler(EVENT_CONDITION_CHANGED);
		if (oDelegate != null)
			((EventHandler)oDelegate).invoke(this, e);
	}
	/**
	 * Reconfigures the value field for the new operator, enables it only if that operator needs a
	 * value, then notifies listeners.
	 */
	private void operatorSelectedIndexChanged(Object sender, Event e)
	{
		updateValueControl();
		setValueEnabled(true);
		
		onConditionChanged(e);
	}
	protected final AppOID[] getAttribute()
	{
		return bFields.getAttribute();
	}
	public final void removeOnConditionChanged(EventHandler oEventHandler)
	{
		removeEventHandler(EVENT_CONDITION_CHANGED, oEventHandler);
	}
	private void fieldTextChanged(Object sender, Event e)
	{
		AppOID[] attrs = bFields.getAttribute();
		// With a path, operators are refilled and the value cleared; without one, both operator
		// and value are disabled and attribute is cleared. Either way updateValueControl then
		// syncs the value field.
		if ((attrs != null) && (attrs.length > 0))
		{
			attribute = attrs;
			
			setValue(null);
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attrs[attrs.length-1]); 
			fillOperatorList(ai);
			setValue(null);
			
			
		}
		else
		{
			setOperatorEnabled(false);
			setValueEnabled(false);

			attribute = null;
		}
		updateValueControl();
	}
 	public void setValue(Object o)
	{
		// The value field's control is created lazily, on the first value set.
		if(firstTime) {
			cfValue.onCreateControl();
			firstTime = false;
		}
		cfValue.setValue(o);
	}

	private void valueChanged(Object sender, Event e)
	{
		onConditionChanged(e);
	}
	
	public AppConditionPane(boolean bSimpleMode)
	{
		this(bSimpleMode, 540);
	}
	public AppConditionPane()
	{
		this(false, 540);
		
	}
	/**
	 * Layout: the field button is 160 wide at x 0; the operator label and combo sit at x 165;
	 * value label and field at x 310 (160+145+5). With the default width 540, the value field gets
	 * 540-310 = 230.
	 */
	public AppConditionPane(boolean bSimpleMode, int iConWidth)
	{
		simpleMode = bSimpleMode;
		setHeight(85);
 
		setWidth(iConWidth);


		int widthAB =	160;		
		
		bFields	= new AppFieldArrowButton(AppUIManager.getLabelText(2464153907L), widthAB, 1);
		bFields.setLocation(0,0);
 
		bFields.setTabStop(true);
		bFields.setHeight(60);
 
		bFields.setWidth(widthAB);
		bFields.setEditReadOnly(false);
		bFields.setRequired(true);
		bFields.setMenuDepth(2);

		bFields.addOnTextChanged(ehFieldChanged);

		bFields.addOnClick(new EventHandler(this,"getFieldContextMenu"));
		
		int widthLO =   110; 
		lOperator = AppUIManager.createLabel(474546204L, ":");
		lOperator.setLocation(widthAB+5, 10); 
		lOperator.setSize(widthLO,205);
		lOperator.setAnchor(5);
		
		
		cbOperator		= new ComboBox();
		cbOperator.setStyle(2);
		cbOperator.setLocation(widthAB+5,30); 
		cbOperator.setWidth(140);
		cbOperator.addOnSelectedIndexChanged(new EventHandler(this,"operatorSelectedIndexChanged"));
		cbOperator.setAnchor(5);

		
		int left = widthAB + 145;
 
		lValue = AppUIManager.createLabel(474546207L, ":");
		lValue.setLocation(left+5,10);
		 				   			 
		cfValue			= new AppCriteriumField();
		cfValue.setLocation(left+5,30); 
		cfValue.setWidth(getWidth()  - (left+5));
		cfValue.setRequired(true);
		cfValue.addOnTextChanged(new EventHandler(this,"valueChanged"));

		cfValue.addOnValueChanged(new EventHandler(this, "valueChanged"));
		
		cfValue.setShowLabel(false);
		// Operator and value stay disabled until a field is chosen.
		setOperatorEnabled(false);
		setValueEnabled(false);
		
		setTabStop(false);
		setNewControls( new Control[] {
			bFields,
			lOperator,
 			cbOperator,
			lValue,
 			cfValue } );
		
	}

	
	public AppConditionPane(AppEntityInfo oInitialEntity)
	{
		this();
		setEntityInfo(oInitialEntity);
	}

	public AppConditionPane(boolean bSimpleMode, AppEntityInfo oInitialEntity)
	{
		this(bSimpleMode);
		setEntityInfo(oInitialEntity);
	}
	
	public final AppEntityInfo getEntityInfo()
	{
		return bFields.getEntityInfo();
	}
	/**
	 * False with no operator. A required operator needs a non-null first value, and an exception
	 * from getValues counts as incomplete. Any other selected operator counts as complete.
	 */
	public final boolean getCompleted()
	{
		boolean bCompleted = false;
		AppCriteriumOperator crOperator = getOperator();
		if ( crOperator == null )
			bCompleted = false;
		else if ( crOperator.required )
		{
			try
			{
				Object[] oValues = getValues();
				if ( oValues != null )
					bCompleted = (oValues.length > 0 && oValues[0] != null);
			}	
			catch(Exception e)
			{
			}
		}
		else
		{
			bCompleted = true;
		}
		return bCompleted;
	}
	
	public final void setEntityInfo(AppEntityInfo entity)
	{
		bFields.setEntityInfo(entity);		
	}
	

	private void setOperatorEnabled(boolean bEnabled)
	{

		lOperator.setEnabled(bEnabled);
	 	cbOperator.setEnabled(bEnabled);
		
		// Disabling also clears the selection, so getOperator then returns null.
		if(!bEnabled)
		{
			cbOperator.setSelectedIndex(-1);
			
		}
	}
	
	protected final Object[] getValues() throws Exception
	{
		return (cfValue.getValues() );
	}
	

	public void setComputedFieldsAllowed(boolean bComputed)
	{
		bFields.setComputedFieldsAllowed(bComputed);
	}

 
	/**
	 * Resets the caption, the operator selection and the values.
	 */
	public void clear()
	{
		bFields.setEditText(null);
		cbOperator.setSelectedIndex(-1);		
		cfValue.setValues(null);
	}
	
	private void setValueEnabled(boolean bEnabled)
	{
		// The value is enabled only when bEnabled and the operator requires a value. With no
		// operator selected, the null access is caught and required stays true, so bEnabled alone
		// decides.
		boolean required = true;
		try
		{
			required = getOperator().required;
		}
		catch(Exception e)
		{
		}
		finally
		{
			required &= bEnabled;	
			lValue.setEnabled(required);
			cfValue.setEnabled(required);
			
		}
	}
	

	protected final AppCriteriumOperator getOperator()
	{
		return (AppCriteriumOperator)cbOperator.getSelectedItem();
	}

	
	/**
	 * Null is ignored, and an invalid value throws WFCInvalidEnumException. An operator equal to a
	 * listed item selects that item; otherwise it is inserted at index 0 and selected.
	 */
	public final void setOperator(AppCriteriumOperator operator)
	{
		if(operator != null)
		{
			if ( !AppCriteriumOperatorEnum.valid(operator.value) )
				throw new WFCInvalidEnumException("operator",operator.value,AppCriteriumOperatorEnum.class);

			boolean bFound = false;
			Object[] items = cbOperator.getItems();
			for ( int i=0; i<items.length; i++ )
			{
				if ( operator.equals((AppCriteriumOperator)items[i]) )
				{
					cbOperator.setSelectedIndex(i);
					bFound = true;
					break;
				}
			}
			// operator not in the list: add it in front and select it
			if ( bFound == false )
			{
				cbOperator.beginUpdate();
				cbOperator.insertItem(0,((Object)operator));
				cbOperator.setSelectedIndex(0);
				cbOperator.endUpdate();
			}
		}
	}	
}
