/*
 * Writes log records through an Xlog appender and finds the log files for a given time range. open
 * must run first: it stores the config, creates the appender that write, log, flushLog and release
 * use, and sets the starting level filter. write and log drop records below minLevel, shift the
 * level down by one, and pass the text to Xlog.logWrite3. flushLog and release act on the appender
 * first, then on every ILogInstance in instances while holding that map's lock.
 * getLogFilesInternal collects .xlog files from the cache directory by the hour in their names
 * and, when asked, .mmap3 files from the log directory by modification time.
 */
package com.tencent.tddiag.logger.proguard

import android.annotation.SuppressLint
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import com.tencent.mars.xlog.Xlog
import com.tencent.tddiag.logger.ITDLog
import com.tencent.tddiag.logger.TDLog
import com.tencent.tddiag.logger.TDLogConfig
import com.tencent.tddiag.logger.TDLogInfo
import com.tencent.tddiag.logger.impl.ILogInstance
import com.tencent.tddiag.util.RequestUtil
import filters.SuffixFilter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.regex.Pattern

class XLogImpl : ITDLog {
    inner class StubLogInstance : ILogInstance {
        override fun log(logInfo: TDLogInfo) {
            throw NullPointerException()
        }

        override fun log(level: Int, tag: String, msg: String?, th: Throwable?) {
            throw NullPointerException()
        }

        override fun flushLog() {
            throw NullPointerException()
        }

        override fun release() {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Process id of this process, passed as the pid argument of every logWrite3 call.
         */
        @JvmField
        val pid = android.os.Process.myPid()
        /**
         * Id of the main looper's thread, read once when the companion is initialized and passed
         * with every logWrite3 call.
         */
        @JvmField
        val mainThreadId = Looper.getMainLooper().thread.id
        private val IS_JAVA_IDENTIFIER_PATTERN = Pattern.compile("^[A-Za-z_]\\w*$")
        /**
         * Returns the .xlog files in dir whose hour, read from the file name, overlaps the range
         * start to end in epoch seconds. A name must look like <first>_<yyyyMMddHH>[_more].xlog,
         * with at least two underscore-separated parts before the last ".xlog". When process is
         * null or empty, any first part is accepted. Subdirectories are searched only when
         * buzSensitive is true, and only one level deep, because the recursive call passes false.
         */
        @SuppressLint("SimpleDateFormat")
        @JvmStatic
        fun collectLogFiles(
            dir: File,
            start: Long,
            end: Long,
            process: String?,
            buzSensitive: Boolean
        ): List<File> {
            val files = dir.listFiles()
            // A missing, unreadable or empty directory gives an empty list, not null.
            if (files == null || files.isEmpty()) {
                return Collections.emptyList()
            }
            val logFiles: MutableList<File> = ArrayList<File>()
            for (file in files) {
                if (file.isDirectory) {
                    if (buzSensitive) {
                        // Inside a subdirectory the expected first part becomes the subdirectory
                        // name, "@" and process, so folder sub with process p matches only files
                        // starting with sub@p_. With no process, any first part matches.
                        logFiles.addAll(
                            collectLogFiles(
                                file,
                                start,
                                end,
                                if (TextUtils.isEmpty(process)) null else file.name + "@" + process,
                                false
                            )
                        )
                    }
                    continue
                }
                if (!file.isFile) {
                    continue
                }
                val fileName = file.name
                // Requiring an index above 0 rejects names that lack ".xlog" or start with it, and
                // only the text before the last ".xlog" is split.
                val splitIndex = fileName.lastIndexOf(".xlog")
                val isNameMatch: Boolean
                if (splitIndex > 0) {
                    // Trailing empty pieces are dropped, so a name like a_b_.xlog still gives two
                    // parts.
                    val splits: Array<String> =
                        fileName.substring(0, splitIndex).split("_").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (splits.size >= 2) {
                        val letterMatch: Boolean =
                            TextUtils.isEmpty(process) || TextUtils.equals(splits[0], process)
                        if (!letterMatch) {
                            isNameMatch = false
                        } else {
                            val fileStart = splits[1]
                            val date: Date? = try {
                                // The second part must parse as a year-month-day-hour stamp. A
                                // failed parse is logged at level 5 and the file is skipped.
                                SimpleDateFormat("yyyyMMddHH").parse(fileStart)
                            } catch (e: Exception) {
                                TDLog.instance
                                    .log(5, "TDLog.XLogImpl", "string2Date fail.", e)
                                null
                            }
                            if (date != null) {
                                // The file is taken to cover one hour. With a stamp at second T it
                                // covers T to T+3600, so the range start=T+3599, end=T+7200
                                // matches, but start=T+3600 does not, because both comparisons are
                                // strict.
                                val end2 = Calendar.getInstance()
                                end2.time = date
                                end2.add(Calendar.HOUR, 1)
                                val fileEnd = end2.time
                                // 完全没有交集说明不匹配
                                isNameMatch =
                                    start < fileEnd.time / 1000 && end > date.time / 1000
                            } else {
                                isNameMatch = false
                            }
                        }
                    } else {
                        // 文件名不符合格式
                        isNameMatch = false
                    }
                } else {
                    // 不是 xlog 日志文件
                    isNameMatch = false
                }
                // Every plain file that reaches this point is logged at level 3 with its outcome,
                // matched or not; directories and non-files left earlier through continue.
                TDLog.instance
                    .log(3, "TDLog.XLogImpl", "isFileNameMatch fileName=" + file.name + " match=" + isNameMatch, null)
                if (isNameMatch) {
                    logFiles.add(file)
                }
            }
            return logFiles
        }
    }

    /**
     * Lowest level that write and log accept, compared before the level is remapped. It is set by
     * open and setColorLevel and is volatile, so logging threads see the newest value without
     * locking.
     */
    @Volatile
    var minLevel: Int = 0
    /**
     * Every value must be an ILogInstance, or the casts in flushLog and release fail. Access is
     * guarded by locking the map itself.
     */
    val instances: ArrayMap<Any, Any?> = ArrayMap()
    /**
     * Both are set only in open. Touching either before open throws
     * UninitializedPropertyAccessException, which affects setColorLevel, flushLog, release and
     * getLogFilesInternal.
     */
    lateinit var xlog: Xlog
    lateinit var config: TDLogConfig

    /**
     * Each call replaces the config and creates a new Xlog. It also resets minLevel to
     * config.logLevel, which undoes any earlier setColorLevel.
     */
    fun open(config: TDLogConfig) {
        this.config = config
        this.minLevel = config.logLevel

        xlog = Xlog()

        // Opens the appender with config.logDir, config.cacheDir and config.namePrefix. The
        // setters below then apply the console switch and the size and age limits.
        xlog.appenderOpen(
            0, 0, config.logDir,
            config.cacheDir, config.namePrefix, 0, null
        )
        xlog.setConsoleLogOpen(0L, config.consoleOpen)
        xlog.setMaxFileSize(0L, config.maxFileSize)
        // maxAliveDay is in days and is converted to seconds, so 7 becomes 604800.
        xlog.setMaxAliveTime(0L, config.maxAliveDay * 86400L)
        xlog.setMaxAliveFileSize(0L, config.maxAliveFileSize)
    }


    /**
     * The result can lower the level below config.logLevel but never raise it above it. With a
     * config level of 4, passing 6 gives 4 and passing 2 gives 2.
     */
    override fun setColorLevel(level: Int) {
        minLevel = Math.min(config.logLevel, level)
        TDLog.instance
            .log(3, "TDLog.XLogImpl", "setColorLevel level=$level curLogLevel=$minLevel", null)
    }

    override fun write(logInfo: TDLogInfo) {
        // Records below minLevel are dropped before any string work, so a filtered call costs only
        // this comparison.
        if (logInfo.level >= minLevel) {
            // Input levels 2 to 7 are shifted down by one to 1 to 6. Any other value, such as 1 or
            // 8, becomes 0.
            val level = when (logInfo.level) {
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                else -> 0
            }
            // A null message becomes an empty string; otherwise the text goes through
            // RequestUtil.truncate with 15360 before use.
            val msg =
                if (logInfo.message == null) "" else RequestUtil.truncate(15360, logInfo.message)
            var totalMessage: String? = msg
            // The throwable's text is appended on its own line, and the newline is left out when
            // the message is empty. Message "x" with a trace gives x, a newline, then the trace;
            // an empty message gives only the trace.
            if (logInfo.throwable != null) {
                val stackTrace = ThrowableUtils.throwableToString(logInfo.throwable)
                totalMessage =
                    "$msg${if (msg.isEmpty()) "" else "\n"}$stackTrace"
            }

            // Timestamp, thread name and thread id come from the record, so they describe where
            // the record was created, not the thread calling write.
            Xlog.logWrite3(
                0,
                level,
                logInfo.tag,
                null,
                null,
                logInfo.threadName,
                pid,
                logInfo.threadId,
                mainThreadId,
                logInfo.timestamp,
                totalMessage
            )
        }
    }

    /**
     * Uses the same filter, level shift, truncation and trace joining as write. The difference is
     * that thread id and name are read from the calling thread and the timestamp argument is 0L.
     */
    override fun log(
        level: Int,
        tag: String,
        msg: String?,
        th: Throwable?
    ) {
        var level = level
        if (level >= minLevel) {
            level = when (level) {
                2 -> 1
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                else -> 0
            }
            val threadId = Thread.currentThread().id
            val threadName = Thread.currentThread().name
            val msg2 = if (msg == null) "" else RequestUtil.truncate(15360, msg)
            var totalMessage: String = msg2
            if (th != null) {
                val stackTrace = ThrowableUtils.throwableToString(th)
                totalMessage =
                    "$msg2${if (msg2.isEmpty()) "" else "\n"}$stackTrace"
            }

            Xlog.logWrite3(
                0,
                level,
                tag,
                null,
                null,
                threadName,
                pid,
                threadId,
                mainThreadId,
                0L,
                totalMessage
            )
        }
    }

    /**
     * Picks level 3 when there is no throwable and 5 when there is one. log still applies
     * minLevel, so with minLevel 4 only the throwable case is written.
     */
    override fun printDiagnoseLog(
        tag: String,
        msg: String?,
        th: Throwable?
    ) {
        if (th == null) log(3, tag, msg, null) else log(
            5,
            tag,
            msg,
            th
        )
    }

    /**
     * Flushes the appender first, then each registered instance while holding the lock on
     * instances. Code that locks the same map therefore cannot change it during the loop.
     */
    override fun flushLog() {
        xlog.appenderFlush(0L, true)
        synchronized(instances) {
            for (instance in instances.values) {
                (instance as ILogInstance).flushLog()
            }
        }
    }

    /**
     * Closes the appender before releasing the registered instances. This method leaves the
     * entries in the map.
     */
    override fun release() {
        xlog.appenderClose()
        synchronized(instances) {
            // Iterates over a snapshot, so instances removed from the map during release do not
            // disturb the loop.
            for (instance in instances.values.toList()) {
                (instance as ILogInstance).release()
            }
        }
    }

    /**
     * Same as the three-argument form with includeMmap false, so only .xlog files from the cache
     * directory are returned.
     */
    override fun getLogFiles(start: Long, end: Long): List<File?> {
        return getLogFilesInternal(start, end, false)
    }

    override fun getLogFiles(start: Long, end: Long, includeMmap: Boolean): List<File?> {
        return getLogFilesInternal(start, end, includeMmap)
    }

    override fun getPubKey(): String? {
        return null
    }

    /**
     * Collects files for the range start to end in epoch seconds. First come .xlog files from
     * config.cacheDir and its direct subdirectories, matched by the hour in their names. Then, if
     * includeMmap is set, come .mmap3 files from config.logDir, matched by modification time.
     * .xlog files lying directly in config.logDir are not gathered here.
     */
    @SuppressLint("SimpleDateFormat")
    fun getLogFilesInternal(
        start: Long,
        end: Long,
        includeMmap: Boolean
    ): ArrayList<File> {
        val startCalendar = Calendar.getInstance()
        // Seconds become milliseconds only to format both ends for the debug line below; the
        // search itself uses the seconds values.
        startCalendar.timeInMillis = start * 1000
        val startString = SimpleDateFormat("yyyyMMdd HH:mm:ss").format(startCalendar.time)
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = end * 1000
        val endString =
            SimpleDateFormat("yyyyMMdd HH:mm:ss").format(endCalendar.time)
        TDLog.instance.log(
            3,
            "TDLog.XLogImpl",
            "getLogFiles time: [" + startString + " - " + endString + "] process: [" + null + "]",
            null
        )
        val logFiles: ArrayList<File> =
            ArrayList<File>()
        // Passing null as process with buzSensitive true accepts any first name part, both at the
        // top level and in each subdirectory.
        val cacheDir = File(config.cacheDir)
        if (cacheDir.isDirectory) {
            logFiles.addAll(collectLogFiles(cacheDir, start, end, null, true))
        }
        if (includeMmap) {
            val dir = File(config.logDir)
            if (dir.isDirectory) {
                // Files are chosen by SuffixFilter(".mmap3"), then by last-modified time rather
                // than by name.
                val files = dir.listFiles(SuffixFilter(".mmap3"))
                val hitFiles: MutableList<File>
                if (files == null || files.isEmpty()) {
                    hitFiles = Collections.emptyList<File>()
                } else {
                    hitFiles = ArrayList<File>()
                    for (file in files) {
                        if (file.isFile) {
                            // Modification time is cut to whole seconds and must fall in the
                            // half-open range start <= t < end. A file modified at 1000999 ms
                            // counts as second 1000, so it is kept for start 1000, end 1001, but
                            // not for end 1000.
                            val fileLastModifiedInSecond = file.lastModified() / 1000
                            if (start <= fileLastModifiedInSecond && fileLastModifiedInSecond < end) {
                                hitFiles.add(file)
                            }
                        }
                    }
                }
                logFiles.addAll(hitFiles)
            }
        }
        if (logFiles.isNotEmpty() && !TextUtils.isEmpty(getPubKey())) {
            val file = File(config.logDir, "tdoslog_pubkey_hash.txt")
            try {
                FileWriter(file).use {
                    val bytes = getPubKey()!!.toByteArray()
                    val digest = try {
                        MessageDigest.getInstance("MD5")
                    } catch (e: NoSuchAlgorithmException) {
                        throw IOException(e)
                    }
                    digest.digest(bytes)
                    throw NullPointerException()
                }
            } catch (e: IOException) {
                TDLog.instance.log(3, "TDLog.XLogImpl", "add pub key fail", e)
            }
        }
        return logFiles
    }
}
