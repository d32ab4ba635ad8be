/*
 * Pages through design tool cards and creates a DesignToolCardFragment for each one, with the card
 * and a height in the fragment's arguments. setCards swaps the list and addCards extends it.
 * getItemPosition tells the pager whether the existing pages must be rebuilt.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zendeza.zhuyitai.bean.DesignToolCard;
import com.zendeza.zhuyitai.fragment.DesignToolCardFragment;

import java.util.List;

public class DesignToolCardPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<DesignToolCard.BodyBean.InfoListBean> cards;
    private int cardHeight;
    private int cardWidth;
    /**
     * True only during the notifyDataSetChanged call in setCards when a different list was passed.
     * It makes getItemPosition report POSITION_NONE, so every page is recreated for the new list;
     * addCards leaves existing pages in place.
     */
    private boolean cardsReplaced;

    public DesignToolCardPagerAdapter(FragmentManager fm, Context context, List<DesignToolCard.BodyBean.InfoListBean> cards, int cardWidth, int cardHeight) {
        super(fm);
        this.context = context;
        this.cards = cards;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
    }

    public void setCards(List<DesignToolCard.BodyBean.InfoListBean> cards) {
        // notifyDataSetChanged queries getItemPosition synchronously, which is why the flag is set
        // just before that call and reset just after it.
        cardsReplaced = cards != this.cards;
        this.cards = cards;
        notifyDataSetChanged();
        cardsReplaced = false;
    }

    public void addCards(List<DesignToolCard.BodyBean.InfoListBean> moreCards) {
        // Appends to the current list object, so a list the caller passed in earlier grows as
        // well.
        this.cards.addAll(moreCards);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return cardsReplaced ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // A new fragment is built on each call; the card travels as a Parcelable under
        // design_tool_card_data.
        args.putParcelable("design_tool_card_data", cards.get(position));
        args.putInt("design_tool_card_height", cardHeight);
        Fragment fragment = new DesignToolCardFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
