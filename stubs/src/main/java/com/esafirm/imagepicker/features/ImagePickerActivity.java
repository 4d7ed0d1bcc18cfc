/*
 * Stand-in for the image picker library's screen (com.esafirm.imagepicker.features.ImagePickerActivity),
 * which no registry serves. It lists the pictures of the collection that the intent's data names
 * (by default MediaStore's external images), newest first, by their names, and answers a pick
 * (ACTION_PICK, image/*) with the chosen picture's content Uri as the result's data; back answers
 * RESULT_CANCELED.
 */
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {

    private final List<Uri> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri collection = getIntent().getData();
        if (collection == null) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        List<String> names = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME};
        try (Cursor cursor = getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
                names.add(cursor.isNull(1) ? String.valueOf(cursor.getLong(0)) : cursor.getString(1));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().setData(images.get(position))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            finish();
        });
        setContentView(list);
        setResult(RESULT_CANCELED);
    }
}
