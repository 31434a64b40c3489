/*
 * Helpers for stream and file IO: reading a text file into a trimmed string, copying an input
 * stream into an output stream, resolving a Uri to a file path, writing streams or bytes to files,
 * and deleting files by modification time. The text readers build on readFully through readText,
 * and the file writers build on copyStream. Failures mostly come back as null or false rather than
 * exceptions. Callers keep ownership of any streams they pass in.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

/**
 * IO 流工具类
 */
class IOUtil {

    companion object {

        /**
         * 读取文件资源
         */
        @JvmStatic
        fun readFileText(path: String): String? {
            // readText closes the FileReader. Any failure, such as a missing file or a read error,
            // is caught and gives null. Leading and trailing whitespace, including a final
            // newline, is trimmed away.
            return runCatching { readText(FileReader(path))?.trim() }.getOrNull()
        }

        /**
         * 将 [Reader] 中的内容以文本方式读取并且关闭该 [Reader]，
         */
        @Throws(IOException::class)
        private fun readText(reader: Reader): String? = reader.use { readFully(it) }

        /**
         * 拷贝输入流数据到输出流
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(`in`: InputStream, out: OutputStream): Int {
            // Copies in 8 KiB chunks and returns the byte count. For example, a 20000-byte stream
            // reads 8192, 8192 and then 3616 bytes, and the method returns 20000.
            val buffer = ByteArray(8 * 1024)
            var total = 0
            try {
                var read = `in`.read(buffer)
                while (read != -1) {
                    total += read
                    out.write(buffer, 0, read)
                    read = `in`.read(buffer)
                }
                return total
            } finally {
                // Flushing in finally pushes out whatever was written even if a read or write
                // throws. Neither stream is closed here.
                out.flush()
            }
        }

        /**
         * 将 [Reader] 中的内容全部读取出来
         */
        @Throws(IOException::class)
        private fun readFully(reader: Reader): String? {
            // Appends 1024-char chunks until read returns -1. An empty reader gives an empty
            // string, not null.
            val buffer = CharArray(1024)
            val writer = StringWriter()
            var read = reader.read(buffer)
            while (read != -1) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * file 协议直接返回路径，否则取查询结果中 data 列的值
         */
        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            // A file Uri returns its path as is. Any other scheme is queried through the content
            // resolver, and use closes the cursor. The result is null when the cursor is null, has
            // no rows, or lacks the DATA column.
            return if ("file" == uri.scheme) {
                uri.path;
            } else {
                context.contentResolver.query(uri, null, null, null, null).use { cursor ->
                    if (cursor == null || !cursor.moveToFirst()) null
                    else cursor.getColumnIndex(MediaStore.MediaColumns.DATA).let { if (it >= 0) cursor.getString(it) else null }
                }
            }
        }
    }

    class Streams {
        companion object {
            @JvmStatic
            fun closeSilently(s: Closeable?): Closeable? = s.closeQuietly()

            @JvmStatic
            fun openInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    // Only FileNotFoundException is turned into null. Other exceptions still
                    // propagate.
                    context.contentResolver.openInputStream(uri)
                } catch (ignore: FileNotFoundException) {
                    null
                }
            }
        }
    }

    class File {
        companion object {

            /**
             * 将输入流写入文件，成功返回 true
             */
            @JvmStatic
            fun writeStream(`in`: InputStream?, fileName: String?): Boolean {
                // result becomes true only after copyStream finishes inside use. Any failure while
                // opening, copying or closing is swallowed and leaves it false. The input stream
                // is left open.
                var result = false
                if (`in` != null && fileName != null) {
                    runCatching {
                        FileOutputStream(fileName).use {
                            copyStream(`in`, it)
                            result = true
                        }
                    }
                }
                return result
            }

            @JvmStatic
            fun writeBytes(bytes: ByteArray?, fileName: String?): Boolean = writeStream(ByteArrayInputStream(bytes), fileName)

            @JvmStatic
            fun writeBytesToUri(uri: Uri, data: ByteArray?) {
                // The Uri's path is treated as a local file path. IOExceptions are printed, not
                // thrown.
                val path = uri.path
                var stream: OutputStream? = null
                try {
                    stream = BufferedOutputStream(FileOutputStream(path))
                    stream.write(data)
                    stream.flush()
                    stream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // This close also covers the case where write or flush failed before the close
                    // inside try.
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            /**
             * 递归遍历文件夹，删除满足条件的文件（文件夹本身不删除）
             *
             * @param acceptAction 根据文件最后修改时间判断是否删除
             */
            @JvmStatic
            fun deleteFiles(file: java.io.File?, acceptAction: ((Long) -> Boolean)) {
                // Recurses through every level but only ever deletes regular files, never
                // directories. A listFiles result of null is skipped. For example, passing { it <
                // cutoff } removes files last modified before cutoff.
                if (file != null && file.exists()) {
                    if (file.isDirectory) {
                        val files = file.listFiles()
                        if (files != null) {
                            for (f in files) {
                                deleteFiles(f, acceptAction)
                            }
                        }
                    } else {
                        deleteFileIf(file, acceptAction)
                    }
                }
            }

            /**
             * 满足条件时删除文件
             */
            @JvmStatic
            private fun deleteFileIf(file: java.io.File, acceptAction: ((Long) -> Boolean)) {
                // lastModified is in milliseconds since the epoch. The result of delete is
                // ignored.
                if (file.exists() && acceptAction(file.lastModified())) file.delete()
            }
        }
    }
}
