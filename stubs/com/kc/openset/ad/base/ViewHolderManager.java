/*
 * Stand-in for the OSET SDK core's template of a self-rendered native ad (the SDK core is not
 * served): a plain vertical layout built in code with the views the adapters fill (title,
 * content, image, video slot, icon, source, app info, action button, close).
 */
package com.kc.openset.ad.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderManager {

    public static class ViewHolder {
        private final LinearLayout container;
        private final TextView title;
        private final TextView content;
        private final ImageView adImg;
        private final FrameLayout videoView;
        private final ImageView icon;
        private final TextView source;
        private final ImageView sourceImg;
        private final LinearLayout appInfo;
        private final TextView appName;
        private final TextView appAuthorName;
        private final TextView appVersion;
        private final TextView permission;
        private final TextView appPrivacy;
        private final TextView appFunction;
        private final Button act;
        private final ImageView close;
        private final List<View> clickViews = new ArrayList<>();
        private View contentView;

        public ViewHolder(Activity activity) {
            container = new LinearLayout(activity);
            container.setOrientation(LinearLayout.VERTICAL);
            icon = add(new ImageView(activity), container);
            title = add(new TextView(activity), container);
            content = add(new TextView(activity), container);
            adImg = add(new ImageView(activity), container);
            videoView = add(new FrameLayout(activity), container);
            LinearLayout sourceRow = add(new LinearLayout(activity), container);
            sourceImg = add(new ImageView(activity), sourceRow);
            source = add(new TextView(activity), sourceRow);
            appInfo = add(new LinearLayout(activity), container);
            appName = add(new TextView(activity), appInfo);
            appAuthorName = add(new TextView(activity), appInfo);
            appVersion = add(new TextView(activity), appInfo);
            permission = text(add(new TextView(activity), appInfo), "权限");
            appPrivacy = text(add(new TextView(activity), appInfo), "隐私");
            appFunction = text(add(new TextView(activity), appInfo), "功能");
            act = add(new Button(activity), container);
            close = add(new ImageView(activity), container);
            close.setContentDescription("关闭");
            clickViews.add(container);
            clickViews.add(act);
        }

        private static <V extends View> V add(V view, ViewGroup parent) {
            parent.addView(view);
            return view;
        }

        private static TextView text(TextView view, String text) {
            view.setText(text);
            return view;
        }

        public View getContainerView() {
            return container;
        }

        /** The view the host shows: the container, or the view an adapter wrapped it in. */
        public View getContentView() {
            return contentView != null ? contentView : container;
        }

        public void setContentView(View view) {
            contentView = view;
        }

        public List<View> getClickViews() {
            return clickViews;
        }

        public View getCloseView() {
            return close;
        }

        public ViewGroup getVideoView() {
            return videoView;
        }

        public ImageView getAdImgView() {
            return adImg;
        }

        public ImageView getAdSourceImg() {
            return sourceImg;
        }

        public ImageView getIconView() {
            return icon;
        }

        public Button getAct() {
            return act;
        }

        public View getPermission() {
            return permission;
        }

        public View getAppPrivacy() {
            return appPrivacy;
        }

        public View getAppFunction() {
            return appFunction;
        }

        public void hideAdImg() {
            adImg.setVisibility(View.GONE);
        }

        public void hideSourceImg() {
            sourceImg.setVisibility(View.GONE);
        }

        public void hideAdSource() {
            source.setVisibility(View.GONE);
        }

        public void setAppInfoVisibility(boolean visible) {
            appInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setTitle(String text) {
            title.setText(text);
        }

        public void setContent(String text) {
            content.setText(text);
        }

        public void setAct(String text) {
            act.setText(text);
        }

        public void setSource(String text) {
            source.setText(text);
        }

        public void setAppName(String text) {
            appName.setText(text);
        }

        public void setAppAuthorName(String text) {
            appAuthorName.setText(text);
        }

        public void setAppVersion(String text) {
            appVersion.setText(text);
        }

        public void setSourceImg(Context context, String url) {
            ImgLoadUtilsBridge.loadImage(context, url, sourceImg);
        }

        public void setIcon(Context context, String url) {
            ImgLoadUtilsBridge.loadImage(context, url, icon);
        }

        public void setClickListener(View view, View.OnClickListener listener) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }

        public void destroy() {
            if (getContentView().getParent() instanceof ViewGroup) {
                ((ViewGroup) getContentView().getParent()).removeView(getContentView());
            }
            clickViews.clear();
        }
    }
}
