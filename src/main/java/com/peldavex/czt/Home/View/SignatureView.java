/*
 * Drawing pad that turns touch strokes into a bitmap. onTouchEvent builds the current stroke in a
 * Path. onDraw paints the finished-strokes bitmap and then the live path over it. When the finger
 * lifts, the path is burned into the bitmap through bitmapCanvas and reset. onSizeChanged must run
 * before a stroke can be kept, since until then there is no bitmap or canvas. getBitMap hands out
 * a copy, so callers never hold the live bitmap.
 */
package com.peldavex.czt.Home.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指划过的笔迹画在透明位图上
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path path = new Path();      // 正在书写的一笔

    private Bitmap bitmap;                     // 已完成的笔迹

    private Canvas bitmapCanvas;

    private float lastX, lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width is 4 dp converted to pixels, for example 12 px on a screen of density
        // 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make createBitmap throw, so such a change keeps the old bitmap.
        if (w <= 0 || h <= 0) return;
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(newBitmap);
        if (bitmap != null) {
            // Keeps what was already written when the pad is resized.
            newCanvas.drawBitmap(bitmap, 0, 0, null);
            // The old bitmap is recycled only after its content has been copied into the new one.
            bitmap.recycle();
        }
        bitmap = newBitmap;
        bitmapCanvas = newCanvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        // The live stroke is drawn last, so it appears above the saved strokes.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a surrounding scroll view from taking the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each quadratic segment uses the previous point as its control point and the
                // midpoint towards the new point as its end, which smooths the line; for example,
                // from (0,0) to (10,4) the curve ends at (5,2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Closes the stroke at the lift point and then keeps it in the bitmap; if there is
                // no canvas yet, the stroke is lost when the path resets.
                path.lineTo(x, y);
                if (bitmapCanvas != null) bitmapCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        // The last point is stored after every event, so the next MOVE curves on from here.
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true claims the whole gesture, so the MOVE and UP events keep arriving.
        return true;
    }

    /**
     * 清除签名
     */
    public void clear() {
        path.reset();
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /**
     * 签名图片：一份新的副本，调用方可自行回收
     */
    public Bitmap getBitMap() {
        if (bitmap == null) {
            // With no bitmap yet, a blank transparent bitmap of the view's size, at least 1x1, is
            // returned instead.
            return Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        }
        // The copy is immutable, so later strokes or a clear do not change what the caller
        // received.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
