package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppMap;

/**
 * Metadata of a chart view: the attribute on the x axis, the value (an attribute with a function, or a count), an optional second value and series, and the settings of the chart control.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppChartViewInfo
 */
public class AppChartViewInfo extends AppAbstractViewInfo
{
	/**
	 * Attribute paths start at the view's entity, and the last element is the attribute shown. A
	 * null or empty y path means the chart counts objects.
	 */
	private AppOID[] xaxisAttribute;
	private int xaxisFunction;
	private AppOID[] yAttribute;
	private int yFunction;
	private AppOID[] y2Attribute;
	private int y2Function;
	private AppOID[] seriesAttribute;
	private AppOID detailsViewID;
	private String title;
	private String hText;
	/**
	 * These defaults hold for a new view. load overwrites every one of them.
	 */
	private AppColor backColor = AppColor.WINDOW;
	private boolean xaxisAutoScale = true;
	private double xaxisMinimum;
	private double xaxisMaximum;
	private boolean yaxisAutoScale = true;
	private double yaxisMinimum;
	private double yaxisMaximum;
	private short gallery;
	private short scheme;
	private short lineStyle;
	private short axesStyle;
	private short grid;
	private short stacked;
	private short borderStyle;
	private short angleX;
	private short angleY;
	private short lineWidth;
	private short perspective;
	private short view3DDepth;
	private short view3DLight;
	private short markerSize;
	private short leftGap;
	private short cylSides;
	private short markerStep;
	private short pointLabelAngle;
	private short rightGap;
	private short topGap;
	private int markerShape;
	private int currentAxis;
	private int chartStatus;
	private int maxValues;
	private int pointLabelAlign;
	private int realTimeStyle;
	private int xaxisStyle;
	private int yaxisStyle;
	private boolean chart3D;
	private boolean border;
	private boolean pointLabels;
	private boolean zoom;
	private boolean legendBox;
	private boolean dataEditor;
	private boolean cluster;
	private boolean autoIncrement;
	private boolean serLegBox;
	private boolean showTips;
	private boolean view3D;
	private boolean mouseCapture;
	private boolean multipleColors;
	private boolean scrollable;
	private boolean showEmptyValuesAsZero;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppChartViewInfo()
	{
	}

