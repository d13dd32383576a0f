/*
 * Implements a vertical wheel picker that draws WheelItem texts in fixed-height slots around a
 * centered selection, fading, tilting and optionally shifting each slot by its distance from the
 * center. One scroll offset, totalMoveY, drives the whole view: scrollToOffset runs computeSnap to
 * turn it into selectedIndex plus a pixel remainder, and onDraw renders from those two values.
 * Dragging moves the offset directly, and a short touch with no movement selects the tapped slot.
 * Releasing a drag either snaps with a ValueAnimator or first flings through OverScroller, which
 * computeScroll advances each frame before the pending snap runs. OnSelectedListener is told the
 * index when a snap animation ends, or at once when no animation is needed.
 */
package com.talnevel.dgj.widget.dialog.wheel;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import com.talnevel.dgj.R;
public class WheelView extends View {
    private final String TAG = WheelView.class.getSimpleName();
    private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Camera camera = new Camera();
    private Matrix matrix = new Matrix();
    /**
     * Distance from an item's vertical center to the text baseline; drawItem adds it to the slot's
     * exactCenterY so the font box sits centered in the slot.
     */
    private float textBaselineOffset = 0;
    private WheelItem[] items = null;
    private int textColor = Color.BLACK;
    private float textSize = 0;
    private int totalOffsetX = 0;
    /**
     * Mean measured text width of all items, used to line texts up on a common left or right edge
     * when totalOffsetX is non-zero.
     */
    private float averageTextWidth = 0;
    private int showCount = 5;
    /**
     * Two slots more than are shown, so the partly visible item above and below the visible area
     * is drawn while scrolling.
     */
    private int drawCount = showCount + 2;
    /**
     * Slot rectangles fixed by onMeasure, starting one itemHeight above the view; drawRects are
     * per-frame copies shifted by the scroll remainder and later reused for hit testing.
     */
    private Rect[] layoutRects = null;
    private Rect[] drawRects = null;
    /**
     * Equals -itemHeight * selectedIndex - totalMoveY, the pixel distance between the current
     * offset and the exact position of the selected item.
     */
    private int scrollRemainder = 0;
    /**
     * Scroll offset in pixels: 0 centers item 0, and -itemHeight * n centers item n, so scrolling
     * toward later items makes it more negative.
     */
    private int totalMoveY = 0;
    private float wheelRotationX = 0;
    /**
     * Time unit in milliseconds passed to VelocityTracker.computeCurrentVelocity, so the measured
     * velocity is in pixels per this many milliseconds.
     */
    private int velocityUnits = 0;
    private int itemVerticalSpace = 0;
    private int itemHeight = 0;
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    /**
     * Scratch output of computeSnap: [0] is the snapped index, [1] the matching remainder; each
     * call overwrites it.
     */
    private int[] snapResult = new int[2];
    private int selectedIndex = 0;
    private OnSelectedListener selectedListener = null;
    private ValueAnimator animator = null;
    private boolean animating = false;
    /**
     * Set just before an intentional cancel so that onAnimationEnd, which runs on cancel, skips
     * the selection callback once and clears the flag.
     */
    private boolean suppressEndCallback = false;
    private RectF touchRect = new RectF();
    /**
     * Zeroed on the first real move, which makes the release-time check treat the gesture as a
     * drag.
     */
    private long touchDownTime = 0;

    // ============================
    // Fling / velocity fields
    // ============================

    /** 滚动器，用于惯性滚动与 fling */
    private OverScroller scroller;
    /** 触发 fling 的最小速度（单位：px/s） */
    private int minFlingVelocity;
    /** fling 的最大速度上限（单位：px/s） */
    private int maxFlingVelocity;
    /** 用于计算手指滑动速度的 VelocityTracker */
    private VelocityTracker mVelocityTracker;
    /** 系统定义的触摸滑动阈值 */
    private int touchSlop;
    /** computeScroll 完成后待执行的滚动方向（0 表示无待处理） */
    private int pendingDirection;

