/*
 * A WFC control for building one condition of an automation rule. The condition has an optional
 * negation, a left-side attribute path picked from the entity's attributes, and an operator
 * filtered by that attribute's type. Its right side is either a typed value or another compatible
 * attribute path. An optional timed part adds an offset before or after a date attribute, plus
 * execute-once and support-hours flags. setEntityInfo fills the attribute choosers by recursive
 * walks of the entity model, which MAX_MENU_DEPTH bounds. setRuleConditionInfo loads an existing
 * condition and getRuleConditionInfo builds one back. Most edits raise the condition-changed event
 * for listeners added with addOnConditionChanged.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppChooseAttributeField;
import com.hp.ifc.ui.fld.AppDeltaTimeField;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriteriumOperator;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppUseSupportHours;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.RadioButton;

import java.util.Vector;

/**
 * Control for building conditions for an automation rule.
 * These controls include chooser fields to select attributes 
 * to check against values of fields, selection fields for operators (e.g. is,
 * is Not, Greater, etc), and fields to specify values and/or
 * other attributes to check against whose operator is specified.
 * Example::<BR>
 * WHERE <emphasis>State</emphasis> IS <emphasis>Accepted</emphasis>
 */
public class AppRuleConditionPane extends Control
{

	/**
	 * Negation chooser filled by setRuleConditionInfo with a blank item and an upper-cased label.
	 * Index 1 makes getRuleConditionInfo mark the condition as negated, and each selection change
	 * raises the condition-changed event.
	 */
	private final ComboBox  cbWhereOperator;
	/**
	 * Left-side attribute chooser. fieldTextChanged copies its path into the attribute field
	 * whenever it changes.
	 */
	private AppChooseAttributeField   bFields = new AppChooseAttributeField(false);
	/**
	 * Holds AppCriteriumOperator objects put there by fillOperatorList or setOperator. getOperator
	 * casts the selected item back.
	 */
	private final ComboBox  cbOperator;
	/**
	 * Value editor that is given the current attribute and operator and produces the
	 * AppConditionInfo for value comparisons.
	 */
	private final AppCriteriumField  cfValue;
	private final Control lOperator;
	/**
	 * Attribute path from the root entity whose last element is the chosen attribute. It is null
	 * while no field is chosen.
	 */
	private AppOID[]				  attribute;
	private boolean conditionIsRemoved = false;

    private boolean bFirstTime = true;
	final Vector	fields    = new Vector();
	
	/**
	 * The two radio buttons choose the kind of right side. Their checked state picks the branch in
	 * createConditionInfo and getCompleted.
	 */
	private RadioButton		rbField  = AppUIManager.createRadioButton( 2464153907L );
	private RadioButton		rbValue  = AppUIManager.createRadioButton( 474546207L );
	/**
	 * Chooser for comparing against another attribute. It sits at cfValue's location, and
	 * rightSideTypeChanged shows only one of the two.
	 */
	private AppChooseAttributeField	rightSideAttribute = new AppChooseAttributeField(false);

	/**
	 * Holds the timed-condition controls. The constructor gives it zero size, and no children,
	 * when timed conditions are not available.
	 */
	private final GroupBox gbScheduler = new GroupBox();
	private final AppBooleanField  isTimedConditionField = new AppBooleanField();
	
	private final AppBooleanField bOnlyExecuteOnce = new AppBooleanField();
	private final AppBooleanField bUseSupportHours = new AppBooleanField();
	private final AppBooleanField  bTriggerAttribute = new AppBooleanField();
	
	/**
	 * Magnitude of the timed offset in milliseconds. getRuleConditionInfo takes the sign from
	 * cbBeforeAfter.
	 */
	private final AppDeltaTimeField diff = new AppDeltaTimeField(0, 1, 0);
	/**
	 * Index 0 yields a negative offset and index 1 a positive one, both in getRuleConditionInfo
	 * and when loading.
	 */
	private final ComboBox cbBeforeAfter = new ComboBox();
	/**
	 * Date-attribute chooser filled from getTimeAttributes. Whether it is enabled decides if
	 * getRuleConditionInfo writes a timed part at all.
	 */
	private AppChooseAttributeField bTimeFields = new AppChooseAttributeField(false);
	
	/**
	 * Overwritten by getRuleConditionInfo on each call: the chosen path when the time chooser is
	 * enabled, null otherwise.
	 */
	private AppOID[]	timeAttribute;
	
	/**
	 * The execute-once and support-hours flags hold this pane's own checkbox state.
	 */
	private boolean onlyExecuteOnce = false;
	private boolean useSupportHours = false;
	/**
	 * Read only in isTimedConditionFieldChanged. When false, switching the timed checkbox on is
	 * refused with a message and reset.
	 */
	private static boolean _bTimedAvailable = true;
	
	/**
	 * Recursion starts at depth 0 and descends only while depth is below this. Paths therefore
	 * have at most three elements: depth 0 adds [A], depth 1 adds [A,B], depth 2 adds [A,B,C] and
	 * stops.
	 */
	private static final int MAX_MENU_DEPTH=2;


	/**
	 * The handlers bind methods by name and are kept as fields, so the same instance can be
	 * detached and reattached; setValueEnabled does this with ehRightSideTypeChanged.
	 */
	private final EventHandler ehFieldChanged=new EventHandler(this,"fieldTextChanged");
	private final EventHandler ehRightSideTypeChanged=new EventHandler(this,"rightSideTypeChanged");
	private final EventHandler
		ehValueChanged=new EventHandler(this,"valueChanged");
 
// The sort order for this condition.
	private int sortOrder = -1;
	/** Key for the handlers of the condition changed event.
        */
    private final static Object EVENT_CONDITION_CHANGED = new Object ();

