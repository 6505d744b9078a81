/*
 * Shows the details of one order, either an event order or a venue-room order, chosen by the
 * "type" extra (0 or 1). setupViews binds the widgets and creates four request models. initialized
 * then asks for the matching detail, and loadDataSuccess routes each reply by its TAG. For
 * details, it fills the views and then works out the status buttons. For cancellations, it closes
 * the screen on success. The two status methods set the text of the cancel and status buttons, and
 * the cancel click handler reads that text back to decide whether to open the confirm dialog.
 */
package com.qualeria.culturalVariant.mvc.view.User;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.API.JumpMethod;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CustomDialog;
import com.qualeria.culturalVariant.customView.CustomToScrollListView;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.NameValuePair;
import com.qualeria.culturalVariant.entity.OrderDetailEventBean;
import com.qualeria.culturalVariant.entity.OrderDetailRoomBean;
import com.qualeria.culturalVariant.entity.ResultBean;
import com.qualeria.culturalVariant.mvc.model.User.CancelEvnetOrderModel;
import com.qualeria.culturalVariant.mvc.model.User.CancelRoomOrderModel;
import com.qualeria.culturalVariant.mvc.model.User.EventOrderDetailModel;
import com.qualeria.culturalVariant.mvc.model.User.RoomOrderDetailModel;
import com.qualeria.culturalVariant.mvc.view.Event.MapActivity;
import com.qualeria.culturalVariant.mvc.view.User.adapter.OrderDetailAdapter;
import com.qualeria.culturalVariant.util.BitmapUtils;
import com.qualeria.culturalVariant.util.ContentUtil;
import com.qualeria.culturalVariant.util.DateUtils;
import com.qualeria.culturalVariant.util.MyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 订单详情（活动订单/场馆订单）
 */

public class OrderDetailActivity extends BaseMvcActivity {
	private LinearLayout title_ll,pay_ll,ValidateCode_ll,address_ll;
	private TextView venueName, activityName, venueAddress, activityAddress, orderNumber,orderPayTime,pay_type,orderTime, orderValidateCode,
			order_cancle,order_status,help_center,code_tv,take_code;
	private CancelEvnetOrderModel cancelEventModel;
	private CancelRoomOrderModel cancelRoomModel;
	private EventOrderDetailModel eventDetailModel;
	private RoomOrderDetailModel roomDetailModel;
	private CustomToScrollListView listview;
	private ImageView order_qr_code,title_img,right_img;
	/**
	 * day holds the weekday label for the event date. setEventData fills it before it calls
	 * setEventListData, which adds it after "周" in the date row.
	 */
	private String day;
	private int  week;
	
	
	/**
	 * Read once from the launching intent. A missing "type" extra gives 0, so the screen treats
	 * the order as an event order.
	 */
	int orderType=0;//0==活动订单  1==场馆订单
	String id;
	
