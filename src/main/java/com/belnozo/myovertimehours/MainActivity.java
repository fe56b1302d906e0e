package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Start screen: the month calendar, with the previous and next month buttons, and the options menu
 * that opens the other screens.
 */
public class MainActivity extends Activity {

    /** The screens of the options menu, in the order of R.array.menu_ekranlar. */
    private static final Class<?>[] EKRANLAR = {TopluMesaiGiris.class, TopluIzinGiris.class,
            TatilGunleri.class, GunlukRapor.class, DetayliRapor.class, RaporYeni3.class,
            AyarlarYeni.class, AyarlarYedekleme.class, AyarlarHatirlatici.class};

    clsFunctions MyFunc = new clsFunctions();
    private Calendar month;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Copies the database from the assets on the first start.
            new DatabaseHelper(this).createDataBase();
        } catch (IOException e) {
            throw new Error("ErrorCreatingDataBase");
        }
        month = Calendar.getInstance();

        findViewById(R.id.butOncekiAy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                refreshCalendar();
            }
        });
        findViewById(R.id.butSonrakiAy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                refreshCalendar();
            }
        });
    }

    /** Rebuilt on every return, so what the other screens saved shows. */
    @Override
    protected void onResume() {
        super.onResume();
        refreshCalendar();
    }

    private void refreshCalendar() {
        ArrayList<String> mesaiGunleri = new ArrayList<>();
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT Tarih FROM mesailer", null);
        while (c.moveToNext()) {
            mesaiGunleri.add(c.getString(0));
        }
        c.close();
        db.close();

        // The adapter moves the Calendar it gets to day 1 and selects the day it had, so it gets
        // a copy that keeps today's day.
        CalendarAdapter adapter = new CalendarAdapter(this, (Calendar) month.clone());
        adapter.setItems(mesaiGunleri);
        TextView txtAy = (TextView) findViewById(R.id.txtAy);
        txtAy.setText(MyFunc.getMonthName(month.get(Calendar.MONTH) + 1) + " " + month.get(Calendar.YEAR));
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String[] ekranAdlari = getResources().getStringArray(R.array.menu_ekranlar);
        for (int i = 0; i < EKRANLAR.length; i++) {
            menu.add(Menu.NONE, i, i, ekranAdlari[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, EKRANLAR[item.getItemId()]));
        return true;
    }
}
