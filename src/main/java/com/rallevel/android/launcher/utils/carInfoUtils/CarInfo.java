/*
 * Holds one car brand: its name, an index letter taken from the name, and a list of car-type maps.
 * The first nine string constants are the keys that CarInfoParse uses in those maps, one per field
 * of a type entry. The last two constants are separate result keys.
 */
package com.rallevel.android.launcher.utils.carInfoUtils;

import java.util.List;
import java.util.Map;

public class CarInfo {

    public static final String DICTIONARY_CODE = "dictionaryCode";
    public static final String DICTIONARY_DESC = "dictionaryDesc";
    public static final String DICTIONARY_ID = "dictionaryId";
    public static final String DICTIONARY_KEY = "dictionaryKey";
    public static final String DICTIONARY_VALUE = "dictionaryValue";
    public static final String OBE_TYPE = "obeType";
    public static final String PARENT_ID = "parentId";
    public static final String SORT_VALUE = "sortValue";
    public static final String VERSION = "version";

    public static final String CAR_INFO_RESULT = "car_info_result";
    public static final String CAR_TYPE_RESULT = "car_type_result";

    private String name;
    /**
     * Set by CarInfoParse from CharacterUtils.converterToFirstSpell(name): for example "B" for a
     * brand starting with 宝, or "#" for one starting with a digit.
     */
    private String character;
    /**
     * Each map holds only keys from the constants above, and each value is kept as a string.
     */
    private List<Map<String,String>> carTypeList;

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Map<String, String>> getCarTypeList() {
        return carTypeList;
    }

    public void setCarTypeList(List<Map<String, String>> carTypeList) {
        this.carTypeList = carTypeList;
    }

}
