/*
 * Writes a bitmap as a PNG into the app's external Pictures files directory and returns a
 * FileProvider content URI for it, so the image can be handed to other apps.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import e.d.c.a.c0.AppHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ImageSharer {
    public static final ImageSharer INSTANCE = new ImageSharer();

    static {
        File externalStorage = Environment.getExternalStorageDirectory();
        externalStorage.getAbsolutePath();
        new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    }

    @NonNull
    public final Uri saveBitmapForSharing(@NonNull Bitmap image) {
        try {
            FileOutputStream stream = null;
            Uri result;
            try {
                File dir = AppHelpers.appContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The name is fixed, so each call overwrites the previous image.
                File file = new File(dir, "share.png");
                stream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 90, stream);
                // The authority must match a provider declared in the manifest, or getUriForFile
                // throws.
                result = FileProvider.getUriForFile(AppHelpers.appContext(), "com.prirotia.provider", file);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
