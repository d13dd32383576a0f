/*
 * Tells a SortedList how to order and compare institution entries, and forwards its change events
 * to a SelectInstitutionsAdapter. Two items are the same entry when their orgIds match and
 * unchanged when their names match. Items are ordered by first letter, with "#" after letters.
 */
package com.talnevel.dgj.ui.business.home.activity;

import android.support.v7.widget.util.SortedListAdapterCallback;

import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.adapter.SelectInstitutionsAdapter;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;

public final class SortedSelectInstitutionCallback extends SortedListAdapterCallback {
   public SortedSelectInstitutionCallback(SelectInstitutionsAdapter itemAdapter) {
      super(itemAdapter);
   }

   @Override
   public boolean areContentsTheSame(Object oldItem, Object newItem) {
      // The casts assume the list holds only MyInstitutionResponse items; any other type throws
      // ClassCastException.
      return this.isSameInfo((MyInstitutionResponse)oldItem, (MyInstitutionResponse)newItem);
   }

   @Override
   public boolean areItemsTheSame(Object oldItem, Object newItem) {
      return this.isSameItem((MyInstitutionResponse)oldItem, (MyInstitutionResponse)newItem);
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareFirstLetter((MyInstitutionResponse)first, (MyInstitutionResponse)second);
   }

   public boolean isSameItem(MyInstitutionResponse oldItem, MyInstitutionResponse org) {
      boolean same;
      // A null on either side never matches, not even another null; two non-null items whose
      // orgIds are both null do match.
      if(oldItem != null && org != null) {
         same = Intrinsics.areEqual(oldItem.getOrgId(), org.getOrgId());
      } else {
         same = false;
      }

      return same;
   }

   public int compareFirstLetter(MyInstitutionResponse t1, MyInstitutionResponse t2) {
      int result = 0;
      // Returns 0 when both items are null or when both first letters are null.
      if(t1 != null || t2 != null) {
         if((t1 != null?t1.getOrgNameFirstLetter():null) != null || (t2 != null?t2.getOrgNameFirstLetter():null) != null) {
            // A missing letter sorts first: t1 with no letter against t2 with "B" gives -1, and
            // the reverse gives 1.
            if((t1 != null?t1.getOrgNameFirstLetter():null) == null) {
               return -1;
            }

            if((t2 != null?t2.getOrgNameFirstLetter():null) == null) {
               return 1;
            }

            // Both letters are non-null here; with neither one "#", plain String order applies, so
            // "A" against "C" gives -2.
            if(!Intrinsics.areEqual(t1.getOrgNameFirstLetter(), "#") && !Intrinsics.areEqual(t2.getOrgNameFirstLetter(), "#")) {
               String firstLetter1 = t1.getOrgNameFirstLetter();
               String firstLetter2 = t2.getOrgNameFirstLetter();
               return firstLetter1.compareTo(firstLetter2);
            }

            // "#" sorts after the letters
            if(!Intrinsics.areEqual(t1.getOrgNameFirstLetter(), "#")) {
               // Reaching this line means t2 is "#", so a letter against "#" gives -1. "#" against
               // "B" gives 1, and two "#" give 0.
               result = -1;
            } else if(!Intrinsics.areEqual(t2.getOrgNameFirstLetter(), "#")) {
               result = 1;
            }

            return result;
         }
      }

      return 0;
   }

   public boolean isSameInfo(MyInstitutionResponse oldItem, MyInstitutionResponse newItem) {
      // Only names are compared, so two null items, or a null item and an item with a null name,
      // count as the same.
      return Intrinsics.areEqual(oldItem != null?oldItem.getOrgName():null, newItem != null?newItem.getOrgName():null);
   }
}
