package com.talnevel.dgj.widget.viewpager;

import android.support.v7.widget.CardView;

public interface CardProvider {
    /**
     * Returns the card view at the given index.
     * @param position The card index.
     * @return The card.
     */
    CardView getCardView(int position);

    /**
     * Returns the number of cards.
     * @return The number of cards.
     */
    int getCount();
}
