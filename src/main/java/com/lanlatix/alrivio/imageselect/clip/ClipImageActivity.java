/*
 * Hosts the crop screen. It reads the source path, output path, padding, aspect ratio and quality
 * flag from the launching intent, decodes the image and hands it to ClipImageView. On save it asks
 * the view for the cropped bitmap, cut either from the original file or from the on-screen drawing
 * cache. It then returns the bitmap inline in the result intent, or writes it through
 * BitmapViewModel and finishes once the save outcome arrives. initViews fills the fields that
 * onClick and finishWithResult later read.
 */
package com.lanlatix.alrivio.imageselect.clip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.lanlatix.frame.util.BitmapUtil;
import com.lanlatix.frame.util.DisplayUtils;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.BaseActivity;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

import kotlin.Unit;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {
    public boolean hasAlpha;
    public BitmapViewModel viewModel;
    public ClipImageView clipImageView;
    public CommonTopBar topBar;
    @Nullable
    public String imagePath = null;
    /**
     * Where the crop is saved; when the "output_image_path" extra is empty it falls back to
     * imagePath, so the save then writes over the source file.
     */
    @Nullable
    public String outputImagePath = "";
    public Uri outputUri;
    public Bitmap bitmap = null;
    public boolean highQuality = false;

    public String getImagePath() {
        return imagePath;
    }

    public final Unit cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
        return null;
    }

    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.clip_image_save) {
            Bitmap clipRegion;
            // The drawing-cache crop has screen resolution; the file crop maps the frame back onto
            // the original image's pixels.
            if (!highQuality) {
                clipRegion = this.clipImageView.clipFromDrawingCache();
            } else {
                clipRegion = this.clipImageView.clipImageFile(imagePath);
            }
            // Both crop paths return null for an empty or failed crop, such as an out-of-memory
            // decode; that is reported as result code 513.
            if (clipRegion == null) {
                setResult(513);
                finish();
            } else {
                Bundle myExtras = getIntent().getExtras();
                // Callers that pass a "data" parcelable or set "return-data" get the bitmap inside
                // the result intent, and nothing is written to disk.
                if (myExtras != null && (myExtras.getParcelable("data") != null
                        || myExtras.getBoolean("return-data"))) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", clipRegion);
                    setResult(RESULT_OK,
                            (new Intent()).setAction("inline-data")
                                    .putExtras(bundle));
                    finish();
                } else {
                    // The observer is attached before the save starts, so finishWithResult runs
                    // when the view model posts its Boolean outcome; that is where the activity
                    // finishes on this path.
                    viewModel.getSaveResult().observe(this, this::finishWithResult);
                    viewModel.saveBitmap(clipRegion, outputUri);
                }
                setResult(RESULT_OK);
            }
        } else if (vId == R.id.clip_image_discard) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    public final void finishWithResult(Boolean success) {
        if (success) {
            Intent data = new Intent(outputUri.toString());
            data.putExtra("image_path", outputImagePath);
            data.putExtra("orientation_in_degrees", DisplayUtils.getOrientationInDegrees());
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        super.initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_clip_image);
        viewModel = new ViewModelProvider(this).get(BitmapViewModel.class);
        clipImageView = findViewById(R.id.clip_image_view);
        // Padding and ratio must be set before the first draw, because ClipImageView builds its
        // frame once, lazily, in onDraw. A missing ratio defaults to 0.0, which the view ignores,
        // so it keeps 3:4; a missing padding becomes 0.
        clipImageView.setHorizontalPadding(getIntent().getIntExtra("horizontal_padding", 0));
        clipImageView.setWidthHeightRatio(getIntent().getDoubleExtra("width_height_ratio", 0.0));
        findViewById(R.id.clip_image_discard).setOnClickListener(this);
        findViewById(R.id.clip_image_save).setOnClickListener(this);
        topBar = findViewById(R.id.top_bar);
        topBar.setBackCallback(() -> cancelAndFinish());
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + DisplayUtils.getStatusBarHeight(this), topBar.getPaddingRight(), topBar.getPaddingBottom());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        params.height += DisplayUtils.getStatusBarHeight(this);
        topBar.setLayoutParams(params);

        imagePath = getIntent().getStringExtra("image_path");
        highQuality = getIntent().getBooleanExtra("extra_high_quality", false);
        outputImagePath = getIntent().getStringExtra("output_image_path");
        if (TextUtils.isEmpty(outputImagePath)) {
            outputImagePath = imagePath;
        }
        outputUri = BitmapUtil.INSTANCE.getUriFromPath(outputImagePath);
        // A failed decode ends the screen with result code 512 before the view receives a bitmap,
        // so onDraw never builds a layout for a null image.
        bitmap = BitmapUtil.INSTANCE.decodeBitmap(imagePath);
        if (bitmap == null) {
            setResult(512);
            finish();
            return;
        }
        hasAlpha = bitmap.hasAlpha();
        clipImageView.setImageBitmap(bitmap);
    }
}
