/*
 * Tests Drive backup, restore from a picked document and the purchase screen, all without real
 * network or Google services. A local server takes the place of Drive: every HTTPS request to a
 * googleapis.com host is redirected to it for the whole class, and its stored files are read back
 * to check the upload. Sign-in and the document picker are answered by replying to the intents the
 * screen starts, and the document itself comes from a small content provider or a registered
 * stream. Work done off the main thread is awaited by polling for its toast.
 */
package com.belnozo.myovertimehours;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.drive.DriveUploadServer;

/** Backup to Drive, restore from a picked document, and the purchase screen. */
@RunWith(RobolectricTestRunner.class)
public class YedeklemeTest {

    /**
     * One server for the class, set up once because the URL handler factory that points at it can
     * be installed only once per JVM.
     */
    private static DriveUploadServer drive;

    /** Points the JVM's HTTPS requests for Google's APIs at the local Drive replacement. */
    @BeforeClass
    public static void driveSunucusu() throws IOException {
        drive = new DriveUploadServer();
        // Returning null for other protocols leaves them to the JVM's built-in handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.getHost().endsWith(".googleapis.com")) {
                    throw new IOException("No network: " + url);
                }
                // Keeps the path and query of the request and sends it as plain HTTP to the
                // server's port on the loopback address.
                return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), drive.getPort(),
                        url.getFile()).openConnection();
            }
        });
    }

    /** Serves one document, a database file, as the system's document picker would. */
    public static class Belgeler extends ContentProvider {
        /**
         * Set by the test before the provider is asked for it; openFile serves this file.
         */
        static File belge;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query gets one row with only a display name, whatever the URI.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"mesailerim.ydk"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(belge, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "application/x-sqlite3";
        }

        /**
         * Writes are ignored: the provider only serves the document.
         */
        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** Plays the sign-in's answer: the account that the user picked. */
    private static void oturumAc(AyarlarYedekleme ekran) {
        // The first activity started for a result must be the sign-in; the reply names the chosen
        // account.
        ShadowActivity.IntentForResult oturum = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", oturum.intent.getAction());
        shadowOf(ekran).receiveResult(oturum.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "kullanici@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the work off the main thread to end with a toast. */
    private static String bekleToast() throws InterruptedException {
        // Polls up to 300 times every 50 ms, about 15 seconds, idling the main looper each time so
        // a toast posted from another thread gets shown; returns null if none comes.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs in, picks the document and waits for the restore's toast. */
    private static String geriYukle(AyarlarYedekleme ekran, Uri belge) throws InterruptedException {
        // Clears the last toast first, or bekleToast would return the previous one at once.
        ShadowToast.reset();
        Ekranlar.tikla(ekran, R.id.butGeriYukleGDRIVE);
        oturumAc(ekran);
        ShadowActivity.IntentForResult secici = shadowOf(ekran).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, secici.intent.getAction());
        shadowOf(ekran).receiveResult(secici.intent, Activity.RESULT_OK, new Intent().setData(belge));
        return bekleToast();
    }

    @Test
    public void backupWhileAdsAreOnLeadsToThePurchaseScreen() {
        AyarlarYedekleme ekran = Ekranlar.menudenAc(7, AyarlarYedekleme.class);
        Ekranlar.tikla(ekran, R.id.butYedekAlGDRIVE);
        // Without a recorded purchase, backup asks the user to buy instead of signing in;
        // accepting opens the purchase screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ekran.getString(R.string.SatinAlin), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Ekranlar.sonrakiEkran(ekran, AbonelikIslemleri.class);
    }

    @Test
    public void backupUploadsTheDatabaseFileToDrive() throws Exception {
        new ReklamIslemleri(RuntimeEnvironment.getApplication()).SetReklamDurumu();
        AyarlarYedekleme ekran = Ekranlar.menudenAc(7, AyarlarYedekleme.class);
        // A sign-in that names no account fails.
        Ekranlar.tikla(ekran, R.id.butYedekAlGDRIVE);
        // A successful reply that names no account.
        shadowOf(ekran).receiveResult(shadowOf(ekran).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bağlantı sırasında hata oluştu", ShadowToast.getTextOfLatestToast());
        // Clears that toast so the next wait stops on the backup's own.
        ShadowToast.reset();

        Ekranlar.tikla(ekran, R.id.butYedekAlGDRIVE);
        oturumAc(ekran);
        assertEquals("Yedek Alındı", bekleToast());
        File veritabani = RuntimeEnvironment.getApplication().getDatabasePath("nevramesai");
        // file1 is the server's first stored file: the upload keeps the database's name and its
        // exact bytes.
        assertEquals("nevramesai", drive.getName("file1"));
        assertArrayEquals(Files.readAllBytes(veritabani.toPath()), drive.getContent("file1"));
    }

    @Test
    public void restoreReplacesTheDatabaseWithThePickedDocument() throws Exception {
        AyarlarYedekleme ekran = Ekranlar.menudenAc(7, AyarlarYedekleme.class);
        // The document: the database with one more overtime row, today.
        String bugun = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(new Date());
        Belgeler.belge = File.createTempFile("yedek", ".db");
        Files.copy(RuntimeEnvironment.getApplication().getDatabasePath("nevramesai").toPath(),
                Belgeler.belge.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Adds the row to the copy only, so the app's own database stays without it until a
        // restore.
        SQLiteDatabase belge = SQLiteDatabase.openDatabase(Belgeler.belge.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        belge.execSQL("INSERT INTO mesailer (Tarih,Sure,Notlar,KatsayiTuru,Katsayi,Dakika) VALUES (?,4,'',0,1,0)",
                new Object[]{bugun});
        belge.close();
        // Registers the provider under the authority used by the document URIs below.
        Robolectric.setupContentProvider(Belgeler.class, "com.belnozo.test.belgeler");

        // A document whose second reading, the copy, fails after its first 1024 bytes.
        Uri bozuk = Uri.parse("content://com.belnozo.test.belgeler/bozuk");
        byte[] icerik = Files.readAllBytes(Belgeler.belge.toPath());
        int[] acilis = {0};
        // acilis counts openings: the first returns the whole file, every later one a stream that
        // fails at byte 1024.
        shadowOf(ekran.getContentResolver()).registerInputStreamSupplier(bozuk, () -> acilis[0]++ == 0
                ? new ByteArrayInputStream(icerik) : new InputStream() {
                    int okunan;

                    @Override
                    public int read() throws IOException {
                        if (okunan == 1024) {
                            throw new IOException("Okunamadı");
                        }
                        return icerik[okunan++] & 0xff;
                    }
                });
        assertEquals("Hata oluştu, daha sonra tekrar deneyiniz.", geriYukle(ekran, bozuk));
        // A failed copy leaves the app's database as it was, still without overtime rows.
        assertEquals(0, Ekranlar.satirlar("SELECT * FROM mesailer").size());

        assertEquals("Geri Yükleme Başarılı", geriYukle(ekran, Uri.parse("content://com.belnozo.test.belgeler/yedek")));
        TextView mesai = (TextView) Ekranlar.gunHucresi(Ekranlar.anaEkran(), bugun).findViewById(R.id.lblmesai);
        // The restored row, 4 hours and no minutes, shows without a minutes part.
        assertEquals("4.0 S", mesai.getText().toString());
    }

    @Test
    public void purchaseScreenAnswersUnpaidUntilAPurchaseIsConfirmed() {
        ReklamIslemleri reklam = new ReklamIslemleri(RuntimeEnvironment.getApplication());
        AbonelikIslemleri ekran = Robolectric.buildActivity(AbonelikIslemleri.class).setup().get();
        Ekranlar.tikla(ekran, R.id.butSatinAl);
        // Before a purchase is confirmed the button only shows a toast; GetReklamDurumu stays
        // false and the screen stays open.
        assertEquals(ekran.getString(R.string.SatinAlmaYok), ShadowToast.getTextOfLatestToast());
        assertFalse(reklam.GetReklamDurumu());
        assertFalse(ekran.isFinishing());

        // After confirmation the purchase is recorded and the screen closes.
        BillingClient.confirmNextPurchase();
        Ekranlar.tikla(ekran, R.id.butSatinAl);
        assertTrue(reklam.GetReklamDurumu());
        assertTrue(ekran.isFinishing());
    }
}
