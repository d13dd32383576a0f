/*
 * Wraps one row of a day-book list so a multi-type adapter can choose its layout from getItemType.
 * The constructor used decides the payload: an entry holds either a month header or a single item,
 * and the other field stays null.
 */
package com.talnevel.dgj.ui.business.wallet.daybook.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookMonthResponse;

public final class DayBookEntry implements MultiItemEntity {

    private DayBookMonthResponse monthHead;
    private DayBookItemResponse itemData;
    /**
     * Set once by the constructor from the caller's value; nothing here checks that it matches the
     * stored payload.
     */
    private int itemType;

    public final DayBookMonthResponse getMonthHead() {
        return this.monthHead;
    }

    public final DayBookItemResponse getItemData() {
        return this.itemData;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    /**
     * Header entry, so getItemData returns null. Throws if head is null.
     */
    public DayBookEntry(int itemType, DayBookMonthResponse head) {
        Intrinsics.checkParameterIsNotNull(head, "head");
        this.itemType = itemType;
        this.monthHead = head;
    }

    /**
     * Item entry, so getMonthHead returns null.
     */
    public DayBookEntry(int itemType, DayBookItemResponse data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.itemType = itemType;
        this.itemData = data;
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Has no state or members beyond its constructors.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
