/*
 * Works the holiday screen through its popup: adds a holiday, opens it from its row to change the
 * note, then deletes it, checking the list and the tatilgunleri table after each step. A second
 * test checks that the ad banner shows until the purchase is recorded.
 */
package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Holidays: add, list, edit and delete through the popup; the ad banner. */
@RunWith(RobolectricTestRunner.class)
public class TatilGunleriTest {

    /**
     * The popup is not part of the activity's views, so it is found through the application's
     * shadow and must be showing.
     */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void tikla(View gorunum, int id) {
        gorunum.findViewById(id).performClick();
        // Runs the work the click posted to the main thread before the test reads the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsListsEditsAndDeletesAHoliday() {
        TatilGunleri ekran = Ekranlar.menudenAc(2, TatilGunleri.class);
        ListView list = (ListView) ekran.findViewById(R.id.listSssGrupDetay);
        // An empty list still has one placeholder row showing three dots.
        assertEquals("...", Ekranlar.satirMetni(list, 0, R.id.LblTatilTarihi));

        // DatePicker months start at 0, so month 4 is saved as 05.
        Ekranlar.tikla(ekran, R.id.ButTatilGunuEkle);
        View popup = popup();
        ((DatePicker) popup.findViewById(R.id.datePicker1)).updateDate(2025, 4, 19);
        ((EditText) popup.findViewById(R.id.txtizinNot)).setText("Gençlik Bayramı");
        tikla(popup, R.id.ButizinKaydet);
        assertEquals("19-05-2025", Ekranlar.satirMetni(list, 0, R.id.LblTatilTarihi));
        assertEquals("Gençlik Bayramı", Ekranlar.satirMetni(list, 0, R.id.LblTatilAciklama));

        // A click on the row opens the popup on that holiday.
        list.getAdapter().getView(0, null, list).performClick();
        popup = popup();
        assertEquals(19, ((DatePicker) popup.findViewById(R.id.datePicker1)).getDayOfMonth());
        ((EditText) popup.findViewById(R.id.txtizinNot)).setText("19 Mayıs");
        tikla(popup, R.id.ButizinKaydet);
        // Saving from an opened holiday changes that row rather than adding one, and stores type
        // 9.
        assertEquals(Collections.singletonList("19-05-2025|9|19 Mayıs"),
                Ekranlar.satirlar("SELECT Tarih,TatilTuru,Aciklama FROM tatilgunleri"));

        list.getAdapter().getView(0, null, list).performClick();
        tikla(popup(), R.id.butizinSil);
        assertEquals(0, Ekranlar.satirlar("SELECT * FROM tatilgunleri").size());
        // With the only holiday deleted, the list falls back to the single placeholder row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("...", Ekranlar.satirMetni(list, 0, R.id.LblTatilTarihi));
    }

    @Test
    public void bannerShowsWhileAdsAreOn() {
        assertTrue(Ekranlar.gorunur(Ekranlar.menudenAc(2, TatilGunleri.class), R.id.lyreklam));
        new ReklamIslemleri(RuntimeEnvironment.getApplication()).SetReklamDurumu();
        assertFalse(Ekranlar.gorunur(Ekranlar.menudenAc(2, TatilGunleri.class), R.id.lyreklam));
    }
}
