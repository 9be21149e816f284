/*
 * Draws a bitmap under a fixed crop frame with shaded surroundings and lets the user drag and
 * pinch the image behind that frame. The first onDraw with a bitmap builds the frame and a matrix
 * that fills it. The touch handlers then edit imageMatrix directly, and on release snapToBounds
 * animates the translation back toward the limits. Crops are produced on demand from the frame
 * rectangle and the current matrix, either via the drawing cache or from the original file.
 * setImageBitmap reads EXIF rotation through the hosting ClipImageActivity, so it expects that
 * activity as its context.
 */
package com.lanlatix.alrivio.imageselect.clip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import android.media.ExifInterface;

import app.log2.Logger2;
import com.lanlatix.frame.util.BitmapUtil;
import com.lanlatix.frame.util.DisplayUtils;
import com.lanlatix.alrivio.R;

/**
 * View that draws an image overlaid by a cropping mask and handles gestures to
 * determine the cropping region.
 */
public class ClipImageView extends AppCompatImageView {
    public static int MODE_NONE;
    public static int MODE_DRAG = 1;
    public static int MODE_ZOOM = 2;
    /**
     * Held in dp; setupCropLayout converts it to pixels only once, so changes after the first draw
     * have no effect.
     */
    public int horizontalPadding = 20; // 左右留白20dp
    public double widthHeightRatio = 3.0d / 4.0d; // 裁剪框宽高比
    public int borderColor;
    public Context context = null;
    public Matrix imageMatrix = null;
    public Rect drawingRect = new Rect();
    public Paint borderPaint = new Paint();
    public float strokeWidth;
    public Path maskPath = new Path();
    public Rect cropRect = new Rect();
    public RectF cropRectF = new RectF();
    public Paint shadePaint = new Paint();
    public Rect topShadeRect = new Rect();
    public Rect bottomShadeRect = new Rect();
    public Rect leftShadeRect = new Rect();
    public Rect rightShadeRect = new Rect();
    public int cropLeft = -1;
    public int cropTop = -1;
    public int cropRight = -1;
    public int cropBottom = -1;
    public Bitmap sourceBitmap;
    public Bitmap clippedBitmap;

    //backup original bitmap information
    public float cropWidth;
    public float cropHeight;
    /**
     * The size of the displayed, already rotated bitmap. scale and scaledWidth/Height describe
     * only the initial fit; pinching changes the matrix, not these fields.
     */
    public float imageWidth;
    public float imageHeight;
    public float scaledWidth;
    public float scaledHeight;
    public float scale = 1.0f;
    // bounds
    public int topLimit;
    /**
     * Translation bounds: keeping x between rightLimit and leftLimit, and y between bottomLimit
     * and topLimit, keeps the image over the frame. left/top are fixed to the frame's corner,
     * while the far pair moves with scale.
     */
    public int leftLimit;
    public float bottomLimit;
    public float rightLimit;
    public float minScale;

    public boolean animating = false;
    public float initialOffsetX = -1;
    public float initialOffsetY = -1;

    public int activePointerId;
    public float lastTouchX;
    public float lastTouchY;

    // 2 fingers pinch
    public float pivotX;
    public float pivotY;
    /**
     * A value of -1 in lastTouchX0 or lastTouchX1 means there is no pinch baseline; the next
     * two-finger move then uses its own points as the baseline, so its ratio is 1 and it causes no
     * zoom.
     */
    public float lastTouchX0 = -1;
    public float lastTouchX1 = -1;
    public float lastTouchY0;
    public float lastTouchY1;

    public int touchMode = MODE_NONE;

