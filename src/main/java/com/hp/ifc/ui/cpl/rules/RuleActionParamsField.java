package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.actions.AppRuleParameterInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppFieldArrowButton;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppMemoField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;

import java.util.Vector;

/**
 * This class is used to encapsulate logic of text field and button field work
 * with action parameters.
 *
 * @version 	$Revision: 11 $
 */
public class RuleActionParamsField extends AppMemoField
{
  /**
   * Last text either produced by fillActionParamsField or parsed by getActionParameters; a
   * differing edit text means the cached parameters are stale.
   */
  protected String sOriginalText;
  protected final AppFieldArrowButton bFields;
  protected Edit e;
  protected final AppStaticText lInsert;
  private AppRuleParameterInfo[] _actionParameters;
  private AppEntityInfo _entityInfo;

  public static final String REVISION = "$Revision: 11 $";

  //-----------
  /**
   * Turns on/off 64K option for the button's modal selection dialog.
   */
  public void setShow64KField(boolean showSuper)
  {
	if (bFields != null)
		bFields.setShow64KField(showSuper);
  }

  /**
   * Sets the context menu used by the field-arrow button.
   */
  protected void setFieldContextMenu(ContextMenu menu)
  {
  	bFields.setFieldContextMenu(menu);
  }

  /**
   * Sets field-arrow button availability.
   */
  public void setButtonEnabled(boolean enabled)
  {
   	bFields.setEnabled(enabled);
    lInsert.setEnabled(enabled);
  }

  /**
   * Returns the action parameters. If the text of the edit control has
   * changed, the parameters are parsed again from that text.
   */
  public AppRuleParameterInfo[] getActionParameters()
  {
    String sText = ((Control)e).getText();
    // Re-parsing happens only when the text differs from the last seen text, so repeated calls
    // return the same array instance.
    if (!sText.equals(sOriginalText))
    {
      _actionParameters = stringToParams(sText, _entityInfo);
      sOriginalText = sText;
    }
    return _actionParameters;
  }

  public RuleActionParamsField()
  {
    ((Control)this).setContextMenu(null);
    ((Control)this).setAnchor(12);
    setText(AppUIManager.getLabelText(416496L));

    // The memo field's delegate is the Edit; all text and caret handling goes through this
    // control.
    e = (Edit)getDelegate();
    e.setMaxLength(1000);
    ((Control)e).setHeight(((Control)this).getHeight() - 45);
    ((Control)e).setWidth(((Control)this).getWidth());

    // Field button
    bFields = new AppFieldArrowButton(AppUIManager.getLabelText(2464153907L));

    ((Control)bFields).setAnchor(10);
    ((Control)bFields).setLocation(
      ((Control)this).getWidth()-(AppUIManager.DEFAULT_LABEL_SIZE.x-5),
      50);
    ((Control)bFields).setHeight(26);
    ((Control)bFields).setWidth(100);
    bFields.setEditReadOnly(true);
    bFields.setAbstractAllowed(true);
    bFields.setRequired(true);
    // we only allow 3 levels for parameter use...
    bFields.setMenuDepth(3);
    ((Control)bFields).setTabStop(false);
    ((Control)this).setHeight(((Control)bFields).getBottom());

    ((Control)this).add(bFields);

    // Static text description
    lInsert  = new AppStaticText();
    lInsert.setText(AppUIManager.getLabelText(281478306398210L)+":");
    ((Control)lInsert).setLocation(((Control)bFields).getLeft()-50,
      ((Control)bFields).getTop()+2);
    ((Control)lInsert).setAnchor(10);
    // We don't want the label to accept the tab focus.
    ((Control)lInsert).setTabStop(false);
    ((Control)this).add(lInsert);
  }

  public void setReadonly(boolean state)
  {
    // Skipping an unchanged state avoids re-enabling the button and label when readonly is set to
    // its current value.
    if ( getReadonly() != state )
    {
      super.setReadonly(state);
      bFields.setEnabled(!state);
      lInsert.setEnabled(!state);
      ((Control)e).setEnabled(!state);
    }
  }

  public void setEntityInfo(AppEntityInfo info)
  {
    // This call throws on a null argument; a null entity cannot be set here.
    if (!info.equals(_entityInfo))
    {
      bFields.setEntityInfo(info);
      _entityInfo = info;
    }
  }


  protected void setEditLabelText(String labelText)
  {
    setText(labelText);
  }

  protected void setInsertLabelText(String labelText, int distance)
  {
    lInsert.setText(labelText);
    ((Control)lInsert).setLocation(((Control)bFields).getLeft()-distance,
      ((Control)bFields).getTop()+2);
    ((Control)lInsert).setWidth(distance);
  }

  protected void addInsertEventHandler()
  {
      bFields.addOnTextChanged(new EventHandler(this,"insertText"));
  }

  protected void setInsertLabelText(String labelText)
  {
    lInsert.setText(labelText);
  }

