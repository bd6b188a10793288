/*
 * Serves images from MemoryImageStore through a ContentProvider. The last segment of the Uri path
 * is the store key: getType reports the stored MIME type, and openFile streams the bytes through a
 * pipe. Query, insert, update and delete do nothing, so an entry must be put in the store before
 * its Uri is opened.
 */
package com.mideno.deliprint.yxq.file

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.FileNotFoundException
import java.io.IOException

class MemoryImageProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String {
        val id = uri.lastPathSegment ?: return "image/*"
        return MemoryImageStore.get(id)?.mime ?: "image/*"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ) = 0

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = uri.lastPathSegment ?: throw FileNotFoundException("no id")
        val entry = MemoryImageStore.get(id) ?: throw FileNotFoundException("not found")
        // The caller reads from one end of the pipe while a background thread writes the whole
        // array to the other end. Closing the write side after the write gives the reader
        // end-of-stream.
        val pipe = ParcelFileDescriptor.createPipe()
        val readSide = pipe[0]
        val writeSide = pipe[1]
        Thread {
            try {
                ParcelFileDescriptor.AutoCloseOutputStream(writeSide).use { os ->
                    os.write(entry.data)
                }
            } catch (e: IOException) {
                // The reader closed its side early; there is nothing more to send.
            }
        }.start()
        return readSide
    }
}
