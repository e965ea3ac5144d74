package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppMemoField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Edit;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Shows the error and warning counts from the progress page along with the tail of the log file,
 * and refreshes both on demand.
 */
public class AppACESRunTimeDialog extends AppDialog {
    public static final String REVISION = "$Revision: 9 $";
    
    //// MEMBERS ////////////////////////////////////////////////////////////////////////
    private AppMemoField logTailField =new AppMemoField();
    private AppMemoField countField = new AppMemoField();
    
    private AppACES_ProgressPage parent = null;
    
    private String logfileName=null;
    
    private AppButton bRefresh = null;
    
    
    /**
     * Opens the log file dialog
     * @return int
     */
    public int openDialog() {
        // Shown and refreshed first so the memo has a window to scroll before the modal loop
        // starts; then hidden, because showDialog needs a hidden form.
        this.show();
        this.refresh();
        this.hide();
        return this.showDialog();
    }
    
    
    
    
    /**
     * Defines what happens when the Refresh button is clicked
     * @param a_Sender Object
     * @param a_Event Event
     */
    private void refreshClick(Object a_Sender, Event a_Event) {
        this.refresh();
    }
    
    /**
     * Constructor of "RunTimeDialog" dialog
     * @param p_Parent AppACES_ProgressPage
     * @param logname String
     */
    public AppACESRunTimeDialog( AppACES_ProgressPage p_Parent , String logname){
        
        parent = p_Parent;
        
        //// BASIC PROPERTIES
        this.setOrientation(0);        
        this.setBorderStyle(4);
        this.setText(AppUIManager.getLabelText(281478301876343L));
        this.setShowInTaskbar(true);
        this.setMaximizeBox(true);
        this.setMinimizeBox(true);

        
        
        this.setSize(800, 600);
        this.logfileName=logname;
        
        
        
        
        this.logTailField.setLocation(5,5);
        this.logTailField.setWidth(this.getWidth()-15);
        this.logTailField.setHeight(this.getHeight()-110);
        this.logTailField.setText(AppUIManager.getLabelText(281478301876345L));       
        this.logTailField.setReadonly(true);
        ((Edit)(this.logTailField.getDelegate())).setWordWrap(false);
        this.add(logTailField);
        
        this.countField.setLocation(this.logTailField.getLeft(),this.logTailField.getBottom());
        this.countField.setWidth(this.logTailField.getWidth());
        this.countField.setHeight(35);
        this.countField.setReadonly(true);
        this.add(countField);
        

        
        
        this.bRefresh = this.addButton(281478301876349L);
        this.bRefresh.addOnClick(new EventHandler(this, "refreshClick"));

        
        this.getButtonCancel().setText(AppUIManager.getLabelText(281478301876347L));
        this.getButtonOK().setText(AppUIManager.getLabelText(281478301876351L));
        this.getButtonCancel().focus();
        this.setHelpButton(false);
        this.arrangeButtons();
    }
    
    /**
     * Reads the tail of the log file
     * @return The tail of the file
     */

    public String readTailOfFile() {
        String newline="\n";
        String result="Tail of file: " + " " + this.logfileName + newline + newline;
        
        try {
            RandomAccessFile f = null;
            File fileToTail=new File(this.logfileName);
            f = new RandomAccessFile(fileToTail, "r");
            
            if (f != null) {
                // Starts far enough back that the text fits the memo's maximum length. Example: a
                // 10000-byte file and a limit of 3000 give a start at 7002; a negative value is
                // clamped to 0.
                long possibleStart=fileToTail.length() - this.logTailField.getMaxLength() + 2;
                possibleStart = (possibleStart) < 0 ? 0 : possibleStart;
                f.seek(possibleStart);
                
                /** a_Line could be cut off at start of chunk **/
                if (possibleStart > 0) {
                    // A partial first line is dropped when reading starts mid-file.
                    f.readLine();   
                }
                
                String a_Line=null;
                while ((a_Line = f.readLine()) != null) {
                    result = result + a_Line + newline;
                }
                f.close();
            }
        } catch (Exception e) {
            // Read errors are shown inside the text rather than thrown. The file is not closed on
            // this path.
            result = result + newline + "Problem reading tail of file: " + " " +  this.logfileName + newline + e.getMessage()+ newline;
        }
        return result;
    }
    
    
    
    
    /**
     * Defines what happens on refresh
     */
    public void refresh() {
        
        //// DISPLAY THE ERROR COUNTER ////////////////////////////////////////////////////      
        String s="";
        if (this.parent != null) {
            s = AppUIManager.getLabelText(281478301876353L, new String[] { Integer.toString(this.parent.errorCounter) , Integer.toString(this.parent.warningCounter)}  );
            
        }
        this.countField.setValue(s);
        
        
        //// READ THE TAIL OF THE FILE ////////////////////////////////////////////////////
        String tailText = this.readTailOfFile();
        int i=tailText.length();
        
        
        //// THIS SCHEME DOES WORK, but can be improved: selection is done of the last letter, 
        //// as an easy method to get the windows to scroll to the bottoem
        Edit e=(Edit)(this.logTailField.getDelegate());
        e.setText(tailText);
        // Moving the caret to the end and replacing the empty selection with a space makes the
        // memo scroll to the bottom.
        e.select(i,i);
        e.setSelectedText(" ");
        this.logTailField.validate();
        this.getButtonCancel().focus();
        
    
        // Setting top-most on and off again raises the dialog to the front without keeping it
        // pinned there.
        this.setTopMost(true);
        this.setTopMost(false);
        
    }
    

    
    
    

}
