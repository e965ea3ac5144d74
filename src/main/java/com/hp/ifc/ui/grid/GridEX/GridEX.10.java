package com.hp.ifc.ui.grid.GridEX;
import com.ms.wfc.core.DescriptionAttribute;
import com.ms.wfc.core.EventInfo;
import com.ms.wfc.core.HelpAttribute;
import com.ms.wfc.core.MemberAttribute;
import com.ms.wfc.ui.AxHost;

/**
 * Host wrapper for the GridEX ActiveX control.
 */
public class GridEX extends AxHost {

    /**
     * Describes the events that the GridEX control raises.
     */
    public static class ClassInfo extends AxHost.ClassInfo {

       // Class objects looked up lazily through class$ and cached here.
       private static Class gridExClass;
        /**
         * Holds the shared com.ms.wfc.core.EventHandler type used by ctlClick, dblClick,
         * firstItemChange and leftColChange. Those four events pass no event-specific data, so
         * they share one plain handler type. The first of them to initialize fills this field and
         * the other three reuse it. Like the other cache fields, it has no initializer. A field
         * with an initializer, declared after the EventInfo constants, would be reset after the
         * constants had already filled it, because static initializers run in textual order.
         */
        private static Class eventHandlerClass;
        // Class definitions for GridEX custom event handlers.

        private static Class unboundUpdateHandlerClass;
        /**
         * Handler type for the keyDown event, filled when KeyDownEventInfo is built. keyDown and
         * keyUp use separate handler classes, so each needs its own cache slot even though the two
         * events are paired.
         */
        private static Class keyDownHandlerClass;
        /**
         * Handler type for the keyUp event, read only by KeyUpEventInfo. It stays null until that
         * constant is initialized.
         */
        private static Class keyUpHandlerClass;
        /**
         * Handler type for mouseDown. The three mouse events each get their own handler class
         * rather than sharing eventHandlerClass. Merging these fields would give the wrong
         * delegate type to two of the three events.
         */
        private static Class mouseDownHandlerClass;
        /**
         * Handler type for mouseMove, filled by MouseMoveEventInfo. Each value is resolved once
         * per class load. After that, the null test in the conditional short-circuits to the
         * cached Class object.
         */
        private static Class mouseMoveHandlerClass;
        /**
         * Handler type for mouseUp, filled by MouseUpEventInfo.
         */
        private static Class mouseUpHandlerClass;
        /**
         * Handler type for keyPress. keyPress is registered with its own handler class, separate
         * from keyDown and keyUp, so it has a separate cache field.
         */
        private static Class keyPressHandlerClass;
        /**
         * Handler type for rowColChange, filled by RowColChangeEventInfo. That event fires when
         * the current cell moves, and it carries its own handler class rather than the plain
         * EventHandler.
         */
        private static Class rowColChangeHandlerClass;
        /**
         * Handler type for colResize, filled by ColResizeEventInfo.
         */
        private static Class colResizeHandlerClass;
        /**
         * Handler type for rowResize, filled by RowResizeEventInfo. Row, column and card resizing
         * each have distinct handler classes, so the three fields must stay separate.
         */
        private static Class rowResizeHandlerClass;
        /**
         * Handler type for cardResize, filled by CardResizeEventInfo.
         */
        private static Class cardResizeHandlerClass;
        /**
         * Handler type for dropList, filled by DropListEventInfo. These cache fields are all
         * private and written only inside the EventInfo initializers of this class. A new event
         * constant should follow the same pattern: declare a field here without an initializer,
         * then resolve it with the same null-check conditional.
         */
        private static Class dropListHandlerClass;

        /**
         * The UnboundUpdate event occurs when an unbound GridEX control has an entire row of
         * modified data to be written in the data set.
         */
        public static final EventInfo UnboundUpdateEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "unboundUpdate",
                        (unboundUpdateHandlerClass != null) ?
                        unboundUpdateHandlerClass : (unboundUpdateHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.UnboundUpdateHandler")),
                        new MemberAttribute[] {
                           new DescriptionAttribute("Occurs when an unbound GridEX control has an entire row of modified data to be written in the data set."),
                           new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000D4")}
                       );

        /**
         * The ctlClick event occurs when the user presses and then releases a mouse button
         * over the control.
         */
        public static final EventInfo ctlClickEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "ctlClick",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")),
                        new MemberAttribute[] {
                           new DescriptionAttribute("Occurs when the user presses and then releases a mouse button over the control."),
                           new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000AF")}
                        );

        /**
         * The dblClick event occurs when the user presses and releases a mouse button two times
         * over the control.
         */
        public static final EventInfo DblClickEventInfo = new EventInfo(
                        (gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), 
                        "dblClick",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user presses and releases a mouse button two times over the control."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B3")}
                        );  

