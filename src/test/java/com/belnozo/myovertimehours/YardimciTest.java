/*
 * Calls the database backup and restore helpers and a set of clsFunctions conversions directly,
 * checking their toasts, the table contents and the returned values.
 */
package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

/** The helpers that nothing in the app calls: the database's export and import, and clsFunctions. */
@RunWith(RobolectricTestRunner.class)
public class YardimciTest {

    @Test
    public void exportedDatabaseIsImportedBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Ekranlar.anaEkran();
        // As on a device, the app's data folder is data/<package> under Environment.getDataDirectory().
        Path uygulama = Environment.getDataDirectory().toPath().resolve("data/" + app.getPackageName());
        // Creates the parent folders, removes any earlier link, then links the path to
        // Robolectric's real data folder so the helpers' device-style paths reach the database.
        Files.createDirectories(uygulama.getParent());
        Files.deleteIfExists(uygulama);
        Files.createSymbolicLink(uygulama, new File(app.getApplicationInfo().dataDir).toPath());

        DatabaseHelper helper = new DatabaseHelper(app);
        helper.exportDB();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Yedek Alındı!"));
        // A row added after the backup must be gone once the backup is imported back.
        Ekranlar.sql("INSERT INTO tatilgunleri (Tarih,TatilTuru,Aciklama) VALUES ('01-01-2025',9,'')");
        helper.importDB();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Yedekten Geri yüklendi!"));
        assertEquals(0, Ekranlar.satirlar("SELECT * FROM tatilgunleri").size());
    }

    @Test
    public void clsFunctionsHelpers() {
        clsFunctions f = new clsFunctions();
        // From 15.01.2010 to 20.03.2013 is 3 years, 2 months and 5 days.
        clsFunctions.KidemSuresi kidem = f.CalisilanKidemSuresi("15.01.2010", "20.03.2013", null);
        assertEquals("3 2 5", kidem.getYil() + " " + kidem.getAy() + " " + kidem.getGun());
        java.util.Date bit = f.convertToDate("01.03.2015");
        assertEquals(12, f.gunSayisi(new java.util.Date(bit.getTime() + 10 * 86400000L), bit));
        assertEquals("31.12.2024", f.DatetoString(f.convertToDate("31.12.2024")));
        // getSayisalDeger rounds 2.6 up to 3, while getDoubleDeger keeps the fraction.
        assertEquals(3.0, f.getSayisalDeger("2.6"), 0);
        assertEquals(2.5, f.getDoubleDeger("2.5"), 0);
        assertTrue(f.isThisDateValid("28.02.2015", "dd.MM.yyyy"));
        // A day past the month's end, 31 February, is rejected rather than rolled over.
        assertFalse(f.isThisDateValid("31.02.2015", "dd.MM.yyyy"));
        assertEquals("\u0661\u0662.\u0660\u0663", f.replaceArabicNumbers2("12.\u06603"));
        // GetCurrentDate gives today in the dd.MM.yyyy form.
        assertEquals(f.GetCurrentDate(), new java.text.SimpleDateFormat("dd.MM.yyyy").format(new java.util.Date()));
    }
}
