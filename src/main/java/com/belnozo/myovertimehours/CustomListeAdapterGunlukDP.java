/*
 * Fills a ListView with one row per GunlukDetayRapor_Model, using the same raporsatirigunluk row
 * layout and ViewHolder recycling as CustomListeAdapterGunluk. Each row shows a date label, the
 * overtime value, three leave counts as whole numbers with the sGun unit, SaatliIzin with the
 * sSaat unit and two optional descriptions. An empty list still reports one row, whose label shows
 * ... as a placeholder.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

class CustomListeAdapterGunlukDP extends BaseAdapter implements View.OnClickListener {

    /*********** Declare Used Variables *********/
    private static LayoutInflater inflater;
    private Activity activity;
    /**
     * Raw list read by position; getView casts each element to GunlukDetayRapor_Model.
     */
    private ArrayList data;

    public Resources res;
    GunlukDetayRapor_Model tempValues = null;
    int i = 0;
    /************* CustomAdapter Constructor *****************/
    public CustomListeAdapterGunlukDP(Activity a, ArrayList d, Resources resLocal) {
        super();
        activity = a;
        data = d;
        res = resLocal;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /******** What is the size of Passed Arraylist Size ************/
    public int getCount() {

        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the model.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class ViewHolder {

        public TextView txtAyDetay;
        public TextView txtAy;
        public TextView txtMesai;
        public TextView txtUcretliIzin;
        public TextView txtUcretsizIzin;
        public TextView txtRaporluIzin;
        public TextView txtSaatliIzin;
        public TextView txtMesaiAciklamasi;
        public TextView txtIzinAciklamasi;
    }

    /******************* Adapter get View Method is Called here *********************/
    public View getView(int position, View convertView, ViewGroup parent) {
        clsFunctions clsF = new clsFunctions();

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
        DecimalFormat cFormat = new DecimalFormat("#.00",otherSymbols);


        View vi = convertView;
        ViewHolder holder;
        tempValues = null;


        /**************  Layout inflator to call external xml layout () **********************/
        if (convertView == null) {

            vi = inflater.inflate(R.layout.raporsatirigunluk, null);

            /******** View Holder Object to contain raporsatirigunluk.xml file elements ************/

            holder = new ViewHolder();
            holder.txtAyDetay = (TextView) vi.findViewById(R.id.LblAyDetay);
            holder.txtAy = (TextView) vi.findViewById(R.id.LblAy);
            holder.txtMesai = (TextView) vi.findViewById(R.id.LblRaporMesai);
            holder.txtUcretliIzin = (TextView) vi.findViewById(R.id.lblUcretliIzin);
            holder.txtUcretsizIzin = (TextView) vi.findViewById(R.id.lblUcretsizIzin);
            holder.txtRaporluIzin = (TextView) vi.findViewById(R.id.lblRaporluIzin);
            holder.txtSaatliIzin = (TextView) vi.findViewById(R.id.lblSaatlikIzin);
            holder.txtMesaiAciklamasi = (TextView) vi.findViewById(R.id.LblRaporMesaiAciklamasi);
            holder.txtIzinAciklamasi = (TextView) vi.findViewById(R.id.LblRaporIzinAciklamasi);

            /************  Set holder with LayoutInflater ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // Placeholder row: only the label is set, and data.get is not called for it.
        if (data.size() <= 0) {
            holder.txtAy.setText("...");
        } else {

            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            tempValues = (GunlukDetayRapor_Model) data.get(position);

            /************  Set Model values in Holder elements ***********/
            String tmpVal="";
            // Date parts of 0 or less are skipped. A model with only a month and a year gives the
            // month name and then the year, with a leading space.
            if (tempValues.getGun()>0) {
               tmpVal =String.valueOf(tempValues.getGun());
            }
            if (tempValues.getAy()>0) {
                tmpVal = tmpVal +" " + clsF.getMonthName(tempValues.getAy());
            }
            if (tempValues.getYil()>0) {
                tmpVal = tmpVal +" " + String.valueOf(tempValues.getYil());
            }
            holder.txtAy.setText(tmpVal);

            String vMesai= tempValues.getMesai().toString();
            // An empty overtime string is shown as 0; a trailing space follows the value.
            if (vMesai.isEmpty()) vMesai="0";

            holder.txtMesai.setText(vMesai + " ");
            // The three day counts go through Integer.parseInt, so they print without a decimal
            // part, such as 2 followed by the sGun word. Their strings must hold whole numbers, or
            // parseInt throws NumberFormatException.
            holder.txtUcretliIzin.setText(Integer.parseInt(tempValues.getUcretliIzin()) + " "+activity.getResources().getString(R.string.sGun));
            holder.txtUcretsizIzin.setText(Integer.parseInt(tempValues.getUcretsizIzin()) + " "+activity.getResources().getString(R.string.sGun));
            holder.txtRaporluIzin.setText(Integer.parseInt(tempValues.getRaporIzin()) + " "+activity.getResources().getString(R.string.sGun));
            // SaatliIzin goes through Double, so it keeps a decimal point, as in 1.5 or 2.0,
            // followed by the sSaat word.
            holder.txtSaatliIzin.setText(Double.valueOf(tempValues.getSaatliIzin()).toString() +" "+  activity.getResources().getString(R.string.sSaat));

            // An empty description hides its field; a recycled row shows it again for a description.
            if (tempValues.getMesaiAciklama().toString().isEmpty()) {
                holder.txtMesaiAciklamasi.setVisibility(View.GONE);
            }
            else
            {
                holder.txtMesaiAciklamasi.setVisibility(View.VISIBLE);
                holder.txtMesaiAciklamasi.setText(tempValues.getMesaiAciklama().toString()+" ");
            }

            if (tempValues.getIzinAciklama().toString().isEmpty()) {
                holder.txtIzinAciklamasi.setVisibility(View.GONE);
            }
            else
            {
                holder.txtIzinAciklamasi.setVisibility(View.VISIBLE);
                holder.txtIzinAciklamasi.setText(tempValues.getIzinAciklama().toString()+" ");
            }

            // A new listener carrying the row position is attached on each bind; its onClick does
            // nothing.
            vi.setOnClickListener(new OnItemClickListener(position));
        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        // Only writes a verbose log line.
        Log.v("CustomAdapter", "=====Row button clicked");
    }

    /********* Called when Item click in ListView ************/
    private class OnItemClickListener implements View.OnClickListener {
        /**
         * Position captured when the row was bound.
         */
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
        }
    }
}
