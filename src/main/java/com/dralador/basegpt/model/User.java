/*
 * User profile with tokens, device id and type, two language settings, email and name, country
 * code, app version, and creation and last-active dates.
 */
package com.dralador.basegpt.model;

import java.util.Date;

public class User {
    public String pushToken;
    public String token;
    public String deviceId;
    public String deviceType;
    public String language;
    public String translateLanguage;
    public String email;
    public String name;
    public String country_code;
    public Date createDate;
    public String app_version;
    public Date lastDateActive;
}
