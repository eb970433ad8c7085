/*
 * Keeps a row of category titles in step with a ViewPager. setViewPager builds one TextView per
 * category inside a single horizontal LinearLayout, puts optional divider views between them, and
 * attaches a page listener to the pager. That listener writes the page position and swipe fraction
 * into shared fields. dispatchDraw reads those fields to paint an indicator under the current
 * title, sliding it toward the next title mid-swipe. When a page settles, the listener restyles
 * the titles and scrolls the chosen one to the middle. Tapping a title only moves the pager, which
 * then drives the same path.
 */
package com.meldemex.shaonao.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.meldemex.shaonao.newactivity.bean.CateGoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally scrolling tab strip that follows a {@link ViewPager}: one title per
 * category, the current one highlighted, with optional dividers and an indicator line.
 */
public class NavitationFollowScrollLayout extends HorizontalScrollView {

    /**
     * Holds titles and dividers in order. titleViews keeps only the titles, so its indexes are
     * page indexes, while the container's child indexes are not.
     */
    private final LinearLayout container;
    private final List<TextView> titleViews = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * currentPosition is the page to the left of the swipe and currentOffset its 0-to-1 fraction
     * toward the next page. Both are set by the page listener and read in dispatchDraw.
     */
    private int lineHeight, currentPosition;
    private int unselectedColor, selectedColor, unselectedSize, selectedSize;
    private float currentOffset;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    private OnTitleClickListener onTitleClickListener;
    private OnNaPageChangeListener onNaPageChangeListener;

    public NavitationFollowScrollLayout(Context context) {
        this(context, null);
    }

    public NavitationFollowScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // The width wraps the titles so the row can grow past the strip and scroll. The full
        // height makes the container's bottom, where the indicator is drawn, the bottom of the
        // strip.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(Context context, List<CateGoryBean> titles, ViewPager viewPager, int unselectedColor,
            int selectedColor, int unselectedSize, int selectedSize, int titleMargin, boolean showDivider,
            int dividerColor, float dividerWidth, float dividerHeight, float dividerMargin, int titleWidth) {
        // Colours arrive as resource ids and are resolved once here. The sizes are kept as sp
        // values for setTextSize.
        this.unselectedColor = context.getResources().getColor(unselectedColor);
        this.selectedColor = context.getResources().getColor(selectedColor);
        this.unselectedSize = unselectedSize;
        this.selectedSize = selectedSize;
        // A repeat call rebuilds from scratch: old titles go, and the listener on the previous
        // pager is removed so two listeners never style the strip at once.
        container.removeAllViews();
        titleViews.clear();
        if (this.viewPager != null && pageListener != null) this.viewPager.removeOnPageChangeListener(pageListener);
        this.viewPager = viewPager;
        // Starting from the pager's current page puts the highlight and indicator on it before any
        // swipe.
        currentPosition = viewPager.getCurrentItem();
        currentOffset = 0f;
        int margin = dp(titleMargin);
        for (int i = 0; titles != null && i < titles.size(); i++) {
            // Dividers go only before the second and later titles, so n titles get n-1 dividers. A
            // divider width of zero or less turns them off even when showDivider is set.
            if (i > 0 && showDivider && dividerWidth > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(context.getResources().getColor(dividerColor));
                LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(dividerWidth), dp(dividerHeight));
                dlp.leftMargin = dlp.rightMargin = dp(dividerMargin);
                container.addView(divider, dlp);
            }
            final int index = i;
            TextView tv = new TextView(context);
            tv.setText(titles.get(i).getTag_name());
            tv.setGravity(Gravity.CENTER);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager. Restyling and scrolling come back through the page
                    // listener once the pager reports the new page.
                    NavitationFollowScrollLayout.this.viewPager.setCurrentItem(index);
                    if (onTitleClickListener != null) onTitleClickListener.onTitleClick(v);
                }
            });
            // A positive titleWidth gives every title the same fixed width in dp. Zero or less
            // lets each title wrap its text.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    titleWidth > 0 ? dp(titleWidth) : LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            lp.leftMargin = lp.rightMargin = margin;
            container.addView(tv, lp);
            titleViews.add(tv);
        }
        updateSelection(currentPosition);
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only stores the position and fraction and asks for a redraw. The indicator math
                // lives in dispatchDraw.
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
                if (onNaPageChangeListener != null) onNaPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
                if (position >= 0 && position < titleViews.size()) {
                    TextView tv = titleViews.get(position);
                    // Centres the title: its middle in scroll coordinates minus half the strip
                    // width. With the container at 0, a title at left 400 and width 100, and a
                    // strip 600 wide, the target is 450 - 300 = 150. HorizontalScrollView clamps
                    // targets below 0 or past the end, so the first and last titles stay at the
                    // edges.
                    smoothScrollTo(container.getLeft() + tv.getLeft() + tv.getWidth() / 2 - getWidth() / 2, 0);
                }
                if (onNaPageChangeListener != null) onNaPageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onNaPageChangeListener != null) onNaPageChangeListener.onPageScrollStateChanged(state);
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
    }

    public void setNavLine(Context context, int height, int colorRes) {
        // The height is taken in dp. A height of zero or less hides the line, because dispatchDraw
        // checks for it.
        lineHeight = dp(height);
        linePaint.setColor(context.getResources().getColor(colorRes));
        invalidate();
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.onTitleClickListener = listener;
    }

    public void setOnNaPageChangeListener(OnNaPageChangeListener listener) {
        this.onNaPageChangeListener = listener;
    }

    /**
     * Styles exactly one title as selected. A position outside the list leaves every title
     * unselected.
     */
    private void updateSelection(int position) {
        for (int i = 0; i < titleViews.size(); i++) {
            TextView tv = titleViews.get(i);
            tv.setTextColor(i == position ? selectedColor : unselectedColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedSize : unselectedSize);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn until setNavLine has given a positive height and setViewPager has
        // produced a title at the current position.
        if (lineHeight <= 0 || currentPosition < 0 || currentPosition >= titleViews.size()) return;
        TextView cur = titleViews.get(currentPosition);
        float left = cur.getLeft(), right = cur.getRight();
        // Mid-swipe, both edges move linearly toward the next title. With the current title at 100
        // to 180, the next at 200 to 300 and an offset of 0.5, the line spans 150 to 240. On the
        // last page there is no next title, so the line stays put.
        if (currentOffset > 0f && currentPosition + 1 < titleViews.size()) {
            TextView next = titleViews.get(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // Title bounds are relative to the container, so its left is added. The line fills the
        // bottom lineHeight pixels of the container.
        int x = container.getLeft();
        canvas.drawRect(x + left, container.getBottom() - lineHeight, x + right, container.getBottom(), linePaint);
    }

    /**
     * Converts dp to whole pixels, rounding half up: at density 1.5, 3 dp is 4.5 px, which becomes
     * 5.0 and then 5.
     */
    private int dp(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Called after a title tap has already moved the pager.
     */
    public interface OnTitleClickListener {
        void onTitleClick(View v);
    }

    /**
     * Receives every pager callback, forwarded after this strip has updated itself.
     */
    public interface OnNaPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }
}
