/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. A video's error. */
package com.alimm.tanx.core.request;

public class TanxPlayerError extends TanxError {
    public TanxPlayerError(int code, String message) {
        super(code, message);
    }
}
