/*
 * Reads and writes JSON files with Gson. Failure is reported as null or false after printing the
 * stack trace, never thrown.
 */
package com.mideno.deliprint.yxq.kotlintools

import com.mideno.deliprint.yxq.template.bean.Template
import com.google.gson.Gson
import java.io.File

object StringTools {

    //从文件中读取json，解析为Template
    fun readJsonFromFile(backPath: String): Template? {
        try {
            val file = File(backPath)
            // A missing file returns null without an exception. Unreadable or malformed content
            // ends in the catch, which also returns null.
            if (!file.exists()) return null
            val content = file.readText()
            return Gson().fromJson(content, Template::class.java)
        } catch (e:Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun saveObjectToJsonFile(backPath: String, obj: Any): Boolean {
        return try {
            val file = File(backPath)
            // The mkdirs result is ignored, so a directory failure surfaces as a writeText
            // exception and a false return.
            file.parentFile?.let { parent ->
                if (!parent.exists()) parent.mkdirs()
            }
            val json = Gson().toJson(obj)
            file.writeText(json)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

}
