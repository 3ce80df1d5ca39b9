/*
 * Builds the list of CarInfo brands either from the bundled asset DuDuCars.xml or from a server
 * GetCarBrandResponse. Both routes share the one static carInfoList. The asset route parses only
 * while that list is null. The response route clears and refills the same list in place and also
 * saves a version preference. Each brand's index letter comes from CharacterUtils, and its types
 * are kept as string maps keyed by the CarInfo constants.
 */
package com.rallevel.android.launcher.utils.carInfoUtils;

import android.content.Context;
import android.text.TextUtils;

import com.rallevel.android.launcher.commonlib.commonutils.SharedPreferencesUtils;
import com.rallevel.android.launcher.rest.model.response.GetCarBrandResponse;
import com.rallevel.android.launcher.rest.model.response.ResultChild;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CarInfoParse {
    /**
     * One cache shared by both getCarInfoData overloads; whichever fills it first decides what the
     * asset overload later returns.
     */
    private static List<CarInfo> carInfoList;

    public static List<CarInfo> getCarInfoData(Context context) throws Exception {
        // Parses only on the first call. If the response overload has already filled the cache,
        // the asset is never read.
        if(carInfoList == null) {
            // try-with-resources closes the stream even when parsing throws. The exception
            // propagates and the cache stays null, so the next call tries again.
            try (InputStream carInfoStream = context.getAssets().open("DuDuCars.xml")) {
                carInfoList = getCarInfo(carInfoStream);
            }
        }
        return carInfoList;
    }

    /**
     * Expects a plist-like layout: the first "array" holds one element per brand, each with a
     * "key" for the brand name and a nested "array" of "dict" elements whose children alternate
     * key and value.
     */
    private static List<CarInfo> getCarInfo(InputStream carInfoStream) throws Exception {
        List<CarInfo> carInfoList = new ArrayList<CarInfo>();
        //创建工厂实例
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        //创建解析器
        DocumentBuilder builder = factory.newDocumentBuilder();
        //创建一个document作为存放xml的容器
        Document document = builder.parse(carInfoStream);
        Element root = document.getDocumentElement();
        //按张标签名返回node列表
        NodeList versionArrays = root.getElementsByTagName("array");
        if (versionArrays != null && versionArrays.getLength() > 0) {
            NodeList dataChildList = versionArrays.item(0).getChildNodes();
            if (dataChildList != null && dataChildList.getLength() > 0) {
                for (int dataChildPoint = 0; dataChildPoint < dataChildList.getLength(); dataChildPoint++) {
                    CarInfo carInfo = new CarInfo();
                    // getChildNodes returns text nodes too, so the cast requires the file to have
                    // no whitespace between brand elements. The name is the first "key" found
                    // anywhere below the brand.
                    String name = ((Element) dataChildList.item(dataChildPoint)).getElementsByTagName("key").item(0).getFirstChild().getNodeValue();
                    // If the first key found is "dictionaryCode", the brand had no key of its own.
                    // Name and character then stay null, but the CarInfo is still added below.
                    if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, CarInfo.DICTIONARY_CODE)) {
                        carInfo.setName(name);
                        carInfo.setCharacter(CharacterUtils.converterToFirstSpell(name));
                    }
                    // If several arrays below a brand contain dicts, setCarTypeList runs once for
                    // each of them, so the last one wins.
                    NodeList dictChild = ((Element) dataChildList.item(dataChildPoint)).getElementsByTagName("array");
                    if (dictChild != null && dictChild.getLength() > 0) {
                        for (int dictChildPoint = 0; dictChildPoint < dictChild.getLength(); dictChildPoint++) {
                            NodeList dictChildList = ((Element) dictChild.item(dictChildPoint)).getElementsByTagName("dict");

                            if (dictChildList != null && dictChildList.getLength() > 0) {
                                List<Map<String,String>> carTypeList = new ArrayList<>();
                                for (int dictChildListPoint = 0; dictChildListPoint < dictChildList.getLength(); dictChildListPoint++) {
                                    Element carInfoNode = (Element) dictChildList.item(dictChildListPoint);
                                    if (carInfoNode != null) {
                                        NodeList carTypeNodeList = carInfoNode.getChildNodes();
                                        if (carTypeNodeList != null && carTypeNodeList.getLength() > 0) {
                                            Map<String,String> carType = new HashMap<>();
                                            // Steps two at a time because the children come in
                                            // pairs: a key, then its value. For example, [key
                                            // dictionaryId, string 12, key version, string 3]
                                            // gives {dictionaryId=12, version=3}. The children
                                            // must come in full pairs, since item(i+1) is read as
                                            // the value of each key.
                                            for (int carTypeNodeListPoint = 0; carTypeNodeListPoint < carTypeNodeList.getLength(); carTypeNodeListPoint += 2) {
                                                // Keys that are not among the nine constants are
                                                // skipped. All values, sortValue included, are
                                                // stored as strings.
                                                if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.DICTIONARY_CODE)){
                                                    carType.put(CarInfo.DICTIONARY_CODE,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.DICTIONARY_DESC)){
                                                    carType.put(CarInfo.DICTIONARY_DESC,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.DICTIONARY_ID)){
                                                    carType.put(CarInfo.DICTIONARY_ID,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.DICTIONARY_KEY)){
                                                    carType.put(CarInfo.DICTIONARY_KEY,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.DICTIONARY_VALUE)){
                                                    carType.put(CarInfo.DICTIONARY_VALUE,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.OBE_TYPE)){
                                                    carType.put(CarInfo.OBE_TYPE,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.PARENT_ID)){
                                                    carType.put(CarInfo.PARENT_ID,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.SORT_VALUE)){
                                                    carType.put(CarInfo.SORT_VALUE,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }else if(TextUtils.equals(carTypeNodeList.item(carTypeNodeListPoint).getFirstChild().getNodeValue(),CarInfo.VERSION)){
                                                    carType.put(CarInfo.VERSION,carTypeNodeList.item(carTypeNodeListPoint+1).getFirstChild().getNodeValue());
                                                }
                                            }
                                            // Added even when no key matched, so a type map can be
                                            // empty.
                                            carTypeList.add(carType);
                                        }
                                    }
                                }
                                carInfo.setCarTypeList(carTypeList);
                            }
                        }
                    }
                    // Every child of the outer array yields one CarInfo, whether or not it got a
                    // name or types.
                    carInfoList.add(carInfo);
                }
            }
        }
        return carInfoList;
    }

    /**
     * Treats response.result as a list of maps from brand name to type list, through a raw cast. A
     * null or empty result leaves the cache untouched and returns it as it is, which may be null.
     */
    public static List<CarInfo> getCarInfoData(GetCarBrandResponse response) {
        ArrayList<Map<String, List<ResultChild>>> dataList = (ArrayList) response.result;
        if (dataList != null && dataList.size() > 0) {
            // Clears the list in place rather than replacing it, so lists returned earlier by
            // either overload change too.
            if (carInfoList != null) {
                carInfoList.clear();
            } else {
                carInfoList = new ArrayList<>();
            }

            boolean isFirst = true;
            for (int i = 0; i < dataList.size(); i++) {
                CarInfo carInfo = new CarInfo();
                Set<Map.Entry<String, List<ResultChild>>> entrySet = dataList.get(i).entrySet();
                Iterator<Map.Entry<String, List<ResultChild>>> iter = entrySet.iterator();
                // Each list element gives one CarInfo. If a map has several entries, each one
                // overwrites the name, character and types, so the last entry in iteration order
                // wins.
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    String key = (String) entry.getKey();
                    carInfo.setName(key);
                    carInfo.setCharacter(CharacterUtils.converterToFirstSpell(key));
                    // Because of erasure this cast checks nothing. The elements are cast to Map
                    // only when read, as in the version lookup below.
                    carInfo.setCarTypeList((List<Map<String,String>>)entry.getValue());
                    // The version is stored only from the first type of the first entry. For
                    // example, result[0] = {"X": [t0, t1]} saves t0's version as car_info_version.
                    // An empty first list stores no version.
                    if(i == 0 && isFirst && !((List<Map<String,String>>)entry.getValue()).isEmpty()) {
                        SharedPreferencesUtils.setParam("car_info_version", ((List<Map<String,String>>)entry.getValue()).get(0).get(CarInfo.VERSION));
                        isFirst = false;
                    }
                }
                carInfoList.add(carInfo);
            }
        }
        return carInfoList;
    }
}
