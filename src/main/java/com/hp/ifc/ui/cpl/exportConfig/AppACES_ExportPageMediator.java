package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.util.AppCompilerDirectives;
import com.ms.wfc.app.Application;

import java.io.File;

/** <p>A AppACES_ExportPageMediator (mediator) object corresponds to the overall export
 * Wizard, containing pages (AppACES_WizardPage), that do the actual work. It has access
 * to all of its pages.</p>
 * @see AppWizard
 */
public class AppACES_ExportPageMediator extends AppACES_PageMediator {
    
    //-------------------- pages in view
    private static AppACES_ExportWelcomePage welcomePage = null;
    /**
     * Pages are static, so a second mediator's init replaces the pages used by the first.
     */
    private static AppACES_ExportViewSetsPage selectionPage = null;
    private static AppACES_ExportProgressPage progressPage = null;
    private static AppACES_ExportFinalPage finalPage = null;
    
    /**
     * Sets the title and the picture of the export wizard.
     */
    public AppACES_ExportPageMediator() {
        super ();
        
        this.setText(super.getWizardText(281478924141008L));
        this.setPicture("exportwizb.bmp");
    }
    
    
    //// IMPLEMENTED ABSTRACT TEMPLATE METHODS //////////////////////////////////////////
    
    /**
     * This is the template method invoked when a cancel button is pressed. It is designed
     * to dispach the cancel request to a worker thread. How the cancel request is 
     * implemented and whether this is possible at all, depends on each worker thread.
     * @return boolean
     */
    protected boolean cancelDispatchedToWorker() {
        // Delegates to the progress page. It must be called after init, because before that
        // progressPage is null.
        return ((AppACES_ProgressPage)progressPage).cancelDispatchedToWorker();
    }
    
    
    
    /**
     * The template method invoked when a finish button is pressed, in order to determine
     * whether the user wants to re-run the export process or not.
     * @return boolean
     */
    protected boolean restartInsteadOfClose() { 
        return this.finalPage.indicatesRestart();
    }
    
    //// PUBLIC METHODS /////////////////////////////////////////////////////////////////
    
    /**
     * Directly shows the final page.
     */
    public void gotoFinalPage() {
        ((AppWizard)this).setCurrentPage(finalPage);
    }
    
    /**
     * Polls the selection page for whether or not to pause for the given error count.
     * @return boolean
     * @param a_ErrorCount int
     */
    public boolean shouldPause(int a_ErrorCount) {
        return selectionPage.shouldPause(a_ErrorCount);
    }
    
    
    /** 
     * Converts the exit code into a human-readable string.
     * @return java.lang.String
     */
    public String getExitMessage() {
        long labelId=-1L;
        // Exit codes 3 and 4 have their own messages; any other code uses the default label. Every
        // message is given the error and warning counts.
        switch ( this.getExitCode() ) {
            case 3:
                labelId=281478301876332L;
                break;
            case 4:
                labelId=281479548108960L;
                break;
            default:
                labelId=281479347831329L;
        }
        
        return AppUIManager.getLabelText(labelId, 
                new String[] {
            Integer.toString(progressPage.getErrorCounter()),
            Integer.toString(progressPage.getWarningCounter())
        } );
    }
    
    
    /**
     * Used to run the mediator (and the entire export process).
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        
        // Standalone start exists only in DEBUG builds; otherwise main does nothing.
        if (AppCompilerDirectives.DEBUG) {
            AppUIManager.init(true);
            AppACES_ExportPageMediator mediator = new AppACES_ExportPageMediator();
            mediator.moveToFront();
            
            Application.run(mediator);
        }
    }

    
    /**
     * Returns the previously selected log file.
     * @return java.io.File
     */
    public File getLogFile() {
        return selectionPage.getLogFile();
    }
    
    public AppOID[] getSelectedViewGroupIds() {
        return selectionPage.getSelectedViewGroupIds();
        
    }
    
    /**
     * Creates the pages to populate this wizard.
     */
    protected void init() {
        
        //// CREATE ALL PAGES /////////////////////////////////////////////////////////////
        
        //-------------------- welcome page
        
        welcomePage = new AppACES_ExportWelcomePage(this);
        //-------------------- selection page
        
        selectionPage = new AppACES_ExportViewSetsPage(this);
        
        //-------------------- progress page
        
        progressPage = new AppACES_ExportProgressPage(this);
        
        //-------------------- final page
        
        finalPage = new AppACES_ExportFinalPage(this);
        
        
        //// ADD PAGES ////////////////////////////////////////////////////////////////////
        this.addPages(new AppWizard.WizardPage[] {
            welcomePage,
            selectionPage,
            progressPage,
            finalPage
        });
    }
    
    /**
     * Returns the log level chosen on the selection page.
     * @return int
     */
    public int getSelectedLogLevel() {
        return selectionPage.getSelectedLogLevel();
    }
    
    public File getExportFile() {
        return this.selectionPage.getExportFile();
    }
}
