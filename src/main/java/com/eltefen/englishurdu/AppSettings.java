/*
 * Shared static display defaults: text size, text and heading colours, and background colour.
 */
package com.eltefen.englishurdu;

import android.graphics.Color;

public class AppSettings {
	
	public static int txt_size=25;
	public static int txt_color=Color.WHITE;
	public static int text_heading_color=Color.LTGRAY;	
	public static int bck_color= Color.LTGRAY;	
	
}
