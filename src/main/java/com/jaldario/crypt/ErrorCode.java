package com.jaldario.crypt;

/**
 * Possible error codes returned in the integrity info.
 */
public enum ErrorCode {
    UNKNOWN(0), FILE_NOT_FOUND(2), FILE_READ_ERROR(3), INVALID_PACKAGE_NAME(4), INVALID_CLASS_NAME(5), INVALID_PARAM_BYTES(6),
    INVALID_PARAM_PATH(7), INVALID_CONTEXT(8), MODIFIED_PROCESS(9), FILE_NOT_FOUND_APP_PROCESS(10),
    FILE_READ_ERROR_APP_PROCESS(11), MODIFIED_PROCESS_IN_MEMORY(12), FILE_NOT_FOUND_APP_PROCESS_IN_MEMORY(13),
    FILE_READ_ERROR_APP_PROCESS_IN_MEMORY(14), MODIFIED_PROCESS_FOUND_XPOSED(15), MODIFIED_PROCESS_NOT_FOUND_APP_PROCESS(16);

    private Integer id;

    private ErrorCode(Integer id) {
        this.id = id;
    }

    /**
     * Maps the error code byte in the hex-encoded integrity info to an ErrorCode.
     *
     * @param info the hex-encoded integrity info
     * @return the ErrorCode that corresponds to that info, ErrorCode.UNKNOWN if it doesn't match
     */
    public static ErrorCode getErrorCode(String info) {
        ErrorCode code = ErrorCode.UNKNOWN;
        try {
            byte[] encrypted = HexCodec.decode(info);
            byte errorCode = encrypted[3];

            for (ErrorCode eC : values()) {
                if (eC.id == errorCode) {
                    code = eC;
                    break;
                }

            }
        } catch (Exception ignored) {
        }

        return code;
    }

    public Integer getId() {
        return id;
    }
}
