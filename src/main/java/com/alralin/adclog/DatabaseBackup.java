/*
 * Copies database files from the app's databases directory into a temporary folder, zips that
 * folder into db.zip under dbFiles, deletes the temporary folder and returns the zip file. It
 * returns null if any copy or the zip step fails.
 */
package com.alralin.adclog;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class DatabaseBackup {
    /**
     * Shared static state rewritten by every zipDatabases call; when set, only the file named
     * customName is copied instead of every .db file.
     */
    public static boolean customNameSet = false;
    public static String customName;

    public static File zipDatabases(Context context, String dbName) {
        if (!TextUtils.isEmpty(dbName)) {
            customNameSet = true;
            customName = dbName;
        } else {
            customNameSet = false;
        }
        String databasesPath = context.getApplicationInfo().dataDir + File.separator + "databases";
        String dbFilesPath = context.getApplicationInfo().dataDir + File.separator + "dbFiles";
        String tmpPath = dbFilesPath + File.separator + "/tmp";
        File databasesDir = new File(databasesPath);
        if (databasesDir.exists()) {
            for (File dbFile : databasesDir.listFiles()) {
                String name = dbFile.getName();
                // A copy failure returns null before zipping, leaving any files already copied in
                // the temporary folder.
                if (name.endsWith(".db") && !customNameSet && !FileUtils.copyFile(dbFile.getAbsolutePath(), tmpPath, name)) {
                    return null;
                }
                if (customNameSet && !TextUtils.isEmpty(customName) && customName.equals(name) && !FileUtils.copyFile(dbFile.getAbsolutePath(), tmpPath, name)) {
                    return null;
                }
            }
        }
        try {
            FileUtils.zipDirectory(tmpPath, dbFilesPath + File.separator + "db.zip");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        FileUtils.deleteDirectory(tmpPath);
        return new File(dbFilesPath + File.separator + "db.zip");
    }
}
