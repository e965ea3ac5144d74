REM Repository script of the database: tables, keys and the rows the programs read.
REM Made for the database wizard (com.hp.ifc.install.AppDBConfWizard), version 4.5.0.450.

CREATE TABLE rep_languages (
  lng_oid NUMBER(18) NOT NULL,
  lng_lockseq NUMBER(9),
  lng_locale NUMBER(9),
  lng_acronym VARCHAR2(255),
  lng_obj_text VARCHAR2(255),
  lng_obj_item LONG,
  lng_obj_reg_oid NUMBER(18),
  lng_obj_subject VARCHAR2(255),
  lng_obj_created DATE,
  lng_obj_mono NUMBER(1),
  lng_obj_position NUMBER(9),
  lng_obj_attribute NUMBER(18)
);

CREATE TABLE rep_text_statuses (
  tst_oid NUMBER(18) NOT NULL,
  tst_lockseq NUMBER(9),
  tst_new NUMBER(1),
  tst_read NUMBER(1),
  tst_order NUMBER(18),
  tst_obj_text VARCHAR2(255),
  tst_obj_item LONG,
  tst_obj_reg_oid NUMBER(18),
  tst_obj_subject VARCHAR2(255),
  tst_obj_created DATE,
  tst_obj_mono NUMBER(1),
  tst_obj_position NUMBER(9),
  tst_obj_attribute NUMBER(18)
);

CREATE TABLE rep_labels (
  lbl_oid NUMBER(18) NOT NULL,
  lbl_lockseq NUMBER(9),
  lbl_name VARCHAR2(255),
  lbl_mod_oid NUMBER(18),
  lbl_kind NUMBER(18),
  lbl_obj_item LONG,
  lbl_obj_reg_oid NUMBER(18),
  lbl_obj_subject VARCHAR2(255),
  lbl_obj_mono NUMBER(1),
  lbl_obj_position NUMBER(9),
  lbl_obj_attribute NUMBER(18)
);

CREATE TABLE rep_labels_locale (
  lal_lbl_oid NUMBER(18) NOT NULL,
  lal_lng_oid NUMBER(18) NOT NULL,
  lal_text VARCHAR2(255),
  lal_created DATE,
  lal_acc_oid NUMBER(18),
  lal_tst_oid NUMBER(18)
);

CREATE TABLE rep_messages (
  mes_oid NUMBER(18) NOT NULL,
  mes_lockseq NUMBER(9),
  mes_has_params NUMBER(1),
  mes_code NUMBER(9),
  mes_obj_item LONG,
  mes_obj_reg_oid NUMBER(18),
  mes_obj_subject VARCHAR2(255),
  mes_obj_mono NUMBER(1),
  mes_obj_position NUMBER(9),
  mes_obj_attribute NUMBER(18)
);

CREATE TABLE rep_messages_locale (
  msl_mes_oid NUMBER(18) NOT NULL,
  msl_lng_oid NUMBER(18) NOT NULL,
  msl_text VARCHAR2(255),
  msl_created DATE,
  msl_acc_oid NUMBER(18),
  msl_tst_oid NUMBER(18)
);

CREATE TABLE rep_general_settings (
  set_oid NUMBER(18) NOT NULL,
  set_lockseq NUMBER(9),
  set_att_oid NUMBER(18),
  set_value VARCHAR2(255),
  set_obj_text VARCHAR2(255),
  set_obj_item LONG,
  set_obj_reg_oid NUMBER(18),
  set_obj_subject VARCHAR2(255),
  set_obj_created DATE,
  set_obj_mono NUMBER(1),
  set_obj_position NUMBER(9),
  set_obj_attribute NUMBER(18)
);

CREATE TABLE rep_cartridges (
  car_oid NUMBER(18) NOT NULL,
  car_lockseq NUMBER(9),
  car_car_oid NUMBER(18),
  car_name VARCHAR2(255),
  car_obj_text VARCHAR2(255),
  car_obj_item LONG,
  car_obj_reg_oid NUMBER(18),
  car_obj_subject VARCHAR2(255),
  car_obj_created DATE,
  car_obj_mono NUMBER(1),
  car_obj_position NUMBER(9),
  car_obj_attribute NUMBER(18)
);

CREATE TABLE rep_ui_items (
  uit_oid NUMBER(18) NOT NULL,
  uit_lockseq NUMBER(9),
  uit_obj_text VARCHAR2(255),
  uit_obj_item LONG,
  uit_obj_reg_oid NUMBER(18),
  uit_obj_subject VARCHAR2(255),
  uit_obj_created DATE,
  uit_obj_mono NUMBER(1),
  uit_obj_position NUMBER(9),
  uit_obj_attribute NUMBER(18)
);

CREATE TABLE rep_ui_classes (
  uic_oid NUMBER(18) NOT NULL,
  uic_lockseq NUMBER(9),
  uic_class VARCHAR2(255),
  uic_obj_text VARCHAR2(255),
  uic_obj_item LONG,
  uic_obj_reg_oid NUMBER(18),
  uic_obj_subject VARCHAR2(255),
  uic_obj_created DATE,
  uic_obj_mono NUMBER(1),
  uic_obj_position NUMBER(9),
  uic_obj_attribute NUMBER(18)
);

CREATE TABLE rep_display_formats (
  dfm_oid NUMBER(18) NOT NULL,
  dfm_lockseq NUMBER(9),
  dfm_format NUMBER(9),
  dfm_mask VARCHAR2(255),
  dfm_obj_text VARCHAR2(255),
  dfm_obj_item LONG,
  dfm_obj_reg_oid NUMBER(18),
  dfm_obj_subject VARCHAR2(255),
  dfm_obj_created DATE,
  dfm_obj_mono NUMBER(1),
  dfm_obj_position NUMBER(9),
  dfm_obj_attribute NUMBER(18)
);

CREATE TABLE ifc_entities (
  ent_oid NUMBER(18) NOT NULL,
  ent_lockseq NUMBER(9),
  ent_name VARCHAR2(255),
  ent_lbl_oid NUMBER(18),
  ent_ent_oid NUMBER(18),
  ent_code NUMBER(1),
  ent_query_restriction NUMBER(9),
  ent_mod_oid NUMBER(18),
  ent_table_name VARCHAR2(255),
  ent_table_alias VARCHAR2(255),
  ent_entity_class VARCHAR2(255),
  ent_car_oid NUMBER(18),
  ent_text VARCHAR2(255),
  ent_abstract NUMBER(1),
  ent_hle_oid NUMBER(18),
  ent_search_atr_oid NUMBER(18),
  ent_show_in_codes NUMBER(1),
  ent_custom NUMBER(1),
  ent_custom_active NUMBER(1),
  ent_find_view NUMBER(18),
  ent_authorizable NUMBER(1),
  ent_icon VARCHAR2(255),
  ent_api NUMBER(1),
  ent_home_class VARCHAR2(255),
  ent_server_class VARCHAR2(255),
  ent_sp_view_eu NUMBER(18),
  ent_sp_fullview_eu NUMBER(18),
  ent_sp_view_se NUMBER(18),
  ent_sp_fullview_se NUMBER(18),
  ent_sp_tpl_se NUMBER(18),
  ent_sp_tpl_eu NUMBER(18),
  ent_obj_text VARCHAR2(255),
  ent_obj_item LONG,
  ent_obj_reg_oid NUMBER(18),
  ent_obj_subject VARCHAR2(255),
  ent_obj_created DATE,
  ent_obj_mono NUMBER(1),
  ent_obj_position NUMBER(9),
  ent_obj_attribute NUMBER(18)
);

CREATE TABLE ifc_attributes (
  atr_oid NUMBER(18) NOT NULL,
  atr_lockseq NUMBER(9),
  atr_name VARCHAR2(255),
  atr_lbl_oid NUMBER(18),
  atr_ent_oid NUMBER(18),
  atr_att_oid NUMBER(18),
  atr_computed NUMBER(1),
  atr_uic_oid NUMBER(18),
  atr_default_show NUMBER(1),
  atr_ordering NUMBER(1),
  atr_minimum NUMBER(18),
  atr_maximum NUMBER(18),
  atr_custom NUMBER(1),
  atr_custom_active NUMBER(1),
  atr_all_categories NUMBER(1),
  atr_visible NUMBER(1),
  atr_dfm_oid NUMBER(18),
  atr_required NUMBER(1),
  atr_help NUMBER(18),
  atr_calc_atr_oid NUMBER(18),
  atr_calc_operator NUMBER(9),
  atr_calc_value FLOAT,
  atr_ent_oid_to NUMBER(18),
  atr_dependent NUMBER(1),
  atr_aggregation NUMBER(1),
  atr_relation_to_parent NUMBER(18),
  atr_obj_text VARCHAR2(255),
  atr_obj_item LONG,
  atr_obj_reg_oid NUMBER(18),
  atr_obj_subject VARCHAR2(255),
  atr_obj_created DATE,
  atr_obj_mono NUMBER(1),
  atr_obj_position NUMBER(9),
  atr_obj_attribute NUMBER(18)
);

CREATE TABLE rep_field_infos (
  fin_oid NUMBER(18) NOT NULL,
  fin_lockseq NUMBER(9),
  fin_type NUMBER(18),
  fin_ent_oid NUMBER(18),
  fin_position NUMBER(9),
  fin_visible NUMBER(1),
  fin_alignment NUMBER(9),
  fin_width NUMBER(9),
  fin_format NUMBER(9),
  fin_obj_text VARCHAR2(255),
  fin_obj_item LONG,
  fin_obj_reg_oid NUMBER(18),
  fin_obj_subject VARCHAR2(255),
  fin_obj_created DATE,
  fin_obj_mono NUMBER(1),
  fin_obj_position NUMBER(9),
  fin_obj_attribute NUMBER(18)
);

CREATE TABLE rep_field_info_attributes (
  fia_oid NUMBER(18) NOT NULL,
  fia_lockseq NUMBER(9),
  fia_fin_oid NUMBER(18),
  fia_position NUMBER(9),
  fia_atr_oid NUMBER(18),
  fia_obj_text VARCHAR2(255),
  fia_obj_item LONG,
  fia_obj_reg_oid NUMBER(18),
  fia_obj_subject VARCHAR2(255),
  fia_obj_created DATE,
  fia_obj_mono NUMBER(1)
);

CREATE TABLE rep_attribute_properties (
  apr_oid NUMBER(18) NOT NULL,
  apr_lockseq NUMBER(9),
  apr_ent_oid NUMBER(18),
  apr_atr_oid NUMBER(18),
  apr_required NUMBER(1),
  apr_show_related NUMBER(1),
  apr_obj_text VARCHAR2(255),
  apr_obj_item LONG,
  apr_obj_reg_oid NUMBER(18),
  apr_obj_subject VARCHAR2(255),
  apr_obj_created DATE,
  apr_obj_mono NUMBER(1),
  apr_obj_position NUMBER(9),
  apr_obj_attribute NUMBER(18)
);

CREATE TABLE rep_roles (
  rol_oid NUMBER(18) NOT NULL,
  rol_lockseq NUMBER(9),
  rol_change_options NUMBER(1),
  rol_customize_toolbar NUMBER(1),
  rol_define_shortcut_groups NUMBER(1),
  rol_define_shortcuts NUMBER(1),
  rol_define_views NUMBER(1),
  rol_internet_browser NUMBER(1),
  rol_update_all NUMBER(1),
  rol_customize_system_views NUMBER(1),
  rol_name VARCHAR2(255),
  rol_description VARCHAR2(255),
  rol_list_view_settings VARCHAR2(255),
  rol_flag_633318797083133 NUMBER(1),
  rol_flag_633318795772415 NUMBER(1),
  rol_obj_text VARCHAR2(255),
  rol_obj_item LONG,
  rol_obj_reg_oid NUMBER(18),
  rol_obj_subject VARCHAR2(255),
  rol_obj_created DATE,
  rol_obj_mono NUMBER(1),
  rol_obj_position NUMBER(9),
  rol_obj_attribute NUMBER(18)
);

CREATE TABLE rep_role_includes (
  rin_oid NUMBER(18) NOT NULL,
  rin_lockseq NUMBER(9),
  rin_rol_oid NUMBER(18),
  rin_by_rol_oid NUMBER(18),
  rin_obj_text VARCHAR2(255),
  rin_obj_item LONG,
  rin_obj_reg_oid NUMBER(18),
  rin_obj_subject VARCHAR2(255),
  rin_obj_created DATE,
  rin_obj_mono NUMBER(1),
  rin_obj_position NUMBER(9),
  rin_obj_attribute NUMBER(18)
);

CREATE TABLE rep_entity_access (
  eac_oid NUMBER(18) NOT NULL,
  eac_lockseq NUMBER(9),
  eac_role NUMBER(18),
  eac_entity NUMBER(18),
  eac_view NUMBER(1),
  eac_modify NUMBER(1),
  eac_insert NUMBER(1),
  eac_delete NUMBER(1),
  eac_modify_template NUMBER(1),
  eac_flag_281481166520354 NUMBER(1),
  eac_flag_281481166520361 NUMBER(1),
  eac_flag_281481166520368 NUMBER(1),
  eac_flag_281481166520375 NUMBER(1),
  eac_flag_281481166520330 NUMBER(1),
  eac_flag_281481166520323 NUMBER(1),
  eac_flag_281481166520347 NUMBER(1),
  eac_flag_281481166520340 NUMBER(1),
  eac_flag_281481166520382 NUMBER(1),
  eac_flag_281481166520389 NUMBER(1),
  eac_flag_281481166520396 NUMBER(1),
  eac_flag_281481166520403 NUMBER(1),
  eac_status_from NUMBER(18),
  eac_status_to NUMBER(18),
  eac_fol_oid NUMBER(18),
  eac_obj_text VARCHAR2(255),
  eac_obj_item LONG,
  eac_obj_reg_oid NUMBER(18),
  eac_obj_subject VARCHAR2(255),
  eac_obj_created DATE,
  eac_obj_mono NUMBER(1),
  eac_obj_position NUMBER(9),
  eac_obj_attribute NUMBER(18)
);

CREATE TABLE rep_attribute_access (
  aac_oid NUMBER(18) NOT NULL,
  aac_lockseq NUMBER(9),
  aac_eac_oid NUMBER(18),
  aac_atr_oid NUMBER(18),
  aac_allowed NUMBER(1),
  aac_obj_text VARCHAR2(255),
  aac_obj_item LONG,
  aac_obj_reg_oid NUMBER(18),
  aac_obj_subject VARCHAR2(255),
  aac_obj_created DATE,
  aac_obj_mono NUMBER(1),
  aac_obj_position NUMBER(9),
  aac_obj_attribute NUMBER(18)
);

CREATE TABLE rep_forms (
  frm_oid NUMBER(18) NOT NULL,
  frm_lockseq NUMBER(9),
  frm_ent_oid NUMBER(18),
  frm_name VARCHAR2(255),
  frm_x NUMBER(9),
  frm_y NUMBER(9),
  frm_subform NUMBER(1),
  frm_obj_item LONG,
  frm_obj_reg_oid NUMBER(18),
  frm_obj_subject VARCHAR2(255),
  frm_obj_created DATE,
  frm_obj_mono NUMBER(1),
  frm_obj_position NUMBER(9),
  frm_obj_attribute NUMBER(18)
);

CREATE TABLE rep_form_pages (
  fpg_oid NUMBER(18) NOT NULL,
  fpg_lockseq NUMBER(9),
  fpg_frm_oid NUMBER(18),
  fpg_page NUMBER(18),
  fpg_name VARCHAR2(255),
  fpg_obj_item LONG,
  fpg_obj_reg_oid NUMBER(18),
  fpg_obj_subject VARCHAR2(255),
  fpg_obj_created DATE,
  fpg_obj_mono NUMBER(1),
  fpg_obj_position NUMBER(9),
  fpg_obj_attribute NUMBER(18)
);

CREATE TABLE rep_form_page_attributes (
  fpa_oid NUMBER(18) NOT NULL,
  fpa_lockseq NUMBER(9),
  fpa_fpg_oid NUMBER(18),
  fpa_atr_oid NUMBER(18),
  fpa_tab NUMBER(1),
  fpa_banner NUMBER(1),
  fpa_text VARCHAR2(255),
  fpa_field_name VARCHAR2(255),
  fpa_obj_item LONG,
  fpa_obj_reg_oid NUMBER(18),
  fpa_obj_subject VARCHAR2(255),
  fpa_obj_created DATE,
  fpa_obj_mono NUMBER(1),
  fpa_obj_position NUMBER(9),
  fpa_obj_attribute NUMBER(18)
);

CREATE TABLE rep_views (
  viw_oid NUMBER(18) NOT NULL,
  viw_lockseq NUMBER(9),
  viw_item LONG,
  viw_obj_text VARCHAR2(255),
  viw_obj_reg_oid NUMBER(18),
  viw_obj_subject VARCHAR2(255),
  viw_obj_created DATE,
  viw_obj_mono NUMBER(1),
  viw_obj_position NUMBER(9),
  viw_obj_attribute NUMBER(18)
);

CREATE TABLE rep_template_categories (
  tct_oid NUMBER(18) NOT NULL,
  tct_lockseq NUMBER(9),
  tct_text VARCHAR2(255),
  tct_obj_item LONG,
  tct_obj_reg_oid NUMBER(18),
  tct_obj_subject VARCHAR2(255),
  tct_obj_created DATE,
  tct_obj_mono NUMBER(1),
  tct_obj_position NUMBER(9),
  tct_obj_attribute NUMBER(18)
);

CREATE TABLE rep_template_folders (
  tfo_oid NUMBER(18) NOT NULL,
  tfo_lockseq NUMBER(9),
  tfo_text VARCHAR2(255),
  tfo_obj_item LONG,
  tfo_obj_reg_oid NUMBER(18),
  tfo_obj_subject VARCHAR2(255),
  tfo_obj_created DATE,
  tfo_obj_mono NUMBER(1),
  tfo_obj_position NUMBER(9),
  tfo_obj_attribute NUMBER(18)
);

CREATE TABLE rep_templates (
  tpl_oid NUMBER(18) NOT NULL,
  tpl_lockseq NUMBER(9),
  tpl_ent_oid NUMBER(18),
  tpl_description VARCHAR2(255),
  tpl_tct_oid NUMBER(18),
  tpl_tfo_oid NUMBER(18),
  tpl_enabled NUMBER(1),
  tpl_blocked NUMBER(1),
  tpl_obj_text VARCHAR2(255),
  tpl_obj_item LONG,
  tpl_obj_reg_oid NUMBER(18),
  tpl_obj_subject VARCHAR2(255),
  tpl_obj_created DATE,
  tpl_obj_mono NUMBER(1),
  tpl_obj_position NUMBER(9),
  tpl_obj_attribute NUMBER(18)
);

CREATE TABLE rep_template_values (
  tpv_oid NUMBER(18) NOT NULL,
  tpv_lockseq NUMBER(9),
  tpv_tpl_oid NUMBER(18),
  tpv_atr_oid NUMBER(18),
  tpv_ent_oid NUMBER(18),
  tpv_value VARCHAR2(255),
  tpv_value2 VARCHAR2(255),
  tpv_rol_oid NUMBER(18),
  tpv_obj_text VARCHAR2(255),
  tpv_obj_item LONG,
  tpv_obj_reg_oid NUMBER(18),
  tpv_obj_subject VARCHAR2(255),
  tpv_obj_created DATE,
  tpv_obj_mono NUMBER(1),
  tpv_obj_position NUMBER(9),
  tpv_obj_attribute NUMBER(18)
);

CREATE TABLE rep_template_set_values (
  tes_oid NUMBER(18) NOT NULL,
  tes_lockseq NUMBER(9),
  tes_tpv_oid NUMBER(18),
  tes_tpl_oid NUMBER(18),
  tes_obj_text VARCHAR2(255),
  tes_obj_item LONG,
  tes_obj_reg_oid NUMBER(18),
  tes_obj_subject VARCHAR2(255),
  tes_obj_created DATE,
  tes_obj_mono NUMBER(1),
  tes_obj_position NUMBER(9),
  tes_obj_attribute NUMBER(18)
);

CREATE TABLE rep_ui_rules (
  uir_oid NUMBER(18) NOT NULL,
  uir_lockseq NUMBER(9),
  uir_item LONG,
  uir_obj_text VARCHAR2(255),
  uir_obj_reg_oid NUMBER(18),
  uir_obj_subject VARCHAR2(255),
  uir_obj_created DATE,
  uir_obj_mono NUMBER(1),
  uir_obj_position NUMBER(9),
  uir_obj_attribute NUMBER(18)
);

CREATE TABLE rep_ui_rule_notifications (
  urn_oid NUMBER(18) NOT NULL,
  urn_lockseq NUMBER(9),
  urn_uir_oid NUMBER(18),
  urn_text VARCHAR2(255),
  urn_obj_item LONG,
  urn_obj_reg_oid NUMBER(18),
  urn_obj_subject VARCHAR2(255),
  urn_obj_created DATE,
  urn_obj_mono NUMBER(1),
  urn_obj_position NUMBER(9),
  urn_obj_attribute NUMBER(18)
);

CREATE TABLE rep_copy_attributes (
  cpa_oid NUMBER(18) NOT NULL,
  cpa_lockseq NUMBER(9),
  cpa_item LONG,
  cpa_obj_text VARCHAR2(255),
  cpa_obj_reg_oid NUMBER(18),
  cpa_obj_subject VARCHAR2(255),
  cpa_obj_created DATE,
  cpa_obj_mono NUMBER(1),
  cpa_obj_position NUMBER(9),
  cpa_obj_attribute NUMBER(18)
);

CREATE TABLE rep_required_per_status (
  rps_oid NUMBER(18) NOT NULL,
  rps_lockseq NUMBER(9),
  rps_atr_oid NUMBER(18),
  rps_value_oid NUMBER(18),
  rps_obj_text VARCHAR2(255),
  rps_obj_item LONG,
  rps_obj_reg_oid NUMBER(18),
  rps_obj_subject VARCHAR2(255),
  rps_obj_created DATE,
  rps_obj_mono NUMBER(1),
  rps_obj_position NUMBER(9),
  rps_obj_attribute NUMBER(18)
);

CREATE TABLE rep_attributes_per_category (
  apc_oid NUMBER(18) NOT NULL,
  apc_lockseq NUMBER(9),
  apc_atr_oid NUMBER(18),
  apc_category_oid NUMBER(18),
  apc_obj_text VARCHAR2(255),
  apc_obj_item LONG,
  apc_obj_reg_oid NUMBER(18),
  apc_obj_subject VARCHAR2(255),
  apc_obj_created DATE,
  apc_obj_mono NUMBER(1),
  apc_obj_position NUMBER(9),
  apc_obj_attribute NUMBER(18)
);

CREATE TABLE rep_audit_policies (
  aup_oid NUMBER(18) NOT NULL,
  aup_lockseq NUMBER(9),
  aup_item LONG,
  aup_obj_text VARCHAR2(255),
  aup_obj_reg_oid NUMBER(18),
  aup_obj_subject VARCHAR2(255),
  aup_obj_created DATE,
  aup_obj_mono NUMBER(1),
  aup_obj_position NUMBER(9),
  aup_obj_attribute NUMBER(18)
);

CREATE TABLE rep_export_view_sets (
  evs_oid NUMBER(18) NOT NULL,
  evs_lockseq NUMBER(9),
  evs_name VARCHAR2(255),
  evs_obj_text VARCHAR2(255),
  evs_obj_item LONG,
  evs_obj_reg_oid NUMBER(18),
  evs_obj_subject VARCHAR2(255),
  evs_obj_created DATE,
  evs_obj_mono NUMBER(1),
  evs_obj_position NUMBER(9),
  evs_obj_attribute NUMBER(18)
);

CREATE TABLE rep_export_views (
  exv_oid NUMBER(18) NOT NULL,
  exv_lockseq NUMBER(9),
  exv_name VARCHAR2(255),
  exv_export_item NUMBER(18),
  exv_sub_item NUMBER(18),
  exv_view_info LONG,
  exv_evs_oid NUMBER(18),
  exv_obj_text VARCHAR2(255),
  exv_obj_item LONG,
  exv_obj_reg_oid NUMBER(18),
  exv_obj_subject VARCHAR2(255),
  exv_obj_created DATE,
  exv_obj_mono NUMBER(1),
  exv_obj_position NUMBER(9),
  exv_obj_attribute NUMBER(18)
);

CREATE TABLE rep_db_rules (
  dbr_oid NUMBER(18) NOT NULL,
  dbr_lockseq NUMBER(9),
  dbr_item LONG,
  dbr_obj_text VARCHAR2(255),
  dbr_obj_reg_oid NUMBER(18),
  dbr_obj_subject VARCHAR2(255),
  dbr_obj_created DATE,
  dbr_obj_mono NUMBER(1),
  dbr_obj_position NUMBER(9),
  dbr_obj_attribute NUMBER(18)
);

CREATE TABLE rep_form_access (
  fac_oid NUMBER(18) NOT NULL,
  fac_lockseq NUMBER(9),
  fac_rol_oid NUMBER(18),
  fac_frm_oid NUMBER(18),
  fac_default NUMBER(1),
  fac_obj_text VARCHAR2(255),
  fac_obj_item LONG,
  fac_obj_reg_oid NUMBER(18),
  fac_obj_subject VARCHAR2(255),
  fac_obj_created DATE,
  fac_obj_mono NUMBER(1),
  fac_obj_position NUMBER(9),
  fac_obj_attribute NUMBER(18)
);

CREATE TABLE rep_action_access (
  aca_oid NUMBER(18) NOT NULL,
  aca_lockseq NUMBER(9),
  aca_rol_oid NUMBER(18),
  aca_action NUMBER(18),
  aca_obj_text VARCHAR2(255),
  aca_obj_item LONG,
  aca_obj_reg_oid NUMBER(18),
  aca_obj_subject VARCHAR2(255),
  aca_obj_created DATE,
  aca_obj_mono NUMBER(1),
  aca_obj_position NUMBER(9),
  aca_obj_attribute NUMBER(18)
);

CREATE TABLE rep_view_access (
  vac_oid NUMBER(18) NOT NULL,
  vac_lockseq NUMBER(9),
  vac_rol_oid NUMBER(18),
  vac_viw_oid NUMBER(18),
  vac_default NUMBER(1),
  vac_obj_text VARCHAR2(255),
  vac_obj_item LONG,
  vac_obj_reg_oid NUMBER(18),
  vac_obj_subject VARCHAR2(255),
  vac_obj_created DATE,
  vac_obj_mono NUMBER(1),
  vac_obj_position NUMBER(9),
  vac_obj_attribute NUMBER(18)
);

CREATE TABLE rep_template_access (
  tac_oid NUMBER(18) NOT NULL,
  tac_lockseq NUMBER(9),
  tac_rol_oid NUMBER(18),
  tac_tpl_oid NUMBER(18),
  tac_default NUMBER(1),
  tac_obj_text VARCHAR2(255),
  tac_obj_item LONG,
  tac_obj_reg_oid NUMBER(18),
  tac_obj_subject VARCHAR2(255),
  tac_obj_created DATE,
  tac_obj_mono NUMBER(1),
  tac_obj_position NUMBER(9),
  tac_obj_attribute NUMBER(18)
);

CREATE TABLE rep_defaults (
  dfl_oid NUMBER(18) NOT NULL,
  dfl_lockseq NUMBER(9),
  dfl_frm_oid NUMBER(18),
  dfl_tpl_oid NUMBER(18),
  dfl_viw_oid NUMBER(18),
  dfl_acc_oid NUMBER(18),
  dfl_rol_oid NUMBER(18),
  dfl_obj_text VARCHAR2(255),
  dfl_obj_item LONG,
  dfl_obj_reg_oid NUMBER(18),
  dfl_obj_subject VARCHAR2(255),
  dfl_obj_created DATE,
  dfl_obj_mono NUMBER(1),
  dfl_obj_position NUMBER(9),
  dfl_obj_attribute NUMBER(18)
);

CREATE TABLE rep_sessions (
  ses_oid NUMBER(18) NOT NULL,
  ses_lockseq NUMBER(9),
  ses_logon_time FLOAT,
  ses_acc_oid NUMBER(18),
  ses_server_ipaddress VARCHAR2(255),
  ses_server_ipport NUMBER(9),
  ses_client_hostname VARCHAR2(255),
  ses_client_ipport NUMBER(9),
  ses_thread VARCHAR2(255),
  ses_markedforremoval NUMBER(9),
  ses_integration NUMBER(1),
  ses_svi_oid NUMBER(18),
  ses_obj_text VARCHAR2(255),
  ses_obj_item LONG,
  ses_obj_reg_oid NUMBER(18),
  ses_obj_subject VARCHAR2(255),
  ses_obj_created DATE,
  ses_obj_mono NUMBER(1),
  ses_obj_position NUMBER(9),
  ses_obj_attribute NUMBER(18)
);

CREATE TABLE rep_licenses (
  lic_oid NUMBER(18) NOT NULL,
  lic_lockseq NUMBER(9),
  lic_licensekey VARCHAR2(255),
  lic_licenseannotation VARCHAR2(255),
  lic_obj_text VARCHAR2(255),
  lic_obj_item LONG,
  lic_obj_reg_oid NUMBER(18),
  lic_obj_subject VARCHAR2(255),
  lic_obj_created DATE,
  lic_obj_mono NUMBER(1),
  lic_obj_position NUMBER(9),
  lic_obj_attribute NUMBER(18)
);

CREATE TABLE rep_column_types (
  cty_oid NUMBER(18) NOT NULL,
  cty_lockseq NUMBER(9),
  oracle_type VARCHAR2(255),
  rep_tp_id NUMBER(18),
  attribute_id NUMBER(18),
  cty_obj_text VARCHAR2(255),
  cty_obj_item LONG,
  cty_obj_reg_oid NUMBER(18),
  cty_obj_subject VARCHAR2(255),
  cty_obj_created DATE,
  cty_obj_mono NUMBER(1),
  cty_obj_position NUMBER(9),
  cty_obj_attribute NUMBER(18)
);

CREATE TABLE rep_email_templates (
  emt_oid NUMBER(18) NOT NULL,
  emt_lockseq NUMBER(9),
  emt_name VARCHAR2(255),
  emt_subject VARCHAR2(255),
  emt_body LONG,
  emt_obj_text VARCHAR2(255),
  emt_obj_item LONG,
  emt_obj_reg_oid NUMBER(18),
  emt_obj_subject VARCHAR2(255),
  emt_obj_created DATE,
  emt_obj_mono NUMBER(1),
  emt_obj_position NUMBER(9),
  emt_obj_attribute NUMBER(18)
);

CREATE TABLE rep_email_commands (
  emc_oid NUMBER(18) NOT NULL,
  emc_lockseq NUMBER(9),
  emc_command VARCHAR2(255),
  emc_template NUMBER(18),
  emc_access_level NUMBER(18),
  emc_new_status NUMBER(18),
  emc_flag_1 NUMBER(1),
  emc_flag_2 NUMBER(1),
  emc_send_confirmation NUMBER(1),
  emc_text VARCHAR2(255),
  emc_flag_3 NUMBER(1),
  emc_flag_4 NUMBER(1),
  emc_flag_5 NUMBER(1),
  emc_flag_6 NUMBER(1),
  emc_flag_7 NUMBER(1),
  emc_obj_text VARCHAR2(255),
  emc_obj_item LONG,
  emc_obj_reg_oid NUMBER(18),
  emc_obj_subject VARCHAR2(255),
  emc_obj_created DATE,
  emc_obj_mono NUMBER(1),
  emc_obj_position NUMBER(9),
  emc_obj_attribute NUMBER(18)
);

CREATE TABLE rep_email_allowed (
  ema_oid NUMBER(18) NOT NULL,
  ema_lockseq NUMBER(9),
  ema_value VARCHAR2(255),
  ema_obj_text VARCHAR2(255),
  ema_obj_item LONG,
  ema_obj_reg_oid NUMBER(18),
  ema_obj_subject VARCHAR2(255),
  ema_obj_created DATE,
  ema_obj_mono NUMBER(1),
  ema_obj_position NUMBER(9),
  ema_obj_attribute NUMBER(18)
);

CREATE TABLE rep_email_denied (
  emd_oid NUMBER(18) NOT NULL,
  emd_lockseq NUMBER(9),
  emd_value VARCHAR2(255),
  emd_obj_text VARCHAR2(255),
  emd_obj_item LONG,
  emd_obj_reg_oid NUMBER(18),
  emd_obj_subject VARCHAR2(255),
  emd_obj_created DATE,
  emd_obj_mono NUMBER(1),
  emd_obj_position NUMBER(9),
  emd_obj_attribute NUMBER(18)
);

CREATE TABLE rep_email_inbound (
  emi_oid NUMBER(18) NOT NULL,
  emi_lockseq NUMBER(9),
  emi_value VARCHAR2(255),
  emi_obj_text VARCHAR2(255),
  emi_obj_item LONG,
  emi_obj_reg_oid NUMBER(18),
  emi_obj_subject VARCHAR2(255),
  emi_obj_created DATE,
  emi_obj_mono NUMBER(1),
  emi_obj_position NUMBER(9),
  emi_obj_attribute NUMBER(18)
);

CREATE TABLE rep_email_priorities (
  emp_oid NUMBER(18) NOT NULL,
  emp_lockseq NUMBER(9),
  emp_name VARCHAR2(255),
  emp_priority NUMBER(18),
  emp_obj_text VARCHAR2(255),
  emp_obj_item LONG,
  emp_obj_reg_oid NUMBER(18),
  emp_obj_subject VARCHAR2(255),
  emp_obj_created DATE,
  emp_obj_mono NUMBER(1),
  emp_obj_position NUMBER(9),
  emp_obj_attribute NUMBER(18)
);

CREATE TABLE rep_module_links (
  mli_oid NUMBER(18) NOT NULL,
  mli_lockseq NUMBER(9),
  mli_mod_oid NUMBER(18),
  mli_ent_oid NUMBER(18),
  mli_obj_text VARCHAR2(255),
  mli_obj_item LONG,
  mli_obj_reg_oid NUMBER(18),
  mli_obj_subject VARCHAR2(255),
  mli_obj_created DATE,
  mli_obj_mono NUMBER(1),
  mli_obj_position NUMBER(9),
  mli_obj_attribute NUMBER(18)
);

CREATE TABLE rep_short_helps (
  shl_oid NUMBER(18) NOT NULL,
  shl_lockseq NUMBER(9),
  shl_text VARCHAR2(255),
  shl_obj_item LONG,
  shl_obj_reg_oid NUMBER(18),
  shl_obj_subject VARCHAR2(255),
  shl_obj_created DATE,
  shl_obj_mono NUMBER(1),
  shl_obj_position NUMBER(9),
  shl_obj_attribute NUMBER(18)
);

CREATE TABLE rep_kernel_codes (
  kco_oid NUMBER(18) NOT NULL,
  kco_lockseq NUMBER(9),
  kco_text VARCHAR2(255),
  kco_mono NUMBER(1),
  kco_obj_item LONG,
  kco_obj_reg_oid NUMBER(18),
  kco_obj_subject VARCHAR2(255),
  kco_obj_created DATE,
  kco_obj_position NUMBER(9),
  kco_obj_attribute NUMBER(18)
);

CREATE TABLE rep_overview_actions (
  ova_oid NUMBER(18) NOT NULL,
  ova_lockseq NUMBER(9),
  ova_text VARCHAR2(255),
  ova_entity NUMBER(18),
  ova_enabled NUMBER(1),
  ova_order NUMBER(18),
  ova_has_visible NUMBER(1),
  ova_obj_item LONG,
  ova_obj_reg_oid NUMBER(18),
  ova_obj_subject VARCHAR2(255),
  ova_obj_created DATE,
  ova_obj_mono NUMBER(1),
  ova_obj_position NUMBER(9),
  ova_obj_attribute NUMBER(18)
);

CREATE TABLE rep_smart_actions (
  sma_oid NUMBER(18) NOT NULL,
  sma_lockseq NUMBER(9),
  sma_text VARCHAR2(255),
  sma_entity NUMBER(18),
  sma_enabled NUMBER(1),
  sma_order NUMBER(18),
  sma_application NUMBER(18),
  sma_obj_item LONG,
  sma_obj_reg_oid NUMBER(18),
  sma_obj_subject VARCHAR2(255),
  sma_obj_created DATE,
  sma_obj_mono NUMBER(1),
  sma_obj_position NUMBER(9),
  sma_obj_attribute NUMBER(18)
);

CREATE TABLE rep_system_actions (
  sya_oid NUMBER(18) NOT NULL,
  sya_lockseq NUMBER(9),
  sya_text VARCHAR2(255),
  sya_entity NUMBER(18),
  sya_enabled NUMBER(1),
  sya_obj_item LONG,
  sya_obj_reg_oid NUMBER(18),
  sya_obj_subject VARCHAR2(255),
  sya_obj_created DATE,
  sya_obj_mono NUMBER(1),
  sya_obj_position NUMBER(9),
  sya_obj_attribute NUMBER(18)
);

CREATE TABLE rep_overview_conditions (
  ovc_oid NUMBER(18) NOT NULL,
  ovc_lockseq NUMBER(9),
  ovc_action NUMBER(18),
  ovc_operator NUMBER(9),
  ovc_attribute_1 NUMBER(18),
  ovc_attribute_2 NUMBER(18),
  ovc_attribute_3 NUMBER(18),
  ovc_value_1 NUMBER(18),
  ovc_value_2 NUMBER(18),
  ovc_value_3 NUMBER(18),
  ovc_obj_text VARCHAR2(255),
  ovc_obj_item LONG,
  ovc_obj_reg_oid NUMBER(18),
  ovc_obj_subject VARCHAR2(255),
  ovc_obj_created DATE,
  ovc_obj_mono NUMBER(1),
  ovc_obj_position NUMBER(9),
  ovc_obj_attribute NUMBER(18)
);

CREATE TABLE rep_smart_parameters (
  smp_oid NUMBER(18) NOT NULL,
  smp_lockseq NUMBER(9),
  smp_action NUMBER(18),
  smp_order NUMBER(9),
  smp_name VARCHAR2(255),
  smp_value VARCHAR2(255),
  smp_obj_text VARCHAR2(255),
  smp_obj_item LONG,
  smp_obj_reg_oid NUMBER(18),
  smp_obj_subject VARCHAR2(255),
  smp_obj_created DATE,
  smp_obj_mono NUMBER(1),
  smp_obj_position NUMBER(9),
  smp_obj_attribute NUMBER(18)
);

CREATE TABLE rep_smart_parameter_attributes (
  spa_oid NUMBER(18) NOT NULL,
  spa_lockseq NUMBER(9),
  spa_smp_oid NUMBER(18),
  spa_position NUMBER(9),
  spa_atr_oid NUMBER(18),
  spa_obj_text VARCHAR2(255),
  spa_obj_item LONG,
  spa_obj_reg_oid NUMBER(18),
  spa_obj_subject VARCHAR2(255),
  spa_obj_created DATE,
  spa_obj_mono NUMBER(1)
);

CREATE TABLE ifc_system (
  sys_version VARCHAR2(20) NOT NULL,
  sys_site NUMBER(9) NOT NULL
);

CREATE TABLE ifc_sequences (
  seq_cat_oid NUMBER(18) NOT NULL,
  seq_usn NUMBER(18) NOT NULL
);

