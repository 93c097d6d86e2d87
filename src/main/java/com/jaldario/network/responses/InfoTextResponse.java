/*
 * Reply carrying the informational texts as a map from key to text.
 */
package com.jaldario.network.responses;

import java.util.Map;

public class InfoTextResponse extends BaseResponse {

    /* Поля */
    private Map<String, String> values;

    /* Геттеры */
    public Map<String, String> getValues() {
        return values;
    }
}
