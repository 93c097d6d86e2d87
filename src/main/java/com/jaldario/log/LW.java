package com.jaldario.log;

/**
 * Short name for LogWriter's default-tag logging.
 */
public class LW {
    private LW() {
    }

    public static void errorDefaultTag(String message) {
        LogWriter.errorDefaultTag(message);
    }
}
