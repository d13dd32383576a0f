/*
 * Tells a SortedList how to order, match and compare institution entries for
 * MyInstitutionsAdapter. compare orders entries by their first-letter field, areItemsTheSame
 * matches them by org id, and areContentsTheSame compares org names. Each override casts its
 * arguments and delegates to a typed helper.
 */
package com.talnevel.dgj.ui.institutions;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;

import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.adapter.MyInstitutionsAdapter;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;

public final class SortedInstitutionCallback extends SortedListAdapterCallback {
    public boolean isSameItem(MyInstitutionResponse item1, MyInstitutionResponse item2) {
        // Two entries are the same item only when both are non-null and their org ids are equal;
        // two nulls are not the same item.
        return item1 != null && item2 != null ? Intrinsics.areEqual(item1.getOrgId(), item2.getOrgId()) : false;
    }

    public boolean isSameContent(MyInstitutionResponse item2, MyInstitutionResponse item3) {
        // Content equality looks at org name only; two null names, or two null entries, count as
        // equal.
        return Intrinsics.areEqual(item2 != null ? item2.getOrgName() : null, item3 != null ? item3.getOrgName() : null);
    }

    // Orders by first letter; entries without a letter come first, "#" entries last.
    public int compareByLetter(MyInstitutionResponse item1, MyInstitutionResponse item2) {
        // Examples: "B" vs "A" gives "B".compareTo("A") = 1, so A sorts first; "#" vs "C" gives 1;
        // a null letter vs "A" gives -1; a null entry is treated like a null letter.
        int result;
        if (item1 == null && item2 == null) {
            result = 0;
        } else if ((item1 != null ? item1.getOrgNameFirstLetter() : null) == null && (item2 != null ? item2.getOrgNameFirstLetter() : null) == null) {
            result = 0;
        } else if ((item1 != null ? item1.getOrgNameFirstLetter() : null) == null) {
            result = -1;
        } else if ((item2 != null ? item2.getOrgNameFirstLetter() : null) == null) {
            result = 1;
        } else if (!Intrinsics.areEqual(item1.getOrgNameFirstLetter(), "#") && !Intrinsics.areEqual(item2.getOrgNameFirstLetter(), "#")) {
            String firstLetter = item1.getOrgNameFirstLetter();
            if (firstLetter == null) {
                Intrinsics.throwNpe();
            }

            String otherFirstLetter = item2.getOrgNameFirstLetter();
            if (otherFirstLetter == null) {
                Intrinsics.throwNpe();
            }

            // String.compareTo is case-sensitive, so "a" sorts after "Z"; the letter fields are
            // compared as whole strings.
            result = firstLetter.compareTo(otherFirstLetter);
        } else if (Intrinsics.areEqual(item1.getOrgNameFirstLetter(), "#")) {
            result = !Intrinsics.areEqual(item2.getOrgNameFirstLetter(), "#") ? 1 : 0;
        } else {
            result = -1;
        }

        return result;
    }

    @Override
    public boolean areItemsTheSame(Object item1, Object item2) {
        return this.isSameItem((MyInstitutionResponse) item1, (MyInstitutionResponse) item2);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return this.isSameContent((MyInstitutionResponse) oldItem, (MyInstitutionResponse) newItem);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByLetter((MyInstitutionResponse) o1, (MyInstitutionResponse) o2);
    }

    /**
     * The adapter is handed to SortedListAdapterCallback, which forwards list changes to it as
     * RecyclerView notifications.
     */
    public SortedInstitutionCallback(MyInstitutionsAdapter adapter) {
        super((RecyclerView.Adapter) adapter);
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
    }
}
