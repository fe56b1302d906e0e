/*
 * Wraps one string set by the constructor or setTarih and read by getbilgi.
 */
package com.belnozo.myovertimehours;

public class Model_Arr {

    private String Bilgi = null;

    public String getbilgi() {
        return Bilgi;
    }

    public void setTarih(String tarih) {
        Bilgi = tarih;
    }

    public Model_Arr(String bilgi) {
        Bilgi = bilgi;
    }
}
