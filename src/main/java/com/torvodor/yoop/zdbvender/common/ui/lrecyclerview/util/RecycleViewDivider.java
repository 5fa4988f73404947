package com.torvodor.yoop.zdbvender.common.ui.lrecyclerview.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the rows of a RecyclerView, from a drawable (its intrinsic height) or of a height
 * in px and a colour. HORIZONTAL draws lines under the rows of a vertical list, VERTICAL lines
 * beside items; the last row's line can be left out.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private Drawable divider;
    private int height = 2;
    private Paint paint;
    private boolean drawLastLine = true;

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = ContextCompat.getDrawable(context, drawableId);
        height = Math.max(divider.getIntrinsicHeight(), 1);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        height = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    public RecycleViewDivider setDrawLastLine(boolean drawLastLine) {
        this.drawLastLine = drawLastLine;
        return this;
    }

    private boolean isLast(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!drawLastLine && isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL && divider == null) {
            outRect.set(0, 0, height, 0);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!drawLastLine && isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int top;
            int right;
            int bottom;
            if (orientation == LinearLayoutManager.VERTICAL && divider == null) {
                left = child.getRight() + params.rightMargin;
                right = left + height;
                top = child.getTop();
                bottom = child.getBottom();
            } else {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                top = child.getBottom() + params.bottomMargin;
                bottom = top + height;
            }
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            } else {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
