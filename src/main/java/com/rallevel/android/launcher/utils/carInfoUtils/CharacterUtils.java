/*
 * Turns a name into one uppercase index letter taken from its first character only. Characters
 * above 128 go through pinyin4j and give the first letter of their first toneless reading, so 宝
 * gives "B". ASCII letters stay as they are, other ASCII characters give "#", null gives "@", and
 * an empty string gives "".
 */
package com.rallevel.android.launcher.utils.carInfoUtils;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class CharacterUtils {
    /**
     * 汉字转换为汉语拼音首字母，英文字符不变
     *
     * @param chines 汉字
     * @return 拼音
     */
    public static String converterToFirstSpell(String chines) {
        String pinyinName = "";
        if (null == chines) {
            return "@";
        } else {
            if (chines.length() > 0){
                // Only the first character matters, so the loop below runs at most once. For
                // example, "Audi" becomes "A" and "3系" becomes "#".
                chines = chines.substring(0, 1);
            }
            char[] nameChar = chines.toCharArray();
            HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
            defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            for (int i = 0; i < nameChar.length; i++) {
                // Code 128 itself falls to the ASCII branch; only values strictly above 128 get a
                // pinyin lookup.
                if (nameChar[i] > 128) {
                    try {
                        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                        // A character with no pinyin reading, such as an accented letter, adds
                        // nothing and so becomes "#" below.
                        pinyinName += pinyins != null && pinyins.length > 0 ? pinyins[0].substring(0, 1) : "";
                        // Forces "C" for 长 whatever reading pinyin4j lists first.
                        if (TextUtils.equals(chines.substring(0), "长")){
                            pinyinName = "C";
                        }
                        // An empty result, or one of the listed digits, becomes "#".
                        if (pinyinName.equals("1")  || pinyinName.equals("2") || pinyinName.equals("3") || pinyinName.equals("4") || pinyinName.equals("5")
                                ||pinyinName.equals("6") || pinyinName.equals("8") || pinyinName.equals("9") || pinyinName.equals("") || pinyinName.equals("")
                                || pinyinName.equals("")){
                            pinyinName = "#";
                        }
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        // When the format is rejected, nothing is added and the result stays "".
                        e.printStackTrace();
                    }
                } else {
                    pinyinName += nameChar[i];
                    char[] ch = pinyinName.toCharArray();
                    // A digit or symbol fails isLetter and yields "#"; "audi" keeps "a" and
                    // becomes "A" at the return.
                    if (!Character.isLetter(ch[0])) {
                        pinyinName = "#";
                    }
                }
            }
        }
        return pinyinName.toUpperCase().toString();
    }
}
