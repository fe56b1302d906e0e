/*
 * Settings menu that lists the coefficient and recording-sound titles, each prefixed with a space,
 * in a ListView drawn by BasicAdapterEx. Tapping a row opens the activity that matches its
 * position: 0 opens AyarlarMesaiKatsayilari and 1 opens AyarlarKayitSesleri. Branches for
 * positions 2 and 3 name the backup and reminder screens.
 */
package com.belnozo.myovertimehours;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class AyarlarYeni extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.ayarlarmenu);
        // The order in which rows are added fixes the positions tested in the click listener.
        ArrayList<Model_Arr> data = new ArrayList<Model_Arr>();
        data.add(new Model_Arr(" " + getResources().getString(R.string.KatsayiBaslik)));
        data.add(new Model_Arr(" " + getResources().getString(R.string.KayitSesiBaslik)));
        BasicAdapterEx adapter = new BasicAdapterEx(this, data);
        ListView listView = (ListView)findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            // The position checks are separate ifs, and each position matches at most one of them.
            public void onItemClick(AdapterView parent, View v, int position, long id) {

                if(position == 0) {
                    Intent i = new Intent();
                    // Each screen is started with an explicit class through the application
                    // context.
                    i.setClass(AyarlarYeni.this.getApplicationContext(), AyarlarMesaiKatsayilari.class);
                    startActivity(i);
                }
                if(position == 1) {
                    Intent i = new Intent();
                    i.setClass(AyarlarYeni.this.getApplicationContext(), AyarlarKayitSesleri.class);
                    startActivity(i);
                }
                if(position == 2) {
                    Intent i = new Intent();
                    i.setClass(AyarlarYeni.this.getApplicationContext(), AyarlarYedekleme.class);
                    startActivity(i);
                }
                if(position == 3) {
                    Intent i = new Intent();
                    i.setClass(AyarlarYeni.this.getApplicationContext(), AyarlarHatirlatici.class);
                    startActivity(i);
                }

            }
        } );
    }

}
