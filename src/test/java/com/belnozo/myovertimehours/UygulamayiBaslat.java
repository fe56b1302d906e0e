package com.belnozo.myovertimehours;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (not a test): launches MainActivity under Robolectric, its host here, and saves
 * a picture of its screen as target/mesailerim.png, whose path it prints. See the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UygulamayiBaslat {

    @Test
    public void baslat() throws Exception {
        MainActivity ana = Robolectric.buildActivity(MainActivity.class).setup().get();
        View ekran = ana.getWindow().getDecorView();
        Bitmap resim = Bitmap.createBitmap(ekran.getWidth(), ekran.getHeight(), Bitmap.Config.ARGB_8888);
        ekran.draw(new Canvas(resim));
        File png = new File("target/mesailerim.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            resim.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Ekran görüntüsü: " + png);
    }
}
