// Stand-in for uCrop (the image crop library, not served): only its crop options, which keep what a crop screen
// would read.
package com.yalantis.ucrop;

public class UCrop {
    public static class Options {
        public boolean circleDimmedLayer;
        public boolean hideBottomControls;
        public int toolbarWidgetColor;
        public int toolbarColor;
        public int statusBarColor;

        public void setCircleDimmedLayer(boolean circle) {
            circleDimmedLayer = circle;
        }

        public void setHideBottomControls(boolean hide) {
            hideBottomControls = hide;
        }

        public void setToolbarWidgetColor(int color) {
            toolbarWidgetColor = color;
        }

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setStatusBarColor(int color) {
            statusBarColor = color;
        }
    }
}
