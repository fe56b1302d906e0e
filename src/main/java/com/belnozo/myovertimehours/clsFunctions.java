/*
 * Converts between dd.MM.yyyy strings and Date objects, formats numbers and counts time between
 * dates. convertToDate is the common parser used by getLocaleDate and CalisilanKidemSuresi, and
 * GetCurrentDate and DatetoString produce the format it reads. getSayisalDeger and getDoubleDeger
 * share the df formatter and each change its flags, so its settings depend on earlier calls.
 */
package com.belnozo.myovertimehours;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class clsFunctions {
	
	public clsFunctions(){
		
	}
	
	DecimalFormatSymbols dfs = new DecimalFormatSymbols();
	
	DecimalFormat df = new  DecimalFormat("#", dfs);
	DecimalFormat dfsonuc = new  DecimalFormat("#,##0.00", dfs );
	
	/**
	 * Formats with the whole-number pattern and parses back, so the result is rounded with
	 * DecimalFormat's default half-even rule: 2.6 gives 3.0 and 2.5 gives 2.0; empty text gives
	 * 0.0.
	 */
	public Double getSayisalDeger(String metin)
	{

		if(metin.isEmpty())
			return 0.0;
		df.setDecimalSeparatorAlwaysShown(false);
		return  Double.valueOf(df.format(Double.valueOf(metin)));
	}
	
	/**
	 * The result is Double.valueOf of the text itself; the flags set on df do not affect it but
	 * stay on df for later calls.
	 */
	public Double getDoubleDeger(String metin)
	{
		if(metin.isEmpty())
			return 0.0;
		df.setGroupingUsed(false);
		df.setDecimalSeparatorAlwaysShown(true);
		
        return  Double.valueOf(metin);
	}
	
	

	/**
	 * Two decimals with grouping in the default locale, so 1234.5 becomes 1,234.50 where comma
	 * groups and dot marks decimals.
	 */
	public String FormatliSayi(double tutar)
	{

		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		DecimalFormat nf = new DecimalFormat("#,##0.00", dfs );	     
		return nf.format(tutar);
	    
	}
	/**
	 * The first date minus the second in whole days, truncated toward zero, plus 2: a first date
	 * three days after the second gives 5.
	 */
	public int gunSayisi(Date xbas,Date xbit){

		int Gun = (int)((xbas.getTime()-xbit.getTime())/(1000*60*60*24));
		return Gun + 2;
	}

	public String DatetoString(Date myDate)
	{
		String gun =   String.valueOf(myDate.getDate());
		if(gun.length()<2)
			gun = "0"+gun;
		
		String ay =   String.valueOf(myDate.getMonth() + 1);
		if(ay.length()<2)
			ay= "0"+ay;
		
		String yil = String.valueOf(myDate.getYear() + 1900) ;
		
		String DateStr =  gun +"."+ ay +"."+ yil;
		return DateStr;
	}

	/**
	 * Reads positions 0-1, 3-4 and 6-9 and ignores the separators; the time of day stays at the
	 * moment of the call. Text shorter than 10 characters throws, and a day past the month's end
	 * rolls into the next month.
	 */
	@SuppressWarnings("deprecation")
	public Date convertToDate(String Tarih)
	{
		Date myDate = new Date();
		// Ay/yil degisirken gun tasmasin diye once ayin ilk gunune cekilir
		myDate.setDate(1);
		myDate.setYear(Integer.valueOf( Tarih.substring(6, 10))-1900);
		myDate.setMonth(Integer.valueOf(Tarih.substring(3, 5))-1);
		myDate.setDate(Integer.valueOf(Tarih.substring(0, 2)));
		
		return myDate;
	}
	public boolean isThisDateValid(String dateToValidate, String dateFromat){
		 
		// Null gives false, and so does any text the strict parser rejects, such as month 13.
		if(dateToValidate == null){
			return false;
		}
 
		SimpleDateFormat sdf = new SimpleDateFormat(dateFromat);
		sdf.setLenient(false);
 
		try {
 
			//if not valid, it will throw ParseException
			Date date = sdf.parse(dateToValidate);
			System.out.println(date);
 
		} catch (ParseException e) {
 
			e.printStackTrace();
			return false;
		}
 
		return true;
	}

	public String GetCurrentDate()
	{

		final Date myDate = new Date(System.currentTimeMillis());
		String strDay = String.valueOf(myDate.getDate());
		String strMonth = String.valueOf(myDate.getMonth()+1);
		String strYear = String.valueOf(myDate.getYear()+1900);
		if(strDay.length()<2)
			strDay = "0"+strDay;
		if(strMonth.length()<2)
			strMonth= "0"+strMonth;			
		String date = strDay +"."+strMonth +"."+strYear;
		return date;
	}
	

	public String getMonthName(int Month)
	{
		DateFormatSymbols symbols = new DateFormatSymbols(Locale.getDefault());
		String[] monthNames = symbols.getMonths();

		// Month is 1 to 12; the array starts at January.
		return monthNames[Month - 1];

	}
	public String getLocaleDate(String DateStr)
	{
		java.text.DateFormat df1 = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM);
		long millis = convertToDate(DateStr).getTime();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		String dat = df1.format(cal.getTime());
		return dat;
	}
	/**
	 * The first weekday comes from the default locale as a Calendar constant such as
	 * Calendar.SUNDAY or Calendar.MONDAY; clear does not change it.
	 */
	public int getLocalFirstDayofWeek()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		return calendar.getFirstDayOfWeek();
		}
	/**
	 * Counts whole years, then months, then days; probe c stays one step ahead and startDate
	 * advances only while c has not passed the end. Day 15 of month 1 to day 20 of month 3 a year
	 * later gives 1 year, 2 months, 5 days; an end before the start gives zeros.
	 */
	public KidemSuresi CalisilanKidemSuresi(String TarihAl,String TarihIstaf, Context mcontext)
	{
		KidemSuresi myKidem=new KidemSuresi();

		Date dateAl = convertToDate(TarihAl);
		Date dateBV = convertToDate(TarihIstaf);
		Calendar startDate = Calendar.getInstance();
		startDate.setTime(dateAl);
		Calendar endDate = Calendar.getInstance();
		endDate.setTime(dateBV);

		int years = 0;
		int months = 0;
		int days = 0;//create a temp date and move to the next year
		Calendar c = Calendar.getInstance();
		c.setTime(startDate.getTime());
		c.add(Calendar.YEAR, 1);
		while(c.compareTo(endDate) <= 0){
			startDate.add(Calendar.YEAR, 1);
			c.add(Calendar.YEAR, 1);
			years += 1;
		}//move back one year and add a month until go over
		c.setTime(startDate.getTime());

		c.add(Calendar.MONTH, 1);

		while(c.compareTo(endDate) <= 0){
			startDate.add(Calendar.MONTH, 1);
			c.add(Calendar.MONTH, 1);
			months += 1;
		}//move back one month and add a day until go over
		c.setTime(startDate.getTime());

		c.add(Calendar.DAY_OF_MONTH, 1);
		while(c.compareTo(endDate) <= 0){
			startDate.add(Calendar.DAY_OF_MONTH, 1);
			c.add(Calendar.DAY_OF_MONTH, 1);
			days += 1;
		}
		myKidem.setYil(years);
		myKidem.setAy(months);
		myKidem.setGun(days);
		return myKidem;
	}		
	/**
	 * Each ASCII digit is swapped for the Arabic-Indic digit of the same value by indexing the
	 * table with the digit minus '0'; other characters pass through unchanged.
	 */
	public String replaceArabicNumbers2(String number) {
		char[] arabic = { '\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669' }; // Arabic numbers
		StringBuilder persian = new StringBuilder();

		for (int i = 0; i < number.length(); i++) {
			if (number.charAt(i) >= '0' && number.charAt(i) <= '9') {
				persian.append(arabic[number.charAt(i) - '0']);
			} else {
				persian.append(number.charAt(i));
			}
		}
		return persian.toString();
	}

	class KidemSuresi
	{
		private int nYil = 0;
		private int nAy = 0;
		private int nGun = 0;

		public int getYil() {
			return nYil;
		}
		public void setYil(int nYil) {
			this.nYil = nYil;
		}   
		public int getAy() {
			return nAy;
		}
		public void setAy(int nAy) {
			this.nAy = nAy;
		}
		public int getGun() {
			return nGun;
		}
		
		public void setGun(int nGun) {
			this.nGun = nGun;
		}		
	}

}
