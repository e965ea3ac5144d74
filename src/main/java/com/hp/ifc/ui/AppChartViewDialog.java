package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.views.AppChartViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppAbstractNumber;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDouble;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Label;

import java.util.Vector;

/**
 * Customizer of the chart view's own settings (customizer type 6 of AppChartView): the attribute
 * on the x axis, the value on the y axis (an attribute, or none for a count), a second value or
 * the attribute that makes the series, whether missing values show as zero, fixed scales of both
 * axes, and the view that shows the details of a point. The settings of the chart control
 * itself (gallery, colours ...) are edited on the chart and saved by the view. The dialog edits
 * the view info it is given.
 */
public class AppChartViewDialog extends AppDialog implements IAppViewCustomizer
{
    public static final String REVISION = "$Revision: 1 $";

    private static final int WIDTH = 300;

    private final ComboBox cbXaxis;
    private final CheckBox chkXaxisFixed;
    private final AppEditField efXaxisMinimum;
    private final AppEditField efXaxisMaximum;

    private final ComboBox cbYaxis;
    private final ComboBox cbY2;
    private final CheckBox chkEmptyAsZero;
    private final CheckBox chkYaxisFixed;
    private final AppEditField efYaxisMinimum;
    private final AppEditField efYaxisMaximum;

    private final ComboBox cbSeries;

    private final AppViewListField cbDetailsView;

    private AppChartViewInfo oViewInfo;

    public AppChartViewDialog()
    {
        super(1);

        setText(AppUIManager.getCaptionText(1000077L, false));

        // y runs down the dialog. Separators add 20, combo rows 27, check and number rows 25, and
        // section ends 30. The final y is the client height.
        int y = 7;

        // x axis
        AppSeparator sepXaxis = new AppSeparator(281481702342805L);
        sepXaxis.setLocation(7, y);
        sepXaxis.setWidth(WIDTH);
        y += 20;
        Label lXaxis = createLabel(2464153907L, y);
        cbXaxis = createComboBox(y);
        // Changes to the x axis and the second value re-check the controls. OK depends on the x
        // axis, and the series combo on the second value.
        cbXaxis.addOnSelectedIndexChanged(new EventHandler(this, "attributeChanged"));
        y += 27;
        chkXaxisFixed = createCheckBox(281481702342808L, y);
        y += 25;
        efXaxisMinimum = createNumberField(281481702342810L, y);
        y += 25;
        efXaxisMaximum = createNumberField(281481702342809L, y);
        y += 30;

        // y axis
        AppSeparator sepYaxis = new AppSeparator(281481702342806L);
        sepYaxis.setLocation(7, y);
        sepYaxis.setWidth(WIDTH);
        y += 20;
        Label lYaxis = createLabel(2464153907L, y);
        cbYaxis = createComboBox(y);
        y += 27;
        Label lY2 = createLabel(281482073145493L, y);
        cbY2 = createComboBox(y);
        cbY2.addOnSelectedIndexChanged(new EventHandler(this, "attributeChanged"));
        y += 27;
        chkEmptyAsZero = createCheckBox(281485112837134L, y);
        y += 25;
        chkYaxisFixed = createCheckBox(281481702342808L, y);
        y += 25;
        efYaxisMinimum = createNumberField(281481702342810L, y);
        y += 25;
        efYaxisMaximum = createNumberField(281481702342809L, y);
        y += 30;

        // series
        AppSeparator sepSeries = new AppSeparator(281481702342807L);
        sepSeries.setLocation(7, y);
        sepSeries.setWidth(WIDTH);
        y += 20;
        Label lSeries = createLabel(2464153907L, y);
        cbSeries = createComboBox(y);
        y += 30;

        // details view
        AppSeparator sepDetails = new AppSeparator(281481744678914L);
        sepDetails.setLocation(7, y);
        sepDetails.setWidth(WIDTH);
        y += 20;
        cbDetailsView = new AppViewListField();
        cbDetailsView.setLabel(null);
        cbDetailsView.setLocation(7, y);
        cbDetailsView.setWidth(WIDTH);
        cbDetailsView.setViewTypes(false, true);
        y += 30;

        // One handler for both check boxes; updateControls resets all four number fields.
        EventHandler ehFixed = new EventHandler(this, "fixedScaleChanged");
        chkXaxisFixed.addOnCheckedChanged(ehFixed);
        chkYaxisFixed.addOnCheckedChanged(ehFixed);

        // the buttons of the dialog take 90 pixels on the right
        setClientSize(WIDTH + 14 + 90, y);

        // added one by one, so that the button pane of the dialog stays
        Control[] controls = new Control[] {
            sepXaxis, lXaxis, cbXaxis, chkXaxisFixed, efXaxisMinimum, efXaxisMaximum,
            sepYaxis, lYaxis, cbYaxis, lY2, cbY2, chkEmptyAsZero, chkYaxisFixed, efYaxisMinimum, efYaxisMaximum,
            sepSeries, lSeries, cbSeries, sepDetails, cbDetailsView };
        for (int i = 0; i < controls.length; i++)
        {
            add(controls[i]);
        }
    }

