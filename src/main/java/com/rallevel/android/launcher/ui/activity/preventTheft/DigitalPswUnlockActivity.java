/*
 * Shows a four-dot keypad that checks a typed four-digit code against the digit password read from
 * the user's stored message record. On creation it finds the views, wires the forget and delete
 * clicks, loads the stored password, reads the password type from the intent and draws four empty
 * dots. Each digit tap appends to the typed code and redraws the dots. On the fourth digit, a
 * match ends the screen with result 100 and an intent chosen by the type, while a mismatch shakes
 * the dots; either way the input is cleared. The forget link opens a verification screen whose
 * result either reloads the password or ends this screen.
 */
package com.rallevel.android.launcher.ui.activity.preventTheft;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.commonlib.commonutils.LogUtils;
import com.rallevel.android.launcher.commonlib.contants.UserContants;
import com.rallevel.android.launcher.ui.activity.user.SecurityPswActivity;
import com.rallevel.android.launcher.ui.activity.user.VerifyPswActivity;
import com.rallevel.android.launcher.ui.base.BaseActivity;
import com.rallevel.persistence.UserMessage.UserMessage;
import com.rallevel.workflow.common.CommonParams;
import com.rallevel.workflow.common.FlowFactory;

import rx.functions.Action1;

/**
 * 数字密码解锁界面
 * 
 */
