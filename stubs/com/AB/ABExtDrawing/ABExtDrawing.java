// Stand-in for the ABExtDrawing B4A library, written for this project from its callers: paints and paths drawn on
// the canvas behind a CanvasWrapper.
package com.AB.ABExtDrawing;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class ABExtDrawing {
    public void drawLine(CanvasWrapper canvas, float x1, float y1, float x2, float y2, ABPaint paint) {
        canvas.getObject().drawLine(x1, y1, x2, y2, paint.paint);
    }

    public void drawCircle(CanvasWrapper canvas, float cx, float cy, float radius, ABPaint paint) {
        canvas.getObject().drawCircle(cx, cy, radius, paint.paint);
    }

    public void drawPath(CanvasWrapper canvas, ABPath path, ABPaint paint) {
        canvas.getObject().drawPath(path.path, paint.paint);
    }

    public void drawText(CanvasWrapper canvas, String text, float x, float y, ABPaint paint) {
        canvas.getObject().drawText(text, x, y, paint.paint);
    }

    /**
     * The flags are ignored in this stub, which always saves the whole canvas state, unlike
     * ABExtDrawing, which passes them on to Canvas.save.
     */
    public void save2(CanvasWrapper canvas, int flags) {
        canvas.getObject().save();
    }

    public void restore(CanvasWrapper canvas) {
        canvas.getObject().restore();
    }

    public static class ABPaint {
        final Paint paint = new Paint();

        public void Initialize() {
            paint.reset();
        }

        public void SetColor(int color) {
            paint.setColor(color);
        }

        /** 0 fills, 2 strokes. */
        public void SetStyle(int style) {
            paint.setStyle(style == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
        }

        public void SetStrokeWidth(float width) {
            paint.setStrokeWidth(width);
        }

        public void SetAntiAlias(boolean value) {
            paint.setAntiAlias(value);
        }

        public void setTypeface(Typeface typeface) {
            paint.setTypeface(typeface);
        }

        /** 0 left, 1 centre, 2 right. */
        public void SetTextAlign(int align) {
            paint.setTextAlign(Paint.Align.values()[align]);
        }

        /** The size in pixels. */
        public void SetTextSize(float size) {
            paint.setTextSize(size);
        }

        public void SetTextScaleX(float scale) {
            paint.setTextScaleX(scale);
        }
    }

    /** Usable without Initialize. */
    public static class ABPath {
        final Path path = new Path();

        public void Initialize() {
            path.reset();
        }

        public void moveTo(float x, float y) {
            path.moveTo(x, y);
        }

        public void lineTo(float x, float y) {
            path.lineTo(x, y);
        }
    }
}
