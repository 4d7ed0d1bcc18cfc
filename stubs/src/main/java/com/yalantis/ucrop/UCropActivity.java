/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity, here a changed copy), which no
 * registry serves. It shows the picture of the intent's data with a cancel and a done button; done
 * crops the picture to the aspect ratio that the intent asks (UCrop.EXTRA_ASPECT_RATIO_X/Y: the
 * largest centred frame; none asked: the whole picture), scales it down to the largest size asked
 * (UCrop.EXTRA_MAX_SIZE_X/Y), writes it to the output Uri that the intent names
 * (UCrop.EXTRA_OUTPUT_URI; none named: over the input, the caller's own copy) and answers RESULT_OK
 * with that Uri as the result's data (and under UCrop.EXTRA_OUTPUT_URI). A picture that cannot be
 * read or written answers RESULT_CANCELED. No gestures: the frame cannot be moved or zoomed.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private static final String TAG = "UCropActivity";

    private Uri input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        input = getIntent().getData();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (input != null) {
            preview.setImageURI(input);
        }
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> finish());
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> crop());
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(done, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    private void crop() {
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (output == null) {
            output = input;
        }
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("not a picture: " + input);
            }
            Bitmap cropped = cropToAspect(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f));
            cropped = scaleToMax(cropped, intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            String type = getContentResolver().getType(input);
            Bitmap.CompressFormat format = "image/png".equals(type)
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (OutputStream out = getContentResolver().openOutputStream(output, "wt")) {
                if (out == null || !cropped.compress(format, 90, out)) {
                    throw new IllegalStateException("cannot write " + output);
                }
            }
            setResult(RESULT_OK, new Intent().setData(output).putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            Log.w(TAG, "crop failed", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap cropToAspect(Bitmap source, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = ratioX / ratioY;
        int w = width;
        int h = Math.round(width / ratio);
        if (h > height) {
            h = height;
            w = Math.round(height * ratio);
        }
        w = Math.max(1, Math.min(w, width));
        h = Math.max(1, Math.min(h, height));
        return Bitmap.createBitmap(source, (width - w) / 2, (height - h) / 2, w, h);
    }

    private static Bitmap scaleToMax(Bitmap bitmap, int maxX, int maxY) {
        float scale = 1f;
        if (maxX > 0 && bitmap.getWidth() > maxX) {
            scale = Math.min(scale, (float) maxX / bitmap.getWidth());
        }
        if (maxY > 0 && bitmap.getHeight() > maxY) {
            scale = Math.min(scale, (float) maxY / bitmap.getHeight());
        }
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
