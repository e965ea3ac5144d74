/*
 * Provides the Advanced Find window: the user picks an entity in the look-for combo, a result view
 * in the view combo and conditions in an AppFilterPane, and Find Now shows the matching records in
 * a viewer docked in a results panel below the criteria. Searches run on an AdvancedFindThread
 * that polls a helperQueue; Find Now queues a Find command and Stop queues a Cancel, and the
 * worker checks the queue between steps so that a waiting Cancel abandons the search. The worker
 * hands its entity set and the end-of-search work back to the UI thread through the Delegate
 * subclasses, passed to invoke and invokeAsync. A form kept in the static lastAdvancedFind is
 * handed out again by getInstance, and a modeless form is hidden rather than closed when the user
 * closes it. Window metrics and the list of recently used search files (.afq files written with
 * saveObject) are stored in the user resources.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppExplorerViewInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppRectangle;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.OnCustomizeEvent;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.OnCustomizeHandler;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppIntList;
import com.hp.ifc.util.AppQueue;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IComponent;
import com.ms.wfc.io.File;
import com.ms.wfc.io.WinIOException;
import com.ms.wfc.ui.Animation;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.OpenFileDialog;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.SaveFileDialog;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;
import com.ms.win32.MSG;

import java.util.Vector;

/**
 * The Advanced Find form.
 */
public final class AppAdvancedFind extends AppAbstractForm implements IAppPrintable, IAppChooser{
    
    /**
     * Form heights used when the results are hidden; setResultsVisible picks the MR variant when
     * the filter pane has find-matching-records enabled, and also uses it as the lowest height for
     * the results part.
     */
    private static final int MINIMUM_PANEL_HEIGHT = 265;
    private static final int MINIMUM_MR_PANEL_HEIGHT = 315;
    /**
     * Smallest window sizes returned by getMinTrackSize, again chosen by whether
     * find-matching-records is enabled.
     */
    private static final Point MINIMUM_TRACK_SIZE = new Point(635, 390); 
    private static final Point MINIMUM_MR_TRACK_SIZE = new Point(635, 470); 
    
    /**
     * The system's largest window track size; getMaxTrackSize returns it only while results are
     * shown.
     */
    private static final Point UNLIMITED_SIZE = SystemInformation.getMaxWindowTrackSize();
    /**
     * Allows any width but caps the height at 390 while no results are shown, so the user cannot
     * stretch the criteria-only window vertically.
     */
    private static final Point MAXIMUM_TRACK_SIZE = new Point(UNLIMITED_SIZE.x, 390);
	
	/**
	 * Text appended to the caption by setTitle, and only when the general setting tested there is
	 * true.
	 */
	private String additionalTitle;
	/**
	 * The form that getInstance reuses; a new form copies its size and location from it, and only
	 * this form saves its metrics on close.
	 */
	private static AppAdvancedFind lastAdvancedFind;
	/**
	 * Limit on how many entries setMRUSearchFile writes; the final pending entry is dropped once
	 * this many are listed.
	 */
	private static final int MAX_MRU_FILES = 9;
	/**
	 * Width, results height and location of the form; onResize and onMove keep them current,
	 * loadMetrics fills them from the user resources and saveMetrics stores them.
	 */
	private int currentWidth = 635;
	private int currentResultHeight = 120;
	private Point currentLocation = new Point(150, 75);

	final AppFilterPane oFilterPane;
	final AppComboBoxField cbLookFor;

	private final AppViewListField viewCombobox;
	private final Control cMain;
	final Button bFindNow, bStop, bNewSearch;
	final AppButton bOk;
	private final AppButton bCancel;
	final AppSimpleStatusBar statusbar;
	final Animation animation;
	private final AppCommandBar commandbar;
	private final Splitter resultSplitter;
	private final Panel resultsPanel;
	IAppChooserViewer results;
	private Thread activeFindThread = null;
	/**
	 * Lock held while checking the Stop button and clicking it, in onClosed and in the New Search
	 * handler.
	 */
	private final Object sync = new Object();

	/**
	 * User resource store holding the recent-file entries, the metrics and the prompt preferences
	 * read in this form.
	 */
	final AppResourceManager userResource;
	//name prefix of the MRU file properties
	private final String MRUFileProperty;

	//name of last opened search file (either via open/recent or save)
	private String currentSearchFile;
	private boolean isStandAlone = false;
	private boolean bMultiSelect = false;
	
	/**
	 * Handlers kept in fields so that viewSelected can remove the very same instances from a
	 * viewer it replaces.
	 */
	private final EventHandler ehLookForSelectedIndexChanged;
	private final EventHandler ehStatusTextChanged = new EventHandler(this, "statusTextChanged");
	private final EventHandler ehOpenSelectedItems = new EventHandler(this, "openSelectedItems");    
	/**
	 * Extra where clause set by callers; the worker merges it into the where built from the filter
	 * pane before searching.
	 */
	AppWhere where;

    
	/**
	 * Set by okClick from the viewer's selection; getSelectedItems returns it when exactly one
	 * item is listed.
	 */
	private AppOID selectedID;

	//selected view
	IAppViewInfo viewInfo;
	//conditions taken over from the previously selected view
	private AppConditionInfo[] previousViewConditions;

	/**
	 * The worker thread and its command queue; the same queue object is handed to every worker
	 * that startFindThread creates.
	 */
	private AdvancedFindThread advFindThread = null;
	private helperQueue helperQ = new helperQueue();

	/**
	 * Filter labels combined into the file dialog filter string in open and save.
	 */
	private String savedQueriesFilter = AppUIManager.getLabelText(281480478720002L);
	private String allFilesFilter = AppUIManager.getLabelText(4811718657L);

	//result for the dialog, 0 means undetermined, 1 is okClick (ok) and 2 is cancelClick (cancel)
	private int result = 0;

	public static final String REVISION = "$Revision: 137 $";

	//filter conditions from view
	private Vector doubleConditions = new Vector();    

	/**
	 * Returns the shared form, creating it when none exists or when the existing one was built for
	 * the other search mode (find matching records versus filter). Each call resets the extra
	 * where clause to an empty AppWhere; setWhere hides the current results when its hash differs
	 * from the previous one.
	 */
	public static AppAdvancedFind getInstance(boolean bOLSCompatible) {
		//check if we have a AdvancedFind with same search mode (matching/filter)
		if (lastAdvancedFind == null || (bOLSCompatible != lastAdvancedFind.oFilterPane.getFindMatchingRecordsEnabled())) {
			// The private constructor with bShared false also registers the new form as
			// lastAdvancedFind.
			lastAdvancedFind = new AppAdvancedFind(false, bOLSCompatible);
		}
		lastAdvancedFind.setWhere(new AppWhere());
		return lastAdvancedFind;
	}

	/**
	 * Loads a saved query. A missing or null file name leads to an open dialog; a missing file
	 * first asks the user, and an answer of 7 skips both the dialog and the load. With bSetEntity
	 * a query for a different entity than the filter pane's is rejected. Conditions that the
	 * session reports as invalid are removed and listed, and the user may write the cleaned query
	 * back to the same file. Returns null whenever nothing usable was loaded.
	 */
	public final AppFilterInfo open(String fileName, boolean bSetEntity) {

		AppFilterInfo ofi = null;

		// A dialog is needed when no name is given or the named file does not exist.
		boolean bOpenFileDialog = fileName == null || !File.exists(fileName);
		
		if (fileName != null && !File.exists(fileName)) {
		    // Asks about the missing file; only an answer of 7 cancels the dialog, any other
		    // answer falls through to it.
		    if(AppUIManager.showMessageBox(281478473252969L, AppVersionInfo.getApplicationVersion().getProductName(), 4, fileName) == 7) {
				bOpenFileDialog = false;
				fileName = null;
		    }
		}
		
		if (bOpenFileDialog) {
			// The missing name is discarded so only a name chosen in the dialog can be loaded.
			fileName = null;
			OpenFileDialog ofd = new OpenFileDialog();
			ofd.setInitialDir(AppUIManager.getOutputFolder());
			ofd.setTitle(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getCaptionText(281478883246084L, true)));
			ofd.setAddExtension(true);
			ofd.setDefaultExt(".afq");
			ofd.setFilter(savedQueriesFilter + "|*" + ".afq" + "|" + allFilesFilter + "|*.*");
			ofd.setFilterIndex(1);
			ofd.setCheckFileExists(true);

			int dResult = ofd.showDialog();

			// Only a dialog result of 1 takes the chosen file name; otherwise fileName stays null
			// and nothing is loaded.
			if (dResult == 1) {
				fileName = ofd.getFileName();
			}

			ofd.dispose();
		}
		
