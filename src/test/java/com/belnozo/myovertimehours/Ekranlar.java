package com.belnozo.myovertimehours;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Opens the app's screens the way a user does, and reads and writes its database. */
final class Ekranlar {

    private Ekranlar() {
    }

    static MainActivity anaEkran() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens MainActivity, picks its menu item at index and opens the screen it starts. */
    static <T extends Activity> T menudenAc(int index, Class<T> ekran) {
        MainActivity ana = anaEkran();
        shadowOf(ana).clickMenuItem(index);
        return sonrakiEkran(ana, ekran);
    }

    /** Opens the screen that activity started last, which must be of the given class. */
    static <T extends Activity> T sonrakiEkran(Activity activity, Class<T> ekran) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ekran.getName(), intent.getComponent().getClassName());
        // A shown window gets the focus, as on a device.
        return Robolectric.buildActivity(ekran, intent).setup().windowFocusChanged(true).get();
    }

    /** Picks a date (month 1 to 12) in the date dialog that the button opens. */
    static void tarihSec(Activity activity, int buton, int yil, int ay, int gun) {
        tikla(activity, buton);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(yil, ay - 1, gun);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void yaz(Activity activity, int id, String metin) {
        ((TextView) activity.findViewById(id)).setText(metin);
    }

    static String metin(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a view in row konum of a list, as its adapter makes it. */
    static String satirMetni(ListView list, int konum, int id) {
        View satir = list.getAdapter().getView(konum, null, list);
        return ((TextView) satir.findViewById(id)).getText().toString();
    }

    /** The calendar's cell for a dd-MM-yyyy date, as its adapter makes it. */
    static View gunHucresi(MainActivity ana, String tarih) {
        GridView grid = (GridView) ana.findViewById(R.id.gridview);
        return grid.getAdapter().getView(CalendarAdapter.dayString.indexOf(tarih), null, grid);
    }

    static void tikla(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SQLiteDatabase db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static void sql(String sql, Object... degerler) {
        SQLiteDatabase db = db();
        db.execSQL(sql, degerler);
        db.close();
    }

    /** Every row of a query, each as its columns' text joined by "|". */
    static List<String> satirlar(String sql, String... degerler) {
        SQLiteDatabase db = db();
        Cursor c = db.rawQuery(sql, degerler);
        List<String> satirlar = new ArrayList<>();
        while (c.moveToNext()) {
            StringBuilder satir = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) {
                satir.append(i == 0 ? "" : "|").append(c.getString(i));
            }
            satirlar.add(satir.toString());
        }
        c.close();
        db.close();
        return satirlar;
    }

    static boolean gorunur(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
