// Stands in for MPAndroidChart's PieChart (the library is not served here): a View that draws the
// slices of its PieData in their colours, the hole and the centre text; only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChart extends View {
  private final Description description = new Description();
  private final Legend legend = new Legend();
  private final ViewPortHandler viewPortHandler = new ViewPortHandler();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();
  private PieData data;
  private CharSequence centerText = "";
  private boolean drawHole = true;
  private boolean drawCenterText = true;
  private int holeColor = Color.WHITE;
  private float holeRadius = 50f;

  public PieChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setData(PieData data) {
    this.data = data;
  }

  public PieData getData() {
    return data;
  }

  public void setCenterText(CharSequence text) {
    centerText = text == null ? "" : text;
  }

  public CharSequence getCenterText() {
    return centerText;
  }

  public Description getDescription() {
    return description;
  }

  public Legend getLegend() {
    return legend;
  }

  public ViewPortHandler getViewPortHandler() {
    return viewPortHandler;
  }

  /**
   * Ignored here, while MPAndroidChart uses it to slow the chart's rotation after a fling.
   */
  public void setDragDecelerationFrictionCoef(float coef) {
  }

  public void setDrawHoleEnabled(boolean enabled) {
    drawHole = enabled;
  }

  public void setHoleColor(int color) {
    holeColor = color;
  }

  public void setHoleRadius(float percent) {
    holeRadius = percent;
  }

  public void setDrawCenterText(boolean enabled) {
    drawCenterText = enabled;
  }

  /**
   * Ignored: this stub has no touch handling, so a tap never highlights a slice.
   */
  public void setHighlightPerTapEnabled(boolean enabled) {
  }

  /**
   * Ignored: this stub never draws slice labels, while MPAndroidChart draws them unless this turns
   * them off.
   */
  public void setDrawEntryLabels(boolean enabled) {
  }

  /** Nothing is ever highlighted here, so clearing (null) is all there is. */
  public void highlightValues(Highlight[] highlights) {
  }

  /**
   * MPAndroidChart animates the slices in over these durations; here the chart is only invalidated
   * and drawn at once in its final state.
   */
  public void animateXY(int durationX, int durationY) {
    invalidate();
  }

  @Override protected void onDraw(Canvas canvas) {
    float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
    oval.set(cx - r, cy - r, cx + r, cy + r);
    paint.setStyle(Paint.Style.FILL);
    if (data != null) {
      PieDataSet set = data.getDataSet();
      float total = 0f;
      for (int i = 0; i < set.getValues().size(); i++) total += set.getValues().get(i).getValue();
      float start = -90f;
      for (int i = 0; total > 0 && i < set.getValues().size(); i++) {
        float sweep = 360f * set.getValues().get(i).getValue() / total;
        paint.setColor(set.getColor(i));
        canvas.drawArc(oval, start, sweep, true, paint);
        start += sweep;
      }
    }
    if (drawHole) {
      paint.setColor(holeColor);
      canvas.drawCircle(cx, cy, r * holeRadius / 100f, paint);
    }
    if (drawCenterText) {
      paint.setColor(Color.DKGRAY);
      paint.setTextAlign(Paint.Align.CENTER);
      paint.setTextSize(r / 5f);
      String[] lines = centerText.toString().split("\n");
      float y = cy - (lines.length - 1) * paint.getTextSize() / 2f + paint.getTextSize() / 3f;
      for (String line : lines) {
        canvas.drawText(line, cx, y, paint);
        y += paint.getTextSize();
      }
    }
  }
}