    private static Label createLabel(long labelID, int y)
    {
        Label label = new Label();
        label.setText(AppUIManager.getLabelText(labelID));
        // y + 3 lines the label up with the combo box on the same row.
        label.setLocation(7, y + 3);
        label.setSize(90, 16);
        return label;
    }

    private static ComboBox createComboBox(int y)
    {
        ComboBox cb = new ComboBox();
        // 2 = drop-down list
        cb.setStyle(2);
        cb.setLocation(100, y);
        // The combo runs from x 100 to 307 (100 + 207), ending with the separators at 7 + WIDTH.
        cb.setWidth(WIDTH - 93);
        return cb;
    }

    private static CheckBox createCheckBox(long labelID, int y)
    {
        CheckBox chk = new CheckBox();
        chk.setText(AppUIManager.getLabelText(labelID));
        chk.setLocation(7, y);
        chk.setSize(WIDTH, 20);
        return chk;
    }

    private static AppEditField createNumberField(long labelID, int y)
    {
        AppEditField ef = new AppEditField();
        ef.setDataType(AppDataTypes.get(AppDouble.class));
        ef.setText(labelID);
        ef.setLocation(7, y);
        return ef;
    }

    /**
     * Takes the view info to edit and fills the controls from it.
     */
    public void setViewInfo(IAppViewInfo viewInfo)
    {
        // Only chart view infos are accepted; any other type fails the cast.
        oViewInfo = (AppChartViewInfo)viewInfo;

        // Only fields available to the session's role are listed. The value combos offer only
        // numeric ones.
        AppFieldInfo[] fields = oViewInfo.getAvailableFields(AppUIManager.getSession().getRoleInfo());
        Vector numbers = new Vector();
        for (int i = 0; i < fields.length; i++)
        {
            if (isNumber(fields[i]))
                numbers.addElement(fields[i]);
        }
        AppFieldInfo[] numberFields = new AppFieldInfo[numbers.size()];
        numbers.copyInto(numberFields);

        // The x axis has no empty entry. Without a stored path nothing is selected, and OK stays
        // disabled.
        fill(cbXaxis, fields, oViewInfo.getXaxisAttribute(), false);
        // without an attribute the y axis shows the count
        fill(cbYaxis, numberFields, oViewInfo.getYAttribute(), true);
        fill(cbY2, numberFields, oViewInfo.getY2Attribute(), true);
        fill(cbSeries, fields, oViewInfo.getSeriesAttribute(), true);

        // Checked means a fixed scale, the inverse of auto scale.
        chkXaxisFixed.setChecked(!oViewInfo.getXaxisAutoScale());
        // The minimum and maximum are shown even under auto scale, so they stay visible when the
        // scale is fixed.
        efXaxisMinimum.setValue(new Double(oViewInfo.getXaxisMinimum()));
        efXaxisMaximum.setValue(new Double(oViewInfo.getXaxisMaximum()));
        chkYaxisFixed.setChecked(!oViewInfo.getYaxisAutoScale());
        efYaxisMinimum.setValue(new Double(oViewInfo.getYaxisMinimum()));
        efYaxisMaximum.setValue(new Double(oViewInfo.getYaxisMaximum()));
        chkEmptyAsZero.setChecked(oViewInfo.getShowEmptyValuesAsZero());

        cbDetailsView.setEntityInfo(oViewInfo.getEntityInfo());
        cbDetailsView.setValue(oViewInfo.getDetailsViewID());

        // Filling and checking may already have fired the handlers while other combos held old
        // items. This call makes the enabled states match the loaded values.
        updateControls();
    }

    public IAppViewInfo getViewInfo()
    {
        return oViewInfo;
    }

    public void setSysMode(boolean sysMode)
    {
        cbDetailsView.setSysMode(sysMode);
    }