		//nothing to load if the user cancelled or left the name empty
		if (fileName != null && !fileName.trim().equals("")) {

			try {
				// The file holds a serialized AppFilterInfo; a file of another type fails the cast
				// and lands in the catch below.
				ofi = (AppFilterInfo) AppUtilities.loadObject(fileName);
				if (bSetEntity) {
					if (ofi != null){
						// Used when the entity cannot be changed by the user: a query for another
						// entity is reported and dropped.
						if(!Utils.equals(oFilterPane.getEntityInfo(), ofi.getEntityInfo())) {
					        AppUIManager.showMessageBox(281478251610115L, AppVersionInfo.getApplicationVersion().getProductName(), 0, oFilterPane.getEntityInfo().getText());
							ofi = null;
						}
					}
				}
				if (ofi != null) {
					// Invalid conditions are removed from the loaded filter before it is returned,
					// whether or not the user saves the cleaned file.
					AppConditionInfo[] brokenPaths = ofi.getInvalidConditionInfo(AppUIManager.getSession());
					if (brokenPaths != null && brokenPaths.length > 0) {
						//some of the conditions in the query are invalid
						String brokenConditions = new String();
						String NEWLINE = System.getProperty("line.separator");
						for (int i = 0; i < brokenPaths.length; i++) {
							ofi.remove(brokenPaths[i]);
							brokenConditions = brokenConditions.concat(NEWLINE).concat(brokenPaths[i].toString(AppUIManager.getSession(), true));
						}
						brokenConditions = brokenConditions.concat(NEWLINE);
					    // Only an answer of 6 saves the cleaned query over the original file; a
					    // save error is shown but the cleaned filter is still returned.
					    if(AppUIManager.showMessageBox(281478298730500L, AppVersionInfo.getApplicationVersion().getProductName(), 4, ofi.getEntityInfo().getText(), brokenConditions) == 6) {
							try {
								AppUtilities.saveObject(ofi, fileName);
							} catch (Exception ex) {
							    AppUIManager.showErrorBox(ex, fileName);
							}
					    }
					}
				}
			}
            catch (Exception ex) {
                // Any failure while reading the file shows a single generic message with the
                // product name.
                AppUIManager.showMessageBox(281478251610113L, AppVersionInfo.getApplicationVersion().getProductName(), 0, AppVersionInfo.getApplicationVersion().getProductName());
            }            
		}

		// A successful load records the file as the current search file and moves it to the top of
		// the recent-file list.
		if (ofi != null) {
			setMRUSearchFile(fileName);
		}
		
