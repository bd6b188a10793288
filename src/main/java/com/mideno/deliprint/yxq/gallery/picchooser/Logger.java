/*
 * Debug logging that sends each line to logcat under one fixed tag and also appends it, prefixed
 * with the local time, to a log file at the external storage root. The string overload does all
 * output; the Throwable and Cursor overloads only break their input into lines for it. A single
 * static writer is opened on first use, shared by all calls and flushed after every line.
 */
package com.mideno.deliprint.yxq.gallery.picchooser;

import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class Logger {
	private static final String APP = "GalleryLib";

	private static FileWriter fw = null;
	
	private static final Date date = new Date();
	
	public static void log(Throwable e) {
		log(String.valueOf(e.getMessage()));

		for (StackTraceElement ste: e.getStackTrace()) {
			log(ste.toString());
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			if (fw != null)
				fw.close();
		} finally {
			super.finalize();
		}
	}
	
	public static void log(Cursor c) {
		int columns = c.getColumnCount();
		
		c.moveToFirst();
		
		String s = "";
		
		for (int i = 0; i < columns; i++)
			s += c.getColumnName(i) + " | ";
		
		log(s);
		
		while (!c.isAfterLast()) {
			s = "";
			
			for (int i = 0; i < columns; i++)
				s += c.getString(i) + " | ";
			
			log(s);
			
			c.moveToNext();
		}
	}
	
	public static void log(String s) {
		Log.d(APP, s);

		try {
			if (fw == null) {
				fw = new FileWriter(
					new File(Environment.getExternalStorageDirectory().toString() + "/" + APP + ".log"),
						true
				);
			}

			date.setTime(System.currentTimeMillis());

			fw.write(date.toLocaleString() + " - " + s + "\n");
			fw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
