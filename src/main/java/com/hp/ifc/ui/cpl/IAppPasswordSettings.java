package com.hp.ifc.ui.cpl;

/**
 * The general setting IDs of one set of password rules; each password settings sheet answers
 * with the IDs of its own settings.
 */
public interface IAppPasswordSettings
{
	/**
	 * Each method returns the ID of a setting, not its value.
	 */
	public long getPWOneUppercase();

	public long getPWRestrictValidity();

	public long getPWValidityPeriod();

	public long getPWMinLength();

	public long getPWWarningPeriod();

	public long getPWOneNumber();
}
