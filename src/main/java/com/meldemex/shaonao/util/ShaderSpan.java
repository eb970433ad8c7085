/*
 * Because it implements UpdateAppearance, the text is redrawn but not measured again; every draw
 * sets the same shared shader on the paint, so all text under the span shares one shader.
 */
package com.meldemex.shaonao.util;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Span that paints its characters with the given shader, for example a gradient.
 */
public class ShaderSpan extends CharacterStyle implements UpdateAppearance {
    private final Shader shader;

    public ShaderSpan(Shader shader) {
        this.shader = shader;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShader(shader);
    }
}
