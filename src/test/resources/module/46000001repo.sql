REM A small module: the module, its entity of notes and the mapping of the entity onto its table (repository, store 1)
INSERT INTO ifc_modules (mod_oid, mod_javapackage, mod_version, mod_folder) VALUES (6700100, 'com.hp.ifc.notes', '4.5.0.450', 'notes');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6700110, 1, 'note', NULL, 5000001, 0, -1, 6700100, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6700111, 1, 'text', NULL, 6700110, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6700120, 'mno');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6700130, 'module_notes', 6700120, 6700140, 6700100, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6700140, 6700130, 'mno_oid', NULL, 21, 6700110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6700141, 6700130, 'mno_lockseq', NULL, 29, 6700110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6700142, 6700130, 'mno_text', NULL, 6700111, 6700110, 0);