	/**
	 * Rows (label, value) for the detail list. The same list backs the adapter for both order
	 * kinds.
	 */
	ArrayList<NameValuePair> eventHM = new ArrayList<NameValuePair>();
	/**
	 * Certification kinds passed to GoToCertification. SHIMING selects the real-name page and
	 * ZIZHI selects the qualification page.
	 */
	private final int SHIMING=5;
	private final int ZIZHI=6;
	private OrderDetailAdapter detail_adapter;
	/**
	 * Only the bean that matches orderType is set, after a successful detail load. Both stay null
	 * until then.
	 */
	OrderDetailEventBean.DataInfo eventBean;
	OrderDetailRoomBean.DataInfo roomBean;
	@Override
	protected void setupViews(Bundle savedInstanceState) {

		// getExtras() must not be null here, so the launcher has to supply at least the "type" and
		// "id" extras.
		orderType=  getIntent().getExtras().getInt("type");
		id=  getIntent().getExtras().getString("id");
		titleTv.setText("订单详情");
		backRv.setVisibility(View.VISIBLE);
		backIv.setVisibility(View.VISIBLE);
		backIv.setImageResource(R.mipmap.nav_back_n);
		
		orderPayTime = (TextView) findViewById(R.id.orderPayTime);
		pay_type = (TextView) findViewById(R.id.pay_type);
		pay_ll = (LinearLayout) findViewById(R.id.pay_ll);
		right_img = (ImageView) findViewById(R.id.right_img);
		code_tv = (TextView) findViewById(R.id.code_tv);
		take_code = (TextView) findViewById(R.id.take_code);
		ValidateCode_ll = (LinearLayout) findViewById(R.id.ValidateCode_ll);
		help_center = (TextView) findViewById(R.id.help_center);
		address_ll = (LinearLayout) findViewById(R.id.address_ll);
		title_ll = (LinearLayout) findViewById(R.id.title_ll);
		title_img = (ImageView) findViewById(R.id.title_img);
		order_qr_code = (ImageView) findViewById(R.id.order_qr_code);
		orderNumber = (TextView) findViewById(R.id.orderNumber);// 订单号
		orderTime = (TextView) findViewById(R.id.orderTime);// 订单时间
		activityName = (TextView) findViewById(R.id.activityName);// 活动/展览名称
		activityAddress = (TextView) findViewById(R.id.activityAddress);// 地点
		orderValidateCode = (TextView) findViewById(R.id.orderValidateCode);// 验证码
		venueName = (TextView) findViewById(R.id.venueName);// 场地馆名称
		venueAddress = (TextView) findViewById(R.id.venueAddress);// 场馆地址
		order_cancle = (TextView) findViewById(R.id.order_cancle);// 取消订单
		order_status = (TextView) findViewById(R.id.order_status);// 订单状态

		listview = (CustomToScrollListView) findViewById(R.id.listview); // 活动／展览订单详情内容

		// Each model builds the request for its endpoint, and its TAG is how loadDataSuccess tells
		// the replies apart.
		eventDetailModel = new EventOrderDetailModel();
		roomDetailModel = new RoomOrderDetailModel();
		cancelEventModel = new CancelEvnetOrderModel();
		cancelRoomModel = new CancelRoomOrderModel();
	}

	@Override
	protected void initialized() {
		// Only one detail request is sent. The reply comes back through loadDataSuccess with the
		// model's TAG.
		String userId=MyApplication.getUserinfo().getUserId();
		if(orderType==0){//0==活动订单  1==场馆订单
			requestNetWorkData(eventDetailModel.post(userId, id), eventDetailModel.TAG);

		}else{

			// Room orders never show the payment block. For event orders, setEventListData decides
			// whether to show it once the data arrives.
			pay_ll.setVisibility(View.GONE);
			requestNetWorkData(roomDetailModel.post(userId, id), roomDetailModel.TAG);
		}
			
	}

