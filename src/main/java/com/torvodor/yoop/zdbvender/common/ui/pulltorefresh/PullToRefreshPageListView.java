package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import java.util.ArrayList;
import java.util.List;

/**
 * 自带分页的列表：记着要请求的页号；下拉从第一页重查，上拉请求下一页；display 把一页追加到适配器
 * （第一页先清空），不足一页即到最后一页；没有任何数据时显示空结果视图。
 */
public class PullToRefreshPageListView extends PullToRefreshListView {

    public interface SearchInterface {
        void doPullUp(int pageSize, int pageNO);

        void doPullDown();

        /** 到最后一页后又上拉（initParams 的 messageAtEnd 为 true 时） */
        void doPullMessage();
    }

    /** 分页列表的适配器：各页的行放在它的数据列表里 */
    public abstract static class PageAdapter<T> extends BaseAdapter {
        private List<T> data = new ArrayList<T>();

        public List<T> getAdapterData() {
            return data;
        }

        public void setAdapterData(List<T> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public void clearData() {
            data.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private int pageSize = 10;
    private int pageNO = 1;
    private boolean endPage;
    private String emptyMsg;
    private int emptyImgRes;
    private PageAdapter<?> adapter;
    private boolean messageAtEnd;
    private SearchInterface searchInterface;

    public PullToRefreshPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                resetSearchParam();
                if (searchInterface != null) {
                    searchInterface.doPullDown();
                } else {
                    onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (searchInterface != null && !endPage) {
                    searchInterface.doPullUp(pageSize, pageNO);
                    return;
                }
                onRefreshComplete();
                if (searchInterface != null && messageAtEnd) {
                    searchInterface.doPullMessage();
                } else if (searchInterface != null) {
                    ToastShow.showToast(getContext(), "已经是最后一页了!", 2000);
                }
            }
        });
    }

    /**
     * @param emptyImgRes 空结果的图片，不大于 0 用默认图
     * @param messageAtEnd 到底后上拉时调 doPullMessage（否则提示已是最后一页）
     */
    public void initParams(int pageSize, String emptyMsg, int emptyImgRes, PageAdapter<?> adapter, boolean messageAtEnd) {
        this.pageSize = pageSize;
        this.emptyMsg = emptyMsg;
        this.emptyImgRes = emptyImgRes;
        this.adapter = adapter;
        this.messageAtEnd = messageAtEnd;
    }

    public void setSearchInterface(SearchInterface searchInterface) {
        this.searchInterface = searchInterface;
    }

    /** 下次从第一页查 */
    public void resetSearchParam() {
        pageNO = 1;
        endPage = false;
    }

    public int getPageNO() {
        return pageNO;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** 显示请求到的一页（null 当作空页） */
    @SuppressWarnings("unchecked")
    public void display(List<?> rows) {
        onRefreshComplete();
        List<Object> data = (List<Object>) adapter.getAdapterData();
        if (pageNO == 1) {
            data.clear();
        }
        if (rows != null) {
            data.addAll(rows);
        }
        endPage = rows == null || rows.size() < pageSize;
        pageNO++;
        adapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.plug_norecord1, this, false);
            ((ImageView) view.findViewById(R.id.iv_norecord)).setImageResource(emptyImgRes > 0 ? emptyImgRes : R.drawable.plug_norecrod1);
            ((TextView) view.findViewById(R.id.tv_norecord)).setText(emptyMsg != null ? emptyMsg : getContext().getString(R.string.grid_norecord));
            emptyRecord(view);
        } else {
            displayGrid();
        }
    }
}
