/*
 * Uploads the newest log file that is not today's through the collector, then deletes the older
 * day files. LogCleanupTask runs this on a cleaner whose directory and collector are already set,
 * and sends any exception to LogWriter.
 */
package com.alipay.sdk.m.log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import com.alipay.sdk.m.service.LogCollector;
import com.alipay.sdk.util.FileUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LogCleaner {
    public File mDirectory;
    public LogCollector mCollector;

    /**
     * 上报最近一个非当天的日志文件，然后删除非当天的日志文件；上报失败时保留该文件。
     */
    public static void cleanOldLogs(LogCleaner cleaner) throws JSONException {
        // Locks on the cleaner so two cleanup runs over the same directory cannot upload or delete
        // files at the same time.
        synchronized (cleaner) {
            // A missing, non-directory or empty location leaves nothing to upload, so each of
            // these cases returns before any file is read.
            if (cleaner.mDirectory == null) {
                return;
            }
            if (!cleaner.mDirectory.exists()) {
                return;
            }
            if (!cleaner.mDirectory.isDirectory()) {
                return;
            }
            if (cleaner.mDirectory.list().length == 0) {
                return;
            }

            ArrayList<String> fileNames = new ArrayList<String>();
            String[] names = cleaner.mDirectory.list();
            int nameCount = names.length;
            int i;
            String fileName;
            for (i = 0; i < nameCount; ++i) {
                fileName = names[i];
                fileNames.add(fileName);
            }
            // Names in the yyyyMMdd.log form used for today sort by date as plain strings, so the
            // last name is the newest day.
            Collections.sort(fileNames);
            fileName = (String) fileNames.get(fileNames.size() - 1);
            // count is how many names, counted from the oldest, the loop at the end deletes.
            int count = fileNames.size();
            Date now = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            String today = df.format(now) + ".log";
            // When the newest file is today's, the one before it is uploaded instead. Lowering
            // count keeps the delete loop away from today's file, and a lone today file returns
            // with nothing done.
            if (fileName.equals(today)) {
                if (fileNames.size() < 2) {
                    return;
                }
                fileName = (String) fileNames.get(fileNames.size() - 2);
                --count;
            }
            String content = FileUtil.readFile(cleaner.mDirectory.getAbsolutePath(), fileName);
            JSONObject jsonObject = new JSONObject();
            String error = "";

            // The file text goes into the error field of an object whose type is id. If building
            // it fails, an empty string is sent.
            try {
                jsonObject.put("type", "id");
                jsonObject.put("error", content);
                error = jsonObject.toString();
            } catch (Exception ignore) {
            }
            boolean flag = cleaner.mCollector.logCollect(error);
            // The uploaded file is the last of the first count names, so lowering count keeps it
            // for the next run. Example: three files with today's newest give count 2, and a
            // failed upload lowers it to 1, so only the oldest file is deleted.
            if (!flag) {
                --count;
            }

            for (i = 0; i < count; ++i) {
                fileName = (String) fileNames.get(i);
                File oldFile = new File(cleaner.mDirectory, fileName);
                oldFile.delete();
            }
        }
    }
}
