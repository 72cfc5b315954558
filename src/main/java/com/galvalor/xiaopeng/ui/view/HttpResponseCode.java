package com.galvalor.xiaopeng.ui.view;

/**
 * Four request outcomes. Reordering the constants changes their ordinal() values.
 */
public enum HttpResponseCode {

    /**
     * The http response ok.
     */
    HTTPRESPONSE_OK,

    /**
     * The http response failure.
     */
    HTTPRESPONSE_FAILURE,

    /**
     * The http response timeout.
     */
    HTTPRESPONSE_TIMEOUT,

    /**
     * The http response unknown.
     */
    HTTPRESPONSE_UNKNOWN;
}
