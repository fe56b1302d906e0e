/*
 * Opens the main calendar and checks what its day cells show: the current month's title, a day's
 * saved overtime, the colours of holidays and Sundays, the flag on a leave day, and the listed
 * dates after the month buttons are pressed. Rows are written straight into the database and the
 * screen is reopened so that it reads them.
 */
package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static View hucre(MainActivity ana, String tarih) {
        return Ekranlar.gunHucresi(ana, tarih);
    }

    private static String gunHucresi(MainActivity ana, String tarih, int id) {
        return ((TextView) hucre(ana, tarih).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysMonthAndTheSavedOvertimeOfADay() {
        Calendar bugun = Calendar.getInstance();
        // The calendar's dates use the dd-MM-yyyy form, which gunHucresi looks up in
        // CalendarAdapter.dayString.
        String tarih = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(bugun.getTime());
        MainActivity ana = Ekranlar.anaEkran();
        TextView txtAy = (TextView) ana.findViewById(R.id.txtAy);
        assertEquals(new clsFunctions().getMonthName(bugun.get(Calendar.MONTH) + 1) + " " + bugun.get(Calendar.YEAR),
                txtAy.getText().toString());
        assertEquals("", gunHucresi(ana, tarih, R.id.lblmesai));

        Ekranlar.sql("INSERT INTO mesailer (Tarih,Sure,Notlar,KatsayiTuru,Katsayi,Dakika) VALUES (?,2,'',0,1,30)", tarih);
        ana = Ekranlar.anaEkran();
        // Sure 2 and Dakika 30 are shown as hours and minutes in the cell.
        assertEquals("2.0 S  30 D", gunHucresi(ana, tarih, R.id.lblmesai));
        assertEquals(String.valueOf(bugun.get(Calendar.DAY_OF_MONTH)), gunHucresi(ana, tarih, R.id.date));
    }

    @Test
    public void marksHolidaysSundaysAndLeaveAndTurnsTheMonth() {
        SimpleDateFormat bicim = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT);
        Calendar pazar = Calendar.getInstance();
        pazar.set(Calendar.DAY_OF_MONTH, 1);
        // Walks from the 1st to the month's first Sunday, at most the 7th; adding 7 and then 1 day
        // keeps both later dates at or before the 15th, inside the same month.
        while (pazar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            pazar.add(Calendar.DATE, 1);
        }
        String tatil = bicim.format(pazar.getTime());
        pazar.add(Calendar.DATE, 7);
        String ikinciPazar = bicim.format(pazar.getTime());
        pazar.add(Calendar.DATE, 1);
        String izinGunu = bicim.format(pazar.getTime());
        Ekranlar.anaEkran();
        Ekranlar.sql("INSERT INTO tatilgunleri (Tarih,TatilTuru,Aciklama) VALUES (?,9,'')", tatil);
        Ekranlar.sql("INSERT INTO izinler (Tarih,IzinTuru,Notlar,IzinSaat) VALUES (?,3,'',0)", izinGunu);

        MainActivity ana = Ekranlar.anaEkran();
        // A holiday on a Sunday is red, while a plain Sunday a week later is blue.
        assertEquals(Color.RED, ((TextView) hucre(ana, tatil).findViewById(R.id.date)).getCurrentTextColor());
        assertEquals(Color.BLUE, ((TextView) hucre(ana, ikinciPazar).findViewById(R.id.date)).getCurrentTextColor());
        ImageView bayrak = (ImageView) hucre(ana, izinGunu).findViewById(R.id.date_icon);
        assertEquals(View.VISIBLE, bayrak.getVisibility());
        // Leave of type 3 shows the flagraporlu image on its day.
        assertEquals(R.drawable.flagraporlu, shadowOf(bayrak.getDrawable()).getCreatedFromResId());

        Calendar ay = Calendar.getInstance();
        // Moving from the 1st keeps the month step from landing on a day the target month lacks.
        ay.set(Calendar.DAY_OF_MONTH, 1);
        ay.add(Calendar.MONTH, -1);
        Ekranlar.tikla(ana, R.id.butOncekiAy);
        assertEquals(new clsFunctions().getMonthName(ay.get(Calendar.MONTH) + 1) + " " + ay.get(Calendar.YEAR),
                Ekranlar.metin(ana, R.id.txtAy));
        assertTrue(CalendarAdapter.dayString.contains("15-" + new SimpleDateFormat("MM-yyyy", Locale.ROOT).format(ay.getTime())));
        Ekranlar.tikla(ana, R.id.butSonrakiAy);
        Ekranlar.tikla(ana, R.id.butSonrakiAy);
        // One step back and two forward leave the month after the current one.
        ay.add(Calendar.MONTH, 2);
        assertTrue(CalendarAdapter.dayString.contains("15-" + new SimpleDateFormat("MM-yyyy", Locale.ROOT).format(ay.getTime())));
    }
}
