package com.hp.ifc.ui.fld;

import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.ui.AppButton;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Point;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Edit field for a folder with a button ("...") that chooses the folder in a folder dialog.
 * With a folder to be relative to, folders below it are kept as paths relative to it and read
 * against it.
 */
public class AppChooseFolderField extends AppEditField {

    private static final int BUTTON_WIDTH = 20;

    private final AppButton bChoose = new AppButton();
    private String initialFolder;
    private String relativeToFolder;

    public static final String REVISION = "$Revision: 1 $";

    public AppChooseFolderField() {
        super(false);
        bChoose.setText("...");
        bChoose.setWidth(BUTTON_WIDTH);
        // The button has the field's height and starts at the right end of its current width.
        bChoose.setHeight(getHeight());
        bChoose.setAnchor(9);
        bChoose.setLeft(getWidth() - BUTTON_WIDTH);
        bChoose.setTabStop(true);
        bChoose.addOnClick(new EventHandler(this, "chooseClick"));
        add(bChoose);
    }

    /**
     * A folder is kept as its text, without a data type: the user accounts dialog shows the field
     * before any logon, and a typed edit field reads the session's account at its first text.
     */
    public void setDataType(IAppDataType type) {
    }

    /**
     * The folder the dialog opens in when the field is empty.
     */
    public void setInitialFolder(String folder) {
        this.initialFolder = folder;
    }

    /**
     * The folder that relative values are read against (null: values are absolute).
     */
    public void setRelativeToFolder(String folder) {
        this.relativeToFolder = folder;
    }

    public void setReadonly(boolean readonly) {
        super.setReadonly(readonly);
        bChoose.setReadonly(readonly);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        bChoose.setEnabled(enabled);
    }

    public Control[] getTabFields() {
        return new Control[] { getDelegate(), bChoose };
    }

    protected void updateLayout() {
        super.updateLayout();
        if (getOrientation() == 0 && getDelegate() != null) {
            Point pt = getDelegate().getClientSize();
            // The edit is narrowed by the button width, so that the button does not cover its end.
            pt.x -= BUTTON_WIDTH;
            getDelegate().setSize(pt);
        }
    }

    private File toFile(String path) {
        if (path == null || path.length() == 0)
            return null;
        File f = new File(path);
        // A relative path is read against relativeToFolder, an absolute one as it is; an empty
        // path gives null.
        if (!f.isAbsolute() && relativeToFolder != null)
            f = new File(relativeToFolder, path);
        return f;
    }

    /**
     * The folder as it is stored: relative to the folder given with setRelativeToFolder when it
     * lies below it.
     */
    private String toValue(File folder) {
        String path = folder.getAbsolutePath();
        if (relativeToFolder != null) {
            String root = new File(relativeToFolder).getAbsolutePath();
            // The separator keeps a sibling with the same prefix from being cut: with root
            // "/data", "/data/logs" becomes "logs", while "/data2/logs" and "/data" itself stay
            // absolute.
            if (!root.endsWith(File.separator))
                root += File.separator;
            if (path.startsWith(root))
                return path.substring(root.length());
        }
        return path;
    }

    private void chooseClick(Object sender, Event e) {
        // When the field is read-only the button does nothing, even while it is enabled.
        if (getReadonly())
            return;
        File start = toFile(getValueAsString());
        // An empty or missing value opens the dialog in the initial folder; without that, it opens
        // where the chooser opens by default.
        if (start == null || !start.exists())
            start = toFile(initialFolder);
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(getText());
        if (start != null)
            chooser.setCurrentDirectory(start);
        // Cancel, or no selection, leaves the value unchanged.
        if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION && chooser.getSelectedFile() != null) {
            setValue(toValue(chooser.getSelectedFile()));
            // A chosen folder is marked changed and raises the value change as a typed edit would.
            setChanged(true);
            onValueChanged(Event.EMPTY);
        }
    }
}
