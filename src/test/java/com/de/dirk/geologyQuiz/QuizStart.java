/*
 * Starts the app on a 400 by 720 dp screen, prints every visible text and writes a PNG of the
 * whole window. print walks the view tree depth first and prints each TextView that is shown.
 * Buttons are printed too, because they are TextViews.
 */
package com.de.dirk.geologyQuiz;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, left out of the default test run: starts the app in its host,
 * Robolectric, prints the texts on the screen and saves the screen as target/quiz.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class QuizStart {

	@Test
	public void start() throws Exception {
		View screen = QuizActivityTest.launch().getWindow().getDecorView();
		// Runs pending main-thread work so that layout is done and the decor view has a size
		// before drawing.
		shadowOf(Looper.getMainLooper()).idle();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must already exist.
		try (FileOutputStream out = new FileOutputStream("target/quiz.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
		// The instanceof check in the condition skips the loop for views that have no children.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
