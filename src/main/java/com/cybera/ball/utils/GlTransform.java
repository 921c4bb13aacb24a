package com.cybera.ball.utils;

import javax.microedition.khronos.opengles.GL;

/**
 * Interface for the implementation of GL Transformations.
 */
interface GlTransform {

	/**
	 * Actual transformation method.
	 * 
	 * @param gl GL object
	 */
	public GL transform(GL gl);
}
