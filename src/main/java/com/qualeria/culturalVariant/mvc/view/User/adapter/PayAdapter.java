/*
 * Lists the rows of the payment screen in three layouts chosen from each PayInfo's type: 0 is a
 * title block with date, venue, contact and optional seats, 1 shows unit price, count and total,
 * and any other value shows the weixin and zhifubao radio buttons. getView dispatches by
 * getItemViewType to one builder per layout, each keeping its own holder in the row tag. The
 * adapter also listens to both radio buttons and records the choice by writing PAY_TYPE on the
 * owning PayActivity, 1 for weixin and 2 for zhifubao.
 */
package com.qualeria.culturalVariant.mvc.view.User.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.entity.PayInfo;
import com.qualeria.culturalVariant.mvc.view.User.PayActivity;

import java.util.ArrayList;

public class PayAdapter extends BaseAdapter implements View.OnClickListener{
	private PayActivity mContext;
	private ArrayList<PayInfo> mList;

	public PayAdapter(PayActivity mContext, ArrayList<PayInfo> mList) {
		this.mList=mList;
		this.mContext=mContext;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public int getItemViewType(int position) {
		int type = mList.get(position).getType();
		// Type 0 maps to TYPE_TITLE, 1 to TYPE_PRICE, and any other value, e.g. 2 or 5, to
		// TYPE_PAYMENT, so each row lands in one of the three builders and a recycled view always
		// matches its layout.
		return type==0?TYPE_TITLE:type==1?TYPE_PRICE:TYPE_PAYMENT;
	}

	@Override
	public int getViewTypeCount() {
		// View type ids must stay below this count; the ids used are 0 to 2.
		return TYPE_COUNT;
	}

	private static final int  TYPE_TITLE=0;
	private static final int  TYPE_PRICE=1;
	private static final int  TYPE_PAYMENT=2;
	private static final int  TYPE_COUNT=4;
	/**
	 * Holder of the payment row most recently bound by getThreeView; onClick checks and unchecks
	 * the radios through it.
	 */
	private ViewHolderThree mHolder=null;
	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Type of the row being bound; only getView sets and reads it.
	 */
	private int currentType ;//当前条目类型

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		currentType=getItemViewType(i);
		if (currentType==TYPE_TITLE){
			view = getFristView(i, view);
		} else if (currentType==TYPE_PRICE){
			view = getSecondView(i, view);
		} else if (currentType==TYPE_PAYMENT){
			view = getThreeView(i, view);
		}
		return view;
	}

	/**
	 * Both radios get this adapter as their click listener on every bind, new or recycled; their
	 * checked state is not set here.
	 */
	private View getThreeView(int i, View view) {
		if (view==null){
			view=View.inflate(mContext, R.layout.item_user_pay_adapter_three,null);
			mHolder=new ViewHolderThree();
			mHolder.weixin=(RadioButton) view.findViewById(R.id.weixin_radio);
			mHolder.zhifubao=(RadioButton) view.findViewById(R.id.zhifubao_radio);
			view.setTag(mHolder);
		}else {
			mHolder= (ViewHolderThree) view.getTag();
		}
		mHolder.weixin.setOnClickListener(this);
		mHolder.zhifubao.setOnClickListener(this);
		return view;
	}

	private View getSecondView(int i, View view) {
		ViewHolderSecond mHolder1;
		if (view==null){
			view=View.inflate(mContext,R.layout.item_user_pay_adapter_second,null);
			 mHolder1=new ViewHolderSecond();
			 mHolder1.price=(TextView) view.findViewById(R.id.price_tv);
			 mHolder1.num=(TextView) view.findViewById(R.id.num_tv);
			 mHolder1.totalprice=(TextView) view.findViewById(R.id.total_price_tv);
		     view.setTag(mHolder1);
		}else {
			mHolder1= (ViewHolderSecond) view.getTag();
		}
		// Price, count and total are shown exactly as PayInfo holds them, with ￥ and X prefixes,
		// and nothing is computed here: e.g. 20, 3 and 60 render as ￥20, X3 and ￥60.
		mHolder1.price.setText("￥"+mList.get(i).getTicket_price());
		mHolder1.num.setText("X"+mList.get(i).getNum());
		mHolder1.totalprice.setText("￥"+mList.get(i).getTotal_price());
		mHolder1.totalprice.setTextColor(Color.RED);
		return view;
	}

	/**
	 * Builds the title row; a new view gets a fresh holder stored as its tag, and a recycled one
	 * reuses that holder before every field is set again.
	 */
	private View getFristView(int i, View view) {
		ViewHolderFrist mHolder2;
		if (view==null){
			view= View.inflate(mContext,R.layout.item_user_pay_adapter_frist,null);
			mHolder2=new ViewHolderFrist();
			mHolder2.title=(TextView) view.findViewById(R.id.title);
			mHolder2.data=(TextView) view.findViewById(R.id.data_tv);
			mHolder2.seat=(TextView) view.findViewById(R.id.seat_tv);
			mHolder2.venue=(TextView) view.findViewById(R.id.vunue_tv);
			mHolder2.linkman=(TextView) view.findViewById(R.id.linkman_tv);
			mHolder2.seats_ll=(LinearLayout)view.findViewById(R.id.seats_ll);
			view.setTag(mHolder2);
		}else{
			mHolder2= (ViewHolderFrist) view.getTag();
		}
		mHolder2.title.setText(mList.get(i).getTitle());
		mHolder2.data.setText(mList.get(i).getDate());
		mHolder2.venue.setText(mList.get(i).getVenueName());
		mHolder2.linkman.setText(mList.get(i).getLinkman());
		// The seats row is hidden when the seats are null or empty, else shown (rows are reused).
		if (mList.get(i).getSeats()!=null&&!mList.get(i).getSeats().equals("")){
			mHolder2.seat.setText(mList.get(i).getSeats());
			mHolder2.seats_ll.setVisibility(View.VISIBLE);
		}else {
			mHolder2.seats_ll.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * 为Item赋值的类
	 */
	class ViewHolderFrist{
		TextView title;
		TextView data;
		TextView venue;
		TextView seat;
		TextView linkman;
		LinearLayout seats_ll;
	}
	class ViewHolderSecond{
		TextView price;
		TextView num;
		TextView totalprice;
	}
	class ViewHolderThree{
		RadioButton weixin;
		RadioButton zhifubao;
	}

	@Override
	public void onClick(View view) {
		// Radios are matched by id: a click checks the tapped button, unchecks the other and
		// stores 1 for weixin or 2 for zhifubao in the activity's PAY_TYPE; any other id changes
		// nothing.
		switch (view.getId()){
			case R.id.weixin_radio:
				mHolder.weixin.setChecked(true);
				mHolder.zhifubao.setChecked(false);
				mContext.PAY_TYPE=1;
				break;
			case R.id.zhifubao_radio:
				mHolder.weixin.setChecked(false);
				mHolder.zhifubao.setChecked(true);
				mContext.PAY_TYPE=2;
				break;
		}
	}
}
