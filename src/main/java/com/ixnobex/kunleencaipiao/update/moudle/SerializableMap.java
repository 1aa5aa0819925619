/*
 * Puts a map of string lists into a Serializable holder so it can travel in an Intent or Bundle.
 * Serialization works only if the map given to setMap is serializable itself, and getMap returns
 * null until setMap is called.
 */
package com.ixnobex.kunleencaipiao.update.moudle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 可序列化的Map包装, 用于Intent传递快3选号("danList"胆码 / "tuoList"拖码)
 */
public class SerializableMap implements Serializable {
    private static final long serialVersionUID = 4083352621736412379L;

    private Map<String, ArrayList<String>> map;

    public Map<String, ArrayList<String>> getMap() {
        return map;
    }

    /**
     * 传入的Map需可序列化(如HashMap)
     */
    public void setMap(Map<String, ArrayList<String>> map) {
        this.map = map;
    }
}
