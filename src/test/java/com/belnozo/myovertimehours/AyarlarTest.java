/*
 * Robolectric tests that open the settings screens the way the menu does and click through them
 * with the Ekranlar helpers. The first test toggles the overtime sound, saves it, checks the
 * hesaplar row, and then reopens the screen to see the value come back. The second sets a midnight
 * reminder and checks that a daily repeating alarm is scheduled in the future. It then fires the
 * alarm to get the notification that opens MainActivity, and shows that a boot broadcast re-arms
 * the alarm while the reminder is on but not after it is turned off.
 */
package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Collections;

/** The record-sound toggles and the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class AyarlarTest {

    private static AyarlarKayitSesleri sesEkrani() {
        // Index 6 is AyarlarYeni's position in MainActivity.EKRANLAR, so the screen opens as the
        // menu would open it.
        AyarlarYeni ayarlar = Ekranlar.menudenAc(6, AyarlarYeni.class);
        // List item 1 leads to the record-sound screen, which sonrakiEkran then picks up from the
        // started intent.
        shadowOf((ListView) ayarlar.findViewById(R.id.listview)).performItemClick(1);
        return Ekranlar.sonrakiEkran(ayarlar, AyarlarKayitSesleri.class);
    }

    @Test
    public void soundTogglesSaveAndLoadAgain() {
        AyarlarKayitSesleri ekran = sesEkrani();
        Ekranlar.tikla(ekran, R.id.tglSesMesai);
        Ekranlar.tikla(ekran, R.id.butAyarlariKaydet);
        // Only the overtime toggle was clicked, so exactly one hesaplar row is expected, with
        // overtime sound 1 and leave sound 0.
        assertEquals(Collections.singletonList("1|0"), Ekranlar.satirlar("SELECT MesaiSesi,IzinSesi FROM hesaplar"));
        Ekranlar.tikla(ekran, R.id.butAyarlariKapat);
        assertTrue(ekran.isFinishing());

        // A new screen instance must read the saved values back from the database, so both toggle
        // states are checked fresh.
        ekran = sesEkrani();
        assertTrue(((ToggleButton) ekran.findViewById(R.id.tglSesMesai)).isChecked());
        assertFalse(((ToggleButton) ekran.findViewById(R.id.tglSesIzin)).isChecked());
    }

    @Test
    public void reminderArmsFiresCancelsAndComesBackAfterBoot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Index 8 in EKRANLAR is AyarlarHatirlatici.
        AyarlarHatirlatici ekran = Ekranlar.menudenAc(8, AyarlarHatirlatici.class);
        TimePicker saat = (TimePicker) ekran.findViewById(R.id.timePicker1);
        // Midnight has passed today, so the reminder first rings tomorrow.
        saat.setCurrentHour(0);
        saat.setCurrentMinute(0);
        Ekranlar.tikla(ekran, R.id.butAlarmAyarla);
        assertTrue(Ekranlar.gorunur(ekran, R.id.txtalarmdurumaktif));

        ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        // INTERVAL_DAY shows that the alarm repeats every day rather than firing once.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // Sending the alarm's own PendingIntent does what the alarm would do, and the idle call
        // lets AlarmReceiver run on the main looper.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager bildirimler = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // AlarmReceiver posts under the fixed BILDIRIM_ID, so the test can look the notification
        // up by that id.
        Notification bildirim = shadowOf(bildirimler).getNotification(AlarmReceiver.BILDIRIM_ID);
        assertEquals(app.getString(R.string.HatirlaticiMesaj), shadowOf(bildirim).getContentText());
        // Tapping the notification must open MainActivity.
        Intent acilis = shadowOf(bildirim.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), acilis.getComponent().getClassName());

        // A reboot clears the alarm; the boot broadcast arms it again while the reminder is on.
        alarmManager.cancel(alarm.operation);
        // Cancelling the alarm first means that any alarm found next can only come from the boot
        // receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Both set tomorrow's 00:00:00 and keep the current milliseconds.
        assertEquals(alarm.getTriggerAtMs() / 1000, shadowOf(alarmManager).getNextScheduledAlarm().getTriggerAtMs() / 1000);

        ekran = Ekranlar.menudenAc(8, AyarlarHatirlatici.class);
        saat = (TimePicker) ekran.findViewById(R.id.timePicker1);
        // The saved time must come back into the picker. The hour and minute are unpadded
        // integers, so midnight reads "0:0".
        assertEquals("0:0", saat.getCurrentHour() + ":" + saat.getCurrentMinute());
        Ekranlar.tikla(ekran, R.id.butAlarmPasif);
        // Turning the reminder off has to remove the scheduled alarm.
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
        assertTrue(Ekranlar.gorunur(ekran, R.id.txtalarmdurumpasif));
        // With the reminder off, a later boot must not arm the alarm again.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }
}
