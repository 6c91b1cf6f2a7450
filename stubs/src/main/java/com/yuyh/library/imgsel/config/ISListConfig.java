// Stand-in for ImageSelector 2.x by yuyh (not served by any registry): gallery options (colours and back icon are not applied).
package com.yuyh.library.imgsel.config;

public class ISListConfig {
    public boolean multiSelect, needCrop;
    public int maxNum = 9;
    public int[] cropSize;
    public String title = "图片";
    public int titleColor = 0xFFFFFFFF, titleBgColor = 0xFF333333;

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        /**
         * Ignored here: the stub opens with nothing picked, whereas ImageSelector keeps earlier
         * picks marked.
         */
        public Builder rememberSelected(boolean remember) {
            return this;
        }

        public Builder btnBgColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            config.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.cropSize = new int[]{aspectX, aspectY, outputX, outputY};
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        /**
         * Ignored; the stub grid has no camera cell, unlike ImageSelector, which adds one when
         * this is true.
         */
        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public Builder maxNum(int maxNum) {
            config.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
