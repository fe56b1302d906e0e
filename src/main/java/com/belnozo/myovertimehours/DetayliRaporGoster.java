package com.belnozo.myovertimehours;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Shows the report that DetayliRapor asks for: one row per day with overtime or leave
 * (pOzetDetay "1"), or one row per month with its totals (pOzetDetay "0"). With a keyword, only
 * the days whose overtime or leave note contains it count. It also builds the rows that
 * GunlukRaporGoster and RaporYeni3 show.
 */
public class DetayliRaporGoster extends Activity {

    /** Tarih, stored as dd-MM-yyyy text, as yyyyMMdd, so that ranges compare in date order. */
    static final String TARIH_ANAHTARI = "substr(Tarih,7,4)||substr(Tarih,4,2)||substr(Tarih,1,2)";

    clsFunctions MyFunc = new clsFunctions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raporgoster);

        Bundle b = getIntent().getExtras();
        String pBaslangicTarihi = b.getString("pBaslangicTarihi");
        String pBitisTarihi = b.getString("pBitisTarihi");

        TextView txtAralik = (TextView) findViewById(R.id.txtRaporAraligi);
        txtAralik.setText(MyFunc.getLocaleDate(pBaslangicTarihi) + " - " + MyFunc.getLocaleDate(pBitisTarihi));

        DatabaseHelper mDbHelper = new DatabaseHelper(this);
        SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
        ArrayList<GunlukDetayRapor_Model> gunler = gunlukSatirlar(mDb, pBaslangicTarihi, pBitisTarihi,
                b.getString("pKelime", ""), true, true);
        mDb.close();

        ListView list = (ListView) findViewById(R.id.listRapor);
        if ("1".equals(b.getString("pOzetDetay"))) {
            list.setAdapter(new CustomListeAdapterGunlukDP(this, gunler, getResources()));
        } else {
            list.setAdapter(new CustomListeAdapterKI(this, aylikToplamlar(gunler, false), getResources()));
        }
    }

    /**
     * One row per day from pBaslangic to pBitis (dd.MM.yyyy, both included), in date order, that
     * has overtime (when mesai) or leave (when izin). Overtime is the sum of (Sure + Dakika / 60) x
     * Katsayi; leave types 1 to 3 count one day each and type 4 its hours. Values not found are "0".
     */
    static ArrayList<GunlukDetayRapor_Model> gunlukSatirlar(SQLiteDatabase db, String pBaslangic,
            String pBitis, String kelime, boolean mesai, boolean izin) {
        String[] aralik = {tarihAnahtari(pBaslangic), tarihAnahtari(pBitis)};
        TreeMap<String, Gun> gunler = new TreeMap<>();
        if (mesai) {
            Cursor c = db.rawQuery("SELECT Tarih, SUM((Sure + Dakika / 60.0) * Katsayi), SUM(Sure + Dakika / 60.0),"
                    + " MAX(Katsayi), GROUP_CONCAT(Notlar, ' ') FROM mesailer WHERE " + TARIH_ANAHTARI
                    + " BETWEEN ? AND ? GROUP BY Tarih", aralik);
            while (c.moveToNext()) {
                Gun gun = gun(gunler, c.getString(0));
                gun.mesai = c.getDouble(1);
                gun.setMesai(sayi(gun.mesai));
                gun.setSure(sayi(c.getDouble(2)));
                gun.setKatsayi(sayi(c.getDouble(3)));
                gun.setMesaiAciklama(c.isNull(4) ? "" : c.getString(4));
            }
            c.close();
        }
        if (izin) {
            Cursor c = db.rawQuery("SELECT Tarih, IzinTuru, IzinSaat, Notlar FROM izinler WHERE " + TARIH_ANAHTARI
                    + " BETWEEN ? AND ?", aralik);
            while (c.moveToNext()) {
                GunlukDetayRapor_Model gun = gun(gunler, c.getString(0));
                int izinTuru = c.getInt(1);
                gun.setUcretliIzin(izinTuru == 1 ? "1" : "0");
                gun.setUcretsizIzin(izinTuru == 2 ? "1" : "0");
                gun.setRaporIzin(izinTuru == 3 ? "1" : "0");
                gun.setSaatliIzin(izinTuru == 4 ? sayi(c.getDouble(2)) : "0");
                gun.setIzinAciklama(c.isNull(3) ? "" : c.getString(3));
            }
            c.close();
        }
        ArrayList<GunlukDetayRapor_Model> sonuc = new ArrayList<>();
        Locale tr = new Locale("tr");
        String aranan = kelime.toLowerCase(tr);
        for (GunlukDetayRapor_Model gun : gunler.values()) {
            if (aranan.isEmpty() || gun.getMesaiAciklama().toLowerCase(tr).contains(aranan)
                    || gun.getIzinAciklama().toLowerCase(tr).contains(aranan)) {
                sonuc.add(gun);
            }
        }
        return sonuc;
    }

    /**
     * One total per month of the given days (rows of gunlukSatirlar), in their order; with
     * yillikToplamlar each year's months are followed by that year's total, whose Ay is 0.
     * Overtime totals add the days' unrounded values and are rounded once.
     */
    static ArrayList<YeniRapor_Model> aylikToplamlar(List<GunlukDetayRapor_Model> gunler, boolean yillikToplamlar) {
        ArrayList<YeniRapor_Model> sonuc = new ArrayList<>();
        YeniRapor_Model ay = null, yil = null;
        for (GunlukDetayRapor_Model gun : gunler) {
            if (yillikToplamlar && (yil == null || yil.getYil() != gun.getYil())) {
                if (yil != null) sonuc.add(yil);
                yil = toplam(gun.getYil(), 0);
            }
            if (ay == null || ay.getYil() != gun.getYil() || ay.getAy() != gun.getAy()) {
                ay = toplam(gun.getYil(), gun.getAy());
                sonuc.add(ay);
            }
            ekle(ay, gun);
            if (yil != null) ekle(yil, gun);
        }
        if (yil != null) sonuc.add(yil);
        for (YeniRapor_Model toplam : sonuc) toplam.setMesai(sayi(Double.valueOf(toplam.getMesai())));
        return sonuc;
    }

    /** A day's row that also keeps its overtime unrounded, so that totals are rounded only once. */
    private static class Gun extends GunlukDetayRapor_Model {
        double mesai;
    }

    private static Gun gun(TreeMap<String, Gun> gunler, String tarih) {
        String anahtar = tarihAnahtari(tarih);
        Gun gun = gunler.get(anahtar);
        if (gun == null) {
            gun = new Gun();
            gun.setYil(Integer.parseInt(tarih.substring(6, 10)));
            gun.setAy(Integer.parseInt(tarih.substring(3, 5)));
            gun.setGun(Integer.parseInt(tarih.substring(0, 2)));
            gun.setMesai("0");
            gun.setSure("0");
            gun.setKatsayi("0");
            gun.setUcretliIzin("0");
            gun.setUcretsizIzin("0");
            gun.setRaporIzin("0");
            gun.setSaatliIzin("0");
            gunler.put(anahtar, gun);
        }
        return gun;
    }

    private static YeniRapor_Model toplam(int yil, int ay) {
        YeniRapor_Model toplam = new YeniRapor_Model();
        toplam.setYil(yil);
        toplam.setAy(ay);
        toplam.setMesai("0");
        toplam.setUcretliIzin("0");
        toplam.setUcretsizIzin("0");
        toplam.setRaporIzin("0");
        toplam.setSaatliIzin("0");
        return toplam;
    }

    private static void ekle(YeniRapor_Model toplam, GunlukDetayRapor_Model gun) {
        toplam.setMesai(String.valueOf(Double.valueOf(toplam.getMesai()) + ((Gun) gun).mesai));
        toplam.setUcretliIzin(topla(toplam.getUcretliIzin(), gun.getUcretliIzin()));
        toplam.setUcretsizIzin(topla(toplam.getUcretsizIzin(), gun.getUcretsizIzin()));
        toplam.setRaporIzin(topla(toplam.getRaporIzin(), gun.getRaporIzin()));
        toplam.setSaatliIzin(topla(toplam.getSaatliIzin(), gun.getSaatliIzin()));
    }

    private static String topla(String a, String b) {
        return sayi(Double.valueOf(a) + Double.valueOf(b));
    }

    /** Rounded to two decimals, as number text: 2 gives "2.0", 1.755 gives "1.76". */
    private static String sayi(double deger) {
        return String.valueOf(Math.round(deger * 100) / 100.0);
    }

    /** dd.MM.yyyy or dd-MM-yyyy as yyyyMMdd. */
    private static String tarihAnahtari(String tarih) {
        return tarih.substring(6, 10) + tarih.substring(3, 5) + tarih.substring(0, 2);
    }
}
