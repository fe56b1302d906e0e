/*
 * Records one kind of leave for every day from a start date to an end date in the izinler table.
 * onCreate opens the database, shows the button or warning layout depending on the ad state, and
 * presets the range from the first of the current month to today. The two date buttons open
 * DatePickerDialogs that write dd.MM.yyyy text into txtBasTarih and txtBitTarih. The save handler
 * walks the range one day at a time, replaces each day's row, then closes the database opened in
 * onCreate and finishes the activity.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TopluIzinGiris extends Activity {

	/**
	 * The activity itself, stored in onCreate.
	 */
	public Context mcontext; 

	private TextView txtBasTarih;
	private TextView txtBitTarih;
	private int currentDay;
	private int currentMonth;
	private int currentYear;
	private int SecimTarihTuru; 
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper ;
	private ReklamIslemleri cReklam;

	clsFunctions MyFunc = new clsFunctions();

	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;
	
	Calendar myCal = Calendar.getInstance();

	/** Called when the activity is first created. */ 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.toplu_izingiris);
		mcontext = this;

		mDbHelper = new DatabaseHelper(this);  
		mDbHelper.openDataBase();   
		// This handle stays open for the save handler, which writes through it and closes it
		// before finishing.
		mDb = mDbHelper.getReadableDatabase();
		mDb.setLocale(new Locale("tr"));

		// Reklam durumunu kontrol ediyoruz.
		LinearLayout ButtonRekl = (LinearLayout) findViewById(R.id.ButtonLayout);
		LinearLayout UyariRekl = (LinearLayout) findViewById(R.id.UyariLayout);
		cReklam = new ReklamIslemleri(getBaseContext());
		// While GetReklamDurumu is false the button layout is hidden and the warning layout shown;
		// otherwise the reverse.
		if (!cReklam.GetReklamDurumu()) {
			ButtonRekl.setVisibility(View.GONE);
			UyariRekl.setVisibility(View.VISIBLE);
		} else {
			ButtonRekl.setVisibility(View.VISIBLE);
			UyariRekl.setVisibility(View.GONE);  
		} 
		Button BasTarihbtn = (Button) findViewById(R.id.ButTopluMesai_Baslangic);
		Button BitTarihbtn = (Button) findViewById(R.id.ButTopluMesai_Bitis);	

		txtBasTarih = (TextView) findViewById(R.id.TxtTopluMesai_Baslangic);
		txtBitTarih = (TextView) findViewById(R.id.TxtTopluMesai_Bitis);
		final EditText txt_ToplumesaiNot = (EditText) findViewById(R.id.txtToplumesaiNot);	

		TextView lblBaslik = (TextView) findViewById(R.id.lblBaslik);
		lblBaslik.setText(" Toplu \u0130zin Giri\u015fi");

		txtBasTarih.setText("01.01.2015");
		txtBitTarih.setText("01.01.2015");

		txtBitTarih.setText(MyFunc.GetCurrentDate());
		// Builds the first day of the current month from today's text, taking the month from
		// characters 3-5 and the year from 6-10, so GetCurrentDate must return a ten-character
		// dd.MM.yyyy-style string.
		txtBasTarih.setText("01." + txtBitTarih.getText().toString().substring(3,5) + "." + 
				txtBitTarih.getText().toString().substring(6,10));
		// get the current date
		final Calendar c = Calendar.getInstance(); 
		currentYear = c.get(Calendar.YEAR);
		currentMonth = c.get(Calendar.MONTH);
		currentDay = c.get(Calendar.DAY_OF_MONTH);

		BasTarihbtn.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				SecimTarihTuru = 0;
				showDialog(DATE_DIALOG_ID);
			}
		});

		BitTarihbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SecimTarihTuru = 1;
				showDialog(DATE_DIALOG_ID);
			}
		});



		Button ButTopluIzinVazgec = (Button) findViewById(R.id.ButTopluIzinVazgec);
		ButTopluIzinVazgec.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				InputMethodManager imm = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				finish();
			}
		});

		Button ButTopluIzinKaydet = (Button) findViewById(R.id.ButTopluIzinKaydet);
		ButTopluIzinKaydet.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {		 
				LinearLayout lySaatlikIzin = (LinearLayout) findViewById(R.id.lySaatlikIzin);
				RadioButton ucretliRadio = (RadioButton) findViewById(R.id.ucretliRadio);
				RadioButton ucretsizRadio = (RadioButton) findViewById(R.id.ucretsizradio);
				RadioButton raporRadio = (RadioButton) findViewById(R.id.raporradio);
				RadioButton saatRadio = (RadioButton) findViewById(R.id.saatradio);
				EditText txtSaatIzin = (EditText) findViewById(R.id.txtsaatIzin);
				EditText txtMesaiNot = (EditText) findViewById(R.id.txtmesaiNot);
				TextView txtUyariMesaji = (TextView) findViewById(R.id.txtUyariMesaji);

				// Apostrophes become backticks so the note cannot end the quoted SQL literal
				// early.
				String notlar = txt_ToplumesaiNot.getText().toString().replace("'", "`");
				//Date Başlatlat ve Bitiş Tarihi Al.
				Date basTarih = MyFunc.convertToDate(txtBasTarih.getText().toString());
				Date bitTarih = MyFunc.convertToDate(txtBitTarih.getText().toString());
				Calendar basCal = Calendar.getInstance();

				basCal.setTime(basTarih);
				Calendar bitCal = Calendar.getInstance();
				bitCal.setTime(bitTarih);

				// Time fields are zeroed so before() compares whole days.
				bitCal.set(Calendar.HOUR_OF_DAY, 0);
				bitCal.set(Calendar.MINUTE, 0);
				bitCal.set(Calendar.SECOND, 0); 
				basCal.set(Calendar.HOUR_OF_DAY, 0);
				basCal.set(Calendar.MINUTE, 0);
				basCal.set(Calendar.SECOND, 0); 
				// Stepping back one day lets the loop add a day at the top and still write the
				// start date; with days 1 to 3 of a month it writes days 1, 2 and 3.
				basCal.add(Calendar.DATE,-1); 
				while (basCal.before(bitCal)){
					basCal.add(Calendar.DATE,1); 

					// Stored dates use dashes (dd-MM-yyyy), while the on-screen fields use dots.
					DateFormat sdfFirst = new SimpleDateFormat("dd-MM-yyyy", new Locale("tr"));
					String cIzinTarihi = sdfFirst.format(basCal.getTime());				

					int izinTuru = 0;
					//Hangi İzin Seçildi Kontrol et.
					if (ucretliRadio.isChecked()) izinTuru = 1;
					if (ucretsizRadio.isChecked()) izinTuru = 2;
					if (raporRadio.isChecked()) izinTuru = 3;

					double dblSaatIzin = 0;
					// Hourly leave needs an hour value; an empty field returns on the first day,
					// before any row is deleted or written, and the activity stays open.
					// Non-numeric text makes Double.valueOf throw.
					if (saatRadio.isChecked()) {
						izinTuru = 4;
						if (txtSaatIzin.getText().toString().length()==0) return;
						if (txtSaatIzin.getText().toString()=="") return;
						dblSaatIzin = Double.valueOf(txtSaatIzin.getText().toString());
					}

					//Önce Varsa Siliyoruz.
					String delQuery = "DELETE FROM izinler WHERE Tarih='" + cIzinTarihi + "'";
					// Deleting any existing row for the day first keeps one leave row per date, so
					// re-entering a day replaces it.
					mDb.execSQL(delQuery);

					//Şimdi Yeniden Giriyoruz...
					String insQuery = "INSERT INTO izinler " +
							"(Tarih,IzinTuru,Notlar,IzinSaat) VALUES ('" +
							cIzinTarihi + "'," + izinTuru + ",'" + notlar + "'," +
							dblSaatIzin + ")";
					mDb.execSQL(insQuery);	
					// Stops once the end date's row is written, comparing both dates in the same
					// dashed format.
					if (cIzinTarihi.contains(sdfFirst.format(MyFunc.convertToDate(txtBitTarih.getText().toString()))))
						break; 
				}

				// Closes the handle opened in onCreate; finish follows, so the screen is not
				// reused after a save.
				mDb.close();
				Toast.makeText(getApplicationContext(),"Process completed",Toast.LENGTH_SHORT).show();
				finish();

			}

		});

		//Tarih Kontrolleri için Civar Fonksiyonlar Hazırlanıyor...
		final DatePickerDialog.OnDateSetListener Baslangicdate = new DatePickerDialog.OnDateSetListener() {
			// Formats the picked date as dd.MM.yyyy with zero padding and a one-based month; day 5
			// with month index 2 gives "05.03." followed by the year.
			public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
				String mTarih = String.valueOf(dayOfMonth);
				if (mTarih.length()<2) mTarih = "0" + mTarih; 
				String mAy = String.valueOf(monthOfYear + 1);
				if (mAy.length()<2) mAy = "0" + mAy;  

				mTarih = mTarih + "." + mAy + "." + String.valueOf(year);
				txtBasTarih.setText(mTarih);  
			}
		};
		final DatePickerDialog.OnDateSetListener Bitisdate = new DatePickerDialog.OnDateSetListener() {
			// Same formatting as the start-date listener, but writes to the end-date field.
			public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
				String mTarih = String.valueOf(dayOfMonth);
				if (mTarih.length()<2) mTarih = "0" + mTarih; 
				String mAy = String.valueOf(monthOfYear + 1);
				if (mAy.length()<2) mAy = "0" + mAy;

				mTarih = mTarih + "." + mAy + "." + String.valueOf(year);
				txtBitTarih.setText(mTarih);   

			}
		};
		//Tarih Seçimlerini Yapıyor.
		Button basBtn = (Button) this.findViewById(R.id.ButTopluMesai_Baslangic);
		// These listeners replace the ones set earlier on the same buttons, so the pickers are
		// what actually open.
		basBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				// The dialog always opens on today's date, not on the date already shown in the
				// field.
				DatePickerDialog pic = new DatePickerDialog(TopluIzinGiris.this, Baslangicdate,  
						now.get(Calendar.YEAR) ,
						now.get(Calendar.MONTH),
						now.get(Calendar.DAY_OF_MONTH));
				pic.show();
			}
		});
		final Button bitBtn = (Button) this.findViewById(R.id.ButTopluMesai_Bitis);
		bitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				DatePickerDialog pic = new DatePickerDialog(TopluIzinGiris.this, Bitisdate, now .get(Calendar.YEAR) ,
						now.get(Calendar.MONTH),
						now.get(Calendar.DAY_OF_MONTH));
				pic.show();
			}

		});

	}  

}
