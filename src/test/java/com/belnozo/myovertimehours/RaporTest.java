/*
 * Exercises the four report screens on one fixed set of overtime and leave rows written before
 * each test, then reads every list row through its adapter. The rows straddle March 2025, with one
 * day on each side and one in 2024, so the tests can show which dates a range keeps. rapor
 * flattens the chosen labels of each row into text for a single comparison, and
 * notlarGeriKullanilanSatirdaGorunur checks that a recycled row view shows the note of the day it
 * is bound to.
 */
package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The daily, detailed, monthly and summary reports, on rows that the test saves. */
@RunWith(RobolectricTestRunner.class)
public class RaporTest {

    @Before
    public void kayitlar() {
        Ekranlar.anaEkran();
        // Overtime rows with coefficient type 0; a day's reported value is (Sure + Dakika / 60) ×
        // Katsayi, e.g. (2 + 30/60) × 1.5 = 3.75.
        String mesai = "INSERT INTO mesailer (Tarih,Sure,Notlar,KatsayiTuru,Katsayi,Dakika) VALUES (?,?,?,0,?,?)";
        Ekranlar.sql(mesai, "28-02-2025", 1, "önce", 1, 0);
        Ekranlar.sql(mesai, "01-03-2025", 2, "proje teslim", 1.5, 30);
        Ekranlar.sql(mesai, "15-03-2025", 1, "Bakım", 2, 0);
        Ekranlar.sql(mesai, "31-03-2025", 3, "sayım", 1, 0);
        Ekranlar.sql(mesai, "01-04-2025", 4, "sonra", 1, 0);
        Ekranlar.sql(mesai, "10-01-2024", 1, "", 1, 0);
        String izin = "INSERT INTO izinler (Tarih,IzinTuru,Notlar,IzinSaat) VALUES (?,?,?,?)";
        // Leave types: 1 paid, 2 unpaid, 3 report, 4 hourly with IzinSaat hours.
        Ekranlar.sql(izin, "15-03-2025", 4, "doktor", 2.5);
        Ekranlar.sql(izin, "20-03-2025", 1, "yıllık izin", 0);
        Ekranlar.sql(izin, "21-03-2025", 3, "grip", 0);
        Ekranlar.sql(izin, "24-03-2025", 2, "", 0);
    }

