/* Stand-in for the Tanx (Alimama) ad SDK (com.alimm.tanx, not served): see TanxCoreSdk. */
package com.alimm.tanx.core.ad.bean;

public class CreativeItem {
    public String getTitle() {
        return "Tanx ad";
    }

    public String getDescription() {
        return "A plain Tanx ad";
    }

    public String getAdvName() {
        return "Tanx";
    }

    public String getImgSm() {
        return "http://127.0.0.1/tanx/icon.png";
    }

    public String getImageUrl() {
        return "http://127.0.0.1/tanx/image.png";
    }

    public String getAdvLogo() {
        return "http://127.0.0.1/tanx/logo.png";
    }

    public String getActionText() {
        return "";
    }
}
