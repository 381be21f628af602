/*
 * Read-only view over the loaded config: keys map to strings, and getBoolean is true only for a
 * case-insensitive "true", giving false for absent keys.
 */
package com.torlavio.sdk;

import java.util.Properties;

/**
 *  developer_config.properties 中的配置
 */
public class SDKParams {
    private final Properties configs;

    public SDKParams(Properties configs) {
        this.configs = configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.getProperty(key);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
