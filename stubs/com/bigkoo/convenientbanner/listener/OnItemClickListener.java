package com.bigkoo.convenientbanner.listener;

/** Replacement of ConvenientBanner's OnItemClickListener: told the data position of a tapped page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
