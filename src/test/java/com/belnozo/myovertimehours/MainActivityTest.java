package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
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

    private static String gunHucresi(MainActivity ana, String tarih, int id) {
        GridView grid = (GridView) ana.findViewById(R.id.gridview);
        int konum = CalendarAdapter.dayString.indexOf(tarih);
        View hucre = grid.getAdapter().getView(konum, null, grid);
        return ((TextView) hucre.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysMonthAndTheSavedOvertimeOfADay() {
        Calendar bugun = Calendar.getInstance();
        String tarih = new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT).format(bugun.getTime());
        MainActivity ana = Ekranlar.anaEkran();
        TextView txtAy = (TextView) ana.findViewById(R.id.txtAy);
        assertEquals(new clsFunctions().getMonthName(bugun.get(Calendar.MONTH) + 1) + " " + bugun.get(Calendar.YEAR),
                txtAy.getText().toString());
        assertEquals("", gunHucresi(ana, tarih, R.id.lblmesai));

        Ekranlar.sql("INSERT INTO mesailer (Tarih,Sure,Notlar,KatsayiTuru,Katsayi,Dakika) VALUES (?,2,'',0,1,30)", tarih);
        ana = Ekranlar.anaEkran();
        assertEquals("2.0 S  30 D", gunHucresi(ana, tarih, R.id.lblmesai));
        assertEquals(String.valueOf(bugun.get(Calendar.DAY_OF_MONTH)), gunHucresi(ana, tarih, R.id.date));
    }
}
