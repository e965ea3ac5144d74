/*
 * Thread that drains an error input stream into an optional output stream in 1024-byte chunks and
 * closes only the input at end of stream. A null output discards the data. Exceptions stop the
 * copy and are logged only under AppCompilerDirectives.DEBUG.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;

import java.io.InputStream;
import java.io.OutputStream;

class AppDataExchangeTaskDialog$2 extends Thread
	{
		private final InputStream errIn;
		private final OutputStream errOutput;
	
		AppDataExchangeTaskDialog$2(OutputStream errOut, InputStream err) throws Exception
		{
			errIn = err;
			errOutput = errOut;
		}
	
		public void run()
		{
			byte[] buffer = new byte[1024];
			try
			{
				int nbRead;
	
				while ((nbRead = errIn.read(buffer)) > 0)
				{
					if (errOutput != null)
					{
						errOutput.write(buffer, 0, nbRead);
					}
				}
				errIn.close();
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
