/*
 * Prepares what is needed to draw one texture over the whole viewport: a GL program that only
 * samples a texture, and direct vertex buffers for a quad covering clip space from -1 to 1. init
 * must run with a current GL context, since linking the program is a GL call.
 */
package com.zendania.android.photoeditor.process;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Draws a GL texture over the whole viewport. init links its program and fills its vertex buffers,
 * so it runs on a thread with a current GL context.
 */
public class TextureRenderer {

    private static final String VERTEX_SHADER = ""
            + "attribute vec4 a_position;\n"
            + "attribute vec2 a_texcoord;\n"
            + "varying vec2 v_texcoord;\n"
            + "void main() {\n"
            + "  gl_Position = a_position;\n"
            + "  v_texcoord = a_texcoord;\n"
            + "}\n";

    private static final String FRAGMENT_SHADER = ""
            + "precision mediump float;\n"
            + "uniform sampler2D tex_sampler;\n"
            + "varying vec2 v_texcoord;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n"
            + "}\n";

    /**
     * Paired point by point with POS_VERTICES: the bottom corners (y = -1) take t = 1 and the top
     * ones t = 0, so the texture's rows come out reversed top to bottom.
     */
    private static final float[] TEX_VERTICES = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    private static final float[] POS_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    private int program;
    private FloatBuffer texVertices;
    private FloatBuffer posVertices;

    public void init() {
        program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        texVertices = toBuffer(TEX_VERTICES);
        posVertices = toBuffer(POS_VERTICES);
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Four bytes per float, direct and in native byte order so GL can read the memory;
        // position(0) rewinds after put so reading starts at the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
