package com.hp.ifc.ui.frame;

import com.hp.ifc.ui.IOVComponent;
import com.hp.ifc.ui.IOVDataField;
import com.hp.ifc.ui.IOVDataFieldContainer;
import com.hp.ifc.ui.comp.OVButton;
import com.hp.ifc.ui.comp.OVComponentAdapter;
import com.hp.ifc.ui.comp.container.OVButtonGroup;
import com.hp.ifc.ui.event.OVChangeEvent;

public class OVDialog extends OVAbstractFrame {
	
	/**
	   This button param indicates that the dialog will contain no buttons.
	*/
	static final public int BUTTON_NONE = 0;
	
	/**
	   This button param indicates that the dialog will contain an OK button.
	   When the OK button is clicked, the {@link OVDialog#close() } method will
	   be invoked.
	*/
	static final public int BUTTON_OK = 1;
	
	/**
	   This button param indicates that the dialog will contain an OK button
	   and a Cancel button.  When the OK button is clicked, the 
	   {@link OVDialog#close() } method will be invoked.  When the Cancel button
	   is clicked, the {@link OVDialog#close() } method will be invoked.
	*/
	static final public int BUTTON_OK_CANCEL  = 2;
	
	/**
	 * Every constructor adds the group, even BUTTON_NONE, which leaves it empty.
	 */
	private OVButtonGroup buttonGroup = new OVButtonGroup(3);
	
	private final OVButton ok_button = new OVButton (1);
	private final OVButton cancel_button = new OVButton (8);
	private final OVAbstractFrame parent;
	
	public static final String REVISION = "$Revision: 1 $";
	
	/**
	   Basic empty constructor.  This simple dialog has two buttons by default:
	   
	   <p>+-----------------+</p>
	   <p>|                 |</p>
	   <p>|                 |</p>
	   <p>|                 |</p>
	   <p>|    [OK] [CANCEL]|</p>
	   <p>+-----------------+</p>
	   
	   @see OVDialog#OVDialog(int, OVAbstractFrame)
	*/
	public OVDialog() {
		this(BUTTON_OK_CANCEL);
	}
	
	/**
	   Constructor for a dialog, allows you to determine the number of buttons.
	   
	   @param buttons There are three valid button modes: {@link OVDialog#BUTTON_NONE },
	   {@link OVDialog#BUTTON_OK }, and {@link OVDialog#BUTTON_OK_CANCEL }
	   @see OVDialog#OVDialog(int, OVAbstractFrame)
	*/
	public OVDialog(int buttons) {
		this(buttons, null);
	}
	
	/**
	   Constructor for a dialog, allows you to pass a parent form for this
	   dialog.
	   
	   @param form the parent form of this dialog.
	   @see OVDialog#OVDialog(int, OVAbstractFrame)
	*/
	public OVDialog(OVAbstractFrame form) {
		this(BUTTON_OK_CANCEL, form);
	}
	
	/**
	   Constructor for a dialog, allows you to determine the number of buttons,
	   and pass a parent form for this
	   dialog.
	   
	   @param buttons There are three valid button modes: {@link OVDialog#BUTTON_NONE },
	   {@link OVDialog#BUTTON_OK }, and {@link OVDialog#BUTTON_OK_CANCEL }
	   
	   @param form the parent form of this dialog.  The parent will
	   be disabled until this form is closed.
	*/
	public OVDialog(int buttons, OVAbstractFrame form) {
		// The no-argument super constructor always creates a JFrame; this dialog does not receive
		// a JDialog.
		super();
		parent = form;
		// Any value other than the three constants behaves like BUTTON_NONE.
		if (buttons == BUTTON_OK || buttons == BUTTON_OK_CANCEL) {
			ok_button.addListener( new OVComponentAdapter() {
				public void userChange(OVChangeEvent event) {
					okClick();
				}
			});
			buttonGroup.add(ok_button);
		}
		
		if (buttons == BUTTON_OK_CANCEL) {
			cancel_button.addListener( new OVComponentAdapter() {
				public void userChange(OVChangeEvent event) {
					cancelClick();
				}
			});
			buttonGroup.add(cancel_button);
		}
		
		addForced(buttonGroup);
	}
	
	public OVButtonGroup getButtons() {
		return buttonGroup;
	}
	
	public void setButtons(OVButtonGroup aButtonGroup){
		// The group is swapped in place so that it stays the last component.
		super.removeForced(buttonGroup);
		buttonGroup = aButtonGroup;
		super.addForced(buttonGroup);
	}
	
	protected void okClick() {
		close();
	}
	
	protected void cancelClick() {
		close();
	}
	
	/**
	 * The parent is re-enabled before it gets focus, since focus on a disabled window has no
	 * effect. This is the reverse of the disabling done in postShow.
	 */
	protected void preClose() {
		if (parent != null) {
			parent.setEnabled(true);
			if (datafields.size() > 0) {
				((IOVDataField)datafields.elementAt(0)).focus();
			}
			
			parent.focus();
		}
	}
	
	protected void postShow() {
		if (parent != null) {
			// The parent stays disabled until preClose, which makes the dialog behave as modal.
			parent.setEnabled(false);
			if (datafields.size() > 0) {
				((IOVDataField)datafields.elementAt(0)).focus();
			}
		}
	}
	
	public void addForced(IOVComponent component){
		// Every add path removes the button group and then appends it again, so the buttons always
		// stay at the bottom.
		super.removeForced(buttonGroup);
		super.addForced(component);
		
		// keep the button group as the last component
		super.addForced(buttonGroup);
	}
	
	public void add(IOVDataFieldContainer container){
		super.removeForced(buttonGroup);
		super.add(container);
		
		// keep the button group as the last component
		super.addForced(buttonGroup);
	}
	
	public void add(IOVDataField field) {
		super.removeForced(buttonGroup);
		super.add(field);
		
		// keep the button group as the last component
		super.addForced(buttonGroup);
	}
	
	public void addVerticalGlue() {
		super.removeForced(buttonGroup);
		super.addVerticalGlue();
		
		// keep the button group as the last component
		super.addForced(buttonGroup);
		
	}
	
}
