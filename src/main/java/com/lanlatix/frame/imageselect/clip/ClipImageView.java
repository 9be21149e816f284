/*
 * Shows a bitmap behind a fixed crop frame and lets the user pan it with one finger and pinch-zoom
 * it with two, through one shared Matrix that maps bitmap pixels to view pixels. init builds the
 * frame, masks, initial cover-fit matrix and the pan and zoom limits lazily, once the view has a
 * size and a bitmap. When fingers lift, animateToBounds slides the translation back inside the
 * limits. Cropping reads the same matrix: one path copies the rendered view, the other turns the
 * frame into fractions of the displayed image and cuts that region from the EXIF-rotated file.
 */
package com.lanlatix.frame.imageselect.clip;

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
import androidx.exifinterface.media.ExifInterface;

import com.lanlatix.frame.imageselect.R;
import com.lanlatix.frame.util.BitmapUtil;
import com.lanlatix.frame.util.ScreenUtil;

import app.log2.Logger2;

/**
 * 图片裁剪用的view
 */
public class ClipImageView extends AppCompatImageView {

    /**
     * These are the values stored in touchMode. handleSingleTouch checks for MODE_MULTI so it can
     * skip panning on the first one-finger event after a pinch.
     */
    public static int MODE_NONE = 0;
    public static int MODE_SINGLE = 1;
    public static int MODE_MULTI = 2;

    // 图片的内边距
    public int horizontalPadding = 20;

    /**
     * This is frame width divided by frame height. With the 0.75 default, a frame 960 px wide is
     * 1280 px high.
     */
    public double widthHeightRatio = 0.75;

    // 裁剪框边框的颜色和宽度
    public int borderColor;
    public float strokeWidth;

    public Context context = null;

    // 当前图片的matrix
    public Matrix imageMatrix = null;
    // 在ImageView中显示图片的区域
    public Rect drawingRect = new Rect();
    // 绘制裁剪框的画笔
    public Paint borderPaint = new Paint();
    // 绘制裁剪框的路径
    public Path cropPath = new Path();
    // 裁剪框的大小
    public Rect cropRect = new Rect();
    public RectF cropRectF = new RectF();
    // 绘制裁剪框之外的蒙版Paint
    public Paint maskPaint = new Paint();
    // 绘制阴影高亮部分
    public Rect topMask = new Rect();
    public Rect bottomMask = new Rect();
    public Rect leftMask = new Rect();
    public Rect rightMask = new Rect();

    /**
     * Crop frame edges in view pixels. They stay -1 until init runs.
     */
    public int cropLeft = -1;
    public int cropTop = -1;
    public int cropRight = -1;
    public int cropBottom = -1;

    /**
     * True while the snap-back animation runs. onTouchEvent swallows all events during that time,
     * so touches cannot fight the animators over the matrix.
     */
    public boolean animating = false;
    public float initialTranslateX = -1;
    public float initialTranslateY = -1;
    /**
     * prevX0 and prevX1 hold the last pinch finger positions. A value of -1 means there is no
     * baseline yet, so the next two-finger move seeds one and scales by 1.
     */
    public float prevX0 = -1;
    public float prevX1 = -1;
    public float prevY0;
    public float prevY1;

    // 当前显示的图片缩放剪裁框到充满整个剪裁框所需的缩放比例
    public float baseScale = 1.0f;
    // 裁剪框的宽高
    public float cropWidth;
    public float cropHeight;
    // 当前图片的实际大小
    public float imageWidth;
    public float imageHeight;
    // 当前图片的实际缩放大小
    public float scaledWidth;
    public float scaledHeight;
    // 最小缩放比例
    public float minScale;

    public int touchMode = MODE_NONE;
    public float lastTouchX;
    public float lastTouchY;

    public int activePointerId;
    public float pivotX;
    public float pivotY;

    /**
     * Lowest allowed translation per axis, which keeps the image's right or bottom edge from
     * passing the frame's far edge. These depend on the current scale and are recomputed on every
     * zoom step.
     */
    public float minTranslateX;
    public float minTranslateY;

    /**
     * Highest allowed translation, which keeps the image's left or top edge from moving past the
     * frame's left or top edge. These do not depend on scale.
     */
    public int maxTranslateX;
    public int maxTranslateY;

