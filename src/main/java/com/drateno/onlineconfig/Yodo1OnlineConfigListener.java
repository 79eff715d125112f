/*
 * Receives the outcome of an online config fetch, delivered on the main thread where
 * Yodo1HttpManage posts it.
 */
package com.drateno.onlineconfig;

public interface Yodo1OnlineConfigListener {

    /**
     * @param code         the backend's HTTP status, 200 on success, -1 when there was no answer
     * @param onlineConfig the backend's answer, the online config as JSON text on success
     */
    void getDataFinish(int code, String onlineConfig);
}