    /**
     * Guards the one-time cfValue.onCreateControl call in setValue.
     */
    private boolean firstTime = true;
/** The revision string for this class, can be used for debugging. */

    public static final String REVISION = "$Revision: 20 $";

    /**
     * Lists date attribute paths for the time chooser. It walks the entity's attributes, prefixing
     * each ID with the path so far: oids_ [A] and attribute B give [A,B]. It recurses into
     * references up to MAX_MENU_DEPTH. It returns null for a null entity and an empty array when
     * nothing matches.
     */
    private static AppFieldInfo [] getTimeAttributes (AppEntityInfo entityInfo, AppOID oids_ [], int depth)
    {
        if (entityInfo != null)
        {
        	Vector vAttributes = new Vector ();
            AppAttributeInfo [] attributesInfo = entityInfo.getAttributes ();
            for (int k = 0; k < attributesInfo.length; k++)
            {
                AppAttributeInfo attributeInfo = attributesInfo [k];
                AppOID [] oids = new AppOID [1]; oids [0] = attributeInfo.getID ();
                if (oids_ != null)
                {
                    oids = new AppOID [oids_.length + 1];
                    for (int l = 0; l < oids_.length; l++)
                        oids [l] = oids_[l];
                    oids [oids_.length] = attributeInfo.getID ();
                }
                // Dependent attributes are left out of the list, but a reference attribute is
                // still descended into whether or not it is listed itself.
                if (getTimeAttributeIsInMenu (attributeInfo))
                {
                	if (!attributeInfo.isDependent ())
                    vAttributes.addElement (new AppFieldInfo (oids));
                }
                // entity reference: descend into the referenced entity
                if (attributeInfo.getSystemType () == 372965377L)
                    if (depth < MAX_MENU_DEPTH)
                    {
                    	AppFieldInfo infos [] =
                    		getTimeAttributes (attributeInfo.getEntityToInfo (), oids, depth+1);
                    	// The recursive call returns null when the referenced entity info is null;
                    	// such a reference contributes nothing.
                    	if (infos != null)
                    	for (int l = 0; l < infos.length; l++)
                    		vAttributes.addElement (infos [l]);
                    }
            }
            AppFieldInfo [] s = new AppFieldInfo [vAttributes.size ()];
            vAttributes.copyInto (s);
            return s;
        }
        else
            return null;
    }
	/**
	   * Builds the list of valid operators for the type of the given
	   * attribute.
	   *
	   */
	private void fillOperatorList(AppAttributeInfo attrInfo)
	{
		// The operator set depends on the primitive type, on whether the trigger checkbox is
		// visible at this moment, and, for references, on the target entity's ID.
		int type = attrInfo.getPrimitiveType();
		AppOID entityToID = null;
		if (attrInfo.getEntityToInfo() != null) entityToID=attrInfo.getEntityToInfo().getID();
		AppCriteriumOperator ao[] = 
		    AppCriteriumOperatorEnum.
		    getRuleOperators(type,bTriggerAttribute.getVisible(), entityToID);

		// The old items are removed first so operators of a previously chosen attribute cannot
		// remain.
		cbOperator.removeAll();
		cbOperator.beginUpdate(); 
	    cbOperator.setItems(ao);
	    cbOperator.endUpdate();
		// The first operator in the new list becomes the default selection.
		cbOperator.setSelectedIndex(0);

		setOperatorEnabled(true);
	}
    /**
     * Shares its name with the checkbox field and is registered by that name in the constructor.
     * It mirrors the checkbox into the flag that getRuleConditionInfo writes.
     */
    private void bUseSupportHours (Object sender, Event e)
    { useSupportHours = bUseSupportHours.getValueAsBoolean (); }
 
    /**
     * Handlers are stored under EVENT_CONDITION_CHANGED, and onConditionChanged looks them up
     * under the same key.
     */
    public final void addOnConditionChanged (EventHandler handler)
    { super.addEventHandler (EVENT_CONDITION_CHANGED, handler); }
 
    /**
     * Enables or disables the five timed controls to match the checkbox. When timed conditions are
     * unavailable, it shows a message and forces the checkbox back to false, leaving all five
     * disabled.
     */
    private void isTimedConditionFieldChanged (Object sender, Event e)
    {
        boolean bEnabled = false;
        if (_bTimedAvailable)
        	bEnabled = isTimedConditionField.getValueAsBoolean ();
        else
        {
        	AppUIManager.showMessageBox (281479772373003L, 
        			AppUIManager.getLabelText (1000092L),
        			48);
        	// The handler is detached while the value is forced to false so the reset does not run
        	// this method again, and is then reattached.
        	isTimedConditionField.removeOnValueChanged (new EventHandler (this, "isTimedConditionFieldChanged"));
        	isTimedConditionField.setValue (new Boolean (false));
        	isTimedConditionField.addOnValueChanged (new EventHandler (this, "isTimedConditionFieldChanged"));
        }

        diff.setEnabled (bEnabled);
        cbBeforeAfter.setEnabled (bEnabled);
        bTimeFields.setEnabled (bEnabled);
        bOnlyExecuteOnce.setEnabled (bEnabled);
        bUseSupportHours.setEnabled (bEnabled);
    }
 
