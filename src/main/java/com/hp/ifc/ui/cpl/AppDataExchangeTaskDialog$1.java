/*
 * Thread that copies an input stream to an optional output stream in 1024-byte chunks until end of
 * stream, then closes the input but not the output. With a null output the bytes are read and
 * dropped. Errors end the thread and are logged only when AppCompilerDirectives.DEBUG is set.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;

import java.io.InputStream;
import java.io.OutputStream;

 class AppDataExchangeTaskDialog$1 extends Thread
	{
		private final InputStream stdIn;
		private final OutputStream stdOutput;
	
		AppDataExchangeTaskDialog$1(OutputStream output, InputStream input) throws Exception
		{
			stdIn = input;
			stdOutput = output;
		}
	
		public void run()
		{
			byte[] buffer = new byte[1024];
			try
			{
				int nbRead;
	
				while ((nbRead = stdIn.read(buffer)) > 0)
				{
					if (stdOutput != null)
					{
						stdOutput.write(buffer, 0, nbRead);
					}
				}
				stdIn.close();
			}
			catch (Exception ex)
			{
				if (AppCompilerDirectives.DEBUG)
				{
					AppLog.log(ex);
				}
			}
		}
	}