        /**
         * The keyDown event occurs when the user presses a key.
         */

        public static final EventInfo KeyDownEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), 
                        "keyDown",
                        (keyDownHandlerClass != null) ? keyDownHandlerClass : (keyDownHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.KeyDownHandler")),
                        new MemberAttribute[] { 
                            new DescriptionAttribute("Occur when the user presses a key."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BC")}
                        );

        /**
         * The keyUp event occurs when the user releases a key.
         */
        public static final EventInfo KeyUpEventInfo = new EventInfo(
                        (gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "keyUp", 
                        (keyUpHandlerClass != null) ? keyUpHandlerClass : (keyUpHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.KeyUpHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occur when the user releases a key."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BE")}
                        );

        /**
         * The mouseDown event occurs when the user presses a mouse button.
         */
        public static final EventInfo MouseDownEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "mouseDown", 
                        (mouseDownHandlerClass != null) ? mouseDownHandlerClass : (mouseDownHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.MouseDownHandler")),
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user presses a mouse button."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000C1")}
                        );

        /**
         * The mouseMove event occurs when the user moves the mouse.
         */
        public static final EventInfo MouseMoveEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "mouseMove", 
                        (mouseMoveHandlerClass != null) ? mouseMoveHandlerClass : (mouseMoveHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.MouseMoveHandler")),
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user moves the mouse."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000C2")}
                        );

        /**
         * The mouseUp event occurs when the user releases a mouse button.
         */
        public static final EventInfo MouseUpEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "mouseUp",
                        (mouseUpHandlerClass != null) ? mouseUpHandlerClass : (mouseUpHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.MouseUpHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user releases a mouse button."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000C3")}
                        );

        /**
         * The keyPress event occurs when the user presses and releases an ANSI key.
         */
        public static final EventInfo KeyPressEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "keyPress",
                        (keyPressHandlerClass != null) ? keyPressHandlerClass : (keyPressHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.KeyPressHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user presses and releases an ANSI key."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BD")}
                        );

        /**
         * The firstItemChange event occurs when the FirstItem property changes.
         */
        public static final EventInfo FirstItemChangeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "firstItemChange",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the FirstItem property changes."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B9")}
                        );

        /**
         * The LeftColChange event occurs when the LeftCol property changes.
         *
         */
        public static final EventInfo LeftColChangeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "leftColChange",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the LeftCol property changes."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BF")}
                        );

        /**
         * The RowColChange event occurs when the current cell changes to a different cell.
         */
        public static final EventInfo RowColChangeEventInfo = new EventInfo(
                        (gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "rowColChange",
                        (rowColChangeHandlerClass != null) ? rowColChangeHandlerClass : (rowColChangeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.RowColChangeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the current cell changes to a different cell."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000CC")    }
                        );

        /**
         * The colResize event occurs when a user resizes a column in a GridEX control.
         */

        public static final EventInfo ColResizeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "colResize", 
                        (colResizeHandlerClass != null) ? colResizeHandlerClass : (colResizeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.ColResizeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when a user resizes a column in a GridEX control."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B1")}
                        );

        /**
         * The rowResize event occurs when the user resizes rows.
         */
        public static final EventInfo RowResizeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			 "rowResize",
                        (rowResizeHandlerClass != null) ? rowResizeHandlerClass : (rowResizeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.RowResizeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user resizes rows."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000025B")}
                        );

        /**
         * The cardResize event occurs when the user resizes cards.
         */

        public static final EventInfo CardResizeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "cardResize",
                        (cardResizeHandlerClass != null) ? 
   	                cardResizeHandlerClass : (cardResizeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.CardResizeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user resizes cards."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000025A")} 
                        );

        /**
         * The dropList event occurs before a drop down list appears.
         */

        public static final EventInfo DropListEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "dropList",
                        (dropListHandlerClass != null) ? 
                        dropListHandlerClass : (dropListHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.DropListHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs before a drop down list appears."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B4")}
                        );
    }

}