	/**
	 * @param entityID the entity the view shows
	 * @param viewID the id of the view
	 * @param roleInfo the role the view is checked against
	 */
	public AppChartViewInfo(AppOID entityID, AppOID viewID, AppRoleInfo roleInfo)
	{
		super(entityID, viewID, roleInfo);
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Version of this class's own block, read and not used. Every later read must match save
		// in order and width: readShort for shorts, readInt for ints, readDouble for doubles.
		stream.readInt();
		xaxisAttribute = (AppOID[]) AppStreamer.readValue(stream);
		xaxisFunction = stream.readInt();
		yAttribute = (AppOID[]) AppStreamer.readValue(stream);
		yFunction = stream.readInt();
		y2Attribute = (AppOID[]) AppStreamer.readValue(stream);
		y2Function = stream.readInt();
		seriesAttribute = (AppOID[]) AppStreamer.readValue(stream);
		detailsViewID = AppStreamer.readOID(stream);
		title = AppStreamer.readString(stream);
		hText = AppStreamer.readString(stream);
		backColor = (AppColor) AppStreamer.readValue(stream);
		xaxisAutoScale = stream.readBoolean();
		xaxisMinimum = stream.readDouble();
		xaxisMaximum = stream.readDouble();
		yaxisAutoScale = stream.readBoolean();
		yaxisMinimum = stream.readDouble();
		yaxisMaximum = stream.readDouble();
		// Width is part of the format, so changing a field from short to int also breaks streams
		// that are already stored.
		gallery = stream.readShort();
		scheme = stream.readShort();
		lineStyle = stream.readShort();
		axesStyle = stream.readShort();
		grid = stream.readShort();
		stacked = stream.readShort();
		borderStyle = stream.readShort();
		angleX = stream.readShort();
		angleY = stream.readShort();
		lineWidth = stream.readShort();
		perspective = stream.readShort();
		view3DDepth = stream.readShort();
		view3DLight = stream.readShort();
		markerSize = stream.readShort();
		leftGap = stream.readShort();
		cylSides = stream.readShort();
		markerStep = stream.readShort();
		pointLabelAngle = stream.readShort();
		rightGap = stream.readShort();
		topGap = stream.readShort();
		markerShape = stream.readInt();
		currentAxis = stream.readInt();
		chartStatus = stream.readInt();
		maxValues = stream.readInt();
		pointLabelAlign = stream.readInt();
		realTimeStyle = stream.readInt();
		xaxisStyle = stream.readInt();
		yaxisStyle = stream.readInt();
		chart3D = stream.readBoolean();
		border = stream.readBoolean();
		pointLabels = stream.readBoolean();
		zoom = stream.readBoolean();
		legendBox = stream.readBoolean();
		dataEditor = stream.readBoolean();
		cluster = stream.readBoolean();
		autoIncrement = stream.readBoolean();
		serLegBox = stream.readBoolean();
		showTips = stream.readBoolean();
		view3D = stream.readBoolean();
		mouseCapture = stream.readBoolean();
		multipleColors = stream.readBoolean();
		scrollable = stream.readBoolean();
		showEmptyValuesAsZero = stream.readBoolean();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Written after the superclass block. A new field goes at the end here and in load, with
		// the same width.
		stream.writeInt(1);
		AppStreamer.writeValue(stream, xaxisAttribute);
		stream.writeInt(xaxisFunction);
		AppStreamer.writeValue(stream, yAttribute);
		stream.writeInt(yFunction);
		AppStreamer.writeValue(stream, y2Attribute);
		stream.writeInt(y2Function);
		AppStreamer.writeValue(stream, seriesAttribute);
		AppStreamer.writeOID(stream, detailsViewID);
		AppStreamer.writeString(stream, title);
		AppStreamer.writeString(stream, hText);
		AppStreamer.writeValue(stream, backColor);
		stream.writeBoolean(xaxisAutoScale);
		stream.writeDouble(xaxisMinimum);
		stream.writeDouble(xaxisMaximum);
		stream.writeBoolean(yaxisAutoScale);
		stream.writeDouble(yaxisMinimum);
		stream.writeDouble(yaxisMaximum);
		stream.writeShort(gallery);
		stream.writeShort(scheme);
		stream.writeShort(lineStyle);
		stream.writeShort(axesStyle);
		stream.writeShort(grid);
		stream.writeShort(stacked);
		stream.writeShort(borderStyle);
		stream.writeShort(angleX);
		stream.writeShort(angleY);
		stream.writeShort(lineWidth);
		stream.writeShort(perspective);
		stream.writeShort(view3DDepth);
		stream.writeShort(view3DLight);
		stream.writeShort(markerSize);
		stream.writeShort(leftGap);
		stream.writeShort(cylSides);
		stream.writeShort(markerStep);
		stream.writeShort(pointLabelAngle);
		stream.writeShort(rightGap);
		stream.writeShort(topGap);
		stream.writeInt(markerShape);
		stream.writeInt(currentAxis);
		stream.writeInt(chartStatus);
		stream.writeInt(maxValues);
		stream.writeInt(pointLabelAlign);
		stream.writeInt(realTimeStyle);
		stream.writeInt(xaxisStyle);
		stream.writeInt(yaxisStyle);
		stream.writeBoolean(chart3D);
		stream.writeBoolean(border);
		stream.writeBoolean(pointLabels);
		stream.writeBoolean(zoom);
		stream.writeBoolean(legendBox);
		stream.writeBoolean(dataEditor);
		stream.writeBoolean(cluster);
		stream.writeBoolean(autoIncrement);
		stream.writeBoolean(serLegBox);
		stream.writeBoolean(showTips);
		stream.writeBoolean(view3D);
		stream.writeBoolean(mouseCapture);
		stream.writeBoolean(multipleColors);
		stream.writeBoolean(scrollable);
		stream.writeBoolean(showEmptyValuesAsZero);
	}

