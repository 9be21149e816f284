package com.tencent.tcmediax.tceffectplayer.j;

import android.view.View;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;

/**
 * Works out the view size that keeps the video aspect for the current scale type and rotation.
 */
public final class VideoLayoutHelper {
	public TCEffectPlayerConstant.ScaleType scaleType = TCEffectPlayerConstant.ScaleType.FIT_CENTER;
	public int measuredWidth;
	public int measuredHeight;
	public int videoWidth ;
	public int videoHeight ;
	public int  rotation ;

	public void measure(int widthMeasureSpec, int heightMeasureSpec) {
		// At 90 or 270 degrees the view is rotated, so the width and height specs are swapped
		// before measuring.
		if (rotation == 90 || rotation == 270) {
			int tmp = widthMeasureSpec ;
			widthMeasureSpec = heightMeasureSpec ;
			heightMeasureSpec = tmp ;
		}

		initDefaultSize(widthMeasureSpec, heightMeasureSpec);

		if (scaleType != TCEffectPlayerConstant.ScaleType.FIT_XY) {
			if (videoWidth > 0 && videoHeight > 0) {
				int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
				int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
				int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
				int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

				if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
					// the size is fixed, shrink one side to keep the video aspect ratio
					measuredWidth = widthSpecSize;
					measuredHeight = heightSpecSize;
					// The aspect ratios are compared by cross-multiplying to avoid floats. For a
					// 100x200 video in a 300x300 spec, the width becomes 150.
					if (videoWidth * heightSpecSize < widthSpecSize * videoHeight) {
						measuredWidth = videoWidth * heightSpecSize / videoHeight;
					} else if (videoWidth * heightSpecSize > widthSpecSize * videoHeight) {
						measuredHeight = widthSpecSize * videoHeight / videoWidth;
					}
				} else if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
					// 可测量的最大范围(dynamic size up to Window's limits)
					float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
					float displayAspectRatio = (float) videoWidth / (float) videoHeight;
					boolean shouldBeWider = displayAspectRatio > specAspectRatio;

					// This depends on the enum order: ordinal 1 fits inside the bounds, ordinal 2
					// fills and may overflow, and the rest cap at the video's own size.
					switch (scaleType.ordinal()) {
						case 1:
							if (shouldBeWider) {
								// 超级宽屏(too wide, fix width)
								measuredWidth = widthSpecSize;
								measuredHeight = (int) (measuredWidth / displayAspectRatio);
							} else {
								// 超级高屏(too high, fix height)
								measuredHeight = heightSpecSize;
								measuredWidth = (int) (measuredHeight * displayAspectRatio);
							}
							break;
						case 2:
							// fill the spec size, the other side may overflow
							if (shouldBeWider) {
								measuredHeight = heightSpecSize;
								measuredWidth = (int) (measuredHeight * displayAspectRatio);
							} else {
								measuredWidth = widthSpecSize;
								measuredHeight = (int) (measuredWidth / displayAspectRatio);
							}
							break;
						default:
							// Calc the Max Size,but no more than the window size
							if (shouldBeWider) {
								measuredWidth = Math.min(videoWidth, widthSpecSize);
								measuredHeight = (int) (measuredWidth / displayAspectRatio);
							} else {
								measuredHeight = Math.min(videoHeight, heightSpecSize);
								measuredWidth = (int) (measuredHeight * displayAspectRatio);
							}
							break;
					}
				} else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
					//匹配为精准
					// only the width is fixed, adjust the height to match aspect ratio if possible
					int height = widthSpecSize * videoHeight / videoWidth;
					if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
						// small height, but no more than the window size
						height = heightSpecSize;
					}
					measuredWidth = widthSpecSize;
					measuredHeight = height;
				} else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
					// only the height is fixed, adjust the width to match aspect ratio if possible
					int width = heightSpecSize * videoWidth / videoHeight;
					if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
						// small Width, but no more than the window size
						width = widthSpecSize;
					}
					measuredWidth = width;
					measuredHeight = heightSpecSize;
				} else {
					// neither the width nor the height are fixed, try to use actual video size
					int width = videoWidth;
					int height = videoHeight;
					if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
						// too tall, decrease both width and height
						height = heightSpecSize;
						width = height * videoWidth / videoHeight;
					}
					if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
						// too wide, decrease both width and height
						width = widthSpecSize;
						height = width * videoHeight / videoWidth;
					}
					measuredWidth = width;
					measuredHeight = height;
				}
			} else {
				// no size yet, keep the default sizes
			}
		} else {
			// FIT_XY: use the measure spec sizes as they are
			measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
			measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
		}
	}

	private void initDefaultSize(int widthMeasureSpec, int heightMeasureSpec) {
		// 如果是Mode = 0 ,精准为0,返回 texture的大小,如果是0,直接返回 0
		measuredWidth = View.getDefaultSize(videoWidth, widthMeasureSpec);
		measuredHeight = View.getDefaultSize(videoHeight, heightMeasureSpec);
	}
}
