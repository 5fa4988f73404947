package com.torvodor.yoop.zdbvender.business.loans;

import android.app.Activity;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 贷款: the workbench's loan banner opens the stand-in page, which says the third-party service is not available and goes back; its close button hides the banner. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest extends HomeTestBase {

    @Test
    public void theBannerOpensThePageThatSaysNotAvailableAndCloses() {
        Activity home = login("zhangsan", "123456");
        assertTrue(home.findViewById(R.id.fragment_home_beelayout).isShown());
        home.findViewById(R.id.fragment_home_beeimage).performClick();
        LoansActivity loans = startNext(LoansActivity.class);
        assertEquals("贷款", ((TextView) loans.findViewById(R.id.new_header_title)).getText().toString());
        assertTrue(((TextView) loans.findViewById(R.id.loans_text)).getText().toString().contains("暂不可用"));
        loans.findViewById(R.id.new_header_left).performClick();
        assertTrue(loans.isFinishing());
        home.findViewById(R.id.fragment_home_closebee).performClick();
        assertFalse(home.findViewById(R.id.fragment_home_beelayout).isShown());
    }
}
