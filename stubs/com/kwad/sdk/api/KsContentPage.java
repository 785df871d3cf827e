/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served): the recommend content page and the
 * video events of its items.
 */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeData;

public interface KsContentPage {
    Fragment getFragment();

    boolean onBackPressed();

    void setVideoListener(VideoListener listener);

    interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    class ContentItem {
        public String id;
        public int position;
        // 1 a video, 2 an ad
        public int materialType;
        public KSTubeData tubeData;

        @Override
        public String toString() {
            return "ContentItem{id=" + id + ", position=" + position + ", materialType=" + materialType + "}";
        }
    }
}