    /**
     * sourceBitmap is what onDraw paints, already turned for its EXIF rotation. resultBitmap holds
     * the output of the most recent crop.
     */
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;


    /**
     * Only the XML-inflation constructor exists. Border colour and stroke width come from the
     * ClipCorner attributes, with defaults of white and 3.
     */
    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Must run only after layout and after sourceBitmap is set, because it reads the view's
     * drawing rect and the bitmap size. onDraw and animateToBounds call it while imageMatrix is
     * still null.
     */
    public final void init() {
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);

        getDrawingRect(drawingRect);
        // The frame is inset horizontally by the dp padding, its height follows the ratio, and it
        // is centred vertically. Example: a 1080 px wide view with 60 px padding and ratio 0.75
        // gives a frame 960 px wide and 1280 px high. In a 1920 px tall view, cropTop = (1920 -
        // 1280) / 2 = 320.
        cropLeft = ScreenUtil.dp2px(horizontalPadding);
        cropRight = cropLeft + (drawingRect.right - drawingRect.left - 2 * cropLeft);
        final int cropRectHeight = (int) ((double) (drawingRect.right - drawingRect.left - 2 * cropLeft) / widthHeightRatio);
        cropTop = (int) ((double) (drawingRect.bottom - drawingRect.top - cropRectHeight) / 2);
        cropBottom = cropTop + cropRectHeight;

        cropRect.set(cropLeft, cropTop, cropRight, cropBottom);
        cropRectF.set(cropRect);
        cropPath.addRect(cropRectF, Path.Direction.CW);

        maskPaint.setColor(Color.parseColor("#b3000000"));
        // The four rects together cover everything outside the frame, so only the frame area is
        // left unmasked.
        topMask = new Rect(drawingRect.left, drawingRect.top, drawingRect.right, cropRect.top);
        bottomMask = new Rect(drawingRect.left, cropRect.bottom, drawingRect.right, drawingRect.bottom);
        leftMask = new Rect(drawingRect.left, cropRect.top, cropRect.left, cropRect.bottom);
        rightMask = new Rect(cropRect.right, cropRect.top, drawingRect.right, cropRect.bottom);

