-- The database that DataHelper copies from the asset frdriverdb.sql. src/build/android.sh builds that
-- SQLite file from this text with sqlite3. Texts are plain placeholders; every question shows the
-- placeholder image assets/img.jpeg.
CREATE TABLE QUESTION (ID INTEGER PRIMARY KEY, IMAGE TEXT, CAT INTEGER, PROPOTION TEXT, PROPOTION2 TEXT,
  LABELL1 TEXT, LABELL2 TEXT, LABELL3 TEXT, LABELL4 TEXT, Answer TEXT, Expliqation TEXT);
CREATE TABLE THEME (ID INTEGER, IMAGE TEXT, CAT INTEGER, THEM INTEGER, PROPOTION TEXT, PROPOTION2 TEXT,
  LABELL1 TEXT, LABELL2 TEXT, LABELL3 TEXT, LABELL4 TEXT, Answer TEXT, Expliqation TEXT);
CREATE TABLE THEME_EXERCICE_STASTIC (IDTHEME INTEGER, IDEXERCICE INTEGER, PASSED INTEGER,
  ALLQUESTION INTEGER, CORRECTANSWER INTEGER);
CREATE TABLE EXAM_STASTIC (ID INTEGER PRIMARY KEY, TimesExam INTEGER, SCORE INTEGER, PASSED INTEGER);
CREATE TABLE Categorie (ID INTEGER PRIMARY KEY, Name TEXT, Image TEXT, NUMBER INTEGER);
CREATE TABLE FLAGS (ID INTEGER PRIMARY KEY, NAME TEXT, DESC TEXT, CATEGORIE INTEGER);

-- 20 exams (CAT) of 40 questions. Five kinds by ID % 5: two answers, three answers, four answers,
-- and two with a second prompt whose answers C and D the screen moves to boxes 4 and 5.
WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 800),
k(i, kind, answer) AS (SELECT i, i % 5, CASE i % 5 WHEN 0 THEN 'A' WHEN 1 THEN 'B-C' WHEN 2 THEN 'D'
  WHEN 3 THEN 'A-D' ELSE 'C' END FROM n)
INSERT INTO QUESTION SELECT i, 'img', (i - 1) / 40 + 1,
  'Question ' || i || ' : que faites-vous ?',
  CASE WHEN kind >= 3 THEN 'Et ensuite ?' ELSE '' END,
  'A- Je ralentis', 'B- Je m''arrête',
  CASE WHEN kind = 0 THEN '' ELSE 'C- Je continue' END,
  CASE WHEN kind <= 1 THEN '' ELSE 'D- Je klaxonne' END,
  'R:' || answer, '<p>La bonne réponse est <b>' || answer || '</b>.</p>'
FROM k;

-- 10 themes of 3 exercises of 20 questions, each a copy of the QUESTION row with the same ID.
WITH RECURSIVE t(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM t WHERE i < 10),
e(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM e WHERE i < 3)
INSERT INTO THEME_EXERCICE_STASTIC SELECT t.i, e.i, 0, 0, 0 FROM t, e;
INSERT INTO THEME SELECT q.ID, q.IMAGE, s.IDEXERCICE, s.IDTHEME, q.PROPOTION, q.PROPOTION2, q.LABELL1,
  q.LABELL2, q.LABELL3, q.LABELL4, q.Answer, q.Expliqation
FROM THEME_EXERCICE_STASTIC s, QUESTION q
WHERE q.ID > ((s.IDTHEME - 1) * 3 + s.IDEXERCICE - 1) * 20 AND q.ID <= ((s.IDTHEME - 1) * 3 + s.IDEXERCICE) * 20;

INSERT INTO EXAM_STASTIC SELECT DISTINCT CAT, 0, 0, 0 FROM QUESTION;

INSERT INTO Categorie VALUES (1, 'Circulation routière', 'img', 3), (2, 'Conducteur', 'img', 3),
  (3, 'Route', 'img', 3), (4, 'Autres usagers', 'img', 3), (5, 'Réglementation', 'img', 3),
  (6, 'Premiers secours', 'img', 3), (7, 'Prendre et quitter le véhicule', 'img', 3),
  (8, 'Mécanique et équipements', 'img', 3), (9, 'Sécurité du véhicule', 'img', 3),
  (10, 'Environnement', 'img', 3);

INSERT INTO FLAGS VALUES (1, 'panneau_1', 'Danger', 1), (2, 'panneau_2', 'Virage à droite', 1),
  (3, 'panneau_3', 'Sens interdit', 2), (4, 'panneau_4', 'Vitesse limitée', 2),
  (5, 'panneau_5', 'Obligation de tourner', 3), (6, 'panneau_6', 'Fin d''interdiction', 4),
  (7, 'panneau_7', 'Parking', 5), (8, 'panneau_8', 'Hôpital', 5);
