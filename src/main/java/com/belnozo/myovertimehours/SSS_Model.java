package com.belnozo.myovertimehours;

/**
 * One holiday row of TatilGunleri: its date (dd-MM-yyyy) and its note.
 */
class SSS_Model {

    private String cTarih = "";
    private String cBaslik = "";

    public String getTarih() {
        return cTarih;
    }

    public void setTarih(String cTarih) {
        this.cTarih = cTarih;
    }

    public String getbaslik() {
        return cBaslik;
    }

    public void setsssbaslik(String cBaslik) {
        this.cBaslik = cBaslik;
    }
}
