/*
 * TextureView whose measured size is computed by a VideoLayoutHelper from the scale type, rotation
 * and video size. The setters change the helper and request a layout or a view rotation only when
 * a value differs. Only the three-argument constructor exists, and it creates the helper before
 * any measure pass can need it.
 */
package com.tencent.tcmediax.tceffectplayer.j;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;

public class ScaleTextureView extends TextureView {
	public VideoLayoutHelper sizer ;

	public ScaleTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSizer() ;
	}

	public final void initSizer() {
		sizer = new VideoLayoutHelper();
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		// TextureView throws for a non-null background on newer Android versions; the empty catch
		// ignores this, so setting a background, for example from XML, does not crash.
		try {
			super.setBackgroundDrawable(background);
		} catch (Throwable throwable) {

		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		sizer.measure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(sizer.measuredWidth, sizer.measuredHeight);
	}

	public void setScaleType(TCEffectPlayerConstant.ScaleType scaleType) {
		// Changing the scale type triggers a new measure pass; setting the same value does
		// nothing.
		if (sizer.scaleType != scaleType) {
			sizer.scaleType = scaleType ;
			requestLayout();
		}
	}

	public void setVideoRotation(int degree) {
		if (sizer.rotation != degree) {
			// At 90 or 270 degrees the helper swaps the measure specs, so the rotated view fits
			// the space it was given.
			sizer.rotation = degree ;
			setRotation(degree);
		}
	}

	@Override
	public String toString() {
		return "TCEffectTextureView@"+Integer.toHexString(hashCode()) ;
	}
}
