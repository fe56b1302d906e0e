/*
 * Lets the user schedule or cancel a daily reminder alarm at a chosen time, and shows whether one
 * is active. onCreate restores the saved flag, hour and minute from default shared preferences
 * into the status labels and the time picker. The set button's MyListener schedules a repeating
 * broadcast to AlarmReceiver and saves the time, and the cancel button cancels that broadcast and
 * clears the flag. Both paths build the PendingIntent from the same receiver class and RQS_1,
 * which is what lets the cancel match the alarm that was set.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import java.util.Calendar;

public class AyarlarHatirlatici extends Activity {


    TimePicker pickerTime;
    ToggleButton tgl_SesIzin, tgl_SesMesai;

    public Context mcontext;

    /**
     * AlarmManager.cancel only matches a PendingIntent with the same request code and an
     * equivalent intent, so this value must stay the same in the set and cancel paths.
     */
    static final int RQS_1 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ayarlar_hatirlatici);
        mcontext = this;
        pickerTime = (TimePicker) findViewById(R.id.timePicker1);
        pickerTime.setIs24HourView(true);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mcontext);

        Button butAlarmAyarla = (Button) findViewById(R.id.butAlarmAyarla);
        Button butAlarmKapat = (Button) findViewById(R.id.butAlarmPasif);
        TextView txtalarmdurumaktif = (TextView) findViewById(R.id.txtalarmdurumaktif);
        TextView txtalarmdurumpasif = (TextView) findViewById(R.id.txtalarmdurumpasif);
        // Missing keys read as 0, so on a first run the alarm shows as off.
        int durum = preferences.getInt("MesaiAlarmAktif",0);
        int saat = preferences.getInt("MesaiAlarmSaat",0);
        int dakika = preferences.getInt("MesaiAlarmDakika",0);


        // Both labels are hidden first so that exactly one ends up visible; the alarm counts as
        // active only when the flag is exactly 1.
        txtalarmdurumaktif.setVisibility(View.GONE);
        txtalarmdurumpasif.setVisibility(View.GONE);
        if (durum==1){
            txtalarmdurumaktif.setVisibility(View.VISIBLE);
            // Minutes are printed without padding, so hour 9 and minute 5 show as "(9 : 5)".
            txtalarmdurumaktif.setText(this.getResources().getString(R.string.MenuMesaiGiris) +" ("+saat+" : " + dakika+")");
        }
        else
            txtalarmdurumpasif.setVisibility(View.VISIBLE);

        // With no saved time, the picker keeps its default.
        if (preferences.contains("MesaiAlarmSaat")){
            pickerTime.setCurrentHour(saat);
            pickerTime.setCurrentMinute(dakika);
        }

        butAlarmKapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlarmManager alarmManager = (AlarmManager) mcontext.getSystemService(Context.ALARM_SERVICE);

                Intent intent = new Intent(AyarlarHatirlatici.this.getBaseContext(), AlarmReceiver.class);
                // Built the same way as in MyListener, so the cancel below matches the scheduled
                // alarm.
                PendingIntent alarmIntent = PendingIntent.getBroadcast(mcontext, RQS_1, intent, 0);

                alarmManager.cancel(alarmIntent);
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
                SharedPreferences.Editor editor = preferences.edit();
                // Only the flag is cleared; the saved hour and minute stay, so the picker still
                // opens at the last chosen time.
                editor.putInt("MesaiAlarmAktif", 0);
                editor.commit();

                TextView txtalarmdurumaktif = (TextView) findViewById(R.id.txtalarmdurumaktif);
                TextView txtalarmdurumpasif = (TextView) findViewById(R.id.txtalarmdurumpasif);
                txtalarmdurumaktif.setVisibility(View.GONE);
                txtalarmdurumpasif.setVisibility(View.VISIBLE);
            }
        });

        // The listener reads pickerTime when clicked, so the time used is whatever the picker
        // shows at that moment.
        butAlarmAyarla.setOnClickListener(new MyListener(this));

        Button butAyarAnaSayfa = (Button) findViewById(R.id.butHatirlaticiAnaSayfa);
        butAyarAnaSayfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent();
                myIntent.setClass(AyarlarHatirlatici.this.getApplicationContext(),MainActivity.class);
                startActivity(myIntent);
                finish();
            }
        });
    }

    public void AyarlariKapat(View view) {

        finish();
    }

    /**
     * Handles the set button by computing the next occurrence of the picked time, registering a
     * daily repeating alarm, saving the time and switching the labels to active.
     */
    public class MyListener implements View.OnClickListener {
        Context ctx;

        public MyListener(Context myContext) {
            ctx = myContext;
        }

        @Override
        public void onClick(View v) {

            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(AyarlarHatirlatici.this.getBaseContext(), AlarmReceiver.class);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(ctx, RQS_1, intent, 0);

            Calendar calendar = Calendar.getInstance();
            // Only the time of day is changed. If that time has already passed today, the first
            // alarm is tomorrow's.
            calendar.set(Calendar.HOUR_OF_DAY, pickerTime.getCurrentHour());
            calendar.set(Calendar.MINUTE, pickerTime.getCurrentMinute());
            calendar.set(Calendar.SECOND, 0);
            // Milliseconds are kept from the current time, so a picked time equal to the current
            // minute is already past. For example, at 14:00:20, picking 14:00 gives 14:00:00
            // today, which is not after now, so the first alarm moves to tomorrow; picking 18:00
            // stays today.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DATE, 1);

            // Set repeating alarm
            long firstTime = calendar.getTimeInMillis();
            // RTC uses wall-clock time and does not wake the device. Inexact repeating lets the
            // system shift delivery, and INTERVAL_DAY repeats every 24 hours from firstTime.
            alarmManager.setInexactRepeating(AlarmManager.RTC, firstTime,
                    AlarmManager.INTERVAL_DAY, alarmIntent);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mcontext);
            SharedPreferences.Editor editor = preferences.edit();
            // Saved so that onCreate can restore the picker and status on the next visit.
            editor.putInt("MesaiAlarmAktif", 1);
            editor.putInt("MesaiAlarmSaat",pickerTime.getCurrentHour());
            editor.putInt("MesaiAlarmDakika",pickerTime.getCurrentMinute());
            editor.commit();

            TextView txtalarmdurumaktif = (TextView) findViewById(R.id.txtalarmdurumaktif);
            TextView txtalarmdurumpasif = (TextView) findViewById(R.id.txtalarmdurumpasif);
            txtalarmdurumaktif.setVisibility(View.VISIBLE);
            txtalarmdurumaktif.setText(AyarlarHatirlatici.this.getResources().getString(R.string.HatirlaticiAktif) +" (" + pickerTime.getCurrentHour()+ " : "+pickerTime.getCurrentMinute() +")");
            txtalarmdurumpasif.setVisibility(View.GONE);
        }
    }

}