    public ClipImageView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // init from attributes
        readAttributes(context, attr);
    }

    /**
     * 设置左右留白空间
     *
     * @param horizontalPadding 左右留白单位dp
     */
    public void setHorizontalPadding(int horizontalPadding) {
        // Negative values are ignored; zero is accepted and puts the frame edges at the view
        // edges.
        if (horizontalPadding >= 0) {
            this.horizontalPadding = horizontalPadding;
        }
    }

    /**
     * 设置裁剪框宽高比，ratio>0.000001
     *
     * @param ratio ratio
     */
    public void setWidthHeightRatio(double ratio) {
        // Non-positive or tiny ratios are ignored, which also keeps the frame height from dividing
        // by zero.
        if (ratio > 0.000001d) {
            this.widthHeightRatio = ratio;
        }
    }

    /**
     * 计算中心裁剪框大小，计算图片位置信息
     */
    private void setupCropLayout() {
        Paint paint = this.borderPaint;
        paint.setStrokeWidth(this.strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(this.borderColor);
        // Needs a non-null sourceBitmap, which both callers check first, and the view's measured
        // size, which is known by the time onDraw runs this.
        getDrawingRect(this.drawingRect);
        // left right
        cropLeft = DisplayUtils.dpToPx(horizontalPadding);
        // Example: a 1080x1920 view with dpToPx giving 60 px yields w = 960. With ratio 0.75, h =
        // 1280, cropTop = (1920 - 1280) / 2 = 320 and cropBottom = 1600, so the frame is centered
        // vertically.
        int w = drawingRect.right - drawingRect.left - 2 * cropLeft;
        cropRight = cropLeft + w;
        // top bottom
        int h = (int) (1.0d * w / widthHeightRatio);
        cropTop = (int) ((drawingRect.bottom - drawingRect.top - h) / 2d);
        cropBottom = cropTop + h;
        this.cropRect.set(cropLeft, cropTop, cropRight, cropBottom);
        cropRectF.set(this.cropRect);
        this.maskPath.addRect(this.cropRectF, Path.Direction.CW);
        this.shadePaint.setColor(Color.parseColor("#b3000000"));
        // The four rectangles tile the view around the frame: top and bottom span the full width,
        // while left and right cover only the frame's height.
        topShadeRect = new Rect(
                drawingRect.left,
                drawingRect.top,
                drawingRect.right,
                cropRect.top);
        bottomShadeRect = new Rect(
                drawingRect.left,
                cropRect.bottom,
                drawingRect.right,
                drawingRect.bottom);
        leftShadeRect = new Rect(
                drawingRect.left,
                cropRect.top,
                cropRect.left,
                cropRect.bottom);
        rightShadeRect = new Rect(
                cropRect.right,
                cropRect.top,
                drawingRect.right,
                cropRect.bottom);

        this.imageMatrix = new Matrix();
        cropWidth = this.cropRect.width();
        cropHeight = this.cropRect.height();
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        // scale to fill crop region
        scale = Math.max(cropWidth / imageWidth, cropHeight / imageHeight);
        scaledWidth = scale * imageWidth;
        scaledHeight = scale * imageHeight;
        initialOffsetX = (float) cropLeft - (scaledWidth - w) / 2.0f;
        initialOffsetY = (float) cropTop - (scaledHeight - h) / 2.0f;
        float[] values = {
                scale, 0, initialOffsetX,
                0, scale, initialOffsetY,
                0, 0, 1};
        this.imageMatrix.setValues(values);

        // minimum zoom level
        if (cropHeight / imageHeight > 1.0f || cropWidth / imageWidth > 1d) {
            minScale = scale;
        } else {
            minScale = Math.min(cropWidth / imageWidth, cropHeight / imageHeight);
        }
        // In the example: topLimit 320, bottomLimit 320 + 1280 - 1920 = -320, leftLimit 60, and
        // rightLimit 1080 - 960 - 60 = 60. The image can move vertically but is pinned
        // horizontally.
        topLimit = cropTop;
        bottomLimit = topLimit + cropHeight - (imageHeight * scale);
        leftLimit = cropLeft;
        rightLimit = drawingRect.width() - (imageWidth * scale) - cropLeft;
    }

    /**
     * Clamps only the translation and animates it there over 200 ms; the scale is left unchanged.
     */
    public final void snapToBounds() {
        float[] values = new float[9];

        boolean animNeeded = false;
        float toX = 0f;
        float toY = 0f;
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }
        if (this.imageMatrix == null) {
            setupCropLayout();
        }
        // Both animators share this array. Each writes its own index and then the whole array, so
        // the two moves combine and the scale read here is reapplied on every frame.
        this.imageMatrix.getValues(values);
        float x = values[2];
        float y = values[5];

        // If the image is narrower than the frame, rightLimit exceeds leftLimit and every x snaps
        // to one of them, lining one image edge up with the matching frame edge. An x exactly on a
        // limit still starts a zero-length animation.
        if (x >= leftLimit) {
            toX = leftLimit;
            animNeeded = true;
        } else if (x <= rightLimit) {
            toX = rightLimit;
            animNeeded = true;
        } else {
            toX = x;
        }
        if (y >= topLimit) {
            toY = topLimit;
            animNeeded = true;
        } else if (y <= bottomLimit) {
            toY = bottomLimit;
            animNeeded = true;
        } else {
            toY = y;
        }
        if (!animNeeded) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new LinearInterpolator());
        // The flag is raised at start and cleared at end; onTouchEvent swallows every touch while
        // it is set, so gestures never fight the animators over the matrix.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }
        });
        ValueAnimator valueAnimatorX = ValueAnimator.ofFloat(x, toX);
        valueAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                values[2] = value;
                imageMatrix.setValues(values);
                invalidate();
            }
        });
        ValueAnimator valueAnimatorY = ValueAnimator.ofFloat(y, toY);
        valueAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                values[5] = value;
                imageMatrix.setValues(values);
                invalidate();
            }
        });
        animatorSet.play(valueAnimatorX).with(valueAnimatorY);
        animatorSet.start();
    }

    /**
     * 对当前图片剪切
     * 通过View的drawingCache方式
     *
     * @return 剪切好的图片
     */
    @Deprecated
    public Bitmap clipFromDrawingCache() {
        logMatrix(this.imageMatrix);
        // Insets the frame by the stroke width on each side so the border is not copied. The
        // output is in screen pixels, e.g. a 960x1280 frame with a 3 px stroke gives 954x1274.
        int boundWidth = (int) this.borderPaint.getStrokeWidth();
        int width = this.cropRect.width() - boundWidth * 2;
        int height = this.cropRect.height() - boundWidth * 2;
        Rect bitmapSource = new Rect();
        bitmapSource.set(
                this.cropRect.left + boundWidth,
                this.cropRect.top + boundWidth,
                this.cropRect.right - boundWidth,
                this.cropRect.bottom - boundWidth);
        if (height > 0 && width > 0) {
            this.clippedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(clippedBitmap);

            // Switching the cache off and on drops any older cache, so getDrawingCache renders the
            // current matrix afresh.
            setDrawingCacheEnabled(false);
            setWillNotCacheDrawing(false);
            setDrawingCacheEnabled(true);
            Rect bitmapDestination = new Rect();
            bitmapDestination.set(0, 0, width, height);
            Bitmap drawingCache = this.getDrawingCache();
            if (drawingCache != null) {
                canvas.drawBitmap(drawingCache, bitmapSource, bitmapDestination, null);
            } else {
                // A missing cache discards the blank bitmap and returns null, which the activity
                // reports as a failed crop.
                this.clippedBitmap = null;
            }
            return this.clippedBitmap;
        }
        return null;
    }

    /**
     * 对当前图片剪切
     * 通过对图片路径中的图片原始文件进行剪切的方式
     *
     * @param imagePath 图片路径
     * @return 剪切好的图片
     */
    public Bitmap clipImageFile(String imagePath) {
        logMatrix(this.imageMatrix);
        // 当前图片的Matrix
        float[] matrixValues = new float[9];
        // With no rotation or skew set, indices 0 and 4 hold the scale and 2 and 5 the
        // translation, so startX/startY give the screen position of the image's top-left corner.
        this.imageMatrix.getValues(matrixValues);
        // Android的画布，以左上角为原点
        int startX = (int) (matrixValues[0] * 0 + matrixValues[1] * 0 + matrixValues[2]);
        int startY = (int) (matrixValues[3] * 0 + matrixValues[4] * 0 + matrixValues[5]);
        // 当前图片的宽、高
        float currentWidth = imageWidth;
        float currentHeight = imageHeight;

        // 用于显示剪切区域的path的宽度值
        int strokeWidth = (int) this.borderPaint.getStrokeWidth();

        // 用于画图的画布的区域与大小
        Rect bitmapSource = new Rect();
        bitmapSource.set(
                this.cropRect.left + strokeWidth,
                this.cropRect.top + strokeWidth,
                this.cropRect.right - strokeWidth,
                this.cropRect.bottom - strokeWidth);
        // 显示剪切区域的path
        float currentRectLeft = this.cropRect.left + strokeWidth - startX;
        // Each frame edge becomes a fraction of the displayed image size. Example: displayed width
        // 960, startX 60, frame 60..1020, stroke 3 give fractions 3/960 and 957/960. For a 2000 px
        // wide file, actualLeft = (int) 6.25 = 6 and actualRight = (int) 1993.75 = 1993.
        float currentRectRight = (int) (matrixValues[0] * currentWidth + matrixValues[1] * currentHeight + matrixValues[2]) - startX;
        float currentRectRightRate = (this.cropRect.right - strokeWidth - startX) / currentRectRight;
        float currentRectTop = this.cropRect.top + strokeWidth - startY;
        float currentRectBottom = (int) (matrixValues[3] * currentWidth + matrixValues[4] * currentHeight + matrixValues[5]) - startY;
        float currentRectBottomRate = (this.cropRect.bottom - strokeWidth - startY) / currentRectBottom;
        // 当前类型Pair<Integer, Integer>
        kotlin.Pair<Integer, Integer> headerSize = BitmapUtil.INSTANCE.getImageSize(imagePath);
        int rotation = readRotation(imagePath);
        Pair<Integer, Integer> imageSize = rotation % 180 == 0
                ? new Pair<>(headerSize.getFirst(), headerSize.getSecond())
                : new Pair<>(headerSize.getSecond(), headerSize.getFirst());
        // 剪切区域的实际坐标与大小
        int actualLeft = (int) (imageSize.first * (currentRectLeft / currentRectRight));
        int actualRight = (int) (imageSize.first * (currentRectRightRate));
        int actualTop = (int) (imageSize.second * (currentRectTop / currentRectBottom));
        int actualBottom = (int) (imageSize.second * (currentRectBottomRate));
        Rect currentRect = new Rect();
        currentRect.set(actualLeft, actualTop, actualRight, actualBottom);

        // A frame outside the image, or one that shrinks below a pixel after scaling, returns null
        // instead of an empty bitmap.
        int width = actualRight - actualLeft;
        if (width <= 0) {
            return null;
        }
        int height = actualBottom - actualTop;
        if (height <= 0) {
            return null;
        }
        Rect bitmapDestination = new Rect();
        bitmapDestination.set(0, 0, width, height);
        // 解析Bitmap及剪切
        try {
            // Decodes the whole file at native size and rotates it upright before drawing, so
            // memory use follows the original's size; only OutOfMemoryError is caught, and it
            // yields null.
            Bitmap currentBitmap = BitmapFactory.decodeFile(imagePath);
            if (rotation != 0 && currentBitmap != null) {
                Matrix rotateMatrix = new Matrix();
                rotateMatrix.setRotate(rotation);
                currentBitmap = Bitmap.createBitmap(currentBitmap, 0, 0, currentBitmap.getWidth(), currentBitmap.getHeight(), rotateMatrix, true);
            }
            this.clippedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(clippedBitmap);
            canvas.drawBitmap(currentBitmap, currentRect, bitmapDestination, null);
        } catch (OutOfMemoryError e) {
            Logger2.debug("ClipImageView","clipImage2 OOM!");
            return null;
        }

        return this.clippedBitmap;
    }

    /**
     * Maps EXIF orientation to degrees; normal, mirrored or missing (-1) tags give 0, and read
     * errors are logged before also giving 0.
     */
    private int readRotation(String imagePath) {
        try {
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (Exception e) {
            Logger2.error("ClipImageView", "error while get image rotation:" + e);
        }
        return 0;
    }

    /**
     * loads attributes from xml
     */
    public final void readAttributes(Context context, AttributeSet attributeSet) {
        // Without XML attributes, borderColor and strokeWidth stay 0; with attributes, they
        // default to white and 3 px.
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ClipCorner);
            this.borderColor = attributes.getColor(R.styleable.ClipCorner_ClipBorderColor, Color.WHITE);
            this.strokeWidth = attributes.getDimension(R.styleable.ClipCorner_StrokeWidth, 3.0f);
            attributes.recycle();
        }
    }

    /**
     * Moves the image by the finger's travel since the previous event, writing directly into the
     * matrix translation; bounds are applied only on release by snapToBounds.
     */
    public final void onSingleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                // onTouchEvent sets touchMode after this call, so the first one-finger move after
                // a pinch still sees MODE_ZOOM. That move only refreshes lastTouchX/Y, which date
                // from before the pinch, so the image does not jump. A change of tracked pointer
                // skips the move in the same way.
                if (event.getPointerId(0) == activePointerId && touchMode != MODE_ZOOM) {
                    if (this.imageMatrix != null) {
                        float[] values = new float[9];
                        this.imageMatrix.getValues(values);
                        values[Matrix.MTRANS_X] += x - lastTouchX;
                        values[Matrix.MTRANS_Y] += y - lastTouchY;
                        this.imageMatrix.setValues(values);
                    }
                }

                if (activePointerId != event.getPointerId(0)) {
                    activePointerId = event.getPointerId(0);
                }
                lastTouchX = x;
                lastTouchY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                snapToBounds();
                break;
        }
    }

    public void logMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        for (int i = 0; i < 3; i++) {
            StringBuffer buffer = new StringBuffer();
            for (int j = 0; j < 3; j++) {
                buffer.append(values[i * 3 + j] + "  ");
            }
        }
    }

    /**
     * Only the far limits depend on scale; at scale 0.6 in the example, bottomLimit = 320 + 1280 -
     * 2400 = -800 and rightLimit = 1080 - 1200 - 60 = -180.
     */
    public final void updateBounds(float scale) {
        bottomLimit = cropTop + cropHeight - (imageHeight * scale);
        rightLimit = drawingRect.width() - (imageWidth * scale) - cropLeft;
    }

    /**
     * Zooms on each two-finger move by the ratio of the new to the previous finger distance. The
     * pivot is the midpoint of the previous finger positions mapped into image coordinates, and it
     * stays at image origin 0,0 if the matrix cannot be inverted.
     */
    public final void onMultiTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float x0 = event.getX(0);
                float y0 = event.getY(0);
                float x1 = event.getX(1);
                float y1 = event.getY(1);

                if (lastTouchX0 < 0 || lastTouchX1 < 0) {
                    lastTouchX0 = x0;
                    lastTouchY0 = y0;
                    lastTouchX1 = x1;
                    lastTouchY1 = y1;
                }
                pivotX = 0;
                pivotY = 0;
                double newDistance = Math.hypot(x1 - x0, y1 - y0);
                double oldDistance = Math.hypot(lastTouchX1 - lastTouchX0, lastTouchY1 - lastTouchY0);
                float scale = (float) (newDistance / oldDistance);
                // calculate centroid to get x, y pivots and translation

                float[] src = {lastTouchX0, lastTouchY0, lastTouchX1, lastTouchY1};
                if (this.imageMatrix != null) {
                    Matrix inverse = new Matrix();
                    if (this.imageMatrix.invert(inverse)) {
                        inverse.mapPoints(src);
                        pivotX = (src[0] + src[2]) / 2;
                        pivotY = (src[1] + src[3]) / 2;
                    }
                    float[] values = new float[9];
                    this.imageMatrix.getValues(values);

                    // A step that would reach minScale is dropped entirely; since break also skips
                    // updating the last points, the next move measures from the older positions.
                    if (values[Matrix.MSCALE_X] * scale <= minScale) {//防止旧图片的大小越来越小
                        break;
                    }

                    // Shifts the translation with the scale from before this step, so the pivot
                    // point stays on its screen spot while scaling.
                    values[Matrix.MTRANS_X] += pivotX * (1 - scale) * values[Matrix.MSCALE_X];
                    values[Matrix.MTRANS_Y] += pivotY * (1 - scale) * values[Matrix.MSCALE_Y];
                    // Example: scale 0.5, pivot x 100 and step 1.1 place the pivot at 50 + tx
                    // before the step and at 55 + tx - 5 after it, the same spot.
                    values[Matrix.MSCALE_X] *= scale;

                    values[Matrix.MSCALE_Y] *= scale;
                    // The far limits follow the new scale, so snapToBounds later clamps against
                    // the zoomed size.
                    updateBounds(values[Matrix.MSCALE_X]);
                    this.imageMatrix.setValues(values);
                }

                lastTouchX0 = x0;
                lastTouchY0 = y0;
                lastTouchX1 = x1;
                lastTouchY1 = y1;
                invalidate();
            }
            break;
            case MotionEvent.ACTION_POINTER_UP:
            // Lifting one of two fingers, or a cancel, clears the baseline and snaps the image
            // back within its limits.
            case MotionEvent.ACTION_CANCEL:
                lastTouchX0 = -1;
                lastTouchX1 = -1;
                snapToBounds();
                break;
        }
    }

    /**
     * The frame is built on the first draw with a bitmap, once the view has its size; shade and
     * border are drawn over the image. Exceptions are swallowed, so a failed draw shows nothing.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                return;
            }
            if (this.imageMatrix == null) {
                setupCropLayout();
            }
            canvas.drawBitmap(this.sourceBitmap, this.imageMatrix, null);
            canvas.drawRect(topShadeRect, shadePaint);
            canvas.drawRect(bottomShadeRect, shadePaint);
            canvas.drawRect(leftShadeRect, shadePaint);
            canvas.drawRect(rightShadeRect, shadePaint);
            canvas.drawPath(this.maskPath, borderPaint);
        } catch (Exception e) {
            // ignore;
        }
    }

    /**
     * Keeps its own EXIF-rotated copy in sourceBitmap for drawing and cropping, while the
     * superclass receives the bitmap as passed. A host other than ClipImageActivity throws a
     * ClassCastException, which is caught and logged, leaving sourceBitmap unrotated.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        try {
            ExifInterface exif = new ExifInterface(((ClipImageActivity) context).getImagePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                Matrix matrix = new Matrix();
                matrix.setRotate(90, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                Matrix matrix = new Matrix();
                matrix.setRotate(180, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                Matrix matrix = new Matrix();
                matrix.setRotate(270, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
            }
        } catch (Exception e) {
            Logger2.error("ClipImageView", "error while get image rotation:" + e);
        }
        super.setImageBitmap(bitmap);
    }

    /**
     * Routes by pointer count: one finger clears the pinch baseline and drags, while two or more
     * pinch. touchMode is set after the handler runs, so each handler sees the previous event's
     * mode.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Don't handle touches while animating
        if (animating) {
            return true;
        }
        if (event.getPointerCount() == 1) {
            lastTouchX0 = -1;
            lastTouchX1 = -1;
            onSingleTouch(event);
            touchMode = MODE_DRAG;
        } else {
            onMultiTouch(event);
            touchMode = MODE_ZOOM;
        }
        return true;
    }
}
