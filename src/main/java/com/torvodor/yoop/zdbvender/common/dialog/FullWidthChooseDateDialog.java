/*
 * Builds a full-screen, dimmed popup that works in one of two modes: a selectable list of
 * parameter items, or a search form of radio groups whose answers are gathered into a shared
 * SearchBean. setData switches to list mode and showSearchView switches to the form. In the form,
 * group change listeners write coded values into searchBean, and per-button click listeners
 * remember the last clicked id so a second click on the same button clears it. Picking a value in
 * the two groups that have dates reveals their date-range group and seeds the range. Tapping the
 * search area hands searchBean to the search listener and dismisses.
 */
package com.torvodor.yoop.zdbvender.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.commonutils.DateUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.adapter.CommonDataSelectAdapter;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown with showAsDropDown, which shrinks the height so the popup fills the space below the
 * anchor; an item tap, a search tap or a tap on the root view all dismiss it.
 */
public class FullWidthChooseDateDialog extends PopupWindow {

    private ListView mListView;
    private CommonDataSelectAdapter mAdapter;
    private RelativeLayout mRootView;
    private LinearLayout mSearchView;

    private RadioButton rb_dx_today;
    private RadioButton rb_dx_week;
    private RadioButton rb_dx_month;
    private RadioButton rb_dx_custom;

    private RadioButton rb_visitstore_today;
    private RadioButton rb_visitstore_week;
    private RadioButton rb_visitstore_month;
    private RadioButton rb_visitstore_custom;

    private TextView mSubmit;

    private RadioGroup rg_custombelonesaleman;
    private  RadioButton rb_custombelonesaleman_my;
    private  RadioButton rb_custombelonesaleman_other;

    private RadioGroup rg_custom_dx;
    private RadioButton rb_custom_have;
    private RadioButton rb_custom_no;

    private RadioGroup rg_dx_date;

    private RadioGroup rg_account;
    private  RadioButton r_account_have;
    private  RadioButton r_account_no;

    private RadioGroup rg_visitstore;
    private  RadioButton rb_visitstore_have;
    private  RadioButton rb_visitstore_no;

    private RadioGroup rg_visitstore_date;

    private onFullWidthChooseDateItemClickListener onFullWidthChooseDateItemClickListener;
    private onSearchListener onSearchListener;

    private Context mContext;
    /**
     * Starts empty and is handed to the adapter in initView; setData swaps in a new list and
     * passes it to the adapter again.
     */
    private List<QueryParaListResponse.ParaDto> mDatas = new ArrayList<>();
    /**
     * Filled once in initView from the display's real size, which includes system bars.
     */
    private int mScreenHeight = 0;

    /**
     * One instance lives as long as the popup, so conditions picked in earlier sessions remain
     * until they are cleared by a second click.
     */
    private SearchBean searchBean = new SearchBean();


    /**
     * Last clicked button id for each group key passed to checkClearListener1, or -1 when nothing
     * is remembered; comparing against it is how a repeat click is detected.
     */
    private int choosedId1 = -1;
    private  int choosedId2 = -1;
    private  int choosedId3 = -1;
    private  int choosedId4 = -1;
    private  int choosedId5 = -1;
    private  int choosedId6 = -1;


    public FullWidthChooseDateDialog(Context context) {
        mContext = context;
        initView();
        initListener();
    }

