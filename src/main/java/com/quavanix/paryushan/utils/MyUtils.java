/*
 * Builds the intents behind the app's social links and text sharing: a page link opens in the
 * Facebook app when it is installed and enabled, and otherwise as a plain web URL; an Instagram
 * link is tied to the Instagram app; and share text is the app name with its Play Store link.
 */
package com.quavanix.paryushan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quavanix.paryushan.R;

public class MyUtils {
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            if (pm.getApplicationInfo("com.facebook.katana", 0).enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent newInstagramIntent(String url) {
        // With the package set and Instagram not installed, startActivity throws
        // ActivityNotFoundException; nothing falls back to a browser.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.instagram.android");
    }

    public static String getShareText(Context context) {
        return context.getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id="
                + context.getPackageName();
    }

    public static void shareFeelings(Activity activity, String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.app_name)));
    }
}
