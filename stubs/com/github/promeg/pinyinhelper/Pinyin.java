package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

/** Replacement of TinyPinyin's Pinyin.toPinyin: each Han character as its pinyin (ICU Han-Latin, no tone marks), other characters as they are, joined by the separator. */
public class Pinyin {
    private static Transliterator hanLatin;

    public static String toPinyin(String text, String separator) {
        if (hanLatin == null) hanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            String ch = new String(Character.toChars(cp));
            if (i > 0) out.append(separator);
            // ICU gives lowercase pinyin, while TinyPinyin returns it in uppercase.
            out.append(Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN ? hanLatin.transliterate(ch).trim() : ch);
            i += Character.charCount(cp);
        }
        return out.toString();
    }
}
