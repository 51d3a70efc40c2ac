// Stand-in for the com.theartofdev.edmodo.cropper library (not served by any registry):
// the crop screen. It shows the picked image cut to its centred square; "crop" saves that
// square as a JPEG in the cache folder and returns its file uri, "cancel" returns nothing.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private Bitmap cropped_bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The guidelines extra is never read here, so that setting has no effect, unlike the
        // library, whose crop view draws the chosen guidelines.
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + source);
            }
            // The crop is fixed to the centred square: for example, 400x300 gives 300x300 taken
            // from x=50, y=0. The library instead lets the user move and resize the crop window.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            cropped_bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        } catch (Exception e) {
            finish_with(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            return;
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView preview_imageView = new ImageView(this);
        preview_imageView.setAdjustViewBounds(true);
        preview_imageView.setImageBitmap(cropped_bitmap);
        TextView crop_textView = new TextView(this);
        crop_textView.setText("crop");
        crop_textView.setPadding(16, 16, 16, 16);
        TextView cancel_textView = new TextView(this);
        cancel_textView.setText("cancel");
        cancel_textView.setPadding(16, 16, 16, 16);
        layout.addView(crop_textView);
        layout.addView(cancel_textView);
        layout.addView(preview_imageView);
        setContentView(layout);

        crop_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    cropped_bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    finish_with(RESULT_OK, Uri.fromFile(file), null);
                } catch (Exception e) {
                    finish_with(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
                }
            }
        });
        cancel_textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void finish_with(int result_code, Uri uri, Exception error) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_URI, uri);
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT_ERROR, error);
        setResult(result_code, data);
        finish();
    }
}
