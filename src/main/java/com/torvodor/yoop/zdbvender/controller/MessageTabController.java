/*
 * Drives the message-center tab. It inflates the layout, injects views, and loads messages from
 * MessageStorage a page at a time into a pull-to-refresh list. Users can filter by type or unread
 * status and mark messages read. initContentView runs initUi, initData and initListener in that
 * order, and the listeners depend on the storage and popup created before them. Paging state
 * (_pageNo, _endPage) and filter state (_msgtype, _msstatus, _chooseId) are shared by the refresh,
 * filter and mark-read paths. Every path except paging funnels into doSearch, which restarts from
 * page one.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.message.MessageAdapter;
import com.torvodor.yoop.zdbvender.business.message.MessageBean;
import com.torvodor.yoop.zdbvender.business.message.MessageSettingActivity;
import com.torvodor.yoop.zdbvender.business.message.MessageStorage;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.GridEmptyValue;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupWindow;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshBase;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MessageTabController extends TabController {
    /**
     * These fields are filled by ViewUtils.inject in initContentView and stay null until then.
     */
    @ViewInject(R.id.message_text_allMessage) private TextView text_allMessage;
    @ViewInject(R.id.message_text_markRead) private TextView text_markRead;
    @ViewInject(R.id.message_line_one) private View message_line_one;
    @ViewInject(R.id.message_pulllistview) private PullToRefreshListView message_pulllistview;

    private final String TAG = "MessageTabController";

    /**
     * Created only once a query returns rows, so it stays null while every result has been empty.
     */
    private MessageAdapter _messageAdapter = null;
    private MessageStorage _messageStorage = null;
    /**
     * Replaced by doSearch and appended to by pullUp. Item clicks index into it by row position.
     */
    private List<MessageBean> _list_mb;//存放查询出来的消息

    /**
     * Pages are numbered from 1. doSearch resets to 1 and pullUp increments.
     */
    private int _pageNo = 1;                     // 页码
    private int _pageSize = 10;                  // 每页记录数
    private boolean _endPage = false;            // 标记是否为最后一页
    private View view;                           //空结果提示view
    private GridEmptyValue gridEmptyValue;       //空结果提示参数
    /**
     * -1 applies no type filter.
     */
    private int _msgtype = -1;                    // 消息类型，0：公告消息，1：单据消息
    /**
     * -1 applies no status filter; 0 is set only by the "unread" popup choice.
     */
    private int _msstatus = -1;                   //消息状态,0:未读，1:已读
    /**
     * The last popup id picked; -1 matches the "all messages" entry.
     */
    private int _chooseId = -1;
    private List<ListPopupBean> _list_lpb;//存放显示的数据
    private ListPopupWindow listPopupWindow;

    /**
     * mContext is later cast to FragmentActivity and Activity, so it must be an activity.
     */
    public MessageTabController(Context context) {
        super(context);
    }

    @Override
    public View initContentView(Context context) {
        View view = View.inflate(mContext, R.layout.act_message, null);
        // Must run before anything touches the annotated fields.
        ViewUtils.inject(this, view);

        // Must exist before initListener registers its popup listeners.
        listPopupWindow = new ListPopupWindow(mContext);

        initUi();
        initData();
        initListener();
        return view;
    }

    private void initUi() {
        FragmentActivity fa = (FragmentActivity) mContext;
        Header header = (Header) fa.getSupportFragmentManager().findFragmentById(R.id.message_header);
        // Must run before img_back and img_right are used.
        header.initView();
        header.setTitle("消息中心");
        header.img_back.setVisibility(View.GONE);
        header.img_right.setBackgroundResource(R.drawable.skyline_login_setting);
        // The settings icon opens MessageSettingActivity.
        header.img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, MessageSettingActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        _messageStorage = new MessageStorage();
        // Loads the first page with the current filters; initially -1 and -1, meaning all
        // messages.
        _list_mb = _messageStorage.getPageMessage(_pageNo, _pageSize, _msgtype, _msstatus);

        // On a null or empty result the empty-state view is shown and the adapter stays null.
        if (_list_mb != null && _list_mb.size() > 0) {
            _messageAdapter = new MessageAdapter(mContext, _list_mb);
            message_pulllistview.setAdapter(_messageAdapter);
            message_pulllistview.displayGrid();
        } else {
            try {
                // A layout id of -1 makes getNoReceordView fall back to its default layout.
                gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的消息");
                // Wrapped in try because getNoReceordView declares Exception.
                message_pulllistview.emptyRecord(getNoReceordView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void initListener() {
        // Pulling down restarts from page one; pulling up appends the next page.
        message_pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullDown();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullUp();
            }
        });

        message_pulllistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageBean info = _list_mb.get(position);
                if (info != null) {
                    // The read state is persisted first, and the row changes only when storage
                    // reports success.
                    boolean b = _messageStorage.singleMessageMarkRead(info);
                    if (!b) {
                        ToastShow.showToast(mContext,"消息标记为已读失败!",2000);
                    } else {
                        _messageStorage.getUnreadMessageCount();
                        // Marks the bean read in memory so the row redraws without a re-query.
                        _list_mb.get(position).setMsstatus(1);
                        _messageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        listPopupWindow.setOnPopupWindowClickListener(new ListPopupWindow.OnPopupWindowClickListener() {
            @Override
            public void onPopupWindowItemClick(ListPopupBean lpb) {
                // The selection is passed back on the next open to preselect that item; id 2
                // (unread) filters the status, the others the type.
                _chooseId = lpb.getpId();
                // For example, id 1 gives type 1 and status -1, id 2 gives type -1 and status 0,
                // and id -1 clears both filters.
                _msgtype = _chooseId == 2 ? -1 : _chooseId;
                _msstatus = _chooseId == 2 ? 0 : -1;
                text_allMessage.setText(lpb.getpName());
                doSearch();
            }
        });
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the down-arrow icon on the filter label when the popup closes.
                text_allMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_down_black, 0);
            }
        });
        text_allMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entries are rebuilt on each open, and _chooseId is passed to preselect the
                // current filter.
                getPopupData();
                listPopupWindow.changeData(_list_lpb);
                listPopupWindow.setData(_chooseId, "");
                // The popup is anchored below the divider line.
                listPopupWindow.showAsDropDown(message_line_one);
            }
        });
        text_markRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askAllMessMarkRead();
            }
        });
    }

    /**
     * 列表刷新
     *
     */
    private void pullDown() {
        // A refresh always restarts from the first page, replaces the adapter contents (making
        // the adapter when the first page was empty) and re-enables paging.
        doSearch();
    }

    /**
     * Once _endPage is set, further pulls only end the spinner and show the last-page toast.
     */
    private void pullUp() {
        if (!_endPage) {
            // 下一页
            _pageNo++;
            // 取分页数据
            List<MessageBean> msgList = _messageStorage
                    .getPageMessage(_pageNo, _pageSize, _msgtype, _msstatus);
            // 判断是否有数据
            if (msgList != null && msgList.size() > 0) {
                // New rows are appended to the backing list only when it already has rows.
                if (_list_mb != null && _list_mb.size() > 0) {
                    _list_mb.addAll(msgList); // 新数据加载到原数据集合中
                }

                // Hands only the newly fetched page to the adapter.
                _messageAdapter.setData(msgList);

            } else {
                // 没有更多数据
                _endPage = true;
                // With _pageSize 10 and 25 matching messages, pages 1 to 3 return 10, 10 and 5,
                // and page 4 is empty, which sets _endPage.
                ToastShow.showToast(mContext, "已经是最后一页了!", 2000);
            }

            // Ends the refresh spinner whether or not more data arrived.
            message_pulllistview.onRefreshComplete();
        } else {
            message_pulllistview.onRefreshComplete();
            ToastShow.showToast(mContext, "已经是最后一页了!", 2000);
        }
    }


    /**
     * Restarts paging and clears _endPage so that pulling up works again after a filter change or
     * mark-all.
     */
    private void doSearch() {
        _pageNo = 1;
        _list_mb = _messageStorage.getPageMessage(_pageNo, _pageSize, _msgtype, _msstatus);
        _endPage = false;

        // An existing adapter is reused: its contents are cleared, then the first page is set.
        if (_list_mb.size() > 0) {
            if (_messageAdapter == null) {
                _messageAdapter = new MessageAdapter(mContext, _list_mb);
                message_pulllistview.setAdapter(_messageAdapter);
                message_pulllistview.displayGrid();
            } else {
                _messageAdapter.clearData();
                _messageAdapter.setData(_list_mb);

                message_pulllistview.displayGrid();
            }
        } else {
            try {
                gridEmptyValue = new GridEmptyValue(-1, R.drawable.skyline_result_null, "没有找到符合条件的消息");
                message_pulllistview.emptyRecord(getNoReceordView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Ends the spinner even when the call comes from a filter choice or mark-all rather than a
        // pull.
        message_pulllistview.onRefreshComplete();
    }

    /**
     * 空查询结果提示界面
     *
     * @return View
     */
    private View getNoReceordView() throws Exception {
        // Every value that is 0 or less, or null, falls back to a default. For example, (-1,
        // skyline_result_null, text) gives plug_norecord1 with the given image and text.
        int layouRId, imgRId;
        String s;
        if (gridEmptyValue == null) {
            gridEmptyValue = new GridEmptyValue(-1, -1, null);
        }
        if (gridEmptyValue.getLayouRId() <= 0) {
            layouRId = R.layout.plug_norecord1;
        } else {
            layouRId = gridEmptyValue.getLayouRId();
        }
        if (gridEmptyValue.getImgRId() <= 0) {
            imgRId = R.drawable.plug_norecrod1;
        } else {
            imgRId = gridEmptyValue.getImgRId();
        }
        if (gridEmptyValue.getPromptMess() == null) {
            s = mContext
                    .getResources().getString(R.string.grid_norecord);
        } else {
            s = gridEmptyValue.getPromptMess();
        }

        // mContext must be an Activity to reach its layout inflater.
        Activity ctx = (Activity) mContext;
        view = ctx.getLayoutInflater().inflate(layouRId, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_norecord);
        iv.setImageResource(imgRId);
        TextView tv = (TextView) view.findViewById(R.id.tv_norecord);
        tv.setText(s);
        // Fills the parent so the empty-state view covers the list area.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        return view;
    }

    private void askAllMessMarkRead() {
        // The mark-all action runs only after the user confirms.
        ChooseDialog cd = new ChooseDialog(mContext, "您确定设置所有消息为已读吗？");
        cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
            @Override
            public void onClickOK() {
                // Marks every message read, then re-queries with the current filters. Under the
                // unread filter the list then shows the empty state.
                _messageStorage.allMessageMarkRead();
                doSearch();
            }

            @Override
            public void onClickCancel() {
            }
        });
        cd.show();
    }

    private void getPopupData() {
        // Ids -1, 0, 1 and 2 match the mapping in the popup click listener.
        _list_lpb = new ArrayList<>();
        ListPopupBean lpb = new ListPopupBean();
        lpb.setpId(-1);
        lpb.setpName("所有消息");
        _list_lpb.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(0);
        lpb.setpName("公告消息");
        _list_lpb.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(1);
        lpb.setpName("单据消息");
        _list_lpb.add(lpb);
        lpb = new ListPopupBean();
        lpb.setpId(2);
        lpb.setpName("未读消息");
        _list_lpb.add(lpb);
    }
}
