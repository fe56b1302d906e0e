/*
 * Feeds a month grid of dd-MM-yyyy date strings and draws each cell with its day number, colours,
 * the selected-day highlight, an overtime total and a leave flag. The constructor loads the
 * holiday dates from the tatilgunleri table into one string and moves the given calendar to the
 * 1st. It then calls refreshDays, which fills the static dayString list with whole weeks starting
 * at the Monday on or before the 1st. getView reads that list by position and queries the mesailer
 * and izinler tables for the cell's date, opening the database on entry and closing it before it
 * returns. Overtime is looked up only for dates present in items, which setItems supplies.
 */
package com.belnozo.myovertimehours;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter {
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    /**
     * Holiday dates joined by spaces, each with its dots turned into dashes, so a dd-MM-yyyy cell
     * date can be matched against it by substring.
     */
    private String TatilGunleriString;
    private Context mContext;
    /**
     * Cell that currently has the selected background; setSelected resets it before it marks a new
     * one.
     */
    private View previousView;
    /**
     * The same Calendar object the caller passed in. The constructor moves it to day 1 of its
     * month, so the caller's instance changes too.
     */
    private Calendar month;
    /**
     * Copy taken before the move to day 1, so it keeps the caller's day; it is formatted into
     * curentDateString.
     */
    private Calendar selectedDate;
    public Calendar pmonth; //Calendar instance for previous month
    /**
     * Calendar instance for getting a complete gridview including the three month's (previous,current,next)
     * dates.
     */
    public Calendar pmonthmaxset;
    /**
     * Formats every grid date as dd-MM-yyyy. getView, isTatilGunu and convertToDate all depend on
     * that exact form.
     */
    DateFormat df;

    /**
     * Static, so every adapter instance shares it. Each constructor replaces it and refreshDays
     * refills it; getCount, getItem and getView all read it.
     */
    public static List<String> dayString;//to hold days' value as string.

    /**
     * Dates that have overtime. getView queries mesailer only for dates this list contains.
     */
    private ArrayList<String> items; // container to store calendar items
    int calMaxP;
    int maxWeeknumber;
    int maxP;
    String curentDateString;
    /**
     * Number of grid cells, set by refreshDays to maxWeeknumber times seven.
     */
    int mnthlength;
    String itemvalue;
    /**
     * Weekday of the month's 1st, with Monday as 1 and Sunday as 7. The grid has firstDay minus 1
     * leading cells from the previous month.
     */
    int firstDay;
    int lastWeekDay;
    int leftDays;

    /**
     * Prefixes a 0 to every one-character entry, editing the caller's list in place, and then
     * keeps that same list as items.
     */
    public void setItems(ArrayList<String> items) {
        for (int i = 0; i != items.size(); i++) {
            if (items.get(i).length() == 1) {

                items.set(i, "0" + items.get(i));
            }
        }
        this.items = items;
    }

    /**
     * Must run before getView: it builds the holiday string and the grid. It closes mDb at the
     * end, and getView reopens it on each call.
     */
    public CalendarAdapter(Context context, Calendar monthCalendar) {


        mDbHelper = new DatabaseHelper(context);
        mDbHelper.openDataBase();
        mDb = mDbHelper.getWritableDatabase();
        mDb.setLocale(new Locale("tr"));

        TatilGunleriString="";
        Cursor cT = mDb.rawQuery("SELECT * FROM tatilgunleri " ,null);
        // Column index 1 of each row is taken as the date. Each date is appended after a space, so
        // the string starts with a space whenever any rows exist.
        if ((cT.getCount() > 0) && (cT.moveToFirst() == true)) {
            do  {
                TatilGunleriString = TatilGunleriString  + " " + cT.getString(1).toString().replace(".","-");
            }while (cT.moveToNext() == true);
        }
        cT.close();


        CalendarAdapter.dayString = new ArrayList<>();

        month = monthCalendar;
        // Cloned before month is moved to the 1st, so the selected date keeps its day.
        selectedDate = (Calendar) monthCalendar.clone();
        mContext = context;
        month.set(Calendar.DAY_OF_MONTH, 1);
        items = new ArrayList<>();

        df = new SimpleDateFormat("dd-MM-yyyy", new Locale("tr"));
        curentDateString = df.format(selectedDate.getTime());
        // Fills dayString and sets firstDay, which getView reads.
        refreshDays();
        mDb.close();
    }

    public int getCount() {
        return dayString.size();
    }

    public Object getItem(int position) {
        return dayString.get(position);
    }

    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    // create a new view for each item referenced by the Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {

        mDbHelper.openDataBase();
        mDb = mDbHelper.getWritableDatabase();
        mDb.setLocale(new Locale("tr"));
        View v = convertView;

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.calendar_item, null);
        }
        TextView tvGun = (TextView) v.findViewById(R.id.date);
        LinearLayout LLayoutCell = (LinearLayout) v.findViewById(R.id.LinearLayoutCell);
        LLayoutCell.setBackgroundResource(R.drawable.calendar_cell);
        // Takes the day part of the date string and strips its leading zeros, so a string starting
        // with 05- gives 5.
        String gunString = dayString.get(position).split("-")[0].replaceFirst("^0*", "");
        String gunTarih = dayString.get(position);

        // Previous-month cells sit at positions below firstDay and carry day numbers above 1. The
        // current month's 1st, at position firstDay minus 1, fails the day test. These cells get
        // white text and are made unclickable.
        if (  Integer.parseInt(gunString) > 1&&position < firstDay) {
            tvGun.setTextColor(Color.WHITE);
            tvGun.setClickable(false);
            tvGun.setFocusable(false);
        } else if (Integer.parseInt(gunString) < 7 && position > 28) {
            tvGun.setTextColor(Color.WHITE);
            tvGun.setClickable(false);
            tvGun.setFocusable(false);
        } else {
            tvGun.setTextColor(Color.BLACK);

            // Takes the weekday name in the device locale. Only the Turkish and English names of
            // Sunday are checked, so Sundays turn blue in those two languages only.
            String vDayName= android.text.format.DateFormat.format("EEEE", convertToDate(gunTarih)).toString();
            if ((vDayName.equals("Pazar") ) || (vDayName.equals("Sunday")) ){
                tvGun.setTextColor(Color.BLUE);
            }

            // Checked after the Sunday test, so a holiday that falls on a Sunday shows red.
            if (isTatilGunu(gunTarih))
            {
                tvGun.setTextColor(Color.RED);
            }

        }





        // The date passed to the constructor gets the selected background. Every other cell is
        // reset, which matters when convertView is recycled.
        if (dayString.get(position).equals(curentDateString)) {
            setSelected(v);
            previousView = v;
        } else {
            v.setBackgroundResource(R.drawable.list_item_background);
        }


        tvGun.setText(gunString);


        if (gunTarih.length() == 1) {
            gunTarih = "0" + gunTarih;
        }

        // The icon and the overtime label are cleared first, so a recycled cell does not keep
        // values from another date.
        ImageView vIzin = (ImageView) v.findViewById(R.id.date_icon);
        vIzin.setVisibility(View.INVISIBLE);

        TextView tvMesai = (TextView) v.findViewById(R.id.lblmesai);
        tvMesai.setText("");


        double tsrHesSure;
        double tsrHesDakika;
        double tsrKatSure;
        double tsrKatDakika;


        tsrKatSure = 0;
        tsrKatDakika = 0;
        tsrHesSure = 0;
        tsrHesDakika = 0;

        if ((gunTarih.length() > 0) && (items != null)) {

            if (items.contains(gunTarih)) {

                // SQLite computes sure*katsayi and Dakika*katsayi. Each row overwrites the label,
                // so when one date has several rows the last one shows.
                String sql1 = "SELECT sure,katsayi,sure*katsayi,Dakika,Dakika*katsayi FROM mesailer WHERE Tarih=?" ;
                Cursor cT = mDb.rawQuery(sql1 ,new String[]{gunTarih});
                if ((cT.getCount() > 0) && (cT.moveToFirst() == true)) {
                    do  {

                        // A multiplier of exactly 1 uses the plain hours and minutes; any other
                        // value uses the multiplied ones.
                        if ( (Double.valueOf(cT.getString(1).toString()) ==1 ) ) {
                            tsrHesSure = Double.valueOf(cT.getString(0).toString());
                            tsrHesDakika = Double.valueOf(cT.getString(3).toString());


                            double cSaat = 0;
                            double cDakika = 0;
                            cDakika = tsrHesDakika;
                            // Whole hours inside the minutes move to the hour count. For example,
                            // sure 1 with Dakika 90 gives cSaat 1 and cDakika 30, so the label
                            // shows 2.0 hours and 30 minutes. Zero or negative minutes count as 0.
                            if (cDakika > 0) {
                                if (cDakika>=60) {
                                    cSaat = Math.floor(cDakika / 60);
                                    cDakika = (cDakika % 60);
                                }

                            }
                            else
                            {
                                cDakika = 0;
                            }
                            tsrHesSure = tsrHesSure + cSaat;

                            if ( (cDakika==0) ){
                                if (tsrHesSure>0) {
                                    // Hours print as a double, such as 2.0, followed by the first
                                    // character of the sSaat string.
                                    tvMesai.setText(tsrHesSure+" " +mContext.getResources().getString(R.string.sSaat).charAt(0));

                                }

                                else {

                                    // Shown when the minutes are zero and the hours are not
                                    // positive.
                                    tvMesai.setText("[NOT]");

                                }


                            }
                            else
                            {

                                if (tsrHesSure>0) {
                                    tvMesai.setText(tsrHesSure + " " + mContext.getResources().getString(R.string.sSaat).charAt(0) + "  " + (int) cDakika + " " +  mContext.getResources().getString(R.string.sDakika).charAt(0) );
                                }
                                else
                                {
                                    tvMesai.setText((int) cDakika + " " +  mContext.getResources().getString(R.string.sDakika).charAt(0) );
                                }

                            }


                        }
                        else
                        {
                            tsrKatSure = Double.valueOf(cT.getString(2).toString());
                            tsrKatDakika =  Double.valueOf(cT.getString(4).toString());
                            double cSaat = 0;
                            double cDakika = 0;
                            // Multiplied hours are turned into minutes and back, so fractional
                            // hours become minutes. For example, sure 2 with katsayi 1.25 gives
                            // 2.5 hours, which is 150 minutes, so cDakika is 30 and cSaat is 2.
                            cSaat = (tsrKatSure*60);
                            cDakika = cSaat % 60;
                            cSaat = (cSaat - cDakika) / 60;

                            // Adds the multiplied minutes and carries whole hours. Continuing the
                            // example, Dakika 40 at katsayi 1.25 gives 50, so toplamDakika is 80,
                            // cDakika becomes 20 and cSaat becomes 3.
                            double toplamDakika = cDakika + tsrKatDakika;
                            if (toplamDakika > 0) {
                                if (toplamDakika>=60) {
                                    cDakika = (toplamDakika % 60);
                                    cSaat = cSaat + ((toplamDakika - cDakika) / 60);
                                }
                                else
                                {
                                    cDakika = toplamDakika;
                                }

                            }


                            if ( (cDakika==0) ){
                                if (cSaat>0) {
                                    tvMesai.setText(cSaat+" " +mContext.getResources().getString(R.string.sSaat).charAt(0));

                                }
                                else {


                                    tvMesai.setText("[NOT]");
                                }



                            }
                            else
                            {

                                if (cSaat>0) {
                                    tvMesai.setText(cSaat + " " + mContext.getResources().getString(R.string.sSaat).charAt(0) + "  " + (int) cDakika + " " +  mContext.getResources().getString(R.string.sDakika).charAt(0) );
                                }
                                else
                                {
                                    tvMesai.setText((int) cDakika + " " +  mContext.getResources().getString(R.string.sDakika).charAt(0) );
                                }

                            }


                        }

                    }while (cT.moveToNext() == true);
                }
                cT.close();

            }
        }

        // Defaults to 0, which matches none of the flags below. When one date has several izinler
        // rows, the last izinTuru wins.
        String PersIzinF = "0";
        String sql1 = "SELECT izinTuru FROM izinler WHERE Tarih=?" ;
        Cursor cT = mDb.rawQuery(sql1 ,new String[]{gunTarih});
        if ((cT.getCount() > 0) && (cT.moveToFirst() == true))
        {
            do
            {
                PersIzinF=cT.getString(0).toString();
            }while (cT.moveToNext() == true);
        }
        cT.close();

        // Leave types 1 to 4 each select one flag drawable; any other value leaves the icon
        // hidden.
        if (Integer.valueOf(PersIzinF)==1 )
        {
            vIzin.setVisibility(View.VISIBLE);
            vIzin.setImageResource(R.drawable.flagucretli);
        }

        if (Integer.valueOf(PersIzinF)==2 )
        {
            vIzin.setVisibility(View.VISIBLE);
            vIzin.setImageResource(R.drawable.flagucretsiz);
        }

        if (Integer.valueOf(PersIzinF)==3 )
        {
            vIzin.setVisibility(View.VISIBLE);
            vIzin.setImageResource(R.drawable.flagraporlu);
        }

        if (Integer.valueOf(PersIzinF)==4 )
        {
            vIzin.setVisibility(View.VISIBLE);
            vIzin.setImageResource(R.drawable.flagsaatli);
        }


        mDb.close();
        return v;


    }

    /**
     * Matches by substring against the holiday string, so gunTarih must use the same
     * dash-separated form that the stored dates have after their dots were replaced.
     */
    public boolean isTatilGunu(String gunTarih)
    {


        if (TatilGunleriString.trim()!="" )
        {
            if (TatilGunleriString.contains(gunTarih))
            {
                return true;
            }
            else
            {

                return false;
            }


        }

        return false;
    }

    /**
     * Keeps at most one highlighted cell: the previous cell goes back to the normal background
     * before view is highlighted and remembered.
     */
    public View setSelected(View view) {
        if (previousView != null) {
            previousView.setBackgroundResource(R.drawable.list_item_background);
        }
        previousView = view;
        view.setBackgroundResource(R.drawable.calendar_cel_selectl);
        return view;
    }

    /**
     * Rebuilds the grid for month. It works out the first weekday and the number of week rows,
     * then writes one dd-MM-yyyy string per cell, starting in the previous month.
     */
    public void refreshDays() {
        // clear items
        items.clear();
        dayString.clear();
        // Monday-first weeks make WEEK_OF_MONTH agree with a grid whose first column is Monday.
        month.setFirstDayOfWeek(Calendar.MONDAY);
        pmonth = (Calendar) month.clone();
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.setTime(month.getTime());
        monthCalendar.setFirstDayOfWeek(Calendar.MONDAY);


        int haftaSayisi = monthCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        // month start day, Monday = 1 ... Sunday = 7
        firstDay = month.get(Calendar.DAY_OF_WEEK);

        // Calendar numbers Sunday as 1 and Saturday as 7; this maps them to Monday 1 through
        // Sunday 7.
        if (firstDay == 1)
            firstDay = 7;
        else
            firstDay = (firstDay - 1);

        maxWeeknumber = haftaSayisi;

        //figure size of the array
        if (firstDay ==7)
        {
            haftaSayisi = haftaSayisi + 1;
        }

        int mnthGun = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if ((firstDay==6)&&(mnthGun==31))
        {
            haftaSayisi = haftaSayisi + 1;
        }

        // This local month shadows the month field for the rest of the method. Date.getMonth is
        // 0-based, hence the +1.
        int month = (monthCalendar.getTime().getMonth()+1);
        int nWeek = maxWeeknumber* 7;
        if ((month==1) || (month==3)||(month==5)||(month==7)||(month==8)||(month==10)||(month==12))
        {
            if (nWeek<31) {
                haftaSayisi = haftaSayisi + 1;
            }
        }

        maxWeeknumber = haftaSayisi;
        if (mnthGun > haftaSayisi* 7) {
            maxWeeknumber = (haftaSayisi + 1);
        }



        mnthlength = maxWeeknumber * 7;


        maxP = getMaxP(monthCalendar); // previous month maximum day 31,30....
        // Gives the first grid date in the previous month. With a Wednesday start (firstDay 3)
        // after a 31-day month, calMaxP is 29 and the grid starts on the 30th, so position 2 is
        // the 1st. With a Monday start, day maxP+1 rolls over to the current month's 1st.
        calMaxP = maxP - (firstDay - 1);// calendar offday starting 24,25 ...
        //Calendar instance for previous month for getting complete view
        pmonthmaxset = (Calendar) pmonth.clone();

        //set the start date as previous month's required date.
        pmonthmaxset.set(Calendar.DAY_OF_MONTH, calMaxP + 1);

        //filling calendar gridview.
        for (int n = 0; n < mnthlength; n++) {

            // Each cell moves forward one day, so the strings run across month boundaries for
            // mnthlength cells.
            itemvalue = df.format(pmonthmaxset.getTime());
            pmonthmaxset.add(Calendar.DATE, 1);
            dayString.add(itemvalue);
            Log.i("main", itemvalue);

        }
    }


    /**
     * Moves pmonth to the previous month and returns that month's day count; for January it steps
     * back a year to the last month. pmonth is a clone of month, which is already on day 1, so
     * changing its month cannot roll the day over.
     */
    private int getMaxP(Calendar monthCalendar)
    {
        int maxP;
        if (monthCalendar.get(Calendar.MONTH) == monthCalendar.getActualMinimum(Calendar.MONTH)) {
            pmonth.set((month.get(Calendar.YEAR) - 1),
                    month.getActualMaximum(Calendar.MONTH), 1); // December is month 11
        } else {
            pmonth.set(Calendar.MONTH, month.get(Calendar.MONTH) - 1);
        }

        maxP = pmonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        return maxP;


    }

    /**
     * Reads fixed positions of dd-MM-yyyy: the day at 0-2, the month at 3-5 and the year at 6-10.
     * The time of day stays that of the current moment. Date.setYear counts from 1900 and setMonth
     * counts from 0.
     */
    public static Date convertToDate(String input) {
        Date date = new Date();

        // The first of the month first, so that changing the month or year rolls no day over.
        date.setDate(1);
        date.setYear(Integer.valueOf(input.substring(6, 10))-1900);
        date.setMonth(Integer.valueOf(input.substring(3, 5)) - 1);
        date.setDate(Integer.valueOf(input.substring(0, 2)));
        return date;
    }
}
