/*
 * Lets the logged-in user replace their mobile number in two server steps. The confirm button runs
 * validatePhone, then verifyMsgCode checks the SMS code against the old number, and only on
 * success does modifyPhone submit the change. The code link runs validateCode, then getIdentCode
 * asks GetMsgCodeUtil to send a code, which reports the expiry back through onGetMsgCode. That
 * callback starts a Timer whose task decrements the shared ms counter off the UI thread and posts
 * to handler, which redraws the countdown and re-enables the link at zero.
 */
package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceGetMsgCodeImpl;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceModifyPhoneImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.util.GetMsgCodeUtil;
import com.torvodor.yoop.zdbvender.business.util.MsgCodeTypeUtil;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.common.util.PhoneUtil;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.CheckMsgCodeRequest;
import com.torvodor.ypb.proto.common.request.ModifyMobileRequest;
import com.torvodor.ypb.proto.common.response.CheckMsgCodeResponse;
import com.torvodor.ypb.proto.common.response.ModifyMobileResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号页面
 */
public class ModifyPhoneActivity extends BaseActivity implements
		GetMsgCodeUtil.onGetMsgCodeListener {
	
	private final String TAG = "ModifyPhoneActivity";
	@ViewInject(R.id.modifyphone_edittext_ophone)
	private ClearEditText edittext_ophone;
	@ViewInject(R.id.modifyphone_edittext_nphone)
	private ClearEditText edittext_nphone;
	@ViewInject(R.id.modifyphone_autotext_smscode)
	private AutoCompleteTextView autotext_smscode;
	@ViewInject(R.id.button_confirm)
	private Button button_confirm;
	@ViewInject(R.id.modifyphone_text_getcode)
	private TextView text_getcode;

	/**
	 * Seconds left on the resend countdown, starting at -1 before any code is sent; the timer
	 * thread decrements it and handler reads it, so both see the same field.
	 */
	private int ms = -1;// 验证码失效时间
	/**
	 * The timer and task are replaced on each successful code request; the timer is cancelled when
	 * the countdown reaches zero or the activity is destroyed.
	 */
	private Timer timer = null;
	private TimerTask task = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fx_act_personalinfo_modifyphone);
		// The annotated view fields are filled from the layout set just above, and initData and
		// initListener dereference them, so this order must hold.
		ViewUtils.inject(this);
		initUi();
		initData();
		initListener();
	}

	private void initUi() {
		Header header = (Header) getSupportFragmentManager().findFragmentById(
				R.id.modifyphone_header);
		header.initView();
		header.setTitle("修改手机号");

		// The header's right-hand image is hidden because this screen has no action for it.
		header.img_right.setVisibility(View.GONE);
	}

	private void initData() {
		// Prefills the old number from the session user, so both the code request and the code
		// check target the number on record unless the user edits it.
		edittext_ophone.setText(Session.instance().getUser().getMobilePhone());
		edittext_nphone.setFocusable(true);
		edittext_nphone.setFocusableInTouchMode(true);
		edittext_nphone.requestFocus();
	}

	private void initListener() {
		text_getcode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validateCode()) {
					// The SMS code goes to the old number, not the new one, which proves the user
					// owns the current number.
					getIdentCode(edittext_ophone.getText().toString().trim());
				}
			}
		});

		button_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (validatePhone()) {
					final String ophone = edittext_ophone.getText().toString()
							.trim();
					final String nphone = edittext_nphone.getText().toString()
							.trim();
					// Unlike the two numbers, the code is not trimmed, so surrounding spaces are
					// sent to the server as typed.
					final String CODE = autotext_smscode.getText()
							.toString();

					verifyMsgCode(ophone, nphone, CODE);
				}
			}
		});
	}
	
	/**
	 * 校验手机号码
	 */
	private boolean validatePhone() {
		// Checks run in a fixed order and stop at the first failure, which shows a centred toast
		// and leaves flags false; e.g. old and new both "13800000000" pass the format checks and
		// stop at the "cannot be the same" toast.
		boolean flags = false;
		String ophone = edittext_ophone.getText().toString().trim();
		String nphone = edittext_nphone.getText().toString().trim();
		String CODE = autotext_smscode.getText()
				.toString();

		if (ophone == null || ophone.equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(this, "原手机号不能为空！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else {
			if (nphone == null || nphone.equalsIgnoreCase("")) {
				Toast toast = Toast
						.makeText(this, "新手机号不能为空！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				if (!PhoneUtil.isMobileNO(ophone)) {
					Toast toast = Toast.makeText(this, "原手机号码不是有效的手机号码",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if (!PhoneUtil.isMobileNO(nphone)) {
					Toast toast = Toast.makeText(this, "新手机号码不是有效的手机号码",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if (ophone.length() < 11) {
					Toast toast = Toast.makeText(this, "原手机号码位数不对",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if (nphone.length() < 11) {
					Toast toast = Toast.makeText(this, "新手机号码位数不对",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if (ophone.equals(nphone)) {
					Toast toast = Toast.makeText(this, "两次输入的电话不能一样！",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else if ("".equals(CODE) || CODE == null) {
					Toast toast = Toast.makeText(this, "验证码不能为空",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					flags = true; 
				}
			}
		}
		return flags;
		
	}
	
	/**
	 * Same number checks as validatePhone, but without the equality and code checks, so a code can
	 * be requested even when the new number equals the old one.
	 */
	private boolean validateCode() {
		boolean flags = false;

		String ophone = edittext_ophone.getText().toString().trim();
		String nphone = edittext_nphone.getText().toString().trim();
		if (ophone == null || ophone.equalsIgnoreCase("")) {

			Toast toast = Toast.makeText(this, "原手机号不能为空！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			if (nphone == null || nphone.equalsIgnoreCase("")) {
				Toast toast = Toast
						.makeText(this, "新手机号不能为空！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				if (!PhoneUtil.isMobileNO(ophone)) {
					Toast toast = Toast.makeText(this, "原手机号不是有效的手机号码",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if (ophone.length() < 11) {
					Toast toast = Toast.makeText(this, "原手机号码位数不对",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if (!PhoneUtil.isMobileNO(nphone)) {
					Toast toast = Toast.makeText(this, "新手机号不是有效的手机号码",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else if (nphone.length() < 11) {
					Toast toast = Toast.makeText(this, "新手机号码位数不对",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();

				} else {
					flags = true;
				}
			}
		}
		return flags;
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param mobilePhone
	 *            手机号码
	 */
	public void getIdentCode(String mobilePhone) {
		// The request type reqtype_sjxg must match the one verifyMsgCode sends, and passing this
		// activity as listener is what delivers the expiry to onGetMsgCode.
		GetMsgCodeUtil.getSmsCode(this, mobilePhone,
				MsgCodeTypeUtil.reqtype_sjxg, this);
	}

	private void verifyMsgCode(final String ophone, final String nphone,
			final String code) {
		// The check uses the old number and the same request type the code was requested with.
		CheckMsgCodeRequest request = new CheckMsgCodeRequest();
		request.setMobilePhone(ophone);
		request.setMsgcode(code);
		request.setReqType(MsgCodeTypeUtil.reqtype_sjxg);

		InterfaceGetMsgCodeImpl interfaceGetMsgCodeImpl = new InterfaceGetMsgCodeImpl();
		interfaceGetMsgCodeImpl.verifyMsgCode(ModifyPhoneActivity.this,
				request, new YoopResponseListener() {

					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						CheckMsgCodeResponse checkMsgCodeResponse = (CheckMsgCodeResponse) response;
						// Only a successful check moves on to modifyPhone; otherwise the server's
						// message is wrapped in a VolleyError and handed to the error handler from
						// getInstance().
						if (checkMsgCodeResponse.isSuccess()) {
							modifyPhone(ophone, nphone);
						} else {
							getInstance().onErrorResponse(TAG,
									new VolleyError(response.getMessage()));
						}
					}
				});
	}

	private void modifyPhone(final String ophone, final String nphone) {
		ModifyMobileRequest request = new ModifyMobileRequest();
		// The change request identifies the account by the session's eid and user id, alongside
		// the old and new numbers.
		request.setEid(Session.instance().getUser().getEid());
		request.setUserId(Session.instance().getUser().getUserId());
		request.setMobilePhone(ophone);
		request.setNewMobilePhone(nphone);

		InterfaceModifyPhoneImpl interfaceModifyPhoneImpl = new InterfaceModifyPhoneImpl();
		interfaceModifyPhoneImpl.modifyPhone(ModifyPhoneActivity.this,
				request, new YoopResponseListener() {

					@Override
					public void onResponse(YoopRequest yoopRequest,
							YoopResponse response) {
						ModifyMobileResponse modifyMobileResponse = (ModifyMobileResponse) response;
						if (modifyMobileResponse.isSuccess()) {
							// The in-memory session user and the "user" preference cache are both
							// updated so later screens and later launches see the new number.
							Session.instance().getUser().setMobilePhone(nphone);

							// 更新缓存
							SharedPreUtil spu = new SharedPreUtil(
									ModifyPhoneActivity.this,
									"user");
							spu.recordPhone(nphone);
							
							Intent intent = new Intent(
									ModifyPhoneActivity.this,
									SucceedActivity.class);
							Bundle b1 = new Bundle();
							// SucceedActivity receives "from" set to 3; this activity then
							// finishes so Back does not return to the form.
							b1.putInt("from", 3);
							intent.putExtras(b1);
							startActivity(intent);
							finish();
						} else {
							getInstance().onErrorResponse(TAG,
									new VolleyError(response.getMessage()));
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling stops further ticks from posting to handler after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onGetMsgCode(int expiredTime) {
		// A non-positive expiry leaves the link clickable and starts no countdown.
		ms = expiredTime;
		if (ms > 0) {
			LogUtil.dBug(TAG, "ms:" + ms);
			try {
				text_getcode.setText("");
				LogUtil.dBug(TAG, "ms:" + ms);
				if (ms != -1) {
					// The link is disabled and given its greyed background until handler restores
					// it at zero.
					text_getcode.setClickable(false);
					text_getcode.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton_bg);
					// 动态显示验证码有效时间
					if (timer != null && task != null) {
						task.cancel();
					}
					task = new TimerTask() {
						@Override
						public void run() {
							ms--;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);
						}
					};
					// A daemon timer ticks first after one second, then every second; each tick
					// runs off the UI thread, so it only decrements ms and posts message 1. With
					// an expiry of 60 the link shows "重新发送(59)" after the first second.
					timer = new Timer(true);
					timer.schedule(task, 1000, 1000); // 延时1000ms后执行，1000ms执行一次
				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}
		}
	}

	/**
	 * Runs on the thread that created the activity, so the view updates for each tick happen there
	 * rather than on the timer thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// While ms stays positive the remaining seconds are shown; when it reaches 0 the
				// timer is cancelled and the link regains its normal background, clickability and
				// text.
				if (ms > 0) {
					text_getcode.setText("重新发送(" + String.valueOf(ms) + ")");
				} else {
					timer.cancel();
					text_getcode
							.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton);
					text_getcode.setClickable(true);
					text_getcode.setText("获取验证码");
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
