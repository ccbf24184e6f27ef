/*
 * Copies a file's bytes into a new entry in the shared MediaStore images collection, labelled
 * image/jpeg, as a coroutine body that resolves to Boolean.TRUE when the entry was created and
 * written, and to Boolean.FALSE otherwise. create makes a fresh instance carrying the same
 * Activity and File for each coroutine start, and invoke runs invokeSuspend on that instance. The
 * body follows a fixed sequence: insert the row, open its output stream, copy the file, close both
 * streams, and on API 29 and above clear the pending flag.
 */
package app.briefing;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

public final class GalleryImageSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Activity $context;
    public final File $file;

    /**
     * The Activity is used only to reach its application context when the body runs.
     */
    public GalleryImageSaver(Activity activity, File file, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$context = activity;
        this.$file = file;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GalleryImageSaver) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new GalleryImageSaver(this.$context, this.$file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any MediaStore row is
        // created.
        kotlin.ResultKt.throwOnFailure(result);
        Context applicationContext = this.$context.getApplicationContext();
        u2.i.d("getApplicationContext(...)", applicationContext);
        File file = this.$file;
        try {
            ContentResolver contentResolver = applicationContext.getContentResolver();
            // The display name is a fixed prefix, the current epoch milliseconds and .jpg,
            // whatever the source file is called.
            String fileName = "DailyStarPro_" + System.currentTimeMillis() + ".jpg";
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "image/jpeg");
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 29+ the entry stays pending until the copy has finished.
            if (sdkInt >= 29) {
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/DailyStarPro");
                contentValues.put("is_pending", (Integer) 1);
            }
            Uri collection;
            if (sdkInt >= 29) {
                collection = MediaStore.Images.Media.getContentUri("external_primary");
            } else {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            // A null Uri means no row was created, so the method returns FALSE without opening the
            // source file.
            Uri uri = contentResolver.insert(collection, contentValues);
            if (uri == null) {
                return Boolean.FALSE;
            }
            OutputStream openOutputStream = contentResolver.openOutputStream(uri);
            if (openOutputStream == null) {
                return Boolean.FALSE;
            }
            // The input stream is closed before the output stream. If the copy throws, each stream
            // is closed with that error attached, and the error then reaches the outer catch.
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    h.G_2.b(fileInputStream, openOutputStream);
                } catch (Throwable copyError) {
                    kotlin.io.CloseableKt.closeFinally(fileInputStream, copyError);
                    throw copyError;
                }
                fileInputStream.close();
            } catch (Throwable writeError) {
                kotlin.io.CloseableKt.closeFinally(openOutputStream, writeError);
                throw writeError;
            }
            openOutputStream.close();
            if (sdkInt >= 29) {
                contentValues.clear();
                contentValues.put("is_pending", (Integer) 0);
                contentResolver.update(uri, contentValues, null, null);
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
