/*
 * Binds a raw list of YeniRapor_Model records to ListView rows inflated from raporsatiriyeni. Each
 * row shows a space-padded month value, the hours, three leave figures in days and an hourly leave
 * figure, each with a Turkish unit suffix. getCount and getView work together so that an empty
 * list still yields one row, whose first label reads "...". Rows are recycled through a ViewHolder
 * kept in the view's tag, and each bound row gets a click listener that carries its position.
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

class CustomListeAdapterKI extends BaseAdapter  implements View.OnClickListener {
    /** Declaring Variables **/
    private Activity activity;
    /**
     * Raw list; getView casts its elements to YeniRapor_Model, so any other element type fails
     * with a ClassCastException when its row is drawn.
     */
    private ArrayList data;
    public Resources res;
    /**
     * Shared scratch field that every bound row overwrites, so after a layout pass it holds the
     * model of the row drawn last.
     */
    YeniRapor_Model tempValues=null;
    int i=0;

    /**
     * Static, so each new adapter instance replaces the inflater for all instances; it is taken
     * from the activity passed to the constructor.
     */
    private static LayoutInflater inflater=null;

	/*************  CustomListeAdapterKI Constructor *****************/
    public CustomListeAdapterKI(Activity a, ArrayList data, Resources res) {


        /********** Take passed values **********/
        this.activity = a;
        this.data=data;
        this.res = res;

        /***********  Layout inflator to call external xml layout  ***********/
        inflater = ( LayoutInflater )activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /******** What is the size of Passed Arraylist Size ************/
    public int getCount() {
        // An empty list still reports one row so the ListView shows a placeholder; getView checks
        // data.size() again to tell that row apart from a real record.
        if(data.size()<=0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the model, so code that needs the record must
        // index data directly.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class ViewHolder{
        public TextView txtAy ;
        public TextView txtMesai ;
        public TextView txtUcretliIzin;
        public TextView txtUcretsizIzin;
        public TextView txtRaporluIzin;
        public TextView txtSaatliIzin;

    }

    /****** Depends upon data size called for each row , Create each ListView row *****/
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        DecimalFormat dec = new DecimalFormat("#.00", dfs);
        // A fresh view is inflated and its labels are looked up once; a recycled view reuses the
        // holder stored in its tag instead of repeating findViewById.
        if(convertView==null){
            /****** Inflate raporsatiriyeni.xml file for each row *******/
            vi = inflater.inflate(R.layout.raporsatiriyeni, null);
            /****** View Holder Object to contain raporsatiriyeni.xml file elements ******/
            holder = new ViewHolder();
            holder.txtAy = (TextView) vi.findViewById(R.id.LblAy);
            holder.txtMesai = (TextView) vi.findViewById(R.id.LblRaporMesai);
            holder.txtUcretliIzin = (TextView) vi.findViewById(R.id.lblUcretliIzin);
            holder.txtUcretsizIzin = (TextView) vi.findViewById(R.id.lblUcretsizIzin);
            holder.txtRaporluIzin = (TextView) vi.findViewById(R.id.lblRaporluIzin);
            holder.txtSaatliIzin= (TextView) vi.findViewById(R.id.lblSaatlikIzin);

        /************  Store holder as the view's tag ************/
            vi.setTag( holder );
        }
        else
            holder=(ViewHolder)vi.getTag();

        // Placeholder row for an empty list: only the first label is set, so the other labels keep
        // whatever text the layout or a recycled row left in them.
        if(data.size()<=0)
        {
            holder.txtAy.setText("...");

        }
        else
        {
            /***** Get each Model object from Arraylist ********/
            tempValues=null;
            tempValues = ( YeniRapor_Model ) data.get( position );

            /************  Set Model values in Holder elements ***********/
            String sgoster = String.valueOf(tempValues.getAy());
            // The loop runs from the current length through 12 inclusive, so a one-character value
            // gains 12 spaces and ends 13 characters long; values of 12 or more characters are
            // left unchanged.
            if (sgoster.length()<12){
                for (int i1 = sgoster.length(); i1 <= 12; i1++) {
                    sgoster=sgoster+" ";
                }
            }
            holder.txtAy.setText(sgoster);
            sgoster=tempValues.getMesai().toString();
            // An empty hours string becomes "0" so that Double.valueOf does not throw; non-empty
            // text must itself parse as a number.
            if (!sgoster.isEmpty()) {
                dec.setDecimalSeparatorAlwaysShown(false);
            } else sgoster="0";
            Double mm=Double.valueOf(sgoster);
            // String.valueOf on a Double always includes a decimal part, so a stored 8 displays as
            // "8.0 saat" and 7.5 as "7.5 saat".
            sgoster=String.valueOf(mm)+" saat";
            holder.txtMesai.setText(sgoster);
            // Each leave value is boxed into a Double and printed with its decimal part, so 2
            // becomes "2.0 gün"; the hourly leave uses saat instead.
            sgoster=Double.valueOf(tempValues.getUcretliIzin()).toString()+" gün";
            holder.txtUcretliIzin.setText(sgoster);
            sgoster=Double.valueOf(tempValues.getUcretsizIzin()).toString()+" gün";
            holder.txtUcretsizIzin.setText(sgoster);
            sgoster=Double.valueOf(tempValues.getRaporIzin()).toString()+" gün";
            holder.txtRaporluIzin.setText(sgoster);
            sgoster=Double.valueOf(tempValues.getSaatliIzin()).toString()+" saat";
            holder.txtSaatliIzin.setText(sgoster);

        /************  Set item click listener for Rows in ListView ************/
            vi.setOnClickListener(new OnItemClickListener(position));
        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked");
    }

    /*********  Called when Item click in ListView ************/
    private class OnItemClickListener implements View.OnClickListener{
        /**
         * Position of the row this listener was created for, fixed at bind time.
         */
        private int mPosition;

        OnItemClickListener(int position){
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            }
        }
}