	/** 
	   * Check that right side attribute is valid
	   */
	private static boolean isRightSideAttributeValid (AppAttributeInfo attributeLeftSide, AppAttributeInfo attributeRightSide)
	{
		long
			typeLeftSide = attributeLeftSide.getSystemType (),
			typeRightSide = attributeRightSide.getSystemType ();
		if (attributeLeftSide != null)
		{
			if (attributeLeftSide.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean ||
				attributeLeftSide.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate ||
				attributeLeftSide.getPrimitiveType() == AppPrimitiveTypeEnum.ptText ||
				attributeLeftSide.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)
        {
        	if (attributeLeftSide.getPrimitiveType() == attributeRightSide.getPrimitiveType () &&
        			attributeLeftSide.getJavaType () == attributeRightSide.getJavaType ())
        		return true;
        }
			
			if (typeLeftSide == 372965377L && 
				typeRightSide == 372965377L &&
				attributeLeftSide.getEntityToInfo () != null &&
				attributeRightSide.getEntityToInfo () != null &&
				attributeLeftSide.getEntityToInfo ().getID ().equals 
				(attributeRightSide.getEntityToInfo ().getID ()))
				return true;
		}
		return false ;
        
	}
    /** 
      *   Check to see if the passed attribute should appear in the menu.
	   *
    *	@param	theAttribute the AppAttributeInfo object which represents the attribute in question.
    *   @return true if the attribute should appear in menu, otherwise false.
    */

    private final static boolean 
    getAttributeIsInMenu(AppAttributeInfo theAttribute)
    {
		 return theAttribute.getVisible()
				&& theAttribute.isShowInFieldSelector()
				&& !theAttribute.isComputed()
				&& theAttribute.getSystemType()!=157308L
				&& theAttribute.getSystemType()!=372965378L
	 			; 
   }


	/**
	   * Updates this.cfValue based on the current value of this.attribute and the
		   * selected this.operator.
	   *
	   */
	private void updateValueControl()
	{
		try
		{
			// Layout is suspended during the updates and resumed in finally, so it is resumed even
			// if a setter throws.
			cfValue.suspendLayout();

		    cfValue.setAttribute(attribute);
		    cfValue.setOperator(getOperator());
		    AppCriteriumOperator op = this.getOperator();
		    // With no operator selected, the entered value is kept.
		    if ((op != null) &&
		 	    (!AppCriteriumOperatorEnum.isRequired(op.value)))
		    {
			    cfValue.setValue(null);
			    this.bFirstTime = true;
		    }
		}
		finally
		{
			cfValue.resumeLayout();
		}
	}

	
   /**
    * True if the entity has at least one selector-listed reference attribute whose target entity
    * is a code entity. getAttributes uses this to skip code entities that have nothing to offer. A
    * null entity gives false.
    */
   private static boolean itemHasCodeAttributes (
   AppEntityInfo entityInfo)
   {
	if (entityInfo != null)
	{
	  AppAttributeInfo attributes[]=entityInfo.getAttributes();
	  for (int i=0;i<attributes.length;i++)
	  {
		if (attributes[i].getSystemType()==372965377L &&
			attributes[i].getEntityToInfo()!=null &&
			attributes[i].getEntityToInfo().isCode() &&
			attributes[i].isShowInFieldSelector ()
			)
		 return true;
	  }
	}
	return false;
	}

	/**
	 * Lists paths that isRightSideAttributeValid accepts against attributeInfo, recursing into
	 * references like getTimeAttributes. With bExcludeFetchedField, the left path attrId and
	 * everything below it are skipped: for left [A,B], the candidate [A,B] is neither listed nor
	 * descended into. It returns null when there is no entity or no left attribute.
	 */
	private static AppFieldInfo [] getRightSideAttributes (AppEntityInfo entityInfo, AppAttributeInfo attributeInfo, AppOID [] attrId, AppOID oids_ [], int depth, boolean bExcludeFetchedField)
	{
		if (entityInfo != null && attributeInfo != null)
		{
			Vector vAttributes = new Vector ();
			AppAttributeInfo [] attributesInfo = entityInfo.getAttributes ();
			for (int k = 0; k < attributesInfo.length; k++)
			{
				AppAttributeInfo attrInfo = attributesInfo [k];
				AppOID [] oids = new AppOID [1]; oids [0] = attrInfo.getID ();
				if (oids_ != null)
				{
					oids = new AppOID [oids_.length + 1];
					for (int l = 0; l < oids_.length; l++)
						oids [l] = oids_ [l];
					oids [oids_.length] = attrInfo.getID ();
				}
				
				if (!bExcludeFetchedField || !AppUtilities.equals (attrId, oids))
				{
					if (isRightSideAttributeValid (attributeInfo, attrInfo))
						
						  if (!attrInfo.isDependent ())
					      vAttributes.addElement (new AppFieldInfo (oids));

					if (attrInfo.getSystemType () == 372965377L)
						if (depth < MAX_MENU_DEPTH)
						{
							AppFieldInfo infos [] = 
								getRightSideAttributes (attrInfo.getEntityToInfo (), attributeInfo, attrId, oids, depth+1, bExcludeFetchedField);
							// The recursive call returns null for a reference with no target
							// entity info, which then adds nothing.
							if (infos != null)
							for (int l = 0; l < infos.length; l++)
								vAttributes.addElement (infos [l]);
						}
				}
			}
			AppFieldInfo [] s = new AppFieldInfo [vAttributes.size ()];
			vAttributes.copyInto (s);
			return s;
		}
		else
			return null;
	}
    /**
     * Looks up the combined delegate stored under the event key. With no listener registered it is
     * null, and nothing is invoked.
     */
    private void onConditionChanged (Event e)
    {
        Delegate eh = super.getEventHandler (EVENT_CONDITION_CHANGED);
        if (eh != null) ((EventHandler) eh).invoke (this, e);
    }