    public WheelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void init(Context context, AttributeSet attrs, int defStyle) {
        // 初始化 Scroller 和速度阈值
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        // Attributes are read by their position in the WheelView styleable array, not by named
        // constants.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView, defStyle, 0);
        float defTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        textColor = a.getColor(3, 0xFF333333);
        textSize = a.getDimension(4, defTextSize);
        showCount = a.getInt(2, 5);
        totalOffsetX = a.getDimensionPixelSize(5, 0);
        itemVerticalSpace = a.getDimensionPixelSize(0, 32);
        wheelRotationX = a.getFloat(1, 45);
        velocityUnits = a.getInteger(6, 600);
        // Stored as a magnitude because it is used as a time unit, where a negative value has no
        // meaning.
        if (velocityUnits < 0) {
            velocityUnits = Math.abs(velocityUnits);
        }
        a.recycle();
        // Must run before measuring, since onMeasure uses itemHeight, drawCount and the rectangle
        // arrays built here.
        updateLayout();
        // In the layout editor, 50 sample items with two-digit suffixes are filled in so the
        // preview has something to show.
        if (isInEditMode()) {
            WheelItem[] items = new WheelItem[50];
            for (int i = 0; i < items.length; i++) {
                items[i] = new StringWheelItem("菜单选项" + (i < 10 ? "0" + i : i));
            }
            setItems(java.util.Arrays.asList(items));
        }
    }

    private void updateLayout() {
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        Rect bounds = new Rect();
        textPaint.getTextBounds("菜单选项", 0, "菜单选项".length(), bounds);
        // Row height is the pixel height of a fixed sample string plus the configured vertical
        // spacing.
        itemHeight = bounds.height() + itemVerticalSpace;
        // Centers the font's top-to-bottom box in the row. Example: itemHeight 60, top -40, bottom
        // 10 gives baseline (60 - 50) / 2 + 40 = 45, so the offset from the center is 45 - 30 =
        // 15.
        float baseline = (itemHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        textBaselineOffset = baseline - itemHeight / 2f;
        // showCount is forced to at least 5 and to an odd number so a single middle row exists; 6
        // becomes 7 and 3 becomes 5.
        if (showCount < 5) showCount = 5;
        if (showCount % 2 == 0) {
            showCount++;
        }
        drawCount = showCount + 2;
        layoutRects = new Rect[drawCount];
        drawRects = new Rect[drawCount];
        // The arrays are rebuilt to match drawCount; onMeasure and onDraw index both of them up to
        // drawCount.
        for (int i = 0; i < drawCount; i++) {
            layoutRects[i] = new Rect();
            drawRects[i] = new Rect();
        }
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Text size changes itemHeight and so the measured height, hence the rebuild followed by a
        // new layout pass.
        updateLayout();
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Color does not affect geometry, so only the paint and a redraw are needed.
        textPaint.setColor(textColor);
        invalidate();
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        updateLayout();
        requestLayout();
    }

    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        invalidate();
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        updateLayout();
        requestLayout();
    }

