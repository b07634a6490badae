package com.dormelia.android.share;

/**
 * Holder for the third-party platform authorisation of the login screen (LoginActivity keeps
 * one as a field).
 */
public class PlatformAuthorizeUserInfoManager {
}
