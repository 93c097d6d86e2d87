/*
 * Room entity for the "apps" table, keyed by package name, that also holds an app name and a
 * reason string. It is Serializable.
 */
package com.jaldario.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import androidx.annotation.NonNull;

@Entity(tableName = "apps")
public class AppData implements Serializable {

    private String name;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "package_name")
    private String packageName;

    private String reason;

    public AppData() {
        // Room marks the primary key @NonNull, so the no-argument constructor starts it as an
        // empty string rather than null.
        packageName = "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public String getReason() {
        return reason;
    }

}
