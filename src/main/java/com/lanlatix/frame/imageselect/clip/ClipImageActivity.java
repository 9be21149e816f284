/*
 * Runs the crop screen. It reads the source path, an optional output path, the frame padding and
 * ratio, and a quality flag from the launching intent, then decodes the image and hands it to
 * ClipImageView. On save it takes the cropped bitmap from the view, either copied from the screen
 * or cut at full resolution from the file. It then returns that bitmap inside the result intent,
 * or has BitmapViewModel write it to the output URI and finishes once the save result arrives.
 * Discard and the top bar's back button finish with RESULT_CANCELED.
 */
package com.lanlatix.frame.imageselect.clip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import com.lanlatix.frame.commonui.BaseActivity;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.imageselect.R;
import com.lanlatix.frame.util.BitmapUtil;
import com.lanlatix.frame.util.ScreenUtil;

import kotlin.Unit;

/**
 * 图片裁剪页面
 *
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    public CommonTopBar topBar;
    public String imagePath = null;
    public boolean highQuality = false;
    public ClipImageView clipImageView;
    public Bitmap bitmap = null;
    public Uri outputUri = null;
    /**
     * When the intent gives no output path, this falls back to imagePath, so the crop is saved to
     * the source image's own URI.
     */
    public String outputImagePath = "";
    public BitmapViewModel viewModel;

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_clip_image);

        viewModel = ViewModelProviders.of(this).get(BitmapViewModel.class);

        clipImageView = (ClipImageView) findViewById(R.id.clip_image_view);
        // Padding is in dp. A ratio of 0, which is what arrives when the extra is absent, is
        // ignored by the view, so it keeps its own default. Both values must be set before the
        // view's first draw, because that is when it lays out the crop frame.
        clipImageView.setHorizontalPadding(getIntent().getIntExtra("horizontal_padding", 0));
        clipImageView.setWidthHeightRatio(getIntent().getDoubleExtra("width_height_ratio", 0));
        findViewById(R.id.clip_image_discard).setOnClickListener(this);
        findViewById(R.id.clip_image_save).setOnClickListener(this);

        topBar = findViewById(R.id.top_bar);
        topBar.setBackCallback(() -> onBackCallback());
        // 顶栏加上状态栏高度
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + ScreenUtil.getStatusBarHeight(this), topBar.getPaddingRight(),
                topBar.getPaddingBottom());
        // The fullscreen window lets the bar sit under the status bar. The layout height therefore
        // grows by the same status-bar height that was added to the top padding, so the bar's
        // content area keeps its size.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) topBar.getLayoutParams();
        lp.height = lp.height + ScreenUtil.getStatusBarHeight(this);
        topBar.setLayoutParams(lp);

        imagePath = getIntent().getStringExtra("image_path");
        highQuality = getIntent().getBooleanExtra("extra_high_quality", false);
        outputImagePath = getIntent().getStringExtra("output_image_path");
        if (TextUtils.isEmpty(outputImagePath)) {
            outputImagePath = imagePath;
        }
        outputUri = BitmapUtil.pathToUri(outputImagePath);
        bitmap = BitmapUtil.decodeBitmap(imagePath);
        // If decoding fails, the screen ends with result code 512 before any view state depends on
        // the bitmap.
        if (bitmap == null) {
            setResult(512);
            finish();
            return;
        }
        bitmap.hasAlpha();
        clipImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.clip_image_save) {
            Bitmap clipBitmap = null;
            // Low quality copies the frame from the rendered view at screen resolution. High
            // quality re-reads the file at its stored resolution.
            if (!highQuality) {
                clipBitmap = clipImageView.getClippedBitmap();
            } else {
                clipBitmap = clipImageView.clipBitmapFromFile(imagePath);
            }

            // 513 reports that cropping produced nothing, for example a zero-sized region or
            // running out of memory on the high-quality path.
            if (clipBitmap == null) {
                setResult(513);
                finish();
                return;
            }

            Bundle extras = getIntent().getExtras();
            // Callers that passed a "data" parcelable or set "return-data" get the bitmap back in
            // the result intent under action "inline-data". All other callers get it written to
            // outputUri.
            if (extras != null && (extras.getParcelable("data") != null || extras.getBoolean("return-data"))) {
                Intent intent = new Intent();
                Bundle newExtras = new Bundle();
                newExtras.putParcelable("data", clipBitmap);
                intent.setAction("inline-data");
                intent.putExtras(newExtras);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // The observer is registered before saving so it receives the outcome.
                // finishWithResult then sets the final result and closes the screen.
                viewModel.getSaveResult().observe(this, this::finishWithResult);
                viewModel.saveBitmap(clipBitmap, outputUri);
            }
            setResult(RESULT_OK);

        } else if (id == R.id.clip_image_discard) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void finishWithResult(Boolean success) {
        if (success) {
            // The result intent's action is the output URI string. It also carries the saved path
            // and the current orientation reported by ScreenUtil.
            Intent data = new Intent(outputUri.toString());
            data.putExtra("image_path", outputImagePath);
            data.putExtra("orientation_in_degrees", ScreenUtil.getOrientationDegrees());
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Returns null in place of the Kotlin Unit that the top bar's callback type declares.
     */
    private Unit onBackCallback() {
        setResult(RESULT_CANCELED);
        finish();
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
