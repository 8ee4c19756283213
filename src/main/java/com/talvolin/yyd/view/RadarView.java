/*
 * Draws a five-axis radar chart for player statistics such as points and assists. It shows a
 * shaded outer pentagon with dashed inner rings, spokes from the centre, a translucent data
 * polygon, and a title with its raw number at each vertex. setNumber takes the raw values as
 * strings, scales each against its per-axis maximum in titleMax into dataValue, and requests a
 * redraw. onSizeChanged fixes the centre and the radius. onDraw paints the grid, spokes, centre
 * dot, data and labels in that order, so later layers cover earlier ones. The paints are shared
 * between the drawing methods, and drawGrid leaves mainPaint in the state that drawAxes then draws
 * with.
 */
package com.talvolin.yyd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.talvolin.yyd.util2.DecimalUtil;

public class RadarView extends View {

    // 半径
    private float radius;
    // 中心坐标
    private int centerX;
    private int centerY;
    // 数据个数
    private int count = 5  ;
    // 各维度分割线的角度
    private float angle = 360 / count;

    // 各维度标题
    private String[] titles = {"得分","助攻","盖帽","抢断","篮板"};
    //各维度的数值
    private String[] number= {"0","0","0","0","0"};
    //最大值
    private String [] titleMax={"40","15","5","5","20"};
    // 各维度的值
    private double[] dataValue = {20,20, 20, 20,20};
    // 数据最大值
    private float maxValue = 100;

    // 网格画笔 白色虚线
    private Paint mainPaint;
    // 数据画笔 填充
    private Paint valuePaint;
    // 顶点字体画笔 颜色为黑色
    private Paint titlePaint;
    // 数值字体画笔
    private Paint numberPaint;
    //圆点画笔
    private Paint centerPaint;
    /**
     * Assigned only by the single-argument constructor.
     */
    DisplayMetrics metrics;

