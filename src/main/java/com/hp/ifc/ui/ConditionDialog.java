package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AnchorStyles;
import com.ms.wfc.ui.Point;

/**
 * <p>ConditionDialog is a dialog with a condition user interface (part of the class constructor).<br>
 * The user interface is defined based on the <code>AppEntityInfo</code> object passed to the class
 * constructor.<br>
 * The user interface result (user inputs) may be obtained by a call the <code>getConditionInfo</code> method.
 *
 * <p>The following is a simple usage example:
 *
 * <code>AppUIUtilities.initializeWfVBControl();</code>
 *
 * <p><pre>
 * AppEntityInfo EntityInfo = AppRepSession.getSession().getRepView().getEntityInfo("IQ_USERS");
 *
 * ConditionDialog dlg = new ConditionDialog(null, EntityInfo);
 *
 * DialogResult dr = dlg.showDialog();
 *
 * if (dr.equals(DialogResult.OK))
 * {
 *    AppConditionInfo conditionInfo = dlg.getConditionInfo();
 * }
 * </pre>
 *
 */
class ConditionDialog
    extends AppDialog
{
    /**
     * Fills the client area and holds the condition the user builds.
     */
    private final AppConditionPane oConditionPane;

    /**
     * Sets the enabled state of the OK button according to the completed state of the condition pane.
     *
     * @param sender The sender object. Condition pane in this case.
     * @param ev The event arguments.
     */
    private void conditionChanged(Object sender, Event ev)
    {
        // OK stays enabled only while the pane reports a completed condition.
        this.getButtonOK().setEnabled(oConditionPane.getCompleted());
    }

    /**
     * <p>This method contructs a <code>ConditionDialog</code> object with
     * a condition user interface according to values of the
     * <code>AppEntityInfo</code> object and
     * prefilled according to the condition object represented by the
     * <code>AppConditionInfo</code> object.
     *
     * @param conditionInfo The condition object used to pre-fill the user interface.<br>
     * <code>null</code> may be passed to create a empty condition user interface.
     *
     * @param entityInfo The entity object that defines the user interface.
     */
    public ConditionDialog(AppConditionInfo conditionInfo, AppEntityInfo entityInfo)
    {
        // The handler is bound by method name through reflection, so renaming conditionChanged
        // breaks the binding.
        super(0);
        this.setResizable(true);

        this.setText(AppUIManager.getCaptionText(1000092L, false));

        this.oConditionPane = new AppConditionPane(true);
        this.oConditionPane.setComputedFieldsAllowed(true);
        this.oConditionPane.setEntityInfo(entityInfo);

        // Leaves a 7-pixel margin on the left and top; the width minus 14 gives the same margin on
        // the right, and the height minus 40 leaves space at the bottom.
        this.oConditionPane.setLocation(7, 7);

        Point point = this.getClientSize();

        this.oConditionPane.setWidth(point.x - 14);
        this.oConditionPane.setHeight(point.y - 40);

        // Anchoring to all four sides makes the pane follow the dialog when it is resized,
        // including the setHeight(120) below.
        this.oConditionPane.setAnchor(
            AnchorStyles.TOP | AnchorStyles.BOTTOM | AnchorStyles.LEFT | AnchorStyles.RIGHT);

        // The handler is attached before the pane is prefilled, so a change event raised by the
        // prefill already updates the OK button.
        this.oConditionPane.addOnConditionChanged(new EventHandler(
            this, "conditionChanged"));
        this.oConditionPane.setConditionInfo(conditionInfo);

        this.add(this.oConditionPane);
        this.setHeight(120);
    }

    /**
     * Sets the entity object that defines the user interface.
     *
     * @param entityInfo
     */
    public void setEntityInfo(AppEntityInfo entityInfo)
    {
        this.oConditionPane.setEntityInfo(entityInfo);
    }

    /**
     * <p> This method returns the <code>AppConditionInfo</code> object
     * representing the user input.
     *
     * @return conditionInfo The condition object represented by the user interface.
     */
    public AppConditionInfo getConditionInfo()
    {
        return this.oConditionPane.getConditionInfo();
    }
}
