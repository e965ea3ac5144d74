/*
 * A criterion field for update rules that picks its value control from the current update operator
 * and the attribute's primitive type. onCreateControl builds one of three layouts: an attribute
 * chooser when the operator value is 8, the inherited value control for non-date types, or its own
 * offset control for dates. getValues, setValue and setValues route to fValue in the chooser and
 * offset layouts and to the superclass otherwise. setOperator stores the operator and recreates
 * the handle, which runs onCreateControl again, so entity info and checkForSameAttribute must be
 * set before that to reach the chooser. Changes in fValue reach handlers registered through
 * addOnUpdateValueChanged under EVENT_OFFSET_CHANGED.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.rul.AppUpdateDataOperator;
import com.hp.ifc.rep.rul.AppUpdateDataOperatorEnum;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.AppCriteriumField;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.fld.AppChooseAttributeField;
import com.hp.ifc.ui.fld.AppDeltaTimeField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppUtilities;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Component;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IComponent;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.util.Utils;

import java.util.Vector;

public class AppUpdateCriteriumField extends AppCriteriumField
{
  /**
   * Calls at levels 0 and 1 may recurse and a call at level 2 does not, so chooser paths hold at
   * most three attribute IDs.
   */
  private static final int MAXDEPTH = 2;
  /**
   * Null until setOperator is called; getValues, setValue, setValues and onLayout all test its
   * value for 8.
   */
  private AppUpdateDataOperator operator;
  /**
   * Control owned by this class in chooser and offset layouts; removeValueControl sets it back to
   * null, so in the plain layout it stays null and calls fall through to the superclass.
   */
  private IAppDataField fValue;
  /**
   * Set true only by the date branch of onCreateControl; setValue, setValues and onLayout use it
   * to pick the offset path.
   */
  private boolean bIsOffset = false;
  /**
   * Cached by onCreateControl and compared with operator.primitiveType in
   * getUpdateOperator(IAppDataType).
   */
  private int iPrimitiveType;
  private AppEntityInfo entityInfo;
  /**
   * When true, the chooser leaves out the path equal to this field's own attribute.
   */
  private boolean checkForSameAttribute = true;

  /**
   * Identity key, so only the handlers added through addOnUpdateValueChanged are found under it.
   */
  private static final Object EVENT_OFFSET_CHANGED = new Object();

  public static final String REVISION = "$Revision: 4 $";

  /**
   * Filled on first use by classForName and reused afterwards.
   */
  private static Class appTextClass;
  /**
   * One instance, created in the constructor, so the same object can be detached again in
   * removeValueControl.
   */
  private EventHandler ehOffsetValueChanged;

  /**
   * @see com.ms.wfc.ui.Control#onCreateControl()
   */
  protected void onCreateControl()
  {
    // The attribute info itself serves as the data type when present; without it the field falls
    // back to the AppText data type.
    IAppDataType appDataType = this.getAttributeInfo() == null ? AppDataTypes.get(appTextClass != null ? appTextClass : (appTextClass = classForName("com.hp.ifc.types.AppText"))) : this.getAttributeInfo();
    iPrimitiveType = appDataType.getPrimitiveType();
    AppUpdateDataOperator uop = this.getUpdateOperator();
    // Operator value 8 replaces any earlier control with a chooser whose entries come from
    // getAttributesForChooser, using entityInfo and checkForSameAttribute as they are at this
    // moment.
    if (uop != null && uop.value == 8)
    {
      removeValueControl();
      fValue = new AppChooseAttributeField();
      fValue.addOnValueChanged(ehOffsetValueChanged);
      fValue.setLabel(null);
      fValue.setRequired(true);
      ((AppChooseAttributeField)fValue).setEntityInfo(entityInfo);
      ((AppChooseAttributeField)fValue).setFieldInfo(AppUpdateCriteriumField.getAttributesForChooser(
        entityInfo,
        this.getAttributeInfo(),
        this.getAttribute(), 
        this.checkForSameAttribute));
      this.add((Control) fValue);
    }
    else if (iPrimitiveType != AppPrimitiveTypeEnum.ptDate)
    {
      bIsOffset = false;
      if (appDataType != null)
      {
        removeValueControl();
      }
      // Non-date types clear the control built here and let the superclass build its standard
      // value control.
      super.onCreateControl();
    }
    else
    {
      bIsOffset = true;
      if (appDataType != null)
      {
        removeValueControl();
        // Without a matching operator, a date falls back to operator 5, which
        // onCreateOffsetControl turns into an AppEditField; a date operator with value 2 gives an
        // AppDeltaTimeField instead.
        AppUpdateDataOperator op = getUpdateOperator(appDataType);
        if (op != null)
        {
          onCreateOffsetControl(appDataType, op.value);
        }
      }
    }
  }

  /**
   * @see com.ms.wfc.ui.Control#onLayout(LayoutEvent)
   */
  protected void onLayout(LayoutEvent levent)
  {
    // Chooser and offset layouts just stretch fValue to the full width; other layouts use the
    // superclass layout.
    if (bIsOffset || this.operator != null && this.operator.value == 8)
    {
      if (this.getControlCount() > 0)
      {
        int width = this.getWidth();
        Control ctrl = (Control) fValue;
        if (fValue != null)
        {
          ctrl.setWidth(width);
        }
      }
    }
    else
    {
      super.onLayout(levent);
    }
  }

  /**
   * @see com.hp.ifc.ui.AppCriteriumField#getValues()
   */
  public Object[] getValues()
  {
    if (fValue != null)
    {
      Object value = null;
      // Check for Time field before text field
      if (fValue instanceof AppDeltaTimeField)
      {
        // Zero milliseconds counts as no value, so getValues returns null; otherwise, for example,
        // 90000 becomes the text "90000".
        Long millis = new Long(((AppDeltaTimeField) fValue).getMillis());
        if (millis.equals(new Long("0")))
          return null;

          value = AppDataTypes.get(appTextClass != null ? appTextClass : (appTextClass = classForName("com.hp.ifc.types.AppText"))).toObject(AppUIManager.getSession(), millis.toString());
      }
      else if (fValue instanceof AppChooseAttributeField)
      {
        // The chooser's selection is returned as it is, without wrapping.
        return ((AppChooseAttributeField)fValue).getAttribute();
      }
      else if (fValue.getDelegate() instanceof Edit)
      {
        Edit edit = (Edit) fValue.getDelegate();
        // A read-only edit gives no value.
        if (!edit.getReadOnly())
        {
          value = AppDataTypes.get(appTextClass != null ? appTextClass : (appTextClass = classForName("com.hp.ifc.types.AppText"))).toObject(AppUIManager.getSession(), ((Control) edit).getText());
        }
      }
      // A single value is wrapped in a one-element array, and null stays null.
      return value == null ? null : new Object[] { value };
    }
    else
    {
      return super.getValues();
    }
  }

  protected void onOffsetChanged(Event event)
  {
    Delegate d = super.getEventHandler(EVENT_OFFSET_CHANGED);
    if (d != null)
    {
      ((EventHandler) d).invoke(this, event);
    }
  }

  /**
   * Entry point: starts at recursion level 0 with no path prefix.
   */
  static AppFieldInfo[] getAttributesForChooser(
      AppEntityInfo entityInfo, AppAttributeInfo field, AppOID[] origAttr, boolean checkForSameAttribute)
  {
    return AppUpdateCriteriumField.getAttributesForChooser(
        entityInfo, field, origAttr, null, 0, checkForSameAttribute);
  }

  /**
   * Find all attributes that are appropriate for putting as contents of this field. At this point, we have focused
   * down on a particular field that requires an attribute value. We want to search through all the attributes
   * of the entity to find the ones that are appropriate.
   * @param recursionLevel - The method recurses through the attributes to find attributes on far side of related
   * entity, but only go 2 levels deep and no more.
   **/
  private static AppFieldInfo[] getAttributesForChooser(
      AppEntityInfo entityInfo, AppAttributeInfo field, AppOID[] origAttr,
      AppOID[] oldRel, int recursionLevel, boolean checkForSameAttribute)
  {
    // Null entity or target field gives null, not an empty array; the recursive caller skips a
    // null result.
    if ((entityInfo == null) || (field == null))
    {
      // The recursive caller skips a null result, so an unresolvable target entity only drops that
      // branch.
      return null;
    }

    //recursionLevel MUST be less than MAXDEPTH to recurse into the related entity
    //Search for all the attributes in entityInfo that can
    // be used as in-built function parameter type
    Vector attributes = new Vector();
    AppAttributeInfo[] allAttr = entityInfo.getAttributes();
    for (int i=0;i<allAttr.length;i++)
    {
      AppAttributeInfo attrEl = allAttr[i];
      // The path is the prefix plus this attribute, for example prefix [A, B] and attribute C give
      // [A, B, C].
      AppOID[] thisRel = new AppOID[]{attrEl.getID()};
      if (oldRel != null)
      {
       //create a new oid array
       thisRel = new AppOID[oldRel.length + 1];
       for (int ii=0;ii<oldRel.length;ii++)
       {
        thisRel[ii] = oldRel[ii];
       }//end of for (int ii=0;......
       thisRel[oldRel.length] = attrEl.getID();
      }//end of if (oldRel != null)

      //skip the original attribute itself when requested
      if (!checkForSameAttribute || !AppUtilities.equals(origAttr, thisRel))
      {
        // Dependent attributes are never listed, but they can still be followed below.
        if (isAttributeValid(field,attrEl) &&
        (attrEl.isDependent()== false))
        {
          attributes.addElement(new AppFieldInfo(thisRel));
        }
        // Attributes of system type 372965377L, the type for which isAttributeValid compares
        // target entities, are followed into their target entity whether or not they were listed
        // themselves.
        if ((attrEl.getSystemType() == 372965377L)
          && (recursionLevel < MAXDEPTH))
        {
          AppFieldInfo[] attrChooserContext = getAttributesForChooser
            (attrEl.getEntityToInfo(),field,origAttr,thisRel,
            recursionLevel+1, checkForSameAttribute);
          for (int ii=0;attrChooserContext != null && ii<attrChooserContext.length;ii++)
          {
            attributes.addElement(attrChooserContext[ii]);
          }
        }
      }
    }// for (int i=0;...
    // Each attribute comes before the paths reached through it.
    AppFieldInfo[] outResult = new AppFieldInfo[attributes.size()];
    attributes.copyInto(outResult);
    return outResult;
  }

  private static boolean isAttributeValid( AppAttributeInfo field,AppAttributeInfo attr)
  {
    if ((field == null) || (attr == null))
    {
      return false;
    }

    // Only attributes shown in the field selector and of one of the four listed system types
    // qualify.
    if (!attr.isShowInFieldSelector() || 
        attr.getSystemType() != 372965377L &&
        attr.getSystemType() != 372965382L &&
        attr.getSystemType() != 372965383L &&
        attr.getSystemType() != 372965384L
        )
    {
      return false;
    }

    // Text fields accept any qualifying attribute.
    if (field.getPrimitiveType() == AppPrimitiveTypeEnum.ptText)
    {
      return true;
    }

    // Boolean, date and number fields need an attribute of the same primitive type.
    if (field.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean ||
    field.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate ||
    field.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)
    {
      // for primitive types the primitive type of both
      // the attributes should be same
      if (field.getPrimitiveType() == attr.getPrimitiveType())
      {
        return true;
      }
    }

    // Two attributes of system type 372965377L match when both point to an entity with the same
    // ID.
    if (field.getSystemType() == 372965377L
     && attr.getSystemType() == 372965377L
     && field.getEntityToInfo() != null
     && attr.getEntityToInfo() != null
     && field.getEntityToInfo().getID().equals(attr.getEntityToInfo().getID()))
    {
      return true;
    }

    // For example, a number field and a text attribute end here and give false.
    return false;
  }

  public AppUpdateCriteriumField()
  {
    // The delegate is bound by method name to the private offsetValueChanged.
    ehOffsetValueChanged = new EventHandler(this, "offsetValueChanged");
  }

  public final void addOnUpdateValueChanged(EventHandler handler)
  {
    // The handler is stored under the offset key and also passed to the superclass's value-changed
    // event, so it hears changes in all three layouts.
    addEventHandler(EVENT_OFFSET_CHANGED,handler);
    super.addOnValueChanged(handler);
  }

  public final void removeOnUpdateValueChanged(EventHandler handler)
  {
    removeEventHandler(EVENT_OFFSET_CHANGED,handler);
    super.removeOnValueChanged(handler);
  }

  public AppUpdateDataOperator getUpdateOperator()
  {
    return operator;
  }

  /**
   * @see com.hp.ifc.ui.AppCriteriumField#isRange(int)
   */
  protected boolean isRange(int primitiveType)
  {
    // Update criteria take one value, never a range.
    return false;
  }

  private AppUpdateDataOperator getUpdateOperator(IAppDataType adt)
  {
    AppUpdateDataOperator uop = null;
    // The current operator is reused only if it was made for the same primitive type.
    if (operator != null && operator.primitiveType == iPrimitiveType)
    {
      uop = operator;
    }
    if (uop == null)
    {
      // A date defaults to operator 5, all other types default to operator 1.
      if (iPrimitiveType == AppPrimitiveTypeEnum.ptDate)
      {
        uop = AppUpdateDataOperatorEnum.getOperator(iPrimitiveType, 5);
      }
      else
      {
        uop = AppUpdateDataOperatorEnum.getOperator(iPrimitiveType, 1);
      }
    }
    return uop;
  }

  /**
   * @see com.hp.ifc.ui.AppCriteriumField#setValue(Object)
   */
  public void setValue(Object object)
  {
    AppUpdateDataOperator uop = this.getUpdateOperator();
    // In the chooser layout the object goes to the chooser as it is.
    if (uop != null && uop.value == 8)
    {
      this.fValue.setValue(object);
    }
    else if (bIsOffset)
    {
      // The offset layout turns the object into an array: null stays null, an array is cast, and a
      // single value is wrapped.
      if (object == null)
      {
        setValues(null);
      }
      else if (object.getClass().isArray())
      {
        setValues((Object[])object);
      }
      else
      {
        setValues(new Object[] { object });
      }
    }
    else
    {
      super.setValue(object);
    }
  }

  /**
   * @see com.hp.ifc.ui.AppCriteriumField#setValues(Object[])
   */
  public void setValues(Object[] objects)
  {
    AppUpdateDataOperator uop = this.getUpdateOperator();
    if (uop != null && uop.value == 8)
    {
      // The chooser gets the whole array, not just its first element.
      this.fValue.setValue(objects);
    }
    else if (bIsOffset)
    {
      Object value = null;
      // Only the first element is used, and an empty array counts as null.
      if (objects != null && objects.length > 0)
      {
        value = objects[0];
      }
      if (fValue instanceof AppDeltaTimeField )
      {
        // Delta time values are expected as a String of milliseconds; a null value clears to zero
        // and a non-numeric value throws here.
        long longVal = value == null ? 0L : new Long((String)value);
        ((AppDeltaTimeField) fValue).setMillis(longVal);
      }
      else if (fValue != null)
      {
        // Other offset controls convert the value through their own data type first.
        value = fValue.getDataType().toObject(AppUIManager.getSession(), value);
        fValue.setValue(value);
      }
    }
    else
    {
      super.setValues(objects);
    }
  }

  private void removeValueControl()
  {
    // Clears both the inherited control fValue1 and this class's fValue: each is detached from its
    // handler, removed, disposed and set to null, so a rebuild starts with no value control.
    if (fValue1 != null)
    {
      fValue1.removeOnValueChanged(ehValueChanged);
      super.remove((Control) fValue1);
      ((IComponent) fValue1).dispose();
      fValue1 = null;
    }
    if (fValue != null)
    {
      fValue.removeOnValueChanged(this.ehOffsetValueChanged);
      this.remove((Control) fValue);
      ((IComponent) fValue).dispose();
      fValue = null;
    }
  }

  /**
   * Set the entity into which the field values are to be used.
   * @param entityInfo
   */
  public void setEntityInfo(AppEntityInfo entityInfo)
  {
    this.entityInfo = entityInfo;
  }

  protected void onCreateOffsetControl(IAppDataType adt, int operator)
  {
    if (adt == null)
    {
      return;
    }
    switch (operator)
    {
      // Operators 2, 3, 6 and 7 get a delta-time control, and every other operator gets a plain
      // edit field.
      case 2 :
      case 3 :
      case 6 :
      case 7 :
      {
        fValue = new AppDeltaTimeField();
        fValue.setDataType(adt);
        break;
      }
      default :
      {
        fValue = new AppEditField();
        fValue.setDataType(adt);
        break;
      }
    }
    if (fValue != null)
    {
      // The new control copies the enabled state and shows the attribute text as its label, or
      // none when labels are hidden.
      fValue.setEnabled(this.getEnabled());
      if (this.getShowLabel())
      {
        if (this.getAttributeInfo() != null)
        {
          fValue.setText(this.getAttributeInfo().getText());
        }
      }
      else
      {
        fValue.setLabel(null);
      }
      fValue.addOnValueChanged(ehOffsetValueChanged);
      // An editable text control also reports each text change, not only committed values.
      if (fValue.getDelegate() instanceof Edit)
      {
        Edit edit = (Edit) fValue.getDelegate();
        if (!edit.getReadOnly())
        {
          edit.addOnTextChanged(ehOffsetValueChanged);
        }
      }
      if (fValue instanceof AppDeltaTimeField)
      {
        ((AppDeltaTimeField) fValue).addOnValueChanged(ehOffsetValueChanged);
      }
      this.add((Control) fValue);
    }
  }

  public void setCheckForSameAttribute(boolean checkForSameAttribute)
  {
    // Takes effect the next time the control is created.
    this.checkForSameAttribute = checkForSameAttribute;
  }

  public void setOperator(AppUpdateDataOperator operator)
  {
    // Nothing happens when the operator is unchanged.
    if (!Utils.equals(this.operator, operator))
    {
      if (this.getValues() != null)
      {
        // When values are present, switching to operator 9 or 4 first clears them through the
        // still-active old layout.
        if (operator.value == 9
        ||  operator.value == 4)
        {
          this.setValue(null);
        }
      }
      this.operator = operator;
      // Setting the operator before recreating the handle makes onCreateControl build the layout
      // for the new operator.
      this.recreateHandle();
    }
  }

  private void offsetValueChanged(Object source, Event e)
  {
    onOffsetChanged(e);
  }

  private static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
      // Turns the checked exception into an error, so the callers need no try block.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
