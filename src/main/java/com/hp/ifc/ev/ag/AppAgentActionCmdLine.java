/*
 * Runs an agent action as an operating system command. The command line is split into arguments
 * with quote handling, and each argument has its %NAME% references replaced from agent properties
 * or OS and Java variables. The result is then started as a process. A single background thread,
 * shared by all instances and started on first use, takes processes from the shared queue, waits
 * for each to exit and then closes its streams.
 */
package com.hp.ifc.ev.ag;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.StringTokenizer;

public class AppAgentActionCmdLine extends AppAgentAction
{
    private String _cmdLine = null;
    
    private static final String REVISION = "$Revision: 19 $";
	static final long serialVersionUID = -8549779042671367239L;

    public AppAgentActionCmdLine(String cmdLine)
    {
        this(cmdLine,"");
    }

    /**
     * Constructor
     */
    public AppAgentActionCmdLine(String cmdLine,String lang)
    {
        super(lang);
        // Backslashes become forward slashes, so C:\tools\run.exe is stored as C:/tools/run.exe.
        _cmdLine = cmdLine.replace('\\','/');
    }

    /**
	 * Constructor
	 */
	public AppAgentActionCmdLine(String dspId,String cmdLine,String lang)
	{
		super(lang);
		// Only the prefix is converted; backslashes inside cmdLine are kept.
		_cmdLine = dspId.replace('\\','/') + cmdLine;
	}

    public String toString()
    {
        return "AppAgentActionCmdLine: "+_cmdLine;
    }

    protected AppAgentActionResult execute()
    {
        try {
            String ps[] = parse();
			Process p = Runtime.getRuntime ().exec (ps);
			// The worker is checked and started under the queue lock, so concurrent first calls
			// create just one worker.
			synchronized(processQueue)
			{
				if(worker == null)
				{
					worker = new AgentWorker(this);
					worker.start();
				}
			}
			AppProcessGuard.launch(_cmdLine, p);

            // Code 0 reports only that the process was started, not that it finished or succeeded.
            return new AppAgentActionResult(
                0,
                getInfoString() + " Executed: "+_cmdLine );

        }
        catch( Throwable e )
        {
        	// a "CreateProcess" error is reported as an inability to execute the command line
         	if(e.getMessage()!=null &&  e.getMessage().equals("CreateProcess")){
        		return new AppAgentActionResult(
                        1,
                        getInfoString()   + " Unable to execute commandline: "+_cmdLine );
            }
            else{
            // Any other failure, including one thrown while parsing or substituting, gives code 1
            // with the exception message.
            return new AppAgentActionResult(
                1,
                getInfoString()   + " Commandline: "+_cmdLine+ " Error: "+e.getMessage() );
        }
    }
    }

    private String replaceProps( String str )
    {
        String sub;
		// Splitting on % with the delimiters returned turns %TEMP%/x into the tokens %, TEMP, %
		// and /x. An empty string yields no tokens, so it returns empty without loading the OS and
		// Java variables.
		StringTokenizer tok = new StringTokenizer(str,"%",true);
		StringBuffer buffer = new StringBuffer();

		if (tok.hasMoreElements())
		{
	        Properties props = AppUtilities.getOSandJavaVariables( false );

			while (tok.hasMoreElements())
			{
				String word = tok.nextToken();
				if (word.equals("%") && tok.hasMoreTokens()) {
                        
                        String variable = tok.nextToken();

                        // check if substitution is defined for this variable
                        try{
                            // The agent property lookup is reached by reflection. A missing class
                            // or method is logged and treated as no substitute, while an exception
                            // thrown by getProperty itself is rethrown.
                            Class started = Class.forName("com.hp.ifc.ev.ag.sdalocal.AppAgent");
                            Method gp = started.getMethod("getProperty",
                                                          new Class[] {stringClass==null ? (stringClass = loadClass("java.lang.String")):stringClass});
                            sub = (String)gp.invoke(started,new Object[] { variable });
                        }catch(ClassNotFoundException cnf){
                            AppLog.log(cnf);
                            sub = null;
                        }catch(IllegalAccessException iae){
                            AppLog.log(iae);
                            sub = null;
                        }catch(NoSuchMethodException nsme){
                            AppLog.log(nsme);
                            sub = null;
                        }catch(InvocationTargetException ite){
                            throw (AppException)ite.getTargetException();
                        }

                        if (sub == null)
                        {
                            // check System & Java properties for definition
                            AppAgentDebug.println(
                                "No substitute for environment '"+variable+"' given, querying OS");
                            sub = props.getProperty( variable );
                            
                            if (sub == null)
                            {
                                // substitution not possible
                                AppAgentDebug.println(
                                    "Environment "+variable+" undefined, it appears");
                            }
                        }

                        if (sub != null)
                        {
                            // perform substitution
                            buffer.append( sub );
                            // The token after the name is taken to be the closing % and is dropped
                            // without being checked.
                            if (tok.hasMoreTokens())
                                tok.nextToken(); // throw away % in token stream
                        }
                        else
                        {   // substitution not possible
                            // leave the script as-is
                            buffer.append( "%"+variable );
                            // An unresolved reference is copied back unchanged, including its
                            // closing %, so %NOPE%x stays %NOPE%x.
                            if (tok.hasMoreTokens())
                                buffer.append( tok.nextToken() );
                        }

				} else {
					buffer.append( word );
				}
			}
		}
        return buffer.toString();
    }

