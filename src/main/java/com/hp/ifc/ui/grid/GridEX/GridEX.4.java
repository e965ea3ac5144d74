package com.hp.ifc.ui.grid.GridEX;
import com.ms.wfc.core.DescriptionAttribute;
import com.ms.wfc.core.HelpAttribute;
import com.ms.wfc.core.MemberAttribute;
import com.ms.wfc.core.PersistableAttribute;
import com.ms.wfc.ui.AxHost;

/**
 * Managed wrapper that hosts the grid control through AxHost. Property metadata lives in the
 * nested ClassInfo so tools can read it without a live control instance.
 */
public class GridEX extends AxHost {

  /**
   * Static descriptors for the hosted control's properties. Each one ties a property name to a
   * value type, a dispatch id and design-time attributes. Fields initialize top to bottom when the
   * class loads, so each descriptor is built exactly once.
   */
  public static class ClassInfo extends AxHost.ClassInfo {

    // Lazily resolved Class objects for the property descriptors below
    private static Class class$com$hp$ifc$ui$grid$GridEX$GridEX;
    /**
     * These cache fields must stay declared above the descriptors that read them. Java rejects a
     * static initializer that reads a static field by simple name before its declaration. Each
     * field starts null, and the first descriptor that needs the class stores it; later
     * descriptors reuse that value.
     */
    private static Class class$com$ms$wfc$ui$Color;
    private static Class class$com$hp$ifc$ui$grid$jgexBorderStyleConstants;
    private static Class class$com$hp$ifc$ui$grid$jgexViewConstants;
    private static Class class$com$hp$ifc$ui$grid$jgexNewRowPosConstants;