CREATE TABLE ifc_versions (
  vrs_cat_oid NUMBER(18) NOT NULL,
  vrs_version NUMBER(9) NOT NULL
);

CREATE TABLE ifc_attrib_types (
  att_oid NUMBER(18) NOT NULL,
  att_name VARCHAR2(255),
  att_class VARCHAR2(255),
  att_column_length NUMBER(9),
  att_pty_oid NUMBER(18),
  att_syt_oid NUMBER(18),
  att_obj_lockseq NUMBER(9),
  att_obj_text VARCHAR2(255),
  att_obj_item LONG,
  att_obj_reg_oid NUMBER(18),
  att_obj_subject VARCHAR2(255),
  att_obj_created DATE,
  att_obj_mono NUMBER(1),
  att_obj_position NUMBER(9),
  att_obj_attribute NUMBER(18)
);

CREATE TABLE ifc_acronyms (
  acr_id NUMBER(18) NOT NULL,
  acr_acronym VARCHAR2(20)
);

CREATE TABLE ifc_tables (
  tab_id NUMBER(18) NOT NULL,
  tab_name VARCHAR2(255),
  tab_acr_id NUMBER(18),
  tab_col_primary_key NUMBER(18),
  tab_mod_oid NUMBER(18),
  tab_usedindesigner NUMBER(1),
  tab_alwaysinserted NUMBER(1),
  tab_obj_lockseq NUMBER(9),
  tab_obj_text VARCHAR2(255),
  tab_obj_item LONG,
  tab_obj_reg_oid NUMBER(18),
  tab_obj_subject VARCHAR2(255),
  tab_obj_created DATE,
  tab_obj_mono NUMBER(1),
  tab_obj_position NUMBER(9),
  tab_obj_attribute NUMBER(18)
);

CREATE TABLE ifc_columns (
  col_id NUMBER(18) NOT NULL,
  col_tab_id NUMBER(18),
  col_name VARCHAR2(255),
  rel_col_to NUMBER(18),
  col_atr_oid NUMBER(18),
  col_ent_oid NUMBER(18),
  col_required NUMBER(1),
  col_obj_lockseq NUMBER(9),
  col_obj_text VARCHAR2(255),
  col_obj_item LONG,
  col_obj_reg_oid NUMBER(18),
  col_obj_subject VARCHAR2(255),
  col_obj_created DATE,
  col_obj_mono NUMBER(1),
  col_obj_position NUMBER(9),
  col_obj_attribute NUMBER(18)
);

CREATE TABLE ifc_modules (
  mod_oid NUMBER(18) NOT NULL,
  mod_javapackage VARCHAR2(255),
  mod_version VARCHAR2(20),
  mod_folder VARCHAR2(255),
  mod_name VARCHAR2(255),
  mod_obj_lockseq NUMBER(9),
  mod_obj_text VARCHAR2(255),
  mod_obj_item LONG,
  mod_obj_reg_oid NUMBER(18),
  mod_obj_subject VARCHAR2(255),
  mod_obj_created DATE,
  mod_obj_mono NUMBER(1),
  mod_obj_position NUMBER(9),
  mod_obj_attribute NUMBER(18)
);

CREATE TABLE ifc_indexes (
  idx_id NUMBER(18) NOT NULL,
  idx_lockseq NUMBER(9),
  idx_tab_id NUMBER(18),
  idx_unique NUMBER(1),
  idx_name VARCHAR2(255)
);

CREATE TABLE ifc_index_columns (
  idc_id NUMBER(18) NOT NULL,
  idc_idx_id NUMBER(18),
  idc_lockseq NUMBER(9),
  idc_col_id NUMBER(18),
  idc_ordering NUMBER(9)
);

CREATE TABLE rep_servers (
  svi_oid NUMBER(18) NOT NULL,
  svi_lockseq NUMBER(9),
  svi_ipaddress VARCHAR2(255),
  svi_hostname VARCHAR2(255),
  svi_ipport NUMBER(9),
  svi_weight NUMBER(9),
  svi_acceptConsoleClients NUMBER(1),
  svi_joinmultipleservers NUMBER(1),
  svi_count NUMBER(9)
);

CREATE TABLE rep_import_mappings (
  imm_oid NUMBER(18) NOT NULL,
  imm_lockseq NUMBER(9),
  imm_name VARCHAR2(255),
  imm_obj_text VARCHAR2(255),
  imm_obj_item LONG,
  imm_obj_reg_oid NUMBER(18),
  imm_obj_subject VARCHAR2(255),
  imm_obj_created DATE,
  imm_obj_mono NUMBER(1),
  imm_obj_position NUMBER(9),
  imm_obj_attribute NUMBER(18)
);

CREATE TABLE rep_external_entities (
  exe_oid NUMBER(18) NOT NULL,
  exe_lockseq NUMBER(9),
  exe_imm_oid NUMBER(18),
  exe_name VARCHAR2(255),
  exe_tpl_oid NUMBER(18),
  exe_obj_text VARCHAR2(255),
  exe_obj_item LONG,
  exe_obj_reg_oid NUMBER(18),
  exe_obj_subject VARCHAR2(255),
  exe_obj_created DATE,
  exe_obj_mono NUMBER(1),
  exe_obj_position NUMBER(9),
  exe_obj_attribute NUMBER(18)
);

CREATE TABLE rep_external_attributes (
  exa_oid NUMBER(18) NOT NULL,
  exa_lockseq NUMBER(9),
  exa_exe_oid NUMBER(18),
  exa_name VARCHAR2(255),
  exa_key NUMBER(1),
  exa_default VARCHAR2(255),
  exa_search NUMBER(18),
  exa_filter VARCHAR2(255),
  exa_obj_text VARCHAR2(255),
  exa_obj_item LONG,
  exa_obj_reg_oid NUMBER(18),
  exa_obj_subject VARCHAR2(255),
  exa_obj_created DATE,
  exa_obj_mono NUMBER(1),
  exa_obj_position NUMBER(9),
  exa_obj_attribute NUMBER(18)
);

CREATE TABLE rep_mapped_attributes (
  mpa_oid NUMBER(18) NOT NULL,
  mpa_lockseq NUMBER(9),
  mpa_exa_oid NUMBER(18),
  mpa_attribute NUMBER(18),
  mpa_position NUMBER(9),
  mpa_obj_text VARCHAR2(255),
  mpa_obj_item LONG,
  mpa_obj_reg_oid NUMBER(18),
  mpa_obj_subject VARCHAR2(255),
  mpa_obj_created DATE,
  mpa_obj_mono NUMBER(1),
  mpa_obj_position NUMBER(9),
  mpa_obj_attribute NUMBER(18)
);

CREATE TABLE rep_value_mappings (
  vam_oid NUMBER(18) NOT NULL,
  vam_lockseq NUMBER(9),
  vam_exa_oid NUMBER(18),
  vam_value VARCHAR2(255),
  vam_internal NUMBER(18),
  vam_obj_text VARCHAR2(255),
  vam_obj_item LONG,
  vam_obj_reg_oid NUMBER(18),
  vam_obj_subject VARCHAR2(255),
  vam_obj_created DATE,
  vam_obj_mono NUMBER(1),
  vam_obj_position NUMBER(9),
  vam_obj_attribute NUMBER(18)
);

ALTER TABLE rep_languages ADD CONSTRAINT lng_pk PRIMARY KEY (lng_oid);

ALTER TABLE rep_text_statuses ADD CONSTRAINT tst_pk PRIMARY KEY (tst_oid);

ALTER TABLE rep_labels ADD CONSTRAINT lbl_pk PRIMARY KEY (lbl_oid);

ALTER TABLE rep_labels_locale ADD CONSTRAINT lal_pk PRIMARY KEY (lal_lbl_oid, lal_lng_oid);

ALTER TABLE rep_messages ADD CONSTRAINT mes_pk PRIMARY KEY (mes_oid);

ALTER TABLE rep_messages_locale ADD CONSTRAINT msl_pk PRIMARY KEY (msl_mes_oid, msl_lng_oid);

ALTER TABLE rep_general_settings ADD CONSTRAINT set_pk PRIMARY KEY (set_oid);

ALTER TABLE rep_cartridges ADD CONSTRAINT car_pk PRIMARY KEY (car_oid);

ALTER TABLE rep_ui_items ADD CONSTRAINT uit_pk PRIMARY KEY (uit_oid);

ALTER TABLE rep_ui_classes ADD CONSTRAINT uic_pk PRIMARY KEY (uic_oid);

ALTER TABLE rep_display_formats ADD CONSTRAINT dfm_pk PRIMARY KEY (dfm_oid);

ALTER TABLE ifc_entities ADD CONSTRAINT ent_pk PRIMARY KEY (ent_oid);

ALTER TABLE ifc_attributes ADD CONSTRAINT atr_pk PRIMARY KEY (atr_oid);

ALTER TABLE rep_field_infos ADD CONSTRAINT fin_pk PRIMARY KEY (fin_oid);

ALTER TABLE rep_field_info_attributes ADD CONSTRAINT fia_pk PRIMARY KEY (fia_oid);

ALTER TABLE rep_attribute_properties ADD CONSTRAINT apr_pk PRIMARY KEY (apr_oid);

ALTER TABLE rep_roles ADD CONSTRAINT rol_pk PRIMARY KEY (rol_oid);

ALTER TABLE rep_role_includes ADD CONSTRAINT rin_pk PRIMARY KEY (rin_oid);

ALTER TABLE rep_entity_access ADD CONSTRAINT eac_pk PRIMARY KEY (eac_oid);

ALTER TABLE rep_attribute_access ADD CONSTRAINT aac_pk PRIMARY KEY (aac_oid);

ALTER TABLE rep_forms ADD CONSTRAINT frm_pk PRIMARY KEY (frm_oid);

ALTER TABLE rep_form_pages ADD CONSTRAINT fpg_pk PRIMARY KEY (fpg_oid);

ALTER TABLE rep_form_page_attributes ADD CONSTRAINT fpa_pk PRIMARY KEY (fpa_oid);

ALTER TABLE rep_views ADD CONSTRAINT viw_pk PRIMARY KEY (viw_oid);

ALTER TABLE rep_template_categories ADD CONSTRAINT tct_pk PRIMARY KEY (tct_oid);

ALTER TABLE rep_template_folders ADD CONSTRAINT tfo_pk PRIMARY KEY (tfo_oid);

ALTER TABLE rep_templates ADD CONSTRAINT tpl_pk PRIMARY KEY (tpl_oid);

ALTER TABLE rep_template_values ADD CONSTRAINT tpv_pk PRIMARY KEY (tpv_oid);

ALTER TABLE rep_template_set_values ADD CONSTRAINT tes_pk PRIMARY KEY (tes_oid);

ALTER TABLE rep_ui_rules ADD CONSTRAINT uir_pk PRIMARY KEY (uir_oid);

ALTER TABLE rep_ui_rule_notifications ADD CONSTRAINT urn_pk PRIMARY KEY (urn_oid);

ALTER TABLE rep_copy_attributes ADD CONSTRAINT cpa_pk PRIMARY KEY (cpa_oid);

ALTER TABLE rep_required_per_status ADD CONSTRAINT rps_pk PRIMARY KEY (rps_oid);

ALTER TABLE rep_attributes_per_category ADD CONSTRAINT apc_pk PRIMARY KEY (apc_oid);

ALTER TABLE rep_audit_policies ADD CONSTRAINT aup_pk PRIMARY KEY (aup_oid);

ALTER TABLE rep_export_view_sets ADD CONSTRAINT evs_pk PRIMARY KEY (evs_oid);
ALTER TABLE rep_export_views ADD CONSTRAINT exv_pk PRIMARY KEY (exv_oid);

ALTER TABLE rep_db_rules ADD CONSTRAINT dbr_pk PRIMARY KEY (dbr_oid);

ALTER TABLE rep_form_access ADD CONSTRAINT fac_pk PRIMARY KEY (fac_oid);

ALTER TABLE rep_action_access ADD CONSTRAINT aca_pk PRIMARY KEY (aca_oid);

ALTER TABLE rep_view_access ADD CONSTRAINT vac_pk PRIMARY KEY (vac_oid);

ALTER TABLE rep_template_access ADD CONSTRAINT tac_pk PRIMARY KEY (tac_oid);

ALTER TABLE rep_defaults ADD CONSTRAINT dfl_pk PRIMARY KEY (dfl_oid);

ALTER TABLE rep_sessions ADD CONSTRAINT ses_pk PRIMARY KEY (ses_oid);

ALTER TABLE rep_licenses ADD CONSTRAINT lic_pk PRIMARY KEY (lic_oid);

ALTER TABLE rep_column_types ADD CONSTRAINT cty_pk PRIMARY KEY (cty_oid);

ALTER TABLE rep_email_templates ADD CONSTRAINT emt_pk PRIMARY KEY (emt_oid);

ALTER TABLE rep_email_commands ADD CONSTRAINT emc_pk PRIMARY KEY (emc_oid);

ALTER TABLE rep_email_allowed ADD CONSTRAINT ema_pk PRIMARY KEY (ema_oid);

ALTER TABLE rep_email_denied ADD CONSTRAINT emd_pk PRIMARY KEY (emd_oid);

ALTER TABLE rep_email_inbound ADD CONSTRAINT emi_pk PRIMARY KEY (emi_oid);
ALTER TABLE rep_email_priorities ADD CONSTRAINT emp_pk PRIMARY KEY (emp_oid);

ALTER TABLE rep_module_links ADD CONSTRAINT mli_pk PRIMARY KEY (mli_oid);

ALTER TABLE rep_short_helps ADD CONSTRAINT shl_pk PRIMARY KEY (shl_oid);

ALTER TABLE rep_kernel_codes ADD CONSTRAINT kco_pk PRIMARY KEY (kco_oid);

ALTER TABLE rep_overview_actions ADD CONSTRAINT ova_pk PRIMARY KEY (ova_oid);

ALTER TABLE rep_smart_actions ADD CONSTRAINT sma_pk PRIMARY KEY (sma_oid);

ALTER TABLE rep_system_actions ADD CONSTRAINT sya_pk PRIMARY KEY (sya_oid);

ALTER TABLE rep_overview_conditions ADD CONSTRAINT ovc_pk PRIMARY KEY (ovc_oid);

ALTER TABLE rep_smart_parameters ADD CONSTRAINT smp_pk PRIMARY KEY (smp_oid);

ALTER TABLE rep_smart_parameter_attributes ADD CONSTRAINT spa_pk PRIMARY KEY (spa_oid);

ALTER TABLE ifc_system ADD CONSTRAINT sys_pk PRIMARY KEY (sys_version);

ALTER TABLE ifc_sequences ADD CONSTRAINT seq_pk PRIMARY KEY (seq_cat_oid);

ALTER TABLE ifc_versions ADD CONSTRAINT vrs_pk PRIMARY KEY (vrs_cat_oid);

ALTER TABLE ifc_attrib_types ADD CONSTRAINT att_pk PRIMARY KEY (att_oid);

ALTER TABLE ifc_acronyms ADD CONSTRAINT acr_pk PRIMARY KEY (acr_id);

ALTER TABLE ifc_tables ADD CONSTRAINT tab_pk PRIMARY KEY (tab_id);

ALTER TABLE ifc_columns ADD CONSTRAINT col_pk PRIMARY KEY (col_id);

ALTER TABLE ifc_modules ADD CONSTRAINT mod_pk PRIMARY KEY (mod_oid);

ALTER TABLE ifc_indexes ADD CONSTRAINT idx_pk PRIMARY KEY (idx_id);

ALTER TABLE ifc_index_columns ADD CONSTRAINT idc_pk PRIMARY KEY (idc_id);

ALTER TABLE rep_servers ADD CONSTRAINT svi_pk PRIMARY KEY (svi_oid);
ALTER TABLE rep_import_mappings ADD CONSTRAINT imm_pk PRIMARY KEY (imm_oid);
ALTER TABLE rep_external_entities ADD CONSTRAINT exe_pk PRIMARY KEY (exe_oid);
ALTER TABLE rep_external_attributes ADD CONSTRAINT exa_pk PRIMARY KEY (exa_oid);
ALTER TABLE rep_mapped_attributes ADD CONSTRAINT mpa_pk PRIMARY KEY (mpa_oid);
ALTER TABLE rep_value_mappings ADD CONSTRAINT vam_pk PRIMARY KEY (vam_oid);

