// Stand-in for TakePhoto 4.x: crop settings (taken and not applied: the callers read the original image).
package com.jph.takephoto.model;

public class CropOptions {

    public static class Builder {
        public Builder setAspectX(int value) {
            return this;
        }

        public Builder setAspectY(int value) {
            return this;
        }

        public Builder setOutputX(int value) {
            return this;
        }

        public Builder setOutputY(int value) {
            return this;
        }

        public Builder setWithOwnCrop(boolean value) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
