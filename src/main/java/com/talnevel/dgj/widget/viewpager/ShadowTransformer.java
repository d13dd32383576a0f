/*
 * Scales card pages while the user swipes, growing the card coming into view and shrinking the one
 * leaving. attach registers it as a page-change listener; onPageScrolled compares each offset with
 * the previous one to tell direction, maps it to a current and next card, and scales each between
 * 1 and 1 + scaleFactor. The PageTransformer callback and the other listener methods are empty.
 */
package com.talnevel.dgj.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * 根据滑动偏移缩放卡片
 *
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Offset from the previous callback, updated only when both positions are in range.
     */
    private float lastOffset;
    private CardProvider cardProvider;
    private float scaleFactor = 0.1f;

    public void attach(ViewPager viewPager, CardProvider provider) {
        viewPager.addOnPageChangeListener(this);
        cardProvider = provider;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A falling offset means the swipe heads toward the lower page; e.g. position 2, offset
        // 0.3 after 0.5 gives current 3, next 2, realOffset 0.7.
        boolean goingLeft = lastOffset > positionOffset;

        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            realOffset = 1 - positionOffset;
        } else {
            realCurrentPosition = position;
            nextPosition = position + 1;
            realOffset = positionOffset;
        }
        // A single card has no neighbour, so it is held at the full 1 + scaleFactor.
        if (cardProvider != null && cardProvider.getCount() == 1) {
            CardView cardView = cardProvider.getCardView(0);
            if (null != cardView) {
                cardView.setScaleX(1 + scaleFactor);
                cardView.setScaleY(1 + scaleFactor);
            }
        }

        // Skips when either page is past the last card, e.g. next equal to the count on the final
        // page.
        if (nextPosition <= cardProvider.getCount() - 1 && realCurrentPosition <= cardProvider.getCount() - 1) {
            // Scale the current page down (between 1 + scaleFactor and 1).
            CardView current = cardProvider.getCardView(realCurrentPosition);

            if (current != null) {
                // With scaleFactor 0.1 and realOffset 0.25, current scales to 1.075 and next to
                // 1.025.
                current.setScaleX(1 + (scaleFactor * (1 - realOffset)));
                current.setScaleY(1 + (scaleFactor * (1 - realOffset)));
            }

            // Scale the next page up (between 1 and 1 + scaleFactor).
            CardView next = cardProvider.getCardView(nextPosition);

            if (next != null) {
                next.setScaleX(1 + scaleFactor * realOffset);
                next.setScaleY(1 + scaleFactor * realOffset);
            }

            // Only when going left at offset 0: resets the card two past next if it exists,
            // otherwise the one two before it when that index is above 0.
            if (realOffset == 1) {
                CardView nextTwo = null;
                if (goingLeft && nextPosition + 2 < cardProvider.getCount()) {
                    nextTwo = cardProvider.getCardView(nextPosition + 2);
                } else if (goingLeft && nextPosition - 2 > 0) {
                    nextTwo = cardProvider.getCardView(nextPosition - 2);
                }

                if (nextTwo != null) {
                    nextTwo.setScaleX(1.0f);
                    nextTwo.setScaleY(1.0f);
                }
            }

            lastOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int state) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void transformPage(View page, float position) {

    }

}
