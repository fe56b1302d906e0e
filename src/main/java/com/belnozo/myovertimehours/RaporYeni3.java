package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Summary report: every recorded month with its totals, each year's months followed by that
 * year's total. A row opens the detailed report of its month, or of its whole year.
 */
public class RaporYeni3 extends Activity {

    private ArrayList<YeniRapor_Model> CustomListViewValuesArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raporgoster);

        TextView txtBaslik = (TextView) findViewById(R.id.txtRaporBaslik);
        txtBaslik.setText(getResources().getStringArray(R.array.menu_ekranlar)[5]);

        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
        CustomListViewValuesArr = DetayliRaporGoster.aylikToplamlar(
                DetayliRaporGoster.gunlukSatirlar(mDb, "01.01.0000", "31.12.9999", "", true, true), true);
        mDb.close();

        ListView list = (ListView) findViewById(R.id.listRapor);
        list.setAdapter(new CustomListeAdapterOzet(this, CustomListViewValuesArr, getResources()));
    }

    /** Opens the detailed report of the row's month, or of the whole year for a total row. */
    public void onItemClick(int position) {
        YeniRapor_Model satir = CustomListViewValuesArr.get(position);
        String bas, bit;
        if (satir.getAy() > 0) {
            Calendar ay = Calendar.getInstance();
            ay.clear();
            ay.set(satir.getYil(), satir.getAy() - 1, 1);
            String ayYil = String.format(Locale.ROOT, "%02d.%04d", satir.getAy(), satir.getYil());
            bas = "01." + ayYil;
            bit = ay.getActualMaximum(Calendar.DAY_OF_MONTH) + "." + ayYil;
        } else {
            bas = "01.01." + satir.getYil();
            bit = "31.12." + satir.getYil();
        }
        Bundle b = new Bundle();
        b.putString("pBaslangicTarihi", bas);
        b.putString("pBitisTarihi", bit);
        b.putString("pKelime", "");
        b.putString("pOzetDetay", "1");
        Intent i = new Intent();
        i.putExtras(b);
        i.setClass(getApplicationContext(), DetayliRaporGoster.class);
        startActivity(i);
    }
}
