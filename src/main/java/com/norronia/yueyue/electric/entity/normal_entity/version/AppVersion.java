package com.norronia.yueyue.electric.entity.normal_entity.version;

/**
 * Latest app version. No reader uses a field of it yet.
 */
public class AppVersion {
}
