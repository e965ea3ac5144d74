/*
 * Hosts this data field group's component in either a supplied JDialog or a new JFrame, and routes
 * window operations through whichever one the constructor chose. show() registers the instance in
 * a static list shared by every frame, optionally packs it, clamps it to the min and max sizes,
 * centers it, makes it visible and then calls the postShow hook. close() calls preClose, disposes
 * the window and unregisters it. When the last registered frame closes with autoStop set, the JVM
 * exits. Subclasses such as dialogs plug in through preClose and postShow.
 */
package com.hp.ifc.ui.frame;

import com.hp.ifc.ui.comp.OVIcon;
import com.hp.ifc.ui.datafld.container.OVDataFieldGroup;
import com.hp.ifc.ui.layout.OVLafDialog;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class OVAbstractFrame extends OVDataFieldGroup {
	
	/**
	 * Shared by all instances: show() adds an entry and close() removes one, and the list's size
	 * decides whether close() exits the JVM.
	 */
	static final protected Vector allFrames = new Vector();
	protected JFrame frame;
	protected JDialog dialog;
	/**
	 * Points at the dialog when one is passed in, otherwise at the new frame; every size,
	 * visibility and enable call goes through it.
	 */
	protected Window window;
	
	private Dimension minSize = null;
	private Dimension maxSize = null;
	private boolean autoStop = true;
	public static final String REVISION = "$Revision: 1 $";
	
	public OVAbstractFrame() {
		this(null);
	}
	
	public OVAbstractFrame(JDialog par_dialog) {
		
		try {
			
			if (par_dialog != null) {
				dialog = par_dialog;
				window = dialog;
				dialog.setContentPane(this.getJComponent());
			}
			
			else {
				frame = new JFrame();
				window = frame;
				frame.setContentPane(this.getJComponent());
			}
			
			// Closing from the window's own close control runs close(), so it goes through the
			// same preClose, dispose and exit steps as a programmatic close.
			window.addWindowListener( new WindowAdapter() {
				public void windowActivated(WindowEvent we) {
					OVAdvisor.setActiveFrame(frame);
				}
				public void windowClosing(WindowEvent we) {
					OVAbstractFrame.this.close();
				}
			});
			
		} catch (Throwable e) {
			AppLog.log( "System", "There are problems displaying the form." );
			AppLog.log( e );
		}
		
	}
	
	public Container getContentPane() {
		if (dialog != null) {
			return dialog.getContentPane();
		}
		
		return frame.getContentPane();
	}
	
	public Window getJWindow() {
		return window;
	}
	
	public void setEnabled(boolean flg){
		if (flg) window.setEnabled (flg);
		else window.setEnabled (false);
	}
	
	public boolean isEnabled(){
		return window.isEnabled();
	}
	
	public void focus() {
		window.getComponent(0).requestFocus();
	}
	
	/**
	 * The clamped size is used only to work out the position and is never applied. For example, a
	 * 1200x500 window on a 1024x768 screen is treated as 1024x500 and placed at (0, 134).
	 */
	public void center() {
		
		Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension fs = window.getSize();
		
		if (fs.height > ds.height) {
			fs.height = ds.height;
		}
		
		if (fs.width > ds.width) {
			fs.width = ds.width;
		}
		
		window.setLocation((ds.width - fs.width) / 2, (ds.height - fs.height) / 2);
	}
	
	public void pack() {
		window.pack();
	}
	
	public final void show() {
		show(true);
	}
	
	/**
	 * Packing comes first so the size limits apply to the packed size, centering comes after so it
	 * uses the final size, and postShow runs only once the window is visible.
	 */
	public final void show(boolean pack) {
		allFrames.addElement(this);
		
		if (pack) {
			pack();
		}
		
		adjustSize();
		center();
		window.setVisible(true);
		
		postShow();
		
		if (AppCompilerDirectives.DEBUG)
		{
			OVLafDialog.addFrame(this);
		}
	
	}
	
	/**
	 * Each dimension is clamped on its own, and the max check comes last, so it wins if the limits
	 * conflict. For example, 300x900 with min 400x200 and max 800x600 becomes 400x600.
	 */
	public void adjustSize() {
		Dimension prefSize = window.getSize();
		int newW = prefSize.width,
		newH = prefSize.height;
		
		if (minSize != null) {
			if (prefSize.width < minSize.width) {
				newW = minSize.width;
			}
			
			if (prefSize.height < minSize.height) {
				newH = minSize.height;
			}
		}
		
		if (maxSize != null) {
			if (prefSize.width > maxSize.width) {
				newW = maxSize.width;
			}
			
			if (prefSize.height > maxSize.height) {
				newH = maxSize.height;
			}
		}
		
		window.setSize(newW, newH);
	}
	
	public void setMinimumSize(int w, int h) {
		minSize = new Dimension(w, h);
	}
	
	public Dimension getMinimumSize() {
		return minSize;
	}
	
	public void setMaximumSize(int w, int h) {
		maxSize = new Dimension(w, h);
	}
	
	public Dimension getMaximumSize() {
		return maxSize;
	}
	
	public void setVisible(boolean visible) {
		window.setVisible(visible);
	}
	
	public void setAutoStop(boolean flag) {
		autoStop = flag;
	}
	
	public boolean isAutoStop() {
		return autoStop;
	}
	
	/**
	 * preClose runs before dispose, so subclasses still see a live window when their hook runs.
	 */
	public void close() {
		preClose();
		window.dispose();
		allFrames.removeElement(this);
		
		if (AppCompilerDirectives.DEBUG)
		{
			OVLafDialog.removeFrame(this);
		}
	
		// If this is the last frame and auto stop is true then kill the JVM.
		if (autoStop && allFrames.size() == 0) {
			System.exit(0);
		}
		
	}
	
	
	protected void preClose() {
	}
	

	// post show occurs after the frame/dialog has been visible.  This
	// occurs after the calls to pack(), adjustSize() and center() are made
	protected void postShow() {
	}
	
	
	/**
	 * Decides whether setTitle and setIcon act on the dialog or on the frame.
	 */
	public boolean isDialog() {
		return (dialog != null);
	}
	
	
	public void setTitle(String title) {
		if (isDialog())
			dialog.setTitle(title);
		else
			frame.setTitle(title);			
	}
	
	
	public boolean isShowing() {
		return window.isShowing();
	}
	
	/**
	 * Icons are applied only to frame-hosted instances; a null icon or a null image holder leaves
	 * the current icon in place.
	 */
	public void setIcon(OVIcon icon) {
		if (!isDialog()) {
			if (icon != null 
					&& icon.getJIcon() != null
			) {
				frame.setIconImage(icon.getJIcon().getImage());
			}
		}
	}
	
	
}
