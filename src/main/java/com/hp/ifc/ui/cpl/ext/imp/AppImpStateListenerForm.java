/*
 * Shows the progress of an import or reconciliation run in a window, driven by callbacks to
 * impStateEvent. Each event code is sent to a start, progress or stop handler. The handler reads
 * the shared AppImpState set through setState and updates the labels, three progress bars, the
 * history list and the errors box. During reconciliation, the sort, delta, instance and relation
 * steps each fill their own band of the total bar, chosen through recoTotalProgress and sortNr.
 * setState must be called before the first event, since every handler dereferences state; after
 * each event update() repaints the form.
 */
package com.hp.ifc.ui.cpl.ext.imp;

import com.hp.ifc.ext.imp.AppImpState;
import com.hp.ifc.ext.imp.AppImpStateEvent;
import com.hp.ifc.ext.imp.IAppImpStateListener;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppProgressBar;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Shows import progress window
* <BR>Title: AppImpStateListenerForm </br>
 */
public class AppImpStateListenerForm
	extends AppAbstractForm
	implements IAppImpStateListener {

	// system
	private static final String lineSep = System.getProperty("line.separator");

	// progress
	private final int[] recoTotalProgress = new int[] {
		30,
		60,
		80,
		90,
		100,
		};
	/**
	 * Counts startRecoSort calls since the last startXML, which resets it to 0;
	 * showRecoTotalProgress uses it to pick which band of recoTotalProgress a sort or delta step
	 * fills.
	 */
	private int sortNr = 0;
	/**
	 * Set by setState and read by every handler and public getter, so it is null until setState is
	 * called.
	 */
	private AppImpState state;
	/**
	 * Maps a progress bar to the Long millisecond time stored by startTimeEstimate;
	 * updateTimeEstimate reads it, together with progressLabels, which maps the same bar to its
	 * Label.
	 */
	Hashtable progressStartTimes = new Hashtable();
	Hashtable progressLabels = new Hashtable();
	public static final String DEFAULT_DATEFORMAT =
		"EEE, dd/MM/yyyy HH:mm:ss";
	/**
	 * Used by showDate for every timestamp written to the labels and the history.
	 */
	private SimpleDateFormat dateFormatter =
		new SimpleDateFormat(DEFAULT_DATEFORMAT);

	// errors stuff
	private static final String clipHeader =
		lineSep
			+ "\t* * * Messages clipped (see log file) * * *"
			+ lineSep
			+ lineSep;
	/**
	 * Line counting and cut points in clipErrorsText search for this single character; each
	 * warning or error entry begins with lineSep, which contains it on common platforms.
	 */
	private static final String newLineStr = "\n";
	/**
	 * Running count of newline characters in the errors box, built only from what clipErrorsText
	 * appends and kept at 1000 or less there.
	 */
	int errorsLines = 0;

	// components
    Container components = new Container();
	com.ms.wfc.ui.Label XMLfilename = new com.ms.wfc.ui.Label();
	/**
	 * Runs 0 to 100; startParse sets it from the chunk number, and showRecoTotalProgress sets it
	 * from the reconciliation step bands.
	 */
	com.hp.ifc.ui.AppProgressBar totalProgress = new AppProgressBar("total progress", "0", "100%", 10, 40);
	/**
	 * Shared by instance import (events 8 and 9) and reconciliation sorting (events 16 to 18).
	 */
	com.hp.ifc.ui.AppProgressBar progressBar1 = new AppProgressBar("", "", "", 10, 40);
	/**
	 * Shared by relation import (event 12) and reconciliation delta processing (events 19 to 21).
	 */
	com.hp.ifc.ui.AppProgressBar progressBar2 = new AppProgressBar("", "", "", 10, 40);
	com.ms.wfc.ui.Panel chunkPanel = new com.ms.wfc.ui.Panel();
	com.ms.wfc.ui.Label subLabel = new com.ms.wfc.ui.Label();
	com.ms.wfc.ui.Panel xmlPanel = new com.ms.wfc.ui.Panel();
	com.ms.wfc.ui.Panel errorPanel = new com.ms.wfc.ui.Panel();
	com.ms.wfc.ui.Panel XMLinfoPanel = new com.ms.wfc.ui.Panel();
	com.ms.wfc.ui.Splitter errorSplitter = new com.ms.wfc.ui.Splitter();
	com.ms.wfc.ui.Edit errors = new com.ms.wfc.ui.Edit();
	com.ms.wfc.ui.Label XMLtimeLeft = new com.ms.wfc.ui.Label();
	com.ms.wfc.ui.Panel XMLpanelBottomFillUp = new com.ms.wfc.ui.Panel();
	com.ms.wfc.ui.Label XMLstartTime = new com.ms.wfc.ui.Label();
	com.ms.wfc.ui.Panel errorPanelLabel = new com.ms.wfc.ui.Panel();
	com.ms.wfc.ui.Label errorPanelRight = new com.ms.wfc.ui.Label();
	com.ms.wfc.ui.Label errorPanelLeft = new com.ms.wfc.ui.Label();
	com.ms.wfc.ui.Panel errorPanelTopFillUp = new com.ms.wfc.ui.Panel();
	/**
	 * The last item is always the history line being built: addHistory appends to it, and
	 * addHistoryLine closes it by adding a new empty item.
	 */
	com.ms.wfc.ui.ListBox history = new com.ms.wfc.ui.ListBox();

	/**
	 * Return cvs revision number of this class
	 */
	public static final String REVISION = "$Revision: 8 $";

	/**
	 * Must be called before any event arrives, because every handler and getter reads this state.
	 */
	public void setState(AppImpState state) {
		this.state = state;
	}

	/**
	 * Appends s to the open history line, then adds an empty item so the next text starts a fresh
	 * line.
	 */
	private void addHistoryLine(String s) {
		addHistory(s);
		history.addItem("");
	}

	/**
	 * Changes the labels only for a servant; a master keeps the file name and total bar set by
	 * startXML.
	 */
	private void startChunk() {
		if (!state.isMaster()) {
			XMLfilename.setText(
				"Connected and running as servant.");
			totalProgress.setVisible(false);
			XMLstartTime.setText(
				showDate(new Date().getTime())
					+ ".");
			XMLtimeLeft.setText("see master for total import progress");
		}
	}

	/**
	 * Both bars get a text maximum of 0, but whether each is enabled still follows the state's
	 * instance and relation counts, since the reset methods check those instead of their argument.
	 */
	private void stopChunk() {
		addHistoryLine(
			"Finished in "
				+ formatDuration(
					state.getChunkEndTime() - state.getChunkStartTime())
				+ ".");
		resetInstanceProgress(0);
		resetRelationProgress(0);
		subLabel.setText("Searching for chunk...");
	}

	/**
	 * For task 2 of 5 with XML name "C:\in\a.xml", the label reads "Batch 2/5: a.xml"; a single
	 * task shows just "a.xml".
	 */
	private void startXML() {

		// xml stuff
		if (state.getTotalNrOfTasks() > 1) {
			XMLfilename.setText(
				"Batch "
					+ state.getTaskNr()
					+ "/"
					+ state.getTotalNrOfTasks()
					+ ": "
					+ parseFilename(state.getXmlName()));
		} else {
			XMLfilename.setText(parseFilename(state.getXmlName()));
		}
		XMLtimeLeft.setText("");
		XMLstartTime.setText(
			showDate(state.getXmlStartTime()) + ".");

		// general progress
		if (state.getRecoFileName().equals("")) {
			// An empty reconciliation file name means a plain import; any other value logs a
			// reconciliation line naming both files.
			addHistoryLine(
				"Importing "
					+ state.getXmlName()
					+ " started at "
					+ showDate(state.getXmlStartTime())
					+ ".");
			subLabel.setText("Creating chunks...");
		} else {
			addHistoryLine(
				"Reconciliation "
					+ state.getRecoFileName()
					+ " => "
					+ state.getXmlName()
					+ " started at "
					+ showDate(state.getXmlStartTime())
					+ ".");
			subLabel.setText("Initializing...");
		}
		// Resetting sortNr here makes the next reconciliation begin again in the first band of
		// recoTotalProgress.
		sortNr = 0;
		totalProgress.reset(true);
	}
	/**
	 * The duration comes from getElapsedTime, which uses the XML start and end times in state; the
	 * blank history lines set the summary apart.
	 */
	private void stopXML() {
		XMLstartTime.setText(
			"Finished in " + getElapsedTime() + ".");
		addHistoryLine("");
		addHistoryLine(
			"Finished in " + getElapsedTime() + ".");
		addHistoryLine("");
		// A servant keeps its total bar hidden and its sub label unchanged.
		if (state.isMaster()) {
			totalProgress.reset(true);
			subLabel.setText("");
		}
		XMLtimeLeft.setText("");
	}

	/**
	 * max only fills the texts; the bar is enabled only when the state reports a nonzero relation
	 * count.
	 */
	private void resetRelationProgress(int max) {
		progressBar2.setMinimumText("0");
		progressBar2.setMaximumText("" + max);
		progressBar2.setText("" + max + " relations");
		if (state.getNrOfRelations() == 0) {
			progressBar2.setEnabled(false);
		} else {
			progressBar2.setEnabled(true);
		}
		progressBar2.reset(true);
	}

	/**
	 * Only backslashes count as separators: "C:\dir\f.xml" gives "f.xml", a name without one is
	 * returned unchanged, and a trailing backslash gives "".
	 */
	private String parseFilename(String filename) {
		int i = filename.lastIndexOf("\\");
		if (i > -1) {
			filename = filename.substring(i + 1);
		}
		return filename;
	}

	/**
	 * Returns oldText plus toAdd, with the oldest lines dropped so that at most 1000 counted
	 * newlines remain; when clipping happens, a fresh clipHeader is put in front.
	 */
	private String clipErrorsText(String oldText, String toAdd) {

		// skip the clip header if the text was clipped before
		int lastPos = -1;
		if (oldText.startsWith(clipHeader)) {
			// Starting the search after the header means the header's own newlines, which are
			// never counted in errorsLines, are not taken as cut points.
			lastPos = clipHeader.length() - 1;
		}

		// add text and clip
		errorsLines += lineCount(toAdd);
		StringBuffer sb = null;
		// Example: with errorsLines at 999 and toAdd holding 3 newlines, the count reaches 1002.
		// The loop runs twice, moving lastPos to the second newline after the header, and the
		// count ends at 1000. The result is the header, then the old text after that newline, then
		// toAdd.
		if (errorsLines > 1000) {
			while (errorsLines > 1000) {
				lastPos = oldText.indexOf(newLineStr, lastPos + 1);
				errorsLines--;
			}
			sb = new StringBuffer(clipHeader);
			sb.append(oldText.substring(lastPos + 1, oldText.length()));
		} else {
			sb = new StringBuffer(oldText);
		}

		// add new line
		sb.append(toAdd);
		return sb.toString();
	}

	 // private methods
private void initForm()
{
	((Form)this).setText("Import Progress");
	((Form)this).setAutoScaleBaseSize(new Point(5,13));
	((Control)this).setClientSize(new Point(710,392));

	XMLfilename.setDock(1);
	XMLfilename.setFont(new com.ms.wfc.ui.Font("MS Sans Serif", 10f, 8, 700, false, false, false, 1, 0));
	XMLfilename.setSize(new Point(710,16));
	XMLfilename.setTabIndex(1);
	XMLfilename.setTabStop(false);
	// Shown until the first event replaces it.
	XMLfilename.setText("Please be patient... Connecting to server...");

	totalProgress.setDock(2);
	totalProgress.setLocation(new Point(0,32));
	totalProgress.setSize(new Point(710,40));
	totalProgress.setTabIndex(0);

	chunkPanel.setDock(1);
	chunkPanel.setLocation(new Point(0,88));
	chunkPanel.setSize(new Point(710,96));
	chunkPanel.setTabIndex(0);

	subLabel.setDock(1);
	subLabel.setFont(new com.ms.wfc.ui.Font("MS Sans Serif", 10f, 8, 400, false, false, false, 1, 0));
	subLabel.setSize(new Point(710,16));
	subLabel.setTabIndex(0);
	subLabel.setTabStop(false);
	subLabel.setText("");

	progressBar2.setDock(1);
	progressBar2.setLocation(new Point(0,56));
	progressBar2.setSize(new Point(710,40));
	progressBar2.setTabIndex(1);

	xmlPanel.setDock(1);
	xmlPanel.setSize(new Point(710,88));
	xmlPanel.setTabIndex(1);
	xmlPanel.setText("panel2");

	errorPanel.setDock(5);
	errorPanel.setLocation(new Point(0,184));
	errorPanel.setSize(new Point(710,208));
	errorPanel.setTabIndex(2);
	errorPanel.setText("panel2");

	progressBar1.setDock(1);
	progressBar1.setLocation(new Point(0,16));
	progressBar1.setSize(new Point(710,40));
	progressBar1.setTabIndex(2);

	XMLinfoPanel.setDock(5);
	XMLinfoPanel.setSize(new Point(710,32));
	XMLinfoPanel.setTabIndex(1);

	errorSplitter.setDock(4);
	errorSplitter.setLocation(new Point(302,24));
	errorSplitter.setSize(new Point(8,184));
	errorSplitter.setTabIndex(1);
	errorSplitter.setTabStop(false);

	errors.setBackColor(com.ms.wfc.ui.Color.MENU);
	errors.setDock(4);
	errors.setLocation(new Point(310,24));
	errors.setSize(new Point(400,184));
	errors.setTabIndex(0);
	errors.setText("");
	errors.setMultiline(true);
	errors.setReadOnly(true);
	errors.setScrollBars(3);

	XMLtimeLeft.setDock(5);
	XMLtimeLeft.setLocation(new Point(200,16));
	XMLtimeLeft.setSize(new Point(510,13));
	XMLtimeLeft.setTabIndex(0);
	XMLtimeLeft.setTabStop(false);
	XMLtimeLeft.setText("time left: ");
	XMLtimeLeft.setAutoSize(true);
	XMLtimeLeft.setTextAlign(1);

	XMLpanelBottomFillUp.setDock(2);
	XMLpanelBottomFillUp.setLocation(new Point(0,72));
	XMLpanelBottomFillUp.setSize(new Point(710,16));
	XMLpanelBottomFillUp.setTabIndex(2);

	XMLstartTime.setDock(3);
	XMLstartTime.setLocation(new Point(0,16));
	XMLstartTime.setSize(new Point(200,13));
	XMLstartTime.setTabIndex(2);
	XMLstartTime.setTabStop(false);
	XMLstartTime.setText("started at: ");
	XMLstartTime.setAutoSize(true);

	errorPanelLabel.setDock(1);
	errorPanelLabel.setSize(new Point(710,24));
	errorPanelLabel.setTabIndex(2);

	errorPanelRight.setDock(4);
	errorPanelRight.setLocation(new Point(534,10));
	errorPanelRight.setSize(new Point(176,14));
	errorPanelRight.setTabIndex(0);
	errorPanelRight.setTabStop(false);
	errorPanelRight.setText("Errors and warnings ");
	errorPanelRight.setTextAlign(1);

	errorPanelLeft.setDock(3);
	errorPanelLeft.setLocation(new Point(0,10));
	errorPanelLeft.setSize(new Point(232,14));
	errorPanelLeft.setTabIndex(1);
	errorPanelLeft.setTabStop(false);
	errorPanelLeft.setText(" History");

	errorPanelTopFillUp.setDock(1);
	errorPanelTopFillUp.setSize(new Point(710,10));
	errorPanelTopFillUp.setTabIndex(2);

	history.setBackColor(com.ms.wfc.ui.Color.MENU);
	history.setDock(5);
	history.setLocation(new Point(0,24));
	history.setSize(new Point(302,173));
	history.setTabIndex(3);
	history.setText("listBox1");
	history.setUseTabStops(true);
	// Seeded with one item so addHistory always finds a last item to append to.
	history.setItems(new Object[] {
		" "});

	// Builds the control tree: the form owns three panels, and each panel is given its own
	// children here.
	this.setNewControls(new Control[] {errorPanel, xmlPanel, chunkPanel});
	chunkPanel.setNewControls(new Control[] {progressBar2, progressBar1, subLabel});
	xmlPanel.setNewControls(new Control[] {XMLpanelBottomFillUp, XMLinfoPanel, totalProgress});
	errorPanel.setNewControls(new Control[] {history, errorPanelLabel, errors, errorSplitter});
	XMLinfoPanel.setNewControls(new Control[] {XMLstartTime, XMLtimeLeft, XMLfilename});
	errorPanelLabel.setNewControls(new Control[] {errorPanelTopFillUp, errorPanelLeft, errorPanelRight});
}

	/**
	 * Switches progressBar2 from a relation count to a percentage for the delta step.
	 */
	private void startRecoDelta() {
		addHistoryLine(
			"Start delta processing at "
				+ showDate(state.getRecoDeltaStartTime())
				+ ".");
		progressBar2.setMinimumText("0");
		progressBar2.setMaximumText("100%");
		progressBar2.setText("Delta processing");
		progressBar2.setEnabled(true);
		subLabel.setText("Delta processing...");
		progressBar2.reset(true);
	}

	public int getErrorState() {
		return state.getNrOfErrors();
	}

	private void progressRecoDelta() {
		// Skips the update when the value is unchanged; otherwise step 2 maps the delta percentage
		// onto the band that follows the last sort.
		if (progressBar2.getValue() != state.getRecoDeltaProgress()) {
			progressBar2.setValue(state.getRecoDeltaProgress());
			showRecoTotalProgress(2, state.getRecoDeltaProgress());
		}
	}

	/**
	 * Clears both bars so the following instance and relation steps start from empty bars.
	 */
	private void stopRecoDelta() {
		progressBar2.setValue(100);
		addHistoryLine(
			"Finished ("
				+ formatDuration(
					state.getRecoDeltaStopTime()
						- state.getRecoDeltaStartTime())
				+ ").");
		subLabel.setText("Importing...");
		progressBar1.clear();
		progressBar2.clear();
	}

	/**
	 * Clamps to 0..100, so 150 gives 100 and -5 gives 0.
	 */
	private int normalValue(int value) {
		return Math.max(0, Math.min(100, value));
	}

	// Where to start
	public static void main(String[] args) {
		// Runs the form on its own; no state has been set at this point.
		Application.run(new AppImpStateListenerForm());
	}

	/**
	 * called before chunk parse is started
	 */
	private void startParse() {

		// set search label text
		subLabel.setText(
			"Parsing chunk "
				+ parseFilename(state.getChunkName())
				+ "...");
		// No line break is added here, so stopParse finishes this same history line.
		addHistory("Parsing chunk " + state.getChunkName());
		if (state.isMaster()) {
			totalProgress.setMinimumText("0");
			totalProgress.setMaximumText("" + state.getTotalXmlChunks());
			// Chunk 2 of 8 sets the bar to 25 and logs "(25-37%)", using integer division; a total
			// of zero chunks would throw ArithmeticException.
			totalProgress.setValue(
				(state.getChunkNr() * 100) / state.getTotalXmlChunks());
			addHistory(
				" ("
					+ Integer.toString(
						(state.getChunkNr() * 100) / state.getTotalXmlChunks())
					+ "-"
					+ Integer.toString(
						((state.getChunkNr() + 1) * 100)
							/ state.getTotalXmlChunks())
					+ "%) ");
		}

		addHistory("...");
	}

	/**
	 * called after chunk parse is finished
	 */
	private void stopParse() {

		// set search label text
		subLabel.setText(
			"Parsed chunk "
				+ state.getChunkName()
				+ " in "
				+ formatDuration(
					state.getChunkEndParseTime() - state.getChunkStartTime())
				+ ". Importing...");
		// Measured from the chunk start time, so the parse duration also includes anything between
		// chunk start and parse start.
		addHistoryLine(
			" Finished in "
				+ formatDuration(
					state.getChunkEndParseTime() - state.getChunkStartTime())
				+ ".");
	}

	private void startInstances() {
		// Leaves the history line open.
		addHistory(
			"Start actual import of " + state.getXmlName() + "...");
		resetInstanceProgress(state.getNrOfInstances());
		progressBar1.reset(true);
	}

	private void progressInstances() {
		// The zero check avoids dividing by zero. With a count of 4, instance 0 gives 25% and
		// instance 3 gives 100%, because the index is 0-based. Reconciliation maps the result onto
		// step 3.
		if (state.getNrOfInstances() != 0) {
			progressBar1.setValue(
				((state.getInstanceNr() + 1) * 100) / state.getNrOfInstances());
			if (!state.getRecoFileName().equals("")) {
				showRecoTotalProgress(3, progressBar1.getValue());
			}
		}
	}

	private void stopRecoSort() {
		progressBar1.setValue(100);
		progressBar1.setText("Sorted " + state.getRecoSortFileName());
		addHistoryLine(
			"Finished ("
				+ formatDuration(
					state.getRecoSortStopTime() - state.getRecoSortStartTime())
				+ ").");
	}

	/**
	 * Increments sortNr, so the first sort runs with sortNr 1.
	 */
	private void startRecoSort() {
		addHistoryLine(
			"Start sorting "
				+ state.getRecoSortFileName()
				+ " at "
				+ showDate(state.getRecoSortStartTime())
				+ ".");
		progressBar1.setMinimumText("0");
		progressBar1.setMaximumText("100%");
		progressBar1.setText("Sorting " + state.getRecoSortFileName());
		progressBar1.setEnabled(true);
		subLabel.setText("Sorting...");
		sortNr++;
		progressBar1.reset(true);
	}

	private void progressRecoSort() {
		// Step sortNr-1 puts the first sort in the band 0..30 and the second in 30..60.
		if (progressBar1.getValue() != state.getRecoSortProgress()) {
			progressBar1.setValue(state.getRecoSortProgress());
			showRecoTotalProgress(sortNr - 1, state.getRecoSortProgress());
		}
	}

	/**
	 * As with relations, the enabled state follows the state's instance count and not max.
	 */
	private void resetInstanceProgress(int max) {
		progressBar1.setMinimumText("0");
		progressBar1.setMaximumText("" + max);
		progressBar1.setText("" + max + " instances");

		if (state.getNrOfInstances() == 0) {
			progressBar1.setEnabled(false);
		} else {
			progressBar1.setEnabled(true);
		}
		progressBar1.reset(true);
	}

	private void startRelations() {
		resetRelationProgress(state.getNrOfRelations());
		progressBar2.reset(true);
	}

	private void progressRelations() {
		// Reconciliation maps the relation percentage onto step 4, the band 90..100.
		if (state.getNrOfRelations() != 0) {
			progressBar2.setValue(
				((state.getRelationNr() + 1) * 100) / state.getNrOfRelations());
			if (!state.getRecoFileName().equals("")) {
				showRecoTotalProgress(4, progressBar2.getValue());
			}
		}
	}

	/**
	 * Maps a step percentage into the band from recoTotalProgress[step-1] to
	 * recoTotalProgress[step]. Example: step 1 with sortNr 2 at 50% gives start 30, max 60, and
	 * 30+30*50/100 = 45. Step 2 takes its start from recoTotalProgress[sortNr-1], so delta after
	 * two sorts fills 60..80. When sortNr is 0, start stays 0 for every step.
	 */
	private void showRecoTotalProgress(int step, int stepSpecificProgress) {
		int start = 0;
		if (step > 0 && sortNr > 0) {

			// in case of sorting, switch to correct previous sorting factor
			if (step == 2) {
				start = recoTotalProgress[sortNr - 1];
			} else {
				start = recoTotalProgress[step - 1];
			}
		}
		int max = recoTotalProgress[step];
		int newValue = start + (max - start) * stepSpecificProgress / 100;

		// limit too high progress value to max to prevent having to switch back
		newValue = Math.min(newValue, max);
		totalProgress.setValue(newValue);
		// The expected end is now plus the time left estimated by AppProgressBar, shown only once
		// the bar is above zero.
		if (totalProgress.getValue() > 0) {
			long expectedEndTime =
				new Date().getTime() 
					+ totalProgress.getEstimatedTimeLeft();
			XMLtimeLeft.setText(
				"Expected end of this task: "
						+ showDate(expectedEndTime));

		}
	}

	/**
	 * called to process events in event queue, this way we get realtime
	 * feedback, otherwise we need to wait till wfc is done.
	 */
	public boolean processEventQue() {
		// Pumps pending window messages only while the form is visible; the return value says
		// whether it did.
		if (this.getVisible()) {
			Application.doEvents();
			return true;
		}
		return false;
	}

	/**
	 * receiver for import progress information
	 */
	public void impStateEvent(AppImpStateEvent impEvent) {
		// Codes without a case here are ignored.
		switch (impEvent.event) {

			// xml parse stuff
			case 1 :
				startXML();
				break;
			case 2 :
				stopXML();
				break;

			// chunk stuff
			case 3 :
				startChunk();
				break;
			case 4 :
				stopChunk();
				break;
			case 5 :
				startParse();
				break;
			case 7 :
				stopParse();
				break;
			case 8 :
				startInstances();
				break;
			case 9 :
				progressInstances();
				break;
			case 12 :
				progressRelations();
				break;
			case 14 :
				// Each entry starts with lineSep, so entries sit on separate lines and the box
				// begins with a blank line.
				errors.setText(
					clipErrorsText(
						errors.getText(),
						lineSep
							+ "warning: "
							+ state.getLastWarning()));
				break;
			case 15 :
				errors.setText(
					clipErrorsText(
						errors.getText(),
						lineSep + "ERROR: " + state.getLastError()));
				break;

			// reconciliation stuff
			case 16 :
				startRecoSort();
				break;
			case 18 :
				stopRecoSort();
				break;
			case 17 :
				progressRecoSort();
				break;
			case 19 :
				startRecoDelta();
				break;
			case 21 :
				stopRecoDelta();
				break;
			case 20 :
				progressRecoDelta();
				break;
		}

		// the following is needed to get direct progress intead of after
		// the wfc process has finished
		this.update();
	}

	public int getWarningState() {
		return state.getNrOfWarnings();
	}

	public int getLoginError() {
		return state.getLoginError();
	}

	/**
	 * Builds the form, then shows and paints it immediately, before any event or state arrives.
	 */
	public AppImpStateListenerForm() {

		// initializes form
		initForm();
		history.setScrollAlwaysVisible(true);
		this.show();
		this.update();
	}

	/**
	 * Start time estimate for control by storing start time to later on update a control
	 */
	private void startTimeEstimate(ProgressBar bar, Label label) {
		// Records the current time and the label to update for bar, both keyed by the bar.
		Long startTime = new Long(new Date().getTime());
		progressStartTimes.put(bar, startTime);
		progressLabels.put(bar, label);
	}

	private String showDate(long milliSecs) {
		return dateFormatter.format(new Date(milliSecs));
	}

	/**
	 * Example: 3,725,000 ms gives 3725 s, then 62 min 5 s, then "1 hrs. 2 min. 5 secs.".
	 */
	public String getElapsedTime() {
		long elapsedTime = state.getXmlEndTime() - state.getXmlStartTime();
		long secs = elapsedTime / 1000;
		long msecs = elapsedTime % 1000;
		long mins = secs / 60;
		secs = secs % 60;
		long hours = mins / 60;
		mins = mins % 60;
		return hours + " hrs. " + mins + " min. " + secs + " secs.";
	}
	public void dispose() {
		super.dispose();
		components.dispose();
	}

	/**
	 * Updates the time left shown in the label attached to the progress bar.
	 */
	private void updateTimeEstimate(ProgressBar progressBar) {
		// Linear estimate: at 40% after 20,000 ms, the total is 20,000*100/40 = 50,000 ms, which
		// leaves 30,000 ms.
		long progress = progressBar.getValue();
		if (progress != 0 && progressStartTimes.containsKey(progressBar)) {
			long startTime =
				((Long) progressStartTimes.get(progressBar)).longValue();
			long currentTime = new Date().getTime();

			// time left = current percentage value
			Label label = (Label) progressLabels.get(progressBar);
			if (label != null) {
				String text = label.getText();
				// Removes the earlier "(time left:" suffix and the character before it, so
				// repeated updates do not pile up.
				if (text.lastIndexOf("(time left:") != -1) {
					text =
						text.substring(
							0,
							text.lastIndexOf("(time left:") - 1);
				}
				long msLeft =
					(((currentTime - startTime) * 100) / progress)
						- ((currentTime - startTime));
				label.setText(
					text
						+ " (time left: "
						+ formatDuration(msLeft)
						+ ")");
			}
		}

	}

	/**
	 * Appends to the open history line and selects it, which keeps the newest text in view.
	 */
	private void addHistory(String text) {
		String item =
			(String) history.getItem(history.getItemCount() - 1);
		history.setItem(
			history.getItemCount() - 1,
			item + text);
		history.setSelectedIndex(history.getItemCount() - 1);
		
	}

	/**
	 * Counts occurrences of "\n"; "a\nb\n" gives 2 and "" gives 0.
	 */
	private int lineCount(String s) {
		int start = -1;
		int count = 0;
		while ((start = s.indexOf(newLineStr, start + 1)) != -1) {
			count++;
		}
		return count;
	}

	/**
	 * Shows the two largest units and drops a zero second unit: 3,720,000 ms gives "1 hour 2
	 * minutes". The thresholds use strict >, so exactly 60,000 ms gives "60 seconds", and anything
	 * under a second gives "0 seconds".
	 */
	private String formatDuration(long msecs) {
		String s = "";
		if (msecs > 1000 * 60 * 60 * 24) {
			int days = (int) (msecs / (1000 * 60 * 60 * 24));
			s = s + days + " day";
			if (days != 1) {
				s = s + "s";
			}
			int hours =
				(int) ((msecs - (long) days * 1000 * 60 * 60 * 24) / 3600000);
			if (hours > 0) {
				s = s + " " + hours + " hour";
				if (hours != 1) {
					s = s + "s";
				}
			}
		} else if (msecs > 1000 * 60 * 60) {
			int hours = (int) (msecs / (1000 * 60 * 60));
			s = s + hours + " hour";
			if (hours != 1) {
				s = s + "s";
			}
			int mins = (int) ((msecs - (long) hours * 1000 * 60 * 60) / 60000);
			if (mins > 0) {
				s = s + " " + mins + " minute";
				if (mins != 1) {
					s = s + "s";
				}
			}

		} else if (msecs > 1000 * 60) {
			int mins = (int) (msecs / (1000 * 60));
			s = s + mins + " minute";
			if (mins != 1) {
				s = s + "s";
			}
			int secs = (int) ((msecs - (long) mins * 1000 * 60) / 1000);
			if (secs > 0) {
				s = s + " " + secs + " second";
				if (secs != 1) {
					s = s + "s";
				}

			}
		} else {
			int secs = (int) (msecs / 1000);
			s = s + secs + " second";
			if (secs != 1) {
				s = s + "s";
			}
		}
		return s;
	}
}
