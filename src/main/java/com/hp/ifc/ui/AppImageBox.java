/*
 * Shows a modal dialog with a title, a bitmap from the application's images folder and a centred
 * row of buttons. The static show method builds an instance through the private constructor, which
 * first runs initForm to set up the form and its button pane, then adds the OK button, the picture
 * box and a read-only text area. show sizes the form to the bitmap, loads the picture, runs the
 * dialog and disposes it. Buttons are re-laid out by arrangeButtonsEx each time one is added or
 * made visible, because hidden buttons are skipped.
 */
package com.hp.ifc.ui;

import com.hp.ifc.sys.AppSystem;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.HelpEvent;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;

public final class AppImageBox extends AppAbstractForm {

	/** Version control revision string. */
	public static final String REVISION = "$Revision: 6 $";

    private final Edit eText;
    private final PictureBox pbImage;
    private final AppButton oOKButton;

	private Container components = new Container();
	private Panel buttonPane = new Panel();
    private int iStyle;

  	/**
  	 * Gap in pixels between adjacent buttons; it is also added once per button to the row width
  	 * used for centring.
  	 */
  	private final static int SPACE = 4;

	/**
	 * The OK button is made visible before the layout pass, since arrangeButtonsEx ignores
	 * invisible buttons.
	 */
	private void updateButtons() {
      oOKButton.setVisible(true);
      arrangeButtonsEx();
	}

	/**
	 * The caption ID is turned into a button, appended to the pane and the whole row re-centred;
	 * the button is returned so the caller can attach handlers.
	 */
	public AppButton addButton(long captionID) {
		AppButton b = AppUIManager.createAppButton(captionID);
		buttonPane.add(b);
		arrangeButtonsEx();
		return b;
	}

	/**
	 * initForm must run first because it adds the button pane to the form before addButton lays
	 * buttons out against the pane's width; the size set right after overrides the one from
	 * initForm.
	 */
	private AppImageBox() {
        initForm();
        this.setHelpButton(false);
        this.setSize(390, 260);
        this.setControlBox(false);

        pbImage = new PictureBox();
        pbImage.setSize(360, 190);
        pbImage.setLocation(7, 7);
        pbImage.setBorderStyle(0);
        pbImage.setSizeMode(3);


        // The OK button both carries the OK dialog result and closes the form through buttonClick.
        oOKButton = addButton(1000058L);
        oOKButton.setDialogResult(DialogResult.OK);
        oOKButton.addOnClick(new EventHandler(this, "buttonClick"));
        oOKButton.setTabIndex(-1);

        eText = new Edit();
        eText.setBorderStyle(0);
        eText.setReadOnly(true);
        eText.setTextAlign(2);
        eText.setLocation(40, 7);
        eText.setAcceptsReturn(true);
        // 390 - 47 = 343, so the text spans from x = 40 to 7 pixels short of the form's right
        // edge.
        eText.setWidth(this.getWidth() - 47);
        eText.setHeight(50);
        eText.setMultiline(true);
        eText.setBackColor(Color.CONTROL);
        eText.setAnchor(15);


        this.setNewControls(new Control[] { pbImage, eText});
  }

    private void dialogHelp(Object source, Event e) {

    }


	public final void setPicture(String pictName) {
	  try {
        // Any failure to load the bitmap is swallowed, leaving the picture box unchanged.
        pbImage.setImage(AppUIManager.getBitmap(pictName));
	  }  catch(Exception e) {
	  }
	}

	private void initForm() {
		setBackColor(Color.CONTROL);
		setLocation(new Point(0, 0));
		setSize(new Point(444, 345));
		setTabIndex(-1);
		setTabStop(true);
		setText("Dialog");

		this.setAutoScale(true);
		this.setBorderStyle(3);
		setClientSize(new Point(438, 320));
		this.setHelpButton(true);
		this.setControlBox(true);
		this.setMaximizeBox(false);
		this.setMinimizeBox(false);
        this.setShowInTaskbar(false);
		this.setStartPosition(1);

		buttonPane.setDock(2);
		buttonPane.setLocation(new Point(0, 285));
		buttonPane.setSize(new Point(438, 35));
		buttonPane.setTabIndex(1);
		buttonPane.setTabStop(false);

		add(buttonPane);
	}


	/**
	 * Two passes: the first sizes each visible button to its caption width plus 14 (at least 40)
	 * and sums width plus SPACE; the second places them at y = 5 starting from x = (pane width -
	 * total) / 2. For captions 30 and 60 pixels wide, the widths are 44 and 74, the total is 126,
	 * and in a 438 pane the row starts at 156.
	 */
	private void arrangeButtonsEx() {
		Control[] buttons = buttonPane.getControls();
		int iWidth = 0;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].getVisible() == false)
			  continue;
			// A Graphics object is created and disposed for each button just to measure its text.
			Graphics gr = createGraphics();
			Point ps = gr.getTextSize(buttons[i].getText());
			ps.x += 14;
			if (ps.x < 40) {
				ps.x = 40;
			}
			buttons[i].setWidth(ps.x);
			iWidth += ps.x + SPACE;
			gr.dispose();
			gr = null;
		}
		int x = (buttonPane.getWidth() - iWidth) / 2;
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].getVisible() == false)
			  continue;
			buttons[i].setLocation(x, 5);
			x += buttons[i].getWidth() + SPACE;
		}
	}



	private void buttonClick(Object source, Event e) {
		this.close();
	}

	protected void onHelp(HelpEvent hpevent) {
	  dialogHelp(null, hpevent);
	}

	/**
	 * Returns the result of showDialog, or 0 if the bitmap cannot be read from the images folder.
	 */
	public static final int show(String title, String picture) {
		AppImageBox imgBox = new AppImageBox();
		int result = 0;
		imgBox.setText(title);
		imgBox.updateButtons();
		try {
			String pictureFileName = picture;
			Bitmap b =  new Bitmap(AppSystem.getImagesFolder()+pictureFileName);
			if (b != null) {
				imgBox.pbImage.setVisible(true);
				// The form is 20 pixels wider and 70 taller than the bitmap; a 300x200 image gives
				// a 320x270 form.
				imgBox.setSize(b.getSize().x + 20, b.getSize().y + 50+20);
				// The picture box loads the image through AppUIManager by the bare name, while the
				// size above came from the full path in the images folder.
				imgBox.setPicture(pictureFileName);
			    result = imgBox.showDialog();
			    // The form is disposed only after the modal dialog returns.
			    imgBox.dispose();
			}
		}  catch (Exception eefc) {
		  eefc.printStackTrace();
		}

        return result;
	}

}
