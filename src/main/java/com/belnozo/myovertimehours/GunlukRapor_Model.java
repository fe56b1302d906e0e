/*
 * Plain value holder for one report row: a year, month and day as ints plus seven text fields,
 * each with a getter and a setter. Unlike GunlukDetayRapor_Model, it has no Katsayi or Sure.
 * Fields start at 0 or an empty string, so a getter for an unset field never returns null, and
 * setters store values unchecked.
 */
package com.belnozo.myovertimehours;

class GunlukRapor_Model {

    /**
     * The three date parts are separate ints with no validation, all starting at 0.
     */
    private int cYil = 0, cAy = 0, cGun = 0;
    private String cMesai = "";
    /**
     * These four strings are independent and start empty.
     */
    private String cUcretliIzin = "", cUcretsizIzin = "", cRaporIzin = "", cSaatliIzin = "";
    /**
     * Free-text descriptions, stored as given.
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
