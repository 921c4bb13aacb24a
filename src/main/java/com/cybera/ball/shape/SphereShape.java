package com.cybera.ball.shape;

import android.content.Context;

import com.threed.jpct.SimpleVector;

/**
 * A globe: the texture wraps it once around, from pole to pole. Each split adds eight columns and
 * four rows of quads.
 */
public class SphereShape extends Shape {

	public SphereShape(int splits, Context context) {
		super(1, splits * 8, splits * 4);
	}

	@Override
	protected SimpleVector pointAt(int face, float u, float v) {
		double longitude = u * 2 * Math.PI;
		double latitude = v * Math.PI;
		return new SimpleVector((float) (SIZE * Math.sin(latitude) * Math.cos(longitude)),
				(float) (SIZE * Math.cos(latitude)),
				(float) (SIZE * Math.sin(latitude) * Math.sin(longitude)));
	}
}
