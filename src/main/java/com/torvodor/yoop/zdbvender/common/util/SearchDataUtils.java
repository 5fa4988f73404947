package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Items of the filter popups and the date range each date item stands for. Items are numbered
 * from 0 in list order (pId); typeId 1 marks the date sets.
 */
public class SearchDataUtils {
    public static final int TYPE_DATE = 1;

    public interface onDatePraseListener {
        void onDate(String bdate, String edate);

        void onCustom();
    }

    /** type 1: a date set for analysisDate; 2: plain choices. */
    public static List<ListPopupBean> getSearchData(int type, String[] names) {
        List<ListPopupBean> list = new ArrayList<ListPopupBean>();
        for (int i = 0; i < names.length; i++) {
            ListPopupBean bean = new ListPopupBean();
            bean.setpId(i);
            bean.setpName(names[i]);
            bean.setTypeId(type);
            list.add(bean);
        }
        return list;
    }

    /** A date set for the statistics screens, numbered from firstPid. */
    public static List<ListPopupBean> getSearchDataForOther(int firstPid, String[] names) {
        List<ListPopupBean> list = getSearchData(TYPE_DATE, names);
        for (ListPopupBean bean : list) {
            bean.setpId(bean.getpId() + firstPid);
        }
        return list;
    }

    /**
     * Gives the yyyy-MM-dd range of a date item, ending today: 全部 ("",""), 今日, 昨日 (that day),
     * 本周 (from Monday), 本月, 本年; 自定义 asks for a range instead.
     */
    public static void analysisDate(ListPopupBean bean, onDatePraseListener listener) {
        String name = bean.getpName();
        String today = DateUtil.toDateTimeString(new Date(), "yyyy-MM-dd");
        if ("自定义".equals(name)) {
            listener.onCustom();
        } else if ("全部".equals(name)) {
            listener.onDate("", "");
        } else if ("今日".equals(name)) {
            listener.onDate(today, today);
        } else if ("昨日".equals(name)) {
            String yesterday = DateUtil.getNextDay(today, "-1");
            listener.onDate(yesterday, yesterday);
        } else if ("本周".equals(name)) {
            listener.onDate(DateUtil.toDateTimeString(DateUtil.getFirstDayOfWeek(), "yyyy-MM-dd"), today);
        } else if ("本月".equals(name)) {
            listener.onDate(DateUtil.toDateTimeString(DateUtil.getFirstdayofMonth(), "yyyy-MM-dd"), today);
        } else if ("本年".equals(name)) {
            listener.onDate(DateUtil.toDateTimeString(DateUtil.getFirstdayofYear(), "yyyy-MM-dd"), today);
        }
    }

    /** Shows the arrow of the position-th (1-based) text as open (up) or closed (down). */
    public static void changeSingleView(Context context, List<TextView> views, int position, boolean open) {
        TextView view = views.get(position - 1);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? R.drawable.ico_up_red : R.drawable.ico_down_black, 0);
    }
}
