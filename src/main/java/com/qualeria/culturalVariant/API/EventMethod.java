/*
 * Formats event list text. checkEventPrice turns the activity type, price type and price into a
 * price string, and checkEventPs turns type codes and the remaining ticket count into a status
 * label; eventListRow puts both under the event name.
 */
package com.qualeria.culturalVariant.API;

import android.text.SpannableString;

import com.qualeria.culturalVariant.entity.EventListBean;
import com.qualeria.culturalVariant.entity.KillListBean;
import com.qualeria.culturalVariant.util.MyUtil;

import java.util.ArrayList;

public class EventMethod {

    public static String checkKillStatus(ArrayList<KillListBean.DataInfo> arraylist, int k){
        return null;
    }

    /** An event list row: the name, then on the next line its price and label. */
    public static String eventListRow(EventListBean.DataInfo info) {
        // The price text reads getPriceType while the label reads getPricesType, so these are two
        // separate fields.
        return info.getActivityName() + "\n"
                + checkEventPrice(info.getActivityType(), info.getPriceType(), info.getPrice(), info.getSeckillPrice()) + "  "
                + checkEventPs(info.getActivityType(), info.getPricesType(), info.getIsSeckill(), info.getTicketsRemain());
    }

    public static String checkEventPrice(String activity_type, String price_type, String price, String seckillPrice){

        // For type 3 a non-empty seckillPrice replaces price. For example, price "80",
        // seckillPrice "50" and price_type "1" give "50元/人".
        if("3".equals(activity_type)){
            if(seckillPrice!=null && seckillPrice.length()>0){
                price = seckillPrice;
            }
        }
        SpannableString spannableString = new SpannableString(price);

        // Only types 2 and 3 are paid. A numeric price gets a unit suffix chosen by price_type,
        // and unknown price types fall back to the per-ticket suffix. An empty or non-numeric
        // price gives the generic paid text, and every other type is free.
        if("2".equals(activity_type)||"3".equals(activity_type)){
            if(price.length()>0&&MyUtil.isNumeric(price)){
                if("0".equals(price_type)){
                    return price+"元起";
                }else if("1".equals(price_type)){
                    return price+"元/人";
                }else if("2".equals(price_type)){
                    return price+"元/张";
                }else if("3".equals(price_type)){
                    return price+"元/份";
                }else{
                    return price+"元/张";
                }
            }else{
                return "收费";
            }
        }else{
            return "免费";
        }
    }

    public static String checkEventPs(String activityType, String pricesType, String isSeckill, String ticketsRemain){

        // Type 2 shows the flash-sale label when isSeckill is "1", and otherwise the remaining
        // ticket count. All other types use pricesType, and unknown values show as no reservation
        // needed.
        if("2".equals(activityType)){

            if("1".equals(isSeckill)){
                return "限时秒杀";
            }

            return "余票"+ticketsRemain+"张";
        }else{
            if("1".equals(pricesType)){
                return "不可预订";
            }else if("2".equals(pricesType)){
                return "无需预约";
            }else if("3".equals(pricesType)){
                return "电话预约";
            }else{
                return "无需预约";
            }
        }
    }
}
