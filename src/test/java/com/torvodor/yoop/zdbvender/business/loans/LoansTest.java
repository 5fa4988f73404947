package com.torvodor.yoop.zdbvender.business.loans;

import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 贷款: the stand-in page says the third-party service is not available and goes back. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    @Test
    public void saysNotAvailableAndGoesBack() {
        LoansActivity loans = Robolectric.buildActivity(LoansActivity.class).setup().get();
        assertEquals("贷款", ((TextView) loans.findViewById(R.id.new_header_title)).getText().toString());
        assertTrue(((TextView) loans.findViewById(R.id.loans_text)).getText().toString().contains("暂不可用"));
        loans.findViewById(R.id.new_header_left).performClick();
        assertTrue(loans.isFinishing());
    }
}
