package com.torvodor.yoop.zdbvender.common.ui.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: ITEM_OFFSET rows show above and below the chosen row, which is the one in the
 * middle when a scroll or fling ends (it then snaps to it). TEXT_SIZE is in px.
 */
public class WheelView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private List<String> items = new ArrayList<String>();
    private int TEXT_SIZE = 40;
    private int ITEM_OFFSET = 1;
    private int itemHeight = 60;
    private int selectedIndex;
    private OnWheelViewListener listener;
    private static final int SETTLE_CHECK_MS = 50;
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setTEXT_SIZE(int px) {
        TEXT_SIZE = px;
        refresh();
    }

    public void setITEM_OFFSET(int offset) {
        ITEM_OFFSET = offset;
        refresh();
    }

    public void setItems(List<String> list) {
        items = new ArrayList<String>(list);
        selectedIndex = Math.min(selectedIndex, Math.max(items.size() - 1, 0));
        refresh();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    public void setSeletion(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
        colour();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    private void refresh() {
        views.removeAllViews();
        itemHeight = TEXT_SIZE * 2;
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < ITEM_OFFSET; i++) {
            shown.add("");
        }
        shown.addAll(items);
        for (int i = 0; i < ITEM_OFFSET; i++) {
            shown.add("");
        }
        for (String text : shown) {
            TextView view = new TextView(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE);
            view.setText(text);
            views.addView(view);
        }
        setMinimumHeight(itemHeight * (ITEM_OFFSET * 2 + 1));
        setSeletion(selectedIndex);
    }

    private void colour() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + ITEM_OFFSET ? Color.parseColor("#333333") : Color.parseColor("#bbbbbb"));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (ITEM_OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(settleWhenStill);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            postDelayed(settleWhenStill, SETTLE_CHECK_MS);
        }
        return handled;
    }

    /** A fling goes on after the finger lifts, so the wheel settles only once it stops moving. */
    private final Runnable settleWhenStill = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastScrollY) {
                settle();
            } else {
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_MS);
            }
        }
    };

    private void settle() {
        int index = Math.round(getScrollY() / (float) itemHeight);
        setSeletion(index);
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }
}