	/**
	 * @return the view type
	 */
	public int getType()
	{
		// The type toView compares with to decide whether to copy this view or create a view of
		// another type.
		return 3;
	}

	/**
	 * @return true if the role may view the entity
	 */
	public boolean validate()
	{
		// The check covers the role's access to the entity only. The axis and series attributes
		// are not checked.
		return validateFields();
	}

	public AppOID[] getXaxisAttribute()
	{
		return xaxisAttribute;
	}

	public void setXaxisAttribute(AppOID[] xaxisAttribute)
	{
		this.xaxisAttribute = xaxisAttribute;
	}

	public int getXaxisFunction()
	{
		return xaxisFunction;
	}

	public void setXaxisFunction(int xaxisFunction)
	{
		this.xaxisFunction = xaxisFunction;
	}

	public AppOID[] getYAttribute()
	{
		return yAttribute;
	}

	public void setYAttribute(AppOID[] yAttribute)
	{
		this.yAttribute = yAttribute;
	}

	public int getYFunction()
	{
		return yFunction;
	}

	public void setYFunction(int yFunction)
	{
		this.yFunction = yFunction;
	}

	public AppOID[] getY2Attribute()
	{
		return y2Attribute;
	}

	public void setY2Attribute(AppOID[] y2Attribute)
	{
		this.y2Attribute = y2Attribute;
	}

	public int getY2Function()
	{
		return y2Function;
	}

	public void setY2Function(int y2Function)
	{
		this.y2Function = y2Function;
	}

	public AppOID[] getSeriesAttribute()
	{
		return seriesAttribute;
	}

	public void setSeriesAttribute(AppOID[] seriesAttribute)
	{
		this.seriesAttribute = seriesAttribute;
	}

	public AppOID getDetailsViewID()
	{
		return detailsViewID;
	}

