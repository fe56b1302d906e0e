package com.belnozo.myovertimehours;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * Creates a empty database on the Android system and allows you to manage it.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String TAG = "DataBaseHelper"; // Tag just for the LogCat window
    private static String DB_PATH = "";
    private static String DB_NAME = "nevramesai";// Database name
    private SQLiteDatabase mDataBase;
    private final Context mContext;

    /**
     * Constructor: sets up the helper with the context, the name of the database and version 1, and resolves the database folder.
     *
     * @param context
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        if (Build.VERSION.SDK_INT >= 17) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.mContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with our own database.
     */
    public void createDataBase() throws IOException {

        boolean mDataBaseExist = checkDataBase();
        if (!mDataBaseExist) {
            this.getReadableDatabase();
            this.close();
            try {
                // Copy the database from assets
                copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Check that the database file exists in the app's databases folder
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled. This is done by transferring
     * byte stream.
     */
    private void copyDataBase() throws IOException {
        InputStream mInput = mContext.getAssets().open(DB_NAME);
        String outFileName = DB_PATH + DB_NAME;
        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /**
     * Open the database, so we can query it
     *
     * @return true if it was opened correctly
     */
    public boolean openDataBase() throws SQLException {
        String myPath = DB_PATH + DB_NAME;
        mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        return mDataBase != null;
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
    }

    public void importDB() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data//" + mContext.getPackageName() + "//databases//" + DB_NAME;
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, "//mesailerimYedek//mesailerim.ydk");

                FileChannel src = new FileInputStream(backupDB).getChannel();
                FileChannel dst = new FileOutputStream(currentDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                Toast.makeText(mContext, "Yedekten Geri yüklendi!\n"
                        + "//mesailerimYedek//" + "mesailerim.ydk", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            if (e.getMessage().contains("such file")) {
                Toast.makeText(mContext, "Yedek dosyası bulunamadı!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "Hata Oluştu!", Toast.LENGTH_LONG).show();
            }

        }

    }

    public void exportDB() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            String path =   Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/mesailerimYedek/";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            if (sd.canWrite()) {
                String currentDBPath = "//data//" + mContext.getPackageName()
                        + "//databases//" + DB_NAME;
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, "//mesailerimYedek//mesailerim.ydk");

                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
                Toast.makeText(mContext, "Yedek Alındı!\n" + "//mesailerimYedek//"
                        + "mesailerim.ydk", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

            Log.e("me", e.getMessage());
            Toast.makeText(mContext, "Hata Oluştu!", Toast.LENGTH_LONG).show();
        }
    }
}
