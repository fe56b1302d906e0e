/*
 * Drives the bulk overtime and bulk leave screens through the main menu, fills their date, time
 * and type fields, saves, and then reads the rows that landed in the mesailer and izinler tables.
 * The overtime test first saves eight coefficients on the settings screen, so each written day can
 * be matched to the coefficient of its kind. Each test that saves data first records the purchase
 * with SetReklamDurumu, since without it both bulk screens show a warning instead of their
 * buttons.
 */
package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Bulk overtime and leave entry, and the coefficients they use. */
@RunWith(RobolectricTestRunner.class)
public class GirisTest {

    /**
     * Coefficient fields in order; as the asserted rows show, a day's KatsayiTuru is its index
     * here, e.g. Monday 0, Friday 4, Saturday 5, Sunday 6 and a holiday 7, the last field.
     */
    private static final int[] KATSAYI_ALANLARI = {R.id.txtAyar_mesai1, R.id.txtAyar_mesai2, R.id.txtAyar_mesai3,
            R.id.txtAyar_mesai4, R.id.txtAyar_mesai5, R.id.txtAyar_mesai6, R.id.txtAyar_mesai7, R.id.txtAyar_mesaiRT};

    private static AyarlarMesaiKatsayilari katsayiEkrani() {
        AyarlarYeni ayarlar = Ekranlar.menudenAc(6, AyarlarYeni.class);
        // Row 0 of the settings list opens the coefficient screen.
        shadowOf((ListView) ayarlar.findViewById(R.id.listview)).performItemClick(0);
        return Ekranlar.sonrakiEkran(ayarlar, AyarlarMesaiKatsayilari.class);
    }

    private static TopluMesaiGiris topluMesai(int basGun, int bitGun, String saat, String dakika) {
        TopluMesaiGiris ekran = Ekranlar.menudenAc(0, TopluMesaiGiris.class);
        Ekranlar.tarihSec(ekran, R.id.ButTopluMesai_Baslangic, 2025, 3, basGun);
        Ekranlar.tarihSec(ekran, R.id.ButTopluMesai_Bitis, 2025, 3, bitGun);
        Ekranlar.yaz(ekran, R.id.TxtMesaiSure, saat);
        Ekranlar.yaz(ekran, R.id.TxtMesaiSuredakika, dakika);
        Ekranlar.tikla(ekran, R.id.ButTopluMesaiKaydet);
        return ekran;
    }

    @Test
    public void bulkOvertimeWritesEachDayWithItsSavedCoefficient() {
        new ReklamIslemleri(RuntimeEnvironment.getApplication()).SetReklamDurumu();
        AyarlarMesaiKatsayilari katsayilar = katsayiEkrani();
        for (int i = 0; i < 8; i++) {
            // Writes 1.1, 1.2 up to 1.8: the substring cuts sums such as 1.1 + 0.3 =
            // 1.4000000000000001 to three characters, so i = 4 gives 1.5.
            Ekranlar.yaz(katsayilar, KATSAYI_ALANLARI[i], String.valueOf(1.1 + i / 10.0).substring(0, 3));
        }
        Ekranlar.yaz(katsayilar, R.id.txtAyar_mesaiRT, "2.5");
        Ekranlar.tikla(katsayilar, R.id.butKatsayiKaydet);
        assertTrue(katsayilar.isFinishing());
        // A freshly opened screen reads the saved values back, so the fifth field shows 1.5.
        assertEquals("1.5", Ekranlar.metin(katsayiEkrani(), R.id.txtAyar_mesai5));
        Ekranlar.sql("INSERT INTO tatilgunleri (Tarih,TatilTuru,Aciklama) VALUES ('10-03-2025',9,'')");

        // Friday 7 March to Monday 10 March 2025, a holiday.
        TopluMesaiGiris ekran = topluMesai(7, 10, "2", "30");
        assertEquals("Process completed", ShadowToast.getTextOfLatestToast());
        assertTrue(ekran.isFinishing());
        // Each of the four days gets its own row with the hours and minutes typed; the weekend
        // days take types 5 and 6, and the holiday type 7 with the 2.5 written to the last field.
        assertEquals(Arrays.asList("07-03-2025|4|1.5|2|30", "08-03-2025|5|1.6|2|30",
                        "09-03-2025|6|1.7|2|30", "10-03-2025|7|2.5|2|30"),
                Ekranlar.satirlar("SELECT Tarih,KatsayiTuru,Katsayi,Sure,Dakika FROM mesailer ORDER BY Tarih"));

        // A one-day range writes that day; an entry without hours, minutes or note writes nothing.
        topluMesai(3, 3, "1", "");
        // A Monday uses type 0 and the first coefficient, 1.1.
        assertEquals(Collections.singletonList("03-03-2025|0|1.1|1"),
                Ekranlar.satirlar("SELECT Tarih,KatsayiTuru,Katsayi,Sure FROM mesailer WHERE Tarih='03-03-2025'"));
        ekran = topluMesai(4, 4, "", "");
        // With nothing to save the screen stays open and shows the warning text.
        assertFalse(ekran.isFinishing());
        assertEquals(ekran.getString(R.string.UyariMesaji), Ekranlar.metin(ekran, R.id.txtUyariMesaji));
        assertEquals(0, Ekranlar.satirlar("SELECT * FROM mesailer WHERE Tarih='04-03-2025'").size());
    }