    @SuppressLint("NewApi")
    private void initView() {
        // Inflated with no parent, because the view is given to the popup through setContentView
        // and not attached to a layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_fullwidth_choosedata, null);
        mListView = (ListView) view.findViewById(R.id.list_fullwidth_choosedialog);
        mRootView = (RelativeLayout) view.findViewById(R.id.ll_fullwidthchoosedataview_root);
        mSearchView = (LinearLayout) view.findViewById(R.id.ll_search_view);
        mSubmit = (TextView) view.findViewById(R.id.tv_search_submit);

        rg_custombelonesaleman = (RadioGroup) view.findViewById(R.id.rg_custombelonesaleman);
        rb_custombelonesaleman_my = (RadioButton) view.findViewById(R.id.rb_custombelonesaleman_my);
        rb_custombelonesaleman_other = (RadioButton) view.findViewById(R.id.rb_custombelonesaleman_other);
        // Both buttons of a group share the same key, so they share one remembered id and clicking
        // the other button simply replaces it.
        checkClearListener1(rg_custombelonesaleman,rb_custombelonesaleman_my,1);
        checkClearListener1(rg_custombelonesaleman,rb_custombelonesaleman_other,1);

        rg_custom_dx = (RadioGroup) view.findViewById(R.id.rg_custom_dx);
        rb_custom_have = (RadioButton) view.findViewById(R.id.rb_custom_have);
        rb_custom_no = (RadioButton) view.findViewById(R.id.rb_custom_no);
        checkClearListener1(rg_custom_dx,rb_custom_have,2);
        checkClearListener1(rg_custom_dx,rb_custom_no,2);



        // Only gets a change listener; its buttons get no clear-on-repeat behaviour, and it
        // becomes visible only after a customer-dx choice.
        rg_dx_date = (RadioGroup) view.findViewById(R.id.rg_dx_date);



        rg_account = (RadioGroup) view.findViewById(R.id.rg_account);
        r_account_have = (RadioButton) view.findViewById(R.id.r_account_have);
        r_account_no = (RadioButton) view.findViewById(R.id.r_account_no);
        checkClearListener1(rg_account,r_account_have,4);
        checkClearListener1(rg_account,r_account_no,4);

        rg_visitstore = (RadioGroup) view.findViewById(R.id.rg_visitstore);
        rb_visitstore_have = (RadioButton) view.findViewById(R.id.rb_visitstore_have);
        rb_visitstore_no = (RadioButton) view.findViewById(R.id.rb_visitstore_no);
        checkClearListener1(rg_visitstore,rb_visitstore_have,5);
        checkClearListener1(rg_visitstore,rb_visitstore_no,5);

        rg_visitstore_date = (RadioGroup) view.findViewById(R.id.rg_visitstore_date);


        // Full-size in both directions so the translucent background covers everything behind;
        // showAsDropDown later replaces the height.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 40% transparent black
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setAnimationStyle(R.style.anim_menu_bottombar);
        setContentView(view);
        // The adapter receives the same list object as mDatas, so the selected flags set in the
        // item click handler are visible to it.
        mAdapter = new CommonDataSelectAdapter(mDatas, mContext);
        mListView.setAdapter(mAdapter);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        mScreenHeight = point.y;

    }

    /**
     * Counterpart of setData: shows the form and hides the list, and leaves the list data and
     * searchBean untouched.
     */
    public void showSearchView(){
        mSearchView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }



    // Clicking an already checked button unchecks it and resets the matching search condition
    private void checkClearListener1(final RadioGroup group, final RadioButton button,final int type) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remains -1 for a key that has no slot, which never equals a real view id, so
                // such a click always takes the remember branch.
                int cid=-1;

                if (type==1 ){
                    cid=choosedId1;
                }
                if (type==2 ){
                    cid=choosedId2;
                }
                if (type==3 ){
                    cid=choosedId3;
                }
                if (type==4 ){
                    cid=choosedId4;
                }
                if (type==5 ){
                    cid=choosedId5;
                }
                if (type==6 ){
                    cid=choosedId6;
                }