INSERT INTO ifc_system (sys_version, sys_site) VALUES ('4.5.0.450', 1);
INSERT INTO rep_text_statuses (tst_oid, tst_lockseq, tst_new, tst_read, tst_order) VALUES (180, 1, 1, 0, 1);
INSERT INTO rep_languages (lng_oid, lng_lockseq, lng_locale, lng_acronym) VALUES (1033, 1, 1033, 'ENU');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (366265, 1, 5200006, '1033');
INSERT INTO rep_roles (rol_oid, rol_lockseq, rol_change_options, rol_customize_toolbar, rol_define_shortcut_groups, rol_define_shortcuts, rol_define_views, rol_internet_browser, rol_update_all, rol_customize_system_views) VALUES (3, 1, 1, 1, 1, 1, 1, 1, 1, 1);
INSERT INTO ifc_sequences (seq_cat_oid, seq_usn) VALUES (0, 10000);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (155882, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281476951375952, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281476954390605, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478294798660, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478295846999, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478295847000, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478300958801, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478305087811, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478329991255, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478920012239, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479956201473, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281480611561473, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484121735913, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281485192331692, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318783779316, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (4878827529, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478924337615, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478295847001, 1, 5200010, NULL);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (100, 1, 5000100, 'item', 0, 0);
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (5600001, 1, 'com.hp.ifc.ui.fld.AppEditField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (5600002, 1, 'com.hp.ifc.ui.fld.AppNumberField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (5600003, 1, 'com.hp.ifc.ui.fld.AppDateTimeField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (5600004, 1, 'com.hp.ifc.ui.fld.AppBooleanField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (5600005, 1, 'com.hp.ifc.ui.fld.AppLookupField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (5600006, 1, 'com.hp.ifc.ui.fld.AppGridPaneField');
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (101, 1, 100, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (102, 1, 101, 5100101, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (103, 1, 101, 5100102, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (104, 1, 101, 5100103, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (105, 1, 101, 5100104, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (106, 1, 101, 5100105, 0, 0, '5');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (107, 1, 101, 5100106, 0, 0, '6');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (110, 1, 3, 100, 1);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete, eac_modify_template) VALUES (111, 1, 3, 5000100, 1, 1, 1, 1, 1);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete) VALUES (112, 1, 3, 5000101, 1, 1, 1, 1);
INSERT INTO rep_views (viw_oid, viw_lockseq, viw_item) VALUES (130, 1, 'DgAAACVjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBUYWJsZVZpZXdJbmZvAAAAAQEAAAAAAAAAggAAAAEBAAAAAABMS6QAAQAAAAAAAACCCwAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAAGDgAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAABAQAAAAAAAACDAAAAAwEAAAAA////////CwAAABdjb20uaHAuaWZjLnR5cGVzLkFwcE9JRAAAAAEKAAAAAABN0kUAAAAADgAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAABAQAAAAAAAACEAAAAAwEAAAAA////////CwAAABdjb20uaHAuaWZjLnR5cGVzLkFwcE9JRAAAAAEKAAAAAABN0kYAAAAADgAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAABAQAAAAAAAACFAAAAAwEAAAAA////////CwAAABdjb20uaHAuaWZjLnR5cGVzLkFwcE9JRAAAAAEKAAAAAABN0kcAAAAADgAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAABAQAAAAAAAACGAAAAAwEAAAAA////////CwAAABdjb20uaHAuaWZjLnR5cGVzLkFwcE9JRAAAAAEKAAAAAABN0kgAAAAADgAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAABAQAAAAAAAACHAAAAAwEAAAAA////////CwAAABdjb20uaHAuaWZjLnR5cGVzLkFwcE9JRAAAAAEKAAAAAABN0kkAAAAADgAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAABAQAAAAAAAACIAAAAAwEAAAAA////////CwAAABdjb20uaHAuaWZjLnR5cGVzLkFwcE9JRAAAAAIKAAAAAABN0koKAAAAAABN0ksAAAAADgAAACJjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWx0ZXJJbmZvAAAAAQAAAAAFAQAAAAAATEukCwAAACVjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBDb25kaXRpb25JbmZvAAAAAAAAAAABAAAAAQEAAQAAIygAAAAAAAEAAAABAAALAAAAJGNvbS5ocC5pZmMucmVwLnJ1bGVzLklSdWxlRXhwcmVzc2lvbgAAAAALAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcE9yZGVySW5mbwAAAAALAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcE9yZGVySW5mbwAAAAALAAAAImNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZvcm1hdEluZm8AAAAAAAAAAAAAAQEBAQAAAAAADwAAADqs7QAFc3IAGWNvbS5ocC5pZmMudHlwZXMuQXBwQ29sb3IAAAAAAAAAAQIAAUkABXZhbHVleHCAAAAFDwAAADqs7QAFc3IAGWNvbS5ocC5pZmMudHlwZXMuQXBwQ29sb3IAAAAAAAAAAQIAAUkABXZhbHVleHCAAAAFAAAAAAEAAAAADwAAADqs7QAFc3IAGWNvbS5ocC5pZmMudHlwZXMuQXBwQ29sb3IAAAAAAAAAAQIAAUkABXZhbHVleHCAAAAPDgAAABhjb20uaHAuaWZjLnR5cGVzLkFwcEZvbnQAAAABAAAAAAAAAAAAAAABkAAAAAAAAAEAAAAADgAAABhjb20uaHAuaWZjLnR5cGVzLkFwcEZvbnQAAAABAAAAAAAAAAAAAAABkAAAAAAAAAEAAAAADwAAADqs7QAFc3IAGWNvbS5ocC5pZmMudHlwZXMuQXBwQ29sb3IAAAAAAAAAAQIAAUkABXZhbHVleHCAAAAFAA==');
INSERT INTO rep_views (viw_oid, viw_lockseq, viw_item) VALUES (140, 1, 'DgAAACRjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBDYXJkVmlld0luZm8AAAABAQAAAAAAAACMAAAAAQEAAAAAAExLpAABAAAAAAAAAIwLAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpZWxkSW5mbwAAAAYOAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpZWxkSW5mbwAAAAEBAAAAAAAAAI0AAAADAQAAAAD///////8LAAAAF2NvbS5ocC5pZmMudHlwZXMuQXBwT0lEAAAAAQoAAAAAAE3SRQAAAAAOAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpZWxkSW5mbwAAAAEBAAAAAAAAAI4AAAADAQAAAAD///////8LAAAAF2NvbS5ocC5pZmMudHlwZXMuQXBwT0lEAAAAAQoAAAAAAE3SRgAAAAAOAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpZWxkSW5mbwAAAAEBAAAAAAAAAI8AAAADAQAAAAD///////8LAAAAF2NvbS5ocC5pZmMudHlwZXMuQXBwT0lEAAAAAQoAAAAAAE3SRwAAAAAOAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpZWxkSW5mbwAAAAEBAAAAAAAAAJAAAAADAQAAAAD///////8LAAAAF2NvbS5ocC5pZmMudHlwZXMuQXBwT0lEAAAAAQoAAAAAAE3SSAAAAAAOAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpZWxkSW5mbwAAAAEBAAAAAAAAAJEAAAADAQAAAAD///////8LAAAAF2NvbS5ocC5pZmMudHlwZXMuQXBwT0lEAAAAAQoAAAAAAE3SSQAAAAAOAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpZWxkSW5mbwAAAAEBAAAAAAAAAJIAAAADAQAAAAD///////8LAAAAF2NvbS5ocC5pZmMudHlwZXMuQXBwT0lEAAAAAgoAAAAAAE3SSgoAAAAAAE3SSwAAAAAOAAAAImNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZpbHRlckluZm8AAAABAAAAAAUBAAAAAABMS6QLAAAAJWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcENvbmRpdGlvbkluZm8AAAAAAAAAAAEAAAABAQABAAAjKAABAAAAAQAAAAEAAAsAAAAkY29tLmhwLmlmYy5yZXAucnVsZXMuSVJ1bGVFeHByZXNzaW9uAAAAAAsAAAAhY29tLmhwLmlmYy5yZXAudmlld3MuQXBwT3JkZXJJbmZvAAAAAAsAAAAhY29tLmhwLmlmYy5yZXAudmlld3MuQXBwT3JkZXJJbmZvAAAAAAsAAAAiY29tLmhwLmlmYy5yZXAudmlld3MuQXBwRm9ybWF0SW5mbwAAAAAAAAAAAAABAQEBAAAAyA4AAAAYY29tLmhwLmlmYy50eXBlcy5BcHBGb250AAAAAQAAAAAAAAAAAAAAAZAAAAAAAAABAAAAAA4AAAAYY29tLmhwLmlmYy50eXBlcy5BcHBGb250AAAAAQAAAAAAAAAAAAAAAZAAAAAAAAABAAAAAAAAAAEB');
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (113, 1, 3, 130, 1);
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (114, 1, 3, 140, 0);
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (5000700, 1, 3, 281481595191297, 1);
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (5000701, 1, 3, 281481206431748, 1);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete, eac_modify_template) VALUES (115, 1, 3, 6810001, 1, 1, 1, 1, 1);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483242307586, 1, 5200008, 'true');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483589451778, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483292377090, 1, 5200009, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (2836463706, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281476946395248, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (244321, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448861, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448880, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448862, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448868, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448874, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448865, 1, 5200009, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448871, 1, 5200009, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484022448877, 1, 5200009, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479567769732, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479567769736, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479567769740, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479623344259, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479567769744, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281476957012045, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281476957405264, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479587496070, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318790332496, 1, 5200008, NULL);
INSERT INTO rep_email_templates (emt_oid, emt_lockseq, emt_name, emt_subject, emt_body) VALUES (281484266110981, 1, 'error', 'RE: [?]', '[?]');
INSERT INTO rep_email_templates (emt_oid, emt_lockseq, emt_name, emt_subject, emt_body) VALUES (281484266110990, 1, 'unknown', 'RE: [?]', '[?]');
INSERT INTO rep_email_templates (emt_oid, emt_lockseq, emt_name, emt_subject, emt_body) VALUES (170, 1, 'confirmation', 'RE: [?]', 'Call: [subject]');
INSERT INTO rep_email_commands (emc_oid, emc_lockseq, emc_command, emc_template, emc_access_level, emc_flag_1, emc_flag_2, emc_send_confirmation, emc_flag_3, emc_flag_4, emc_flag_5, emc_flag_6, emc_flag_7) VALUES (281484302614530, 1, 'new', 170, 281484285706242, 0, 0, 1, 0, 0, 0, 0, 0);
INSERT INTO rep_email_commands (emc_oid, emc_lockseq, emc_command, emc_template, emc_access_level, emc_flag_1, emc_flag_2, emc_send_confirmation, emc_flag_3, emc_flag_4, emc_flag_5, emc_flag_6, emc_flag_7) VALUES (281484302614539, 1, 'update', 170, 281484285706242, 0, 0, 1, 0, 0, 0, 0, 0);
INSERT INTO rep_email_commands (emc_oid, emc_lockseq, emc_command, emc_template, emc_access_level, emc_flag_1, emc_flag_2, emc_send_confirmation, emc_flag_3, emc_flag_4, emc_flag_5, emc_flag_6, emc_flag_7) VALUES (281484302614531, 1, 'historyline', 170, 281484285706242, 0, 0, 1, 0, 0, 0, 0, 0);
INSERT INTO rep_email_commands (emc_oid, emc_lockseq, emc_command, emc_template, emc_access_level, emc_flag_1, emc_flag_2, emc_send_confirmation, emc_flag_3, emc_flag_4, emc_flag_5, emc_flag_6, emc_flag_7) VALUES (281484302614532, 1, 'view', 170, 281484285706242, 0, 0, 1, 0, 0, 0, 0, 0);
INSERT INTO rep_email_commands (emc_oid, emc_lockseq, emc_command, emc_template, emc_access_level, emc_flag_1, emc_flag_2, emc_send_confirmation, emc_flag_3, emc_flag_4, emc_flag_5, emc_flag_6, emc_flag_7) VALUES (281484302614533, 1, 'list', 170, 281484285706242, 0, 0, 1, 0, 0, 0, 0, 0);
INSERT INTO rep_email_commands (emc_oid, emc_lockseq, emc_command, emc_template, emc_access_level, emc_flag_1, emc_flag_2, emc_send_confirmation, emc_flag_3, emc_flag_4, emc_flag_5, emc_flag_6, emc_flag_7) VALUES (281484302614538, 1, 'help', 170, 281484285706242, 0, 0, 1, 0, 0, 0, 0, 0);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484364677132, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484364677129, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484364677135, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484364677138, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484364677141, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484306677768, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484306677765, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479627014275, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484364677123, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479627014279, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478537019476, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484378636290, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318813204562, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318813204566, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281485927842131, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318789546088, 1, 5200006, '69338');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318810190363, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318810255440, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318810255444, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318812942421, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318812942417, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318812942425, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318812942429, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281476944822653, 1, 5200008, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500001, 'lng');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300001, 'rep_languages', 5500001, 5400001, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400001, 5300001, 'lng_oid', NULL, 21, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400002, 5300001, 'lng_lockseq', NULL, 29, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400003, 5300001, 'lng_locale', NULL, 2044, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400004, 5300001, 'lng_acronym', NULL, 2042, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400005, 5300001, 'lng_obj_text', NULL, 281478465519712, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400006, 5300001, 'lng_obj_item', NULL, 2898919518, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400007, 5300001, 'lng_obj_reg_oid', 5400708, 555679750, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400008, 5300001, 'lng_obj_subject', NULL, 69338, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400009, 5300001, 'lng_obj_created', NULL, 555024388, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400010, 5300001, 'lng_obj_mono', NULL, 281480895201284, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400011, 5300001, 'lng_obj_position', NULL, 428277764, 204, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400012, 5300001, 'lng_obj_attribute', NULL, 428277765, 204, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500002, 'tst');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300002, 'rep_text_statuses', 5500002, 5400013, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400013, 5300002, 'tst_oid', NULL, 21, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400014, 5300002, 'tst_lockseq', NULL, 29, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400015, 5300002, 'tst_new', NULL, 281478609567746, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400016, 5300002, 'tst_read', NULL, 281478609567749, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400017, 5300002, 'tst_order', NULL, 281478609567752, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400018, 5300002, 'tst_obj_text', NULL, 281478465519712, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400019, 5300002, 'tst_obj_item', NULL, 2898919518, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400020, 5300002, 'tst_obj_reg_oid', 5400708, 555679750, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400021, 5300002, 'tst_obj_subject', NULL, 69338, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400022, 5300002, 'tst_obj_created', NULL, 555024388, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400023, 5300002, 'tst_obj_mono', NULL, 281480895201284, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400024, 5300002, 'tst_obj_position', NULL, 428277764, 281478485114971, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400025, 5300002, 'tst_obj_attribute', NULL, 428277765, 281478485114971, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500003, 'lbl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300003, 'rep_labels', 5500003, 5400026, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400026, 5300003, 'lbl_oid', NULL, 21, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400027, 5300003, 'lbl_lockseq', NULL, 29, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400028, 5300003, 'lbl_name', NULL, 281478465847387, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400029, 5300003, 'lbl_obj_item', NULL, 2898919518, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400030, 5300003, 'lbl_obj_reg_oid', 5400708, 555679750, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400031, 5300003, 'lbl_obj_subject', NULL, 69338, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400032, 5300003, 'lbl_obj_mono', NULL, 281480895201284, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400033, 5300003, 'lbl_obj_position', NULL, 428277764, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400034, 5300003, 'lbl_obj_attribute', NULL, 428277765, 205, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500004, 'lal');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300004, 'rep_labels_locale', 5500004, 5400035, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400035, 5300004, 'lal_lbl_oid', 5400026, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400036, 5300004, 'lal_lng_oid', 5400001, 281478465716321, 205, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400037, 5300004, 'lal_text', NULL, 281478465519712, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400038, 5300004, 'lal_created', NULL, 555024388, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400039, 5300004, 'lal_acc_oid', 5400222, 645332993, 205, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400040, 5300004, 'lal_tst_oid', 5400013, 281478485114983, 205, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500005, 'mes');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300005, 'rep_messages', 5500005, 5400041, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400041, 5300005, 'mes_oid', NULL, 21, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400042, 5300005, 'mes_lockseq', NULL, 29, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400043, 5300005, 'mes_has_params', NULL, 2066, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400044, 5300005, 'mes_code', NULL, 372716, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400045, 5300005, 'mes_obj_item', NULL, 2898919518, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400046, 5300005, 'mes_obj_reg_oid', 5400708, 555679750, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400047, 5300005, 'mes_obj_subject', NULL, 69338, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400048, 5300005, 'mes_obj_mono', NULL, 281480895201284, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400049, 5300005, 'mes_obj_position', NULL, 428277764, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400050, 5300005, 'mes_obj_attribute', NULL, 428277765, 206, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500006, 'msl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300006, 'rep_messages_locale', 5500006, 5400051, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400051, 5300006, 'msl_mes_oid', 5400041, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400052, 5300006, 'msl_lng_oid', 5400001, 281478465716321, 206, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400053, 5300006, 'msl_text', NULL, 281478465519712, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400054, 5300006, 'msl_created', NULL, 555024388, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400055, 5300006, 'msl_acc_oid', 5400222, 645332993, 206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400056, 5300006, 'msl_tst_oid', 5400013, 281478485114983, 206, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500007, 'set');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300007, 'rep_general_settings', 5500007, 5400057, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400057, 5300007, 'set_oid', NULL, 21, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400058, 5300007, 'set_lockseq', NULL, 29, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400059, 5300007, 'set_att_oid', NULL, 281478377112020, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400060, 5300007, 'set_value', NULL, 155826, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400061, 5300007, 'set_obj_text', NULL, 281478465519712, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400062, 5300007, 'set_obj_item', NULL, 2898919518, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400063, 5300007, 'set_obj_reg_oid', 5400708, 555679750, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400064, 5300007, 'set_obj_subject', NULL, 69338, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400065, 5300007, 'set_obj_created', NULL, 555024388, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400066, 5300007, 'set_obj_mono', NULL, 281480895201284, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400067, 5300007, 'set_obj_position', NULL, 428277764, 155814, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400068, 5300007, 'set_obj_attribute', NULL, 428277765, 155814, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500008, 'car');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300008, 'rep_cartridges', 5500008, 5400069, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400069, 5300008, 'car_oid', NULL, 21, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400070, 5300008, 'car_lockseq', NULL, 29, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400071, 5300008, 'car_car_oid', NULL, 756350984, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400072, 5300008, 'car_name', NULL, 756350986, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400073, 5300008, 'car_obj_text', NULL, 281478465519712, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400074, 5300008, 'car_obj_item', NULL, 2898919518, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400075, 5300008, 'car_obj_reg_oid', 5400708, 555679750, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400076, 5300008, 'car_obj_subject', NULL, 69338, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400077, 5300008, 'car_obj_created', NULL, 555024388, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400078, 5300008, 'car_obj_mono', NULL, 281480895201284, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400079, 5300008, 'car_obj_position', NULL, 428277764, 756350981, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400080, 5300008, 'car_obj_attribute', NULL, 428277765, 756350981, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500009, 'uit');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300009, 'rep_ui_items', 5500009, 5400081, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400081, 5300009, 'uit_oid', NULL, 21, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400082, 5300009, 'uit_lockseq', NULL, 29, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400083, 5300009, 'uit_obj_text', NULL, 281478465519712, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400084, 5300009, 'uit_obj_item', NULL, 2898919518, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400085, 5300009, 'uit_obj_reg_oid', 5400708, 555679750, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400086, 5300009, 'uit_obj_subject', NULL, 69338, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400087, 5300009, 'uit_obj_created', NULL, 555024388, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400088, 5300009, 'uit_obj_mono', NULL, 281480895201284, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400089, 5300009, 'uit_obj_position', NULL, 428277764, 210, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400090, 5300009, 'uit_obj_attribute', NULL, 428277765, 210, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500010, 'uic');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300010, 'rep_ui_classes', 5500010, 5400091, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400091, 5300010, 'uic_oid', NULL, 21, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400092, 5300010, 'uic_lockseq', NULL, 29, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400093, 5300010, 'uic_class', NULL, 2102, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400094, 5300010, 'uic_obj_text', NULL, 281478465519712, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400095, 5300010, 'uic_obj_item', NULL, 2898919518, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400096, 5300010, 'uic_obj_reg_oid', 5400708, 555679750, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400097, 5300010, 'uic_obj_subject', NULL, 69338, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400098, 5300010, 'uic_obj_created', NULL, 555024388, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400099, 5300010, 'uic_obj_mono', NULL, 281480895201284, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400100, 5300010, 'uic_obj_position', NULL, 428277764, 5000002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400101, 5300010, 'uic_obj_attribute', NULL, 428277765, 5000002, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500011, 'dfm');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300011, 'rep_display_formats', 5500011, 5400102, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400102, 5300011, 'dfm_oid', NULL, 21, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400103, 5300011, 'dfm_lockseq', NULL, 29, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400104, 5300011, 'dfm_format', NULL, 351478, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400105, 5300011, 'dfm_obj_text', NULL, 281478465519712, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400106, 5300011, 'dfm_obj_item', NULL, 2898919518, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400107, 5300011, 'dfm_obj_reg_oid', 5400708, 555679750, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400108, 5300011, 'dfm_obj_subject', NULL, 69338, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400109, 5300011, 'dfm_obj_created', NULL, 555024388, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400110, 5300011, 'dfm_obj_mono', NULL, 281480895201284, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400111, 5300011, 'dfm_obj_position', NULL, 428277764, 5000003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400112, 5300011, 'dfm_obj_attribute', NULL, 428277765, 5000003, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500012, 'ent');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300012, 'ifc_entities', 5500012, 5400113, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400113, 5300012, 'ent_oid', NULL, 21, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400114, 5300012, 'ent_lockseq', NULL, 29, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400115, 5300012, 'ent_name', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400116, 5300012, 'ent_lbl_oid', 5400026, 236781569, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400117, 5300012, 'ent_ent_oid', NULL, 1023, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400118, 5300012, 'ent_code', NULL, 1025, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400119, 5300012, 'ent_query_restriction', NULL, 1141833729, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400120, 5300012, 'ent_mod_oid', NULL, 281478384844902, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400121, 5300012, 'ent_table_name', NULL, 10213, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400122, 5300012, 'ent_table_alias', NULL, 10214, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400123, 5300012, 'ent_entity_class', NULL, 10215, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400124, 5300012, 'ent_car_oid', NULL, 757727236, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400125, 5300012, 'ent_text', NULL, 10210, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400126, 5300012, 'ent_abstract', NULL, 987955203, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400127, 5300012, 'ent_hle_oid', NULL, 81142, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400128, 5300012, 'ent_search_atr_oid', NULL, 154719, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400129, 5300012, 'ent_show_in_codes', NULL, 155681, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400130, 5300012, 'ent_custom', NULL, 3474259972, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400131, 5300012, 'ent_custom_active', NULL, 4753260545, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400132, 5300012, 'ent_find_view', NULL, 281478354174046, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400133, 5300012, 'ent_authorizable', NULL, 281478371147870, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400134, 5300012, 'ent_icon', NULL, 281478647382017, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400135, 5300012, 'ent_api', NULL, 281484145459933, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400136, 5300012, 'ent_home_class', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400137, 5300012, 'ent_server_class', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400138, 5300012, 'ent_obj_text', NULL, 281478465519712, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400139, 5300012, 'ent_obj_item', NULL, 2898919518, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400140, 5300012, 'ent_obj_reg_oid', 5400708, 555679750, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400141, 5300012, 'ent_obj_subject', NULL, 69338, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400142, 5300012, 'ent_obj_created', NULL, 555024388, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400143, 5300012, 'ent_obj_mono', NULL, 281480895201284, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400144, 5300012, 'ent_obj_position', NULL, 428277764, 102, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400145, 5300012, 'ent_obj_attribute', NULL, 428277765, 102, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500013, 'atr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300013, 'ifc_attributes', 5500013, 5400146, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400146, 5300013, 'atr_oid', NULL, 21, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400147, 5300013, 'atr_lockseq', NULL, 29, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400148, 5300013, 'atr_name', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400149, 5300013, 'atr_lbl_oid', 5400026, 236781571, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400150, 5300013, 'atr_ent_oid', NULL, 1043, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400151, 5300013, 'atr_att_oid', NULL, 281478372131283, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400152, 5300013, 'atr_computed', NULL, 1047, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400153, 5300013, 'atr_uic_oid', 5400091, 281478372131285, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400154, 5300013, 'atr_default_show', NULL, 329580550, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400155, 5300013, 'atr_ordering', NULL, 329580551, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400156, 5300013, 'atr_minimum', NULL, 10412, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400157, 5300013, 'atr_maximum', NULL, 10413, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400158, 5300013, 'atr_custom', NULL, 1080295425, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400159, 5300013, 'atr_custom_active', NULL, 1080295428, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400160, 5300013, 'atr_all_categories', NULL, 69471, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400161, 5300013, 'atr_visible', NULL, 71495, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400162, 5300013, 'atr_dfm_oid', 5400102, 352039, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400163, 5300013, 'atr_required', NULL, 369245, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400164, 5300013, 'atr_help', NULL, 10414, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400165, 5300013, 'atr_calc_atr_oid', NULL, 281484035489799, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400166, 5300013, 'atr_calc_operator', NULL, 281484041126182, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400167, 5300013, 'atr_calc_value', NULL, 281484041126184, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400168, 5300013, 'atr_ent_oid_to', NULL, 281478380519522, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400169, 5300013, 'atr_dependent', NULL, 281478380519520, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400170, 5300013, 'atr_aggregation', NULL, 281478380519521, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400171, 5300013, 'atr_relation_to_parent', NULL, 281478380519524, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400172, 5300013, 'atr_obj_text', NULL, 281478465519712, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400173, 5300013, 'atr_obj_item', NULL, 2898919518, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400174, 5300013, 'atr_obj_reg_oid', 5400708, 555679750, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400175, 5300013, 'atr_obj_subject', NULL, 69338, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400176, 5300013, 'atr_obj_created', NULL, 555024388, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400177, 5300013, 'atr_obj_mono', NULL, 281480895201284, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400178, 5300013, 'atr_obj_position', NULL, 428277764, 104, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400179, 5300013, 'atr_obj_attribute', NULL, 428277765, 104, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500014, 'fin');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300014, 'rep_field_infos', 5500014, 5400180, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400180, 5300014, 'fin_oid', NULL, 21, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400181, 5300014, 'fin_lockseq', NULL, 29, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400182, 5300014, 'fin_type', NULL, 28, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400183, 5300014, 'fin_ent_oid', NULL, 428671011, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400184, 5300014, 'fin_position', NULL, 428015639, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400185, 5300014, 'fin_visible', NULL, 428015630, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400186, 5300014, 'fin_alignment', NULL, 428015633, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400187, 5300014, 'fin_width', NULL, 428015636, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400188, 5300014, 'fin_format', NULL, 232572, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400189, 5300014, 'fin_obj_text', NULL, 281478465519712, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400190, 5300014, 'fin_obj_item', NULL, 2898919518, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400191, 5300014, 'fin_obj_reg_oid', 5400708, 555679750, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400192, 5300014, 'fin_obj_subject', NULL, 69338, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400193, 5300014, 'fin_obj_created', NULL, 555024388, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400194, 5300014, 'fin_obj_mono', NULL, 281480895201284, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400195, 5300014, 'fin_obj_position', NULL, 428277764, 5000004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400196, 5300014, 'fin_obj_attribute', NULL, 428277765, 5000004, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500015, 'fia');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300015, 'rep_field_info_attributes', 5500015, 5400197, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400197, 5300015, 'fia_oid', NULL, 21, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400198, 5300015, 'fia_lockseq', NULL, 29, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400199, 5300015, 'fia_fin_oid', 5400180, 428277767, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400200, 5300015, 'fia_position', NULL, 428277764, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400201, 5300015, 'fia_atr_oid', NULL, 428277765, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400202, 5300015, 'fia_obj_text', NULL, 281478465519712, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400203, 5300015, 'fia_obj_item', NULL, 2898919518, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400204, 5300015, 'fia_obj_reg_oid', 5400708, 555679750, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400205, 5300015, 'fia_obj_subject', NULL, 69338, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400206, 5300015, 'fia_obj_created', NULL, 555024388, 5000005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400207, 5300015, 'fia_obj_mono', NULL, 281480895201284, 5000005, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500016, 'apr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300016, 'rep_attribute_properties', 5500016, 5400208, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400208, 5300016, 'apr_oid', NULL, 21, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400209, 5300016, 'apr_lockseq', NULL, 29, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400210, 5300016, 'apr_ent_oid', NULL, 281481099018248, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400211, 5300016, 'apr_atr_oid', NULL, 281481099935745, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400212, 5300016, 'apr_required', NULL, 281481099935747, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400213, 5300016, 'apr_show_related', NULL, 281481099935748, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400214, 5300016, 'apr_obj_text', NULL, 281478465519712, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400215, 5300016, 'apr_obj_item', NULL, 2898919518, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400216, 5300016, 'apr_obj_reg_oid', 5400708, 555679750, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400217, 5300016, 'apr_obj_subject', NULL, 69338, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400218, 5300016, 'apr_obj_created', NULL, 555024388, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400219, 5300016, 'apr_obj_mono', NULL, 281480895201284, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400220, 5300016, 'apr_obj_position', NULL, 428277764, 281481099018241, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400221, 5300016, 'apr_obj_attribute', NULL, 428277765, 281481099018241, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500017, 'acc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300017, 'rep_accounts', 5500017, 5400222, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400222, 5300017, 'acc_oid', NULL, 21, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400223, 5300017, 'acc_lockseq', NULL, 29, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400224, 5300017, 'acc_type', NULL, 28, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400225, 5300017, 'acc_name', NULL, 2012, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400226, 5300017, 'acc_password', NULL, 2013, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400227, 5300017, 'acc_display_name', NULL, 71343, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400228, 5300017, 'acc_disabled', NULL, 150875, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400229, 5300017, 'acc_language', NULL, 281483296244209, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400230, 5300017, 'acc_time_zone', NULL, 281483296244214, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400231, 5300017, 'acc_concurrent', NULL, 281483499077639, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400232, 5300017, 'acc_integration', NULL, 3557883912, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400233, 5300017, 'acc_password_date', NULL, 281483615010818, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400234, 5300017, 'acc_flag', NULL, 281483499077634, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400235, 5300017, 'acc_short_date_style', NULL, 281479105347693, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400236, 5300017, 'acc_medium_date_style', NULL, 281479105347699, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400237, 5300017, 'acc_long_date_style', NULL, 281479105347705, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400238, 5300017, 'acc_short_time_style', NULL, 281479105347711, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400239, 5300017, 'acc_medium_time_style', NULL, 281479105347717, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400240, 5300017, 'acc_long_time_style', NULL, 281479105347723, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400241, 5300017, 'acc_currency_decimal_symbol', NULL, 281479141720547, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400242, 5300017, 'acc_currency_leading_zero', NULL, 281479141720538, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400243, 5300017, 'acc_currency_grouping_symbol', NULL, 281479141720551, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400244, 5300017, 'acc_currency_negative_prefix', NULL, 281479141720563, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400245, 5300017, 'acc_currency_negative_suffix', NULL, 281479141720566, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400246, 5300017, 'acc_currency_decimals', NULL, 281479141720548, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400247, 5300017, 'acc_currency_group_digits', NULL, 281479141720554, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400248, 5300017, 'acc_currency_positive_prefix', NULL, 281479141720557, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400249, 5300017, 'acc_currency_positive_suffix', NULL, 281479141720560, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400250, 5300017, 'acc_number_decimal_symbol', NULL, 281479141720591, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400251, 5300017, 'acc_number_leading_zero', NULL, 281479141720587, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400252, 5300017, 'acc_number_grouping_symbol', NULL, 281479141720597, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400253, 5300017, 'acc_number_negative_prefix', NULL, 281479141720609, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400254, 5300017, 'acc_number_negative_suffix', NULL, 281479141720612, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400255, 5300017, 'acc_number_decimals', NULL, 281479141720594, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400256, 5300017, 'acc_number_group_digits', NULL, 281479141720600, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400257, 5300017, 'acc_number_positive_prefix', NULL, 281479141720603, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400258, 5300017, 'acc_number_positive_suffix', NULL, 281479141720606, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400259, 5300017, 'acc_date_dfm_oid', 5400102, 281479105347732, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400260, 5300017, 'acc_date_time_dfm_oid', 5400102, 281479105347729, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400261, 5300017, 'acc_time_dfm_oid', 5400102, 281479105347735, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400262, 5300017, 'acc_obj_text', NULL, 281478465519712, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400263, 5300017, 'acc_obj_item', NULL, 2898919518, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400264, 5300017, 'acc_obj_reg_oid', 5400708, 555679750, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400265, 5300017, 'acc_obj_subject', NULL, 69338, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400266, 5300017, 'acc_obj_created', NULL, 555024388, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400267, 5300017, 'acc_obj_mono', NULL, 281480895201284, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400268, 5300017, 'acc_obj_position', NULL, 428277764, 201, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400269, 5300017, 'acc_obj_attribute', NULL, 428277765, 201, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500018, 'per');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300018, 'rep_persons', 5500018, 5400270, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400270, 5300018, 'per_oid', NULL, 21, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400271, 5300018, 'per_lockseq', NULL, 29, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400272, 5300018, 'per_acc_oid', 5400222, 642973697, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400273, 5300018, 'per_obj_text', NULL, 281478465519712, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400274, 5300018, 'per_obj_item', NULL, 2898919518, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400275, 5300018, 'per_obj_reg_oid', 5400708, 555679750, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400276, 5300018, 'per_obj_subject', NULL, 69338, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400277, 5300018, 'per_obj_created', NULL, 555024388, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400278, 5300018, 'per_obj_mono', NULL, 281480895201284, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400279, 5300018, 'per_obj_position', NULL, 428277764, 555155484, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400280, 5300018, 'per_obj_attribute', NULL, 428277765, 555155484, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500019, 'rol');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300019, 'rep_roles', 5500019, 5400281, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400281, 5300019, 'rol_oid', NULL, 21, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400282, 5300019, 'rol_lockseq', NULL, 29, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400283, 5300019, 'rol_change_options', NULL, 281480598061261, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400284, 5300019, 'rol_customize_toolbar', NULL, 281480598061257, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400285, 5300019, 'rol_define_shortcut_groups', NULL, 281480598061253, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400286, 5300019, 'rol_define_shortcuts', NULL, 281480598061249, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400287, 5300019, 'rol_define_views', NULL, 281480598061245, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400288, 5300019, 'rol_internet_browser', NULL, 281480598061265, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400289, 5300019, 'rol_update_all', NULL, 281480975155201, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400290, 5300019, 'rol_customize_system_views', NULL, 281485031506263, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400291, 5300019, 'rol_obj_text', NULL, 281478465519712, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400292, 5300019, 'rol_obj_item', NULL, 2898919518, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400293, 5300019, 'rol_obj_reg_oid', 5400708, 555679750, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400294, 5300019, 'rol_obj_subject', NULL, 69338, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400295, 5300019, 'rol_obj_created', NULL, 555024388, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400296, 5300019, 'rol_obj_mono', NULL, 281480895201284, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400297, 5300019, 'rol_obj_position', NULL, 428277764, 202, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400298, 5300019, 'rol_obj_attribute', NULL, 428277765, 202, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500020, 'aro');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300020, 'rep_account_roles', 5500020, 5400299, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400299, 5300020, 'aro_oid', NULL, 21, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400300, 5300020, 'aro_lockseq', NULL, 29, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400301, 5300020, 'aro_rol_oid', NULL, 2223, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400302, 5300020, 'aro_acc_oid', NULL, 2222, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400303, 5300020, 'aro_obj_text', NULL, 281478465519712, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400304, 5300020, 'aro_obj_item', NULL, 2898919518, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400305, 5300020, 'aro_obj_reg_oid', 5400708, 555679750, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400306, 5300020, 'aro_obj_subject', NULL, 69338, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400307, 5300020, 'aro_obj_created', NULL, 555024388, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400308, 5300020, 'aro_obj_mono', NULL, 281480895201284, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400309, 5300020, 'aro_obj_position', NULL, 428277764, 222, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400310, 5300020, 'aro_obj_attribute', NULL, 428277765, 222, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500021, 'rin');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300021, 'rep_role_includes', 5500021, 5400311, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400311, 5300021, 'rin_oid', NULL, 21, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400312, 5300021, 'rin_lockseq', NULL, 29, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400313, 5300021, 'rin_rol_oid', NULL, 2232, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400314, 5300021, 'rin_by_rol_oid', NULL, 2233, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400315, 5300021, 'rin_obj_text', NULL, 281478465519712, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400316, 5300021, 'rin_obj_item', NULL, 2898919518, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400317, 5300021, 'rin_obj_reg_oid', 5400708, 555679750, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400318, 5300021, 'rin_obj_subject', NULL, 69338, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400319, 5300021, 'rin_obj_created', NULL, 555024388, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400320, 5300021, 'rin_obj_mono', NULL, 281480895201284, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400321, 5300021, 'rin_obj_position', NULL, 428277764, 223, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400322, 5300021, 'rin_obj_attribute', NULL, 428277765, 223, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500022, 'fol');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300022, 'rep_folders', 5500022, 5400323, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400323, 5300022, 'fol_oid', NULL, 21, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400324, 5300022, 'fol_lockseq', NULL, 29, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400325, 5300022, 'fol_mono', NULL, 281480895201284, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400326, 5300022, 'fol_fol_oid', 5400323, 5100003, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400327, 5300022, 'fol_obj_text', NULL, 281478465519712, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400328, 5300022, 'fol_obj_item', NULL, 2898919518, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400329, 5300022, 'fol_obj_reg_oid', 5400708, 555679750, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400330, 5300022, 'fol_obj_subject', NULL, 69338, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400331, 5300022, 'fol_obj_created', NULL, 555024388, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400332, 5300022, 'fol_obj_position', NULL, 428277764, 396748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400333, 5300022, 'fol_obj_attribute', NULL, 428277765, 396748, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500023, 'eac');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300023, 'rep_entity_access', 5500023, 5400334, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400334, 5300023, 'eac_oid', NULL, 21, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400335, 5300023, 'eac_lockseq', NULL, 29, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400336, 5300023, 'eac_role', 5400281, 2242, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400337, 5300023, 'eac_entity', NULL, 2243, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400338, 5300023, 'eac_view', NULL, 2244, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400339, 5300023, 'eac_modify', NULL, 2245, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400340, 5300023, 'eac_insert', NULL, 2246, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400341, 5300023, 'eac_delete', NULL, 2247, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400342, 5300023, 'eac_modify_template', NULL, 281478735659009, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400343, 5300023, 'eac_flag_281481166520354', NULL, 281481166520354, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400344, 5300023, 'eac_flag_281481166520361', NULL, 281481166520361, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400345, 5300023, 'eac_flag_281481166520368', NULL, 281481166520368, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400346, 5300023, 'eac_flag_281481166520375', NULL, 281481166520375, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400347, 5300023, 'eac_flag_281481166520330', NULL, 281481166520330, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400348, 5300023, 'eac_flag_281481166520323', NULL, 281481166520323, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400349, 5300023, 'eac_flag_281481166520347', NULL, 281481166520347, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400350, 5300023, 'eac_flag_281481166520340', NULL, 281481166520340, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400351, 5300023, 'eac_flag_281481166520382', NULL, 281481166520382, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400352, 5300023, 'eac_flag_281481166520389', NULL, 281481166520389, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400353, 5300023, 'eac_flag_281481166520396', NULL, 281481166520396, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400354, 5300023, 'eac_flag_281481166520403', NULL, 281481166520403, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400355, 5300023, 'eac_status_from', NULL, 281484113871527, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400356, 5300023, 'eac_status_to', NULL, 281484113871530, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400357, 5300023, 'eac_fol_oid', 5400323, 281481166520321, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400358, 5300023, 'eac_obj_text', NULL, 281478465519712, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400359, 5300023, 'eac_obj_item', NULL, 2898919518, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400360, 5300023, 'eac_obj_reg_oid', 5400708, 555679750, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400361, 5300023, 'eac_obj_subject', NULL, 69338, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400362, 5300023, 'eac_obj_created', NULL, 555024388, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400363, 5300023, 'eac_obj_mono', NULL, 281480895201284, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400364, 5300023, 'eac_obj_position', NULL, 428277764, 224, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400365, 5300023, 'eac_obj_attribute', NULL, 428277765, 224, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500024, 'aac');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300024, 'rep_attribute_access', 5500024, 5400366, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400366, 5300024, 'aac_oid', NULL, 21, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400367, 5300024, 'aac_lockseq', NULL, 29, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400368, 5300024, 'aac_eac_oid', 5400334, 2252, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400369, 5300024, 'aac_atr_oid', NULL, 2253, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400370, 5300024, 'aac_allowed', NULL, 2255, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400371, 5300024, 'aac_obj_text', NULL, 281478465519712, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400372, 5300024, 'aac_obj_item', NULL, 2898919518, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400373, 5300024, 'aac_obj_reg_oid', 5400708, 555679750, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400374, 5300024, 'aac_obj_subject', NULL, 69338, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400375, 5300024, 'aac_obj_created', NULL, 555024388, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400376, 5300024, 'aac_obj_mono', NULL, 281480895201284, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400377, 5300024, 'aac_obj_position', NULL, 428277764, 225, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400378, 5300024, 'aac_obj_attribute', NULL, 428277765, 225, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500025, 'frm');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300025, 'rep_forms', 5500025, 5400379, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400379, 5300025, 'frm_oid', NULL, 21, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400380, 5300025, 'frm_lockseq', NULL, 29, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400381, 5300025, 'frm_ent_oid', NULL, 2083, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400382, 5300025, 'frm_name', NULL, 281478465519712, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400383, 5300025, 'frm_x', NULL, 281479473922049, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400384, 5300025, 'frm_y', NULL, 281479473922050, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400385, 5300025, 'frm_obj_item', NULL, 2898919518, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400386, 5300025, 'frm_obj_reg_oid', 5400708, 555679750, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400387, 5300025, 'frm_obj_subject', NULL, 69338, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400388, 5300025, 'frm_obj_created', NULL, 555024388, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400389, 5300025, 'frm_obj_mono', NULL, 281480895201284, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400390, 5300025, 'frm_obj_position', NULL, 428277764, 208, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400391, 5300025, 'frm_obj_attribute', NULL, 428277765, 208, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500026, 'fpg');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300026, 'rep_form_pages', 5500026, 5400392, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400392, 5300026, 'fpg_oid', NULL, 21, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400393, 5300026, 'fpg_lockseq', NULL, 29, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400394, 5300026, 'fpg_frm_oid', NULL, 2095, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400395, 5300026, 'fpg_page', NULL, 2092, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400396, 5300026, 'fpg_name', NULL, 281478465519712, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400397, 5300026, 'fpg_obj_item', NULL, 2898919518, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400398, 5300026, 'fpg_obj_reg_oid', 5400708, 555679750, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400399, 5300026, 'fpg_obj_subject', NULL, 69338, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400400, 5300026, 'fpg_obj_created', NULL, 555024388, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400401, 5300026, 'fpg_obj_mono', NULL, 281480895201284, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400402, 5300026, 'fpg_obj_position', NULL, 428277764, 209, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400403, 5300026, 'fpg_obj_attribute', NULL, 428277765, 209, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500027, 'fpa');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300027, 'rep_form_page_attributes', 5500027, 5400404, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400404, 5300027, 'fpa_oid', NULL, 21, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400405, 5300027, 'fpa_lockseq', NULL, 29, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400406, 5300027, 'fpa_fpg_oid', 5400392, 2122, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400407, 5300027, 'fpa_atr_oid', NULL, 2123, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400408, 5300027, 'fpa_tab', NULL, 281478970868174, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400409, 5300027, 'fpa_banner', NULL, 281478970868178, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400410, 5300027, 'fpa_text', NULL, 281478465519712, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400411, 5300027, 'fpa_field_name', NULL, 2124, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400412, 5300027, 'fpa_obj_item', NULL, 2898919518, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400413, 5300027, 'fpa_obj_reg_oid', 5400708, 555679750, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400414, 5300027, 'fpa_obj_subject', NULL, 69338, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400415, 5300027, 'fpa_obj_created', NULL, 555024388, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400416, 5300027, 'fpa_obj_mono', NULL, 281480895201284, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400417, 5300027, 'fpa_obj_position', NULL, 428277764, 212, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400418, 5300027, 'fpa_obj_attribute', NULL, 428277765, 212, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500028, 'viw');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300028, 'rep_views', 5500028, 5400419, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400419, 5300028, 'viw_oid', NULL, 21, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400420, 5300028, 'viw_lockseq', NULL, 29, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400421, 5300028, 'viw_item', NULL, 2898919518, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400422, 5300028, 'viw_obj_text', NULL, 281478465519712, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400423, 5300028, 'viw_obj_reg_oid', 5400708, 555679750, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400424, 5300028, 'viw_obj_subject', NULL, 69338, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400425, 5300028, 'viw_obj_created', NULL, 555024388, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400426, 5300028, 'viw_obj_mono', NULL, 281480895201284, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400427, 5300028, 'viw_obj_position', NULL, 428277764, 5000006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400428, 5300028, 'viw_obj_attribute', NULL, 428277765, 5000006, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500029, 'tct');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300029, 'rep_template_categories', 5500029, 5400429, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400429, 5300029, 'tct_oid', NULL, 21, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400430, 5300029, 'tct_lockseq', NULL, 29, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400431, 5300029, 'tct_text', NULL, 281478465519712, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400432, 5300029, 'tct_obj_item', NULL, 2898919518, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400433, 5300029, 'tct_obj_reg_oid', 5400708, 555679750, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400434, 5300029, 'tct_obj_subject', NULL, 69338, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400435, 5300029, 'tct_obj_created', NULL, 555024388, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400436, 5300029, 'tct_obj_mono', NULL, 281480895201284, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400437, 5300029, 'tct_obj_position', NULL, 428277764, 5000160, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400438, 5300029, 'tct_obj_attribute', NULL, 428277765, 5000160, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500030, 'tfo');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300030, 'rep_template_folders', 5500030, 5400439, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400439, 5300030, 'tfo_oid', NULL, 21, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400440, 5300030, 'tfo_lockseq', NULL, 29, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400441, 5300030, 'tfo_text', NULL, 281478465519712, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400442, 5300030, 'tfo_obj_item', NULL, 2898919518, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400443, 5300030, 'tfo_obj_reg_oid', 5400708, 555679750, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400444, 5300030, 'tfo_obj_subject', NULL, 69338, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400445, 5300030, 'tfo_obj_created', NULL, 555024388, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400446, 5300030, 'tfo_obj_mono', NULL, 281480895201284, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400447, 5300030, 'tfo_obj_position', NULL, 428277764, 5000161, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400448, 5300030, 'tfo_obj_attribute', NULL, 428277765, 5000161, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500031, 'tpl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300031, 'rep_templates', 5500031, 5400449, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400449, 5300031, 'tpl_oid', NULL, 21, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400450, 5300031, 'tpl_lockseq', NULL, 29, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400451, 5300031, 'tpl_ent_oid', 5400113, 81692, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400452, 5300031, 'tpl_description', NULL, 81694, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400453, 5300031, 'tpl_tct_oid', 5400429, 281480851816637, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400454, 5300031, 'tpl_tfo_oid', 5400439, 633318810911259, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400455, 5300031, 'tpl_enabled', NULL, 281484479693080, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400456, 5300031, 'tpl_blocked', NULL, 281478301876364, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400457, 5300031, 'tpl_obj_text', NULL, 281478465519712, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400458, 5300031, 'tpl_obj_item', NULL, 2898919518, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400459, 5300031, 'tpl_obj_reg_oid', 5400708, 555679750, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400460, 5300031, 'tpl_obj_subject', NULL, 69338, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400461, 5300031, 'tpl_obj_created', NULL, 555024388, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400462, 5300031, 'tpl_obj_mono', NULL, 281480895201284, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400463, 5300031, 'tpl_obj_position', NULL, 428277764, 81687, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400464, 5300031, 'tpl_obj_attribute', NULL, 428277765, 81687, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500032, 'tpv');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300032, 'rep_template_values', 5500032, 5400465, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400465, 5300032, 'tpv_oid', NULL, 21, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400466, 5300032, 'tpv_lockseq', NULL, 29, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400467, 5300032, 'tpv_tpl_oid', NULL, 81769, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400468, 5300032, 'tpv_atr_oid', NULL, 81771, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400469, 5300032, 'tpv_ent_oid', NULL, 151676, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400470, 5300032, 'tpv_value', NULL, 81776, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400471, 5300032, 'tpv_value2', NULL, 281478300958846, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400472, 5300032, 'tpv_rol_oid', NULL, 281478711672833, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400473, 5300032, 'tpv_obj_text', NULL, 281478465519712, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400474, 5300032, 'tpv_obj_item', NULL, 2898919518, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400475, 5300032, 'tpv_obj_reg_oid', 5400708, 555679750, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400476, 5300032, 'tpv_obj_subject', NULL, 69338, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400477, 5300032, 'tpv_obj_created', NULL, 555024388, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400478, 5300032, 'tpv_obj_mono', NULL, 281480895201284, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400479, 5300032, 'tpv_obj_position', NULL, 428277764, 81764, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400480, 5300032, 'tpv_obj_attribute', NULL, 428277765, 81764, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500033, 'tes');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300033, 'rep_template_set_values', 5500033, 5400481, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400481, 5300033, 'tes_oid', NULL, 21, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400482, 5300033, 'tes_lockseq', NULL, 29, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400483, 5300033, 'tes_tpv_oid', 5400465, 152671, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400484, 5300033, 'tes_tpl_oid', NULL, 152674, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400485, 5300033, 'tes_obj_text', NULL, 281478465519712, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400486, 5300033, 'tes_obj_item', NULL, 2898919518, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400487, 5300033, 'tes_obj_reg_oid', 5400708, 555679750, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400488, 5300033, 'tes_obj_subject', NULL, 69338, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400489, 5300033, 'tes_obj_created', NULL, 555024388, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400490, 5300033, 'tes_obj_mono', NULL, 281480895201284, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400491, 5300033, 'tes_obj_position', NULL, 428277764, 152665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400492, 5300033, 'tes_obj_attribute', NULL, 428277765, 152665, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500034, 'uir');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300034, 'rep_ui_rules', 5500034, 5400493, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400493, 5300034, 'uir_oid', NULL, 21, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400494, 5300034, 'uir_lockseq', NULL, 29, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400495, 5300034, 'uir_item', NULL, 2898919518, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400496, 5300034, 'uir_obj_text', NULL, 281478465519712, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400497, 5300034, 'uir_obj_reg_oid', 5400708, 555679750, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400498, 5300034, 'uir_obj_subject', NULL, 69338, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400499, 5300034, 'uir_obj_created', NULL, 555024388, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400500, 5300034, 'uir_obj_mono', NULL, 281480895201284, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400501, 5300034, 'uir_obj_position', NULL, 428277764, 281481206431748, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400502, 5300034, 'uir_obj_attribute', NULL, 428277765, 281481206431748, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500035, 'urn');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300035, 'rep_ui_rule_notifications', 5500035, 5400503, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400503, 5300035, 'urn_oid', NULL, 21, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400504, 5300035, 'urn_lockseq', NULL, 29, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400505, 5300035, 'urn_uir_oid', NULL, 281478317736014, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400506, 5300035, 'urn_text', NULL, 281478465519712, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400507, 5300035, 'urn_obj_item', NULL, 2898919518, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400508, 5300035, 'urn_obj_reg_oid', 5400708, 555679750, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400509, 5300035, 'urn_obj_subject', NULL, 69338, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400510, 5300035, 'urn_obj_created', NULL, 555024388, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400511, 5300035, 'urn_obj_mono', NULL, 281480895201284, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400512, 5300035, 'urn_obj_position', NULL, 428277764, 281478317736013, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400513, 5300035, 'urn_obj_attribute', NULL, 428277765, 281478317736013, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500036, 'cpa');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300036, 'rep_copy_attributes', 5500036, 5400514, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400514, 5300036, 'cpa_oid', NULL, 21, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400515, 5300036, 'cpa_lockseq', NULL, 29, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400516, 5300036, 'cpa_item', NULL, 2898919518, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400517, 5300036, 'cpa_obj_text', NULL, 281478465519712, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400518, 5300036, 'cpa_obj_reg_oid', 5400708, 555679750, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400519, 5300036, 'cpa_obj_subject', NULL, 69338, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400520, 5300036, 'cpa_obj_created', NULL, 555024388, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400521, 5300036, 'cpa_obj_mono', NULL, 281480895201284, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400522, 5300036, 'cpa_obj_position', NULL, 428277764, 281480818655240, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400523, 5300036, 'cpa_obj_attribute', NULL, 428277765, 281480818655240, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500037, 'dbr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300037, 'rep_db_rules', 5500037, 5400524, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400524, 5300037, 'dbr_oid', NULL, 21, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400525, 5300037, 'dbr_lockseq', NULL, 29, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400526, 5300037, 'dbr_item', NULL, 2898919518, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400527, 5300037, 'dbr_obj_text', NULL, 281478465519712, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400528, 5300037, 'dbr_obj_reg_oid', 5400708, 555679750, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400529, 5300037, 'dbr_obj_subject', NULL, 69338, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400530, 5300037, 'dbr_obj_created', NULL, 555024388, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400531, 5300037, 'dbr_obj_mono', NULL, 281480895201284, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400532, 5300037, 'dbr_obj_position', NULL, 428277764, 281481595191297, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400533, 5300037, 'dbr_obj_attribute', NULL, 428277765, 281481595191297, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500038, 'fac');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300038, 'rep_form_access', 5500038, 5400534, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400534, 5300038, 'fac_oid', NULL, 21, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400535, 5300038, 'fac_lockseq', NULL, 29, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400536, 5300038, 'fac_rol_oid', 5400281, 2842427414, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400537, 5300038, 'fac_frm_oid', 5400379, 2845376631, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400538, 5300038, 'fac_default', NULL, 281478444154990, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400539, 5300038, 'fac_obj_text', NULL, 281478465519712, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400540, 5300038, 'fac_obj_item', NULL, 2898919518, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400541, 5300038, 'fac_obj_reg_oid', 5400708, 555679750, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400542, 5300038, 'fac_obj_subject', NULL, 69338, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400543, 5300038, 'fac_obj_created', NULL, 555024388, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400544, 5300038, 'fac_obj_mono', NULL, 281480895201284, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400545, 5300038, 'fac_obj_position', NULL, 428277764, 2842427410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400546, 5300038, 'fac_obj_attribute', NULL, 428277765, 2842427410, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500039, 'aca');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300039, 'rep_action_access', 5500039, 5400547, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400547, 5300039, 'aca_oid', NULL, 21, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400548, 5300039, 'aca_lockseq', NULL, 29, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400549, 5300039, 'aca_rol_oid', 5400281, 2857959519, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400550, 5300039, 'aca_action', NULL, 2857959521, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400551, 5300039, 'aca_obj_text', NULL, 281478465519712, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400552, 5300039, 'aca_obj_item', NULL, 2898919518, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400553, 5300039, 'aca_obj_reg_oid', 5400708, 555679750, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400554, 5300039, 'aca_obj_subject', NULL, 69338, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400555, 5300039, 'aca_obj_created', NULL, 555024388, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400556, 5300039, 'aca_obj_mono', NULL, 281480895201284, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400557, 5300039, 'aca_obj_position', NULL, 428277764, 2857959516, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400558, 5300039, 'aca_obj_attribute', NULL, 428277765, 2857959516, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500040, 'vac');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300040, 'rep_view_access', 5500040, 5400559, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400559, 5300040, 'vac_oid', NULL, 21, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400560, 5300040, 'vac_lockseq', NULL, 29, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400561, 5300040, 'vac_rol_oid', 5400281, 2848784391, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400562, 5300040, 'vac_viw_oid', 5400419, 2848784393, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400563, 5300040, 'vac_default', NULL, 281478444154994, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400564, 5300040, 'vac_obj_text', NULL, 281478465519712, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400565, 5300040, 'vac_obj_item', NULL, 2898919518, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400566, 5300040, 'vac_obj_reg_oid', 5400708, 555679750, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400567, 5300040, 'vac_obj_subject', NULL, 69338, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400568, 5300040, 'vac_obj_created', NULL, 555024388, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400569, 5300040, 'vac_obj_mono', NULL, 281480895201284, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400570, 5300040, 'vac_obj_position', NULL, 428277764, 2848784388, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400571, 5300040, 'vac_obj_attribute', NULL, 428277765, 2848784388, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500041, 'tac');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300041, 'rep_template_access', 5500041, 5400572, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400572, 5300041, 'tac_oid', NULL, 21, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400573, 5300041, 'tac_lockseq', NULL, 29, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400574, 5300041, 'tac_rol_oid', 5400281, 2858156059, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400575, 5300041, 'tac_tpl_oid', 5400449, 2858156061, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400576, 5300041, 'tac_default', NULL, 281478444154992, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400577, 5300041, 'tac_obj_text', NULL, 281478465519712, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400578, 5300041, 'tac_obj_item', NULL, 2898919518, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400579, 5300041, 'tac_obj_reg_oid', 5400708, 555679750, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400580, 5300041, 'tac_obj_subject', NULL, 69338, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400581, 5300041, 'tac_obj_created', NULL, 555024388, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400582, 5300041, 'tac_obj_mono', NULL, 281480895201284, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400583, 5300041, 'tac_obj_position', NULL, 428277764, 2858156056, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400584, 5300041, 'tac_obj_attribute', NULL, 428277765, 2858156056, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500042, 'dfl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300042, 'rep_defaults', 5500042, 5400585, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400585, 5300042, 'dfl_oid', NULL, 21, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400586, 5300042, 'dfl_lockseq', NULL, 29, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400587, 5300042, 'dfl_frm_oid', NULL, 281481151971340, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400588, 5300042, 'dfl_tpl_oid', NULL, 281481151971342, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400589, 5300042, 'dfl_viw_oid', NULL, 281481151971344, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400590, 5300042, 'dfl_acc_oid', NULL, 281481151971348, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400591, 5300042, 'dfl_rol_oid', NULL, 281481151971346, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400592, 5300042, 'dfl_obj_text', NULL, 281478465519712, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400593, 5300042, 'dfl_obj_item', NULL, 2898919518, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400594, 5300042, 'dfl_obj_reg_oid', 5400708, 555679750, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400595, 5300042, 'dfl_obj_subject', NULL, 69338, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400596, 5300042, 'dfl_obj_created', NULL, 555024388, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400597, 5300042, 'dfl_obj_mono', NULL, 281480895201284, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400598, 5300042, 'dfl_obj_position', NULL, 428277764, 281481151971329, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400599, 5300042, 'dfl_obj_attribute', NULL, 428277765, 281481151971329, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500043, 'ses');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300043, 'rep_sessions', 5500043, 5400600, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400600, 5300043, 'ses_oid', NULL, 21, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400601, 5300043, 'ses_lockseq', NULL, 29, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400602, 5300043, 'ses_logon_time', NULL, 4046520324, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400603, 5300043, 'ses_acc_oid', NULL, 4046520325, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400604, 5300043, 'ses_server_ipaddress', NULL, 4046520328, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400605, 5300043, 'ses_server_ipport', NULL, 281483322392579, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400606, 5300043, 'ses_client_hostname', NULL, 4046520335, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400607, 5300043, 'ses_client_ipport', NULL, 4046520342, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400608, 5300043, 'ses_thread', NULL, 281481371713537, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400609, 5300043, 'ses_markedforremoval', NULL, 281483596660740, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400610, 5300043, 'ses_integration', NULL, 281483938431711, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400611, 5300043, 'ses_svi_oid', NULL, 281479488669846, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400612, 5300043, 'ses_obj_text', NULL, 281478465519712, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400613, 5300043, 'ses_obj_item', NULL, 2898919518, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400614, 5300043, 'ses_obj_reg_oid', 5400708, 555679750, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400615, 5300043, 'ses_obj_subject', NULL, 69338, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400616, 5300043, 'ses_obj_created', NULL, 555024388, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400617, 5300043, 'ses_obj_mono', NULL, 281480895201284, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400618, 5300043, 'ses_obj_position', NULL, 428277764, 4046520321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400619, 5300043, 'ses_obj_attribute', NULL, 428277765, 4046520321, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500044, 'lic');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300044, 'rep_licenses', 5500044, 5400620, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400620, 5300044, 'lic_oid', NULL, 21, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400621, 5300044, 'lic_lockseq', NULL, 29, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400622, 5300044, 'lic_licensekey', NULL, 281480198029314, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400623, 5300044, 'lic_licenseannotation', NULL, 281480198029315, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400624, 5300044, 'lic_obj_text', NULL, 281478465519712, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400625, 5300044, 'lic_obj_item', NULL, 2898919518, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400626, 5300044, 'lic_obj_reg_oid', 5400708, 555679750, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400627, 5300044, 'lic_obj_subject', NULL, 69338, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400628, 5300044, 'lic_obj_created', NULL, 555024388, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400629, 5300044, 'lic_obj_mono', NULL, 281480895201284, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400630, 5300044, 'lic_obj_position', NULL, 428277764, 281480198029313, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400631, 5300044, 'lic_obj_attribute', NULL, 428277765, 281480198029313, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500045, 'tzn');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300045, 'rep_time_zones', 5500045, 5400632, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400632, 5300045, 'tzn_oid', NULL, 21, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400633, 5300045, 'tzn_lockseq', NULL, 29, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400634, 5300045, 'tzn_short_name', NULL, 2690908179, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400635, 5300045, 'tzn_long_name', NULL, 2690908180, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400636, 5300045, 'tzn_additional', NULL, 2730885129, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400637, 5300045, 'tzn_offset', NULL, 2690908184, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400638, 5300045, 'tzn_dst_usable', NULL, 281476946395249, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400639, 5300045, 'tzn_dst_start_month', NULL, 281476946395250, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400640, 5300045, 'tzn_dst_start_week', NULL, 281476946395251, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400641, 5300045, 'tzn_dst_start_week_reversed', NULL, 281476946395252, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400642, 5300045, 'tzn_dst_start_day', NULL, 281476946395253, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400643, 5300045, 'tzn_dst_start_hour', NULL, 281476946395254, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400644, 5300045, 'tzn_dst_start_minute', NULL, 281476946395255, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400645, 5300045, 'tzn_dst_end_month', NULL, 281476946395256, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400646, 5300045, 'tzn_dst_end_week', NULL, 281476946395257, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400647, 5300045, 'tzn_dst_end_week_reversed', NULL, 281476946395258, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400648, 5300045, 'tzn_dst_end_day', NULL, 281476946395259, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400649, 5300045, 'tzn_dst_end_hour', NULL, 281476946395260, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400650, 5300045, 'tzn_dst_end_minute', NULL, 281476946395261, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400651, 5300045, 'tzn_obj_text', NULL, 281478465519712, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400652, 5300045, 'tzn_obj_item', NULL, 2898919518, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400653, 5300045, 'tzn_obj_reg_oid', 5400708, 555679750, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400654, 5300045, 'tzn_obj_subject', NULL, 69338, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400655, 5300045, 'tzn_obj_created', NULL, 555024388, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400656, 5300045, 'tzn_obj_mono', NULL, 281480895201284, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400657, 5300045, 'tzn_obj_position', NULL, 428277764, 2690908176, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400658, 5300045, 'tzn_obj_attribute', NULL, 428277765, 2690908176, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500046, 'itc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300046, 'item_categories', 5500046, 5400659, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400659, 5300046, 'itc_oid', NULL, 21, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400660, 5300046, 'itc_lockseq', NULL, 29, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400661, 5300046, 'itc_name', NULL, 5100107, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400662, 5300046, 'itc_obj_text', NULL, 281478465519712, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400663, 5300046, 'itc_obj_item', NULL, 2898919518, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400664, 5300046, 'itc_obj_reg_oid', 5400708, 555679750, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400665, 5300046, 'itc_obj_subject', NULL, 69338, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400666, 5300046, 'itc_obj_created', NULL, 555024388, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400667, 5300046, 'itc_obj_mono', NULL, 281480895201284, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400668, 5300046, 'itc_obj_position', NULL, 428277764, 5000101, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400669, 5300046, 'itc_obj_attribute', NULL, 428277765, 5000101, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500047, 'itm');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300047, 'items', 5500047, 5400670, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400670, 5300047, 'itm_oid', NULL, 21, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400671, 5300047, 'itm_lockseq', NULL, 29, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400672, 5300047, 'itm_name', NULL, 5100101, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400673, 5300047, 'itm_description', NULL, 5100102, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400674, 5300047, 'itm_quantity', NULL, 5100103, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400675, 5300047, 'itm_due_date', NULL, 5100104, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400676, 5300047, 'itm_done', NULL, 5100105, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400677, 5300047, 'itm_itc_oid', 5400659, 5100106, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400678, 5300047, 'itm_fid', NULL, 5100150, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400679, 5300047, 'itm_end_date', NULL, 5100151, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400680, 5300047, 'itm_pjt_oid', 5400689, 5100152, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400681, 5300047, 'itm_obj_text', NULL, 281478465519712, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400682, 5300047, 'itm_obj_item', NULL, 2898919518, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400683, 5300047, 'itm_obj_reg_oid', 5400708, 555679750, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400684, 5300047, 'itm_obj_subject', NULL, 69338, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400685, 5300047, 'itm_obj_created', NULL, 555024388, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400686, 5300047, 'itm_obj_mono', NULL, 281480895201284, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400687, 5300047, 'itm_obj_position', NULL, 428277764, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400688, 5300047, 'itm_obj_attribute', NULL, 428277765, 5000100, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100200, 5300047, 'itm_attachments', NULL, 899743748, 5000100, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500048, 'pjt');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300048, 'projects', 5500048, 5400689, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400689, 5300048, 'pjt_oid', NULL, 21, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400690, 5300048, 'pjt_lockseq', NULL, 29, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400691, 5300048, 'pjt_name', NULL, 5100153, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400692, 5300048, 'pjt_fid', NULL, 5100155, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400693, 5300048, 'pjt_obj_text', NULL, 281478465519712, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400694, 5300048, 'pjt_obj_item', NULL, 2898919518, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400695, 5300048, 'pjt_obj_reg_oid', 5400708, 555679750, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400696, 5300048, 'pjt_obj_subject', NULL, 69338, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400697, 5300048, 'pjt_obj_created', NULL, 555024388, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400698, 5300048, 'pjt_obj_mono', NULL, 281480895201284, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400699, 5300048, 'pjt_obj_position', NULL, 428277764, 5000150, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400700, 5300048, 'pjt_obj_attribute', NULL, 428277765, 5000150, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500049, 'pro');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300049, 'itsm_problems', 5500049, 5400701, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400701, 5300049, 'pro_id', NULL, 21, 717488173, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500050, 'wor');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300050, 'itsm_workorders', 5500050, 5400702, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400702, 5300050, 'wor_id', NULL, 21, 556859410, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500051, 'cha');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300051, 'itsm_changes', 5500051, 5400703, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400703, 5300051, 'cha_id', NULL, 21, 724041768, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500052, 'inc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300052, 'itsm_incidents', 5500052, 5400704, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400704, 5300052, 'inc_id', NULL, 21, 743309320, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500053, 'srv');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300053, 'itsm_services', 5500053, 5400705, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400705, 5300053, 'srv_id', NULL, 21, 281478419251378, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500054, 'sla');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300054, 'itsm_service_level_agreements', 5500054, 5400706, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400706, 5300054, 'sla_id', NULL, 21, 281478432555117, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500055, 'prj');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300055, 'itsm_projects', 5500055, 5400707, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400707, 5300055, 'prj_id', NULL, NULL, NULL, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500056, 'reg');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300056, 'itsm_registrations', 5500056, 5400708, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400708, 5300056, 'reg_oid', NULL, 21, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400709, 5300056, 'reg_lockseq', NULL, 29, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400710, 5300056, 'reg_created', NULL, 555024388, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400711, 5300056, 'reg_modified', NULL, 555024389, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400712, 5300056, 'reg_obj_text', NULL, 281478465519712, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400713, 5300056, 'reg_obj_item', NULL, 2898919518, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400714, 5300056, 'reg_obj_reg_oid', 5400708, 555679750, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400715, 5300056, 'reg_obj_subject', NULL, 69338, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400716, 5300056, 'reg_obj_mono', NULL, 281480895201284, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400717, 5300056, 'reg_obj_position', NULL, 428277764, 555024385, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400718, 5300056, 'reg_obj_attribute', NULL, 428277765, 555024385, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500057, 'ser');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300057, 'itsm_servicecalls', 5500057, 5400719, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400719, 5300057, 'ser_id', NULL, 21, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400720, 5300057, 'ser_lockseq', NULL, 29, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400721, 5300057, 'ser_subject', NULL, 69338, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400722, 5300057, 'ser_reg_oid', 5400708, 555679750, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400723, 5300057, 'ser_obj_text', NULL, 281478465519712, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400724, 5300057, 'ser_obj_item', NULL, 2898919518, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400725, 5300057, 'ser_obj_created', NULL, 555024388, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400726, 5300057, 'ser_obj_mono', NULL, 281480895201284, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400727, 5300057, 'ser_obj_position', NULL, 428277764, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400728, 5300057, 'ser_obj_attribute', NULL, 428277765, 563019801, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500058, 'hsl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300058, 'itsm_historylines', 5500058, 5400729, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400729, 5300058, 'hsl_oid', NULL, 21, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400730, 5300058, 'hsl_lockseq', NULL, 29, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400731, 5300058, 'hsl_subject', NULL, 69338, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400732, 5300058, 'hsl_attribute', NULL, 5100120, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400733, 5300058, 'hsl_per_oid', 5400270, 5100121, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400734, 5300058, 'hsl_reg_oid', 5400708, 555155514, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400735, 5300058, 'hsl_ser_oid', 5400719, 5100122, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400736, 5300058, 'hsl_obj_text', NULL, 281478465519712, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400737, 5300058, 'hsl_obj_item', NULL, 2898919518, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400738, 5300058, 'hsl_obj_reg_oid', 5400708, 555679750, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400739, 5300058, 'hsl_obj_created', NULL, 555024388, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400740, 5300058, 'hsl_obj_mono', NULL, 281480895201284, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400741, 5300058, 'hsl_obj_position', NULL, 428277764, 5000110, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400742, 5300058, 'hsl_obj_attribute', NULL, 428277765, 5000110, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500059, 'wog');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300059, 'itsm_workgroups', 5500059, 5400743, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400743, 5300059, 'wog_oid', NULL, 21, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400744, 5300059, 'wog_lockseq', NULL, 29, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400745, 5300059, 'wog_obj_text', NULL, 281478465519712, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400746, 5300059, 'wog_obj_item', NULL, 2898919518, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400747, 5300059, 'wog_obj_reg_oid', 5400708, 555679750, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400748, 5300059, 'wog_obj_subject', NULL, 69338, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400749, 5300059, 'wog_obj_created', NULL, 555024388, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400750, 5300059, 'wog_obj_mono', NULL, 281480895201284, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400751, 5300059, 'wog_obj_position', NULL, 428277764, 555679840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400752, 5300059, 'wog_obj_attribute', NULL, 428277765, 555679840, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500060, 'sta');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300060, 'itsm_statuses', 5500060, 5400753, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400753, 5300060, 'sta_oid', NULL, 21, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400754, 5300060, 'sta_lockseq', NULL, 29, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400755, 5300060, 'sta_obj_text', NULL, 281478465519712, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400756, 5300060, 'sta_obj_item', NULL, 2898919518, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400757, 5300060, 'sta_obj_reg_oid', 5400708, 555679750, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400758, 5300060, 'sta_obj_subject', NULL, 69338, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400759, 5300060, 'sta_obj_created', NULL, 555024388, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400760, 5300060, 'sta_obj_mono', NULL, 281480895201284, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400761, 5300060, 'sta_obj_position', NULL, 428277764, 670760961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400762, 5300060, 'sta_obj_attribute', NULL, 428277765, 670760961, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500061, 'rpt');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300061, 'rep_reports', 5500061, 5400763, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400763, 5300061, 'rpt_oid', NULL, 21, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400764, 5300061, 'rpt_lockseq', NULL, 29, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400765, 5300061, 'rpt_obj_text', NULL, 281478465519712, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400766, 5300061, 'rpt_obj_item', NULL, 2898919518, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400767, 5300061, 'rpt_obj_reg_oid', 5400708, 555679750, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400768, 5300061, 'rpt_obj_subject', NULL, 69338, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400769, 5300061, 'rpt_obj_created', NULL, 555024388, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400770, 5300061, 'rpt_obj_mono', NULL, 281480895201284, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400771, 5300061, 'rpt_obj_position', NULL, 428277764, 281482598023170, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400772, 5300061, 'rpt_obj_attribute', NULL, 428277765, 281482598023170, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500062, 'ana');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300062, 'rep_analyzed_data', 5500062, 5400773, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400773, 5300062, 'ana_oid', NULL, 21, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400774, 5300062, 'ana_lockseq', NULL, 29, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400775, 5300062, 'ana_report', 5400763, 281482637017109, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400776, 5300062, 'ana_text', NULL, 281483287789572, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400777, 5300062, 'ana_service_call', 5400719, 5100124, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400778, 5300062, 'ana_date_1', NULL, 281483731140688, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400779, 5300062, 'ana_date_2', NULL, 281483731140692, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400780, 5300062, 'ana_person_1', 5400270, 281482637017113, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400781, 5300062, 'ana_person_2', 5400270, 281482637017120, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400782, 5300062, 'ana_workgroup_1', 5400743, 281482637017126, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400783, 5300062, 'ana_workgroup_2', 5400743, 281482637017132, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400784, 5300062, 'ana_duration', NULL, 281483731140696, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400785, 5300062, 'ana_status_1', 5400753, 281482637017153, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400786, 5300062, 'ana_status_2', 5400753, 281482637017159, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400787, 5300062, 'ana_text_2', NULL, 281484544245761, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400788, 5300062, 'ana_obj_text', NULL, 281478465519712, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400789, 5300062, 'ana_obj_item', NULL, 2898919518, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400790, 5300062, 'ana_obj_reg_oid', 5400708, 555679750, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400791, 5300062, 'ana_obj_subject', NULL, 69338, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400792, 5300062, 'ana_obj_created', NULL, 555024388, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400793, 5300062, 'ana_obj_mono', NULL, 281480895201284, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400794, 5300062, 'ana_obj_position', NULL, 428277764, 5000111, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400795, 5300062, 'ana_obj_attribute', NULL, 428277765, 5000111, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500063, 'cit');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300063, 'itsm_configuration_items', 5500063, 5400796, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400796, 5300063, 'cit_oid', NULL, 21, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400797, 5300063, 'cit_lockseq', NULL, 29, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400798, 5300063, 'cit_id', NULL, 281480675000324, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400799, 5300063, 'cit_reg_oid', 5400708, 555679750, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400800, 5300063, 'cit_obj_text', NULL, 281478465519712, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400801, 5300063, 'cit_obj_item', NULL, 2898919518, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400802, 5300063, 'cit_obj_subject', NULL, 69338, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400803, 5300063, 'cit_obj_created', NULL, 555024388, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400804, 5300063, 'cit_obj_mono', NULL, 281480895201284, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400805, 5300063, 'cit_obj_position', NULL, 428277764, 796000260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400806, 5300063, 'cit_obj_attribute', NULL, 428277765, 796000260, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500064, 'ath');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300064, 'rep_attachments', 5500064, 5400807, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400807, 5300064, 'ath_oid', NULL, 21, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400808, 5300064, 'ath_lockseq', NULL, 29, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400809, 5300064, 'ath_file_name', NULL, 281479567769727, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400810, 5300064, 'ath_name', NULL, 899743755, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400811, 5300064, 'ath_owner_oid', 5400670, 906297349, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400812, 5300064, 'ath_owner_ent_oid', NULL, 281479588020351, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400813, 5300064, 'ath_version', NULL, 281485924696141, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400814, 5300064, 'ath_obj_text', NULL, 281478465519712, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400815, 5300064, 'ath_obj_item', NULL, 2898919518, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400816, 5300064, 'ath_obj_reg_oid', 5400708, 555679750, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400817, 5300064, 'ath_obj_subject', NULL, 69338, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400818, 5300064, 'ath_obj_created', NULL, 555024388, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400819, 5300064, 'ath_obj_mono', NULL, 281480895201284, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400820, 5300064, 'ath_obj_position', NULL, 428277764, 899743750, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400821, 5300064, 'ath_obj_attribute', NULL, 428277765, 899743750, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500065, 'acl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300065, 'rep_attachment_classifications', 5500065, 5400822, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400822, 5300065, 'acl_oid', NULL, 21, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400823, 5300065, 'acl_lockseq', NULL, 29, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400824, 5300065, 'acl_ath_oid', 5400807, 633318783189086, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400825, 5300065, 'acl_cod_oid', 5400964, 633318783189087, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400826, 5300065, 'acl_obj_text', NULL, 281478465519712, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400827, 5300065, 'acl_obj_item', NULL, 2898919518, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400828, 5300065, 'acl_obj_reg_oid', 5400708, 555679750, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400829, 5300065, 'acl_obj_subject', NULL, 69338, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400830, 5300065, 'acl_obj_created', NULL, 555024388, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400831, 5300065, 'acl_obj_mono', NULL, 281480895201284, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400832, 5300065, 'acl_obj_position', NULL, 428277764, 5000140, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400833, 5300065, 'acl_obj_attribute', NULL, 428277765, 5000140, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500066, 'cty');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300066, 'rep_column_types', 5500066, 5400834, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400834, 5300066, 'cty_oid', NULL, 21, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400835, 5300066, 'cty_lockseq', NULL, 29, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400836, 5300066, 'oracle_type', NULL, 370671623, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400837, 5300066, 'rep_tp_id', NULL, 373227539, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400838, 5300066, 'attribute_id', NULL, 370671620, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400839, 5300066, 'cty_obj_text', NULL, 281478465519712, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400840, 5300066, 'cty_obj_item', NULL, 2898919518, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400841, 5300066, 'cty_obj_reg_oid', 5400708, 555679750, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400842, 5300066, 'cty_obj_subject', NULL, 69338, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400843, 5300066, 'cty_obj_created', NULL, 555024388, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400844, 5300066, 'cty_obj_mono', NULL, 281480895201284, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400845, 5300066, 'cty_obj_position', NULL, 428277764, 370671617, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400846, 5300066, 'cty_obj_attribute', NULL, 428277765, 370671617, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500067, 'emt');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300067, 'rep_email_templates', 5500067, 5400847, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400847, 5300067, 'emt_oid', NULL, 21, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400848, 5300067, 'emt_lockseq', NULL, 29, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400849, 5300067, 'emt_name', NULL, 5100110, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400850, 5300067, 'emt_subject', NULL, 5100111, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400851, 5300067, 'emt_body', NULL, 5100112, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400852, 5300067, 'emt_obj_text', NULL, 281478465519712, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400853, 5300067, 'emt_obj_item', NULL, 2898919518, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400854, 5300067, 'emt_obj_reg_oid', 5400708, 555679750, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400855, 5300067, 'emt_obj_subject', NULL, 69338, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400856, 5300067, 'emt_obj_created', NULL, 555024388, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400857, 5300067, 'emt_obj_mono', NULL, 281480895201284, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400858, 5300067, 'emt_obj_position', NULL, 428277764, 281484263424002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400859, 5300067, 'emt_obj_attribute', NULL, 428277765, 281484263424002, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500068, 'emc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300068, 'rep_email_commands', 5500068, 5400860, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400860, 5300068, 'emc_oid', NULL, 21, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400861, 5300068, 'emc_lockseq', NULL, 29, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400862, 5300068, 'emc_command', NULL, 281484296913210, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400863, 5300068, 'emc_template', NULL, 281484263424010, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400864, 5300068, 'emc_access_level', NULL, 281484285050885, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400865, 5300068, 'emc_new_status', NULL, 281484285050889, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400866, 5300068, 'emc_flag_1', NULL, 281484296913213, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400867, 5300068, 'emc_flag_2', NULL, 281484296913216, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400868, 5300068, 'emc_send_confirmation', NULL, 281484302352387, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400869, 5300068, 'emc_text', NULL, 281484302222045, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400870, 5300068, 'emc_flag_3', NULL, 281484302222048, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400871, 5300068, 'emc_flag_4', NULL, 281484388073816, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400872, 5300068, 'emc_flag_5', NULL, 281484388073819, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400873, 5300068, 'emc_flag_6', NULL, 281484934775700, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400874, 5300068, 'emc_flag_7', NULL, 281484934775703, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400875, 5300068, 'emc_obj_text', NULL, 281478465519712, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400876, 5300068, 'emc_obj_item', NULL, 2898919518, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400877, 5300068, 'emc_obj_reg_oid', 5400708, 555679750, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400878, 5300068, 'emc_obj_subject', NULL, 69338, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400879, 5300068, 'emc_obj_created', NULL, 555024388, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400880, 5300068, 'emc_obj_mono', NULL, 281480895201284, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400881, 5300068, 'emc_obj_position', NULL, 428277764, 281484260934366, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400882, 5300068, 'emc_obj_attribute', NULL, 428277765, 281484260934366, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500069, 'ema');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300069, 'rep_email_allowed', 5500069, 5400883, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400883, 5300069, 'ema_oid', NULL, 21, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400884, 5300069, 'ema_lockseq', NULL, 29, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400885, 5300069, 'ema_value', NULL, 5100113, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400886, 5300069, 'ema_obj_text', NULL, 281478465519712, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400887, 5300069, 'ema_obj_item', NULL, 2898919518, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400888, 5300069, 'ema_obj_reg_oid', 5400708, 555679750, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400889, 5300069, 'ema_obj_subject', NULL, 69338, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400890, 5300069, 'ema_obj_created', NULL, 555024388, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400891, 5300069, 'ema_obj_mono', NULL, 281480895201284, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400892, 5300069, 'ema_obj_position', NULL, 428277764, 281484328829661, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400893, 5300069, 'ema_obj_attribute', NULL, 428277765, 281484328829661, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500070, 'emd');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300070, 'rep_email_denied', 5500070, 5400894, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400894, 5300070, 'emd_oid', NULL, 21, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400895, 5300070, 'emd_lockseq', NULL, 29, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400896, 5300070, 'emd_value', NULL, 5100114, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400897, 5300070, 'emd_obj_text', NULL, 281478465519712, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400898, 5300070, 'emd_obj_item', NULL, 2898919518, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400899, 5300070, 'emd_obj_reg_oid', 5400708, 555679750, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400900, 5300070, 'emd_obj_subject', NULL, 69338, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400901, 5300070, 'emd_obj_created', NULL, 555024388, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400902, 5300070, 'emd_obj_mono', NULL, 281480895201284, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400903, 5300070, 'emd_obj_position', NULL, 428277764, 281484328829665, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400904, 5300070, 'emd_obj_attribute', NULL, 428277765, 281484328829665, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500071, 'emi');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300071, 'rep_email_inbound', 5500071, 5400905, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400905, 5300071, 'emi_oid', NULL, 21, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400906, 5300071, 'emi_lockseq', NULL, 29, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400907, 5300071, 'emi_value', NULL, 5100115, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400908, 5300071, 'emi_obj_text', NULL, 281478465519712, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400909, 5300071, 'emi_obj_item', NULL, 2898919518, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400910, 5300071, 'emi_obj_reg_oid', 5400708, 555679750, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400911, 5300071, 'emi_obj_subject', NULL, 69338, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400912, 5300071, 'emi_obj_created', NULL, 555024388, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400913, 5300071, 'emi_obj_mono', NULL, 281480895201284, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400914, 5300071, 'emi_obj_position', NULL, 428277764, 281484306677771, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400915, 5300071, 'emi_obj_attribute', NULL, 428277765, 281484306677771, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500072, 'mli');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300072, 'rep_module_links', 5500072, 5400916, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400916, 5300072, 'mli_oid', NULL, 21, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400917, 5300072, 'mli_lockseq', NULL, 29, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400918, 5300072, 'mli_mod_oid', NULL, 281478796870100, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400919, 5300072, 'mli_ent_oid', NULL, 281478796870101, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400920, 5300072, 'mli_obj_text', NULL, 281478465519712, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400921, 5300072, 'mli_obj_item', NULL, 2898919518, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400922, 5300072, 'mli_obj_reg_oid', 5400708, 555679750, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400923, 5300072, 'mli_obj_subject', NULL, 69338, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400924, 5300072, 'mli_obj_created', NULL, 555024388, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400925, 5300072, 'mli_obj_mono', NULL, 281480895201284, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400926, 5300072, 'mli_obj_position', NULL, 428277764, 281478796870096, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400927, 5300072, 'mli_obj_attribute', NULL, 428277765, 281478796870096, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500073, 'phr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300073, 'phrases', 5500073, 5400928, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400928, 5300073, 'phr_oid', NULL, 21, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400929, 5300073, 'phr_lockseq', NULL, 29, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400930, 5300073, 'phr_name', NULL, 5100132, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400931, 5300073, 'phr_obj_text', NULL, 281478465519712, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400932, 5300073, 'phr_obj_item', NULL, 2898919518, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400933, 5300073, 'phr_obj_reg_oid', 5400708, 555679750, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400934, 5300073, 'phr_obj_subject', NULL, 69338, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400935, 5300073, 'phr_obj_created', NULL, 555024388, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400936, 5300073, 'phr_obj_mono', NULL, 281480895201284, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400937, 5300073, 'phr_obj_position', NULL, 428277764, 5000121, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400938, 5300073, 'phr_obj_attribute', NULL, 428277765, 5000121, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500074, 'pht');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300074, 'phrase_texts', 5500074, 5400939, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400939, 5300074, 'pht_oid', NULL, 21, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400940, 5300074, 'pht_lockseq', NULL, 29, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400941, 5300074, 'pht_phr_oid', 5400928, 5100134, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400942, 5300074, 'pht_lng_oid', 5400001, 281478465716321, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400943, 5300074, 'pht_name', NULL, 5100133, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400944, 5300074, 'pht_text', NULL, 281478465519712, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400945, 5300074, 'pht_created', NULL, 555024388, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400946, 5300074, 'pht_acc_oid', 5400222, 645332993, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400947, 5300074, 'pht_tst_oid', 5400013, 281478485114983, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400948, 5300074, 'pht_obj_item', NULL, 2898919518, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400949, 5300074, 'pht_obj_reg_oid', 5400708, 555679750, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400950, 5300074, 'pht_obj_subject', NULL, 69338, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400951, 5300074, 'pht_obj_mono', NULL, 281480895201284, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400952, 5300074, 'pht_obj_position', NULL, 428277764, 5000122, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400953, 5300074, 'pht_obj_attribute', NULL, 428277765, 5000122, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500075, 'shl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300075, 'rep_short_helps', 5500075, 5400954, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400954, 5300075, 'shl_oid', NULL, 21, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400955, 5300075, 'shl_lockseq', NULL, 29, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400956, 5300075, 'shl_text', NULL, 281478465519712, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400957, 5300075, 'shl_obj_item', NULL, 2898919518, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400958, 5300075, 'shl_obj_reg_oid', 5400708, 555679750, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400959, 5300075, 'shl_obj_subject', NULL, 69338, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400960, 5300075, 'shl_obj_created', NULL, 555024388, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400961, 5300075, 'shl_obj_mono', NULL, 281480895201284, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400962, 5300075, 'shl_obj_position', NULL, 428277764, 220, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400963, 5300075, 'shl_obj_attribute', NULL, 428277765, 220, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500076, 'cod');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300076, 'itsm_codes', 5500076, 5400964, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400964, 5300076, 'cod_oid', NULL, 21, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400965, 5300076, 'cod_lockseq', NULL, 29, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400966, 5300076, 'cod_text', NULL, 281478465519712, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400967, 5300076, 'cod_blocked', NULL, 77346, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400968, 5300076, 'cod_obj_item', NULL, 2898919518, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400969, 5300076, 'cod_obj_reg_oid', 5400708, 555679750, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400970, 5300076, 'cod_obj_subject', NULL, 69338, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400971, 5300076, 'cod_obj_created', NULL, 555024388, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400972, 5300076, 'cod_obj_mono', NULL, 281480895201284, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400973, 5300076, 'cod_obj_position', NULL, 428277764, 555155461, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400974, 5300076, 'cod_obj_attribute', NULL, 428277765, 555155461, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500077, 'kco');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300077, 'rep_kernel_codes', 5500077, 5400975, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400975, 5300077, 'kco_oid', NULL, 21, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400976, 5300077, 'kco_lockseq', NULL, 29, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400977, 5300077, 'kco_text', NULL, 281478465519712, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400978, 5300077, 'kco_mono', NULL, 281480895201284, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400979, 5300077, 'kco_obj_item', NULL, 2898919518, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400980, 5300077, 'kco_obj_reg_oid', 5400708, 555679750, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400981, 5300077, 'kco_obj_subject', NULL, 69338, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400982, 5300077, 'kco_obj_created', NULL, 555024388, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400983, 5300077, 'kco_obj_position', NULL, 428277764, 281480895201281, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400984, 5300077, 'kco_obj_attribute', NULL, 428277765, 281480895201281, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500078, 'loc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300078, 'itsm_locations', 5500078, 5400985, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400985, 5300078, 'loc_oid', NULL, 21, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400986, 5300078, 'loc_lockseq', NULL, 29, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400987, 5300078, 'loc_blocked', NULL, 385029, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400988, 5300078, 'loc_obj_text', NULL, 281478465519712, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400989, 5300078, 'loc_obj_item', NULL, 2898919518, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400990, 5300078, 'loc_obj_reg_oid', 5400708, 555679750, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400991, 5300078, 'loc_obj_subject', NULL, 69338, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400992, 5300078, 'loc_obj_created', NULL, 555024388, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400993, 5300078, 'loc_obj_mono', NULL, 281480895201284, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400994, 5300078, 'loc_obj_position', NULL, 428277764, 797442057, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400995, 5300078, 'loc_obj_attribute', NULL, 428277765, 797442057, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500079, 'ova');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300079, 'rep_overview_actions', 5500079, 5400996, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400996, 5300079, 'ova_oid', NULL, 21, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400997, 5300079, 'ova_lockseq', NULL, 29, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400998, 5300079, 'ova_text', NULL, 281478465519712, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5400999, 5300079, 'ova_entity', NULL, 416189, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401000, 5300079, 'ova_enabled', NULL, 416191, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401001, 5300079, 'ova_order', NULL, 2720202761, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401002, 5300079, 'ova_has_visible', NULL, 2720268290, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401003, 5300079, 'ova_obj_item', NULL, 2898919518, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401004, 5300079, 'ova_obj_reg_oid', 5400708, 555679750, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401005, 5300079, 'ova_obj_subject', NULL, 69338, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401006, 5300079, 'ova_obj_created', NULL, 555024388, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401007, 5300079, 'ova_obj_mono', NULL, 281480895201284, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401008, 5300079, 'ova_obj_position', NULL, 428277764, 2720202755, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401009, 5300079, 'ova_obj_attribute', NULL, 428277765, 2720202755, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500080, 'sma');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300080, 'rep_smart_actions', 5500080, 5401010, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401010, 5300080, 'sma_oid', NULL, 21, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401011, 5300080, 'sma_lockseq', NULL, 29, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401012, 5300080, 'sma_text', NULL, 281478465519712, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401013, 5300080, 'sma_entity', NULL, 416189, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401014, 5300080, 'sma_enabled', NULL, 416191, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401015, 5300080, 'sma_order', NULL, 416364, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401016, 5300080, 'sma_obj_item', NULL, 2898919518, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401017, 5300080, 'sma_obj_reg_oid', 5400708, 555679750, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401018, 5300080, 'sma_obj_subject', NULL, 69338, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401019, 5300080, 'sma_obj_created', NULL, 555024388, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401020, 5300080, 'sma_obj_mono', NULL, 281480895201284, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401021, 5300080, 'sma_obj_position', NULL, 428277764, 416361, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401022, 5300080, 'sma_obj_attribute', NULL, 428277765, 416361, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500081, 'sya');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300081, 'rep_system_actions', 5500081, 5401023, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401023, 5300081, 'sya_oid', NULL, 21, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401024, 5300081, 'sya_lockseq', NULL, 29, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401025, 5300081, 'sya_text', NULL, 281478465519712, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401026, 5300081, 'sya_entity', NULL, 416189, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401027, 5300081, 'sya_enabled', NULL, 416191, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401028, 5300081, 'sya_obj_item', NULL, 2898919518, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401029, 5300081, 'sya_obj_reg_oid', 5400708, 555679750, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401030, 5300081, 'sya_obj_subject', NULL, 69338, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401031, 5300081, 'sya_obj_created', NULL, 555024388, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401032, 5300081, 'sya_obj_mono', NULL, 281480895201284, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401033, 5300081, 'sya_obj_position', NULL, 428277764, 2873688069, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401034, 5300081, 'sya_obj_attribute', NULL, 428277765, 2873688069, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500082, 'ovc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300082, 'rep_overview_conditions', 5500082, 5401035, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401035, 5300082, 'ovc_oid', NULL, 21, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401036, 5300082, 'ovc_lockseq', NULL, 29, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401037, 5300082, 'ovc_action', NULL, 2807365757, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401038, 5300082, 'ovc_operator', NULL, 2807365726, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401039, 5300082, 'ovc_attribute_1', NULL, 2807365727, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401040, 5300082, 'ovc_attribute_2', NULL, 2807365732, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401041, 5300082, 'ovc_attribute_3', NULL, 2807365737, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401042, 5300082, 'ovc_value_1', NULL, 2807365742, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401043, 5300082, 'ovc_value_2', NULL, 2807365752, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401044, 5300082, 'ovc_value_3', NULL, 2807365747, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401045, 5300082, 'ovc_obj_text', NULL, 281478465519712, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401046, 5300082, 'ovc_obj_item', NULL, 2898919518, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401047, 5300082, 'ovc_obj_reg_oid', 5400708, 555679750, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401048, 5300082, 'ovc_obj_subject', NULL, 69338, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401049, 5300082, 'ovc_obj_created', NULL, 555024388, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401050, 5300082, 'ovc_obj_mono', NULL, 281480895201284, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401051, 5300082, 'ovc_obj_position', NULL, 428277764, 2807365720, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401052, 5300082, 'ovc_obj_attribute', NULL, 428277765, 2807365720, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500083, 'smp');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300083, 'rep_smart_parameters', 5500083, 5401053, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401053, 5300083, 'smp_oid', NULL, 21, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401054, 5300083, 'smp_lockseq', NULL, 29, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401055, 5300083, 'smp_action', NULL, 416489, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401056, 5300083, 'smp_order', NULL, 416487, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401057, 5300083, 'smp_name', NULL, 416488, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401058, 5300083, 'smp_value', NULL, 2795175938, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401059, 5300083, 'smp_obj_text', NULL, 281478465519712, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401060, 5300083, 'smp_obj_item', NULL, 2898919518, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401061, 5300083, 'smp_obj_reg_oid', 5400708, 555679750, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401062, 5300083, 'smp_obj_subject', NULL, 69338, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401063, 5300083, 'smp_obj_created', NULL, 555024388, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401064, 5300083, 'smp_obj_mono', NULL, 281480895201284, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401065, 5300083, 'smp_obj_position', NULL, 428277764, 416477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401066, 5300083, 'smp_obj_attribute', NULL, 428277765, 416477, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500084, 'spa');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300084, 'rep_smart_parameter_attributes', 5500084, 5401067, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401067, 5300084, 'spa_oid', NULL, 21, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401068, 5300084, 'spa_lockseq', NULL, 29, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401069, 5300084, 'spa_smp_oid', 5401053, 416491, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401070, 5300084, 'spa_position', NULL, 428277764, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401071, 5300084, 'spa_atr_oid', NULL, 428277765, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401072, 5300084, 'spa_obj_text', NULL, 281478465519712, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401073, 5300084, 'spa_obj_item', NULL, 2898919518, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401074, 5300084, 'spa_obj_reg_oid', 5400708, 555679750, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401075, 5300084, 'spa_obj_subject', NULL, 69338, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401076, 5300084, 'spa_obj_created', NULL, 555024388, 416469, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401077, 5300084, 'spa_obj_mono', NULL, 281480895201284, 416469, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500085, 'sys');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300085, 'ifc_system', 5500085, 5401078, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401078, 5300085, 'sys_version', NULL, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401079, 5300085, 'sys_site', NULL, NULL, NULL, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500086, 'seq');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300086, 'ifc_sequences', 5500086, 5401080, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401080, 5300086, 'seq_cat_oid', NULL, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401081, 5300086, 'seq_usn', NULL, NULL, NULL, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500087, 'vrs');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300087, 'ifc_versions', 5500087, 5401082, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401082, 5300087, 'vrs_cat_oid', NULL, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401083, 5300087, 'vrs_version', NULL, NULL, NULL, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500088, 'att');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300088, 'ifc_attrib_types', 5500088, 5401084, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401084, 5300088, 'att_oid', NULL, 21, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401085, 5300088, 'att_name', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401086, 5300088, 'att_class', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401087, 5300088, 'att_column_length', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401088, 5300088, 'att_pty_oid', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401089, 5300088, 'att_syt_oid', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401090, 5300088, 'att_obj_lockseq', NULL, 29, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401091, 5300088, 'att_obj_text', NULL, 281478465519712, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401092, 5300088, 'att_obj_item', NULL, 2898919518, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401093, 5300088, 'att_obj_reg_oid', 5400708, 555679750, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401094, 5300088, 'att_obj_subject', NULL, 69338, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401095, 5300088, 'att_obj_created', NULL, 555024388, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401096, 5300088, 'att_obj_mono', NULL, 281480895201284, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401097, 5300088, 'att_obj_position', NULL, 428277764, 211, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401098, 5300088, 'att_obj_attribute', NULL, 428277765, 211, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500089, 'acr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300089, 'ifc_acronyms', 5500089, 5401099, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401099, 5300089, 'acr_id', NULL, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401100, 5300089, 'acr_acronym', NULL, NULL, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500090, 'tab');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300090, 'ifc_tables', 5500090, 5401101, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401101, 5300090, 'tab_id', NULL, 21, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401102, 5300090, 'tab_name', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401103, 5300090, 'tab_acr_id', 5401099, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401104, 5300090, 'tab_col_primary_key', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401105, 5300090, 'tab_mod_oid', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401106, 5300090, 'tab_usedindesigner', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401107, 5300090, 'tab_alwaysinserted', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401108, 5300090, 'tab_obj_lockseq', NULL, 29, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401109, 5300090, 'tab_obj_text', NULL, 281478465519712, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401110, 5300090, 'tab_obj_item', NULL, 2898919518, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401111, 5300090, 'tab_obj_reg_oid', 5400708, 555679750, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401112, 5300090, 'tab_obj_subject', NULL, 69338, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401113, 5300090, 'tab_obj_created', NULL, 555024388, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401114, 5300090, 'tab_obj_mono', NULL, 281480895201284, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401115, 5300090, 'tab_obj_position', NULL, 428277764, 103, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401116, 5300090, 'tab_obj_attribute', NULL, 428277765, 103, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500091, 'col');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300091, 'ifc_columns', 5500091, 5401117, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401117, 5300091, 'col_id', NULL, 21, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401118, 5300091, 'col_tab_id', 5401101, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401119, 5300091, 'col_name', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401120, 5300091, 'rel_col_to', 5401117, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401121, 5300091, 'col_atr_oid', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401122, 5300091, 'col_ent_oid', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401123, 5300091, 'col_required', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401124, 5300091, 'col_obj_lockseq', NULL, 29, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401125, 5300091, 'col_obj_text', NULL, 281478465519712, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401126, 5300091, 'col_obj_item', NULL, 2898919518, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401127, 5300091, 'col_obj_reg_oid', 5400708, 555679750, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401128, 5300091, 'col_obj_subject', NULL, 69338, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401129, 5300091, 'col_obj_created', NULL, 555024388, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401130, 5300091, 'col_obj_mono', NULL, 281480895201284, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401131, 5300091, 'col_obj_position', NULL, 428277764, 106, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401132, 5300091, 'col_obj_attribute', NULL, 428277765, 106, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500092, 'mod');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300092, 'ifc_modules', 5500092, 5401133, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401133, 5300092, 'mod_oid', NULL, 21, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401134, 5300092, 'mod_javapackage', NULL, 281478384255455, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401135, 5300092, 'mod_version', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401136, 5300092, 'mod_folder', NULL, 281478779109472, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401137, 5300092, 'mod_obj_lockseq', NULL, 29, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401138, 5300092, 'mod_obj_text', NULL, 281478465519712, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401139, 5300092, 'mod_obj_item', NULL, 2898919518, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401140, 5300092, 'mod_obj_reg_oid', 5400708, 555679750, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401141, 5300092, 'mod_obj_subject', NULL, 69338, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401142, 5300092, 'mod_obj_created', NULL, 555024388, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401143, 5300092, 'mod_obj_mono', NULL, 281480895201284, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401144, 5300092, 'mod_obj_position', NULL, 428277764, 281478384255451, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401145, 5300092, 'mod_obj_attribute', NULL, 428277765, 281478384255451, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500093, 'idx');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300093, 'ifc_indexes', 5500093, 5401146, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401146, 5300093, 'idx_id', NULL, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401147, 5300093, 'idx_lockseq', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401148, 5300093, 'idx_tab_id', 5401101, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401149, 5300093, 'idx_unique', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401150, 5300093, 'idx_name', NULL, NULL, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500094, 'idc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300094, 'ifc_index_columns', 5500094, 5401151, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401151, 5300094, 'idc_id', NULL, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401152, 5300094, 'idc_idx_id', 5401146, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401153, 5300094, 'idc_lockseq', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401154, 5300094, 'idc_col_id', 5401117, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401155, 5300094, 'idc_ordering', NULL, NULL, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5500095, 'svi');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5300095, 'rep_servers', 5500095, 5401156, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401156, 5300095, 'svi_oid', NULL, NULL, NULL, 1);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401157, 5300095, 'svi_lockseq', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401158, 5300095, 'svi_ipaddress', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401159, 5300095, 'svi_hostname', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401160, 5300095, 'svi_ipport', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401161, 5300095, 'svi_weight', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401162, 5300095, 'svi_acceptConsoleClients', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401163, 5300095, 'svi_joinmultipleservers', NULL, NULL, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5401164, 5300095, 'svi_count', NULL, NULL, NULL, 0);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200001, 'object id', 'com.hp.ifc.types.AppId', 18, 0, 372965381);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200002, 'lock sequence', 'com.hp.ifc.types.AppInteger', 9, 0, 372965379);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200003, 'subtype', 'com.hp.ifc.types.AppId', 18, 0, 157308);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200004, 'reference', 'com.hp.ifc.types.AppEntityRef', 18, 4, 372965377);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200005, 'set', 'com.hp.ifc.types.AppEntitySetRef', 0, 5, 372965378);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200006, 'number', 'com.hp.ifc.types.AppId', 18, 0, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200007, 'integer', 'com.hp.ifc.types.AppInteger', 9, 0, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200008, 'yes/no', 'com.hp.ifc.types.AppBoolean', 1, 3, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200009, 'double', 'com.hp.ifc.types.AppDouble', 0, 0, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200010, 'text', 'com.hp.ifc.types.AppText', 255, 2, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200011, 'memo', 'com.hp.ifc.types.AppMemoText', 0, 2, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200012, 'date and time', 'com.hp.ifc.types.AppDateTime', 0, 1, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (5200013, 'functional id', 'com.hp.ifc.types.AppId', 18, 0, 372965382);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000001, 1, 'object', NULL, 6810001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (204, 1, 'language', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$Locale');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478465716315, 1, 'text', NULL, 5000001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478485114971, 1, 'application text status', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (205, 1, 'label', NULL, 281478465716315, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$ApplText');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (206, 1, 'message', NULL, 281478465716315, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$ApplText');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (155814, 1, 'general setting', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$GenSettings');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (756350981, 1, 'cartridge', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (210, 1, 'ui item', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000002, 1, 'ui class', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000003, 1, 'display format', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (102, 1, 'entity', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (104, 1, 'attribute', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$Attribute');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000004, 1, 'field info', NULL, 5000001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (428670987, 1, 'quick view field', NULL, 5000004, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (428670992, 1, 'standard search field', NULL, 5000004, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000005, 1, 'field info attribute', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281481099018241, 1, 'attribute property', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$AttrProp');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (201, 1, 'account', NULL, 5000001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281481481158663, 1, 'account', NULL, 201, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$Account');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281481481158664, 1, 'other account', NULL, 201, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$Account');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (555155484, 1, 'person', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.po.cl.WFPerson', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (202, 1, 'role', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (222, 1, 'account role', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (223, 1, 'role include', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (396748, 1, 'folder', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.WFFolder', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (224, 1, 'entity access', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (225, 1, 'attribute access', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (208, 1, 'form', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (209, 1, 'form page', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (212, 1, 'form page attribute', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000006, 1, 'view', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (81687, 1, 'template', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.Template', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000160, 1, 'template category', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000161, 1, 'template folder', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (81764, 1, 'template value', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (152665, 1, 'template set value', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.TemplateEntitySetValues', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281481206431748, 1, 'ui rule', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478317736013, 1, 'ui rule notification', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281480818655240, 1, 'copy attributes', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281481595191297, 1, 'database rule', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2842427410, 1, 'form access', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2857959516, 1, 'action access', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2848784388, 1, 'view access', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2858156056, 1, 'template access', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281481151971329, 1, 'default', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (4046520321, 1, 'session', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.ifc.bus.AppBusinessRulesServer$Session');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281480198029313, 1, 'licence', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2690908176, 1, 'time zone', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.WFTimeZones', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (899743745, 1, 'attachments', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.Attachment', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000101, 1, 'item category', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5000100, 1, 'Item');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5000100, 1033);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000100, 1, 'item', 5000100, 5000001, 0, -1, 281478385500257, NULL, 0, NULL, 1, 1, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000150, 1, 'project', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (555024385, 1, 'registration', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (563019801, 1, 'service call', 563019801, 6500003, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFServiceCall', 0, 5000110, 0, 0, 'com.hp.itsm.srv.SrvWorkFlow');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000110, 1, 'service call history line', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (555679840, 1, 'workgroup', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (670760961, 1, 'status', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281482598023170, 1, 'report', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000111, 1, 'analyzed data', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (796000260, 1, 'configuration item', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.itsm.srv.SrvConfigurationItem');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (899743750, 1, 'attachment', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.AttachedItem', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000140, 1, 'attachment classification', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.AttachmentClassification', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (370671617, 1, 'column type', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281484263424002, 1, 'e-mail template', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281484260934366, 1, 'e-mail command', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281484328829661, 1, 'allowed sender', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281484328829665, 1, 'denied sender', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281484306677771, 1, 'inbound address', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478796870096, 1, 'module link', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000121, 1, 'phrase', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000122, 1, 'phrase text', NULL, 281478465716315, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (220, 1, 'short help', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (103, 1, 'table', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (106, 1, 'column', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (211, 1, 'attribute type', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478384255451, 1, 'module', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (555155461, 1, 'code', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281480895201281, 1, 'kernel code', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (797442057, 1, 'location', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000131, 1, 'action', NULL, 5000001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2720202755, 1, 'overview action', 2720202755, 5000131, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (416361, 1, 'smart action', 416361, 5000131, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2873688069, 1, 'system action', 2873688069, 5000131, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (2807365720, 1, 'overview condition', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (416477, 1, 'smart action parameter', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (416469, 1, 'smart action parameter attribute', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (69338, 1, 'subject');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (69338, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100107, 1, 'name');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100107, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100101, 1, 'name');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100101, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100102, 1, 'description');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100102, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100103, 1, 'quantity');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100103, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100104, 1, 'dueDate');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100104, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100105, 1, 'done');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100105, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100106, 1, 'category');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100106, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100120, 1, 'Attribute');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100120, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100121, 1, 'ValueTo');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100121, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100111, 1, 'Subject');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100111, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100112, 1, 'Body');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100112, 1033);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (21, 1, 'id', NULL, 6810001, 5200001, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (28, 1, 'type', NULL, 6810001, 5200003, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (555679750, 1, 'registration', NULL, 5000001, 5200004, 0, NULL, 0, 1, 0, 555024385, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (69338, 1, 'subject', 69338, 5000001, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (555024388, 1, 'created', NULL, 5000001, 5200012, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (29, 1, 'lock sequence', NULL, 6810001, 5200002, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478465519712, 1, 'text', NULL, 5000001, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2898919518, 1, 'item', NULL, 5000001, 5200011, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2044, 1, 'locale', NULL, 204, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2042, 1, 'acronym', NULL, 204, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478465716321, 1, 'language', NULL, 281478465716315, 5200004, 0, NULL, 0, 1, 0, 204, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (645332993, 1, 'account', NULL, 281478465716315, 5200004, 0, NULL, 0, 1, 0, 201, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478485114983, 1, 'status', NULL, 281478465716315, 5200004, 0, NULL, 0, 1, 0, 281478485114971, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478609567746, 1, 'new', NULL, 281478485114971, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478609567749, 1, 'read', NULL, 281478485114971, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478609567752, 1, 'order', NULL, 281478485114971, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478465847387, 1, 'name', NULL, 205, 5200010, 0, NULL, 0, 1, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2066, 1, 'has parameters', NULL, 206, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (372716, 1, 'code', NULL, 206, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478377112020, 1, 'attribute type', NULL, 155814, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (155826, 1, 'value', NULL, 155814, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (756350984, 1, 'parent', NULL, 756350981, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (756350986, 1, 'name', NULL, 756350981, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2102, 1, 'class', NULL, 5000002, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (351478, 1, 'format', NULL, 5000003, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (236781569, 1, 'label', NULL, 102, 5200004, 0, NULL, 0, 1, 0, 205, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1023, 1, 'parent', NULL, 102, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1025, 1, 'code', NULL, 102, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1141833729, 1, 'query restriction', NULL, 102, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478384844902, 1, 'module', NULL, 102, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (10213, 1, 'table name', NULL, 102, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (10214, 1, 'table alias', NULL, 102, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (10215, 1, 'class name', NULL, 102, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (757727236, 1, 'cartridge', NULL, 102, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (10210, 1, 'entity text', NULL, 102, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (987955203, 1, 'abstract', NULL, 102, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (81142, 1, 'history line entity', NULL, 102, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (154719, 1, 'search attribute', NULL, 102, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (155681, 1, 'show in codes', NULL, 102, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (3474259972, 1, 'custom', NULL, 102, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (4753260545, 1, 'custom active', NULL, 102, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478354174046, 1, 'find view', NULL, 102, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478371147870, 1, 'authorizable', NULL, 102, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478647382017, 1, 'icon', NULL, 102, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484145459933, 1, 'used by api', NULL, 102, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (236781571, 1, 'label', NULL, 104, 5200004, 0, NULL, 0, 1, 0, 205, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1043, 1, 'entity', NULL, 104, 5200006, 0, NULL, 0, 1, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478372131283, 1, 'attribute type', NULL, 104, 5200006, 0, NULL, 0, 1, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1047, 1, 'computed', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478372131285, 1, 'ui class', NULL, 104, 5200004, 0, NULL, 0, 1, 0, 5000002, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (329580550, 1, 'default show', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (329580551, 1, 'ordering', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (10412, 1, 'minimum', NULL, 104, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (10413, 1, 'maximum', NULL, 104, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1080295425, 1, 'custom', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1080295428, 1, 'custom active', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (69471, 1, 'all categories', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71495, 1, 'visible', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (352039, 1, 'display format', NULL, 104, 5200004, 0, NULL, 0, 1, 0, 5000003, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (369245, 1, 'required', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (10414, 1, 'help', NULL, 104, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484035489799, 1, 'calculation attribute', NULL, 104, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484041126182, 1, 'calculation operator', NULL, 104, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484041126184, 1, 'calculation value', NULL, 104, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478380519522, 1, 'entity to', NULL, 104, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478380519520, 1, 'dependent', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478380519521, 1, 'aggregation', NULL, 104, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478380519524, 1, 'relation to parent', NULL, 104, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428671011, 1, 'entity', NULL, 5000004, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428015639, 1, 'position', NULL, 5000004, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428015630, 1, 'visible', NULL, 5000004, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428015633, 1, 'alignment', NULL, 5000004, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428015636, 1, 'width', NULL, 5000004, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (232572, 1, 'format', NULL, 5000004, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428277767, 1, 'field info', NULL, 5000005, 5200004, 0, NULL, 0, 1, 0, 5000004, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428277764, 1, 'position', NULL, 5000001, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428277765, 1, 'attribute', NULL, 5000001, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (428539906, 1, 'attributes', NULL, 5000004, 5200005, 0, NULL, 0, 1, 0, 5000005, 0, 1, 428277767);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481099018248, 1, 'entity', NULL, 281481099018241, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481099935745, 1, 'attribute', NULL, 281481099018241, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481099935747, 1, 'required', NULL, 281481099018241, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481099935748, 1, 'show related', NULL, 281481099018241, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2012, 1, 'name', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2013, 1, 'password', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71343, 1, 'display name', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (150875, 1, 'disabled', NULL, 201, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483296244209, 1, 'language', NULL, 201, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483296244214, 1, 'time zone', NULL, 201, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483499077639, 1, 'concurrent', NULL, 201, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (3557883912, 1, 'integration', NULL, 201, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483615010818, 1, 'password date', NULL, 201, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483499077634, 1, 'flag', NULL, 201, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347693, 1, 'short date style', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347699, 1, 'medium date style', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347705, 1, 'long date style', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347711, 1, 'short time style', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347717, 1, 'medium time style', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347723, 1, 'long time style', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720547, 1, 'currency decimal symbol', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720538, 1, 'currency leading zero', NULL, 201, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720551, 1, 'currency grouping symbol', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720563, 1, 'currency negative prefix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720566, 1, 'currency negative suffix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720548, 1, 'currency decimals', NULL, 201, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720554, 1, 'currency group digits', NULL, 201, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720557, 1, 'currency positive prefix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720560, 1, 'currency positive suffix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720591, 1, 'number decimal symbol', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720587, 1, 'number leading zero', NULL, 201, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720597, 1, 'number grouping symbol', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720609, 1, 'number negative prefix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720612, 1, 'number negative suffix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720594, 1, 'number decimals', NULL, 201, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720600, 1, 'number group digits', NULL, 201, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720603, 1, 'number positive prefix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479141720606, 1, 'number positive suffix', NULL, 201, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347732, 1, 'date format', NULL, 201, 5200004, 0, NULL, 0, 1, 0, 5000003, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347729, 1, 'date time format', NULL, 201, 5200004, 0, NULL, 0, 1, 0, 5000003, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479105347735, 1, 'time format', NULL, 201, 5200004, 0, NULL, 0, 1, 0, 5000003, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (642973697, 1, 'account', NULL, 555155484, 5200004, 0, NULL, 0, 1, 0, 201, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480598061261, 1, 'change options', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480598061257, 1, 'customize toolbar', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480598061253, 1, 'define shortcut groups', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480598061249, 1, 'define shortcuts', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480598061245, 1, 'define views', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480598061265, 1, 'internet browser', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480975155201, 1, 'update all', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281485031506263, 1, 'customize system views', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2223, 1, 'role', NULL, 222, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2222, 1, 'account', NULL, 222, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2232, 1, 'role', NULL, 223, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2233, 1, 'included by', NULL, 223, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480895201284, 1, 'mono', NULL, 5000001, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100003, 1, 'parent', NULL, 396748, 5200004, 0, NULL, 0, 1, 0, 396748, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2242, 1, 'role', NULL, 224, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2243, 1, 'entity', NULL, 224, 5200006, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2244, 1, 'view', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2245, 1, 'modify', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2246, 1, 'insert', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2247, 1, 'delete', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478735659009, 1, 'modify template', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520354, 1, 'flag 281481166520354', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520361, 1, 'flag 281481166520361', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520368, 1, 'flag 281481166520368', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520375, 1, 'flag 281481166520375', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520330, 1, 'flag 281481166520330', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520323, 1, 'flag 281481166520323', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520347, 1, 'flag 281481166520347', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520340, 1, 'flag 281481166520340', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520382, 1, 'flag 281481166520382', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520389, 1, 'flag 281481166520389', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520396, 1, 'flag 281481166520396', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520403, 1, 'flag 281481166520403', NULL, 224, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484113871527, 1, 'status from', NULL, 224, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484113871530, 1, 'status to', NULL, 224, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481166520321, 1, 'folder', NULL, 224, 5200004, 0, NULL, 0, 1, 0, 396748, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2252, 1, 'entity access', NULL, 225, 5200004, 0, NULL, 0, 1, 0, 224, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2253, 1, 'attribute', NULL, 225, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2255, 1, 'allowed', NULL, 225, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2025, 1, 'access 224', NULL, 202, 5200005, 0, 5600006, 0, 1, 0, 224, 0, 1, 2242);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2845376638, 1, 'access 2842427410', NULL, 202, 5200005, 0, NULL, 0, 1, 0, 2842427410, 0, 1, 2842427414);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2858156070, 1, 'access 2858156056', NULL, 202, 5200005, 0, NULL, 0, 1, 0, 2858156056, 0, 1, 2858156059);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2858090501, 1, 'access 2857959516', NULL, 202, 5200005, 0, NULL, 0, 1, 0, 2857959516, 0, 1, 2857959519);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2848784405, 1, 'access 2848784388', NULL, 202, 5200005, 0, NULL, 0, 1, 0, 2848784388, 0, 1, 2848784391);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478402539614, 1, 'attribute access', NULL, 224, 5200005, 0, 5600006, 0, 1, 0, 225, 0, 1, 2252);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2083, 1, 'entity', NULL, 208, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479473922049, 1, 'x', NULL, 208, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479473922050, 1, 'y', NULL, 208, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2095, 1, 'form', NULL, 209, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2092, 1, 'page', NULL, 209, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2122, 1, 'page', NULL, 212, 5200004, 0, NULL, 0, 1, 0, 209, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2123, 1, 'attribute', NULL, 212, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478970868174, 1, 'tab', NULL, 212, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478970868178, 1, 'banner', NULL, 212, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2124, 1, 'field name', NULL, 212, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (81692, 1, 'entity', NULL, 81687, 5200004, 0, NULL, 0, 1, 0, 102, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (81694, 1, 'description', NULL, 81687, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480851816637, 1, 'category', NULL, 81687, 5200004, 0, NULL, 0, 1, 0, 5000160, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318810911259, 1, 'folder', NULL, 81687, 5200004, 0, NULL, 0, 1, 0, 5000161, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484479693080, 1, 'enabled', NULL, 81687, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478301876364, 1, 'blocked', NULL, 81687, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (81769, 1, 'template', NULL, 81764, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (81771, 1, 'attribute', NULL, 81764, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (151676, 1, 'entity', NULL, 81764, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (81776, 1, 'value', NULL, 81764, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478300958846, 1, 'value 2', NULL, 81764, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478711672833, 1, 'role', NULL, 81764, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (152671, 1, 'template value', NULL, 152665, 5200004, 0, NULL, 0, 1, 0, 81764, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (152674, 1, 'template', NULL, 152665, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478317736014, 1, 'rule', NULL, 281478317736013, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2842427414, 1, 'role', NULL, 2842427410, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2845376631, 1, 'form', NULL, 2842427410, 5200004, 0, NULL, 0, 1, 0, 208, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478444154990, 1, 'default', NULL, 2842427410, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2857959519, 1, 'role', NULL, 2857959516, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2857959521, 1, 'action', NULL, 2857959516, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2848784391, 1, 'role', NULL, 2848784388, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2848784393, 1, 'view', NULL, 2848784388, 5200004, 0, NULL, 0, 1, 0, 5000006, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478444154994, 1, 'default', NULL, 2848784388, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2858156059, 1, 'role', NULL, 2858156056, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2858156061, 1, 'template', NULL, 2858156056, 5200004, 0, NULL, 0, 1, 0, 81687, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478444154992, 1, 'default', NULL, 2858156056, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481151971340, 1, 'form', NULL, 281481151971329, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481151971342, 1, 'template', NULL, 281481151971329, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481151971344, 1, 'view', NULL, 281481151971329, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481151971348, 1, 'account', NULL, 281481151971329, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481151971346, 1, 'role', NULL, 281481151971329, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (4046520324, 1, 'logon time', NULL, 4046520321, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (4046520325, 1, 'account', NULL, 4046520321, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (4046520328, 1, 'server host', NULL, 4046520321, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483322392579, 1, 'server port', NULL, 4046520321, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (4046520335, 1, 'client host', NULL, 4046520321, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (4046520342, 1, 'client port', NULL, 4046520321, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481371713537, 1, 'thread', NULL, 4046520321, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483596660740, 1, 'marked for removal', NULL, 4046520321, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483938431711, 1, 'integration', NULL, 4046520321, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479488669846, 1, 'server', NULL, 4046520321, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480198029314, 1, 'key', NULL, 281480198029313, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480198029315, 1, 'annotation', NULL, 281480198029313, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2690908179, 1, 'short name', NULL, 2690908176, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2690908180, 1, 'long name', NULL, 2690908176, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2730885129, 1, 'additional', NULL, 2690908176, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2690908184, 1, 'offset', NULL, 2690908176, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395249, 1, 'dst usable', NULL, 2690908176, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395250, 1, 'dst start month', NULL, 2690908176, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395251, 1, 'dst start week', NULL, 2690908176, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395252, 1, 'dst start week reversed', NULL, 2690908176, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395253, 1, 'dst start day', NULL, 2690908176, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395254, 1, 'dst start hour', NULL, 2690908176, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395255, 1, 'dst start minute', NULL, 2690908176, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395256, 1, 'dst end month', NULL, 2690908176, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395257, 1, 'dst end week', NULL, 2690908176, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395258, 1, 'dst end week reversed', NULL, 2690908176, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395259, 1, 'dst end day', NULL, 2690908176, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395260, 1, 'dst end hour', NULL, 2690908176, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281476946395261, 1, 'dst end minute', NULL, 2690908176, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (899743748, 1, 'attachments exist', NULL, 899743745, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100107, 1, 'name', 5100107, 5000101, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100101, 1, 'name', 5100101, 5000100, 5200010, 0, 5600001, 1, 1, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100102, 1, 'description', 5100102, 5000100, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100103, 1, 'quantity', 5100103, 5000100, 5200009, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100104, 1, 'due date', 5100104, 5000100, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100105, 1, 'done', 5100105, 5000100, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100106, 1, 'category', 5100106, 5000100, 5200004, 0, 5600005, 0, 1, 0, 5000101, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100150, 1, 'functional id', NULL, 5000100, 5200013, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100151, 1, 'end date', NULL, 5000100, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (68465, 1, 'attachments', NULL, 5000100, 5200004, 0, NULL, 0, 1, 0, 899743745, 1, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100152, 1, 'project', 6300300, 5000100, 5200004, 0, 5600005, 0, 1, 0, 5000150, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100153, 1, 'name', NULL, 5000150, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100155, 1, 'functional id', NULL, 5000150, 5200013, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100154, 1, 'tasks', NULL, 5000150, 5200005, 0, NULL, 0, 1, 0, 5000100, 0, 1, 5100152);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (555024389, 1, 'modified', NULL, 555024385, 5200012, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100120, 1, 'attribute', 5100120, 5000110, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100121, 1, 'value to', 5100121, 5000110, 5200004, 0, NULL, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (555155514, 1, 'registration', NULL, 5000110, 5200004, 0, NULL, 0, 1, 0, 555024385, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100122, 1, 'service call', NULL, 5000110, 5200004, 0, NULL, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100123, 1, 'history lines', NULL, 563019801, 5200005, 0, NULL, 0, 1, 0, 5000110, 0, 1, 5100122);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482637017109, 1, 'report', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 281482598023170, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483287789572, 1, 'text', NULL, 5000111, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100124, 1, 'service call', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483731140688, 1, 'date 1', NULL, 5000111, 5200012, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483731140692, 1, 'date 2', NULL, 5000111, 5200012, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482637017113, 1, 'person 1', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482637017120, 1, 'person 2', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482637017126, 1, 'workgroup 1', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 555679840, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482637017132, 1, 'workgroup 2', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 555679840, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281483731140696, 1, 'duration', NULL, 5000111, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482637017153, 1, 'status 1', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 670760961, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482637017159, 1, 'status 2', NULL, 5000111, 5200004, 0, NULL, 0, 1, 0, 670760961, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484544245761, 1, 'text 2', NULL, 5000111, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480675000324, 1, 'functional id', NULL, 796000260, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479567769727, 1, 'file name', NULL, 899743750, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (899743755, 1, 'name', NULL, 899743750, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (906297349, 1, 'owner', NULL, 899743750, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479588020351, 1, 'owner entity', NULL, 899743750, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281485924696141, 1, 'version', NULL, 899743750, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (906297345, 1, 'attached items', NULL, 899743745, 5200005, 0, NULL, 0, 1, 0, 899743750, 0, 1, 906297349);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318783189086, 1, 'attached item', NULL, 5000140, 5200004, 0, NULL, 0, 1, 0, 899743750, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318783189087, 1, 'code', NULL, 5000140, 5200004, 0, NULL, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318783189088, 1, 'classifications', NULL, 899743750, 5200005, 0, NULL, 0, 1, 0, 5000140, 0, 1, 633318783189086);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (370671623, 1, 'oracle type', NULL, 370671617, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (373227539, 1, 'attribute type', NULL, 370671617, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (370671620, 1, 'attribute', NULL, 370671617, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100110, 1, 'name', NULL, 281484263424002, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100111, 1, 'subject', 5100111, 281484263424002, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100112, 1, 'body', 5100112, 281484263424002, 5200011, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484296913210, 1, 'command', NULL, 281484260934366, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484263424010, 1, 'template', NULL, 281484260934366, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484285050885, 1, 'access level', NULL, 281484260934366, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484285050889, 1, 'new status', NULL, 281484260934366, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484296913213, 1, 'flag 1', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484296913216, 1, 'flag 2', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484302352387, 1, 'send confirmation', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484302222045, 1, 'text', NULL, 281484260934366, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484302222048, 1, 'flag 3', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484388073816, 1, 'flag 4', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484388073819, 1, 'flag 5', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484934775700, 1, 'flag 6', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484934775703, 1, 'flag 7', NULL, 281484260934366, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100113, 1, 'value', NULL, 281484328829661, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100114, 1, 'value', NULL, 281484328829665, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100115, 1, 'value', NULL, 281484306677771, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478796870100, 1, 'module', NULL, 281478796870096, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478796870101, 1, 'entity', NULL, 281478796870096, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100132, 1, 'name', NULL, 5000121, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100133, 1, 'name', NULL, 5000122, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100134, 1, 'phrase', NULL, 5000122, 5200004, 0, NULL, 0, 1, 0, 5000121, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100135, 1, 'texts', NULL, 5000121, 5200005, 0, NULL, 0, 1, 0, 5000122, 0, 1, 5100134);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478384255455, 1, 'acronym', NULL, 281478384255451, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478779109472, 1, 'folder', NULL, 281478384255451, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (77346, 1, 'blocked', NULL, 555155461, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (385029, 1, 'blocked', NULL, 797442057, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (416189, 1, 'entity', NULL, 5000131, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (416191, 1, 'enabled', NULL, 5000131, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2720202761, 1, 'order', NULL, 2720202755, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2720268290, 1, 'has visible', NULL, 2720202755, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (416364, 1, 'order', NULL, 416361, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365757, 1, 'action', NULL, 2807365720, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365726, 1, 'operator', NULL, 2807365720, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365727, 1, 'attribute 1', NULL, 2807365720, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365732, 1, 'attribute 2', NULL, 2807365720, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365737, 1, 'attribute 3', NULL, 2807365720, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365742, 1, 'value 1', NULL, 2807365720, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365752, 1, 'value 2', NULL, 2807365720, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2807365747, 1, 'value 3', NULL, 2807365720, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (416489, 1, 'action', NULL, 416477, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (416487, 1, 'order', NULL, 416477, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (416488, 1, 'name', NULL, 416477, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2795175938, 1, 'value', NULL, 416477, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (416491, 1, 'parameter', NULL, 416469, 5200004, 0, NULL, 0, 1, 0, 416477, 0, 0, NULL);

INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000601, 'evs');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000603, 'rep_export_view_sets', 5000601, 5100601, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100601, 5000603, 'evs_oid', NULL, 21, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100602, 5000603, 'evs_lockseq', NULL, 29, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100603, 5000603, 'evs_name', NULL, 281478807028211, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100604, 5000603, 'evs_obj_text', NULL, 281478465519712, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100605, 5000603, 'evs_obj_item', NULL, 2898919518, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100606, 5000603, 'evs_obj_reg_oid', 5400708, 555679750, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100607, 5000603, 'evs_obj_subject', NULL, 69338, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100608, 5000603, 'evs_obj_created', NULL, 555024388, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100609, 5000603, 'evs_obj_mono', NULL, 281480895201284, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100610, 5000603, 'evs_obj_position', NULL, 428277764, 281478807028206, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100611, 5000603, 'evs_obj_attribute', NULL, 428277765, 281478807028206, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000602, 'exv');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000604, 'rep_export_views', 5000602, 5100612, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100612, 5000604, 'exv_oid', NULL, 21, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100613, 5000604, 'exv_lockseq', NULL, 29, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100614, 5000604, 'exv_name', NULL, 281478807028187, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100615, 5000604, 'exv_export_item', NULL, 281478807028188, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100616, 5000604, 'exv_sub_item', NULL, 281478829769167, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100617, 5000604, 'exv_view_info', NULL, 281478807028196, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100618, 5000604, 'exv_evs_oid', 5100601, 5100600, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100619, 5000604, 'exv_obj_text', NULL, 281478465519712, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100620, 5000604, 'exv_obj_item', NULL, 2898919518, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100621, 5000604, 'exv_obj_reg_oid', 5400708, 555679750, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100622, 5000604, 'exv_obj_subject', NULL, 69338, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100623, 5000604, 'exv_obj_created', NULL, 555024388, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100624, 5000604, 'exv_obj_mono', NULL, 281480895201284, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100625, 5000604, 'exv_obj_position', NULL, 428277764, 281478807028183, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100626, 5000604, 'exv_obj_attribute', NULL, 428277765, 281478807028183, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478807028206, 1, 'export view set', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478807028183, 1, 'export view', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.WFExportView', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478807028211, 1, 'name', NULL, 281478807028206, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478807028187, 1, 'name', NULL, 281478807028183, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478807028188, 1, 'export item', NULL, 281478807028183, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478829769167, 1, 'sub item', NULL, 281478807028183, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478807028196, 1, 'view info', NULL, 281478807028183, 5200011, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100600, 1, 'view set', NULL, 281478807028183, 5200004, 0, NULL, 0, 1, 0, 281478807028206, 0, 0, NULL);
REM the forms of the export view sets and the export views, their fields' UI classes, role 3's access to the forms and the entities' views
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (5900000, 1, 'com.hp.ifc.ui.cpl.exportConfig.AppChooseExportView');
UPDATE ifc_attributes SET atr_uic_oid = 5600001 WHERE atr_oid = 281478807028211;
UPDATE ifc_attributes SET atr_uic_oid = 5600001 WHERE atr_oid = 281478807028187;
UPDATE ifc_attributes SET atr_uic_oid = 5900000 WHERE atr_oid = 281478807028188;
UPDATE ifc_attributes SET atr_uic_oid = 5600005 WHERE atr_oid = 5100600;
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (5900001, 1, 281478807028206, 'export view set', 0, 0);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (5900002, 1, 281478807028183, 'export view', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (5900003, 1, 5900001, 1);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (5900004, 1, 5900002, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (5900005, 1, 5900003, 281478807028211, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (5900006, 1, 5900004, 281478807028187, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (5900007, 1, 5900004, 281478807028188, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (5900008, 1, 5900004, 5100600, 0, 0, '3');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (5900009, 1, 3, 5900001, 1);
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (5900010, 1, 3, 5900002, 1);
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (5900011, 1, 3, 281478807028206, 1);
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (5900012, 1, 3, 281478807028183, 1);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2022, 1, 'name', NULL, 202, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2024, 1, 'description', NULL, 202, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (70544, 1, 'list view settings', NULL, 202, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318797083133, 1, 'flag 633318797083133', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318795772415, 1, 'flag 633318795772415', NULL, 202, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100401, 5300019, 'rol_name', NULL, 2022, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100402, 5300019, 'rol_description', NULL, 2024, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100403, 5300019, 'rol_list_view_settings', NULL, 70544, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100404, 5300019, 'rol_flag_633318797083133', NULL, 633318797083133, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100405, 5300019, 'rol_flag_633318795772415', NULL, 633318795772415, NULL, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (555155499, 1, 'history line', NULL, 5000001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO rep_templates (tpl_oid, tpl_lockseq, tpl_ent_oid, tpl_description, tpl_enabled, tpl_blocked) VALUES (5000401, 1, 5000100, 'item template', 1, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000301, 'rps');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000311, 'rep_required_per_status', 5000301, 5100301, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100301, 5000311, 'rps_oid', NULL, 21, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100302, 5000311, 'rps_lockseq', NULL, 29, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100303, 5000311, 'rps_atr_oid', NULL, 231633, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100304, 5000311, 'rps_value_oid', NULL, 231631, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100305, 5000311, 'rps_obj_text', NULL, 281478465519712, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100306, 5000311, 'rps_obj_item', NULL, 2898919518, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100307, 5000311, 'rps_obj_reg_oid', 5400708, 555679750, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100308, 5000311, 'rps_obj_subject', NULL, 69338, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100309, 5000311, 'rps_obj_created', NULL, 555024388, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100310, 5000311, 'rps_obj_mono', NULL, 281480895201284, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100311, 5000311, 'rps_obj_position', NULL, 428277764, 231626, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100312, 5000311, 'rps_obj_attribute', NULL, 428277765, 231626, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (231626, 1, 'required per status', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (231633, 1, 'attribute', NULL, 231626, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (231631, 1, 'status', NULL, 231626, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000302, 'apc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000312, 'rep_attributes_per_category', 5000302, 5100313, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100313, 5000312, 'apc_oid', NULL, 21, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100314, 5000312, 'apc_lockseq', NULL, 29, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100315, 5000312, 'apc_atr_oid', NULL, 68433, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100316, 5000312, 'apc_category_oid', NULL, 68431, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100317, 5000312, 'apc_obj_text', NULL, 281478465519712, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100318, 5000312, 'apc_obj_item', NULL, 2898919518, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100319, 5000312, 'apc_obj_reg_oid', 5400708, 555679750, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100320, 5000312, 'apc_obj_subject', NULL, 69338, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100321, 5000312, 'apc_obj_created', NULL, 555024388, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100322, 5000312, 'apc_obj_mono', NULL, 281480895201284, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100323, 5000312, 'apc_obj_position', NULL, 428277764, 68424, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100324, 5000312, 'apc_obj_attribute', NULL, 428277765, 68424, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (68424, 1, 'attribute per category', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (68433, 1, 'attribute', NULL, 68424, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (68431, 1, 'category', NULL, 68424, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000303, 'aup');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000313, 'rep_audit_policies', 5000303, 5100325, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100325, 5000313, 'aup_oid', NULL, 21, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100326, 5000313, 'aup_lockseq', NULL, 29, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100327, 5000313, 'aup_item', NULL, 2898919518, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100328, 5000313, 'aup_obj_text', NULL, 281478465519712, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100329, 5000313, 'aup_obj_reg_oid', 5400708, 555679750, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100330, 5000313, 'aup_obj_subject', NULL, 69338, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100331, 5000313, 'aup_obj_created', NULL, 555024388, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100332, 5000313, 'aup_obj_mono', NULL, 281480895201284, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100333, 5000313, 'aup_obj_position', NULL, 428277764, 1053032449, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100334, 5000313, 'aup_obj_attribute', NULL, 428277765, 1053032449, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (1053032449, 1, 'audit policies', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100346, 5300011, 'dfm_mask', NULL, 370409487, NULL, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (370409487, 1, 'mask', NULL, 5000003, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (5100350, 1, 'custom text');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (5100350, 1033);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100347, 5300047, 'itm_custom_text', NULL, 5100350, NULL, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent, atr_custom, atr_custom_active) VALUES (5100350, 1, 'custom text', 5100350, 5000100, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL, 1, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000304, 'ihl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000314, 'item_history_lines', 5000304, 5100335, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100335, 5000314, 'ihl_oid', NULL, 21, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100336, 5000314, 'ihl_lockseq', NULL, 29, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100337, 5000314, 'ihl_itm_oid', 5400670, 5100341, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100338, 5000314, 'ihl_obj_text', NULL, 281478465519712, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100339, 5000314, 'ihl_obj_item', NULL, 2898919518, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100340, 5000314, 'ihl_obj_reg_oid', 5400708, 555679750, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100341, 5000314, 'ihl_obj_subject', NULL, 69338, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100342, 5000314, 'ihl_obj_created', NULL, 555024388, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100343, 5000314, 'ihl_obj_mono', NULL, 281480895201284, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100344, 5000314, 'ihl_obj_position', NULL, 428277764, 5000321, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100345, 5000314, 'ihl_obj_attribute', NULL, 428277765, 5000321, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5000321, 1, 'item history line', NULL, 555155499, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5100341, 1, 'item', NULL, 5000321, 5200004, 0, NULL, 0, 1, 0, 5000100, 0, 0, NULL);
UPDATE ifc_attributes SET atr_uic_oid = 5600005 WHERE atr_oid = 352039;
UPDATE ifc_attributes SET atr_uic_oid = 5600002 WHERE atr_oid = 10412;
UPDATE ifc_attributes SET atr_uic_oid = 5600002 WHERE atr_oid = 10413;
UPDATE ifc_attributes SET atr_uic_oid = 5600004 WHERE atr_oid = 1080295428;
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318734365004, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479176585217, 1, 5200008, 'false');
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000500, 'imm');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000500, 'rep_import_mappings', 5000500, 5100500, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100500, 5000500, 'imm_oid', NULL, 21, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100501, 5000500, 'imm_lockseq', NULL, 29, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100502, 5000500, 'imm_name', NULL, 381190, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100503, 5000500, 'imm_obj_text', NULL, 281478465519712, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100504, 5000500, 'imm_obj_item', NULL, 2898919518, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100505, 5000500, 'imm_obj_reg_oid', 5400708, 555679750, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100506, 5000500, 'imm_obj_subject', NULL, 69338, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100507, 5000500, 'imm_obj_created', NULL, 555024388, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100508, 5000500, 'imm_obj_mono', NULL, 281480895201284, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100509, 5000500, 'imm_obj_position', NULL, 428277764, 381184, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100510, 5000500, 'imm_obj_attribute', NULL, 428277765, 381184, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000501, 'exe');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000501, 'rep_external_entities', 5000501, 5100511, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100511, 5000501, 'exe_oid', NULL, 21, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100512, 5000501, 'exe_lockseq', NULL, 29, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100513, 5000501, 'exe_imm_oid', 5100500, 381211, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100514, 5000501, 'exe_name', NULL, 381198, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100515, 5000501, 'exe_tpl_oid', 5400449, 381332, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100516, 5000501, 'exe_obj_text', NULL, 281478465519712, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100517, 5000501, 'exe_obj_item', NULL, 2898919518, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100518, 5000501, 'exe_obj_reg_oid', 5400708, 555679750, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100519, 5000501, 'exe_obj_subject', NULL, 69338, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100520, 5000501, 'exe_obj_created', NULL, 555024388, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100521, 5000501, 'exe_obj_mono', NULL, 281480895201284, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100522, 5000501, 'exe_obj_position', NULL, 428277764, 381193, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100523, 5000501, 'exe_obj_attribute', NULL, 428277765, 381193, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000502, 'exa');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000502, 'rep_external_attributes', 5000502, 5100524, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100524, 5000502, 'exa_oid', NULL, 21, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100525, 5000502, 'exa_lockseq', NULL, 29, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100526, 5000502, 'exa_exe_oid', 5100511, 381235, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100527, 5000502, 'exa_name', NULL, 381230, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100528, 5000502, 'exa_key', NULL, 381234, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100529, 5000502, 'exa_default', NULL, 281479273447466, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100530, 5000502, 'exa_search', 5400146, 281479509835777, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100531, 5000502, 'exa_filter', NULL, 281479438532629, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100532, 5000502, 'exa_obj_text', NULL, 281478465519712, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100533, 5000502, 'exa_obj_item', NULL, 2898919518, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100534, 5000502, 'exa_obj_reg_oid', 5400708, 555679750, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100535, 5000502, 'exa_obj_subject', NULL, 69338, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100536, 5000502, 'exa_obj_created', NULL, 555024388, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100537, 5000502, 'exa_obj_mono', NULL, 281480895201284, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100538, 5000502, 'exa_obj_position', NULL, 428277764, 381221, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100539, 5000502, 'exa_obj_attribute', NULL, 428277765, 381221, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000503, 'mpa');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000503, 'rep_mapped_attributes', 5000503, 5100540, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100540, 5000503, 'mpa_oid', NULL, 21, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100541, 5000503, 'mpa_lockseq', NULL, 29, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100542, 5000503, 'mpa_exa_oid', 5100524, 423354, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100543, 5000503, 'mpa_attribute', 5400146, 423356, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100544, 5000503, 'mpa_position', NULL, 423425, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100545, 5000503, 'mpa_obj_text', NULL, 281478465519712, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100546, 5000503, 'mpa_obj_item', NULL, 2898919518, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100547, 5000503, 'mpa_obj_reg_oid', 5400708, 555679750, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100548, 5000503, 'mpa_obj_subject', NULL, 69338, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100549, 5000503, 'mpa_obj_created', NULL, 555024388, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100550, 5000503, 'mpa_obj_mono', NULL, 281480895201284, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100551, 5000503, 'mpa_obj_position', NULL, 428277764, 423348, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100552, 5000503, 'mpa_obj_attribute', NULL, 428277765, 423348, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000504, 'vam');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000504, 'rep_value_mappings', 5000504, 5100553, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100553, 5000504, 'vam_oid', NULL, 21, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100554, 5000504, 'vam_lockseq', NULL, 29, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100555, 5000504, 'vam_exa_oid', 5100524, 381339, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100556, 5000504, 'vam_value', NULL, 381341, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100557, 5000504, 'vam_internal', NULL, 281484219581157, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100558, 5000504, 'vam_obj_text', NULL, 281478465519712, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100559, 5000504, 'vam_obj_item', NULL, 2898919518, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100560, 5000504, 'vam_obj_reg_oid', 5400708, 555679750, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100561, 5000504, 'vam_obj_subject', NULL, 69338, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100562, 5000504, 'vam_obj_created', NULL, 555024388, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100563, 5000504, 'vam_obj_mono', NULL, 281480895201284, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100564, 5000504, 'vam_obj_position', NULL, 428277764, 381334, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100565, 5000504, 'vam_obj_attribute', NULL, 428277765, 381334, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (381184, 1, 'import mapping', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (381193, 1, 'external entity', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (381221, 1, 'external attribute', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (423348, 1, 'mapped attribute', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (381334, 1, 'value mapping', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381190, 1, 'name', NULL, 381184, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381214, 1, 'external entities', NULL, 381184, 5200005, 0, NULL, 0, 1, 0, 381193, 0, 1, 381211);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381211, 1, 'import mapping', NULL, 381193, 5200004, 0, NULL, 0, 1, 0, 381184, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381198, 1, 'name', NULL, 381193, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381332, 1, 'template', NULL, 381193, 5200004, 0, NULL, 0, 1, 0, 81687, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381247, 1, 'external attributes', NULL, 381193, 5200005, 0, NULL, 0, 1, 0, 381221, 0, 1, 381235);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381235, 1, 'external entity', NULL, 381221, 5200004, 0, NULL, 0, 1, 0, 381193, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381230, 1, 'name', NULL, 381221, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381234, 1, 'key', NULL, 381221, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479273447466, 1, 'default', NULL, 381221, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479509835777, 1, 'search attribute', NULL, 381221, 5200004, 0, NULL, 0, 1, 0, 104, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479438532629, 1, 'filter', NULL, 381221, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (423354, 1, 'external attribute', NULL, 423348, 5200004, 0, NULL, 0, 1, 0, 381221, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (423356, 1, 'attribute', NULL, 423348, 5200004, 0, NULL, 0, 1, 0, 104, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (423425, 1, 'position', NULL, 423348, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381339, 1, 'external attribute', NULL, 381334, 5200004, 0, NULL, 0, 1, 0, 381221, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (381341, 1, 'external value', NULL, 381334, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484219581157, 1, 'internal value', NULL, 381334, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (80123, 1, 'mail priority mapping', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (80131, 1, 'mail priority', NULL, 80123, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (80129, 1, 'priority', NULL, 80123, 5200006, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5000410, 'emp');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5000411, 'rep_email_priorities', 5000410, 5100410, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100410, 5000411, 'emp_oid', NULL, 21, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100411, 5000411, 'emp_lockseq', NULL, 29, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100412, 5000411, 'emp_name', NULL, 80131, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100413, 5000411, 'emp_priority', NULL, 80129, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100414, 5000411, 'emp_obj_text', NULL, 281478465519712, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100415, 5000411, 'emp_obj_item', NULL, 2898919518, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100416, 5000411, 'emp_obj_reg_oid', 5400708, 555679750, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100417, 5000411, 'emp_obj_subject', NULL, 69338, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100418, 5000411, 'emp_obj_created', NULL, 555024388, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100419, 5000411, 'emp_obj_mono', NULL, 281480895201284, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100420, 5000411, 'emp_obj_position', NULL, 428277764, 80123, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5100421, 5000411, 'emp_obj_attribute', NULL, 428277765, 80123, 0);
REM SLA availability report (com.hp.itsm.srv.slm): metric, SLA, service level, organizations, results, negative indications, what it reads of service calls and impacts, the primary time zone; organizations and codes have a name that a reference to them shows (default show).
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (2735931395, 1, 5200006, '190');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478983975472, 1, 'sla metric', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFServiceDeskMetric', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478453133419, 1, 'service level agreement', NULL, 281478432555117, 0, -1, 0, 'com.hp.itsm.slm.cl.WFServiceLevelAgreement', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478448218157, 1, 'service level', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFServiceLevel', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478419251378, 1, 'service', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFService', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (555155488, 1, 'organization', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281479084966362, 1, 'sla report result', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFSLAReportResult', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (5800001, 1, 'negative indication', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFSLAReportResultNegativeIndications', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (743309320, 1, 'incident', 743309320, 6500003, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFIncident', 0, NULL, 0, 0, 'com.hp.itsm.srv.SrvWorkFlow');
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975467, 1, 'name', NULL, 281478983975472, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975473, 1, 'metric type', NULL, 281478983975472, 5200004, 0, 5600005, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975474, 1, 'evaluate for each customer', NULL, 281478983975472, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975480, 1, 'exclude incidents', NULL, 281478983975472, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975483, 1, 'exclude service calls', NULL, 281478983975472, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975486, 1, 'failure impact service calls', NULL, 281478983975472, 5200004, 0, NULL, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975489, 1, 'failure impact incidents', NULL, 281478983975472, 5200004, 0, NULL, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478985613774, 1, 'minimum availability', NULL, 281478983975472, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478985613777, 1, 'minimum mtbf', NULL, 281478983975472, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478985613780, 1, 'service hours', NULL, 281478983975472, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478985613783, 1, 'calendar hours', NULL, 281478983975472, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478990135399, 1, 'sla', NULL, 281478983975472, 5200004, 0, 5600005, 0, 1, 0, 281478453133419, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478448218162, 1, 'default', NULL, 281478448218157, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478510018672, 1, 'service', NULL, 281478453133419, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478453133424, 1, 'service level', NULL, 281478453133419, 5200004, 0, 5600005, 0, 1, 0, 281478448218157, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480902279174, 1, 'receiver time zone', NULL, 281478453133419, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478432555133, 1, 'provider organization', NULL, 281478432555117, 5200004, 0, NULL, 0, 1, 0, 555155488, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480860008570, 1, 'time zone', NULL, 555155488, 5200004, 0, NULL, 0, 1, 0, 2690908176, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (735969287, 1, 'name', NULL, 555155488, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966365, 1, 'metric', NULL, 281479084966362, 5200004, 0, NULL, 0, 1, 0, 281478983975472, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966366, 1, 'sla', NULL, 281479084966362, 5200004, 0, NULL, 0, 1, 0, 281478453133419, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966367, 1, 'organization', NULL, 281479084966362, 5200004, 0, NULL, 0, 1, 0, 555155488, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966368, 1, 'calculated', NULL, 281479084966362, 5200012, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966371, 1, 'availability', NULL, 281479084966362, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966374, 1, 'downtime', NULL, 281479084966362, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966380, 1, 'availability percentage', NULL, 281479084966362, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966381, 1, 'mtbf', NULL, 281479084966362, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966384, 1, 'calls', NULL, 281479084966362, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966387, 1, 'calls with outage', NULL, 281479084966362, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966390, 1, 'pickup time', NULL, 281479084966362, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966393, 1, 'solution time', NULL, 281479084966362, 5200009, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966396, 1, 'calls over duration', NULL, 281479084966362, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966399, 1, 'calls passed deadline', NULL, 281479084966362, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479207649755, 1, 'aggregation', NULL, 281479084966362, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479327908325, 1, 'below minimum availability', NULL, 281479084966362, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479327908328, 1, 'below minimum mtbf', NULL, 281479084966362, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5800002, 1, 'result', NULL, 5800001, 5200004, 0, NULL, 0, 1, 0, 281479084966362, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966406, 1, 'service call', NULL, 5800001, 5200004, 0, NULL, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966407, 1, 'incident', NULL, 5800001, 5200004, 0, NULL, 0, 1, 0, 743309320, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (556335112, 1, 'closed', NULL, 6500001, 5200012, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (70378, 1, 'organization', NULL, 563019801, 5200004, 0, 5600005, 0, 1, 0, 555155488, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478611337217, 1, 'impact', NULL, 6500003, 5200004, 0, NULL, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (2918711390, 1, 'ordering', NULL, 555155461, 5200007, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5800004, 1, 'name', NULL, 555155461, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479084966408, 1, 'negative indications', NULL, 281479084966362, 5200005, 0, NULL, 0, 1, 0, 5800001, 0, 1, 5800002);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5800011, 'mtr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5800021, 'itsm_sla_metrics', 5800011, 5800100, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800100, 5800021, 'mtr_oid', NULL, 21, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800101, 5800021, 'mtr_lockseq', NULL, 29, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800102, 5800021, 'mtr_name', NULL, 281478983975467, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800103, 5800021, 'mtr_mtt_cod_oid', 5400964, 281478983975473, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800104, 5800021, 'mtr_each_customer', NULL, 281478983975474, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800105, 5800021, 'mtr_no_incidents', NULL, 281478983975480, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800106, 5800021, 'mtr_no_servicecalls', NULL, 281478983975483, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800107, 5800021, 'mtr_impact_ser_cod_oid', 5400964, 281478983975486, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800108, 5800021, 'mtr_impact_inc_cod_oid', 5400964, 281478983975489, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800109, 5800021, 'mtr_min_availability', NULL, 281478985613774, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800110, 5800021, 'mtr_min_mtbf', NULL, 281478985613777, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800111, 5800021, 'mtr_service_hours', NULL, 281478985613780, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800112, 5800021, 'mtr_calendar_hours', NULL, 281478985613783, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800113, 5800021, 'mtr_sla_oid', 5400706, 281478990135399, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800114, 5800021, 'mtr_obj_text', NULL, 281478465519712, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800115, 5800021, 'mtr_obj_item', NULL, 2898919518, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800116, 5800021, 'mtr_obj_reg_oid', 5400708, 555679750, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800117, 5800021, 'mtr_obj_subject', NULL, 69338, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800118, 5800021, 'mtr_obj_created', NULL, 555024388, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800119, 5800021, 'mtr_obj_mono', NULL, 281480895201284, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800120, 5800021, 'mtr_obj_position', NULL, 428277764, 281478983975472, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800121, 5800021, 'mtr_obj_attribute', NULL, 428277765, 281478983975472, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5800012, 'svl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5800022, 'itsm_service_levels', 5800012, 5800122, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800122, 5800022, 'svl_oid', NULL, 21, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800123, 5800022, 'svl_lockseq', NULL, 29, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800200, 5800022, 'svl_default', NULL, 281478448218162, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800124, 5800022, 'svl_obj_text', NULL, 281478465519712, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800125, 5800022, 'svl_obj_item', NULL, 2898919518, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800126, 5800022, 'svl_obj_reg_oid', 5400708, 555679750, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800127, 5800022, 'svl_obj_subject', NULL, 69338, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800128, 5800022, 'svl_obj_created', NULL, 555024388, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800129, 5800022, 'svl_obj_mono', NULL, 281480895201284, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800130, 5800022, 'svl_obj_position', NULL, 428277764, 281478448218157, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800131, 5800022, 'svl_obj_attribute', NULL, 428277765, 281478448218157, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5800013, 'org');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5800023, 'itsm_organizations', 5800013, 5800132, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800132, 5800023, 'org_oid', NULL, 21, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800133, 5800023, 'org_lockseq', NULL, 29, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800134, 5800023, 'org_tzn_oid', 5400632, 281480860008570, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800135, 5800023, 'org_obj_text', NULL, 281478465519712, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800136, 5800023, 'org_obj_item', NULL, 2898919518, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800137, 5800023, 'org_obj_reg_oid', 5400708, 555679750, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800138, 5800023, 'org_obj_subject', NULL, 69338, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800139, 5800023, 'org_obj_created', NULL, 555024388, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800140, 5800023, 'org_obj_mono', NULL, 281480895201284, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800141, 5800023, 'org_obj_position', NULL, 428277764, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800142, 5800023, 'org_obj_attribute', NULL, 428277765, 555155488, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800201, 5800023, 'org_name', NULL, 735969287, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5800014, 'srr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5800024, 'itsm_sla_report_results', 5800014, 5800143, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800143, 5800024, 'srr_oid', NULL, 21, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800144, 5800024, 'srr_lockseq', NULL, 29, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800145, 5800024, 'srr_mtr_oid', 5800100, 281479084966365, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800146, 5800024, 'srr_sla_oid', 5400706, 281479084966366, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800147, 5800024, 'srr_org_oid', 5800132, 281479084966367, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800148, 5800024, 'srr_calculated', NULL, 281479084966368, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800149, 5800024, 'srr_availability', NULL, 281479084966371, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800150, 5800024, 'srr_downtime', NULL, 281479084966374, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800151, 5800024, 'srr_availability_pct', NULL, 281479084966380, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800152, 5800024, 'srr_mtbf', NULL, 281479084966381, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800153, 5800024, 'srr_calls', NULL, 281479084966384, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800154, 5800024, 'srr_calls_outage', NULL, 281479084966387, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800155, 5800024, 'srr_pickup_time', NULL, 281479084966390, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800156, 5800024, 'srr_solution_time', NULL, 281479084966393, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800157, 5800024, 'srr_calls_over_duration', NULL, 281479084966396, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800158, 5800024, 'srr_calls_passed_deadline', NULL, 281479084966399, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800159, 5800024, 'srr_aggregation', NULL, 281479207649755, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800160, 5800024, 'srr_below_availability', NULL, 281479327908325, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800161, 5800024, 'srr_below_mtbf', NULL, 281479327908328, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800162, 5800024, 'srr_obj_text', NULL, 281478465519712, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800163, 5800024, 'srr_obj_item', NULL, 2898919518, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800164, 5800024, 'srr_obj_reg_oid', 5400708, 555679750, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800165, 5800024, 'srr_obj_subject', NULL, 69338, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800166, 5800024, 'srr_obj_created', NULL, 555024388, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800167, 5800024, 'srr_obj_mono', NULL, 281480895201284, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800168, 5800024, 'srr_obj_position', NULL, 428277764, 281479084966362, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800169, 5800024, 'srr_obj_attribute', NULL, 428277765, 281479084966362, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (5800015, 'sni');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (5800025, 'itsm_sla_negative_indications', 5800015, 5800170, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800170, 5800025, 'sni_oid', NULL, 21, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800171, 5800025, 'sni_lockseq', NULL, 29, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800172, 5800025, 'sni_srr_oid', 5800143, 5800002, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800173, 5800025, 'sni_ser_oid', 5400719, 281479084966406, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800174, 5800025, 'sni_inc_oid', NULL, 281479084966407, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800175, 5800025, 'sni_obj_text', NULL, 281478465519712, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800176, 5800025, 'sni_obj_item', NULL, 2898919518, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800177, 5800025, 'sni_obj_reg_oid', 5400708, 555679750, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800178, 5800025, 'sni_obj_subject', NULL, 69338, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800179, 5800025, 'sni_obj_created', NULL, 555024388, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800180, 5800025, 'sni_obj_mono', NULL, 281480895201284, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800181, 5800025, 'sni_obj_position', NULL, 428277764, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800182, 5800025, 'sni_obj_attribute', NULL, 428277765, 5800001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800183, 5300054, 'sla_lockseq', NULL, 29, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800184, 5300054, 'sla_srv_oid', 5400705, 281478510018672, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800185, 5300054, 'sla_svl_oid', 5800122, 281478453133424, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800186, 5300054, 'sla_receiver_time_zone', NULL, 281480902279174, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800187, 5300054, 'sla_provider_org_oid', 5800132, 281478432555133, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800188, 5300054, 'sla_obj_text', NULL, 281478465519712, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800189, 5300054, 'sla_obj_item', NULL, 2898919518, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800190, 5300054, 'sla_obj_reg_oid', 5400708, 555679750, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800191, 5300054, 'sla_obj_subject', NULL, 69338, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800192, 5300054, 'sla_obj_created', NULL, 555024388, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800193, 5300054, 'sla_obj_mono', NULL, 281480895201284, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800194, 5300054, 'sla_obj_position', NULL, 428277764, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800195, 5300054, 'sla_obj_attribute', NULL, 428277765, 281478432555117, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800196, 5300057, 'ser_closed', NULL, 556335112, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800197, 5300057, 'ser_org_oid', 5800132, 70378, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800198, 5300057, 'ser_impact_cod_oid', 5400964, 281478611337217, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800199, 5300076, 'cod_ordering', NULL, 2918711390, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (5800202, 5300076, 'cod_name', NULL, 5800004, NULL, 0);
REM the custom fields view groups by the attribute's entity (1043, a reference to the entities) and sorts by its type's name (281478372131283, a reference to the attribute types; 1062); the items have their history lines (set 5700001 of entity 5000321), so the audit policies view lists them
UPDATE ifc_entities SET ent_hle_oid = 5000321 WHERE ent_oid = 5000100;
UPDATE ifc_attributes SET atr_att_oid = 5200004, atr_ent_oid_to = 102 WHERE atr_oid = 1043;
UPDATE ifc_attributes SET atr_att_oid = 5200004, atr_ent_oid_to = 211 WHERE atr_oid = 281478372131283;
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1062, 1, 'name', NULL, 211, 5200010, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (5700001, 1, 'history lines', NULL, 5000100, 5200005, 0, NULL, 0, 1, 0, 5000321, 0, 1, 5100341);
UPDATE ifc_columns SET rel_col_to = 5400113 WHERE col_id = 5400150;
UPDATE ifc_columns SET rel_col_to = 5401084 WHERE col_id = 5400151;
UPDATE ifc_columns SET col_atr_oid = 1062 WHERE col_id = 5401085;
REM the module's cartridge (its row of rep_cartridges names com.hp.itsm.common.ui.ITSMCartridge; every entity's cartridge id, last); the entities the module's sheets read (work orders, changes, problems, projects) and the settings of its general settings page, archive and report sheets; the entities' service pages settings (views and templates, references of entity 102, their fields' UI classes), a template of the service calls, the service calls' and incidents' labels; the repository's module (281478385500257) and its name
INSERT INTO rep_cartridges (car_oid, car_lockseq, car_car_oid, car_name) VALUES (6400001, 1, NULL, 'com.hp.itsm.common.ui.ITSMCartridge');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478598230022, 1, 'project', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281484601720835, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478303907926, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478303907925, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479366639617, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281480808759306, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479316832378, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479316832381, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479316832375, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281485924565321, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281476945281101, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318816219685, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318801539598, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318816219689, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318803309073, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769386, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769390, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769398, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769402, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769406, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769410, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769333, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769337, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769342, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769346, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769350, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769354, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769418, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769414, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479583498752, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479583498748, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769422, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318770672107, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769394, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479240090084, 1, 5200007, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769358, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769362, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769366, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769370, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769374, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479227769378, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318770672112, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483242307591, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483242307596, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483242307601, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483242307606, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483242307611, 1, 5200008, 'false');
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011522, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011527, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011532, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011537, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011542, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011547, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011552, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011557, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011562, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011567, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011572, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483244011577, 1, 5200006, NULL);
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6400010, 1, 'com.hp.ifc.ui.cpl.ald.AppViewListField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6400011, 1, 'com.hp.ifc.ui.cpl.ald.AppChooseTemplateField');
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481375055892, 1, 'sp view end user', NULL, 102, 5200004, 0, 6400010, 0, 1, 0, 5000006, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481375055894, 1, 'sp full view end user', NULL, 102, 5200004, 0, 6400010, 0, 1, 0, 5000006, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481375055896, 1, 'sp view support engineer', NULL, 102, 5200004, 0, 6400010, 0, 1, 0, 5000006, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481375055898, 1, 'sp full view support engineer', NULL, 102, 5200004, 0, 6400010, 0, 1, 0, 5000006, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481376301068, 1, 'sp template support engineer', NULL, 102, 5200004, 0, 6400011, 0, 1, 0, 81687, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481376301070, 1, 'sp template end user', NULL, 102, 5200004, 0, 6400011, 0, 1, 0, 81687, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6400020, 5300012, 'ent_sp_view_eu', 5400419, 281481375055892, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6400021, 5300012, 'ent_sp_fullview_eu', 5400419, 281481375055894, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6400022, 5300012, 'ent_sp_view_se', 5400419, 281481375055896, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6400023, 5300012, 'ent_sp_fullview_se', 5400419, 281481375055898, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6400024, 5300012, 'ent_sp_tpl_se', 5400449, 281481376301068, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6400025, 5300012, 'ent_sp_tpl_eu', 5400449, 281481376301070, NULL, 0);
INSERT INTO rep_templates (tpl_oid, tpl_lockseq, tpl_ent_oid, tpl_description, tpl_enabled, tpl_blocked) VALUES (6400030, 1, 563019801, 'service call template', 1, 0);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (563019801, 1, 'service call');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (563019801, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (743309320, 1, 'incident');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (743309320, 1033);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478384255454, 1, 'name', NULL, 281478384255451, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6400026, 5300092, 'mod_name', NULL, 281478384255454, NULL, 0);
INSERT INTO ifc_modules (mod_oid, mod_obj_lockseq, mod_name) VALUES (281478385500257, 1, 'repository');
REM the service desk's entities (service calls, incidents, problems, changes, work orders, their predecessors and configuration items, service event relations, relation types, statuses and states, subcontract relations, e-mails of calls) with their workflow classes, attributes, tables and forms, the service desk's field classes, role 3's access to the forms, the shared schedule setting
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (6560001, 'long text', 'com.hp.ifc.types.AppLongText', 65535, 2, 372965384);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6500001, 1, 'workflow item', NULL, 5000001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (557121541, 1, 'service event', NULL, 6500001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6500003, 1, 'supported event', NULL, 557121541, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (717488173, 1, 'problem', NULL, 557121541, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFProblem', 0, NULL, 0, 0, 'com.hp.itsm.srv.SrvWorkFlow');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (724041768, 1, 'change', NULL, 557121541, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFChange', 0, NULL, 0, 0, 'com.hp.itsm.srv.SrvWorkFlow');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (556859410, 1, 'work order', NULL, 6500001, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFWorkorder', 0, NULL, 0, 0, 'com.hp.itsm.srv.SrvWorkFlow');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478685589508, 1, 'work order predecessor', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFWorkorderPredecessors', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478685130758, 1, 'change predecessor', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (1135280134, 1, 'work order configuration item', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFWorkorderCi', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281484187009027, 1, 'planned configuration item value', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFPlannedCIValue', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (923336728, 1, 'service event relation', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.servicedesk.cl.WFServiceEventRelation', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478799622248, 1, 'service desk status', NULL, 670760961, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478818103408, 1, 'state', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.common.cl.WFState', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6500004, 1, 'subcontract relation', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.common.cl.WFSubcontractRelation', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (633318790266980, 1, 'e-mail', NULL, 5000001, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (633318790267031, 1, 'service call e-mail', NULL, 633318790266980, 0, -1, 0, 'com.hp.idk.rep.WFEmail', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (749535233, 1, 'number', NULL, 6500001, 5200013, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (556335107, 1, 'description', NULL, 6500001, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (70371, 1, 'planned start', NULL, 6500001, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (70372, 1, 'planned finish', NULL, 6500001, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (689504406, 1, 'planned duration', NULL, 6500001, 5200009, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (556335111, 1, 'deadline', NULL, 6500001, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (412881, 1, 'maximum duration', NULL, 6500001, 5200009, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479024083305, 1, 'created by', NULL, 6500001, 5200004, 0, 5600005, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478840254562, 1, 'work orders to be completed', NULL, 557121541, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478541738104, 1, 'service level', NULL, 6500003, 5200004, 0, 5600005, 0, 1, 0, 281478448218157, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478535249929, 1, 'service level agreement', NULL, 6500003, 5200004, 0, 5600005, 0, 1, 0, 281478453133419, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478616973395, 1, 'priority', NULL, 6500003, 5200004, 0, 5600005, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478295060801, 1, 'deadline service', NULL, 6500003, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478535249927, 1, 'service', NULL, 6500003, 5200004, 0, 6550002, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (884867074, 1, 'configuration item', NULL, 6500003, 5200004, 0, 6550003, 0, 1, 0, 796000260, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (662896684, 1, 'status', NULL, 563019801, 5200004, 0, 5600005, 0, 1, 0, 281478799622248, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (70376, 1, 'caller', NULL, 563019801, 5200004, 0, 5600005, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (695926812, 1, 'work orders', NULL, 563019801, 5200005, 0, 5600006, 0, 1, 0, 556859410, 0, 1, 6510001);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (923336732, 1, 'service event relations', NULL, 563019801, 5200005, 0, 6550001, 0, 1, 0, 923336728, 0, 1, 936837133);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267038, 1, 'e-mails', NULL, 563019801, 5200005, 0, 5600006, 0, 1, 0, 633318790267031, 0, 1, 633318790267036);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (743309345, 1, 'status', NULL, 743309320, 5200004, 0, 5600005, 0, 1, 0, 281478799622248, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (743309343, 1, 'work orders', NULL, 743309320, 5200005, 0, 5600006, 0, 1, 0, 556859410, 0, 1, 6510003);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (929955870, 1, 'service event relations', NULL, 743309320, 5200005, 0, 6550001, 0, 1, 0, 923336728, 0, 1, 936837137);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (717488241, 1, 'status', NULL, 717488173, 5200004, 0, 5600005, 0, 1, 0, 281478799622248, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (717488179, 1, 'work orders', NULL, 717488173, 5200005, 0, 5600006, 0, 1, 0, 556859410, 0, 1, 6510002);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (929955900, 1, 'service event relations', NULL, 717488173, 5200005, 0, 6550001, 0, 1, 0, 923336728, 0, 1, 936837135);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (724041782, 1, 'status', NULL, 724041768, 5200004, 0, 5600005, 0, 1, 0, 281478799622248, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (724041786, 1, 'work orders', NULL, 724041768, 5200005, 0, 5600006, 0, 1, 0, 556859410, 0, 1, 724041792);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478686572548, 1, 'predecessors', NULL, 724041768, 5200005, 0, 5600006, 0, 1, 0, 281478685130758, 0, 1, 281478685130759);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481641198109, 1, 'successors', NULL, 724041768, 5200005, 0, 5600006, 0, 1, 0, 281478685130758, 0, 0, 281478685130761);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (166009, 1, 'service event relations', NULL, 724041768, 5200005, 0, 6550001, 0, 1, 0, 923336728, 0, 1, 166265);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (854589449, 1, 'status', NULL, 556859410, 5200004, 0, 5600005, 0, 1, 0, 281478799622248, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (724041792, 1, 'change', NULL, 556859410, 5200004, 0, 5600005, 0, 1, 0, 724041768, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6510001, 1, 'service call', NULL, 556859410, 5200004, 0, 5600005, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6510002, 1, 'problem', NULL, 556859410, 5200004, 0, 5600005, 0, 1, 0, 717488173, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6510003, 1, 'incident', NULL, 556859410, 5200004, 0, 5600005, 0, 1, 0, 743309320, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478691291141, 1, 'predecessors', NULL, 556859410, 5200005, 0, 5600006, 0, 1, 0, 281478685589508, 0, 1, 281478685589509);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481641198111, 1, 'successors', NULL, 556859410, 5200005, 0, 5600006, 0, 1, 0, 281478685589508, 0, 0, 281478685589511);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318698189803, 1, 'applied calendar', NULL, 556859410, 5200004, 0, 5600005, 0, 1, 0, 281480895201281, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484348096523, 1, 'configuration items updated', NULL, 556859410, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484290818060, 1, 'planned status', NULL, 556859410, 5200004, 0, 5600005, 0, 1, 0, 281478799622248, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1135280141, 1, 'configuration items', NULL, 556859410, 5200005, 0, 6550004, 0, 1, 0, 1135280134, 0, 1, 1135280137);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478685589509, 1, 'successor', NULL, 281478685589508, 5200004, 0, 5600005, 0, 1, 0, 556859410, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478685589511, 1, 'predecessor', NULL, 281478685589508, 5200004, 0, 5600005, 0, 1, 0, 556859410, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478921453729, 1, 'successor starts as soon as possible', NULL, 281478685589508, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478921453733, 1, 'successor starts after predecessor', NULL, 281478685589508, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478685130759, 1, 'successor', NULL, 281478685130758, 5200004, 0, 5600005, 0, 1, 0, 724041768, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478685130761, 1, 'predecessor', NULL, 281478685130758, 5200004, 0, 5600005, 0, 1, 0, 724041768, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1135280137, 1, 'work order', NULL, 1135280134, 5200004, 0, 5600005, 0, 1, 0, 556859410, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1135280139, 1, 'configuration item', NULL, 1135280134, 5200004, 0, 5600005, 0, 1, 0, 796000260, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484025135137, 1, 'outage affected', NULL, 1135280134, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484031819963, 1, 'outage duration', NULL, 1135280134, 5200009, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484194938883, 1, 'planned values', NULL, 1135280134, 5200005, 0, 5600006, 0, 1, 0, 281484187009027, 0, 1, 281484191072260);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484191072260, 1, 'work order configuration item', NULL, 281484187009027, 5200004, 0, 5600005, 0, 1, 0, 1135280134, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484190089490, 1, 'attribute', NULL, 281484187009027, 5200006, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484265914370, 1, 'aggregation', NULL, 281484187009027, 5200006, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484260737659, 1, 'current value', NULL, 281484187009027, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484187009030, 1, 'planned value', NULL, 281484187009027, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484260737654, 1, 'apply', NULL, 281484187009027, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (923336769, 1, 'relation type', NULL, 923336728, 5200004, 0, 5600005, 0, 1, 0, 923336711, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (78187, 1, 'reverse relation type', NULL, 923336728, 5200004, 0, 5600005, 0, 1, 0, 923336711, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (78191, 1, 'from entity', NULL, 923336728, 5200006, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (166265, 1, 'change', NULL, 923336728, 5200004, 0, 5600005, 0, 1, 0, 724041768, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (936837137, 1, 'incident', NULL, 923336728, 5200004, 0, 5600005, 0, 1, 0, 743309320, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (936837135, 1, 'problem', NULL, 923336728, 5200004, 0, 5600005, 0, 1, 0, 717488173, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (936837133, 1, 'service call', NULL, 923336728, 5200004, 0, 5600005, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478819741830, 1, 'state', NULL, 281478799622248, 5200004, 0, 5600005, 0, 1, 0, 281478818103408, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6510004, 1, 'name', NULL, 281478799622248, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478799622278, 1, 'open', NULL, 281478818103408, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478799622271, 1, 'closed', NULL, 281478818103408, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478799622252, 1, 'active', NULL, 281478818103408, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478799622256, 1, 'accountable', NULL, 281478818103408, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478799622260, 1, 'not accountable', NULL, 281478818103408, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478799622267, 1, 'idle', NULL, 281478818103408, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484269453330, 1, 'service call', NULL, 6500004, 5200004, 0, 5600005, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484269453332, 1, 'subcontract call', NULL, 6500004, 5200004, 0, 5600005, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6510008, 1, 'name', NULL, 796000260, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790266985, 1, 'sent', NULL, 633318790266980, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267002, 1, 'source', NULL, 633318790266980, 5200004, 0, 5600005, 0, 1, 0, 281480895201281, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790266997, 1, 'priority', NULL, 633318790266980, 5200007, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267019, 1, 'from', NULL, 633318790266980, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267015, 1, 'to', NULL, 633318790266980, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267011, 1, 'cc', NULL, 633318790266980, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267023, 1, 'bcc', NULL, 633318790266980, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267007, 1, 'subject', NULL, 633318790266980, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267027, 1, 'body', NULL, 633318790266980, 6560001, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790266993, 1, 'date', NULL, 633318790266980, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478306660430, 1, 'folder', NULL, 633318790266980, 5200004, 0, 5600005, 0, 1, 0, 396748, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267004, 1, 'attachments', NULL, 633318790266980, 5200004, 0, NULL, 0, 1, 0, 899743745, 1, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318790267036, 1, 'service call', NULL, 633318790267031, 5200004, 0, 5600005, 0, 1, 0, 563019801, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530011, 5300057, 'ser_number', NULL, 749535233, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530012, 5300057, 'ser_description', NULL, 556335107, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530013, 5300057, 'ser_planned_start', NULL, 70371, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530014, 5300057, 'ser_planned_finish', NULL, 70372, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530015, 5300057, 'ser_planned_duration', NULL, 689504406, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530016, 5300057, 'ser_deadline', NULL, 556335111, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530017, 5300057, 'ser_max_duration', NULL, 412881, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530018, 5300057, 'ser_created_per_oid', 5400270, 281479024083305, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530019, 5300057, 'ser_complete_workorders', NULL, 281478840254562, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530020, 5300057, 'ser_svl_oid', 5800122, 281478541738104, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530021, 5300057, 'ser_sla_oid', 5400706, 281478535249929, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530022, 5300057, 'ser_priority_cod_oid', 5400964, 281478616973395, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530023, 5300057, 'ser_deadline_srv_oid', 5400705, 281478295060801, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530024, 5300057, 'ser_srv_oid', 5400705, 281478535249927, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530025, 5300057, 'ser_cit_oid', 5400796, 884867074, 563019801, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530026, 5300057, 'ser_sds_oid', 6530007, 662896684, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530027, 5300057, 'ser_caller_per_oid', 5400270, 70376, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530028, 5300052, 'inc_lockseq', NULL, 29, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530029, 5300052, 'inc_obj_text', NULL, 281478465519712, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530030, 5300052, 'inc_obj_item', NULL, 2898919518, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530031, 5300052, 'inc_obj_reg_oid', 5400708, 555679750, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530032, 5300052, 'inc_obj_subject', NULL, 69338, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530033, 5300052, 'inc_obj_created', NULL, 555024388, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530034, 5300052, 'inc_obj_mono', NULL, 281480895201284, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530035, 5300052, 'inc_obj_position', NULL, 428277764, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530036, 5300052, 'inc_obj_attribute', NULL, 428277765, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530037, 5300052, 'inc_number', NULL, 749535233, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530038, 5300052, 'inc_description', NULL, 556335107, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530039, 5300052, 'inc_planned_start', NULL, 70371, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530040, 5300052, 'inc_planned_finish', NULL, 70372, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530041, 5300052, 'inc_planned_duration', NULL, 689504406, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530042, 5300052, 'inc_deadline', NULL, 556335111, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530043, 5300052, 'inc_max_duration', NULL, 412881, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530044, 5300052, 'inc_created_per_oid', 5400270, 281479024083305, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530045, 5300052, 'inc_complete_workorders', NULL, 281478840254562, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530046, 5300052, 'inc_svl_oid', 5800122, 281478541738104, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530047, 5300052, 'inc_sla_oid', 5400706, 281478535249929, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530048, 5300052, 'inc_priority_cod_oid', 5400964, 281478616973395, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530049, 5300052, 'inc_deadline_srv_oid', 5400705, 281478295060801, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530050, 5300052, 'inc_srv_oid', 5400705, 281478535249927, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530051, 5300052, 'inc_cit_oid', 5400796, 884867074, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530052, 5300052, 'inc_sds_oid', 6530007, 743309345, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530053, 5300052, 'inc_impact_cod_oid', 5400964, 281478611337217, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530054, 5300052, 'inc_closed', NULL, 556335112, 743309320, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530055, 5300049, 'pro_lockseq', NULL, 29, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530056, 5300049, 'pro_obj_text', NULL, 281478465519712, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530057, 5300049, 'pro_obj_item', NULL, 2898919518, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530058, 5300049, 'pro_obj_reg_oid', 5400708, 555679750, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530059, 5300049, 'pro_obj_subject', NULL, 69338, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530060, 5300049, 'pro_obj_created', NULL, 555024388, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530061, 5300049, 'pro_obj_mono', NULL, 281480895201284, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530062, 5300049, 'pro_obj_position', NULL, 428277764, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530063, 5300049, 'pro_obj_attribute', NULL, 428277765, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530064, 5300049, 'pro_number', NULL, 749535233, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530065, 5300049, 'pro_description', NULL, 556335107, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530066, 5300049, 'pro_planned_start', NULL, 70371, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530067, 5300049, 'pro_planned_finish', NULL, 70372, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530068, 5300049, 'pro_planned_duration', NULL, 689504406, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530069, 5300049, 'pro_deadline', NULL, 556335111, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530070, 5300049, 'pro_max_duration', NULL, 412881, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530071, 5300049, 'pro_created_per_oid', 5400270, 281479024083305, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530072, 5300049, 'pro_complete_workorders', NULL, 281478840254562, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530073, 5300049, 'pro_sds_oid', 6530007, 717488241, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530074, 5300049, 'pro_closed', NULL, 556335112, 717488173, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530075, 5300051, 'cha_lockseq', NULL, 29, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530076, 5300051, 'cha_obj_text', NULL, 281478465519712, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530077, 5300051, 'cha_obj_item', NULL, 2898919518, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530078, 5300051, 'cha_obj_reg_oid', 5400708, 555679750, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530079, 5300051, 'cha_obj_subject', NULL, 69338, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530080, 5300051, 'cha_obj_created', NULL, 555024388, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530081, 5300051, 'cha_obj_mono', NULL, 281480895201284, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530082, 5300051, 'cha_obj_position', NULL, 428277764, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530083, 5300051, 'cha_obj_attribute', NULL, 428277765, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530084, 5300051, 'cha_number', NULL, 749535233, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530085, 5300051, 'cha_description', NULL, 556335107, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530086, 5300051, 'cha_planned_start', NULL, 70371, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530087, 5300051, 'cha_planned_finish', NULL, 70372, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530088, 5300051, 'cha_planned_duration', NULL, 689504406, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530089, 5300051, 'cha_deadline', NULL, 556335111, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530090, 5300051, 'cha_max_duration', NULL, 412881, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530091, 5300051, 'cha_created_per_oid', 5400270, 281479024083305, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530092, 5300051, 'cha_complete_workorders', NULL, 281478840254562, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530093, 5300051, 'cha_sds_oid', 6530007, 724041782, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530094, 5300051, 'cha_closed', NULL, 556335112, 724041768, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530095, 5300050, 'wor_lockseq', NULL, 29, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530096, 5300050, 'wor_obj_text', NULL, 281478465519712, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530097, 5300050, 'wor_obj_item', NULL, 2898919518, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530098, 5300050, 'wor_obj_reg_oid', 5400708, 555679750, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530099, 5300050, 'wor_obj_subject', NULL, 69338, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530100, 5300050, 'wor_obj_created', NULL, 555024388, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530101, 5300050, 'wor_obj_mono', NULL, 281480895201284, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530102, 5300050, 'wor_obj_position', NULL, 428277764, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530103, 5300050, 'wor_obj_attribute', NULL, 428277765, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530104, 5300050, 'wor_number', NULL, 749535233, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530105, 5300050, 'wor_description', NULL, 556335107, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530106, 5300050, 'wor_planned_start', NULL, 70371, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530107, 5300050, 'wor_planned_finish', NULL, 70372, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530108, 5300050, 'wor_planned_duration', NULL, 689504406, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530109, 5300050, 'wor_deadline', NULL, 556335111, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530110, 5300050, 'wor_max_duration', NULL, 412881, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530111, 5300050, 'wor_created_per_oid', 5400270, 281479024083305, 556859410, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530112, 5300050, 'wor_sds_oid', 6530007, 854589449, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530113, 5300050, 'wor_cha_oid', 5400703, 724041792, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530114, 5300050, 'wor_ser_oid', 5400719, 6510001, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530115, 5300050, 'wor_pro_oid', 5400701, 6510002, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530116, 5300050, 'wor_inc_oid', 5400704, 6510003, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530117, 5300050, 'wor_calendar_kco_oid', 5400975, 633318698189803, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530118, 5300050, 'wor_cis_updated', NULL, 281484348096523, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530119, 5300050, 'wor_planned_sds_oid', 6530007, 281484290818060, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530120, 5300050, 'wor_closed', NULL, 556335112, 556859410, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525001, 'wop');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520001, 'itsm_workorder_predecessors', 6525001, 6530001, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530001, 6520001, 'wop_oid', NULL, 21, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530131, 6520001, 'wop_lockseq', NULL, 29, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530132, 6520001, 'wop_obj_text', NULL, 281478465519712, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530133, 6520001, 'wop_obj_item', NULL, 2898919518, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530134, 6520001, 'wop_obj_reg_oid', 5400708, 555679750, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530135, 6520001, 'wop_obj_subject', NULL, 69338, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530136, 6520001, 'wop_obj_created', NULL, 555024388, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530137, 6520001, 'wop_obj_mono', NULL, 281480895201284, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530138, 6520001, 'wop_obj_position', NULL, 428277764, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530139, 6520001, 'wop_obj_attribute', NULL, 428277765, 281478685589508, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530140, 6520001, 'wop_suc_wor_oid', 5400702, 281478685589509, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530141, 6520001, 'wop_pre_wor_oid', 5400702, 281478685589511, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530142, 6520001, 'wop_start_asap', NULL, 281478921453729, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530143, 6520001, 'wop_after_predecessor', NULL, 281478921453733, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525002, 'chp');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520002, 'itsm_change_predecessors', 6525002, 6530002, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530002, 6520002, 'chp_oid', NULL, 21, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530144, 6520002, 'chp_lockseq', NULL, 29, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530145, 6520002, 'chp_obj_text', NULL, 281478465519712, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530146, 6520002, 'chp_obj_item', NULL, 2898919518, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530147, 6520002, 'chp_obj_reg_oid', 5400708, 555679750, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530148, 6520002, 'chp_obj_subject', NULL, 69338, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530149, 6520002, 'chp_obj_created', NULL, 555024388, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530150, 6520002, 'chp_obj_mono', NULL, 281480895201284, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530151, 6520002, 'chp_obj_position', NULL, 428277764, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530152, 6520002, 'chp_obj_attribute', NULL, 428277765, 281478685130758, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530153, 6520002, 'chp_suc_cha_oid', 5400703, 281478685130759, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530154, 6520002, 'chp_pre_cha_oid', 5400703, 281478685130761, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525003, 'woc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520003, 'itsm_workorder_cis', 6525003, 6530003, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530003, 6520003, 'woc_oid', NULL, 21, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530155, 6520003, 'woc_lockseq', NULL, 29, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530156, 6520003, 'woc_obj_text', NULL, 281478465519712, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530157, 6520003, 'woc_obj_item', NULL, 2898919518, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530158, 6520003, 'woc_obj_reg_oid', 5400708, 555679750, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530159, 6520003, 'woc_obj_subject', NULL, 69338, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530160, 6520003, 'woc_obj_created', NULL, 555024388, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530161, 6520003, 'woc_obj_mono', NULL, 281480895201284, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530162, 6520003, 'woc_obj_position', NULL, 428277764, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530163, 6520003, 'woc_obj_attribute', NULL, 428277765, 1135280134, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530164, 6520003, 'woc_wor_oid', 5400702, 1135280137, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530165, 6520003, 'woc_cit_oid', 5400796, 1135280139, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530166, 6520003, 'woc_outage', NULL, 281484025135137, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530167, 6520003, 'woc_outage_duration', NULL, 281484031819963, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525004, 'pcv');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520004, 'itsm_planned_ci_values', 6525004, 6530004, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530004, 6520004, 'pcv_oid', NULL, 21, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530168, 6520004, 'pcv_lockseq', NULL, 29, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530169, 6520004, 'pcv_obj_text', NULL, 281478465519712, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530170, 6520004, 'pcv_obj_item', NULL, 2898919518, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530171, 6520004, 'pcv_obj_reg_oid', 5400708, 555679750, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530172, 6520004, 'pcv_obj_subject', NULL, 69338, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530173, 6520004, 'pcv_obj_created', NULL, 555024388, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530174, 6520004, 'pcv_obj_mono', NULL, 281480895201284, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530175, 6520004, 'pcv_obj_position', NULL, 428277764, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530176, 6520004, 'pcv_obj_attribute', NULL, 428277765, 281484187009027, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530177, 6520004, 'pcv_woc_oid', 6530003, 281484191072260, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530178, 6520004, 'pcv_attribute', NULL, 281484190089490, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530179, 6520004, 'pcv_aggregation', NULL, 281484265914370, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530180, 6520004, 'pcv_current_value', NULL, 281484260737659, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530181, 6520004, 'pcv_planned_value', NULL, 281484187009030, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530182, 6520004, 'pcv_apply', NULL, 281484260737654, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525005, 'sre');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520005, 'itsm_service_event_relations', 6525005, 6530005, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530005, 6520005, 'sre_oid', NULL, 21, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530183, 6520005, 'sre_lockseq', NULL, 29, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530184, 6520005, 'sre_obj_text', NULL, 281478465519712, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530185, 6520005, 'sre_obj_item', NULL, 2898919518, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530186, 6520005, 'sre_obj_reg_oid', 5400708, 555679750, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530187, 6520005, 'sre_obj_subject', NULL, 69338, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530188, 6520005, 'sre_obj_created', NULL, 555024388, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530189, 6520005, 'sre_obj_mono', NULL, 281480895201284, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530190, 6520005, 'sre_obj_position', NULL, 428277764, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530191, 6520005, 'sre_obj_attribute', NULL, 428277765, 923336728, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530192, 6520005, 'sre_rty_oid', 6640157, 923336769, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530193, 6520005, 'sre_reverse_rty_oid', 6640157, 78187, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530194, 6520005, 'sre_from_entity', NULL, 78191, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530195, 6520005, 'sre_cha_oid', 5400703, 166265, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530196, 6520005, 'sre_inc_oid', 5400704, 936837137, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530197, 6520005, 'sre_pro_oid', 5400701, 936837135, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530198, 6520005, 'sre_ser_oid', 5400719, 936837133, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525007, 'sds');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520007, 'itsm_sd_statuses', 6525007, 6530007, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530007, 6520007, 'sds_oid', NULL, 21, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530210, 6520007, 'sds_lockseq', NULL, 29, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530211, 6520007, 'sds_obj_text', NULL, 281478465519712, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530212, 6520007, 'sds_obj_item', NULL, 2898919518, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530213, 6520007, 'sds_obj_reg_oid', 5400708, 555679750, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530214, 6520007, 'sds_obj_subject', NULL, 69338, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530215, 6520007, 'sds_obj_created', NULL, 555024388, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530216, 6520007, 'sds_obj_mono', NULL, 281480895201284, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530217, 6520007, 'sds_obj_position', NULL, 428277764, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530218, 6520007, 'sds_obj_attribute', NULL, 428277765, 281478799622248, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530219, 6520007, 'sds_stt_oid', 6530008, 281478819741830, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530220, 6520007, 'sds_name', NULL, 6510004, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525008, 'stt');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520008, 'itsm_states', 6525008, 6530008, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530008, 6520008, 'stt_oid', NULL, 21, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530221, 6520008, 'stt_lockseq', NULL, 29, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530222, 6520008, 'stt_obj_text', NULL, 281478465519712, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530223, 6520008, 'stt_obj_item', NULL, 2898919518, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530224, 6520008, 'stt_obj_reg_oid', 5400708, 555679750, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530225, 6520008, 'stt_obj_subject', NULL, 69338, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530226, 6520008, 'stt_obj_created', NULL, 555024388, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530227, 6520008, 'stt_obj_mono', NULL, 281480895201284, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530228, 6520008, 'stt_obj_position', NULL, 428277764, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530229, 6520008, 'stt_obj_attribute', NULL, 428277765, 281478818103408, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530230, 6520008, 'stt_open', NULL, 281478799622278, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530231, 6520008, 'stt_closed', NULL, 281478799622271, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530232, 6520008, 'stt_active', NULL, 281478799622252, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530233, 6520008, 'stt_accountable', NULL, 281478799622256, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530234, 6520008, 'stt_not_accountable', NULL, 281478799622260, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530235, 6520008, 'stt_idle', NULL, 281478799622267, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525009, 'scr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520009, 'itsm_subcontract_relations', 6525009, 6530009, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530009, 6520009, 'scr_oid', NULL, 21, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530236, 6520009, 'scr_lockseq', NULL, 29, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530237, 6520009, 'scr_obj_text', NULL, 281478465519712, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530238, 6520009, 'scr_obj_item', NULL, 2898919518, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530239, 6520009, 'scr_obj_reg_oid', 5400708, 555679750, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530240, 6520009, 'scr_obj_subject', NULL, 69338, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530241, 6520009, 'scr_obj_created', NULL, 555024388, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530242, 6520009, 'scr_obj_mono', NULL, 281480895201284, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530243, 6520009, 'scr_obj_position', NULL, 428277764, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530244, 6520009, 'scr_obj_attribute', NULL, 428277765, 6500004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530245, 6520009, 'scr_ser_oid', 5400719, 281484269453330, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530246, 6520009, 'scr_sub_ser_oid', 5400719, 281484269453332, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6525010, 'sce');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6520010, 'itsm_servicecall_emails', 6525010, 6530010, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530010, 6520010, 'sce_oid', NULL, 21, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530247, 6520010, 'sce_lockseq', NULL, 29, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530248, 6520010, 'sce_obj_text', NULL, 281478465519712, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530249, 6520010, 'sce_obj_item', NULL, 2898919518, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530250, 6520010, 'sce_obj_reg_oid', 5400708, 555679750, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530251, 6520010, 'sce_obj_subject', NULL, 69338, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530252, 6520010, 'sce_obj_created', NULL, 555024388, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530253, 6520010, 'sce_obj_mono', NULL, 281480895201284, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530254, 6520010, 'sce_obj_position', NULL, 428277764, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530255, 6520010, 'sce_obj_attribute', NULL, 428277765, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530256, 6520010, 'sce_sent', NULL, 633318790266985, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530257, 6520010, 'sce_source_kco_oid', 5400975, 633318790267002, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530258, 6520010, 'sce_priority', NULL, 633318790266997, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530259, 6520010, 'sce_from_address', NULL, 633318790267019, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530260, 6520010, 'sce_to_address', NULL, 633318790267015, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530261, 6520010, 'sce_cc_address', NULL, 633318790267011, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530262, 6520010, 'sce_bcc_address', NULL, 633318790267023, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530263, 6520010, 'sce_subject', NULL, 633318790267007, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530264, 6520010, 'sce_body', NULL, 633318790267027, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530265, 6520010, 'sce_mail_date', NULL, 633318790266993, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530266, 6520010, 'sce_fol_oid', 5400323, 281478306660430, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530267, 6520010, 'sce_ser_oid', 5400719, 633318790267036, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530268, 6520010, 'sce_attachments', NULL, 899743748, 633318790267031, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6530271, 5300063, 'cit_name', NULL, 6510008, NULL, 0);
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6550001, 1, 'com.hp.itsm.servicedesk.ui.UIServiceEventRelation');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6550002, 1, 'com.hp.itsm.servicedesk.ui.UIServiceEventSrvLookup');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6550003, 1, 'com.hp.itsm.servicedesk.ui.UIServiceEventCILookup');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6550004, 1, 'com.hp.itsm.servicedesk.ui.UIWorkorderCIRelation');
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540001, 1, 563019801, 'service call', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540002, 1, 6540001, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540003, 1, 6540002, 556335107, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540004, 1, 6540002, 662896684, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540005, 1, 6540002, 70378, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540006, 1, 6540002, 281478535249927, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540007, 1, 6540002, 884867074, 0, 0, '5');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540008, 1, 6540002, 695926812, 0, 0, '6');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540009, 1, 6540002, 923336732, 0, 0, '7');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540010, 1, 6540002, 633318790267038, 0, 0, '8');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540011, 1, 3, 6540001, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540012, 1, 743309320, 'incident', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540013, 1, 6540012, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540014, 1, 6540013, 556335107, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540015, 1, 6540013, 743309345, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540016, 1, 6540013, 281478535249927, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540017, 1, 6540013, 884867074, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540018, 1, 6540013, 743309343, 0, 0, '5');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540019, 1, 6540013, 929955870, 0, 0, '6');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540020, 1, 3, 6540012, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540021, 1, 717488173, 'problem', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540022, 1, 6540021, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540023, 1, 6540022, 556335107, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540024, 1, 6540022, 717488241, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540025, 1, 6540022, 717488179, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540026, 1, 6540022, 929955900, 0, 0, '4');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540027, 1, 3, 6540021, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540028, 1, 724041768, 'change', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540029, 1, 6540028, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540030, 1, 6540029, 556335107, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540031, 1, 6540029, 724041782, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540032, 1, 6540029, 70371, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540033, 1, 6540029, 70372, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540034, 1, 6540029, 724041786, 0, 0, '5');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540035, 1, 6540029, 281478686572548, 0, 0, '6');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540036, 1, 6540029, 166009, 0, 0, '7');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540037, 1, 3, 6540028, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540038, 1, 556859410, 'work order', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540039, 1, 6540038, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540040, 1, 6540039, 556335107, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540041, 1, 6540039, 854589449, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540042, 1, 6540039, 724041792, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540043, 1, 6540039, 70371, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540044, 1, 6540039, 70372, 0, 0, '5');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540045, 1, 6540039, 689504406, 0, 0, '6');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540046, 1, 6540039, 281478691291141, 0, 0, '7');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540047, 1, 6540039, 1135280141, 0, 0, '8');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540048, 1, 3, 6540038, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540049, 1, 281478685589508, 'work order predecessor', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540050, 1, 6540049, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540051, 1, 6540050, 281478685589511, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540052, 1, 6540050, 281478921453729, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540053, 1, 6540050, 281478921453733, 0, 0, '3');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540054, 1, 3, 6540049, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540055, 1, 281478685130758, 'change predecessor', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540056, 1, 6540055, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540057, 1, 6540056, 281478685130761, 0, 0, '1');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540058, 1, 3, 6540055, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540059, 1, 1135280134, 'work order configuration item', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540060, 1, 6540059, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540061, 1, 6540060, 1135280139, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540062, 1, 6540060, 281484025135137, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540063, 1, 6540060, 281484031819963, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540064, 1, 6540060, 281484194938883, 0, 0, '4');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540065, 1, 3, 6540059, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540066, 1, 281484187009027, 'planned configuration item value', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540067, 1, 6540066, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540068, 1, 6540067, 281484187009030, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540069, 1, 6540067, 281484260737654, 0, 0, '2');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540070, 1, 3, 6540066, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540071, 1, 923336728, 'service event relation', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540072, 1, 6540071, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540073, 1, 6540072, 923336769, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540074, 1, 6540072, 166265, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540075, 1, 6540072, 936837137, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540076, 1, 6540072, 936837135, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540077, 1, 6540072, 936837133, 0, 0, '5');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540078, 1, 3, 6540071, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6540079, 1, 633318790267031, 'service call e-mail', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6540080, 1, 6540079, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540081, 1, 6540080, 633318790267015, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540082, 1, 6540080, 633318790267011, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540083, 1, 6540080, 633318790267007, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540084, 1, 6540080, 633318790267027, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540085, 1, 6540080, 633318790267019, 0, 0, '5');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6540086, 1, 6540080, 633318790266993, 0, 0, '6');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6540087, 1, 3, 6540079, 1);
INSERT INTO rep_action_access (aca_oid, aca_lockseq, aca_rol_oid, aca_action) VALUES (6540088, 1, 3, 281478904545740);
INSERT INTO rep_action_access (aca_oid, aca_lockseq, aca_rol_oid, aca_action) VALUES (6540089, 1, 3, 281478298992721);
INSERT INTO rep_action_access (aca_oid, aca_lockseq, aca_rol_oid, aca_action) VALUES (6540090, 1, 3, 633318790398033);
INSERT INTO rep_action_access (aca_oid, aca_lockseq, aca_rol_oid, aca_action) VALUES (6540091, 1, 3, 281481593422311);
REM role 3's access to the view of the sessions (the administrator console's sessions node); an entity's set of its attribute properties (the required fields an export view extracts); the general setting of the service pack's file
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (6700001, 1, 3, 4046520321, 1);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481103147009, 1, 'attribute properties', NULL, 102, 5200005, 0, NULL, 0, 1, 0, 281481099018241, 0, 1, 281481099018248);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281478295847002, 1, 5200010, NULL);
REM services (types, relations, underpinning relations, configuration items, SLAs, prices), agreements (receiving organizations and persons), service levels, impact/priority settings, metrics (com.hp.itsm.slm), organizations' parents and persons (com.hp.itsm.po), configuration items (components, relations, services) and relation types (com.hp.itsm.srv, com.hp.itsm.configuration), the currency data types, what the service pages accounts read (names and locations of persons, accepted e-mail host names)
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (6680001, 'currency', 'com.hp.ifc.types.AppCurrency', 0, 0, 372965384);
INSERT INTO ifc_attrib_types (att_oid, att_name, att_class, att_column_length, att_pty_oid, att_syt_oid) VALUES (6680002, 'secondary currency', 'com.hp.ifc.types.AppSecundaryCurrency', 0, 0, 372965384);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600001, 1, 'service type', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFServiceType', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281484155814189, 1, 'service relation', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFServiceRelation', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600002, 1, 'underpinning service relation', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFUnderpinningServiceRelation', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600003, 1, 'service configuration item', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFServiceCI', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478419251383, 1, 'name', NULL, 281478419251378, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610003, 1, 'name', NULL, 6600001, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610050, 1, 'price', NULL, 281478419251378, 6680001, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610051, 1, 'price in the secondary currency', NULL, 281478419251378, 6680002, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484135235657, 1, 'service type', NULL, 281478419251378, 5200004, 0, 5600005, 0, 1, 0, 6600001, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484135235599, 1, 'parent service', NULL, 281478419251378, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484135235609, 1, 'child services', NULL, 281478419251378, 5200005, 0, 5600006, 0, 1, 0, 281478419251378, 0, 1, 281484135235599);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484158894399, 1, 'uses', NULL, 281478419251378, 5200005, 0, 5600006, 0, 1, 0, 281484155814189, 0, 1, 281484155814206);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484158894405, 1, 'used by', NULL, 281478419251378, 5200005, 0, 5600006, 0, 1, 0, 281484155814189, 0, 1, 281484155814192);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484158894392, 1, 'underpins', NULL, 281478419251378, 5200005, 0, 5600006, 0, 1, 0, 6600002, 0, 1, 281484155814215);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484158894381, 1, 'underpinned by', NULL, 281478419251378, 5200005, 0, 5600006, 0, 1, 0, 6600002, 0, 1, 281484155814222);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478419251391, 1, 'configuration items', NULL, 281478419251378, 5200005, 0, 5600006, 0, 1, 0, 6600003, 0, 1, 281478419251389);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610002, 1, 'service level agreements', NULL, 281478419251378, 5200005, 0, 5600006, 0, 1, 0, 281478453133419, 0, 1, 281478510018672);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484155814206, 1, 'from service', NULL, 281484155814189, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484155814192, 1, 'to service', NULL, 281484155814189, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484155814215, 1, 'from service', NULL, 6600002, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484155814222, 1, 'to service', NULL, 6600002, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478419251389, 1, 'service', NULL, 6600003, 5200004, 0, 5600005, 0, 1, 0, 281478419251378, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478419251387, 1, 'configuration item', NULL, 6600003, 5200004, 0, 5600005, 0, 1, 0, 796000260, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640001, 5300053, 'srv_lockseq', NULL, 29, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640002, 5300053, 'srv_name', NULL, 281478419251383, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640003, 5300053, 'srv_svt_oid', NULL, 281484135235657, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640004, 5300053, 'srv_parent_srv_oid', 5400705, 281484135235599, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640005, 5300053, 'srv_price', NULL, 6610050, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640006, 5300053, 'srv_price_secondary', NULL, 6610051, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640007, 5300053, 'srv_obj_text', NULL, 281478465519712, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640008, 5300053, 'srv_obj_item', NULL, 2898919518, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640009, 5300053, 'srv_obj_reg_oid', 5400708, 555679750, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640010, 5300053, 'srv_obj_subject', NULL, 69338, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640011, 5300053, 'srv_obj_created', NULL, 555024388, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640012, 5300053, 'srv_obj_mono', NULL, 281480895201284, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640013, 5300053, 'srv_obj_position', NULL, 428277764, 281478419251378, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640014, 5300053, 'srv_obj_attribute', NULL, 428277765, 281478419251378, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630001, 'svt');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620001, 'itsm_service_types', 6630001, 6640015, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640015, 6620001, 'svt_oid', NULL, 21, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640016, 6620001, 'svt_lockseq', NULL, 29, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640017, 6620001, 'svt_name', NULL, 6610003, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640018, 6620001, 'svt_obj_text', NULL, 281478465519712, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640019, 6620001, 'svt_obj_item', NULL, 2898919518, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640020, 6620001, 'svt_obj_reg_oid', 5400708, 555679750, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640021, 6620001, 'svt_obj_subject', NULL, 69338, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640022, 6620001, 'svt_obj_created', NULL, 555024388, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640023, 6620001, 'svt_obj_mono', NULL, 281480895201284, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640024, 6620001, 'svt_obj_position', NULL, 428277764, 6600001, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640025, 6620001, 'svt_obj_attribute', NULL, 428277765, 6600001, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630002, 'svr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620002, 'itsm_service_relations', 6630002, 6640026, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640026, 6620002, 'svr_oid', NULL, 21, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640027, 6620002, 'svr_lockseq', NULL, 29, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640028, 6620002, 'svr_from_srv_oid', 5400705, 281484155814206, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640029, 6620002, 'svr_to_srv_oid', 5400705, 281484155814192, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640030, 6620002, 'svr_obj_text', NULL, 281478465519712, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640031, 6620002, 'svr_obj_item', NULL, 2898919518, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640032, 6620002, 'svr_obj_reg_oid', 5400708, 555679750, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640033, 6620002, 'svr_obj_subject', NULL, 69338, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640034, 6620002, 'svr_obj_created', NULL, 555024388, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640035, 6620002, 'svr_obj_mono', NULL, 281480895201284, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640036, 6620002, 'svr_obj_position', NULL, 428277764, 281484155814189, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640037, 6620002, 'svr_obj_attribute', NULL, 428277765, 281484155814189, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630003, 'usr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620003, 'itsm_underpinning_relations', 6630003, 6640038, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640038, 6620003, 'usr_oid', NULL, 21, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640039, 6620003, 'usr_lockseq', NULL, 29, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640040, 6620003, 'usr_from_srv_oid', 5400705, 281484155814215, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640041, 6620003, 'usr_to_srv_oid', 5400705, 281484155814222, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640042, 6620003, 'usr_obj_text', NULL, 281478465519712, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640043, 6620003, 'usr_obj_item', NULL, 2898919518, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640044, 6620003, 'usr_obj_reg_oid', 5400708, 555679750, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640045, 6620003, 'usr_obj_subject', NULL, 69338, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640046, 6620003, 'usr_obj_created', NULL, 555024388, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640047, 6620003, 'usr_obj_mono', NULL, 281480895201284, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640048, 6620003, 'usr_obj_position', NULL, 428277764, 6600002, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640049, 6620003, 'usr_obj_attribute', NULL, 428277765, 6600002, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630004, 'sci');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620004, 'itsm_service_cis', 6630004, 6640050, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640050, 6620004, 'sci_oid', NULL, 21, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640051, 6620004, 'sci_lockseq', NULL, 29, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640052, 6620004, 'sci_srv_oid', 5400705, 281478419251389, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640053, 6620004, 'sci_cit_oid', 5400796, 281478419251387, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640054, 6620004, 'sci_obj_text', NULL, 281478465519712, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640055, 6620004, 'sci_obj_item', NULL, 2898919518, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640056, 6620004, 'sci_obj_reg_oid', 5400708, 555679750, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640057, 6620004, 'sci_obj_subject', NULL, 69338, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640058, 6620004, 'sci_obj_created', NULL, 555024388, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640059, 6620004, 'sci_obj_mono', NULL, 281480895201284, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640060, 6620004, 'sci_obj_position', NULL, 428277764, 6600003, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640061, 6620004, 'sci_obj_attribute', NULL, 428277765, 6600003, 0);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650001, 1, 281478419251378, 'service', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650002, 1, 6650001, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650003, 1, 6650002, 281478419251383, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650004, 1, 6650002, 281484135235657, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650005, 1, 6650002, 281484135235599, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650006, 1, 6650002, 281484158894392, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650007, 1, 6650002, 281484158894381, 0, 0, '5');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650008, 1, 3, 6650001, 1);
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6670001, 1, 'com.hp.ifc.ui.fld.AppMultipleRelationField');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478432555117, 1, 'agreement', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFAgreement', 1, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478574440477, 1, 'agreement organization', NULL, 6810001, 0, -1, 0, 'com.hp.itsm.po.cl.WFOrganization', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281478576734243, 1, 'agreement person', NULL, 6810001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478432555121, 1, 'name', NULL, 281478453133419, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478432555124, 1, 'id', NULL, 281478432555117, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478432555126, 1, 'start', NULL, 281478432555117, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478432555127, 1, 'end', NULL, 281478432555117, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484379160895, 1, 'controlling outside person', NULL, 281478432555117, 5200004, 0, 5600005, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484379160897, 1, 'assignor', NULL, 281478432555117, 5200004, 0, 5600005, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484379160899, 1, 'assignor workgroup', NULL, 281478432555117, 5200004, 0, 5600005, 0, 1, 0, 555679840, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281484399214608, 1, 'controlling outside organization', NULL, 281478432555117, 5200004, 0, 5600005, 0, 1, 0, 555155488, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478576340993, 1, 'receiving organizations', NULL, 281478432555117, 5200005, 0, 6670001, 0, 1, 0, 281478574440477, 0, 1, 281478574440482);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478576799753, 1, 'receiving persons', NULL, 281478432555117, 5200005, 0, 6670001, 0, 1, 0, 281478576734243, 0, 1, 281478576734246);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478574440482, 1, 'agreement', NULL, 281478574440477, 5200004, 0, 5600005, 0, 1, 0, 281478432555117, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478574440484, 1, 'organization', NULL, 281478574440477, 5200004, 0, 5600005, 0, 1, 0, 555155488, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478576734246, 1, 'agreement', NULL, 281478576734243, 5200004, 0, 5600005, 0, 1, 0, 281478432555117, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478576734248, 1, 'person', NULL, 281478576734243, 5200004, 0, 5600005, 0, 1, 0, 555155484, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640062, 5300054, 'sla_name', NULL, 281478432555121, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640063, 5300054, 'sla_number', NULL, 281478432555124, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640064, 5300054, 'sla_start_date', NULL, 281478432555126, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640065, 5300054, 'sla_end_date', NULL, 281478432555127, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640066, 5300054, 'sla_ctr_per_oid', 5400270, 281484379160895, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640067, 5300054, 'sla_assignor_per_oid', 5400270, 281484379160897, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640068, 5300054, 'sla_assignor_wog_oid', 5400743, 281484379160899, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640069, 5300054, 'sla_ctr_org_oid', 5800132, 281484399214608, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640070, 5300054, 'sla_type', NULL, 28, 281478432555117, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630005, 'ago');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620005, 'itsm_agreement_organizations', 6630005, 6640071, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640071, 6620005, 'ago_oid', NULL, 21, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640072, 6620005, 'ago_lockseq', NULL, 29, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640073, 6620005, 'ago_agr_oid', 5400706, 281478574440482, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640074, 6620005, 'ago_org_oid', 5800132, 281478574440484, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640075, 6620005, 'ago_obj_text', NULL, 281478465519712, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640076, 6620005, 'ago_obj_item', NULL, 2898919518, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640077, 6620005, 'ago_obj_reg_oid', 5400708, 555679750, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640078, 6620005, 'ago_obj_subject', NULL, 69338, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640079, 6620005, 'ago_obj_created', NULL, 555024388, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640080, 6620005, 'ago_obj_mono', NULL, 281480895201284, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640081, 6620005, 'ago_obj_position', NULL, 428277764, 281478574440477, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640082, 6620005, 'ago_obj_attribute', NULL, 428277765, 281478574440477, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630006, 'agp');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620006, 'itsm_agreement_persons', 6630006, 6640083, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640083, 6620006, 'agp_oid', NULL, 21, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640084, 6620006, 'agp_lockseq', NULL, 29, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640085, 6620006, 'agp_agr_oid', 5400706, 281478576734246, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640086, 6620006, 'agp_per_oid', 5400270, 281478576734248, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640087, 6620006, 'agp_obj_text', NULL, 281478465519712, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640088, 6620006, 'agp_obj_item', NULL, 2898919518, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640089, 6620006, 'agp_obj_reg_oid', 5400708, 555679750, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640090, 6620006, 'agp_obj_subject', NULL, 69338, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640091, 6620006, 'agp_obj_created', NULL, 555024388, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640092, 6620006, 'agp_obj_mono', NULL, 281480895201284, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640093, 6620006, 'agp_obj_position', NULL, 428277764, 281478576734243, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640094, 6620006, 'agp_obj_attribute', NULL, 428277765, 281478576734243, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478295847233, 1, 'name', NULL, 281478448218157, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281485181322255, 1, 'blocked', NULL, 281478448218157, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640095, 5800022, 'svl_name', NULL, 281478295847233, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640096, 5800022, 'svl_blocked', NULL, 281485181322255, NULL, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600004, 1, 'impact priority setting', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFImpactPrioritySettings', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610010, 1, 'service level', NULL, 6600004, 5200004, 0, 5600005, 0, 1, 0, 281478448218157, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478448218139, 1, 'impact', NULL, 6600004, 5200004, 0, 5600005, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630007, 'ips');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620007, 'itsm_impact_priorities', 6630007, 6640097, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640097, 6620007, 'ips_oid', NULL, 21, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640098, 6620007, 'ips_lockseq', NULL, 29, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640099, 6620007, 'ips_svl_oid', 5800122, 6610010, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640100, 6620007, 'ips_impact_cod_oid', 5400964, 281478448218139, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640101, 6620007, 'ips_obj_text', NULL, 281478465519712, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640102, 6620007, 'ips_obj_item', NULL, 2898919518, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640103, 6620007, 'ips_obj_reg_oid', 5400708, 555679750, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640104, 6620007, 'ips_obj_subject', NULL, 69338, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640105, 6620007, 'ips_obj_created', NULL, 555024388, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640106, 6620007, 'ips_obj_mono', NULL, 281480895201284, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640107, 6620007, 'ips_obj_position', NULL, 428277764, 6600004, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640108, 6620007, 'ips_obj_attribute', NULL, 428277765, 6600004, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478983975477, 1, 'include service calls and incidents', NULL, 281478983975472, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640109, 5800021, 'mtr_calls_and_incidents', NULL, 281478983975477, NULL, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600005, 1, 'internet service metric', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFInternetServiceMetric', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600006, 1, 'metric location', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFMetricLocation', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600007, 1, 'metric target', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.slm.cl.WFMetricTarget', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479232356835, 1, 'upper operator', NULL, 6600005, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479232356840, 1, 'upper threshold', NULL, 6600005, 5200007, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479232356845, 1, 'lower operator', NULL, 6600005, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479232356850, 1, 'lower threshold', NULL, 6600005, 5200007, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479221936622, 1, 'interval', NULL, 6600006, 5200007, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479221936625, 1, 'timeout', NULL, 6600006, 5200007, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479221936612, 1, 'value', NULL, 6600007, 5200007, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630008, 'ism');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620008, 'itsm_internet_metrics', 6630008, 6640110, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640110, 6620008, 'ism_oid', NULL, 21, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640111, 6620008, 'ism_lockseq', NULL, 29, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640112, 6620008, 'ism_upper_operator', NULL, 281479232356835, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640113, 6620008, 'ism_upper_threshold', NULL, 281479232356840, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640114, 6620008, 'ism_lower_operator', NULL, 281479232356845, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640115, 6620008, 'ism_lower_threshold', NULL, 281479232356850, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640116, 6620008, 'ism_obj_text', NULL, 281478465519712, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640117, 6620008, 'ism_obj_item', NULL, 2898919518, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640118, 6620008, 'ism_obj_reg_oid', 5400708, 555679750, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640119, 6620008, 'ism_obj_subject', NULL, 69338, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640120, 6620008, 'ism_obj_created', NULL, 555024388, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640121, 6620008, 'ism_obj_mono', NULL, 281480895201284, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640122, 6620008, 'ism_obj_position', NULL, 428277764, 6600005, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640123, 6620008, 'ism_obj_attribute', NULL, 428277765, 6600005, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630009, 'mlc');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620009, 'itsm_metric_locations', 6630009, 6640124, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640124, 6620009, 'mlc_oid', NULL, 21, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640125, 6620009, 'mlc_lockseq', NULL, 29, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640126, 6620009, 'mlc_interval', NULL, 281479221936622, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640127, 6620009, 'mlc_timeout', NULL, 281479221936625, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640128, 6620009, 'mlc_obj_text', NULL, 281478465519712, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640129, 6620009, 'mlc_obj_item', NULL, 2898919518, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640130, 6620009, 'mlc_obj_reg_oid', 5400708, 555679750, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640131, 6620009, 'mlc_obj_subject', NULL, 69338, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640132, 6620009, 'mlc_obj_created', NULL, 555024388, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640133, 6620009, 'mlc_obj_mono', NULL, 281480895201284, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640134, 6620009, 'mlc_obj_position', NULL, 428277764, 6600006, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640135, 6620009, 'mlc_obj_attribute', NULL, 428277765, 6600006, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630010, 'mtg');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620010, 'itsm_metric_targets', 6630010, 6640136, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640136, 6620010, 'mtg_oid', NULL, 21, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640137, 6620010, 'mtg_lockseq', NULL, 29, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640138, 6620010, 'mtg_value', NULL, 281479221936612, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640139, 6620010, 'mtg_obj_text', NULL, 281478465519712, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640140, 6620010, 'mtg_obj_item', NULL, 2898919518, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640141, 6620010, 'mtg_obj_reg_oid', 5400708, 555679750, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640142, 6620010, 'mtg_obj_subject', NULL, 69338, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640143, 6620010, 'mtg_obj_created', NULL, 555024388, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640144, 6620010, 'mtg_obj_mono', NULL, 281480895201284, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640145, 6620010, 'mtg_obj_position', NULL, 428277764, 6600007, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640146, 6620010, 'mtg_obj_attribute', NULL, 428277765, 6600007, 0);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650009, 1, 281478453133419, 'service level agreement', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650010, 1, 6650009, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650011, 1, 6650010, 281478432555121, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650012, 1, 6650010, 281478510018672, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650013, 1, 6650010, 281478453133424, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650014, 1, 6650010, 281478576340993, 0, 0, '4');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650015, 1, 3, 6650009, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650016, 1, 281478448218157, 'service level', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650017, 1, 6650016, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650018, 1, 6650017, 281478295847233, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650019, 1, 6650017, 281478448218162, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650020, 1, 6650017, 281485181322255, 0, 0, '3');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650021, 1, 3, 6650016, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650022, 1, 281478983975472, 'sla metric', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650023, 1, 6650022, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650024, 1, 6650023, 281478983975467, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650025, 1, 6650023, 281478990135399, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650026, 1, 6650023, 281478983975473, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650027, 1, 6650023, 281478983975474, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650028, 1, 6650023, 281478983975483, 0, 0, '5');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650029, 1, 3, 6650022, 1);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610020, 1, 'parent organization', NULL, 555155488, 5200004, 0, 5600005, 0, 1, 0, 555155488, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640147, 5800023, 'org_parent_org_oid', 5800132, 6610020, NULL, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (735969299, 1, 'name', NULL, 555155484, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (757989457, 1, 'e-mail', NULL, 555155484, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (3170369542, 1, 'e-mail in lower case', NULL, 555155484, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (757989495, 1, 'search code', NULL, 555155484, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (70252, 1, 'date of birth', NULL, 555155484, 5200012, 0, 5600003, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479255949331, 1, 'e-mail address', NULL, 555155484, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (787873913, 1, 'organization', NULL, 555155484, 5200004, 0, 5600005, 0, 1, 0, 555155488, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281480856141836, 1, 'time zone', NULL, 555155484, 5200004, 0, 5600005, 0, 1, 0, 2690908176, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (385023, 1, 'deleted', NULL, 555155484, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640148, 5300018, 'per_name', NULL, 735969299, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640149, 5300018, 'per_email', NULL, 757989457, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640150, 5300018, 'per_email_lower', NULL, 3170369542, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640151, 5300018, 'per_search_code', NULL, 757989495, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640152, 5300018, 'per_birth_date', NULL, 70252, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640153, 5300018, 'per_email_address', NULL, 281479255949331, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640154, 5300018, 'per_org_oid', 5800132, 787873913, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640155, 5300018, 'per_tzn_oid', 5400632, 281480856141836, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640156, 5300018, 'per_deleted', NULL, 385023, NULL, 0);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650030, 1, 555155484, 'person', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650031, 1, 6650030, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650032, 1, 6650031, 735969299, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650033, 1, 6650031, 757989457, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650034, 1, 6650031, 757989495, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650035, 1, 6650031, 70252, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650036, 1, 6650031, 787873913, 0, 0, '5');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650037, 1, 3, 6650030, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650038, 1, 555155488, 'organization', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650039, 1, 6650038, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650040, 1, 6650039, 735969287, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650041, 1, 6650039, 6610020, 0, 0, '2');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650042, 1, 3, 6650038, 1);
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6670002, 1, 'com.hp.itsm.configuration.ui.UICiComponent');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6670003, 1, 'com.hp.itsm.configuration.ui.UICiRelation');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (923336711, 1, 'relation type', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.itsm.srv.SrvRelationType');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (1137770510, 1, 'configuration item relation type', NULL, 923336711, 0, -1, 0, NULL, 0, NULL, 0, 0, 'com.hp.itsm.srv.SrvRelationType');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (1137770499, 1, 'configuration item relation', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (801767433, 1, 'configuration item component', NULL, 5000001, 0, -1, 0, 'com.hp.itsm.configuration.cl.WFCiComponents', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610030, 1, 'name', NULL, 923336711, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (154013, 1, 'reverse relation type', NULL, 923336711, 5200004, 0, 5600005, 0, 1, 0, 923336711, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630011, 'rlt');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620011, 'itsm_relation_types', 6630011, 6640157, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640157, 6620011, 'rlt_oid', NULL, 21, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640158, 6620011, 'rlt_lockseq', NULL, 29, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640159, 6620011, 'rlt_type', NULL, 28, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640160, 6620011, 'rlt_name', NULL, 6610030, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640161, 6620011, 'rlt_reverse_rlt_oid', 6640157, 154013, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640162, 6620011, 'rlt_obj_text', NULL, 281478465519712, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640163, 6620011, 'rlt_obj_item', NULL, 2898919518, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640164, 6620011, 'rlt_obj_reg_oid', 5400708, 555679750, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640165, 6620011, 'rlt_obj_subject', NULL, 69338, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640166, 6620011, 'rlt_obj_created', NULL, 555024388, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640167, 6620011, 'rlt_obj_mono', NULL, 281480895201284, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640168, 6620011, 'rlt_obj_position', NULL, 428277764, 923336711, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640169, 6620011, 'rlt_obj_attribute', NULL, 428277765, 923336711, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (796000274, 1, 'search code', NULL, 796000260, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (796000273, 1, 'unique components', NULL, 796000260, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (797704214, 1, 'text 797704214', NULL, 796000260, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (797704216, 1, 'text 797704216', NULL, 796000260, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (801767462, 1, 'category', NULL, 796000260, 5200004, 0, 5600005, 0, 1, 0, 555155461, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (80059, 1, 'text 80059', NULL, 796000260, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (80462, 1, 'text 80462', NULL, 796000260, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (801767444, 1, 'child components', NULL, 796000260, 5200005, 0, 6670002, 0, 1, 0, 801767433, 0, 1, 801767440);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (801767442, 1, 'parent components', NULL, 796000260, 5200005, 0, 6670002, 0, 1, 0, 801767433, 0, 1, 801767438);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6610040, 1, 'relations', NULL, 796000260, 5200005, 0, 6670003, 0, 1, 0, 1137770499, 0, 1, 1137770502);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281479051083796, 1, 'services', NULL, 796000260, 5200005, 0, 5600006, 0, 1, 0, 6600003, 0, 1, 281478419251387);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640170, 5300063, 'cit_search_code', NULL, 796000274, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640171, 5300063, 'cit_unique_components', NULL, 796000273, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640172, 5300063, 'cit_text_797704214', NULL, 797704214, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640173, 5300063, 'cit_text_797704216', NULL, 797704216, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640174, 5300063, 'cit_category_cod_oid', 5400964, 801767462, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640175, 5300063, 'cit_text_80059', NULL, 80059, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640176, 5300063, 'cit_text_80462', NULL, 80462, NULL, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (801767440, 1, 'parent configuration item', NULL, 801767433, 5200004, 0, 5600005, 0, 1, 0, 796000260, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (801767438, 1, 'child configuration item', NULL, 801767433, 5200004, 0, 5600005, 0, 1, 0, 796000260, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630012, 'cic');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620012, 'itsm_ci_components', 6630012, 6640177, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640177, 6620012, 'cic_oid', NULL, 21, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640178, 6620012, 'cic_lockseq', NULL, 29, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640179, 6620012, 'cic_parent_cit_oid', 5400796, 801767440, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640180, 6620012, 'cic_child_cit_oid', 5400796, 801767438, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640181, 6620012, 'cic_obj_text', NULL, 281478465519712, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640182, 6620012, 'cic_obj_item', NULL, 2898919518, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640183, 6620012, 'cic_obj_reg_oid', 5400708, 555679750, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640184, 6620012, 'cic_obj_subject', NULL, 69338, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640185, 6620012, 'cic_obj_created', NULL, 555024388, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640186, 6620012, 'cic_obj_mono', NULL, 281480895201284, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640187, 6620012, 'cic_obj_position', NULL, 428277764, 801767433, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640188, 6620012, 'cic_obj_attribute', NULL, 428277765, 801767433, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1137770502, 1, 'configuration item', NULL, 1137770499, 5200004, 0, 5600005, 0, 1, 0, 796000260, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1137770506, 1, 'related configuration item', NULL, 1137770499, 5200004, 0, 5600005, 0, 1, 0, 796000260, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1137770515, 1, 'relation type', NULL, 1137770499, 5200004, 0, 5600005, 0, 1, 0, 1137770510, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630013, 'cir');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620013, 'itsm_ci_relations', 6630013, 6640189, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640189, 6620013, 'cir_oid', NULL, 21, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640190, 6620013, 'cir_lockseq', NULL, 29, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640191, 6620013, 'cir_cit_oid', 5400796, 1137770502, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640192, 6620013, 'cir_related_cit_oid', 5400796, 1137770506, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640193, 6620013, 'cir_rlt_oid', 6640157, 1137770515, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640194, 6620013, 'cir_obj_text', NULL, 281478465519712, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640195, 6620013, 'cir_obj_item', NULL, 2898919518, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640196, 6620013, 'cir_obj_reg_oid', 5400708, 555679750, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640197, 6620013, 'cir_obj_subject', NULL, 69338, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640198, 6620013, 'cir_obj_created', NULL, 555024388, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640199, 6620013, 'cir_obj_mono', NULL, 281480895201284, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640200, 6620013, 'cir_obj_position', NULL, 428277764, 1137770499, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640201, 6620013, 'cir_obj_attribute', NULL, 428277765, 1137770499, 0);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650043, 1, 1137770510, 'configuration item relation type', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650044, 1, 6650043, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650045, 1, 6650044, 6610030, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650046, 1, 6650044, 154013, 0, 0, '2');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650047, 1, 3, 6650043, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6650048, 1, 796000260, 'configuration item', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6650049, 1, 6650048, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650050, 1, 6650049, 796000274, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650051, 1, 6650049, 796000273, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650052, 1, 6650049, 801767444, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650053, 1, 6650049, 801767442, 0, 0, '4');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6650054, 1, 6650049, 6610040, 0, 0, '5');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6650055, 1, 3, 6650048, 1);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (797442062, 1, 'name', NULL, 797442057, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640202, 5300078, 'loc_name', NULL, 797442062, NULL, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (735969281, 1, 'search code', NULL, 555155488, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640203, 5800023, 'org_search_code', NULL, 735969281, NULL, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6600010, 1, 'person name', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71207, 1, 'prefix', NULL, 6600010, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71210, 1, 'first name', NULL, 6600010, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71212, 1, 'middle name', NULL, 6600010, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71215, 1, 'last name', NULL, 6600010, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71218, 1, 'suffix', NULL, 6600010, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630014, 'pnm');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620014, 'itsm_person_names', 6630014, 6640204, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640204, 6620014, 'pnm_oid', NULL, 21, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640205, 6620014, 'pnm_lockseq', NULL, 29, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640206, 6620014, 'pnm_prefix', NULL, 71207, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640207, 6620014, 'pnm_first_name', NULL, 71210, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640208, 6620014, 'pnm_middle_name', NULL, 71212, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640209, 6620014, 'pnm_last_name', NULL, 71215, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640210, 6620014, 'pnm_suffix', NULL, 71218, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640211, 6620014, 'pnm_obj_text', NULL, 281478465519712, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640212, 6620014, 'pnm_obj_item', NULL, 2898919518, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640213, 6620014, 'pnm_obj_reg_oid', 5400708, 555679750, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640214, 6620014, 'pnm_obj_subject', NULL, 69338, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640215, 6620014, 'pnm_obj_created', NULL, 555024388, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640216, 6620014, 'pnm_obj_mono', NULL, 281480895201284, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640217, 6620014, 'pnm_obj_position', NULL, 428277764, 6600010, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640218, 6620014, 'pnm_obj_attribute', NULL, 428277765, 6600010, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481087614977, 1, 'last name', NULL, 555155484, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (71227, 1, 'full name', NULL, 555155484, 5200004, 0, 5600005, 0, 1, 0, 6600010, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (79314, 1, 'location', NULL, 555155484, 5200004, 0, 5600005, 0, 1, 0, 797442057, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640219, 5300018, 'per_last_name', NULL, 281481087614977, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640220, 5300018, 'per_pnm_oid', 6640204, 71227, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640221, 5300018, 'per_loc_oid', 5400985, 79314, NULL, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (281481769713671, 1, 'e-mail host name', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281481769713672, 1, 'host name', NULL, 281481769713671, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281482140581895, 1, 'blocked', NULL, 281481769713671, 5200008, 0, 5600004, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6630015, 'ehn');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6620015, 'rep_email_hostnames', 6630015, 6640222, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640222, 6620015, 'ehn_oid', NULL, 21, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640223, 6620015, 'ehn_lockseq', NULL, 29, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640224, 6620015, 'ehn_host_name', NULL, 281481769713672, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640225, 6620015, 'ehn_blocked', NULL, 281482140581895, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640226, 6620015, 'ehn_obj_text', NULL, 281478465519712, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640227, 6620015, 'ehn_obj_item', NULL, 2898919518, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640228, 6620015, 'ehn_obj_reg_oid', 5400708, 555679750, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640229, 6620015, 'ehn_obj_subject', NULL, 69338, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640230, 6620015, 'ehn_obj_created', NULL, 555024388, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640231, 6620015, 'ehn_obj_mono', NULL, 281480895201284, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640232, 6620015, 'ehn_obj_position', NULL, 428277764, 281481769713671, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6640233, 6620015, 'ehn_obj_attribute', NULL, 428277765, 281481769713671, 0);

REM the explorer view of the items; templates (their entity classes, the items' template 25, the template values' sets); lookups, command line, generic relations and the field types' attributes and forms
INSERT INTO rep_views (viw_oid, viw_lockseq, viw_item) VALUES (6200001, 1, 'DgAAAChjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBFeHBsb3JlclZpZXdJbmZvAAAAAQEAAAAAAF6awQAAAAEBAAAAAABMS6QAAQAAAAAAXprBCwAAACFjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWVsZEluZm8AAAAADgAAACJjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBGaWx0ZXJJbmZvAAAAAQAAAAAFAQAAAAAATEukCwAAACVjb20uaHAuaWZjLnJlcC52aWV3cy5BcHBDb25kaXRpb25JbmZvAAAAAAAAAAABAAAAAQEAAQAAJxAAAwAAAAEAAAABAAALAAAAJGNvbS5ocC5pZmMucmVwLnJ1bGVzLklSdWxlRXhwcmVzc2lvbgAAAAALAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcE9yZGVySW5mbwAAAAALAAAAIWNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcE9yZGVySW5mbwAAAAALAAAAImNvbS5ocC5pZmMucmVwLnZpZXdzLkFwcEZvcm1hdEluZm8AAAAAAAAAAAAAAwEBAAAAAAAAAIILAAAAF2NvbS5ocC5pZmMudHlwZXMuQXBwT0lEAAAAAQoAAAAAAE3SSgAA');
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (6200002, 1, 3, 6200001, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (25, 1, 'template', NULL, 5000100, 5200004, 0, NULL, 0, 1, 0, 81687, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200003, 5300047, 'itm_tpl_oid', 5400449, 25, 5000100, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (81795, 1, 'values', NULL, 81687, 5200005, 0, NULL, 0, 1, 0, 81764, 0, 1, 81769);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (152793, 1, 'templates', NULL, 81764, 5200005, 0, NULL, 0, 1, 0, 152665, 0, 1, 152671);
INSERT INTO rep_field_infos (fin_oid, fin_lockseq, fin_type, fin_ent_oid, fin_position, fin_visible, fin_alignment, fin_width, fin_format) VALUES (6200010, 1, 428670987, 5000101, 0, 1, 0, 100, 0);
INSERT INTO rep_field_info_attributes (fia_oid, fia_lockseq, fia_fin_oid, fia_position, fia_atr_oid) VALUES (6200011, 1, 6200010, 0, 5100107);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787317847, 1, 'from description', NULL, 633318787317840, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787317851, 1, 'to description', NULL, 633318787317840, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete) VALUES (6200110, 1, 3, 633318787317840, 1, 1, 1, 1);
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6200301, 1, 'com.hp.ifc.ui.fld.AppRadioGroupField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6200302, 1, 'com.hp.ifc.ui.fld.AppTreeField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6200303, 1, 'com.hp.ifc.ui.fld.AppAggregationField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6200304, 1, 'com.hp.ifc.ui.fld.AppCheckedTreeField');
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6200305, 1, 'com.hp.ifc.ui.fld.AppMultipleRelationField');
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6200280, 1, 'item priority', NULL, 5000001, 1, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200281, 1, 'name', NULL, 6200280, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent, atr_ordering) VALUES (6200282, 1, 'ordering', NULL, 6200280, 5200007, 0, 5600002, 0, 1, 0, NULL, 0, 0, NULL, 1);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6200515, 'ipr');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6200514, 'item_priorities', 6200515, 6200560, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200560, 6200514, 'ipr_oid', NULL, 21, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200561, 6200514, 'ipr_lockseq', NULL, 29, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200562, 6200514, 'ipr_name', NULL, 6200281, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200563, 6200514, 'ipr_ordering', NULL, 6200282, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200564, 6200514, 'ipr_obj_text', NULL, 281478465519712, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200565, 6200514, 'ipr_obj_item', NULL, 2898919518, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200566, 6200514, 'ipr_obj_reg_oid', 5400708, 555679750, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200567, 6200514, 'ipr_obj_subject', NULL, 69338, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200568, 6200514, 'ipr_obj_created', NULL, 555024388, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200569, 6200514, 'ipr_obj_mono', NULL, 281480895201284, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200570, 6200514, 'ipr_obj_position', NULL, 428277764, 6200280, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200571, 6200514, 'ipr_obj_attribute', NULL, 428277765, 6200280, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6200250, 1, 'item detail', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200251, 1, 'note', NULL, 6200250, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6200260, 1, 'item category link', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200261, 1, 'item', NULL, 6200260, 5200004, 0, NULL, 0, 1, 0, 5000100, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200262, 1, 'category', NULL, 6200260, 5200004, 0, 5600005, 1, 1, 0, 5000101, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6200511, 'icl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6200510, 'item_category_links', 6200511, 6200520, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200520, 6200510, 'icl_oid', NULL, 21, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200521, 6200510, 'icl_lockseq', NULL, 29, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200522, 6200510, 'icl_itm_oid', 5400670, 6200261, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200523, 6200510, 'icl_itc_oid', 5400659, 6200262, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200524, 6200510, 'icl_obj_text', NULL, 281478465519712, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200525, 6200510, 'icl_obj_item', NULL, 2898919518, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200526, 6200510, 'icl_obj_reg_oid', 5400708, 555679750, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200527, 6200510, 'icl_obj_subject', NULL, 69338, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200528, 6200510, 'icl_obj_created', NULL, 555024388, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200529, 6200510, 'icl_obj_mono', NULL, 281480895201284, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200530, 6200510, 'icl_obj_position', NULL, 428277764, 6200260, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200531, 6200510, 'icl_obj_attribute', NULL, 428277765, 6200260, 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6200270, 1, 'item relation', NULL, 6810001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200271, 1, 'item', NULL, 6200270, 5200004, 0, NULL, 0, 1, 0, 5000100, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200272, 1, 'related item', NULL, 6200270, 5200004, 0, 5600005, 1, 1, 0, 5000100, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6200513, 'irl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6200512, 'item_relations', 6200513, 6200540, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200540, 6200512, 'irl_oid', NULL, 21, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200541, 6200512, 'irl_lockseq', NULL, 29, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200542, 6200512, 'irl_itm_oid', 5400670, 6200271, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200543, 6200512, 'irl_related_itm_oid', 5400670, 6200272, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200544, 6200512, 'irl_obj_text', NULL, 281478465519712, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200545, 6200512, 'irl_obj_item', NULL, 2898919518, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200546, 6200512, 'irl_obj_reg_oid', 5400708, 555679750, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200547, 6200512, 'irl_obj_subject', NULL, 69338, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200548, 6200512, 'irl_obj_created', NULL, 555024388, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200549, 6200512, 'irl_obj_mono', NULL, 281480895201284, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200550, 6200512, 'irl_obj_position', NULL, 428277764, 6200270, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200551, 6200512, 'irl_obj_attribute', NULL, 428277765, 6200270, 0);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6200201, 1, 'kind');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6200201, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6200202, 1, 'place');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6200202, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6200203, 1, 'priority');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6200203, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6200204, 1, 'detail');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6200204, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6200205, 1, 'checkedCategories');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6200205, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6200206, 1, 'relatedItems');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6200206, 1033);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200201, 1, 'kind', 6200201, 5000100, 5200004, 0, 6200301, 0, 1, 0, 5000101, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200202, 1, 'place', 6200202, 5000100, 5200004, 0, 6200302, 0, 1, 0, 5000101, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200203, 1, 'priority', 6200203, 5000100, 5200004, 0, 5600005, 0, 1, 0, 6200280, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200204, 1, 'detail', 6200204, 5000100, 5200004, 0, 6200303, 0, 1, 0, 6200250, 1, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200205, 1, 'checked categories', 6200205, 5000100, 5200005, 0, 6200304, 0, 1, 0, 6200260, 0, 1, 6200261);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200206, 1, 'related items', 6200206, 5000100, 5200005, 0, 6200305, 0, 1, 0, 6200270, 0, 1, 6200271);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200501, 5300047, 'itm_kind_itc_oid', 5400659, 6200201, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200502, 5300047, 'itm_place_itc_oid', 5400659, 6200202, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200503, 5300047, 'itm_ipr_oid', 6200560, 6200203, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200504, 5300047, 'itm_detail_note', NULL, 6200251, 5000100, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6200211, 1, 'parent', NULL, 5000101, 5200004, 0, 5600005, 0, 1, 0, 5000101, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200505, 5300046, 'itc_parent_itc_oid', 5400659, 6200211, NULL, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6200400, 1, 100, 2);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6200401, 1, 6200400, 6200201, 0, 0, '7');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6200402, 1, 6200400, 6200202, 0, 0, '8');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6200403, 1, 6200400, 6200203, 0, 0, '9');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6200404, 1, 6200400, 6200204, 0, 0, '10');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6200405, 1, 6200400, 6200205, 0, 0, '11');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6200406, 1, 6200400, 6200206, 0, 0, '12');
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6200410, 1, 6200250, 'item detail', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6200411, 1, 6200410, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6200412, 1, 6200411, 6200251, 0, 0, '1');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6200413, 1, 3, 6200410, 1);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete) VALUES (6200420, 1, 3, 6200250, 1, 1, 1, 1);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete) VALUES (6200421, 1, 3, 6200260, 1, 1, 1, 1);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete) VALUES (6200422, 1, 3, 6200270, 1, 1, 1, 1);
INSERT INTO rep_entity_access (eac_oid, eac_lockseq, eac_role, eac_entity, eac_view, eac_modify, eac_insert, eac_delete) VALUES (6200423, 1, 3, 6200280, 1, 1, 1, 1);
REM the generic relation types (633318787187182: from and to entity, from and to group, a name that their lookup shows) and the generic relations (633318787317840: relation type, from object, to object) that the rule actions by relations read; a form of the items with the insertion marker 'details' (a layout element stores its kind negated as its attribute, 4 for an insertion marker) and a form of the items' quantity for it (a subform: the forms' subform flag 633318797803600, column frm_subform, that the form designer stores and the forms read); a label of the items' project (the field menus find an attribute by its caption) and labels of the three kinds of actions (the UI rule wizard's Add menu tells them by their entity's text)
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (2720202755, 1, 'overview action');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (2720202755, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (416361, 1, 'smart action');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (416361, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (2873688069, 1, 'system action');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (2873688069, 1033);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6300300, 1, 'project');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6300300, 1033);
CREATE TABLE rep_relation_types (
  grt_oid NUMBER(18) NOT NULL,
  grt_lockseq NUMBER(9),
  grt_from_ent_oid NUMBER(18),
  grt_to_ent_oid NUMBER(18),
  grt_from_group NUMBER(18),
  grt_to_group NUMBER(18),
  grt_name VARCHAR2(255),
  grt_obj_text VARCHAR2(255),
  grt_obj_item LONG,
  grt_obj_reg_oid NUMBER(18),
  grt_obj_subject VARCHAR2(255),
  grt_obj_created DATE,
  grt_obj_mono NUMBER(1),
  grt_obj_position NUMBER(9),
  grt_obj_attribute NUMBER(18)
);
ALTER TABLE rep_relation_types ADD CONSTRAINT grt_pk PRIMARY KEY (grt_oid);
INSERT INTO rep_relation_types (grt_oid, grt_lockseq, grt_from_ent_oid, grt_to_ent_oid, grt_name, grt_obj_mono) VALUES (6200031, 1, 5000100, 5000100, 'depends on', 0);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (633318787187182, 1, 'generic relation type', NULL, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (633318787317840, 1, 'generic relation', NULL, 5000001, 0, -1, 0, 'com.hp.idk.rep.WFGenericRelation', 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787187190, 1, 'from entity', NULL, 633318787187182, 5200004, 0, NULL, 0, 1, 0, 102, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787187186, 1, 'to entity', NULL, 633318787187182, 5200004, 0, NULL, 0, 1, 0, 102, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787514452, 1, 'from group', NULL, 633318787187182, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787514448, 1, 'to group', NULL, 633318787187182, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6300010, 1, 'name', NULL, 633318787187182, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787317844, 1, 'relation type', NULL, 633318787317840, 5200004, 0, 5600005, 0, 1, 0, 633318787187182, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787317845, 1, 'from', NULL, 633318787317840, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318787317846, 1, 'to', NULL, 633318787317840, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6300001, 'grt');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6300001, 'rep_relation_types', 6300001, 6300100, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300100, 6300001, 'grt_oid', NULL, 21, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300101, 6300001, 'grt_lockseq', NULL, 29, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300102, 6300001, 'grt_from_ent_oid', 5400113, 633318787187190, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300103, 6300001, 'grt_to_ent_oid', 5400113, 633318787187186, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300104, 6300001, 'grt_from_group', NULL, 633318787514452, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300105, 6300001, 'grt_to_group', NULL, 633318787514448, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300106, 6300001, 'grt_obj_text', NULL, 281478465519712, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300107, 6300001, 'grt_obj_item', NULL, 2898919518, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300108, 6300001, 'grt_obj_reg_oid', 5400708, 555679750, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300109, 6300001, 'grt_obj_subject', NULL, 69338, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300110, 6300001, 'grt_obj_created', NULL, 555024388, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300111, 6300001, 'grt_obj_mono', NULL, 281480895201284, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300112, 6300001, 'grt_obj_position', NULL, 428277764, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300113, 6300001, 'grt_obj_attribute', NULL, 428277765, 633318787187182, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300119, 6300001, 'grt_name', NULL, 6300010, NULL, 0);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6300002, 'grl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6300002, 'generic_relations', 6300002, 6300120, 0, 0, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300120, 6300002, 'grl_oid', NULL, 21, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300121, 6300002, 'grl_lockseq', NULL, 29, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300122, 6300002, 'grl_grt_oid', 6300100, 633318787317844, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300123, 6300002, 'grl_from_oid', NULL, 633318787317845, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300124, 6300002, 'grl_to_oid', NULL, 633318787317846, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200144, 6300002, 'grl_from_description', NULL, 633318787317847, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6200146, 6300002, 'grl_to_description', NULL, 633318787317851, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300125, 6300002, 'grl_obj_text', NULL, 281478465519712, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300126, 6300002, 'grl_obj_item', NULL, 2898919518, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300127, 6300002, 'grl_obj_reg_oid', 5400708, 555679750, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300128, 6300002, 'grl_obj_subject', NULL, 69338, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300129, 6300002, 'grl_obj_created', NULL, 555024388, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300130, 6300002, 'grl_obj_mono', NULL, 281480895201284, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300131, 6300002, 'grl_obj_position', NULL, 428277764, 633318787317840, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300132, 6300002, 'grl_obj_attribute', NULL, 428277765, 633318787317840, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (633318797803600, 1, 'subform', NULL, 208, 5200008, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6300133, 5300025, 'frm_subform', NULL, 633318797803600, NULL, 0);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6300200, 1, 5000100, 'item with details', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6300201, 1, 6300200, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6300202, 1, 6300201, 5100101, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6300203, 1, 6300201, 5100106, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6300204, 1, 6300201, 5100152, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_text, fpa_field_name) VALUES (6300205, 1, 6300201, -4, 0, 0, 'details', '4');
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y, frm_subform) VALUES (6300210, 1, 5000100, 'item details', 0, 0, 1);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6300211, 1, 6300210, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6300212, 1, 6300211, 5100103, 0, 0, '1');
REM the general settings of the system panel's sheets: the folders of the configuration export and import, the password rules (service desk and service pages), the attachment versions' class and view
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479476020605, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479476020613, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479476020609, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281479476020617, 1, 5200010, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483750408219, 1, 5200007, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483750408220, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483750408221, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483750408222, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483750408223, 1, 5200007, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483750408224, 1, 5200007, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483625365506, 1, 5200007, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483625365511, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483625365516, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483673010178, 1, 5200008, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483673010183, 1, 5200007, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (281483673010188, 1, 5200007, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318816154195, 1, 5200006, NULL);
INSERT INTO rep_general_settings (set_oid, set_lockseq, set_att_oid, set_value) VALUES (633318816154199, 1, 5200006, NULL);
REM the calculated fields dialog: an attribute's name (1042, shown for an attribute), the attribute a calculation is based on (281484035489799, a reference to the attributes), the UI classes of the calculation's attribute, operator (an integer: nothing names an operator code) and value; the items' calculated quantity (6310001), a computed custom field based on the quantity
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (1042, 1, 'name', NULL, 104, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
UPDATE ifc_columns SET col_atr_oid = 1042 WHERE col_id = 5400148;
UPDATE ifc_attributes SET atr_att_oid = 5200004, atr_ent_oid_to = 104, atr_uic_oid = 5600005 WHERE atr_oid = 281484035489799;
UPDATE ifc_columns SET rel_col_to = 5400146 WHERE col_id = 5400165;
UPDATE ifc_attributes SET atr_uic_oid = 5600002 WHERE atr_oid = 281484041126182;
UPDATE ifc_attributes SET atr_uic_oid = 5600002 WHERE atr_oid = 281484041126184;
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (6310001, 1, 'calculated quantity');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (6310001, 1033);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent, atr_custom, atr_custom_active, atr_calc_atr_oid, atr_calc_operator, atr_calc_value) VALUES (6310001, 1, 'calculated quantity', 6310001, 5000100, 5200009, 1, 5600002, 0, 1, 0, NULL, 0, 0, NULL, 1, 1, 5100103, 0, 2);
REM role 3's access to the impacted services action of service calls and incidents (UIImpactedServicesActionInfo)
INSERT INTO rep_action_access (aca_oid, aca_lockseq, aca_rol_oid, aca_action) VALUES (6800002, 1, 3, 6800001);
REM the object's id, type and lock sequence (21, 28, 29) and role 3's access (115) belong to a root above the object (6810001); the link entities of the multiple relation fields (item relations 6200270, agreement organizations 281478574440477 and persons 281478576734243) inherit from the root, so their first reference is the other end, not the object's registration (555679750)
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (6810001, 1, 'root object', NULL, NULL, 0, -1, 0, NULL, 1, NULL, 0, 0, NULL);
REM the new custom field dialog (UICustomFieldCreateDialog, New in the custom fields node): the UI classes of its fields of the attribute type (281478372131283, a lookup of the attribute types, which show their name 1062), custom (1080295425) and all categories (69471); the entities' name (6820001, ent_name), which the lookup of the entities shows; the labels' module (281478410076297, lbl_mod_oid) and kind (374298, lbl_kind), numbers as the dialog sets them; a label is read with its row of the language (rep_labels_locale), so an insert writes that row
UPDATE ifc_attributes SET atr_uic_oid = 5600005 WHERE atr_oid = 281478372131283;
UPDATE ifc_attributes SET atr_uic_oid = 5600004 WHERE atr_oid = 1080295425;
UPDATE ifc_attributes SET atr_uic_oid = 5600004 WHERE atr_oid = 69471;
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6820001, 1, 'name', NULL, 102, 5200010, 0, NULL, 1, 1, 0, NULL, 0, 0, NULL);
UPDATE ifc_columns SET col_atr_oid = 6820001 WHERE col_id = 5400115;
UPDATE ifc_attributes SET atr_default_show = 1 WHERE atr_oid = 1062;
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478410076297, 1, 'module', NULL, 205, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (374298, 1, 'kind', NULL, 205, 5200006, 0, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6820002, 5300003, 'lbl_mod_oid', NULL, 281478410076297, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6820003, 5300003, 'lbl_kind', NULL, 374298, NULL, 0);
UPDATE ifc_tables SET tab_alwaysinserted = 1 WHERE tab_id = 5300004;
REM the template's form (81687), its plainest: the template's name (81694) and its values (set 81795) in the values field of the templates (AppTemplateValuesField), role 3's default form of the templates; the template values (81764, entity class TemplateValues) as the field reads them: the attribute a reference to the attributes (shown by their name, 1042), the text of a value (281478465519712) read from its value's column, the required flag (281478896287745, computed)
INSERT INTO rep_ui_classes (uic_oid, uic_lockseq, uic_class) VALUES (6830001, 1, 'com.hp.ifc.ui.cpl.ald.AppTemplateValuesField');
UPDATE ifc_attributes SET atr_uic_oid = 5600001 WHERE atr_oid = 81694;
UPDATE ifc_attributes SET atr_uic_oid = 6830001 WHERE atr_oid = 81795;
UPDATE ifc_attributes SET atr_att_oid = 5200004, atr_ent_oid_to = 104 WHERE atr_oid = 81771;
UPDATE ifc_columns SET rel_col_to = 5400146 WHERE col_id = 5400468;
UPDATE ifc_columns SET col_name = 'tpv_value' WHERE col_id = 5400473;
UPDATE ifc_entities SET ent_entity_class = 'com.hp.idk.rep.TemplateValues' WHERE ent_oid = 81764;
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (281478896287745, 1, 'required', NULL, 81764, 5200008, 1, NULL, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6830002, 1, 81687, 'template', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6830003, 1, 6830002, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6830004, 1, 6830003, 81694, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6830005, 1, 6830003, 81795, 0, 0, '2');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6830006, 1, 3, 6830002, 1);
REM the SLA's receiving persons (281478576799753, the set of the agreement persons 281478576734243) on the SLA's form (6650009), placed as its receiving organizations
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6840001, 1, 6650010, 281478576799753, 0, 0, '5');
REM smart link actions: the applications (415961: a name that their lookup shows, the command 415969 and the working folder 415980; table rep_applications), the application of a smart action (6860001, a reference to the applications; column sma_application), the smart action's parameters (set 6860003 of 416477 by their action 416489) and the parameters' attributes (set 6860004 of 416469 by their parameter 416491); the items' e-mails (set 6860090 of the e-mails 633318790267031 by their item 6860091, column sce_itm_oid), where a mailto: parameter string records a new e-mail of the item; the UI classes of the fields and the plainest forms of the applications, smart actions, parameters and parameters' attributes, role 3's default forms and its view of the applications (the view the Applications node makes, with the entity's id)
CREATE TABLE rep_applications (
  apl_oid NUMBER(18) NOT NULL,
  apl_lockseq NUMBER(9),
  apl_name VARCHAR2(255),
  apl_command VARCHAR2(255),
  apl_folder VARCHAR2(255),
  apl_obj_text VARCHAR2(255),
  apl_obj_item LONG,
  apl_obj_reg_oid NUMBER(18),
  apl_obj_subject VARCHAR2(255),
  apl_obj_created DATE,
  apl_obj_mono NUMBER(1),
  apl_obj_position NUMBER(9),
  apl_obj_attribute NUMBER(18)
);
ALTER TABLE rep_applications ADD CONSTRAINT apl_pk PRIMARY KEY (apl_oid);
INSERT INTO ifc_entities (ent_oid, ent_lockseq, ent_name, ent_lbl_oid, ent_ent_oid, ent_code, ent_query_restriction, ent_mod_oid, ent_entity_class, ent_abstract, ent_hle_oid, ent_authorizable, ent_api, ent_server_class) VALUES (415961, 1, 'application', 415961, 5000001, 0, -1, 0, NULL, 0, NULL, 0, 0, NULL);
INSERT INTO rep_labels (lbl_oid, lbl_lockseq, lbl_name) VALUES (415961, 1, 'application');
INSERT INTO rep_labels_locale (lal_lbl_oid, lal_lng_oid) VALUES (415961, 1033);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6860005, 1, 'name', NULL, 415961, 5200010, 0, 5600001, 1, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (415969, 1, 'command', NULL, 415961, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (415980, 1, 'working folder', NULL, 415961, 5200010, 0, 5600001, 0, 1, 0, NULL, 0, 0, NULL);
INSERT INTO ifc_acronyms (acr_id, acr_acronym) VALUES (6860010, 'apl');
INSERT INTO ifc_tables (tab_id, tab_name, tab_acr_id, tab_col_primary_key, tab_mod_oid, tab_usedindesigner, tab_alwaysinserted) VALUES (6860011, 'rep_applications', 6860010, 6860012, 0, 1, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860012, 6860011, 'apl_oid', NULL, 21, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860013, 6860011, 'apl_lockseq', NULL, 29, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860014, 6860011, 'apl_name', NULL, 6860005, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860015, 6860011, 'apl_command', NULL, 415969, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860016, 6860011, 'apl_folder', NULL, 415980, NULL, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860017, 6860011, 'apl_obj_text', NULL, 281478465519712, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860018, 6860011, 'apl_obj_item', NULL, 2898919518, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860019, 6860011, 'apl_obj_reg_oid', 5400708, 555679750, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860020, 6860011, 'apl_obj_subject', NULL, 69338, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860021, 6860011, 'apl_obj_created', NULL, 555024388, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860022, 6860011, 'apl_obj_mono', NULL, 281480895201284, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860023, 6860011, 'apl_obj_position', NULL, 428277764, 415961, 0);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860024, 6860011, 'apl_obj_attribute', NULL, 428277765, 415961, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6860001, 1, 'application', NULL, 416361, 5200004, 0, 5600005, 0, 1, 0, 415961, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860002, 5300080, 'sma_application', 6860012, 6860001, NULL, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6860003, 1, 'parameters', NULL, 416361, 5200005, 0, 5600006, 0, 1, 0, 416477, 0, 1, 416489);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6860004, 1, 'attributes', NULL, 416477, 5200005, 0, 5600006, 0, 1, 0, 416469, 0, 1, 416491);
UPDATE ifc_attributes SET atr_uic_oid = 5600001 WHERE atr_oid = 281478465519712;
UPDATE ifc_attributes SET atr_uic_oid = 5600001 WHERE atr_oid = 416488;
UPDATE ifc_attributes SET atr_uic_oid = 5600001 WHERE atr_oid = 2795175938;
UPDATE ifc_attributes SET atr_uic_oid = 5600004 WHERE atr_oid = 416191;
UPDATE ifc_attributes SET atr_uic_oid = 5600002 WHERE atr_oid = 416487;
UPDATE ifc_attributes SET atr_uic_oid = 5600002 WHERE atr_oid = 428277764;
UPDATE ifc_attributes SET atr_uic_oid = 5600002 WHERE atr_oid = 428277765;
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6860091, 1, 'item', NULL, 633318790267031, 5200004, 0, NULL, 0, 1, 0, 5000100, 0, 0, NULL);
INSERT INTO ifc_columns (col_id, col_tab_id, col_name, rel_col_to, col_atr_oid, col_ent_oid, col_required) VALUES (6860092, 6520010, 'sce_itm_oid', 5400670, 6860091, NULL, 0);
INSERT INTO ifc_attributes (atr_oid, atr_lockseq, atr_name, atr_lbl_oid, atr_ent_oid, atr_att_oid, atr_computed, atr_uic_oid, atr_default_show, atr_visible, atr_required, atr_ent_oid_to, atr_dependent, atr_aggregation, atr_relation_to_parent) VALUES (6860090, 1, 'e-mails', NULL, 5000100, 5200005, 0, 5600006, 0, 1, 0, 633318790267031, 0, 1, 6860091);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6860030, 1, 415961, 'application', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6860031, 1, 6860030, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860032, 1, 6860031, 6860005, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860033, 1, 6860031, 415969, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860034, 1, 6860031, 415980, 0, 0, '3');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6860039, 1, 3, 6860030, 1);
INSERT INTO rep_view_access (vac_oid, vac_lockseq, vac_rol_oid, vac_viw_oid, vac_default) VALUES (6860038, 1, 3, 415961, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6860040, 1, 416361, 'smart action', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6860041, 1, 6860040, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860042, 1, 6860041, 281478465519712, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860043, 1, 6860041, 6860001, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860044, 1, 6860041, 416191, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860045, 1, 6860041, 6860003, 0, 0, '4');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6860049, 1, 3, 6860040, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6860050, 1, 416477, 'smart action parameter', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6860051, 1, 6860050, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860052, 1, 6860051, 416487, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860053, 1, 6860051, 416488, 0, 0, '2');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860054, 1, 6860051, 2795175938, 0, 0, '3');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860055, 1, 6860051, 6860004, 0, 0, '4');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6860059, 1, 3, 6860050, 1);
INSERT INTO rep_forms (frm_oid, frm_lockseq, frm_ent_oid, frm_name, frm_x, frm_y) VALUES (6860060, 1, 416469, 'smart action parameter attribute', 0, 0);
INSERT INTO rep_form_pages (fpg_oid, fpg_lockseq, fpg_frm_oid, fpg_page) VALUES (6860061, 1, 6860060, 1);
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860062, 1, 6860061, 428277764, 0, 0, '1');
INSERT INTO rep_form_page_attributes (fpa_oid, fpa_lockseq, fpa_fpg_oid, fpa_atr_oid, fpa_tab, fpa_banner, fpa_field_name) VALUES (6860063, 1, 6860061, 428277765, 0, 0, '2');
INSERT INTO rep_form_access (fac_oid, fac_lockseq, fac_rol_oid, fac_frm_oid, fac_default) VALUES (6860069, 1, 3, 6860060, 1);
REM every entity of the model belongs to the module's cartridge
UPDATE ifc_entities SET ent_car_oid = 6400001;
