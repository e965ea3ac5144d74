package com.hp.ifc.wf;

/**
 * A visitor walking over entity sets and entities (IAppVisitable).
 */
public interface IAppVisitor
{
	/**
	 * This is called once for each entity set reached in the walk.
	 */
	public void visitEntitySet(IAppEntitySet set);

	public void visitEntity(IAppEntity entity);
}
