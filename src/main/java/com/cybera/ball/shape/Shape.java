package com.cybera.ball.shape;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * A textured mesh made of faces, each a grid of quads that the whole texture covers.
 */
public abstract class Shape extends Object3D {

	/**
	 * Half the width of every shape.
	 */
	public static final float SIZE = 10f;

	protected Shape(int faces, int columns, int rows) {
		super(faces * columns * rows * 2);
		for (int face = 0; face < faces; face++) {
			for (int column = 0; column < columns; column++) {
				for (int row = 0; row < rows; row++) {
					float u0 = (float) column / columns, u1 = (float) (column + 1) / columns;
					float v0 = (float) row / rows, v1 = (float) (row + 1) / rows;
					SimpleVector a = pointAt(face, u0, v0), b = pointAt(face, u1, v0);
					SimpleVector c = pointAt(face, u1, v1), d = pointAt(face, u0, v1);
					addTriangle(a, u0, v0, d, u0, v1, b, u1, v0);
					addTriangle(b, u1, v0, d, u0, v1, c, u1, v1);
				}
			}
		}
	}

	/**
	 * The point of the face at texture coordinates u, v, each from 0 to 1.
	 */
	protected abstract SimpleVector pointAt(int face, float u, float v);

	public void addToWorld(World world) {
		world.addObject(this);
	}
}
