package com.hp.ifc.ui;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.KeyPressEventHandler;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

//+---------------------------------------------------------------------------
//
//  File: CustomFileTypeDialog.java
//
//  Description: Implementation for the Custom File Type Dialog
//
//----------------------------------------------------------------------------

class
CustomFileTypeDialog
    extends AppDialog
{
    private final ComboBox cbFieldDelim;
        /* ComboBox for the field delimiters */
    private final ComboBox cbRowDelim;
        /* ComboBox for the row delimiters */
    private final ComboBox cbTextQualifier;
        /* ComboBox for the text qualifiers */
    private final Control lFieldDelim;
        /* Label for the field delimiter */
    private final Control lRowDelim;
        /* Label for the row delimiter */
    private final Control lTextQualifier;
        /* Label for the text qualifier */
    private final CheckBox cbIncludeHeaders;
        /* CheckBox to include headers */
    private final RadioButton rbFixedWidth;
        /* Radiobutton for the fixed width */
    private final RadioButton rbDelimited;
        /* Radiobutton for the delimited width */
    private final Edit ePreview;
        /* The sample edit box */

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.setFileType
    //
    //  Synopsis:   Sets the file type for this dialog's interface
    //
    //  Arguments:  [infoInput] - The file type structure
    //
    //  Returns:    n/a
    //
    //----------------------------------------------------------------------------

    public void
    setFileType (AppExportFileTypeInfo infoInput)

    {
       // The value is matched against each list row's data, not its shown text, so "\t" selects
       // the tab entry; a value with no match is typed in as custom text.
       setComboBoxValue (cbFieldDelim, infoInput.fieldDelim);
       setComboBoxValue (cbRowDelim, infoInput.rowDelim);
       setComboBoxValue (cbTextQualifier, infoInput.textQualifier);
       // The radio buttons are left alone: fixed width stays disabled and delimited stays checked
       // whatever the input holds.
       cbIncludeHeaders.setChecked (infoInput.includeHeaders);
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.textQualifierLeave
    //
    //  Synopsis:   Event handler that fires when the user leaves the text
    //              qualifier field
    //
    //  Arguments:  [objOn] - The object that raised the event
    //              [ev] - The event struct
    //
    //  Returns:    n/a
    //
    //----------------------------------------------------------------------------

    private void
    textQualifierLeave
            (
            Object objOn,
            Event ev
            )

    {
        String strTextQualifier;

        strTextQualifier = cbTextQualifier.getText();

        // A qualifier longer than two characters or holding a letter or digit is rejected; an
        // empty qualifier passes both tests.
        if (strTextQualifier.length () > 2 || AppUtilities.containsLetterOrDigit (strTextQualifier))

        {
            // The label text loses its "&" so the mnemonic marker does not show in the error box.
            AppUIManager.showErrorBox (AppMsg.create (15L), AppUtilities.replace (lTextQualifier.getText (), "&", "", false));
            // Focus goes back to the combo box so the user must correct the value before moving
            // on.
            cbTextQualifier.focus ();
        }
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.textQualifierKeyPress
    //
    //  Synopsis:   Key press event handler for the text qualifier cb
    //
    //  Arguments:  [fromWhat] - Who fired the event
    //              [event] - The key press event
    //
    //  Returns:    n/a
    //
    //----------------------------------------------------------------------------

    private void
    textQualifierKeyPress
            (
            Object fromWhat,
            KeyPressEvent event
            )

    {
        // Letters and digits are swallowed at the keyboard; pasted text can still contain them,
        // which is why the leave handler checks again.
        if (Character.isLetterOrDigit (event.keyChar))
        {
            event.handled = true;
        }
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.checkedChanged
    //
    //  Synopsis:   Event handler for either of the radiobuttons
    //
    //  Arguments:  [objOn] - The object that's firing
    //              [ev] - The event
    //
    //  Returns:    n/a
    //
    //----------------------------------------------------------------------------

    private void
    checkedChanged
            (
            Object objOn,
            Event ev
            )

    {
        // Both radio buttons share this handler, so either one changing state refreshes the
        // enabled controls.
        updateControls ();
    }

    //+---------------------------------------------------------------------------
    //
    //  Constructor: CustomFileTypeDialog.CustomFileTypeDialog
    //
    //  Synopsis:    Sets up this dialogs interface
    //
    //  Arguments:   n/a
    //
    //  Returns:     n/a
    //
    //----------------------------------------------------------------------------

    CustomFileTypeDialog ()

    {
       // The dialog has been created by the superclass before any control is built here.
       super (1);
       EventHandler checkedChanged;
       Control pPreview;
       Label lPreview;
       Point size;
       String strText;

       this.setClientSize (300, 240);

       // Set the display text
       setText (getWizardText (3036151930L));

       // Set up the event handler for the two radiobuttons
       checkedChanged = new EventHandler (this, "checkedChanged");

       // Create the radiobuttons
       rbFixedWidth = AppUIManager.createRadioButton (getWizardText (3036151871L));
       rbFixedWidth.setLocation (7, 7);
       rbFixedWidth.addOnCheckedChanged (checkedChanged);
       // Fixed width cannot be chosen, so delimited is the only live mode and the delimiter
       // controls start enabled.
       rbFixedWidth.setEnabled (false);

       strText = getWizardText (3036151872L);
       // The "&" makes the first letter the mnemonic, while the size is measured on the text
       // without it.
       rbDelimited = AppUIManager.createRadioButton ("&" + strText);
       rbDelimited.setLocation (7, 31);
       size = AppUIManager.getTextSize (strText);
       rbDelimited.setClientSize (size);
       rbDelimited.setChecked (true);
       rbDelimited.addOnCheckedChanged (checkedChanged);

       // Create the field delimiter list box
       cbFieldDelim = new ComboBox();
       // Every combo box uses the same style, so typed custom values are read back through getText
       // in getComboBoxValue.
       cbFieldDelim.setStyle (1);
       cbFieldDelim.setLocation (100, 51);
       cbFieldDelim.setWidth (80);

       // Create the row delimiter list box
       cbRowDelim = new ComboBox();
       cbRowDelim.setStyle (1);
       cbRowDelim.setLocation (100, 76);
       cbRowDelim.setWidth (80);

       // Create the text qualifier list box
       cbTextQualifier = new ComboBox();
       cbTextQualifier.setStyle (1);
       cbTextQualifier.setLocation (100, 101);
       cbTextQualifier.setWidth (80);

       // Create the checkbox for the headers
       cbIncludeHeaders = new CheckBox ();
       cbIncludeHeaders.setText (getWizardText (3036151873L));
       cbIncludeHeaders.setLocation (7, 140);
       cbIncludeHeaders.setWidth (150);

       // This is the preview text panel
       ePreview = new Edit ();
       ePreview.setBackColor (Color.CONTROL);
       ePreview.setMultiline (true);
       ePreview.setReadOnly (true);
       ePreview.setTabStop (false);
       ePreview.setClientSize (280, 45);
       // The preview edit sits at y 0 inside its own panel; the panel positions it on the form.
       ePreview.setLocation (7, 0);

       lFieldDelim = new Label();
       lFieldDelim.setText (getWizardText (3036151874L));
       lFieldDelim.setLocation (25, 51);

       // Create the lables and their position
       lRowDelim = new Label();
       lRowDelim.setText (getWizardText (3044737114L));
       lRowDelim.setLocation (25, 76);
       lTextQualifier = new Label();
       lTextQualifier.setText (getWizardText (3036151875L));
       lTextQualifier.setLocation (25, 101);
       lPreview = new Label();
       lPreview.setText (getWizardText (3036151876L));
       lPreview.setLocation (7, 170);

       // Create the dock panel to hold the editbox
       pPreview = new Control ();
       pPreview.setDock (2);
       // The panel is 5 pixels taller than the edit, e.g. a 45 pixel edit gets a 50 pixel panel.
       pPreview.setHeight (ePreview.getHeight () + 5);
       pPreview.add (ePreview);

       // Set up all of the controls
       setNewControls (new Control[]{rbFixedWidth, rbDelimited, cbFieldDelim, lFieldDelim, cbRowDelim, lRowDelim, cbTextQualifier, lTextQualifier, cbIncludeHeaders, pPreview, lPreview});

       // init needs the combo boxes and labels built above, because it fills them and sets their
       // enabled state.
       init();
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.getComboBoxValue
    //
    //  Synopsis:   Utility function to get the value of a combobox even if a
    //              custom value is entered
    //
    //  Arguments:  [cbIn] - The combo box
    //
    //  Returns:    The value of the combobox
    //
    //----------------------------------------------------------------------------

    private String
    getComboBoxValue (ComboBox cbIn)

    {
        ListRow listRowVal = null;
        String strRetval;

        // A negative index means nothing is selected and the user typed a value, so the raw text
        // is returned as is.
        if (cbIn.getSelectedIndex () < 0)

        {
            strRetval = cbIn.getText ();
        }

        else

        {
            // Every item in these boxes is a ListRow added by init, so the cast holds.
            listRowVal = (ListRow) cbIn.getSelectedItem ();

            // The stored data is returned, not the caption, e.g. the tab entry yields "\t".
            strRetval = listRowVal.data.toString ();
        }

        return strRetval;
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.setComboBoxValue
    //
    //  Synopsis:   Set the selected combobox value.  If it's not in the list
    //              it gets set as text
    //
    //  Arguments:  [cbIn] - The combo box
    //              [strIn] - The value of the combobox
    //
    //  Returns:    n/a
    //
    //----------------------------------------------------------------------------

    private void
    setComboBoxValue
             (
             ComboBox cbIn,
             String strIn
             )

    {
        int index;
        Object [] vArItems;

        index = -1;

        vArItems = cbIn.getItems();

        for (int i=0; i<vArItems.length; i++)

        {
            // data.equals is called on the list row, so a null strIn finds no match and goes to
            // setText.
            if (((ListRow) vArItems[i]).data.equals (strIn))

            {
                index = i;

                break;
            }
        }

        // With no match the text is set as typed; any earlier selection is not cleared here.
        if (index == -1)

        {
            cbIn.setText (strIn);
        }

        else

        {
            cbIn.setSelectedIndex (index);
        }
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.updateControls
    //
    //  Synopsis:   Updates the enabledness of the controls based on the
    //              value of the Delimited radiobutton
    //
    //  Arguments:  n/a
    //
    //  Returns:    n/a
    //
    //----------------------------------------------------------------------------

    private void
    updateControls ()

    {
       boolean bDelimited;

       // Delimited is the only radio button that can be checked, so this is true unless it is
       // unchecked in code.
       bDelimited = this.rbDelimited.getChecked();

       // The header checkbox and the preview stay enabled in either mode.
       cbFieldDelim.setEnabled(bDelimited);
       lFieldDelim.setEnabled(bDelimited);
       cbRowDelim.setEnabled(bDelimited);
       lRowDelim.setEnabled(bDelimited);
       cbTextQualifier.setEnabled(bDelimited);
       lTextQualifier.setEnabled(bDelimited);
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.init
    //
    //  Synopsis:   Populates the controls and sets them up for display
    //
    //  Arguments:  n/a
    //
    //  Returns:    n/a
    //
    //----------------------------------------------------------------------------

    private void
    init ()

    {
       // Populate the field delimiter combo box

       cbFieldDelim.addItem (new ListRow (getWizardText (3036151910L), "\t"));

       cbFieldDelim.addItem (new ListRow (getWizardText (3036151911L), " "));
       cbFieldDelim.addItem (new ListRow (getWizardText (3036151913L), ";"));
       // The field delimiter captions come from the dictionary, but the data values are fixed
       // literal characters.
       cbFieldDelim.addItem (new ListRow (getWizardText (3036151912L), ","));

       // Populate the row delimiter combo box

       cbRowDelim.addItem (new ListRow ("CRLF", "\n"));

       // Populate the text qualifier combo box

       cbTextQualifier.addItem (new ListRow ("\"", "\""));
       cbTextQualifier.addItem (new ListRow ("'", "'"));
       // Two-character qualifiers are allowed, an opening and a closing mark, which is why the
       // maximum length is 2.
       cbTextQualifier.addItem (new ListRow ("()", "()"));
       cbTextQualifier.addItem (new ListRow ("<>", "<>"));

       // Set the event handlers for the text qualifier
        cbTextQualifier.setMaxLength (2);
        cbTextQualifier.addOnLeave (new EventHandler (this, "textQualifierLeave"));
        cbTextQualifier.addOnKeyPress (new KeyPressEventHandler (this, "textQualifierKeyPress"));

        // Set the controls
        updateControls();
    }

    //+---------------------------------------------------------------------------
    //
    //  Method:     CustomFileTypeDialog.getWizardText
    //
    //  Synopsis:   Wrapper function to get the display text from the
    //              AppDictionary
    //
    //  Arguments:  [lIDMsg] - The message ID
    //
    //  Returns:    The display text for the ID
    //
    //----------------------------------------------------------------------------

    protected final String
    getWizardText
             (
             long lIDMsg
             )

    {
        return AppDictionary.getInstance().getLabelText(lIDMsg);
    }

    //+---------------------------------------------------------------------------
    //
    //  Member:     CustomFileTypeDialog.getFileType
    //
    //  Synopsis:   Builds the file type from the current dialog settings
    //
    //  Arguments:  n/a
    //
    //  Returns:    The file type
    //
    //----------------------------------------------------------------------------

    public AppExportFileTypeInfo
    getFileType ()

    {
        AppExportFileTypeInfo fileTypeInfo;

        // The name "Custom" and the "txt" extension are fixed; only the delimiters, qualifier and
        // header flag come from the controls.
        fileTypeInfo = new AppExportFileTypeInfo
                                      (
                                      "Custom",
                                      getComboBoxValue (cbFieldDelim),
                                      getComboBoxValue (cbRowDelim),
                                      getComboBoxValue (cbTextQualifier),
                                      cbIncludeHeaders.getChecked (),
                                      "txt"
                                      );

        return fileTypeInfo;
    }

    /**
     * Pairs a caption shown in the combo box with the value written to the file type.
     */
    private class
    ListRow

    {
        final String text;
        final Object data;

        public String
        toString ()

        {
            return text;
        }

        ListRow (String text, Object data)

        {
            this.text = text;
            this.data = data;
        }
    }
}
