/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad.model;

/**
 * Every getter returns one fixed placeholder, unlike the real SDK, which gives the advertised
 * app's details.
 */
public class ComplianceInfo {
    public String getAppName() {
        return "Octopus app";
    }

    public String getDeveloperName() {
        return "Octopus developer";
    }

    public String getAppVersion() {
        return "1.0";
    }

    public String getAppIconURL() {
        return "http://127.0.0.1/octopus/app.png";
    }

    public String getPermissionsUrl() {
        return "http://127.0.0.1/octopus/permissions.html";
    }

    public String getPrivacyUrl() {
        return "http://127.0.0.1/octopus/privacy.html";
    }

    public String getFunctionDescUrl() {
        return "http://127.0.0.1/octopus/function.html";
    }
}
