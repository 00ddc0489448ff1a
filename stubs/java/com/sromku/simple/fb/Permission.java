/* Stand-in for the Simple Facebook wrapper's permissions (see SimpleFacebook). */
package com.sromku.simple.fb;

public enum Permission {
    USER_ABOUT_ME, EMAIL, PUBLISH_ACTION
}