	/**
	   * Handles a change of the selected operator.
	   */
	private void operatorSelectedIndexChanged(Object sender, Event e)
	{
		this.setValueEnabled(true);

		onConditionChanged(e);
		updateValueControl();
		
		AppCriteriumOperator op = this.getOperator();
		setValueEnabled(true);
	}
	
	/**
	 * Shows and enables exactly the input matching the checked radio; both share one location.
	 * With neither radio checked, both inputs are hidden.
	 */
	private void rightSideTypeChanged (Object sender, Event e)
	{
		boolean checked = rbValue.getChecked ();
		
		cfValue.setEnabled (checked);
		rightSideAttribute.setEnabled (rbField.getChecked ());
		
		cfValue.setVisible (checked);
		rightSideAttribute.setVisible (rbField.getChecked ());
        onConditionChanged (e);
	}

	/**
	 * Checks that a condition can be built from the entered values and
	 * selects the value field if not.
	 */
	private final void checkCondition() throws Exception
	{
		try
		{
			createConditionInfo();
			return;
		}
		catch (NumberFormatException e)
		{
			cfValue.select(e.getMessage());
			cfValue.select();
			throw AppMsg.create(281479373717506L,
				cfValue.getAttributeInfo()
				.getDisplayFormat(cfValue.getAttributeInfo().getDisplayFormat(AppUIManager.getSession()))
				.toString(AppUIManager.getSession()));
		}
		catch (Exception e)
		{
			cfValue.select();
			throw e;
		}
	}
	
	/**
	 * Lays the controls out left to right from the where-operator at x 15, each 5 pixels right of
	 * the previous one. The base height is 100, and 100 more is added when timed conditions are
	 * available, giving 200.
	 */
	public AppRuleConditionPane(boolean bTimedAvailable)
    {
		int s = 100;
		
		setHeight(s);
		setWidth(620);
		
	    cbWhereOperator = new ComboBox ();
	    cbWhereOperator.setStyle (2);
	    cbWhereOperator.setLocation (15, 30);
	    
	    cbWhereOperator.setWidth (75);
	    cbWhereOperator.setAnchor (5);
	    
	    cbWhereOperator.addOnSelectedIndexChanged (ehValueChanged);

		bFields.setLabel  (null);
		bFields.setLocation(cbWhereOperator.getRight()+5,cbWhereOperator.getTop());
		bFields.setTabStop(true);
		bFields.setWidth(205);
		bFields.setRequired(true);
        bFields.addOnValueChanged(ehFieldChanged);
        
        Control lField  = AppUIManager.createLabel(2464153907L);
        lField.setLocation(bFields.getLeft(),6);
        lField.setSize(105,15);
        lField.setAnchor(5);
        
        lOperator = AppUIManager.createLabel(474546204L);
        lOperator.setLocation(bFields.getRight()+5,lField.getTop());
        lOperator.setSize(105,15);
        lOperator.setAnchor(5);
        
        	    cbOperator = new ComboBox ();
        	    cbOperator.setStyle (2);
        	    cbOperator.setLocation (lOperator.getLeft(),30);
        	    
        	    cbOperator.setWidth (85);
        	    cbOperator.addOnSelectedIndexChanged (new EventHandler
        	    (this, "operatorSelectedIndexChanged"));
        	    cbOperator.setAnchor (5);
        	    
        	    
        rbValue.setLocation(cbOperator.getRight()+5,2);
        rbValue.addOnCheckedChanged(ehRightSideTypeChanged);
        rbValue.setAnchor (13);
        rbValue.setWidth (100);
        
         cfValue = new AppCriteriumField (); 
        cfValue.setLocation(rbValue.getLeft(),rbValue.getBottom()+5);
        cfValue.setWidth(210);
        cfValue.setRequired (true);
        cfValue.addOnValueChanged(ehValueChanged);
        cfValue.addOnTextChanged(ehValueChanged);
        cfValue.setShowLabel (false);
        cfValue.setText("");

        rbField.setLocation(rbValue.getRight()+5,rbValue.getTop());
        rbField.addOnCheckedChanged(ehRightSideTypeChanged);
        rbField.setWidth(rbValue.getWidth ());
      
        rightSideAttribute.setLabel  (null);
        rightSideAttribute.setWidth(cfValue.getWidth ());
        rightSideAttribute.setLocation(cfValue.getLeft(),cfValue.getTop());
        rightSideAttribute.setRequired(true);
        rightSideAttribute.addOnValueChanged(ehValueChanged);
        bTriggerAttribute.setText(281478350831705L);
        bTriggerAttribute.setWidth(400);
        bTriggerAttribute.setLocation(bFields.getLeft()-4, rightSideAttribute.getBottom()+5);
        

//      SCHEDULER

        int nW = 0, nH = 0;
        // Without timed conditions, the size stays 0 by 0 and the height does not grow.
        if (bTimedAvailable)
        {
        	nW = getWidth () - 10;
        	nH = 100;
        }
        
        gbScheduler.setLocation (5, bTriggerAttribute.getBottom()+5);
        gbScheduler.setSize (nW, nH);
        gbScheduler.setTabStop (false);

        // Right-side and timed inputs start disabled until an operator or the timed checkbox
        // enables them.
        diff.setEnabled (false);
        cbBeforeAfter.setEnabled (false);
        
        rbValue.setEnabled (false);
        rbField.setEnabled (false);
        bTimeFields.setEnabled (false);
        rightSideAttribute.setEnabled (false);

if (bTimedAvailable)
{
        isTimedConditionField.setLocation (6, 10);
        isTimedConditionField.setText (AppUIManager.getLabelText (281478886785026L) + ":");
        isTimedConditionField.setWidth (260);
        isTimedConditionField.addOnValueChanged 
        (new EventHandler (this, "isTimedConditionFieldChanged"));
        
        diff.setLocation (10, 45);
        diff.setWidth (285);

        cbBeforeAfter.setStyle (2);
        cbBeforeAfter.setLocation (diff.getRight() + 5, 45);
        cbBeforeAfter.setWidth (85);
        // Two items whose order matters: index 0 gives a negative offset and index 1 a positive
        // one.
        cbBeforeAfter.addItem(AppUIManager.getLabelText (281478886653955L));
        cbBeforeAfter.addItem(AppUIManager.getLabelText (281478886653956L));
        cbBeforeAfter.setSelectedIndex (0);
        
        bTimeFields.setLocation (cbBeforeAfter.getRight() + 5, 45);
        
              
        bTimeFields.setLabel  (null);
        bTimeFields.setWidth (cfValue.getWidth ());
        bTimeFields.addOnValueChanged(ehValueChanged);
        bTimeFields.setRequired (true);
        
        bOnlyExecuteOnce.setLocation (isTimedConditionField.getLeft(), 77);
        bOnlyExecuteOnce.setText ("Only execute once");
        bOnlyExecuteOnce.setWidth (200);
        bOnlyExecuteOnce.addOnValueChanged 
	        (new EventHandler (this, "bOnlyExecuteOnceChanged"));
        bOnlyExecuteOnce.setEnabled (false);
        
        bUseSupportHours.setLocation (cbBeforeAfter.getLeft() - 4, 77);
        bUseSupportHours.setText ("Use support hours");
        bUseSupportHours.setWidth (200);
        bUseSupportHours.addOnValueChanged 
        (new EventHandler (this, "bUseSupportHours"));
        bUseSupportHours.setEnabled (false);
        
        gbScheduler.setNewControls (new Control [] 
                                              { isTimedConditionField, diff, cbBeforeAfter, bTimeFields, 
        										bOnlyExecuteOnce, bUseSupportHours });
}
		s += nH;
		this.setHeight(s);
		
	    // Disabling the operator clears its selection, so setValueEnabled finds no required
	    // operator and unchecks and disables both right-side inputs.
	    setOperatorEnabled (false);
	    setValueEnabled (false);
	  
	  this.setTabStop(false);
	  // lField is only a local variable; it lives on as a child control added here.
	  this.setNewControls (new Control [] {
		    cbWhereOperator,
			bFields,
			cbOperator,
			lField,
			lOperator,
			rbValue,
			cfValue,
			rbField,
			rightSideAttribute, 
			bTriggerAttribute,
			gbScheduler
			  } );
    }
	/**
	 * True when an operator is chosen and either it needs no value, or the checked radio's side
	 * has a non-null first element. Input that getValues cannot read counts as incomplete. A
	 * required operator with neither radio checked also yields false.
	 */
	public final boolean getCompleted()
	{

	    AppCriteriumOperator op = getOperator();
		boolean completed = false;
		
		if (op != null)
		{
			if (op.required)
			{
			 try
			 {
				 Object values[] = getValues();
				 AppOID[] oids = getCompareAttribute();
		
				 if (rbField.getChecked())
					 completed = oids != null && oids.length>0 && oids[0]!=null;
				 else if (rbValue.getChecked())
			       completed = values != null && values.length > 0 && values [0] != null;
			     }
			 catch(Exception e)
			 {
				// Do nothing, value not entered
			 }
			   
			 
			}
	    else completed = true;
			 
		}

		return completed;
	}
	