    public void setVelocityUnits(int velocityUnits) {
        // Stored as a magnitude, the same as in init.
        this.velocityUnits = Math.abs(velocityUnits);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Slots begin one row above the view so that the extra top slot is hidden until scrolling
        // reveals it.
        int startLayoutTop = 0 - itemHeight;
        for (int i = 0; i < drawCount; i++) {
            layoutRects[i].set(0, startLayoutTop, 0, startLayoutTop + itemHeight);
            startLayoutTop = startLayoutTop + itemHeight;
        }
        // The width follows the parent's spec, but the height is always exactly showCount rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * showCount, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view does not consume touches itself.
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        // 确保 VelocityTracker 可用（用于测量手指滑动速度）
        ensureVelocityTracker();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker.clear();
                // 重置 pending 方向
                pendingDirection = 0;
                // 强制 scroller 停止当前的惯性滚动
                scroller.forceFinished(true);
                // 如果当前正在执行动画（惯性到停止的 snap 动画），立即取消并抑制回调
                if (animator != null && animator.isRunning()) {
                    // Interrupting a snap must not report its selection, so the end callback is
                    // suppressed before cancelling.
                    suppressEndCallback = true;
                    animator.cancel();
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE: {
                // 记录移动轨迹到 VelocityTracker
                mVelocityTracker.addMovement(event);
                float touchX = event.getX();
                float touchY = event.getY();
                // Sub-pixel moves truncate to 0 and leave lastTouchY unchanged, so they add up
                // until a whole pixel has moved.
                int moveY = (int) (touchY - lastTouchY);
                if (moveY == 0) break;
                touchDownTime = 0;
                // Sign of the move: +1 when the finger moves down, toward earlier items, and -1
                // when it moves up.
                int direction = moveY / Math.abs(moveY);
                touchRect.set(0, 0, getWidth(), getHeight());
                // Moves are applied only while the finger is inside the view, and the last
                // position is kept only then, so re-entering continues from the last inside point.
                if (touchRect.contains(touchX, touchY)) {
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    scrollToOffset(totalMoveY + moveY, direction);
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A release within 1000 ms counts as a tap only if no whole-pixel move happened,
                // because any move set touchDownTime to 0.
                long currentTime = System.currentTimeMillis();
                // 触摸时长 <= 1000ms 视为点击
                if (currentTime - touchDownTime <= 1000) {
                    selectItemAtPoint(event.getX(), event.getY());
                } else {
                    // 计算手指滑动速度用于 fling 意图判断
                    VelocityTracker velocityTracker = mVelocityTracker;
                    // Velocity is capped at maxFlingVelocity and expressed in pixels per
                    // velocityUnits milliseconds, 600 by default.
                    velocityTracker.computeCurrentVelocity(velocityUnits, maxFlingVelocity);
                    float yVelocity = velocityTracker.getYVelocity();
                    recycleVelocityTracker();

                    // 根据速度方向决定 fling 方向：向上滑(负) => 下一项, 向下滑(正) => 上一项
                    int direction;
                    // The direction sign matches the drag convention, with positive meaning a
                    // downward movement toward earlier items.
                    if (yVelocity == 0) {
                        direction = 0;
                    } else if (yVelocity < 0) {
                        direction = -1;
                    } else {
                        direction = 1;
                    }

                    // Fast releases fling first and record the direction so computeScroll can snap
                    // after the fling; slower ones snap right away.
                    if (Math.abs(yVelocity) >= minFlingVelocity) {
                        // 速度足够：用 Scroller 模拟惯性滚动，记录方向后等 fling 结束再 snap
                        pendingDirection = direction;
                        // Limits allow half the visible rows of overscroll at each end. Example:
                        // 50 items, showCount 5, itemHeight 100 gives minY -(50 + 2) * 100 = -5200
                        // and maxY 200; computeSnap still clamps the index.
                        scroller.fling(
                                0,
                                totalMoveY,
                                0,
                                (int) yVelocity,
                                0,
                                0,
                                -(getItemCount() + showCount / 2) * itemHeight,
                                showCount / 2 * itemHeight,
                                0,
                                0
                        );
                        // Redrawing makes the framework call computeScroll, which drives the fling
                        // frame by frame.
                        invalidate();
                    } else {
                        // 速度不足：直接 snap 到最近的 item
                        computeSnap(totalMoveY, direction);
                        selectedIndex = snapResult[0];
                        scrollRemainder = snapResult[1];
                        animateScrollTo(totalMoveY, 0 - selectedIndex * itemHeight);
                    }
                }
            }
            break;
        }
        return true;
    }

    public void setOnSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public void setItems(java.util.List<? extends WheelItem> items) {
        // Items are copied into an array. With an empty list nothing is recomputed or redrawn, and
        // onDraw and onTouchEvent then do nothing.
        this.items = items.toArray(new WheelItem[0]);
        if (!isEmpty()) {
            averageTextWidth = computeAverageTextWidth();
            invalidate();
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        selectIndex(selectedIndex, true);
    }

    public void setWheelRotationX(float wheelRotationX) {
        if (this.wheelRotationX != wheelRotationX) {
            this.wheelRotationX = wheelRotationX;
            invalidate();
        }
    }

    /**
     * Rejects indices outside the current items, including any index when the list is empty.
     */
    public void selectIndex(int index, boolean animation) {
        if (index < 0 || index >= getItemCount()) {
            throw new IndexOutOfBoundsException("Out of array bounds.");
        }
        if (animation) {
            // selectedIndex is not set here: the animator's updates move it through
            // scrollToOffset, and the listener fires when the animation ends.
            animateScrollTo(totalMoveY, 0 - itemHeight * index);
        } else {
            // Jumps straight to the exact position of the item with no remainder and reports it at
            // once.
            totalMoveY = 0 - itemHeight * index;
            selectedIndex = index;
            scrollRemainder = 0;
            invalidate();
            if (selectedListener != null) {
                selectedListener.onItemSelected(getContext(), selectedIndex);
            }
        }
    }

    public boolean isAnimating() {
        return animating;
    }

    private float computeAverageTextWidth() {
        float textWidth = 0;

        for (WheelItem item : items) {
            String text = item.getText();
            // Items with null or empty text count as zero width but still count in the divisor.
            textWidth += text == null || text.length() == 0 ? 0 : textPaint.measureText(text);
        }
        return textWidth / getItemCount();
    }

    private void selectItemAtPoint(float x, float y) {
        // drawRects[0] holds the item drawCount / 2 places above the selection, so the counter
        // walks in step with the slots drawn by onDraw.
        int selectIndex = selectedIndex - drawCount / 2;
        boolean found = false;
        for (int i = 0; i < drawCount; i++) {
            touchRect.set(drawRects[i]);
            if (touchRect.contains(x, y)) {
                found = true;
                break;
            }
            selectIndex++;
        }
        // Slots outside the item range are drawn empty, so a tap on them selects nothing.
        if (found && selectIndex >= 0 && selectIndex < getItemCount()) {
            setSelectedIndex(selectIndex);
        }
    }

    private int getItemCount() {
        return items == null ? 0 : items.length;
    }

    private WheelItem getItem(int index) {
        return isEmpty() || index < 0 || index >= getItemCount() ? null : items[index];
    }

    private boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Takes a sequence of offsets to animate through; if nothing would move, the listener is told
     * at once instead of waiting for an animation end.
     */
    private void animateScrollTo(int... values) {
        if (allEqual(values)) {
            if (selectedListener != null) {
                selectedListener.onItemSelected(getContext(), selectedIndex);
            }
        } else {
            // Duration is one millisecond per pixel of total travel before computeDuration
            // shortens it.
            int duration = 0;
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    duration += Math.abs(values[i] - values[i - 1]);
                }
            }
            if (duration == 0) {
                if (selectedListener != null) {
                    selectedListener.onItemSelected(getContext(), selectedIndex);
                }
            } else {
                ensureAnimator();
                // Restarting cancels the old run with its end callback suppressed, so only the new
                // animation reports a selection.
                if (animator.isRunning()) {
                    suppressEndCallback = true;
                    animator.cancel();
                }
                animator.setIntValues(values);
                animator.setDuration(computeDuration(duration));
                animator.start();
            }
        }
    }

