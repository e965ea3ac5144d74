// Stand-in for Microsoft's WFC class com.ms.wfc.ui.AxHost, backed by Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.MemberAttribute;
import com.ms.wfc.io.IDataStream;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * The host of an ActiveX control. The control is made in the constructor by the stand-in
 * table axcontrols.AxControls.create(clsid), found by reflection (none known: the host stays an
 * empty panel); a control that is a Swing component fills the host. Wrappers reach the control
 * through getOcx() in attachInterfaces() and connect its events in createSink(). OLE colours are
 * the int values of Color; font dispatch objects are java.awt.Font objects.
 */
public class AxHost extends Control {
    private final String clsid;
    private Object ocx;
    private State ocxState;
    private AboutBoxDelegate aboutBox;

    protected AxHost(String clsid) {
        this.clsid = clsid;
        ocx = createOcx(clsid);
        if (ocx instanceof java.awt.Component) {
            final java.awt.Component c = (java.awt.Component) ocx;
            peer.add(c);
            c.setBounds(0, 0, width, height);
            peer.addComponentListener(new ComponentAdapter() {
                public void componentResized(ComponentEvent e) {
                    c.setBounds(0, 0, peer.getWidth(), peer.getHeight());
                    c.validate();
                }
            });
            if (c instanceof javax.swing.JComponent) {
                ((javax.swing.JComponent) c).putClientProperty(Control.class, this);
            }
        }
        attachInterfaces();
        createSink();
    }

    private static Object createOcx(String clsid) {
        try {
            Class table = Class.forName("axcontrols.AxControls");
            return table.getMethod("create", new Class[] { String.class }).invoke(null, new Object[] { clsid });
        } catch (ClassNotFoundException e) {
            return null;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new com.ms.wfc.core.WFCException("Cannot create the control " + clsid + ": " + t);
        } catch (Exception e) {
            throw new com.ms.wfc.core.WFCException("Cannot create the control " + clsid + ": " + e);
        }
    }

    Point defaultSize() {
        return new Point(100, 50);
    }

    /** The control object (null when no stand-in knows the class id). */
    protected Object getOcx() {
        return ocx;
    }

    /** Called once the control exists: wrappers take its interfaces here. */
    protected void attachInterfaces() {
    }

    /** Called once the control exists: wrappers connect its events here. */
    protected void createSink() {
    }

    /**
     * Finishes the set-up of the control (after its properties are set): creates the host. The
     * control is made in place in the window of its form, so the form is created first.
     */
    public void begin() {
        Form form = getForm();
        if (form != null) {
            form.createControl();
        }
        createControl();
    }

    private Form containingForm;

    /** The form the control is on (the one set, else the one above it). */
    public Form getContainingForm() {
        return containingForm != null ? containingForm : getForm();
    }

    public void setContainingForm(Form value) {
        containingForm = value;
    }

    public String getClsid() {
        return clsid;
    }

    /** The control's saved state. */
    public State getOcxState() {
        return ocxState;
    }

    /** Keeps the saved state of the control (kept and handed back; the stand-in controls start empty). */
    public void setOcxState(State value) {
        ocxState = value;
    }

    /** The handler that shows the control's about box. */
    protected void setAboutBoxDelegate(AboutBoxDelegate d) {
        aboutBox = d;
    }

    /** Shows the control's about box, if it has one. */
    public void showAboutBox() {
        if (aboutBox != null) {
            aboutBox.invoke();
        }
    }

    // ---------------------------------------------------------------- conversions

    public static Color getColorFromOleColor(int oleColor) {
        return new Color(oleColor);
    }

    public static int getOleColorFromColor(Color color) {
        return color == null ? 0 : color.getValue();
    }

    /** The font of a font dispatch object (a java.awt.Font here); null for null. */
    public static Font getFontFromIFontDisp(Object fontDisp) {
        if (fontDisp instanceof Font) {
            return (Font) fontDisp;
        }
        if (fontDisp instanceof java.awt.Font) {
            return Font.fromAwt((java.awt.Font) fontDisp);
        }
        return null;
    }

    /** The font dispatch object of a font: the java.awt.Font it shows as. */
    public static Object getIFontDispFromFont(Font font) {
        return font == null ? null : font.toAwt();
    }

    // ---------------------------------------------------------------- nested types

    /** Calls the named method without arguments: the control's about box. */
    public static class AboutBoxDelegate extends com.ms.lang.Delegate {
        public AboutBoxDelegate(Object target, String methodName) {
            super(target, methodName, "()V");
        }

        public final void invoke() {
            invokeHelper(new Object[0]);
        }
    }

    /** The saved state of a control: bytes, written to and read from a data stream with their count before them. */
    public static class State {
        private final byte[] data;

        public State(byte[] data) {
            this.data = data;
        }

        /** Reads a state written by save. */
        public State(IDataStream stream) {
            byte[] n = new byte[4];
            readFully(stream, n);
            int length = (n[0] & 255) | (n[1] & 255) << 8 | (n[2] & 255) << 16 | (n[3] & 255) << 24;
            data = new byte[Math.max(0, length)];
            readFully(stream, data);
        }

        private static void readFully(IDataStream stream, byte[] b) {
            int done = 0;
            while (done < b.length) {
                int r = stream.read(b, done, b.length - done);
                if (r <= 0) {
                    throw new com.ms.wfc.core.WFCException("The control state is cut short");
                }
                done += r;
            }
        }

        public void save(IDataStream stream) {
            int length = data.length;
            stream.write(new byte[] { (byte) length, (byte) (length >> 8), (byte) (length >> 16), (byte) (length >> 24) }, 0, 4);
            stream.write(data, 0, data.length);
        }

        public byte[] getData() {
            return data;
        }
    }

    /** Describes the properties and events of an ActiveX wrapper class. */
    public static class ClassInfo extends Control.ClassInfo {
    }

    /** Describes a property of an ActiveX wrapper class: its owner, name, type and attributes. */
    public static class AxPropertyInfo {
        private final Class componentType;
        private final String name;
        private final Class type;
        private final MemberAttribute[] attributes;

        public AxPropertyInfo(Class componentType, String name, Class type, MemberAttribute[] attributes) {
            this.componentType = componentType;
            this.name = name;
            this.type = type;
            this.attributes = attributes;
        }

        public String getName() {
            return name;
        }
    }

    /** The dispatch id of a property of an ActiveX control. */
    public static class DispidAttribute extends MemberAttribute {
        private final int dispid;

        public DispidAttribute(int dispid) {
            this.dispid = dispid;
        }

        public int getDispid() {
            return dispid;
        }
    }
}
