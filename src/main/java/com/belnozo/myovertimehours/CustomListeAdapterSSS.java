package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List adapter for TatilGunleri, built from SSS_Model items: each row shows a holiday's date and
 * note, and a click on it hands its position to TatilGunleri.onItemClick.
 */
class CustomListeAdapterSSS extends BaseAdapter {

    /*********** Declare Used Variables *********/
    private static LayoutInflater inflater;
    private Activity activity;
    private ArrayList data;

    public Resources res;
    SSS_Model tempValues = null;

    /************* CustomAdapter Constructor *****************/
    public CustomListeAdapterSSS(Activity a, ArrayList d, Resources resLocal) {
        super();
        activity = a;
        data = d;
        res = resLocal;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /******** An empty list still shows one "..." row ************/
    public int getCount() {
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /********* Create a holder Class to contain inflated xml file elements *********/
    public static class ViewHolder {
        public TextView txtTarih;
        public TextView txtAciklama;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.tatilgunu_satiri, null);
            holder = new ViewHolder();
            holder.txtTarih = (TextView) vi.findViewById(R.id.LblTatilTarihi);
            holder.txtAciklama = (TextView) vi.findViewById(R.id.LblTatilAciklama);
            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        if (data.size() <= 0) {
            holder.txtTarih.setText("...");
            holder.txtAciklama.setText("");
            vi.setOnClickListener(null);
        } else {
            tempValues = (SSS_Model) data.get(position);
            holder.txtTarih.setText(tempValues.getTarih());
            holder.txtAciklama.setText(tempValues.getbaslik());

            /************  Set item click listener for Rows in ListView ************/
            vi.setOnClickListener(new OnItemClickListener(position));
        }
        return vi;
    }

    /********* Called when Item click in ListView ************/
    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            ((TatilGunleri) activity).onItemClick(mPosition);
        }
    }
}
