package com.hp.ifc.net.itp;

import com.hp.ifc.net.AppRemoteException;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.net.tcp.AppTcpConnection;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.SocketException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The client side of a remote interface: a proxy class (pkg.ps.PName, implementing the
 * interface pkg.ps.IName) calls the server by method index through __objectInvoke and
 * __voidInvoke. An interface without a proxy class gets a dynamic proxy that sends the index of
 * the method in AppItpSkeleton.sortedMethods order.
 * <p>
 * A call goes over a connection taken from the pool of the server's URL: the interface name,
 * the index and the arguments are written as objects; the answer is a flag and the result, or
 * the exception the remote method threw, which the call throws again as it is.
 */
public class AppItpProxy
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Calls without arguments send this empty array, never null.
	 */
	private static final Object[] NO_ARGS = new Object[0];

	/** URL -> Vector of idle connections. */
	private static final Hashtable idle = new Hashtable();
	/** URL -> int[] { open connections }. */
	private static final Hashtable open = new Hashtable();
	/**
	 * By default one idle connection is kept per server, and the number open at once has no limit.
	 */
	private static int minConnections = 1;
	private static int maxConnections = Integer.MAX_VALUE;

	private AppURL url;
	private String remoteInterface;

	/** A proxy class's constructor: the interface is named after the class (PName -> IName). */
	public AppItpProxy()
	{
		String n = getClass().getName();
		int dot = n.lastIndexOf('.');
		// The first character after the last dot is replaced by "I": com.x.ps.PFoo names
		// com.x.ps.IFoo.
		remoteInterface = n.substring(0, dot + 1) + "I" + n.substring(dot + 2);
	}

	AppItpProxy(String remoteInterface)
	{
		this.remoteInterface = remoteInterface;
	}

	/**
	 * A proxy of the remote interface at the URL: an instance of its proxy class, else a
	 * dynamic proxy.
	 */
	public static Object proxyOf(Class remoteInterface, AppURL url)
	{
		String n = remoteInterface.getName();
		int dot = n.lastIndexOf('.');
		Class pc = null;
		try
		{
			// IName becomes PName in the same package; a missing class or one that does not
			// implement the interface leads to the dynamic proxy.
			pc = Class.forName(n.substring(0, dot + 1) + "P" + n.substring(dot + 2));
		}
		catch (ClassNotFoundException e)
		{
		}
		if (pc != null && remoteInterface.isAssignableFrom(pc))
		{
			try
			{
				AppItpProxy p = (AppItpProxy) pc.newInstance();
				p.setURL(url);
				return p;
			}
			catch (InstantiationException e)
			{
				throw new AppRemoteException(e.toString(), e);
			}
			catch (IllegalAccessException e)
			{
				throw new AppRemoteException(e.toString(), e);
			}
		}
		DynamicProxy handler = new DynamicProxy(remoteInterface);
		handler.setURL(url);
		return Proxy.newProxyInstance(remoteInterface.getClassLoader(), new Class[] { remoteInterface }, handler);
	}

	/** The URL a proxy made by proxyOf calls, or null for another object. */
	public static AppURL urlOf(Object proxy)
	{
		if (proxy instanceof AppItpProxy)
			return ((AppItpProxy) proxy).getURL();
		if (proxy != null && Proxy.isProxyClass(proxy.getClass()))
		{
			InvocationHandler h = Proxy.getInvocationHandler(proxy);
			if (h instanceof AppItpProxy)
				return ((AppItpProxy) h).getURL();
		}
		return null;
	}

	/** Closes the idle connections to the proxy's server. */
	public static void disconnect(Object proxy)
	{
		AppURL u = urlOf(proxy);
		if (u == null)
			return;
		Vector v;
		synchronized (idle)
		{
			// Only idle connections are closed; a connection in use goes into a new idle list when
			// it is released.
			v = (Vector) idle.remove(u);
		}
		if (v != null)
		{
			for (int i = 0; i < v.size(); i++)
				close(u, (AppTcpConnection) v.elementAt(i));
		}
	}

	/**
	 * The idle connections kept open per server (min) and the connections open at the same time
	 * per server (max; a call waits for a free one).
	 */
	public static void setMinMaxConnections(int min, int max)
	{
		synchronized (idle)
		{
			minConnections = min;
			maxConnections = max;
			// Waiting callers are woken so that a raised maximum lets them open connections.
			idle.notifyAll();
		}
	}

	public void setURL(AppURL url)
	{
		this.url = url;
	}

	public AppURL getURL()
	{
		return url;
	}

	public String getRemoteInterface()
	{
		return remoteInterface;
	}

	protected final Object __objectInvoke(int methodIndex, Object[] args) throws Exception
	{
		return invoke(url, remoteInterface, methodIndex, args);
	}

	protected final void __voidInvoke(int methodIndex, Object[] args) throws Exception
	{
		invoke(url, remoteInterface, methodIndex, args);
	}

	/** The exception to throw for a failure the interface method does not declare. */
	protected final RuntimeException __runtimeException(Exception x)
	{
		if (x instanceof RuntimeException)
			return (RuntimeException) x;
		return new AppRemoteException(x.toString(), x);
	}

	/**
	 * Calls the method of the index of the remote interface (or other call target) served at
	 * the URL. What the remote method throws is thrown again; a broken connection gives
	 * AppRemoteException, a refused one AppConnectException.
	 */
	public static Object invoke(AppURL url, String target, int methodIndex, Object[] args) throws Exception
	{
		if (url == null)
			throw new AppRemoteException("No server address for " + target);
		if (args == null)
			args = NO_ARGS;
		Object[] answer = null;
		for (int attempt = 0; answer == null; attempt++)
		{
			// Only the first attempt may take a pooled connection; a retry always opens a new one.
			boolean reused = attempt == 0;
			AppTcpConnection c = acquire(url, reused);
			try
			{
				ObjectOutputStream out = c.getObjectOutputStream();
				out.writeObject(target);
				out.writeInt(methodIndex);
				out.writeObject(args);
				out.flush();
				// reset clears the stream's table of written objects, so the next call on this
				// pooled connection writes its objects in full and the table does not grow.
				out.reset();
				ObjectInputStream in = c.getObjectInputStream();
				boolean ok = in.readBoolean();
				Object value = in.readObject();
				answer = new Object[] { ok ? Boolean.TRUE : Boolean.FALSE, value };
				// The connection goes back to the pool only after the whole answer has been read,
				// so the next call never reads a stale answer.
				release(url, c);
			}
			catch (IOException e)
			{
				// The connection's slot is given back before any retry, so the retry's acquire can
				// count a new one.
				close(url, c);
				// a pooled connection may have been closed by the server meanwhile: once more on a new one
				if (attempt == 0 && c.getState() != null && (e instanceof EOFException || e instanceof SocketException))
					continue;
				throw new AppRemoteException("Remote call to " + url + " failed: " + e, e);
			}
			catch (ClassNotFoundException e)
			{
				close(url, c);
				throw new AppRemoteException("Remote call to " + url + " failed: " + e, e);
			}
		}
		// answer[0] is one of the two constants set above, so comparing identities is exact.
		if (answer[0] == Boolean.TRUE)
			return answer[1];
		// With the flag false the value is the Throwable raised on the server; it is thrown again
		// unwrapped.
		Throwable t = (Throwable) answer[1];
		if (t instanceof Exception)
			throw (Exception) t;
		throw (Error) t;
	}

	/** An idle connection to the URL, else a new one (waits while the maximum is open). */
	private static AppTcpConnection acquire(AppURL url, boolean mayReuse)
	{
		synchronized (idle)
		{
			while (true)
			{
				Vector v = (Vector) idle.get(url);
				// The connection released most recently is taken first.
				if (mayReuse && v != null && v.size() > 0)
				{
					AppTcpConnection c = (AppTcpConnection) v.lastElement();
					v.removeElementAt(v.size() - 1);
					return c;
				}
				int[] n = (int[]) open.get(url);
				if (n == null)
				{
					n = new int[1];
					open.put(url, n);
				}
				// The slot is counted under the lock but the socket is opened outside it, so
				// parallel callers cannot pass the maximum and do not block each other while
				// connecting.
				if (n[0] < maxConnections)
				{
					n[0]++;
					break;
				}
				// A retry that may not reuse a connection closes an idle one to free a slot
				// instead of waiting.
				if (!mayReuse && v != null && v.size() > 0)
				{
					AppTcpConnection c = (AppTcpConnection) v.lastElement();
					v.removeElementAt(v.size() - 1);
					close(url, c);
					continue;
				}
				try
				{
					// release, close and setMinMaxConnections wake this wait.
					idle.wait();
				}
				catch (InterruptedException e)
				{
					throw new AppRemoteException("Interrupted while waiting for a connection to " + url, e);
				}
			}
		}
		try
		{
			return AppTcpConnection.open(url);
		}
		catch (RuntimeException e)
		{
			synchronized (idle)
			{
				((int[]) open.get(url))[0]--;
				idle.notifyAll();
			}
			throw e;
		}
	}

	/** Gives the connection back to the pool (closed when the pool keeps enough). */
	private static void release(AppURL url, AppTcpConnection c)
	{
		c.setState(Boolean.TRUE); // used once: may have been closed by the server when taken again
		synchronized (idle)
		{
			Vector v = (Vector) idle.get(url);
			if (v == null)
			{
				v = new Vector();
				idle.put(url, v);
			}
			// At least one idle connection is kept even with a minimum of 0; with a minimum of 1,
			// a connection released while another is idle is closed.
			if (v.size() < Math.max(minConnections, 1))
			{
				v.addElement(c);
				idle.notifyAll();
				return;
			}
		}
		close(url, c);
	}

	private static void close(AppURL url, AppTcpConnection c)
	{
		// The socket is closed before the lock is taken, so a slow close does not hold up other
		// callers.
		c.close();
		synchronized (idle)
		{
			int[] n = (int[]) open.get(url);
			// The check keeps the count from going below zero.
			if (n != null && n[0] > 0)
				n[0]--;
			idle.notifyAll();
		}
	}

	public String toString()
	{
		return remoteInterface + "@" + url;
	}

	/** The handler of a dynamic proxy: calls by the index of the method in sorted order. */
	private static final class DynamicProxy extends AppItpProxy implements InvocationHandler
	{
		private final Method[] methods;

		DynamicProxy(Class remoteInterface)
		{
			super(remoteInterface.getName());
			methods = AppItpSkeleton.sortedMethods(remoteInterface);
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			if (method.getDeclaringClass() == Object.class)
			{
				String n = method.getName();
				if (n.equals("equals"))
					return proxy == args[0] ? Boolean.TRUE : Boolean.FALSE;
				if (n.equals("hashCode"))
					return new Integer(System.identityHashCode(proxy));
				return toString();
			}
			for (int i = 0; i < methods.length; i++)
			{
				// Index i has to match the server's order, so both sides must see the same methods
				// of the interface.
				if (methods[i].equals(method))
				{
					try
					{
						return __objectInvoke(i, args);
					}
					catch (RuntimeException e)
					{
						throw e;
					}
					catch (Exception e)
					{
						// A checked exception that the method declares is thrown as it is; any
						// other is wrapped, because throwing it from a handler would give
						// UndeclaredThrowableException.
						Class[] declared = method.getExceptionTypes();
						for (int j = 0; j < declared.length; j++)
						{
							if (declared[j].isInstance(e))
								throw e;
						}
						throw __runtimeException(e);
					}
				}
			}
			throw new AppRemoteException("No remote method " + method);
		}
	}
}
