/*
 * Keeps image bytes in a concurrent map keyed by id, with the MIME type fixed on put. Entries stay
 * until remove is called.
 */
package com.mideno.deliprint.yxq.file

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

object MemoryImageStore {
    data class Entry(val data: ByteArray, val mime: String)

    private val map = ConcurrentHashMap<String, Entry>()

    fun put(id: String, data: ByteArray, format: Bitmap.CompressFormat) {
        /**
         * Every format other than PNG, WEBP included, is labelled image/jpeg.
         */
        val mime = when (format) {
            Bitmap.CompressFormat.PNG -> "image/png"
            else -> "image/jpeg"
        }
        map[id] = Entry(data, mime)
    }

    fun get(id: String): Entry? = map[id]
    fun remove(id: String) {
        map.remove(id)
    }
}
