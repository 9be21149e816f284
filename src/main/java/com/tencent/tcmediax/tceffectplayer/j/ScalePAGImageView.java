/*
 * Image view whose measured size comes from a VideoLayoutHelper, so the scale type and rotation
 * decide its layout. The setters write into the helper and re-layout or rotate the view only when
 * a value actually changes.
 */
package com.tencent.tcmediax.tceffectplayer.j;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.libtcpag.PAGImageView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;

public class ScalePAGImageView extends PAGImageView {
	public final VideoLayoutHelper sizer = new VideoLayoutHelper();

	public ScalePAGImageView(Context context, AttributeSet attrs) {
		// The attrs given to this constructor are forwarded.
		this(context, attrs, 0);
	}

	public ScalePAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Until the helper's video size is set above zero, measuring keeps the default sizes
		// derived from the specs.
		sizer.measure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(sizer.measuredWidth, sizer.measuredHeight);
	}

	public void setScaleType(TCEffectPlayerConstant.ScaleType scaleType) {
		if (sizer.scaleType != scaleType) {
			sizer.scaleType = scaleType ;
			requestLayout();
		}
	}

	public void setVideoRotation(int degree) {
		if (sizer.rotation != degree) {
			sizer.rotation = degree ;
			// The stored rotation makes the helper swap the width and height specs at 90 and 270
			// degrees, and setRotation turns the view itself.
			setRotation(degree);
		}
	}
}
