/*
 * Activity for a form with a name, a start date, an end date and two checkboxes, which launches
 * GunlukRaporGoster. On creation it sets the end date to the current date from MyFunc and the
 * start date to the first day of that month. Each date is held twice: as dd.MM.yyyy text, which
 * the report receives, and as a locale-formatted copy from MyFunc.getLocaleDate. Date pickers
 * overwrite both forms. The report button saves the name to default shared preferences and starts
 * the report with the name, both dates and the checkbox states as "1" or "0".
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class GunlukRapor extends Activity implements AdapterView.OnItemSelectedListener {
    /**
     * Set to this activity in onCreate.
     */
    public Context mcontext;
    clsFunctions MyFunc = new clsFunctions();
    static final String SharedPref = "mesailerim";
    CheckBox rb_Mesai, rb_izin;
    Calendar myCal = Calendar.getInstance();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Refilled from the text views each time the report button is pressed.
     */
    Date dBaslangicTarihi, dBitisTarihi;
    TextView txt_BaslangicTarihi, txt_BitisTarihi, txt_BaslangicTarihi2, txt_BitisTarihi2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gunlukrapor);
        mcontext = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Same key the report button writes, so the name typed last time is shown again.
        String pAdSoyad = preferences.getString("pAdSoyad", "");//full name

        //kontroller - controller
        final Button Detaybtn = (Button) findViewById(R.id.butDetayRaporla);
        final Button Baslangic = (Button) findViewById(R.id.ButBaslangicTarihi);
        final Button Bitis = (Button) findViewById(R.id.ButBitisTarihi);
        final TextView txt_BaslangicTarihi = (TextView) findViewById(R.id.TxtBaslangicTarihi);
        final TextView txt_BitisTarihi = (TextView) findViewById(R.id.TxtBitisTarihi);
        final TextView txt_BaslangicTarihi2 = (TextView) findViewById(R.id.TxtBaslangicTarihi2);
        final TextView txt_BitisTarihi2 = (TextView) findViewById(R.id.TxtBitisTarihi2);
        final EditText txtFullName = (EditText) findViewById(R.id.txtAdSoyad);
        CheckBox rb_Mesai = (CheckBox) findViewById(R.id.MesaiRadio);
        CheckBox rb_izin = (CheckBox) findViewById(R.id.Izinradio);
        txt_BaslangicTarihi.setText("01.01.2015");
        txt_BitisTarihi.setText("01.01.2015");
        txtFullName.setText(pAdSoyad);
//alanlarin initiation edilmesi - initing fields

        txt_BitisTarihi.setText(MyFunc.GetCurrentDate());
        // The substrings require dd.MM.yyyy text: characters 3–4 are the month and 6–9 the year.
        // So the start becomes day 01 of the end date's month and year.
        txt_BaslangicTarihi.setText("01." + txt_BitisTarihi.getText().toString().substring(3, 5) + "." + txt_BitisTarihi.getText().toString().substring(6, 10));

        // Only the locale copies are formatted for display; the dd.MM.yyyy views stay the source
        // for parsing and for the extras.
        txt_BitisTarihi2.setText(MyFunc.getLocaleDate(txt_BitisTarihi.getText().toString()));
        txt_BaslangicTarihi2.setText(MyFunc.getLocaleDate(txt_BaslangicTarihi.getText().toString()));

        dBaslangicTarihi = MyFunc.convertToDate(txt_BaslangicTarihi.getText().toString());
        final DatePickerDialog.OnDateSetListener Bitisdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months count from zero, hence the +1. Day and month are padded to two
                // digits so the text keeps the dd.MM.yyyy form. For example, day 5 with month
                // index 2 gives "05" and "03".
                String getday = String.valueOf(dayOfMonth);
                String getmonth = String.valueOf((monthOfYear + 1));
                getday = getday.length() < 2 ? "0" + getday : getday;
                getmonth = getmonth.length() < 2 ? "0" + getmonth : getmonth;
                txt_BitisTarihi2.setText(MyFunc.getLocaleDate(getday + "." + getmonth + "." + String.valueOf(year)));
                txt_BitisTarihi.setText(getday + "." + getmonth + "." + String.valueOf(year));

            }

        };
        final DatePickerDialog.OnDateSetListener Baslangicdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Same padding and month shift as the end-date listener, writing to the start-date
                // views.
                String getday = String.valueOf(dayOfMonth);
                String getmonth = String.valueOf((monthOfYear + 1));
                getday = getday.length() < 2 ? "0" + getday : getday;
                getmonth = getmonth.length() < 2 ? "0" + getmonth : getmonth;
                txt_BaslangicTarihi2.setText(MyFunc.getLocaleDate(getday + "." + getmonth + "." + String.valueOf(year)));
                txt_BaslangicTarihi.setText(getday + "." + getmonth + "." + String.valueOf(year));

            }

        };
        Bitis.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // The dialog always opens at today's date, not at the date currently shown.
                DatePickerDialog d = new DatePickerDialog(GunlukRapor.this, Bitisdate, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                d.show();
            }

        });
        Baslangic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // Also opens at today's date, whatever start date is shown.
                DatePickerDialog d = new DatePickerDialog(GunlukRapor.this, Baslangicdate, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                d.show();
            }

        });
        Detaybtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Detay raporu goster
                CheckBox Mesai = (CheckBox) findViewById(R.id.MesaiRadio);
                CheckBox Izin = (CheckBox) findViewById(R.id.Izinradio);
                EditText txtFName = (EditText) findViewById(R.id.txtAdSoyad);
                editor = preferences.edit();

                editor.putString("pAdSoyad", String.valueOf(txtFName.getText().toString()));
                // commit writes synchronously, so the name is stored before the next activity
                // starts.
                editor.commit();

                // The parsed Date values stay in fields; the extras carry the text forms.
                dBaslangicTarihi = MyFunc.convertToDate(txt_BaslangicTarihi.getText().toString());
                dBitisTarihi = MyFunc.convertToDate(txt_BitisTarihi.getText().toString());


                Bundle parameters = new Bundle();

                parameters.putString("pAdSoyad", String.valueOf(txtFName.getText().toString()));
                parameters.putString("pBaslangicTarihi", String.valueOf(txt_BaslangicTarihi.getText().toString()));
                parameters.putString("pBitisTarihi", String.valueOf(txt_BitisTarihi.getText().toString()));

                // Each checkbox becomes the string "1" when ticked and "0" otherwise.
                if (Mesai.isChecked()) {
                    parameters.putString("pMesai", "1");
                } else {
                    parameters.putString("pMesai", "0");
                }

                if (Izin.isChecked()) {
                    parameters.putString("pIzin", "1");
                } else {
                    parameters.putString("pIzin", "0");
                }

                Intent intent = new Intent();
                intent.putExtras(parameters);
                // An explicit target class means only GunlukRaporGoster receives these extras.
                intent.setClass(getApplicationContext(), GunlukRaporGoster.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Required by the listener interface; no selection handling happens here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Also required by the interface and left empty.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
