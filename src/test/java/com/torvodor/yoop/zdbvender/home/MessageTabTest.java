package com.torvodor.yoop.zdbvender.home;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.message.MessageBean;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;
import com.torvodor.yoop.zdbvender.business.message.MessageStorage;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import android.content.Intent;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.service.PushService;
import org.robolectric.Robolectric;
import static org.junit.Assert.assertNull;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTabTest extends HomeTestBase {

    private static void store(int count) {
        MessageStorage storage = new MessageStorage();
        for (int i = 1; i <= count; i++) {
            MessageBean bean = new MessageBean();
            bean.setMsgtype(i % 2);
            bean.setMstext("消息" + i);
            bean.setOpTime(String.format("2026-01-%02d 09:00:00", i));
            storage.insertMessage(bean);
        }
    }

    @Test
    public void theMessageTabPagesLocalMessagesMarksReadAndOpensFilterAndSettings() {
        store(25);
        HomePageActivty home = login("lisi", "123456");
        home.findViewById(R.id.home_rb_message).performClick();
        PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.message_pulllistview);
        ListView list = pull.getRefreshableView();
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("消息25", ((MessageBean) list.getAdapter().getItem(0)).getMstext());

        for (int expected : new int[]{20, 25, 25}) {
            list.setSelection(list.getCount() - 1);
            waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1);
            swipe(pull, 400, 100);
            assertEquals(expected, list.getAdapter().getCount());
        }
        assertEquals("已经是最后一页了!", ShadowToast.getTextOfLatestToast());
        assertEquals("消息1", ((MessageBean) list.getAdapter().getItem(24)).getMstext());

        list.setSelection(0);
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        swipe(pull, 100, 400);
        assertEquals(10, list.getAdapter().getCount());

        shadowOf(list).performItemClick(1);
        assertEquals(24, new MessageStorage().getUnreadMessageCount());
        assertEquals("公告消息", rowType(list, 1)); // the unread mark goes at once
        List<MessageBean> page = new MessageStorage().getPageMessage(1, 10, -1, 0);
        assertFalse(page.isEmpty());
        for (MessageBean bean : page) {
            assertFalse("消息24".equals(bean.getMstext()));
        }

        home.findViewById(R.id.message_text_allMessage).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        ListView options = (ListView) popup.getContentView().findViewById(R.id.popupwindow);
        assertEquals(4, options.getAdapter().getCount());
        shadowOf(options).performItemClick(3); // 未读消息
        assertFalse(popup.isShowing());
        assertEquals("未读消息", ((TextView) home.findViewById(R.id.message_text_allMessage)).getText().toString());
        assertEquals(10, list.getAdapter().getCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(0, ((MessageBean) list.getAdapter().getItem(i)).getMsstatus());
        }
        home.findViewById(R.id.message_text_allMessage).performClick();
        options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow);
        shadowOf(options).performItemClick(1); // 公告消息
        assertEquals("消息24", ((MessageBean) list.getAdapter().getItem(0)).getMstext());
        assertEquals("● 公告消息", rowType(list, 1));

        home.findViewById(R.id.message_text_markRead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals(0, new MessageStorage().getUnreadMessageCount());
        assertEquals("公告消息", rowType(list, 1));

        home.findViewById(R.id.header_img_home).performClick();
        MessageSettingActivity setting = startNext(MessageSettingActivity.class);
        ((CheckBox) setting.findViewById(R.id.message_setting_sound)).performClick();
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences(MessageSettingActivity.PREFS, Context.MODE_PRIVATE)
                .getBoolean(MessageSettingActivity.KEY_SOUND, true));
        assertTrue(((CheckBox) setting.findViewById(R.id.message_setting_notice)).isChecked());
    }

    private static String rowType(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.item_message_type)).getText().toString();
    }

    @Test
    public void noStoredMessagesShowTheEmptyViewAndAPullDownThenFindsNewOnes() {
        HomePageActivty home = login("lisi", "123456");
        assertEquals("没有找到符合条件的消息", ((TextView) home.findViewById(R.id.tv_norecord)).getText().toString());
        store(2);
        PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.message_pulllistview);
        swipe(pull, 100, 400);
        assertEquals(2, pull.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void aMessageTheServerHoldsArrivesThroughThePushService() {
        store(1);
        HomePageActivty home = login("lisi", "123456");
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TempletApplication.pushServiceClassName, push.getComponent().getClassName());
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        waitFor(() -> new MessageStorage().getUnreadMessageCount() == 2);
        assertNull(server.store().messages.get(2002)); // delivered once

        PullToRefreshListView pull = (PullToRefreshListView) home.findViewById(R.id.message_pulllistview);
        ListView list = pull.getRefreshableView();
        assertEquals(1, list.getAdapter().getCount());
        swipe(pull, 100, 400); // the user pulls the list down to refresh it
        assertEquals(2, list.getAdapter().getCount());
        MessageBean arrived = (MessageBean) list.getAdapter().getItem(0);
        assertEquals("订单20260105001已审核", arrived.getMstext());
        assertEquals("20260105001", arrived.getSheetId());
        NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(nm).size() == 1); // notified per the message settings

        // a message that comes later is pulled while the home runs; with 单据消息 off it is stored, not notified
        RuntimeEnvironment.getApplication().getSharedPreferences(MessageSettingActivity.PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(MessageSettingActivity.KEY_NOTICE, false).commit();
        server.store().holdMessage(2002, 2, "订单20260106001已审核", 20260106001L, 2, "2026-01-06 10:20:00");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> new MessageStorage().getUnreadMessageCount() == 3);
        swipe(pull, 100, 400);
        assertEquals("订单20260106001已审核", ((MessageBean) list.getAdapter().getItem(0)).getMstext());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).size());
    }
}
