package basic.math.freeapp.other;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import basic.math.freeapp.Model.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Serves a prebuilt database shipped in assets. onCreate and onUpgrade are empty, so the schema
 * comes only from the copied file.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "basic_math";

    private static final String DB_PATH_SUFFIX = "/databases/";
    private static final String TABLE_NAME = "chapter_maths";
    private static final String FIELD_ID = "id";
    private static final String FIELD_TITLE = "title";
    private static final String FIELD_DESCRIPTIONS = "description";
    /**
     * Static, so the Context from the latest construction is shared by every instance.
     */
    static Context ctx = null;
    private String TAG = SqlLiteDbHelper.class.getSimpleName();

    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Loads all chapter rows. On any error it logs and returns what it has read so far, possibly
     * an empty list, and never returns null.
     */
    public ArrayList<DataModel> getChapterList() {
        ArrayList<DataModel> modelArrayList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME;
        System.out.println("===" + selectQuery);

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getReadableDatabase();

            cursor = db.rawQuery(selectQuery, null);
            // moveToFirst is false when the table has no rows, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    DataModel dataModel = new DataModel();
                    dataModel.setId(String.valueOf(cursor.getInt(cursor.getColumnIndex(FIELD_ID))));
                    dataModel.setTitle(cursor.getString(cursor.getColumnIndex(FIELD_TITLE)));
                    dataModel.setDesc(String.valueOf(cursor.getString(cursor.getColumnIndex(FIELD_DESCRIPTIONS))));
                    modelArrayList.add(dataModel);


                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            Log.d(TAG, "getChapterList: error " + e.getMessage());
        } finally {
            // The cursor and the database are closed after a read and after an exception alike.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        System.out.println("====" + modelArrayList.size());
        return modelArrayList;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring ByteStream.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput;

        // The asset file name must equal DATABASE_NAME.
        myInput = ctx.getAssets().open(DATABASE_NAME);

        // Path to the just created empty db
        String outFileName = getDatabasePath();

        // if the databases folder doesn't exist, create it
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists()) {
            f.mkdir();
        }

// Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

// transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream; the > 0 test also ends the copy on that value.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

// Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    /**
     * Builds dataDir + "/databases/basic_math", the same file that openDataBase checks through
     * getDatabasePath.
     */
    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    /**
     * Copies from assets only when the database file is missing, so an existing file is never
     * overwritten; a failed copy is thrown as an unchecked RuntimeException.
     */
    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(DATABASE_NAME);
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
                Log.d(TAG, "openDataBase: Copying sucess from Assets folder");
            } catch (IOException e) {
                Log.d(TAG, "openDataBase: Error creating source database");
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

}
