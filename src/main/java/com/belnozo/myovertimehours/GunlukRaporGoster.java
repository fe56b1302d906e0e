/*
 * Shows the daily report. It reads the name, the date range and the overtime and leave flags from
 * the intent extras. It then calls DetayliRaporGoster.gunlukSatirlar with no keyword and copies
 * each returned day into a GunlukRapor_Model for CustomListeAdapterGunluk. Rows come back in date
 * order, and days that have neither of the requested parts are absent.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the daily report that GunlukRapor asks for: the name, the range, and one row per day with
 * overtime (pMesai "1") or leave (pIzin "1"); a part that was not asked for stays "0".
 */
public class GunlukRaporGoster extends Activity {

    clsFunctions MyFunc = new clsFunctions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raporgoster);

        Bundle b = getIntent().getExtras();
        // Both dates are cut by character position: year at 6 to 10, month at 3 to 5, day at 0 to
        // 2. The separator can be any single character, but the day and month need two digits.
        String pBaslangicTarihi = b.getString("pBaslangicTarihi");
        String pBitisTarihi = b.getString("pBitisTarihi");

        TextView txtBaslik = (TextView) findViewById(R.id.txtRaporBaslik);
        txtBaslik.setText(b.getString("pAdSoyad"));
        TextView txtAralik = (TextView) findViewById(R.id.txtRaporAraligi);
        txtAralik.setText(MyFunc.getLocaleDate(pBaslangicTarihi) + " - " + MyFunc.getLocaleDate(pBitisTarihi));

        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
        ArrayList<GunlukRapor_Model> satirlar = new ArrayList<>();
        // The empty keyword turns off note filtering. A flag that is missing or not exactly "1"
        // skips that query. If both flags are off, no table is read and the list gets no rows.
        for (GunlukDetayRapor_Model gun : DetayliRaporGoster.gunlukSatirlar(mDb, pBaslangicTarihi, pBitisTarihi,
                "", "1".equals(b.getString("pMesai")), "1".equals(b.getString("pIzin")))) {
            GunlukRapor_Model satir = new GunlukRapor_Model();
            satir.setYil(gun.getYil());
            satir.setAy(gun.getAy());
            satir.setGun(gun.getGun());
            // Only the rounded overtime text is copied. The unrounded value kept by the helper's
            // day row is not needed, because this report shows no totals.
            satir.setMesai(gun.getMesai());
            satir.setUcretliIzin(gun.getUcretliIzin());
            satir.setUcretsizIzin(gun.getUcretsizIzin());
            satir.setRaporIzin(gun.getRaporIzin());
            satir.setSaatliIzin(gun.getSaatliIzin());
            satir.setMesaiAciklama(gun.getMesaiAciklama());
            satir.setIzinAciklama(gun.getIzinAciklama());
            satirlar.add(satir);
        }
        // The database closes only after the loop has copied every row. gunlukSatirlar closes its
        // own cursors but leaves the database open.
        mDb.close();

        ListView list = (ListView) findViewById(R.id.listRapor);
        list.setAdapter(new CustomListeAdapterGunluk(this, satirlar, getResources()));
    }
}
