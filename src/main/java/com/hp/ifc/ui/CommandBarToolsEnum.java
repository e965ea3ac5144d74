package com.hp.ifc.ui;

import com.hp.ifc.util.AppLog;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.util.HashTable;

import java.lang.reflect.Field;

/**
 * Enumerates command bar tools. Each public "cb" constant is registered under its name without the
 * prefix, for example cbFileSave becomes "FileSave" mapped to 7.
 */
public class CommandBarToolsEnum
    extends com.ms.wfc.core.Enum
{
    // Maps tool names (the "cb" constant names without prefix) to their indexes.
    private static final HashTable htTools = new HashTable(104);

    // Next index handed out by register; indexes of unregistered tools are not reused.
    private static int nextIndex;

    private static final String[] defaultTools;
    /**
     * The constants are compile-time constants, so reflection reads their values even though they
     * are declared below this block.
     */
    static
    {
        try
        {
            Field[] declaredFields = CommandBarToolsEnum.class.getFields();

            for (int i = 0; i < declaredFields.length; i++)
            {
                String cbField = declaredFields[i].getName();

                // Only fields starting with "cb" are taken, which leaves out MAX_INDEX and
                // REVISION.
                if (cbField.startsWith("cb"))
                {
                    htTools.setValue(cbField.substring(2), new Integer(declaredFields[i].getInt(null)));
                }
            }
        }
        catch (IllegalAccessException iae)
        {
            // If reading a field fails, the failure is only logged, and the table may lack some
            // built-in tools.
            AppLog.log("GUI", "CommandBarToolsEnum: " + iae.getMessage());
        }

        // Snapshot of the built-in tool names taken once. Later register calls do not extend it,
        // so valid() stays limited to built-in indexes.
        defaultTools = (String[])htTools.getKeys(String.class);
    }
    public static final int cbFileNew = 0;
    public static final int cbFileOpen = 1;
    public static final int cbFileDelete = 2;
    public static final int cbFileExit = 3;
    public static final int cbFileChooseForm = 4;
    public static final int cbFilePrint = 5;
    public static final int cbFileSaveAndClose = 6;
    public static final int cbFileSave = 7;
    public static final int cbFileSaveAndNew = 8;
    public static final int cbFileClose = 9;
    public static final int cbFileNewShortcut = 10;
    public static final int cbFilePageSetup = 11;
    public static final int cbFileOpenSelectedItems = 12;
    public static final int cbFileSaveAs = 13;
    public static final int cbFileExport = 14;
    public static final int cbFilePrintPreview = 15;
    public static final int cbFileSaveAsTemplate = 16;
    public static final int cbFileCloseAllItems = 17;
    public static final int cbFileProperties = 18;
    public static final int cbFileTemplate = 19;
    public static final int cbEditCut = 20;
    public static final int cbEditCopy = 21;
    public static final int cbEditPaste = 22;
    public static final int cbEditUndo = 23;
    public static final int cbEditSelectAll = 24;
    public static final int cbEditClear = 25;
    public static final int cbEditDelete = 26;
    public static final int cbEditRemoveThisField = 27;
    public static final int cbViewCustomizer = 28;
    public static final int cbViewDefineViews = 29;
    public static final int cbViewGroupByBox = 30;
    public static final int cbViewMonitorPane = 31;
    public static final int cbViewStatusBar = 32;
    public static final int cbViewTimeZone = 33;
    public static final int cbViewToolBarCustomizer = 34;
    public static final int cbViewNextItem = 35;
    public static final int cbViewPreviousItem = 36;
    public static final int cbViewFirstItem = 37;
    public static final int cbViewLastItem = 38;
    public static final int cbViewSortAscending = 39;
    public static final int cbViewSortDescending = 40;
    public static final int cbViewGroupByThisField = 41;
    public static final int cbViewGroupsCollapseAll = 42;
    public static final int cbViewGroupsExpandAll = 43;
    public static final int cbViewShortcutBar = 44;
    public static final int cbToolsAdvancedFind = 45;
    public static final int cbToolsQuickFind = 46;
    public static final int cbToolsOptions = 47;
    public static final int cbToolsMultiUpdate = 48;
    public static final int cbGoBack = 49;
    public static final int cbGoForward = 50;
    public static final int cbGoHome = 51;
    public static final int cbGoURL = 52;
    public static final int cbGoSearch = 53;
    public static final int cbHelpAbout = 54;
    public static final int cbHelpContentsAndIndex = 55;
    public static final int cbHelpHelp = 56;
    public static final int cbHelpOnTheWeb = 57;
    public static final int cbHelpWhatsThis = 58;
    public static final int cbStop = 59;
    public static final int cbToolsRefresh = 60;
    public static final int cbNewEntity = 61;
    public static final int cbCurrentView = 62;
    public static final int cbFormatAlignLeft = 63;
    public static final int cbFormatAlignCenter = 64;
    public static final int cbFormatAlignRight = 65;
    public static final int cbFormatFont = 66;
    public static final int cbFormatFontSize = 67;
    public static final int cbFormatFontColor = 68;
    public static final int cbFormatFontBold = 69;
    public static final int cbFormatFontItalic = 70;
    public static final int cbFormatFontUnderline = 71;
    public static final int cbFormatBullets = 72;
    public static final int cbFormatIndentIncrease = 73;
    public static final int cbFormatIndentDecrease = 74;
    public static final int cbInsertAttachment = 75;
    public static final int cbActions = 77;
    public static final int cbActionsReferences = 76;
    public static final int cbFile = 78;
    public static final int cbFileOpenMenu = 79;
    public static final int cbEdit = 80;
    public static final int cbView = 81;
    public static final int cbViewCurrentView = 82;
    public static final int cbViewGroups = 83;
    public static final int cbViewToolBars = 84;
    public static final int cbFavorites = 85;
    public static final int cbFavoritesAddToFavorites = 86;
    public static final int cbFavoritesOrganizeFavorites = 87;
    public static final int cbTools = 88;
    public static final int cbToolsSystem = 89;
    public static final int cbHelp = 90;
    public static final int cbFileMRUFileList = 91;
    public static final int cbViewMoveUp = 92;
    public static final int cbViewMoveDown = 93;
    public static final int cbViewColumnBestFit = 94;
    public static final int cbFileSaveSearch = 95;
    public static final int cbFileOpenSearch = 96;
    public static final int cbViewFormatFields = 97;
    public static final int cbFilePublish = 98;
    public static final int cbFileReportStyle = 99;
    public static final int cbHelpEcareSupport = 100;
    public static final int cbFileAces = 101;
    public static final int cbChooseTemplate = 102;
    public static final int cbShowTemplate = 103;
    public static final int cbToolsBlockAllDatabaseRules = 104;
    public static final int cbToolsBlockAllUIRules = 105;
    public static final int cbToolsBlockAllCodes = 106;
    public static final int cbToolsUnblockAllDatabaseRules = 107;
    public static final int cbToolsUnblockAllUIRules = 108;
    public static final int cbToolsUnblockAllCodes = 109;
    public static final int cbToolsBlockUnblockSelection = 110;
    public static final int cbToolsCheckReferences = 111;
    public static final int cbToolsSelectiveDeletion = 112;
    public static final int cbFileWebAPI = 113;
    /**
     * Equals the number of built-in tools found by reflection, not the highest constant value.
     */
    public static final int MAX_INDEX = defaultTools.length;

    public static final int getIndexForKey(String key)
    {
        // Text from the first "$" onward is ignored, so "FileSave$2" resolves like "FileSave".
        // Returns -1 for unknown names.
        int underline = key.indexOf("$");

        if (underline > -1)
        {
            key = key.substring(0, underline);
        }

        Object value = htTools.getValue(key);

        if (value == null)
        {
            return -1;
        }
        else
        {
            return (Integer)value;
        }
    }

    /**
     * Returns indication whether the value
     * passed into the method is contained in the
     * defaultTools array.<br>
     * 
     * <p>
     * An index value that is contained in the defaultTools
     * array would be an index value that has already been
     * registered. So any values that are either less than
     * zero or not less than the MAX_INDEX value of the
     * defaultTools array are not going to be valid.
     * 
     * <p>
     * @param value
     * @return boolean
     */
    public static final boolean valid(int value)
    {
        return (value >= 0) && (value < defaultTools.length);
    }

    /**
     *  <p>
     * Returns the name of the built-in tool whose value is
     * the index (the names are not kept in the order of their values).<br>
     * <p>
     * This is applicable for indexes that are currently registered.
     * 
     * @throws WFCInvalidEnumException if parameter is not an index contained in defaultTools
     * 
     * @param index The index of the chosen command bar tool.
     * int that represents the command bar tool.
     * @return name of the tool from the enum array
     */
    public static final String getKeyForIndex(int index)
    {
        if (valid(index))
        {
            return (String)htTools.getKey(new Integer(index));
        }
        else
        {
            throw new WFCInvalidEnumException("index", index, 
                CommandBarToolsEnum.class);
        }
    }

    /**
     * Remove a new tool implementation from the internal
     * hash table.
     * 
     * @param key the key to remove
     */
    public static void unregister(String key)
    {
        int index = getIndexForKey(key);

        //Only proceed if it's found in the hash table
        if (index != -1)
        {
            // Built-in indexes are never removed; only tools added with register can be
            // unregistered.
            if (!valid(index))
            {
                synchronized (htTools)
                {
                    CommandBarToolsEnum.htTools.removeValue(key);
                }
            }
        }
    }

    /**
     * Remove a new tool implementation from the internal
     * hash table that corresponds to the index provided.
     * 
     * @param index The index to remove.
     */
    public static void unregister(int index)
    {
        //Only proceed if it's found in the hash table
        if (index != -1)
        {
            // As above, built-in indexes are kept, and -1 is treated as not found.
            if (!valid(index))
            {
                String key = (String)htTools.getKey(new Integer(
                    index));
                synchronized (htTools)
                {
                    CommandBarToolsEnum.htTools.removeValue(key);
                }
            }
        }
    }

    /**
     * Registers the <code>key</code> in the hash table if it is not
     * already there.
     * 
     * @param key the key to add to hash table
     * @return the index of the key
     */
    public static final int register(String key)
    {
        // Returns the existing index for a known name; otherwise the new index is past every
        // index handed out so far.
        int index = getIndexForKey(key);
        if (index < 0)
        {
            // Reading the size and inserting happen under one lock, so two concurrent
            // registrations cannot receive the same size.
            synchronized (htTools)
            {
                index = Math.max(nextIndex, CommandBarToolsEnum.htTools.getSize());
                nextIndex = index + 1;
                CommandBarToolsEnum.htTools.setValue(key, new Integer(index));
            }
        }
        return index;
    }

    public static final String REVISION = "$Revision: 36 $";
}