		return ofi;
	}

	/**
	 * Delegates to the viewer, which must also be IAppPrintable; nothing happens while the results
	 * panel is hidden.
	 */
	public void preview() {
		if (resultsPanel.getVisible()) {
			( (IAppPrintable) results).preview();
		}
	}

	/**
	 * Runs on the UI thread through SetEntitySetDelegate. The view info is set first; a table view
	 * then takes the entity set found by the worker, while explorer and tree views reload
	 * themselves using the view info and the where clause the worker gave them.
	 */
	synchronized void setEntitySet(com.hp.ifc.rep.views.IAppViewInfo viewInfo, IAppEntitySet oEntitySet) {
		(
			(IAppDataViewer) results).setViewInfo(viewInfo);

		if (results instanceof AppTableView) {
			( (AppTableView) results).setEntitySet(oEntitySet);
		} else if (results instanceof AppExplorerView) {
			( (AppExplorerView) results).load();
		} else if (results instanceof AppTreeView) {
			( (AppTreeView) results).load();
		}
	}

	/**
	 * Handles a change in the look-for combo. If the entity really changed and the user agrees to
	 * clear the current search, the filter pane, the view combo and the advanced-find view switch
	 * to the new entity; if the user refuses, the combo is set back to the filter pane's entity.
	 */
	private void lookForSelectedIndexChanged(Object sender, Event e) {

		if(!AppUtilities.equals(oFilterPane.getEntityInfo(), (AppEntityInfo)cbLookFor.getValue())) {
			if (getCurrentSearchIsClearable()) {
				clearCurrentSearch();
				AppEntityInfo oSelectedEntity = (AppEntityInfo) cbLookFor.getValue();
				//always set the entity on the filter pane
				oFilterPane.setEntityInfo(oSelectedEntity);
				AppDataViewManager.getDefaultView(oSelectedEntity);
				AppDataViewManager.getFindViewAdvancedFind(oSelectedEntity);
				viewCombobox.setEntityInfo(oSelectedEntity);
				IAppInfo oViewFind = AppDataViewManager.getFindViewAdvancedFind(oSelectedEntity);
				if (oViewFind != null) {
					// Selecting the entity's advanced-find view and calling viewSelected directly
					// installs the matching viewer and filter without waiting for the combo event.
					viewCombobox.setValue(oViewFind.getID());
					viewSelected(null, null);
				}
			} else {
				cbLookFor.setValue(oFilterPane.getEntityInfo()); //set back to original
			}
		}

	}

	/**
	 * A running search is stopped first, so the worker's queued Cancel makes it drop its result.
	 * Metrics are saved only for the shared form.
	 */
	protected void onClosed(Event e) {

		synchronized (sync) {
			if (bStop.getEnabled()) {
				bStop.performClick();
			}
		}

		if (this == lastAdvancedFind) {
			saveMetrics();
		}
		super.onClosed(e);

	}

	//////-----------------------------------------------------------------------
	////// Name:        public AppOID getSelectedID()
	////// Description: Returns the selected AppOID.
	////// Returns:     Selected AppOID.
	//////-----------------------------------------------------------------------
	public AppOID getSelectedID() {
		return selectedID;
	}

	//////-----------------------------------------------------------------------
	////// Name:        public void setSelectedID(AppOID oid)
	////// Description: Sets the current selected AppOID
	////// Parameters:  oid - AppOID to set as currently selected
	//////-----------------------------------------------------------------------
	public void setSelectedID(AppOID oid) {
		this.selectedID = oid;
	}

	/**
	 * Runs the form as an application. "/?" prints usage and exits; the last argument that names
	 * an existing file is opened before the message loop starts.
	 */
	public static void main(String[] args) {
	    System.out.println(AppSystem.getBanner());
		String initialFind = null;
		for (int i = 0; i < args.length; i++) {
			String word = args[i].toUpperCase();
			if (word.equals("/?")) {
			    System.out.println("\nUsage: (W)JVIEW com.hp.ifc.ui.AppAdvancedFind [<filename>]");
				System.exit(0);
			} else if (File.exists(args[i])) {
			    initialFind = args[i];
			}
		}

		//initialize the UI manager before creating the form
		AppUIManager.init(true);
		// Stand-alone mode hides OK and Cancel, so selecting an item opens it instead of closing
		// the form.
		AppAdvancedFind advFind = new AppAdvancedFind("");
		advFind.setStandAlone(true);
		if (initialFind != null) {
			advFind.openFile(initialFind);
		}
		Application.run(advFind);
	}

	///-----------------------------------------------------------------------------
	/// Name:        viewSelected
	/// Description: The event handler needed for the dropdown to take effect
	/// Parameters:  sender - what sent the message
	///              e - The Event Object
	///-----------------------------------------------------------------------------
	private void viewSelected(Object sender, Event e) {
		// Shows the wait cursor while the view changes and restores the previous cursor in the
		// finally block, also after an error.
		Cursor old = AppCursor.getCurrent();
		AppCursor.setCurrent(Cursor.WAIT);
		try {
			AppOID newViewID = viewCombobox.getValueAsOID();
			// Only a different, non-null view is processed; reselecting the current view does
			// nothing.
			if (newViewID != null && (viewInfo == null || !viewInfo.getID().equals(newViewID))) {
				// Remembers the chosen view as the advanced-find view for this entity before
				// loading it.
				AppDataViewManager.setFindViewAdvancedFind(getEntityInfo(), newViewID);
				// The form works on a clone of the managed view; the worker replaces it with a
				// fresh clone at each search.
				viewInfo = (IAppViewInfo) AppDataViewManager.getView(newViewID).clone();
				// Old results belong to the old view, so they are hidden before the switch.
				setResultsVisible(false);

				//if result is null or the original type of the result view has changed
				//we should create a new report and replace the current one
				if (results == null || ((IAppDataViewer) results).getViewInfo() == null || ((IAppDataViewer) results).getViewInfo().getType() != viewInfo.getType()) {
					IAppDataViewer wfcResults = AppDataViewManager.getViewer(viewInfo);
					// Viewers that are not choosers are not installed, and the previous viewer
					// stays in place.
					if (wfcResults instanceof IAppChooserViewer) {
					    if (results != null) {
							//remove events
					        ((IAppDataViewer) results).removeOnStatusTextChanged(ehStatusTextChanged);
							((IAppDataViewer) results).removeOnStatusTextChanged(ehOpenSelectedItems);
							resultsPanel.remove((Control) results);
						}
						// The new viewer fills the results panel and reports item selection and
						// status text back to this form.
						results = (IAppChooserViewer) wfcResults;
						
						Control results_asControl = (Control)results;
						results_asControl.setDock(5);
						resultsPanel.add(results_asControl);

						results.addOnItemSelected(ehOpenSelectedItems);
						((IAppDataViewer) results).addOnStatusTextChanged(ehStatusTextChanged);
					}
				}

				// Rebuilds the filter pane from the user's conditions and the new view's filter.
				refresh();
			}
		}
		catch (Throwable ex) {
		    AppUIManager.showErrorBox(ex);            
		} finally {
			old.setCurrent();
		}
	}

	/**
	 * Stores the extra where clause. While results are visible, old and new clauses are compared
	 * by hashCode (null counts as 0), and differing hashes hide the results because they no longer
	 * match. For example, replacing null with a new AppWhere hides them unless that AppWhere's
	 * hash is 0.
	 */
	public void setWhere(AppWhere where) {
		if (getResultsVisible()) {
			int iOldWhere = 0;
			int iNewWhere = 0;
			if (this.where != null) {
				iOldWhere = this.where.hashCode();
			}
			if (where != null) {
				iNewWhere = where.hashCode();
			}

			//if where clause has changed remove current results from Form
			if (iOldWhere != iNewWhere) {
				setResultsVisible(false);
			}

		}

		this.where = where;

	}

	/**
	 * The results height is recorded only while results are shown, so that setResultsVisible can
	 * restore the user's height later.
	 */
	protected void onResize(Event e) {

		currentWidth = getWidth();
		if (results != null && resultsPanel.getVisible()) {
			currentResultHeight = resultsPanel.getHeight();
		}

		super.onResize(e);
	}

	/**
	 * Synchronized wrapper invoked from findDone through SetUpdateCommandBarDelegate.
	 */
	synchronized void setUpdateCommandBar() {
		this.updateCommandBar();
	}

	/**
	 * Stops any running search and, after the user agrees, clears conditions, results and the
	 * current search file. setEntityInfo runs this handler through performClick.
	 */
	private void newSearchButton_click(Object AnObject, Event oEventObject) {
		//### Stop search if it is in progress ###
		synchronized (sync) {
			if (bStop.getEnabled()) {
				bStop.performClick();
			}
		}
		if (getCurrentSearchIsClearable()) {
			clearCurrentSearch();
		}
	}

	/**
	 * OK and Cancel are shown only when the form is not stand-alone; openSelectedItems calls
	 * okClick directly when OK is hidden.
	 */
	public void setStandAlone(boolean newStandAlone) {
		if (isStandAlone != newStandAlone) {

			isStandAlone = newStandAlone;

			bOk.setVisible(!isStandAlone);
			bCancel.setVisible(!isStandAlone);
		}
	}

	/**
	 * Tracked for saveMetrics and for the next form's starting location.
	 */
	protected void onMove(Event evt) {
		currentLocation = getLocation();
		super.onMove(evt);
	}

	/**
	 * Handles only command bar events of type 5 and dispatches on the tool index. Setting handled
	 * to false lets the event go on to the active form or the viewer.
	 */
	private final void commandbarExecute(Object sender, CommandBarEvent event) {
		switch (event.eventType) {
			case 5:
				event.handled = true;
				switch (event.toolIndex) {
				    case 15:
				        preview();
				        break;
					case 5:
						print(true);
						break;
					case 9:
						close();
						break;
					case 13:
						save();
						break;
					case 12:
						openSelectedItems(null, Event.EMPTY);
						break;
					case 96:
						openFile(null);
						break;
					case 95:
						save();
						break;
					case 99:
						// forward to contained viewer
						event.handled = false;
						((IAppDataViewer) results).execute(sender, event);
						break;
					// Rebuilds the recent-file entries of the menu each time this tool is handled:
					// old entries, keyed by the prefix plus 0, 1, 2 and so on, are removed until a
					// lookup fails, then current entries are inserted at the hidden placeholder
					// tool 91.
					case 78: {
						//rebuild the list of recent search files in the menu
                        AppCommandBar cb = event.commandBar;
                        ISSToolsCollection tools = ((SSActiveToolBars) cb).getTools();
                        ISSToolsCollection mru_tools = event.tool.getMenu().getTools();
					    
                        String MRUKey = new String("FileMRUFileList$");
                        int countMRU = 0;
					    
                        //Remove current items
                        try {				    
                            ISSTool toolForRemove =
                                mru_tools.Item(new Variant(MRUKey + String.valueOf(countMRU++)));
                            // A lookup that throws ends the removal through the empty catch, as
                            // does a lookup returning null.
                            while (toolForRemove != null) {
                            	short index = toolForRemove.getIndex();
                                mru_tools.Remove(new Variant(index));
                                toolForRemove =
                                    mru_tools.Item(new Variant(MRUKey + String.valueOf(countMRU++)));
                            }
                        }
                        catch (RuntimeException ex) {
                            //No items left!
                        }
					    
                        //Ok, now let us add the new items
                        ISSTool separatorTool =
                            mru_tools.Item(new Variant(CommandBarToolsEnum.
										   getKeyForIndex(91)));
                        int seperatorIndex = mru_tools.getCount() + 1;
                        // Entries are inserted only while the placeholder exists and is hidden;
                        // during customization it is visible and the menu is left alone.
                        if (separatorTool != null && !separatorTool.getVisible()) {
                            int menuIndex = separatorTool.getIndex();
                            String[] mruFiles = getMRUSearchFiles();
                            if (mruFiles != null && mruFiles.length > 0) {
                                for (int i = 0; i < mruFiles.length; i++) {
                                    ISSTool newMRUItem = null;
                                    String mru_key = MRUKey + String.valueOf(i);
								    
                                    try {
                                        // The tool is added to the bar's tool collection before
                                        // the menu; if adding throws because the key exists, the
                                        // existing tool is reused.
                                        newMRUItem = tools.Add(mru_key, null, null);
                                    }
                                    catch (RuntimeException ex) {
                                        //Item has allready been added
                                        newMRUItem = cb.getTool(mru_key);
                                    }
								    
                                    if (newMRUItem != null) {
                                        String filename = mruFiles[i];
                                        // The full path is kept in the tag; the open-recent case
                                        // reads it back to open the file.
                                        newMRUItem.setTagVariant(new Variant(filename));
								        
                                        newMRUItem.setCustomizable(false);
                                        // Files in the current directory are shown without the
                                        // directory prefix.
                                        if (File.getCurrentDirectory().equals(File.
                                                                              getDirectory(filename))) {
                                            filename = AppUtilities.replace(filename, File.getCurrentDirectory() + AppSystem.FILE_SEPARATOR, "", true);
                                        }
                                        // Builds an accelerated caption, e.g. the first entry
                                        // "a.afq" becomes "&1 a.afq".
                                        String description = "&" + String.valueOf(i + 1) + " " + filename;
                                        newMRUItem.
											ChangeAll(4,
													  new Variant(description));
                                        // Each entry goes at menuIndex, which is then increased so
                                        // the next entry follows it.
                                        mru_tools.Add(newMRUItem.
													   getID(), null,
													   new Variant(menuIndex));
                                    }
                                    //Increase the index for getting the right position for the next
                                    menuIndex++;
                                }
                            }
                            //Add a separator after the MRU files
                            try {
                                ISSTool sepItem =
                                    mru_tools.Item(new Variant(menuIndex));
                                // Skips hidden tools after the last entry and puts the separator
                                // before the first visible one; a failing lookup leaves the menu
                                // without the separator.
                                while (!sepItem.getVisible() && menuIndex < mru_tools.getCount()) {
                                    menuIndex++;
                                    sepItem = mru_tools.Item(new Variant(menuIndex));
                                }
                                mru_tools.Add("separator",
											   new Variant(8),
											   new Variant(menuIndex));
                            }
                            catch (RuntimeException e) {
                            }
                        }
					}
					break;
					case 22: {
						// Paste goes to the viewer only when it is the active control; otherwise
						// the event is passed on.
						if (getActiveControl().equals(this.results))
							this.results.editPaste();
						else
							event.handled = false; //Forward event to the active form 
						break;
					}					    
					case 21: {
						if (getActiveControl().equals(this.results))
							this.results.editCopy();
						else
							event.handled = false; //Forward event to the active form 
						break;
					}					    
					case 32: {
						ISSTool tool = event.tool;
						// A tool state of 1 shows the status bar, any other state hides it.
						boolean enable = tool.getState() == 1;
						this.statusbar.setVisible(enable);
						break;
					}
					//File open recent
					case 91:
						// Opens the file whose full path was stored in the entry's tag.
						openFile(String.valueOf(event.tool.getTagVariant()));
						break;
					default:
						// Unhandled tools are logged and passed on.
						AppDebug.println("Toolid " + event.tool.getID() + " index " + event.toolIndex);
						event.handled = false;
						break;
				}
				break;

		}
	}

	/**
	 * A modeless form is hidden and the close cancelled, so the same instance can be shown again;
	 * a modal form closes. A result set by OK or Cancel becomes the dialog result, and OK is
	 * disabled for the next use.
	 */
	protected void onClosing(CancelEvent e) {
		super.onClosing(e);
		if (!getModal()) {
			e.cancel = true;
			hide();
		} else {
		    close();
		}

		if (result > 0) {
			setDialogResult(result);
		}
		bOk.setEnabled(false);
	}

	/**
	 * F5 reloads the selected view from the view manager and rebuilds the filter, and with the
	 * Shift bit (0x10000) also clears the user's version of the view first. The key is consumed
	 * even when no view is selected.
	 */
	protected boolean processCmdKey(MSG msg, int keyData) {
		//F5 refreshes the view, Shift+F5 also clears the user view
		if ( (keyData & 0xFFFF) == 0x74
		) {
			AppOID id = viewCombobox.getValueAsOID();
			if (id != null && viewInfo != null) {
				AppDataViewManager.setFindViewAdvancedFind(getEntityInfo(), id);
				if ((keyData & 0x10000) == 0x10000) {
					AppDataViewManager.clearUserView(AppDataViewManager.getView(id));
				}
				// A view that cannot be cloned keeps the current viewInfo.
				try {
					viewInfo = (IAppViewInfo) AppDataViewManager.getView(id).clone();
				} catch (CloneNotSupportedException nse) {
				}
			}
			refresh();
			return true;

		} else {
			return super.processCmdKey(msg, keyData);
		}
	}

	/**
	 * Returns the viewer's entity set, or null while no viewer has been installed.
	 */
	public com.hp.ifc.wf.IAppEntitySet getResultSet() {
		IAppEntitySet oEntitySet = null;
		if (results != null) {
			oEntitySet = ((IAppDataViewer) results).getEntitySet();
		}

		return oEntitySet;
	}

	/**
	 * Only String payloads are shown in the status bar.
	 */
	private void statusTextChanged(Object sender, Event e) {
		if (e.extendedInfo instanceof String) {
			String status = (String) e.extendedInfo;
			statusbar.setText(status);
		}
	}

	public boolean getEnablePrintPreview() {
		return false;
	}    

    /**
     * Stops the worker's loop after its current command, then disposes and releases the command
     * bar and the viewer.
     */
    public void dispose() {
		advFindThread.stopRunning();
		if (commandbar != null) {
			commandbar.dispose();
			ComLib.release(commandbar);
		}
		if (results != null) {
			((IComponent) results).dispose();
			ComLib.release(results);
		}
		super.dispose();
	}

	public void print(boolean bShowPrintDialog) {
		if (resultsPanel.getVisible()) {
			( (IAppPrintable) results).print(bShowPrintDialog);
		}
	}

	/**
	 * Returns the viewer's items, but when exactly one is listed it is replaced by selectedID, the
	 * item okClick recorded. Any exception, including one from a missing viewer, yields null.
	 */
	public AppOID[] getSelectedItems() {
	    
	    try
	    {
	      AppOID[] items = results.getItems();
	      
	      // If ONLY one item is selected then return that item
	      // else return the collection
	      //
	      if((items != null) && (items.length == 1))
	      {
	        items = new AppOID[] {getSelectedID()};
	      }
	      
	      return items;
	    }
	    catch (Exception e)
	    {
	      return null;
	    }
	}

	public void setSelectedItems(AppOID[] oids) {
	    if (results != null)
	    	results.setSelectedItems(oids);
	}

	/**
	 * Runs when the viewer reports an item selection; clicking the visible OK button applies its
	 * dialog result, otherwise okClick runs directly.
	 */
	private void openSelectedItems(Object sender, Event e){
		if(bOk.getVisible()) {
			bOk.performClick();
		} else {
			okClick(sender, e);
		}
	}

	public boolean getMultiSelect() {
		return bMultiSelect;
	}

	/**
	 * Stored so setResultsVisible can reapply it to a viewer installed later.
	 */
	public void setMultiSelect(boolean multiSelect) {
		this.bMultiSelect = multiSelect;
		if (results != null)
			results.setMultiSelect(multiSelect);
	}   
	
	
	/**
	 * Runs only once the command bar exists; redraw is suspended while four tools are enabled only
	 * when results are visible and not empty.
	 */
	private final void updateCommandBar() {
		if (commandbar != null && commandbar.getCreated()) {
			commandbar.setRedraw(false);
			boolean hasResults = results != null && resultsPanel.getVisible() && results.getItemCount() > 0;
			commandbar.setEnabled(79, hasResults);
			commandbar.setEnabled(5, hasResults);
			commandbar.setEnabled(15, hasResults);
			commandbar.setEnabled(99, hasResults);
			
			commandbar.setRedraw(true);
		}
	}
	
	/**
	 * Hides the recent-file placeholder again after customization; the MRU rebuild relies on it
	 * being hidden. Errors from a missing tool are ignored.
	 */
	private void afterCustomize(Object sender, Event e) {
		try {
			commandbar.getTool(91).setVisible(false);
		}
		catch (RuntimeException ex) {
		}
	}
	
	/**
	 * Shows the placeholder while the user customizes the bar so it can be placed.
	 */
	private void customize(Object sender, OnCustomizeEvent e) {
		try {
			commandbar.getTool(91).setVisible(true);
		}
		catch (RuntimeException ex) {
		}
	}	
	
	/**
	 * Selects the first look-for entry when nothing is selected, which also sets up the entity
	 * through the change handler.
	 */
	protected void onCreateControl() {
	 	super.onCreateControl();
	 	// Default to first item in list
		if (cbLookFor.getSelectedIndex() == -1)
		{
			Object[] oItems = cbLookFor.getItems();
			if((oItems != null) && (oItems.length > 0) && (oItems[0] instanceof AppComboBoxField.ListItem))
			{
				AppComboBoxField.ListItem listItem = (AppComboBoxField.ListItem) oItems[0];
				cbLookFor.setValue(listItem.getValue());
			}
		}
	 	updateCommandBar();
	}	
	
	
	/**
	 * Each activation starts with no dialog result, so a result from an earlier showing cannot
	 * leak.
	 */
	protected void onActivate(Event e) {
	    super.onActivate(e);
	    setDialogResult(0);
	    result = 0;
	}	
	
	/**
	 * Fills the combo with every entity the session's role shows in Advanced Find, with its custom
	 * icon. Each entity's attribute array is sorted in place as a side step.
	 */
	private static void fillLookFor(ComboBox cboLookFor) {

		cboLookFor.beginUpdate();
		cboLookFor.removeAll();
		AppEntityInfo[] oEntityArray = AppObjectModel.getAllEntities();
		for (int i=0;i<oEntityArray.length;i++) {
			AppEntityInfo ei = oEntityArray[i];
			AppArrays.sort(ei.getAttributes()); //Sort the attributes
			if (AppUIManager.getSession().getRoleInfo().isShowInAdvancedFind(ei)) {
			    int iIcon = AppUIManager.getCustomIconIndex(ei.getIconName());
			    cboLookFor.addItem(new AppComboBoxField.ListItem(ei.getText(), ei, iIcon));
			}
		}
		cboLookFor.endUpdate();
	}

	/**
	 * Reads the stored rectangle, whose width and height hold the form width and the results
	 * height, not the window size.
	 */
	private void loadMetrics() {
		final String RESOURCE_PATH = "AdvancedFind.Metrics";
	    AppResourceManager resources = AppUIManager.getUserResources();
		//Any value store in the metrics ? 
		AppRectangle loadMetric = (AppRectangle) resources.getProperty(RESOURCE_PATH);
	    if (loadMetric != null){
			this.currentWidth = loadMetric.width;
			this.currentResultHeight = loadMetric.height;
			this.currentLocation = new Point(loadMetric.x, loadMetric.y);
	    }
	}
	
	/**
	 * Saves the filter pane's current filter as a serialized object. The dialog proposes the
	 * current search file, or the entity text plus ".afq", and asks before overwriting; a saved
	 * file becomes the current search file and tops the recent list.
	 */
	public final void save() {
		
		SaveFileDialog sfd = new SaveFileDialog();
		sfd.setInitialDir(AppUIManager.getOutputFolder());
		sfd.setTitle(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getCaptionText(281478883246086L, true)));
		if (this.currentSearchFile != null) {
			sfd.setFileName(this.currentSearchFile);
		} else {		
			sfd.setFileName(oFilterPane.getEntityInfo().getText() + ".afq");
		}

		sfd.setAddExtension(true);
		sfd.setDefaultExt(".afq");
		sfd.setFilter(savedQueriesFilter + "|*" + ".afq" +		                                                  "|" + allFilesFilter + "|*.*");		                                                  sfd.setFilterIndex(1);

		sfd.setOverwritePrompt(true);

		if (sfd.showDialog() == 1) {

			String fileToBeSaved = sfd.getFileName();
			AppFilterInfo onlineFilter = oFilterPane.getFilterInfo();
			try {
				AppUtilities.saveObject(onlineFilter, fileToBeSaved);
				setMRUSearchFile(fileToBeSaved);
			} catch (Exception ex) {
			    AppUIManager.showErrorBox(ex, fileToBeSaved);
			}

		}
		sfd.dispose();
	    
	}

	/**
	 * Moves filePath to the front of the stored recent list and removes its earlier entry. For
	 * example stored [a, b, c] and filePath b: a is pushed after b, b is skipped, c becomes
	 * pending and is appended, giving [b, a, c] at indices 0 to 2. The full list is read, not just
	 * the shown part.
	 */
	private void setMRUSearchFile(String filePath) {
		if (filePath == null)
			return;
	    currentSearchFile = filePath;
	    List files = new List();
	    String[] mruFiles = getMRUSearchFiles(true);
	    int nrKnownMRUFiles = (mruFiles == null ? 0 : mruFiles.length);
	    String oldItem = filePath;
        for (int i = 0; i < nrKnownMRUFiles; i++)
        {
            // Each unmatched entry shifts one place down: the pending item is written and the
            // current entry becomes pending.
            if (!mruFiles[i].equals(filePath))
            {
                files.addItem(oldItem);
                oldItem = mruFiles[i];
            }
        }

        // Add the last pending item if there is still room
        if (files.getSize() < MAX_MRU_FILES)
        	files.addItem(oldItem);
        
        // Writes entries 0 to size-1; higher numbered entries from a longer old list are left
        // untouched.
        for (int i = 0; i < files.getSize(); i++)
        	userResource.setProperty(MRUFileProperty + String.valueOf(i),
        							  (String)files.getItem(i));	
    }

    /**
     * Caption is the form caption plus " - " and additionalTitle, the suffix added only when the
     * general setting is true.
     */
    private void setTitle() {
    	setText(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getCaptionText(1000004L, 
    																	false) +
    								(additionalTitle == null || 
    									!AppGeneralSettings.getValueAsBoolean(633318783779316L) 
    									? ""
    									: " - " + additionalTitle)));
    }

    /**
     * Returns the current selection as getSelectedItems does; nothing is removed.
     */
    public AppOID[] removeSelectedItems() {
    	return getSelectedItems();
	}

    /**
     * Opens a query after the user agrees to clear the current search. With the look-for combo
     * disabled, open rejects queries for another entity. clearCurrentSearch resets
     * currentSearchFile, so the name set by open is saved and restored around it.
     */
    private void openFile(String filePath){
    	if(getCurrentSearchIsClearable()) {
    		AppFilterInfo ofi = open(filePath, cbLookFor.getDelegate().getEnabled() == false);
    		if (ofi != null) {
    			Cursor.WAIT.setCurrent();
    			String filePathSave = currentSearchFile;
    			clearCurrentSearch();
    			setEntityInfo(ofi.getEntityInfo(), cbLookFor.getDelegate().getEnabled());
    			oFilterPane.setFilterInfo(ofi);
    	        currentSearchFile = filePathSave;
    			Cursor.DEFAULT.setCurrent();
    		}
    	}
    }

    /**
     * Shows or hides the results panel and splitter and resizes the form; it does nothing without
     * a viewer or when the panel is already in the wanted state. With find-matching-records off,
     * min is 265, so a stored results height of 120 is raised to 265 and the form becomes 530
     * high.
     */
    private void setResultsVisible(boolean visibleFlag) {
		if (results != null && this.resultsPanel.getVisible() != visibleFlag) {
			resultsPanel.setVisible(visibleFlag);
			resultSplitter.setVisible(visibleFlag);
			updateCommandBar();
			int min = oFilterPane.getFindMatchingRecordsEnabled() ? MINIMUM_MR_PANEL_HEIGHT : MINIMUM_PANEL_HEIGHT;
			if (!visibleFlag) {
				setHeight(min);
				statusbar.setText("");
			} else {
				//keep at least the minum height for the criteria
				if (currentResultHeight < min)
					currentResultHeight = min;
				results.setMultiSelect(bMultiSelect);
				setHeight(min + currentResultHeight);
			}
		}

	}

	/**
	 * False whenever no viewer exists, whatever the panel's state.
	 */
	private boolean getResultsVisible() {
		boolean bIsVisible = false;
		if (results != null) {
			bIsVisible = resultsPanel.getVisible();
		}
		return bIsVisible;
	}

	/**
	 * Only conditions the filter pane accepts are set; others are ignored.
	 */
	public void setMatchingCondition(AppAttributeInfo oAai, Object value) {
		if(oFilterPane.canMatchCondition(oAai)) {
			oFilterPane.setMatchingCondition(oAai, value);
		}
	}

	/**
	 * Empties conditions, results and the current search file, disables OK and hides the results.
	 */
	private void clearCurrentSearch() {
		oFilterPane.clearAll();
		bOk.setEnabled(false);
		if (results != null) {
			results.clear();
		}
		currentSearchFile = null;
		setResultsVisible(false);

		//set the commanbar to the correct state after clearing
		updateCommandBar();
		
	}

	/**
	 * Public constructors build unshared forms that do not replace lastAdvancedFind.
	 */
	public AppAdvancedFind(String additionalTitle) {
		this();
		this.additionalTitle = additionalTitle;
		setTitle();
	}
	
	public AppAdvancedFind() {
		this(true, false);
	}
	
	/**
	 * Builds the form: metrics come from the user resources for the first form, otherwise from the
	 * shared form; the client height depends on the search mode. The controls are laid out in a
	 * main control docked at the top with the button column on the right, followed by the hidden
	 * results panel, splitter and status bar. The worker thread is started last.
	 */
	private AppAdvancedFind(boolean bShared, boolean bOLSCompatible) {
	    if (lastAdvancedFind == null) {
			loadMetrics();
		} else {
	        currentWidth = lastAdvancedFind.currentWidth;
			currentResultHeight = lastAdvancedFind.currentResultHeight;
			currentLocation = lastAdvancedFind.currentLocation;
	    }
	    Point clientSize = (bOLSCompatible) ? 
	    		new Point(currentWidth, MINIMUM_MR_PANEL_HEIGHT) :
	    		new Point(currentWidth, MINIMUM_PANEL_HEIGHT);
		
		setText(AppUIManager.getCaptionText(1000004L, false));
		setHelpContextID(1);
		
		setClientSize(clientSize);

		// Offsets the new form by 20 pixels from the stored location.
		setLocation(currentLocation.x+20, currentLocation.y+20);
		setStartPosition(0);

		setIcon(AppUIManager.getIcon("AdvancedFind"));

		userResource = AppUIManager.getUserResources();

		//name prefix of the MRU file properties
		MRUFileProperty = "AdvancedFind.MRUFile$";

		//Set startup in users own folder
	    String userFolder = SystemInformation.getSpecialFolderPath(2);
	    // Failing to switch to the user folder is only logged; file dialogs use the output folder
	    // anyway.
	    try{
	        File.setCurrentDirectory(userFolder);
	    }
	    catch(WinIOException ex){
	        String msg = (userFolder == null || userFolder.trim().length() == 0) ? "not defined" : userFolder;
	        AppDebug.println("Error in setting userFolder as Current Directory in Advanced Find, userFolder " + msg);
	    }
		
		//add panes to form        

		int margin = 5;
		// The button column starts 80 pixels from the right edge of the client area.
		int rightPart = clientSize.x - 80;
		int topPart = 0;
		int topPart2 = 120;
		int rightPartWidth = 80;
		int buttonHeight = 24;

		//MAIN Panel
		cMain = new Control();
		cMain.setSize(clientSize.x, clientSize.y+54);
		cMain.setDock(1);
		cMain.setTabStop(false);
		

		//Combo LookFor
		ehLookForSelectedIndexChanged = new EventHandler(this, "lookForSelectedIndexChanged");
		cbLookFor = new AppComboBoxField();
	    cbLookFor.setImageList(AppUIManager.getImageList(2));
	    cbLookFor.setShowImages(true);
		   
		cbLookFor.setLocation(margin, 3);
		cbLookFor.setWidth(400);
		cbLookFor.setText(AppUIManager.getLabelText(1000022L));
		cbLookFor.setAnchor(5);
		ComboBox comboBox = (ComboBox) cbLookFor.getDelegate();
	    comboBox.setStyle(2);
	    comboBox.setSorted(true);
	    // The combo is filled before the change handler is attached, so filling does not trigger a
	    // search reset.
	    fillLookFor(comboBox);
		comboBox.addOnSelectedIndexChanged(ehLookForSelectedIndexChanged);

		//Combo View
		viewCombobox = new AppViewListField();
		viewCombobox.setText(2244L);
		viewCombobox.setAnchor(5);
		
		viewCombobox.setLocation(margin, cbLookFor.getBottom()+margin-2);
		viewCombobox.setWidth(cbLookFor.getWidth());
		viewCombobox.setSysMode(false);
		viewCombobox.setViewsReadonly(true);
		int[] oViewTypes = new int[]{1, 4, 6};
		viewCombobox.setViewTypes(new AppIntList(oViewTypes));
		viewCombobox.addOnValueChanged(new EventHandler(this,
				"viewSelected"));

		//Combo filterPane
		oFilterPane = new AppFilterPane(bOLSCompatible);
		oFilterPane.setAnchor(15);
		oFilterPane.setLocation(new Point(margin, viewCombobox.getBottom()+margin-2));
		oFilterPane.setSize(clientSize.x - rightPartWidth - 3 * margin, clientSize.y);

	    //Find now button
		bFindNow = new Button();
	    bFindNow.setText(AppUIManager.getCaptionText(1000009L, true));
	    bFindNow.setHeight(buttonHeight);
	    bFindNow.addOnClick(new EventHandler(this,"findButton_click"));
	    bFindNow.setAnchor(9);
	    bFindNow.setLocation(rightPart,topPart + 10);

		//Stop button 
	    bStop = new Button();
	    bStop.setText(AppUIManager.getCaptionText(1000010L,true));
	    bStop.addOnClick(new EventHandler(this,"stopButton_click"));
	    bStop.setEnabled(false);
	    bStop.setAnchor(9);
	    bStop.setLocation(rightPart,topPart + 40);

		//New Button
	    bNewSearch = new Button();
	    bNewSearch.setText(AppUIManager.getCaptionText(1000011L,true));
	    bNewSearch.addOnClick(new EventHandler(this, "newSearchButton_click"));
	    bNewSearch.setAnchor(9);
	    bNewSearch.setLocation(rightPart,topPart + 70);

	    //Button OK
		bOk = AppUIManager.createAppButton(1000058L, new EventHandler(this, "okClick"));
		bOk.setAnchor(9);
		bOk.setLocation(rightPart,topPart + 100);
		// OK and Cancel carry dialog results 1 and 2, matching the values stored in result.
		bOk.setDialogResult(1);
		bOk.setEnabled(false);
		
	    //Button Cancel
		bCancel = AppUIManager.createAppButton(1000059L, new EventHandler(this, "cancelClick"));
		bCancel.setAnchor(9);
		bCancel.setLocation(rightPart,topPart + 130);
		bCancel.setDialogResult(2);
		setCancelButton(bCancel);
		
		//Animation - findfile animation
		animation = new Animation();
		animation.setVisible(false);
		animation.setAutoPlay(false);
		animation.setCentered(true);
		animation.setFileName(AppSystem.getImagesFolder() + "\\FINDFILE.AVI");
		animation.setLocation(rightPart,topPart2 + 50);
		animation.setTransparent(true);
		animation.setAnchor(9);

		cMain.setNewControls(new Control[] {
					 cbLookFor
					 , viewCombobox
					 , oFilterPane
					 , bFindNow
					 , bStop
					 , bNewSearch
					 , bOk
					 , bCancel
					 , animation
		});

	    //StatusBar
	    statusbar = new AppSimpleStatusBar();
	
		//Toolbar
	    commandbar = new AppCommandBar(this, "AdvancedFind");

	    commandbar.addOnExecute(new CommandBarEventHandler(this, "commandbarExecute"));
	    commandbar.addOnOnCustomize(new OnCustomizeHandler(this, "customize"));
	    commandbar.addOnAfterCustomize(new EventHandler(this, "afterCustomize"));
	    //Results Panel (Height depends on selected view)
		//-------------------------------------------------------------
		resultSplitter = new Splitter();		    
	    // Results stay hidden until the first search or until setResultsVisible shows them.
	    resultSplitter.setVisible(false);
	    resultSplitter.setDock(1);

		resultsPanel = new Panel();
	    resultsPanel.setDock(5);
		resultsPanel.setSize(clientSize.x - 7, -10);
		resultsPanel.setVisible(false);
		
		setNewControls(new Control[]{ cMain
									, resultsPanel
									, resultSplitter
									, statusbar
		});
		

		// Ensures the window is taller than the main control.
		if (getHeight() < cMain.getHeight()) {
			setHeight(cMain.getHeight() + 75);
		}

		if (!bShared) {
			lastAdvancedFind = this;
		}
		
		// Tool 47 is enabled only when the session's role may change options.
		ISSTool sellicense = commandbar.getTool(47);
		if (sellicense != null) {
			boolean bChangeOptionsAllowed = AppUIManager.getSession().getRoleInfo().changeOptionsAllowed();
			sellicense.setEnabled(bChangeOptionsAllowed);	
		}
		
		startFindThread();
	}

	/**
	 * Starts the worker that runs the searches. dispose stops it, so a form shown again after it
	 * was closed (getInstance returns the same form) starts a new one on its next search.
	 */
	private void startFindThread() {
		// Runs one priority step below the creating thread, as a daemon so it does not keep the
		// JVM alive. dispose stops it, so findButton_click starts a new one for a form shown
		// again.
		advFindThread = new AdvancedFindThread(this, helperQ);
		advFindThread.setPriority(Thread.currentThread().getPriority() - 1);
		advFindThread.setDaemon(true);
		advFindThread.start();
	}

	public void setEntityInfo(AppEntityInfo oEntityInfo){
		setEntityInfo(oEntityInfo, false);
	}
	
	/**
	 * Sets the entity and enables the look-for combo only when bIsCalculated is true. A changed
	 * entity clears the current search. An entity the role hides from Advanced Find becomes the
	 * combo's only entry; otherwise the full list is refilled if empty. The New Search handler
	 * then runs.
	 */
	public void setEntityInfo(AppEntityInfo oEntityInfo, boolean bIsCalculated) {
		this.cbLookFor.setEnabled(bIsCalculated);
		if(!Utils.equals(oEntityInfo, (AppEntityInfo)cbLookFor.getValue())) {
			clearCurrentSearch();
			ComboBox comboBox = (ComboBox) cbLookFor.getDelegate();
			if(AppUIManager.getSession().getRoleInfo().isShowInAdvancedFind(oEntityInfo) == false) {
			    comboBox.beginUpdate();
			    comboBox.removeAll();
			    int iIcon = AppUIManager.getCustomIconIndex(oEntityInfo.getIconName());
			    comboBox.addItem(new AppComboBoxField.ListItem(oEntityInfo.getText(), oEntityInfo, AppDataForm.getShowPicturesInForms() ? iIcon : -1));
			    comboBox.endUpdate();
				cbLookFor.setValue(oEntityInfo);
			} else {
			    //If the combo is empty, fill it
			    if (comboBox.getItems().length == 0) {
			    	fillLookFor(comboBox);
			    }
				cbLookFor.setValue(oEntityInfo);
	// Load up the filter pane with the new Info
				oFilterPane.setEntityInfo(oEntityInfo);
			}
			
			bNewSearch.performClick();				
		}
	}


	/**
	 * Decides whether the search may be cleared: with no entered conditions and no visible results
	 * it is clearable without asking. Otherwise the user is asked unless the preference turns the
	 * question off, and only an answer of 6 clears; ticking the box stores the preference. Any
	 * exception counts as clearable.
	 */
	private boolean getCurrentSearchIsClearable() {
		boolean clearable = false;
		try {
			boolean showMessage;
			boolean isResultsVisible = results != null && resultsPanel.getVisible() && results.getItemCount() > 0;
			showMessage = oFilterPane.isConditionEntered() || isResultsVisible;
			if (!showMessage) {
				clearable = true;
			} else {
			    AppResourceManager resources = AppUIManager.getUserResources();
				boolean showMessageForClearing = resources.getProperty("Query.ShowMessageClearCriteria", true);
				if (showMessageForClearing) {
				    Boolean[] checkBoxValue = new Boolean[1];
				    checkBoxValue[0] = Boolean.FALSE;
					//yesno dialog to give the user the choice to clear the filter and the result
				    int answer = AppUIManager.showMessageBox(70817L, AppUtilities.toCaptionWithoutAmpersand(this.getText()), 260, null, null, AppUIManager.getLabelText(281478311575629L), checkBoxValue);
					clearable = (answer == 6);
					//if the user checks the box, the message is not shown again
					if (checkBoxValue[0]) {
						resources.setProperty("Query.ShowMessageClearCriteria", Boolean.FALSE);
					}
				} else {
					//we will not show the message at clearing.. always answer with yes
					clearable = true;
				}
			}
		} catch (Exception e) {
			clearable = true;
		}
		return clearable;
	}

	/**
	 * The entity is read from the look-for combo, not from the filter pane.
	 */
	public AppEntityInfo getEntityInfo() {
		return (AppEntityInfo) cbLookFor.getValue();
	}

	private String[] getMRUSearchFiles() {
		return getMRUSearchFiles(false);
	}
    /**
     * Minimum size follows the search mode of the filter pane.
     */
    protected Point getMinTrackSize() {
    	if (oFilterPane.getFindMatchingRecordsEnabled()){
    		return MINIMUM_MR_TRACK_SIZE;
    	} else {
    		return MINIMUM_TRACK_SIZE;
    	}
    }
    
	/**
	 * Reads entries from index 0 upward and stops at the first missing one. Unless bAllFiles is
	 * set, no more than the configured count (4 by default) is returned: with six stored and the
	 * default, the menu gets four while setMRUSearchFile reads all six.
	 */
	private String[] getMRUSearchFiles(boolean bAllFiles) {
		int nrOfMRUFilesShown = userResource.getProperty(
			"AdvancedFind.NrOfMRUFilesShown", 4);
		List mruFiles = new List();
		//get the first MRU
		int i = 0;
		String filePath = (String) userResource.getProperty(
			MRUFileProperty + String.valueOf(i));
		while ( (filePath != null) && (i < nrOfMRUFilesShown || bAllFiles)) {
			mruFiles.addItem(filePath);
			i++;
			filePath = (String) userResource.getProperty(
				MRUFileProperty + String.valueOf(i));
		}
        return (String[])mruFiles.getAllItems(String.class);
	}
	
	/**
	 * Stores dialog result 2 in result so onClosing can set it again after closing.
	 */
	private void cancelClick(Object AnObject, Event oEventObject) {
		setDialogResult(2);
        result = getDialogResult();
		close();
	}

	//////-----------------------------------------------------------------------
	////// Name:        private void findButton_click(Object AnObject, Event oEventObject)
	////// Description: Starts the search.
	////// Parameters:  AnObject - The object sending the message;
	//////				oEventObject - Event details
	//////-----------------------------------------------------------------------
	private void findButton_click(Object AnObject, Event oEventObject) {
		
		//Take the focus from any other control
		if (!bFindNow.getFocused())
			bFindNow.focus();

		// A half-entered condition must be resolved first: 6 completes it with validation and
		// aborts if that fails, 7 completes it without, any other answer cancels the search.
		if (this.oFilterPane.isConditionPending()) {
			switch (AppUIManager.showMessageBox(75141L, this.getText(), 51)) {
				case 6:
					if (!oFilterPane.completeFilter(true)) {
						return;
					}
					break;
				case 7:
					oFilterPane.completeFilter(false);
					break;
				default:
					return;
			}
		}
		
		// Buttons and OK stay disabled until findDone or a Stop click restores them.
		bFindNow.setEnabled(false);
		bNewSearch.setEnabled(false);
		bOk.setEnabled(false);
		statusbar.setText(AppUIManager.getLabelText(70824L) + "...");
		
		animation.setVisible(true);
		animation.start(-1, 0, -1);
		Cursor.APPSTARTING.setCurrent();
		// Clears the viewer before the results panel is shown for the new search.
		results.clear();
		setResultsVisible(true);
		bStop.setEnabled(true);
		// A worker stopped by dispose is replaced before queuing the search.
		if (!advFindThread.isRunning()) {
			startFindThread();
		}
		// The search itself runs on the worker; this handler returns at once.
		helperQ.putFind();
	}
	//////-----------------------------------------------------------------------
	////// Name:        private void okClick(Object AnObject, Event oEventObject)
	////// Description: Implements the default action of the okButton.
	////// Parameters:  AnObject - The object sending the message;
	//////				oEventObject - Event details
	//////-----------------------------------------------------------------------
	private void okClick(Object AnObject, Event oEventObject) {
		// Opens the selected item when the entity can be chosen by the user or the form is
		// stand-alone; in a chooser with a fixed entity it instead sets dialog result 1 and
		// closes, returning selectedID to the caller.
		this.selectedID = results.getSelectedID();

		// If a single item has been selected in A/F and it is
		// not part of a single item chooser dialog, then open
		// the item
		if (((cbLookFor.getEnabled()) || (isStandAlone)) && (selectedID != null)) {

			try {
				results.openItems(2);
				results.moveToID(selectedID);
			} catch (Throwable throwable) {
			    AppUIManager.showErrorBox(throwable, getText());
			}
		}
		else
		{
		    
			setDialogResult(1);
			result = getDialogResult();
			
			close();
		    
		}
	}

	private void stopButton_click(Object AnObject, Event oEventObject) {
		bStop.setEnabled(false);
		// The queued Cancel makes the worker stop at its next queue check and makes findDone skip
		// its reset; the run loop then discards it. This handler restores the buttons itself.
		helperQ.putCancel();
		statusbar.setText("0 " + AppUIManager.getLabelText(350522L));
		animation.stop();
		animation.setVisible(false);
		bFindNow.setEnabled(true);
		bNewSearch.setEnabled(true);
		updateCommandBar();
		Cursor.DEFAULT.setCurrent();
	}

    /**
     * Maximum size allows any height only while results are shown.
     */
    protected Point getMaxTrackSize() {
    	if (results != null && resultsPanel.getVisible()) {
    		return UNLIMITED_SIZE;
    	} else {
    		return MAXIMUM_TRACK_SIZE;
    	}
    }

	/**
	 * Rebuilds the filter pane after a view change or refresh. The user's conditions plus those
	 * held back last time are compared by toString. A condition placed by the previous view is
	 * dropped once; one equal to a new view condition is held back in doubleConditions, since the
	 * view supplies it; the rest form newFilter. Example: previous view gave A, user added B, new
	 * view has B and C: A is dropped, B held back, newFilter stays empty.
	 */
	private void refresh() {
		setTitle();
		/*backupFilter is the current conditions that the user have specified (not complete between brackets etc...).
This instance is directly after setting the conditions after the view selection changed -  could consist of none/some/all conditions*/
		AppConditionInfo[] backupFilter = oFilterPane.getFilterInfo() == null ? null : oFilterPane.getFilterInfo().getConditionInfo();
		int nrOfBackupFilters = backupFilter == null ? 0 : backupFilter.length;
		int nrOfDoubleConditions = doubleConditions == null ? 0 : doubleConditions.size();		
		AppConditionInfo[] allFilters = new AppConditionInfo[nrOfBackupFilters + nrOfDoubleConditions];
		for (int i = 0; i < nrOfBackupFilters; i++) {
			allFilters[i] = backupFilter[i];
		}

		for (int i = 0; i < nrOfDoubleConditions; i++) {
			allFilters[i + nrOfBackupFilters] = (AppConditionInfo)doubleConditions.elementAt(i);			
		}      
		// Held-back conditions were copied into allFilters above, so the vector is refilled from
		// scratch.
		doubleConditions.removeAllElements();
		int nrOfAllFilters = nrOfBackupFilters + nrOfDoubleConditions;
		AppFilterInfo newFilter = new AppFilterInfo(oFilterPane.getEntityInfo().getID());
		// View conditions
		AppConditionInfo[] viewConditions = AppGeneralSettings.getValueAsBoolean(633318783779316L) && viewInfo != null && viewInfo.getFilterInfo() != null ? viewInfo.getFilterInfo().getConditionInfo() : null;
	    int nrOfViewConditions = viewConditions == null ? 0 : viewConditions.length;
		int nrOfPreviousViewConditions = previousViewConditions == null ? 0 : previousViewConditions.length; 
		//All filters  
		for (int i = 0; i < nrOfAllFilters; i++) {

			//Skip conditions that came from the previously selected view
			boolean existing = false;
			for (int x = 0; x < nrOfPreviousViewConditions && !existing; x++	) {
				existing = previousViewConditions[x] != null && previousViewConditions[x].toString().equals(allFilters[i].toString());
				//Dont check for the same twice
				if(existing){
					// Consumed so that only one of two identical conditions is treated as coming
					// from the previous view.
					previousViewConditions[x] = null;
				}				
			}

			//If existing in new view condition, add to double set
			boolean doubleFilter = false || existing;
			for (int x = 0; x < nrOfViewConditions && !doubleFilter; x++) {
				doubleFilter = viewConditions[x].toString().equals(allFilters[i].toString());
				if(doubleFilter)
					doubleConditions.addElement(allFilters[i]);
			}


			if (!doubleFilter)
				newFilter.add(allFilters[i]);
		}

		// The pane is cleared, then gets the view's filter if view filters are enabled, then the
		// remaining user conditions.
		oFilterPane.clearAll();
		previousViewConditions = null;
		if (AppGeneralSettings.getValueAsBoolean(633318783779316L) && viewInfo != null && viewInfo.getFilterInfo() != null) {

			oFilterPane.setFilterInfo(viewInfo.getFilterInfo());
			//Remember which conditions came from the view
			previousViewConditions  = viewConditions;
		}
		
		if (newFilter.getConditionInfo() != null && newFilter.getConditionInfo().length > 0) {
			oFilterPane.setFilterInfo(newFilter);
		}

		// Switches the viewer to search mode before it gets the new view info.
		results.setSearchView();

		( (IAppDataViewer) results).setViewInfo(
				viewInfo);
	}

	/**
	 * Stores location, form width and results height as one AppRectangle, read back by
	 * loadMetrics.
	 */
	private void saveMetrics() {
		final String RESOURCE_PATH = "AdvancedFind.Metrics";
		AppRectangle metricsSave = new AppRectangle(currentLocation.x,
			currentLocation.y, currentWidth, currentResultHeight);

		AppResourceManager resources = AppUIManager.getUserResources();
		resources.setProperty(RESOURCE_PATH, metricsSave);
	}

	public static AppAdvancedFind getInstance() {
		return getInstance(false);
	}

	/**
	 * Command queue shared by the form and its worker: Find is 1 and Cancel is 0, and get returns
	 * -1 for any other entry. Each method is synchronized on this queue.
	 */
	class helperQueue
	{
		public final long Find = 1;
		public final long Cancel = 0;

		private AppQueue myQueue = null;

		public synchronized long get() {
			Object o = myQueue.get();
			if (o instanceof Long) {
				return ( (Long) o).longValue();
			} else {
				return -1;
			}
		}

		public synchronized void putFind() {
			myQueue.put(new Long(Find));
		}

		public helperQueue() {
			super();
			myQueue = new AppQueue();

		}

		public synchronized boolean isEmpty() {
			return myQueue.isEmpty();
		}

		public synchronized void putCancel() {
			myQueue.put(new Long(Cancel));
		}
	}

	/**
	 * Binds setEntitySet on the form by name and JVM signature, so the form's invoke and
	 * invokeAsync can call it on the UI thread. The signature string must match the target's
	 * parameter list.
	 */
	private final static class SetEntitySetDelegate extends Delegate {
		public void invoke(IAppViewInfo viewInfo, IAppEntitySet oEntitySet) {
			invokeHelper(new Object[] {viewInfo, oEntitySet});
		}	

		public SetEntitySetDelegate(Object thisComponent, String methodName) {
			super(thisComponent, methodName, "(Lcom/hp/ifc/rep/views/IAppViewInfo;Lcom/hp/ifc/wf/IAppEntitySet;)V");
		}
	};

	/**
	 * Binds the form's parameterless setUpdateCommandBar.
	 */
	private final static class SetUpdateCommandBarDelegate extends Delegate {
		public void invoke() {
			invokeHelper(new Object[0]);
		}	

		public SetUpdateCommandBarDelegate(Object thisComponent, String methodName) {
			super(thisComponent, methodName, "()V");
		}
	};

	/**
	 * Binds the worker's findFailed, which takes an AppException that may be null.
	 */
	private final static class FindFailedDelegate extends Delegate {
		public void invoke(AppException e) {
			invokeHelper(new Object[] {e});
		}

		public FindFailedDelegate(Object thisComponent, String methodName) {
			super(thisComponent, methodName, "(Lcom/hp/ifc/rep/AppException;)V");
		}
	};

	/**
	 * Binds findDone(int, AppEntityInfo); the count is boxed in an Integer for the call.
	 */
	private final static class FindDoneDelegate extends Delegate {
		public void invoke(int totalRecordCount, AppEntityInfo oEntityInfo) {
			invokeHelper(new Object[] {new Integer(totalRecordCount), oEntityInfo});
		}

		public FindDoneDelegate(Object thisComponent, String methodName) {
			super(thisComponent, methodName, "(ILcom/hp/ifc/rep/AppEntityInfo;)V");
		}
	};

	/**
	 * Worker that takes commands from the queue and runs searches against the owner's controls and
	 * view info. keepRunning is volatile so stopRunning from the UI thread is seen by the loop.
	 */
	static class AdvancedFindThread extends Thread
	{
		final AppAdvancedFind owner;
		private helperQueue myQueue = null;
		private volatile boolean keepRunning;

		public AdvancedFindThread(AppAdvancedFind owner, helperQueue oQueue) {
			this.owner = owner;

			this.keepRunning = true;
			this.setName("Advanced Find Thread");
			myQueue = oQueue;

		}

		/**
		 * Runs the search for table and tree views on this thread, using the viewer's where, then
		 * hands the entity set to the UI thread without waiting. Explorer views are loaded on the
		 * UI thread while this thread waits, and their item count becomes the total. Any other
		 * view type, or a waiting command, returns 0.
		 */
		private int specificFind(AppEntityHome oEntityHome,IAppEntitySet oEntitySet){

			int totalRecordCount = 0;

			if (!myQueue.isEmpty()) {
				return totalRecordCount; // A stop command has been issued !
			}
			
			if (owner.viewInfo instanceof AppTableViewInfo || owner.viewInfo instanceof AppTreeViewInfo){

				oEntitySet = oEntityHome.find(owner.viewInfo.toAttributeSelection(),((IAppDataViewer)owner.results).getWhere());
				if (!myQueue.isEmpty()) {
					return totalRecordCount; // A stop command has been issued !
				}
				
				// A null entity set gives a count of 0.
				if(oEntitySet != null)
					totalRecordCount = oEntitySet.getRecordset().getRecordCount();

				owner.invokeAsync(new SetEntitySetDelegate(owner, "setEntitySet"), new Object[]
						 {owner.viewInfo, oEntitySet});
			}
			else if(owner.viewInfo instanceof AppExplorerViewInfo) {
				owner.invoke(new SetEntitySetDelegate(owner, "setEntitySet"), new Object[]
						 {owner.viewInfo, oEntitySet});
				// For explorer views the load runs synchronously on the UI thread, so the count
				// is read after load() has run.
				totalRecordCount = ((AppExplorerView)owner.results).getItemCount();
			}
			
			return totalRecordCount;
			
		}
		
		/**
		 * Runs on the worker thread. Each queue check between steps lets a Stop click abandon the
		 * search early, and findDone, which the finally block runs on the UI thread, restores the
		 * buttons only when no further command is waiting.
		 */
		private void advFind(){

		    // Run after run takes the Find command; an empty queue here means no Cancel has
		    // arrived since. Each step is guarded by a queue check, and the finally block always
		    // runs findDone on the UI thread, also after the early return below.
		    AppEntityInfo oEntityInfo = (AppEntityInfo)owner.cbLookFor.getValue();
			IAppEntitySet oEntitySet = null;
			int totalRecordCount = 0;

			if (myQueue.isEmpty()) {

				try {
					AppEntityHome oEntityHome = AppUIManager.getSession().getEntityHome(oEntityInfo.getID());
					if (oEntityHome != null && owner.viewInfo != null) {
						
						// Takes a fresh clone of the selected view for each search.
						owner.viewInfo = (IAppViewInfo) AppDataViewManager.getView(owner.viewInfo.getID()).clone();
						// With view filters disabled, the view's own filter is removed so only the
						// pane's conditions apply.
						if (!AppGeneralSettings.getValueAsBoolean(633318783779316L)) {
							owner.viewInfo.setFilterInfo(null); //View filters should not be applied when displaying the viewer
						}
						( (IAppDataViewer) owner.results).setViewInfo(null); 
						//Clear view to prevent filters being applied
						AppFilterInfo filterInfo = owner.oFilterPane.getFilterInfo();

						// The where is built from the pane's conditions and merged with the extra
						// clause set through setWhere.
						AppWhere where = filterInfo.getWhere(AppUIManager.getSession());
						if (owner.where != null) {
							where.merge(owner.where);
						}
						AppDebug.println(where);
						((IAppDataViewer)owner.results).setWhere(where);

						if (!myQueue.isEmpty()) {
							return; // A stop command has been issued !
						}


						totalRecordCount = specificFind(oEntityHome, oEntitySet);
					}

				} catch (AppException e) {
					// The error box and the Stop click touch controls, so they run on the UI thread.
					owner.invoke(new FindFailedDelegate(this, "findFailed"), new Object[] {e});
				} catch (Throwable e) {
					//should not happen
					AppDebug.printStackTrace(e);
					// Unexpected errors, including a missing entity, are logged and passed as null
					// so findFailed shows no box.
					owner.invoke(new FindFailedDelegate(this, "findFailed"), new Object[] {null});
				} finally {

					oEntitySet = null;
					// The end of the search touches controls and may show a message box, so it runs
					// on the UI thread (where Stop clicks run too) and this thread waits for it.
					owner.invoke(new FindDoneDelegate(this, "findDone"), new Object[]
						 {new Integer(totalRecordCount), oEntityInfo});
				}
			}

		}

		/**
		 * Runs on the UI thread when a search has failed: shows the AppException (an unexpected
		 * error, given as null, is only logged) and stops the search.
		 */
		private void findFailed(AppException e) {
			// An AppException is shown; then the Stop click queues a Cancel, so the following
			// findDone returns early.
			if (e != null) {
			    AppUIManager.showErrorBox(e, owner.getText());
			}
			owner.bStop.performClick();
		}

		/**
		 * Runs on the UI thread when a search has ended.
		 */
		private void findDone(int totalRecordCount, AppEntityInfo oEntityInfo) {
			// Returning here skips the button and status reset; stopButton_click
			// has already done that reset when it queued the Cancel.
			if (!myQueue.isEmpty()) {
				// A waiting Cancel means Stop already reset the buttons and status, so the result
				// is not shown.
				return; // A stop command has been issued !
			}

			owner.bStop.setEnabled(false);
			String statusText = totalRecordCount + " " +
							AppUIManager.getSession().getDictionary().
							getLabelText(350522L);
			// Query restriction of the entity; -1 means no limit. With a limit of 500 and 500
			// records found, the status text gets the restriction label and the optional dialog
			// appears.
			int nrOfMaxHits = oEntityInfo.getQueryRestriction();

			boolean hitsShowOnly = false;
			if (totalRecordCount >= nrOfMaxHits &&
			    nrOfMaxHits > -1) {
				hitsShowOnly = true;
				statusText += " (" + AppUIManager.getLabelText(350521L) + ")";
			}
			owner.statusbar.setText(statusText);
			// OK is enabled only when the search found records.
			if (totalRecordCount != 0) {
				owner.bOk.setEnabled(true); //if there is a search that gives any hits enable OK
			}

			owner.animation.stop();
			owner.animation.setVisible(false);

			boolean notifyForMaxHits = hitsShowOnly &&
				owner.userResource.getProperty(
					"QueryRestriction.ShowDialogWhenExceeded", true);
			if (notifyForMaxHits) {
			    AppUIManager.showMessageBox(281478669336584L, AppUIManager.getLabelText(350521L), 0, String.valueOf(nrOfMaxHits));
			}
			owner.bFindNow.setEnabled(true);
			owner.bNewSearch.setEnabled(true);
			// Queued without waiting so the command bar updates after findDone has returned.
			owner.invokeAsync(new SetUpdateCommandBarDelegate(owner, "setUpdateCommandBar"));
		}

		/**
		 * Ends the loop only after the current command finishes; isRunning then reports false.
		 */
		public void stopRunning() {
			keepRunning = false;
		}

		/**
		 * Polls the queue every 100 ms. Cancel entries are consumed and ignored, a Find runs
		 * advFind to completion on this thread, and interruptions are ignored.
		 */
		public void run() {
			while (keepRunning) {
				try {
				    if (myQueue.isEmpty()) {
				    	sleep(100);
				    }
				    else {
				    	long command = myQueue.get();
				    	if (command == myQueue.Cancel) {
				    	}
				    	else if (command == myQueue.Find) {
						      advFind();
						}
					}
				}
				catch (InterruptedException e) {
				}
			}
		}

		/**
		 * Reports the keepRunning flag; findButton_click starts a new worker when it is false.
		 */
		public boolean isRunning() {
			return keepRunning;
		}
	}	
}
