REM Data script of the database: tables, keys and the rows the programs read.
REM Made for the database wizard (com.hp.ifc.install.AppDBConfWizard), version 4.5.0.450.

CREATE TABLE rep_accounts (
  acc_oid NUMBER(18) NOT NULL,
  acc_lockseq NUMBER(9),
  acc_type NUMBER(18),
  acc_name VARCHAR2(255),
  acc_password VARCHAR2(255),
  acc_display_name VARCHAR2(255),
  acc_disabled NUMBER(1),
  acc_language NUMBER(18),
  acc_time_zone NUMBER(18),
  acc_concurrent NUMBER(1),
  acc_integration NUMBER(1),
  acc_password_date FLOAT,
  acc_flag NUMBER(1),
  acc_short_date_style VARCHAR2(255),
  acc_medium_date_style VARCHAR2(255),
  acc_long_date_style VARCHAR2(255),
  acc_short_time_style VARCHAR2(255),
  acc_medium_time_style VARCHAR2(255),
  acc_long_time_style VARCHAR2(255),
  acc_currency_decimal_symbol VARCHAR2(255),
  acc_currency_leading_zero NUMBER(1),
  acc_currency_grouping_symbol VARCHAR2(255),
  acc_currency_negative_prefix VARCHAR2(255),
  acc_currency_negative_suffix VARCHAR2(255),
  acc_currency_decimals NUMBER(9),
  acc_currency_group_digits NUMBER(9),
  acc_currency_positive_prefix VARCHAR2(255),
  acc_currency_positive_suffix VARCHAR2(255),
  acc_number_decimal_symbol VARCHAR2(255),
  acc_number_leading_zero NUMBER(1),
  acc_number_grouping_symbol VARCHAR2(255),
  acc_number_negative_prefix VARCHAR2(255),
  acc_number_negative_suffix VARCHAR2(255),
  acc_number_decimals NUMBER(9),
  acc_number_group_digits NUMBER(9),
  acc_number_positive_prefix VARCHAR2(255),
  acc_number_positive_suffix VARCHAR2(255),
  acc_date_dfm_oid NUMBER(18),
  acc_date_time_dfm_oid NUMBER(18),
  acc_time_dfm_oid NUMBER(18),
  acc_obj_text VARCHAR2(255),
  acc_obj_item LONG,
  acc_obj_reg_oid NUMBER(18),
  acc_obj_subject VARCHAR2(255),
  acc_obj_created DATE,
  acc_obj_mono NUMBER(1),
  acc_obj_position NUMBER(9),
  acc_obj_attribute NUMBER(18)
);

CREATE TABLE rep_persons (
  per_oid NUMBER(18) NOT NULL,
  per_lockseq NUMBER(9),
  per_acc_oid NUMBER(18),
  per_name VARCHAR2(255),
  per_email VARCHAR2(255),
  per_email_lower VARCHAR2(255),
  per_search_code VARCHAR2(255),
  per_birth_date DATE,
  per_email_address VARCHAR2(255),
  per_org_oid NUMBER(18),
  per_tzn_oid NUMBER(18),
  per_deleted NUMBER(1),
  per_last_name VARCHAR2(255),
  per_pnm_oid NUMBER(18),
  per_loc_oid NUMBER(18),
  per_obj_text VARCHAR2(255),
  per_obj_item LONG,
  per_obj_reg_oid NUMBER(18),
  per_obj_subject VARCHAR2(255),
  per_obj_created DATE,
  per_obj_mono NUMBER(1),
  per_obj_position NUMBER(9),
  per_obj_attribute NUMBER(18)
);

CREATE TABLE rep_account_roles (
  aro_oid NUMBER(18) NOT NULL,
  aro_lockseq NUMBER(9),
  aro_rol_oid NUMBER(18),
  aro_acc_oid NUMBER(18),
  aro_obj_text VARCHAR2(255),
  aro_obj_item LONG,
  aro_obj_reg_oid NUMBER(18),
  aro_obj_subject VARCHAR2(255),
  aro_obj_created DATE,
  aro_obj_mono NUMBER(1),
  aro_obj_position NUMBER(9),
  aro_obj_attribute NUMBER(18)
);

CREATE TABLE rep_folders (
  fol_oid NUMBER(18) NOT NULL,
  fol_lockseq NUMBER(9),
  fol_mono NUMBER(1),
  fol_fol_oid NUMBER(18),
  fol_obj_text VARCHAR2(255),
  fol_obj_item LONG,
  fol_obj_reg_oid NUMBER(18),
  fol_obj_subject VARCHAR2(255),
  fol_obj_created DATE,
  fol_obj_position NUMBER(9),
  fol_obj_attribute NUMBER(18)
);

CREATE TABLE rep_time_zones (
  tzn_oid NUMBER(18) NOT NULL,
  tzn_lockseq NUMBER(9),
  tzn_short_name VARCHAR2(255),
  tzn_long_name VARCHAR2(255),
  tzn_additional NUMBER(1),
  tzn_offset FLOAT,
  tzn_dst_usable NUMBER(1),
  tzn_dst_start_month NUMBER(18),
  tzn_dst_start_week NUMBER(9),
  tzn_dst_start_week_reversed NUMBER(1),
  tzn_dst_start_day NUMBER(18),
  tzn_dst_start_hour NUMBER(9),
  tzn_dst_start_minute NUMBER(9),
  tzn_dst_end_month NUMBER(18),
  tzn_dst_end_week NUMBER(9),
  tzn_dst_end_week_reversed NUMBER(1),
  tzn_dst_end_day NUMBER(18),
  tzn_dst_end_hour NUMBER(9),
  tzn_dst_end_minute NUMBER(9),
  tzn_obj_text VARCHAR2(255),
  tzn_obj_item LONG,
  tzn_obj_reg_oid NUMBER(18),
  tzn_obj_subject VARCHAR2(255),
  tzn_obj_created DATE,
  tzn_obj_mono NUMBER(1),
  tzn_obj_position NUMBER(9),
  tzn_obj_attribute NUMBER(18)
);

CREATE TABLE item_categories (
  itc_oid NUMBER(18) NOT NULL,
  itc_lockseq NUMBER(9),
  itc_name VARCHAR2(255),
  itc_obj_text VARCHAR2(255),
  itc_obj_item LONG,
  itc_obj_reg_oid NUMBER(18),
  itc_obj_subject VARCHAR2(255),
  itc_obj_created DATE,
  itc_obj_mono NUMBER(1),
  itc_obj_position NUMBER(9),
  itc_obj_attribute NUMBER(18),
  itc_parent_itc_oid NUMBER(18)
);

