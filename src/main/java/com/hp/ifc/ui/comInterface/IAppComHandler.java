package com.hp.ifc.ui.comInterface;

/**
 * Interface that other programs use to drive the client: each call asks the running console to
 * open a data form.
 */
public interface IAppComHandler {

    /** Opens the form with the criteria given (each in quotes, joined). */
    public void openForm(String formName, String arguments);

    /** Opens the form with the criteria and the options (ListAlways, ForceNew) given. */
    public void openFormOptioned(String formName, String arguments, String options);

    /** Opens the form empty. */
    public void openEmptyForm(String formName);
}
