/*
 * Stateless static helpers for the effect player. The OpenGL ES 2.0 helpers create textures,
 * compile shaders and link programs; each returns 0 on failure and needs a GL context current on
 * the calling thread. Other helpers compute texture coordinates for a region of a video frame and
 * build short debug strings for configs, text and anim info. The rest pick an animation type from
 * a URL suffix, wrap event payloads in Bundles under one key, and draw a mix item's text into a
 * bitmap.
 */
package com.tencent.tcmediax.tceffectplayer.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectText;
import com.tencent.tcmediax.tceffectplayer.g.MixResourceItem;
import com.tencent.tcmediax.tceffectplayer.h.AnimConfig2;
import com.tencent.tcmediax.utils.Log;

public abstract class EffectUtils {

  /**
   * Null counts as empty, so callers need no separate null check.
   */
  public static boolean isEmpty(CharSequence s) {
    return s == null || s.length() == 0;
  }

  public interface EffectMarker { }

  /**
   * Declares no methods; ApkLibLoader implements it only as a type.
   */
  public interface LibFinder { }

  public interface ErrorCallback {
    void onError(Throwable error);
  }

  /**
   * animInfo itself must be non-null, while mixInfo and both of its lists may be null and then
   * print as null. Only the list sizes are printed, never their contents; for example, a 720x1280
   * info with no mixInfo ends in "height=1280, mixInfo=null}".
   */
  public static String animInfoToString(TCEffectAnimInfo animInfo) {
    StringBuilder out = new StringBuilder();
    out.append("TCAnimInfo{");
    out.append("type=");out.append(animInfo.type);out.append(", ");
    out.append("duration=");out.append(animInfo.duration);out.append(", ");
    out.append("width=");out.append(animInfo.width);out.append(", ");
    out.append("height=");out.append(animInfo.height);out.append(", ");
    TCEffectAnimInfo.MixInfo mixInfo = animInfo.mixInfo;
    out.append("mixInfo=");if(mixInfo!=null){
      out.append("MixInfo{");
      out.append("textList size=");out.append(mixInfo.textMixItemList==null?"null":mixInfo.textMixItemList.size());out.append(", ");
      out.append("imageList size=");out.append(mixInfo.imageMixItemList==null?"null":mixInfo.imageMixItemList.size());
      out.append('}');
    }else{
      out.append("null");
    }
    out.append('}');
    return out.toString();
  }


  /**
   * Returns the new GL texture name, or 0 on failure. The name is generated before the bitmap is
   * checked, so it is deleted again when the bitmap is null or recycled.
   */
  public static int createTexture(Bitmap bitmap) {
    int[] textures = new int[1];

    // Generate a texture object
    GLES20.glGenTextures(1, textures, 0);
    if (textures[0] == 0) {
      return 0;
    }

    if (bitmap == null) {
      GLES20.glDeleteTextures(1, textures, 0);
      return 0;
    }
    if (bitmap.isRecycled()) {
      android.util.Log.e("TCEffect.TextureLoad", "bitmap isRecycled");
      GLES20.glDeleteTextures(1, textures, 0);
      return 0;
    }

    // Bind the texture handle to the 2D texture target.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);

    // Configure min/mag filtering, i.e. what scaling method do we use if what we're rendering
    // is smaller or larger than the source image.
    boolean powerOfTwo = (bitmap.getWidth() & (bitmap.getWidth() - 1)) == 0
            && (bitmap.getHeight() & (bitmap.getHeight() - 1)) == 0;
    // A power of two has a single bit set, so n & (n-1) is 0. For example 256 & 255 = 0, but 300 &
    // 299 = 296, so a 256x512 bitmap gets mipmaps and a 300x300 one gets plain linear filtering.
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
            powerOfTwo ? GLES20.GL_LINEAR_MIPMAP_LINEAR : GLES20.GL_LINEAR);
    // The mipmap min filter relies on the glGenerateMipmap call below; otherwise the texture would
    // be incomplete. Other sizes use plain linear filtering and edge clamping, as ES 2.0 requires.
    if (!powerOfTwo) {
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

    // Load the bitmap into the texture handle.
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, /*level*/ 0, bitmap, /*border*/ 0);
    // Generate mipmap
    if (powerOfTwo) {
      GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
    }

    // Unbind texture
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