CREATE TABLE items (
  itm_oid NUMBER(18) NOT NULL,
  itm_lockseq NUMBER(9),
  itm_name VARCHAR2(255),
  itm_description VARCHAR2(255),
  itm_quantity FLOAT,
  itm_due_date DATE,
  itm_done NUMBER(1),
  itm_itc_oid NUMBER(18),
  itm_fid NUMBER(18),
  itm_end_date DATE,
  itm_pjt_oid NUMBER(18),
  itm_obj_text VARCHAR2(255),
  itm_obj_item LONG,
  itm_obj_reg_oid NUMBER(18),
  itm_obj_subject VARCHAR2(255),
  itm_obj_created DATE,
  itm_obj_mono NUMBER(1),
  itm_obj_position NUMBER(9),
  itm_obj_attribute NUMBER(18),
  itm_attachments NUMBER(1),
  itm_custom_text VARCHAR2(255),
  itm_tpl_oid NUMBER(18),
  itm_kind_itc_oid NUMBER(18),
  itm_place_itc_oid NUMBER(18),
  itm_ipr_oid NUMBER(18),
  itm_detail_note VARCHAR2(255)
);

CREATE TABLE item_history_lines (
  ihl_oid NUMBER(18) NOT NULL,
  ihl_lockseq NUMBER(9),
  ihl_itm_oid NUMBER(18),
  ihl_obj_text VARCHAR2(255),
  ihl_obj_item LONG,
  ihl_obj_reg_oid NUMBER(18),
  ihl_obj_subject VARCHAR2(255),
  ihl_obj_created DATE,
  ihl_obj_mono NUMBER(1),
  ihl_obj_position NUMBER(9),
  ihl_obj_attribute NUMBER(18)
);

