package com.cybera.ball.config;

public class AppConstants {
	/**
	 * Longest text the name box and the rename box take.
	 */
	public static final int LENGHTFILTER = 30;
}
