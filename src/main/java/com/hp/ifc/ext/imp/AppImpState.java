package com.hp.ifc.ext.imp;

/**
 * The state of a running import as shown by its listeners: the XML file and chunk being
 * imported, the progress over instances and relations, the reconciliation sort and delta, and
 * the counts of warnings and errors. Times are in milliseconds since 1970. The importer of this
 * package keeps the fields up to date.
 */
public class AppImpState
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Until the importer sets them, the defaults describe a master with a single task.
	 */
	protected boolean master = true;
	protected int taskNr;
	protected int totalNrOfTasks = 1;
	/**
	 * Texts start empty. lastWarning and lastError stay null until the first warning or error.
	 */
	protected String xmlName = "";
	/**
	 * Times stay 0 until the step they belong to has been reached.
	 */
	protected long xmlStartTime;
	protected long xmlEndTime;
	protected int totalXmlChunks;
	protected String chunkName = "";
	protected int chunkNr;
	protected long chunkStartTime;
	protected long chunkEndParseTime;
	protected long chunkEndTime;
	protected int nrOfInstances;
	/**
	 * instanceNr counts from 0, while taskNr counts from 1 (see AppImporter.importFile).
	 */
	protected int instanceNr;
	protected int nrOfRelations;
	protected int relationNr;
	protected String recoFileName = "";
	protected String recoSortFileName = "";
	protected int recoSortProgress;
	protected long recoSortStartTime;
	protected long recoSortStopTime;
	protected int recoDeltaProgress;
	protected long recoDeltaStartTime;
	protected long recoDeltaStopTime;
	protected String lastWarning;
	protected String lastError;
	/**
	 * AppImporter only increases the counts, so they add up over every file one importer imports.
	 */
	protected int nrOfWarnings;
	protected int nrOfErrors;
	protected int loginError;

	/** true for the master of an import, false for a servant that only handles chunks */
	public boolean isMaster()
	{
		return master;
	}

	public int getTaskNr()
	{
		return taskNr;
	}

	public int getTotalNrOfTasks()
	{
		return totalNrOfTasks;
	}

	public String getXmlName()
	{
		return xmlName;
	}

	public long getXmlStartTime()
	{
		return xmlStartTime;
	}

	public long getXmlEndTime()
	{
		return xmlEndTime;
	}

	public int getTotalXmlChunks()
	{
		return totalXmlChunks;
	}

	public String getChunkName()
	{
		return chunkName;
	}

	public int getChunkNr()
	{
		return chunkNr;
	}

	public long getChunkStartTime()
	{
		return chunkStartTime;
	}

	public long getChunkEndParseTime()
	{
		return chunkEndParseTime;
	}

	public long getChunkEndTime()
	{
		return chunkEndTime;
	}

	public int getNrOfInstances()
	{
		return nrOfInstances;
	}

	public int getInstanceNr()
	{
		return instanceNr;
	}

	public int getNrOfRelations()
	{
		return nrOfRelations;
	}

	public int getRelationNr()
	{
		return relationNr;
	}

	/** the reconciliation file, "" when the import does not reconcile */
	public String getRecoFileName()
	{
		return recoFileName;
	}

	public String getRecoSortFileName()
	{
		return recoSortFileName;
	}

	/** the progress of the reconciliation sort in percent */
	public int getRecoSortProgress()
	{
		return recoSortProgress;
	}

	public long getRecoSortStartTime()
	{
		return recoSortStartTime;
	}

	public long getRecoSortStopTime()
	{
		return recoSortStopTime;
	}

	/** the progress of the reconciliation delta in percent */
	public int getRecoDeltaProgress()
	{
		return recoDeltaProgress;
	}

	public long getRecoDeltaStartTime()
	{
		return recoDeltaStartTime;
	}

	public long getRecoDeltaStopTime()
	{
		return recoDeltaStopTime;
	}

	public String getLastWarning()
	{
		return lastWarning;
	}

	public String getLastError()
	{
		return lastError;
	}

	public int getNrOfWarnings()
	{
		return nrOfWarnings;
	}

	public int getNrOfErrors()
	{
		return nrOfErrors;
	}

	/** the error of the login to the repository, 0 for none */
	public int getLoginError()
	{
		return loginError;
	}
}
