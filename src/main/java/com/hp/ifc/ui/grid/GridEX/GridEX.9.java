package com.hp.ifc.ui.grid.GridEX;

/**
 * The GridEX class hosts the GridEX ActiveX grid control.
 */


public class GridEX extends com.ms.wfc.ui.AxHost {

	/**
	 * GridEX.ClassInfo holds information about the GridEX class.
	 *
	 * @hidden
	 */
	public static class ClassInfo extends com.ms.wfc.ui.AxHost.ClassInfo {
		/**
		 * @hidden
		 */
		private static Class gridExClass;
		/**
		 * @hidden
		 */
		private static Class eventHandlerClass;
		/**
		 * @hidden
		 */
		private static Class columnHeaderClickHandlerClass;
		/**
		 * @hidden
		 */
		private static Class groupByBoxHeaderClickHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeColMoveHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeColumnDragHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeGroupDragHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeGroupChangeHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeDeleteHandlerClass;
		/**
		 * @hidden
		 */
		private static Class fetchDataHandlerClass;
		/**
		 * @hidden
		 */
		private static Class fetchIconHandlerClass;
		/**
		 * @hidden
		 */
		private static Class unboundDeleteHandlerClass;
		/**
		 * @hidden
		 */
		private static Class unboundAddNewHandlerClass;

		/**
		 * Each EventInfo is built once when ClassInfo is first initialized, in declaration order.
		 * The null-or-assign pattern fills a cached Class field on its first use and reuses it
		 * afterwards. This line is the first to resolve gridExClass, so every later line takes the
		 * cached value. The cache fields are declared with no initializer, so they start as null
		 * and are never reset after this point. Giving one an explicit "= null" would reset it
		 * during static initialization once already filled, and the next line would resolve the
		 * class again.
		 */
		public static final com.ms.wfc.core.EventInfo AfterUpdateEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterUpdate", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after changes made by the user have been written to the database."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A2") });
		/**
		 * This event reuses the plain EventHandler class cached in eventHandlerClass, so it
		 * carries no event-specific arguments. The help attribute pairs the same help file with a
		 * per-event topic identifier. Each identifier here is distinct from the others in this
		 * class.
		 */
		public static final com.ms.wfc.core.EventInfo ChangeEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "change", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the contents of the current cell have changed."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000AE") });
		/**
		 * This event gets its own handler class, resolved by fully qualified name. That name has
		 * to stay in step with the handler type's real package and class name. A mismatch surfaces
		 * only when ClassInfo is initialized, not at compile time.
		 */
		public static final com.ms.wfc.core.EventInfo ColumnHeaderClickEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "columnHeaderClick", columnHeaderClickHandlerClass != null ? columnHeaderClickHandlerClass : (columnHeaderClickHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.ColumnHeaderClickHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the user clicks on a column header."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B2") });
		/**
		 * The handler class is cached separately from the column header one, so the two click
		 * events keep their own delegate types even though both concern headers.
		 */
		public static final com.ms.wfc.core.EventInfo GroupByBoxHeaderClickEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "groupByBoxHeaderClick", groupByBoxHeaderClickHandlerClass != null ? groupByBoxHeaderClickHandlerClass : (groupByBoxHeaderClickHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.GroupByBoxHeaderClickHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the user clicks on a header in the group by box."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000BA") });
		/**
		 * Handlers registered for this "before" event use a dedicated handler type rather than the
		 * plain EventHandler. The matching "after" event on the next line uses the shared
		 * EventHandler.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeColMoveEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeColMove", beforeColMoveHandlerClass != null ? beforeColMoveHandlerClass : (beforeColMoveHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeColMoveHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before a column position changes."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A4") });
		/**
		 * Shares eventHandlerClass with the other notification-only events, so no extra Class
		 * lookup happens here.
		 */
		public static final com.ms.wfc.core.EventInfo AfterColMoveEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterColMove", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after the user has moved a column into a new position."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000009E") });
		/**
		 * This event covers drags that start from the column headers row. Group by box drags are
		 * kept apart by the next EventInfo.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeColumnDragEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeColumnDrag", beforeColumnDragHandlerClass != null ? beforeColumnDragHandlerClass : (beforeColumnDragHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeColumnDragHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before the user begins a drag operation with a header in the column headers row."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A5") });
		/**
		 * The handler class is cached in its own field. Renaming the handler type requires
		 * changing both this string and the field name, or the lookup will target the old name.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeGroupDragEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeGroupDrag", beforeGroupDragHandlerClass != null ? beforeGroupDragHandlerClass : (beforeGroupDragHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeGroupDragHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before the user begins a drag operation with a group by box header."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000AA") });
		/**
		 * This is the notification counterpart of beforeGroupChange. It is declared first, but the
		 * two EventInfo objects do not depend on each other, so their order here does not matter.
		 */
		public static final com.ms.wfc.core.EventInfo AfterGroupChangeEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterGroupChange", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after the user has changed, added or removed a group."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A1") });
		/**
		 * This event runs before a group change is committed, and it uses its own handler type.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeGroupChangeEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeGroupChange", beforeGroupChangeHandlerClass != null ? beforeGroupChangeHandlerClass : (beforeGroupChangeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeGroupChangeHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before a change in the group settings is committed."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A9") });
		/**
		 * This event fires after a delete and reuses the shared EventHandler class. Its "before"
		 * counterpart on the next line has a dedicated handler type.
		 */
		public static final com.ms.wfc.core.EventInfo AfterDeleteEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterDelete", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after the user deletes the selected record."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A0") });
		/**
		 * This event fires before a delete operation begins, and its handler type is resolved
		 * separately from unboundDelete's.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeDeleteEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeDelete", beforeDeleteHandlerClass != null ? beforeDeleteHandlerClass : (beforeDeleteHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeDeleteHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before a delete operation begins."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A7") });
		/**
		 * Per the description, this is raised when unbound column data is needed for display.
		 * Handlers therefore run during painting, not only on user actions.
		 */
		public static final com.ms.wfc.core.EventInfo FetchDataEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "fetchData", fetchDataHandlerClass != null ? fetchDataHandlerClass : (fetchDataHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.FetchDataHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when unbound column data is needed for display."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B7") });
		/**
		 * Like fetchData, this is a per-cell fetch event with its own handler type and cached
		 * Class field.
		 */
		public static final com.ms.wfc.core.EventInfo FetchIconEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "fetchIcon", fetchIconHandlerClass != null ? fetchIconHandlerClass : (fetchIconHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.FetchIconHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Fetches the  icons index for cells."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B8") });
		/**
		 * This is the unbound-mode delete event. It is distinct from beforeDelete and afterDelete
		 * and uses its own handler type.
		 */
		public static final com.ms.wfc.core.EventInfo UnboundDeleteEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "unboundDelete", unboundDeleteHandlerClass != null ? unboundDeleteHandlerClass : (unboundDeleteHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.UnboundDeleteHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs in Unbound mode, whenever a row of data is deleted."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000D2") });
		/**
		 * This is the last EventInfo initialized. By this point every cached handler Class field
		 * except those for plain events has been assigned exactly once.
		 */
		public static final com.ms.wfc.core.EventInfo UnboundAddNewEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "unboundAddNew", unboundAddNewHandlerClass != null ? unboundAddNewHandlerClass : (unboundAddNewHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.UnboundAddNewHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs in an unbound GridEX control when a new row is added to it."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000D1") });
	}

}