    /** Each row of the report's list as the given views' texts joined by "|". */
    private static List<String> rapor(Activity ekran, int... idler) {
        ListView list = (ListView) ekran.findViewById(R.id.listRapor);
        List<String> satirlar = new ArrayList<>();
        // Builds each row view the adapter would show, position by position, so every row is read
        // whether or not it is on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder satir = new StringBuilder();
            for (int id : idler) {
                satir.append(satir.length() == 0 ? "" : "|").append(Ekranlar.satirMetni(list, i, id));
            }
            satirlar.add(satir.toString());
        }
        return satirlar;
    }

    /** A row view bound to a day with only an overtime note, then one with only a leave note, shows each. */
    private static void notlarGeriKullanilanSatirdaGorunur(Activity ekran, int mesaiNotlu, int izinNotlu) {
        ListView list = (ListView) ekran.findViewById(R.id.listRapor);
        // Binds row mesaiNotlu into a new view, then reuses that view for izinNotlu and back
        // again, so a note label hidden for one day must be shown again for the other.
        View satir = list.getAdapter().getView(izinNotlu, list.getAdapter().getView(mesaiNotlu, null, list), list);
        assertEquals(View.VISIBLE, satir.findViewById(R.id.LblRaporIzinAciklamasi).getVisibility());
        satir = list.getAdapter().getView(mesaiNotlu, satir, list);
        assertEquals(View.VISIBLE, satir.findViewById(R.id.LblRaporMesaiAciklamasi).getVisibility());
    }

    /**
     * Runs the daily report over all of March for one name, with or without leave.
     */
    private static GunlukRaporGoster gunluk(boolean izinler) {
        GunlukRapor ekran = Ekranlar.menudenAc(3, GunlukRapor.class);
        Ekranlar.tarihSec(ekran, R.id.ButBaslangicTarihi, 2025, 3, 1);
        Ekranlar.tarihSec(ekran, R.id.ButBitisTarihi, 2025, 3, 31);
        Ekranlar.yaz(ekran, R.id.txtAdSoyad, "Ayşe Yılmaz");
        // Clicking Izinradio drops leave from the report.
        if (!izinler) {
            Ekranlar.tikla(ekran, R.id.Izinradio);
        }
        Ekranlar.tikla(ekran, R.id.butDetayRaporla);
        return Ekranlar.sonrakiEkran(ekran, GunlukRaporGoster.class);
    }

    @Test
    public void dailyReportListsEachDayOfTheRangeWithItsOvertimeAndLeave() {
        GunlukRaporGoster ekran = gunluk(true);
        assertEquals("Ayşe Yılmaz", Ekranlar.metin(ekran, R.id.txtRaporBaslik));
        // Only March days are listed; days with only leave show overtime 0, paid leave counts as a
        // day, hourly leave shows its 2.5 hours, and overtime notes carry a trailing space.
        assertEquals(Arrays.asList(
                        "1 March 2025|3.75|0.0 gün|0.0 saat|proje teslim ",
                        "15 March 2025|2.0|0.0 gün|2.5 saat|Bakım ",
                        "20 March 2025|0|1.0 gün|0.0 saat|",
                        "21 March 2025|0|0.0 gün|0.0 saat|",
                        "24 March 2025|0|0.0 gün|0.0 saat|",
                        "31 March 2025|3.0|0.0 gün|0.0 saat|sayım "),
                rapor(ekran, R.id.LblAy, R.id.LblRaporMesai, R.id.lblUcretliIzin, R.id.lblSaatlikIzin,
                        R.id.LblRaporMesaiAciklamasi));
        // Row 0 has only an overtime note and row 2 only a leave note.
        notlarGeriKullanilanSatirdaGorunur(ekran, 0, 2);

        // Without leave, only the overtime days are listed, and their leave stays 0.
        assertEquals(Arrays.asList("1 March 2025|0.0 saat", "15 March 2025|0.0 saat", "31 March 2025|0.0 saat"),
                rapor(gunluk(false), R.id.LblAy, R.id.lblSaatlikIzin));
    }

    /**
     * Runs the detailed report from 28 February to 1 April, filtered by kelime, as a list or as a
     * monthly summary.
     */
    private static DetayliRaporGoster detayli(String kelime, boolean ozet) {
        DetayliRapor ekran = Ekranlar.menudenAc(4, DetayliRapor.class);
        Ekranlar.tarihSec(ekran, R.id.ButBaslangicTarihi, 2025, 2, 28);
        Ekranlar.tarihSec(ekran, R.id.ButBitisTarihi, 2025, 4, 1);
        Ekranlar.yaz(ekran, R.id.txtKelimeAra, kelime);
        if (ozet) {
            Ekranlar.tikla(ekran, R.id.ozetRadio);
        }
        Ekranlar.tikla(ekran, R.id.butDetayRaporla);
        return Ekranlar.sonrakiEkran(ekran, DetayliRaporGoster.class);
    }

    @Test
    public void detailedReportIncludesBothEndsAndFiltersByKeyword() {
        DetayliRaporGoster ekran = detayli("", false);
        // Both range ends, 28 February and 1 April, are kept, so there are eight rows.
        assertEquals(Arrays.asList("28 February 2025|1.0 ", "1 March 2025|3.75 ", "15 March 2025|2.0 ",
                        "20 March 2025|0 ", "21 March 2025|0 ", "24 March 2025|0 ", "31 March 2025|3.0 ",
                        "1 April 2025|4.0 "),
                rapor(ekran, R.id.LblAy, R.id.LblRaporMesai));
        // Row 3 is the day with only a leave note.
        notlarGeriKullanilanSatirdaGorunur(ekran, 0, 3);
        // The keyword is looked for in the overtime and the leave notes, in either case.
        assertEquals(Arrays.asList("15 March 2025|0 gün|0 gün|2.5 Saat"),
                rapor(detayli("BAKIM", false), R.id.LblAy, R.id.lblUcretliIzin, R.id.lblRaporluIzin,
                        R.id.lblSaatlikIzin));
        // The report-type leave on that day counts one day in the report column.
        assertEquals(Arrays.asList("21 March 2025|0 gün|1 gün|0.0 Saat"),
                rapor(detayli("grip", false), R.id.LblAy, R.id.lblUcretliIzin, R.id.lblRaporluIzin,
                        R.id.lblSaatlikIzin));
    }

    @Test
    public void summaryOfTheDetailedReportTotalsEachMonth() {
        // Three 20-minute days add up to 1 hour: the month adds exact day values, rounded once.
        for (String tarih : new String[] {"03-03-2025", "04-03-2025", "05-03-2025"}) {
            Ekranlar.sql("INSERT INTO mesailer (Tarih,Sure,Notlar,KatsayiTuru,Katsayi,Dakika)"
                    + " VALUES (?,0,'',0,1,20)", tarih);
        }
        // Month 3 totals (2 + 0.5) × 1.5 + 2 + 3 + 1 = 9.75 hours, plus one day each of paid,
        // unpaid and report leave and 2.5 hours of hourly leave.
        assertEquals(Arrays.asList(
                        "2            |1.0 saat|0.0 gün|0.0 gün|0.0 gün|0.0 saat",
                        "3            |9.75 saat|1.0 gün|1.0 gün|1.0 gün|2.5 saat",
                        "4            |4.0 saat|0.0 gün|0.0 gün|0.0 gün|0.0 saat"),
                rapor(detayli("", true), R.id.LblAy, R.id.LblRaporMesai, R.id.lblUcretliIzin,
                        R.id.lblUcretsizIzin, R.id.lblRaporluIzin, R.id.lblSaatlikIzin));
    }

    @Test
    public void summaryReportTotalsMonthsAndYearsAndOpensTheirDetail() {
        RaporYeni3 ekran = Ekranlar.menudenAc(5, RaporYeni3.class);
        // Months and years come in date order, each year closed by its total: 2025 sums 1 + 8.75 +
        // 4 = 13.75.
        assertEquals(Arrays.asList(
                        "2024\nJanuary\nAylık Toplam|1.0 Saat",
                        "2024\nYıllık Toplam|1.0 Saat",
                        "2025\nFebruary\nAylık Toplam|1.0 Saat",
                        "2025\nMarch\nAylık Toplam|8.75 Saat",
                        "2025\nApril\nAylık Toplam|4.0 Saat",
                        "2025\nYıllık Toplam|13.75 Saat"),
                rapor(ekran, R.id.LblAy, R.id.LblRaporMesai));

        ListView list = (ListView) ekran.findViewById(R.id.listRapor);
        // Row 3 is March 2025, whose detail lists its six days; row 5, the 2025 total, lists all
        // eight days of that year.
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(6, rapor(Ekranlar.sonrakiEkran(ekran, DetayliRaporGoster.class), R.id.LblAy).size());
        list.getAdapter().getView(5, null, list).performClick();
        assertEquals(8, rapor(Ekranlar.sonrakiEkran(ekran, DetayliRaporGoster.class), R.id.LblAy).size());
    }
}
