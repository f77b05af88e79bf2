/*
 * Each system property falls back to a default: 57 percent, 4200 mV, 300 tenths of a degree,
 * plugged value 2, 1500000 µA, and MainActivity. The activity name is prefixed with the app
 * package and must name an Activity subclass.
 */
package com.talsafen.tabclasses;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: does the device's part (battery state from -Dlevel, -Dvoltage,
 * -Dtemperature, -Dplugged, -Dcurrent in microamperes), starts -Dactivity on a phone-sized
 * screen, prints the texts on screen and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Device.battery(Integer.getInteger("level", 57), Integer.getInteger("voltage", 4200),
				Integer.getInteger("temperature", 300), Integer.getInteger("plugged", 2));
		Device.current(Integer.getInteger("current", 1500000));
		Activity activity = Device.start(Class.forName("com.talsafen.tabclasses."
				+ System.getProperty("activity", "MainActivity")).asSubclass(Activity.class));

		View screen = activity.getWindow().getDecorView();
		print(screen);
		// The bitmap is sized from the decor view, which start has already laid out; NATIVE
		// graphics mode makes the drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative, so the file lands in the target folder under the working
		// directory.
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// isShown skips texts inside hidden views and empty texts are left out; children are
		// visited in order, depth first.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
