package com.hp.ifc.ui;

import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AnchorStyles;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Image;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;

/**
 * This class is meant to be used specifically within an IAppPropertyPage.  It
 * only makes sense in that context.  It is a {@link com.ms.wfc.ui.Panel}
 * wrapper with an {@link com.ms.wfc.ui.Image}, a title separator, an optional
 * info {@link com.ms.wfc.ui.Label} and an optional button.
 * <br /><br />
 * The Panel is positioned in Y below the title and to the right of the image.
 * <br /><br />
 * Controls added to this group are placed on the inner panel.  Use
 * {@link #getAllControls} to also get the checkbox when it is shown.
 */
public class AppPropertyGroup extends Control
{
	/**
	 * Leaves 25 pixels of the page width unused so the group fits inside the property page with a
	 * margin.
	 */
	public static final int WIDTH = IAppPropertyPage.PAGESIZE.x-25;

	// Automatic child components and collections:
	//
	private final Container components = new Container();
	/**
	 * Shows the title when the checkbox is hidden; its text is cleared while the checkbox is shown
	 * so the two do not overlap.
	 */
	private final AppSeparator separator;
	/**
	 * Hidden until setShowCheckBox(true); while shown it decides whether the group's controls are
	 * enabled.
	 */
	private final CheckBox checkbox;
	private final PictureBox pb;
	private final Panel panel;
	private final Label lInfoText;
	/**
	 * Stays null when no button text was given, and then click handlers go to the group itself.
	 */
	private AppButton button;
	private EventHandler ehCheckedChanged;

