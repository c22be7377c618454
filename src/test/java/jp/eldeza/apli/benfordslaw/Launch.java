/*
 * Builds the activity through its full setup, writes the texts of the content view to standard
 * output depth first with button labels in square brackets, then renders the whole window into a
 * PNG file.
 */
package jp.eldeza.apli.benfordslaw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, the host that stands in for a device here: launches MainActivity,
 * prints the texts of its main screen and draws the screen into target/main-screen.png. Run it
 * with the start command in README.md; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Walks the tree in preorder, so a parent's text comes before its children's; a Button is also
     * a TextView and so is printed once, bracketed.
     */
    private static void print(View v) {
        if (v instanceof TextView) {
            System.out.println((v instanceof android.widget.Button ? "[" : "") + ((TextView) v).getText()
                    + (v instanceof android.widget.Button ? "]" : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        print(a.findViewById(android.R.id.content));
        // The bitmap takes the size of the decor view that setup has already laid out.
        Bitmap bmp = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bmp));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen drawn into target/main-screen.png");
    }
}
