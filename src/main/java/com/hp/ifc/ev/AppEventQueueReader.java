/*
 * Dispatches posted events to handlers registered for each event class. A static initializer
 * builds the reader tasks and an empty subscriber table. startup schedules every reader on a
 * shared task manager and keeps its task ID so that shutdown can cancel it. Each reader loops: it
 * blocks for the next event, logs when the backlog crosses a warning level, then calls every
 * handler subscribed to the event's exact class. subscribe and unsubscribe edit the table under
 * its lock, while readers copy the handler list before calling it.
 */
package com.hp.ifc.ev;

import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.taskman.AppTaskManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  Each event that is posted on the event queue is read and
 *  dispatched to its subscribers by a task of this class.
 */
public class AppEventQueueReader implements Runnable
{
	private final static int countEventQueueReaders=1;
	/**
	 * The two thresholds form a hysteresis band. A warning is logged once when the queue passes
	 * 1000 and is cleared only when it falls below 900, so a queue hovering around 950 does not
	 * flood the log.
	 */
	private final static int queueWarningThresholdUp=1000;
	private final static int queueWarningThresholdDown=900;
	private static boolean queueWarningOccured=false;
	
    static void startup() 
	{
		for(int i=0; i < readers.size(); i++)
		{
			AppEventQueueReader reader = (AppEventQueueReader)readers.elementAt(i);
			reader.taskID = plumberTask.schedule(reader);
		}
	}
    static void shutdown() 
	{
		for(int i=0; i < readers.size(); i++)
		{
			AppEventQueueReader reader = (AppEventQueueReader)readers.elementAt(i);
			plumberTask.cancel(reader.taskID);
		}
	}
	
	/**
	 * Handlers are kept in registration order in one list per class. Registering the same handler
	 * twice makes it run twice for each event.
	 */
	public static void subscribe(Class clas, IAppEventHandler subscribe)
	{
	    synchronized(subscribers)
	    {
	      	Vector v = (Vector)subscribers.get(clas);
	    	if(  v == null )
	    	{
				v = new Vector();
				subscribers.put(clas, v);
	    	}
	    
	   		v.addElement(subscribe);
	    }
	}

	public static void unsubscribe(Class clas, IAppEventHandler subscribe)
	{
	    synchronized(subscribers)
	    {
	    	Vector v = (Vector)subscribers.get(clas);
	    	// Removes only the first matching entry, and the list stays in the table even when it
	    	// becomes empty.
	    	if( v != null )
		    	v.removeElement(subscribe);
    	}
	}
	
    public void run()
	{
		Thread.currentThread().setPriority(10);
		Thread.currentThread().setName(this.getClass().getName().substring(this.getClass().getName().lastIndexOf(".")+1));
    
    	while(true)
    	{
    		try
		    {
		    	AppEvent event = AppEventQueue.waitForEvent();
		    	int queueSize=AppEventQueue.getSize(); 
		    	if ( queueWarningOccured )
		    		{
		    			if ( queueSize < queueWarningThresholdDown) 
		    			{	
		    				AppLog.log("System","Event queue lagging solved, size of queue: "+queueSize);	
		    				queueWarningOccured = false;
		    			}
		    		}
		    	else
		    		{
		    			if ( queueSize > queueWarningThresholdUp) 
		    			{	
		    				AppLog.log("System","Event queue lagging behind, size of queue: "+queueSize);	
		    				queueWarningOccured = true;
		    			}
		    		}
		    	// Lookup uses the event's runtime class only, so handlers registered for a
		    	// superclass or interface of the event are not called.
		    	Vector v = (Vector)subscribers.get(event.getClass());
		    	if(v == null)
		    		continue;
		    	// Copying the handlers lets subscribe and unsubscribe change the list while this
		    	// event is still being delivered.
		    	Object[] handlers = v.toArray();
		    	int sizeV = handlers.length;
		    	for(int i=0; i < sizeV; i++)
		    	{
		    		IAppEventHandler handler = (IAppEventHandler)handlers[i];
		    		AppARM arm = new AppARM("HandleEvent" + handler.getClass().getName());
					arm.initTransaction();
					arm.startTransaction();
					// Any Throwable from a handler is logged and the loop moves on, so one failing
					// handler does not skip the later ones or stop the reader. The timing
					// transaction is closed either way.
					try {
						handler.handleEvent(event);
					} catch (Throwable t)
					{
						AppLog.log("Event Module", "Error for event " + event.toString());
						AppLog.log("Event Module", t);
					} finally {
						arm.stopTransaction();
					}
		    	}
		    }
			catch(InterruptedException e)
			{
			    AppDebug.println( "Rudely interrupted!\n"+e );
				AppLog.log("Event Module", "Event Queue Reader interrupted. Process stopped.");
				// Interruption is the only way out of the loop.
				return;
			}
    	}
	}
	
	private static AppTaskManager plumberTask;
	private static Vector readers;
	private int taskID;
	static
	{
	  	ThreadGroup egroup = new ThreadGroup("Event Queue Reader");
		plumberTask = new AppTaskManager(egroup, true);
		readers = new Vector();
		for(int i=0; i < countEventQueueReaders; i++)
			readers.addElement(new AppEventQueueReader());
		subscribers = new Hashtable();
	}
	
	private static Hashtable subscribers;
    public static final String REVISION = "$Revision: 6 $";
}
