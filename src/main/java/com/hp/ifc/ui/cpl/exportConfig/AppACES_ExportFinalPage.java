/*
 * The closing page of the export wizard, which shows the mediator's exit message and the log file
 * path, with buttons to view or browse for the log. Restart and close radio buttons let the
 * mediator ask indicatesRestart() whether to run again. The constructor stacks container controls
 * vertically. activate() fills in the message and log path when the page is entered and disables
 * the Back button.
 */
package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.RadioButton;

import java.io.File;

final class AppACES_ExportFinalPage extends AppACES_WizardPage {
    //-------------------- controls in view
    private final Control label1 = new Label();

    //-------------------- controls in view
    private final Control label2 = new Label();
    private final Control label3 = new Label();
    private final Control label4 = new Label();    
    private final Control nextControl = new Control();
    private final Control buttonControl = new Control();
    /**
     * Container holding only the log file edit field.
     */
    private final Control logFileControl = new Control();
    
    //-------------------- buttons in view
    private final AppButton viewLogButton = new AppButton();
    private final AppButton logFileBrowseButton = new AppButton();

    //-------------------- Edits in view
    private final AppEditField logFileLocation = new AppEditField();

    private final RadioButton restartRadioBtn;
    private final RadioButton closeRadioBtn;
    
    /**
     * Starts at a default folder and is replaced by the folder returned from each browse.
     */
    private String lastLogFolder;
    
    /**
     * Constructor of the export final page.
     * @param pageMed AppACES_PageMediator
     */
    AppACES_ExportFinalPage(AppACES_PageMediator pageMed) {
        super (pageMed);

        // Filled with the exit message in activate().
        label1.setSize(310, 15);

        this.logFileLocation.setWidth(300);
        this.logFileLocation.setText(AppUIManager.getLabelText(281479347831326L));
        this.logFileLocation.setRequired(true);
        this.logFileLocation.setEnabled(true);

        logFileControl.setClientSize(300, 25);
        logFileControl.setLocation(0, 25);
        logFileControl.setNewControls(new Control[] {
            this.logFileLocation});

        viewLogButton.setTextFormat(1);
        this.viewLogButton.setSize(75,22);
        this.viewLogButton.setLocation(140,0);
        // The buttons sit side by side in a 300-wide container: 140+75 = 215, a 5-pixel gap, then
        // 220+75 = 295.
        this.viewLogButton.addOnClick(new EventHandler(this, "viewLogfile"));
        this.viewLogButton.setText(AppUIManager.getLabelText(281479347831335L));
        this.logFileBrowseButton.setText(AppUIManager.getLabelText(1000007L));
        this.logFileBrowseButton.setSize(75,22);
        this.logFileBrowseButton.setLocation(220,0);
        this.logFileBrowseButton.addOnClick(new EventHandler(this, "fileBrowse"));
        
        buttonControl.setClientSize(300,25 );
        buttonControl.setLocation(0,65 );
        buttonControl.setNewControls(new Control[] {
            this.viewLogButton,
            this.logFileBrowseButton            
        }
        );

        this.label3.setSize(310, 15);
        this.label3.setLocation(0, 10);
        this.label3.setText(AppUIManager.getLabelText(281479347831329L));
        
        // Both radio buttons go into the same nextControl container.
        this.restartRadioBtn = AppUIManager.createRadioButton(
                    AppUIManager.getLabelText(281479347831338L));
        this.restartRadioBtn.setLocation(0,30);
        this.restartRadioBtn.setWidth(300);
        
        this.closeRadioBtn = AppUIManager.createRadioButton(
                AppUIManager.getLabelText(281479347831341L));
        this.closeRadioBtn.setLocation(0,50);
        this.closeRadioBtn.setWidth(300);
        
        // Close is preselected, so Finish closes unless restart is chosen.
        this.closeRadioBtn.setChecked(true);
        
        // Vertical layout: label1 at the top, log field at y 25, buttons at y 65, radios at y 100
        // to 175, and label4 at y 230.
        nextControl.setClientSize(300, 75);
        nextControl.setLocation(0, 100);
        nextControl.setNewControls(new Control[] {
            this.restartRadioBtn, 
            this.closeRadioBtn
        });

        this.label4.setSize(150, 15);
        this.label4.setLocation(0, 230);
        this.label4.setText(AppUIManager.getLabelText(281479347831332L));
        
        this.lastLogFolder=super.getDefaultFolder(281479476020617L);
        
        this.setNewControls(new Control[] {label1, logFileControl, this.buttonControl,  
             nextControl,  label4});
    } // Ctor ACES export finale page
    
    /**
     * Let the user select the log file.
     * @param a_Sender Object
     * @param a_Event Event
     */
    private void fileBrowse(Object a_Sender, Event a_Event) {
        // Builds the filter "Log files|*.log" as a label and pattern pair.
        String s=new StringBuffer().append("Log files|*").append(".log").toString();
        this.lastLogFolder=super.browseFile(s, 
                this.lastLogFolder, 
                this.logFileLocation, 
                super.getDefaultFolder(281479476020613L));
    }
    
    /**
     * Shows the exit message and the log file when the page is entered.
     */
    public void activate() {
        label1.setText(super.aMediator.getExitMessage());
        File f= ((AppACES_ExportPageMediator)super.aMediator).getLogFile();
        // With no log file from the mediator, the field keeps its previous text.
        if (f!=null) {
            this.logFileLocation.setValue(f.getAbsolutePath());
            // The second setValue overrides the absolute path, so the field ends with what
            // chopDefaultPart returns for the default folder.
            this.logFileLocation.setValue(
                    super.chopDefaultPart(f, super.getDefaultFolder(281479476020613L))
                    );
        }
        ((Control)((AppWizard) aMediator).bBack).setEnabled(false);
    }
    
    /** 
     * Tells the mediator whether or not to restart the process.
     * @return boolean
     */
    public boolean indicatesRestart() {
        // Polled by the mediator when Finish is pressed.
        return this.restartRadioBtn.getChecked();        
    }
    
    /**
     * returns whether this is the last page in the wizard or not
     * @return boolean
     */
    public boolean isLastPage() {
        return true;
    }
    
    /**
     * View the log file
     * @param a_Sender Object
     * @param a_Event Event
     */
    private void viewLogfile(Object a_Sender, Event a_Event) {
        // Passes the same default folder that activate() used to shorten the path.
        super.executeFile( (String) this.logFileLocation.getValue(), 
                super.getDefaultFolder(281479476020613L) 
                );
    }

}
