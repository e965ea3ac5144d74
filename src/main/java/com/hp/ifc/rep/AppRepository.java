package com.hp.ifc.rep;

import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.util.AppLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

/**
 * Loads repository data from the repository server: a load method of the server (for instance
 * com.hp.ifc.bus.AppSrvRepository.loadEntities) is called here when this program reads the
 * database itself, and through the application server on a three-tier client. A loaded cache is
 * marked fresh in the AppCacheManager.
 */
public final class AppRepository
{
	public static final String REVISION = "$Revision: 1 $";

	private AppRepository()
	{
	}

	/**
	 * Loads a repository cache.
	 * @param cacheID the cache (the entity whose data is loaded)
	 * @param cacheFile the name under which the data is kept
	 * @param className the class of the load method
	 * @param methodName the load method: static, or an instance method of the class's static
	 *        field <code>self</code>
	 * @param args the arguments of the load method, or null
	 * @return what the load method returns; null if it fails (the failure is logged)
	 */
	public static Object refresh(long cacheID, String cacheFile, String className,
		String methodName, Object[] args)
	{
		Object result;
		try
		{
			// The same class and method names go to the server dispatch, so the load method must
			// exist there under those names.
			if (AppSystem.is3TierClient())
			{
				IAppSrvDispatch dispatch = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
				result = dispatch.invoke(className, methodName, args);
			}
			else
			{
				result = invoke(className, methodName, args);
			}
		}
		catch (Throwable t)
		{
			AppLog.log("Repository", "loading " + cacheFile + " failed");
			AppLog.log(t);
			return null;
		}
		// This is reached only after a successful call, even when the load method itself returned
		// null.
		AppCacheManager.setAsFresh(cacheID);
		return result;
	}

	/**
	 * Calls the load method in this program.
	 */
	private static Object invoke(String className, String methodName, Object[] args) throws Throwable
	{
		Class c = Class.forName(className);
		int argCount = (args == null) ? 0 : args.length;
		Method[] methods = c.getMethods();
		for (int i = 0; i < methods.length; i++)
		{
			// Methods are matched by name and argument count only, and the first one getMethods
			// returns is used. Argument types are not compared.
			if (methods[i].getName().equals(methodName)
				&& methods[i].getParameterTypes().length == argCount)
			{
				Object target = null;
				// An instance method is called on the public static field self; if the class has
				// no such field, getField throws NoSuchFieldException.
				if (!Modifier.isStatic(methods[i].getModifiers()))
				{
					Field self = c.getField("self");
					target = self.get(null);
				}
				try
				{
					return methods[i].invoke(target, args);
				}
				catch (InvocationTargetException e)
				{
					// The reflection wrapper is removed so that the caller logs the load method's
					// own exception.
					throw e.getTargetException();
				}
			}
		}
		throw new NoSuchMethodException(className + "." + methodName);
	}

	/**
	 * Builds the index of an array of repository items: the id of each item gives its position
	 * (an Integer) in the array. Null slots are left out.
	 */
	public static Hashtable buildIndex(IAppInfo[] infos)
	{
		Hashtable index = new Hashtable();
		if (infos != null)
		{
			for (int i = 0; i < infos.length; i++)
			{
				// Items without an id are skipped too; for a duplicate id the last position wins.
				if (infos[i] != null && infos[i].getID() != null)
				{
					index.put(infos[i].getID(), new Integer(i));
				}
			}
		}
		return index;
	}
}