public class DigitalPswUnlockActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "DigitalPswUnlock";

	/**
	 * Sent with the verification screen and matched again in onActivityResult to tell its result
	 * apart.
	 */
	private static final int REQUEST_CODE_FORGET_DIGIT_PASSWORD = 1;

	private int passwordType;// 0:普通 ,8:防劫，6：设置安全密码
	private String digitPassword = "";// 记住已经输入的密码数字
	/**
	 * Kept equal to the length of digitPassword by both handleInputDigit and the delete branch of
	 * onClick.
	 */
	private int passwordDigit = 0;// 输入的密码的位数
	/**
	 * Stays null until the query delivers a non-null digit password, and String.equals(null) is
	 * false, so no entry matches before then.
	 */
	private String localPassword;// 存在本地的密码

	private LinearLayout dynamicPasswordContainer;
	private TextView mForgetPasswordText;
	private TextView mDeleteText;
	/**
	 * One instance is built once and replayed on every mismatch.
	 */
	private TranslateAnimation animation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		iniView();

		initListener();

		initData();
	}

	@Override
	protected View getChildView() {
		return LayoutInflater.from(this).inflate(R.layout.activity_digital_psw_unlock, null);
	}

	@Override
	protected void onResume() {
		// The title and bottom-icon observables are set before super.onResume() runs.
		findViewById(R.id.base_view).setBackgroundColor(getResources().getColor(R.color.aiowner));
		observableFactory.getTitleObservable().titleText.set(getString(R.string.vehicle_robbery));
		observableFactory.getTitleObservable().userIcon.set(false);
		observableFactory.getCommonObservable().hasBottomIcon.set(false);

		super.onResume();
	}

	/**
	 * 数据的初始化
	 */
	private void initData() {
		queryUserMessageDB();

		obtainIntent();

		// Passing 0 draws four empty dots.
		setPasswordStep(0);

		initErrorAnimation();
	}

	/**
	 * 从intent中获取数据
	 */
	private void obtainIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// If the extra is missing, the type is 0, which matches neither case below.
			passwordType = intent.getIntExtra(UserContants.PASSWORD_TYPE, 0);
			switch (passwordType) {
			case UserContants.SECURITY_UNLOCK_DIGIT:// 安全密码设置
				LogUtils.v(TAG, "从安全密码解锁的界面调转过来的..");
				break;
			case UserContants.PREVENT_UNLOCK_DIGIT:// 防劫
				LogUtils.v(TAG, "从防劫的界面调转过来的..");
				break;
			}
		}
	}

	/**
	 * 查询数据库，获取本地存储的数字密码
	 */
	private void queryUserMessageDB() {
		FlowFactory.getUserMessageFlow().obtainUserMessage(CommonParams.getInstance().getUserName()).subscribe(new Action1<UserMessage>() {
			@Override
			public void call(UserMessage userMessage) {
				LogUtils.v(TAG, "获取数据库的信息" + userMessage.toString());
				// A null digit password leaves any earlier value in place, so a later reload only
				// ever replaces it with a real value.
				if (userMessage.getDigitPassword() != null) {
					localPassword = userMessage.getDigitPassword();
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				LogUtils.v(TAG, "获取数据库的信息失败" + throwable);
			}
		});
	}

	private void iniView() {
		dynamicPasswordContainer = (LinearLayout) findViewById(R.id.circle_container);
		mForgetPasswordText = (TextView) findViewById(R.id.forget_password);
		mDeleteText = (TextView) findViewById(R.id.delete);
	}

	private void initListener() {
		mForgetPasswordText.setOnClickListener(this);
		mDeleteText.setOnClickListener(this);
	}

	/**
	 * 错误动画
	 */
	private void initErrorAnimation() {
		// The view shifts from -20 to +20 px on the x axis over 50 ms. Two reversed repeats give
		// three passes (right, left, right), so the shake lasts about 150 ms.
		animation = new TranslateAnimation(-20, 20, 0, 0);
		animation.setDuration(50);
		animation.setRepeatCount(2);
		animation.setRepeatMode(Animation.REVERSE);

	}

	/**
	 * 开始解锁
	 */
	public void startUnlockSuccess(View v) {
		// The digit is read from the tapped view's tag, which must be a String or the cast throws.
		String digitValue = (String) v.getTag();
		handleInputDigit(digitValue);

	}

	/**
	 * 处理用户输入的密码数字
	 */
	private void handleInputDigit(String digitValue) {

		digitPassword = digitPassword + digitValue;
		passwordDigit++;
		LogUtils.v(TAG, "password digits:" + passwordDigit);

		// The dots are redrawn before the length check, so a fourth digit is drawn filled and then
		// wiped by the reset below.
		setPasswordStep(passwordDigit);

		// Example: after taps 1, 2, 3, 4, digitPassword is "1234" and the count reaches 4. The
		// count is reset, then the code is compared with localPassword.
		if (passwordDigit == 4) {
			passwordDigit = 0;
			if (digitPassword.equals(localPassword)) {
				skipPasswordType();
			} else {
				dynamicPasswordContainer.startAnimation(animation);
			}
			// Clearing happens after the comparison on both paths, so a wrong code can be retyped
			// from the start.
			digitPassword = "";
			setPasswordStep(0);
		}

	}

	/**
	 * 跳转到对用的界面
	 */
	private void skipPasswordType() {
		Intent intent = null;

		switch (passwordType) {
		case UserContants.PREVENT_UNLOCK_DIGIT:// 防劫
			intent = new Intent(this, GesturePswUnlockActivity.class);
			break;
		case UserContants.SECURITY_UNLOCK_DIGIT:// 安全密码设置
			saveDigitPasswordSwitchStatus(false);
			intent = new Intent(this, SecurityPswActivity.class);
			break;
		}

		// Result code 100 is the success value this screen both sends and checks for in
		// onActivityResult. A matching security type also saves the switch as off before leaving.
		setResult(100, intent);
		finish();

	}

	/**
	 * 保存数字密码的开关状态
	 * 
	 * @param status
	 *            true:打开 false：关闭
	 */
	private void saveDigitPasswordSwitchStatus(boolean status) {
		FlowFactory.getUserMessageFlow().saveDigitPasswordSwitchStatus(status);
	}

	/**
	 * 设置数字密码显示的状态
	 */
	@SuppressWarnings("ResourceType")
	private void setPasswordStep(int number) {
		// All dots are removed and rebuilt on each call rather than updated in place.
		dynamicPasswordContainer.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < 4; i++) {
			ImageView imageView = new ImageView(this);
			// Example: number 2 fills dots 0 and 1 and leaves dots 2 and 3 empty, and any value of
			// 4 or more fills all four.
			if (number > i) {
				imageView.setImageResource(R.drawable.password_unlock_point_full);
			} else {
				imageView.setImageResource(R.drawable.password_unlock_point_null);
			}

			int dimension = (int) getResources().getDimension(R.dimen.set_digit_psw_circle_container_margin);
			// The same params object is shared by all four images, so each one gets the same
			// margin on every side.
			layoutParams.setMargins(dimension, dimension, dimension, dimension);
			imageView.setLayoutParams(layoutParams);

			dynamicPasswordContainer.addView(imageView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_password:
			Intent intent = new Intent(this, VerifyPswActivity.class);
			// The verification screen is told which flow it serves; for any other type no extra is
			// added.
			if (passwordType == UserContants.PREVENT_UNLOCK_DIGIT) {// 防劫
				intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.FORGET_DIGIT_PASSWORD);
			} else if (passwordType == UserContants.SECURITY_UNLOCK_DIGIT) {// 安全密码
				intent.putExtra(UserContants.PASSWORD_TYPE, UserContants.SECURITY_UNLOCK_DIGIT);
			}

			startActivityForResult(intent, REQUEST_CODE_FORGET_DIGIT_PASSWORD);
			break;
		case R.id.delete:
			// Both checks must pass, so a delete on empty input does nothing. Example: "12" with
			// count 2 becomes "1" with count 1.
			if (digitPassword.length() > 0 && passwordDigit > 0) {
				digitPassword = digitPassword.substring(0, digitPassword.length() - 1);// 删除最后的密码
				passwordDigit--;// 输入密码的位数减一
				setPasswordStep(passwordDigit);// 设置密码显示的状态
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than 100 are ignored, so cancelling verification leaves this screen as it
		// was.
		if (resultCode == 100) {
			switch (requestCode) {
			case REQUEST_CODE_FORGET_DIGIT_PASSWORD:
				if (passwordType == UserContants.PREVENT_UNLOCK_DIGIT) {// 防劫
					LogUtils.v(TAG, "验证登录密码返回");
					// Reloading swaps in the digit password stored after verification, so the next
					// four digits are checked against it.
					queryUserMessageDB();// 验证完密码后会返回新的数字密码
				} else if (passwordType == UserContants.SECURITY_UNLOCK_DIGIT) {// 安全密码
					// In the security flow, passing verification counts as unlocking, so this
					// screen ends with the same success result as a correct code.
					setResult(100, new Intent(this, SecurityPswActivity.class));
					finish();
				}

				break;
			}
		}
	}

}
