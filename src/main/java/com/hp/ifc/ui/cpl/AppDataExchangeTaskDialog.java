package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Form of a data exchange task, and the checks and queueing of tasks that the batch dialog uses:
 * a task is queued as a file of its attribute values in a queue folder under the root folder.
 */
public class AppDataExchangeTaskDialog extends AppDataDialog
{
	public static final String REVISION = "$Revision: 1 $";

	/** Entity of data exchange tasks. */
	private static final long TASK_ENTITY = 281478739984466L;
	/** Name of the task. */
	private static final long ATTR_NAME = 281478739984467L;
	/** Whether the source configuration needs a password. */
	private static final long ATTR_PASSWORD_NEEDED = 281478739984470L;
	/** Reference to the source configuration. */
	private static final long ATTR_SOURCE_SETUP = 281478739984473L;

	/**
	 * Creates the form with the default layout of the role for data exchange tasks.
	 */
	public AppDataExchangeTaskDialog()
	{
		// The layout is the session role's default form for the task entity.
		super(AppUIManager.getSession().getRoleInfo().getDefaultForm(
			AppObjectModel.getEntityInfo(new AppOID(TASK_ENTITY))));
	}

	/**
	 * Whether the task can be queued: it has a name, and when its source configuration needs a
	 * password, it has a source configuration and a password was given.
	 *
	 * @param task the task
	 * @param password the password of its source configuration, null when none was given
	 * @param log whether the reason of a failed check is logged
	 */
	public static boolean isValid(IAppEntity task, String password, boolean log)
	{
		String reason = null;
		String name = task.getValueAsString(ATTR_NAME);
		// A blank name counts as no name.
		if (name == null || name.trim().length() == 0)
			reason = "it has no name";
		else if (task.getValueAsBoolean(ATTR_PASSWORD_NEEDED))
		{
			// Without the password flag, neither the source configuration nor the password is
			// checked.
			if (task.getSubOID(ATTR_SOURCE_SETUP) == null)
				reason = "it has no source configuration";
			else if (password == null)
				reason = "no password was given for its source configuration";
		}
		// Only the first failed check is reported.
		if (reason != null && log)
			AppLog.error("Data exchange task " + task.getID() + " is not valid: " + reason + ".");
		return reason == null;
	}

	/**
	 * Creates a new queue folder under the root folder, named by the prefix and the current time,
	 * and returns its path.
	 */
	public static String getEnqueueDir(String prefix)
	{
		// Second precision, so the folder is named prefix_yyyyMMdd_HHmmss.
		String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File dir = new File(AppSystem.getRootFolder(), prefix + "_" + stamp);
		// a second queue in the same second gets its own folder
		for (int i = 1; dir.exists(); i++)
			dir = new File(AppSystem.getRootFolder(), prefix + "_" + stamp + "_" + i);
		// mkdirs makes missing parent folders too.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	/**
	 * Queues the task: writes its ID and attribute values to a file named by its ID in the queue
	 * folder. The password is not written; only whether one was given.
	 *
	 * @param task the task
	 * @param dir the queue folder (see getEnqueueDir)
	 * @param password the password of its source configuration, null or empty when none
	 * @param inBatch whether the task is queued as part of a batch
	 */
	public static void enqueueTask(IAppEntity task, String dir, String password, boolean inBatch)
	{
		Properties values = new Properties();
		// The task ID, the batch flag and the password flag use fixed keys; attribute values use
		// the attribute OID's text as key.
		values.put("task", String.valueOf(task.getID()));
		values.put("batch", String.valueOf(inBatch));
		// An empty password counts as not given.
		values.put("password.given", String.valueOf(password != null && password.length() > 0));
		AppAttributeSelection selection = task.getSelection();
		for (int i = 0; selection != null && i < selection.getSize(); i++)
		{
			AppOID attribute = selection.getAttributeId(i);
			// Attributes with a sub-selection are left out.
			if (selection.containsSubSelection(i))
				continue;
			String value = task.getValueAsString(attribute);
			// Null values are skipped, since Properties refuses null.
			if (value != null)
				values.put(String.valueOf(attribute), value);
		}

		// One file per task ID, so queueing a task twice into one folder overwrites its file.
		File file = new File(dir, task.getID() + ".task");
		OutputStream out = null;
		try
		{
			out = new FileOutputStream(file);
			values.store(out, null);
		}
		catch (IOException e)
		{
			// A write failure is shown to the user; the caller is not told and the task is left
			// unqueued.
			AppUIManager.showErrorBox(e, file.getAbsolutePath());
		}
		finally
		{
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException e)
				{
					// A failure to close is only logged.
					AppLog.log(e);
				}
			}
		}
	}
}
