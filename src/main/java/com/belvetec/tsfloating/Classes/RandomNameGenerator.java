/*
 * Joins one random word from each of two eight-word lists with a space, e.g. "Calm Wolf", giving
 * 64 names; the longest, such as "Silent River", has 12 characters.
 */
package com.belvetec.tsfloating.Classes;

import java.util.Random;

/**
 * Makes a random name of two short words, under CLOCK_NAME_MAXLENGTH characters.
 */
public class RandomNameGenerator {

    private static final String[] FIRST = {"Red", "Blue", "Green", "Quick", "Calm", "Lucky", "Bright", "Silent"};
    private static final String[] SECOND = {"Fox", "Owl", "Tiger", "River", "Star", "Cloud", "Moon", "Wolf"};
    private static final Random random = new Random();

    public static String generate() {
        return FIRST[random.nextInt(FIRST.length)] + " " + SECOND[random.nextInt(SECOND.length)];
    }
}
