package com.hp.ifc.ev.ag;

import com.hp.ifc.ev.ag.ps.IAppAgentMain;
import com.hp.ifc.ev.ag.ps.IAppAgentManager;
import com.hp.ifc.net.itp.AppItpRequestHandler;
import com.hp.ifc.net.tcp.AppEndPoint;
import com.hp.ifc.sys.AppORB;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;

/**
 * The agent: serves IAppAgentMain over ITP on the agents' port, carries out on its host the
 * actions the agent manager sends and sends each result back to the manager at the action's
 * URL. On its start it announces itself to the agent managers' multicast group, so that they
 * requeue the jobs that failed while it was down.
 */
public class AppAgentMain implements IAppAgentMain
{
	public static final String REVISION = "$Revision: 1 $";

	public void execute(AppAgentAction action)
	{
		// The action runs in the serving thread, and its result goes back as a call on the manager
		// at the action's URL.
		AppAgentActionResult result = action.execute();
		((IAppAgentManager)AppORB.proxyOf(IAppAgentManager.class, action.getURL())).actionResult(result);
	}

	public static void main(String[] args) throws IOException
	{
		// The end point is started before the announcement, so a manager that calls back finds the
		// agent serving.
		new AppEndPoint(new ThreadGroup("ITP Service"), new AppItpRequestHandler()).start();
		MulticastSocket socket = new MulticastSocket();
		// A single datagram is sent once and no answer is awaited; if it is lost, the managers are
		// not told.
		socket.send(new DatagramPacket(new byte[] {0}, 1, InetAddress.getByName("234.98.227.65"), 50998));
		socket.close();
	}
}
