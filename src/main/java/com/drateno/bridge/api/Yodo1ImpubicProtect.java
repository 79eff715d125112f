/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.drateno.bridge.api;

public class Yodo1ImpubicProtect {

}
