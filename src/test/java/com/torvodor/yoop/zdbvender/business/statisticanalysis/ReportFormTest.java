package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.reportformmanagement.ui.ReportFormActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** 日报: today's report at first, then a picked day's visits, orders and sales. */
@RunWith(RobolectricTestRunner.class)
public class ReportFormTest extends HomeTestBase {

    @Test
    public void dailyReportOfTodayAndOfAPickedDay() {
        login("zhangsan", "123456");
        ReportFormActivity report = Robolectric.buildActivity(ReportFormActivity.class).setup().get();
        waitFor(() -> text(report, R.id.report_form_sales).length() > 0);
        assertEquals(LocalDate.now().toString(), text(report, R.id.report_form_date));
        assertEquals("2", text(report, R.id.report_form_visits)); // the seed's visits and order of today
        assertEquals("1", text(report, R.id.report_form_orders));
        assertEquals("¥93.00", text(report, R.id.report_form_sales));

        report.findViewById(R.id.report_form_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(report, R.id.report_form_visits).equals("0"));
        assertEquals("2026-01-05", text(report, R.id.report_form_date));
        assertEquals("1", text(report, R.id.report_form_orders));
        assertEquals("¥96.00", text(report, R.id.report_form_sales));
    }

    private static String text(ReportFormActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
