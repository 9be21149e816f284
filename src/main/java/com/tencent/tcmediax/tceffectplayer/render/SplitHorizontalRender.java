/*
 * Renders a side-by-side alpha video from one external OES texture. Each output pixel takes its
 * RGB from the right half of the frame and its alpha from the red channel of the left half, and is
 * then blended onto the target. setup must run with a current GL context before draw, because it
 * creates the program, the texture and the SurfaceTexture that the decoder fills. setFrame fills
 * the vertex buffers from mCropRect, and each new frame is posted to handler.
 */
package com.tencent.tcmediax.tceffectplayer.render;

import static android.opengl.GLES20.*;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;

import com.tencent.tcmediax.tceffectplayer.h.AnimConfig2;
import com.tencent.tcmediax.tceffectplayer.a.EffectUtils;
import com.tencent.tcmediax.tceffectplayer.j.VertexBuffer;
import com.tencent.tcmediax.utils.Log;

/**
 * 本RENDER负责源视频A通道左右排列的混合视频播放
 *
 * 核心思路：通过两组纹理坐标分别采样 0-0.5和0.5-1 的像素实现RGB+A纹理分离从单一纹理中
 *
 */
public class SplitHorizontalRender extends EffectRender implements SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "TCEffect.Render.ASplit";

    /**
     * Folds the 0..1 x coordinate into two halves: x=0 maps to 0.5 and 0, and x=1 maps to 1.0 and
     * 0.5. vTextureCoord therefore covers the right half and vTextureCoord2 the left, and both are
     * then transformed by the SurfaceTexture matrix.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord2;\n"
                    + "void main() {\n"
                    + "    gl_Position = aPosition;\n"
                    + "    highp vec4 coord1 = vec4(aTextureCoord.x*0.5 + 0.5, aTextureCoord.y, aTextureCoord.z, aTextureCoord.w);\n"
                    + "    highp vec4 coord2 = vec4(aTextureCoord.x*0.5, aTextureCoord.y, aTextureCoord.z, aTextureCoord.w);\n"
                    + "    vTextureCoord = (uTexMatrix * coord1).xy;\n"
                    + "    vTextureCoord2 = (uTexMatrix * coord2).xy;\n"
                    + "}\n";

    /**
     * Alpha comes only from the red channel of the left-half sample; that sample's green and blue
     * are ignored.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "precision mediump float;\n"
                    + "varying highp vec2 vTextureCoord;\n"
                    + "varying highp vec2 vTextureCoord2;\n"
                    + "void main() {\n"
                    + "    vec4 color1 = texture2D(sTexture, vTextureCoord);\n"
                    + "    vec4 color2 = texture2D(sTexture, vTextureCoord2);\n"
                    + "    gl_FragColor = vec4(color1.rgb, color2.r);\n"
                    + "}\n";

    /**
     * Corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right, matching
     * the vertex order that setFrame writes.
     */
    public static final float[] TEX_COORDS = new float[]{ 0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f };
    public final RectF mCropRect = new RectF(0f, 0f, 1f, 1f); // 0,0为左上角

    public final VertexBuffer positionBuffer = new VertexBuffer();
    public final VertexBuffer texCoordBuffer = new VertexBuffer();
    public int positionLocation;
    public int texCoordLocation;
    public int texMatrixLocation;

    public SplitHorizontalRender(SurfaceTexture target, int width, int height, RenderListener listener) {
        super();
        init(target, width, height, listener);
        Log.d(TAG, "AlphaRender new instance : " + this);
    }

    @Override
    public String toString() {
        return "AlphaSplitRender[" + Integer.toHexString(this.hashCode()) + "]";
    }

    @Override
    public void setFrame(AnimConfig2 configInfo) {
        if (configInfo == null) {
            return;
        }
        this.configInfo = configInfo;
        // Maps mCropRect to clip space with x = 2*left-1 and y = 1-2*bottom; the default full rect
        // gives (-1,-1), (1,-1), (-1,1), (1,1).
        float[] vertices = new float[]{mCropRect.left * 2f + -1f, 1f - mCropRect.bottom * 2f,
                mCropRect.right * 2f + -1f, 1f - mCropRect.bottom * 2f,
                mCropRect.left * 2f + -1f, 1f - mCropRect.top * 2 ,
                mCropRect.right * 2f + -1f, 1f - mCropRect.top * 2
        } ;
        // Rewinding before put overwrites the previous contents instead of appending after them.
        positionBuffer.vertexBuffer.position(0);
        positionBuffer.vertexBuffer.put(vertices);

        // texture coordinates follow the crop rect
        float[] textureCrop = new float[TEX_COORDS.length];
        float left = mCropRect.left;
        // right and bottom hold the inset from the far edge, so all four values are zero for the
        // full rect.
        float right = 1 - mCropRect.right;
        float top = mCropRect.top;
        float bottom = 1 - mCropRect.bottom;
        float[] tmpBuffer = new float[TEX_COORDS.length];
        System.arraycopy(TEX_COORDS, 0, textureCrop, 0, TEX_COORDS.length);
        System.arraycopy(TEX_COORDS, 0, tmpBuffer, 0, TEX_COORDS.length);

        // Only a real crop rewrites the coordinates. For example, crop (0.1, 0.2, 0.9, 1.0) gives
        // x from 0.1 to 0.9 and y from 0 to 0.8, since texture y is flipped against the crop's
        // top-at-zero.
        if (left != 0f || top != 0f || right != 0f || bottom != 0f) {
            tmpBuffer[0] = left;
            tmpBuffer[2] = 1 - right;
            tmpBuffer[4] = left;
            tmpBuffer[6] = 1 - right;
            tmpBuffer[1] = bottom;
            tmpBuffer[3] = bottom;
            tmpBuffer[5] = 1 - top;
            tmpBuffer[7] = 1 - top;
        }
        System.arraycopy(tmpBuffer, 0, textureCrop, 0, tmpBuffer.length);
        texCoordBuffer.vertexBuffer.position(0);
        texCoordBuffer.vertexBuffer.put(textureCrop);
    }

    @Override
    public void draw() {
        glUseProgram(program);
        // Fetched each frame because the SurfaceTexture transform can change from buffer to
        // buffer.
        surfaceTexture.getTransformMatrix(transformMatrix);

        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);

        glUniformMatrix4fv(texMatrixLocation, 1, false, transformMatrix, 0);

        positionBuffer.enableAttribute(positionLocation);
        texCoordBuffer.enableAttribute(texCoordLocation);

        // draw rectangle
        glEnable(GL_BLEND);
        // Source-over blending uses the shader's alpha so masked pixels let the background show
        // through; blending is turned off afterwards so later draws are not affected.
        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisable(GL_BLEND);

        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);

        glUseProgram(0);
    }

    @Override
    public void setup() {
        // Missing shader locations are only logged, which leaves -1 values for the later GL calls.
        textures = new int[1];
        program = EffectUtils.linkProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionLocation = glGetAttribLocation(program, "aPosition");
        if (positionLocation < 0) {
            Log.e(TAG, this + "Unable to locate 'aPosition' in program");
        }
        texCoordLocation = glGetAttribLocation(program, "aTextureCoord");
        if (texCoordLocation < 0) {
            Log.e(TAG, this + "Unable to locate 'aTextureCoord' in program");
        }
        texMatrixLocation = glGetUniformLocation(program, "uTexMatrix");
        if (texMatrixLocation < 0) {
            Log.e(TAG, this + "Unable to locate 'uTexMatrix' in program");
        }

        glGenTextures(textures.length, textures, 0);
        glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        // Clamping keeps samples at the frame border from wrapping to the opposite edge, which
        // would mix the colour and mask halves.
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

        // Decoded frames land in this SurfaceTexture, which is sized to the renderer's width and
        // height and reports new frames to onFrameAvailable.
        surfaceTexture = new SurfaceTexture(getTextureId());
        surfaceTexture.setDefaultBufferSize(width, height);
        surfaceTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This callback may arrive on an arbitrary thread, so the work is posted to handler.
        handler.post(new FrameAvailableRunnable(this));
    }
}
