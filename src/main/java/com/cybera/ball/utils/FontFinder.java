package com.cybera.ball.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the installed fonts: file path -> family name, as FontNameReader reads it.
 */
public class FontFinder {

	public static String[] fontFolders = {"/system/fonts", "/system/font", "/data/fonts"};

	/**
	 * The fonts of fontFolders when they were last read; the settings screen and the renderer ask
	 * several times, so the files are read again only when fontFolders changes.
	 */
	private static String[] readFolders;
	private static HashMap<String, String> fonts;

	/**
	 * Files that FontNameReader can't read are left out.
	 */
	public static synchronized HashMap<String, String> getFontMap() {
		if (readFolders == fontFolders)
			return fonts;
		fonts = new HashMap<String, String>();
		readFolders = fontFolders;
		FontNameReader reader = new FontNameReader();
		for (String folder : fontFolders) {
			File[] files = new File(folder).listFiles();
			if (files == null)
				continue;
			for (File file : files) {
				String name = reader.getFontFamilyName(file.getAbsolutePath());
				if (name != null)
					fonts.put(file.getAbsolutePath(), name);
			}
		}
		return fonts;
	}

	public static Map<String, String> getFontNames() {
		return getFontMap();
	}
}
