package com.cybera.ball.shape;

import com.threed.jpct.SimpleVector;

/**
 * A square facing the viewer, splits by splits quads.
 */
public class PlaneShape extends Shape {

	public PlaneShape(int splits) {
		super(1, splits, splits);
	}

	@Override
	protected SimpleVector pointAt(int face, float u, float v) {
		return new SimpleVector(SIZE * (2 * u - 1), SIZE * (2 * v - 1), 0);
	}
}
