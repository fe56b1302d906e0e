/*
 * Holds one report row: a year and month as ints and five text values, each read and written
 * through a plain getter and setter with no checks. The texts start as empty strings and the ints
 * as zero, so a getter returns null only after its setter was given null.
 */
package com.belnozo.myovertimehours;

class YeniRapor_Model {

	private int cYil = 0;
	private int cAy = 0;
	private String cMesai = "";
	private String cUcretliIzin = "";
	private String cUcretsizIzin = "";
	private String cRaporIzin = "";
	private String cSaatliIzin = "";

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
}