                // A match means this button was already the remembered choice, so this click acts
                // as a deselect.
                if (cid == button.getId()) {
                    // clearCheck fires the group's change listener with -1, which takes that
                    // listener's else branch and writes 2; the resets that follow must stay after
                    // this call so they overwrite that value with -1.
                    group.clearCheck();

                    switch (type){
                        case 1:
                        {
                            choosedId1=-1;
                            searchBean.setCustomerbelone(-1);
                            break;
                        }
                        case 2:
                        {
                            // Besides the flag, the date strings are emptied so that the next
                            // have/no choice sees an empty start date and seeds today again; the
                            // date group is unchecked and hidden to match.
                            choosedId2=-1;
                            searchBean.setCustomerdx(-1);
                            rg_dx_date.clearCheck();
                            searchBean.setDxbdate("");
                            searchBean.setDxbdatetime(0);
                            searchBean.setDxedate("");
                            searchBean.setDxedatetime(0);
                            rg_dx_date.setVisibility(View.GONE);
                            break;
                        }


                        case 4:
                        {
                            choosedId4=-1;
                            searchBean.setHaveaccount(-1);
                            break;
                        }
                        case 5:
                        {
                            // Same pattern as key 2, for the store-visit flag and its date range.
                            choosedId5=-1;
                            searchBean.setStorevisit(-1);
                            rg_visitstore_date.clearCheck();
                            searchBean.setVisitbdate("");
                            searchBean.setVisitbdatetime(0);
                            searchBean.setVisitedate("");
                            searchBean.setVisitedatetime(0);
                            rg_visitstore_date.setVisibility(View.GONE);
                            break;
                        }

                    }
                }

