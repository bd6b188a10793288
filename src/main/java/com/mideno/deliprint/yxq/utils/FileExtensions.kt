package com.mideno.deliprint.yxq.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Reads a JSON object file (UTF-8). A missing, empty or unreadable file gives an empty object.
 */
fun readJson(file: File): JSONObject {
    return try {
        if (!file.exists()) return JSONObject()
        JSON.parseObject(file.readText(Charsets.UTF_8)) ?: JSONObject()
    } catch (e: Exception) {
        e.printStackTrace()
        JSONObject()
    }
}

/**
 * Writes this bitmap as a JPEG file at path, creating the parent folders.
 */
fun Bitmap.saveAsJPG(path: String, quality: Int = 90): Boolean {
    val file = File(path)
    file.parentFile?.let { if (!it.exists()) it.mkdirs() }
    return try {
        FileOutputStream(file).use { compress(Bitmap.CompressFormat.JPEG, quality, it) }
    } catch (e: IOException) {
        e.printStackTrace()
        false
    }
}

/**
 * Decodes the image at this uri and turns it upright by its EXIF orientation.
 *
 * @throws IOException when the image cannot be read
 */
fun Uri.toBitmapByExif(context: Context): Bitmap {
    val resolver = context.contentResolver
    val bitmap = resolver.openInputStream(this)?.use { BitmapFactory.decodeStream(it) }
        ?: throw IOException("Cannot decode image: $this")
    val orientation = resolver.openInputStream(this)?.use {
        ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
    } ?: ExifInterface.ORIENTATION_NORMAL
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.postRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.postRotate(270f)
            matrix.postScale(-1f, 1f)
        }
        else -> return bitmap
    }
    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    if (rotated != bitmap) {
        bitmap.recycle()
    }
    return rotated
}
