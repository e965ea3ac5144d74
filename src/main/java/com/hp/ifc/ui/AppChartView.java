/*
 * Displays an entity's data as a chart. load merges the view's filter and this view's where
 * clause, loads grouped records through the entity home, and reshapes them into a recordset for
 * the chart control in one of three layouts: two Y series, one column per value of a series
 * attribute, or a single series. getString turns labels that are order numbers or object
 * references into display text by querying the referenced entity. The view info field is shared
 * state: setViewInfo sets it and loads chart properties from it, load reads it, and every repaint
 * writes the chart properties back into it and registers it. Double-clicking a point opens a
 * viewer filtered to that X label and subscribes to its entity set, so changes made there reload
 * this chart.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppChartViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.chart.ChartFX.ChartFX;
import com.hp.ifc.ui.chart.ChartFX.LButtonDblClkEvent;
import com.hp.ifc.ui.chart.ChartFX.LButtonDblClkHandler;
import com.hp.ifc.ui.chart.ChartFX.PostPaintEvent;
import com.hp.ifc.ui.chart.ChartFX.PostPaintHandler;
import com.hp.ifc.ui.cmd.NewEntity;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.util.marshal.recordset.AppAdoRecordset;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppFieldFactory;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.com.ComLib;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.util.Utils;
import com.ms.win32.User32;

import java.util.Vector;

public class AppChartView extends AppAbstractView implements IAppDataViewer, IAppEntitySetListener, IAppExportable, IAppPrintable
{
    /**
     * Current chart view info. It is null until setViewInfo accepts an AppChartViewInfo, and load
     * does nothing while it is null.
     */
    private AppChartViewInfo oViewInfo;
    /**
     * The chart control, created once in the constructor; it is cast to ChartFX wherever
     * control-level setters are needed.
     */
    private final ChartView oChart;
    /**
     * Field length used for the text X-axis (and series label) columns of the temporary
     * recordsets.
     */
    private static final int lengthTextXas  = 255;
    /**
     * Field length used for numeric value columns; setSeriesRecordset applies it as precision
     * instead.
     */
    private static final int lengthValue    = 10;


    /**
     * Updates the status text.
     */
    private void updateStatus()
    {
        // Builds "<record count> <label>" for the status bar, with a second label in parentheses
        // when the count reaches the entity's query restriction.
        if (oChart  != null)
        {
            int iRecCount       = oChart.getRecordCount();

            AppEntityInfo oEnty = getEntityInfo();

            // -1 stands for "no restriction known", which the check below treats as never reached.
            int iMaxRec         = (oEnty == null) ? -1 : oEnty.getQueryRestriction();

            String sStat        = iRecCount+" "+ AppUIManager.getLabelText(350522L);

            // Example: restriction 100 with 100 records appends the suffix, 99 records does not,
            // and a missing entity info (-1) never does.
            if (iRecCount >= iMaxRec  &&  iMaxRec >  -1)
            {
                sStat           =  sStat +" (" +AppUIManager.getLabelText(350521L) + ")" ;
            }

            onStatusTextChanged(new Event(sStat));
        }
    }


    /**
     * Shows current view customizer dialog
     */
    public final void customize()
    {
        // The dialog is only shown when the view manager allows customizing this view info.
        if (AppDataViewManager.customizeViewAllowed(getViewInfo()))
        {
            AppDataViewCustomizer oCust = new AppDataViewCustomizer();

            oCust.setViewInfo(oViewInfo);

            // 1 is the OK dialog result
            if(oCust.showDialog() == DialogResult.OK)
            {
                // setViewInfo ignores an info equal to the current one, so clearing first forces
                // the customized info to be applied and its chart properties loaded even if it
                // compares equal.
                setViewInfo(null);

                setViewInfo(oCust.getViewInfo());

                // Data is reloaded before listeners are told, so they see the chart built from the
                // new info.
                load();

                onViewInfoChanged(new Event());
            }

            // The dialog is disposed whether it was confirmed or cancelled.
            oCust.dispose();   oCust = null;
        }
    }


    /**
     *  Executes the command.
     *
     * @param sender Sender of the trigger
     * @param e the command event
     */
    public void execute( Object sender, CommandBarEvent e)
    {
        // Only event type 5 is handled; other event types leave e.handled as it came in.
        switch (e.eventType)
        {
            case 5:
            {
                // Marked handled up front; the default case resets it so unknown tool indices can
                // be processed elsewhere.
                e.handled = true;

                switch (e.toolIndex)
                {
                    case 60:
                    {
                        refresh();

                        break;
                    }

                    // Opens creation of a new entity of the viewed type; does nothing without view
                    // info.
                    case 61:
                    {
                        if (getViewInfo() != null)
                        {
                            NewEntity.newEntity(getViewInfo().getEntityInfo());
                        }
                        break;
                    }

                    case 21:
                    {
                        // Show the export dialog
                        oChart.Export(1, new Variant("")); //$NON-NLS-1$
                        break;
                    }

                    case 14:
                    {
                        // Opens one of the chart control's own dialogs.
                        oChart.ShowDialog(29441, 0);
                        break;
                    }

                    case 28:
                    {
                        customize();
                        break;
                    }

                    case 15:
                    {
                        preview();
                        break;
                    }

                    case 5:
                    {
                        // This tool always goes through the print dialog; print(false) prints
                        // directly.
                        print (true);
                        break;
                    }

                    default:
                    {
                        e.handled = false;
                    }
                }

                break;
            }
        }
    }


    /**
     *  Called when the entity set is changed.
     * @param oEntitySet the souce entity set
     * @param eventType the event type
     *   @see IAppEntitySetListener **_EVENT constants
     * @param oParam the depending entity
     */
    public void entitySetEvent(IAppEntitySet oEntitySet, int eventType, Object oParam)
    {
        // Events that arrive before the view is created are ignored entirely, including the status
        // update.
        if (!getCreated())
        {
            return;
        }

        try
        {
            switch (eventType)
            {
                // These event types reload the chart data; any other type only refreshes the
                // status text below.
                case 1:
                case 2:
                case 4:
                case 64:
                {
                    refreshData();
                    break;
                }
            }
        }
        catch (Throwable ex)
        {
            // A failed reload is reported to the user, and the status is still updated afterwards.
            AppUIManager.showErrorBox(ex);
        }

        updateStatus();
    }


    /**
     * Registered in the constructor by method name, so renaming it breaks the wiring. Every
     * repaint persists the chart properties through viewChanged.
     */
    protected void postPaint( Object sender, PostPaintEvent ev )
    {
        viewChanged();
    }

    /**
     * Merges two grouped recordsets (value in field 0, X value in field 1) into one recordset with
     * a text X column and two numeric series columns. Example: Y1 holds A=3, B=5 and Y2 holds B=7,
     * C=2, giving rows A(3,0), B(5,7), C(0,2). The rows come out in the order the hashtable
     * iterator yields.
     */
    private void setTwoSeriesRecordset(AppRecordset oY1Recordset, AppRecordset oY2Recordset)
    {
        // Nothing is changed on the chart unless both recordsets are present.
        if (oY1Recordset != null  &&  oY2Recordset != null)
        {
            // Use a hashtable to store the data temporary
            AppHashTable oHash    = new AppHashTable();

            AppField     oY1Field = null;
            AppField     oY1Val   = null;


            TwiceValue   oTV;
            String       sX;

            // Add all y1-values to the hashtable
            if(oY1Recordset.getRecordCount() > 0)
            {
                oY1Field          = oY1Recordset.getField(0);
                oY1Val            = oY1Recordset.getField(1);

                oY1Recordset.setSort(new int[]{1});
                oY1Recordset.moveFirst();

                while(!oY1Recordset.getEOF())
                {
                    sX        = oY1Val.getString();

                    // Null X values are keyed as "" so they all merge into one bucket; a repeated
                    // X within Y1 overwrites the earlier value.
                    if(sX == null)
                      sX = ""; //$NON-NLS-1$

                    oTV       = new TwiceValue();
                    oTV.value1 = oY1Field.getDouble();

                    // Keys are the raw X values; labels are only resolved when the merged rows are
                    // written out.
                    oHash.put(sX,oTV);

                    oY1Recordset.moveNext();
                }
            }

            AppField     oY2Field = null;
            AppField     oY2Val = null;


            // Add all y2-values to the hashtable
            if(oY2Recordset.getRecordCount() > 0)
            {
                oY2Field          = oY2Recordset.getField(0);
                oY2Val            = oY2Recordset.getField(1);

                oY2Recordset.setSort(new int[]{1});
                oY2Recordset.moveFirst();

                while(!oY2Recordset.getEOF())
                {
                    sX        = oY2Val.getString();

                    if(sX == null)
                      sX = ""; //$NON-NLS-1$

                    // Reuses the Y1 entry for the same X so both values land on one row; X values
                    // only found in Y2 get a new entry whose value1 stays 0.0.
                    oTV       = (oHash.containsKey(sX)) ? (TwiceValue)oHash.get(sX) : new TwiceValue();
                    oTV.value2 = oY2Field.getDouble();

                    oHash.put(sX, oTV);

                    oY2Recordset.moveNext();
                }
            }

            // Create a recordset that will hold the data
            AppFieldFactory oFF = AppFieldFactory.getInstance();
            AppRecordset oTmpRS = new AppRecordset();
            AppField[]   oTmpFa = new AppField[3];
            // Column 0 is the text X axis, and columns 1 and 2 hold the Y1 and Y2 values.
            oTmpFa[0] = oFF.createField(7, "Xas", lengthTextXas);  //$NON-NLS-1$
            oTmpFa[0].setNullable(true);
            oTmpFa[1] = oFF.createField(4, "Serie1", lengthValue);  //$NON-NLS-1$
            oTmpFa[1].setNullable(true);
            oTmpFa[2] = oFF.createField(4, "Serie2", lengthValue);  //$NON-NLS-1$
            oTmpFa[2].setNullable(true);

            oTmpRS.setFields(oTmpFa);
            oTmpRS.open();

            // Copy the data from the hashtable to the recordset
            IAppIterator oIt = oHash.getIterator();
            while(!oIt.atEnd())
            {
                sX      = (String)oIt.key();
                oTV     = (TwiceValue)oIt.value();

                oTmpRS.addNew();

                // Resolve the x-axis label
                 sX = getString(oViewInfo.getXaxisAttribute(), sX, oViewInfo.isXaxisAttributeOrdered(), oViewInfo.isXaxisEntityRef());
                oTmpRS.getField(0).setString(sX);

                // Series1
                oTmpRS.getField(1).setDouble(oTV.value1);

                // Series2
                oTmpRS.getField(2).setDouble(oTV.value2);

                oIt.advance();
            }

            ((ChartFX)oChart).setDataType(0 , 1);
            ((ChartFX)oChart).setDataType(1 , 2);
            ((ChartFX)oChart).setDataType(2 , 2);

            // The cursor is positioned on the first row before the recordset is handed to the
            // chart.
            if(oTmpRS.getRecordCount() > 0)
              oTmpRS.moveFirst();

            oChart.__setADORecordset(new AppAdoRecordset(oTmpRS));

            // Set series names
            if(oViewInfo.getYAttributeInfo() != null)
              ((ChartFX)oChart).setSerLeg((short) 0, oViewInfo.getYAttributeInfo().getText());

            // Legends fall back to whatever the control already shows when an attribute info is
            // missing.
            if(oViewInfo.getY2AttributeInfo() != null)
              ((ChartFX)oChart).setSerLeg((short) 1, oViewInfo.getY2AttributeInfo().getText());
      }
    }

    /**
     * Pair of Y values for one X key; a side with no matching row keeps the default 0.0.
     */
    private static class TwiceValue
    {
        public double value1;
        public double value2;
    }

    public void preview()
    {
    }

    public AppChartView()
    {
        super();
        // The handlers below bind "postPaint" and "showDetails" by name, so those methods must
        // keep their names and signatures.
        oChart = new ChartView();
        ((ChartFX)oChart).addOnPostPaint(new PostPaintHandler(this, "postPaint"));
        ((ChartFX)oChart).addOnLButtonDblClk(new LButtonDblClkHandler(this, "showDetails"));

        // 5 docks the chart to fill the view
        oChart.setDock(5);

        // Docked to fill the view and added as its only child in the shown code.
        this.add(oChart);
    }


    /**
     * Called whenever the view changes to update this view in the
     * repository.
     */
    private void viewChanged()
    {
        // Listeners are notified even without view info; persisting and registering happen only
        // when an info is set.
        onViewChanged(new ViewEvent(this));

        if(oViewInfo != null)
        {
            oChart.saveProperties(oViewInfo);

            AppDataViewManager.registerUserView(oViewInfo);
        }
    }


    // Remove the last element of the providedOID array.
    private static AppOID[] removeLastAttribute(AppOID[] oldoids)
    {
        // Requires at least one element; a one-element path yields an empty array. Example: [a, b,
        // c] becomes [a, b].
        AppOID[] newoids = new AppOID[oldoids.length - 1];
        for ( int i=0; i<oldoids.length-1; i++ )
        {
            newoids[i] = oldoids[i];
        }

        return newoids;
    }

    /**
     * Turns a raw X or series value into display text by loading the referenced entity's default
     * show attribute. The lookup filters either on the ordering attribute (ordered) or on
     * attribute 21, which is compared with the value.
     */
    private String getString(AppOID oids[], String sX, boolean ordered, boolean isRef)
    {
        AppEntityInfo eif;
        AppAttributeSelection sel;
        String retstr = sX;

        // Empty values and attributes that are neither ordered nor references are returned
        // unchanged.
        if ( (sX != null) && (sX.length() > 0) && (ordered || isRef) )
        {
            AppRecordset rs;
            /*
             value holds the attribute, order number or object
             */
            Object value;
            try
            {
                // The raw value must be numeric; a non-numeric string is logged and returned as it
                // is.
                value = new Double(sX);
            }
            catch (Throwable ee)
            {
                AppLog.log(ee);
                return sX;
            }

            // sX can hold an OID.
            if (AppObjectModel.getAttributeInfo(oids[oids.length-1]).getSystemType() == 372965377L)
            {
                value = new AppOID(sX);
            }

            /**
            * oid holds the attribute ID. Lookup the attribute referenced by the
            * entity by looking into the AppAttributeInfo of oid.
            */
            AppEntityInfo tmpeif = AppObjectModel.getAttributeInfo(oids[oids.length -1]).getEntityToInfo();
            // For these two attribute IDs pointing at this entity, the lookup entity is taken from
            // the status attribute of the entity home reached through the view entity's first own
            // attribute. Any failure keeps the original entity.
            if ( (oids[oids.length-1].equals(281482637017153L) ||
                  oids[oids.length-1].equals(281482637017159L)) &&
                tmpeif.getID().equals(670760961L) )
            {
                // Resolve the status entity through the status attribute of the owning entity
                try
                {
                    //get the owner of ActivityStatus to access the activity
                    AppAttributeInfo stat = oViewInfo.getEntityInfo().getOwnAttributes()[0];

                    tmpeif = AppObjectModel.getAttributeInfo(AppUIManager.getSession().getEntityHome(stat.getEntityToInfo().getID()).getStatusAttributeID()).getEntityToInfo();
                }
                catch (Throwable t)
                {
                }
            }
            eif = tmpeif;

            // When the last path step references no entity, the entity referenced by the previous
            // step is used for the lookup.
            if ( eif == null && oids.length > 1)
            {
                // Try to resolv in referenced object
                eif = AppObjectModel.getAttributeInfo(oids[oids.length-2]).getEntityToInfo();
            }

            // Example: ordered attribute with sX "3" loads the row whose ordering attribute equals
            // 3.0 and returns its default show value.
            long orderattr = 21;
            if ( ordered )
            {
                orderattr = eif.getOrderingAttributeID().longValue();
            }
            sel = new AppAttributeSelection(eif.getDefaultShowAttributeID());
            rs = AppUIManager.getEntityHome(eif.getID()).load(sel, new AppWhere(orderattr, value));
            // The first matching row supplies the label; no match gives an empty label rather than
            // the raw value.
            if (rs.getRecordCount() > 0)
            {
                rs.moveFirst();
                retstr = rs.getField(0).getString();
            }
            else
            {
                retstr = ""; //$NON-NLS-1$
            }

        }
        return retstr;
    }


    protected ChartView getChart()
    {
        return oChart;
    }


    /**
     * Adds a criterion under key 1 of the given where, matching the X-axis attribute path against
     * a label taken from the chart. A null path leaves the where untouched.
     */
    private static void buildWhere(AppOID oids[], AppWhere where, String sX, int xaxisFunction)
    {
        if (oids != null)
        {
            AppAttributeInfo attrib = AppObjectModel.getAttributeInfo(oids[oids.length-1]);
            if (attrib != null)
            {
                AppCriterium criterium;
                // build new where where
                if (sX != null  &&  sX.length() != 0 )
                {
                    // check if the attribute refers to an object
                    if (attrib.getEntityToInfo()!=null)
                    {
                        // resolv referenced object
                        IAppEntitySet       eset;
                        // Labels of reference attributes are display text, so the referenced
                        // entities whose default show attribute equals that text are found and
                        // matched by their ID list.
                        eset = AppUIManager.getEntityHome(attrib.getEntityToInfo().getID()).find(
                                                    new AppAttributeSelection(),
                                         new AppWhere(attrib.getEntityToInfo().getDefaultShowAttributeID().longValue(),  sX));
                        criterium = new AppCriterium(oids, eset.getIdList());

                        // The X-axis function is only attached when it is positive.
                        if (xaxisFunction > 0)
                        {
                            criterium.setFunction(xaxisFunction);
                        }
                    }
                    else
                    {
                        // X-value is attribute
                        criterium = new AppCriterium(oids, sX);
                        if (xaxisFunction > 0)
                        {
                            criterium.setFunction(xaxisFunction);
                        }
                     }
                }
                else // sX is null
                {
                    // For an empty label, a path ending in the default show attribute of the
                    // previous step's entity is shortened, so the null criterion tests the
                    // reference itself.
                    if ((oids.length > 1) && AppObjectModel.getAttributeInfo(oids[oids.length - 2]).getEntityToInfo().getDefaultShowAttributeID().equals(oids[oids.length - 1]) )
                    {
                        criterium = new AppCriterium( removeLastAttribute(oids), null);
                    }
                    else
                    {
                        criterium = new AppCriterium( oids, null);
                    }

                }
                where.putValue(1, criterium);
            }
            // Printed whenever a path is given, even if no criterion was added.
            AppDebug.println(where);
        }
    }


    /**
     * Single-series layout: the Y value is in field 0 and the X value in field 1. Reference X
     * values are copied into a new recordset with their resolved labels.
     */
    private void setRecordset(AppRecordset oRecordset)
    {
        AppRecordset     oRs    = null;
        AppFieldFactory  oFF;
        ((ChartFX)oChart).setDataType(0, 2);
        ((ChartFX)oChart).setDataType(1, 1);
        ((ChartFX)oChart).setDataType(2, -2);
        ((ChartFX)oChart).setDataType(3, -2);

        AppField yVal;
        AppField xVal;

        // An empty recordset takes the plain branch, even when the X axis is a reference.
        if( (oViewInfo.isXaxisEntityRef())  &&  oRecordset.getRecordCount() > 0)
        {
            oFF       = AppFieldFactory.getInstance();
            oRs       = new AppRecordset();
            final AppField[] oFA  = new AppField[2];
            oFA[0]    = oFF.createField(4, "Yas", lengthValue);  //$NON-NLS-1$
            oFA[0].setNullable(true);
            oFA[1]    = oFF.createField(7, "Xas", lengthTextXas);  //$NON-NLS-1$
            oFA[1].setNullable(true);
            oRs.setFields( oFA );
            oRs.open();

            // The source is walked in raw X order, so ordered references keep their order-number
            // sequence.
            oRecordset.setSort( new int[]{1});
            yVal   = oRecordset.getField(0);
            xVal   = oRecordset.getField(1);
            oRecordset.moveFirst();

            while(!oRecordset.getEOF())
            {
                oRs.addNew();
                oRs.getField(0).setDouble(yVal.getDouble());
                oRs.getField(1).setString(getString(oViewInfo.getXaxisAttribute(),
                                                    xVal.getString(),
                                                    oViewInfo.isXaxisAttributeOrdered(),
                                                    oViewInfo.isXaxisEntityRef()));

                oRecordset.moveNext();
            }

           if (oRs.getRecordCount() > 0)
           {
               // Non-ordered references are re-sorted by their resolved label, since the raw
               // values do not follow label order.
               if (!oViewInfo.isXaxisAttributeOrdered())
               {
                   // if this attribute is references to another entity we have to resort after we get
                   // the name of the entity
                   oRs.setSort( new int[]{1});
               }

               oRs.moveFirst();
           }

           oChart.__setADORecordset(new AppAdoRecordset(oRs));
        }
        else
        {
            // The source recordset itself goes to the chart, sorted by its X column.
            if(oRecordset.getRecordCount() > 0)
            {
                oRecordset.setSort(new int[]{1});
                oRecordset.moveFirst();
            }

            oChart.__setADORecordset(new AppAdoRecordset(oRecordset));
        }

         ((ChartFX)oChart).setSerLeg((short) 0 , (oViewInfo.getYstring() + "  "));    //$NON-NLS-1$
    }


    /**
     * Loads the data for the current view info and rebuilds the chart; errors are shown to the
     * user instead of thrown.
     */
    public final void load()
    {
        // Saved so the finally block can restore the cursor after the wait cursor.
        final Cursor oCur   = AppCursor.getCurrent();

        if(oViewInfo != null)
        {
            Cursor.WAIT.setCurrent();

            // Create a profile marker
            AppARM oMarker = new AppARM("UILoadDataView" + oViewInfo.toString());  //$NON-NLS-1$
            // Profiling transaction, stopped in the finally block on every path.
            oMarker.initTransaction();

            try
            {
                // The stored filter comes first and this view's own where is merged on top.
                AppWhere oWhere = new AppWhere();

                if(oViewInfo.getFilterInfo() != null)
                {
                    oWhere.merge(oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession()));
                }

                if(getWhere() != null)
                {
                    oWhere.merge(getWhere());
                }

                AppAttributeSelection  oSelection = oViewInfo.toAttributeSelection();
                AppMap oFunctions                 = oViewInfo.getFunctions();
                AppAttributeSelection  oGroupBy   = oViewInfo.getGroupBySelection();
                AppEntityHome          oHome      = AppUIManager.getEntityHome(oViewInfo.getEntityInfo().getID());

                // Load data
                AppRecordset oY1Recordset = oHome.load(oSelection, oWhere, oGroupBy, oFunctions, true);
                // The Y2 load passes false where the Y1 load passes true in the last argument.
                AppRecordset oY2Recordset = null;

                // A second Y attribute takes precedence over a series attribute; with neither, a
                // single series is drawn.
                if(oViewInfo.getY2Attribute() != null)
                {
                    // Two series
                    oY2Recordset = oHome.load(oViewInfo.toAttributeSelection2(), oWhere, oGroupBy, oFunctions, false);

                    setTwoSeriesRecordset(oY1Recordset, oY2Recordset);
                }
                else if(oViewInfo.getSeriesAttribute() != null)
                {
                    // Series taken from the series attribute
                    setSeriesRecordset(oY1Recordset);
                }
                else
                {
                    setRecordset(oY1Recordset);
                }

                // Axis decimals are 0 unless the Y attribute is a currency type, which gets 2; the
                // currency class is loaded once and cached in appCurrencyClass.
                int numberOfDecimals  =0;

                // number of decimals depend on the returned value for the query
                if (oViewInfo.getYAttributeInfo() != null && oViewInfo.getYAttributeInfo().getTypeClass().equals(appCurrencyClass != null ? appCurrencyClass : (appCurrencyClass = loadClass("com.hp.ifc.types.AppCurrency"))))
                {
                    numberOfDecimals = 2;
                }

                // there is no float on XAxis for charts ;-(
                ((ChartFX)oChart).getAxis().getItem(2).setDecimals((short) 0 );
                ((ChartFX)oChart).getAxis().getItem(0).setDecimals((short) numberOfDecimals );
                ((ChartFX)oChart).getAxis().getItem(1).setDecimals((short) numberOfDecimals );
                // axis titel
                ((ChartFX)oChart).getAxis().getItem(2).setTitle(oViewInfo.getXstring());
            }
            catch (Throwable e)
            {
                // The finally block still turns off editing and resizing, updates the status,
                // stops the marker and restores the cursor.
                AppUIManager.showErrorBox(e);
            }
            finally
            {
                ((ChartFX)oChart).setDataEditor(false);
                ((ChartFX)oChart).setAllowEdit(false);
                ((ChartFX)oChart).setAllowResize(false);

                updateStatus();

                // Debug: Stop the profiler
                oMarker.stopTransaction();

                AppCursor.setCurrent(oCur);
            }
         }
     }

    public void reload()
    {
        load();
    }
    /**
     * Print preview is reported as unavailable.
     */
    public boolean getEnablePrintPreview()
    {
        return false;
    }

    /**
     * Drops the view info first; later loads do nothing until a new info is set.
     */
    public void clearAll()
    {
        oViewInfo = null;
        ((ChartFX)oChart).ClearData(268435455);
    }


    /**
     * Sets the view info of this view.
     */
    public final void setViewInfo(IAppViewInfo oViewInfo)
    {
        // Setting an equal info is a no-op. A new info does not load data by itself, so callers
        // call load afterwards, as customize does.
        if(!Utils.equals(this.oViewInfo, oViewInfo))
        {
            if(oViewInfo instanceof AppChartViewInfo)
            {
                this.oViewInfo = (AppChartViewInfo)oViewInfo;

                // The info's filtered attribute and value are passed to setFilter before the chart
                // properties are applied.
                if(this.oViewInfo.getFilteredAttributeID() != null)
                {
                 setFilter(this.oViewInfo.getFilteredAttributeID(), this.oViewInfo.getFilteredAttributeValue());
                }

                try
                {
                    // Chart properties are read from the info; a failure leaves the control with
                    // its current properties.
                    oChart.loadProperties(this.oViewInfo);
                }
                catch (Throwable thr)
                {
                // errors while loading the chart properties are ignored
                }
            }
            else if(oViewInfo == null)
            {
                this.oViewInfo = null;
            }
            else
            {
                // Only chart view infos or null are accepted.
                throw new RuntimeException("ViewInfo type not supported by this viewer"); //$NON-NLS-1$
            }
        }
    }


    /**
     * Get the viewInfo of this view
     */
    public final IAppViewInfo getViewInfo()
    {
        return oViewInfo;
    }

    protected void onGotFocus(Event evt)
    {
        // The status text is refreshed each time the view gains focus.
        updateStatus();
        super.onGotFocus(evt);
    }


    /**
     * Dispose the chart
     */
    public void dispose()
    {
        // The control is disposed and its COM reference released before the base view is disposed.
        if (oChart != null)
        {
            ((AxHost)oChart).dispose();

            ComLib.release(oChart);
        }

        super.dispose();
    }

    /**
     * Entity set events reload the chart through the same path as load.
     */
    private void refreshData()
    {
        load();
    }

    /**
     * Cache for the currency type class, filled on the first load that has a Y attribute.
     */
    private static Class appCurrencyClass = null;


    /**
     * A missing class is rethrown as NoClassDefFoundError, so callers need not handle a checked
     * exception.
     */
    private static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


    /**
     * Base refresh first, then the chart data is reloaded.
     */
    public void refresh()
    {
        super.refresh();

        load();
    }


    public static class ClassInfo extends ChartFX.ClassInfo
    {
    }


    public static class CustomizerInfo extends IAppViewCustomizer.CustomizerInfo
    {
        public Class getCustomizer(int customizerType)
        {
            Class result = null;

            // Types 1, 2 and 5 yield null, type 6 yields the chart dialog class, and any other
            // type is resolved by the base class.
            switch (customizerType)
            {
                case 1:
                case 2:
                case 5:
                {
                    break;
                }

                // Returns a template for custom properties panel
                case 6:
                {
                    if ( chartViewDialogClass != null )
                    {
                        return chartViewDialogClass;
                    }
                    else
                    {
                        // Loaded by name the first time and cached in chartViewDialogClass.
                        chartViewDialogClass = loadClass("com.hp.ifc.ui.AppChartViewDialog");
                        return chartViewDialogClass;
                    }
                }
                default:
                {
                    result = super.getCustomizer(customizerType);
                }
            }
            return result;
        }


        private static Class chartViewDialogClass = null;


        private static Class loadClass(String name)
        {
            try
            {
                return Class.forName(name);
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }


    /**
     * Prints the chart, either through the print dialog or directly.
     */
    public void print(boolean showDialog)
    {
        // true opens the chart control's print dialog; false prints straight away.
        if (showDialog)
        {
            ((ChartFX)oChart).ShowDialog(29443, 0);
        }
        else
        {
            ((ChartFX)oChart).PrintIt((short) 0, (short) 0);
        }
    }


    /**
     * Pivots a three-field recordset (Y, X, series) so that each distinct resolved series label
     * becomes a column and each run of equal resolved X labels becomes a row. Example: (Jan,A,5),
     * (Jan,B,3), (Feb,A,2) gives series [A,B] and rows Jan(5,3), Feb(2,empty).
     */
    private void setSeriesRecordset(AppRecordset oRecordset)
    {
        // A null or empty recordset leaves the chart data unchanged.
        if( oRecordset != null  &&  oRecordset.getRecordCount() > 0)
        {
            // Series names
            Vector  vSeries = new Vector();

            AppField oYField    = oRecordset.getField(0);
            AppField oXField    = oRecordset.getField(1);
            AppField oSerField  = oRecordset.getField(2);

            String  sX, sSeries;
            // First pass, sorted by series value: it collects the distinct resolved series labels,
            // and their order decides column and legend order.
            oRecordset.setSort(new int[]{2});
            oRecordset.moveFirst();
            while(!oRecordset.getEOF())
            {
                sX = oSerField.getString();

                if(sX == null)
                  sX = ""; //$NON-NLS-1$

                sX = getString(oViewInfo.getSeriesAttribute(), sX, oViewInfo.isSeriesAttributeOrdered(), oViewInfo.isSeriesEntityRef());

                // Duplicates are skipped, so a label's position in vSeries plus one is its column
                // index.
                if(!vSeries.contains(sX))
                {
                    vSeries.addElement(sX);
                }

                oRecordset.moveNext();
            }

            // Get series names
            String[] sSeries2 = new String[vSeries.size()];

            vSeries.copyInto(sSeries2);

            AppRecordset oTmpRS = new AppRecordset();

            // One text X column plus one numeric column per series.
            AppField[] oTmpField = new AppField[sSeries2.length + 1];

            // Create oTmpField matrix
            AppFieldFactory oFF = AppFieldFactory.getInstance();
            oTmpField[0] = oFF.createField(7, "Xas", lengthTextXas);  //$NON-NLS-1$

            // Create a field for each serie
            for(short i = 0; i < sSeries2.length; ++i)
            {
                // Series columns are named Serie0, Serie1 and so on, with lengthValue set as
                // precision.
                oTmpField[i + 1] = oFF.createField(4, "Serie"+i, 5);  //$NON-NLS-1$
                oTmpField[i + 1].setPrecision(lengthValue);
                oTmpField[i + 1].setNullable(true);
            }

            // Create a recordset containing all series
            oTmpRS.setFields(oTmpField);
            oTmpRS.open();

            // Sort recordset
            oRecordset.setSort(new int[]{1,2});

            // Iterate the rows of the original recordset
            oRecordset.moveFirst();
            // Starting value that the first resolved X label is compared with, so the first source
            // row opens a new chart row.
            String sSavedX = "&@&*";  //$NON-NLS-1$

            int nFieldCount = sSeries2.length;

            // Second pass over rows sorted by X then series; a new chart row starts whenever the
            // resolved X label differs from the previous one.
            while(!oRecordset.getEOF())
            {
                // Read xValue and series name from current row
                sX        = oXField.getString();

                if(sX == null)
                  sX = ""; //$NON-NLS-1$

                sSeries   = oSerField.getString();

                if(sSeries == null)
                  sSeries = ""; //$NON-NLS-1$

                // Get the value for this row
                double  aY = oYField.getDouble();

                // Labels are compared after resolving, so adjacent raw values with the same label
                // share one row.
                sX         = getString(  oViewInfo.getXaxisAttribute(), sX, oViewInfo.isXaxisAttributeOrdered(), oViewInfo.isXaxisEntityRef());
                // XAxis is changed
                if(!sSavedX.equals(sX))
                {
                    // Each new row starts with all series empty, or with zeros when the view asks
                    // to show empty values as zero.
                    oTmpRS.addNew();

                    // Set the Xas
                    oTmpRS.getField(0).setString(sX);

                    for (int z = 1  ; z < nFieldCount+1 ; z++)
                    {
                        oTmpRS.getField(z).setNull();
                    }
                    if (oViewInfo != null && oViewInfo.getShowEmptyValuesAsZero())
                    {
                        for(short s = 0; s < sSeries2.length; ++s)
                        {
                            oTmpRS.getField(s + 1).setDouble(0d);
                        }
                    }
                }

                // Save XAsValue for next iteration
                sSavedX = sX;

                // Put the value to the field of this series

                sSeries = getString(  oViewInfo.getSeriesAttribute(), sSeries, oViewInfo.isSeriesAttributeOrdered(), oViewInfo.isSeriesEntityRef());
                // The series label is resolved the same way as in the first pass, so indexOf finds
                // its column; a repeated X and series pair overwrites the earlier value.
                oTmpRS.getField(vSeries.indexOf(sSeries) + 1).setDouble(aY);

                // Next row
                oRecordset.moveNext();
            }

            ((ChartFX)oChart).setDataType(0, 1);
            // Column 0 gets one data type and every series column the other, matching the other
            // layouts.
            for (int i = 1 ; i <= sSeries2.length ; i++)
            {
             ((ChartFX)oChart).setDataType(i, 2);
            }

            if (oTmpRS.getRecordCount() > 0)
            {
                oTmpRS.moveFirst();
            }

            oChart.__setADORecordset(new AppAdoRecordset(oTmpRS));

            // Legends follow the same first-pass order as the columns.
            for(short s = 0; s < sSeries2.length; ++s)
            {
                ((ChartFX)oChart).setSerLeg(s,sSeries2[s]);
            }
        }
    }


    /**
     * Builds a 15-row sample (5 X labels by 3 series labels) in the Y, X, series layout. Integer
     * arithmetic gives, for serie 2 and value 1, 1 + 20/4 = 6.
     */
    private AppRecordset getDummyRecordset()
    {
        AppRecordset     oRecordSet = null;
        AppFieldFactory  oFF;

        oFF       = AppFieldFactory.getInstance();
        oRecordSet       = new AppRecordset();
        final AppField[] oFA  = new AppField[3];
        oFA[0]    = oFF.createField(4, "Value", lengthValue);  //$NON-NLS-1$
        oFA[0].setNullable(true);
        oFA[1]    = oFF.createField(7, "Xas", lengthTextXas);  //$NON-NLS-1$
        oFA[1].setNullable(true);
        oFA[2]    = oFF.createField(7, "Serie", lengthTextXas);  //$NON-NLS-1$
        oFA[2].setNullable(true);
        oRecordSet.setFields( oFA );
        oRecordSet.open();

        for (int serie = 0 ; serie < 5 ; serie++)
        {
            for (int value = 0 ; value < 3 ; value++)
            {
                oRecordSet.addNew();

                oRecordSet.getField(0).setDouble(value + serie*10 / (value+1+serie));
                oRecordSet.getField(1).setString("X-value "+serie);  //$NON-NLS-1$
                oRecordSet.getField(2).setString("Serie "+value);  //$NON-NLS-1$
            }
        }
        if (oRecordSet.getRecordCount() > 0)
        {
            oRecordSet.moveFirst();
        }

        return oRecordSet;
    }

    /**
     * Double-click handler, registered by name in the constructor. It opens a viewer dialog
     * listing the records behind the clicked X label.
     */
    protected void showDetails( Object sender, LButtonDblClkEvent ev )
    {
        final Cursor oCur   = AppCursor.getCurrent();
        try
        {

            Cursor.WAIT.setCurrent();

            // Window updates are locked while the dialog is built and unlocked in the finally
            // block with handle 0.
            User32.LockWindowUpdate(getHandle());

            // The legend text of the clicked point is the resolved X label that buildWhere maps
            // back to a criterion.
            String sX   = ((ChartFX)oChart).getLegend(ev.nPoint);

            if(sX != null)
            {
                IAppViewInfo oView = null;

                // First check for detail views
                if(oViewInfo.getDetailsViewID() != null)
                {
                    // A configured details view is preferred; the entity's default view is the
                    // fallback.
                    oView = AppDataViewManager.getView(oViewInfo.getDetailsViewID());
                }

                // Could not find a details view - take default viewinfo
                if (oView == null) oView = AppDataViewManager.getDefaultView(oViewInfo.getEntityInfo());

                if(oView != null)
                {
                    // Works on a clone so the stored view is not changed; its own filter is
                    // cleared because the chart's filter is merged into the where clause instead.
                    oView   = (IAppViewInfo)oView.clone();
                    oView.setFilterInfo(null);

                    // Add where clause for XAxis
                    AppWhere oWhere = new AppWhere();

                    if(oViewInfo.getFilterInfo() != null)
                    {
                        oWhere.merge(oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession()));
                    }

                    if(getWhere() != null)
                    {
                        oWhere.merge(getWhere());
                    }

                    // Narrows the records to the clicked X label, using the same X-axis function
                    // as the chart.
                    buildWhere(oViewInfo.getXaxisAttribute(), oWhere, sX, oViewInfo.getXaxisFunction());

                    // Show viewer
                    AppViewerDialog oDiag = new AppViewerDialog();

                    // The dialog is shown before it receives its view and where, in this order.
                    oDiag.show();
                    oDiag.setViewInfo(oView, oWhere);
                    oDiag.setReadOnly(getReadOnly());
                    // Show xAxis information in dialog title
                    String sTitle = oView.toStringEx();

                    // An empty X label is shown in the title as a label text instead of as blank.
                    oDiag.setText(sTitle + " - "+oViewInfo.getXstring() + ": " +(sX.length() == 0?AppUIManager.getLabelText(829816887L):sX));  //$NON-NLS-1$ //$NON-NLS-2$
                    // Register as entityset listener
                    if(oDiag.getEntitySet() != null)
                    {
                        // This view listens to the dialog's entity set, so changes made there
                        // reload the chart through entitySetEvent.
                        oDiag.getEntitySet().addEntitySetListener(this);
                    }
                }
            }
       }
       catch (Throwable e)
       {
           // Any failure is shown to the user, and the finally block still unlocks the window and
           // restores the cursor.
           AppUIManager.showErrorBox(e);
       }
       finally
       {
           User32.LockWindowUpdate(0);
           AppCursor.setCurrent(oCur);
       }
    }


public void export(File outputFile, AppExportFileTypeInfo exportTypeInfo, AppProgressBox progressBox)
{
}
}
