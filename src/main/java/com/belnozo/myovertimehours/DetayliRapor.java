/*
 * Collects the inputs for a report: a start date and an end date chosen with date pickers, a
 * search word, and a detailed-or-summary radio choice. Each date is kept as dd.MM.yyyy text in one
 * label and as a copy converted by getLocaleDate in a second label for display. The end date
 * starts at today and the start date at the first day of the current month. The report button
 * packs the texts into a Bundle and starts DetayliRaporGoster with it.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class DetayliRapor extends Activity implements AdapterView.OnItemSelectedListener {
    /**
     * Helper used to get the current date, to convert dd.MM.yyyy strings for display and to parse
     * them into Date values.
     */
    clsFunctions MyFunc = new clsFunctions();
    /**
     * Parsed from the label text in onCreate and again when the report button is pressed; the
     * Bundle sent onward carries only the text.
     */
    Date dBaslangicTarihi;
    Date dBitisTarihi;
    public Context mcontext;
    Calendar myCal = Calendar.getInstance();
    /**
     * Inside onCreate, final locals with the same names hide these fields; the listeners capture
     * those locals, not these fields.
     */
    TextView txt_BaslangicTarihi;
    TextView txt_BitisTarihi;
    TextView txt_BaslangicTarihi2;
    TextView txt_BitisTarihi2;
    EditText txt_ArananKelime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detaylirapor);
        mcontext = this;
        Button btnRaporla = (Button) findViewById(R.id.butDetayRaporla);
        Button btnBaslangicTarihi = (Button) findViewById(R.id.ButBaslangicTarihi);
        Button btnBitisTarihi = (Button) findViewById(R.id.ButBitisTarihi);
        final TextView txt_BaslangicTarihi = (TextView) findViewById(R.id.TxtBaslangicTarihi);
        final TextView txt_BitisTarihi = (TextView) findViewById(R.id.TxtBitisTarihi);
        final TextView txt_BaslangicTarihi2 = (TextView) findViewById(R.id.TxtBaslangicTarihi2);
        final TextView txt_BitisTarihi2 = (TextView) findViewById(R.id.TxtBitisTarihi2);
        final EditText txt_ArananKelime = (EditText) findViewById(R.id.txtKelimeAra);
        txt_BaslangicTarihi.setText("01.01.2015");
        txt_BitisTarihi.setText("01.01.2015");
        // Replaces the text set just above with today's date as returned by MyFunc.
        txt_BitisTarihi.setText(MyFunc.GetCurrentDate());
        // Builds the first day of the end date's month by cutting characters 3-4 (month) and 6-9
        // (year) out of the text, so it depends on the dd.MM.yyyy layout with a two-digit day and
        // month.
        txt_BaslangicTarihi.setText("01." + txt_BitisTarihi.getText().toString().substring(3, 5) + "." + txt_BitisTarihi.getText().toString().substring(6, 10));
        // The second labels show the dates converted by getLocaleDate; the first labels keep the
        // dd.MM.yyyy form used for parsing and for the Bundle.
        txt_BitisTarihi2.setText(MyFunc.getLocaleDate(txt_BitisTarihi.getText().toString()));
        txt_BaslangicTarihi2.setText(MyFunc.getLocaleDate(txt_BaslangicTarihi.getText().toString()));
        dBaslangicTarihi = MyFunc.convertToDate(txt_BaslangicTarihi.getText().toString());
        final DatePickerDialog.OnDateSetListener Bitisdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yil, int ay, int gun) {
                // DatePicker months are zero-based, hence ay + 1; day and month are zero-padded to
                // two digits, so gun 5 and ay 2 give 05.03 followed by the year.
                String SeciliTarih = "";
                String sGunSecilen = String.valueOf(gun); // Day
                if (sGunSecilen.length() < 2) {
                    sGunSecilen = "0" + sGunSecilen;
                }
                String sAySecilen = String.valueOf(ay + 1); // Month
                if (sAySecilen.length() < 2) {
                    sAySecilen = "0" + sAySecilen;
                }
                SeciliTarih = sGunSecilen + "." + sAySecilen + "." + String.valueOf(yil); // Year
                txt_BitisTarihi2.setText(MyFunc.getLocaleDate(SeciliTarih));
                // Both end-date labels are updated together so the displayed date and the text
                // sent to the report stay in step.
                txt_BitisTarihi.setText(SeciliTarih);

            }

        };
        // Same formatting as Bitisdate, but it writes to the two start-date labels.
        final DatePickerDialog.OnDateSetListener Baslangicdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yil, int ay, int gun) {
                String SeciliTarih = "";
                String sGunSecilen = String.valueOf(gun); // Day
                if (sGunSecilen.length() < 2) {
                    sGunSecilen = "0" + sGunSecilen;
                }
                String sAySecilen = String.valueOf(ay + 1); // Month
                if (sAySecilen.length() < 2) {
                    sAySecilen = "0" + sAySecilen;
                }
                SeciliTarih = sGunSecilen + "." + sAySecilen + "." + String.valueOf(yil); // Year
                txt_BaslangicTarihi2.setText(MyFunc.getLocaleDate(SeciliTarih));
                txt_BaslangicTarihi.setText(SeciliTarih);

            }

        };
        btnBitisTarihi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog always opens on today's date, not on the date currently shown in the
                // label.
                Calendar myCal = Calendar.getInstance();
                new DatePickerDialog(DetayliRapor.this, Bitisdate, myCal.get(Calendar.YEAR),
                        myCal.get(Calendar.MONTH), myCal.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        btnBaslangicTarihi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Calendar myCal = Calendar.getInstance();
                new DatePickerDialog(DetayliRapor.this, Baslangicdate, myCal.get(Calendar.YEAR),
                        myCal.get(Calendar.MONTH), myCal.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        btnRaporla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                RadioButton Detayli = (RadioButton) findViewById(R.id.detayliRadio);
                RadioButton Ozet = (RadioButton) findViewById(R.id.ozetRadio);
                // Re-parses both labels so these fields reflect the latest picker choices when the
                // report is requested.
                dBaslangicTarihi = MyFunc.convertToDate(txt_BaslangicTarihi.getText().toString());
                dBitisTarihi = MyFunc.convertToDate(txt_BitisTarihi.getText().toString());


                // put bundles here
                Bundle b = new Bundle();
                // Dates go out as dd.MM.yyyy text under pBaslangicTarihi and pBitisTarihi; pKelime
                // carries the search word, which may be empty.
                b.putString("pBaslangicTarihi", txt_BaslangicTarihi.getText().toString());
                b.putString("pBitisTarihi", txt_BitisTarihi.getText().toString());
                b.putString("pKelime", txt_ArananKelime.getText().toString());
                // pOzetDetay is "1" when the detailed radio is checked and "0" in every other
                // case.
                if (Detayli.isChecked()) {
                    b.putString("pOzetDetay", "1");
                } else {
                    b.putString("pOzetDetay", "0");
                }

                Intent i = new Intent();
                i.putExtras(b);
                // Explicit intent that names DetayliRaporGoster; it is built on the application
                // context and carries the Bundle as extras.
                i.setClass(getApplicationContext(), DetayliRaporGoster.class);
                startActivity(i);
            }
        });

    }

    /**
     * Required by OnItemSelectedListener; this callback and onNothingSelected below are both
     * empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
