/*
 * Shows the details of a room booking taken from a serialized bean in the launching Intent. While
 * the user's real-name or team qualification check is not passed, it also offers a button to
 * complete it. setupViews reads the extras and fills the text views, and initialized and
 * setListeners then work on the fields it set. The certification button opens an in-app web page
 * whose query string mixes the current user's info with the booking bean. The next link jumps to
 * the order list and closes this screen.
 */
package com.qualeria.culturalVariant.mvc.view.Space;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.RoomBookInfoBean;
import com.qualeria.culturalVariant.mvc.model.Account.UserInfoModel;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;

public class RoomBookInfoActivity extends BaseMvcActivity {
	private UserInfoModel userInfoModel;
	private String roomId,bookId,tuserId;
	/**
	 * The booking shown on screen; it must be present under the "bean" extra because setupViews
	 * calls its getters without a null check.
	 */
	private RoomBookInfoBean.DataInfo bean;
	/**
	 * Passed to GoToCertification to pick which verification page and title to open.
	 */
	private final int SHIMING = 5;// 实名
	private final int ZIZHI = 6;// 资质
	private Button btn;
	private ImageView Partiion_iv;
	private TextView Myroom_tv;
	private TextView venue_name;
	private TextView venue_username;
	private TextView venue_time;
	private TextView venue_phone;
	private TextView venue_title_name;
	private TextView next_tv;
	@Override
	protected int getLayoutId() {
		return R.layout.wff_myroom_stutas_layout;
	}

	@Override
	protected boolean isUseDefaultHeader() {
		return true;
	}

	@Override
	protected boolean isUseDefaultLoading() {
		return true;
	}

	@Override
	protected boolean isUseDefaultBroadCastReceiver() {
		return false;
	}

	@Override
	protected void setupViews(Bundle savedInstanceState) {
		roomId= getIntent().getExtras().getString("roomId");
		bookId= getIntent().getExtras().getString("bookId");
		// Read from the extras so it can be appended as the tuserId parameter of the certification
		// URL.
		tuserId=getIntent().getExtras().getString("tuserId");
		bean = (RoomBookInfoBean.DataInfo) getIntent().getExtras().getSerializable("bean");
		Partiion_iv= (ImageView) findViewById(R.id.Partition_iv);
		Myroom_tv= (TextView)findViewById(R.id.Myroom_tv);
		btn= (Button) findViewById(R.id.btn);

		titleTv.setText("活动室预订");
		backRv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
		backIv.setImageResource(R.mipmap.nav_back_n);

		next_tv= (TextView) findViewById(R.id.next_tv);
		venue_title_name= (TextView) findViewById(R.id.venue_title_name);
		venue_phone= (TextView) findViewById(R.id.venue_phone);
		venue_time= (TextView)findViewById(R.id.venue_time);
		venue_username= (TextView) findViewById(R.id.venue_username);
		venue_name = (TextView) findViewById(R.id.venue_name);
		
		venue_title_name.setText(bean.getRoomName());
		// Joins the order name and phone with two spaces, e.g. name "A" and phone "123" display as
		// "A  123".
		venue_phone.setText(bean.getOrderName()+ "  "+bean.getOrderTel());
		venue_time.setText(bean.getDate()+" "+bean.getOpenPeriod());
		venue_username.setText(bean.getTuserName());
		venue_name.setText(bean.getVenueName());

		userInfoModel = new UserInfoModel();
	}



	@Override
	protected void initialized() {
		// The prompt widgets are hidden only when both checks pass; failing either one shows the
		// button, image and hint text.
		if (MyApplication.isRealCheck() && MyApplication.isTeamCheck()) { // 通过
			btn.setVisibility(View.GONE);
			Partiion_iv.setVisibility(View.GONE);
			Myroom_tv.setVisibility(View.GONE);
		} else {
			btn.setVisibility(View.VISIBLE);
			Partiion_iv.setVisibility(View.VISIBLE);
			Myroom_tv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListeners() {
		backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				finishHasAnim();

			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Real-name comes first: team qualification is requested only after real-name
				// passes, and with both passed a click does nothing. Both flags are read at click
				// time, not taken from initialized.
				if (!MyApplication.isRealCheck()) {
					GoToCertification(SHIMING);
				} else {
					if (!MyApplication.isTeamCheck()) {
						GoToCertification(ZIZHI);
					}
				}
			}
		});
		
		next_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(RoomBookInfoActivity.this,MyOrderListActivity.class);
				startActivityHasAnim(intent);
				// Finishing right after the start means pressing back from the order list skips
				// this screen.
				finishHasAnim();
			}
		});
	}

	/**
	 * Left empty; everything this screen shows comes from the Intent extras.
	 */
	@Override
	public void loadDataSuccess(Object data, String requestTag) {

	}

	/**
	 * 前往认证
	 */
	private void GoToCertification(int type) {
		// Any type other than the two constants leaves url empty and title null, so the web page
		// receives only the query string.
		String url = "";
		String title = null;
		if (type == SHIMING) {
			url = "http://culture.example/wechatUser/auth.do?type=app&userId=";
			title = "实名认证";
		} else if (type == ZIZHI) {
			url = "http://culture.example/wechatRoom/authTeamUser.do?type=app&userId=";
			title = "资质认证";
		}
		Intent intent = new Intent(this, NativeWebViewActivity.class);
		// Both base URLs end in "userId=", so the user id becomes that parameter's value. The
		// team user name is URL-encoded; the other values are appended as they stand.
		intent.putExtra(
				"url",
				url + MyApplication.getUserinfo().getUserId() + "&roomOrderId="
						+  bean.getCmsRoomOrderId() + "&tuserName=" + Uri.encode(bean.getTuserName())
						+"&tuserId=" + tuserId+ "&tuserIsDisplay=" + bean.getTuserIsDisplay()
						+ "&userType=" + MyApplication.getUserinfo().getUserType());
		// The title follows the chosen type, e.g. ZIZHI opens the team-auth page titled 资质认证.
		intent.putExtra("title", title);
		startActivityHasAnim(intent);
	}

}
