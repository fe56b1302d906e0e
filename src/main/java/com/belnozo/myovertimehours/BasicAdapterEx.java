/*
 * ArrayAdapter that shows each Model_Arr's getbilgi text in a row_gereklibilgiler layout and
 * shades even-positioned rows grey to give striped lists.
 */
package com.belnozo.myovertimehours;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class BasicAdapterEx extends ArrayAdapter<Model_Arr> {

    private final Context context;
    /**
     * The same list is passed to the superclass; getView reads each label from it by position.
     */
    private final ArrayList<Model_Arr> itemsArrayList;

    public BasicAdapterEx(Context context,ArrayList<Model_Arr> itemsArrayList) {

        super(context, R.layout.row_gereklibilgiler, itemsArrayList);

        this.context = context;
        this.itemsArrayList = itemsArrayList;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Rebuild all rows afresh ignoring convertView
        View cuRowView = inflater.inflate(R.layout.row_gereklibilgiler, parent, false);

        // Even rows (0, 2, 4, ...) get RGB 219,220,219, and odd rows keep the layout's background.
        // Because every row is inflated fresh, a grey view is never reused at an odd position.
        if(position % 2 == 0){
            cuRowView.setBackgroundColor(Color.rgb(219,220,219));
        }

        TextView labelView = (TextView) cuRowView.findViewById(R.id.label);

        labelView.setText(this.itemsArrayList.get(position).getbilgi());

 return cuRowView;
    }
}
