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
    clsFunctions MyFunc = new clsFunctions();
    Date dTakipTarihi;
    Date dHesapTarihi;
    public Context mcontext;
    Calendar myCal = Calendar.getInstance();
    TextView txt_TakipTarihi;
    TextView txt_HesapTarihi;
    TextView txt_TakipTarihi2;
    TextView txt_HesapTarihi2;
    EditText txt_ArananKelime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detaylirapor);
        mcontext = this;
        Button btnRaporla = (Button) findViewById(R.id.butDetayRaporla);
        Button btnBaslangicTarihi = (Button) findViewById(R.id.ButBaslangicTarihi);
        Button btnBitisTarihi = (Button) findViewById(R.id.ButBitisTarihi);
        final TextView txt_TakipTarihi = (TextView) findViewById(R.id.TxtBaslangicTarihi);
        final TextView txt_HesapTarihi = (TextView) findViewById(R.id.TxtBitisTarihi);
        final TextView txt_TakipTarihi2 = (TextView) findViewById(R.id.TxtBaslangicTarihi2);
        final TextView txt_HesapTarihi2 = (TextView) findViewById(R.id.TxtBitisTarihi2);
        final EditText txt_ArananKelime = (EditText) findViewById(R.id.txtKelimeAra);
        txt_TakipTarihi.setText("01.01.2015");
        txt_HesapTarihi.setText("01.01.2015");
        txt_HesapTarihi.setText(MyFunc.GetCurrentDate());
        txt_TakipTarihi.setText("01." + txt_HesapTarihi.getText().toString().substring(3, 5) + "." + txt_HesapTarihi.getText().toString().substring(6, 10));
        txt_HesapTarihi2.setText(MyFunc.getLocaleDate(txt_HesapTarihi.getText().toString()));
        txt_TakipTarihi2.setText(MyFunc.getLocaleDate(txt_TakipTarihi.getText().toString()));
        dTakipTarihi = MyFunc.convertToDate(txt_TakipTarihi.getText().toString());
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
                txt_HesapTarihi2.setText(MyFunc.getLocaleDate(SeciliTarih));
                txt_HesapTarihi.setText(SeciliTarih);

            }

        };
        final DatePickerDialog.OnDateSetListener Bitisdate = new DatePickerDialog.OnDateSetListener() {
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
                txt_TakipTarihi2.setText(MyFunc.getLocaleDate(SeciliTarih));
                txt_TakipTarihi.setText(SeciliTarih);

            }

        };
        btnBitisTarihi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Calendar myCal = Calendar.getInstance();
                new DatePickerDialog(DetayliRapor.this, Baslangicdate, myCal.get(Calendar.YEAR),
                        myCal.get(Calendar.MONTH), myCal.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        btnBaslangicTarihi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Calendar myCal = Calendar.getInstance();
                new DatePickerDialog(DetayliRapor.this, Bitisdate, myCal.get(Calendar.YEAR),
                        myCal.get(Calendar.MONTH), myCal.get(Calendar.DAY_OF_MONTH)).show();

            }
        });
        btnRaporla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                RadioButton Detayli = (RadioButton) findViewById(R.id.detayliRadio);
                RadioButton Ozet = (RadioButton) findViewById(R.id.ozetRadio);
                dTakipTarihi = MyFunc.convertToDate(txt_TakipTarihi.getText().toString());
                dHesapTarihi = MyFunc.convertToDate(txt_HesapTarihi.getText().toString());


                // put bundles here
                Bundle b = new Bundle();
                b.putString("pBaslangicTarihi", txt_TakipTarihi.getText().toString());
                b.putString("pBitisTarihi", txt_HesapTarihi.getText().toString());
                b.putString("pKelime", txt_ArananKelime.getText().toString());
                if (Detayli.isChecked()) {
                    b.putString("pOzetDetay", "1");
                } else {
                    b.putString("pOzetDetay", "0");
                }

                Intent i = new Intent();
                i.putExtras(b);
                i.setClass(getApplicationContext(), DetayliRaporGoster.class);
                startActivity(i);
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
