package com.sytania.basesdk.utils.urlanalysis;

import java.util.Map;

/** A router url taken apart: the path that is matched, and its query fields. */
public class CheckUrlData {
    private final String matchingUrl;
    private final Map<String, Object> fieldMap;

    public CheckUrlData(String matchingUrl, Map<String, Object> fieldMap) {
        this.matchingUrl = matchingUrl;
        this.fieldMap = fieldMap;
    }

    public String getMatchingUrl() { return matchingUrl; }

    public Map<String, Object> getFieldMap() { return fieldMap; }
}
