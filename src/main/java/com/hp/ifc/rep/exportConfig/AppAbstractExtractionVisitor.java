package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppVisitor;

/**
 * Base of the visitors that extract the objects of an export view: start queries the objects
 * and lets the visitor walk over them; each object is handed to the consumer with the
 * attributes its attribute iterator gives, sets of objects walked in turn.
 */
public abstract class AppAbstractExtractionVisitor implements IAppVisitor
{
	public static final String REVISION = "$Revision: 1 $";

	/** the depth of the set being walked, 0 outside any */
	protected int depth;
	protected AppAcesLog log;
	protected IAppExtractionMonitor monitor;
	protected AppExtractionConsumer consumer;
	private AppAcesWorkerThread worker;

	protected AppAbstractExtractionVisitor()
	{
	}

	/**
	 * Gives the visitor the job it runs in, its log, monitor and consumer.
	 */
	void init(AppAcesWorkerThread worker, AppAcesLog log, IAppExtractionMonitor monitor, AppExtractionConsumer consumer)
	{
		this.worker = worker;
		this.log = log;
		this.monitor = monitor;
		this.consumer = consumer;
	}

	AppAcesWorkerThread getWorker()
	{
		return worker;
	}

	/**
	 * Queries the objects of the view and walks over them.
	 */
	public abstract void start(AppSession session);

	/**
	 * Waits while the job is paused.
	 * @return whether the job was cancelled
	 */
	protected boolean checkCancelRequest()
	{
		// Without a worker (init not called) the visitor never waits and is never cancelled.
		return worker != null && worker.checkCancelRequest();
	}

	public void visitEntityPre(IAppEntity entityOb)
	{
		if (checkCancelRequest())
			return;
		consumer.startEntity(entityOb, 2);
	}

	public void visitEntityPost(IAppEntity entityOb)
	{
		consumer.endEntity();
	}

	/** the attributes of the object that are extracted: by default none */
	public IAppIterator getAttributeIterator(IAppEntity entityOb)
	{
		// An empty selection gives no attributes, so only the object itself reaches the consumer.
		return new AppAttributeIterator(entityOb, new AppAttributeSelection());
	}

	public IAppIterator getEntityIterator(IAppEntitySet entitySet)
	{
		return new AppEntityIterator(entitySet, new AppAttributeSelection());
	}

	public void visitEntitySet(IAppEntitySet set)
	{
		// Incremented before the walk and decremented in finally, so depth stays balanced when a
		// visit throws or the loop breaks.
		depth++;
		try
		{
			for (IAppIterator it = getEntityIterator(set); !it.atEnd(); it.advance())
			{
				// On cancel the remaining objects of the set are left unvisited.
				if (checkCancelRequest())
					break;
				visitEntity((IAppEntity) it.value());
				// Only objects of the top-level set count as items; objects of nested sets never
				// advance the monitor.
				if (depth == 1 && monitor != null)
					monitor.incrementItemCounter();
			}
		}
		finally
		{
			depth--;
		}
	}

	public void visitEntity(IAppEntity entity)
	{
		// A null object is skipped, as is every object once the job is cancelled.
		if (entity == null || checkCancelRequest())
			return;
		visitEntityPre(entity);
		for (IAppIterator it = getAttributeIterator(entity); !it.atEnd(); it.advance())
		{
			Object value = it.value();
			// A set-valued attribute is wrapped in startSet and endSet, so the consumer sees the
			// nesting; any other value goes out as a plain attribute.
			if (value instanceof IAppEntitySet)
			{
				consumer.startSet((AppOID) it.key());
				visitEntitySet((IAppEntitySet) value);
				consumer.endSet();
			}
			else
			{
				consumer.attribute((AppOID) it.key(), value);
			}
		}
		visitEntityPost(entity);
	}
}
