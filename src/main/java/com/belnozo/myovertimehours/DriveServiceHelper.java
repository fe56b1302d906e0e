package com.belnozo.myovertimehours;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the Drive and Storage Access Framework work of AyarlarYedekleme off the main thread. The
 * listeners added to the returned Tasks run on the main thread.
 */
public class DriveServiceHelper {

    private static final String MIME_TYPE = "application/x-sqlite3";

    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final Drive mDriveService;

    public DriveServiceHelper(Drive driveService) {
        mDriveService = driveService;
    }

    /**
     * Uploads the file at path to the user's Drive under its own name and gives the new file's id.
     */
    public Task<String> createFile(final String path) {
        return Tasks.call(mExecutor, () -> {
            java.io.File dosya = new java.io.File(path);
            File metadata = new File().setName(dosya.getName()).setMimeType(MIME_TYPE);
            File googleFile = mDriveService.files()
                    .create(metadata, new FileContent(MIME_TYPE, dosya))
                    .execute();
            if (googleFile == null) {
                throw new IOException("Null result when requesting file creation.");
            }
            return googleFile.getId();
        });
    }

    /** The system's picker for an openable document of any type. */
    public Intent createFilePickerIntent() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        return intent;
    }

    /** Gives the picked document's display name and its text. */
    public Task<Pair<String, String>> openFileUsingStorageAccessFramework(
            final ContentResolver contentResolver, final Uri uri) {
        return Tasks.call(mExecutor, () -> {
            String name;
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new IOException("Empty cursor returned for file.");
                }
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            try (InputStream is = contentResolver.openInputStream(uri)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) > 0) {
                    content.write(buf, 0, len);
                }
            }
            return Pair.create(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
        });
    }
}
