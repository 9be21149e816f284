/*
 * Keeps four 2D vertices (eight floats) in a direct, native-order FloatBuffer for a GLES20 vertex
 * attribute. The array is copied into the buffer only once, in the constructor, so later edits to
 * vertices reach GL only if they are also written into vertexBuffer.
 */
package com.tencent.tcmediax.tceffectplayer.j;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer{
    public float[] vertices = new float[8];
    public FloatBuffer vertexBuffer;
    public VertexBuffer()
    {
        // initialize vertex byte buffer for shape coordinates
        // (number of coordinate values * 4 bytes per float)
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices);
    }
    public void enableAttribute(int location)
    {
        // put leaves the position at the end, so it must be rewound to 0; otherwise GL would read
        // past the eight floats.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT,
                false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(location);
    }
}