  public void fillActionParamsField(AppRuleParameterInfo[] parameters)
  {
    // A null or empty array leaves the text, cached parameters and original text untouched.
    if (parameters != null && parameters.length > 0)
    {
      StringBuffer buff = new StringBuffer();
      String sParamText;
      String sParamAttribute;
      for (int i = 0; i < parameters.length; ++i)
      {
        sParamText = parameters[i].getPreText();
        sParamAttribute = parameters[i].getParamAttributeToString();
        // A parameter with pre-text "Hi " and attribute "Name" becomes "Hi [Name]"; the bracketed
        // form is what stringToParams parses back.
        buff.append((sParamText.equals("") ? "" : sParamText));
        buff.append((sParamAttribute.equals("") ? "" :
          "["+ sParamAttribute +"]"));
      }
      // Recording the text before setValue lets getActionParameters return this array without
      // re-parsing.
      sOriginalText = buff.toString();
      setValue(sOriginalText);
      _actionParameters = parameters;
    }
  }

  public void setButtonVisible(boolean buttonVisible)
  {
	((Control)bFields).setVisible(buttonVisible);
	((Control)lInsert).setVisible(buttonVisible);
	bFields.setEnabled(buttonVisible);
	lInsert.setEnabled(buttonVisible);
  }

  /**
   * Inserts the field chosen with the button at the caret position.
   */
  protected void insertText( Object source, Event event)
  {
    String s = bFields.getEditText();
    //the selection item does not place itself in square bracket so need to do with explicitly here
    int iSel = e.getSelectionStart();

    // Splitting at the selection start inserts at the caret; any selected text is kept, not
    // replaced.
    String sBefore = ((Control)e).getText().substring(0, iSel);
    String sAfter = ((Control)e).getText().substring(iSel);
    ((Control)e).setText(sBefore + "[" + s + "]" + sAfter);

    // The caret moves past the inserted text and both brackets: inserting "Name" at 3 puts it at 3
    // + 4 + 2 = 9.
    e.setSelectionStart(iSel + s.length() + 2);
  }

  /**
   * This method determines whether entity set attributes allowed to be used
   * as parameters.
   */
  public void setNoEntitySetRefs(boolean bNoEntitySetRefs)
  {
    if (bFields != null)
      bFields.setNoEntitySetRef(bNoEntitySetRefs);
  }

  /**
   * This method returns state of allowing entity set refs to be used
   * as parameters.
   */
  public boolean getNoEntitySetRefs()
  {
    return bFields.getNoEntitySetRef();
  }

  /**
   * Splits the text into literal parts of at most 50 characters and
   * [attribute] references that can be resolved for the entity.
   */
  protected AppRuleParameterInfo[] stringToParams(String string,
    AppEntityInfo entityInfo)
  {
    // A null string yields null, not an empty array; any other string yields a non-null array.
    if (string == null)
      return null;

    Vector params = new Vector();
    int last = 0, begin, end;
    String str = string;
    int paramCount = 0;
    AppOID[] attrSet;
    String text;

    while (last < str.length())
    {
      text = null;
      attrSet = null;
      begin = str.indexOf('[', last);
      // have a start to go on?
      if ((begin >=0) && ((begin - last) < 50))
      {
        text = str.substring(last, begin);
        end = str.indexOf(']', begin);
        // With no closing ']', attrSet stays null and the text falls through to the literal branch
        // below.
        if (end > 0)
        {
          String attName = str.substring((begin + 1), end);
          AppOID[][] allSets =
            entityInfo.getAttribsSetFromAttributeName(attName);
          // Breaking out of this labelled block keeps the selectable attrSet; falling out of the
          // loop reaches the reset to null, so unresolved names become literal text.
          AttrSetCheck:
          if (allSets != null)
          {
            // pick the first version of an attribute we can display
            AppAttributeInfo attInfo = null;
            for (int i = 0; i < allSets.length; ++i)
            {
              attrSet = allSets[i];
              if (attrSet != null && attrSet.length > 0)
              {
                attInfo = AppObjectModel.getAttributeInfo(
                  attrSet[attrSet.length - 1]);
                // Can we display this attribute?
                if (bFields.getAttributeIsSelectable(attInfo,
                  this.bFields.getEntityInfo(),attrSet.length-1))
                {
                  break AttrSetCheck;
                }
              }
            }
            attrSet = null;
          }
        }
        if (attrSet != null)
        { // update the pointer past the ]
          // The literal before '[' and the attribute form one parameter; parsing resumes after
          // ']'.
          last = end + 1;
        }
      }
      if (attrSet == null)
      {
        // didn't find a good attribute set to work on, so treat it as a
        // literal up to the end or to the next 'special field'
        end = ((str.length() - last) > 50) ?
          (last + 50) : str.length();
        int next = (begin >= 0) ? str.indexOf('[', begin + 1) : -1;
        if ((next > 0) && (next < end))
          end = next;
        text = str.substring(last, end);
        last = end;
      }
      // Empty literals with no attribute, such as text directly before a '[', are not stored as
      // parameters.
      if (((text != null) && (text.length() > 0)) || (attrSet != null))
      {
        AppOID ruleParameterIDOID = AppOIDFactory.create();

        params.addElement(
          new AppRuleParameterInfo(
          ruleParameterIDOID,
          paramCount++,
          text,
          attrSet));
      }
    }

    AppRuleParameterInfo[] returnObj = new AppRuleParameterInfo[params.size()];

    params.copyInto(returnObj);
    return returnObj;
  }

 }
