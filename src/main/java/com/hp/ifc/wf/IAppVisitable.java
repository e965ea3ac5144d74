package com.hp.ifc.wf;

/**
 * An object that lets a visitor walk over it (visitor pattern).
 */
public interface IAppVisitable
{
	/**
	 * The visitor is typed Object, so any visitor compiles here. IAppVisitor is the visitor
	 * defined alongside.
	 */
	public void accept(Object visitor);
}
