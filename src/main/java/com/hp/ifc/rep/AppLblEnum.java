package com.hp.ifc.rep;

/**
 * The label ids of the repository by name, one static long field a label. The fields are
 * written by com.hp.util.GenerateEnum (generateLabelsEnum) from the labels in the repository
 * database; until it has run the class names no label.
 */
public final class AppLblEnum
{
	/**
	 * No instances: the class only serves its static label fields.
	 */
	private AppLblEnum()
	{
	}
}
