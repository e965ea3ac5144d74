/*
 * Pastes clipboard text into the focused control of the active form. A native edit control pastes
 * by itself, while an application data field gets the text as its whole value. Other controls have
 * their text replaced, except buttons, radio buttons and check boxes.
 */
package com.hp.ifc.ui.cmd;

import com.ms.wfc.app.Clipboard;
import com.ms.wfc.app.IDataObject;
import com.ms.wfc.ui.Form;

/**
The <code>EditPaste</code> command inserts text into the active control.
*/
public final class EditPaste
    extends com.hp.ifc.ui.AppCommand
{
  public static final String
  REVISION = "$Revision: 5 $";
  
  protected void
  onExecute(final com.hp.ifc.ui.CommandBarEvent ex)
  {
    super.onExecute(ex);

    Clipboard c = new Clipboard();
    IDataObject dobj = c.getDataObject();
    String text = null;

    if (dobj != null)
    {
      // get the formats of the data stored in the clip board
      dobj.getFormats();

      // Only the "Text" format is read, so other clipboard content leaves every control unchanged.
      if (dobj.getDataPresent("Text"))
        text = (String)dobj.getData("Text");

      if (text != null)
      {
         Form f = com.ms.wfc.app.Application.getActiveForm();
         if (f != null)
         {
            com.ms.wfc.ui.Control a = f.getActiveControl();
            // The edit control does its own paste, so the text read above only serves as a check
            // that text is present.
            if (a instanceof com.ms.wfc.ui.Edit)
              ((com.ms.wfc.ui.Edit)a).paste();
            else
            {
              // The text becomes the field's whole value rather than being inserted at the caret.
              if (a instanceof com.hp.ifc.ui.IAppDataField)
              {
                ((com.hp.ifc.ui.IAppDataField)a).setValue(text);
              }
              else
              {
                // do not change the text for various button controls and
                // radiobuttons/checkboxes
                if (a != null && !((a instanceof com.ms.wfc.ui.Button) ||
                      (a instanceof com.hp.ifc.ui.AppButton) ||
                      (a instanceof com.hp.ifc.ui.AppArrowButton) ||
                      (a instanceof com.ms.wfc.ui.RadioButton) ||
                      (a instanceof com.ms.wfc.ui.CheckBox)))
                  a.setText(text);
              }
            }
          }
      }
    }
  }

}
