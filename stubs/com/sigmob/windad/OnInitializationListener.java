/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): the answer to the SDK's
 * start.
 */
package com.sigmob.windad;

public interface OnInitializationListener {
    void OnInitializationSuccess();

    void OnInitializationFail(String error);
}
