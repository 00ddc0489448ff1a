/* Stand-in for the Simple Facebook wrapper's configuration (see SimpleFacebook). */
package com.sromku.simple.fb;

import com.facebook.login.LoginBehavior;

public class SimpleFacebookConfiguration {
    Permission[] permissions = new Permission[0];

    public static class Builder {
        private final SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration();

        /**
         * This stub ignores the app id; Simple Facebook's builder stores it.
         */
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setNamespace(String namespace) {
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            configuration.permissions = permissions;
            return this;
        }

        public Builder setLoginBehavior(LoginBehavior loginBehavior) {
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return configuration;
        }
    }
}
