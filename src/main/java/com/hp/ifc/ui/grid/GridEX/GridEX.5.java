package com.hp.ifc.ui.grid.GridEX;

/**
 * Hosts the grid ActiveX control inside a WFC form, and exposes its properties to the designer
 * through AxHost.
 */
public class GridEX extends com.ms.wfc.ui.AxHost
{

	// Attributes
	public static class ClassInfo extends com.ms.wfc.ui.AxHost.ClassInfo
	{
		/**
		 * Lazily filled Class caches shared by every entry below. Each use tests for null and then
		 * assigns the result of class$, so the lookup by name runs at most once per type within
		 * this initializer.
		 */
		private static Class gridExClass;
		private static Class colorClass;
		private static Class dataModeConstantsClass;
		private static Class fontClass;
		private static Class gridLinesConstantsClass;
		private static Class stringClass;
		/**
		 * All entries are final and are assigned only in the static block. Adding a property means
		 * adding both a field here and an assignment there, or the class will not compile.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ItemCountPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DataModePropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo LeftColPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ColumnHeaderFontPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo FontPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo FirstItemPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GridLinesPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GridLinesColorPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo BackColorBkgPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardSpacingPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardWidthPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RowPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ErrorTextPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowEditPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DataChangedPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowDeletePropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GroupByBoxInfoTextPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ForeColorHeaderPropertyInfo;

		/**
		 * Entries are built in declaration order. The first entry to use a cache fills it, and the
		 * later entries reuse it, so reordering the blocks does not change which Class each one
		 * gets.
		 */
		static
		{
			// Every entry uses the same attribute set: a description for the property browser, a
			// help topic, PersistableAttribute.NO so the value is not written into saved form
			// state, and the dispatch id. A property marked NO must be set in code at run time,
			// because the designer will not restore it.
			ItemCountPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"itemCount",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the number of items."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000004A"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027154)
				}
			);
			// The type is a constants class loaded by name, so it must exist on the classpath
			// under exactly this name. Otherwise the class$ lookup fails while this static block
			// runs, and ClassInfo cannot be initialized.
			DataModePropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"dataMode",
			(dataModeConstantsClass != null) ? dataModeConstantsClass : (dataModeConstantsClass = class$("com.hp.ifc.ui.grid.jgexDataModeConstants")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets a value representing the data retrieval mode."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000028"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027153)
				}
			);
			// Declared as short rather than int, so callers pass column indexes that fit in a
			// 16-bit value.
			LeftColPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"leftCol",
			short.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the left-most visible column."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000004B"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027152)
				}
			);
			// Shares the fontClass cache with the font entry that follows. This one fills the
			// cache, and the next one reuses it.
			ColumnHeaderFontPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"columnHeaderFont",
			(fontClass != null) ? fontClass : (fontClass = class$("com.ms.wfc.ui.Font")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets  the font used in column headers."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001F"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027151)
				}
			);
			// Uses the negative stock dispatch id -512 rather than one of the control's own large
			// ids, so it addresses the shared stock font property. The column header font above
			// has a separate id of its own.
			FontPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"font",
			(fontClass != null) ? fontClass : (fontClass = class$("com.ms.wfc.ui.Font")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets a Font object."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000033"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(-512)
				}
			);
			FirstItemPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"firstItem",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the row position of the first visible row or card."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000031"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027149)
				}
			);
			GridLinesPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"gridLines",
			(gridLinesConstantsClass != null) ? gridLinesConstantsClass : (gridLinesConstantsClass = class$("com.hp.ifc.ui.grid.jgexGridLinesConstants")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Determines whether the control will draw lines between cells."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000003C"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027148)
				}
			);
			// The three colour entries (grid lines, background, header text) share the colorClass
			// cache, which this entry fills first.
			GridLinesColorPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"gridLinesColor",
			(colorClass != null) ? colorClass : (colorClass = class$("com.ms.wfc.ui.Color")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the color used to draw grid lines."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000003D"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027147)
				}
			);
			BackColorBkgPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"backColorBkg",
			(colorClass != null) ? colorClass : (colorClass = class$("com.ms.wfc.ui.Color")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the background color of the area outside the grid or card."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000011"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027146)
				}
			);
			CardSpacingPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"cardSpacing",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the horizontal and vertical space between cards."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001B"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027145)
				}
			);
			CardWidthPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"cardWidth",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the width of a card."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001C"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027144)
				}
			);
			// The ids listed here are not contiguous. For example, this entry uses 1745027142
			// while the card width entry uses 1745027144, so a new entry's id must be taken from
			// the control rather than inferred from its neighbours.
			RowPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"row",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the current row/card position."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000005D"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027142)
				}
			);
			// Shares the stringClass cache with the group-by-box text entry, and this entry fills
			// it first.
			ErrorTextPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"errorText",
			(stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the error message string from the underlying data source. "),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000002F"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027141)
				}
			);
			// The three boolean entries use the primitive boolean.class directly, so no Class
			// cache is needed.
			AllowEditPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"allowEdit",
			boolean.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Determines wheter the user can edit records. "),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000E"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027140)
				}
			);
			DataChangedPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"dataChanged",
			boolean.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets a value indicating that the data has been changed by some process other than that of retrieving data from the current record."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000027"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027139)
				}
			);
			AllowDeletePropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"allowDelete",
			boolean.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Determines whether the user can delete records."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000D"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027137)
				}
			);
			GroupByBoxInfoTextPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"groupByBoxInfoText",
			(stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the text displayed in the group by box when no groups are set."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000003F"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027136)
				}
			);
			ForeColorHeaderPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"foreColorHeader",
			(colorClass != null) ? colorClass : (colorClass = class$("com.ms.wfc.ui.Color")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the foreground color used to display text in headers."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000035"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027135)
				}
			);
		}
	}
}
