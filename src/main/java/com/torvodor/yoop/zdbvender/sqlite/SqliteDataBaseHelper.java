/*
 * Creates and migrates the local SQLite schema for cached orders, order lines, charges,
 * promotions, visit photos, an operation-time record and server site info. onCreate builds a fresh
 * database by dropping and creating the main tables, then replays upgrade steps 4 to 22 through
 * onUpgrade, so new and upgraded databases share one set of migrations. onUpgrade walks each
 * version after the old one through a switch. Most steps are ADD COLUMN statements whose failures
 * are ignored; a few drop and recreate tables, or copy rows through a renamed temporary table.
 * Table SQL comes from get* builders that return a drop for type 1 and a create for type 0, so
 * callers run 1 before 0.
 */
package com.torvodor.yoop.zdbvender.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteAbortException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.commonutils.DeviceUtil;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.common.util.PictureUtil;
import com.torvodor.zdb.common.storage.entity.PictureInfo;
import com.torvodor.zdb.common.storage.entity.ServerInfo;
import com.zdb.msg_client.message.sqlite.SqliteHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 供应商业务sql数据库创建、升级
 */
public class SqliteDataBaseHelper extends SqliteHelper {

	//数据库版本号
	private static final int VERSION = 23;

	//数据库名称
	private static final String DATABASE_NAME = "vender_bussiness.db";

    /**
     * Log tag used by the get* table builders when they return a create statement.
     */
    private final String TAG = "SqliteDataBaseHelper";
    /**
     * 用于获取设备IMEI
     */
    private Context context;

