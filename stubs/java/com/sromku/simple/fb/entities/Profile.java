/* Stand-in for the Simple Facebook wrapper's profile (see SimpleFacebook). */
package com.sromku.simple.fb.entities;

public class Profile {
    private final String id, name, email, gender, hometown, location;

    public Profile(String id, String name, String email, String gender, String hometown, String location) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.gender = gender;
        this.hometown = hometown;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getHometown() {
        return hometown;
    }

    public String getLocation() {
        return location;
    }

    public static class Properties {
        public static final String ID = "id", NAME = "name", EMAIL = "email", GENDER = "gender",
                HOMETOWN = "hometown", LOCATION = "location";

        public static class Builder {
            /**
             * Ignores the property here, unlike Simple Facebook's builder, which collects the
             * requested fields.
             */
            public Builder add(String property) {
                return this;
            }

            public Properties build() {
                return new Properties();
            }
        }
    }
}