        imageMatrix = new Matrix();
        cropWidth = cropRect.width();
        cropHeight = cropRect.height();
        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        // Taking the larger axis ratio makes the image cover the frame in both directions, and the
        // translations then centre it. Example: a 4000x3000 image and a 960x1280 frame give
        // baseScale = max(0.24, 0.4267) = 0.4267 and a scaled size of about 1707x1280. translateX
        // is then 60 - (1707 - 960) / 2 ≈ -313, and translateY is 320.
        baseScale = Math.max(cropWidth / imageWidth, cropHeight / imageHeight);
        scaledWidth = imageWidth * baseScale;
        scaledHeight = imageHeight * baseScale;
        initialTranslateX = cropLeft - (scaledWidth - cropWidth) / 2;
        initialTranslateY = cropTop - (scaledHeight - cropHeight) / 2;
        final float[] initialMatrix = new float[]{
                baseScale, 0, initialTranslateX,
                0, baseScale, initialTranslateY,
                0, 0, 1,
        };
        // The array is row-major, so indexes 2 and 5 are the X and Y translations. minScale, set
        // next, equals baseScale when the image is smaller than the frame on either axis.
        // Otherwise it is the smaller axis ratio (0.24 in the example above), so zooming out can
        // go until the image just fits inside the frame.
        imageMatrix.setValues(initialMatrix);
        // 设置最小缩放比例，保证裁剪框至少放大到图片左右方向或上下方向
        minScale = cropHeight / imageHeight > 1 || cropWidth / imageWidth > 1 ? baseScale : Math.min(cropWidth / imageWidth, cropHeight / imageHeight);
        // 保证图片上下方向裁剪框不超过图片边界
        maxTranslateY = cropTop;
        // This keeps ty + imageHeight * scale >= cropTop + cropHeight, so the image's bottom stays
        // at or below the frame's bottom.
        minTranslateY = maxTranslateY + cropHeight - imageHeight * baseScale;
        // 保证图片左右方向裁剪框不超过图片边界
        maxTranslateX = cropLeft;
        // Likewise, the image's right edge must stay at or beyond the frame's right edge, which
        // sits cropLeft pixels in from the view's right side.
        minTranslateX = drawingRect.width() - imageWidth * baseScale - cropLeft;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClipCorner);
            borderColor = typedArray.getColor(R.styleable.ClipCorner_ClipBorderColor, Color.WHITE);
            strokeWidth = typedArray.getDimension(R.styleable.ClipCorner_StrokeWidth, 3f);
            typedArray.recycle();
        }
    }

    /**
     * Paints only sourceBitmap through imageMatrix, then the masks, then the frame border. The
     * superclass drawable is not drawn here. Any exception during drawing is swallowed, which
     * leaves that pass blank.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                if (imageMatrix == null) {
                    init();
                }

                canvas.drawBitmap(sourceBitmap, imageMatrix, null);

                canvas.drawRect(topMask, maskPaint);
                canvas.drawRect(bottomMask, maskPaint);
                canvas.drawRect(leftMask, maskPaint);
                canvas.drawRect(rightMask, maskPaint);

                canvas.drawPath(cropPath, borderPaint);
            }
        } catch (Exception e) {
            // 绘制异常直接忽略
        }
    }

    /**
     * Events are routed by pointer count. touchMode is set only after handling, so each handler
     * sees the mode of the previous event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.animating) {
            return true;
        }

        int pointerNo = event.getPointerCount();
        if (pointerNo == 1) {
            // Clearing the pinch baseline here makes the next pinch start from fresh finger
            // positions instead of stale ones.
            prevX0 = -1;
            prevX1 = -1;
            handleSingleTouch(event);
            touchMode = MODE_SINGLE;
        } else {
            handleMultiTouch(event);
            touchMode = MODE_MULTI;
        }
        return true;
    }

    public final void handleSingleTouch(MotionEvent evt) {
        int action = evt.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = evt.getX();
                final float y = evt.getY();

                lastTouchX = x;
                lastTouchY = y;
                activePointerId = evt.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = evt.getX();
                final float y = evt.getY();

                final int pointerId = evt.getPointerId(0);
                // The first one-finger move after a pinch arrives while touchMode is still
                // MODE_MULTI. That move only re-records the position and pointer id, so panning
                // resumes from there without jumping from the stale lastTouch values.
                if (pointerId == activePointerId && touchMode != MODE_MULTI && imageMatrix != null) {
                    final float[] matrix = new float[9];
                    imageMatrix.getValues(matrix);

                    // Adding the finger's delta to the translation slots moves the image by
                    // exactly as far as the finger moved.
                    matrix[2] += x - lastTouchX;
                    matrix[5] += y - lastTouchY;

                    imageMatrix.setValues(matrix);
                }

                if (activePointerId != pointerId) {
                    activePointerId = pointerId;
                }
                lastTouchX = x;
                lastTouchY = y;
                invalidate();
                break;
            }

            // Lifting the finger snaps the image back if the frame now lies partly off it.
            case MotionEvent.ACTION_UP: {
                animateToBounds();
                break;
            }
        }
    }

    /**
     * Uses only the first two pointers. The scale factor is the ratio of the pointers' current
     * spacing to their previous spacing, applied around the midpoint of the previous finger
     * positions.
     */
    public final void handleMultiTouch(MotionEvent evt) {

        int action = evt.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final float x0 = evt.getX(0);
                final float y0 = evt.getY(0);

                final float x1 = evt.getX(1);
                final float y1 = evt.getY(1);

                // The first move of a pinch seeds the baseline with the current positions, so the
                // scale for that event is 1.
                if (prevX0 < 0 || prevX1 < 0) {
                    prevX0 = x0;
                    prevY0 = y0;
                    prevX1 = x1;
                    prevY1 = y1;
                }
                pivotX = 0;
                pivotY = 0;

                final double currentDistance = Math.hypot(x1 - x0, y1 - y0);
                final double prevDistance = Math.hypot(prevX1 - prevX0, prevY1 - prevY0);
                float scale = (float) (currentDistance / prevDistance);
                final float[] prev = new float[4];
                prev[0] = prevX0;
                prev[1] = prevY0;
                prev[2] = prevX1;
                prev[3] = prevY1;
                if (imageMatrix != null) {
                    // The previous finger points are mapped through the inverse matrix, so the
                    // pivot is a point in bitmap coordinates. If the matrix cannot be inverted,
                    // the pivot stays at 0,0.
                    final Matrix inverted = new Matrix();
                    if (imageMatrix.invert(inverted)) {
                        inverted.mapPoints(prev);
                        pivotX = (prev[0] + prev[2]) / 2f;
                        pivotY = (prev[1] + prev[3]) / 2f;
                    }
                    final float values[] = new float[9];
                    imageMatrix.getValues(values);
                    // 设置缩放的下限
                    if (values[Matrix.MSCALE_X] * scale <= minScale) {
                        // Rejecting a zoom-out at or below minScale also skips updating the
                        // baseline, so the next move is compared against the same older spacing.
                        return;
                    }
                    // 保持裁剪条缩放时中点在当前位置不变
                    values[Matrix.MTRANS_X] += (1 - scale) * pivotX * values[Matrix.MSCALE_X];
                    values[Matrix.MTRANS_Y] += (1 - scale) * pivotY * values[Matrix.MSCALE_Y];
                    // With the translation shift above, the pivot's screen position sx * p + tx
                    // stays the same. Example: sx 0.5, tx 100 and p 400 put the pivot at 300. With
                    // scale 2, tx becomes 100 - 400 * 0.5 = -100 and sx becomes 1, giving 400 -
                    // 100 = 300.
                    values[Matrix.MSCALE_X] *= scale;
                    values[Matrix.MSCALE_Y] *= scale;
                    // Only the minimum translations depend on scale. The maximums stay at cropLeft
                    // and cropTop.
                    updateTranslateLimits(values[Matrix.MSCALE_X]);
                    imageMatrix.setValues(values);
                }

                prevX0 = x0;
                prevY0 = y0;
                prevX1 = x1;
                prevY1 = y1;
                invalidate();

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            // When a finger lifts or the gesture is cancelled, the baseline is cleared and the
            // image is snapped into bounds.
            case MotionEvent.ACTION_POINTER_UP: {
                prevX0 = -1;
                prevX1 = -1;
                animateToBounds();
            }
        }

    }

    public final void updateTranslateLimits(final float scale) {
        minTranslateY = cropTop + cropHeight - imageHeight * scale;
        minTranslateX = drawingRect.width() - imageWidth * scale - cropLeft;
    }

    /**
     * Each axis is checked against its limits. A translation at or past a limit is moved to that
     * limit; otherwise the axis keeps its value. If neither axis needs moving, nothing animates.
     */
    public final void animateToBounds() {
        float values[] = new float[9];
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return;
        }

        // This can run before the first draw, so the matrix and limits are built on demand.
        if (imageMatrix == null) {
            init();
        }

        imageMatrix.getValues(values);
        float targetTransX = values[Matrix.MTRANS_X];
        float targetTransY = values[Matrix.MTRANS_Y];
        boolean needAnimate = false;
        final float prevTransX = values[Matrix.MTRANS_X];
        final float prevTransY = values[Matrix.MTRANS_Y];

        // 移动超出时需要动画归位
        if (values[Matrix.MTRANS_X] >= maxTranslateX) {
            targetTransX = maxTranslateX;
            needAnimate = true;
        } else if (values[Matrix.MTRANS_X] <= minTranslateX) {
            targetTransX = minTranslateX;
            needAnimate = true;
        }
        if (values[Matrix.MTRANS_Y] >= maxTranslateY) {
            targetTransY = maxTranslateY;
            needAnimate = true;
        } else if (values[Matrix.MTRANS_Y] <= minTranslateY) {
            targetTransY = minTranslateY;
            needAnimate = true;
        }
        if (!needAnimate) {
            return;
        }

        // Both animators write into the same values array. Each changes only its own translation
        // slot and then pushes the whole array into the matrix, so running them together preserves
        // the other axis and the current scale.
        AnimatorSet animatorSet = new AnimatorSet();
        // 回弹动画时长
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new LinearInterpolator());
        // animating stays true from start to end, which blocks touch input for the whole 200 ms
        // run.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        ValueAnimator animatorX = ValueAnimator.ofFloat(prevTransX, targetTransX);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                values[Matrix.MTRANS_X] = value;
                getDisplayMatrix().setValues(values);
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(prevTransY, targetTransY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                values[Matrix.MTRANS_Y] = value;
                getDisplayMatrix().setValues(values);
                invalidate();
            }
        });
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }


    private Matrix getDisplayMatrix() {
        return this.imageMatrix;
    }

    /**
     * @return 裁剪后的bitmap
     * @deprecated {@link #clipBitmapFromFile(String path)}
     */
    @Deprecated
    public Bitmap getClippedBitmap() {

        logMatrix(this.imageMatrix);

        // Copies the frame's interior out of the view's rendered drawing cache, inset by the
        // stroke width so the border is excluded, so the result is at screen resolution. Example:
        // a 960x1280 frame with a 3 px stroke gives a 954x1274 bitmap.
        int padding = (int) borderPaint.getStrokeWidth();
        int cliperWidth = cropRect.width() - 2 * padding;
        int cliperHeight = cropRect.height() - 2 * padding;
        Rect src = new Rect();
        src.set(cropRect.left + padding, cropRect.top + padding,
                cropRect.right - padding, cropRect.bottom - padding);
        Rect dest = null;
        Bitmap clipped = null;
        if (cliperWidth > 0 && cliperHeight > 0) {
            resultBitmap = Bitmap.createBitmap(cliperWidth, cliperHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            dest = new Rect();
            dest.set(0, 0, cliperWidth, cliperHeight);
            // Turning the cache off and on again discards any older cache, so getDrawingCache
            // renders the current matrix.
            setDrawingCacheEnabled(false);
            setWillNotCacheDrawing(false);
            setDrawingCacheEnabled(true);
            final Bitmap bmp = getDrawingCache();
            // Without a cache the result is null, the same as when the inset frame has no area.
            if (bmp != null) {
                canvas.drawBitmap(bmp, src, dest, null);
            } else {
                resultBitmap = null;
            }
            clipped = resultBitmap;
        }
        return clipped;
    }

    public void logMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        for (int i = 0; i < 3; i++) {
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < 3; j++) {
                sb.append(values[i * 3 + j] + "  ");
            }
        }
    }

    /**
     * 根据{@link #imageMatrix} 变换的顶点坐标
     * 推算图片原始数据中的顶点，然后在原始图片中取对应的顶点来裁剪
     */
    public Bitmap clipBitmapFromFile(final String path) {
        logMatrix(this.imageMatrix);

        float[] values = new float[9];
        this.imageMatrix.getValues(values);

        // Maps the bitmap's corners (0,0) and (imageWidth, imageHeight) into view coordinates,
        // truncated to ints. imageWidth and imageHeight are the sizes of the displayed bitmap,
        // which is already rotated.
        int leftTopX = (int) ((values[Matrix.MSCALE_X] * 0) + (values[Matrix.MSKEW_X] * 0) + values[Matrix.MTRANS_X]);
        int leftTopY = (int) ((values[Matrix.MSKEW_Y] * 0) + (values[Matrix.MSCALE_Y] * 0) + values[Matrix.MTRANS_Y]);
        int rightBottomX = (int) ((values[Matrix.MSCALE_X] * imageWidth) + (values[Matrix.MSKEW_X] * imageHeight) + values[Matrix.MTRANS_X]);
        int rightBottomY = (int) ((values[Matrix.MSKEW_Y] * imageWidth) + (values[Matrix.MSCALE_Y] * imageHeight) + values[Matrix.MTRANS_Y]);

        final int padding = (int) borderPaint.getStrokeWidth();
        int cliperWidth = cropRect.width();
        int cliperHeight = cropRect.height();
        Rect src = new Rect();
        src.set(cropRect.left + padding, cropRect.top + padding,
                cropRect.right - padding, cropRect.bottom - padding);

        // Each inset frame edge becomes a fraction of the displayed image's span. Example: the
        // image spans x 0 to 1000 on screen and the inset frame spans x 250 to 750, giving 0.25
        // and 0.75. With a stored width of 4000, the source region is x 1000 to 3000, which is
        // 2000 px wide.
        float ltxRate = (cropRect.left + padding - leftTopX) * 1f / (rightBottomX - leftTopX);
        float rtxRate = (cropRect.right - padding - leftTopX) * 1f / (rightBottomX - leftTopX);
        float ltyRate = (cropRect.top + padding - leftTopY) * 1f / (rightBottomY - leftTopY);
        float rtyRate = (cropRect.bottom - padding - leftTopY) * 1f / (rightBottomY - leftTopY);

        // The fractions are applied to the size stored in the file, turned like the displayed
        // bitmap for an EXIF rotation, so the crop keeps full resolution independent of the
        // on-screen bitmap.
        Pair<Integer, Integer> headerSize = BitmapUtil.getImageSize(path);
        int rotation = readRotation(path);
        Pair<Integer, Integer> originalSize = rotation % 180 == 0 ? headerSize : new Pair<>(headerSize.second, headerSize.first);

        Rect dest = new Rect();
        src.set((int) (ltxRate * originalSize.first), (int) (ltyRate * originalSize.second), (int) (rtxRate * originalSize.first), (int) (rtyRate * originalSize.second));
        cliperWidth = (int) (rtxRate * originalSize.first) - (int) (ltxRate * originalSize.first);
        // A frame that collapses to zero width or height in file pixels returns null, which
        // ClipImageActivity reports as 513.
        if (cliperWidth <= 0) {
            return null;
        }
        cliperHeight = (int) (rtyRate * originalSize.second) - (int) (ltyRate * originalSize.second);
        if (cliperHeight <= 0) {
            return null;
        }
        dest.set(0, 0, cliperWidth, cliperHeight);

        try {
            // The whole file is decoded at full size and then rotated. createBitmap shifts the
            // rotated result so it starts at 0,0, which matches the swapped size used to build
            // src.
            Bitmap source = BitmapFactory.decodeFile(path);
            if (rotation != 0 && source != null) {
                Matrix m = new Matrix();
                m.setRotate(rotation);
                source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
            }
            resultBitmap = Bitmap.createBitmap(cliperWidth, cliperHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(source, src, dest, null);
        } catch (OutOfMemoryError oom) {
            Logger2.d("ClipImageView", "clipImage2 OOM!");
            return null;
        }

        return resultBitmap;
    }

    /**
     * Only the three pure-rotation EXIF values map to degrees. A missing tag, a mirrored
     * orientation or a read error all give 0.
     */
    private int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (Exception e) {
            Logger2.e("ClipImageView", "error while get image rotation:" + e);
        }
        return 0;
    }

    /**
     * The value is in dp, and negative values are ignored. It takes effect only if set before init
     * runs on the first draw.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        if (horizontalPadding >= 0) {
            this.horizontalPadding = horizontalPadding;
        }
    }

    /**
     * Ratios at or near zero are ignored and the 0.75 default is kept. This includes the 0 that
     * ClipImageActivity passes when its extra is absent.
     */
    public void setWidthHeightRatio(double widthHeightRatio) {
        if (widthHeightRatio > 0.000001) {
            this.widthHeightRatio = widthHeightRatio;
        }
    }

    /**
     * Reads the EXIF orientation from the host activity's image path, so this view must be inside
     * a ClipImageActivity. Any failure, including a different host, leaves sourceBitmap unrotated.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        sourceBitmap = bm;
        try {
            ExifInterface exif = new ExifInterface(((ClipImageActivity) context).getImagePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                Matrix m = new Matrix();
                // createBitmap with the rotation matrix and filtering returns a new bitmap sized
                // to the rotated image. onDraw, init and the crop maths all use this bitmap.
                m.setRotate(90, bm.getWidth() / 2, bm.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                Matrix m = new Matrix();
                m.setRotate(180, bm.getWidth() / 2, bm.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                Matrix m = new Matrix();
                m.setRotate(270, bm.getWidth() / 2, bm.getHeight() / 2);
                sourceBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
            }
        } catch (Exception e) {
            Logger2.e("ClipImageView", "error while get image rotation:" + e);
        }

        // The superclass receives the unrotated bitmap. onDraw never draws it, so only
        // sourceBitmap is visible.
        super.setImageBitmap(bm);
    }
}