   public static final String REVISION = "$Revision: 8 $";
	private void checkboxCheckedChanged(java.lang.Object sender,
	                                     Event e)
	{
		// Checking the box enables the inner controls and unchecking disables them, but only while
		// the box is shown, because the handler is attached only then.
		setAllEnabled (checkbox.getChecked());
	}
	/**
	 * Sets the group title on the control, the separator and the checkbox.
	 *
	 * @param text String that is the group's title
	 */
	public void setText(String text)
	{
	   super.setText(text);
	   separator.setText(text);
	   // Measures the title so the checkbox is only as wide as its text plus 25 pixels for the box
	   // glyph and gap, and does not cover the separator line.
	   Point pt = AppUIManager.getTextSize(text,
	                                       getFont(),
	                                       getWidth());
	   checkbox.setText(text);
	   checkbox.setWidth(pt.x + 25);
	}
	/**
	 * !!!NOT FOR PUBLIC USE!!!
	 */
	protected AppPropertyGroup()
	{
		// The size must be set before the children are built, because the separator and the panel
		// take their sizes from getWidth() and getHeight().
		setClientSize (WIDTH,80);
		setTabStop (false);
		// Get the line ...
		//
		separator = new AppSeparator();
		separator.setLocation (0,7);
		separator.setSize (getWidth(),15);
		separator.setAnchor (AnchorStyles.TOP | AnchorStyles.LEFT | AnchorStyles.RIGHT);
		components.add (separator);
		// Add the checkbox ...
		//
		checkbox=new CheckBox();
		// Placed 5 pixels above the separator and brought to the front when shown, so it covers
		// the title area.
		checkbox.setLocation (0,2);
		checkbox.setAnchor (AnchorStyles.LEFT | AnchorStyles.TOP);
		checkbox.setVisible (false);
		components.add (checkbox);
		//
		// Add a Picture box
		//
		pb = new PictureBox();
		pb.setLocation (0,25);
		pb.setSize (32,32);
		pb.setAnchor (AnchorStyles.LEFT | AnchorStyles.TOP);
		components.add (pb);
		// Add a panel
		//
		panel = new Panel();
		panel.setTabStop (false);
		// 48 = the 32 pixel picture plus a 16 pixel gap; setImage resets this offset to 0 when
		// there is no image.
		panel.setWidth (getWidth()-48);
		panel.setHeight(getHeight()-25);
		panel.setLocation (48,25);
		panel.setAnchor (AnchorStyles.LEFT | AnchorStyles.TOP |
		                 AnchorStyles.RIGHT | AnchorStyles.BOTTOM);
		components.add (panel);
		lInfoText = new Label();
		lInfoText.setLocation (0,0);
		lInfoText.setAnchor (AnchorStyles.TOP | AnchorStyles.LEFT | AnchorStyles.RIGHT);
		lInfoText.setSize (panel.getWidth(),
		                   AppUIManager.DEFAULT_LABEL_SIZE.y);
		components.add (lInfoText);
		// The info label sits at the top left of the inner panel, so it lies inside the panel's
		// own coordinates.
		panel.add(lInfoText);
		// Add the children and all done
		//
		super.add (separator);
		super.add (checkbox);
		super.add (pb);
		super.add(panel);
	}
	/**
	 * All purpose constructor!
	 */
	public AppPropertyGroup(long textKey,
	                        Image picture,
	                        long infoKey,
	                        long buttonKey)
	{
	   this(AppUIManager.getLabelText(textKey),
	        picture,
	        infoKey,
	        buttonKey);
	}
	/**
	 * All purpose constructor!
	 */
	public AppPropertyGroup(String       text,
	                        com.ms.wfc.ui.Image picture,
	                        long         infoKey,
	                        long         buttonKey)
	{
	   this(text,
	        picture,
	        AppUIManager.getLabelText(infoKey),
	        AppUIManager.getLabelText(buttonKey));
	}
	/**
	 * All purpose constructor!
	 */
	public AppPropertyGroup(String       text,
	                        com.ms.wfc.ui.Image picture,
	                        String       infoText,
	                        String       buttonText)
	{
		this();
		// Set the label, info text and image
		//
		setText (text);
		// A null info text hides the label instead of showing it empty.
		if (infoText != null)
			lInfoText.setText (infoText);
		else
			lInfoText.setVisible (false);
		setImage (picture);
		// Add a button and relocate the info label if needed
		//
		if (buttonText != null)
		{
			button = new AppButton();
			button.setText(buttonText + "...");
			button.setSize (105,24);
			// Anchored to the bottom right corner of the panel; the label is then narrowed by the
			// button width plus 6 pixels so the two do not overlap.
			button.setLocation (panel.getWidth()-button.getWidth(),
			                    panel.getHeight()-button.getHeight());
			button.setAnchor (AnchorStyles.BOTTOM | AnchorStyles.RIGHT);
			components.add (button);
			// Add it and resize the info label
			//
			panel.add (button);
			// Leaves 16 pixels at the bottom of the panel free for the button row.
			lInfoText.setHeight (panel.getHeight()-16);
			lInfoText.setWidth (panel.getWidth()-
			                    (button.getWidth()+6));
		}
		// Fixed group height
		//
		setHeight (72);
	}
	/**
	 * Delegate this request to the inner panel!
	 *
	 * @param c Control The component to add to this one
	 */
	public final void add (Control c)
	{
		panel.add(c);
	}
	/**
	 * Enables or disables the group.  The checkbox follows the given state;
	 * the group's controls are only enabled if the checkbox is hidden or
	 * checked.
	 */
	public void setEnabled(boolean b)
	{
		// checkbox is always assigned in the constructor, so the null check never fails; the next
		// statement uses it without a check anyway.
		if (checkbox != null)
			checkbox.setEnabled (b);
		// Controls stay disabled while the shown checkbox is unchecked, even when the group is
		// enabled.
		setAllEnabled(b &&
			           (!checkbox.getVisible() ||
			            checkbox.getChecked()));
	}
	/**
	 * Utilities - iterate the controls and set if enabled or not.  The
	 * local member function setEnabled is not called as it does not descend
	 * through to children.
	 */
	private void setAllEnabled(boolean enabled)
	{
		// Are we enabled or not
		//
		if (!checkbox.getVisible())
			super.setEnabled (enabled);
		// Iterate through all children with enabled
		//
		Control[] acs = getControls();
		// getControls() returns the inner panel's children, so this reaches the info label, the
		// button and any added controls.
		for (int i=0;i<acs.length;acs[i++].setEnabled(enabled));
		pb.setEnabled (enabled);
		pb.invalidate();
	}
	/**
	 * Shows or hides the checkbox that enables the group's controls
	 */
	public void setShowCheckBox(boolean show)
	{
		if (checkbox.getVisible() != show)
		{
			if (show)
			{
				// Starts the box from the current enabled state, so showing it does not change
				// what the user sees.
				checkbox.setChecked(getChecked());
				checkbox.setVisible (show);
				// The handler is created once and reused, so later removal finds the same
				// delegate.
				if (ehCheckedChanged == null)
					ehCheckedChanged = new
						EventHandler(this,"checkboxCheckedChanged");
				checkbox.addOnCheckedChanged(ehCheckedChanged);
				separator.setText(null);
				checkbox.bringToFront();
			}
			else
			{
				checkbox.setVisible(show);
				checkbox.removeOnCheckedChanged (ehCheckedChanged);
				separator.setText(getText());
			}
		}
	}
	/**
	 * Return if the checkbox is shown
	 */
	public boolean getShowCheckBox()
	{
		return checkbox.getVisible();
	}
	/**
	 * Does nothing by default.
	 */
	public void validate()
	{
	}
	/**
	 * Does nothing by default.
	 */
	public void apply()
	{
	}
	/**
	 * !!!NOT FOR PUBLIC CONSUMPTION!!!
	 */
	public final Control[] getControls()
	{
		return panel.getControls();
	}
	/**
	 * !!!NOT FOR PUBLIC CONSUMPTION!!!
	 */
	public final void remove(Control c)
	{
		panel.remove(c);
	}
	/**
	 * Gets all the controls in this group, including the checkbox (if shown)
	 * and the controls of the inner panel.
	 *
	 * @return the checkbox, if shown, followed by the panel's controls
	 */
	public final Control[] getAllControls()
	{
		// The checkbox comes first, so change tracking in the property sheet also sees it.
		if (checkbox.getVisible())
		{
			Control[] acs = panel.getControls();
			Control[] ret = new Control[acs.length+1];
			ret[0] = checkbox;
			for (int i=0;i<acs.length;i++)
				ret[i+1] = acs[i];
			return ret;
		}
		else
			return panel.getControls();
	}
	/**
	 * !!!NOT FOR PUBLIC CONSUMPTION!!!
	 */
	public final Control getControl(int index)
	{
		return panel.getControl (index);
	}
	/**
	 * !!!NOT FOR PUBLIC CONSUMPTION!!!
	 */
	public final void setNewControls (Control[] controls)
	{
		panel.setNewControls(controls);
	}
	/**
	 * !!!NOT FOR PUBLIC CONSUMPTION!!!
	 */
	public final int getControlCount ()
	{
		return panel.getControlCount();
	}
	/**
	 * Checks or unchecks the checkbox if it is shown
	 */
	public void setChecked(boolean check)
	{
		if (checkbox.getVisible())
			checkbox.setChecked (check);
	}
	/**
	 * Returns the checkbox state if shown, otherwise whether the group is
	 * enabled
	 */
	public boolean getChecked()
	{
		if (checkbox.getVisible())
			return checkbox.getChecked();
		else
			return getEnabled();
	}
	/**
	 * Sets the height of the info text label
	 */
	public void setInfoTextHeight(int height)
	{
		lInfoText.setHeight (height);
	}
	/**
	 * We own additional components for this guy!
	 */
	public void dispose()
	{
		components.dispose();
		super.dispose();
	}
	/**
	 * Return image from the property group
	 */
	public final com.ms.wfc.ui.Image getImage()
	{
		return pb.getImage();
	}
	/**
	 * Sets this group's image
	 */
	public final void setImage(com.ms.wfc.ui.Image image)
	{
		pb.setImage (image);
		// Moves the panel to the left edge and widens it when there is no image, so the space for
		// the picture is not left empty.
		panel.setLeft ((image==null)?0:48);
		panel.setWidth (getWidth()-panel.getLeft());
		pb.setVisible (image != null);
	}
	/**
	 * Adds an on-click handler to the button if one has been assigned,
	 * otherwise to this group
	 */
	public void addOnClick(EventHandler e)
	{
		if (button == null)
			super.addOnClick (e);
		else
			button.addOnClick (e);
	}
	/**
	 * Removes an on-click handler from the button if one has been assigned,
	 * otherwise from this group
	 */
	public void removeOnClick(EventHandler e)
	{
		if (button == null)
			super.removeOnClick (e);
		else
			button.removeOnClick (e);
	}
}
