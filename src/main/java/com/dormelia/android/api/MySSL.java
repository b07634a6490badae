package com.dormelia.android.api;

/**
 * Made by ApiManager and not used further.
 */
public class MySSL {
}
