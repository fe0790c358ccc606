/*
 * Stand-in for uCrop's UCropActivity (com.yalantis:ucrop, not served here): the crop screen that
 * UCrop's intent opens. It shows the picked image under a crop frame of the asked aspect ratio
 * (GestureCropImageView: drag, pinch and double tap move and zoom it); 完成 cuts the framed part out
 * of the bitmap (Bitmap.createBitmap), writes it as a JPEG to the output Uri and answers RESULT_OK
 * with that Uri (UCrop.EXTRA_OUTPUT_URI); 取消 answers RESULT_CANCELED. See README "Stand-ins (stubs/)".
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.ucrop.view.GestureCropImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    /** The longest side an image is decoded at. */
    private static final int MAX_SIDE = 2048;

    private GestureCropImageView mCropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap bitmap = input == null || output == null ? null : decode(input);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mCropView = new GestureCropImageView(this);
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (x > 0f && y > 0f) {
            mCropView.setTargetAspectRatio(x / y);
        }
        mCropView.setImageBitmap(bitmap);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(mCropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("取消", v -> {
            setResult(RESULT_CANCELED);
            finish();
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(button("完成", v -> crop(output)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    private TextView button(String text, android.view.View.OnClickListener onClick) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16f);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 36, 0, 36);
        button.setOnClickListener(onClick);
        return button;
    }

    /** The framed part of the image, written to [output]. */
    private void crop(Uri output) {
        Bitmap cropped = mCropView.getCroppedBitmap();
        // a file Uri is written as a file; any other through its content provider
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (cropped == null || out == null || !cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new java.io.IOException("cannot write " + output);
            }
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    /** The image at [uri], sampled down so that its longest side is at most MAX_SIDE; null when unreadable. */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
