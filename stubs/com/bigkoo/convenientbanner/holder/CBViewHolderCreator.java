package com.bigkoo.convenientbanner.holder;

/** Replacement of ConvenientBanner's CBViewHolderCreator: makes one page holder (a Holder). */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
