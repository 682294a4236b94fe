package com.selnotro.atwork.letter.index;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.utils.ContactUtil;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The contact list's letter index: Chinese names index under their pinyin's letter, names
 * starting with anything but a letter under one "#" at the end; search matches name initials.
 */
public class LetterIndexerTest {

    private static Discussion named(String name) {
        Discussion discussion = new Discussion();
        discussion.name = name;
        return discussion;
    }

    @Test
    public void lettersInFirstSeenOrderWithOtherLast() {
        String[] letters = LetterIndexer.buildIndexLetters(Arrays.asList(named("张三"), named("9 lives"), named("bob"), named("Zoe"), named("李四")));

        assertArrayEquals(new String[]{"Z", "B", "L", "#"}, letters);
    }

    @Test
    public void titleHeadIsTheInitialsOfThePinyin() {
        assertEquals("zs", ContactUtil.getTitleHead("张三"));
        assertEquals("z", ContactUtil.getFirstLetter("周"));
    }
}
