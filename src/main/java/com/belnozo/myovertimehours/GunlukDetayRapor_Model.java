/*
 * Plain value holder for one report row: a year, month and day as ints plus ten text fields, each
 * with a getter and a setter. Every field starts at 0 or an empty string, so a getter for a field
 * never set returns that default and not null. Setters store what they are given without any
 * check.
 */
package com.belnozo.myovertimehours;

class GunlukDetayRapor_Model {

    /**
     * The date is kept as three separate ints, so nothing here makes sure they form a real
     * calendar date.
     */
    private int cYil = 0, cAy = 0, cGun = 0;
    /**
     * Mesai, Katsayi and Sure are kept as text; any parsing or formatting of them is left to the
     * caller.
     */
    private String cMesai = "", cKatsayi = "", cSure = "";
    /**
     * These four are independent strings; nothing here relates one to another or to the date.
     */
    private String cUcretliIzin = "", cUcretsizIzin = "", cRaporIzin = "", cSaatliIzin = "";
    /**
     * The two description strings are free text and are stored exactly as given.
     */
    private String cMesaiAciklama = "", cIzinAciklama = "";

    public int getYil() {
        return cYil;
    }

    public void setYil(int cYil) {
        this.cYil = cYil;
    }

    public int getAy() {
        return cAy;
    }

    public void setAy(int cAy) {
        this.cAy = cAy;
    }

    public int getGun() {
        return cGun;
    }

    public void setGun(int cGun) {
        this.cGun = cGun;
    }

    public String getMesai() {
        return cMesai;
    }

    public void setMesai(String cMesai) {
        this.cMesai = cMesai;
    }

    public String getKatsayi() {
        return cKatsayi;
    }

    public void setKatsayi(String cKatsayi) {
        this.cKatsayi = cKatsayi;
    }

    public String getSure() {
        return cSure;
    }

    public void setSure(String cSure) {
        this.cSure = cSure;
    }

    public String getUcretliIzin() {
        return cUcretliIzin;
    }

    public void setUcretliIzin(String cUcretliIzin) {
        this.cUcretliIzin = cUcretliIzin;
    }

    public String getUcretsizIzin() {
        return cUcretsizIzin;
    }

    public void setUcretsizIzin(String cUcretsizIzin) {
        this.cUcretsizIzin = cUcretsizIzin;
    }

    public String getRaporIzin() {
        return cRaporIzin;
    }

    public void setRaporIzin(String cRaporIzin) {
        this.cRaporIzin = cRaporIzin;
    }

    public String getSaatliIzin() {
        return cSaatliIzin;
    }

    public void setSaatliIzin(String cSaatliIzin) {
        this.cSaatliIzin = cSaatliIzin;
    }

    public String getMesaiAciklama() {
        return cMesaiAciklama;
    }

    public void setMesaiAciklama(String cMesaiAciklama) {
        this.cMesaiAciklama = cMesaiAciklama;
    }

    public String getIzinAciklama() {
        return cIzinAciklama;
    }

    public void setIzinAciklama(String cIzinAciklama) {
        this.cIzinAciklama = cIzinAciklama;
    }
}
