/*
 * Draws a line chart on a SurfaceView that compares leading-digit percentages with the Benford's
 * law values in ideal_values. The constructor keeps the caller's list and reads the display size.
 * When the surface is created, draw locks the canvas and hands it to drawGraph. drawGraph paints
 * the background, both axes, the red ideal line, the yellow data line and the labels, and nothing
 * redraws it afterwards.
 */
package jp.eldeza.apli.benfordslaw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MainView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder = null;
    private Context context;
    /**
     * Nine percentages, one per leading digit 1 to 9; Double.parseDouble trims the leading spaces
     * when drawGraph parses them.
     */
    public static final String[] ideal_values = { "30.10", "17.61", "12.49", "  9.69",  //ベンフォードの法則での答え
            "  7.92", "  6.69", "  5.80", "  5.12",
            "  4.58" };
    private int SCREEN_WIDTH = 0;
    private int SCREEN_HEIGHT = 0;
    private int CENTER_X = 0;
    private int CENTER_Y = 0;

    private ArrayList<BigDecimal> datas; //計算結果用

    public MainView(Context context,ArrayList<BigDecimal> datas_arg){ //context = アプリ情報
        super(context); //コンストラクタ
        this.context = context;

        datas = datas_arg;

        holder = getHolder();
        holder.addCallback(this);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);//コンテキスト = ウィンドウサービス
        Display disp = wm.getDefaultDisplay(); //ディスプレイ生成 サイズの取得
        SCREEN_WIDTH = disp.getWidth(); //スクリーン
        SCREEN_HEIGHT = disp.getHeight();

        CENTER_X = SCREEN_WIDTH / 2; //センターの計算
        CENTER_Y = SCREEN_HEIGHT / 2 ;
    }
    public void draw() {
        Canvas canvas = null;
        try {
            // The finally block posts only a canvas that was actually locked, so an exception
            // thrown while drawing still releases the lock.
            canvas = holder.lockCanvas();//ここに直接描画。ロック
            synchronized (holder) {
                drawGraph(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas); //ロックを解除して図形表示
            }
        }
    }

    public void drawGraph(Canvas canvas){
        // BackGLound
        Paint backPaint = new Paint(); // ハケを作る
        backPaint.setColor(Color.BLACK); // 色設定


        // Term setting（項目の設定）
        Paint termPaint = new Paint(); // ハケを作る
        termPaint.setColor(Color.WHITE); // 色設定
        termPaint.setTextSize(10); // 文字設定

        Paint numberPaint = new Paint();
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextSize(14);
        numberPaint.setStyle(Paint.Style.STROKE); //線形
        numberPaint.setStrokeWidth(5);

        Paint drawPaint = new Paint();
        drawPaint.setColor(Color.YELLOW); // 計算結果のグラフ（黄線）
        drawPaint.setTextSize(30);
        drawPaint.setStyle(Paint.Style.STROKE);

        Paint datadraw = new Paint();
        datadraw.setColor(Color.BLUE);

        Paint idealdraw = new Paint(); // Ideal | 理想値（赤線）
        idealdraw.setColor(Color.RED);
        idealdraw.setTextSize(20);
        idealdraw.setStyle(Paint.Style.STROKE);


        canvas.drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, backPaint); //背景設定

        int noSize = 10; // 分析のためのコード
        // Layout comes from the screen height H: the x axis sits at H/2-80, and a full 100% spans
        // main_y = H/2-160 pixels above it; H=1920 gives zero_y 880 and main_y 800.
        int zero_y = SCREEN_HEIGHT/2-80;
        int main_y = SCREEN_HEIGHT/2-160;
        int main_x = SCREEN_WIDTH-140;

        // Integer division: with main_y 800 and main_x 940 (W=1080), yadd is 80 and xadd 94, so
        // the x axis runs from 100 to 946 and ten y steps end exactly at y=80.
        int yadd = main_y/noSize;
        int xadd = main_x/noSize;

        //Axis_X
        float p1x = 100;
        float p1y = zero_y;
        float p2x = 100+xadd*9;
        float p2y = zero_y;
        canvas.drawLine(p1x, p1y, p2x, p2y, termPaint);

        //Axis_Y
        float p3x = 100;
        float p3y = zero_y;
        float p4x = 100;
        float p4y = zero_y-yadd*noSize;
        canvas.drawLine(p3x, p3y, p4x, p4y, termPaint);

        Path pathr = new Path();
        Path pathb = new Path();
        // A percentage p maps to y = zero_y - (int)(p/100*main_y); for 30.10 and main_y 800 that
        // is 880-240 = 640.
        BigDecimal ideal_value = new BigDecimal(Double.parseDouble(ideal_values[0])).setScale(2,BigDecimal.ROUND_HALF_UP);
        pathr.moveTo(100+xadd,zero_y-(int)(ideal_value.doubleValue()/100.0*main_y));
        pathb.moveTo(100+xadd,zero_y-(int)(datas.get(0).doubleValue()/100.0*main_y));

        // Index i-1 pairs x position i with digit i, so the first lineTo repeats the moveTo point
        // and the nine points cover digits 1 to 9 from datas indexes 0 to 8.
        for(int i=1;i<noSize;i++){ //数字
            float p5x = p3x+xadd*i;
            float p5y = zero_y+5;
            float p6x = p3x+xadd*i;
            float p6y = zero_y-5;
            canvas.drawLine(p5x, p5y, p6x, p6y, termPaint);
            ideal_value = new BigDecimal(Double.parseDouble(ideal_values[i-1])).setScale(2,BigDecimal.ROUND_HALF_UP);
            pathr.lineTo(100+xadd*i,zero_y-(int)(ideal_value.doubleValue()/100.0*main_y));
            pathb.lineTo(100+xadd*i,zero_y-(int)(main_y*(datas.get(i-1).doubleValue()/100.0)));
            canvas.drawText("" + i, p5x, p2y + termPaint.ascent() + termPaint.descent()+30, termPaint);
        }

        canvas.drawPath(pathr,idealdraw);
        canvas.drawPath(pathb,drawPaint);

        int j = 10;
        // Ten ticks labelled 10 to 100 step upward by yadd, which matches the line scale because
        // 10% of main_y equals yadd up to integer rounding.
        for (int i = 1; i <= noSize; i++) {
            float p7x = p3x - 2; //遊び2
            float p7y = p3y - yadd * i;
            float p8x = p7x + 4;
            float p8y = p7y;
            canvas.drawLine(p7x, p7y, p8x, p8y, termPaint);
            canvas.drawText("" + j, p3x - 20, p7y + termPaint.descent(), termPaint);
            j+=10;
        }
    }

    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2,int arg3) {
    }

    public void surfaceCreated(SurfaceHolder arg0) {
        // The chart is painted once, when the surface first exists; surfaceChanged does not
        // repaint it.
        draw();
    }

    public void surfaceDestroyed(SurfaceHolder arg0) {
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch without acting on it.
        return true;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
