/*
 * Supplies the sort order and change checks for a sorted list of transfer agents shown through a
 * RecyclerView adapter. Entries are ordered by the first letter of the org name. Entries without a
 * letter come first, and entries under "#" go last. Two entries count as the same item when their
 * org ids match. They count as having the same contents when their org names match.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;

import com.talnevel.dgj.adapter.TransferObjectAdapter;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SortedAgentsCallback extends SortedListAdapterCallback<TransferAgentsResponse> {
    /**
     * Only the org name is compared, so an entry whose other fields change while its name stays
     * the same is not rebound.
     */
    @Override
    public boolean areContentsTheSame(TransferAgentsResponse oldItem, TransferAgentsResponse newItem) {
        return sameOrgName(oldItem, newItem);
    }

    /**
     * A null on either side never matches, even when both sides are null.
     */
    @Override
    public boolean areItemsTheSame(TransferAgentsResponse item1, TransferAgentsResponse item2) {
        return sameOrgId(item1, item2);
    }

    @Override
    public int compare(TransferAgentsResponse o1, TransferAgentsResponse o2) {
        return compareOrgNameFirstLetter(o1, o2);
    }

    public boolean sameOrgId(TransferAgentsResponse item1, TransferAgentsResponse item2) {
        if (item1 == null || item2 == null) {
            return false;
        } else {
            return Objects.equals(item1.getOrgId(), item2.getOrgId());
        }
    }

    /**
     * Example: "B" and "#" give -1, "#" and "#" give 0, and "A" and "C" give a negative value from
     * String.compareTo. A null entry, or one with a null letter, sorts before an entry that has a
     * letter.
     */
    public int compareOrgNameFirstLetter(@Nullable TransferAgentsResponse t1, @Nullable TransferAgentsResponse t2) {
        String letter1 = t1 != null ? t1.getOrgNameFirstLetter() : null;
        String letter2 = t2 != null ? t2.getOrgNameFirstLetter() : null;
        // Two null entries are equal here, before any letter is looked at.
        if (t1 == null && t2 == null) {
            return 0;
        } else if (letter1 == null && letter2 == null) {
            return 0;
        } else if (letter1 == null) {
            return -1;
        } else if (letter2 == null) {
            return 1;
        } else if ("#".equals(letter1) || "#".equals(letter2)) {
            // Entries filed under "#" are placed after the lettered ones
            if (!"#".equals(letter1)) {
                return -1;
            } else if (!"#".equals(letter2)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return letter1.compareTo(letter2);
        }
    }

    public boolean sameOrgName(TransferAgentsResponse oldItem, TransferAgentsResponse newItem) {
        return Objects.equals(oldItem != null ? oldItem.getOrgName() : null,
                newItem != null ? newItem.getOrgName() : null);
    }

    /**
     * The cast needs TransferObjectAdapter to be a RecyclerView.Adapter subclass.
     */
    public SortedAgentsCallback(@NotNull TransferObjectAdapter adapter) {
        super((RecyclerView.Adapter) adapter);
    }
}
