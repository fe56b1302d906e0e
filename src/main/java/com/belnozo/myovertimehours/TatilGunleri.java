/*
 * Shows the holiday dates stored in the tatilgunleri table as a list and lets the user add, edit
 * or delete them through a popup. onCreate sets up the ad banner, opens the database and fills
 * CustomListViewValuesArr through setListData. onWindowFocusChanged records the screen point p
 * that the popup is placed from. The add button and onItemClick store the chosen date and text in
 * cSeciliTarih and cSeciliBaslik before opening the popup. Save and delete write to the table,
 * then call setListData again so the list is rebuilt from the database.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class TatilGunleri extends Activity {

	ListView list;
	CustomListeAdapterSSS adapter;
	/**
	 * Rows shown in the list, one SSS_Model per table row; setListData clears and refills it, and
	 * onItemClick indexes into it by list position.
	 */
	private ArrayList<SSS_Model> CustomListViewValuesArr = new ArrayList<SSS_Model>(); // dizi tanımlanıyor.
	
	/**
	 * Screen position of RelativeLayout1, set in onWindowFocusChanged; while it is still null, the
	 * add button and onItemClick open no popup.
	 */
	Point p;
	Resources res;	
	private SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper ;
	clsFunctions MyFunc = new clsFunctions();	
	private ReklamIslemleri cReklam;
	/**
	 * Date (dd-MM-yyyy) and text of the entry being edited; empty values mean a new entry, so the
	 * popup keeps the picker's own date.
	 */
	private String cSeciliTarih = "",cSeciliBaslik="";
	private com.google.android.gms.ads.AdView bannerReklam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tatilgunleri);
		cReklam = new ReklamIslemleri(getBaseContext());

		// The banner is loaded and shown only while GetReklamDurumu reports false; otherwise it is
		// hidden.
		if (!cReklam.GetReklamDurumu()) {
			AdView adView = (AdView) this.findViewById(R.id.lyreklam);
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice("0205FE1D09B092B0D328458BB58E3F8B")
			.build();
			adView.loadAd(adRequest);        
			adView.setVisibility(View.VISIBLE);        
			bannerReklam = (AdView) this.findViewById(R.id.lyreklam);
			adView.setAdListener(new AdListener() {      
				// Once the user opens the ad, the banner is hidden and the state is reported
				// through SetReklamDurumu.
				public void onAdOpened() {              
					bannerReklam.setVisibility(View.GONE);
					cReklam.SetReklamDurumu();
				}
			}); 	
		} else { 		
			bannerReklam  = (AdView) this.findViewById(R.id.lyreklam);
			bannerReklam.setVisibility(View.GONE);
		}


		mDbHelper = new DatabaseHelper(this);
		mDbHelper.openDataBase();
		mDb = mDbHelper.getReadableDatabase();
		mDb.setLocale(new Locale("tr"));

		// Resources Çağırılıyor.
		res = getResources();
		list = (ListView) findViewById(R.id.listSssGrupDetay);
		setListData();
		// setListData opens and closes its own connection, so this readable handle is closed right
		// after the first load.
		mDb.close();

		// Liste Ayarlanıyor.
		adapter = new CustomListeAdapterSSS(this,CustomListViewValuesArr,getResources());
		list.setAdapter(adapter);

		Button ButtonTatilGunuEkle = (Button) findViewById(R.id.ButTatilGunuEkle);
		ButtonTatilGunuEkle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {		

				// Clears the selection so the popup opens as a new entry.
				cSeciliTarih = "";
				cSeciliBaslik = "";
				if(p!=null)//point object for screen location. 
					showPopupIzin(TatilGunleri.this,p);
			}

		});

	}
	/**
	 * Builds the popup, fills it from cSeciliTarih and cSeciliBaslik, and wires its cancel, save
	 * and delete buttons; the popup is placed relative to the given point.
	 */
	private void showPopupIzin(final Activity context, Point p) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Sizes are raw pixels taken from the display, so on a 1080x1920 screen the popup is
		// 1050x1860.
		final int popupWidth = (dm.widthPixels-30);
		final int popupHeight = (dm.heightPixels-60);
		LinearLayout viewGroup = (LinearLayout) context.findViewById(R.id.popupTatilGunu); // popup kök görünümü

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);// popup_tatilgunu yerleşimi şişiriliyor
		View layout = layoutInflater.inflate(R.layout.popup_tatilgunu,viewGroup);

		final PopupWindow popup = new PopupWindow(context);
		popup.setContentView(layout);
		popup.setWidth(popupWidth);
		popup.setHeight(popupHeight);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.PopupWindowAnimation);
		// A background drawable is set so the focusable popup can be dismissed by an outside touch
		// or the back key.
		popup.setBackgroundDrawable(new BitmapDrawable());
		int OFFSET_X = 10;
		int OFFSET_Y = 10;  //set popup location
		// With NO_GRAVITY the x and y are screen coordinates from the top-left corner, here 10 px
		// right of and below p.
		popup.showAtLocation(layout, Gravity.NO_GRAVITY, p.x+OFFSET_X, p.y+OFFSET_Y);

		DatePicker dPickerKararTarih = (DatePicker)layout.findViewById(R.id.datePicker1); 
		EditText txtizinNot = (EditText)layout.findViewById(R.id.txtizinNot); 

		SQLiteDatabase mDbWrite = mDbHelper.getWritableDatabase();
		mDbWrite.setLocale(new Locale("tr"));

		// The substrings assume the stored dd-MM-yyyy form: characters 0-2 are the day, 3-5 the
		// month and 6-10 the year.
		if (cSeciliTarih != "") {
			int cYear = Integer.valueOf(cSeciliTarih.substring(6,10).toString());
			// DatePicker months are zero-based, so a stored month of 03 becomes 2.
			int cMonth = Integer.valueOf(cSeciliTarih.substring(3,5).toString()) - 1;
			int cDay = Integer.valueOf(cSeciliTarih.substring(0,2).toString());	
			dPickerKararTarih.updateDate(cYear, cMonth, cDay);		
		}
		txtizinNot.setText(cSeciliBaslik);
		Button  ButtonizinVazgec = (Button) layout.findViewById(R.id.butizinVazgec);
		ButtonizinVazgec.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				popup.dismiss();
			}
		});	

		Button  ButizinKaydet = (Button) layout.findViewById(R.id.ButizinKaydet);
		ButizinKaydet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {		
				View vgroup = popup.getContentView();
				DatePicker dpTarih = (DatePicker)vgroup.findViewById(R.id.datePicker1); 
				EditText txtizinNot = (EditText)vgroup.findViewById(R.id.txtizinNot); 

				String cGun="",cTarih = "";
				// Day and month are zero-padded so the stored text is always dd-MM-yyyy; day 7
				// with picker month 2 gives "07-03-" followed by the year.
				if  (dpTarih.getDayOfMonth()<10) 
					cGun = "0" + dpTarih.getDayOfMonth(); 
				else 
					cGun = dpTarih.getDayOfMonth() + "";

				if ((dpTarih.getMonth() + 1) < 10) 
					cTarih = cGun + "-0" + (dpTarih.getMonth()+1);
				else 
					cTarih = cGun + "-" + (dpTarih.getMonth()+1);

				cTarih = cTarih + "-" + dpTarih.getYear(); 
				// Apostrophes become backticks so the note cannot end the quoted SQL literal
				// early.
				String cAciklama = txtizinNot.getText().toString().replace("'", "`");

				TextView txtUyariMesaji = (TextView) vgroup.findViewById(R.id.txtUyariMesaji);
				SQLiteDatabase mDbWrite = mDbHelper.getWritableDatabase();
				mDbWrite.setLocale(new Locale("tr"));			
				//Kaydetme İşlemini Yap.
				mDbWrite.execSQL("DELETE FROM tatilgunleri WHERE Tarih='" 
						+ cTarih + "'");

				// Entries saved from this screen always get TatilTuru 9.
				mDbWrite.execSQL("INSERT INTO tatilgunleri " +
						"(Tarih,TatilTuru,Aciklama) VALUES ('" +
						cTarih + "',9,'" + cAciklama + "')");
				mDbWrite.close();
				// Reloads the list so the saved row appears in its sorted place.
				setListData(); 
				popup.dismiss();
			}
		});

		Button  ButizinSil = (Button) layout.findViewById(R.id.butizinSil);
		ButizinSil.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {		

				SQLiteDatabase mDbWrite = mDbHelper.getWritableDatabase();
				mDbWrite.setLocale(new Locale("tr"));			
				//Silme İşlemini Yap.
				mDbWrite.execSQL("DELETE FROM tatilgunleri WHERE Tarih='" +
						cSeciliTarih + "'");
				mDbWrite.close();
				setListData();
				popup.dismiss();
			}
		});


	} 

	/**
	 * Reloads every row from the table into CustomListViewValuesArr and attaches a new adapter, so
	 * it can be called after any write.
	 */
	public void setListData()
	{

		SQLiteDatabase mDbWrite = mDbHelper.getWritableDatabase();
		mDbWrite.setLocale(new Locale("tr")); 
		//SQL Olustutuluyor.
		String SQLSt = "SELECT Tarih,Aciklama FROM tatilgunleri " +
				"ORDER BY substr(Tarih,7,4) DESC," +
				"substr(Tarih,4,2) DESC," +
				"substr(Tarih,1,2) ASC";	

		Cursor cOkumaListe = mDbWrite.rawQuery(SQLSt, null);
		// Clearing first keeps repeated calls from adding duplicate rows.
		CustomListViewValuesArr.clear(); //Listeyi Temizliyor.

		// Cursor Dolarsa...
		if (cOkumaListe.getCount() > 0) 
			if (cOkumaListe.moveToFirst())
				do {
					// TamListeye Yaziliyor...
					final SSS_Model sched = new SSS_Model();
					sched.setTarih(cOkumaListe.getString(cOkumaListe.getColumnIndex("Tarih")));            	
					sched.setsssbaslik(cOkumaListe.getString(cOkumaListe.getColumnIndex("Aciklama")));
					CustomListViewValuesArr.add(sched);
				} while (cOkumaListe.moveToNext());

		cOkumaListe.close();
		mDbWrite.close();
		// Listeyi Bildir.
		adapter = new CustomListeAdapterSSS(this,CustomListViewValuesArr,getResources());
		list.setAdapter( adapter );
	} 

	@SuppressWarnings("deprecation")
	public void onWindowFocusChanged(boolean hasFocus) {  
		// Runs on every focus change, so p follows the layout's current screen position and is not
		// set until the window first gains focus.
		int[] location = new int[2];
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		// Ekrandaki konumu buluyor.
		relativeLayout.getLocationOnScreen(location);
		//i sonrası için point objesini hazırlıyor.
		p = new Point();
		p.x = location[0];
		p.y = location[1];
	}


	public void onItemClick(int pPosition) {
		// pPosition must be a valid index into CustomListViewValuesArr, which matches the
		// adapter's order.
		SSS_Model tempValues = CustomListViewValuesArr.get(pPosition);
		cSeciliTarih = tempValues.getTarih();
		cSeciliBaslik = tempValues.getbaslik();


		if(p!=null)//point object for screen location. 
			showPopupIzin(TatilGunleri.this,p);

	}






}
