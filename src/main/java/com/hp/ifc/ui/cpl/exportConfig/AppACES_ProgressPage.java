/*
 * A wizard page that shows how a background job is going: top-level and sub-level totals, a
 * progress bar with a status line, error and warning counts, and start and log-tail buttons. As
 * the job's monitor it receives status text and error or warning increments. Each increment asks
 * the mediator whether to pause; if so, it pauses the worker and opens a run-time dialog whose
 * result can cancel the worker, which is then resumed. `finished()` stores the exit code on the
 * mediator and queues `handleAsyncFinished` through `invokeAsync`, which clears `workerThread` and
 * leaves only Next enabled. `workerThread` and `runTimeDialog` are shared by these paths.
 */
package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ev.AppEvent;
import com.hp.ifc.ev.IAppEventHandler;
import com.hp.ifc.rep.exportConfig.AppAcesWorkerThread;
import com.hp.ifc.rep.exportConfig.IAppAcesMonitor;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppProgressBar;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Label;

import java.io.File;

public class AppACES_ProgressPage extends AppACES_WizardPage
   implements IAppAcesMonitor, IAppEventHandler {
   protected final Control firstLine = new Label();
   
   /**
    * Panel 310x44 placed at y=25 that holds the top-level header, total, completed and info
    * fields; the sub-level, progress, error/warning and button panels below it use the same
    * pattern at y=75, 125, 180 and 225.
    */
   private final Control topLevelCtrl = new Control();
   protected final Control topLevelHeader = new Label();
   protected final AppEditField topLevelTotal = new AppEditField();
   protected final AppEditField topLevelCompleted = new AppEditField();
   protected final AppEditField topLevelInfo = new AppEditField();

   private final Control subLevelCtrl = new Control();
   protected final Control subLevelHeader = new Label();
   protected final AppEditField subLevelTotal = new AppEditField();
   protected final AppEditField subLevelCompleted = new AppEditField();
   protected final AppEditField subLevelInfo = new AppEditField();

   protected final Control progressStatus = new Label();
   protected final Control progressLabel = new Label();
   protected final AppEditField statusInfo = new AppEditField();
   private final Control progressBarCtrl = new Control();
   
   private final Control errorAndWarningCtrl = new Control();
   protected final Control totalErrorsLabel = new Label();
   protected final Control totalWarningsLabel = new Label();
   protected final AppEditField totalErrorsField = new AppEditField();
   protected final AppEditField totalWarningsField = new AppEditField();
   
   private final Control buttonCtrl = new Control();
   protected final AppButton startButton = new AppButton();
   protected final AppProgressBar progressBar = new AppProgressBar("");
   protected final AppButton logTailButton = new AppButton();
   
   /**
    * Counters behind the displayed fields; `clear()` and its helpers reset them to zero, and the
    * error and warning counters are pre-incremented before they are shown.
    */
   protected int topLevelCounter = 0;
   protected int subLevelCounter = 0;
   protected int progressBarCounter = 0;
   protected int warningCounter = 0;
   protected int errorCounter = 0;
   
   /**
    * Non-null only while a run-time dialog is open; `showRunTimeDialog` uses it to choose between
    * opening a new dialog and refreshing the open one.
    */
   private AppACESRunTimeDialog runTimeDialog = null;
   
   /**
    * Null when no job is tracked; `handleAsyncFinished` sets it back to null, and every use checks
    * both null and `isAlive()`.
    */
   protected AppAcesWorkerThread workerThread = null;
   
   /**
    * Set to true by `handleEvent` for any event; nothing in this class sets it back to false.
    */
   protected boolean cancelled = false;
   
   public void setStatusText(long labelIndex, String[] args)
   {
      statusInfo.setValue(AppUIManager.getLabelText(labelIndex, args));
   }
   
   public void setStatusText(String txt)
   {
      statusInfo.setValue(txt);
   }
   
   /**
    * Assumes the mediator is an `AppWizard`, otherwise the cast throws `ClassCastException`.
    */
   protected void setBackAndNext(boolean back, boolean next)
   {
      ((AppWizard) aMediator).bBack.setEnabled(back);
      ((AppWizard) aMediator).bNext.setEnabled(next);
   }
   
   public int getWarningCounter() 
   {
      return warningCounter;
   }
   
   /**
    * Keeps the two buttons opposite: Start is enabled only while Log Tail is disabled, and the
    * reverse.
    */
   protected void setStartAndTailButton(boolean start)
   {
      startButton.setEnabled(start);
      logTailButton.setEnabled(!start);
   }
   
   /**
    * Opens the dialog with the log path, which may be null, and reads its result once `openDialog`
    * returns. A call made while a dialog is already open only refreshes that dialog. Clearing the
    * field afterwards lets the next call open a fresh one.
    */
   private void showRunTimeDialog()
   {         
      if(runTimeDialog == null)
      {                                     
         runTimeDialog = new AppACESRunTimeDialog(this, getLogFile()); 
         int result = runTimeDialog.openDialog();
         if((workerThread != null) && workerThread.isAlive())
         {
            // result 1: the user asked to cancel the running job
            if(result == 1)
            {
               workerThread.cancel(this);
            }
            // The worker is resumed whether or not cancel was requested, so a worker paused by
            // `checkPauseCondition` is released in both cases.
            workerThread.doResume();
         }
         runTimeDialog.dispose();
         runTimeDialog = null;
      }
      else
      {
         runTimeDialog.refresh();         
      }    
   }
   
   /**
    * Binds a no-argument void method by name (signature "()V") so `invokeAsync` can call
    * `handleAsyncFinished`; the method name must match exactly.
    */
   private static final class finishedDelegate extends Delegate {
      public void invoke() {
         invokeHelper(new Object[0]);
      }

      public finishedDelegate(Object target, String methodName) {
         super(target, methodName, "()V");
      }
   }   
      
   public void finished(int exitCode)
   {
      // The exit code is stored before the async call is queued, so `handleAsyncFinished` reads
      // the exit message that matches this code.
      aMediator.setExitCode(exitCode);      
      invokeAsync(new finishedDelegate(this, "handleAsyncFinished"));    
   }
   
   /**
    * The method that is supposed to be invoked asynchronously.
    */
   public synchronized void handleAsyncFinished()
   {     
      // Dropping the reference makes `cancelDispatchedToWorker` return false and stops pause
      // checks from touching the finished thread.
      workerThread = null;
      
      String msg = aMediator.getExitMessage();

      // After completion both buttons and Back are disabled and only Next is enabled, so the user
      // can only move forward.
      logTailButton.setEnabled(false);
      startButton.setEnabled(false);
      this.setBackAndNext(false, true);      
      this.setStatusText(msg);   
   }
   
   AppACES_ProgressPage(AppACES_PageMediator mediator)
   {   
      super(mediator);
         
      firstLine.setSize(225, 25);
      

      topLevelHeader.setSize(100, 22);
      topLevelTotal.setWidth(140);
      topLevelTotal.setLocation(10, 0);
      topLevelTotal.setReadonly(true);
      topLevelCompleted.setWidth(140);
      topLevelCompleted.setLocation(170, 0);
      topLevelCompleted.setReadonly(true);
      topLevelInfo.setWidth(300);
      topLevelInfo.setLocation(10, 22);
      topLevelInfo.setReadonly(true);   
      topLevelCtrl.setClientSize(310, 44);
      topLevelCtrl.setNewControls(new Control[] {topLevelHeader, topLevelTotal, topLevelCompleted, topLevelInfo});
      topLevelCtrl.setLocation(0, 25);
           
      subLevelHeader.setSize(100, 22);
      subLevelTotal.setWidth(140);
      subLevelTotal.setLocation(10, 0);
      subLevelTotal.setReadonly(true);
      subLevelCompleted.setWidth(140);
      subLevelCompleted.setLocation(170, 0);
      subLevelCompleted.setReadonly(true);
      subLevelInfo.setWidth(300);
      subLevelInfo.setLocation(10, 22);
      subLevelInfo.setReadonly(true);               
      subLevelCtrl.setClientSize(310, 44);
      subLevelCtrl.setNewControls(new Control[] {subLevelHeader, subLevelTotal, subLevelCompleted, subLevelInfo});
      subLevelCtrl.setLocation(0, 75);
      

      progressLabel.setSize(100, 22);
      progressLabel.setLocation(15, 27);
      progressBar.setWidth(195);
      progressBar.setHeight(32);  
      progressBar.setLocation(115, 10);
      // The bar runs from 0 to 100 and moves one unit per step.
      progressBar.setMaximum(100);  
      progressBar.setMinimum(0);
      progressBar.setStep(1);
      statusInfo.setWidth(300);
      statusInfo.setLocation(10, 0);
      statusInfo.setReadonly(true);      
      progressBarCtrl.setClientSize(310, 55);
      progressBarCtrl.setNewControls(new Control[] {statusInfo, progressLabel, progressBar});
      progressBarCtrl.setLocation(0, 125);
      
      totalErrorsLabel.setSize(100, 22);
      totalErrorsLabel.setLocation(0, 0);
      totalErrorsLabel.setText(AppUIManager.getLabelText(281478301876337L));
      totalErrorsField.setWidth(140);
      totalErrorsField.setLocation(10, 0);
      totalErrorsField.setReadonly(true);
      totalWarningsLabel.setSize(100, 22);
      totalWarningsLabel.setLocation(170, 0 );
      totalWarningsLabel.setText(AppUIManager.getLabelText(281478301876339L));            
      totalWarningsField.setWidth(140);
      totalWarningsField.setLocation(170, 0);
      totalWarningsField.setReadonly(true);
      errorAndWarningCtrl.setClientSize(310, 22);
      errorAndWarningCtrl.setNewControls(new Control[] {totalErrorsLabel, totalErrorsField, totalWarningsLabel,
        totalWarningsField});
      errorAndWarningCtrl.setLocation(0, 180);
         
      startButton.setLocation(0, 0);       
      logTailButton.setLocation(80, 0);
      logTailButton.setText(AppUIManager.getLabelText(281478301876341L));
      // The click is routed by method name to the private `showTailOfLogFile(Object, Event)`;
      // renaming that method breaks the handler.
      logTailButton.addOnClick(new EventHandler(this, "showTailOfLogFile"));
      
      buttonCtrl.setClientSize(310, 25);
      buttonCtrl.setNewControls(new Control[] {startButton, logTailButton});
      buttonCtrl.setLocation(0, 225);
         
      setNewControls(new Control[] {firstLine, topLevelCtrl, subLevelCtrl, progressBarCtrl,
         errorAndWarningCtrl, buttonCtrl});
    
   }

   /**
    * Resets the sub-level fields and then the progress bar and status; `clear()` also calls this.
    */
   protected void clearSubLevelAndProgress()
   {
      subLevelCounter = 0;
      subLevelTotal.setValue("0");
      subLevelCompleted.setValue("0");
      subLevelInfo.setValue("");
      clearProgress();
   }
     
   protected void clearProgress()
   {
      progressBarCounter = 0;
      progressBar.clear();
      statusInfo.setValue("");      
   }

   protected void clearErrorsAndWarnings()
   {
      errorCounter = 0;
      warningCounter = 0;
      totalErrorsField.setValue("0");
      totalWarningsField.setValue("0");
   }
   
   public void incrementWarningCounter() 
   {
      // The counter is pre-incremented, so the first warning shows 1. Warnings check pause
      // condition 2 and errors check condition 1.
      totalWarningsField.setValue(new Integer(++warningCounter));
      checkPauseCondition(2);      
   }
   
   public int getErrorCounter() 
   {
      return errorCounter;      
   }
   
   /**
    * With a live worker it opens or refreshes the run-time dialog, where the user decides on
    * cancelling, and returns true. It returns false when there is no worker or the worker has
    * stopped.
    */
   public synchronized boolean cancelDispatchedToWorker() 
   {
      if((workerThread != null) && workerThread.isAlive())
      {
         showRunTimeDialog();
         return true;
      }
      return false;      
   }
   
   /**
    * The worker is paused before the dialog opens so it stays halted while the user decides, and
    * `showRunTimeDialog` resumes it afterwards. The dialog opens even when no live worker exists.
    */
   private void checkPauseCondition(int cond)
   {      
      if(aMediator.shouldPause(cond))
      {
        if((workerThread != null) && workerThread.isAlive())
        {
           workerThread.doPause();
        }         
         showRunTimeDialog();         
      }
   }
   
   /**
    * On entry Back is on, Next is off, Start is on and Log Tail is off.
    */
   public void activate()
   {      
      this.setBackAndNext(true, false);
      setStartAndTailButton(true);
   }     

   private void showTailOfLogFile(Object sender, Event e)
   {
      showRunTimeDialog();
   }
   
   /**
    * Returns null when the mediator has no log file, otherwise the absolute path.
    */
   private String getLogFile()
   {   
      File logFile = aMediator.getLogFile();
      if (logFile == null)
      {
         return null;
      }
      return logFile.getAbsolutePath();
   }
   
   public void incrementErrorCounter()
   {
      totalErrorsField.setValue(new Integer(++errorCounter));
      checkPauseCondition(1);
   }    

   /**
    * Resets the top level here, then the sub level and progress, then the error and warning
    * counts, so every field reads 0 or empty.
    */
   public void clear()
   {
      topLevelCounter = 0;
      topLevelTotal.setValue("0");
      topLevelCompleted.setValue("0");
      topLevelInfo.setValue("");
      this.clearSubLevelAndProgress();
      this.clearErrorsAndWarnings();   
   }
   
   /**
    * Any event marks the page as cancelled, whatever its type.
    */
   public void handleEvent(AppEvent e) 
   {
      cancelled = true;
   }
   
   public void setStatusText(long labelIndex)
   {
      statusInfo.setValue(AppUIManager.getLabelText(labelIndex));
   }
   
   public void setStatusText(long labelIndex, String arg)
   {
      statusInfo.setValue(AppUIManager.getLabelText(labelIndex, arg));
   }  
}
