/*
 * Edits the eight Katsayi values stored in the hesaplar table. onCreate fills eight text fields
 * from those columns. KatsayiKaydet reads the fields back, converts each through
 * clsFunctions.getDoubleDeger, and writes all eight in one statement, updating every existing row
 * or inserting one when the table is empty, then closes the screen.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import java.util.Locale;

public class AyarlarMesaiKatsayilari extends Activity {


    ToggleButton tgl_SesIzin, tgl_SesMesai;

    public Context mcontext;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ayarlar_mesai_katsayilari);
        mcontext = this;

        mDbHelper = new DatabaseHelper(this);
        mDbHelper.openDataBase();
        mDb = mDbHelper.getWritableDatabase();
        mDb.setLocale(new Locale("tr"));
        String sqlQuery = "";

        // The field order mesai1 to mesai7, then mesaiRT, follows the column order of the query
        // below, so each cursor index fills one field.
        EditText txtAyar_mesai1 = (EditText) findViewById(R.id.txtAyar_mesai1);
        EditText txtAyar_mesai2 = (EditText) findViewById(R.id.txtAyar_mesai2);
        EditText txtAyar_mesai3 = (EditText) findViewById(R.id.txtAyar_mesai3);
        EditText txtAyar_mesai4 = (EditText) findViewById(R.id.txtAyar_mesai4);
        EditText txtAyar_mesai5 = (EditText) findViewById(R.id.txtAyar_mesai5);
        EditText txtAyar_mesai6 = (EditText) findViewById(R.id.txtAyar_mesai6);
        EditText txtAyar_mesai7 = (EditText) findViewById(R.id.txtAyar_mesai7);
        EditText txtAyar_mesaiRT = (EditText) findViewById(R.id.txtAyar_mesaiRT);


        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.setLocale(new Locale("tr"));
        sqlQuery = "SELECT Katsayi_pazartesi,Katsayi_Sali,Katsayi_Carsamba,Katsayi_Persembe,Katsayi_Cuma,Katsayi_Cumartesi,Katsayi_Pazar,KatsayiRT FROM hesaplar";
        Cursor c = db.rawQuery(sqlQuery, null);
        // With several rows the loop overwrites the fields each time and the last row's values
        // remain; with no rows the fields keep their layout defaults.
        if (c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    txtAyar_mesai1.setText(c.getString(0).toString());
                    txtAyar_mesai2.setText(c.getString(1).toString());
                    txtAyar_mesai3.setText(c.getString(2).toString());
                    txtAyar_mesai4.setText(c.getString(3).toString());
                    txtAyar_mesai5.setText(c.getString(4).toString());
                    txtAyar_mesai6.setText(c.getString(5).toString());
                    txtAyar_mesai7.setText(c.getString(6).toString());
                    txtAyar_mesaiRT.setText(c.getString(7).toString());
                } while (c.moveToNext());
            }
        }

        c.close();
        db.close();

        Button butAyarlarAnaSayfa = (Button) findViewById(R.id.butAyarlarAnaSayfa);
        butAyarlarAnaSayfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void AyarlariKapat(View view) {

        finish();
    }


    /**
     * The fields are looked up again here because onCreate kept them only as locals.
     */
    public void KatsayiKaydet(View view) {

        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.setLocale(new Locale("tr"));

        EditText txtAyar_mesai1 = (EditText) findViewById(R.id.txtAyar_mesai1);
        EditText txtAyar_mesai2 = (EditText) findViewById(R.id.txtAyar_mesai2);
        EditText txtAyar_mesai3 = (EditText) findViewById(R.id.txtAyar_mesai3);
        EditText txtAyar_mesai4 = (EditText) findViewById(R.id.txtAyar_mesai4);
        EditText txtAyar_mesai5 = (EditText) findViewById(R.id.txtAyar_mesai5);
        EditText txtAyar_mesai6 = (EditText) findViewById(R.id.txtAyar_mesai6);
        EditText txtAyar_mesai7 = (EditText) findViewById(R.id.txtAyar_mesai7);
        EditText txtAyar_mesaiRT = (EditText) findViewById(R.id.txtAyar_mesaiRT);

        clsFunctions fun = new clsFunctions();
        // Each field's text is turned into a double before storing, so what is written is the
        // converted number, not the typed text.
        double KatsayiPazartesi = fun.getDoubleDeger(txtAyar_mesai1.getText().toString());
        double KatsayiSali = fun.getDoubleDeger(txtAyar_mesai2.getText().toString());
        double KatsayiCarsamba = fun.getDoubleDeger(txtAyar_mesai3.getText().toString());
        double KatsayiPersembe = fun.getDoubleDeger(txtAyar_mesai4.getText().toString());
        double KatsayiCuma = fun.getDoubleDeger(txtAyar_mesai5.getText().toString());
        double KatsayiCumartesi = fun.getDoubleDeger(txtAyar_mesai6.getText().toString());
        double KatsayiPazar = fun.getDoubleDeger(txtAyar_mesai7.getText().toString());
        double KatsayiRT = fun.getDoubleDeger(txtAyar_mesaiRT.getText().toString());


        // This query only tests whether a row exists; its contents are not read.
        String sqlQuery = "SELECT * FROM hesaplar";
        Cursor c = db.rawQuery(sqlQuery, null);

        if (c.getCount() > 0) {
            // Doubles are joined in through Double.toString, which always uses a dot and may
            // switch to exponent form for very large or very small values; for example, 1.5 is
            // written as '1.5'. The values are quoted text literals, and with no WHERE clause
            // every row gets the same values.
            db.execSQL("UPDATE Hesaplar SET Katsayi_Pazartesi='" + KatsayiPazartesi + "', Katsayi_Sali='" + KatsayiSali  + "', Katsayi_Carsamba='" + KatsayiCarsamba +
                    "', Katsayi_Persembe='" + KatsayiPersembe + "', Katsayi_Cuma='" + KatsayiCuma + "', Katsayi_Cumartesi='" + KatsayiCumartesi + "', Katsayi_Pazar='" + KatsayiPazar  +
                    "', KatsayiRT='" + KatsayiRT+"'");
        } else {
            db.execSQL("INSERT INTO Hesaplar (Katsayi_Pazartesi,Katsayi_Sali,Katsayi_Carsamba,Katsayi_Persembe,Katsayi_Cuma,Katsayi_Cumartesi,Katsayi_Pazar,KatsayiRT) VALUES ('" + KatsayiPazartesi + "', '" + KatsayiSali + "','" + KatsayiCarsamba +
                    "','" + KatsayiPersembe + "','" + KatsayiCuma + "','" + KatsayiCumartesi + "','" + KatsayiPazar  +
                    "','" + KatsayiRT+"')");
        }
        c.close();
        db.close();
        // Only this path saves before closing; AyarlariKapat and the home button close without
        // writing anything.
        finish();

    }
}
