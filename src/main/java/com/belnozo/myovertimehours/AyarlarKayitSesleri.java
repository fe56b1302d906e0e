/*
 * Shows and saves two on/off sound settings kept in the MesaiSesi and IzinSesi columns of the
 * hesaplar table. onCreate opens the database through DatabaseHelper and loads both columns into
 * the two toggles. Each toggle's click handler then writes its own column at once, and
 * AyarlariKaydet writes both together, inserting a row when the table is empty.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import java.util.Locale;

public class AyarlarKayitSesleri extends Activity {


    ToggleButton tgl_SesIzin, tgl_SesMesai;

    public Context mcontext;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ayarlar_kayit_sesleri);
        mcontext = this;
        mDbHelper = new DatabaseHelper(this);
        mDbHelper.openDataBase();
        mDb = mDbHelper.getWritableDatabase();
        mDb.setLocale(new Locale("tr"));
        String sqlQuery ="";

        tgl_SesMesai = (ToggleButton) findViewById(R.id.tglSesMesai);
        tgl_SesIzin = (ToggleButton) findViewById(R.id.tglSesIzin);

        // The loop visits every row, so with more than one row the toggles end up showing the last
        // row's values.
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.setLocale(new Locale("tr"));
        sqlQuery = "SELECT MesaiSesi,IzinSesi FROM hesaplar";
        Cursor c = db.rawQuery(sqlQuery, null);
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    // A stored value counts as on only when it parses to exactly 1; any other
                    // number leaves the toggle off.
                    if (Integer.valueOf(c.getString(0).toString()) == 1)
                        tgl_SesMesai.setChecked(true);
                    else
                        tgl_SesMesai.setChecked(false);

                    if (Integer.valueOf(c.getString(1).toString()) == 1)
                        tgl_SesIzin.setChecked(true);
                    else
                        tgl_SesIzin.setChecked(false);

                } while (c.moveToNext());
            }
        }
        c.close();

        db.close();

        tgl_SesMesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                db.setLocale(new Locale("tr"));
                // The UPDATE has no WHERE clause, so it sets the column in every row, and on an
                // empty table it changes nothing. SQLite table names are case-insensitive, so
                // Hesaplar and hesaplar are the same table.
                if (((ToggleButton) v).isChecked())
                    db.execSQL("UPDATE Hesaplar SET MesaiSesi=1");
                else
                    db.execSQL("UPDATE Hesaplar SET MesaiSesi=0");
                db.close();

            }
        });

        tgl_SesIzin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                db.setLocale(new Locale("tr"));
                if (((ToggleButton) v).isChecked())
                    db.execSQL("UPDATE Hesaplar SET IzinSesi=1");
                else
                    db.execSQL("UPDATE Hesaplar SET IzinSesi=0");
                db.close();

            }
        });

        Button butAyarlarAnaSayfa = (Button) findViewById(R.id.butAyarlarAnaSayfa);
        butAyarlarAnaSayfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Writes both toggle states as 0 or 1 together. The query only checks whether any row exists,
     * choosing between an UPDATE of all rows and an INSERT of one new row.
     */
    public void AyarlariKaydet(View view) {

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.setLocale(new Locale("tr"));

        int MesaiSesi =0, IzinSesi=0;
        if (tgl_SesMesai.isChecked())
            MesaiSesi =1;
        if (tgl_SesIzin.isChecked())
            IzinSesi=1;

        String sqlQuery = "SELECT MesaiSesi,IzinSesi FROM hesaplar";
        Cursor c = db.rawQuery(sqlQuery, null);

        if (c.getCount() > 0) {
            db.execSQL("UPDATE Hesaplar SET MesaiSesi=" + MesaiSesi+", IzinSesi="+IzinSesi);
        } else {
            db.execSQL("INSERT INTO Hesaplar (MesaiSesi,IzinSesi) VALUES (" + MesaiSesi +", " + IzinSesi +")");
        }
        c.close();
        db.close();
    }

    public void AyarlariKapat(View view) {

        finish();
    }
}
