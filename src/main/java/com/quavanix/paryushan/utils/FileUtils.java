/*
 * Renders a view into a JPEG and either keeps it under a given name in the app's external Pictures
 * folder, or writes it to the cache folder and offers it to other apps with ACTION_SEND. Both go
 * through writeImage, which draws the view on white at its current size; isDownloaded looks in the
 * same Pictures folder by name.
 */
package com.quavanix.paryushan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static boolean isDownloaded(Context context, String fileName) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName).exists();
    }

    public static void saveImageFromView(Context context, View view, String fileName) {
        writeImage(view, new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName));
    }

    // Shared through the FileProvider, so that the receiving app can read it
    public static void shareImageFromView(Context context, View view) {
        // One fixed name, so each share overwrites the previous image.
        File file = new File(context.getCacheDir(), "share.jpg");
        writeImage(view, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static void writeImage(View view, File file) {
        // A view not yet measured has width or height 0, for which createBitmap throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG keeps no alpha, so this fill decides how transparent parts of the view look.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
