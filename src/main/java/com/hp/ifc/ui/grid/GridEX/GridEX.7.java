package com.hp.ifc.ui.grid.GridEX;
import com.ms.wfc.core.DescriptionAttribute;
import com.ms.wfc.core.HelpAttribute;
import com.ms.wfc.core.PersistableAttribute;
import com.ms.wfc.ui.AxHost;

/**
 * Wraps the grid as an AxHost so it can sit on a form. Property metadata is kept in the nested
 * ClassInfo rather than on the grid itself. Every entry there names this class as its owner, so
 * renaming or moving the class means updating the "com.hp.ifc.ui.grid.GridEX.GridEX" string in
 * each entry as well.
 */
public class GridEX extends AxHost {

	/// <exclude>A static subclass that provides base class information. </exclude>
	public static class ClassInfo extends com.ms.wfc.ui.AxHost.ClassInfo {
		// Lazily resolved class references, filled in on first use through class$.
		private static Class class$com$hp$ifc$ui$grid$GridEX$GridEX;
		/**
		 * These cache fields must stay declared above the property entries that read them. Java
		 * rejects a static initializer that reads a field by simple name before that field's
		 * declaration. Each reference starts null and is filled the first time an entry needs it,
		 * so later entries reuse it. This one is the value type of calendarTodayText,
		 * calendarNoneText and selText.
		 */
		private static Class class$java$lang$String;
		/**
		 * Value type of headerStyle. The name passed to class$ is a plain string the compiler does
		 * not check. If it stops matching a loadable class, initializing ClassInfo fails and no
		 * property on this list gets registered.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants;
		/**
		 * Value type of hideSelection. The loaded class must keep the exact name given in that
		 * entry's string.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexHideSelectionConstants;
		/**
		 * Value type of editMode. The same string-name rule applies: a rename of the constants
		 * class must be copied into the entry by hand.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexEditModeConstants;
		/**
		 * Value type of cursorLocation. Its description limits it to ADO mode, but nothing in this
		 * registration enforces that.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexCursorLocationConstants;
		/**
		 * Value type of tabKeyBehavior. As with the other constants types, it is resolved lazily
		 * when ClassInfo is first initialized.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants;
		/**
		 * Value type of groupFooterStyle. Each entry has its own help topic string and its own
		 * DispidAttribute number, and all are marked PersistableAttribute.NO. The boolean, int and
		 * short entries use primitive class literals directly and need no cache field. New
		 * enum-typed entries need a field like this one, declared above them.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants;


		//Information about the runtime registration of the properties.
		/// <exclude> Register the useEvenOddColor property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo UseEvenOddColorPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"useEvenOddColor",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines wheter the control uses alternating row colors."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006E"),PersistableAttribute.NO,new DispidAttribute(1745027113)});  //Gets or sets useEvenOddColor.
		/// <exclude> Register the headerStyle property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo HeaderStylePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"headerStyle",(class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants != null) ? class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants : (class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants = class$("com.hp.ifc.ui.grid.jgexHeaderStyleConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the display style for headers."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000043"),PersistableAttribute.NO,new DispidAttribute(1745027112)});  //Gets or sets headerStyle.
		/// <exclude> Register the hideSelection property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo HideSelectionPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"hideSelection",(class$com$hp$ifc$ui$grid$jgexHideSelectionConstants != null) ? class$com$hp$ifc$ui$grid$jgexHideSelectionConstants : (class$com$hp$ifc$ui$grid$jgexHideSelectionConstants = class$("com.hp.ifc.ui.grid.jgexHideSelectionConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines how selected items will be displayed when the control loses focus."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000044"),PersistableAttribute.NO,new DispidAttribute(1745027111)});  //Gets or sets hideSelection.
		/// <exclude> Register the multiSelect property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo MultiSelectPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"multiSelect",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether a user can make multiple selections."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000004E"),PersistableAttribute.NO,new DispidAttribute(1745027109)});  //Gets or sets multiSelect.
		/// <exclude> Register the detectRowDrag property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DetectRowDragPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"detectRowDrag",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines wheter dragging of the selected rows are detected."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000002B"),PersistableAttribute.NO,new DispidAttribute(1745027107)});  //Gets or sets detectRowDrag.
		/// <exclude> Register the calendarTodayText property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CalendarTodayTextPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"calendarTodayText",(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the text displayed in the calendar drop-down 'Today' button."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000018"),PersistableAttribute.NO,new DispidAttribute(1745027106)});  //Gets or sets calendarTodayText.
		/// <exclude> Register the calendarNoneText property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CalendarNoneTextPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"calendarNoneText",(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the text displayed in the calendar drop-down 'None' button."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000017"),PersistableAttribute.NO,new DispidAttribute(1745027105)});  //Gets or sets calendarNoneText.
		/// <exclude> Register the editMode property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo EditModePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"editMode",(class$com$hp$ifc$ui$grid$jgexEditModeConstants != null) ? class$com$hp$ifc$ui$grid$jgexEditModeConstants : (class$com$hp$ifc$ui$grid$jgexEditModeConstants = class$("com.hp.ifc.ui.grid.jgexEditModeConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets whether the cell editor is active."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000002C"),PersistableAttribute.NO,new DispidAttribute(1745027104)});  //Gets or sets editMode.
		/// <exclude> Register the selStart property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo SelStartPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"selStart",int.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the starting point of text selected in a cell editor; indicates the position of the insertion point if no text is selected."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000069"),PersistableAttribute.NO,new DispidAttribute(1745027103)});  //Gets or sets selStart.
		/// <exclude> Register the selLength property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo SelLengthPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"selLength",int.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the number of characters selected. "),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000068"),PersistableAttribute.NO,new DispidAttribute(1745027102)});  //Gets or sets selLength.
		/// <exclude> Register the selText property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo SelTextPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"selText",(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the string containing the currently selected text in the cell editor."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006A"),PersistableAttribute.NO,new DispidAttribute(1745027101)});  //Gets or sets selText.
		/// <exclude> Register the cursorLocation property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CursorLocationPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"cursorLocation",(class$com$hp$ifc$ui$grid$jgexCursorLocationConstants != null) ? class$com$hp$ifc$ui$grid$jgexCursorLocationConstants : (class$com$hp$ifc$ui$grid$jgexCursorLocationConstants = class$("com.hp.ifc.ui.grid.jgexCursorLocationConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the location of the cursor engine (ADO mode only)."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000025"),PersistableAttribute.NO,new DispidAttribute(1745027099)});  //Gets or sets cursorLocation.
		/// <exclude> Register the tabKeyBehavior property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo TabKeyBehaviorPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"tabKeyBehavior",(class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants != null) ? class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants : (class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants = class$("com.hp.ifc.ui.grid.jgexTabKeyBehaviorConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines the behavior of the tab key."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006D"),PersistableAttribute.NO,new DispidAttribute(1745027098)});  //Gets or sets tabKeyBehavior.
		/// <exclude> Register the ctlEnabled property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ctlEnabledPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"ctlEnabled",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether the control can respond to user-generated events."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000002E"),PersistableAttribute.NO,new DispidAttribute(1745027097)});  //Gets or sets ctlEnabled.
		/// <exclude> Register the columnAutoResize property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ColumnAutoResizePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"columnAutoResize",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether visible columns should be automatically sized to fit on the control's client width."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000001E"),PersistableAttribute.NO,new DispidAttribute(1745027095)});  //Gets or sets columnAutoResize.
		/// <exclude> Register the previewRowLines property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo PreviewRowLinesPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"previewRowLines",short.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the number of lines to be displayed in preview rows."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000053"),PersistableAttribute.NO,new DispidAttribute(1745027092)});  //Gets or sets previewRowLines.
		/// <exclude> Register the groupFooterStyle property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GroupFooterStylePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"groupFooterStyle",(class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants != null) ? class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants : (class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants = class$("com.hp.ifc.ui.grid.jgexGroupFooterStyleConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines the style of group footers. "),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000041"),PersistableAttribute.NO,new DispidAttribute(1745027090)});  //Gets or sets groupFooterStyle.
		/// <exclude> Register the showEmptyFields property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ShowEmptyFieldsPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"showEmptyFields",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether the control should display empty fields in cards."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006B"),PersistableAttribute.NO,new DispidAttribute(1745027089)});  //Gets or sets showEmptyFields.
	}	
}