	/**
	 * Stores context before getWritableDatabase is called below, in case opening runs the create
	 * path, which reads context in CreatePictureTable to fill each copied photo's deviceid with
	 * the device IMEI.
	 */
	public SqliteDataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
		this.context=context;
		// Write-ahead logging is turned on only when SDK_INT is above 11, so devices at API 11 or
		// below skip it.
		if(Build.VERSION.SDK_INT>11){//API11 方法
			getWritableDatabase().enableWriteAheadLogging();
		}
	}

	/**
	 * Builds every table inside one transaction. Each get* pair runs the drop (1) before the
	 * create (0), because the creates have no if-not-exists clause and would throw on a table that
	 * already exists. Only SQLiteAbortException is caught. Any other exception leaves the
	 * transaction unmarked, so endTransaction rolls the work back and the exception passes on to
	 * the caller.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
        System.out.println("------SQLiteDatabase--onCreate--------");
		try {
			db.beginTransaction();

			//照片记录表
			CreatePictureTable(db);
			//每次操作时间纪录表
			createRecordOprationTable(db);
			//订单主表
			db.execSQL(getOrderCache(1));
			db.execSQL(getOrderCache(0));
			//订单明细表
			db.execSQL(getOrderDetailCache(1));
			db.execSQL(getOrderDetailCache(0));
			//订单费用明细表
			db.execSQL(getChargeCache(1));
			db.execSQL(getChargeCache(0));
			//主站信息表
			db.execSQL(getSinteInfo(1));
			db.execSQL(getSinteInfo(0));

			//版本10  促销规则表
			db.execSQL(getVenPromDiscruleCache(1));
			db.execSQL(getVenPromDiscruleCache(0));
			//版本10 组+ 组合促销商品表
			db.execSQL(getVenPromGoodsCache(1));
			db.execSQL(getVenPromGoodsCache(0));

			// Starting from 3 makes onUpgrade begin at step 4, so steps 2 and 3 do not drop and
			// recreate the order and site tables that were just made above.
			int necessary_version = 3;//必须版本
			// Runs steps 4 through 22 over the tables just created, redoing the creates of steps
			// 7, 9 and 10. Step 12 cuts t_bus_ordercache back to its version-11 columns, and
			// steps 13, 17, 20, 21 and 22 add the rest back, so the cases must stay in this order.
			onUpgrade(db,necessary_version,22);
			// Copies the server entries into t_sys_siteinfo once. Step 3, which does the same copy
			// on upgrade, is not reached from here because the replay starts at step 4.
			translateSiteInfoData(db);//转存主站信息

			// The create is marked for commit only after every step above has returned without
			// throwing.
			db.setTransactionSuccessful();
		}catch (SQLiteAbortException e){
			e.printStackTrace();
		}finally {
			// endTransaction commits if the transaction was marked successful, and rolls back
			// otherwise.
			db.endTransaction();
		}

	}

	/**
	 * Applies schema steps one version at a time, from oldVersion + 1 through newVersion. onCreate
	 * also calls it with 3 and 22. If oldVersion is at or above newVersion, no step runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
		System.out.println("--------onUpgrade--------");

			// The loop starts just after oldVersion, so only the steps above it run. The ADD
			// COLUMN steps swallow their exceptions, so a column that already exists does not stop
			// the loop. The drop-then-create steps (2, 3, 7, 9, 10) rebuild their tables when
			// their step runs. Versions 1, 8, 14, 15 and 23 have no step.
			for (int versionN = oldVersion + 1; versionN <= newVersion; versionN++) {
				switch (versionN) {
					case 2:
						// Drops and recreates both order tables with the current full column
						// lists, emptying them. The ADD COLUMN steps that follow
						// then fail quietly for columns already present.
						db.execSQL(getOrderCache(1));
						db.execSQL(getOrderCache(0));
						db.execSQL(getOrderDetailCache(1));
						db.execSQL(getOrderDetailCache(0));
						break;
					// Rebuilds t_sys_siteinfo empty and refills it from the stored ServerInfo
					// entries. The table has no key, so running this copy twice would leave
					// duplicate rows.
					case 3:
						//主站信息表
						db.execSQL(getSinteInfo(1));
						db.execSQL(getSinteInfo(0));
						translateSiteInfoData(db);
						break;
					// Both helpers are passed VERSION, which is 23, and each one acts only when
					// given 4, so with the current constant this step changes nothing.
					case 4:
						//修改图片记录表
						alterPictureTable(db, VERSION);
						//修改订单主表
						alterOrderCache(db, VERSION);
						break;
					// alterOrderDetailCache is passed VERSION and acts only when given 5, so it
					// does nothing here. The photo columns and t_opration_record are still added,
					// and the latter uses if not exists, so a repeat is harmless.
					case 5:
						//修改订单明细表
						alterOrderDetailCache(db, VERSION);
						//修改图片记录表alterNewPictureTable
						alterNewPictureTable(db);
						//每次操作时间纪录表
						createRecordOprationTable(db);
						break;
					// linenum is already in the current order-line create statement, so on a fresh
					// database this ADD COLUMN fails and the failure is ignored.
					case 6:
						//修改订单明细表alterOrderdetailcacheTable
						alterOrderdetailcacheTable(db);
						break;
					// Any cached charge rows are lost on this step, because the table is dropped
					// before it is created again.
					case 7://版本7 升级表t_bus_charge_cache
						//先删除再新建
						db.execSQL(getChargeCache(1));
						db.execSQL(getChargeCache(0));
						break;
					// Any cached order lines are dropped together with the table.
					case 9://版本9 重建订单明细表
						db.execSQL(getOrderDetailCache(1));
						db.execSQL(getOrderDetailCache(0));
						break;
					// On upgrade, the two promotion tables are created here. Later, only step 19
					// changes the rule table.
					case 10://版本10
						//促销规则表
						db.execSQL(getVenPromDiscruleCache(1));
						db.execSQL(getVenPromDiscruleCache(0));
						//组+ 组合促销商品表
						db.execSQL(getVenPromGoodsCache(1));
						db.execSQL(getVenPromGoodsCache(0));
						break;
					// On a fresh database every column in this step already exists from the create
					// statements, so each ADD COLUMN fails quietly. On an older database it adds
					// the promotion totals, havprom and the charge batchid.
					case 11://版本11  修改t_bus_ordercache、t_bus_orderdetailcache与t_bus_charge_cache
						alterTableByVer11(db);
						break;
					// Must run after step 11, because its copy selects giftqty, promqty and
					// prommoney from the old table.
					case 12://版本12  重建t_bus_ordercache
						alterTableByVer12(db);
						break;
					case 13://版本13  修改t_bus_ordercache(添加账期)
						alterTableByVer13(db);
						break;
					case 16://版本16   修改t_bus_orderdetailcache(添加安全天数、生产日期、品检照片上传地址)
						alterTableByVer16(db);
						break;
					case 17://版本17   修改t_bus_ordercache(退货、调拨相关属性)
						alterTableByVer17(db);
						break;
					// phototype, phototitle, username and phototypestr are in no create statement,
					// so t_bus_visitphoto gets them only through this step, both on upgrade and on
					// a fresh create.
					case 18://版本18   修改t_bus_visitphoto(照片类型相关字段)
						alterTableByVer18(db);
						break;
					// Every column added from this step through step 22 is missing from the create
					// statements, so a fresh database gets them only because onCreate replays the
					// steps up to 22.
					case 19://版本19   修改t_bus_ven_prom_discrule_cache(促销折扣)
						alterTableByVer19(db);
						break;
					case 20://版本20   修改t_bus_ordercache(送货方式)
						alterTableByVer20(db);
						break;
					case 21://版本21   修改t_bus_ordercache(销售类型)
						alterTableByVer21(db);
						break;
					case 22://版本22   修改t_bus_ordercache(添加订单生产日期范围)
						alterTableByVer22(db);
						break;
					default:
						break;
				}
			}
	}

	/**
	 * 版本22(添加订单生产日期范围)
	 * @param db
	 */
	private void alterTableByVer22(SQLiteDatabase db) {
		// Each ADD COLUMN sits in its own try, so a column that already exists does not stop the
		// next one. Only the first failure is printed; the other three are dropped silently.
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN bprodate varchar(128)");
		}catch (Exception e){
            System.out.println("-----Exception-----"+e.getMessage());
		}try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN eprodate varchar(128)");
		}catch (Exception e){
		}try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN bprodate varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN eprodate varchar(128)");
		}catch (Exception e){
		}
	}

	/**
	 * 版本21(添加销售类型)
	 * @param db
	 */
	private void alterTableByVer21(SQLiteDatabase db) {
		// replenishmentgoods goes on the order-line table, not the order table. Like the others,
		// it is skipped silently if the column is already there.
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN saletype int");
		}catch (Exception e){
            System.out.println("-----Exception-----"+e.getMessage());
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN saletypename varchar(128)");
		}catch (Exception e){
		}try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN replenishmentgoods int");
		}catch (Exception e){
		}
	}

	/**
	 * 版本20(添加送货方式)
	 * @param db
     */
	private void alterTableByVer20(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN sendtype int");
		}catch (Exception e){
            System.out.println("-----Exception-----"+e.getMessage());
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN sendtypename varchar(128)");
		}catch (Exception e){
		}
	}

	/**
	 * Only this step adds rebateflag to the promotion rule table. A failure, such as the column
	 * already existing, is ignored.
	 */
	private void alterTableByVer19(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_ven_prom_discrule_cache ADD COLUMN rebateflag int");
		}catch (Exception e){
		}
	}

	/**
	 * Adds the four photo-type columns one by one. Each failure is caught separately so the rest
	 * still run, and only the first failure is printed.
	 */
	private void alterTableByVer18(SQLiteDatabase db) {
        System.out.println("----------alterTableByVer18-------");
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN phototype int");
		}catch (Exception e){
            System.out.println("----------Exception-------"+e.getMessage());
		}
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN phototitle varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN username varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN phototypestr varchar(128)");
		}catch (Exception e){
		}
	}

	/**
	 * Adds nine t_bus_ordercache columns. On the onCreate path all nine were in the create
	 * statement but were cut by step 12, so these calls succeed again.
	 */
	private void alterTableByVer17(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN returntype int");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN returnname varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN transfercustid bigint");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN transfername varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN deptid int");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN deptname varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN safepercent decimal(12,2)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN defermark int");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN discvalue decimal(12,2)");
		}catch (Exception e){
		}
	}

	/**
	 * safeday, producedate and attacphotourl are in the current order-line create statement, so on
	 * a table built from it these calls fail and are ignored. They take effect only where the
	 * order-line table was built without them.
	 */
	private void alterTableByVer16(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN safeday int");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN producedate varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN attacphotourl varchar(128)");
		}catch (Exception e){
		}
	}

	/**
	 * Adds cyclecode, cyclename and acctperiod after step 12 has rebuilt t_bus_ordercache without
	 * them.
	 */
	private void alterTableByVer13(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN cyclecode varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN cyclename varchar(128)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN acctperiod int");
		}catch (Exception e){
		}
	}

	/**
	 * Rebuilds t_bus_ordercache with a fixed 21-column layout: rename the old table, create the
	 * new one, copy those 21 columns across, then drop the renamed table. Every other column of
	 * the old table is gone afterwards, together with its data. Example: upgrading from 11 to 12
	 * keeps giftqty from step 11, while on the onCreate path cyclecode, returntype and the rest
	 * are cut here and added back by steps 13 and 17.
	 */
	private void alterTableByVer12(SQLiteDatabase db) {
		try {
			// If any statement throws, the exception is printed and endTransaction runs without
			// setTransactionSuccessful, so none of the rename, create, copy or drop is committed.
			db.beginTransaction();

			// Renaming first frees the table name for the new create while keeping the rows
			// readable for the copy.
			db.execSQL("ALTER TABLE t_bus_ordercache RENAME TO tmp_t_bus_ordercache;");
			String old_ordercache_sql = "create table t_bus_ordercache (sheetid bigint,eid int,userid int,storeid bigint,storename varchar(128),"
					+ "contact varchar(32),contacttele varchar(32),storeaddress varchar(128),goodsqty int,ordervalue decimal(12,2),"
					+ "disposedate varchar(20),stockid int,stockname varchar(128),agentmode int,agenteid bigint,"
					+ "agentename varchar(128),notes varchar(128),ordertype int,giftqty decimal(12,2),promqty decimal(12,2),"
					+ "prommoney decimal(12,2),"
					+ "primary key(sheetid))";
			db.execSQL(old_ordercache_sql);
			// The SELECT names every copied column, so the old table must already have giftqty,
			// promqty and prommoney from step 11, or the copy throws and the step is rolled back.
			db.execSQL("INSERT INTO t_bus_ordercache(sheetid,eid,userid, storeid, storename, contact, contacttele, storeaddress, goodsqty, ordervalue, disposedate, stockid, stockname, agentmode, agenteid, agentename, notes, ordertype, giftqty, promqty, prommoney)"
					+ " SELECT sheetid,eid,userid, storeid, storename, contact, contacttele, storeaddress, goodsqty, ordervalue, disposedate, stockid, stockname, agentmode, agenteid, agentename, notes, ordertype, giftqty, promqty, prommoney "
					+ " FROM tmp_t_bus_ordercache");

			// The renamed table is dropped only after the copy, so the rows sit in one table or
			// the other at every point.
			db.execSQL("DROP TABLE tmp_t_bus_ordercache;");

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	private void alterTableByVer11(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN giftqty decimal(12,2)");
		}catch (Exception e){
		}

		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN promqty decimal(12,2)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_ordercache ADD COLUMN prommoney decimal(12,2)");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN havprom int");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_charge_cache ADD COLUMN batchid varchar(128)");
		}catch (Exception e){
		}
	}

	/**
	 * Adds linenum to order lines. A failure, such as the column already existing, is ignored.
	 */
	private void alterOrderdetailcacheTable(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_orderdetailcache ADD COLUMN linenum int");
		}catch (Exception e){
		}
	}

	/**
	 * Adds the sheet, type and checked columns to t_bus_visitphoto, then sets sheetid and type to
	 * 0 on every row. On a fresh database CreatePictureTable already made these columns, so the
	 * ADD COLUMN calls fail quietly, and the update turns the copied photos' unset sheetid and
	 * type into 0.
	 */
	private void alterNewPictureTable(SQLiteDatabase db) {
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN sheetid bigint");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN local_sheetid bigint");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN type int");
		}catch (Exception e){
		}
		try{
			db.execSQL("ALTER TABLE t_bus_visitphoto ADD COLUMN checked int");
		}catch (Exception e){
		}

		// The update has no WHERE clause, so it overwrites sheetid and type on all rows, including
		// rows that already held values.
		try{
			db.execSQL("update t_bus_visitphoto set sheetid=?,type=?",new Object[]{0,0});
		}catch (Exception e){
		}
	}

	/**
	 * 创建图片记录表，并把旧的图片信息转存到表中
	 * @param db
	 */
	private void CreatePictureTable(SQLiteDatabase db) {
		//照片记录表
		String create_sql = "create table if not exists t_bus_visitphoto (busid varchar(30),deviceid varchar(30),eid int,"
				+ "routeldid int,coeid bigint,storename varchar(128),userid int,photodate varchar(20),fileurl varchar(128),"
				+ "picurl varchar(128),status int,notes nvarchar(64),sheetid bigint,local_sheetid bigint,type int,checked int,"
				+ "primary key(busid))";
		// With if not exists, a table that already exists keeps its rows, and the copy below still
		// inserts into it.
		db.execSQL(create_sql);

		// Copies the records returned by PictureUtil.getAllDBpictureInfos(). A null or empty list
		// skips the copy.
		List<PictureInfo> old_pictures = PictureUtil.getAllDBpictureInfos();
		if(old_pictures!=null && old_pictures.size()!=0){
			String insert_sql =  "insert into t_bus_visitphoto(busid,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,"
					+ "picurl,status,notes) values(?,?,?,?,?,?,?,?,?,?,?,?)" ;
			long busid = System.currentTimeMillis();
			for (PictureInfo info : old_pictures) {
				String picOwner=info.getPicOwner();//格式: userid@eid

				int eid = -1;
				int userid = -1;
				// Records whose owner is empty or has no '@' are skipped and never inserted. The
				// part before '@' becomes userid and the part after it eid, so "12@305" gives
				// userid 12 and eid 305. Once a part fails to parse, the values from that point
				// stay at -1: "12@x" gives userid 12 and eid -1, and "@7" gives -1 for both.
				if (!TextUtils.isEmpty(picOwner)&&picOwner.contains("@")) {
					try {
						userid = Integer.valueOf(picOwner.split("@")[0]);
						eid = Integer.valueOf(picOwner.split("@")[1]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					// getPicTime is read as epoch milliseconds and stored in photodate as a
					// yyyy-MM-dd HH:mm:ss string.
					String picTime = DateUtil.dateToString(new Date(info.getPicTime()), "yyyy-MM-dd HH:mm:ss");
					// busid, the primary key, counts up from the time in milliseconds when the copy
					// began, so each record gets its own value. The
					// same URL fills both fileurl and picurl, and routeldid is always 0.
					db.execSQL(insert_sql,new Object[]{ busid++,
							DeviceUtil.getDeviceIMEI(context),eid,
							0,info.getRefId(), info.getRefName(), userid, picTime,
							info.getPicUrl(), info.getPicUrl(), info.getPicStatus(), info.getPicMemo() });
				}
			}
		}
	}

	//版本4 重建图片记录表
	private void alterPictureTable(SQLiteDatabase db, int version) {
		// Acts only when version is exactly 4. It reads every photo row into VisitPhotoBean
		// objects, drops t_bus_visitphoto, recreates it with the 12-column layout that has no
		// sheet or type columns, and inserts the saved rows back.
		if(version ==4){
			List<VisitPhotoBean> list_vpb = new ArrayList<VisitPhotoBean>();
			try{
				String sql = "select busid as _id,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,status,notes from t_bus_visitphoto";
				Cursor cursor = db.rawQuery(sql, null);
				while (cursor.moveToNext()) {
					VisitPhotoBean visitPhotoBean = new VisitPhotoBean();
					// busid is read through the alias _id and kept as a string, matching the
					// varchar key.
					String busid = cursor.getString(cursor.getColumnIndex("_id"));
					String deviceid = cursor.getString(cursor.getColumnIndex("deviceid"));
					int meid = cursor.getInt(cursor.getColumnIndex("eid"));
					int routeldid = cursor.getInt(cursor.getColumnIndex("routeldid"));
					long mcoeid = cursor.getLong(cursor.getColumnIndex("coeid"));
					String storename = cursor.getString(cursor.getColumnIndex("storename"));
					String photodate = cursor.getString(cursor.getColumnIndex("photodate"));
					String fileurl = cursor.getString(cursor.getColumnIndex("fileurl"));
					int status = cursor.getInt(cursor.getColumnIndex("status"));
					String notes = cursor.getString(cursor.getColumnIndex("notes"));
					int userid = cursor.getInt(cursor.getColumnIndex("userid"));

					visitPhotoBean.setBusid(busid);
					visitPhotoBean.setDeviceId(deviceid);
					visitPhotoBean.setEid(meid);
					visitPhotoBean.setRouteldId(routeldid);
					visitPhotoBean.setCoEid(mcoeid);
					visitPhotoBean.setStoreName(storename);
					visitPhotoBean.setPhotoDate(photodate);
					visitPhotoBean.setFileUrl(fileurl);
					visitPhotoBean.setStatus(status);
					visitPhotoBean.setNotes(notes);
					visitPhotoBean.setUserId(userid);

					list_vpb.add(visitPhotoBean);
				}
				cursor.close();
			}catch (Exception e){
				e.printStackTrace();
				Log.e("SqliteDataBaseHelper", e.toString());
			}

			// The drop runs even when the read above failed, so only the rows collected before the
			// failure are put back.
			String dropSql = "drop table t_bus_visitphoto";
			db.execSQL(dropSql);
			String createsql ="create table if not exists t_bus_visitphoto (busid varchar(30),deviceid varchar(30),eid int,"
					+ "routeldid int,coeid bigint,storename varchar(128),userid int,photodate varchar(20),fileurl varchar(128),"
					+ "picurl varchar(128),status int,notes nvarchar(64),primary key(busid))";
			db.execSQL(createsql);
			if(list_vpb!=null && list_vpb.size() > 0){
				for (VisitPhotoBean visitPhotoBean : list_vpb) {
					String insertSql = "insert into t_bus_visitphoto(busid,deviceid,eid,routeldid,coeid,storename,userid,photodate,fileurl,"
							+ "status,notes) values(?,?,?,?,?,?,?,?,?,?,?)";
					db.execSQL(insertSql,new Object[]{visitPhotoBean.getBusid(),
							visitPhotoBean.getDeviceId(),visitPhotoBean.getEid(), visitPhotoBean.getRouteldId(), visitPhotoBean.getCoEid(),
							visitPhotoBean.getStoreName(),visitPhotoBean.getUserId(),
							visitPhotoBean.getPhotoDate(),visitPhotoBean.getFileUrl(),visitPhotoBean.getStatus(), visitPhotoBean.getNotes() });
				}
			}
		}
	}

	//记录每次操作时间纪录表
	private void createRecordOprationTable(SQLiteDatabase db) {
        //记录每次操作时间纪录表
		String sql1 = "create table if not exists t_opration_record (recordtime varchar(64),recordtype varchar(64),frequency int,path varchar(128), primary key(recordtype))";
		db.execSQL(sql1);
	}

    /**
     * Returns the create statement for type 0, the drop for type 1 and an empty string for any
     * other type. The create holds the columns from steps 11, 13 and 17, but not sendtype,
     * saletype or the production-date range, which only steps 20 to 22 add.
     */
    private String getOrderCache(int type) {
        String sql="";

        if(type==0){
            Log.d(TAG,"建立缓存表");
            sql = "create table t_bus_ordercache (sheetid bigint,eid int,userid int,storeid bigint,storename varchar(128)," +
                    "contact varchar(32),contacttele varchar(32),storeaddress varchar(128),goodsqty int,ordervalue decimal(12,2)," +
                    "disposedate varchar(20),stockid int,stockname varchar(128),agentmode int,agenteid bigint," +
                    "agentename varchar(128),notes varchar(128),ordertype int,giftqty decimal(12,2),promqty decimal(12,2)," +
                    "prommoney decimal(12,2),"+
					"cyclecode varchar(128),cyclename varchar(128),acctperiod int,"+ //账期相关字段
					"returntype int,returnname varchar(128),"+  //退货相关字段
					"transfercustid bigint,transfername varchar(128),deptid int,deptname varchar(128),"+ //调拨相关字段
					"safepercent decimal(12,2),defermark int,discvalue decimal(12,2),"+ //其他字段
					"primary key(sheetid))";
        }else if(type==1){
            sql = "drop table if exists t_bus_ordercache";
        }

        return sql;
    }

    //订单主表升级
    private void alterOrderCache(SQLiteDatabase db, int version) {
        // Acts only when version is exactly 4. It copies the 18 base columns of every order into
        // OrderCacheBean objects, drops t_bus_ordercache, recreates it with those 18 columns keyed
        // on sheetid, and reinserts the rows.
        if(version ==4 ){
            List<OrderCacheBean> list_ocb = new ArrayList<OrderCacheBean>();
            try{
                StringBuffer sql_order = new StringBuffer();
                sql_order.append("select sheetid as _id,eid,userid,storeid,storename,goodsqty,ordervalue,disposedate,stockid,stockname," +
                        "contact,contacttele,storeaddress,agentmode,agenteid,agentename,notes,ordertype from t_bus_ordercache ");
                Cursor cursor_order = db.rawQuery(sql_order.toString(), null);
                while (cursor_order.moveToNext()) {
                    long sheetid = cursor_order.getLong(cursor_order.getColumnIndex("_id"));//业务单据号
                    int myeid = cursor_order.getInt(cursor_order.getColumnIndex("eid"));//我司
                    int userid = cursor_order.getInt(cursor_order.getColumnIndex("userid"));//用户
                    long storeid = cursor_order.getLong(cursor_order.getColumnIndex("storeid"));//下单店铺的id
                    String storename = cursor_order.getString(cursor_order.getColumnIndex("storename"));//下单店铺名称
                    String contact = cursor_order.getString(cursor_order.getColumnIndex("contact"));//联系人
                    String contacttele = cursor_order.getString(cursor_order.getColumnIndex("contacttele"));//联系电话
                    String storeaddress = cursor_order.getString(cursor_order.getColumnIndex("storeaddress"));//下单地址
                    int goodsqty = cursor_order.getInt(cursor_order.getColumnIndex("goodsqty"));//商品数量
                    double ordervalue = cursor_order.getDouble(cursor_order.getColumnIndex("ordervalue"));//价格和
                    String disposedate = cursor_order.getString(cursor_order.getColumnIndex("disposedate"));
                    int stockid = cursor_order.getInt(cursor_order.getColumnIndex("stockid"));
                    String stockname = cursor_order.getString(cursor_order.getColumnIndex("stockname"));
                    int agentmode = cursor_order.getInt(cursor_order.getColumnIndex("agentmode"));//代下单类型
                    int agenteid = cursor_order.getInt(cursor_order.getColumnIndex("agenteid"));//代下单人id
                    String agentename = cursor_order.getString(cursor_order.getColumnIndex("agentename"));//代下单人名称
                    String notes = cursor_order.getString(cursor_order.getColumnIndex("notes"));//备注
                    int ordertype = cursor_order.getInt(cursor_order.getColumnIndex("ordertype"));//订单类型

                    OrderCacheBean orderCacheBean = new OrderCacheBean();
                    orderCacheBean.setSheetId(sheetid);
                    orderCacheBean.setEid(myeid);
                    orderCacheBean.setUserId(userid);
                    orderCacheBean.setStoreId(storeid);
                    orderCacheBean.setStoreName(storename);
                    orderCacheBean.setContact(contact);
                    orderCacheBean.setContactTele(contacttele);
                    orderCacheBean.setStoreAddress(storeaddress);
                    orderCacheBean.setGoodsQty(goodsqty);
                    orderCacheBean.setOrderValue(ordervalue);
                    orderCacheBean.setDisposeDate(disposedate);
                    orderCacheBean.setStockId(stockid);
                    orderCacheBean.setStockName(stockname);
                    orderCacheBean.setAgentMode(agentmode);
                    orderCacheBean.setAgenteId(agenteid);
                    orderCacheBean.setAgenteName(agentename);
                    orderCacheBean.setNotes(notes);
                    orderCacheBean.setOrderType(ordertype);

                    list_ocb.add(orderCacheBean);
                }
                cursor_order.close();

            }catch (Exception e){
                e.printStackTrace();
                Log.e("SqliteDataBaseHelper", e.toString());
            }

            // As with the photo table, the drop runs even after a failed read, so only the orders
            // read before the failure are reinserted.
            String dropSql = "drop table if exists t_bus_ordercache";
            db.execSQL(dropSql);
            String createSql = "create table t_bus_ordercache (sheetid bigint,eid int,userid int,storeid bigint,storename varchar(128)," +
                    "contact varchar(32),contacttele varchar(32),storeaddress varchar(128),goodsqty int,ordervalue decimal(12,2)," +
                    "disposedate varchar(20),stockid int,stockname varchar(128),agentmode int,agenteid bigint," +
                    "agentename varchar(128),notes varchar(128),ordertype int,"+
                    "primary key(sheetid))";
            db.execSQL(createSql);

            if(list_ocb!=null && list_ocb.size()>0){
                for (OrderCacheBean orderCacheBean : list_ocb) {
                    String insertSql = "insert into t_bus_ordercache(sheetid,eid,userid,storeid,storename,contact,contacttele,"
                            + "storeaddress,goodsqty,ordervalue,disposedate,stockid,stockname,agentmode,agenteid,"
                            + "agentename,notes,ordertype) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    db.execSQL(insertSql, new Object[] {  orderCacheBean.getSheetId(),
                            orderCacheBean.getEid(),orderCacheBean.getUserId(),orderCacheBean.getStoreId(),orderCacheBean.getStoreName(),
                            orderCacheBean.getContact(),orderCacheBean.getContactTele(),orderCacheBean.getStoreAddress(),orderCacheBean.getGoodsQty(),
                            orderCacheBean.getOrderValue(), orderCacheBean.getDisposeDate(), orderCacheBean.getStockId(),
                            orderCacheBean.getStockName(), orderCacheBean.getAgentMode(), orderCacheBean.getAgenteId(),
                            orderCacheBean.getAgenteName(), orderCacheBean.getNotes(),orderCacheBean.getOrderType() });
                }
            }
        }
    }

    //订单明细升级
    private void alterOrderDetailCache(SQLiteDatabase db, int version) {
        // Acts only when version is exactly 5. It reads each order line, drops
        // t_bus_orderdetailcache, recreates it keyed on (sheetid, goodsid), and reinserts ten
        // columns per row.
        if(version ==5 ){
            List<OrderDetailCacheBean> list_ocb = new ArrayList<OrderDetailCacheBean>();
            try{
                StringBuffer sql_order = new StringBuffer();
                sql_order.append("select sheetid as _id,goodsid,bulkqty,packqty,giftqty,bulkprice,packprice,paraid " +
                        ",paravalue, batchid, notes from t_bus_orderdetailcache");
                Cursor cursor_order = db.rawQuery(sql_order.toString(), null);
                while (cursor_order.moveToNext()) {
                    long sheetid = cursor_order.getLong(cursor_order.getColumnIndex("_id"));//业务单据号
                    int goodsid = cursor_order.getInt(cursor_order.getColumnIndex("goodsid"));//商品id
                    double bulkqty = cursor_order.getDouble(cursor_order.getColumnIndex("bulkqty"));//散数
                    double packqty = cursor_order.getDouble(cursor_order.getColumnIndex("packqty"));//整数
                    double giftqty = cursor_order.getDouble(cursor_order.getColumnIndex("giftqty"));//赠品数
                    double bulkprice = cursor_order.getDouble(cursor_order.getColumnIndex("bulkprice"));//散价
                    double packprice = cursor_order.getDouble(cursor_order.getColumnIndex("packprice"));//整价
                    int paraid = cursor_order.getInt(cursor_order.getColumnIndex("paraid"));//参数ID
                    String paravalue = cursor_order.getString(cursor_order.getColumnIndex("paravalue"));//参数值
                    String batchNumber = cursor_order.getString(cursor_order.getColumnIndex("batchid"));//批次
                    String notes = cursor_order.getString(cursor_order.getColumnIndex("notes"));//备注

                    OrderDetailCacheBean orderDetailCacheBean = new OrderDetailCacheBean();
                    orderDetailCacheBean.setSheetId(sheetid);
                    orderDetailCacheBean.setGoodsId(goodsid);
                    orderDetailCacheBean.setBulkQty(bulkqty);
                    orderDetailCacheBean.setPackQty(packqty);
                    orderDetailCacheBean.setGiftQty(giftqty);
                    orderDetailCacheBean.setBulkPrice(bulkprice);
                    orderDetailCacheBean.setPackPrice(packprice);
                    orderDetailCacheBean.setParaId(paraid);
                    orderDetailCacheBean.setParaValue(paravalue);
                    orderDetailCacheBean.setBatchId(batchNumber);
                    orderDetailCacheBean.setNotes(notes);

                    list_ocb.add(orderDetailCacheBean);
                }
                cursor_order.close();

            }catch (Exception e){
                e.printStackTrace();
                Log.e("SqliteDataBaseHelper", e.toString());
            }

            String dropSql = "drop table if exists t_bus_orderdetailcache";
            db.execSQL(dropSql);
            // The composite key allows one row per goods within a sheet, so a second saved line
            // with the same sheetid and goodsid would make its insert throw.
            String createSql = "create table t_bus_orderdetailcache (sheetid bigint,goodsid int,bulkqty decimal(12,4),packqty decimal(12,4),giftqty decimal(12,4),bulkprice decimal(12,4),packprice decimal(12,4),paraid int,paravalue varchar(128),notes varchar(128),primary key(sheetid,goodsid))";
            db.execSQL(createSql);

            if(list_ocb.size()>0){
                for (OrderDetailCacheBean orderCacheBean : list_ocb) {
                    String insertSql = "insert into t_bus_orderdetailcache(sheetid,goodsid,bulkqty,packqty,giftqty,bulkprice,packprice,paraid,paravalue,notes) values(?,?,?,?,?,?,?,?,?,?)";
                    db.execSQL(insertSql,new Object[]{orderCacheBean.getSheetId(),orderCacheBean.getGoodsId(),orderCacheBean.getBulkQty(),orderCacheBean.getPackQty(),
                            orderCacheBean.getGiftQty(),orderCacheBean.getBulkPrice(),orderCacheBean.getPackPrice(),orderCacheBean.getParaId(),orderCacheBean.getParaValue()
                            ,orderCacheBean.getNotes()});
                }
            }
        }
    }

    /**
     * Type 0 returns the create statement with every order-line column through step 16, keyed on
     * (sheetid, goodsid). Type 1 returns the drop, and any other type an empty string.
     * replenishmentgoods, bprodate and eprodate are not included; they come from steps 21 and 22.
     */
    private String getOrderDetailCache(int type) {
        String sql="";
        if(type==0){
            Log.d(TAG,"建立缓存明细表");
            sql = "create table t_bus_orderdetailcache (sheetid bigint,goodsid int," +
                    "bulkqty decimal(12,4),packqty decimal(12,4),giftqty decimal(12,4)," +
                    "bulkprice decimal(12,4),packprice decimal(12,4),paraid int,paravalue varchar(128),"+
                    "batchid varchar(128),notes varchar(128),havprom int,linenum int," +
                    "safeday int,producedate varchar(128),attacphotourl varchar(128)," +
                    "primary key(sheetid,goodsid))";
        }else if(type==1){
            sql = "drop table if exists t_bus_orderdetailcache";
        }

        return sql;
    }

    /**
     * Charge rows are keyed by an autoincrement id, so one sheet and goods may hold any number of
     * charges. batchid is already in this create, so the step-11 ADD COLUMN fails quietly on
     * tables built here.
     */
    private String getChargeCache(int type) {
        String sql="";
        if(type==0){
            Log.d(TAG,"建立费用明细表");
            sql = "create table t_bus_charge_cache (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "objectid bigint,chargeid int,chargename varchar(128),chargetype int,sheetid bigint," +
                    "goodsid int,chargeqty decimal(12,4),packunitqty decimal(12,4)," +
                    "chargevalue decimal(12,4),brandid int,brandname varchar(128),batchid varchar(128),notes varchar(128))";
        }else if(type==1){
            sql = "drop table if exists t_bus_charge_cache";
        }

        return sql;
    }

    //版本10  促销规则表
    private String getVenPromDiscruleCache(int type) {
        // Rows are keyed by an autoincrement id, so sheetid, goodsid, proid and discid may repeat
        // across rows, and giftlist and disclist are stored as text. rebateflag is absent here;
        // only step 19 adds it.
        String sql="";
        if(type==0){
            Log.d(TAG,"建立促销规则表");
            sql = "create table t_bus_ven_prom_discrule_cache (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "sheetid bigint,goodsid bigint,proid bigint,discid bigint," +
                    "disctype int,calctype int,calcvalue decimal(12,4),discvalue decimal(12,4)," +
                    "goodstype int,giftlist text,disclist text,enableforce  int,selected int)";
        }else if(type==1){
            sql = "drop table if exists t_bus_ven_prom_discrule_cache";
        }

        return sql;
    }
    //版本10  组+ 组合促销商品表
    private String getVenPromGoodsCache(int type) {
        // Uses the same autoincrement keying, so many goods rows may share one sheetid, proid and
        // discid.
        String sql="";
        if(type==0){
            Log.d(TAG,"建立组合促销商品表");
            sql = "create table t_bus_ven_prom_goods_cache (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "sheetid bigint,proid bigint,discid bigint,goodsid bigint)";
        }else if(type==1){
            sql = "drop table if exists t_bus_ven_prom_goods_cache";
        }

        return sql;
    }

    /**
     * 主站信息表
     * @param type  0:创建表  1:删除表
     * @return
     */
    private String getSinteInfo(int type) {
        // The site table has no primary key, so inserting the same server twice leaves two rows.
        String sql = "";
        if(type==0){
            Log.d(TAG,"建立主站信息表");
            sql = "create table t_sys_siteinfo (serverkey varchar(32),"
					+ "modifytime bigint,serverurl varchar(64),"
					+ "servertype varchar(8),serverid varchar(16))";
        }else if(type == 1){
            sql = "drop table if exists t_sys_siteinfo";
        }
        return sql;
    }

    /**
     * 转存主站信息表
     * @param db
     */
    private void translateSiteInfoData(SQLiteDatabase db){
		// Reads every stored ServerInfo through the current operator and inserts each as one row,
		// each insert inside its own beginTransaction and endTransaction pair. Any exception is
		// printed and ends the copy, so servers after the failing one are not copied. A null list
		// copies nothing.
		try{
			List<ServerInfo> servers = TempletApplication.getInstance().getCurrentBOperator().findAll(ServerInfo.class);
			if(servers!=null){
				StringBuilder sb_columns = new StringBuilder();
				sb_columns.append("modifytime,");
				sb_columns.append("serverurl,");
				sb_columns.append("servertype,");
				sb_columns.append("serverid,");
				sb_columns.append("serverkey");

				// The five placeholders follow the column list (modifytime, serverurl, servertype,
				// serverid, serverkey), which is also the order of the values bound below. It
				// differs from the create order, which starts with serverkey.
				String sql_insert = "insert into t_sys_siteinfo (" + sb_columns.toString()
						+ ") values (?,?,?,?,?)";

				for(ServerInfo info : servers){
					db.beginTransaction();
					db.execSQL(sql_insert,new Object[]{info.getModifyTime(),info.getServerUrl(),info.getServerType(),
							info.getServerId(),info.getServerKey()});
					db.setTransactionSuccessful();
					db.endTransaction();
				}

			}
		}catch (Exception e){
			e.printStackTrace();
		}
    }
}
