package com.hp.ifc.rep.db;

/**
 * The mapping of entities and attributes onto database tables and columns.
 */
public final class AppDataMappingModel
{
}
