REM A small module: the table of its notes and two notes (data, store 11)
CREATE TABLE module_notes (
  mno_oid NUMBER(18) NOT NULL,
  mno_lockseq NUMBER(9),
  mno_text VARCHAR2(255)
);
INSERT INTO module_notes (mno_oid, mno_lockseq, mno_text) VALUES (6700101, 1, 'first note');
INSERT INTO module_notes (mno_oid, mno_lockseq, mno_text) VALUES (6700102, 1, 'second note');
ALTER TABLE module_notes ADD CONSTRAINT mno_pk PRIMARY KEY (mno_oid);
