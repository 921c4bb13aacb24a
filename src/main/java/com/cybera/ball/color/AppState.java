package com.cybera.ball.color;

/**
 * State shared by MainSphereActivity and SphereSettings. The minute fields hold -1 until a prompt
 * has been timed.
 */
public class AppState {
	public static int savedMinute = -1;
	public static int savedSecond = -1;
	public static int lastSettingsMinute = -1;
	public static int settingsState;

	public static boolean adsPending;
	public static boolean settingsPending;
	public static boolean adsAllowed;
	public static boolean inEu;
	public static boolean adLoaded;
	public static boolean adsEnabled;
}
