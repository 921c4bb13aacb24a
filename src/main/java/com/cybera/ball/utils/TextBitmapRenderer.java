/*
 * Fills a 1024x512 black bitmap with rows of the given text repeated in random sizes and colors,
 * for use as a sphere texture. Each row is built in two passes. The first picks a color and size
 * for each word until the row is full. The second redraws those words with the leftover width
 * shared out as equal gaps. The static size bounds are recomputed from the settings on every call.
 */
package com.cybera.ball.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.cybera.ball.SphereSettings;
import com.threed.jpct.RGBColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TextBitmapRenderer {
	/**
	 * Shared by all callers and overwritten at each call: a setting of 30 gives a maximum of 50
	 * and a minimum of 10.
	 */
	public static int maxTextSize = 50;
	public static int minTextSize = 10;

	public static Bitmap renderText(String text, int size, RGBColor sphereColor, Typeface typeface, Context context) {
		maxTextSize = SphereSettings.getTextSize(context) + 20;
		minTextSize = maxTextSize / 5;
		if (text == null || text.length() < 3) { //draw something any time...
			text = "min";
		}
		if (text.length() > 30) { //but not too much
			text = text.substring(0, 20);
		}

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);

		paint.setTypeface(typeface);
		paint.setTextSize(maxTextSize);
		Rect maxRect = new Rect();

		// Row height comes from a fixed sample at the maximum size, so it is the same for any text
		// and fits the largest word.
		paint.getTextBounds("HOLA WWW", 0, "HOLA WWW".length(), maxRect);

		paint.setTextSize(minTextSize);
		int textWidth = (int) paint.measureText(text);
		int textHeight = maxRect.height();

		Bitmap bitmap = Bitmap.createBitmap(1024, 512, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);

		// With a row height of 40, this gives 12 rows, and the 32 spare pixels are split as a 16
		// pixel top margin.
		int rows = bitmap.getHeight() / textHeight;
		int rowsTop = (bitmap.getHeight() % textHeight) / 2;

		Random rnd = new Random();
		for (int row = 0; row < rows; row++) {
			int i = 0;
			List<Integer> sizes = new ArrayList<Integer>();
			List<Integer> colors = new ArrayList<Integer>();
			while (i < bitmap.getWidth() - textWidth) {
				// Blends the sphere color toward white: at 0.25, a red of 200 becomes 241.
				float percentage = (float) rnd.nextInt(100) / 100;
				paint.setColor(Color.rgb(
						(int) (sphereColor.getRed() * percentage + 255 * (1f - percentage)),
						(int) (sphereColor.getGreen() * percentage + 255 * (1f - percentage)),
						(int) (sphereColor.getBlue() * percentage + 255 * (1f - percentage))));
				colors.add(paint.getColor());

				//Random text size between the minimum and the maximum
				int textSize = (int) ((float) rnd.nextInt(100) / 100 * (maxTextSize - minTextSize)) + minTextSize;
				paint.setTextSize(textSize);

				int widthLimit = bitmap.getWidth() - i;
				// A word that would overrun the row is shrunk one step at a time until it fits the
				// remaining width.
				while (paint.measureText(text) > widthLimit) {
					textSize--;
					paint.setTextSize(textSize);
				}
				sizes.add((int) paint.getTextSize());
				i += paint.measureText(text);
			}
			int blankSpace = bitmap.getWidth() - i;
			// A single word still gets one gap, so all the spare space falls after it.
			int gaps = sizes.size() > 1 ? sizes.size() - 1 : 1;
			int spaceBetwWords = blankSpace / gaps;

			//Now that the sizes are measured, the words are spread over the row with the remaining space between them
			i = 0;
			for (int j = 0; j < sizes.size(); j++) {
				paint.setTextSize(sizes.get(j));
				paint.setColor(colors.get(j));
				int offset = (int) paint.measureText(text);

				canvas.drawText(text, i, rowsTop + row * textHeight + textHeight - 2, paint);
				i += offset + spaceBetwWords;
			}
		}

		return bitmap;
	}
}
