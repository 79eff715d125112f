/*
 * Subclasses Application without adding or overriding anything.
 */
package com.drateno.sdk.kit;

import android.app.Application;

public class Yodo1KitApplication extends Application {
}
