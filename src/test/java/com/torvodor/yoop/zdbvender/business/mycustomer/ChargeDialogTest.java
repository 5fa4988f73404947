package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ChooseReportChargeGoodsDialog;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.common.ui.AutoNewLineLayout;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Choosing report-order charges: by charge type, or per brand; charges already on the order cannot be chosen again. */
@RunWith(RobolectricTestRunner.class)
public class ChargeDialogTest extends HomeTestBase {
    private final List<String> chosen = new ArrayList<>();
    private BrandBean chosenBrand;

    private static ChargeBean taken(int chargeId, int brandId) {
        ChargeBean c = new ChargeBean();
        c.setChargeId(chargeId);
        c.setBrandId(brandId);
        return c;
    }

    private ChooseReportChargeGoodsDialog open(int type, List<ChargeBean> taken) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseReportChargeGoodsDialog d = new ChooseReportChargeGoodsDialog(host, type, taken);
        d.setOnClickChooseLister((List<QueryParaListResponse.ParaDto> list, BrandBean brand) -> {
            for (QueryParaListResponse.ParaDto p : list) {
                chosen.add(p.getParaName());
            }
            chosenBrand = brand;
        });
        d.show();
        AutoNewLineLayout boxes = (AutoNewLineLayout) d.findViewById(R.id.ly_checkbox_wrap);
        waitFor(() -> boxes.getChildCount() == 4);
        return d;
    }

    private static CheckBox box(ChooseReportChargeGoodsDialog d, int i) {
        return (CheckBox) ((AutoNewLineLayout) d.findViewById(R.id.ly_checkbox_wrap)).getChildAt(i);
    }

    @Test
    public void choosesChargeTypesNotYetOnTheOrder() {
        login("zhangsan", "123456");
        ChooseReportChargeGoodsDialog d = open(2, Collections.singletonList(taken(2, 0)));
        assertEquals("陈列费", box(d, 0).getText().toString());
        assertFalse(box(d, 1).isEnabled()); // 进场费 is on the order already
        d.findViewById(R.id.dlg_choose_bt1).performClick();
        assertTrue(d.isShowing()); // nothing checked: nothing happens
        box(d, 0).setChecked(true);
        box(d, 2).setChecked(true);
        d.findViewById(R.id.dlg_choose_bt2).performClick(); // reset
        assertFalse(box(d, 2).isChecked());
        box(d, 3).performClick();
        box(d, 2).performClick();
        d.findViewById(R.id.dlg_choose_bt1).performClick();
        assertEquals("[堆头费, 促销员费]", chosen.toString());
        assertNull(chosenBrand);
        assertFalse(d.isShowing());
    }

    @Test
    public void perBrandAChargeIsTakenOnlyUnderItsBrand() {
        login("zhangsan", "123456");
        ChooseReportChargeGoodsDialog d = open(1, Collections.singletonList(taken(1, 2)));
        Spinner spinner = (Spinner) d.findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter().getCount() == 3 && box(d, 0) != null && box(d, 0).isEnabled());
        spinner.setSelection(1); // 脆乐, brand 2
        waitFor(() -> box(d, 0) != null && !box(d, 0).isEnabled());
        box(d, 1).performClick();
        d.findViewById(R.id.dlg_choose_bt1).performClick();
        assertEquals("[进场费]", chosen.toString());
        assertEquals("脆乐", chosenBrand.getBrandName());
    }
}