                else{


                    switch (type){
                        case 1:
                        {
                            // Only the id is remembered here; the coded value in searchBean was
                            // already written by the group's change listener.
                            choosedId1=button.getId();
                            break;
                        }
                        case 2:
                        {
                            choosedId2=button.getId();
                            break;
                        }
                        case 3:
                        {
                            choosedId3=button.getId();
                            break;
                        }
                        case 4:
                        {
                            choosedId4=button.getId();
                            break;
                        }
                        case 5:
                        {
                            choosedId5=button.getId();
                            break;
                        }
                        case 6:
                        {
                            choosedId6=button.getId();
                            break;
                        }

                    }




                }

            }
        });
    }






    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, the selection flags are not changed, but the popup is
                // still dismissed below.
                if (null != onFullWidthChooseDateItemClickListener) {
                    // Assumes list positions match mDatas indexes, which holds because the adapter
                    // was given the same list.
                    QueryParaListResponse.ParaDto paraDto = mDatas.get(position);
                    for (QueryParaListResponse.ParaDto dto : mDatas) {
                        // All flags are cleared first so that exactly one item ends up selected,
                        // even if a previous session left another item marked.
                        dto.setSelected(false);
                    }
                    paraDto.setSelected(true);
                    onFullWidthChooseDateItemClickListener.onFullWidthChooseDateItemClick(position, paraDto);
                }
                dismiss();
            }
        });

        rg_custombelonesaleman.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any id other than the my button, including -1 from clearCheck, is stored as 2.
                if (checkedId== R.id.rb_custombelonesaleman_my){
                    searchBean.setCustomerbelone(1);
                }
                else{
                    searchBean.setCustomerbelone(2);
                }



            }

        });


        rg_custom_dx.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId== R.id.rb_custom_have){
                    searchBean.setCustomerdx(1);
                }
                else{
                    searchBean.setCustomerdx(2);
                }



                // Dates are only seeded while the start date is empty, so switching between have
                // and no keeps a range the user already picked; a second click on a remembered
                // button empties it again.
                if(searchBean.getDxbdate()==null || searchBean.getDxbdate().length()==0){
                    // Start and end are both set to the same call, giving a one-day range until a
                    // range button is chosen.
                    searchBean.setDxbdate(DateUtil.afterNDayYMD(0));
                    searchBean.setDxedate(DateUtil.afterNDayYMD(0));
                    rg_dx_date.setVisibility(View.VISIBLE);

                }


            }

        });

        rg_dx_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each branch sets the start by an offset from the same call used for the end; for
                // example -6 and 0 span seven dates counting the end date, -29 and 0 span thirty.
                if (checkedId== R.id.rb_dx_today){
                    searchBean.setDxbdate(DateUtil.afterNDayYMD(0));
                    searchBean.setDxedate(DateUtil.afterNDayYMD(0));
                }

                else if (checkedId== R.id.rb_dx_week){
                    searchBean.setDxbdate(DateUtil.afterNDayYMD(-6));
                    searchBean.setDxedate(DateUtil.afterNDayYMD(0));
                }

                else if (checkedId== R.id.rb_dx_month){
                    searchBean.setDxbdate(DateUtil.afterNDayYMD(-29));
                    searchBean.setDxedate(DateUtil.afterNDayYMD(0));
                }
                else {
                    searchBean.setDxbdate(DateUtil.afterNDayYMD(-89));
                    searchBean.setDxedate(DateUtil.afterNDayYMD(0));
                }








            }

        });

        rg_account.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // As in the other flag groups, anything but the have button, including -1, becomes
                // 2.
                if (checkedId== R.id.r_account_have){
                    searchBean.setHaveaccount(1);
                }
                else{
                    searchBean.setHaveaccount(2);
                }

            }

        });

        rg_visitstore.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId== R.id.rb_visitstore_have){
                    searchBean.setStorevisit(1);
                }
                else{
                    searchBean.setStorevisit(2);
                }


                // Same empty-start rule as the customer-dx group: visibility and a same-day range
                // are set only the first time, or after a clear.
                if(searchBean.getVisitbdate()==null || searchBean.getVisitbdate().length()==0){
                    rg_visitstore_date.setVisibility(View.VISIBLE);
                    searchBean.setVisitbdate(DateUtil.afterNDayYMD(0));
                    searchBean.setVisitedate(DateUtil.afterNDayYMD(0));

                }

            }

        });

        rg_visitstore_date.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Mirrors the customer-dx date group, with the same offsets of 0, -6, -29 and -89
                // for the start.
                if (checkedId== R.id.rb_visitstore_today){
                    searchBean.setVisitbdate(DateUtil.afterNDayYMD(0));
                    searchBean.setVisitedate(DateUtil.afterNDayYMD(0));
                }

                else if (checkedId== R.id.rb_visitstore_week){
                    searchBean.setVisitbdate(DateUtil.afterNDayYMD(-6));
                    searchBean.setVisitedate(DateUtil.afterNDayYMD(0));
                }

                else if (checkedId== R.id.rb_visitstore_month){
                    searchBean.setVisitbdate(DateUtil.afterNDayYMD(-29));
                    searchBean.setVisitedate(DateUtil.afterNDayYMD(0));
                }
                else {
                    searchBean.setVisitbdate(DateUtil.afterNDayYMD(-89));
                    searchBean.setVisitedate(DateUtil.afterNDayYMD(0));
                }

            }

        });

        // Passes the single long-lived searchBean instance, not a copy, so later changes in the
        // form also change the object the listener received.
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSearchListener!=null){
                    onSearchListener.onSearch(searchBean);
                }
                dismiss();
            }
        });

        // Lets a tap on the dimmed area around the content close the popup without reporting
        // anything.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Null keeps the current list instead of clearing it; either way the adapter is refreshed with
     * mDatas and the list mode is shown. Returns this so calls can be chained.
     */
    public FullWidthChooseDateDialog setData(List<QueryParaListResponse.ParaDto> data) {
        mListView.setVisibility(View.VISIBLE);
        mSearchView.setVisibility(View.GONE);
        if (null != data) {
            mDatas = data;
        }
        mAdapter.setData(mDatas);
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Height is the bottom of the visible display frame minus the anchor's bottom edge on
        // screen, so system bars are left out. It must be set before the super call so the popup
        // opens at that height.
        Rect visibleFrame = new Rect();
        anchor.getWindowVisibleDisplayFrame(visibleFrame);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        setHeight(visibleFrame.bottom - (location[1] + anchor.getHeight()));
        super.showAsDropDown(anchor);
    }

    //列表点击事件
    public void setOnFullWidthChooseDateItemClickListener(FullWidthChooseDateDialog.onFullWidthChooseDateItemClickListener onFullWidthChooseDateItemClickListener) {
        this.onFullWidthChooseDateItemClickListener = onFullWidthChooseDateItemClickListener;
    }

    /**
     * Receives the clicked position and its item after the selection flags have been updated.
     */
    public interface onFullWidthChooseDateItemClickListener {
        void onFullWidthChooseDateItemClick(int position, QueryParaListResponse.ParaDto data);
    }

    public void setOnSearchListener(FullWidthChooseDateDialog.onSearchListener onSearchListener){
        this.onSearchListener = onSearchListener;
    }

    /**
     * Called from the search area's click handler just before the popup is dismissed.
     */
    public interface onSearchListener {
        void onSearch(SearchBean searchBean);
    }

    /**
     * 搜索条件实体
     */
   public class SearchBean{
        /**
         * Every int flag uses -1 for no condition, which is also the value the clear branch writes
         * back.
         */
        private  int  customerbelone=-1;// 客户归属	1：我的2：其他
        private  int  customerdx=-1;// 客户淡旺	1：有2：无
        private   String dxbdate;// 淡旺起始时间
        /**
         * In the shown code the long time fields are only ever reset to 0 in the clear branch; the
         * date strings carry the chosen range.
         */
        private   long   dxbdatetime=0;
        private   String dxedate;// 淡旺截止时间
        private   long   dxedatetime=0;
        private  int  haveaccount=-1;// 是否有账号	1：有2：无
        private  int  storevisit=-1;// 到店调研	1：有2：无
        private   String visitbdate;// 到店起始时间
        private   long   visitbdatetime=0;
        private   String visitedate;// 到店截止时间
        private   long   visitedatetime=0;

       public int getCustomerbelone() {
           return customerbelone;
       }

       public void setCustomerbelone(int customerbelone) {
           this.customerbelone = customerbelone;
       }

       public int getCustomerdx() {
           return customerdx;
       }

       public void setCustomerdx(int customerdx) {
           this.customerdx = customerdx;
       }

       public String getDxbdate() {
           return dxbdate;
       }

       public void setDxbdate(String dxbdate) {
           this.dxbdate = dxbdate;
       }

       public long getDxbdatetime() {
           return dxbdatetime;
       }

       public void setDxbdatetime(long dxbdatetime) {
           this.dxbdatetime = dxbdatetime;
       }

       public String getDxedate() {
           return dxedate;
       }

       public void setDxedate(String dxedate) {
           this.dxedate = dxedate;
       }

       public long getDxedatetime() {
           return dxedatetime;
       }

       public void setDxedatetime(long dxedatetime) {
           this.dxedatetime = dxedatetime;
       }

       public int getHaveaccount() {
           return haveaccount;
       }

       public void setHaveaccount(int haveaccount) {
           this.haveaccount = haveaccount;
       }

       public int getStorevisit() {
           return storevisit;
       }

       public void setStorevisit(int storevisit) {
           this.storevisit = storevisit;
       }

       public String getVisitbdate() {
           return visitbdate;
       }

       public void setVisitbdate(String visitbdate) {
           this.visitbdate = visitbdate;
       }

       public long getVisitbdatetime() {
           return visitbdatetime;
       }

       public void setVisitbdatetime(long visitbdatetime) {
           this.visitbdatetime = visitbdatetime;
       }

       public String getVisitedate() {
           return visitedate;
       }

       public void setVisitedate(String visitedate) {
           this.visitedate = visitedate;
       }

       public long getVisitedatetime() {
           return visitedatetime;
       }

       public void setVisitedatetime(long visitedatetime) {
           this.visitedatetime = visitedatetime;
       }
   }
}
