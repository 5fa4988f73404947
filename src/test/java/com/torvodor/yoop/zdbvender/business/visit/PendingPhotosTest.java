package com.torvodor.yoop.zdbvender.business.visit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.StoreVisitRpc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 待处理照片: the photos not uploaded yet, of all stores or one; uploading sends them and marks them done. */
@RunWith(RobolectricTestRunner.class)
public class PendingPhotosTest extends HomeTestBase {

    private static void photo(SQLiteDatabase db, String busid, int storeId, String storeName, int status, String content) throws Exception {
        File file = File.createTempFile("photo" + busid, ".jpg");
        Files.write(file.toPath(), content.getBytes("UTF-8"));
        ContentValues v = new ContentValues();
        v.put("busid", busid);
        v.put("eid", Session.instance().getUser().getEid());
        v.put("userid", Session.instance().getUser().getUserId());
        v.put("coeid", storeId);
        v.put("storename", storeName);
        v.put("photodate", "2026-01-05 09:3" + busid.length());
        v.put("fileurl", file.getPath());
        v.put("status", status);
        v.put("notes", "陈列");
        db.insert("t_bus_visitphoto", null, v);
    }

    private static PendingPhotosActivity open(HomePageActivty home, int storeId) {
        PendingPhotosActivity.start(home, storeId);
        return startNext(PendingPhotosActivity.class);
    }

    @Test
    public void pendingPhotosAreListedAndUploaded() throws Exception {
        HomePageActivty home = login("zhangsan", "123456");
        SQLiteDatabase db = new SqliteDataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        photo(db, "p1", 3001, "西湖便利店", 0, "shelf-1");
        photo(db, "p22", 3002, "湖滨超市", 0, "shelf-2");
        photo(db, "p333", 3001, "西湖便利店", 6, "done");

        PendingPhotosActivity one = open(home, 3001);
        assertEquals(1, ((ListView) one.findViewById(R.id.pending_photos_list)).getCount());

        PendingPhotosActivity all = open(home, -1);
        ListView list = (ListView) all.findViewById(R.id.pending_photos_list);
        assertEquals(2, list.getCount());
        assertEquals("西湖便利店  2026-01-05 09:32\n陈列", list.getAdapter().getItem(0).toString());
        all.findViewById(R.id.pending_photos_upload).performClick();
        waitFor(() -> all.findViewById(R.id.pending_photos_empty).getVisibility() == View.VISIBLE);

        List<StoreVisitRpc.Photo> sent = StoreVisitRpc.photos(server.store());
        assertEquals(2, sent.size());
        assertEquals(3001, sent.get(0).storeId);
        assertArrayEquals("shelf-2".getBytes("UTF-8"), sent.get(1).data);
        for (VisitPhotoBean p : new StoreTakeHelper(all).getAllTakeData(String.valueOf(Session.instance().getUser().getEid()), "2001")) {
            assertEquals(6, p.getStatus());
        }
    }
}
