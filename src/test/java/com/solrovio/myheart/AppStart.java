package com.solrovio.myheart;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: launches the app as a device would, from the package's launch intent,
 * runs the looper past the splash, creates the activity it starts, saves that screen as
 * target/start-screen.png and prints its visible texts. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Registers the accelerometer and sound info before any screen is created.
		Host.prepare(app);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Opens the launch activity, waits until it starts the next one, then opens that one.
		Activity screen = open(Host.nextStarted(open(launch)));

		View root = screen.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so the decor view must already be laid
		// out, which setup() does.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which under Maven is the module.
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + screen.getLocalClassName() + ": " + png.getAbsolutePath());
		printTexts(root);
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component in the intent; a launch intent and a started intent both
		// carry one.
		return Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	private static void printTexts(View view) {
		// Tested before ViewGroup. TextViews that are hidden or empty print nothing, and their
		// subtree is not searched.
		if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
