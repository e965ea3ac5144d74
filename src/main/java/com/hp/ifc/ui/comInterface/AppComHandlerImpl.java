/*
 * Receives form-open requests through a COM interface and hands them to the application console on
 * a single background thread. Each open call wraps its arguments in an AppComTask, queues it, and
 * starts the shared thread if it is not running. The thread polls the queue every 50 ms, passes
 * the oldest task to the console's command-line queue and brings the console window forward.
 * subscribe registers this class with a COM server, and close stops the polling loop.
 */
package com.hp.ifc.ui.comInterface;

import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.util.Vector;

public class AppComHandlerImpl implements IAppComHandler
{
	/**
	 * One thread is shared by every handler instance. Because a Java thread can be started only
	 * once, close ends it for the rest of the process.
	 */
	private static AppComThread comThread = new AppComThread();

	public static void close()
	{
		if (comThread != null)
		{
			comThread.close();
		}
	}

	/**
	 * The polling loop takes tasks in first-in, first-out order, one per pass, and sleeps
	 * sleepTime milliseconds between passes, so it handles at most about 20 tasks a second.
	 */
	private static final class AppComThread extends Thread
	{
		private int                  sleepTime = 50;
		private boolean              stop      = false;
		private final Vector         tasks     = new Vector();
		private final Vector         forms     = new Vector();

		public void close()
		{
			// The loop sees this flag only at the top of a pass, so it ends after at most one more
			// task and one sleep.
			this.stop = true;
		}

		public AppComThread()
		{
			super();
			setName("App Com Listener"); //$NON-NLS-1$
		}

		/**
		 *
		 *
		 * @param task
		 */
		public void addTask(AppComTask task)
		{
			this.tasks.addElement(task);
		}

		public void run()
		{
			AppComTask task;

			while (!this.stop)
			{
				// execute com task if available
				if (this.tasks.size() > 0)
				{
					try
					{
						// The head is read and then removed, so tasks reach the console in the
						// order they were added.
						task = (AppComTask) this.tasks.elementAt(0);
						this.tasks.removeElementAt(0);

						AppConsole ac = AppConsole.getInstance();

						// An exception from the console is logged, and that task is already gone
						// from the queue, so it is not retried.
						ac.getCmdLineQueue().put(task);
						// restore a minimized console, otherwise repaint it
						if (((Form) ac).getWindowState() == 1) {
							((Form) ac).setWindowState(0);
						} else {
							((Control) ac).invalidate();
							((Control) ac).update();
						}

					}
					catch (Throwable t)
					{
						AppLog.log("System", t); //$NON-NLS-1$
					}
				}
				try 
				{
					Thread.currentThread().sleep(sleepTime);
				} 
				catch (Exception e) 
				{
					// ignore, do nothing
				}
			}
		}
	}

	/**
	 * An immutable request whose type is fixed by the constructor used: form name only gives
	 * OPEN_EMPTY_FORM, name and arguments give OPEN_FORM, and all three give OPEN_FORM_OPTIONED.
	 * Fields left unset are null.
	 */
	public static final class AppComTask
	{
		public static final int       OPEN_EMPTY_FORM = 1;
		public static final int       OPEN_FORM = 2;
		public static final int       OPEN_FORM_OPTIONED = 3;

		public final int              type;

		public final String           formName;
		public final String           arguments;
		public final String           options;

		/**
		 *
		 * @param formName
		 */
		public AppComTask(String formName)
		{
			this.formName = formName;
			this.arguments = null;
			this.options = null;

			this.type = OPEN_EMPTY_FORM;
		}

		/**
		 *
		 * @param formName
		 * @param arguments
		 */
		public AppComTask(String formName, String arguments)
		{
			this.formName = formName;
			this.arguments = arguments;
			this.options = null;

			this.type = OPEN_FORM;
		}

		/**
		 *
		 * @param formName
		 * @param arguments
		 */
		public AppComTask(String formName, String arguments, String options)
		{
			this.formName = formName;
			this.arguments = arguments;
			this.options = options;

			this.type = OPEN_FORM_OPTIONED;
		}
	}

	private void startComThread()
	{
		// Only a thread that is not yet alive is started; tasks queued before this point wait in
		// the vector until the loop runs.
		if (!comThread.isAlive())
		{
			comThread.start();
		}
	}

	/**
	 * @see IAppComHandler
	 * @see IAppComHandler#openForm(String, String)
	 */
	public void openForm(String arg0, String arg1)
	{
		AppComTask task = new AppComTask(arg0, arg1);
		comThread.addTask(task);
		startComThread();
	}

	/**
	 * @see IAppComHandler
	 * @see IAppComHandler#openFormOptioned(String, String, String)
	 */
	public void openFormOptioned(String arg0, String arg1, String arg2)
	{
		AppComTask task = new AppComTask(arg0, arg1, arg2);
		comThread.addTask(task);
		startComThread();
	}

	/**
	 * @see IAppComHandler
	 * @see IAppComHandler#openEmptyForm(String)
	 */
	public void openEmptyForm(String arg0)
	{
		AppComTask task = new AppComTask(arg0);
		comThread.addTask(task);
		startComThread();
	}

	// cached class of this handler
	private static Class appComHandlerImplClass;
	/**
	 * Registers this class with a COM server under a fixed name; any failure, including a missing
	 * class, is logged rather than thrown.
	 */
	public static void subscribe()
	{
		try
		{
			// create the 'AppComServer'
			new AppCOMServer("ServiceDesk" + ".AppComHandler", ( appComHandlerImplClass != null ? appComHandlerImplClass : ( appComHandlerImplClass = loadClass( "com.hp.ifc.ui.comInterface.AppComHandlerImpl" )) )); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (Throwable t)
		{
			AppLog.log("System", t); //$NON-NLS-1$
		}
	}

	/**
	 * Turns a checked ClassNotFoundException into a NoClassDefFoundError, which subscribe's
	 * Throwable handler then logs.
	 */
	private static Class loadClass( String className )
	    {
	    Class result;
	    result = null;

	    try
	      {
	      result = Class.forName( className );
	      }
	  catch( ClassNotFoundException cnfex )
	      {
	      throw new NoClassDefFoundError( cnfex.getMessage() );
	      }

	    return result;
	    } // loadClass()

}
