/*
 * Splash form shown while the application loads, holding one shared instance in self. display
 * creates it on first use, makes it owned by the given form, shows it and starts its timer; later
 * calls only bring it to the front and repaint it. While it exists it is registered with AppSystem
 * as a progress and system listener, so loader progress fills the bar and system messages appear
 * in its text label. disposeEx tears the instance down, and dispose unregisters the listeners and
 * stops the timer before the base teardown.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppSystemEvent;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.sys.IAppLoaderProgressListener;
import com.hp.ifc.sys.IAppSystemListener;
import com.hp.ifc.util.AppCompilerDirectives;
import com.ms.lang.SystemX;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.app.Timer;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Bitmap;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.PictureBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ProgressBar;
import com.ms.win32.User32;

final class AppStartup extends Form implements IAppLoaderProgressListener, 
	IAppSystemListener
{
	/**
	 * The shared instance: null before the first display call and again after disposeEx.
	 */
	private static AppStartup self = null;
	private Timer tm;
	/** 
	 * Disposes any static data associated with this class...
	 * @return void
	 */
	public static synchronized void disposeEx()
	{
		// Hides the form and repaints the owner before disposing, then clears self so the next
		// display call builds a new form.
		if (self != null)
		{
			self.hide();
			self.getOwner().invalidate();
			self.update();
			self.dispose();
			self = null;
			System.gc();
			SystemX.gc();
		}
	}

	Container components = new Container();
	private PictureBox picture = new PictureBox();
	Edit license = new Edit();
	Label copyright = new Label();
	Label label1 = new Label();
	ProgressBar progressBar = new ProgressBar();
	Label sysText = new Label();

	private void picture_click(Object sender, Event e)
	{
	}

	/** 
	 * Shows the system event message on the splash screen.
	 * @return void
	 * @param e com.hp.ifc.sys.AppSystemEvent
	 */
	public void systemEvent(AppSystemEvent e)
	{
		// Messages that are null are ignored; otherwise the text is set and Application.doEvents
		// lets pending window messages run so the label repaints.
		if (e.message != null)
		{
			sysText.setText(e.message);
			Application.doEvents(15);
		}
	}
	
	public static final String REVISION = "$Revision: 38 $";
	private AppStartup(AppApplAccount cust) 
	{
		setShowInTaskbar(true);

		// Sets the title from the product name, but initForm then sets the text to "AppStartup".
		setText(AppSystem.getVersionInfo().getProductName());
		initForm();

		AppVersionInfo version = AppSystem.getVersionInfo();
		String copyrightStr = version.getCopyright() + " " + copyright.getText();
		copyright.setText(copyrightStr);

		String user = null;

		// Without an account, the licensee line shows the logged-in system user name instead.
		if (cust == null)
		{
			user = SystemInformation.getUserName();
		}
		else
		{
			user = cust.getApplAccountName();
		}
		String s = "Product ID:" + AppSystem.getVersionInfo().getProductID();
		String v = "v" + AppVersionInfo.getApplicationVersion().toLongVersionStringHelpAbout();
		// The license box shows three lines: the user, the product ID and the long version string.
		license.setLines(new String[] {user, s, v});

		tm = new Timer();
		tm.setInterval(3000);
	
		//register listeners	
		AppSystem.addProgressListener(this);
		AppSystem.addListener(this);
	}
	
	/**
	 * Stops the timer and hides the shared instance without disposing it.
	 */
	private void timerExpired(Object sender, Event e)
	{
		tm.stop();
		self.hide();
	}

	/** 
	 * Updates the progress bar.
	 * @return void
	 * @param val int
	 * @param max int
	 */
	public void batchProgress(int val, int max)
	{
		// Negative values are ignored; batchProgress(5, 20) shows the bar at 5 of 20.
		if (val > -1)
		{
			progressBar.setValue(val);
			progressBar.setMaximum(max);
			Application.doEvents(15);
		}
	}
	/**
	 * Lays out a fixed 480 by 300 borderless form with the picture as the backdrop and the text
	 * controls in a 110-pixel column at the left.
	 */
	private void initForm()
	{
		IResourceManager resources = new ResourceManager(this, "AppStartup");

		this.setBackColor(Color.CONTROLDARKDARK);
		this.setCursor(Cursor.APPSTARTING);
		this.setDock(5);
		this.setText("AppStartup");
		this.setAutoScale(false);
		this.setAutoScaleBaseSize(new Point(5, 13));
		this.setBorderStyle(0);
		this.setClientSize(new Point(480, 300));
		this.setControlBox(false);
		this.setMaximizeBox(false);
		this.setMinimizeBox(false);
		this.setStartPosition(1);
		picture.setBackColor(Color.WINDOW);
		picture.setCursor(Cursor.APPSTARTING);
		picture.setLocation(new Point(0, -8));
		picture.setSize(new Point(480, 300));
		picture.setTabIndex(0);
		picture.setTabStop(false);
		picture.setText("");
		picture.setImage((Bitmap) resources.getObject("picture_image"));
		picture.setSizeMode(3);
		picture.addOnClick(new EventHandler(this, "picture_click"));
		license.setBackColor(Color.BLACK);
		license.setFont(new Font("MS Serif", 8.0f, 8, 400, false, false, false, 1, 0));
		license.setForeColor(Color.INFO);
		license.setLocation(new Point(6, 142));
		license.setSize(new Point(110, 44));
		license.setTabIndex(1);
		license.setTabStop(false);
		license.setText("");
		license.setBorderStyle(0);
		license.setMultiline(true);
		license.setReadOnly(true);
		copyright.setBackColor(Color.WINDOWFRAME);
		copyright.setCursor(Cursor.APPSTARTING);
		copyright.setFont(new Font("MS Serif", 8.0f, 8, 400, false, false, false, 1, 0));
		copyright.setForeColor(Color.INFO);
		copyright.setLocation(new Point(6, 40));
		copyright.setSize(new Point(110, 90));
		copyright.setTabIndex(2);
		copyright.setTabStop(false);
		copyright.setText("This program is protected by US and international copyright laws as described in Help About.");
		label1.setBackColor(Color.BLACK);
		label1.setCursor(Cursor.APPSTARTING);
		label1.setFont(new Font("MS Serif", 8.0f, 8, 400, false, false, false, 1, 0));
		label1.setForeColor(Color.INFO);
		label1.setLocation(new Point(6, 130));
		label1.setSize(new Point(110, 12));
		label1.setTabIndex(3);
		label1.setTabStop(false);
		label1.setText("This product is licensed to:");
		progressBar.setBackColor(Color.WHITE);
		progressBar.setCursor(Cursor.APPSTARTING);
		progressBar.setLocation(new Point(6, 188));
		progressBar.setSize(new Point(110, 10));
		progressBar.setTabIndex(4);
		progressBar.setText("");
		sysText.setBackColor(Color.BLACK);
		sysText.setCursor(Cursor.APPSTARTING);
		sysText.setFont(new Font("MS Serif", 8.0f, 8, 400, false, false, false, 1, 0));
		sysText.setForeColor(Color.INFO);
		sysText.setLocation(new Point(6, 240));
		sysText.setSize(new Point(110, 24));
		sysText.setTabIndex(5);
		sysText.setTabStop(false);
		sysText.setText("");
		sysText.setUseMnemonic(false);
		this.setNewControls(new Control[] {
			license,
			sysText,
			progressBar,
			label1,
			copyright,
			picture});
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	public void finalize()
	{
		// Prints only when the MEMDEBUG directive is on, to show the form was reclaimed.
		if (AppCompilerDirectives.MEMDEBUG)
		{
			System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx AppStartup finalized");
		}		
	}

	/* (non-Javadoc)
	 * @see com.ms.wfc.ui.Control#dispose()
	 */
	public void dispose()
	{
		// Locks drawing of this window while it is torn down.
		User32.LockWindowUpdate(this.getHandle());
		setShowInTaskbar(false);
		tm.stop();
		tm.dispose();
	
		// Unregisters from AppSystem so loader and system events stop reaching the disposed form.
		AppSystem.removeProgressListener(this);
		AppSystem.removeListener(this);

		super.dispose();
	}

	/** 
	 * Shows the splash screen, creating it on first use.
	 * @return void
	 * @param f com.ms.wfc.ui.Form
	 * @param cust com.hp.ifc.rep.AppApplAccount
	 */
	public static synchronized void display(Form f, AppApplAccount cust)
	{	
		// Only the first call builds, owns, shows the form and starts the timer; every call brings
		// it to the front, repaints it and processes pending events.
		if (self == null)
		{
			self = new AppStartup(cust);
			f.addOwnedForm(self);
			self.setOwner(f);
			self.show();
			self.tm.start();
		}
		self.bringToFront();
		self.invalidate();
		self.update();
		self.focus();
		Application.doEvents(); 
	}

	public void progress(String text, int val, int max)
	{
	}
	
	/**
	 * Returns null when no splash is currently shown.
	 */
	public static AppStartup getInstance()
	{
		return self;
	}
}
