// Stand-in for TakePhoto 4.x: compress settings (taken and not applied: the callers read the original image).
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

public class CompressConfig {

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig();
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        return this;
    }

    public static class Builder {
        public Builder setMaxSize(int value) {
            return this;
        }

        public Builder setMaxPixel(int value) {
            return this;
        }

        public Builder enableReserveRaw(boolean value) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
