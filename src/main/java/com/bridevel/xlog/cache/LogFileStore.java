/*
 * Builds a .txt log path under the external storage root and appends text to that file.
 * getLogFilePath joins the root, the given directory and the file name, creating the directory's
 * last level if absent. appendToFile resolves that path and writes through a FileWriter in append
 * mode, returning the path or null on IOException.
 */
package com.bridevel.xlog.cache;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class LogFileStore {

    public static String getLogFilePath(String dirPath, String fileName) {
        // The storage root is taken only when the external storage state equals MEDIA_MOUNTED.
        String sdPath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().toString() : null;
        File dirFile = new File(sdPath +
                File.separator +
                dirPath);
        if(!dirFile.exists()) {
            // mkdir creates only the final path level, and its boolean result is not checked.
            dirFile.mkdir();
        }
        // For example, dirPath "logs" and fileName "crash" give <root>/logs/crash.txt.
        File logFile = new File (dirFile + File.separator + fileName + ".txt");
        return logFile.toString();
    }


    /**
     * Static synchronized locks on the class, so concurrent appends to the same file run one at a
     * time and do not interleave.
     */
    public synchronized static String appendToFile(String dirPath, String fileName, String content) {
       try {
           String filePath = getLogFilePath(dirPath, fileName);
           Writer writer = new FileWriter(filePath, true);
           try {
               writer.write(content);
           } finally {
               // Closing in finally releases the file handle even when write throws; that
               // exception still reaches the catch below.
               writer.close();
           }
           return filePath;
       } catch (IOException e) {
            e.printStackTrace();
            return null;
       }
    }
}
