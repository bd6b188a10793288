/*
 * Static helpers for the app's file handling: copying the content behind a Uri into a local
 * folder, resolving display names and MIME types for Uris, listing and deleting local files,
 * hashing, reading and writing whole files, and building timestamped PNG paths under the folders
 * held in Contants. A Uri copy asks fileFromUriPath for a name, strips directory parts with
 * baseName, and for non-file Uris can lowercase the extension with toLowerCaseExtension. File Uris
 * are then copied with a plain loop and other Uris through copyStream. The path builders create
 * the parent folder but not the file, so callers write the image themselves. The class holds no
 * fields, so calls need no particular order.
 */
package com.mideno.deliprint.yxq.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import com.mideno.deliprint.yxq.base.Contants;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    /**
     * True only for an existing regular file; a blank path or an existing directory gives false.
     */
    public static boolean existsFile(String path) {
        if (TextUtils.isBlank(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists()&&file.isFile();
    }

    /**
     * 把uri的字节流写到指定的本地文件中。
     */
    @SuppressLint("Range")
    public static String copyFileFromUri(ContentResolver contentResolver, Uri uri, String path,boolean need_toLowerCase) {

        // Passes a null target name, so the name is taken from the Uri itself.
        return copyFileFromUri(contentResolver, uri, path,need_toLowerCase,null);

    }

    /**
     * Returns the text between the last '/' and the last '.', e.g. "/sdcard/a/report.pdf" gives
     * "report"; a path with no '/' or no '.' gives null.
     */
    public static String getFileName(String filePath) {
        int start = filePath.lastIndexOf("/");
        int end = filePath.lastIndexOf(".");
        if (start != -1 && end != -1) {
            return filePath.substring(start + 1, end);
        } else {
            return null;
        }
    }

    /**
     * Deletes depth-first, removing children before their directory because File.delete does not
     * remove a non-empty directory; failed deletes are ignored, so some entries may remain.
     */
    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Scans only the files directly inside path, without recursion, keeping those whose full path
     * ends with need_type, e.g. ".png"; the match is case-sensitive, and a missing or
     * non-directory path gives an empty list because listFiles then returns null.
     */
    public static ArrayList<File> getTypeFileName(String path, String need_type) {
        ArrayList<File> list_file = new ArrayList<>();
        File baseFile = new File(path);
        File[] files = baseFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && !TextUtils.isBlank(files[i].getName())) {
                    if (files[i].getPath().endsWith(need_type)) {
                        list_file.add(files[i]);
                    }
                }
            }
        }
        return list_file;
    }

    /**
     * Same scan as getTypeFileName without the suffix filter.
     */
    public static ArrayList<File> getAllDataFileName(String path) {
        ArrayList<File> list_file = new ArrayList<>();
        File baseFile = new File(path);
        File[] files = baseFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && !TextUtils.isBlank(files[i].getName())) {
                    list_file.add(files[i]);
                }
            }
        }
        return list_file;
    }


    public static void deleteFileName(String path, File need_delete) {
        ArrayList<File> list_file = new ArrayList<>();
        File baseFile = new File(path);
        File[] files = baseFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (need_delete.exists()) {
                    need_delete.delete();
                }
            }
        }
    }

    /**
     * Fallback lookup through the MediaStore DATA column, which holds a file path on providers
     * that expose one; returns only its last segment, or null when the column is absent or empty,
     * and try-with-resources closes the cursor.
     */
    private static String getFileNameByData(ContentResolver cr, Uri uri) {
        try (Cursor cursor = cr.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {

            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String filePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;

                if (filePath != null) {
                    return new File(filePath).getName();
                }
            }

        }
        return null;
    }

    @SuppressLint("Range")
    public static String fileFromUriPath(ContentResolver cr, Uri uri) {
        // A file Uri carries a real path, so its last segment is the name and no provider query is
        // needed.
        if(uri!=null&&"file".equalsIgnoreCase(uri.getScheme())){
            return new File(uri.getPath()).getName();
        }
        if (uri != null && cr != null) {
            // Reads DISPLAY_NAME from the first row and falls back to getFileNameByData when it is
            // missing, so the result can still be null.
            try (Cursor cursor = cr.query(uri, null, null, null, null)) {

            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                String displayName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                if (displayName == null) {
                    displayName = getFileNameByData(cr, uri);
                }
                return displayName;
            }
            }
        }
        // Empty string when uri or the resolver is null or the query has no row; the content
        // branch of copyFileFromUri rejects both this and null through isBlank.
        return "";
    }

    /**
     * Strips any directory part from a provider-supplied name so the copy lands directly in the
     * target folder, e.g. "x/../y.png" gives "y.png"; "." and ".." become "" so they cannot name
     * the folder or its parent.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        String base = new File(name).getName();
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    /**
     * For file Uris the type is guessed from the path's extension through the JDK file-name map,
     * which can return null for unknown extensions; other Uris ask the resolver, which is only
     * used on that branch.
     */
    public static String getFileTypeByUri(ContentResolver resolver, Uri uri) {
        if(uri!=null&&"file".equalsIgnoreCase(uri.getScheme())){
            return URLConnection.getFileNameMap().getContentTypeFor(uri.getPath());
        }
        return resolver.getType(uri);
    }

    /**
     * 获取文件的MD5
     */
    public static String getFileMD5(File file) {
        // Null for a missing file, an unavailable algorithm or any read error.
        if (file == null || !file.exists()) {
            return null;
        }
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        // Streams the file in 8 KB chunks, so large files are hashed without being loaded whole.
        try (InputStream is =new FileInputStream(file)){
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        byte[] digestByte = digest.digest();
        // Each of the 16 digest bytes becomes two lowercase hex digits, 32 characters in all;
        // masking with 0xFF turns a byte of -1 into 255, printed "ff" instead of a sign-extended
        // value.
        StringBuilder builder = new StringBuilder(32);
        for (byte b : digestByte) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Creates the PATH_WEB folder, then returns a PNG path named by the current time to the
     * millisecond; two calls in the same millisecond return the same path.
     */
    public static File getWebFile(){
        String dirName = Contants.PATH_WEB;
        File file_dir = new File(dirName);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        // Names read year-month-day, a space, then hour:minute:second:millis, so they contain a
        // space and colons.
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat(
                timeStampFmt, Locale.CHINA).format(new Date());

        String fileName = "png";
        String path = dirName + File.separator + timeStamp + "." + fileName;

        return new File(path);
    }

    /**
     * Same scheme as getWebFile, under PATH_LABEL.
     */
    public static File getLabelFile(){
        String dirName = Contants.PATH_LABEL;
        File file_dir = new File(dirName);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat(
                timeStampFmt, Locale.CHINA).format(new Date());

        String fileName = "png";
        String path = dirName + File.separator + timeStamp + "." + fileName;

        return new File(path);
    }

    /**
     * Makes a per-draft folder under PATH_DRAFT named from current_time and returns a PNG inside
     * it with the same name, so the folder and its image share one key.
     */
    public static File getStickerDraftFile(long current_time){
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format = new SimpleDateFormat(timeStampFmt, Locale.CHINA);
        String fileQueue = format.format(current_time);

        String dirName = Contants.PATH_DRAFT;
        File file_dir = new File(dirName+File.separator+fileQueue);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        String fileName = "png";
        String path = dirName + File.separator + fileQueue + File.separator + fileQueue + "." + fileName;

        return new File(path);
    }

    /**
     * Builds exactly the path of getStickerDraftFile, so a sticker draft and a label draft with
     * the same current_time resolve to the same file.
     */
    public static File getLabelDraftFile(long current_time){
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";

        SimpleDateFormat format = new SimpleDateFormat(timeStampFmt, Locale.CHINA);
        String fileQueue = format.format(current_time);

        String dirName = Contants.PATH_DRAFT;
        File file_dir = new File(dirName+File.separator+fileQueue);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        String fileName = "png";
        String path = dirName + File.separator + fileQueue + File.separator + fileQueue + "." + fileName;

        return new File(path);
    }

    /**
     * Puts a PNG named from current_time inside the draft folder named from timestamp; with the
     * draft's own time as timestamp, each sticker sits beside that draft's image from
     * getStickerDraftFile.
     */
    public static File getStickerDraftStickerFile(long timestamp,long current_time){
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format  = new SimpleDateFormat(timeStampFmt, Locale.CHINA);
        String fileQueue = format.format(timestamp);
        String stickerId = format.format(current_time);

        String dirName = Contants.PATH_DRAFT;
        File file_dir = new File(dirName+File.separator+fileQueue);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        String fileName = "png";
        String path = dirName + File.separator + fileQueue + File.separator + stickerId + "." + fileName;

        return new File(path);
    }

    /**
     * Same layout as getStickerDraftStickerFile, rooted at PATH_DRAFT_IMG.
     */
    public static File getDraftStickerFile(long timestamp,long current_time){
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
        SimpleDateFormat format  = new SimpleDateFormat(timeStampFmt, Locale.CHINA);
        String fileQueue = format.format(timestamp);
        String stickerId = format.format(current_time);

        String dirName = Contants.PATH_DRAFT_IMG;
        File file_dir = new File(dirName+File.separator+fileQueue);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        String fileName = "png";
        String path = dirName + File.separator + fileQueue + File.separator + stickerId + "." + fileName;

        return new File(path);
    }

    /**
     * Same scheme as getWebFile, under PATH_STICKER.
     */
    public static File getStickerFile(){
        String dirName = Contants.PATH_STICKER;
        File file_dir = new File(dirName);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat(
                timeStampFmt, Locale.CHINA).format(new Date());

        String fileName = "png";
        String path = dirName + File.separator + timeStamp + "." + fileName;

        return new File(path);
    }

    /**
     * Same scheme as getWebFile, under PATH_BILL.
     */
    public static File getBillFile(){
        String dirName = Contants.PATH_BILL;
        File file_dir = new File(dirName);
        if(!file_dir.exists()) {
            file_dir.mkdirs();
        }
        String timeStampFmt = "yyyy-MM-dd HH:mm:ss:SSS";
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat(
                timeStampFmt, Locale.CHINA).format(new Date());

        String fileName = "png";
        String path = dirName + File.separator + timeStamp + "." + fileName;

        return new File(path);
    }

    /**
     * Creates missing parent folders and the file, then replaces the whole content with the UTF-8
     * bytes of content; I/O errors are swallowed, so the caller gets no sign of failure.
     */
    public static void writeString2File(String content,File target){
        if(!target.exists()){
            File parent = target.getParentFile();
            if(!parent.exists()){
                parent.mkdirs();
            }
            try{
                target.createNewFile();
            }catch (Exception e){

            }
        }
        try(FileOutputStream fos = new FileOutputStream(target)){
            fos.write(content.getBytes(StandardCharsets.UTF_8));
        }catch (IOException e){

        }
    }

    /**
     * Reads with the platform default charset and joins lines with no separator, so "a\nb" comes
     * back as "ab"; returns null for a missing file or any read error.
     */
    public static String readFile2String(File file){
        if(!file.exists()){
            return  null;
        }
        try(BufferedReader reader = new BufferedReader(new FileReader(file))){
            StringBuilder builder = new StringBuilder();
            String str = null;
            while ((str = reader.readLine())!=null){
                builder.append(str);
            }
            reader.close();
            return builder.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes bmp as a quality-100 JPEG named by the current epoch millis into the app's external
     * files folder "printapp", then has MediaStore insert a copy into the gallery and broadcasts a
     * media scan for the saved file; a failed write is only logged and the insert still runs.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = context.getExternalFilesDir("printapp");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //把文件插入到相册
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //发送广播，通知相册更新图库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Lowercases only the text after the last dot, e.g. "Photo.JPG" becomes "Photo.jpg" and
     * "a.TAR.GZ" becomes "a.TAR.gz"; a name with no dot is returned unchanged.
     */
    public static String toLowerCaseExtension(String targetFile){
        int index = targetFile.lastIndexOf(".");
        if(index==-1){
            return targetFile;
        }
        String fileNameWithoutExtension = targetFile.substring(0,index);
        String type = targetFile.substring(index+1);
        return fileNameWithoutExtension+"."+type.toLowerCase();
    }

    /**
     * Reads the whole file into memory; returns null when the file is missing or a read fails.
     */
    public static byte[] getFirmwareFile(String filename) {
        File file = new File(filename);
        if (!file.exists()) {
            return null;
        }
        byte[] data = null;
        try (FileInputStream fis = new FileInputStream(file)) {

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                baos.write(b, 0, n);
            }
            fis.close();
            data = baos.toByteArray();
            // Size is logged in whole kilobytes, truncated: 2560 bytes gives 2.5, logged as 2 KB.
            float length = ((float)data.length)/1024;
            int k_size = ((int)length);
            Log.d("读取固件文件","文件大小:"+k_size+"KB");
        } catch (Exception e) {
            Log.d("firmware,","Exception,e:"+e.getMessage());
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies to end of stream and returns the byte count, or -1 on any error; both streams are
     * closed in finally even on success, so the caller must not reuse them.
     */
    public static int copyStream(InputStream is, OutputStream os) {
        final int buffer_size = 2048;

        byte[] bytes = new byte[buffer_size];
        BufferedInputStream bis = new BufferedInputStream(is, buffer_size);
        BufferedOutputStream bos = new BufferedOutputStream(os, buffer_size);
        try
        {
            int count = 0;
            int size;
            while((size = bis.read(bytes, 0, buffer_size))!=-1)
            {
                bos.write(bytes, 0, size);
                count += size;
            }
            bos.flush();
            return count;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return -1;
        }finally {
            try {
                bos.close();
                bis.close();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the path of the copy inside path, or null when uri is null, a non-file Uri yields no
     * usable name, or the copy fails; an existing file with the same name is replaced.
     */
    @SuppressLint("Range")
    public static String copyFileFromUri(ContentResolver contentResolver, Uri uri, String path,boolean need_toLowerCase,String fileName) {
        // For file Uris the extension is never lowercased and the name is not checked for
        // blankness.
        if(uri!=null&&"file".equalsIgnoreCase(uri.getScheme())){
            File fileDir = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }

            // An explicit fileName overrides the name derived from the Uri.
            String name = baseName(fileFromUriPath(contentResolver,uri));
            if(fileName == null){
                fileName = name;
            }
            File targetFile = new File(fileDir.getPath(),fileName);

            if (targetFile.exists()) {
                targetFile.delete();
            }

            try (InputStream is = contentResolver.openInputStream(uri);
                 FileOutputStream fileOutputStream = new FileOutputStream(new File(fileDir.getPath(), fileName))){

                byte[] buffer = new byte[1024];
                int len;
                // The loop ends on a read of 0 or -1.
                while ((len = is.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, len);
                }

                return targetFile.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else if (uri != null && contentResolver != null) {
            try {
                // The name comes from the provider's DISPLAY_NAME or DATA column, reduced to its
                // last segment by baseName.
                String name = baseName(fileFromUriPath(contentResolver,uri));
                if(fileName == null){
                    fileName = name;
                }

                // A blank name (no row, no name column, or a bare "." or "..") skips the copy and
                // falls through to null.
                if (!TextUtils.isBlank(fileName)) {
                    if (need_toLowerCase) {
                        fileName = toLowerCaseExtension(fileName);
                    }
                    InputStream inputStream = contentResolver.openInputStream(uri);
                    File fileDir = new File(path);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    File targetFile = new File(fileDir.getPath(), fileName);
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(targetFile);
                    // copyStream closes both streams, so neither is closed here; a negative count
                    // returns null.
                    int n = copyStream(inputStream, fileOutputStream);
                    if (n < 0) {
                        return null;
                    }
                    return targetFile.getPath();
                }
            } catch (IOException e) {
                Log.d("label,","IOException:"+e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Appends a seconds-precision time line, then content, to testLog.txt at the root of external
     * storage, creating the file on first use.
     */
    public static void writeLog(String content){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String filePath = Environment.getExternalStorageDirectory().getPath() + "/testLog.txt";
            FileWriter fw = new FileWriter(filePath, true);
            fw.write(sdf.format(System.currentTimeMillis()) + "\n");
            fw.write(content + "\n");
            fw.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