    /**
     * Writes the choices to the view info. Without a value attribute the chart counts (function
     * 1); with one it keeps its function when that is an aggregate (1 count to 5 maximum), else
     * it sums (2). A second value replaces the series.
     */
    protected void onOKClick(Event e)
    {
        oViewInfo.setXaxisAttribute(getAttribute(cbXaxis));

        AppOID[] y = getAttribute(cbYaxis);
        oViewInfo.setYAttribute(y);
        // For example, with a value attribute, function 3 is kept while 0 or 7 become 2 (sum).
        // With no attribute it is always 1 (count).
        int function = oViewInfo.getYFunction();
        if (y == null)
            oViewInfo.setYFunction(1);
        else if (function < 1 || function > 5)
            oViewInfo.setYFunction(2);

        AppOID[] y2 = getAttribute(cbY2);
        oViewInfo.setY2Attribute(y2);
        // A second value clears the series, matching the disabled series combo.
        oViewInfo.setSeriesAttribute(y2 == null ? getAttribute(cbSeries) : null);
        oViewInfo.setShowEmptyValuesAsZero(chkEmptyAsZero.getChecked());

        oViewInfo.setXaxisAutoScale(!chkXaxisFixed.getChecked());
        // The minimum and maximum are written only for a fixed scale. Under auto scale the stored
        // values are left as they were.
        if (chkXaxisFixed.getChecked())
        {
            oViewInfo.setXaxisMinimum(getNumber(efXaxisMinimum));
            oViewInfo.setXaxisMaximum(getNumber(efXaxisMaximum));
        }
        oViewInfo.setYaxisAutoScale(!chkYaxisFixed.getChecked());
        if (chkYaxisFixed.getChecked())
        {
            oViewInfo.setYaxisMinimum(getNumber(efYaxisMinimum));
            oViewInfo.setYaxisMaximum(getNumber(efYaxisMaximum));
        }

        Object details = cbDetailsView.getValue();
        // Anything but an AppOID, including no choice, clears the details view.
        oViewInfo.setDetailsViewID(details instanceof AppOID ? (AppOID)details : null);

        // The base runs last, so the view info is complete before the dialog closes.
        super.onOKClick(e);
    }

    private void attributeChanged(Object sender, Event e)
    {
        updateControls();
    }

    private void fixedScaleChanged(Object sender, Event e)
    {
        updateControls();
    }

    /**
     * The minimum and maximum apply to a fixed scale only; series are made only without a second
     * value; OK needs an attribute on the x axis.
     */
    private void updateControls()
    {
        efXaxisMinimum.setEnabled(chkXaxisFixed.getChecked());
        efXaxisMaximum.setEnabled(chkXaxisFixed.getChecked());
        efYaxisMinimum.setEnabled(chkYaxisFixed.getChecked());
        efYaxisMaximum.setEnabled(chkYaxisFixed.getChecked());
        cbSeries.setEnabled(getAttribute(cbY2) == null);
        ((Control)getButtonOK()).setEnabled(getAttribute(cbXaxis) != null);
    }

    /**
     * Lists the fields (after an empty entry when none may be chosen) and selects the one of the
     * path; a path that is not among the fields is added, so that it is kept.
     */
    private static void fill(ComboBox cb, AppFieldInfo[] fields, AppOID[] path, boolean allowNone)
    {
        cb.beginUpdate();
        cb.removeAll();
        if (allowNone)
            cb.addItem("");
        // Starts on the empty entry when it is allowed, otherwise on no selection.
        int selected = allowNone ? 0 : -1;
        for (int i = 0; i < fields.length; i++)
        {
            cb.addItem(fields[i]);
            // If several fields match the path, the last one wins.
            if (path != null && AppUtilities.equals(fields[i].getAttribute(), path))
                selected = cb.getItemCount() - 1;
        }
        // A path with no matching field (still -1, or still the empty entry) gets its own item, so
        // saving keeps it. A null or empty path adds nothing.
        if (path != null && path.length > 0 && (selected == -1 || (allowNone && selected == 0)))
        {
            cb.addItem(new AppFieldInfo(path));
            selected = cb.getItemCount() - 1;
        }
        cb.endUpdate();
        // With nothing selected the combo yields null, which for the x axis keeps OK disabled.
        if (selected >= 0)
            cb.setSelectedIndex(selected);
    }

    /**
     * The attribute path of the chosen field; null for the empty entry.
     */
    private static AppOID[] getAttribute(ComboBox cb)
    {
        Object item = cb.getSelectedItem();
        // The empty entry is a String, so it yields null.
        return (item instanceof AppFieldInfo) ? ((AppFieldInfo)item).getAttribute() : null;
    }

    private static double getNumber(AppEditField ef)
    {
        Object value = ef.getValue();
        // An empty or non-numeric field gives 0.
        return (value instanceof Number) ? ((Number)value).doubleValue() : 0d;
    }

    /**
     * True for a field whose attribute holds a number.
     */
    private static boolean isNumber(AppFieldInfo field)
    {
        AppAttributeInfo attribute = field.getAttributeInfo();
        Class type = (attribute == null) ? null : attribute.getTypeClass();
        // Types derived from AppAbstractNumber count as numbers. Fields without attribute info are
        // excluded.
        return type != null && AppAbstractNumber.class.isAssignableFrom(type);
    }
}