    private String[] parse()
	{
        String[] args;
		StringReader reader;
		StreamTokenizer tokenizer;
		int token;

        // count arguments
        reader = new StringReader(_cmdLine);
        // A first pass only counts arguments so that the array can be sized exactly; a second
        // tokenizer over the same text fills it.
        tokenizer = new StreamTokenizer(reader);

		tokenizer.lowerCaseMode(false);
        // After resetSyntax every character is ordinary. Marking 33 to 255 as word characters
        // leaves space and control characters as single-character tokens that end a word and are
        // ignored by the switch, so runs of blanks separate arguments.
        tokenizer.resetSyntax();
        tokenizer.wordChars(33,255);
        // A quoted section becomes one argument without its quotes, so run "C:/My Dir/a.exe" -v
        // gives three arguments.
        tokenizer.quoteChar('"');
        tokenizer.quoteChar('\'');

        int args_cnt = 0;
        try{
            while((token = tokenizer.nextToken()) != StreamTokenizer.TT_EOF )
            {
                switch (token)
                {
					case '"':
                    case '\'':
                    case StreamTokenizer.TT_WORD:
                    case StreamTokenizer.TT_NUMBER:
                        args_cnt++;
                        break;
                    default:
                }
            }
        }catch( IOException ioe ){
            ioe.printStackTrace();
        }

        // reparse, and add variables to array
        args = new String[args_cnt];

        reader = new StringReader(_cmdLine);
        tokenizer = new StreamTokenizer(reader);
        tokenizer.resetSyntax();
        tokenizer.wordChars(33,255);
        tokenizer.quoteChar('"');
        tokenizer.quoteChar('\'');

        int args_idx=0;
        // Starting at -1 with pre-increment fills index 0 first. Both passes must accept the same
        // token types, or the array would be too short or would keep null entries.
        args_cnt = -1;
        try{
            while((token = tokenizer.nextToken()) != StreamTokenizer.TT_EOF )
            {
                switch (token)
                {
					case '"':
                    case '\'':
                    case StreamTokenizer.TT_WORD:
                        // Substitution runs on each argument after splitting, so a value
                        // containing spaces stays a single argument.
                        args[++args_cnt] = replaceProps(tokenizer.sval);
                        break;
                    case StreamTokenizer.TT_NUMBER:
                        args[++args_cnt] = replaceProps(new Double(tokenizer.nval).toString());
                        break;
                    default:
                }
                args_idx++;
            }
        }catch( IOException ioe ){
            ioe.printStackTrace();
        }
        return args;
    }
    
    /**
     * Turns a ClassNotFoundException into an unchecked NoClassDefFoundError; replaceProps caches
     * its result in stringClass.
     */
    static Class loadClass(String nm){
	    try{
		    return Class.forName(nm);
	    }catch(ClassNotFoundException cnf){
		    throw new NoClassDefFoundError(cnf.getMessage());
	    }
    }
    
	private static class AgentWorker extends Thread
	{
		private final AppAgentActionCmdLine owner;
		private AgentWorker(AppAgentActionCmdLine owner)
		{
			super();
			this.owner = owner;
		}

		public void run()
		{
			while(true)
			{
				Process p = null;
				// The lock is held only to take a process. Waiting for the process to exit happens
				// outside the lock, so execute is not blocked.
				synchronized(processQueue)
				{
					// Emptiness is checked again after each wake-up, and an interrupt is ignored,
					// so the thread keeps waiting.
					while(processQueue.isEmpty())
					{
						try
						{
							processQueue.wait();
						}
						catch (InterruptedException ex)
						{
						}
					}
					p = (Process)processQueue.dequeueItem();
				}
				try{
					if(p != null)
					{
						// Processes are handled one at a time in queue order, so a long-running
						// command delays cleanup of the ones behind it.
						p.waitFor();
						p.getErrorStream().close(); // close all streams and terminate the process
						p.getInputStream().close();
						p.getOutputStream().close();
						p.destroy();
					}

				}
				catch(InterruptedException intr) {}
				catch(IOException ioe){}
			}
		}
	}
    /**
     * Cached String class used as the parameter type when looking up getProperty; it is filled on
     * the first substitution.
     */
    static Class stringClass;             
	/** waits for the processes the actions start; started by the first action executed */
	private static AgentWorker worker;
}
