/*
 * Holds the table and column name strings for the app's SQLite schema, one nested class per table,
 * so that code building queries can refer to these constants instead of repeating literal names.
 * Each nested class implements BaseColumns, so each one also inherits the standard _ID and _COUNT
 * names alongside any ID column it declares itself.
 */
package com.alsafen.Test1.DataBase;

import android.provider.BaseColumns;

public final class DataBaseContract {


    /**
     * The private constructor keeps this holder from being instantiated; only its static members
     * are meant to be used.
     */
    private DataBaseContract() {
    }

    /* Inner class that defines the table contents */
    public static class QUESTION implements BaseColumns {
        public static final String TABLENAME = "QUESTION";
        public static final String ID = "ID";

        public static final String IMAG = "IMAGE";

        public static final String CAT = "CAT";

        public static final String PROPOTION2 = "PROPOTION2";
        public static final String PROPOTION = "PROPOTION";
        /**
         * The constant is named RIGHTANSWER but the column it names is "Answer"; queries must use
         * the constant, not a guessed spelling.
         */
        public static final String RIGHTANSWER = "Answer";

        public static final String LABELL1 = "LABELL1";
        public static final String LABELL2 = "LABELL2";
        public static final String LABELL3 = "LABELL3";
        public static final String LABELL4 = "LABELL4";
        public static final String Expliqation="Expliqation";


    }
    /**
     * Repeats the QUESTION columns and adds THEM, so code reading either table can use the same
     * column names.
     */
    public static class THEME implements BaseColumns {
        public static final String TABLENAME = "THEME";
        public static final String ID = "ID";


        public static final String CAT = "CAT";
        public static final String THEM = "THEM";
        public static final String IMAG = "IMAGE";

        public static final String PROPOTION2 = "PROPOTION2";
        public static final String PROPOTION = "PROPOTION";
        public static final String RIGHTANSWER = "Answer";

        public static final String LABELL1 = "LABELL1";
        public static final String LABELL2 = "LABELL2";
        public static final String LABELL3 = "LABELL3";
        public static final String LABELL4 = "LABELL4";
        public static final String Expliqation="Expliqation";


    }

    public static class TEHEM_EXERCICE_INFO_DATANAME implements BaseColumns {
        /**
         * The class name and the stored table name differ, so use TABLENAME rather than the class
         * name when writing SQL.
         */
        public static final String TABLENAME = "THEME_EXERCICE_STASTIC";

        public static final String IDTHEME = "IDTHEME";
        public static final String IDEXE = "IDEXERCICE";
        public static final String PASSED = "PASSED";
        public static final String ALLQUESTION = "ALLQUESTION";
        public static final String CORRECTANSWER = "CORRECTANSWER";
    }

    /**
     * Column names for stored exam results: the number of times, the score and the passed state.
     */
    public static class Exam_static implements BaseColumns {
        public static final String TABLENAME = "EXAM_STASTIC";
        public static final String ID = "ID";
        public static final String TimesExam = "TimesExam";
        public static final String SCORE = "SCORE";
        public static final String PASSED = "PASSED";

    }
    public static class Categorie implements BaseColumns {
        public static final String TABLENAME = "Categorie";
        public static final String ID = "ID";

        public static final String Name= "Name";
        public static final String NUMBER = "NUMBER";
        public static final String Image = "Image";

    }
    public static class FLAGS implements BaseColumns {
        public static final String TABLENAME = "FLAGS";
        public static final String ID = "ID";
        public static final String NAME = "NAME";
        public static final String CATEGORIE = "CATEGORIE";
        public static final String DESC = "DESC";

    }
}
