package com.hp.ifc.ev.rules;

/**
 * A provider of data from an external system for the external update action of a rule.
 */
public interface IExternalDataProvider
{
	/**
	 * Asks the external system for data on one object.
	 *
	 * @param what the URL of the provider
	 * @param context the id of the entity of the object
	 * @param entityID the primary key of the object
	 * @param requested_field_names_and_FieldIDs the attribute paths (ids) of the requested fields
	 * @param requested_field_names the requested fields as dotted attribute names
	 * @param entity_path the current values of the requested fields
	 * @param available_field_names_and_FieldIDs the attribute paths (ids) the provider may read
	 * @param available_field_names those paths as dotted attribute names
	 * @return the values of the requested fields
	 */
	String[] getData(String what, int session_id, String rule_name, String action_name, long context,
		String entity_type_name, long entityID, int timeout_milliseconds, String url_encoded_parameters,
		long[][] requested_field_names_and_FieldIDs, String[] requested_field_names, String[] entity_path,
		long[][] available_field_names_and_FieldIDs, String[] available_field_names);
}