    // The texture is unbound before returning, so callers must bind the returned name themselves.
    return textures[0];
  }

  /**
   * Compiles both stages with compileShader, then links them. Returns the program name, or 0 after
   * logging the link info log.
   */
  public static int linkProgram(String vertexShaderSource, String fragmentShaderSource) {
    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderSource);
    int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderSource);

    int programHandle = GLES20.glCreateProgram();
    if (programHandle != 0) {
      // Bind the vertex shader to the program.
      GLES20.glAttachShader(programHandle, vertexShader);

      // Bind the fragment shader to the program.
      GLES20.glAttachShader(programHandle, fragmentShader);

      // Link the two shaders together into a program.
      GLES20.glLinkProgram(programHandle);

      // Get the link status.
      final int[] linkStatus = new int[1];
      GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

      // If the link failed, delete the program.
      if (linkStatus[0] == 0) {
        Log.e("TCEffect.Shader", "Error compiling program: " + GLES20.glGetProgramInfoLog(programHandle));
        GLES20.glDeleteProgram(programHandle);
        programHandle = 0;
      }
    }

    // Reached with 0 both when glCreateProgram failed and after a failed link, so a failed link
    // logs two errors.
    if (programHandle == 0) {
      Log.e("TCEffect.Shader", "Error creating program.");
    }

    return programHandle;
  }

  /**
   * type is GL_VERTEX_SHADER or GL_FRAGMENT_SHADER. Returns the shader name, or 0 after deleting a
   * shader whose compile failed.
   */
  public static int compileShader(int type, String code) {
    int shaderHandle;

    shaderHandle = GLES20.glCreateShader(type);

    if (shaderHandle != 0) {
      // Pass in the shader source.
      GLES20.glShaderSource(shaderHandle, code);

      // Compile the shader.
      GLES20.glCompileShader(shaderHandle);

      // Get the compilation status.
      final int[] compileStatus = new int[1];
      GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);

      // If the compilation failed, delete the shader.
      if (compileStatus[0] == 0) {
        Log.e("TCEffect.Shader", "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderHandle));
        GLES20.glDeleteShader(shaderHandle);
        shaderHandle = 0;
      }
    }

    if (shaderHandle == 0) {
      Log.e("TCEffect.Shader", "Error creating shader.");
    }

    return shaderHandle;
  }


  /**
   * reuse needs at least 8 floats; it is filled in place and returned. It holds four (u,v) corners
   * in the order (u0,v0), (u0,v1), (u1,v0), (u1,v1). For example, a 1000x500 video with region
   * x=500, y=0, w=500, h=500 gives [0.5, 0, 0.5, 1, 1, 0, 1, 1].
   */
  public static float[] computeTexCoords(int videoWidth, int videoHeight, AnimConfig2.Region rect, float[] reuse) {
    float u0 = reuse[0] = rect.x / (float) videoWidth;
    float v0 = reuse[1] = rect.y / (float) videoHeight;
    float u1 = reuse[4] = (rect.x + rect.w) / (float) videoWidth;
    float v1 = reuse[3] = (rect.y + rect.h) / (float) videoHeight;

    // These slots repeat values already computed above, so each pair holds one corner of the
    // region.
    reuse[2] = u0;
    reuse[5] = v0;
    reuse[6] = u1;
    reuse[7] = v1;

    return reuse;
  }

  /**
   * A null config prints as "null"; otherwise the codec type, freeze frame and anim type appear
   * under the short keys cT, freeze and animType.
   */
  public static String configToString(TCEffectConfig config) {
    if (config == null) {
      return "null";
    }else{
      return "TCEffectConfig{" +
              "cT=" + config.getCodecType() +
              ",freeze=" + config.getFreezeFrame() +
              ",animType=" + config.getAnimType() +
              '}';
    }
  }

  /**
   * -1 is the freeze-frame value that means unset; a null config returns false, not true.
   */
  public static boolean isFreezeFrameUnset(TCEffectConfig config) {
    return config != null && config.getFreezeFrame() == -1;
  }

  /**
   * The suffix match ignores case, so "a.TCMP4", "b.tepg" and "c.pag" all map to TCMP4. Any other
   * non-empty URL maps to MP4, including one with a query string after the extension, and a null
   * or empty URL maps to AUTO.
   */
  public static TCEffectConfig.AnimType parseAnimType(String animUrl) {
    if (TextUtils.isEmpty(animUrl)) {
      return TCEffectConfig.AnimType.AUTO;
    }else{
      String url = animUrl.toLowerCase();
      if (url.endsWith(".tcmp4") || url.endsWith(".tepg") || url.endsWith(".pag")) {
        return TCEffectConfig.AnimType.TCMP4;
      }else{
        return TCEffectConfig.AnimType.MP4;
      }
    }
  }

  /**
   * Both bundle builders put their single payload under EVT_PARAM1, a string here and a Parcelable
   * in makeAnimBundle.
   */
  public static Bundle makeBundle(String effectResId) {
    Bundle param = new Bundle();
    param.putString("EVT_PARAM1", effectResId);
    return param;
  }
  public static Bundle makeAnimBundle(TCEffectAnimInfo animInfo) {
    Bundle param = new Bundle();
    param.putParcelable("EVT_PARAM1", animInfo);
    return param;
  }

  /**
   * The color is printed in hex with no leading zeros, so 0xFF0000FF prints as 0xff0000ff and
   * 0x00FF0000 as 0xff0000.
   */
  public static String textToString(TCEffectText textConfig) {
    if (textConfig == null) {
      return "null";
    }else{
      return "TCEffectText{" +
              "text='" + textConfig.text + '\'' +
              ", fontColor=0x" + Integer.toHexString(textConfig.color) +
              ", fontStyle='" + textConfig.fontStyle + '\'' +
              ", textAlignment=" + textConfig.alignment +
              '}';
    }
  }
  /**
   * Draws the item's text into a new ARGB_8888 bitmap of item.width by item.height. Returns null
   * when allocation throws, for example on a zero size or when memory runs out. textConfig
   * overrides the item's own values only where set: non-null text, fontStyle "bold", alignment
   * other than -1, and non-zero color.
   */
  public static Bitmap createTextBitmap(MixResourceItem item) {
    int width = item.width;
    int height = item.height;

    Bitmap textBitmap = null;
    try {
      textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    } catch (Throwable e) {
      Log.e("TCEffect.BitmapUtil", "[createEmptyBitmap] error: " + Log.a(e));
      return null;
    }

    Rect rect = new Rect(0, 0, width, height);
    // The item's own style uses "b" for bold while textConfig uses "bold"; any other value means
    // normal.
    int style = "b".equals(item.style) ? Typeface.BOLD : Typeface.NORMAL;
    String content = item.content != null ? item.content : "";
    int x = textBitmap.getWidth() / 2;
    int alignment = item.alignment;
    int textColor = item.color;

    TCEffectText textConfig = item.textConfig;
    if (textConfig != null) {
      if (textConfig.text != null) {
        content = textConfig.text;
      }
      if ("bold".equals(textConfig.fontStyle)) {
        style = Typeface.BOLD;
      }
      if (textConfig.alignment != -1) {
        alignment = textConfig.alignment;
      }
      // A color of 0 (fully transparent black) cannot override the item's color, because 0 is
      // treated as unset.
      if (textConfig.color != 0) {
        textColor = textConfig.color;
      }
    }

    Paint.Align align = Paint.Align.CENTER;
    // Alignment 0 is left, 2 is right and any other value is centred. x is the anchor that the
    // Paint alignment draws from: 0, the full width, or half the width.
    if (0 == alignment) { // 左对齐
      align = Paint.Align.LEFT;
      x = 0;
    } else if (2 == alignment) { // 右对齐
      align = Paint.Align.RIGHT;
      x = textBitmap.getWidth();
    }

    Canvas canvas = new Canvas(textBitmap);
    Paint textPaint = new TextPaint();

    // The text starts at 80% of the bitmap height.
    textPaint.setTextSize(height * 0.8f);
    textPaint.setTextAlign(align);
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setAntiAlias(true);
    textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, style));
    textPaint.setColor(textColor);

    float scale = 0.8f;
    // Each step lowers the size by a tenth of the height while the text is wider than the bitmap;
    // for height 100 that is 80, 70, 60 and so on down to about 10. The loop stops once scale
    // reaches about 0.1 even if the text is still too wide, and the parts outside the bitmap are
    // simply not drawn.
    while (scale > 0.1f) {
      Rect tmpRect = new Rect();
      textPaint.getTextBounds(content, 0, content.length(), tmpRect);

      if (tmpRect.width() > rect.width()) {
        scale -= 0.1f;
        textPaint.setTextSize(height * scale);
      } else {
        break;
      }
    }

    Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
    // Centres the glyphs vertically, since top is negative and bottom positive. For example, with
    // height 100, top -80 and bottom 20, the baseline is 50 + 40 - 10 = 80, so the glyphs span 0
    // to 100.
    int baseline = rect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2;
    canvas.drawText(content, x, baseline, textPaint);

    return textBitmap;
  }
}
