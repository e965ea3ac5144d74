package com.hp.ifc.rep.ext.extr;

/**
 * The SYSTEM block of an extraction configuration: log and XML output, screen output and the
 * encoding.
 */
public class AppExtrSystemInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The flags start false and the strings null, so a new block creates no log or XML and writes
	 * nothing to the screen.
	 */
	private boolean createLog;
	private boolean createXML;
	private boolean outputToScreen;
	/**
	 * The setters do not tie encodingUsed to encoding, so either may be set without the other.
	 */
	private boolean encodingUsed;
	private String encoding;
	/**
	 * The file and application names are kept whether or not their flags are set.
	 */
	private String logFile;
	private String xmlApplicationName;
	private String xmlFile;

	public boolean getCreateLog()
	{
		return createLog;
	}

	public void setCreateLog(boolean createLog)
	{
		this.createLog = createLog;
	}

	public boolean getCreateXML()
	{
		return createXML;
	}

	public void setCreateXML(boolean createXML)
	{
		this.createXML = createXML;
	}

	public boolean getOutputToScreen()
	{
		return outputToScreen;
	}

	public void setOutputToScreen(boolean outputToScreen)
	{
		this.outputToScreen = outputToScreen;
	}

	public boolean getEncodingUsed()
	{
		return encodingUsed;
	}

	public void setEncodingUsed(boolean encodingUsed)
	{
		this.encodingUsed = encodingUsed;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	public String getLogFile()
	{
		return logFile;
	}

	public void setLogFile(String logFile)
	{
		this.logFile = logFile;
	}

	public String getXmlApplicationName()
	{
		return xmlApplicationName;
	}

	public void setXmlApplicationName(String xmlApplicationName)
	{
		this.xmlApplicationName = xmlApplicationName;
	}

	public String getXmlFile()
	{
		return xmlFile;
	}

	public void setXmlFile(String xmlFile)
	{
		this.xmlFile = xmlFile;
	}
}
