/*
 * Abstract base for a home floor binding that holds a line chart, a header, a more row, two
 * RecyclerViews and two text views, plus the HomeFloorBean.Floor that subclasses bind through
 * setFloor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.github.mikephil.charting.charts.LineChart;

public abstract class HomeFloorChartBinding extends ViewDataBinding {
  /**
   * Null until setFloor runs in a subclass.
   */
  public HomeFloorBean.Floor floor;

  public final LinearLayout headerLayout;

  public final RecyclerView productRecycler;

  public final RelativeLayout moreLayout;

  public final TextView titleText;

  public final TextView moreText;

  public final RecyclerView floorRecycler;

  public final LineChart chart;

  /**
   * Parameter order differs from field order. Subclasses must pass views in parameter order, for
   * example floorRecycler before productRecycler and titleText before moreText.
   */
  public HomeFloorChartBinding(Object bindingComponent, View root, int localFieldCount, LineChart chart, LinearLayout headerLayout, RelativeLayout moreLayout, RecyclerView floorRecycler, RecyclerView productRecycler, TextView titleText, TextView moreText) {
    super(bindingComponent, root, localFieldCount);
    this.chart = chart;
    this.headerLayout = headerLayout;
    this.moreLayout = moreLayout;
    this.floorRecycler = floorRecycler;
    this.productRecycler = productRecycler;
    this.titleText = titleText;
    this.moreText = moreText;
  }

  public abstract void setFloor(HomeFloorBean.Floor floor);
}
