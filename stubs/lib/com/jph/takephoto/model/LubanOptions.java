// Stand-in for TakePhoto 4.x: Luban compress limits (taken and not applied: the callers read the original image).
package com.jph.takephoto.model;

public class LubanOptions {

    public static class Builder {
        public Builder setMaxHeight(int value) {
            return this;
        }

        public Builder setMaxWidth(int value) {
            return this;
        }

        public Builder setMaxSize(int value) {
            return this;
        }

        public LubanOptions create() {
            return new LubanOptions();
        }
    }
}
