package com.drateno.newgamedevtycoon.resources;

public final class R {
    private R() {
    }

    public static final class xml {
        public static final int network_security_config = 2130968576;
        public static final int drateno_backup_rules = 2130968577;

        private xml() {
        }
    }
}
