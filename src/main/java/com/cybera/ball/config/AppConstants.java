package com.cybera.ball.config;

public class AppConstants {
	/**
	 * Longest name the rename box takes, as the name dialog caps its own box.
	 */
	public static final int LENGHTFILTER = 30;
}
