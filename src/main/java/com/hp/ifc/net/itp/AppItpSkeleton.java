package com.hp.ifc.net.itp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

/**
 * The server side of a remote interface: the class that does the work (the base class) and its
 * methods in the order of the call indexes the proxy sends. A skeleton class (pkg.ps.SName for
 * the interface pkg.ps.IName) sets them in initialize(). An interface without a skeleton class
 * is served by its implementation pkg.Name with the interface's methods sorted by name and
 * parameter types, the order AppItpProxy uses for interfaces without a proxy class. Each call
 * is made on a new instance of the base class (static methods on none).
 */
public abstract class AppItpSkeleton
{
	public static final String REVISION = "$Revision: 1 $";

	/** Interface name -> initialized skeleton. */
	private static final Hashtable skeletons = new Hashtable();

	private Class baseClass;
	private Method[] methods;

	/** Sets the base class and the methods. */
	public abstract void initialize();

	protected void setBaseClass(Class baseClass)
	{
		this.baseClass = baseClass;
	}

	protected void setMethods(Method[] methods)
	{
		this.methods = methods;
		// setAccessible lets reflection call the methods of a base class that is not public.
		for (int i = 0; i < methods.length; i++)
			methods[i].setAccessible(true);
	}

	public Class getBaseClass()
	{
		return baseClass;
	}

	public Method getMethod(int index)
	{
		return methods[index];
	}

	/**
	 * Calls the method of the index with the arguments; what the method throws is thrown as is.
	 */
	public Object invoke(int index, Object[] args) throws Throwable
	{
		Method m = methods[index];
		Object target = null;
		if (!Modifier.isStatic(m.getModifiers()))
		{
			// The base class needs a constructor without arguments, of any access; without one,
			// NoSuchMethodException goes to the caller.
			Constructor c = baseClass.getDeclaredConstructor(new Class[0]);
			c.setAccessible(true);
			try
			{
				target = c.newInstance(new Object[0]);
			}
			catch (InvocationTargetException e)
			{
				// This unwraps the constructor's own exception so the client receives it, not the
				// reflection wrapper.
				throw e.getTargetException();
			}
		}
		try
		{
			return m.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getTargetException();
		}
	}

	/** The skeleton of the remote interface, made and initialized on first use. */
	public static AppItpSkeleton forInterface(String interfaceName) throws ClassNotFoundException
	{
		// The whole lookup holds the lock, so an interface is initialized once even on parallel
		// first calls; a failing initialize is not stored and is tried again on the next call.
		synchronized (skeletons)
		{
			AppItpSkeleton s = (AppItpSkeleton) skeletons.get(interfaceName);
			if (s != null)
				return s;
			int dot = interfaceName.lastIndexOf('.');
			String pkg = interfaceName.substring(0, dot + 1);
			// dot + 2 skips the "I": pkg.ps.IFoo looks for pkg.ps.SFoo.
			String name = interfaceName.substring(dot + 2);
			Class sc = null;
			try
			{
				sc = Class.forName(pkg + "S" + name);
			}
			catch (ClassNotFoundException e)
			{
			}
			if (sc != null)
			{
				try
				{
					s = (AppItpSkeleton) sc.newInstance();
				}
				catch (Exception e)
				{
					// Any creation failure is reported as ClassNotFoundException, the only checked
					// exception declared.
					throw new ClassNotFoundException(sc.getName() + ": " + e);
				}
			}
			else
			{
				s = new InterfaceSkeleton(Class.forName(interfaceName));
			}
			s.initialize();
			skeletons.put(interfaceName, s);
			return s;
		}
	}

	/** The implementation class of an interface pkg.ps.IName: pkg.Name. */
	public static Class implementationOf(Class remoteInterface) throws ClassNotFoundException
	{
		String n = remoteInterface.getName();
		int dot = n.lastIndexOf('.');
		// com.x.ps.IFoo gives com.x.Foo; an interface outside a ".ps" package gives a class in its
		// own package, com.x.IFoo giving com.x.Foo.
		String pkg = n.substring(0, dot);
		if (pkg.endsWith(".ps"))
			pkg = pkg.substring(0, pkg.length() - 3);
		return Class.forName(pkg + "." + n.substring(dot + 2));
	}

	/**
	 * The interface's methods in call index order: sorted by name, then by parameter types.
	 */
	public static Method[] sortedMethods(Class remoteInterface)
	{
		// getMethods also returns the methods inherited from superinterfaces, and all of them get
		// indexes.
		Method[] m = remoteInterface.getMethods();
		String[] keys = new String[m.length];
		for (int i = 0; i < m.length; i++)
			keys[i] = methodKey(m[i]);
		// insertion sort: the interfaces are small
		for (int i = 1; i < m.length; i++)
		{
			Method mi = m[i];
			String ki = keys[i];
			int j = i - 1;
			// The strict comparison keeps methods with equal keys in their getMethods order.
			while (j >= 0 && keys[j].compareTo(ki) > 0)
			{
				m[j + 1] = m[j];
				keys[j + 1] = keys[j];
				j--;
			}
			m[j + 1] = mi;
			keys[j + 1] = ki;
		}
		return m;
	}

	private static String methodKey(Method m)
	{
		// A key such as "find(java.lang.String,int)"; array types use the Class.getName form, such
		// as "[I".
		StringBuffer sb = new StringBuffer(m.getName()).append('(');
		Class[] p = m.getParameterTypes();
		for (int i = 0; i < p.length; i++)
		{
			if (i > 0)
				sb.append(',');
			sb.append(p[i].getName());
		}
		return sb.append(')').toString();
	}

	/** The skeleton of an interface that has no skeleton class. */
	private static final class InterfaceSkeleton extends AppItpSkeleton
	{
		private final Class remoteInterface;

		InterfaceSkeleton(Class remoteInterface)
		{
			this.remoteInterface = remoteInterface;
		}

		public void initialize()
		{
			try
			{
				Class base = implementationOf(remoteInterface);
				setBaseClass(base);
				Method[] im = sortedMethods(remoteInterface);
				Method[] bm = new Method[im.length];
				for (int i = 0; i < im.length; i++)
					bm[i] = base.getMethod(im[i].getName(), im[i].getParameterTypes());
				setMethods(bm);
			}
			catch (Exception x)
			{
				// Any lookup failure becomes an unchecked exception, with the cause given only as
				// message text.
				throw new RuntimeException("Failed to load skeleton methods for proxy \"" + remoteInterface.getName() + "\".\r\n" + x.getMessage());
			}
		}
	}
}
