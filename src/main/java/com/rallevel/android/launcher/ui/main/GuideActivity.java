/*
 * Shows four introduction pages in a ViewPager with a dot indicator and reveals an experience
 * button on the last page. The button and the back key decide where the user goes next. When the
 * activity is opened with LocalBusiness.ENTER_OF_ABOUT, both only close it. Otherwise the button
 * posts a message to handler, which opens MainActivity if a token is stored and HomeActivity if
 * not, and back quits the app. Destroying the activity records the "opened" preference.
 */
package com.rallevel.android.launcher.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.rallevel.android.launcher.Business.LocalBusiness;
import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.utils.customFontUtils.FZLFontTextView;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends SwipeActivity {

	private ViewPager mPager;
	private List<View> guideView;
	private LayoutInflater mInflater;
	private ImageView iv_anchor1, iv_anchor2, iv_anchor3, iv_anchor4;
	private FZLFontTextView btn_experience;
	/**
	 * True only when the launching intent carries ENTER_OF_ABOUT set to true; the button and the
	 * back key then just close this activity.
	 */
	private boolean enterOfAbout = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guide);
		initData();
		initCenterView();
	}

	private void initData() {
		// A missing intent or a missing extra leaves enterOfAbout false.
		if (null != getIntent()){
			if (getIntent().getBooleanExtra(LocalBusiness.ENTER_OF_ABOUT, false)) {
				enterOfAbout = true;
			}
		}
	}

	private void initCenterView() {
		mInflater = LayoutInflater.from(this);
		btn_experience = (FZLFontTextView) findViewById(R.id.btn_experience);
		btn_experience.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				swipeFinished = false;
				if (enterOfAbout) {
					// 未处理的消息只会关闭当前页
					handler.sendEmptyMessage(-1);
				} else {
					// An empty or missing token (the default is "") sends 2 for HomeActivity; any
					// stored token sends 1 for MainActivity.
					String token = (String) SharedPreferencesUtils.getParam(
                            "token", "");
					if (TextUtils.isEmpty(token)) {
						handler.sendEmptyMessage(2);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			}
		});
		mPager = (ViewPager) findViewById(R.id.guide_vp);
		iv_anchor1 = (ImageView) findViewById(R.id.iv_anchor1);
		iv_anchor2 = (ImageView) findViewById(R.id.iv_anchor2);
		iv_anchor3 = (ImageView) findViewById(R.id.iv_anchor3);
		iv_anchor4 = (ImageView) findViewById(R.id.iv_anchor4);
		// init() needs mInflater and the views found above, so it has to run last.
		init();
	}

	@SuppressLint("InflateParams")
    private void init() {
		// The four page views are inflated once here, and the adapter hands the same instances out
		// again each time a page is shown.
		guideView = new ArrayList<View>();
		guideView.add(mInflater.inflate(R.layout.view_guide1, null));
		guideView.add(mInflater.inflate(R.layout.view_guide2, null));
		guideView.add(mInflater.inflate(R.layout.view_guide3, null));
		guideView.add(mInflater.inflate(R.layout.view_guide4, null));

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				onAnchorChangeIndex(position);
				// Only the last page (index 3 of the four views) shows the experience button;
				// moving to any other page hides it again.
				if (position == guideView.size() - 1) {
					isCanSwipe = false;
					btn_experience.setVisibility(View.VISIBLE);
				} else {
					isCanSwipe = false;
					btn_experience.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// setAdapter does not call onPageSelected for the initial page 0, so the first dots and
		// the button's initial visibility come from the layout.
		mPager.setAdapter(new GuideAdapter());
	}

	/**
	 * Serves the prebuilt views in guideView. Each page object is the view itself, which is why
	 * isViewFromObject compares by identity.
	 */
	class GuideAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return guideView.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(guideView.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same view instance is added back each time a page is shown; destroyItem has
			// already removed it from the pager.
			View view = guideView.get(position);
			((ViewPager) container).addView(view);
			return view;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the guide as seen in shared preferences whenever this activity is destroyed,
		// however it was left.
		SharedPreferencesUtils.setParam("opened", true);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is caught on key down. Without the flag it quits the whole app and with it the
		// activity just finishes; super is not called, so the default back handling never runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!enterOfAbout) {
				LocalBusiness.getLocalBusiness().quitApp(this);
			} else {
				finish();
			}
			return false;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// 1 opens MainActivity, 2 opens HomeActivity and anything else, such as -1, opens
			// nothing; every message then finishes the guide.
			switch (msg.what) {
			case 1:
				startActivity(new Intent(GuideActivity.this, MainActivity.class));
				break;

			case 2:
				startActivity(new Intent(GuideActivity.this, HomeActivity.class));
				break;
			default:
				break;
			}

			finish();
		};
	};

	/**
	 * 根据当前页更新指示点
	 * 
	 * @param index
	 */
	private void onAnchorChangeIndex(int index) {
		// Highlights the dot for index 0 to 3 and resets the other three; any other index leaves
		// the dots unchanged.
		switch (index) {
		case 0:
			iv_anchor1.setImageResource(R.drawable.guide_selected_icon);
			iv_anchor2.setImageResource(R.drawable.dot_black);
			iv_anchor3.setImageResource(R.drawable.dot_black);
			iv_anchor4.setImageResource(R.drawable.dot_black);
			break;
		case 1:
			iv_anchor1.setImageResource(R.drawable.dot_black);
			iv_anchor2.setImageResource(R.drawable.guide_selected_icon);
			iv_anchor3.setImageResource(R.drawable.dot_black);
			iv_anchor4.setImageResource(R.drawable.dot_black);
			break;
		case 2:
			iv_anchor1.setImageResource(R.drawable.dot_black);
			iv_anchor2.setImageResource(R.drawable.dot_black);
			iv_anchor3.setImageResource(R.drawable.guide_selected_icon);
			iv_anchor4.setImageResource(R.drawable.dot_black);
			break;
		case 3:
			iv_anchor1.setImageResource(R.drawable.dot_black);
			iv_anchor2.setImageResource(R.drawable.dot_black);
			iv_anchor3.setImageResource(R.drawable.dot_black);
			iv_anchor4.setImageResource(R.drawable.guide_selected_icon);
			break;
		}
	}

	@Override
	public Resources getResources() {
		// Each call resets the shared Resources to Configuration defaults, for example a font
		// scale of 1.0, so layouts and text do not follow the device's font scale or other changed
		// settings.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}
}
