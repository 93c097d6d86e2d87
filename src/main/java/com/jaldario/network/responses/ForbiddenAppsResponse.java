/*
 * Reply listing apps the server marks as forbidden, with its own success flag.
 */
package com.jaldario.network.responses;

import com.jaldario.data.AppData;

import java.io.Serializable;
import java.util.List;

public class ForbiddenAppsResponse implements Serializable {

    /* Поля */
    private boolean                 success;
    private List<AppData>     data;

    /* Геттеры */
    public List<AppData> getData() {
        return data;
    }
    public boolean isSuccess() {
        return success;
    }
}
