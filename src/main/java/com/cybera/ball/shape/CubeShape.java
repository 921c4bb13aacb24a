package com.cybera.ball.shape;

import com.threed.jpct.SimpleVector;

/**
 * A cube whose six sides each carry the whole texture, splits by splits quads.
 */
public class CubeShape extends Shape {

	public CubeShape(int splits) {
		super(6, splits, splits);
	}

	/**
	 * Faces 0 to 2 lie at -SIZE on the x, y and z axis, faces 3 to 5 at +SIZE.
	 */
	@Override
	protected SimpleVector pointAt(int face, float u, float v) {
		float[] point = new float[3];
		int axis = face % 3;
		point[axis] = face < 3 ? -SIZE : SIZE;
		point[(axis + 1) % 3] = SIZE * (2 * u - 1);
		point[(axis + 2) % 3] = SIZE * (2 * v - 1);
		return new SimpleVector(point[0], point[1], point[2]);
	}
}
