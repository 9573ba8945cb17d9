// Stand-in for TakePhoto 4.x: picker options (taken and not applied: the callers read the original image).
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {
        public Builder setWithOwnGallery(boolean value) {
            return this;
        }

        public Builder setCorrectImage(boolean value) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
