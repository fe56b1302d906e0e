/*
 * Binds a raw list of YeniRapor_Model summary records to ListView rows inflated from
 * raporsatiriyeni. Each row is titled as a yearly or monthly total and shows hours and leave
 * figures, with units taken from string resources. When the list is empty, getCount reports one
 * row and getView fills it with "..."; otherwise each row is bound from the record at its
 * position. Rows are recycled through a ViewHolder kept in the view's tag. Tapping a bound row
 * passes its position to onItemClick on the hosting activity, which must be a RaporYeni3.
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

class CustomListeAdapterOzet extends BaseAdapter  implements View.OnClickListener {

    /**
     * Declaring Variables
     **/
    private Activity activity;
    /**
     * Raw list; getView casts its elements to YeniRapor_Model, so another element type fails with
     * a ClassCastException.
     */
    private ArrayList data;
    public Resources res;
    /**
     * Scratch model shared across getView calls; it is reset and refetched on every bind and ends
     * up holding the last row drawn.
     */
    YeniRapor_Model tempValues = null;
    int i = 0;

    /**
     * Static, so constructing another adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;

    /*************
     * CustomListeAdapterOzet Constructor
     *****************/
    public CustomListeAdapterOzet(Activity a, ArrayList d, Resources resLocal) {

        /********** Take passed values **********/
        activity = a;
        data = d;
        res = resLocal;

        /*********** Layout inflator to call external xml layout ***********/
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /******** What is the size of Passed Arraylist Size ************/
    public int getCount() {

        // An empty list still reports one placeholder row; getView tests data.size() again to
        // decide whether to show "..." or a record.
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position, not the model; callers must look the record up in data themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class ViewHolder {

        public TextView txtAy;
        public TextView txtMesai;
        public TextView txtUcretliIzin;
        public TextView txtUcretsizIzin;
        public TextView txtRaporluIzin;
        public TextView txtSaatliIzin;
        /**
         * Looked up from LblAyDetay when a row is inflated, but getView sets no text on it.
         */
        public TextView txtAyDetay;

    }

    /****** Depends upon data size called for each row , Create each ListView row *****/
    public View getView(int position, View cvView, ViewGroup parent) {

        View vi = cvView;
        ViewHolder holder;
        // A fresh clsFunctions is created on every getView call, and here it is used only for
        // getMonthName.
        clsFunctions MyFunc = new clsFunctions();
       DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        DecimalFormat dec = new DecimalFormat("#.00", dfs);
        tempValues = null;
        // getCount() reports one row for an empty list, so there may be nothing to fetch
        if (data.size() > 0) {
            tempValues = (YeniRapor_Model) data.get(position);
        }
        // Only a fresh view is inflated and given a holder; a recycled view supplies its stored
        // holder through getTag.
        if (cvView == null) {

            /****** Inflate raporsatiriyeni.xml file for each row *******/
            vi = inflater.inflate(R.layout.raporsatiriyeni, null);

            /****** View Holder Object to contain raporsatiriyeni.xml file elements ******/

            holder = new ViewHolder();
            holder.txtAyDetay = (TextView) vi.findViewById(R.id.LblAyDetay);
            holder.txtAy = (TextView) vi.findViewById(R.id.LblAy);
            holder.txtMesai = (TextView) vi.findViewById(R.id.LblRaporMesai);
            holder.txtUcretliIzin = (TextView) vi.findViewById(R.id.lblUcretliIzin);
            holder.txtUcretsizIzin = (TextView) vi.findViewById(R.id.lblUcretsizIzin);
            holder.txtRaporluIzin = (TextView) vi.findViewById(R.id.lblRaporluIzin);
            holder.txtSaatliIzin = (TextView) vi.findViewById(R.id.lblSaatlikIzin);

            /************ Store holder as the view's tag ************/
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // In the placeholder row only the title label is set; the other labels keep text from the
        // layout or from a recycled row.
        if (data.size() <= 0) {
            holder.txtAy.setText("...");


        } else {
            /***** Get each Model object from Arraylist ********/
            tempValues = null;
            tempValues = (YeniRapor_Model) data.get(position);

            /************ Set Model values in Holder elements ***********/
            String sgoster = "";
            // The title is built in two steps. A positive year gives the year plus the
            // yearly-total label. A positive month replaces that with the year, the month name and
            // the monthly-total label on three lines. If both are zero or negative, the title
            // stays empty.
            if (tempValues.getYil()>0) {

                sgoster = String.valueOf(tempValues.getYil())+"\n"+ activity.getResources()
                        .getString(R.string.YillikToplam) ;
            }
            if (tempValues.getAy()>0) {
                sgoster = String.valueOf(tempValues.getYil())+"\n"+MyFunc.getMonthName(tempValues.getAy())+"\n"+ activity.getResources()
                        .getString(R.string.AylikToplam) ;
            }

            holder.txtAy.setText(sgoster);
            // Empty hours text is turned into "0" so that Double.valueOf does not throw; any other
            // text must parse as a number.
            sgoster = tempValues.getMesai().toString();
            if (sgoster.isEmpty()){
                sgoster = "0";
            }else{
                dec.setDecimalSeparatorAlwaysShown(false);
            }
            Double mm = Double.valueOf(sgoster);
            // Double text always has a decimal part, so 8 hours shows as 8.0 followed by the
            // localized hours unit.
            sgoster = String.valueOf(mm) + " " + activity.getResources()
                    .getString(R.string.sSaat);
            holder.txtMesai.setText(sgoster);
            // String concatenation calls toString on the boxed Double just like the explicit calls
            // below, so a value of 2 appears as 2.0 followed by the localized day unit.
            sgoster = Double.valueOf(tempValues.getUcretliIzin()) + " " + activity.getResources()
                    .getString(R.string.sGun);
            holder.txtUcretliIzin.setText(sgoster);
            sgoster = Double.valueOf(tempValues.getUcretsizIzin()).toString() + " " + activity.getResources()
                    .getString(R.string.sGun);
            holder.txtUcretsizIzin.setText(sgoster);
            sgoster = Double.valueOf(tempValues.getRaporIzin()).toString() + " " + activity.getResources()
                    .getString(R.string.sGun);
            holder.txtRaporluIzin.setText(sgoster);
            sgoster = Double.valueOf(tempValues.getSaatliIzin()).toString() + " " + activity.getResources()
                    .getString(R.string.sSaat);
            holder.txtSaatliIzin.setText(sgoster);

            /************ Set item click listener for Rows in ListView ************/
            vi.setOnClickListener(new OnItemClickListener(position));
        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked");
    }

    /********* Called when Item click in ListView ************/
    private class OnItemClickListener implements View.OnClickListener {
        /**
         * Row position captured when the listener was created.
         */
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            ((RaporYeni3) activity).onItemClick(mPosition);

        }
    }

}
