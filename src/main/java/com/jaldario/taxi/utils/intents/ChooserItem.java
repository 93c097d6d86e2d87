/*
 * Holds one chooser target, an intent with its display label and icon, sorts by label and can be
 * parceled. Only the intent and label are written to a parcel, so an item recreated through
 * CREATOR has a null icon.
 */
package com.jaldario.taxi.utils.intents;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import androidx.annotation.Nullable;

public class ChooserItem implements Comparable<ChooserItem>, Parcelable {
    private Drawable icon;
    private String label;
    private Intent intent;

    /**
     * Label and icon are loaded from the given ApplicationInfo through the package manager.
     */
    public ChooserItem(Intent intent, PackageManager pm, ApplicationInfo resolveInfo) {
        this(intent, resolveInfo.loadLabel(pm).toString(), resolveInfo.loadIcon(pm));
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        // True when at least one activity matches the intent with no query flags; an empty or null
        // result gives false.
        return list != null && list.size() > 0;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reading constructor: intent first, then label.
        dest.writeValue(this.intent);
        dest.writeString(this.label);
    }

    public ChooserItem(Intent intent, String label, Drawable icon) {
        this.intent = intent;
        this.label = label;
        this.icon = icon;
    }

    protected ChooserItem(Parcel in) {
        this.intent = (Intent) in.readValue(Intent.class.getClassLoader());
        this.label = in.readString();

    }

    @Nullable
    public String getPackageName2() {
        ComponentName name = this.intent.getComponent();
        // An intent with no explicit component gives null here.
        return name == null ? null : name.getPackageName();
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getLabel() {
        return this.label;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public int compareTo(ChooserItem another) {
        // Case-sensitive String ordering, so "Zebra" sorts before "apple"; a null label on either
        // side throws NullPointerException.
        return label.compareTo(another.label);
    }

    @Override
    public String toString() {
        return this.label;
    }

    public static final Parcelable.Creator<ChooserItem> CREATOR = new Parcelable.Creator<ChooserItem>() {
        @Override
        public ChooserItem createFromParcel(Parcel in) {
            return new ChooserItem(in);
        }

        @Override
        public ChooserItem[] newArray(int size) {
            return new ChooserItem[size];
        }
    };
}
