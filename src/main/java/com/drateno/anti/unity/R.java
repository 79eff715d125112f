package com.drateno.anti.unity;

public final class R {
    private R() {
    }
}