    /**
     * The first descriptor to run fills both the GridEX and Color caches, so every later
     * descriptor takes the non-null branch for those two types. All descriptors here use
     * PersistableAttribute.NO, so none of these values is saved with the form's persisted state.
     * The dispatch id must match the one the control exposes for this property, or gets and sets
     * reach the wrong member.
     */
    public static final AxHost.AxPropertyInfo RowColorOddPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "rowColorOdd", (class$com$ms$wfc$ui$Color
        != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the background color for odd rows."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000060"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027185) });
    /**
     * The value type is Short.TYPE, so the active column is carried as a 16-bit short. Column
     * indexes beyond the short range cannot be passed through this property. Changing the type
     * here without the control's own signature would break the marshalling.
     */
    public static final AxHost.AxPropertyInfo ColPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "col", Short.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Returns or sets the active column."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000001D"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027181) });
    /**
     * This descriptor shares the Color cache filled by rowColorOdd. The dispatch id differs from
     * every other descriptor in this class, and each property needs its own id to be routed
     * correctly.
     */
    public static final AxHost.AxPropertyInfo BackColorRowGroupPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorRowGroup",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets background color of the group rows."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000015"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027180) });
    /**
     * A Boolean.TYPE property, so the value is marshalled as a primitive boolean rather than a
     * Boolean object.
     */
    public static final AxHost.AxPropertyInfo RecordNavigatorPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "recordNavigator",
        Boolean.TYPE, new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the record navigator is visible or hidden."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000056"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027173) });
    /**
     * The value type is the border style constants class, resolved and cached on first use. Only
     * this descriptor reads that cache.
     */
    public static final AxHost.AxPropertyInfo BorderStylePropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "borderStyle",
        (class$com$hp$ifc$ui$grid$jgexBorderStyleConstants != null) ? class$com$hp$ifc$ui$grid$jgexBorderStyleConstants
        : (class$com$hp$ifc$ui$grid$jgexBorderStyleConstants = class$("com.hp.ifc.ui.grid.jgexBorderStyleConstants")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the border style."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000016"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027172) });
    /**
     * Boolean toggle for showing the group by box. Its help topic and dispatch id are independent
     * of those of the group by box colour below.
     */
    public static final AxHost.AxPropertyInfo GroupByBoxVisiblePropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "groupByBoxVisible",
        Boolean.TYPE, new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the group by box is displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000040"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027170) });
    /**
     * The group by box colour is a separate property from backColorRowGroup and backColorHeader.
     * Each has its own dispatch id, so setting one leaves the others unchanged.
     */
    public static final AxHost.AxPropertyInfo BackColorGBBoxPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorGBBox",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets background color of the group by box."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000012"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027168) });
    /**
     * The name carries a ctl prefix, so it stays distinct from any background colour property
     * AxHost itself exposes. The name string must match the accessor the host looks up.
     */
    public static final AxHost.AxPropertyInfo ctlBackColorPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "ctlBackColor",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the grid and cards background color."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000010"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027167) });
    /**
     * The header height is an Integer.TYPE value and is passed through without any range check
     * here.
     */
    public static final AxHost.AxPropertyInfo ColumnHeaderHeightPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "columnHeaderHeight",
        Integer.TYPE, new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the height of the column header row."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000020"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027166) });
    /**
     * Boolean switch for column headers. It is separate from rowHeaders below, so the two header
     * kinds are toggled independently.
     */
    public static final AxHost.AxPropertyInfo ColumnHeadersPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
        "columnHeaders", Boolean.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Determines whether column headers are displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000021"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027165) });
    /**
     * One colour property covers both column and row headers, so setting it affects both.
     */
    public static final AxHost.AxPropertyInfo BackColorHeaderPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorHeader",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets background color of column and row headers."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000013"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027164) });
    /**
     * The colour given here is the one the control treats as the mask colour when it draws images.
     */
    public static final AxHost.AxPropertyInfo MaskColorPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "maskColor",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the color used to create masks for images."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000004D"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027163) });
    /**
     * This width only serves as the default for columns added later. Existing columns keep their
     * own widths.
     */
    public static final AxHost.AxPropertyInfo DefaultColumnWidthPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "defaultColumnWidth",
        Integer.TYPE, new MemberAttribute[] {
            new DescriptionAttribute(
                "Returns/sets a value indicating the default column width used for new columns."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000029"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027162) });
    /**
     * The value type is the view constants class, so only values defined there are meaningful for
     * this property.
     */
    public static final AxHost.AxPropertyInfo ViewPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "view",
        (class$com$hp$ifc$ui$grid$jgexViewConstants != null) ? class$com$hp$ifc$ui$grid$jgexViewConstants
        : (class$com$hp$ifc$ui$grid$jgexViewConstants = class$("com.hp.ifc.ui.grid.jgexViewConstants")),
        new MemberAttribute[] {
            new DescriptionAttribute("Determines the way records are displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000070"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027161) });
    /**
     * Width and height for images are two separate integer properties, each with its own dispatch
     * id.
     */
    public static final AxHost.AxPropertyInfo ImageWidthPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "imageWidth", Integer.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the width of JSGridImage objects."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000049"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027160) });
    /**
     * The counterpart of imageWidth above. The two are set independently, and nothing here keeps
     * them in proportion.
     */
    public static final AxHost.AxPropertyInfo ImageHeightPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "imageHeight", Integer.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the height of JSGridImage objects."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000048"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027159) });
    /**
     * Row headers are toggled separately from the columnHeaders switch, and both share the
     * backColorHeader colour.
     */
    public static final AxHost.AxPropertyInfo RowHeadersPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "rowHeaders", Boolean.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the row headers are displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000063"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027157) });
    /**
     * Boolean switch that allows or blocks user record entry. It pairs with newRowPos below, which
     * only places the new-record row.
     */
    public static final AxHost.AxPropertyInfo AllowAddNewPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "allowAddNew", Boolean.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the user can add records."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000000A"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027156) });
    /**
     * This is the last descriptor, and the only one that reads the new-row-position constants
     * cache. Its value type is that constants class, so only values defined there are meaningful.
     */
    public static final AxHost.AxPropertyInfo NewRowPosPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "newRowPos",
        (class$com$hp$ifc$ui$grid$jgexNewRowPosConstants != null) ? class$com$hp$ifc$ui$grid$jgexNewRowPosConstants
        : (class$com$hp$ifc$ui$grid$jgexNewRowPosConstants = class$("com.hp.ifc.ui.grid.jgexNewRowPosConstants")),
        new MemberAttribute[] {
            new DescriptionAttribute(
                "Returns/sets the position of the row where the user can add new records."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000004F"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027155) });
  }

}
