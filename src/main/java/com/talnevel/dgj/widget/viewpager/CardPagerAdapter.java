/*
 * Pages a list of invited-share entries as inflated card layouts, and exposes each page's CardView
 * to ShadowTransformer through CardProvider. cardViews is kept index-aligned with invitedShares:
 * notifyDataSetChanged pads it with nulls, instantiateItem fills a slot, and destroyItem clears
 * it. Each page loads its image with Picasso and renders a QR code of the share URL only after
 * that load succeeds. Click and long-click listeners receive the page position.
 */
package com.talnevel.dgj.widget.viewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.util.QrCodeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Card Pager Adapter
 *
 */
public class CardPagerAdapter extends PagerAdapter implements CardProvider {

    /**
     * Used as the max elevation of cards created after it is set; existing cards keep their value.
     */
    private int cardElevation = 9;
    /**
     * One slot per share position, null while that page is not instantiated; set() needs the slot
     * to exist already, which notifyDataSetChanged provides.
     */
    private List<CardView> cardViews;
    private List<InvitedShareResponse> invitedShares;

    private Context mContext;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;

    public CardPagerAdapter(Context mContext, List<InvitedShareResponse> invitedShares) {
        this.mContext = mContext;
        // The list is kept by reference, so setShares clears and refills the caller's list object.
        this.invitedShares = invitedShares;
        cardViews = new ArrayList<>();
    }


    public void setCardElevation(int elevation) {
        this.cardElevation = elevation;
    }

    /**
     * Replaces the contents in place, then notifies so cardViews grows to the new size.
     */
    public void setShares(List<InvitedShareResponse> shares) {
        invitedShares.clear();
        invitedShares.addAll(shares);
        notifyDataSetChanged();
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null for a position whose page is not currently instantiated.
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        return invitedShares.size();
    }

    /**
     * 实例化控件
     *
     * @param container 控件父布局
     * @param position  当前位置
     * @return 返回view
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.cardview, container, false);
        // position is captured when the page is built, so callbacks report that index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(position);
                    // Returning true consumes the long press only when a listener exists, so no
                    // click follows it.
                    return true;
                } else {
                    return false;
                }
            }
        });
        // The adapter adds the view itself because it returns that view as the page key.
        container.addView(view);

        InvitedShareResponse share = invitedShares.get(position);

        loadItemImages(share, view);

        CardView cardView = view.findViewById(R.id.cardView);

        cardView.setMaxCardElevation(cardElevation);
        // Records the card for the transformer; this throws if notifyDataSetChanged has not made
        // the slot yet.
        cardViews.set(position, cardView);
        return view;
    }

    /**
     * 销毁控件实例
     *
     * @param container 父布局
     * @param position  当前位置
     * @param object    view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes the transformer skip cards that are no longer attached.
        cardViews.set(position, null);
    }

    /**
     * 加载图片，成功后生成二维码
     */
    private void loadItemImages(final InvitedShareResponse share, final View view) {
        // NO_CACHE skips Picasso's memory cache, so each page fetches the image again; the QR code
        // is drawn only in the success callback, square at a dimension-resource size, and the
        // share records whether loading worked.
        final ImageView qrCodeView = view.findViewById(R.id.ivQrCode);
        ImageView ivImage = view.findViewById(R.id.item_iv);
        Picasso.get()
                .load(share.getImgUrl())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(ivImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        share.setLoadImageSuccess(true);

                        int qrCodeSize = (int) mContext.getResources().getDimension(R.dimen.dp_120);
                        Bitmap bitmap = QrCodeUtils.createQrBitmap(share.getShareUrl(),
                                qrCodeSize, qrCodeSize);
                        qrCodeView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Exception e) {
                        share.setLoadImageSuccess(false);
                    }
                });
    }

    @Override
    public void notifyDataSetChanged() {
        // Appends null slots until cardViews is as long as invitedShares, e.g. 2 slots and 5
        // shares adds 3; the list never shrinks.
        for (int i = 0; i < invitedShares.size(); i++) {
            if (i > cardViews.size() - 1) {
                cardViews.add(null);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default result keeps existing pages in place on notifyDataSetChanged instead of
        // recreating them.
        return super.getItemPosition(object);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
