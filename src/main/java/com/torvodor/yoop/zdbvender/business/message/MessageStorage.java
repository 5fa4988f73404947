package com.torvodor.yoop.zdbvender.business.message;

import android.database.Cursor;

import com.torvodor.yoop.zdbvender.storage.db.DBOperator;

import framework.utils.DbUtils;
import framework.utils.db.sqlite.Selector;
import framework.utils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the messageinfo table through the shared DbUtils from DBOperator. Except in
 * getAllMessage, database errors are printed and returned as false, 0 or an empty list instead of
 * being thrown.
 */
public class MessageStorage {
	private DbUtils dbUtils = null;

	public MessageStorage() {
		dbUtils = DBOperator.instance();
	}

	public List<MessageBean> getAllMessage() throws DbException {
		List<MessageBean> list_mb = new ArrayList<MessageBean>();
		Selector selector = Selector.from(MessageBean.class);
		list_mb = dbUtils.findAll(selector);
		return list_mb;
	}

	public List<MessageBean> getPageMessage(int pageno, int pagesize, int msgtype, int msstatus) {
		List<MessageBean> list_mb = new ArrayList<MessageBean>();
		Selector selector = Selector.from(MessageBean.class).orderBy("opTime", true).limit(pagesize).offset(pagesize * (pageno - 1));
		// Passing -1 for msgtype or msstatus means that column is not filtered.
		if (msgtype == -1 && msstatus == -1) {// 默认不区分
			selector = Selector.from(MessageBean.class).orderBy("opTime", true).limit(pagesize).offset(pagesize * (pageno - 1));
		} else if (msgtype != -1 && msstatus == -1) {// 按消息类型区分
			selector = Selector.from(MessageBean.class).and("msgtype", "=", msgtype).orderBy("opTime", true)
					.limit(pagesize).offset(pagesize * (pageno - 1));
		} else if (msgtype == -1 && msstatus != -1) {// 按消息状态区分
			selector = Selector.from(MessageBean.class).and("msstatus", "=", msstatus).orderBy("opTime", true)
						.limit(pagesize).offset(pagesize * (pageno - 1));
		}
		try {
			list_mb = dbUtils.findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return list_mb;
	}

	public boolean insertMessage(MessageBean mb) {
		boolean result = false;
		try {
			dbUtils.save(mb);
			result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}

	public int getUnreadMessageCount() {// 获取未读消息的个数
		int count = 0;
		try {
			// Counts the rows still at msstatus 0. If the query fails, the result is 0.
			String sql = "select count(*) as qty from messageinfo where msstatus=" + 0;
			Cursor cursor = dbUtils.execQuery(sql);
			if (cursor.moveToFirst()) {
				int qty = cursor.getInt(cursor.getColumnIndex("qty"));
				count = qty;
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count;
	}

	// 删除消息
	public boolean deleteMessage(MessageBean mb) {
		boolean result = false;
		try {
			dbUtils.delete(mb);
			result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 消息设置为已读
	public boolean singleMessageMarkRead(MessageBean mb) {
		boolean result = false;
		try {
			// acktime is set to the local time as SQLite text in the form YYYY-MM-DD HH:MM:SS.
			String sql = "update messageinfo set msstatus=1,acktime=datetime('now','localtime') where msid='"
					+ mb.getMsid() + "'";
			dbUtils.execNonQuery(sql);
			result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 所有消息设置为已读
	public boolean allMessageMarkRead() {
		boolean result = false;
		try {
			// There is no WHERE clause, so every row is marked read and has its acktime
			// overwritten, including rows that were already read.
			String sql = "update messageinfo set msstatus=1,acktime=datetime('now','localtime')";
			dbUtils.execNonQuery(sql);
			result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 清空消息
	public boolean deleteAllMessage() {
		boolean result = false;
		try {
			// Removes every row. AUTOINCREMENT keeps its counter, so new messages do not reuse the
			// old msid values.
			String sql = "delete from messageinfo";
			dbUtils.execNonQuery(sql);
			result = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}
}
