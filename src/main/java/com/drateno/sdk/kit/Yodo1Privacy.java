package com.drateno.sdk.kit;

/**
 * The privacy settings type that Yodo1CoreHelper.setPrivacy takes; nothing reads it yet.
 */
public class Yodo1Privacy {
}
