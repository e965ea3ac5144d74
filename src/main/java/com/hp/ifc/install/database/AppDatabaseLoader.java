/*
 * Loads the databases on its own thread. It resets both error counts, loads and saves the data
 * statements, and loads the repository statements only when the repository account differs from
 * the data account. Outside console mode it copies the object total to the repository display and
 * turns the wizard's Next button on or off from both error counters.
 */
package com.hp.ifc.install.database;

import com.hp.ifc.install.common.AppDBLog;

public class AppDatabaseLoader extends Thread {

    private com.hp.ifc.install.database.AppDatabase database = null;

    public AppDatabaseLoader(com.hp.ifc.install.database.AppDatabase df) {

        super();
        setName("Load database thread");
        this.database = df;

    }

    public void run() {
        
        ((AppStatementLib) database.getDataStatement()).resetTotalErrorCount();
        ((AppStatementLib) database.getRepoStatement()).resetTotalErrorCount();
        
        database.getDataStatement().loadDatabase();
        database.getDataStatement().saveBinFile();

        // The total first covers only the data statements; it is raised below if the repository
        // set is loaded too.
        AppStatementLib.setTotalObjects(((AppStatementLib)database.getDataStatement()).getStatements().size());

        if (!database.getConsole()) {
            String text = ((AppStatementLib)database.getDataStatement()).getDisplay().getTotalObjects().getFieldText();
            ((AppStatementLib)database.getRepoStatement()).getDisplay().getTotalObjects().setFieldText(text);
        }

        // The comparison ignores case, so "App" and "APP" count as one account and the repository
        // load is skipped. getDataUsername must not be null.
        if (!database.getDataUsername().equalsIgnoreCase(database.getRepoUsername()) ) {
            database.getRepoStatement().loadDatabase();
            AppStatementLib.setTotalObjects(((AppStatementLib)database.getDataStatement()).getStatements().size() + 
                    ((AppStatementLib)database.getRepoStatement()).getStatements().size());
        }
        
        // The repository binary file is saved even when its load was skipped.
        database.getRepoStatement().saveBinFile();

        if (!database.getConsole()) { 
            // Next is enabled only when both error fields read exactly "0"; any other text,
            // including an empty field, disables it.
            if (((AppStatementLib)database.getDataStatement()).getDisplay().getErrorCount().getFieldText().equals("0") &&
                    ((AppStatementLib)database.getRepoStatement()).getDisplay().getErrorCount().getFieldText().equals("0") ) { 
    
                AppDBLog.writeLog(database.getLabelText(281479945977995L));
    
                ((AppStatementLib)database.getDataStatement()).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479946502283L));
                ((AppStatementLib)database.getRepoStatement()).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479946502283L));

                database.rLoadPage.setNext(true);
                
            } else { 
    
                AppDBLog.writeLog(database.getLabelText(281479945977998L));
    
                ((AppStatementLib)database.getDataStatement()).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479946502283L));
                ((AppStatementLib)database.getRepoStatement()).getDisplay().getCurrentAction().setFieldText(database.getLabelText(281479946502283L));
    
                database.rLoadPage.setNext(false);
            }
        }
    }
}