	public void setDetailsViewID(AppOID detailsViewID)
	{
		this.detailsViewID = detailsViewID;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getHText()
	{
		return hText;
	}

	public void setHText(String hText)
	{
		this.hText = hText;
	}

	public AppColor getBackColor()
	{
		return backColor;
	}

	public void setBackColor(AppColor backColor)
	{
		this.backColor = backColor;
	}

	public boolean getXaxisAutoScale()
	{
		return xaxisAutoScale;
	}

	public void setXaxisAutoScale(boolean xaxisAutoScale)
	{
		this.xaxisAutoScale = xaxisAutoScale;
	}

	public double getXaxisMinimum()
	{
		return xaxisMinimum;
	}

	public void setXaxisMinimum(double xaxisMinimum)
	{
		this.xaxisMinimum = xaxisMinimum;
	}

	public double getXaxisMaximum()
	{
		return xaxisMaximum;
	}

	public void setXaxisMaximum(double xaxisMaximum)
	{
		this.xaxisMaximum = xaxisMaximum;
	}

	public boolean getYaxisAutoScale()
	{
		return yaxisAutoScale;
	}

	public void setYaxisAutoScale(boolean yaxisAutoScale)
	{
		this.yaxisAutoScale = yaxisAutoScale;
	}

	public double getYaxisMinimum()
	{
		return yaxisMinimum;
	}

	public void setYaxisMinimum(double yaxisMinimum)
	{
		this.yaxisMinimum = yaxisMinimum;
	}

	public double getYaxisMaximum()
	{
		return yaxisMaximum;
	}

	public void setYaxisMaximum(double yaxisMaximum)
	{
		this.yaxisMaximum = yaxisMaximum;
	}

	public short getGallery()
	{
		return gallery;
	}

	public void setGallery(short gallery)
	{
		this.gallery = gallery;
	}

	public short getScheme()
	{
		return scheme;
	}

	public void setScheme(short scheme)
	{
		this.scheme = scheme;
	}

	public short getLineStyle()
	{
		return lineStyle;
	}

	public void setLineStyle(short lineStyle)
	{
		this.lineStyle = lineStyle;
	}

	public short getAxesStyle()
	{
		return axesStyle;
	}

	public void setAxesStyle(short axesStyle)
	{
		this.axesStyle = axesStyle;
	}

	public short getGrid()
	{
		return grid;
	}

	public void setGrid(short grid)
	{
		this.grid = grid;
	}

	public short getStacked()
	{
		return stacked;
	}

	public void setStacked(short stacked)
	{
		this.stacked = stacked;
	}

	public short getBorderStyle()
	{
		return borderStyle;
	}

	public void setBorderStyle(short borderStyle)
	{
		this.borderStyle = borderStyle;
	}

	public short getAngleX()
	{
		return angleX;
	}

	public void setAngleX(short angleX)
	{
		this.angleX = angleX;
	}

	public short getAngleY()
	{
		return angleY;
	}

	public void setAngleY(short angleY)
	{
		this.angleY = angleY;
	}

	public short getLineWidth()
	{
		return lineWidth;
	}

	public void setLineWidth(short lineWidth)
	{
		this.lineWidth = lineWidth;
	}

	public short getPerspective()
	{
		return perspective;
	}

	public void setPerspective(short perspective)
	{
		this.perspective = perspective;
	}

	public short getView3DDepth()
	{
		return view3DDepth;
	}

	public void setView3DDepth(short view3DDepth)
	{
		this.view3DDepth = view3DDepth;
	}

	public short getView3DLight()
	{
		return view3DLight;
	}

	public void setView3DLight(short view3DLight)
	{
		this.view3DLight = view3DLight;
	}

	public short getMarkerSize()
	{
		return markerSize;
	}

	public void setMarkerSize(short markerSize)
	{
		this.markerSize = markerSize;
	}

	public short getLeftGap()
	{
		return leftGap;
	}

	public void setLeftGap(short leftGap)
	{
		this.leftGap = leftGap;
	}

	public short getCylSides()
	{
		return cylSides;
	}

	public void setCylSides(short cylSides)
	{
		this.cylSides = cylSides;
	}

	public short getMarkerStep()
	{
		return markerStep;
	}

	public void setMarkerStep(short markerStep)
	{
		this.markerStep = markerStep;
	}

	public short getPointLabelAngle()
	{
		return pointLabelAngle;
	}

	public void setPointLabelAngle(short pointLabelAngle)
	{
		this.pointLabelAngle = pointLabelAngle;
	}

	public short getRightGap()
	{
		return rightGap;
	}

	public void setRightGap(short rightGap)
	{
		this.rightGap = rightGap;
	}

	public short getTopGap()
	{
		return topGap;
	}

	public void setTopGap(short topGap)
	{
		this.topGap = topGap;
	}

	public int getMarkerShape()
	{
		return markerShape;
	}

	public void setMarkerShape(int markerShape)
	{
		this.markerShape = markerShape;
	}

	public int getCurrentAxis()
	{
		return currentAxis;
	}

	public void setCurrentAxis(int currentAxis)
	{
		this.currentAxis = currentAxis;
	}

	public int getChartStatus()
	{
		return chartStatus;
	}

	public void setChartStatus(int chartStatus)
	{
		this.chartStatus = chartStatus;
	}

	public int getMaxValues()
	{
		return maxValues;
	}

	public void setMaxValues(int maxValues)
	{
		this.maxValues = maxValues;
	}

	public int getPointLabelAlign()
	{
		return pointLabelAlign;
	}

	public void setPointLabelAlign(int pointLabelAlign)
	{
		this.pointLabelAlign = pointLabelAlign;
	}

	public int getRealTimeStyle()
	{
		return realTimeStyle;
	}

	public void setRealTimeStyle(int realTimeStyle)
	{
		this.realTimeStyle = realTimeStyle;
	}

	public int getXaxisStyle()
	{
		return xaxisStyle;
	}

	public void setXaxisStyle(int xaxisStyle)
	{
		this.xaxisStyle = xaxisStyle;
	}

	public int getYaxisStyle()
	{
		return yaxisStyle;
	}

	public void setYaxisStyle(int yaxisStyle)
	{
		this.yaxisStyle = yaxisStyle;
	}

	public boolean getChart3D()
	{
		return chart3D;
	}

	public void setChart3D(boolean chart3D)
	{
		this.chart3D = chart3D;
	}

	public boolean getBorder()
	{
		return border;
	}

	public void setBorder(boolean border)
	{
		this.border = border;
	}

	public boolean getPointLabels()
	{
		return pointLabels;
	}

	public void setPointLabels(boolean pointLabels)
	{
		this.pointLabels = pointLabels;
	}

	public boolean getZoom()
	{
		return zoom;
	}

	public void setZoom(boolean zoom)
	{
		this.zoom = zoom;
	}

	public boolean getLegendBox()
	{
		return legendBox;
	}

	public void setLegendBox(boolean legendBox)
	{
		this.legendBox = legendBox;
	}

	public boolean getDataEditor()
	{
		return dataEditor;
	}

	public void setDataEditor(boolean dataEditor)
	{
		this.dataEditor = dataEditor;
	}

	public boolean getCluster()
	{
		return cluster;
	}

	public void setCluster(boolean cluster)
	{
		this.cluster = cluster;
	}

	public boolean getAutoIncrement()
	{
		return autoIncrement;
	}

	public void setAutoIncrement(boolean autoIncrement)
	{
		this.autoIncrement = autoIncrement;
	}

	public boolean getSerLegBox()
	{
		return serLegBox;
	}

	public void setSerLegBox(boolean serLegBox)
	{
		this.serLegBox = serLegBox;
	}

	public boolean getShowTips()
	{
		return showTips;
	}

	public void setShowTips(boolean showTips)
	{
		this.showTips = showTips;
	}

	public boolean getView3D()
	{
		return view3D;
	}

	public void setView3D(boolean view3D)
	{
		this.view3D = view3D;
	}

	public boolean getMouseCapture()
	{
		return mouseCapture;
	}

	public void setMouseCapture(boolean mouseCapture)
	{
		this.mouseCapture = mouseCapture;
	}

	public boolean getMultipleColors()
	{
		return multipleColors;
	}

	public void setMultipleColors(boolean multipleColors)
	{
		this.multipleColors = multipleColors;
	}

	public boolean getScrollable()
	{
		return scrollable;
	}

	public void setScrollable(boolean scrollable)
	{
		this.scrollable = scrollable;
	}

	public boolean getShowEmptyValuesAsZero()
	{
		return showEmptyValuesAsZero;
	}

	public void setShowEmptyValuesAsZero(boolean showEmptyValuesAsZero)
	{
		this.showEmptyValuesAsZero = showEmptyValuesAsZero;
	}

	/**
	 * @return the attribute shown on the y axis, or null (for a count)
	 */
	public AppAttributeInfo getYAttributeInfo()
	{
		return last(yAttribute);
	}

	/**
	 * @return the attribute of the second value, or null
	 */
	public AppAttributeInfo getY2AttributeInfo()
	{
		return last(y2Attribute);
	}

	private static AppAttributeInfo last(AppOID[] path)
	{
		// Takes the last attribute of the path. For [order, customer, name] that is name. A null
		// or empty path gives null.
		return (path == null || path.length == 0) ? null : AppObjectModel.getAttributeInfo(path[path.length - 1]);
	}

	private static String text(AppOID[] path)
	{
		// Gives an empty string, not null, when the path is missing, so callers can show the text
		// as it is.
		return (path == null || path.length == 0) ? "" : AppDictionary.getInstance().getAttributeText(path, false);
	}

	/**
	 * @return the text of the attribute on the x axis
	 */
	public String getXstring()
	{
		return text(xaxisAttribute);
	}

	/**
	 * @return the text of the attribute on the y axis
	 */
	public String getYstring()
	{
		return text(yAttribute);
	}

	/**
	 * @return the text of the attribute of the second value
	 */
	public String getY2string()
	{
		return text(y2Attribute);
	}

	/**
	 * @return the text of the attribute that makes the series
	 */
	public String getSerieString()
	{
		return text(seriesAttribute);
	}

	/**
	 * @return true if the x axis shows a reference to objects
	 */
	public boolean isXaxisEntityRef()
	{
		return isReference(xaxisAttribute);
	}

	/**
	 * @return true if the x axis shows a reference to ordered objects
	 */
	public boolean isXaxisAttributeOrdered()
	{
		return isOrdered(xaxisAttribute);
	}

	/**
	 * @return true if the series are made by a reference to objects
	 */
	public boolean isSeriesEntityRef()
	{
		return isReference(seriesAttribute);
	}

	/**
	 * @return true if the series are made by a reference to ordered objects
	 */
	public boolean isSeriesAttributeOrdered()
	{
		return isOrdered(seriesAttribute);
	}

	private static boolean isReference(AppOID[] path)
	{
		AppAttributeInfo attribute = last(path);
		// Only the system type of the last attribute decides.
		return attribute != null && attribute.getSystemType() == 372965377L;
	}

	private static boolean isOrdered(AppOID[] path)
	{
		AppAttributeInfo attribute = last(path);
		// True only when the last attribute refers to an entity and that entity is ordered.
		return attribute != null && attribute.getEntityToInfo() != null && attribute.getEntityToInfo().isOrdered();
	}

	/**
	 * @return the attribute of the values: the y attribute, or the primary key of the entity
	 *         for a count
	 */
	private AppOID[] getValuePath(AppOID[] path)
	{
		if (path != null && path.length > 0)
		{
			return path;
		}
		AppEntityInfo entity = getEntityInfo();
		// A count selects the primary key. If the entity is unknown, the path holds a single null.
		return new AppOID[] { (entity == null) ? null : entity.getPrimaryKeyID() };
	}

	/**
	 * @return the attributes of the chart: the value, then the x axis and the series (if any)
	 */
	public AppAttributeSelection toAttributeSelection()
	{
		return selection(yAttribute);
	}

	/**
	 * @return the attributes of the second value: the second value, then the x axis and the
	 *         series (if any)
	 */
	public AppAttributeSelection toAttributeSelection2()
	{
		return selection(y2Attribute);
	}

	private AppAttributeSelection selection(AppOID[] value)
	{
		AppAttributeSelection selection = new AppAttributeSelection();
		// The value must be put first: getFunctions ties its function to column 0.
		selection.putValue(getValuePath(value));
		// Then the x axis and the series, in that order, which matches getGroupBySelection.
		if (xaxisAttribute != null)
		{
			selection.putValue(xaxisAttribute);
		}
		if (seriesAttribute != null)
		{
			selection.putValue(seriesAttribute);
		}
		return selection;
	}

	/**
	 * @return the attributes the values are grouped by: the x axis and the series
	 */
	public AppAttributeSelection getGroupBySelection()
	{
		// The same columns as in selection() but without the value, so the value column is what
		// gets aggregated.
		AppAttributeSelection selection = new AppAttributeSelection();
		if (xaxisAttribute != null)
		{
			selection.putValue(xaxisAttribute);
		}
		if (seriesAttribute != null)
		{
			selection.putValue(seriesAttribute);
		}
		return selection;
	}

	/**
	 * @return the function of the value column (the first of the selection)
	 */
	public AppMap getFunctions()
	{
		AppMap functions = new AppMap();
		// Only yFunction is given, on column 0. xaxisFunction and y2Function are not put into this
		// map.
		functions.setValue(new Integer(0), new Integer(yFunction));
		return functions;
	}

	/**
	 * Type information of the view class.
	 */
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		/**
		 * @return the viewer class; null if it cannot be loaded
		 */
		public Class getViewerClass()
		{
			try
			{
				// Resolved by name at call time. The method returns null when the viewer class
				// cannot be found.
				return Class.forName("com.hp.ifc.ui.AppChartView");
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}
	}
}
