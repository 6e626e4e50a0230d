/*
 * Names the preferences file ConfigService opens and the keys stored in it for settings such as
 * login, theme and channel.
 */
package com.caldetro.reader.config;

public class Constants {
    public static final String SPF_CONFIG_KEY = "spf_config_key";

    public static final String LOCAL_NOTIFY = "local_notify";

    public static final String KEY_LOGIN_REMEMBER = "key_login_remember";


    public static final String DEFAULT_PRODUCT_ID = "default_product_id";
    public static final String IS_DARK_MODE = "is_dark_mode";
    public static final String IS_SYSTEM_THEME_MODE = "is_system_theme_mode";

    public static final String CONFIG_CHANNEL = "config_channel";

}
