/*
 * Adapter for a list of paid order entries: each row is inflated once, its child views are cached
 * in a ViewHolder kept as the row's tag, and recycled rows reuse that holder instead of looking
 * views up again. getView fills the title, venue, date, contact and ticket code, hides the seat
 * row for short seat text, and hands the QR code address to the app-wide image loader.
 */
package com.qualeria.culturalVariant.mvc.view.User.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualeria.culturalVariant.R;
import com.qualeria.culturalVariant.application.MyApplication;
import com.qualeria.culturalVariant.entity.PayResultOrderInfo;

import java.util.List;

public class PayResultInfoAdapter extends BaseAdapter{
   private Context mContext;
   /**
    * Holds the caller's list by reference, so getCount and getItem always read its current
    * contents.
    */
   private List<PayResultOrderInfo>mList;
   private  String TAG="ActivityAdapterTag";

    public PayResultInfoAdapter(Context context, List<PayResultOrderInfo> list){
        mContext=context;
        mList=list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow the row's place in the list rather than
        // the order itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row and holder are built only when there is no recycled view to reuse.
        if (convertView==null){
            holder=new ViewHolder();
            view= View.inflate(mContext, R.layout.item_user_pay_success_item,null);
            holder.title=(TextView) view.findViewById(R.id.title);
            holder.venuename=(TextView) view.findViewById(R.id.venuename);
            holder.date=(TextView) view.findViewById(R.id.date);
            holder.seats=(TextView) view.findViewById(R.id.seats);
            holder.linkman=(TextView) view.findViewById(R.id.linkman);
            holder.ticket_code=(TextView) view.findViewById(R.id.ticket);
            holder.qr_iv=(ImageView) view.findViewById(R.id.qr_code);
            holder.seat_ll=(LinearLayout) view.findViewById(R.id.seat_ll);
            // Storing the holder as the tag lets the else branch skip every findViewById on later
            // binds.
            view.setTag(holder);
        }else {
            view=convertView;
            holder=(ViewHolder) view.getTag();

        }
        PayResultOrderInfo orderInfo=mList.get(position);
        holder.title.setText(orderInfo.getTitle());
        holder.venuename.setText(orderInfo.getVenuename());
        holder.date.setText(orderInfo.getDate());
        // getSeats() must not be null here. Text under three characters, such as "A1", hides the
        // whole seat row, while "A12" shows it. Visibility is set in both branches because a
        // recycled row may still carry the other state.
        if (orderInfo.getSeats().length()<3){
            holder.seat_ll.setVisibility(View.GONE);
        }else {
            holder.seat_ll.setVisibility(View.VISIBLE);
            holder.seats.setText(orderInfo.getSeats());
        }
        holder.linkman.setText(orderInfo.getLinkman());
        holder.ticket_code.setText(orderInfo.getTicketCode());
        // Called on every bind, so a recycled row gets the QR image of its new position.
        MyApplication.imageLoader.displayImage(orderInfo.getQrCode(), holder.qr_iv, MyApplication.imgOptions);
        return view;
    }

    /**
     * Plain cache of one row's views, filled once per inflated layout.
     */
    private class ViewHolder{
        private  TextView title;
        private  TextView venuename;
        private  TextView date;
        private  TextView seats;
        private  TextView linkman;
        private  TextView ticket_code;
        private  ImageView qr_iv;
        private LinearLayout seat_ll;

    }
}
