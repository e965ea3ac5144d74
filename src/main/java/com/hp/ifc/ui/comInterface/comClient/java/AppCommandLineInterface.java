/*
 * Runs from the command line to ask a running console to open a form with given criteria. It
 * strips an optional leading /settings argument, shows usage and exits on empty or "-?" input, and
 * starts the system as a client. It then quotes and joins the remaining arguments and rewrites a
 * COM LocalServer32 registry value and a launcher batch file so the console can be started. It
 * then requests the form through the COM handler; if that fails on the isWinNT path, it runs the
 * batch file, waits a minute and retries once.
 */
package com.hp.ifc.ui.comInterface.comClient.java;

import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.comInterface.AppComHandler;
import com.hp.ifc.ui.comInterface.IAppComHandler;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.app.Version;
import com.ms.wfc.ui.MessageBox;
import com.ms.win32.SHELLEXECUTEINFO;
import com.ms.win32.Shell32;

import java.io.File;

/**
* Usage:    sd_dataform [</SETTINGS=usersettingsfile>] <formName> [<criterium>]* [-<option>]*
*
*      <criterium>:      [+]<attribute><operator>[<value>]
*         <operator>:       <=|!=|>|>=|<|<=|[operatorName]>
*         <+>:              use as fill value in a new form
*
*      <option>:         <ListAlways|ForceNew>
*
*/
public class AppCommandLineInterface
{
	/**
	 *
	 * @param args
	 */
	public static void main(String[] args)
	{
		Version v = Version.getVersion();
		// This flag picks between the registry values, the classpath entries and the retry path
		// below.
		boolean isWinNT = (v.platformId == 1);

		try
		{
			String settingsFile = null;
			// check for /settings argument
			// ( to pass the user settings file to the application )
			if (args != null && args.length > 0 && args[0].toLowerCase().startsWith("/settings")) //$NON-NLS-1$
			{
				// The whole token, including the "/settings" prefix, is kept and passed on as is.
				settingsFile = args[0];
				String[] newArgs = new String[args.length - 1];
				System.arraycopy(args, 1, newArgs, 0, args.length - 1);
				args = newArgs;
			}

			if (args == null || args.length == 0 || args[0].equals("-?")) //$NON-NLS-1$
			{
				String usage = "\n" + //$NON-NLS-1$
				"Usage:" + "\t" + "sd_dataform [</SETTINGS=usersettingsfile>] <formName> [<criterium>]* [-<option>]*" + "\n\n" + //$NON-NLS-1$ //$NON-NLS-2$
				"\t" + "<criterium>:" + "\t" + "[+]<attribute><operator>[<value>]" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
				"\t" + "<operator>:" + "\t" + "<=|!=|>|>=|<|<=|[operatorName]>" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
				"\t" + "<+>:" + "\t\t" + "use as fill value in a new form" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
				"\t" + "<option>:" + "\t\t" + "<ListAlways|ForceNew>" + "\n";

				MessageBox.show(usage, "SD_DataForm"); //$NON-NLS-1$

				// Usage exits with status 1; later failures to open the form exit with status 0.
				System.exit(1);
			}

			if (settingsFile != null)
			{
				new AppSystem();
				AppSystem.runAsClient(new String[] { settingsFile });
			}
			else
			{
				new AppSystem();
				AppSystem.runAsClient();
			}

			String userFolder = AppSystem.getUserFolder();
			if (userFolder.endsWith(File.separator) == false)
				userFolder = userFolder + File.separator;

			int i, n = args.length;
			StringBuffer arguments = new StringBuffer();
			// Arguments from index 1 on are joined with no separator, each wrapped in quotes
			// unless it already starts with one. For example, status=open followed by "a b" gives
			// "status=open""a b".
			for (i = 1; i < n; i++)
			{
				if (args[i].startsWith("\"")) //$NON-NLS-1$
					arguments.append(args[i]);
				else
					arguments.append("\"").append(args[i]).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
			}

			// A literal {CRLF} in the arguments becomes a real line break before being sent.
			String s = AppUtilities.replace(arguments.toString(), "{CRLF}", "\r\n", true); //$NON-NLS-1$ //$NON-NLS-2$
			final String COMREGKEY = "SOFTWARE\\Classes\\CLSID\\{B01F7E98-B0E7-11D4-9FD8-0060B0B58969}\\LocalServer32"; //$NON-NLS-1$
			final String dummyName = "\\bin\\sd_clientdummy.bat"; //$NON-NLS-1$

			// try to modify the com dll registry key on the fly
			String userDir = System.getProperty("user.dir"); //$NON-NLS-1$
			String dummyPath = userDir + dummyName;
			// For example, a working directory of C:\app gives "C:", the first line of the batch
			// file.
			String drive = userDir.substring(0, 2);

			try
			{
				RegistryKey localServer32Key = Registry.LOCAL_MACHINE.getSubKey(COMREGKEY,
						false);
				if (localServer32Key != null)
				{
				    // The default value becomes empty on the isWinNT path, and "cmd /c" plus the
				    // quoted batch path otherwise. Any registry failure is ignored.
				    if ( isWinNT )
					localServer32Key.setValue(null, ""); //$NON-NLS-1$
				else
					localServer32Key.setValue(null,"cmd /c " + '"' + dummyPath + '"'); //$NON-NLS-1$
				}
			}
			catch (Throwable t)
			{}

			try
			{
				String libPath = ";"; //$NON-NLS-1$
				StringBuffer dummy = new StringBuffer();
				dummy.append(drive);
				dummy.append("\r\n"); //$NON-NLS-1$
				dummy.append("cd ").append('"').append(userDir).append('"'); //$NON-NLS-1$
				dummy.append("\r\n"); //$NON-NLS-1$
				dummy.append("jview /cp"); //$NON-NLS-1$
				dummy.append(" "); //$NON-NLS-1$

                // Off the isWinNT path, hotfix.jar and servicepack.jar from the user folder are
                // put ahead of the lib copies on the classpath.
                if (!isWinNT) {
                    dummy.append('"').append(userFolder).append("hotfix.jar").append('"').append(libPath); //$NON-NLS-1$
                    dummy.append('"').append(userFolder).append("servicepack.jar").append('"').append(libPath); //$NON-NLS-1$
                }

				dummy.append("lib").append(File.separator).append("hotfix.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("servicepack.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("common.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("ui.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("sdui.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("sdcommon.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("libftp.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("import.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("export.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("jndi.zip").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("ldap.zip").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("providerutil.zip").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("resources.zip").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("jclark.zip").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				dummy.append("lib").append(File.separator).append("ms_interfaces.jar").append(libPath); //$NON-NLS-1$ //$NON-NLS-2$
				// The last entry takes no ";", so the classpath ends without a trailing separator.
				dummy.append("lib").append(File.separator).append("msword8.zip"); //$NON-NLS-1$ //$NON-NLS-2$

				dummy.append(" "); //$NON-NLS-1$
				dummy.append("com.hp.ifc.ui.AppConsole"); //$NON-NLS-1$

				// The settings token is passed on to AppConsole in quotes, so the launched console
				// uses the same user settings.
				if (settingsFile != null) {
					dummy.append(" \"").append(settingsFile).append("\""); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// Any failure writing the batch file is ignored; the form request below is still
				// tried.
				AppUtilities.writeToFile(dummyPath, dummy);
			}
			catch (Throwable t)
			{}

			// try to open the form
			try
			{
				AppComHandler comHandler = new AppComHandler();
				IAppComHandler iComHandler = (IAppComHandler) comHandler;
				iComHandler.openForm(args[0], s);
			}
			catch (Throwable t)
			{
			    if (isWinNT) {
			        try
			        {
			            SHELLEXECUTEINFO execInfo = new SHELLEXECUTEINFO();
			            execInfo.lpFile = dummyPath;
			            execInfo.nShow = 10;
			            Shell32.ShellExecuteEx(execInfo);
			            // Waits a fixed 60 seconds for the launched console before one retry; a
			            // second failure shows the error and exits.
			            Thread.sleep(60000);
			            AppComHandler comHandler = new AppComHandler();
			            IAppComHandler iComHandler = (IAppComHandler) comHandler;
			            iComHandler.openForm(args[0], s);
			        }
			        catch (Throwable t1)
			        {
			            AppUIManager.showErrorBox(t1);

			            System.exit(0);
			        }
			    }
			    else
			    {
			        AppUIManager.showErrorBox(t);

			        System.exit(0);
			    }
			}
		}
		catch (Throwable t)
		{
			// Errors outside the inner handlers are printed to the console rather than shown in a
			// dialog.
			t.printStackTrace();
			System.out.println(t);
		}
	}
}