	/**
	 * Disabling also clears the selection so that no stale operator stays selected.
	 */
	private void setOperatorEnabled (boolean bEnabled)
	{
		lOperator.setEnabled (bEnabled);
		cbOperator.setEnabled (bEnabled);
		if (!bEnabled)
			cbOperator.setSelectedIndex (-1);
	}

	/**
	 * The first call makes cfValue run onCreateControl once before any value is set.
	 */
	public void setValue(Object value)
	{
    if (firstTime)
    {
        cfValue.onCreateControl ();
        firstTime = false;
    }
	  cfValue.setValue(value);
	}

	/**
	 * Builds the result from createConditionInfo, the compare attribute, the timed offset and the
	 * negation index. A failure is logged, shown in an error box and rethrown.
	 */
	public final AppRuleConditionInfo getRuleConditionInfo ()
	{
		AppRuleConditionInfo ruleConditionInfo = null;
		try
        {
            AppConditionInfo conditionInfo = createConditionInfo ();
            long relative = 0;
            
            if (bTimeFields.getEnabled ())
            {
                // The factor (index*2-1) is -1 for index 0 and +1 for index 1. A one-hour diff of
                // 3,600,000 ms with index 0 gives -3,600,000.
                relative = diff.getMillis () * ((cbBeforeAfter.getSelectedIndex()<<1)-1);
                
                timeAttribute = bTimeFields.getAttribute ();    
            }
            else
                timeAttribute = null;
            
            ruleConditionInfo = new AppRuleConditionInfo (conditionInfo, getCompareAttribute (), relative, timeAttribute);
            // Index 1 is the upper-cased label item, meaning negated.
            ruleConditionInfo.setNegator (cbWhereOperator.getSelectedIndex () == 1);
            ruleConditionInfo.setSortOrder(this.sortOrder);

        }
		// A condition that cannot be built is shown and the exception passed on, as the dialog
		// does with its own checks, so that its OK leaves it open.
		catch (Exception e) { AppDebug.printStackTrace (e); AppUIManager.showErrorBox (e); throw e; }
                
        // The flags come from this pane's fields, so they are written even when the time chooser
        // is disabled.
        ruleConditionInfo.setOnlyExecuteOnce (onlyExecuteOnce);
        ruleConditionInfo.setUseSupportHours (useSupportHours);
 
		ruleConditionInfo.setTriggerOnThisAttribute (bTriggerAttribute.getValueAsBoolean ());

		return ruleConditionInfo;
	}

