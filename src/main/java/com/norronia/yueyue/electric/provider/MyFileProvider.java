/*
 * Subclasses FileProvider without adding code, so all its behavior is inherited.
 */
package com.norronia.yueyue.electric.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
