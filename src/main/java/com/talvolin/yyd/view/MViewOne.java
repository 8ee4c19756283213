/*
 * Draws a circular percentage gauge: a full coloured ring, a grey arc whose sweep follows the
 * progress, and the percentage text in the middle. onSizeChanged sets the stroke widths and the
 * centre from the smaller side of the view. onDraw rebuilds both arc rectangles from that size on
 * every frame. setProgress clamps the value, updates the sweep and the text, and requests a
 * redraw. Until a size has been set, every measure is zero.
 */
package com.talvolin.yyd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.talvolin.yyd.R;

public class MViewOne extends View{

    private float viewSize;
    private Paint progressPaint;
    private String progressText = "0%";
    private Paint textPaint;

    /**
     * 扫过的圆心角，默认为0
     */
    private int sweepAngle = 0;
    /**
     * 文本的颜色
     */
    private int textColor = Color.BLACK;
    private Paint ringPaint;
    private float halfSize;
    private float quarterSize;
    private RectF outerRect;
    private RectF innerRect;

    public MViewOne(Context context) {
        super(context);
        initPaints(context);
    }

    private void initPaints(Context context) {
        // 进度画笔,空心
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#919191"));
        progressPaint.setStyle(Paint.Style.STROKE);

        // 以1080x1920为基准的缩放比例
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The text is scaled against a 1080x1920 screen, using whichever axis is tighter. On a
        // 720x1280 screen both ratios are 0.667, so a text size of 36 becomes 24.
        float scale = Math.min((float) dm.widthPixels / 1080.0F, (float) dm.heightPixels / 1920.0F);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(this.textColor);
        textPaint.setStrokeWidth(0.0F);
        textPaint.setTextSize(Math.round(36.0F * scale));
        // 圆环画笔,空心
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getResources().getColor(R.color.color_left));
        ringPaint.setStyle(Paint.Style.STROKE);
    }
    public MViewOne(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MViewOne(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Using the smaller side keeps the circles inside a view that is not square. For example,
        // 400x600 gives a viewSize of 400, strokes 50 wide and a halfSize of 200.
        viewSize = Math.min(w, h);

        //画笔宽度
        ringPaint.setStrokeWidth(viewSize / 8);
        progressPaint.setStrokeWidth(viewSize / 8);
        //半径
        halfSize = viewSize / 2;
        //边长的四分之一
        quarterSize = (float) (viewSize * (1 - 0.5) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Arcs start at 270 degrees, which is 12 o'clock because Android measures angles clockwise
        // from 3 o'clock, so the progress grows clockwise from the top.
        super.onDraw(canvas);

        /**角度起点，就时针12点为起点**/
        final float START_ANGLE = 270;
        //矩形，画圆弧用
        outerRect = new RectF((float) (viewSize * 0.1), (float) (viewSize * 0.1),
 (float) (viewSize * 0.9), (float) (viewSize * 0.9));
        // The ring rectangle is inset by viewSize/24 on every side. With a viewSize of 400 the
        // ring runs about 17 pixels inside the progress arc.
        innerRect = new RectF(
 (float) (viewSize * 0.1) + viewSize / 24, (float) (viewSize * 0.1) + viewSize / 24,
 (float) (viewSize * 0.9) - viewSize / 24, (float) (viewSize * 0.9) - viewSize / 24);

        //圆环
        canvas.drawArc(innerRect, START_ANGLE, 360, false, ringPaint);

        //进度条
        canvas.drawArc(outerRect, START_ANGLE, sweepAngle, false, progressPaint);
        /**绘制百分比字符**/
        float txtWidth = textPaint.measureText(progressText);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float txtHeight = fontMetrics.descent - fontMetrics.ascent;
        // The text is centred horizontally on halfSize. Its baseline sits a third of the text
        // height below the centre, which roughly centres the glyphs vertically. Both coordinates
        // are measured from the view's origin.
        canvas.drawText(progressText, (int) (halfSize - txtWidth / 2), (int) (halfSize + txtHeight / 3), textPaint);
    }

    public void setProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        }
        // 过滤小于0的情况
        if (progress < 0) {
            progress = 0;
        }
        // For example, a progress of 37 gives 360 * 0.37 = 133.2, which is truncated to a sweep of
        // 133 degrees. Because the input was clamped above, the sweep stays within 0 to 360.
        this.sweepAngle = (int) (360 * ((double) progress / 100));
        this.progressText = progress + "%";
        Log.e("this.mSweepValue:",this.sweepAngle+"");
        // invalidate schedules onDraw and must be called on the UI thread.
        this.invalidate();
    }

}
