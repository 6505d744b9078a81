/*
 * Binds each order bean into one row of the order list, drawing an activity order when the bean
 * has an activity id and a venue-room booking otherwise. Rows reuse a ViewHolder1 kept under the
 * R.id.tag_first tag, so each branch of getView first resets the seat line, the action button and
 * the status label before choosing what to show. The action button either starts PayActivity for
 * an activity order awaiting payment, or, through GoToCertification, opens a certification web
 * page in NativeWebViewActivity. setDataChanged swaps the backing list and triggers a re-bind, and
 * the hosting MyOrderListActivity supplies the resources and the animated start and finish used by
 * the button handlers.
 */
package com.qualeria.culturalVariant.mvc.view.User.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.customView.CustomRippleView;
import com.qualeria.culturalVariant.customView.webView.NativeWebViewActivity;
import com.qualeria.culturalVariant.entity.BaseOrderListBean;
import com.qualeria.culturalVariant.mvc.view.Me.MyOrderListActivity;
import com.qualeria.culturalVariant.mvc.view.User.PayActivity;
import com.qualeria.culturalVariant.util.BitmapUtils;
import com.qualeria.culturalVariant.util.MyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的订单列表的适配器
 */
public class MyOrderListAdapter extends BaseAdapter {
    LayoutInflater inflater;
    /**
     * The hosting screen: getView reads colors from its resources, and the button handlers call
     * its startActivityHasAnim and finishHasAnim.
     */
    private MyOrderListActivity context;
    /**
     * Backing rows, stored as given; setDataChanged replaces this reference, and getCount, getItem
     * and getView all read through it.
     */
    private ArrayList<BaseOrderListBean> list;
    public int type;
    private int windowWidth;

    /**
     * Internal status codes that getView derives from an activity order's pay status string;
     * SHIMING and ZIZHI also act as the enterCode that picks the certification page in
     * GoToCertification.
     */
    private final int WUXUZHIFU = 0;//无需支付
    private final int DAIZHIFU = 1;//待支付
    private final int ZHIFUWANCHENG = 2;//支付完成
    private final int SHENQINGTUIKUAN = 3;//申请退款
    private final int TUIKUANCHENGGONG = 4;//退款成功
    private final int SHIMING = 5;//实名认证
    private final int ZIZHI = 6;//资质认证

