/* Stand-in for the Octopus ad SDK (com.octopus.ad, not served): see OctopusAd. */
package com.octopus.ad;

public class RewardItem {
}