    private boolean allEqual(int... values) {
        // Fewer than two values count as equal, meaning no movement.
        if (values == null || values.length < 2) return true;
        int first = values[0];
        for (int i : values) {
            if (first != i) {
                return false;
            }
        }
        return true;
    }

    private int computeDuration(int duration) {
        int result = duration;
        // Halves until the result is at most 1200 ms, so long jumps stay fast: 3000 becomes 1500
        // and then 750.
        while (result > 1200) {
            result /= 2;
        }
        return result;
    }

    private void ensureAnimator() {
        if (animator == null) {
            animator = new ValueAnimator();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animValue = (Integer) animation.getAnimatedValue();
                    // Direction 0 lets computeSnap truncate, so selectedIndex tracks the item at
                    // the current offset and is exact at the final value.
                    scrollToOffset(animValue, 0);
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                    // A suppressed end only clears the flag, so exactly one intentional cancel
                    // skips one callback.
                    if (suppressEndCallback) {
                        suppressEndCallback = false;
                        return;
                    }
                    if (selectedListener != null) {
                        selectedListener.onItemSelected(getContext(), selectedIndex);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    public int getTotalMoveY() {
        return totalMoveY;
    }

    private void scrollToOffset(int scrollY, int direction) {
        // computeSnap fills snapResult, which is then copied out before any other call can
        // overwrite it.
        computeSnap(scrollY, direction);
        totalMoveY = scrollY;
        selectedIndex = snapResult[0];
        scrollRemainder = snapResult[1];
        invalidate();
    }

    /**
     * Splits an offset into an index and a remainder, with direction deciding the rounding.
     * Example, itemHeight 100 and scrollY -250: direction 0 gives index 2 and remainder 50;
     * direction -1 rounds up to 3 and gives -50; direction +1 gives 2 because the remainder is at
     * least a quarter row.
     */
    private void computeSnap(int scrollY, int direction) {
        int index = scrollY / (0 - itemHeight);
        int remainder = scrollY % (0 - itemHeight);
        if (direction > 0) {
            if (remainder != 0) {
                index++;
                // Moving down, the remainder is measured from the next row. For -280 this gives
                // index 3 and remainder 20, and since 20 < 25 the index stays at 3.
                remainder = itemHeight - Math.abs(remainder);
            }
        }
        if (direction < 0) {
            if (Math.abs(remainder) >= itemHeight / 4) {
                index++;
            }
        }
        // Moving down, the index drops back by one unless the offset is within a quarter row of
        // the next item. The result is then clamped to the valid range, which is -1 when the list
        // is empty.
        index = Math.min(Math.max(direction > 0 && Math.abs(remainder) >= itemHeight / 4 ? index - 1 : index, 0), getItemCount() - 1);
        // The stored value is the remainder recomputed from the clamped index, so it stays
        // consistent after clamping.
        int offsetY = 0 - itemHeight * index - scrollY;
        snapResult[0] = index;
        snapResult[1] = offsetY;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // 取出 Scroller 动画中间位置的偏移坐标
            totalMoveY = scroller.getCurrY();
            // During a fling, direction 0 selects the item by truncation.
            scrollToOffset(totalMoveY, 0);
            invalidate();
            return;
        }
        // fling 动画结束：对齐到 item 起点，方向由 pending 决定
        if (pendingDirection != 0) {
            int dir = pendingDirection;
            // Cleared before snapping because computeScroll runs again on every redraw, including
            // the redraws the snap animation causes.
            pendingDirection = 0;
            computeSnap(totalMoveY, dir);
            selectedIndex = snapResult[0];
            scrollRemainder = snapResult[1];
            animateScrollTo(totalMoveY, 0 - selectedIndex * itemHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isEmpty()) return;
        // The first slot holds the item drawCount / 2 places above the selection. With showCount 5
        // and selection 10, slots 0 to 6 show items 7 to 13 and item 10 lands in the middle row.
        int tempSelectIndex = selectedIndex - drawCount / 2;
        for (int i = 0; i < drawCount; i++) {
            Rect layout = drawRects[i];
            // Rebuilt from the fixed layout each frame, so the remainder offset applied in
            // drawItem never builds up.
            layout.set(layoutRects[i]);
            layout.left = 0;
            layout.right = getWidth();
            if (tempSelectIndex >= 0 && tempSelectIndex < getItemCount()) {
                WheelItem item = getItem(tempSelectIndex);
                drawItem(canvas, layout, item, -scrollRemainder, textPaint);
            }
            tempSelectIndex++;
        }
        // 在每帧绘制末尾触发惯性滚动
        computeScroll();
    }

    private void drawItem(Canvas canvas, Rect layout, WheelItem data, int scrollY, TextPaint mPaint) {
        String text = data == null ? "" : data.getText();
        if (text == null || text.trim().length() == 0) return;
        // This shifts the rectangle inside drawRects itself, which is what selectItemAtPoint later
        // tests taps against.
        layout.offset(0, scrollY);
        mPaint.setAlpha(computeAlpha(layout));
        int offsetX = totalOffsetX != 0 ? computeHorizontalOffset(totalOffsetX, layout) : 0;
        float textWidth = mPaint.measureText(text);
        float centerX;
        // A positive offset right-aligns texts on the right edge of a centered block of average
        // width, a negative one left-aligns them on its left edge, and zero centers each text.
        if (totalOffsetX > 0) {
            centerX = (getWidth() + averageTextWidth) / 2f - textWidth + offsetX;
        } else if (totalOffsetX < 0) {
            centerX = (getWidth() - averageTextWidth) / 2f + offsetX;
        } else {
            centerX = (getWidth() - textWidth) / 2f + offsetX;
        }
        float centerY = layout.exactCenterY() + textBaselineOffset;
        float pivotX = getWidth() / 2f;
        float pivotY = layout.exactCenterY();
        // The camera rotation is applied about the slot's center at mid-width by translating the
        // pivot to the origin before and back after.
        matrix.reset();
        camera.save();
        camera.rotateX(computeRotation(layout, wheelRotationX));
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        // The skew sign follows the offset side, so texts lean the same way they are shifted.
        if (totalOffsetX > 0) {
            float skewX = 0 - computeSkew(layout);
            matrix.postSkew(skewX, 0, (textWidth + centerX) / 2, pivotY);
        } else if (totalOffsetX < 0) {
            float skewX = computeSkew(layout);
            matrix.postSkew(skewX, 0, (textWidth + centerX) / 2, pivotY);
        }
        canvas.save();
        canvas.concat(matrix);
        canvas.drawText(text, centerX, centerY, mPaint);
        canvas.restore();
    }

    private int computeAlpha(Rect layout) {
        // Distance from the center divided by half the visible span, using integer centers. With
        // showCount 5, the center row has alpha 255 and a row two rows away has 0.4 * 255 = 102.
        float alphaFloat = 1f - 0.6f * Math.abs(getHeight() / 2 - layout.centerY()) / (itemHeight * (showCount / 2));
        int alphaInt = (int) (255 * alphaFloat);
        return alphaInt;
    }

    private float computeRotation(Rect layout, float wheelRotationX) {
        // Signed: rows above the center tilt one way and rows below the other, reaching
        // wheelRotationX degrees, 45 by default, at half the visible span.
        float rotation = wheelRotationX * (getHeight() / 2 - layout.centerY()) * 1f / (itemHeight * (showCount / 2));
        return rotation;
    }

    private float computeSkew(Rect layout) {
        // Signed and linear in the distance from the center, reaching 0.3 at half the visible
        // span.
        return 0.3f * (getHeight() / 2 - layout.centerY()) / (itemHeight * (showCount / 2));
    }

    private int computeHorizontalOffset(int totalOffsetX, Rect layout) {
        // Integer math: the shift grows from 0 at the center to the full totalOffsetX at half the
        // visible span.
        return totalOffsetX * Math.abs(getHeight() / 2 - layout.centerY()) / (itemHeight * (showCount / 2));
    }

    /**
     * 确保 VelocityTracker 实例已创建（获取原始触摸事件与滑动轨迹，用于后续计算滑动轨迹）
     */
    private void ensureVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * 用完 VelocityTracker 后 recycle 并置空
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Called with the view's Context and the index that was reached once scrolling or animation
     * settles.
     */
    public interface OnSelectedListener {
        void onItemSelected(Context context, int selectedIndex);
    }
}
