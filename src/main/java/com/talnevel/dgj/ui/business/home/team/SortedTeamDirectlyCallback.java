/*
 * Supplies the ordering and identity rules that a SortedList uses to keep TeamDirectlyResponse
 * rows sorted and to tell TeamDirectlyAdapter which rows changed. Rows sort by the user's first
 * name letter, count as the same row when their org ids match, and count as unchanged when their
 * org names match.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.support.v7.widget.util.SortedListAdapterCallback;

import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.adapter.TeamDirectlyAdapter;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;

public final class SortedTeamDirectlyCallback extends SortedListAdapterCallback {

    @Override
    public boolean areContentsTheSame(Object object, Object object2) {
        // Only the org name is checked, so a change to any other field is not reported as a
        // content change; two null names count as equal.
        return isSameOrgName((TeamDirectlyResponse) object, (TeamDirectlyResponse) object2);
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareUserNameLetters((TeamDirectlyResponse) object, (TeamDirectlyResponse) object2);
    }

    @Override
    public boolean areItemsTheSame(Object object, Object object2) {
        // A null row never matches anything, not even another null row.
        return isSameOrgId((TeamDirectlyResponse) object, (TeamDirectlyResponse) object2);
    }

    public SortedTeamDirectlyCallback(TeamDirectlyAdapter teamDirectlyAdapter) {
        super(teamDirectlyAdapter);
    }

    /**
     * Either side may be null; its name is then taken as null.
     */
    public boolean isSameOrgName(TeamDirectlyResponse older, TeamDirectlyResponse newer) {
        if (!Intrinsics.areEqual(older != null ? older.getOrgName() : null, newer != null ? newer.getOrgName() : null)) {
            return false;
        }
        return true;
    }

    public boolean isSameOrgId(TeamDirectlyResponse o1, TeamDirectlyResponse o2) {
        if (o1 != null && o2 != null) {
            return Intrinsics.areEqual(o1.getOrgId(), o2.getOrgId());
        }
        return false;
    }

    /**
     * Missing first letters sort before all others, "#" sorts after all others.
     */
    public int compareUserNameLetters(TeamDirectlyResponse o1, TeamDirectlyResponse o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        // Both null letters give 0, so such rows keep their relative place. For example, null
        // versus "B" gives -1.
        if (o1 == null || o1.getUserNameFirstLetter() == null) {
            if (o2 == null || o2.getUserNameFirstLetter() == null) {
                return 0;
            }
            return -1;
        } else if (o2 == null || o2.getUserNameFirstLetter() == null) {
            return 1;
        } else {
            // When exactly one letter is "#", the other row goes first. For example, "A" versus
            // "#" gives -1 and "#" versus "A" gives 1.
            if (Intrinsics.areEqual(o1.getUserNameFirstLetter(), "#") || Intrinsics.areEqual(o2.getUserNameFirstLetter(), "#")) {
                if (!Intrinsics.areEqual(o1.getUserNameFirstLetter(), "#")) {
                    return -1;
                }
                if (!Intrinsics.areEqual(o2.getUserNameFirstLetter(), "#")) {
                    return 1;
                }
                return 0;
            }
            String userNameFirstLetter = o1.getUserNameFirstLetter();
            String userNameFirstLetter2 = o2.getUserNameFirstLetter();
            // Plain String.compareTo compares by char code, so it is case-sensitive. For example,
            // "B" versus "a" is negative because 66 is less than 97.
            return userNameFirstLetter.compareTo(userNameFirstLetter2);
        }
    }
}