	@Override
	protected int getLayoutId() {

		return R.layout.activity_user_orderdetail;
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
	protected void setListeners() {
		backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
			@Override
			public void onComplete(RippleView rippleView) {
				// Closes the screen with the base class's transition.
				finishHasAnim();
			}
		});
		address_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks that come before the detail reply are ignored.
				if (eventBean == null && roomBean == null) return; // the order is not loaded
				if (orderType==0){
					// The map opens only when both coordinates have text. They are parsed to
					// double, so a value that is not numeric would throw here.
					if(MyUtil.hasText(eventBean.getActivityLat()) &&
							MyUtil.hasText(eventBean.getActivityLon())){
						Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
						intent.putExtra("address", eventBean.getActivityAddress());
						intent.putExtra("lat", Double.parseDouble(eventBean.getActivityLat()));
						intent.putExtra("lon", Double.parseDouble(eventBean.getActivityLon()));
						startActivityHasAnim(intent);
					}


				}else{//场馆

					if(MyUtil.hasText(roomBean.getVenueLat()) &&
							MyUtil.hasText(roomBean.getVenueLon())){

						Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
						intent.putExtra("address", roomBean.getVenueAddress());
						intent.putExtra("lat", Double.parseDouble(roomBean.getVenueLat()));
						intent.putExtra("lon", Double.parseDouble(roomBean.getVenueLon()));
						startActivityHasAnim(intent);
					}


				}

			}
		});
		// Tapping the address text behaves the same as tapping the address row above.
		activityAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (eventBean == null && roomBean == null) return; // the order is not loaded
				if (orderType==0){
					if(MyUtil.hasText(eventBean.getActivityLat()) &&
							MyUtil.hasText(eventBean.getActivityLon())){
						Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
						intent.putExtra("address", eventBean.getActivityAddress());
						intent.putExtra("lat", Double.parseDouble(eventBean.getActivityLat()));
						intent.putExtra("lon", Double.parseDouble(eventBean.getActivityLon()));
						startActivityHasAnim(intent);
					}


				}else{//场馆

					if(MyUtil.hasText(roomBean.getVenueLat()) &&
							MyUtil.hasText(roomBean.getVenueLon())){

						Intent intent = new Intent(OrderDetailActivity.this, MapActivity.class);
						intent.putExtra("address", roomBean.getVenueAddress());
						intent.putExtra("lat", Double.parseDouble(roomBean.getVenueLat()));
						intent.putExtra("lon", Double.parseDouble(roomBean.getVenueLon()));
						startActivityHasAnim(intent);
					}


				}
			}
		});
		order_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button's label acts as its state: the status methods set it to "取消订单" when
				// cancelling is allowed. Any other label makes the click do nothing.
				String str=order_cancle.getText().toString();
				if ("取消订单".equals(str)) {
					showCancelDialog();
				}
			}
		});
		help_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Opens the in-app web view on the help page, with "帮助中心" as its title.
				Intent intent =new Intent(OrderDetailActivity.this,NativeWebViewActivity.class);
				intent.putExtra("title","帮助中心");
				intent.putExtra("url","http://culture-portal.example/wechat/help.do?type=app");
				startActivityHasAnim(intent);

			}
		});
		title_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the event's detail page by activity id, or the room's detail page by room
				// id.
				if (eventBean == null && roomBean == null) return; // the order is not loaded
				if(orderType==0){
					JumpMethod.jumpEventDetail(OrderDetailActivity.this,eventBean.getActivityId());
				}else{
					JumpMethod.jumpRoomDetail(OrderDetailActivity.this,roomBean.getRoomId());
				}
			}
		});
	}

	@Override
	public void loadDataSuccess(Object result, String TAG) {
			// The TAG comparisons are independent if-blocks, so a reply is handled by whichever
			// model's TAG it carries.
			if(TAG.equals(eventDetailModel.TAG)){
				OrderDetailEventBean bean = (OrderDetailEventBean) result;
				// Detail replies count as successful only with status "200". Any other status
				// leaves the views unfilled and the bean null.
				if ("200".equals(bean.getStatus())) {
					eventBean=bean.getData();
					setEventData();
					setEventTextStatus();
				}
			}

			if(TAG.equals(roomDetailModel.TAG)){
				OrderDetailRoomBean bean = (OrderDetailRoomBean) result;
				if ("200".equals(bean.getStatus())) {
					roomBean=bean.getData();
					setRoomData(roomBean);
					setRoomTextStatus();

				}
			}

			// Both cancel replies share this handling. The server's data text is always shown as a
			// toast, while the screen closes only on status "0". Before closing, it raises the
			// shared flag so the order list reloads.
			if(TAG.equals(cancelEventModel.TAG)||TAG.equals(cancelRoomModel.TAG)){
				ResultBean bean = (ResultBean) result;
				ContentUtil.makeToast(MyApplication.getContext(),""+bean.getData());
				if ("0".equals(bean.getStatus())) {
					MyApplication.staticBean.isneedUpdataOrderList=true;
					finishHasAnim();
				}
			}
	}


	/**
	 * Fills the header, venue and image views from eventBean, then builds the detail rows.
	 * eventBean must already be set.
	 */
	public void setEventData(){
		orderNumber.setText("订  单  号:   "+eventBean.getOrderNumber());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		// orderTime is in seconds, so it is multiplied by 1000 before it becomes a Date.
		String d1 = sdf.format(new Date(Long.parseLong(eventBean.getOrderTime()) * 1000));
		orderTime.setText("下单时间:   "+d1);
		activityName.setText(eventBean.getActivityName());
		if(MyUtil.hasText(eventBean.getActivitySite())){
			activityAddress.setText(eventBean.getActivityAddress()+"."+eventBean.getActivitySite());
		}else {
			activityAddress.setText(eventBean.getActivityAddress());
		}

		orderValidateCode.setText(eventBean.getOrderValidateCode());
		String room = "";
		// If the site is non-empty, the venue row shows "address.site", for example "Main
		// Hall.Room 2". Otherwise it shows the venue name.
		if (!eventBean.getActivitySite().equals("")){
			room = eventBean.getActivityAddress()+"."+eventBean.getActivitySite();
		}else {
			room = eventBean.getVenueName();
		}
		venueName.setText(room);
		venueAddress.setText(eventBean.getActivityAddress());

		// The weekday comes from the date part of activityEventDateTime, the text before the first
		// space. If parsing fails, the error is only printed and day keeps its earlier value.
		try {
			week= DateUtils.dayForWeek(eventBean.getActivityEventDateTime().split(" ")[0]);
			day= DateUtils.formatFractionalPart(week);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Must run after day is computed, because the date row reads it.
		setEventListData();
		MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(eventBean.getActivityIconUrl()),
				title_img, MyApplication.imgOptions);
		MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(eventBean.getActivityQrcodeUrl()),
                order_qr_code, MyApplication.imgOptions);

		// The right-hand image stays visible only when activityIsDel is "1".
		if(!"1".equals(eventBean.getActivityIsDel())){
			right_img.setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds eventHM from eventBean in display order: date, time, seats, points, contact, then
	 * price/quantity/total or the remaining-quantity row. It also sets the payment block and the
	 * pay-time text.
	 */
	private void  setEventListData(){
		// Clearing first keeps a repeated load from duplicating rows.
		eventHM.clear();
		String lianXi = getResources().getString(R.string.lianxiren);
		String riqi = getResources().getString(R.string.riqi);
		String shijian = getResources().getString(R.string.shijian);
		String zuowei = getResources().getString(R.string.zuowei);
		String jiage = getResources().getString(R.string.jiage);
		String shuliang = getResources().getString(R.string.shuliang);
		String shuliang_left = getResources().getString(R.string.shuliang_left);
		String jifen = getResources().getString(R.string.jifen);
		String zongjia = getResources().getString(R.string.zongjia);

		String date = eventBean.getEventDate();
		String endDate = eventBean.getEventEndDate();
		// A single-day event shows its date and weekday, for example "2020-05-01      周五". A
		// multi-day event shows "start至end" instead.
		if (date.equals(endDate)) {
			eventHM.add(new NameValuePair(riqi, eventBean.getActivityEventDateTime().split(" ")[0]+"      周"+day));
		}else{
			String myDate = date + "至" + endDate;
			eventHM.add(new NameValuePair(riqi, myDate));
		}
		// The time row is the part after the first space in activityEventDateTime, so the value
		// must contain a space.
		eventHM.add(new NameValuePair(shijian, eventBean.getActivityEventDateTime().split(" ")[1]));
		// Seats are listed only for online sales ("Y") with a non-empty seat string. Each
		// comma-separated item "row_col" becomes "row排col座  ", so "3_5,4_6" gives "3排5座  4排6座  ".
		// Items without an underscore are skipped, and the row is added only if at least one seat
		// was formatted.
		if(eventBean.getActivitySalesOnline().equals("Y") &&
				eventBean.getActivitySeats().length()>0){
			String[] seats =  eventBean.getActivitySeats().split(",");
			StringBuffer sb = new StringBuffer();
			for (int k = 0; k < seats.length; k++) {
				String[] kw=seats[k].split("_");
				if(kw.length>1){
					String kwseat=kw[0]+"排"+kw[1]+"座  ";
					sb.append(kwseat);
				}
			}
			if(sb.length()>0){
				eventHM.add(new NameValuePair(zuowei, sb.toString()));
			}

		}

		// The points row appears only for a non-empty value other than "0".
		if(MyUtil.hasText(eventBean.getCostTotalCredit())&&
				!"0".equals(eventBean.getCostTotalCredit())){//会员点数
			eventHM.add(new NameValuePair(jifen, ""+eventBean.getCostTotalCredit()));
		}
		String orderName=eventBean.getOrderName();
		String orderPhoneNo=eventBean.getOrderPhoneNo();
		orderName=orderName+"  "+orderPhoneNo;
		eventHM.add(new NameValuePair(lianXi, orderName));

		// A paid event adds price, quantity and total rows. A free one (empty or "0") adds only
		// the remaining-quantity row and hides the payment block.
		if(MyUtil.hasText(eventBean.getActivityPayPrice())&&
				!"0".equals(eventBean.getActivityPayPrice())){//活动有价格
		eventHM.add(new NameValuePair(jiage, ""+eventBean.getActivityPayPrice()));
			eventHM.add(new NameValuePair(shuliang, ""+eventBean.getOrderVotes()));
			// The total is price times votes as doubles: "30" and "2" give 60.0, shown as "60.0".
			Double zongjiaMoney=Double.parseDouble(eventBean.getActivityPayPrice())* Double.parseDouble(eventBean.getOrderVotes());
			eventHM.add(new NameValuePair(zongjia, ""+zongjiaMoney));
			pay_ll.setVisibility(View.VISIBLE);

			// Pay type "2" and "1" get a label. Any other value hides the payment block again,
			// even for a paid event.
			String payType=eventBean.getOrderPayType();
			if("2".equals(payType)){
				pay_type.setText("微信");
			}else if("1".equals(payType)){
				pay_type.setText("支付宝");
			}else {
				pay_ll.setVisibility(View.GONE);
			}
		}else{
			eventHM.add(new NameValuePair(shuliang_left, ""+eventBean.getOrderVotes()));
			pay_ll.setVisibility(View.GONE);
		}

		// A new adapter is made on every call, so the list always reflects the freshly built
		// eventHM.
		detail_adapter = new OrderDetailAdapter(OrderDetailActivity.this, eventHM);
		listview.setAdapter(detail_adapter);
		// The pay time shows only when present. Like orderTime, it is in seconds and is scaled to
		// milliseconds.
		if(MyUtil.hasText(eventBean.getOrderPayTime())){
			orderPayTime.setVisibility(View.VISIBLE);
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
			 String date1 = sdf.format(Long.parseLong(eventBean.getOrderPayTime()) * 1000);
			orderPayTime.setText("支付时间:   "+date1);
		}
	}
	/**
	 * Fills the views for a room order and adds five rows to eventHM: date, session, user, booking
	 * contact and contact phone. Unlike the event path, the list is not cleared first.
	 */
	private void setRoomData(OrderDetailRoomBean.DataInfo roomBean) {
		activityName.setText(roomBean.getRoomName());
		activityAddress.setText(roomBean.getVenueAddress());
		MyApplication.imageLoader.displayImage(BitmapUtils.checkImgUrl(roomBean.getRoomPicUrl()),
				title_img, MyApplication.imgOptions);

		MyApplication.imageLoader.displayImage(roomBean.getRoomQrcodeUrl(),
                order_qr_code, MyApplication.imgOptions);
		orderNumber.setText("订  单  号:   "+roomBean.getOrderNumber());
		String riqi = getResources().getString(R.string.riqi);
		String changci = getResources().getString(R.string.changci);
		String yudinglianxiren = getResources().getString(R.string.yudinglianxiren);
		String shiyongren = getResources().getString(R.string.shiyongren);
		String lianxirenshouji = getResources().getString(R.string.lianxirenshouji);

		eventHM.add(new NameValuePair(riqi, roomBean.getDate()));
		eventHM.add(new NameValuePair(changci, roomBean.getOpenPeriod()));
		eventHM.add(new NameValuePair(shiyongren, roomBean.getTuserName()));
		eventHM.add(new NameValuePair(yudinglianxiren, roomBean.getOrderName()));
		eventHM.add(new NameValuePair(lianxirenshouji, roomBean.getOrderTel()));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		// Order time arrives in seconds and is converted to milliseconds for formatting.
		String d = sdf.format(new Date(Long.parseLong(roomBean.getOrderTime()) * 1000));
		orderTime.setText("下单时间:   "+d);

		orderValidateCode.setText(roomBean.getOrderValidateCode());
		venueName.setText(roomBean.getVenueName());
		venueAddress.setText(roomBean.getVenueAddress());

		// The adapter is created over eventHM after the rows are added.
		detail_adapter = new OrderDetailAdapter(OrderDetailActivity.this, eventHM);
		listview.setAdapter(detail_adapter);
		detail_adapter.notifyDataSetChanged();

	}

	/**
	 * 根据预约状态，选择按钮的操作
	 */

	public void setEventTextStatus(){
		// Both buttons are made visible first. The branches below then hide whichever one does not
		// apply.
		order_cancle.setVisibility(View.VISIBLE);
		order_status.setVisibility(View.VISIBLE);
		int statusType;
		String bookStatus=eventBean.getOrderPayStatus();
		// Two steps: the server's pay status string maps to a local statusType, then statusType
		// picks the labels. For example, "4" maps to 3, which shows "已验票" and hides the cancel
		// button. Any unknown string maps to -1 and hides both buttons.
		switch(bookStatus){
			case "2"://已取消
				statusType=1;
				break;
			case "3"://已取票
				statusType=2;
				break;
			case "4"://已验票
				statusType=3;
				break;
			case "5"://已过期
				statusType=4;
				break;
			case "6"://已删除
				statusType=5;
				break;
			case "1"://正常
				statusType=0;
				break;
			default:
				statusType=-1;
		}

		switch(statusType){
			case 0://正常
				// Within a normal order, the payment status decides the labels. Only "0" and "1"
				// leave the cancel button visible with the "取消订单" label.
				if("0".equals(eventBean.getOrderPaymentStatus())){//0 待使用
					order_cancle.setText("取消订单");
					order_status.setText("待使用");
				}else if("1".equals(eventBean.getOrderPaymentStatus())){//待付款
					order_cancle.setText("取消订单");
					order_status.setText("去付款");
					order_status.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
					ValidateCode_ll.setVisibility(View.GONE);
					// The status button becomes a pay button. It marks the order list for reload,
					// opens payment with the activity order id, and closes this screen.
					order_status.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {

							MyApplication.staticBean. isneedUpdataOrderList=true;
							Intent intent =new Intent(OrderDetailActivity.this,PayActivity.class);
							intent.putExtra("id",eventBean.getActivityOrderId());
							startActivityHasAnim(intent);
							finishHasAnim();
						}
					});
				}else if("2".equals(eventBean.getOrderPaymentStatus())){//出票中
					// While tickets are being issued, the cancel button is hidden even though its
					// label is set.
					order_cancle.setVisibility(View.GONE);
					order_cancle.setText("取消订单");
					order_status.setText("待使用");
				}else if("3".equals(eventBean.getOrderPaymentStatus())){//退款中
					order_cancle.setVisibility(View.GONE);
					ValidateCode_ll.setVisibility(View.GONE);
					order_status.setText("退款中");
				}else if("4".equals(eventBean.getOrderPaymentStatus())){//已退款
					order_cancle.setVisibility(View.GONE);
					ValidateCode_ll.setVisibility(View.GONE);
					order_status.setText("退款成功");
					}else{
						ValidateCode_ll.setVisibility(View.GONE);
						order_cancle.setVisibility(View.GONE);
						order_status.setVisibility(View.GONE);
					}
					break;
				// A cancelled order shows its refund state if one applies. In every branch, it
				// hides the validation code and the cancel button.
				case 1://取消
					if("3".equals(eventBean.getOrderPaymentStatus())){//退款中
						ValidateCode_ll.setVisibility(View.GONE);
						order_cancle.setVisibility(View.GONE);
						order_status.setText("退款中");
					}else if("4".equals(eventBean.getOrderPaymentStatus())){//已退款
						ValidateCode_ll.setVisibility(View.GONE);
					   order_cancle.setVisibility(View.GONE);
					   order_status.setText("退款成功");
					}else{
						ValidateCode_ll.setVisibility(View.GONE);
					order_cancle.setVisibility(View.GONE);
					order_status.setText("已取消");}
					break;
				case 2://已出票
					order_cancle.setVisibility(View.GONE);
					order_status.setText("已出票");
					break;
				case 3://已验票
					order_cancle.setVisibility(View.GONE);
					order_status.setText("已验票");
					break;
				case 4://已过期
					order_cancle.setVisibility(View.GONE);
					order_status.setText("已过期");
					break;
				case 5://已删除
					ValidateCode_ll.setVisibility(View.GONE);
					order_cancle.setVisibility(View.GONE);
					order_status.setText("已删除");
					break;
				// An unrecognised statusType hides both buttons and leaves the validation code as
				// it was.
				default:
					order_cancle.setVisibility(View.GONE);
					order_status.setVisibility(View.GONE);
			}
	}
	/**
	 * Sets the room order's buttons from bookStatus, in the same two steps as the event version.
	 * Normal and "5" orders depend on tuserIsDisplay. Unknown statuses fall to a certification
	 * flow driven by the user type.
	 */
	public void setRoomTextStatus() {
		int statusType;
		order_cancle.setVisibility(View.VISIBLE);
		order_status.setVisibility(View.VISIBLE);
		String bookStatus=roomBean.getBookStatus();
		switch(bookStatus){
			// Status "5" maps to statusType 1: the order is waiting for use, and the cancel button
			// is hidden unless tuserIsDisplay is "2".
			case "5":
				statusType=1;
				break;
			case "2"://已取消
				statusType=2;
				break;
			case "3"://已使用
				statusType=3;
				break;
			case "4"://已删除
				statusType=4;
				break;
			case "6"://已失效
				statusType=5;
				break;
			case "1"://正常
				statusType=0;
				break;
			default:
			statusType=-1;
		}
		// For a normal order whose group has tuserIsDisplay "2", the status button is hidden and
		// only the cancel button remains.
		switch (statusType) {
			case 0://正常
				//先判断团体是否被限
				if ("2".equals(roomBean.getTuserIsDisplay())) {
					order_cancle.setText("取消订单");
					order_status.setVisibility(View.GONE);
				} else {
					order_cancle.setText("取消订单");
					order_status.setText("待使用");
				}
				break;
			case 1://待使用，不可取消
				if ("2".equals(roomBean.getTuserIsDisplay())) {
					order_cancle.setText("取消订单");
					order_status.setVisibility(View.GONE);
				} else {
					order_cancle.setText("取消订单");
					order_cancle.setVisibility(View.GONE);
					order_status.setText("待使用");
				}
				break;
			case 2://已取消
				ValidateCode_ll.setVisibility(View.GONE);
				// If checkStatus is "2", the order shows "审核未通过" and keeps the cancel button
				// visible. Otherwise it shows "已取消" and hides it.
				if ("2".equals(roomBean.getCheckStatus())) {
					order_status.setText("审核未通过");
				} else {
					order_status.setText("已取消");
					order_cancle.setVisibility(View.GONE);
				}
				break;
			case 3://已使用
				order_status.setText("已使用");
				order_cancle.setVisibility(View.GONE);
				break;
			case 4://已删除
				order_status.setText("已删除");
				order_cancle.setVisibility(View.GONE);
				break;
			case 5://已失效
				ValidateCode_ll.setVisibility(View.GONE);
				order_status.setText("已失效");
				order_cancle.setVisibility(View.GONE);
				break;
			// Reached for any bookStatus that is not "1" to "6". If tuserIsDisplay is "2", the
			// order shows as frozen. Otherwise a count is derived from the user type and group
			// state to choose the label.
			default:

				//如果被禁用显示已冻结
				if ("2".equals(roomBean.getTuserIsDisplay())) {
					order_status.setText("已冻结");
					order_cancle.setVisibility(View.GONE);
					ValidateCode_ll.setVisibility(View.GONE);
				} else {
					int count;
					// User type "1" and unknown types give 0. Type "3" gives 1, type "4" gives 2,
					// and type "2" depends on the group fields.
					if ("1".equals(MyApplication.getUserinfo().getUserType())) {

						count = 0;
					}else if ("2".equals(MyApplication.getUserinfo().getUserType())) {

						// Only an empty, non-null tuserId counts as having no group and gives 3. A
						// null tuserId goes on to the tuserIsDisplay checks.
						if (roomBean.getTuserId() != null && roomBean.getTuserId().length()<1){
							count = 3;//去提交资质
						}else{
							if ("0".equals(roomBean.getTuserIsDisplay())) {
								count = 4;//审核中
							}else if ("1".equals(roomBean.getTuserIsDisplay())) {
								count = 6;//待审核
							}else if ("2".equals(roomBean.getTuserIsDisplay())) {
								count = 7;//账号被禁用
							}else if ("3".equals(roomBean.getTuserIsDisplay())){
								count = 5;//未完全审核
								}
							else {
								count = 0;
							}

						}

					} else if ("3".equals(MyApplication.getUserinfo().getUserType())) {
						count = 1;//团队可以过
					} else if ("4".equals(MyApplication.getUserinfo().getUserType())) {
						count = 2;//场馆管理员可以过
					}else{
						count=0;
					}
					//根据用户类型和团体状态显示不同的认证状态
					if (count == 6) {//待审核
						// Only count 6 shows "待审核" without a certification link.
						order_status.setText("待审核");
						order_cancle.setVisibility(View.VISIBLE);
						ValidateCode_ll.setVisibility(View.GONE);
					}else if (count == 1 || count == 4) {
						order_status.setText("认证中");

						order_cancle.setVisibility(View.VISIBLE);
						GoToCertification(roomBean, "认证中", ZIZHI);
						ValidateCode_ll.setVisibility(View.GONE);
					} else{
						order_status.setText("前往认证");
						order_status.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
						order_cancle.setVisibility(View.VISIBLE);
						GoToCertification(roomBean, "前往认证", ZIZHI);
						ValidateCode_ll.setVisibility(View.GONE);
					}
				}
		}
	}
	//前往实名认证或资质认证，未实名时总是先实名认证
		private void GoToCertification(final OrderDetailRoomBean.DataInfo orderInfo, final String title, int enterCode) {
			// enterCode chooses the page, but a user who has not passed the real-name check is
			// always sent to the real-name page instead. Any other code leaves url empty and the
			// web title null.
			final String url;
			int certType = enterCode;
			String _title = null;
			if (!MyApplication.isRealCheck()) {
				certType = SHIMING;
			}
			if (certType == SHIMING) {
				url = "http://culture-portal.example/wechatUser/auth.do?type=app&userId=";
				_title = "实名认证";
			} else if (certType == ZIZHI) {
				url = "http://culture-portal.example/wechatRoom/authTeamUser.do?type=app&userId=";
				_title = "资质认证";
			} else {
				url = "";
			}

			// The title argument is shown on the button, while finalTitle becomes the web view's
			// title. These can differ, for example "认证中" on the button and "资质认证" on the page.
			final String finalTitle = _title;
			order_status.setText(title);
			order_status.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderDetailActivity.this, NativeWebViewActivity.class);
					// The base URL ends in "userId=", so the user id is appended first. Then come
					// the order id, the group name encoded with Uri.encode, the group id, its
					// display state and the user type.
					intent.putExtra("url", url + MyApplication.getUserinfo().getUserId()
							+ "&roomOrderId=" + orderInfo.getRoomOrderId() + "&tuserName=" + Uri.encode(orderInfo.getTuserName())
							+ "&tuserId=" + orderInfo.getTuserId()
							+ "&tuserIsDisplay=" + orderInfo.getTuserIsDisplay() + "&userType=" + MyApplication
							.getUserinfo().getUserType());
					intent.putExtra("title", finalTitle);
					startActivityHasAnim(intent);
				}
			});
		}
	/**
	 * 取消预约
	 */

	public void showCancelDialog() {
		// Asks for confirmation before cancelling. Only the positive button sends a request.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("提示").setMessage("确认取消订单吗").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String userId=MyApplication.getUserinfo().getUserId();
						// It picks the cancel request by orderType and the order id from the
						// loaded bean. The button appears only after a detail load has filled that
						// bean.
						if(orderType==0){//0==活动订单  1==场馆订单
							requestNetWorkData(cancelEventModel.post(userId,
									eventBean.getActivityOrderId()), cancelEventModel.TAG);
						}else{
							requestNetWorkData(cancelRoomModel.post(userId,
									roomBean.getRoomOrderId()), cancelRoomModel.TAG);
						}
						// The dialog closes right after the request is queued. The result arrives
						// later in loadDataSuccess.
						dialog.dismiss();

					}
				}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

}
