// Stand-in for the B4A runtime, written for this project from its callers: drawing on a bitmap.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * B4A's Canvas also has DrawOval, DrawPath, DrawRectRotated, DrawBitmapRotated, ClipPath and
 * MeasureStringWidth, none of which this stub has.
 */
public class CanvasWrapper extends AbsObjectWrapper<Canvas> {

    /**
     * Draws into a new bitmap that becomes the view's background, over a copy of the old background. A view
     * not laid out yet gives its size through its LayoutParams. Drawings show once the view is invalidated.
     */
    public void Initialize(View view) {
        int w = view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams().width;
        int h = view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams().height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable old = view.getBackground();
        if (old != null) {
            old.setBounds(0, 0, w, h);
            old.draw(canvas);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
        setObject(canvas);
    }

    public void Initialize2(Bitmap bitmap) {
        setObject(new Canvas(bitmap));
    }

    private static Paint paint(int color, boolean filled, float stroke) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(stroke);
        return p;
    }

    /** A fully transparent colour erases the rectangle. */
    public void DrawRect(Rect rect, int color, boolean filled, float stroke) {
        Paint p = paint(color, filled, stroke);
        if (Color.alpha(color) == 0)
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        getObject().drawRect(rect, p);
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float stroke) {
        getObject().drawLine(x1, y1, x2, y2, paint(color, false, stroke));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float stroke) {
        getObject().drawCircle(x, y, radius, paint(color, filled, stroke));
    }

    /** The text size is in scaled pixels (sp). */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float size, int color, Paint.Align align) {
        Paint p = paint(color, true, 0);
        p.setTypeface(typeface);
        p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().scaledDensity);
        p.setTextAlign(align);
        getObject().drawText(text, x, y, p);
    }

    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dst) {
        getObject().drawBitmap(bitmap, src, dst, null);
    }

    /** No clip is ever set. */
    public void RemoveClip() {
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads an image file; File.getDirAssets() reads the APK assets. */
        public void Initialize(String dir, String file) throws Exception {
            InputStream in = File.OpenInput(dir, file).getObject();
            setObject(BitmapFactory.decodeStream(in));
            in.close();
        }

        /** Loads an image file subsampled by a power of two, keeping at least width x height pixels. */
        public void InitializeSample(String dir, String file, int width, int height) throws Exception {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = File.OpenInput(dir, file).getObject();
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            in = File.OpenInput(dir, file).getObject();
            setObject(BitmapFactory.decodeStream(in, null, options));
            in.close();
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
}
