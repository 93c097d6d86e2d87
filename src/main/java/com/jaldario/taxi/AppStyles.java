package com.jaldario.taxi;

import com.jaldario.taptaxi.R;

/**
 * The styleable attribute arrays of the app's custom views (res/values/attrs.xml). The views read
 * the values by index, in the order each styleable declares them.
 */
public final class AppStyles {

    private AppStyles() {
    }

    public static final class StyleableAttrs {

        private StyleableAttrs() {
        }

        /** 0 max, 1 min, 2 progress, 3 stroke width, 4 background color, 5 progress color. */
        public static final int[] RoundProgressBar = R.styleable.RoundProgressBar;

        /** 0 background, 1 data color, 2 night mode, 3 divider, 4 hint, 5 hint color. */
        public static final int[] OrderInfoRow = R.styleable.OrderInfoRow;

        /** 0 status, 1 description, 2 title. */
        public static final int[] PermissionRow = R.styleable.PermissionRow;
    }
}
