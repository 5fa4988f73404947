package com.torvodor.yoop.zdbvender.business.carsale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.attachment.BrowseAttachmentActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.SaleDetailsActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.terminal.UntreatedGoodsActivity;
import com.torvodor.yoop.zdbvender.business.upload_photo.UploadPhotoService;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import backend.StoreVisitRpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 未处理商品: from the store menu's 车销 group the store's untreated goods are sold from the car stock,
 * with a photo taken as attachment; the order leaves the car stock, is listed in 车销单, and the photo
 * waits in 待处理照片 until it is uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the program runs: a kept photo is decoded from its file
public class UntreatedGoodsTest extends CarSaleTestBase {

    private static StoreMenuActivity menu(int storeId, String name) {
        MapBean bean = new MapBean();
        bean.setStoreId(storeId);
        bean.setStoreName(name);
        bean.setSource(1);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreMenuActivity.class).putExtra("MapBean", (Parcelable) bean);
        return Robolectric.buildActivity(StoreMenuActivity.class, i).setup().get();
    }

    /** Waits for the untreated count in the 车销 group, then taps that entry. */
    private static void tapUntreated(StoreMenuActivity menu, String entry) {
        GridView cx = (GridView) menu.findViewById(R.id.act_storemenu_gv_cx);
        waitFor(() -> entry.equals(cx.getItemAtPosition(1)));
        cx.performItemClick(null, 1, 1);
    }

    @Test
    public void sellsTheStoresUntreatedGoodsFromTheCarStock() throws Exception {
        login("zhangsan", "123456");
        tapUntreated(menu(3002, "湖滨超市"), "未处理商品(0)");
        assertEquals("没有未处理的商品!", ShadowToast.getTextOfLatestToast());

        tapUntreated(menu(3001, "西湖便利店"), "未处理商品(2)");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<UntreatedGoodsActivity> c = Robolectric.buildActivity(UntreatedGoodsActivity.class, opened).setup();
        UntreatedGoodsActivity a = c.get();
        View page = a.getWindow().getDecorView();
        waitFor(() -> ((ListView) a.findViewById(R.id.untreatedgoods_listview)).getCount() == 2);
        assertEquals("未处理商品", text(page, R.id.new_header_title));
        assertEquals("种类数:2", text(page, R.id.untreatedgoods_bottom_text_count));
        assertEquals("¥24.00", text(page, R.id.tv_amount_value));
        ((EditText) a.findViewById(R.id.et_payed_input_value)).setText("10");
        assertEquals("¥14.00", text(page, R.id.tv_owned_value));
        ((EditText) a.findViewById(R.id.untreatedgoods_edit_note)).setText("送货");

        a.findViewById(R.id.ordergoodsconfirm_storeinfo_rellayout_appendix).performClick();
        BrowseAttachmentActivity attach = startNext(BrowseAttachmentActivity.class);
        View take = ((ViewGroup) ((ViewGroup) attach.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        take.performClick();
        Intent camera = shadowOf(attach).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        for (int i = 0; i < 2; i++) { // a second photo, taken by mistake, is deleted again
            shadowOf(attach).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        }
        ViewGroup kept = (ViewGroup) ((ViewGroup) ((ViewGroup) attach.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertEquals(4, kept.getChildCount()); // each photo drawn, with its 删除
        assertNotNull(((ImageView) kept.getChildAt(2)).getDrawable());
        assertEquals("删除", ((TextView) kept.getChildAt(3)).getText().toString());
        kept.getChildAt(3).performClick();
        assertEquals(2, kept.getChildCount());
        c.pause().resume();
        assertEquals("共1张照片", text(page, R.id.ordergoodsconfirm_storeinfo_text_appendix));
        PendingPhotosActivity.start(a, 3001);
        PendingPhotosActivity pending = startNext(PendingPhotosActivity.class);
        assertEquals(1, ((ListView) pending.findViewById(R.id.pending_photos_list)).getCount());

        Store store = server.store();
        int orders = store.carSaleOrders.size();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        a.findViewById(R.id.untreatedgoods_bottom_text_gonext).performClick();
        waitFor(a::isFinishing);
        Store.CarSaleOrder o = store.carSaleOrders.get(orders);
        assertEquals(3001, o.storeId);
        assertEquals("送货", o.notes);
        assertEquals(18.0, store.carStocks.get(5).goods.get(4001), 0);
        assertEquals(8.0, store.carStocks.get(5).goods.get(4003), 0);
        assertEquals(10.0, store.receipts.get(store.receipts.size() - 1).value, 0);

        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadPhotoService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadPhotoService.class, upload).create().startCommand(0, 1);
        StoreTakeHelper photos = new StoreTakeHelper(a);
        waitFor(() -> photos.getAllTakeData("1001", "2001").get(0).getStatus() == 6); // uploaded: no longer pending
        assertEquals(3001, StoreVisitRpc.photos(store).get(0).storeId);

        MySaleActivity sales = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        ListView rows = list(sales, R.id.record_pulllistview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3 && laidOut(sales, rows).getChildCount() == 3);
        assertEquals("单号：" + o.sheetId, text(rows.getChildAt(0), R.id.sale_id));
        rows.performItemClick(null, 0, 0);
        SaleDetailsActivity details = startNext(SaleDetailsActivity.class);
        waitFor(() -> "共1张照片".equals(text(details.getWindow().getDecorView(), R.id.orderdetails_choosedistributor_appendix_text)));
        details.findViewById(R.id.orderdetails_rellayout_appendix).performClick();
        View shown = startNext(BrowseAttachmentActivity.class).getWindow().getDecorView();
        ViewGroup content = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("附件\n" + server.url() + "common/attachment?n=0", ((TextView) content.getChildAt(0)).getText().toString());
        ImageView picture = (ImageView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        waitFor(() -> picture.getDrawable() != null); // the uploaded photo is drawn
    }
}