    public RadarView(Context context) {
        super(context);
        metrics = context.getResources().getDisplayMetrics();
        initPaints(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {

        // 以1080x1920为基准的缩放比例
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a 1080x1920 screen the scale is 1, so titles are drawn at 42 pixels and numbers at
        // 30.
        float scale = Math.min((float) dm.widthPixels / 1080.0F, (float) dm.heightPixels / 1920.0F);

        // count is recomputed here, but angle was already fixed at field initialisation as 360/5 =
        // 72 degrees, so the spacing between axes is not re-derived.
        this.count = Math.min(dataValue.length, titles.length);

        // 网格画笔
        mainPaint = new Paint();
        // 设置画笔颜色
        mainPaint.setAntiAlias(true);
        mainPaint.setColor(Color.WHITE);
        // 设置虚线
        float[] lineAphla={4,6,4,6};
        // The dash pattern is 4 pixels drawn and 6 skipped, repeated, with no phase offset.
        DashPathEffect ef=new DashPathEffect(lineAphla,0);
        mainPaint.setPathEffect(ef);

        mainPaint.setStyle(Paint.Style.STROKE);


        valuePaint = new Paint();
        // 设置画笔颜色
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#D36765"));
        // 设置画笔填充类型
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        //文字画笔
        titlePaint = new Paint();
        titlePaint.setTextSize(Math.round(42.0F * scale));
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(Color.BLACK);
        //设置文字居中显示
        titlePaint.setTextAlign(Paint.Align.CENTER);

        //数值画笔
        numberPaint=new Paint();
        numberPaint.setTextSize(Math.round(30.0F*scale));
        numberPaint.setStyle(Paint.Style.FILL);
        numberPaint.setColor(Color.BLACK);
        numberPaint.setTextAlign(Paint.Align.CENTER);

        //中间圆点画笔
        centerPaint=new Paint();
        centerPaint.setColor(Color.WHITE);
        centerPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int mixXY = w;
        if (w > h) {
            mixXY = h;
        }

        // The labels at indices 1 and 4 sit beside the side vertices, so their width is reserved.
        // Whichever of the two has more characters is measured, and the one at index 4 on a tie.
        float maxTextLength = titles[1].length() > titles[4].length() ?
                titlePaint.measureText(titles[1]) : titlePaint.measureText(titles[4]);
        // For example, a 1080x900 view gives mixXY 900. If the label measures 84 pixels, the
        // radius is (450 - 84) * 0.9 = 329.4. Note that mixXY / 2 is integer division.
        radius = ((mixXY / 2) - maxTextLength) * 0.9f;
        centerX = w / 2;
        centerY = h / 2;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 画网格
        drawGrid(canvas);

        // 画维度线
        drawAxes(canvas);

        // 画维中间的点
        drawCenter(canvas);

        // 画数据
        drawData(canvas);

        // 画字
        drawLabels(canvas);

    }
    //画中间的点
    private void drawCenter(Canvas canvas) {
        canvas.drawCircle(centerX,centerY,10f,centerPaint);
    }

    /**
     * 绘制网状线
     *
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        Path path = new Path();
        // 每一块小的多边形的r=半径/总块数

        float r = radius / count;
        // The 2-pixel centre dot uses mainPaint in whatever state the previous frame left it.
        canvas.drawCircle(centerX,centerY,2f,mainPaint);
        Log.v("this","centerX==="+centerX+"centerY==="+centerY);
        // 由外往内画
        for (int j = count; j >0  ; j--) {
            // After the outermost pentagon has been drawn filled grey, the next ring switches
            // mainPaint back to an opaque, dashed white stroke. The remaining rings and drawAxes
            // use that stroke.
            if(j==count-1){
                mainPaint.setAlpha(255);
                mainPaint.setStyle(Paint.Style.STROKE);
                mainPaint.setColor(Color.WHITE);
            }
            // The rings are evenly spaced. With count 5 and a radius of 300, r is 60, and curR
            // runs 300, 240, 180, 120, 60.
            float curR = r * j;
            path.reset();
            // 由上往下顺时针绘制多边形
            for (int i = 0; i < count+1; i++) {
                // i个角的弧度 (以为开始为0度方向)
                double rad = Math.toRadians(angle * i);
                //每一个五角星的点的X，Y坐标
                float x = (float) (centerX + curR * Math.sin(rad));
                // Angles run clockwise from 12 o'clock: x adds the sine and y subtracts the cosine
                // because screen y grows downward. The step i = count lands on 360 degrees, back
                // at the start point.
                float y = (float) (centerY - curR * Math.cos(rad));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);

                }
                if(j==1){
                    Log.v("this","x==="+x+"y==="+y);
                }
            }
            path.close();
            // The fill style is set after the path is built but before it is drawn, so only the
            // outermost pentagon is filled with translucent light grey.
            if(j==count){
                mainPaint.setColor(Color.parseColor("#D5D5D5"));
                mainPaint.setAlpha(180);
                mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            canvas.drawPath(path, mainPaint);
        }
    }

    /**
     * 绘制维度线
     */
    private void drawAxes(Canvas canvas) {
        Path path=new Path();
        for (int i = 0; i < count ; i++) {
            path.reset();
            // Each spoke runs from the centre to a vertex at the full radius and reuses the dashed
            // white stroke left by drawGrid.
            path.moveTo(centerX, centerY);
            double rad = Math.toRadians(angle * i);
            //每一个五角星的点的X，Y坐标
            float x = (float) (centerX + radius * Math.sin(rad));
            float y = (float) (centerY - radius * Math.cos(rad));
            path.lineTo(x, y);
            canvas.drawPath(path, mainPaint);
        }
    }


    /**
     * 绘制顶点字符
     */
    private void drawLabels(Canvas canvas) {

        Paint.FontMetrics metrics = titlePaint.getFontMetrics();
        float fontHeight = metrics.descent-metrics.ascent;
        Paint.FontMetrics metrics1 = numberPaint.getFontMetrics();
        float fontHeightNumber=metrics1.descent-metrics1.ascent;
        for (int i = 0; i < count; i++) {
            float x = 0, y=0, x1 = 0, y1 = 0;

            double rad = Math.toRadians(angle * i);
            float titleLength;
            //每一个五角星的点的X，Y坐标
            float x2 = (float) (centerX + radius * Math.sin(rad));
            // The vertex is computed as in drawGrid at the full radius, and each label is then
            // offset from it according to its index.
            float y2 = (float) (centerY - radius * Math.cos(rad));

            // 文字
            titleLength = titlePaint.measureText(titles[i]);

            //绘制名字
            if (i == 0) {
                // At the top vertex, the title baseline sits half a line above the vertex and the
                // number one line above the title.
                x=x2;
                y=y2-fontHeight/2;
                //绘制人数
                x1=x2;
                y1=y-fontHeight;
            }else if(i==1){
                // Titles are centre-aligned, so shifting by half the title width plus 5 pixels
                // places the text just right of the vertex. At the upper right, the number sits
                // one line above the title.
                x=x2+5+titleLength/2;
                y=y2+fontHeight/2;
                //绘制人数
                x1=x;
                y1=y-fontHeight;
            }else if(i==2){
                x=x2+5+titleLength/2;
                //绘制人数
                x1=x;
                // At the lower vertices the number comes first, just below the vertex, and the
                // title one line further down.
                y1=y2+fontHeight/2;
                y=y1+fontHeight;
            }else if(i==3){
                // The left-side vertices shift the same distance to the left instead.
                x=x2-titleLength/2-5;
                //绘制人数
                x1=x;
                y1=y2+fontHeight/2;
                y=y1+fontHeight;
            }else if(i==4){
                x=x2-titleLength/2-5;
                y=y2+fontHeight/2;
                //绘制人数
                x1=x;
                y1=y-fontHeight;
            }
            // Only indices 0 to 4 get a position; any further index keeps x, y, x1 and y1 at 0.
            canvas.drawText(titles[i], x, y, titlePaint);
            canvas.drawText(number[i],x1,y1,titlePaint);
        }
    }

    /**
     * 绘制数据区域
     *
     * @param canvas
     */
    private void drawData(Canvas canvas) {
        Path path = new Path();

        valuePaint.setAlpha(100);

        for(int i = 0; i < count; i++){
            double rad = Math.toRadians(angle * i);
            // With the default value of 20 and maxValue 100, percent is 0.2, so each vertex sits a
            // fifth of the radius out. The offset added in setNumber makes 0.2 the lowest percent
            // it produces.
            double percent = dataValue[i] / maxValue;

            float x = (float) (centerX + radius * Math.sin(rad) * percent);
            float y = (float) (centerY - radius * Math.cos(rad) * percent);

            if (i == 0) {
                // 起始位置
                path.moveTo(x, y);
            } else {
                // 其他位置
                path.lineTo(x, y);
            }
            // 画点
            canvas.drawCircle(x, y, 0, valuePaint);

        }
        // 绘制线
        valuePaint.setStyle(Paint.Style.STROKE);
        // The outline is drawn at alpha 100 before the fill at alpha 80, so the edges show darker
        // than the inside.
        canvas.drawPath(path, valuePaint);
        // 绘制填充区域
        valuePaint.setAlpha(80);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Filling closes the open path implicitly, so the fill covers the whole polygon.
        canvas.drawPath(path, valuePaint);
    }

    public void setTitles(String[] titles) {
        // This takes effect only on the next draw. count and the radius are not recomputed, so the
        // array needs at least count entries.
        this.titles = titles;
    }

    public void setData(double[] data) {
        // The array is stored as given, with no redraw requested. drawData indexes it up to count,
        // so it needs at least that many entries.
        this.dataValue = data;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        // This changes the percent in drawData and the scale used by later setNumber calls; values
        // already stored in dataValue are not rescaled.
        this.maxValue = maxValue;
    }

    public void setMainPaintColor(int color) {
        mainPaint.setColor(color);
    }

    public void setTextPaintColor(int color) {
        titlePaint.setColor(color);
    }

    public void setValuePaintColor(int color) {
        valuePaint.setColor(color);
    }

    public String[] getNumber() {
        return number;
    }

    //设置每次的数据,最小半径为最大值的五分之一
    public void setNumber(String[] number) {
        // Each entry and the matching titleMax entry must parse as a double. The array must not be
        // longer than titleMax or dataValue, or indexing fails.
        this.number = number;

        // For example, "20" against a maximum of "40" gives 20/40*100 + 20 = 70, "40" gives 120
        // and is capped at 100, and "0" gives 20, the one-fifth minimum.
        double scaleValue=Double.parseDouble(this.number[0])/Double.parseDouble(titleMax[0])*maxValue+maxValue/5;
        if(scaleValue>maxValue){
            scaleValue=maxValue;
        }
        dataValue [0]=scaleValue;
        for (int i=0;i<this.number.length;i++){
            // The loop recomputes every index, including 0, through scaleValue, with the same
            // one-fifth offset and cap.
            double scaleValueTmp=scaleValue(Double.parseDouble(this.number[i]),Double.parseDouble(titleMax[i]))+maxValue/5;
            if(scaleValueTmp>maxValue){
                scaleValueTmp=maxValue;
            }
            dataValue [i]=scaleValueTmp;
        }
        postInvalidate();
    }

    public String[] getTitleMax() {
        return titleMax;
    }

    //按最大值缩放当前值,结果不超过最大值
    public double scaleValue(double currentValue, double maxValue) {
        // The parameter maxValue is the axis maximum and shadows the field; this.maxValue is the
        // chart scale. currentValue and the chart scale go to DecimalUtil.multiply, that result
        // and the axis maximum go to DecimalUtil.divideDefault, and the outcome is capped at the
        // chart scale.
        double scaleValue = DecimalUtil.multiply(currentValue, this.maxValue);
        scaleValue = DecimalUtil.divideDefault(scaleValue, maxValue);
        if (scaleValue >= this.maxValue) {
            return this.maxValue;
        } else {
            return scaleValue;
        }
    }
}
