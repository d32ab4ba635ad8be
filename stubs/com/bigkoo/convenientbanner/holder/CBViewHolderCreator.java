package com.bigkoo.convenientbanner.holder;

/** Replacement of ConvenientBanner's CBViewHolderCreator: makes one page holder (a com.bigkoo.convenientbanner.c.b_2). */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
