// Stand-in for Microsoft's WFC class com.ms.wfc.ui.FileDialog, backed by javax.swing.JFileChooser.
package com.ms.wfc.ui;

import java.io.File;
import java.util.Vector;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A dialog to choose files. The filter is "description|patterns|description|patterns..."
 * (patterns separated by ';', like *.txt;*.log); filterIndex counts from 1.
 */
public abstract class FileDialog extends CommonDialog {
    private String fileName = "";
    private String[] fileNames = new String[0];
    private String filter = "";
    private int filterIndex = 1;
    private String initialDir;
    private String title;
    private String defaultExt = "";
    private boolean addExtension = true;
    private boolean checkFileExists;
    private boolean checkPathExists = true;
    private boolean restoreDirectory;
    private boolean dereferenceLinks = true;

    /** Shows the Swing dialog (open or save); returns JFileChooser's answer. */
    abstract int show(JFileChooser chooser);

    /** Whether several files may be chosen. */
    boolean multiselect() {
        return false;
    }

    /** Whether the chosen file may be taken (the open and save dialogs ask or refuse). */
    boolean accept(JFileChooser chooser, File f) {
        if (checkFileExists && !f.isFile()) {
            return false;
        }
        return !checkPathExists || f.getAbsoluteFile().getParentFile() == null || f.getAbsoluteFile().getParentFile().isDirectory();
    }

    /**
     * This stub stands in JFileChooser for the Windows common open and save dialogs that WFC
     * shows, so their look, prompts and checks differ.
     */
    public int showDialog() {
        String cwd = System.getProperty("user.dir");
        JFileChooser chooser = new JFileChooser(initialDir != null && initialDir.length() > 0 ? initialDir : cwd);
        if (title != null) {
            chooser.setDialogTitle(title);
        }
        chooser.setMultiSelectionEnabled(multiselect());
        Vector filters = filters();
        if (filters.size() > 0) {
            chooser.setAcceptAllFileFilterUsed(false);
            for (int i = 0; i < filters.size(); i++) {
                chooser.addChoosableFileFilter((FileFilter) filters.elementAt(i));
            }
            chooser.setFileFilter((FileFilter) filters.elementAt(Math.max(0, Math.min(filterIndex - 1, filters.size() - 1))));
        }
        if (fileName.length() > 0) {
            chooser.setSelectedFile(new File(fileName));
        }
        while (true) {
            if (show(chooser) != JFileChooser.APPROVE_OPTION) {
                return DialogResult.CANCEL;
            }
            File[] chosen = multiselect() ? chooser.getSelectedFiles() : new File[] { chooser.getSelectedFile() };
            if (chosen.length == 0 || chosen[0] == null) {
                return DialogResult.CANCEL;
            }
            boolean ok = true;
            for (int i = 0; i < chosen.length; i++) {
                chosen[i] = withExtension(chooser, chosen[i]);
                ok = ok && accept(chooser, chosen[i]);
            }
            if (!ok) {
                continue;
            }
            fileNames = new String[chosen.length];
            for (int i = 0; i < chosen.length; i++) {
                fileNames[i] = chosen[i].getAbsolutePath();
            }
            fileName = fileNames[0];
            filterIndex = filters.indexOf(chooser.getFileFilter()) + 1;
            return DialogResult.OK;
        }
    }

    /** The file with the default extension added when it has none. */
    private File withExtension(JFileChooser chooser, File f) {
        if (!addExtension || defaultExt.length() == 0 || f.getName().indexOf('.') >= 0) {
            return f;
        }
        String ext = defaultExt.startsWith(".") ? defaultExt : "." + defaultExt;
        return new File(f.getPath() + ext);
    }

    /** The Swing filters of the filter text. */
    private Vector filters() {
        Vector v = new Vector();
        String[] parts = filter.split("\\|", -1);
        for (int i = 0; i + 1 < parts.length; i += 2) {
            final String description = parts[i];
            final String[] patterns = parts[i + 1].split(";");
            v.addElement(new FileFilter() {
                public boolean accept(File f) {
                    if (f.isDirectory()) {
                        return true;
                    }
                    for (int j = 0; j < patterns.length; j++) {
                        if (matches(f.getName(), patterns[j].trim())) {
                            return true;
                        }
                    }
                    return false;
                }

                public String getDescription() {
                    return description;
                }
            });
        }
        return v;
    }

    /** Whether the name matches the wildcard pattern (* and ?). */
    static boolean matches(String name, String pattern) {
        StringBuffer re = new StringBuffer();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '*') {
                re.append(".*");
            } else if (c == '?') {
                re.append('.');
            } else {
                re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        return java.util.regex.Pattern.compile(re.toString(), java.util.regex.Pattern.CASE_INSENSITIVE).matcher(name).matches();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value == null ? "" : value;
    }

    public String[] getFileNames() {
        return fileNames;
    }

    public void setFilter(String value) {
        filter = value == null ? "" : value;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public void setFilterIndex(int value) {
        filterIndex = value;
    }

    public void setInitialDir(String value) {
        initialDir = value;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setDefaultExt(String value) {
        defaultExt = value == null ? "" : value;
    }

    public void setAddExtension(boolean value) {
        addExtension = value;
    }

    public void setCheckFileExists(boolean value) {
        checkFileExists = value;
    }

    public void setCheckPathExists(boolean value) {
        checkPathExists = value;
    }

    /** The dialog never changes the program's current directory, so there is nothing to restore. */
    public void setRestoreDirectory(boolean value) {
        // The value is only stored here; in WFC, when it is not set, the Windows dialog can leave
        // the process in the folder the user browsed to.
        restoreDirectory = value;
    }

    /** Java follows links when it opens files. */
    public void setDereferenceLinks(boolean value) {
        // The value is only stored here, and the path comes back as picked, whereas the Windows
        // dialog by default returns the target of a chosen shortcut.
        dereferenceLinks = value;
    }
}