	public final AppEntityInfo getEntityInfo ()
	{
	    return bFields.getEntityInfo ();
	}
	/**
	 * Sets up the pane based on rules action information.
	 * @param ruleConditionInfo
	 */
	public final void setRuleConditionInfo (AppRuleConditionInfo ruleConditionInfo, boolean bAllowNegate)
	{
		cbWhereOperator.setItems (new String [] { " ", AppUIManager.getLabelText (3047555177L).toUpperCase () });
		cbWhereOperator.setSelectedIndex (0);
		
		if (ruleConditionInfo != null)
        {
			AppOID[] attributes=ruleConditionInfo.getAttribute();
			bFields.setAttribute(ruleConditionInfo.getAttribute ());
			this.attribute=attributes;
			
			fillOperatorList (AppObjectModel.getAttributeInfo (this.attribute [this.attribute.length - 1]));
			updateFieldControl();
			updateValueControl();
			// A stored operator missing from the type-based list is inserted at the top rather
			// than lost.
			setOperator (ruleConditionInfo.getCriteriumOperator ());
			setValue (ruleConditionInfo.getValue ());
			setCompareAttributes (ruleConditionInfo.getCompareAttribute ());
			bTriggerAttribute.setValue (new Boolean (ruleConditionInfo.getTriggerOnThisAttribute ()));
			onConditionChanged (Event.EMPTY);
			cbWhereOperator.setSelectedIndex (ruleConditionInfo.isNegator () ? 1:0);
			
			// A timed part is loaded only when the offset is non-zero and a timed attribute
			// exists. An offset of -3,600,000 becomes diff 3,600,000 with index 0, mirroring
			// getRuleConditionInfo.
			if (ruleConditionInfo.getWhen () != 0 && ruleConditionInfo.getTimedAttribute () != null)
	        {
			    AppOID attribute[] = ruleConditionInfo.getTimedAttribute();
				setTimeAttribute (ruleConditionInfo.getTimedAttribute ());
				bTimeFields.setAttribute(attribute);
				isTimedConditionField.setValue (new Boolean (true));
				diff.setEnabled (true);
                cbBeforeAfter.setEnabled (true);
				bTimeFields.setEnabled (true);
		    
				long when = ruleConditionInfo.getWhen ();
				diff.setMillis (Math.abs (when));
				   
				cbBeforeAfter.setSelectedIndex (when < 0 ? 0 : 1);
				   
				// Loading a timed condition sets this pane's flags that
				// getRuleConditionInfo later writes into its result.
				onlyExecuteOnce = ruleConditionInfo.getOnlyExecuteOnce ();
				useSupportHours = ruleConditionInfo.getUseSupportHours ();
				bOnlyExecuteOnce.setValue (new Boolean (onlyExecuteOnce));
				bUseSupportHours.setValue (new Boolean (useSupportHours));
				bOnlyExecuteOnce.setEnabled(isTimedConditionField.getValueAsBoolean());
				bUseSupportHours.setEnabled(isTimedConditionField.getValueAsBoolean());					
            }
        }	
	    else
	    {
	    	// A new condition starts with the trigger checkbox on.
	    	bTriggerAttribute.setValue (Boolean.TRUE);
	    }
		setValueEnabled (true);
	}
	/**
	 * Fills both choosers and the value and right-side editors for the entity. The entity must be
	 * non-null because its ID is read. The support-hours checkbox is shown only when the entity
	 * home's ghost entity implements IAppUseSupportHours.
	 */
	public final void setEntityInfo (AppEntityInfo entityInfo)
	{

        bFields.setEntityInfo (entityInfo);
        bFields.setFieldInfo(getAttributes(entityInfo,null,0));

        bTimeFields.setEntityInfo (entityInfo);
        bTimeFields.setFieldInfo(getTimeAttributes(entityInfo,null,0));
        
        AppEntityHome eh = AppUIManager.getEntityHome (entityInfo.getID ());
        bUseSupportHours.setVisible (eh.getGhostEntity() instanceof IAppUseSupportHours);

		if (cfValue!=null)
		 {
		  cfValue.setEntityInfo (entityInfo);
		  rightSideAttribute.setEntityInfo (entityInfo);
		 }
	}

 /**
  * Shared handler for the negation, value, right-side and time choosers; it only forwards as a
  * condition change.
  */
 private void valueChanged(Object sender, Event e)
 {
	onConditionChanged (e);
 }
private static final boolean
getTimeAttributeIsInMenu(AppAttributeInfo theAttribute)
{
		 // Only visible, selector-listed, non-computed date attributes are
		 // offered as time attributes.
		 return theAttribute.getVisible() &&
		        theAttribute.getPrimitiveType()==AppPrimitiveTypeEnum.ptDate &&
				theAttribute.isShowInFieldSelector () &&
				!theAttribute.isComputed();
				
}

