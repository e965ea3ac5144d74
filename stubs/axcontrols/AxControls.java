/*
 * Stand-in for the ActiveX controls the program hosts (grid, toolbar, chart and Gantt/project
 * suite controls) and for the objects of their libraries: the table of class ids.
 */
package axcontrols;

/**
 * Creates the stand-in for a class id, as COM creates a registered control or object. The
 * WFC AxHost stand-in and the project's object classes call create by reflection.
 */
public final class AxControls {

    private AxControls() {
    }

    /** A new control or object of the class id ("{...}"), null when no stand-in is known. */
    public static Object create(String clsid) {
        String id = clsid == null ? "" : clsid.toUpperCase();
        if (id.equals("{C4CA0FBF-F03B-4CA6-95BB-0A8A22D036A6}")) {
            return new GridControl();
        }
        if (id.equals("{4290370C-9496-40F1-8350-794C283424F2}")) {
            return new ToolBarsControl();
        }
        if (id.equals("{94517B4D-B7E3-4F31-AF2B-2C1C66CBF67E}")) {
            return new ChartControl();
        }
        if (id.equals("{7F3E8A51-2C94-4B6D-A0E7-5D81C3F9B246}")) {
            return new ChartDataAdo();
        }
        if (id.equals("{A21C0393-FC84-4D00-B586-A7C22E07827C}")) {
            return new DatasourceControl();
        }
        if (id.equals("{5E39398E-517A-4BEB-B186-7921451D4337}")) {
            return new GanttGraphControl();
        }
        if (id.equals("{AB1A81FF-534A-43DC-9ED2-4DE9EDBAC3B8}")) {
            return new PertGraphControl();
        }
        if (id.equals("{DC3C3FFB-2E1C-4140-B562-752305DF4539}")) {
            return new ProjectCalendarControl();
        }
        if (id.equals("{956A47A2-1ACE-4373-A3F1-B49BA57E638A}")) {
            return new PsDataObjectImpl();
        }
        if (id.equals("{CE9F57B1-EECE-4787-881F-E75E0E5E29A8}")) {
            return new PsRowObjectImpl();
        }
        if (id.equals("{2B1F4C7E-5D3A-4E8B-9C6F-1A7D3E9B5C20}")) {
            return new PsConnectionObjectImpl();
        }
        // An unknown class id gives null in this stub, whereas COM creation of an unregistered
        // class fails with an error.
        return null;
    }
}
