package com.hp.ifc.wf;

import com.hp.ifc.util.marshal.AppQuery;

import java.util.Vector;

/**
 * The queries of one save (inserts, updates and deletes of an object and of what it owns), sent
 * to the server together so that they are written in one database transaction, and the objects
 * that take over their saved state once it succeeded.
 */
public class AppTransactionEx
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppSession session;
	private final Vector queries = new Vector();
	private final Vector saved = new Vector();
	private final Vector deleted = new Vector();
	private final Vector sets = new Vector();
	private Object params;

	public AppTransactionEx(AppSession session)
	{
		this.session = session;
	}

	public AppSession getSession()
	{
		return session;
	}

	public void addQuery(AppQuery query)
	{
		queries.addElement(query);
	}

	/** an object inserted or updated by this transaction */
	void addSaved(AppEntity entity)
	{
		if (!saved.contains(entity))
			saved.addElement(entity);
	}

	/** an object deleted by this transaction */
	void addDeleted(AppEntity entity)
	{
		if (entity != null && !deleted.contains(entity))
			deleted.addElement(entity);
	}

	/** a set whose changes are written by this transaction */
	void addSavedSet(AppAbstractEntitySet set)
	{
		if (!sets.contains(set))
			sets.addElement(set);
	}

	/** extra data for the server side logic of the entity */
	public void setParameters(Object params)
	{
		this.params = params;
	}

	public AppQuery[] getQueries()
	{
		AppQuery[] q = new AppQuery[queries.size()];
		queries.copyInto(q);
		return q;
	}

	public boolean isEmpty()
	{
		return queries.isEmpty();
	}

	/**
	 * Sends the queries to the server; the entity is the one whose server logic handles them.
	 */
	public void execute(long entityID)
	{
		if (queries.isEmpty())
			return;
		session.save(entityID, params, getQueries());
	}

	/**
	 * Called after execute: the saved objects take their new state, then their after hooks run
	 * (afterInsert for the added, afterUpdate for the updated, afterDelete for the removed), in
	 * which the objects still give the values and changes of before the save.
	 */
	void committed(Vector added, Vector removed, Vector updated)
	{
		for (int i = 0; i < saved.size(); i++)
			((AppEntity) saved.elementAt(i)).committed(false);
		for (int i = 0; i < deleted.size(); i++)
			((AppEntity) deleted.elementAt(i)).committed(true);
		for (int i = 0; i < sets.size(); i++)
			((AppAbstractEntitySet) sets.elementAt(i)).committedChanges();
		try
		{
			for (int i = 0; i < added.size(); i++)
				((AppEntity) added.elementAt(i)).callAfterInsert();
			for (int i = 0; i < updated.size(); i++)
				((AppEntity) updated.elementAt(i)).callAfterUpdate();
			for (int i = 0; i < removed.size(); i++)
			{
				Object o = removed.elementAt(i);
				if (o instanceof AppEntity)
					((AppEntity) o).callAfterDelete();
			}
		}
		finally
		{
			for (int i = 0; i < saved.size(); i++)
			{
				((AppEntity) saved.elementAt(i)).savedOriginalValues = null;
				((AppEntity) saved.elementAt(i)).savedChanged = null;
			}
		}
	}
}