	/**
	   * Gets the currently selected value.  The return
	   * value can be a AppDate object or a Java standard object
	   * such as Integer or String.
	   */
	private final Object[] getValues() throws Exception
	{
		return cfValue.getValues();
	}
	private void setCompareAttributes (AppOID [] compareAttribute)
	{
	  rightSideAttribute.setAttribute (compareAttribute);
	}
	/** 
	   *   Get the fields which should appear in the menu 
	   * based upon the passed AppEntityInfo object.
	   *
	   * @param entityInfo the AppEntityInfo object enitity that specifies the set of 
	   *        fields to use.
	   * @param attrID the attribute path leading to this entity, or null
	   * @return an array of AppFields representing the valid fields.
	   */
	private static AppFieldInfo [] getAttributes(AppEntityInfo entityInfo,
		 													 							  AppOID [] attrID,
		 													 							  int depth)
		{
			if (entityInfo!=null)
			{
				AppFieldInfo[]fieldInfos = null;
			  Vector vAttributes = new Vector();
			  AppAttributeInfo[] attributesInfo = entityInfo.getAttributes();
			  AppArrays.sort(attributesInfo);
			  int
					count = attributesInfo.length;
			  for (int k=0;k<count;k++){
				AppAttributeInfo attributeInfo=attributesInfo[k];
				 
				 // don't show truncated entities
				 if (entityInfo.isCode() &&
		    	(attributeInfo.getEntityToInfo()==null||
				  attributeInfo.getEntityToInfo().getID().longValue()==81687L||
				  AppUtilities.equals(attributeInfo.getID(),entityInfo.getParentAttributeID())
				  ))
					continue; 
				
				AppOID oids[] = new AppOID[1]; oids[0]=attributeInfo.getID();
				if (attrID!=null) {
				  oids=new AppOID[attrID.length+1];
					for (int l=0; l<attrID.length;l++)
					  oids[l]=attrID[l];
				  oids[attrID.length]=attributeInfo.getID();
				}
				 // An attribute is first added if listable; the continue below only stops the
				 // descent into it.
				 if (getAttributeIsInMenu(attributeInfo))
					 if (!attributeInfo.isDependent())
							 vAttributes.addElement(new AppFieldInfo(oids));
				 
				if (attributeInfo.getSystemType() == 372965377L)
				  if (depth<MAX_MENU_DEPTH)
				  {
				  	// References without a target entity, or to code entities lacking code
				  	// attributes, are not descended into.
				  	if (attributeInfo.getEntityToInfo()==null ||
				  			(
		  					attributeInfo.getEntityToInfo().isCode() && !itemHasCodeAttributes(attributeInfo.getEntityToInfo())
		  					))
		  							continue;
					// The target entity is non-null after the check above, so this never returns
					// null and the loop needs no null check.
					fieldInfos=getAttributes(attributeInfo.getEntityToInfo(),oids,depth+1);
					for (int l=0; l<fieldInfos.length;l++)
						vAttributes.addElement(fieldInfos[l]);
				 }
				   
			 }
		 	  
			 fieldInfos = new AppFieldInfo [vAttributes.size()];
             vAttributes.copyInto(fieldInfos);
		 	   
		 	   return fieldInfos;
		 	   
	   		}
			else return null;
	}
	/**
	 * Mirrors the checkbox into the flag that getRuleConditionInfo writes.
	 */
	private void bOnlyExecuteOnceChanged (Object sender, Event e)
	{
		onlyExecuteOnce = bOnlyExecuteOnce.getValueAsBoolean ();
	}
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	private static Class classForName(String class_) { try { return Class.forName(class_); } 
 
  catch(ClassNotFoundException ce) { throw new NoClassDefFoundError(ce.getMessage()); }}

	/**
	 * Filled the first time setOperator rejects an operator, then reused.
	 */
	private static Class operatorEnumClass;

	   /**
	    * Resets the field, operator and values; the timed controls are left as they are.
	    */
	   public void clear()
	   {
		   bFields.setAttribute(null);
		   cbOperator.setSelectedIndex(-1);
		   cfValue.setValues(null);
	   }
		/**
	     * Forces update of the "Rightside  Field" control
	    */
	   private void updateFieldControl()
	   {
	       try
	       {
		       rightSideAttribute.suspendLayout();
		       
			   rightSideAttribute.setAttribute(null);
			   rightSideAttribute.setFieldInfo(null);
			   rightSideAttribute.setFieldInfo(getFieldInfosRightSideAttribute());
	       }
	       finally
	       {
	       	rightSideAttribute.resumeLayout();
	       }
		}

	/**
	 * Sets the right-side controls from the current operator; a missing operator counts as not
	 * required. A non-required operator disables everything and forces bEnabled false, which
	 * clears both sides and unchecks the radios. Otherwise the radio for whichever side already
	 * holds data is checked. Field comparison is barred for two operators or when no comparable
	 * attribute exists. The value radio becomes the default.
	 */
	private void setValueEnabled(boolean bEnabled)
	{
		boolean required = false;
		try
		{
			required = getOperator().required;
		}
		catch (Exception e) {}
		finally
		{
			if (!required)
			{
				rbValue.setEnabled(false);
				rbField.setEnabled(false);
				rightSideAttribute.setEnabled(false);
				cfValue.setEnabled(false);
				bEnabled = false;
			}
			else
			{
				rbValue.setEnabled(bEnabled);
				rbField.setEnabled(bEnabled);
				rightSideAttribute.setEnabled(rbField.getChecked());
				cfValue.setEnabled(rbValue.getChecked());
			}
			if (!bEnabled)
			{
				rightSideAttribute.setAttribute(null);
				cfValue.setValue(null);
				cfValue.setValues(null);
				// unchecking must not fire rightSideTypeChanged
				rbValue.removeOnCheckedChanged(ehRightSideTypeChanged);
				rbField.removeOnCheckedChanged(ehRightSideTypeChanged);
				rbValue.setChecked(false);
				rbField.setChecked(false);
				rbValue.addOnCheckedChanged(ehRightSideTypeChanged);
				rbField.addOnCheckedChanged(ehRightSideTypeChanged);
			}
			else
			{
				Object[] values = null;
				AppOID[] oids = null;
				try
				{
					values = getValues();
					oids = getCompareAttribute();
				}
				catch (Exception e) {}
				if (values != null)
					rbValue.setChecked(true);
				// When both sides hold data, the field radio is checked last.
				if (oids != null)
					rbField.setChecked(true);
			}
			int operatorValue = -1;
			try
			{
				operatorValue = getOperator().value;
			}
			catch (Exception e) {}
			// these operators cannot compare against another field
			if (operatorValue == 6 || operatorValue == 7)
			{
				rightSideAttribute.setAttribute(null);
				rightSideAttribute.setEnabled(false);
				rbField.setChecked(false);
				rbField.setEnabled(false);
				rightSideAttribute.setAttribute(null);
			}
			AppFieldInfo[] fieldInfos = getFieldInfosRightSideAttribute();
			// Null means no left attribute and leaves the field option unchanged; only an empty
			// list disables it.
			if (fieldInfos != null && fieldInfos.length == 0)
			{
				rightSideAttribute.setEnabled(false);
				rbField.setChecked(false);
				rbField.setEnabled(false);
			}
			// A required operator with neither radio checked defaults to comparing against a
			// value.
			if (!rbField.getChecked() && !rbValue.getChecked() && operatorValue != -1 && required)
				rbValue.setChecked(true);
		}
	}
	