    /**
     * The list must be non-null, because it is stored as is and getCount calls size() on it;
     * setDataChanged is the path that turns null into an empty list.
     */
    public MyOrderListAdapter(MyOrderListActivity context, ArrayList<BaseOrderListBean> list, int type) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BaseOrderListBean getItem(int position) {
        // Returns the bean at that position in the current list, so the index must lie within
        // getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1;
        final BaseOrderListBean bean = list.get(position);
        // A new row is inflated without a parent and its holder stored under R.id.tag_first; a
        // recycled row gets that same holder back, so every view it shows must be set again below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_myorder_list, null);
            holder1 = new ViewHolder1(convertView);
            convertView.setTag(R.id.tag_first, holder1);
        } else {
            holder1 = (ViewHolder1) convertView.getTag(R.id.tag_first);
        }
        // The order time is seconds since the epoch held as a string; multiplying by 1000 gives
        // the milliseconds Date expects, e.g. "1500000000" becomes 1500000000000 ms. A non-numeric
        // string makes parseLong throw NumberFormatException, and the formatter uses the device's
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(Long.parseLong((bean.getOrderTime())) * 1000L);
        holder1.ordertimeTv.setText(sdf.format(date));
        String url = "";
        // Chooses the layout: when MyUtil.hasText reports text in the activity id, the row shows
        // activity fields; otherwise it shows the room booking fields.
        if (MyUtil.hasText(bean.getActivityId())) {
            holder1.tagTv.setText("活动");
            holder1.ordernumTv.setText("订单号:" + bean.getOrderNumber());
            // The icon URL goes through BitmapUtils.checkImgUrl before the shared image loader
            // draws it into mainIv with the app-wide display options.
            url = BitmapUtils.checkImgUrl(bean.getActivityIconUrl());
            MyApplication.imageLoader.displayImage(url, holder1.mainIv, MyApplication.imgOptions);
            // The price text is shown unchanged when it equals "免费", otherwise with 元 appended;
            // only the exact string "0" gets the normal text color, and every other price text is
            // drawn in red.
            holder1.priceTv.setText("免费".equals(bean.getOrderPrice()) ? "免费" : bean.getOrderPrice() + "元");
            if ("0".equals(bean.getOrderPrice())) {
                holder1.priceTv.setTextColor(context.getResources().getColor(R.color.text_normal));
            } else {
                holder1.priceTv.setTextColor(context.getResources().getColor(R.color.google_red));
            }
            holder1.titleTv.setText(bean.getActivityName());
            holder1.adressTv.setText(bean.getActivityAddress());
            holder1.dataTv.setText(bean.getActivityEventDateTime());
            holder1.timeTv.setVisibility(View.VISIBLE);
            // Seats arrive as comma-separated row_seat pairs, e.g. "3_5,3_6" renders as "3排5座
            // 3排6座  "; without any underscore the line shows the vote count with 人 instead. The
            // seat string must be non-null, and each pair needs an underscore or split("_")[1]
            // throws ArrayIndexOutOfBoundsException.
            if (bean.getActivitySeats().contains("_")) {
                StringBuffer sb = new StringBuffer();
                String[] s = bean.getActivitySeats().split(",");
                for (int i = 0; i < s.length; i++) {
                    sb.append(s[i].split("_")[0] + "排" + s[i].split("_")[1] + "座  ");
                }
                holder1.timeTv.setText(sb.toString());
            } else {
                holder1.timeTv.setText(bean.getOrderVotes() + "人");
            }
            // Both the button and the label start hidden; the status switch below then shows
            // exactly one of them.
            holder1.commitRv.setVisibility(View.GONE);
            holder1.typeTv.setVisibility(View.GONE);
            // Maps the pay status string to the codes above: "1" gives 0 and so on up to "6"
            // giving 5; any other string leaves -1, which reaches the default case and shows 未知状态.
            // A null status makes the string switch throw NullPointerException.
            int currentType = -1;
            switch (bean.getOrderPayStatus()) {
                case "1"://待付款
                    currentType = WUXUZHIFU;
                    break;
                case "2"://用户取消
                    currentType = DAIZHIFU;
                    break;
                case "3":
                    currentType = ZHIFUWANCHENG;
                    break;
                case "4":
                    currentType = SHENQINGTUIKUAN;
                    break;
                case "5":
                    currentType = TUIKUANCHENGGONG;
                    break;
                case "6":
                    currentType = SHIMING;
                    break;
            }
            switch (currentType) {
                // For pay status "1" the payment status picks the label; only payment status "1"
                // shows the pay button instead of a label.
                case 0:
                    if ("0".equals(bean.getOrderPaymentStatus())) {
                        //未支付
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("待使用");
                    } else if ("1".equals(bean.getOrderPaymentStatus())) {
                        //第三方支付正在支付
                        holder1.commitRv.setVisibility(View.VISIBLE);
                        holder1.commitTv.setText("去付款");
                        holder1.commitTv.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                        // The listener captures this position's bean, so it is registered again
                        // each time a row is bound in this state. Tapping sets the shared flag on
                        // MyApplication.staticBean, starts PayActivity with the activity order id
                        // as the "id" extra, then finishes this screen, in that order.
                        holder1.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                            @Override
                            public void onComplete(RippleView rippleView) {
                                MyApplication.staticBean.isneedUpdataOrderList = true;
                                Intent intent = new Intent(context, PayActivity.class);
                                intent.putExtra("id", bean.getActivityOrderId());
                                context.startActivityHasAnim(intent);
                                context.finishHasAnim();
                            }
                        });
                    } else if ("2".equals(bean.getOrderPaymentStatus())) {
                        //已支付
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("待使用");
                    } else if ("3".equals(bean.getOrderPaymentStatus())) {
                        //申请退款
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("正在退款");
                    } else if ("4".equals(bean.getOrderPaymentStatus())) {
                        //退款成功
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("退款成功");
                    } else {
                        //未知状态
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("未知状态");
                    }
                    break;
                // Pay status "2" shows refund progress for payment status "3" or "4", and 已取消 for
                // every other payment status.
                case 1:
                    if ("3".equals(bean.getOrderPaymentStatus())) {
                        //申请退款
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("正在退款");
                    } else if ("4".equals(bean.getOrderPaymentStatus())) {
                        //退款成功
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("已退款");
                    } else {
                        //已取消:其他
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("已取消");
                    }
                    break;
                // Pay statuses "3" to "6" each map to one fixed label, whatever the payment
                // status.
                case 2:
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("待使用");
                    break;
                case 3:
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("已使用");
                    break;
                case 4:
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("已过期");
                    break;
                case 5:
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("已删除");
                    break;
                default:
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("未知状态");
                    break;
            }
        } else {
            // Room orders always hide the seat line and start with the price 免费 and with neither
            // button nor label; the order status then decides which of the two appears.
            holder1.tagTv.setText("场馆");
            holder1.ordernumTv.setText("订单号:" + bean.getRoomOrderNo());
            url = BitmapUtils.checkImgUrl(bean.getRoomPicUrl());
            MyApplication.imageLoader.displayImage(url, holder1.mainIv, MyApplication.imgOptions);
            holder1.priceTv.setText("免费");
            holder1.titleTv.setText(bean.getRoomName());
            holder1.adressTv.setText(bean.getVenueName());
            holder1.dataTv.setText(bean.getRoomTime());
            holder1.timeTv.setVisibility(View.GONE);
            holder1.commitRv.setVisibility(View.GONE);
            holder1.typeTv.setVisibility(View.GONE);
            // priceTv was set to "免费" just above. It is overwritten only when the price holds
            // text.
            if (MyUtil.hasText(bean.getPrice())) {
                holder1.priceTv.setText("" + bean.getPrice());
            }
            // Order statuses "1" and "3" show 待使用 unless tuserIsDisplay is "2", in which case the
            // row keeps neither label nor button. A null order status makes the switch throw
            // NullPointerException.
            switch (bean.getOrderStatus()) {
                case "1":// 已预订
                    if ("2".equals(bean.getTuserIsDisplay())) {
                        break;
                    }
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("待使用");
                    break;
                case "2":// 取消
                    // A cancelled booking reads 审核未通过 when its check status is "2", and 已取消
                    // otherwise.
                    if ("2".equals(bean.getCheckStatus())) {
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("审核未通过");
                    } else {
                        holder1.typeTv.setVisibility(View.VISIBLE);
                        holder1.typeTv.setText("已取消");
                    }
                    break;
                case "3":// 待确认
                    if ("2".equals(bean.getTuserIsDisplay())) {
                        break;
                    }
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("待使用");
                    break;
                case "4":// 已删除
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("已删除");
                    break;
                case "5":// 已取票
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("已取票");
                    break;
                case "6":// 已过期
                    holder1.typeTv.setVisibility(View.VISIBLE);
                    holder1.typeTv.setText("已过期");
                    break;
                // Any other order status leads to a button unless tuserIsDisplay is "2". The
                // logged-in user's type, and for team users the order's team fields, choose a
                // code: 6 gives the 待审核 button, 1 and 4 give 认证中, and every other code gives 前往认证.
                default:
                    if ("2".equals(bean.getTuserIsDisplay())) {
                        break;
                    }
                    int currentType;
                    // User type "1" and any unmatched type give 0, "3" gives 1 and "4" gives 2.
                    // For a team user ("2"), an empty tuserId gives 3; otherwise tuserIsDisplay
                    // "0", "1" and "3" give 4, 6 and 5. E.g. a team user whose order has tuserId
                    // "abc" and tuserIsDisplay "1" gets 6 and sees 待审核.
                    if ("1".equals(MyApplication.getUserinfo().getUserType())) {//非团队
                        currentType = 0;
                    } else if ("2".equals(MyApplication.getUserinfo().getUserType())) {//团队
                        // A null tuserId skips this test and falls through to the tuserIsDisplay
                        // checks; only the empty string yields 3.
                        if (bean.getTuserId() != null && bean.getTuserId().length() < 1) {
                            currentType = 3;
                        } else if ("0".equals(bean.getTuserIsDisplay())) {
                            currentType = 4;
                        } else if ("1".equals(bean.getTuserIsDisplay())) {
                            currentType = 6;
                        } else if ("2".equals(bean.getTuserIsDisplay())) {
                            currentType = 7;
                        } else if ("3".equals(bean.getTuserIsDisplay())) {
                            currentType = 5;
                        } else {
                            currentType = 0;
                        }
                    } else if ("3".equals(MyApplication.getUserinfo().getUserType())) {//场馆管理员
                        currentType = 1;
                    } else if ("4".equals(MyApplication.getUserinfo().getUserType())) {//场馆普通
                        currentType = 2;
                    } else {
                        currentType = 0;
                    }
                    switch (currentType) {
                        case 6:
                            holder1.commitRv.setVisibility(View.VISIBLE);
                            holder1.commitTv.setText("待审核");
                            // A recycled row must not keep another order's pay or certification click.
                            holder1.commitRv.setOnRippleCompleteListener(null);
                            break;
                        case 1:
                        case 4:
                            holder1.commitRv.setVisibility(View.VISIBLE);
                            holder1.commitTv.setText("认证中");
                            // ZIZHI asks for the qualification page, but GoToCertification
                            // switches to the real-name page while the user has not passed the
                            // real-name check.
                            GoToCertification(bean, "认证中", ZIZHI, holder1);
                            break;
                        default:
                            holder1.commitRv.setVisibility(View.VISIBLE);
                            holder1.commitTv.setText("前往认证");
                            GoToCertification(bean, "前往认证", ZIZHI, holder1);
                            break;
                    }
                    break;
            }
        }
        return convertView;
    }

    /**
     * Replaces the rows and the type, then notifies the attached list so visible rows are bound
     * again; a null list becomes an empty one, so the adapter then reports zero rows.
     */
    public void setDataChanged(ArrayList<BaseOrderListBean> list, int type) {
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Turns the row's action button into a link to a certification page. The requested enterCode
     * becomes SHIMING whenever MyApplication.isRealCheck() is false, so until that check passes
     * the button leads to the real-name page whatever code was passed.
     */
    private void GoToCertification(final BaseOrderListBean bean, String txt, int enterCode, final ViewHolder1 holder1) {

        if (!MyApplication.isRealCheck()) {
            enterCode = SHIMING;
        }
        String url = "";
        String title = null;
        if (enterCode == SHIMING) {
            url = "http://portal.example/wechatUser/auth.do?type=app&userId=";
            title = "实名认证";
        } else if (enterCode == ZIZHI) {
            url = "http://portal.example/wechatRoom/authTeamUser.do?type=app&userId=";
            title = "资质认证";
        }
        final String finalUrl = url;
        final String finalTitle = title;
        // Shows the button text and hides the status label, so the row ends with the button alone;
        // txt sets the text the caller just gave it once more.
        holder1.commitTv.setVisibility(View.VISIBLE);
        holder1.typeTv.setVisibility(View.GONE);
        holder1.commitTv.setText(txt);
        // The listener captures this row's bean and the chosen url and title, then opens
        // NativeWebViewActivity with them as the "url" and "title" extras.
        holder1.commitRv.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                Intent intent = new Intent(context, NativeWebViewActivity.class);
                // The user id and type are read when the button is clicked, not when the row is
                // bound. The team name is URL-encoded. A null field shows up as the text "null" in
                // the query.
                intent.putExtra("url", finalUrl + MyApplication.getUserinfo().getUserId() + "&roomOrderId=" + bean.getRoomOrderId() + "&tuserName=" + Uri.encode(bean.getTuserTeamName()) + "&tuserId=" + bean.getTuserId() + "&tuserIsDisplay=" + bean.getTuserIsDisplay() + "&userType=" + MyApplication.getUserinfo().getUserType());
                intent.putExtra("title", finalTitle);
                context.startActivityHasAnim(intent);
            }
        });
    }

    /**
     * Caches the row's child views, looked up once by id when the row is inflated, so binding a
     * recycled row needs no further findViewById calls.
     */
    private class ViewHolder1 {
        public TextView tagTv;
        public TextView ordernumTv;
        public TextView ordertimeTv;
        public ImageView mainIv;
        public TextView titleTv;
        public TextView adressTv;
        public TextView dataTv;
        public TextView timeTv;
        public TextView priceTv;
        public TextView commitTv;
        public CustomRippleView commitRv;
        public TextView typeTv;

        public ViewHolder1(View v) {
            tagTv = (TextView) v.findViewById(R.id.tag_tv);
            ordernumTv = (TextView) v.findViewById(R.id.ordernum_tv);
            ordertimeTv = (TextView) v.findViewById(R.id.ordertime_tv);
            mainIv = (ImageView) v.findViewById(R.id.main_iv);
            titleTv = (TextView) v.findViewById(R.id.title_tv);
            adressTv = (TextView) v.findViewById(R.id.adress_tv);
            dataTv = (TextView) v.findViewById(R.id.data_tv);
            timeTv = (TextView) v.findViewById(R.id.time_tv);
            priceTv = (TextView) v.findViewById(R.id.price_tv);
            commitTv = (TextView) v.findViewById(R.id.commit_tv);
            commitRv = (CustomRippleView) v.findViewById(R.id.commit_rv);
            typeTv = (TextView) v.findViewById(R.id.type_tv);
        }
    }
}