CREATE TABLE projects (
  pjt_oid NUMBER(18) NOT NULL,
  pjt_lockseq NUMBER(9),
  pjt_name VARCHAR2(255),
  pjt_fid NUMBER(18),
  pjt_obj_text VARCHAR2(255),
  pjt_obj_item LONG,
  pjt_obj_reg_oid NUMBER(18),
  pjt_obj_subject VARCHAR2(255),
  pjt_obj_created DATE,
  pjt_obj_mono NUMBER(1),
  pjt_obj_position NUMBER(9),
  pjt_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_problems (
  pro_id NUMBER(18) NOT NULL,
  pro_lockseq NUMBER(9),
  pro_obj_text VARCHAR2(255),
  pro_obj_item LONG,
  pro_obj_reg_oid NUMBER(18),
  pro_obj_subject VARCHAR2(255),
  pro_obj_created DATE,
  pro_obj_mono NUMBER(1),
  pro_obj_position NUMBER(9),
  pro_obj_attribute NUMBER(18),
  pro_number NUMBER(18),
  pro_description VARCHAR2(255),
  pro_planned_start DATE,
  pro_planned_finish DATE,
  pro_planned_duration FLOAT,
  pro_deadline DATE,
  pro_max_duration FLOAT,
  pro_created_per_oid NUMBER(18),
  pro_complete_workorders NUMBER(1),
  pro_sds_oid NUMBER(18),
  pro_closed DATE
);

CREATE TABLE itsm_workorders (
  wor_id NUMBER(18) NOT NULL,
  wor_lockseq NUMBER(9),
  wor_obj_text VARCHAR2(255),
  wor_obj_item LONG,
  wor_obj_reg_oid NUMBER(18),
  wor_obj_subject VARCHAR2(255),
  wor_obj_created DATE,
  wor_obj_mono NUMBER(1),
  wor_obj_position NUMBER(9),
  wor_obj_attribute NUMBER(18),
  wor_number NUMBER(18),
  wor_description VARCHAR2(255),
  wor_planned_start DATE,
  wor_planned_finish DATE,
  wor_planned_duration FLOAT,
  wor_deadline DATE,
  wor_max_duration FLOAT,
  wor_created_per_oid NUMBER(18),
  wor_sds_oid NUMBER(18),
  wor_cha_oid NUMBER(18),
  wor_ser_oid NUMBER(18),
  wor_pro_oid NUMBER(18),
  wor_inc_oid NUMBER(18),
  wor_calendar_kco_oid NUMBER(18),
  wor_cis_updated NUMBER(1),
  wor_planned_sds_oid NUMBER(18),
  wor_closed DATE
);

CREATE TABLE itsm_changes (
  cha_id NUMBER(18) NOT NULL,
  cha_lockseq NUMBER(9),
  cha_obj_text VARCHAR2(255),
  cha_obj_item LONG,
  cha_obj_reg_oid NUMBER(18),
  cha_obj_subject VARCHAR2(255),
  cha_obj_created DATE,
  cha_obj_mono NUMBER(1),
  cha_obj_position NUMBER(9),
  cha_obj_attribute NUMBER(18),
  cha_number NUMBER(18),
  cha_description VARCHAR2(255),
  cha_planned_start DATE,
  cha_planned_finish DATE,
  cha_planned_duration FLOAT,
  cha_deadline DATE,
  cha_max_duration FLOAT,
  cha_created_per_oid NUMBER(18),
  cha_complete_workorders NUMBER(1),
  cha_sds_oid NUMBER(18),
  cha_closed DATE
);

CREATE TABLE itsm_incidents (
  inc_id NUMBER(18) NOT NULL,
  inc_lockseq NUMBER(9),
  inc_obj_text VARCHAR2(255),
  inc_obj_item LONG,
  inc_obj_reg_oid NUMBER(18),
  inc_obj_subject VARCHAR2(255),
  inc_obj_created DATE,
  inc_obj_mono NUMBER(1),
  inc_obj_position NUMBER(9),
  inc_obj_attribute NUMBER(18),
  inc_number NUMBER(18),
  inc_description VARCHAR2(255),
  inc_planned_start DATE,
  inc_planned_finish DATE,
  inc_planned_duration FLOAT,
  inc_deadline DATE,
  inc_max_duration FLOAT,
  inc_created_per_oid NUMBER(18),
  inc_complete_workorders NUMBER(1),
  inc_svl_oid NUMBER(18),
  inc_sla_oid NUMBER(18),
  inc_priority_cod_oid NUMBER(18),
  inc_deadline_srv_oid NUMBER(18),
  inc_srv_oid NUMBER(18),
  inc_cit_oid NUMBER(18),
  inc_sds_oid NUMBER(18),
  inc_impact_cod_oid NUMBER(18),
  inc_closed DATE
);

CREATE TABLE itsm_services (
  srv_id NUMBER(18) NOT NULL,
  srv_lockseq NUMBER(9),
  srv_name VARCHAR2(255),
  srv_svt_oid NUMBER(18),
  srv_parent_srv_oid NUMBER(18),
  srv_price FLOAT,
  srv_price_secondary FLOAT,
  srv_obj_text VARCHAR2(255),
  srv_obj_item LONG,
  srv_obj_reg_oid NUMBER(18),
  srv_obj_subject VARCHAR2(255),
  srv_obj_created DATE,
  srv_obj_mono NUMBER(1),
  srv_obj_position NUMBER(9),
  srv_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_service_level_agreements (
  sla_id NUMBER(18) NOT NULL,
  sla_lockseq NUMBER(9),
  sla_srv_oid NUMBER(18),
  sla_svl_oid NUMBER(18),
  sla_receiver_time_zone NUMBER(1),
  sla_provider_org_oid NUMBER(18),
  sla_name VARCHAR2(255),
  sla_number VARCHAR2(255),
  sla_start_date DATE,
  sla_end_date DATE,
  sla_ctr_per_oid NUMBER(18),
  sla_assignor_per_oid NUMBER(18),
  sla_assignor_wog_oid NUMBER(18),
  sla_ctr_org_oid NUMBER(18),
  sla_type NUMBER(18),
  sla_obj_text VARCHAR2(255),
  sla_obj_item LONG,
  sla_obj_reg_oid NUMBER(18),
  sla_obj_subject VARCHAR2(255),
  sla_obj_created DATE,
  sla_obj_mono NUMBER(1),
  sla_obj_position NUMBER(9),
  sla_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_projects (
  prj_id NUMBER(18) NOT NULL
);

CREATE TABLE itsm_registrations (
  reg_oid NUMBER(18) NOT NULL,
  reg_lockseq NUMBER(9),
  reg_created DATE,
  reg_modified DATE,
  reg_obj_text VARCHAR2(255),
  reg_obj_item LONG,
  reg_obj_reg_oid NUMBER(18),
  reg_obj_subject VARCHAR2(255),
  reg_obj_mono NUMBER(1),
  reg_obj_position NUMBER(9),
  reg_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_servicecalls (
  ser_id NUMBER(18) NOT NULL,
  ser_lockseq NUMBER(9),
  ser_subject VARCHAR2(255),
  ser_reg_oid NUMBER(18),
  ser_obj_text VARCHAR2(255),
  ser_obj_item LONG,
  ser_obj_created DATE,
  ser_obj_mono NUMBER(1),
  ser_obj_position NUMBER(9),
  ser_obj_attribute NUMBER(18),
  ser_closed DATE,
  ser_org_oid NUMBER(18),
  ser_impact_cod_oid NUMBER(18),
  ser_number NUMBER(18),
  ser_description VARCHAR2(255),
  ser_planned_start DATE,
  ser_planned_finish DATE,
  ser_planned_duration FLOAT,
  ser_deadline DATE,
  ser_max_duration FLOAT,
  ser_created_per_oid NUMBER(18),
  ser_complete_workorders NUMBER(1),
  ser_svl_oid NUMBER(18),
  ser_sla_oid NUMBER(18),
  ser_priority_cod_oid NUMBER(18),
  ser_deadline_srv_oid NUMBER(18),
  ser_srv_oid NUMBER(18),
  ser_cit_oid NUMBER(18),
  ser_sds_oid NUMBER(18),
  ser_caller_per_oid NUMBER(18)
);

CREATE TABLE itsm_historylines (
  hsl_oid NUMBER(18) NOT NULL,
  hsl_lockseq NUMBER(9),
  hsl_subject VARCHAR2(255),
  hsl_attribute NUMBER(18),
  hsl_per_oid NUMBER(18),
  hsl_reg_oid NUMBER(18),
  hsl_ser_oid NUMBER(18),
  hsl_obj_text VARCHAR2(255),
  hsl_obj_item LONG,
  hsl_obj_reg_oid NUMBER(18),
  hsl_obj_created DATE,
  hsl_obj_mono NUMBER(1),
  hsl_obj_position NUMBER(9),
  hsl_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_workgroups (
  wog_oid NUMBER(18) NOT NULL,
  wog_lockseq NUMBER(9),
  wog_obj_text VARCHAR2(255),
  wog_obj_item LONG,
  wog_obj_reg_oid NUMBER(18),
  wog_obj_subject VARCHAR2(255),
  wog_obj_created DATE,
  wog_obj_mono NUMBER(1),
  wog_obj_position NUMBER(9),
  wog_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_statuses (
  sta_oid NUMBER(18) NOT NULL,
  sta_lockseq NUMBER(9),
  sta_obj_text VARCHAR2(255),
  sta_obj_item LONG,
  sta_obj_reg_oid NUMBER(18),
  sta_obj_subject VARCHAR2(255),
  sta_obj_created DATE,
  sta_obj_mono NUMBER(1),
  sta_obj_position NUMBER(9),
  sta_obj_attribute NUMBER(18)
);

CREATE TABLE rep_reports (
  rpt_oid NUMBER(18) NOT NULL,
  rpt_lockseq NUMBER(9),
  rpt_obj_text VARCHAR2(255),
  rpt_obj_item LONG,
  rpt_obj_reg_oid NUMBER(18),
  rpt_obj_subject VARCHAR2(255),
  rpt_obj_created DATE,
  rpt_obj_mono NUMBER(1),
  rpt_obj_position NUMBER(9),
  rpt_obj_attribute NUMBER(18)
);

CREATE TABLE rep_analyzed_data (
  ana_oid NUMBER(18) NOT NULL,
  ana_lockseq NUMBER(9),
  ana_report NUMBER(18),
  ana_text VARCHAR2(255),
  ana_service_call NUMBER(18),
  ana_date_1 DATE,
  ana_date_2 DATE,
  ana_person_1 NUMBER(18),
  ana_person_2 NUMBER(18),
  ana_workgroup_1 NUMBER(18),
  ana_workgroup_2 NUMBER(18),
  ana_duration FLOAT,
  ana_status_1 NUMBER(18),
  ana_status_2 NUMBER(18),
  ana_text_2 VARCHAR2(255),
  ana_obj_text VARCHAR2(255),
  ana_obj_item LONG,
  ana_obj_reg_oid NUMBER(18),
  ana_obj_subject VARCHAR2(255),
  ana_obj_created DATE,
  ana_obj_mono NUMBER(1),
  ana_obj_position NUMBER(9),
  ana_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_configuration_items (
  cit_oid NUMBER(18) NOT NULL,
  cit_lockseq NUMBER(9),
  cit_id NUMBER(18),
  cit_reg_oid NUMBER(18),
  cit_search_code VARCHAR2(255),
  cit_unique_components NUMBER(1),
  cit_text_797704214 VARCHAR2(255),
  cit_text_797704216 VARCHAR2(255),
  cit_category_cod_oid NUMBER(18),
  cit_text_80059 VARCHAR2(255),
  cit_text_80462 VARCHAR2(255),
  cit_obj_text VARCHAR2(255),
  cit_obj_item LONG,
  cit_obj_subject VARCHAR2(255),
  cit_obj_created DATE,
  cit_obj_mono NUMBER(1),
  cit_obj_position NUMBER(9),
  cit_obj_attribute NUMBER(18),
  cit_name VARCHAR2(255)
);

CREATE TABLE rep_attachments (
  ath_oid NUMBER(18) NOT NULL,
  ath_lockseq NUMBER(9),
  ath_file_name VARCHAR2(255),
  ath_name VARCHAR2(255),
  ath_owner_oid NUMBER(18),
  ath_owner_ent_oid NUMBER(18),
  ath_version NUMBER(9),
  ath_obj_text VARCHAR2(255),
  ath_obj_item LONG,
  ath_obj_reg_oid NUMBER(18),
  ath_obj_subject VARCHAR2(255),
  ath_obj_created DATE,
  ath_obj_mono NUMBER(1),
  ath_obj_position NUMBER(9),
  ath_obj_attribute NUMBER(18)
);

CREATE TABLE rep_attachment_classifications (
  acl_oid NUMBER(18) NOT NULL,
  acl_lockseq NUMBER(9),
  acl_ath_oid NUMBER(18),
  acl_cod_oid NUMBER(18),
  acl_obj_text VARCHAR2(255),
  acl_obj_item LONG,
  acl_obj_reg_oid NUMBER(18),
  acl_obj_subject VARCHAR2(255),
  acl_obj_created DATE,
  acl_obj_mono NUMBER(1),
  acl_obj_position NUMBER(9),
  acl_obj_attribute NUMBER(18)
);

CREATE TABLE phrases (
  phr_oid NUMBER(18) NOT NULL,
  phr_lockseq NUMBER(9),
  phr_name VARCHAR2(255),
  phr_obj_text VARCHAR2(255),
  phr_obj_item LONG,
  phr_obj_reg_oid NUMBER(18),
  phr_obj_subject VARCHAR2(255),
  phr_obj_created DATE,
  phr_obj_mono NUMBER(1),
  phr_obj_position NUMBER(9),
  phr_obj_attribute NUMBER(18)
);

CREATE TABLE phrase_texts (
  pht_oid NUMBER(18) NOT NULL,
  pht_lockseq NUMBER(9),
  pht_phr_oid NUMBER(18),
  pht_lng_oid NUMBER(18),
  pht_name VARCHAR2(255),
  pht_text VARCHAR2(255),
  pht_created DATE,
  pht_acc_oid NUMBER(18),
  pht_tst_oid NUMBER(18),
  pht_obj_item LONG,
  pht_obj_reg_oid NUMBER(18),
  pht_obj_subject VARCHAR2(255),
  pht_obj_mono NUMBER(1),
  pht_obj_position NUMBER(9),
  pht_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_codes (
  cod_oid NUMBER(18) NOT NULL,
  cod_lockseq NUMBER(9),
  cod_text VARCHAR2(255),
  cod_blocked NUMBER(1),
  cod_obj_item LONG,
  cod_obj_reg_oid NUMBER(18),
  cod_obj_subject VARCHAR2(255),
  cod_obj_created DATE,
  cod_obj_mono NUMBER(1),
  cod_obj_position NUMBER(9),
  cod_obj_attribute NUMBER(18),
  cod_ordering NUMBER(9),
  cod_name VARCHAR2(255)
);

CREATE TABLE itsm_locations (
  loc_oid NUMBER(18) NOT NULL,
  loc_lockseq NUMBER(9),
  loc_blocked NUMBER(1),
  loc_name VARCHAR2(255),
  loc_obj_text VARCHAR2(255),
  loc_obj_item LONG,
  loc_obj_reg_oid NUMBER(18),
  loc_obj_subject VARCHAR2(255),
  loc_obj_created DATE,
  loc_obj_mono NUMBER(1),
  loc_obj_position NUMBER(9),
  loc_obj_attribute NUMBER(18)
);

REM SLA availability report: metrics, service levels, organizations, results and their negative indications.

CREATE TABLE itsm_sla_metrics (
  mtr_oid NUMBER(18) NOT NULL,
  mtr_lockseq NUMBER(9),
  mtr_name VARCHAR2(255),
  mtr_mtt_cod_oid NUMBER(18),
  mtr_each_customer NUMBER(1),
  mtr_no_incidents NUMBER(1),
  mtr_no_servicecalls NUMBER(1),
  mtr_impact_ser_cod_oid NUMBER(18),
  mtr_impact_inc_cod_oid NUMBER(18),
  mtr_min_availability FLOAT,
  mtr_min_mtbf FLOAT,
  mtr_service_hours NUMBER(1),
  mtr_calendar_hours NUMBER(1),
  mtr_sla_oid NUMBER(18),
  mtr_calls_and_incidents NUMBER(1),
  mtr_obj_text VARCHAR2(255),
  mtr_obj_item LONG,
  mtr_obj_reg_oid NUMBER(18),
  mtr_obj_subject VARCHAR2(255),
  mtr_obj_created DATE,
  mtr_obj_mono NUMBER(1),
  mtr_obj_position NUMBER(9),
  mtr_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_service_levels (
  svl_oid NUMBER(18) NOT NULL,
  svl_lockseq NUMBER(9),
  svl_default NUMBER(1),
  svl_name VARCHAR2(255),
  svl_blocked NUMBER(1),
  svl_obj_text VARCHAR2(255),
  svl_obj_item LONG,
  svl_obj_reg_oid NUMBER(18),
  svl_obj_subject VARCHAR2(255),
  svl_obj_created DATE,
  svl_obj_mono NUMBER(1),
  svl_obj_position NUMBER(9),
  svl_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_organizations (
  org_oid NUMBER(18) NOT NULL,
  org_lockseq NUMBER(9),
  org_tzn_oid NUMBER(18),
  org_parent_org_oid NUMBER(18),
  org_search_code VARCHAR2(255),
  org_obj_text VARCHAR2(255),
  org_obj_item LONG,
  org_obj_reg_oid NUMBER(18),
  org_obj_subject VARCHAR2(255),
  org_obj_created DATE,
  org_obj_mono NUMBER(1),
  org_obj_position NUMBER(9),
  org_obj_attribute NUMBER(18),
  org_name VARCHAR2(255)
);

CREATE TABLE itsm_sla_report_results (
  srr_oid NUMBER(18) NOT NULL,
  srr_lockseq NUMBER(9),
  srr_mtr_oid NUMBER(18),
  srr_sla_oid NUMBER(18),
  srr_org_oid NUMBER(18),
  srr_calculated DATE,
  srr_availability FLOAT,
  srr_downtime FLOAT,
  srr_availability_pct FLOAT,
  srr_mtbf FLOAT,
  srr_calls NUMBER(9),
  srr_calls_outage NUMBER(9),
  srr_pickup_time FLOAT,
  srr_solution_time FLOAT,
  srr_calls_over_duration NUMBER(9),
  srr_calls_passed_deadline NUMBER(9),
  srr_aggregation NUMBER(1),
  srr_below_availability NUMBER(1),
  srr_below_mtbf NUMBER(1),
  srr_obj_text VARCHAR2(255),
  srr_obj_item LONG,
  srr_obj_reg_oid NUMBER(18),
  srr_obj_subject VARCHAR2(255),
  srr_obj_created DATE,
  srr_obj_mono NUMBER(1),
  srr_obj_position NUMBER(9),
  srr_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_sla_negative_indications (
  sni_oid NUMBER(18) NOT NULL,
  sni_lockseq NUMBER(9),
  sni_srr_oid NUMBER(18),
  sni_ser_oid NUMBER(18),
  sni_inc_oid NUMBER(18),
  sni_obj_text VARCHAR2(255),
  sni_obj_item LONG,
  sni_obj_reg_oid NUMBER(18),
  sni_obj_subject VARCHAR2(255),
  sni_obj_created DATE,
  sni_obj_mono NUMBER(1),
  sni_obj_position NUMBER(9),
  sni_obj_attribute NUMBER(18)
);

ALTER TABLE rep_accounts ADD CONSTRAINT acc_pk PRIMARY KEY (acc_oid);

ALTER TABLE rep_persons ADD CONSTRAINT per_pk PRIMARY KEY (per_oid);

ALTER TABLE rep_account_roles ADD CONSTRAINT aro_pk PRIMARY KEY (aro_oid);

ALTER TABLE rep_folders ADD CONSTRAINT fol_pk PRIMARY KEY (fol_oid);

ALTER TABLE rep_time_zones ADD CONSTRAINT tzn_pk PRIMARY KEY (tzn_oid);

ALTER TABLE item_categories ADD CONSTRAINT itc_pk PRIMARY KEY (itc_oid);

ALTER TABLE items ADD CONSTRAINT itm_pk PRIMARY KEY (itm_oid);

ALTER TABLE item_history_lines ADD CONSTRAINT ihl_pk PRIMARY KEY (ihl_oid);

ALTER TABLE projects ADD CONSTRAINT pjt_pk PRIMARY KEY (pjt_oid);

ALTER TABLE itsm_problems ADD CONSTRAINT pro_pk PRIMARY KEY (pro_id);

ALTER TABLE itsm_workorders ADD CONSTRAINT wor_pk PRIMARY KEY (wor_id);

ALTER TABLE itsm_changes ADD CONSTRAINT cha_pk PRIMARY KEY (cha_id);

ALTER TABLE itsm_incidents ADD CONSTRAINT inc_pk PRIMARY KEY (inc_id);

ALTER TABLE itsm_services ADD CONSTRAINT srv_pk PRIMARY KEY (srv_id);

ALTER TABLE itsm_service_level_agreements ADD CONSTRAINT sla_pk PRIMARY KEY (sla_id);

ALTER TABLE itsm_projects ADD CONSTRAINT prj_pk PRIMARY KEY (prj_id);

ALTER TABLE itsm_registrations ADD CONSTRAINT reg_pk PRIMARY KEY (reg_oid);

ALTER TABLE itsm_servicecalls ADD CONSTRAINT ser_pk PRIMARY KEY (ser_id);

ALTER TABLE itsm_historylines ADD CONSTRAINT hsl_pk PRIMARY KEY (hsl_oid);

ALTER TABLE itsm_workgroups ADD CONSTRAINT wog_pk PRIMARY KEY (wog_oid);

ALTER TABLE itsm_statuses ADD CONSTRAINT sta_pk PRIMARY KEY (sta_oid);

ALTER TABLE rep_reports ADD CONSTRAINT rpt_pk PRIMARY KEY (rpt_oid);

ALTER TABLE rep_analyzed_data ADD CONSTRAINT ana_pk PRIMARY KEY (ana_oid);

ALTER TABLE itsm_configuration_items ADD CONSTRAINT cit_pk PRIMARY KEY (cit_oid);

ALTER TABLE rep_attachments ADD CONSTRAINT ath_pk PRIMARY KEY (ath_oid);

ALTER TABLE rep_attachment_classifications ADD CONSTRAINT acl_pk PRIMARY KEY (acl_oid);

ALTER TABLE phrases ADD CONSTRAINT phr_pk PRIMARY KEY (phr_oid);

ALTER TABLE phrase_texts ADD CONSTRAINT pht_pk PRIMARY KEY (pht_oid);

ALTER TABLE itsm_codes ADD CONSTRAINT cod_pk PRIMARY KEY (cod_oid);

ALTER TABLE itsm_locations ADD CONSTRAINT loc_pk PRIMARY KEY (loc_oid);

REM SLA availability report: keys of its tables.

ALTER TABLE itsm_sla_metrics ADD CONSTRAINT mtr_pk PRIMARY KEY (mtr_oid);

ALTER TABLE itsm_service_levels ADD CONSTRAINT svl_pk PRIMARY KEY (svl_oid);

ALTER TABLE itsm_organizations ADD CONSTRAINT org_pk PRIMARY KEY (org_oid);

ALTER TABLE itsm_sla_report_results ADD CONSTRAINT srr_pk PRIMARY KEY (srr_oid);

ALTER TABLE itsm_sla_negative_indications ADD CONSTRAINT sni_pk PRIMARY KEY (sni_oid);

INSERT INTO rep_accounts (acc_oid, acc_lockseq, acc_type, acc_name, acc_display_name, acc_disabled, acc_language, acc_concurrent, acc_integration) VALUES (1, 1, 281481481158663, 'system', 'system', 0, 1033, 1, 0);
INSERT INTO rep_accounts (acc_oid, acc_lockseq, acc_type, acc_name, acc_password, acc_display_name, acc_disabled, acc_language, acc_concurrent, acc_integration) VALUES (2, 1, 281481481158663, 'admin', 'PDKn9As=', 'admin', 0, 1033, 1, 0);
INSERT INTO rep_account_roles (aro_oid, aro_lockseq, aro_rol_oid, aro_acc_oid) VALUES (4, 1, 3, 2);
INSERT INTO rep_account_roles (aro_oid, aro_lockseq, aro_rol_oid, aro_acc_oid) VALUES (5, 1, 3, 1);
INSERT INTO item_categories (itc_oid, itc_lockseq, itc_name) VALUES (160, 1, 'A');
INSERT INTO item_categories (itc_oid, itc_lockseq, itc_name) VALUES (161, 1, 'B');
INSERT INTO projects (pjt_oid, pjt_lockseq, pjt_name, pjt_fid) VALUES (165, 1, 'P', 1);
INSERT INTO items (itm_oid, itm_lockseq, itm_name, itm_description, itm_quantity, itm_due_date, itm_done, itm_itc_oid, itm_fid, itm_end_date, itm_pjt_oid) VALUES (150, 1, 'first', 'one', 1.5, TO_DATE('03/05/24 07:04:09','MM/DD/YY HH24:MI:SS'), 0, 160, 1, TO_DATE('03/08/24 00:00:00','MM/DD/YY HH24:MI:SS'), 165);
INSERT INTO items (itm_oid, itm_lockseq, itm_name, itm_quantity, itm_done, itm_itc_oid, itm_fid, itm_pjt_oid) VALUES (151, 1, 'second', 2, 1, 161, 2, 165);
INSERT INTO rep_reports (rpt_oid, rpt_lockseq) VALUES (6, 1);
INSERT INTO rep_time_zones (tzn_oid, tzn_lockseq, tzn_short_name, tzn_long_name, tzn_additional, tzn_offset, tzn_dst_usable) VALUES (190, 1, 'GMT', 'GMT', 0, 0.0, 0);

REM the tables of the service desk's entities (work order and change predecessors, work order configuration items and their planned values, service event relations, relation types, statuses, states, subcontract relations, e-mails of calls) and their keys

CREATE TABLE itsm_workorder_predecessors (
  wop_oid NUMBER(18) NOT NULL,
  wop_lockseq NUMBER(9),
  wop_obj_text VARCHAR2(255),
  wop_obj_item LONG,
  wop_obj_reg_oid NUMBER(18),
  wop_obj_subject VARCHAR2(255),
  wop_obj_created DATE,
  wop_obj_mono NUMBER(1),
  wop_obj_position NUMBER(9),
  wop_obj_attribute NUMBER(18),
  wop_suc_wor_oid NUMBER(18),
  wop_pre_wor_oid NUMBER(18),
  wop_start_asap NUMBER(1),
  wop_after_predecessor NUMBER(1)
);

ALTER TABLE itsm_workorder_predecessors ADD CONSTRAINT wop_pk PRIMARY KEY (wop_oid);

CREATE TABLE itsm_change_predecessors (
  chp_oid NUMBER(18) NOT NULL,
  chp_lockseq NUMBER(9),
  chp_obj_text VARCHAR2(255),
  chp_obj_item LONG,
  chp_obj_reg_oid NUMBER(18),
  chp_obj_subject VARCHAR2(255),
  chp_obj_created DATE,
  chp_obj_mono NUMBER(1),
  chp_obj_position NUMBER(9),
  chp_obj_attribute NUMBER(18),
  chp_suc_cha_oid NUMBER(18),
  chp_pre_cha_oid NUMBER(18)
);

ALTER TABLE itsm_change_predecessors ADD CONSTRAINT chp_pk PRIMARY KEY (chp_oid);

CREATE TABLE itsm_workorder_cis (
  woc_oid NUMBER(18) NOT NULL,
  woc_lockseq NUMBER(9),
  woc_obj_text VARCHAR2(255),
  woc_obj_item LONG,
  woc_obj_reg_oid NUMBER(18),
  woc_obj_subject VARCHAR2(255),
  woc_obj_created DATE,
  woc_obj_mono NUMBER(1),
  woc_obj_position NUMBER(9),
  woc_obj_attribute NUMBER(18),
  woc_wor_oid NUMBER(18),
  woc_cit_oid NUMBER(18),
  woc_outage NUMBER(1),
  woc_outage_duration FLOAT
);

ALTER TABLE itsm_workorder_cis ADD CONSTRAINT woc_pk PRIMARY KEY (woc_oid);

CREATE TABLE itsm_planned_ci_values (
  pcv_oid NUMBER(18) NOT NULL,
  pcv_lockseq NUMBER(9),
  pcv_obj_text VARCHAR2(255),
  pcv_obj_item LONG,
  pcv_obj_reg_oid NUMBER(18),
  pcv_obj_subject VARCHAR2(255),
  pcv_obj_created DATE,
  pcv_obj_mono NUMBER(1),
  pcv_obj_position NUMBER(9),
  pcv_obj_attribute NUMBER(18),
  pcv_woc_oid NUMBER(18),
  pcv_attribute NUMBER(18),
  pcv_aggregation NUMBER(18),
  pcv_current_value VARCHAR2(255),
  pcv_planned_value VARCHAR2(255),
  pcv_apply NUMBER(1)
);

ALTER TABLE itsm_planned_ci_values ADD CONSTRAINT pcv_pk PRIMARY KEY (pcv_oid);

CREATE TABLE itsm_service_event_relations (
  sre_oid NUMBER(18) NOT NULL,
  sre_lockseq NUMBER(9),
  sre_obj_text VARCHAR2(255),
  sre_obj_item LONG,
  sre_obj_reg_oid NUMBER(18),
  sre_obj_subject VARCHAR2(255),
  sre_obj_created DATE,
  sre_obj_mono NUMBER(1),
  sre_obj_position NUMBER(9),
  sre_obj_attribute NUMBER(18),
  sre_rty_oid NUMBER(18),
  sre_reverse_rty_oid NUMBER(18),
  sre_from_entity NUMBER(18),
  sre_cha_oid NUMBER(18),
  sre_inc_oid NUMBER(18),
  sre_pro_oid NUMBER(18),
  sre_ser_oid NUMBER(18)
);

ALTER TABLE itsm_service_event_relations ADD CONSTRAINT sre_pk PRIMARY KEY (sre_oid);

CREATE TABLE itsm_sd_statuses (
  sds_oid NUMBER(18) NOT NULL,
  sds_lockseq NUMBER(9),
  sds_obj_text VARCHAR2(255),
  sds_obj_item LONG,
  sds_obj_reg_oid NUMBER(18),
  sds_obj_subject VARCHAR2(255),
  sds_obj_created DATE,
  sds_obj_mono NUMBER(1),
  sds_obj_position NUMBER(9),
  sds_obj_attribute NUMBER(18),
  sds_stt_oid NUMBER(18),
  sds_name VARCHAR2(255)
);

ALTER TABLE itsm_sd_statuses ADD CONSTRAINT sds_pk PRIMARY KEY (sds_oid);

CREATE TABLE itsm_states (
  stt_oid NUMBER(18) NOT NULL,
  stt_lockseq NUMBER(9),
  stt_obj_text VARCHAR2(255),
  stt_obj_item LONG,
  stt_obj_reg_oid NUMBER(18),
  stt_obj_subject VARCHAR2(255),
  stt_obj_created DATE,
  stt_obj_mono NUMBER(1),
  stt_obj_position NUMBER(9),
  stt_obj_attribute NUMBER(18),
  stt_open NUMBER(1),
  stt_closed NUMBER(1),
  stt_active NUMBER(1),
  stt_accountable NUMBER(1),
  stt_not_accountable NUMBER(1),
  stt_idle NUMBER(1)
);

ALTER TABLE itsm_states ADD CONSTRAINT stt_pk PRIMARY KEY (stt_oid);

CREATE TABLE itsm_subcontract_relations (
  scr_oid NUMBER(18) NOT NULL,
  scr_lockseq NUMBER(9),
  scr_obj_text VARCHAR2(255),
  scr_obj_item LONG,
  scr_obj_reg_oid NUMBER(18),
  scr_obj_subject VARCHAR2(255),
  scr_obj_created DATE,
  scr_obj_mono NUMBER(1),
  scr_obj_position NUMBER(9),
  scr_obj_attribute NUMBER(18),
  scr_ser_oid NUMBER(18),
  scr_sub_ser_oid NUMBER(18)
);

ALTER TABLE itsm_subcontract_relations ADD CONSTRAINT scr_pk PRIMARY KEY (scr_oid);

CREATE TABLE itsm_servicecall_emails (
  sce_oid NUMBER(18) NOT NULL,
  sce_lockseq NUMBER(9),
  sce_obj_text VARCHAR2(255),
  sce_obj_item LONG,
  sce_obj_reg_oid NUMBER(18),
  sce_obj_subject VARCHAR2(255),
  sce_obj_created DATE,
  sce_obj_mono NUMBER(1),
  sce_obj_position NUMBER(9),
  sce_obj_attribute NUMBER(18),
  sce_sent NUMBER(1),
  sce_source_kco_oid NUMBER(18),
  sce_priority NUMBER(9),
  sce_from_address VARCHAR2(255),
  sce_to_address VARCHAR2(255),
  sce_cc_address VARCHAR2(255),
  sce_bcc_address VARCHAR2(255),
  sce_subject VARCHAR2(255),
  sce_body LONG,
  sce_mail_date DATE,
  sce_fol_oid NUMBER(18),
  sce_ser_oid NUMBER(18),
  sce_itm_oid NUMBER(18),
  sce_attachments NUMBER(1)
);

ALTER TABLE itsm_servicecall_emails ADD CONSTRAINT sce_pk PRIMARY KEY (sce_oid);
REM services (types, relations, underpinning relations, configuration items), agreement organizations and persons, impact/priority settings, internet service metrics, metric locations and targets, relation types, configuration item components and relations, person names, e-mail host names; the service types, the service desk metric type
CREATE TABLE itsm_service_types (
  svt_oid NUMBER(18) NOT NULL,
  svt_lockseq NUMBER(9),
  svt_name VARCHAR2(255),
  svt_obj_text VARCHAR2(255),
  svt_obj_item LONG,
  svt_obj_reg_oid NUMBER(18),
  svt_obj_subject VARCHAR2(255),
  svt_obj_created DATE,
  svt_obj_mono NUMBER(1),
  svt_obj_position NUMBER(9),
  svt_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_service_relations (
  svr_oid NUMBER(18) NOT NULL,
  svr_lockseq NUMBER(9),
  svr_from_srv_oid NUMBER(18),
  svr_to_srv_oid NUMBER(18),
  svr_obj_text VARCHAR2(255),
  svr_obj_item LONG,
  svr_obj_reg_oid NUMBER(18),
  svr_obj_subject VARCHAR2(255),
  svr_obj_created DATE,
  svr_obj_mono NUMBER(1),
  svr_obj_position NUMBER(9),
  svr_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_underpinning_relations (
  usr_oid NUMBER(18) NOT NULL,
  usr_lockseq NUMBER(9),
  usr_from_srv_oid NUMBER(18),
  usr_to_srv_oid NUMBER(18),
  usr_obj_text VARCHAR2(255),
  usr_obj_item LONG,
  usr_obj_reg_oid NUMBER(18),
  usr_obj_subject VARCHAR2(255),
  usr_obj_created DATE,
  usr_obj_mono NUMBER(1),
  usr_obj_position NUMBER(9),
  usr_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_service_cis (
  sci_oid NUMBER(18) NOT NULL,
  sci_lockseq NUMBER(9),
  sci_srv_oid NUMBER(18),
  sci_cit_oid NUMBER(18),
  sci_obj_text VARCHAR2(255),
  sci_obj_item LONG,
  sci_obj_reg_oid NUMBER(18),
  sci_obj_subject VARCHAR2(255),
  sci_obj_created DATE,
  sci_obj_mono NUMBER(1),
  sci_obj_position NUMBER(9),
  sci_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_agreement_organizations (
  ago_oid NUMBER(18) NOT NULL,
  ago_lockseq NUMBER(9),
  ago_agr_oid NUMBER(18),
  ago_org_oid NUMBER(18),
  ago_obj_text VARCHAR2(255),
  ago_obj_item LONG,
  ago_obj_reg_oid NUMBER(18),
  ago_obj_subject VARCHAR2(255),
  ago_obj_created DATE,
  ago_obj_mono NUMBER(1),
  ago_obj_position NUMBER(9),
  ago_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_agreement_persons (
  agp_oid NUMBER(18) NOT NULL,
  agp_lockseq NUMBER(9),
  agp_agr_oid NUMBER(18),
  agp_per_oid NUMBER(18),
  agp_obj_text VARCHAR2(255),
  agp_obj_item LONG,
  agp_obj_reg_oid NUMBER(18),
  agp_obj_subject VARCHAR2(255),
  agp_obj_created DATE,
  agp_obj_mono NUMBER(1),
  agp_obj_position NUMBER(9),
  agp_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_impact_priorities (
  ips_oid NUMBER(18) NOT NULL,
  ips_lockseq NUMBER(9),
  ips_svl_oid NUMBER(18),
  ips_impact_cod_oid NUMBER(18),
  ips_obj_text VARCHAR2(255),
  ips_obj_item LONG,
  ips_obj_reg_oid NUMBER(18),
  ips_obj_subject VARCHAR2(255),
  ips_obj_created DATE,
  ips_obj_mono NUMBER(1),
  ips_obj_position NUMBER(9),
  ips_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_internet_metrics (
  ism_oid NUMBER(18) NOT NULL,
  ism_lockseq NUMBER(9),
  ism_upper_operator VARCHAR2(255),
  ism_upper_threshold NUMBER(9),
  ism_lower_operator VARCHAR2(255),
  ism_lower_threshold NUMBER(9),
  ism_obj_text VARCHAR2(255),
  ism_obj_item LONG,
  ism_obj_reg_oid NUMBER(18),
  ism_obj_subject VARCHAR2(255),
  ism_obj_created DATE,
  ism_obj_mono NUMBER(1),
  ism_obj_position NUMBER(9),
  ism_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_metric_locations (
  mlc_oid NUMBER(18) NOT NULL,
  mlc_lockseq NUMBER(9),
  mlc_interval NUMBER(9),
  mlc_timeout NUMBER(9),
  mlc_obj_text VARCHAR2(255),
  mlc_obj_item LONG,
  mlc_obj_reg_oid NUMBER(18),
  mlc_obj_subject VARCHAR2(255),
  mlc_obj_created DATE,
  mlc_obj_mono NUMBER(1),
  mlc_obj_position NUMBER(9),
  mlc_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_metric_targets (
  mtg_oid NUMBER(18) NOT NULL,
  mtg_lockseq NUMBER(9),
  mtg_value NUMBER(9),
  mtg_obj_text VARCHAR2(255),
  mtg_obj_item LONG,
  mtg_obj_reg_oid NUMBER(18),
  mtg_obj_subject VARCHAR2(255),
  mtg_obj_created DATE,
  mtg_obj_mono NUMBER(1),
  mtg_obj_position NUMBER(9),
  mtg_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_relation_types (
  rlt_oid NUMBER(18) NOT NULL,
  rlt_lockseq NUMBER(9),
  rlt_type NUMBER(18),
  rlt_name VARCHAR2(255),
  rlt_reverse_rlt_oid NUMBER(18),
  rlt_obj_text VARCHAR2(255),
  rlt_obj_item LONG,
  rlt_obj_reg_oid NUMBER(18),
  rlt_obj_subject VARCHAR2(255),
  rlt_obj_created DATE,
  rlt_obj_mono NUMBER(1),
  rlt_obj_position NUMBER(9),
  rlt_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_ci_components (
  cic_oid NUMBER(18) NOT NULL,
  cic_lockseq NUMBER(9),
  cic_parent_cit_oid NUMBER(18),
  cic_child_cit_oid NUMBER(18),
  cic_obj_text VARCHAR2(255),
  cic_obj_item LONG,
  cic_obj_reg_oid NUMBER(18),
  cic_obj_subject VARCHAR2(255),
  cic_obj_created DATE,
  cic_obj_mono NUMBER(1),
  cic_obj_position NUMBER(9),
  cic_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_ci_relations (
  cir_oid NUMBER(18) NOT NULL,
  cir_lockseq NUMBER(9),
  cir_cit_oid NUMBER(18),
  cir_related_cit_oid NUMBER(18),
  cir_rlt_oid NUMBER(18),
  cir_obj_text VARCHAR2(255),
  cir_obj_item LONG,
  cir_obj_reg_oid NUMBER(18),
  cir_obj_subject VARCHAR2(255),
  cir_obj_created DATE,
  cir_obj_mono NUMBER(1),
  cir_obj_position NUMBER(9),
  cir_obj_attribute NUMBER(18)
);

CREATE TABLE itsm_person_names (
  pnm_oid NUMBER(18) NOT NULL,
  pnm_lockseq NUMBER(9),
  pnm_prefix VARCHAR2(255),
  pnm_first_name VARCHAR2(255),
  pnm_middle_name VARCHAR2(255),
  pnm_last_name VARCHAR2(255),
  pnm_suffix VARCHAR2(255),
  pnm_obj_text VARCHAR2(255),
  pnm_obj_item LONG,
  pnm_obj_reg_oid NUMBER(18),
  pnm_obj_subject VARCHAR2(255),
  pnm_obj_created DATE,
  pnm_obj_mono NUMBER(1),
  pnm_obj_position NUMBER(9),
  pnm_obj_attribute NUMBER(18)
);

CREATE TABLE rep_email_hostnames (
  ehn_oid NUMBER(18) NOT NULL,
  ehn_lockseq NUMBER(9),
  ehn_host_name VARCHAR2(255),
  ehn_blocked NUMBER(1),
  ehn_obj_text VARCHAR2(255),
  ehn_obj_item LONG,
  ehn_obj_reg_oid NUMBER(18),
  ehn_obj_subject VARCHAR2(255),
  ehn_obj_created DATE,
  ehn_obj_mono NUMBER(1),
  ehn_obj_position NUMBER(9),
  ehn_obj_attribute NUMBER(18)
);

ALTER TABLE itsm_service_types ADD CONSTRAINT svt_pk PRIMARY KEY (svt_oid);

ALTER TABLE itsm_service_relations ADD CONSTRAINT svr_pk PRIMARY KEY (svr_oid);

ALTER TABLE itsm_underpinning_relations ADD CONSTRAINT usr_pk PRIMARY KEY (usr_oid);

ALTER TABLE itsm_service_cis ADD CONSTRAINT sci_pk PRIMARY KEY (sci_oid);

ALTER TABLE itsm_agreement_organizations ADD CONSTRAINT ago_pk PRIMARY KEY (ago_oid);

ALTER TABLE itsm_agreement_persons ADD CONSTRAINT agp_pk PRIMARY KEY (agp_oid);

ALTER TABLE itsm_impact_priorities ADD CONSTRAINT ips_pk PRIMARY KEY (ips_oid);

ALTER TABLE itsm_internet_metrics ADD CONSTRAINT ism_pk PRIMARY KEY (ism_oid);

ALTER TABLE itsm_metric_locations ADD CONSTRAINT mlc_pk PRIMARY KEY (mlc_oid);

ALTER TABLE itsm_metric_targets ADD CONSTRAINT mtg_pk PRIMARY KEY (mtg_oid);

ALTER TABLE itsm_relation_types ADD CONSTRAINT rlt_pk PRIMARY KEY (rlt_oid);

ALTER TABLE itsm_ci_components ADD CONSTRAINT cic_pk PRIMARY KEY (cic_oid);

ALTER TABLE itsm_ci_relations ADD CONSTRAINT cir_pk PRIMARY KEY (cir_oid);

ALTER TABLE itsm_person_names ADD CONSTRAINT pnm_pk PRIMARY KEY (pnm_oid);

ALTER TABLE rep_email_hostnames ADD CONSTRAINT ehn_pk PRIMARY KEY (ehn_oid);

INSERT INTO itsm_service_types (svt_oid, svt_lockseq, svt_name) VALUES (281484180390190, 1, 'functional');
INSERT INTO itsm_service_types (svt_oid, svt_lockseq, svt_name) VALUES (281484180390192, 1, 'management');
INSERT INTO itsm_service_types (svt_oid, svt_lockseq, svt_name) VALUES (281484180390194, 1, 'underpinning');
INSERT INTO itsm_codes (cod_oid, cod_lockseq, cod_name) VALUES (281479011631208, 1, 'service desk requests');

REM generic relations and their types; the tables of the field types' attributes
CREATE TABLE item_priorities (
  ipr_oid NUMBER(18) NOT NULL,
  ipr_lockseq NUMBER(9),
  ipr_name VARCHAR2(255),
  ipr_ordering NUMBER(9),
  ipr_obj_text VARCHAR2(255),
  ipr_obj_item LONG,
  ipr_obj_reg_oid NUMBER(18),
  ipr_obj_subject VARCHAR2(255),
  ipr_obj_created DATE,
  ipr_obj_mono NUMBER(1),
  ipr_obj_position NUMBER(9),
  ipr_obj_attribute NUMBER(18)
);
CREATE TABLE item_category_links (
  icl_oid NUMBER(18) NOT NULL,
  icl_lockseq NUMBER(9),
  icl_itm_oid NUMBER(18),
  icl_itc_oid NUMBER(18),
  icl_obj_text VARCHAR2(255),
  icl_obj_item LONG,
  icl_obj_reg_oid NUMBER(18),
  icl_obj_subject VARCHAR2(255),
  icl_obj_created DATE,
  icl_obj_mono NUMBER(1),
  icl_obj_position NUMBER(9),
  icl_obj_attribute NUMBER(18)
);
CREATE TABLE item_relations (
  irl_oid NUMBER(18) NOT NULL,
  irl_lockseq NUMBER(9),
  irl_itm_oid NUMBER(18),
  irl_related_itm_oid NUMBER(18),
  irl_obj_text VARCHAR2(255),
  irl_obj_item LONG,
  irl_obj_reg_oid NUMBER(18),
  irl_obj_subject VARCHAR2(255),
  irl_obj_created DATE,
  irl_obj_mono NUMBER(1),
  irl_obj_position NUMBER(9),
  irl_obj_attribute NUMBER(18)
);
ALTER TABLE item_priorities ADD CONSTRAINT ipr_pk PRIMARY KEY (ipr_oid);
ALTER TABLE item_category_links ADD CONSTRAINT icl_pk PRIMARY KEY (icl_oid);
ALTER TABLE item_relations ADD CONSTRAINT irl_pk PRIMARY KEY (irl_oid);
INSERT INTO item_priorities (ipr_oid, ipr_lockseq, ipr_name, ipr_ordering) VALUES (6200285, 1, 'low', 1);
INSERT INTO item_priorities (ipr_oid, ipr_lockseq, ipr_name, ipr_ordering) VALUES (6200286, 1, 'high', 2);
REM the generic relations (entity 633318787317840: relation type, from object, to object)
CREATE TABLE generic_relations (
  grl_oid NUMBER(18) NOT NULL,
  grl_lockseq NUMBER(9),
  grl_grt_oid NUMBER(18),
  grl_from_oid NUMBER(18),
  grl_from_description VARCHAR2(255),
  grl_to_oid NUMBER(18),
  grl_to_description VARCHAR2(255),
  grl_obj_text VARCHAR2(255),
  grl_obj_item LONG,
  grl_obj_reg_oid NUMBER(18),
  grl_obj_subject VARCHAR2(255),
  grl_obj_created DATE,
  grl_obj_mono NUMBER(1),
  grl_obj_position NUMBER(9),
  grl_obj_attribute NUMBER(18)
);
ALTER TABLE generic_relations ADD CONSTRAINT grl_pk PRIMARY KEY (grl_oid);
