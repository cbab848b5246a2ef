/*
 * Base activity that gives every subclass portrait orientation, a font scale fixed at 1.0,
 * swipe-back, status bar styling and filtered touch input. dispatchTouchEvent records where a
 * press starts and ends, and uses isDoubleClick to swallow presses that come too soon after the
 * last one. When the static networkMonitorEnabled flag is on, onResume registers a connectivity
 * receiver and checks the network. updateNoNetworkView then adds or removes an offline tip view,
 * and onDestroy unregisters the receiver.
 */
package ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.permission.FullScreenAdapter;
import app.ui4.LoadingDialog;
import com.jude.swipbackhelper.SwipeBackHelper;
import app.network.DownloadRequestBuilder;
import common.StringUtils;

import java.lang.reflect.Field;

/**
 * 页面Activity基类，自动处理公用元素。
 */
@SuppressWarnings("deprecation")
public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * Runs on each connectivity broadcast; a null active NetworkInfo counts as no network.
	 */
	public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			boolean isAvailable = null != info && info.isAvailable();
			applyNetworkState(BaseActivity.this, isAvailable);

		}
	};
	
	/**
	 * Static, so one listener sees touches from every BaseActivity, including presses that are
	 * later swallowed.
	 */
	public static ActivityTouchListener touchListener;

	public IntentFilter networkFilter;
	public LoadingDialog loadingView;
	public View noNetworkView;
	/**
	 * Stops the offline tip from being added twice: it is cleared when the tip is added and set
	 * again when the tip is removed.
	 */
	public boolean networkTipEnabled = true;
	//防双击
	public boolean debounceEnabled = true;
	//防连珠炮
	public boolean moved = false;
	public boolean tracking = false;
	/**
	 * Time of the last release of a tracked press. It is 0 until the first such release, which
	 * skips the one-second reset in isDoubleClick.
	 */
	public long lastTouchUpTime;
	public float downX, downY;
	/**
	 * Set in onCreate to 10 millimetres converted to pixels.
	 */
	public float touchSlop;
	public long lastClickTime;
	/**
	 * true时跳过点击间隔限制的检查
	 */
	public static boolean skipClickCheck =false;
	/**
	 * 是否启用全局监听底部tip
	 */
	public static boolean networkMonitorEnabled =false;
	public Context context;

	/**
	 * 修复Android8.0 Activity设置透明主题时抛出Only fullscreen opaque activities can
	 * request orientation的问题，手动清除screenOrientation
	 */
	public final boolean clearFixedOrientation() {
		try {
			// Reads Activity's private mActivityInfo field by reflection; any failure is printed
			// and returns false.
			Field field = Activity.class.getDeclaredField("mActivityInfo");
			field.setAccessible(true);
			ActivityInfo o = (ActivityInfo) field.get(this);
			o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			field.setAccessible(false);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 状态栏字体颜色是否是暗色 子类重写改变状态栏字体颜色
	 */
	public boolean isStatusBarDarkText() {
		return false;
	}

	/**
	 * 判断是否为重复点击：距上次点击或上次抬起不超过300毫秒即视为重复点击，
	 * 抬起已超过1秒时重新计时。
	 */
	public final boolean isDoubleClick() {
		// 未启用检查、跳过检查或上次触摸为滑动时不拦截
		if (!debounceEnabled || skipClickCheck || moved) {
			return false;
		}
		long currentTime = System.currentTimeMillis();
		long lastSpace = currentTime - lastTouchUpTime;
		// 抬起已超过1秒时，重置上次点击时间
		if (lastTouchUpTime > 0 && lastSpace >= 1000)
			lastClickTime = 0;
		boolean isDoubleClick = false;
		// For example, a release at 4800 and a press at 5000 give lastSpace 200, so the press is a
		// duplicate. A release at 3500 gives 1500, which resets lastClickTime to 0, so both gaps
		// exceed 300 and the press passes.
		if (currentTime - lastClickTime <= 300 || lastSpace <= 300) {
			isDoubleClick = true;
		}
		// Updated even for a rejected press, so a run of fast taps keeps being rejected.
		lastClickTime = currentTime;
		return isDoubleClick;
	}

	/**
	 * 主题是否透明
	 */
	public boolean isTranslucentTheme() {
		boolean flag = false;
		final TypedArray ta;
		try {
			ta = getTheme().obtainStyledAttributes(new int[] {
					android.R.attr.windowIsTranslucent,
					android.R.attr.windowIsFloating });
			boolean isTranslucent = ta.getBoolean(0, false);
			boolean isFloating = ta.getBoolean(1, false);
			// Either attribute being set counts as translucent; an exception leaves the result
			// false.
			if (isTranslucent || isFloating) {
				flag = true;
			}
			ta.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 注册广播，监听网络变化
	 */
	public final void registerNetworkReceiver() {
		// Registers at most once per activity; the non-null filter later tells onDestroy to
		// unregister.
		if (networkFilter == null && networkMonitorEnabled) {
			networkFilter = new IntentFilter();
			networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, networkFilter);
		}
	}

	public static void applyNetworkState(BaseActivity activity, boolean isNetworkAvailable){
		activity.updateNoNetworkView(isNetworkAvailable);
	}

	public final void updateNoNetworkView(boolean isNetworkAvailable){
		if (!isNetworkAvailable) {
			if(networkTipEnabled){
				// Cleared before inflating, so repeated offline broadcasts do not stack tip views.
				setNetworkTipEnabled(false);
				View parent = LayoutInflater.from(context).inflate(LayoutIds.noNetworkTip, null);
				noNetworkView = parent;
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				LinearLayout btn = (LinearLayout) parent.findViewById(ViewIds.networkSettings);
				btn.setOnClickListener((view) -> openNetworkSettings(view));
				addContentView(noNetworkView, lp);
			}
		}else{
			// The tip is removed only while it is still attached; after that it can be shown
			// again.
			if(noNetworkView!= null && noNetworkView.getParent()!=null){
				((ViewGroup)noNetworkView.getParent()).removeView(noNetworkView);
				setNetworkTipEnabled(true);
				noNetworkView = null;
			}

		}
	}

	private void openNetworkSettings(View v){
		Intent intent = new Intent(
				Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(intent);
	}

	public final void refreshNetworkState(){
		if(networkMonitorEnabled){
			boolean avaliable = StringUtils.isNetworkConnected(context);
			updateNoNetworkView(avaliable);
		}
	}


	public void setNetworkTipEnabled(boolean networkTipEnabled){
		this.networkTipEnabled = networkTipEnabled;
	}
	/**
	 * 处理dispatchTouchEvent是否调用父类实现
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(touchListener!=null){
			touchListener.onActivityDispatchTouchEvent(this, ev);
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 按下
			downX = ev.getX();
			downY = ev.getY();
			if (isDoubleClick()) {
				tracking = false;
				// A swallowed press returns true without reaching super, so no view sees it.
				// tracking stays false, so its release does not update lastTouchUpTime.
				return true;
			}
			tracking = true;
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {// 抬起
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// For example, dx = dy = 0.8 slop fails both axis tests, but 0.64 + 0.64 = 1.28 slop
			// squared passes. moved lasts until the next release and turns off isDoubleClick for
			// the next press.
			moved = (dx >= touchSlop || dy >= touchSlop || dx * dx + dy * dy >= touchSlop
					* touchSlop);
			if (tracking)
				lastTouchUpTime = System.currentTimeMillis();
		}
		try {
			return super.dispatchTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 防止用户体验被Android系统用户设置字体大小影响
	 */
	@Override
	public Resources getResources() {
		Resources resources = super.getResources();
		// Runs on every call and writes fontScale 1.0 back into the configuration whenever it
		// differs.
		if (resources != null) {
			Configuration configuration = resources.getConfiguration();
			if (configuration != null && configuration.fontScale != 1.0f) {
				configuration.fontScale = 1.0f;
				DisplayMetrics displayMetrics = resources.getDisplayMetrics();
				resources.updateConfiguration(configuration, displayMetrics);
			}
		}
		return resources;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// On API 26 with a translucent or floating theme, setRequestedOrientation below ignores
		// all requests, so the portrait request is dropped there.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
				&& isTranslucentTheme()) {
			clearFixedOrientation();
		}
		super.onCreate(savedInstanceState);
		//强制竖屏模式
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// context and loadingView are null until here, and updateNoNetworkView and
		// openNetworkSettings need context.
		context = this;
		loadingView = new LoadingDialog(context);
		//超过该距离视为滑动，不算点击
		touchSlop = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_MM, 10, getResources().getDisplayMetrics());
		SwipeBackHelper.onCreate(this);
		SwipeBackHelper.getCurrentPage(this)
				.setSwipeBackEnable(true)
				.setSwipeSensitivity( 0.5f)
				.setSwipeRelateEnable(true)
				.setSwipeEdge(100)
				.setSwipeRelateOffset(500);
		FullScreenAdapter.applyStatusBarStyle(this, getResources().getColor(ColorRes.statusBar),
				!isStatusBarDarkText());
	}

	/**
	 * 监听网络变化
	 */
	@Override
	public void onResume() {
			
		super.onResume();

		registerNetworkReceiver();
		// skipClickCheck is static, so a skip set on any screen lasts until the next BaseActivity
		// resumes.
		BaseActivity.skipClickCheck = false;

		refreshNetworkState();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (null != networkFilter) {
			// Unregisters only if registerNetworkReceiver registered, since the filter is created
			// only then.
			unregisterReceiver(networkReceiver);
		}
		super.onDestroy();
		SwipeBackHelper.onDestroy(this);
		new DownloadRequestBuilder().release(this);

	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		SwipeBackHelper.onPostCreate(this);
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O // 判断Android
															// 8.0版本,以及主题问题
															// Only
															// fullscreen
															// activities
															// can
															// request
															// orientation
				&& isTranslucentTheme()) {
			return;
		}
		super.setRequestedOrientation(requestedOrientation);
	}
}
