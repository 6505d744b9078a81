/*
 * Shows an order's details, lets the user pick a payment channel, and after a completed payment
 * replaces the form with the ticket. The order id from the intent drives every request.
 * initialized loads the order detail, and a status of "200" stores it in eventBean and builds the
 * three-row pay list, whose adapter sets PAY_TYPE. The pay button then requests WX or Ali payment
 * info for the same id. That reply goes to PayStandIn.pay, and on true showResult builds the
 * ticket view from the stored eventBean and seats, so payment relies on the order detail having
 * loaded first.
 */
package com.qualeria.culturalVariant.mvc.view.User;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.base.BaseMvcActivity;
import com.qualeria.culturalVariant.customView.CommitRippleView;
import com.qualeria.culturalVariant.entity.OrderDetailEventBean;
import com.qualeria.culturalVariant.entity.PayInfo;
import com.qualeria.culturalVariant.entity.PayResultOrderInfo;
import com.qualeria.culturalVariant.mvc.model.User.AliPayInfoModel;
import com.qualeria.culturalVariant.mvc.model.User.EventOrderDetailModel;
import com.qualeria.culturalVariant.mvc.model.User.WXPayInfoModel;
import com.qualeria.culturalVariant.mvc.view.User.adapter.PayAdapter;
import com.qualeria.culturalVariant.mvc.view.User.adapter.PayResultInfoAdapter;
import com.qualeria.culturalVariant.util.BitmapUtils;
import com.qualeria.culturalVariant.util.ContentUtil;

import java.util.ArrayList;

import stub.billing.PayStandIn;

/**
 * 订单支付：订单信息、支付方式，支付完成后列出票
 */
public class PayActivity extends BaseMvcActivity {
    /** 1 微信，2 支付宝，由PayAdapter设置 */
    public int PAY_TYPE = 0;
    /**
     * Order id read from the "id" extra; the detail request and both payment requests use it.
     */
    private String id;
    private ListView payLv;
    private ListView resultLv;
    private CommitRippleView payRv;
    private EventOrderDetailModel eventDetailModel;
    private WXPayInfoModel wxPayInfoModel;
    private AliPayInfoModel aliPayInfoModel;
    /**
     * Null until the order detail arrives with status "200"; both setPayList and showResult read
     * it.
     */
    private OrderDetailEventBean.DataInfo eventBean;
    /**
     * Stays empty unless the order's seat text contains "_", and is reused for the ticket shown
     * after payment.
     */
    private String seats = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_pay;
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
        // Requires the starting intent to carry extras.
        id = getIntent().getExtras().getString("id");
        titleTv.setText("订单支付");
        backRv.setVisibility(View.VISIBLE);
        backIv.setVisibility(View.VISIBLE);
        backIv.setImageResource(R.mipmap.nav_back_n);

        payLv = (ListView) findViewById(R.id.pay_lv);
        resultLv = (ListView) findViewById(R.id.result_lv);
        payRv = (CommitRippleView) findViewById(R.id.pay_rv);

        eventDetailModel = new EventOrderDetailModel();
        wxPayInfoModel = new WXPayInfoModel();
        aliPayInfoModel = new AliPayInfoModel();
    }

    @Override
    protected void setListeners() {
        backRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finishHasAnim();
            }
        });
        payRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // PAY_TYPE 0 means no channel has been picked yet, which only shows a prompt.
                if (PAY_TYPE == 1) {
                    requestNetWorkData(wxPayInfoModel.post(id), wxPayInfoModel.TAG);
                } else if (PAY_TYPE == 2) {
                    requestNetWorkData(aliPayInfoModel.post(id), aliPayInfoModel.TAG);
                } else {
                    ContentUtil.makeToast(PayActivity.this, "请选择支付方式");
                }
            }
        });
    }

    @Override
    protected void initialized() {
        requestNetWorkData(eventDetailModel.post(MyApplication.getUserinfo().getUserId(), id), eventDetailModel.TAG);
    }

    @Override
    public void loadDataSuccess(Object data, String tag) {
        // A detail reply with any status other than "200" builds no list.
        if (tag.equals(eventDetailModel.TAG)) {
            OrderDetailEventBean bean = (OrderDetailEventBean) data;
            if ("200".equals(bean.getStatus())) {
                eventBean = bean.getData();
                setPayList();
            }
        } else if (tag.equals(wxPayInfoModel.TAG) || tag.equals(aliPayInfoModel.TAG)) {
            // The channel name follows PAY_TYPE at the moment the reply arrives: 1 gives "wx",
            // anything else gives "ali".
            if (PayStandIn.pay(PAY_TYPE == 1 ? "wx" : "ali", data)) {
                showResult();
            } else {
                ContentUtil.makeToast(this, "支付未完成");
            }
        }
    }

    private void setPayList() {
        // Seats arrive as comma-separated row_seat pairs; for example "3_5,4_6" becomes "3排5座
        // 4排6座  ", with two spaces after each seat.
        if (eventBean.getActivitySeats() != null && eventBean.getActivitySeats().contains("_")) {
            StringBuffer sb = new StringBuffer();
            for (String s : eventBean.getActivitySeats().split(",")) {
                sb.append(s.split("_")[0] + "排" + s.split("_")[1] + "座  ");
            }
            seats = sb.toString();
        }
        ArrayList<PayInfo> list = new ArrayList<PayInfo>();
        PayInfo title = new PayInfo();
        // Types 0, 1 and 2 mark the order, price and payment-choice rows for PayAdapter.
        title.setType(0);
        title.setTitle(eventBean.getActivityName());
        title.setDate(eventBean.getActivityEventDateTime());
        title.setVenueName(eventBean.getVenueName());
        title.setSeats(seats);
        title.setLinkman(eventBean.getOrderName() + "  " + eventBean.getOrderPhoneNo());
        list.add(title);
        PayInfo price = new PayInfo();
        price.setType(1);
        price.setTicket_price(eventBean.getActivityPayPrice());
        price.setNum(eventBean.getOrderVotes());
        // Unit price times votes as doubles, turned into text: "20" and "2" give "40.0".
        price.setTotal_price("" + Double.parseDouble(eventBean.getActivityPayPrice())
                * Double.parseDouble(eventBean.getOrderVotes()));
        list.add(price);
        PayInfo payment = new PayInfo();
        payment.setType(2);
        list.add(payment);
        payLv.setAdapter(new PayAdapter(this, list));
    }

    private void showResult() {
        // Sets the shared isneedUpdataOrderList flag after a completed payment.
        MyApplication.staticBean.isneedUpdataOrderList = true;
        ArrayList<PayResultOrderInfo> list = new ArrayList<PayResultOrderInfo>();
        PayResultOrderInfo info = new PayResultOrderInfo();
        info.setTitle(eventBean.getActivityName());
        info.setVenuename(eventBean.getVenueName());
        info.setDate(eventBean.getActivityEventDateTime());
        info.setSeats(seats);
        info.setLinkman(eventBean.getOrderName() + "  " + eventBean.getOrderPhoneNo());
        info.setTicketCode(eventBean.getOrderValidateCode());
        // checkImgUrl turns a null, empty or "null" address into an empty string.
        info.setQrCode(BitmapUtils.checkImgUrl(eventBean.getActivityQrcodeUrl()));
        list.add(info);
        titleTv.setText("支付成功");
        // The pay list and button are hidden and the result list is shown in their place, under
        // the success title set just above.
        payLv.setVisibility(View.GONE);
        payRv.setVisibility(View.GONE);
        resultLv.setVisibility(View.VISIBLE);
        resultLv.setAdapter(new PayResultInfoAdapter(this, list));
    }
}