    @Test
    public void bothBulkScreensShowTheWarningWhileAdsAreOn() {
        TopluMesaiGiris mesai = Ekranlar.menudenAc(0, TopluMesaiGiris.class);
        // Without a recorded purchase the save buttons are hidden and the warning is shown.
        assertFalse(Ekranlar.gorunur(mesai, R.id.ButtonLayoutMesai));
        assertTrue(Ekranlar.gorunur(mesai, R.id.UyariLayoutMesai));
        TopluIzinGiris izin = Ekranlar.menudenAc(1, TopluIzinGiris.class);
        assertFalse(Ekranlar.gorunur(izin, R.id.ButtonLayout));
        assertTrue(Ekranlar.gorunur(izin, R.id.UyariLayout));
    }

    private static TopluIzinGiris topluIzin(int basGun, int bitGun, int tur, String saat) {
        TopluIzinGiris ekran = Ekranlar.menudenAc(1, TopluIzinGiris.class);
        Ekranlar.tarihSec(ekran, R.id.ButTopluMesai_Baslangic, 2025, 3, basGun);
        Ekranlar.tarihSec(ekran, R.id.ButTopluMesai_Bitis, 2025, 3, bitGun);
        // tur is the radio button that chooses the leave kind.
        Ekranlar.tikla(ekran, tur);
        Ekranlar.yaz(ekran, R.id.txtsaatIzin, saat);
        Ekranlar.yaz(ekran, R.id.txtToplumesaiNot, "izin");
        Ekranlar.tikla(ekran, R.id.ButTopluIzinKaydet);
        return ekran;
    }

    @Test
    public void bulkLeaveWritesEachDayWithItsType() {
        new ReklamIslemleri(RuntimeEnvironment.getApplication()).SetReklamDurumu();
        topluIzin(3, 4, R.id.ucretliRadio, "");
        topluIzin(5, 5, R.id.ucretsizradio, "");
        topluIzin(6, 6, R.id.raporradio, "");
        assertTrue(topluIzin(7, 7, R.id.saatradio, "2.5").isFinishing());
        // Paid, unpaid, report and hourly leave are written as types 1 to 4; only hourly leave
        // keeps its hours, the others store 0, and a two-day range writes two rows.
        assertEquals(Arrays.asList("03-03-2025|1|0", "04-03-2025|1|0", "05-03-2025|2|0",
                        "06-03-2025|3|0", "07-03-2025|4|2.5"),
                Ekranlar.satirlar("SELECT Tarih,IzinTuru,IzinSaat FROM izinler ORDER BY Tarih"));

        // Hourly leave without hours writes nothing and keeps the screen open.
        assertFalse(topluIzin(10, 11, R.id.saatradio, "").isFinishing());
        assertEquals(0, Ekranlar.satirlar("SELECT * FROM izinler WHERE Tarih IN ('10-03-2025','11-03-2025')").size());
    }
}
