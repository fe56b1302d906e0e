/*
 * Saves one set of hours, minutes and a note to every day of a chosen date range in one step. Two
 * text views hold the start and end dates as dd.MM.yyyy strings, set at start-up and by the date
 * picker listeners; the save handler parses them with clsFunctions.convertToDate and walks the
 * range day by day. Each day gets a coefficient from Hesaplar chosen by weekday, or the KatsayiRT
 * column when the date is listed in tatilgunleri, and then replaces that date's rows in Mesailer.
 * The database opened in onCreate is shared by the handlers and closed on cancel or after saving.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TopluMesaiGiris extends Activity {

	public Context mcontext;
	/**
	 * Supplies the date string helpers; both date views must stay in dd.MM.yyyy form because
	 * convertToDate reads day, month and year at fixed character positions.
	 */
	clsFunctions MyFunc = new clsFunctions();
	Calendar myCal = Calendar.getInstance();
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	private ReklamIslemleri cReklam;

	private TextView txtBasTarih;
	private TextView txtBitTarih;

	private int currentYear;
	private int currentMonth;
	private int currentDay;

	static final int DATE_DIALOG_ID = 0;
	static final int TIME_DIALOG_ID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.toplu_mesaigiris);

		mcontext = this;
		/*
		 * Veritabanının kurulup , sorgular için ayarların yapılması.
		 */
		mDbHelper = new DatabaseHelper(this);
		// The helper's database is opened first, then a readable handle is kept in mDb; the
		// Turkish locale sets how SQLite collates text on this connection.
		mDbHelper.openDataBase();
		mDb = mDbHelper.getReadableDatabase();
		mDb.setLocale(new Locale("tr"));
		/*
		 * Reklam Islemleri
		 */

		LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.ButtonLayoutMesai);
		LinearLayout uyariLayout = (LinearLayout) findViewById(R.id.UyariLayoutMesai);
		cReklam = new ReklamIslemleri(getBaseContext());
		// Exactly one of the two layouts is visible: buttonLayout when GetReklamDurumu returns
		// true, uyariLayout otherwise.
		if (!cReklam.GetReklamDurumu()) // Reklam gosterilmiyorsa...
		{
			buttonLayout.setVisibility(View.GONE);
			uyariLayout.setVisibility(View.VISIBLE);
		} else {
			buttonLayout.setVisibility(View.VISIBLE);
			uyariLayout.setVisibility(View.GONE);
		}

		Button butBaslangic = (Button) findViewById(R.id.ButTopluMesai_Baslangic);
		Button butBitis = (Button) findViewById(R.id.ButTopluMesai_Bitis);
		txtBasTarih = (TextView) findViewById(R.id.TxtTopluMesai_Baslangic);
		txtBitTarih = (TextView) findViewById(R.id.TxtTopluMesai_Bitis);
		final EditText txt_ToplumesaiNot = (EditText) findViewById(R.id.txtToplumesaiNot);

		TextView lblBaslik = (TextView) findViewById(R.id.lblBaslik);
		lblBaslik.setText(" Mesai Giri\ufffdi");

		txtBasTarih.setText("01.01.2015");
		txtBitTarih.setText("01.01.2015");
        // GetCurrentDate returns today as dd.MM.yyyy and replaces the text set just above, so the
        // end date starts as today.
        txtBitTarih.setText(MyFunc.GetCurrentDate()); //Bitis tarih(Bugun)
        //Baslangic: bu ayin ilk gunu
        String BasDatestring ="01."+txtBitTarih.getText().toString().substring(3, 5) +"."+ txtBitTarih.getText().toString().substring(6, 10);
        txtBasTarih.setText( BasDatestring);

		final Calendar c = Calendar.getInstance();
		currentYear = c.get(Calendar.YEAR);
		currentMonth = c.get(Calendar.MONTH);
		currentDay = c.get(Calendar.DAY_OF_MONTH);
		EditText txt_saat = (EditText) findViewById(R.id.TxtMesaiSure);
		EditText txt_dakika = (EditText) findViewById(R.id.TxtMesaiSuredakika);

		// Shows the soft keyboard as soon as the screen opens; the cancel and save handlers hide
		// it again before finishing.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		// A view keeps only its last click listener, so this and the next listener are replaced
		// further down in onCreate by ones that open a DatePickerDialog directly.
		butBaslangic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDialog(DATE_DIALOG_ID);
			}
		});
		butBitis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDialog(DATE_DIALOG_ID);
			}
		});

		// Vazgec
		Button ButIptal = (Button) findViewById(R.id.ButTopluMesaiVazgec);
		ButIptal.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
				mDb.close();
				finish();
			}
		});

		// Kaydet
		Button ButKaydet = (Button) findViewById(R.id.ButTopluMesaiKaydet);
		ButKaydet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditText txt_saat = (EditText) findViewById(R.id.TxtMesaiSure);
				EditText txt_dakika = (EditText) findViewById(R.id.TxtMesaiSuredakika);
				TextView txtMesaj = (TextView) findViewById(R.id.txtUyariMesaji);

				String value = txt_saat.getText().toString();
				String value_dk = txt_dakika.getText().toString();

				// Empty fields count as zero so Double.valueOf does not throw on them; text that
				// is not a number still throws NumberFormatException.
				if (txt_saat.getText().toString().length() == 0) {
					value = "0";
				}
				if (txt_dakika.getText().toString().length() == 0) {
					value_dk = "0";
				}
				double dakika = Double.valueOf(value_dk);
				double saat = Double.valueOf(value);
				// saatstr is the double's text, so an hours entry of 2 is stored in Sure as 2.0.
				String saatstr = String.valueOf(saat);
				String dakikastr_copy = String.valueOf(value_dk);
				// With no hours, no minutes and no note there is nothing to save, so the warning
				// is shown and the screen stays open.
				if (saat == 0 && dakika == 0 && txt_ToplumesaiNot.getText().length()==0) {
					txtMesaj.setText(getResources().getString(
							R.string.UyariMesaji));
					return;
				}
				// Single quotes become backticks because the note is placed between quotes inside
				// the INSERT text.
				String Mnotlar = txt_ToplumesaiNot.getText().toString()
						.replace("'", "`");

				// Collects column 1 of every tatilgunleri row into one space-separated string,
				// with dots turned into dashes so each date matches the dd-MM-yyyy text built for
				// tarih and the contains check below can find it.
				String arrayStr = "";
				Cursor c = mDb.rawQuery("SELECT * FROM tatilgunleri ", null);
				if (c.getCount() > 0 && c.moveToFirst()) {
					do {
						arrayStr += " "
								+ c.getString(1).toString().replace(".", "-");
					} while (c.moveToNext());
				}
				c.close();

				Date startDate = MyFunc
						.convertToDate(txtBasTarih.getText().toString());
				Date endDate = MyFunc
						.convertToDate(txtBitTarih.getText().toString());
				Calendar cal = Calendar.getInstance();
				cal.setTime(startDate);
				Calendar ecal = Calendar.getInstance();
				ecal.setTime(endDate);
				int GunKatsayiTuru = 0;
				String tarih = null;
				double gunKatsayi = 1;
				// The start moves back one day because the loop adds a day before using it, so the
				// first processed day is the start date; the loop runs on to the end date itself,
				// and the break below stops after it.
				cal.add(Calendar.DATE, -1);
				while (cal.before(ecal)) {
					cal.add(Calendar.DATE, 1); // Gun Artir
					SimpleDateFormat outputs = new SimpleDateFormat(
							"dd-MM-yyyy", new Locale("tr"));
					// tarih in dd-MM-yyyy form is the key for the Mesailer delete and insert, and
					// the text searched for in the holiday list.
					tarih = outputs.format(cal.getTime());

					// The weekday name comes out in the device's language, so it is compared both
					// with the valDay resources and with English names below.
					String formattedDate = android.text.format.DateFormat
							.format("EEEE", MyFunc.convertToDate(tarih)).toString();

					gunKatsayi = 1;
					// Katsayi sutunu: 0-6 haftanin gunleri, 7 resmi tatil
					GunKatsayiTuru = 1;

					// Each match sets a column index into the Hesaplar query, valDay1 giving 0 up
					// to valDay7 giving 6; a name that matches nothing keeps the default 1.
					if (formattedDate.equals(getResources().getString(
							R.string.valDay1))) {
						GunKatsayiTuru = 0;
					}
					if (formattedDate.equals(getResources().getString(
							R.string.valDay2))) {
						GunKatsayiTuru = 1;
					}
					if (formattedDate.equals(getResources().getString(
							R.string.valDay3))) {
						GunKatsayiTuru = 2;
					}
					if (formattedDate.equals(getResources().getString(
							R.string.valDay4))) {
						GunKatsayiTuru = 3;
					}
					if (formattedDate.equals(getResources().getString(
							R.string.valDay5))) {
						GunKatsayiTuru = 4;
					}
					if (formattedDate.equals(getResources().getString(
							R.string.valDay6))) {
						GunKatsayiTuru = 5;
					}
					if (formattedDate.equals(getResources().getString(
							R.string.valDay7))) {
						GunKatsayiTuru = 6;
					}

					// English names are checked after the resources and win when both match;
					// Monday maps to 0 and Sunday to 6, the same order as the selected columns.
					if (formattedDate.toLowerCase().equals("monday"))
						GunKatsayiTuru = 0;
					if (formattedDate.toLowerCase().equals("tuesday"))
						GunKatsayiTuru = 1;
					if (formattedDate.toLowerCase().equals("wednesday"))
						GunKatsayiTuru = 2;
					if (formattedDate.toLowerCase().equals("thursday"))
						GunKatsayiTuru = 3;
					if (formattedDate.toLowerCase().equals("friday"))
						GunKatsayiTuru = 4;
					if (formattedDate.toLowerCase().equals("saturday"))
						GunKatsayiTuru = 5;
					if (formattedDate.toLowerCase().equals("sunday"))
						GunKatsayiTuru = 6;

					// A listed holiday overrides the weekday with index 7, the KatsayiRT column,
					// whatever day of the week it falls on.
					if (arrayStr.contains(tarih)) {
						GunKatsayiTuru = 7;
					}

					SQLiteDatabase db = mDbHelper.getWritableDatabase();
					db.setLocale(new Locale("tr"));

					Cursor cursor = db
							.rawQuery(
									"SELECT Katsayi_pazartesi,Katsayi_Sali,Katsayi_Carsamba,Katsayi_Persembe,Katsayi_Cuma,Katsayi_Cumartesi,Katsayi_Pazar,KatsayiRT FROM Hesaplar ",
									null);
					// Each row read overwrites gunKatsayi, so with several rows the last one wins;
					// with no rows the coefficient stays at 1.
					if (cursor.getCount() > 0 && cursor.moveToFirst()) {
						do {
							gunKatsayi = Double.valueOf(cursor
									.getString(GunKatsayiTuru).toString());

						} while (cursor.moveToNext());
					}
					cursor.close();

					if (dakikastr_copy.length() > 0) {
						double dakika2 = 0;
						if (dakikastr_copy.length() > 0) {
							dakika2 = (Integer.parseInt(dakikastr_copy))
									* gunKatsayi;
						}

					}

					// Tarihe gore mesai sil...
					db.execSQL("DELETE FROM Mesailer WHERE Tarih='" + tarih
							+ "'");

					// Yeni Mesai
					// kaydet...
					if (saat > 0 || dakika > 0 || Mnotlar.length() > 0) {
						// Sure receives the hours text and Dakika the parsed minutes, while
						// KatsayiTuru and Katsayi record which coefficient column was used and its
						// value.
						db.execSQL("INSERT INTO Mesailer (Tarih,Sure,Notlar,KatsayiTuru,Katsayi,Dakika) VALUES ('"
								+ tarih
								+ "',"
								+ saatstr
								+ ",'"
								+ Mnotlar
								+ "',"
								+ GunKatsayiTuru
								+ ","
								+ gunKatsayi
								+ "," + dakika + ")");
					}

					// The end date is re-read and formatted like tarih, so the loop stops once the
					// end day has been written.
					if (tarih
							.contains(outputs.format(MyFunc
											.convertToDate(txtBitTarih.getText()
													.toString())))) {
						break;
					}
				}

				mDb.close();

				Toast.makeText(getApplicationContext(), "Process completed",
						Toast.LENGTH_SHORT).show();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
				finish();

			}
		});

		DatePickerDialog.OnDateSetListener Baslangicdate = new DatePickerDialog.OnDateSetListener() {

			// monthOfYear is 0-based, so 1 is added, and day and month are padded to two digits:
			// day 5 with monthOfYear 2 gives 05.03 and the year, the dd.MM.yyyy form convertToDate
			// reads.
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				String day = String.valueOf(dayOfMonth);
				if (day.length() < 2) {
					day = "0" + day;
				}
				String month = String.valueOf(monthOfYear + 1);
				if (month.length() < 2) {
					month = "0" + month;
				}

				String strYear = String.valueOf(year);

				txtBasTarih.setText(day + "." + month + "." + strYear);

			}
		};
		DatePickerDialog.OnDateSetListener Bitisdate = new DatePickerDialog.OnDateSetListener() {

			// Builds the end date the same way and writes it to txtBitTarih, which the save loop
			// reads for its stop test.
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

				String day = String.valueOf(dayOfMonth);
				if (day.length() < 2) {
					day = "0" + day;
				}
				String month = String.valueOf(monthOfYear + 1);
				if (month.length() < 2) {
					month = "0" + month;
				}

				String strYear = String.valueOf(year);

				txtBitTarih.setText(day + "." + month + "." + strYear);

			}
		};

		// Opens the picker at today's date, not at the date currently shown, and sends the pick to
		// Baslangicdate.
		butBaslangic.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				int mYear = c.get(Calendar.YEAR);
				int mMonth = c.get(Calendar.MONTH);
				int mDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog mDatePicker = new DatePickerDialog(
						TopluMesaiGiris.this, Baslangicdate, mYear, mMonth,
						mDay);

				mDatePicker.show();

			}
		});
		butBitis.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();
				int mYear = c.get(Calendar.YEAR);
				int mMonth = c.get(Calendar.MONTH);
				int mDay = c.get(Calendar.DAY_OF_MONTH);

				DatePickerDialog mDatePicker = new DatePickerDialog(
						TopluMesaiGiris.this, Bitisdate, mYear, mMonth, mDay);

				mDatePicker.show();

			}
		});

	}
}
