/*
 * Walks the text one character at a time, extending every partial string of initials with each
 * distinct initial of the current character, then joins the finished strings with commas.
 */
package com.welreria.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese text, through pinyin4j.
 */
public class PinYin4jUtil {

	/**
	 * First letters of each character's pinyin, in lower case; other characters stay as they are.
	 * For example "上海" gives "sh". A character of several readings gives each reading's letter, so
	 * the text gives every combination, joined by ",": "重庆" gives "zq,cq".
	 */
	public static String cn2FirstSpell(String chinese) {
		List<String> spells = new ArrayList<String>();
		// Starting from one empty string makes empty input return "" and lets the first
		// character's initials become the first strings.
		spells.add("");
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (char c : chinese.toCharArray()) {
			// LinkedHashSet drops repeated initials from readings that share a first letter and
			// keeps the order in which they were first seen.
			Set<Character> initials = new LinkedHashSet<Character>();
			// Only characters above 128 are looked up. ASCII characters, and characters for which
			// pinyin4j returns no reading, leave the set empty and are kept unchanged, so "a上"
			// gives "as".
			if (c > 128) {
				try {
					String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
					for (int i = 0; pinyin != null && i < pinyin.length; i++) {
						initials.add(pinyin[i].charAt(0));
					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}
			if (initials.isEmpty()) {
				initials.add(c);
			}
			// The number of results multiplies with each character: two characters with two
			// initials each yield four strings.
			List<String> longer = new ArrayList<String>();
			for (String spell : spells) {
				for (Character initial : initials) {
					longer.add(spell + initial);
				}
			}
			spells = longer;
		}
		StringBuilder all = new StringBuilder();
		for (String spell : spells) {
			all.append(all.length() == 0 ? "" : ",").append(spell);
		}
		return all.toString();
	}
}
