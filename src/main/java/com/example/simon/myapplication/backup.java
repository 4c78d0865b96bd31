/*
 * Registers one SharedPreferencesBackupHelper under PREFS_BACKUP_KEY so Android backs up and
 * restores the listed preference files.
 */
package com.example.simon.myapplication;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class backup extends BackupAgentHelper{

    @Override
    public void onCreate() {

        // Each string after the context names a preference file; the main screen stores its values
        // in "data".
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(
                this, "data","kilometre","vyber","mena","lite","cena","maxcena"
                ,"mincena","maxkm","maxspotreba","minspotreba","pocet","datum","odo","poslednavymena","interval","poslednacena","poslednetankovanie");

        addHelper(PREFS_BACKUP_KEY, helper);
    }

    static final String PREFS_BACKUP_KEY = "YOUR_BACKUP_API_KEY";


}
