package com.hp.ifc.ui.grid.GridEX;
import com.ms.wfc.core.DescriptionAttribute;
import com.ms.wfc.core.HelpAttribute;
import com.ms.wfc.core.PersistableAttribute;
import com.ms.wfc.ui.AxHost;

/**
 * Hosts the grid control through AxHost. The nested ClassInfo describes the control's properties
 * to the host, one AxPropertyInfo each.
 */
public class GridEX extends AxHost
{
	/**
	 * Properties information for AxHost.
	 */
	public static class ClassInfo extends AxHost.ClassInfo
	{
		// Lazily resolved property types, looked up by name through class$
		private static Class class$com$hp$ifc$ui$grid$GridEX$GridEX;
		private static Class class$com$ms$wfc$ui$Color;
		private static Class class$java$lang$String;
		private static Class class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants;
		private static Class class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants;
		private static Class class$com$hp$ifc$ui$grid$jgexLockTypeConstants;

		/**
		 * Each class-valued field is filled on first use by the conditional expression and then
		 * reused. The owner type and the property type are resolved by fully qualified name, so
		 * renaming or moving either class must be matched in these strings. Because every info
		 * below repeats the same check, the first initializer to run stores the GridEX class and
		 * later ones read the cached value.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ForeColorRowGroupPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "foreColorRowGroup", class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the foreground color used to display text in group rows."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000037"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027134)});
		/**
		 * The dispatch ids count down by one from entry to entry, 1745027134 to 1745027133 here.
		 * Each id is bound to the named property, so reordering these declarations is harmless,
		 * but swapping ids between entries would route calls to the wrong property.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo BackColorInfoTextPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorInfoText", class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the background color of the rectangle surrounding the information text displayed in the group by box "),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000014"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027133)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ForeColorInfoTextPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "foreColorInfoText", class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the foreground color used to display the information text in the group by box."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000036"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027132)});
		/**
		 * Boolean.TYPE is the primitive boolean class, not java.lang.Boolean, so the property is
		 * typed as a plain boolean.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AutomaticArrangePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "automaticArrange", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Enables automatic sorting and groupping of records after commit changes made by the user."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000F"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027131)});
		/**
		 * The string-typed properties connect, databaseName, recordSource and cardCaptionPrefix
		 * all share the single cached String class.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ConnectPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "connect", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value that represents the connect parameter used to open the database."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000023"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027130)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DatabaseNamePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "databaseName", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the name and location of the source of data."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000026"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027129)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ExclusivePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "exclusive", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the database is opened for single- or multi-user access."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000030"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027128)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RecordSourcePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "recordSource", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the underlying table, SQL statement, or QueryDef object for the Recordset."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000005A"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027127)});
		/**
		 * The property type is the enumeration-style constants class, resolved lazily like the
		 * others. Its Class cache is separate from the one used by ctlSelectionStyle and lockType.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RecordsetTypePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "recordsetType", class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants != null ? class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants : (class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants = class$("com.hp.ifc.ui.grid.jgexRecordsetTypeConstants")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value indicating the type of recordset object."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000059"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027126)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowColumnDragPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "allowColumnDrag", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the user can drag columns."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000C"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027125)});
		/**
		 * The property name keeps its ctl prefix as declared, since the host looks the property up
		 * by this exact string.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ctlSelectionStylePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "ctlSelectionStyle", class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants != null ? class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants : (class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants = class$("com.hp.ifc.ui.grid.jgexSelectionStyleConstants")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the style used to highlight a selected cell."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000067"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027124)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowCardSizingPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "allowCardSizing", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the user can resize cards."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000B"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027123)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardCaptionPrefixPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "cardCaptionPrefix", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the text that will appear before the caption in every card."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001A"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027122)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardBordersPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "cardBorders", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets whether the control will show borders in cards."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000019"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027121)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ContinuousScrollPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "continuousScroll", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the control should scroll its contents while the user moves the scroll box along the vertical scroll bar."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000024"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027120)});
		/**
		 * The dispatch id here is 1745027116, which breaks the one-step descending run of the
		 * entries above it (1745027120 on the previous entry). Dispatch ids are matched against
		 * the control's own ids, so each one must stay exactly as declared and cannot be
		 * renumbered to close the sequence.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo LockTypePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "lockType", class$com$hp$ifc$ui$grid$jgexLockTypeConstants != null ? class$com$hp$ifc$ui$grid$jgexLockTypeConstants : (class$com$hp$ifc$ui$grid$jgexLockTypeConstants = class$("com.hp.ifc.ui.grid.jgexLockTypeConstants")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns or sets the type of locking for the Recordset."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000004C"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027116)});
		/**
		 * Integer.TYPE makes this a primitive int property. The value is passed through as a
		 * number, not checked against a constants type the way recordsetType and lockType are.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo OptionsPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "options", Integer.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value that specifies one or more characteristics of the Recordset object."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000051"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027115)});
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ReadOnlyPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "readOnly", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value indicating whether the Database object must be opened as read only."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000055"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027114)});

	};
}
