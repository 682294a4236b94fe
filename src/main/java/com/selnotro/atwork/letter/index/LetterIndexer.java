/*
 * Builds the index letters for a list: the first character of each item's pinyin, or of its
 * title's first letter when the pinyin is blank, in upper case. Letters are kept once each in
 * order of first appearance, and a single "#" is added at the end when any item does not start
 * with a letter.
 */
package com.selnotro.atwork.letter.index;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.utils.ContactUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LetterIndexer {

    public static String[] buildIndexLetters(List<? extends ShowListItem> items) {
        Set<String> tempLetterList = new LinkedHashSet<>();

        boolean hasOther = false;
        for (ShowListItem el : items) {
            String letter;
            if (!StringUtils.isBlank(el.getTitlePinyin())) {
                // The pinyin is not blank here, so it has at least one character to take.
                letter = (String) el.getTitlePinyin().subSequence(0, 1);
            } else {
                letter = ContactUtil.getFirstLetter(el.getTitle());
            }
            if (!ContactUtil.isLetter(letter)) {
                hasOther = true;
                continue;
            }
            // For example, pinyin "zhang", "li", "zhou" and a title starting with "1" give Z, L,
            // #.
            tempLetterList.add(letter.toUpperCase());
        }
        if (hasOther) {
            tempLetterList.add("#");
        }
        return tempLetterList.toArray(new String[] {});
    }

}
