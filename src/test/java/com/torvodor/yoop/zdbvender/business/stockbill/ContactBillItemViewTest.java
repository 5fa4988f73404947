package com.torvodor.yoop.zdbvender.business.stockbill;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
import com.torvodor.yoop.zdbvender.business.stockbill.itemview.ContactBillItemView;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.MultiItemTypeAdapter;
import com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.adapter.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A row of the contact-bill list: the sheet type's tag, the settlement status and the receive button. */
@RunWith(RobolectricTestRunner.class)
public class ContactBillItemViewTest {
    private final List<ContactBillBean> received = new ArrayList<>();

    private View row(boolean canRec, String json) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContactBillBean bill = new Gson().fromJson(json, ContactBillBean.class);
        MultiItemTypeAdapter<ContactBillBean> adapter = new MultiItemTypeAdapter<>(activity, Arrays.asList(bill));
        adapter.addItemViewDelegate(new ContactBillItemView(activity, received::add, canRec));
        ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void saleBillShowsItsAmountsAndReceivesWhatIsOwed() {
        View row = row(true, "{sheettype:2050,status:1,coename:'西湖便利店',docdate:'2026-01-05',refperson:'张三',sheetid:'S100',"
                + "docsheetid:'O7',docnotes:'一月货款',docvalue:96.0,hasvalue:40.0,waitvalue:56.0,adjustvalue:0,hasdetail:1}");
        assertEquals("销售", text(row, R.id.tv_contactbill_tag));
        assertEquals("部分结算", text(row, R.id.tv_status));
        assertEquals("西湖便利店", text(row, R.id.tv_contactbill_storename));
        assertEquals("单据编号 : S100", text(row, R.id.tv_contactbill_sheetid));
        assertEquals("¥96.0", text(row, R.id.tv_contactbill_sheetamount));
        assertEquals("¥56.0", text(row, R.id.tv_contactbill_tobesettled));
        assertEquals(View.GONE, row.findViewById(R.id.ll_contactbill_amount_type).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_has_details).getVisibility());
        row.findViewById(R.id.tv_contactbill_recmoney).performClick();
        assertEquals("S100", received.get(0).getSheetid());
    }

    @Test
    public void typesStatusesAndWhenTheReceiveButtonShows() {
        View fee = row(true, "{sheettype:3084,status:100,docnotes:'陈列费',waitvalue:0,hasdetail:0}");
        assertEquals("销售费用", text(fee, R.id.tv_contactbill_tag));
        assertEquals("陈列费", text(fee, R.id.tv_contactbill_amount_type));
        assertEquals(View.VISIBLE, fee.findViewById(R.id.ll_contactbill_amount_type).getVisibility());
        assertEquals("已结算", text(fee, R.id.tv_status));
        assertEquals(View.GONE, fee.findViewById(R.id.tv_contactbill_recmoney).getVisibility());
        assertEquals(View.INVISIBLE, fee.findViewById(R.id.iv_has_details).getVisibility());

        View ret = row(false, "{sheettype:2052,status:0,waitvalue:-12.0}");
        assertEquals("销售退单", text(ret, R.id.tv_contactbill_tag));
        assertEquals("待结算", text(ret, R.id.tv_status));
        assertEquals(View.GONE, ret.findViewById(R.id.tv_contactbill_recmoney).getVisibility());
        assertEquals(View.VISIBLE, row(true, "{sheettype:2052,status:99,waitvalue:-12.0}").findViewById(R.id.tv_contactbill_recmoney).getVisibility());
        assertEquals("未知状态", text(row(true, "{status:5}"), R.id.tv_status));
    }
}
