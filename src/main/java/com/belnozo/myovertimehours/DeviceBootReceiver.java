/*
 * Re-arms a daily reminder alarm after the device finishes booting. It reads an on/off flag, an
 * hour and a minute from default shared preferences. When the flag is on, it rebuilds the
 * PendingIntent for AlarmReceiver and schedules it to repeat about once a day from the next time
 * that hour and minute come round.
 */
package com.belnozo.myovertimehours;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class DeviceBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Any value above zero counts as on; a missing key reads as 0, so nothing is
            // scheduled.
            int pAktif = preferences.getInt("MesaiAlarmAktif",0);
            int pSaat = preferences.getInt("MesaiAlarmSaat",0);
            int pDakika = preferences.getInt("MesaiAlarmDakika",0);
            if(pAktif>0) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Request code RQS_1 plus the AlarmReceiver target identify this PendingIntent.
                // Building one with the same pair refers to the same alarm.
                PendingIntent sender = PendingIntent.getBroadcast(context, AyarlarHatirlatici.RQS_1, new Intent(context, AlarmReceiver.class), 0);
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, pSaat);
                cal.set(Calendar.MINUTE, pDakika);
                cal.set(Calendar.SECOND, 0);
                // A time that has already passed today rings first tomorrow.
                if (cal.getTimeInMillis() <= System.currentTimeMillis()) cal.add(Calendar.DATE, 1);

                // RTC does not wake a sleeping device, and the inexact variant lets the system
                // move each delivery.
                alarmManager.setInexactRepeating(AlarmManager.RTC, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
            }
        }
    }
}
