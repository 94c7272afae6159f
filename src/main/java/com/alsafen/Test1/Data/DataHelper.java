/*
 * Copies a prebuilt SQLite database from the app assets into the app's databases location and
 * serves the reads and writes for questions, categories, flags and exam or exercise statistics.
 * The constructor copies the file only when it is not already there, and SQLiteOpenHelper never
 * creates tables here because onCreate and onUpgrade are empty. Most query methods use the static
 * db handle without opening it, so openDataBase (or getAllFlags, which opens its own) must have
 * run first. getAllFlags, getAllQuestion, moreTest and getAllQuestionptheme close db when they
 * finish, so callers must reopen it before the next query on db.
 */
package com.alsafen.Test1.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.alsafen.Test1.config;
import com.alsafen.Test1.utility.Categorie;
import com.alsafen.Test1.utility.Exam_statistic;
import com.alsafen.Test1.utility.FlagsSinge;
import com.alsafen.Test1.utility.THEME_EXERCICE_INFO;
import com.alsafen.Test1.utility.Test;
import com.alsafen.Test1.utility.Theme_info_static;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class DataHelper extends SQLiteOpenHelper {

    /**
     The Android's default system path of your application database.
     **/
    private static String DB_PATH ;

    private static final String DB_NAME = "frdriverdb.sql";

    /**
     * Static, so one handle is shared by every DataHelper instance, and closing it in one method
     * affects all of them.
     */
    public  static SQLiteDatabase db;

    public static final int DB_VERSION = 1;

    private final Context context;

    String myPath ;

    private static String TAG= "DataBaseHelper";

    public DataHelper(Context context) {
        super(context, DB_NAME,null, DB_VERSION);
        this.context = context;
        // getDatabasePath already ends in the file name, while the older fallback builds just the
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            DB_PATH = context.getDatabasePath(DB_NAME).getAbsolutePath();
            System.out.println("======+"+DB_PATH);
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        // A copy happens only when no file exists at the path. An existing file is kept even if it
        // is empty or outdated, since DB_VERSION is never compared.
        if (!checkDataBase())
        {
            // Opening and closing through the helper creates the databases directory and an empty
            // file, so the FileOutputStream in copyDataBase can then open and overwrite it.
            getReadableDatabase();
            close();
            try {
                //Copy the database from assests
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException)
            {
                // Construction fails outright here, so a DataHelper never exists without its
                // database file.
                throw new Error("ErrorCopyingDataBase");
            }
        }

    }

    /**
     * Checks only that the file exists, not its contents, using the same path rule as the
     * constructor.
     */
    private boolean checkDataBase() {
        File dbFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            dbFile = new File(DB_PATH);
        } else {
            dbFile = new File(DB_PATH + DB_NAME);
        }
        Log.v("dbFile", dbFile + "   " + dbFile.exists());
        return dbFile.exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }


    /**
     * Streams the asset named DB_NAME over the target file in 1024-byte chunks. The loop stops
     * once read returns no more bytes, and the nested finally blocks close both streams even when
     * a read or write throws.
     */
    private void copyDataBase() throws IOException
    {
        //Open your local db as the input stream
        InputStream mInput = context.getAssets().open(DB_NAME);
        try {
            String outFileName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                outFileName = DB_PATH;
            } else {
                outFileName = DB_PATH + DB_NAME;
            }
            //Open the empty db as the output stream
            OutputStream mOutput = new FileOutputStream(outFileName);
            try {
                //transfer bytes from the input file to the output file
                byte[] mBuffer = new byte[1024];
                int mLength;
                while ((mLength = mInput.read(mBuffer))>0)
                {
                    mOutput.write(mBuffer, 0, mLength);
                }
                mOutput.flush();
            } finally {
                //Close the streams, also when the copy fails
                mOutput.close();
            }
        } finally {
            mInput.close();
        }
    }

    /**
     * Opens the copied file read-write into the shared db field; the local myPath shadows the
     * unused field of the same name.
     */
    public boolean openDataBase() throws SQLException
    {
        //Open the database
        String myPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            myPath = DB_PATH;
        } else {
            myPath = DB_PATH + DB_NAME;
        }
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // Without write-ahead logging, SQLite uses a rollback journal, so writes go straight into
        // the single database file.
        db.disableWriteAheadLogging();
        // SQLiteDatabase.openDatabase throws on failure rather than returning null, so a normal
        // return always yields true.
        return db != null;
    }


    /**
     * Closes the shared static handle as well as the helper's own connection.
     */
    @Override
    public synchronized void close() {
        if(db != null){
            db.close();
        }
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Category 6 returns every flag, and any other value filters on CATEGORIE. For example, i = 2
     * runs CATEGORIE = ? with the argument "2". ID and CATEGORIE are read as strings and parsed,
     * so a non-numeric value throws NumberFormatException.
     */
    public  ArrayList<FlagsSinge> getAllFlags(int i) {
        db = getReadableDatabase();
        ArrayList<FlagsSinge> flagLyst = new ArrayList<>();
        String[] selectColums={"ID" ,  "NAME" , "DESC" , "CATEGORIE" };
        String selectedWhere="CATEGORIE = ?";
        String [] selectedWhereArgent={""+i};
        Cursor cursor;
        if(i!=6) {
            cursor = db.query("FLAGS", selectColums, selectedWhere, selectedWhereArgent, null, null, null);
        }else {
             cursor = db.query("FLAGS", selectColums, null, null, null, null, null);
        }
        while (cursor.moveToNext()){
            FlagsSinge flags=new FlagsSinge(Integer.parseInt(cursor.getString(0)),cursor.getString(1),cursor.getString(2),Integer.parseInt(cursor.getString(3)));
            flagLyst.add(flags);

        }
        cursor.close();
        // Leaves the shared db closed for later callers.
        db.close();
        return flagLyst;
    }

    /**
     * Only updates the row whose ID equals postion and marks it passed. If no such row exists,
     * nothing is inserted and the call has no effect.
     */
    public void update_Exam_statistic(int postion , long time_exame , int score){
        ContentValues values = new ContentValues() ;
        values.put("ID" , postion);
        values.put("TimesExam" , time_exame);
        values.put("SCORE" , score);
        values.put("PASSED" , 1);
        String where = "ID=?" ;
        String [] whereArgs = {postion+""};
        db.update("EXAM_STASTIC", values, where, whereArgs) ;
    }
    /**
     * Takes the ten passed exams with the largest TimesExam, then reverses them into ascending
     * order. For example, fifteen passed rows with times t1 < … < t15 yield t15 down to t6, which
     * are returned as t6 … t15.
     */
    public ArrayList<Exam_statistic> get_ten_Exam_statistic() {
        ArrayList<Exam_statistic>exam_statistics = new ArrayList<>();
        String[] selectColums={"ID" ,  "TimesExam" , "SCORE" , "PASSED" };
        String selectedWhere="PASSED= ?";
        String [] selectedWhereArgent={1+""};
        Cursor cursor = db.query("EXAM_STASTIC", selectColums, selectedWhere, selectedWhereArgent, null, null, "TimesExam DESC");
        int i = 1;
        // The counter stops at ten rows even when the cursor has more.
        while (i <= 10 && cursor.moveToNext()){
            Exam_statistic exam_statistic = new Exam_statistic(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2));
            exam_statistics.add(exam_statistic);
            ++i;
        }
        cursor.close();
        Collections.reverse(exam_statistics);
        return exam_statistics ;
    }
    /**
     * Returns every exam row whether passed or not, and the list is typed as Object for its
     * callers.
     */
    public ArrayList<Object> get_Exam_statistic() {
        ArrayList<Object>exam_statistics = new ArrayList<>();
        String[] selectColums={"ID" , "TimesExam" , "SCORE" };
        Cursor cursor = db.query("EXAM_STASTIC", selectColums, null, null, null, null, null);
        while (cursor.moveToNext()){
            Exam_statistic exam_statistic = new Exam_statistic(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2));
            exam_statistics.add(exam_statistic);
        }
        cursor.close();
        return exam_statistics ;
    }

    /**
     * Despite the name, this performs an update only. A theme and exercise pair with no existing
     * row stays absent, and PASSED is set to 1 on a match.
     */
    public void ADD_OR_UPDARTE_EXERCICE_INFO(THEME_EXERCICE_INFO theme_exercice_info) {

        ContentValues values = new ContentValues() ;
        values.put("IDTHEME" , theme_exercice_info.getIDTHEME());
        values.put("IDEXERCICE" , theme_exercice_info.getIDEXERCICE());
        values.put("CORRECTANSWER", theme_exercice_info.getCORRECTANSER());
        values.put("ALLQUESTION" , theme_exercice_info.getALLQUESTION());
        values.put("PASSED" , 1);
        String where = "IDTHEME= ? AND IDEXERCICE= ?" ;
        String [] whereArgs = {theme_exercice_info.getIDTHEME() + "" , theme_exercice_info.getIDEXERCICE() + ""};
        db.update("THEME_EXERCICE_STASTIC", values, where, whereArgs);
    }

    /**
     * Builds one summary per theme from 1 to config.number_of_them, so list index 0 is theme 1.
     * For each theme it counts the passed exercises and sums their correct answers. For example,
     * two passed rows with 15 and 18 correct give all = 2, correct = 33, total questions 20 × 2 =
     * 40, and wrong 40 − 33 = 7.
     */
    public ArrayList<Theme_info_static> get_ALL_Exercice_statistic() {
        ArrayList<Theme_info_static>exam_statistics = new ArrayList<>();
        String[] selectColums={"CORRECTANSWER"};
        Cursor cursor = null ;
        for (int i = 1 ; i <= config.number_of_them ; ++i){
            int correct = 0;
            int all = 0;
            cursor = db.query("THEME_EXERCICE_STASTIC", selectColums, "IDTHEME= ? AND PASSED= ?" , new String[]{i + "" ,1 + ""}, null, null, null);
            if (cursor != null){
                // The row count is the number of passed exercises, taken before iterating.
                all = cursor.getCount();
                Log.i("exam"+i  , all+"");
                while (cursor.moveToNext()){
                    correct = correct + cursor.getInt(0) ;
                }
                cursor.close();

            }
            Theme_info_static exam_statistic = new Theme_info_static(all , correct
            , config.exercice_number_question * all , config.exercice_number_question * all - correct);
            exam_statistics.add(exam_statistic);
        }
        return exam_statistics ;
    }

    /**
     * Returns every exercise row for the theme as pairs of exercise id and correct count,
     * including exercises not yet passed.
     */
    public ArrayList<THEME_EXERCICE_INFO> get_Exercice_statistic(int postion) {
        ArrayList<THEME_EXERCICE_INFO>exam_statistics = new ArrayList<>();
        String [] where = {postion+""};
        String[] selectColums={"IDEXERCICE" , "CORRECTANSWER" };
        Cursor cursor = db.query("THEME_EXERCICE_STASTIC", selectColums, "IDTHEME=?", where, null, null, null);
        if (cursor != null){
            while (cursor.moveToNext()){
                Log.i("exe" , cursor.getInt(0) + "/" + cursor.getInt(1) );
                THEME_EXERCICE_INFO exam_statistic = new THEME_EXERCICE_INFO(cursor.getInt(0), cursor.getInt(1));
                exam_statistics.add(exam_statistic);
            }
        }
        cursor.close();
        return exam_statistics ;
    }
    /**
     * Returns the Categorie rows whose ID matches, normally zero or one, wrapped in a list.
     */
    public ArrayList<Categorie> Number_test_them(int id) {

        ArrayList<Categorie> ExamLyst = new ArrayList<>();
        // 1. build the query
        String[] selectColums={"ID" , "Name"  , "Image"  ,"NUMBER" };
        String selectedWhere="ID= ?";
        String [] selectedWhereArgent={""+id};
        Cursor cursor = db.query("Categorie", selectColums, selectedWhere, selectedWhereArgent, null, null, null);
        while (cursor.moveToNext()){
            Categorie categorie = new Categorie (Integer.parseInt(cursor.getString(0)), cursor.getString(1) , cursor.getString(2) ,cursor.getInt(3)) ;
            ExamLyst.add(categorie);
        }
        cursor.close();
        return ExamLyst;
    }
    public ArrayList<Categorie> getAllCategorie() {

        ArrayList<Categorie> ExamLyst = new ArrayList<>();
        // 1. build the query
        String[] selectColums={"ID" , "Name"  , "Image"  ,"NUMBER"};
        Cursor cursor = db.query("Categorie", selectColums, null, null, null, null, null);
        while (cursor.moveToNext()){
            Categorie categorie = new Categorie (Integer.parseInt(cursor.getString(0)), cursor.getString(1) , cursor.getString(2) , cursor.getInt(3)) ;
            ExamLyst.add(categorie);
        }
        cursor.close();
        return ExamLyst;
    }

    /**
     * Gives the NUMBER column of every category in the table's query order, with no ID attached.
     */
    public ArrayList<Integer> get_exercice_size() {

        ArrayList<Integer> ExamLyst = new ArrayList<>();
        // 1. build the query
        String[] selectColums={"NUMBER"};
        Cursor cursor = db.query("Categorie", selectColums, null, null, null, null, null);
        while (cursor.moveToNext()){
            ExamLyst.add(cursor.getInt(0));
        }
        cursor.close();
        return ExamLyst;
    }

    /**
     * Selects all questions whose CAT equals cat, mapping the ten columns in order onto the Test
     * constructor.
     */
    public ArrayList<Test> getAllQuestionC(int cat) {
        ArrayList<Test> ExamMaster = new ArrayList<>();
        String[] selectColums = {"ID", "IMAGE", "PROPOTION", "PROPOTION2", "LABELL1"
                , "LABELL2", "LABELL3", "LABELL4", "Answer", "Expliqation"};
        String selectedWhere = "CAT= ? ";
        String[] selectedWhereArgent = {"" + cat};
        Cursor cursor = db.query("QUESTION", selectColums, selectedWhere, selectedWhereArgent, null, null, null);
        while (cursor.moveToNext()) {
            Test exam = new Test (Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9));
            ExamMaster.add(exam) ;

        }
        cursor.close();
        return ExamMaster;
    }

    /**
     * Looks up one question by ID. It returns null when none matches, and if several match, the
     * last one read is kept. It closes the shared db before returning.
     */
    public Test getAllQuestion(int postion) {
        String[] selectColums={"ID"  , "IMAGE","PROPOTION" ,"PROPOTION2"
                ,"LABELL1","LABELL2","LABELL3","LABELL4","Answer","Expliqation"};
        Cursor cursor1  = db.query("QUESTION",  selectColums, "ID= ?" , new String[]{ postion + ""}, null, null, null);
        Test exam = null;
        while (cursor1.moveToNext()){
            exam = new Test(Integer.parseInt(cursor1.getString(0)),cursor1.getString(1),cursor1.getString(2), cursor1.getString(3), cursor1.getString(4),cursor1.getString(5),cursor1.getString(6),cursor1.getString(7),cursor1.getString(8),cursor1.getString(9));
        }
        cursor1.close();
        db.close();
        return exam;

    }
    /**
     * Picks 30 distinct random row positions in the range 0 to 448; the contains check rejects
     * repeats, so the loop runs until 30 unique values are collected. Rows are then read by cursor
     * position in the order they were drawn, not by ID, and this requires the QUESTION query to
     * return enough rows for every drawn position.
     */
    public ArrayList<Test> moreTest() {
        int numberTest = 30;
        ArrayList<Integer> positions = new ArrayList<>();
        Random random = new Random();
        while (positions.size() < numberTest) {
            int nxt = random.nextInt(449);
            if (!positions.contains(nxt)) {
                positions.add(nxt);
            }
        }
        ArrayList<Test> ExamMaster = new ArrayList<>();
        String[] selectColums={"ID"  , "IMAGE","PROPOTION" ,"PROPOTION2"
                ,"LABELL1","LABELL2","LABELL3","LABELL4","Answer","Expliqation"};
        Cursor cursor1  = db.query("QUESTION",  selectColums, null , null, null, null, null);
        for (int i = 0; i < positions.size(); i++){
            cursor1.moveToPosition(positions.get(i));
            System.out.println(cursor1.getString(3)+cursor1.getString(4)+cursor1.getString(5));
            Test exam = new Test(Integer.parseInt(cursor1.getString(0)),cursor1.getString(1),cursor1.getString(2), cursor1.getString(3), cursor1.getString(4),cursor1.getString(5),cursor1.getString(6),cursor1.getString(7),cursor1.getString(8),cursor1.getString(9));
            ExamMaster.add(exam) ;
        }
        cursor1.close();
        db.close();
        return ExamMaster;
    }

    /**
     * Reads from the THEME table rather than QUESTION, filtering on both CAT and THEM. The
     * selected THEM column at index 10 is not passed to Test.
     */
    public ArrayList<Test> getAllQuestionpTheme(int theme , int cat) {
        ArrayList<Test> ExamMaster = new ArrayList<>();
        String[] selectColums = {"ID", "IMAGE", "PROPOTION", "PROPOTION2", "LABELL1"
                , "LABELL2", "LABELL3", "LABELL4", "Answer", "Expliqation","THEM" };
        String selectedWhere = "CAT= ? AND THEM= ?";
        String[] selectedWhereArgent = {"" + cat ,  "" + theme};
        Cursor cursor = db.query("THEME", selectColums, selectedWhere, selectedWhereArgent, null, null, null);
        while (cursor.moveToNext()) {
            Test exam = new Test (Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9));
            ExamMaster.add(exam) ;

        }
        cursor.close();
        return ExamMaster;
    }

    /**
     * Reads the same way as getAllQuestion, by ID from QUESTION. It returns null when no row
     * matches and closes the shared db.
     */
    public Test getAllQuestionptheme(int ID) {
        String[] selectColums={"ID"  , "IMAGE","PROPOTION" ,"PROPOTION2"
                ,"LABELL1","LABELL2","LABELL3","LABELL4","Answer","Expliqation"};
        Cursor cursor1  = db.query("QUESTION",  selectColums, "ID= ?" , new String[]{ ID + ""}, null, null, null);
        Test exam = null;
        while (cursor1.moveToNext()){
            exam = new Test(Integer.parseInt(cursor1.getString(0)),cursor1.getString(1),cursor1.getString(2), cursor1.getString(3), cursor1.getString(4),cursor1.getString(5),cursor1.getString(6),cursor1.getString(7),cursor1.getString(8),cursor1.getString(9));
        }
        cursor1.close();
        db.close();
        return exam;

    }
    

}