	private final AppOID[] getAttribute()
	{
		return bFields.getAttribute();
	}

	private AppOID[] getCompareAttribute()
	{
		return rightSideAttribute.getAttribute();
	}
    private final void setTimeAttribute (AppOID timeAttribute [])
    {
    	this.timeAttribute = timeAttribute;
    }

	/**
	 * Selects the given operator by equals and ignores null. A valid operator that is not in the
	 * list is inserted at index 0 and selected. An invalid value throws WFCInvalidEnumException
	 * naming the operator enum class.
	 */
	private final void setOperator(AppCriteriumOperator operator)
	{
	   if (operator != null)
	   {
		 if (AppCriteriumOperatorEnum.valid(operator.value))
		   {
			boolean found = false;
			Object items[] = cbOperator.getItems();
		   	for (int i=0;i<items.length;i++)
			{
			 if (operator.equals((AppCriteriumOperator)items[i]))
			 {
				cbOperator.setSelectedIndex(i);
				found = true;
				break;
			 }
			}
			if (!found)
			{
		      cbOperator.beginUpdate();
			  cbOperator.insertItem (0, operator);
			  cbOperator.setSelectedIndex(0);
			  cbOperator.endUpdate();
			}
		   }
		   else
			throw new WFCInvalidEnumException("operator", operator.value, 
					operatorEnumClass != null ? operatorEnumClass : 
					(operatorEnumClass = classForName(
							"com.hp.ifc.util.marshal.AppCriteriumOperatorEnum")));
	   }
	}
    /**
     * fillOperatorList reads this visibility when it runs, so changing it later does not refresh
     * an already filled operator list.
     */
    public final void setTriggerOnThisFieldVisible (boolean bTriggerOnThisAttribute)
    {
        bTriggerAttribute.setVisible (bTriggerOnThisAttribute);
    }

	private final AppCriteriumOperator getOperator()
	{
	    return (AppCriteriumOperator) cbOperator.getSelectedItem();
	}
	/**
	 * Lists right-side candidates for the attribute cfValue holds, excluding that path itself. It
	 * returns null when cfValue has no attribute.
	 */
	private AppFieldInfo [] getFieldInfosRightSideAttribute ()
	{
		AppOID [] attribute = cfValue.getAttribute ();
		AppAttributeInfo attributeInfo = null;
		if (attribute != null)
		  attributeInfo = AppObjectModel.getAttributeInfo (attribute [attribute.length-1]);

		return getRightSideAttributes (bFields.getEntityInfo (), attributeInfo, attribute, null, 0, true);
	}
	/**
	 * Also clears the side not in use. The value radio clears the compare attribute and uses
	 * cfValue's condition. The field radio clears the value and builds a condition from the left
	 * path and operator with null values; the compare attribute is passed separately by
	 * getRuleConditionInfo. With neither checked, cfValue's condition is used.
	 */
	private final AppConditionInfo createConditionInfo()
	{
		AppConditionInfo conditionInfo = null;
		if (rbValue.getChecked())
		{
			rightSideAttribute.setAttribute(null);
			conditionInfo = cfValue.getConditionInfo();
		}
		else if (rbField.getChecked ())
		{
			cfValue.setValue(null);
			conditionInfo = new AppConditionInfo(bFields.getAttribute(),
												 getOperator().value,null, null);
		}
		else
			conditionInfo = cfValue.getConditionInfo();
		
		return conditionInfo; 

	}

	public final void removeOnConditionChanged (EventHandler handler)
	{ super.removeEventHandler (EVENT_CONDITION_CHANGED, handler); }

	/**
	 * A non-empty path is stored, the value cleared and the operators refilled for its last
	 * element. An empty or null path disables the operator and value controls. Both cases then
	 * refresh the right-side list and the value control.
	 */
	private void fieldTextChanged (Object sender, Event e)
	{
		AppOID[] attributes = bFields.getAttribute();
		if (attributes != null && attributes.length > 0)
		{
			this.attribute = attributes;
			setValue(null);
			fillOperatorList(AppObjectModel.getAttributeInfo(attributes[attributes.length - 1]));
			// Cleared again after the operator list is refilled, so the value is empty whichever
			// operator ends up selected.
			setValue(null);
		}
		else
		{
			setOperatorEnabled(false);
			setValueEnabled(false);
			setValue(null);
			this.attribute = null;
		}
		updateFieldControl();
		updateValueControl();
	}

}
