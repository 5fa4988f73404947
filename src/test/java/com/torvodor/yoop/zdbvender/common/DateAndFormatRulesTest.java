package com.torvodor.yoop.zdbvender.common;

import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.util.DateUtil;
import com.torvodor.yoop.zdbvender.common.util.FormatUtil;
import com.torvodor.yoop.zdbvender.common.util.SearchDataUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The query date ranges (this week from Monday, month, year, next/previous day, the plan week) and
 * the number patterns of the screens.
 */
public class DateAndFormatRulesTest {
    private static final SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd");

    private static String[] range(String name) {
        final String[] got = new String[3];
        ListPopupBean bean = new ListPopupBean();
        bean.setpName(name);
        SearchDataUtils.analysisDate(bean, new SearchDataUtils.onDatePraseListener() {
            @Override
            public void onDate(String bdate, String edate) {
                got[0] = bdate;
                got[1] = edate;
            }

            @Override
            public void onCustom() {
                got[2] = "custom";
            }
        });
        return got;
    }

    @Test
    public void dateItemsGiveTheirRangeEndingToday() {
        String today = YMD.format(new Date());
        Calendar monday = Calendar.getInstance();
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DAY_OF_MONTH, -1);
        }
        assertArrayEquals(new String[]{YMD.format(monday.getTime()), today, null}, range("本周"));
        assertArrayEquals(new String[]{today.substring(0, 8) + "01", today, null}, range("本月"));
        assertArrayEquals(new String[]{today.substring(0, 5) + "01-01", today, null}, range("本年"));
        assertArrayEquals(new String[]{today, today, null}, range("今日"));
        assertArrayEquals(new String[]{"", "", null}, range("全部"));
        assertArrayEquals(new String[]{null, null, "custom"}, range("自定义"));

        List<ListPopupBean> items = SearchDataUtils.getSearchData(2, new String[]{"全部", "待派车"});
        assertEquals(1, items.get(1).getpId());
        assertEquals(2, items.get(1).getTypeId());
        assertEquals(5, SearchDataUtils.getSearchDataForOther(5, new String[]{"本周"}).get(0).getpId());
    }

    @Test
    public void dayStepsAndThePlanWeek() {
        assertEquals("2024-03-01", DateUtil.getNextDay("2024-02-29", "1"));
        assertEquals("2023-12-31", DateUtil.getNextDay("2024-1-1", "-1"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(YMD.format(tomorrow.getTime()), DateUtil.getNextDay(null, "1"));

        String[] week = DateUtil.getCurDateAfterWeekDateYMD();
        assertEquals(7, week.length);
        assertEquals(YMD.format(tomorrow.getTime()), week[0]);
        assertEquals(week[6].substring(5), DateUtil.getCurDateAfterWeekDateDM()[6]);
        assertEquals("周四", DateUtil.getWeekOfDate(DateUtil.setDateByString("2024-02-29")));

        Date paid = DateUtil.setDateByString("2024-02-29 08:05:09");
        assertEquals("2024/02/29", DateUtil.toDateTimeString(paid, "yyyy/MM/dd"));
        assertEquals("08:05:09", DateUtil.toTimeString(paid, null));
        assertTrue(DateUtil.getFirstdayofMonth().getTime() <= System.currentTimeMillis());
    }

    @Test
    public void numberPatterns() {
        assertEquals("20.00", FormatUtil.formatNum(20));
        assertEquals("12.35", FormatUtil.formatNum(12.345));
        assertEquals("0.00", FormatUtil.formatNum(0));
        assertEquals("1.5", FormatUtil.formatNum(1.5, "####.####"));
        assertEquals("3", FormatUtil.formatNum(3, "###.####"));
        assertEquals("0.1235", FormatUtil.formatNum(0.12345, "####.####"));
        assertEquals("7.50", FormatUtil.formatNum(7.5, "######0.00"));
    }
}
